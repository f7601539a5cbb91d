/*
 * Rebuilds a quotation request as SOAP XML text from an earlier SOAP object and a list of order
 * rows. createQuoteRequestMain first runs parseXMLAndStoreIt, which writes that object to XML and
 * pull-parses it back. The parse stores requestor details in static AppProperty fields and keeps
 * merchantId, registeredClientId and seven price lists in instance fields. The request is then
 * built by reading those AppProperty fields into a new quoteData object, adding a quoteDetails
 * child for each row with a positive quantity, and serializing the envelope to a string. The parse
 * therefore has to run first, and the values it stores stay visible to other code afterwards.
 */
package com.milalor.util;

import android.util.Xml;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.OfflineUpdate;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ModifyOrders
{
	String merchantId;
	/**
	 * Set by the parse, and 0 after non-numeric text. It keeps its value from an earlier parse on
	 * this instance when the tag is absent.
	 */
	int registeredClientId;
	/**
	 * Each list gets one entry per matching priceN element from the last parse, in document order.
	 */
	ArrayList<Double> price1 = new ArrayList<>();
	ArrayList<Double> price2 = new ArrayList<>();
	ArrayList<Double> price3 = new ArrayList<>();
	ArrayList<Double> price4 = new ArrayList<>();
	ArrayList<Double> price5 = new ArrayList<>();
	ArrayList<Double> price6 = new ArrayList<>();
	ArrayList<Double> price7 = new ArrayList<>();
	private int priceType = 1;
	private ArrayList<String> sizeUnit = new ArrayList<>();
	private ArrayList<String> sizeUnitValue = new ArrayList<>();
	DatabaseHelper dbHelper;
	/**
	 * Namespace of the outgoing request element only. The quoteData and quoteDetails children are
	 * created with no namespace.
	 */
	private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";
	private static final String UTF8_Encoding = "UTF-8";

	/**
	 * Returns the serialized request, or an empty string if writing the envelope fails. A
	 * non-numeric or null row quantity throws NumberFormatException out of this method.
	 */
	public String createQuoteRequestMain(SoapObject response, int sellerId, ArrayList<OfflineUpdate> modifyOrdersList)
	{
		// Must run before the properties below are read, since it overwrites the AppProperty
		// fields and registeredClientId they come from.
		parseXMLAndStoreIt(response);
		int i = 0;
		String methodName = "createQuotationRequest";
		String result = "";
		AppProperty.socketException = false;

		// a sample request takes precedence over a stock request
		if (ClientConfig.createQuoteStockRequest)
			methodName = "createQuotationRequestForStock";
		if (ClientConfig.createQuoteSampleRequest)
			methodName = "createQuotationRequestForSample";

		SoapObject quoteRequest = new SoapObject(NAMESPACE, methodName);
		SoapObject quoteObj = new SoapObject(null, "quoteData");

		quoteObj.addProperty("clientGCMKey", AppProperty.gcmkey);
		quoteObj.addProperty("merchantId", 1);
		quoteObj.addProperty("requestorCompany", AppProperty.buyercompanyName);
		quoteObj.addProperty("requestorName", AppProperty.buyerName);
		quoteObj.addProperty("requestorEmail", AppProperty.buyeremail);
		quoteObj.addProperty("requestorPhone", AppProperty.buyerphone);
		quoteObj.addProperty("requestorCity", AppProperty.buyercity);
		quoteObj.addProperty("requestorTIN", AppProperty.buyerpan);
		quoteObj.addProperty("requestorVAT", AppProperty.buyervat);
		quoteObj.addProperty("requestorCST", AppProperty.vatcstper);
		quoteObj.addProperty("requestorAddress", AppProperty.buyerAddress);
		quoteObj.addProperty("requestorRemarks", AppProperty.buyerComment);
		quoteObj.addProperty("landmark", AppProperty.buyerLandmark);
		quoteObj.addProperty("paymentType", AppProperty.buyerPaymentType);
		quoteObj.addProperty("preferredDeliveryTime", AppProperty.buyerPreferredDeliveryTimeLong);

		// When the display text equals "Please Select" it is blanked, in the shared field as well,
		// so that text is never sent.
		if (AppProperty.buyerPreferredDeliveryTime.equals("Please Select"))
			AppProperty.buyerPreferredDeliveryTime = "";
		quoteObj.addProperty("preferredDeliveryTimeToDisplay", AppProperty.buyerPreferredDeliveryTime);
		quoteObj.addProperty("orderType", AppProperty.buyerOrderType);
		quoteObj.addProperty("deliveryDate", 0);
		quoteObj.addProperty("modeOfTransport", "");
		quoteObj.addProperty("promo", UserDetailsFragment.promoCode);

		quoteObj.addProperty("sellerId", sellerId);

		// Omitted entirely when 0 or negative, for example after the parse met non-numeric text.
		if (registeredClientId > 0)
			quoteObj.addProperty("registeredClientId", registeredClientId);

		// Rows with quantity 0 or below are skipped. For example, quantities "2", "0", "5" give
		// two quoteDetails children, for the first and third rows. The quantity is sent as the
		// row's original string.
		while (i < modifyOrdersList.size())
		{
			if (Integer.parseInt(modifyOrdersList.get(i).getQuantity()) > 0)
			{

				SoapObject quote = new SoapObject(null, "quoteDetails");
				quote.addProperty("catId", modifyOrdersList.get(i).getCategoryId());

				quote.addProperty("pdId", modifyOrdersList.get(i).getpID());
				quote.addProperty("productId", modifyOrdersList.get(i).getProductId());
				quote.addProperty("quantity", modifyOrdersList.get(i).getQuantity());

				// Prices are taken from each row, not from the price lists filled by the parse.
				quote.addProperty("price1", modifyOrdersList.get(i).getPrice1());
				quote.addProperty("price2", modifyOrdersList.get(i).getPrice2());
				quote.addProperty("price3", modifyOrdersList.get(i).getPrice3());
				quote.addProperty("price4", modifyOrdersList.get(i).getPrice4());
				quote.addProperty("price5", modifyOrdersList.get(i).getPrice5());
				quote.addProperty("price6", modifyOrdersList.get(i).getPrice6());
				quote.addProperty("price7", modifyOrdersList.get(i).getPrice7());

				quoteObj.addSoapObject(quote);
			}
			i++;
		}

		quoteRequest.addSoapObject(quoteObj);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(quoteRequest);
		// Registration is per envelope, so this envelope and the one in the parse each register
		// their own instance before writing.
		MarshalDouble marshalDouble = new MarshalDouble();
		marshalDouble.register(envelope);


		XmlSerializer serializer;
		try
		{
			serializer = Xml.newSerializer();

			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			try
			{
				// Writes the envelope as UTF-8 into memory and flushes before reading the bytes,
				// since the serializer can buffer output and the string would otherwise be cut
				// short.
				serializer.setOutput(writer, UTF8_Encoding);
				envelope.write(serializer);
				serializer.flush();
				result = writer.toString();      //Assign it to a string

			}
			catch (Exception e)
			{
				// Any failure while writing leaves result as the empty string.
				e.printStackTrace();
			}

		}
		catch (Exception ex)
		{
			ex.getMessage();
		}
		return result;
	}

	public void openDB()
	{
		// The helper is built on the application context rather than on an activity's.
		dbHelper = new DatabaseHelper(UILApplication.getAppContext());
	}

	public ArrayList<HeaderProperty> addAuthenticationHeader()
	{
		// Builds a new list on each call, holding two headers taken from the stored buyer login
		// fields.
		ArrayList<HeaderProperty> headerList = new ArrayList<>();
		headerList.add(new HeaderProperty("username", AppProperty.buyerLoginID));
		headerList.add(new HeaderProperty("password", AppProperty.buyerpassword));

		return headerList;
	}

	/**
	 * Flattens the object into XML and walks it with a pull parser, so a field is matched by its
	 * tag name at any nesting depth. Unmatched tags are ignored, and a repeated scalar tag leaves
	 * its last value.
	 */
	private int parseXMLAndStoreIt(SoapObject soapObject)
	{
		// Cleared first so the lists hold only this object's prices.
		price1.clear();
		price2.clear();
		price3.clear();
		price4.clear();
		price5.clear();
		price6.clear();
		price7.clear();

		XmlSerializer serializer;
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(soapObject);
		MarshalDouble marshalDouble = new MarshalDouble();
		marshalDouble.register(envelope);

		String response="";

		try
		{
			serializer = Xml.newSerializer();

			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			try
			{
				serializer.setOutput(writer, UTF8_Encoding);
				envelope.write(serializer);
				serializer.flush();
				response = writer.toString();      //Assign it to a string

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		catch (Exception ex)
		{
			ex.getMessage();
		}

		ByteArrayInputStream in_s = new ByteArrayInputStream(response.getBytes());
		XmlPullParser parser = Xml.newPullParser();
			try
			{
				// The bytes are read back under the same UTF-8 name used when writing them.
				parser.setInput(in_s, "UTF-8");
			}
			catch (XmlPullParserException e)
			{
				e.printStackTrace();
			}

			int eventType;
		try
		{
			eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				String name;
				// Only start tags are examined. nextText reads the element's text and stops on its
				// end tag, and the parser.next call below moves past it.
				if (eventType == XmlPullParser.START_TAG)
				{
					name = parser.getName();
					// Tag names are compared ignoring case.
					if (name.equalsIgnoreCase("clientGCMKey"))
					{
						AppProperty.gcmkey = parser.nextText();
					}
					else if (name.equalsIgnoreCase("merchantId"))
					{
						merchantId = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorCompany"))
					{
						AppProperty.buyercompanyName = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorName"))
					{
						AppProperty.buyerName = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorEmail"))
					{
						AppProperty.buyeremail = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorPhone"))
					{
						AppProperty.buyerphone = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorCity"))
					{
						AppProperty.buyercity = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorTIN"))
					{
						AppProperty.buyerpan = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorVAT"))
					{
						AppProperty.buyervat = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorCST"))
					{
						AppProperty.vatcstper = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorAddress"))
					{
						AppProperty.buyerAddress = parser.nextText();
					}
					else if (name.equalsIgnoreCase("requestorRemarks"))
					{
						AppProperty.buyerComment = parser.nextText();
					}
					else if (name.equalsIgnoreCase("registeredClientId"))
					{
						try
						{
							// Non-numeric text stores 0, which keeps the field out of the built
							// request.
							registeredClientId = Integer.parseInt(parser.nextText());
						}
						catch (NumberFormatException e)
						{
							registeredClientId = 0;
						}
					}
					else if (name.equalsIgnoreCase("landmark"))
					{
						AppProperty.buyerLandmark = parser.nextText();
					}
					else if (name.equalsIgnoreCase("paymentType"))
					{
						AppProperty.buyerPaymentType = parser.nextText();
					}
					else if (name.equalsIgnoreCase("preferredDeliveryTime"))
					{
						try
						{
							// Parsed as a long, and non-numeric text falls back to 0.
							AppProperty.buyerPreferredDeliveryTimeLong = Long.parseLong(parser.nextText());
						}
						catch (NumberFormatException e)
						{
							AppProperty.buyerPreferredDeliveryTimeLong = 0;
						}
					}
					else if (name.equalsIgnoreCase("preferredDeliveryTimeToDisplay"))
					{
						AppProperty.buyerPreferredDeliveryTime = parser.nextText();
					}
					else if (name.equalsIgnoreCase("orderType"))
					{
						AppProperty.buyerOrderType = parser.nextText();
					}
					else if (name.equalsIgnoreCase("price1"))
					{
						// An empty price still adds 0.0, so each priceN element adds exactly one
						// entry and positions stay in step with the elements' order.
						String priceString = parser.nextText();
						if (priceString != null && !priceString.equals(""))
							price1.add(parsePrice(priceString));
						else
							price1.add(0.0);
					}
					else if (name.equalsIgnoreCase("price2"))
					{
						String priceString = parser.nextText();
						if (priceString != null && !priceString.equals(""))
							price2.add(parsePrice(priceString));
						else
							price2.add(0.0);
					}
					else if (name.equalsIgnoreCase("price3"))
					{
						String priceString = parser.nextText();
						if (priceString != null && !priceString.equals(""))
							price3.add(parsePrice(priceString));
						else
							price3.add(0.0);
					}
					else if (name.equalsIgnoreCase("price4"))
					{
						String priceString = parser.nextText();
						if (priceString != null && !priceString.equals(""))
							price4.add(parsePrice(priceString));
						else
							price4.add(0.0);
					}
					else if (name.equalsIgnoreCase("price5"))
					{
						String priceString = parser.nextText();
						if (priceString != null && !priceString.equals(""))
							price5.add(parsePrice(priceString));
						else
							price5.add(0.0);
					}
					else if (name.equalsIgnoreCase("price6"))
					{
						String priceString = parser.nextText();
						if (priceString != null && !priceString.equals(""))
							price6.add(parsePrice(priceString));
						else
							price6.add(0.0);
					}
					else if (name.equalsIgnoreCase("price7"))
					{
						String priceString = parser.nextText();
						if (priceString != null && !priceString.equals(""))
							price7.add(parsePrice(priceString));
						else
							price7.add(0.0);
					}
				}
				try
				{
					eventType = parser.next();
				}
				catch (XmlPullParserException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns 0.0 for any text Double.parseDouble rejects. For example, "12.50" gives 12.5 while
	 * "12,50" gives 0.0.
	 */
	private static double parsePrice(String priceString)
	{
		try
		{
			return Double.parseDouble(priceString);
		}
		catch (NumberFormatException e)
		{
			return 0.0;
		}
	}
}
