/*
 * Connects a HomeSellerListAdapter.CategoryHolder to its row. The constructor finds the name,
 * distance and address text views and the seller image by id, each one required and type-checked,
 * and stores them in the holder. unbind clears all four fields and throws if the bindings were
 * already cleared. sellerIv is package-private, which this class can still assign because it is in
 * the same package.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class HomeSellerListAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HomeSellerListAdapter.CategoryHolder target;

  @UiThread
  public HomeSellerListAdapter$CategoryHolder_ViewBinding(
      HomeSellerListAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.text_seller_name, "field 'mNameTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.text_seller_address, "field 'mAddressTv'", TextView.class);
    target.sellerIv = Utils.findRequiredViewAsType(source, R.id.seller_image, "field 'sellerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSellerListAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mDistanceTv = null;
    target.mAddressTv = null;
    target.sellerIv = null;
  }
}
