/*
 * Shared static helpers for the catalogue's cart and product screens. They remove a cart line and
 * refresh totals, show the feedback and pincode dialogs, do GST and price-slab price arithmetic,
 * edit SOAP request properties, and build a godown stock dialog from a REST call. Much state lives
 * in static fields: QuantitySelectorSuggestions.newInstance stores the activity, database helper,
 * product id, quantity and set flags, and removeAndRefresh and stockManagerDialog read them later,
 * so newInstance must run first. getGodownList receives its result in a Retrofit callback, which
 * fills mGodownInfoList and passes it to stockManagerDialog.
 */
package com.milalor.util;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customlistviewswipe.ItemAdapter;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.PincodeChangeListner;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.GodownListAdapter;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.pellaro.listner.RecyclerListner;
import java.util.ArrayList;
import java.util.Collections;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonUtils {

	/**
	 * Holds only the godowns whose stock parses above zero; getGodownList replaces it with a new
	 * list on every call.
	 */
	private static ArrayList<StockList> mGodownInfoList;

	private static CommonUtils commonUtils = new CommonUtils();
	/**
	 * Stored by showPincodes and called once a pincode of six or more characters is saved.
	 */
	private static PincodeChangeListner mPincodeChangeListner;

	/**
	 * removeAndRefresh passes whatever this holds to calculateDeliveryCharges after recomputing
	 * totals.
	 */
	public static TextView tvDeliveryCharge;

	/**
	 * One WebServices instance shared by every feedback send.
	 */
	static WebServices wsObj = new WebServices();

	/**
	 * Set by QuantitySelectorSuggestions.newInstance; stockManagerDialog builds its dialog on this
	 * activity.
	 */
	static Activity activity;
	/**
	 * Created in newInstance; if it is still null, the deletion in removeAndRefresh throws into
	 * its catch, which skips the in-memory list updates while totals still refresh.
	 */
	static DatabaseHelper db;

	/**
	 * Currency prefixes are read once from string resources when the class loads.
	 */
	public static String INR = UILApplication.getAppContext().getString(R.string.Rs);
	public static String USD = UILApplication.getAppContext().getString(R.string.USD);
	/**
	 * Cart context copied from CartParams by newInstance and read by the removal and quantity
	 * code.
	 */
	static boolean replaceQty = false;
	static int	selectedProductId = 0;
	/**
	 * Index into Constants.productsToDisplay whose quantity removeAndRefresh zeroes.
	 */
	static int currentItem = 0;
	static int qty = 0;
	static QuantitySelector frag;

	static QuantitySelectorSuggestions quantitySelectorSuggestions;

	static boolean isSet = false;
	static int setOf=1;

	/**
	 * Deletes the database row for selectedProductId and drops the matching line from
	 * QueryCartFragment.itemData. It then zeroes the quantity in productsnew (keyed by product id)
	 * and productsToDisplay (indexed by currentItem), recomputes totals and redraws the labels and
	 * adapters.
	 */
	public static void removeAndRefresh(final TextView tvTotalAmount, final TextView tvTotalCount) {

		try {
			db.deleteSingleItem(selectedProductId+"");
			// The break stops at the first entry with the id, so only one cart line is removed.
			for (int i = 0; i<QueryCartFragment.itemData.size(); i++ ) {
				if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
					QueryCartFragment.itemData.remove(i);
					break;
				}
			}
			// Each zeroing has its own try so a missing key or out-of-range index in one list does
			// not stop the other.
			try {
				
				Constants.productsnew.get(selectedProductId).setProductQty("" + 0);
			} catch (Exception e) {
			}
			try {
				
				Constants.productsToDisplay.get(currentItem).setProductQty("" + 0);
			} catch (Exception e) {
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Totals must be recomputed before the labels are written, since they read
		// AppProperty.total_amount and total_count.
		Util.countTotalQuantityAmount();
		if (tvTotalAmount != null) {
			// The prefix is chosen by buyerCurrencySymbol: "INR" gives INR, the code_hash string
			// gives code_sign, and anything else gives USD.
			if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
				tvTotalAmount.setText(INR + String.format("%s", AppProperty.total_amount));
			else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash)))
				tvTotalAmount.setText(UILApplication.getAppContext().getString(R.string.code_sign) + String.format("%s", AppProperty.total_amount));
			else
				tvTotalAmount.setText(USD + String.format("%s", AppProperty.total_amount));
		}

		if (tvTotalCount != null) {
			if (null != QueryCartFragment.itemData)
				tvTotalCount.setText(String.format("%s", AppProperty.total_count));
		}
		// Only NumberFormatException is caught here; any other exception from the delivery
		// calculation escapes this method.
		try {
			CommonUtils.calculateDeliveryCharges(tvDeliveryCharge);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		Toast.makeText(UILApplication.getAppContext(), "Item Removed Successfully", Toast.LENGTH_SHORT).show();

		// Adapters are notified last so they redraw with the zeroed quantities; each is skipped
		// while null.
		if (imagePagerAdapter != null) {
			imagePagerAdapter.notifyDataSetChanged();
		}
		if (itemAdapter != null)
			itemAdapter.notifyDataSetChanged();
	}

	/**
	 * OK only validates when the reason spinner is at position 0. A message or mobile number under
	 * ten characters shows a toast and leaves the dialog open; otherwise the dialog closes and the
	 * message is sent.
	 */
	public static void showFeedbackAlert(final Activity activity, final int is_send_requirement) {
			final FeedbackAlertDialog feedbackAlertDialog = new FeedbackAlertDialog(activity, is_send_requirement);
			feedbackAlertDialog.setOnOkClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {
				@Override
				public void onClick(FeedbackAlertDialog dialog) {
					if(feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0 && feedbackAlertDialog.edtMessage.getText().length() < 10 ) {
						MyToastMessage.displayMessage(0, "Message should consist atleast 10 Characters", Toast.LENGTH_LONG, activity);
					}
					else if(feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0 && feedbackAlertDialog.edtMobile.getText().length() < 10 ) {
						MyToastMessage.displayMessage(0, "Invalid Number", Toast.LENGTH_LONG, activity);
					}
					else {
						feedbackAlertDialog.dismiss();
					// Passes 0 as is_send_requirement, so the result toast always uses the
					// feedback wording, not the requirement one.
					CommonUtils.sendfeedback(activity, feedbackAlertDialog.getMessage(), true, 0);
					}
				}
			});

			feedbackAlertDialog.setOnCancelClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {
				@Override
				public void onClick(FeedbackAlertDialog dialog) {
					feedbackAlertDialog.dismiss();
				}
			});

			feedbackAlertDialog.setOnTextChangeListener(new FeedbackAlertDialog.OnMessageTextChangeListener() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}
			});
			feedbackAlertDialog.show();
	}

	/**
	 * Sends the message on an AsyncTask: onPreExecute hides the keyboard and optionally shows a
	 * progress dialog, the background step calls wsObj.sendFeedback, and onPostExecute picks the
	 * toast from the Boolean result.
	 */
	public static void sendfeedback(final Activity activity, String message, final Boolean isProgress, final int is_send_requirement) {
		class sendFeedbackIndicator extends AsyncTask<String, Void, Boolean> {

			ProgressDialog progress;

			@Override
			protected Boolean doInBackground(String... params) {
				return wsObj.sendFeedback(params[0]);
			}

			protected void onPostExecute(Boolean hasStoredRequestedQuantity) {
				// progress is only created when isProgress was true in onPreExecute, so the same
				// flag guards the dismiss.
				if (isProgress) {
					progress.dismiss();
				}
				if (hasStoredRequestedQuantity) {
					// A value of 2 selects the requirement wording; any other value selects the
					// feedback wording.
					if (is_send_requirement != 2)
						MyToastMessage.displayMessage(0, "Thank you for your valuable Feedback!", Toast.LENGTH_LONG, activity);
					else
						MyToastMessage.displayMessage(0, "Requirement sent!", Toast.LENGTH_LONG, activity);
				} else {
					if (is_send_requirement != 2)
						MyToastMessage.displayMessage(0, "Error Sending Feedback, Please try Again", Toast.LENGTH_LONG, activity);
					else
						MyToastMessage.displayMessage(0, "Error Sending requirement, Please try Again", Toast.LENGTH_LONG, activity);
				}
			}

			@Override
			protected void onPreExecute() {
				Util.hideKeyboard(activity);
				if (isProgress) {
					progress = new ProgressDialog(activity);
					progress.setTitle("Sending Feedback");
					progress.show();
				}
			}
		}
		sendFeedbackIndicator sendFeedbackIndicator = new sendFeedbackIndicator();
		sendFeedbackIndicator.execute(message);
	}
	
/**
 * Stores the listener statically, then shows a non-cancelable pincode dialog prefilled with the
 * current AppProperty.userPincode.
 */
public static void showPincodes(final Activity activity,PincodeChangeListner pincodeChangeListner){
	
	CommonUtils.mPincodeChangeListner = pincodeChangeListner;
	 final SelectPincodeDialog pincodedialog =  new SelectPincodeDialog(activity,0);
	pincodedialog.setOnOkClickListener(new SelectPincodeDialog.OnSendEventClickListener() {
		@Override
		public void onClick(SelectPincodeDialog dialog) {
			// Input shorter than six characters keeps the dialog open with a toast; longer input
			// is accepted without a digit check.
			if(pincodedialog.autocomplete_pincode.getText().toString().length() >= 6) {
				if(pincodedialog.autocomplete_pincode.getText().toString().length() >= 6) {
					AppProperty.userPincode = pincodedialog.autocomplete_pincode.getText().toString();
					SharedPreferences sp = activity.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
					Editor editor = sp.edit();
					// apply() writes the preference asynchronously; AppProperty.userPincode is
					// already updated in memory before the listener is told.
					editor.putString("userselectedpincode", AppProperty.userPincode).apply();
					MyToastMessage.displayMessage(0, "Pincode Saved Successfully", Toast.LENGTH_LONG, activity);
					mPincodeChangeListner.onPincodeChanged(AppProperty.userPincode);
					pincodedialog.dismiss();
					Util.hideKeyboard(activity);
				}
				else {
					MyToastMessage.displayMessage(0, "Invalid Pincode", Toast.LENGTH_LONG, activity);
				}
			}
			else {
				MyToastMessage.displayMessage(0, "Pincode should consist atleast 6 Numbers", Toast.LENGTH_LONG, activity);
			}
		}
	});

	pincodedialog.setOnCancelClickListener(new SelectPincodeDialog.OnSendEventClickListener() {
		@Override
		public void onClick(SelectPincodeDialog dialog) {
			pincodedialog.dismiss();
		}
	});

	pincodedialog.setOnTextChangeListener(new SelectPincodeDialog.OnMessageTextChangeListener() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	});
	// Not cancelable, so only the OK and Cancel buttons close it.
	pincodedialog.setCancelable(false);
	pincodedialog.show();
	// Both the autocomplete field and the plain field are filled after show().
	pincodedialog.autocomplete_pincode.setText(AppProperty.userPincode);
	pincodedialog.edtPincode.setText(AppProperty.userPincode);
	
}

	/**
	 * Disables every EditText directly inside the row, makes it unfocusable and unclickable, and
	 * sets its text to "0". Other children are left alone, and any exception, such as a null row,
	 * is swallowed.
	 */
	public static void setEnable(TableRow row) {
		try {
			int l = row.getChildCount();
			for (int s = 0; s < l; s++) {

				View v = row.getChildAt(s);
				if (v instanceof EditText) {
					if(((EditText)v) != null){

						((EditText)v).setEnabled(false);
						((EditText)v).setFocusable(false);
						((EditText)v).setClickable(false);
						((EditText)v).setText("0");
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Strips GST from a tax-inclusive price as price*100/(100+gst); for example 118 with "18%"
	 * gives 118/118*100 = 100. A non-positive price, a null or empty rate, a rate of zero or less,
	 * or unparseable text returns price unchanged.
	 */
	public static double deductGSTOnPriceDiscount(double price, String mGST) {
		double gst=0.0000,formula=0.0000;
		try {
			if (price > 0 && mGST != null && !mGST.isEmpty()) {
				gst = Double.parseDouble(mGST.replace("%", ""));
				if (gst > 0) {
					formula = gst+100;
					price = ((price/formula)*100);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return price;
	}
	
	/**
	 * Returns price untouched; mGST is ignored.
	 */
	public static double deductGSTOnPrice(double price, String mGST) {
		return price;
	}
	/**
	 * Same arithmetic and fallbacks as deductGSTOnPriceDiscount.
	 */
	public static double deductGSTOnPriceOffline(double price, String mGST) {
		double gst=0.0000,formula=0.0000;
		try {
			if (price > 0 && mGST != null && !mGST.isEmpty()) {
				gst = Double.parseDouble(mGST.replace("%", ""));
				if (gst > 0) {
					formula = gst+100;
					price = ((price/formula)*100);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return price;
	}
	
	/**
	 * Sets value on every property of the request whose name equals name; if none match, nothing
	 * changes. Being static synchronized, concurrent calls on the class run one at a time.
	 */
	public synchronized static void updateProperty(SoapObject req, String name, String value) {
        try {
            for (int i = 0; i < req.getPropertyCount(); i++) {
                // Inspect the property
                PropertyInfo info = new PropertyInfo();
                req.getPropertyInfo(i, info);

                // If name matches then update
                if (info.name.equals(name)) {
                	info.setValue(value);
                	req.setProperty(i, info.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Returns the unit price text after slab pricing and discount. The start price is price1 of
	 * the first ProductData, or "0" when slabs apply, or else the product's priceToShow. The first
	 * slab matching the quantity then overrides it and is written back into
	 * productsToDisplay[position] and productData.
	 */
	public static String calculatePriceSlabDiscount(Product product,String mQuantity,int position){
		double discountapplied = 0.0;
		String pricetoShow="";
		if (UILApplication.getAppFeatures().isShow_price_slab() && product.getProductDataList().get(0).getPriceSlabList() != null && product.getProductDataList().get(0).getPriceSlabList().size() > 0) {
			if(product.getProductDataList() != null && product.getProductDataList().size() > 1){
				pricetoShow = String.valueOf(product.getProductDataList().get(0).getPrice1());
			}else{
				pricetoShow = "0";
			}
		}else{
			pricetoShow = product.getPriceToShow();
		}

		if (UILApplication.getAppFeatures().isShow_price_slab() && product.getProductDataList().get(0).getPriceSlabList() != null && product.getProductDataList().get(0).getPriceSlabList().size() > 0) {

			int min,max;
			for (PriceSlab s:product.getProductDataList().get(0).getPriceSlabList()) {
				min = Integer.parseInt(s.getMin());
				max = Integer.parseInt(s.getMax());

				// An empty quantity matches no slab, so the start price stands.
				if(mQuantity.isEmpty()){

				}
				else{
				int quantity = Integer.parseInt(mQuantity);

				// Quantity 0 also matches a slab starting at 1. With slabs 1-10 at 50 and 11-50 at
				// 45, quantity 12 picks 45 and quantity 0 picks 50.
				if(((quantity >= min && quantity <= max) || (min == 1 && quantity == 0))){

					double hoursprice = Double.parseDouble(s.getPrice());
					Constants.productsToDisplay.get(position).setPriceToShow(String.valueOf(hoursprice));
					Constants.productData.get(product.getProductId()).get(0).setPrice1(hoursprice);
					Constants.productData.get(product.getProductId()).get(0).setDiscount(s.getDiscount());
					pricetoShow = s.getPrice();
					break;
				}
			}
		}

		// For "Multiple" or unparseable text, priceToShow stays 0.
		double priceToShow = 0;
		try{

			if(!pricetoShow.equalsIgnoreCase("Multiple")){
				if (ClientConfig.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
					priceToShow = deductGSTOnPriceDiscount(Double.parseDouble(pricetoShow), product.getGST());
				}else{
					priceToShow = Double.parseDouble(pricetoShow);
				}
			}
		}
		catch(NumberFormatException ex){
			ex.printStackTrace();
		}

		if (Constants.productData.get(product.getProductId()) != null && !Constants.productData.get(product.getProductId()).get(0).getDiscount().isEmpty() || (UILApplication.getAppFeatures().isShow_price_slab() && product.getProductDataList() != null && product.getProductDataList().get(0).getPriceSlabList() != null && product.getProductDataList().get(0).getPriceSlabList().size() > 0)) {

			String discountstring = Constants.productData.get(product.getProductId()).get(0).getDiscount().replace("%", "");

			// A discount applies only when it parses above zero and the price text is non-empty
			// and lacks "More"; otherwise control falls through to the product's own price.
			if (!discountstring.trim().isEmpty() && Double.parseDouble(discountstring) > 0 && Constants.productData.get(product.getProductId()) != null && !pricetoShow.isEmpty() && !pricetoShow.contains("More")) {
				// a discount given with "%" is a percentage of the price, otherwise a flat amount
				if (Constants.productData.get(product.getProductId()).get(0).getDiscount().contains("%")) {
					discountapplied = Double.parseDouble(Constants.productData.get(product.getProductId()).get(0).getDiscount().replace("%", "")) * priceToShow / 100;
				} else {
                                            // A flat discount is passed through Util.formater and
                                            // parsed back, so it is rounded to that formatter's
                                            // pattern.
                                            discountapplied = Double.parseDouble(Util.formater.format(Double.parseDouble(discountstring)));
				}

				double priceafterdiscount = 0.0;
				// With tax deduction on, the discount comes off the net price and GST is added
				// back. For example, 118 at 18% GST with a 10% discount gives net 100, minus 10 =
				// 90, plus 18% = 106.2.
				if (ClientConfig.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
					priceToShow = priceToShow - discountapplied;
					priceafterdiscount = priceToShow + (priceToShow * (Double.parseDouble(product.getGST().replace("%", ""))) / 100);
				} else {
					priceafterdiscount = priceToShow - discountapplied;
				}
				return String.valueOf(priceafterdiscount);
			}
		}
	}
		// Reached when no discount applies; returns the product's priceToShow, which the slab step
		// may have rewritten for productsToDisplay entries.
		return product.getPriceToShow();
	}

	/**
	 * removeAndRefresh notifies these adapters when they are not null.
	 */
	static  ItemAdapter itemAdapter;
	static ImagePagerFragment.ImagePagerAdapter imagePagerAdapter = null;

	/**
	 * Requests stock per godown for the product from REST_HOSTNAME plus merchantPath. Both ids are
	 * parsed to int before the call is queued, so non-numeric text throws here rather than in the
	 * callback. On a "success" status with stock rows, the positive rows are summed, sorted with
	 * StockComparator and shown in stockManagerDialog.
	 */
	private static void getGodownList(final String godownId, final String productId) {
		mGodownInfoList = new ArrayList<>();
		APIInterface apiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
		Call<GodownInfoResponse> godownInfoResponseCall = apiInterface.godownInfo(Integer.parseInt(productId), Integer.parseInt(godownId), AppProperty.buyerUserID);
		godownInfoResponseCall.enqueue(new Callback<GodownInfoResponse>() {
			@Override
			public void onResponse(Call<GodownInfoResponse> call, Response<GodownInfoResponse> response) {
				GodownInfoResponse godownInfoResponse = response.body();
				Util.removeProgressDialog();
				if (godownInfoResponse != null) {
					if (godownInfoResponse.getStatus().equalsIgnoreCase("success")) {
						if (godownInfoResponse.getStock() == null ||
								godownInfoResponse.getStock().getStockList() == null || godownInfoResponse.getStock().getStockList().size() <= 0) {
							Util.showToast("No stock data");
							return;
						}
						mGodownInfoList.clear();
						double total = 0;
						for (StockList stockList : godownInfoResponse.getStock().getStockList()) {
							// Only positive stock is kept and summed; stocks 5, 0 and 3 give two
							// rows and a total of 8.
							if (Double.parseDouble(stockList.getStock()) > 0) {
								mGodownInfoList.add(stockList);
								total += Double.parseDouble(stockList.getStock());
							}
						}
						Collections.sort(mGodownInfoList, new StockComparator());
						stockManagerDialog(mGodownInfoList, total);
					} else {
						if (godownInfoResponse.getMessage() != null)
							Util.showToast(godownInfoResponse.getMessage());
					}
				} else {
					Util.removeProgressDialog();
					Util.showToast("Error");
				}
			}

			@Override
			public void onFailure(Call<GodownInfoResponse> call, Throwable t) {
				Util.showToast("Error loading godown info");
				Util.removeProgressDialog();
			}
		});
	}

	/**
	 * Shows the godown rows in a dialog on the static activity. It appends a header row
	 * "Stock(total)" labelled "Godown", then reverses the list so the header comes first and the
	 * sorted order is inverted: sorted [A, B] becomes [header, B, A].
	 */
	private static void stockManagerDialog(ArrayList<StockList> list, double total) {
		final Dialog dialog;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			dialog = new Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
		} else {
			dialog = new Dialog(activity);
		}
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// requestWindowFeature has to be called before setContentView, which Android requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle("Stock");
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.activity_godown_info);
		LinearLayout parent = (LinearLayout) dialog.findViewById(androidx.constraintlayout.widget.R.id.parent);

		RecyclerView godown_recycler = (RecyclerView) dialog.findViewById(R.id.godown_recycler);
		dialog.setCancelable(true);

		Button okayButton = (Button) dialog.findViewById(R.id.button_ok);
		okayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		godown_recycler.setLayoutManager(new LinearLayoutManager(activity));
		godown_recycler.setHasFixedSize(false);
		// Item clicks are ignored; the list is display only.
		RecyclerListner recyclerListner = new RecyclerListner() {
			@Override
			public void OnClickItem(View view, int position) {

			}
		};
		list.add(new StockList("Stock(" + total + ")", "Godown"));
		Collections.reverse(list);
		GodownListAdapter godownListAdapter = new GodownListAdapter(activity, list, recyclerListner);
		godown_recycler.setAdapter(godownListAdapter);
		dialog.show();
	}

	public static void refreshFragment(Activity activity) {

	}



	/**
	 * Quantity-suggestion dialog whose newInstance stores the cart context into the shared static
	 * fields before showing a single reused fragment.
	 */
	public static class QuantitySelectorSuggestions extends DialogFragment {
		static Product mProduct;
		static String department = "";
		static int sellerId = 0;


		public static void newInstance(Activity fragmentActivity, CartParams params, Product product, AddMultiSizeListner addMultiSizeListner) {

			// Returns without changing any state while a QuantitySelector dialog is attached.
			if (frag != null && frag.isAdded())
				return;


			mAddMultiSizeListner = addMultiSizeListner;
			db = new DatabaseHelper(UILApplication.getAppContext());
			replaceQty = params.isReplaceQty();
			qty = params.getQuantity();
			activity = fragmentActivity;
			mProduct = product;
			selectedProductId = params.getProductId();
			// The department and seller id go into QuantitySelector's static fields, so both
			// dialogs share them.
			QuantitySelector.department = params.getDepartment();
			QuantitySelector.sellerId = params.getSellerId();
			isSet=params.isSet();
			setOf=params.getSetOf();
			// The fragment and its empty title argument are created only on the first call; later
			// calls show the same instance with refreshed static state.
			if (quantitySelectorSuggestions == null) {
				Bundle args = new Bundle();
				args.putString("title", "");

				quantitySelectorSuggestions = new QuantitySelectorSuggestions();
				quantitySelectorSuggestions.setArguments(args);
			}
			quantitySelectorSuggestions.show(fragmentActivity.getFragmentManager(), "dialogs");
		}

		static AddMultiSizeListner mAddMultiSizeListner;

	}

}
