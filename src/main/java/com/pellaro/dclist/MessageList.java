/*
 * Holds fixed user-facing message texts for connection, server, payment, verification, login,
 * data-availability and file errors, read as static fields with no instance.
 */
package com.pellaro.dclist;

public class MessageList {
    /**
     * Each message is public static and not final, so any class can replace it at runtime for
     * every later reader.
     */
    public static String msgErrorinConn = "Error in Connection...Please Try Again Later";
    public static String  msgServerNotResp ="Server Not Responding...Please Try Again later";
    public static String msgNoInternetConn = "Internet connection Not available...Please Try Again Later";
    public static String payment_error = "Payment error...Please Try Again Later";
    public static String msgUpdateMrkt = "Update from Play Store";
    public static String msgInvalidCode = "Invalid Verification Code!!!";
    public static String msgFeaturenotAvl = "Feature not Available";
    public static String msgLoginExist = "Login ID already exists";
    public static String msgDepartmentNA ="Departments Not Available...Please Try Again later";
    public static String msgCategoryNA ="Categories Not Available...Please Try Again later" ;
    public static String no_file_found = "File not found";
}
