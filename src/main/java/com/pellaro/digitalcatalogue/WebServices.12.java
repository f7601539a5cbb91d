package com.pellaro.digitalcatalogue;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.milalor.util.CommonUtils;
import com.milalor.util.MarshalDouble;
import com.milalor.util.MyToastMessage;
import com.milalor.util.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;

public class WebServices {

    private static String NAMESPACE = "http://webservices.catalog.example/";
    private DatabaseHelper dbHelper;

    public void getAllProductsBySearch(String mSearch, String sortType, String searchBy, boolean barcodeWiseSearch) {
        if (MainActivity.fragment_home != null)
            MainActivity.fragment_home.isSubCat = false;

        if (AppProperty.currentCounter == 0) {
            Constants.searchProductsCategoryList.clear();
            Constants.productsnew.clear();
            Constants.productsToDisplay.clear();
        }

        try {
            if (!AppProperty.loginStatus.equals("offline")) {
                AppProperty.socketException = false;
                String SOAP_ACTION = NAMESPACE;
                if (barcodeWiseSearch) {
                    SOAP_ACTION = SOAP_ACTION + "searchProductByBarcode";
                }else{
                    SOAP_ACTION = SOAP_ACTION + "searchProductBy";
                }
                SoapObject request;

                request = new SoapObject(NAMESPACE, barcodeWiseSearch ? "searchProductByBarcode" : "searchProductBy");


                request.addProperty("arg0", 1);
                request.addProperty("arg1", AppProperty.selected_userId);
                request.addProperty("arg2", AppProperty.loginPrivacy);
                request.addProperty("arg3", sortType);
                request.addProperty("arg4", mSearch);
                if (!ClientConfig.merchantPath.equalsIgnoreCase("RECRON")) {
                    if (UILApplication.getAppFeatures().isCategory_restricted_search()) {
                        if (AppProperty.selCatId > 0)
                            request.addProperty("categoryId", String.valueOf(AppProperty.selCatId));
                    }

                    if (UILApplication.getAppFeatures().isShow_category_tab_on_search())
                    {
                       request.addProperty("categoryId", String.valueOf(AppProperty.selected_category_id_search));
                    }


                }
                if(AppProperty.isQuestionClicked)
                {
                    request.addProperty("categoryId",4);
                }
                // 111 searches by name, 112 by item code
                request.addProperty("arg5", searchBy.equalsIgnoreCase("Name") ? "111" : (searchBy.equalsIgnoreCase("Item Code") ? "112" : "111"));
                request.addProperty("arg6", AppProperty.buyerLevel);
                request.addProperty("start", AppProperty.currentCounter);
                request.addProperty("limit", AppProperty.limitForDataSize);

                if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
                    if(AppProperty.filter_sellerId!=0)
                    request.addProperty("sellerId", AppProperty.filter_sellerId);
                }

                SoapObject filterRequest = new SoapObject(null, "filterOptions");
                for (String  obj : AppProperty.mFilterList) {
                    JsonObject filterProperty = new Gson().fromJson(obj, JsonObject.class);
                    String type = filterProperty.get("type").getAsString();
                    if (type.equalsIgnoreCase("generic")) {

                        String requestKey = filterProperty.get("requestKey").getAsString();
                        if (requestKey.equalsIgnoreCase("sizeUnit") || requestKey.equalsIgnoreCase("sizeUnitValue")) {
                            continue;
                        }
                        String value = filterProperty.get("value").getAsString().trim();
                        if (requestKey.equalsIgnoreCase("sizeUnitCombined")) {
                            if(value.startsWith("|"))
                                value= value.replaceFirst("|","");
                            if(value.endsWith("|"))
                                value= value.substring(0,value.length()-1);
                            if(value.equalsIgnoreCase("|"))
                                value ="";
                            if (!value.equalsIgnoreCase("") && value.contains("|")) {
                                try {
                                    String[] arr = value.split("\\|");
                                    filterRequest.addProperty("sizeUnitValue", arr[0]);
                                    filterRequest.addProperty("sizeUnit", arr[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    filterRequest.addProperty("sizeUnit", "");
                                    filterRequest.addProperty("sizeUnitValue", value);
                                }
                            } else {
                                filterRequest.addProperty("sizeUnitValue", value);
                            }
                        } else {
                            filterRequest.addProperty(filterProperty.get("requestKey").getAsString(), value);
                        }
                    } else if (type.equalsIgnoreCase("additionalData")) {
                        String additionalDataAdded = filterRequest.getPropertySafelyAsString("additionalData", "");
                        if (additionalDataAdded.isEmpty()) {
                            filterRequest.addProperty("additionalData", filterProperty.get("value").getAsString());
                        } else {
                            CommonUtils.updateProperty(filterRequest, "additionalData", additionalDataAdded + "," + filterProperty.get("value").getAsString());
                        }

                        if (ClientConfig.merchantPath.equalsIgnoreCase("RECRON")) {
                            if (filterProperty.get("value").getAsString().contains("0k to 5k")) {
                                AppProperty.selected_minPrice = 0;
                                AppProperty.selected_maxPrice = 5000;
                            } else if (filterProperty.get("value").getAsString().contains("5k to 10k")) {
                                AppProperty.selected_minPrice = 5000;
                                AppProperty.selected_maxPrice = 10000;

                            } else if (filterProperty.get("value").getAsString().contains("10k to 15k")) {
                                AppProperty.selected_minPrice = 10000;
                                AppProperty.selected_maxPrice = 15000;

                            } else if (filterProperty.get("value").getAsString().contains("15k to 20k")) {
                                AppProperty.selected_minPrice = 15000;
                                AppProperty.selected_maxPrice = 20000;

                            } else if (filterProperty.get("value").getAsString().contains("20+")) {
                                AppProperty.selected_minPrice = 20000;
                                AppProperty.selected_maxPrice = 50000;

                            } else {
                                AppProperty.selected_minPrice = 0;
                                AppProperty.selected_maxPrice = 50000;
                            }

                        }

                    }
                }
                filterRequest.addProperty("minPrice", AppProperty.selected_minPrice);
                filterRequest.addProperty("maxPrice", AppProperty.selected_maxPrice);

                request.addSoapObject(filterRequest);


                if (PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store") != 0)
                    request.addProperty("arg7", String.valueOf(PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store")));

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
                        + "/SearchSrvcs?wsdl", 180000);

                androidHttpTransport.call(SOAP_ACTION, envelope, addAuthenticationHeader());
                addProductData((SoapObject) envelope.bodyIn, 0);


            } else {
                try {
                    openDB();
                    Constants.productsnew.clear();
                    Constants.all_productsnew.clear();
                    Constants.productsToDisplay.clear();
                    AppProperty.sellersForProduct.clear();
                    Constants.searchProductsCategoryList.clear();
                    AppProperty.showPriceColumn = false;
                    AppProperty.showStockColumn = false;
                    AppProperty.showImageColumn = false;
                    AppProperty.showColorColumn = false;
                    AppProperty.showUnitColumn = false;
                    AppProperty.showSizeColumn = false;
                    AppProperty.showItemcodeColumn = false;

                    List<String> blobstrList = dbHelper.GetProductAllData();
                    // keeps the last parsed response when a cached entry fails to parse
                    SoapObject soapResoponse = null;
                    for (String blobstr : blobstrList) {
                        if (blobstr != null && !blobstr.equals("")) {
                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                            try {
                                ByteArrayInputStream stream = new ByteArrayInputStream(
                                        blobstr.getBytes());
                                XmlPullParser parser = Xml.newPullParser();
                                parser.setInput(stream, "UTF-8");
                                envelope.parse(parser);
                                soapResoponse = (SoapObject) envelope.bodyIn;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            addProductData(soapResoponse, sortType, barcodeWiseSearch, null, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    public ArrayList<Product> getProductsForFilter(String filter) {
        AppProperty.socketException = false;
        int pincode = 0;
        if(AppProperty.userPincode!=null && !AppProperty.userPincode.trim().isEmpty())
        {
            pincode = Integer.parseInt(AppProperty.userPincode.trim());
        }
        String soapMethodName = AppProperty.getProductsWithData ? (((UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin"))) ? "getAllProductsWithInfo" : "getProductsWithInfo") : "getProducts";

        if (ClientConfig.withPincode) {
            AppProperty.limitForDataSize = 0;
            AppProperty.currentCounter = 0;
            soapMethodName = "getProductsByPincode";
        }
        SoapObject request = new SoapObject(NAMESPACE, soapMethodName);
        if ((UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin"))) {
            request.addProperty("arg0", 1);

            if(AppProperty.isQuestionClicked)
            {
                request.addProperty("arg1", 4);
            }else {
                request.addProperty("arg1", 0);
            }
            request.addProperty("loadAll", true);
        } else {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", AppProperty.buyerUserID);
            if(AppProperty.isQuestionClicked)
            {
                request.addProperty("arg2", 4);
            }else {
                request.addProperty("arg2", 0);
            }
            request.addProperty("arg3", AppProperty.loginPrivacy);
            request.addProperty("arg4", AppProperty.buyerLevel);
        }
        if(AppProperty.isQuestionClicked)
        {
            request.addProperty("categoryId",4);
        }
        SoapObject filterRequest;
        if (ClientConfig.withPincode) {
            request.addProperty("arg5", pincode);
            filterRequest = new SoapObject(null, "arg9");
        } else {
            if (PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store") != 0)
                request.addProperty("arg5", String.valueOf(PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store")));
            filterRequest = new SoapObject(null, "arg8");
        }

        if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            if (AppProperty.filter_sellerId != 0) {
                request.addProperty("sellerId", AppProperty.filter_sellerId);
            }
        }


        AppProperty.mFilterList.add(filter);
        for (String  obj : AppProperty.mFilterList) {
            JsonObject filterProperty = new Gson().fromJson(obj, JsonObject.class);
            String type = filterProperty.get("type").getAsString();
            if (type.equalsIgnoreCase("generic")) {
                String requestKey = filterProperty.get("requestKey").getAsString();
                if (requestKey.equalsIgnoreCase("sizeUnit") || requestKey.equalsIgnoreCase("sizeUnitValue"))
                    continue;
                String value = filterProperty.get("value").getAsString().trim();
                if (requestKey.equalsIgnoreCase("sizeUnitCombined")) {
                    if(value.startsWith("|"))
                        value= value.replaceFirst("|","");
                    if(value.endsWith("|"))
                        value= value.substring(0,value.length()-1);
                    if(value.equalsIgnoreCase("|"))
                        value ="";
                    if (!value.equalsIgnoreCase("") && value.contains("|")) {
                        try {
                            String[] arr = value.split("\\|");
                            filterRequest.addProperty("sizeUnitValue", arr[0]);
                            filterRequest.addProperty("sizeUnit", arr[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            filterRequest.addProperty("sizeUnit", "");
                            filterRequest.addProperty("sizeUnitValue", value);
                        }
                    } else {
                        filterRequest.addProperty("sizeUnitValue", value);
                    }

                } else {
                    filterRequest.addProperty(filterProperty.get("requestKey").getAsString(), value);
                }

            } else if (type.equalsIgnoreCase("additionalData")) {

                String additionalDataAdded = filterRequest.getPropertySafelyAsString("additionalData", "");
                if(additionalDataAdded.isEmpty()){
                    filterRequest.addProperty("additionalData", filterProperty.get("value").getAsString());
                }else {
                    CommonUtils.updateProperty(filterRequest, "additionalData", additionalDataAdded + "," + filterProperty.get("value").getAsString());
                }
                if (ClientConfig.merchantPath.equalsIgnoreCase("RECRON")) {
                    if (filterProperty.get("value").getAsString().contains("0k to 5k")) {
                        AppProperty.selected_minPrice = 0;
                        AppProperty.selected_maxPrice = 5000;
                    } else if (filterProperty.get("value").getAsString().contains("5k to 10k")) {
                        AppProperty.selected_minPrice = 5000;
                        AppProperty.selected_maxPrice = 10000;

                    } else if (filterProperty.get("value").getAsString().contains("10k to 15k")) {
                        AppProperty.selected_minPrice = 10000;
                        AppProperty.selected_maxPrice = 15000;

                    } else if (filterProperty.get("value").getAsString().contains("15k to 20k")) {
                        AppProperty.selected_minPrice = 15000;
                        AppProperty.selected_maxPrice = 20000;

                    } else if (filterProperty.get("value").getAsString().contains("20+")) {
                        AppProperty.selected_minPrice = 20000;
                        AppProperty.selected_maxPrice = 50000;

                    }else {
                        AppProperty.selected_minPrice = 0;
                        AppProperty.selected_maxPrice = 50000;
                    }

                }
            }
        }

        filterRequest.addProperty("minPrice", AppProperty.selected_minPrice);
        filterRequest.addProperty("maxPrice", AppProperty.selected_maxPrice);
        request.addSoapObject(filterRequest);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.setOutputSoapObject(request);

        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
                + "/ProdSrvcs?wsdl", 180000);
        try {
            androidHttpTransport.call(NAMESPACE + soapMethodName,
                    envelope, addAuthenticationHeader());
            return addProductDataFilterQuestion((SoapObject) envelope.bodyIn, AppProperty.mFilterList.get(0));
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public void displayMessage(View view1, String message, int messageType) {
        if (messageType == 1 && view1 != null) {
            Snackbar snackbar = Snackbar.make(view1, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            sbView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.snackbar_background));
            textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.snackbar_text));
            snackbar.show();
        } else if (messageType == 2) {

            MyToastMessage.displayMessage(0, message, 1, UILApplication.getAppContext());
        } else {
            MyToastMessage.displayMessage(0, message, 1, UILApplication.getAppContext());

        }
    }

    private int getPerRoundCharge(String perRoundPriceJson) {
        if (perRoundPriceJson.contains(":")) {
            try {
                JSONObject jsonObj = new JSONObject(perRoundPriceJson);
                Iterator<String> keys = jsonObj.keys();
                // only the first entry is checked
                if (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObj.getString(key);
                    if (key.equalsIgnoreCase(AppProperty.buyerState) && value.contains("|")) {
                        String[] arr = value.split("\\|");
                        String maxNumb = arr[1];
                        return Integer.parseInt(maxNumb);
                    }
                }
            } catch (JSONException e) {
            }
        }
        return 0;
    }





    public void getAllProductsByIds(String productIds) {
        getAllProductsWithPaginationGeneral(0,productIds,false);
    }

    public void getAllProductsWithPagination(int page) {
        getAllProductsWithPaginationGeneral(page,null,false);
    }

}
