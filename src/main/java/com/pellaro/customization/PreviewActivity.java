/*
 * Shows a preview of a customized product as two mug sides and lets the user set a quantity and
 * add the product to the cart. onCreate binds the views and hands off to init. init loads the
 * product's front image, wires swipes that flip between the left and right preview bitmaps kept in
 * AppProperty, and attaches listeners to the plus, minus, add and buy controls. Almost every
 * action ends in the add-single button's click, which saves a snapshot of the customization and
 * calls addSingletoCart, or in addToCart through the buy path; both hand the cart update to
 * CommonUtils. The selected product is always the entry of Constants.productsToDisplay at
 * AppProperty.imagePosinPager.
 */
package com.pellaro.customization;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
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
 * Implements View.OnClickListener so one onClick switch serves the add-to-cart, view-cart,
 * cart-icon and buy-now buttons that init registers; the plus, minus, add and buy layouts get
 * anonymous listeners instead.
 */
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The view that is rendered into a bitmap and saved to a file for AppProperty.arrayImageToShow
     * whenever an add or buy action starts.
     */
    @BindView(R.id.customization_parent)
    LinearLayout mCustomizeParent;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Static so the cart totals can be reached from outside this instance; init reassigns them
     * with findViewById, so they always point at the views of the most recently created
     * PreviewActivity.
     */
    public static TextView mTVTotalCount;
    public static TextView mTVTotalAmount;
    public static TextView mTVDeliveryCharge;
    @BindView(R.id.material_plus)
    ImageButton mMaterialPlus;
    @BindView(R.id.materialAdd)
    Button mMaterialAddToCart;
    @BindView(R.id.material_minus)
    ImageButton mMaterialMinus;
    /**
     * Shows the front customization image; a left swipe reloads it mirrored with setScaleX(-1) and
     * a right swipe restores it with setScaleX(1).
     */
    @BindView(R.id.layout_preview)
    ImageView mPreviewIv;
    /**
     * The left side overlay, filled with AppProperty.firstBitmap; the right view below is filled
     * with AppProperty.secondBitmap.
     */
    @BindView(R.id.preview_mug_left)
    ImageView mPreviewMugLeftIv;
    @BindView(R.id.preview_mug_right)
    ImageView mPreviewMugRightIv;
    @BindView(R.id.layout_previews)
    LinearLayout mParentLyts;

    /**
     * Built twice in init with the same settings; the second instance is the one the swipe
     * handlers read when they reload the image.
     */
    private DisplayImageOptions mImageOptions;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Created anew in each swipe load's onLoadingStarted and dismissed in onLoadingComplete; it is
     * separate from progressDialog, which LoadBitmap and the progress helpers use.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Shared with the static dialog fragment and passed to every CommonUtils add call. It is reset
     * to false before each fresh add and set to true when the product already has a cart entry or
     * when the user picks replace in the alert dialog.
     */
    public static boolean replaceQty;
    @BindView(R.id.add_to_cart_iv)
    ImageButton mCartIV;
    @BindView(R.id.view_cart_btn)
    Button mViewCartBtn;
    @BindView(R.id.buy_now_btn)
    Button mBuyNowBtn;
    @BindView(R.id.add_to_cart_btn)
    Button mCartBtn;
    Context mContext;
    @BindView(R.id.deliveryChargeLyt)
    LinearLayout deliveryLyt;
    @BindView(R.id.material_add_single)
    ImageButton mMaterialAddSingle;


    @BindView(R.id.material_plus_lyt)
    MaterialRippleLayout mMaterial_plus_lyt;

    @BindView(R.id.material_minus_lyt)
    MaterialRippleLayout mMaterial_minus_lyt;

    @BindView(R.id.material_add_single_lyt)
    MaterialRippleLayout mMaterialSingleLyt;


    @BindView(R.id.add_cart_btn_lyt)
    MaterialRippleLayout mAdd_cart_btn_lyt;
    /**
     * The view-cart and buy-now layouts take turns: addCustomizationBottomBar and the exit
     * animation listener show one and hide the other.
     */
    @BindView(R.id.bottom_viewcart_lyt)
    MaterialRippleLayout mMaterialCartLyt;
    @BindView(R.id.bottom_buynow_lyt)
    MaterialRippleLayout mMaterialBuyNowLyt;
    @BindView(R.id.badge_cart)
    BadgeView badgeCart;
    @BindView(R.id.materialCart)
    ImageButton materialCart;

    /**
     * The quantity that the plus, minus, add and buy actions read and write; an empty field or "0"
     * counts as no quantity.
     */
    @BindView(R.id.fabEdt)
    EditText etQtyText;

    /**
     * Used by LoadBitmap and the show and dismiss helpers; dissmissProgressDialog sets it back to
     * null so that isProgressShowing then reports false.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.amtLyt)
    LinearLayout lytAmount;

    @BindView(R.id.material_add_lyt)
    MaterialRippleLayout material_add_lyt;

    /**
     * Used only by removeFromDB, to delete the stored cart row when the quantity drops to zero.
     */
    private DatabaseHelper dbHelper;
    /**
     * Used only to apply the app font to the layout; all messages go through the separate wsObj
     * instance.
     */
    private WebServices wsobj = new WebServices();

    /**
     * The row whose visibility checkIsStockRequest sets from the quote mode; the animation
     * listeners and showSingleSizeLyt toggle it as well.
     */
    @BindView(R.id.lytData)
    LinearLayout lytData;

    /**
     * The single-size quantity row; hideSingleSizeLyt only starts the exit animation while this
     * row is visible.
     */
    @BindView(R.id.addSingle)
    LinearLayout addSingle;

    /**
     * enterFromBottom and exitToBottom get listeners in init that switch the bottom bar when they
     * end; buyAnimation loads the same exit resource and gets no listener.
     */
    private Animation enterFromBottom;
    private Animation exitToBottom;
    private Animation buyAnimation;


    /**
     * Set in init so that the static MyAlertDialogFragment can call back into an activity; it
     * holds the last PreviewActivity that was created.
     */
    public static PreviewActivity nMugActivity;
    private LinearLayoutManager layoutManager;
    /**
     * True while exitToBottom runs; hideSingleSizeLyt checks it so the exit animation is not
     * started a second time midway.
     */
    private boolean isHiding = false;
    /**
     * The key into Constants.productData and AppProperty.orderedCart; each add path refreshes it
     * from the product at imagePosinPager.
     */
    private int selectedProductId = 0;
    private WebServices wsObj = new WebServices();
    /**
     * isSet becomes true when the sale type is "All", "Set" or "1", compared without case. setOf
     * becomes the number of ProductData entries for the product, one per size, and defaults to 1.
     */
    private boolean isSet = false;
    private int setOf = 1;
    private int selectedSellerId = 0;
    /**
     * Set only by addSelectedProducts when a matching size checkbox is checked; nothing in that
     * method sets it back to false.
     */
    private boolean isSizeSelected;
    /**
     * When mMaskingUrl is non-empty and both customize bitmaps exist, adds build the print image
     * through LoadBitmap; otherwise AppProperty.customization_final is used directly. A second
     * masking pass also needs mReMaskingUrl to be non-empty.
     */
    private String mMaskingUrl = "";
    private String mReMaskingUrl = "";
    private AdditionalDetails mAdditionalDetails = null;
    /**
     * Inputs for LoadBitmap: productCustomizeBitmap is masked against firstBitmap, and
     * productCustomizeBitmapFinal is the mask used by the second pass.
     */
    private Bitmap productCustomizeBitmapFinal = null, productCustomizeBitmap = null;
    private Bitmap mDesignFinal = AppProperty.customization_final, mDesignFirst = AppProperty.firstBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Sets up the screen in a fixed order: context and image options, toolbar, front image and
     * swipes, bottom bar and totals, animation listeners, price visibility, initial quantity, and
     * finally the button listeners.
     */
    private void init() { // Init Method
        // mContext and nMugActivity are set first because the dialogs created later in the
        // listeners and in the dialog fragment read them.
        mContext = this;
        nMugActivity = PreviewActivity.this;
        dbHelper = new DatabaseHelper(this);

        // Shows an error drawable while the URI is empty, while loading and on failure, fades in
        // over 1000 ms, caches in memory and on disk, and decodes as RGB_565, which uses 2 bytes
        // per pixel instead of the 4 of ARGB_8888.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
                .delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();

        // Hides the shared toolbar container of the layout; this screen uses mToolbar as its
        // action bar instead.
        LinearLayout appBar = (LinearLayout) findViewById(R.id.toolbar_layout);
        appBar.setVisibility(View.GONE);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.preview);
            mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Tints the back arrow with the action-bar text colour using SRC_ATOP, so it matches
            // the title colour set just above.
            Drawable upArrow = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(mContext, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        ViewGroup mainlyt = (ViewGroup) findViewById(R.id.parent);
        wsobj.setFont(mainlyt);
        mBuyNowBtn.setText(R.string.buy_now);
        mMaterialAddToCart.setText(R.string.buy_now);

        // The product's additional details are a JSON string parsed with Gson. The front image's
        // file name comes from them and is appended to the files host and the merchant path.
        mAdditionalDetails = new Gson().fromJson(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getAdditionalDetails(), AdditionalDetails.class);
        // The first load has an empty listener, so it shows no progress dialog and does not touch
        // the side overlays.
        if (mAdditionalDetails != null)
        mImageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + mAdditionalDetails.getPe_customizationfrontimage(), mPreviewIv, mImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // The left overlay starts with firstBitmap, so the screen opens in the same state a right
        // swipe produces.
        if (mAdditionalDetails != null) {
            mPreviewMugLeftIv.setImageBitmap(AppProperty.firstBitmap);
        }

        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
                .delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();



        // Swipes on the preview container flip the mug between its sides. The base class's
        // gestureDetector decides the direction and calls the matching onSwipe method, and its
        // result is returned as the touch result.
        mParentLyts.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }

            // Switches to the right side: the front image is reloaded and mirrored, the left
            // overlay is hidden and secondBitmap is shown in the right view. The hiding and
            // animation steps run once right after the load is queued and again when the load
            // completes.
            public void onSwipeLeft() {
                if (mAdditionalDetails == null)
                    return;
                mImageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + mAdditionalDetails.getPe_customizationfrontimage(), mPreviewIv, mImageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // A new dialog is created for every load start, after any earlier one is
                        // dismissed.
                        dismissPreviewDialog();
                        mProgressDialog = new ProgressDialog(PreviewActivity.this);
                        mProgressDialog.setMessage("Loading preview...");
                        mProgressDialog.show();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // A failed load closes the activity instead of leaving a preview without
                        // its base image.
                        dismissPreviewDialog();
                        finish();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        mProgressDialog.dismiss();
                        mPreviewMugLeftIv.setVisibility(View.GONE);
                        mPreviewIv.setImageBitmap(loadedImage);
                        mPreviewIv.setScaleX(-1);
                        // Slide-in animations are attached only when the right view is not already
                        // visible, so repeated left swipes do not animate again.
                        if (!(mPreviewMugRightIv.getVisibility() == View.VISIBLE)) {
                            mPreviewIv.setAnimation(PhotoUtil.inFromRightAnimation());
                            mPreviewMugRightIv.setAnimation(PhotoUtil.inFromRightAnimation());
                        }
                        // The background colour behind the overlay is picked by whether the
                        // product's layouts string contains "Black Mug".
                        if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts().contains("Black Mug"))
                            mPreviewMugRightIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
                        else
                            mPreviewMugRightIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                        mPreviewMugRightIv.setVisibility(View.VISIBLE);
                        mPreviewMugRightIv.setImageBitmap(AppProperty.secondBitmap);
                    }
                });
                // These steps run as soon as the load is queued, so the left overlay disappears
                // before the new image arrives.
                mPreviewMugLeftIv.setVisibility(View.GONE);
                if (!(mPreviewMugRightIv.getVisibility() == View.VISIBLE)) {
                    mPreviewIv.setAnimation(PhotoUtil.inFromRightAnimation());
                    mPreviewMugRightIv.setAnimation(PhotoUtil.inFromRightAnimation());
                }
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts().contains("Black Mug"))
                    mPreviewMugRightIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
                else
                    mPreviewMugRightIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
            }

            // Switches to the left side, mirroring onSwipeLeft: the front image is shown
            // unflipped, the right overlay is hidden and firstBitmap is shown in the left view
            // with slide-in-from-left animations.
            public void onSwipeRight() {
                if (mAdditionalDetails == null)
                    return;
                mImageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + mAdditionalDetails.getPe_customizationfrontimage(), mPreviewIv, mImageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        dismissPreviewDialog();
                        mProgressDialog = new ProgressDialog(PreviewActivity.this);
                        mProgressDialog.setMessage("Loading preview...");
                        mProgressDialog.show();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        dismissPreviewDialog();
                        finish();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        mProgressDialog.dismiss();
                        mPreviewMugRightIv.setVisibility(View.GONE);
                        mPreviewIv.setImageBitmap(loadedImage);
                        // Undoes the horizontal flip that a left swipe may have applied.
                        mPreviewIv.setScaleX(1);
                        if (!(mPreviewMugLeftIv.getVisibility() == View.VISIBLE)) {
                            mPreviewIv.setAnimation(PhotoUtil.inFromLeftAnimation());
                            mPreviewMugLeftIv.setAnimation(PhotoUtil.inFromLeftAnimation());
                        }
                        if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts().contains("Black Mug"))
                            mPreviewMugLeftIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
                        else
                            mPreviewMugLeftIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                        mPreviewMugLeftIv.setVisibility(View.VISIBLE);
                        mPreviewMugLeftIv.setImageBitmap(AppProperty.firstBitmap);
                    }
                });
                mPreviewMugRightIv.setVisibility(View.GONE);
                if (!(mPreviewMugLeftIv.getVisibility() == View.VISIBLE)) {
                    mPreviewIv.setAnimation(PhotoUtil.inFromLeftAnimation());
                    mPreviewMugLeftIv.setAnimation(PhotoUtil.inFromLeftAnimation());
                }
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts().contains("Black Mug"))
                    mPreviewMugLeftIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
                else
                    mPreviewMugLeftIv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
            }

            // Vertical swipes are ignored.
            public void onSwipeTop() {

            }

            public void onSwipeBottom() {

            }

        });

        // Initial bottom bar: the add layout is shown, the single-add button keeps its space but
        // cannot be seen, and the add-to-cart button stays hidden until the quantity field is
        // touched.
        material_add_lyt.setVisibility(View.VISIBLE);
        mMaterialSingleLyt.setVisibility(View.INVISIBLE);
        mAdd_cart_btn_lyt.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // These five buttons share the activity's onClick switch below.
        materialCart.setOnClickListener(this);
        mCartBtn.setOnClickListener(this);
        mCartIV.setOnClickListener(this);
        mViewCartBtn.setOnClickListener(this);
        mBuyNowBtn.setOnClickListener(this);

        // The total views are looked up by id, not bound, and stored in the static fields. They
        // start from the totals cached in AppProperty, which countData keeps up to date.
        mTVTotalCount = (TextView) findViewById(R.id.total_quantity_Tv);
        mTVTotalAmount = (TextView) findViewById(R.id.total_amount_tv);
        mTVDeliveryCharge = (TextView) findViewById(R.id.tv_deliveryCharge);
        badgeCart.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        badgeCart.setVisibility(View.VISIBLE);
        // The badge shows the number of distinct products in orderedCart, not the summed quantity
        // that countData shows.
        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

        mTVTotalCount.setText(AppProperty.total_count);
        mTVTotalAmount.setText(AppProperty.total_amount);

        // Delivery charges are calculated only when the client config enables them. A
        // NumberFormatException during the calculation is logged, and the views keep the
        // visibility already set.
        try {
            if(ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            }
            else{
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // buyAnimation loads the same exit resource as exitToBottom.
        enterFromBottom =
                AnimationUtils.loadAnimation(this, R.anim.dock_bottom_enter);
        exitToBottom =
                AnimationUtils.loadAnimation(this, R.anim.dock_bottom_exit);
        buyAnimation =
                AnimationUtils.loadAnimation(this, R.anim.dock_bottom_exit);


        checkIsStockRequest();

        // When the enter animation ends, the bar switches to the single-size controls: plus and
        // minus are shown, and the add layout, add-to-cart button and data row are hidden.
        enterFromBottom.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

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
        });

        // isHiding brackets the exit animation. When it ends, the bar returns to the add layout
        // with the data row, and the view-cart layout is shown in both branches.
        exitToBottom.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isHiding = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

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

        });

        // The amount row is hidden when showPrice is off. Otherwise it is shown for an active
        // buyer or when user registration is required, and in the remaining case only if
        // showPriceWithoutLogin is set. INVISIBLE keeps the row's space.
        if (!AppProperty.showPrice) {
            lytAmount.setVisibility(View.INVISIBLE);
        } else {
            if (AppProperty.buyerstatus.equalsIgnoreCase("Active") || !ClientConfig.noUserRegistration) {
                lytAmount.setVisibility(View.VISIBLE);
            } else {
                if (ClientConfig.showPriceWithoutLogin)
                    lytAmount.setVisibility(View.VISIBLE);
                else
                    lytAmount.setVisibility(View.INVISIBLE);
            }
        }
        // Starts at "0"; showBottomLayoutSingle below overwrites it from the cart or the
        // multiplexer.
        etQtyText.setText("0");
        // Touching the field clears a lone "0" so typing starts fresh, and swaps the plus and
        // minus controls for the add-to-cart button. Returning false lets the EditText still
        // handle the touch itself.
        etQtyText.setOnTouchListener(new View.OnTouchListener() {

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

        // Must be set before showBottomLayoutSingle, which looks the product up in productData and
        // orderedCart by this id.
        selectedProductId = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getProductId();
        Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiImageUrl();

        showBottomLayoutSingle();


        try {
            badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Steps the quantity up by the product's multiplexer, or by 1 when the multiplexer is 0 or
        // 1. An empty field is first filled with the multiplexer, so with a multiplexer of 6 an
        // empty field becomes 6 and then 12. The new value is committed by clicking the add-single
        // button.
        mMaterialPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (etQtyText.getText().toString().equals("")) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                }
                int qtyAdded = Integer.parseInt(etQtyText.getText().toString());

                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 1) {
                    qtyAdded += 1;
                } else if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() != 0) {
                    qtyAdded += Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();
                } else {
                    qtyAdded += 1;
                }


                // Check Stock Available Stock
                if (ClientConfig.enablestockModule) {
                    if ((!Constants.productsToDisplay.get(AppProperty.imagePosinPager).isOutOfStockTakeOrder()) && Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).size() > 0 && qtyAdded > Constants.productData.get(selectedProductId).get(0).getAvailableStock()) {
                        Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // Only a positive result is written back; the add-single click then validates the
                // field again.
                if (qtyAdded > 0)
                    etQtyText.setText(String.format("%d", qtyAdded));


                mMaterialAddSingle.performClick();
            }
        });

        // Steps the quantity down by the same amount the plus button adds. Example: with a
        // multiplexer of 6, a field of 12 becomes 6, and a field of 6 becomes 0, which takes the
        // product out of the cart.
        mMaterialMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (etQtyText.getText().toString().equals("")) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                }

                int qtyAdded = Integer.parseInt(etQtyText.getText().toString());


                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 1) {
                    qtyAdded -= 1;
                } else if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() != 0) {
                    qtyAdded -= Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();
                } else {
                    qtyAdded -= 1;
                }

                // Refused when the stock module is on, the new quantity is above the first size
                // entry's available stock, and out-of-stock orders are not allowed.
                if (ClientConfig.enablestockModule && Constants.productData.get(selectedProductId) != null && qtyAdded > Constants.productData.get(selectedProductId).get(0).getAvailableStock() && !Constants.productsToDisplay.get(AppProperty.imagePosinPager).isOutOfStockTakeOrder()) {
                    Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                }

                // At zero, the product is taken out of orderedCart, QueryCartFragment.itemData and
                // the local database, and its stored quantity is reset. Totals, badge and main
                // menu are then refreshed. All of this happens only when an itemData row with the
                // same id is found.
                if (qtyAdded == 0) {

                    etQtyText.setText(String.format("%d", qtyAdded));

                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        for (int index = 0; index < QueryCartFragment.itemData.size(); index++) {
                            if (QueryCartFragment.itemData.get(index).getItemId() == selectedProductId) {
                                AppProperty.orderedCart.remove(selectedProductId);
                                QueryCartFragment.itemData.remove(index);
                                // resetProductQty runs before countData, and countData then works
                                // out the totals from what is left in the cart.
                                resetProductQty();
                                countData();
                                removeFromDB(selectedProductId);
                                badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                                wsObj.displayMessage(null, "Item Removed", 2);
                                if (MainActivity.mainActivity != null) {
                                    MainActivity.mainActivity.refreshMenu();
                                }
                                break;
                            }
                        }
                    }

                } else if (qtyAdded > 0) {
                    etQtyText.setText(String.format("%d", qtyAdded));
                }

                // Runs after every change, including removal. With the field at "0", the
                // add-single handler only shows an Invalid Quantity message.
                mMaterialAddSingle.performClick();
            }
        });


        // Buy path: saves the customization snapshot, builds the print image, then either handles
        // an existing cart entry or goes on to showQuantitySelectorDialog. With masking set and
        // both bitmaps ready, this is left to LoadBitmap with true, whose onPostExecute repeats
        // the same cart decision.
        mMaterialAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppProperty.customization_final = mDesignFinal; AppProperty.firstBitmap = mDesignFirst;
                AppProperty.arrayImageToShow.clear();
                AppProperty.arrayImageToShow.add(PhotoUtil.saveFile(PhotoUtil.viewToBitmap(mCustomizeParent)).getPath());
                if ((mMaskingUrl != null && !mMaskingUrl.equalsIgnoreCase(""))) {
                    try {
                        if (productCustomizeBitmap != null && AppProperty.customization_final != null) {
                            new LoadBitmap().execute(true);
                        } else {
                            // Without the customize bitmaps the print image is left untouched, and
                            // the cart decision runs at once.
                            setOf = 1;
                            replaceQty = false;
                            Product mMultiProduct = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
                            selectedProductId = mMultiProduct.getProductId();
                            String saleType = mMultiProduct.getSaleType();

                            if (saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1")) {

                                isSet = true;

                            } else {
                                isSet = false;
                            }
                            if (Constants.productData.get(mMultiProduct.getProductId()) != null)
                                setOf = Constants.productData.get(mMultiProduct.getProductId()).size();

                            // If the product is already in the cart, quote mode only reports it,
                            // and otherwise the replace dialog opens; a new product goes straight
                            // on to showQuantitySelectorDialog.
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
                    // Without masking, the print image is built from
                    // AppProperty.customization_final and saved. Its path becomes the only entry
                    // in arrayImageToPrint.
                    if (AppProperty.customization_final != null) {
                    AppProperty.tempImageToPrint = Bitmap.createBitmap(AppProperty.customization_final);
                    AppProperty.arrayImageToPrint.clear();
                    AppProperty.arrayImageToPrint.add(PhotoUtil.saveFile(AppProperty.tempImageToPrint).getPath());
                    }
                    setOf = 1;
                    replaceQty = false;
                    Product mMultiProduct = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
                    selectedProductId = mMultiProduct.getProductId();
                    String saleType = mMultiProduct.getSaleType();

                    if (saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1")) {

                        isSet = true;

                    } else {
                        isSet = false;
                    }
                    if (Constants.productData.get(mMultiProduct.getProductId()) != null)
                        setOf = Constants.productData.get(mMultiProduct.getProductId()).size();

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


        // The commit step that the plus, minus, add-to-cart and buy-now buttons all lead into. It
        // rejects an empty or "0" field, saves the snapshot, builds the print image (through
        // LoadBitmap with false when masking applies) and then calls addSingletoCart.
        mMaterialAddSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppProperty.customization_final = mDesignFinal; AppProperty.firstBitmap = mDesignFirst;
                // setOf starts at 1 for each commit; addSingletoCart raises it to the size count
                // when the product has size data.
                setOf = 1;
                if (etQtyText.getText().toString().equals("") || etQtyText.getText().toString().equals("0")) {
                    wsObj.displayMessage(mTVDeliveryCharge, "Invalid Quantity", 0);
                } else {
                    try {
                        selectedProductId = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getProductId();
                        AppProperty.arrayImageToShow.clear();
                        AppProperty.arrayImageToShow.add(PhotoUtil.saveFile(PhotoUtil.viewToBitmap(mCustomizeParent)).getPath());
                        if ((mMaskingUrl != null && !mMaskingUrl.equalsIgnoreCase(""))) {
                            if (productCustomizeBitmap != null && AppProperty.customization_final != null) {
                                new LoadBitmap().execute(false);
                            } else {
                                addSingletoCart();
                            }
                        } else {

                            AppProperty.arrayImageToPrint.clear();
                            AppProperty.tempImageToPrint = Bitmap.createBitmap(AppProperty.customization_final);
                            AppProperty.arrayImageToPrint.add(PhotoUtil.saveFile(AppProperty.tempImageToPrint).getPath());

                            addSingletoCart();
                        }
                    } catch (Exception e) {
                        addSingletoCart();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Checks the field quantity against the merchant's multiples rule and the minimum quantity,
     * then adds through CommonUtils. A product with exactly one size uses addDirect, with a stock
     * check when enabled. A product with no size data or several sizes uses addDirectNoData with
     * zero prices and an empty CartParams.
     */
    public void addSingletoCart() {
        int qty = Integer.parseInt(etQtyText.getText().toString());

        // A zero field falls back to the multiplexer. addToCart calls in here after writing "0"
        // when the multiplexer is not positive, so qty can still be 0 or less at this point.
        if (qty == 0) {
            qty = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();
        }


        // For one specific merchant path, the quantity must be a whole multiple of the
        // multiplexer; with a multiplier of 6, 12 passes and 10 is rejected because 10 % 6 = 4.
        if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")) {
            if (etQtyText.getText().toString().equalsIgnoreCase("")) {
                wsObj.displayMessage(mTVTotalCount, "Item not added to Cart! Invalid Quantity ", 1);
                return;
            }
            int qtywithmulti = Integer.parseInt(etQtyText.getText().toString());
            int multiplier = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();
            if (multiplier != 0 && qtywithmulti % multiplier != 0) {
                wsObj.displayMessage(mTVTotalCount, "Item can be added only in Multiples of " + multiplier + " Please check the qty. ", 1);
                return;
            }
        }

        replaceQty = false;

        Product mMultiProduct = Constants.productsToDisplay.get(AppProperty.imagePosinPager);

        // A positive minimum blocks smaller quantities, and 0 or less means there is no minimum;
        // with minQty 5, a quantity of 3 is rejected with a message.
        final int minQty = mMultiProduct.getMinQuantity();
        if (minQty > 0) {
            if (qty < minQty) {
                wsObj.displayMessage(mTVTotalCount, "Item not added to Cart! Minimum Qty Required is " + minQty, 1);
                return;
            }
        }

        selectedProductId = mMultiProduct.getProductId();
        String saleType = mMultiProduct.getSaleType();

        if (saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1")) {

            isSet = true;

        } else {
            isSet = false;
        }

        if (Constants.productData.get(mMultiProduct.getProductId()) != null)
            setOf = Constants.productData.get(mMultiProduct.getProductId()).size();

        // An existing cart entry turns this add into a replace for CommonUtils.
        if (AppProperty.orderedCart.get(selectedProductId) != null)
            replaceQty = true;
        // With exactly one size entry and the stock module on, the add is blocked only when
        // out-of-stock orders are not allowed and available stock is 0 or less.
        if (Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).size() == 1) {
            if (ClientConfig.enablestockModule) {
                if ((!mMultiProduct.isOutOfStockTakeOrder()) && !(Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0)) {
                    Toast.makeText(PreviewActivity.this, "Ordered Quantity is out of Available Stock",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The single-size bar is shown before the add so that the bar matches the
                    // quantity now in the field.
                    showSingleSizeLyt();
                    CommonUtils.addDirect(qty, selectedProductId, badgeCart, PreviewActivity.this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                }
            } else {
                showSingleSizeLyt();
                CommonUtils.addDirect(qty, selectedProductId, badgeCart, PreviewActivity.this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
            }
        } else {
            CommonUtils.addDirectNoData(qty, selectedProductId, badgeCart, PreviewActivity.this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, 0.0, 0.0, 0.0, mMultiProduct.getStockType(), "0", "", new CartParams());
        }
    }

    /**
     * Asks whether to replace the quantity of a product already in the cart. It builds its dialog
     * with, and calls back into, the static nMugActivity, the most recently created
     * PreviewActivity, instead of using getActivity().
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        /**
         * The title resource id is put in the arguments bundle, where onCreateDialog reads it
         * back, so it survives the fragment being recreated.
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

            // On Lollipop and later the Material light alert theme is used; older versions get the
            // default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(nMugActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(nMugActivity);
            }
            return builder
                    .setIcon(R.drawable.c_alert)
                    .setTitle(title).setMessage("Item Exists in Cart").setPositiveButton(R.string.replaceqty, new DialogInterface.OnClickListener() {
                        // Replace sets the shared replaceQty flag and then goes back into the add
                        // flow through showQuantitySelectorDialog.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            replaceQty = true;
                            nMugActivity.showQuantitySelectorDialog();
                        }
                    })
                    .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            nMugActivity.doNegativeClick();
                        }
                    }).create();

        }
    }

    /**
     * Cancel does nothing more than let the dialog close.
     */
    public void doNegativeClick() {
    }


    /**
     * Uses the platform fragment manager because the fragment extends android.app.DialogFragment,
     * not the support version.
     */
    public void showDialog() {
        MyAlertDialogFragment alertDialog = MyAlertDialogFragment.newInstance(
                R.string.alert);
        alertDialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Sets the stored quantity of the selected product to "0" in both product caches. productsnew
     * is scanned by index through values().toArray(), which builds a new array on every pass; both
     * loops stop at the first matching id.
     */
    public void resetProductQty() {

        for (int i = 0; i < Constants.productsnew.size(); i++) {
            Product product = (Product) Constants.productsnew.values().toArray()[i];
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsnew.put(selectedProductId, product);
                break;
            }
        }
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsToDisplay.set(i, product);
                break;
            }
        }
    }

    /**
     * Works out the cart totals again. The amount adds quantity × price1 over every cart line in
     * orderedCart, and the count adds item quantities from QueryCartFragment.itemData. Blank
     * prices are written back as "0.00". Example: lines of 2 × 150.50 and 3 × 10 give 331.0 before
     * Util.formater formats it.
     */
    public void countData() {
        float amount = 0;
        int count = 0;

        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            int product_id = AppProperty.orderedCart.keyAt(i);
            for (Cart cartdata : AppProperty.orderedCart.get(product_id).getCarts()) {

                if (cartdata.getCartPrice1() == null || cartdata.getCartPrice1().equals(""))
                    cartdata.setCartPrice1("0.00");

                amount += (Integer.parseInt(cartdata.getCartQty())) * Float.parseFloat(cartdata.getCartPrice1());
            }
        }
        for (int j = 0; j < QueryCartFragment.itemData.size(); j++) {
            count += Integer.parseInt(QueryCartFragment.itemData.get(j).getItemQty());
        }

        mTVTotalCount.setText(String.valueOf(count));
        mTVTotalAmount.setText(String.valueOf(Util.formater.format(amount)));
        // The totals are cached in AppProperty, and init restores them the next time this screen
        // opens.
        AppProperty.total_count = String.valueOf(count);
        AppProperty.total_amount = String.valueOf(Util.formater.format(amount));
        try {
            if(ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            }
            else{
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes the stored cart row, keyed by the item id as a string. Errors are logged and
     * swallowed, so the in-memory removal still holds.
     */
    public void removeFromDB(int itemId) {

        try {
            dbHelper.deleteSingleItem("" + itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the seller picker for the product at the given list position, using the application
     * context.
     */
    public void showSellerSelection(int position) {

        (new SellerSelectionDialog(this.getApplicationContext())).show(position, Constants.productsToDisplay.get(position).getSeller(), null);

    }

    /**
     * Entry point used by the buy path and by the replace dialog; it goes straight to addToCart.
     */
    public void showQuantitySelectorDialog() {

        addToCart();
    }


    /**
     * Picks an add flow by mode and size count. Quote mode adds quantity 1 directly. Products with
     * two or more sizes open a size selector, the shirt variant when customQtySelector is set. A
     * product already in the cart gets its quantity loaded into the field and the single-size bar.
     * Anything else gets a default quantity and goes through addSingletoCart.
     */
    public void addToCart() {

        if (ClientConfig.createQuoteStockRequest) {
            CommonUtils.addDirect(1, selectedProductId, badgeCart, PreviewActivity.this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
            return;
        }
        if (Constants.productData.get(selectedProductId) != null && (Constants.productData.get(selectedProductId).size() != 0) && !(Constants.productData.get(selectedProductId).size() == 1)) {

            /************ SHOW DIALOG >>>>>>> For Size Selection ************/
            if (ClientConfig.customQtySelector) {
                CommonUtils.QuantitySelectorForShirts.newInstance(PreviewActivity.this, "Alert", replaceQty, selectedProductId, badgeCart, AppProperty.imagePosinPager, null, mTVTotalCount, null, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
            } else {
                // The selector receives the badge and total views; the listener's own callbacks
                // are empty.
                CommonUtils.QuantitySelector.newInstance(PreviewActivity.this, "Alert", replaceQty, selectedProductId, badgeCart, AppProperty.imagePosinPager, null, mTVTotalCount, null, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
                    @Override
                    public void addtoCart(Product cartProduct) {
                    }

                    @Override
                    public void cancelCart() {

                    }
                });
            }

        } else if (AppProperty.orderedCart.get(selectedProductId) != null && AppProperty.orderedCart.get(selectedProductId).getCarts() != null && AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) != null) {
            // A price of "", "0", "0.0" or "0.00" counts as unpriced, and in that case the stored
            // quantity is not copied into the field.
            if (!AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("") && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0") && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.0") && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.00")) {
                etQtyText.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartQty());
            }
            showSingleSizeLyt();
        } else {
            try {
                // The default quantity is the multiplexer when positive, for example 6, and "0"
                // otherwise or if the lookup throws.
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() > 0)
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                else
                    etQtyText.setText("0");
            } catch (Exception e) {
                etQtyText.setText("0");
                e.printStackTrace();
            }

            try {
                addSingletoCart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Walks only the direct children of parentLyt. For each CheckBox, every ProductData of the
     * selected product whose size label matches the checkbox text (trimmed, case ignored) gets a
     * selected quantity of 1 if checked or 0 if not, and is appended to mProductDetails. Matches
     * are appended whether checked or not.
     */
    private void addSelectedProducts(ViewGroup parentLyt, ArrayList<ProductData> mProductDetails) {

        try {
            int count = parentLyt.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parentLyt.getChildAt(i);
                if (child instanceof CheckBox) {
                    CheckBox view = (CheckBox) child;
                    String sizeLabel = view.getText().toString().trim();

                    for (ProductData data : Constants.productData.get(selectedProductId)) {
                        if (data.getSizeUnitValue().trim().equalsIgnoreCase(sizeLabel.trim())) {
                            if (view.isChecked()) {
                                isSizeSelected = true;
                                data.setSelectedQuantity(1);
                            } else {
                                data.setSelectedQuantity(0);
                            }
                            mProductDetails.add(data);
                        }
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the single-size controls at once, without the enter animation. It then lets
     * addCustomizationBottomBar choose between buy-now and view-cart.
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
     * Stops any running animations on the bar views first, then starts the exit animation only if
     * the single-add row is visible and not already hiding; the layout switch itself happens in
     * exitToBottom's end listener.
     */
    public void hideSingleSizeLyt() {
        addSingle.clearAnimation();
        mMaterialBuyNowLyt.clearAnimation();
        mAdd_cart_btn_lyt.clearAnimation();
        if (addSingle.getVisibility() == View.VISIBLE && !isHiding) {
            addSingle.startAnimation(exitToBottom);
        }
    }

    /**
     * In quote mode the data row is INVISIBLE, so it keeps its space; otherwise it is visible.
     */
    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            lytData.setVisibility(View.INVISIBLE);
        } else {
            lytData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the starting quantity and bar for the selected product. Products with several sizes
     * hide the single-size bar and get the multiplexer in the field. Products with one size or
     * none get the quantity already in the cart, or "0", and the single-size bar.
     */
    public void showBottomLayoutSingle() {
        if ((Constants.productData.get(selectedProductId) != null) && (Constants.productData.get(selectedProductId).size() != 0) && !(Constants.productData.get(selectedProductId).size() == 1)) {
            hideSingleSizeLyt();
            try {
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() > 0)
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                else
                    etQtyText.setText("0");
            } catch (Exception e) {
                etQtyText.setText("0");
                e.printStackTrace();
            }
        } else {
            if (AppProperty.orderedCart.get(selectedProductId) != null && AppProperty.orderedCart.get(selectedProductId).getCarts() != null && AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) != null)
                etQtyText.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartQty());
            else
                etQtyText.setText("0");

            showSingleSizeLyt();
        }
    }

    /**
     * Acts only when the show_customization feature is on. A non-zero quantity hides buy-now and
     * shows view-cart. An empty or zero quantity applies the given visibilities to buy-now and the
     * single-add row and hides view-cart. Example: showSingleSizeLyt passes VISIBLE and GONE, so
     * at "0" buy-now shows and the row it just made visible is hidden again.
     */
    private void addCustomizationBottomBar(int buyVisibility, int addSingleVisibility) {
        if (Util.hasFeatureShow(getString(R.string.show_customization))) {
            if (!etQtyText.getText().toString().trim().isEmpty() && !etQtyText.getText().toString().trim().equalsIgnoreCase("0")) {
                mMaterialBuyNowLyt.setVisibility(View.GONE);
                mMaterialCartLyt.setVisibility(View.VISIBLE);
            } else {
                mMaterialBuyNowLyt.setVisibility(buyVisibility);
                addSingle.setVisibility(addSingleVisibility);
                mMaterialCartLyt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Home (up) closes the screen. The case has no break, and the superclass is called either way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * add_to_cart_btn commits through the add-single button. The three cart buttons clear
     * loading_imagepath and close the screen only when the cart holds items. buy-now treats an
     * empty or "0" field as 1 before committing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_to_cart_btn:
                mMaterialAddSingle.performClick();
                break;

            case R.id.materialCart:
            case R.id.add_to_cart_iv:
            case R.id.view_cart_btn:
                if (AppProperty.orderedCart.size() > 0) {
                    AppProperty.loading_imagepath.clear();
                    setResult(RESULT_OK);
                    finish();

                } else {
                    wsObj.displayMessage(mTVTotalAmount, "No Items added to Cart", 1);
                }
                break;
            case R.id.buy_now_btn:
                if (etQtyText.getText().toString().equals("") || etQtyText.getText().toString().equals("0"))
                    etQtyText.setText("1");
                mMaterialAddSingle.performClick();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Static wrapper over PhotoUtil.resizeBitmap. LoadBitmap calls it both with a bitmap's own
     * size and with another bitmap's size, so that pixels can be compared at the same coordinates.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return PhotoUtil.resizeBitmap(bitmap, newWidth, newHeight);
    }

    /**
     * A non-cancelable spinner with no title and the given message; close it with
     * dissmissProgressDialog, which also clears the field.
     */
    public void showProgressDialogs(String message) {

        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * Same as showProgressDialogs, with a fixed "Please wait..." message.
     */
    public void showProgressDialog() {

        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    private void dismissPreviewDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void dissmissProgressDialog() {

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * False when no dialog is held, including after dissmissProgressDialog.
     */
    public boolean isProgressShowing() {

        if (progressDialog != null) {
            return progressDialog.isShowing();
        } else
            return false;
    }

    /**
     * Builds the print image off the UI thread, then continues the add flow on the UI thread. The
     * Boolean parameter picks what comes next: true repeats the buy path's cart decision, and
     * false calls addSingletoCart.
     */
    class LoadBitmap extends AsyncTask<Boolean, Boolean, Boolean> {
        boolean isMulti = false;

        @Override
        protected Boolean doInBackground(Boolean... booleans) {
            isMulti = booleans[0];
            // Starts from productCustomizeBitmap at its own size and resizes firstBitmap to match,
            // so every x, y inside the loop is valid in both bitmaps.
            AppProperty.tempImageToPrint = getResizedBitmap(productCustomizeBitmap, productCustomizeBitmap.getWidth(), productCustomizeBitmap.getHeight());
            Bitmap maskBitmap = getResizedBitmap(AppProperty.firstBitmap != null ? AppProperty.firstBitmap : AppProperty.customization_final, AppProperty.tempImageToPrint.getWidth(), AppProperty.tempImageToPrint.getHeight());
            // Fill transparent pixels of the mask with the customization, clear the rest
            for (int x = 0; x < AppProperty.tempImageToPrint.getWidth(); x++) {
                for (int y = 0; y < AppProperty.tempImageToPrint.getHeight(); y++) {
                    // getPixel returns 0 only for fully transparent black, so only those pixels
                    // take the colour of the resized firstBitmap and every other pixel becomes
                    // transparent. setPixel requires a mutable bitmap. A 1000 × 1000 image means a
                    // million get and set pairs, which is why this runs in doInBackground.
                    if (AppProperty.tempImageToPrint.getPixel(x, y) == Color.TRANSPARENT) {
                        AppProperty.tempImageToPrint.setPixel(x, y, maskBitmap.getPixel(x, y));
                    } else {
                        AppProperty.tempImageToPrint.setPixel(x, y, Color.TRANSPARENT);
                    }
                }
            }
            // The second pass runs only when both URLs are set: the first-pass result, resized to
            // productCustomizeBitmapFinal's size, fills that bitmap's transparent pixels, and
            // everything else is cleared.
            if (!mMaskingUrl.isEmpty() && !mReMaskingUrl.isEmpty()) {
                Bitmap finalBitmap = getResizedBitmap(productCustomizeBitmapFinal, productCustomizeBitmapFinal.getWidth(), productCustomizeBitmapFinal.getHeight());
                Bitmap reMaskedBitmap = getResizedBitmap(AppProperty.tempImageToPrint, finalBitmap.getWidth(), finalBitmap.getHeight());
                for (int x = 0; x < finalBitmap.getWidth(); x++) {
                    for (int y = 0; y < finalBitmap.getHeight(); y++) {
                        if (finalBitmap.getPixel(x, y) == Color.TRANSPARENT) {
                            finalBitmap.setPixel(x, y, reMaskedBitmap.getPixel(x, y));
                        } else {
                            finalBitmap.setPixel(x, y, Color.TRANSPARENT);
                        }
                    }
                }
                AppProperty.tempImageToPrint = Bitmap.createBitmap(finalBitmap);
            }
            // The print list always ends with exactly one saved file, the final composed image.
            AppProperty.arrayImageToPrint.clear();
            AppProperty.arrayImageToPrint.add(PhotoUtil.saveFile(AppProperty.tempImageToPrint).getPath());
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppProperty.tempImageToPrint = null;
            progressDialog = new ProgressDialog(mContext, 0);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Relies on progressDialog still holding the dialog from onPreExecute; showing another
            // progress dialog in between would replace the field.
            progressDialog.dismiss();
            // Repeats the buy button's cart decision for the product at imagePosinPager, now with
            // the composed print image saved.
            if (isMulti) {
                setOf = 1;
                replaceQty = false;
                Product mMultiProduct = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
                selectedProductId = mMultiProduct.getProductId();
                String saleType = mMultiProduct.getSaleType();

                if (saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1")) {

                    isSet = true;

                } else {
                    isSet = false;
                }
                if (Constants.productData.get(mMultiProduct.getProductId()) != null)
                    setOf = Constants.productData.get(mMultiProduct.getProductId()).size();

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
        protected void onProgressUpdate(Boolean... values) {
            super.onProgressUpdate(values);
        }
    }
}
