/*
 * Connects SuggestionsActivity's toolbar and image pager fields to views found by id, and clears
 * them on unbind. By default the views are looked up in the activity window's decor view.
 */
package com.pellaro.digitalcatalogue;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SuggestionsActivity_ViewBinding implements Unbinder {
  private SuggestionsActivity target;

  @UiThread
  public SuggestionsActivity_ViewBinding(SuggestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionsActivity_ViewBinding(SuggestionsActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws instead of leaving a
    // null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mImageViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionsActivity target = this.target;
    // target is null after the first unbind, so a second unbind throws; callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImageViewPager = null;
  }
}
