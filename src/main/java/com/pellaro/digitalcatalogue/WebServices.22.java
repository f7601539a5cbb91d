package com.pellaro.digitalcatalogue;

import android.util.SparseArray;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {
    private static String NAMESPACE = "http://webservices.digitalcatalog.example/";

    public ArrayList<QuoteRequest> getQuoteRequestsForAdmin(String status) {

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

}
