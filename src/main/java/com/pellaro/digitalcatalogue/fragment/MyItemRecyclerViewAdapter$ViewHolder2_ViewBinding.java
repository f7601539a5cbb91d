/*
 * Wires the views of one item layout into the fields of an adapter's ViewHolder2 and later
 * releases them. The constructor looks up each field by its resource id under the given root view,
 * casts it to the field's declared widget type, and fails fast if any view is absent. Unbind nulls
 * the same set of fields, so the holder no longer keeps the view tree reachable. Both methods
 * share the target reference, which the constructor sets and the first unbind clears, so a binding
 * supports one bind followed by at most one unbind.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellaro.digitalcatalogue.R;
import com.milalor.util.CircleButton;

public class MyItemRecyclerViewAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it also serves as the bound flag, being non-null from
   * construction until the first unbind.
   */
  private MyItemRecyclerViewAdapter.ViewHolder2 target;

  /**
   * Must run on the main thread because it reads the view hierarchy. Every lookup below is
   * required, so the layout inflated into source must contain all thirty-four ids, or construction
   * throws part-way with the earlier fields already set.
   */
  @UiThread
  public MyItemRecyclerViewAdapter$ViewHolder2_ViewBinding(MyItemRecyclerViewAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // Finds the view with this id under source and casts it to the given class. A missing id, or a
    // view of another type, throws IllegalStateException, and the message reports the quoted field
    // text.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'imageView'", ImageView.class);
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", FrameLayout.class);
    target.imageWishlist = Utils.findRequiredViewAsType(source, R.id.wishlist_iv, "field 'imageWishlist'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_iv, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_iv, "field 'mPriceTv'", TextView.class);
    target.mNameTitle = Utils.findRequiredViewAsType(source, R.id.product_name_title, "field 'mNameTitle'", TextView.class);
    target.mPriceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'mPriceTitle'", TextView.class);
    target.mPriceMrp = Utils.findRequiredViewAsType(source, R.id.product_price_mrp_tv, "field 'mPriceMrp'", TextView.class);
    target.mOutOffStockTv = Utils.findRequiredViewAsType(source, R.id.outofstock_iv, "field 'mOutOffStockTv'", TextView.class);
    target.watermark = Utils.findRequiredViewAsType(source, R.id.watermark_tv, "field 'watermark'", TextView.class);
    target.itemcodeTv = Utils.findRequiredViewAsType(source, R.id.itemcode_tv, "field 'itemcodeTv'", TextView.class);
    target.colorTv = Utils.findRequiredViewAsType(source, R.id.color_tv, "field 'colorTv'", TextView.class);
    target.itemcodeTitle = Utils.findRequiredViewAsType(source, R.id.itemcode_title, "field 'itemcodeTitle'", TextView.class);
    target.colorTitle = Utils.findRequiredViewAsType(source, R.id.color_title, "field 'colorTitle'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mMrpLayout = Utils.findRequiredViewAsType(source, R.id.mrp_layout, "field 'mMrpLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", ImageView.class);
    // The quantity controls differ in type: add and sub above are ImageViews, while this one must
    // be a Button in the layout.
    target.multi = Utils.findRequiredViewAsType(source, R.id.addMulti, "field 'multi'", Button.class);
    target.moreInfo = Utils.findRequiredViewAsType(source, R.id.more_info, "field 'moreInfo'", ImageView.class);
    target.addStock = Utils.findRequiredViewAsType(source, R.id.addStock, "field 'addStock'", FloatingActionButton.class);
    target.removeStock = Utils.findRequiredViewAsType(source, R.id.removeStock, "field 'removeStock'", FloatingActionButton.class);
    target.singleSizeLayout = Utils.findRequiredViewAsType(source, R.id.addSingleLyt, "field 'singleSizeLayout'", LinearLayout.class);
    target.nameLyt = Utils.findRequiredViewAsType(source, R.id.name_lyt, "field 'nameLyt'", LinearLayout.class);
    target.itemcodeLyt = Utils.findRequiredViewAsType(source, R.id.itemcode_lyt, "field 'itemcodeLyt'", LinearLayout.class);
    target.colorLyt = Utils.findRequiredViewAsType(source, R.id.color_lyt, "field 'colorLyt'", LinearLayout.class);
    target.edtQty = Utils.findRequiredViewAsType(source, R.id.edtQty, "field 'edtQty'", EditText.class);
    target.isCustomizeIv = Utils.findRequiredViewAsType(source, R.id.customize_iv, "field 'isCustomizeIv'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CircleButton.class);
    target.mPriceTvDiscount = Utils.findRequiredViewAsType(source, R.id.product_price_iv_discount, "field 'mPriceTvDiscount'", TextView.class);
    // The id name must match the layout resource exactly as spelled here, so renaming the resource
    // requires renaming this reference.
    target.mChangeQuantityLyt = Utils.findRequiredViewAsType(source, R.id.chnage_quantity_lyt, "field 'mChangeQuantityLyt'", LinearLayout.class);
    target.mAddButtonDirectSingle = Utils.findRequiredViewAsType(source, R.id.add_product_btn, "field 'mAddButtonDirectSingle'", Button.class);
    target.mQuantitySwitcher = Utils.findRequiredViewAsType(source, R.id.quantityTextSwitcher, "field 'mQuantitySwitcher'", TextSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyItemRecyclerViewAdapter.ViewHolder2 target = this.target;
    // A second unbind on the same binding lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above rejects any later call.
    this.target = null;

    // Resetting each field the constructor set drops the holder's references to the views. This
    // list must stay in step with the constructor whenever a field is added or removed.
    target.imageView = null;
    target.imageParent = null;
    target.imageWishlist = null;
    target.mNameTv = null;
    target.mPriceTv = null;
    target.mNameTitle = null;
    target.mPriceTitle = null;
    target.mPriceMrp = null;
    target.mOutOffStockTv = null;
    target.watermark = null;
    target.itemcodeTv = null;
    target.colorTv = null;
    target.itemcodeTitle = null;
    target.colorTitle = null;
    target.mPriceLayout = null;
    target.mMrpLayout = null;
    target.progressBar = null;
    target.add = null;
    target.sub = null;
    target.multi = null;
    target.moreInfo = null;
    target.addStock = null;
    target.removeStock = null;
    target.singleSizeLayout = null;
    target.nameLyt = null;
    target.itemcodeLyt = null;
    target.colorLyt = null;
    target.edtQty = null;
    target.isCustomizeIv = null;
    target.checkbox = null;
    target.mPriceTvDiscount = null;
    target.mChangeQuantityLyt = null;
    target.mAddButtonDirectSingle = null;
    target.mQuantitySwitcher = null;
  }
}
