/*
 * Connects the jewellery invoice screen's customer layout and its add-customer and sync-customer
 * icons to fields on the activity, and sends taps on the two icons to the activity's handlers. The
 * constructor looks up each view and installs the listeners, and unbind later reverses this. Call
 * unbind at most once per binding, because a second call throws.
 */
package com.pellaro.digitalcatalogue.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class AddInvoiceJewellery_ViewBinding implements Unbinder {
  private AddInvoiceJewellery target;

  private View addCustomerClickView;

  private View syncCustomersClickView;

  @UiThread
  public AddInvoiceJewellery_ViewBinding(AddInvoiceJewellery target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoiceJewellery_ViewBinding(final AddInvoiceJewellery target, View source) {
    this.target = target;

    target.mCustomerAutoLyt = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'mCustomerAutoLyt'", LinearLayout.class);
    View view;
    // If the layout lacks this id, the exception uses this description string, so it names both
    // the field and the click handler that depend on the view.
    view = Utils.findRequiredView(source, R.id.add_customer, "field 'mAddCustomer' and method 'onClickAddCustomer'");
    target.mAddCustomer = Utils.castView(view, R.id.add_customer, "field 'mAddCustomer'", ImageView.class);
    // The view is kept here so unbind can detach its listener without searching the layout again.
    addCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCustomer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.syncCustomers, "field 'mSyncCustomer' and method 'onClickSyncCustomer'");
    target.mSyncCustomer = Utils.castView(view, R.id.syncCustomers, "field 'mSyncCustomer'", ImageView.class);
    syncCustomersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSyncCustomer(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInvoiceJewellery target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerAutoLyt = null;
    target.mAddCustomer = null;
    target.mSyncCustomer = null;

    addCustomerClickView.setOnClickListener(null);
    addCustomerClickView = null;
    syncCustomersClickView.setOnClickListener(null);
    syncCustomersClickView = null;
  }
}
