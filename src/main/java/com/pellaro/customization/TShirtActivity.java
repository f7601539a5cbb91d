package com.pellaro.customization;

import android.content.Intent;
import android.widget.LinearLayout;

import com.pellaro.dcthukraloptics.R;

/**
 * Editor for single-sided T-shirts: the design lies under the shirt picture (CUSTOMIZATION_FRONT)
 * as in KeyChainActivity; it becomes the print image, and TShirtPreviewActivity cuts it through the
 * product's masks.
 */
public class TShirtActivity extends KeyChainActivity {
    LinearLayout mMenuBottomTemplateSwap_Lyt;

    @Override
    int getLayoutId() {
        return R.layout.activity_tshirt;
    }

    @Override
    Intent getPreviewIntent() {
        Intent intent = new Intent(mContext, TShirtPreviewActivity.class);
        intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, mFrontUrl);
        return intent;
    }
}
