/*
 * Binds views for ImageSearchGridFragment with Butter Knife. The constructor looks up each view in
 * source by id, casts it to the field's type and assigns it to the matching field on target. The two
 * scroll arrows get debounced click listeners that call onScrollLeft or onScrollRight; they are kept
 * in fields so that unbind can remove their listeners. Construct once when the view exists and call
 * unbind once; a second unbind throws.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class ImageSearchGridFragment_ViewBinding implements Unbinder {
  private ImageSearchGridFragment target;

  private View viewScrollLeft;

  private View viewScrollRight;

  @UiThread
  public ImageSearchGridFragment_ViewBinding(final ImageSearchGridFragment target, View source) {
    this.target = target;

    View view;
    target.mCategoryTab = Utils.findRequiredViewAsType(source, R.id.category_tabs, "field 'mCategoryTab'", RecyclerView.class);
    target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.product_filter_rv, "field 'mFilterRv'", RecyclerView.class);
    target.mSubCategoryLyt = Utils.findRequiredViewAsType(source, R.id.category_lyt, "field 'mSubCategoryLyt'", FrameLayout.class);
    target.mRightImageScrol = Utils.findRequiredViewAsType(source, R.id.right_icon_scroll, "field 'mRightImageScrol'", ImageView.class);
    target.mLeftImageScrol = Utils.findRequiredViewAsType(source, R.id.left_icon_scroll, "field 'mLeftImageScrol'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scroll_left_iv, "method 'onScrollLeft'");
    viewScrollLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scroll_right_iv, "method 'onScrollRight'");
    viewScrollRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollRight(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSearchGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTab = null;
    target.mFilterRv = null;
    target.mSubCategoryLyt = null;
    target.mRightImageScrol = null;
    target.mLeftImageScrol = null;

    viewScrollLeft.setOnClickListener(null);
    viewScrollLeft = null;
    viewScrollRight.setOnClickListener(null);
    viewScrollRight = null;
  }
}
