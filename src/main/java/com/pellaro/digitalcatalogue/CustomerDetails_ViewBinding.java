/*
 * Binds four views of the CustomerDetails screen into that screen's fields, and clears them again
 * on unbind, using ButterKnife's Utils lookups.
 */
package com.pellaro.digitalcatalogue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomerDetails_ViewBinding implements Unbinder {
  private CustomerDetails target;

  @UiThread
  public CustomerDetails_ViewBinding(CustomerDetails target) {
    // Uses the window's decor view as the root in which the bound views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetails_ViewBinding(CustomerDetails target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not of the given
    // class.
    target.mRefferalTv = Utils.findRequiredViewAsType(source, R.id.referral_text, "field 'mRefferalTv'", TextView.class);
    target.mUserRoleCheckBoxLayout = Utils.findRequiredViewAsType(source, R.id.user_role_checkbox_lyt, "field 'mUserRoleCheckBoxLayout'", LinearLayout.class);
    target.mUserRoleSpinnerLyt = Utils.findRequiredViewAsType(source, R.id.role_layout, "field 'mUserRoleSpinnerLyt'", LinearLayout.class);
    target.mUserRoleSpinner = Utils.findRequiredViewAsType(source, R.id.user_role_spinner, "field 'mUserRoleSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetails target = this.target;
    // unbind may run only once per binding; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefferalTv = null;
    target.mUserRoleCheckBoxLayout = null;
    target.mUserRoleSpinnerLyt = null;
    target.mUserRoleSpinner = null;
  }
}
