/*
 * Holds the shared static state for a per-variant quantity dialog that adds a product to the order
 * cart or edits an existing cart entry. QuantitySelector.newInstance stores the caller's activity,
 * product id, flags and views in static fields and shows the dialog.
 * QuantitySelectorSuggestions.onCreateDialog reads those fields and builds one Cart row per
 * variant: from the product's data list for a new entry, or from AppProperty.orderedCart when
 * replaceQty is true. It also decides which table columns to show. Typing in the direct quantity
 * box copies that quantity into every row. Submit validates the totals, writes an OrderedCart, the
 * local database and the query-cart rows, then refreshes badges, labels and listeners, so the
 * statics and mProduct must be set before the dialog is created.
 */
package com.milalor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.customlistviewswipe.ItemAdapter;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CommonUtils {
	
	/**
	 * Created from the activity in newInstance and used at submit for updateData or addData; it
	 * stays null until newInstance has run once.
	 */
	static 	DatabaseHelper db;
	
	/**
	 * Read once when the class loads, so the application context must already exist when
	 * CommonUtils is first touched; used as the amount-label prefix after submit.
	 */
	public static String INR=UILApplication.getAppContext().getString(R.string.Rs);
	public static String USD =UILApplication.getAppContext().getString(R.string.USD);

	/**
	 * Used both to apply the custom font to the dialog and to show the minimum-quantity and "Enter
	 * Qty" messages.
	 */
	static WebServices wsObj = new WebServices();
	/**
	 * When true, the dialog edits an entry already in AppProperty.orderedCart. Rows are loaded
	 * from that entry, and submit updates the database row and the matching query-cart row instead
	 * of appending new ones.
	 */
	static boolean replaceQty = false;
	static View snackView;
	/**
	 * Taken from the product's GST when building a new entry, or from the existing OrderedCart
	 * when replacing; passed on to the new OrderedCart and to db.addData.
	 */
	private static String taxType = "NOTAX";
	/**
	 * Key shared by AppProperty.productInfo, AppProperty.orderedCart, Constants.productsnew and
	 * the query-cart rows; every lookup in the dialog goes through it.
	 */
	static int selectedProductId = 0;
	/**
	 * The caller's quantity, amount and delivery-charge labels, refreshed after a successful
	 * submit; each may be null, and the updates check for that.
	 */
	public static TextView tvQty;
	public static TextView tvAmount;
	public static TextView tvDeliveryCharge;
	static int currentItem = 0;
	static ItemAdapter itemAdapter;
	static Activity activity;
	static Fragment fragment;
	/**
	 * Starts as the quantity passed to newInstance and is stamped into every new row; the text
	 * watchers overwrite it with each edit of the direct quantity box.
	 */
	static int qty = 0;
	/**
	 * A value of 0 disables the submit check, and the warning shown on opening appears only when
	 * it is above 1.
	 */
	private static int minQty = 1; // minQty to be ordered
	/**
	 * Divisor for the DIRECTWALA multiples check at submit; a value of 0 would make that modulo
	 * throw, which the submit handler catches as "Error Adding item".
	 */
	private static int multiplexer = 1;

	/**
	 * In set mode one entered quantity covers a whole set of setOf pieces, so the recalculation
	 * gives qty * setOf as the total.
	 */
	static boolean isSet = false;
	static int setOf = 1;
	static BadgeView badgeCart;
	/**
	 * Bound to the inflated view in onCreateDialog; the recalculation runnables check it for null
	 * before writing the set total.
	 */
	static TextView tvSetTotal = null;
	/**
	 * Running total shared between row building and the recalculation runnables; the non-set
	 * submit path uses its own local of the same name instead.
	 */
	static int totQty = 0;
	public static UpdateAmount updateAmount;
	static float totalAmount = 0f;
	static QuantitySelector frag;
	static Dialog dialog;
	public static  AddTOCartInterface addTOCartInterface;
	static ImagePagerFragment.ImagePagerAdapter imagePagerAdapter =null;
	static LinearLayout linearLayout =null;
	/**
	 * Wraps the recalculation runnable but is never started: its run() is called directly, so the
	 * work happens synchronously on the thread that fired the text watcher. Submit and cancel
	 * reset it to null.
	 */
	static Thread myThread = null;
	/**
	 * Row i of these lists is read together with row i of AppProperty.productInfo for the selected
	 * product, so the lists must stay in the same order as the cart rows; they are cleared on
	 * every dialog build.
	 */
	private static List<EditText> editTextList = new ArrayList<EditText>();
	private static List<ImageView> add_minus_button_List = new ArrayList<ImageView>();
	private static List<CheckBox> checkBoxList = new ArrayList<CheckBox>();

	/**
	 * Dialog that lists one row per variant of mProduct, lets the user set quantities, and on
	 * submit writes the result into the cart, the database and the query-cart list.
	 */
	public static class QuantitySelectorSuggestions extends DialogFragment {

		/**
		 * Static inputs read by onCreateDialog; mProduct must be assigned before the dialog is
		 * created, otherwise the product access fails inside the broad try and the table stays
		 * empty.
		 */
		static int sellerId;
		static String department = "";
		static AddMultiSizeListner mAddMultiSizeListner;
		static Product mProduct;

		@SuppressLint("InflateParams")
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Inflated with no parent because the AlertDialog built at the end supplies the
			// window.
			View promptView = LayoutInflater.from(getActivity()).inflate(R.layout.qtyselector, null);
			Button cancel = (Button) promptView.findViewById(R.id.cancel);
			Button submit = (Button) promptView.findViewById(R.id.submit);

			final LinearLayout sizeLyt = (LinearLayout) promptView.findViewById(R.id.sizeLyt);
			final LinearLayout itemcodeLyt = (LinearLayout) promptView.findViewById(R.id.itemcodeLyt);
			final LinearLayout colorLyt = (LinearLayout) promptView.findViewById(R.id.colorLyt);
			final LinearLayout stockLyt = (LinearLayout) promptView.findViewById(R.id.stockLyt);
			final LinearLayout priceLyt = (LinearLayout) promptView.findViewById(R.id.priceLyt);
			final LinearLayout unitLyt = (LinearLayout) promptView.findViewById(R.id.unitLyt);
			
			final LinearLayout content = (LinearLayout) promptView.findViewById(com.google.android.material.R.id.content);
			final LinearLayout directQtyLyt = (LinearLayout) promptView.findViewById(R.id.directQtyLyt);
			
			final LinearLayout imageLyt = (LinearLayout) promptView.findViewById(R.id.imageLyt);
			final EditText edtQty = (EditText) promptView.findViewById(R.id.edtQty);
			final TextView tvSetOf = (TextView) promptView.findViewById(R.id.tvSetOf);
			final LinearLayout setTitleLyt = (LinearLayout) promptView.findViewById(R.id.set_title_layout);
			// Assigned to the shared static so the recalculation runnables created below can
			// update the set total.
			tvSetTotal = (TextView) promptView.findViewById(R.id.tvTotqty);
			

			// Clears the shared maps and lists so they hold only the product being shown; the
			// three image-viewer lists are rebuilt in row order below.
			AppProperty.productInfo.clear();

			editTextList.clear();
			checkBoxList.clear();
			add_minus_button_List.clear();
			Constants.imageViewerUrls.clear();
			Constants.imageViewerTitle.clear();
			Constants.imageViewerDesc.clear();

			
			// Applying the font is best effort: a missing asset is only logged and the dialog
			// still opens.
			try {
				Typeface myTypeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
				ViewGroup tRoot = (ViewGroup) promptView.findViewById(R.id.mylayout);
				wsObj.setFont(tRoot, myTypeface);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Vertical container for the generated table; it is attached to content on the UI
				// thread once the rows exist.
				linearLayout = new LinearLayout(UILApplication.getAppContext());
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setOrientation(LinearLayout.VERTICAL);

				// Copies the product's variant list; when the product has no list, no rows are
				// built and every optional column stays hidden.
				ArrayList<ProductData> mArrayList = new ArrayList<ProductData>();
				if(mProduct.getProductDataList() != null)								
					mArrayList.addAll(mProduct.getProductDataList());


				// All column flags start false; the first row that has a value for a column turns
				// its flag on, and the headers of columns still false are hidden afterwards.
				AppProperty.showPriceColumn=false;
				AppProperty.showStockColumn=false;
				AppProperty.showImageColumn=false;
				AppProperty.showColorColumn=false;
				AppProperty.showUnitColumn=false;
				AppProperty.showSizeColumn=false;
				AppProperty.showItemcodeColumn=false;
				Product mProd;
				try {
				 mProd=mProduct;
				}catch (Exception e) {
				mProd=new Product();
					e.printStackTrace();
				}

				// New-entry path: one Cart is built per ProductData, carrying both variant fields
				// and product-level fields such as minimum quantity, packing and weight.
				if (!replaceQty) {
					taxType = mProd.getGST();
					minQty = mProd.getMinQuantity();
					multiplexer = mProd.getMultiplexer();

					ArrayList<Cart> carts = new ArrayList<>();

					// Reset before the loop because each row stores the cumulative totals reached
					// so far.
					totQty = 0;
					totalAmount = 0.0f;

					/* Get Total Quantity and set header */

					for (int i = 0; i < mArrayList.size(); i++) {
						
						
						
						// Any row with stock turns the stock column on, but buyerStockVisibility
						// "false" is checked on every row and forces it back off.
						if (!AppProperty.showStockColumn && mArrayList.get(i).getAvailableStock() > 0)
							AppProperty.showStockColumn = true;
						
						if(AppProperty.buyerStockVisibility.equalsIgnoreCase("false"))
							AppProperty.showStockColumn=false;
						
						
						Cart cart = new Cart();
						
						cart.setCartAvailableStock((int)mArrayList.get(i).getAvailableStock());

						cart.setCartColor(mArrayList.get(i).getColor());

						cart.setCartDepartment(department);
						
						cart.setMinQty(minQty);
						
						cart.setMultiplexer(multiplexer);

						cart.setPerRound(mProd.getPerRound());
						
						cart.setPerRoundCharges(mProd.getPerRoundCharges());
						

						if (!AppProperty.showColorColumn && !mArrayList.get(i).getColor().trim().equals(""))
							AppProperty.showColorColumn = true;

						cart.setCartDataId(mArrayList.get(i).getId());

						cart.setCartImage(mArrayList.get(i).getImageUrl());

						if (!AppProperty.showImageColumn)

							if (!mArrayList.get(i).getImageUrl().equals(""))
								AppProperty.showImageColumn = true;

						// Every row carries the selected product id rather than an id from the
						// variant data, so all rows group under one cart entry.
						cart.setCartProductId(selectedProductId);
						
						cart.setPacking(mProd.getPacking());

						cart.setDescription(mProd.getDescription());

						cart.setCartCatId(mArrayList.get(i).getCatId());

						// Each row starts with the caller's quantity, and the same number is used
						// as the row's net weight.
						cart.setCartQty(String.format("%d", qty));

						cart.setSellerId(sellerId);

						cart.setCartSizeUnit(mArrayList.get(i).getSizeUnit());

						cart.setCartItemcode(mArrayList.get(i).getItemCode());

						cart.setCartSizeUnitValue(mArrayList.get(i).getSizeUnitValue());
						cart.setNetWeight(qty);
						cart.setStockType(mProd.getStockType());
						cart.setGrossWeight(mProd.getGrossWeight());
						cart.setPieces(mProd.getPieces());

						// Image data is attached when the customization feature is on and a
						// customized image exists, or when the product's additional details mark
						// reference-image upload as YES.
						if ((Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)) && AppProperty.customization_final != null) || Util.hasAdditionalDetails(mProd.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {

							ArrayList<String> userSelectedImage = new ArrayList<String>();
							
							// LinkedHashSet drops repeated paths but keeps their first-seen order,
							// for example [a, b, a] becomes [a, b].
							Set<String> uniqueValues = new LinkedHashSet<String>(AppProperty.loading_imagepath);
							
							userSelectedImage.addAll(uniqueValues);
							
							cart.setUserSelectedImage(userSelectedImage);
							
							// For reference-image products, images already stored in CartManager
							// for this variant id replace the loading paths when such a list
							// exists.
							if (Util.hasAdditionalDetails(mProd.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")){
								
								if(CartManager.getInstance().getCartImagesList(cart.getCartDataId())!=null)
								{
									uniqueValues =new LinkedHashSet<String>(CartManager.getInstance().getCartImagesList(cart.getCartDataId()));
									userSelectedImage.clear();
									userSelectedImage.addAll(uniqueValues);
									cart.setUserSelectedImage(userSelectedImage);
								}

							}
								

							// Saves the customized bitmap to a file and keeps only its path on the
							// row.
							if (AppProperty.customization_final != null)
								
							cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());

							
							
							ArrayList<String> imageToShow = new ArrayList<String>();
							
							uniqueValues =new LinkedHashSet<String>(AppProperty.arrayImageToShow);
							imageToShow.addAll(uniqueValues);
							cart.setImageToShow(imageToShow);
							
							ArrayList<String> imageToPrint = new ArrayList<String>();
							
							uniqueValues =new LinkedHashSet<String>(AppProperty.arrayImageToPrint);
							imageToPrint.addAll(uniqueValues);
							
							cart.setImageToPrint(imageToPrint);
							cart.setActualSize("300,0,0");
							// These globals are cleared inside the row loop. The customized image
							// is therefore saved for the first row only, and later rows enter this
							// block only through the reference-image condition.
							AppProperty.loading_greetings_imagepath.clear();
							AppProperty.firstBitmap = null;
							AppProperty.customization_final = null;
							AppProperty.tempImageToPrint = null;

						}

						try {
							// A failing category lookup leaves an empty category name instead of
							// aborting the row.
							cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
						} catch (Exception e) {
							cart.setCatName("");
						}

						// The unit, size and item-code columns each appear as soon as any row has
						// a non-empty value for them.
						if (!AppProperty.showUnitColumn)
							if (!mArrayList.get(i).getSizeUnit().equals(""))
								AppProperty.showUnitColumn = true;

						if (!AppProperty.showSizeColumn)
							if (!mArrayList.get(i).getSizeUnitValue().equals(""))
								AppProperty.showSizeColumn = true;

						if (!AppProperty.showItemcodeColumn)
							if (!mArrayList.get(i).getItemCode().equals(""))
								AppProperty.showItemcodeColumn = true;

						// A zero price is stored as an empty string, and a non-zero one through
						// Util.formater; a formatting failure also gives an empty string. The same
						// rule repeats for price slots 2 to 7.
						try {
							if (mArrayList.get(i).getPrice1() == 0 && mArrayList.get(i).getPrice1() == 0 && mArrayList.get(i).getPrice1() == 0)
								cart.setCartPrice1("");
							else
								cart.setCartPrice1(Util.formater.format(mArrayList.get(i).getPrice1()));
						} catch (Exception e) {
							cart.setCartPrice1("");
						}

						try {
							if (mArrayList.get(i).getPrice2() == 0 && mArrayList.get(i).getPrice2() == 0 && mArrayList.get(i).getPrice2() == 0)
								cart.setCartPrice2("");
							else
								cart.setCartPrice2(Util.formater.format(mArrayList.get(i).getPrice2()));
						} catch (Exception e) {
							cart.setCartPrice2("");
						}

						try {
							if (mArrayList.get(i).getPrice3() == 0 && mArrayList.get(i).getPrice3() == 0 && mArrayList.get(i).getPrice3() == 0)
								cart.setCartPrice3("");
							else
								cart.setCartPrice3(Util.formater.format(mArrayList.get(i).getPrice3()));
						} catch (Exception e) {
							cart.setCartPrice3("");
						}

						try {
							if (mArrayList.get(i).getPrice4() == 0 && mArrayList.get(i).getPrice4() == 0 && mArrayList.get(i).getPrice4() == 0)
								cart.setCartPrice4("");
							else
								cart.setCartPrice4(Util.formater.format(mArrayList.get(i).getPrice4()));
						} catch (Exception e) {
							cart.setCartPrice4("");
						}

						try {
							if (mArrayList.get(i).getPrice5() == 0 && mArrayList.get(i).getPrice5() == 0 && mArrayList.get(i).getPrice5() == 0)
								cart.setCartPrice5("");
							else
								cart.setCartPrice5(Util.formater.format(mArrayList.get(i).getPrice5()));
						} catch (Exception e) {
							cart.setCartPrice5("");
						}

						try {
							if (mArrayList.get(i).getPrice6() == 0 && mArrayList.get(i).getPrice6() == 0 && mArrayList.get(i).getPrice6() == 0)
								cart.setCartPrice6("");
							else
								cart.setCartPrice6(Util.formater.format(mArrayList.get(i).getPrice6()));
						} catch (Exception e) {
							cart.setCartPrice6("");
						}

						try {
							if (mArrayList.get(i).getPrice7() == 0 && mArrayList.get(i).getPrice7() == 0 && mArrayList.get(i).getPrice7() == 0)
								cart.setCartPrice7("");
							else
								cart.setCartPrice7(Util.formater.format(mArrayList.get(i).getPrice7()));
						} catch (Exception e) {
							cart.setCartPrice7("");
						}

						// Price slot 1 drives the price column, the amount total and the
						// image-viewer description. The column is shown only when prices are
						// enabled and the value is not empty, "0", "0.0" or "0.00".
						String value = cart.getCartPrice1();
						
						if(!AppProperty.showPriceColumn && AppProperty.showPrice)
						if (!value.trim().equals("") && !value.trim().equals("0") && !value.trim().equals("0.0") && !value.trim().equals("0.00"))
							AppProperty.showPriceColumn = true;

						// Totals accumulate per row: with three rows, qty 2 and price "10", the
						// rows store running totals 2, 4 and 6, and the amounts reach 60 on the
						// last row.
						totQty = totQty + qty;

						if (!value.equals(""))
							totalAmount = totalAmount + (Float.parseFloat(value) * qty);

						cart.setCartTotQty(String.format("%d", totQty));

						cart.setCartAmount(String.format("%s", Util.formater.format(totalAmount)));

						// One image URL is added per row. A title is added only when both size
						// fields are set ("Size : v u") or the size value is empty ("Size : N/A"),
						// so a row with a value but no unit adds no title.
						Constants.imageViewerUrls.add(cart.getCartImage());

						if (!cart.getCartSizeUnit().equals("") && !cart.getCartSizeUnitValue().equals(""))
							Constants.imageViewerTitle.add("Size : " + cart.getCartSizeUnitValue() + " " + cart.getCartSizeUnit());
						else if (cart.getCartSizeUnitValue().equals(""))
							Constants.imageViewerTitle.add("Size : N/A");

						if (!value.equals(""))
							Constants.imageViewerDesc.add(getString(R.string.price) + " : " + value);
						else
							Constants.imageViewerDesc.add("");

						cart.setSet(isSet);
						cart.setSetOf(setOf);
						carts.add(cart);
					}
					
					
					// Hides the header cells of columns that no row needs, so they match the
					// generated table.
					if(!AppProperty.showImageColumn)
					imageLyt.setVisibility(View.GONE);
					
					if(!AppProperty.showSizeColumn)
					sizeLyt.setVisibility(View.GONE);
					
					if(!AppProperty.showItemcodeColumn)
					itemcodeLyt.setVisibility(View.GONE);
					
					
					if(!AppProperty.showUnitColumn)
						unitLyt.setVisibility(View.GONE);
					
					
					if(!AppProperty.showColorColumn)
						colorLyt.setVisibility(View.GONE);
						
					if(!AppProperty.showStockColumn)
						stockLyt.setVisibility(View.GONE);
					
					
					if(!AppProperty.showPrice || !AppProperty.showPriceColumn)
						priceLyt.setVisibility(View.GONE);

					// Set mode always shows the direct quantity box and set title; otherwise the
					// app feature flag decides whether the direct box appears.
					if (isSet) {						
						directQtyLyt.setVisibility(View.VISIBLE);
						setTitleLyt.setVisibility(View.VISIBLE);
					} else {
						setTitleLyt.setVisibility(View.GONE);
						
						if(UILApplication.getAppFeatures().isShowDirectQtyLayout()){
							directQtyLyt.setVisibility(View.VISIBLE);}
						else{
							directQtyLyt.setVisibility(View.GONE);
						}
					}

					// For the MEDIFEET merchant with a selected branch, the direct quantity box is
					// hidden whatever was decided above.
					if (ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET") && Util.isSelectedBranch())
						directQtyLyt.setVisibility(View.GONE);
									
					// Stores the built rows under the product id; tableLayout then renders them.
					// Activity.runOnUiThread runs at once when called on the UI thread, as
					// onCreateDialog is.
					AppProperty.productInfo.put(selectedProductId, carts);
					
					activity.runOnUiThread(new Runnable() {
						public void run() {
						
							linearLayout.addView(tableLayout(AppProperty.productInfo.get(selectedProductId),isSet));
							content.addView(linearLayout);
						}
					});

				} else {
					
					// Replace path: isSet, setOf, minQty and multiplexer are restored from the
					// stored rows, and the last row read decides their final values.
					minQty = 0;
					
					// With no stored entry for this product, nothing is rendered and the dialog
					// opens with an empty table.
					if(AppProperty.orderedCart.get(selectedProductId)!=null)
					{						
						taxType = AppProperty.orderedCart.get(selectedProductId).getTaxType();

						List<Cart> carts = AppProperty.orderedCart.get(selectedProductId).getCarts();

						for (Cart cart : carts) {

							isSet = cart.isSet() ;

							setOf = cart.getSetOf();
							
							minQty = cart.getMinQty();
							multiplexer = cart.getMultiplexer();

							Constants.imageViewerUrls.add(cart.getCartImage());

							// Titles in this path use the "unit-value" form, unlike the "Size :
							// ..." form used for new entries.
							Constants.imageViewerTitle.add(cart.getCartSizeUnit() + "-" + cart.getCartSizeUnitValue());

							String value = cart.getCartPrice1();

							if (!value.equals(""))
								Constants.imageViewerDesc.add(value);
						else
							Constants.imageViewerDesc.add("");

						// The stock-visibility setting is checked only after a row with stock
						// turns the column on.
						if (!AppProperty.showStockColumn && cart.getCartAvailableStock() > 0)
						{
							AppProperty.showStockColumn = true;
							if(AppProperty.buyerStockVisibility.equalsIgnoreCase("false"))
								AppProperty.showStockColumn=false;
						}

						if (!AppProperty.showColorColumn && !cart.getCartColor().trim().equals(""))
							AppProperty.showColorColumn = true;						

						// Here any non-empty price slot 1 shows the column, including zero-like
						// strings.
						if(!AppProperty.showPriceColumn && AppProperty.showPrice)
						if (!cart.getCartPrice1().trim().equals(""))
							AppProperty.showPriceColumn = true;

						if (!AppProperty.showUnitColumn && !cart.getCartSizeUnit().equals(""))
							AppProperty.showUnitColumn = true;
						
						if (!AppProperty.showSizeColumn && !cart.getCartSizeUnitValue().equals(""))
							AppProperty.showSizeColumn = true;

						if (!AppProperty.showItemcodeColumn && !cart.getCartItemcode().equals(""))
							AppProperty.showItemcodeColumn = true;

						if (!AppProperty.showImageColumn && !cart.getCartImage().equals(""))
							AppProperty.showImageColumn = true;
						}					
					
					
					
					if(!AppProperty.showImageColumn)
						imageLyt.setVisibility(View.GONE);					
					
					if(!AppProperty.showSizeColumn)
						sizeLyt.setVisibility(View.GONE);					
					
					if(!AppProperty.showItemcodeColumn)
						itemcodeLyt.setVisibility(View.GONE);					
					
					if(!AppProperty.showUnitColumn)
						unitLyt.setVisibility(View.GONE);
					
					if(!AppProperty.showColorColumn)
						colorLyt.setVisibility(View.GONE);
						
					if(!AppProperty.showStockColumn)
						stockLyt.setVisibility(View.GONE);
					
					
					if(!AppProperty.showPrice || !AppProperty.showPriceColumn)
						priceLyt.setVisibility(View.GONE);
	
	
					if (isSet) {						
						directQtyLyt.setVisibility(View.VISIBLE);
						setTitleLyt.setVisibility(View.VISIBLE);
					} else {						
						
						setTitleLyt.setVisibility(View.GONE);
						
						if(UILApplication.getAppFeatures().isShowDirectQtyLayout()){
							directQtyLyt.setVisibility(View.VISIBLE);}
						else{
							directQtyLyt.setVisibility(View.GONE);
						}
					}

					if (ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET") && Util.isSelectedBranch())
						directQtyLyt.setVisibility(View.GONE);
						
				    
					
					
					// The rows held by the existing ordered-cart entry become the productInfo rows
					// that submit edits and re-saves.
					AppProperty.productInfo.put(selectedProductId, AppProperty.orderedCart.get(selectedProductId).getCarts());
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {		
							
							linearLayout.addView(tableLayout(AppProperty.productInfo.get(selectedProductId),isSet));
							content.addView(linearLayout);
						}
					});

					}
						
					// Opening warning, shown only in the replace path and only when minQty is
					// above 1; the wording depends on set mode.
					if (minQty > 1) 

						if(isSet)
							wsObj.displayMessage(null, "Minimum Total Qty for this Product is " + minQty, 1);
						else
								wsObj.displayMessage(null, "Minimum Qty is " + minQty, 1);						
				}				
			
			
			// Set mode shows the set size and current total and wires the direct quantity box to
			// the recalculation below.
			if(isSet)
			{

				tvSetOf.setText(String.format("%d", setOf));
				tvSetTotal.setText(String.format("%d", totQty));
				
				// Copies qty into every row's input and cart quantity and re-sums the amount from
				// price slot 1. The total becomes qty * setOf; for example qty 3 with setOf 4
				// gives 12.
				final Runnable r = new Runnable() {

					@Override
					public void run() {
						totalAmount = 0;
						totQty = 0;

						// Rows use either quantity fields or, with the size-chart checkbox
						// feature, checkboxes whose text holds the quantity; both lists are
						// indexed like the cart rows.
						if(!Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox)))
						{
							for (int i = 0; i < editTextList.size(); i++) {
	
								editTextList.get(i).setText(String.format("%d", qty));
	
								AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
	
								String value = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();
	
								if (!value.equals("")) {
	
									totalAmount = totalAmount + (Float.parseFloat(value) * qty);
								}
							}
	
						}else{
							
							for (int i = 0; i < checkBoxList.size(); i++) {
								
								checkBoxList.get(i).setText(String.format("%d", qty));
								
								AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
								String value = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();
								if (!value.equals("")) {
									totalAmount = totalAmount + (Float.parseFloat(value) * qty);
								}
							}
						}
						totQty = qty * setOf;
						if (tvSetTotal != null)
							tvSetTotal.setText(String.format("%d", totQty));
						
					}

				};
				
				edtQty.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

						// An empty box counts as quantity 0, so clearing the field zeroes every
						// row.
						if (!s.toString().equals(""))
							qty = Integer.parseInt(s.toString());
						else
							qty = 0;

						// The first edit creates the thread; later edits reuse it. Either way
						// run() executes the recalculation directly inside this callback.
						if(myThread!=null)
						{
							try
							{
								myThread.interrupt();
								myThread.run();
								
							}catch (Exception e) {
								
							}
						}
						else
						{
							myThread = new Thread(r);
							myThread.run();
						}

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});

			}
			else
			{
				
				// Same recalculation as set mode, except that in checkbox mode every row is also
				// checked, so typing a quantity selects all variants.
				final Runnable r = new Runnable() {

					@Override
					public void run() {
						totalAmount = 0;
						totQty = 0;

						if(!Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox)))
						{
							for (int i = 0; i < editTextList.size(); i++) {
	
								editTextList.get(i).setText(String.format("%d", qty));
	
								AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
	
								String value = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();
	
								if (!value.equals("")) {
	
									totalAmount = totalAmount + (Float.parseFloat(value) * qty);
								}
							}
	
						}else{
							
							for (int i = 0; i < checkBoxList.size(); i++) {
								
								checkBoxList.get(i).setText(String.format("%d", qty));
								
								checkBoxList.get(i).setChecked(true);
								
								AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
								String value = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();
								if (!value.equals("")) {
									totalAmount = totalAmount + (Float.parseFloat(value) * qty);
								}
							}
						}
						totQty = qty * setOf;
						if (tvSetTotal != null)
							tvSetTotal.setText(String.format("%d", totQty));
						
					}

				};
				
				edtQty.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

						if (!s.toString().equals(""))
							qty = Integer.parseInt(s.toString());
						else
							qty = 0;

						if(myThread!=null)
						{
							try
							{
								myThread.interrupt();
								myThread.run();
								
							}catch (Exception e) {
								
							}
						}
						else
						{
							myThread = new Thread(r);
							myThread.run();
						}

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});

				
			}
				
			content.requestLayout();

			} catch (Exception e) {
				e.printStackTrace();
			}

			submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
																
					try {
						
						// Set mode needs a non-empty quantity and checks the running totQty from
						// the recalculation against minQty. The entered number then goes to
						// CartManager, and the badge and label refresh steps below are skipped.
						if(isSet){							
							
							if (!edtQty.getText().toString().equals("")) {
								int size=Integer.parseInt(edtQty.getText().toString().trim());

								if(minQty > 0 && totQty < minQty){
									wsObj.displayMessage(null, "Item not added to Cart! Minimum Qty Required is "+minQty, 1);
									return;
								}

								CartParams cartParams = new CartParams(size, selectedProductId, replaceQty, isSet, setOf, department,sellerId);
								CartManager.getInstance().addItemsToCart(cartParams);

							} else {
								wsObj.displayMessage(null, "Enter Qty", 1);
								// Shakes the empty quantity box and returns without dismissing, so
								// the user can type a value.
								YoYo.with(Techniques.Tada).duration(1000).playOn(edtQty);	
								return;
							}
							
						}
						else{
							
							Product mProd = null;
							
							try {
								mProd=mProduct;
							}catch (Exception e) {
							}
							// First pass, for validation only. Quantity fields are summed, with
							// blanks turned into "0"; for example 2, blank and 5 give 7. In
							// checkbox mode each checked box counts as one.
							int totQty=0;
							
							if(!Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox)))
							{
							
								for (int i = 0; i < editTextList.size(); i++) {
									if (editTextList.get(i).getText().toString().isEmpty())
										editTextList.get(i).setText("0");

									totQty = totQty + Integer.parseInt(editTextList.get(i).getText().toString());
								}
							}else{
								for (int i = 0; i < checkBoxList.size(); i++) {
									
									// Unchecked boxes get text "0" so the second pass skips them
									// when building the size and colour strings.
									if(!checkBoxList.get(i).isChecked())
										checkBoxList.get(i).setText("0");
									
									
									if(checkBoxList.get(i).getText().toString().isEmpty())
										checkBoxList.get(i).setText("0");
									
									if(checkBoxList.get(i).isChecked())
										totQty++;	
								}
							}
															
							// Clears the selected size and colour strings before rebuilding them
							// below, and reloads minQty and multiplexer from the product,
							// replacing any values restored from stored rows.
							if (mProd != null) {
								mProd.setSelSize("");
								mProd.setSelColor("");
								minQty = mProd.getMinQuantity();
								multiplexer = mProd.getMultiplexer();
							}

							if (minQty > 0 && totQty < minQty) {
								wsObj.displayMessage(null, "Item not added to Cart! Minimum Qty Required is " + minQty, 2);
								return;
							}
							
							// DIRECTWALA only: with multiplexer 6, a total of 10 is rejected and
							// 12 is accepted.
							if(ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA") && totQty % multiplexer != 0)	
							{
								
								showMessageHandler("Item can be added only in Multiples of "+multiplexer+" Please check the qty.",MainActivity.activity);
								return;
								
							}
							
							
							// Second pass: writes each row's final quantity into its Cart,
							// rebuilds the totals and appends the size and colour of every
							// non-zero row.
							totQty = 0;
							float totAmount = 0;
							
if(!Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox)))
{

							for (int i = 0; i < editTextList.size(); i++) {

								if (editTextList.get(i).getText() != null) {
									if (editTextList.get(i).getText().toString().equals(""))
										editTextList.get(i).setText("0");

									int quantity = Integer.parseInt(editTextList.get(i).getText().toString());

									AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", quantity));

									String value = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();

									// Sizes are joined as "value unit | ", for example "8 UK | 9
									// UK | ", and the trailing separator is trimmed after the
									// loop.
									if (!editTextList.get(i).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnitValue().equals("") && mProd != null) {
										mProd.setSelSize(mProd.getSelSize() + AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnitValue() + " " + AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnit() + " | ");
									}

									if (!editTextList.get(i).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(i).getCartColor().equals("") && mProd != null) {
										mProd.setSelColor(mProd.getSelColor() + AppProperty.productInfo.get(selectedProductId).get(i).getCartColor() + " | ");
									}

									totQty = totQty + quantity;
									if (!value.equals(""))
										totAmount = totAmount + (Float.parseFloat(value) * quantity);
								}
							}
}
else{
	
	for (int i = 0; i < checkBoxList.size(); i++) {						

						if (checkBoxList.get(i).getText() != null) {
							if (checkBoxList.get(i).getText().toString().equals(""))
								checkBoxList.get(i).setText("0");

							int quantity=0;
									
							// In checkbox mode a checked row always counts as quantity 1, whatever
							// number its text shows.
							if(checkBoxList.get(i).isChecked())
								quantity=1;
							else
								checkBoxList.get(i).setText("0");

							AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", quantity));

							String value = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();

							if (!checkBoxList.get(i).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnitValue().equals("") && mProd != null) {
								mProd.setSelSize(mProd.getSelSize() + AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnitValue() + " " + AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnit() + " | ");
							}
							
							if (!checkBoxList.get(i).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(i).getCartColor().equals("") && mProd != null) {
								mProd.setSelColor(mProd.getSelColor() + AppProperty.productInfo.get(selectedProductId).get(i).getCartColor() + " | ");
							}

							totQty = totQty + quantity;
							if (!value.equals(""))
								totAmount = totAmount + (Float.parseFloat(value) * quantity);
						}
					}
}
							// Cuts the trailing separator: "8 UK | 9 UK | " trims to 13
							// characters, and substring(0, 11) gives "8 UK | 9 UK". An empty
							// string throws on the negative index, which is ignored, so it stays
							// empty.
							if (mProd != null)

								try {
									mProd.setSelSize(mProd.getSelSize().substring(0, mProd.getSelSize().trim().length() - 2));
								} catch (Exception e) {
								}

							if (mProd != null)
								try {
									mProd.setSelColor(mProd.getSelColor().substring(0, mProd.getSelColor().trim().length() - 2));
								} catch (Exception e) {
								}

							/** remove cart if qty ==0 **/
							if (totQty == 0) {
								if (AppProperty.orderedCart.get(selectedProductId) != null) {
									AppProperty.orderedCart.remove(selectedProductId);
									if (badgeCart != null)
										badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
									removeAndRefresh(tvAmount, tvQty);
									QuantitySelectorSuggestions.this.dismiss();
								} else
									Toast.makeText(UILApplication.getAppContext(), "Invalid Quantity", Toast.LENGTH_SHORT).show();
								return;
							}

							// After submit every row carries the grand total quantity and amount,
							// unlike the running totals stored while building.
							for (Cart item : AppProperty.productInfo.get(selectedProductId)) {
								item.setCartTotQty(String.format("%d", totQty));
								item.setCartAmount(String.format("%s", Util.formater.format(totAmount)));
								item.setSet(isSet);
								item.setSetOf(setOf);
							}

							// Replaces any previous ordered-cart entry for this product, so
							// submitting again overwrites rather than adds.
							OrderedCart orderedCart = new OrderedCart(AppProperty.productInfo.get(selectedProductId), taxType);
							AppProperty.orderedCart.put(selectedProductId, orderedCart);
							
							if (badgeCart != null)
								badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

							/** now update Query cart fragment **/
							if (replaceQty) {
								try {

									db.updateData(String.format("%d", selectedProductId), totQty, AppProperty.productInfo.get(selectedProductId));

									/** Update Query Fragment **/
									for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
										if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
											QueryCartFragment.itemData.get(i).setItemColor("");
											QueryCartFragment.itemData.get(i).setItemQty(String.format("%d", totQty));
											QueryCartFragment.itemData.get(i).setItemAmount(String.format("%s", Util.formater.format(totAmount)));
											QueryCartFragment.itemData.get(i).setItemUnit("");
											break;
										}
									}
									/** Update Query Fragment Ends **/
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {

								// now update Query cart fragment
								String name = mProd.getName();
								String itemCode = mProd.getItemCode();
								String imageURL = mProd.getImageURL();
								String shippingCharge=String.valueOf(mProd.getPerRoundCharges());
								
								// productInfo was cleared when the dialog was built and then
								// filled for one product, so this loop normally appends a single
								// query-cart row.
								for (int i = 0; i < AppProperty.productInfo.size(); i++) {
									// put item details
									ItemRow item = new ItemRow();
									item.setItemName(name);
									item.setItemCode(itemCode);
									
									// With several variant rows, the colour and size on the
									// summary row are left blank; a single row shows its own
									// values.
									if (orderedCart.getCarts().size() > 1) {
										// set color as null if more than one color present
										item.setItemColor("");
										item.setItemSize("");
										item.setItemUnit("");
									} else {
										// set one color one item
										item.setItemColor(orderedCart.getCarts().get(0).getCartColor());
										item.setItemSize(orderedCart.getCarts().get(0).getCartSizeUnitValue());
										item.setItemUnit(orderedCart.getCarts().get(0).getCartSizeUnit());
									}
									item.setDepartment(department);
									item.setItemId(selectedProductId);
									item.setItemQty(String.format("%d", totQty));
									item.setItemAmount(String.format("%s", Util.formater.format(totAmount)));
									item.setItemUnit("");
									item.setOrderedUnit(mProd.getOrderedUnit());
									item.setUrl(imageURL);

									if (UILApplication.getAppFeatures().isShow_customization() && AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0) {
										item.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
									}
									 item.setShippingCharge(shippingCharge);
									 item.setStyle(mProd.getStyle());
									 item.setAdditionalDetails(mProd.getAdditionalDetails());
									 item.setBrand(mProd.getBrand());
									 item.setGST(mProd.getGST());
									 item.setHSNCode(mProd.getHSNCode());
									 item.setItemRate(mProd.getPriceToShow());
									 item.setPacking(mProd.getPacking());
									 item.setNetWeight(String.valueOf(totQty));
									 item.setPieces(String.valueOf(mProd.getPieces()));
									 item.setGrossWeight(String.valueOf(mProd.getGrossWeight()));
									 
									QueryCartFragment.itemData.add(item);
									AppProperty.nextaurantCartData.add(item);
									
								}

								// Saves the new entry with its rows, tax type and product details.
								db.addData(totQty, String.format("%d", selectedProductId), name, itemCode, department, imageURL, AppProperty.productInfo.get(selectedProductId), taxType, shippingCharge,mProd.getStyle(),mProd.getBrand(), mProd.getAdditionalDetails(), mProd.getGST(), mProd.getHSNCode(), mProd.getPriceToShow(), totQty, mProd.getGrossWeight(),mProd.getPieces());								
								mProd.setProductQty(String.format("%d", totQty));
							}
							
							try
							{
								// Also updates the product held by ProductManager so other screens
								// show the new quantity; a missing product is ignored.
								Product product = ProductManager.getInstance().getProductById(selectedProductId);
								product.setProductQty(String.format("%d", totQty));
							}catch (Exception e) {
							}
							showMessageHandler(totQty + " Item Added",activity);

							// Runs before the labels below, which read AppProperty.total_amount
							// and total_count.
							Util.countTotalQuantityAmount();
							
							if (itemAdapter != null) {
								itemAdapter.notifyDataSetChanged();
							}

							if ((tvAmount != null)) {
								// The prefix is INR for "INR", the code_sign resource for the
								// code_hash currency, and USD for anything else.
								if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
									tvAmount.setText(INR + String.format("%s", AppProperty.total_amount));
								else if(AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash)))
									tvAmount.setText(UILApplication.getAppContext().getString(R.string.code_sign) + String.format("%s", AppProperty.total_amount));
								else
									tvAmount.setText(USD + String.format("%s", AppProperty.total_amount));
							}
								
							
							if (tvQty != null && QueryCartFragment.itemData != null)
								tvQty.setText(String.format("%s", AppProperty.total_count));
							
							try
							{
								// Only a NumberFormatException is absorbed here; other failures
								// reach the outer handler and show "Error Adding item".
								calculateDeliveryCharges(tvDeliveryCharge);
							}catch (NumberFormatException e) {
								e.printStackTrace();
							}

							
							if(imagePagerAdapter !=null)
								imagePagerAdapter.notifyDataSetChanged();
							
							
							// Both listeners receive the product from Constants.productsnew for
							// the selected id, which is null when that map has no entry.
							if (addTOCartInterface != null)
								addTOCartInterface.addtoCart(Constants.productsnew.get(selectedProductId));
							
							if (mAddMultiSizeListner != null)
								mAddMultiSizeListner.addtoCart(Constants.productsnew.get(selectedProductId));
							
							if (updateAmount != null)
								updateAmount.updateAmount(AppProperty.total_amount, AppProperty.total_count);

						}
															
					} catch (Exception e1) {
						Toast.makeText(UILApplication.getAppContext(), "Error Adding item", Toast.LENGTH_SHORT).show();
						e1.printStackTrace();

					}
					
					// Dropping the thread after submit means the next dialog's first edit creates
					// a fresh one tied to its own runnable.
					if (myThread != null)
					{	
						try
						{

							myThread.interrupt();
							myThread = null;
						}catch (Exception e) {
							
						}
					}

					try
					{
					// Hiding the keyboard is best effort; it fails silently when the dialog has no
					// focused view.
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
					}catch (Exception e) {
					}
					
					QuantitySelectorSuggestions.this.dismiss();
					
				}
			});

			// Cancel tells the add-to-cart listener and closes the dialog without touching the
			// cart, the database or the rows built for this dialog.
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if (addTOCartInterface != null)
						addTOCartInterface.cancelCart();
					
					if (myThread != null)
					{	
						try
						{

							myThread.interrupt();
							myThread = null;
						}catch (Exception e) {
							
						}
					}
					
					try
					{
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
					}catch (Exception e) {
					}
					QuantitySelectorSuggestions.this.dismiss();
				}
			});

			

			// Uses the static activity set by newInstance as the dialog context, so newInstance
			// must have run first.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(promptView);

			dialog = builder.create();
			return dialog;
		}
	}

	/**
	 * Entry point for the quantity dialog: newInstance copies the caller's views, ids and flags
	 * into the shared statics before showing the fragment.
	 */
	public static class QuantitySelector extends DialogFragment {

		static int sellerId;
		static String department = "";
		static AddMultiSizeListner mAddMultiSizeListner;
		
		private Spinner mSize_spinner;
		private String mSelectedSize = "Please select";

		/* Shows the quantity selector dialog unless it is already added */
		public static void newInstance(Activity actvtyRef, String title, boolean replaceQty, int selectedProId, BadgeView badgeCart, int currentItem, Fragment fragment, View snackView, ItemAdapter itemAdapter,
				TextView tvQty, TextView tvAmount, TextView tvDel, int qty, boolean isSet, int setOf, String department, ImagePagerFragment.ImagePagerAdapter imagePagerAdapter, int sellerId,AddMultiSizeListner addMultiSizeListner) {
			// Shows the dialog only when none exists or the existing one is not currently added,
			// so repeated taps do not stack copies.
			if (frag == null || (frag != null && !frag.isAdded())) {
				mAddMultiSizeListner=addMultiSizeListner;
				activity = actvtyRef;
				CommonUtils.imagePagerAdapter=imagePagerAdapter;
				// Creates a new database helper for the caller's activity on every call.
				db = new DatabaseHelper(actvtyRef);
				CommonUtils.replaceQty = replaceQty;
				CommonUtils.snackView = snackView;
				CommonUtils.fragment = fragment;
				CommonUtils.qty = qty;
				CommonUtils.selectedProductId = selectedProId;
				CommonUtils.badgeCart = badgeCart;
				CommonUtils.currentItem = currentItem;
				CommonUtils.itemAdapter = itemAdapter;
				CommonUtils.tvQty = tvQty;
				CommonUtils.tvAmount = tvAmount;
				// Stored in QuantitySelector's own static fields, which are separate from
				// QuantitySelectorSuggestions.department and sellerId.
				QuantitySelector.department = department;
				QuantitySelector.sellerId = sellerId;
				CommonUtils.tvDeliveryCharge = tvDel;
				CommonUtils.isSet = isSet;
				CommonUtils.setOf = setOf;
				
				// For MEDIFEET, set mode is decided from the selected main category and overrides
				// the isSet argument.
				if(ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET"))
					CommonUtils.isSet = Util.checkUserSet(AppProperty.selMainCat);

				// The fragment is created once and then reused, so the title argument is set only
				// on the first call.
				if (frag == null) {
					Bundle args = new Bundle();
					args.putString("title", title);// set title
					frag = new QuantitySelector();
					frag.setArguments(args);
				}
				// Uses the platform fragment manager because this class extends
				// android.app.DialogFragment.
				frag.show(actvtyRef.getFragmentManager(), "dialogs");
			}
		}
	}

}
