/*
 * Binds OrderListAdmin's toolbar field (its only @BindView) to the view with id toolbar under a
 * root view, which defaults to the activity window's decor view. unbind sets the field back to null
 * and may run only once per binding.
 */
package com.pellaro.digitalcatalogue.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class OrderListAdmin_ViewBinding implements Unbinder {
  private OrderListAdmin target;

  @UiThread
  public OrderListAdmin_ViewBinding(OrderListAdmin target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListAdmin_ViewBinding(OrderListAdmin target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdmin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
