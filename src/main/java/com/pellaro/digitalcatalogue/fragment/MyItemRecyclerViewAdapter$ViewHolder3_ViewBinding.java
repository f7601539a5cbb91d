/*
 * Binds the views of another item layout into an adapter's ViewHolder3 and later releases them,
 * following a bind-once, unbind-once pattern. The constructor looks up twenty-four required views
 * by id under the root and casts each to its field type. Unbind clears the shared target reference
 * before nulling every field the constructor set.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;
import com.milalor.util.CircleButton;

public class MyItemRecyclerViewAdapter$ViewHolder3_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses this to refuse a repeat
   * call.
   */
  private MyItemRecyclerViewAdapter.ViewHolder3 target;

  /**
   * If an id is absent from the inflated layout, or belongs to a view of another class, the lookup
   * throws with the quoted field text in the message, leaving the fields before it already
   * assigned.
   */
  @UiThread
  public MyItemRecyclerViewAdapter$ViewHolder3_ViewBinding(MyItemRecyclerViewAdapter.ViewHolder3 target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.newBadge = Utils.findRequiredViewAsType(source, R.id.imageNew, "field 'newBadge'", ImageView.class);
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", FrameLayout.class);
    // Field and id names cross over here: dno takes the view with id desc, and dnoText takes the
    // view with id dno, so changing either name means checking both lines.
    target.dno = Utils.findRequiredViewAsType(source, R.id.desc, "field 'dno'", TextView.class);
    target.dnoText = Utils.findRequiredViewAsType(source, R.id.dno, "field 'dnoText'", TextView.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.priceTitle, "field 'priceTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.mPriceTvDiscount = Utils.findRequiredViewAsType(source, R.id.product_price_iv_discount, "field 'mPriceTvDiscount'", TextView.class);
    target.discount_price = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discount_price'", TextView.class);
    target.watermark = Utils.findRequiredViewAsType(source, R.id.watermark_tv, "field 'watermark'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.colorTv = Utils.findRequiredViewAsType(source, R.id.color_tv, "field 'colorTv'", TextView.class);
    target.color_title = Utils.findRequiredViewAsType(source, R.id.color_title, "field 'color_title'", TextView.class);
    target.name_title = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'name_title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // In this layout add is a Button, unlike the ImageView of the same field name in ViewHolder2,
    // so code shared by the two holders cannot assume one type.
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", Button.class);
    target.pick = Utils.findRequiredViewAsType(source, R.id.pick, "field 'pick'", Button.class);
    target.imageWishlist = Utils.findRequiredViewAsType(source, R.id.wishlist_iv, "field 'imageWishlist'", ImageView.class);
    target.buttonLay = Utils.findRequiredViewAsType(source, R.id.buttonLay, "field 'buttonLay'", LinearLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.color_layout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'color_layout'", LinearLayout.class);
    target.infoLyt = Utils.findRequiredViewAsType(source, R.id.infoLyt, "field 'infoLyt'", LinearLayout.class);
    target.isCustomizeIv = Utils.findRequiredViewAsType(source, R.id.customize_iv, "field 'isCustomizeIv'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CircleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyItemRecyclerViewAdapter.ViewHolder3 target = this.target;
    // Reached when unbind runs a second time, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field the constructor assigned is reset here; a field bound above but left out
    // below would keep its reference to the view.
    target.imageView = null;
    target.newBadge = null;
    target.imageParent = null;
    target.dno = null;
    target.dnoText = null;
    target.priceTitle = null;
    target.price = null;
    target.mPriceTvDiscount = null;
    target.discount_price = null;
    target.watermark = null;
    target.name = null;
    target.colorTv = null;
    target.color_title = null;
    target.name_title = null;
    target.progressBar = null;
    target.add = null;
    target.pick = null;
    target.imageWishlist = null;
    target.buttonLay = null;
    target.priceLayout = null;
    target.color_layout = null;
    target.infoLyt = null;
    target.isCustomizeIv = null;
    target.checkbox = null;
  }
}
