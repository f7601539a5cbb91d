/*
 * Finds six views of an ExpoItemHome layout by id in a source view and stores them in the
 * fragment's fields, checking each against its expected type. unbind sets those fields and the
 * stored target to null. ExpoItemHome gets an instance through ButterKnife.bind in onCreateView,
 * passing its inflated root view as source.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellaro.digitalcatalogue.R;

public class ExpoItemHome_ViewBinding implements Unbinder {
  private ExpoItemHome target;

  @UiThread
  public ExpoItemHome_ViewBinding(ExpoItemHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type, so every id here must exist in the source layout.
    target.mViewPagerBanner = Utils.findRequiredViewAsType(source, R.id.view_pager_banner, "field 'mViewPagerBanner'", ViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'mBannerIndicator'", TabLayout.class);
    target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridView_home, "field 'mCategoryRecyclerView'", RecyclerView.class);
    target.mCitiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_city_filter_rv, "field 'mCitiesRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpoItemHome target = this.target;
    // Setting target to null first makes a repeated unbind throw instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerBanner = null;
    target.mBannerIndicator = null;
    target.mCategoryRecyclerView = null;
    target.mCitiesRecyclerView = null;
    target.mSwipeLayout = null;
    target.mAppBarLayout = null;
  }
}
