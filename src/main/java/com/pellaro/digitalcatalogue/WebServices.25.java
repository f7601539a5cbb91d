package com.pellaro.digitalcatalogue;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.ProductEnquiry;
import com.pellaro.dclist.Promo;
import com.milalor.util.MultipartUtility;
import com.milalor.util.Util;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {
    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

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
}
