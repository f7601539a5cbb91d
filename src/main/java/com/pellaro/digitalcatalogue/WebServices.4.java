package com.pellaro.digitalcatalogue;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Xml;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;

public class WebServices {
    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";
    private DatabaseHelper dbHelper;

    public int validateLogin(String loginId, String buyerpassword) {
        AppProperty.user_price_list.clear();
        AppProperty.user_price_typelist.clear();
        AppProperty.socketException = false;
        SharedPreferences prefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences,0);
        AppProperty.buyerProfilePic = "";
        SoapObject request = new SoapObject(NAMESPACE, "validateUserCredentials");
        SoapObject soapObject = new SoapObject(null, "arg0");
        if (!prefs.getBoolean("firstlogin", true) || AppProperty.gcmkey.length() <= 0) {
            soapObject.addProperty("gcmKey", null);
        } else {
            soapObject.addProperty("gcmKey", AppProperty.gcmkey);
        }
        soapObject.addProperty("merchantTagging", Integer.valueOf(1));
        soapObject.addProperty("loginId", loginId);
        soapObject.addProperty("password", buyerpassword);
        soapObject.addProperty("platformType", "Android");
        soapObject.addProperty("versionCode", String.valueOf(Util.getVersionCode()));
        soapObject.addProperty("imei", Long.valueOf(AppProperty.mUserImei));
        soapObject.addProperty("android_version", Integer.valueOf(Build.VERSION.SDK_INT));

        request.addSoapObject(soapObject);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.setOutputSoapObject(request);

        HttpTransportSE trans =  new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);


        try {
            SoapObject result = null;

            if (!AppProperty.loginStatus.equals("offline")) {
                trans.debug = true;
                trans.call(NAMESPACE + "validateUserCredentials", envelope, addAuthenticationHeader());
                String responseDump = trans.responseDump;
                result = (SoapObject) envelope.bodyIn;
            } else {
                // offline login parses the response stored in the local database
                openDB();
                String result1 = dbHelper.GetLoginCredenetials(loginId,buyerpassword);
                SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(110);
                try {
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(result1.getBytes());
                    XmlPullParser xp = Xml.newPullParser();
                    xp.setInput(byteArrayInputStream, "UTF-8");
                    envelope1.parse(xp);
                    result =(SoapObject) envelope1.bodyIn;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (result != null) {
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    Object childObject = result.getProperty(i);
                    if (childObject instanceof SoapObject) {
                        SoapObject child = (SoapObject) childObject;
                        for (int j = 0; j < child.getPropertyCount(); j++) {
                            PropertyInfo pi = new PropertyInfo();
                            child.getPropertyInfo(j, pi);
                            try {
                                if (pi.name.equals("appconfig")) {
                                    if (!pi.getValue().toString().contains("anyType") && !pi.getValue().toString().equalsIgnoreCase("")) {
                                        try {
                                            if (pi.getValue() != null) {
                                                getAppConfig(pi.getValue().toString());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ClientConfig.enablestockModule = false;
                                    }
                                }
                            } catch (Exception e) {
                                ClientConfig.enablestockModule = false;
                            }

                            try {
                                if (pi.name.equals("companyName")) {
                                    if (pi.getValue().toString().contains("anyType"))
                                        AppProperty.buyercompanyName = "";
                                    else
                                        AppProperty.buyercompanyName = pi.getValue().toString();
                                }
                            } catch (Exception e) {

                            }

                            try {
                                if (pi.name.equals("showStockIn")) {
                                    if (pi.getValue().toString().contains("anyType"))
                                        AppProperty.showStockIn = "qty";
                                    else
                                        AppProperty.showStockIn = pi.getValue().toString();
                                }
                            } catch (Exception e) {
                                AppProperty.showStockIn = "qty";
                            }

                            try {
                                if (pi.name.equals("additionalData")) {
                                    if (pi.getValue().toString().contains("anyType"))
                                        AppProperty.user_additional_data = pi.getValue().toString().trim();
                                    else
                                        AppProperty.user_additional_data = pi.getValue().toString();
                                }

                            } catch (Exception e) {
                                AppProperty.user_additional_data = "";
                            }

                            try {
                                if (pi.name.equals("updateOrderStatus")) {
                                    if (pi.getValue().toString().contains("anyType"))
                                        AppProperty.updateOrderStatus = "";
                                    else
                                        AppProperty.updateOrderStatus = pi.getValue().toString();
                                }

                            } catch (Exception e) {
                                AppProperty.updateOrderStatus = "";
                            }

                            try {
                                if (pi.name.equals("gstData")) {
                                    if (pi.getValue().toString().contains("anyType"))
                                        AppProperty.buyerGstData = "";
                                    else
                                        AppProperty.buyerGstData = pi.getValue().toString();
                                }

                            } catch (Exception e) {

                            }

                            try {
                                if (pi.name.equals("courierId")) {
                                    if (pi.getValue().toString().contains("anyType") || pi.getValue().toString().isEmpty())
                                        AppProperty.buyerCourierId = 0;
                                    else
                                        AppProperty.buyerCourierId = Integer.parseInt(pi.getValue().toString());
                                }

                            } catch (Exception e) {
                                AppProperty.buyerCourierId = 0;
                            }
                            try {
                                if (pi.name.equals("address")) {
                                    if (pi.getValue().toString().contains("anyType"))
                                        AppProperty.buyerAddress = "";
                                    else
                                        AppProperty.buyerAddress = pi.getValue().toString();
                                }

                            } catch (Exception e) {

                            }
                            try {
                                if (pi.name.equals("pincode")) {
                                    if (pi.getValue().toString().contains("anyType"))
                                        AppProperty.buyerpincode = "";
                                    else
                                        AppProperty.buyerpincode = pi.getValue().toString();
                                }

                            } catch (Exception e) {

                            }

                            if (pi.name.equals("city")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyercity = "";
                                else
                                    AppProperty.buyercity = pi.getValue().toString();
                            }
                            if (pi.name.equals("state")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerState = "";
                                else
                                    AppProperty.buyerState = pi.getValue().toString();
                            }
                            if (pi.name.equals("country")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerCountry = "";
                                else
                                    AppProperty.buyerCountry = pi.getValue().toString();
                            }

                            if (pi.name.equals("vattin")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyervat = "";
                                else
                                    AppProperty.buyervat = pi.getValue().toString();
                            }
                            if (pi.name.equals("panno")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerpan = "";
                                else
                                    AppProperty.buyerpan = pi.getValue().toString();
                            }
                            if (pi.name.equals("aadharCardNo")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerAadhar = "0";
                                else
                                    AppProperty.buyerAadhar = pi.getValue().toString();
                            }
                            if (pi.name.equals("GSTNo")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerGst = "";
                                else
                                    AppProperty.buyerGst = pi.getValue().toString();
                            }
                            if (pi.name.equals("contactNumber")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerContactNumber = "";
                                else
                                    AppProperty.buyerContactNumber = pi.getValue().toString();
                            }
                            if (pi.name.equals("landline")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerLandline = "";
                                else
                                    AppProperty.buyerLandline = pi.getValue().toString();
                            }
                            if (pi.name.equals("preferredTransport")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerTransportType = "";
                                else
                                    AppProperty.buyerTransportType = pi.getValue().toString();
                            }
                            if (pi.name.equals(UILApplication.getAppContext().getString(R.string.quotation_validity))) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerQuotationValidity = "";
                                else
                                    AppProperty.buyerQuotationValidity = pi.getValue().toString();
                            }
                            if (pi.name.equals(UILApplication.getAppContext().getString(R.string.quotation_validity))) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerQuotationValidity = "";
                                else
                                    AppProperty.buyerQuotationValidity = pi.getValue().toString();
                            }
                            if (pi.name.equals("displayName")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerName = "";
                                else
                                    AppProperty.buyerName = pi.getValue().toString();
                            }
                            if (pi.name.equals("emailId")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyeremail = "";
                                else
                                    AppProperty.buyeremail = pi.getValue().toString();
                            }
                            if (pi.name.equals("loginId")) {
                                if (pi.getValue().toString().contains("anyType")) {

                                    AppProperty.buyerLoginID = "N/A";

                                } else {

                                    AppProperty.buyerLoginID = pi.getValue().toString();
                                }
                            }
                            if (pi.name.equals("merchantTagging")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.merchantTag = "0";
                                else
                                    AppProperty.merchantTag = pi.getValue().toString();
                            }
                            if (pi.name.equals("userCategory")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerUserCategory = "Non-Exclusive";
                                else
                                    AppProperty.buyerUserCategory = pi.getValue().toString();
                            }
                            if (pi.name.equals("userId")) {
                                if (pi.getValue().toString().contains("anyType")) {

                                    AppProperty.buyerUserID = -1;
                                    AppProperty.selected_userId = -1;
                                } else {
                                    AppProperty.buyerUserID = Integer.valueOf(pi.getValue().toString());
                                    AppProperty.selected_userId = Integer.valueOf(pi.getValue().toString());
                                }
                            }
                            if (pi.name.equals("userStatus")) {
                                if (pi.getValue().toString().contains("anyType")) {

                                    AppProperty.buyerstatus = "Inactive";

                                } else {
                                    AppProperty.buyerstatus = pi.getValue().toString();
                                }
                            }
                            if (pi.name.equals("userRole")) {
                                if (pi.getValue().toString().contains("anyType")) {

                                    AppProperty.buyerRole = "Retailer";
                                } else {
                                    AppProperty.buyerRole = pi.getValue().toString();
                                }
                            }
                            if (pi.name.equals("landmark")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerLandmark = "N/A";
                                else
                                    AppProperty.buyerLandmark = pi.getValue().toString();
                            }

                            if (pi.name.equals("quickPick")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.showQuickPick = false;
                                else
                                    AppProperty.showQuickPick = pi.getValue().toString().equalsIgnoreCase("true");
                            }
                            if (pi.name.equals("screenShot")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.screenShotAllowed = false;
                                else
                                    AppProperty.screenShotAllowed = pi.getValue().toString().equalsIgnoreCase("true");
                            }
                            if (pi.name.equals("allowDownload")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.pinterest_download = false;
                                else
                                    AppProperty.pinterest_download = pi.getValue().toString().equalsIgnoreCase("true");
                            }
                            if (pi.name.equals("allowShare")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.pinterest_share = false;
                                else
                                    AppProperty.pinterest_share = pi.getValue().toString().equalsIgnoreCase("true");
                            }

                            if (pi.name.equals("showPromo")) {

                                if (pi.getValue().toString().contains("anyType"))
                                    ClientConfig.showPromoCode = false;
                                else
                                    ClientConfig.showPromoCode = pi.getValue().toString().equalsIgnoreCase("true");
                            }

                            if (pi.name.equals("currencySymbol")) {
                                if (pi.getValue().toString().contains("anyType")) {

                                    AppProperty.buyerCurrencySymbol = "INR";

                                } else {
                                    AppProperty.buyerCurrencySymbol = pi.getValue().toString();
                                }
                            }
                            try {
                                if (pi.name.equals("billingAddresses")) {
                                    if (pi.getValue() != null) {
                                        if (pi.getValue().toString().contains("anyType") || pi.getValue().toString().equalsIgnoreCase("[]") || pi.getValue().toString() == null)
                                            AppProperty.billingAddress = "";
                                        else
                                            AppProperty.billingAddress = pi.getValue().toString();
                                    }
                                }
                            } catch (Exception e) {
                                AppProperty.billingAddress = "";
                                e.printStackTrace();
                            }

                            try {
                                if (pi.name.equals("shippingAddresses")) {
                                    if (pi.getValue() != null) {
                                        if (pi.getValue().toString().contains("anyType") || pi.getValue().toString().equalsIgnoreCase("[]") || pi.getValue().toString() == null)
                                            AppProperty.shippingAddress = "";
                                        else
                                            AppProperty.shippingAddress = pi.getValue().toString();
                                    }
                                }
                            } catch (Exception e) {
                                AppProperty.shippingAddress = "";
                                e.printStackTrace();
                            }

                            if (pi.name.equals("priceType")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerPriceType = "1";
                                else
                                    AppProperty.buyerPriceType = pi.getValue().toString();
                            }
                            if (pi.name.equals("priceVisibility")) {
                                AppProperty.showPrice = !pi.getValue().toString().contains("anyType") && pi.getValue().toString().equals("true");
                            }

                            if (pi.name.equals("stockVisibility")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerStockVisibility = "false";
                                else
                                    AppProperty.buyerStockVisibility = pi.getValue().toString();
                                AppProperty.showStockColumn = AppProperty.buyerStockVisibility.equalsIgnoreCase("true");
                            }
                            if (pi.name.equals("instaCart")) {
                                ClientConfig.showInstaCart = Boolean.parseBoolean(pi.getValue().toString());
                            }

                            if (pi.name.equals("enquiryForm")) {
                                ClientConfig.showEnquiryForm = Boolean.parseBoolean(pi.getValue().toString());
                            }
                            if (pi.name.equals("appointmentBooking")) {
                                ClientConfig.showAppointmentBooking = Boolean.parseBoolean(pi.getValue().toString());
                            }
                            if (pi.name.equals("createStockRequest")) {
                                ClientConfig.createQuoteStockRequest = Boolean.parseBoolean(pi.getValue().toString());
                            }
                            if (pi.name.equalsIgnoreCase("applyTax"))
                                ClientConfig.applyTax = pi.getValue().toString().equalsIgnoreCase("true");

                            pi.name.equals("createSamplingRequest");
                            if (pi.name.equals("offlineMode")) {
                                if (pi.getValue().toString().contains("anyType"))
                                    AppProperty.buyerOfflineMode = "false";
                                else
                                    AppProperty.buyerOfflineMode = pi.getValue().toString();

                                AppProperty.showOfflineMode = AppProperty.buyerOfflineMode.equalsIgnoreCase("true");
                                AppProperty.showSyncData = AppProperty.showOfflineMode;
                                AppProperty.showSyncOrders = AppProperty.showOfflineMode;
                                AppProperty.showOfflineOrders = AppProperty.showOfflineMode;
                            }

                            try {
                                if (pi.name.equals("levels")) {
                                    if (pi.getValue().toString().contains("anyType"))
                                        AppProperty.buyerLevel = "A|B|C|D|E|";
                                    else
                                        AppProperty.buyerLevel = pi.getValue().toString();
                                }
                            } catch (Exception e) {

                            }

                            if (pi.name.equals("subUsers")) {
                                AppProperty.buyerSubUsers = Integer.parseInt(pi.getValue().toString());
                            }
                            if (pi.name.equals("quoteCount")) {
                                AppProperty.buyerQuoteCount = Integer.parseInt(pi.getValue().toString());
                            }

                            if (pi.name.equals("profilePicUrl")) {
                                if (pi.getValue() != null && !pi.getValue().toString().contains("anyType")) {
                                    AppProperty.buyerProfilePic = pi.getValue().toString().trim();
                                }
                            }
                            try {
                                if (pi.name.equals("trackLocation")) {
                                    if (pi.getValue() != null && !pi.getValue().toString().contains("anyType")) {
                                        AppProperty.locationRequired = Boolean.parseBoolean(pi.getValue().toString().trim());
                                    }
                                }
                            } catch (Exception e) {
                                AppProperty.locationRequired = false;
                            }
                            try {
                                if (pi.name.equals("permissions")) {
                                    AppProperty.user_permissions_list.clear();
                                    if (pi.getValue() != null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().trim().isEmpty()) {
                                        String permissions = pi.getValue().toString();
                                        if (pi.getValue().toString().trim().contains(",")) {
                                            String[] temp = permissions.split(",");
                                            AppProperty.user_permissions_list = new ArrayList<>(Arrays.asList(temp));
                                        } else {
                                            AppProperty.user_permissions_list.add(permissions);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                AppProperty.user_permissions_list = new ArrayList<String>();
                            }
                            try {
                                if (pi.name.equals("prices")) {
                                    if (pi.getValue() != null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().trim().isEmpty()) {
                                        AppProperty.user_price_typelist = new Gson().fromJson(pi.getValue().toString().trim(), new TypeToken<ArrayList<String>>() {
                                        }.getType());
                                        AppProperty.prices_title_typelist = new Gson().fromJson(pi.getValue().toString().trim(), new TypeToken<ArrayList<String>>() {
                                        }.getType());

                                    }
                                }
                            } catch (Exception e) {
                                e.getStackTrace();
                                AppProperty.prices_title_typelist = new ArrayList<String>();
                            }
                            try {
                                if (pi.name.equals("allowedUserPrices")) {
                                    if (pi.getValue() != null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().trim().isEmpty()) {
                                        AppProperty.user_price_list = new Gson().fromJson(pi.getValue().toString().trim(), new TypeToken<ArrayList<Integer>>() {
                                        }.getType());
                                    }
                                }
                            } catch (Exception e) {
                                e.getStackTrace();
                                AppProperty.user_price_list = new ArrayList<Integer>();
                            }
                        }
                        SharedPreferences.Editor edit = prefs.edit();
                        if (!AppProperty.buyerName.equals(""))
                            edit.putString("name", AppProperty.buyerName);
                        if (!AppProperty.buyeremail.equals(""))
                            edit.putString("mail", AppProperty.buyeremail);
                        if (!AppProperty.buyerphone.equals(""))
                            edit.putString("mobile", AppProperty.buyerphone);
                        if (!AppProperty.buyercity.equals(""))
                            edit.putString("city", AppProperty.buyercity);
                        if (!AppProperty.buyerState.equals(""))
                            edit.putString("state", AppProperty.buyerState);
                        if (!AppProperty.buyerCountry.equals(""))
                            edit.putString("country", AppProperty.buyerCountry);
                        if (!AppProperty.buyerAddress.equals(""))
                            edit.putString("address", AppProperty.buyerAddress);

                        if (!AppProperty.buyerLandmark.equals(""))
                            edit.putString("landmark", AppProperty.buyerLandmark);
                        if (!AppProperty.buyercompanyName.equals(""))
                            edit.putString("cmpname", AppProperty.buyercompanyName);
                        if (!AppProperty.buyervat.equals(""))
                            edit.putString("vatcst", AppProperty.buyervat);
                        if (!AppProperty.buyerpan.equals(""))
                            edit.putString("panno", AppProperty.buyerpan);
                        if (!AppProperty.buyerAadhar.equals(""))
                            edit.putString("aadhar", AppProperty.buyerAadhar);
                        if (!AppProperty.buyerGst.equals(""))
                            edit.putString("gst", AppProperty.buyerGst);

                        edit.apply();

                        if (AppProperty.buyerUserID == -1 || AppProperty.buyerUserID == 0 || AppProperty.buyerstatus.equalsIgnoreCase("inactive") || AppProperty.buyerUserCategory.equalsIgnoreCase("Non-Exclusive") || !AppProperty.merchantTag.equals("1")) {
                            AppProperty.loginPrivacy = "Public";
                        } else {
                            AppProperty.loginPrivacy = "Private";

                            if (AppProperty.gcmkey.length() > 150) {
                                SharedPreferences.Editor outedit = prefs.edit();
                                outedit.putBoolean("firstlogin", false);
                                outedit.apply();
                            }
                        }

                        ArrayList<String> temp = new ArrayList<>();
                        if (AppProperty.user_price_list != null && AppProperty.user_price_list.size() != 0)
                            if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.change_price_type))) {
                                for (int k = 0; k < AppProperty.user_price_list.size(); k++) {
                                    int index = AppProperty.user_price_list.get(k) - 1;
                                    if (AppProperty.user_price_typelist != null && AppProperty.user_price_typelist.size() != 0)
                                        if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.change_price_type))) {
                                            temp.add(AppProperty.user_price_typelist.get(index));
                                        }
                                }
                                AppProperty.user_price_typelist.clear();
                                AppProperty.user_price_typelist.addAll(temp);

                            }

                        AppProperty.buyerpassword = buyerpassword;

                        try {
                            if (AppProperty.prices_title_typelist != null && AppProperty.prices_title_typelist.size() != 0) {
                                int buyerprice = Integer.parseInt(AppProperty.buyerPriceType);
                                AppProperty.PriceToShow = AppProperty.prices_title_typelist.get(buyerprice - 1);
                                if (AppProperty.PriceToShow.equalsIgnoreCase("Price With Tax"))
                                    AppProperty.PriceToShow = "PWT";
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (!Util.isAdmin()) {
                            PreferenceManager.setBooleanPreference(UILApplication.getAppContext(), "admin_access", false);
                        }
                        // only the first user object in the response is used
                        return AppProperty.buyerUserID;
                    }
                }
            }
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
        return AppProperty.buyerUserID;
    }

}
