/*
 * Binds an EnquiryAndBookingFragment's toolbar and toolbar layout to its fields by finding each
 * view by id in a source view, and clears both fields on unbind. The one-argument constructor uses
 * the target's window decor view as that source, so the views must exist somewhere in that
 * window's hierarchy.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class EnquiryAndBookingFragment_ViewBinding implements Unbinder {
  private EnquiryAndBookingFragment target;

  @UiThread
  public EnquiryAndBookingFragment_ViewBinding(EnquiryAndBookingFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquiryAndBookingFragment_ViewBinding(EnquiryAndBookingFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryAndBookingFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.linearLayout = null;
  }
}
