/*
 * Shows a preview of a customized product and adds that product to the cart at a chosen quantity.
 * The front image named in the launching intent is loaded first. Once it loads, optional mask and
 * remask images named in the product's additional details are loaded in a chain. On an add, the
 * customized bitmap in AppProperty.firstBitmap is cut to the mask's transparent area in a
 * background task, saved to a file, and the flow continues into the cart helpers. All product,
 * cart and image state is read from and written to the shared static holders AppProperty,
 * Constants and QueryCartFragment.itemData, always keyed by the product at
 * AppProperty.imagePosinPager.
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
import java.util.List;

/**
 * Acts as the click listener for the add, cart and buy-now buttons registered in init. It also
 * publishes static references to itself and to its total views, so the nested dialog fragment can
 * call back into the live instance.
 */
public class TShirtPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    Context mContext;
    @BindView(androidx.constraintlayout.widget.R.id.parent)
    ViewGroup mParent;

    /**
     * One image loader instance serves the front, mask and remask loads, all with the options
     * built in init.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mImageOptions;
    @BindView(R.id.lytData)
    LinearLayout lytData;
    @BindView(R.id.deliveryChargeLyt)
    LinearLayout deliveryLyt;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.amtLyt)
    LinearLayout lytAmount;
    @BindView(R.id.badge_cart)
    BadgeView badgeCart;
    @BindView(R.id.fabEdt)
    EditText etQtyText;
    @BindView(R.id.customization_parent)
    FrameLayout mCustomizeParent;
    @BindView(R.id.product_iv)
    ImageView mProductIv;
    @BindView(R.id.layout_images)
    FrameLayout mCustomizeImagesFrame;
    @BindView(R.id.addSingle)
    LinearLayout addSingle;
    @BindView(R.id.material_add_single)
    ImageButton mMaterialAddSingle;
    @BindView(R.id.materialCart)
    ImageButton materialCart;
    @BindView(R.id.materialAdd)
    Button mMaterialAddToCart;
    @BindView(R.id.material_plus_lyt)
    MaterialRippleLayout mMaterial_plus_lyt;
    @BindView(R.id.material_minus_lyt)
    MaterialRippleLayout mMaterial_minus_lyt;
    @BindView(R.id.add_to_cart_btn)
    Button mCartBtn;
    @BindView(R.id.material_plus)
    ImageButton mMaterialPlus;
    @BindView(R.id.material_minus)
    ImageButton mMaterialMinus;
    @BindView(R.id.bottom_buynow_lyt)
    MaterialRippleLayout mMaterialBuyNowLyt;
    @BindView(R.id.material_add_lyt)
    MaterialRippleLayout material_add_lyt;
    @BindView(R.id.bottom_viewcart_lyt)
    MaterialRippleLayout mMaterialCartLyt;
    @BindView(R.id.add_cart_btn_lyt)
    MaterialRippleLayout mAdd_cart_btn_lyt;
    @BindView(R.id.material_add_single_lyt)
    MaterialRippleLayout mMaterialSingleLyt;
    @BindView(R.id.add_to_cart_iv)
    ImageButton mCartIV;
    @BindView(R.id.buy_now_btn)
    Button mBuyNowBtn;

    /**
     * Tells the cart helpers to overwrite an existing cart entry instead of adding a new one. It
     * is static so the dialog fragment's positive button can set it. Every add path clears it
     * first, and addSingletoCart sets it again when the product is already in orderedCart.
     */
    public static boolean replaceQty = false;
    /**
     * Assigned from the layout in init and passed into every CommonUtils cart helper, which
     * updates the totals; countData also writes them directly.
     */
    public static TextView mTVTotalCount;
    public static TextView mTVTotalAmount;
    public static TextView mTVDeliveryCharge;
    /**
     * Set to the current instance in init. MyAlertDialogFragment uses it as its builder context
     * and to call showQuantitySelectorDialog and doNegativeClick.
     */
    public static TShirtPreviewActivity nKeyChainActivity;
    private DatabaseHelper dbHelper;
    /**
     * True only while exitToBottom is running, so hideSingleSizeLyt does not restart the exit
     * animation partway through.
     */
    private boolean isHiding = false;
    private Animation enterFromBottom;
    private Animation exitToBottom;
    /**
     * Key into Constants.productData and AppProperty.orderedCart; each add path re-reads it from
     * the product at the current pager position before using it.
     */
    private int selectedProductId = 0;
    @BindView(R.id.view_cart_btn)
    Button mViewCartBtn;
    private LinearLayoutManager layoutManager;
    private WebServices wsObj = new WebServices();
    /**
     * True when the product's sale type is "All", "Set" or "1", ignoring case; forwarded to the
     * cart helpers.
     */
    private boolean isSet = false;
    private boolean isSizeSelected;
    /**
     * Number of ProductData entries (variants) recorded for the product, falling back to 1 when
     * there are none.
     */
    private int setOf = 1;
    /**
     * Stays 0 in this class and is passed as the seller id to every cart helper.
     */
    private int selectedSellerId = 0;

    /**
     * Both stay empty until the front image finishes loading and the additional details supply
     * them. While the mask URL is empty, adds use AppProperty.customization_final directly as the
     * print image.
     */
    private String mMaskingUrl = "";
    private String mReMaskingUrl = "";
    /**
     * Parsed from the current product's additional-details JSON in init. Gson returns null for a
     * null JSON string, so it may be null.
     */
    private AdditionalDetails mAdditionalDetails = null;

    /**
     * Remask bitmap, used by LoadBitmap only when both URLs are non-empty; set to the bundled
     * defaultmask drawable if its load fails.
     */
    private Bitmap productCustomizeBitmapFinal = null;
    private Bitmap mDesignFinal = AppProperty.customization_final, mDesignFirst = AppProperty.firstBitmap;
    /**
     * Mask bitmap whose transparent pixels mark where the customization shows through; also
     * replaced by defaultmask on a failed load.
     */
    private Bitmap productCustomizeBitmap = null;
    /**
     * Shared by the mask loaders and LoadBitmap. dissmissProgressDialog nulls it, which is how
     * isProgressShowing knows no dialog is up.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView so the bound views exist, and before
        // init, which uses them straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tshirt_preview);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Order matters here: mContext and nKeyChainActivity are set first because dialogs use them,
     * mImageOptions is built before loadPreview uses it, and selectedProductId is set before
     * showBottomLayoutSingle looks it up.
     */
    private void init() {
        mContext = this;
        nKeyChainActivity = TShirtPreviewActivity.this;
        dbHelper = new DatabaseHelper(this);

        // The error drawable is shown for empty, loading and failed URIs. Images are cached in
        // memory and on disk and decoded as RGB_565, two bytes per pixel, so a 1000x1000 image
        // takes about 2 MB instead of 4 MB.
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

        wsObj.setFont(mParent);

        final LinearLayout toolbar_layout = (LinearLayout) findViewById(R.id.toolbar_layout);
        toolbar_layout.setVisibility(View.GONE);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.preview);
            mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
            ab.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            final Drawable upArrow = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(mContext, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // When a customized bitmap exists it becomes the background of the images frame; when it
        // is null the frame keeps its layout background.
        if (AppProperty.firstBitmap != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createBitmap(AppProperty.firstBitmap));
            mCustomizeImagesFrame.setBackground(bitmapDrawable);
        }

        // Must run before loadPreview, because the front image's completion callback reads
        // mAdditionalDetails to find the mask URLs.
        mAdditionalDetails = new Gson().fromJson(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getAdditionalDetails(), AdditionalDetails.class);

        loadPreview();

        // Starting visibility only; showBottomLayoutSingle further down sets the final bottom bar
        // for this product.
        material_add_lyt.setVisibility(View.VISIBLE);
        mMaterialSingleLyt.setVisibility(View.INVISIBLE);
        mAdd_cart_btn_lyt.setVisibility(View.GONE);

        layoutManager
                = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        materialCart.setOnClickListener(this);
        mCartBtn.setOnClickListener(this);
        mCartIV.setOnClickListener(this);
        mViewCartBtn.setOnClickListener(this);
        mBuyNowBtn.setOnClickListener(this);
        // Both the bottom button and the add button show the buy-now label. Each one still has its
        // own handler: buy_now_btn through onClick, materialAdd through its own listener.
        mBuyNowBtn.setText(R.string.buy_now);
        mMaterialAddToCart.setText(R.string.buy_now);
        mTVTotalCount = (TextView) findViewById(R.id.total_quantity_Tv);
        mTVTotalAmount = (TextView) findViewById(R.id.total_amount_tv);

        mTVDeliveryCharge = (TextView) findViewById(R.id.tv_deliveryCharge);

        badgeCart.setTextColor(ContextCompat.getColor(TShirtPreviewActivity.this, android.R.color.black));
        badgeCart.setVisibility(View.VISIBLE);
        // Shows the number of products in orderedCart, not the number of units.
        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
        mTVTotalCount.setText(AppProperty.total_count);
        mTVTotalAmount.setText(AppProperty.total_amount);

        // A NumberFormatException from the delivery-charge calculation is only logged, leaving the
        // views as they were just set.
        try {
            if (ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            }
            else
            {
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Both animations are loaded before their listeners are attached. hideSingleSizeLyt starts
        // exitToBottom.
        enterFromBottom = AnimationUtils.loadAnimation(this, R.anim.dock_bottom_enter);
        exitToBottom = AnimationUtils.loadAnimation(this, R.anim.dock_bottom_exit);

        checkIsStockRequest();
        enterFromBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Ends in the same layout as showSingleSizeLyt: quantity bar shown, add and data
            // layouts hidden.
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

            // Brings back the add layout and the data area. The view-cart bar ends up visible in
            // both branches; with the customization feature on, the buy-now bar is also hidden.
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

        // Price area rule, for example: showPrice false hides it. A buyer whose status is not
        // "Active" under noUserRegistration sees it only when showPriceWithoutLogin is set. Every
        // other case shows it. INVISIBLE keeps the layout space.
        if (!AppProperty.showPrice) {
            lytAmount.setVisibility(View.INVISIBLE);
        } else if (!AppProperty.buyerstatus.equalsIgnoreCase("Active") && ClientConfig.noUserRegistration) {
            if (ClientConfig.showPriceWithoutLogin) {
                lytAmount.setVisibility(View.VISIBLE);
            } else {
                lytAmount.setVisibility(View.INVISIBLE);
            }
        } else {
            lytAmount.setVisibility(View.VISIBLE);
        }

        // The field starts at "0". On touch a lone "0" is cleared so typing "5" gives "5", not
        // "05". The add button replaces the +/- pair, so a typed value is submitted through
        // add_to_cart_btn. Returning false lets the EditText still take focus and place its
        // cursor.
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

        selectedProductId = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getProductId();

        Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiImageUrl();

        showBottomLayoutSingle();

        try {
            badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Plus steps by 1 when the multiplexer is 0 or 1, otherwise by the multiplexer. For
        // example, with multiplexer 6 an empty field is seeded to "6" and then becomes 12, and
        // "12" becomes 18. The click then goes straight to mMaterialAddSingle, so each press
        // updates the cart.
        mMaterialPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etQtyText.getText().toString().equals(""))
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));

                int qty = Integer.parseInt(etQtyText.getText().toString());
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 1 || Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 0) {
                    qty++;
                } else
                    qty += Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();

                // Blocks the increase only when the stock module is on, the product does not
                // accept out-of-stock orders, and the new quantity is above its first variant's
                // available stock.
                if (ClientConfig.enablestockModule) {
                    boolean isOutOfStockTakeOrder = Constants.productsToDisplay.get(AppProperty.imagePosinPager).isOutOfStockTakeOrder();
                    if ((!isOutOfStockTakeOrder) && Constants.productData.get(selectedProductId) != null && (qty > Constants.productData.get(selectedProductId).get(0).getAvailableStock())) {
                        Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (qty > 0) {
                    etQtyText.setText(String.format("%d", qty));
                }
                mMaterialAddSingle.performClick();
            }
        });
        // Minus uses the same step as plus. Reaching 0 removes the product from the cart. A result
        // below 0 leaves the field unchanged, so the add click that follows sees the old value.
        mMaterialMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etQtyText.getText().toString().equals("")) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
                }

                int qty = Integer.parseInt(etQtyText.getText().toString());

                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 1 || Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() == 0) {
                    qty--;
                } else
                    qty -= Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();

                // Blocks a decrease only when the stock module is on and the new quantity is still
                // above the first variant's available stock, unless out-of-stock orders are
                // accepted.
                if (ClientConfig.enablestockModule && Constants.productData.get(selectedProductId) != null && qty > Constants.productData.get(selectedProductId).get(0).getAvailableStock()) {
                    boolean isOutOfStockTakeOrder = Constants.productsToDisplay.get(AppProperty.imagePosinPager).isOutOfStockTakeOrder();
                    if (!isOutOfStockTakeOrder) {
                        Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // For example, with multiplexer 6, "6" goes to 0. The product is removed only if
                // it is in orderedCart and a matching row exists in QueryCartFragment.itemData.
                // The cart entry is removed before countData so the new totals exclude it. The
                // loop breaks right after removing row i because later indices have shifted. The
                // add click that follows then shows "Invalid Quantity" for the 0.
                if (qty == 0) {
                    etQtyText.setText(String.format("%d", qty));
                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                            if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                AppProperty.orderedCart.remove(selectedProductId);
                                QueryCartFragment.itemData.remove(i);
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
                } else if (qty > 0) {
                    etQtyText.setText(String.format("%d", qty));
                }

                mMaterialAddSingle.performClick();
            }
        });

        // Snapshots the customization container to a file as the image to show. With a mask URL
        // and both the mask and AppProperty.customization_final loaded, LoadBitmap(true)
        // composites the print image in the background and continues from onPostExecute. Otherwise
        // the add continues here: a product already in the cart gets a message in quote mode or
        // the replace dialog otherwise, and a new product goes through addToCart.
        mMaterialAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppProperty.customization_final = mDesignFinal; AppProperty.firstBitmap = mDesignFirst;
                AppProperty.arrayImageToShow.clear();
                AppProperty.arrayImageToShow.add(PhotoUtil.saveFile(PhotoUtil.viewToBitmap(mCustomizeParent)).getPath());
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
                            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                if (ClientConfig.createQuoteStockRequest) {
                                    wsObj.displayMessage(mTVDeliveryCharge, "Item Already Added", 1);
                                } else
                                    showDialog();
                            } else {
                                showQuantitySelectorDialog();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Without a mask URL the whole customization_final bitmap becomes the single
                    // print image.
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
                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        if (ClientConfig.createQuoteStockRequest) {
                            wsObj.displayMessage(mTVDeliveryCharge, "Item Already Added", 1);
                        } else
                            showDialog();
                    } else {
                        showQuantitySelectorDialog();
                    }
                }
            }
        });

        // Common endpoint for plus, minus, the add button and buy now. An empty or "0" field is
        // rejected. Otherwise the same mask decision as above is made, with LoadBitmap(false)
        // ending in addSingletoCart. Any exception during snapshot or compositing still falls
        // through to addSingletoCart, so the add is not lost.
        mMaterialAddSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppProperty.customization_final = mDesignFinal; AppProperty.firstBitmap = mDesignFirst;
                // Reset before validation; addSingletoCart recomputes it from the variant count.
                setOf = 1;
                if (etQtyText.getText().toString().equals("") || etQtyText.getText().toString().equals("0")) {
                    wsObj.displayMessage(mTVDeliveryCharge, "Invalid Quantity", 0);
                } else {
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
                    } catch (Exception ex) {
                        addSingletoCart();
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Without the intent extra the front URL is empty and the request resolves to the merchant
     * folder path itself. Mask loading starts only from onLoadingComplete, so a failed front load
     * leaves both mask URLs empty and later adds take the no-mask path.
     */
    private void loadPreview() {

        Intent intent = getIntent();
        String mFrontURL = "";

        if (intent.hasExtra(KeyChainActivity.CUSTOMIZATION_FRONT)) {
            mFrontURL = intent.getStringExtra(KeyChainActivity.CUSTOMIZATION_FRONT);
        }

        // Full URL is the files host, then the merchant path, a slash, and the relative front
        // path.
        mImageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + mFrontURL, mProductIv, mImageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                mProductIv.setImageBitmap(loadedImage);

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
     * Uses loadImage with no target view, so the bitmap arrives only through the callbacks. The
     * remask load is chained from onLoadingComplete only, so a failed mask load never fetches the
     * remask.
     */
    private void loadMaskingImage(String url) {
        mImageLoader.loadImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + url, mImageOptions,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The check stops a second dialog from being created over one that is
                        // already showing, so the chained loads share one dialog.
                        if (!isProgressShowing()) {
                            showProgressDialog();
                        }
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        dissmissProgressDialog();
                        // A failed load falls back to the bundled defaultmask drawable, so
                        // productCustomizeBitmap is still non-null and compositing can run.
                        productCustomizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.defaultmask);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
     * Same pattern as the mask load, but fills productCustomizeBitmapFinal. Nothing is chained
     * after it.
     */
    private void loadReMaskingImage(String url) {

        mImageLoader.loadImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + url, mImageOptions,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        if (!isProgressShowing()) {
                            showProgressDialog();
                        }
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        dissmissProgressDialog();
                        productCustomizeBitmapFinal = BitmapFactory.decodeResource(getResources(), R.drawable.defaultmask);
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
     * Adds the quantity in etQtyText to the cart. A value of 0 is replaced by the multiplexer, so
     * "0" with multiplexer 6 adds 6. Validation order is the merchant-path multiple check, then
     * minimum quantity, then stock. Each failure shows a message and returns without touching the
     * cart.
     */
    public void addSingletoCart() {
        int quantity = Integer.parseInt(etQtyText.getText().toString());
        if (quantity == 0)
            quantity = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();

        // For this merchant path the entered value must be a whole multiple of the multiplexer.
        // For example, with multiplexer 6, 10 % 6 = 4 is rejected and 12 passes.
        if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")) {
            if (etQtyText.getText().toString().equalsIgnoreCase("")) {
                wsObj.displayMessage(mTVTotalCount, "Item not added to Cart! Invalid Quantity ", 1);
                return;
            } else {
                int enteredQuantity = Integer.parseInt(etQtyText.getText().toString());
                int multiPlexervalue = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer();
                if (multiPlexervalue != 0 && enteredQuantity % multiPlexervalue != 0) {
                    wsObj.displayMessage(mTVTotalCount, "Item can be added only in Multiples of " + multiPlexervalue + " Please check the qty. ", 1);
                    return;
                }
            }
        }

        replaceQty = false;
        Product product = Constants.productsToDisplay.get(AppProperty.imagePosinPager);

        int minQuantity = product.getMinQuantity();
        // A minimum of 0 or less means no minimum. For example, a minimum of 5 rejects a quantity
        // of 3.
        if ((minQuantity > 0) && (quantity < minQuantity)) {

            wsObj.displayMessage(mTVTotalCount, "Item not added to Cart! Minimum Qty Required is " + minQuantity, 1);
            return;
        }

        selectedProductId = product.getProductId();

        String saleType = product.getSaleType();
        isSet = saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1");
        if (Constants.productData.get(product.getProductId()) != null) {
            setOf = Constants.productData.get(product.getProductId()).size();
        }

        // An existing cart entry makes the helpers overwrite its quantity rather than add a second
        // entry.
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            replaceQty = true;
        }
        // Exactly one variant goes through addDirect, with a stock check when the stock module is
        // on. No variants, or several, go through addDirectNoData with zero prices, the product's
        // stock type and fresh CartParams.
        if ((Constants.productData.get(selectedProductId) != null) && (Constants.productData.get(selectedProductId).size() == 1)) {
            if (ClientConfig.enablestockModule) {
                boolean isOutOfStockTakeOrder = product.isOutOfStockTakeOrder();
                if (isOutOfStockTakeOrder || (Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0)) {
                    showSingleSizeLyt();
                    CommonUtils.addDirect(quantity, selectedProductId, badgeCart, this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                } else {
                    Toast.makeText(this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                showSingleSizeLyt();
                CommonUtils.addDirect(quantity, selectedProductId, badgeCart, this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
            }

        } else {

            String s_discounttrip = product.getStockType();
            CommonUtils.addDirectNoData(quantity, selectedProductId, badgeCart, this, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, 0.0, 0.0, 0.0, s_discounttrip, "0", "", new CartParams());
        }
    }


    /**
     * Uses the framework fragment manager because MyAlertDialogFragment extends
     * android.app.DialogFragment.
     */
    public void showDialog() {
        DialogFragment newFragment = MyAlertDialogFragment
                .newInstance(R.string.alert);
        newFragment.show(getFragmentManager(), "dialog");
    }


    /**
     * Called by the dialog's cancel button; the cart is left as it was.
     */
    public void doNegativeClick() {

    }

    /**
     * Sets the product's quantity to "0" in both product collections and stops at the first match
     * in each. Constants.productsnew is walked by position through values().toArray() and written
     * back under selectedProductId.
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
     * Amount is the sum of quantity times price1 over every cart entry. For example, 2 x "150.50"
     * plus 1 x "" (set to "0.00") gives 301.0. Count is the sum of item quantities in
     * QueryCartFragment.itemData, not in orderedCart. Both are written to the views and to
     * AppProperty, which is where init reads them on the next launch.
     */
    public void countData() {
        float cart_price = 0;
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            int key = AppProperty.orderedCart.keyAt(i);
            List<Cart> data = AppProperty.orderedCart.get(key).getCarts();

            for (Cart item : data) {
                if (item.getCartPrice1() == null || item.getCartPrice1().equals("")) {
                    item.setCartPrice1("0.00");
                }
                cart_price += Integer.parseInt(item.getCartQty()) * Float.parseFloat(item.getCartPrice1());
            }

        }
        int cart_qty = 0;
        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
            cart_qty += Integer.parseInt(QueryCartFragment.itemData.get(i).getItemQty());
        }
        mTVTotalCount.setText(String.valueOf(cart_qty));
        mTVTotalAmount.setText(String.valueOf(Util.formater.format(cart_price)));

        AppProperty.total_count = String.valueOf(cart_qty);
        AppProperty.total_amount = String.valueOf(Util.formater.format(cart_price));

        try {
            if (ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            }
            else
            {
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * A database failure is only logged, so the in-memory removal done by the caller stays in
     * effect.
     */
    public void removeFromDB(int pId) {
        try {
            dbHelper.deleteSingleItem(String.valueOf(pId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the seller dialog with the application context for the product at the given display
     * index, along with that product's seller data.
     */
    public void showSellerSelection(int item) {
        SellerSelectionDialog sellerDialog = new SellerSelectionDialog(getApplicationContext());
        sellerDialog.show(item, Constants.productsToDisplay.get(item).getSeller(), null);
    }

    /**
     * Only delegates to addToCart. It is the method the dialog fragment calls after setting
     * replaceQty.
     */
    public void showQuantitySelectorDialog() {
        addToCart();
    }

    /**
     * Quote mode always adds a quantity of 1 directly. Otherwise products with at most one variant
     * either put the existing cart quantity into the field or seed the multiplexer and add.
     * Products with several variants open a quantity selector from CommonUtils.
     */
    public void addToCart() {
        if (ClientConfig.createQuoteStockRequest) {
            CommonUtils.addDirect(1, selectedProductId, badgeCart, this, TShirtPreviewActivity.mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, replaceQty, AppProperty.imagePosinPager, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
        } else {
            if ((Constants.productData.get(selectedProductId) == null) || (Constants.productData.get(selectedProductId).size() == 0) || (Constants.productData.get(selectedProductId).size() == 1)) {
                // For a product already in the cart, the stored quantity is copied into the field
                // only when its price text is not "", "0", "0.0" or "0.00". The product is not
                // added again; the quantity bar is shown so +/- can adjust it.
                if (AppProperty.orderedCart.get(selectedProductId) != null && AppProperty.orderedCart.get(selectedProductId).getCarts() != null && AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) != null) {
                    if ( ! AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals(""))
                    {
                        if (!AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0"))
                        {
                            if (!AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.0"))
                            {
                                if (!AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.00")) {
                                    etQtyText.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartQty());
                                }
                            }
                        }
                    }
                    showSingleSizeLyt();
                } else {
                    try {
                        // Seeds the field with the multiplexer when positive, else "0".
                        // addSingletoCart then turns "0" into the multiplexer.
                        if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() > 0) {
                            etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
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
                }
            } else {

                // customQtySelector chooses the shirt-specific selector. Both receive the shared
                // state, and the listener callbacks here are left empty.
                if (ClientConfig.customQtySelector) {
                    CommonUtils.QuantitySelectorForShirts.newInstance(this, "Alert", replaceQty, selectedProductId, badgeCart, AppProperty.imagePosinPager, null, TShirtPreviewActivity.mTVTotalCount, null, TShirtPreviewActivity.mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                } else {
                    CommonUtils.QuantitySelector.newInstance(this, "Alert", replaceQty, selectedProductId, badgeCart, AppProperty.imagePosinPager, null, TShirtPreviewActivity.mTVTotalCount, null, TShirtPreviewActivity.mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
                        @Override
                        public void cancelCart() {

                        }

                        @Override
                        public void addtoCart(Product p) {

                        }
                    });
                }
            }
        }
    }


    /**
     * For every CheckBox child, finds the variants whose size unit matches the box text (trimmed,
     * case-insensitive). Each match is appended to data with selected quantity 1 if checked and 0
     * if not, so unchecked sizes are included too. isSizeSelected only turns true here and is
     * never reset. An exception is logged and keeps whatever was appended so far.
     */
    private void addSelectedProducts(ViewGroup viewGroup, ArrayList<ProductData> data) {
        try {
            int loopCount = viewGroup.getChildCount();
            for (int i = 0; i < loopCount; i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view;
                    String unit = checkBox.getText().toString().trim();
                    List<ProductData> mainData = Constants.productData.get(selectedProductId);
                    for (ProductData x : mainData) {
                        if (x.getSizeUnitValue().trim().equalsIgnoreCase(unit.trim())) {
                            if (checkBox.isChecked()) {
                                isSizeSelected = true;

                                x.setSelectedQuantity(1);
                            } else {
                                x.setSelectedQuantity(0);
                            }
                            data.add(x);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the +/- quantity bar and hides the add and data layouts. addCustomizationBottomBar
     * then decides between the buy-now and view-cart bars.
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

    public void hideSingleSizeLyt() {
        // Clearing first cancels any running animation on addSingle. The exit animation starts
        // only from a visible, not-already-hiding state, and its end listener does the visibility
        // swap.
        addSingle.clearAnimation();
        if ((addSingle.getVisibility() == View.VISIBLE) && (!isHiding)) {
            addSingle.startAnimation(exitToBottom);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the data area's space in quote mode.
     */
    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            lytData.setVisibility(View.INVISIBLE);
        } else {
            lytData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * At most one variant: the field shows the cart quantity, or "0", and the quantity bar is
     * shown. Several variants: the quantity bar animates away and the field is seeded with the
     * multiplexer, or "0" when the multiplexer is not positive.
     */
    public void showBottomLayoutSingle() {
        if ((Constants.productData.get(selectedProductId) == null) || (Constants.productData.get(selectedProductId).size() == 0) || (Constants.productData.get(selectedProductId).size() == 1)) {

            if (AppProperty.orderedCart.get(selectedProductId) != null && AppProperty.orderedCart.get(selectedProductId).getCarts() != null && AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) != null) {
                etQtyText.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartQty());
            } else {
                etQtyText.setText("0");
            }
            showSingleSizeLyt();
        } else {
            hideSingleSizeLyt();
            try {
                if (Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer() > 0) {
                    etQtyText.setText(String.valueOf(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getMultiplexer()));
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
     * Acts only when the customization feature is on. With an empty or "0" quantity the two
     * arguments set the buy-now bar and addSingle, and the view-cart bar is hidden. With any other
     * quantity, buy-now is hidden and view-cart is shown. Callers pass VISIBLE, GONE, so for
     * example a quantity of 0 leaves only buy-now on screen.
     */
    private void addCustomizationBottomBar(int materialBuyNowLyt_visibilty, int material_add_single_lyt_visibilty) {
        if (Util.hasFeatureShow(getString(R.string.show_customization))) {
            String quantity = etQtyText.getText().toString().trim();
            if (quantity.isEmpty() || quantity.equalsIgnoreCase("0")) {
                mMaterialBuyNowLyt.setVisibility(materialBuyNowLyt_visibilty);
                addSingle.setVisibility(material_add_single_lyt_visibilty);
                mMaterialCartLyt.setVisibility(View.GONE);
            } else {
                mMaterialBuyNowLyt.setVisibility(View.GONE);
                mMaterialCartLyt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation finishes without setting a result; super is still called for any other
        // item.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Submits a typed quantity through the shared single-add handler.
            case R.id.add_to_cart_btn:
                mMaterialAddSingle.performClick();
                break;
            case R.id.add_to_cart_iv:
            case R.id.materialCart:
            case R.id.view_cart_btn:
                // Leaving with RESULT_OK happens only when the cart has at least one product;
                // loading_imagepath is cleared before finishing.
                if (AppProperty.orderedCart.size() > 0) {
                    AppProperty.loading_imagepath.clear();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    wsObj.displayMessage(mTVTotalAmount, "No Items added to Cart", 1);
                }
                break;
            case R.id.buy_now_btn:
                // Buy now treats an empty or "0" quantity as 1 before adding.
                if (etQtyText.getText().toString().equals("") || etQtyText.getText().toString().equals("0")) {
                    etQtyText.setText("1");
                }

                mMaterialAddSingle.performClick();


                break;
        }
    }


    /**
     * The Boolean parameter picks the continuation: true follows the add-button flow
     * (already-in-cart check or addToCart), false calls addSingletoCart. The progress dialog is
     * not cancelable, so no second add can start while pixels are processed.
     */
    class LoadBitmap extends AsyncTask<Boolean, Boolean, Boolean> {
        boolean isMulti = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared first so no earlier composite is kept while this one is built.
            AppProperty.tempImageToPrint = null;
            progressDialog = new ProgressDialog(mContext, 0);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            isMulti = params[0];
            // Fill the transparent area of the mask with the customized image, clear everything else
            AppProperty.tempImageToPrint = getResizedBitmap(productCustomizeBitmap, productCustomizeBitmap.getWidth(), productCustomizeBitmap.getHeight());
            // The customization is scaled to the mask's size so both use the same coordinates. For
            // example, an 800x1000 mask scales firstBitmap to 800x1000. Only pixels equal to
            // Color.TRANSPARENT (value 0) count as holes, so a pixel with alpha 0 but non-zero
            // color is treated as opaque. The loops make width times height getPixel/setPixel
            // calls, 800,000 in this example, which is why this runs off the UI thread.
            Bitmap mFirst = getResizedBitmap(AppProperty.firstBitmap != null ? AppProperty.firstBitmap : AppProperty.customization_final, AppProperty.tempImageToPrint.getWidth(), AppProperty.tempImageToPrint.getHeight());
            for (int x = 0; x < AppProperty.tempImageToPrint.getWidth(); x++) {
                for (int y = 0; y < AppProperty.tempImageToPrint.getHeight(); y++) {
                    if (AppProperty.tempImageToPrint.getPixel(x, y) == Color.TRANSPARENT) {
                        AppProperty.tempImageToPrint.setPixel(x, y, mFirst.getPixel(x, y));
                    } else {
                        AppProperty.tempImageToPrint.setPixel(x, y, Color.TRANSPARENT);
                    }
                }
            }
            // With a remask, the first result is scaled to the remask's size and kept only where
            // the remask is transparent. The final print image is the area left open by both
            // masks.
            if (!mMaskingUrl.isEmpty() && !mReMaskingUrl.isEmpty() && productCustomizeBitmapFinal != null) {
                Bitmap mResized = getResizedBitmap(productCustomizeBitmapFinal, productCustomizeBitmapFinal.getWidth(), productCustomizeBitmapFinal.getHeight());
                Bitmap mTemp = getResizedBitmap(AppProperty.tempImageToPrint, mResized.getWidth(), mResized.getHeight());
                for (int x = 0; x < mResized.getWidth(); x++) {
                    for (int y = 0; y < mResized.getHeight(); y++) {
                        if (mResized.getPixel(x, y) == Color.TRANSPARENT) {
                            mResized.setPixel(x, y, mTemp.getPixel(x, y));
                        } else {
                            mResized.setPixel(x, y, Color.TRANSPARENT);
                        }
                    }
                }
                AppProperty.tempImageToPrint = Bitmap.createBitmap(mResized);
            }
            // The saved file path becomes the only print image.
            AppProperty.arrayImageToPrint.clear();
            AppProperty.arrayImageToPrint.add(PhotoUtil.saveFile(AppProperty.tempImageToPrint).getPath());

            return true;
        }


        @Override
        protected void onProgressUpdate(Boolean... params) {
            super.onProgressUpdate(params);
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // Dismissed before continuing, because the continuation may open another dialog.
            progressDialog.dismiss();

            // Repeats the add-button flow: a product already in the cart gets a message in quote
            // mode or the replace dialog otherwise, and a new product goes through addToCart.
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
                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                    if (ClientConfig.createQuoteStockRequest) {
                        wsObj.displayMessage(mTVDeliveryCharge, "Item Already Added", 1);
                    } else
                        showDialog();
                } else {
                    showQuantitySelectorDialog();
                }

            } else {
                addSingletoCart();
            }
        }
    }

    /**
     * Used by LoadBitmap to match sizes before the per-pixel loops.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        return PhotoUtil.resizeBitmap(bm, newWidth, newHeight);
    }

    /**
     * Same dialog as showProgressDialog but with a caller-supplied message.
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
     * Uses a fixed message and replaces the shared progressDialog reference; the mask loaders call
     * it only when isProgressShowing is false.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dissmissProgressDialog() {

        // Nulling the field makes isProgressShowing return false afterwards, and a second call
        // does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    public boolean isProgressShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }


    /**
     * Static nested class with the title kept in its arguments bundle, so the framework can
     * recreate the fragment and still read the title.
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

            Dialog dialog;
            AlertDialog.Builder builder;


            // API 21 and above uses the light Material alert theme; older versions use the default
            // dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(nKeyChainActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else
                builder = new AlertDialog.Builder(nKeyChainActivity);

            builder.setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                // Replace sets replaceQty before calling back, so the cart helpers
                                // reached through addToCart overwrite the existing entry.
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    replaceQty = true;
                                    nKeyChainActivity.showQuantitySelectorDialog();
                                }
                            })
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    nKeyChainActivity.doNegativeClick();
                                }
                            });

            dialog = builder.create();

            return dialog;
        }


    }
}
