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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pellaro.caching.DatabaseHelper;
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
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Every field here is static and process-wide, so the code that opens the dialog and the dialog
 * itself share one set of values. A second dialog opened before the first closes would read and
 * overwrite the same state.
 */
public class CommonUtils {
    /**
     * Optional listener that receives the new cart amount and item count after a successful
     * submit. When null, nobody is notified.
     */
    public static UpdateAmount updateAmount;
    /**
     * Views outside the dialog that the submit handler rewrites with the recomputed totals.
     * tvAmount and tvQty are checked for null first; tvDeliveryCharge is handed to
     * calculateDeliveryCharges as it is.
     */
    public static TextView tvAmount, tvDeliveryCharge, tvQty;
    /**
     * Currency prefixes are read once from string resources when the class loads. tvAmount uses
     * INR when the buyer currency symbol is INR, and USD for any symbol that matches neither INR
     * nor the code_hash resource.
     */
    public static String USD = UILApplication.getAppContext().getString(R.string.USD);
    public static String INR = UILApplication.getAppContext().getString(R.string.Rs);
    /**
     * Shared helper used here to apply the custom font and to show short messages through
     * displayMessage.
     */
    static WebServices wsObj = new WebServices();
    /**
     * Badge showing how many products AppProperty.orderedCart holds. It is rewritten after every
     * add and every removal.
     */
    static BadgeView badgeCart;
    /**
     * Stores the order: addData for a new product, updateData when replaceQty is set.
     */
    static DatabaseHelper db;
    /**
     * The dialog is built on this activity, and its input method service is used to hide the
     * keyboard. It must be set before the fragment shows, because the AlertDialog builder needs it
     * as its context.
     */
    static Activity activity;
    /**
     * When true, the dialog edits the product's stored entry in AppProperty.orderedCart instead of
     * building fresh carts. Submit then updates the existing database row rather than adding a new
     * one.
     */
    static boolean replaceQty = false;
    /**
     * Product id used as the key into Constants.productData, AppProperty.orderedCart and
     * AppProperty.productInfo.
     */
    static int selectedProductId = 0;
    /**
     * Index into Constants.productsToDisplay of the product whose quantities are being chosen.
     */
    static int currentItem = 0;
    /**
     * Quantity written into every freshly built cart. In set mode it also holds the number last
     * typed into the direct quantity field.
     */
    static int qty = 0;
    /**
     * Set mode: one typed quantity is applied to every matched size instead of counting clicks per
     * cell. The edit path overwrites it from the stored carts.
     */
    static boolean isSet = false;
    /**
     * Number of pieces in a set. It is shown in the dialog and copied into every cart.
     */
    static int setOf = 1;
    static Dialog dialog;
    /**
     * Total-quantity label. It is static so the Reset handler and the text watcher can reach it.
     */
    static TextView tvSetTotal = null;
    /**
     * Running totals over the carts being built; the text watcher resets and recomputes both. The
     * submit handler uses its own locals with the same names, so it never reads these.
     */
    static int totQty = 0;
    static float totalAmount = 0;
    /**
     * Refreshed after a successful submit so the pager shows the new quantity.
     */
    static ImagePagerFragment.ImagePagerAdapter imagePagerAdapter = null;
    /**
     * Thread started outside this dialog. Both Submit and Cancel interrupt it and clear the
     * reference before the dialog closes.
     */
    static Thread myThread = null;
    /**
     * Told which product was added, or that the dialog was cancelled. Skipped when null.
     */
    public static AddTOCartInterface addTOCartInterface;
    /**
     * This list and the one below are only ever cleared, when the dialog is built.
     */
    private static List<EditText> editTextList = new ArrayList<>();
    private static List<ImageView> add_minus_button_List = new ArrayList<>();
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
     * Variants of the selected product, copied out of Constants.productData. The list never stays
     * empty, because a placeholder variant is added when there are none.
     */
    private static ArrayList<ProductData> tempProductInfo = new ArrayList<>();
    /**
     * Minimum total quantity and required multiple for the product. Both are read from the product
     * when the dialog is built and again on submit.
     */
    private static int minQty = 1;
    private static int multiplexer = 1;
    /**
     * Tax type stored in the OrderedCart. It starts as NOTAX and is replaced by the product's GST
     * or by the stored order's tax type.
     */
    private static String taxType = "NOTAX";
    /**
     * Cart list adapter, refreshed after a successful submit when it is set.
     */
    static ItemAdapter itemAdapter;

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
        static int sellerId ;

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

                                // The shared customization state is cleared once it has been
                                // attached. On later passes customization_final is therefore null,
                                // and this block runs again only for reference-image products.
                                AppProperty.loading_greetings_imagepath.clear();
                                AppProperty.firstBitmap = null;
                                AppProperty.customization_final = null;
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
}
