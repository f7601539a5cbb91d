package com.pellaro.customization;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dcthukraloptics.R;

/**
 * Editor for single-sided products shown through a product picture: key chains, laminations,
 * frames, pillows, special gifts and mobile laminates. The design lies under the product picture
 * (CUSTOMIZATION_FRONT); it becomes the print image, and KeyChainPreviewActivity cuts it through
 * the product's masks.
 */
public class KeyChainActivity extends BaseCustomizationActivity {
    /**
     * Intent extras naming the product's front and back base pictures, set by every caller.
     */
    public static final String CUSTOMIZATION_FRONT = "customization_front";
    public static final String CUSTOMIZATION_BACK = "customization_back";

    FrameLayout mCustomizeParentFrame;
    RelativeLayout mCustomizeImagesFrame;
    ImageView mProductIv;
    TextView mChangeTemplateBtn;
    LinearLayout mMenuChangeTemplate_Lyt;

    @Override
    int getLayoutId() {
        return R.layout.activity_key_chain;
    }

    @Override
    void setUpSides() {
        addSide(mCustomizeImagesFrame);
        mImageLoader.displayImage(productImageUrl(mFrontUrl), mProductIv, mImageOptions);
    }

    @Override
    void renderDesign() {
        AppProperty.firstBitmap = sideBitmap(mCurrentSide);
        AppProperty.secondBitmap = null;
        AppProperty.customization_final = sideBitmap(mCurrentSide);
    }

    @Override
    Intent getPreviewIntent() {
        Intent intent = new Intent(mContext, KeyChainPreviewActivity.class);
        intent.putExtra(CUSTOMIZATION_FRONT, mFrontUrl);
        return intent;
    }

    public void onTemplateChangeClicked(View view) {
        changeTemplate();
    }
}
