/*
 * Adds a product to the shared order cart and refreshes the on-screen cart totals. The quantity is
 * checked first. The product's cached variant rows are then turned into one Cart line each, and
 * the whole list is stored under the product id in AppProperty.productInfo before addProductToCart
 * runs. When no variant rows are cached, the work goes to addDirectNoData instead. The method
 * keeps its per-call inputs in static fields, so two calls must not overlap. Afterwards it
 * rewrites the total, count, delivery-charge and badge views from the global AppProperty state.
 */
package com.milalor.util;

import android.app.Activity;
import android.widget.TextView;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CommonUtils {
	/**
	 * Reassigned with a new helper for the given activity on every addDirectGeneral call, so it is
	 * only valid after at least one call.
	 */
	static DatabaseHelper db;
	/**
	 * Set from the caller's delivery-charge view at the start of each add, so
	 * calculateDeliveryCharges later works on the view of the most recent call.
	 */
	public static TextView tvDeliveryCharge;
	/**
	 * Per-call copies of the caller's arguments, overwritten at the start of every
	 * addDirectGeneral; result is what the method finally returns.
	 */
	static int qty = 0;
	static boolean isSet = false;
	static int setOf = 1;
	static boolean result = false;
	private static int minQty = 1;
	private static int multiplexer = 1;
	/**
	 * Defaults to "NOTAX" until a product with variant rows replaces it with that product's GST
	 * value; the value then carries over to later calls.
	 */
	private static String taxType = "NOTAX";
	/**
	 * Both currency prefixes are read from app resources when the class loads, so the application
	 * context must already exist before CommonUtils is first touched.
	 */
	public static String INR = UILApplication.getAppContext().getString(R.string.Rs);
	public static String USD = UILApplication.getAppContext().getString(R.string.USD);

	/**
	 * Returns true only if this method reaches addProductToCart without an exception. A
	 * non-positive qty returns false at once and skips every view refresh below.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public static boolean addDirectGeneral(final int qty, final int productID,
										   final BadgeView cartBadgeView, Activity activity1,
										   TextView tvTotalCount, TextView tvTotalAmount,
										   TextView tvDeliveryChargeText, boolean isCartHas,
										   int position, boolean isSet, int setOf,
										   String department, ImagePagerFragment.ImagePagerAdapter imagePagerAdapter,
										   int sellerId, int face_pos, String adate, CartParams cartParams) {
		// The static qty is zeroed, but the parameter qty shadows it, so the rest of the method
		// always uses the caller's value.
		CommonUtils.qty = 0;
		CommonUtils.isSet = isSet;
		CommonUtils.setOf = setOf;
		CommonUtils.tvDeliveryCharge = tvDeliveryChargeText;
		result = false;
		// Clears every product's pending lines, not just this product's, so only the list built
		// below is left in productInfo.
		AppProperty.productInfo.clear();
		db = new DatabaseHelper(activity1);
		final Activity activity = activity1;
		if (qty <= 0) {
			showMessageHandler("Invalid Quantity", activity);
			return false;
		} else {
			try {
				ArrayList<ProductData> pData = null;
				// Copies the cached variant list so that later changes to this local list cannot
				// alter Constants.productData.
				if(Constants.productData.get(productID) != null){
					pData = new ArrayList<ProductData>(Constants.productData.get(productID));
				}
				// With no cached variants for this id, the add is delegated to addDirectNoData,
				// which gets zero measures, empty strings and the caller's food type.
				if (pData == null) {
					addDirectNoData(qty, productID, cartBadgeView, activity,
							tvTotalCount, tvTotalAmount, tvDeliveryCharge,
							isCartHas, position, isSet, setOf, department,
							imagePagerAdapter, sellerId, 0.0, 0.0, 0.0, "", "0", cartParams.getFoodType(), cartParams);

				} else {
					// The product is looked up by list position first and by id only when that
					// slot is null.
					Product product1 = Constants.productsToDisplay.get(position);
					if(product1 == null){
						product1 = ProductManager.getInstance().getProductById(productID);
					}
					Product product = product1;
					taxType = product.getGST();
					minQty = product.getMinQuantity();
					multiplexer = product.getMultiplexer();
					ArrayList<Cart> lCart = new ArrayList<Cart>();
					int totQty = 0;
					float totAmount = 0;
					// The selected size and colour text is rebuilt from scratch from this
					// product's variant rows on each add.
					product.setSelSize("");
					product.setSelColor("");
					for (int i = 0; i < pData.size(); i++) {
						Cart item = new Cart();
						item.setCartAvailableStock((int) pData.get(i)
								.getAvailableStock());
						item.setCartColor(pData.get(i).getColor());

						item.setCartDataId(pData.get(i).getId());
						item.setCartImage(pData.get(i).getImageUrl());
						item.setCartProductId(productID);
						item.setPacking(product.getPacking());
						item.setDescription(product.getDescription());

						item.setCartCatId(pData.get(i).getCatId());
						item.setCartQty(String.valueOf(qty));
						item.setSellerId(sellerId);
						item.setCartSizeUnit(pData.get(i).getSizeUnit());
						item.setCartItemcode(pData.get(i).getItemCode());
						item.setCartSizeUnitValue(pData.get(i)
								.getSizeUnitValue());
						item.setCartDepartment(department);

						item.setMinQty(minQty);
						item.setMultiplexer(multiplexer);
						item.setPerRound(product.getPerRound());
						item.setPerRoundCharges(product.getPerRoundCharges());
						item.setNetWeight(product.getNetWeight());
						item.setGrossWeight(product.getGrossWeight());
						item.setPieces(product.getPieces());
						item.setStockType(product.getStockType());
						item.setFoodType(product.getFoodType());
						item.setRemarks(product.getRemarks());
						item.setHeightWidth(product.getHeightWidth());
						// Customization images are attached when the customization feature is on
						// with a final image, or when the product's additional details enable
						// reference-image upload.
						if(Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))&& AppProperty.customization_final!=null
								|| Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")){
							ArrayList<String> al = new ArrayList<String>();
							// Passing the paths through a LinkedHashSet drops duplicates and keeps
							// first-seen order.
							al.addAll(new LinkedHashSet<String>(AppProperty.loading_imagepath));
							item.setUserSelectedImage(al);
							
							// For reference-image products, the images already stored in the cart
							// for this data id replace the shared loading paths.
							if(Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES") && CartManager.getInstance().getCartImagesList(item.getCartDataId()) !=null){
								LinkedHashSet<String> al2 = new LinkedHashSet<String>(CartManager.getInstance().getCartImagesList(item.getCartDataId()));
								al.clear();
								al.addAll(al2);
								item.setUserSelectedImage(al);	
							}
							if(AppProperty.customization_final!=null){
								String fileStringFinal =PhotoUtil.saveFile(AppProperty.customization_final).getPath();
								item.setCustomizedImage(fileStringFinal);
							}
							ArrayList<String> al3 = new ArrayList<String>();
							al3.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToShow));
							item.setImageToShow(al3);
							ArrayList<String> al4 = new ArrayList<String>();
							al4.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToPrint));
							item.setImageToPrint(al4);
							item.setActualSize("300,0,0");
						}
						// A failed category-name lookup falls back to an empty name instead of
						// aborting the add.
						try {
							item.setCatName(AppProperty.catNameMapping
									.get(item.getCartCatId()));
						} catch (Exception e1) {
							item.setCatName("");
						}

						// Selected Size
						if (!item.getCartSizeUnitValue().equals(""))
							product.setSelSize(product.getSelSize()
									+ item.getCartSizeUnitValue() + " "
									+ item.getCartSizeUnit() + " | ");

						// Selected Color
						if (!item.getCartColor().equals(""))
							product.setSelColor(product.getSelColor()
									+ item.getCartColor() + " | ");
						// A zero price is stored as an empty string, and so is a price that fails
						// to format; the same rule repeats for price2 through price7.
						try {							
							if (pData.get(i).getPrice1() == 0 && pData.get(i).getPrice1() == 0) {
								item.setCartPrice1("");
							} else {
								item.setCartPrice1(Util.formater.format(pData.get(i).getPrice1()));
								
							}
						} catch (Exception e1) {
							item.setCartPrice1("");
						}
						try {
							
							
							if (pData.get(i).getPrice2() == 0 && pData.get(i).getPrice2() == 0) {
								item.setCartPrice2("");
							} else {
								item.setCartPrice2(Util.formater.format(pData.get(i).getPrice2()));
								
							}
								
						} catch (Exception e1) {
							item.setCartPrice2("");
						}
						try {
							
							
							if (pData.get(i).getPrice3() == 0 && pData.get(i).getPrice3() == 0) {
								item.setCartPrice3("");
							} else {
								item.setCartPrice3(Util.formater.format(pData.get(i)
										.getPrice3()));
								
							}
						} catch (Exception e1) {
							item.setCartPrice3("");
						}
						try {
							
							
							if (pData.get(i).getPrice4() == 0 && pData.get(i).getPrice4() == 0) {
								item.setCartPrice4("");
							} else {
								item.setCartPrice4(Util.formater.format(pData.get(i)
										.getPrice4()));
								
							}
						} catch (Exception e1) {
							item.setCartPrice4("");
						}
						try {
							
							
							if (pData.get(i).getPrice5() == 0 && pData.get(i).getPrice5() == 0) {
								item.setCartPrice5("");
							} else {
								
								item.setCartPrice5(Util.formater.format(pData.get(i)
										.getPrice5()));
								
							}
						} catch (Exception e1) {
							item.setCartPrice5("");
						}
						try {
							
							
							if (pData.get(i).getPrice6() == 0 && pData.get(i).getPrice6() == 0) {
								item.setCartPrice6("");
							} else {
								item.setCartPrice6(Util.formater.format(pData.get(i)
										.getPrice6()));
								
							}
						} catch (Exception e1) {
							item.setCartPrice6("");
						}
						try {
							
							
							if (pData.get(i).getPrice7() == 0 && pData.get(i).getPrice7() == 0) {
								item.setCartPrice7("");
							} else {
								item.setCartPrice7(Util.formater.format(pData.get(i)
										.getPrice7()));
								
							}
						} catch (Exception e1) {
							item.setCartPrice7("");
						}
					
						// When price slabs or order-form prices are shown and adate is neither
						// empty nor "0", all seven price levels are overwritten with adate parsed
						// as a double.
						if (UILApplication.getAppFeatures().isShow_price_slab() || UILApplication.getAppFeatures().isShow_order_form_price() ){
							if(!adate.isEmpty() && (!adate.equalsIgnoreCase("0"))) {
								item.setCartPrice1(Util.formater.format(Double .parseDouble(adate)));
								item.setCartPrice2(Util.formater.format(Double .parseDouble(adate)));
								item.setCartPrice3(Util.formater.format(Double .parseDouble(adate)));
								item.setCartPrice4(Util.formater.format(Double .parseDouble(adate)));
								item.setCartPrice5(Util.formater.format(Double .parseDouble(adate)));
								item.setCartPrice6(Util.formater.format(Double .parseDouble(adate)));
								item.setCartPrice7(Util.formater.format(Double .parseDouble(adate)));

							}
						}

						// Only price1 feeds the total. Each row adds qty to the running count and
						// price1 × qty to the running amount. Example: qty 3 with price1 values
						// 10.00 and 12.00 gives totals of 3 and 30 after the first row, then 6 and
						// 66 after the second. An empty price1 adds to the count only.
						String rate = item.getCartPrice1();
						totQty = totQty + qty;
						if (!rate.equals(""))
							totAmount = totAmount + (Float.parseFloat(rate) * qty);

						// Each line stores the running totals at its own point in the loop, so
						// only the last line holds the product's full totals.
						item.setCartTotQty(String.valueOf(totQty));
						item.setCartAmount(Util.formater.format(totAmount));
						item.setSet(isSet);
						item.setSetOf(setOf);
						lCart.add(item);
					}
					// Removes the trailing separator. For example, "M cm | " trims to "M cm |",
					// which has length 6, and substring(0, 4) gives "M cm". When the text is empty
					// the index is negative, the exception is swallowed, and the text stays empty.
					try {
						product.setSelSize(product.getSelSize().substring(0,
								product.getSelSize().trim().length() - 2));
					} catch (Exception e) {
					}
					try {
						product.setSelColor(product.getSelColor().substring(0,
								product.getSelColor().trim().length() - 2));
					} catch (Exception e) {
					}

					// The lines must be in productInfo before addProductToCart runs. The
					// department argument is passed twice.
					try {
						AppProperty.productInfo.put(productID, lCart);
						addProductToCart(totQty, totAmount, productID,
								position, isCartHas, department, department,
								product.getNetWeight(), product.getGrossWeight(),
								product.getPieces(), taxType, adate);
						// The keyboard is hidden and success is recorded only after the cart
						// update has returned normally.
						Util.hideKeyboard(activity);
						result = true;
					} catch (Exception e) {
						e.printStackTrace();
						showMessageHandler("Error Adding item", activity);
					}
				}
			} catch (Exception e) {
				// Any failure while building the lines, such as a price1 string that
				// Float.parseFloat rejects, ends here with result still false.
				e.printStackTrace();
				showMessageHandler("Error Adding item", activity);
			}
		}
		// The total-amount prefix depends on the buyer currency. "INR" uses the INR string, a
		// value equal to the code_hash resource uses code_sign, and any other value uses USD.
		if (tvTotalAmount != null && tvTotalCount != null) {
			if(AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
				tvTotalAmount.setText(INR + String.format("%s", AppProperty.total_amount));
			else if(AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash)))
				tvTotalAmount.setText(UILApplication.getAppContext().getString(R.string.code_sign) + String.format("%s", AppProperty.total_amount));
			else tvTotalAmount.setText(USD + String.format("%s", AppProperty.total_amount));
			tvTotalCount.setText(String.format("%s", AppProperty.total_count));
		}
		// Runs after both success and failure paths; a NumberFormatException here is logged and
		// does not change the return value.
		try {
			calculateDeliveryCharges(tvDeliveryCharge);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The badge shows the number of entries in AppProperty.orderedCart, not the item quantity.
		try {
			if (cartBadgeView != null)
				cartBadgeView.setText(String.format("%d",
						AppProperty.orderedCart.size()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Notifying the pager lets its pages redraw from the updated cart state.
		if (imagePagerAdapter != null)
			imagePagerAdapter.notifyDataSetChanged();
		return result;
	}

}
