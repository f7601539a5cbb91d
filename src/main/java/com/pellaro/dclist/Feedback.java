/*
 * Holds a feedback message with id, user id, text and creation date, created empty and filled
 * through setters.
 */
package com.pellaro.dclist;

public class Feedback {

    private int id;
    private int userID;
    private String message;
    /**
     * Kept as text; no date parsing or formatting happens here.
     */
    private String creationDate;

    public Feedback() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }
}
