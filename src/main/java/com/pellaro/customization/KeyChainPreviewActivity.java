/*
 * Shows a preview of a customised key chain and adds it to the cart. The product's front image,
 * named by an intent extra, loads over a background taken from AppProperty.firstBitmap; once it
 * arrives, the product's additional details may name a masking image and a remasking image, which
 * load one after the other. When the user adds the item, LoadBitmap cuts the customised image
 * through those masks on a background thread and saves the result. Then the CommonUtils cart
 * helpers get the quantity. All product, cart and image state lives in the shared static
 * AppProperty and Constants holders, with AppProperty.imagePosinPager choosing the product. A
 * static reference to the activity lets the replace-quantity dialog call back into it.
 */
package com.pellaro.customization;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.SellerSelectionDialog;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;

/**
 * Handles the view-cart, cart-icon, add-to-cart and buy-now buttons through one onClick switch;
 * the plus, minus, add-single and add-to-cart buttons get their own listeners in init.
 */
public class KeyChainPreviewActivity extends AppCompatActivity implements View.OnClickListener{


    private LinearLayoutManager layoutManager;


    Context mContext;
    private DatabaseHelper dbHelper;
    private ProgressDialog progressDialog;
    @BindView(R.id.product_iv)
    ImageView mProductIv;
    @BindView(R.id.material_plus_lyt)
    MaterialRippleLayout mMaterial_plus_lyt;
    @BindView(R.id.material_minus_lyt)
    MaterialRippleLayout mMaterial_minus_lyt;
    @BindView(R.id.material_plus)
    ImageButton mMaterialPlus;
    @BindView(R.id.material_minus)
    ImageButton mMaterialMinus;
    @BindView(androidx.constraintlayout.widget.R.id.parent)
    ViewGroup mParent;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.addSingle)
    LinearLayout addSingle;
    @BindView(R.id.lytData)
    LinearLayout lytData;
    @BindView(R.id.layout_images)
    FrameLayout mCustomizeImagesFrame;
    @BindView(R.id.customization_parent)
    FrameLayout mCustomizeParent;
    @BindView(R.id.fabEdt)
    EditText etQtyText;
    @BindView(R.id.material_add_single)
    ImageButton mMaterialAddSingle;
    @BindView(R.id.material_add_single_lyt)
    MaterialRippleLayout mMaterialSingleLyt;
    @BindView(R.id.material_add_lyt)
    MaterialRippleLayout material_add_lyt;
    @BindView(R.id.materialAdd)
    Button mMaterialAddToCart;
    @BindView(R.id.deliveryChargeLyt)
    LinearLayout deliveryLyt;
    /**
     * These three totals views are static and are reassigned from the layout each time init runs;
     * they are passed into every CommonUtils add call so the totals can be refreshed there.
     */
    public static TextView mTVTotalAmount;
    public static TextView mTVDeliveryCharge;


    public static TextView mTVTotalCount;



    @BindView(R.id.badge_cart)
    BadgeView badgeCart;
    @BindView(R.id.add_cart_btn_lyt)
    MaterialRippleLayout mAdd_cart_btn_lyt;

    @BindView(R.id.add_to_cart_btn)
    Button mCartBtn;
    @BindView(R.id.bottom_viewcart_lyt)
    MaterialRippleLayout mMaterialCartLyt;
    @BindView(R.id.bottom_buynow_lyt)
    MaterialRippleLayout mMaterialBuyNowLyt;
    @BindView(R.id.materialCart)
    ImageButton materialCart;
    @BindView(R.id.add_to_cart_iv)
    ImageButton mCartIV;
    @BindView(R.id.view_cart_btn)
    Button mViewCartBtn;
    @BindView(R.id.buy_now_btn)
    Button mBuyNowBtn;

    @BindView(R.id.amtLyt)
    LinearLayout lytAmount;

    /**
     * True while the exit animation of the single-size bar runs, so hideSingleSizeLyt does not
     * restart it partway through.
     */
    private boolean isHiding = false;
    private Animation enterFromBottom,exitToBottom;
    /**
     * Key into both Constants.productData and AppProperty.orderedCart; it is re-read from the
     * product at imagePosinPager before each add, because the shared position may have changed.
     */
    private int selectedProductId = 0;
    private WebServices wsObj = new WebServices();
    /**
     * True when the product's sale type is "All", "Set" or "1" (case-insensitive); it is passed to
     * the cart helpers along with setOf.
     */
    private boolean isSet = false;
    /**
     * Number of size rows in Constants.productData for the product; it falls back to 1 when the
     * product has none.
     */
    private int setOf = 1;
    private boolean isSizeSelected;
    /**
     * Nothing in this class reassigns it, so every cart call here passes seller id 0.
     */
    private int selectedSellerId = 0;
    /**
     * Static so that the replace button of MyAlertDialogFragment can set it before the add flow
     * runs again.
     */
    public static boolean replaceQty;
    /**
     * Set in init; the dialog fragment uses it both as the context for its builder and as the
     * target of its button callbacks.
     */
    public static KeyChainPreviewActivity nKeyChainActivity;

    private DisplayImageOptions mImageOptions;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Empty until the front image has loaded and the additional details supply a masking path. A
     * non-empty value sends the add flows through mask compositing instead of printing the
     * customised image as it is.
     */
    private String mMaskingUrl = "";
    private String mReMaskingUrl = "";
    private AdditionalDetails mAdditionalDetails= null;


    /**
     * Remasking image used in the second compositing pass; on a failed load it holds the default
     * mask drawable instead.
     */
    private Bitmap productCustomizeBitmapFinal = null;
    private Bitmap mDesignFinal = AppProperty.customization_final, mDesignFirst = AppProperty.firstBitmap;
    /**
     * Masking image used in the first compositing pass; on a failed load it holds the default mask
     * drawable. LoadBitmap runs only once this is non-null.
     */
    private Bitmap productCustomizeBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_chain_preview);
        // Binding must happen before init, since init uses every @BindView field right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mContext = KeyChainPreviewActivity.this;
        nKeyChainActivity = KeyChainPreviewActivity.this;
        dbHelper = new DatabaseHelper(this);

        // Loading, empty and failed images all show the same error drawable. Images are cached in
        // memory and on disk, fade in over 1000 ms and decode as RGB_565. Both the visible preview
        // and the two mask loads use these options.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error).showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();

        wsObj.setFont(mParent);
        LinearLayout llTb = findViewById(R.id.toolbar_layout);
        // The layout's own toolbar container is hidden; the bound Toolbar becomes the action bar
        // below, and its up arrow is tinted to the action-bar text colour.
        llTb.setVisibility(View.GONE);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.preview);
            mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            final Drawable upArrow = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(mContext, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // The image frame's background is built from the shared first bitmap, which is the
        // customised image that later gets cut through the masks.
        if (AppProperty.firstBitmap != null) {
            BitmapDrawable ob = new BitmapDrawable(getResources(), Bitmap.createBitmap(AppProperty.firstBitmap));

            mCustomizeImagesFrame.setBackground(ob);
        }



        // Parses the product's additional-details JSON; loadPreview reads the masking paths from
        // it once the front image has loaded.
        mAdditionalDetails = new Gson().fromJson(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getAdditionalDetails(),
                AdditionalDetails.class);

        loadPreview();

        // Initial state: the add-to-cart bar is visible, while the single-item button and the
        // inline add button stay hidden until showBottomLayoutSingle picks a layout.
        material_add_lyt.setVisibility(View.VISIBLE);
        mMaterialSingleLyt.setVisibility(View.INVISIBLE);
        mAdd_cart_btn_lyt.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        materialCart.setOnClickListener(this);
        mCartBtn.setOnClickListener(this);
        mCartIV.setOnClickListener(this);
        mViewCartBtn.setOnClickListener(this);
        mBuyNowBtn.setOnClickListener(this);
        mBuyNowBtn.setText(R.string.buy_now);
        mMaterialAddToCart.setText(R.string.buy_now);
        mTVTotalCount = findViewById(R.id.total_quantity_Tv);
        mTVTotalAmount = findViewById(R.id.total_amount_tv);
        mTVDeliveryCharge = findViewById(R.id.tv_deliveryCharge);

        badgeCart.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        badgeCart.setVisibility(View.VISIBLE);
        // The badge shows the number of distinct products in the ordered cart, not the total
        // quantity.
        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

        // Restores the totals last written by countData or the cart helpers, so the bar matches
        // the previous screen.
        mTVTotalCount.setText(AppProperty.total_count);
        mTVTotalAmount.setText(AppProperty.total_amount);
        // A NumberFormatException from the delivery-charge calculation is only logged, and the
        // delivery views keep whatever visibility was set before the throw.
        try {
            if (ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            } else {
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

            /* Bottom layout animations */
        enterFromBottom = AnimationUtils.loadAnimation(this, R.anim.dock_bottom_enter);
        exitToBottom = AnimationUtils.loadAnimation(this, R.anim.dock_bottom_exit);
        // A stock-request setup leaves the data row invisible but still taking its space.
        checkIsStockRequest();


        // Set Animation Listener on enterFromBottom layout
        enterFromBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the single-size bar has slid in, the add-to-cart bar and data row are
                // hidden and the customisation bottom bar is chosen from the current quantity.
                addSingle.setVisibility(View.VISIBLE);
                material_add_lyt.setVisibility(View.GONE);
                mAdd_cart_btn_lyt.setVisibility(View.GONE);
                mMaterial_minus_lyt.setVisibility(View.VISIBLE);
                mMaterial_plus_lyt.setVisibility(View.VISIBLE);
                lytData.setVisibility(View.GONE);
                addCustomizationBottomBar(View.VISIBLE,View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Set Animation Listener on exitToBottom layout
        exitToBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isHiding = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared first so hideSingleSizeLyt can animate again, then the add-to-cart
                // layout and data row come back in place of the single-size bar.
                isHiding = false;
                addSingle.setVisibility(View.GONE);
                material_add_lyt.setVisibility(View.VISIBLE);
                mAdd_cart_btn_lyt.setVisibility(View.GONE);
                mMaterial_minus_lyt.setVisibility(View.VISIBLE);
                mMaterial_plus_lyt.setVisibility(View.VISIBLE);
                lytData.setVisibility(View.VISIBLE);
                if (Util.hasFeatureShow(getString(R.string.show_customization))) {
                    mMaterialBuyNowLyt.setVisibility(View.GONE);
                    mMaterialCartLyt.setVisibility(View.VISIBLE);
                } else {
                    mMaterialCartLyt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Amounts are hidden when prices are off. For a buyer whose status is not "Active" in a
        // no-registration setup, they show only if prices without login are allowed. Otherwise
        // they are shown.
        if (!AppProperty.showPrice)
            lytAmount.setVisibility(View.INVISIBLE);
        else if (!AppProperty.buyerstatus.equalsIgnoreCase("Active") && ClientConfig.noUserRegistration) {
            if (ClientConfig.showPriceWithoutLogin)
                lytAmount.setVisibility(View.VISIBLE);
            else
                lytAmount.setVisibility(View.INVISIBLE);
        } else
            lytAmount.setVisibility(View.VISIBLE);

        // "0" stands for no quantity chosen; addCustomizationBottomBar and the add-single listener
        // both treat "0" and empty text alike.
        etQtyText.setText("0");
        etQtyText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The first touch clears the "0" so typing starts fresh. It also swaps the plus
                // and minus buttons for the inline add button. Returning false lets the EditText
                // still take focus and open the keyboard.
                if (etQtyText.getText().toString().trim().equals("0")) {
                    etQtyText.setText("");
                }
                mAdd_cart_btn_lyt.setVisibility(View.VISIBLE);
                mMaterial_minus_lyt.setVisibility(View.GONE);
                mMaterial_plus_lyt.setVisibility(View.GONE);

                return false;
            }
        });

        selectedProductId = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getProductId();
        // The multi-image URL is fetched and discarded; only the product id and the bottom layout
        // come out of this step.
        Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiImageUrl();
        showBottomLayoutSingle();
        try {
            badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMaterialPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is first seeded with the multiplexer and then stepped. With a
                // multiplexer of 6, empty becomes 6 and then 12. A multiplexer of 0 or 1 steps by
                // 1.
                if (etQtyText.getText().toString().equals("")) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                }

                int qty = Integer.parseInt(etQtyText.getText().toString());
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 1 || Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 0)
                    qty += 1;
                else
                    qty += Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();


                // With the stock module on, the step is refused only when the new quantity is
                // above the first size row's stock and the product does not take out-of-stock
                // orders. A product without size rows is not checked.
                if (ClientConfig.enablestockModule && !Constants.productsToDisplay.get(AppProperty.imagePosinPager).isOutOfStockTakeOrder() && Constants.productData.get(selectedProductId) != null && qty > Constants.productData.get(selectedProductId).get(0).getAvailableStock()) {
                    Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only a positive result is written back. The simulated add-single click that
                // follows pushes each step straight into the cart.
                if (qty > 0)
                    etQtyText.setText(String.format("%d", qty));

                mMaterialAddSingle.performClick();

            }

        });


        mMaterialAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppProperty.customization_final = mDesignFinal; AppProperty.firstBitmap = mDesignFirst;

                AppProperty.arrayImageToShow.clear();
                // Snapshots the whole customisation frame to a file; its path becomes the only
                // entry in arrayImageToShow.
                AppProperty.arrayImageToShow.add(PhotoUtil.saveFile(PhotoUtil.viewToBitmap(mCustomizeParent)).getPath());

                // A masking path together with a loaded mask and a final customisation bitmap
                // routes through LoadBitmap(true), which ends in the same existing-item check on
                // the UI thread. Without both bitmaps, the check runs at once and no print image
                // is built.
                if (mMaskingUrl != null && !mMaskingUrl.equalsIgnoreCase("")) {
                    try {
                        if (productCustomizeBitmap != null && AppProperty.customization_final != null) {
                            new LoadBitmap().execute(true);
                        } else {
                            setOf = 1;
                            replaceQty = false;
                            Product product = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
                            selectedProductId = product.getProductId();
                            String saleType = product.getSaleType();
                            isSet = saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1");
                            if (Constants.productData.get(product.getProductId()) != null) {
                                setOf = Constants.productData.get(product.getProductId()).size();
                            }
                            //check item exist in cart
                            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                if (ClientConfig.createQuoteStockRequest) {
                                    //If item already exist in cart for stock request
                                    wsObj.displayMessage(mTVDeliveryCharge, "Item Already Added", 1);
                                } else {
                                    showDialog();
                                }
                            } else {
                                showQuantitySelectorDialog();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without masks, the final customisation bitmap itself becomes the print
                    // image, so it must already be set here.
                    if (AppProperty.customization_final != null) {
                    AppProperty.tempImageToPrint = Bitmap.createBitmap(AppProperty.customization_final);


                    AppProperty.arrayImageToPrint.clear();
                    AppProperty.arrayImageToPrint.add(PhotoUtil.saveFile(AppProperty.tempImageToPrint).getPath());
                    }

                    setOf = 1;
                    replaceQty = false;
                    Product product = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
                    selectedProductId = product.getProductId();
                    String saleType = product.getSaleType();
                    isSet = saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1");
                    if (Constants.productData.get(product.getProductId()) != null) {
                        setOf = Constants.productData.get(product.getProductId()).size();
                    }
                    //check item exist in cart
                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        if (ClientConfig.createQuoteStockRequest) {
                            //If item already exist in cart for stock request
                            wsObj.displayMessage(mTVDeliveryCharge, "Item Already Added", 1);
                        } else {
                            showDialog();
                        }
                    } else {
                        showQuantitySelectorDialog();
                    }
                }
            }
        });

        mMaterialMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etQtyText.getText().toString().equals("")) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                }

                // Steps down by the multiplexer, or by 1 when it is 0 or 1; for example 12 with a
                // multiplexer of 6 becomes 6.
                int qty = Integer.parseInt(etQtyText.getText().toString());
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 1 || Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 0)
                    qty -= 1;
                else
                    qty -= Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();

                // With the stock module on, a decrease is refused while the new quantity still
                // exceeds the first size row's available stock, unless out-of-stock orders are
                // allowed.
                if (ClientConfig.enablestockModule && Constants.productData.get(selectedProductId) != null && qty > Constants.productData.get(selectedProductId).get(0).getAvailableStock() && !Constants.productsToDisplay.get(AppProperty.imagePosinPager).isOutOfStockTakeOrder()) {
                    Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                }

                // At 0 the item is removed from everything: the ordered cart, the cart fragment's
                // item list, the product quantities, the totals, the local database, the badge and
                // the main menu. This happens only when the product is found in
                // QueryCartFragment.itemData.
                if (qty == 0) {
                    etQtyText.setText(String.format("%d", qty));
                    if(AppProperty.orderedCart.get(selectedProductId) != null) {

                        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                            if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                AppProperty.orderedCart.remove(selectedProductId);
                                QueryCartFragment.itemData.remove(i);
                                resetProductQty();
                                countData();
                                removeFromDB(selectedProductId);
                                badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                                wsObj.displayMessage(null, "Item Removed", 2);
                                if(MainActivity.mainActivity!=null){
                                    MainActivity.mainActivity.refreshMenu();
                                }
                                break;
                            }
                        }
                    }
                } else if (qty > 0) {
                    etQtyText.setText(String.format("%d", qty));
                }
                // Runs even after a removal; with "0" in the field, add-single then shows "Invalid
                // Quantity" instead of adding.
                mMaterialAddSingle.performClick();

            }

        });

        mMaterialAddSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppProperty.customization_final = mDesignFinal; AppProperty.firstBitmap = mDesignFirst;
                setOf = 1;
                // Only a non-empty, non-"0" quantity proceeds; setOf is reset to 1 first and
                // recomputed inside addSingletoCart.
                if (!etQtyText.getText().toString().equals("") && !etQtyText.getText().toString().equals("0")) {

                    try {
                        selectedProductId = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getProductId();

                        AppProperty.arrayImageToShow.clear();
                        AppProperty.arrayImageToShow.add(PhotoUtil.saveFile(PhotoUtil.viewToBitmap(mCustomizeParent)).getPath());

                        if (mMaskingUrl != null && !mMaskingUrl.equalsIgnoreCase("")) {
                            if (productCustomizeBitmap != null && AppProperty.customization_final != null) {
                                // Compositing runs off the UI thread, and LoadBitmap(false) calls
                                // addSingletoCart when it finishes. Without both bitmaps, the item
                                // is added with no print image rebuilt.
                                new LoadBitmap().execute(false);
                            } else {
                                addSingletoCart();
                            }
                        } else {
                            AppProperty.tempImageToPrint = Bitmap.createBitmap(AppProperty.customization_final);
                            AppProperty.arrayImageToPrint.clear();
                            AppProperty.arrayImageToPrint.add(PhotoUtil.saveFile(AppProperty.tempImageToPrint).getPath());
                            addSingletoCart();
                        }
                    } catch (Exception e) {
                        // Any failure while saving images still falls through to adding the item,
                        // so the cart update does not depend on the image files.
                        addSingletoCart();
                        e.printStackTrace();
                    }
                } else {
                    wsObj.displayMessage(mTVDeliveryCharge, "Invalid Quantity", 0);
                }
            }
        });


    }

    /**
     * Loads the front image named by the intent extra. The masking chain can start only after this
     * load completes, so until then mMaskingUrl stays empty and the add flows take the no-mask
     * branch.
     */
    private void loadPreview() {

        //Load Image here
        Intent mIntent = getIntent();
        String url = "";
        // Without the extra, the path is empty and the request goes to the merchant folder URL
        // itself, which will show the error drawable.
        if (mIntent.hasExtra(KeyChainActivity.CUSTOMIZATION_FRONT)) {
            url = mIntent.getStringExtra(KeyChainActivity.CUSTOMIZATION_FRONT);
        }
        mImageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + url, mProductIv, mImageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                mProductIv.setImageBitmap(loadedImage);

                // The masking and remasking paths are read only now. The masking image loads only
                // when its path is non-empty, and the remasking image loads only after that.
                if (mAdditionalDetails != null) {

                    mMaskingUrl = mAdditionalDetails.getPe_maskingimage();
                    mReMaskingUrl = mAdditionalDetails.getPe_remaskingimage();

                    if (!mMaskingUrl.equalsIgnoreCase("")) {

                        loadMaskingImage(mMaskingUrl);
                    }
                }
            }
        });
    }

    /**
     * Loads the masking image without a target view, with a progress dialog while it loads. A
     * failed load falls back to the bundled default mask and does not go on to the remasking
     * image.
     */
    private void loadMaskingImage(String url) {

        mImageLoader.loadImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + url, mImageOptions, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (!isProgressShowing())
                    showProgressDialog();

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                dissmissProgressDialog();
                productCustomizeBitmap = BitmapFactory.decodeResource(KeyChainPreviewActivity.this.getResources(),
                        R.drawable.defaultmask);
            }


            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The progress dialog is dismissed here before the remasking load, whose start
                // listener opens it again.
                productCustomizeBitmap = Bitmap.createBitmap(loadedImage);
                if (productCustomizeBitmap != null) {
                    dissmissProgressDialog();
                }

                if (!mReMaskingUrl.equalsIgnoreCase("")) {

                    loadReMaskingImage(mReMaskingUrl);
                }
            }
        });

    }

    /**
     * Loads the remasking image in the same way; a failed load falls back to the default mask, so
     * LoadBitmap's second pass has a bitmap to use.
     */
    private void loadReMaskingImage(String url) {

        mImageLoader.loadImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + url, mImageOptions, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (!isProgressShowing())
                    showProgressDialog();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                dissmissProgressDialog();
                productCustomizeBitmapFinal = BitmapFactory.decodeResource(KeyChainPreviewActivity.this.getResources(),
                        R.drawable.defaultmask);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                productCustomizeBitmapFinal = Bitmap.createBitmap(loadedImage);
                if (productCustomizeBitmapFinal != null) {
                    dissmissProgressDialog();
                }
            }
        });
    }

    /**
     * Parses the field as an int, so callers must make sure it is numeric. A 0 becomes the
     * product's multiplexer before the checks below.
     */
    public void addSingletoCart() {

        int qty;
        qty = Integer.parseInt(etQtyText.getText().toString());
        if (qty == 0)
            qty = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();

        // For this one merchant path, the quantity must be a multiple of the multiplexer: with m =
        // 6, 10 is rejected (10 % 6 = 4) and 12 is accepted.
        if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")) {

                    if (etQtyText.getText().toString().equalsIgnoreCase("")) {
                        wsObj.displayMessage(mTVTotalCount, "Item not added to Cart! Invalid Quantity ", 1);
                        return;
                    }
                    int qty1 = Integer.parseInt(etQtyText.getText().toString());
                    int m = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();
                    if (m != 0 && qty1 % m != 0) {
                        wsObj.displayMessage(mTVTotalCount, "Item can be added only in Multiples of " + m + " Please check the qty. ", 1);
                        return;
                    }
        }
        replaceQty = false;
        Product product = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
        int minqty = product.getMinQuantity();
        // A positive minimum is enforced against the adjusted quantity; with a minimum of 5, a
        // quantity of 3 is rejected and nothing is added.
        if(minqty>0 && qty < minqty) {
            wsObj.displayMessage(mTVTotalCount, "Item not added to Cart! Minimum Qty Required is " + minqty, 1);
            return;
        }
        selectedProductId = product.getProductId();
        String saleType = product.getSaleType();
        isSet = saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1");
        if (Constants.productData.get(product.getProductId()) != null) {
            setOf = Constants.productData.get(product.getProductId()).size();
        }
        // An existing cart entry sets replaceQty, which tells the helper call below that the
        // product is already in the cart.
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            //If item already exist in cart
            replaceQty = true;
        }

        //If Only One Product Size
            if (Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).size() == 1) {

                if (ClientConfig.enablestockModule) {
                    // Blocks when the single row has no positive stock and the product does not
                    // take out-of-stock orders; only a toast is shown and the layout stays as it
                    // was.
                    if (!product.isOutOfStockTakeOrder() && !(Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0)) {
                        Toast.makeText(this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    } else {
                        showSingleSizeLyt();

                        CommonUtils.addDirect(qty, selectedProductId, badgeCart, this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty,
                                AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                    }
                } else {
                    showSingleSizeLyt();
                    CommonUtils.addDirect(qty, selectedProductId, badgeCart, this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty,
                            AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                }

            } else {
                CommonUtils.addDirectNoData(qty, selectedProductId, badgeCart, this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty,
                        AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId,
                        0, 0, 0, product.getStockType(), "0",""  ,new CartParams());
            }
    }

    /**
     * Uses the platform DialogFragment and the activity's platform fragment manager, with the
     * alert string resource as its title.
     */
    public void showDialog() {
        DialogFragment newFragment = MyAlertDialogFragment
                .newInstance(R.string.alert);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Called by the dialog's Cancel button; it does nothing, so the cart and the quantity stay
     * unchanged.
     */
    public void doNegativeClick() {
    }

    /**
     * Sets the quantity of the selected product back to "0" in both product collections, stopping
     * at the first match in each, so the lists show the product as not ordered.
     */
    public void resetProductQty() {
        //reset previous added product
        for (int i = 0; i < Constants.productsnew.size(); i++) {
            // Each pass rebuilds an array from the map's values and takes its i-th element,
            // walking the map in value order.
            Product p = (Product) Constants.productsnew.values().toArray()[i];
            if (p.getProductId() == selectedProductId) {
                p.setProductQty("0");
                Constants.productsnew.put(selectedProductId, p);
                break;
            }

        }
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product p = Constants.productsToDisplay.get(i);
            if (p.getProductId() == selectedProductId) {
                p.setProductQty("0");
                Constants.productsToDisplay.set(i, p);
                break;
            }
        }
    }

    /**
     * Recomputes the totals from shared cart state and writes them both to the views and to
     * AppProperty, so the next screen's init shows the same figures.
     */
    public void countData() {

        int itemCount = 0;
        float totalAmount = 0;
        //count rate
        for (int j = 0; j < AppProperty.orderedCart.size(); j++) {
            int key = AppProperty.orderedCart.keyAt(j);
            // get the object by the key.
            OrderedCart product = AppProperty.orderedCart.get(key);
            for (Cart cart : product.getCarts()) {
                // A blank price is written back into the cart as "0.00" before being used. For
                // example, 2 × 149.50 plus 1 × 0.00 gives 299.00.
                if (cart.getCartPrice1() == null || cart.getCartPrice1().equals("")) {
                    cart.setCartPrice1("0.00");
                }
                totalAmount = totalAmount + (Integer.parseInt(cart.getCartQty()) * Float.parseFloat(cart.getCartPrice1()));
            }
        }
        //count quantity
        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
            itemCount = itemCount + Integer.parseInt(QueryCartFragment.itemData.get(i).getItemQty());
        }

        mTVTotalCount.setText(String.valueOf(itemCount));
        mTVTotalAmount.setText(String.valueOf(Util.formater.format(totalAmount)));

        AppProperty.total_count = String.valueOf(itemCount);
        AppProperty.total_amount = String.valueOf(Util.formater.format(totalAmount));

        try {
            if (ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            } else {
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the row keyed by the id as a string; exceptions are only logged, so the in-memory
     * removal stands even if the database delete fails.
     */
    public void removeFromDB(int id) {
        try {
            dbHelper.deleteSingleItem(id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the seller selection dialog for the product at the given position.
     */

    public void showSellerSelection(int selPos) {
        // Builds the dialog with the application context and shows the seller list of the product
        // at the given position.
        SellerSelectionDialog ssd = new SellerSelectionDialog(this.getApplicationContext());
        ssd.show(selPos, Constants.productsToDisplay.get(selPos).getSeller(), null);
    }

    /**
     * Goes straight to addToCart; the dialog's replace button also arrives here.
     */
    public void showQuantitySelectorDialog() {

        addToCart();
    }

    public void addToCart() {

        // In stock-request mode, a quantity of 1 is added directly and nothing else in this method
        // runs.
        if (ClientConfig.createQuoteStockRequest) {

            CommonUtils.addDirect(1, selectedProductId, badgeCart, this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty,
                    AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);

            return;
        }

        // Two or more size rows open a quantity selector popup, the shirt-style one when
        // customQtySelector is set. The callbacks passed to the standard popup do nothing.
        if (Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).size() != 0 &&
                Constants.productData.get(selectedProductId).size() != 1) {

            if (ClientConfig.customQtySelector) {
                //Show Custom Quantity Selector Popup UI starts here
                CommonUtils.QuantitySelectorForShirts.newInstance(this, "Alert", replaceQty, selectedProductId, badgeCart,
                        AppProperty.imagePosinPager, null, mTVTotalCount, null,
                        mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                //Show Custom Quantity Selector Popup UI ends here
            } else {
                CommonUtils.QuantitySelector.newInstance(this, "Alert", replaceQty, selectedProductId, badgeCart,
                        AppProperty.imagePosinPager, null, mTVTotalCount, null,
                        mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                        0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {

                            @Override
                            public void cancelCart() {

                            }

                            @Override
                            public void addtoCart(Product product) {


                            }
                        });
            }

        } else {
            //if single size is available
            if (AppProperty.orderedCart.get(selectedProductId) != null && AppProperty.orderedCart.get(selectedProductId).getCarts() != null && AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) != null) {
                // For a product already in the cart, the field takes the cart quantity unless the
                // first cart row's price is "", "0", "0.0" or "0.00". In that case the field is
                // left as it is and only the single-size layout is shown.
                if (AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("") ||
                        AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0") ||
                        AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.0") ||
                        AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.00"))
                    ;
                else {
                    etQtyText.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartQty());
                }

                showSingleSizeLyt();
            } else {
                try {
                    // A new single-size item is seeded with the multiplexer, or "0", which
                    // addSingletoCart turns back into the multiplexer, and is then added at once.
                    if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() > 0) {
                        etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                    } else {
                        etQtyText.setText("0");
                    }
                } catch (Exception ex) {
                    etQtyText.setText("0");
                    ex.printStackTrace();
                }
                try {
                    addSingletoCart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks only the direct children of the given group. Each checkbox's text is matched to a size
     * row; a checked box selects quantity 1 and marks a size as chosen, and an unchecked box
     * clears it. Every matched row is appended to the list, whether checked or not.
     */
    private void addSelectedProducts(ViewGroup vg, ArrayList<ProductData> list) {
        try {
            int qty = 1;
            final int n = vg.getChildCount();
            for (int i = 0; i < n; i++) {
                View v = vg.getChildAt(i);
                if (v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    String size = cb.getText().toString().trim();
                    for (ProductData pd : Constants.productData.get(selectedProductId)) {
                        if (pd.getSizeUnitValue().trim().equalsIgnoreCase(size.trim())) {

                            if (cb.isChecked()) {
                                isSizeSelected = true;
                                pd.setSelectedQuantity(qty);
                            } else {
                                pd.setSelectedQuantity(0);
                            }
                            list.add(pd);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the single-size bar with the plus and minus buttons, then lets
     * addCustomizationBottomBar choose between buy-now and view-cart from the current quantity.
     */
    public void showSingleSizeLyt() {
        addSingle.setVisibility(View.VISIBLE);
        material_add_lyt.setVisibility(View.GONE);
        lytData.setVisibility(View.GONE);
        mAdd_cart_btn_lyt.setVisibility(View.GONE);
        mMaterial_minus_lyt.setVisibility(View.VISIBLE);
        mMaterial_plus_lyt.setVisibility(View.VISIBLE);
        addCustomizationBottomBar(View.VISIBLE,View.GONE);
    }

    /**
     * This function helps to hide single size layout,which will
     * be used iff more than one size available.
     */
    public void hideSingleSizeLyt() {
        // Any running animation is cleared first; the exit animation starts only if the bar is
        // visible and not already leaving, and its end listener swaps the layouts.
        addSingle.clearAnimation();
        if (addSingle.getVisibility() == View.VISIBLE && !isHiding)
            addSingle.startAnimation(exitToBottom);
    }

    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            lytData.setVisibility(View.INVISIBLE);
        } else
            lytData.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the bottom layout by the number of size rows. Several rows hide the single-size bar
     * and seed the multiplexer. One row or none shows the single-size bar with the cart quantity,
     * or "0" for a new item.
     */
    public void showBottomLayoutSingle() {

        if (Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).size() != 0 &&
                Constants.productData.get(selectedProductId).size() != 1) {
            hideSingleSizeLyt();
            try {
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() > 0) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                } else {
                    etQtyText.setText("0");
                }
            } catch (Exception ex) {
                etQtyText.setText("0");
                ex.printStackTrace();
            }
        } else {
            //if single size is available
            if (AppProperty.orderedCart.get(selectedProductId) != null && AppProperty.orderedCart.get(selectedProductId).getCarts() != null && AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) != null) {
                etQtyText.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartQty());
            } else {
                etQtyText.setText("0");
            }
            showSingleSizeLyt();
        }
    }

    /**
     * Has an effect only with the customisation feature. An empty or "0" quantity shows the
     * buy-now bar with the first argument and sets the single bar to the second; any other
     * quantity shows the view-cart bar instead.
     */
    private void addCustomizationBottomBar(int visible, int visible2) {
        if (Util.hasFeatureShow(getString(R.string.show_customization))) {
            if (etQtyText.getText().toString().trim().isEmpty() || etQtyText.getText().toString().trim().equalsIgnoreCase("0")) {
                mMaterialBuyNowLyt.setVisibility(visible);
                addSingle.setVisibility(visible2);
                mMaterialCartLyt.setVisibility(View.GONE);
            } else {
                mMaterialBuyNowLyt.setVisibility(View.GONE);
                mMaterialCartLyt.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Declared static so the framework can recreate it; the title travels in the arguments bundle,
     * and the buttons reach the activity through the static nKeyChainActivity.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        public static MyAlertDialogFragment newInstance(int title) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            // From Lollipop on, the builder uses the light Material alert theme; older versions
            // use the default theme.
            AlertDialog.Builder alert = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder(nKeyChainActivity, android.R.style.Theme_Material_Light_Dialog_Alert) : new AlertDialog.Builder(nKeyChainActivity);
            return alert
                    .setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Replacing marks the add as a quantity replacement before the
                                    // add flow runs again.
                                    replaceQty = true;
                                    nKeyChainActivity.showQuantitySelectorDialog();
                                }
                            }
                    )
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    nKeyChainActivity.doNegativeClick();
                                }
                            }
                    )

                    .create();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow only finishes the activity, with no result set.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The inline add button behaves exactly like the add-single button.
            case R.id.add_to_cart_btn:
                mMaterialAddSingle.performClick();
                break;

            case R.id.view_cart_btn:
            case R.id.add_to_cart_iv:
            case R.id.materialCart:
                // The three cart buttons return RESULT_OK only when the cart has items, after
                // clearing the shared loading image paths; an empty cart only shows a message.
                if (AppProperty.orderedCart.size() > 0) {
                    AppProperty.loading_imagepath.clear();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    wsObj.displayMessage(mTVTotalAmount, "No Items added to Cart", 1);
                }
                break;


            case R.id.buy_now_btn:
                // Buy now turns an empty or "0" quantity into 1 so the add-single check passes.
                if (etQtyText.getText().toString().equals("") || etQtyText.getText().toString().equals("0")) {
                    etQtyText.setText("1");
                }
                mMaterialAddSingle.performClick();
                break;
        }
    }

    /**
     * Takes one Boolean: true continues with the existing-item check and the quantity selector,
     * false with addSingletoCart. A non-cancelable progress dialog covers the work.
     */
    class LoadBitmap extends AsyncTask<Boolean, Boolean, Boolean> {

        boolean isMulti = false;

        @Override
        protected void onPostExecute(Boolean o) {
            super.onPostExecute(o);
            // The shared progressDialog field must still hold the dialog shown in onPreExecute for
            // this dismiss to close it.
            progressDialog.dismiss();
            if (isMulti) {
                setOf = 1;
                replaceQty = false;
                Product product = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
                selectedProductId = product.getProductId();
                String saleType = product.getSaleType();
                isSet = saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1");
                if (Constants.productData.get(product.getProductId()) != null) {
                    setOf = Constants.productData.get(product.getProductId()).size();
                }
                //check item exist in cart
                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                    if (ClientConfig.createQuoteStockRequest) {
                        //If item already exist in cart for stock request
                        wsObj.displayMessage(mTVDeliveryCharge, "Item Already Added", 1);
                    } else {
                        showDialog();

                    }
                } else {
                    showQuantitySelectorDialog();
                }
            } else {
                addSingletoCart();
            }
        }

        @Override
        protected Boolean doInBackground(Boolean... objects) {

            isMulti = objects[0];
            // The mask is resized to its own size, and the customised image is scaled to match it
            // so that pixel coordinates line up. For example, a 400×300 mask scales the first
            // bitmap to 400×300.
            AppProperty.tempImageToPrint = getResizedBitmap(productCustomizeBitmap, productCustomizeBitmap.getWidth(), productCustomizeBitmap.getHeight());

            Bitmap resizedFirst = getResizedBitmap(AppProperty.firstBitmap != null ? AppProperty.firstBitmap : AppProperty.customization_final, AppProperty.tempImageToPrint.getWidth(), AppProperty.tempImageToPrint.getHeight());

            // Fill the transparent pixels of the mask with the customized image, clear the rest
            for (int x = 0; x < AppProperty.tempImageToPrint.getWidth(); x++) {
                for (int y = 0; y < AppProperty.tempImageToPrint.getHeight(); y++) {
                    if (AppProperty.tempImageToPrint.getPixel(x, y) == Color.TRANSPARENT) {
                        AppProperty.tempImageToPrint.setPixel(x, y, resizedFirst.getPixel(x, y));
                    } else {
                        AppProperty.tempImageToPrint.setPixel(x, y, Color.TRANSPARENT);
                    }

                }
            }

            // With both paths set, a second pass scales the first result to the remask's size and
            // applies the same rule, keeping only what shows through both windows.
            if (!mMaskingUrl.isEmpty() && !mReMaskingUrl.isEmpty() && productCustomizeBitmapFinal != null) {
                Bitmap resizedFinal = getResizedBitmap(productCustomizeBitmapFinal, productCustomizeBitmapFinal.getWidth(), productCustomizeBitmapFinal.getHeight());

                Bitmap resizedPrint = getResizedBitmap(AppProperty.tempImageToPrint, resizedFinal.getWidth(), resizedFinal.getHeight());

                for (int x = 0; x < resizedFinal.getWidth(); x++) {
                    for (int y = 0; y < resizedFinal.getHeight(); y++) {
                        if (resizedFinal.getPixel(x, y) == Color.TRANSPARENT) {
                            resizedFinal.setPixel(x, y, resizedPrint.getPixel(x, y));
                        } else {
                            resizedFinal.setPixel(x, y, Color.TRANSPARENT);
                        }

                    }
                }

                AppProperty.tempImageToPrint = Bitmap.createBitmap(resizedFinal);            }

            // The saved composite becomes the only entry in arrayImageToPrint before the add flow
            // continues on the UI thread.
            AppProperty.arrayImageToPrint.clear();
            AppProperty.arrayImageToPrint.add(PhotoUtil.saveFile(AppProperty.tempImageToPrint).getPath());


            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the UI thread before the background work, so the print image never holds
            // a stale value from an earlier add.
            AppProperty.tempImageToPrint = null;
            progressDialog = new ProgressDialog(mContext, 0);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Delegates to PhotoUtil.resizeBitmap; LoadBitmap uses it both to get a bitmap to draw into
     * and to match sizes.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        return PhotoUtil.resizeBitmap(bm, newWidth, newHeight);
    }

    /**
     * Replaces the shared field with a new spinner showing the given text, without dismissing any
     * dialog the field held before.
     */
    public void showProgressDialogs(String text) {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);

        progressDialog.show();
    }

    /**
     * Used by the mask loaders only when no dialog is showing, so the two chained loads do not
     * stack dialogs.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        progressDialog.show();
    }

    /**
     * Nulling the field makes isProgressShowing false afterwards, which lets the next image load
     * open a fresh dialog.
     */
    public void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Returns false when no dialog has been created or the last one has been dismissed through
     * dissmissProgressDialog.
     */
    public boolean isProgressShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

}
