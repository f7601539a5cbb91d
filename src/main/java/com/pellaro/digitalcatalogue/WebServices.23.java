package com.pellaro.digitalcatalogue;

import android.util.SparseArray;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.milalor.util.DisplayDebugMessage;
import java.io.IOException;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {
    private static String NAMESPACE = "http://webservices.catalog.example/";

    public ArrayList<QuoteRequest> getQuoteRequestsForPendingOrdersofSubUsers(int userId) {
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
}
