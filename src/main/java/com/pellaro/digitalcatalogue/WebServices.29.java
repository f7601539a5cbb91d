package com.pellaro.digitalcatalogue;

import com.google.android.gms.maps.model.LatLng;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Feedback;
import com.pellaro.dclist.LocateUs;
import com.pellaro.dclist.Permission;
import com.pellaro.dclist.Template;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import java.io.IOException;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {
    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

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

}
