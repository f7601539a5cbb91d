package com.tordemex.konotor.model;

/**
 * The body of a user update call.
 */
public class UserInfo {
    private User user;

    public void setUser(User user) {
        this.user = user;
    }
}
