package com.pellaro.digitalcatalogue;

import android.util.Xml;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.milalor.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;

public class WebServices {

    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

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

}
