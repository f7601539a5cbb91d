package com.pellaro.digitalcatalogue;
import com.google.gson.Gson;
import com.pellaro.async.DownloadAttachmentForOffline;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Attachment;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.Util;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class WebServices {
		
	public void addProductData(SoapObject result, int temp_cat_id) {
		ProductData productData = null;

		ArrayList<Product> productsToSort = new ArrayList<Product>();
		
		if(AppProperty.currentCounter == 0){
			Constants.productsnew.clear();
			Constants.all_productsnew.clear();
			Constants.productsToDisplay.clear();
			Constants.filteredProductsToDisplay.clear();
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
		
		HashMap<String, Product> productNameMap = new HashMap<String, Product>();
		
		if (result != null) {
			DisplayDebugMessage.show("result sop prop count ::" + result.getPropertyCount());
			
			if(result.getPropertyCount() > 0){
				AppProperty.currentCounter += result.getPropertyCount();
				AppProperty.hasMoreData = (result.getPropertyCount() >= AppProperty.limitForDataSize);// if false then there is no more data
			}
		}else{
			return;
		}

		
		for (int i = 0; i < result.getPropertyCount(); i++) {

			Object property = result.getProperty(i);
			ArrayList<String> imageUrls = new ArrayList<>();
			ArrayList<ProductData> productDataList = new ArrayList<ProductData>();

			if (property instanceof SoapObject) {
					SoapObject products = (SoapObject) property;
					
					Product product = new Product();

					product.setProductId(Integer.parseInt(products.getPropertyAsString("productId")));

					if (products.hasProperty("categoryId")) {
						product.setCategoryId(Integer.parseInt(products.getPropertyAsString("categoryId")));
					} else {
						product.setCategoryId(0);
					}

					int tmp_catid = product.getCategoryId();

					if (temp_cat_id != 9999 && temp_cat_id > 0) {
						product.setCategoryId(temp_cat_id);
						tmp_catid = temp_cat_id;
					}

					if (products.hasProperty("merchantId")) {
						product.setMerchantId(Integer.parseInt(products.getPropertyAsString("merchantId")));
					} else {
						product.setMerchantId(0);
					}

					if (products.hasProperty("category")) {
						product.setCategory(products.getPropertyAsString("category"));
					} else {
						product.setCategory("");	
					}

					if (product.getCategory().contains("anyType")) {
						product.setCategory("");
					} 				 
					
					if (products.hasProperty("name")) {
						product.setName(products.getPropertyAsString("name"));
					} else {
						product.setName("");
					}

					if (product.getName().contains("anyType")) {
						product.setName("");
					}
					
					try {

						if (products.hasProperty("productSuggestion")) {
							product.setProductSuggestion(products.getPropertyAsString("productSuggestion"));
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

						if (products.hasProperty("description") && !UILApplication.getAppFeatures().getHidden_fields().contains("description")) {
							product.setDescription(Util.replaceNewLine(products.getPropertyAsString("description")));
						} else {
							product.setDescription("");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					if (product.getDescription().contains("anyType")) {
						product.setDescription("");
					}

					if (products.hasProperty("imageSource") && null != products.getPropertyAsString("imageSource") && !products.getPropertyAsString("imageSource").equalsIgnoreCase("") && !products.getPropertyAsString("imageSource").contains("anyType")) {
							product.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + products.getPropertyAsString("imageSource"));
					} else {
						product.setImageURL("");
					}

					if (product.getImageURL().contains("anyType")) {
						product.setImageURL("");
					} 

					if (products.hasProperty("productScope")) {
						product.setScope(products.getPropertyAsString("productScope"));
					} else {
						product.setScope("Public");
					}
					
					if (product.getScope().contains("anyType")) {
						product.setScope("Public");
					} 
					
					if (products.hasProperty("style") && !UILApplication.getAppFeatures().getHidden_fields().contains("style")) {
						product.setStyle(products.getPropertyAsString("style"));
					} else {
						product.setStyle("");
					}
					
					if (product.getStyle().contains("anyType")) {
						product.setStyle("");
					}
					
					if (products.hasProperty("GST") && !UILApplication.getAppFeatures().getHidden_fields().contains("GST")) {
						product.setGST(products.getPropertyAsString("GST"));
					} else {
						product.setGST("");
					}
					
					if (product.getGST().contains("anyType")) {
						product.setGST("");
					} 
					
					if (products.hasProperty("HSNCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode")) {
						product.setHSNCode(products.getPropertyAsString("HSNCode"));
					} else {
						product.setHSNCode("");
					}
					
					if (product.getHSNCode().contains("anyType")) {
						product.setHSNCode("");
					} 
					
					if (products.hasProperty("fabric") && !UILApplication.getAppFeatures().getHidden_fields().contains("fabric")) {
						product.setFabric(products.getPropertyAsString("fabric"));
					} else {
						product.setFabric("");
					}
					
					if (product.getFabric().contains("anyType")) {
						product.setFabric("");
					} 
					
					if (products.hasProperty("displayStatus")) {
						product.setDisplayStatus(products.getPropertyAsString("displayStatus"));
					} else {
						product.setDisplayStatus("");
					}
					
					if (product.getDisplayStatus().contains("anyType")) {
						product.setDisplayStatus("");
					} 
					
					if (products.hasProperty("brand") && !UILApplication.getAppFeatures().getHidden_fields().contains("brand")) {
						product.setBrand(products.getPropertyAsString("brand"));
					} else {
						product.setBrand("");
					}
					
					if (product.getBrand().contains("anyType")) {
						product.setBrand("");
					} 
					
					if (product.getBrand().contains("anyType")) {
						product.setBrand("");
					} 
					
					if (products.hasProperty("taxType")) {
						product.setTaxType(products.getPropertyAsString("taxType"));
					} else {
						product.setTaxType("");
					}
					
					if (product.getTaxType().contains("anyType")) {
						product.setTaxType("");
					} 
					
					if (products.hasProperty("packing") && !UILApplication.getAppFeatures().getHidden_fields().contains("packing")) {
						product.setPacking(products.getPropertyAsString("packing"));
					} else {
						product.setPacking("");
					}
					
					if (product.getPacking().contains("anyType")) {
						product.setPacking("");
					} 
					
				
					if (products.hasProperty("saleType")) {
						product.setSaleType(products.getPropertyAsString("saleType"));
					} else {
						product.setSaleType("");
					}
					
					if (product.getSaleType().contains("anyType")) {
						product.setSaleType("");
					} 
					
					if (products.hasProperty("supplierName") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName")) {
						product.setSupplierName(products.getPropertyAsString("supplierName"));
					} else {
						product.setSupplierName("");
					}
					
					if (product.getSupplierName().contains("anyType")) {
						product.setSupplierName("");
					} 
					
					if (products.hasProperty("supplierMobile") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile")) {
						product.setSupplierMobile(products.getPropertyAsString("supplierMobile"));
					} else {
						product.setSupplierMobile("");
					}
					
					if (product.getSupplierMobile().contains("anyType")) {
						product.setSupplierMobile("");
					} 
					
					if (products.hasProperty("supplierEmail") && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail")) {
						product.setSupplierEmail(products.getPropertyAsString("supplierEmail"));
					} else {
						product.setSupplierEmail("");
					}
					
					if (product.getSupplierEmail().contains("anyType")) {
						product.setSupplierEmail("");
					} 
					
					if (products.hasProperty("itemCode") && !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")) {
						product.setItemCode(products.getPropertyAsString("itemCode"));
						if(!UILApplication.getAppFeatures().isShowItemcode()){
							product.setItemCode("");
						}
					} else {
						product.setItemCode("");
					}
					
					if (product.getItemCode().contains("anyType")) {
						product.setItemCode("");
					} 
					
					if (products.hasProperty("videoUrl") && !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl")) {
						product.setVideoUrl(products.getPropertyAsString("videoUrl"));
					} else {
						product.setVideoUrl("");
					}
					
					if (product.getVideoUrl().contains("anyType")) {
						product.setVideoUrl("");
					} 
					
					if (products.hasProperty("templates") && !UILApplication.getAppFeatures().getHidden_fields().contains("templates")) {
						product.setTemplates(products.getPropertyAsString("templates"));
					} else {
						product.setTemplates("");
					}
					
					if (product.getTemplates().contains("anyType")) {
						product.setTemplates("");
					} 
					
					if (products.hasProperty("layouts") && !UILApplication.getAppFeatures().getHidden_fields().contains("layouts")) {
						product.setLayouts(products.getPropertyAsString("layouts"));
					} else {
						product.setLayouts("");
					}
					
					if (product.getLayouts().contains("anyType")) {
						product.setLayouts("");
					} 
					
					if (products.hasProperty("levels") && !UILApplication.getAppFeatures().getHidden_fields().contains("levels")) {
						product.setLevels(products.getPropertyAsString("levels"));
					} else {
						product.setLevels("");
					}
					
					if (product.getLevels().contains("anyType")) {
						product.setLevels("");
					} 
					if (products.hasProperty("keywords") && !UILApplication.getAppFeatures().getHidden_fields().contains("keywords")) {
						product.setKeywords(products.getPropertyAsString("keywords"));
					} else {
						product.setKeywords("");
					}
					
					if (product.getKeywords().contains("anyType")) {
						product.setKeywords("");
					} 
					
					if (products.hasProperty("minQuantity") && !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")) {
						product.setMinQuantity(Integer.parseInt(products.getPropertyAsString("minQuantity")));
					}
					
					if (products.hasProperty("multiplexer") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")) {
						product.setMultiplexer(Integer.parseInt(products.getPropertyAsString("multiplexer")));
					}
					
					if (products.hasProperty("additionalDetails") && !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")) {					
						product.setAdditionalDetails(products.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}")? "" : products.getPropertyAsString("additionalDetails"));
					}else{
						product.setAdditionalDetails("");
					}
					
					if (products.hasProperty("perRound")) {
						product.setPerRound(Integer.parseInt(products.getPropertyAsString("perRound")));
					}
					if (products.hasProperty("multiImageUrls") && !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls")) {
						product.setMultiImageUrl(products.getPropertyAsString("multiImageUrls"));
					} else {
						product.setMultiImageUrl("");
					}
					
					if (products.hasProperty("outOfStockTakeOrder")) {
						product.setOutOfStockTakeOrder(Boolean.parseBoolean(products.getPropertyAsString("outOfStockTakeOrder")));
					}else{
						product.setOutOfStockTakeOrder(false);
					}
					
					if (products.hasProperty("showStockOnlyBelowWarning") && !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")) {
						product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(products.getPropertyAsString("showStockOnlyBelowWarning")));
					}else{
						product.setShowStockOnlyBelowWarning(false);
					}
					
					if (product.getMultiImageUrl().contains("anyType")) {
						product.setMultiImageUrl("");
					} 
					
					if (products.hasProperty("perRoundCharges")) {
						product.setPerRoundCharges(Integer.parseInt(products.getPropertyAsString("perRoundCharges")));
					}
					
					if (products.hasProperty("attachment") && !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")) {
						String jsonValue = products.getPropertyAsString("attachment").equalsIgnoreCase("anyType{}") ? "" : products.getPropertyAsString("attachment");
						product.setAttachment(new Gson().fromJson(jsonValue,Attachment.class));
						if(isOnline() && product.getAttachment() !=null && product.getAttachment().getFilename()!=null && !product.getAttachment().getFilename().isEmpty() && ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")){
							String[] attachmentDetails=new String[3];
							String urlAttachment= ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath+"/DownloadAttachment?attachmentId="+product.getAttachment().getId();
							String filename=product.getAttachment().getFilename();
							attachmentDetails[0] = urlAttachment;
							attachmentDetails[1] = filename;
							attachmentDetails[2] = "attachment";
							DownloadAttachmentForOffline downloadAttachments=new DownloadAttachmentForOffline();
							downloadAttachments.execute(attachmentDetails);
						}
					}else{
						product.setAttachment(new Attachment());
					}
					
					if (products.hasProperty("sellers") && !products.getPropertyAsString("sellers").contains("anyType") ) {
						String sellerIdString = products.getPropertyAsString("sellers");
						
						try{
							try{
								product.setSeller(Integer.parseInt(sellerIdString));
							}catch(NumberFormatException ne){
								ne.printStackTrace();
							}
							
							if (ClientConfig.sortSimilarProducts) {
								if (AppProperty.sellersForProduct.get(product.getName()) != null) {									
									try {
										product.setSeller(Integer.parseInt(sellerIdString));
										product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustName());
										product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustCompanyName());
										AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(sellerIdString));

									} catch (NumberFormatException ne) {
										ne.printStackTrace();
									}

								} else {
									try {
										product.setSeller(Integer.parseInt(sellerIdString));
										product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustName());
										product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustCompanyName());
										ArrayList<Integer> sellers = new ArrayList<Integer>();
										sellers.add(Integer.parseInt(sellerIdString));
										AppProperty.sellersForProduct.put(product.getName(), sellers);
									} catch (NumberFormatException ne) {
										ne.printStackTrace();
									}

								}

							} else {

								if (!UILApplication.getAppFeatures().isShow_seller_name() && !UILApplication.getAppFeatures().isShow_sellers_in_home()) {
									product.setSeller(0);
									product.setSellerName("");
								} else {
									if (null != sellerIdString && !sellerIdString.trim().isEmpty()) {
										try {
											product.setSeller(Integer.parseInt(sellerIdString));
											product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustName());
											product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerIdString)).getCustCompanyName());
										} catch (NumberFormatException ne) {
											ne.printStackTrace();
										}
									} else {
										product.setSeller(0);
										product.setSellerName("");
									}
								}
								
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						
					} else {
						product.setSeller(0);
						product.setSellerName("");
					}

					Constants.searchProductsCategoryList.add(product.getCategory());

					if (AppProperty.orderedCart.get(product.getProductId().intValue()) != null) {
						
						if(AppProperty.loadCartDataClicked && (product.getProductQty().equals("0") || product.getProductQty().equals(""))){
							for(int index = 0;index < QueryCartFragment.itemData.size();index++){
								if(product.getProductId().intValue() == QueryCartFragment.itemData.get(index).getItemId()){
									product.setProductQty(QueryCartFragment.itemData.get(index).getItemQty());
									break;
								}
							}
						}else{
							product.setProductQty(((Cart) AppProperty.orderedCart.get(product.getProductId().intValue()).getCarts().get(0)).getCartTotQty());
						}						
					
					} else {
						product.setProductQty("0");
					}
					
					ArrayList<String> availableSizesTemp = new ArrayList<String>();
					ArrayList<String> availableColorsTemp = new ArrayList<String>();
					
					
					double maxPrice = 0 ;
					double minPrice = 0;
					String priceToShow = "";
					String avlPrice = "| ";
					
					
					if (products.hasProperty("productInfoList")) {
					
						// any failure stops reading the remaining product info entries
						try {
							PropertyInfo pi = new PropertyInfo();
							
							availableSizesTemp.clear();
							availableColorsTemp.clear();
							
							imageUrls.add(product.getImageURL());
							
							for (int prod = 0; prod < products.getPropertyCount(); prod++) {
								
								products.getPropertyInfo(prod, pi);
								if (pi.name.equalsIgnoreCase("productInfoList")) {
									if(pi.getValue() instanceof SoapObject){
		
										SoapObject pinfo = (SoapObject) pi.getValue();
										
										productData = addProdInfo(pinfo, tmp_catid);
																	
										productDataList.add(productData);
										  
				                        imageUrls.add(productData.getImageUrl());
										
										if (productData.getSizeUnitValue() != null) {
											if(!availableSizesTemp.contains(productData.getSizeUnitValue().trim() + " " + productData.getSizeUnit().trim())){
												availableSizesTemp.add(productData.getSizeUnitValue().trim() + " " + productData.getSizeUnit().trim());// size unit
											}
										}
										
										if (productData.getColor() != null) {
											if(!availableColorsTemp.contains(productData.getColor().trim())){
												availableColorsTemp.add(productData.getColor().trim());
											}
										}											
										
										if(!avlPrice.contains(String.valueOf(productData.getPrice1())))
											avlPrice +=productData.getPrice1() + " | ";
										
										
										if (productDataList.size() > 1) {
											priceToShow ="Multiple" ;
										} else {
											priceToShow =""+ Util.formater.format(productDataList.get(0).getPrice1());
										}
										
										Double curPrice = productDataList.get(0).getPrice1();
										
										if (curPrice > 0) {
											if (curPrice > maxPrice)
												maxPrice = curPrice;
											
											if (curPrice < minPrice)
												minPrice = curPrice;
										}
									}
								}
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					
					try {
						
						product.setOrderedUnit(productDataList.get(0).getOrderingUnit());
						
						if (product.getOrderedUnit().contains("anyType")) {
							product.setOrderedUnit("");
						}
				
					} catch(Exception e) {
						e.printStackTrace();
					}
					
					
					product.setSetOf(productDataList.size());
					
					availableSizesTemp.removeAll(Collections.singleton(""));
					availableColorsTemp.removeAll(Collections.singleton(""));
					
					String availabeSizesString = "|";
					for(int i1 = 0;i1 < availableSizesTemp.size();i1++){						
						availabeSizesString += " " + availableSizesTemp.get(i1) + " |"; 
					}
					
					if(availabeSizesString.trim().equals("|")) availabeSizesString = "";
					
					product.setAvlSizes(availabeSizesString);
					
					String availableColorsString = "|";
					for(int i2 = 0;i2 < availableColorsTemp.size();i2++){						
						availableColorsString += " " + availableColorsTemp.get(i2) + " |"; 
					}
					
					if(availableColorsString.trim().equals("|")) availableColorsString = "";
					
					product.setAvlColors(availableColorsString);
					
					if (UILApplication.getAppFeatures().isShow_customized_fields()) {
						String title = product.getName();
						String colorTitle = product.getAvlColors();
						String brandTitle = product.getBrand();
						String descriptionTitle = product.getDescription();
						

								colorTitle = colorTitle.trim().replaceAll("\\|", " ");
								StringBuilder distInfo = new StringBuilder();
								try {
										if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().isEmpty() && !product.getAdditionalDetails().equalsIgnoreCase("{}")) {

										JSONObject additionalDetails = new JSONObject(product.getAdditionalDetails());
										
										distInfo.append((additionalDetails.has(UILApplication.getAppContext().getString(R.string.frame_type))) ? (additionalDetails.getString(UILApplication.getAppContext().getString(R.string.frame_type))) : "");

										distInfo.append(" ");

										distInfo.append((additionalDetails.has(UILApplication.getAppContext().getString(R.string.material))) ? (additionalDetails.getString(UILApplication.getAppContext().getString(R.string.material))) : "");

										distInfo.append(" ");

										distInfo.append((additionalDetails.has(UILApplication.getAppContext().getString(R.string.style_for_gender))) ? (additionalDetails.getString(UILApplication.getAppContext().getString(R.string.style_for_gender))) : "");

										distInfo.append(" ");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							String unit = String.format("%s %s %s %s %s", distInfo.toString(), colorTitle, brandTitle, title, descriptionTitle);

							product.setDescription(unit);
							product.setName(String.format("%s %s", brandTitle, title));
						
					}

					product.setAvlPrice(avlPrice.trim().equals("|") ? "" : avlPrice);
					product.setPriceToShow(priceToShow);
					product.setMaxPrice(maxPrice);
					product.setMinPrice(minPrice);
					
					if(productNameMap.get(product.getName()) != null){
						if(minPrice < productNameMap.get(product.getName()).getMinPrice()){
							productNameMap.put(product.getName(), product);
						}
					}else{
						productNameMap.put(product.getName(), product);
					}
					
					productsToSort.add(product);
					ProductManager.getInstance().addProduct(product);
					Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
					if(productDataList.size() > 0) {
						Constants.productData.put(product.getProductId(), productDataList);
						product.setProductDataList(productDataList);
						AppProperty.imagesToSync.put(product.getProductId(), imageUrls);
					}
			}
		}
		
		ArrayList<Product> tempProductsList = new ArrayList<Product>();
		tempProductsList.addAll(productsToSort);
		
		if(ClientConfig.sortSimilarProducts){
			Collections.reverse(tempProductsList);
			for(Product pd : tempProductsList){
				Constants.all_productsnew.put(pd.getProductId(), pd);
			}
			
			productsToSort.clear();
			Iterator iter = productNameMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry pairs = (Map.Entry)iter.next();
				
				productsToSort.add((Product) pairs.getValue());
			}
		}
     
		Collections.reverse(productsToSort);
		for(Product pd : productsToSort){
			Constants.productsnew.put(pd.getProductId(), pd);
			Constants.productsToDisplay.add(pd);
			ProductManager.getInstance().addProduct(pd);
			Constants.cart_products.put(pd.getProductId(), pd);
		}
	}	
	
}
