package com.pellaro.digitalcatalogue;
import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Attachment;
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

/** This class have functions to communicate web service and handle response. */
@SuppressWarnings("ALL")
public class WebServices {

    public void addProductDataWithPagination(SoapObject bungfun, int catIdForHierarchy) {

        Product product;

        ArrayList<ProductData> prodData;
        ArrayList<Product> sparseProducts = new ArrayList<>();

        int level2CatId;

        HashMap<String, Product> nonHierarchyMapByPrice = new HashMap<>();


        if (AppProperty.currentCounter == 0) {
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
        }
        if (bungfun != null) {
            if (bungfun.getPropertyCount() > 0) {
                AppProperty.currentCounter += bungfun.getPropertyCount();
                AppProperty.hasMoreData = bungfun.getPropertyCount() >= AppProperty.limitForDataSize;

            }
            for (int i = 0; i < bungfun.getPropertyCount(); i++) {
                ArrayList<String> imageUrls = new ArrayList<>();

                Object property = bungfun.getProperty(i);
                if (property instanceof SoapObject) {

                    prodData = new ArrayList<>();

                    SoapObject categories = (SoapObject) property;
                    product = new Product();
                    String smId;

                    product.setProductId(Integer.parseInt(categories.getPropertyAsString("productId")));

                    if (categories.hasProperty("categoryId")) {
                        product.setCategoryId(Integer.parseInt(categories.getPropertyAsString("categoryId")));
                    } else
                        product.setCategoryId(0);

                    level2CatId = product.getCategoryId();

                    if (catIdForHierarchy != 9999) {
                        if (catIdForHierarchy > 0) {
                            level2CatId = catIdForHierarchy;
                            product.setCategoryId(catIdForHierarchy);
                        }
                    }

                    if (categories.hasProperty("merchantId"))
                        product.setMerchantId(Integer.parseInt(categories
                                .getPropertyAsString("merchantId")));
                    else
                        product.setMerchantId(0);

                    if (categories.hasProperty("category"))
                        product.setCategory(categories.getPropertyAsString("category"));
                    else
                        product.setCategory("");

                    if (product.getCategory().contains("anyType"))
                        product.setCategory("");


                    if (categories.hasProperty("name"))
                        product.setName(categories.getPropertyAsString("name"));
                    else
                        product.setName("");

                    if (product.getName().contains("anyType"))
                        product.setName("");

                    if (product.getName().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.no_order))) {
                        return;

                    }

                    try {
                        if (categories.hasProperty("productSuggestion"))
                            product.setProductSuggestion(categories.getPropertyAsString("productSuggestion"));
                        else
                            product.setProductSuggestion("");

                        if (product.getProductSuggestion().contains("anyType"))
                            product.setProductSuggestion("");
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    try {
                        if (categories.hasProperty("description") && !UILApplication.getAppFeatures().getHidden_fields().contains("description"))
                            product.setDescription(Util.replaceNewLine(categories.getPropertyAsString("description")));
                        else
                            product.setDescription("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (product.getDescription().contains("anyType"))
                        product.setDescription("");

                    if (categories.hasProperty("imageSource") && categories.getPropertyAsString("imageSource") != null && !categories.getPropertyAsString("imageSource").equalsIgnoreCase("") && !categories.getPropertyAsString("imageSource").contains("anyType"))
                        product.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath
                                + "/" + categories.getPropertyAsString("imageSource"));
                    else
                        product.setImageURL("");

                    if (product.getImageURL().contains("anyType"))
                        product.setImageURL("");

                    if (categories.hasProperty("productScope"))
                        product.setScope(categories.getPropertyAsString("productScope"));
                    else
                        product.setScope("Public");

                    if (product.getScope().contains("anyType"))
                        product.setScope("Public");

                    if (categories.hasProperty("style") && !UILApplication.getAppFeatures().getHidden_fields().contains("style"))
                        product.setStyle(categories.getPropertyAsString("style"));
                    else
                        product.setStyle("");

                    if (product.getStyle().contains("anyType"))
                        product.setStyle("");

                    if (categories.hasProperty("GST") && !UILApplication.getAppFeatures().getHidden_fields().contains("GST"))
                        product.setGST(categories.getPropertyAsString("GST"));
                    else
                        product.setGST("");

                    if (product.getGST().contains("anyType"))
                        product.setGST("");

                    if (categories.hasProperty("HSNCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode"))
                        product.setHSNCode(categories.getPropertyAsString("HSNCode"));
                    else
                        product.setHSNCode("");

                    if (product.getHSNCode().contains("anyType"))
                        product.setHSNCode("");

                    if (categories.hasProperty("fabric") && !UILApplication.getAppFeatures().getHidden_fields().contains("fabric"))
                        product.setFabric(categories.getPropertyAsString("fabric"));
                    else
                        product.setFabric("");

                    if (product.getFabric().contains("anyType"))
                        product.setFabric("");


                    if (categories.hasProperty("displayStatus"))
                        product.setDisplayStatus(categories.getPropertyAsString("displayStatus"));
                    else
                        product.setDisplayStatus("");

                    if (product.getDisplayStatus().contains("anyType"))
                        product.setDisplayStatus("");

                    if (categories.hasProperty("brand") && !UILApplication.getAppFeatures().getHidden_fields().contains("brand"))
                        product.setBrand(categories.getPropertyAsString("brand"));
                    else
                        product.setBrand("");

                    if (product.getBrand().contains("anyType"))
                        product.setBrand("");


                    if (product.getBrand().contains("anyType"))
                        product.setBrand("");

                    if (categories.hasProperty("taxType"))
                        product.setTaxType(categories.getPropertyAsString("taxType"));
                    else
                        product.setTaxType("");

                    if (product.getTaxType().contains("anyType"))
                        product.setTaxType("");

                    if (categories.hasProperty("packing") && !UILApplication.getAppFeatures().getHidden_fields().contains("packing"))
                        product.setPacking(categories.getPropertyAsString("packing"));
                    else
                        product.setPacking("");

                    if (product.getPacking().contains("anyType"))
                        product.setPacking("");

                    if (categories.hasProperty("saleType"))
                        product.setSaleType(categories.getPropertyAsString("saleType"));
                    else
                        product.setSaleType("");

                    if (product.getSaleType().contains("anyType"))
                        product.setSaleType("");


                    if (categories.hasProperty("supplierName") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName"))
                        product.setSupplierName(categories.getPropertyAsString("supplierName"));
                    else
                        product.setSupplierName("");

                    if (product.getSupplierName().contains("anyType"))
                        product.setSupplierName("");


                    if (categories.hasProperty("supplierMobile") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile"))
                        product.setSupplierMobile(categories.getPropertyAsString("supplierMobile"));
                    else
                        product.setSupplierMobile("");

                    if (product.getSupplierMobile().contains("anyType"))
                        product.setSupplierMobile("");


                    if (categories.hasProperty("supplierEmail") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail"))
                        product.setSupplierEmail(categories.getPropertyAsString("supplierEmail"));
                    else
                        product.setSupplierEmail("");

                    if (product.getSupplierEmail().contains("anyType"))
                        product.setSupplierEmail("");


                    if (categories.hasProperty("itemCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")) {
                        product.setItemCode(categories.getPropertyAsString("itemCode"));
                        if (!UILApplication.getAppFeatures().isShowItemcode())
                            product.setItemCode("");
                    } else
                        product.setItemCode("");

                    if (product.getItemCode().contains("anyType"))
                        product.setItemCode("");


                    if (categories.hasProperty("videoUrl") && !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl"))
                        product.setVideoUrl(categories.getPropertyAsString("videoUrl"));
                    else
                        product.setVideoUrl("");

                    if (product.getVideoUrl().contains("anyType"))
                        product.setVideoUrl("");

                    if (categories.hasProperty("templates") && !UILApplication.getAppFeatures().getHidden_fields().contains("templates"))
                        product.setTemplates(categories.getPropertyAsString("templates"));
                    else
                        product.setTemplates("");

                    if (product.getTemplates().contains("anyType"))
                        product.setTemplates("");


                    if (categories.hasProperty("layouts") && !UILApplication.getAppFeatures().getHidden_fields().contains("layouts"))
                        product.setLayouts(categories.getPropertyAsString("layouts"));
                    else
                        product.setLayouts("");

                    if (product.getLayouts().contains("anyType"))
                        product.setLayouts("");


                    if (categories.hasProperty("levels") && !UILApplication.getAppFeatures().getHidden_fields().contains("levels"))
                        product.setLevels(categories.getPropertyAsString("levels"));
                    else
                        product.setLevels("");

                    if (product.getLevels().contains("anyType"))
                        product.setLevels("");

                    if (categories.hasProperty("keywords") && !UILApplication.getAppFeatures().getHidden_fields().contains("keywords"))
                        product.setKeywords(categories.getPropertyAsString("keywords"));
                    else
                        product.setKeywords("");

                    if (product.getKeywords().contains("anyType"))
                        product.setKeywords("");

                    if (categories.hasProperty("minQuantity") && !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")) {
                        product.setMinQuantity(Integer.parseInt(categories.getPropertyAsString("minQuantity")));
                    }
                    if (categories.hasProperty("multiplexer") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")) {
                        product.setMultiplexer(Integer.parseInt(categories.getPropertyAsString("multiplexer")));
                    }
                    if (categories.hasProperty("additionalDetails") && !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")) {
                        product.setAdditionalDetails(categories.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}") ? "" : categories.getPropertyAsString("additionalDetails"));
                    } else
                        product.setAdditionalDetails("");

                    if (categories.hasProperty("perRound")) {
                        product.setPerRound(Integer.parseInt(categories.getPropertyAsString("perRound")));
                    }

                    if (categories.hasProperty("multiImageUrls") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls"))
                        product.setMultiImageUrl(categories.getPropertyAsString("multiImageUrls"));
                    else
                        product.setMultiImageUrl("");

                    if (categories.hasProperty("outOfStockTakeOrder")) {
                        product.setOutOfStockTakeOrder(Boolean.parseBoolean(categories.getPropertyAsString("outOfStockTakeOrder")));
                    } else {
                        product.setOutOfStockTakeOrder(false);
                    }
                    if (categories.hasProperty("showStockOnlyBelowWarning") && !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")) {
                        product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(categories.getPropertyAsString("showStockOnlyBelowWarning")));
                    } else {
                        product.setShowStockOnlyBelowWarning(false);
                    }
                    if (product.getMultiImageUrl().contains("anyType"))
                        product.setMultiImageUrl("");


                    if (categories.hasProperty("perRoundCharges")) {
                        product.setPerRoundCharges(Integer.parseInt(categories.getPropertyAsString("perRoundCharges")));
                    }

                    if (categories.hasProperty("attachment") && !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")) {
                        String jsonString = categories.getPropertyAsString("attachment").equalsIgnoreCase("anyType{}") ? "" : categories.getPropertyAsString("attachment");
                        Attachment attachment = new Gson().fromJson(jsonString, Attachment.class);
                        product.setAttachment(attachment);
                    } else {
                        product.setAttachment(new Attachment());
                    }

                    if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                        String additionalDetails = product.getAdditionalDetails();
                        String title = !Util.hasAdditionalDetails(additionalDetails, UILApplication.getAppContext().getString(R.string.title_of_the_topic)).isEmpty() ?
                                Util.hasAdditionalDetails(additionalDetails, UILApplication.getAppContext().getString(R.string.title_of_the_topic)) + "\n" : "";
                        String main = !Util.hasAdditionalDetails(additionalDetails, UILApplication.getAppContext().getString(R.string.mail_id)).isEmpty() ?
                                Util.hasAdditionalDetails(additionalDetails, UILApplication.getAppContext().getString(R.string.mail_id)) : "";
                        title += main;
                        if (!title.isEmpty()) product.setItemCode(title.toString());
                    }

                    if (categories.hasProperty("sellers") && !categories.getPropertyAsString("sellers").contains("anyType")) {
                        smId = categories.getPropertyAsString("sellers");

                        try {
                            try {
                                product.setSeller(Integer.parseInt(smId));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (ClientConfig.sortSimilarProducts) {
                                if (AppProperty.sellersForProduct.get(product.getName()) != null) {
                                    try {
                                        product.setSeller(Integer.parseInt(smId));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustName());
                                        AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(smId));
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustCompanyName());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    product.setSeller(Integer.parseInt(smId));
                                    product.setSellerName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustName());
                                    product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustCompanyName());
                                    ArrayList<Integer> ids = new ArrayList<Integer>();
                                    ids.add(Integer.parseInt(smId));
                                    AppProperty.sellersForProduct.put(product.getName(), ids);
                                }
                            } else {

                                if (UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
                                    if (smId == null || smId.trim().isEmpty()) {
                                        product.setSeller(0);
                                        product.setSellerName("");
                                    } else {
                                        try {
                                            product.setSeller(Integer.parseInt(smId));
                                            product.setSellerName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustName());
                                            product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(smId)).getCustCompanyName());

                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    product.setSeller(0);
                                    product.setSellerName("");
                                }
                            }
                        } catch (Exception e) {
                            // Seller details are optional; lookup failures are ignored.
                        }
                    } else {
                        product.setSeller(0);
                        product.setSellerName("");
                    }

                    Constants.searchProductsCategoryList.add(product.getCategory());

                    //Parsing product ordered or not
                    if (AppProperty.orderedCart.get(product.getProductId()) != null) {
                        if (AppProperty.loadCartDataClicked && (product.getProductQty().equals("0") || product.getProductQty().equals(""))) {
                            for (int i1 = 0; i1 < QueryCartFragment.itemData.size(); i1++) {
                                if (product.getProductId() == QueryCartFragment.itemData.get(i1).getItemId()) {
                                    product.setProductQty(QueryCartFragment.itemData.get(i1).getItemQty());
                                    break;
                                }
                            }
                        } else {
                            product.setProductQty(AppProperty.orderedCart.get(product.getProductId()).getCarts().get(0).getCartTotQty());
                        }

                    } else {
                        product.setProductQty("0");
                    }

                    ArrayList<String> avlSizes = new ArrayList<>();
                    ArrayList<String> avlColors = new ArrayList<>();
                    double maxPrice = 0.0;
                    double minPrice = 0.0;
                    String priceOptn = "";
                    String avlPrice = "| ";

                    if (categories.hasProperty("productInfoList")) {
                        try {
                            PropertyInfo info = new PropertyInfo();
                            avlSizes.clear();
                            avlColors.clear();
                            imageUrls.add(product.getImageURL());
                            for (int j = 0; j < categories.getPropertyCount(); j++) {
                                categories.getPropertyInfo(j, info);
                                if (info.name.equalsIgnoreCase("productInfoList") && info.getValue() instanceof SoapObject) {
                                    ProductData productData_ = addProdInfo((SoapObject) info.getValue(), level2CatId);
                                    prodData.add(productData_);
                                    imageUrls.add(productData_.getImageUrl());
                                    if (productData_.getSizeUnitValue() != null && !avlSizes.contains(productData_.getSizeUnitValue().trim() + " " + productData_.getSizeUnit().trim())) {
                                        avlSizes.add(productData_.getSizeUnitValue().trim() + " " + productData_.getSizeUnit().trim());
                                    }

                                    if (productData_.getColor() != null && !avlColors.contains(productData_.getColor().trim())) {
                                        avlColors.add(productData_.getColor().trim());
                                    }

                                    if (!avlPrice.contains(String.valueOf(productData_.getPrice1()))) {
                                        avlPrice = avlPrice + productData_.getPrice1() + " | ";
                                    }

                                    if (prodData.size() > 1) {
                                        priceOptn = "Multiple";
                                    } else {
                                        priceOptn = priceOptn + Util.formater.format(prodData.get(0).getPrice1());
                                    }
                                    try {
                                        Double p1 = prodData.get(0).getPrice1();
                                        if (p1 > 0) {
                                            if (p1 > maxPrice) {

                                                maxPrice = p1;
                                            }

                                            if (p1 < minPrice) {

                                                minPrice = p1;
                                            }
                                        }

                                        if (product.getPerRoundCharges() == 0 && !productData_.getMultiPrice().equalsIgnoreCase("")) {
                                            product.setPerRoundCharges(getPerRoundCharge(productData_.getMultiPrice()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        product.setOrderedUnit(prodData.get(0).getOrderingUnit());
                        if (product.getOrderedUnit().contains("anyType"))
                            product.setOrderedUnit("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    product.setSetOf(prodData.size());
                    avlSizes.removeAll(Collections.singleton(""));
                    avlColors.removeAll(Collections.singleton(""));
                    String avlSize = "|";
                    for (int k = 0; k < avlSizes.size(); k++) {
                        avlSize += " " + avlSizes.get(k) + " |";
                    }
                    if (avlSize.trim().equals("|"))
                        avlSize = "";
                    product.setAvlSizes(avlSize);

                    String col = "|";
                    for (int k = 0; k < avlColors.size(); k++) {
                        col += " " + avlColors.get(k) + " |";
                    }
                    if (col.trim().equals("|"))
                        col = "";
                    product.setAvlColors(col);


                    if (UILApplication.getAppFeatures().isShow_customized_fields()) {
                        String text = product.getName();
                        String colour = product.getAvlColors();
                        String fab = product.getBrand();
                        String desc = product.getDescription();

                        String colourUpdated = colour.trim().replaceAll("\\|", " ");

                        StringBuilder temp = new StringBuilder();
                        if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().isEmpty() && !product.getAdditionalDetails().equalsIgnoreCase("{}")) {
                            try {
                                JSONObject jsonObject = new JSONObject(product.getAdditionalDetails());
                                temp.append(jsonObject.has(UILApplication.getAppContext().getString(R.string.frame_type)) ? jsonObject.getString(UILApplication.getAppContext().getString(R.string.frame_type)) : "");
                                temp.append(" ").append(jsonObject.has(UILApplication.getAppContext().getString(R.string.material)) ? jsonObject.getString(UILApplication.getAppContext().getString(R.string.material)) : "");
                                temp.append(" ").append(jsonObject.has(UILApplication.getAppContext().getString(R.string.style_for_gender)) ? jsonObject.getString(UILApplication.getAppContext().getString(R.string.style_for_gender)) : "");
                                temp.append(" ");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        product.setDescription(String.format("%s %s %s %s %s", temp.toString(), colourUpdated, fab, text, desc));
                        product.setName(String.format("%s %s", fab, text));
                    }

                    if (avlPrice.trim().equals("|"))
                        avlPrice = "";
                    product.setAvlPrice(avlPrice);

                    product.setPriceToShow(priceOptn);
                    product.setMaxPrice(maxPrice);
                    product.setMinPrice(minPrice);

                    if (nonHierarchyMapByPrice.get(product.getName()) != null) {
                        if (minPrice < nonHierarchyMapByPrice.get(product.getName()).getMinPrice()) {
                            nonHierarchyMapByPrice.put(product.getName(), product);
                        }
                    } else {
                        nonHierarchyMapByPrice.put(product.getName(), product);
                    }
                    sparseProducts.add(product);
                    Constants.sparseProductsforInstaCart.put(product.getProductId(), product);

                    if (prodData.size() > 0) {
                        Constants.productData.put(product.getProductId(), prodData);
                        product.setProductDataList(prodData);
                        AppProperty.imagesToSync.put(product.getProductId(), imageUrls);
                    }

                }
            }

            ArrayList<Product> productsTemp = new ArrayList<>();
            productsTemp.addAll(sparseProducts);
            if (ClientConfig.sortSimilarProducts) {
                for (Product p : productsTemp) {
                    Constants.all_productsnew.put(p.getProductId(), p);
                }
            }

            for (Product p : sparseProducts) {
                Constants.productsnew.put(p.getProductId(), p);
                Constants.productsToDisplay.add(p);
                ProductManager.getInstance().addProduct(p);
                Constants.cart_products.put(p.getProductId(), p);
            }

        }
    }

}
