package com.pellaro.digitalcatalogue;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import java.io.IOException;
import java.util.Collections;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// SOAP calls for user account, messages and app version checks,
// plus helpers for network state and view fonts.
public class WebServices {

    private static String NAMESPACE = "http://webservices.shopcatalog.example/";


    private DatabaseHelper dbHelper;

    public int updateProfileCheckout(String companyNamex, String contactNumberx,
                                     String displayNamex, String emailidx,
                                     String addressx, String cityx, String statex, String countryx,
                                     String pannox, String landmark, String pincodex, String gstx) {
        AppProperty.socketException = false;
        String methodName = "modifyUserForClient"; // set method name
        SoapObject request = new SoapObject(NAMESPACE, methodName);
        Boolean feedback = false;

        SoapObject args = new SoapObject(null, "arg0");

        args.addProperty("companyName", companyNamex);
        args.addProperty("contactNumber", contactNumberx);
        args.addProperty("displayName", displayNamex);
        args.addProperty("emailId", emailidx);
        args.addProperty("address", addressx);
        args.addProperty("city", cityx);
        args.addProperty("state", Util.capitalize(statex));
        args.addProperty("country", countryx);
        args.addProperty("panno", pannox);
        args.addProperty("landmark", landmark);
        args.addProperty("shippingAddresses", AppProperty.shippingAddress);
        args.addProperty("billingAddresses", AppProperty.billingAddress);
        int pinc = 0;
        try {
            pinc = pincodex.trim().isEmpty() ? 0 : Integer.parseInt(pincodex);
            args.addProperty("pincode", pinc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        args.addProperty("GSTNo", gstx);
        args.addProperty("merchantTagging", 1);
        args.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));

        request.addSoapObject(args);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Set output SOAP object
        envelope.setOutputSoapObject(request);


        // Create HTTP call object
        HttpTransportSE androidHttpTransport = null;

        androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            // this is the actual part that will call the webservice
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());
            if (envelope.bodyIn instanceof SoapFault) {
                String str = ((SoapFault) envelope.bodyIn).faultstring;

                return -1;
            } else {
                SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
                feedback = Boolean.parseBoolean(resultsRequestSOAP.getProperty("return").toString());

                if (feedback)
                    return 1;
                else
                    return -1;
            }
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean changeUserRole() {
        AppProperty.socketException = false;
        String methodName = "changeUserRole"; // set method name
        SharedPreferences prefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        SoapObject request = new SoapObject(NAMESPACE, methodName);
        Boolean feedback = false;
        request.addProperty("loginId", PreferenceManager.getUserPreference(UILApplication.getAppContext(), "loginid", ""));
        request.addProperty("password", PreferenceManager.getUserPreference(UILApplication.getAppContext(), "password", ""));
        request.addProperty("userrole", CustomerDetails.mUserRole);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Set output SOAP object
        envelope.setOutputSoapObject(request);


        // Create HTTP call object
        HttpTransportSE androidHttpTransport = null;

        androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        // this is the actual part that will call the webservice
        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());
            SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
            feedback = Boolean.parseBoolean(resultsRequestSOAP.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedback;
    }

    public boolean forgotPassword() {
        AppProperty.socketException = false;
        String methodName = "resetUserPassword"; // set method name
        SoapObject request = new SoapObject(NAMESPACE, methodName);
        Boolean feedback = false;
        request.addProperty("loginId", AppProperty.buyerfploginid);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Set output SOAP object
        envelope.setOutputSoapObject(request);


        // Create HTTP call object
        HttpTransportSE androidHttpTransport = null;

        androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());

            SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
            feedback = Boolean.parseBoolean(resultsRequestSOAP.getProperty("return").toString());

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedback;
    }

    public int changePasswordRequest() {
        AppProperty.socketException = false;
        String methodName = "modifyUserForClient"; // set method name
        SoapObject request = new SoapObject(NAMESPACE, methodName);
        Boolean feedback = false;
        SoapObject args = new SoapObject(null, "arg0");
        args.addProperty("password", AppProperty.confirmPwd);
        args.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));
        args.addProperty("sendEMail", true);
        args.addProperty("sendWhatsApp", true);
        request.addSoapObject(args);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Set output SOAP object
        envelope.setOutputSoapObject(request);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = null;

        androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);
        // this is the actual part that will call the webservice
        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());
            SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
            feedback = Boolean.parseBoolean(resultsRequestSOAP.getProperty("return").toString());
            if (!feedback)
                return -1;
            else
                return 1;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public final boolean isInternetOn() {
        if (AppProperty.loginStatus.equals("offline"))
            return true;
        ConnectivityManager connec = (ConnectivityManager) UILApplication
                .getAppContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = connec.getActiveNetworkInfo();
            return networkInfo != null
                    && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    public boolean getLatestAppVersion() {
        AppProperty.socketException = false;
        AppProperty.forcedUpdate = false;
        AppProperty.updateAvailable = false;
        String methodName = "getLatestAppVersion"; // set method name
        SoapObject request = new SoapObject(NAMESPACE, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Set output SOAP object
        envelope.setOutputSoapObject(request);


        // Create HTTP call object
        HttpTransportSE androidHttpTransport = null;

        androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {

            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());

            SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
            String feedback = resultsRequestSOAP.getProperty("return").toString();

            if (!feedback.equals("")) {
                String stringSplit[] = feedback.split("-");
                if (!stringSplit[1].equalsIgnoreCase(ClientConfig.currAppVersion)) {
                    AppProperty.updateAvailable = true;
                    if (stringSplit[0].equalsIgnoreCase("O")) {
                        AppProperty.forcedUpdate = false;
                    } else if (stringSplit[0]
                            .equalsIgnoreCase("F")) {
                        AppProperty.forcedUpdate = true;
                    }
                }
            }
            return true;
        } catch (IOException e) {
            AppProperty.socketException = true;
        } catch (Exception e) {
        }
        return false;
    }


    public void getAllMessages() {
        AppProperty.socketException = false;
        Constants.notificationMessages.clear();
        Constants.notificationMessagesID.clear();
        Constants.notificationMessagesDate.clear();
        Constants.notificationMessagesAttachment.clear();
        Constants.notificationMessagesImage.clear();
        Constants.notificationMessagesStatus.clear();
        AppProperty.messageCount = 0;
        String methodName = "getGCMMessagesForUser"; // set method name
        SharedPreferences prefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        SoapObject request = new SoapObject(NAMESPACE, methodName);
        request.addProperty("arg0", 1);
        request.addProperty("arg1", Integer.valueOf(AppProperty.buyerUserID));
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Set output SOAP object
        envelope.setOutputSoapObject(request);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = null;
        androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/GCMKeySrvcs?wsdl", 180000);

        // this is the actual part that will call the webservice
        try {
            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());

            SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
            for (int count = 0; count < resultsRequestSOAP.getPropertyCount(); count++) {
                Object eleData = resultsRequestSOAP.getProperty(count);
                if (eleData instanceof SoapObject) {
                    SoapObject eleDataObj = (SoapObject) eleData;
                    Constants.notificationMessages.add(eleDataObj.getProperty("message").toString());
                    Constants.notificationMessagesDate.add(eleDataObj.getProperty("datetime").toString());
                    Constants.notificationMessagesID.add(eleDataObj.getProperty("messageId").toString());
                    try {
                        if (eleDataObj.hasProperty("imageUrl")) {
                            if (!eleDataObj.getProperty("imageUrl").toString().contains("anyType")) {
                                if (eleDataObj.getProperty("imageUrl").toString().startsWith("http")) {
                                    Constants.notificationMessagesImage.add(eleDataObj.getPropertyAsString("imageUrl"));
                                } else {
                                    Constants.notificationMessagesImage.add(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + eleDataObj.getPropertyAsString("imageUrl"));
                                }
                            } else {
                                Constants.notificationMessagesImage.add("");
                            }
                        } else {
                            Constants.notificationMessagesImage.add("");
                        }
                    } catch (Exception ex) {
                        Constants.notificationMessagesImage.add("");
                        ex.printStackTrace();
                    }
                    if (eleDataObj.hasProperty("attachmentId")) {
                        if (!eleDataObj.getProperty("attachmentId").toString().contains("anyType")) {
                            Constants.notificationMessagesAttachment.add(eleDataObj.getProperty("attachmentId").toString());
                        } else {
                            Constants.notificationMessagesAttachment.add("");
                        }
                    } else {
                        Constants.notificationMessagesAttachment.add("");
                    }

                    Boolean status = prefs.getBoolean("msg" + eleDataObj.getProperty("messageId").toString(), false);
                    if (!status) {
                        AppProperty.messageCount++;
                        Constants.notificationMessagesStatus.add(false);
                    } else {
                        Constants.notificationMessagesStatus.add(true);
                    }
                }
            }
            Collections.reverse(Constants.notificationMessages);
            Collections.reverse(Constants.notificationMessagesID);
            Collections.reverse(Constants.notificationMessagesDate);
            Collections.reverse(Constants.notificationMessagesStatus);
            Collections.reverse(Constants.notificationMessagesAttachment);
            Collections.reverse(Constants.notificationMessagesImage);

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isOnline() {
        ConnectivityManager connec = (ConnectivityManager) UILApplication
                .getAppContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = connec.getActiveNetworkInfo();
            return networkInfo != null
                    && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    public void setFont(ViewGroup group, Typeface tf) {
        try {
            int count = group.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = group.getChildAt(i);
                if (v instanceof TextView) {
                    ((TextView) v).setTypeface(tf);
                } else if (v instanceof ViewGroup)
                    setFont((ViewGroup) v, tf);
            }
        } catch (Exception e) {
        }
    }

    public void setFont(ViewGroup group) {
        Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
        try {
            int count = group.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = group.getChildAt(i);
                if (v instanceof TextView) {
                    ((TextView) v).setTypeface(tf);
                } else if (v instanceof ViewGroup)
                    setFont((ViewGroup) v, tf);
            }
        } catch (Exception e) {
        }
    }

    public void setFontGoole(ViewGroup group) {
        Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), "fonts/DomoAregato-Normal.ttf");
        try {
            int count = group.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = group.getChildAt(i);
                if (v instanceof TextView) {
                    ((TextView) v).setTypeface(tf);
                } else if (v instanceof ViewGroup)
                    setFont((ViewGroup) v, tf);
            }
        } catch (Exception e) {
        }
    }

    public void openDB() {
        dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    public void getAllProductsBySearch(String screenNo, String searchStr, String sortStr) {
        if ((!PreferenceManager.getPreference(UILApplication.getAppContext(), "search_text").isEmpty())) {
            if (!PreferenceManager.getPreference(UILApplication.getAppContext(), "search_text").equalsIgnoreCase(searchStr)) {
                if (!searchStr.isEmpty()) {
                    AppProperty.currentCounter = 0;
                }
            }
        }
        PreferenceManager.setPreference(UILApplication.getAppContext(), "search_text", searchStr);
        getAllProductsBySearch(screenNo, searchStr, sortStr, false);
    }

    public void getAllProductsByBarcode(String screenNo, String searchStr, String sortStr, boolean cameFromBarcode) {
        getAllProductsBySearch(screenNo, searchStr, sortStr, cameFromBarcode);
    }

}
