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
 * Editor for single-sided T-shirts: the design lies under the shirt picture (CUSTOMIZATION_FRONT);
 * it becomes the print image, and TShirtPreviewActivity cuts it through the product's masks.
 */
public class TShirtActivity extends BaseCustomizationActivity {
    FrameLayout mCustomizeParentFrame;
    RelativeLayout mCustomizeImagesFrame;
    ImageView mProductIv;
    TextView mChangeTemplateBtn;
    LinearLayout mMenuBottomTemplateSwap_Lyt;

    @Override
    int getLayoutId() {
        return R.layout.activity_tshirt;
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
        Intent intent = new Intent(mContext, TShirtPreviewActivity.class);
        intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, mFrontUrl);
        return intent;
    }

    public void onTemplateChangeClicked(View view) {
        changeTemplate();
    }
}
