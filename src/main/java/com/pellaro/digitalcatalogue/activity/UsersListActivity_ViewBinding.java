/*
 * Binds UsersListActivity's six view fields to views looked up by id under a root view, which
 * defaults to the activity window's decor view. unbind sets those fields back to null and may run
 * only once per binding.
 */
package com.pellaro.digitalcatalogue.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class UsersListActivity_ViewBinding implements Unbinder {
  private UsersListActivity target;

  @UiThread
  public UsersListActivity_ViewBinding(UsersListActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersListActivity_ViewBinding(UsersListActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup fail, with the quoted field name in
    // the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCustomersListRv = Utils.findRequiredViewAsType(source, R.id.users_list_recyclerview, "field 'mCustomersListRv'", RecyclerView.class);
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mViewGroup'", ViewGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loadmoreindicator, "field 'mProgressBar'", ProgressBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'search'", EditText.class);
    target.mSearchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'mSearchParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersListActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCustomersListRv = null;
    target.mViewGroup = null;
    target.mProgressBar = null;
    target.search = null;
    target.mSearchParent = null;
  }
}
