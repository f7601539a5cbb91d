/*
 * Copies the views of a DescriptionDialog's layout into its fields and sends clicks on the back
 * and clear buttons to onClickBack and onClickClear. Each lookup throws if a required id is
 * missing or the view has the wrong type. The two clickable views are kept so unbind can detach
 * their listeners. unbind clears the fields and may run only once.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class DescriptionDialog_ViewBinding implements Unbinder {
  private DescriptionDialog target;

  private View view7f0900be;

  private View view7f0906a1;

  @UiThread
  public DescriptionDialog_ViewBinding(DescriptionDialog target) {
    // The lookups search the window's decor view, so this must run after the dialog's content view
    // is set, as in its onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DescriptionDialog_ViewBinding(final DescriptionDialog target, View source) {
    this.target = target;

    View view;
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.description_textview, "field 'mDescriptionTv'", TextView.class);
    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'mSearchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClickBack'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageButton.class);
    view7f0900be = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of taps calls onClickBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clear_button, "field 'mClearSearchBtn' and method 'onClickClear'");
    target.mClearSearchBtn = Utils.castView(view, R.id.search_clear_button, "field 'mClearSearchBtn'", ImageButton.class);
    view7f0906a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollable_view, "field 'mScrollView'", ScrollView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescriptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mDescriptionTv = null;
    target.mSearchEdt = null;
    target.mBackButton = null;
    target.mClearSearchBtn = null;
    target.mScrollView = null;
    target.mParent = null;

    // Detaching the listeners releases the anonymous listeners that reference the dialog.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f0906a1.setOnClickListener(null);
    view7f0906a1 = null;
  }
}
