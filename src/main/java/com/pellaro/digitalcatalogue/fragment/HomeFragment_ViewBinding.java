/*
 * Binds HomeFragment's view fields to views looked up by id under a root view and wires four click
 * targets, each of which calls target.onClickShowAllStores. The constructor needs a root whose
 * layout holds every listed id with the right view type; a lookup that fails raises an error that
 * carries the field's description string. unbind undoes all of it and can run only once, since a
 * second call throws.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.itsronald.widget.ViewPagerIndicator;
import com.pellaro.digitalcatalogue.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The four click views are kept here so that unbind can detach their listeners; two of them,
   * post requirement and book appointment, have no field on the fragment.
   */
  private View showAllStoreBtnClickView;

  private View postRequirementLytClickView;

  private View bookAppointmentLytClickView;

  private View filterBySpecializationsLytClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the error raised when the id is absent or the view
    // has another type.
    target.mQuestionsView = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'mQuestionsView'", ImageView.class);
    target.mHiddenCategoryRv = Utils.findRequiredViewAsType(source, R.id.hided_category_rv, "field 'mHiddenCategoryRv'", RecyclerView.class);
    target.mProductFilterRv = Utils.findRequiredViewAsType(source, R.id.product_by_category_rv, "field 'mProductFilterRv'", RecyclerView.class);
    target.mmHiddenCategoryLyt = Utils.findRequiredViewAsType(source, R.id.hide_category_lyt, "field 'mmHiddenCategoryLyt'", LinearLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    // One lookup serves both the field and the click; castView checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.show_all_store_btn, "field 'mShowAllStores' and method 'onClickShowAllStores'");
    target.mShowAllStores = Utils.castView(view, R.id.show_all_store_btn, "field 'mShowAllStores'", Button.class);
    showAllStoreBtnClickView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier debounced click is
    // still being handled, so a double tap opens the stores once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowAllStores();
      }
    });
    target.mSellerListLyt = Utils.findRequiredViewAsType(source, R.id.seller_lyt, "field 'mSellerListLyt'", LinearLayout.class);
    target.mSellerListRv = Utils.findRequiredViewAsType(source, R.id.sellers_rv, "field 'mSellerListRv'", RecyclerView.class);
    target.mShopByPriceLyt = Utils.findRequiredViewAsType(source, R.id.shop_by_price_lyt, "field 'mShopByPriceLyt'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'mBannerIndicator'", ViewPagerIndicator.class);
    target.mBannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBannerPager'", ViewPager.class);
    target.mFilterCategorySpinner = Utils.findRequiredViewAsType(source, R.id.specialization_spinner, "field 'mFilterCategorySpinner'", Spinner.class);
    // This layout also calls onClickShowAllStores, and so do the next two; all four targets lead
    // to the same method.
    view = Utils.findRequiredView(source, R.id.filter_by_specializations_lyt, "field 'mFilterByCategoryLyt' and method 'onClickShowAllStores'");
    target.mFilterByCategoryLyt = Utils.castView(view, R.id.filter_by_specializations_lyt, "field 'mFilterByCategoryLyt'", LinearLayout.class);
    filterBySpecializationsLytClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowAllStores();
      }
    });
    // No field is set from this view; it only gets the click listener.
    view = Utils.findRequiredView(source, R.id.post_requirement_lyt, "method 'onClickShowAllStores'");
    postRequirementLytClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowAllStores();
      }
    });
    view = Utils.findRequiredView(source, R.id.book_appointment_lyt, "method 'onClickShowAllStores'");
    bookAppointmentLytClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowAllStores();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before anything else, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the fragment from holding the old view tree after its view
    // is destroyed.
    target.mQuestionsView = null;
    target.mHiddenCategoryRv = null;
    target.mProductFilterRv = null;
    target.mmHiddenCategoryLyt = null;
    target.mShimmerViewContainer = null;
    target.mShowAllStores = null;
    target.mSellerListLyt = null;
    target.mSellerListRv = null;
    target.mShopByPriceLyt = null;
    target.indicator = null;
    target.pager = null;
    target.mBannerIndicator = null;
    target.mBannerPager = null;
    target.mFilterCategorySpinner = null;
    target.mFilterByCategoryLyt = null;

    // Each anonymous listener holds the fragment, so removing it cuts the link from the views back
    // to the fragment.
    showAllStoreBtnClickView.setOnClickListener(null);
    showAllStoreBtnClickView = null;
    filterBySpecializationsLytClickView.setOnClickListener(null);
    filterBySpecializationsLytClickView = null;
    postRequirementLytClickView.setOnClickListener(null);
    postRequirementLytClickView = null;
    bookAppointmentLytClickView.setOnClickListener(null);
    bookAppointmentLytClickView = null;
  }
}
