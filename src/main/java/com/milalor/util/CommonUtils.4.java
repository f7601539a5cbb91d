/*
 * Adds a product to the in-memory order cart and keeps the cart list, the stored rows and the
 * on-screen totals in step. addDirectNoProgress checks the quantity and writes the order-form
 * values onto the catalogue Product. It then builds one Cart entry per ProductData variant and
 * stores that list in AppProperty.productInfo under the product id before handing the summed
 * quantity and amount on. addProductToCart reads that same productInfo entry to build an
 * OrderedCart, then either updates an existing database and QueryCartFragment row or appends a new
 * row and database record. The two methods share static fields (db, taxType, result and others),
 * so addDirectNoProgress must have run first, because it is where db and taxType get set.
 */
package com.milalor.util;

import android.app.Activity;
import android.widget.TextView;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CommonUtils {
	
	/**
	 * Created anew by every addDirectNoProgress call from the given Activity and reused by
	 * addProductToCart; it stays null until the first such call.
	 */
	static DatabaseHelper db;
	
	/**
	 * Currency prefixes are read once when the class loads, so the application context must
	 * already exist at that point.
	 */
	public static String INR = UILApplication.getAppContext().getString(R.string.Rs);
	public static String USD = UILApplication.getAppContext().getString(R.string.USD);
	
	/**
	 * Returns true only when the product has variant data and its Cart entries were built and
	 * handed on. A zero qty or a socket error returns false at once. After the variant path, or
	 * after a caught exception, the total, delivery-charge and badge updates below still run.
	 */
	public static boolean addDirectNoProgress(int qty, int productId,
											  BadgeView badgeQuery, Activity context,
											  TextView total_count, TextView total_amount,
											  TextView tvDeliveryCharges, boolean print_customization, int position,
											  boolean isSetCheck, int setOfCount, String department,
											  ImagePagerFragment.ImagePagerAdapter adapicon, int buyerDataId,
											  double netWeight, double grossWeight, String orderFormPrice,
											  String discount, String discountType, double pieces,
											  String stockType, String foodType, CartParams params) {
		
		// Shared static state is reset per call so values from the previous product do not carry
		// over. The whole productInfo map is cleared, not just this product's entry.
		CommonUtils.qty = 0;
		CommonUtils.isSet = isSetCheck;
		CommonUtils.setOf = setOfCount;
		CommonUtils.tvDeliveryCharge = tvDeliveryCharges;
		result = false;
		AppProperty.productInfo.clear();
		db = new DatabaseHelper(context);
		// Only zero is rejected here; a negative qty passes, but the no-data branch below then
		// requires qty > 0.
		if (qty == 0) {
			showMessageHandler("Invalid Quantity", context);
			return false;
		}
		if (AppProperty.socketException) {
			showSockerError(2, null);
			return false;
		}
		Product product;
		try {
			// A null product makes the next line throw, which the outer catch turns into the
			// "Error Adding item" message with result still false.
			product = ProductManager.getInstance().getProductById(productId);
			// The order values go onto the Product first so that the getters used further down,
			// such as getNetWeight and getPieces, return them.
			product.setNetWeight(netWeight);
			product.setGrossWeight(grossWeight);
			product.setPieces(pieces);
			product.setStockType(stockType);
			product.setFoodType(foodType);
			product.setRemarks(params.getRemarks());
			product.setHeightWidth(params.getHeightWidth());
			
			/** GET GST FOR THE PRODUCT */
			taxType = product.getGST();
			minQty = product.getMinQuantity();
			multiplexer = product.getMultiplexer();
			
			// The loop walks this copied list rather than the product's own list.
			ArrayList<ProductData> productDatas = null;
			if (product.getProductDataList() != null)
				productDatas = new ArrayList<ProductData>(product.getProductDataList());
			// A product without variant data is handed to addDirectNoData instead, and result is
			// not set to true on this path here.
			if (productDatas == null) {
				if (qty > 0
						&& AppProperty.productInfo.get(productId) == null) {
					if (!AppProperty.socketException) {
						addDirectNoData(qty, productId, badgeQuery, context,
								total_count, total_amount,
								CommonUtils.tvDeliveryCharge, print_customization, position, isSetCheck,
								setOfCount, department, adapicon, buyerDataId, product.getNetWeight(),
								product.getGrossWeight(), product.getPieces(),
								product.getStockType(), orderFormPrice, foodType, params);
					}
				}
			} else {
				// Each variant becomes one Cart, while total_qty and total_amt accumulate across
				// all variants of the product.
				ArrayList<Cart> cartItemList = new ArrayList<Cart>();
				float total_amt = 0;
				int total_qty = 0;
				// Both fields are rebuilt from scratch as "value unit | " strings by the loop and
				// trimmed after it.
				product.setSelSize("");
				product.setSelColor("");
				for (int i = 0; i < productDatas.size(); i++) {
					Cart cart = new Cart();
					cart.setCartAvailableStock((int) productDatas.get(i).getAvailableStock());
					cart.setCartColor(productDatas.get(i).getColor());
					cart.setCartDataId(productDatas.get(i).getId());
					cart.setCartImage(productDatas.get(i).getImageUrl());
					cart.setCartProductId(productId);
					cart.setPacking(product.getPacking());
					cart.setDescription(product.getDescription());
					cart.setCartCatId(productDatas.get(i).getCatId());
					
					// The typed qty is the default. Jewellery apps replace it with pieces or net
					// weight; for example, stock type pieces with pieces 3 stores "3.0", because
					// it comes from String.valueOf(double).
					cart.setCartQty(String.valueOf(qty));

                    if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                        if (stockType.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces))){
                            if (pieces > 0)
                                cart.setCartQty(String.valueOf(pieces));
                            else
                                cart.setCartQty(String.valueOf(product.getNetWeight()));
                        }
                        else
                            cart.setCartQty(String.valueOf(product.getNetWeight()));
                    }
					
					cart.setSellerId(buyerDataId);
					cart.setCartDepartment(department);
					cart.setCartSizeUnit(productDatas.get(i).getSizeUnit());
					cart.setCartItemcode(productDatas.get(i).getItemCode());
					cart.setCartSizeUnitValue(productDatas.get(i)
							.getSizeUnitValue());
					cart.setMinQty(minQty);
					cart.setMultiplexer(multiplexer);
					cart.setPerRound(product.getPerRound());
					cart.setPerRoundCharges(product.getPerRoundCharges());
					cart.setNetWeight(product.getNetWeight());
					cart.setGrossWeight(product.getGrossWeight());
					cart.setPieces(product.getPieces());
					cart.setStockType(product.getStockType());
					cart.setFoodType(product.getFoodType());
					cart.setRemarks(params.getRemarks());
					cart.setHeightWidth(params.getHeightWidth());

					// && binds tighter than ||, so this reads as (customization shown AND
					// customization_final set) OR the product's UPLOAD_REF_IMAGE detail is "YES".
					if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))
							&& AppProperty.customization_final != null
							|| Util.hasAdditionalDetails(product.getAdditionalDetails(),
							FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
						
						ArrayList<String> imageToShow = new ArrayList<>();
						// Wrapping in a LinkedHashSet drops duplicate paths but keeps the
						// first-seen order.
						imageToShow.addAll(new LinkedHashSet<>(AppProperty.loading_imagepath));
						cart.setUserSelectedImage(imageToShow);
						
						if (Util.hasAdditionalDetails(product.getAdditionalDetails(),
								FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
							
							// For reference-image products, images already held by CartManager
							// under this variant's data id replace the loading paths.
							if (CartManager.getInstance().getCartImagesList(cart.getCartDataId()) != null) {
								
								ArrayList<String> imageToShow1 = new ArrayList<>();
								imageToShow1.addAll(new LinkedHashSet<>(CartManager.getInstance().getCartImagesList(cart.getCartDataId())));
								
								imageToShow.clear();
								imageToShow.addAll(imageToShow1);
								
								cart.setUserSelectedImage(imageToShow);
								
							}
						}
						
						if (AppProperty.customization_final != null) {
							// The customized bitmap is saved through PhotoUtil, and only the
							// resulting file path is kept on the cart.
							cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());
						}
						
						ArrayList<String> arrayImageToShow2 = new ArrayList<>();
						arrayImageToShow2.addAll(new LinkedHashSet<>(AppProperty.arrayImageToShow));                // TO SHOW
						cart.setImageToShow(arrayImageToShow2);
						
						ArrayList<String> arrayImageToPrint = new ArrayList<String>();
						arrayImageToPrint.addAll(new LinkedHashSet<>(AppProperty.arrayImageToPrint));
						cart.setImageToPrint(arrayImageToPrint);
						cart.setActualSize("300,0,0");
					}
					
					// If the category lookup throws, the cart gets an empty category name instead
					// of failing the whole add.
					try {
						cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
					} catch (Exception e) {
						cart.setCatName("");
					}
					
					
					// Builds e.g. "10 ml | " for size value "10" and unit "ml"; a null value here
					// would throw and end in the outer catch.
					if (!cart.getCartSizeUnitValue().equals(""))
						product.setSelSize(product.getSelSize()
								+ cart.getCartSizeUnitValue() + " "
								+ cart.getCartSizeUnit() + " | ");
					
					if (!cart.getCartColor().equals(""))
						product.setSelColor(product.getSelColor()
								+ cart.getCartColor() + " | ");
					
					// A zero price is stored as an empty string, which the total below skips; a
					// formatting failure also gives an empty string.
					try {
						if (productDatas.get(i).getPrice1() == 0
								&& productDatas.get(i).getPrice1() == 0
								&& productDatas.get(i).getPrice1() == 0) {
							cart.setCartPrice1("");
						} else {
							cart.setCartPrice1(Util.formater.format(productDatas
									.get(i).getPrice1()));
						}
					} catch (Exception e) {
						cart.setCartPrice1("");
					}
					
					try {
						if (productDatas.get(i).getPrice2() == 0
								&& productDatas.get(i).getPrice2() == 0
								&& productDatas.get(i).getPrice2() == 0) {
							cart.setCartPrice2("");
						} else {
							cart.setCartPrice2(Util.formater.format(productDatas
									.get(i).getPrice2()));
						}
					} catch (Exception e) {
						cart.setCartPrice2("");
					}
					
					try {
						if (productDatas.get(i).getPrice3() == 0
								&& productDatas.get(i).getPrice3() == 0
								&& productDatas.get(i).getPrice3() == 0) {
							cart.setCartPrice3("");
						} else {
							cart.setCartPrice3(Util.formater.format(productDatas
									.get(i).getPrice3()));
						}
					} catch (Exception e) {
						cart.setCartPrice3("");
					}
					
					try {
						if (productDatas.get(i).getPrice4() == 0
								&& productDatas.get(i).getPrice4() == 0
								&& productDatas.get(i).getPrice4() == 0) {
							cart.setCartPrice4("");
						} else {
							cart.setCartPrice4(Util.formater.format(productDatas
									.get(i).getPrice4()));
						}
					} catch (Exception e) {
						cart.setCartPrice4("");
					}
					
					try {
						if (productDatas.get(i).getPrice5() == 0
								&& productDatas.get(i).getPrice5() == 0
								&& productDatas.get(i).getPrice5() == 0) {
							cart.setCartPrice5("");
						} else {
							cart.setCartPrice5(Util.formater.format(productDatas
									.get(i).getPrice5()));
						}
					} catch (Exception e) {
						cart.setCartPrice5("");
					}
					
					try {
						if (productDatas.get(i).getPrice6() == 0
								&& productDatas.get(i).getPrice6() == 0
								&& productDatas.get(i).getPrice6() == 0) {
							cart.setCartPrice6("");
						} else {
							cart.setCartPrice6(Util.formater.format(productDatas
									.get(i).getPrice6()));
						}
					} catch (Exception e) {
						cart.setCartPrice6("");
					}
					
					try {
						if (productDatas.get(i).getPrice7() == 0
								&& productDatas.get(i).getPrice7() == 0
								&& productDatas.get(i).getPrice7() == 0) {
							cart.setCartPrice7("");
						} else {
							cart.setCartPrice7(Util.formater.format(productDatas
									.get(i).getPrice7()));
						}
					} catch (Exception e) {
						cart.setCartPrice7("");
					}
					
					// A price entered on the order form overrides all price slabs
					if ((UILApplication.getAppFeatures().isShow_price_slab()
							|| UILApplication.getAppFeatures().isShow_order_form_price())
							&& !orderFormPrice.isEmpty() && !orderFormPrice.equalsIgnoreCase("0")) {
						// Applies only when the order-form price is non-empty and not exactly "0";
						// then all seven slabs get the same value. A non-numeric string throws
						// here and reaches the outer catch.
						cart.setCartPrice1(Util.formater.format(Double
								.parseDouble(orderFormPrice)));
						cart.setCartPrice2(Util.formater.format(Double
								.parseDouble(orderFormPrice)));
						cart.setCartPrice3(Util.formater.format(Double
								.parseDouble(orderFormPrice)));
						cart.setCartPrice4(Util.formater.format(Double
								.parseDouble(orderFormPrice)));
						cart.setCartPrice5(Util.formater.format(Double
								.parseDouble(orderFormPrice)));
						cart.setCartPrice6(Util.formater.format(Double
								.parseDouble(orderFormPrice)));
						cart.setCartPrice7(Util.formater.format(Double
								.parseDouble(orderFormPrice)));
					}
					
					if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_discount))
							&& !discount.isEmpty()) {
						// With type "%", discount "5" is stored as "5%"; any other type stores the
						// bare number and keeps the type separately.
						if (discountType.equalsIgnoreCase("%"))
							cart.setDiscount(discount + discountType);
						else
							cart.setDiscount(discount);
						cart.setDiscountType(discountType);
					}
					
					// Only price1 counts toward the amount. For qty 2 and two variants priced 100
					// and 150, totals go 2/200 after the first and 4/500 after the second. Each
					// cart stores the running totals, so the last cart holds the product total.
					String price = cart.getCartPrice1();
					total_qty = total_qty + qty;
					if (!price.equals("")) {
						total_amt = total_amt + Float.parseFloat(price)
								* qty;
					}
					
					cart.setCartTotQty(String.valueOf(total_qty));
					cart.setCartAmount(Util.formater.format(total_amt));
					
					cart.setSet(isSetCheck);
					cart.setSetOf(setOfCount);
					cartItemList.add(cart);
				}
				// Strips the trailing separator. "10 ml | 20 ml | " trims to 15 characters, and
				// substring(0, 13) leaves "10 ml | 20 ml". Strings of two characters or fewer are
				// left alone.
				try {
					if (product.getSelSize().trim()
							.length() > 2)
						product.setSelSize(product.getSelSize()
								.substring(
										0,
										product.getSelSize()
												.trim()
												.length() - 2));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					if (product.getSelColor().trim()
							.length() > 2)
						product.setSelColor(product.getSelColor()
								.substring(
										0,
										product.getSelColor()
												.trim()
												.length() - 2));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The list is stored before the handoff so the cart entry can be built from
				// productInfo, as addProductToCart does.
				AppProperty.productInfo.put(productId, cartItemList);
				addProductToCartforInstaCart(total_qty, total_amt,
						productId, print_customization, department, taxType, product.getNetWeight(),
						product.getGrossWeight(), product.getPieces(),
						product.getStockType(), orderFormPrice, foodType);
				// result becomes true only after the handoff has returned without throwing.
				result = true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			showMessageHandler("Error Adding item", context);
		}
		// Symbol choice: "INR" uses the rupee prefix, the code_hash string uses code_sign, and
		// anything else falls back to USD.
		if (total_amount != null && total_count != null) {
			if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
				total_amount.setText(INR + String.format("%s", AppProperty.total_amount));
			else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash)))
				total_amount.setText(UILApplication.getAppContext().getString(R.string.code_sign)
						+ String
						.format("%s", AppProperty.total_amount));
			else
				total_amount.setText(USD + String.format("%s", AppProperty.total_amount));
			
			total_count.setText(String.format("%s", AppProperty.total_count));
		}

		// Only a NumberFormatException is absorbed here; any other exception from the calculation
		// propagates to the caller.
		try {
			calculateDeliveryCharges(CommonUtils.tvDeliveryCharge);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		if (badgeQuery != null) {
			try {
				// The badge shows how many products are in orderedCart, not the summed quantity.
				badgeQuery.setText(String.format("%d", AppProperty.orderedCart.size()));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		if (adapicon != null) {
			adapicon.notifyDataSetChanged();
		}
		return result;
	}
	
	static int qty = 0;
	public static TextView tvDeliveryCharge;
	static boolean isSet = false;
	static int setOf = 1;
	/**
	 * Holds the value addDirectNoProgress returns; it is static, so it is shared by every caller.
	 */
	static boolean result = false;
	private static int minQty = 1;
	private static int multiplexer = 1;
	/**
	 * Stays "NOTAX" until addDirectNoProgress reads a product's GST. addProductToCart uses this
	 * field, not its gst parameter.
	 */
	private static String taxType = "NOTAX";

	
	/**
	 * Requires a productInfo entry for productId and an initialised db. print_customization
	 * selects between updating an existing row and adding a new one; either way totals are
	 * recounted and the customization state is cleared.
	 */
	public static void addProductToCart(int total_qty,
										float total_amt, int productId, int position, boolean print_customization,
										String gst, String department, double netweight, double grossWeight, double pieces, String orderType, String orderFormPrice) {
		
		OrderedCart orderedCart = new OrderedCart(AppProperty.productInfo.get(productId), taxType);
		
		// put replaces any earlier OrderedCart for the same product, so re-adding a product
		// overwrites rather than duplicates.
		AppProperty.orderedCart.put(productId, orderedCart);
		// Update path: rewrites the stored record, then changes the first QueryCartFragment row
		// with this id. If no row matches, only the database changes.
		if (print_customization) {
			try {
				db.updateData(String.format("%d", (int) productId), total_qty,
						AppProperty.productInfo.get(productId));
				
				for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
					if (QueryCartFragment.itemData.get(i).getItemId() == productId) {
						
						QueryCartFragment.itemData.get(i).setItemColor("");
						QueryCartFragment.itemData.get(i).setItemQty(String.format("%d", total_qty));
						QueryCartFragment.itemData.get(i).setItemAmount(String.format("%s", Util.formater.format(total_amt)));
						QueryCartFragment.itemData.get(i).setItemUnit("");
						
						try {
							
							if (UILApplication.getAppFeatures().isShow_price_slab() || UILApplication.getAppFeatures().isShow_order_form_price()){
								if (total_amt != 0){
									// The unit rate is derived from the totals; for example, 500
									// over 4 gives 125. A zero amount leaves the existing rate in
									// place.
									QueryCartFragment.itemData.get(i).setItemRate(Util.formater.format(total_amt/total_qty));
								} }
						} catch (Exception e) {
							e.printStackTrace();
						}

                        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                            if (orderType.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces))){
                                if (pieces > 0)
                                    QueryCartFragment.itemData.get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));
                                else
                                    QueryCartFragment.itemData.get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
                            }
                            else
                                QueryCartFragment.itemData.get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
                        }
						
						// Stops after the first matching row, so later rows with the same id are
						// not touched.
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Product product = ProductManager.getInstance().getProductById(productId);
			String itemname = product.getName();

			String itemcode = product.getItemCode();
			String itemImage = product.getImageURL();
			String shipping = String.valueOf(product.getPerRoundCharges());
			
			ItemRow row = new ItemRow();
			
			row.setItemName(itemname);
			row.setItemCode(itemcode);
			
			// With several variants no single color, size or unit applies, so they are left blank;
			// a single variant's values are shown directly.
			if (orderedCart.getCarts().size() > 1) {
				row.setItemColor("");
				row.setItemSize("");
				row.setItemUnit("");
			} else {
				row.setItemColor(orderedCart.getCarts().get(0).getCartColor());
				row.setItemSize(orderedCart.getCarts().get(0).getCartSizeUnitValue());
				row.setItemUnit(orderedCart.getCarts().get(0).getCartSizeUnit());
			}
			
			row.setDepartment(department);
			row.setItemId(productId);
			row.setItemQty(String.format("%d", total_qty));
			row.setItemAmount(String.format("%s", Util.formater.format(total_amt)));

			if (UILApplication.getAppFeatures().isShow_customization()) {
				if (AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0)
					row.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
			}

			row.setUrl(itemImage);
			row.setShippingCharge(shipping);
			row.setStyle(product.getStyle());
			row.setAdditionalDetails(product.getAdditionalDetails());
			row.setBrand(product.getBrand());
			row.setGST(product.getGST());
			row.setOrderedUnit(product.getOrderedUnit());
			row.setHSNCode(product.getHSNCode());
			row.setOrderedUnit(product.getOrderedUnit());
			String price;
			// The order-form price is used unless it is empty or exactly "0"; otherwise the
			// product's own display price is used.
			if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !orderFormPrice.isEmpty()) {
				if (orderFormPrice.equalsIgnoreCase("0"))
					price = product.getPriceToShow();
				else
					price = orderFormPrice;
			} else
				price = product.getPriceToShow();

			row.setItemRate(price);

			row.setPacking(product.getPacking());
			row.setNetWeight(String.valueOf(netweight));
			row.setPieces(String.valueOf(pieces));
			row.setGrossWeight(String.valueOf(grossWeight));

            if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                if (orderType.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces))){
                    if (pieces > 0)
                        row.setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));
                    else
                        row.setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
                }
                else
                    row.setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
            }
			
			// The new row goes into both in-memory lists, and the matching database record is
			// inserted just after.
			QueryCartFragment.itemData.add(row);
			AppProperty.nextaurantCartData.add(row);
			
			db.addData(total_qty, String.format("%d", productId), itemname,
					itemcode, department, itemImage,
					AppProperty.productInfo.get(productId), taxType, shipping, product.getStyle(), product.getBrand(),
					product.getAdditionalDetails(), product.getGST(),
					product.getHSNCode(), product.getPriceToShow(),
					netweight, grossWeight, pieces);
		}
		// Missing products or failures here are ignored, so a product absent from productsnew
		// still gets added to the cart.
		try {
			Product product = Constants.productsnew.get(productId);
			product.setProductQty(String.format("%d", total_qty));
		} catch (Exception e) {
		}
		
		try {
			// position indexes the displayed list; an out-of-range or invalid position is silently
			// ignored.
			Constants.productsToDisplay.get(position).setProductQty(
					String.format("%d", total_qty));
		} catch (Exception e) {
		}
		Util.countTotalQuantityAmount();

		// Clears the customization images so the next product added starts without this one's
		// images.
		AppProperty.loading_greetings_imagepath.clear();
		AppProperty.firstBitmap=null;
		AppProperty.customization_final=null;
		AppProperty.tempImageToPrint=null;
	}
	
	
}
