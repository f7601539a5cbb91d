package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.CreateQuoteData;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.milalor.util.GenerateUniqueCode;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import java.io.IOException;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServices {
    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";
    private final static String UTF8_Encoding = "UTF-8";
    private String mSelectedText = "";
    private DatabaseHelper dbHelper;

    public boolean registerDeviceGCMIdForAdmin(String zGcmKey, Context mcoContext) {

        SharedPreferences pref = mcoContext.getSharedPreferences(AppProperty.sharedPreferences, 0);
        pref.getString("gcmkey", "");

        if (AppProperty.loginStatus.equalsIgnoreCase("online") && isOnline() && !zGcmKey.equals("")) {
            AppProperty.socketException = false;
            SoapObject request = new SoapObject(NAMESPACE, "addNewGCMKey");
            FirebaseMessaging.getInstance().subscribeToTopic("admin");

            if (AppProperty.buyerUserID > 0) {
                request.addProperty("arg0", AppProperty.buyerUserID);
            } else {
                request.addProperty("arg0", 0);
            }
            request.addProperty("arg1", 1);
            request.addProperty("arg2", zGcmKey);
            request.addProperty("arg3", "admin");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GCMKeySrvcs?wsdl", 180000);
            try {

                androidHttpTransport.call(NAMESPACE + "addNewGCMKey", envelope, addAuthenticationHeader());

                SoapObject responseBody = (SoapObject) envelope.bodyIn;
                String result = responseBody.getProperty("return").toString();
                boolean status = Boolean.parseBoolean(result);

                if (status) {
                    AppProperty.gcmkey = zGcmKey;
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("gcmkey", zGcmKey);
                    editor.apply();
                }
                return status;
            } catch (IOException e) {
                AppProperty.socketException = true;
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean registerDeviceGCMId(String zGcmKey, Context mcoContext) {
        SharedPreferences pref = mcoContext.getSharedPreferences(AppProperty.sharedPreferences, 0);
        pref.getString("gcmkey", "");

        if (AppProperty.loginStatus.equalsIgnoreCase("online") && isOnline() && !zGcmKey.equals("")) {
            AppProperty.socketException = false;
            SoapObject request = new SoapObject(NAMESPACE, "addNewGCMKey");
            if (AppProperty.buyerUserID > 0) {
                request.addProperty("arg0", AppProperty.buyerUserID);
            } else {
                request.addProperty("arg0", 0);
            }

            request.addProperty("arg1", 1);
            request.addProperty("arg2", zGcmKey);
            request.addProperty("arg3", "client");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport =
                    new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GCMKeySrvcs?wsdl", 180000);
            try {

                androidHttpTransport.call(NAMESPACE + "addNewGCMKey", envelope, addAuthenticationHeader());
                SoapObject responseBody = (SoapObject) envelope.bodyIn;
                String result = responseBody.getProperty("return").toString();
                boolean status = Boolean.parseBoolean(result);

                if (status) {
                    AppProperty.gcmkey = zGcmKey;
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("gcmkey", zGcmKey);
                    editor.apply();
                }
                return status;
            } catch (IOException e) {
                AppProperty.socketException = true;
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * This methods sends Code to user for authentication of his mobile no
     */
    public String createCustomerRequestSendCode() {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "sendCode");
        // Property which holds input parameters
        SoapObject pi = new SoapObject(null, "arg0");
        pi.addProperty("address", CustomerDetails.etAddress.getText().toString().trim());
        if (!CustomerDetails.etContactNumber.getText().toString().trim().isEmpty() && !CustomerDetails.etContactNumber.getText().toString().trim().equalsIgnoreCase("N/A")) {
            pi.addProperty("contactNumber", CustomerDetails.etContactNumber.getText().toString().trim());
        } else {
            pi.addProperty("contactNumber", CustomerDetails.etmobile.getText().toString().trim());
        }
        pi.addProperty("displayName", CustomerDetails.etname.getText().toString().trim());
        pi.addProperty("emailId", CustomerDetails.etmailID.getText().toString().trim());
        pi.addProperty("panno", CustomerDetails.etPAN.getText().toString().trim());
        pi.addProperty("merchantTagging", 1);
        pi.addProperty("password", CustomerDetails.etpassword.getText().toString().trim());
        pi.addProperty("landmark", CustomerDetails.etlandmark.getText().toString().trim());
        pi.addProperty("referralNumber", CustomerDetails.etmobileref.getText().toString().trim());
        pi.addProperty("city", CustomerDetails.etcity.getText().toString().trim());
        pi.addProperty("state", Util.capitalize(CustomerDetails.etState.getText().toString().trim()));
        pi.addProperty("country", CustomerDetails.etCountry.getText().toString().trim());
        pi.addProperty("companyName", CustomerDetails.etcmpname.getText().toString().trim());
        pi.addProperty("GCMKey", AppProperty.gcmkey);
        long lAadharCardNo = 0L;
        try {
            if (!CustomerDetails.etAadhar.getText().toString().trim().isEmpty()) {
                lAadharCardNo = Long.parseLong(CustomerDetails.etAadhar.getText().toString().trim());
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        pi.addProperty("aadharCardNo", lAadharCardNo);
        pi.addProperty("GSTNo", CustomerDetails.etGst.getText().toString().trim());
        pi.addProperty("imei", AppProperty.mUserImei);
        pi.addProperty("verificationCode", CustomerDetails.etvcode.getText().toString().trim());
        pi.addProperty("courierId", AppProperty.buyerCourierId);
        pi.addProperty("landline", CustomerDetails.etLandline.getText().toString().trim());
        pi.addProperty("preferredTransport", CustomerDetails.etPreferedTransport.getText().toString().trim());

        if (ClientConfig.merchantPath.equalsIgnoreCase("EYEWEARINDIA")) {
            if (CustomerDetails.mPriceType != 0) {
                pi.addProperty("priceType", CustomerDetails.mPriceType);
            }
        }

        try {
            int iPincode = 0;
            iPincode = !CustomerDetails.etpincode.getText().toString().trim().isEmpty() ? Integer.parseInt(CustomerDetails.etpincode.getText().toString().trim()) : 0;
            pi.addProperty("pincode", iPincode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pi.addProperty("deviceHash", GenerateUniqueCode.generate());
        } catch (Exception ex) {}

        request.addSoapObject(pi);
        // Create the envelope
        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport =
                new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "sendCode", envelope, addAuthenticationHeader());

            SoapObject responseBody = (SoapObject) envelope.bodyIn;
            String result = responseBody.getProperty("return").toString();
            return result;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * This methods calls resendcode service in case user did not receive appropriate verification code
     */
    public String createCustomerRequestReSendCode(String zContactNumber, String zPasswrod) {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "sendCode");
        // Property which holds input parameters
        SoapObject pi = new SoapObject(null, "arg0");
        pi.addProperty("contactNumber", zContactNumber);
        pi.addProperty("password", zPasswrod);

        try {
            pi.addProperty("deviceHash", GenerateUniqueCode.generate());
        } catch (Exception ex) {}

        request.addSoapObject(pi);
        // Create the envelope
        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport =
                new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "sendCode", envelope, addAuthenticationHeader());

            SoapObject responseBody = (SoapObject) envelope.bodyIn;
            String result = responseBody.getProperty("return").toString();
            return result;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean verifyUserCode(){
        UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, 0);
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "validateUserCode");
        SoapObject pi = new SoapObject(null, "arg0");
        pi.addProperty("contactNumber", PreferenceManager.getUserPreference(UILApplication.getAppContext(), "loginid", "").trim());
        pi.addProperty("loginId", PreferenceManager.getUserPreference(UILApplication.getAppContext(), "loginid", "").trim());
        pi.addProperty("merchantTagging", 1);
        pi.addProperty("password", PreferenceManager.getUserPreference(UILApplication.getAppContext(), "password", "").trim());
        pi.addProperty("GCMKey", AppProperty.gcmkey);
        pi.addProperty("verificationCode", CustomerDetails.etvcode.getText().toString().trim());
        pi.addProperty("imei", AppProperty.mUserImei);

        try {
            pi.addProperty("deviceHash", GenerateUniqueCode.generate());
        } catch (Exception ex) {}

        request.addSoapObject(pi);
        // Create the envelope
        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport =
                new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "validateUserCode", envelope, addAuthenticationHeader());

            SoapObject rs = (SoapObject) envelope.bodyIn;
            String returnStr = rs.getPropertyAsString("return");
            if(returnStr.contains("true"))
                return true;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    public boolean verifyUserCodeNewUser(String etContactNumber, String etmailID, String etpassword, String etVCode){
        UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, 0);
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "validateUserCode");
        SoapObject pi = new SoapObject(null, "arg0");
        pi.addProperty("contactNumber", etContactNumber);
        pi.addProperty("loginId", etmailID);
        pi.addProperty("merchantTagging", 1);
        pi.addProperty("password",   etpassword);
        pi.addProperty("GCMKey", AppProperty.gcmkey);
        pi.addProperty("verificationCode", etVCode);
        pi.addProperty("imei", AppProperty.mUserImei);

        try {
            pi.addProperty("deviceHash", GenerateUniqueCode.generate());
        } catch (Exception ex) {}

        request.addSoapObject(pi);
        // Create the envelope
        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport =
                new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "validateUserCode", envelope, addAuthenticationHeader());

            SoapObject rs = (SoapObject) envelope.bodyIn;
            String returnStr = rs.getPropertyAsString("return");
            if(returnStr.contains("true"))
                return true;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }



    /**
     * This methods sends Code to user for authentication of his mobile no
     */
    public String createCustomerRequestSendCodeNewUser(String etAddress, String etContactNumber, String etDisplayName, String  etmailID, String  etPAN, String  etpassword, String  etLandmark, String  etmobileref, String  etcity, String  etState, String  etCountry, String  etcmpname, String  etAadhar, String  etGst, String  etvcode, String  etlandline, String  etPreferedTransport, String  etpincode){
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "sendCode");
        // Property which holds input parameters
        SoapObject pi = new SoapObject(null, "arg0");
        pi.addProperty("address",etAddress );
        pi.addProperty("contactNumber", etContactNumber);
        pi.addProperty("displayName", etDisplayName);
        pi.addProperty("emailId", etmailID);
        pi.addProperty("panno", etPAN);
        pi.addProperty("merchantTagging", 1);
        pi.addProperty("password", etpassword);
        pi.addProperty("landmark", etLandmark);
        pi.addProperty("referralNumber", etmobileref);
        pi.addProperty("city", etcity);
        pi.addProperty("state", Util.capitalize(etState));
        pi.addProperty("country", etCountry);
        pi.addProperty("companyName", etcmpname);
        pi.addProperty("GCMKey", AppProperty.gcmkey);
        long lAadharCardNo = 0L;
        try {
            if (!etAadhar.isEmpty()) {
                lAadharCardNo = Long.parseLong(etAadhar);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        pi.addProperty("aadharCardNo", lAadharCardNo);
        pi.addProperty("GSTNo", etGst);
        pi.addProperty("imei", AppProperty.mUserImei);
        pi.addProperty("verificationCode", etvcode);
        pi.addProperty("courierId", AppProperty.buyerCourierId);
        pi.addProperty("landline", etlandline);
        pi.addProperty("preferredTransport", etPreferedTransport);



        try {
            int iPincode = 0;
            iPincode = !etpincode.trim().isEmpty() ? Integer.parseInt(etpincode.trim()) : 0;
            pi.addProperty("pincode", iPincode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pi.addProperty("deviceHash", GenerateUniqueCode.generate());
        } catch (Exception ex) {}

        request.addSoapObject(pi);
        // Create the envelope
        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport =
                new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "sendCode", envelope, addAuthenticationHeader());

            SoapObject responseBody = (SoapObject) envelope.bodyIn;
            String result = responseBody.getProperty("return").toString();
            return result;

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public int createQuoteRequest(List<ItemRow> pCartItems, CreateQuoteData quoteRequestGeneralData) {
        new SparseArray<>();
        new SparseArray<>();
        int iQuoteID = 0;
        if (!AppProperty.hasMultiPrice && UserDetailsFragment.prodTotalShippingCharges == 0.0) {
            iQuoteID = createQuoteRequestMain(pCartItems, null, 0.0, 0, quoteRequestGeneralData);
        } else {
            iQuoteID = createQuoteRequestMain(pCartItems, null, UserDetailsFragment.prodTotalShippingCharges, 0, quoteRequestGeneralData);
        }

        return iQuoteID;
    }
}
