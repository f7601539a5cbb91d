/*
 * Binds the key chain preview screen's views into KeyChainPreviewActivity fields and clears them
 * again. The constructor resolves each id against a root view, casts it and writes it into the
 * activity, and unbind nulls the same set of fields once. Ids come from two resource classes: the
 * imported R belongs to ConstraintLayout, and the remaining ids name the app's R class in full.
 */
package com.pellaro.customization;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milalor.util.MaterialRippleLayout;
import com.readystatesoftware.viewbadger.BadgeView;

public class KeyChainPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which marks the binding as spent.
   */
  private KeyChainPreviewActivity target;

  @UiThread
  public KeyChainPreviewActivity_ViewBinding(KeyChainPreviewActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set
    // before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another class makes the library throw an
   * exception that quotes the field description. This keeps the layout and the activity's fields
   * in step.
   */
  @UiThread
  public KeyChainPreviewActivity_ViewBinding(KeyChainPreviewActivity target, View source) {
    this.target = target;

    // Because of the import, R here is androidx.constraintlayout.widget.R, so parent is that
    // library's id rather than one declared by the app. Changing the import changes which id this
    // lookup uses.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    // From here on, ids are qualified with com.pellaro.dcthukraloptics.R because the short name R
    // is taken by the ConstraintLayout import.
    target.mCustomizeImagesFrame = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.layout_images, "field 'mCustomizeImagesFrame'", FrameLayout.class);
    // customization_parent is cast to FrameLayout here, while the greetings binding casts an id of
    // the same name to LinearLayout; each cast must match this screen's own layout.
    target.mCustomizeParent = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.customization_parent, "field 'mCustomizeParent'", FrameLayout.class);
    target.mProductIv = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.product_iv, "field 'mProductIv'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.material_add_lyt = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.material_add_lyt, "field 'material_add_lyt'", MaterialRippleLayout.class);
    target.mMaterialSingleLyt = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.material_add_single_lyt, "field 'mMaterialSingleLyt'", MaterialRippleLayout.class);
    target.mAdd_cart_btn_lyt = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.add_cart_btn_lyt, "field 'mAdd_cart_btn_lyt'", MaterialRippleLayout.class);
    target.mMaterial_plus_lyt = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.material_plus_lyt, "field 'mMaterial_plus_lyt'", MaterialRippleLayout.class);
    target.mMaterial_minus_lyt = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.material_minus_lyt, "field 'mMaterial_minus_lyt'", MaterialRippleLayout.class);
    // Field names do not always match ids, e.g. mMaterialCartLyt is bound to bottom_viewcart_lyt
    // and lytAmount to amtLyt.
    target.mMaterialCartLyt = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.bottom_viewcart_lyt, "field 'mMaterialCartLyt'", MaterialRippleLayout.class);
    target.mMaterialBuyNowLyt = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.bottom_buynow_lyt, "field 'mMaterialBuyNowLyt'", MaterialRippleLayout.class);
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.buy_now_btn, "field 'mBuyNowBtn'", Button.class);
    target.mCartBtn = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.add_to_cart_btn, "field 'mCartBtn'", Button.class);
    target.mViewCartBtn = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.view_cart_btn, "field 'mViewCartBtn'", Button.class);
    target.mCartIV = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.add_to_cart_iv, "field 'mCartIV'", ImageButton.class);
    target.addSingle = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.addSingle, "field 'addSingle'", LinearLayout.class);
    target.lytData = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.lytData, "field 'lytData'", LinearLayout.class);
    target.materialCart = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.materialCart, "field 'materialCart'", ImageButton.class);
    target.mMaterialAddToCart = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.materialAdd, "field 'mMaterialAddToCart'", Button.class);
    target.mMaterialAddSingle = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.material_add_single, "field 'mMaterialAddSingle'", ImageButton.class);
    target.mMaterialPlus = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.material_plus, "field 'mMaterialPlus'", ImageButton.class);
    target.mMaterialMinus = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.material_minus, "field 'mMaterialMinus'", ImageButton.class);
    target.deliveryLyt = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.deliveryChargeLyt, "field 'deliveryLyt'", LinearLayout.class);
    // BadgeView and MaterialRippleLayout come from the imported libraries, so the layout elements
    // must be of those classes for the casts to succeed.
    target.badgeCart = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.badge_cart, "field 'badgeCart'", BadgeView.class);
    target.lytAmount = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.amtLyt, "field 'lytAmount'", LinearLayout.class);
    target.etQtyText = Utils.findRequiredViewAsType(source, com.pellaro.dcthukraloptics.R.id.fabEdt, "field 'etQtyText'", EditText.class);
  }

  /**
   * Marked CallSuper, so a subclass overriding this method must also call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first; a second call then sees null and throws
    // rather than repeating the work.
    KeyChainPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so the activity no longer holds the views. A
    // field added to the constructor needs a line here too.
    target.mParent = null;
    target.mCustomizeImagesFrame = null;
    target.mCustomizeParent = null;
    target.mProductIv = null;
    target.mToolbar = null;
    target.material_add_lyt = null;
    target.mMaterialSingleLyt = null;
    target.mAdd_cart_btn_lyt = null;
    target.mMaterial_plus_lyt = null;
    target.mMaterial_minus_lyt = null;
    target.mMaterialCartLyt = null;
    target.mMaterialBuyNowLyt = null;
    target.mBuyNowBtn = null;
    target.mCartBtn = null;
    target.mViewCartBtn = null;
    target.mCartIV = null;
    target.addSingle = null;
    target.lytData = null;
    target.materialCart = null;
    target.mMaterialAddToCart = null;
    target.mMaterialAddSingle = null;
    target.mMaterialPlus = null;
    target.mMaterialMinus = null;
    target.deliveryLyt = null;
    target.badgeCart = null;
    target.lytAmount = null;
    target.etQtyText = null;
  }
}
