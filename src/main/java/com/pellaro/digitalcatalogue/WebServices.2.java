package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.util.Xml;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.CreateQuoteData;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.OrderUpdateResponse;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.QuoteDetailsRequestRest;
import com.pellaro.dclist.QuoteRequestClientRest;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.pellaro.location.LocationUtils;
import com.milalor.util.HttpConnector;
import com.milalor.util.MarshalDouble;
import com.milalor.util.Util;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlSerializer;

public class WebServices {
	private DatabaseHelper dbHelper;
	private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

	private int createQuoteRequestMain(final List<ItemRow> mCartData, SparseArray<OrderedCart> cartData, final double additionalCharges, final int sellerId, CreateQuoteData data) {
		if (mCartData == null)
			return -1;
		SparseArray<OrderedCart> orderedCart = null;
		QuoteDetailsRequestRest productQuoteDetails;
		if (cartData == null) {
			orderedCart = AppProperty.orderedCart;
		} else {
			orderedCart = cartData;
		}
		AppProperty.socketException = false;
		String METHOD_NAME = ClientConfig.createQuoteStockRequest ? "createQuotationRequestForStock" : "createQuotationRequest";
		METHOD_NAME = ClientConfig.createQuoteSampleRequest ? "createQuotationRequestForSample" : METHOD_NAME;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		SoapObject quoteData = new SoapObject(null, "quoteData");
		quoteData.addProperty("clientGCMKey", AppProperty.gcmkey);

		quoteData.addProperty("merchantId", 1);
		quoteData.addProperty("requestorCompany", AppProperty.buyercompanyName);
		quoteData.addProperty("requestorName", AppProperty.buyerName);
		quoteData.addProperty("requestorEmail", AppProperty.buyeremail);
		quoteData.addProperty("requestorPhone", AppProperty.buyerphone);
		quoteData.addProperty("requestorCity", AppProperty.buyercity);
		quoteData.addProperty("requestorState", AppProperty.buyerState);
		quoteData.addProperty("requestorCountry", AppProperty.buyerCountry);
		quoteData.addProperty("requestorLandmark", AppProperty.buyerLandmark);
		quoteData.addProperty("requestorTIN", AppProperty.buyerpan);
		quoteData.addProperty("requestorVAT", AppProperty.buyervat);
		quoteData.addProperty("requestorCST", AppProperty.vatcstper);
		quoteData.addProperty("requestorGSTNo", AppProperty.buyerGst);
		quoteData.addProperty("requestorAddress", AppProperty.buyerAddress);
		quoteData.addProperty("preferredTransport", AppProperty.buyerTransportType);
		quoteData.addProperty(UILApplication.getAppContext().getString(R.string.quotation_validity), AppProperty.buyerQuotationValidity);
		QuoteRequestClientRest orderDetailsRest = new QuoteRequestClientRest();
		orderDetailsRest.setClientGCMKey(AppProperty.gcmkey);
		orderDetailsRest.setMerchantId(1);
		orderDetailsRest.setRequestorCompany(AppProperty.buyercompanyName);
		orderDetailsRest.setRequestorName(AppProperty.buyerName);
		orderDetailsRest.setRequestorEmail(AppProperty.buyeremail);
		orderDetailsRest.setRequestorPhone(AppProperty.buyerphone);
		orderDetailsRest.setRequestorCity(AppProperty.buyercity);
		orderDetailsRest.setRequestorState(AppProperty.buyerState);
		orderDetailsRest.setRequestorCountry(AppProperty.buyerCountry);
		orderDetailsRest.setRequestorLandmark(AppProperty.buyerLandmark);
		orderDetailsRest.setRequestorTIN(AppProperty.buyerpan);
		orderDetailsRest.setRequestorVAT(AppProperty.buyervat);
		orderDetailsRest.setRequestorCST(AppProperty.vatcstper);
		orderDetailsRest.setRequestorGSTNo(AppProperty.buyerGst);
		orderDetailsRest.setRequestorAddress(AppProperty.buyerAddress);
		orderDetailsRest.setPreferredTransport(AppProperty.buyerTransportType);
		orderDetailsRest.setQuotationValidity(AppProperty.buyerQuotationValidity);
		if (ClientConfig.hasRestorent) {
			orderDetailsRest.setTableId(AppProperty.selectedTable);
		}
		if (ClientConfig.hasRestorent) {
			quoteData.addProperty("tableId", AppProperty.selectedTable);
		}
		String comments = AppProperty.buyerComment;
		if (UILApplication.getAppFeatures().isGet_locations_from_places_api()) {
			comments = AppProperty.selectedStoreDetails;
		}
		quoteData.addProperty("requestorRemarks", comments);
		quoteData.addProperty("landmark", AppProperty.buyerLandmark);
		quoteData.addProperty("paymentType", AppProperty.buyerPaymentType);
		if (AppProperty.buyerPaymentType.contains("Pay Now") || AppProperty.buyerPaymentType.equalsIgnoreCase("Pay Online and Home Delivery") || AppProperty.buyerOrderType.contains("Pay Now")
				|| AppProperty.buyerPaymentType.contains("PAYTM")) {
			quoteData.addProperty("isOnlinePayment", true);
		} else {
			quoteData.addProperty("isOnlinePayment", false);
		}
		quoteData.addProperty("preferredDeliveryTime", AppProperty.buyerPreferredDeliveryTimeLong);
		quoteData.addProperty("source", "Android");
		quoteData.addProperty("additionalData", AppProperty.volumetricWeight);
		quoteData.addProperty("redeemPoints", AppProperty.redeemPoints);
		quoteData.addProperty("branchAddress", AppProperty.selectedStoreDetails);
		if (UILApplication.getAppFeatures().isSend_quoteid_in_old_orderid() && !AppProperty.oldOrderId.isEmpty() && !AppProperty.oldOrderId.isEmpty()) {
			List<String> roles = Arrays.asList(UILApplication.getAppContext().getResources().getStringArray(R.array.user_roles_admin));
			if (roles.contains(AppProperty.buyerRole)) {
				int oldQuoteId = Integer.parseInt(AppProperty.oldOrderId);
				quoteData.addProperty("oldQuoteId", oldQuoteId);
				orderDetailsRest.setOldQuoteId(oldQuoteId);
			}

		}
		orderDetailsRest.setRequestorRemarks(comments);
		orderDetailsRest.setLandmark(AppProperty.buyerLandmark);
		orderDetailsRest.setPaymentType(AppProperty.buyerPaymentType);
		orderDetailsRest.setPreferredDeliveryTime(AppProperty.buyerPreferredDeliveryTimeLong);
		orderDetailsRest.setSource("Android");
		orderDetailsRest.setAdditionalData(AppProperty.volumetricWeight);
		orderDetailsRest.setRedeemPoints(AppProperty.redeemPoints);
		orderDetailsRest.setBranchAddress(AppProperty.selectedStoreDetails);
		if (sellerId > 0)
			quoteData.addProperty("sellerId", sellerId);
		int store_id = 0;
		try {
			store_id = Integer.parseInt(AppProperty.selectedStoreId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		orderDetailsRest.setSellerId(sellerId);
		orderDetailsRest.setStoreId(store_id);
		if ("laureldale".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.artqube))) {
			quoteData.addProperty("branchId", 14);
		} else if ("laureldale".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.createif))) {

			quoteData.addProperty("branchId", 14);
		} else if ("laureldale".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.blanksonline))) {

			quoteData.addProperty("branchId", 15);
		} else {
			if (UILApplication.getAppFeatures().isShow_store_list_spinner()) {
				quoteData.addProperty("branchId", store_id);
			} else {
				quoteData.addProperty("storeId", store_id);
			}
		}
		if (AppProperty.buyerPreferredDeliveryTime.equals("Please Select"))
			AppProperty.buyerPreferredDeliveryTime = "";
		if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
			quoteData.addProperty("silverRate", AppProperty.silver_rate);
			quoteData.addProperty("status", "Delivered");
		} else {

			if ((UILApplication.getAppFeatures().isShow_instant_order_status() || AppProperty.selected_order_status.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.no_order)))
					&& (AppProperty.selected_order_status != null && !AppProperty.selected_order_status.isEmpty())) {
				quoteData.addProperty("status", AppProperty.selected_order_status);
				quoteData.addProperty("voucherType", AppProperty.selected_voucherType);
			}
		}
		if (Util.isAdminOrExecutive()) {
			quoteData.addProperty("notes", AppProperty.buyerNotes);
		}
		if (Util.isAdminOrExecutive() && !AppProperty.buyerFreight.trim().isEmpty()) {
			double buyerFreight = Double.parseDouble(AppProperty.buyerFreight.trim());
			quoteData.addProperty("customFreight", buyerFreight);
		}
		quoteData.addProperty("preferredDeliveryTimeToDisplay", AppProperty.buyerPreferredDeliveryTime);
		quoteData.addProperty("orderType", AppProperty.buyerOrderType);
		quoteData.addProperty("deliveryDate", 0);
		quoteData.addProperty("modeOfTransport", "");
		quoteData.addProperty("promo", UserDetailsFragment.promoCode);
		if (AppProperty.loginStatus.equalsIgnoreCase("Offline")) {
			quoteData.addProperty("promoDiscount", AppProperty.promoDiscount);
			quoteData.addProperty("requestDate", Util.getDateTime());
		}
		quoteData.addProperty("additionalCharges", additionalCharges);
		quoteData.addProperty("courierId", AppProperty.buyerCourierId);
		int pincode = 0;
		try {
			if (!AppProperty.buyerpincode.trim().isEmpty() || !AppProperty.buyerpincode.equalsIgnoreCase("N/A")) {
				pincode = Integer.parseInt(AppProperty.buyerpincode.trim());
			}
			quoteData.addProperty("pincode", pincode);
		} catch (Exception ex) {

			ex.printStackTrace();
		}
		quoteData.addProperty("orderName", AppProperty.buyerOrderName);
		if (!AppProperty.buyerVoucherNo.trim().isEmpty()) {
			quoteData.addProperty("orderNo", AppProperty.buyerVoucherNo);
		}
		if (!AppProperty.orderReferenceNo.trim().isEmpty()) {
			quoteData.addProperty("referenceNo", AppProperty.orderReferenceNo);
		}
		if (data != null) {
			if (Util.isAdminOrExecutive() && UILApplication.getAppFeatures().isShow_checkout_discount()) {
				if (!data.getOrderDiscount().isEmpty()) {
					quoteData.addProperty("orderDiscount", data.getOrderDiscount());
					quoteData.addProperty("orderWiseDiscount", data.isOrderWiseDiscount());
					orderDetailsRest.setOrderDiscount(data.getOrderDiscount());
					orderDetailsRest.setOrderWiseDiscount(data.isOrderWiseDiscount());
				}
			}

		}

		orderDetailsRest.setPreferredDeliveryTimeToDisplay(AppProperty.buyerPreferredDeliveryTime);
		orderDetailsRest.setOrderType(AppProperty.buyerOrderType);
		orderDetailsRest.setModeOfTransport("");
		orderDetailsRest.setPromo(UserDetailsFragment.promoCode);
		orderDetailsRest.setAdditionalCharges(additionalCharges);
		orderDetailsRest.setCourierId(AppProperty.buyerCourierId);
		orderDetailsRest.setPincode(pincode);
		orderDetailsRest.setOrderName(AppProperty.buyerOrderName);
		orderDetailsRest.setOrderNo(AppProperty.buyerVoucherNo);
		orderDetailsRest.setReferenceNo(AppProperty.orderReferenceNo);
		if (AppProperty.locationRequired) {
			try {

				if (UserDetailsFragment.mLocation != null) {
					quoteData.addProperty("latitude", String.valueOf(UserDetailsFragment.mLocation.getLatitude()));
					quoteData.addProperty("longitude", String.valueOf(UserDetailsFragment.mLocation.getLongitude()));
					orderDetailsRest.setLatitude(String.valueOf(UserDetailsFragment.mLocation.getLatitude()));
					orderDetailsRest.setLongitude(String.valueOf(UserDetailsFragment.mLocation.getLongitude()));
				}
			} catch (Exception ex) {

			}
		} else if (UILApplication.getAppFeatures().isTrack_sellers()) {
			try {

				String locationResult = LocationUtils.getLocationResult(UILApplication.getAppContext());
				if (!locationResult.isEmpty()) {
					LatLng latLng = new Gson().fromJson(locationResult, LatLng.class);
					if (latLng != null) {
						quoteData.addProperty("latitude", String.valueOf(latLng.latitude));
						quoteData.addProperty("longitude", String.valueOf(latLng.longitude));
						orderDetailsRest.setLatitude(String.valueOf(latLng.latitude));
						orderDetailsRest.setLongitude(String.valueOf(latLng.longitude));
					}
				}

			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}

		if (AppProperty.sellerId > 0) {
			if ((AppProperty.buyerRole.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.sale_executive)) ||
					AppProperty.buyerRole.equalsIgnoreCase("Agent")) && AppProperty.buyerUserID != AppProperty.sellerId) {
				String key = "salesPersonId";
				if (AppProperty.buyerRole.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.sale_executive))) {
					orderDetailsRest.setSalesPersonId(AppProperty.buyerUserID);
				} else if (AppProperty.buyerRole.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.agent))) {
					orderDetailsRest.setAgentId(AppProperty.buyerUserID);
					key = "agentId";
				}
				quoteData.addProperty(key, AppProperty.buyerUserID);
				quoteData.addProperty("registeredClientId", AppProperty.sellerId);
				orderDetailsRest.setRegisteredClientId(AppProperty.sellerId);
			} else {
				try {
					quoteData.addProperty("salesPersonId", 0);
					quoteData.addProperty("registeredClientId", AppProperty.buyerUserID);
					orderDetailsRest.setRegisteredClientId(AppProperty.buyerUserID);
					orderDetailsRest.setSalesPersonId(0);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			if (AppProperty.buyerRole.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.sale_executive))) {
				quoteData.addProperty("salesPersonId", AppProperty.buyerUserID);
				orderDetailsRest.setSalesPersonId(AppProperty.buyerUserID);
			}
			try {
				quoteData.addProperty("registeredClientId", AppProperty.buyerUserID);
				orderDetailsRest.setRegisteredClientId(AppProperty.buyerUserID);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		try {
			quoteData.addProperty("shippingAddress", AppProperty.selectedshippingAddress);
			orderDetailsRest.setShippingAddress(AppProperty.selectedshippingAddress);
		} catch (Exception ex) {

			ex.printStackTrace();
		}
		ArrayList<QuoteDetailsRequestRest> quoteDetailsList = new ArrayList<QuoteDetailsRequestRest>();
		// any failure while building the line items stops adding further items
		try {
			for (int i = 0; i < mCartData.size(); i++) {

				for (Cart cart : orderedCart.get(mCartData.get(i).getItemId()).getCarts()) {
					if (cart != null) {
						if (cart.getCartQty() != null)
							if (!cart.getCartQty().equals(""))
								if (Integer.valueOf(cart.getCartQty()) > 0) {
									productQuoteDetails = new QuoteDetailsRequestRest();
									SoapObject quoteDetails = new SoapObject(null, "quoteDetails");
									quoteDetails.addProperty("catId", Integer.valueOf(cart.getCartCatId()));
									quoteDetails.addProperty("pdId", Integer.valueOf(cart.getCartDataId()));
									quoteDetails.addProperty("productId", mCartData.get(i).getItemId());
									quoteDetails.addProperty("quantity", Integer.valueOf(cart.getCartQty()));
									quoteDetails.addProperty("discount", 0);
									quoteDetails.addProperty("discountStr", cart.getDiscount());
									quoteDetails.addProperty("price1", Double.valueOf(cart.getCartPrice1()));
									quoteDetails.addProperty("price2", Double.valueOf(cart.getCartPrice2()));
									quoteDetails.addProperty("price3", Double.valueOf(cart.getCartPrice3()));
									quoteDetails.addProperty("price4", Double.valueOf(cart.getCartPrice4()));
									quoteDetails.addProperty("price5", Double.valueOf(cart.getCartPrice5()));
									quoteDetails.addProperty("price6", Double.valueOf(cart.getCartPrice6()));
									quoteDetails.addProperty("price7", Double.valueOf(cart.getCartPrice7()));
									quoteDetails.addProperty("price", Double.parseDouble(cart.getCartPrice1()));
									quoteDetails.addProperty("sizeUnit", cart.getCartSizeUnit());
									quoteDetails.addProperty("sizeUnitValue", cart.getCartSizeUnitValue());
									quoteDetails.addProperty("color", cart.getCartColor());
									quoteDetails.addProperty("sellerId", Integer.valueOf(cart.getSellerId()));
									quoteDetails.addProperty("GST", mCartData.get(i).getGST());
									StringBuilder builder = new StringBuilder();
									{
										if (cart.getFoodType() != null)
											if (!cart.getFoodType().isEmpty())
												builder.append(cart.getFoodType());
										if (cart.getRemarks() != null)
											if (!cart.getRemarks().isEmpty()) {
												builder.append("-");
												builder.append(cart.getRemarks());
											}
										// get width and height
										if (cart.getHeightWidth() != null && !cart.getHeightWidth().isEmpty()) {
											if (cart.getHeightWidth() != null && cart.getHeightWidth().contains("*")) {
												try {
													String[] hw = cart.getHeightWidth().split("\\*");
													if (hw != null) {
														String width = hw[0];
														String height = hw[1];
														builder.append("-");
														builder.append(width);
														builder.append("w");

														builder.append(height);
														builder.append("h");
													}
												} catch (Exception ex) {
													ex.printStackTrace();
												}
											}
										}

										//add description
										if (UILApplication.getAppFeatures().isEdit_description() && !cart.getDescription().isEmpty()) {
											Product productById = ProductManager.getInstance().getProductById(cart.getCartProductId());

											if (cart.getDescription().contains("%")) {
												if (productById != null&& productById.getProductDataList() != null) {
													for (int k = 0; k <  productById.getProductDataList().size(); k++) {
														if (productById.getProductDataList().get(k).getId() == cart.getCartDataId()) {
															builder.append(Util.removeHtmlTags(Util.editDescription(productById, productById.getProductDataList().get(k))));
															break;
														}
													}
												}

											} else {
												builder.append(Util.removeHtmlTags(productById.getDescription()));
											}
										}


										quoteDetails.addProperty("productOptions", builder.toString());
										productQuoteDetails.setProductOptions(builder.toString());
										productQuoteDetails.setCatId(cart.getCartCatId());
										productQuoteDetails.setPdId(cart.getCartDataId());
										productQuoteDetails.setProductId(mCartData.get(i).getItemId());
										productQuoteDetails.setQuantity(Integer.valueOf(cart.getCartQty()));
										productQuoteDetails.setDiscount(1);
										productQuoteDetails.setDiscountStr(cart.getDiscount());
										productQuoteDetails.setPrice(Double.valueOf(cart.getCartPrice1()));
										productQuoteDetails.setPrice1(Double.valueOf(cart.getCartPrice1()));
										productQuoteDetails.setPrice2(Double.valueOf(cart.getCartPrice2()));
										productQuoteDetails.setPrice3(Double.valueOf(cart.getCartPrice3()));
										productQuoteDetails.setPrice4(Double.valueOf(cart.getCartPrice4()));
										productQuoteDetails.setPrice5(Double.valueOf(cart.getCartPrice5()));
										productQuoteDetails.setPrice6(Double.valueOf(cart.getCartPrice6()));
										productQuoteDetails.setPrice7(Double.valueOf(cart.getCartPrice7()));
										productQuoteDetails.setGST(mCartData.get(i).getGST());
										productQuoteDetails.setSellerId(cart.getSellerId());
										productQuoteDetails.setSizeUnit(cart.getCartSizeUnit());
										productQuoteDetails.setSizeUnitValue(cart.getCartSizeUnitValue());
										productQuoteDetails.setColor(cart.getCartColor());
										if (Util
												.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {

											quoteDetails.addProperty("price", Double.parseDouble(cart.getCartPrice1()));
											quoteDetails.addProperty("netWeight", Double.valueOf(cart.getNetWeight()));
											quoteDetails.addProperty("grossStock", Double.valueOf(cart.getGrossWeight()));
											quoteDetails.addProperty("pieces", Double.valueOf(cart.getPieces()));
											quoteDetails.addProperty("totalGrossWeight", AppProperty.total_gross_jewellery);
											quoteDetails.addProperty("totalNetWeight", AppProperty.total_netweight_jewellery);
											quoteDetails.addProperty("pieces", Double.valueOf(cart.getPieces()));
											if (cart.getStockType().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces))) {
												quoteDetails.addProperty("quantity", Double.valueOf(cart.getPieces()));
												quoteDetails.addProperty("grossQty", Double.valueOf(cart.getPieces()));
											} else {
												quoteDetails.addProperty("quantity", Double.valueOf(cart.getNetWeight()));
												quoteDetails.addProperty("grossQty", Double.valueOf(cart.getNetWeight()));
											}
											quoteDetails.addProperty("stockType", cart.getStockType());
										} else {
											quoteDetails.addProperty("grossQty", Double.parseDouble(cart.getCartQty()));

										}
										Product productById = ProductManager.getInstance().getProductById(cart.getCartProductId());
										String mediaList = "";
										String mediaListType = "";
										String imageCoordinates = "";
										if (productById != null) {
											if (Util.hasAdditionalDetails(productById.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
												if (cart.getUserSelectedImage() != null) {
													if (cart.getUserSelectedImage().size() > 0) {
														for (int index = 0; index < cart.getUserSelectedImage().size(); index++) {
															File file = new File(cart.getUserSelectedImage().get(index));
															if (file.exists()) {
																if (mediaList.equals("")) {
																	mediaList = uploadFile(file, "CustomizedImages");

																	mediaListType = "originalImage";

																	if (imageCoordinates.isEmpty()) {
																		imageCoordinates += "0|0|0";
																	} else {
																		imageCoordinates += ",0|0|0";
																	}
																} else {
																	mediaList += ",";
																	mediaList += uploadFile(file, "CustomizedImages");

																	mediaListType += ",";
																	mediaListType += "originalImage";
																	if (imageCoordinates.isEmpty()) {
																		imageCoordinates += "0|0|0";
																	} else {
																		imageCoordinates += ",0|0|0";
																	}
																}
															}
														}

														quoteDetails.addProperty("imageList", mediaList);
														quoteDetails.addProperty("imageListType", mediaListType);
														quoteDetails.addProperty("imageParams", imageCoordinates);
													}
												}
											}
										}
										//upload images from customization, appended to any reference images above
										if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {
											if (cart.getImageToShow() != null) {
												if (cart.getImageToShow().size() > 0) {
													for (int index = 0; index < cart.getImageToShow().size(); index++) {
														File file = new File(cart.getImageToShow().get(index));
														if (file.exists()) {
															if (mediaList.equals("")) {
																mediaList = uploadFile(file, "CustomizedImages");

																mediaListType = "previewImage";

																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															} else {
																mediaList += ",";
																mediaList += uploadFile(file, "CustomizedImages");

																mediaListType += ",";
																mediaListType += "previewImage";
																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															}
														}
													}
												}
											}
											if (cart.getUserSelectedImage() != null) {
												if (cart.getUserSelectedImage().size() > 0) {
													for (int index = 0; index < cart.getUserSelectedImage().size(); index++) {
														File file = new File(cart.getUserSelectedImage().get(index));
														if (file.exists()) {
															if (mediaList.equals("")) {
																mediaList = uploadFile(file, "CustomizedImages");

																mediaListType = "originalImage";

																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															} else {
																mediaList += ",";
																mediaList += uploadFile(file, "CustomizedImages");

																mediaListType += ",";
																mediaListType += "originalImage";
																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															}
														}
													}
												}
											}

											if (cart.getImageToPrint() != null) {
												if (cart.getImageToPrint().size() > 0) {
													for (int index = 0; index < cart.getImageToPrint().size(); index++) {
														File file = new File(cart.getImageToPrint().get(index));
														if (file.exists()) {
															if (mediaList.equals("")) {
																mediaList = uploadFile(file, "CustomizedImages");

																mediaListType = "imageToPrint";

																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															} else {
																mediaList += ",";
																mediaList += uploadFile(file, "CustomizedImages");

																mediaListType += ",";
																mediaListType += "imageToPrint";
																if (imageCoordinates.isEmpty()) {
																	imageCoordinates += "0|0|0";
																} else {
																	imageCoordinates += ",0|0|0";
																}
															}
														}
													}
												}
											}
											quoteDetails.addProperty("imageList", mediaList);
											quoteDetails.addProperty("imageListType", mediaListType);
											quoteDetails.addProperty("imageParams", imageCoordinates);

										}

										quoteDetailsList.add(productQuoteDetails);
										quoteData.addSoapObject(quoteDetails);

									}

								}
					}
				}

			}
		} catch (Exception ex) {

			ex.printStackTrace();
		}

		request.addSoapObject(quoteData);
		orderDetailsRest.setQuoteDetails(quoteDetailsList);
		if (ClientConfig.hasRestorent) {
			if (AppProperty.mTableQuoteIds.get(AppProperty.selectedTable) != null && AppProperty.mTableQuoteIds.get(AppProperty.selectedTable) != 0) {
				String url_ = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/AddProductsToExistingOrder";
				String responseString;
				{
					Map<String, Object> postData = new HashMap<>();
					postData.put("orderdata", new Gson().toJson(orderDetailsRest));
					postData.put("quoteId", AppProperty.mTableQuoteIds.get(AppProperty.selectedTable));
					try {
						HttpConnector httpConnector = new HttpConnector();
						responseString = httpConnector.sendPost(url_, postData);
						OrderUpdateResponse responseRest = new Gson().fromJson(responseString, OrderUpdateResponse.class);
						int orderid = Integer.parseInt(responseRest.getQuoteId());
						AppProperty.selectedTable = 0;
						return orderid;
					} catch (Exception e) {
						e.printStackTrace();
						AppProperty.hasClickedSaveOnline = false;
						AppProperty.selectedshippingAddress = "";
						return -1;
					}
				}

			}
		}


		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		MarshalDouble md = new MarshalDouble();
		md.register(envelope);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl",
				180000);
		int resultOrderId;
		try {

			if (AppProperty.loginStatus.equals("offline") || AppProperty.hasClickedSaveOnline) {

				// store the serialized request locally instead of sending it
				XmlSerializer serializer = Xml.newSerializer();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					serializer.setOutput(bos, "UTF-8");
					envelope.write(serializer);
					serializer.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}

				openDB();
				SharedPreferences shPrefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
				int orderNum = shPrefs.getInt("ordernum", 0);
				orderNum++;
				dbHelper.InsertOrderData(bos.toString(), String.valueOf(orderNum));
				SharedPreferences.Editor editor = shPrefs.edit();
				editor.putInt("ordernum", orderNum);
				editor.apply();
				AppProperty.hasClickedSaveOnline = false;
				resultOrderId = 1;
			} else {

				XmlSerializer serializer = Xml.newSerializer();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					serializer.setOutput(bos, "UTF-8");
					envelope.write(serializer);
					serializer.flush();
					AppProperty.dbXMLStringforOrder = bos.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}

				androidHttpTransport.debug = true;
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope, addAuthenticationHeader());

				if (envelope.bodyIn instanceof SoapFault) {

					SoapFault soapFaultBody = (SoapFault) envelope.bodyIn;
					@SuppressWarnings("unused")
					String str = soapFaultBody.faultstring;
					return -1;
				}
				SoapObject mResponse = (SoapObject) envelope.bodyIn;
				String qId = mResponse.getProperty("return").toString();
				resultOrderId = Integer.parseInt(qId);
				AppProperty.hasClickedSaveOnline = false;

			}
			AppProperty.selected_order_status = "";
			AppProperty.selectedTable = 0;
			return resultOrderId;
		} catch (IOException e) {
			AppProperty.socketException = true;

			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppProperty.hasClickedSaveOnline = false;
		AppProperty.selectedshippingAddress = "";
		return -1;
	}
}
