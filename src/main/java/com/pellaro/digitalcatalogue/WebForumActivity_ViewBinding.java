/*
 * Connects WebForumActivity's mWebview field to the required WebView with id webview, and clears
 * the field again on unbind.
 */
package com.pellaro.digitalcatalogue;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebForumActivity_ViewBinding implements Unbinder {
  private WebForumActivity target;

  @UiThread
  public WebForumActivity_ViewBinding(WebForumActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebForumActivity_ViewBinding(WebForumActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebForumActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
