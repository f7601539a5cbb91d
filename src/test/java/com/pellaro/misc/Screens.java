package com.pellaro.misc;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.testing.AppHost;

/** Helpers for this area's tests: taps on list items and the way from login to a category's product grid. */
final class Screens {

    private Screens() {
    }

    /** Lays the list out and returns the item view at the given adapter position. */
    static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the item at the given adapter position the way a finger does (down, up). */
    static void tapItem(RecyclerView rv, int position) {
        View child = item(rv, position);
        float x = (child.getLeft() + child.getRight()) / 2f;
        float y = (child.getTop() + child.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle(3000);
    }

    /** The fragment in MainActivity's content frame. */
    static Fragment content(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Logs in and taps the home category at the given position; returns MainActivity. */
    static Activity openCategory(String login, String password, int position) throws Exception {
        Activity main = AppHost.loginAs(login, password);
        AppHost.settle(3000);
        tapItem(((HomeFragment) content(main)).mGridView, position);
        AppHost.settle(3000);
        return main;
    }
}
