/*
 * Shows a live front-camera preview with a pager of catalogue products laid over it, so a shopper
 * can view items against their own camera image and add the current pager item to the cart.
 * onCreate opens the camera and builds the preview, pager and cart badge. onPause releases the
 * camera, and onResume reopens it and swaps in a new preview view. Adding to the cart runs from
 * addToCart(View) through showQuantitySelectorDialog to addToCart(int), which either opens a
 * quantity selector for products with several data entries or calls addSingletoCart to add
 * directly. The static mCameraPreviewActivity, selectedProductId and replaceQty are shared with
 * the static dialog fragment, which acts on whichever instance ran onCreate last.
 */
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.myandroid.views.MultiTouchListener;
import com.myandroid.views.myView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.adapter.ProductPagerAdapter;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.views.CameraPreview;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraPreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Camera id chosen in onCreate and reused by onResume; since getFrontFacingCameraId falls back
     * to this value, the fallback is 0 on first use because a static int starts at 0.
     */
    private static int CAMERA_ID;
    /**
     * Product id of the pager item last handled by addToCart or addSingletoCart; static so the
     * dialog fragment's Replace button can read it.
     */
    public static Integer selectedProductId = 0;
    /**
     * Flag passed to the CommonUtils cart calls; addSingletoCart sets it true when the product
     * already has a cart entry, and the dialog's Replace button sets it true as well.
     */
    public static boolean replaceQty = false;
    private static final String TAG = "CameraPreview";
    /**
     * Last created instance, which the static dialog fragment uses as its dialog context and to
     * call back into the activity.
     */
    public static CameraPreviewActivity mCameraPreviewActivity;
    private Camera mCamera;
    private CameraPreview mPreview;
    private FrameLayout mProducts_preview, mParent_frame;
    private Context mContext;
    private ImageView mProductArrow;
    private ViewPager mProductsRv;
    public BadgeView mBadgeCart;
    private DisplayImageOptions mImageOptions;
    private ImageView mShareTargetBtn;
    private WebServices wsObj = new WebServices();
    /**
     * True when the product's sale type is "All", "Set" or "1" (case-insensitive).
     */
    private boolean isSet = false;
    /**
     * Number of Constants.productData entries for the product, kept at 1 when it has none.
     */
    private int setOf = 1;
    private int selectedSellerId = 0;
    /**
     * True when the product has no productData list or one with at most one entry.
     */
    private boolean addAll = false;
    /**
     * Shared by every overlay image from addPreviewImage, so a tap on any overlay flips it for all
     * of them.
     */
    private boolean isMovable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mCameraPreviewActivity = this;
        CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
        // The camera2 id string is parsed to an int because the same id is then handed to the
        // older Camera API, which takes int ids.
        CAMERA_ID = Integer.parseInt(getFrontFacingCameraId(manager));
        mCamera = getCameraInstance(CAMERA_ID);
        // Camera info carries the sensor orientation, which CameraPreview receives together with
        // the display rotation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CAMERA_ID, info);


        // getCameraInstance returns null after its own toast when opening fails; in that case a
        // separate layout is shown and mPreview stays null, so onResume never tries to reopen.
        if (mCamera != null) {
            setContentView(R.layout.activity_camera);

            int rotation = this.getWindowManager().getDefaultDisplay() .getRotation();

            mPreview = new CameraPreview(mContext, mCamera, info, rotation);
            FrameLayout preview = this.findViewById(R.id.camera_preview);
            mShareTargetBtn = findViewById(R.id.share_target_btn);
            mProductArrow = findViewById(R.id.arrow_down_iv);
            //FrameParent
            mParent_frame = findViewById(R.id.parent_frame);
            mProducts_preview = findViewById(R.id.product_lyt);
            mBadgeCart = (BadgeView) findViewById(R.id.badge_cart);
            mBadgeCart.setTextColor(ContextCompat.getColor(this, android.R.color.black));
            mBadgeCart.setVisibility(View.VISIBLE);
            // The badge shows the number of entries in AppProperty.orderedCart, one per product
            // key, not a summed quantity.
            mBadgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
            preview.addView(mPreview);
            mProductsRv = findViewById(R.id.products_rv);
            ProductPagerAdapter productPagerAdapter = new ProductPagerAdapter(mContext, Constants.productsToDisplay, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            mProductsRv.setAdapter(productPagerAdapter);
            // The pager opens at the position stored in AppProperty.imagePosinPager.
            mProductsRv.setCurrentItem(AppProperty.imagePosinPager);
            mProductArrow.setOnClickListener(this);
            // The tutorial appears only while showPinterestView is on and the "Trialtutorial"
            // preference is still false; showPreview sets that preference once the target is
            // tapped.
            if (ClientConfig.showPinterestView) {
                if (!PreferenceManager.getBooleanPreference(mContext, "Trialtutorial")) {
                    mShareTargetBtn.setVisibility(View.VISIBLE);
                    showPreview();
                }
            }

        } else {
            Toast.makeText(this, "Camera is not available.", Toast.LENGTH_SHORT).show();
            setContentView(R.layout.activity_camera_unavailable);
        }
        // Used by addPreviewImage: the error drawable stands in for empty, loading and failed
        // images, results are cached in memory and on disk, a 1000 ms fade-in is used, and RGB_565
        // takes two bytes per pixel instead of four.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }

    /**
     * Plays the pulse animation on the cart badge to signal a cart change or an item already
     * added.
     */
    public void badgeAnimate() {
        Animation startAnimation = AnimationUtils.loadAnimation(
                this, R.anim.pulse);
        mBadgeCart.startAnimation(startAnimation);
    }

    /**
     * Builds an overlay view showing the product image at the given pager position; x and y are
     * applied only when both are non-zero, so (0, 50) keeps the default placement. The caller must
     * add the returned view to a layout.
     */
    public ImageView addPreviewImage(int imagePosinPager, int x, int y) {
        final myView image_preview = new myView(mContext);
        image_preview.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        if (x != 0 && y != 0) {
            image_preview.setX(x);
            image_preview.setY(y);
        }
        image_preview.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageLoader.displayImage(Constants.productsToDisplay.get(imagePosinPager).getImageURL(), image_preview, mImageOptions);
        image_preview.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // The first tap turns moving on and attaches
                                                 // MultiTouchListener. The next tap turns it off and
                                                 // installs a listener that returns false, and that
                                                 // listener reattaches MultiTouchListener only if
                                                 // another tap has since turned the flag back on.
                                                 isMovable = !isMovable;
                                                 if (isMovable) {
                                                     image_preview.setOnTouchListener(new MultiTouchListener());
                                                 } else {
                                                     image_preview.setOnTouchListener(new View.OnTouchListener() {
                                                         @Override
                                                         public boolean onTouch(View v, MotionEvent event) {
                                                             if (isMovable) {
                                                                 image_preview.setOnTouchListener(new MultiTouchListener());
                                                             }
                                                             return false;
                                                         }
                                                     });
                                                 }
                                             }
                                         }
        );
        return image_preview;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause frees the camera for other apps and leaves mCamera null, which is
        // what onResume checks.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens only when the camera was released and a preview exists, that is, when onCreate
        // succeeded. CameraPreview receives the camera in its constructor, so the old view is
        // removed and a new one is built around the newly opened camera.
        if (mCamera == null && mPreview != null) {
            mCamera = getCameraInstance(CAMERA_ID);
            if (mCamera != null) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(CAMERA_ID, info);
                int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
                FrameLayout preview = this.findViewById(R.id.camera_preview);
                preview.removeView(mPreview);
                mPreview = new CameraPreview(mContext, mCamera, info, rotation);
                preview.addView(mPreview);
            }
        }
    }

    /**
     * Camera.open throws when the camera is in use or missing; the exception is caught, shown in a
     * toast, and null is returned.
     */
    private Camera getCameraInstance(int camera_id) {
        Camera c = null;
        try {
            c = Camera.open(camera_id);
        } catch (Exception e) {
            Toast.makeText(this, "Camera " + camera_id + " is not available: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return c;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    public void takePhoto(View view) {
        // Captures the composed parent frame, preview plus overlays, through
        // PhotoUtil.viewToBitmap; the camera itself is not asked for a picture here.
        PhotoUtil.viewToBitmap(mParent_frame);
    }

    /**
     * Writes the JPEG bytes to snapshot.jpg at the root of external storage, returns its path as
     * the "FILE" extra with RESULT_OK, and finishes. The finally block stops the preview, releases
     * the camera passed in, and shows the toast even when writing failed.
     */
    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            FileOutputStream outStream = null;
            try {
                String PATH = Environment.getExternalStorageDirectory().getPath();
                File photo = new File(PATH + File.separator + "snapshot.jpg");
                outStream = new FileOutputStream(photo);
                outStream.write(data);
                outStream.close();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FILE", photo.getAbsolutePath());
                CameraPreviewActivity.this.setResult(Activity.RESULT_OK, returnIntent);
                // finish only requests closing, so the log line after it still runs.
                finish();
                Log.d(TAG, "onPictureTaken - wrote bytes: " + data.length);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                }
                Toast.makeText(getApplicationContext(), "Image snapshot Done", Toast.LENGTH_LONG).show();
            }
            Log.d(TAG, "onPictureTaken - jpeg");
        }
    };

    /**
     * Returns the first camera2 id whose LENS_FACING is FRONT; for example, ids "0" (back) and "1"
     * (front) give "1". If no front lens exists or CameraAccessException is thrown, it returns the
     * current CAMERA_ID as a string.
     */
    private String getFrontFacingCameraId(CameraManager cManager) {
        try {
            for (int i = 0; i < cManager.getCameraIdList().length; i++) {
                String cameraId = cManager.getCameraIdList()[i];
                CameraCharacteristics characteristics = cManager.getCameraCharacteristics(cameraId);
                int cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (cOrientation == CameraCharacteristics.LENS_FACING_FRONT) return cameraId;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return String.valueOf(CAMERA_ID);
    }

    /**
     * The arrow clears any overlays in product_lyt, hides itself, and shows the product pager
     * again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.arrow_down_iv) {
            mProducts_preview.removeAllViews();
            mProductArrow.setVisibility(View.GONE);
            mProductsRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the product at the current pager position. The quantity starts as "1" and becomes the
     * first cart line's total when the product is already in the cart; an empty or "0" total stops
     * with a message. A new product with one entry then reaches showQuantitySelectorDialog(1). An
     * existing one shows "Item Already Added" and pulses the badge when createQuoteStockRequest is
     * on, and otherwise opens the replace dialog.
     */
    public void addToCart(View view) {
        selectedProductId = Constants.productsToDisplay.get(mProductsRv.getCurrentItem()).getProductId();
        addAll = (Constants.productData.get(selectedProductId)==null)||(Constants.productData.get(selectedProductId).size()<=1);
        String qty = "1";
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            qty = AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty();
        }
        if (addAll) {
            setOf = 1;
            if (qty.equals("") || (qty.toString().equals("0"))) {
                {
                    wsObj.displayMessage(mParent_frame, "Invalid Quantity", Toast.LENGTH_SHORT);
                    return;
                }
            }
            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                qty = AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty();
            }
            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                    if (ClientConfig.createQuoteStockRequest) {
                        wsObj.displayMessage(mParent_frame, "Item Already Added", Toast.LENGTH_LONG);
                        badgeAnimate();
                    } else
                        showDialog();
                } else {
                    showQuantitySelectorDialog(Integer.parseInt(qty));
                }
            } else {
                showQuantitySelectorDialog(Integer.parseInt(qty));
            }
        } else {
            setOf = 1;
            if (qty.equals("") || (qty.toString().equals("0"))){
                {
                    wsObj.displayMessage(mParent_frame, "Invalid Quantity", Toast.LENGTH_SHORT);
                    return;
                }
            }
        // Products with several entries first get isSet and setOf recomputed; for example, three
        // size entries give setOf 3. The same already-in-cart check then follows.
        replaceQty = false;
        Product selectedProduct = Constants.productsToDisplay.get(mProductsRv.getCurrentItem());
        selectedProductId = selectedProduct.getProductId();
        String saleType = selectedProduct.getSaleType();
        isSet = (saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1"));
        if (Constants.productData.get(selectedProduct.getProductId()) != null) {
            setOf = Constants.productData.get(selectedProduct.getProductId()).size();
        }
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            if (ClientConfig.createQuoteStockRequest) {
                wsObj.displayMessage(mParent_frame, "Item Already Added", Toast.LENGTH_LONG);
                badgeAnimate();
            } else
                showDialog();
        } else {
            showQuantitySelectorDialog(Integer.parseInt(qty));

        }
    }

}

    /**
     * Shows the replace-or-cancel dialog with the R.string.alert title under the tag "dialog".
     */
    public void showDialog() {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(
                R.string.alert);
        newFragment.show(getFragmentManager(), "dialog");
    }

    public void showQuantitySelectorDialog(int quantity) {
        addToCart(quantity);
    }

    /**
     * Does nothing while createQuoteStockRequest is on. A product with two or more productData
     * entries opens a quantity selector, the shirts variant when customQtySelector is set. A
     * product whose first cart line already exists adds nothing. Any other product goes to
     * addSingletoCart, so one entry and no cart line with quantity 1 becomes addSingletoCart("1").
     */
    public void addToCart(int quantity) {
        if(ClientConfig.createQuoteStockRequest) {
        } else {
            if (Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).size() !=0 && Constants.productData.get(selectedProductId).size() !=1 ) {
                    if(ClientConfig.customQtySelector) {
                        CommonUtils.QuantitySelectorForShirts.newInstance(this, "Alert", replaceQty, selectedProductId, mBadgeCart, mProductsRv.getCurrentItem(), null, null, null, null, null, null, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                    } else {
                        CommonUtils.QuantitySelector.newInstance(this, "Alert", replaceQty, selectedProductId, mBadgeCart, mProductsRv.getCurrentItem(), null, null, null, null, null, null, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
                            @Override
                            public void addtoCart(Product Prdt) {

                            }

                            @Override
                            public void cancelCart() {

                            }
                        });
                        // Only the default selector path pulses the badge here.
                        badgeAnimate();
                    }

                } else if (AppProperty.orderedCart.get(selectedProductId) != null &&
                        AppProperty.orderedCart.get(selectedProductId).getCarts() != null &&
                        AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) != null) {
                    // Already in the cart: nothing is added here
                } else {
                // Exceptions from addSingletoCart, such as a failed number parse, are caught and
                // printed so the activity stays open.
                try {
                    addSingletoCart(String.valueOf(quantity));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Parses the text; a quantity of 0 is replaced by the current product's multiplexer before the
     * checks that follow.
     */
    public void addSingletoCart(String text) {
        Integer quantity = Integer.parseInt(text.toString());
        if (quantity == 0) {
            quantity = Constants.productsToDisplay.get(mProductsRv.getCurrentItem()).getMultiplexer();
        }
        // For the DIRECTWALA merchant path the typed quantity must be a multiple of the
        // multiplexer: with a multiplexer of 6, "10" gives 10 % 6 = 4 and is rejected, while "12"
        // passes.
        if(ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")) {
            if(text.equalsIgnoreCase("")){
                wsObj.displayMessage(mParent_frame, "Item not added to Cart! Invalid Quantity ", Toast.LENGTH_LONG);
                return;
            }
            int editTextQty = Integer.parseInt(text.toString());
            int mulex = Constants.productsToDisplay.get(mProductsRv.getCurrentItem()).getMultiplexer();
            // A multiplexer of 0 skips the check, which avoids a modulo by zero.
            if (mulex != 0 && editTextQty % mulex != 0) {
                wsObj.displayMessage(mParent_frame, "Item can be added only in Multiples of " + mulex + " Please check the qty. ", Toast.LENGTH_LONG);
                return;
            }
        }
        replaceQty = false;
        Product selectedProduct = Constants.productsToDisplay.get(mProductsRv.getCurrentItem());
        // A positive minimum rejects smaller quantities; for example, a minimum of 5 with a
        // quantity of 3 shows the message and returns.
        int minqty= selectedProduct.getMinQuantity();
        if(minqty>0){
            if(quantity<minqty){
                wsObj.displayMessage(mParent_frame, "Item not added to Cart! Minimum Qty Required is "+minqty, Toast.LENGTH_LONG);
                return;
            }
        }
        selectedProductId = selectedProduct.getProductId();
        selectedSellerId = selectedProduct.getSeller();
        String saleType = selectedProduct.getSaleType();
        isSet = (saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1"));
        if (Constants.productData.get(selectedProduct.getProductId()) != null) {
            setOf = Constants.productData.get(selectedProduct.getProductId()).size();
        }
        // An existing cart entry makes the add call replace that entry's quantity.
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            replaceQty = true;
        }

        // Exactly one productData entry goes through addDirect. With the stock module on, the add
        // is refused when the product does not take out-of-stock orders and that entry's available
        // stock is not above 0. No entries, or more than one, go through addDirectNoData with
        // zeroed extras and a new CartParams.
        if (Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).size() == 1) {
            if(ClientConfig.enablestockModule) {
                if (!selectedProduct.isOutOfStockTakeOrder()
                        && !(Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0)) {

                    Toast.makeText(this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                CommonUtils.addDirect(quantity, selectedProductId, mBadgeCart, this, null, null, null, replaceQty, mProductsRv.getCurrentItem(), isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                wsObj.displayMessage(mParent_frame, "Item added to Cart", Toast.LENGTH_SHORT);
            }
            } else {
                CommonUtils.addDirect(quantity, selectedProductId, mBadgeCart, this, null, null, null, replaceQty, mProductsRv.getCurrentItem(), isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                wsObj.displayMessage(mParent_frame, "Item added to Cart", Toast.LENGTH_SHORT);
            }


        } else {
            CommonUtils.addDirectNoData(quantity, selectedProductId, mBadgeCart, this, null, null, null, replaceQty, mProductsRv.getCurrentItem(), isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, 0,0,0,selectedProduct.getStockType(),"0","",new CartParams());
            wsObj.displayMessage(mParent_frame, "Item added to Cart", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Static dialog fragment; the title resource id travels in the arguments bundle, which the
     * framework restores when it recreates the fragment.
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
            AlertDialog.Builder builder;
            // From Lollipop on, the dialog uses the Material light dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(mCameraPreviewActivity, android.R.style.Theme_Material_Light_Dialog);
            } else {
                builder = new AlertDialog.Builder(mCameraPreviewActivity);
            }
            return builder
                    .setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                // Replace sets replaceQty, reads the product's current cart total,
                                // and runs the selection path again only when that total is
                                // non-empty and not "0".
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    String qty = "";
                                    replaceQty = true;
                                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                        qty = AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty();
                                    }
                                    if (!qty.isEmpty() && !qty.equalsIgnoreCase("0")) {
                                        mCameraPreviewActivity.showQuantitySelectorDialog(Integer.parseInt(qty));
                                    }
                                }
                            }
                    )
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Cancel forwards to the activity's doNegativeClick.
                                    mCameraPreviewActivity.doNegativeClick();
                                }
                            }
                    )
                    .create();
        }
    }

    /**
     * Required override from BaseActivity; this activity takes no action on a permission result.
     */
    @Override
    protected void grandPermission(int requestCode, boolean grant) {

    }

    /**
     * Returns RESULT_OK and closes, leaving it to the caller to show the cart.
     */
    public void ClickViewCart(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The tutorial target cannot be dismissed by tapping outside it. Tapping the target hides the
     * button and stores "Trialtutorial" so the tutorial is not shown again.
     */
    private void showPreview() {
        TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.share_target_btn), "Trial", "Click products to move").cancelable(false).drawShadow(true).targetCircleColorInt(Color.WHITE).tintTarget(false), new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);

                mShareTargetBtn.setVisibility(View.GONE);
                PreferenceManager.setBooleanPreference(mContext, "Trialtutorial", true);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK, so the caller gets the same result as from ClickViewCart.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Called by the dialog's Cancel button; the dialog simply closes.
     */
    public void doNegativeClick() {
    }
}
