/*
 * Builds the size-chart quantity table for an order form, one row per Cart variant of the product
 * held in selectedProductId. A header row's cells are chosen by AppProperty column flags, and each
 * data row repeats the same checks so cells line up under their headers. Each row's quantity input
 * is a checkbox, a plain numeric EditText, or an EditText between remove and add buttons,
 * depending on feature flags. Every quantity field and button is tagged with the row's cartDataId
 * and added to static lists, and the click handlers later pair a button with its field through
 * that tag and write the new quantity into AppProperty.productInfo.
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

public class CommonUtils {

    private static CommonUtils commonUtils = new CommonUtils();
    static View snackView;
    static ItemAdapter itemAdapter;
    public static UpdateAmount updateAmount;
    static Activity activity;
    /**
     * Key into AppProperty.orderedCart and AppProperty.productInfo. It is read while rows are
     * built and again inside every add/remove click, so the value at click time decides which
     * product's entries are updated.
     */
    static int selectedProductId = 0;
    static int currentItem = 0;
    static ImageLoader imageLoader = ImageLoader.getInstance();
    static QuantitySelector frag;
    static QuantitySelectorForShirts shirtsfrag;
    static Dialog dialog;
    static DatabaseHelper db;

    public static TextView tvAmount;
    public static TextView tvDeliveryCharge;
    public static TextView tvQty;
    static QuantitySelectorSuggestions quantitySelectorSuggestions;
    static Dialog promoDialog;
    static ViewPager promoViewPager;
    static PromoAdapter promoAdapter;
    static PromoAdapterProductData promoAdapterProductData;
    static DisplayImageOptions options, thumbOptions;

    /**
     * When above zero, this value overrides the text of every quantity EditText and CheckBox built
     * afterwards, so all rows show the same number and every checkbox starts checked.
     */
    static int qty = 0;
    static boolean isSet = false;
    static int setOf = 1;
    static TextView tvSetTotal = null;
    static int totQty = 0;
    static float totalAmount = 0;
    public static OrderformImagesAdapter mOrderformImagesAdapter;
    static boolean replaceQty = false;
    static BadgeView badgeCart;
    static WebServices wsObj = new WebServices();
    static ImagePagerFragment.ImagePagerAdapter imagePagerAdapter = null;
    static LinearLayout linearLayout = null;
    static Fragment fragment;
    static boolean result = false;
    static Thread myThread = null;


    /**
     * editText appends each field it builds. The add/remove click handlers scan this whole list
     * for a field whose tag equals their own cartDataId tag.
     */
    private static List<EditText> editTextList = new ArrayList<>();
    /**
     * Holds the add and remove ImageViews created by addImageButton, in build order.
     */
    private static List<ImageView> add_minus_button_List = new ArrayList<>();

    /**
     * Holds every checkbox created by addCheckbox, in build order.
     */
    private static List<CheckBox> checkBoxList = new ArrayList<>();
    private static List<Button> buttonList = new ArrayList<>();
    private static Button lastClickedButton = null;
    private static ArrayList<StockList> mGodownInfoList;
    private static ArrayList<ProductData> tempProductInfo = new ArrayList<>();
    private static int minQty = 1;
    private static int multiplexer = 1;
    private static String taxType = "NOTAX";
    /**
     * Both currency strings are resolved from app resources during class initialisation, so the
     * application context must exist before CommonUtils is first used.
     */
    public static String INR = UILApplication.getAppContext().getString(R.string.Rs);
    public static String USD = UILApplication.getAppContext().getString(R.string.USD);
    public static View mView;
    public static AddTOCartInterface addTOCartInterface;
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
        editText.setImeActionLabel("Next", 1);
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
                                    quantity -= mul;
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
        editText.setImeActionLabel("Next", 1);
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
     * Callback shape for pushing an amount string and a colour string to whatever listener is
     * stored in updateAmount.
     */
    public interface UpdateAmount {
        void updateAmount(String amount, String color);

    }

    /**
     * Callback shape for adding a product to the cart or cancelling, held in addTOCartInterface.
     */
    public interface AddTOCartInterface {
        void addtoCart(Product instance);
        void cancelCart();
    }


}
