/*
 * Connects a HomeHiddenCategoryAdapter.CategoryHolder's textview to the item_filter_name view. The
 * lookup throws if that view is missing or is not a TextView, and unbind clears the field.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class HomeHiddenCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HomeHiddenCategoryAdapter.CategoryHolder target;

  @UiThread
  public HomeHiddenCategoryAdapter$CategoryHolder_ViewBinding(
      HomeHiddenCategoryAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.item_filter_name, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHiddenCategoryAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind fails the check above.
    this.target = null;

    target.textview = null;
  }
}
