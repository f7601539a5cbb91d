package com.pellaro.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.testing.AppHost;

import org.robolectric.Shadows;

import java.util.List;

/** What a user does on the home screens: taps grid cells, menu items, reads the screen shown in R.id.frame. */
final class HomeUi {
    private HomeUi() {
    }

    /** Clears the catalogue state that lives in statics, so every test starts from a fresh home screen. */
    static void freshCatalogue() {
        AppProperty.mCategoryList.clear();
        AppProperty.mSubCategoryList.clear();
        AppProperty.mHidedCategoryList.clear();
        AppProperty.promos.clear();
        AppProperty.sellersList.clear();
        AppProperty.clickedFromSubCat = false;
        AppProperty.hasDeepLink = false;
        AppProperty.clickedDeepLink = false;
        AppProperty.deepLinkType = "";
        AppProperty.deepLinkData = "";
        AppProperty.REFRESH_HOME = false;
        AppProperty.logout = false;
        AppProperty.orderedCart.clear();
        AppProperty.messageCount = 0;
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        ClientConfig.hasDepartments = false;
    }

    static MainActivity login() throws Exception {
        AppHost.startBackend();
        return enter();
    }

    /** Logs the buyer in against the backend already started. */
    static MainActivity enter() throws Exception {
        Activity a = AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        return (MainActivity) a;
    }

    static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static List<String> texts(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /** A finger tap on the item at the adapter position, as RecyclerItemClickListener sees it. */
    static void tap(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        View child = rv.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        rv.dispatchTouchEvent(down);
        rv.dispatchTouchEvent(up);
        AppHost.settle(4000);
    }

    /** Taps the item view of the adapter position (adapters that set click listeners on their rows). */
    static void click(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.settle(4000);
    }

    static void menu(Activity a, int itemId) {
        a.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, Shadows.shadowOf(a).getOptionsMenu().findItem(itemId));
        AppHost.settle(4000);
    }

    /** The dialog on screen that holds the view id (the latest one first). */
    static android.app.Dialog dialogWith(int viewId) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Clicks the visible view under root whose text is the given one. */
    static boolean clickText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            root.performClick();
            AppHost.settle(4000);
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the refresh a pull-down gesture starts on the screen's SwipeRefreshLayout. */
    static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        AppHost.settle(6000);
    }

    static HomeFragment home() {
        return MainActivity.fragment_home;
    }

    static RecyclerView grid() {
        return home().mGridView;
    }
}
