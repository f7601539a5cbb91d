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
import com.pellaro.digitalcatalogue.filter.FilterType;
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

    /*
     * Reads product entries from a SOAP response object, fills each Product with its fields,
     * prices, sizes and colours, and registers the result in the shared caches and in the
     * filter data under the name of the given filter.
     */
    public ArrayList<Product> addProductDataFilterQuestion(SoapObject result, String filter) {
        ArrayList<Product> products = new ArrayList<Product>();
        HashMap<String, Product> productMap = new HashMap<String, Product>();
        if (null != result) {
            for (int i = 0; i < result.getPropertyCount(); i++) {
                Object obj = result.getProperty(i);
                ArrayList<String>imageUrls=new ArrayList<>();
                ArrayList<String>gstList=new ArrayList<>();
                ArrayList<String> sizeList = new ArrayList<String>();
                ArrayList<ProductData> productDataList = new ArrayList<ProductData>();
                if (obj instanceof SoapObject) {
                    SoapObject rootObj = (SoapObject) obj;
                    Product product = new Product();
                    product.setProductId(Integer.parseInt(rootObj.getPropertyAsString("productId")));
                    if (rootObj.hasProperty("categoryId")) {
                        int categoryId = Integer.parseInt(rootObj.getPropertyAsString("categoryId"));
                        product.setCategoryId(categoryId);
                    } else {
                        product.setCategoryId(0);
                    }
                    int categoryId = product.getCategoryId();

                    if (rootObj.hasProperty("merchantId")) {
                        product.setMerchantId(Integer.parseInt(rootObj.getPropertyAsString("merchantId")));
                    } else {
                        product.setMerchantId(0);
                    }
                    if (rootObj.hasProperty("category")) {
                        product.setCategory(rootObj.getPropertyAsString("category"));
                    } else {
                        product.setCategory("");
                    }
                    if (product.getCategory().contains("anyType")) {
                        product.setCategory("");
                    }
                    if (rootObj.hasProperty("name")) {
                        product.setName(rootObj.getPropertyAsString("name"));
                    } else {
                        product.setName("");
                    }
                    if (product.getName().contains("anyType")) {
                        product.setName("");
                    }

                    try {
                        if (rootObj.hasProperty("productSuggestion")) {
                            product.setProductSuggestion(rootObj.getPropertyAsString("productSuggestion"));
                        } else {
                            product.setProductSuggestion("");
                        }
                        if (product.getProductSuggestion().contains("anyType")) {
                            product.setProductSuggestion("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (rootObj.hasProperty("description")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("description") ) {
                            product.setDescription(Util.replaceNewLine(rootObj.getPropertyAsString("description")));
                        } else {
                            product.setDescription("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (product.getDescription().contains("anyType")) {
                        product.setDescription("");
                    }
                    if (rootObj.hasProperty("imageSource") && null != rootObj.getPropertyAsString("imageSource") &&
                            !rootObj.getPropertyAsString("imageSource").equalsIgnoreCase("") && !rootObj.getPropertyAsString("imageSource").contains("anyType")) {
                        product.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath+"/" + rootObj.getPropertyAsString("imageSource"));
                    } else {
                        product.setImageURL("");
                    }
                    if (product.getImageURL().contains("anyType")) {
                        product.setImageURL("");
                    }
                    if (rootObj.hasProperty("productScope")) {
                        product.setScope(rootObj.getPropertyAsString("productScope"));
                    } else {
                        product.setScope("Public");
                    }
                    if (product.getScope().contains("anyType")) {
                        product.setScope("Public");
                    }
                    if (rootObj.hasProperty("style") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("style")) {
                        product.setStyle(rootObj.getPropertyAsString("style"));
                    } else {
                        product.setStyle("");
                    }
                    if (product.getStyle().contains("anyType")) {
                        product.setStyle("");
                    }
                    if (rootObj.hasProperty("GST") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("GST")) {
                        product.setGST(rootObj.getPropertyAsString("GST"));
                    } else {
                        product.setGST("");
                    }
                    if (product.getGST().contains("anyType")) {
                        product.setGST("");
                    }
                    if (rootObj.hasProperty("HSNCode") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode")) {
                        product.setHSNCode(rootObj.getPropertyAsString("HSNCode"));
                    } else {
                        product.setHSNCode("");
                    }
                    if (product.getHSNCode().contains("anyType")) {
                        product.setHSNCode("");
                    }
                    if (rootObj.hasProperty("fabric") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("fabric")) {
                        product.setFabric(rootObj.getPropertyAsString("fabric"));
                    } else {
                        product.setFabric("");
                    }
                    if (product.getFabric().contains("anyType")) {
                        product.setFabric("");
                    }
                    if (rootObj.hasProperty("displayStatus")) {
                        product.setDisplayStatus(rootObj.getPropertyAsString("displayStatus"));
                    } else {
                        product.setDisplayStatus("");
                    }
                    if (product.getDisplayStatus().contains("anyType")) {
                        product.setDisplayStatus("");
                    }
                    if (rootObj.hasProperty("brand") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("brand")) {
                        product.setBrand(rootObj.getPropertyAsString("brand"));
                    } else {
                        product.setBrand("");
                    }
                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }
                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }
                    if (rootObj.hasProperty("taxType")) {
                        product.setTaxType(rootObj.getPropertyAsString("taxType"));
                    } else {
                        product.setTaxType("");
                    }
                    if (product.getTaxType().contains("anyType")) {
                        product.setTaxType("");
                    }
                    if (rootObj.hasProperty("packing") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("packing")) {
                        product.setPacking(rootObj.getPropertyAsString("packing"));
                    } else {
                        product.setPacking("");
                    }
                    if (product.getPacking().contains("anyType")) {
                        product.setPacking("");
                    }
                    if (rootObj.hasProperty("saleType")) {
                        product.setSaleType(rootObj.getPropertyAsString("saleType"));
                    } else {
                        product.setSaleType("");
                    }
                    if (product.getSaleType().contains("anyType")) {
                        product.setSaleType("");
                    }
                    if(rootObj.hasProperty("supplierName") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName")){
                        product.setSupplierName(rootObj.getPropertyAsString("supplierName"));
                    }else{
                        product.setSupplierName("");
                    }
                    if (product.getSupplierName().contains("anyType")) {
                        product.setSupplierName("");
                    }
                    if(rootObj.hasProperty("supplierMobile") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile")){
                        product.setSupplierMobile(rootObj.getPropertyAsString("supplierMobile"));
                    }else{
                        product.setSupplierMobile("");
                    }
                    if (product.getSupplierMobile().contains("anyType")) {
                        product.setSupplierMobile("");
                    }
                    if(rootObj.hasProperty("supplierEmail") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail")){
                        product.setSupplierEmail(rootObj.getPropertyAsString("supplierEmail"));
                    }else{
                        product.setSupplierEmail("");
                    }
                    if (product.getSupplierEmail().contains("anyType")) {
                        product.setSupplierEmail("");
                    }
                    if (rootObj.hasProperty("itemCode")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")) {
                        product.setItemCode(rootObj.getPropertyAsString("itemCode"));
                        if(!UILApplication.getAppFeatures().isShowItemcode()){
                            product.setItemCode("");
                        }
                    } else {
                        product.setItemCode("");
                    }
                    if (product.getItemCode().contains("anyType")) {
                        product.setItemCode("");
                    }

                    if(rootObj.hasProperty("videoUrl")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl")){
                        product.setVideoUrl(rootObj.getPropertyAsString("videoUrl"));
                    }else{
                        product.setVideoUrl("");
                    }

                    if (product.getVideoUrl().contains("anyType")) {
                        product.setVideoUrl("");
                    }


                    if(rootObj.hasProperty("templates")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("templates")){
                        product.setTemplates(rootObj.getPropertyAsString("templates"));
                    }else{
                        product.setTemplates("");
                    }

                    if (product.getTemplates().contains("anyType")) {
                        product.setTemplates("");
                    }

                    if(rootObj.hasProperty("layouts")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("layouts")){
                        product.setLayouts(rootObj.getPropertyAsString("layouts"));
                    }else{
                        product.setLayouts("");
                    }

                    if (product.getLayouts().contains("anyType")) {
                        product.setLayouts("");
                    }

                    if(rootObj.hasProperty("levels")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("levels")){
                        product.setLevels(rootObj.getPropertyAsString("levels"));
                    }else{
                        product.setLevels("");
                    }

                    if (product.getLevels().contains("anyType")) {
                        product.setLevels("");
                    }

                    if(rootObj.hasProperty("keywords")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("keywords")){
                        product.setKeywords(rootObj.getPropertyAsString("keywords"));
                    }else{
                        product.setKeywords("");
                    }

                    if (product.getKeywords().contains("anyType")) {
                        product.setKeywords("");
                    }

                    if(rootObj.hasProperty("minQuantity")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")){
                        product.setMinQuantity(Integer.parseInt(rootObj.getPropertyAsString("minQuantity")));
                    }

                    if(rootObj.hasProperty("multiplexer")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")){
                        product.setMultiplexer(Integer.parseInt(rootObj.getPropertyAsString("multiplexer")));
                    }

                    if(rootObj.hasProperty("additionalDetails")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")){
                        product.setAdditionalDetails(rootObj.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}")?"":rootObj.getPropertyAsString("additionalDetails"));
                    }else{
                        product.setAdditionalDetails("");
                    }

                    if(rootObj.hasProperty("perRound")){
                        product.setPerRound(Integer.parseInt(rootObj.getPropertyAsString("perRound")));
                    }

                    if(rootObj.hasProperty("multiImageUrls")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls")){
                        product.setMultiImageUrl(rootObj.getPropertyAsString("multiImageUrls"));
                    }else{
                        product.setMultiImageUrl("");
                    }

                    if(rootObj.hasProperty("outOfStockTakeOrder")){
                        product.setOutOfStockTakeOrder(Boolean.parseBoolean(rootObj.getPropertyAsString("outOfStockTakeOrder")));
                    }else{
                        product.setOutOfStockTakeOrder(false);
                    }

                    if(rootObj.hasProperty("showStockOnlyBelowWarning")  &&  !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")){
                        product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(rootObj.getPropertyAsString("showStockOnlyBelowWarning")));
                    }else{
                        product.setShowStockOnlyBelowWarning(false);
                    }

                    if (product.getMultiImageUrl().contains("anyType")) {
                        product.setMultiImageUrl("");
                    }

                    if(rootObj.hasProperty("perRoundCharges")){
                        product.setPerRoundCharges(Integer.parseInt(rootObj.getPropertyAsString("perRoundCharges")));
                    }
                    if(rootObj.hasProperty("attachment") &&  !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")){
                        String data=rootObj.getPropertyAsString("attachment").equalsIgnoreCase("anyType{}")?"":rootObj.getPropertyAsString("attachment");
                        Attachment toUpdate = new Gson().fromJson(data,Attachment.class);
                        product.setAttachment(toUpdate);
                    }else{
                        product.setAttachment(new Attachment());
                    }
                    if( rootObj.hasProperty("sellers") && !rootObj.getPropertyAsString("sellers").contains("anyType")){
                        String sellerData=rootObj.getPropertyAsString("sellers");
                        try {
                            try{
                                product.setSeller(Integer.parseInt(sellerData));
                            }catch(NumberFormatException nfe){
                                nfe.printStackTrace();
                            }
                            if(!ClientConfig.sortSimilarProducts){
                                if((UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) && sellerData!=null && !sellerData.trim().isEmpty()){
                                    try{
                                        product.setSeller(Integer.parseInt(sellerData));

                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustName());
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustCompanyName());
                                    }catch(NumberFormatException nfe){
                                        nfe.printStackTrace();
                                    }

                                }else{
                                    product.setSeller(0);
                                    product.setSellerName("");
                                }
                            }else{
                                if(AppProperty.sellersForProduct.get(product.getName())!=null ){
                                    try{
                                        product.setSeller(Integer.parseInt(sellerData));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustName());
                                        AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(sellerData));
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustCompanyName());
                                    }catch(NumberFormatException nfe){
                                        nfe.printStackTrace();
                                    }

                                }else{
                                    try{
                                        product.setSeller(Integer.parseInt(sellerData));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustName());
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerData)).getCustCompanyName());
                                        ArrayList<Integer> sellerIds=new ArrayList<>();
                                        sellerIds.add(Integer.parseInt(sellerData));
                                        AppProperty.sellersForProduct.put(product.getName(),sellerIds);
                                    }catch(NumberFormatException nfe){
                                        // an unparsable seller id leaves the product without seller data
                                    }
                                }
                            }
                        }catch (Exception e){
                            // seller data is optional; failures are ignored
                        }

                    }else{
                        product.setSeller(0);
                        product.setSellerName("");
                    }
                    Constants.searchProductsCategoryList.add(product.getCategory());
                    if (AppProperty.orderedCart.get(product.getProductId()) != null) {
                        if (AppProperty.loadCartDataClicked && (product.getProductQty().equals("0") || product.getProductQty().equals("")))
                        {
                            for (int k = 0; k < QueryCartFragment.itemData.size(); k++) {
                                if (product.getProductId().intValue() == QueryCartFragment.itemData.get(k).getItemId()) {
                                    product.setProductQty(QueryCartFragment.itemData.get(k).getItemQty());
                                    break;
                                }
                            }

                        } else {
                            product.setProductQty(((Cart) AppProperty.orderedCart.get(product.getProductId()).getCarts().get(0)).getCartTotQty());
                        }
                    } else {
                        product.setProductQty("0");
                    }
                    String avlPrice = "| ",priceToShow1="";
                    // priceTemp holds the lowest and priceTemp1 the highest positive price
                    double priceTemp=0.0,priceTemp1=0.0;
                    SoapObject infoList;


                        if (rootObj.hasProperty("productInfoList")) {

                            try {
                                PropertyInfo propertyInfo = new PropertyInfo();
                                sizeList.clear();
                                gstList.clear();
                                imageUrls.add(product.getImageURL());
                                for (int k = 0; k < rootObj.getPropertyCount(); k++) {
                                    rootObj.getPropertyInfo(k, propertyInfo);
                                    if (propertyInfo.name.equalsIgnoreCase("productInfoList") && propertyInfo.getValue() instanceof SoapObject) {
                                        infoList = (SoapObject) propertyInfo.getValue();
                                        ProductData data = addProdInfo(infoList, categoryId);
                                        productDataList.add(data);
                                        imageUrls.add(data.getImageUrl());
                                        if (data.getSizeUnitValue() != null && !sizeList.contains(data.getSizeUnitValue().trim() + " " + data.getSizeUnit().trim())) {
                                            sizeList.add(data.getSizeUnitValue().trim() + " " + data.getSizeUnit().trim());
                                        }
                                        if (data.getColor() != null && !gstList.contains(data.getColor().trim())) {
                                            gstList.add(data.getColor().trim());
                                        }
                                        if(!avlPrice.contains(String.valueOf(data.getPrice1()))){
                                            avlPrice += data.getPrice1()+" | ";
                                        }
                                        if(productDataList.size()>1){
                                            priceToShow1="Multiple";
                                        }else{
                                            priceToShow1=""+ Util.formater.format(productDataList.get(0).getPrice1());
                                        }
                                        double price=productDataList.get(0).getPrice1();
                                        if(price>0){
                                            if(price>priceTemp1){
                                                priceTemp1 = price;
                                            }
                                            if(price<priceTemp){
                                                priceTemp=price;
                                            }
                                        }
                                        if(product.getPerRoundCharges()==0){
                                            if(!data.getMultiPrice().equalsIgnoreCase("")){
                                                product.setPerRoundCharges(getPerRoundCharge(data.getMultiPrice()));
                                            }
                                        }
                                    }

                                }

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                    try{
                        product.setOrderedUnit(productDataList.get(0).getOrderingUnit());
                        if(product.getOrderedUnit().contains("anyType")){
                            product.setOrderedUnit("");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    product.setSetOf(productDataList.size());
                    sizeList.removeAll(Collections.singleton(""));
                    gstList.removeAll(Collections.singleton(""));
                    String avlsize = "|";
                    for (int a = 0; a < sizeList.size(); a++) {
                        avlsize += " " + sizeList.get(a) + " |";
                    }
                    if(avlsize.trim().equals("|")){
                        avlsize="";
                    }
                    product.setAvlSizes(avlsize);

                    String avlGst = "|";
                    for (int a = 0; a < gstList.size(); a++) {
                        avlGst += " " + gstList.get(a) + " |";
                    }
                    if(avlGst.trim().equals("|")){
                        avlGst="";
                    }
                    product.setAvlColors(avlGst);
                    if(UILApplication.getAppFeatures().isShow_customized_fields()){
                        String name=product.getName();
                        String colors=product.getAvlColors();
                        String brand=product.getBrand();
                        String description=product.getDescription();
                        String otherData=colors.trim().replaceAll("\\|"," ");
                        StringBuilder spectacleDetailsBuilder = new StringBuilder();
                        if(product.getAdditionalDetails()!=null && !product.getAdditionalDetails().isEmpty() && !product.getAdditionalDetails().equalsIgnoreCase("{}") ){
                            try{
                                JSONObject optionalJSON=new JSONObject(product.getAdditionalDetails());
                                String type=optionalJSON.has(UILApplication.getAppContext().getString(R.string.frame_type))?optionalJSON.getString(UILApplication.getAppContext().getString(R.string.frame_type)):"";
                                spectacleDetailsBuilder.append(type).append(" ");
                                String material=optionalJSON.has(UILApplication.getAppContext().getString(R.string.material))?optionalJSON.getString(UILApplication.getAppContext().getString(R.string.material)):"";
                                spectacleDetailsBuilder.append(material).append(" ");
                                String gender=optionalJSON.has(UILApplication.getAppContext().getString(R.string.style_for_gender))?optionalJSON.getString(UILApplication.getAppContext().getString(R.string.style_for_gender)):"";
                                spectacleDetailsBuilder.append(gender).append(" ");
                            }catch(JSONException jsonExce){
                                jsonExce.printStackTrace();
                            }
                        }
                        description=String.format("%s %s %s %s %s",spectacleDetailsBuilder.toString(),otherData,brand,name,description);
                        product.setDescription(description);
                        name=String.format("%s %s",brand,name);
                        product.setName(name);
                    }
                    product.setAvlPrice(avlPrice.trim().equals("|")?"":avlPrice);
                    product.setPriceToShow(priceToShow1);
                    product.setMaxPrice(priceTemp1);
                    product.setMinPrice(priceTemp);
                    if(productMap.get(product.getName())!=null){
                            if(priceTemp <productMap.get(product.getName()).getMinPrice()){
                                productMap.put(product.getName(), product);
                            }
                    }else{
                        productMap.put(product.getName(), product);
                    }
                    Constants.sparseProductsforInstaCart.put(product.getProductId(),product);
                    if (productDataList.size() > 0) {
                        product.setProductDataList(productDataList);
                        AppProperty.imagesToSync.put(product.getProductId(),imageUrls);
                    }
                    products.add(product);
                    Constants.cart_products.put(product.getProductId(), product); //for cache product
                    ProductManager.getInstance().addProduct(product);
                    FilterType filterTypes=new Gson().fromJson(filter,FilterType.class);
                    AppProperty.mFilterData.put(filterTypes.getName(),products);
                }

            }
        }

        return products;
    }

}
