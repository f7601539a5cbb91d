/*
 * Connects a HomeCategoryFilterAdapter.CategoryHolder to its row. The constructor looks up the
 * image, the button and the header layout by id and stores them in the holder's fields, and unbind
 * clears those fields. Each lookup throws, naming the field, if the view is missing or has another
 * type.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class HomeCategoryFilterAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HomeCategoryFilterAdapter.CategoryHolder target;

  @UiThread
  public HomeCategoryFilterAdapter$CategoryHolder_ViewBinding(
      HomeCategoryFilterAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_filter_image, "field 'imageView'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.item_filter_name, "field 'textview'", Button.class);
    target.parentLyt = Utils.findRequiredViewAsType(source, R.id.header_lyt, "field 'parentLyt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryFilterAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the check above instead of
    // running twice.
    this.target = null;

    target.imageView = null;
    target.textview = null;
    target.parentLyt = null;
  }
}
