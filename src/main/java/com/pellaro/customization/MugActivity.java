/*
 * Builds the one mug print area and turns it into the images the preview uses. setUpSides makes a
 * single Side from the layout's photo frame, a template image it creates, and the text and sticker
 * frame, then makes that Side current. Later, renderDesign draws that side into one bitmap and
 * cuts it in two at the middle. getPreviewIntent sends the front picture URL on to
 * PreviewActivity.
 */
package com.pellaro.customization;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dcthukraloptics.R;

/**
 * Editor for mugs: one wrap-around print area (customization_perent) holding the photos, a
 * template over them and texts and stickers on top. The whole area is the print image; its left
 * and right halves are the two mug sides that PreviewActivity shows.
 */
public class MugActivity extends BaseCustomizationActivity {
    FrameLayout mCustomizeFrame;
    FrameLayout mTextStickerFrame;
    FrameLayout mCustomizeParentFrame;
    FrameLayout mTemplateFrame;
    Button mChangeTemplateBtn;
    LinearLayout mMenuChangeTemplate_Lyt;

    @Override
    int getLayoutId() {
        return R.layout.activity_mug;
    }

    @Override
    void setUpSides() {
        Side side = new Side();
        side.root = mCustomizeParentFrame;
        side.photos = mCustomizeFrame;
        // The template image is made in code, not taken from the layout. FIT_XY stretches it over
        // the whole template frame so it covers the print area whatever the picture's aspect
        // ratio.
        side.template = new ImageView(mContext);
        side.template.setScaleType(ImageView.ScaleType.FIT_XY);
        mTemplateFrame.addView(side.template, matchParent());
        side.overlay = mTextStickerFrame;
        mSides.add(side);
        // There is only one side, so it is also the current one, and renderDesign renders
        // mCurrentSide.
        mCurrentSide = side;
        mChangeTemplateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTemplate();
            }
        });
    }

    @Override
    void renderDesign() {
        Bitmap wrap = sideBitmap(mCurrentSide);
        // Integer division. For an odd width such as 1001, half is 500 and the second piece takes
        // the other 501 columns, so no column is lost.
        int half = wrap.getWidth() / 2;
        // The full wrap and both halves are stored in shared static fields, not passed in the
        // intent.
        AppProperty.customization_final = wrap;
        AppProperty.firstBitmap = Bitmap.createBitmap(wrap, 0, 0, half, wrap.getHeight());
        AppProperty.secondBitmap = Bitmap.createBitmap(wrap, half, 0, wrap.getWidth() - half, wrap.getHeight());
    }

    @Override
    Intent getPreviewIntent() {
        Intent intent = new Intent(mContext, PreviewActivity.class);
        intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, mFrontUrl);
        return intent;
    }

    public void onChanageTemplateClicked(View view) {
        changeTemplate();
    }
}
