/*
 * Connects FIlterActivity's BindView fields and OnClick handlers to views found under a root view.
 * The constructor looks up each required view by ID and casts it to the field's type, then puts
 * debouncing click listeners on the apply, clear filter and search clear views. unbind reverses
 * all of this once: it nulls the activity's fields and removes the three listeners.
 */
package com.pellaro.digitalcatalogue.filter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.google.android.material.tabs.TabLayout;
import com.pellaro.digitalcatalogue.R;

public class FIlterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FIlterActivity target;

    /**
     * These keep the three clickable views so unbind can remove their listeners.
     */
    private View view2131296421;
    private View view2131296632;
    private View view2131297952;

    @UiThread
    public FIlterActivity_ViewBinding(FIlterActivity target) {
        // Searching from the decor view lets any view in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FIlterActivity_ViewBinding(final FIlterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mTVPrice'", TextView.class);
        target.mTVMinValue = Utils.findRequiredViewAsType(source, R.id.min_value_tv, "field 'mTVMinValue'", TextView.class);
        target.mTVMaxValue = Utils.findRequiredViewAsType(source, R.id.max_value_tv, "field 'mTVMaxValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.apply_filter_btn, "field 'mBTNApplyFilter' and method 'onClickFilter'");
        target.mBTNApplyFilter = Utils.castView(view, R.id.apply_filter_btn, "field 'mBTNApplyFilter'", Button.class);
        view2131296421 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap cannot finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFilter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_filter_btn, "field 'mBTNClearFilter' and method 'onClickClear'");
        target.mBTNClearFilter = Utils.castView(view, R.id.clear_filter_btn, "field 'mBTNClearFilter'", TextView.class);
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClear(p0);
            }
        });
        target.price_filter_layout = Utils.findRequiredViewAsType(source, R.id.price_filter_layout, "field 'price_filter_layout'", LinearLayout.class);
        target.mRangeBar = Utils.findRequiredViewAsType(source, R.id.rangebar, "field 'mRangeBar'", RangeBar.class);
        // Both clear views call the overloaded onClickClear: the View-taking one here clears the
        // filter, and the no-argument one below only empties the search text.
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onClickClear'");
        target.mSearchClear = Utils.castView(view, R.id.search_clear, "field 'mSearchClear'", ImageButton.class);
        view2131297952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClear();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FIlterActivity target = this.target;
        // Unbinding twice fails loudly instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.mTVPrice = null;
        target.mTVMinValue = null;
        target.mTVMaxValue = null;
        target.mBTNApplyFilter = null;
        target.mBTNClearFilter = null;
        target.price_filter_layout = null;
        target.mRangeBar = null;
        target.mSearchClear = null;

        // Removing the listeners stops the views from holding on to the activity after unbind.
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131297952.setOnClickListener(null);
        view2131297952 = null;
    }
}
