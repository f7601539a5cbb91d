/*
 * Connects the invoice screen's two spinners, table-number text, status layout, customer search
 * box and customer, product and sync icons to fields of the activity, and sends taps on the three
 * icons to its handlers. Every lookup is required, so construction must come after the layout is
 * in place. unbind clears all nine fields and the three listeners, and it throws if called a
 * second time.
 */
package com.pellaro.digitalcatalogue.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;
import com.milalor.util.CustomAutoCompleteTextView;

public class AddInvoice_ViewBinding implements Unbinder {
  private AddInvoice target;

  private View addCustomerClickView;

  private View addProductClickView;

  private View syncCustomersClickView;

  @UiThread
  public AddInvoice_ViewBinding(AddInvoice target) {
    // Binding against the decor view means every id below is searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoice_ViewBinding(final AddInvoice target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is absent or the view is
    // not of the given class. A layout mismatch therefore fails at once during binding rather than
    // showing up later as a null field.
    target.order_status_spn = Utils.findRequiredViewAsType(source, R.id.order_status_spn, "field 'order_status_spn'", Spinner.class);
    target.voucher_type_spn = Utils.findRequiredViewAsType(source, R.id.voucher_type_spn, "field 'voucher_type_spn'", Spinner.class);
    target.table_no_tv = Utils.findRequiredViewAsType(source, R.id.table_no_tv, "field 'table_no_tv'", TextView.class);
    target.order_status_lyt = Utils.findRequiredViewAsType(source, R.id.order_status_lyt, "field 'order_status_lyt'", LinearLayout.class);
    target.autoComplete = Utils.findRequiredViewAsType(source, R.id.autoCompleteSearch, "field 'autoComplete'", CustomAutoCompleteTextView.class);
    target.mCustomerAutoLyt = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'mCustomerAutoLyt'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_customer, "field 'mAddCustomer' and method 'onClickAddCustomer'");
    target.mAddCustomer = Utils.castView(view, R.id.add_customer, "field 'mAddCustomer'", ImageView.class);
    // The raw view is kept alongside the cast field because unbind needs it to remove the listener
    // after the field has been nulled.
    addCustomerClickView = view;
    // The debouncing listener ignores a repeat tap that arrives straight after the first, so a
    // quick double tap does not call onClickAddCustomer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCustomer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_product, "field 'mAddProduct' and method 'onClickAddProduct'");
    target.mAddProduct = Utils.castView(view, R.id.add_product, "field 'mAddProduct'", ImageView.class);
    addProductClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddProduct(p0);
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
    AddInvoice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing anything makes any later unbind hit the check above, so
    // the clearing below happens once.
    this.target = null;

    target.order_status_spn = null;
    target.voucher_type_spn = null;
    target.table_no_tv = null;
    target.order_status_lyt = null;
    target.autoComplete = null;
    target.mCustomerAutoLyt = null;
    target.mAddCustomer = null;
    target.mAddProduct = null;
    target.mSyncCustomer = null;

    addCustomerClickView.setOnClickListener(null);
    addCustomerClickView = null;
    addProductClickView.setOnClickListener(null);
    addProductClickView = null;
    syncCustomersClickView.setOnClickListener(null);
    syncCustomersClickView = null;
  }
}
