/*
 * Binds the greetings preview screen's views from its layout into fields of
 * GreetingsPreviewActivity and clears them again. The constructor looks up each id under a root
 * view, casts the result and writes it straight into the activity's fields, so those fields must
 * be visible to this class. unbind nulls every field the constructor set and detaches the binding.
 * Construction must happen after the activity's layout exists, and unbind may run only once.
 */
package com.pellaro.customization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.dcthukraloptics.R;
import com.milalor.util.MaterialRippleLayout;
import com.readystatesoftware.viewbadger.BadgeView;

public class GreetingsPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which also marks this binding as
   * spent.
   */
  private GreetingsPreviewActivity target;

  @UiThread
  public GreetingsPreviewActivity_ViewBinding(GreetingsPreviewActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the whole window can be
    // found; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is missing under source or the view is not of the
   * given class, the library throws an exception whose message includes the quoted field
   * description. The layout and these fields must therefore stay in step.
   */
  @UiThread
  public GreetingsPreviewActivity_ViewBinding(GreetingsPreviewActivity target, View source) {
    this.target = target;

    // Field names often differ from id names, e.g. mPreviewIv is bound to layout_preview and
    // etQtyText to fabEdt, so search by id when tracing a view back to the layout.
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'mPreviewIv'", ImageView.class);
    target.mPreviewMugRightIv = Utils.findRequiredViewAsType(source, R.id.preview_mug_right, "field 'mPreviewMugRightIv'", ImageView.class);
    target.mPreviewMugLeftIv = Utils.findRequiredViewAsType(source, R.id.preview_mug_left, "field 'mPreviewMugLeftIv'", ImageView.class);
    target.mParentLyts = Utils.findRequiredViewAsType(source, R.id.layout_previews, "field 'mParentLyts'", LinearLayout.class);
    target.mCustomizeParent = Utils.findRequiredViewAsType(source, R.id.customization_parent, "field 'mCustomizeParent'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.material_add_lyt = Utils.findRequiredViewAsType(source, R.id.material_add_lyt, "field 'material_add_lyt'", MaterialRippleLayout.class);
    target.mMaterialSingleLyt = Utils.findRequiredViewAsType(source, R.id.material_add_single_lyt, "field 'mMaterialSingleLyt'", MaterialRippleLayout.class);
    target.mAdd_cart_btn_lyt = Utils.findRequiredViewAsType(source, R.id.add_cart_btn_lyt, "field 'mAdd_cart_btn_lyt'", MaterialRippleLayout.class);
    target.mMaterial_plus_lyt = Utils.findRequiredViewAsType(source, R.id.material_plus_lyt, "field 'mMaterial_plus_lyt'", MaterialRippleLayout.class);
    target.mMaterial_minus_lyt = Utils.findRequiredViewAsType(source, R.id.material_minus_lyt, "field 'mMaterial_minus_lyt'", MaterialRippleLayout.class);
    // A field added to the activity without a matching line here stays null, and it also needs a
    // matching line in unbind.
    target.mCartBtn = Utils.findRequiredViewAsType(source, R.id.add_to_cart_btn, "field 'mCartBtn'", Button.class);
    target.mViewCartBtn = Utils.findRequiredViewAsType(source, R.id.view_cart_btn, "field 'mViewCartBtn'", Button.class);
    target.mCartIV = Utils.findRequiredViewAsType(source, R.id.add_to_cart_iv, "field 'mCartIV'", ImageButton.class);
    target.addSingle = Utils.findRequiredViewAsType(source, R.id.addSingle, "field 'addSingle'", LinearLayout.class);
    target.lytData = Utils.findRequiredViewAsType(source, R.id.lytData, "field 'lytData'", LinearLayout.class);
    target.materialCart = Utils.findRequiredViewAsType(source, R.id.materialCart, "field 'materialCart'", ImageButton.class);
    target.mMaterialAddToCart = Utils.findRequiredViewAsType(source, R.id.materialAdd, "field 'mMaterialAddToCart'", Button.class);
    target.mMaterialAddSingle = Utils.findRequiredViewAsType(source, R.id.material_add_single, "field 'mMaterialAddSingle'", ImageButton.class);
    target.mMaterialPlus = Utils.findRequiredViewAsType(source, R.id.material_plus, "field 'mMaterialPlus'", ImageButton.class);
    target.mMaterialMinus = Utils.findRequiredViewAsType(source, R.id.material_minus, "field 'mMaterialMinus'", ImageButton.class);
    target.deliveryLyt = Utils.findRequiredViewAsType(source, R.id.deliveryChargeLyt, "field 'deliveryLyt'", LinearLayout.class);
    // BadgeView and MaterialRippleLayout come from the imported libraries, so the matching layout
    // elements must be of those classes for the cast to succeed.
    target.badgeCart = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'badgeCart'", BadgeView.class);
    target.lytAmount = Utils.findRequiredViewAsType(source, R.id.amtLyt, "field 'lytAmount'", LinearLayout.class);
    target.etQtyText = Utils.findRequiredViewAsType(source, R.id.fabEdt, "field 'etQtyText'", EditText.class);
    target.mMaterialCartLyt = Utils.findRequiredViewAsType(source, R.id.bottom_viewcart_lyt, "field 'mMaterialCartLyt'", MaterialRippleLayout.class);
    target.mMaterialBuyNowLyt = Utils.findRequiredViewAsType(source, R.id.bottom_buynow_lyt, "field 'mMaterialBuyNowLyt'", MaterialRippleLayout.class);
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, R.id.buy_now_btn, "field 'mBuyNowBtn'", Button.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides this method must call it as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so it can be cleared before the views are released; a second
    // call finds null and throws instead of running again.
    GreetingsPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be collected while the activity object is still
    // referenced.
    target.mPreviewIv = null;
    target.mPreviewMugRightIv = null;
    target.mPreviewMugLeftIv = null;
    target.mParentLyts = null;
    target.mCustomizeParent = null;
    target.mToolbar = null;
    target.material_add_lyt = null;
    target.mMaterialSingleLyt = null;
    target.mAdd_cart_btn_lyt = null;
    target.mMaterial_plus_lyt = null;
    target.mMaterial_minus_lyt = null;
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
    target.mMaterialCartLyt = null;
    target.mMaterialBuyNowLyt = null;
    target.mBuyNowBtn = null;
  }
}
