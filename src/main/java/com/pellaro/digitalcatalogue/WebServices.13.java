package com.pellaro.digitalcatalogue;

import android.util.Xml;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.milalor.util.CommonUtils;
import com.milalor.util.MarshalDouble;
import com.milalor.util.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;

public class WebServices {


    private DatabaseHelper dbHelper;
    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";


    public void getAllProductsWithPaginationGeneral(int catId, String screenTag, final boolean isAllprice) {
        if (MainActivity.fragment_home != null) {
            MainActivity.fragment_home.isSubCat = false;
        }

        String methodName;
        AppProperty.socketException = false;

        int userPin = AppProperty.userPincode != null && !AppProperty.userPincode.trim().isEmpty() ? Integer.parseInt(AppProperty.userPincode.trim()) : 0;

        if (AppProperty.getProductsWithData) {
            if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
                methodName = "getAllProductsWithInfo";
            } else {
                methodName = "getProductsWithInfo";
            }
        } else {
            methodName = "getProducts";
        }

        if (ClientConfig.withPincode) {
            AppProperty.limitForDataSize = 0;
            AppProperty.currentCounter = 0;
            methodName = "getProductsByPincode";
        }
        if (screenTag != null) methodName = "getProductsByIdsWithInfo";

        SoapObject request = new SoapObject(NAMESPACE, methodName);

        if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", catId);
            request.addProperty("loadAll", true);

        } else {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", AppProperty.selected_userId);
            request.addProperty("arg2", catId);
            request.addProperty("arg3", AppProperty.loginPrivacy);
            request.addProperty("arg4", AppProperty.buyerLevel);


        }
        SoapObject objArg10;
        if (ClientConfig.withPincode) {
            request.addProperty("arg5", userPin);
            if (screenTag == null) {
                request.addProperty("arg7", AppProperty.currentCounter);
                request.addProperty("arg8", AppProperty.limitForDataSize);
            }
            objArg10 = new SoapObject(null, "arg9");
        } else {
            int storeId = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");

            if (storeId != 0) request.addProperty("arg5", String.valueOf(storeId));

            if (screenTag == null) {

                request.addProperty("arg6", AppProperty.currentCounter);
                request.addProperty("arg7", AppProperty.limitForDataSize);
            }
            objArg10 = new SoapObject(null, "arg8");

        }

        if (screenTag != null && !screenTag.isEmpty()) request.addProperty("arg9", screenTag);

        if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            if (AppProperty.filter_sellerId != 0) {
                request.addProperty("sellerId", AppProperty.filter_sellerId);
            }
        }

        for (String filter : AppProperty.mFilterList) {
            final JsonObject obj = new Gson().fromJson(filter, JsonObject.class);
            final String type = obj.get("type").getAsString();

            if (type.equalsIgnoreCase("generic")) {
                String requestKey = obj.get("requestKey").getAsString();

                if (requestKey.equalsIgnoreCase("sizeUnit") || requestKey.equalsIgnoreCase("sizeUnitValue")) {
                    continue;
                }

                String reqValue = obj.get("value").getAsString().trim();

                // strips a leading or trailing '|' from sizeUnitCombined and splits
                // VALUE|UNIT into sizeUnitValue and sizeUnit.
                if (requestKey.equalsIgnoreCase("sizeUnitCombined")) {

                    if (reqValue.startsWith("|")) {
                        String replaceInValue = "|";
                        reqValue = reqValue.replaceFirst(java.util.regex.Pattern.quote(replaceInValue), "");
                    }

                    if (reqValue.endsWith("|")) {
                        String replaceInValue = "|";
                        reqValue = reqValue.substring(0, reqValue.length() - replaceInValue.length());
                    }

                    if (reqValue.equalsIgnoreCase("|")) {
                        reqValue = "";
                    }

                    if (!reqValue.equalsIgnoreCase("") && reqValue.contains("|")) {
                        try {
                            String[] arr = reqValue.split("\\|");
                            objArg10.addProperty("sizeUnitValue", arr[0]);
                            objArg10.addProperty("sizeUnit", arr[1]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            objArg10.addProperty("sizeUnit", "");
                            objArg10.addProperty("sizeUnitValue", reqValue);
                        }
                    } else {

                        // adding reqValue in sizeUnitValue Property object instead of sizeUnitCombined
                        // since "|DIM" or "DIM|" has been replaced above if was present
                        objArg10.addProperty("sizeUnitValue", reqValue);

                    }
                } else {
                    objArg10.addProperty(obj.get("requestKey").getAsString(), reqValue);
                }

            } else if (type.equalsIgnoreCase("additionalData")) {
                String existingKey = objArg10.getPropertySafelyAsString("additionalData", "");
                if (existingKey.isEmpty()) {
                    objArg10.addProperty("additionalData", obj.get("value").getAsString());
                } else {
                    CommonUtils.updateProperty(objArg10, "additionalData", existingKey + "," + obj.get("value").getAsString());
                }
            }
        }
        objArg10.addProperty("minPrice", AppProperty.selected_minPrice);
        objArg10.addProperty("maxPrice", AppProperty.selected_maxPrice);

        request.addSoapObject(objArg10);

        SoapSerializationEnvelope evn = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        evn.setOutputSoapObject(request);
        new MarshalDouble().register(evn);

        HttpTransportSE transportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl", 180000);
        SoapObject response = null;
        try {
            if (!AppProperty.loginStatus.equals("offline")) {
                transportSE.call(NAMESPACE + methodName, evn, addAuthenticationHeader());
                response = (SoapObject) evn.bodyIn;

            } else {
                openDB();

                if (screenTag == null || screenTag.isEmpty()) {

                    if (catId != 9999) {
                        String productsCatWise = dbHelper.GetProductData(catId);
                        if (productsCatWise != null && !productsCatWise.equals("")) {
                            SoapSerializationEnvelope envProduct = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            try {
                                ByteArrayInputStream inputStream = new ByteArrayInputStream(productsCatWise.getBytes());
                                XmlPullParser parser = Xml.newPullParser();
                                parser.setInput(inputStream, "UTF-8");
                                envProduct.parse(parser);
                                response = (SoapObject) envProduct.bodyIn;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    try {
                        if (AppProperty.currentCounter == 0) {
                            Constants.productsnew.clear();
                            Constants.all_productsnew.clear();
                            Constants.productsToDisplay.clear();
                            AppProperty.sellersForProduct.clear();
                            Constants.searchProductsCategoryList.clear();
                        }

                        AppProperty.showPriceColumn = false;
                        AppProperty.showStockColumn = false;
                        AppProperty.showImageColumn = false;
                        AppProperty.showColorColumn = false;
                        AppProperty.showUnitColumn = false;
                        AppProperty.showSizeColumn = false;
                        AppProperty.showItemcodeColumn = false;


                        ArrayList<String> productsCatWiseOffline = dbHelper.GetProductAllData();

                        for (String productString : productsCatWiseOffline) {
                            if (productString != null && !productString.equals("")) {
                                SoapSerializationEnvelope envProduct = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                try {
                                    ByteArrayInputStream inputStream = new ByteArrayInputStream(productString.getBytes());
                                    XmlPullParser parser = Xml.newPullParser();
                                    parser.setInput(inputStream, "UTF-8");
                                    envProduct.parse(parser);
                                    response = (SoapObject) envProduct.bodyIn;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ProductManager.getInstance();
                                addProductData(response, "", false, screenTag, catId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            addProductDataWithPagination(response, catId);
        } catch (final IOException io) {
            AppProperty.socketException = true;
            io.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Product> getAllProductsSuggestion(int catId, String scrnTag, final boolean isAllprice, int limitDataSize) {
        String methodName;
        AppProperty.socketException = false;

        int userPin = AppProperty.userPincode != null && !AppProperty.userPincode.trim().isEmpty() ? Integer.parseInt(AppProperty.userPincode.trim()) : 0;

        if (AppProperty.getProductsWithData) {
            if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
                methodName = "getAllProductsWithInfo";
            } else {
                methodName = "getProductsWithInfo";
            }
        } else {
            methodName = "getProducts";
        }

        if (ClientConfig.withPincode) {
            AppProperty.limitForDataSize = 0;
            AppProperty.currentCounter = 0;
            methodName = "getProductsByPincode";
        }
        if (scrnTag != null) methodName = "getProductsByIdsWithInfo";

        SoapObject request = new SoapObject(NAMESPACE, methodName);

        if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", catId);
            request.addProperty("loadAll", true);

        } else {
            request.addProperty("arg0", 1);
            request.addProperty("arg1", AppProperty.buyerUserID);
            request.addProperty("arg2", catId);
            request.addProperty("arg3", AppProperty.loginPrivacy);
            request.addProperty("arg4", AppProperty.buyerLevel);

        }
        SoapObject objArg10;
        if (ClientConfig.withPincode) {
            request.addProperty("arg5", userPin);

            if (scrnTag == null) {
                request.addProperty("arg7", AppProperty.currentCounter);
                request.addProperty("arg8", AppProperty.limitForDataSize);
            }
            objArg10 = new SoapObject(null, "arg9");

        } else {
            int storeId = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");

            if (storeId != 0) {
                request.addProperty("arg5", String.valueOf(storeId));
            }

            objArg10 = new SoapObject(null, "arg8");
        }

        if (scrnTag != null && !scrnTag.isEmpty()) {
            request.addProperty("arg9", scrnTag);
        }

        if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            if (AppProperty.filter_sellerId != 0) {
                request.addProperty("sellerId", AppProperty.filter_sellerId);
            }
        }

        for (String filter : AppProperty.mFilterList) {
            final JsonObject obj = new Gson().fromJson(filter, JsonObject.class);
            final String type = obj.get("type").getAsString();

            if (type.equalsIgnoreCase("generic")) {
                String requestKey = obj.get("requestKey").getAsString();

                if (requestKey.equalsIgnoreCase("sizeUnit") || requestKey.equalsIgnoreCase("sizeUnitValue")) {
                    continue;
                }

                String reqValue = obj.get("value").getAsString().trim();

                // strips a leading or trailing '|' from sizeUnitCombined and splits
                // VALUE|UNIT into sizeUnitValue and sizeUnit.
                if (requestKey.equalsIgnoreCase("sizeUnitCombined")) {

                    if (reqValue.startsWith("|")) {
                        String replaceInValue = "|";
                        reqValue = reqValue.replaceFirst(java.util.regex.Pattern.quote(replaceInValue), "");
                    }

                    if (reqValue.endsWith("|")) {
                        String replaceInValue = "|";
                        reqValue = reqValue.substring(0, reqValue.length() - replaceInValue.length());
                    }

                    if (reqValue.equalsIgnoreCase("|")) {
                        reqValue = "";
                    }

                    if (!reqValue.equalsIgnoreCase("") && reqValue.contains("|")) {
                        try {
                            String[] arr = reqValue.split("\\|");
                            objArg10.addProperty("sizeUnitValue", arr[0]);
                            objArg10.addProperty("sizeUnit", arr[1]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            objArg10.addProperty("sizeUnit", "");
                            objArg10.addProperty("sizeUnitValue", reqValue);
                        }
                    } else {

                        // adding reqValue in sizeUnitValue Property object instead of sizeUnitCombined
                        // since "|DIM" or "DIM|" has been replaced above if was present
                        objArg10.addProperty("sizeUnitValue", reqValue);

                    }
                } else {
                    objArg10.addProperty(obj.get("requestKey").getAsString(), reqValue);
                }

            } else if (type.equalsIgnoreCase("additionalData")) {
                String existingKey = objArg10.getPropertySafelyAsString("additionalData", "");
                if (existingKey.isEmpty()) {
                    objArg10.addProperty("additionalData", obj.get("value").getAsString());
                } else {
                    CommonUtils.updateProperty(objArg10, "additionalData", existingKey + "," + obj.get("value").getAsString());
                }
            }
        }
        objArg10.addProperty("minPrice", AppProperty.selected_minPrice);
        objArg10.addProperty("maxPrice", AppProperty.selected_maxPrice);

        request.addSoapObject(objArg10);

        SoapSerializationEnvelope evn = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        evn.setOutputSoapObject(request);
        new MarshalDouble().register(evn);

        HttpTransportSE transportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl", 180000);
        SoapObject response = null;
        try {
            transportSE.call(NAMESPACE + methodName, evn, addAuthenticationHeader());
            response = (SoapObject) evn.bodyIn;


            return addProductDataWithSuggestion(response, catId, limitDataSize);

        } catch (final IOException io) {
            AppProperty.socketException = true;
            io.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
