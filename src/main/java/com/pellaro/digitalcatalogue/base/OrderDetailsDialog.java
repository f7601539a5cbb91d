/*
 * Builds and shows a quantity dialog for adding one product, or one of its data variants, to the
 * cart with quantity, price, discount, finish, remarks, width and height, and reference images. A
 * makeDialog overload stores the activity, product, customer, price type and callback, resolves
 * the variant id, then calls showQuantityDialog. showQuantityDialog fills the fields from the
 * product and any matching cart entry, and wires text watchers that keep the payable amount in
 * step with price, last order price, discount and discount type. The OK button validates the
 * entries, rounds the quantity to the product multiplexer and passes a CartParams to the
 * OrderDetailsLister. showFoodType opens a second multi-choice dialog for finishes, addPlaceHolder
 * pads the image list, and setFoodType maps a finish name to its spinner index.
 */
package com.pellaro.digitalcatalogue.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.async.GetOldOrderPrice;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.listner.ActionResult;
import com.pellaro.listner.OrderDetailsLister;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the state of the dialog it last built, because each makeDialog call
 * overwrites these fields before building the view.
 */
public class OrderDetailsDialog {
    /**
     * Package-visible state set by makeDialog and read by the dialog's listeners long after
     * makeDialog has returned.
     */
    Activity mActivity;
    Product mProduct;
    String mCustomerId;
    String mPriceType;
    private OrderDetailsLister mOrderDetailsLister;

    /**
     * Used for the online check before fetching the last order price, and to show the validation
     * messages on OK.
     */
    private WebServices wsObj = new WebServices();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Rebuilt on each makeDialog call; shows the same error drawable while loading, for an empty
     * URI and on failure, and caches in memory and on disk.
     */
    private DisplayImageOptions options;
    private CheckBox mLastOrderCheckBox;
    /**
     * Kept as fields rather than locals because setFoodType, showFoodType and the anonymous
     * listeners read and write them after showQuantityDialog returns.
     */
    private EditText mFoodTypeEdt, mRemarksEdt, mHeightEdt, mWidthEdt, editText_price, last_price_edt;
    /**
     * Finish choices parsed from the product's "Select Finish" detail; backs the finish spinner,
     * and showFoodType replaces it with a freshly parsed list.
     */
    private ArrayList<String> foodTypeLIst;
    private OrderformImagesAdapter mOrderformImagesAdapter;
    /**
     * Image entries shown in the reference-image strip; real entries come from CartManager, and
     * addPlaceHolder pads the list with placeholder drawable ids up to five.
     */
    private ArrayList<String> mImagesList;
    /**
     * Variant whose cart entry is looked up to prefill the dialog; stays null when no variant is
     * found, and then no cart prefill happens.
     */
    private ProductData mProductData;
    private Spinner discount_type_edt;
    /**
     * Last order price returned by GetOldOrderPrice; reset to 0 before each fetch and only copied
     * into last_price_edt when it is zero or more.
     */
    private double mLastOrderPrice = 0;
    /**
     * Key under which CartManager stores this item's images, also passed to selectImage; a variant
     * id when one exists, otherwise the product id.
     */
    private int mPdId = 0;
    private boolean isFromOrderFrom;

    /**
     * Opens the dialog for the product's first variant; only this overload records
     * isFromOrderFrom.
     */
    public void makeDialog(Activity ctx, Product product, String CustomerId, String priceType, boolean isFromOrderFrom, OrderDetailsLister lister) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error) // resource or
                // drawable
                .showImageForEmptyUri(R.drawable.ic_error) // resource or
                // drawable
                .showImageOnFail(R.drawable.ic_error) // resource or
                // drawable
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        this.mActivity = ctx;
        this.isFromOrderFrom = isFromOrderFrom;

        this.mProduct = product;
        // Takes the first entry of the variant list as the current variant, so mPdId and
        // mProductData both refer to it.
        if (product.getProductDataList() != null && product.getProductDataList().get(0) != null) {
            mPdId = product.getProductDataList().get(0).getId();
            mProductData = product.getProductDataList().get(0);
        } else {
            // Without a variant list the product id itself keys the cart images, and mProductData
            // stays unset, which skips the cart-entry prefill later.
            mPdId = product.getProductId();

        }
        this.mOrderDetailsLister = lister;
        this.mCustomerId = CustomerId;
        this.mPriceType = priceType;
        showQuantityDialog();
    }


    /**
     * Opens the dialog for a given variant id; pdId is stored unchanged even when no variant in
     * the list carries it.
     */
    public void makeDialog(Activity ctx, Product product, String CustomerId, String priceType, int pdId, OrderDetailsLister lister) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error) // resource or
                // drawable
                .showImageForEmptyUri(R.drawable.ic_error) // resource or
                // drawable
                .showImageOnFail(R.drawable.ic_error) // resource or
                // drawable
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        this.mActivity = ctx;
        this.mProduct = product;
        this.mPdId = pdId;
        this.mOrderDetailsLister = lister;
        this.mCustomerId = CustomerId;
        this.mPriceType = priceType;
        // Linear search for the first variant whose id equals pdId; with no match or no list,
        // mProductData keeps its previous value.
        if (product.getProductDataList() != null) {
            for (int counter = 0; counter < product.getProductDataList().size(); counter++) {
                if (product.getProductDataList().get(counter).getId() == pdId) {
                    mProductData = product.getProductDataList().get(counter);
                    break;
                }
            }
        }

        showQuantityDialog();
    }


    /**
     * Builds, fills, wires and shows the quantity dialog from the fields set by makeDialog; every
     * listener it installs closes over views found here, so it must run after those fields are
     * set.
     */
    private void showQuantityDialog() {
        mImagesList = new ArrayList<>();
        // The Material alert theme is only available from Lollipop on; older devices fall back to
        // the default dialog theme.
        Dialog dlg = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new Dialog(mActivity, android.R.style.Theme_Material_Light_Dialog_Alert)
                : new Dialog(mActivity);
        Window window = dlg.getWindow();
        // requestFeature has to be called before setContentView, or the window rejects it once
        // content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlg.setTitle("Enter Quantity");
        dlg.setCancelable(true);
        dlg.setContentView(R.layout.dialog_quantity);

        LinearLayout mFoodTypeLyt = (LinearLayout) dlg.findViewById(R.id.food_type_lyt);
        LinearLayout mHeightWIdthLyt = (LinearLayout) dlg.findViewById(R.id.height_width_lyt);
        LinearLayout mRemarksLyt = (LinearLayout) dlg.findViewById(R.id.remarks_lyt);
        LinearLayout spinnerLayout = (LinearLayout) dlg.findViewById(R.id.food_type_spn_lyt);
        Spinner mFinishSpinner = (Spinner) dlg.findViewById(R.id.food_type_spn);
        ImageButton mClearImages = (ImageButton) dlg.findViewById(R.id.clear_images_button);
        mFoodTypeEdt = (EditText) dlg.findViewById(R.id.food_type_edt);
        mRemarksEdt = (EditText) dlg.findViewById(R.id.remarks_edt);
        mHeightEdt = (EditText) dlg.findViewById(R.id.height_edt);
        mWidthEdt = (EditText) dlg.findViewById(R.id.width_edt);
        LinearLayout mImageLyt = (LinearLayout) dlg.findViewById(R.id.image_lyt);
        RecyclerView mImageRV = (RecyclerView) dlg.findViewById(R.id.image_rv);
        ImageButton mAddImageBtn = (ImageButton) dlg.findViewById(R.id.add_image_btn);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Starts from any images already stored for this item, so reopening the dialog shows
        // earlier picks before the placeholders are appended.
        if (CartManager.getInstance().getCartImagesList(mPdId) != null) {
            mImagesList.addAll(CartManager.getInstance().getCartImagesList(mPdId));
        }

        // The width and height row is shown only when the product's width-height detail reads
        // "Yes", compared case-insensitively.
        if (!Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes")) {
            mHeightWIdthLyt.setVisibility(View.GONE);
        } else {
            mHeightWIdthLyt.setVisibility(View.VISIBLE);
        }

        // Padding runs before the adapter is created, so the strip first draws with five slots,
        // for example two stored images plus three placeholders.
        addPlaceHolder();
        if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
            mImageLyt.setVisibility(View.VISIBLE);
        } else {
            mImageLyt.setVisibility(View.GONE);
        }
        // The item click callback is empty, so tapping an image does nothing; adding goes through
        // the add button instead.
        mOrderformImagesAdapter = new OrderformImagesAdapter(mActivity, mImagesList, (view, position) -> {
        });

        mImageRV.setLayoutManager(mLinearLayoutManager);
        mImageRV.setHasFixedSize(true);
        mImageRV.setAdapter(mOrderformImagesAdapter);

        // Image picking is delegated to the listener, which receives the adapter and the image key
        // so it can update this strip.
        mAddImageBtn.setOnClickListener(view -> {
            mOrderDetailsLister.selectImage(mOrderformImagesAdapter, mPdId);
        });

        // Clears only when CartManager holds a list for this key; it empties both the local list
        // and the stored one, then refills the placeholders before redrawing.
        mClearImages.setOnClickListener(view -> {
            if (CartManager.getInstance().getCartImagesList(mPdId) != null) {
                mImagesList.clear();
                CartManager.getInstance().removeCartImagesList(mPdId);
                addPlaceHolder();
                mOrderformImagesAdapter.notifyDataSetChanged();
            }
        });
        ImageView img = (ImageView) dlg.findViewById(R.id.product_iv);
        ImageButton addFooType = (ImageButton) dlg.findViewById(R.id.add_food_type_btn);
        ImageButton addDescription = (ImageButton) dlg.findViewById(R.id.add_copy_btn);
        EditText num = (EditText) dlg.findViewById(R.id.quantity_edt);
        editText_price = (EditText) dlg.findViewById(R.id.price_edt);
        last_price_edt = (EditText) dlg.findViewById(R.id.last_price_edt);
        mLastOrderCheckBox = (CheckBox) dlg.findViewById(R.id.last_order_price_cbx);
        // The checkbox state persists across dialogs through the "last_order_price" preference,
        // which its change listener writes back.
        mLastOrderCheckBox.setChecked(PreferenceManager
                .getBooleanPreference(UILApplication.getAppContext(),
                        "last_order_price"));
        discount_type_edt = (Spinner) dlg.findViewById(R.id.discount_type__edt);
        EditText editText_payable_amount = (EditText) dlg.findViewById(R.id.payable_amount_edt);
        final AutoCompleteTextView editText_discount = (AutoCompleteTextView) dlg.findViewById(R.id.discount_edt);

        // The finish detail is split on commas without trimming, e.g. "Matt,Gloss" gives two
        // entries, "Matt" gives one, and an empty detail leaves the list empty.
        foodTypeLIst = new ArrayList<>();
        String foodTypes = Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), "Select Finish");
        if (!foodTypes.isEmpty()) {
            if (foodTypes.contains(",")) {
                String[] foodTypeArray = foodTypes.split(",");
                foodTypeLIst.addAll(Arrays.asList(foodTypeArray));
            } else {
                foodTypeLIst.add(foodTypes);
            }
        }

        ArrayAdapter<String> finishAdapter = new ArrayAdapter<String>(mActivity, R.layout.spinner_item_center, foodTypeLIst);
        mFinishSpinner.setAdapter(finishAdapter);
        // Picking a finish in the spinner copies its text into the finish field, which is the
        // value OK sends to the cart.
        mFinishSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mFoodTypeEdt.setText(adapterView.getItemAtPosition(i).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The product image is shown only when a URL exists and the app feature for order-form
        // images is on; otherwise the view is hidden.
        if (mProduct.getImageURL() != null && !mProduct.getImageURL().isEmpty() && UILApplication.getAppFeatures().isShow_image_order_form()) {
            imageLoader.displayImage(mProduct.getImageURL(), img, options);
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        // The copy button only appears when the feature is on and the product has a non-blank
        // description to copy.
        if (UILApplication.getAppFeatures().isCopy_description_btn() && !mProduct.getDescription().trim().isEmpty()) {
            addDescription.setVisibility(View.VISIBLE);
        } else {
            addDescription.setVisibility(View.GONE);

        }
        // Quantity prefill prefers getQty, then a non-zero getProductQty, else "1"; the value is
        // truncated to an int, so "2.9" shows as 2.
        if (mProduct.getQty() != null && !mProduct.getQty().isEmpty()) {
            String q = mProduct.getQty();
            num.setText(String.valueOf(((int) Double.parseDouble(q))));
        } else if (mProduct.getProductQty() != null && !mProduct.getProductQty().isEmpty() && !mProduct.getProductQty().equalsIgnoreCase("0")) {
            num.setText(String.valueOf(((int) Double.parseDouble(mProduct.getProductQty()))));
        } else
            num.setText("1");
        // Fills an empty or "0" actual price from the price to show, or, when that reads "Multi",
        // from price1 of the first variant.
        if (mProduct.getActualPrice().isEmpty() || mProduct.getActualPrice().equalsIgnoreCase("0")) {
            if (mProduct.getPriceToShow().equalsIgnoreCase("Multi")) {
                mProduct.setActualPrice(String.valueOf(mProduct.getProductDataList().get(0).getPrice1()));
            } else
                mProduct.setActualPrice(mProduct.getPriceToShow());
        }
        // When the feature is on, the finish field shows the product's finish and the spinner
        // moves to the matching entry, or index 0 when none matches.
        if (UILApplication.getAppFeatures().isShow_order_form_food_type()) {
            mFoodTypeLyt.setVisibility(View.VISIBLE);
            mFoodTypeEdt.setText(mProduct.getFoodType());
            mFinishSpinner.setSelection(setFoodType(mProduct.getFoodType()));
        } else {
            mFoodTypeLyt.setVisibility(View.GONE);
        }

        // Stored sizes have the form width*height, so "3*2.5" puts 3 in width and 2.5 in height.
        if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes")) {
            if (mProduct.getHeightWidth() != null && !mProduct.getHeightWidth().isEmpty()) {
                if (mProduct.getHeightWidth().contains("*")) {
                    String arr[] = mProduct.getHeightWidth().split("\\*");
                    mHeightEdt.setText(arr[1]);
                    mWidthEdt.setText(arr[0]);
                }
            }
        }

        // Remarks are shown and prefilled from the product only when the feature flag is on.
        if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
            mRemarksLyt.setVisibility(View.VISIBLE);
            mRemarksEdt.setText(mProduct.getRemarks());

        } else {
            mRemarksLyt.setVisibility(View.GONE);
        }

        if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
            mRemarksLyt.setVisibility(View.VISIBLE);
            mRemarksEdt.setText(mProduct.getRemarks());

        } else {
            mRemarksLyt.setVisibility(View.GONE);
        }
        // Price starts at price1 of the first variant; this runs before the price watcher is
        // attached, so it does not yet compute the payable amount.
        if (mProduct.getProductDataList() != null) {
            editText_price.setText(String.valueOf(mProduct.getProductDataList().get(0).getPrice1()));
        }
        num.setSelection(num.getText().length());
        if (mProduct.getProductDataList() != null) {
            mProduct.getProductDataList().size();
        }
        // Looks for an existing cart line for this product and variant; the first line whose data
        // id matches overrides quantity, finish, size, remarks and price with the values saved in
        // the cart.
        if (AppProperty.productInfo.get(mProduct.getProductId()) != null && mProductData != null) {
            for (Cart item : AppProperty.productInfo.get(mProduct.getProductId())) {
                if (item.getCartDataId() == mProductData.getId()) {
                    num.setText(item.getCartQty());
                    if (UILApplication.getAppFeatures().isShow_order_form_food_type()) {
                        mFoodTypeLyt.setVisibility(View.VISIBLE);
                        if(mProductData != null){
                            mFoodTypeEdt.setText(item.getFoodType());
                            mFinishSpinner.setSelection(setFoodType(item.getFoodType()));
                        }else {
                            mFoodTypeEdt.setText(mProduct.getFoodType());
                            mFinishSpinner.setSelection(setFoodType(mProduct.getFoodType()));
                        }
                    }
                    // Reuses the saved size only when the product takes width and height and the
                    // saved text has both sides, skipping a bare "*".
                    if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes") && item.getHeightWidth() != null && !item.getHeightWidth().isEmpty() && item.getHeightWidth().contains("*") && !item.getHeightWidth().equalsIgnoreCase("*")) {
                        String[] heightWidthArr = item.getHeightWidth().split("\\*");
                        if (heightWidthArr[1] != null) {
                            mHeightEdt.setText(heightWidthArr[1]);
                        }
                        if (heightWidthArr[0] != null) {
                            mWidthEdt.setText(heightWidthArr[0]);
                        }
                    }

                    if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
                        mRemarksLyt.setVisibility(View.VISIBLE);
                        if(mProductData != null){
                            mRemarksEdt.setText(item.getRemarks());
                        }else {
                            mRemarksEdt.setText(mProduct.getRemarks());
                        }
                    }

                    // The cart's saved price replaces the variant price, so reopening an item
                    // shows the price it was added with.
                    editText_price.setText(String.valueOf(item.getCartPrice1()));
                    break;
                }
            }
        }
        // Decides the finish input last, overriding the earlier visibility: with choices, the
        // multiselect flag picks the text field with its picker button over the spinner; with no
        // choices both are hidden.
        if (foodTypeLIst != null && foodTypeLIst.size() > 0) {
            if (UILApplication.getAppFeatures().isDescription_multiselect()) {
                mFoodTypeLyt.setVisibility(View.VISIBLE);
                spinnerLayout.setVisibility(View.GONE);
            } else {
                mFoodTypeLyt.setVisibility(View.GONE);
                spinnerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mFoodTypeLyt.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.GONE);
        }
        // An empty or "0" quantity becomes the multiplexer when it is above 1, e.g. 6, otherwise
        // 1.
        if (num.getText().toString().equalsIgnoreCase("") || num.getText().toString().equalsIgnoreCase("0")) {
            if (mProduct.getMultiplexer() > 1)
                num.setText(String.valueOf(mProduct.getMultiplexer()));
            else
                num.setText("1");
        }

        // Opens the multi-choice finish picker with the current finish text so its entries can be
        // pre-checked.
        addFooType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFoodType(mFoodTypeEdt.getText().toString().trim());

            }
        });

        // Replaces the finish text with the full product description.
        addDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFoodTypeEdt.setText(mProduct.getDescription());
            }
        });
        //clear qty, height and width on touch
        num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Each touch on a non-empty quantity clears it together with width and height;
                // returning false lets the field still take focus and place the cursor.
                if (!num.getText().toString().trim().isEmpty()) {
                    num.setText("");
                    mWidthEdt.setText("");
                    mHeightEdt.setText("");
                }
                return false;
            }
        });
        // Touching height clears it so a new value can be typed; the watcher then skips
        // recomputing because one side is empty.
        mHeightEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!mHeightEdt.getText().toString().trim().isEmpty()) {
                    mHeightEdt.setText("");
                }
                return false;
            }
        });
        // Same clearing behaviour as height, for the width field.
        mWidthEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!mWidthEdt.getText().toString().trim().isEmpty()) {
                    mWidthEdt.setText("");
                }
                return false;
            }
        });
        //calculate qty on change height width
        mWidthEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes quantity as the rounded-up area once both sides parse, e.g. height
                // 2.5 and width 3 give 7.5, shown as 8; a value such as "." fails to parse and is
                // only logged.
                if (!mHeightEdt.getText().toString().trim().isEmpty() && !mWidthEdt.getText().toString().trim().isEmpty()) {
                    try {
                        double heightVal = Double.parseDouble(mHeightEdt.getText().toString().trim());
                        double widthVal = Double.parseDouble(mWidthEdt.getText().toString().trim());
                        num.setText(String.valueOf((int) Math.ceil(heightVal * widthVal)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Mirrors the width watcher so quantity follows whichever side is edited last.
        mHeightEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mHeightEdt.getText().toString().trim().isEmpty() && !mWidthEdt.getText().toString().trim().isEmpty()) {
                    try {
                        double heightVal = Double.parseDouble(mHeightEdt.getText().toString().trim());
                        double widthVal = Double.parseDouble(mWidthEdt.getText().toString().trim());
                        num.setText(String.valueOf((int) Math.ceil(heightVal * widthVal)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Stores the new checkbox state, then writes the discount text back to itself so the
        // discount watcher runs again and recomputes the payable amount from whichever base price
        // now applies.
        mLastOrderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PreferenceManager.setBooleanPreference(
                        UILApplication.getAppContext(), "last_order_price",
                        isChecked);
                String discountVal = editText_discount.getText().toString().trim();
                editText_discount.setText(discountVal);
            }
        });
        // Recomputes the payable amount when the discount type changes; it prints the raw double
        // rather than the formatted value the text watchers use.
        discount_type_edt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int item, long l) {
                // Base price rule shared by all the price listeners and the OK button: the last
                // order price applies only when it is non-empty, parses above 0 and the checkbox
                // is checked; otherwise the entered price applies.
                String basePrice = (!last_price_edt.getText().toString().trim().isEmpty() && Double.parseDouble(last_price_edt.getText().toString().trim()) > 0 && mLastOrderCheckBox.isChecked())
                        ? last_price_edt.getText().toString().trim() : editText_price.getText().toString().trim();
                //if discount is select as propcet
                if (!editText_discount.getText().toString().isEmpty() && !basePrice.isEmpty()) {
                    String discountVal = editText_discount.getText().toString().trim();
                    if (!discountVal.isEmpty()) {
                        // Position 0 is "%", by the order of discountTypeList: price 200 with
                        // discount 10 gives 200 − 20 = 180; otherwise the discount is an amount,
                        // so 200 − 10 = 190.
                        if (item == 0) {
                            double percentageVal = (Double.parseDouble(basePrice) * Double.parseDouble(discountVal)) / 100;
                            editText_payable_amount.setText(String.valueOf((Double.parseDouble(basePrice) - percentageVal)));
                        }
                        //if discount is amount
                        else {
                            double amtVal = (Double.parseDouble(basePrice) - Double.parseDouble(discountVal));
                            editText_payable_amount.setText(String.valueOf(amtVal));
                        }
                    } else {
                        editText_payable_amount.setText(basePrice);
                    }
                } else {
                    editText_payable_amount.setText(basePrice);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Fixed suggestions shown in the discount drop-down; any other value can still be typed.
        ArrayList<String> discountList = new ArrayList<>();
        discountList.add("5");
        discountList.add("10");
        discountList.add("15");
        discountList.add("20");
        discountList.add("25");
        discountList.add("30");

        // Order matters: index 0 is read as percent and index 1 as amount, which the discount-type
        // selection further down relies on.
        ArrayList<String> discountTypeList = new ArrayList<>();
        discountTypeList.add("%");
        discountTypeList.add("Amt");

        ArrayAdapter<String> dropDownAdapter = new ArrayAdapter<String>(mActivity, R.layout.simple_list_item_1_for_spinner, discountList);
        editText_discount.setAdapter(dropDownAdapter);
        ArrayAdapter<String> discountTypeAdapter = new ArrayAdapter<String>(mActivity, R.layout.simple_list_item_1_for_spinner, discountTypeList);
        discount_type_edt.setAdapter(discountTypeAdapter);

        // Opens the suggestion list on touch; returning false keeps normal text editing working.
        editText_discount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editText_discount.showDropDown();
                return false;
            }
        });
        // Kept as locals so the OK handler can check their visibility: price and discount are only
        // validated when their rows are shown.
        LinearLayout discountLayout = (LinearLayout) dlg.findViewById(R.id.discount_lyt);
        final LinearLayout priceLayout = (LinearLayout) dlg.findViewById(R.id.price_lyt);
        final LinearLayout payableAmountLayout = (LinearLayout) dlg.findViewById(R.id.payable_amount_lyt);

        // On each discount edit, recomputes the payable amount from the base price chosen by the
        // shared rule, formatted by Util.formater; with an empty discount the base price is copied
        // through unchanged.
        editText_discount.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //if checkbox is enabled
                if (!last_price_edt.getText().toString().trim().isEmpty() && Double.parseDouble(last_price_edt.getText().toString().trim()) > 0 && mLastOrderCheckBox.isChecked()) {
                    // Branch for the last order price, e.g. last price 150 with 10% gives 135, and
                    // with amount 10 gives 140.
                    if (charSequence != null && !charSequence.toString().isEmpty() && !last_price_edt.getText().toString().trim().isEmpty()) {
                        String discountVal = charSequence.toString().trim();
                        if (!discountVal.isEmpty()) {
                            //if discount is select as propcet
                            if (discount_type_edt.getSelectedItem().toString().equalsIgnoreCase("%")) {
                                double percentageVal = (Double.parseDouble(last_price_edt.getText().toString().trim()) * Double.parseDouble(discountVal)) / 100;
                                editText_payable_amount.setText(Util.formater.format((Double.parseDouble(last_price_edt.getText().toString().trim()) - percentageVal)));
                            }
                            //if discount is amount
                            else {
                                double amtVal = (Double.parseDouble(last_price_edt.getText().toString().trim()) - Double.parseDouble(discountVal));
                                editText_payable_amount.setText(Util.formater.format(amtVal));
                            }
                        } else {
                            editText_payable_amount.setText(last_price_edt.getText().toString().trim());
                        }
                    } else {
                        editText_payable_amount.setText(last_price_edt.getText().toString().trim());
                    }
                }
                //if checkbox is disabled
                else {
                    // Branch for the entered price; when the price field is empty, the payable
                    // amount becomes empty too.
                    if (!editText_price.getText().toString().trim().isEmpty()) {
                        String discountVal = charSequence.toString().trim();
                        if (!discountVal.isEmpty()) {
                            //if discount is select as propcet
                            if (discount_type_edt.getSelectedItem().toString().equalsIgnoreCase("%")) {
                                double percentageVal = (Double.parseDouble(editText_price.getText().toString().trim()) * Double.parseDouble(discountVal)) / 100;
                                editText_payable_amount.setText(Util.formater.format((Double.parseDouble(editText_price.getText().toString().trim()) - percentageVal)));
                            }
                            //if discount is amount
                            else {
                                double amtVal = (Double.parseDouble(editText_price.getText().toString().trim()) - Double.parseDouble(discountVal));
                                editText_payable_amount.setText(Util.formater.format(amtVal));
                            }
                        } else {
                            editText_payable_amount.setText(editText_price.getText().toString().trim());
                        }
                    } else {
                        editText_payable_amount.setText(editText_price.getText().toString().trim());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Recomputes the payable amount on price edits only while the entered price is the base;
        // when the last order price applies, its own watcher owns the payable amount.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //only when the last purchase price is not used
                //the price will be shown in payable amount
                if (last_price_edt.getText().toString().trim().isEmpty() || !(Double.parseDouble(last_price_edt.getText().toString().trim()) > 0) || !mLastOrderCheckBox.isChecked()) {
                    if (charSequence != null && !charSequence.toString().isEmpty() && !editText_price.getText().toString().trim().isEmpty()) {
                        //show payable amount if textview price changed
                        String discountVal = editText_discount.getText().toString().trim();
                        if (!discountVal.isEmpty()) {
                            //if discount is select as propcet
                            if (discount_type_edt.getSelectedItem().toString().equalsIgnoreCase("%")) {
                                double percentageVal = (Double.parseDouble(editText_price.getText().toString().trim()) * Double.parseDouble(discountVal)) / 100;
                                editText_payable_amount.setText(Util.formater.format((Double.parseDouble(editText_price.getText().toString().trim()) - percentageVal)));
                            }
                            //if discount is amount
                            else {
                                double amtVal = (Double.parseDouble(editText_price.getText().toString().trim()) - Double.parseDouble(discountVal));
                                editText_payable_amount.setText(Util.formater.format(amtVal));
                            }
                        } else {
                            //if discount is empty show price in payable amount
                            editText_payable_amount.setText(editText_price.getText().toString().trim());
                        }
                    }
                    //if price is empty so show price in payable amount
                    else {
                        editText_payable_amount.setText(editText_price.getText().toString().trim());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // When the last order price does not apply, the payable amount falls back to the entered
        // price; otherwise the current discount and type are applied to the last order price.
        last_price_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //if checkbox is enable and lat purchase price is greater than zero
                //last purchase price will be shown in payable amount
                if (last_price_edt.getText().toString().trim().isEmpty() || !(Double.parseDouble(last_price_edt.getText().toString().trim()) > 0) || !mLastOrderCheckBox.isChecked()) {
                    editText_payable_amount.setText(editText_price.getText().toString().trim());
                } else {
                    if (charSequence != null && !charSequence.toString().isEmpty() && !last_price_edt.getText().toString().trim().isEmpty()) {
                        //show payable amount if textview price changed
                        String discountVal = editText_discount.getText().toString().trim();
                        if (!discountVal.isEmpty()) {
                            //if discount is select as propcet
                            if (discount_type_edt.getSelectedItem().toString().equalsIgnoreCase("%")) {
                                double percentageVal = (Double.parseDouble(last_price_edt.getText().toString().trim()) * Double.parseDouble(discountVal)) / 100;
                                editText_payable_amount.setText(Util.formater.format((Double.parseDouble(last_price_edt.getText().toString().trim()) - percentageVal)));
                            }
                            //if discount is amount
                            else {
                                double amtVal = (Double.parseDouble(last_price_edt.getText().toString().trim()) - Double.parseDouble(discountVal));
                                editText_payable_amount.setText(Util.formater.format(amtVal));
                            }
                        } else {
                            //if discount is empty show last price in payable amount
                            editText_payable_amount.setText(last_price_edt.getText().toString().trim());
                        }
                    }
                    //if price is empty so show price in payable amount
                    else {
                        editText_payable_amount.setText(last_price_edt.getText().toString().trim());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Discount and payable rows need both the discount feature and AppProperty.showPrice;
        // users for whom Util.isSalesExicutive is false get every price and discount control
        // disabled.
        if (UILApplication.getAppFeatures().isShow_order_form_discount() && AppProperty.showPrice) {
            discountLayout.setVisibility(View.VISIBLE);
            payableAmountLayout.setVisibility(View.VISIBLE);
            if (!Util.isSalesExicutive()) {
                editText_price.setEnabled(false);
                last_price_edt.setEnabled(false);
                last_price_edt.setClickable(false);
                editText_price.setClickable(false);
                editText_discount.setEnabled(false);
                editText_discount.setClickable(false);
                editText_payable_amount.setEnabled(false);
                editText_payable_amount.setClickable(false);
                discount_type_edt.setEnabled(false);
                discount_type_edt.setClickable(false);
            }
        }
        // Price row needs the price feature and AppProperty.showPrice; the last order price field
        // and checkbox are shown only when the permission list contains "61".
        if (UILApplication.getAppFeatures().isShow_order_form_price() && AppProperty.showPrice) {
            priceLayout.setVisibility(View.VISIBLE);
            if (AppProperty.user_permissions_list.contains("61")) {
                //if user has permisson to view Last purchase price
                //set last purchase price with visibility
                last_price_edt.setVisibility(View.VISIBLE);
                mLastOrderCheckBox.setVisibility(View.VISIBLE);
                // The last order price is fetched only when online with a customer id and a
                // variant list; its request uses the first variant's id and the stored price type.
                if (wsObj.isOnline() && mCustomerId != null) {
                    //fetch last purchase price
                    mLastOrderPrice = 0;
                    if (mProduct.getProductDataList() != null) {
                        GetOldOrderPrice getPrice = new GetOldOrderPrice(new ActionResult() {

                            @Override
                            public void onResult(String results) {
                                // A missing "status" counts as "failed"; on "success", "lastprice"
                                // is read, and a JSON error leaves the field as it was.
                                if (!results.isEmpty()) {
                                    try {
                                        JSONObject job = new JSONObject(
                                                results);
                                        String status = job
                                                .has("status") ? job
                                                .getString("status")
                                                : "failed";
                                        if (status
                                                .equalsIgnoreCase("success")) {
                                            mLastOrderPrice = job
                                                    .getDouble("lastprice");
                                            if (last_price_edt != null
                                                    && last_price_edt
                                                    .getVisibility() == View.VISIBLE) {
                                                // Writing the fetched price into the field fires the
                                                // last-price watcher, which refreshes the payable
                                                // amount without extra code here.
                                                if (mLastOrderPrice >= 0) {

                                                    last_price_edt
                                                            .setText(Util.formater
                                                                    .format(mLastOrderPrice));
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                        );
                        // Arguments go in order customer id, variant id, price type, and the
                        // result comes back through onResult above.
                        getPrice.execute(mCustomerId, String
                                .valueOf(mProduct.getProductDataList().get(0).getId()), mPriceType);
                    }
                }

            } else {
                last_price_edt.setVisibility(View.GONE);
                mLastOrderCheckBox.setVisibility(View.GONE);

            }
            if (!Util.isSalesExicutive()) {
                editText_price.setEnabled(false);
                editText_price.setClickable(false);
                last_price_edt.setClickable(false);
                last_price_edt.setEnabled(false);
                editText_discount.setEnabled(false);
                editText_discount.setClickable(false);
                editText_payable_amount.setEnabled(false);
                editText_payable_amount.setClickable(false);
                discount_type_edt.setEnabled(false);
                discount_type_edt.setClickable(false);

            }
        }
        // Restores a saved "Amt" discount type by selecting index 1 before the discount text is
        // set, so the watcher below reads the right type.
        if (!mProduct.getDiscountType().isEmpty() && mProduct.getDiscountType().trim().equalsIgnoreCase("Amt")) {
            discount_type_edt.setSelection(1);
        }
        // Setting the saved discount fires the discount watcher, which gives the payable amount
        // its first value now that every watcher is attached.
        editText_discount.setText(Util.formater.format(Double.parseDouble(mProduct.getDiscount())));
        Button ok_btn = (Button) dlg.findViewById(R.id.ok_quantity_btn);
        ImageButton btnPlus = (ImageButton) dlg.findViewById(R.id.float_plus);
        ImageButton btnDecrease = (ImageButton) dlg.findViewById(R.id.float_minus);

        TextView tv_code = (TextView) dlg.findViewById(R.id.tv_prodcode);
        TextView tv_name = (TextView) dlg.findViewById(R.id.tv_prodname);
        ViewGroup parent = (ViewGroup) dlg.findViewById(R.id.parent);
        // Applies the font named by AppProperty.fontStyle from the app assets to every view under
        // the dialog's parent layout.
        Typeface face = Typeface.createFromAsset(mActivity.getAssets(),
                AppProperty.fontStyle);
        WebServices obj = new WebServices();
        obj.setFont(parent, face);
        // Shows the trimmed item code and name in the header.
        if (mProduct != null) {
            tv_code.setText(mProduct.getItemCode().trim());
            tv_name.setText(mProduct.getName().trim());

        }
        // A view holds one touch listener, so this replaces the one set above; besides opening the
        // suggestions it clears a discount at or below zero so typing starts from blank.
        editText_discount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //clear discount value if it is zero or less
                if (!editText_discount.getText().toString().trim().isEmpty()) {
                    double discountVal = Double.parseDouble(editText_discount.getText().toString().trim());
                    if (discountVal <= 0) {
                        editText_discount.setText("");
                    }
                }
                editText_discount.showDropDown();
                return false;
            }
        });
        // Clears a price at or below zero on touch so a real price can be typed; returns false so
        // editing proceeds.
        editText_price.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //clear price if it is zero or less
                if (!editText_price.getText().toString().trim().isEmpty()) {
                    double pricevalue = Double.parseDouble(editText_price.getText().toString().trim());
                    if (pricevalue <= 0) {
                        editText_price.setText("");
                    }
                }

                return false;
            }
        });
        // Same clearing for the last order price; emptying it makes its watcher fall back to the
        // entered price for the payable amount.
        last_price_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //clear last price if it is zero or less
                if (!last_price_edt.getText().toString().trim().isEmpty()) {
                    double lastPriceVal = Double.parseDouble(last_price_edt.getText().toString().trim());
                    if (lastPriceVal <= 0) {
                        last_price_edt.setText("");
                    }
                }

                return false;
            }
        });

        // Gathers every entry, validates it, builds CartParams and hands it to the listener; the
        // dialog closes only on success, so invalid input leaves it open with a message.
        ok_btn.setOnClickListener(view -> {
            String mQty = num.getText().toString().trim();
            String mPrice;
            // Uses the same base price rule as the watchers, so the cart gets the price the
            // payable amount was computed from.
            if (!last_price_edt.getText().toString().trim().isEmpty() && Double.parseDouble(last_price_edt.getText().toString().trim()) > 0 && mLastOrderCheckBox.isChecked()) {
                mPrice = last_price_edt.getText().toString().trim();
            } else {
                mPrice = editText_price.getText().toString().trim();
            }
            String mDiscount = editText_discount.getText().toString().trim();
            String mDiscountType = discount_type_edt.getSelectedItem().toString();
            String mFoodTypes = mFoodTypeEdt.getText().toString().trim();
            String mRemarks = mRemarksEdt.getText().toString().trim();
            String mHeight = mHeightEdt.getText().toString().trim();
            String mWidth = mWidthEdt.getText().toString().trim();
            // When width and height are both filled, quantity is recomputed from them, e.g. 2 ×
            // 3.4 = 6.8 becomes 7, overriding the typed quantity.
            if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes") && !mHeight.isEmpty() && !mWidth.isEmpty()) {
                mQty = String.valueOf(((int) Math.ceil(Double.parseDouble(mHeight) * Double.parseDouble(mWidth))));
            }
            try {
                // A non-integer quantity such as "2.5" makes parseInt throw; the outer catch only
                // logs it, so no message appears and the dialog stays open.
                if (!mQty.isEmpty() && Integer.parseInt(mQty) > 0) {
                    if ((mPrice.isEmpty() || Double.parseDouble(mPrice) <= 0) && priceLayout.getVisibility() == View.VISIBLE) {
                        wsObj.displayMessage(num, "Invalid Price", 0);
                    } else if (mDiscount.isEmpty() && discountLayout.getVisibility() == View.VISIBLE) {
                        wsObj.displayMessage(num, "Invalid Discount", 0);
                    } else {
                        // With a multiplexer above 1 the quantity is rounded by
                        // Util.getNextRoundUp against it before being stored.
                        if (mProduct.getMultiplexer() > 1) {
                            try {
                                mQty = String.valueOf(Util.getNextRoundUp(Integer.parseInt(mQty), mProduct.getMultiplexer()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                        // CartParams carries quantity, base price, finish, discount, discount type
                        // and remarks; size is added only when both sides were entered.
                        CartParams cartParam = new CartParams();
                        cartParam.setQuantity(Integer.parseInt(mQty));
                        cartParam.setmPrice(mPrice);
                        cartParam.setFoodType(mFoodTypes);
                        cartParam.setDiscount(mDiscount);
                        cartParam.setDiscountType(mDiscountType);
                        cartParam.setRemarks(mRemarks);

                        // Size is stored as width*height, the same form the prefill code splits
                        // back into the two fields.
                        if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes") && !mHeight.isEmpty() && !mWidth.isEmpty()) {
                            cartParam.setHeightWidth(mWidth + "*" + mHeight);
                        }

                        mOrderDetailsLister.addToCart(cartParam);
                        dlg.dismiss();
                    }
                } else {
                    wsObj.displayMessage(num, "Invalid Quantity", 0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Steps the quantity up, treating an empty field as 1 first.
        btnPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (num.getText().toString().equals("")) {
                    num.setText("1");
                }
                int i = Integer.parseInt(num.getText().toString());

                // With a multiplexer, a value off the step is rounded by Util.getNextRoundUp, and
                // a value on it moves one step, e.g. 12 with step 6 becomes 18.
                if (mProduct.getMultiplexer() > 1) {
                    if ((i % mProduct.getMultiplexer()) > 0)
                        i = Util.getNextRoundUp(i, mProduct.getMultiplexer());
                    else
                        i = i + mProduct.getMultiplexer();
                } else
                    i++;
                if (i > 0) {
                    num.setText(String.format("%d", i));
                    num.setSelection(num.getText().length());
                }

            }
        });
        // Steps the quantity down, treating an empty field as 1 first.
        btnDecrease.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (num.getText().toString().equals("")) {
                    num.setText("1");
                }
                int i = Integer.parseInt(num.getText().toString());
                // An off-step value is rounded first, then one step is taken away; e.g. 12 with
                // step 6 becomes 6.
                if (mProduct.getMultiplexer() > 1) {
                    if ((i % mProduct.getMultiplexer()) > 0)
                        i = Util.getNextRoundUp(i, mProduct.getMultiplexer());
                    i -= mProduct.getMultiplexer();
                } else
                    i--;

                // A result of 0 or below is not written, so with step 6 a quantity of 6 stays 6,
                // and without a step 1 stays 1.
                if (i > 0) {
                    num.setText(String.format("%d", i));
                    num.setSelection(num.getText().length());
                }

            }
        });

        // Showing happens last, after every listener and prefill is in place.
        dlg.show();

    }

    /**
     * Returns the index of the first finish equal to foodType after trimming, ignoring case, or 0
     * when none matches, including for an empty list, so the spinner falls back to its first
     * entry.
     */
    private int setFoodType(String foodType) {
        int pos = 0;
        for (int item = 0; item < foodTypeLIst.size(); item++) {
            if (foodTypeLIst.get(item).toString().trim().equalsIgnoreCase(foodType)) {
                pos = item;
                break;
            }
        }
        return pos;
    }

    /**
     * Opens a multi-choice list of finishes, pre-checks the ones already in foodType, and on
     * confirm writes the chosen finishes back into the finish field.
     */
    private void showFoodType(String foodType) {
        // Reparses the finishes from the same "Select Finish" detail, so the choices match those
        // of the spinner.
        foodTypeLIst = new ArrayList<>();
        String foodTypes = Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), "Select Finish");
        if (!foodTypes.isEmpty()) {
            if (foodTypes.contains(",")) {
                String[] foodTypeArray = foodTypes.split(",");
                foodTypeLIst.addAll(Arrays.asList(foodTypeArray));
            } else {
                foodTypeLIst.add(foodTypes);
            }
        }
        Dialog stateDialog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new Dialog(mActivity, android.R.style.Theme_Material_Light_Dialog_Alert)
                : new Dialog(mActivity);

        stateDialog.setContentView(R.layout.dialog_foodtype);
        stateDialog.setTitle(UILApplication.getAppContext().getString(R.string.select_description));
        final ListView departmentList = (ListView) stateDialog.findViewById(R.id.departmentlist_lv);
        Button selectDepartment = (Button) stateDialog.findViewById(R.id.select_department);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_list_item_multiple_choice, foodTypeLIst);

        // Multiple choice lets several finishes be checked; the ListView tracks the checks, so the
        // empty item click listener below needs no code.
        departmentList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        departmentList.setAdapter(adapter);

        // A comma-separated value checks every listed finish that matches ignoring case; a single
        // value is checked only if the list holds it with exact case.
        if (!foodType.equalsIgnoreCase("")) {
            if (foodType.contains(",")) {
                String[] foodTypeArray = foodType.split(",");
                ArrayList<String> selectedFoodTypeList = new ArrayList<>();
                for (int counter = 0; counter < foodTypeArray.length; counter++) {
                    selectedFoodTypeList.add(foodTypeArray[counter]);
                }

                for (int counter = 0; counter < foodTypeLIst.size(); counter++) {
                    for (int innerCounter = 0; innerCounter < selectedFoodTypeList.size(); innerCounter++) {
                        if (foodTypeLIst.get(counter).equalsIgnoreCase(selectedFoodTypeList.get(innerCounter))) {
                            departmentList.setItemChecked(counter, true);
                        }

                    }
                }
            } else {
                if (foodTypeLIst.contains(foodType)) {
                    for (int item = 0; item < foodTypeLIst.size(); item++) {
                        if (foodTypeLIst.get(item).equalsIgnoreCase(foodType)) {
                            departmentList.setItemChecked(item, true);
                        }
                    }
                }
            }
        }

        departmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int item,
                                    long l) {

            }
        });
        // Joins the checked finishes in list order, each followed by a comma, e.g. "Matt,Gloss,",
        // then passes the text through Util.removeCommas before writing it to the field.
        selectDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SparseBooleanArray checked = departmentList.getCheckedItemPositions();
                ArrayList<String> selectedItems = new ArrayList<>();
                // getCheckedItemPositions can hold positions that were unchecked again with a
                // false value, so only true entries are collected.
                for (int i = 0; i < checked.size(); i++) {
                    int position = checked.keyAt(i);
                    if (checked.valueAt(i)) selectedItems.add(adapter.getItem(position));
                }
                String mSelectedString[] = new String[selectedItems.size()];
                for (int counter = 0; counter < selectedItems.size(); counter++) {
                    mSelectedString[counter] = selectedItems.get(counter);
                }
                StringBuilder builder = new StringBuilder();
                for (String detail : mSelectedString) {
                    builder.append(detail).append(",");
                }
                String foodTypes = builder.toString();

                // Drops every "All," from the joined text, so checking All together with Gloss
                // yields "Gloss,".
                if (foodTypes.contains("All,")) {
                    String newFoodType = foodTypes.replaceAll("All,", "");
                    foodTypes = newFoodType;
                }
                mFoodTypeEdt.setText(Util.removeCommas(foodTypes));
                stateDialog.dismiss();
            }
        });
        stateDialog.show();
    }

    /**
     * Removes every placeholder entry, then appends placeholders until five entries exist, so
     * calling it again after the images change never stacks extra placeholders.
     */
    private void addPlaceHolder() {
        ArrayList<String> listToRemove = new ArrayList<>();
        listToRemove.add(String.valueOf(R.drawable.image_holder));
        mImagesList.removeAll(listToRemove);
        // Pads only below five: two images get three placeholders, while five or more images get
        // none.
        if (mImagesList.size() < 5) {
            int placeHolderSize = 5 - mImagesList.size();
            for (int counter = 0; counter < placeHolderSize; counter++) {
                mImagesList.add(String.valueOf(R.drawable.image_holder));
            }
        }
    }

}
