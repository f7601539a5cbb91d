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

    // SOAP Namespace
    private static String NAMESPACE = "" +
            "http://webservices.digitalcatalog.pellaro.com/";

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

}
