package com.pellaro.digitalcatalogue;
import android.util.SparseArray;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.milalor.util.Util;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {

    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";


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


}
