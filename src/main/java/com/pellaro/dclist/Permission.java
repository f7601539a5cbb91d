/*
 * Pairs an int key with a String value; the two-argument constructor sets both at once, while the
 * empty one leaves the key 0 and the value null until the setters run.
 */
package com.pellaro.dclist;

public class Permission {
    private int permission_key;
    private String permission_value;

    public Permission(int permission_key, String permission_value) {
        this.permission_key = permission_key;
        this.permission_value = permission_value;
    }

    public Permission() {
    }

    public int getPermission_key() {
        return permission_key;
    }

    public void setPermission_key(int permission_key) {
        this.permission_key = permission_key;
    }

    public String getPermission_value() {
        return permission_value;
    }

    public void setPermission_value(String permission_value) {
        this.permission_value = permission_value;
    }
}
