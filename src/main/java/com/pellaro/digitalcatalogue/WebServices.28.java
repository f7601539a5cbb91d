package com.pellaro.digitalcatalogue;

import android.util.SparseArray;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import java.io.IOException;
import java.util.ArrayList;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {
	private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

	private DatabaseHelper dbHelper;
	
	

	public boolean deleteSavedOrder(int orderId) {
		AppProperty.socketException=false;
			String SOAP_ACTION = NAMESPACE + "deleteSavedOrder";
			String METHOD_NAME = "deleteSavedOrder";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("orderId", orderId);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
							+ "/QttnSrvcs?wsdl", 180000);
			try {
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope,
						addAuthenticationHeader());
				SoapObject response = (SoapObject) envelope.bodyIn;
				dbHelper.deleteAllRestorentSavedTableData();
				boolean res = Boolean.parseBoolean(response
						.getProperty("return").toString());
				return res;
			} catch (IOException e) {
				AppProperty.socketException=true;
				e.printStackTrace();
			} catch (Exception e) {e.printStackTrace();}
			return false;
	}

	public String getAllTables() {
		AppProperty.socketException = false;
		new ArrayList<>();

		String SOAP_ACTION = NAMESPACE + "getAllTables";
		String METHOD_NAME = "getAllTables";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/TableSrvcs?wsdl", 180000);
		openDB();
		// When offline, serve the cached table data if there is any
		if(AppProperty.loginStatus.equals("offline"))
		{

			String output=dbHelper.getTableData();
			if(output!=null)
				return output;
		}
		try {
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope,addAuthenticationHeader());
			SoapObject response = (SoapObject) envelope.bodyIn;

			String res= response.getProperty("return").toString();
			dbHelper.deleteAllRestorentTableData();
			dbHelper.InsertTableData(res);

			return res;
		} catch (IOException e) {
			AppProperty.socketException=true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return "";
	}




	public static <C> ArrayList<C> asList(SparseArray<C> r) {
		if (r == null)
			return null;
		ArrayList<C> arrayList = new ArrayList<C>(r.size());
		for (int i = 0; i < r.size(); i++)
			arrayList.add(r.valueAt(i));
		return arrayList;
	}

}
