/*
 * Binds four required views, found by id under the root view and cast to TextView or LinearLayout,
 * into an adapter's ViewHolder5, and unbind nulls them once, throwing on a repeat call.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class MyItemRecyclerViewAdapter$ViewHolder5_ViewBinding implements Unbinder {
  private MyItemRecyclerViewAdapter.ViewHolder5 target;

  @UiThread
  public MyItemRecyclerViewAdapter$ViewHolder5_ViewBinding(MyItemRecyclerViewAdapter.ViewHolder5 target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_iv, "field 'mNameTv'", TextView.class);
    target.mItemCodeTv = Utils.findRequiredViewAsType(source, R.id.itemcode_tv, "field 'mItemCodeTv'", TextView.class);
    // The id mylayout must resolve to a LinearLayout inside source; a missing or differently typed
    // view throws during construction.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'mParent'", LinearLayout.class);
    target.mItemCodeLyt = Utils.findRequiredViewAsType(source, R.id.itemcode_lyt, "field 'mItemCodeLyt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyItemRecyclerViewAdapter.ViewHolder5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check instead of running twice.
    this.target = null;

    target.mNameTv = null;
    target.mItemCodeTv = null;
    target.mParent = null;
    target.mItemCodeLyt = null;
  }
}
