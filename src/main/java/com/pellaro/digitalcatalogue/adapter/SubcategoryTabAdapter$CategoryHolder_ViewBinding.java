/*
 * Binds a SubcategoryTabAdapter.CategoryHolder's image and text fields to the views with ids
 * custom_tab_image and custom_tab_text in its item view, and nulls them again on unbind.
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

public class SubcategoryTabAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private SubcategoryTabAdapter.CategoryHolder target;

  @UiThread
  public SubcategoryTabAdapter$CategoryHolder_ViewBinding(SubcategoryTabAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.custom_tab_image, "field 'imageView'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.custom_tab_text, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubcategoryTabAdapter.CategoryHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textview = null;
  }
}
