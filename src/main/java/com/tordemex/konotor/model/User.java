/*
 * A mutable user profile: alias, name, email, phone with its country, identifier, ad id and a
 * string map of extra fields.
 */
package com.tordemex.konotor.model;

import java.util.HashMap;
import java.util.Map;

public class User {
    private String alias;
    private String name;
    private String email;
    private String phone;
    private String phoneCountry;
    private String identifier;
    private String adId;
    private Map<String, String> meta = new HashMap<String, String>();

    /**
     * Alias and adId have setters but no getters; toString prints alias but neither adId nor
     * phoneCountry.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCountry() {
        return phoneCountry;
    }

    public void setPhoneCountry(String phoneCountry) {
        this.phoneCountry = phoneCountry;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public Map<String, String> getMeta() {
        // Rebuilds an empty map whenever the field is null, so callers can put entries without a
        // null check; the returned map is the live one.
        if (meta == null) {
            meta = new HashMap<String, String>();
        }
        return meta;
    }

    @Override
    public String toString() {
        return "User{alias=" + alias + ", name=" + name + ", email=" + email + ", phone=" + phone
                + ", identifier=" + identifier + ", meta=" + meta + "}";
    }
}
