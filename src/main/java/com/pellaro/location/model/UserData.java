/*
 * Holds one user's profile and scheduling settings as plain mutable strings, which are read and
 * written only through paired getters and setters with no checks or conversion. Every field is a
 * String, even numeric-looking ones such as the interval and rate, so callers must parse them
 * themselves. Most fields start as null. The work hours and holidays list start empty, and the
 * location interval starts as "60000". toString joins all the values into one line.
 */
package com.pellaro.location.model;

public class UserData
{
	private String work;

	private String speciality;
	private String authenticated;

	private String department;

	private String imei;

	private String hospitalId;

	private String userType;

	private String id;

	/**
	 * Empty-string default: getWorkHoursTo returns "" rather than null until a setter runs, and
	 * holidaysList and workHoursFrom below follow the same rule.
	 */
	private String workHoursTo="";

	private String holidaysList="";

	private String workHoursFrom="";

	/**
	 * This is the only field with a non-empty default. A caller that parses it gets 60000 unless
	 * setLocationInterval has stored something else, and a stored null or non-numeric value is
	 * kept as is.
	 */
	private String locationInterval="60000";

	private  String rate;
	
	private  String email;

	private String name;

	private String company;

	private String trackLocation;

	private String mobile;
	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public String getSpeciality() {
		return speciality;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public String getAuthenticated() {
		return authenticated;
	}

	public void setAuthenticated(String authenticated) {
		this.authenticated = authenticated;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWorkHoursTo() {
		return workHoursTo;
	}

	public void setWorkHoursTo(String workHoursTo) {
		this.workHoursTo = workHoursTo;
	}

	/**
	 * There is no default and no format check, so this returns null until setRate is called.
	 */
	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHolidaysList() {
		return holidaysList;
	}

	public void setHolidaysList(String holidaysList) {
		this.holidaysList = holidaysList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getTrackLocation() {
		return trackLocation;
	}

	public void setTrackLocation(String trackLocation) {
		this.trackLocation = trackLocation;
	}

	public String getWorkHoursFrom() {
		return workHoursFrom;
	}

	public void setWorkHoursFrom(String workHoursFrom) {
		this.workHoursFrom = workHoursFrom;
	}

	public String getLocationInterval() {
		return locationInterval;
	}

	public void setLocationInterval(String locationInterval) {
		this.locationInterval = locationInterval;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public String toString() {
		// Unset fields print as "null" and the empty-string defaults print nothing after "=", so a
		// fresh object shows "workHoursTo = , rate = null". Fields appear in a different order
		// from their declarations.
		return "ClassPojo [work = " + work + ", speciality = " + speciality
				+ ", authenticated = " + authenticated + ", department = "
				+ department + ", imei = " + imei + ", hospitalId = "
				+ hospitalId + ", userType = " + userType + ", id = " + id
				+ ", workHoursTo = " + workHoursTo + ", rate = " + rate
				+ ", email = " + email + ", holidaysList = " + holidaysList
				+ ", name = " + name + ", company = " + company
				+ ", trackLocation = " + trackLocation + ", workHoursFrom = "
				+ workHoursFrom + ", locationInterval = " + locationInterval
				+ ", mobile = " + mobile + "]";
	}
}
