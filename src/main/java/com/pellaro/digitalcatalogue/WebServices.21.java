package com.pellaro.digitalcatalogue;

import android.util.SparseArray;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.milalor.util.DisplayDebugMessage;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {
	private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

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

}
