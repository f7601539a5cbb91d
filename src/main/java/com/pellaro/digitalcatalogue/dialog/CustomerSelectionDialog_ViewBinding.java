/*
 * Copies the views of a CustomerSelectionDialog's layout into the dialog's fields and sends clicks
 * on the back, refresh and clear buttons to the dialog's handler methods. Each lookup goes through
 * ButterKnife's Utils, which throws if a required id is missing or the view is not of the expected
 * type. The clickable views are also kept here, so unbind can detach their listeners later. unbind
 * may run only once: it clears the fields and listeners and throws on a second call.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class CustomerSelectionDialog_ViewBinding implements Unbinder {
  private CustomerSelectionDialog target;

  /**
   * This field and the next two keep the clickable buttons, so unbind can remove their listeners
   * after the dialog's fields have been cleared.
   */
  private View view7f0900be;

  private View view7f090655;

  private View view7f0906a1;

  @UiThread
  public CustomerSelectionDialog_ViewBinding(CustomerSelectionDialog target) {
    // The lookups search the window's decor view, so the dialog's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSelectionDialog_ViewBinding(final CustomerSelectionDialog target, View source) {
    this.target = target;

    View view;
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'mSearch'", EditText.class);
    // Lookup and cast are split here so the same view can fill the field and also take the
    // listener; the message names both the field and the method for error reports.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClickBack'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageButton.class);
    view7f0900be = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps calls onClickBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_button, "field 'mSycButton' and method 'onRefresh'");
    target.mSycButton = Utils.castView(view, R.id.refresh_button, "field 'mSycButton'", ImageButton.class);
    view7f090655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clear_button, "field 'mClearSearchBtn' and method 'onClickClear'");
    target.mClearSearchBtn = Utils.castView(view, R.id.search_clear_button, "field 'mClearSearchBtn'", ImageButton.class);
    view7f0906a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    target.mCustomerRecyclerView = Utils.findRequiredViewAsType(source, R.id.customer_recycler, "field 'mCustomerRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    target.mStateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'mStateSpinner'", Spinner.class);
    target.mUserRoleSpinner = Utils.findRequiredViewAsType(source, R.id.user_role_spinner, "field 'mUserRoleSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSelectionDialog target = this.target;
    // A second unbind lands here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mBackButton = null;
    target.mSycButton = null;
    target.mClearSearchBtn = null;
    target.mCustomerRecyclerView = null;
    target.mRefreshLayout = null;
    target.mParent = null;
    target.mStateSpinner = null;
    target.mUserRoleSpinner = null;

    // Removing the listeners stops the buttons from holding the anonymous listeners, which
    // reference the dialog.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090655.setOnClickListener(null);
    view7f090655 = null;
    view7f0906a1.setOnClickListener(null);
    view7f0906a1 = null;
  }
}
