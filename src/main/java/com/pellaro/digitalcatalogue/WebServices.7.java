package com.pellaro.digitalcatalogue;
import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Promo;
import java.io.IOException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {

    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

    private DatabaseHelper dbHelper;

    public String getSubCategoriesToSync(int selectedCategoryId) {
        String response = null;
        AppProperty.socketException = false;

        SoapObject request = new SoapObject(NAMESPACE, "getSubCategories");

        request.addProperty("arg0", selectedCategoryId);
        request.addProperty("arg1", 1);
        request.addProperty("userId", AppProperty.buyerUserID);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/CatgrySrvcs?wsdl", 180000);

        try {
            httpTransport.debug = true;
            httpTransport.call(NAMESPACE + "getSubCategories", envelope, addAuthenticationHeader());
            response = httpTransport.responseDump;

            SoapObject soapResult = null;
            soapResult = (SoapObject) envelope.bodyIn;

            if (soapResult != null) {
                for (int i = 0; i < soapResult.getPropertyCount(); i++) {

                    Object soapCategory = soapResult.getProperty(i);

                    if (soapCategory instanceof SoapObject) {
                        SoapObject category = (SoapObject) soapCategory;

                        // skip category 9999 while offline
                        if ((AppProperty.loginStatus.equals("offline") && category.getPropertyAsString("categoryId").equals("9999") ) ||
                                (AppProperty.loginStatus.equals("offline") && category.getPropertyAsString("categoryId").equals("9999"))) {
                            continue;
                        } else {

                            int categoryId = Integer.parseInt(category.getPropertyAsString("categoryId"));
                            String categoryName = category.getPropertyAsString("categoryName");
                            AppProperty.catNameMapping.put(categoryId, categoryName);
                            AppProperty.catIdMapping.put(categoryName, categoryId);

                            Category dcCategory = new Category();
                            dcCategory.setCategoryName(category.getPropertyAsString("categoryName"));
                            dcCategory.setCategoryDescription(category.getPropertyAsString("categoryDescription"));
                            dcCategory.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
                            if (category.hasProperty("imageSource")) {
                                dcCategory.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("imageSource"));
                            } else {
                                dcCategory.setImageURL("");
                            }
                            dcCategory.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
                            dcCategory.setProductCount(category.getPropertyAsString("productCount"));
                            dcCategory.setMinQuantity(Integer.parseInt(category.getPropertyAsString("minQuantity")));

                            AppProperty.catNameMapping.put(categoryId, categoryName);
                            AppProperty.catIdMapping.put(categoryName, categoryId);
                        }
                    }
                }

            }
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public String getAllProductstoSync(int selectedCategoryId) {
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
        if(MainActivity.fragment_home != null)
            MainActivity.fragment_home.isSubCat = false;

        String response = null;

        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "getProductsWithInfo");

        request.addProperty("arg0", 1);
        request.addProperty("arg1", AppProperty.selected_userId);
        request.addProperty("arg2", selectedCategoryId);
        request.addProperty("arg3", AppProperty.loginPrivacy);
        request.addProperty("arg4", AppProperty.buyerLevel);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl", 180000);

        try {
            httpTransport.debug = true;
            httpTransport.call(NAMESPACE + "getProductsWithInfo", envelope, addAuthenticationHeader());
            response = httpTransport.responseDump;

            SoapObject soapResult = null;
            soapResult = (SoapObject) envelope.bodyIn;

            if (selectedCategoryId != 9999)
                addProductData(soapResult, selectedCategoryId);

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public void getAllPromoCodes() {
        AppProperty.socketException = false;

        SoapObject request = new SoapObject(NAMESPACE, "getAllActivePromoCodes");

        request.addProperty("arg0", 1);
        request.addProperty("userId", AppProperty.buyerUserID);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PromoSrvcs?wsdl");

        try {
            httpTransport.call(NAMESPACE + "getAllActivePromoCodes", envelope, addAuthenticationHeader());

            SoapObject soapResult = null;
            soapResult = (SoapObject) envelope.bodyIn;

            AppProperty.promos.clear();

            if (soapResult != null) {
                for (int i = 0; i < soapResult.getPropertyCount(); i++) {
                    Object soapPromo = soapResult.getProperty(i);

                    Promo promo = new Promo();
                    if (soapPromo instanceof SoapObject) {
                        SoapObject category = (SoapObject) soapPromo;

                        try {
                            if (category.getProperty("name").toString().contains("anyType")) {
                                promo.setName(category.getPropertyAsString(""));
                            } else {
                                promo.setName(category.getPropertyAsString("name"));
                            }
                        } catch (Exception e) {
                            promo.setName("");
                        }

                        try {
                            if (category.getProperty("promoCode").toString().contains("anyType")) {
                                promo.setPromoCode("");
                            } else {
                                promo.setPromoCode(category.getPropertyAsString("promoCode"));
                            }
                        } catch (Exception e) {
                            promo.setPromoCode("");;
                        }

                        try {
                            if (category.getProperty("offerDetails").toString().contains("anyType")) {
                                promo.setOfferDetails(category.getPropertyAsString(""));
                            } else {
                                promo.setOfferDetails(category.getPropertyAsString("offerDetails"));
                            }
                        } catch (Exception e) {
                            promo.setOfferDetails("");
                        }

                        try {
                            promo.setMinOrderValue(category.getPropertyAsString("minOrderValue"));
                        } catch (Exception e) {
                            promo.setMinOrderValue("");
                        }

                        try {
                            promo.setMinQty(category.getPropertyAsString("minQty"));
                        } catch (Exception e) {
                            promo.setMinQty("");
                        }

                        try {
                            if (category.getProperty("validUpto").toString().contains("anyType")) {
                                promo.setValidUpto(category.getPropertyAsString(""));
                            } else {
                                promo.setValidUpto(category.getPropertyAsString("validUpto"));
                            }
                        } catch (Exception e) {
                            promo.setValidUpto("");
                        }

                        try {
                            if (category.getProperty("tnc").toString().contains("anyType")) {
                                promo.setTnc(category.getPropertyAsString(""));
                            } else {
                                promo.setTnc(category.getPropertyAsString("tnc"));
                            }
                        } catch (Exception e) {
                            promo.setTnc("");
                        }

                        try {
                            if (category.getProperty("promoType").toString().contains("anyType")) {
                                promo.setPromoType(category.getPropertyAsString(""));
                            } else {
                                promo.setPromoType(category.getPropertyAsString("promoType"));
                            }
                        } catch (Exception e) {
                            promo.setPromoType("");
                        }

                        try {
                            promo.setShowOnApp(category.getPropertyAsString("showOnApp").equalsIgnoreCase("true"));
                        } catch (Exception e) {
                            promo.setShowOnApp(true);
                        }

                        try {
                            promo.setDisplayOnSlider(category.getPropertyAsString("displayOnSlider").equalsIgnoreCase("true"));
                        } catch (Exception e) {
                            promo.setDisplayOnSlider(true);
                        }

                        promo.setImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("image"));

                        if (promo.isDisplayOnSlider() && promo.isShowOnApp()) {
                            AppProperty.promos.add(promo);
                        }
                    }
                }

                try {
                    openDB();
                    dbHelper.addPromoOnlineData(new Gson().toJson(AppProperty.promos));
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
}
