/*
 * Looks up each view of a product filter row inside the given item view by resource id and stores
 * it in the matching field of a ProductFilterAdapter.CategoryHolder. unbind later clears those
 * fields again. The constructor does every lookup at once. unbind may be called only once, because
 * a second call finds no target and throws.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class ProductFilterAdapter$CategoryHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. It becomes null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private ProductFilterAdapter.CategoryHolder target;

  @UiThread
  public ProductFilterAdapter$CategoryHolder_ViewBinding(ProductFilterAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is missing from the
    // layout or the view is not of the given class. The row layout must therefore contain all
    // thirteen views.
    target.name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'name'", TextView.class);
    target.itemcode = Utils.findRequiredViewAsType(source, R.id.itemcode, "field 'itemcode'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.imageUrl = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageUrl'", ImageView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", ImageView.class);
    target.more_info = Utils.findRequiredViewAsType(source, R.id.more_info, "field 'more_info'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.edtQty = Utils.findRequiredViewAsType(source, R.id.edtQty, "field 'edtQty'", EditText.class);
    target.mQuantitySwitcher = Utils.findRequiredViewAsType(source, R.id.quantityTextSwitcher, "field 'mQuantitySwitcher'", TextSwitcher.class);
    target.mCartLayout = Utils.findRequiredViewAsType(source, R.id.add_to_cart_layout, "field 'mCartLayout'", LinearLayout.class);
    target.mChangeQuantityLyt = Utils.findRequiredViewAsType(source, R.id.chnage_quantity_lyt, "field 'mChangeQuantityLyt'", LinearLayout.class);
    target.multi = Utils.findRequiredViewAsType(source, R.id.addMulti, "field 'multi'", Button.class);
    target.mAddButtonDirectSingle = Utils.findRequiredViewAsType(source, R.id.add_product_btn, "field 'mAddButtonDirectSingle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFilterAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above instead
    // of clearing the fields twice.
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views reachable
    // after unbinding.
    target.name = null;
    target.itemcode = null;
    target.price = null;
    target.imageUrl = null;
    target.sub = null;
    target.more_info = null;
    target.add = null;
    target.edtQty = null;
    target.mQuantitySwitcher = null;
    target.mCartLayout = null;
    target.mChangeQuantityLyt = null;
    target.multi = null;
    target.mAddButtonDirectSingle = null;
  }
}
