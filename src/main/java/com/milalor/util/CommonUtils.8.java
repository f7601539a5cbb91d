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
package com.milalor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Holds the shared static state and the dialog classes for choosing product quantities. The same
 * static fields are written by the launcher, read while a dialog is built, and updated by its
 * listeners and submit handler.
 */
public class CommonUtils {

    /**
     * Cart-count label outside the dialog; after a successful submit it is set to
     * AppProperty.total_count when it is non-null.
     */
    public static TextView tvQty;
    /**
     * Cart-amount label outside the dialog; after submit it shows AppProperty.total_amount with a
     * currency prefix chosen from AppProperty.buyerCurrencySymbol.
     */
    public static TextView tvAmount;
    /**
     * Host activity stored by newInstance; onCreateDialog uses it to post row building with
     * runOnUiThread, to build the AlertDialog and to get the input method service for hiding the
     * keyboard.
     */
    static Activity activity;
    /**
     * Created afresh on every newInstance call; submit calls updateData when editing an existing
     * item and addData when adding a new one.
     */
    static DatabaseHelper db;
    /**
     * True when the dialog edits an item already in AppProperty.orderedCart. onCreateDialog then
     * takes its rows from the stored carts, and submit updates the database and the existing cart
     * row instead of adding new ones.
     */
    static boolean replaceQty = false;
    /**
     * Product id used as the shared key into Constants.productData, AppProperty.productInfo,
     * AppProperty.orderedCart and Constants.productsnew; every lookup in the dialog depends on it
     * being set first.
     */
    static int selectedProductId = 0;
    /**
     * Index into Constants.productsToDisplay; submit reads the product at this position and writes
     * its new quantity back there.
     */
    static int currentItem = 0;
    /**
     * Shared quantity. It starts as the value passed to newInstance and is copied into each new
     * Cart. The text watchers and spinner listeners then overwrite it before each recompute, and
     * the set-mode size path reassigns it per row.
     */
    static int qty = 0;
    /**
     * When true, the dialog works in set mode; newInstance sets it and the edit path overwrites it
     * from the stored carts.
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
     * Running total quantity; it is reset to 0 at the start of every recompute and read by the
     * set-mode submit check against minQty.
     */
    static int totQty = 0;
    /**
     * Running total price, reset with totQty on every recompute and summed from each row's first
     * price times its quantity.
     */
    static float totalAmount = 0;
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
     * Holds a Thread wrapping the current recompute runnable. The listeners call run() directly,
     * so the runnable executes at once on the calling thread and no new thread is started. It is
     * set back to null on submit and cancel, so the next dialog wraps its own runnable instead of
     * reusing a previous dialog's.
     */
    static Thread myThread = null;
    /**
     * Delivery-charge label passed to calculateDeliveryCharges after submit.
     */
    public static TextView tvDeliveryCharge;
    /**
     * Currency prefixes read once from string resources when the class loads, which needs the
     * application context to exist before CommonUtils is first used.
     */
    public static String INR = UILApplication.getAppContext().getString(R.string.Rs);
    public static String USD = UILApplication.getAppContext().getString(R.string.USD);
    /**
     * Per-row quantity editors, cleared at the start of onCreateDialog. The recompute and submit
     * loops treat index i as matching the i-th Cart in AppProperty.productInfo for the selected
     * product.
     */
    private static List<EditText> editTextList = new ArrayList<>();
    /**
     * Plus and minus controls for the rows; the set-mode recompute and the spinner listeners make
     * them visible or hide them depending on the mode.
     */
    private static List<ImageView> add_minus_button_List = new ArrayList<>();
    /**
     * Used instead of editTextList when the size chart checkbox feature is on. A checked box
     * counts as quantity 1 at submit, and an unchecked one has its text set to "0".
     */
    private static List<CheckBox> checkBoxList = new ArrayList<>();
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
     * Tax type taken from the product's GST value on a new add or from the stored OrderedCart on
     * an edit; it is passed to the new OrderedCart and to db.addData.
     */
    private static String taxType = "NOTAX";
    /**
     * Optional listener called with the product after a successful submit and via cancelCart when
     * the dialog is cancelled.
     */
    public static AddTOCartInterface addTOCartInterface;
    /**
     * Optional listener told the new total amount and count after a successful submit.
     */
    public static UpdateAmount updateAmount;
    /**
     * Single reused dialog instance; newInstance returns early while it is still added, so a
     * second dialog is never stacked on the first.
     */
    static QuantitySelectorForShirts shirtsfrag;

    /**
     * Dialog that lists every variant of the selected product with a quantity control per row. It
     * keeps the rows, the totals and the ordered cart in step with what the buyer enters.
     */
    public static class QuantitySelector extends DialogFragment {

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
        /**
         * Seller id copied into every Cart built for a new add.
         */
        static int sellerId;
        /**
         * Optional second listener told about the product after a successful submit.
         */
        static AddMultiSizeListner mAddMultiSizeListner;

        /**
         * Department copied into each new Cart and into the cart list row added on submit.
         */
        static String department = "";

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
                            // cart. Because the global is set to null a few lines below inside
                            // this loop, only the first row of a multi-row product receives it.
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
                            AppProperty.customization_final = null;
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

                            // A missing or out-of-range product index leaves mProd null, which the
                            // checks below guard against.
                            try {
                                mProd = Constants.productsToDisplay.get(currentItem);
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
                                Constants.productsToDisplay.get(currentItem).setProductQty(String.format("%d", newQty[0]));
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
     * Last AlertDialog built by onCreateDialog; each new dialog overwrites it.
     */
    static Dialog dialog;
    /**
     * Cart badge, set to the number of products in AppProperty.orderedCart after each add or
     * removal.
     */
    static BadgeView badgeCart;
    /**
     * Fragment and view handed in by newInstance and kept for the rest of the dialog flow.
     */
    static Fragment fragment;
    static View snackView;
    /**
     * Shared helper used to apply the font to the layout and to show the minimum-quantity and
     * warning messages.
     */
    static WebServices wsObj = new WebServices();
    /**
     * Adapter notified after submit so the product list shows the new quantity.
     */
    static ItemAdapter itemAdapter;

    /**
     * Holds the single reused dialog instance and the launcher that fills the shared state before
     * showing it.
     */
    public static class QuantitySelectorForShirts extends DialogFragment {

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
                QuantitySelector.department = department;
                QuantitySelector.sellerId = sellerId;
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
     * Lets a host refresh its own totals after an add.
     */
    public interface UpdateAmount {
        /**
         * Receives AppProperty.total_amount and total_count as they stand after the recount.
         */
        public void updateAmount(String amount,String count);
    }
}
