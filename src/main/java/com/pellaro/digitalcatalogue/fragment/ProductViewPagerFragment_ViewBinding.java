/*
 * Binds views for ProductViewPagerFragment with Butter Knife. The constructor looks up each view
 * in source by id, casts it to the field's type and assigns it to the matching field on target.
 * Four views also get debounced click listeners that call onCartClicked, onScrollLeft or
 * onScrollRight on the fragment. Those four views are kept in fields so that unbind can remove
 * their listeners after it sets every bound field back to null. Construct once when the view
 * exists and call unbind once; a second unbind throws.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;
import com.readystatesoftware.viewbadger.BadgeView;

public class ProductViewPagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the sign that bindings are
   * already cleared.
   */
  private ProductViewPagerFragment target;

  /**
   * These four fields hold the views that have click listeners so unbind can detach them.
   */
  private View view7f090075;

  private View view7f090074;

  private View view7f090419;

  private View view7f09066d;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is absent from source or
   * the view is not of the requested type; the quoted string names the field in that error.
   */
  @UiThread
  public ProductViewPagerFragment_ViewBinding(final ProductViewPagerFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSubCategoryTab = Utils.findRequiredViewAsType(source, R.id.subcategory_tabs, "field 'mSubCategoryTab'", RecyclerView.class);
    target.mCategoryTab = Utils.findRequiredViewAsType(source, R.id.category_tabs, "field 'mCategoryTab'", RecyclerView.class);
    target.mProductRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'mProductRv'", RecyclerView.class);
    target.mProductFilterRv = Utils.findRequiredViewAsType(source, R.id.product_filter_rv, "field 'mProductFilterRv'", RecyclerView.class);
    target.deliveryLyt = Utils.findRequiredViewAsType(source, R.id.deliveryChargeLyt, "field 'deliveryLyt'", LinearLayout.class);
    target.mTVTotalCount = Utils.findRequiredViewAsType(source, R.id.total_quantity_Tv, "field 'mTVTotalCount'", TextView.class);
    target.mTVTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'mTVTotalAmount'", TextView.class);
    target.mTVDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.tv_deliveryCharge, "field 'mTVDeliveryCharge'", TextView.class);
    target.materialCart = Utils.findRequiredViewAsType(source, R.id.materialCart, "field 'materialCart'", ImageButton.class);
    target.badgeCart = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'badgeCart'", BadgeView.class);
    target.lytAmount = Utils.findRequiredViewAsType(source, R.id.amtLyt, "field 'lytAmount'", LinearLayout.class);
    target.loadMoreIndicator = Utils.findRequiredViewAsType(source, R.id.loadmoreindicator, "field 'loadMoreIndicator'", ProgressBar.class);
    target.mLayoutAmountData = Utils.findRequiredViewAsType(source, R.id.lytData, "field 'mLayoutAmountData'", LinearLayout.class);
    // findRequiredView and castView are split here because the same view is needed both as a typed
    // field and as a listener host; the description names both field and method for the error
    // text.
    view = Utils.findRequiredView(source, R.id.add_to_cart_iv, "field 'mViewCartIv' and method 'onCartClicked'");
    target.mViewCartIv = Utils.castView(view, R.id.add_to_cart_iv, "field 'mViewCartIv'", ImageButton.class);
    view7f090075 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls onCartClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartClicked(p0);
      }
    });
    // Both cart views call the same method; the clicked view is passed as p0, so the fragment can
    // tell which one fired.
    view = Utils.findRequiredView(source, R.id.add_to_cart_btn, "field 'mViewCartBtn' and method 'onCartClicked'");
    target.mViewCartBtn = Utils.castView(view, R.id.add_to_cart_btn, "field 'mViewCartBtn'", Button.class);
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_icon_scroll, "field 'mLeftImageScrol' and method 'onScrollLeft'");
    target.mLeftImageScrol = Utils.castView(view, R.id.left_icon_scroll, "field 'mLeftImageScrol'", ImageView.class);
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon_scroll, "field 'mRightImageScrol' and method 'onScrollRight'");
    target.mRightImageScrol = Utils.castView(view, R.id.right_icon_scroll, "field 'mRightImageScrol'", ImageView.class);
    view7f09066d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollRight(p0);
      }
    });
    // The root id is bound as a plain ViewGroup, so any layout type is accepted.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'mParent'", ViewGroup.class);
    target.mSelectionLayout = Utils.findRequiredViewAsType(source, R.id.selectionlayout, "field 'mSelectionLayout'", LinearLayout.class);
    // The six cell buttons and the number field are bound without listeners; the fragment wires
    // them itself.
    target.one = Utils.findRequiredViewAsType(source, R.id.cellone, "field 'one'", Button.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.celltwo, "field 'two'", Button.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.cellthree, "field 'three'", Button.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.cellfour, "field 'four'", Button.class);
    target.five = Utils.findRequiredViewAsType(source, R.id.cellfive, "field 'five'", Button.class);
    target.six = Utils.findRequiredViewAsType(source, R.id.cellsix, "field 'six'", Button.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.cellText, "field 'etNum'", EditText.class);
    target.mSubCategoryLyt = Utils.findRequiredViewAsType(source, R.id.subcategory_lyt, "field 'mSubCategoryLyt'", FrameLayout.class);
    target.mCategoryLyt = Utils.findRequiredViewAsType(source, R.id.category_lyt, "field 'mCategoryLyt'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared first, so a repeated call fails at the check above.
    this.target = null;

    // Clearing the fields drops the fragment's references to views of a destroyed hierarchy.
    target.mSubCategoryTab = null;
    target.mCategoryTab = null;
    target.mProductRv = null;
    target.mProductFilterRv = null;
    target.deliveryLyt = null;
    target.mTVTotalCount = null;
    target.mTVTotalAmount = null;
    target.mTVDeliveryCharge = null;
    target.materialCart = null;
    target.badgeCart = null;
    target.lytAmount = null;
    target.loadMoreIndicator = null;
    target.mLayoutAmountData = null;
    target.mViewCartIv = null;
    target.mViewCartBtn = null;
    target.mLeftImageScrol = null;
    target.mRightImageScrol = null;
    target.mParent = null;
    target.mSelectionLayout = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
    target.etNum = null;
    target.mSubCategoryLyt = null;
    target.mCategoryLyt = null;

    // Listeners are removed because each one captures target, and leaving them would keep the
    // fragment reachable from its old views.
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;
    view7f09066d.setOnClickListener(null);
    view7f09066d = null;
  }
}
