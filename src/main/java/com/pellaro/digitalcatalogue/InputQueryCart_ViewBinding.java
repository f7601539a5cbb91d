/*
 * Binds five views of an InputQueryCart window into its fields by id, checking each view's type,
 * and sets those fields back to null on unbind. The one-argument constructor searches the window's
 * decor view. Unbind works once; a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package com.pellaro.digitalcatalogue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milalor.util.MaterialRippleLayout;

public class InputQueryCart_ViewBinding implements Unbinder {
  private InputQueryCart target;

  @UiThread
  public InputQueryCart_ViewBinding(InputQueryCart target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputQueryCart_ViewBinding(InputQueryCart target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // description appears in that error.
    target.mViewOldOrder = Utils.findRequiredViewAsType(source, R.id.old_order_no, "field 'mViewOldOrder'", TextView.class);
    target.mUpdateStatusLyt = Utils.findRequiredViewAsType(source, R.id.update_status_lyt, "field 'mUpdateStatusLyt'", MaterialRippleLayout.class);
    target.mReprintLyt = Utils.findRequiredViewAsType(source, R.id.reprint_lyt, "field 'mReprintLyt'", MaterialRippleLayout.class);
    target.mUpdateStatusBtn = Utils.findRequiredViewAsType(source, R.id.update_status_btn, "field 'mUpdateStatusBtn'", Button.class);
    target.mRePrintButton = Utils.findRequiredViewAsType(source, R.id.reprint_button, "field 'mRePrintButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputQueryCart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.mViewOldOrder = null;
    target.mUpdateStatusLyt = null;
    target.mReprintLyt = null;
    target.mUpdateStatusBtn = null;
    target.mRePrintButton = null;
  }
}
