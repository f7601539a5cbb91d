/*
 * Carries the result of a points operation: message and status strings, point totals and an amount
 * to deduct held as doubles, and a flag for mandatory usage. Values are only stored and returned;
 * nothing here checks that availablepoints, pointsused and pointsadded agree with one another, and
 * unset doubles read as 0.0.
 */
package com.pellaro.dclist;

public class PointsResponse {
    private String message;
    private String status;
    private double amounttodeduct;
    private double pointsadded;
    private double pointsused;
    private double availablepoints;
    /**
     * mandatoryusage defaults to false, and its getter is named getMandatoryusage rather than
     * isMandatoryusage.
     */
    private boolean mandatoryusage;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getPointsadded() {
        return pointsadded;
    }

    public void setPointsadded(double pointsadded) {
        this.pointsadded = pointsadded;
    }

    public double getPointsused() {
        return pointsused;
    }

    public void setPointsused(double pointsused) {
        this.pointsused = pointsused;
    }

    public double getAvailablepoints() {
        return availablepoints;
    }

    public void setAvailablepoints(double availablepoints) {
        this.availablepoints = availablepoints;
    }

    public boolean getMandatoryusage() {
        return mandatoryusage;
    }

    public void setMandatoryusage(boolean mandatoryusage) {
        this.mandatoryusage = mandatoryusage;
    }

    public double getAmounttodeduct() { return amounttodeduct; }

    public void setAmounttodeduct(double amounttodeduct) { this.amounttodeduct = amounttodeduct; }

    /**
     * toString lists all seven fields in declaration order, wrapping the two strings in single
     * quotes; a null string prints as 'null' and an unset double as 0.0.
     */
    @Override
    public String toString() {
        return "PointsResponse{" +
                "message='" + message + '\'' +
                ", status='" + status + '\'' +
                ", amounttodeduct=" + amounttodeduct +
                ", pointsadded=" + pointsadded +
                ", pointsused=" + pointsused +
                ", availablepoints=" + availablepoints +
                ", mandatoryusage=" + mandatoryusage +
                '}';
    }
}
