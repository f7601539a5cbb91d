package com.pellaro.digitalcatalogue;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.MarshalDouble;
import com.milalor.util.Util;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlSerializer;

public class WebServices {

	private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

	private DatabaseHelper dbHelper;

	public int createQuoteRequestAfterStockReply(int oldQuoteId,
			ArrayList<Cart> arr) {

		AppProperty.socketException = false;

		SoapObject quoteRequest = new SoapObject(
				NAMESPACE, "createQuotationRequest");

		SoapObject quoteData = new SoapObject(null, "quoteData");

		quoteData.addProperty("clientGCMKey", AppProperty.gcmkey);
		quoteData.addProperty("merchantId", 1);

		quoteData.addProperty("requestorCompany", AppProperty.buyercompanyName);
		quoteData.addProperty("requestorName", AppProperty.buyerName);
		quoteData.addProperty("requestorEmail", AppProperty.buyeremail);
		quoteData.addProperty("requestorPhone", AppProperty.buyerphone);
		quoteData.addProperty("requestorCity", AppProperty.buyercity);
		quoteData.addProperty("requestorTIN", AppProperty.buyerpan);
		quoteData.addProperty("requestorVAT", AppProperty.buyervat);
		quoteData.addProperty("requestorGSTNo", AppProperty.buyerGst);
		quoteData.addProperty("requestorCST", AppProperty.vatcstper);

		quoteData.addProperty("requestorAddress", AppProperty.buyerAddress);
		quoteData.addProperty("requestorRemarks", AppProperty.buyerComment);

		quoteData.addProperty("landmark", AppProperty.buyerLandmark);
		quoteData.addProperty("paymentType", AppProperty.buyerPaymentType);
		quoteData.addProperty("preferredDeliveryTime",
				AppProperty.buyerPreferredDeliveryTimeLong);
		quoteData.addProperty("source", "Android");
		quoteData.addProperty("additionalData", AppProperty.volumetricWeight);
		quoteData.addProperty("redeemPoints", AppProperty.redeemPoints);

		if (AppProperty.buyerPreferredDeliveryTime.equals("Please Select"))
			AppProperty.buyerPreferredDeliveryTime = "";

		quoteData.addProperty("branchAddress", AppProperty.selectedStoreDetails);
		int selectedStoreId;
		try {
			selectedStoreId = Integer.parseInt(AppProperty.selectedStoreId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			selectedStoreId = 0;
		}
		quoteData.addProperty("storeId", selectedStoreId);
		quoteData.addProperty("courierId", Integer.valueOf(AppProperty.buyerCourierId));
		quoteData.addProperty("preferredDeliveryTimeToDisplay",
				AppProperty.buyerPreferredDeliveryTime);
		quoteData.addProperty("orderType", AppProperty.buyerOrderType);
		quoteData.addProperty("deliveryDate", 0);
		quoteData.addProperty("modeOfTransport", "");
		quoteData.addProperty("promo", "");
		quoteData.addProperty("oldQuoteId", oldQuoteId);
		if (AppProperty.buyerUserID > 0) {
			quoteData.addProperty("registeredClientId",
					AppProperty.buyerUserID);
		}
		try {
			quoteData
					.addProperty(
							"pincode",
							!AppProperty.buyerpincode.trim().isEmpty() ? Integer
									.parseInt(AppProperty.buyerpincode.trim())
									: 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Iterator<Cart> cqItr = arr.iterator();

		while (cqItr.hasNext()) {
			Cart temp = cqItr.next();

			if (temp == null || temp.getCartQty() == null
					|| temp.getCartQty().equals("")) {
				continue;
			}

			int qty = Integer.valueOf(temp.getCartQty());

			if (qty > 0) {

				SoapObject quoteDetail = new SoapObject(null, "quoteDetails");

				quoteDetail.addProperty("catId", Integer.valueOf(temp.getCartCatId()));
				quoteDetail.addProperty("pdId", Integer.valueOf(temp.getCartDataId()));
				quoteDetail.addProperty("productId", Integer.valueOf(temp.getCartProductId()));
				quoteDetail.addProperty("quantity", qty);

				if (Util
						.getApplicationType(UILApplication.getAppContext()
								.getString(R.string.application_type))) {
					quoteDetail.addProperty("price", temp.getCartPrice1());
					quoteDetail.addProperty("netWeight", Double.valueOf(temp.getNetWeight()));
					quoteDetail.addProperty("piece", Double.valueOf(temp.getPieces()));
				}

				quoteData.addSoapObject(quoteDetail);

			}

		}

		quoteRequest.addSoapObject(quoteData);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.setOutputSoapObject(quoteRequest);
		DisplayDebugMessage.show("sending ::" + quoteRequest);

		HttpTransportSE transportSE = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/QttnSrvcs?wsdl", 180000);

		try {
			if (AppProperty.loginStatus.equals("offline")) {

				// Offline: store the serialized request locally to sync later
				XmlSerializer serializer = Xml.newSerializer();
				ByteArrayOutputStream writer = new ByteArrayOutputStream();
				try {
					serializer.setOutput(writer, "UTF-8");
					envelope.write(serializer);
					serializer.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}

				openDB();

				SharedPreferences prefs = UILApplication.getAppContext()
						.getSharedPreferences(AppProperty.sharedPreferences,
								Context.MODE_PRIVATE);

				int count_offline_order = prefs.getInt("ordernum", 0);
				count_offline_order++;

				dbHelper.InsertOrderData(writer.toString(),
						String.valueOf(count_offline_order));

				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("ordernum", count_offline_order);
				editor.apply();

				return 1;
			} else {

				XmlSerializer serializer = Xml.newSerializer();
				ByteArrayOutputStream writer = new ByteArrayOutputStream();
				try {
					serializer.setOutput(writer, "UTF-8");
					envelope.write(serializer);
					serializer.flush();
					AppProperty.dbXMLStringforOrder = writer.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}

				transportSE.debug = true;
				transportSE.call(NAMESPACE + "createQuotationRequest",
						envelope, addAuthenticationHeader());

				SoapObject root = (SoapObject) envelope.bodyIn;
				DisplayDebugMessage.show("res is::" + root);
				return Integer
						.parseInt(root.getProperty("return").toString());
			}

		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	public int createQuoteRequesttoSync(SoapObject obj) {

		AppProperty.socketException = false;

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.setOutputSoapObject(obj);
		new MarshalDouble().register(envelope);

		HttpTransportSE transportSE = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/QttnSrvcs?wsdl", 180000);

		int response = -1;
		try {

			transportSE.debug = true;
			transportSE.call(NAMESPACE + "createQuotationRequest",
					envelope, addAuthenticationHeader());

			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;

				return -1;
			}

			SoapObject root = (SoapObject) envelope.bodyIn;

			DisplayDebugMessage.show("res is::" + root);

			response = Integer.parseInt(root.getProperty("return").toString());

		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

}
