package com.pellaro.digitalcatalogue;

import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.milalor.util.Util;
import java.io.IOException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {
    private static String NAMESPACE = "http://webservices.digitalcatalog.example/";
    private DatabaseHelper dbHelper;

    public String getAllCustomerstoSync() {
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

}
