/*
 * Builds the size-chart quantity table for an order form, one row per Cart variant of the product
 * held in selectedProductId. A header row's cells are chosen by AppProperty column flags, and each
 * data row repeats the same checks so cells line up under their headers. Each row's quantity input
 * is a checkbox, a plain numeric EditText, or an EditText between remove and add buttons,
 * depending on feature flags. Every quantity field and button is tagged with the row's cartDataId
 * and added to static lists, and the click handlers later pair a button with its field through
 * that tag and write the new quantity into AppProperty.productInfo.
 */
/*
 * Builds small clickable image views for order-form table rows and adds a product to the cart in
 * one step. The thumbnail, godown and edit icons keep ids in their tag and content description,
 * and their click handlers read those ids back to open a dialog, a stock list or a full-size
 * image. The edit dialog's callback writes the new quantity, price, discount and notes into
 * AppProperty.productInfo and into the matching quantity field. addDirectNoData builds a single
 * Cart entry from the displayed product, hands it to addProductToCart and then refreshes the
 * totals, delivery charge, badge and pager. All state is static and shared, so each add call
 * resets the fields it uses before reading them.
 */
/*
 * Adds a product to the shared order cart and refreshes the on-screen cart totals. The quantity is
 * checked first. The product's cached variant rows are then turned into one Cart line each, and
 * the whole list is stored under the product id in AppProperty.productInfo before addProductToCart
 * runs. When no variant rows are cached, the work goes to addDirectNoData instead. The method
 * keeps its per-call inputs in static fields, so two calls must not overlap. Afterwards it
 * rewrites the total, count, delivery-charge and badge views from the global AppProperty state.
 */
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
/*
 * Shared static helpers for a catalogue app. They add a product to the cart by updating the
 * ordered-cart map, the cart fragment's row list and the local database. They also load images
 * through Universal Image Loader with an optional progress bar, show a full-screen promo pager
 * dialog, and fill in the delivery-charge label. Finally they update quote quantities and run a
 * filter chain (brand, colour, size, style, then price) that puts matching products into a
 * SparseArray. The image option objects and promo dialog fields are static and shared across
 * calls. initPromoDialog must run before the promo pager gets its adapter, which showPromoDialog
 * handles in that order.
 */
/*
 * Shared static helpers for the catalogue's cart and product screens. They remove a cart line and
 * refresh totals, show the feedback and pincode dialogs, do GST and price-slab price arithmetic,
 * edit SOAP request properties, and build a godown stock dialog from a REST call. Much state lives
 * in static fields: QuantitySelectorSuggestions.newInstance stores the activity, database helper,
 * product id, quantity and set flags, and removeAndRefresh and stockManagerDialog read them later,
 * so newInstance must run first. getGodownList receives its result in a Retrofit callback, which
 * fills mGodownInfoList and passes it to stockManagerDialog.
 */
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
/*
 * Lets a buyer set quantities for each variant of one product in a dialog, then commits them to
 * the in-memory ordered cart, a local database and the cart list rows. All working state lives in
 * static fields of CommonUtils. QuantitySelectorForShirts.newInstance fills those fields and shows
 * its dialog. QuantitySelector.onCreateDialog reads them to build one Cart per variant into
 * AppProperty.productInfo, and wires text and spinner listeners that recompute per-row quantities
 * and totals into the shared statics. The submit handler checks the minimum and multiple rules and
 * writes the result out. Because the statics are shared, only one dialog's state can be live at a
 * time, and the fields must be set before a dialog is created.
 */
/*
 * Shows a dialog where the buyer picks quantities for each sleeve type and size of one product,
 * then turns those quantities into cart entries. Callers fill static fields of CommonUtils before
 * showing the fragment: the product index and id, whether an existing order is being edited, set
 * mode, and the views and helpers to refresh afterwards. onCreateDialog lays out sixteen size
 * cells as a grid. It either enables the cells whose size the product offers or restores counts
 * from the stored order, and builds one Cart per variant into AppProperty.productInfo. On submit
 * the counts are checked against the minimum and multiple rules and written into those carts. They
 * are then stored as an OrderedCart, saved through DatabaseHelper and copied into the cart list
 * rows, after which totals, badges and listeners are refreshed.
 */
/*
 * Supplies two ViewPager adapters that build promotional or product pages from the image_dialog
 * layout. PromoAdapter pages come from parallel arrays of image URLs and titles, which refresh
 * reloads from the Constants image-viewer lists. PromoAdapterProductData pages come from a
 * ProductData list and also show size, color, price, item code, stock and a table of extra details
 * parsed from JSON. Both adapters take their inflater from MainActivity.activity, so that must be
 * set before either is built, and both hand each page's image URL to loadImage. Each page view is
 * also the key object the pager tracks, so adding, matching and removing a page all use that same
 * view.
 */
package com.milalor.util;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customlistviewswipe.ItemAdapter;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.PincodeChangeListner;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.digitalcatalogue.ImageFullSize;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.listner.OrderDetailsLister;
import java.util.LinkedHashSet;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.QuoteDetails;
import java.io.File;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.digitalcatalogue.adapter.GodownListAdapter;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.pellaro.listner.RecyclerListner;
import java.util.Collections;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pellaro.digitalcatalogue.MainActivity;
import java.util.Set;
import android.widget.AdapterView;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Collection;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members; the click handlers and the add-to-cart path talk to each other through
 * the static fields below rather than through instances.
 */
/**
 * Holds the shared static state and the dialog classes for choosing product quantities. The same
 * static fields are written by the launcher, read while a dialog is built, and updated by its
 * listeners and submit handler.
 */
/**
 * Every field here is static and process-wide, so the code that opens the dialog and the dialog
 * itself share one set of values. A second dialog opened before the first closes would read and
 * overwrite the same state.
 */
public class CommonUtils {

    private static CommonUtils commonUtils = new CommonUtils();

    static View snackView;

    /**
     * Adapter notified after submit so the product list shows the new quantity.
     */
    static ItemAdapter itemAdapter;

    /**
     * Optional listener that receives the new cart amount and item count after a successful
     * submit. When null, nobody is notified.
     */
    public static UpdateAmount updateAmount;

    /**
     * The dialog is built on this activity, and its input method service is used to hide the
     * keyboard. It must be set before the fragment shows, because the AlertDialog builder needs it
     * as its context.
     */
    static Activity activity;

    /**
     * Key into AppProperty.orderedCart and AppProperty.productInfo. It is read while rows are
     * built and again inside every add/remove click, so the value at click time decides which
     * product's entries are updated.
     */
    static int selectedProductId = 0;

    /**
     * Index into Constants.productsToDisplay; submit reads the product at this position and writes
     * its new quantity back there.
     */
    static int currentItem = 0;

    static ImageLoader imageLoader = ImageLoader.getInstance();

    static QuantitySelector frag;

    /**
     * Single reused dialog instance; newInstance returns early while it is still added, so a
     * second dialog is never stacked on the first.
     */
    static QuantitySelectorForShirts shirtsfrag;

    /**
     * Last AlertDialog built by onCreateDialog; each new dialog overwrites it.
     */
    static Dialog dialog;

	/**
	 * Created in newInstance; if it is still null, the deletion in removeAndRefresh throws into
	 * its catch, which skips the in-memory list updates while totals still refresh.
	 */
	static DatabaseHelper db;

    /**
     * Cart-amount label outside the dialog; after submit it shows AppProperty.total_amount with a
     * currency prefix chosen from AppProperty.buyerCurrencySymbol.
     */
    public static TextView tvAmount;

	/**
	 * Set from the caller's delivery-charge view at the start of each add, so
	 * calculateDeliveryCharges later works on the view of the most recent call.
	 */
	public static TextView tvDeliveryCharge;

	/**
	 * The caller's quantity, amount and delivery-charge labels, refreshed after a successful
	 * submit; each may be null, and the updates check for that.
	 */
	public static TextView tvQty;

    static QuantitySelectorSuggestions quantitySelectorSuggestions;

    /**
     * The promo dialog, pager and adapter are replaced together by initPromoDialog and then used
     * by showPromoDialog.
     */
    static Dialog promoDialog;

    static ViewPager promoViewPager;

    static PromoAdapter promoAdapter;

    static PromoAdapterProductData promoAdapterProductData;

    static DisplayImageOptions options, thumbOptions;

    /**
     * Shared quantity. It starts as the value passed to newInstance and is copied into each new
     * Cart. The text watchers and spinner listeners then overwrite it before each recompute, and
     * the set-mode size path reassigns it per row.
     */
    static int qty = 0;

    /**
     * Set mode: one typed quantity is applied to every matched size instead of counting clicks per
     * cell. The edit path overwrites it from the stored carts.
     */
    static boolean isSet = false;

    /**
     * Number of pieces in one set. Several recompute paths report the total as qty * setOf, so 3
     * sets of 4 show 12.
     */
    static int setOf = 1;

    /**
     * Assigned from the inflated layout in onCreateDialog so the recompute runnables can update
     * the set-total label; they check it for null before writing.
     */
    static TextView tvSetTotal = null;

    /**
     * Running totals over the carts being built; the text watcher resets and recomputes both. The
     * submit handler uses its own locals with the same names, so it never reads these.
     */
    static int totQty = 0;

	static float totalAmount = 0f;

    /**
     * Stays reachable after the album picker, started with request code 2000, returns.
     */
    public static OrderformImagesAdapter mOrderformImagesAdapter;

    /**
     * True when the dialog edits an item already in AppProperty.orderedCart. onCreateDialog then
     * takes its rows from the stored carts, and submit updates the database and the existing cart
     * row instead of adding new ones.
     */
    static boolean replaceQty = false;

    /**
     * Badge showing how many products AppProperty.orderedCart holds. It is rewritten after every
     * add and every removal.
     */
    static BadgeView badgeCart;

	/**
	 * Used both to apply the custom font to the dialog and to show the minimum-quantity and "Enter
	 * Qty" messages.
	 */
	static WebServices wsObj = new WebServices();

    /**
     * Image pager adapter passed in by newInstance; submit notifies it so the pager reflects the
     * new quantity.
     */
    static ImagePagerFragment.ImagePagerAdapter imagePagerAdapter = null;

    /**
     * Vertical container created anew in each onCreateDialog; the table of rows is added to it and
     * it is then added to the dialog content.
     */
    static LinearLayout linearLayout = null;

    /**
     * Fragment and view handed in by newInstance and kept for the rest of the dialog flow.
     */
    static Fragment fragment;

    /**
     * Return value of addDirectNoData: reset to false on each call and set to true only after the
     * item has been added and confirmed.
     */
    static boolean result = false;

    /**
     * Holds a Thread wrapping the current recompute runnable. The listeners call run() directly,
     * so the runnable executes at once on the calling thread and no new thread is started. It is
     * set back to null on submit and cancel, so the next dialog wraps its own runnable instead of
     * reusing a previous dialog's.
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
     * The sixteen size cells in grid order: indexes 0 to 7 are the first row and 8 to 15 the
     * second. Submit and the text watcher both walk the cells in this order.
     */
    private static List<Button> buttonList = new ArrayList<>();

    /**
     * Cell that was last incremented by a click. Clear undoes only this cell's count and shows a
     * message while it is null.
     */
    private static Button lastClickedButton = null;

	/**
	 * Holds only the godowns whose stock parses above zero; getGodownList replaces it with a new
	 * list on every call.
	 */
	private static ArrayList<StockList> mGodownInfoList;

    /**
     * Variants of the selected product, copied out of Constants.productData. The list never stays
     * empty, because a placeholder variant is added when there are none.
     */
    private static ArrayList<ProductData> tempProductInfo = new ArrayList<>();

    /**
     * Minimum order quantity. onCreateDialog takes it from the product or the stored carts, and
     * submit may read it again from the displayed product. Submit rejects any total below it when
     * it is above 0, and a message is shown at open only when it is above 1.
     */
    private static int minQty = 1;

    /**
     * Required multiple, checked only for one merchant path. A multiplexer of 10 with a total of
     * 25 gives 25 % 10 = 5 and the add is refused. A value of 0 would throw inside the submit try
     * block, which shows the error toast.
     */
    private static int multiplexer = 1;

	/**
	 * Taken from the product's GST when building a new entry, or from the existing OrderedCart
	 * when replacing; passed on to the new OrderedCart and to db.addData.
	 */
	private static String taxType = "NOTAX";

	/**
	 * Read once when the class loads, so the application context must already exist when
	 * CommonUtils is first touched; used as the amount-label prefix after submit.
	 */
	public static String INR=UILApplication.getAppContext().getString(R.string.Rs);

    /**
     * Currency prefixes are read once from string resources when the class loads. tvAmount uses
     * INR when the buyer currency symbol is INR, and USD for any symbol that matches neither INR
     * nor the code_hash resource.
     */
    public static String USD = UILApplication.getAppContext().getString(R.string.USD);

    /**
     * Holds the last edit icon clicked, because the dialog callback runs later and needs that
     * view's tag to find the matching quantity field.
     */
    public static View mView;

    /**
     * Optional listener called with the product after a successful submit and via cancelCart when
     * the dialog is cancelled.
     */
    public static AddTOCartInterface addTOCartInterface;

	/**
	 * Stored by showPincodes and called once a pincode of six or more characters is saved.
	 */
	private static PincodeChangeListner mPincodeChangeListner;

    /**
     * Returns a TableLayout built with the application context rather than an Activity.
     * isImageView false makes the quantity inputs editable; true disables them and drops the
     * add/remove stepper unless the merchant-path branch below applies.
     */
    public static TableLayout tableLayout(ArrayList<Cart> carts, boolean isImageView) {
        TableLayout tableLayout = new TableLayout(UILApplication.getAppContext());
        tableLayout.setStretchAllColumns(true);
        tableLayout.setHorizontalScrollBarEnabled(true);
        tableLayout.setGravity(Gravity.CENTER);
        TableRow tr_head = new TableRow(UILApplication.getAppContext());
        // Empty first row with a fixed height of 48, which LayoutParams takes as pixels, used as
        // top spacing above the column headers.
        tr_head.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 48));
        tr_head.setGravity(Gravity.CENTER);
        tableLayout.addView(tr_head);

        // Column header row. Each flag checked here has a matching check in the per-item loop
        // below, so a header and its data cells always appear or disappear together.
        TableRow tableRow = new TableRow(UILApplication.getAppContext());
        if (AppProperty.showImageColumn) {
            tableRow.addView(textView("Text Tag", "Image"));
        }
        if (AppProperty.showItemcodeColumn) {
            tableRow.addView(textView("Text Tag", "Itemcode"));
        }
        if (AppProperty.showSizeColumn) {
            tableRow.addView(textView("Text Tag", "Size"));
        }
        if (AppProperty.showUnitColumn) {
            tableRow.addView(textView("Text Tag", UILApplication.getAppContext().getString(R.string.unit)));
        }
        if (AppProperty.showColorColumn) {
            tableRow.addView(textView("Text Tag", "Color"));
        }
        if (AppProperty.showPrice && AppProperty.showPriceColumn) {
            tableRow.addView(textView("Text Tag", UILApplication.getAppContext().getString(R.string.price)));
        }
        if (AppProperty.showStockColumn) {
            tableRow.addView(textView("Text Tag", "Stock"));
        }
        if (AppProperty.showGodownColumn) {
            // The godown column has a blank header; its data cells are images from addGodownImage.
            tableRow.addView(textView("Text Tag", ""));
        }


        // Blank header over the remarks / food-type edit cell that addImageEdit adds per row when
        // either feature is on.
        if (UILApplication.getAppFeatures().isShow_order_form_food_type() ||
                UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
            tableRow.addView(textView("Text Tag", ""));
        }
        if (Util.hasFeature(UILApplication.getAppContext().getString(R.string.show_size_chart_add_remove_button)) && isImageView == false) {
            Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox));
        }
        // Any exception while building rows is printed and swallowed. The table is still returned,
        // holding whatever rows were added before the failure.
        try {
            tableRow.setGravity(Gravity.CENTER);
            tableLayout.addView(tableRow);
            // Holds the prefilled quantity for the current row. It is recomputed for every item by
            // the ordered-cart lookup below.
            String cartItem_Qty = "";
            for (int cartIndex = 0; cartIndex < carts.size(); cartIndex++) {
                // Decimal cartDataId, used as the tag for this row's quantity field, checkbox and
                // add/remove buttons so they can be matched to each other and to productInfo
                // entries.
                String cartDataId = String.format("%d", carts.get(cartIndex).getCartDataId());
                String productIdString = String.format("%d", carts.get(cartIndex).getCartProductId());
                if (!productIdString.isEmpty()) {
                    // On the first item the variable tableRow still refers to the column header
                    // row. The blank cell added here therefore becomes the header over the
                    // quantity column.
                    if (cartIndex == 0) {
                        ProductManager.getInstance().getProductById(Integer.parseInt(productIdString));
                        tableRow.addView(textView("Text Tag", ""));
                    }

                }


                // From here on tableRow is a fresh data row for the current cart item.
                tableRow = new TableRow(UILApplication.getAppContext());
                if (AppProperty.showImageColumn) {
                    // The image cell is keyed by the item's index in carts, while other cells use
                    // cartDataId.
                    tableRow.addView(addImage(String.format("%d", cartIndex), carts.get(cartIndex).getCartImage(), productIdString));
                }
                if (AppProperty.showItemcodeColumn) {
                    tableRow.addView(textView("Text Tag", carts.get(cartIndex).getCartItemcode()));
                }
                if (AppProperty.showSizeColumn) {
                    tableRow.addView(textView("Text Tag", carts.get(cartIndex).getCartSizeUnitValue()));
                }
                if (AppProperty.showUnitColumn) {
                    tableRow.addView(textView("Text Tag", carts.get(cartIndex).getCartSizeUnit()));
                }
                if (AppProperty.showColorColumn) {
                    tableRow.addView(textView("Text Tag", carts.get(cartIndex).getCartColor()));
                }
                if (AppProperty.showPrice) {
                    if (AppProperty.showPriceColumn) {
                        String price1 = carts.get(cartIndex).getCartPrice1();
                        // a zero price is shown as an empty cell
                        if (price1 != null && (price1.trim().equalsIgnoreCase("0.00") || price1.trim().equalsIgnoreCase("0") || price1.trim().equalsIgnoreCase("0.0"))) {
                            price1 = "";
                        }
                        // A non-empty price gets the currency prefix. For example "12.50" becomes
                        // symbol+"12.50", while "0.00" was blanked above and is shown as an empty
                        // cell.
                        if (price1 != null && !price1.trim().isEmpty()) {
                            tableRow.addView(textView("Text Tag", Util.addCurrencySymbol() + price1));
                        } else {
                            tableRow.addView(textView("Text Tag", price1));
                        }
                    }
                }

                if (AppProperty.showStockColumn) {
                    // Stock is formatted as a whole number. textViewStock may hide the digits and
                    // show a coloured marker instead.
                    tableRow.addView(textViewStock("Text Tag", String.format("%d", carts.get(cartIndex).getCartAvailableStock())));
                }
                if (AppProperty.showGodownColumn) {
                    tableRow.addView(addGodownImage(cartDataId, productIdString));
                }
                // Prefills from the existing order for selectedProductId by finding the ordered
                // cart with the same cartDataId. With ordered ids 7 and 9 and current id 9, the
                // first pass sets "" and the second takes that cart's quantity and stops.
                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                    for (Cart cart : AppProperty.orderedCart.get(selectedProductId).getCarts()) {
                        if (cart.getCartDataId() == carts.get(cartIndex).getCartDataId()) {
                            cartItem_Qty = cart.getCartQty();
                            break;
                        } else {
                            cartItem_Qty = "";
                        }
                    }
                } else {
                    cartItem_Qty = "";
                }
                // Picks one of three quantity inputs: a checkbox when the checkbox feature is
                // shown, otherwise a stepper or a plain numeric field.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox))) {
                    tableRow.addView(addCheckbox(cartDataId, "Qty", cartItem_Qty, isImageView == false ? true : false));
                    tableRow.setGravity(Gravity.CENTER);
                } else {
                    // The stepper is used when the add/remove feature is on and the table is
                    // editable, or always for the one merchant path named here, even when
                    // isImageView is true.
                    if ((Util.hasFeature(UILApplication.getAppContext().getString(R.string.show_size_chart_add_remove_button)) && isImageView == false) || ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET")) {
                        // Horizontal box holding remove, quantity field and add. All three share
                        // the cartDataId tag, which the click handler relies on to find its field.
                        LinearLayout tableRowForEditText = new LinearLayout(UILApplication.getAppContext());
                        tableRowForEditText.setOrientation(LinearLayout.HORIZONTAL);
                        tableRowForEditText.setEnabled(isImageView == false ? true : false);
                        tableRowForEditText.setFocusable(isImageView == false ? true : false);
                        tableRowForEditText.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 17f));
                        tableRowForEditText.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder));
                        tableRowForEditText.addView(addImageButton(cartDataId,
                                "remove", cartItem_Qty, isImageView == false ? true : false));
                        tableRowForEditText.addView(editText(cartDataId,
                                "Qty", cartItem_Qty, isImageView == false ? true : false));
                        tableRowForEditText.addView(addImageButton(cartDataId,
                                "add", cartItem_Qty, isImageView == false ? true : false));
                        tableRowForEditText.setGravity(Gravity.CENTER);
                        tableRow.setPadding(0, 3, 0, 3);
                        tableRow.addView(tableRowForEditText);
                    } else {
                        tableRow.addView(editText(cartDataId, "Qty", cartItem_Qty, isImageView == false ? true : false));
                    }
                    tableRow.setGravity(Gravity.CENTER);
                    tableRow.setPadding(0, 0, 0, 5);
                }

                // Looks up the product from Constants.cart_products by the item's product id. It
                // is only used for the out-of-stock ordering check below.
                Product mProduct = Constants.cart_products.get(carts.get(cartIndex).getCartProductId());
                if (UILApplication.getAppFeatures().isShow_order_form_food_type() ||
                        UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
                    tableRow.addView(addImageEdit(cartDataId, productIdString));
                }

                // The row is attached before the stock check, so rows passed to setEnable are
                // still shown in the table.
                tableLayout.addView(tableRow);
                // With the stock module on and a product that does not accept out-of-stock orders,
                // a row whose available stock is zero or negative is handed to setEnable.
                if (ClientConfig.enablestockModule && !mProduct.isOutOfStockTakeOrder()) {
                    if (carts.get(cartIndex).getCartAvailableStock() <= 0) {
                        setEnable(tableRow);
                    }
                }
                tableLayout.setStretchAllColumns(true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableLayout;

    }

    /**
     * Builds a centred, black, 13sp cell with weight 17 and 20px side margins. Text equal to the
     * add_remove_check resource is shown blank.
     */
    public static TextView textView(String tag, String text) {
        TableRow.LayoutParams textViewLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT, 17f);
        textViewLayoutParams.setMargins(20, 0, 20, 0);
        TextView textView = new TextView(UILApplication.getAppContext());
        textView.setLayoutParams(textViewLayoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTag(tag);
        if (text.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.add_remove_check))) {
            text = "";
        }
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(13);

        // In checkbox mode, a "Qty" cell tagged "Text Tag" is made INVISIBLE rather than GONE, so
        // it still takes its column's space.
        if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox)) && tag.equalsIgnoreCase("Text Tag")) {
            if (text.trim().equalsIgnoreCase("Qty"))
                textView.setVisibility(View.INVISIBLE);
        }

        return textView;
    }

    /**
     * Does the same as textView, then may turn the stock number into a coloured marker.
     */
    public static TextView textViewStock(String tag, String text) {
        TableRow.LayoutParams textViewLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT, 17f);
        textViewLayoutParams.setMargins(20, 0, 20, 0);
        TextView textView = new TextView(UILApplication.getAppContext());
        textView.setLayoutParams(textViewLayoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTag(tag);
        if (text.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.add_remove_check))) {
            text = "";
        }
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(13);

        if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox)) && tag.equalsIgnoreCase("Text Tag")) {
            if (text.trim().equalsIgnoreCase("Qty"))
                textView.setVisibility(View.INVISIBLE);
        }


        // stock shown as a coloured marker instead of a number
        if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && !AppProperty.showStockIn.equalsIgnoreCase("qty")) {
            textView.setTextColor(Color.TRANSPARENT);
            double stockQty = 0;

            // Text that does not parse as a number leaves stockQty at 0, so the marker is coloured
            // red.
            try {
                stockQty = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The text is made transparent above, so only the background colour shows. For
            // example, "3" gives a yellow cell with invisible digits.
            setStockTextColor(stockQty, textView);
        }

        return textView;
    }

    /**
     * Builds a borderless, single-line numeric field with an IME Next action. Its tag (the
     * cartDataId) is what the add/remove handlers search for.
     */
    public static EditText editText(String tag, String hint, String text, boolean isEnabled) {
        TableRow.LayoutParams editTextLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT, 17f);
        editTextLayoutParams.setMargins(0, 0, 0, 0);
        EditText editText = new EditText(UILApplication.getAppContext());
        editText.setLayoutParams(editTextLayoutParams);
        editText.setMinimumWidth(100);
        editText.setTag(tag);
        editText.setBackground(null);
        editText.setEnabled(isEnabled);
        editText.setFocusable(isEnabled);
        editText.setHint(hint);
        editText.setGravity(Gravity.CENTER);
        editText.setHintTextColor(Color.LTGRAY);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setImeActionLabel("Next", EditorInfo.IME_ACTION_NONE);
        editText.setTextColor(Color.BLACK);
        editText.setTextSize(14);
        // A positive shared qty overrides the row's own prefilled text.
        if (qty > 0) {
            editText.setText(String.format("%d", qty));
        } else {
            editText.setText(text);
        }
        // Puts the cursor after any prefilled digits.
        editText.setSelection(editText.getText().length());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        editTextList.add(editText);
        return editText;
    }

    /**
     * Colours a stock cell only when the stock-thumbnail feature is on. In "qty" mode the cell is
     * GONE, otherwise it is visible.
     */
    public static void setStockTextColor(double stockQty, TextView textView) {
        if (UILApplication.getAppFeatures().isShow_stock_thumbnail()) {
            if (AppProperty.showStockIn.equalsIgnoreCase("qty")) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }

            // Bands for whole-number stock: 5 or more is green, 1 to 4 is yellow, and 0 or below
            // is red.
            if (stockQty >= 5) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
            } else if (stockQty <= 4 && stockQty > 0) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_yellow));
            } else {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
            }

        }
    }

    /**
     * Wraps an add or remove icon in a ripple layout. The operation string is stored as the icon's
     * content description, which the click handler reads to decide the direction of the step.
     */
    public static MaterialRippleLayout addImageButton(String tag, String operation, String hint, boolean isEnabled) {
        TableRow.LayoutParams bttn = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

        MaterialRippleLayout ripple = new MaterialRippleLayout(UILApplication.getAppContext());

        bttn.setMargins(0, 0, 0, 0);
        ripple.setLayoutParams(bttn);
        ripple.setRippleAlpha(2);
        ripple.setRippleDelayClick(true);
        ripple.setRippleDuration(200);
        ripple.setRippleFadeDuration(200);
        ripple.setRippleHover(true);
        ripple.setRippleOverlay(true);
        ripple.setFocusable(isEnabled);
        ripple.setClickable(isEnabled);
        ripple.setRippleRoundedCorners(40);
        ripple.setRippleColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white_background_ripple_color));

        TableRow.LayoutParams bttn1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

        ImageView imageView = new ImageView(UILApplication.getAppContext());
        bttn1.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(bttn1);
        imageView.setTag(tag);
        // Only "add" (in any case) gets the add icon and theme tint. Every other operation value
        // is drawn and handled as remove.
        if (operation.equalsIgnoreCase("add")) {

            imageView.setImageResource(R.drawable.ic_add_theme);
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_theme)));
            imageView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.transparent));
        } else {
            imageView.setImageResource(R.drawable.ic_remove_theme);
            imageView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.transparent));
        }

        if (qty > 0) {
            imageView.setContentDescription(operation);
        } else {
            imageView.setContentDescription(operation);
        }
        ripple.addView(imageView);
        // steps the quantity of the matching edit text by the product's multiplexer
        imageView.setOnClickListener(v -> {
            ImageView imageView1 = ((ImageView) v);
            Product product = ProductManager.getInstance().getProductById(selectedProductId);
            int mul = 1;
            if (product != null) {
                // The step size is the product's multiplexer, and 1 when the product is not found.
                mul = product.getMultiplexer();
            }
            for (int index = 0; index < editTextList.size(); index++) {
                for (int productIndex = 0; productIndex < AppProperty.productInfo.get(selectedProductId).size(); productIndex++) {
                    if (editTextList.get(index).getTag() != null && editTextList.get(index).getTag().toString().trim().equalsIgnoreCase(String.valueOf(AppProperty.productInfo.get(selectedProductId).get(productIndex).getCartDataId()))) {

                        if (imageView1.getTag().toString().trim().
                                equalsIgnoreCase(editTextList.get(index).getTag().toString().trim())) {
                            int quantity = 0;
                            // An empty field counts as 0. The number input type keeps the text to
                            // digits for parseInt.
                            if (!editTextList.get(index).getText().toString().trim().isEmpty()) {
                                quantity = Integer.parseInt(String.valueOf(editTextList.get(index).getText().toString().trim()));
                            }
                            if (imageView1.getContentDescription().toString().trim().equalsIgnoreCase("add")) {
                                // With a multiplexer of 6, "12" becomes 18 on add and 6 on remove.
                                // With 1, or any value up to 1, each step is one unit.
                                if (mul > 1) {
                                    quantity += mul;
                                } else {
                                    quantity += 1;
                                }
                            } else if (quantity > 0) {
                                if (mul > 1) {
                                    quantity = Math.max(0, quantity - mul);
                                } else {
                                    quantity -= 1;
                                }
                            }
                            // The new quantity is written to both the visible field and the
                            // matching productInfo entry, so the cart data follows the stepper.
                            editTextList.get(index).setText(String.format("%d", quantity));
                            AppProperty.productInfo.get(selectedProductId).get(productIndex).setCartQty(String.format("%d", quantity));
                            // The break leaves only the inner productInfo loop. The outer loop
                            // keeps scanning later fields in editTextList.
                            break;
                        }
                    } else {
                        continue;
                    }

                }
            }
        });
        add_minus_button_List.add(imageView);
        return ripple;
    }

    /**
     * Builds a checkbox that carries the quantity as its label text. The text and hint colours are
     * transparent, so the number is stored but not seen.
     */
    public static CheckBox addCheckbox(String tag, String hint, String text, boolean isEnable) {
        TableRow.LayoutParams editTextLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT, 17f);
        editTextLayoutParams.setMargins(20, 0, 20, 0);
        CheckBox editText = new CheckBox(UILApplication.getAppContext());
        editText.setLayoutParams(editTextLayoutParams);
        editText.setTag(tag);
        editText.setEnabled(isEnable);
        editText.setFocusable(isEnable);
        editText.setGravity(Gravity.CENTER);
        editText.setHintTextColor(Color.TRANSPARENT);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setImeActionLabel("Next", EditorInfo.IME_ACTION_NONE);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setTextSize(16);
        // A positive shared qty both sets the label and checks the box.
        if (qty > 0) {
            editText.setText(String.format("%d", qty));
            editText.setChecked(true);
        } else {
            // Otherwise the box starts checked when the prefilled text parses to above zero. For
            // example, "3" is checked with a hidden label of "3", and "" stays unchecked.
            if (text != null && !text.trim().isEmpty() && Integer.parseInt(text) > 0) {
                editText.setChecked(true);
            }
            editText.setText(text);

        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        checkBoxList.add(editText);
        return editText;
    }

    /**
     * Lets a host refresh its own totals after an add.
     */
    public interface UpdateAmount {
        /**
         * Receives AppProperty.total_amount and total_count as they stand after the recount.
         */
        public void updateAmount(String amount,String count);
    }

    /**
     * Lets a host react when an item is committed or when the dialog is cancelled.
     */
    public interface AddTOCartInterface {
        /**
         * Receives the product whose quantity was just committed, or null if neither product
         * source has it.
         */
        public void addtoCart(Product product);
        /**
         * Called only from the cancel button, before the dialog closes.
         */
        public void cancelCart();

    }

    /**
     * Builds a 100x100 thumbnail whose tag holds the product id and whose content description
     * holds the category-list id; a click either opens the promo dialog for that product or, for
     * one merchant path, opens the full-size image.
     */
    public static ImageView addImage(String productId, String imageThumb, String catListIdValue) {
        //Declare and set params
        TableRow.LayoutParams params = new TableRow.LayoutParams(100, 100, Gravity.CENTER);
        params.setMargins(20, 3, 20, 0);

        //set imageView parameters
        ImageView iv = new ImageView(UILApplication.getAppContext());

        iv.setLayoutParams(params);

        //Set Product Id on Tag
        iv.setTag(productId);
        // The content description carries the category-list id for the click handler, not
        // accessibility text.
        iv.setContentDescription(catListIdValue);
        iv.setMaxHeight(100);
        iv.setMaxWidth(100);
        iv.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Defaults to "0" when the content description is null or empty.
                String catListId = "0";

                // A null or empty tag skips parsing, and the promo dialog gets product 0 and list
                // id "0".
                if (v.getTag() != null && !v.getTag().toString().equals("")) {

                    if (v.getContentDescription() != null && !v.getContentDescription().toString().equalsIgnoreCase("")) {

                        catListId = v.getContentDescription().toString();

                    }

                    // A non-numeric tag such as "A12" makes parseInt throw; the catch opens the
                    // promo dialog with product 0 but keeps the catListId read above.
                    try {
                        // When the merchant path matches this value, ignoring case, the thumbnail
                        // path goes to ImageFullSize as the PRODUCTIMAGE extra and no promo dialog
                        // is shown.
                        if(!ClientConfig.merchantPath.equalsIgnoreCase("PHILAART")){
                            showPromoDialog(Integer.parseInt(v.getTag().toString()), activity, catListId);
                        }else {
                            Intent mIntent=new Intent(activity,ImageFullSize.class);
                            mIntent.putExtra("PRODUCTIMAGE",imageThumb);
                            activity.startActivity(mIntent);
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        if(!ClientConfig.merchantPath.equalsIgnoreCase("PHILAART")){
                            showPromoDialog(0, activity, catListId);
                        }else {
                            Intent mIntent=new Intent(activity,ImageFullSize.class);
                            mIntent.putExtra("PRODUCTIMAGE",imageThumb);
                            activity.startActivity(mIntent);
                        }

                    }

                } else {
                    if(!ClientConfig.merchantPath.equalsIgnoreCase("PHILAART")){
                        showPromoDialog(0, activity, "0");
                    }else {
                        Intent mIntent=new Intent(activity,ImageFullSize.class);
                        mIntent.putExtra("PRODUCTIMAGE",imageThumb);
                        activity.startActivity(mIntent);
                    }

                }

            }
        });

        // Starts loading the thumbnail into the new view before it is returned; null is passed as
        // the third argument.
        loadImageThumb(iv, imageThumb, null);

        return iv;

    }

    /**
     * Builds a 40x40 order icon tagged with the product id and described with the stock id; a
     * click passes both to getGodownList, and only when both are non-empty, so otherwise the click
     * does nothing.
     */
    public static ImageView addGodownImage(String productId, String stockId) {
        //Declare and set params
        TableRow.LayoutParams params = new TableRow.LayoutParams(40, 40, Gravity.CENTER);
        params.setMargins(10, 3, 10, 0);
        //set imageView parameters
        ImageView iv = new ImageView(UILApplication.getAppContext());
        iv.setLayoutParams(params);

        //Set Product Id on Tag
        iv.setTag(productId);
        iv.setImageResource(R.drawable.ic_order);
        iv.setContentDescription(stockId);
        iv.setMaxHeight(40);
        iv.setMaxWidth(40);
        iv.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getTag() != null && !v.getTag().toString().equals("")) {

                    // Despite its name, this holds the product id read from the tag.
                    String catListId = v.getTag().toString();

                    if (v.getContentDescription() != null && !v.getContentDescription().toString().equalsIgnoreCase("")) {

                        getGodownList(catListId, v.getContentDescription().toString());

                    }

                }

            }
        });


        return iv;

    }

    /**
     * Builds an 80x80 edit icon; its tag (productId) is used as the category-list id and its
     * content description (mProductId) is used to look up the product, and a click opens
     * OrderDetailsDialog with the buyer's id and price type.
     */
    public static ImageView addImageEdit(String productId, final String mProductId) {
        //Declare and set params
        TableRow.LayoutParams params = new TableRow.LayoutParams(80, 80, Gravity.CENTER);
        params.setMargins(20, 3, 20, 0);
        //set imageView parameters
        ImageView iv = new ImageView(UILApplication.getAppContext());
        iv.setLayoutParams(params);

        //Set Product Id on Tag
        iv.setTag(productId);
        iv.setPadding(10,10,10,10);
        iv.setImageResource(R.drawable.ic_edit);
        iv.setContentDescription(mProductId);
        iv.setMaxHeight(80);
        iv.setMaxWidth(80);
        iv.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is saved before the dialog opens so the asynchronous addToCart callback
                // can read its tag.
                mView=v;

                String catListId = "0";

                if (v.getTag() != null && !v.getTag().toString().equals("")) {

                  catListId = v.getTag().toString();
                }

                       OrderDetailsDialog orderDetailsDialog=new OrderDetailsDialog();
                // Both mProductId and catListId go through Integer.parseInt, so both must be
                // numeric strings; catListId falls back to "0" when the tag is empty.
                orderDetailsDialog.makeDialog(activity, ProductManager.getInstance().getProductById(Integer.parseInt(mProductId)), String.valueOf(AppProperty.buyerUserID), AppProperty.buyerPriceType, Integer.parseInt(catListId), new OrderDetailsLister() {
                               @Override
                               public void addToCart(CartParams cartParams) {
                                   ImageView rowView=(ImageView) mView;
                                   int quantity =cartParams.getQuantity();

                                   // For each quantity field, scans the cart entries of
                                   // selectedProductId for one whose cartDataId equals the field's
                                   // tag, and updates it only when the clicked icon has the same
                                   // tag; for example icon tag "17", field tag "17" and cartDataId
                                   // 17 gives that field and that entry the new quantity.
                                   for(int indexView=0;indexView<editTextList.size();indexView++){
                                        for(int indexAt=0;indexAt<AppProperty.productInfo.get(selectedProductId).size();indexAt++){
                                            if(editTextList.get(indexView).getTag()!=null&&editTextList.get(indexView).getTag().toString().trim().equalsIgnoreCase(String.valueOf(AppProperty.productInfo.get(selectedProductId).get(indexAt).getCartDataId()))) {
                                                if (rowView.getTag().toString().trim().equalsIgnoreCase(editTextList.get(indexView).getTag().toString().trim())) {
                                                    editTextList.get(indexView).setText(String.format("%d", quantity));
                                                    AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartQty(String.format("%d", quantity));
                                                    // The dialog price is applied only when the feature
                                                    // is on and the price is neither empty nor "0"; the
                                                    // same formatted value then goes into all seven
                                                    // price slots.
                                                    if(Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price))) {
                                                        if (!cartParams.getmPrice().isEmpty() && !cartParams.getmPrice().equalsIgnoreCase("0")) {
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice1(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice2(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice3(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice4(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice5(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice6(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice7(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));

                                                        }
                                                    }
                                                    if(Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_discount))) {
                                                        if (!cartParams.getDiscount().isEmpty()) {
                                                            // A "%" type is appended to the value, so discount
                                                            // "5" becomes "5%"; any other type keeps the bare
                                                            // number, and the type is also stored on its own.
                                                            if(cartParams.getDiscountType().equalsIgnoreCase("%")) {
                                                                AppProperty.productInfo.get(selectedProductId).get(indexAt).setDiscount(cartParams.getDiscount() +cartParams.getDiscountType());
                                                            }else{
                                                                AppProperty.productInfo.get(selectedProductId).get(indexAt).setDiscount(cartParams.getDiscount());
                                                            }
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setDiscountType(cartParams.getDiscountType());
                                                        }
                                                    }
                                                    // Food type, remarks and height/width are copied
                                                    // every time, whatever the feature flags say.
                                                    AppProperty.productInfo.get(selectedProductId).get(indexAt).setFoodType(cartParams.getFoodType());
                                                    AppProperty.productInfo.get(selectedProductId).get(indexAt).setRemarks(cartParams.getRemarks());
                                                    AppProperty.productInfo.get(selectedProductId).get(indexAt).setHeightWidth(cartParams.getHeightWidth());

                                                    // Leaves only the inner loop once an entry is
                                                    // updated; the outer loop still checks the remaining
                                                    // fields.
                                                    break;

                                                }
                                            }

                                        }

                                   }
                               }

                               /**
                                * It is used for selection image of order form
                                *
                                * @param orderformImagesAdapter
                                * @param cartDateId
                                */
                               @Override
                               public void selectImage(OrderformImagesAdapter orderformImagesAdapter,int cartDateId) {
                                   // Keeps the adapter in the static field so it is still
                                   // reachable when the picker returns.
                                   mOrderformImagesAdapter=orderformImagesAdapter;
                                   final Intent intent = new Intent(activity, AlbumSelectActivity.class);
                                   //set limit on number of images that can be selected
                                   intent.putExtra("limit", 15);
                                   // The cart data id goes with the request so the picked images
                                   // can be linked to that cart entry.
                                   intent.putExtra("pdid", cartDateId);
                                   activity.startActivityForResult(intent, 2000);
                               }

                           }

                );

            }


        });

        return iv;

    }

    /**
     * Returns a background that shows the given colour only while pressed and is transparent
     * otherwise; setAlpha(45) out of 255 makes the pressed tint faint, and leaving the pressed
     * state fades over 400 ms.
     */
    public static StateListDrawable makeSelector(int rgb) {
        StateListDrawable res = new StateListDrawable();
        res.setExitFadeDuration(400);
        res.setAlpha(45);
//create a new ColorDrawable with the specified color
        ColorDrawable cd = new ColorDrawable(rgb);
        // States are matched in the order they were added and the empty state set matches
        // everything, so the pressed state must be added first.
        res.addState(new int[]{android.R.attr.state_pressed}, cd);
        res.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return res;
    }

    /**
     * Builds one Cart entry for the product at position in Constants.productsToDisplay, replaces
     * that product's list in AppProperty.productInfo, passes it to addProductToCart and then
     * refreshes the totals, delivery charge, badge and pager; it returns true only if the add went
     * through.
     */
    public static boolean addDirectNoData(int qty, int productId, BadgeView badge, final Activity activity, TextView amnt, TextView tvTotal, final TextView tvDeliveryCharge, boolean check, int position, boolean isSet, int setOf, String subCatName, ImagePagerFragment.ImagePagerAdapter subCatImagePagerAdapter, final int parentCatId, double netWeight, double grossWeight, double pieces, String stockType, String price, String foodType, CartParams cartParams) {
        // Static state is reset first so nothing from an earlier call leaks into this one.
        CommonUtils.qty = 0;
        CommonUtils.isSet = isSet;
        CommonUtils.setOf = setOf;
        CommonUtils.tvDeliveryCharge = tvDeliveryCharge;
        result = false;
        taxType = "NOTAX";

        db = new DatabaseHelper(activity);

        // A zero quantity is rejected before any state is touched, and returns before the totals
        // and badge refresh.
        if (qty == 0) {
            showMessageHandler("Invalid Quantity", activity);
            return false;
        } else if (AppProperty.socketException) {

            // When AppProperty.socketException is set, the socket error is shown and the method
            // returns false without refreshing the totals.
            showSockerError(2, null);

            return false;

        } else {
            try {
                Product product;
                taxType = "NOTAX";
                minQty = 1;
                multiplexer = 1;
                // The product is looked up by list position, not by productId, so the caller must
                // pass a position that matches productsToDisplay; an out-of-range position is
                // caught below and shows "Error Adding item".
                product = Constants.productsToDisplay.get(position);
                // The caller's weights, stock type, food type and notes are written onto the
                // shared product so the cart entry can read them back from it further down.
                product.setNetWeight(netWeight);
                product.setGrossWeight(grossWeight);
                product.setPieces(pieces);
                product.setStockType(stockType);
                product.setFoodType(foodType);
                product.setHeightWidth(cartParams.getHeightWidth());
                product.setRemarks(cartParams.getRemarks());
                if (product != null) {
                    // Overwrites the reset defaults with the product's GST type, minimum quantity
                    // and multiplexer.
                    taxType = product.getGST();
                    minQty = product.getMinQuantity();
                    multiplexer = product.getMultiplexer();
                }
                ArrayList<Cart> cart = new ArrayList<Cart>();
                Cart cartItem1 = new Cart();

                cartItem1.setCartAvailableStock(0);

                cartItem1.setCartColor("");
                cartItem1.setCartDepartment(subCatName);
                // The entry always gets cart data id 0; the reference-image lookup below uses this
                // same key.
                cartItem1.setCartDataId(0);
                cartItem1.setCartImage("");
                cartItem1.setCartPrice1("");
                cartItem1.setCartPrice2("");
                cartItem1.setDescription(product.getDescription());
                cartItem1.setCartPrice3("");
                cartItem1.setCartPrice4("");
                cartItem1.setCartPrice5("");
                cartItem1.setCartPrice6("");
                cartItem1.setCartPrice7("");
                // With the feature on, a price such as "250" is formatted into all seven slots; an
                // empty price or "0" leaves them as the empty strings set above.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price))) {
                    if (!price.isEmpty() && !price.equalsIgnoreCase("0")) {
                        cartItem1.setCartPrice1(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice2(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice3(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice4(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice5(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice6(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice7(Util.formater.format(Double.parseDouble(price)));

                    }
                }
                cartItem1.setMinQty(minQty);
                cartItem1.setMultiplexer(multiplexer);
                cartItem1.setPerRound(1);
                cartItem1.setPerRoundCharges(0);
                cartItem1.setCartProductId(productId);
                if (product != null) {
                    cartItem1.setCartCatId(product.getCategoryId());
                } else {
                    cartItem1.setCartCatId(0);
                }
                // For jewellery apps the quantity is replaced by the piece count when the stock
                // type is pieces and pieces > 0, otherwise by the net weight;
                // String.valueOf(double) turns 3 pieces into "3.0".
                cartItem1.setCartQty(String.valueOf(qty));
                //changes is for if applicationType is jewellery
                if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                    if (stockType.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && pieces > 0)
                        cartItem1.setCartQty(String.valueOf(pieces));
                    else
                        cartItem1.setCartQty(String.valueOf(product.getNetWeight()));

                }
                cartItem1.setCartSizeUnit("");
                cartItem1.setCartSizeUnitValue("");
                cartItem1.setCartItemcode("");
                cartItem1.setSetOf(setOf);
                cartItem1.setSet(isSet);
                // Any exception from the category-name lookup leaves an empty name instead of
                // stopping the add.
                try {
                    cartItem1.setCatName(AppProperty.catNameMapping.get(cartItem1.getCartCatId()));
                } catch (Exception ex) {
                    cartItem1.setCatName("");
                }
                // The seller id of the entry is the parent category id passed in.
                cartItem1.setSellerId(parentCatId);

                cartItem1.setNetWeight(product.getNetWeight());
                cartItem1.setGrossWeight(product.getGrossWeight());
                cartItem1.setStockType(product.getStockType());
                cartItem1.setPieces(product.getPieces());
                cartItem1.setFoodType(product.getFoodType());
                cartItem1.setRemarks(product.getRemarks());
                cartItem1.setHeightWidth(product.getHeightWidth());
                // Because && binds tighter than ||, this means (customization feature on and
                // customization_final non-null) or the product's additional details ask for a
                // reference image.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)) && AppProperty.customization_final != null
                        || Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
                    ArrayList<String> uri = new ArrayList<String>();

                    // Copying through a LinkedHashSet drops duplicate paths and keeps first-seen
                    // order, so [a, b, a] becomes [a, b].
                    uri.addAll(new LinkedHashSet<String>(AppProperty.loading_imagepath));
                    cartItem1.setUserSelectedImage(uri);
                    if (Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {

                        // The lookup key is the id 0 set above.
                        if (CartManager.getInstance().getCartImagesList(cartItem1.getCartDataId()) != null) {
                            // the stored reference images replace the selected ones
                            LinkedHashSet<String> cartImages = new LinkedHashSet<String>(CartManager.getInstance().getCartImagesList(cartItem1.getCartDataId()));
                            uri.clear();
                            uri.addAll(cartImages);
                            cartItem1.setUserSelectedImage(uri);

                        }
                    }
                    // Saves the customized bitmap to a file and stores its path on the entry.
                    if (AppProperty.customization_final != null)
                    cartItem1.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());

                    ArrayList<String> image = new ArrayList<String>();
                    // The images to show and the images to print are de-duplicated the same way as
                    // the selected images.
                    image.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToShow));

                    cartItem1.setImageToShow(image);
                    ArrayList<String> image1 = new ArrayList<String>();
                    image1.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToPrint));
                    cartItem1.setImageToPrint(image1);

                    cartItem1.setActualSize("300,0,0");
                }
                cart.add(cartItem1);
                // put replaces any earlier list for this product id, so afterwards the product has
                // exactly this one entry.
                AppProperty.productInfo.put(productId, cart);
                itemAdapter = null;
                for (Cart list : AppProperty.productInfo.get(productId)) {
                    // The total quantity is the qty argument even when the jewellery branch
                    // changed cartQty, and the amount starts as "0".
                    list.setCartTotQty(String.valueOf(qty));
                    list.setCartAmount(String.format("%d", 0));
                }

                // The product's stored weights and stock type, which now hold the caller's values,
                // are passed on together with the tax type read above.
                addProductToCart(qty, 0, productId, position, check, taxType, subCatName, product.getNetWeight(), product.getGrossWeight(), product.getPieces(), product.getStockType(),price);
                showMessageHandler("Item Added", activity);
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                showMessageHandler("Error Adding item", activity);
            }

        }
        // Totals are written only when both views are given; the prefix is the INR resource for
        // "INR", the code_sign resource when the currency matches code_hash, and USD for
        // everything else.
        if (tvTotal != null && amnt != null) {
            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
                tvTotal.setText(INR + String.format("%s", AppProperty.total_amount));
            else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash))) {
                tvTotal.setText(UILApplication.getAppContext().getString(R.string.code_sign) + String.format("%s", AppProperty.total_amount));
            } else
                tvTotal.setText(USD + String.format("%s", AppProperty.total_amount));
            amnt.setText(String.format("%s", AppProperty.total_count));

        }

        // Only a NumberFormatException from the delivery-charge calculation is caught here.
        try {
            calculateDeliveryCharges(CommonUtils.tvDeliveryCharge);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        if (badge != null) {
            try {
                // The badge shows the number of products in AppProperty.orderedCart, not the
                // summed quantity.
                badge.setText(String.format("%d", AppProperty.orderedCart.size()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // Tells the pager to redraw so it shows the new cart state.
        if (subCatImagePagerAdapter != null)
            subCatImagePagerAdapter.notifyDataSetChanged();
        return result;
    }

    /**
     * Passes index 0 and the given price and cart params on to addDirectGeneral.
     */
    public static boolean addDirect(int qty, int productId, BadgeView badge, final Activity activity, TextView amnt, TextView tvTotal, final TextView tvDeliveryCharge, boolean check, int position, boolean isSet, int setOf, String subCatName, ImagePagerFragment.ImagePagerAdapter subCatImagePagerAdapter, final int parentCatId, String price, CartParams cartParams) {

        return addDirectGeneral(qty, productId, badge, activity, amnt, tvTotal, tvDeliveryCharge, check, position, isSet, setOf, subCatName, subCatImagePagerAdapter, parentCatId, 0, price, cartParams);
    }

    /**
     * Passes index 0, price "0" and a new CartParams("") on to addDirectGeneral.
     */
    public static boolean addDirect(int qty, int productId, BadgeView badge, final Activity activity, TextView amnt, TextView tvTotal, final TextView tvDeliveryCharge, boolean check, int position, boolean isSet, int setOf, String subCatName, ImagePagerFragment.ImagePagerAdapter subCatImagePagerAdapter, int parentCatId) {

        return addDirectGeneral(qty, productId, badge, activity, amnt, tvTotal, tvDeliveryCharge, check, position, isSet, setOf, subCatName, subCatImagePagerAdapter, parentCatId, 0, "0", new CartParams(""));
    }

    /**
     * Passes the given index and price with a new CartParams("") on to addDirectGeneral.
     */
    public static boolean addDirect(int qty, int productId, BadgeView badge, final Activity activity, TextView amnt, TextView tvTotal, final TextView tvDeliveryCharge, boolean check, int position, boolean isSet, int setOf, String subCatName, ImagePagerFragment.ImagePagerAdapter subCatImagePagerAdapter, int parentCatId, int index, String price) {

        return addDirectGeneral(qty, productId, badge, activity, amnt, tvTotal, tvDeliveryCharge, check, position, isSet, setOf, subCatName, subCatImagePagerAdapter, parentCatId, index, price, new CartParams(""));
    }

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

					// The lines must be in productInfo before addProductToCart runs.
					try {
						AppProperty.productInfo.put(productID, lCart);
						addProductToCart(totQty, totAmount, productID,
								position, isCartHas, taxType, department,
								product.getNetWeight(), product.getGrossWeight(),
								product.getPieces(), product.getStockType(), adate);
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
						productId, print_customization, taxType, department, product.getNetWeight(),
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
				db.updateData(String.format("%d", productId), total_qty,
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

    /**
     * Records a quantity for product ID. The ordered-cart entry is always rebuilt first. An edit
     * updates the database and the existing cart row; a new item builds an ItemRow and appends it
     * to both cart lists and the database. Both paths then sync product quantities, recount totals
     * and clear the customization state.
     */
    public static void addProductToCartforInstaCart(final int quantity, final float amnt, final int ID, boolean isEdit, String itemName, String departmentName, double netWeight, double grossWeight, double pieces,
                                                    String orderedUnit, String orderedRate,String foodType) {
        // put replaces any earlier entry for the same ID, so the map keeps one OrderedCart per
        // product even when this runs on every quantity change.
        OrderedCart orderedCart = new OrderedCart(AppProperty.productInfo.get(ID), taxType); //create and init instance
        AppProperty.orderedCart.put(ID, orderedCart); //Set product in ordered hashMap
        // Defaults kept when neither product source knows the ID: rate and shipping charge "0",
        // every other field empty.
        String rate = "0";
        String itemNames = "";
        String itemCode = "";
        String url = "";
        String shippingCharg = "0";
        String style="";
        String additionalDetails="";
        String brand="";
        String gst="";
        String hsn_code="";
        String packing = "";
        if (isEdit) {  // if product is alredy added to cart

            try {
                // The database is updated before the in-memory row. Any exception here is only
                // printed, so the quantity sync and total recount below still run.
                db.updateData(String.format("%d", ID), quantity, AppProperty.productInfo.get(ID));

                for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                    // Only the first row with this ID is changed, because the loop breaks after
                    // it.
                    if (QueryCartFragment.itemData.get(i).getItemId() == ID) {
                        QueryCartFragment.itemData.get(i).setItemColor("");
                        QueryCartFragment.itemData.get(i).setItemQty(String.format("%d", quantity));
                        QueryCartFragment.itemData.get(i).setItemAmount(String.format("%s", Util.formater.format(amnt)));
                        QueryCartFragment.itemData.get(i).setItemUnit("");
                        if(Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery)))
                        {
                            // Pieces is chosen only when the ordered unit matches the pieces label
                            // and the piece count is positive. For example, unit "pieces" with 0.0
                            // pieces falls back to net weight.
                            if( orderedUnit.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && pieces>0.0)
                                QueryCartFragment.itemData.get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));
                            else
                                QueryCartFragment.itemData.get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Fields are read from sparseProductsforInstaCart first. Then, if ProductManager also
            // knows the product, its values overwrite them, so ProductManager wins when both
            // exist.
            Product product = ProductManager.getInstance().getProductById(ID);
            if (Constants.sparseProductsforInstaCart.get(ID) != null) {
                itemNames = Constants.sparseProductsforInstaCart.get(ID).getName();
                itemCode = Constants.sparseProductsforInstaCart.get(ID).getItemCode();
                url = Constants.sparseProductsforInstaCart.get(ID).getImageURL();
                shippingCharg = String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getPerRoundCharges());
                style=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getStyle());
                additionalDetails=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getAdditionalDetails());
                brand=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getBrand());
                gst=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getGST());
                hsn_code=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getHSNCode());
                rate=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getPriceToShow());
                packing=Constants.sparseProductsforInstaCart.get(ID).getPacking();
            }

            // show according to order rate included features
            if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !orderedRate.isEmpty() && !orderedRate.equalsIgnoreCase("0")) {
                rate = orderedRate;
            }

            if (product != null) {
                itemNames = product.getName();
                itemCode = product.getItemCode();
                url = product.getImageURL();
                shippingCharg = String.valueOf(product.getPerRoundCharges());
                style=String.valueOf(product.getStyle());
                additionalDetails=String.valueOf(product.getAdditionalDetails());
                brand=String.valueOf(product.getBrand());
                gst=String.valueOf(product.getGST());
                hsn_code=String.valueOf(product.getHSNCode());
                rate=String.valueOf(product.getPriceToShow());
                // show according to order rate included features
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !orderedRate.isEmpty() && !orderedRate.equalsIgnoreCase("0")) {
                    rate = orderedRate;
                }
                packing=product.getPacking();
            }

            ItemRow data = new ItemRow();
            data.setItemName(itemNames);
            data.setItemCode(itemCode);
            // With several Cart entries, the variant fields are left blank. Otherwise they come
            // from the first Cart, so getCarts() must hold at least one entry or get(0) throws.
            if (orderedCart.getCarts().size() > 1) {
                data.setItemColor("");
                data.setItemSize("");
                data.setItemUnit("");
            } else {
                data.setItemColor(orderedCart.getCarts().get(0).getCartColor());
                data.setItemSize(orderedCart.getCarts().get(0).getCartSizeUnitValue());
                data.setItemUnit(orderedCart.getCarts().get(0).getCartSizeUnit());
            }
            data.setDepartment(departmentName);
            data.setItemId(ID);
            data.setItemQty(String.format("%d", quantity));
            data.setItemAmount(String.format("%s", Util.formater.format(amnt)));
            data.setItemUnit("");
            data.setUrl(url);

            if (UILApplication.getAppFeatures().isShow_customization()) {
                if (AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0) {
                    data.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
                }
            }
            data.setShippingCharge(shippingCharg);
            data.setStyle(style);
            data.setAdditionalDetails(additionalDetails);
            data.setBrand(brand);
            data.setGST(gst);
            data.setHSNCode(hsn_code);
            data.setItemRate(rate);
            data.setPacking(packing);

            // Numbers become text through String.valueOf. For example, 12.5 gives "12.5" and 0
            // gives "0.0".
            data.setNetWeight(String.valueOf(netWeight));
            data.setGrossWeight(String.valueOf(grossWeight));
            data.setPieces(String.valueOf(pieces));
            // String.valueOf on a null foodType stores the text "null".
            data.setFoodType(String.valueOf(foodType));

            if(Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery)))
            {
                if( orderedUnit.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && pieces>0.0)
                    data.setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));
                else
                    data.setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
            }

            // The same ItemRow object goes into both lists. A later edit through
            // QueryCartFragment.itemData therefore also changes the row seen in
            // nextaurantCartData.
            QueryCartFragment.itemData.add(data);

            AppProperty.nextaurantCartData.add(data);

            // quantity is passed in two argument positions, and the product info and tax type
            // stored match the OrderedCart created above.
            db.addData(quantity, String.format("%d", ID), itemNames, itemCode, departmentName, url, AppProperty.productInfo.get(ID), taxType, shippingCharg,style,brand,additionalDetails,gst,hsn_code,rate,quantity,grossWeight,pieces);  // add to sqlite database
            if (product != null) {
                product.setProductQty(String.format("%d", quantity));
            }

        }

        // Each sync sits in its own try that swallows errors, so a product missing from either
        // collection is skipped without stopping the method.
        try {
            Constants.productsnew.get(ID).setProductQty(String.format("%d", quantity));
        } catch (Exception e) {
        }

        try {
            Product shown = Constants.productsToDisplay.get(currentItem);
            if (shown.getProductId() == ID)
                shown.setProductQty(String.format("%d", quantity));
        } catch (Exception e) {
        }

        // Totals are recounted only after every quantity above has been updated, so they reflect
        // this change.
        Util.countTotalQuantityAmount();
        // Clears the customization image paths and bitmaps so the next product starts without the
        // previous one's customization.
        AppProperty.loading_greetings_imagepath.clear();
        AppProperty.firstBitmap = null;
        AppProperty.customization_final = null;
        AppProperty.tempImageToPrint = null;

    }

    /**
     * Loads a full-size image into imageView. The progress bar is optional and is shown while
     * loading, then hidden on success or failure. A failure also shows a message on viewForSnack.
     */
    public static void loadImage(ImageView imageView, String imageUri, final ProgressBar progressBar, final View viewForSnack) {
        // The first call builds the options. They use the error drawable as the loading, empty-URI
        // and failure image, cache in memory and on disk, and honour EXIF rotation. They also
        // decode to RGB_565, which uses 2 bytes per pixel instead of 4, and fade in over 300 ms.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_error)
                    .showImageForEmptyUri(R.drawable.ic_error)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        imageLoader.displayImage(imageUri, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Fail types not listed in the switch leave message null, and null is what gets
                // passed to displayMessage.
                String message = null;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "Input/Output error";
                        break;
                    case DECODING_ERROR:
                        message = "Image can't be decoded";
                        break;
                    case NETWORK_DENIED:
                        message = "Downloads are denied";
                        break;
                    case OUT_OF_MEMORY:
                        message = "Out Of Memory error";
                        break;
                    case UNKNOWN:
                        message = "Unknown error";
                        break;
                }

                wsObj.displayMessage(viewForSnack, message, 1);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Thumbnail variant. It caches on disk only, shows no loading placeholder, and downsamples by
     * powers of two to save memory. Failures are silent apart from hiding the progress bar.
     */
    public static void loadImageThumb(ImageView imageView, String imageUri, final ProgressBar progressBar) {

        if (thumbOptions == null) {
            thumbOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.ic_error)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
        }

        imageLoader.displayImage(imageUri, imageView, thumbOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looks up the memory cache only and never triggers a load. An image not yet in memory gives
     * no bitmap.
     */
    public static Bitmap getCacheBitmapImage(String url) {
        return imageLoader.getMemoryCache().get(url);
    }

    /**
     * Returns the disk-cache file for url without downloading anything, so it finds only images
     * already fetched with disk caching on.
     */
    public static File getCacheFileImage(String url) {
        return imageLoader.getDiskCache().get(url);
    }

    /**
     * Posts the toast to the UI thread so background threads can call this. The toast uses the
     * application context rather than the activity.
     */
    public static void showMessageHandler(final String message, Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                MyToastMessage.displayMessage(0, message, Toast.LENGTH_SHORT, UILApplication.getAppContext());
            }
        });
    }

    /**
     * Shows the shared connection-error text on view, passing viewId as the third argument to
     * displayMessage.
     */
    public static void showSockerError(int viewId, View view) {
        wsObj.displayMessage(view, MessageList.msgErrorinConn, viewId);
    }

    /**
     * Builds a fresh dialog, pager and adapter on each call, replacing the previous static ones.
     * The adapter is not attached here; showPromoDialog does that after calling refresh.
     */
    public static void initPromoDialog(Context context, ArrayList<ProductData> arrListProductData) {
        promoAdapterProductData = new PromoAdapterProductData(arrListProductData);
        promoDialog = new Dialog(context,
                R.style.PromoTheme);

        //remove title header
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must be called before setContentView, which is why the title is
        // removed before the pager is added.
        promoDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Use a view pager as the popup content
        promoViewPager = new ViewPager(context);
        promoViewPager.setPageTransformer(true,new DepthPageTransformer());
        promoDialog.setContentView(promoViewPager);

        //Set default dialog window height width
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes before overriding width and height, so the theme's
        // other attributes are kept.
        lp.copyFrom(promoDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        promoDialog.getWindow().setAttributes(lp);

        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) promoViewPager.getLayoutParams();
        marginLayoutParams.topMargin = 70;
        marginLayoutParams.bottomMargin = 70;
        marginLayoutParams.leftMargin = 20;
        marginLayoutParams.rightMargin = 20;
        promoViewPager.setLayoutParams(marginLayoutParams);

    }

    /**
     * departmentName is parsed as the integer key into Constants.productData. A non-numeric name,
     * a missing key or any other failure is printed, and no dialog appears. The list is copied so
     * the adapter holds its own list, and cuurentPageId selects the page shown first.
     */
    public static void showPromoDialog(int cuurentPageId, Context context, String departmentName) {
        try {
            ArrayList<ProductData> tempArList = new ArrayList<>();
            tempArList.addAll(Constants.productData.get(Integer.parseInt(departmentName)));

            CommonUtils.initPromoDialog(context, tempArList);
            CommonUtils.promoAdapterProductData.refresh();
            CommonUtils.promoViewPager.setAdapter(CommonUtils.promoAdapterProductData);
            CommonUtils.promoViewPager.setCurrentItem(cuurentPageId);
            CommonUtils.promoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless calculateDeliveryCharge is set. The label shows the configured charge
     * only when 0 < total < deliveryChargeLimit. For example, with a limit of 500, a total of 300
     * shows the charge, while 0 or 500 shows "0". The currency label is the Rs string for INR,
     * code_sign when the symbol matches code_hash, and the USD string otherwise.
     */
    public static void calculateDeliveryCharges(TextView tvDeliveryCharge) {
        try {

            if (ClientConfig.calculateDeliveryCharge) {
                // total_amount is parsed as a float. Unparseable text throws, the catch below
                // prints it, and the label stays unchanged.
                float totalCost = Float.parseFloat(AppProperty.total_amount);
                if (totalCost > 0 && totalCost < ClientConfig.deliveryChargeLimit) {
                    //show delivery charge fields and add delivery charges to total amount

                    if (tvDeliveryCharge != null) {
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.Rs) + String.format("%s", Util.formater.format(ClientConfig.deliveryCharge)));
                        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash))) {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.code_sign) + String.format("%s", Util.formater.format(ClientConfig.deliveryCharge)));
                        } else {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.USD) + String.format("%s", Util.formater.format(ClientConfig.deliveryCharge)));
                        }
                    }
                } else {
                    //don't show delivery charges fields and set as zero
                    if (tvDeliveryCharge != null) {
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.Rs) + "0");
                        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash))) {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.code_sign) + "0");
                        } else {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.USD) + "0");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates quantities in the selected quote for one product. productDetailId and quantity are
     * parallel lists matched by index, so quantity needs at least as many entries as
     * productDetailId. addAll copies only references, so the QuoteDetails objects changed here are
     * the same ones the quote already held.
     */
    public static void inputQueryCartModify(int productID, ArrayList<Integer> productDetailId, ArrayList<Integer> quantity) {

        ArrayList<QuoteDetails> arrListQuote = new ArrayList<>();
        arrListQuote.addAll(AppProperty.selectedQuoteDetails.getQuoteDetails());

        for (int i = 0; i < arrListQuote.size(); i++) {
            if (arrListQuote.get(i).getProductId() == productID) {
                for (int j = 0; j < productDetailId.size(); j++) {
                    if (arrListQuote.get(i).getPdId() == productDetailId.get(j).intValue()) {
                        arrListQuote.get(i).setQuantity(quantity.get(j).intValue());
                    }
                }
            }
        }
        AppProperty.selectedQuoteDetails.setQuoteDetails(arrListQuote);
    }

    /**
     * First stage of the filter chain. Each stage passes a product on when its selection list is
     * empty or when the product's value contains any selected string. The chain ends in
     * filterPriceCheck. A product matching several selections reaches the end more than once, but
     * the SparseArray is keyed by product ID, so it still holds one entry.
     */
    public static void filterBrandAndAdd(String proColor, String proSize, String proBrand, String proStyle, ArrayList<String> sBrand, ArrayList<String> sColor, ArrayList<String> sSize, ArrayList<String> sStyle, Product product, SparseArray<Product> algoliaProductsToDisplay) {
        if (sBrand.size() > 0) {
            for (int b = 0; b < sBrand.size(); b++) {
                // The match is a substring test, so a selection "Red" accepts a product brand
                // "Dark Red".
                if (proBrand.contains(sBrand.get(b).toString())) {
                    filterColorAndAdd(proColor, proSize, proStyle, sColor, sSize, sStyle, product, algoliaProductsToDisplay);
                }
            }
        } else {
            filterColorAndAdd(proColor, proSize, proStyle, sColor, sSize, sStyle, product, algoliaProductsToDisplay);
        }
    }

    public static void filterColorAndAdd(String proColor, String proSize, String proStyle, ArrayList<String> sColor, ArrayList<String> sSize, ArrayList<String> sStyle, Product product, SparseArray<Product> algoliaProductsToDisplay) {
        // The colour stage works the same way as the brand stage: an empty selection passes
        // everything through to the size check.
        if (sColor.size() > 0) {
            for (int c = 0; c < sColor.size(); c++) {

                if (proColor.contains(sColor.get(c).toString())) {
                    filterSizeAndAdd(proSize, proStyle, sSize, sStyle, product, algoliaProductsToDisplay);
                }
            }

        } else {
            filterSizeAndAdd(proSize, proStyle, sSize, sStyle, product, algoliaProductsToDisplay);
        }
    }

    public static void filterSizeAndAdd(String proSize, String proStyle, ArrayList<String> sSize, ArrayList<String> sStyle, Product product, SparseArray<Product> algoliaProductsToDisplay) {
        // The size stage is another substring test; an empty size selection forwards the product
        // unchanged.
        if (sSize.size() > 0) {
            for (int s = 0; s < sSize.size(); s++) {
                if (proSize.contains(sSize.get(s).toString())) {
                    filterStyleAndAdd(proStyle, sStyle, product, algoliaProductsToDisplay);
                }
            }
        } else {
            filterStyleAndAdd(proStyle, sStyle, product, algoliaProductsToDisplay);
        }
    }

    public static void filterStyleAndAdd(String proStyle, ArrayList<String> sStyle, Product product, SparseArray<Product> algoliaProductsToDisplay) {
        // The last attribute stage; every style that matches forwards the product to the price
        // check.
        if (sStyle.size() > 0) {
            for (int st = 0; st < sStyle.size(); st++) {
                if (proStyle.contains(sStyle.get(st).toString())) {
                    filterPriceCheck(product, algoliaProductsToDisplay);
                }
            }
        } else {
             filterPriceCheck(product, algoliaProductsToDisplay);
        }
    }

    public static void filterPriceCheck(Product product, SparseArray<Product> algoliaProductsToDisplay) {
        // && binds tighter than ||, so a product passes if its range lies inside the selected
        // range, or if the selected minimum falls within the product's range. For a selection of
        // 100–500, a product at 150–400 passes by the first test, 50–200 passes by the second, and
        // 600–800 fails both.
        if ((product.getMinPrice() >= AppProperty.selected_minPrice && product.getMaxPrice() <= AppProperty.selected_maxPrice) || AppProperty.selected_minPrice >= product.getMinPrice() && AppProperty.selected_minPrice <= product.getMaxPrice())
            algoliaProductsToDisplay.put(product.getProductId(), product);
    }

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
					CommonUtils.sendfeedback(activity, feedbackAlertDialog.getMessage(), true, is_send_requirement);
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
		// Reached when no discount applies; returns the product's priceToShow, which the slab step
		// may have rewritten for productsToDisplay entries.
		return product.getPriceToShow();
	}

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
	/**
	 * Dialog that lists one row per variant of mProduct, lets the user set quantities, and on
	 * submit writes the result into the cart, the database and the query-cart list.
	 */
	public static class QuantitySelectorSuggestions extends DialogFragment {

		static Product mProduct;

		static String department = "";

		static int sellerId = 0;

		public static void newInstance(Activity fragmentActivity, CartParams params, Product product, AddMultiSizeListner addMultiSizeListner) {

			// Returns without changing any state while a QuantitySelector dialog or this dialog is
			// attached.
			if ((frag != null && frag.isAdded()) || (quantitySelectorSuggestions != null && quantitySelectorSuggestions.isAdded()))
				return;


			mAddMultiSizeListner = addMultiSizeListner;
			db = new DatabaseHelper(UILApplication.getAppContext());
			replaceQty = params.isReplaceQty();
			qty = params.getQuantity();
			activity = fragmentActivity;
			mProduct = product;
			selectedProductId = params.getProductId();
			QuantitySelectorSuggestions.department = params.getDepartment();
			QuantitySelectorSuggestions.sellerId = params.getSellerId();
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
							// The customization globals are cleared after the last row, so every row
							// of a multi-row product keeps the customized image.
							AppProperty.loading_greetings_imagepath.clear();
							AppProperty.firstBitmap = null;
							if (i == mArrayList.size() - 1) AppProperty.customization_final = null;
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
    /**
     * Dialog that lists every variant of the selected product with a quantity control per row. It
     * keeps the rows, the totals and the ordered cart in step with what the buyer enters.
     */
    public static class QuantitySelector extends DialogFragment {

        /**
         * Seller id copied into every Cart built for a new add.
         */
        static int sellerId;

        /**
         * Department copied into each new Cart and into the cart list row added on submit.
         */
        static String department = "";

        /**
         * Optional second listener told about the product after a successful submit.
         */
        static AddMultiSizeListner mAddMultiSizeListner;

        /**
         * Size-range spinner, shown only in set mode for one merchant path; its selection feeds
         * mSelectedSize.
         */
        private Spinner mSize_spinner;

        /**
         * "Please select" means no size range has been chosen. Any other value is expected in the
         * form "AxB", such as "5x9", and is split on "x" and looked up in the size multiplier
         * table.
         */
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

        /**
         * Builds the dialog view, creates or reloads one Cart per variant, decides which columns
         * to show, attaches the recompute listeners and defines submit and cancel. The statics
         * listed above must already be set before this runs.
         */
        @SuppressLint("InflateParams")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the Builder class for convenient dialog construction

            LinearLayout view;

            // Inflated with a null parent, which is why the lint warning is suppressed; the result
            // is used only as the content view of the AlertDialog.
            view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.qtyselector, null);
            Button cancel = (Button) view.findViewById(R.id.cancel);
            LinearLayout product_details_layout = (LinearLayout) view.findViewById(R.id.product_details_layout);
            TextView product_name_textview = (TextView) view.findViewById(R.id.product_name_textview);
            TextView item_code_layout = (TextView) view.findViewById(R.id.item_code_layout);
            Button submit = (Button) view.findViewById(R.id.submit);
            LinearLayout sizeLayLyt = (LinearLayout) view.findViewById(R.id.sizeLyt);
            LinearLayout itemcodeLyt = (LinearLayout) view.findViewById(R.id.itemcodeLyt);
            LinearLayout colorLyt = (LinearLayout) view.findViewById(R.id.colorLyt);
            LinearLayout stockLayLyt = (LinearLayout) view.findViewById(R.id.stockLyt);
            LinearLayout priceLayLyt = (LinearLayout) view.findViewById(R.id.priceLyt);
            LinearLayout unitLayLyt = (LinearLayout) view.findViewById(R.id.unitLyt);
            // Container looked up by the material library's content id; the table of rows is added
            // to it.
            LinearLayout content = (LinearLayout) view.findViewById(com.google.android.material.R.id.content);
            LinearLayout direct_qty_layout = (LinearLayout) view.findViewById(R.id.directQtyLyt);
            LinearLayout imageLyt = (LinearLayout) view.findViewById(R.id.imageLyt);
            EditText edtQty = (EditText) view.findViewById(R.id.edtQty);
            TextView tvSetOf = (TextView) view.findViewById(R.id.tvSetOf);
            LinearLayout set_title_layout = (LinearLayout) view.findViewById(R.id.set_title_layout);
            LinearLayout size_spinner_layout = (LinearLayout) view.findViewById(R.id.size_spinner_layout);

            this.mSize_spinner = (Spinner) view.findViewById(R.id.size_spinner);
            // Stored in the static field so the recompute runnables, which run later from
            // listeners, can update the set total.
            CommonUtils.tvSetTotal = (TextView) view.findViewById(R.id.tvTotqty);

            // quantity multiplier per size, keyed by size range
            final HashMap<String, HashMap<Integer, Integer>> mSizeMap = new HashMap<>();
            mSizeMap.clear();

            // Each table maps a numeric size inside a range to a multiplier. With "4x8" selected
            // and 3 entered, sizes 4 and 8 get 3 and sizes 5, 6 and 7 get 6, so the set total is
            // 24. Sizes missing from the table get 0.
            final HashMap<Integer, Integer> mmap4x8 = new HashMap<>();
            mmap4x8.put(4, 1);
            mmap4x8.put(5, 2);
            mmap4x8.put(6, 2);
            mmap4x8.put(7, 2);
            mmap4x8.put(8, 1);

            final HashMap<Integer, Integer> mmap5x9 = new HashMap<>();
            mmap5x9.put(5, 1);
            mmap5x9.put(6, 2);
            mmap5x9.put(7, 2);
            mmap5x9.put(8, 2);
            mmap5x9.put(9, 1);

            final HashMap<Integer, Integer> mmap6x10 = new HashMap<>();
            mmap6x10.put(6, 1);
            mmap6x10.put(7, 2);
            mmap6x10.put(8, 2);
            mmap6x10.put(9, 2);
            mmap6x10.put(10, 1);

            // In this range every size from 7 to 10 gets twice the entered quantity, so an entry
            // of 2 gives 4 per size and 16 in total.
            final HashMap<Integer, Integer> mmap7x10 = new HashMap<>();
            mmap7x10.put(7, 2);
            mmap7x10.put(8, 2);
            mmap7x10.put(9, 2);
            mmap7x10.put(10, 2);

            final HashMap<Integer, Integer> mmap11x12 = new HashMap<>();
            mmap11x12.put(11, 2);
            mmap11x12.put(12, 2);

            // Keys are matched against the spinner's selected text with a case-sensitive get, so
            // they must match the spinner entries exactly.
            mSizeMap.put("4x8", mmap4x8);
            mSizeMap.put("5x9", mmap5x9);
            mSizeMap.put("6x10", mmap6x10);
            mSizeMap.put("7x10", mmap7x10);
            mSizeMap.put("11x12", mmap11x12);

            // Clears the shared rows, control lists and viewer arrays left from any earlier
            // dialog, so indexes start at 0 for this product only.
            AppProperty.productInfo.clear();
            editTextList.clear();
            checkBoxList.clear();
            add_minus_button_List.clear();

            // The viewer lists are rebuilt in step with the rows: one URL and one description per
            // row, while a title is added only under the conditions further down.
            Constants.imageViewerUrls.clear();
            Constants.imageViewerTitle.clear();
            Constants.imageViewerDesc.clear();


            try {
                // The asset font is applied to the whole layout; if loading or applying it fails,
                // the error is printed and the dialog keeps its default font.
                Typeface type = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup mylayout = (ViewGroup) view.findViewById(R.id.mylayout);
                wsObj.setFont(mylayout, type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                linearLayout = new LinearLayout(UILApplication.getAppContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(params);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                ArrayList<ProductData> productSizeList = null;
                // A missing entry leaves the list null so that a placeholder row is made below.
                if (Constants.productData.get(selectedProductId) != null) {
                    productSizeList = new ArrayList<>(Constants.productData.get(selectedProductId));// copy of data
                } else {
                    productSizeList = null;
                }

                // The column flags are global. Each is reset here and turns true as soon as any
                // row has data for that column, and it stays true for the rest of this build.
                AppProperty.showPriceColumn = false;
                AppProperty.showStockColumn = false;
                AppProperty.showImageColumn = false;
                AppProperty.showColorColumn = false;
                AppProperty.showUnitColumn = false;
                AppProperty.showSizeColumn = false;
                AppProperty.showItemcodeColumn = false;

                // A product with no variant data still gets one placeholder row with zero stock,
                // so the table always has at least one row to edit.
                if (productSizeList == null) {
                    ProductData tempP = new ProductData();
                    tempP.setAvailableStock(0);
                    productSizeList = new ArrayList<>();
                    productSizeList.add(tempP);
                }

                Product p = null;

                try {
                    // If the lookup throws, an empty Product is used instead, so the later getters
                    // still have an object to read from.
                    p = ProductManager.getInstance().getProductById(selectedProductId);

                    if (p != null) {
                        // The name and item code header lines are shown only when the product has
                        // non-empty values for them.
                        if (!p.getItemCode().isEmpty()) {
                            item_code_layout.setVisibility(View.VISIBLE);
                            item_code_layout.setText(p.getItemCode());
                        }
                        if (!p.getName().isEmpty()) {
                            product_name_textview.setVisibility(View.VISIBLE);
                            product_name_textview.setText(p.getName());
                        }
                    }

                } catch (Exception e) {
                    p = new Product();
                    e.printStackTrace();
                }

                // A new add builds fresh carts from the product data, while an edit reloads the
                // carts already in the ordered cart.
                if (!replaceQty) {

                    // These product-level values are copied into every variant Cart, and taxType
                    // and minQty are later used by submit.
                    taxType = p.getGST();
                    minQty = p.getMinQuantity();
                    multiplexer = p.getMultiplexer();


                    ArrayList<Cart> cartArr = new ArrayList<>();

                    // The totals are recomputed over all rows using the starting qty for each one.
                    totQty = 0;
                    totalAmount = 0;
                    for (int i = 0; i < productSizeList.size(); i++) {

                        // Stock is shown if any row has positive stock, but a buyer stock
                        // visibility of "false" forces it off again on every row.
                        if (AppProperty.showStockColumn == false && productSizeList.get(i).getAvailableStock() > 0) {
                            AppProperty.showStockColumn = true;
                        }

                        if (AppProperty.buyerStockVisibility.equalsIgnoreCase("false")) {
                            AppProperty.showStockColumn = false;
                        }

                        Cart cart = new Cart();

                        cart.setCartAvailableStock((int) productSizeList.get(i).getAvailableStock());
                        cart.setCartColor(productSizeList.get(i).getColor());
                        cart.setCartDepartment(department);
                        cart.setMinQty(minQty);
                        cart.setMultiplexer(multiplexer);
                        cart.setPerRound(p.getPerRound());
                        cart.setPerRoundCharges(p.getPerRoundCharges());

                        if (AppProperty.showColorColumn == false && !productSizeList.get(i).getColor().trim().equals("")) {
                            AppProperty.showColorColumn = true;
                        }

                        cart.setCartDataId(productSizeList.get(i).getId());
                        cart.setCartImage(productSizeList.get(i).getImageUrl());
                        if (AppProperty.showImageColumn == false && !productSizeList.get(i).getImageUrl().equals("")) {
                            AppProperty.showImageColumn = true;
                        }

                        cart.setCartProductId(selectedProductId);
                        cart.setPacking(p.getPacking());
                        cart.setDescription(p.getDescription());
                        cart.setCartCatId(productSizeList.get(i).getCatId());
                        // Every row starts with the same qty passed to newInstance, and that qty
                        // is also stored as the row's net weight.
                        cart.setCartQty(String.format("%d", qty));
                        cart.setSellerId(sellerId);
                        cart.setCartSizeUnit(productSizeList.get(i).getSizeUnit());
                        cart.setCartItemcode(productSizeList.get(i).getItemCode());
                        cart.setCartSizeUnitValue(productSizeList.get(i).getSizeUnitValue());
                        cart.setNetWeight(qty);
                        cart.setStockType(p.getStockType());
                        cart.setGrossWeight(p.getGrossWeight());
                        cart.setPieces(p.getPieces());

                        // This applies when customization is shown and a final image exists, or
                        // when the product takes reference images. Image paths are deduplicated
                        // through LinkedHashSet, which keeps first-seen order.
                        if ((Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)) && AppProperty.customization_final != null) || Util.hasAdditionalDetails(p.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
                            LinkedHashSet<String> loadingHashSet = new LinkedHashSet<String>();
                            ArrayList<String> loadingList = new ArrayList<String>();
                            loadingHashSet.addAll(AppProperty.loading_imagepath);
                            loadingList.addAll(loadingHashSet);
                            loadingHashSet.clear();
                            // When reference images are enabled and the cart manager holds images
                            // for this variant id, those images replace the general loading list
                            // for this row.
                            if (Util.hasAdditionalDetails(p.getAdditionalDetails(),FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES") && CartManager.getInstance().getCartImagesList(cart.getCartDataId()) != null) {
                                loadingHashSet.addAll(CartManager.getInstance().getCartImagesList(cart.getCartDataId()));
                                loadingList.clear();
                                loadingList.addAll(loadingHashSet);
                            }
                            cart.setUserSelectedImage(loadingList);
                            // The customized bitmap is saved and its file path is kept on the
                            // cart. The global is set to null below only after the last row, so
                            // every row of a multi-row product receives it.
                            if (AppProperty.customization_final != null) {
                                cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());// save the final bitmap and keep its path in the cart
                            }
                            loadingHashSet.clear();
                            // The show and print path lists are copied into fresh deduplicated
                            // lists so that each cart keeps its own lists.
                            LinkedHashSet<String> setimagePathShow = new LinkedHashSet<String>();
                            ArrayList<String> listimagePathShow = new ArrayList<String>();
                            setimagePathShow.addAll(AppProperty.arrayImageToShow);
                            listimagePathShow.addAll(setimagePathShow);
                            cart.setImageToShow(listimagePathShow);
                            setimagePathShow.clear();
                            ArrayList<String> listimagePathPrint = new ArrayList<String>();
                            LinkedHashSet<String> set2 = new LinkedHashSet<String>();
                            set2.addAll(AppProperty.arrayImageToPrint);
                            listimagePathPrint.addAll(set2);
                            cart.setImageToPrint(listimagePathPrint);
                            set2.clear();
                            cart.setActualSize("300,0,0");
                            // The customization globals are reset so that the next product starts
                            // without these images.
                            AppProperty.loading_greetings_imagepath.clear();
                            AppProperty.firstBitmap = null;
                            if (i == productSizeList.size() - 1) AppProperty.customization_final = null;
                            AppProperty.tempImageToPrint = null;

                        }


                        try {
                            // A failed category lookup leaves the category name empty instead of
                            // stopping the build.
                            cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
                        } catch (Exception e) {
                            cart.setCatName("");
                        }

                        if (AppProperty.showUnitColumn == false && !productSizeList.get(i).getSizeUnit().equals("")) {
                            AppProperty.showUnitColumn = true;
                        }

                        if (AppProperty.showSizeColumn == false && !productSizeList.get(i).getSizeUnitValue().equals("")) {
                            AppProperty.showSizeColumn = true;
                        }

                        if (AppProperty.showItemcodeColumn == false && !productSizeList.get(i).getItemCode().equals("")) {
                            AppProperty.showItemcodeColumn = true;
                        }

                        try {
                            // A zero price is stored as an empty string, which the column check
                            // and the totals treat as "no price". Any other price is stored as
                            // text formatted with Util.formater.
                            if (productSizeList.get(i).getPrice1()==0 && productSizeList.get(i).getPrice1()==0) {
                                cart.setCartPrice1("");
                            }else{
                                cart.setCartPrice1(Util.formater.format((productSizeList.get(i).getPrice1())));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice1("");
                        }

                        try {
                            if (productSizeList.get(i).getPrice2()==0 && productSizeList.get(i).getPrice2()==0) {
                                cart.setCartPrice2("");
                            }else{
                                cart.setCartPrice2(Util.formater.format((productSizeList.get(i).getPrice2())));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice2("");
                        }

                        try {
                            if (productSizeList.get(i).getPrice3()==0 && productSizeList.get(i).getPrice3()==0) {
                                cart.setCartPrice3("");
                            }else{
                                cart.setCartPrice3(Util.formater.format((productSizeList.get(i).getPrice3())));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice3("");
                        }

                        try {
                            if (productSizeList.get(i).getPrice4()==0 && productSizeList.get(i).getPrice4()==0) {
                                cart.setCartPrice4("");
                            }else{
                                cart.setCartPrice4(Util.formater.format((productSizeList.get(i).getPrice4())));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice4("");
                        }

                        try {
                            if (productSizeList.get(i).getPrice5()==0 && productSizeList.get(i).getPrice5()==0) {
                                cart.setCartPrice5("");
                            }else{
                                cart.setCartPrice5(Util.formater.format((productSizeList.get(i).getPrice5())));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice5("");
                        }

                        try {
                            if (productSizeList.get(i).getPrice6()==0 && productSizeList.get(i).getPrice6()==0) {
                                cart.setCartPrice6("");
                            }else{
                                cart.setCartPrice6(Util.formater.format((productSizeList.get(i).getPrice6())));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice6("");
                        }

                        try {
                            if (productSizeList.get(i).getPrice7()==0 && productSizeList.get(i).getPrice7()==0) {
                                cart.setCartPrice7("");
                            }else{
                                cart.setCartPrice7(Util.formater.format((productSizeList.get(i).getPrice7())));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice7("");
                        }
                        // The first price alone decides price visibility and totals. An empty
                        // value or "0", "0.0" or "0.00" does not turn on the price column.
                        String price1 = cart.getCartPrice1();

                        if (AppProperty.showPriceColumn == false && AppProperty.showPrice && (!price1.trim().equals(""))
                                && (!price1.trim().equals("0")) && (!price1.trim().equals("0.0")) && (!price1.trim().equals("0.00"))) {
                            AppProperty.showPriceColumn = true;
                        }

                        // The cart stores the running totals reached so far. With qty 2 and three
                        // rows priced 150, the rows record 2, 4 and 6 with amounts 300, 600 and
                        // 900, so only the last row holds the full total.
                        totQty += qty;
                        if (!price1.equals("")) {
                            totalAmount += Float.parseFloat(price1) * (qty);
                        }

                        cart.setCartTotQty(String.format("%d", totQty));
                        cart.setCartAmount(String.format("%s", Util.formater.format(totalAmount)));

                        Constants.imageViewerUrls.add(cart.getCartImage());
                        // A title is added when both the size unit and the size value are present,
                        // or "N/A" when the value is empty. A row with a value but no unit adds
                        // none, so the title list can be shorter than the URL list.
                        if (cart.getCartSizeUnit().equals("") == false && cart.getCartSizeUnitValue().equals("") == false) {
                            Constants.imageViewerTitle.add("Size : " + cart.getCartSizeUnitValue() + " " + cart.getCartSizeUnit());
                        } else {
                            if (cart.getCartSizeUnitValue().equals("") == true) {
                                Constants.imageViewerTitle.add("Size : " + "N/A");
                            }
                        }

                        if (!price1.equals(""))
                            Constants.imageViewerDesc.add(getString(R.string.price) + " : " + price1);
                        else
                            Constants.imageViewerDesc.add("");

                        // The set flags are stamped on every cart so they travel with the ordered
                        // cart and can be read back when editing.
                        cart.setSet(isSet);
                        cart.setSetOf(setOf);

                        cartArr.add(cart);
                    }

                    // Header columns with no data in any row are removed from the layout with
                    // GONE, so they take no space.
                    if (!AppProperty.showImageColumn) {
                        imageLyt.setVisibility(View.GONE);
                    }
                    if (!AppProperty.showSizeColumn) {
                        sizeLayLyt.setVisibility(View.GONE);
                    }
                    if (!AppProperty.showItemcodeColumn) {
                        itemcodeLyt.setVisibility(View.GONE);
                    }
                    if (!AppProperty.showUnitColumn) {
                        unitLayLyt.setVisibility(View.GONE);
                    }
                    if (!AppProperty.showColorColumn) {
                        colorLyt.setVisibility(View.GONE);
                    }
                    if (!AppProperty.showStockColumn) {
                        stockLayLyt.setVisibility(View.GONE);
                    }
                    if (!AppProperty.showPrice || AppProperty.showPriceColumn == false) {
                        priceLayLyt.setVisibility(View.GONE);
                    }

                    // Set mode shows the direct quantity entry and the set title. For one merchant
                    // path the size spinner is shown and replaces the set title. Outside set mode,
                    // direct entry depends on an app feature flag.
                    if (CommonUtils.isSet) {
                        direct_qty_layout.setVisibility(View.VISIBLE);
                        set_title_layout.setVisibility(View.VISIBLE);
                        if (ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET")) {
                            size_spinner_layout.setVisibility(View.VISIBLE);
                            mSize_spinner.setVisibility(View.VISIBLE);
                            set_title_layout.setVisibility(View.GONE);
                        }
                    } else {
                        set_title_layout.setVisibility(View.GONE);
                        if (UILApplication.getAppFeatures().isShowDirectQtyLayout()) {
                            direct_qty_layout.setVisibility(View.VISIBLE);
                        } else {
                            direct_qty_layout.setVisibility(View.GONE);
                        }
                    }

                    // For the same merchant path, direct quantity entry is hidden whenever
                    // Util.isSelectedBranch() reports true, whatever was decided above.
                    if(ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET")){
                        if(Util.isSelectedBranch()) {
                            direct_qty_layout.setVisibility(View.GONE);
                        }
                    }

                    // The rows are stored under the product id. The table, the recompute runnables
                    // and submit all read them by index from this entry.
                    AppProperty.productInfo.put(selectedProductId, cartArr);

                    // onCreateDialog runs on the main thread, and runOnUiThread runs at once when
                    // called from that thread, so the table is added before the dialog is
                    // returned.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            linearLayout.addView(tableLayout(AppProperty.productInfo.get(selectedProductId), isSet));
                            content.addView(linearLayout);
                        }
                    });

                } else {

                    // minQty starts at 0 and is then taken from the stored carts, the last cart's
                    // value winning. With no stored entry it stays 0, no rows are added and no
                    // minimum message appears.
                    minQty = 0;
                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        taxType = AppProperty.orderedCart.get(selectedProductId).getTaxType();
                        Iterator<Cart> itr = AppProperty.orderedCart.get(selectedProductId).getCarts().iterator();
                        Cart cart;
                        while (itr.hasNext()) {
                            cart = itr.next();
                            // Set state and multiplexer are restored from the stored carts and
                            // override the values given to newInstance.
                            isSet = cart.isSet();
                            setOf = cart.getSetOf();
                            minQty = cart.getMinQty();
                            multiplexer = cart.getMultiplexer();

                            Constants.imageViewerUrls.add(cart.getCartImage());
                            // Titles on this path use the "unit-value" form, and the description
                            // is the raw first price without a label.
                            Constants.imageViewerTitle.add(cart.getCartSizeUnit() + "-" + cart.getCartSizeUnitValue());
                            String price1 = cart.getCartPrice1();

                            if (!price1.equals(""))
                                Constants.imageViewerDesc.add(price1);
                            else
                                Constants.imageViewerDesc.add("");

                            // Here the stock visibility override is checked only at the moment a
                            // row would turn the stock column on.
                            if (AppProperty.showStockColumn == false && cart.getCartAvailableStock() > 0) {
                                AppProperty.showStockColumn = true;
                                if (AppProperty.buyerStockVisibility.equalsIgnoreCase("false")) {
                                    AppProperty.showStockColumn = false;
                                }
                            }

                            if (AppProperty.showColorColumn == false && !cart.getCartColor().trim().equals("")) {
                                AppProperty.showColorColumn = true;
                            }

                            // On this path any non-empty first price turns the price column on,
                            // including zero-like text.
                            if (AppProperty.showPriceColumn == false && AppProperty.showPrice && !cart.getCartPrice1().trim().equals("")) {
                                AppProperty.showPriceColumn = true;
                            }

                            if (AppProperty.showUnitColumn == false && !cart.getCartSizeUnit().equals("")) {
                                AppProperty.showUnitColumn = true;
                            }

                            if (AppProperty.showSizeColumn == false && !cart.getCartSizeUnitValue().equals("")) {
                                AppProperty.showSizeColumn = true;
                            }

                            if (AppProperty.showItemcodeColumn == false && !cart.getCartItemcode().equals("")) {
                                AppProperty.showItemcodeColumn = true;
                            }

                            if (AppProperty.showImageColumn == false && !cart.getCartImage().equals("")) {
                                AppProperty.showImageColumn = true;
                            }
                        }

                        if (!AppProperty.showImageColumn) {
                            imageLyt.setVisibility(View.GONE);
                        }
                        if (!AppProperty.showSizeColumn) {
                            sizeLayLyt.setVisibility(View.GONE);
                        }
                        if (!AppProperty.showItemcodeColumn) {
                            itemcodeLyt.setVisibility(View.GONE);
                        }
                        if (!AppProperty.showUnitColumn) {
                            unitLayLyt.setVisibility(View.GONE);
                        }
                        if (!AppProperty.showColorColumn) {
                            colorLyt.setVisibility(View.GONE);
                        }
                        if (!AppProperty.showStockColumn) {
                            stockLayLyt.setVisibility(View.GONE);
                        }

                        if (!AppProperty.showPrice || AppProperty.showPriceColumn == false) {
                            priceLayLyt.setVisibility(View.GONE);
                        }

                        if (CommonUtils.isSet) {
                            direct_qty_layout.setVisibility(View.VISIBLE);
                            set_title_layout.setVisibility(View.VISIBLE);
                            if (ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET")) {
                                size_spinner_layout.setVisibility(View.VISIBLE);
                                mSize_spinner.setVisibility(View.VISIBLE);
                                set_title_layout.setVisibility(View.GONE);


                            }
                        } else {
                            set_title_layout.setVisibility(View.GONE);
                            if (UILApplication.getAppFeatures().isShowDirectQtyLayout()) {
                                direct_qty_layout.setVisibility(View.VISIBLE);
                            } else {
                                direct_qty_layout.setVisibility(View.GONE);
                            }
                        }

                        if(ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET")){
                            if(Util.isSelectedBranch()) {
                                direct_qty_layout.setVisibility(View.GONE);
                            }
                        }
                        // The stored carts become the editable rows, so the recompute and submit
                        // code work on them directly by index.
                        AppProperty.productInfo.put(selectedProductId, AppProperty.orderedCart.get(selectedProductId).getCarts());

                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                linearLayout.addView(tableLayout(AppProperty.productInfo.get(selectedProductId), isSet));
                                content.addView(linearLayout);
                            }
                        });

                    }
                    // The set-mode wording refers to the total across all rows; either message
                    // appears only for minimums above 1.
                    if (minQty > 1) {
                        if (isSet) {
                            wsObj.displayMessage(null, "" + "Minimum Total Qty for this Product is " + minQty, 1);
                        } else {
                            wsObj.displayMessage(null, "" + "Minimum Qty is " + minQty, 1);
                        }
                    }

                }

                // Initial set labels: pieces per set, and the total from whichever path above last
                // set totQty.
                if (isSet) {
                    tvSetOf.setText(String.format("%d", setOf));
                    tvSetTotal.setText(String.format("%d", totQty));

                    // Set-mode recompute. It rewrites each row's quantity editor and cart quantity
                    // from qty or from the chosen size range, then rebuilds totalAmount and totQty
                    // and updates the set total label.
                    final Runnable r1 = new Runnable() {
                        public void run() {

                            totalAmount = 0;
                            totQty = 0;
                            // Without the checkbox feature, each row is driven by its quantity
                            // editor.
                            if (!Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox))) {
                                for (int i = 0; i < editTextList.size(); i++) {
                                    // With a size range chosen, the plus and minus controls are
                                    // hidden for retailers in one main category and shown
                                    // otherwise. Each row's quantity is then worked out from the
                                    // range table.
                                    if (mSelectedSize.equalsIgnoreCase("Please select") == false) {
                                        for (ImageView one : add_minus_button_List) {
                                            if (Util.isRetailer() && AppProperty.selMainCat.equalsIgnoreCase("Franky")) {
                                                one.setVisibility(View.GONE);
                                            } else {
                                                one.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        String[] separated = mSelectedSize.split("x");
                                        Integer s1 = Integer.parseInt(separated[0]);
                                        Integer s2 = Integer.parseInt(separated[1]);
                                        HashMap<Integer, Integer> map = mSizeMap.get(mSelectedSize);
                                        String price1 = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();

                                        String sizeUnitValue = AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnitValue();
                                        // A row whose size value is the selected range text itself
                                        // gets the current qty unchanged.
                                        if (sizeUnitValue.equalsIgnoreCase(mSelectedSize)) {
                                            editTextList.get(i).setText(String.format("%d", qty));
                                            AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));

                                        } else {
                                            try {
                                                // A numeric size found in the table gets the entered
                                                // quantity times its multiplier, and an empty editor
                                                // counts as 1. Entering 2 for size 6 under "5x9"
                                                // gives 4. A non-numeric size makes parseInt throw;
                                                // the row is left as it was, though the current qty
                                                // is still added to the totals below.
                                                if (map.containsKey(Integer.parseInt(sizeUnitValue.trim()))) {
                                                    if (map.get(Integer.parseInt(sizeUnitValue.trim())) != null) {
                                                        if (!edtQty.getText().toString().equals("")) {
                                                            qty = Integer.parseInt(edtQty.getText().toString());
                                                        } else {
                                                            qty = 1;
                                                        }
                                                        qty = qty * (map.get(Integer.parseInt(sizeUnitValue.trim())));
                                                    } else {
                                                        qty = 0;
                                                    }
                                                    editTextList.get(i).setText(String.format("%d", qty));
                                                    AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
                                                } else {
                                                    qty = 0;
                                                    editTextList.get(i).setText(String.format("%d", qty));
                                                    AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
                                                }
                                            } catch (Exception e) {

                                                e.printStackTrace();
                                            }
                                        }

                                        // Here totQty is a true sum over all rows, unlike the qty
                                        // * setOf form in the other branches.
                                        if (!price1.equals("")) {
                                            totalAmount += Float.parseFloat(price1) * (qty);
                                        }

                                        totQty += qty;
                                        if (CommonUtils.tvSetTotal != null)
                                            tvSetTotal.setText(String.format("%d", totQty));

                                    } else {
                                        // With no size chosen on a new add, every row takes the
                                        // entered quantity. totQty becomes qty * setOf instead of
                                        // a sum, so 5 entered with setOf 6 shows 30.
                                        if (!replaceQty) {
                                            for (ImageView one : add_minus_button_List) {
                                                if (Util.isRetailer() && AppProperty.selMainCat.equalsIgnoreCase("Franky")) {
                                                    one.setVisibility(View.GONE);
                                                } else {
                                                    one.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            if (edtQty.getText().toString().trim().isEmpty()) {
                                                qty = 0;
                                            } else
                                                qty = Integer.parseInt(edtQty.getText().toString().trim());

                                            editTextList.get(i).setText(String.format("%d", qty));
                                            AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
                                            String price1 = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();
                                            if (!price1.equals("")) {
                                                totalAmount += Float.parseFloat(price1) * (qty);
                                            }

                                            totQty = qty * setOf;
                                            if (CommonUtils.tvSetTotal != null)
                                                tvSetTotal.setText(String.format("%d", totQty));
                                        } else {
                                            for (ImageView one : add_minus_button_List) {
                                                one.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            } else {//if size chart checkbox is active
                                // With the checkbox feature, each checkbox's text shows qty and
                                // every cart gets qty. The total is again qty * setOf.
                                for (int i = 0; i < checkBoxList.size(); i++) {
                                    checkBoxList.get(i).setText(String.format("%d", qty));
                                    AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
                                    String price1 = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();
                                    if (!price1.equals("")) {
                                        totalAmount += Float.parseFloat(price1) * (qty);
                                    }
                                }
                                totQty = qty * setOf;
                                if (CommonUtils.tvSetTotal != null)
                                    tvSetTotal.setText(String.format("%d", totQty));
                            }

                        }
                    };

                    // Each edit parses the text into qty (empty means 0) and runs the set
                    // recompute at once. Calling interrupt on a thread that was never started has
                    // no effect here.
                    edtQty.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            if (!s.toString().equals("")) {
                                qty = Integer.parseInt(s.toString());
                            } else
                                qty = 0;

                            if (myThread != null) {
                                try {
                                    myThread.interrupt();
                                    myThread.run();
                                } catch (Exception e) {
                                }
                            } else {
                                myThread = new Thread(r1);
                                myThread.run();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    // Only one merchant path shows the size spinner, so the listener is attached
                    // only there.
                    if (ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET")) {
                        mSize_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // When editing, choosing the placeholder only hides the plus and
                                // minus controls. Any real size reads the editor into qty and
                                // recomputes.
                                if (replaceQty) {
                                    if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.please_select))) {
                                        mSelectedSize = (String) parent.getItemAtPosition(position);
                                        try {
                                            if (!edtQty.getText().toString().trim().isEmpty()) {
                                                qty = Integer.parseInt(edtQty.getText().toString().trim());
                                            } else{
                                                qty = 0;
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        if (myThread != null) {
                                            try {
                                                myThread.interrupt();
                                                myThread.run();
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            myThread = new Thread(r1);
                                            myThread.run();
                                        }
                                    } else {
                                        for (ImageView one : add_minus_button_List) {
                                            one.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // On a new add, the placeholder clears the editor and qty. A
                                    // real size with an empty or "0" editor sets it to "1", and
                                    // that setText fires the text watcher, which recomputes once
                                    // before the direct recompute below.
                                    mSelectedSize = (String) parent.getItemAtPosition(position);
                                    try {
                                        if (parent.getItemAtPosition(position).toString().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.please_select))) {
                                            edtQty.setText("");
                                            qty = 0;
                                        } else if(edtQty.getText().toString().equals("") || edtQty.getText().toString().equals("0")){
                                            edtQty.setText("1");
                                            edtQty.setSelection(edtQty.getText().toString().length());
                                        }
                                    } catch (NumberFormatException nfe) {
                                        nfe.printStackTrace();
                                    }

                                    if (myThread != null) {
                                        try {
                                            myThread.interrupt();
                                            myThread.run();
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        myThread = new Thread(r1);
                                        myThread.run();
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                } else {

                    // Non-set recompute: every row gets the same qty, with checkboxes also
                    // checked. totalAmount sums over all rows, while totQty is qty * setOf, so qty
                    // 2 over four rows still shows 2 when setOf is 1.
                    final Runnable r = new Runnable() {
                        public void run() {

                            totalAmount = 0;
                            totQty = 0;
                            if (!Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox))) {
                                for (int i = 0; i < editTextList.size(); i++) {
                                    editTextList.get(i).setText(String.format("%d", qty));
                                    AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
                                    String price1 = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();
                                    if (!price1.equals("")) {
                                        totalAmount += Float.parseFloat(price1) * (qty);
                                    }
                                }
                            } else {//if size chart checkbox is active
                                for (int i = 0; i < checkBoxList.size(); i++) {
                                    checkBoxList.get(i).setText(String.format("%d", qty));
                                    checkBoxList.get(i).setChecked(true);
                                    AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", qty));
                                    String price1 = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();
                                    if (!price1.equals("")) {
                                        totalAmount += Float.parseFloat(price1) * (qty);
                                    }
                                }
                            }
                            totQty = qty * setOf;

                            if (CommonUtils.tvSetTotal != null)
                                tvSetTotal.setText(String.format("%d", totQty));
                        }
                    };

                    // In non-set mode the spinner only records the size and reruns the same
                    // recompute, which does not read mSelectedSize.
                    if (ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET")) {
                        mSize_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                if (replaceQty) {
                                    if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.please_select))) {
                                        mSelectedSize = (String) parent.getItemAtPosition(position);
                                        try {
                                            if (!edtQty.getText().toString().trim().isEmpty()) {
                                                qty = Integer.parseInt(edtQty.getText().toString().trim());
                                            } else{
                                                qty = 0;
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        if (myThread != null) {
                                            try {
                                                myThread.interrupt();
                                                myThread.run();
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            myThread = new Thread(r);
                                            myThread.run();
                                        }
                                    } else {
                                        for (ImageView one : add_minus_button_List) {
                                            one.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    mSelectedSize = (String) parent.getItemAtPosition(position);
                                    try {
                                        if (!edtQty.getText().toString().trim().isEmpty()) {
                                            qty = Integer.parseInt(edtQty.getText().toString().trim());
                                        } else{
                                            qty = 0;
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    if (myThread != null) {
                                        try {
                                            myThread.interrupt();
                                            myThread.run();
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        myThread = new Thread(r);
                                        myThread.run();
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }

                    // Same pattern as the set-mode watcher: parse, with empty meaning 0, then run
                    // the non-set recompute right away.
                    edtQty.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            if (!s.toString().equals("")) {
                                qty = Integer.parseInt(s.toString());
                            } else
                                qty = 0;

                            if (myThread != null) {
                                try {
                                    myThread.interrupt();
                                    myThread.run();
                                } catch (Exception e) {
                                }
                            } else {
                                myThread = new Thread(r);
                                myThread.run();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                }


                // Asks the content container to lay out again after the table was added.
                content.requestLayout();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Validates the entry and commits it. The set path without the spinner is handed to
            // addDirect. Every other case writes per-row quantities, the ordered cart, the
            // database and the cart rows, then refreshes the totals shown outside the dialog.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int quantity = 0;
                    try {
                        Product mProd=null;
                        // In set mode with the spinner hidden, the editor must be filled. The
                        // minimum is checked against totQty from the last recompute, not against
                        // the entered number.
                        if (isSet && mSize_spinner.getVisibility() != View.VISIBLE) {
                            if (edtQty.getText().toString().equals("")) {
                                wsObj.displayMessage(null, "Enter Qty", 1);
                                YoYo.with(Techniques.Tada).duration(1000).playOn(edtQty);
                                return;
                            }

                            quantity = Integer.parseInt(edtQty.getText().toString().trim());

                            if (minQty > 0 && totQty < minQty) {
                                wsObj.displayMessage(null, "Item not added to Cart! Minimum Qty Required is " + minQty, 1);
                                return;
                            }
                            if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")) {
                                if (totQty % multiplexer != 0) {
                                    showMessageHandler("Item can be added only in Multiples of " + multiplexer + " Please check the qty.", MainActivity.activity);
                                    return;
                                }
                            }

                            // All of the dialog's static state is passed along, including
                            // replaceQty so the callee can tell an edit from a new add.
                            addDirect(quantity, selectedProductId, CommonUtils.badgeCart, CommonUtils.activity, CommonUtils.tvQty, CommonUtils.tvAmount, CommonUtils.tvDeliveryCharge, replaceQty, currentItem, isSet, setOf, department,imagePagerAdapter,sellerId);
                        }
                        else {

                            // The product is looked up by its id, as the dialog was built; a missing
                            // one leaves mProd null, which the checks below guard against.
                            try {
                                mProd = ProductManager.getInstance().getProductById(selectedProductId);
                            } catch (Exception e) {
                                mProd = null;
                            }

                            int i = 0;
                            // In checkbox mode the quantity is the count of checked boxes, so
                            // three of five checked gives 3.
                            if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox))) {
                                for (int k = 0; k < checkBoxList.size(); k++) {
                                    if (!checkBoxList.get(k).isChecked()) {
                                        checkBoxList.get(k).setText("0");
                                    }

                                    if(checkBoxList.get(k).getText().toString().isEmpty()){
                                        checkBoxList.get(k).setText("0");
                                    }
                                    if (checkBoxList.get(k).isChecked()){
                                        quantity = quantity + 1;
                                    }
                                }

                            } else {
                                // Empty editors are set to "0" so that they parse; the quantity is
                                // the sum of all editors.
                                for (int k = 0; k < editTextList.size(); k++) {
                                    if (editTextList.get(k).getText().toString().isEmpty()) {
                                        editTextList.get(k).setText("0");
                                    }

                                    quantity = quantity + Integer.parseInt(editTextList.get(k).getText().toString());
                                }
                            }

                            // The displayed product's selected size and colour strings are rebuilt
                            // below. Its own minimum and multiple replace the ones chosen when the
                            // dialog opened.
                            if (mProd != null) {
                                mProd.setSelSize("");
                                mProd.setSelColor("");
                                minQty = mProd.getMinQuantity();
                                multiplexer = mProd.getMultiplexer();
                            }

                            // Totals below a positive minimum are rejected and the dialog stays
                            // open.
                            if (minQty > 0 && quantity < minQty) {
                                wsObj.displayMessage(null, "Item not added to Cart! Minimum Qty Required is " + minQty, 2);
                                return;
                            }

                            if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")) {
                                if (quantity % multiplexer != 0) {
                                    showMessageHandler("Item can be added only in Multiples of " + multiplexer + " Please check the qty.", MainActivity.activity);
                                    return;
                                }
                            }

                            // Second pass: writes each row's quantity into its cart, adds up
                            // newQty and the total price, and builds "value unit | " size and
                            // colour lists for rows whose quantity is not "0".
                            final int[] newQty = {0};
                            float total = 0;

                            if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_size_chart_checkbox))) {
                                for (int k = 0; k < checkBoxList.size(); k++) {
                                    if (checkBoxList.get(k).getText() != null) {
                                        if (checkBoxList.get(k).getText().toString().equals("")) {
                                            checkBoxList.get(k).setText("0");
                                        }
                                        int value = 0;
                                        // A checkbox contributes 1 when checked; an unchecked one
                                        // is shown as "0" and skipped in the size and colour
                                        // lists.
                                        if (checkBoxList.get(k).isChecked()) {
                                            value = 1;
                                        } else {
                                            checkBoxList.get(k).setText("0");
                                        }

                                        AppProperty.productInfo.get(selectedProductId).get(k).setCartQty(String.format("%d", value));
                                        String price1 = AppProperty.productInfo.get(selectedProductId).get(k).getCartPrice1();
                                        if (!checkBoxList.get(k).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(k).getCartSizeUnitValue().equals("") && mProd != null)
                                            mProd.setSelSize(mProd.getSelSize() + AppProperty.productInfo.get(selectedProductId).get(k).getCartSizeUnitValue() + " " + AppProperty.productInfo.get(selectedProductId).get(k).getCartSizeUnit() + " | ");

                                        if (!checkBoxList.get(k).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(k).getCartColor().equals("") && mProd != null)
                                            mProd.setSelColor(mProd.getSelColor() + AppProperty.productInfo.get(selectedProductId).get(k).getCartColor() + " | ");

                                        newQty[0] = newQty[0] + value;

                                        if (!price1.equals("")) {
                                            total = total + Float.parseFloat(price1) * value;
                                        }


                                    }
                                }
                            } else {
                                for (i = 0; i < editTextList.size(); i++) {
                                    if (editTextList.get(i).getText() != null) {
                                        if (editTextList.get(i).getText().toString().equals("")) {
                                            editTextList.get(i).setText("0");
                                        }
                                        // The editor text was set to "0" above if empty, so
                                        // parseInt sees a number unless the buyer typed something
                                        // non-numeric.
                                        int value = Integer.parseInt(editTextList.get(i).getText().toString());

                                        AppProperty.productInfo.get(selectedProductId).get(i).setCartQty(String.format("%d", value));
                                        String price1 = AppProperty.productInfo.get(selectedProductId).get(i).getCartPrice1();

                                        if (!editTextList.get(i).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnitValue().equals("") && mProd != null)
                                            mProd.setSelSize(mProd.getSelSize() + AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnitValue() + " " + AppProperty.productInfo.get(selectedProductId).get(i).getCartSizeUnit() + " | ");

                                        if (!editTextList.get(i).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(i).getCartColor().equals("") && mProd != null)
                                            mProd.setSelColor(mProd.getSelColor() + AppProperty.productInfo.get(selectedProductId).get(i).getCartColor() + " | ");


                                        newQty[0] = newQty[0] + value;

                                        if (!price1.equals("")) {
                                            total = total + Float.parseFloat(price1) * value;
                                        }


                                    }
                                }
                            }
                            // This strips the trailing separator: "8 UK | " trims to length 6, and
                            // taking the first 4 characters leaves "8 UK". An empty string makes
                            // substring throw, which is ignored and leaves it empty.
                            if (mProd != null) {
                                try {
                                    mProd.setSelSize(mProd.getSelSize().substring(0, mProd.getSelSize().trim().length() - 2));
                                } catch (Exception e) {
                                }
                            }
                            if (mProd != null) {
                                try {
                                    mProd.setSelColor(mProd.getSelColor().substring(0, mProd.getSelColor().trim().length() - 2));
                                } catch (Exception e) {
                                }
                            }

                            // A zero total removes the product if it was already ordered,
                            // refreshes the badge and totals, and closes the dialog; otherwise it
                            // shows an invalid-quantity toast. Both cases return before the thread
                            // and keyboard cleanup below.
                            if (newQty[0] == 0) {
                                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                    AppProperty.orderedCart.remove(selectedProductId);
                                    if (CommonUtils.badgeCart != null)
                                        CommonUtils.badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

                                    removeAndRefresh(tvAmount, tvQty);
                                    dismiss();
                                } else
                                    Toast.makeText(UILApplication.getAppContext(), "Invalid Quantity", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Every cart of the product gets the same final quantity and amount.
                            // For products taking reference images, the images held by the cart
                            // manager for that variant are attached.
                            for (Cart cart : AppProperty.productInfo.get(selectedProductId)) {
                                cart.setCartTotQty(String.format("%d", newQty[0]));
                                cart.setCartAmount(String.format("%s", Util.formater.format(total)));
                                cart.setSet(isSet);
                                cart.setSetOf(setOf);

                                if (mProd.getAdditionalDetails() != null && Util.hasAdditionalDetails(mProd.getAdditionalDetails(),FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES") && CartManager.getInstance().getCartImagesList(cart.getCartDataId()) != null) {
                                    LinkedHashSet<String> loadingHashSet = new LinkedHashSet<String>();
                                    ArrayList<String> loadingList = new ArrayList<String>();
                                    loadingHashSet.addAll(CartManager.getInstance().getCartImagesList(cart.getCartDataId()));
                                    loadingList.clear();
                                    loadingList.addAll(loadingHashSet);
                                    cart.setUserSelectedImage(loadingList);
                                }

                            }


                            // The new OrderedCart replaces any earlier entry for this product, and
                            // the badge then shows the number of distinct ordered products.
                            OrderedCart orderedC = new OrderedCart(AppProperty.productInfo.get(selectedProductId), taxType);
                            AppProperty.orderedCart.put(selectedProductId, orderedC);

                            if (CommonUtils.badgeCart != null)
                                CommonUtils.badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

                            // On an edit, the stored row in the database is updated and the first
                            // matching cart list row has its quantity and amount replaced, with
                            // colour and unit cleared.
                            if (replaceQty) {
                                try {
                                    db.updateData(String.format("%d", selectedProductId), newQty[0], AppProperty.productInfo.get(selectedProductId));

                                    for (int i1 = 0; i1 < QueryCartFragment.itemData.size(); i1++) {
                                        if (QueryCartFragment.itemData.get(i1).getItemId() == selectedProductId) {

                                            QueryCartFragment.itemData.get(i1).setItemColor("");
                                            QueryCartFragment.itemData.get(i1).setItemQty(String.format("%d", newQty[0]));
                                            QueryCartFragment.itemData.get(i1).setItemAmount(String.format("%s", Util.formater.format(total)));
                                            QueryCartFragment.itemData.get(i1).setItemUnit("");
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // itemUnit is filled with the product name and priceList with the
                                // item code; both are used as they are in the cart row and in
                                // db.addData.
                                String itemUnit = "";
                                String priceList="";
                                itemUnit = mProd.getName();
                                priceList = mProd.getItemCode();
                                {
                                    String url = mProd.getImageURL();
                                    String shippingCharge = String.valueOf(mProd.getPerRoundCharges());

                                    ItemRow row;
                                    // One cart list row is added per entry in
                                    // AppProperty.productInfo. The map is cleared when the dialog
                                    // opens and holds only this product unless other code adds to
                                    // it.
                                    for (int z = 0; z < AppProperty.productInfo.size(); z++) {
                                        row = new ItemRow();
                                        row.setItemName(itemUnit);
                                        row.setItemCode(priceList);
                                        // Multi-variant products get blank colour and size, while
                                        // a single variant shows its own values. The setItemUnit
                                        // call further down sets the unit back to empty in both
                                        // cases.
                                        if(AppProperty.orderedCart.get(selectedProductId).getCarts().size()>1){
                                            row.setItemColor("");
                                            row.setItemSize("");
                                            row.setItemUnit("");
                                        }else{
                                            row.setItemColor(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartColor());
                                            row.setItemSize(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartSizeUnitValue());
                                            row.setItemUnit(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartSizeUnit());
                                        }

                                        row.setDepartment(department);
                                        row.setItemId(selectedProductId);
                                        row.setItemQty(String.format("%d", newQty[0]));
                                        row.setItemAmount(String.format("%s", Util.formater.format(total)));
                                        row.setItemUnit("");
                                        row.setOrderedUnit(mProd.getOrderedUnit());
                                        row.setUrl(url);
                                        if(UILApplication.getAppFeatures().isShow_customization() && AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size()>0) {
                                            row.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
                                        }
                                        row.setShippingCharge(shippingCharge);
                                        row.setStyle(mProd.getStyle());
                                        row.setAdditionalDetails(mProd.getAdditionalDetails());
                                        row.setBrand(mProd.getBrand());
                                        row.setGST(mProd.getGST());
                                        row.setHSNCode(mProd.getHSNCode());

                                        row.setItemRate(mProd.getPriceToShow());
                                        row.setPacking(mProd.getPacking());
                                        row.setNetWeight(String.valueOf(newQty[0]));
                                        row.setPieces(String.valueOf(mProd.getPieces()));
                                        row.setGrossWeight(String.valueOf(mProd.getGrossWeight()));

                                        // The same row object is added to both the cart list data
                                        // and AppProperty.nextaurantCartData.
                                        QueryCartFragment.itemData.add(row);

                                        AppProperty.nextaurantCartData.add(row);
                                    }
                                    db.addData(newQty[0], String.format("%d", selectedProductId), itemUnit,priceList, department, url, AppProperty.productInfo.get(selectedProductId),taxType,shippingCharge,mProd.getStyle(),mProd.getBrand(),mProd.getAdditionalDetails(),mProd.getGST(),mProd.getHSNCode(),mProd.getPriceToShow(),newQty[0],mProd.getGrossWeight(),mProd.getPieces());
                                    // The displayed product keeps the committed quantity so its
                                    // card can show it.
                                    mProd.setProductQty(String.format("%d", newQty[0]));
                                }
                            }

                            // Both product lists are updated where the product is present; a
                            // missing entry is skipped silently.
                            try {
                                Constants.productsnew.get(selectedProductId).setProductQty(String.format("%d", newQty[0]));
                            } catch (Exception e) {

                            }
                            try {
                                mProd.setProductQty(String.format("%d", newQty[0]));
                            } catch (Exception e) {

                            }
                            showMessageHandler(newQty[0] + " Item Added", activity);

                            // The labels below read AppProperty.total_amount and total_count after
                            // this recount.
                            Util.countTotalQuantityAmount();
                            if (CommonUtils.itemAdapter != null)
                                CommonUtils.itemAdapter.notifyDataSetChanged();
                            if (tvAmount != null) {
                                // An "INR" symbol uses the rupee prefix, the code_hash resource
                                // value uses the code_sign prefix, and anything else falls back to
                                // the USD prefix.
                                if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                    tvAmount.setText(INR + String.format("%s", AppProperty.total_amount));
                                } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash))) {
                                    tvAmount.setText(UILApplication.getAppContext().getString(R.string.code_sign) + String.format("%s", AppProperty.total_amount));
                                } else {
                                    tvAmount.setText(USD + String.format("%s", AppProperty.total_amount));
                                }
                            }

                            if (tvQty != null && QueryCartFragment.itemData != null) {
                                tvQty.setText(String.format("%s", AppProperty.total_count));
                            }
                            try {
                                // A number format problem in the delivery charge is printed and
                                // does not undo the add.
                                calculateDeliveryCharges(tvDeliveryCharge);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (imagePagerAdapter != null) {
                                imagePagerAdapter.notifyDataSetChanged();
                            }

                            // The product for the callbacks comes from Constants.productsnew first
                            // and from ProductManager when it is not there.
                            Product mProduct = Constants.productsnew.get(selectedProductId);
                            if(mProduct==null){
                                mProduct = ProductManager.getInstance().getProductById(selectedProductId);
                            }


                            if (addTOCartInterface != null) {
                                addTOCartInterface.addtoCart(mProduct);
                            }
                            if(mAddMultiSizeListner != null ){
                                mAddMultiSizeListner.addtoCart(mProduct);
                            }
                            if (updateAmount != null) {
                                updateAmount.updateAmount(AppProperty.total_amount, AppProperty.total_count);

                            }
                        }
                    } catch (Exception e) {
                        // Any other failure during submit shows a generic toast; the cleanup and
                        // dismiss below still run.
                        Toast.makeText(UILApplication.getAppContext(), "Error Adding item", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    // Clearing the shared thread makes the next dialog wrap its own runnable.
                    // Otherwise its listeners would rerun this dialog's runnable against views
                    // that are gone.
                    if (myThread != null) {
                        try {
                            myThread.interrupt();
                            myThread = null;
                        } catch (Exception e) {
                        }
                    }

                    try {
                        // Hides the soft keyboard for the focused view; failures such as no
                        // focused view are ignored.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {

                    }

                    dismiss();
                }
            });
            // Cancel changes no cart data. It notifies the listener, clears the shared thread,
            // hides the keyboard and closes the dialog.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addTOCartInterface != null) {
                        addTOCartInterface.cancelCart();
                    }


                    if (myThread != null) {
                        try {
                            myThread.interrupt();
                            myThread = null;
                        } catch (Exception e) {
                        }
                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                    dismiss();
                }
            });

            // Create the AlertDialog object and return it
            dialog = new AlertDialog.Builder(activity).setView(view).create();
            return dialog;
        }
    }

    /**
     * Holds the single reused dialog instance and the launcher that fills the shared state before
     * showing it.
     */
    /**
     * Dialog fragment where the buyer picks quantities per sleeve type and size. It exchanges all
     * its inputs and results through CommonUtils' static fields rather than arguments.
     */
    public static class QuantitySelectorForShirts extends DialogFragment {

        /**
         * Department and seller are copied into every cart and cart row this dialog creates. The
         * caller sets both before showing the fragment.
         */
        static String department = "";

        static int sellerId;

        /**
         * Stores every argument into the shared statics and then shows the dialog. It does nothing
         * while the existing instance is still added.
         */
        public static void newInstance(Activity aty, String title, boolean editQty, final int selectedItemId, BadgeView badgeCart, int currentItem, Fragment frg, View snackView, ItemAdapter itemAdapter, TextView tvQty, TextView tvAmount, TextView tvDeliveryCharge, int qty, boolean isSet, int setOf, String department, ImagePagerFragment.ImagePagerAdapter imagePagerAdapter, int sellerId) {

            if (shirtsfrag != null && shirtsfrag.isAdded()) {
                return;
            } else {

                // These assignments must finish before show(), because the dialog reads them when
                // it builds its view.
                activity = aty;
                CommonUtils.imagePagerAdapter = imagePagerAdapter;


                CommonUtils.db = new DatabaseHelper(activity);
                // The edit flag decides whether the dialog loads existing carts and whether submit
                // updates rows or adds them.
                replaceQty = editQty;

                CommonUtils.snackView = snackView;
                fragment = frg;
                CommonUtils.qty = qty;
                selectedProductId = selectedItemId;
                CommonUtils.badgeCart = badgeCart;
                CommonUtils.currentItem = currentItem;
                CommonUtils.itemAdapter = itemAdapter;
                CommonUtils.tvQty = tvQty;
                CommonUtils.tvAmount = tvAmount;
                QuantitySelectorForShirts.department = department;
                QuantitySelectorForShirts.sellerId = sellerId;
                CommonUtils.tvDeliveryCharge = tvDeliveryCharge;
                CommonUtils.isSet = isSet;
                CommonUtils.setOf = setOf;

                // The instance is created only once, so the title argument set here reflects the
                // first call; later calls reuse it without new arguments.
                if (shirtsfrag == null) {
                    Bundle args = new Bundle();
                    args.putString("title", title);

                    shirtsfrag = new QuantitySelectorForShirts();
                    shirtsfrag.setArguments(args);
                }


                // Shown through the platform fragment manager, which matches the android.app
                // DialogFragment base class.
                shirtsfrag.show(aty.getFragmentManager(), "dialogs");

            }
        }

        /**
         * Builds the view, wires the grid and button handlers, prepares AppProperty.productInfo
         * for selectedProductId, and wraps everything in an AlertDialog. A failure while preparing
         * carts is only printed, and the dialog is still returned with whatever the grid holds by
         * then.
         */
        @SuppressLint("InflateParams")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated without a parent because the view is placed into the AlertDialog built at
            // the end.
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.qtyselectorforshirts, null);
            final Button btnCancel = (Button) view.findViewById(R.id.cancel);
            final Button btnSubmit = (Button) view.findViewById(R.id.submit);
            final LinearLayout layDirectQty = (LinearLayout) view.findViewById(R.id.directQtyLyt);
            final EditText edtQty = (EditText) view.findViewById(R.id.edtQty);
            TextView tvSetOf = (TextView) view.findViewById(R.id.tvSetOf);
            tvSetTotal = (TextView) view.findViewById(R.id.tvTotqty);
            LinearLayout fsLyt = (LinearLayout) view.findViewById(R.id.fs_layout);
            TextView hsTv = (TextView) view.findViewById(R.id.hs_tv);
            TextView s28Tv = (TextView) view.findViewById(R.id.s28_tv);
            TextView m30Tv = (TextView) view.findViewById(R.id.m30_tv);
            TextView l32Tv = (TextView) view.findViewById(R.id.l32_tv);
            TextView xl34Tv = (TextView) view.findViewById(R.id.xl34_tv);
            TextView xxl36Tv = (TextView) view.findViewById(R.id.xxl36_tv);
            TextView xxxl38Tv = (TextView) view.findViewById(R.id.xxxl38_tv);
            TextView xxxxl40Tv = (TextView) view.findViewById(R.id.xxxxl40_tv);
            TextView xxxxxl42Tv = (TextView) view.findViewById(R.id.xxxxxl42_tv);
            Button style1cell1 = (Button) view.findViewById(R.id.style1cell1);
            Button style1cell2 = (Button) view.findViewById(R.id.style1cell2);
            Button style1cell3 = (Button) view.findViewById(R.id.style1cell3);
            Button style1cell4 = (Button) view.findViewById(R.id.style1cell4);
            Button style1cell5 = (Button) view.findViewById(R.id.style1cell5);
            Button style1cell6 = (Button) view.findViewById(R.id.style1cell6);
            Button style1cell7 = (Button) view.findViewById(R.id.style1cell7);
            Button style1cell8 = (Button) view.findViewById(R.id.style1cell8);
            Button style2cell1 = (Button) view.findViewById(R.id.style2cell1);
            Button style2cell2 = (Button) view.findViewById(R.id.style2cell2);
            Button style2cell3 = (Button) view.findViewById(R.id.style2cell3);
            Button style2cell4 = (Button) view.findViewById(R.id.style2cell4);
            Button style2cell5 = (Button) view.findViewById(R.id.style2cell5);
            Button style2cell6 = (Button) view.findViewById(R.id.style2cell6);
            Button style2cell7 = (Button) view.findViewById(R.id.style2cell7);
            Button style2cell8 = (Button) view.findViewById(R.id.style2cell8);
            final Button btnReset = (Button) view.findViewById(R.id.reset);
            final Button btnClear = (Button) view.findViewById(R.id.clear);
            final TextView tvSelectedTotQty = (TextView) view.findViewById(R.id.tvSelectedTotQty);
            LinearLayout laySelectedQty = (LinearLayout) view.findViewById(R.id.qtySelectedLyt);


            // The shared product and image-viewer collections are emptied first because every loop
            // below only appends to them. The three image-viewer lists stay index-aligned: one
            // url, one title and one price per cart.
            AppProperty.productInfo.clear();
            editTextList.clear();
            add_minus_button_List.clear();
            Constants.imageViewerUrls.clear();
            Constants.imageViewerTitle.clear();
            Constants.imageViewerDesc.clear();
            // currentItem must be a valid index into productsToDisplay. This lookup sits outside
            // every try block, so a bad index ends onCreateDialog with an exception.
            final Product p = Constants.productsToDisplay.get(currentItem);
            try {
                // If the font cannot be loaded the error is printed and the layout keeps its
                // default font.
                Typeface mTf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),
                        AppProperty.fontStyle);
                ViewGroup group = (ViewGroup) view.findViewById(R.id.mylayout);
                wsObj.setFont(group, mTf);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cleared before refilling so the shared list never holds cells from an earlier
            // dialog.
            buttonList.clear();
            lastClickedButton = null;

            buttonList.add(style1cell1);
            buttonList.add(style1cell2);
            buttonList.add(style1cell3);
            buttonList.add(style1cell4);
            buttonList.add(style1cell5);
            buttonList.add(style1cell6);
            buttonList.add(style1cell7);
            buttonList.add(style1cell8);
            buttonList.add(style2cell1);
            buttonList.add(style2cell2);
            buttonList.add(style2cell3);
            buttonList.add(style2cell4);
            buttonList.add(style2cell5);
            buttonList.add(style2cell6);
            buttonList.add(style2cell7);
            buttonList.add(style2cell8);

            // Final aliases let the click handlers and the text watcher reach the quantity field
            // and the per-cell total label.
            final EditText qtyInputRef = edtQty;
            final TextView totalViewRef = tvSelectedTotQty;

            // Reset sets every cell, both totals and the direct quantity field to 0. Setting the
            // field to 0 also fires the text watcher, which then writes 0 into every tagged cell
            // and its matching cart.
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (Button style : buttonList) {
                        style.setText("0");
                        tvSetTotal.setText("0");
                        totalViewRef.setText("0");
                        qtyInputRef.setText("0");
                    }



                }
            });

            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clear undoes only the most recently clicked cell. For example, with a total
                    // of 7 and that cell at 3, the total becomes 4 and the cell 0.
                    if (lastClickedButton == null) {

                        wsObj.displayMessage(null, "Please Select a Size to Clear", 1);


                    } else {
                        // Both texts must hold whole numbers for parseInt; this dialog only ever
                        // writes digits into the cells and the total.
                        int selectedTotQty = Integer.parseInt(totalViewRef.getText()
                                .toString())
                                - Integer
                                .parseInt(lastClickedButton
                                        .getText().toString());

                        totalViewRef.setText(""
                                + selectedTotQty);
                        lastClickedButton.setText("0");


                    }

                }
            });


            // Every cell is tagged with the product's minimum and multiple. The minimum message
            // shown after the carts are built reads the first cell's tag.
            for (final Button style : buttonList) {
                try {
                    style.setTag(R.id.min_Qty, p.getMinQuantity());
                    style.setTag(R.id.multiplexer, p.getMultiplexer());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                style.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each click adds one to the cell and one to the selected total. There is
                        // no decrement, so lowering a count means using Clear or Reset.
                        if (v.getId() == style.getId()) {
                            lastClickedButton = style;
                            int count = Integer.parseInt(style.getText().toString()) + 1;

                            style.setText("" + count);


                            int selectedTotQty = Integer.parseInt(totalViewRef.getText().toString()) + 1;
                            totalViewRef.setText("" + selectedTotQty);


                        }

                    }
                });


            }

            // Set to zero here. The fresh path reloads both from the product; the edit path leaves
            // multiplexer at zero and takes minQty from the first cell's tag further down, until
            // submit reads the product again.
            minQty = 0;
            multiplexer = 0;
            taxType = "NOTAX";
            try {
                tempProductInfo.clear();
                Collection<ProductData> temp;

                // The variant collection is copied into a new list, but the ProductData objects
                // inside it are the same ones.
                if (Constants.productData.get(selectedProductId) != null ) {

                    temp = Constants.productData.get(selectedProductId);
                    tempProductInfo = new ArrayList<>(temp);

                }

                // Column flags are cleared here and switched back on, while carts are built, by
                // any variant that has a value for that column. The flags therefore describe only
                // this product.
                AppProperty.showPriceColumn = false;
                AppProperty.showStockColumn = false;
                AppProperty.showItemcodeColumn = false;
                AppProperty.showImageColumn = false;
                AppProperty.showColorColumn = false;
                AppProperty.showUnitColumn = false;
                AppProperty.showSizeColumn = false;


                // A product with no variants still gets one placeholder with zero stock, so the
                // cart-building loop always produces at least one cart.
                if (tempProductInfo == null || tempProductInfo.size() == 0) {
                    ProductData objTemp = new ProductData();
                    objTemp.setAvailableStock(0.0);

                    tempProductInfo = new ArrayList<>();
                    tempProductInfo.add(objTemp);
                }

                // Cells are enabled from the variants only when choosing fresh quantities outside
                // set mode. The edit path enables its cells from the stored carts instead.
                if (!isSet && !replaceQty) {
                    boolean isNumericSize = false;

                    // Enable the grid cells whose size is available for this product:
                    // half sleeve or numeric sizes in the first row, full sleeve in the second
                    for (int i = 0; i < tempProductInfo.size(); i++) {


                        // The key joins unit and value with no separator; for example, a unit of
                        // Size and a value of 28 give Size28. The key is also stored as the cell's
                        // default tag, which later matches cells to carts.
                        String sizeUnit = tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue();
                        // First-row cells accept either a sleeve code or a numeric size. A single
                        // numeric match is enough to switch the grid to numeric labels.
                        switch (sizeUnit) {


                            case "H/SS":
                            case "Size28":
                                // Each enabled cell gets two tags: the default tag holds the size
                                // key used for matching, and R.id.pdid holds the variant id.
                                style1cell1.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style1cell1.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                style1cell1.setEnabled(true);
                                if (sizeUnit.equals("Size28")) {
                                    isNumericSize = true;
                                }
                                try {
                                    style1cell1.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;


                            case "H/SM":
                            case "Size30":
                                style1cell2.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style1cell2.setEnabled(true);
                                style1cell2.setTag(R.id.pdid, tempProductInfo.get(i).getId());

                                if (sizeUnit.equals("Size30")) {
                                    isNumericSize = true;
                                }
                                try {
                                    style1cell2.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "H/SL":
                            case "Size32":
                                style1cell3.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style1cell3.setEnabled(true);
                                style1cell3.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                if (sizeUnit.equals("Size32")) {
                                    isNumericSize = true;
                                }
                                try {
                                    style1cell3.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "H/SXL":
                            case "Size34":
                                style1cell4.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style1cell4.setEnabled(true);
                                style1cell4.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                if (sizeUnit.equals("Size34")) {
                                    isNumericSize = true;
                                }
                                try {
                                    style1cell4.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "H/S2XL":
                            case "Size36":
                                style1cell5.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style1cell5.setEnabled(true);
                                style1cell5.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                if (sizeUnit.equals("Size36")) {
                                    isNumericSize = true;
                                }
                                try {
                                    style1cell5.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "H/S3XL":
                            case "Size38":
                                style1cell6.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style1cell6.setEnabled(true);
                                style1cell6.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                if (sizeUnit.equals("Size38")) {
                                    isNumericSize = true;
                                }
                                try {
                                    style1cell6.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "H/S4XL":
                            case "Size40":
                                style1cell7.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style1cell7.setEnabled(true);
                                style1cell7.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                if (sizeUnit.equals("Size40")) {
                                    isNumericSize = true;
                                }
                                try {
                                    style1cell7.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "H/S5XL":
                            case "Size42":
                                style1cell8.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style1cell8.setEnabled(true);
                                style1cell8.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                if (sizeUnit.equals("Size42")) {
                                    isNumericSize = true;
                                }
                                try {
                                    style1cell8.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }

                        // isNumericSize is set only once, before the loop, and never reset inside
                        // it. Once any variant is numeric, the second row stays hidden; until
                        // then, each pass writes the letter labels into the first-row headings.
                        if(isNumericSize)
                        {
                            fsLyt.setVisibility(View.GONE);
                            hsTv.setText("Size");
                        }

                        else {
                            s28Tv.setText("S");
                            m30Tv.setText("M");
                            l32Tv.setText("L");
                            xl34Tv.setText("XL");
                            xxl36Tv.setText("2XL");
                            xxxl38Tv.setText("3XL");
                            xxxxl40Tv.setText("4XL");
                            xxxxxl42Tv.setText("5XL");
                        }

                        // Second-row cells match only full-sleeve keys. A numeric or half-sleeve
                        // key matches no case here and leaves this row unchanged.
                        switch (sizeUnit) {
                            case "F/SS":
                                style2cell1.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style2cell1.setEnabled(true);
                                style2cell1.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                try {
                                    style2cell1.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "F/SM":
                                style2cell2.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style2cell2.setEnabled(true);
                                style2cell2.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                try {
                                    style2cell2.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "F/SL":
                                style2cell3.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style2cell3.setEnabled(true);
                                style2cell3.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                try {
                                    style2cell3.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "F/SXL":
                                style2cell4.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style2cell4.setEnabled(true);
                                style2cell4.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                try {
                                    style2cell4.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "F/S2XL":
                                style2cell5.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style2cell5.setEnabled(true);
                                style2cell5.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                try {
                                    style2cell5.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "F/S3XL":
                                style2cell6.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style2cell6.setEnabled(true);
                                style2cell6.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                try {
                                    style2cell6.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "F/S4XL":
                                style2cell7.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style2cell7.setEnabled(true);
                                style2cell7.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                try {
                                    style2cell7.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "F/S5XL":
                                style2cell8.setTag(tempProductInfo.get(i).getSizeUnit() + tempProductInfo.get(i).getSizeUnitValue());
                                style2cell8.setEnabled(true);
                                style2cell8.setTag(R.id.pdid, tempProductInfo.get(i).getId());
                                try {
                                    style2cell8.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }

                    }
                }

                // Edit path: quantities, set mode, set size and tax type all come from the
                // product's stored OrderedCart. If the product has no stored order, nothing here
                // runs and productInfo gets no entry for it.
                if (replaceQty) {
                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        taxType = AppProperty.orderedCart.get(selectedProductId).getTaxType();
                        for (Cart c : AppProperty.orderedCart.get(selectedProductId).getCarts()) {

                            // isSet and setOf are overwritten for each stored cart, so the last
                            // cart decides the layout mode and the branch submit takes.
                            isSet = c.isSet();
                            setOf = c.getSetOf();
                            Constants.imageViewerUrls.add(c.getCartImage());
                            Constants.imageViewerTitle.add(c.getCartSizeUnit() + "-" + c.getCartSizeUnitValue());

                            String Price = c.getCartPrice1();
                            if (!Price.equals(""))
                                Constants.imageViewerDesc.add(Price);
                            else
                                Constants.imageViewerDesc.add("");

                            // Every cell gets this cart's minimum. The first cell whose tag equals
                            // the cart's unit plus value also receives the stored count and
                            // multiple and is enabled, and the search stops there.
                            for (int i = 0; i < buttonList.size(); i++) {
                                String sizeUnitTag = c.getCartSizeUnit();
                                // The heading choice depends only on whether the cart's unit
                                // contains Size, so every pass of this inner loop makes the same
                                // choice.
                                if(sizeUnitTag.contains("Size")){
                                    fsLyt.setVisibility(View.GONE);
                                    hsTv.setText("Size");
                                }
                                else {
                                    s28Tv.setText("S");
                                    m30Tv.setText("M");
                                    l32Tv.setText("L");
                                    xl34Tv.setText("XL");
                                    xxl36Tv.setText("2XL");
                                    xxxl38Tv.setText("3XL");
                                    xxxxl40Tv.setText("4XL");
                                    xxxxxl42Tv.setText("5XL");
                                }
                                buttonList.get(i).setTag(R.id.min_Qty, c.getMinQty());
                                if (buttonList.get(i).getTag().equals(c.getCartSizeUnit() + c.getCartSizeUnitValue())) {
                                    buttonList.get(i).setText(c.getCartQty());
                                    buttonList.get(i).setTag(R.id.min_Qty, c.getMinQty());
                                    buttonList.get(i).setTag(R.id.multiplexer, c.getMultiplexer());

                                    buttonList.get(i).setEnabled(true);

                                    try {
                                        buttonList.get(i).setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }

                            }
                            // Each stored cart carries the order-wide total, so the label ends up
                            // showing the last cart's value.
                            tvSelectedTotQty.setText("" + c.getCartTotQty());

                        }

                        // Set mode hides the per-cell total and the Clear button and shows the
                        // direct quantity field; otherwise the reverse.
                        if (isSet) {
                            laySelectedQty.setVisibility(View.GONE);
                            layDirectQty.setVisibility(View.VISIBLE);
                            btnClear.setVisibility(View.GONE);
                        } else {
                            laySelectedQty.setVisibility(View.VISIBLE);
                            layDirectQty.setVisibility(View.GONE);
                            btnClear.setVisibility(View.VISIBLE);
                        }


                        // The stored carts become the working list that the text watcher and
                        // submit read and update for this product.
                        AppProperty.productInfo.put(selectedProductId, AppProperty.orderedCart.get(selectedProductId).getCarts());
                    }

                }

                else {

                    // Fresh path: tax type, minimum and multiple come from the displayed product,
                    // and one cart is built per variant with quantity qty.
                    taxType = Constants.productsToDisplay.get(currentItem).getGST();
                    minQty = Constants.productsToDisplay.get(currentItem).getMinQuantity();
                    multiplexer = Constants.productsToDisplay.get(currentItem).getMultiplexer();
                    ArrayList<Cart> carts = new ArrayList<>();
                    totQty = 0;
                    totalAmount = 0;

                    for (int i = 0; i < tempProductInfo.size(); i++) {

                        // The stock column appears once any variant has stock above zero. It is
                        // forced off on every pass when buyer stock visibility is the text false.
                        if (!AppProperty.showStockColumn && tempProductInfo.get(i).getAvailableStock() > 0)
                            AppProperty.showStockColumn = true;

                        if (AppProperty.buyerStockVisibility.equalsIgnoreCase("false"))
                            AppProperty.showStockColumn = false;


                        Cart cart = new Cart();
                        // Available stock is cast to int, which drops any fraction: 4.9 becomes 4.
                        cart.setCartAvailableStock((int) tempProductInfo.get(i).getAvailableStock());
                        cart.setCartColor(tempProductInfo.get(i).getColor());
                        cart.setCartDepartment(department);
                        cart.setMinQty(minQty);
                        cart.setMultiplexer(multiplexer);
                        cart.setPerRound(p.getPerRound());
                        cart.setPerRoundCharges(p.getPerRoundCharges());
                        if (!AppProperty.showColorColumn && !tempProductInfo.get(i).getColor().trim().equals(""))
                            AppProperty.showColorColumn = true;

                        cart.setCartDataId(tempProductInfo.get(i).getId());
                        cart.setCartImage(tempProductInfo.get(i).getImageUrl());

                        if (!AppProperty.showImageColumn && !tempProductInfo.get(i).getImageUrl().equals(""))
                            AppProperty.showImageColumn = true;

                        cart.setCartProductId(selectedProductId);
                        cart.setCartCatId(tempProductInfo.get(i).getCatId());
                        // The quantity is stored as text, and the net weight receives the same
                        // number.
                        cart.setCartQty(String.format("%d", qty));
                        cart.setSellerId(sellerId);
                        cart.setCartSizeUnit(tempProductInfo.get(i).getSizeUnit());
                        cart.setCartItemcode(tempProductInfo.get(i).getItemCode());
                        cart.setCartSizeUnitValue(tempProductInfo.get(i).getSizeUnitValue());
                        cart.setNetWeight(qty);
                        cart.setPacking(p.getPacking());
                        cart.setDescription(p.getDescription());
                        cart.setGrossWeight(p.getGrossWeight());
                        cart.setStockType(p.getStockType());
                        cart.setPieces(p.getPieces());

                        // Customization data is attached when the customization feature is shown,
                        // or when the product's additional details give YES for the
                        // reference-image feature.
                        if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)) || Util.hasAdditionalDetails(p.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {

                            if (AppProperty.customization_final != null || Util.hasAdditionalDetails(p.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
                                ArrayList<String> SavedFile = new ArrayList<>();
                                // LinkedHashSet drops duplicate paths but keeps their first-seen
                                // order: a, b, a becomes a, b.
                                SavedFile.addAll(new LinkedHashSet<>(AppProperty.loading_imagepath));
                                cart.setUserSelectedImage(SavedFile);

                                if (Util.hasAdditionalDetails(p.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
                                    // For reference-image products, images that CartManager
                                    // already holds for this variant replace the loaded paths
                                    // whenever that list exists.
                                    ArrayList<String> imageList = CartManager.getInstance().getCartImagesList(cart.getCartDataId());

                                    if (imageList != null) {
                                        LinkedHashSet<String> images = new LinkedHashSet<>(imageList);
                                        SavedFile.clear();
                                        SavedFile.addAll(images);

                                        cart.setUserSelectedImage(SavedFile);
                                    }
                                }
                                if(AppProperty.customization_final != null){
                                    // The customized image is written to a file, and only the
                                    // file's path is kept on the cart.
                                    cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());
                                }

                                ArrayList<String> temp1 = new ArrayList<>();
                                temp1.addAll(new LinkedHashSet<>(AppProperty.arrayImageToShow));
                                cart.setImageToShow(temp1);

                                ArrayList<String> temp2 = new ArrayList<>();
                                temp2.addAll(new LinkedHashSet<>(AppProperty.arrayImageToPrint));
                                cart.setImageToPrint(temp2);
                                cart.setActualSize("300,0,0");

                                // The shared customization state is cleared after the last size,
                                // so every size line keeps the customized image.
                                AppProperty.loading_greetings_imagepath.clear();
                                AppProperty.firstBitmap = null;
                                if (i == tempProductInfo.size() - 1) AppProperty.customization_final = null;
                                AppProperty.tempImageToPrint = null;
                            }
                        }

                        try {
                            // If the category lookup throws, the category name falls back to empty
                            // text.
                            cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
                        } catch (Exception e) {
                            cart.setCatName("");
                        }

                        if (!AppProperty.showUnitColumn && !tempProductInfo.get(i).getSizeUnit().equals(""))
                            AppProperty.showUnitColumn = true;

                        if (!AppProperty.showSizeColumn && !tempProductInfo.get(i).getSizeUnitValue().equals(""))
                            AppProperty.showSizeColumn = true;
                        if (!AppProperty.showItemcodeColumn && !tempProductInfo.get(i).getItemCode().equals(""))
                            AppProperty.showItemcodeColumn = true;
                        try {

                            // Each of the seven price slots is stored as formatted text. It is
                            // stored as empty text when the price is zero or formatting throws,
                            // and empty counts as no price in the totals below.
                            if (tempProductInfo.get(i).getPrice1() == 0 && tempProductInfo.get(i).getPrice1() == 0 && tempProductInfo.get(i).getPrice1() == 0) {
                                cart.setCartPrice1("");
                            } else {
                                cart.setCartPrice1(Util.formater.format(tempProductInfo.get(i).getPrice1()));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice1("");
                        }
                        try {

                            if (tempProductInfo.get(i).getPrice2() == 0 && tempProductInfo.get(i).getPrice2() == 0 && tempProductInfo.get(i).getPrice2() == 0) {
                                cart.setCartPrice2("");
                            } else {
                                cart.setCartPrice2(Util.formater.format(tempProductInfo.get(i).getPrice2()));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice2("");
                        }
                        try {

                            if (tempProductInfo.get(i).getPrice3() == 0 && tempProductInfo.get(i).getPrice3() == 0 && tempProductInfo.get(i).getPrice3() == 0) {
                                cart.setCartPrice3("");
                            } else {
                                cart.setCartPrice3(Util.formater.format(tempProductInfo.get(i).getPrice3()));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice3("");
                        }
                        try {

                            if (tempProductInfo.get(i).getPrice4() == 0 && tempProductInfo.get(i).getPrice4() == 0 && tempProductInfo.get(i).getPrice4() == 0) {
                                cart.setCartPrice4("");
                            } else {
                                cart.setCartPrice4(Util.formater.format(tempProductInfo.get(i).getPrice4()));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice4("");
                        }
                        try {

                            if (tempProductInfo.get(i).getPrice5() == 0 && tempProductInfo.get(i).getPrice5() == 0 && tempProductInfo.get(i).getPrice5() == 0) {
                                cart.setCartPrice5("");
                            } else {
                                cart.setCartPrice5(Util.formater.format(tempProductInfo.get(i).getPrice5()));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice5("");
                        }
                        try {

                            if (tempProductInfo.get(i).getPrice6() == 0 && tempProductInfo.get(i).getPrice6() == 0 && tempProductInfo.get(i).getPrice6() == 0) {
                                cart.setCartPrice6("");
                            } else {
                                cart.setCartPrice6(Util.formater.format(tempProductInfo.get(i).getPrice6()));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice6("");
                        }
                        try {

                            if (tempProductInfo.get(i).getPrice7() == 0 && tempProductInfo.get(i).getPrice7() == 0 && tempProductInfo.get(i).getPrice7() == 0) {
                                cart.setCartPrice7("");
                            } else {
                                cart.setCartPrice7(Util.formater.format(tempProductInfo.get(i).getPrice7()));
                            }
                        } catch (Exception e) {
                            cart.setCartPrice7("");
                        }

                        // Only the first price decides whether the price column appears and what
                        // enters the totals. The texts 0, 0.0 and 0.00 keep the column hidden.
                        String Price = cart.getCartPrice1();

                        if (!AppProperty.showPriceColumn && AppProperty.showPrice) {
                            if (!Price.trim().equals("") && !Price.trim().equals("0") && !Price.trim().equals("0.0") && !Price.trim().equals("0.00"))
                                AppProperty.showPriceColumn = true;
                        }

                        // totQty and totalAmount keep running across variants, so each cart
                        // receives the total up to and including itself. With qty 2 and three
                        // variants, the carts hold 2, 4 and 6.
                        totQty += qty;

                        // A price text of 120.00 with qty 3 adds 360 to totalAmount.
                        if (!Price.equals(""))
                            totalAmount += (Float.parseFloat(Price) * qty);
                        String amount = Util.formater.format(totalAmount);

                        cart.setCartTotQty(String.format("%d", totQty));
                        cart.setCartAmount(String.format("%s", amount));
                        // Adding values in Image Viewer

                        Constants.imageViewerUrls.add(cart.getCartImage());
                        // The title joins unit and value with a hyphen, and the description gets
                        // the price or empty text, keeping all three viewer lists the same length.
                        Constants.imageViewerTitle.add(cart.getCartSizeUnit() + "-" + cart.getCartSizeUnitValue());

                        if (!Price.equals(""))
                            Constants.imageViewerDesc.add(Price);
                        else
                            Constants.imageViewerDesc.add("");

                        // Set mode and set size are copied into every cart so they carry over into
                        // the OrderedCart built on submit.
                        cart.setSet(isSet);
                        cart.setSetOf(setOf);

                        carts.add(cart);
                    }

                    if (isSet) {
                        laySelectedQty.setVisibility(View.GONE);
                        layDirectQty.setVisibility(View.VISIBLE);
                        btnClear.setVisibility(View.GONE);
                    } else {
                        laySelectedQty.setVisibility(View.VISIBLE);
                        layDirectQty.setVisibility(View.GONE);
                        btnClear.setVisibility(View.VISIBLE);
                    }

                    // The new carts replace any earlier working list for this product.
                    AppProperty.productInfo.put(selectedProductId, carts);
                }

                tvSetOf.setText(String.format("%d", setOf));
                tvSetTotal.setText(String.format("%d", totQty));
                // Direct quantity entry for set mode. Each change applies the typed number to
                // every tagged cell that matches a cart and recomputes both totals. For example,
                // with 3 typed and two matched sizes priced 100 and 150, totQty becomes 6 and
                // totalAmount 750.
                edtQty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // When the text is empty, the cells, carts and totals are left as they
                        // were.
                        if (!s.toString().equals("")) {
                            qty = Integer.parseInt(s.toString());
                            totalAmount = 0;
                            totQty = 0;

                            for (int i = 0; i < buttonList.size(); i++) {
                                for (int j = 0; j < AppProperty.productInfo.get(selectedProductId).size(); j++) {

                                    // Cells that were never tagged have no size key and are
                                    // skipped.
                                    if (buttonList.get(i).getTag() == null)
                                        continue;

                                    // Only the first cart whose unit plus value equals the cell's
                                    // tag is updated, then the inner loop stops.
                                    if (buttonList.get(i).getTag().equals(AppProperty.productInfo.get(selectedProductId).get(j).getCartSizeUnit() + AppProperty.productInfo.get(selectedProductId).get(j).getCartSizeUnitValue())) {

                                        buttonList.get(i).setText(String.format("%d", qty));
                                        AppProperty.productInfo.get(selectedProductId).get(j).setCartQty(String.format("%d", qty));
                                        String Price = AppProperty.productInfo.get(selectedProductId).get(j).getCartPrice1();


                                        if (!Price.equals("")) {
                                            totalAmount += (Float.parseFloat(Price) * qty);
                                        }

                                        totQty += qty;
                                        break;
                                    }
                                }
                            }
                            if (tvSetTotal != null)
                                tvSetTotal.setText(String.format("%d", totQty));
                            if (totalViewRef != null) {
                                totalViewRef.setText(String.format("%d", totQty));
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });



                // The minimum message reads the first cell's tag, which both the fresh path and
                // the edit path set. A minimum of 0 or 1 shows no message.
                minQty = Integer.parseInt(buttonList.get(0).getTag(R.id.min_Qty).toString());

                if (minQty > 1) {


                    // In set mode the minimum applies to the whole set total; otherwise it applies
                    // to the summed cells.
                    if (isSet)
                        wsObj.displayMessage(null, "Minimum Total Qty for this Product is " + minQty, 1);

                    else
                        wsObj.displayMessage(null, "Minimum Qty is " + minQty, 1);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // In set mode, Submit hands the typed quantity to addDirect. Otherwise the per-cell
            // counts are validated, written into the carts and stored as the product's order. Any
            // exception in either branch shows an error toast, and the dialog closes in every case
            // except the early returns.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        if (isSet) {
                            if (!qtyInputRef.getText().toString().equals("")) {
                                int Qty = Integer.parseInt(qtyInputRef.getText().toString().trim());

                                // For the DIRECTWALA merchant path the quantity must be a whole
                                // multiple. With a multiplexer of 6, a quantity of 12 passes and
                                // 10 is refused, leaving the dialog open.
                                if(ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")){
                                    if(Qty%multiplexer != 0) {
                                        showMessageHandler("Item can be added only in Multiples of " + multiplexer +" Please check the qty.", MainActivity.activity);
                                        return;
                                    }
                                }
                                // addDirect receives all the shared state as arguments, and this
                                // branch does none of the cart bookkeeping below.
                                addDirect(Qty, selectedProductId, badgeCart, activity, tvQty, tvAmount, tvDeliveryCharge, replaceQty, currentItem, isSet, setOf, department, imagePagerAdapter, sellerId);
                            } else {
                                // An empty field keeps the dialog open and shakes the field to
                                // draw attention to it.
                                wsObj.displayMessage(null, "Enter Qty", 1);
                                YoYo.with(Techniques.Tada).duration(1000).playOn(qtyInputRef);

                                return;
                            }
                        } else {

                            // This local hides the p captured from onCreateDialog. A failed lookup
                            // leaves it null, which skips the size and colour summaries.
                            Product p = null;
                            try {
                                p = Constants.productsToDisplay.get(currentItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // These locals hide the static totals, so the text watcher's running
                            // values play no part in the order.
                            int totQty = 0;
                            float totalAmount = 0;
                            int count = 0;

                            // Empty cells are set to 0 before summing, so count is the sum of all
                            // sixteen cells, whether enabled or not.
                            for (int i = 0; i < buttonList.size(); i++) {

                                if (buttonList.get(i).getText().toString().isEmpty()) {
                                    buttonList.get(i).setText("0");
                                }
                                count += Integer.parseInt(buttonList.get(i).getText().toString());
                            }


                            // The size and colour summaries are cleared, and the minimum and
                            // multiple are reloaded from the product, before they are checked.
                            if (p != null) {
                                p.setSelSize("");
                                p.setSelColor("");
                                minQty = p.getMinQuantity();
                                multiplexer = p.getMultiplexer();
                            }

                            // With a minimum of 5 and two cells holding 2 each, the item is
                            // refused and the dialog stays open. A minimum of 0 turns the check
                            // off.
                            if (minQty > 0 && count < minQty) {
                                wsObj.displayMessage(null, "Item not added to Cart! Minimum Qty Required is " + minQty, 2);
                                return;
                            }

                            // The same whole-multiple rule as set mode, applied here to the summed
                            // count.
                            if(ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")){
                                if(count%multiplexer != 0) {
                                    showMessageHandler("Item can be added only in Multiples of " + multiplexer +" Please check the qty.", MainActivity.activity);
                                    return;
                                }
                            }

                            // Each cell's count is copied into the cart whose unit plus value
                            // equals the cell's tag. Untagged cells and cells without a matching
                            // cart add nothing to the totals.
                            for (int i = 0; i < buttonList.size(); i++) {

                                if (buttonList.get(i).getText() == null) {
                                    continue;
                                }

                                if (buttonList.get(i).getText().toString().equals("")) {
                                    buttonList.get(i).setText("0");
                                }

                                int Qty = Integer.parseInt(buttonList.get(i).getText().toString());

                                for (int j = 0; j < AppProperty.productInfo.get(selectedProductId).size(); j++) {

                                    if (buttonList.get(i).getTag() == null) {
                                        continue;
                                    }

                                    if (buttonList.get(i).getTag().equals(AppProperty.productInfo.get(selectedProductId).get(j).getCartSizeUnit() + AppProperty.productInfo.get(selectedProductId).get(j).getCartSizeUnitValue())) {
                                        AppProperty.productInfo.get(selectedProductId).get(j).setCartQty(String.format("%d", Qty));
                                        String Price = AppProperty.productInfo.get(selectedProductId).get(j).getCartPrice1();

                                        // Only non-zero cells add to the summaries. Each adds
                                        // value, a space, unit and a separator; for example, value
                                        // 28 with unit Size adds 28 Size followed by a separator.
                                        if (!buttonList.get(i).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(j).getCartSizeUnitValue().equals("") && p != null) {
                                            p.setSelSize(p.getSelSize() + AppProperty.productInfo.get(selectedProductId).get(j).getCartSizeUnitValue() + " " + AppProperty.productInfo.get(selectedProductId).get(j).getCartSizeUnit() + " | ");

                                        }

                                        if (!buttonList.get(i).getText().toString().equals("0") && !AppProperty.productInfo.get(selectedProductId).get(j).getCartColor().equals("") && p != null) {
                                            p.setSelColor(p.getSelColor() + AppProperty.productInfo.get(selectedProductId).get(j).getCartColor() + " | ");
                                        }

                                        totQty += Qty;
                                        if (!Price.equals("")) {
                                            totalAmount += (Float.parseFloat(Price) * Qty);
                                        }
                                        break;
                                    }
                                }
                            }
                            // Drops the trailing separator. For example, 28 Size | 30 Size | trims
                            // to length 19, and its first 17 characters, 28 Size | 30 Size, are
                            // kept. An empty summary makes substring throw, and the catch leaves
                            // it empty.
                            if (p != null) {
                                try {
                                    p.setSelSize(p.getSelSize().substring(0, p.getSelSize().trim().length() - 2));
                                } catch (Exception e) {
                                }
                            }

                            if (p != null) {
                                try {
                                    p.setSelColor(p.getSelColor().substring(0, p.getSelColor().trim().length() - 2));
                                } catch (Exception e) {
                                }
                            }

                            float finalTotalAmount = totalAmount;
                            int finalTotQty = totQty;

                            // A zero total removes the product's stored order, refreshes the badge
                            // and closes the dialog. With no stored order it only shows Invalid
                            // Quantity and stays open.
                            if (totQty == 0) {
                                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                    AppProperty.orderedCart.remove(selectedProductId);
                                    if (badgeCart != null) {
                                        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                                    }
                                    removeAndRefresh(tvAmount, tvQty);
                                    dismiss();
                                } else {
                                    Toast.makeText(UILApplication.getAppContext(), "Invalid Quantity", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }

                            // Every cart of the product stores the same order-wide total and
                            // amount, replacing the running values it received when it was built.
                            for (Cart c : AppProperty.productInfo.get(selectedProductId)) {
                                c.setCartTotQty(String.format("%d", finalTotQty));
                                c.setCartAmount(String.format("%s", Util.formater.format(finalTotalAmount)));
                                c.setSet(isSet);
                                c.setSetOf(setOf);
                            }
                            // Stores or replaces the product's order under its id. Each product
                            // therefore has at most one OrderedCart, and the badge counts
                            // products, not units.
                            OrderedCart ord = new OrderedCart(AppProperty.productInfo.get(selectedProductId), taxType);
                            AppProperty.orderedCart.put(selectedProductId, ord);

                            if (badgeCart != null) {
                                badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                            }
                            // Edit path: the database row and the matching cart-list row are
                            // updated in place. Colour, unit and ordered unit are set to empty on
                            // that row.
                            if (replaceQty) {
                                try {
                                    db.updateData(String.format("%d", selectedProductId), finalTotQty, AppProperty.productInfo.get(selectedProductId));

                                    for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                                        // Rows are matched by product id, and only the first
                                        // matching row is changed.
                                        if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                            QueryCartFragment.itemData.get(i).setItemColor("");
                                            QueryCartFragment.itemData.get(i).setItemQty(String.format("%d", finalTotQty));
                                            QueryCartFragment.itemData.get(i).setItemAmount(String.format("%s", Util.formater.format(finalTotalAmount)));
                                            QueryCartFragment.itemData.get(i).setItemUnit("");
                                            QueryCartFragment.itemData.get(i).setOrderedUnit("");
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // inserting item to database
                                String name = p.getName();
                                String itemCode = p.getItemCode();

                                String url = p.getImageURL();
                                String packing = p.getPacking();
                                String shippingCharges = String.valueOf(p.getPerRoundCharges());
                                ItemRow row;
                                for (int i = 0; i < AppProperty.productInfo.size(); i++) {
                                    row = new ItemRow();

                                    row.setItemName(name);
                                    row.setItemCode(itemCode);
                                    // A single-variant order shows its colour, size and unit on
                                    // the row; several variants leave them empty. The unit is then
                                    // set to empty further down in both cases.
                                    if (ord.getCarts().size() > 1) {
                                        row.setItemColor("");
                                        row.setItemSize("");
                                        row.setItemUnit("");

                                    } else {

                                        row.setItemColor(ord.getCarts().get(0).getCartColor());
                                        row.setItemSize(ord.getCarts().get(0).getCartSizeUnitValue());
                                        row.setItemUnit(ord.getCarts().get(0).getCartSizeUnit());
                                    }
                                    row.setDepartment(department);
                                    row.setItemId(selectedProductId);
                                    row.setItemQty(String.format("%d", finalTotQty));
                                    row.setItemAmount(String.format("%s", Util.formater.format(finalTotalAmount)));
                                    row.setItemUnit("");
                                    row.setOrderedUnit(p.getOrderedUnit());
                                    row.setUrl(url);
                                    // When customization is enabled, the first customized image is
                                    // shown on the row as a file URL.
                                    if (UILApplication.getAppFeatures().isShow_customization() && AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0)
                                        row.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));

                                    row.setStyle(p.getStyle());
                                    row.setShippingCharge(shippingCharges);
                                    row.setAdditionalDetails(p.getAdditionalDetails());
                                    row.setBrand(p.getBrand());
                                    row.setGST(p.getGST());
                                    row.setHSNCode(p.getHSNCode());
                                    row.setItemRate(p.getPriceToShow());
                                    row.setPacking(packing);
                                    row.setNetWeight(String.valueOf(finalTotQty));
                                    row.setPieces(String.valueOf(p.getPieces()));
                                    row.setGrossWeight(String.valueOf(p.getGrossWeight()));

                                    QueryCartFragment.itemData.add(row);
                                    AppProperty.nextaurantCartData.add(row);
                                }
                                // Stores the order with both the total quantity and the net weight
                                // set to the summed count.
                                db.addData(finalTotQty, String.format("%d", selectedProductId), name, itemCode, department, url, AppProperty.productInfo.get(selectedProductId), taxType, shippingCharges, p.getStyle(), p.getBrand(), p.getAdditionalDetails(),
                                        p.getGST(), p.getHSNCode(), p.getPriceToShow(), finalTotQty, p.getGrossWeight(), p.getPieces());

                                p.setProductQty(String.format("%d", finalTotQty));
                            }

                            try {
                                // Both product lists are updated so screens built from either one
                                // show the new quantity. A product missing from a list is skipped
                                // without a message.
                                Constants.productsnew.get(selectedProductId).setProductQty(String.format("%d", finalTotQty));
                            } catch (Exception e) {
                            }

                            try {
                                Constants.productsToDisplay.get(currentItem).setProductQty(String.format("%d", finalTotQty));
                            } catch (Exception e) {
                            }

                            // Confirms with the summed count, for example 6 Item Added.
                            showMessageHandler(finalTotQty + " Item Added", activity);

                            // Recomputes AppProperty.total_amount and total_count. The views and
                            // updateAmount read these values next, so this call must come before
                            // them.
                            Util.countTotalQuantityAmount();
                            if (itemAdapter != null)
                                itemAdapter.notifyDataSetChanged();

                            if (tvAmount != null) {
                                // The currency prefix follows the buyer's currency: INR for INR,
                                // the code_sign resource when the symbol matches code_hash, and
                                // USD for anything else.
                                if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                    tvAmount.setText(INR + String.format("%s", AppProperty.total_amount));
                                } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash))) {
                                    tvAmount.setText(UILApplication.getAppContext().getString(R.string.code_sign) + String.format("%s", AppProperty.total_amount));
                                } else {
                                    tvAmount.setText(USD + String.format("%s", AppProperty.total_amount));
                                }
                            }
                            if (tvQty != null && QueryCartFragment.itemData != null) {
                                tvQty.setText(String.format("%s", AppProperty.total_count));

                            }

                            // Only a number format error from the delivery-charge calculation is
                            // caught here; any other failure reaches the outer catch.
                            try {
                                calculateDeliveryCharges(tvDeliveryCharge);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (imagePagerAdapter != null) {
                                imagePagerAdapter.notifyDataSetChanged();
                            }

                            if (addTOCartInterface != null) {
                                addTOCartInterface.addtoCart(ProductManager.getInstance().getProductById(selectedProductId));
                            }
                            if (updateAmount != null) {
                                updateAmount.updateAmount(AppProperty.total_amount, AppProperty.total_count);
                            }
                        }

                    } catch (Exception e) {
                        Toast.makeText(UILApplication.getAppContext(), "Error Adding item", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    // Whatever the outcome of the add, including errors, the background thread is
                    // stopped and the keyboard is hidden. Failures in these steps are ignored, for
                    // example when nothing in the dialog has focus.
                    try {
                        if (myThread != null) {
                            myThread.interrupt();
                            myThread = null;
                        }
                    } catch (Exception e) {
                    }

                    try {
                        InputMethodManager inputManager = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                    }

                    dismiss();

                }
            });

            // Cancel leaves the carts prepared in onCreateDialog untouched. It tells the listener,
            // then does the same thread and keyboard cleanup as Submit.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addTOCartInterface != null) {
                        addTOCartInterface.cancelCart();
                    }
                    try {
                        if (myThread != null) {
                            myThread.interrupt();
                            myThread = null;
                        }
                    } catch (Exception e) {
                    }

                    try {
                        InputMethodManager inputManager = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {

                    }

                    dismiss();
                }
            });

            // Wraps the inflated view in a plain AlertDialog built on the static activity, and
            // keeps the reference in the static dialog field.
            dialog = new AlertDialog.Builder(activity)
                    .setView(view)
                    .create();
            return dialog;
        }
    }

    /**
     * images, titles and description are parallel arrays indexed by page position, and the page
     * count comes from images alone.
     */
    public static class PromoAdapter extends PagerAdapter {
        public String[] images;
        public String[] titles;
        public String[] description;

        private LayoutInflater inflater;

        PromoAdapter(String[] images, String[] titles, String[] description) {
            this.images = images;
            this.titles = titles;
            this.description = description;
            // Reads the static MainActivity.activity once, so constructing the adapter before that
            // activity is set fails here.
            inflater = MainActivity.activity.getLayoutInflater();
        }


        /**
         * Rebuilds all three arrays from the Constants lists, then notifies the pager; because
         * getItemPosition is not overridden, pages already built keep their old views and only the
         * count and new pages pick up the change.
         */
        public void refresh() {
            this.images = Constants.imageViewerUrls.toArray(new String[Constants.imageViewerUrls.size()]);
            this.titles = Constants.imageViewerTitle.toArray(new String[Constants.imageViewerTitle.size()]);
            this.description = Constants.imageViewerDesc.toArray(new String[Constants.imageViewerDesc.size()]);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // If titles is shorter than images, the extra pages still exist and the title lookup
            // below throws an index exception, which is caught.
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The holder lives only for this call; it is not stored on the view, so nothing is
            // reused between pages.
            PromoHolder holder = new PromoHolder();
            View imageLayout = inflater.inflate(R.layout.image_dialog, view, false);
            holder.imageView = (ImageView) imageLayout.findViewById(R.id.image);
            holder.title = (TextView) imageLayout.findViewById(R.id.title);

            try {
                // A missing or unreadable font asset only prints the exception and the title keeps
                // the layout's default typeface.
                Typeface type = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                holder.title.setTypeface(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.title.setText(titles[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The two trailing nulls are passed through to loadImage unchanged.
            loadImage(holder.imageView, images[position], null, null);
            try {
                // Inserted at index 0 of the pager container; the same view is returned so
                // isViewFromObject can match it by equals and destroyItem can remove it.
                view.addView(imageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Plain view references for one page; PromoAdapter fills only imageView and title, while the
     * product adapter fills the row layouts, their text views, the details table and the root
     * viewGroup.
     */
    static class PromoHolder {
        ImageView imageView;
        TextView title;

        LinearLayout sizeUnitLayout, colorLayout, priceLayout, itemcodeLayout, stockLayout;
        TextView tvSizeUnit, tvColor, tvPrice, tvItemCode, tvStock;
        TableLayout tableAdditionalDetails;
        ViewGroup viewGroup;
    }

    public static class PromoAdapterProductData extends PagerAdapter {
        /**
         * Held by reference, so callers change this list directly and then call refresh to let the
         * pager see the new size.
         */
        public ArrayList<ProductData> mProductDataList;

        private LayoutInflater inflater;

        PromoAdapterProductData(ArrayList<ProductData> mProductDataList) {
            this.mProductDataList = mProductDataList;
            inflater = MainActivity.activity.getLayoutInflater();
        }


        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mProductDataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            PromoHolder holder = new PromoHolder();
            View imageLayout = inflater.inflate(R.layout.image_dialog, view, false);
            holder.imageView = (ImageView) imageLayout.findViewById(R.id.image);
            holder.tvSizeUnit = (TextView) imageLayout.findViewById(R.id.size_tv);
            holder.tvColor = (TextView) imageLayout.findViewById(R.id.color_tv);
            holder.tvPrice = (TextView) imageLayout.findViewById(R.id.price_tv);
            holder.tvItemCode = (TextView) imageLayout.findViewById(R.id.itemcode_tv);
            holder.tvStock = (TextView) imageLayout.findViewById(R.id.stock_tv);
            holder.viewGroup = imageLayout.findViewById(R.id.mylayout);


            holder.sizeUnitLayout = imageLayout.findViewById(R.id.size_table);
            holder.itemcodeLayout = imageLayout.findViewById(R.id.itemcode_table);
            holder.colorLayout = imageLayout.findViewById(R.id.color_table);
            holder.priceLayout = imageLayout.findViewById(R.id.price_table);

            holder.stockLayout = imageLayout.findViewById(R.id.stock_table);
            holder.tableAdditionalDetails = imageLayout.findViewById(R.id.tableAdditionalDetails);

            // Whitespace-only values count as empty, so a size value of two spaces hides the size
            // row.
            if (mProductDataList.get(position).getSizeUnitValue().trim().isEmpty()) {
                holder.sizeUnitLayout.setVisibility(View.GONE);
            } else {
                holder.sizeUnitLayout.setVisibility(View.VISIBLE);
            }
            if (mProductDataList.get(position).getItemCode().trim().isEmpty()) {
                holder.itemcodeLayout.setVisibility(View.GONE);
            } else {
                holder.itemcodeLayout.setVisibility(View.VISIBLE);
            }
            if (mProductDataList.get(position).getColor().trim().isEmpty()) {
                holder.colorLayout.setVisibility(View.GONE);
            } else {
                holder.colorLayout.setVisibility(View.VISIBLE);
            }
            // This stock visibility is provisional: the buyer-stock block below always sets the
            // stock row again and its result wins.
            if (mProductDataList.get(position).getAvailableStock() == 0.0) {
                holder.stockLayout.setVisibility(View.GONE);
            } else {
                holder.stockLayout.setVisibility(View.VISIBLE);
            }
            if (mProductDataList.get(position).getAdditionalDetails().trim().isEmpty()) {
                holder.tableAdditionalDetails.setVisibility(View.GONE);
            } else {
                holder.tableAdditionalDetails.setVisibility(View.VISIBLE);
            }
            // The stock row ends up visible only when buyerStockVisibility equals "true" ignoring
            // case, the stock module is enabled and stock is above zero; for example stock 5.0
            // with both flags on shows it, while stock -2.0 or a "false" setting hides it.
            if (AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                if (ClientConfig.enablestockModule) {
                    if (mProductDataList.get(position).getAvailableStock() <= 0) {
                        holder.stockLayout.setVisibility(View.GONE);
                    } else {
                        holder.stockLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.stockLayout.setVisibility(View.GONE);
                }
            } else {
                holder.stockLayout.setVisibility(View.GONE);
            }

            try {
                Typeface type = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                // The typeface is applied through the page's root group so every text view under
                // it gets the same font; a font failure leaves the defaults.
                wsObj.setFont(holder.viewGroup, type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Value and unit are joined with no separator, so "52" and "mm" display as "52mm".
                holder.tvSizeUnit.setText(mProductDataList.get(position).getSizeUnitValue() + mProductDataList.get(position).getSizeUnit());
                holder.tvColor.setText(mProductDataList.get(position).getColor());
                // With showPrice off the price row is always hidden; otherwise a nonzero price1
                // makes it visible and a zero price leaves the row as the layout declares it,
                // while the text is set either way.
                if (AppProperty.showPrice == false) {
                    holder.priceLayout.setVisibility(View.GONE);
                } else {
                    if (mProductDataList.get(position).getPrice1() == 0.0 || mProductDataList.get(position).getPrice1() == 0.0) {
                    } else {
                        holder.priceLayout.setVisibility(View.VISIBLE);
                    }
                    // String.valueOf on the double keeps the decimal part, so 1250 shows as
                    // "1250.0"; stock below is formatted the same way.
                    holder.tvPrice.setText(String.valueOf(mProductDataList.get(position).getPrice1()));
                }
                holder.tvItemCode.setText(mProductDataList.get(position).getItemCode());
                holder.tvStock.setText(String.valueOf(mProductDataList.get(position).getAvailableStock()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This block sets the details table visibility again and overrides the earlier check.
            String additionalDetails = mProductDataList.get(position).getAdditionalDetails();
            if (additionalDetails != null && !additionalDetails.isEmpty()) {
                holder.tableAdditionalDetails.setVisibility(View.VISIBLE);
                try {
                    // Each top-level key becomes one row with the key as title and the value's
                    // toString as text, so {"Width":52} adds a row "Width" / "52"; malformed JSON
                    // is caught before any row is added.
                    JSONObject jsonObj = new JSONObject(additionalDetails);
                    if (jsonObj.names() != null) {
                        for (int i = 0; i < jsonObj.names().length(); i++) {
                            String key = jsonObj.names().getString(i);
                            String values = jsonObj.get(jsonObj.names().getString(i)).toString();
                            if (!values.isEmpty() && !values.isEmpty()) {
                                LayoutInflater inflater;
                                View rowView;
                                LinearLayout linearLayout;
                                // This local inflater shadows the adapter's field and comes from
                                // the application context rather than the activity.
                                inflater = (LayoutInflater) UILApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Inflating with a null parent means the row root's layout
                                // parameters are not applied until the table adds it with its own
                                // defaults.
                                rowView = inflater.inflate(R.layout.item_raw, null);

                                linearLayout = (LinearLayout) rowView;
                                // When default product details are turned off, the item_raw row
                                // just inflated is discarded and item_raw2 is used instead; both
                                // must contain title_tv and value_tv.
                                if (!UILApplication.getAppFeatures().isShow_product_details_default()) {
                                    rowView = inflater.inflate(R.layout.item_raw2, null);
                                    linearLayout = (LinearLayout) rowView;
                                }
                                TextView titleTv = (TextView) linearLayout.findViewById(R.id.title_tv);
                                TextView valueTv = (TextView) linearLayout.findViewById(R.id.value_tv);
                                // A new typeface is created for every row, and a failure here is
                                // not caught by the JSONException handler.
                                Typeface type = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                                valueTv.setText(values);
                                valueTv.setTypeface(type);
                                titleTv.setText(key);
                                titleTv.setTypeface(type);
                                // Rows are appended to a freshly inflated table on each call, so
                                // rows never pile up across page rebuilds.
                                holder.tableAdditionalDetails.addView(linearLayout);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                holder.tableAdditionalDetails.setVisibility(View.GONE);
            }

            // The product's image URL goes to loadImage after all text is filled, with the same
            // two null arguments as PromoAdapter.
            loadImage(holder.imageView, mProductDataList.get(position).getImageUrl(), null, null);
            try {
                view.addView(imageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state across saves, matching the
            // empty restoreState above.
            return null;
        }
    }
}
