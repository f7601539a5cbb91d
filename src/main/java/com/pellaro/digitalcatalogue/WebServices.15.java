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

    public ArrayList<Product> addProductDataWithSuggestion(
            SoapObject productObject, int pdtId, int pdtSuggestionId) {
        ArrayList<Product> productDataList = new ArrayList<Product>();
        ArrayList<Product> tempProductList = new ArrayList<Product>();
        HashMap<String, Product> sPdpMap = new HashMap<>();

        if (productObject != null) {

            // Iterate every product.
            for (int i = 0; i < productObject.getPropertyCount(); i++) {
                Object prpty = productObject.getProperty(i);
                ArrayList<String> imagesToSync = new ArrayList<String>();
                ArrayList<ProductData> productDatas = new ArrayList<>();
                Product product = null;
                if (prpty instanceof SoapObject) {

                    SoapObject subSoapObject = (SoapObject) prpty;
                    product = new Product();
                    product.setProductId(Integer
                            .parseInt(subSoapObject
                                    .getPropertyAsString("productId")));

                    if (subSoapObject.hasProperty("categoryId")) {
                        product.setCategoryId(Integer
                                .parseInt(subSoapObject
                                        .getPropertyAsString("categoryId")));
                    } else {
                        product.setCategoryId(0);
                    }

                    int categoryId = product.getCategoryId();
                    if (pdtId != 9999 && pdtId > 0) {
                        product.setCategoryId(pdtId);
                        categoryId = pdtId;
                    }

                    if (subSoapObject.hasProperty("merchantId")) {
                        product.setMerchantId(Integer
                                .parseInt(subSoapObject
                                        .getPropertyAsString("merchantId")));
                    } else {
                        product.setMerchantId(0);
                    }

                    if (subSoapObject.hasProperty("category")) {
                        product.setCategory(subSoapObject
                                .getPropertyAsString("category"));
                    } else {
                        product.setCategory("");
                    }

                    if (product.getCategory().contains("anyType")) {
                        product.setCategory("");
                    }

                    if (subSoapObject.hasProperty("name")) {
                        product.setName(subSoapObject
                                .getPropertyAsString("name"));
                    } else {
                        product.setName("");
                    }

                    if (product.getName().contains("anyType")) {
                        product.setName("");
                    }
                    try {
                        if (subSoapObject.hasProperty("productSuggestion")) {
                            product.setProductSuggestion(subSoapObject
                                    .getPropertyAsString("productSuggestion"));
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
                        if (subSoapObject
                                .hasProperty("description")
                                && !UILApplication.getAppFeatures().getHidden_fields().contains("description")) {
                            product.setDescription(Util
                                            .replaceNewLine(subSoapObject
                                                    .getPropertyAsString("description")
                                            )
                            );
                        } else {
                            product.setDescription("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (product.getDescription().contains("anyType")) {
                        product.setDescription("");
                    }

                    if (subSoapObject.hasProperty("imageSource")
                            && subSoapObject
                            .getPropertyAsString("imageSource") != null
                            && !subSoapObject.getPropertyAsString("imageSource")
                            .equalsIgnoreCase("")
                            && !subSoapObject.getPropertyAsString("imageSource")
                            .contains("anyType")) {
                        product.setImageURL(ClientConfig.FILES_HOSTNAME
                                + ClientConfig.merchantPath + "/" + subSoapObject
                                .getPropertyAsString("imageSource"));
                    } else {
                        product.setImageURL("");
                    }

                    if (product.getImageURL().contains("anyType")) {
                        product.setImageURL("");
                    }

                    if (subSoapObject.hasProperty("productScope")) {
                        product.setScope(subSoapObject
                                .getPropertyAsString("productScope"));
                    } else {
                        product.setScope("Public");
                    }

                    if (product.getScope().contains("anyType")) {
                        product.setScope("Public");
                    }

                    if (subSoapObject.hasProperty("style")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("style")) {
                        product.setStyle(subSoapObject
                                .getPropertyAsString("style"));
                    } else {
                        product.setStyle("");
                    }

                    if (product.getStyle().contains("anyType")) {
                        product.setStyle("");
                    }

                    if (subSoapObject.hasProperty("GST")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("GST")
                            ) {
                        product.setGST(subSoapObject
                                .getPropertyAsString("GST"));
                    } else {
                        product.setGST("");
                    }

                    if (product.getGST().contains("anyType")) {
                        product.setGST("");
                    }

                    if (subSoapObject.hasProperty("HSNCode")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("HSNCode")) {
                        product.setHSNCode(subSoapObject
                                .getPropertyAsString("HSNCode"));
                    } else {
                        product.setHSNCode("");
                    }

                    if (product.getHSNCode().contains("anyType")) {
                        product.setHSNCode("");
                    }

                    if (subSoapObject.hasProperty("fabric")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("fabric")
                            ) {
                        product.setFabric(subSoapObject
                                .getPropertyAsString("fabric"));
                    } else {
                        product.setFabric("");
                    }

                    if (product.getFabric().contains("anyType")) {
                        product.setFabric("");
                    }

                    if (subSoapObject.hasProperty("displayStatus")) {
                        product.setDisplayStatus(subSoapObject
                                .getPropertyAsString("displayStatus"));
                    } else {
                        product.setDisplayStatus("");
                    }

                    if (product.getDisplayStatus().contains("anyType")) {
                        product.setDisplayStatus("");
                    }

                    if (subSoapObject.hasProperty("brand")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("brand")) {
                        product.setBrand(subSoapObject
                                .getPropertyAsString("brand"));
                    } else {
                        product.setBrand("");
                    }
                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }

                    if (product.getBrand().contains("anyType")) {
                        product.setBrand("");
                    }

                    if (subSoapObject
                            .hasProperty("taxType")) {
                        product.setTaxType(subSoapObject
                                .getPropertyAsString("taxType"));
                    } else {
                        product.setTaxType("");
                    }

                    if (product.getTaxType().contains("anyType")) {
                        product.setTaxType("");
                    }

                    if (subSoapObject
                            .hasProperty("packing")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("packing")) {
                        product.setPacking(subSoapObject
                                .getPropertyAsString("packing"));
                    } else {
                        product.setPacking("");
                    }


                    if (product.getPacking().contains("anyType")) {
                        product.setPacking("");
                    }

                    if (subSoapObject
                            .hasProperty("saleType")) {
                        product.setSaleType(subSoapObject
                                .getPropertyAsString("saleType"));
                    } else {
                        product.setSaleType("");
                    }

                    if (product.getSaleType().contains("anyType")) {
                        product.setSaleType("");
                    }

                    if(subSoapObject.hasProperty("supplierName")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierName")){
                        product.setSupplierName(subSoapObject.getPropertyAsString("supplierName"));
                    }else{
                        product.setSupplierName("");
                    }
                    if(product.getSupplierName().contains("anyType")){
                        product.setSupplierName("");
                    }

                    if(subSoapObject.hasProperty("supplierMobile")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierMobile")){
                        product.setSupplierMobile(subSoapObject.getPropertyAsString("supplierMobile"));
                    }else{
                        product.setSupplierMobile("");
                    }

                    if(product.getSupplierMobile().contains("anyType")){
                        product.setSupplierMobile("");
                    }

                    if(subSoapObject.hasProperty("supplierEmail")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("supplierEmail")){
                        product.setSupplierEmail(subSoapObject.getPropertyAsString("supplierEmail"));
                    }else{
                        product.setSupplierEmail("");
                    }

                    if(product.getSupplierEmail().contains("anyType")){
                        product.setSupplierEmail("");
                    }

                    if(subSoapObject.hasProperty("itemCode")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("itemCode")){
                        product.setItemCode(subSoapObject.getPropertyAsString("itemCode"));
                        if(!UILApplication.getAppFeatures().isShowItemcode()){
                            product.setItemCode("");
                        }
                    }else{
                        product.setItemCode("");
                    }
                    if(product.getItemCode().contains("anyType")){
                        product.setItemCode("");
                    }

                    if (subSoapObject.hasProperty("videoUrl")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("videoUrl")) {
                        product.setVideoUrl(subSoapObject
                                .getPropertyAsString("videoUrl"));
                    } else {
                        product.setVideoUrl("");
                    }
                    if (product.getVideoUrl().contains("anyType")) {
                        product.setVideoUrl("");
                    }

                    if (subSoapObject.hasProperty("templates")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("templates")) {
                        product.setTemplates(subSoapObject
                                .getPropertyAsString("templates"));
                    } else {
                        product.setTemplates("");
                    }
                    if (product.getTemplates().contains("anyType")) {
                        product.setTemplates("");
                    }

                    if (subSoapObject.hasProperty("layouts")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("layouts")) {
                        product.setLayouts(subSoapObject
                                .getPropertyAsString("layouts"));
                    } else {
                        product.setLayouts("");
                    }
                    if (product.getLayouts().contains("anyType")) {
                        product.setLayouts("");
                    }

                    if (subSoapObject.hasProperty("levels")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("levels")) {
                        product.setLevels(subSoapObject
                                .getPropertyAsString("levels"));
                    } else {
                        product.setLevels("");
                    }
                    if (product.getLevels().contains("anyType")) {
                        product.setLevels("");
                    }

                    if(subSoapObject.hasProperty("keywords")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("keywords")) {
                        product.setKeywords(subSoapObject
                                .getPropertyAsString("keywords"));
                    } else {
						product.setKeywords("");
					}

                    if (product.getKeywords().contains("anyType")) {
                        product.setKeywords("");
                    }
                    if(subSoapObject.hasProperty("minQuantity")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("minQuantity")){
                        product.setMinQuantity(Integer.parseInt(subSoapObject.getPropertyAsString("minQuantity")));
                    }

                    if(subSoapObject.hasProperty("multiplexer")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("multiplexer")){
                        product.setMultiplexer(Integer.parseInt(subSoapObject.getPropertyAsString("multiplexer")));
                    }
                    if(subSoapObject.hasProperty("additionalDetails")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("additionalDetails")){
                        product.setAdditionalDetails(
                                subSoapObject.getPropertyAsString("additionalDetails")
                                .equalsIgnoreCase("anyType{}") ? "" : subSoapObject.getPropertyAsString("additionalDetails")
                        );
                    } else {
                        product.setAdditionalDetails("");
                    }

                    if(subSoapObject.hasProperty("perRound")){
                        product.setPerRound(Integer.parseInt(subSoapObject.getPropertyAsString("perRound")));
                    }
                    if (subSoapObject.hasProperty("multiImageUrls")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("multiImageUrls")) {
                        product.setMultiImageUrl(subSoapObject
                                .getPropertyAsString("multiImageUrls"));
                    } else {
                        product.setMultiImageUrl("");
                    }

                    if(subSoapObject.hasProperty("outOfStockTakeOrder")){
                        product.setOutOfStockTakeOrder(Boolean.parseBoolean(subSoapObject.getPropertyAsString("outOfStockTakeOrder")));
                    } else {
                        product.setOutOfStockTakeOrder(false);
                    }

                    if(subSoapObject.hasProperty("showStockOnlyBelowWarning")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("showStockOnlyBelowWarning")){
                        product.setShowStockOnlyBelowWarning(Boolean.parseBoolean(subSoapObject.getPropertyAsString("showStockOnlyBelowWarning")));
                    } else {
                        product.setShowStockOnlyBelowWarning(false);
                    }

                    if (product.getMultiImageUrl().contains("anyType")) {
                        product.setMultiImageUrl("");
                    }
                    if(subSoapObject.hasProperty("perRoundCharges")){
                        product.setPerRoundCharges(Integer.parseInt(subSoapObject.getPropertyAsString("perRoundCharges")));
                    }

                    if(subSoapObject.hasProperty("attachment")
                            && !UILApplication.getAppFeatures().getHidden_fields().contains("attachment")){
                        String attachmentExtra = subSoapObject.getPropertyAsString("attachment")
                                .equalsIgnoreCase("anyType{}") ? ""
                                : subSoapObject.getPropertyAsString("attachment");
                        product.setAttachment(
                                new Gson().fromJson(attachmentExtra, Attachment.class)
                        );
                    } else {
                        product.setAttachment(new Attachment());
                    }

                    if(subSoapObject.hasProperty("sellers")
                            && !subSoapObject.getPropertyAsString("sellers")
                            .contains("anyType")){
                        String sellerId = subSoapObject.getPropertyAsString("sellers");
                        try{
                            try{
                                product.setSeller(Integer.parseInt(sellerId));
                            } catch (NumberFormatException e){
                                e.printStackTrace();
                            }
                            if (ClientConfig.sortSimilarProducts) {
                                if (AppProperty.sellersForProduct.get(product.getName()) != null) {
                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName());
                                        AppProperty.sellersForProduct.get(product.getName()).add(Integer.parseInt(sellerId));
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        product.setSeller(Integer.parseInt(sellerId));
                                        product.setSellerName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustName());
                                        product.setSellerCompanyName(AppProperty.sellers.get(Integer.parseInt(sellerId)).getCustCompanyName());
                                        ArrayList<Integer> list = new ArrayList<>();
                                        list.add(Integer.parseInt(sellerId));
                                        AppProperty.sellersForProduct.put(product.getName(), list);
                                    } catch (NumberFormatException e) {
                                        // An unparsable seller id is ignored here.
                                    }
                                }
                            } else {
                                if ((UILApplication.getAppFeatures().isShow_seller_name()
                                        || UILApplication.getAppFeatures().isShow_sellers_in_home())
                                        && sellerId != null && !sellerId.trim().isEmpty()) {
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
                            }

						} catch (Exception e){
							// Seller lookup failures are ignored.
						}
					} else {
						product.setSeller(0);
						product.setSellerName("");
					}

					Constants.searchProductsCategoryList.add(product.getCategory());

					if (AppProperty.orderedCart.get(product.getProductId()) != null) {

						if (AppProperty.loadCartDataClicked &&
								(product.getProductQty().equals("0") || product.getProductQty().equals(""))
								) {

							for (int temp = 0; temp < QueryCartFragment.itemData.size(); temp++) {

								if(product.getProductId().intValue() == QueryCartFragment.itemData.get(temp).getItemId()) {
									product.setProductQty(QueryCartFragment.itemData
											.get(temp).getItemQty());
									break;
								}

							}

						} else {

							product.setProductQty(((Cart) AppProperty.orderedCart
									.get(product.getProductId()).getCarts().get(0))
									.getCartTotQty());

						}


					} else {

						product.setProductQty("0");

					}

					ArrayList<String> sizeUnitList = new ArrayList<String>();
					ArrayList<String> avlColorList = new ArrayList<String>();

					double minPrice = 0;
					double maxPrice = 0;
					String priceToShow = "";
					String priceList = "| ";
					if (subSoapObject.hasProperty("productInfoList")) {
						try {
							PropertyInfo pro = new PropertyInfo();
							sizeUnitList.clear();
							avlColorList.clear();
							imagesToSync.add(product.getImageURL());
							priceToShow = "";
							for (int j = 0; j < subSoapObject.getPropertyCount(); j++) {
								subSoapObject.getPropertyInfo(j, pro);

								if (pro.name.equalsIgnoreCase("productInfoList")) {
									if (pro.getValue() instanceof SoapObject) {
										ProductData data = addProdInfo((SoapObject) pro.getValue(), categoryId);
										productDatas.add(data);
										imagesToSync.add(data.getImageUrl());

										if (data.getSizeUnitValue() != null
												&& !sizeUnitList.contains(data.getSizeUnitValue().trim() + " " + data
												.getSizeUnit().trim())) {
											sizeUnitList.add(data.getSizeUnitValue().trim()
													+ " "
													+ data.getSizeUnit().trim());
										}
										if (data.getColor() != null
												&& !avlColorList.contains(
												data.getColor().trim())) {
											avlColorList
													.add(data.getColor().trim());
										}
										if (!priceList.contains(String.valueOf(data.getPrice1()))) {
											priceList = priceList + String.valueOf(data.getPrice1()) + " | ";
										}
										if (productDatas.size() > 1) {
											priceToShow = "Multiple";
										} else {
											priceToShow = priceToShow + Util.formater.format(productDatas.get(0).getPrice1());
										}

										Double price = productDatas.get(0).getPrice1();

										if (price > 0) {

											if (price > maxPrice) {
												maxPrice = price;
											}

											if (price < minPrice) {
												minPrice = price;
											}

										}

										if (product.getPerRoundCharges() == 0 && !data.getMultiPrice().equalsIgnoreCase("")) {
											product.setPerRoundCharges(getPerRoundCharge(data.getMultiPrice()));
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					try {
						product.setOrderedUnit(productDatas.get(0)
								.getOrderingUnit());
						if(product.getOrderedUnit().contains("anyType")) {
							product.setOrderedUnit("");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					product.setSetOf(productDatas.size());

					sizeUnitList.removeAll(Collections.singleton(""));
					avlColorList.removeAll(Collections.singleton(""));

					String sizes = "|";
					for (int j = 0; j < sizeUnitList.size(); j++) {
						sizes = sizes + " " + sizeUnitList.get(j) + " |";
					}
					if(sizes.trim().equals("|")) {
						sizes = "";
					}

					product.setAvlSizes(sizes);

					String color = "|";
					for (int j = 0; j < avlColorList.size(); j++) {
						color = color + " " + avlColorList.get(j) + " |";
					}
					if(color.trim().equals("|")) {
						color = "";
					}

					product.setAvlColors(color);

                    if(UILApplication.getAppFeatures().isShow_customized_fields()){

                        String name = product.getName();
                        String avlColors = product.getAvlColors();
                        String brand = product.getBrand();
                        String description = product.getDescription();
                        avlColors = avlColors.trim().replaceAll("\\|", " ");

                        StringBuilder builder = new StringBuilder();
                        try {
                            if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().isEmpty()
                                    && !product.getAdditionalDetails().equalsIgnoreCase("{}")) {
                                JSONObject jsonObject = new JSONObject(product.getAdditionalDetails());
                                builder.append(jsonObject.has(UILApplication.getAppContext().getString(R.string.frame_type))
                                        ? jsonObject.getString(UILApplication.getAppContext().getString(
                                                R.string.frame_type)) : ""
                                ).append(" ");
                                builder.append(jsonObject.has(UILApplication.getAppContext().getString(R.string.material))
                                        ? jsonObject.getString(UILApplication.getAppContext().getString(R.string.material)) : ""
                                ).append(" ");
                                builder.append(jsonObject.has(UILApplication.getAppContext().getString(R.string.style_for_gender))
                                        ? jsonObject.getString(UILApplication.getAppContext().getString(
                                                R.string.style_for_gender)) : ""
                                ).append(" ");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        description = String.format("%s %s %s %s %s", builder.toString(), avlColors, brand, name, description);
                        product.setDescription(description);

                        name = String.format("%s %s", brand, name);
                        product.setName(name);
                    }

					product.setAvlPrice(priceList.trim().equals("|") ? "" : priceList);
					product.setPriceToShow(priceToShow);
					product.setMaxPrice(maxPrice);
					product.setMinPrice(minPrice);

					if (sPdpMap.get(product.getName()) != null) {
						if (minPrice < sPdpMap.get(product.getName()).getMinPrice()) {
							sPdpMap.put(product.getName(), product);
						}
					} else {
						sPdpMap.put(product.getName(), product);
					}

					// Register the product and queue its images for sync.
					Constants.sparseProductsforInstaCart.put(product.getProductId(), product);
					if (productDatas.size() > 0) {
						product.setProductDataList(productDatas);
						AppProperty.imagesToSync.put(product.getProductId(), imagesToSync);
					}
					// Finally, update the productDataList.
					productDataList.add(product);
					// Add the Product into the main Cart Map.
					Constants.cart_products.put(product.getProductId(), product);

					ProductManager.getInstance().addProduct(product);
				}
			}
		}

		if (pdtSuggestionId != 0) {
			ProductManager.getInstance().addSuggestionProduct(productDataList, pdtSuggestionId);
		}

		ProductManager.getInstance().setProductListDisplay(productDataList);
		return productDataList;
	}
}
