package com.pellaro.digitalcatalogue;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.Feedback;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.HttpConnector;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {
    private static String NAMESPACE = "http://webservices.catalog.example/";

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
        AppProperty.socketException = false;
        AppProperty.branches.clear();
        SoapObject request = new SoapObject(NAMESPACE, "getAllBranches");
        request.addProperty("merchantId", 1);
        if (!AppProperty.buyerRole.equalsIgnoreCase("Factory") || AppProperty.buyerRole.equalsIgnoreCase("Admin")
                || !AppProperty.buyerRole.equalsIgnoreCase("Merchant"))
            request.addProperty("userId", AppProperty.buyerRole);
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
}
