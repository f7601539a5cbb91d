/*
 * Shows a two-sided preview of a customized product and lets the user put it in the cart. On start
 * it reads the product at AppProperty.imagePosinPager from Constants.productsToDisplay, parses
 * that product's additional-details JSON for its front and back image names, and lays the user's
 * customized bitmaps (AppProperty.firstBitmap and secondBitmap) over them; horizontal swipes
 * switch between the two sides. The plus, minus, buy and add buttons all lead into either the
 * mMaterialAddSingle click handler or the add-to-cart handler. Those handlers save a snapshot of
 * the customized view, may build a masked print image in LoadBitmap, and then pass the quantity to
 * the CommonUtils cart helpers. The cart, the totals and the current product all live in shared
 * static state (AppProperty, Constants, QueryCartFragment.itemData), so imagePosinPager must point
 * at a valid product before onCreate runs.
 */
package com.pellaro.customization;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.listner.OnSwipeTouchListener;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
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
 * Activity that owns the preview screen and the bottom quantity/cart bar. It acts as the click
 * listener for the cart, view-cart and buy-now buttons and stores itself in nMugActivity so the
 * static dialog fragment can call back into it.
 */
public class GreetingsPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layout_previews)
    LinearLayout mParentLyts;
    @BindView(R.id.layout_preview)
    ImageView mPreviewIv;
    @BindView(R.id.preview_mug_left)
    ImageView mPreviewMugLeftIv;
    @BindView(R.id.preview_mug_right)
    ImageView mPreviewMugRightIv;
    @BindView(R.id.customization_parent)
    LinearLayout mCustomizeParent;
    @BindView(R.id.addSingle)
    LinearLayout addSingle;
    @BindView(R.id.deliveryChargeLyt)
    LinearLayout deliveryLyt;
    @BindView(R.id.add_cart_btn_lyt)
    MaterialRippleLayout mAdd_cart_btn_lyt;
    @BindView(R.id.bottom_viewcart_lyt)
    MaterialRippleLayout mMaterialCartLyt;
    @BindView(R.id.view_cart_btn)
    Button mViewCartBtn;
    @BindView(R.id.bottom_buynow_lyt)
    MaterialRippleLayout mMaterialBuyNowLyt;
    @BindView(R.id.badge_cart)
    BadgeView badgeCart;
    @BindView(R.id.amtLyt)
    LinearLayout lytAmount;
    @BindView(R.id.lytData)
    LinearLayout lytData;
    @BindView(R.id.material_add_lyt)
    MaterialRippleLayout material_add_lyt;
    @BindView(R.id.materialCart)
    ImageButton materialCart;
    @BindView(R.id.buy_now_btn)
    Button mBuyNowBtn;
    @BindView(R.id.materialAdd)
    Button mMaterialAddToCart;
    @BindView(R.id.material_add_single)
    ImageButton mMaterialAddSingle;
    @BindView(R.id.material_add_single_lyt)
    MaterialRippleLayout mMaterialSingleLyt;
    @BindView(R.id.fabEdt)
    EditText etQtyText;
    @BindView(R.id.material_minus)
    ImageButton mMaterialMinus;
    @BindView(R.id.add_to_cart_btn)
    Button mCartBtn;
    @BindView(R.id.add_to_cart_iv)
    ImageButton mCartIV;
    @BindView(R.id.material_plus)
    ImageButton mMaterialPlus;
    @BindView(R.id.material_plus_lyt)
    MaterialRippleLayout mMaterial_plus_lyt;

    @BindView(R.id.material_minus_lyt)
    MaterialRippleLayout mMaterial_minus_lyt;


    /**
     * Set to this activity in init. Progress dialogs and toasts use it as their context.
     */
    Context mContext;
    /**
     * Static so that code outside this activity, such as the CommonUtils cart helpers that receive
     * them, refers to the same total-count, total-amount and delivery-charge views. They are
     * reassigned every time init runs.
     */
    public static TextView mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge;
    /**
     * Used only to apply the app font to the layout. Messages go through the separate wsObj
     * instance below.
     */
    private WebServices wsobj = new WebServices();
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private Animation enterFromBottom, exitToBottom;
    private LinearLayoutManager layoutManager;
    /**
     * isHiding is true only between the start and the end of the exitToBottom animation.
     * hideSingleSizeLyt checks it so it does not restart the animation while the bar is already
     * sliding out.
     */
    private boolean isSizeSelected, isHiding = false;
    /**
     * Static because the "Replace quantity" button of MyAlertDialogFragment sets it before calling
     * back into the activity. It is passed to every cart helper and is reset to false at the start
     * of each add path.
     */
    public static boolean replaceQty = false;

    /**
     * mProgressDialog belongs to the swipe image loads. progressDialog is shared by the
     * show/dismiss helpers and by LoadBitmap, so only one of those can be tracked at a time.
     */
    private ProgressDialog mProgressDialog, progressDialog;
    private DatabaseHelper dbHelper;
    /**
     * Id of the product at the pager position. It is refreshed before every cart action and keys
     * both Constants.productData and AppProperty.orderedCart.
     */
    private int selectedProductId = 0;
    private WebServices wsObj = new WebServices();
    /**
     * isSet is true when the sale type is "All", "Set" or "1", compared without regard to case.
     * setOf is the number of size rows in Constants.productData for the product, and stays 1 when
     * there are none. Both are passed to the cart helpers.
     */
    private boolean isSet = false;
    private int setOf = 1;
    private int selectedSellerId = 0;
    private AdditionalDetails mAdditionalDetails;
    private DisplayImageOptions mImageOptions;
    /**
     * Static handle to the running instance. MyAlertDialogFragment builds its dialog with it and
     * calls back through it instead of using its own host activity.
     */
    public static GreetingsPreviewActivity nMugActivity;
    /**
     * When both URLs are non-empty, LoadBitmap runs a second masking pass against
     * productCustomizeBitmapFinal. A non-empty mMaskingUrl also sends the add handlers into the
     * LoadBitmap path.
     */
    private String mMaskingUrl = "", mReMaskingUrl = "";
    private Bitmap productCustomizeBitmapFinal = null;
    private Bitmap mDesignFinal = AppProperty.customization_final, mDesignFirst = AppProperty.firstBitmap;
    /**
     * Mask used by LoadBitmap. Where it is zero (transparent), the user's first bitmap shows
     * through; everywhere else the result becomes transparent.
     */
    private Bitmap productCustomizeBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up each @BindView
        // id in the inflated view tree. init then relies on every bound field being non-null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greetings_preview);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Wires up the whole screen. It loads the front preview, installs the swipe handler, prepares
     * the bottom bar and its animations, decides whether the price is visible, and attaches the
     * quantity and cart button listeners. All cart logic reads the current product again from
     * Constants.productsToDisplay at AppProperty.imagePosinPager.
     */
    private void init() {

        mContext = this;
        // Must be set before any dialog opens. MyAlertDialogFragment reads this static when it
        // creates its dialog.
        nMugActivity = this;

        dbHelper = new DatabaseHelper(this);

        // Every state (empty URI, loading, failure) shows the error drawable, and loaded images
        // fade in over 1000 ms. RGB_565 uses two bytes per pixel instead of four, at the cost of
        // alpha. Results are cached in memory and on disk so that swiping back to a side does not
        // download it again.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();


        // Hides the toolbar's extra layout on this screen.
        LinearLayout buyNow_btn = (LinearLayout) findViewById(R.id.toolbar_layout);
        buyNow_btn.setVisibility(View.GONE);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is tinted with the action bar text colour using SRC_ATOP, so the drawable
        // keeps its shape but takes the toolbar's text colour.
        if (actionBar != null) {

            actionBar.setTitle(R.string.preview);
            mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            Drawable upArrow = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(mContext, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // Applies the app font to everything under the constraint layout's parent view.
        ViewGroup container = (ViewGroup) findViewById(androidx.constraintlayout.widget.R.id.parent);
        wsobj.setFont(container);
        mBuyNowBtn.setText(R.string.buy_now);
        mMaterialAddToCart.setText(R.string.buy_now);

        // The product's additional details are stored as a JSON string and parsed into
        // AdditionalDetails. They supply the front and back customization image names used here
        // and by the swipe handlers.
        mAdditionalDetails = new Gson()
                .fromJson(Constants.productsToDisplay.
                                get(AppProperty.imagePosinPager).getAdditionalDetails(),
                        AdditionalDetails.class);
        // The front image URL is FILES_HOSTNAME + merchantPath + "/" + file name. This first load
        // uses a listener with empty callbacks, so no progress dialog appears on open.
        if (mAdditionalDetails != null)
        mImageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath +
                "/"+mAdditionalDetails.getPe_customizationfrontimage(), mPreviewIv, mImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // The user's first customized bitmap is shown over the front image in the left overlay.
        if (mAdditionalDetails != null) {

            mPreviewMugLeftIv.setImageBitmap(AppProperty.firstBitmap);

        }

        // Rebuilds the options with the same settings. This instance is the one the swipe
        // handlers' loads use.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();


        // Swipes on the preview container switch between the back side, with the right overlay
        // showing secondBitmap, and the front side, with the left overlay showing firstBitmap.
        // Vertical swipes do nothing.
        mParentLyts.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {


            // Loads the back image. Before the load finishes it already hides the left overlay
            // and, if the right overlay is not yet visible, sets a slide-in-from-right animation.
            // Once the load completes, the right overlay is shown with secondBitmap.
            @Override
            public void onSwipeLeft() {
                if (mAdditionalDetails == null)
                    return;
                mImageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath +
                        "/" + mAdditionalDetails.getPe_customizationbackimage(), mPreviewIv, mImageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // A new dialog is created on every load start, after any earlier one is
                        // dismissed.
                        if (mProgressDialog != null) mProgressDialog.dismiss();
                        mProgressDialog = new ProgressDialog(GreetingsPreviewActivity.this);
                        mProgressDialog.setMessage("Loading preview...");
                        mProgressDialog.show();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // A failed image load closes the whole preview screen instead of keeping
                        // the previous side.
                        mProgressDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        mProgressDialog.dismiss();
                        mPreviewMugLeftIv.setVisibility(View.GONE);
                        mPreviewIv.setImageBitmap(loadedImage);
                        // The slide-in animation is applied only when switching sides. Swiping
                        // left again while the right overlay is already shown does not animate.
                        if (mPreviewMugRightIv.getVisibility() != View.VISIBLE) {
                            mPreviewIv.setAnimation(PhotoUtil.inFromRightAnimation());
                            mPreviewMugRightIv.setAnimation(PhotoUtil.inFromRightAnimation());
                        }
                        // The overlay background depends on whether the product's layouts string
                        // contains "Black Mug", so a dark product gets a black backdrop behind the
                        // transparent parts of the customized bitmap.
                        if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts().contains("Black Mug")) {

                            mPreviewMugRightIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
                        } else {

                            mPreviewMugRightIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                        }
                        mPreviewMugRightIv.setVisibility(View.VISIBLE);


                        mPreviewMugRightIv.setImageBitmap(AppProperty.secondBitmap);


                    }

                });
                // These steps repeat the visibility, animation and colour work immediately, so the
                // view changes at once instead of waiting for the image load to finish.
                mPreviewMugLeftIv.setVisibility(View.GONE);

                if (mPreviewMugRightIv.getVisibility() != View.VISIBLE) {
                    mPreviewIv.setAnimation(PhotoUtil.inFromRightAnimation());
                    mPreviewMugRightIv.setAnimation(PhotoUtil.inFromRightAnimation());
                }
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts().contains("Black Mug")) {

                    mPreviewMugRightIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
                } else {

                    mPreviewMugRightIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                }

            }

            // Mirror of onSwipeLeft for the front image. It hides the right overlay and, once the
            // load completes, shows firstBitmap in the left overlay with a slide-in-from-left
            // animation.
            @Override
            public void onSwipeRight() {

                if (mAdditionalDetails == null)
                    return;
                mImageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath +
                        "/" + mAdditionalDetails.getPe_customizationfrontimage(), mPreviewIv, mImageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        if (mProgressDialog != null) mProgressDialog.dismiss();
                        mProgressDialog = new ProgressDialog(GreetingsPreviewActivity.this);
                        mProgressDialog.setMessage("Loading preview...");
                        mProgressDialog.show();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        mProgressDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        mProgressDialog.dismiss();
                        mPreviewMugRightIv.setVisibility(View.GONE);
                        mPreviewIv.setImageBitmap(loadedImage);
                        if (mPreviewMugLeftIv.getVisibility() != View.VISIBLE) {
                            mPreviewIv.setAnimation(PhotoUtil.inFromLeftAnimation());
                            mPreviewMugLeftIv.setAnimation(PhotoUtil.inFromLeftAnimation());
                        }
                        if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts().contains("Black Mug")) {

                            mPreviewMugLeftIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
                        } else {

                            mPreviewMugLeftIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                        }
                        mPreviewMugLeftIv.setVisibility(View.VISIBLE);


                        mPreviewMugLeftIv.setImageBitmap(AppProperty.firstBitmap);

                    }

                });
                mPreviewMugRightIv.setVisibility(View.GONE);

                if (mPreviewMugLeftIv.getVisibility() != View.VISIBLE) {
                    mPreviewIv.setAnimation(PhotoUtil.inFromLeftAnimation());
                    mPreviewMugLeftIv.setAnimation(PhotoUtil.inFromLeftAnimation());
                }
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts().contains("Black Mug")) {

                    mPreviewMugLeftIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
                } else {

                    mPreviewMugLeftIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                }
            }

            // Every touch is handed to the listener's gesture detector, which decides which swipe
            // callback to call.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }

            @Override
            public void onSwipeBottom() {

            }

            @Override
            public void onSwipeTop() {

            }

        });
        // Start state of the bottom bar: the main add layout is visible, the single-add button is
        // invisible but still takes up space, and the add-cart button layout is hidden.
        material_add_lyt.setVisibility(View.VISIBLE);
        mMaterialSingleLyt.setVisibility(View.INVISIBLE);

        mAdd_cart_btn_lyt.setVisibility(View.GONE);
        // Horizontal LinearLayoutManager. It is created here, and the code shown gives it to no
        // RecyclerView.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        materialCart.setOnClickListener(this);
        mCartBtn.setOnClickListener(this);
        mCartIV.setOnClickListener(this);
        mViewCartBtn.setOnClickListener(this);
        mBuyNowBtn.setOnClickListener(this);

        // These are looked up by id instead of bound by ButterKnife because they are static
        // fields, which the binder does not set.
        mTVTotalCount = (TextView) findViewById(R.id.total_quantity_Tv);
        mTVTotalAmount = (TextView) findViewById(R.id.total_amount_tv);
        mTVDeliveryCharge = (TextView) findViewById(R.id.tv_deliveryCharge);

        badgeCart.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        badgeCart.setVisibility(View.VISIBLE);
        // Badge shows the number of distinct products in the cart, which is the size of
        // orderedCart, not the total quantity. The totals come from the strings last saved in
        // AppProperty.
        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
        mTVTotalCount.setText(AppProperty.total_count);
        mTVTotalAmount.setText(AppProperty.total_amount);
        // Delivery charges are calculated only when the client config turns them on. A malformed
        // number in that calculation is logged and the row stays as set here.
        try {
            //Adding Delivery Charges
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

        // enterFromBottom reveals the single-item quantity bar. exitToBottom hides it and brings
        // back the main add layout and data row.
        enterFromBottom = AnimationUtils.loadAnimation(this, R.anim.dock_bottom_enter);
        exitToBottom = AnimationUtils.loadAnimation(this, R.anim.dock_bottom_exit);

        //if stock type IS_REQUEST then do not show quantity field else show
        checkIsStockRequest();

        // Layout changes are made in onAnimationEnd so the bar swaps views only after it has
        // finished sliding in.
        enterFromBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                addSingle.setVisibility(View.VISIBLE);
                material_add_lyt.setVisibility(View.GONE);
                mAdd_cart_btn_lyt.setVisibility(View.GONE);
                mMaterial_minus_lyt.setVisibility(View.VISIBLE);
                mMaterial_plus_lyt.setVisibility(View.VISIBLE);
                lytData.setVisibility(View.GONE);
                addCustomizationBottomBar(View.VISIBLE, View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        exitToBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isHiding = true;

            }

            // When the exit animation ends, the main add layout and data row are restored. With
            // the customization feature on, the buy-now bar is hidden in favour of the view-cart
            // bar.
            @Override
            public void onAnimationEnd(Animation animation) {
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

        // Price row rule: if prices are switched off, it is always hidden. Otherwise it is shown
        // for an "Active" buyer (case ignored) or whenever registration is required. Without
        // registration it is shown only if showPriceWithoutLogin is set. It uses INVISIBLE so the
        // layout keeps its space.
        if (!AppProperty.showPrice) {
            lytAmount.setVisibility(View.INVISIBLE);
        } else if (AppProperty.buyerstatus.equalsIgnoreCase("Active") ||
                !ClientConfig.noUserRegistration) {
            lytAmount.setVisibility(View.VISIBLE);
        } else if (ClientConfig.showPriceWithoutLogin) {
            lytAmount.setVisibility(View.VISIBLE);
        } else {
            lytAmount.setVisibility(View.INVISIBLE);
        }
        // The quantity field starts at "0". Touching it clears a lone "0" so typing replaces it,
        // shows the add-cart button and hides plus/minus. It returns false so the EditText still
        // gets focus and the cursor.
        etQtyText.setText("0");
        etQtyText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (etQtyText.getText().toString().trim().equals("0")) {
                    etQtyText.setText("");
                }
                mAdd_cart_btn_lyt.setVisibility(View.VISIBLE);
                mMaterial_minus_lyt.setVisibility(View.GONE);
                mMaterial_plus_lyt.setVisibility(View.GONE);
                return false;
            }
        });

        // Caches the current product's id. showBottomLayoutSingle below needs it to fill the
        // quantity field from the cart.
        selectedProductId = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getProductId();
        Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiImageUrl();

        showBottomLayoutSingle();

        try {
            badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Plus adds the product's multiplexer, or 1 when the multiplexer is 0 or 1. For example,
        // with a multiplexer of 6, "6" becomes 12; with a multiplexer of 1, "6" becomes 7. An
        // empty field is first filled with the multiplexer. Each tap also commits the new quantity
        // through mMaterialAddSingle.
        mMaterialPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (etQtyText.getText().toString().equals("")) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                }
                int qty = Integer.parseInt(etQtyText.getText().toString());
                // Worked through: if the field is empty and the multiplexer is 6, it becomes "6",
                // then qty is 6 + 6 = 12.
                qty = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() != 1 &&
                        Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() != 0 ? qty + Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() : qty + 1;
                //Check for stock.
                if (ClientConfig.enablestockModule && !Constants.productsToDisplay.get(AppProperty.imagePosinPager).isOutOfStockTakeOrder() &&
                        (Constants.productData.get(selectedProductId) != null && qty > Constants.productData.get(selectedProductId).get(0).getAvailableStock())) {
                    Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                } else {

                    if (qty > 0) {
                        etQtyText.setText(String.format("%d", qty));
                    }
                    mMaterialAddSingle.performClick();
                }

            }

        });

        // Minus subtracts the multiplexer, or 1 when it is 0 or 1. Reaching exactly 0 removes the
        // product from the cart. A negative result leaves the field unchanged. Either way the add
        // handler is then triggered, and it rejects "0" with an "Invalid Quantity" message.
        mMaterialMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (etQtyText.getText().toString().equals("")) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                }
                int qty = Integer.parseInt(etQtyText.getText().toString());
                qty = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() != 1 && Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() != 0 ? qty - Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() : qty - 1;
                //Check for stock.
                if (ClientConfig.enablestockModule && Constants.productData.get(selectedProductId) != null && qty > Constants.productData.get(selectedProductId).get(0).getAvailableStock() && !Constants.productsToDisplay.get(AppProperty.imagePosinPager).isOutOfStockTakeOrder()) {
                    Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: quantity 6 with multiplexer 6 gives 0, so the product is removed.
                    if (qty == 0) {
                        etQtyText.setText(String.format("%d", qty));
                        if (AppProperty.orderedCart.get(selectedProductId) != null) {
                            // Removal touches several shared stores in this order: the orderedCart
                            // entry, the matching QueryCartFragment.itemData row, the product's
                            // displayed quantity, the recomputed totals, the local database row,
                            // and the badge. The loop stops at the first itemData row whose id
                            // matches.
                            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                    AppProperty.orderedCart.remove(selectedProductId);
                                    QueryCartFragment.itemData.remove(i);
                                    resetProductQty();
                                    countData();
                                    removeFromDB(selectedProductId);
                                    badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                                    wsObj.displayMessage(null, "Item Removed", 2);

                                    // MainActivity may not exist, so the menu is refreshed only
                                    // when its static instance is set.
                                    if (MainActivity.mainActivity != null) {
                                        MainActivity.mainActivity.refreshMenu();
                                    }
                                    break;
                                }
                            }
                        }
                    } else if (qty > 0) {
                        etQtyText.setText(String.format("%d", qty));
                    }
                    mMaterialAddSingle.performClick();
                }
            }
        });

        // Button labelled "buy now". It first saves a bitmap of the customization layout to a file
        // as the only entry in arrayImageToShow. It then either builds a masked print image in the
        // background or copies the final customization as the print image. After that, an item
        // already in the cart gets a message (quote mode) or the replace dialog; otherwise it goes
        // to addToCart.
        mMaterialAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppProperty.customization_final = mDesignFinal; AppProperty.firstBitmap = mDesignFirst;

                AppProperty.arrayImageToShow.clear();
                AppProperty.arrayImageToShow.add(PhotoUtil.saveFile(PhotoUtil.viewToBitmap(mCustomizeParent)).getPath());

                if (mMaskingUrl != null && !mMaskingUrl.equalsIgnoreCase("")) {
                    try {
                        // Masking runs only when both the mask and the final customization bitmap
                        // exist. LoadBitmap(true) then carries on with the same cart-check steps
                        // in onPostExecute.
                        if (productCustomizeBitmap != null && AppProperty.customization_final != null) {
                            new LoadBitmap().execute(true);

                        } else {
                            setOf = 1;
                            replaceQty = false;
                            final Product product = Constants.productsToDisplay
                                    .get(AppProperty.imagePosinPager);
                            selectedProductId = product.getProductId();
                            String tempStr = product.getSaleType();
                            // Case is ignored, so "set" and "SET" both count as a set sale.
                            isSet = tempStr.equalsIgnoreCase("All") ||
                                    tempStr.equalsIgnoreCase("Set") ||
                                    tempStr.equalsIgnoreCase("1");


                            // setOf becomes the number of size rows for the product. For example,
                            // three rows in Constants.productData give setOf 3.
                            if (Constants.productData.get(product.getProductId()) != null) {
                                setOf = Constants.productData.get(product.getProductId()).size();
                            }

                            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                if (ClientConfig.createQuoteStockRequest) {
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
                    // Without masking, the print image is a copy of
                    // AppProperty.customization_final, saved to a file as the only entry in
                    // arrayImageToPrint.
                    if (AppProperty.customization_final != null) {
                    AppProperty.tempImageToPrint = Bitmap.createBitmap(AppProperty.customization_final);
                    AppProperty.arrayImageToPrint.clear();
                    AppProperty.arrayImageToPrint.add(PhotoUtil.saveFile(AppProperty.tempImageToPrint).getPath());
                    }
                    setOf = 1;
                    replaceQty = false;
                    final Product product = Constants.productsToDisplay
                            .get(AppProperty.imagePosinPager);
                    selectedProductId = product.getProductId();
                    String tempStr = product.getSaleType();
                    isSet = tempStr.equalsIgnoreCase("All") ||
                            tempStr.equalsIgnoreCase("Set") ||
                            tempStr.equalsIgnoreCase("1");


                    if (Constants.productData.get(product.getProductId()) != null) {
                        setOf = Constants.productData.get(product.getProductId()).size();
                    }

                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        if (ClientConfig.createQuoteStockRequest) {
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

        // Commits the quantity in the field for single-size products. An empty field or "0" is
        // rejected. Otherwise it refreshes the view snapshot and print image, through
        // LoadBitmap(false) or directly, before calling addSingletoCart.
        mMaterialAddSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppProperty.customization_final = mDesignFinal; AppProperty.firstBitmap = mDesignFirst;

                setOf = 1;

                // setOf is reset to 1 above before this check. addSingletoCart recomputes it from
                // the product's size rows.
                if (!etQtyText.getText().toString().equals("") && !etQtyText.getText().toString().equals("0")) {
                    try {
                        selectedProductId = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getProductId();

                        AppProperty.arrayImageToShow.clear();
                        AppProperty.arrayImageToShow.add(PhotoUtil.saveFile(PhotoUtil.viewToBitmap(mCustomizeParent)).getPath());

                        if (mMaskingUrl != null && !mMaskingUrl.equalsIgnoreCase("")) {
                            if (productCustomizeBitmap != null && AppProperty.customization_final != null) {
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
                        // Any failure while saving the snapshot or print image still adds the
                        // item, just without the new images.
                        AppProperty.arrayImageToPrint.clear();
                        addSingletoCart();
                        e.printStackTrace();
                    }
                } else {
                    wsObj.displayMessage(mTVDeliveryCharge, "Invalid Quantity", Toast.LENGTH_SHORT);
                }
            }
        });


    }

    /**
     * Adds or updates the current product using the quantity in the field. It checks
     * merchant-specific multiples and the minimum quantity, then passes the quantity to
     * CommonUtils.addDirect for a single size row or addDirectNoData otherwise. Every rule failure
     * shows a message and returns without touching the cart.
     */
    public void addSingletoCart() {

        int qty = Integer.parseInt(etQtyText.getText().toString());
        // A field value of 0 falls back to the multiplexer, so a product with multiplexer 12 is
        // added as 12.
        if (qty == 0) {
            qty = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();
        }
        // Multiplexer qty condition for this merchant
        if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")) {
            if (etQtyText.getText().toString().equalsIgnoreCase("")) {

                wsObj.displayMessage(mTVTotalCount, "Item not added to Cart! Invalid Quantity ", 1);
                return;
            } else {
                int qty_count = Integer.parseInt(etQtyText.getText().toString());
                int muliplexer = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();
                if (muliplexer != 0 && qty_count % muliplexer != 0) {
                    wsObj.displayMessage(mTVTotalCount, "Item can be added only in Multiples of " + muliplexer + " Please check the qty. ", 1);
                    return;
                }
            }
        }
        replaceQty = false;
        Product product = Constants.productsToDisplay
                .get(AppProperty.imagePosinPager);

        // A minimum of 0 or less means no minimum. With minimum 5, a quantity of 3 is rejected.
        int minQty = product.getMinQuantity();
        if (minQty > 0 && qty < minQty) {
            wsObj.displayMessage(mTVTotalCount, "Item not added to Cart! Minimum Qty Required is " + minQty, 1);
            return;
        }

        selectedProductId = product.getProductId();
        String tempStr = product.getSaleType();
        isSet = tempStr.equalsIgnoreCase("All") ||
                tempStr.equalsIgnoreCase("Set") ||
                tempStr.equalsIgnoreCase("1");


        if (Constants.productData.get(product.getProductId()) != null) {
            setOf = Constants.productData.get(product.getProductId()).size();
        }

        // An existing cart entry sets replaceQty, which is passed to the cart helper along with
        // the new quantity.
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            replaceQty = true;
        }


        // Exactly one size row means a plain product. Stock is checked on that row when the stock
        // module is on, and the item is added if stock is above zero or the product takes
        // out-of-stock orders.
        if (Constants.productData.get(selectedProductId) != null
                && Constants.productData.get(selectedProductId).size() == 1) {

            if (ClientConfig.enablestockModule) {
                if (product.isOutOfStockTakeOrder() || (Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0)) {
                    showSingleSizeLyt();
                    CommonUtils.addDirect(qty, selectedProductId, badgeCart, GreetingsPreviewActivity.this,
                            mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                            replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                } else {
                    Toast.makeText(this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                }
            } else {
                showSingleSizeLyt();
                CommonUtils.addDirect(qty, selectedProductId, badgeCart, GreetingsPreviewActivity.this,
                        mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                        replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
            }

        } else {

            // With zero or several size rows, the item is added with zero prices, the product's
            // stock type and an empty CartParams.
            CommonUtils.addDirectNoData(qty, selectedProductId, badgeCart, GreetingsPreviewActivity.this,
                    mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                    replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId
                    , 0.0, 0.0, 0.0,
                    product.getStockType(), "0", "", new CartParams());

        }
    }

    /**
     * Shows the "Item Exists in Cart" dialog, titled with the alert string resource.
     */
    public void showDialog() {
        GreetingsPreviewActivity.MyAlertDialogFragment.newInstance(
                R.string.alert).show(getFragmentManager(), "dialog");
    }

    /**
     * Sets the displayed quantity to "0" for the first product matching selectedProductId, in both
     * Constants.productsnew and Constants.productsToDisplay, and writes it back under the same key
     * or index.
     */
    public void resetProductQty() {

        for (int i = 0; i < Constants.productsnew.size(); i++) {
            // values().toArray() is rebuilt on each pass, and the index follows the map's own
            // iteration order.
            Product pdata = (Product) Constants.productsnew.values().toArray()[i];
            if (pdata.getProductId() == selectedProductId) {
                pdata.setProductQty("0");
                Constants.productsnew.put(selectedProductId, pdata);
                break;
            }
        }
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {

            Product pdata = Constants.productsToDisplay.get(i);


            if (pdata.getProductId() == selectedProductId) {
                pdata.setProductQty("0");
                Constants.productsToDisplay.set(i, pdata);
                break;
            }
        }

    }

    /**
     * Recomputes cart totals from the shared stores. The amount is the sum of quantity × price1
     * over every cart line in orderedCart. The count is the sum of item quantities in
     * QueryCartFragment.itemData. Both are shown and saved to AppProperty.
     */
    public void countData() {
        float totalAmount = 0;
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            int key = AppProperty.orderedCart.keyAt(i);

            ArrayList<Cart> cartData = AppProperty.orderedCart.get(key).getCarts();
            for (Cart cart : cartData) {
                // A missing or empty price is written back into the cart as "0.00", so the line
                // adds nothing to the amount and later parses succeed.
                if (cart.getCartPrice1() == null || cart.getCartPrice1().equals("")) {
                    cart.setCartPrice1("0.00");
                }
                // Example: a line with quantity "3" and price "12.50" adds 37.5 to the total.
                totalAmount += (Integer.parseInt(cart.getCartQty())) * Float.parseFloat(cart.getCartPrice1());
            }
        }
        int totalQty = 0;
        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
            totalQty = totalQty + Integer.parseInt(QueryCartFragment.itemData.get(i).getItemQty());
        }
        mTVTotalCount.setText(String.valueOf(totalQty));
        // The amount is formatted with Util.formater both for display and for the string saved in
        // AppProperty.total_amount, so other screens show the same text.
        mTVTotalAmount.setText(String.valueOf(Util.formater.format(totalAmount)));
        AppProperty.total_count = String.valueOf(totalQty);
        AppProperty.total_amount = String.valueOf(Util.formater.format(totalAmount));
        try {
            // Adding Delivery Charges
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
     * Deletes the product's row from the local cache database by its id as a string. Errors are
     * logged and otherwise ignored, so the in-memory cart can end up out of step with the
     * database.
     */
    public void removeFromDB(int productId) {
        //Delete item from local DB
        try {
            dbHelper.deleteSingleItem(String.valueOf(productId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is an index into productsToDisplay, not a product id. It picks which product's
     * seller list the dialog shows.
     */
    public void showSellerSelection(int i) {
        SellerSelectionDialog sellerSelectionDialog = new SellerSelectionDialog(getApplicationContext());
        sellerSelectionDialog.show(i, Constants.productsToDisplay.get(i).getSeller(), null);
    }

    /**
     * Kept as the entry point the replace dialog and the add handlers call. It simply runs
     * addToCart.
     */
    public void showQuantitySelectorDialog() {
        addToCart();
    }

    /**
     * Chooses how to add the current product. Quote/stock-request mode adds a quantity of 1
     * directly. A product with zero or one size rows either prefills the multiplexer and adds, or
     * shows the existing cart quantity. Multi-size products open the custom or standard quantity
     * selector dialog.
     */
    public void addToCart() {
        //if stock type IS_REQUEST then do not show quantity field else show
        if (ClientConfig.createQuoteStockRequest) {
            CommonUtils.addDirect(1, selectedProductId, badgeCart, this,
                    mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                    replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);

        } else if (Constants.productData.get(selectedProductId) == null ||
                Constants.productData.get(selectedProductId).size() == 0 ||
                Constants.productData.get(selectedProductId).size() == 1) {
            // Not yet in the cart: the field is prefilled with the multiplexer (or "0" when it is
            // not positive), and then addSingletoCart uses that value.
            if (AppProperty.orderedCart.get(selectedProductId) == null ||
                    AppProperty.orderedCart.get(selectedProductId).getCarts() == null ||
                    AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) == null) {
                try {
                    if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() > 0) {
                        etQtyText.setText(String.valueOf(Constants.productsToDisplay
                                .get(AppProperty.imagePosinPager).getMultiplexer()));
                    } else {
                        etQtyText.setText("0");
                    }
                } catch (Exception e) {
                    etQtyText.setText("0");
                    e.printStackTrace();
                }
                try {
                    addSingletoCart();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Already in the cart: the field shows the cart quantity unless the first line's
                // price is "", "0", "0.0" or "0.00", in which case the field keeps its current
                // text.
                if (AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("") || AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0") || AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.0") || AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.00")) {

                } else {
                    etQtyText.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartQty());
                }
                showSingleSizeLyt();
            }
        } else if (ClientConfig.customQtySelector) {

            CommonUtils.QuantitySelectorForShirts.newInstance(this, "Alert", replaceQty,
                    selectedProductId, badgeCart,
                    AppProperty.imagePosinPager, null, mTVTotalCount,
                    null, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
        } else {

            // The standard selector gets a listener whose callbacks do nothing, so any follow-up
            // happens inside the CommonUtils dialog.
            CommonUtils.QuantitySelector.newInstance(this, "Alert", replaceQty,
                    selectedProductId, badgeCart,
                    AppProperty.imagePosinPager, null, mTVTotalCount,
                    null, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
                @Override
                public void addtoCart(Product product) {

                }

                @Override
                public void cancelCart() {

                }
            });
        }
    }

    /**
     * Walks the direct children of vg and matches each CheckBox label to a size row of the
     * selected product by its size unit value, trimmed and with case ignored. Checked boxes set
     * the row's selected quantity to 1 and mark isSizeSelected. Every matched row, checked or not,
     * is appended to selectedSize.
     */
    private void addSelectedProducts(ViewGroup vg, ArrayList<ProductData> selectedSize) {
        try {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View v = vg.getChildAt(i);
                if (v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    String myText = cb.getText().toString().trim();
                    for (ProductData pData : Constants.productData.get(selectedProductId)) {
                        if (pData.getSizeUnitValue().trim().equalsIgnoreCase(myText.trim())) {
                            if (cb.isChecked()) {
                                isSizeSelected = true;
                                pData.setSelectedQuantity(1);
                            } else {
                                pData.setSelectedQuantity(0);
                            }
                            selectedSize.add(pData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the single-item quantity bar with plus and minus, and hides the main add layout and
     * data row, with no animation. The customization bottom bar then picks buy-now or view-cart.
     */
    public void showSingleSizeLyt() {
        addSingle.setVisibility(View.VISIBLE);
        material_add_lyt.setVisibility(View.GONE);
        lytData.setVisibility(View.GONE);
        mAdd_cart_btn_lyt.setVisibility(View.GONE);
        mMaterial_minus_lyt.setVisibility(View.VISIBLE);
        mMaterial_plus_lyt.setVisibility(View.VISIBLE);
        addCustomizationBottomBar(View.VISIBLE, View.GONE);
    }

    /**
     * Slides the single-item bar out only if it is visible and not already sliding. Clearing any
     * running animation first lets the exit animation start from the current state.
     */
    public void hideSingleSizeLyt() {
        addSingle.clearAnimation();
        if (addSingle.getVisibility() == View.VISIBLE && !isHiding)
            addSingle.startAnimation(exitToBottom);
    }

    /**
     * In quote/stock-request mode the data row is hidden but keeps its space, because no quantity
     * is asked for.
     */
    public void checkIsStockRequest() {

        //if stock type IS_REQUEST then do not show quantity field else show
        if (ClientConfig.createQuoteStockRequest) {
            lytData.setVisibility(View.INVISIBLE);
        } else {
            lytData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets up the bottom bar for the current product. Products with zero or one size rows show the
     * single-item bar with the cart quantity (or "0"). Products with several sizes hide that bar
     * and prefill the multiplexer.
     */
    public void showBottomLayoutSingle() {

        if (Constants.productData.get(selectedProductId) == null ||
                Constants.productData.get(selectedProductId).size() == 0 ||
                Constants.productData.get(selectedProductId).size() == 1) {
            // A product counts as not in the cart when it has no entry, no cart list or a null
            // first line.
            if (AppProperty.orderedCart.get(selectedProductId) == null ||
                    AppProperty.orderedCart.get(selectedProductId).getCarts() == null ||
                    AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) == null) {
                etQtyText.setText("0");
            } else {
                etQtyText.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartQty());
            }

            showSingleSizeLyt();
        } else {
            hideSingleSizeLyt();

            try {
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() > 0) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay
                            .get(AppProperty.imagePosinPager).getMultiplexer()));
                } else {
                    etQtyText.setText("0");
                }
            } catch (Exception e) {
                etQtyText.setText("0");
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies only when the customization feature is on. An empty or "0" quantity shows the
     * buy-now bar and sets the single bar to the given visibilities; any real quantity shows the
     * view-cart bar instead.
     */
    private void addCustomizationBottomBar(int buy, int single) {
        if (Util.hasFeatureShow(getString(R.string.show_customization))) {
            if (etQtyText.getText().toString().trim().isEmpty() || etQtyText.getText().toString().trim()
                    .equalsIgnoreCase("0")) {

                mMaterialBuyNowLyt.setVisibility(buy);
                addSingle.setVisibility(single);
                mMaterialCartLyt.setVisibility(View.GONE);
            } else {
                mMaterialBuyNowLyt.setVisibility(View.GONE);
                mMaterialCartLyt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the preview. The case has no break, so control then reaches the
        // super call.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // The add button commits through mMaterialAddSingle. Buy-now does the same after turning
        // an empty or "0" field into "1". The three view-cart controls return RESULT_OK to the
        // caller only when the cart has items.
        switch (v.getId()) {

            case R.id.add_to_cart_btn:
                mMaterialAddSingle.performClick();
                break;
            case R.id.buy_now_btn:
                if (etQtyText.getText().toString().equals("") || etQtyText.getText().toString().equals("0")) {
                    etQtyText.setText("1");
                }
                mMaterialAddSingle.performClick();
                break;
            case R.id.add_to_cart_iv:
            case R.id.materialCart:
            case R.id.view_cart_btn:

                if (AppProperty.orderedCart.size() > 0) {
                    // The loading image paths are cleared before returning to the caller.
                    AppProperty.loading_imagepath.clear();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    wsObj.displayMessage(mTVTotalAmount, "No Items added to Cart", 1);
                }

                break;
        }

    }

    /**
     * Static wrapper so LoadBitmap can resize through PhotoUtil.resizeBitmap to an exact width and
     * height.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {

        return PhotoUtil.resizeBitmap(bm, newWidth, newHeight);
    }

    /**
     * Like showProgressDialog but with a caller-supplied message. Both replace the progressDialog
     * reference without dismissing any dialog it held before.
     */
    public void showProgressDialogs(String msg) {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Dismisses and clears the shared dialog reference, so calling it twice does nothing the
     * second time.
     */
    public void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * Returns false when no dialog is held, for example after dissmissProgressDialog.
     */
    public boolean isProgressShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }
    /**
     * Dialog fragment for "Item Exists in Cart". Replace sets replaceQty and runs the add flow
     * again; Cancel calls doNegativeClick, which does nothing.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        /**
         * The title is stored as a string resource id in the arguments bundle, so it is still
         * there when the framework recreates the fragment.
         */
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
            AlertDialog.Builder builder;
            // From Lollipop on, the dialog uses the Material light alert theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // The builder uses the static nMugActivity, so the dialog belongs to whichever
                // instance last ran init.
                builder = new AlertDialog.Builder(nMugActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(nMugActivity);
            }
            return builder
                    .setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    replaceQty = true;
                                    nMugActivity.showQuantitySelectorDialog();
                                }
                            })
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    nMugActivity.doNegativeClick();

                                }
                            }).create();
        }
    }

    public void doNegativeClick() {


    }

    /**
     * Builds the masked print image off the main thread while a non-cancelable spinner is shown.
     * The argument chooses what happens next: true repeats the add-to-cart checks and may open the
     * replace dialog, while false calls addSingletoCart.
     */
    class LoadBitmap extends AsyncTask<Boolean, Boolean, Boolean> {
        boolean isMulti = false;

        @Override
        protected Boolean doInBackground(final Boolean... param) {
            isMulti = param[0];

            // The mask is resized to its own size and the user's first bitmap is scaled to match
            // it, so both pixel grids line up index for index.
            AppProperty.tempImageToPrint = getResizedBitmap(productCustomizeBitmap, productCustomizeBitmap.getWidth(), productCustomizeBitmap.getHeight());

            Bitmap tempBitmap = getResizedBitmap(AppProperty.firstBitmap != null ? AppProperty.firstBitmap : AppProperty.customization_final, AppProperty.tempImageToPrint.getWidth(), AppProperty.tempImageToPrint.getHeight());

            for (int i = 0; i < AppProperty.tempImageToPrint.getWidth(); i++) {
                for (int j = 0; j < AppProperty.tempImageToPrint.getHeight(); j++) {

                    // Pixel rule: a mask pixel of 0 (fully transparent) takes the photo's pixel at
                    // the same position, and every other mask pixel becomes 0. For example, mask 0
                    // with photo 0xFF112233 gives 0xFF112233, and an opaque mask pixel gives
                    // transparent.
                    if (AppProperty.tempImageToPrint.getPixel(i, j) == 0) {
                        AppProperty.tempImageToPrint.setPixel(i, j, tempBitmap.getPixel(i, j));
                    } else {
                        AppProperty.tempImageToPrint.setPixel(i, j, 0);
                    }
                }
            }
            // Second pass, used only when both mask URLs are set. The final mask is treated the
            // same way, with the first-pass result scaled to its size as the foreground.
            if (!mMaskingUrl.isEmpty() && !mReMaskingUrl.isEmpty()) {
                Bitmap bgImage = getResizedBitmap(productCustomizeBitmapFinal, productCustomizeBitmapFinal.getWidth(),
                        productCustomizeBitmapFinal.getHeight());
                Bitmap fgImage = getResizedBitmap(AppProperty.tempImageToPrint, bgImage.getWidth(), bgImage.getHeight());

                for (int i = 0; i < bgImage.getWidth(); i++) {
                    for (int j = 0; j < bgImage.getHeight(); j++) {

                        if (bgImage.getPixel(i, j) == 0) {
                            bgImage.setPixel(i, j, fgImage.getPixel(i, j));
                        } else {
                            bgImage.setPixel(i, j, 0);
                        }
                    }
                }

                AppProperty.tempImageToPrint = Bitmap.createBitmap(bgImage);

            }
            // The finished image is saved to a file and its path becomes the only entry in
            // arrayImageToPrint, replacing whatever the add handlers put there.
            AppProperty.arrayImageToPrint.clear();
            AppProperty.arrayImageToPrint.add(PhotoUtil.saveFile(AppProperty.tempImageToPrint).getPath());


            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared first so nothing reads an old print image while the new one is being built.
            AppProperty.tempImageToPrint = null;
            progressDialog = new ProgressDialog(mContext, ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            // The dialog is dismissed before any cart dialog opens, so the replace or quantity
            // dialog is not hidden behind the spinner.
            progressDialog.dismiss();
            if (isMulti) {
                setOf = 1;
                replaceQty = false;
                final Product product = Constants.productsToDisplay
                        .get(AppProperty.imagePosinPager);
                selectedProductId = product.getProductId();
                String tempStr = product.getSaleType();
                isSet = tempStr.equalsIgnoreCase("All") ||
                        tempStr.equalsIgnoreCase("Set") ||
                        tempStr.equalsIgnoreCase("1");


                if (Constants.productData.get(product.getProductId()) != null) {
                    setOf = Constants.productData.get(product.getProductId()).size();
                }

                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                    if (ClientConfig.createQuoteStockRequest) {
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
        protected void onProgressUpdate(Boolean... isImageAdded) {
            super.onProgressUpdate(isImageAdded);
        }

    }
}
