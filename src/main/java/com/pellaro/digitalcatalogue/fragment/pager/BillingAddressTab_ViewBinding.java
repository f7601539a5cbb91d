/*
 * Connects BillingAddressTab's mRecyclerView to the R.id.address_rv view when constructed, and
 * clears that field again on unbind.
 */
package com.pellaro.digitalcatalogue.fragment.pager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class BillingAddressTab_ViewBinding implements Unbinder {
  private BillingAddressTab target;

  @UiThread
  public BillingAddressTab_ViewBinding(BillingAddressTab target, View source) {
    this.target = target;

    // Fails if the layout has no address_rv view or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingAddressTab target = this.target;
    // unbind works only once; a second call finds target cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
