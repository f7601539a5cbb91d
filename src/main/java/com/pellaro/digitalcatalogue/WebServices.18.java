package com.pellaro.digitalcatalogue;

import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Attachment;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class WebServices {

    /* Parses the products of a SOAP response and registers those matching the search */
    public void addProductData(SoapObject responseBody,
                               String searchTxt,
                               boolean forBarcode,
                               String associateMerchant,
                               int categoryId) {
        ArrayList<Product> products = new ArrayList<>();
        HashMap<String, Product> tempProductMap = new HashMap<>();

        if (responseBody != null) {
            for (int i = 0; i < responseBody.getPropertyCount(); i++) {
                Object object = responseBody.getProperty(i);
                ArrayList<String> imageUrl = new ArrayList<>();
                ArrayList<ProductData> productData = new ArrayList<>();
                if (object instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) object;
                    Product product = new Product();
                    product.setProductId(Integer.parseInt(soapObject.getPropertyAsString("productId")));

                    // Check whether categoryId property is available or not
                    if (soapObject.hasProperty("categoryId")) {
                        product.setCategoryId(Integer.parseInt(soapObject.getPropertyAsString("categoryId")));
                    } else {
                        product.setCategoryId(0);
                    }

                    int catId = product.getCategoryId();

                    if (categoryId != 9999 && categoryId > 0) {
                        product.setCategoryId(categoryId);
                        catId = categoryId;
                    }

                    // Check whether merchantId property is available or not
                    if (soapObject.hasProperty("merchantId")) {
                        product.setMerchantId(Integer.parseInt(soapObject.getPropertyAsString("merchantId")));
                    } else {
                        product.setMerchantId(0);
                    }

                    // Check whether category property is available or not
                    if (soapObject.hasProperty("category")) {
                        product.setCategory(soapObject.getPropertyAsString("category"));
                    } else {
                        product.setCategory("");
                    }
                    if (product.getCategory().contains("anyType")) {
                        product.setCategory("");
                    }

                    if (soapObject.hasProperty("name")) {
                        product.setName(soapObject.getPropertyAsString("name"));
                    } else {
                        product.setName("");
                    }
                    if (product.getName().contains("anyType")) {
                        product.setName("");
                    }
                    try {
                        if (soapObject.hasProperty("productSuggestion")) {
                            product.setProductSuggestion(soapObject.getPropertyAsString("productSuggestion"));
                        } else {
                            product.setProductSuggestion("");
                        }
                        if (product.getProductSuggestion().contains("anyType")) {
                            product.setProductSuggestion("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        if (soapObject.hasProperty("description") && !UILApplication.getAppFeatures().getHidden_fields().contains("description")) {
                            product.setDescription(Util.replaceNewLine(soapObject.getPropertyAsString("description")));
                        } else {
                            product.setDescription("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (product.getDescription().contains("anyType")) {
                        product.setDescription("");
                    }
                    if (soapObject.hasProperty("imageSource") && soapObject.getPropertyAsString("imageSource") != null &&
                            !soapObject.getPropertyAsString("imageSource").equalsIgnoreCase("") &&
                            !soapObject.getPropertyAsString("imageSource").contains("anyType")) {
                        product.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + soapObject.getPropertyAsString("imageSource"));
                    } else {
                        product.setImageURL("");
                    }
                    if (product.getImageURL().contains("anyType")) {
                        product.setImageURL("");
                    }

                    if (soapObject.hasProperty("productScope")) {
                        product.setScope(soapObject.getPropertyAsString("productScope"));
                    } else {
                        product.setScope("Public");
                    }
                    if (product.getScope().contains("anyType")) {
                        product.setScope("Public");
                    }

                    if (soapObject.hasProperty("style") && !UILApplication.getAppFeatures().getHidden_fields().contains("style")) {
                        product.setStyle(soapObject.getPropertyAsString("style"));
                    } else {
                        product.setStyle("");
                    }
                    if (product.getStyle().contains("anyType")) {
                        product.setStyle("");
                    }

                    if (soapObject.hasProperty("GST") && !UILApplication.getAppFeatures().getHidden_fields().contains("GST")) {
                        product.setGST(soapObject.getPropertyAsString("GST"));
                    } else {
                        product.setGST("");
                    }
                    if (product.getGST().contains("anyType")) {
                        product.setGST("");
                    }

                    if (soapObject.hasProperty("HSNCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode")) {
                        product.setHSNCode(soapObject.getPropertyAsString("HSNCode"));
                    } else {
                        product.setHSNCode("");
                    }
                    if (product.getHSNCode().contains("anyType")) {
                        product.setHSNCode("");
                    }

                    if (soapObject.hasProperty("fabric") && !UILApplication.getAppFeatures().getHidden_fields().contains("fabric")) {
                        product.setFabric(soapObject.getPropertyAsString("fabric"));
                    } else {
                        product.setFabric("");
                    }
                    if (product.getFabric().contains("anyType")) {
                        product.setFabric("");
                    }
                    if (soapObject.hasProperty("displayStatus")) {
                        product.setDisplayStatus(soapObject.getPropertyAsString("displayStatus"));
                    } else {
                        product.setDisplayStatus("");
                    }
                    if (product.getDisplayStatus().contains("anyType")) {
                        product.setDisplayStatus("");
                    }

                    if (soapObject.hasProperty("brand") && !UILApplication.getAppFeatures().getHidden_fields().contains("brand")) {
                        product.setBrand(soapObject.getPropertyAsString("brand"));
                    } else {
                        product.setBrand("");
                    }

                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }
                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }

                    if (soapObject.hasProperty("taxType")) {
                        product.setTaxType(soapObject.getPropertyAsString("taxType"));
                    } else {
                        product.setTaxType("");
                    }

                    if (product.getTaxType().contains("anyType")) {
                        product.setTaxType("");
                    }

                    if (soapObject.hasProperty("packing") && !UILApplication.getAppFeatures().getHidden_fields().contains("packing")) {
                        product.setPacking(soapObject.getPropertyAsString("packing"));
                    } else {
                        product.setPacking("");
                    }
                    if (product.getPacking().contains("anyType")) {
                        product.setPacking("");
                    }

                    if (soapObject.hasProperty("saleType")) {
                        product.setSaleType(soapObject.getPropertyAsString("saleType"));
                    } else {
                        product.setSaleType("");
                    }
                    if (product.getSaleType().contains("anyType")) {
                        product.setSaleType("");
                    }

                    if (soapObject.hasProperty("supplierName") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName")) {
                        product.setSupplierName(soapObject.getPropertyAsString("supplierName"));
                    } else {
                        product.setSupplierName("");
                    }
                    if (product.getSupplierName().contains("anyType")) {
                        product.setSupplierName("");
                    }

                    if (soapObject.hasProperty("supplierMobile") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile")) {
                        product.setSupplierMobile(soapObject.getPropertyAsString("supplierMobile"));
                    } else {
                        product.setSupplierMobile("");
                    }
                    if (product.getSupplierMobile().contains("anyType")) {
                        product.setSupplierMobile("");
                    }

                    if (soapObject.hasProperty("supplierEmail") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail")) {
                        product.setSupplierEmail(soapObject.getPropertyAsString("supplierEmail"));
                    } else {
                        product.setSupplierEmail("");
                    }
                    if (product.getSupplierEmail().contains("anyType")) {
                        product.setSupplierEmail("");
                    }

                    if (soapObject.hasProperty("itemCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")) {
                        product.setItemCode(soapObject.getPropertyAsString("itemCode"));
                        if (!UILApplication.getAppFeatures().isShowItemcode()) {
                            product.setItemCode("");
                        }
                    } else {
                        product.setItemCode("");
                    }
                    if (product.getItemCode().contains("anyType")) {
                        product.setItemCode("");
                    }

                    if (soapObject.hasProperty("videoUrl") && !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl")) {
                        product.setVideoUrl(soapObject.getPropertyAsString("videoUrl"));
                    } else {
                        product.setVideoUrl("");
                    }
                    if (product.getVideoUrl().contains("anyType")) {
                        product.setVideoUrl("");
                    }
                    if (soapObject.hasProperty("templates") && !UILApplication.getAppFeatures().getHidden_fields().contains("templates")) {
                        product.setTemplates(soapObject.getPropertyAsString("templates"));
                    } else {
                        product.setTemplates("");
                    }
                    if (product.getTemplates().contains("anyType")) {
                        product.setTemplates("");
                    }
                    if (soapObject.hasProperty("layouts") && !UILApplication.getAppFeatures().getHidden_fields().contains("layouts")) {
                        product.setLayouts(soapObject.getPropertyAsString("layouts"));
                    } else {
                        product.setLayouts("");
                    }
                    if (product.getLayouts().contains("anyType")) {
                        product.setLayouts("");
                    }
                    if (soapObject.hasProperty("levels") && !UILApplication.getAppFeatures().getHidden_fields().contains("levels")) {
                        product.setLevels(soapObject.getPropertyAsString("levels"));
                    } else {
                        product.setLevels("");
                    }
                    if (product.getLevels().contains("anyType")) {
                        product.setLevels("");
                    }
                    if (soapObject.hasProperty("keywords") && !UILApplication.getAppFeatures().getHidden_fields().contains("keywords")) {
                        product.setKeywords(soapObject.getPropertyAsString("keywords"));
                    } else {
                        product.setKeywords("");
                    }
                    if (product.getKeywords().contains("anyType")) {
                        product.setKeywords("");
                    }
                    if (soapObject.hasProperty("minQuantity") && !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")) {
                        product.setMinQuantity(Integer.parseInt(soapObject.getPropertyAsString("minQuantity")));
                    }
                    if (soapObject.hasProperty("multiplexer") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")) {
                        product.setMultiplexer(Integer.parseInt(soapObject.getPropertyAsString("multiplexer")));
                    }
                    if (soapObject.hasProperty("additionalDetails") && !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")) {
                        product.setAdditionalDetails(soapObject.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}") ? "" : soapObject.getPropertyAsString("additionalDetails"));
                    } else {
                        product.setAdditionalDetails("");
                    }
                    if (soapObject.hasProperty("perRound")) {
                        product.setPerRound(Integer.parseInt(soapObject.getPropertyAsString("perRound")));
                    }
                    if (soapObject.hasProperty("multiImageUrls") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls")) {
                        product.setMultiImageUrl(soapObject.getPropertyAsString("multiImageUrls"));
                    } else {
                        product.setMultiImageUrl("");
                    }

                    if (soapObject.hasProperty("outOfStockTakeOrder")) {
                        product.setOutOfStockTakeOrder(Boolean.parseBoolean(soapObject.getPropertyAsString("outOfStockTakeOrder")));
                    } else {
                        product.setOutOfStockTakeOrder(false);
                    }

                    if (soapObject.hasProperty("showStockOnlyBelowWarning") && !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")) {
                        product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(soapObject.getPropertyAsString("showStockOnlyBelowWarning")));
                    } else {
                        product.setShowStockOnlyBelowWarning(false);
                    }

                    if (product.getMultiImageUrl().contains("anyType")) {
                        product.setMultiImageUrl("");
                    }

                    if (soapObject.hasProperty("barcode")) {
                        product.setBarcode(soapObject.getPropertyAsString("barcode"));
                    } else {
                        product.setBarcode("");
                    }
                    if (soapObject.hasProperty("perRoundCharges")) {
                        product.setPerRoundCharges(Integer.parseInt(soapObject.getPropertyAsString("perRoundCharges")));
                    }

                    if (soapObject.hasProperty("attachment") && !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")) {
                        String attachments = soapObject.getPropertyAsString("attachment").equalsIgnoreCase("anyType{}") ? "" : soapObject.getPropertyAsString("attachment");
                        product.setAttachment(new Gson().fromJson(attachments, Attachment.class));
                    } else {
                        product.setAttachment(new Attachment());
                    }

                    // Check whether sellers property is available or not
                    if (soapObject.hasProperty("sellers") && !soapObject.getPropertyAsString("sellers").contains("anyType")) {
                        String sellerId = soapObject.getPropertyAsString("sellers");
                        try {
                            try {
                                product.setSeller(Integer.parseInt(sellerId));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (!ClientConfig.sortSimilarProducts) {
                                if ((UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) && sellerId != null && !sellerId.trim().isEmpty()) {

                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName());
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    product.setSeller(0);
                                    product.setSellerName("");
                                }

                            } else {
                                if (AppProperty.sellersForProduct.get(product.getName()) != null) {
                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));

                                        try {
                                            String seller;
                                            if ((AppProperty.sellers.get(Integer.parseInt(sellerId)) != null)) {
                                                seller = AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName();
                                            } else {
                                                seller = "";
                                            }

                                            if (seller != null)
                                                product.setSellerName(seller);
                                            product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(sellerId));

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));
                                        if (AppProperty.sellers != null) {
                                            try {
                                                String seller;
                                                if ((AppProperty.sellers.get(Integer.parseInt(sellerId)) != null)) {
                                                    seller = AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName();
                                                } else {
                                                    seller = "";
                                                }

                                                if (seller != null)
                                                    product.setSellerName(seller);
                                                product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        ArrayList<Integer> sellersToProduct = new ArrayList<>();
                                        sellersToProduct.add(Integer.parseInt(sellerId));
                                        AppProperty.sellersForProduct.put(product.getName(), sellersToProduct);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        product.setSeller(0);
                        product.setSellerName("");
                    }

                    if (associateMerchant != null) {
                        int associated;
                        try {
                            associated = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            associated = 0;
                        }

                        if (product.getProductId() == associated) {
                            Constants.searchProductsCategoryList.add(product.getCategory());
                        }
                    } else {
                        if (forBarcode) {
                            if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                Constants.searchProductsCategoryList.add(product.getCategory());
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (product.getName().equalsIgnoreCase(searchTxt)) {
                                    Constants.searchProductsCategoryList.add(product.getCategory());
                                }
                            }
                        }
                    }

                    if (AppProperty.orderedCart.get(product.getProductId()) != null) {
                        if (AppProperty.loadCartDataClicked && (product.getProductQty().equals("0") || product.getProductQty().equals(""))) {
                            for (int j = 0; j < QueryCartFragment.itemData.size(); j++) {
                                if (product.getProductId() == QueryCartFragment.itemData.get(j).getItemId()) {
                                    product.setProductQty(QueryCartFragment.itemData.get(j).getItemQty());
                                    break;
                                }
                            }
                        } else {
                            product.setProductQty(((Cart) AppProperty.orderedCart.get(product.getProductId()).getCarts().get(0)).getCartTotQty());
                        }
                    } else {
                        product.setProductQty("0");
                    }
                    String avl_colors = "";
                    String avl_size = "";
                    String avl_prices;
                    String temAvlPrices = "| ";
                    double maxPrice;
                    double minPrice;
                    ArrayList<String> sizes = new ArrayList<>();
                    ArrayList<String> colors = new ArrayList<>();
                    maxPrice = 0;
                    minPrice = 0;

                    if (soapObject.hasProperty("productInfoList")) {
                        avl_prices = "";
                        try {
                            PropertyInfo pInfo = new PropertyInfo();
                            sizes.clear();
                            colors.clear();
                            imageUrl.add(product.getImageURL());

                            avl_prices = "";
                            for (int j = 0; j < soapObject.getPropertyCount(); j++) {
                                soapObject.getPropertyInfo(j, pInfo);
                                if (pInfo.name.equalsIgnoreCase("productInfoList")) {
                                    if (pInfo.getValue() instanceof SoapObject) {
                                        ProductData productDetail = addProdInfo((SoapObject) pInfo.getValue(), catId);
                                        productData.add(productDetail);
                                        imageUrl.add(productDetail.getImageUrl());
                                        if (productDetail.getSizeUnitValue() != null && !sizes.contains(productDetail.getSizeUnitValue().trim() + " " + productDetail.getSizeUnit().trim())) {
                                            sizes.add(productDetail.getSizeUnitValue().trim() + " " + productDetail.getSizeUnit().trim());
                                        }
                                        if (productDetail.getColor() != null && !colors.contains(productDetail.getColor().trim())) {
                                            colors.add(productDetail.getColor().trim());
                                        }
                                        if (!temAvlPrices.contains(String.valueOf(productDetail.getPrice1()))) {
                                            temAvlPrices = temAvlPrices + productDetail.getPrice1() + " | ";
                                        }
                                        if (productData.size() > 1) {
                                            avl_prices = "Multiple";
                                        } else {
                                            avl_prices = "" + Util.formater.format(productData.get(0).getPrice1());
                                        }
                                        Double price = productData.get(0).getPrice1();
                                        if (price > 0) {
                                            if (price > maxPrice) {
                                                maxPrice = price;
                                            }
                                            if (price < minPrice) {
                                                minPrice = price;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        avl_prices = "";
                    }
                    try {
                        product.setOrderedUnit(productData.get(0).getOrderingUnit());
                        if (product.getOrderedUnit().contains("anyType")) {
                            product.setOrderedUnit("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    product.setSetOf(productData.size());
                    sizes.removeAll(Collections.singleton(""));
                    colors.removeAll(Collections.singleton(""));
                    avl_size = "|";
                    for (int k = 0; k < sizes.size(); k++) {
                        avl_size = avl_size + " " + sizes.get(k) + " |";
                    }

                    if (avl_size.trim().equals("|")) {
                        avl_size = "";
                    }

                    product.setAvlSizes(avl_size);
                    avl_colors = "|";
                    for (int k = 0; k < colors.size(); k++) {
                        avl_colors = avl_colors + " " + colors.get(k) + " |";
                    }

                    if (avl_colors.trim().equals("|")) {
                        avl_colors = "";
                    }
                    product.setAvlColors(avl_colors);

                    if (UILApplication.getAppFeatures().isShow_customized_fields()) {
                        // Builds a searchable description from the customized fields
                        String name = product.getName();
                        String colorsAvl = product.getAvlColors();
                        String brandProduct = product.getBrand();
                        String descProduct = product.getDescription();
                        String cloudStr = colorsAvl.trim().replaceAll("\\|", " ");
                        StringBuilder StrBuild = new StringBuilder();
                        if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().isEmpty() && !product.getAdditionalDetails().equalsIgnoreCase("{}")) {
                            try {
                                JSONObject additionalDetails = new JSONObject(product.getAdditionalDetails());
                                StrBuild.append(additionalDetails.has(UILApplication.getAppContext().getString(R.string.frame_type)) ? additionalDetails.getString(UILApplication.getAppContext().getString(R.string.frame_type)) : "");
                                StrBuild.append(" ");
                                StrBuild.append(additionalDetails.has(UILApplication.getAppContext().getString(R.string.material)) ? additionalDetails.getString(UILApplication.getAppContext().getString(R.string.material)) : "");
                                StrBuild.append(" ");
                                StrBuild.append(additionalDetails.has(UILApplication.getAppContext().getString(R.string.style_for_gender)) ? additionalDetails.getString(UILApplication.getAppContext().getString(R.string.style_for_gender)) : "");
                                StrBuild.append(" ");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        product.setDescription(String.format("%s %s %s %s %s", StrBuild.toString(), cloudStr, brandProduct, name, descProduct));
                        product.setName(String.format("%s %s", brandProduct, name));
                    }

                    if (temAvlPrices.trim().equals("|")) {
                        temAvlPrices = "";
                    }
                    product.setAvlPrice(temAvlPrices);

                    product.setPriceToShow(avl_prices);

                    product.setMaxPrice(maxPrice);
                    product.setMinPrice(minPrice);
                    product.setProductDataList(productData);

                    if (associateMerchant != null) {
                        int associated;

                        try {
                            associated = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            associated = 0;
                        }

                        if (product.getProductId() == associated) {
                            if (tempProductMap.get(product.getName()) != null) {
                                if (minPrice < tempProductMap.get(product.getName()).getMinPrice()) {
                                    tempProductMap.put(product.getName(), product);
                                }
                            } else {
                                tempProductMap.put(product.getName(), product);
                            }
                        }
                    } else {
                        if (forBarcode) {
                            if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                if (tempProductMap.get(product.getName()) != null) {
                                    if (minPrice < tempProductMap.get(product.getName()).getMinPrice()) {
                                        tempProductMap.put(product.getName(), product);
                                    }
                                } else {
                                    tempProductMap.put(product.getName(), product);
                                }
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (product.getName().toLowerCase().contains(searchTxt)) {
                                    if (tempProductMap.get(product.getName()) != null) {
                                        if (minPrice < tempProductMap.get(product.getName()).getMinPrice()) {
                                            tempProductMap.put(product.getName(), product);
                                        }
                                    } else {
                                        tempProductMap.put(product.getName(), product);
                                    }
                                }
                            }
                        }
                    }

                    if (associateMerchant != null) {
                        int associated;
                        try {
                            associated = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            associated = 0;
                        }

                        if (product.getProductId() == associated) {
                            products.add(product);
                            Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
                            if (productData.size() > 0) {
                                Constants.productData.put(product.getProductId(), productData);
                                product.setProductDataList(productData);
                                AppProperty.imagesToSync.put(product.getProductId(), imageUrl);
                            }
                        }
                    } else {
                        if (forBarcode) {
                            if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                products.add(product);
                                Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
                                if (productData.size() > 0) {
                                    Constants.productData.put(product.getProductId(), productData);
                                    product.setProductDataList(productData);
                                    AppProperty.imagesToSync.put(product.getProductId(), imageUrl);
                                }
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (product.getName().toLowerCase().contains(searchTxt)) {
                                    products.add(product);
                                    Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
                                    if (productData.size() > 0) {
                                        Constants.productData.put(product.getProductId(), productData);
                                        product.setProductDataList(productData);
                                        AppProperty.imagesToSync.put(product.getProductId(), imageUrl);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            ArrayList<Product> copyOfProducts = new ArrayList<>();
            copyOfProducts.addAll(products);

            if (ClientConfig.sortSimilarProducts) {
                Collections.reverse(copyOfProducts);

                for (Product product : copyOfProducts) {

                    if (associateMerchant != null) {
                        int merchantId = 0;
                        try {
                            merchantId = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (product.getProductId() == merchantId) {
                            Constants.all_productsnew.put(product.getProductId(), product);
                        }
                    } else {
                        if (forBarcode) {
                            if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                Constants.all_productsnew.put(product.getProductId(), product);
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (product.getName().toLowerCase().contains(searchTxt)) {
                                    Constants.all_productsnew.put(product.getProductId(), product);
                                }
                            }

                        }
                    }
                }
                products.clear();
                for (HashMap.Entry<String, Product> entry : tempProductMap.entrySet()) {
                    if (associateMerchant != null) {
                        int merchantId = 0;
                        try {
                            merchantId = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (entry.getValue().getProductId() == merchantId) {
                            products.add(entry.getValue());
                        }
                    } else {
                        if (forBarcode) {
                            if (entry.getValue().getBarcode().toLowerCase().contains(searchTxt)) {
                                products.add(entry.getValue());
                            }
                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                if (entry.getValue().getName().toLowerCase().contains(searchTxt)) {
                                    products.add(entry.getValue());
                                }
                            }

                        }
                    }

                }
            }

            Collections.reverse(products);
            try {
                for (Product product : products) {
                    if (associateMerchant != null) {
                        int merchantId;
                        try {
                            merchantId = Integer.parseInt(associateMerchant);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            merchantId = 0;
                        }

                        try {
                            if (product.getProductId() == merchantId) {
                                Constants.productsnew.put(product.getProductId(), product);
                                Constants.productsToDisplay.add(product);
                                Constants.cart_products.put(product.getProductId(), product);
                                Constants.productData.put(product.getProductId(), product.getProductDataList());
                                ProductManager.getInstance().addProduct(product);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        if (forBarcode) {

                            try {
                                if (product.getBarcode().toLowerCase().contains(searchTxt)) {
                                    Constants.productsnew.put(product.getProductId(), product);
                                    Constants.productsToDisplay.add(product);
                                    Constants.cart_products.put(product.getProductId(), product);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            if (!forBarcode && !searchTxt.equalsIgnoreCase("")) {
                                try {
                                    if (product.getName().toLowerCase().contains(searchTxt)) {
                                        Constants.productsnew.put(product.getProductId(), product);
                                        Constants.productsToDisplay.add(product);
                                        Constants.cart_products.put(product.getProductId(), product);
                                        ProductManager.getInstance().addProduct(product);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
