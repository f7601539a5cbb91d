/*
 * Looks up the root layout, the stock recycler and the progress bar by id in a source view and
 * assigns them to a GodownInfoActivity's fields. unbind then clears those fields and drops the
 * held activity.
 */
package com.pellaro.digitalcatalogue.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class GodownInfoActivity_ViewBinding implements Unbinder {
  private GodownInfoActivity target;

  @UiThread
  public GodownInfoActivity_ViewBinding(GodownInfoActivity target) {
    // Using the decor view searches the whole window, and any required view missing from it makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GodownInfoActivity_ViewBinding(GodownInfoActivity target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mRoot'", LinearLayout.class);
    target.mStockInfoRecycler = Utils.findRequiredViewAsType(source, R.id.godown_recycler, "field 'mStockInfoRecycler'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GodownInfoActivity target = this.target;
    // Calling unbind twice throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mStockInfoRecycler = null;
    target.mProgressBar = null;
  }
}
