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
import android.util.Xml;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.OrderUpdateResponse;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.QuoteDetailsRequestRest;
import com.pellaro.dclist.QuoteRequestClientRest;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.location.LocationUtils;
import com.milalor.util.HttpConnector;
import com.milalor.util.MarshalDouble;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlSerializer;
import com.milalor.util.DisplayDebugMessage;
import java.util.Iterator;
import android.os.Build;
import com.google.gson.reflect.TypeToken;
import java.io.ByteArrayInputStream;
import org.ksoap2.serialization.PropertyInfo;
import org.xmlpull.v1.XmlPullParser;
import com.google.gson.JsonSyntaxException;
import com.pellaro.dclist.AppConfig;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.Department;
import java.util.Collections;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import com.milalor.util.SortCategories;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Promo;
import com.pellaro.dclist.Customer;
import java.io.InputStream;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.milalor.util.CommonUtils;
import com.milalor.util.MyToastMessage;
import com.pellaro.dclist.Attachment;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.async.DownloadAttachmentForOffline;
import com.pellaro.dclist.PriceSlab;
import java.lang.reflect.Type;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Date;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.pellaro.dclist.ProductEnquiry;
import com.milalor.util.MultipartUtility;
import com.pellaro.dclist.DocumentDetails;
import java.util.LinkedHashSet;
import org.json.JSONArray;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.Blog;
import com.pellaro.digitalcatalogue.instapos.SavedOrderResponse;
import com.pellaro.dclist.Feedback;
import com.pellaro.dclist.LocateUs;
import com.pellaro.dclist.Permission;
import com.pellaro.dclist.Template;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import java.util.LinkedHashMap;
import com.pellaro.dclist.PromoProduct;

/** This class have functions to communicate web service and handle response. */
/**
 * Provides access to web-services hosted by the Merchant.
 */
@SuppressWarnings("ALL")
public class WebServices {
    // SOAP Namespace
    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";
    private final static String UTF8_Encoding = "UTF-8";
    private String mSelectedText = "";
    private DatabaseHelper dbHelper;

    public boolean registerDeviceGCMIdForAdmin(String zGcmKey, Context mcoContext) {

        SharedPreferences pref = mcoContext.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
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
        SharedPreferences pref = mcoContext.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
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
            return responseBody.getProperty("return").toString();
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
            return responseBody.getProperty("return").toString();
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean verifyUserCode(){
        UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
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
        UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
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
            return responseBody.getProperty("return").toString();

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

	private int createQuoteRequestMain(final List<ItemRow> mCartData, SparseArray<OrderedCart> cartData, final double additionalCharges, final int sellerId, CreateQuoteData data) {
		if (mCartData == null)
			return -1;
		SparseArray<OrderedCart> orderedCart = null;
		QuoteDetailsRequestRest productQuoteDetails;
		if (cartData == null) {
			orderedCart = AppProperty.orderedCart;
		} else {
			orderedCart = cartData;
		}
		AppProperty.socketException = false;
		String METHOD_NAME = ClientConfig.createQuoteStockRequest ? "createQuotationRequestForStock" : "createQuotationRequest";
		METHOD_NAME = ClientConfig.createQuoteSampleRequest ? "createQuotationRequestForSample" : METHOD_NAME;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		SoapObject quoteData = new SoapObject(null, "quoteData");
		quoteData.addProperty("clientGCMKey", AppProperty.gcmkey);

		quoteData.addProperty("merchantId", 1);
		quoteData.addProperty("requestorCompany", AppProperty.buyercompanyName);
		quoteData.addProperty("requestorName", AppProperty.buyerName);
		quoteData.addProperty("requestorEmail", AppProperty.buyeremail);
		quoteData.addProperty("requestorPhone", AppProperty.buyerphone);
		quoteData.addProperty("requestorCity", AppProperty.buyercity);
		quoteData.addProperty("requestorState", AppProperty.buyerState);
		quoteData.addProperty("requestorCountry", AppProperty.buyerCountry);
		quoteData.addProperty("requestorLandmark", AppProperty.buyerLandmark);
		quoteData.addProperty("requestorTIN", AppProperty.buyerpan);
		quoteData.addProperty("requestorVAT", AppProperty.buyervat);
		quoteData.addProperty("requestorCST", AppProperty.vatcstper);
		quoteData.addProperty("requestorGSTNo", AppProperty.buyerGst);
		quoteData.addProperty("requestorAddress", AppProperty.buyerAddress);
		quoteData.addProperty("preferredTransport", AppProperty.buyerTransportType);
		quoteData.addProperty(UILApplication.getAppContext().getString(R.string.quotation_validity), AppProperty.buyerQuotationValidity);
		QuoteRequestClientRest orderDetailsRest = new QuoteRequestClientRest();
		orderDetailsRest.setClientGCMKey(AppProperty.gcmkey);
		orderDetailsRest.setMerchantId(1);
		orderDetailsRest.setRequestorCompany(AppProperty.buyercompanyName);
		orderDetailsRest.setRequestorName(AppProperty.buyerName);
		orderDetailsRest.setRequestorEmail(AppProperty.buyeremail);
		orderDetailsRest.setRequestorPhone(AppProperty.buyerphone);
		orderDetailsRest.setRequestorCity(AppProperty.buyercity);
		orderDetailsRest.setRequestorState(AppProperty.buyerState);
		orderDetailsRest.setRequestorCountry(AppProperty.buyerCountry);
		orderDetailsRest.setRequestorLandmark(AppProperty.buyerLandmark);
		orderDetailsRest.setRequestorTIN(AppProperty.buyerpan);
		orderDetailsRest.setRequestorVAT(AppProperty.buyervat);
		orderDetailsRest.setRequestorCST(AppProperty.vatcstper);
		orderDetailsRest.setRequestorGSTNo(AppProperty.buyerGst);
		orderDetailsRest.setRequestorAddress(AppProperty.buyerAddress);
		orderDetailsRest.setPreferredTransport(AppProperty.buyerTransportType);
		orderDetailsRest.setQuotationValidity(AppProperty.buyerQuotationValidity);
		if (ClientConfig.hasRestorent) {
			orderDetailsRest.setTableId(AppProperty.selectedTable);
		}
		if (ClientConfig.hasRestorent) {
			quoteData.addProperty("tableId", AppProperty.selectedTable);
		}
		String comments = AppProperty.buyerComment;
		if (UILApplication.getAppFeatures().isGet_locations_from_places_api()) {
			comments = AppProperty.selectedStoreDetails;
		}
		quoteData.addProperty("requestorRemarks", comments);
		quoteData.addProperty("landmark", AppProperty.buyerLandmark);
		quoteData.addProperty("paymentType", AppProperty.buyerPaymentType);
		if (AppProperty.buyerPaymentType.contains("Pay Now") || AppProperty.buyerPaymentType.equalsIgnoreCase("Pay Online and Home Delivery") || AppProperty.buyerOrderType.contains("Pay Now")
				|| AppProperty.buyerPaymentType.contains("PAYTM")) {
			quoteData.addProperty("isOnlinePayment", true);
		} else {
			quoteData.addProperty("isOnlinePayment", false);
		}
		quoteData.addProperty("preferredDeliveryTime", AppProperty.buyerPreferredDeliveryTimeLong);
		quoteData.addProperty("source", "Android");
		quoteData.addProperty("additionalData", AppProperty.volumetricWeight);
		quoteData.addProperty("redeemPoints", AppProperty.redeemPoints);
		quoteData.addProperty("branchAddress", AppProperty.selectedStoreDetails);
		if (UILApplication.getAppFeatures().isSend_quoteid_in_old_orderid() && !AppProperty.oldOrderId.isEmpty() && !AppProperty.oldOrderId.isEmpty()) {
			List<String> roles = Arrays.asList(UILApplication.getAppContext().getResources().getStringArray(R.array.user_roles_admin));
			if (roles.contains(AppProperty.buyerRole)) {
				int oldQuoteId = Integer.parseInt(AppProperty.oldOrderId);
				quoteData.addProperty("oldQuoteId", oldQuoteId);
				orderDetailsRest.setOldQuoteId(oldQuoteId);
			}

		}
		orderDetailsRest.setRequestorRemarks(comments);
		orderDetailsRest.setLandmark(AppProperty.buyerLandmark);
		orderDetailsRest.setPaymentType(AppProperty.buyerPaymentType);
		orderDetailsRest.setPreferredDeliveryTime(AppProperty.buyerPreferredDeliveryTimeLong);
		orderDetailsRest.setSource("Android");
		orderDetailsRest.setAdditionalData(AppProperty.volumetricWeight);
		orderDetailsRest.setRedeemPoints(AppProperty.redeemPoints);
		orderDetailsRest.setBranchAddress(AppProperty.selectedStoreDetails);
		if (sellerId > 0)
			quoteData.addProperty("sellerId", sellerId);
		int store_id = 0;
		try {
			store_id = Integer.parseInt(AppProperty.selectedStoreId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		orderDetailsRest.setSellerId(sellerId);
		orderDetailsRest.setStoreId(store_id);
		if ("laureldale".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.artqube))) {
			quoteData.addProperty("branchId", 14);
		} else if ("laureldale".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.createif))) {

			quoteData.addProperty("branchId", 14);
		} else if ("laureldale".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.blanksonline))) {

			quoteData.addProperty("branchId", 15);
		} else {
			if (UILApplication.getAppFeatures().isShow_store_list_spinner()) {
				quoteData.addProperty("branchId", store_id);
			} else {
				quoteData.addProperty("storeId", store_id);
			}
		}
		if (AppProperty.buyerPreferredDeliveryTime.equals("Please Select"))
			AppProperty.buyerPreferredDeliveryTime = "";
		if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
			quoteData.addProperty("silverRate", AppProperty.silver_rate);
			quoteData.addProperty("status", "Delivered");
		} else {

			if ((UILApplication.getAppFeatures().isShow_instant_order_status() || AppProperty.selected_order_status.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.no_order)))
					&& (AppProperty.selected_order_status != null && !AppProperty.selected_order_status.isEmpty())) {
				quoteData.addProperty("status", AppProperty.selected_order_status);
				quoteData.addProperty("voucherType", AppProperty.selected_voucherType);
			}
		}
		if (Util.isAdminOrExecutive()) {
			quoteData.addProperty("notes", AppProperty.buyerNotes);
		}
		if (Util.isAdminOrExecutive() && !AppProperty.buyerFreight.trim().isEmpty()) {
			double buyerFreight = Double.parseDouble(AppProperty.buyerFreight.trim());
			quoteData.addProperty("customFreight", buyerFreight);
		}
		quoteData.addProperty("preferredDeliveryTimeToDisplay", AppProperty.buyerPreferredDeliveryTime);
		quoteData.addProperty("orderType", AppProperty.buyerOrderType);
		quoteData.addProperty("deliveryDate", 0);
		quoteData.addProperty("modeOfTransport", "");
		quoteData.addProperty("promo", UserDetailsFragment.promoCode);
		if (AppProperty.loginStatus.equalsIgnoreCase("Offline")) {
			quoteData.addProperty("promoDiscount", AppProperty.promoDiscount);
			quoteData.addProperty("requestDate", Util.getDateTime());
		}
		quoteData.addProperty("additionalCharges", additionalCharges);
		quoteData.addProperty("courierId", AppProperty.buyerCourierId);
		int pincode = 0;
		try {
			if (!AppProperty.buyerpincode.trim().isEmpty() || !AppProperty.buyerpincode.equalsIgnoreCase("N/A")) {
				pincode = Integer.parseInt(AppProperty.buyerpincode.trim());
			}
			quoteData.addProperty("pincode", pincode);
		} catch (Exception ex) {

			ex.printStackTrace();
		}
		quoteData.addProperty("orderName", AppProperty.buyerOrderName);
		if (!AppProperty.buyerVoucherNo.trim().isEmpty()) {
			quoteData.addProperty("orderNo", AppProperty.buyerVoucherNo);
		}
		if (!AppProperty.orderReferenceNo.trim().isEmpty()) {
			quoteData.addProperty("referenceNo", AppProperty.orderReferenceNo);
		}
		if (data != null) {
			if (Util.isAdminOrExecutive() && UILApplication.getAppFeatures().isShow_checkout_discount()) {
				if (!data.getOrderDiscount().isEmpty()) {
					quoteData.addProperty("orderDiscount", data.getOrderDiscount());
					quoteData.addProperty("orderWiseDiscount", data.isOrderWiseDiscount());
					orderDetailsRest.setOrderDiscount(data.getOrderDiscount());
					orderDetailsRest.setOrderWiseDiscount(data.isOrderWiseDiscount());
				}
			}

		}

		orderDetailsRest.setPreferredDeliveryTimeToDisplay(AppProperty.buyerPreferredDeliveryTime);
		orderDetailsRest.setOrderType(AppProperty.buyerOrderType);
		orderDetailsRest.setModeOfTransport("");
		orderDetailsRest.setPromo(UserDetailsFragment.promoCode);
		orderDetailsRest.setAdditionalCharges(additionalCharges);
		orderDetailsRest.setCourierId(AppProperty.buyerCourierId);
		orderDetailsRest.setPincode(pincode);
		orderDetailsRest.setOrderName(AppProperty.buyerOrderName);
		orderDetailsRest.setOrderNo(AppProperty.buyerVoucherNo);
		orderDetailsRest.setReferenceNo(AppProperty.orderReferenceNo);
		if (AppProperty.locationRequired) {
			try {

				if (UserDetailsFragment.mLocation != null) {
					quoteData.addProperty("latitude", String.valueOf(UserDetailsFragment.mLocation.getLatitude()));
					quoteData.addProperty("longitude", String.valueOf(UserDetailsFragment.mLocation.getLongitude()));
					orderDetailsRest.setLatitude(String.valueOf(UserDetailsFragment.mLocation.getLatitude()));
					orderDetailsRest.setLongitude(String.valueOf(UserDetailsFragment.mLocation.getLongitude()));
				}
			} catch (Exception ex) {

			}
		} else if (UILApplication.getAppFeatures().isTrack_sellers()) {
			try {

				String locationResult = LocationUtils.getLocationResult(UILApplication.getAppContext());
				if (!locationResult.isEmpty()) {
					LatLng latLng = new Gson().fromJson(locationResult, LatLng.class);
					if (latLng != null) {
						quoteData.addProperty("latitude", String.valueOf(latLng.latitude));
						quoteData.addProperty("longitude", String.valueOf(latLng.longitude));
						orderDetailsRest.setLatitude(String.valueOf(latLng.latitude));
						orderDetailsRest.setLongitude(String.valueOf(latLng.longitude));
					}
				}

			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}

		if (AppProperty.sellerId > 0) {
			if ((AppProperty.buyerRole.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.sale_executive)) ||
					AppProperty.buyerRole.equalsIgnoreCase("Agent")) && AppProperty.buyerUserID != AppProperty.sellerId) {
				String key = "salesPersonId";
				if (AppProperty.buyerRole.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.sale_executive))) {
					orderDetailsRest.setSalesPersonId(AppProperty.buyerUserID);
				} else if (AppProperty.buyerRole.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.agent))) {
					orderDetailsRest.setAgentId(AppProperty.buyerUserID);
					key = "agentId";
				}
				quoteData.addProperty(key, AppProperty.buyerUserID);
				quoteData.addProperty("registeredClientId", AppProperty.sellerId);
				orderDetailsRest.setRegisteredClientId(AppProperty.sellerId);
			} else {
				try {
					quoteData.addProperty("salesPersonId", 0);
					quoteData.addProperty("registeredClientId", AppProperty.buyerUserID);
					orderDetailsRest.setRegisteredClientId(AppProperty.buyerUserID);
					orderDetailsRest.setSalesPersonId(0);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			if (AppProperty.buyerRole.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.sale_executive))) {
				quoteData.addProperty("salesPersonId", AppProperty.buyerUserID);
				orderDetailsRest.setSalesPersonId(AppProperty.buyerUserID);
			}
			try {
				quoteData.addProperty("registeredClientId", AppProperty.buyerUserID);
				orderDetailsRest.setRegisteredClientId(AppProperty.buyerUserID);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		try {
			quoteData.addProperty("shippingAddress", AppProperty.selectedshippingAddress);
			orderDetailsRest.setShippingAddress(AppProperty.selectedshippingAddress);
		} catch (Exception ex) {

			ex.printStackTrace();
		}
		ArrayList<QuoteDetailsRequestRest> quoteDetailsList = new ArrayList<QuoteDetailsRequestRest>();
		// any failure while building the line items stops the order: it is not sent without them
		try {
			for (int i = 0; i < mCartData.size(); i++) {

				for (Cart cart : orderedCart.get(mCartData.get(i).getItemId()).getCarts()) {
					if (cart != null) {
						if (cart.getCartQty() != null)
							if (!cart.getCartQty().equals(""))
								if (Double.parseDouble(cart.getCartQty()) > 0) {
									productQuoteDetails = new QuoteDetailsRequestRest();
									SoapObject quoteDetails = new SoapObject(null, "quoteDetails");
									quoteDetails.addProperty("catId", Integer.valueOf(cart.getCartCatId()));
									quoteDetails.addProperty("pdId", Integer.valueOf(cart.getCartDataId()));
									quoteDetails.addProperty("productId", mCartData.get(i).getItemId());
									quoteDetails.addProperty("quantity", (int) Double.parseDouble(cart.getCartQty()));
									quoteDetails.addProperty("discount", 0);
									quoteDetails.addProperty("discountStr", cart.getDiscount());
									quoteDetails.addProperty("price1", Double.valueOf(cart.getCartPrice1()));
									quoteDetails.addProperty("price2", Double.valueOf(cart.getCartPrice2()));
									quoteDetails.addProperty("price3", Double.valueOf(cart.getCartPrice3()));
									quoteDetails.addProperty("price4", Double.valueOf(cart.getCartPrice4()));
									quoteDetails.addProperty("price5", Double.valueOf(cart.getCartPrice5()));
									quoteDetails.addProperty("price6", Double.valueOf(cart.getCartPrice6()));
									quoteDetails.addProperty("price7", Double.valueOf(cart.getCartPrice7()));
									quoteDetails.addProperty("price", Double.parseDouble(cart.getCartPrice1()));
									quoteDetails.addProperty("sizeUnit", cart.getCartSizeUnit());
									quoteDetails.addProperty("sizeUnitValue", cart.getCartSizeUnitValue());
									quoteDetails.addProperty("color", cart.getCartColor());
									quoteDetails.addProperty("sellerId", Integer.valueOf(cart.getSellerId()));
									quoteDetails.addProperty("GST", mCartData.get(i).getGST());
									StringBuilder builder = new StringBuilder();
									{
										if (cart.getFoodType() != null)
											if (!cart.getFoodType().isEmpty())
												builder.append(cart.getFoodType());
										if (cart.getRemarks() != null)
											if (!cart.getRemarks().isEmpty()) {
												builder.append("-");
												builder.append(cart.getRemarks());
											}
										// get width and height
										if (cart.getHeightWidth() != null && !cart.getHeightWidth().isEmpty()) {
											if (cart.getHeightWidth() != null && cart.getHeightWidth().contains("*")) {
												try {
													String[] hw = cart.getHeightWidth().split("\\*");
													if (hw != null) {
														String width = hw[0];
														String height = hw[1];
														builder.append("-");
														builder.append(width);
														builder.append("w");

														builder.append(height);
														builder.append("h");
													}
												} catch (Exception ex) {
													ex.printStackTrace();
												}
											}
										}

										//add description
										if (UILApplication.getAppFeatures().isEdit_description() && !cart.getDescription().isEmpty()) {
											Product productById = ProductManager.getInstance().getProductById(cart.getCartProductId());

											if (cart.getDescription().contains("%")) {
												if (productById != null&& productById.getProductDataList() != null) {
													for (int k = 0; k <  productById.getProductDataList().size(); k++) {
														if (productById.getProductDataList().get(k).getId() == cart.getCartDataId()) {
															builder.append(Util.removeHtmlTags(Util.editDescription(productById, productById.getProductDataList().get(k))));
															break;
														}
													}
												}

											} else {
												builder.append(Util.removeHtmlTags(productById != null ? productById.getDescription() : cart.getDescription()));
											}
										}


										quoteDetails.addProperty("productOptions", builder.toString());
										productQuoteDetails.setProductOptions(builder.toString());
										productQuoteDetails.setCatId(cart.getCartCatId());
										productQuoteDetails.setPdId(cart.getCartDataId());
										productQuoteDetails.setProductId(mCartData.get(i).getItemId());
										productQuoteDetails.setQuantity((int) Double.parseDouble(cart.getCartQty()));
										productQuoteDetails.setDiscount(1);
										productQuoteDetails.setDiscountStr(cart.getDiscount());
										productQuoteDetails.setPrice(Double.valueOf(cart.getCartPrice1()));
										productQuoteDetails.setPrice1(Double.valueOf(cart.getCartPrice1()));
										productQuoteDetails.setPrice2(Double.valueOf(cart.getCartPrice2()));
										productQuoteDetails.setPrice3(Double.valueOf(cart.getCartPrice3()));
										productQuoteDetails.setPrice4(Double.valueOf(cart.getCartPrice4()));
										productQuoteDetails.setPrice5(Double.valueOf(cart.getCartPrice5()));
										productQuoteDetails.setPrice6(Double.valueOf(cart.getCartPrice6()));
										productQuoteDetails.setPrice7(Double.valueOf(cart.getCartPrice7()));
										productQuoteDetails.setGST(mCartData.get(i).getGST());
										productQuoteDetails.setSellerId(cart.getSellerId());
										productQuoteDetails.setSizeUnit(cart.getCartSizeUnit());
										productQuoteDetails.setSizeUnitValue(cart.getCartSizeUnitValue());
										productQuoteDetails.setColor(cart.getCartColor());
										if (Util
												.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {

											quoteDetails.addProperty("price", Double.parseDouble(cart.getCartPrice1()));
											quoteDetails.addProperty("netWeight", Double.valueOf(cart.getNetWeight()));
											quoteDetails.addProperty("grossStock", Double.valueOf(cart.getGrossWeight()));
											quoteDetails.addProperty("pieces", Double.valueOf(cart.getPieces()));
											quoteDetails.addProperty("totalGrossWeight", AppProperty.total_gross_jewellery);
											quoteDetails.addProperty("totalNetWeight", AppProperty.total_netweight_jewellery);
											quoteDetails.addProperty("pieces", Double.valueOf(cart.getPieces()));
											if (cart.getStockType().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces))) {
												quoteDetails.addProperty("quantity", Double.valueOf(cart.getPieces()));
												quoteDetails.addProperty("grossQty", Double.valueOf(cart.getPieces()));
											} else {
												quoteDetails.addProperty("quantity", Double.valueOf(cart.getNetWeight()));
												quoteDetails.addProperty("grossQty", Double.valueOf(cart.getNetWeight()));
											}
											quoteDetails.addProperty("stockType", cart.getStockType());
										} else {
											quoteDetails.addProperty("grossQty", Double.parseDouble(cart.getCartQty()));

										}
										Product productById = ProductManager.getInstance().getProductById(cart.getCartProductId());
										String mediaList = "";
										String mediaListType = "";
										String imageCoordinates = "";
										if (productById != null) {
											if (Util.hasAdditionalDetails(productById.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
												if (cart.getUserSelectedImage() != null) {
													if (cart.getUserSelectedImage().size() > 0) {
														for (int index = 0; index < cart.getUserSelectedImage().size(); index++) {
															File file = new File(cart.getUserSelectedImage().get(index));
															if (file.exists()) {
																if (mediaList.equals("")) {
																	mediaList = uploadFile(file, "CustomizedImages");

																	mediaListType = "originalImage";

																	if (imageCoordinates.isEmpty()) {
																		imageCoordinates += "0|0|0";
																	} else {
																		imageCoordinates += ",0|0|0";
																	}
																} else {
																	mediaList += ",";
																	mediaList += uploadFile(file, "CustomizedImages");

																	mediaListType += ",";
																	mediaListType += "originalImage";
																	if (imageCoordinates.isEmpty()) {
																		imageCoordinates += "0|0|0";
																	} else {
																		imageCoordinates += ",0|0|0";
																	}
																}
															}
														}

														quoteDetails.addProperty("imageList", mediaList);
														quoteDetails.addProperty("imageListType", mediaListType);
														quoteDetails.addProperty("imageParams", imageCoordinates);
													}
												}
											}
										}
										//upload images from customization, appended to any reference images above
										if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {
											if (cart.getImageToShow() != null) {
												if (cart.getImageToShow().size() > 0) {
													for (int index = 0; index < cart.getImageToShow().size(); index++) {
														File file = new File(cart.getImageToShow().get(index));
														if (file.exists()) {
															if (mediaList.equals("")) {
																mediaList = uploadFile(file, "CustomizedImages");

																mediaListType = "previewImage";

																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															} else {
																mediaList += ",";
																mediaList += uploadFile(file, "CustomizedImages");

																mediaListType += ",";
																mediaListType += "previewImage";
																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															}
														}
													}
												}
											}
											if (cart.getUserSelectedImage() != null) {
												if (cart.getUserSelectedImage().size() > 0) {
													for (int index = 0; index < cart.getUserSelectedImage().size(); index++) {
														File file = new File(cart.getUserSelectedImage().get(index));
														if (file.exists()) {
															if (mediaList.equals("")) {
																mediaList = uploadFile(file, "CustomizedImages");

																mediaListType = "originalImage";

																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															} else {
																mediaList += ",";
																mediaList += uploadFile(file, "CustomizedImages");

																mediaListType += ",";
																mediaListType += "originalImage";
																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															}
														}
													}
												}
											}

											if (cart.getImageToPrint() != null) {
												if (cart.getImageToPrint().size() > 0) {
													for (int index = 0; index < cart.getImageToPrint().size(); index++) {
														File file = new File(cart.getImageToPrint().get(index));
														if (file.exists()) {
															if (mediaList.equals("")) {
																mediaList = uploadFile(file, "CustomizedImages");

																mediaListType = "imageToPrint";

																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															} else {
																mediaList += ",";
																mediaList += uploadFile(file, "CustomizedImages");

																mediaListType += ",";
																mediaListType += "imageToPrint";
																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															}
														}
													}
												}
											}
											quoteDetails.addProperty("imageList", mediaList);
											quoteDetails.addProperty("imageListType", mediaListType);
											quoteDetails.addProperty("imageParams", imageCoordinates);

										}

										quoteDetailsList.add(productQuoteDetails);
										quoteData.addSoapObject(quoteDetails);

									}

								}
					}
				}

			}
		} catch (Exception ex) {

			ex.printStackTrace();
			AppProperty.hasClickedSaveOnline = false;
			AppProperty.selectedshippingAddress = "";
			return -1;
		}

		request.addSoapObject(quoteData);
		orderDetailsRest.setQuoteDetails(quoteDetailsList);
		if (ClientConfig.hasRestorent) {
			if (AppProperty.mTableQuoteIds.get(AppProperty.selectedTable) != null && AppProperty.mTableQuoteIds.get(AppProperty.selectedTable) != 0) {
				String url_ = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/AddProductsToExistingOrder";
				String responseString;
				{
					Map<String, Object> postData = new HashMap<>();
					postData.put("orderdata", new Gson().toJson(orderDetailsRest));
					postData.put("quoteId", AppProperty.mTableQuoteIds.get(AppProperty.selectedTable));
					try {
						HttpConnector httpConnector = new HttpConnector();
						responseString = httpConnector.sendPost(url_, postData);
						OrderUpdateResponse responseRest = new Gson().fromJson(responseString, OrderUpdateResponse.class);
						int orderid = Integer.parseInt(responseRest.getQuoteId());
						AppProperty.selectedTable = 0;
						return orderid;
					} catch (Exception e) {
						e.printStackTrace();
						AppProperty.hasClickedSaveOnline = false;
						AppProperty.selectedshippingAddress = "";
						return -1;
					}
				}

			}
		}


		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		MarshalDouble md = new MarshalDouble();
		md.register(envelope);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl",
				180000);
		int resultOrderId;
		try {

			if (AppProperty.loginStatus.equals("offline") || AppProperty.hasClickedSaveOnline) {

				// store the serialized request locally instead of sending it
				XmlSerializer serializer = Xml.newSerializer();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					serializer.setOutput(bos, "UTF-8");
					envelope.write(serializer);
					serializer.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}

				openDB();
				SharedPreferences shPrefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
				int orderNum = shPrefs.getInt("ordernum", 0);
				orderNum++;
				dbHelper.InsertOrderData(bos.toString(), String.valueOf(orderNum));
				SharedPreferences.Editor editor = shPrefs.edit();
				editor.putInt("ordernum", orderNum);
				editor.apply();
				AppProperty.hasClickedSaveOnline = false;
				resultOrderId = 1;
			} else {

				XmlSerializer serializer = Xml.newSerializer();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					serializer.setOutput(bos, "UTF-8");
					envelope.write(serializer);
					serializer.flush();
					AppProperty.dbXMLStringforOrder = bos.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}

				androidHttpTransport.debug = true;
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope, addAuthenticationHeader());

				if (envelope.bodyIn instanceof SoapFault) {

					SoapFault soapFaultBody = (SoapFault) envelope.bodyIn;
					@SuppressWarnings("unused")
					String str = soapFaultBody.faultstring;
					return -1;
				}
				SoapObject mResponse = (SoapObject) envelope.bodyIn;
				String qId = mResponse.getProperty("return").toString();
				resultOrderId = Integer.parseInt(qId);
				AppProperty.hasClickedSaveOnline = false;

			}
			AppProperty.selected_order_status = "";
			AppProperty.selectedTable = 0;
			return resultOrderId;
		} catch (IOException e) {
			AppProperty.socketException = true;

			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppProperty.hasClickedSaveOnline = false;
		AppProperty.selectedshippingAddress = "";
		return -1;
	}

	public int createQuoteRequestAfterStockReply(int oldQuoteId,
			ArrayList<Cart> arr) {

		AppProperty.socketException = false;

		SoapObject quoteRequest = new SoapObject(
				NAMESPACE, "createQuotationRequest");

		SoapObject quoteData = new SoapObject(null, "quoteData");

		quoteData.addProperty("clientGCMKey", AppProperty.gcmkey);
		quoteData.addProperty("merchantId", 1);

		quoteData.addProperty("requestorCompany", AppProperty.buyercompanyName);
		quoteData.addProperty("requestorName", AppProperty.buyerName);
		quoteData.addProperty("requestorEmail", AppProperty.buyeremail);
		quoteData.addProperty("requestorPhone", AppProperty.buyerphone);
		quoteData.addProperty("requestorCity", AppProperty.buyercity);
		quoteData.addProperty("requestorTIN", AppProperty.buyerpan);
		quoteData.addProperty("requestorVAT", AppProperty.buyervat);
		quoteData.addProperty("requestorGSTNo", AppProperty.buyerGst);
		quoteData.addProperty("requestorCST", AppProperty.vatcstper);

		quoteData.addProperty("requestorAddress", AppProperty.buyerAddress);
		quoteData.addProperty("requestorRemarks", AppProperty.buyerComment);

		quoteData.addProperty("landmark", AppProperty.buyerLandmark);
		quoteData.addProperty("paymentType", AppProperty.buyerPaymentType);
		quoteData.addProperty("preferredDeliveryTime",
				AppProperty.buyerPreferredDeliveryTimeLong);
		quoteData.addProperty("source", "Android");
		quoteData.addProperty("additionalData", AppProperty.volumetricWeight);
		quoteData.addProperty("redeemPoints", AppProperty.redeemPoints);

		if (AppProperty.buyerPreferredDeliveryTime.equals("Please Select"))
			AppProperty.buyerPreferredDeliveryTime = "";

		quoteData.addProperty("branchAddress", AppProperty.selectedStoreDetails);
		int selectedStoreId;
		try {
			selectedStoreId = Integer.parseInt(AppProperty.selectedStoreId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			selectedStoreId = 0;
		}
		quoteData.addProperty("storeId", selectedStoreId);
		quoteData.addProperty("courierId", Integer.valueOf(AppProperty.buyerCourierId));
		quoteData.addProperty("preferredDeliveryTimeToDisplay",
				AppProperty.buyerPreferredDeliveryTime);
		quoteData.addProperty("orderType", AppProperty.buyerOrderType);
		quoteData.addProperty("deliveryDate", 0);
		quoteData.addProperty("modeOfTransport", "");
		quoteData.addProperty("promo", "");
		quoteData.addProperty("oldQuoteId", oldQuoteId);
		if (AppProperty.buyerUserID > 0) {
			quoteData.addProperty("registeredClientId",
					AppProperty.buyerUserID);
		}
		try {
			quoteData
					.addProperty(
							"pincode",
							!AppProperty.buyerpincode.trim().isEmpty() ? Integer
									.parseInt(AppProperty.buyerpincode.trim())
									: 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Iterator<Cart> cqItr = arr.iterator();

		while (cqItr.hasNext()) {
			Cart temp = cqItr.next();

			if (temp == null || temp.getCartQty() == null
					|| temp.getCartQty().equals("")) {
				continue;
			}

			int qty = Integer.valueOf(temp.getCartQty());

			if (qty > 0) {

				SoapObject quoteDetail = new SoapObject(null, "quoteDetails");

				quoteDetail.addProperty("catId", Integer.valueOf(temp.getCartCatId()));
				quoteDetail.addProperty("pdId", Integer.valueOf(temp.getCartDataId()));
				quoteDetail.addProperty("productId", Integer.valueOf(temp.getCartProductId()));
				quoteDetail.addProperty("quantity", qty);

				if (Util
						.getApplicationType(UILApplication.getAppContext()
								.getString(R.string.application_type))) {
					quoteDetail.addProperty("price", temp.getCartPrice1());
					quoteDetail.addProperty("netWeight", Double.valueOf(temp.getNetWeight()));
					quoteDetail.addProperty("piece", Double.valueOf(temp.getPieces()));
				}

				quoteData.addSoapObject(quoteDetail);

			}

		}

		quoteRequest.addSoapObject(quoteData);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.setOutputSoapObject(quoteRequest);
		DisplayDebugMessage.show("sending ::" + quoteRequest);

		HttpTransportSE transportSE = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/QttnSrvcs?wsdl", 180000);

		try {
			if (AppProperty.loginStatus.equals("offline")) {

				// Offline: store the serialized request locally to sync later
				XmlSerializer serializer = Xml.newSerializer();
				ByteArrayOutputStream writer = new ByteArrayOutputStream();
				try {
					serializer.setOutput(writer, "UTF-8");
					envelope.write(serializer);
					serializer.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}

				openDB();

				SharedPreferences prefs = UILApplication.getAppContext()
						.getSharedPreferences(AppProperty.sharedPreferences,
								Context.MODE_PRIVATE);

				int count_offline_order = prefs.getInt("ordernum", 0);
				count_offline_order++;

				dbHelper.InsertOrderData(writer.toString(),
						String.valueOf(count_offline_order));

				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("ordernum", count_offline_order);
				editor.apply();

				return 1;
			} else {

				XmlSerializer serializer = Xml.newSerializer();
				ByteArrayOutputStream writer = new ByteArrayOutputStream();
				try {
					serializer.setOutput(writer, "UTF-8");
					envelope.write(serializer);
					serializer.flush();
					AppProperty.dbXMLStringforOrder = writer.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}

				transportSE.debug = true;
				transportSE.call(NAMESPACE + "createQuotationRequest",
						envelope, addAuthenticationHeader());

				SoapObject root = (SoapObject) envelope.bodyIn;
				DisplayDebugMessage.show("res is::" + root);
				return Integer
						.parseInt(root.getProperty("return").toString());
			}

		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	public int createQuoteRequesttoSync(SoapObject obj) {

		AppProperty.socketException = false;

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.setOutputSoapObject(obj);
		new MarshalDouble().register(envelope);

		HttpTransportSE transportSE = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/QttnSrvcs?wsdl", 180000);

		int response = -1;
		try {

			transportSE.debug = true;
			transportSE.call(NAMESPACE + "createQuotationRequest",
					envelope, addAuthenticationHeader());

			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;

				return -1;
			}

			SoapObject root = (SoapObject) envelope.bodyIn;

			DisplayDebugMessage.show("res is::" + root);

			response = Integer.parseInt(root.getProperty("return").toString());

		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

    public int validateLogin(String loginId, String buyerpassword) {
        AppProperty.user_price_list.clear();
        AppProperty.user_price_typelist.clear();
        AppProperty.socketException = false;
        SharedPreferences prefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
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
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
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
                SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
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
                                AppProperty.showPrice = !pi.getValue().toString().contains("anyType") && pi.getValue().toString().equalsIgnoreCase("true");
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
                        saveLoginProfile(prefs, true);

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

    /**
     * Keeps the logged-in user's profile in the preferences and sets the login privacy, after the
     * SOAP login (soapLogin: also the mobile number and the first-login mark) or the REST login.
     */
    public static void saveLoginProfile(SharedPreferences prefs, boolean soapLogin) {
        SharedPreferences.Editor edit = prefs.edit();
        if (!AppProperty.buyerName.equals(""))
            edit.putString("name", AppProperty.buyerName);
        if (!AppProperty.buyeremail.equals(""))
            edit.putString("mail", AppProperty.buyeremail);
        if (soapLogin && !AppProperty.buyerphone.equals(""))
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

            if (soapLogin && AppProperty.gcmkey.length() > 150) {
                SharedPreferences.Editor outedit = prefs.edit();
                outedit.putBoolean("firstlogin", false);
                outedit.apply();
            }
        }
    }

	public String getProfile() {
		String NAMESPACE = "http://webservices.shop.example/";
		AppProperty.socketException = false;
		UILApplication.getAppContext()
				.getSharedPreferences(AppProperty.sharedPreferences,
						Context.MODE_PRIVATE);

		String METHOD_NAME = "getProfile";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/UserSrvcs?wsdl",
				180000);
		androidHttpTransport.debug = true;
		try {
			ArrayList<HeaderProperty> headerPropertyArrayList = addAuthenticationHeader();
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope, headerPropertyArrayList);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		String cResponse 				= androidHttpTransport.responseDump;
		SoapObject resultRequestSOAP 	= envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;

		if (envelope.bodyIn instanceof SoapFault) {

			SoapFault fault = (SoapFault) envelope.bodyIn;
			String faultString = fault.faultstring;
			return null;

		}

		return resultRequestSOAP == null ? null : resultRequestSOAP.toString();
	}

	public void getAppConfig(String response) {

		if (response != null) {

			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(response);
				if (jsonObject != null && jsonObject.has("stock_module") && jsonObject.getBoolean("stock_module")) {
					ClientConfig.enablestockModule = true;
				}else{
					ClientConfig.enablestockModule = false;
				}
			}catch (JSONException e){
				e.printStackTrace();
			}

			try {
				AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER =
						jsonObject.has("DEDUCT_GST_WHILE_CREATING_ORDER") &&
						jsonObject.getBoolean("DEDUCT_GST_WHILE_CREATING_ORDER");

				if(AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER)
				{

				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			String minOrderVal = "0";
			try {
				if (jsonObject.has("minordervalue")) {
					minOrderVal = jsonObject.getString("minordervalue");
				}
				if (minOrderVal != null && !minOrderVal.trim().isEmpty()) {
					try {
						AppProperty.minOrderValue = Double
								.parseDouble(minOrderVal);
					} catch (NumberFormatException e) {
						AppProperty.minOrderValue = 0.0;
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				String ImageRootUrl = "";
				if (jsonObject.has("IMAGES_ROOT_URL")) {
					ImageRootUrl = jsonObject.getString("IMAGES_ROOT_URL");
				}
				if (ImageRootUrl != null && !ImageRootUrl.trim().isEmpty()
						&& !ImageRootUrl.contains("anyType")
						&& ImageRootUrl.startsWith("http")) {
					ClientConfig.FILES_HOSTNAME = ImageRootUrl;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				AppConfig appConfig = new Gson().fromJson(response,
						AppConfig.class);
				if (appConfig != null
						&& appConfig.getOrderstatuslist() != null
						&& !appConfig.getOrderstatuslist().trim().isEmpty()) {

					ArrayList<String> list = new Gson().fromJson(appConfig
							.getOrderstatuslist(),
							new TypeToken<List<String>>() {
							}.getType());

					if (list != null && list.size() > 0) {
						ClientConfig.filterOrder.clear();
						ClientConfig.filterOrder.addAll(list);
						Util.logError("Order statuslist",
								new Gson().toJson(ClientConfig.filterOrder));
					}
				}

				if (appConfig != null && appConfig.getVoucherslist() != null
						&& !appConfig.getVoucherslist().trim().isEmpty()) {

					ArrayList<String> list = new Gson().fromJson(appConfig
							.getVoucherslist(),
							new TypeToken<List<String>>() {
							}.getType());

					if (list != null && list.size() > 0) {

						AppProperty.voucherLIst.clear();
						AppProperty.voucherLIst.addAll(list);
						// move sales order to the end, so that it comes first after reversing
						if (list.contains(UILApplication.getAppContext()
								.getString(R.string.sales_order))) {
							list.remove(UILApplication.getAppContext()
									.getString(R.string.sales_order));
							list.add(UILApplication.getAppContext().getString(
									R.string.sales_order));
						}
						Collections.reverse(list);
						AppProperty.voucherLIst.clear();
						AppProperty.voucherLIst.addAll(list);
					}
				}
				 // for admin
				if (appConfig != null) {
					try {
						// orderstatuslistforadmin
						if (appConfig.getOrderstatuslistforadmin() != null
								&&
								!appConfig.getOrderstatuslistforadmin().trim()
										.isEmpty()) {

							ArrayList<String> list = new Gson().fromJson(
									appConfig.getOrderstatuslistforadmin(),
									new TypeToken<List<String>>() {
									}.getType());

							if (list != null && list.size() > 0) {
								// move "All" to the end of list
								if (list.contains("All")) {
									list.remove("All");
									list.add("All");
								}
								AppProperty.orderStatusListAdmin.clear();
								AppProperty.orderStatusListAdmin.addAll(list);
							}
						}
						// voucherslist
						if (appConfig.getVoucherslist() != null && !appConfig
								.getVoucherslist().trim().isEmpty()) {

							ArrayList<String> list = new Gson().fromJson(
									appConfig.getVoucherslist(),
									new TypeToken<List<String>>() {
									}.getType());

							if (list != null && list.size() > 0) {
								// put "Sales Order" at the top of list
								if (list.contains("Sales Order")) {
									list.remove("Sales Order");
								}
								AppProperty.voucherListAdmin.clear();
								AppProperty.voucherListAdmin.add("Sales Order");
								AppProperty.voucherListAdmin.addAll(list);
							}
						}
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
				}

				if (appConfig != null) {
					AppProperty.roundOff = appConfig.isRoundOff();
					AppProperty.freight = appConfig.getFreight();
					AppProperty.packing = appConfig.getPacking();
					AppProperty.insurance = appConfig.getInsurance();
					AppProperty.freight_gst = appConfig.getFreightgst();
					AppProperty.packing_gst = appConfig.getPackinggst();
					AppProperty.insurance_gst = appConfig.getInsurancegst();
					if (appConfig.getAPPOINTMENT_SYSTEM_URL() != null) {
						AppProperty.APPOINTMENT_SYSTEM_URL = appConfig
								.getAPPOINTMENT_SYSTEM_URL();
					}

					ClientConfig.deliveryCharge = appConfig
							.getDELIVERY_CHARGE();
					ClientConfig.deliveryChargeLimit = appConfig
							.getDELIVERY_CHARGE_LIMIT();
					try {
						if (appConfig.getDEDUCT_GST_WHILE_CREATING_ORDER() != null
								&& !appConfig
										.getDEDUCT_GST_WHILE_CREATING_ORDER()
										.trim().isEmpty()) {

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

		}

	}

	public void getAllDepartments() {
		String NAMESPACE = "http://webservices.shop.example/";
		try {
			AppProperty.socketException = false;

			SoapObject resultRequestSOAP 	= null;
			String resultString 			= null;
			String METHOD_NAME = "getAllDepartmentsForUser";
			if (!ClientConfig.isDepartmentUserSpecific) {
				METHOD_NAME = "getAllDepartments";
			}
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			if (ClientConfig.isDepartmentUserSpecific) {
				// departments depend on the selected user
				request.addProperty("arg0", Integer.valueOf(1));
				request.addProperty("arg1", Integer.valueOf(AppProperty.selected_userId));
			} else {
				request.addProperty("arg0", Integer.valueOf(1));
			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
							+ "/CatgrySrvcs?wsdl",
					180000);
			if (AppProperty.loginStatus.equals("offline")) {
				openDB();
				resultString = dbHelper.GetDepartmentData();
				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				ByteArrayInputStream bai2 = null;
				try {
					bai2 = new ByteArrayInputStream(resultString.getBytes());
					XmlPullParser xpp2 = Xml.newPullParser();
					xpp2.setInput(bai2, "UTF-8");

					envelope2.parse(xpp2);
					resultRequestSOAP = (SoapObject) envelope2.bodyIn;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope,
						addAuthenticationHeader());
				resultRequestSOAP = (SoapObject) envelope.bodyIn;
				getAllMessages();
			}

			AppProperty.departments.clear();
			if (resultRequestSOAP != null) {
				for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
					Object property = resultRequestSOAP.getProperty(i);
					Department department = new Department();
					if (property instanceof SoapObject) {
						SoapObject category_sobj = (SoapObject) property;
						if (AppProperty.loginStatus.equals("offline")) {
							if (category_sobj.getPropertyAsString("departmentId").equals("9999")) {
							} else {
								department.setName(category_sobj
										.getPropertyAsString("name"));
								department.setDepartmentId(Integer.parseInt(category_sobj
										.getPropertyAsString("departmentId")));
								department.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath
										+ "/"
										+ category_sobj.getPropertyAsString("imageSource"));
								department.setSubDepartmentCount(Integer.parseInt(category_sobj.getPropertyAsString("noOfSubDepartments")));
								department.setDescription(category_sobj.getPropertyAsString("description"));
								department.setCategoryCount(Integer.parseInt(category_sobj.getPropertyAsString("categoryCount")));
								AppProperty.departments.add(department);
							}
						} else {
							department.setName(category_sobj
									.getPropertyAsString("name"));
							department.setDepartmentId(Integer
									.parseInt(category_sobj
											.getPropertyAsString("departmentId")));
							department.setImageURL(ClientConfig.FILES_HOSTNAME

									+ ClientConfig.merchantPath
									+ "/"

									+ category_sobj
									.getPropertyAsString("imageSource"));

							department.setSubDepartmentCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("noOfSubDepartments")));
							department.setDescription(category_sobj
									.getPropertyAsString("description"));
							department.setCategoryCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("categoryCount")));
							AppProperty.departments.add(department);
						}
					}
				}
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches all departments, without restricting them to a user.
	 */
	public void getAllDepartmentsForSelection() {
		String NAMESPACE = "http://webservices.shop.example/";
		try {
			AppProperty.socketException = false;

			SoapObject resultRequestSOAP 	= null;
			String resultString 			= null;
			String METHOD_NAME = "getAllDepartments";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("arg0", Integer.valueOf(1));
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
							+ "/CatgrySrvcs?wsdl",
					180000);
			if (AppProperty.loginStatus.equals("offline")) {
				openDB();
				resultString = dbHelper.GetDepartmentData();
				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				ByteArrayInputStream bai2 = null;
				try {
					bai2 = new ByteArrayInputStream(resultString.getBytes());
					XmlPullParser xpp2 = Xml.newPullParser();
					xpp2.setInput(bai2, "UTF-8");

					envelope2.parse(xpp2);
					resultRequestSOAP = (SoapObject) envelope2.bodyIn;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope,
						addAuthenticationHeader());
				resultRequestSOAP = (SoapObject) envelope.bodyIn;
				getAllMessages();
			}

			AppProperty.departments.clear();
			if (resultRequestSOAP != null) {
				for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
					Object property = resultRequestSOAP.getProperty(i);
					Department department = new Department();
					if (property instanceof SoapObject) {
						SoapObject category_sobj = (SoapObject) property;
						if (AppProperty.loginStatus.equals("offline")) {
							if (category_sobj.getPropertyAsString("departmentId").equals("9999")) {
							} else {
								department.setName(category_sobj.getPropertyAsString("name"));
								department.setDepartmentId(Integer.parseInt(category_sobj.getPropertyAsString("departmentId")));
								department.setImageURL(ClientConfig.FILES_HOSTNAME

										+ ClientConfig.merchantPath
										+ "/"

										+ category_sobj
										.getPropertyAsString("imageSource"));

								department.setSubDepartmentCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("noOfSubDepartments")));
								department.setDescription(category_sobj
										.getPropertyAsString("description"));
								department.setCategoryCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("categoryCount")));
								AppProperty.departments.add(department);
							}
						} else {
							department.setName(category_sobj
									.getPropertyAsString("name"));
							department.setDepartmentId(Integer
									.parseInt(category_sobj
											.getPropertyAsString("departmentId")));
							department.setImageURL(ClientConfig.FILES_HOSTNAME

									+ ClientConfig.merchantPath
									+ "/"

									+ category_sobj
									.getPropertyAsString("imageSource"));

							department.setSubDepartmentCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("noOfSubDepartments")));
							department.setDescription(category_sobj
									.getPropertyAsString("description"));
							department.setCategoryCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("categoryCount")));
							AppProperty.departments.add(department);
						}
					}
				}
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public String getAllDepartmentstoSync() {
		String NAMESPACE = "http://webservices.shop.example/";

		AppProperty.socketException 	= false;
		SoapObject resultRequestSOAP 	= null;
		String resultString 			= null;
		String METHOD_NAME 				= "getAllDepartmentsForUser";

		if (!ClientConfig.isDepartmentUserSpecific) {
			METHOD_NAME = "getAllDepartments";
		}

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		if (ClientConfig.isDepartmentUserSpecific) {
			// departments depend on the buyer user
			request.addProperty("arg0", Integer.valueOf(1));
			request.addProperty("arg1", Integer.valueOf(AppProperty.buyerUserID));
		} else {
			request.addProperty("arg0", Integer.valueOf(1));
		}

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/CatgrySrvcs?wsdl",
				180000);
		try {

			androidHttpTransport.debug = true;
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope,
					addAuthenticationHeader());
			resultRequestSOAP = (SoapObject) envelope.bodyIn;
			resultString = androidHttpTransport.responseDump;
			AppProperty.departments.clear();
			if (resultString != null) {
				for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
					Object property = resultRequestSOAP.getProperty(i);
					Department department = new Department();
					if (property instanceof SoapObject) {
						SoapObject category_sobj = (SoapObject) property;
						if (AppProperty.loginStatus.equals("offline")) {
							if (category_sobj.getPropertyAsString("departmentId").equals("9999")) {
							} else {
								department.setName(category_sobj
										.getPropertyAsString("name"));
								department.setDepartmentId(Integer
										.parseInt(category_sobj
												.getPropertyAsString("departmentId")));
								department.setImageURL(ClientConfig.FILES_HOSTNAME

										+ ClientConfig.merchantPath
										+ "/"

										+ category_sobj
										.getPropertyAsString("imageSource"));

								department.setSubDepartmentCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("noOfSubDepartments")));
								department.setDescription(category_sobj
										.getPropertyAsString("description"));
								department.setCategoryCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("categoryCount")));
								AppProperty.departments.add(department);
							}
						} else {
							department.setName(category_sobj
									.getPropertyAsString("name"));
							department.setDepartmentId(Integer
									.parseInt(category_sobj
											.getPropertyAsString("departmentId")));
							department.setImageURL(ClientConfig.FILES_HOSTNAME

									+ ClientConfig.merchantPath
									+ "/"

									+ category_sobj
									.getPropertyAsString("imageSource"));

							department.setSubDepartmentCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("noOfSubDepartments")));
							department.setDescription(category_sobj
									.getPropertyAsString("description"));
							department.setCategoryCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("categoryCount")));
							AppProperty.departments.add(department);
						}
					}
				}
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultString;
	}

	public void getAllCategories() {
		String NAMESPACE = "http://webservices.shop.example/";
		if (MainActivity.fragment_home != null) {
			MainActivity.fragment_home.isSubCat = false;
		}

		try {
			AppProperty.socketException = false;
			SoapObject request 			= new SoapObject(NAMESPACE, "getMainCategories");
			request.addProperty("arg0", Integer.valueOf(1));
			request.addProperty("userId",Integer.valueOf(AppProperty.selected_userId));
			if (ClientConfig.withPincode) {
				if (AppProperty.userPincode == null || AppProperty.userPincode.trim().isEmpty()) {
					request.addProperty("arg1", Integer.valueOf(0));
				} else {
					int pin = Integer.parseInt(AppProperty.userPincode.trim());
					request.addProperty("arg1", Integer.valueOf(pin));
				}
			}
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath+"/CatgrySrvcs?wsdl",
					180000);
			SoapObject resultRequestSOAP = null;
			String resultString = null;
			if (AppProperty.loginStatus.equals("offline")) {
				openDB();
				resultString = dbHelper.GetCategoryData();
				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				ByteArrayInputStream bai2 = null;
				try {
					bai2 = new ByteArrayInputStream(resultString.getBytes());
					XmlPullParser xpp2 = Xml.newPullParser();
					xpp2.setInput(bai2, "UTF-8");

					envelope2.parse(xpp2);
					resultRequestSOAP = (SoapObject) envelope2.bodyIn;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				androidHttpTransport.call(NAMESPACE + "getMainCategories",
						envelope, addAuthenticationHeader());
				resultRequestSOAP = (SoapObject) envelope.bodyIn;
				getAllMessages();
			}

			AppProperty.mCategoryList.clear();
			AppProperty.mHidedCategoryList.clear();
			if (resultRequestSOAP != null) {
				for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
					Object property = resultRequestSOAP.getProperty(i);
					if (property instanceof SoapObject) {
						SoapObject category_sobj = (SoapObject) property;

						if (AppProperty.loginStatus.equals("offline")) {
							if (category_sobj.getPropertyAsString("categoryId")
									.equals("9999")) {
							} else {
								if (ClientConfig.categories_hide
										.contains(category_sobj
												.getPropertyAsString(
														"categoryName")
												.toLowerCase())) {
									Category category = new Category();
									category.setCategoryName(category_sobj
											.getPropertyAsString("categoryName"));
									category.setCategoryDescription(category_sobj
											.getPropertyAsString("categoryDescription"));
									category.setCategoryId(Integer
											.parseInt(category_sobj
													.getPropertyAsString("categoryId")));
									category.setImageURL(ClientConfig.FILES_HOSTNAME

											+ ClientConfig.merchantPath
											+ "/"

											+ category_sobj
											.getPropertyAsString("imageSource"));

									category.setSubCatCount(Integer
											.parseInt(category_sobj
													.getPropertyAsString("noOfSubCategories")));
									category.setProductCount(category_sobj
											.getPropertyAsString("productCount"));
									category.setMinQuantity(Integer
											.parseInt(category_sobj
													.getPropertyAsString("minQuantity")));
									AppProperty.mHidedCategoryList
											.add(category);
								} else {
									int catID = Integer
											.parseInt(category_sobj
													.getPropertyAsString("categoryId"));
									String catName = category_sobj
											.getPropertyAsString("categoryName");
									AppProperty.catNameMapping.put(catID,
											catName);
									AppProperty.catIdMapping.put(catName, catID);

									Category category = new Category();
									category.setCategoryName(category_sobj
											.getPropertyAsString("categoryName"));
									category.setCategoryDescription(category_sobj
											.getPropertyAsString("categoryDescription"));
									category.setCategoryId(Integer
											.parseInt(category_sobj
													.getPropertyAsString("categoryId")));
									if (category_sobj.hasProperty("imageSource")) {
										category.setImageURL(ClientConfig.FILES_HOSTNAME

												+ ClientConfig.merchantPath
												+ "/"

												+ category_sobj
												.getPropertyAsString("imageSource"));
									} else {
										category.setImageURL("");
									}

									category.setSubCatCount(Integer
											.parseInt(category_sobj
													.getPropertyAsString("noOfSubCategories")));
									category.setProductCount(category_sobj
											.getPropertyAsString("productCount"));
									category.setMinQuantity(Integer
											.parseInt(category_sobj
													.getPropertyAsString("minQuantity")));
									AppProperty.mCategoryList.add(category);
								}
							}
						} else {
							if (ClientConfig.categories_hide
									.contains(category_sobj
											.getPropertyAsString("categoryName")
											.toLowerCase())) {
								Category category = new Category();
								category.setCategoryName(category_sobj
										.getPropertyAsString("categoryName"));
								category.setCategoryDescription(category_sobj
										.getPropertyAsString("categoryDescription"));
								category.setCategoryId(Integer
										.parseInt(category_sobj
												.getPropertyAsString("categoryId")));
								category.setImageURL(ClientConfig.FILES_HOSTNAME

										+ ClientConfig.merchantPath
										+ "/"

										+ category_sobj
										.getPropertyAsString("imageSource"));

								category.setSubCatCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("noOfSubCategories")));
								category.setProductCount(category_sobj
										.getPropertyAsString("productCount"));
								category.setMinQuantity(Integer
										.parseInt(category_sobj
												.getPropertyAsString("minQuantity")));
								AppProperty.mHidedCategoryList.add(category);
							} else {
								int catID = Integer.parseInt(category_sobj
										.getPropertyAsString("categoryId"));
								String catName = category_sobj
										.getPropertyAsString("categoryName");
								AppProperty.catNameMapping.put(catID, catName);
								AppProperty.catIdMapping.put(catName, catID);

								Category category = new Category();
								category.setCategoryName(category_sobj
										.getPropertyAsString("categoryName"));
								category.setCategoryDescription(category_sobj
										.getPropertyAsString("categoryDescription"));
								category.setCategoryId(Integer
										.parseInt(category_sobj
												.getPropertyAsString("categoryId")));
								if (category_sobj.hasProperty("imageSource")) {
									category.setImageURL(ClientConfig.FILES_HOSTNAME

											+ ClientConfig.merchantPath
											+ "/"

											+ category_sobj
											.getPropertyAsString("imageSource"));
								} else {
									category.setImageURL("");
								}

								category.setSubCatCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("noOfSubCategories")));
								category.setProductCount(category_sobj
										.getPropertyAsString("productCount"));
								category.setMinQuantity(Integer
										.parseInt(category_sobj
												.getPropertyAsString("minQuantity")));
								AppProperty.mCategoryList.add(category);
							}
						}
					}
				}
			}

			if (!ClientConfig.showCategoryDefaultOrder)
				getSortedCategories();
			openDB();
			try {
				ArrayList<Category> categories = new ArrayList<Category>();
				categories.addAll(AppProperty.mCategoryList);
				categories.addAll(AppProperty.mHidedCategoryList);
				dbHelper.addCategoryOnlineData(new Gson().toJson(categories));
			} catch (Exception e) {

				e.printStackTrace();
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private void getSortedCategories() {

		SortCategories[] mSortCategories = new SortCategories[AppProperty.mCategoryList.size()];

		for (int j = 0; j < AppProperty.mCategoryList.size(); j++) {

			mSortCategories[j] = new SortCategories(
					String.valueOf(AppProperty.mCategoryList.get(j).getCategoryId()),
					AppProperty.mCategoryList.get(j).getCategoryName(),
					AppProperty.mCategoryList.get(j).getImageURL(),
					AppProperty.mCategoryList.get(j).getSubCatCount(),
					AppProperty.mCategoryList.get(j).getCategoryDescription(),
					String.valueOf(AppProperty.mCategoryList.get(j).getProductCount()),
					AppProperty.mCategoryList.get(j).getMinQuantity());
		}

		if(!ClientConfig.showCategoryDefaultOrder){
		Arrays.sort(mSortCategories, SortCategories.itemNameComparator);
		}
		AppProperty.mCategoryList.clear();
		
		SortCategories mSortCategories2=null;	//ref to New arrivals category
		
		for (SortCategories custobj : mSortCategories) {
			
			if(!custobj.getCustName().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.new_arrivals))){
			
			AppProperty.mCategoryList.add(new Category(custobj.getCustID(), custobj
					.getCustName(),
					custobj.getCategoryImageURL(), custobj
					.getCategorySubCatCount(),custobj.getCategoryDescription(),
					custobj.getCategoryProductCount(),
					custobj.getCategoryMinQty()));
			
			}
			else{
				
				mSortCategories2=custobj;
			}
		}
		
		
		if(mSortCategories2!=null){
		
			AppProperty.mCategoryList.add(new Category(mSortCategories2.getCustID(), mSortCategories2
				.getCustName(),
				mSortCategories2.getCategoryImageURL(), mSortCategories2
				.getCategorySubCatCount(),mSortCategories2.getCategoryDescription(),
				mSortCategories2.getCategoryProductCount(),
				mSortCategories2.getCategoryMinQty()));
		}
	}

	private void getSortedSubCategories() {

		SortCategories[] mSortCategories = new SortCategories[AppProperty.mSubCategoryList.size()];

		for (int j = 0; j < AppProperty.mSubCategoryList.size(); j++) {

			mSortCategories[j] = new SortCategories(
					String.valueOf(AppProperty.mSubCategoryList.get(j).getCategoryId()),
					AppProperty.mSubCategoryList.get(j).getCategoryName(),
					AppProperty.mSubCategoryList.get(j).getImageURL(),
					AppProperty.mSubCategoryList.get(j).getSubCatCount(),
					AppProperty.mSubCategoryList.get(j).getCategoryDescription(),
					String.valueOf(AppProperty.mSubCategoryList.get(j).getProductCount()),
					AppProperty.mSubCategoryList.get(j).getMinQuantity());
		}
		
		if(!ClientConfig.showCategoryDefaultOrder && UILApplication.getAppFeatures().isShow_sub_category()){
		Arrays.sort(mSortCategories, SortCategories.itemNameComparator);
		}
		AppProperty.mSubCategoryList.clear();

		
		SortCategories mSortCategories2=null;	//ref to New arrivals category
		
		for (SortCategories custobj : mSortCategories) {

			if(!custobj.getCustName().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.new_arrivals))){
			AppProperty.mSubCategoryList.add(new Category(custobj.getCustID(), custobj
					.getCustName(),
					custobj.getCategoryImageURL(), custobj
					.getCategorySubCatCount(),custobj.getCategoryDescription(),
					custobj.getCategoryProductCount(),
					custobj.getCategoryMinQty()));
			}
			
			else{
				
				mSortCategories2=custobj;
			}
		}
		
		if(mSortCategories2!=null){
		
			AppProperty.mSubCategoryList.add(new Category(mSortCategories2.getCustID(), mSortCategories2
				.getCustName(),
				mSortCategories2.getCategoryImageURL(), mSortCategories2
				.getCategorySubCatCount(),mSortCategories2.getCategoryDescription(),
				mSortCategories2.getCategoryProductCount(),
				mSortCategories2.getCategoryMinQty()));
		}


	}
	public void getAllCategoriesByRef(String arg_matchingText) {
		String NAMESPACE = "http://webservices.digitalcatalog.example/";
		
		if(MainActivity.fragment_home!=null){
			MainActivity.fragment_home.isSubCat=false;
		}
		SoapObject Category = null;
		SoapObject bodyIn =null;
		SoapSerializationEnvelope envelope=null;
		try {
		    AppProperty.socketException = false;
		    int pincode = 0;
		    
		    
		    Category = new SoapObject(NAMESPACE,"getMainCategoriesByRef");
		    
		    Category.addProperty("arg0", arg_matchingText);
		    Category.addProperty("userId",AppProperty.buyerUserID);
		    
		    if((AppProperty.userPincode != null) && (!AppProperty.userPincode.trim().isEmpty()))
		    {
		    	pincode = Integer.parseInt(AppProperty.userPincode.trim());
		    }
			
			Category.addProperty("arg1",pincode);
		    
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.setOutputSoapObject(Category);

		    HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
		    		+ "/CatgrySrvcs?wsdl", 180000);
		    
		    if(AppProperty.loginStatus.equals("offline")){
			    openDB();
			    String category_xml_data=dbHelper.GetCategoryData();  //getting offline data from the database
			    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				try{
						ByteArrayInputStream bais = new ByteArrayInputStream(category_xml_data.getBytes());
						
						XmlPullParser pullParser = Xml.newPullParser(); 
						pullParser.setInput(bais, "UTF-8");
						envelope.parse(pullParser);
						bodyIn = (SoapObject)envelope.bodyIn;
									
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		    else
		    	{
		    	 ht.call(NAMESPACE+"getMainCategoriesByRef", envelope,addAuthenticationHeader());
		    	 bodyIn = (SoapObject)envelope.bodyIn;
		    	 
		    	 getAllMessages();
		    	}
				 		  
		    AppProperty.mCategoryList.clear();
		    AppProperty.mSubCategoryList.clear();
		    
		    if(bodyIn != null){
			//retrieve category list.
			for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
					
					Object property = bodyIn.getProperty(i);
					if (property instanceof SoapObject) {
						SoapObject category = (SoapObject) property;
						
						Category categoryObj = new Category();
						
						if(AppProperty.loginStatus.equals("offline")){
							// category 9999 is skipped in offline mode
							if(!(category.getPropertyAsString("categoryId")).equals("9999")){
								
							categoryObj.setCategoryName(category.getPropertyAsString("categoryName"));
							categoryObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
							categoryObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/"
									+ category.getPropertyAsString("imageSource"));
							categoryObj.setSubCatCount(Integer.parseInt(category
									.getPropertyAsString("noOfSubCategories")));
							categoryObj.setCategoryDescription(category.getPropertyAsString("categoryDescription"));

					
							categoryObj.setProductCount(category
									.getPropertyAsString("productCount"));
							
							String categoryName=category
									.getPropertyAsString("categoryName");
										
								if(category.hasProperty("minQuantity")){
									categoryObj.setMinQuantity(Integer.parseInt(category
											.getPropertyAsString("minQuantity")));
							}
								else
								{
									categoryObj.setMinQuantity(0);
								}
							int categoryId=Integer.parseInt(category
									.getPropertyAsString("categoryId"));
							AppProperty.catNameMapping.put(categoryId, categoryName);
							AppProperty.catIdMapping.put(categoryName, categoryId);
							
							AppProperty.mCategoryList.add(categoryObj);
							}
						}		
							else{
							
								categoryObj.setCategoryName(category.getPropertyAsString("categoryName"));
								categoryObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
								categoryObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/"
										+ category.getPropertyAsString("imageSource"));
								categoryObj.setSubCatCount(Integer.parseInt(category
										.getPropertyAsString("noOfSubCategories")));
								categoryObj.setCategoryDescription(category.getPropertyAsString("categoryDescription"));

						
								categoryObj.setProductCount(category
										.getPropertyAsString("productCount"));
								
								String categoryName=category
										.getPropertyAsString("categoryName");
									
								
								if(category.hasProperty("minQuantity")){
									categoryObj.setMinQuantity(Integer.parseInt(category
											.getPropertyAsString("minQuantity")));
							}
								else
								{
									categoryObj.setMinQuantity(0);
								}
							int categoryId=Integer.parseInt(category
									.getPropertyAsString("categoryId"));
							AppProperty.catNameMapping.put(categoryId, categoryName);
							AppProperty.catIdMapping.put(categoryName, categoryId);
							
							AppProperty.mCategoryList.add(categoryObj);
						}

						}
					}		
				}
					openDB();
				    
				    dbHelper.deleteCategoryOnline();				    
			
		}catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		}catch(Exception e){
	
		e.printStackTrace();
    	
		}
         
         if(!ClientConfig.showCategoryDefaultOrder){
    	 getSortedCategories();
         }
	}
	

	public void getAllSubCategories(int category_id) {
	    String NAMESPACE = "http://webservices.digitalcatalog.example/";
	    SoapObject bodyIn =null;
		try {
		    AppProperty.socketException = false;

			SoapObject SubCategory = null;
			SubCategory = new SoapObject(NAMESPACE,"getSubCategories");
		    SubCategory.addProperty("arg0", category_id);
		    SubCategory.addProperty("arg1", 1);
		    SubCategory.addProperty("userId", AppProperty.selected_userId);
		    
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.setOutputSoapObject(SubCategory);

		    HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
		    		+ "/CatgrySrvcs?wsdl", 180000);
		    
		    if(AppProperty.loginStatus.equals("offline")){
			    openDB();
			    String sub_category_xml_data=dbHelper.GetSubCategoryData(String.valueOf(category_id));  //getting offline data from the database
			    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				try{
						ByteArrayInputStream bais = new ByteArrayInputStream(sub_category_xml_data.getBytes());
						
						XmlPullParser pullParser = Xml.newPullParser(); 
						pullParser.setInput(bais, "UTF-8");
						envelope.parse(pullParser);
						bodyIn = (SoapObject)envelope.bodyIn;
									
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		    else
		    	{
		    	 ht.call(NAMESPACE+"getSubCategories", envelope,addAuthenticationHeader());
		    	 bodyIn = (SoapObject)envelope.bodyIn;
		    	}
		   

		    Category subCatObj = null;
			//retrieve category list.
		    AppProperty.mSubCategoryList.clear();
		    StringBuilder sb = new StringBuilder();
		    if(bodyIn != null)
			for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
				
					
				Object property = bodyIn.getProperty(i);
			
				if (property instanceof SoapObject) {
		
					SoapObject category = (SoapObject) property;
					// category 9999 is skipped in offline mode
					if(AppProperty.loginStatus.equals("offline")){
						if((category.getPropertyAsString("categoryId")).equals("9999")){
							continue;
						}
					}			
						try
						{	
						String categoryName = category.getPropertyAsString("categoryName");
						int categoryId=(Integer.parseInt(category.getPropertyAsString("categoryId")));
		    		
		    			AppProperty.catNameMapping.put(categoryId, categoryName);
		    			AppProperty.catIdMapping.put(categoryName, categoryId);
						
						subCatObj = new Category();
						
						subCatObj.setCategoryName(category.getPropertyAsString("categoryName"));
						subCatObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
						subCatObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("imageSource"));
						subCatObj.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
						subCatObj.setProductCount(category.getPropertyAsString("productCount"));
					

						subCatObj.setMinQuantity(Integer.parseInt(category
								.getPropertyAsString("minQuantity")));
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
			    	}
					// a partly filled or null entry is added when parsing fails
					AppProperty.mSubCategoryList.add(subCatObj);
					subCatObj=null;
				}
					
			}				
				
			
			if(MainActivity.fragment_home != null && AppProperty.mSubCategoryList.size() > 0){
					MainActivity.fragment_home.isSubCat=true;
			}
				
		} catch (IOException e) {
			 AppProperty.socketException = true;
		   	e.printStackTrace();
		   
		} catch (Exception e) {
			 e.printStackTrace();
		}

		if(AppProperty.mSubCategoryList.size()> 0){
			getSortedSubCategories();
		}

	}


    public ArrayList<Category> getAllSubCategoriesForNavigation(int category_id) {
	    String NAMESPACE = "http://webservices.digitalcatalog.example/";
	    SoapObject bodyIn =null;
		try {
		    AppProperty.socketException = false;

			SoapObject SubCategory = null;
			SubCategory = new SoapObject(NAMESPACE,"getSubCategories");
		    SubCategory.addProperty("arg0", category_id);
		    SubCategory.addProperty("arg1", 1);
		    SubCategory.addProperty("userId", AppProperty.buyerUserID);
		    
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.setOutputSoapObject(SubCategory);

		    HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
		    		+ "/CatgrySrvcs?wsdl", 180000);
		    
		    if(AppProperty.loginStatus.equals("offline")){
			    openDB();
			    String sub_category_xml_data=dbHelper.GetSubCategoryData(String.valueOf(category_id));  //getting offline data from the database
			    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				try{
						ByteArrayInputStream bais = new ByteArrayInputStream(sub_category_xml_data.getBytes());
						
						XmlPullParser pullParser = Xml.newPullParser(); 
						pullParser.setInput(bais, "UTF-8");
						envelope.parse(pullParser);
						bodyIn = (SoapObject)envelope.bodyIn;
									
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		    else
		    	{
		    	 ht.call(NAMESPACE+"getSubCategories", envelope,addAuthenticationHeader());
		    	 bodyIn = (SoapObject)envelope.bodyIn;
		    	}
		   

		    Category subCatObj = null;
			//retrieve category list.
		    ArrayList<Category> listTemp = new ArrayList<Category>();
		    
		    StringBuilder sb = new StringBuilder();
		    if(bodyIn != null)
			for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
				
					
				Object property = bodyIn.getProperty(i);
			
				if (property instanceof SoapObject) {
		
					SoapObject category = (SoapObject) property;
					
					// category 9999 is skipped in offline mode
					if(AppProperty.loginStatus.equals("offline")){
						if((category.getPropertyAsString("categoryId")).equals("9999")){
							continue;
						}
					}	
						try
						{	
						String categoryName = category.getPropertyAsString("categoryName");
						int categoryId=(Integer.parseInt(category.getPropertyAsString("categoryId")));
		    		
		    			AppProperty.catNameMapping.put(categoryId, categoryName);
		    			AppProperty.catIdMapping.put(categoryName, categoryId);
						
						subCatObj = new Category();
						
						subCatObj.setCategoryName(category.getPropertyAsString("categoryName"));
						subCatObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
						subCatObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("imageSource"));
						subCatObj.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
						subCatObj.setProductCount(category.getPropertyAsString("productCount"));
					

						subCatObj.setMinQuantity(Integer.parseInt(category
								.getPropertyAsString("minQuantity")));
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
			    	}
					// a partly filled or null entry is added when parsing fails
					listTemp.add(subCatObj);
					subCatObj=null;
				}
					
			}				
				
			return listTemp;
		} catch (IOException e) {
			 AppProperty.socketException = true;
		   	e.printStackTrace();
		   
		} catch (Exception e) {
			 e.printStackTrace();
		}

		return null;
	}

	public ArrayList<Category> getAllSubCategoriesForInstaPos(int category_id) {
		String NAMESPACE = "http://webservices.digitalcatalog.example/";
		ArrayList<Category> myCatList = new ArrayList<Category>();
		try {
			AppProperty.socketException = false;
			SoapObject SubCategory = null;
			SubCategory = new SoapObject(NAMESPACE, "getSubCategories");
			SubCategory.addProperty("arg0", category_id);
			SubCategory.addProperty("arg1", 1);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(SubCategory);
			HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
					+ "/CatgrySrvcs?wsdl", 180000);
			SoapObject bodyIn= null;
			 String sub_category_xml_data=null;
			
			if(AppProperty.loginStatus.equals("offline")){
			    openDB();
			    sub_category_xml_data=dbHelper.GetSubCategoryData(String.valueOf(category_id));  //getting offline data from the database
			    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				try{
						ByteArrayInputStream bais = new ByteArrayInputStream(sub_category_xml_data.getBytes());
						
						XmlPullParser pullParser = Xml.newPullParser(); 
						pullParser.setInput(bais, "UTF-8");
						envelope.parse(pullParser);
						bodyIn = (SoapObject)envelope.bodyIn;
									
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		    else
		    	{
			    	 ht.call(NAMESPACE+"getSubCategories", envelope,addAuthenticationHeader());
			    	 bodyIn = (SoapObject)envelope.bodyIn;
		    	}
		    		
			//retrieve category list.
			if(bodyIn != null){
				for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
					Object property = bodyIn.getProperty(i);
					Category mCatObj = new Category();
					
					if (property instanceof SoapObject) {
			
						SoapObject category = (SoapObject) property;
						
						// in offline mode category 9999 is added as an empty entry
						if(!AppProperty.loginStatus.equals("offline")
								|| !(category.getPropertyAsString("categoryId")).equals("9999")){
					
							mCatObj.setCategoryName(category.getPropertyAsString("categoryName"));
							mCatObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
							mCatObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("imageSource"));
							mCatObj.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
							mCatObj.setCategoryDescription(category.getPropertyAsString("categoryDescription"));
							mCatObj.setProductCount(category.getPropertyAsString("productCount"));
					
						if(category.hasProperty("minQuantity")){
							mCatObj.setMinQuantity(Integer.parseInt(category.getPropertyAsString("minQuantity")));
						}
						
						else{
							mCatObj.setMinQuantity(0);
						}
						
						String categoryName=category.getPropertyAsString("categoryName");
						int categoryId=Integer.parseInt(category.getPropertyAsString("categoryId"));
						}
					
						myCatList.add(mCatObj);
					}
				}

			}
		

		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		
		return myCatList;
	}

	public String getAllCategoriestoSync() {
	    String NAMESPACE = "http://webservices.digitalcatalog.example/";
	
	    SoapObject Category = null;
  
		String STATUS_OK=null;
		try {
		    AppProperty.socketException = false;
		   
		    Category = new SoapObject(NAMESPACE,"getMainCategories");
		    Category.addProperty("arg0", 1);
		    Category.addProperty("userId", AppProperty.buyerUserID);
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.setOutputSoapObject(Category);

		    HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
		    		+ "/CatgrySrvcs?wsdl", 180000);
		    ht.debug=true;
		    
		    ht.call(NAMESPACE+"getMainCategories", envelope,addAuthenticationHeader());
		    
		    STATUS_OK = ht.responseDump;
		    
		    SoapObject bodyIn = (SoapObject)envelope.bodyIn;
		    
		    AppProperty.mCategoryList.clear();
			//retrieve category list.
			for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
					
					Object property = bodyIn.getProperty(i);
					if (property instanceof SoapObject) {
						SoapObject category = (SoapObject) property;
						
						Category categoryObj = new Category();
						
						categoryObj.setCategoryName(category.getPropertyAsString("categoryName"));
						categoryObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
						
						String imageURL = category.getPropertyAsString("imageSource");
						
						if(imageURL.contains(".")){
							categoryObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + imageURL);
						}
						else{
							categoryObj.setImageURL("");
						}
						categoryObj.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
						categoryObj.setCategoryDescription(category.getPropertyAsString("categoryDescription"));
				
						categoryObj.setProductCount(category.getPropertyAsString("productCount"));
					
						if(category.hasProperty("minQuantity")){
							categoryObj.setMinQuantity(Integer.parseInt(category.getPropertyAsString("minQuantity")));
						}
						
						else{
							categoryObj.setMinQuantity(0);
						}
						String categoryName=category.getPropertyAsString("categoryName");
						int categoryId=Integer.parseInt(category.getPropertyAsString("categoryId"));
						
					    AppProperty.catNameMapping.put(categoryId, categoryName);
						AppProperty.catIdMapping.put(categoryName, categoryId);
							
						AppProperty.mCategoryList.add(categoryObj); 
			
					}
					
				}
			
		} catch (IOException e) {
			 AppProperty.socketException = true;
		   	e.printStackTrace();
		   
		} catch (Exception e) {
			 e.printStackTrace();
		}
		
		return STATUS_OK;
		
	}

    public String getSubCategoriesToSync(int selectedCategoryId) {
        String response = null;
        AppProperty.socketException = false;

        SoapObject request = new SoapObject(NAMESPACE, "getSubCategories");

        request.addProperty("arg0", selectedCategoryId);
        request.addProperty("arg1", 1);
        request.addProperty("userId", AppProperty.buyerUserID);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/CatgrySrvcs?wsdl", 180000);

        try {
            httpTransport.debug = true;
            httpTransport.call(NAMESPACE + "getSubCategories", envelope, addAuthenticationHeader());
            response = httpTransport.responseDump;

            SoapObject soapResult = null;
            soapResult = (SoapObject) envelope.bodyIn;

            if (soapResult != null) {
                for (int i = 0; i < soapResult.getPropertyCount(); i++) {

                    Object soapCategory = soapResult.getProperty(i);

                    if (soapCategory instanceof SoapObject) {
                        SoapObject category = (SoapObject) soapCategory;

                        // skip category 9999 while offline
                        if ((AppProperty.loginStatus.equals("offline") && category.getPropertyAsString("categoryId").equals("9999") ) ||
                                (AppProperty.loginStatus.equals("offline") && category.getPropertyAsString("categoryId").equals("9999"))) {
                            continue;
                        } else {

                            int categoryId = Integer.parseInt(category.getPropertyAsString("categoryId"));
                            String categoryName = category.getPropertyAsString("categoryName");
                            AppProperty.catNameMapping.put(categoryId, categoryName);
                            AppProperty.catIdMapping.put(categoryName, categoryId);

                            Category dcCategory = new Category();
                            dcCategory.setCategoryName(category.getPropertyAsString("categoryName"));
                            dcCategory.setCategoryDescription(category.getPropertyAsString("categoryDescription"));
                            dcCategory.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
                            if (category.hasProperty("imageSource")) {
                                dcCategory.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("imageSource"));
                            } else {
                                dcCategory.setImageURL("");
                            }
                            dcCategory.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
                            dcCategory.setProductCount(category.getPropertyAsString("productCount"));
                            dcCategory.setMinQuantity(Integer.parseInt(category.getPropertyAsString("minQuantity")));

                            AppProperty.catNameMapping.put(categoryId, categoryName);
                            AppProperty.catIdMapping.put(categoryName, categoryId);
                        }
                    }
                }

            }
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public String getAllProductstoSync(int selectedCategoryId) {
        Constants.productsnew.clear();
        Constants.all_productsnew.clear();
        Constants.productsToDisplay.clear();
        AppProperty.sellersForProduct.clear();
        Constants.searchProductsCategoryList.clear();
        AppProperty.showPriceColumn = false;
        AppProperty.showStockColumn = false;
        AppProperty.showImageColumn = false;
        AppProperty.showColorColumn = false;
        AppProperty.showUnitColumn = false;
        AppProperty.showSizeColumn = false;
        AppProperty.showItemcodeColumn = false;
        if(MainActivity.fragment_home != null)
            MainActivity.fragment_home.isSubCat = false;

        String response = null;

        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "getProductsWithInfo");

        request.addProperty("arg0", 1);
        request.addProperty("arg1", AppProperty.selected_userId);
        request.addProperty("arg2", selectedCategoryId);
        request.addProperty("arg3", AppProperty.loginPrivacy);
        request.addProperty("arg4", AppProperty.buyerLevel);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl", 180000);

        try {
            httpTransport.debug = true;
            httpTransport.call(NAMESPACE + "getProductsWithInfo", envelope, addAuthenticationHeader());
            response = httpTransport.responseDump;

            SoapObject soapResult = null;
            soapResult = (SoapObject) envelope.bodyIn;

            if (selectedCategoryId != 9999)
                addProductData(soapResult, selectedCategoryId);

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public void getAllPromoCodes() {
        AppProperty.socketException = false;

        SoapObject request = new SoapObject(NAMESPACE, "getAllActivePromoCodes");

        request.addProperty("arg0", 1);
        request.addProperty("userId", AppProperty.buyerUserID);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PromoSrvcs?wsdl");

        try {
            httpTransport.call(NAMESPACE + "getAllActivePromoCodes", envelope, addAuthenticationHeader());

            SoapObject soapResult = null;
            soapResult = (SoapObject) envelope.bodyIn;

            AppProperty.promos.clear();

            if (soapResult != null) {
                for (int i = 0; i < soapResult.getPropertyCount(); i++) {
                    Object soapPromo = soapResult.getProperty(i);

                    Promo promo = new Promo();
                    if (soapPromo instanceof SoapObject) {
                        SoapObject category = (SoapObject) soapPromo;

                        try {
                            if (category.getProperty("name").toString().contains("anyType")) {
                                promo.setName(category.getPropertyAsString(""));
                            } else {
                                promo.setName(category.getPropertyAsString("name"));
                            }
                        } catch (Exception e) {
                            promo.setName("");
                        }

                        try {
                            if (category.getProperty("promoCode").toString().contains("anyType")) {
                                promo.setPromoCode("");
                            } else {
                                promo.setPromoCode(category.getPropertyAsString("promoCode"));
                            }
                        } catch (Exception e) {
                            promo.setPromoCode("");;
                        }

                        try {
                            if (category.getProperty("offerDetails").toString().contains("anyType")) {
                                promo.setOfferDetails(category.getPropertyAsString(""));
                            } else {
                                promo.setOfferDetails(category.getPropertyAsString("offerDetails"));
                            }
                        } catch (Exception e) {
                            promo.setOfferDetails("");
                        }

                        try {
                            promo.setMinOrderValue(category.getPropertyAsString("minOrderValue"));
                        } catch (Exception e) {
                            promo.setMinOrderValue("");
                        }

                        try {
                            promo.setMinQty(category.getPropertyAsString("minQty"));
                        } catch (Exception e) {
                            promo.setMinQty("");
                        }

                        try {
                            if (category.getProperty("validUpto").toString().contains("anyType")) {
                                promo.setValidUpto(category.getPropertyAsString(""));
                            } else {
                                promo.setValidUpto(category.getPropertyAsString("validUpto"));
                            }
                        } catch (Exception e) {
                            promo.setValidUpto("");
                        }

                        try {
                            if (category.getProperty("tnc").toString().contains("anyType")) {
                                promo.setTnc(category.getPropertyAsString(""));
                            } else {
                                promo.setTnc(category.getPropertyAsString("tnc"));
                            }
                        } catch (Exception e) {
                            promo.setTnc("");
                        }

                        try {
                            if (category.getProperty("promoType").toString().contains("anyType")) {
                                promo.setPromoType(category.getPropertyAsString(""));
                            } else {
                                promo.setPromoType(category.getPropertyAsString("promoType"));
                            }
                        } catch (Exception e) {
                            promo.setPromoType("");
                        }

                        try {
                            promo.setShowOnApp(category.getPropertyAsString("showOnApp").equalsIgnoreCase("true"));
                        } catch (Exception e) {
                            promo.setShowOnApp(true);
                        }

                        try {
                            promo.setDisplayOnSlider(category.getPropertyAsString("displayOnSlider").equalsIgnoreCase("true"));
                        } catch (Exception e) {
                            promo.setDisplayOnSlider(true);
                        }

                        promo.setImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("image"));

                        if (promo.isDisplayOnSlider() && promo.isShowOnApp()) {
                            AppProperty.promos.add(promo);
                        }
                    }
                }

                try {
                    openDB();
                    dbHelper.addPromoOnlineData(new Gson().toJson(AppProperty.promos));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAllPromoCodesForUser() {
        if (AppProperty.promosForUser.size() > 0) {
            return;
        }
        try {
            SoapObject soapReturn = null;
            final String SOAP_ACTION = NAMESPACE + "getAllPromoCodesForUser";
            final String METHOD_NAME = "getAllPromoCodesForUser";

            SoapObject request = null;
            AppProperty.socketException = false;
            request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("arg0", AppProperty.buyerUserID);

            //  Now use the request to create the Envelope
            //  Note the version!
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            //  Now add the request object you created above to the envelope's body
            envelope.setOutputSoapObject(request);


            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PromoSrvcs?wsdl");
            androidHttpTransport.debug = true;

            if (!AppProperty.loginStatus.equals("offline")) {
                androidHttpTransport.call(SOAP_ACTION, envelope, addAuthenticationHeader());
                // cache the raw response for offline use
                PreferenceManager.setPreference(UILApplication.getAppContext(), "offline_promo", androidHttpTransport.responseDump);
                soapReturn = (SoapObject) envelope.bodyIn;
            } else {
                String outletDetailsText = PreferenceManager.getPreference(UILApplication.getAppContext(), "offline_promo");
                XmlPullParser parser = null;
                try {
                    ByteArrayInputStream finalOutletDetailText = new ByteArrayInputStream(outletDetailsText.getBytes());
                    parser = Xml.newPullParser();
                    parser.setInput(finalOutletDetailText, "UTF-8");
                    envelope.parse(parser);
                    soapReturn = (SoapObject) envelope.bodyIn;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //add promo codes to list
            AppProperty.promosForUser.clear();

            if (soapReturn == null) {
                return;
            }

            // an exception on any entry ends the processing of the remaining ones
            for (int count = 0; count < soapReturn.getPropertyCount(); count++) {
                Object soapPrimitive = soapReturn.getProperty(count);

                Promo promo = new Promo();
                if (soapPrimitive instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) soapPrimitive;
                    try {
                        promo.setName(soapObject.getPropertyAsString("name"));
                    } catch (Exception e) {
                        promo.setName("");
                    }
                    try {
                        promo.setPromoCode(soapObject.getPropertyAsString("promoCode"));
                    } catch (Exception e) {
                        promo.setPromoCode("");
                    }
                    try {
                        promo.setDiscountType(soapObject.getPropertyAsString("discountType"));
                    } catch (Exception e) {
                        promo.setDiscountType("");
                    }
                    try {
                        promo.setDiscountValue(soapObject.getPropertyAsString("discountValue"));
                    } catch (Exception e) {
                        promo.setDiscountValue("");
                    }
                    try {
                        promo.setOfferDetails(soapObject.getPropertyAsString("offerDetails"));
                    } catch (Exception e) {
                        promo.setOfferDetails("");
                    }
                    try {
                        if (soapObject.getProperty("promoType").toString().contains("anyType"))
                            promo.setPromoType(soapObject.getPropertyAsString(""));
                        else
                            promo.setPromoType(soapObject.getPropertyAsString("promoType"));
                    } catch (Exception e) {
                        promo.setPromoType("");
                    }
                    try {
                        promo.setShowOnApp(soapObject.getPropertyAsString("showOnApp").equalsIgnoreCase("true"));
                    } catch (Exception e) {
                        promo.setShowOnApp(true);
                    }
                    try {
                        promo.setDisplayOnSlider(soapObject.getPropertyAsString("displayOnSlider").equalsIgnoreCase("true"));
                    } catch (Exception e) {
                        promo.setDisplayOnSlider(true);
                    }
                    promo.setImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + soapObject.getPropertyAsString("image"));
                    if (promo.isShowOnApp() && promo.getPromoCode() != null && !promo.getPromoCode().isEmpty() && !promo.getPromoCode().equalsIgnoreCase("anyType{}") && !promo.getPromoType().equalsIgnoreCase("Banner"))
                        AppProperty.promosForUser.add(promo);
                }
            }
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Loads the customer list, either from the server or from the cached file,
     * and fills the customer lists held in AppProperty.
     */
    public void getAllCustomers() {
        AppProperty.socketException = false;
        AppProperty.custContact.clear();
        AppProperty.userRolesForFilter.clear();
        AppProperty.userRolesForFilter.add("Select Role");
        AppProperty.custName.clear();
        AppProperty.custVatTin.clear();
        AppProperty.custCompanyName.clear();
        AppProperty.custEmail.clear();
        AppProperty.custUserId.clear();
        AppProperty.custUserRole.clear();
        AppProperty.custUserCategory.clear();
        AppProperty.custUserStatus.clear();
        AppProperty.custUserCity.clear();
        AppProperty.custDiscount.clear();
        AppProperty.custUserState.clear();
        AppProperty.custUserCountry.clear();
        AppProperty.custUserAddress.clear();
        AppProperty.custUserLandmark.clear();
        AppProperty.custPAN.clear();
        AppProperty.custRefMobile.clear();
        AppProperty.custGST.clear();
        AppProperty.customers.clear();
        UILApplication.clearCustomerMap();
        SoapSerializationEnvelope envelope = null;
        SoapObject request = null;
        String FileUri = "/UserSrvcs?wsdl";
        String SOAP_ACTION="getClientsForSalesPerson";
        request = new SoapObject(NAMESPACE, "getClientsForSalesPerson");
        if (UILApplication.getAppFeatures().isLoad_all_customer()) {
            SOAP_ACTION = "getClientsForMerchant";
            request = new SoapObject(NAMESPACE, "getClientsForMerchant");
            request.addProperty("arg0", 1);
            FileUri = "/UserSrvcs?wsdl";
        } else {
            request = new SoapObject(NAMESPACE, "getClientsForSalesPerson");
            request.addProperty("arg0", 1);
            FileUri = "/SalesPersonSrvcs?wsdl";
            request.addProperty("arg1", Integer.valueOf(AppProperty.buyerUserID));
        }
        envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        String hostUrl = ClientConfig.APP_HOSTNAME;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(hostUrl+ClientConfig.merchantPath+FileUri, 180000);
        try {
            openDB();

            SoapObject response;
            if (!AppProperty.loginStatus.equals("offline") && Util.readFromFile("customerlist.txt").trim().isEmpty()) {
                androidHttpTransport.call(NAMESPACE + SOAP_ACTION, envelope, addAuthenticationHeader());
                response = (SoapObject) envelope.bodyIn;
            } else {
                // Uses the cached customer list
                String string = Util.readFromFile("customerlist.txt");
                envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                try {
                    InputStream is = new ByteArrayInputStream(string.getBytes());
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(is, "UTF-8");
                    envelope.parse(parser);
                    response = (SoapObject) envelope.bodyIn;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    response = null;
                }
            }
            SoapObject custSoap;
            ArrayList<Customer> custList = new ArrayList<>();
            Customer customer = new Customer();
            if (response == null)
                return;

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object obj = response.getProperty(i);
                if (obj instanceof SoapObject) {
                    custSoap = (SoapObject) obj;
                    customer = new Customer();
                    try {
                        if (custSoap.getProperty("city").toString().contains("anyType")) {
                            AppProperty.custUserCity.add("");
                            customer.setCustUserCity("");
                        } else {
                            AppProperty.custUserCity.add(custSoap.getProperty("city").toString());
                            customer.setCustUserCity(custSoap.getProperty("city").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custUserCity.add("");
                        customer.setCustUserCity("");
                    }
                    try {
                        if (custSoap.getProperty("quoteCount").toString().contains("anyType")) {
                            customer.setQuoteCount(0);
                        } else {
                            customer.setQuoteCount(Integer.parseInt(custSoap.getProperty("quoteCount").toString()));
                        }
                    } catch (Exception e) {
                        customer.setQuoteCount(0);
                    }

                    try {
                        if (custSoap.getProperty("state").toString().contains("anyType")) {
                            AppProperty.custUserState.add("");
                            customer.setCustUserState("");
                        } else {
                            AppProperty.custUserState.add(custSoap.getProperty("state").toString());
                            customer.setCustUserState(custSoap.getProperty("state").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custUserState.add("");
                        customer.setCustUserState("");
                    }
                    try {
                        if (custSoap.getProperty("country").toString().contains("anyType")) {
                            AppProperty.custUserCountry.add("");
                            customer.setCustUserCountry("");
                        } else {
                            AppProperty.custUserCountry.add(custSoap.getProperty("country").toString());
                            customer.setCustUserCountry(custSoap.getProperty("country").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custUserCountry.add("");
                        customer.setCustUserCountry("");
                    }
                    try {
                        if (custSoap.getProperty("address").toString().contains("anyType")) {
                            AppProperty.custUserAddress.add("");
                            customer.setCustUserAddress("");
                        } else {
                            AppProperty.custUserAddress.add(custSoap.getProperty("address").toString());
                            customer.setCustUserAddress(custSoap.getProperty("address").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custUserAddress.add("");
                        customer.setCustUserAddress("");
                    }
                    try {
                        if (custSoap.getProperty("landmark").toString().contains("anyType")) {
                            AppProperty.custUserLandmark.add("");
                            customer.setCustLandmark("");
                        } else {
                            AppProperty.custUserLandmark.add(custSoap.getProperty("landmark").toString());
                            customer.setCustLandmark(custSoap.getProperty("landmark").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custUserLandmark.add("");
                        customer.setCustLandmark("");
                    }
                    try {
                        if (custSoap.getProperty("companyName").toString().contains("anyType")) {
                            AppProperty.custCompanyName.add("");
                            customer.setCustCompanyName("");
                        } else {
                            AppProperty.custCompanyName.add(custSoap.getProperty("companyName").toString());
                            customer.setCustCompanyName(custSoap.getProperty("companyName").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custCompanyName.add("");
                        customer.setCustCompanyName("");
                    }

                    try {
                        if (custSoap.getProperty("contactNumber").toString().contains("anyType")) {
                            AppProperty.custContact.add("");
                            customer.setCustContact("");
                        } else {
                            AppProperty.custContact.add(custSoap.getProperty("contactNumber").toString());
                            customer.setCustContact(custSoap.getProperty("contactNumber").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custContact.add("");
                        customer.setCustContact("");
                    }
                    try {
                        if (custSoap.getProperty("landline").toString().contains("anyType")) {
                            AppProperty.custLandline.add("");
                            customer.setLandLIne("");
                        } else {
                            AppProperty.custLandline.add(custSoap.getProperty("landline").toString());
                            customer.setLandLIne(custSoap.getProperty("landline").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custLandline.add("");
                        customer.setLandLIne("");
                    }

                    try {
                        if (custSoap.getProperty("preferredTransport").toString().contains("anyType")) {
                            AppProperty.custTransport.add("");
                            customer.setPreferedTransport("");
                        } else {
                            AppProperty.custTransport.add(custSoap.getProperty("preferredTransport").toString());
                            customer.setPreferedTransport(custSoap.getProperty("preferredTransport").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custTransport.add("");
                        customer.setPreferedTransport("");
                    }

                    try {
                        if (custSoap.getProperty(UILApplication.getAppContext().getString(R.string.quotation_validity)).toString().contains("anyType")) {
                            AppProperty.custQuotationValidity.add("");
                            customer.setQuotationValidity("");
                        } else {
                            AppProperty.custQuotationValidity.add(custSoap.getProperty(UILApplication.getAppContext().getString(R.string.quotation_validity)).toString());
                            customer.setQuotationValidity(custSoap.getProperty(UILApplication.getAppContext().getString(R.string.quotation_validity)).toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custQuotationValidity.add("");
                        customer.setQuotationValidity("");
                    }
                    try {
                        if (custSoap.getProperty("referralNumber").toString().contains("anyType")) {
                            AppProperty.custRefMobile.add("");
                            customer.setCustRefMobile("");
                        } else {
                            AppProperty.custRefMobile.add(custSoap.getProperty("referralNumber").toString());
                            customer.setCustRefMobile(custSoap.getProperty("referralNumber").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custRefMobile.add("");
                        customer.setCustRefMobile("");
                    }
                    try {
                        if (custSoap.getProperty("panno").toString().contains("anyType")) {
                            AppProperty.custPAN.add("");
                            customer.setCustPANNo("");
                        } else {
                            AppProperty.custPAN.add(custSoap.getProperty("panno").toString());
                            customer.setCustPANNo(custSoap.getProperty("panno").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custPAN.add("");
                        customer.setCustPANNo("");
                    }
                    try {
                        if (custSoap.getProperty("vattin").toString().contains("anyType")) {
                            AppProperty.custVatTin.add("");
                            customer.setCustVatTin("");
                        } else {
                            AppProperty.custVatTin.add(custSoap.getProperty("vattin").toString());
                            customer.setCustVatTin(custSoap.getProperty("vattin").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custVatTin.add("");
                        customer.setCustVatTin("");
                    }
                    try {
                            if (custSoap.getProperty("displayName").toString().contains("anyType")) {
                                AppProperty.custName.add("");
                                customer.setCustName("");
                            } else {
                                AppProperty.custName.add(custSoap.getProperty("displayName").toString());
                                customer.setCustName(custSoap.getProperty("displayName").toString());
                            }
                    } catch (Exception e) {
                        AppProperty.custName.add("");
                        customer.setCustName("");
                    }
                    try {
                            if (custSoap.getProperty("GSTNo").toString().contains("anyType")) {
                                AppProperty.custGST.add("");
                                customer.setGSTNo("");
                            } else {
                                AppProperty.custGST.add(custSoap.getProperty("GSTNo").toString());
                                customer.setGSTNo(custSoap.getProperty("GSTNo").toString());
                            }
                    } catch (Exception e) {
                        AppProperty.custGST.add("");
                        customer.setGSTNo("");
                    }
                    try {
                        if (custSoap.getProperty("emailId").toString().contains("anyType")) {
                            AppProperty.custEmail.add("");
                            customer.setCustEmail("");
                        } else {
                            AppProperty.custEmail.add(custSoap.getProperty("emailId").toString());
                            customer.setCustEmail(custSoap.getProperty("emailId").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custEmail.add("");
                        customer.setCustEmail("");
                    }
                    try {
                        if (custSoap.getProperty("loginId").toString().contains("anyType")) {
                            AppProperty.custLoginId.add("");
                            customer.setCustLoginID("");
                        } else {
                            AppProperty.custLoginId.add(custSoap.getProperty("loginId").toString());
                            customer.setCustLoginID(custSoap.getProperty("loginId").toString());
                        }
                    } catch (Exception e) {
                        AppProperty.custLoginId.add("");
                        customer.setCustLoginID("");
                    }
                    AppProperty.custUserId.add(custSoap.getProperty("userId").toString());
                    customer.setCustUserId(custSoap.getProperty("userId").toString());

                    AppProperty.custUserRole.add(custSoap.getProperty("userRole").toString());
                    customer.setCustUserRole(custSoap.getProperty("userRole").toString());

                    try {
                        AppProperty.custUserCategory.add(custSoap.getProperty("userCategory").toString());
                        customer.setCustUserCategory(custSoap.getProperty("userCategory").toString());

                    } catch (Exception e) {
                        AppProperty.custUserCategory.add("Non-Exclusive");
                        customer.setCustUserCategory("Non-Exclusive");
                    }

                    try {
                        AppProperty.custUserStatus.add(custSoap.getProperty("userStatus").toString());
                        customer.setCustUserStatus(custSoap.getProperty("userStatus").toString());
                    } catch (Exception e) {
                        AppProperty.custUserStatus.add("Inactive");
                        customer.setCustUserStatus("Inactive");
                    }

                    // Discount shown in the customer list
                    try {
                        String discount = custSoap.getProperty("discount").toString();
                        AppProperty.custDiscount.add(discount);
                        customer.setCustDiscount(discount);
                    } catch (Exception e) {
                        AppProperty.custDiscount.add("0");
                        customer.setCustDiscount("0");
                    }

                    // Adds customer user roles to the list used for filtering
                    if (!AppProperty.userRolesForFilter.contains(customer.getCustUserRole())) {
                        if (customer.getCustUserRole().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.retailer)) || customer.getCustUserRole().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.branch)))
                            AppProperty.userRolesForFilter.add(custSoap.getProperty("userRole").toString());
                    }

                    UILApplication.addCustomersToMap(customer);
                    // "Admin" is the merchant and is not shown in the customers list
                    if (!customer.getCustUserRole().equalsIgnoreCase("Admin")) {
                        custList.add(customer);
                        if (UILApplication.getAppFeatures().isShow_distributor_orders())
                            if (customer.getCustUserRole().equalsIgnoreCase("Branch"))
                                AppProperty.customers.put(Integer.parseInt(customer.getCustUserId()), customer);

                    }
                }
                UILApplication.setCustomers(custList);
            }

        } catch (IOException e) {
            AppProperty.socketException = true;

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAllCustomerstoSync() {
        String NAMESPACE = "http://webservices.digitalcatalog.example/";
        AppProperty.socketException = false;

        String methodName = "getClientsForSalesPerson";
        SoapObject request = new SoapObject(NAMESPACE, "getClientsForSalesPerson");

        int userType = 1;
        String wsdl = "/SalesPersonSrvcs?wsdl";

        if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.load_all_customer))) {
            methodName = "getClientsForMerchant";
            request = new SoapObject(NAMESPACE, "getClientsForMerchant");
            request.addProperty("arg0", userType);
            wsdl = "/UserSrvcs?wsdl";
        } else {
            request.addProperty("arg0", userType);
            request.addProperty("arg1", AppProperty.buyerUserID);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + wsdl, 180000);
        SoapObject response = null;
        String str = null;

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + methodName,
                    envelope, addAuthenticationHeader());
            str = androidHttpTransport.responseDump;
            response = (SoapObject) envelope.bodyIn;
        } catch(IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
            return str;

        } catch (Exception ex) {
            ex.printStackTrace();
            return str;
        }

        return str;
    }

    public void getAllSellers() {
        String NAMESPACE = "http://webservices.digitalcatalog.example/";
        AppProperty.socketException = false;
        AppProperty.sellers.clear();

        AppProperty.sellersList.clear();
        try {
            String methodName = "getAllActiveSellers";
            SoapObject request = new SoapObject(NAMESPACE, methodName);

            int userType = 1;
            String wsdl = "/UserSrvcs?wsdl";

            request.addProperty("arg0", userType);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + wsdl, 180000);

            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object obj = response.getProperty(i);

                Customer customer = new Customer();
                if (obj instanceof SoapObject) {
                    SoapObject objuser = (SoapObject) obj;
                    for (int p = 0; p < objuser.getPropertyCount(); p++) {
                        PropertyInfo userProps = new PropertyInfo();
                        objuser.getPropertyInfo(p, userProps);
                        if(userProps.getValue().toString().contains("anyType"))
                            userProps.setValue("");
                        switch (userProps.getName()) {

                            case "city":
                                customer.setCustUserCity(userProps.getValue().toString());
                                break;
                            case "state":
                                customer.setCustUserState(userProps.getValue().toString());
                                break;
                            case "country":
                                customer.setCustUserCountry(userProps.getValue().toString());
                                break;
                            case "vattin":
                                customer.setCustVatTin(userProps.getValue().toString());
                                break;
                            case "address":
                                customer.setCustUserAddress(userProps.getValue().toString());
                                break;
                            case "landline":
                                customer.setLandLIne(userProps.getValue().toString());
                                break;
                            case "preferredTransport":
                                customer.setPreferedTransport(userProps.getValue().toString());
                                break;
                            case "quotationValidity":
                                customer.setQuotationValidity(userProps.getValue().toString());
                                break;
                            case "levels":
                                customer.setCustLevels(userProps.getValue().toString());
                                break;
                            case "offlineMode":
                                customer.setCustOfflineMode(userProps.getValue().toString());
                                break;
                            case "priceType":
                                customer.setCustPriceType(userProps.getValue().toString());
                                break;
                            case "quickPick":
                                customer.setCustQuickPick(userProps.getValue().toString());
                                break;
                            case "screenShot":
                                customer.setCustScreenShot(userProps.getValue().toString());
                                break;
                            case "stockVisibility":
                                customer.setCustShowStock(userProps.getValue().toString());
                                break;
                            case "sendWhatsApp":
                                customer.setCustSendWhatsApp(userProps.getValue().toString());
                                break;
                            case "sendEMail":
                                customer.setCustSendEmail(userProps.getValue().toString());
                                break;
                            case "companyName":
                                customer.setCustCompanyName(userProps.getValue().toString());
                                break;
                            case "contactNumber":
                                customer.setCustContact(userProps.getValue().toString());
                                break;
                            case "referralNumber":
                                customer.setCustRefMobile(userProps.getValue().toString());
                                break;
                            case "panno":
                                customer.setCustPANNo(userProps.getValue().toString());
                                break;
                            case "displayName":
                                customer.setCustName(userProps.getValue().toString());
                                break;
                            case "emailId":
                                customer.setCustEmail(userProps.getValue().toString());
                                break;
                            case "loginId":
                                customer.setCustLoginID(userProps.getValue().toString());
                                break;
                            case "userId":
                                customer.setCustUserId(userProps.getValue().toString());
                                break;
                            case "selfRegistration":
                                customer.setCustSelfReg(userProps.getValue().toString());
                                break;
                            case "userRole":
                                customer.setCustUserRole(userProps.getValue().toString());
                                break;
                            case "priceVisibility":
                                customer.setCustUserPrice(userProps.getValue().toString());
                                break;
                            case "userCategory":
                                customer.setCustUserCategory(userProps.getValue().toString());
                                break;
                            case "userStatus":
                                customer.setCustUserStatus(userProps.getValue().toString());
                                break;
                            case "landmark":
                                customer.setCustLandmark(userProps.getValue().toString());
                                break;
                            case "GSTNo":
                                customer.setGSTNo(userProps.getValue().toString());
                                break;
                            case "profilePicUrl":
                                customer.setImageUrl(ClientConfig.FILES_HOSTNAME+ClientConfig.merchantPath+"/"+objuser.getPropertyAsString("profilePicUrl"));
                                break;
                            case "lastLogin":
                                String cDate=userProps.getValue().toString();
                                int index = cDate.lastIndexOf(":");
                                if (index >= 0)
                                    cDate = cDate.substring(0,index);
                                customer.setCustLastLogin(cDate);
                                break;
                            case "allowedDepartments":
                                customer.setCustAllowedDepts(userProps.getValue().toString());
                                break;
                            case "selectedDepartments":
                                customer.setCustSelectedDepts(userProps.getValue().toString());
                                break;

                            case "enquiryForm":
                                customer.setCustEnquiryForm(userProps.getValue().toString());
                                break;
                            case "instaCart":
                                customer.setCustInstaCart(userProps.getValue().toString());
                                break;
                            case "appointmentBooking":
                                customer.setCustAppointmentBooking(userProps.getValue().toString());
                                break;
                            case "salesPersonId":
                                customer.setCustSalesPersonId(Integer.parseInt(userProps.getValue().toString()));
                                break;
                            case "latitude":
                                try {
                                    if (!userProps.getValue().toString().isEmpty() && !userProps.getValue().toString().contains("anyType")) {
                                        customer.setLatitude(Double.parseDouble(userProps.getValue().toString()));
                                    } else
                                        customer.setLatitude(0.0);
                                } catch (NumberFormatException e) {
                                    customer.setLatitude(0.0);
                                    e.printStackTrace();
                                }
                                break;
                            case "longitude":
                                try {
                                    if (!userProps.getValue().toString().isEmpty() && !userProps.getValue().toString().contains("anyType")) {
                                        customer.setLongitude(Double.parseDouble(userProps.getValue().toString()));
                                    } else
                                        customer.setLongitude(0.0);
                                } catch (NumberFormatException e) {
                                    customer.setLongitude(0.0);
                                    e.printStackTrace();
                                }
                                break;
                        }


                    }
                    AppProperty.sellers.put(Integer.parseInt(customer.getCustUserId()), customer);
                    AppProperty.sellersList.add(customer);
                }

            }

            try {
                openDB();
                dbHelper.addSellersOnlineData(new Gson().toJson(AppProperty.sellersList));
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int createCustomerRequest() {
        String NAMESPACE = "http://webservices.digitalcatalog.example/";
        AppProperty.socketException = false;
        int result = -1;

        String methodName = "addNewUser";

        SoapObject userSoapObject = new SoapObject(NAMESPACE, "addNewUser");

        SoapObject payloadSoapObject = new SoapObject(null, "arg0");

        payloadSoapObject.addProperty("address", CustomerDetails.etAddress.getText().toString().trim());
        payloadSoapObject.addProperty("city", CustomerDetails.etcity.getText().toString().trim());
        payloadSoapObject.addProperty("state", Util.capitalize(CustomerDetails.etState.getText().toString().trim()));
        payloadSoapObject.addProperty("multiPriceType", CustomerDetails.etState.getText().toString().trim());
        payloadSoapObject.addProperty("country", CustomerDetails.etCountry.getText().toString().trim());
        payloadSoapObject.addProperty("vattin", CustomerDetails.etTin.getText().toString().trim());
        payloadSoapObject.addProperty("panno", CustomerDetails.etPAN.getText().toString().trim());
        payloadSoapObject.addProperty("companyName", CustomerDetails.etcmpname.getText().toString().trim());

        if ((CustomerDetails.etContactNumber.getText().toString().trim().isEmpty()) || (CustomerDetails.etContactNumber.getText().toString().trim().equalsIgnoreCase("N/A")))
            payloadSoapObject.addProperty("contactNumber", CustomerDetails.etmobile.getText().toString().trim());
        else
            payloadSoapObject.addProperty("contactNumber", CustomerDetails.etContactNumber.getText().toString().trim());
        payloadSoapObject.addProperty("referralNumber", CustomerDetails.etmobileref.getText().toString().trim());
        payloadSoapObject.addProperty("displayName", CustomerDetails.etname.getText().toString().trim());
        payloadSoapObject.addProperty("emailId", CustomerDetails.etmailID.getText().toString().trim());
        payloadSoapObject.addProperty("loginId", CustomerDetails.etmobile.getText().toString().trim());
        payloadSoapObject.addProperty("merchantTagging", 1);
        payloadSoapObject.addProperty("password", CustomerDetails.etpassword.getText().toString().trim());
        payloadSoapObject.addProperty("landmark", CustomerDetails.etlandmark.getText().toString().trim());
        payloadSoapObject.addProperty("userRole",CustomerDetails.mUserRole);
        // Price type is sent for one merchant only
        if(ClientConfig.merchantPath.equalsIgnoreCase("EYEWEARINDIA") && CustomerDetails.mPriceType != 0)
            payloadSoapObject.addProperty("priceType", CustomerDetails.mPriceType);

        payloadSoapObject.addProperty("userCategory", "Non-Exclusive");

        payloadSoapObject.addProperty("userStatus", "Inactive");
        payloadSoapObject.addProperty("selfRegistration", true);
        payloadSoapObject.addProperty("sendEMail", true);
        payloadSoapObject.addProperty("sendWhatsApp", true);
        payloadSoapObject.addProperty("GCMKey", AppProperty.gcmkey);
        payloadSoapObject.addProperty("platformType", "Android");

        payloadSoapObject.addProperty("courierId", AppProperty.buyerCourierId);

        payloadSoapObject.addProperty("landline", CustomerDetails.etLandline.getText().toString().trim());

        payloadSoapObject.addProperty("preferredTransport", CustomerDetails.etPreferedTransport.getText().toString().trim());
        try {
            payloadSoapObject.addProperty("pincode", !CustomerDetails.etpincode.getText().toString().trim().isEmpty() ? Integer.parseInt(CustomerDetails.etpincode.getText().toString().trim()) : 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        long mAadharNo = 0;
        try {
            mAadharNo = !CustomerDetails.etAadhar.getText().toString().trim().isEmpty() ? Long.parseLong(CustomerDetails.etAadhar.getText().toString().trim()) : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        payloadSoapObject.addProperty("aadharCardNo", mAadharNo);
        payloadSoapObject.addProperty("GSTNo", CustomerDetails.etGst.getText().toString().trim());
        payloadSoapObject.addProperty("imei", AppProperty.mUserImei);

        if (ClientConfig.isDepartmentUserSpecific && AppProperty.departments.size() > 0) {
            if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_user_department_selection))) {
                String departmentSelection = "";
                for (int selectedDept : CustomerDetails.selectedDepartments) {
                    if (departmentSelection.equals("")) {
                        departmentSelection = departmentSelection + selectedDept;
                    } else {
                        departmentSelection = departmentSelection + "," + selectedDept;
                    }
                }
                if (departmentSelection.equals("")) {
                    departmentSelection = "0";
                }
                payloadSoapObject.addProperty("allowedDepartments", departmentSelection);
                payloadSoapObject.addProperty("selectedDepartments", departmentSelection);
            } else {
                //update all the department
                payloadSoapObject.addProperty("allowedDepartments", "0");
                payloadSoapObject.addProperty("selectedDepartments", "0");
            }
        } else {
            payloadSoapObject.addProperty("allowedDepartments", "0");
            payloadSoapObject.addProperty("selectedDepartments", "0");
        }
        userSoapObject.addSoapObject(payloadSoapObject);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(userSoapObject);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);
        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;

            result = Integer.parseInt(response.getProperty("return").toString());

        }catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
            return result;
        }catch (Exception ex) {
            ex.printStackTrace();
            return result;
        }

        return result;
    }


    public int createCustomerRequestNewUser(String address, String loginId,
                                            String contactNumber, String displayName,
                                            String email, String panno,
                                            String password, String landmark, String referralNo, String city,
                                            String state, String country, String companyName, String aadhar, String gstNo, String whatsApp,
                                            String landline, String preferedTransport, String pinCodeStr, String vatTin, String userRole, String priceType) {
        String NAMESPACE = "http://webservices.digitalcatalog.example/";
        int result = -1;
        AppProperty.socketException = false;

        String methodName = "addNewUser";
        SoapObject userSoapObject = new SoapObject(NAMESPACE, "addNewUser");

        SoapObject payloadSoapObject = new SoapObject(null, "arg0");

        payloadSoapObject.addProperty("address", address);
        payloadSoapObject.addProperty("city", city);
        payloadSoapObject.addProperty("state", Util.capitalize(state));
        payloadSoapObject.addProperty("multiPriceType", state);
        payloadSoapObject.addProperty("country", country);
        payloadSoapObject.addProperty("vattin", vatTin);
        payloadSoapObject.addProperty("panno", panno);
        payloadSoapObject.addProperty("companyName", companyName);
        payloadSoapObject.addProperty("contactNumber", contactNumber);
        payloadSoapObject.addProperty("referralNumber", referralNo);
        payloadSoapObject.addProperty("displayName", displayName);
        payloadSoapObject.addProperty("emailId", email);
        payloadSoapObject.addProperty("loginId", loginId);
        payloadSoapObject.addProperty("merchantTagging", 1);
        payloadSoapObject.addProperty("password", password);
        payloadSoapObject.addProperty("landmark", landmark);

        payloadSoapObject.addProperty("userRole",userRole);
        payloadSoapObject.addProperty("userCategory", "Non-Exclusive");
        if(!UILApplication.getAppFeatures().isSales_executive_adding_customer()){
            payloadSoapObject.addProperty("userStatus", "Inactive");
            payloadSoapObject.addProperty("selfRegistration", true);
        }else {
            payloadSoapObject.addProperty("userStatus", "Active");
            payloadSoapObject.addProperty("selfRegistration", false);
        }

        // Price type is sent for one merchant only
        if(ClientConfig.merchantPath.equalsIgnoreCase("EYEWEARINDIA") && !priceType.isEmpty() && !priceType.equalsIgnoreCase("0"))
            payloadSoapObject.addProperty("priceType", Integer.parseInt(priceType));

        payloadSoapObject.addProperty("sendEMail", true);
        payloadSoapObject.addProperty("sendWhatsApp", true);
        payloadSoapObject.addProperty("GCMKey", AppProperty.gcmkey);
        payloadSoapObject.addProperty("platformType", "Android");

        payloadSoapObject.addProperty("courierId", AppProperty.buyerCourierId);

        payloadSoapObject.addProperty("landline", landline);

        payloadSoapObject.addProperty("preferredTransport", preferedTransport);

        payloadSoapObject.addProperty("salesPersonId", AppProperty.buyerUserID);
        try {
            payloadSoapObject.addProperty("pincode", !pinCodeStr.trim().isEmpty() ? Integer.parseInt(pinCodeStr.trim()) : 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        long mAadharNo = 0;
        try {
            mAadharNo = !aadhar.trim().isEmpty() ? Long.parseLong(aadhar.trim()) : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        payloadSoapObject.addProperty("aadharCardNo", mAadharNo);
        payloadSoapObject.addProperty("GSTNo", gstNo.trim());
        payloadSoapObject.addProperty("imei", AppProperty.mUserImei);
        payloadSoapObject.addProperty("allowedDepartments", "0");
        payloadSoapObject.addProperty("selectedDepartments", "0");

        userSoapObject.addSoapObject(payloadSoapObject);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(userSoapObject);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;

            result = Integer.parseInt(response.getProperty("return").toString());
        } catch(IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
            return result;

        } catch (Exception ex) {
            ex.printStackTrace();
            return result;
        }

        return result;
    }

    public int updateCustomerRequest() {
        String NAMESPACE = "http://webservices.digitalcatalog.example/";
        AppProperty.socketException = false;
        int result = -1;

        String methodName = "modifyUserForClient";

        SoapObject userSoapObject = new SoapObject(NAMESPACE, "modifyUserForClient");

        SoapObject payloadSoapObject = new SoapObject(null, "arg0");
        payloadSoapObject.addProperty("companyName", CustomerDetails.etcmpname.getText().toString().trim());
        if ((CustomerDetails.etContactNumber.getText().toString().trim().isEmpty()) || (CustomerDetails.etContactNumber.getText().toString().trim().equalsIgnoreCase("N/A")))
            payloadSoapObject.addProperty("contactNumber", CustomerDetails.etmobile.getText().toString().trim());
        else
            payloadSoapObject.addProperty("contactNumber", CustomerDetails.etContactNumber.getText().toString().trim());
        payloadSoapObject.addProperty("referralNumber", CustomerDetails.etmobileref.getText().toString().trim());
        payloadSoapObject.addProperty("displayName", CustomerDetails.etname.getText().toString().trim());
        payloadSoapObject.addProperty("emailId", CustomerDetails.etmailID.getText().toString().trim());
        payloadSoapObject.addProperty("loginId", CustomerDetails.etmobile.getText().toString().trim());

        payloadSoapObject.addProperty("address", CustomerDetails.etAddress.getText().toString().trim());
        payloadSoapObject.addProperty("city", CustomerDetails.etcity.getText().toString().trim());
        payloadSoapObject.addProperty("state", Util.capitalize(CustomerDetails.etState.getText().toString().trim()));
        payloadSoapObject.addProperty("multiPriceType", CustomerDetails.etState.getText().toString().trim());
        payloadSoapObject.addProperty("country", CustomerDetails.etCountry.getText().toString().trim());
        payloadSoapObject.addProperty("vattin", CustomerDetails.etTin.getText().toString().trim());
        payloadSoapObject.addProperty("panno", CustomerDetails.etPAN.getText().toString().trim());

        payloadSoapObject.addProperty("landmark", CustomerDetails.etlandmark.getText().toString().trim());
        payloadSoapObject.addProperty("courierId", AppProperty.buyerCourierId);
        payloadSoapObject.addProperty("shippingAddresses", AppProperty.shippingAddress);
        payloadSoapObject.addProperty("billingAddresses", AppProperty.billingAddress);

        payloadSoapObject.addProperty("landline", CustomerDetails.etLandline.getText().toString().trim());

        payloadSoapObject.addProperty("preferredTransport", CustomerDetails.etPreferedTransport.getText().toString().trim());
        try {
            payloadSoapObject.addProperty("pincode", !CustomerDetails.etpincode.getText().toString().trim().isEmpty() ? Integer.parseInt(CustomerDetails.etpincode.getText().toString().trim()) : 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        long mAadharNo = 0;
        try {
            mAadharNo = !CustomerDetails.etAadhar.getText().toString().trim().isEmpty() ? Long.parseLong(CustomerDetails.etAadhar.getText().toString().trim()) : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        payloadSoapObject.addProperty("aadharCardNo", mAadharNo);
        payloadSoapObject.addProperty("GSTNo", CustomerDetails.etGst.getText().toString().trim());
        int nUserId = AppProperty.buyerUserID;
        payloadSoapObject.addProperty("merchantTagging", 1);

        // Check with old password existing password
        if(!CustomerDetails.etpassword.getText().toString().trim().equals(AppProperty.buyertemppassword))
            payloadSoapObject.addProperty("password", CustomerDetails.etpassword.getText().toString().trim());

        payloadSoapObject.addProperty("userId", nUserId);
        payloadSoapObject.addProperty("sendEMail", true);
        payloadSoapObject.addProperty("sendWhatsApp", true);
        userSoapObject.addSoapObject(payloadSoapObject);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(userSoapObject);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);
        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());
            if(envelope.bodyIn instanceof SoapFault) {
                String str = ((SoapFault) envelope.bodyIn).faultstring;
            }else {
                SoapObject response = (SoapObject) envelope.bodyIn;
                boolean boolResult = Boolean.parseBoolean(response.getProperty("return").toString());
                if (boolResult) {
                    result = 1;
                }
            }

        }catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
            return result;
        }catch (Exception ex) {
            ex.printStackTrace();
            return result;
        }

        return result;
    }

    // SOAP calls for user account, messages and app version checks,
    // plus helpers for network state and view fonts.

    public int updateProfileCheckout(String companyNamex, String contactNumberx,
                                     String displayNamex, String emailidx,
                                     String addressx, String cityx, String statex, String countryx,
                                     String pannox, String landmark, String pincodex, String gstx) {
        String NAMESPACE = "http://webservices.shopcatalog.example/";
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
        String NAMESPACE = "http://webservices.shopcatalog.example/";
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
        String NAMESPACE = "http://webservices.shopcatalog.example/";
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
        String NAMESPACE = "http://webservices.shopcatalog.example/";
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
        String NAMESPACE = "http://webservices.shopcatalog.example/";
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
        String NAMESPACE = "http://webservices.shopcatalog.example/";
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

    public void getAllProductsBySearch(String mSearch, String sortType, String searchBy, boolean barcodeWiseSearch) {
        String NAMESPACE = "http://webservices.catalog.example/";
        if (MainActivity.fragment_home != null)
            MainActivity.fragment_home.isSubCat = false;

        if (AppProperty.currentCounter == 0) {
            Constants.searchProductsCategoryList.clear();
            Constants.productsnew.clear();
            Constants.productsToDisplay.clear();
        }

        try {
            if (!AppProperty.loginStatus.equals("offline")) {
                AppProperty.socketException = false;
                String SOAP_ACTION = NAMESPACE;
                if (barcodeWiseSearch) {
                    SOAP_ACTION = SOAP_ACTION + "searchProductByBarcode";
                }else{
                    SOAP_ACTION = SOAP_ACTION + "searchProductBy";
                }
                SoapObject request;

                request = new SoapObject(NAMESPACE, barcodeWiseSearch ? "searchProductByBarcode" : "searchProductBy");


                request.addProperty("arg0", 1);
                request.addProperty("arg1", AppProperty.selected_userId);
                request.addProperty("arg2", AppProperty.loginPrivacy);
                request.addProperty("arg3", sortType);
                request.addProperty("arg4", mSearch);
                if (!ClientConfig.merchantPath.equalsIgnoreCase("RECRON")) {
                    if (UILApplication.getAppFeatures().isCategory_restricted_search()) {
                        if (AppProperty.selCatId > 0)
                            request.addProperty("categoryId", String.valueOf(AppProperty.selCatId));
                    }

                    if (UILApplication.getAppFeatures().isShow_category_tab_on_search())
                    {
                       request.addProperty("categoryId", String.valueOf(AppProperty.selected_category_id_search));
                    }


                }
                if(AppProperty.isQuestionClicked)
                {
                    request.addProperty("categoryId",4);
                }
                // 111 searches by name, 112 by item code
                request.addProperty("arg5", searchBy.equalsIgnoreCase("Name") ? "111" : ((searchBy.equalsIgnoreCase("Item Code") || searchBy.equalsIgnoreCase("Model No")) ? "112" : "111"));
                request.addProperty("arg6", AppProperty.buyerLevel);
                request.addProperty("start", AppProperty.currentCounter);
                request.addProperty("limit", AppProperty.limitForDataSize);

                if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
                    if(AppProperty.filter_sellerId!=0)
                    request.addProperty("sellerId", AppProperty.filter_sellerId);
                }

                SoapObject filterRequest = new SoapObject(null, "filterOptions");
                for (String  obj : AppProperty.mFilterList) {
                    JsonObject filterProperty = new Gson().fromJson(obj, JsonObject.class);
                    String type = filterProperty.get("type").getAsString();
                    if (type.equalsIgnoreCase("generic")) {

                        String requestKey = filterProperty.get("requestKey").getAsString();
                        if (requestKey.equalsIgnoreCase("sizeUnit") || requestKey.equalsIgnoreCase("sizeUnitValue")) {
                            continue;
                        }
                        String value = filterProperty.get("value").getAsString().trim();
                        if (requestKey.equalsIgnoreCase("sizeUnitCombined")) {
                            if(value.startsWith("|"))
                                value= value.replaceFirst("|","");
                            if(value.endsWith("|"))
                                value= value.substring(0,value.length()-1);
                            if(value.equalsIgnoreCase("|"))
                                value ="";
                            if (!value.equalsIgnoreCase("") && value.contains("|")) {
                                try {
                                    String[] arr = value.split("\\|");
                                    filterRequest.addProperty("sizeUnitValue", arr[0]);
                                    filterRequest.addProperty("sizeUnit", arr[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    filterRequest.addProperty("sizeUnit", "");
                                    filterRequest.addProperty("sizeUnitValue", value);
                                }
                            } else {
                                filterRequest.addProperty("sizeUnitValue", value);
                            }
                        } else {
                            filterRequest.addProperty(filterProperty.get("requestKey").getAsString(), value);
                        }
                    } else if (type.equalsIgnoreCase("additionalData")) {
                        String additionalDataAdded = filterRequest.getPropertySafelyAsString("additionalData", "");
                        if (additionalDataAdded.isEmpty()) {
                            filterRequest.addProperty("additionalData", filterProperty.get("value").getAsString());
                        } else {
                            CommonUtils.updateProperty(filterRequest, "additionalData", additionalDataAdded + "," + filterProperty.get("value").getAsString());
                        }

                        if (ClientConfig.merchantPath.equalsIgnoreCase("RECRON")) {
                            if (filterProperty.get("value").getAsString().contains("0k to 5k")) {
                                AppProperty.selected_minPrice = 0;
                                AppProperty.selected_maxPrice = 5000;
                            } else if (filterProperty.get("value").getAsString().contains("5k to 10k")) {
                                AppProperty.selected_minPrice = 5000;
                                AppProperty.selected_maxPrice = 10000;

                            } else if (filterProperty.get("value").getAsString().contains("10k to 15k")) {
                                AppProperty.selected_minPrice = 10000;
                                AppProperty.selected_maxPrice = 15000;

                            } else if (filterProperty.get("value").getAsString().contains("15k to 20k")) {
                                AppProperty.selected_minPrice = 15000;
                                AppProperty.selected_maxPrice = 20000;

                            } else if (filterProperty.get("value").getAsString().contains("20+")) {
                                AppProperty.selected_minPrice = 20000;
                                AppProperty.selected_maxPrice = 50000;

                            } else {
                                AppProperty.selected_minPrice = 0;
                                AppProperty.selected_maxPrice = 50000;
                            }

                        }

                    }
                }
                filterRequest.addProperty("minPrice", AppProperty.selected_minPrice);
                filterRequest.addProperty("maxPrice", AppProperty.selected_maxPrice);

                request.addSoapObject(filterRequest);


                if (PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store") != 0)
                    request.addProperty("arg7", String.valueOf(PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store")));

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
                        + "/SearchSrvcs?wsdl", 180000);

                androidHttpTransport.call(SOAP_ACTION, envelope, addAuthenticationHeader());
                addProductData((SoapObject) envelope.bodyIn, 0);


            } else {
                try {
                    openDB();
                    Constants.productsnew.clear();
                    Constants.all_productsnew.clear();
                    Constants.productsToDisplay.clear();
                    AppProperty.sellersForProduct.clear();
                    Constants.searchProductsCategoryList.clear();
                    AppProperty.showPriceColumn = false;
                    AppProperty.showStockColumn = false;
                    AppProperty.showImageColumn = false;
                    AppProperty.showColorColumn = false;
                    AppProperty.showUnitColumn = false;
                    AppProperty.showSizeColumn = false;
                    AppProperty.showItemcodeColumn = false;

                    List<String> blobstrList = dbHelper.GetProductAllData();
                    // keeps the last parsed response when a cached entry fails to parse
                    SoapObject soapResoponse = null;
                    for (String blobstr : blobstrList) {
                        if (blobstr != null && !blobstr.equals("")) {
                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                            try {
                                ByteArrayInputStream stream = new ByteArrayInputStream(
                                        blobstr.getBytes());
                                XmlPullParser parser = Xml.newPullParser();
                                parser.setInput(stream, "UTF-8");
                                envelope.parse(parser);
                                soapResoponse = (SoapObject) envelope.bodyIn;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            addProductData(soapResoponse, sortType, barcodeWiseSearch, null, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    public ArrayList<Product> getProductsForFilter(String filter) {
        String NAMESPACE = "http://webservices.catalog.example/";
        AppProperty.socketException = false;
        int pincode = 0;
        if(AppProperty.userPincode!=null && !AppProperty.userPincode.trim().isEmpty())
        {
            pincode = Integer.parseInt(AppProperty.userPincode.trim());
        }
        String soapMethodName = AppProperty.getProductsWithData ? (((UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin"))) ? "getAllProductsWithInfo" : "getProductsWithInfo") : "getProducts";

        if (ClientConfig.withPincode) {
            AppProperty.limitForDataSize = 0;
            AppProperty.currentCounter = 0;
            soapMethodName = "getProductsByPincode";
        }
        SoapObject request = new SoapObject(NAMESPACE, soapMethodName);
        if ((UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin"))) {
            request.addProperty("arg0", 1);

            if(AppProperty.isQuestionClicked)
            {
                request.addProperty("arg1", 4);
            }else {
                request.addProperty("arg1", 0);
            }
            request.addProperty("loadAll", true);
        } else {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", AppProperty.buyerUserID);
            if(AppProperty.isQuestionClicked)
            {
                request.addProperty("arg2", 4);
            }else {
                request.addProperty("arg2", 0);
            }
            request.addProperty("arg3", AppProperty.loginPrivacy);
            request.addProperty("arg4", AppProperty.buyerLevel);
        }
        if(AppProperty.isQuestionClicked)
        {
            request.addProperty("categoryId",4);
        }
        SoapObject filterRequest;
        if (ClientConfig.withPincode) {
            request.addProperty("arg5", pincode);
            filterRequest = new SoapObject(null, "arg9");
        } else {
            if (PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store") != 0)
                request.addProperty("arg5", String.valueOf(PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store")));
            filterRequest = new SoapObject(null, "arg8");
        }

        if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            if (AppProperty.filter_sellerId != 0) {
                request.addProperty("sellerId", AppProperty.filter_sellerId);
            }
        }


        AppProperty.mFilterList.add(filter);
        for (String  obj : AppProperty.mFilterList) {
            JsonObject filterProperty = new Gson().fromJson(obj, JsonObject.class);
            String type = filterProperty.get("type").getAsString();
            if (type.equalsIgnoreCase("generic")) {
                String requestKey = filterProperty.get("requestKey").getAsString();
                if (requestKey.equalsIgnoreCase("sizeUnit") || requestKey.equalsIgnoreCase("sizeUnitValue"))
                    continue;
                String value = filterProperty.get("value").getAsString().trim();
                if (requestKey.equalsIgnoreCase("sizeUnitCombined")) {
                    if(value.startsWith("|"))
                        value= value.replaceFirst("|","");
                    if(value.endsWith("|"))
                        value= value.substring(0,value.length()-1);
                    if(value.equalsIgnoreCase("|"))
                        value ="";
                    if (!value.equalsIgnoreCase("") && value.contains("|")) {
                        try {
                            String[] arr = value.split("\\|");
                            filterRequest.addProperty("sizeUnitValue", arr[0]);
                            filterRequest.addProperty("sizeUnit", arr[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            filterRequest.addProperty("sizeUnit", "");
                            filterRequest.addProperty("sizeUnitValue", value);
                        }
                    } else {
                        filterRequest.addProperty("sizeUnitValue", value);
                    }

                } else {
                    filterRequest.addProperty(filterProperty.get("requestKey").getAsString(), value);
                }

            } else if (type.equalsIgnoreCase("additionalData")) {

                String additionalDataAdded = filterRequest.getPropertySafelyAsString("additionalData", "");
                if(additionalDataAdded.isEmpty()){
                    filterRequest.addProperty("additionalData", filterProperty.get("value").getAsString());
                }else {
                    CommonUtils.updateProperty(filterRequest, "additionalData", additionalDataAdded + "," + filterProperty.get("value").getAsString());
                }
                if (ClientConfig.merchantPath.equalsIgnoreCase("RECRON")) {
                    if (filterProperty.get("value").getAsString().contains("0k to 5k")) {
                        AppProperty.selected_minPrice = 0;
                        AppProperty.selected_maxPrice = 5000;
                    } else if (filterProperty.get("value").getAsString().contains("5k to 10k")) {
                        AppProperty.selected_minPrice = 5000;
                        AppProperty.selected_maxPrice = 10000;

                    } else if (filterProperty.get("value").getAsString().contains("10k to 15k")) {
                        AppProperty.selected_minPrice = 10000;
                        AppProperty.selected_maxPrice = 15000;

                    } else if (filterProperty.get("value").getAsString().contains("15k to 20k")) {
                        AppProperty.selected_minPrice = 15000;
                        AppProperty.selected_maxPrice = 20000;

                    } else if (filterProperty.get("value").getAsString().contains("20+")) {
                        AppProperty.selected_minPrice = 20000;
                        AppProperty.selected_maxPrice = 50000;

                    }else {
                        AppProperty.selected_minPrice = 0;
                        AppProperty.selected_maxPrice = 50000;
                    }

                }
            }
        }

        filterRequest.addProperty("minPrice", AppProperty.selected_minPrice);
        filterRequest.addProperty("maxPrice", AppProperty.selected_maxPrice);
        request.addSoapObject(filterRequest);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.setOutputSoapObject(request);

        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
                + "/ProdSrvcs?wsdl", 180000);
        try {
            androidHttpTransport.call(NAMESPACE + soapMethodName,
                    envelope, addAuthenticationHeader());
            return addProductDataFilterQuestion((SoapObject) envelope.bodyIn, AppProperty.mFilterList.get(0));
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public void displayMessage(View view1, String message, int messageType) {
        if (messageType == 1 && view1 != null) {
            Snackbar snackbar = Snackbar.make(view1, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            sbView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.snackbar_background));
            textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.snackbar_text));
            snackbar.show();
        } else if (messageType == 2) {

            MyToastMessage.displayMessage(0, message, Toast.LENGTH_LONG, UILApplication.getAppContext());
        } else {
            MyToastMessage.displayMessage(0, message, Toast.LENGTH_LONG, UILApplication.getAppContext());

        }
    }

    private int getPerRoundCharge(String perRoundPriceJson) {
        if (perRoundPriceJson.contains(":")) {
            try {
                JSONObject jsonObj = new JSONObject(perRoundPriceJson);
                Iterator<String> keys = jsonObj.keys();
                // only the first entry is checked
                if (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObj.getString(key);
                    if (key.equalsIgnoreCase(AppProperty.buyerState) && value.contains("|")) {
                        String[] arr = value.split("\\|");
                        String maxNumb = arr[1];
                        return Integer.parseInt(maxNumb);
                    }
                }
            } catch (JSONException e) {
            }
        }
        return 0;
    }





    public void getAllProductsByIds(String productIds) {
        getAllProductsWithPaginationGeneral(0,productIds,false);
    }

    public void getAllProductsWithPagination(int page) {
        getAllProductsWithPaginationGeneral(page,null,false);
    }

    public void getAllProductsWithPaginationGeneral(int catId, String screenTag, final boolean isAllprice) {
        if (MainActivity.fragment_home != null) {
            MainActivity.fragment_home.isSubCat = false;
        }

        String methodName;
        AppProperty.socketException = false;

        int userPin = AppProperty.userPincode != null && !AppProperty.userPincode.trim().isEmpty() ? Integer.parseInt(AppProperty.userPincode.trim()) : 0;

        if (AppProperty.getProductsWithData) {
            if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
                methodName = "getAllProductsWithInfo";
            } else {
                methodName = "getProductsWithInfo";
            }
        } else {
            methodName = "getProducts";
        }

        if (ClientConfig.withPincode) {
            AppProperty.limitForDataSize = 0;
            AppProperty.currentCounter = 0;
            methodName = "getProductsByPincode";
        }
        if (screenTag != null) methodName = "getProductsByIdsWithInfo";

        SoapObject request = new SoapObject(NAMESPACE, methodName);

        if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", catId);
            request.addProperty("loadAll", true);

        } else {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", AppProperty.selected_userId);
            request.addProperty("arg2", catId);
            request.addProperty("arg3", AppProperty.loginPrivacy);
            request.addProperty("arg4", AppProperty.buyerLevel);


        }
        SoapObject objArg10;
        if (ClientConfig.withPincode) {
            request.addProperty("arg5", userPin);
            if (screenTag == null) {
                request.addProperty("arg7", AppProperty.currentCounter);
                request.addProperty("arg8", AppProperty.limitForDataSize);
            }
            objArg10 = new SoapObject(null, "arg9");
        } else {
            int storeId = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");

            if (storeId != 0) request.addProperty("arg5", String.valueOf(storeId));

            if (screenTag == null) {

                request.addProperty("arg6", AppProperty.currentCounter);
                request.addProperty("arg7", AppProperty.limitForDataSize);
            }
            objArg10 = new SoapObject(null, "arg8");

        }

        if (screenTag != null && !screenTag.isEmpty()) request.addProperty("arg9", screenTag);

        if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            if (AppProperty.filter_sellerId != 0) {
                request.addProperty("sellerId", AppProperty.filter_sellerId);
            }
        }

        for (String filter : AppProperty.mFilterList) {
            final JsonObject obj = new Gson().fromJson(filter, JsonObject.class);
            final String type = obj.get("type").getAsString();

            if (type.equalsIgnoreCase("generic")) {
                String requestKey = obj.get("requestKey").getAsString();

                if (requestKey.equalsIgnoreCase("sizeUnit") || requestKey.equalsIgnoreCase("sizeUnitValue")) {
                    continue;
                }

                String reqValue = obj.get("value").getAsString().trim();

                // strips a leading or trailing '|' from sizeUnitCombined and splits
                // VALUE|UNIT into sizeUnitValue and sizeUnit.
                if (requestKey.equalsIgnoreCase("sizeUnitCombined")) {

                    if (reqValue.startsWith("|")) {
                        String replaceInValue = "|";
                        reqValue = reqValue.replaceFirst(java.util.regex.Pattern.quote(replaceInValue), "");
                    }

                    if (reqValue.endsWith("|")) {
                        String replaceInValue = "|";
                        reqValue = reqValue.substring(0, reqValue.length() - replaceInValue.length());
                    }

                    if (reqValue.equalsIgnoreCase("|")) {
                        reqValue = "";
                    }

                    if (!reqValue.equalsIgnoreCase("") && reqValue.contains("|")) {
                        try {
                            String[] arr = reqValue.split("\\|");
                            objArg10.addProperty("sizeUnitValue", arr[0]);
                            objArg10.addProperty("sizeUnit", arr[1]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            objArg10.addProperty("sizeUnit", "");
                            objArg10.addProperty("sizeUnitValue", reqValue);
                        }
                    } else {

                        // adding reqValue in sizeUnitValue Property object instead of sizeUnitCombined
                        // since "|DIM" or "DIM|" has been replaced above if was present
                        objArg10.addProperty("sizeUnitValue", reqValue);

                    }
                } else {
                    objArg10.addProperty(obj.get("requestKey").getAsString(), reqValue);
                }

            } else if (type.equalsIgnoreCase("additionalData")) {
                String existingKey = objArg10.getPropertySafelyAsString("additionalData", "");
                if (existingKey.isEmpty()) {
                    objArg10.addProperty("additionalData", obj.get("value").getAsString());
                } else {
                    CommonUtils.updateProperty(objArg10, "additionalData", existingKey + "," + obj.get("value").getAsString());
                }
            }
        }
        objArg10.addProperty("minPrice", AppProperty.selected_minPrice);
        objArg10.addProperty("maxPrice", AppProperty.selected_maxPrice);

        request.addSoapObject(objArg10);

        SoapSerializationEnvelope evn = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        evn.setOutputSoapObject(request);
        new MarshalDouble().register(evn);

        HttpTransportSE transportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl", 180000);
        SoapObject response = null;
        try {
            if (!AppProperty.loginStatus.equals("offline")) {
                transportSE.call(NAMESPACE + methodName, evn, addAuthenticationHeader());
                response = (SoapObject) evn.bodyIn;

            } else {
                openDB();

                if (screenTag == null || screenTag.isEmpty()) {

                    if (catId != 9999) {
                        String productsCatWise = dbHelper.GetProductData(catId);
                        if (productsCatWise != null && !productsCatWise.equals("")) {
                            SoapSerializationEnvelope envProduct = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            try {
                                ByteArrayInputStream inputStream = new ByteArrayInputStream(productsCatWise.getBytes());
                                XmlPullParser parser = Xml.newPullParser();
                                parser.setInput(inputStream, "UTF-8");
                                envProduct.parse(parser);
                                response = (SoapObject) envProduct.bodyIn;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    try {
                        if (AppProperty.currentCounter == 0) {
                            Constants.productsnew.clear();
                            Constants.all_productsnew.clear();
                            Constants.productsToDisplay.clear();
                            AppProperty.sellersForProduct.clear();
                            Constants.searchProductsCategoryList.clear();
                        }

                        AppProperty.showPriceColumn = false;
                        AppProperty.showStockColumn = false;
                        AppProperty.showImageColumn = false;
                        AppProperty.showColorColumn = false;
                        AppProperty.showUnitColumn = false;
                        AppProperty.showSizeColumn = false;
                        AppProperty.showItemcodeColumn = false;


                        ArrayList<String> productsCatWiseOffline = dbHelper.GetProductAllData();

                        for (String productString : productsCatWiseOffline) {
                            if (productString != null && !productString.equals("")) {
                                SoapSerializationEnvelope envProduct = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                try {
                                    ByteArrayInputStream inputStream = new ByteArrayInputStream(productString.getBytes());
                                    XmlPullParser parser = Xml.newPullParser();
                                    parser.setInput(inputStream, "UTF-8");
                                    envProduct.parse(parser);
                                    response = (SoapObject) envProduct.bodyIn;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ProductManager.getInstance();
                                addProductData(response, "", false, screenTag, catId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            addProductDataWithPagination(response, catId);
        } catch (final IOException io) {
            AppProperty.socketException = true;
            io.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Product> getAllProductsSuggestion(int catId, String scrnTag, final boolean isAllprice, int limitDataSize) {
        String methodName;
        AppProperty.socketException = false;

        int userPin = AppProperty.userPincode != null && !AppProperty.userPincode.trim().isEmpty() ? Integer.parseInt(AppProperty.userPincode.trim()) : 0;

        if (AppProperty.getProductsWithData) {
            if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
                methodName = "getAllProductsWithInfo";
            } else {
                methodName = "getProductsWithInfo";
            }
        } else {
            methodName = "getProducts";
        }

        if (ClientConfig.withPincode) {
            AppProperty.limitForDataSize = 0;
            AppProperty.currentCounter = 0;
            methodName = "getProductsByPincode";
        }
        if (scrnTag != null) methodName = "getProductsByIdsWithInfo";

        SoapObject request = new SoapObject(NAMESPACE, methodName);

        if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", catId);
            request.addProperty("loadAll", true);

        } else {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", AppProperty.buyerUserID);
            request.addProperty("arg2", catId);
            request.addProperty("arg3", AppProperty.loginPrivacy);
            request.addProperty("arg4", AppProperty.buyerLevel);

        }
        SoapObject objArg10;
        if (ClientConfig.withPincode) {
            request.addProperty("arg5", userPin);

            if (scrnTag == null) {
                request.addProperty("arg7", AppProperty.currentCounter);
                request.addProperty("arg8", AppProperty.limitForDataSize);
            }
            objArg10 = new SoapObject(null, "arg9");

        } else {
            int storeId = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");

            if (storeId != 0) {
                request.addProperty("arg5", String.valueOf(storeId));
            }

            objArg10 = new SoapObject(null, "arg8");
        }

        if (scrnTag != null && !scrnTag.isEmpty()) {
            request.addProperty("arg9", scrnTag);
        }

        if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            if (AppProperty.filter_sellerId != 0) {
                request.addProperty("sellerId", AppProperty.filter_sellerId);
            }
        }

        for (String filter : AppProperty.mFilterList) {
            final JsonObject obj = new Gson().fromJson(filter, JsonObject.class);
            final String type = obj.get("type").getAsString();

            if (type.equalsIgnoreCase("generic")) {
                String requestKey = obj.get("requestKey").getAsString();

                if (requestKey.equalsIgnoreCase("sizeUnit") || requestKey.equalsIgnoreCase("sizeUnitValue")) {
                    continue;
                }

                String reqValue = obj.get("value").getAsString().trim();

                // strips a leading or trailing '|' from sizeUnitCombined and splits
                // VALUE|UNIT into sizeUnitValue and sizeUnit.
                if (requestKey.equalsIgnoreCase("sizeUnitCombined")) {

                    if (reqValue.startsWith("|")) {
                        String replaceInValue = "|";
                        reqValue = reqValue.replaceFirst(java.util.regex.Pattern.quote(replaceInValue), "");
                    }

                    if (reqValue.endsWith("|")) {
                        String replaceInValue = "|";
                        reqValue = reqValue.substring(0, reqValue.length() - replaceInValue.length());
                    }

                    if (reqValue.equalsIgnoreCase("|")) {
                        reqValue = "";
                    }

                    if (!reqValue.equalsIgnoreCase("") && reqValue.contains("|")) {
                        try {
                            String[] arr = reqValue.split("\\|");
                            objArg10.addProperty("sizeUnitValue", arr[0]);
                            objArg10.addProperty("sizeUnit", arr[1]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            objArg10.addProperty("sizeUnit", "");
                            objArg10.addProperty("sizeUnitValue", reqValue);
                        }
                    } else {

                        // adding reqValue in sizeUnitValue Property object instead of sizeUnitCombined
                        // since "|DIM" or "DIM|" has been replaced above if was present
                        objArg10.addProperty("sizeUnitValue", reqValue);

                    }
                } else {
                    objArg10.addProperty(obj.get("requestKey").getAsString(), reqValue);
                }

            } else if (type.equalsIgnoreCase("additionalData")) {
                String existingKey = objArg10.getPropertySafelyAsString("additionalData", "");
                if (existingKey.isEmpty()) {
                    objArg10.addProperty("additionalData", obj.get("value").getAsString());
                } else {
                    CommonUtils.updateProperty(objArg10, "additionalData", existingKey + "," + obj.get("value").getAsString());
                }
            }
        }
        objArg10.addProperty("minPrice", AppProperty.selected_minPrice);
        objArg10.addProperty("maxPrice", AppProperty.selected_maxPrice);

        request.addSoapObject(objArg10);

        SoapSerializationEnvelope evn = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        evn.setOutputSoapObject(request);
        new MarshalDouble().register(evn);

        HttpTransportSE transportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl", 180000);
        SoapObject response = null;
        try {
            transportSE.call(NAMESPACE + methodName, evn, addAuthenticationHeader());
            response = (SoapObject) evn.bodyIn;


            return addProductDataWithSuggestion(response, catId, limitDataSize);

        } catch (final IOException io) {
            AppProperty.socketException = true;
            io.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void addProductDataWithPagination(SoapObject bungfun, int catIdForHierarchy) {

        Product product;

        ArrayList<ProductData> prodData;
        ArrayList<Product> sparseProducts = new ArrayList<>();

        int level2CatId;

        HashMap<String, Product> nonHierarchyMapByPrice = new HashMap<>();


        if (AppProperty.currentCounter == 0) {
            Constants.productsnew.clear();
            Constants.all_productsnew.clear();
            Constants.productsToDisplay.clear();
            AppProperty.sellersForProduct.clear();
            Constants.searchProductsCategoryList.clear();

            AppProperty.showPriceColumn = false;
            AppProperty.showStockColumn = false;
            AppProperty.showImageColumn = false;
            AppProperty.showColorColumn = false;
            AppProperty.showUnitColumn = false;
            AppProperty.showSizeColumn = false;
            AppProperty.showItemcodeColumn = false;
        }
        if (bungfun != null) {
            if (bungfun.getPropertyCount() > 0) {
                AppProperty.currentCounter += bungfun.getPropertyCount();
                AppProperty.hasMoreData = bungfun.getPropertyCount() >= AppProperty.limitForDataSize;

            }
            for (int i = 0; i < bungfun.getPropertyCount(); i++) {
                ArrayList<String> imageUrls = new ArrayList<>();

                Object property = bungfun.getProperty(i);
                if (property instanceof SoapObject) {

                    prodData = new ArrayList<>();

                    SoapObject categories = (SoapObject) property;
                    product = new Product();
                    String smId;

                    product.setProductId(Integer.parseInt(categories.getPropertyAsString("productId")));

                    if (categories.hasProperty("categoryId")) {
                        product.setCategoryId(Integer.parseInt(categories.getPropertyAsString("categoryId")));
                    } else
                        product.setCategoryId(0);

                    level2CatId = product.getCategoryId();

                    if (catIdForHierarchy != 9999) {
                        if (catIdForHierarchy > 0) {
                            level2CatId = catIdForHierarchy;
                            product.setCategoryId(catIdForHierarchy);
                        }
                    }

                    if (categories.hasProperty("merchantId"))
                        product.setMerchantId(Integer.parseInt(categories
                                .getPropertyAsString("merchantId")));
                    else
                        product.setMerchantId(0);

                    if (categories.hasProperty("category"))
                        product.setCategory(categories.getPropertyAsString("category"));
                    else
                        product.setCategory("");

                    if (product.getCategory().contains("anyType"))
                        product.setCategory("");


                    if (categories.hasProperty("name"))
                        product.setName(categories.getPropertyAsString("name"));
                    else
                        product.setName("");

                    if (product.getName().contains("anyType"))
                        product.setName("");

                    if (product.getName().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.no_order))) {
                        return;

                    }

                    try {
                        if (categories.hasProperty("productSuggestion"))
                            product.setProductSuggestion(categories.getPropertyAsString("productSuggestion"));
                        else
                            product.setProductSuggestion("");

                        if (product.getProductSuggestion().contains("anyType"))
                            product.setProductSuggestion("");
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    try {
                        if (categories.hasProperty("description") && !UILApplication.getAppFeatures().getHidden_fields().contains("description"))
                            product.setDescription(Util.replaceNewLine(categories.getPropertyAsString("description")));
                        else
                            product.setDescription("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (product.getDescription().contains("anyType"))
                        product.setDescription("");

                    if (categories.hasProperty("imageSource") && categories.getPropertyAsString("imageSource") != null && !categories.getPropertyAsString("imageSource").equalsIgnoreCase("") && !categories.getPropertyAsString("imageSource").contains("anyType"))
                        product.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath
                                + "/" + categories.getPropertyAsString("imageSource"));
                    else
                        product.setImageURL("");

                    if (product.getImageURL().contains("anyType"))
                        product.setImageURL("");

                    if (categories.hasProperty("productScope"))
                        product.setScope(categories.getPropertyAsString("productScope"));
                    else
                        product.setScope("Public");

                    if (product.getScope().contains("anyType"))
                        product.setScope("Public");

                    if (categories.hasProperty("style") && !UILApplication.getAppFeatures().getHidden_fields().contains("style"))
                        product.setStyle(categories.getPropertyAsString("style"));
                    else
                        product.setStyle("");

                    if (product.getStyle().contains("anyType"))
                        product.setStyle("");

                    if (categories.hasProperty("GST") && !UILApplication.getAppFeatures().getHidden_fields().contains("GST"))
                        product.setGST(categories.getPropertyAsString("GST"));
                    else
                        product.setGST("");

                    if (product.getGST().contains("anyType"))
                        product.setGST("");

                    if (categories.hasProperty("HSNCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode"))
                        product.setHSNCode(categories.getPropertyAsString("HSNCode"));
                    else
                        product.setHSNCode("");

                    if (product.getHSNCode().contains("anyType"))
                        product.setHSNCode("");

                    if (categories.hasProperty("fabric") && !UILApplication.getAppFeatures().getHidden_fields().contains("fabric"))
                        product.setFabric(categories.getPropertyAsString("fabric"));
                    else
                        product.setFabric("");

                    if (product.getFabric().contains("anyType"))
                        product.setFabric("");


                    if (categories.hasProperty("displayStatus"))
                        product.setDisplayStatus(categories.getPropertyAsString("displayStatus"));
                    else
                        product.setDisplayStatus("");

                    if (product.getDisplayStatus().contains("anyType"))
                        product.setDisplayStatus("");

                    if (categories.hasProperty("brand") && !UILApplication.getAppFeatures().getHidden_fields().contains("brand"))
                        product.setBrand(categories.getPropertyAsString("brand"));
                    else
                        product.setBrand("");

                    if (product.getBrand().contains("anyType"))
                        product.setBrand("");


                    if (product.getBrand().contains("anyType"))
                        product.setBrand("");

                    if (categories.hasProperty("taxType"))
                        product.setTaxType(categories.getPropertyAsString("taxType"));
                    else
                        product.setTaxType("");

                    if (product.getTaxType().contains("anyType"))
                        product.setTaxType("");

                    if (categories.hasProperty("packing") && !UILApplication.getAppFeatures().getHidden_fields().contains("packing"))
                        product.setPacking(categories.getPropertyAsString("packing"));
                    else
                        product.setPacking("");

                    if (product.getPacking().contains("anyType"))
                        product.setPacking("");

                    if (categories.hasProperty("saleType"))
                        product.setSaleType(categories.getPropertyAsString("saleType"));
                    else
                        product.setSaleType("");

                    if (product.getSaleType().contains("anyType"))
                        product.setSaleType("");


                    if (categories.hasProperty("supplierName") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName"))
                        product.setSupplierName(categories.getPropertyAsString("supplierName"));
                    else
                        product.setSupplierName("");

                    if (product.getSupplierName().contains("anyType"))
                        product.setSupplierName("");


                    if (categories.hasProperty("supplierMobile") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile"))
                        product.setSupplierMobile(categories.getPropertyAsString("supplierMobile"));
                    else
                        product.setSupplierMobile("");

                    if (product.getSupplierMobile().contains("anyType"))
                        product.setSupplierMobile("");


                    if (categories.hasProperty("supplierEmail") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail"))
                        product.setSupplierEmail(categories.getPropertyAsString("supplierEmail"));
                    else
                        product.setSupplierEmail("");

                    if (product.getSupplierEmail().contains("anyType"))
                        product.setSupplierEmail("");


                    if (categories.hasProperty("itemCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")) {
                        product.setItemCode(categories.getPropertyAsString("itemCode"));
                        if (!UILApplication.getAppFeatures().isShowItemcode())
                            product.setItemCode("");
                    } else
                        product.setItemCode("");

                    if (product.getItemCode().contains("anyType"))
                        product.setItemCode("");


                    if (categories.hasProperty("videoUrl") && !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl"))
                        product.setVideoUrl(categories.getPropertyAsString("videoUrl"));
                    else
                        product.setVideoUrl("");

                    if (product.getVideoUrl().contains("anyType"))
                        product.setVideoUrl("");

                    if (categories.hasProperty("templates") && !UILApplication.getAppFeatures().getHidden_fields().contains("templates"))
                        product.setTemplates(categories.getPropertyAsString("templates"));
                    else
                        product.setTemplates("");

                    if (product.getTemplates().contains("anyType"))
                        product.setTemplates("");


                    if (categories.hasProperty("layouts") && !UILApplication.getAppFeatures().getHidden_fields().contains("layouts"))
                        product.setLayouts(categories.getPropertyAsString("layouts"));
                    else
                        product.setLayouts("");

                    if (product.getLayouts().contains("anyType"))
                        product.setLayouts("");


                    if (categories.hasProperty("levels") && !UILApplication.getAppFeatures().getHidden_fields().contains("levels"))
                        product.setLevels(categories.getPropertyAsString("levels"));
                    else
                        product.setLevels("");

                    if (product.getLevels().contains("anyType"))
                        product.setLevels("");

                    if (categories.hasProperty("keywords") && !UILApplication.getAppFeatures().getHidden_fields().contains("keywords"))
                        product.setKeywords(categories.getPropertyAsString("keywords"));
                    else
                        product.setKeywords("");

                    if (product.getKeywords().contains("anyType"))
                        product.setKeywords("");

                    if (categories.hasProperty("minQuantity") && !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")) {
                        product.setMinQuantity(Integer.parseInt(categories.getPropertyAsString("minQuantity")));
                    }
                    if (categories.hasProperty("multiplexer") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")) {
                        product.setMultiplexer(Integer.parseInt(categories.getPropertyAsString("multiplexer")));
                    }
                    if (categories.hasProperty("additionalDetails") && !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")) {
                        product.setAdditionalDetails(categories.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}") ? "" : categories.getPropertyAsString("additionalDetails"));
                    } else
                        product.setAdditionalDetails("");

                    if (categories.hasProperty("perRound")) {
                        product.setPerRound(Integer.parseInt(categories.getPropertyAsString("perRound")));
                    }

                    if (categories.hasProperty("multiImageUrls") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls"))
                        product.setMultiImageUrl(categories.getPropertyAsString("multiImageUrls"));
                    else
                        product.setMultiImageUrl("");

                    if (categories.hasProperty("outOfStockTakeOrder")) {
                        product.setOutOfStockTakeOrder(Boolean.parseBoolean(categories.getPropertyAsString("outOfStockTakeOrder")));
                    } else {
                        product.setOutOfStockTakeOrder(false);
                    }
                    if (categories.hasProperty("showStockOnlyBelowWarning") && !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")) {
                        product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(categories.getPropertyAsString("showStockOnlyBelowWarning")));
                    } else {
                        product.setShowStockOnlyBelowWarning(false);
                    }
                    if (product.getMultiImageUrl().contains("anyType"))
                        product.setMultiImageUrl("");


                    if (categories.hasProperty("perRoundCharges")) {
                        product.setPerRoundCharges(Integer.parseInt(categories.getPropertyAsString("perRoundCharges")));
                    }

                    if (categories.hasProperty("attachment") && !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")) {
                        String jsonString = categories.getPropertyAsString("attachment").equalsIgnoreCase("anyType{}") ? "" : categories.getPropertyAsString("attachment");
                        Attachment attachment = new Gson().fromJson(jsonString, Attachment.class);
                        product.setAttachment(attachment);
                    } else {
                        product.setAttachment(new Attachment());
                    }

                    if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                        String additionalDetails = product.getAdditionalDetails();
                        String title = !Util.hasAdditionalDetails(additionalDetails, UILApplication.getAppContext().getString(R.string.title_of_the_topic)).isEmpty() ?
                                Util.hasAdditionalDetails(additionalDetails, UILApplication.getAppContext().getString(R.string.title_of_the_topic)) + "\n" : "";
                        String main = !Util.hasAdditionalDetails(additionalDetails, UILApplication.getAppContext().getString(R.string.mail_id)).isEmpty() ?
                                Util.hasAdditionalDetails(additionalDetails, UILApplication.getAppContext().getString(R.string.mail_id)) : "";
                        title += main;
                        if (!title.isEmpty()) product.setItemCode(title.toString());
                    }

                    if (categories.hasProperty("sellers") && !categories.getPropertyAsString("sellers").contains("anyType")) {
                        smId = categories.getPropertyAsString("sellers");

                        try {
                            try {
                                product.setSeller(Integer.parseInt(smId));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (ClientConfig.sortSimilarProducts) {
                                if (AppProperty.sellersForProduct.get(product.getName()) != null) {
                                    try {
                                        product.setSeller(Integer.parseInt(smId));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustName());
                                        AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(smId));
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustCompanyName());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    product.setSeller(Integer.parseInt(smId));
                                    product.setSellerName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustName());
                                    product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustCompanyName());
                                    ArrayList<Integer> ids = new ArrayList<Integer>();
                                    ids.add(Integer.parseInt(smId));
                                    AppProperty.sellersForProduct.put(product.getName(), ids);
                                }
                            } else {

                                if (UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
                                    if (smId == null || smId.trim().isEmpty()) {
                                        product.setSeller(0);
                                        product.setSellerName("");
                                    } else {
                                        try {
                                            product.setSeller(Integer.parseInt(smId));
                                            product.setSellerName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustName());
                                            product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustCompanyName());

                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    product.setSeller(0);
                                    product.setSellerName("");
                                }
                            }
                        } catch (Exception e) {
                            // Seller details are optional; lookup failures are ignored.
                        }
                    } else {
                        product.setSeller(0);
                        product.setSellerName("");
                    }

                    Constants.searchProductsCategoryList.add(product.getCategory());

                    //Parsing product ordered or not
                    if (AppProperty.orderedCart.get(product.getProductId()) != null) {
                        if (AppProperty.loadCartDataClicked && (product.getProductQty().equals("0") || product.getProductQty().equals(""))) {
                            for (int i1 = 0; i1 < QueryCartFragment.itemData.size(); i1++) {
                                if (product.getProductId() == QueryCartFragment.itemData.get(i1).getItemId()) {
                                    product.setProductQty(QueryCartFragment.itemData.get(i1).getItemQty());
                                    break;
                                }
                            }
                        } else {
                            product.setProductQty(AppProperty.orderedCart.get(product.getProductId()).getCarts().get(0).getCartTotQty());
                        }

                    } else {
                        product.setProductQty("0");
                    }

                    ArrayList<String> avlSizes = new ArrayList<>();
                    ArrayList<String> avlColors = new ArrayList<>();
                    double maxPrice = 0.0;
                    double minPrice = 0.0;
                    String priceOptn = "";
                    String avlPrice = "| ";

                    if (categories.hasProperty("productInfoList")) {
                        try {
                            PropertyInfo info = new PropertyInfo();
                            avlSizes.clear();
                            avlColors.clear();
                            imageUrls.add(product.getImageURL());
                            for (int j = 0; j < categories.getPropertyCount(); j++) {
                                categories.getPropertyInfo(j, info);
                                if (info.name.equalsIgnoreCase("productInfoList") && info.getValue() instanceof SoapObject) {
                                    ProductData productData_ = addProdInfo((SoapObject) info.getValue(), level2CatId);
                                    prodData.add(productData_);
                                    imageUrls.add(productData_.getImageUrl());
                                    if (productData_.getSizeUnitValue() != null && !avlSizes.contains(productData_.getSizeUnitValue().trim() + " " + productData_.getSizeUnit().trim())) {
                                        avlSizes.add(productData_.getSizeUnitValue().trim() + " " + productData_.getSizeUnit().trim());
                                    }

                                    if (productData_.getColor() != null && !avlColors.contains(productData_.getColor().trim())) {
                                        avlColors.add(productData_.getColor().trim());
                                    }

                                    if (!avlPrice.contains(String.valueOf(productData_.getPrice1()))) {
                                        avlPrice = avlPrice + productData_.getPrice1() + " | ";
                                    }

                                    if (prodData.size() > 1) {
                                        priceOptn = "Multiple";
                                    } else {
                                        priceOptn = priceOptn + Util.formater.format(prodData.get(0).getPrice1());
                                    }
                                    try {
                                        Double p1 = prodData.get(0).getPrice1();
                                        if (p1 > 0) {
                                            if (p1 > maxPrice) {

                                                maxPrice = p1;
                                            }

                                            if (p1 < minPrice) {

                                                minPrice = p1;
                                            }
                                        }

                                        if (product.getPerRoundCharges() == 0 && !productData_.getMultiPrice().equalsIgnoreCase("")) {
                                            product.setPerRoundCharges(getPerRoundCharge(productData_.getMultiPrice()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        product.setOrderedUnit(prodData.get(0).getOrderingUnit());
                        if (product.getOrderedUnit().contains("anyType"))
                            product.setOrderedUnit("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    product.setSetOf(prodData.size());
                    avlSizes.removeAll(Collections.singleton(""));
                    avlColors.removeAll(Collections.singleton(""));
                    String avlSize = "|";
                    for (int k = 0; k < avlSizes.size(); k++) {
                        avlSize += " " + avlSizes.get(k) + " |";
                    }
                    if (avlSize.trim().equals("|"))
                        avlSize = "";
                    product.setAvlSizes(avlSize);

                    String col = "|";
                    for (int k = 0; k < avlColors.size(); k++) {
                        col += " " + avlColors.get(k) + " |";
                    }
                    if (col.trim().equals("|"))
                        col = "";
                    product.setAvlColors(col);


                    if (UILApplication.getAppFeatures().isShow_customized_fields()) {
                        String text = product.getName();
                        String colour = product.getAvlColors();
                        String fab = product.getBrand();
                        String desc = product.getDescription();

                        String colourUpdated = colour.trim().replaceAll("\\|", " ");

                        StringBuilder temp = new StringBuilder();
                        if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().isEmpty() && !product.getAdditionalDetails().equalsIgnoreCase("{}")) {
                            try {
                                JSONObject jsonObject = new JSONObject(product.getAdditionalDetails());
                                temp.append(jsonObject.has(UILApplication.getAppContext().getString(R.string.frame_type)) ? jsonObject.getString(UILApplication.getAppContext().getString(R.string.frame_type)) : "");
                                temp.append(" ").append(jsonObject.has(UILApplication.getAppContext().getString(R.string.material)) ? jsonObject.getString(UILApplication.getAppContext().getString(R.string.material)) : "");
                                temp.append(" ").append(jsonObject.has(UILApplication.getAppContext().getString(R.string.style_for_gender)) ? jsonObject.getString(UILApplication.getAppContext().getString(R.string.style_for_gender)) : "");
                                temp.append(" ");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        product.setDescription(String.format("%s %s %s %s %s", temp.toString(), colourUpdated, fab, text, desc));
                        product.setName(String.format("%s %s", fab, text));
                    }

                    if (avlPrice.trim().equals("|"))
                        avlPrice = "";
                    product.setAvlPrice(avlPrice);

                    product.setPriceToShow(priceOptn);
                    product.setMaxPrice(maxPrice);
                    product.setMinPrice(minPrice);

                    if (nonHierarchyMapByPrice.get(product.getName()) != null) {
                        if (minPrice < nonHierarchyMapByPrice.get(product.getName()).getMinPrice()) {
                            nonHierarchyMapByPrice.put(product.getName(), product);
                        }
                    } else {
                        nonHierarchyMapByPrice.put(product.getName(), product);
                    }
                    sparseProducts.add(product);
                    Constants.sparseProductsforInstaCart.put(product.getProductId(), product);

                    if (prodData.size() > 0) {
                        Constants.productData.put(product.getProductId(), prodData);
                        product.setProductDataList(prodData);
                        AppProperty.imagesToSync.put(product.getProductId(), imageUrls);
                    }

                }
            }

            ArrayList<Product> productsTemp = new ArrayList<>();
            productsTemp.addAll(sparseProducts);
            if (ClientConfig.sortSimilarProducts) {
                for (Product p : productsTemp) {
                    Constants.all_productsnew.put(p.getProductId(), p);
                }
            }

            for (Product p : sparseProducts) {
                Constants.productsnew.put(p.getProductId(), p);
                Constants.productsToDisplay.add(p);
                ProductManager.getInstance().addProduct(p);
                Constants.cart_products.put(p.getProductId(), p);
            }

        }
    }

    public ArrayList<Product> addProductDataWithSuggestion(
            SoapObject productObject, int pdtId, int pdtSuggestionId) {
        ArrayList<Product> productDataList = new ArrayList<Product>();
        ArrayList<Product> tempProductList = new ArrayList<Product>();
        HashMap<String, Product> sPdpMap = new HashMap<>();

        if (productObject != null) {

            // Iterate every product.
            for (int i = 0; i < productObject.getPropertyCount(); i++) {
                Object prpty = productObject.getProperty(i);
                ArrayList<String> imagesToSync = new ArrayList<String>();
                ArrayList<ProductData> productDatas = new ArrayList<>();
                Product product = null;
                if (prpty instanceof SoapObject) {

                    SoapObject subSoapObject = (SoapObject) prpty;
                    product = new Product();
                    product.setProductId(Integer
                            .parseInt(subSoapObject
                                    .getPropertyAsString("productId")));

                    if (subSoapObject.hasProperty("categoryId")) {
                        product.setCategoryId(Integer
                                .parseInt(subSoapObject
                                        .getPropertyAsString("categoryId")));
                    } else {
                        product.setCategoryId(0);
                    }

                    int categoryId = product.getCategoryId();
                    if (pdtId != 9999 && pdtId > 0) {
                        product.setCategoryId(pdtId);
                        categoryId = pdtId;
                    }

                    if (subSoapObject.hasProperty("merchantId")) {
                        product.setMerchantId(Integer
                                .parseInt(subSoapObject
                                        .getPropertyAsString("merchantId")));
                    } else {
                        product.setMerchantId(0);
                    }

                    if (subSoapObject.hasProperty("category")) {
                        product.setCategory(subSoapObject
                                .getPropertyAsString("category"));
                    } else {
                        product.setCategory("");
                    }

                    if (product.getCategory().contains("anyType")) {
                        product.setCategory("");
                    }

                    if (subSoapObject.hasProperty("name")) {
                        product.setName(subSoapObject
                                .getPropertyAsString("name"));
                    } else {
                        product.setName("");
                    }

                    if (product.getName().contains("anyType")) {
                        product.setName("");
                    }
                    try {
                        if (subSoapObject.hasProperty("productSuggestion")) {
                            product.setProductSuggestion(subSoapObject
                                    .getPropertyAsString("productSuggestion"));
                        } else {
                            product.setProductSuggestion("");
                        }

                        if (product.getProductSuggestion().contains("anyType")) {
                            product.setProductSuggestion("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (subSoapObject
                                .hasProperty("description")
                                && !UILApplication.getAppFeatures().getHidden_fields().contains("description")) {
                            product.setDescription(Util
                                            .replaceNewLine(subSoapObject
                                                    .getPropertyAsString("description")
                                            )
                            );
                        } else {
                            product.setDescription("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (product.getDescription().contains("anyType")) {
                        product.setDescription("");
                    }

                    if (subSoapObject.hasProperty("imageSource")
                            && subSoapObject
                            .getPropertyAsString("imageSource") != null
                            && !subSoapObject.getPropertyAsString("imageSource")
                            .equalsIgnoreCase("")
                            && !subSoapObject.getPropertyAsString("imageSource")
                            .contains("anyType")) {
                        product.setImageURL(ClientConfig.FILES_HOSTNAME
                                + ClientConfig.merchantPath + "/" + subSoapObject
                                .getPropertyAsString("imageSource"));
                    } else {
                        product.setImageURL("");
                    }

                    if (product.getImageURL().contains("anyType")) {
                        product.setImageURL("");
                    }

                    if (subSoapObject.hasProperty("productScope")) {
                        product.setScope(subSoapObject
                                .getPropertyAsString("productScope"));
                    } else {
                        product.setScope("Public");
                    }

                    if (product.getScope().contains("anyType")) {
                        product.setScope("Public");
                    }

                    if (subSoapObject.hasProperty("style")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("style")) {
                        product.setStyle(subSoapObject
                                .getPropertyAsString("style"));
                    } else {
                        product.setStyle("");
                    }

                    if (product.getStyle().contains("anyType")) {
                        product.setStyle("");
                    }

                    if (subSoapObject.hasProperty("GST")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("GST")
                            ) {
                        product.setGST(subSoapObject
                                .getPropertyAsString("GST"));
                    } else {
                        product.setGST("");
                    }

                    if (product.getGST().contains("anyType")) {
                        product.setGST("");
                    }

                    if (subSoapObject.hasProperty("HSNCode")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode")) {
                        product.setHSNCode(subSoapObject
                                .getPropertyAsString("HSNCode"));
                    } else {
                        product.setHSNCode("");
                    }

                    if (product.getHSNCode().contains("anyType")) {
                        product.setHSNCode("");
                    }

                    if (subSoapObject.hasProperty("fabric")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("fabric")
                            ) {
                        product.setFabric(subSoapObject
                                .getPropertyAsString("fabric"));
                    } else {
                        product.setFabric("");
                    }

                    if (product.getFabric().contains("anyType")) {
                        product.setFabric("");
                    }

                    if (subSoapObject.hasProperty("displayStatus")) {
                        product.setDisplayStatus(subSoapObject
                                .getPropertyAsString("displayStatus"));
                    } else {
                        product.setDisplayStatus("");
                    }

                    if (product.getDisplayStatus().contains("anyType")) {
                        product.setDisplayStatus("");
                    }

                    if (subSoapObject.hasProperty("brand")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("brand")) {
                        product.setBrand(subSoapObject
                                .getPropertyAsString("brand"));
                    } else {
                        product.setBrand("");
                    }
                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }

                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }

                    if (subSoapObject
                            .hasProperty("taxType")) {
                        product.setTaxType(subSoapObject
                                .getPropertyAsString("taxType"));
                    } else {
                        product.setTaxType("");
                    }

                    if (product.getTaxType().contains("anyType")) {
                        product.setTaxType("");
                    }

                    if (subSoapObject
                            .hasProperty("packing")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("packing")) {
                        product.setPacking(subSoapObject
                                .getPropertyAsString("packing"));
                    } else {
                        product.setPacking("");
                    }


                    if (product.getPacking().contains("anyType")) {
                        product.setPacking("");
                    }

                    if (subSoapObject
                            .hasProperty("saleType")) {
                        product.setSaleType(subSoapObject
                                .getPropertyAsString("saleType"));
                    } else {
                        product.setSaleType("");
                    }

                    if (product.getSaleType().contains("anyType")) {
                        product.setSaleType("");
                    }

                    if(subSoapObject.hasProperty("supplierName")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName")){
                        product.setSupplierName(subSoapObject.getPropertyAsString("supplierName"));
                    }else{
                        product.setSupplierName("");
                    }
                    if(product.getSupplierName().contains("anyType")){
                        product.setSupplierName("");
                    }

                    if(subSoapObject.hasProperty("supplierMobile")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile")){
                        product.setSupplierMobile(subSoapObject.getPropertyAsString("supplierMobile"));
                    }else{
                        product.setSupplierMobile("");
                    }

                    if(product.getSupplierMobile().contains("anyType")){
                        product.setSupplierMobile("");
                    }

                    if(subSoapObject.hasProperty("supplierEmail")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail")){
                        product.setSupplierEmail(subSoapObject.getPropertyAsString("supplierEmail"));
                    }else{
                        product.setSupplierEmail("");
                    }

                    if(product.getSupplierEmail().contains("anyType")){
                        product.setSupplierEmail("");
                    }

                    if(subSoapObject.hasProperty("itemCode")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")){
                        product.setItemCode(subSoapObject.getPropertyAsString("itemCode"));
                        if(!UILApplication.getAppFeatures().isShowItemcode()){
                            product.setItemCode("");
                        }
                    }else{
                        product.setItemCode("");
                    }
                    if(product.getItemCode().contains("anyType")){
                        product.setItemCode("");
                    }

                    if (subSoapObject.hasProperty("videoUrl")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl")) {
                        product.setVideoUrl(subSoapObject
                                .getPropertyAsString("videoUrl"));
                    } else {
                        product.setVideoUrl("");
                    }
                    if (product.getVideoUrl().contains("anyType")) {
                        product.setVideoUrl("");
                    }

                    if (subSoapObject.hasProperty("templates")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("templates")) {
                        product.setTemplates(subSoapObject
                                .getPropertyAsString("templates"));
                    } else {
                        product.setTemplates("");
                    }
                    if (product.getTemplates().contains("anyType")) {
                        product.setTemplates("");
                    }

                    if (subSoapObject.hasProperty("layouts")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("layouts")) {
                        product.setLayouts(subSoapObject
                                .getPropertyAsString("layouts"));
                    } else {
                        product.setLayouts("");
                    }
                    if (product.getLayouts().contains("anyType")) {
                        product.setLayouts("");
                    }

                    if (subSoapObject.hasProperty("levels")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("levels")) {
                        product.setLevels(subSoapObject
                                .getPropertyAsString("levels"));
                    } else {
                        product.setLevels("");
                    }
                    if (product.getLevels().contains("anyType")) {
                        product.setLevels("");
                    }

                    if(subSoapObject.hasProperty("keywords")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("keywords")) {
                        product.setKeywords(subSoapObject
                                .getPropertyAsString("keywords"));
                    } else {
						product.setKeywords("");
					}

                    if (product.getKeywords().contains("anyType")) {
                        product.setKeywords("");
                    }
                    if(subSoapObject.hasProperty("minQuantity")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")){
                        product.setMinQuantity(Integer.parseInt(subSoapObject.getPropertyAsString("minQuantity")));
                    }

                    if(subSoapObject.hasProperty("multiplexer")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")){
                        product.setMultiplexer(Integer.parseInt(subSoapObject.getPropertyAsString("multiplexer")));
                    }
                    if(subSoapObject.hasProperty("additionalDetails")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")){
                        product.setAdditionalDetails(
                                subSoapObject.getPropertyAsString("additionalDetails")
                                .equalsIgnoreCase("anyType{}") ? "" : subSoapObject.getPropertyAsString("additionalDetails")
                        );
                    } else {
                        product.setAdditionalDetails("");
                    }

                    if(subSoapObject.hasProperty("perRound")){
                        product.setPerRound(Integer.parseInt(subSoapObject.getPropertyAsString("perRound")));
                    }
                    if (subSoapObject.hasProperty("multiImageUrls")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls")) {
                        product.setMultiImageUrl(subSoapObject
                                .getPropertyAsString("multiImageUrls"));
                    } else {
                        product.setMultiImageUrl("");
                    }

                    if(subSoapObject.hasProperty("outOfStockTakeOrder")){
                        product.setOutOfStockTakeOrder(Boolean.parseBoolean(subSoapObject.getPropertyAsString("outOfStockTakeOrder")));
                    } else {
                        product.setOutOfStockTakeOrder(false);
                    }

                    if(subSoapObject.hasProperty("showStockOnlyBelowWarning")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")){
                        product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(subSoapObject.getPropertyAsString("showStockOnlyBelowWarning")));
                    } else {
                        product.setShowStockOnlyBelowWarning(false);
                    }

                    if (product.getMultiImageUrl().contains("anyType")) {
                        product.setMultiImageUrl("");
                    }
                    if(subSoapObject.hasProperty("perRoundCharges")){
                        product.setPerRoundCharges(Integer.parseInt(subSoapObject.getPropertyAsString("perRoundCharges")));
                    }

                    if(subSoapObject.hasProperty("attachment")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")){
                        String attachmentExtra = subSoapObject.getPropertyAsString("attachment")
                                .equalsIgnoreCase("anyType{}") ? ""
                                : subSoapObject.getPropertyAsString("attachment");
                        product.setAttachment(
                                new Gson().fromJson(attachmentExtra, Attachment.class)
                        );
                    } else {
                        product.setAttachment(new Attachment());
                    }

                    if(subSoapObject.hasProperty("sellers")
                            && !subSoapObject.getPropertyAsString("sellers")
                            .contains("anyType")){
                        String sellerId = subSoapObject.getPropertyAsString("sellers");
                        try{
                            try{
                                product.setSeller(Integer.parseInt(sellerId));
                            } catch (NumberFormatException e){
                                e.printStackTrace();
                            }
                            if (ClientConfig.sortSimilarProducts) {
                                if (AppProperty.sellersForProduct.get(product.getName()) != null) {
                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName());
                                        AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(sellerId));
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName());
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                        ArrayList<Integer> list = new ArrayList<>();
                                        list.add(Integer.parseInt(sellerId));
                                        AppProperty.sellersForProduct.put(product.getName(), list);
                                    } catch (NumberFormatException e) {
                                        // An unparsable seller id is ignored here.
                                    }
                                }
                            } else {
                                if ((UILApplication.getAppFeatures().isShow_seller_name()
                                        || UILApplication.getAppFeatures().isShow_sellers_in_home())
                                        && sellerId != null && !sellerId.trim().isEmpty()) {
                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName());
										product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    product.setSeller(0);
                                    product.setSellerName("");
                                }
                            }

						} catch (Exception e){
							// Seller lookup failures are ignored.
						}
					} else {
						product.setSeller(0);
						product.setSellerName("");
					}

					Constants.searchProductsCategoryList.add(product.getCategory());

					if (AppProperty.orderedCart.get(product.getProductId()) != null) {

						if (AppProperty.loadCartDataClicked &&
								(product.getProductQty().equals("0") || product.getProductQty().equals(""))
								) {

							for (int temp = 0; temp < QueryCartFragment.itemData.size(); temp++) {

								if(product.getProductId().intValue() == QueryCartFragment.itemData.get(temp).getItemId()) {
									product.setProductQty(QueryCartFragment.itemData
											.get(temp).getItemQty());
									break;
								}

							}

						} else {

							product.setProductQty(AppProperty.orderedCart
									.get(product.getProductId()).getCarts().get(0)
									.getCartTotQty());

						}


					} else {

						product.setProductQty("0");

					}

					ArrayList<String> sizeUnitList = new ArrayList<String>();
					ArrayList<String> avlColorList = new ArrayList<String>();

					double minPrice = 0;
					double maxPrice = 0;
					String priceToShow = "";
					String priceList = "| ";
					if (subSoapObject.hasProperty("productInfoList")) {
						try {
							PropertyInfo pro = new PropertyInfo();
							sizeUnitList.clear();
							avlColorList.clear();
							imagesToSync.add(product.getImageURL());
							priceToShow = "";
							for (int j = 0; j < subSoapObject.getPropertyCount(); j++) {
								subSoapObject.getPropertyInfo(j, pro);

								if (pro.name.equalsIgnoreCase("productInfoList")) {
									if (pro.getValue() instanceof SoapObject) {
										ProductData data = addProdInfo((SoapObject) pro.getValue(), categoryId);
										productDatas.add(data);
										imagesToSync.add(data.getImageUrl());

										if (data.getSizeUnitValue() != null
												&& !sizeUnitList.contains(data.getSizeUnitValue().trim() + " " + data
												.getSizeUnit().trim())) {
											sizeUnitList.add(data.getSizeUnitValue().trim()
													+ " "
													+ data.getSizeUnit().trim());
										}
										if (data.getColor() != null
												&& !avlColorList.contains(
												data.getColor().trim())) {
											avlColorList
													.add(data.getColor().trim());
										}
										if (!priceList.contains(String.valueOf(data.getPrice1()))) {
											priceList = priceList + String.valueOf(data.getPrice1()) + " | ";
										}
										if (productDatas.size() > 1) {
											priceToShow = "Multiple";
										} else {
											priceToShow = priceToShow + Util.formater.format(productDatas.get(0).getPrice1());
										}

										Double price = productDatas.get(0).getPrice1();

										if (price > 0) {

											if (price > maxPrice) {
												maxPrice = price;
											}

											if (price < minPrice) {
												minPrice = price;
											}

										}

										if (product.getPerRoundCharges() == 0 && !data.getMultiPrice().equalsIgnoreCase("")) {
											product.setPerRoundCharges(getPerRoundCharge(data.getMultiPrice()));
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					try {
						product.setOrderedUnit(productDatas.get(0)
								.getOrderingUnit());
						if(product.getOrderedUnit().contains("anyType")) {
							product.setOrderedUnit("");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					product.setSetOf(productDatas.size());

					sizeUnitList.removeAll(Collections.singleton(""));
					avlColorList.removeAll(Collections.singleton(""));

					String sizes = "|";
					for (int j = 0; j < sizeUnitList.size(); j++) {
						sizes = sizes + " " + sizeUnitList.get(j) + " |";
					}
					if(sizes.trim().equals("|")) {
						sizes = "";
					}

					product.setAvlSizes(sizes);

					String color = "|";
					for (int j = 0; j < avlColorList.size(); j++) {
						color = color + " " + avlColorList.get(j) + " |";
					}
					if(color.trim().equals("|")) {
						color = "";
					}

					product.setAvlColors(color);

                    if(UILApplication.getAppFeatures().isShow_customized_fields()){

                        String name = product.getName();
                        String avlColors = product.getAvlColors();
                        String brand = product.getBrand();
                        String description = product.getDescription();
                        avlColors = avlColors.trim().replaceAll("\\|", " ");

                        StringBuilder builder = new StringBuilder();
                        try {
                            if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().isEmpty()
                                    && !product.getAdditionalDetails().equalsIgnoreCase("{}")) {
                                JSONObject jsonObject = new JSONObject(product.getAdditionalDetails());
                                builder.append(jsonObject.has(UILApplication.getAppContext().getString(R.string.frame_type))
                                        ? jsonObject.getString(UILApplication.getAppContext().getString(
                                                R.string.frame_type)) : ""
                                ).append(" ");
                                builder.append(jsonObject.has(UILApplication.getAppContext().getString(R.string.material))
                                        ? jsonObject.getString(UILApplication.getAppContext().getString(R.string.material)) : ""
                                ).append(" ");
                                builder.append(jsonObject.has(UILApplication.getAppContext().getString(R.string.style_for_gender))
                                        ? jsonObject.getString(UILApplication.getAppContext().getString(
                                                R.string.style_for_gender)) : ""
                                ).append(" ");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        description = String.format("%s %s %s %s %s", builder.toString(), avlColors, brand, name, description);
                        product.setDescription(description);

                        name = String.format("%s %s", brand, name);
                        product.setName(name);
                    }

					product.setAvlPrice(priceList.trim().equals("|") ? "" : priceList);
					product.setPriceToShow(priceToShow);
					product.setMaxPrice(maxPrice);
					product.setMinPrice(minPrice);

					if (sPdpMap.get(product.getName()) != null) {
						if (minPrice < sPdpMap.get(product.getName()).getMinPrice()) {
							sPdpMap.put(product.getName(), product);
						}
					} else {
						sPdpMap.put(product.getName(), product);
					}

					// Register the product and queue its images for sync.
					Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
					if (productDatas.size() > 0) {
						product.setProductDataList(productDatas);
						AppProperty.imagesToSync.put(product.getProductId(), imagesToSync);
					}
					// Finally, update the productDataList.
					productDataList.add(product);
					// Add the Product into the main Cart Map.
					Constants.cart_products.put(product.getProductId(), product);

					ProductManager.getInstance().addProduct(product);
				}
			}
		}

		if (pdtSuggestionId != 0) {
			ProductManager.getInstance().addSuggestionProduct(productDataList, pdtSuggestionId);
		}

		ProductManager.getInstance().setProductListDisplay(productDataList);
		return productDataList;
	}

    /*
     * Reads product entries from a SOAP response object, fills each Product with its fields,
     * prices, sizes and colours, and registers the result in the shared caches and in the
     * filter data under the name of the given filter.
     */
    public ArrayList<Product> addProductDataFilterQuestion(SoapObject result, String filter) {
        ArrayList<Product> products = new ArrayList<Product>();
        HashMap<String, Product> productMap = new HashMap<String, Product>();
        if (null != result) {
            for (int i = 0; i < result.getPropertyCount(); i++) {
                Object obj = result.getProperty(i);
                ArrayList<String>imageUrls=new ArrayList<>();
                ArrayList<String>gstList=new ArrayList<>();
                ArrayList<String> sizeList = new ArrayList<String>();
                ArrayList<ProductData> productDataList = new ArrayList<ProductData>();
                if (obj instanceof SoapObject) {
                    SoapObject rootObj = (SoapObject) obj;
                    Product product = new Product();
                    product.setProductId(Integer.parseInt(rootObj.getPropertyAsString("productId")));
                    if (rootObj.hasProperty("categoryId")) {
                        int categoryId = Integer.parseInt(rootObj.getPropertyAsString("categoryId"));
                        product.setCategoryId(categoryId);
                    } else {
                        product.setCategoryId(0);
                    }
                    int categoryId = product.getCategoryId();

                    if (rootObj.hasProperty("merchantId")) {
                        product.setMerchantId(Integer.parseInt(rootObj.getPropertyAsString("merchantId")));
                    } else {
                        product.setMerchantId(0);
                    }
                    if (rootObj.hasProperty("category")) {
                        product.setCategory(rootObj.getPropertyAsString("category"));
                    } else {
                        product.setCategory("");
                    }
                    if (product.getCategory().contains("anyType")) {
                        product.setCategory("");
                    }
                    if (rootObj.hasProperty("name")) {
                        product.setName(rootObj.getPropertyAsString("name"));
                    } else {
                        product.setName("");
                    }
                    if (product.getName().contains("anyType")) {
                        product.setName("");
                    }

                    try {
                        if (rootObj.hasProperty("productSuggestion")) {
                            product.setProductSuggestion(rootObj.getPropertyAsString("productSuggestion"));
                        } else {
                            product.setProductSuggestion("");
                        }
                        if (product.getProductSuggestion().contains("anyType")) {
                            product.setProductSuggestion("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (rootObj.hasProperty("description")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("description") ) {
                            product.setDescription(Util.replaceNewLine(rootObj.getPropertyAsString("description")));
                        } else {
                            product.setDescription("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (product.getDescription().contains("anyType")) {
                        product.setDescription("");
                    }
                    if (rootObj.hasProperty("imageSource") && null != rootObj.getPropertyAsString("imageSource") &&
                            !rootObj.getPropertyAsString("imageSource").equalsIgnoreCase("") && !rootObj.getPropertyAsString("imageSource").contains("anyType")) {
                        product.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath+"/" + rootObj.getPropertyAsString("imageSource"));
                    } else {
                        product.setImageURL("");
                    }
                    if (product.getImageURL().contains("anyType")) {
                        product.setImageURL("");
                    }
                    if (rootObj.hasProperty("productScope")) {
                        product.setScope(rootObj.getPropertyAsString("productScope"));
                    } else {
                        product.setScope("Public");
                    }
                    if (product.getScope().contains("anyType")) {
                        product.setScope("Public");
                    }
                    if (rootObj.hasProperty("style") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("style")) {
                        product.setStyle(rootObj.getPropertyAsString("style"));
                    } else {
                        product.setStyle("");
                    }
                    if (product.getStyle().contains("anyType")) {
                        product.setStyle("");
                    }
                    if (rootObj.hasProperty("GST") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("GST")) {
                        product.setGST(rootObj.getPropertyAsString("GST"));
                    } else {
                        product.setGST("");
                    }
                    if (product.getGST().contains("anyType")) {
                        product.setGST("");
                    }
                    if (rootObj.hasProperty("HSNCode") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode")) {
                        product.setHSNCode(rootObj.getPropertyAsString("HSNCode"));
                    } else {
                        product.setHSNCode("");
                    }
                    if (product.getHSNCode().contains("anyType")) {
                        product.setHSNCode("");
                    }
                    if (rootObj.hasProperty("fabric") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("fabric")) {
                        product.setFabric(rootObj.getPropertyAsString("fabric"));
                    } else {
                        product.setFabric("");
                    }
                    if (product.getFabric().contains("anyType")) {
                        product.setFabric("");
                    }
                    if (rootObj.hasProperty("displayStatus")) {
                        product.setDisplayStatus(rootObj.getPropertyAsString("displayStatus"));
                    } else {
                        product.setDisplayStatus("");
                    }
                    if (product.getDisplayStatus().contains("anyType")) {
                        product.setDisplayStatus("");
                    }
                    if (rootObj.hasProperty("brand") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("brand")) {
                        product.setBrand(rootObj.getPropertyAsString("brand"));
                    } else {
                        product.setBrand("");
                    }
                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }
                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }
                    if (rootObj.hasProperty("taxType")) {
                        product.setTaxType(rootObj.getPropertyAsString("taxType"));
                    } else {
                        product.setTaxType("");
                    }
                    if (product.getTaxType().contains("anyType")) {
                        product.setTaxType("");
                    }
                    if (rootObj.hasProperty("packing") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("packing")) {
                        product.setPacking(rootObj.getPropertyAsString("packing"));
                    } else {
                        product.setPacking("");
                    }
                    if (product.getPacking().contains("anyType")) {
                        product.setPacking("");
                    }
                    if (rootObj.hasProperty("saleType")) {
                        product.setSaleType(rootObj.getPropertyAsString("saleType"));
                    } else {
                        product.setSaleType("");
                    }
                    if (product.getSaleType().contains("anyType")) {
                        product.setSaleType("");
                    }
                    if(rootObj.hasProperty("supplierName") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName")){
                        product.setSupplierName(rootObj.getPropertyAsString("supplierName"));
                    }else{
                        product.setSupplierName("");
                    }
                    if (product.getSupplierName().contains("anyType")) {
                        product.setSupplierName("");
                    }
                    if(rootObj.hasProperty("supplierMobile") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile")){
                        product.setSupplierMobile(rootObj.getPropertyAsString("supplierMobile"));
                    }else{
                        product.setSupplierMobile("");
                    }
                    if (product.getSupplierMobile().contains("anyType")) {
                        product.setSupplierMobile("");
                    }
                    if(rootObj.hasProperty("supplierEmail") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail")){
                        product.setSupplierEmail(rootObj.getPropertyAsString("supplierEmail"));
                    }else{
                        product.setSupplierEmail("");
                    }
                    if (product.getSupplierEmail().contains("anyType")) {
                        product.setSupplierEmail("");
                    }
                    if (rootObj.hasProperty("itemCode")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")) {
                        product.setItemCode(rootObj.getPropertyAsString("itemCode"));
                        if(!UILApplication.getAppFeatures().isShowItemcode()){
                            product.setItemCode("");
                        }
                    } else {
                        product.setItemCode("");
                    }
                    if (product.getItemCode().contains("anyType")) {
                        product.setItemCode("");
                    }

                    if(rootObj.hasProperty("videoUrl")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl")){
                        product.setVideoUrl(rootObj.getPropertyAsString("videoUrl"));
                    }else{
                        product.setVideoUrl("");
                    }

                    if (product.getVideoUrl().contains("anyType")) {
                        product.setVideoUrl("");
                    }


                    if(rootObj.hasProperty("templates")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("templates")){
                        product.setTemplates(rootObj.getPropertyAsString("templates"));
                    }else{
                        product.setTemplates("");
                    }

                    if (product.getTemplates().contains("anyType")) {
                        product.setTemplates("");
                    }

                    if(rootObj.hasProperty("layouts")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("layouts")){
                        product.setLayouts(rootObj.getPropertyAsString("layouts"));
                    }else{
                        product.setLayouts("");
                    }

                    if (product.getLayouts().contains("anyType")) {
                        product.setLayouts("");
                    }

                    if(rootObj.hasProperty("levels")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("levels")){
                        product.setLevels(rootObj.getPropertyAsString("levels"));
                    }else{
                        product.setLevels("");
                    }

                    if (product.getLevels().contains("anyType")) {
                        product.setLevels("");
                    }

                    if(rootObj.hasProperty("keywords")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("keywords")){
                        product.setKeywords(rootObj.getPropertyAsString("keywords"));
                    }else{
                        product.setKeywords("");
                    }

                    if (product.getKeywords().contains("anyType")) {
                        product.setKeywords("");
                    }

                    if(rootObj.hasProperty("minQuantity")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")){
                        product.setMinQuantity(Integer.parseInt(rootObj.getPropertyAsString("minQuantity")));
                    }

                    if(rootObj.hasProperty("multiplexer")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")){
                        product.setMultiplexer(Integer.parseInt(rootObj.getPropertyAsString("multiplexer")));
                    }

                    if(rootObj.hasProperty("additionalDetails")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")){
                        product.setAdditionalDetails(rootObj.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}")?"":rootObj.getPropertyAsString("additionalDetails"));
                    }else{
                        product.setAdditionalDetails("");
                    }

                    if(rootObj.hasProperty("perRound")){
                        product.setPerRound(Integer.parseInt(rootObj.getPropertyAsString("perRound")));
                    }

                    if(rootObj.hasProperty("multiImageUrls")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls")){
                        product.setMultiImageUrl(rootObj.getPropertyAsString("multiImageUrls"));
                    }else{
                        product.setMultiImageUrl("");
                    }

                    if(rootObj.hasProperty("outOfStockTakeOrder")){
                        product.setOutOfStockTakeOrder(Boolean.parseBoolean(rootObj.getPropertyAsString("outOfStockTakeOrder")));
                    }else{
                        product.setOutOfStockTakeOrder(false);
                    }

                    if(rootObj.hasProperty("showStockOnlyBelowWarning")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")){
                        product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(rootObj.getPropertyAsString("showStockOnlyBelowWarning")));
                    }else{
                        product.setShowStockOnlyBelowWarning(false);
                    }

                    if (product.getMultiImageUrl().contains("anyType")) {
                        product.setMultiImageUrl("");
                    }

                    if(rootObj.hasProperty("perRoundCharges")){
                        product.setPerRoundCharges(Integer.parseInt(rootObj.getPropertyAsString("perRoundCharges")));
                    }
                    if(rootObj.hasProperty("attachment") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")){
                        String data=rootObj.getPropertyAsString("attachment").equalsIgnoreCase("anyType{}")?"":rootObj.getPropertyAsString("attachment");
                        Attachment toUpdate = new Gson().fromJson(data,Attachment.class);
                        product.setAttachment(toUpdate);
                    }else{
                        product.setAttachment(new Attachment());
                    }
                    if( rootObj.hasProperty("sellers") && !rootObj.getPropertyAsString("sellers").contains("anyType")){
                        String sellerData=rootObj.getPropertyAsString("sellers");
                        try {
                            try{
                                product.setSeller(Integer.parseInt(sellerData));
                            }catch(NumberFormatException nfe){
                                nfe.printStackTrace();
                            }
                            if(!ClientConfig.sortSimilarProducts){
                                if((UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) && sellerData!=null && !sellerData.trim().isEmpty()){
                                    try{
                                        product.setSeller(Integer.parseInt(sellerData));

                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustName());
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustCompanyName());
                                    }catch(NumberFormatException nfe){
                                        nfe.printStackTrace();
                                    }

                                }else{
                                    product.setSeller(0);
                                    product.setSellerName("");
                                }
                            }else{
                                if(AppProperty.sellersForProduct.get(product.getName())!=null ){
                                    try{
                                        product.setSeller(Integer.parseInt(sellerData));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustName());
                                        AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(sellerData));
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustCompanyName());
                                    }catch(NumberFormatException nfe){
                                        nfe.printStackTrace();
                                    }

                                }else{
                                    try{
                                        product.setSeller(Integer.parseInt(sellerData));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustName());
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustCompanyName());
                                        ArrayList<Integer> sellerIds=new ArrayList<>();
                                        sellerIds.add(Integer.parseInt(sellerData));
                                        AppProperty.sellersForProduct.put(product.getName(),sellerIds);
                                    }catch(NumberFormatException nfe){
                                        // an unparsable seller id leaves the product without seller data
                                    }
                                }
                            }
                        }catch (Exception e){
                            // seller data is optional; failures are ignored
                        }

                    }else{
                        product.setSeller(0);
                        product.setSellerName("");
                    }
                    Constants.searchProductsCategoryList.add(product.getCategory());
                    if (AppProperty.orderedCart.get(product.getProductId()) != null) {
                        if (AppProperty.loadCartDataClicked && (product.getProductQty().equals("0") || product.getProductQty().equals("")))
                        {
                            for (int k = 0; k < QueryCartFragment.itemData.size(); k++) {
                                if (product.getProductId().intValue() == QueryCartFragment.itemData.get(k).getItemId()) {
                                    product.setProductQty(QueryCartFragment.itemData.get(k).getItemQty());
                                    break;
                                }
                            }

                        } else {
                            product.setProductQty(AppProperty.orderedCart.get(product.getProductId()).getCarts().get(0).getCartTotQty());
                        }
                    } else {
                        product.setProductQty("0");
                    }
                    String avlPrice = "| ",priceToShow1="";
                    // priceTemp holds the lowest and priceTemp1 the highest positive price
                    double priceTemp=0.0,priceTemp1=0.0;
                    SoapObject infoList;


                        if (rootObj.hasProperty("productInfoList")) {

                            try {
                                PropertyInfo propertyInfo = new PropertyInfo();
                                sizeList.clear();
                                gstList.clear();
                                imageUrls.add(product.getImageURL());
                                for (int k = 0; k < rootObj.getPropertyCount(); k++) {
                                    rootObj.getPropertyInfo(k, propertyInfo);
                                    if (propertyInfo.name.equalsIgnoreCase("productInfoList") && propertyInfo.getValue() instanceof SoapObject) {
                                        infoList = (SoapObject) propertyInfo.getValue();
                                        ProductData data = addProdInfo(infoList, categoryId);
                                        productDataList.add(data);
                                        imageUrls.add(data.getImageUrl());
                                        if (data.getSizeUnitValue() != null && !sizeList.contains(data.getSizeUnitValue().trim() + " " + data.getSizeUnit().trim())) {
                                            sizeList.add(data.getSizeUnitValue().trim() + " " + data.getSizeUnit().trim());
                                        }
                                        if (data.getColor() != null && !gstList.contains(data.getColor().trim())) {
                                            gstList.add(data.getColor().trim());
                                        }
                                        if(!avlPrice.contains(String.valueOf(data.getPrice1()))){
                                            avlPrice += data.getPrice1()+" | ";
                                        }
                                        if(productDataList.size()>1){
                                            priceToShow1="Multiple";
                                        }else{
                                            priceToShow1=""+ Util.formater.format(productDataList.get(0).getPrice1());
                                        }
                                        double price=productDataList.get(0).getPrice1();
                                        if(price>0){
                                            if(price>priceTemp1){
                                                priceTemp1 = price;
                                            }
                                            if(price<priceTemp){
                                                priceTemp=price;
                                            }
                                        }
                                        if(product.getPerRoundCharges()==0){
                                            if(!data.getMultiPrice().equalsIgnoreCase("")){
                                                product.setPerRoundCharges(getPerRoundCharge(data.getMultiPrice()));
                                            }
                                        }
                                    }

                                }

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                    try{
                        product.setOrderedUnit(productDataList.get(0).getOrderingUnit());
                        if(product.getOrderedUnit().contains("anyType")){
                            product.setOrderedUnit("");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    product.setSetOf(productDataList.size());
                    sizeList.removeAll(Collections.singleton(""));
                    gstList.removeAll(Collections.singleton(""));
                    String avlsize = "|";
                    for (int a = 0; a < sizeList.size(); a++) {
                        avlsize += " " + sizeList.get(a) + " |";
                    }
                    if(avlsize.trim().equals("|")){
                        avlsize="";
                    }
                    product.setAvlSizes(avlsize);

                    String avlGst = "|";
                    for (int a = 0; a < gstList.size(); a++) {
                        avlGst += " " + gstList.get(a) + " |";
                    }
                    if(avlGst.trim().equals("|")){
                        avlGst="";
                    }
                    product.setAvlColors(avlGst);
                    if(UILApplication.getAppFeatures().isShow_customized_fields()){
                        String name=product.getName();
                        String colors=product.getAvlColors();
                        String brand=product.getBrand();
                        String description=product.getDescription();
                        String otherData=colors.trim().replaceAll("\\|"," ");
                        StringBuilder spectacleDetailsBuilder = new StringBuilder();
                        if(product.getAdditionalDetails()!=null && !product.getAdditionalDetails().isEmpty() && !product.getAdditionalDetails().equalsIgnoreCase("{}") ){
                            try{
                                JSONObject optionalJSON=new JSONObject(product.getAdditionalDetails());
                                String type=optionalJSON.has(UILApplication.getAppContext().getString(R.string.frame_type))?optionalJSON.getString(UILApplication.getAppContext().getString(R.string.frame_type)):"";
                                spectacleDetailsBuilder.append(type).append(" ");
                                String material=optionalJSON.has(UILApplication.getAppContext().getString(R.string.material))?optionalJSON.getString(UILApplication.getAppContext().getString(R.string.material)):"";
                                spectacleDetailsBuilder.append(material).append(" ");
                                String gender=optionalJSON.has(UILApplication.getAppContext().getString(R.string.style_for_gender))?optionalJSON.getString(UILApplication.getAppContext().getString(R.string.style_for_gender)):"";
                                spectacleDetailsBuilder.append(gender).append(" ");
                            }catch(JSONException jsonExce){
                                jsonExce.printStackTrace();
                            }
                        }
                        description=String.format("%s %s %s %s %s",spectacleDetailsBuilder.toString(),otherData,brand,name,description);
                        product.setDescription(description);
                        name=String.format("%s %s",brand,name);
                        product.setName(name);
                    }
                    product.setAvlPrice(avlPrice.trim().equals("|")?"":avlPrice);
                    product.setPriceToShow(priceToShow1);
                    product.setMaxPrice(priceTemp1);
                    product.setMinPrice(priceTemp);
                    if(productMap.get(product.getName())!=null){
                            if(priceTemp <productMap.get(product.getName()).getMinPrice()){
                                productMap.put(product.getName(), product);
                            }
                    }else{
                        productMap.put(product.getName(), product);
                    }
                    Constants.sparseProductsforInstaCart.put(product.getProductId(),product);
                    if (productDataList.size() > 0) {
                        product.setProductDataList(productDataList);
                        AppProperty.imagesToSync.put(product.getProductId(),imageUrls);
                    }
                    products.add(product);
                    Constants.cart_products.put(product.getProductId(), product); //for cache product
                    ProductManager.getInstance().addProduct(product);
                    FilterType filterTypes=new Gson().fromJson(filter,FilterType.class);
                    AppProperty.mFilterData.put(filterTypes.getName(),products);
                }

            }
        }

        return products;
    }

	public void addProductData(SoapObject result, int temp_cat_id) {
		ProductData productData = null;

		ArrayList<Product> productsToSort = new ArrayList<Product>();
		
		if(AppProperty.currentCounter == 0){
			Constants.productsnew.clear();
			Constants.all_productsnew.clear();
			Constants.productsToDisplay.clear();
			Constants.filteredProductsToDisplay.clear();
			AppProperty.sellersForProduct.clear();
			Constants.searchProductsCategoryList.clear();
		}
		
		AppProperty.showPriceColumn = false;
		AppProperty.showStockColumn = false;
		AppProperty.showImageColumn = false;
		AppProperty.showColorColumn = false;
		AppProperty.showUnitColumn = false;
		AppProperty.showSizeColumn = false;
		AppProperty.showItemcodeColumn = false;
		
		HashMap<String, Product> productNameMap = new HashMap<String, Product>();
		
		if (result != null) {
			DisplayDebugMessage.show("result sop prop count ::" + result.getPropertyCount());
			
			if(result.getPropertyCount() > 0){
				AppProperty.currentCounter += result.getPropertyCount();
				AppProperty.hasMoreData = (result.getPropertyCount() >= AppProperty.limitForDataSize);// if false then there is no more data
			}
		}else{
			return;
		}

		
		for (int i = 0; i < result.getPropertyCount(); i++) {

			Object property = result.getProperty(i);
			ArrayList<String> imageUrls = new ArrayList<>();
			ArrayList<ProductData> productDataList = new ArrayList<ProductData>();

			if (property instanceof SoapObject) {
					SoapObject products = (SoapObject) property;
					
					Product product = new Product();

					product.setProductId(Integer.parseInt(products.getPropertyAsString("productId")));

					if (products.hasProperty("categoryId")) {
						product.setCategoryId(Integer.parseInt(products.getPropertyAsString("categoryId")));
					} else {
						product.setCategoryId(0);
					}

					int tmp_catid = product.getCategoryId();

					if (temp_cat_id != 9999 && temp_cat_id > 0) {
						product.setCategoryId(temp_cat_id);
						tmp_catid = temp_cat_id;
					}

					if (products.hasProperty("merchantId")) {
						product.setMerchantId(Integer.parseInt(products.getPropertyAsString("merchantId")));
					} else {
						product.setMerchantId(0);
					}

					if (products.hasProperty("category")) {
						product.setCategory(products.getPropertyAsString("category"));
					} else {
						product.setCategory("");	
					}

					if (product.getCategory().contains("anyType")) {
						product.setCategory("");
					} 				 
					
					if (products.hasProperty("name")) {
						product.setName(products.getPropertyAsString("name"));
					} else {
						product.setName("");
					}

					if (product.getName().contains("anyType")) {
						product.setName("");
					}
					
					try {

						if (products.hasProperty("productSuggestion")) {
							product.setProductSuggestion(products.getPropertyAsString("productSuggestion"));
						} else {
							product.setProductSuggestion("");
						}

						if (product.getProductSuggestion().contains("anyType")) {
							product.setProductSuggestion("");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					try {

						if (products.hasProperty("description") && !UILApplication.getAppFeatures().getHidden_fields().contains("description")) {
							product.setDescription(Util.replaceNewLine(products.getPropertyAsString("description")));
						} else {
							product.setDescription("");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					if (product.getDescription().contains("anyType")) {
						product.setDescription("");
					}

					if (products.hasProperty("imageSource") && null != products.getPropertyAsString("imageSource") && !products.getPropertyAsString("imageSource").equalsIgnoreCase("") && !products.getPropertyAsString("imageSource").contains("anyType")) {
							product.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + products.getPropertyAsString("imageSource"));
					} else {
						product.setImageURL("");
					}

					if (product.getImageURL().contains("anyType")) {
						product.setImageURL("");
					} 

					if (products.hasProperty("productScope")) {
						product.setScope(products.getPropertyAsString("productScope"));
					} else {
						product.setScope("Public");
					}
					
					if (product.getScope().contains("anyType")) {
						product.setScope("Public");
					} 
					
					if (products.hasProperty("style") && !UILApplication.getAppFeatures().getHidden_fields().contains("style")) {
						product.setStyle(products.getPropertyAsString("style"));
					} else {
						product.setStyle("");
					}
					
					if (product.getStyle().contains("anyType")) {
						product.setStyle("");
					}
					
					if (products.hasProperty("GST") && !UILApplication.getAppFeatures().getHidden_fields().contains("GST")) {
						product.setGST(products.getPropertyAsString("GST"));
					} else {
						product.setGST("");
					}
					
					if (product.getGST().contains("anyType")) {
						product.setGST("");
					} 
					
					if (products.hasProperty("HSNCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode")) {
						product.setHSNCode(products.getPropertyAsString("HSNCode"));
					} else {
						product.setHSNCode("");
					}
					
					if (product.getHSNCode().contains("anyType")) {
						product.setHSNCode("");
					} 
					
					if (products.hasProperty("fabric") && !UILApplication.getAppFeatures().getHidden_fields().contains("fabric")) {
						product.setFabric(products.getPropertyAsString("fabric"));
					} else {
						product.setFabric("");
					}
					
					if (product.getFabric().contains("anyType")) {
						product.setFabric("");
					} 
					
					if (products.hasProperty("displayStatus")) {
						product.setDisplayStatus(products.getPropertyAsString("displayStatus"));
					} else {
						product.setDisplayStatus("");
					}
					
					if (product.getDisplayStatus().contains("anyType")) {
						product.setDisplayStatus("");
					} 
					
					if (products.hasProperty("brand") && !UILApplication.getAppFeatures().getHidden_fields().contains("brand")) {
						product.setBrand(products.getPropertyAsString("brand"));
					} else {
						product.setBrand("");
					}
					
					if (product.getBrand().contains("anyType")) {
						product.setBrand("");
					} 
					
					if (product.getBrand().contains("anyType")) {
						product.setBrand("");
					} 
					
					if (products.hasProperty("taxType")) {
						product.setTaxType(products.getPropertyAsString("taxType"));
					} else {
						product.setTaxType("");
					}
					
					if (product.getTaxType().contains("anyType")) {
						product.setTaxType("");
					} 
					
					if (products.hasProperty("packing") && !UILApplication.getAppFeatures().getHidden_fields().contains("packing")) {
						product.setPacking(products.getPropertyAsString("packing"));
					} else {
						product.setPacking("");
					}
					
					if (product.getPacking().contains("anyType")) {
						product.setPacking("");
					} 
					
				
					if (products.hasProperty("saleType")) {
						product.setSaleType(products.getPropertyAsString("saleType"));
					} else {
						product.setSaleType("");
					}
					
					if (product.getSaleType().contains("anyType")) {
						product.setSaleType("");
					} 
					
					if (products.hasProperty("supplierName") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName")) {
						product.setSupplierName(products.getPropertyAsString("supplierName"));
					} else {
						product.setSupplierName("");
					}
					
					if (product.getSupplierName().contains("anyType")) {
						product.setSupplierName("");
					} 
					
					if (products.hasProperty("supplierMobile") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile")) {
						product.setSupplierMobile(products.getPropertyAsString("supplierMobile"));
					} else {
						product.setSupplierMobile("");
					}
					
					if (product.getSupplierMobile().contains("anyType")) {
						product.setSupplierMobile("");
					} 
					
					if (products.hasProperty("supplierEmail") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail")) {
						product.setSupplierEmail(products.getPropertyAsString("supplierEmail"));
					} else {
						product.setSupplierEmail("");
					}
					
					if (product.getSupplierEmail().contains("anyType")) {
						product.setSupplierEmail("");
					} 
					
					if (products.hasProperty("itemCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")) {
						product.setItemCode(products.getPropertyAsString("itemCode"));
						if(!UILApplication.getAppFeatures().isShowItemcode()){
							product.setItemCode("");
						}
					} else {
						product.setItemCode("");
					}
					
					if (product.getItemCode().contains("anyType")) {
						product.setItemCode("");
					} 
					
					if (products.hasProperty("videoUrl") && !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl")) {
						product.setVideoUrl(products.getPropertyAsString("videoUrl"));
					} else {
						product.setVideoUrl("");
					}
					
					if (product.getVideoUrl().contains("anyType")) {
						product.setVideoUrl("");
					} 
					
					if (products.hasProperty("templates") && !UILApplication.getAppFeatures().getHidden_fields().contains("templates")) {
						product.setTemplates(products.getPropertyAsString("templates"));
					} else {
						product.setTemplates("");
					}
					
					if (product.getTemplates().contains("anyType")) {
						product.setTemplates("");
					} 
					
					if (products.hasProperty("layouts") && !UILApplication.getAppFeatures().getHidden_fields().contains("layouts")) {
						product.setLayouts(products.getPropertyAsString("layouts"));
					} else {
						product.setLayouts("");
					}
					
					if (product.getLayouts().contains("anyType")) {
						product.setLayouts("");
					} 
					
					if (products.hasProperty("levels") && !UILApplication.getAppFeatures().getHidden_fields().contains("levels")) {
						product.setLevels(products.getPropertyAsString("levels"));
					} else {
						product.setLevels("");
					}
					
					if (product.getLevels().contains("anyType")) {
						product.setLevels("");
					} 
					if (products.hasProperty("keywords") && !UILApplication.getAppFeatures().getHidden_fields().contains("keywords")) {
						product.setKeywords(products.getPropertyAsString("keywords"));
					} else {
						product.setKeywords("");
					}
					
					if (product.getKeywords().contains("anyType")) {
						product.setKeywords("");
					} 
					
					if (products.hasProperty("minQuantity") && !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")) {
						product.setMinQuantity(Integer.parseInt(products.getPropertyAsString("minQuantity")));
					}
					
					if (products.hasProperty("multiplexer") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")) {
						product.setMultiplexer(Integer.parseInt(products.getPropertyAsString("multiplexer")));
					}
					
					if (products.hasProperty("additionalDetails") && !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")) {					
						product.setAdditionalDetails(products.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}")? "" : products.getPropertyAsString("additionalDetails"));
					}else{
						product.setAdditionalDetails("");
					}
					
					if (products.hasProperty("perRound")) {
						product.setPerRound(Integer.parseInt(products.getPropertyAsString("perRound")));
					}
					if (products.hasProperty("multiImageUrls") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls")) {
						product.setMultiImageUrl(products.getPropertyAsString("multiImageUrls"));
					} else {
						product.setMultiImageUrl("");
					}
					
					if (products.hasProperty("outOfStockTakeOrder")) {
						product.setOutOfStockTakeOrder(Boolean.parseBoolean(products.getPropertyAsString("outOfStockTakeOrder")));
					}else{
						product.setOutOfStockTakeOrder(false);
					}
					
					if (products.hasProperty("showStockOnlyBelowWarning") && !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")) {
						product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(products.getPropertyAsString("showStockOnlyBelowWarning")));
					}else{
						product.setShowStockOnlyBelowWarning(false);
					}
					
					if (product.getMultiImageUrl().contains("anyType")) {
						product.setMultiImageUrl("");
					} 
					
					if (products.hasProperty("perRoundCharges")) {
						product.setPerRoundCharges(Integer.parseInt(products.getPropertyAsString("perRoundCharges")));
					}
					
					if (products.hasProperty("attachment") && !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")) {
						String jsonValue = products.getPropertyAsString("attachment").equalsIgnoreCase("anyType{}") ? "" : products.getPropertyAsString("attachment");
						product.setAttachment(new Gson().fromJson(jsonValue,Attachment.class));
						if(isOnline() && product.getAttachment() !=null && product.getAttachment().getFilename()!=null && !product.getAttachment().getFilename().isEmpty() && ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")){
							String[] attachmentDetails=new String[3];
							String urlAttachment= ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath+"/DownloadAttachment?attachmentId="+product.getAttachment().getId();
							String filename=product.getAttachment().getFilename();
							attachmentDetails[0] = urlAttachment;
							attachmentDetails[1] = filename;
							attachmentDetails[2] = "attachment";
							DownloadAttachmentForOffline downloadAttachments=new DownloadAttachmentForOffline();
							downloadAttachments.execute(attachmentDetails);
						}
					}else{
						product.setAttachment(new Attachment());
					}
					
					if (products.hasProperty("sellers") && !products.getPropertyAsString("sellers").contains("anyType") ) {
						String sellerIdString = products.getPropertyAsString("sellers");
						
						try{
							try{
								product.setSeller(Integer.parseInt(sellerIdString));
							}catch(NumberFormatException ne){
								ne.printStackTrace();
							}
							
							if (ClientConfig.sortSimilarProducts) {
								if (AppProperty.sellersForProduct.get(product.getName()) != null) {									
									try {
										product.setSeller(Integer.parseInt(sellerIdString));
										product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustName());
										product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustCompanyName());
										AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(sellerIdString));

									} catch (NumberFormatException ne) {
										ne.printStackTrace();
									}

								} else {
									try {
										product.setSeller(Integer.parseInt(sellerIdString));
										product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustName());
										product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustCompanyName());
										ArrayList<Integer> sellers = new ArrayList<Integer>();
										sellers.add(Integer.parseInt(sellerIdString));
										AppProperty.sellersForProduct.put(product.getName(), sellers);
									} catch (NumberFormatException ne) {
										ne.printStackTrace();
									}

								}

							} else {

								if (!UILApplication.getAppFeatures().isShow_seller_name() && !UILApplication.getAppFeatures().isShow_sellers_in_home()) {
									product.setSeller(0);
									product.setSellerName("");
								} else {
									if (null != sellerIdString && !sellerIdString.trim().isEmpty()) {
										try {
											product.setSeller(Integer.parseInt(sellerIdString));
											product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustName());
											product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustCompanyName());
										} catch (NumberFormatException ne) {
											ne.printStackTrace();
										}
									} else {
										product.setSeller(0);
										product.setSellerName("");
									}
								}
								
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						
					} else {
						product.setSeller(0);
						product.setSellerName("");
					}

					Constants.searchProductsCategoryList.add(product.getCategory());

					if (AppProperty.orderedCart.get(product.getProductId().intValue()) != null) {
						
						if(AppProperty.loadCartDataClicked && (product.getProductQty().equals("0") || product.getProductQty().equals(""))){
							for(int index = 0;index < QueryCartFragment.itemData.size();index++){
								if(product.getProductId().intValue() == QueryCartFragment.itemData.get(index).getItemId()){
									product.setProductQty(QueryCartFragment.itemData.get(index).getItemQty());
									break;
								}
							}
						}else{
							product.setProductQty(AppProperty.orderedCart.get(product.getProductId().intValue()).getCarts().get(0).getCartTotQty());
						}						
					
					} else {
						product.setProductQty("0");
					}
					
					ArrayList<String> availableSizesTemp = new ArrayList<String>();
					ArrayList<String> availableColorsTemp = new ArrayList<String>();
					
					
					double maxPrice = 0 ;
					double minPrice = 0;
					String priceToShow = "";
					String avlPrice = "| ";
					
					
					if (products.hasProperty("productInfoList")) {
					
						// any failure stops reading the remaining product info entries
						try {
							PropertyInfo pi = new PropertyInfo();
							
							availableSizesTemp.clear();
							availableColorsTemp.clear();
							
							imageUrls.add(product.getImageURL());
							
							for (int prod = 0; prod < products.getPropertyCount(); prod++) {
								
								products.getPropertyInfo(prod, pi);
								if (pi.name.equalsIgnoreCase("productInfoList")) {
									if(pi.getValue() instanceof SoapObject){
		
										SoapObject pinfo = (SoapObject) pi.getValue();
										
										productData = addProdInfo(pinfo, tmp_catid);
																	
										productDataList.add(productData);
										  
				                        imageUrls.add(productData.getImageUrl());
										
										if (productData.getSizeUnitValue() != null) {
											if(!availableSizesTemp.contains(productData.getSizeUnitValue().trim() + " " + productData.getSizeUnit().trim())){
												availableSizesTemp.add(productData.getSizeUnitValue().trim() + " " + productData.getSizeUnit().trim());// size unit
											}
										}
										
										if (productData.getColor() != null) {
											if(!availableColorsTemp.contains(productData.getColor().trim())){
												availableColorsTemp.add(productData.getColor().trim());
											}
										}											
										
										if(!avlPrice.contains(String.valueOf(productData.getPrice1())))
											avlPrice +=productData.getPrice1() + " | ";
										
										
										if (productDataList.size() > 1) {
											priceToShow ="Multiple" ;
										} else {
											priceToShow =""+ Util.formater.format(productDataList.get(0).getPrice1());
										}
										
										Double curPrice = productDataList.get(0).getPrice1();
										
										if (curPrice > 0) {
											if (curPrice > maxPrice)
												maxPrice = curPrice;
											
											if (curPrice < minPrice)
												minPrice = curPrice;
										}
									}
								}
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					
					try {
						
						product.setOrderedUnit(productDataList.get(0).getOrderingUnit());
						
						if (product.getOrderedUnit().contains("anyType")) {
							product.setOrderedUnit("");
						}
				
					} catch(Exception e) {
						e.printStackTrace();
					}
					
					
					product.setSetOf(productDataList.size());
					
					availableSizesTemp.removeAll(Collections.singleton(""));
					availableColorsTemp.removeAll(Collections.singleton(""));
					
					String availabeSizesString = "|";
					for(int i1 = 0;i1 < availableSizesTemp.size();i1++){						
						availabeSizesString += " " + availableSizesTemp.get(i1) + " |"; 
					}
					
					if(availabeSizesString.trim().equals("|")) availabeSizesString = "";
					
					product.setAvlSizes(availabeSizesString);
					
					String availableColorsString = "|";
					for(int i2 = 0;i2 < availableColorsTemp.size();i2++){						
						availableColorsString += " " + availableColorsTemp.get(i2) + " |"; 
					}
					
					if(availableColorsString.trim().equals("|")) availableColorsString = "";
					
					product.setAvlColors(availableColorsString);
					
					if (UILApplication.getAppFeatures().isShow_customized_fields()) {
						String title = product.getName();
						String colorTitle = product.getAvlColors();
						String brandTitle = product.getBrand();
						String descriptionTitle = product.getDescription();
						

								colorTitle = colorTitle.trim().replaceAll("\\|", " ");
								StringBuilder distInfo = new StringBuilder();
								try {
										if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().isEmpty() && !product.getAdditionalDetails().equalsIgnoreCase("{}")) {

										JSONObject additionalDetails = new JSONObject(product.getAdditionalDetails());
										
										distInfo.append((additionalDetails.has(UILApplication.getAppContext().getString(R.string.frame_type))) ? (additionalDetails.getString(UILApplication.getAppContext().getString(R.string.frame_type))) : "");

										distInfo.append(" ");

										distInfo.append((additionalDetails.has(UILApplication.getAppContext().getString(R.string.material))) ? (additionalDetails.getString(UILApplication.getAppContext().getString(R.string.material))) : "");

										distInfo.append(" ");

										distInfo.append((additionalDetails.has(UILApplication.getAppContext().getString(R.string.style_for_gender))) ? (additionalDetails.getString(UILApplication.getAppContext().getString(R.string.style_for_gender))) : "");

										distInfo.append(" ");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							String unit = String.format("%s %s %s %s %s", distInfo.toString(), colorTitle, brandTitle, title, descriptionTitle);

							product.setDescription(unit);
							product.setName(String.format("%s %s", brandTitle, title));
						
					}

					product.setAvlPrice(avlPrice.trim().equals("|") ? "" : avlPrice);
					product.setPriceToShow(priceToShow);
					product.setMaxPrice(maxPrice);
					product.setMinPrice(minPrice);
					
					if(productNameMap.get(product.getName()) != null){
						if(minPrice < productNameMap.get(product.getName()).getMinPrice()){
							productNameMap.put(product.getName(), product);
						}
					}else{
						productNameMap.put(product.getName(), product);
					}
					
					productsToSort.add(product);
					ProductManager.getInstance().addProduct(product);
					Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
					if(productDataList.size() > 0) {
						Constants.productData.put(product.getProductId(), productDataList);
						product.setProductDataList(productDataList);
						AppProperty.imagesToSync.put(product.getProductId(), imageUrls);
					}
			}
		}
		
		ArrayList<Product> tempProductsList = new ArrayList<Product>();
		tempProductsList.addAll(productsToSort);
		
		if(ClientConfig.sortSimilarProducts){
			Collections.reverse(tempProductsList);
			for(Product pd : tempProductsList){
				Constants.all_productsnew.put(pd.getProductId(), pd);
			}
			
			productsToSort.clear();
			Iterator iter = productNameMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry pairs = (Map.Entry)iter.next();
				
				productsToSort.add((Product) pairs.getValue());
			}
		}
     
		Collections.reverse(productsToSort);
		for(Product pd : productsToSort){
			Constants.productsnew.put(pd.getProductId(), pd);
			Constants.productsToDisplay.add(pd);
			ProductManager.getInstance().addProduct(pd);
			Constants.cart_products.put(pd.getProductId(), pd);
		}
	}	

    /* Parses the products of a SOAP response and registers those matching the search */
    public void addProductData(SoapObject responseBody,
                               String searchTxt,
                               boolean forBarcode,
                               String associateMerchant,
                               int categoryId) {
        ArrayList<Product> products = new ArrayList<>();
        HashMap<String, Product> tempProductMap = new HashMap<>();

        if (responseBody != null) {
            for (int i = 0; i < responseBody.getPropertyCount(); i++) {
                Object object = responseBody.getProperty(i);
                ArrayList<String> imageUrl = new ArrayList<>();
                ArrayList<ProductData> productData = new ArrayList<>();
                if (object instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) object;
                    Product product = new Product();
                    product.setProductId(Integer.parseInt(soapObject.getPropertyAsString("productId")));

                    // Check whether categoryId property is available or not
                    if (soapObject.hasProperty("categoryId")) {
                        product.setCategoryId(Integer.parseInt(soapObject.getPropertyAsString("categoryId")));
                    } else {
                        product.setCategoryId(0);
                    }

                    int catId = product.getCategoryId();

                    if (categoryId != 9999 && categoryId > 0) {
                        product.setCategoryId(categoryId);
                        catId = categoryId;
                    }

                    // Check whether merchantId property is available or not
                    if (soapObject.hasProperty("merchantId")) {
                        product.setMerchantId(Integer.parseInt(soapObject.getPropertyAsString("merchantId")));
                    } else {
                        product.setMerchantId(0);
                    }

                    // Check whether category property is available or not
                    if (soapObject.hasProperty("category")) {
                        product.setCategory(soapObject.getPropertyAsString("category"));
                    } else {
                        product.setCategory("");
                    }
                    if (product.getCategory().contains("anyType")) {
                        product.setCategory("");
                    }

                    if (soapObject.hasProperty("name")) {
                        product.setName(soapObject.getPropertyAsString("name"));
                    } else {
                        product.setName("");
                    }
                    if (product.getName().contains("anyType")) {
                        product.setName("");
                    }
                    try {
                        if (soapObject.hasProperty("productSuggestion")) {
                            product.setProductSuggestion(soapObject.getPropertyAsString("productSuggestion"));
                        } else {
                            product.setProductSuggestion("");
                        }
                        if (product.getProductSuggestion().contains("anyType")) {
                            product.setProductSuggestion("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        if (soapObject.hasProperty("description") && !UILApplication.getAppFeatures().getHidden_fields().contains("description")) {
                            product.setDescription(Util.replaceNewLine(soapObject.getPropertyAsString("description")));
                        } else {
                            product.setDescription("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (product.getDescription().contains("anyType")) {
                        product.setDescription("");
                    }
                    if (soapObject.hasProperty("imageSource") && soapObject.getPropertyAsString("imageSource") != null &&
                            !soapObject.getPropertyAsString("imageSource").equalsIgnoreCase("") &&
                            !soapObject.getPropertyAsString("imageSource").contains("anyType")) {
                        product.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + soapObject.getPropertyAsString("imageSource"));
                    } else {
                        product.setImageURL("");
                    }
                    if (product.getImageURL().contains("anyType")) {
                        product.setImageURL("");
                    }

                    if (soapObject.hasProperty("productScope")) {
                        product.setScope(soapObject.getPropertyAsString("productScope"));
                    } else {
                        product.setScope("Public");
                    }
                    if (product.getScope().contains("anyType")) {
                        product.setScope("Public");
                    }

                    if (soapObject.hasProperty("style") && !UILApplication.getAppFeatures().getHidden_fields().contains("style")) {
                        product.setStyle(soapObject.getPropertyAsString("style"));
                    } else {
                        product.setStyle("");
                    }
                    if (product.getStyle().contains("anyType")) {
                        product.setStyle("");
                    }

                    if (soapObject.hasProperty("GST") && !UILApplication.getAppFeatures().getHidden_fields().contains("GST")) {
                        product.setGST(soapObject.getPropertyAsString("GST"));
                    } else {
                        product.setGST("");
                    }
                    if (product.getGST().contains("anyType")) {
                        product.setGST("");
                    }

                    if (soapObject.hasProperty("HSNCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode")) {
                        product.setHSNCode(soapObject.getPropertyAsString("HSNCode"));
                    } else {
                        product.setHSNCode("");
                    }
                    if (product.getHSNCode().contains("anyType")) {
                        product.setHSNCode("");
                    }

                    if (soapObject.hasProperty("fabric") && !UILApplication.getAppFeatures().getHidden_fields().contains("fabric")) {
                        product.setFabric(soapObject.getPropertyAsString("fabric"));
                    } else {
                        product.setFabric("");
                    }
                    if (product.getFabric().contains("anyType")) {
                        product.setFabric("");
                    }
                    if (soapObject.hasProperty("displayStatus")) {
                        product.setDisplayStatus(soapObject.getPropertyAsString("displayStatus"));
                    } else {
                        product.setDisplayStatus("");
                    }
                    if (product.getDisplayStatus().contains("anyType")) {
                        product.setDisplayStatus("");
                    }

                    if (soapObject.hasProperty("brand") && !UILApplication.getAppFeatures().getHidden_fields().contains("brand")) {
                        product.setBrand(soapObject.getPropertyAsString("brand"));
                    } else {
                        product.setBrand("");
                    }

                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }
                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }

                    if (soapObject.hasProperty("taxType")) {
                        product.setTaxType(soapObject.getPropertyAsString("taxType"));
                    } else {
                        product.setTaxType("");
                    }

                    if (product.getTaxType().contains("anyType")) {
                        product.setTaxType("");
                    }

                    if (soapObject.hasProperty("packing") && !UILApplication.getAppFeatures().getHidden_fields().contains("packing")) {
                        product.setPacking(soapObject.getPropertyAsString("packing"));
                    } else {
                        product.setPacking("");
                    }
                    if (product.getPacking().contains("anyType")) {
                        product.setPacking("");
                    }

                    if (soapObject.hasProperty("saleType")) {
                        product.setSaleType(soapObject.getPropertyAsString("saleType"));
                    } else {
                        product.setSaleType("");
                    }
                    if (product.getSaleType().contains("anyType")) {
                        product.setSaleType("");
                    }

                    if (soapObject.hasProperty("supplierName") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName")) {
                        product.setSupplierName(soapObject.getPropertyAsString("supplierName"));
                    } else {
                        product.setSupplierName("");
                    }
                    if (product.getSupplierName().contains("anyType")) {
                        product.setSupplierName("");
                    }

                    if (soapObject.hasProperty("supplierMobile") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile")) {
                        product.setSupplierMobile(soapObject.getPropertyAsString("supplierMobile"));
                    } else {
                        product.setSupplierMobile("");
                    }
                    if (product.getSupplierMobile().contains("anyType")) {
                        product.setSupplierMobile("");
                    }

                    if (soapObject.hasProperty("supplierEmail") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail")) {
                        product.setSupplierEmail(soapObject.getPropertyAsString("supplierEmail"));
                    } else {
                        product.setSupplierEmail("");
                    }
                    if (product.getSupplierEmail().contains("anyType")) {
                        product.setSupplierEmail("");
                    }

                    if (soapObject.hasProperty("itemCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")) {
                        product.setItemCode(soapObject.getPropertyAsString("itemCode"));
                        if (!UILApplication.getAppFeatures().isShowItemcode()) {
                            product.setItemCode("");
                        }
                    } else {
                        product.setItemCode("");
                    }
                    if (product.getItemCode().contains("anyType")) {
                        product.setItemCode("");
                    }

                    if (soapObject.hasProperty("videoUrl") && !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl")) {
                        product.setVideoUrl(soapObject.getPropertyAsString("videoUrl"));
                    } else {
                        product.setVideoUrl("");
                    }
                    if (product.getVideoUrl().contains("anyType")) {
                        product.setVideoUrl("");
                    }
                    if (soapObject.hasProperty("templates") && !UILApplication.getAppFeatures().getHidden_fields().contains("templates")) {
                        product.setTemplates(soapObject.getPropertyAsString("templates"));
                    } else {
                        product.setTemplates("");
                    }
                    if (product.getTemplates().contains("anyType")) {
                        product.setTemplates("");
                    }
                    if (soapObject.hasProperty("layouts") && !UILApplication.getAppFeatures().getHidden_fields().contains("layouts")) {
                        product.setLayouts(soapObject.getPropertyAsString("layouts"));
                    } else {
                        product.setLayouts("");
                    }
                    if (product.getLayouts().contains("anyType")) {
                        product.setLayouts("");
                    }
                    if (soapObject.hasProperty("levels") && !UILApplication.getAppFeatures().getHidden_fields().contains("levels")) {
                        product.setLevels(soapObject.getPropertyAsString("levels"));
                    } else {
                        product.setLevels("");
                    }
                    if (product.getLevels().contains("anyType")) {
                        product.setLevels("");
                    }
                    if (soapObject.hasProperty("keywords") && !UILApplication.getAppFeatures().getHidden_fields().contains("keywords")) {
                        product.setKeywords(soapObject.getPropertyAsString("keywords"));
                    } else {
                        product.setKeywords("");
                    }
                    if (product.getKeywords().contains("anyType")) {
                        product.setKeywords("");
                    }
                    if (soapObject.hasProperty("minQuantity") && !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")) {
                        product.setMinQuantity(Integer.parseInt(soapObject.getPropertyAsString("minQuantity")));
                    }
                    if (soapObject.hasProperty("multiplexer") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")) {
                        product.setMultiplexer(Integer.parseInt(soapObject.getPropertyAsString("multiplexer")));
                    }
                    if (soapObject.hasProperty("additionalDetails") && !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")) {
                        product.setAdditionalDetails(soapObject.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}") ? "" : soapObject.getPropertyAsString("additionalDetails"));
                    } else {
                        product.setAdditionalDetails("");
                    }
                    if (soapObject.hasProperty("perRound")) {
                        product.setPerRound(Integer.parseInt(soapObject.getPropertyAsString("perRound")));
                    }
                    if (soapObject.hasProperty("multiImageUrls") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls")) {
                        product.setMultiImageUrl(soapObject.getPropertyAsString("multiImageUrls"));
                    } else {
                        product.setMultiImageUrl("");
                    }

                    if (soapObject.hasProperty("outOfStockTakeOrder")) {
                        product.setOutOfStockTakeOrder(Boolean.parseBoolean(soapObject.getPropertyAsString("outOfStockTakeOrder")));
                    } else {
                        product.setOutOfStockTakeOrder(false);
                    }

                    if (soapObject.hasProperty("showStockOnlyBelowWarning") && !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")) {
                        product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(soapObject.getPropertyAsString("showStockOnlyBelowWarning")));
                    } else {
                        product.setShowStockOnlyBelowWarning(false);
                    }

                    if (product.getMultiImageUrl().contains("anyType")) {
                        product.setMultiImageUrl("");
                    }

                    if (soapObject.hasProperty("barcode")) {
                        product.setBarcode(soapObject.getPropertyAsString("barcode"));
                    } else {
                        product.setBarcode("");
                    }
                    if (soapObject.hasProperty("perRoundCharges")) {
                        product.setPerRoundCharges(Integer.parseInt(soapObject.getPropertyAsString("perRoundCharges")));
                    }

                    if (soapObject.hasProperty("attachment") && !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")) {
                        String attachments = soapObject.getPropertyAsString("attachment").equalsIgnoreCase("anyType{}") ? "" : soapObject.getPropertyAsString("attachment");
                        product.setAttachment(new Gson().fromJson(attachments, Attachment.class));
                    } else {
                        product.setAttachment(new Attachment());
                    }

                    // Check whether sellers property is available or not
                    if (soapObject.hasProperty("sellers") && !soapObject.getPropertyAsString("sellers").contains("anyType")) {
                        String sellerId = soapObject.getPropertyAsString("sellers");
                        try {
                            try {
                                product.setSeller(Integer.parseInt(sellerId));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (!ClientConfig.sortSimilarProducts) {
                                if ((UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) && sellerId != null && !sellerId.trim().isEmpty()) {

                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName());
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    product.setSeller(0);
                                    product.setSellerName("");
                                }

                            } else {
                                if (AppProperty.sellersForProduct.get(product.getName()) != null) {
                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));

                                        try {
                                            String seller;
                                            if ((AppProperty.sellers.get(Integer.parseInt(sellerId)) != null)) {
                                                seller = AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName();
                                            } else {
                                                seller = "";
                                            }

                                            if (seller != null)
                                                product.setSellerName(seller);
                                            product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(sellerId));

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));
                                        if (AppProperty.sellers != null) {
                                            try {
                                                String seller;
                                                if ((AppProperty.sellers.get(Integer.parseInt(sellerId)) != null)) {
                                                    seller = AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName();
                                                } else {
                                                    seller = "";
                                                }

                                                if (seller != null)
                                                    product.setSellerName(seller);
                                                product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        ArrayList<Integer> sellersToProduct = new ArrayList<>();
                                        sellersToProduct.add(Integer.parseInt(sellerId));
                                        AppProperty.sellersForProduct.put(product.getName(), sellersToProduct);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        product.setSeller(0);
                        product.setSellerName("");
                    }

                    if (associateMerchant != null) {
                        int associated;
                        try {
                            associated = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            associated = 0;
                        }

                        if (product.getProductId() == associated) {
                            Constants.searchProductsCategoryList.add(product.getCategory());
                        }
                    } else {
                        if (forBarcode) {
                            if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                Constants.searchProductsCategoryList.add(product.getCategory());
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (product.getName().equalsIgnoreCase(searchTxt)) {
                                    Constants.searchProductsCategoryList.add(product.getCategory());
                                }
                            }
                        }
                    }

                    if (AppProperty.orderedCart.get(product.getProductId()) != null) {
                        if (AppProperty.loadCartDataClicked && (product.getProductQty().equals("0") || product.getProductQty().equals(""))) {
                            for (int j = 0; j < QueryCartFragment.itemData.size(); j++) {
                                if (product.getProductId() == QueryCartFragment.itemData.get(j).getItemId()) {
                                    product.setProductQty(QueryCartFragment.itemData.get(j).getItemQty());
                                    break;
                                }
                            }
                        } else {
                            product.setProductQty(AppProperty.orderedCart.get(product.getProductId()).getCarts().get(0).getCartTotQty());
                        }
                    } else {
                        product.setProductQty("0");
                    }
                    String avl_colors = "";
                    String avl_size = "";
                    String avl_prices;
                    String temAvlPrices = "| ";
                    double maxPrice;
                    double minPrice;
                    ArrayList<String> sizes = new ArrayList<>();
                    ArrayList<String> colors = new ArrayList<>();
                    maxPrice = 0;
                    minPrice = 0;

                    if (soapObject.hasProperty("productInfoList")) {
                        avl_prices = "";
                        try {
                            PropertyInfo pInfo = new PropertyInfo();
                            sizes.clear();
                            colors.clear();
                            imageUrl.add(product.getImageURL());

                            avl_prices = "";
                            for (int j = 0; j < soapObject.getPropertyCount(); j++) {
                                soapObject.getPropertyInfo(j, pInfo);
                                if (pInfo.name.equalsIgnoreCase("productInfoList")) {
                                    if (pInfo.getValue() instanceof SoapObject) {
                                        ProductData productDetail = addProdInfo((SoapObject) pInfo.getValue(), catId);
                                        productData.add(productDetail);
                                        imageUrl.add(productDetail.getImageUrl());
                                        if (productDetail.getSizeUnitValue() != null && !sizes.contains(productDetail.getSizeUnitValue().trim() + " " + productDetail.getSizeUnit().trim())) {
                                            sizes.add(productDetail.getSizeUnitValue().trim() + " " + productDetail.getSizeUnit().trim());
                                        }
                                        if (productDetail.getColor() != null && !colors.contains(productDetail.getColor().trim())) {
                                            colors.add(productDetail.getColor().trim());
                                        }
                                        if (!temAvlPrices.contains(String.valueOf(productDetail.getPrice1()))) {
                                            temAvlPrices = temAvlPrices + productDetail.getPrice1() + " | ";
                                        }
                                        if (productData.size() > 1) {
                                            avl_prices = "Multiple";
                                        } else {
                                            avl_prices = "" + Util.formater.format(productData.get(0).getPrice1());
                                        }
                                        Double price = productData.get(0).getPrice1();
                                        if (price > 0) {
                                            if (price > maxPrice) {
                                                maxPrice = price;
                                            }
                                            if (price < minPrice) {
                                                minPrice = price;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        avl_prices = "";
                    }
                    try {
                        product.setOrderedUnit(productData.get(0).getOrderingUnit());
                        if (product.getOrderedUnit().contains("anyType")) {
                            product.setOrderedUnit("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    product.setSetOf(productData.size());
                    sizes.removeAll(Collections.singleton(""));
                    colors.removeAll(Collections.singleton(""));
                    avl_size = "|";
                    for (int k = 0; k < sizes.size(); k++) {
                        avl_size = avl_size + " " + sizes.get(k) + " |";
                    }

                    if (avl_size.trim().equals("|")) {
                        avl_size = "";
                    }

                    product.setAvlSizes(avl_size);
                    avl_colors = "|";
                    for (int k = 0; k < colors.size(); k++) {
                        avl_colors = avl_colors + " " + colors.get(k) + " |";
                    }

                    if (avl_colors.trim().equals("|")) {
                        avl_colors = "";
                    }
                    product.setAvlColors(avl_colors);

                    if (UILApplication.getAppFeatures().isShow_customized_fields()) {
                        // Builds a searchable description from the customized fields
                        String name = product.getName();
                        String colorsAvl = product.getAvlColors();
                        String brandProduct = product.getBrand();
                        String descProduct = product.getDescription();
                        String cloudStr = colorsAvl.trim().replaceAll("\\|", " ");
                        StringBuilder StrBuild = new StringBuilder();
                        if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().isEmpty() && !product.getAdditionalDetails().equalsIgnoreCase("{}")) {
                            try {
                                JSONObject additionalDetails = new JSONObject(product.getAdditionalDetails());
                                StrBuild.append(additionalDetails.has(UILApplication.getAppContext().getString(R.string.frame_type)) ? additionalDetails.getString(UILApplication.getAppContext().getString(R.string.frame_type)) : "");
                                StrBuild.append(" ");
                                StrBuild.append(additionalDetails.has(UILApplication.getAppContext().getString(R.string.material)) ? additionalDetails.getString(UILApplication.getAppContext().getString(R.string.material)) : "");
                                StrBuild.append(" ");
                                StrBuild.append(additionalDetails.has(UILApplication.getAppContext().getString(R.string.style_for_gender)) ? additionalDetails.getString(UILApplication.getAppContext().getString(R.string.style_for_gender)) : "");
                                StrBuild.append(" ");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        product.setDescription(String.format("%s %s %s %s %s", StrBuild.toString(), cloudStr, brandProduct, name, descProduct));
                        product.setName(String.format("%s %s", brandProduct, name));
                    }

                    if (temAvlPrices.trim().equals("|")) {
                        temAvlPrices = "";
                    }
                    product.setAvlPrice(temAvlPrices);

                    product.setPriceToShow(avl_prices);

                    product.setMaxPrice(maxPrice);
                    product.setMinPrice(minPrice);
                    product.setProductDataList(productData);

                    if (associateMerchant != null) {
                        int associated;

                        try {
                            associated = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            associated = 0;
                        }

                        if (product.getProductId() == associated) {
                            if (tempProductMap.get(product.getName()) != null) {
                                if (minPrice < tempProductMap.get(product.getName()).getMinPrice()) {
                                    tempProductMap.put(product.getName(), product);
                                }
                            } else {
                                tempProductMap.put(product.getName(), product);
                            }
                        }
                    } else {
                        if (forBarcode) {
                            if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                if (tempProductMap.get(product.getName()) != null) {
                                    if (minPrice < tempProductMap.get(product.getName()).getMinPrice()) {
                                        tempProductMap.put(product.getName(), product);
                                    }
                                } else {
                                    tempProductMap.put(product.getName(), product);
                                }
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (product.getName().toLowerCase().contains(searchTxt)) {
                                    if (tempProductMap.get(product.getName()) != null) {
                                        if (minPrice < tempProductMap.get(product.getName()).getMinPrice()) {
                                            tempProductMap.put(product.getName(), product);
                                        }
                                    } else {
                                        tempProductMap.put(product.getName(), product);
                                    }
                                }
                            }
                        }
                    }

                    if (associateMerchant != null) {
                        int associated;
                        try {
                            associated = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            associated = 0;
                        }

                        if (product.getProductId() == associated) {
                            products.add(product);
                            Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
                            if (productData.size() > 0) {
                                Constants.productData.put(product.getProductId(), productData);
                                product.setProductDataList(productData);
                                AppProperty.imagesToSync.put(product.getProductId(), imageUrl);
                            }
                        }
                    } else {
                        if (forBarcode) {
                            if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                products.add(product);
                                Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
                                if (productData.size() > 0) {
                                    Constants.productData.put(product.getProductId(), productData);
                                    product.setProductDataList(productData);
                                    AppProperty.imagesToSync.put(product.getProductId(), imageUrl);
                                }
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (product.getName().toLowerCase().contains(searchTxt)) {
                                    products.add(product);
                                    Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
                                    if (productData.size() > 0) {
                                        Constants.productData.put(product.getProductId(), productData);
                                        product.setProductDataList(productData);
                                        AppProperty.imagesToSync.put(product.getProductId(), imageUrl);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            ArrayList<Product> copyOfProducts = new ArrayList<>();
            copyOfProducts.addAll(products);

            if (ClientConfig.sortSimilarProducts) {
                Collections.reverse(copyOfProducts);

                for (Product product : copyOfProducts) {

                    if (associateMerchant != null) {
                        int merchantId = 0;
                        try {
                            merchantId = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (product.getProductId() == merchantId) {
                            Constants.all_productsnew.put(product.getProductId(), product);
                        }
                    } else {
                        if (forBarcode) {
                            if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                Constants.all_productsnew.put(product.getProductId(), product);
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (product.getName().toLowerCase().contains(searchTxt)) {
                                    Constants.all_productsnew.put(product.getProductId(), product);
                                }
                            }

                        }
                    }
                }
                products.clear();
                for (HashMap.Entry<String, Product> entry : tempProductMap.entrySet()) {
                    if (associateMerchant != null) {
                        int merchantId = 0;
                        try {
                            merchantId = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (entry.getValue().getProductId() == merchantId) {
                            products.add(entry.getValue());
                        }
                    } else {
                        if (forBarcode) {
                            if (entry.getValue().getBarcode().toLowerCase().contains(searchTxt)) {
                                products.add(entry.getValue());
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (entry.getValue().getName().toLowerCase().contains(searchTxt)) {
                                    products.add(entry.getValue());
                                }
                            }

                        }
                    }

                }
            }

            Collections.reverse(products);
            try {
                for (Product product : products) {
                    if (associateMerchant != null) {
                        int merchantId;
                        try {
                            merchantId = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            merchantId = 0;
                        }

                        try {
                            if (product.getProductId() == merchantId) {
                                Constants.productsnew.put(product.getProductId(), product);
                                Constants.productsToDisplay.add(product);
                                Constants.cart_products.put(product.getProductId(), product);
                                Constants.productData.put(product.getProductId(), product.getProductDataList());
                                ProductManager.getInstance().addProduct(product);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        if (forBarcode) {

                            try {
                                if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                    Constants.productsnew.put(product.getProductId(), product);
                                    Constants.productsToDisplay.add(product);
                                    Constants.cart_products.put(product.getProductId(), product);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                try {
                                    if (product.getName().toLowerCase().contains(searchTxt)) {
                                        Constants.productsnew.put(product.getProductId(), product);
                                        Constants.productsToDisplay.add(product);
                                        Constants.cart_products.put(product.getProductId(), product);
                                        ProductManager.getInstance().addProduct(product);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private ProductData addProdInfo(SoapObject obj, int catid) {
        ProductData data = new ProductData();
        JsonObject priceJo = new JsonObject();
        data.setId(Integer.parseInt(obj.getPropertyAsString("id")));
        data.setCatId(catid);
        data.setProductId(Integer.parseInt(obj.getPropertyAsString("productId")));
        if (obj.hasProperty("dataName") && !obj.getPropertyAsString("dataName").contains("anyType")) {
            data.setDataName(obj.getPropertyAsString("dataName"));
        } else {
            data.setDataName("");
        }
        if (obj.hasProperty("additionalInfo") && !obj.getPropertyAsString("additionalInfo").contains("anyType")) {
            data.setAdditionalInfo(obj.getPropertyAsString("additionalInfo"));
        } else {
            data.setAdditionalInfo("");
        }
        if (obj.hasProperty("dataDescription") && !obj.getPropertyAsString("dataDescription").contains("anyType")) {
            data.setDataDescription(obj.getPropertyAsString("dataDescription"));
        } else {
            data.setDataDescription("");
        }

        if (obj.hasProperty("additionalDetails")) {
            if (obj.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}")) {
                data.setAdditionalDetails("");
            } else {
                data.setAdditionalDetails(obj.getPropertyAsString("additionalDetails"));
            }
        } else {
            data.setAdditionalDetails("");
        }

        if (obj.hasProperty("status") && !obj.getPropertyAsString("status").contains("anyType")) {
            data.setStatus(obj.getPropertyAsString("status"));
        } else {
            data.setStatus("");
        }

        if (obj.hasProperty("imageUrl") && !obj.getPropertyAsString("imageUrl").contains("anyType")) {
            data.setImageUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + obj.getPropertyAsString("imageUrl"));
        } else {
            data.setImageUrl("");
        }

        if (obj.hasProperty("color") && !obj.getPropertyAsString("color").contains("anyType")) {
            if (!UILApplication.getAppFeatures().getHidden_fields().contains("color"))
                data.setColor(obj.getPropertyAsString("color").trim());
            else data.setColor("");
        } else {
            data.setColor("");
        }

        if (obj.hasProperty("sizeUnit") && !obj.getPropertyAsString("sizeUnit").contains("anyType")) {
            data.setSizeUnit(obj.getPropertyAsString("sizeUnit").trim());
        } else {
            data.setSizeUnit("");
        }

        if (obj.hasProperty("sizeUnitValue") && !obj.getPropertyAsString("sizeUnitValue").contains("anyType")) {
            data.setSizeUnitValue(obj.getPropertyAsString("sizeUnitValue").trim());
        } else {
            data.setSizeUnitValue("");
        }

        if (obj.hasProperty("itemCode") && obj.getPropertyAsString("itemCode")!=null && !obj.getPropertyAsString("itemCode").contains("anyType") && !obj.getPropertyAsString("itemCode").contains("null")) {
            data.setItemCode(obj.getPropertyAsString("itemCode").trim());
            if (!UILApplication.getAppFeatures().isShowItemcode() || UILApplication.getAppFeatures().getHidden_fields().contains("itemCode"))
                data.setItemCode("");
        } else {
            data.setItemCode("");
        }

        if (obj.hasProperty("availableStock")) {
            data.setAvailableStock(Double.parseDouble(obj.getPropertyAsString("availableStock")));
        } else {
            data.setAvailableStock(0.0);
        }

        if (Util.hasFeatureShow("has_gross_quantity")) {
            if (obj.hasProperty("grossStock")) {
                data.setAvailableStock(Double.parseDouble(obj.getPropertyAsString("grossStock")));
            } else {
                data.setAvailableStock(0.0);
            }
        }

        if (obj.hasProperty("multiPrice")) {
            data.setMultiPrice(obj.getPropertyAsString("multiPrice"));
            AppProperty.hasMultiPrice = true;
        } else {
            data.setMultiPrice("");
        }

        if (obj.hasProperty("stockLimitWarning")) {
            data.setStockLimitWarning(Integer.parseInt(obj.getPropertyAsString("stockLimitWarning")));
        } else {
            data.setStockLimitWarning(0);
        }

        if (obj.hasProperty("orderingUnit") && !obj.getPropertyAsString("orderingUnit").contains("anyType")) {
            data.setOrderingUnit(obj.getPropertyAsString("orderingUnit"));
        } else {
            data.setOrderingUnit("");
        }

        if (obj.hasProperty("discount") && !obj.getPropertyAsString("discount").contains("anyType")) {
            data.setDiscount(obj.getPropertyAsString("discount"));
        } else {
            data.setDiscount("0");
        }

        if (obj.hasProperty("qtyFormula") && !obj.getPropertyAsString("qtyFormula").contains("anyType")) {
            data.setQtyFormula(obj.getPropertyAsString("qtyFormula"));
        } else {
            data.setQtyFormula("");
        }

        if (obj.hasProperty("rebate") && !obj.getPropertyAsString("rebate").contains("anyType")) {
            data.setRebate(obj.getPropertyAsString("rebate"));
        } else {
            data.setRebate("0");
        }

        try {
            if (obj.hasProperty("priceSlab") && obj.getPropertyAsString("priceSlab")!=null && !obj.getPropertyAsString("priceSlab").isEmpty() && !obj.getPropertyAsString("priceSlab").equalsIgnoreCase("[]") && !obj.getPropertyAsString("priceSlab").contains("anyType")) {
                Type type = new TypeToken<ArrayList<PriceSlab>>() {
                }.getType();
                Gson gson = new Gson();
                data.setPriceSlabList((ArrayList<PriceSlab>) gson.fromJson(obj.getPropertyAsString("priceSlab"), type));
            } else {
                data.setPriceSlabList(new ArrayList<PriceSlab>());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (obj.hasProperty("price1")) {
                data.setPrice1(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice2(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice3(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice4(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice5(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice6(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice7(Double.valueOf(obj.getPropertyAsString("price1")));
            } else {
                data.setPrice1(0.0);
                data.setPrice2(0.0);
                data.setPrice3(0.0);
                data.setPrice4(0.0);
                data.setPrice5(0.0);
                data.setPrice6(0.0);
                data.setPrice7(0.0);
            }
        } catch (Exception e) {
            data.setPrice1(0.0);
            data.setPrice2(0.0);
            data.setPrice3(0.0);
            data.setPrice4(0.0);
            data.setPrice5(0.0);
            data.setPrice6(0.0);
            data.setPrice7(0.0);
        }

        //showprice slab base price
        if (UILApplication.getAppFeatures().isShow_price_slab() && data.getPriceSlabList() != null && data.getPriceSlabList().size() > 0) {
            for (PriceSlab priceSlab : data.getPriceSlabList()) {
                //min and max
                int min = Integer.parseInt(priceSlab.getMin());
                int max = Integer.parseInt(priceSlab.getMax());
                double price = Double.parseDouble(priceSlab.getPrice());
                //for first slab
                if (min == 1) {
                    data.setPrice1(price);
                    data.setDiscount(priceSlab.getDiscount());
                    break;
                }
            }
        }

        if (AppProperty.buyerPriceType.equals("2")) {
            try {
                if (obj.hasProperty("price2")) {
                    data.setPrice1(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice2(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice3(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice4(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice5(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice6(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice7(Double.valueOf(obj.getPropertyAsString("price2")));
                } else {
                    data.setPrice1(0.0);
                    data.setPrice2(0.0);
                    data.setPrice3(0.0);
                    data.setPrice4(0.0);
                    data.setPrice5(0.0);
                    data.setPrice6(0.0);
                    data.setPrice7(0.0);
                }
            } catch (Exception e) {
                data.setPrice1(0.0);
                data.setPrice2(0.0);
                data.setPrice3(0.0);
                data.setPrice4(0.0);
                data.setPrice5(0.0);
                data.setPrice6(0.0);
                data.setPrice7(0.0);
            }
        } else if (AppProperty.buyerPriceType.equals("3")) {
            try {
                if (obj.hasProperty("price3")) {
                    data.setPrice1(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice2(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice3(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice4(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice5(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice6(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice7(Double.valueOf(obj.getPropertyAsString("price3")));
                } else {
                    data.setPrice1(0.0);
                    data.setPrice2(0.0);
                    data.setPrice3(0.0);
                    data.setPrice4(0.0);
                    data.setPrice5(0.0);
                    data.setPrice6(0.0);
                    data.setPrice7(0.0);
                }
            } catch (Exception e) {
                data.setPrice1(0.0);
                data.setPrice2(0.0);
                data.setPrice3(0.0);
                data.setPrice4(0.0);
                data.setPrice5(0.0);
                data.setPrice6(0.0);
                data.setPrice7(0.0);
            }
        }

        if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
            try {
                if (obj.hasProperty("price1")) {
                    priceJo.addProperty("price1", Double.valueOf(obj.getPropertyAsString("price1")));
                } else {
                    priceJo.addProperty("price1", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price2")) {
                    priceJo.addProperty("price2", Double.valueOf(obj.getPropertyAsString("price2")));
                } else {
                    priceJo.addProperty("price2", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price3")) {
                    priceJo.addProperty("price3", Double.valueOf(obj.getPropertyAsString("price3")));
                } else {
                    priceJo.addProperty("price3", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price4")) {
                    priceJo.addProperty("price4", Double.valueOf(obj.getPropertyAsString("price4")));
                } else {
                    priceJo.addProperty("price4", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price5")) {
                    priceJo.addProperty("price5", Double.valueOf(obj.getPropertyAsString("price5")));
                } else {
                    priceJo.addProperty("price5", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price6")) {
                    priceJo.addProperty("price6", Double.valueOf(obj.getPropertyAsString("price6")));
                } else {
                    priceJo.addProperty("price6", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price7")) {
                    priceJo.addProperty("price7", Double.valueOf(obj.getPropertyAsString("price7")));
                } else {
                    priceJo.addProperty("price7", Double.valueOf(0.0));
                }
            } catch (Exception e) {
            }
            data.setPrices(priceJo);
        }

        return data;
    }

    public String deleteOrder() {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "deleteQuoteRequestForClient");
        request.addProperty("merchantId", 1);
        request.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));
        request.addProperty("quoteId", Integer.valueOf(AppProperty.selQuoteId));
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);
        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "deleteQuoteRequestForClient", envelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;

            return response.getProperty("return").toString();

        } catch (IOException e) {
            //connection failure
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "false";
    }

    public String cancelOrder() {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "cancelQuotationForUser");
        request.addProperty("merchantId", 1);
        request.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));
        request.addProperty("quoteId", Integer.valueOf(AppProperty.selQuoteId));
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);
        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "cancelQuotationForUser", envelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;
            return response.getProperty("return").toString();

        } catch (IOException e) {
            //connection failure
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "false";
    }

    /**
     * Web call to get the quotation requests of the user
     *
     * @param status String : status of the requests to fetch
     * @param userId int : User's ID
     * @return ArrayList<QuoteRequest> : List of Quote requests
     */
    public ArrayList<QuoteRequest> getQuoteRequests(String status, int userId) {
        ArrayList<QuoteRequest> quotelist = null;
        AppProperty.socketException = false;

        SoapObject request = new SoapObject(NAMESPACE, "getQuotationRequestsForUser");
        request.addProperty("merchantId", 1);
        request.addProperty("userId", userId);
        request.addProperty("status", status);

        // Set Soap Envelope with version
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Envelope properties SOAP REQ
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                ClientConfig.APP_HOSTNAME + "" + ClientConfig.merchantPath
                        + "/QttnSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.debug = true;
            // Call the SOAP Action
            androidHttpTransport.call(NAMESPACE + "getQuotationRequestsForUser", envelope,
                    addAuthenticationHeader());
            SoapObject result = (SoapObject) envelope.bodyIn;

            QuoteRequest firstorder;
            quotelist = new ArrayList<QuoteRequest>();

            for (int i = 0; i < result.getPropertyCount(); i++) {
                Object obj = result.getProperty(i);

                if (obj instanceof SoapObject) {
                    SoapObject orderobject = (SoapObject) obj;
                    firstorder = new QuoteRequest();
                    ArrayList<QuoteDetails> detaillist = new ArrayList<>();
                    SparseArray<ArrayList<QuoteDetails>> detailcollection = new SparseArray<>();

                    for (int j = 0; j < orderobject.getPropertyCount(); j++) {

                        PropertyInfo prop = new PropertyInfo();

                        orderobject.getPropertyInfo(j, prop);
                        switch (prop.name) {
                            case "requestorName":
                                firstorder.setRequestorName(prop.getValue().toString());
                                // requestorName
                                break;
                            case "quoteId":
                                // quoteId
                                firstorder.setQuoteId(Integer.parseInt(prop.getValue().toString()));
                                break;
                            case "poNumber":
                                firstorder.setPoNumber(Integer.parseInt(prop.getValue().toString()));
                                break;
                            case "oldQuoteId":
                                firstorder.setOldQuoteId(Integer.parseInt(prop.getValue().toString()));
                                break;
                            case "orderNo":
                                if (prop.getValue().toString() != null && !prop.getValue().toString().contains("anyType")) {
                                    firstorder.setOrderNo(prop.getValue().toString());
                                }
                                break;
                            case "orderName":
                                if (prop.getValue().toString() != null && !prop.getValue().toString().contains("anyType")) {
                                    firstorder.setOrderName(prop.getValue().toString());
                                }
                                break;
                            case "netTotal":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setNetTotal(prop.getValue().toString());// netTotal
                                } else {
                                    firstorder.setNetTotal("0");
                                }
                                break;
                            case "voucherRealNo":
                                if (prop.getValue() != null && !prop.getValue().toString().isEmpty() &&
                                        !prop.getValue().toString().contains("anyType")) {
                                    firstorder.setVoucherNo(prop.getValue().toString());// voucherRealNo
                                }
                                break;
                            case "registeredClientId":
                                firstorder.setRegisteredClientId(Integer.parseInt(prop.getValue().toString()));// registeredClientId
                                break;
                            case "requestDate":
                                firstorder.setRequestDate(prop.getValue().toString());// requestDate
                                break;
                            case "requestorCity":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setRequestorCity(prop.getValue().toString());// requestorCity
                                } else {
                                    firstorder.setRequestorCity("");// requestorCity
                                }
                                break;
                            case "landmark":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setRequestorLandmark(prop.getValue().toString());// Landmark
                                } else {
                                    firstorder.setRequestorLandmark("");// Landmark
                                }
                                break;
                            case "requestorEmail":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setRequestorEmail(prop.getValue().toString());// requestorEmail
                                } else {
                                    firstorder.setRequestorEmail("");// requestorEmail
                                }
                                break;
                            case "sellerLatitude":
                                if (prop.getValue() != null && !prop.getValue().toString().contains("anyType")) {
                                    if (!prop.getValue().toString().trim().isEmpty()) {
                                        firstorder.setSellerLatitude(prop.getValue().toString());
                                    }
                                }
                                break;
                            case "sellerLongitude":
                                if (prop.getValue() != null && !prop.getValue().toString().contains("anyType")) {
                                    if (!prop.getValue().toString().trim().isEmpty()) {
                                        firstorder.setSellerLongitude(prop.getValue().toString());
                                    }
                                }

                                break;

                            case "latitude":
                                if (prop.getValue() != null && !prop.getValue().toString().contains("anyType")) {
                                    if (!prop.getValue().toString().trim().isEmpty()) {
                                        firstorder.setLatitude(prop.getValue().toString());
                                    }
                                }
                                break;
                            case "longitude":
                                if (prop.getValue() != null && !prop.getValue().toString().contains("anyType")) {
                                    if (!prop.getValue().toString().trim().isEmpty()) {
                                        firstorder.setLongitude(prop.getValue().toString());
                                    }
                                }

                                break;

                            case "requestorCompany":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setRequestorCompanyName(prop.getValue().toString());// requestorCompany
                                } else {
                                    firstorder.setRequestorCompanyName("");// requestorCompany
                                }
                                break;
                            case "additionalCharges":

                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setAdditionalCharges(prop.getValue().toString());
                                } else {
                                    firstorder.setAdditionalCharges("0");
                                }
                                break;
                            case "deliveryCharges":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setDeliveryCharges(prop.getValue().toString());
                                } else {
                                    firstorder.setDeliveryCharges("0");
                                }

                                break;
                            case "requestorPhone":
                                firstorder.setRequestorPhone(prop.getValue().toString());// requestorPhone
                                break;
                            case "requestorTIN":
                                firstorder.setRequestorPAN(prop.getValue().toString());// requestorTIN
                                break;

                            case "requestorVAT":
                                firstorder.setRequestorVAT(prop.getValue().toString());// requestorVAT
                                break;
                            case "requestorCST":
                                firstorder.setRequestorCST(prop.getValue().toString());// requestorCST
                                break;
                            case "requestorRemarks":
                                firstorder.setRequestorComment(prop.getValue().toString());// requestorRemarks
                                break;
                            case "requestorAddress":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setRequestorAddress(prop.getValue().toString());// requestorAddress
                                } else {
                                    firstorder.setRequestorAddress("");// requestorAddress
                                }
                                break;
                            case "priceType":
                                firstorder.setPriceType(Integer.parseInt(prop.getValue().toString()));// priceType
                                break;
                            case "promoDiscount":

                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setPromoDiscount(prop.getValue().toString());// promoDiscount
                                } else {
                                    firstorder.setPromoDiscount("0");
                                }

                                break;

                            case "promoCode":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setPromo(prop.getValue().toString());// promoCode
                                } else {
                                    firstorder.setPromo("0");// promoCode
                                }
                                break;
                            case "transactionId":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setTransactionId(prop.getValue().toString());// transactionId
                                } else {
                                    firstorder.setTransactionId("");// transactionId
                                }

                                break;
                            case "orderType":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setDeliveryType(prop.getValue().toString());// orderType
                                } else {
                                    firstorder.setDeliveryType("");// orderType
                                }
                                break;
                            case "quoteUID":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    if (!prop.getValue().toString().trim().isEmpty()) {
                                        firstorder.setQuoteUID(prop.getValue().toString());// quoteUID
                                    }
                                }
                                // no break: continues into the paymentType case
                            case "paymentType":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setPaymentType(prop.getValue().toString());// paymentType
                                } else {
                                    firstorder.setPaymentType("");// paymentType
                                }
                                break;

                            case "paymentMode":
                                if (!prop.getValue().toString().contains("anyType")) {
                                    firstorder.setPaymentMode(prop.getValue().toString());// paymentMode
                                } else {
                                    firstorder.setPaymentMode("");// paymentMode
                                }
                                break;
                            case "status":
                                firstorder.setStatus(prop.getValue().toString());// status
                                break;
                            case "totalAmt1":
                                firstorder.setTotalAmt1(Double.parseDouble(prop.getValue().toString()));// totalAmt1
                                break;
                            case "totalAmt2":
                                firstorder.setTotalAmt2(Double.parseDouble(prop.getValue().toString()));// totalAmt2
                                break;
                            case "totalAmt3":
                                firstorder.setTotalAmt3(Double.parseDouble(prop.getValue().toString()));// totalAmt3
                                break;
                            case "totalAmt4":
                                firstorder.setTotalAmt4(Double.parseDouble(prop.getValue().toString()));// totalAmt4
                                break;
                            case "totalAmt5":
                                firstorder.setTotalAmt5(Double.parseDouble(prop.getValue().toString()));// totalAmt5
                                break;
                            case "totalAmt6":
                                firstorder.setTotalAmt6(Double.parseDouble(prop.getValue().toString()));// totalAmt6
                                break;
                            case "totalAmt7":
                                firstorder.setTotalAmt7(Double.parseDouble(prop.getValue().toString()));// totalAmt7
                                break;
                            case "totalQty":
                                firstorder.setTotalQty(Integer.parseInt(prop.getValue().toString()));// totalQty
                                break;
                        }
                        switch (prop.name) {
                            case "clientGCMKey":
                                firstorder.setClientGCMKey(prop.getValue().toString());
                                break;
                            case "pointsUsed":
                                if (!prop.getValue().toString().contains("anyType") && !prop.getValue().toString().isEmpty()) {
                                    firstorder.setPointsUsed(prop.getValue().toString());
                                } else {
                                    firstorder.setPointsUsed("0");
                                }
                                break;
                            case "pointsData":
                                if (!prop.getValue().toString().contains("anyType") && !prop.getValue().toString().isEmpty()) {
                                    firstorder.setPointsData(prop.getValue().toString() + "");
                                } else {
                                    firstorder.setPointsData("");
                                }
                                break;
                            case "preferredDeliveryTime":
                                firstorder.setPreferredDeliveryTime(Long.parseLong(prop.getValue().toString()));// preferredDeliveryTime
                                break;
                            case "totalProductGST":
                                if (!prop.getValue().toString().contains("anyType") && !prop.getValue().toString().isEmpty()) {
                                    firstorder.setTotalProductGST(prop.getValue().toString() + "");
                                } else {
                                    firstorder.setTotalProductGST("0");
                                }
                                break;
                            case "gstInvoiceData":
                                if (prop.getValue().toString() != null && !prop.getValue().toString().equalsIgnoreCase("anyType{}")) {
                                    try {
                                        String[] discountInfo = (prop.getValue().toString()).split(";");
                                        for (String disinf : discountInfo) {
                                            // entries are key=value pairs, e.g. freight=0.00; insurance=0.00; buyerCity=...
                                            String pair[] = disinf.split("=");
                                            if (pair.length == 2 && !pair[0].contains("anyType") && !pair[1].trim().contains("anyType")) {
                                                switch (pair[0].trim()) {
                                                    case "freight":
                                                        firstorder.setFreight(Double.parseDouble(pair[1].trim()));//get freight
                                                        break;
                                                    case "insurance":
                                                        firstorder.setInsurance(Double.parseDouble(pair[1].trim()));//get insurance
                                                        break;
                                                    case "packing":
                                                        firstorder.setPacking(Double.parseDouble(pair[1].trim()));// packing
                                                        break;
                                                    case "freightgst":
                                                        if (pair[1] != null && !pair[1].contains("anyType") && !pair[1].trim().isEmpty()) {
                                                            firstorder.setFreightgst(pair[1].trim());
                                                        } else {
                                                            firstorder.setFreightgst("");
                                                        }
                                                        break;

                                                    case "insurancegst":
                                                        if (pair[1].trim() != null && !pair[1].trim().contains("anyType") && !pair[1].trim().isEmpty()) {
                                                            firstorder.setInsurancegst(pair[1].trim());
                                                        } else {
                                                            firstorder.setInsurancegst("");
                                                        }
                                                        break;

                                                    case "packinggst":
                                                        if (pair[1] != null && !pair[1].contains("anyType") && !pair[1].isEmpty()) {
                                                            firstorder.setPackinggst(pair[1]);
                                                        } else {
                                                            firstorder.setPackinggst("");
                                                        }
                                                        break;
                                                    case "dispatchThrough":
                                                        if (pair[1] != null && !pair[1].trim().contains("anyType") && !pair[1].trim().isEmpty()) {
                                                            firstorder.setDispatchThrough(pair[1]);// dispatch through
                                                        } else {
                                                            firstorder.setPackinggst("");
                                                        }
                                                        break;

                                                    case "buyerCity":
                                                        if (!prop.getValue().toString().contains("anyType")) {
                                                            firstorder.setRequestorCity(prop.getValue().toString());// requestorCity
                                                        } else {
                                                            firstorder.setRequestorCity("");// requestorCity
                                                        }
                                                        break;
                                                    case "buyerLandmark":
                                                        if (!prop.getValue().toString().contains("anyType")) {
                                                            firstorder.setRequestorLandmark(prop.getValue().toString());// Landmark
                                                        } else {
                                                            firstorder.setRequestorLandmark("");// Landmark
                                                        }
                                                        break;
                                                    case "buyerEmail":
                                                        if (!prop.getValue().toString().contains("anyType")) {
                                                            firstorder.setRequestorEmail(prop.getValue().toString());// requestorEmail
                                                        } else {
                                                            firstorder.setRequestorEmail("");// requestorEmail
                                                        }
                                                        break;
                                                    case "buyerName":
                                                        firstorder.setRequestorName(prop.getValue().toString());// requestorName
                                                        break;
                                                    case "buyerCompany":
                                                        if (!prop.getValue().toString().contains("anyType")) {
                                                            firstorder.setRequestorCompanyName(prop.getValue().toString());// requestorCompany
                                                        } else {
                                                            firstorder.setRequestorCompanyName("");// requestorCompany
                                                        }
                                                        break;
                                                    case "buyerContact":
                                                        firstorder.setRequestorPhone(prop.getValue().toString());// Phone
                                                        break;
                                                    case "requestorCST":
                                                        firstorder.setRequestorCST(prop.getValue().toString());// CST
                                                        break;
                                                    case "buyerAddress":
                                                        if (!prop.getValue().toString().contains("anyType")) {
                                                            firstorder.setRequestorAddress(prop.getValue().toString());// Address
                                                        } else {
                                                            firstorder.setRequestorAddress("");// Address
                                                        }
                                                        break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case "gstInvoice":
                                if (prop.getValue().toString() != null && !prop.getValue().toString().contains("anyType{}")) {
                                    if (!prop.getValue().toString().contains("anyType") && !prop.getValue().toString().isEmpty()) {
                                        firstorder.setGstInvoice(prop.getValue().toString());
                                    } else {
                                        firstorder.setGstInvoice("");
                                    }
                                } else {
                                    firstorder.setGstInvoice("");
                                }
                                break;
                        }
                    }

                    if (!firstorder.getStatus().equalsIgnoreCase("Deleted")) {
                        if (firstorder.getStatus().equalsIgnoreCase("Re-Scheduled")) {
                            firstorder.setStatus("ReScheduled");
                        }
                        detailcollection.put(0, detaillist);
                        firstorder.setQuoteDetails(detaillist);
                        firstorder.setSparseQuoteDetails(detailcollection);
                        DisplayDebugMessage.show("Adding Order with Status as ::" + firstorder.getStatus());
                        quotelist.add(firstorder);
                    }
                }
            }
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quotelist;
    }

	public ArrayList<QuoteRequest> getQuoteRequestsForBranch(String status,
			int branchId) {
		AppProperty.socketException = false;
		SoapObject request = new SoapObject(NAMESPACE,
				"getQuotationRequestsForBranch");
		request.addProperty("merchantId", 1);

		request.addProperty("status", status);
		request.addProperty("branchId", branchId);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE httpTransport = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/QttnSrvcs?wsdl", 180000);

		ArrayList<QuoteRequest> fetchedQuoteRequests = null;

		try {
			httpTransport.call(NAMESPACE + "getQuotationRequestsForBranch",
					envelope, addAuthenticationHeader());

			SoapObject result = null;
			result = (SoapObject) envelope.bodyIn;

			if (result != null && result.getPropertyCount() > 0) {

				AppProperty.currentCounter += result.getPropertyCount();
				if (result.getPropertyCount() < AppProperty.limitForDataSize) {
					AppProperty.hasMoreData = false;
				} else {
					AppProperty.hasMoreData = false;
				}
			} else {
				AppProperty.hasMoreData = false;
			}

			QuoteRequest quoteRequest;

			fetchedQuoteRequests = new ArrayList<QuoteRequest>();
			PropertyInfo pi;
			SimpleDateFormat sdf;

			sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			DateFormat.getDateTimeInstance().setTimeZone(
					TimeZone.getTimeZone("Asia/Kolkata"));

			for (int counter = 0; counter < result.getPropertyCount(); counter++) {
				Object propertyObject = result.getProperty(counter);
				if (propertyObject instanceof SoapObject) {
					SoapObject obj = (SoapObject) propertyObject;

					quoteRequest = new QuoteRequest();

					ArrayList<QuoteDetails> details = new ArrayList<QuoteDetails>();

					SparseArray<ArrayList<QuoteDetails>> sparseQuStoredetails = new SparseArray<ArrayList<QuoteDetails>>();

					for (int cnt = 0; cnt < obj.getPropertyCount(); cnt++) {
						pi = new PropertyInfo();
						obj.getPropertyInfo(cnt, pi);
						int intCase = -1;

						switch (pi.name) {
						case "clientGCMKey":
							intCase = 0;
							break;
						case "quoteId":
							intCase = 1;
							break;
						case "oldQuoteId":
							intCase = 2;
							break;
						case "poNumber":
							intCase = 3;
							break;
						case "orderNo":
							intCase = 4;
							break;
						case "orderName":
							intCase = 5;
							break;
						case "voucherRealNo":
							intCase = 6;
							break;
						case "registeredClientId":
							intCase = 7;
							break;
						case "requestDate":
							intCase = 8;
							break;
						case "requestorCity":
							intCase = 9;
							break;
						case "landmark":
							intCase = 10;
							break;
						case "requestorEmail":
							intCase = 11;
							break;
						case "netTotal":
							intCase = 12;
							break;
						case "sellerLatitude":
							intCase = 13;
							break;
						case "sellerLongitude":
							intCase = 14;
							break;
						case "latitude":
							intCase = 15;
							break;
						case "longitude":
							intCase = 16;
							break;
						case "requestorName":
							intCase = 17;
							break;
						case "requestorCompany":
							intCase = 18;
							break;
						case "additionalCharges":
							intCase = 19;
							break;
						case "deliveryCharges":
							intCase = 20;
							break;
						case "requestorPhone":
							intCase = 21;
							break;
						case "requestorTIN":
							intCase = 22;
							break;
						case "requestorVAT":
							intCase = 23;
							break;
						case "requestorCST":
							intCase = 24;
							break;
						case "requestorRemarks":
							intCase = 25;
							break;
						case "requestorAddress":
							intCase = 26;
							break;
						case "priceType":
							intCase = 27;
							break;
						case "promoDiscount":
							intCase = 28;
							break;
						case "promoCode":
							intCase = 29;
							break;
						case "transactionId":
							intCase = 30;
							break;
						case "orderType":
							intCase = 31;
							break;
						case "quoteUID":
							intCase = 32;
							break;
						case "paymentType":
							intCase = 33;
							break;
						case "paymentMode":
							intCase = 34;
							break;
						case "status":
							intCase = 35;
							break;
						case "totalAmt1":
							intCase = 36;
							break;
						case "totalAmt2":
							intCase = 37;
							break;
						case "totalAmt3":
							intCase = 38;
							break;
						case "totalAmt4":
							intCase = 39;
							break;
						case "totalAmt5":
							intCase = 40;
							break;
						case "totalAmt6":
							intCase = 41;
							break;
						case "totalAmt7":
							intCase = 42;
							break;
						case "totalQty":
							intCase = 43;
							break;
						case "preferredDeliveryTime":
							intCase = 44;
							break;
						case "pointsUsed":
							intCase = 45;
							break;
						case "pointsData":
							intCase = 46;
							break;

						case "totalProductGST":
							intCase = 47;
							break;

						case "gstInvoiceData":
							intCase = 48;
							break;

						case "gstInvoice":
							intCase = 49;
							break;

						}

						switch (intCase) {
						case 0:
							quoteRequest.setClientGCMKey(pi.getValue()
									.toString());
							break;
						case 1:
							quoteRequest.setQuoteId(Integer.parseInt(pi
									.getValue().toString()));
							break;
						case 2:
							quoteRequest.setOldQuoteId(Integer.parseInt(pi
									.getValue().toString()));
							break;
						case 3:
							quoteRequest.setPoNumber(Integer.parseInt(pi
									.getValue().toString()));
							break;
						case 4:
							if (!(pi.getValue().toString() == null)
									&& !pi.getValue().toString()
											.contains("anyType"))
								quoteRequest.setOrderNo(pi.getValue()
										.toString());
							break;
						case 5:
							if (!(pi.getValue().toString() == null)
									&& !pi.getValue().toString()
											.contains("anyType"))
								quoteRequest.setOrderName(pi.getValue()
										.toString());
							break;
						case 6:
							if (pi.getValue() != null
									&& !pi.getValue().toString().isEmpty()
									&& !pi.getValue().toString()
											.contains("anyType"))
								quoteRequest.setVoucherNo(pi.getValue()
										.toString());
							break;
						case 7:
							quoteRequest.setRegisteredClientId(Integer
									.parseInt(pi.getValue().toString()));
							break;
						case 8:
							quoteRequest
									.setRequestDate(pi.getValue().toString());
							break;
						case 9:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setRequestorCity(pi.getValue()
										.toString());
							else
								quoteRequest.setRequestorCity("");
							break;
						case 10:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setRequestorLandmark(pi.getValue()
										.toString());
							else
								quoteRequest.setRequestorLandmark("");
							break;
						case 11:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setRequestorEmail(pi.getValue()
										.toString());
							else
								quoteRequest.setRequestorEmail("");
							break;
						case 12:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setNetTotal(pi.getValue()
										.toString());
							else
								quoteRequest.setNetTotal("0");
							break;
						case 13:
							if (!(pi.getValue() == null)
									&& !pi.getValue().toString()
											.contains("anyType")
									&& !pi.getValue().toString().trim()
											.isEmpty())
								quoteRequest.setSellerLatitude(pi.getValue()
										.toString());
							break;
						case 14:
							if (!(pi.getValue() == null)
									&& !pi.getValue().toString()
											.contains("anyType")
									&& !pi.getValue().toString().trim()
											.isEmpty())
								quoteRequest.setSellerLongitude(pi.getValue()
										.toString());
							break;
						case 15:
							if (!(pi.getValue() == null)
									&& !pi.getValue().toString()
											.contains("anyType")
									&& !pi.getValue().toString().trim()
											.isEmpty())
								quoteRequest.setLatitude(pi.getValue()
										.toString());
							break;
						case 16:
							if (!(pi.getValue() == null)
									&& !pi.getValue().toString()
											.contains("anyType")
									&& !pi.getValue().toString().trim()
											.isEmpty())
								quoteRequest.setLongitude(pi.getValue()
										.toString());
							break;
						case 17:
							quoteRequest.setRequestorName(pi.getValue()
									.toString());
							break;
						case 18:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setRequestorCompanyName(pi
										.getValue().toString());
							else
								quoteRequest.setRequestorCompanyName("");
							break;
						case 19:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setAdditionalCharges(pi.getValue()
										.toString());
							else
								quoteRequest.setAdditionalCharges("0");
							break;
						case 20:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setDeliveryCharges(pi.getValue()
										.toString());
							else
								quoteRequest.setDeliveryCharges("0");

							break;

						case 21:
							quoteRequest.setRequestorPhone(pi.getValue()
									.toString());
							break;
						case 22:
							quoteRequest.setRequestorPAN(pi.getValue()
									.toString());
							break;
						case 23:
							quoteRequest.setRequestorVAT(pi.getValue()
									.toString());
							break;
						case 24:
							quoteRequest.setRequestorCST(pi.getValue()
									.toString());
							break;
						case 25:
							quoteRequest.setRequestorComment(pi.getValue()
									.toString());
							break;
						case 26:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setRequestorAddress(pi.getValue()
										.toString());
							else
								quoteRequest.setRequestorAddress("");
							break;
						case 27:
							quoteRequest.setPriceType(Integer.parseInt(pi
									.getValue().toString()));
							break;
						case 28:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setPromoDiscount(pi.getValue()
										.toString());
							else
								quoteRequest.setPromoDiscount("0");
							break;
						case 29:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setPromo(pi.getValue().toString());
							else
								quoteRequest.setPromo("0");
							break;
						case 30:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setTransactionId(pi.getValue()
										.toString());
							else
								quoteRequest.setTransactionId("");
							break;
						case 31:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setDeliveryType(pi.getValue()
										.toString());
							else
								quoteRequest.setDeliveryType("");
							break;
						case 32:
							if (!pi.getValue().toString().contains("anyType")
									&& !pi.getValue().toString().trim()
											.isEmpty()) {
								quoteRequest.setQuoteUID(pi.getValue()
										.toString());
							}
							break;
						case 33:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setPaymentType(pi.getValue()
										.toString());
							else
								quoteRequest.setPaymentType("");
							break;
						case 34:
							if (!pi.getValue().toString().contains("anyType"))
								quoteRequest.setPaymentMode(pi.getValue()
										.toString());
							else
								quoteRequest.setPaymentMode("");
							break;
						case 35:
							quoteRequest.setStatus(pi.getValue().toString());
							break;
						case 36:
							quoteRequest.setTotalAmt1(Double.parseDouble(pi
									.getValue().toString()));
							break;
						case 37:
							quoteRequest.setTotalAmt2(Double.parseDouble(pi
									.getValue().toString()));
							break;
						case 38:
							quoteRequest.setTotalAmt3(Double.parseDouble(pi
									.getValue().toString()));
							break;
						case 39:
							quoteRequest.setTotalAmt4(Double.parseDouble(pi
									.getValue().toString()));
							break;
						case 40:
							quoteRequest.setTotalAmt5(Double.parseDouble(pi
									.getValue().toString()));
							break;
						case 41:
							quoteRequest.setTotalAmt6(Double.parseDouble(pi
									.getValue().toString()));
							break;
						case 42:
							quoteRequest.setTotalAmt7(Double.parseDouble(pi
									.getValue().toString()));
							break;
						case 43:
							quoteRequest.setTotalQty(Integer.parseInt(pi
									.getValue().toString()));
							break;
						case 44:
							quoteRequest.setPreferredDeliveryTime(Long
									.parseLong(pi.getValue().toString()));
							break;
						case 45:
							if (!pi.getValue().toString().contains("anyType")
									&& !pi.getValue().toString().isEmpty()) {
								quoteRequest.setPointsUsed(pi.getValue()
										.toString());
							} else {
								quoteRequest.setPointsUsed("0");
							}
							break;
						case 46:
							if (!pi.getValue().toString().contains("anyType")
									&& !pi.getValue().toString().isEmpty()) {
								quoteRequest.setPointsData(pi.getValue()
										.toString());
							} else
								quoteRequest.setPointsData("");
							break;

						case 47:
							if (!pi.getValue().toString().contains("anyType")
									&& !pi.getValue().toString().isEmpty()) {
								quoteRequest.setTotalProductGST(pi.getValue()
										.toString());
							} else
								quoteRequest.setTotalProductGST("0");
							break;

						case 48:
							// value is a list of "key=value" pairs separated by ';'
							if (!(pi.getValue().toString() == null)
									&& !pi.getValue().toString()
											.equalsIgnoreCase("anyType{}")) {

								try {
									String[] purchaseDataArray = pi.getValue()
											.toString().split(";");

									for (String tempPurchaseDataArray : purchaseDataArray) {
										String[] tempPurchaseDataArray1 = tempPurchaseDataArray
												.split("=");
										if (tempPurchaseDataArray1.length == 2
												&& !tempPurchaseDataArray1[0]
														.contains("anyType")
												&& !tempPurchaseDataArray1[1]
														.trim().contains(
																"anyType")) {

											switch (tempPurchaseDataArray1[0]
													.trim()) {
											case "freight":
												quoteRequest
														.setFreight(Double
																.parseDouble(tempPurchaseDataArray1[1]
																		.trim()));
												break;
											case "insurance":
												quoteRequest
														.setInsurance(Double
																.parseDouble(tempPurchaseDataArray1[1]
																		.trim()));
												break;
											case "packing":
												quoteRequest
														.setPacking(Double
																.parseDouble(tempPurchaseDataArray1[1]
																		.trim()));
												break;
											case "freightgst":
												if (!(tempPurchaseDataArray1[1] == null)
														&& !tempPurchaseDataArray1[1]
																.contains("anyType")
														&& !tempPurchaseDataArray1[1]
																.trim().isEmpty()) {
													quoteRequest
															.setFreightgst(tempPurchaseDataArray1[1]
																	.trim());
												} else
													quoteRequest
															.setFreightgst("");
												break;
											case "insurancegst":
												if (!(tempPurchaseDataArray1[1]
														.trim() == null)
														&& !tempPurchaseDataArray1[1]
																.trim()
																.contains(
																		"anyType")
														&& !tempPurchaseDataArray1[1]
																.trim()
																.isEmpty()) {
													quoteRequest
															.setInsurancegst(tempPurchaseDataArray1[1]
																	.trim());
												} else
													quoteRequest
															.setInsurancegst("");
												break;
											case "packinggst":
												if (!(tempPurchaseDataArray1[1] == null)
														&& !tempPurchaseDataArray1[1]
																.contains("anyType")
														&& !tempPurchaseDataArray1[1]
																.isEmpty()) {
													quoteRequest
															.setPackinggst(tempPurchaseDataArray1[1]);
												} else
													quoteRequest
															.setPackinggst("");
												break;
											case "dispatchThrough":
												if (!(tempPurchaseDataArray1[1] == null)
														&& !tempPurchaseDataArray1[1]
																.trim()
																.contains(
																		"anyType")
														&& !tempPurchaseDataArray1[1]
																.trim()
																.isEmpty()) {
													quoteRequest
															.setDispatchThrough(tempPurchaseDataArray1[1]);
												} else {
													quoteRequest
															.setPackinggst("");
												}
												break;

											case "buyerCity":
												if (!pi.getValue().toString()
														.contains("anyType"))
													quoteRequest
															.setRequestorCity(pi
																	.getValue()
																	.toString());
												else
													quoteRequest
															.setRequestorCity("");
												break;
											case "buyerLandmark":
												if (!pi.getValue().toString()
														.contains("anyType"))
													quoteRequest
															.setRequestorLandmark(pi
																	.getValue()
																	.toString());
												else
													quoteRequest
															.setRequestorLandmark("");
												break;
											case "buyerEmail":
												if (!pi.getValue().toString()
														.contains("anyType"))
													quoteRequest
															.setRequestorEmail(pi
																	.getValue()
																	.toString());
												else
													quoteRequest
															.setRequestorEmail("");
												break;
											case "buyerName":
												quoteRequest
														.setRequestorName(pi
																.getValue()
																.toString());
												break;
											case "buyerCompany":
												if (!pi.getValue().toString()
														.contains("anyType"))
													quoteRequest
															.setRequestorCompanyName(pi
																	.getValue()
																	.toString());
												else
													quoteRequest
															.setRequestorCompanyName("");
												break;
											case "buyerContact":
												quoteRequest
														.setRequestorPhone(pi
																.getValue()
																.toString());
												break;
											case "requestorCST":
												quoteRequest
														.setRequestorCST(pi
																.getValue()
																.toString());
												break;
											case "buyerAddress":
												if (!pi.getValue().toString()
														.contains("anyType"))
													quoteRequest
															.setRequestorAddress(pi
																	.getValue()
																	.toString());
												else
													quoteRequest
															.setRequestorAddress("");
												break;
											default:
												break;
											}

										}

									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}

							}
							break;

						case 49:
							if (!(pi.getValue().toString() == null)
									&& !pi.getValue().toString()
											.contains("anyType{}")) {
								if (!pi.getValue().toString().contains(
										"anyType")
										&& !pi.getValue().toString().isEmpty()) {
									quoteRequest.setGstInvoice(pi.getValue()
											.toString());
								} else {
									quoteRequest.setGstInvoice("");
								}

							} else {
								quoteRequest.setGstInvoice("");
							}
							break;
						}
					}
					if (!quoteRequest.getStatus().equalsIgnoreCase("Deleted")) {
						if (quoteRequest.getStatus().equalsIgnoreCase(
								"Re-Scheduled")) {
							quoteRequest.setStatus("ReScheduled");
						}

						sparseQuStoredetails.put(0, details);
						quoteRequest.setQuoteDetails(details);
						quoteRequest.setSparseQuoteDetails(sparseQuStoredetails);
						DisplayDebugMessage
								.show("Adding Order with Status as ::"
										+ quoteRequest.getStatus());
						fetchedQuoteRequests.add(quoteRequest);
					}
				}
			}
		} catch (IOException i) {
			AppProperty.socketException = true;
			i.printStackTrace();

		} catch (Exception ex) {

			ex.printStackTrace();
		}
		if (fetchedQuoteRequests != null) {
			Collections.reverse(fetchedQuoteRequests);
		}

		return fetchedQuoteRequests;
	}

    public ArrayList<QuoteRequest> getQuoteRequestsForAdmin(String status) {
        String NAMESPACE = "http://webservices.digitalcatalog.example/";

        if(AppProperty.currentCounter == 0) {
            AppProperty.mOrdersForAdmin.clear();
        }

        AppProperty.socketException = false;

        // The service method depends on the user's role
        String methodName = null;
        if (AppProperty.buyerRole.equalsIgnoreCase("Factory")
                || AppProperty.buyerRole.equalsIgnoreCase("Admin")
                || AppProperty.buyerRole.equalsIgnoreCase("Merchant")) {
                methodName = "getQuotationRequests";
            }else if (AppProperty.buyerRole.equalsIgnoreCase("Delivery Boy")
                    || AppProperty.buyerRole.equalsIgnoreCase("Sales Executive"))  {
                methodName = "getQuotationRequestsForDeliveryBoy";

            } else if (AppProperty.buyerRole.equalsIgnoreCase("Branch")
                    || AppProperty.buyerRole.equalsIgnoreCase("Store") || AppProperty.buyerRole.equalsIgnoreCase("Manager")
                    || AppProperty.buyerRole.equalsIgnoreCase("Franchise")) {
                    methodName = "getQuotationRequestsForBranch";

            } else if (AppProperty.buyerRole.equalsIgnoreCase("Seller"))  {
                methodName = "getQuotationRequestsForSeller";
            }
            else{
            return null;
        }


        SoapObject soapObject = new SoapObject(NAMESPACE, methodName);
        soapObject.addProperty("merchantId",1);
        soapObject.addProperty("status",status);
        soapObject.addProperty("start",AppProperty.currentCounter);
        soapObject.addProperty("limit",AppProperty.limitForDataSize);


        if (AppProperty.buyerRole.equalsIgnoreCase("Factory")
                || AppProperty.buyerRole.equalsIgnoreCase("Admin")
                || AppProperty.buyerRole.equalsIgnoreCase("Merchant")) {
            // admins send no user id
        }else if (AppProperty.buyerRole.equalsIgnoreCase("Delivery Boy")
                || AppProperty.buyerRole.equalsIgnoreCase("Sales Executive"))  {
            soapObject.addProperty("deliveryBoyId",AppProperty.buyerUserID);

        } else if (AppProperty.buyerRole.equalsIgnoreCase("Branch")
                || AppProperty.buyerRole.equalsIgnoreCase("Store") || AppProperty.buyerRole.equalsIgnoreCase("Manager")
                || AppProperty.buyerRole.equalsIgnoreCase("Franchise")) {
                soapObject.addProperty("branchId",AppProperty.buyerUserID);

        } else if (AppProperty.buyerRole.equalsIgnoreCase("Seller"))  {
               soapObject.addProperty("sellerId",AppProperty.buyerUserID);
        }
        else{
            return null;
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(soapObject);

        HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
                + "/QttnSrvcs?wsdl", 180000);
        ArrayList<QuoteRequest> qRequests = null;
        try {
            ht.call(NAMESPACE + methodName, envelope, addAuthenticationHeader());
            SoapObject result = (SoapObject) envelope.bodyIn;

            if(result!=null && result.getPropertyCount() > 0){
                AppProperty.currentCounter += result.getPropertyCount();
                if(result.getPropertyCount() < AppProperty.limitForDataSize){
                    AppProperty.hasMoreData = false;
                }else {
                    AppProperty.hasMoreData = true;
                }

            }else {
                AppProperty.hasMoreData = false;
            }

            qRequests = new ArrayList<>();

            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
            spf.setTimeZone(TimeZone.getTimeZone("UTC"));
            DateFormat destFormatter = DateFormat.getDateTimeInstance();
            destFormatter.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));

            for (int i = 0; i < result.getPropertyCount(); i++) {
                Object obj = result.getProperty(i);
                if (obj instanceof SoapObject) {
                    SoapObject pii = (SoapObject) obj;
                    QuoteRequest qRequest = new QuoteRequest();

                    ArrayList<QuoteDetails> quoteDetails = new ArrayList<>();

                    SparseArray<ArrayList<QuoteDetails>> sparseQuoteDetails = new SparseArray<>();

                    for (int p = 0; p < pii.getPropertyCount(); p++) {

                        PropertyInfo pi = new PropertyInfo();
                        pii.getPropertyInfo(p, pi);

                        if(pi.getValue().toString().contains("anyType")) pi.setValue("");

                        switch (pi.name) {

                            case "requestDate":
                                String requestDate = pi.getValue().toString();

                                if(requestDate != null && !requestDate.isEmpty()) {
                                    try {
                                        Date sourceDate = spf.parse(requestDate);
                                        requestDate = destFormatter.format(sourceDate);
                                    } catch (Exception ex) {
                                }
                            }
                            qRequest.setRequestDate(requestDate);
                            break;

                            case "netTotal":
                            if(pi.getValue().toString().contains("anyType") || pi.getValue().toString().isEmpty()){
                                qRequest.setNetTotal("0");
                            } else {
                                qRequest.setNetTotal(pi.getValue().toString());
                            }
                            break;

                            case "quoteId":
                                qRequest.setQuoteId(Integer.parseInt(pi.getValue().toString()));
                                qRequest.setOldQuoteId(qRequest.getQuoteId());
                                break;

                            case "registeredClientId":
                                qRequest.setRegisteredClientId(Integer.parseInt(pi.getValue().toString()));
                                break;
                            case "requestorRemarks":
                                qRequest.setRequestorComment(pi.getValue().toString());
                                break;

                            case "requestorAddress":
                                qRequest.setRequestorAddress(pi.getValue().toString());
                                break;
                            case "requestorCity":
                                qRequest.setRequestorCity(pi.getValue().toString());
                                break;
                            case "requestorName":
                                qRequest.setRequestorName(pi.getValue().toString());
                                break;
                            case "requestorCompany":
                                qRequest.setRequestorCompanyName(pi.getValue().toString());
                                break;
                            case "requestorEmail":
                                qRequest.setRequestorEmail(pi.getValue().toString());
                                break;
                            case "requestorPhone":
                                qRequest.setRequestorPhone(pi.getValue().toString());
                                break;
                            case "requestorVAT":
                                qRequest.setRequestorVAT(pi.getValue().toString());
                                qRequest.setRequestorCST(pi.getValue().toString());
                                break;

                            case "requestorCST":
                                qRequest.setRequestorVATCSTPer(pi.getValue().toString());
                                break;

                            case "totalAmt1":
                                qRequest.setTotalAmt1(Double.parseDouble(pi.getValue().toString()));
                                break;
                            case "totalAmt2":
                                qRequest.setTotalAmt2(Double.parseDouble(pi.getValue().toString()));
                                break;
                            case "totalAmt3":
                                qRequest.setTotalAmt3(Double.parseDouble(pi.getValue().toString()));
                                break;
                            case "totalAmt4":
                                qRequest.setTotalAmt4(Double.parseDouble(pi.getValue().toString()));
                                break;
                            case "totalAmt5":
                                qRequest.setTotalAmt5(Double.parseDouble(pi.getValue().toString()));
                                break;
                            case "totalAmt6":
                                qRequest.setTotalAmt6(Double.parseDouble(pi.getValue().toString()));
                                break;
                            case "totalAmt7":
                                qRequest.setTotalAmt7(Double.parseDouble(pi.getValue().toString()));
                                break;

                            case "totalQty":
                                qRequest.setTotalQty(Integer.parseInt(pi.getValue().toString()));
                                break;
                            case "preferredDeliveryTime":
                                qRequest.setPreferredDeliveryTime(Long.parseLong(pi.getValue().toString()));
                                break;

                                case "preferredDeliveryTimeToDisplay":
                                    qRequest.setPreferredDeliveryTimeToDisplay(pi.getValue().toString());
                                    break;
                            case "branchAddress":
                                qRequest.setPreferredStore(pi.getValue().toString());
                                break;
                            case "landmark":
                                qRequest.setLandmark(pi.getValue().toString());
                                break;
                            case "paymentType":
                                qRequest.setPaymentType(pi.getValue().toString());
                                break;
                            case "paymentMode":
                                qRequest.setPaymentMode(pi.getValue().toString());
                                break;
                            case "orderType":
                                qRequest.setPreferredDeliveryType(pi.getValue().toString());
                                break;
                            case "modeOfTransport":
                                qRequest.setModeOfTransport(pi.getValue().toString());
                                break;
                            case "promoCode":
                                qRequest.setPromoCode(pi.getValue().toString());
                                break;

                            case "promoDiscount":
                                if(pi.getValue().toString() != null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty()){
                                    qRequest.setPromoDiscount(pi.getValue().toString());
                                } else {
                                    qRequest.setPromoDiscount("0");
                                }

                                break;
                            case "additionalCharges":
                                qRequest.setAdditionalCharges(pi.getValue().toString());
                                break;
                            case "transactionId":
                                qRequest.setTransactionId(pi.getValue().toString().trim());
                                break;
                            case "currencySymbol":
                                qRequest.setCurrencySymbol(pi.getValue().toString().trim());
                                break;
                            case "freight":
                                qRequest.setFreight(Double.parseDouble(pi.getValue().toString()));
                                break;

                            case "insurance":
                                qRequest.setInsurance(Double.parseDouble(pi.getValue().toString()));
                                break;
                            case "packing":
                                qRequest.setPacking(Double.parseDouble(pi.getValue().toString()));
                                break;

                            case "gstInvoice":
                                if(pi.getValue().toString()!= null) {
                                    if (pi.getValue().toString().contains("anyType") || pi.getValue().toString().isEmpty()) {
                                        qRequest.setGstInvoice("");
                                    } else {
                                        qRequest.setGstInvoice(pi.getValue().toString());
                                    }
                                }else {
                                    qRequest.setGstInvoice("");
                                }

                                break;

                            case "freightgst":
                                if(pi.getValue().toString()!= null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty()) {
                                    qRequest.setFreightgst(pi.getValue().toString());
                                } else {
                                    qRequest.setFreightgst("");
                                }

                                break;
                            case "insurancegst":
                                if(pi.getValue().toString()!= null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty()) {
                                    qRequest.setInsurancegst(pi.getValue().toString());
                                } else {
                                    qRequest.setInsurancegst("");
                                }
                                break;
                            case "packinggst":
                                if(pi.getValue().toString()!= null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty()) {
                                    qRequest.setPackinggst(pi.getValue().toString());
                                } else {
                                    qRequest.setPackinggst("");
                                }

                                break;
                            case "priceType":
                                qRequest.setPriceType(Integer.parseInt(pi.getValue().toString()));
                                break;

                            case "status":
                                qRequest.setStatus(pi.getValue().toString());
                                break;

                            case "poNumber":
                                qRequest.setPoNumber(Integer.parseInt(pi.getValue().toString()));
                                break;

                            case "oldPoNumber":
                                qRequest.setOldPoNumber(Integer.parseInt(pi.getValue().toString()));
                                break;

                            case "sellerLatitude":
                                if(pi.getValue() != null && !pi.getValue().toString().contains("anyType")) {
                                    qRequest.setSellerLatitude(pi.getValue().toString());
                                }
                                break;
                            case "sellerLongitude":
                                if(pi.getValue() != null && !pi.getValue().toString().contains("anyType")) {
                                    qRequest.setSellerLongitude(pi.getValue().toString());
                                }
                                break;

                            case "latitude":
                                if(pi.getValue() != null && !pi.getValue().toString().contains("anyType")) {
                                    qRequest.setLatitude(pi.getValue().toString());
                                }
                                break;
                            case "longitude":
                                if(pi.getValue() != null && !pi.getValue().toString().contains("anyType")) {
                                    qRequest.setLongitude(pi.getValue().toString());
                                }
                                break;

                            case "deliveryBoyId":
                                qRequest.setDeliveryBoyID(Integer.parseInt(pi.getValue().toString()));
                                break;

                            case "branchId":
                                qRequest.setBranchID(Integer.parseInt(pi.getValue().toString()));
                                break;
                            case "clientGCMKey":
                                qRequest.setClientGCMKey(pi.getValue().toString());
                                break;

                            case "orderNo":
                                if(pi.getValue().toString() != null && !pi.getValue().toString().contains("anyType")) {
                                    qRequest.setVoucherNo(pi.getValue().toString());
                                }
                                break;

                            case "lrno":
                                if(!pi.getValue().toString().contains("anyType")) {
                                    qRequest.setLrno(pi.getValue().toString());
                                }
                                break;

                            case "transport":
                                if(!pi.getValue().toString().contains("anyType")) {
                                    qRequest.setTransport(pi.getValue().toString());
                                }
                                break;
                            case "deliveryTrackingNumber":
                                if(!pi.getValue().toString().contains("anyType")) {
                                    qRequest.setTrackingno(pi.getValue().toString());
                                }
                                break;

                            case "quoteUID":
                                if(!pi.getValue().toString().contains("anyType") && !pi.getValue().toString().trim().isEmpty()) {
                                    qRequest.setQuoteUID(pi.getValue().toString());
                                }
                                break;
                        }
                    }

                    sparseQuoteDetails.put(0,quoteDetails);
                    qRequest.setQuoteDetails(quoteDetails);
                    qRequest.setSparseQuoteDetails(sparseQuoteDetails);
                    qRequests.add(qRequest);
                    AppProperty.mOrdersForAdmin.add(qRequest);

                }
            }

        }catch (IOException io){
            AppProperty.socketException = true;
            io.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (qRequests != null) {
            Collections.reverse(qRequests);
        }
        return qRequests;
    }

    public ArrayList<QuoteRequest> getQuoteRequestsForPendingOrdersofSubUsers(int userId) {
        String NAMESPACE = "http://webservices.catalog.example/";
        AppProperty.socketException = false;
        ArrayList<QuoteRequest> quoteRequests = null;
        HttpTransportSE androidHttpTransport = null;
        final SoapObject request = new SoapObject(NAMESPACE, "getPendingQuotationsWithSubUsers");
        request.addProperty("merchantId", 1);
        request.addProperty("userId", userId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        StringBuilder URL = new StringBuilder();
        URL.append(ClientConfig.APP_HOSTNAME);
        URL.append(ClientConfig.merchantPath);
        URL.append("/");
        URL.append("QttnSrvcs");
        URL.append("?wsdl");

        try {
            androidHttpTransport = new HttpTransportSE(URL.toString(), 180000);
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "getPendingQuotationsWithSubUsers", envelope, addAuthenticationHeader());
            SoapObject quoteRequestList = (SoapObject) envelope.bodyIn;

            quoteRequests = new ArrayList<>();
            for (int m = 0; m < quoteRequestList.getPropertyCount(); m++) {

                Object quoteReqObj = quoteRequestList.getProperty(m);
                if (quoteReqObj instanceof SoapObject) {
                    SoapObject quoteRequestProp = (SoapObject) quoteReqObj;

                    QuoteRequest newQuoteRequest = new QuoteRequest();
                    ArrayList<QuoteDetails> quoteDetailList = new ArrayList<>();
                    SparseArray<ArrayList<QuoteDetails>> totalQuoteDetailsList = new SparseArray<>();

                    for (int n = 0; n < quoteRequestProp.getPropertyCount(); n++) {
                        PropertyInfo obj = new PropertyInfo();
                        quoteRequestProp.getPropertyInfo(n, obj);

                        switch (obj.name) {
                            case "quoteId":
                                newQuoteRequest.setQuoteId(Integer.parseInt(obj.getValue().toString()));
                                break;
                            case "oldQuoteId":
                                newQuoteRequest.setOldQuoteId(Integer.parseInt(obj.getValue().toString()));
                                break;
                            case "poNumber":
                                newQuoteRequest.setPoNumber(Integer.parseInt(obj.getValue().toString()));
                                break;
                            case "orderNo":
                                if (obj.getValue().toString() != null && !obj.getValue().toString().contains("anyType")) {
                                    newQuoteRequest.setOrderNo(obj.getValue().toString());
                                }
                                break;
                            case "quoteUID":
                                if (!obj.getValue().toString().contains("anyType") && !obj.getValue().toString().trim().isEmpty()) {
                                    newQuoteRequest.setQuoteUID(obj.getValue().toString());
                                }
                                break;
                            case "requestDate":
                                newQuoteRequest.setRequestDate(obj.getValue().toString());
                                break;
                            case "status":
                                newQuoteRequest.setStatus(obj.getValue().toString());
                                break;
                            case "registeredClientId":
                                newQuoteRequest.setRegisteredClientId(Integer.parseInt(obj.getValue().toString()));
                                break;
                            case "requestorName":
                                newQuoteRequest.setRequestorName(obj.getValue().toString());
                                break;
                            case "requestorCompany":
                                newQuoteRequest.setRequestorCompanyName(obj.getValue().toString());
                                break;
                            case "requestorEmail":
                                newQuoteRequest.setRequestorEmail(obj.getValue().toString());
                                break;
                            case "requestorPhone":
                                newQuoteRequest.setRequestorPhone(obj.getValue().toString());
                                break;
                            case "requestorCity":
                                newQuoteRequest.setRequestorCity(obj.getValue().toString());
                                break;
                            case "requestorAddress":
                                newQuoteRequest.setRequestorAddress(obj.getValue().toString());
                                break;
                            case "netTotal":
                                if (!obj.getValue().toString().contains("anyType"))
                                    newQuoteRequest.setNetTotal(obj.getValue().toString());
                                else
                                    newQuoteRequest.setNetTotal("0");
                                break;
                            case "additionalCharges":
                                if (!obj.getValue().toString().contains("anyType")) {
                                    newQuoteRequest.setAdditionalCharges(obj.getValue().toString());
                                } else {
                                    newQuoteRequest.setAdditionalCharges("0");
                                }
                                break;
                            case "deliveryCharges":
                                if (!obj.getValue().toString().contains("anyType")) {
                                    newQuoteRequest.setDeliveryCharges(obj.getValue().toString());
                                } else {
                                    newQuoteRequest.setDeliveryCharges("0");
                                }
                                break;
                            case "clientGCMKey":
                                newQuoteRequest.setClientGCMKey(obj.getValue().toString());
                                break;
                            case "requestorTIN":
                                newQuoteRequest.setRequestorPAN(obj.getValue().toString());
                                break;
                            case "requestorVAT":
                                newQuoteRequest.setRequestorVAT(obj.getValue().toString());
                                break;
                            case "requestorCST":
                                newQuoteRequest.setRequestorCST(obj.getValue().toString());
                                break;
                            case "requestorRemarks":
                                newQuoteRequest.setRequestorComment(obj.getValue().toString());
                                break;
                            case "priceType":
                                newQuoteRequest.setPriceType(Integer.parseInt(obj.getValue().toString()));
                                break;
                            case "voucherRealNo":
                                if (obj.getValue() != null && !obj.getValue().toString().isEmpty() && !obj.getValue().toString().contains("anyType")) {
                                    newQuoteRequest.setVoucherNo(obj.getValue().toString());
                                }
                                break;
                            case "orderName":
                                if (obj.getValue().toString() != null && !obj.getValue().toString().contains("anyType")) {
                                    newQuoteRequest.setOrderName(obj.getValue().toString());
                                }
                                break;

                            case "sellerLatitude":
                                if (obj.getValue() != null && !(obj.getValue().toString().contains("anyType")) && !obj.getValue().toString().trim().isEmpty()) {

                                    newQuoteRequest.setSellerLatitude(obj.getValue().toString());
                                }
                                break;
                            case "sellerLongitude":
                                if (obj.getValue() != null && !(obj.getValue().toString().contains("anyType")) && !obj.getValue().toString().trim().isEmpty()) {

                                    newQuoteRequest.setSellerLongitude(obj.getValue().toString());
                                }
                                break;
                            case "latitude":
                                if (obj.getValue() != null && !(obj.getValue().toString().contains("anyType")) && !obj.getValue().toString().trim().isEmpty()) {

                                    newQuoteRequest.setLatitude(obj.getValue().toString());
                                }
                                break;
                            case "longitude":
                                if (obj.getValue() != null && !(obj.getValue().toString().contains("anyType")) && !obj.getValue().toString().trim().isEmpty()) {

                                    newQuoteRequest.setLongitude(obj.getValue().toString());
                                }
                                break;
                            case "totalAmt1":
                                newQuoteRequest.setTotalAmt1(Double.parseDouble(obj.getValue().toString()));
                                break;
                            case "totalAmt2":
                                newQuoteRequest.setTotalAmt2(Double.parseDouble(obj.getValue().toString()));
                                break;
                            case "totalAmt3":
                                newQuoteRequest.setTotalAmt3(Double.parseDouble(obj.getValue().toString()));
                                break;
                            case "totalAmt4":
                                newQuoteRequest.setTotalAmt4(Double.parseDouble(obj.getValue().toString()));
                                break;
                            case "totalAmt5":
                                newQuoteRequest.setTotalAmt5(Double.parseDouble(obj.getValue().toString()));
                                break;
                            case "totalAmt6":
                                newQuoteRequest.setTotalAmt6(Double.parseDouble(obj.getValue().toString()));
                                break;
                            case "totalAmt7":
                                newQuoteRequest.setTotalAmt7(Double.parseDouble(obj.getValue().toString()));
                                break;
                            case "totalQty":
                                newQuoteRequest.setTotalQty(Integer.parseInt(obj.getValue().toString()));
                                break;
                            case "pointsUsed":
                                if (!obj.getValue().toString().contains("anyType") && !obj.getValue().toString().isEmpty())
                                    newQuoteRequest.setPointsUsed(obj.getValue().toString());
                                else
                                    newQuoteRequest.setPointsUsed("0");
                                break;

                            case "pointsData":
                                if (!obj.getValue().toString().contains("anyType") && !obj.getValue().toString().isEmpty())
                                    newQuoteRequest.setPointsData(obj.getValue().toString());
                                else
                                    newQuoteRequest.setPointsData("");
                                // falls through: the total product GST is also set from this value

                            case "totalProductGST":
                                if (!obj.getValue().toString().contains("anyType") && !obj.getValue().toString().isEmpty())
                                    newQuoteRequest.setTotalProductGST(obj.getValue().toString());
                                else
                                    newQuoteRequest.setTotalProductGST("0");
                                break;
                            case "gstInvoiceData":
                                if (obj.getValue().toString() != null && !obj.getValue().toString().equalsIgnoreCase("anyType{}")) {

                                    // entries of the form key=value, separated by ';'
                                    try {
                                        String[] gstInvoiceDataStr = obj.getValue().toString().split(";");
                                        for (String gstProperty : gstInvoiceDataStr) {
                                            String[] keyVal = gstProperty.split("=");
                                            if (keyVal.length == 2 && !keyVal[0].contains("anyType") && !keyVal[1].trim().contains("anyType")) {
                                                switch (keyVal[0].trim()) {
                                                    case "freight":
                                                        newQuoteRequest.setFreight(Double.parseDouble(keyVal[1].trim()));
                                                        break;
                                                    case "insurance":
                                                        newQuoteRequest.setInsurance(Double.parseDouble(keyVal[1].trim()));
                                                        break;
                                                    case "packing":
                                                        newQuoteRequest.setPacking(Double.parseDouble(keyVal[1].trim()));
                                                        break;
                                                    case "freightgst":
                                                        if (keyVal[1] != null && !keyVal[1].contains("anyType") && !keyVal[1].trim().isEmpty()) {
                                                            newQuoteRequest.setFreightgst(keyVal[1].trim());

                                                        } else {
                                                            newQuoteRequest.setFreightgst("");
                                                        }
                                                        break;
                                                    case "insurancegst":
                                                        if (keyVal[1].trim() != null && !keyVal[1].trim().contains("anyType") && !keyVal[1].trim().isEmpty()) {

                                                            newQuoteRequest.setInsurancegst(keyVal[1].trim());

                                                        } else {
                                                            newQuoteRequest.setInsurancegst("");
                                                        }
                                                        break;
                                                    case "packinggst":
                                                        if (keyVal[1] != null && !keyVal[1].contains("anyType") && !keyVal[1].isEmpty()) {
                                                            newQuoteRequest.setPackinggst(keyVal[1]);
                                                        } else
                                                            newQuoteRequest.setPackinggst("");

                                                        break;
                                                    case "dispatchThrough":
                                                        if (keyVal[1] != null && !keyVal[1].trim().contains("anyType") && !keyVal[1].trim().isEmpty()) {
                                                            newQuoteRequest.setDispatchThrough(keyVal[1]);
                                                        } else
                                                            newQuoteRequest.setDispatchThrough("");
                                                        break;
                                                    default:

                                                }
                                            }
                                        }
                                    } catch (Exception EX) {
                                        EX.printStackTrace();
                                    }

                                }
                                break;
                            case "preferredDeliveryTime":
                                newQuoteRequest.setPreferredDeliveryTime(Long.parseLong(obj.getValue().toString()));
                                break;
                            default:
                        }
                    }

                    if (!newQuoteRequest.getStatus().equalsIgnoreCase("Deleted")) {
                        if (newQuoteRequest.getStatus().equalsIgnoreCase("Re-Scheduled")) {
                            newQuoteRequest.setStatus("ReScheduled");
                        }

                        totalQuoteDetailsList.put(0, quoteDetailList);
                        newQuoteRequest.setQuoteDetails(quoteDetailList);
                        newQuoteRequest.setSparseQuoteDetails(totalQuoteDetailsList);

                        DisplayDebugMessage.show("Adding Order with Status as ::" + newQuoteRequest.getStatus());
                        quoteRequests.add(newQuoteRequest);
                    }
                }
            }

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return quoteRequests;

    }

    public QuoteRequest getQuoteDetails(int requestId, int custId) {
        SparseArray<ArrayList<QuoteDetails>> sparseArrayQuoteRequest;
        AppProperty.socketException = false;
        String SOAP_ACTION = NAMESPACE + "getQuotationDetailsForUser";

        SoapObject request = new SoapObject(NAMESPACE, "getQuotationDetailsForUser");
        request.addProperty("merchantId", 1);
        request.addProperty("userId", custId);
        request.addProperty("quoteId", requestId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        String url = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl";
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, 3 * 60 * 1000);// 3 minutes

        SoapObject soapObject_quotation_products = null;
        QuoteRequest quoteRequest = null;
        try {

            androidHttpTransport.debug = true;
            androidHttpTransport.call(SOAP_ACTION, envelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object mySoapObject = response.getProperty(i);

                if (mySoapObject instanceof SoapObject) {
                    soapObject_quotation_products = (SoapObject) mySoapObject;
                    quoteRequest = new QuoteRequest();

                    sparseArrayQuoteRequest =  new SparseArray<>();
                    ArrayList<QuoteDetails> quoteDetailsArrayList = new ArrayList<>();
                    for (int propIndex = 0; propIndex < soapObject_quotation_products.getPropertyCount(); propIndex++) {
                        PropertyInfo pi = new PropertyInfo();
                        //get each property
                        soapObject_quotation_products.getPropertyInfo(propIndex, pi);

                            if (pi.name.equals("quoteDetails")) {
                                QuoteDetails quoteDetails;
                                SoapObject object = (SoapObject) pi.getValue();
                                quoteDetails = new QuoteDetails();
                                quoteDetails.setProductId(Integer.parseInt(object.getPropertyAsString("productId")));
                                quoteDetails.setPdId(Integer.parseInt(object.getPropertyAsString("pdId")));
                                if (object.hasProperty("productName") && !object.getPropertyAsString("productName").contains("anyType")) {
                                    quoteDetails.setProductName(object.getPropertyAsString("productName"));
                                } else {
                                    quoteDetails.setProductName("");
                                }

                                if (object.hasProperty("productBrand") && !object.getPropertyAsString("productBrand").contains("anyType")) {
                                    quoteDetails.setProductBrand(object.getPropertyAsString("productBrand"));
                                } else {
                                    quoteDetails.setProductBrand("");
                                }

                                if (object.hasProperty("productStyle") && !object.getPropertyAsString("productStyle").contains("anyType")) {
                                    quoteDetails.setStyle(object.getPropertyAsString("productStyle"));
                                } else {
                                    quoteDetails.setStyle("");
                                }

                                if (object.hasProperty("productDesc") && !object.getPropertyAsString("productDesc").contains("anyType")) {
                                    try {
                                        quoteDetails.setProductDesc(object.getPropertyAsString("productDesc"));
                                    } catch (Exception e) {
                                        quoteDetails.setProductDesc("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setProductDesc("");
                                }
                                // For Image
                                if (object.hasProperty("productImage") && !object.getPropertyAsString("productImage").contains("anyType")) {
                                    try {
                                        quoteDetails.setProductImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + object.getProperty("productImage").toString());
                                    } catch (Exception e) {
                                        quoteDetails.setProductImage("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setProductImage("");
                                }
                                // Category
                                if (object.hasProperty("productCategory") && !object.getPropertyAsString("productCategory").contains("anyType")) {
                                    try {
                                        quoteDetails.setProductCategory(object.getPropertyAsString("productCategory"));
                                    } catch (Exception e) {
                                        quoteDetails.setProductCategory("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setProductCategory("");
                                }

                                //QuoteTax Type
                                if (object.hasProperty("productTaxType") && !object.getPropertyAsString("productTaxType").contains("anyType")) {
                                    try {
                                        quoteDetails.setProductTaxType(object.getPropertyAsString("productTaxType").replaceAll(" ", ""));
                                    } catch (Exception e) {
                                        quoteDetails.setProductTaxType("TAX1");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setProductTaxType("");
                                }

                                //Available Stock
                                if (object.hasProperty("availableStock") && !object.getPropertyAsString("availableStock").contains("anyType")) {
                                    try {
                                        quoteDetails.setAvailableStock(Integer.parseInt(object.getPropertyAsString("availableStock")));
                                    } catch (NumberFormatException e) {
                                        quoteDetails.setAvailableStock(0);
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setAvailableStock(0);
                                }

                                //Category Id
                                if (object.hasProperty("catId") && !object.getPropertyAsString("catId").contains("anyType")) {
                                    try {
                                        quoteDetails.setCatId(Integer.parseInt(object.getPropertyAsString("catId")));
                                    } catch (NumberFormatException e) {
                                        quoteDetails.setCatId(0);
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setCatId(0);
                                }

                                // For Image
                                if (object.hasProperty("infoImage") && !object.getPropertyAsString("infoImage").contains("anyType")) {
                                    try {
                                        quoteDetails.setInfoImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + object.getProperty("infoImage").toString());
                                    } catch (Exception e) {
                                        quoteDetails.setInfoImage("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setInfoImage("");
                                }

                                if (object.hasProperty("itemCode") && !object.getPropertyAsString("itemCode").contains("anyType")) {
                                    quoteDetails.setItemCode(object.getProperty("itemCode").toString());
                                    if (!UILApplication.getAppFeatures().isShowItemcode()) {
                                        quoteDetails.setItemCode("");
                                    }
                                } else {
                                    quoteDetails.setItemCode("");
                                }

                                if (object.hasProperty("price1") && !object.getPropertyAsString("price1").contains("anyType")) {
                                    try {
                                        quoteDetails.setPrice1(Double.parseDouble(object.getProperty("price1").toString()));
                                    } catch (Exception e) {
                                        quoteDetails.setPrice1(0.0);
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setPrice1(0.0);
                                }

                                if (object.hasProperty("price2") && !object.getPropertyAsString("price2").contains("anyType")) {
                                    try {
                                        quoteDetails.setPrice2(Double.parseDouble(object.getProperty("price2").toString()));
                                    } catch (Exception e) {
                                        quoteDetails.setPrice2(0.0);
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setPrice2(0.0);
                                }

                                if (object.hasProperty("price3") && !object.getPropertyAsString("price3").contains("anyType")) {
                                    try {
                                        quoteDetails.setPrice3(Double.parseDouble(object.getProperty("price3").toString()));
                                    } catch (Exception e) {
                                        quoteDetails.setPrice3(0.0);
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setPrice3(0.0);
                                }

                                if (object.hasProperty("price4") && !object.getPropertyAsString("price4").contains("anyType")) {
                                    try {
                                        quoteDetails.setPrice4(Double.parseDouble(object.getProperty("price4").toString()));
                                    } catch (Exception e) {
                                        quoteDetails.setPrice4(0.0);
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setPrice4(0.0);
                                }

                                if (object.hasProperty("price5") && !object.getPropertyAsString("price5").contains("anyType")) {
                                    try {
                                        quoteDetails.setPrice5(Double.parseDouble(object.getProperty("price5").toString()));
                                    } catch (Exception e) {
                                        quoteDetails.setPrice5(0.0);
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setPrice5(0.0);
                                }

                                if (object.hasProperty("price6") && !object.getPropertyAsString("price6").contains("anyType")) {
                                    try {
                                        quoteDetails.setPrice6(Double.parseDouble(object.getProperty("price6").toString()));
                                    } catch (Exception e) {
                                        quoteDetails.setPrice6(0.0);
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setPrice6(0.0);
                                }

                                if (object.hasProperty("price7") && !object.getPropertyAsString("price7").contains("anyType")) {
                                    try {
                                        quoteDetails.setPrice7(Double.parseDouble(object.getProperty("price7").toString()));
                                    } catch (Exception e) {
                                        quoteDetails.setPrice7(0.0);
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setPrice7(0.0);
                                }

                                if (object.hasProperty("sizeUnit") && !object.getPropertyAsString("sizeUnit").contains("anyType")) {
                                    try {
                                        quoteDetails.setSizeUnit(object.getProperty("sizeUnit").toString());
                                    } catch (Exception e) {
                                        quoteDetails.setSizeUnit("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setSizeUnit("");
                                }

                                if (object.hasProperty("sizeUnitValue") && !object.getPropertyAsString("sizeUnitValue").contains("anyType")) {
                                    try {
                                        quoteDetails.setSizeUnitValue(object.getProperty("sizeUnitValue").toString());
                                    } catch (Exception e) {
                                        quoteDetails.setSizeUnitValue("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setSizeUnitValue("");
                                }

                                if (object.hasProperty("color") && !object.getPropertyAsString("color").contains("anyType")) {
                                    try {
                                        quoteDetails.setColor(object.getPropertyAsString("color"));
                                    } catch (Exception e) {
                                        quoteDetails.setColor("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setColor("");
                                }

                                //GST
                                if (object.hasProperty("GST") && !object.getPropertyAsString("GST").contains("anyType")) {
                                    try {
                                        quoteDetails.setGST(object.getPropertyAsString("GST"));
                                    } catch (Exception e) {
                                        quoteDetails.setGST("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setGST("");
                                }

                                //HSN Code
                                if (object.hasProperty("HSNCode") && !object.getPropertyAsString("HSNCode").contains("anyType")) {
                                    try {
                                        quoteDetails.setHSNCode(object.getPropertyAsString("HSNCode"));
                                    } catch (Exception e) {
                                        quoteDetails.setHSNCode("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    quoteDetails.setHSNCode("");
                                }

                                if (object.hasProperty("netWeight") && !object.getPropertyAsString("netWeight").contains("anyType")) {
                                    quoteDetails.setNetWeight(Double.parseDouble(object.getPropertyAsString("netWeight")));
                                } else {
                                    quoteDetails.setNetWeight(0.0);
                                }

                                if (object.hasProperty("grossWeight") && !object.getPropertyAsString("grossWeight").contains("anyType")) {
                                    quoteDetails.setGrossWeight(Double.parseDouble(object.getPropertyAsString("grossWeight")));
                                } else {
                                    quoteDetails.setGrossWeight(0.0);
                                }

                                try {
                                    if (object.hasProperty("grossQty") && !object.getPropertyAsString("grossQty").contains("anyType")) {
                                        quoteDetails.setGrossQty(Double.parseDouble(object.getPropertyAsString("grossQty")));
                                    } else {
                                        quoteDetails.setGrossQty(0.0);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                if (object.hasProperty("pieces") && !object.getPropertyAsString("pieces").contains("anyType")) {
                                    quoteDetails.setPieces(Double.parseDouble(object.getPropertyAsString("pieces")));
                                } else {
                                    quoteDetails.setPieces(0.0);
                                }


                                if (object.hasProperty("stockType") && !object.getPropertyAsString("stockType").contains("anyType")) {
                                    quoteDetails.setStockType(object.getPropertyAsString("stockType"));
                                } else {
                                    quoteDetails.setStockType("");
                                }

                                if (object.hasProperty("additionalDetails") && !object.getPropertyAsString("additionalDetails").contains("anyType")) {
                                    quoteDetails.setAdditionalDetails(object.getPropertyAsString("additionalDetails"));
                                } else {
                                    quoteDetails.setAdditionalDetails("");
                                }
                                try {
                                    if (object.hasProperty("shippingCharges") && !object.getPropertyAsString("shippingCharges").contains("anyType")) {
                                        quoteDetails.setShippingAmt(Double.parseDouble(object.getPropertyAsString("shippingCharges")));
                                    } else {
                                        quoteDetails.setShippingAmt(0);
                                    }
                                } catch (NumberFormatException e) {
                                    // an unparsable shipping amount is ignored silently
                                }
                                try {
                                    quoteDetails.setQuantity(Integer.parseInt(object.getPropertyAsString("quantity")));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                if (sparseArrayQuoteRequest.get(quoteDetails.getProductId()) != null) {
                                    ArrayList<QuoteDetails> otherSameProductList = new ArrayList<>(sparseArrayQuoteRequest.get(quoteDetails.getProductId()));

                                    Iterator<QuoteDetails> sameProductQuoteDetailsIterator = otherSameProductList.iterator();

                                    double totalAmount = 0.0;
                                    double totalGrossQty = 0;
                                    int totalQty = 0;

                                    while (sameProductQuoteDetailsIterator.hasNext()) {
                                        QuoteDetails quote_det = sameProductQuoteDetailsIterator.next();
                                        if (!Util.hasFeatureShow("has_gross_quantity")) {
                                            totalAmount += quote_det.getQuantity() * quote_det.getPrice1();
                                            totalQty += quote_det.getQuantity();
                                        } else {
                                            totalAmount += quote_det.getGrossQty() * quote_det.getPrice1();
                                            totalGrossQty += quote_det.getGrossQty();
                                        }
                                        // Several entries for the same product: show their size, color and price as Multiple
                                        if (!quote_det.getAvlSize().equals("")) {
                                            quote_det.setAvlSize("Multiple");
                                        }
                                        if (!quote_det.getAvlColor().toLowerCase().equals("")) {
                                            quote_det.setAvlColor("Multiple");
                                        }
                                        if (!quote_det.getAvlPrice().equals("")) {
                                            quote_det.setAvlPrice("Multiple");
                                        }
                                    }

                                    if (Util.hasFeatureShow("has_gross_quantity")) {
                                        totalAmount += quoteDetails.getGrossQty() * quoteDetails.getPrice1();
                                        totalGrossQty += quoteDetails.getGrossQty();
                                    } else {
                                        totalAmount += quoteDetails.getQuantity() * quoteDetails.getPrice1();
                                        totalQty += quoteDetails.getQuantity();
                                    }


                                    quoteDetails.setAvlColor("");
                                    quoteDetails.setAvlPrice("");
                                    quoteDetails.setAvlSize("");

                                    quoteDetails.setTotalGrossqty(totalGrossQty);
                                    quoteDetails.setTotalqty(totalQty);
                                    quoteDetails.setTotalAmount(String.format("%s", Util.formater.format(totalAmount)));

                                    sparseArrayQuoteRequest.get(quoteDetails.getProductId()).get(0).setTotalAmount(String.format("%s", Util.formater.format(totalAmount)));
                                    if (Util.hasFeatureShow("has_gross_quantity")) {
                                        sparseArrayQuoteRequest.get(quoteDetails.getProductId()).get(0).setTotalGrossqty(totalGrossQty);
                                    }
                                    sparseArrayQuoteRequest.get(quoteDetails.getProductId()).get(0).setTotalqty(totalQty);

                                    otherSameProductList.add(quoteDetails);
                                    sparseArrayQuoteRequest.get(quoteDetails.getProductId()).clear();
                                    sparseArrayQuoteRequest.get(quoteDetails.getProductId()).addAll(otherSameProductList);
                                } else {
                                    ArrayList<QuoteDetails> quoteList = new ArrayList<QuoteDetails>();

                                    String strAvlColor = "";
                                    String strAvlPrice = "";
                                    String strAvlSize = "";



                                    if (!quoteDetails.getColor().equals("")) {
                                        strAvlColor += quoteDetails.getColor().trim();
                                    }

                                    if (quoteDetails.getPrice1() > 0) {
                                        strAvlPrice += String.format("%s", Util.formater.format(quoteDetails.getPrice1()));
                                    }

                                    if (!quoteDetails.getSizeUnitValue().equals("")) {
                                        strAvlSize += quoteDetails.getSizeUnitValue().trim() + " " + quoteDetails.getSizeUnit().trim();
                                    }

                                    quoteDetails.setAvlColor(strAvlColor);
                                    quoteDetails.setAvlPrice(strAvlPrice);
                                    quoteDetails.setAvlSize(strAvlSize);

                                    if (Util.hasFeatureShow("has_gross_quantity")) {
                                        quoteDetails.setTotalGrossqty(quoteDetails.getGrossQty());
                                    }
                                    quoteDetails.setTotalqty(quoteDetails.getQuantity());
                                    if (Util.hasFeatureShow("has_gross_quantity")) {
                                        quoteDetails.setTotalAmount(String.format("%s", Util.formater.format(quoteDetails.getGrossQty() * quoteDetails.getPrice1())));
                                    } else {
                                        quoteDetails.setTotalAmount(String.format("%s", Util.formater.format(quoteDetails.getQuantity() * quoteDetails.getPrice1())));
                                    }

                                    quoteList.add(quoteDetails);
                                    sparseArrayQuoteRequest.put(quoteDetails.getProductId(), quoteList);
                                }

                                quoteDetailsArrayList.add(quoteDetails);
                            } else if (pi.name.equals("orderName")) {
                                String orderName = pi.getValue().toString();

                                if (orderName != null && !orderName.contains("anyType"))
                                    quoteRequest.setOrderName(orderName);
                            } else if (pi.name.equals("requestDate")) {

                                String date = pi.getValue().toString();

                                quoteRequest.setRequestDate(date);
                            } else if (pi.name.equals("orderNo")) {
                                String orderNo = pi.getValue().toString();

                                if (orderNo != null && !orderNo.contains("anyType"))
                                    quoteRequest.setOrderNo(orderNo);
                            } else if (pi.name.equals("quoteId")) {

                                quoteRequest.setQuoteId(Integer.parseInt(pi.getValue().toString()));

                            } else if (pi.name.equals("quoteUID")) {

                                quoteRequest.setQuoteUID(pi.getValue().toString());
                            } else if (pi.name.equals("oldQuoteId")) {

                                quoteRequest.setOldQuoteId(Integer.parseInt(pi.getValue().toString()));
                            } else if (pi.name.equals("poNumber")) {

                                quoteRequest.setPoNumber(Integer.parseInt(pi.getValue().toString()));
                            } else if (pi.name.equals("voucherRealNo")) {
                                if (pi.getValue() != null && !pi.getValue().toString().isEmpty() && !pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setVoucherNo(pi.getValue().toString());
                                }
                            } else if (pi.name.equals("status")) {

                                quoteRequest.setStatus(pi.getValue().toString());
                            } else if (pi.name.equals("paymentType")) {

                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setPaymentType(pi.getValue().toString());
                                } else {
                                    quoteRequest.setPaymentType("");
                                }
                            } else if (pi.name.equals("paymentMode")) {

                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setPaymentMode(pi.getValue().toString());
                                } else {
                                    quoteRequest.setPaymentMode("");
                                }
                            } else if (pi.name.equals("totalAmt1")) {
                                quoteRequest.setTotalAmt1(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("totalAmt2")) {
                                quoteRequest.setTotalAmt2(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("totalAmt3")) {
                                quoteRequest.setTotalAmt3(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("totalAmt4")) {
                                quoteRequest.setTotalAmt4(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("totalAmt5")) {
                                quoteRequest.setTotalAmt5(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("totalAmt6")) {
                                quoteRequest.setTotalAmt6(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("totalAmt7")) {
                                quoteRequest.setTotalAmt7(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("totalQty")) {
                                quoteRequest.setTotalQty(Integer.parseInt(pi.getValue().toString()));
                            } else if (pi.name.equals("registeredClientId")) {
                                quoteRequest.setRegisteredClientId(Integer.parseInt(pi.getValue().toString()));
                            } else if (pi.name.equals("tax1Name")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax1Name(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax1Name("");
                                }
                            } else if (pi.name.equals("tax2Name")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax2Name(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax2Name("");
                                }
                            } else if (pi.name.equals("tax3Name")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax3Name(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax3Name("");
                                }
                            } else if (pi.name.equals("tax4Name")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax4Name(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax4Name("");
                                }
                            } else if (pi.name.equals("tax1Value")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax1Value(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax1Value("");
                                }
                            } else if (pi.name.equals("tax2Value")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax2Value(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax2Value("");
                                }
                            } else if (pi.name.equals("tax3Value")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax3Value(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax3Value("");
                                }
                            } else if (pi.name.equals("tax4Value")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax4Value(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax4Value("");
                                }
                            } else if (pi.name.equals("tax1Rate")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax1Rate(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax1Rate("");
                                }
                            } else if (pi.name.equals("tax2Rate")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax2Rate(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax2Rate("");
                                }
                            } else if (pi.name.equals("tax3Rate")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax3Rate(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax3Rate("");
                                }
                            } else if (pi.name.equals("tax4Rate")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setTax4Rate(pi.getValue().toString());
                                } else {
                                    quoteRequest.setTax4Rate("");
                                }
                            } else if (pi.name.equals("preferredDeliveryTime")) {
                                quoteRequest.setPreferredDeliveryTime(Long.parseLong(pi.getValue().toString()));
                            } else if (pi.name.equals("requestorName")) {
                                quoteRequest.setRequestorName(pi.getValue().toString());
                            } else if (pi.name.equals("requestorCompany")) {
                                quoteRequest.setRequestorCompanyName(pi.getValue().toString());
                            } else if (pi.name.equals("requestorEmail")) {
                                quoteRequest.setRequestorEmail(pi.getValue().toString());
                            } else if (pi.name.equals("requestorPhone")) {
                                quoteRequest.setRequestorPhone(pi.getValue().toString());
                            } else if (pi.name.equals("requestorVAT")) {
                                quoteRequest.setRequestorVAT(pi.getValue().toString());
                            } else if (pi.name.equals("requestorCST")) {
                                quoteRequest.setRequestorCST(pi.getValue().toString());
                            } else if (pi.name.equals("requestorCity")) {
                                quoteRequest.setRequestorCity(pi.getValue().toString());
                            } else if (pi.name.equals("requestorAddress")) {
                                quoteRequest.setRequestorAddress(pi.getValue().toString());
                            } else if (pi.name.equals("requestorGSTNo")) {
                                if (!pi.getValue().toString().contains("anyType"))
                                    quoteRequest.setRequestorGSTNo(pi.getValue().toString());
                            } else if (pi.name.equals("requestorRemarks")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setRequestorComment(pi.getValue().toString());
                                }
                            } else if (pi.name.equals("priceType")) {
                                quoteRequest.setPriceType(Integer.parseInt(pi.getValue().toString()));
                            } else if (pi.name.equals("dualTax")) {
                                quoteRequest.setDualTax(pi.getValue().toString());
                            } else if (pi.name.equals("insurance")) {
                                quoteRequest.setInsurance(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("freight")) {
                                quoteRequest.setFreight(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("packing")) {
                                quoteRequest.setPacking(Double.parseDouble(pi.getValue().toString()));
                            } else if (pi.name.equals("deliveryCharges")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setDeliveryCharges(pi.getValue().toString());
                                } else {
                                    quoteRequest.setDeliveryCharges("0");
                                }
                            } else if (pi.name.equals("additionalCharges")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setAdditionalCharges(pi.getValue().toString());
                                } else {
                                    quoteRequest.setAdditionalCharges("0");
                                }
                            } else if (pi.name.equals("additionalData")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setAdditionalData(pi.getValue().toString());
                                } else {
                                    quoteRequest.setAdditionalData("");
                                }
                            } else if (pi.name.equals("promoDiscount")) {
                                if (!pi.getValue().toString().contains("anyType")) {
                                    quoteRequest.setPromoDiscount(pi.getValue().toString());
                                } else {
                                    quoteRequest.setPromoDiscount("0");
                                }
                            } else if (pi.name.equals("promo")) {
                                quoteRequest.setPromo(pi.getValue().toString());
                            } else if (pi.name.equals("freightgst")) {
                                if (pi.getValue().toString() != null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty()) {
                                    quoteRequest.setFreightgst(pi.getValue().toString());
                                } else {
                                    quoteRequest.setFreightgst("");
                                }
                            } else if (pi.name.equals("insurancegst")) {
                                if (pi.getValue().toString() != null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty()) {
                                    quoteRequest.setInsurancegst(pi.getValue().toString());
                                } else {
                                    quoteRequest.setInsurancegst("");
                                }
                            } else if (pi.name.equals("packinggst")) {
                                if (pi.getValue().toString() != null && !pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty()) {
                                    quoteRequest.setPackinggst(pi.getValue().toString());
                                } else {
                                    quoteRequest.setPackinggst("");
                                }
                            } else if (pi.name.equals("gstInvoiceData")) {
                                String[] values;
                                String comment;
                                if (pi.getValue().toString() != null && !pi.getValue().toString().equalsIgnoreCase("anyType{}")) {
                                    try {
                                        values = pi.getValue().toString().split(";");
                                        for (String valueSet : values) {
                                            comment = valueSet;
                                            String[] keyValueSet = comment.split("=");
                                            if (keyValueSet.length == 2) {
                                                if (!keyValueSet[0].contains("anyType") && !keyValueSet[1].trim().contains("anyType")) {
                                                    switch (keyValueSet[0].trim()) {
                                                        case "freight":
                                                            quoteRequest.setFreight(Double.parseDouble(keyValueSet[1].trim()));
                                                            break;
                                                        case "insurance":
                                                            quoteRequest.setInsurance(Double.parseDouble(keyValueSet[1].trim()));
                                                            break;
                                                        case "packing":
                                                            quoteRequest.setPacking(Double.parseDouble(keyValueSet[1].trim()));
                                                            break;
                                                        case "freightgst":
                                                            if (keyValueSet[1] != null && !keyValueSet[1].contains("anyType") && !keyValueSet[1].trim().isEmpty()) {
                                                                quoteRequest.setFreightgst(keyValueSet[1].trim());
                                                            } else {
                                                                quoteRequest.setFreightgst("");
                                                            }
                                                            break;
                                                        case "insurancegst":
                                                            if (keyValueSet[1].trim() != null && !keyValueSet[1].trim().contains("anyType") && !keyValueSet[1].trim().isEmpty()) {
                                                                quoteRequest.setInsurancegst(keyValueSet[1].trim());
                                                            } else {
                                                                quoteRequest.setInsurancegst("");
                                                            }
                                                            break;
                                                        case "packinggst":
                                                            if (keyValueSet[1] != null && !keyValueSet[1].contains("anyType") && !keyValueSet[1].isEmpty()) {
                                                                quoteRequest.setPackinggst(keyValueSet[1]);
                                                            } else {
                                                                quoteRequest.setPackinggst("");
                                                            }
                                                            break;
                                                        case "dispatchThrough":
                                                            if (keyValueSet[1] != null && !keyValueSet[1].trim().contains("anyType") && !keyValueSet[1].trim().isEmpty()) {
                                                                quoteRequest.setDispatchThrough(keyValueSet[1]);
                                                            } else {
                                                                quoteRequest.setDispatchThrough("");
                                                            }
                                                            break;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (pi.name.equals("pointsUsed")) {
                                if (!pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty()) {
                                    quoteRequest.setPointsUsed(pi.getValue().toString());
                                } else {
                                    quoteRequest.setPointsUsed("0");
                                }
                            } else if (pi.name.equals("pointsData")) {
                                if (!pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty())
                                    quoteRequest.setPointsData(pi.getValue().toString());
                                else
                                    quoteRequest.setPointsData("");
                            } else if (pi.name.equals("totalProductGST")) {
                                if (!pi.getValue().toString().contains("anyType") && !pi.getValue().toString().isEmpty())
                                    quoteRequest.setTotalProductGST(pi.getValue().toString());
                                else
                                    quoteRequest.setTotalProductGST("0");
                            } else if (pi.name.equals("clientGCMKey")) {
                                quoteRequest.setClientGCMKey(pi.getValue().toString());
                            }
                        }

                    quoteRequest.setQuoteDetails(quoteDetailsArrayList);
                    quoteRequest.setSparseQuoteDetails(sparseArrayQuoteRequest);
                }
            }

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return quoteRequest;
    }

    public String rescheduleQuote(long deliveryTime) {
        AppProperty.socketException = false;
        SoapObject responseQuote = null;
        SoapObject request = new SoapObject(NAMESPACE, "updateQuotationDeliveryTime");
        request.addProperty("merchantId", 1);
        request.addProperty("userId", AppProperty.buyerUserID);
        request.addProperty("quoteId", AppProperty.selQuoteId);
        request.addProperty("deliveryTime", deliveryTime);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);

        try {
            transportSE.debug = true;

            transportSE.call(NAMESPACE + "updateQuotationDeliveryTime", soapEnvelope, addAuthenticationHeader());

            responseQuote = (SoapObject) soapEnvelope.bodyIn;

            return responseQuote.getPropertyAsString("return");

        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public int createNewEnquiryRequest(ProductEnquiry enquiry) {
        AppProperty.socketException = false;
        int stat = -1;
        SoapObject enquiryObject = null;
        SoapObject request = new SoapObject(NAMESPACE, "addNewEnquiry");
        enquiryObject = new SoapObject(null, "enquiry");

        enquiryObject.addProperty("productName", enquiry.getProductName());
        enquiryObject.addProperty("productDescription", enquiry.getProductDescription());
        enquiryObject.addProperty("imageUrl", enquiry.getImageUrl());
        enquiryObject.addProperty("requiredTime", enquiry.getRequiredTime());
        enquiryObject.addProperty("availabilityTime", enquiry.getAvailabilityTime());
        enquiryObject.addProperty("requiredTimeInLong", enquiry.getRequiredTimeInLong());
        enquiryObject.addProperty("availabilityTimeInLong", enquiry.getAvailabilityTimeInLong());
        enquiryObject.addProperty("remarks", enquiry.getRemarks());
        enquiryObject.addProperty("customerName", enquiry.getCustomerName());
        enquiryObject.addProperty("contactNo", enquiry.getContactNo());
        enquiryObject.addProperty("address", enquiry.getAddress());
        enquiryObject.addProperty("status", enquiry.getStatus());

        enquiryObject.addProperty("customerAge", enquiry.getCustomerAge());
        enquiryObject.addProperty("userId", enquiry.getUserId());
        enquiryObject.addProperty("merchantId", enquiry.getMerchantId());
        enquiryObject.addProperty("companyName", enquiry.getCompanyName());
        enquiryObject.addProperty("deliveryType", enquiry.getDeliveryType());
        enquiryObject.addProperty("emailId", enquiry.getEmailId());
        enquiryObject.addProperty("enquiryFormType", enquiry.getEnquiryFormType());

        request.addSoapObject(enquiryObject);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/EnquirySrvcs?wsdl", 180000);
        try {
            transportSE.debug = true;
            transportSE.call(NAMESPACE + "addNewEnquiry", soapEnvelope, addAuthenticationHeader());
            SoapObject responseQuote = (SoapObject) soapEnvelope.bodyIn;
            stat = Integer.parseInt(responseQuote.getProperty("return").toString());
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return stat;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTaskIconAndColor(Context mContext) {
        try {
            if (AppProperty.SDK_VERSION >= 21) {
                String title = ClientConfig.brandName;
                Bitmap icon = BitmapFactory.decodeResource(
                        UILApplication.getAppContext().getResources(),
                        R.drawable.c_navaboutus);
                int colorPrimary = ContextCompat.getColor(mContext, R.color.app_theme);
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(title, icon, colorPrimary);
                ((Activity) mContext).setTaskDescription(taskDesc);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public String uploadFile(File file, String SubFolder) {
        String charset = "UTF-8";
        String requestURL = ClientConfig.APP_HOSTNAME +ClientConfig.merchantPath+ "/UploadData";
        String filename = "Error";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("UserAgent2", "PellaRo");
        headers.put("subFolder", SubFolder);
        try {
            MultipartUtility multipart = new MultipartUtility(requestURL, charset, headers);

            multipart.addFilePart("file", file);
            List<String> response = multipart.finish();
            for (String line : response) {
                filename = line;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return filename;
    }

    public String uploadAttachmentFile(File file, String SubFolder) {
        String charset = "UTF-8";
        String requestURL = ClientConfig.APP_HOSTNAME +ClientConfig.merchantPath+ "/UploadAttachment";
        String filename = "Error";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("UserAgent2", "PellaRo");
        headers.put("subFolder", SubFolder);
        try {
            MultipartUtility multipart = new MultipartUtility(requestURL, charset, headers);

            multipart.addFilePart("file", file);
            List<String> response = multipart.finish();
            for (String line : response) {
                filename = line;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return filename;
    }

    public ArrayList<HeaderProperty> addAuthenticationHeader() {
        ArrayList<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
        headerList.add(new HeaderProperty("username", AppProperty.buyerLoginID));
        headerList.add(new HeaderProperty("password", AppProperty.buyerpassword));
        return headerList;
    }

    public String applyPromo(String promoCode, String subtotal, Promo promo) {
        String result = "0";
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "applyPromo");
        SoapObject promoObject = new SoapObject(null, "arg0");

        promoObject.addProperty("categoryIds", AppProperty.promoCategory.toString().substring(1, AppProperty.promoCategory.toString().length() - 1));
        promoObject.addProperty("merchantId", 1);
        promoObject.addProperty("productIds", AppProperty.promoProducts.toString().substring(1, AppProperty.promoProducts.toString().length() - 1));
        promoObject.addProperty("pdids", AppProperty.promoProductInfoId.toString().substring(1, AppProperty.promoProductInfoId.toString().length() - 1));
        promoObject.addProperty("qtys", AppProperty.promoProductInfoQty.toString().substring(1, AppProperty.promoProductInfoQty.toString().length() - 1));
        promoObject.addProperty("promoCode", promoCode);
        promoObject.addProperty("userId", AppProperty.buyerUserID);

        request.addSoapObject(promoObject);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PromoSrvcs?wsdl", 180000);

        try {
            if (AppProperty.loginStatus.equals("offline") && Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.is_pos))) {
                openDB();
                return calculatePromoDiscountOffline(subtotal, promo);
            }
            transportSE.debug = true;
            transportSE.call(NAMESPACE + "applyPromo", soapEnvelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) soapEnvelope.bodyIn;
            if (response != null) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    Object o = response.getProperty(i);
                    if (o instanceof SoapObject) {
                        SoapObject po = (SoapObject) o;
                        result = "0";
                        for (int j = 0; j < po.getPropertyCount(); j++) {
                            PropertyInfo pi = new PropertyInfo();
                            po.getPropertyInfo(j, pi);
                            if (pi.name.equals("categoryIds")) {
                                if (pi.getValue().toString().contains("anyType")) {
                                    AppProperty.promoCategory.add("");
                                } else {
                                    AppProperty.promoCategory.add(pi.getValue().toString());
                                }
                            }
                            if (pi.name.equals("productIds")) {
                                if (pi.getValue().toString().contains("anyType")) {
                                    AppProperty.promoProducts.add("");
                                } else {
                                    AppProperty.promoProducts.add(pi.getValue().toString());
                                }
                            }
                            if (pi.name.equals("discount")) {
                                if (pi.getValue().toString().contains("anyType")) {
                                    AppProperty.promoDiscount = "0";
                                } else {
                                    AppProperty.promoDiscount = pi.getValue().toString();
                                }
                                result = AppProperty.promoDiscount;
                            }
                            try {
                                if (pi.name.equals("voucher")) {
                                    if (pi.getValue().toString().contains("anyType")) {
                                        AppProperty.applyVoucher = false;
                                    } else {
                                        AppProperty.applyVoucher = Boolean.parseBoolean(pi.getValue().toString());
                                    }
                                }
                            } catch (Exception ex) {
                                AppProperty.applyVoucher = false;
                                ex.printStackTrace();
                            }

                            if (pi.name.equals("message")) {
                                if (pi.getValue().toString().contains("anyType")) {
                                    AppProperty.promoMessage = "";
                                } else {
                                    AppProperty.promoMessage = pi.getValue().toString();
                                }
                            }
                            if (pi.name.equals("merchantId")) {
                                if (pi.getValue().toString().contains("anyType")) {
                                    AppProperty.promoMerchantID = "";
                                } else {
                                    AppProperty.promoMerchantID = pi.getValue().toString();
                                }
                            }
                            if (pi.name.equals("tax1Discount")) {
                                if (pi.getValue().toString().contains("anyType")) {
                                    AppProperty.promoTax1 = "0";
                                } else {
                                    AppProperty.promoTax1 = pi.getValue().toString();
                                }
                            }
                            if (pi.name.equals("tax2Discount")) {
                                if (pi.getValue().toString().contains("anyType")) {
                                    AppProperty.promoTax2 = "0";
                                } else {
                                    AppProperty.promoTax2 = pi.getValue().toString();
                                }
                            }
                        }
                        isOnline();
                        return result;
                    }
                }
            }
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;

    }

    private String calculatePromoDiscountOffline(String subtotal, Promo promo) {
        double amount = Double.parseDouble(subtotal);
        if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
            amount = amount - (amount * 5 / 100);
        }
        String result = "0";
        if (promo != null) {
            String discount_type = promo.getDiscountType();
            String discount_value = promo.getDiscountValue();
            if (discount_type.equalsIgnoreCase("Percentage")) {
                result = Util.formater.format((amount * Double.parseDouble(discount_value)) / 100);
            } else {
                result = Util.formater.format(Double.parseDouble(discount_value));
            }
        }
        AppProperty.promoDiscount = result;
        return AppProperty.promoDiscount;
    }

    public boolean sendFeedback(String feedback) {
        boolean flag = false;
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "sendFeedback");
        SoapObject feedbackObject = new SoapObject(null, "feedback");

        feedbackObject.addProperty("message", feedback);
        feedbackObject.addProperty("userId", AppProperty.buyerUserID);

        request.addSoapObject(feedbackObject);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/EnquirySrvcs?wsdl", 180000);
        try {
            transportSE.debug = true;
            transportSE.call(NAMESPACE + "sendFeedback", soapEnvelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) soapEnvelope.bodyIn;
            flag = Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    public SparseArray<Customer> getUsersByParentId(int parentId) {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "getClientsForParent");
        request.addProperty("parentId", parentId);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);
        SparseArray<Customer> customerList = null;
        try {
            transportSE.call(NAMESPACE + "getClientsForParent", soapEnvelope, addAuthenticationHeader());
            SoapObject soapResponse = (SoapObject) soapEnvelope.bodyIn;
            customerList = new SparseArray<>();
            for (int i = 0; i < soapResponse.getPropertyCount(); i++) {
                Object  clientObj= soapResponse.getProperty(i);
                Customer customer = new Customer();
                if (clientObj instanceof SoapObject) {
                    SoapObject do_table_obj = (SoapObject) clientObj;
                    for (int j = 0; j < do_table_obj.getPropertyCount(); j++) {
                        PropertyInfo pi = new PropertyInfo();
                        do_table_obj.getPropertyInfo(j, pi);
                        if (pi.getValue().toString().contains("anyType")) {
                            pi.setValue("");
                        }

                        switch (pi.getName()) {
                            case "userId":
                                customer.setCustUserId(pi.getValue().toString());
                                break;
                            case "displayName":
                                customer.setCustName(pi.getValue().toString());
                                break;
                            case "loginId":
                                customer.setCustLoginID(pi.getValue().toString());
                                break;
                            case "emailId":
                                customer.setCustEmail(pi.getValue().toString());
                                break;
                            case "selfRegistration":
                                customer.setCustSelfReg(pi.getValue().toString());
                                break;
                            case "address":
                                customer.setCustUserAddress(pi.getValue().toString());
                                break;
                            case "city":
                                customer.setCustUserCity(pi.getValue().toString());
                                break;
                            case "state":
                                customer.setCustUserState(pi.getValue().toString());
                                break;
                            case "country":
                                customer.setCustUserCountry(pi.getValue().toString());
                                break;
                            case "userRole":
                                customer.setCustUserRole(pi.getValue().toString());
                                break;
                            case "priceVisibility":
                                customer.setCustUserPrice(pi.getValue().toString());
                                break;
                            case "userCategory":
                                customer.setCustUserCategory(pi.getValue().toString());
                                break;
                            case "userStatus":
                                customer.setCustUserStatus(pi.getValue().toString());
                                break;
                            case "landmark":
                                customer.setCustLandmark(pi.getValue().toString());
                                break;
                            case "lastLogin":
                                String lastLogin = pi.getValue().toString();
                                // Drop the seconds part when present
                                int colonIndex = lastLogin.lastIndexOf(":");
                                customer.setCustLastLogin(colonIndex >= 0 ? lastLogin.substring(0, colonIndex) : lastLogin);
                                break;
                            case "companyName":
                                customer.setCustCompanyName(pi.getValue().toString());
                                break;
                            case "contactNumber":
                                customer.setCustContact(pi.getValue().toString());
                                break;
                            case "vattin":
                                customer.setCustVatTin(pi.getValue().toString());
                                break;
                            case "quickPick":
                                customer.setCustQuickPick(pi.getValue().toString());
                                break;
                            case "levels":
                                customer.setCustLevels(pi.getValue().toString());
                                break;
                            case "sendEMail":
                                customer.setCustSendEmail(pi.getValue().toString());
                                break;
                            case "sendWhatsApp":
                                customer.setCustSendWhatsApp(pi.getValue().toString());
                                break;
                            case "screenShot":
                                customer.setCustScreenShot(pi.getValue().toString());
                                break;
                            case "stockVisibility":
                                customer.setCustShowStock(pi.getValue().toString());
                                break;
                            case "offlineMode":
                                customer.setCustOfflineMode(pi.getValue().toString());
                                break;
                            case "priceType":
                                customer.setCustPriceType(pi.getValue().toString());
                                break;
                            case "panno":
                                customer.setCustPANNo(pi.getValue().toString());
                                break;
                            case "allowedDepartments":
                                customer.setCustAllowedDepts(pi.getValue().toString());
                                break;
                            case "selectedDepartments":
                                customer.setCustSelectedDepts(pi.getValue().toString());
                                break;
                            case "enquiryForm":
                                customer.setCustEnquiryForm(pi.getValue().toString());
                                break;
                            case "landline":
                                customer.setLandLIne(pi.getValue().toString());
                                break;
                            case "preferredTransport":
                                customer.setPreferedTransport(pi.getValue().toString());
                                break;
                            case "quotationValidity":
                                customer.setQuotationValidity(pi.getValue().toString());
                                break;
                            case "instaCart":
                                customer.setCustInstaCart(pi.getValue().toString());
                                break;
                            case "appointmentBooking":
                                customer.setCustAppointmentBooking(pi.getValue().toString());
                                break;
                            case "salesPersonId":
                                customer.setCustSalesPersonId(Integer.parseInt(pi.getValue().toString()));
                                break;
                            case "subUsers":
                                customer.setSubUsers(Integer.parseInt(pi.getValue().toString()));
                                break;
                            case "quoteCount":
                                customer.setQuoteCount(Integer.parseInt(pi.getValue().toString()));
                                break;
                            case "pendingOrdersCount":
                                customer.setPendingOrdersCount(Integer.parseInt(pi.getValue().toString()));
                                break;
                            default:
                                break;
                        }


                    }
                    customerList.put(Integer.parseInt(customer.getCustUserId()), customer);
                }
            }
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return customerList;
    }

    public DocumentDetails getDocDetails(boolean createDummyObject) {

        DocumentDetails details = null;

        SoapObject loginResponse = null;

        String METHOD_NAME = "getDocDetails2ForClient";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        request.addProperty("merchantId", Integer.parseInt(AppProperty.merchantTag));

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/MrchntSrvcs?wsdl", 180000);


        try {

            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, soapEnvelope, addAuthenticationHeader());
            loginResponse = (SoapObject) soapEnvelope.bodyIn;
            details = new DocumentDetails();
            for (int i = 0; i < loginResponse.getPropertyCount(); i++) {
                final Object property = loginResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    SoapObject obj = (SoapObject) property;

                    for (int i2 = 0; i2 < obj.getPropertyCount(); i2++) {
                        PropertyInfo info2 = new PropertyInfo();
                        obj.getPropertyInfo(i2, info2);
                        if (info2.getValue() != null && !info2.getValue().toString().contains("anyType")) {
                            switch (info2.getName()) {
                                case "ID":
                                    details.setID(Integer.parseInt(info2.getValue().toString()));
                                    break;

                                case "merchantID":
                                    details.setMerchantID(Integer.parseInt(info2.getValue().toString()));
                                    break;

                                case "CREATE_PDF":
                                    details.setCREATE_PDF(info2.getValue().toString());
                                    break;
                                case "CREATE_PDF_NAME":
                                    details.setCREATE_PDF_NAME(info2.getValue().toString());
                                    break;

                                case "CREATE_EXCEL":
                                    details.setCREATE_EXCEL(info2.getValue().toString());
                                    break;
                                case "CREATE_EXCEL_NAME":
                                    details.setCREATE_EXCEL_NAME(info2.getValue().toString());
                                    break;

                                case "ATTACH_IMAGES":
                                    details.setATTACH_IMAGES(info2.getValue().toString());
                                    break;
                                case "ATTACH_IMAGES_NAME":
                                    details.setATTACH_IMAGES_NAME(info2.getValue().toString());
                                    break;

                                case "COMPANY_NAME":
                                    details.setCOMPANY_NAME(info2.getValue().toString());
                                    break;
                                case "COMPANY_NAME_NAME":
                                    details.setCOMPANY_NAME_NAME(info2.getValue().toString());
                                    break;

                                case "COPY_EMAIL_ID":
                                    details.setCOPY_EMAIL_ID(info2.getValue().toString());
                                    break;
                                case "COPY_EMAIL_ID_NAME":
                                    details.setCOPY_EMAIL_ID_NAME(info2.getValue().toString());
                                    break;

                                case "EXCEL_EMAIL_TO":
                                    details.setEXCEL_EMAIL_TO(info2.getValue().toString());
                                    break;
                                case "EXCEL_EMAIL_TO_NAME":
                                    details.setEXCEL_EMAIL_TO_NAME(info2.getValue().toString());
                                    break;

                                case "EMAIL_HEADER":
                                    details.setEMAIL_HEADER(info2.getValue().toString());
                                    break;
                                case "EMAIL_HEADER_NAME":
                                    details.setEMAIL_HEADER_NAME(info2.getValue().toString());
                                    break;

                                case "EMAIL_FOOTER":
                                    details.setEMAIL_FOOTER(info2.getValue().toString());
                                    break;
                                case "EMAIL_FOOTER_NAME":
                                    details.setEMAIL_FOOTER_NAME(info2.getValue().toString());
                                    break;

                                case "EMAIL_SUBJECT":
                                    details.setEMAIL_SUBJECT(info2.getValue().toString());
                                    break;
                                case "EMAIL_SUBJECT_NAME":
                                    details.setEMAIL_SUBJECT_NAME(info2.getValue().toString());
                                    break;

                                case "DUAL_TAX":
                                    details.setDUAL_TAX(info2.getValue().toString());
                                    break;
                                case "DUAL_TAX_NAME":
                                    details.setDUAL_TAX_NAME(info2.getValue().toString());
                                    break;

                                case "TAX1":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setTAX1(info2.getValue().toString());
                                    break;
                                case "TAX1_NAME":
                                    details.setTAX1_NAME(info2.getValue().toString());
                                    break;

                                case "TAX2":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setTAX2(info2.getValue().toString());
                                    break;
                                case "TAX2_NAME":
                                    details.setTAX2_NAME(info2.getValue().toString());
                                    break;

                                case "TAX3":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setTAX3(info2.getValue().toString());
                                    break;
                                case "TAX3_NAME":
                                    details.setTAX3_NAME(info2.getValue().toString());
                                    break;

                                case "TAX4":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setTAX4(info2.getValue().toString());
                                    break;
                                case "TAX4_NAME":
                                    details.setTAX4_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_TITLE":
                                    details.setDOC_TITLE(info2.getValue().toString());
                                    break;
                                case "DOC_TITLE_NAME":
                                    details.setDOC_TITLE_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_DELIVERY_NOTE":
                                    details.setDOC_DELIVERY_NOTE(info2.getValue().toString());
                                    break;
                                case "DOC_DELIVERY_NOTE_NAME":
                                    details.setDOC_DELIVERY_NOTE_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_TERMS_OF_PAYMENT":
                                    details.setDOC_TERMS_OF_PAYMENT(info2.getValue().toString());
                                    break;
                                case "DOC_TERMS_OF_PAYMENT_NAME":
                                    details.setDOC_TERMS_OF_PAYMENT_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_DESTINATION":
                                    details.setDOC_DESTINATION(info2.getValue().toString());
                                    break;
                                case "DOC_DESTINATION_NAME":
                                    details.setDOC_DESTINATION_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_TERMS_OF_DELIVERY":
                                    details.setDOC_TERMS_OF_DELIVERY(info2.getValue().toString());
                                    break;
                                case "DOC_TERMS_OF_DELIVERY_NAME":
                                    details.setDOC_TERMS_OF_DELIVERY_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_VAT":
                                    details.setDOC_VAT(info2.getValue().toString());
                                    break;
                                case "DOC_VAT_NAME":
                                    details.setDOC_VAT_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_CST":
                                    details.setDOC_CST(info2.getValue().toString());
                                    break;
                                case "DOC_CST_NAME":
                                    details.setDOC_CST_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_SERVICE_TAX_NO":
                                    details.setDOC_SERVICE_TAX_NO(info2.getValue().toString());
                                    break;
                                case "DOC_SERVICE_TAX_NO_NAME":
                                    details.setDOC_SERVICE_TAX_NO_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_PAN_NO":
                                    details.setDOC_PAN_NO(info2.getValue().toString());
                                    break;
                                case "DOC_PAN_NO_NAME":
                                    details.setDOC_PAN_NO_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_DECLARATION":
                                    details.setDOC_DECLARATION(info2.getValue().toString());
                                    break;
                                case "DOC_DECLARATION_NAME":
                                    details.setDOC_DECLARATION_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_SIGNATURE":
                                    details.setDOC_SIGNATURE(info2.getValue().toString());
                                    break;
                                case "DOC_SIGNATURE_NAME":
                                    details.setDOC_SIGNATURE_NAME(info2.getValue().toString());
                                    break;

                                case "DELIVERY_CHARGE_LIMIT":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setDELIVERY_CHARGE_LIMIT(info2.getValue().toString());
                                    break;
                                case "DELIVERY_CHARGE_LIMIT_NAME":
                                    details.setDELIVERY_CHARGE_LIMIT_NAME(info2.getValue().toString());
                                    break;

                                case "DELIVERY_CHARGE":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setDELIVERY_CHARGE(info2.getValue().toString());
                                    break;
                                case "DELIVERY_CHARGE_NAME":
                                    details.setDELIVERY_CHARGE_NAME(info2.getValue().toString());
                                    break;

                                case "ADDITIONAL_CHARGES":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setADDITIONAL_CHARGES(info2.getValue().toString());
                                    break;
                                case "ADDITIONAL_CHARGES_NAME":
                                    details.setADDITIONAL_CHARGES_NAME(info2.getValue().toString());
                                    break;

                                case "NAME_INTERNAL":
                                    details.setNAME_INTERNAL(info2.getValue().toString());
                                    break;

                                case "NAME_VALUE":
                                    details.setNAME_VALUE(info2.getValue().toString());
                                    break;

                                case "CITY":
                                    details.setCITY(info2.getValue().toString());
                                    break;

                                case "CITY_NAME":
                                    details.setCITY_NAME(info2.getValue().toString());
                                    break;

                                case "MOBILE_NUMBER":
                                    details.setMOBILE_NUMBER(info2.getValue().toString());
                                    break;

                                case "MOBILE_NUMBER_NAME":
                                    details.setMOBILE_NUMBER_NAME(info2.getValue().toString());
                                    break;

                                case "EMAIL_FOR_AUTH":
                                    details.setEMAIL_FOR_AUTH(info2.getValue().toString());
                                    break;

                                case "PASSWORD_FOR_AUTH":
                                    details.setPASSWORD_FOR_AUTH(info2.getValue().toString());
                                    break;

                                case "APPLY_TAX":
                                    details.setAPPLY_TAX(info2.getValue().toString());
                                    break;

                            }
                        }
                    }
                }
            }

            boolean at = false;
            if(details != null && details.getAPPLY_TAX() != null && details.getAPPLY_TAX().equalsIgnoreCase("true")){
                at = true;
            }

            // Taxes are cleared unless both the app and the merchant enable them
            if (!ClientConfig.applyTax || !at) {
                details.setTAX1("0.00");
                details.setTAX1_NAME(null);

                details.setTAX2("0.00");
                details.setTAX2_NAME(null);

                details.setTAX3("0.00");
                details.setTAX3_NAME(null);

                details.setTAX4("0.00");
                details.setTAX4_NAME(null);
            }

            return details;

        } catch (IOException e) {
            e.printStackTrace();
            AppProperty.socketException = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return details;
    }



    public ArrayList<String> getAllPinCodes() {
        ArrayList<String> all_pins = null;
        try {

            AppProperty.socketException = false;

            String METHOD_NAME = "getAllPincodes";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("arg0", 1);


            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PincodeSrvcs?wsdl");


            androidHttpTransport.call(NAMESPACE + METHOD_NAME, soapEnvelope, addAuthenticationHeader());
            SoapObject responseBody = (SoapObject) soapEnvelope.bodyIn;


            all_pins = new ArrayList<>();
            for (int i = 0; i < responseBody.getPropertyCount(); i++) {


                PropertyInfo info2 = new PropertyInfo();
                responseBody.getPropertyInfo(i, info2);

                all_pins.add(info2.getValue().toString());
            }

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
           e.printStackTrace();
        }

        return all_pins;
    }



    public void getFiltersForProducts(int categoryId) {

        AppProperty.filter_brands.clear();
        AppProperty.filter_colors.clear();
        AppProperty.filter_sizes.clear();
        AppProperty.filter_make.clear();
        AppProperty.filter_mrp.clear();
        AppProperty.filter_styles.clear();
        AppProperty.selected_minPrice = 99999;
        AppProperty.selected_maxPrice = 0;
        AppProperty.socketException = false;

        SoapObject loginResponse = null;

        String METHOD_NAME = "getAllFilterOptionsForUser";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


        request.addProperty("merchantId", 1);

        request.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));

        request.addProperty("categoryId", categoryId);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl", 180000);



        try {

            androidHttpTransport.call(NAMESPACE + METHOD_NAME, soapEnvelope, addAuthenticationHeader());
            loginResponse = (SoapObject) soapEnvelope.bodyIn;
            for (int i = 0; i < loginResponse.getPropertyCount(); i++) {
                final Object property = loginResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    SoapObject obj = (SoapObject) property;

                    for (int i2 = 0; i2 < obj.getPropertyCount(); i2++) {
                        PropertyInfo info2 = new PropertyInfo();
                        obj.getPropertyInfo(i2, info2);

                        if(info2.getValue().toString().contains("anyType")){
                            info2.setValue("");
                        }



                        switch (info2.getName()) {

                            case "brand":
                                String v = info2.getValue().toString().trim();
                                if(v != null && !v.isEmpty()){
                                    AppProperty.filter_brands.add(v);
                                }
                                break;

                            case "color":
                                String c = info2.getValue().toString().trim();
                                if(c != null && !c.isEmpty()){
                                    AppProperty.filter_colors.add(c);
                                }
                                break;

                            case "sizeUnitCombined":
                                String s = info2.getValue().toString().trim();
                                if(s != null && !s.isEmpty() && !s.equalsIgnoreCase("|")){
                                    AppProperty.filter_sizes.add(info2.getValue().toString().trim());
                                }
                                break;

                            case "style":
                                if(info2.getValue().toString() != null && !info2.getValue().toString().trim().isEmpty()){
                                    AppProperty.filter_styles.add(info2.getValue().toString().trim());
                                }
                                break;

                            case "additionalData":

                                String ad = info2.getValue().toString().trim();
                                if(ad != null && !ad.isEmpty()) {
                                    JSONArray dataArray = null;
                                    try {
                                        dataArray = new JSONArray(ad);
                                        for (int z = 0; z < dataArray.length(); z++) {

                                            String elem = dataArray.getString(z);
                                            JSONObject object = new JSONObject(elem);
                                            if(!object.toString().trim().isEmpty()){
                                                for (int k = 0; k < object.names().length(); k++) {

                                                    String key = object.names().getString(k);
                                                    String val = object.get(object.names().getString(k)).toString();

                                                    if(key.equalsIgnoreCase("Make")){ AppProperty.filter_make.add(val); }
                                                    if(key.equalsIgnoreCase("MRP")){ AppProperty.filter_mrp.add(val); }

                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;


                            case "maxPrice":
                                try {
                                    AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(info2.getValue().toString());


                                } catch (Exception e) {
                                    AppProperty.selected_maxPrice = 99999;
                                    e.printStackTrace();
                                }
                                break;

                            case "minPrice":
                                try {
                                    AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(info2.getValue().toString());

                                } catch (Exception e) {
                                    AppProperty.selected_minPrice = 0;
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }
            }

            // Remove duplicates while keeping the first-seen order, then sort
            LinkedHashSet<String> lhs = new LinkedHashSet<>(AppProperty.filter_brands);
            LinkedHashSet<String> hs_c = new LinkedHashSet<>(AppProperty.filter_colors);
            LinkedHashSet<String> hs_s = new LinkedHashSet<>(AppProperty.filter_sizes);

            LinkedHashSet<String> hs_stl = new LinkedHashSet<>(AppProperty.filter_styles);

            LinkedHashSet<String> hs_make = new LinkedHashSet<>(AppProperty.filter_make);
            LinkedHashSet<String> hs_mrp = new LinkedHashSet<>(AppProperty.filter_mrp);


            AppProperty.filter_brands.clear();
            AppProperty.filter_colors.clear();
            AppProperty.filter_sizes.clear();
            AppProperty.filter_styles.clear();
            AppProperty.filter_make.clear();
            AppProperty.filter_mrp.clear();

            AppProperty.filter_brands.addAll(lhs);
            AppProperty.filter_colors.addAll(hs_c);
            AppProperty.filter_sizes.addAll(hs_s);
            AppProperty.filter_styles.addAll(hs_stl);
            AppProperty.filter_make.addAll(hs_make);
            AppProperty.filter_mrp.addAll(hs_mrp);



            Collections.sort(AppProperty.filter_brands);
            Collections.sort(AppProperty.filter_colors);
            Collections.sort(AppProperty.filter_sizes);
            Collections.sort(AppProperty.filter_styles);
            Collections.sort(AppProperty.filter_make);
            Collections.sort(AppProperty.filter_mrp);

            if (AppProperty.allProductOverAllMinPrice == 99999) {
                AppProperty.allProductOverAllMinPrice = 0;
            }

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

	// ALBUMS
    public ArrayList<Album> getAllAlbums(int start, int end) {
        if (AppProperty.album_list.size() > 0) {
            return AppProperty.album_list;
        }

		ArrayList<Album> result = new ArrayList<Album>();

		try {
            AppProperty.socketException = false;

            SoapObject request = new SoapObject(NAMESPACE, "getAllAlbumsForUser");

            SoapObject user = new SoapObject(null, "user");
            user.addProperty("userId", AppProperty.buyerUserID);
            user.addProperty("loginId", AppProperty.buyerLoginID);
            user.addProperty("password", AppProperty.buyerpassword);

            request.addSoapObject(user);

            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envolope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/AlbumSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "getAllAlbumsForUser", envolope, addAuthenticationHeader());

            SoapObject response = (SoapObject) envolope.bodyIn;

			result.clear();

            if (response != null) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    Object property = response.getProperty(i);

                    Album album = new Album();

                    if (property instanceof SoapObject) {
                        SoapObject soapObject = (SoapObject) property;

                        try {
                            if (soapObject.getProperty("id").toString().contains("anyType")) {
                                album.setId(0);
                            } else {
                                album.setId(Integer.parseInt(soapObject
                                        .getPropertyAsString("id")));
                            }
                        } catch (Exception e) {
                            album.setId(0);
                        }

                        try {
                            if (soapObject.getProperty("albumName").toString()
                                    .contains("anyType")) {
                                album.setAlbumName(soapObject
                                        .getPropertyAsString(""));
                            } else {
                                album.setAlbumName(soapObject
                                        .getPropertyAsString("albumName"));
                            }
                        } catch (Exception e) {
                            album.setAlbumName("");
                        }

                        try {
                            if (soapObject.getProperty("description").toString()
                                    .contains("anyType")) {
                                album.setDescription("");
                            } else {
                                album.setDescription(Util
                                        .replaceNewLine(soapObject
                                                .getPropertyAsString("description")));
                            }
                        } catch (Exception e) {
                            album.setDescription("");
                        }

                        try {
                            if (soapObject.getProperty("productIds").toString()
                                    .contains("anyType")) {
                                album.setProductIds("");
                            } else {
                                album.setProductIds(soapObject
                                        .getPropertyAsString("productIds"));
                            }
                        } catch (Exception e) {
                            album.setProductIds("");
                        }

                        album.setImageUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + soapObject.getPropertyAsString("imageUrl"));

                        result.add(album);
                        AppProperty.album_list.add(album);
                    }
                }
            }
		} catch (IOException e) {
            AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

        return AppProperty.album_list;
    }

    public boolean createNewAlbum(String albumName, String description, String imageUrl, String productIds) {
        try {
            AppProperty.socketException = false;
            SoapObject request = new SoapObject(NAMESPACE, "addNewAlbum");

            SoapObject album = new SoapObject(null, "album");
            album.addProperty("albumName", albumName);
            album.addProperty("description", description);
            album.addProperty("imageUrl", imageUrl);
            album.addProperty("productIds", productIds);
            album.addProperty("userID", AppProperty.buyerUserID);
            album.addProperty("loginId", AppProperty.buyerLoginID);
            album.addProperty("password", AppProperty.buyerpassword);

            request.addSoapObject(album);
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envolope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/AlbumSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "addNewAlbum", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return")
                    .toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateAlbum(int id, String albumName, String description, String imageUrl, String productIds) {
        try {
            AppProperty.socketException = false;
            SoapObject request = new SoapObject(NAMESPACE, "updateAlbum");

            SoapObject album = new SoapObject(null, "album");
            album.addProperty("albumName", albumName);
            album.addProperty("id", id);
            album.addProperty("description", description);
            album.addProperty("imageUrl", imageUrl);
            album.addProperty("productIds", productIds);
            album.addProperty("userID", AppProperty.buyerUserID);
            album.addProperty("loginId", AppProperty.buyerLoginID);
            album.addProperty("password", AppProperty.buyerpassword);

            request.addSoapObject(album);

            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envolope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/AlbumSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "updateAlbum", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteAlbum(int id) {
        try {
            AppProperty.socketException = false;
            SoapObject request = new SoapObject(NAMESPACE, "deleteAlbum");

            SoapObject user = new SoapObject(null, "user");
            user.addProperty("userId", AppProperty.buyerUserID);
            user.addProperty("loginId", AppProperty.buyerLoginID);
            user.addProperty("password", AppProperty.buyerpassword);

            request.addSoapObject(user);

            request.addProperty("albumId", id);
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envolope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/AlbumSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "deleteAlbum", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

	// BLOG
    public ArrayList<Blog> getAllBlogs() {
		ArrayList<Blog> result = new ArrayList<Blog>();

		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "getAllBlogsForUser");
			request.addProperty("merchantId", 1);
			request.addProperty("userId", AppProperty.buyerUserID);
			SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envolope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/BlogSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "getAllBlogsForUser", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;

			result.clear();

			if (response == null) {
				return result;
			}

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object property = response.getProperty(i);

                Blog blog = new Blog();

                if (property instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) property;

                    try {
                        blog.setBlogName(soapObject.getPropertyAsString("name"));

                    } catch (Exception e) {
                        blog.setBlogName("");
                    }

					// Offer Details
					try {
						blog.setBlogDescription(soapObject.getPropertyAsString("offerDetails"));

					} catch (Exception e) {
						blog.setBlogDescription("");
					}

					// Creation Date
					try {
						blog.setDate(soapObject.getPropertyAsString("creationDate"));

					} catch (Exception e) {
						blog.setDate("");
					}

					try {
						blog.setProductIds(soapObject.getPropertyAsString("promoTypeValue"));

					} catch (Exception e) {
						blog.setProductIds("");
					}

                    try {
                        if (soapObject.hasProperty("image")) {
                            if (soapObject.getProperty("image").toString().equalsIgnoreCase("anyType{}")) {
                                blog.setBlogUrl("");
                            } else {
                                blog.setBlogUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + soapObject.getPropertyAsString("image"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    result.add(blog);
                }
            }

		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

        return result;
    }

	// APP CONFIG
    public String getLatestConfig() {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "getLatestClientConfig");

        SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envolope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ConfigSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "getLatestClientConfig", envolope);
            SoapObject response = (SoapObject) envolope.bodyIn;
            return response.getProperty("return").toString();
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

	// SAVED ORDER
    public boolean saveOrder(String data) {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "saveOrder");
        request.addProperty("userId", AppProperty.buyerUserID);
        request.addProperty("tableId", AppProperty.selectedTable);
        request.addProperty("data", data);
        SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envolope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);

        openDB();

        if(AppProperty.loginStatus.equals("offline")){
            int count = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "RESTORENTORDERID");
            SavedOrderResponse mSaveOrder = new SavedOrderResponse();
            mSaveOrder.setId(String.valueOf(count));
            mSaveOrder.setData(data);
            mSaveOrder.setTableId(String.valueOf(AppProperty.selectedTable));
            mSaveOrder.setType("client");
            mSaveOrder.setUserId(String.valueOf(AppProperty.buyerUserID));
            AppProperty.mSavedOrderList.put(AppProperty.selectedTable, mSaveOrder);
            ArrayList<SavedOrderResponse> saveCartOderList = asList(AppProperty.mSavedOrderList);
            dbHelper.deleteAllRestorentSavedTableData();
            dbHelper.InsertSavedOrderData(new Gson().toJson(saveCartOderList));
            PreferenceManager.setIntPreference(UILApplication.getAppContext(), "RESTORENTORDERID", count+1);
            return true;
        }

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "saveOrder", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateOrder(int order_id, String data) {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "updateSavedOrder");
        request.addProperty("orderId", order_id);
        request.addProperty("data", data);
        SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envolope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);

        openDB();

        if(AppProperty.loginStatus.equals("offline")){
            SavedOrderResponse mSaveOrder = new SavedOrderResponse();
            if (AppProperty.mSavedOrderList.get(AppProperty.selectedTable) != null) {
                mSaveOrder = AppProperty.mSavedOrderList.get(AppProperty.selectedTable);
                mSaveOrder.setId(mSaveOrder.getId());
                mSaveOrder.setData(data);
                mSaveOrder.setTableId(String.valueOf(AppProperty.selectedTable));
                mSaveOrder.setType("client");
                mSaveOrder.setUserId(String.valueOf(AppProperty.buyerUserID));
                AppProperty.mSavedOrderList.put(AppProperty.selectedTable, mSaveOrder);
                ArrayList<SavedOrderResponse> saveCartOderList = asList(AppProperty.mSavedOrderList);
                dbHelper.deleteAllRestorentSavedTableData();
                dbHelper.InsertSavedOrderData(new Gson().toJson(saveCartOderList));
            }
            return true;
        }

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "updateSavedOrder", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getSavedOrder() {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "getSavedOrder");
        request.addProperty("userId", AppProperty.buyerUserID);

        SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envolope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);


        openDB();

        if(AppProperty.loginStatus.equals("offline")){
            String data = dbHelper.getRestorentSavedData();
            if(data != null) {
                return data;
            }
        }

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "getSavedOrder", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            String responseVal = response.getProperty("savedorders").toString();
            // Add To db
            dbHelper.deleteAllRestorentSavedTableData();
            dbHelper.InsertSavedOrderData(responseVal);
            return responseVal;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

	public boolean deleteSavedOrder(int orderId) {
		AppProperty.socketException=false;
			String SOAP_ACTION = NAMESPACE + "deleteSavedOrder";
			String METHOD_NAME = "deleteSavedOrder";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("orderId", orderId);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
							+ "/QttnSrvcs?wsdl", 180000);
			try {
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope,
						addAuthenticationHeader());
				SoapObject response = (SoapObject) envelope.bodyIn;
				dbHelper.deleteAllRestorentSavedTableData();
				return Boolean.parseBoolean(response
						.getProperty("return").toString());
			} catch (IOException e) {
				AppProperty.socketException=true;
				e.printStackTrace();
			} catch (Exception e) {e.printStackTrace();}
			return false;
	}

	public String getAllTables() {
		AppProperty.socketException = false;
		new ArrayList<>();

		String SOAP_ACTION = NAMESPACE + "getAllTables";
		String METHOD_NAME = "getAllTables";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/TableSrvcs?wsdl", 180000);
		openDB();
		// When offline, serve the cached table data if there is any
		if(AppProperty.loginStatus.equals("offline"))
		{

			String output=dbHelper.getTableData();
			if(output!=null)
				return output;
		}
		try {
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope,addAuthenticationHeader());
			SoapObject response = (SoapObject) envelope.bodyIn;

			String res= response.getProperty("return").toString();
			dbHelper.deleteAllRestorentTableData();
			dbHelper.InsertTableData(res);

			return res;
		} catch (IOException e) {
			AppProperty.socketException=true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return "";
	}




	public static <C> ArrayList<C> asList(SparseArray<C> r) {
		if (r == null)
			return null;
		ArrayList<C> arrayList = new ArrayList<C>(r.size());
		for (int i = 0; i < r.size(); i++)
			arrayList.add(r.valueAt(i));
		return arrayList;
	}

    public ArrayList<LocateUs> getAllActiveStores() {
        ArrayList<LocateUs> locateUsArrayList = new ArrayList<LocateUs>();
        try {
            AppProperty.socketException = false;
            SoapObject Request = null;
            SoapSerializationEnvelope envelope = null;
            Request = new SoapObject(NAMESPACE, "getAllActiveStores");
            Request.addProperty("merchantId", 1);
            Request.addProperty("userId", AppProperty.buyerUserID);
            envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(Request);
            String url = (new StringBuilder()).append(
                    ClientConfig.APP_HOSTNAME).append(ClientConfig.merchantPath)
                    .append("/StoreSrvcs?wsdl").toString();
            HttpTransportSE httpTransportSE = new HttpTransportSE(url,
                    180000);
            httpTransportSE.call((new StringBuilder()).append(NAMESPACE)
                    .append("getAllActiveStores").toString(), envelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;
            locateUsArrayList.clear();
            if (response == null) return locateUsArrayList;
            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object property = response.getProperty(i);
                LocateUs loc = new LocateUs();
                if (property instanceof SoapObject) {
                    SoapObject j = (SoapObject) property;

                    try {
                        loc.setAddress(j.getPropertyAsString("address"));
                    } catch (Exception e) {
                        loc.setAddress("");
                    }

                    try {
                        loc.setCityName(j.getPropertyAsString("city"));
                    } catch (Exception e) {
                        loc.setCityName("");
                    }
                    try {
                        loc.setCountry(j.getPropertyAsString("country"));
                    } catch (Exception e) {
                        loc.setCountry("");
                    }
                    try {
                        loc.setEmail(j.getPropertyAsString("emailId"));
                    } catch (Exception e) {
                        loc.setEmail("");
                    }
                    try {
                        loc.setLatitude(Double.parseDouble(j
                                .getPropertyAsString("latitude")));
                    } catch (Exception e) {
                        loc.setLatitude(0.0);
                    }
                    try {
                        loc.setLongitude(Double.parseDouble(j
                                .getPropertyAsString("longitude")));
                    } catch (Exception e) {
                        loc.setLongitude(0.0);
                    }
                    try {
                        loc.setStoreName(j.getPropertyAsString("name"));
                    } catch (Exception e) {
                        loc.setStoreName("");
                    }
                    try {
                        loc.setState(j.getPropertyAsString("state"));
                    } catch (Exception e) {
                        loc.setState("");
                    }
                    try {
                        loc.setStatus(j.getPropertyAsString("status"));
                    } catch (Exception e) {
                        loc.setStatus("");
                    }
                    try {
                        loc.setStoreId(j.getPropertyAsString("storeId"));
                    } catch (Exception e) {
                        loc.setStoreId("");
                    }

                    try {
                        loc.setLatLng(new LatLng(loc.getLatitude(), loc.getLongitude()));
                    } catch (Exception e) {
                        // fall back to a fixed default position
                        loc.setLatLng(new LatLng(19.208715, 72.971548));
                    }
                    locateUsArrayList.add(loc);

                }
            }


        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locateUsArrayList;
    }

    public void getAllTemplates(int pid) {

        if (AppProperty.templates.get(pid) != null) {
            return;
        }
        try {
            AppProperty.socketException = false;
            SoapObject Request = null;
            SoapSerializationEnvelope envelope = null;
            Request = new SoapObject(NAMESPACE, "getAllActiveTemplates");
            Request.addProperty("merchantId", 1);
            Request.addProperty("userId", AppProperty.buyerUserID);
            Request.addProperty("productId", pid);
            envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(Request);
            String url = (new StringBuilder()).append(
                    ClientConfig.APP_HOSTNAME).append(ClientConfig.merchantPath)
                    .append("/TemplateSrvcs?wsdl").toString();
            HttpTransportSE httpTransportSE = new HttpTransportSE(url
            );
            httpTransportSE.call((new StringBuilder()).append(NAMESPACE)
                    .append("getAllActiveTemplates").toString(), envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;

            if (response == null) return;
            ArrayList<Template> template_list = new ArrayList<>();

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object property = response.getProperty(i);
                Template template = new Template();
                if (property instanceof SoapObject) {
                    SoapObject j = (SoapObject) property;

                    try {
                        template.setName(j.getPropertyAsString("name"));
                    } catch (Exception e) {
                        template.setName("");
                        e.printStackTrace();
                    }


                    template.setImage(new StringBuilder().append(ClientConfig.FILES_HOSTNAME).append(ClientConfig.merchantPath).append("/").append(j.getPropertyAsString("image")).toString());

                    template_list.add(template);
                }
            }
            AppProperty.templates.put(pid, template_list);
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getAllStickers() {
        try {
            AppProperty.socketException = false;
            SoapObject Request = null;
            SoapSerializationEnvelope envelope = null;
            Request = new SoapObject(NAMESPACE, "getAllStickers");
            Request.addProperty("merchantId", 1);
            envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(Request);
            String url = (new StringBuilder()).append(
                    ClientConfig.APP_HOSTNAME).append(ClientConfig.merchantPath)
                    .append("/TemplateSrvcs?wsdl").toString();
            HttpTransportSE httpTransportSE = new HttpTransportSE(url
            );
            httpTransportSE.call((new StringBuilder()).append(NAMESPACE)
                    .append("getAllStickers").toString(), envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;

            if (response == null) return null;
            ArrayList<String> sticker_list = new ArrayList<>();

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object property = response.getProperty(i);

                sticker_list.add(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + property.toString());
            }
            return sticker_list;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }


    public void getAllPermissions() {
        AppProperty.permissions_list.clear();
        AppProperty.socketException = false;
        try {
            SoapObject Request = null;
            SoapSerializationEnvelope envelope = null;
            Request = new SoapObject(NAMESPACE, "getAllPermissions");
            Request.addProperty("merchantId", 1);

            envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(Request);
            String url = (new StringBuilder()).append(
                    ClientConfig.APP_HOSTNAME).append(ClientConfig.merchantPath)
                    .append("/MrchntSrvcs?wsdl").toString();
            HttpTransportSE httpTransportSE = new HttpTransportSE(url
            );
            httpTransportSE.call((new StringBuilder()).append(NAMESPACE)
                    .append("getAllPermissions").toString(), envelope, addAuthenticationHeader());

            SoapObject response = (SoapObject) envelope.bodyIn;

            if (response == null) return;

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object property = response.getProperty(i);
                Permission permission = new Permission();
                if (property instanceof SoapObject) {
                    SoapObject j = (SoapObject) property;

                    try {
                        if (j.getProperty("permission_key").toString().contains("anyType") || j.getProperty("permission_key").toString().isEmpty())
                            permission.setPermission_key(0);
                        else
                            permission.setPermission_key(Integer.parseInt(j.getPropertyAsString("permission_key")));
                    } catch (Exception e) {
                        permission.setPermission_key(0);
                    }

                    try {
                        if (j.getProperty("permission_value").toString().contains("anyType"))
                            permission.setPermission_value("");
                        else
                            permission.setPermission_value(j.getPropertyAsString("permission_value"));
                    } catch (Exception e) {
                        permission.setPermission_value("");
                    }

                    AppProperty.permissions_list.put(permission.getPermission_key(), permission);


                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean UpdateQuotationStatus(int quoteId) {
        AppProperty.socketException = false;

        SoapObject Request = null;
        SoapSerializationEnvelope envelope = null;
        Request = new SoapObject(NAMESPACE, "UpdateQuotationStatus");

        Request.addProperty("quoteId", quoteId);
        Request.addProperty("orderstatus", "Sales Invoice");
        Request.addProperty("voucherType", "Sales Invoice");
        Request.addProperty("orderdiscount", 0);
        envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(Request);
        HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);
        openDB();
        try {
            httpTransportSE.debug = true;

            httpTransportSE.call((NAMESPACE)
                    + "UpdateQuotationStatus", envelope,addAuthenticationHeader());

            SoapObject response = (SoapObject) envelope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean GetQuoteIdForTableNo(int tableno, String tableNoName) {
        AppProperty.socketException = false;

        SoapObject Request = null;
        SoapSerializationEnvelope envelope = null;
        Request = new SoapObject(NAMESPACE, "GetQuoteIdForTableNo");
        Request.addProperty("tableNos", tableno);
        envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(Request);
        HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);
        openDB();
        try {
            httpTransportSE.debug = true;

            httpTransportSE.call((NAMESPACE)
                    + "GetQuoteIdForTableNo", envelope,addAuthenticationHeader());

            SoapObject response = (SoapObject) envelope.bodyIn;

            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public boolean GetQuoteDetails(int quoteId) {

        AppProperty.socketException = false;

        SoapObject Request = null;
        SoapSerializationEnvelope envelope = null;
        Request = new SoapObject(NAMESPACE, "GetQuoteDetails");
        Request.addProperty("quoteIds", quoteId);

        envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(Request);
        HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);
        openDB();
        try {
            httpTransportSE.debug = true;

            httpTransportSE.call((NAMESPACE)
                    + "GetQuoteDetails", envelope,addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;

            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;


    }

    public ArrayList<UserResponse.Customer> getAllUsers() {

        AppProperty.socketException = false;
        // a counter of 0 starts a fresh paged load
        if (AppProperty.currentCounter == 0)
            AppProperty.allUsers.clear();
        SoapObject Request = null;
        SoapSerializationEnvelope envelope = null;
        Request = new SoapObject(NAMESPACE, "getClientsForMerchant");
        Request.addProperty("arg0", 1);
        Request.addProperty("arg1", AppProperty.currentCounter);
        Request.addProperty("arg2", AppProperty.limitForDataSize);
        envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(Request);
        String url = (new StringBuilder()).append(
                ClientConfig.APP_HOSTNAME).append(ClientConfig.merchantPath)
                .append("/UserSrvcs?wsdl").toString();
        HttpTransportSE httpTransportSE = new HttpTransportSE(url,
                180000);
        try {
            httpTransportSE.call((new StringBuilder()).append(NAMESPACE)
                    .append("getClientsForMerchant").toString(), envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;

            if (response != null) {
                if (response.getPropertyCount() > 0) {
                    AppProperty.currentCounter += response.getPropertyCount();
                    // a page shorter than the limit is the last one
                    if (response.getPropertyCount() < AppProperty.limitForDataSize)
                        AppProperty.hasMoreData = false;
                    else
                        AppProperty.hasMoreData = true;
                } else {
                    AppProperty.hasMoreData = false;
                }

            } else {
                AppProperty.hasMoreData = false;
            }

            return parseCustomers(response,AppProperty.allUsers);


        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppProperty.allUsers;
    }


    public ArrayList<Feedback> getAllFeedback() {

        AppProperty.socketException = false;
        try {
            SoapObject Request = null;
            SoapSerializationEnvelope envelope = null;
            Request = new SoapObject(NAMESPACE, "getAllFeedback");
            Request.addProperty("merchantID", 1);
             envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(Request);
            String url = (new StringBuilder()).append(
                    ClientConfig.APP_HOSTNAME).append(ClientConfig.merchantPath)
                    .append("/EnquirySrvcs?wsdl").toString();
            HttpTransportSE httpTransportSE = new HttpTransportSE(url,
                    180000);
            httpTransportSE.call((new StringBuilder()).append(NAMESPACE)
                    .append("getAllFeedback").toString(), envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;

            return parseFeedback(response);

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public int deleteFeedbackRequest(int feedbackId) {

        AppProperty.socketException = false;
        SoapObject Request = null;
        SoapSerializationEnvelope envelope = null;
        Request = new SoapObject(NAMESPACE, "deleteFeedback");
        Request.addProperty("merchantId", 1);
        Request.addProperty("feedbackId", feedbackId);
        envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(Request);
        HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME
                + ClientConfig.merchantPath + "/EnquirySrvcs?wsdl", 180000);
        try {
            httpTransportSE.debug = true;

            httpTransportSE.call((NAMESPACE)
                    + "deleteFeedback", envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;

            return Boolean.parseBoolean(response.getProperty("return").toString()) ? 1 : -1;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;

    }

    private ArrayList<Feedback> parseFeedback(SoapObject responseObj) {
        ArrayList<Feedback> feedbackList = new ArrayList<>();
        for (int i = 0; i < responseObj.getPropertyCount(); i++) {
            Object property = responseObj.getProperty(i);
            Feedback feedback = new Feedback();
            if (property instanceof SoapObject) {
                SoapObject listObj = (SoapObject) property;
                for (int k = 0; k < listObj.getPropertyCount(); k++) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    listObj.getPropertyInfo(k, propertyInfo);
                    if(propertyInfo.getValue().toString().contains("anyType"))
                        propertyInfo.setValue("");
                    switch (propertyInfo.getName()) {
                        case "message":
                            feedback.setMessage(propertyInfo.getValue().toString());
                            break;
                        case "creationDate":
                            feedback.setCreationDate(propertyInfo.getValue().toString());
                            break;
                        case "userID":
                            feedback.setUserID(Integer.valueOf(propertyInfo.getValue().toString()));
                            break;
                        case "id":
                            feedback.setId(Integer.valueOf(propertyInfo.getValue().toString()));
                            break;
                    }
                }
                feedbackList.add(feedback);
            }
        }
        return feedbackList;
    }

    private ArrayList<UserResponse.Customer> parseCustomers(SoapObject responseObj, ArrayList<UserResponse.Customer> customers) {
        ArrayList<UserResponse.Customer> customerList = new ArrayList<>();
        for (int i = 0; i < responseObj.getPropertyCount(); i++) {
            Object property = responseObj.getProperty(i);
            UserResponse.Customer customer = new UserResponse.Customer();
            if (property instanceof SoapObject) {
                SoapObject listObj = (SoapObject) property;
                for (int k = 0; k < listObj.getPropertyCount(); k++) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    listObj.getPropertyInfo(k, propertyInfo);
                    if(propertyInfo.getValue().toString().contains("anyType"))
                        propertyInfo.setValue("");
                    switch (propertyInfo.getName()) {
                        case "userId":
                            customer.setUserId(propertyInfo.getValue().toString());
                            break;
                        case "contactNumber":
                            customer.setContactNumber(propertyInfo.getValue().toString());
                            break;
                        case "emailId":
                            customer.setEmailId(propertyInfo.getValue().toString());
                            break;
                        case "displayName":
                            customer.setDisplayName(propertyInfo.getValue().toString());
                            break;
                        case "companyName":
                            customer.setCompanyName(propertyInfo.getValue().toString());
                            break;
                        case "currencySymbol":
                            customer.setCurrencySymbol(propertyInfo.getValue().toString());
                            break;
                        case "loginId":
                            customer.setLoginId(propertyInfo.getValue().toString());
                            break;
                        case "address":
                            customer.setAddress(propertyInfo.getValue().toString());
                            break;
                        case "country":
                            customer.setCountry(propertyInfo.getValue().toString());
                            break;
                        case "state":
                            customer.setState(propertyInfo.getValue().toString());
                            break;
                        case "city":
                            customer.setCity(propertyInfo.getValue().toString());
                            break;
                        case "landmark":
                            customer.setLandmark(propertyInfo.getValue().toString());
                            break;
                        case "selfRegistration":
                            customer.setSelfRegistration(propertyInfo.getValue().toString());
                            break;
                        case "sendEMail":
                            customer.setSendEMail(propertyInfo.getValue().toString());
                            break;
                        case "sendWhatsApp":
                            customer.setSendWhatsApp(propertyInfo.getValue().toString());
                            break;
                        case "priceType":
                            customer.setPriceType(propertyInfo.getValue().toString());
                            break;
                        case "quickPick":
                            customer.setQuickPick(propertyInfo.getValue().toString());
                            break;
                        case "userRole":
                            customer.setUserRole(propertyInfo.getValue().toString());
                            break;
                        case "userCategory":
                            customer.setUserCategory(propertyInfo.getValue().toString());
                            break;
                        case "priceVisibility":
                            customer.setPriceVisibility(propertyInfo.getValue().toString());
                            break;
                        case "stockVisibility":
                            customer.setStockVisibility(propertyInfo.getValue().toString());
                            break;
                        case "userStatus":
                            customer.setUserStatus(propertyInfo.getValue().toString());
                            break;
                        case "vattin":
                            customer.setVattin(propertyInfo.getValue().toString());
                            break;
                        case "levels":
                            customer.setLevels(propertyInfo.getValue().toString());
                            break;
                        case "offlineMode":
                            customer.setOfflineMode(propertyInfo.getValue().toString());
                            break;
                        case "lastLogin":
                            // drop the seconds part of the timestamp
                            String dateVal = propertyInfo.getValue().toString();
                            customer.setLastLogin(dateVal.lastIndexOf(":") >= 0 ? dateVal.substring(0, dateVal.lastIndexOf(":")) : dateVal);
                            break;
                        case "enquiryForm":
                            customer.setEnquiryForm(propertyInfo.getValue().toString());
                            break;
                        case "screenShot":
                            customer.setScreenShot(propertyInfo.getValue().toString());
                            break;
                        case "applyTax":
                            if (propertyInfo.getValue() != null)
                                customer.setApplyTax(propertyInfo.getValue().toString());
                            break;
                        case "salesPersonId":
                            customer.setSalesPersonId(propertyInfo.getValue().toString());
                            break;
                        case "appointmentBooking":
                            customer.setAppointmentBooking(propertyInfo.getValue().toString());
                            break;
                        case "instaCart":
                            customer.setInstaCart(propertyInfo.getValue().toString());
                            break;
                    }
                }
                customerList.add(customer);
            }
        }
        return customerList;
    }

    private ArrayList<Customer> parseCustomers(SoapObject responseObj, LinkedHashMap<Integer, Customer> branches) {
        ArrayList<Customer> customerList = new ArrayList<Customer>();
        for (int i = 0; i < responseObj.getPropertyCount(); i++) {
            Object property = responseObj.getProperty(i);
            Customer customer = new Customer();
            if (property instanceof SoapObject) {
                SoapObject listObj = (SoapObject) property;
                for (int k = 0; k < listObj.getPropertyCount(); k++) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    listObj.getPropertyInfo(k, propertyInfo);
                    if (propertyInfo.getValue().toString().contains("anyType"))
                        propertyInfo.setValue("");
                    switch (propertyInfo.getName()) {
                        case "userId":
                            customer.setCustUserId(propertyInfo.getValue().toString());
                            break;
                        case "contactNumber":
                            customer.setCustContact(propertyInfo.getValue().toString());
                            break;
                        case "emailId":
                            customer.setCustEmail(propertyInfo.getValue().toString());
                            break;
                        case "displayName":
                            customer.setCustName(propertyInfo.getValue().toString());
                            break;
                        case "vattin":
                            customer.setCustVatTin(propertyInfo.getValue().toString());
                            break;
                        case "panno":
                            customer.setCustPANNo(propertyInfo.getValue().toString());
                            break;
                        case "companyName":
                            customer.setCustCompanyName(propertyInfo.getValue().toString());
                            break;
                        case "address":
                            customer.setCustUserAddress(propertyInfo.getValue().toString());
                            break;
                        case "city":
                            customer.setCustUserCity(propertyInfo.getValue().toString());
                            break;
                        case "state":
                            customer.setCustUserState(propertyInfo.getValue().toString());
                            break;
                        case "country":
                            customer.setCustUserCountry(propertyInfo.getValue().toString());
                            break;
                        case "userRole":
                            customer.setCustUserRole(propertyInfo.getValue().toString());
                            break;
                        case "userCategory":
                            customer.setCustUserCategory(propertyInfo.getValue().toString());
                            break;
                        case "priceType":
                            customer.setCustPriceType(propertyInfo.getValue().toString());
                            break;
                        case "quickPick":
                            customer.setCustQuickPick(propertyInfo.getValue().toString());
                            break;
                        case "screenShot":
                            customer.setCustScreenShot(propertyInfo.getValue().toString());
                            break;
                        case "userStatus":
                            customer.setCustUserStatus(propertyInfo.getValue().toString());
                            break;
                        case "priceVisibility":
                            customer.setCustUserPrice(propertyInfo.getValue().toString());
                            break;
                        case "selfRegistration":
                            customer.setCustSelfReg(propertyInfo.getValue().toString());
                            break;
                        case "loginId":
                            customer.setCustLoginID(propertyInfo.getValue().toString());
                            break;
                        case "stockVisibility":
                            customer.setCustShowStock(propertyInfo.getValue().toString());
                            break;
                        case "sendWhatsApp":
                            customer.setCustSendWhatsApp(propertyInfo.getValue().toString());
                            break;
                        case "sendEMail":
                            customer.setCustSendEmail(propertyInfo.getValue().toString());
                            break;
                        case "landmark":
                            customer.setCustLandmark(propertyInfo.getValue().toString());
                            break;
                        case "lastLogin":
                            // drop the seconds part of the timestamp
                            String dateVal = propertyInfo.getValue().toString();
                            customer.setCustLastLogin(dateVal.lastIndexOf(":") >= 0 ? dateVal.substring(0, dateVal.lastIndexOf(":")) : dateVal);
                            break;
                        case "levels":
                            customer.setCustLevels(propertyInfo.getValue().toString());
                            break;
                        case "offlineMode":
                            customer.setCustOfflineMode(propertyInfo.getValue().toString());
                            break;
                        case "allowedDepartments":
                            customer.setCustAllowedDepts(propertyInfo.getValue().toString());
                            break;
                        case "selectedDepartments":
                            customer.setCustSelectedDepts(propertyInfo.getValue().toString());
                            break;
                        case "trackLocation":
                            if (propertyInfo.getValue() != null)
                                customer.setTrackLocation(propertyInfo.getValue().toString().equalsIgnoreCase("true"));
                            break;
                        case "sendCampaignNotification":
                            if (propertyInfo.getValue() != null)
                                customer.setSendCampaignNotification(propertyInfo.getValue().toString().equalsIgnoreCase("true"));
                            break;
                        case "sendCampaignEmail":
                            if (propertyInfo.getValue() != null)
                                customer.setSendCampaignEmail(propertyInfo.getValue().toString().equalsIgnoreCase("true"));
                            break;
                        case "sendCampaignSMS":
                            if (propertyInfo.getValue() != null)
                                customer.setSendCampaignSMS(propertyInfo.getValue().toString().equalsIgnoreCase("true"));
                            break;
                        case "applyTax":
                            if (propertyInfo.getValue() != null)
                                customer.setApplyTax(propertyInfo.getValue().toString().equalsIgnoreCase("true"));
                            break;
                        case "salesPersonId":
                            customer.setCustSalesPersonId(Integer.parseInt(propertyInfo.getValue().toString()));
                            break;
                        case "appointmentBooking":
                            customer.setCustAppointmentBooking(propertyInfo.getValue().toString());
                            break;
                        case "instaCart":
                            customer.setCustInstaCart(propertyInfo.getValue().toString());
                            break;
                        case "enquiryForm":
                            customer.setCustEnquiryForm(propertyInfo.getValue().toString());
                            break;
                    }
                }
                customerList.add(customer);
                branches.put(Integer.parseInt(customer.getCustUserId()), customer);
            }
        }
        return customerList;
    }

    public int deleteCustomer(int userId) {
        String NAMESPACE = "http://webservices.catalog.example/";
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "deleteUser");
        request.addProperty("arg0", userId);
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            ht.debug = true;
            ht.call(NAMESPACE + "deleteUser", env);
            Object response = env.bodyIn;
            return Boolean.parseBoolean(((SoapObject) response).getProperty("return").toString()) ? 1 : -1;
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean sendBroadcast(String city, String state, String country, String role, String message, int userId) {
        String NAMESPACE = "http://webservices.catalog.example/";
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "sendBroadcast2");
        SoapObject soapObj = new SoapObject(null, "gcm");
        soapObj.addProperty("merchantId", 1);
        if (!city.equals(""))
            soapObj.addProperty("city", city);
        if (!state.equals(""))
            soapObj.addProperty("state", state);
        if (!country.equals(""))
            soapObj.addProperty("country", country);
        switch (role) {
            case "All":
                soapObj.addProperty("target", "all clients");
                break;
            case "Private":
                soapObj.addProperty("target", "registered clients");
                break;
            case "Retailer":
                soapObj.addProperty("userRole", "Retailer");
                break;
            case "Wholesaler":
                soapObj.addProperty("userRole", "Wholesaler");
                break;
            case "Supplier":
                soapObj.addProperty("userRole", "Agent");
                break;
        }
        soapObj.addProperty("message", message);
        soapObj.addProperty("userId", userId);
        request.addSoapObject(soapObj);
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GCMKeySrvcs?wsdl", 180000);

        try {
            ht.call(NAMESPACE + "sendBroadcast2", env);
            Object response = env.bodyIn;
            return Boolean.parseBoolean(((SoapObject) response).getProperty("return").toString());
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void getAllDeliveryBoys() {
        String NAMESPACE = "http://webservices.catalog.example/";
        AppProperty.socketException = false;
        AppProperty.deliveryBoys.clear();
        SoapObject request = new SoapObject(NAMESPACE, "getAllDeliveryBoys");
        request.addProperty("merchantId", 1);
        if (!AppProperty.buyerRole.equalsIgnoreCase("Factory") || !AppProperty.buyerRole.equalsIgnoreCase("Admin")
                || !AppProperty.buyerRole.equalsIgnoreCase("Merchant") || !AppProperty.buyerRole.equalsIgnoreCase("Store"))
            request.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);
        try {
            ht.call(NAMESPACE + "getAllDeliveryBoys", env);
            parseData((SoapObject) env.bodyIn, AppProperty.deliveryBoys);
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAllBranches() {
        String NAMESPACE = "http://webservices.catalog.example/";
        AppProperty.socketException = false;
        AppProperty.branches.clear();
        SoapObject request = new SoapObject(NAMESPACE, "getAllBranches");
        request.addProperty("merchantId", 1);
        if (!AppProperty.buyerRole.equalsIgnoreCase("Factory") && !AppProperty.buyerRole.equalsIgnoreCase("Admin")
                && !AppProperty.buyerRole.equalsIgnoreCase("Merchant"))
            request.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UserSrvcs?wsdl", 180000);

        try {
            ht.call(NAMESPACE + "getAllBranches", env);
            parseData((SoapObject) env.bodyIn, AppProperty.branches);
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean deleteOrderForMerchant(int orderId) {
        String NAMESPACE = "http://webservices.catalog.example/";
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "deleteQuoteRequestForMerchant");
        request.addProperty("merchantId", 1);
        request.addProperty("quoteId", orderId);
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);
        try {
            ht.call(NAMESPACE + "deleteQuoteRequestForMerchant", env, addAuthenticationHeader());
            Object response = env.bodyIn;
            return Boolean.parseBoolean(((SoapObject) response).getProperty("return").toString());
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteMultipleOrderForMerchant(String quoteIds) {
        String NAMESPACE = "http://webservices.catalog.example/";
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "deleteMultipleQuoteRequestForMerchant");
        request.addProperty("merchantId", 1);
        request.addProperty("quoteIds", quoteIds);
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);

        try {
            ht.call(NAMESPACE + "deleteMultipleQuoteRequestForMerchant", env, addAuthenticationHeader());
            Object response = env.bodyIn;
            return Boolean.parseBoolean(((SoapObject) response).getProperty("return").toString());
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String updateQuotationStatus(String orderStatus, int orderId) {
        String params = "merchantKey=" + AppProperty.merchantApiKey + "&" + "userId=" + AppProperty.buyerUserID + "&"
                + "orderstatus=" + orderStatus + "&" + "quoteId=" + orderId + "&" + "sendnotification=" + true + "&" + "sendsms=" + true;
        String result = "";
        try {
            result = new HttpConnector().sendPost(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/UpdateQuotationStatus", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean updateQuotationStatusForAdmin(int orderId, String orderStatus, boolean sendSMS, boolean notifyUser) {
        String NAMESPACE = "http://webservices.catalog.example/";
        AppProperty.socketException = false;
        String method;
        if (AppProperty.buyerRole.equalsIgnoreCase("Factory") || AppProperty.buyerRole.equalsIgnoreCase("Admin") || AppProperty.buyerRole.equalsIgnoreCase("Merchant")) {
            method = "updateQuotationStatusForMerchant";
        } else if (AppProperty.buyerRole.equalsIgnoreCase("Delivery Boy") || AppProperty.buyerRole.equalsIgnoreCase("Sales Executive")) {
            method = "updateQuotationStatusForDeliveryBoy";
        } else if (AppProperty.buyerRole.equalsIgnoreCase("Branch")) {
            method = "updateQuotationStatusForBranch";
        } else
            return false;
        SoapObject request = new SoapObject(NAMESPACE, method);
        request.addProperty("merchantId", 1);
        request.addProperty("quoteId", orderId);
        request.addProperty("status", orderStatus);
        request.addProperty("sendSMS", sendSMS);
        request.addProperty("notifyUser", notifyUser);
        DisplayDebugMessage.show("request is::" + request);
        if (AppProperty.buyerRole.equalsIgnoreCase("Delivery Boy") || AppProperty.buyerRole.equalsIgnoreCase("Sales Executive")) {
            request.addProperty("deliveryBoyId", Integer.valueOf(AppProperty.buyerUserID));
        } else if (AppProperty.buyerRole.equalsIgnoreCase("Branch") || AppProperty.buyerRole.equalsIgnoreCase("Seller")
                || AppProperty.buyerRole.equalsIgnoreCase("Franchise") || AppProperty.buyerRole.equalsIgnoreCase("Store")
                || AppProperty.buyerRole.equalsIgnoreCase("Manager")) {
            request.addProperty("branchId", Integer.valueOf(AppProperty.buyerUserID));
        }
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);

        try {
            ht.call(NAMESPACE + method, env, addAuthenticationHeader());
            return ((SoapObject) env.bodyIn).getPropertyAsString("return").equals("true");
        } catch (IOException ex) {
            AppProperty.socketException = true;
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

	public void parseData(SoapObject mainObject, LinkedHashMap<Integer,Customer> customersLinkedHashMap) {
		ArrayList<Customer> parsedCustomers = new ArrayList<Customer>();
		for (int i = 0; i < mainObject.getPropertyCount(); i++) {
			//Create a model object
			Object property = mainObject.getProperty(i);
			Customer insibCust = new Customer();
			if (property instanceof SoapObject) {
				SoapObject customer = (SoapObject) property;
				for (int j = 0; j < customer.getPropertyCount(); j++) {
					PropertyInfo info = new PropertyInfo();
					customer.getPropertyInfo(j, info);
					//Setting properties
					if(info.getValue().toString().contains("anyType")) {
						info.setValue("");
					}
					switch (info.getName()) {
						case "city":
							insibCust.setCustUserCity(info.getValue().toString());
							break;
						case "state":
							insibCust.setCustUserState(info.getValue().toString());
							break;
						case "country":
							insibCust.setCustUserCountry(info.getValue().toString());
							break;
						case "vattin":
							insibCust.setCustVatTin(info.getValue().toString());
							break;
						case "panno":
							insibCust.setCustPANNo(info.getValue().toString());
							break;
						case "address":
							insibCust.setCustUserAddress(info.getValue().toString());
							break;
						case "levels":
							insibCust.setCustLevels(info.getValue().toString());
							break;
						case "offlineMode":
							insibCust.setCustOfflineMode(info.getValue().toString());
							break;
						case "sendCampaignEmail":
							if(info.getValue()!=null) {
								insibCust.setSendCampaignEmail(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "sendCampaignNotification":
							if(info.getValue()!=null) {
								insibCust.setSendCampaignNotification(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "sendCampaignSMS":
							if(info.getValue()!=null) {
								insibCust.setSendCampaignSMS(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "trackLocation":
							if(info.getValue()!=null) {
								insibCust.setTrackLocation(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "priceType":
							insibCust.setCustPriceType(info.getValue().toString());
							break;
						case "quickPick":
							insibCust.setCustQuickPick(info.getValue().toString());
							break;
						case "screenShot":
							insibCust.setCustScreenShot(info.getValue().toString());
							break;
						case "stockVisibility":
							insibCust.setCustShowStock(info.getValue().toString());
							break;
						case "sendWhatsApp":
							insibCust.setCustSendWhatsApp(info.getValue().toString());
							break;
						case "sendEMail":
							insibCust.setCustSendEmail(info.getValue().toString());
							break;
						case "companyName":
							insibCust.setCustCompanyName(info.getValue().toString());
							break;
						case "contactNumber":
							insibCust.setCustContact(info.getValue().toString());
							break;
						case "displayName":
							insibCust.setCustName(info.getValue().toString());
							break;
						case "emailId":
							insibCust.setCustEmail(info.getValue().toString());
							break;
						case "loginId":
							insibCust.setCustLoginID(info.getValue().toString());
							break;
						case "userId":
							insibCust.setCustUserId(info.getValue().toString());
							break;
						case "selfRegistration":
							insibCust.setCustSelfReg(info.getValue().toString());
							break;
						case "userRole":
							insibCust.setCustUserRole(info.getValue().toString());
							break;
						case "priceVisibility":
							insibCust.setCustUserPrice(info.getValue().toString());
							break;
						case "userCategory":
							insibCust.setCustUserCategory(info.getValue().toString());
							break;
						case "userStatus":
							insibCust.setCustUserStatus(info.getValue().toString());
							break;
						case "landmark":
							insibCust.setCustLandmark(info.getValue().toString());
							break;
						case "lastLogin":
							String lastLogin = info.getValue().toString();
							lastLogin = lastLogin.substring(0,lastLogin.lastIndexOf(":"));
							insibCust.setCustLastLogin(lastLogin);
							break;
						case "allowedDepartments":
							insibCust.setCustAllowedDepts(info.getValue().toString());
							break;
						case "selectedDepartments":
							insibCust.setCustSelectedDepts(info.getValue().toString());
							break;
						case "enquiryForm":
							insibCust.setCustEnquiryForm(info.getValue().toString());
							break;
						case "instaCart":
							insibCust.setCustInstaCart(info.getValue().toString());
							break;
						case "appointmentBooking":
							insibCust.setCustAppointmentBooking(info.getValue().toString());
							break;
						case "applyTax":
							if(info.getValue()!=null) {
								insibCust.setApplyTax(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "salesPersonId":
							insibCust.setCustSalesPersonId(Integer.parseInt(info.getValue().toString()));
							break;
					}
				}
				parsedCustomers.add(insibCust);
				customersLinkedHashMap.put(Integer.parseInt(insibCust.getCustUserId()), insibCust);
			}
		}
	}

	public boolean assignToDeliveryBoy(int quoteId, int deliveryBoyId) {
		String NAMESPACE = "http://webservices.digitalcatalog.example/";
		boolean isOrderAssigned = false;
		AppProperty.socketException = false;
		SoapObject request = new SoapObject(NAMESPACE, "assignToDeliveryBoy");
		request.addProperty("quoteId", quoteId);
		request.addProperty("deliveryBoyId", deliveryBoyId);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl",180000);
		try {
			httpTransportSE.call(NAMESPACE+"assignToDeliveryBoy", envelope, addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				isOrderAssigned = Boolean.parseBoolean((result.getProperty("return")).toString());
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return isOrderAssigned;
	}

	public boolean assignToBranch(int quoteId, int branchId) {
		String NAMESPACE = "http://webservices.digitalcatalog.example/";
		boolean isOrderAssigned = false;
		AppProperty.socketException = false;
		SoapObject request = new SoapObject(NAMESPACE, "assignToBranch");
		request.addProperty("quoteId", quoteId);
		request.addProperty("branchId", branchId);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl",180000);
		try {
			httpTransportSE.call(NAMESPACE+"assignToBranch", envelope, addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				isOrderAssigned = Boolean.parseBoolean((result.getProperty("return")).toString());
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return isOrderAssigned;
	}

	public String getNFCData() {
		String NAMESPACE = "http://webservices.digitalcatalog.example/";
		String nfcData = null;
		AppProperty.socketException = false;
		SoapObject request = new SoapObject(NAMESPACE, "getNFCData");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl",180000);
		try {
			httpTransportSE.call(NAMESPACE+"getNFCData", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				nfcData = result.getProperty("return").toString();
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return nfcData;
	}

	public ArrayList<Template> getAllTemplates() {
		String NAMESPACE = "http://webservices.digitalcatalog.example/";
		ArrayList<Template> templates = null;
		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "getAllTemplatesForMerchant");
			request.addProperty("merchantId", 1);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/TemplateSrvcs?wsdl",180000);
			httpTransportSE.call(NAMESPACE+"getAllTemplatesForMerchant", envelope, addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			AppProperty.templates.clear();
			templates = new ArrayList<>();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					Object property = result.getProperty(i);
					Template template = new Template();
					if (property instanceof SoapObject) {
						SoapObject object = (SoapObject) property;

						try {
							template.setId(Integer.parseInt(object.getPropertyAsString("templateId")));
						} catch (Exception e) {
							template.setId(0);
						}
						try {
							template.setName(object.getPropertyAsString("name"));
						} catch (Exception e) {
							template.setName("");
						}
						try {
							template.setKeywords(object.getPropertyAsString("description"));
						} catch (Exception e) {
							template.setKeywords("");
						}
						try {
							template.setLayout(object.getPropertyAsString("layout"));
						} catch (Exception e) {
							template.setLayout("");
						}
						try {
							template.setStatus(object.getPropertyAsString("status"));
						} catch (Exception e) {
							template.setStatus("");
						}
						try {
							template.setProductIds(object.getPropertyAsString("productIds"));
						} catch (Exception e) {
							template.setProductIds("");
						}
						try {
							template.setImageUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + object.getPropertyAsString("image"));
							template.setPreviewImageUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + object.getPropertyAsString("previewImage"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						AppProperty.Loadtemplates.add(template);
						templates.add(template);
					}
				}
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return templates;
	}

	public int createTemplate(String tmpname, String tmpdescription, String selectedProductIds, String status, String imagePath, String previewImagePath) {
		String NAMESPACE = "http://webservices.digitalcatalog.example/";
		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "addNewTemplate");

			SoapObject tmplateObj = new SoapObject(null, "template");
			tmplateObj.addProperty("name",tmpname);
			tmplateObj.addProperty("merchantId",1);
			tmplateObj.addProperty("description",tmpdescription);
			tmplateObj.addProperty("productIds",selectedProductIds);
			tmplateObj.addProperty("status",status);
			tmplateObj.addProperty("userId", 0);
			File imageFile = new File(imagePath);
			File previewImageFile = new File(previewImagePath);
			String imgUrl="";
			String previewImgUrl="";
			if(imageFile.exists()) {
				imgUrl = uploadFile(imageFile,"");
			}
			if(previewImageFile.exists()) {
				previewImgUrl = uploadFile(previewImageFile,"");
			}
			tmplateObj.addProperty("image",imgUrl);
			tmplateObj.addProperty("previewImage",previewImgUrl);
			request.addSoapObject(tmplateObj);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/TemplateSrvcs?wsdl",180000);
			httpTransportSE.call(NAMESPACE+"addNewTemplate", envelope,addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				return Integer.parseInt(result.getProperty("return").toString());
			}
		}catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}

		return -1;
	}

	public boolean updateTemplate(String tmpname, String tmpdescription, String selectedProductIds, String status, String imagePath, String previewImagePath, int tmpId) {
		String NAMESPACE = "http://webservices.digitalcatalog.example/";

		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "updateTemplate");

			SoapObject tmplateObj = new SoapObject(null, "template");
			tmplateObj.addProperty("name",tmpname);
			tmplateObj.addProperty("merchantId",1);
			tmplateObj.addProperty("description",tmpdescription);
			tmplateObj.addProperty("productIds",selectedProductIds);
			tmplateObj.addProperty("status",status);
			tmplateObj.addProperty("userId", 0);
			tmplateObj.addProperty("templateId", tmpId);

			File imageFile = new File(imagePath);
			File previewImageFile = new File(previewImagePath);
			String imgUrl = imagePath;
			String previewImgUrl = previewImagePath;
			if(imageFile.exists()) {
				imgUrl = uploadFile(imageFile,"");
			}
			if(previewImageFile.exists()) {
				previewImgUrl = uploadFile(previewImageFile,"");
			}
			tmplateObj.addProperty("image",imgUrl);
			tmplateObj.addProperty("previewImage",previewImgUrl);
			request.addSoapObject(tmplateObj);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/TemplateSrvcs?wsdl",180000);
			httpTransportSE.call(NAMESPACE+"updateTemplate", envelope,addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result.getProperty("return") != null) {
				return result.getProperty("return").toString().equalsIgnoreCase("true");
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}

	public ArrayList<PromoProduct> getAllProductForPromo(String productIds) {
		String NAMESPACE = "http://webservices.digitalcatalog.example/";
		PromoProduct promoProduct;
		ArrayList<PromoProduct> promoProductArray = new ArrayList<>();
		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "getProductsByIds");
			request.addProperty("merchantId", 1);
			request.addProperty("productIds", productIds);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl",180000);
			httpTransportSE.call(NAMESPACE+"getProductsByIds", envelope,addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					Object property = result.getProperty(i);
					promoProduct = new PromoProduct();
					if (property instanceof SoapObject) {
						SoapObject object = (SoapObject) property;
						try {
							promoProduct.setProductId(Integer.parseInt(object.getPropertyAsString("productId")));
						} catch (Exception e) {
							promoProduct.setProductId(0);
						}
						try {
							promoProduct.setProductName(object.getPropertyAsString("name"));
						} catch (Exception e) {
							promoProduct.setProductName("");
						}
						try {
							promoProduct.setStatus(true);
						} catch (Exception e) {
							promoProduct.setStatus(true);
						}
						// A missing image aborts the whole lookup
						promoProduct.setProductImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + object.getPropertyAsString("imageSource"));
						promoProductArray.add(promoProduct);
					}
				}
				return promoProductArray;
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return null;
	}
}
