/*
 * Lets the user pick one of the image file paths passed in under Constants.IMAGE_CROP, edit it in
 * a shared FrameLayout with either a DrawingView or a CropImageView, and save a snapshot of the
 * result. Each save writes the bitmap to a file, stores that path at the selected index of
 * mSavedImageUrl, and adds the bitmap to a second horizontal list. Tapping a saved bitmap trims
 * its transparent border and places it in the layout as a movable image, or removes it when delete
 * mode is on. mLastSelectedPosition ties the product list, the editors and the save step together.
 * Whichever of touchView and mCroperImage is non-null decides how saveImages captures the picture.
 * Leaving through home or done returns the path list with RESULT_OK.
 */
package com.pellaro.customization.cropper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myandroid.views.MultiTouchListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.customization.cropper.adapter.ProductAdapter;
import com.pellaro.customization.cropper.adapter.SavedImageAdapter;
import com.pellaro.customization.cropper.view.DrawingView;
import com.pellaro.customization.listner.OnImageClick;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.Constants;
import com.pellaro.dcthukraloptics.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

/**
 * One screen that holds its editing state in fields shared by the click handlers, menu callbacks
 * and image-loader listeners.
 */
public class EraserActivity extends AppCompatActivity {
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ProgressDialog mProgressDialog;
    private Button mBTNEraser, mBTNCropper, mBtnSave;
    private Context context;
    /**
     * mArraYProducts keeps the original paths unchanged; mSavedImageUrl starts as a copy of them
     * and receives saved file paths by index.
     */
    private ArrayList<String> mArraYProducts, mSavedImageUrl;
    /**
     * Saved snapshots in the order they were saved, shown by savedImageAdapter.
     */
    private ArrayList<Bitmap> mArrayBitmap;
    private ArrayList<Integer> mSavedPositions = new ArrayList<>();
    private RecyclerView mRViewProduct, mRVSavedImages;
    private FrameLayout linearLayout;
    /**
     * Every image placed by loadImageMove; nothing here clears it, so listeners are reapplied to
     * all of them.
     */
    private ArrayList<ImageView> mImageArrayList = new ArrayList<>();
    private DrawingView touchView;
    private CropImageView mCroperImage;
    private LinearLayoutManager mLayoutManager,mLayoutManager2;
    private SavedImageAdapter savedImageAdapter;
    /**
     * Toggled from the menu; changes both what a tap on a saved bitmap does and how placed images
     * react to touch.
     */
    private boolean isDeleteEnabled = false;
    /**
     * Index into mArraYProducts used by crop, erase and save; starts at 0 so the first image opens
     * on launch.
     */
    private int mLastSelectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before setUpAdapter, which uses the views, layout managers and
        // mArrayBitmap that init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        context = this;
        init();
        setUpAdapter();
    }

    private void init() {
        mArrayBitmap = new ArrayList<>();

        // Shows ic_error while loading, for an empty URI and on failure, and caches in memory and
        // on disk. RGB_565 stores no alpha channel.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar routes the home arrow and menu_save items to
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_arrow_back);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("Crop Image");
        }

        linearLayout = findViewById(R.id.layout);
        mRViewProduct = findViewById(R.id.recyclerView_product);
        mRVSavedImages = findViewById(R.id.recyclerView_saved_images);
        mBTNEraser = findViewById(R.id.btn_erase);
        mBTNCropper = findViewById(R.id.btn_crop);
        mBtnSave = findViewById(R.id.btn_save);
        // Two managers are needed because a LayoutManager can belong to only one RecyclerView.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }


    private void setUpAdapter() {
        mRVSavedImages.setHasFixedSize(true);
        mRVSavedImages.setLayoutManager(mLayoutManager2);
        mRViewProduct.setHasFixedSize(true);
        mRViewProduct.setLayoutManager(mLayoutManager);
        mSavedImageUrl = new ArrayList<>();
        mArraYProducts = new ArrayList<>();
        // The caller must supply this extra. addAll throws on a null list, and an empty list fails
        // at the get on the last line of this method.
        mArraYProducts.addAll(getIntent().getStringArrayListExtra(Constants.IMAGE_CROP));
        // Unsaved positions therefore return their original path to the caller.
        mSavedImageUrl.addAll(mArraYProducts);

        ProductAdapter productAdapter = new ProductAdapter(context, mArraYProducts, new OnImageClick() {
            @Override
            public void onImageClick(View v, int position) {
                // Remember the choice so that crop, erase and save act on this image.
                mLastSelectedPosition = position;
                loadImage(mArraYProducts.get(position));
            }
        });
        mRViewProduct.setAdapter(productAdapter);

        savedImageAdapter = new SavedImageAdapter(context, mArrayBitmap, new OnImageClick() {
            @Override
            public void onImageClick(View v, int position) {
                // Delete mode drops the bitmap at the tapped index and resets the path of the image
                // it was saved from back to the original, unless a newer save of that image is left.
                if (isDeleteEnabled){
                    mArrayBitmap.remove(position);
                    int productPosition = mSavedPositions.remove(position);
                    if (!mSavedPositions.subList(position, mSavedPositions.size()).contains(productPosition))
                        mSavedImageUrl.set(productPosition,mArraYProducts.get(productPosition));
                    savedImageAdapter.notifyDataSetChanged();
                }else {
                    // Otherwise the trimmed bitmap is placed as a movable image. A fully
                    // transparent bitmap trims to null, and the placed view then shows nothing.
                    loadImageMove(cropBitmapTransparency(mArrayBitmap.get(position)));
                }
            }
        });
        mRVSavedImages.setAdapter(savedImageAdapter);
        // Opens the first image in the drawing view at start.
        loadImage(mArraYProducts.get(mLastSelectedPosition));
    }

    private void loadImageMove(Bitmap bitmap) {
        // Only the editor views are removed, so earlier placed images stay stacked. Nulling both
        // editors makes saveImages snapshot the whole layout.
        linearLayout.removeView(touchView);
        linearLayout.removeView(mCroperImage);
        touchView = null;
        mCroperImage = null;

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(new MultiTouchListener());
        linearLayout.addView(imageView);
        mImageArrayList.add(imageView);
        // Re-applying listeners makes the new image follow the current delete mode, replacing the
        // listener set just above when delete mode is on.
        addMultiTouchListner();
    }

    private void addMultiTouchListner() {
        for (final ImageView imageView : mImageArrayList) {
            // In delete mode, dragging is turned off and a tap hides the image with GONE. It stays
            // in the layout and in mImageArrayList.
            if (isDeleteEnabled) {
                imageView.setOnTouchListener(null);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageView.setVisibility(View.GONE);
                    }
                });
            } else {
                imageView.setOnTouchListener(new MultiTouchListener());
            }
        }
    }

    private void loadImage(String url) {
        // The gray button marks the active mode: erase is gray, while crop and save use the theme
        // color.
        mBTNEraser.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        mBTNCropper.setBackgroundColor(ContextCompat.getColor(context, R.color.app_theme));
        mBtnSave.setBackgroundColor(ContextCompat.getColor(context, R.color.app_theme));
        touchView = new DrawingView(context);
        // Clears the editor and every placed image before adding a fresh drawing view that fills
        // the layout.
        linearLayout.removeAllViews();
        touchView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(touchView);
        // Entries are filesystem paths, so the file URI prefix lets the loader read them. A new
        // dialog is created for each load.
        imageLoader.displayImage("file:///" + url, touchView, imageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.show();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                mProgressDialog.dismiss();
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                finish();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mProgressDialog.dismiss();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home and done both return the current path list.
            case android.R.id.home:
                sendIntent();
                break;
            case R.id.item_delete:
                // The toggle is keyed on the item's current title. Both branches flip
                // isDeleteEnabled while the title and icon alternate.
                if (item.getTitle().equals("DESABLE DELETE")) {
                    isDeleteEnabled = !isDeleteEnabled;
                    item.setIcon(ContextCompat.getDrawable(context, R.drawable.photo_enable_delete));
                    item.setTitle("ENAABLE DELETE");
                } else {
                    item.setIcon(ContextCompat.getDrawable(context, R.drawable.photo_desable_delete));
                    item.setTitle("DESABLE DELETE");
                    isDeleteEnabled = !isDeleteEnabled;
                }
                // Pushes the new mode onto every placed image.
                addMultiTouchListner();
                break;
            case R.id.item_done:
                sendIntent();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendIntent() {
        Intent intent = new Intent();
        // Returned under the same key the input came in on, one path per original position.
        intent.putStringArrayListExtra(Constants.IMAGE_CROP,mSavedImageUrl);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Captures whichever view is showing, in this order: drawing view, cropper, or the whole
     * layout with its placed images.
     */
    public void saveImages(View view) {
        mBTNCropper.setBackgroundColor(ContextCompat.getColor(context, R.color.app_theme));
        mBTNEraser.setBackgroundColor(ContextCompat.getColor(context, R.color.app_theme));
        mBtnSave.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray));

        Bitmap bitmap;
        if (touchView != null && touchView.getVisibility() == View.VISIBLE) {
            // The snapshot is taken with a transparent background. Every exactly white pixel
            // (0xFFFFFFFF) becomes 0x00000000, while near-white such as 0xFFFEFEFE is kept. The
            // loop makes width×height getPixel calls, for example about 2.07 million for
            // 1080×1920.
            touchView.setDrawingCacheBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            touchView.setDrawingCacheEnabled(true);
            touchView.buildDrawingCache();
            bitmap = Bitmap.createBitmap(touchView.getDrawingCache());
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); j++) {
                    if (bitmap.getPixel(i, j) == Color.WHITE) {
                        bitmap.setPixel(i, j, Color.TRANSPARENT);
                    }
                }
            }
            // The cache is released once the copy exists.
            touchView.setDrawingCacheEnabled(false);
        } else if (mCroperImage != null && mCroperImage.getVisibility() == View.VISIBLE) {
            // Only the region selected in the cropper is kept.
            Bitmap cropped = mCroperImage.getCroppedImage();
            if (cropped == null) {
                return;
            }
            bitmap = Bitmap.createBitmap(cropped);
        } else {
            // Reached after loadImageMove has cleared both editors, so the picture is the stacked
            // placed images.
            linearLayout.setDrawingCacheBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            linearLayout.setDrawingCacheEnabled(true);
            linearLayout.buildDrawingCache();
            bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
            linearLayout.setDrawingCacheEnabled(false);
        }

        // Replaces any earlier save for this index, while the bitmap is always appended, so repeat
        // saves add repeat entries.
        String formalImageToSend = PhotoUtil.saveFile(bitmap).getPath();
        mSavedImageUrl.set(mLastSelectedPosition,formalImageToSend);
        mArrayBitmap.add(bitmap);
        mSavedPositions.add(mLastSelectedPosition);
        savedImageAdapter.notifyDataSetChanged();
    }

    public void cropImages(View view) {
        // Clearing touchView makes the next save take the cropper branch. The cropper always
        // starts from the original path, not from an edited result.
        linearLayout.removeAllViews();
        touchView = null;
        mCroperImage = new CropImageView(context);
        mCroperImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(mCroperImage);
        imageLoader.loadImage("file:///" + mArraYProducts.get(mLastSelectedPosition), imageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.show();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                mProgressDialog.dismiss();
                finish();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The cropper gets its bitmap only after loading completes.
                mCroperImage.setImageBitmap(loadedImage);
                mProgressDialog.dismiss();
            }
        });
    }

    public void eraseImages(View view) {
        // Reloads the original image into a fresh drawing view, discarding unsaved edits and
        // placed images.
        loadImage(mArraYProducts.get(mLastSelectedPosition));
    }

    /**
     * Finds the bounding box of pixels with alpha above zero and cuts it out. For a 4×3 bitmap
     * opaque only at (1,1) and (2,1), minX=1, maxX=2 and minY=maxY=1, giving a 2×1 crop at (1,1).
     */
    Bitmap cropBitmapTransparency(Bitmap sourceBitmap) {
        // Starting mins at the size and maxes at -1 means that if no pixel is found, maxX<minX and
        // the method returns null.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int. The mask is needed because >>
                // sign-extends, so 0xFF000000>>24 is -1 before masking and 255 after.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Like showProgressDialog but with a caller-supplied message. The dialog cannot be dismissed
     * by the user and replaces any dialog held in the field.
     */
    public void showProgressDialogs(Context mContext, String msg) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void showProgressDialog(Context mContext) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Loading template...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Nulling the field makes a second call do nothing and makes isProgressShowing report false.
     */
    public void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Returns false when no dialog is held, otherwise the dialog's own showing state.
     */
    public boolean isProgressShowing() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        } else {
            return false;
        }
    }
}
