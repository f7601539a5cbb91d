/*
 * Mutable holder for one store location: id, name, address parts, email, status and position,
 * filled through setters after the empty constructor. Position is stored twice, as separate
 * latitude and longitude doubles and as a Google Maps LatLng. The class never keeps the two forms
 * in step.
 */
package com.pellaro.dclist;

import com.google.android.gms.maps.model.LatLng;

public class LocateUs {

    private String storeId;
    private String storeName;
    private String address;
    private String cityName;
    private String state;
    private String country;
    private String email;
    private String status;
    /**
     * Both read 0.0 until set, and setLatitude and setLongitude do not update latLng.
     */
    private double latitude;
    private double longitude;
    /**
     * Null until setLatLng runs. Setting it leaves latitude and longitude unchanged, so a caller
     * that reads both forms must set both.
     */
    private LatLng latLng;

    public LocateUs() {
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
