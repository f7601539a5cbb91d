/*
 * Builds a two-sided editor by stacking two full-size frames in the image container, registering
 * each as a side, and wiring the swap controls and the template button. showSide keeps one side
 * visible and reloads the product picture that belongs to it. renderDesign draws both sides and
 * joins them left to right into one bitmap, storing the results in static AppProperty fields that
 * the preview reads. setUpSides uses the layout fields directly, so they must be assigned before
 * it runs.
 */
package com.pellaro.customization;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milalor.util.MaterialRippleLayout;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dcthukraloptics.R;

/**
 * Editor for two-sided products (greeting cards, dual-side T-shirts): a front and a back design,
 * each over its own product picture (CUSTOMIZATION_FRONT / CUSTOMIZATION_BACK). The swap button
 * turns the product over. The front becomes firstBitmap, the back secondBitmap, and both side by
 * side the print image for GreetingsPreviewActivity.
 */
public class GreetingsActivity extends BaseCustomizationActivity {
    FrameLayout mCustomizeParentFrame;
    FrameLayout mCustomizeImagesFrame;
    ImageView mProductIv;
    Button mBTNTemplateSwap;
    Button mBTNImageSwap;
    MaterialRippleLayout mSwapLayout;
    LinearLayout mMenuChangeTemplate_Lyt;

    private String mBackUrl = "";
    private Side mFrontSide, mBackSide;

    @Override
    int getLayoutId() {
        return R.layout.activity_greetings;
    }

    @Override
    void setUpSides() {
        // Without this extra, mBackUrl keeps its empty default and is passed on unchanged to the
        // preview intent.
        if (getIntent().hasExtra(KeyChainActivity.CUSTOMIZATION_BACK)) {
            mBackUrl = getIntent().getStringExtra(KeyChainActivity.CUSTOMIZATION_BACK);
        }
        FrameLayout front = new FrameLayout(mContext);
        FrameLayout back = new FrameLayout(mContext);
        // Both frames fill the container and overlap; the back frame, added second, sits on top,
        // which is why showSide toggles visibility.
        mCustomizeImagesFrame.addView(front, matchParent());
        mCustomizeImagesFrame.addView(back, matchParent());
        mFrontSide = addSide(front);
        mBackSide = addSide(back);
        View.OnClickListener swap = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any current side other than the front flips to the front.
                showSide(mCurrentSide == mFrontSide ? mBackSide : mFrontSide);
            }
        };
        mBTNImageSwap.setOnClickListener(swap);
        mSwapLayout.setOnClickListener(swap);
        mBTNTemplateSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTemplate();
            }
        });
        // The front is always the side shown first.
        showSide(mFrontSide);
    }

    /**
     * Shows one side with its product picture; the other stays laid out but hidden, so it can
     * still be drawn for the preview.
     */
    private void showSide(Side side) {
        mCurrentSide = side;
        boolean front = side == mFrontSide;
        mFrontSide.root.setVisibility(front ? View.VISIBLE : View.INVISIBLE);
        mBackSide.root.setVisibility(front ? View.INVISIBLE : View.VISIBLE);
        mBTNImageSwap.setText(front ? "Show Back" : "Show Front");
        mImageLoader.displayImage(productImageUrl(front ? mFrontUrl : mBackUrl), mProductIv, mImageOptions);
    }

    @Override
    void renderDesign() {
        Bitmap front = sideBitmap(mFrontSide);
        Bitmap back = sideBitmap(mBackSide);
        // The sides sit side by side, so widths add and height is the taller one: a 600x400 front
        // and 600x420 back give 1200x420, leaving a transparent 20-pixel strip under the front.
        Bitmap both = Bitmap.createBitmap(front.getWidth() + back.getWidth(),
                Math.max(front.getHeight(), back.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(both);
        canvas.drawBitmap(front, 0, 0, null);
        // The back starts exactly where the front ends, at x equal to the front's width.
        canvas.drawBitmap(back, front.getWidth(), 0, null);
        AppProperty.firstBitmap = front;
        AppProperty.secondBitmap = back;
        AppProperty.customization_final = both;
    }

    @Override
    Intent getPreviewIntent() {
        Intent intent = new Intent(mContext, GreetingsPreviewActivity.class);
        intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, mFrontUrl);
        intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, mBackUrl);
        return intent;
    }

    @Override
    void onPhotoPicked(String path) {
        // Each picked path is appended, so picking the same photo twice adds it twice.
        AppProperty.loading_greetings_imagepath.add(path);
    }

    /**
     * The public View-taking signature suits a layout onClick attribute; it does the same as the
     * template swap button.
     */
    public void onChanageTemplateClicked(View view) {
        changeTemplate();
    }
}
