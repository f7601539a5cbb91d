package com.pellaro.products;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milalor.util.AppFeatures;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.testing.AppHost;

/** Helpers for this area's tests: taps on RecyclerView items and the way from login to a category's grid. */
final class Grid {

    private Grid() {
    }

    /** Default features and an empty cart, so each test starts from the same app state. */
    static void reset() {
        UILApplication.setAppFeatures(new AppFeatures());
        AppProperty.orderedCart.clear();
        ClientConfig.showPinterestView = false;
        // what the grid's onDestroy clears when the user leaves it
        AppProperty.mFilterList.clear();
        AppProperty.selected_minPrice = 0;
        AppProperty.selected_maxPrice = 0;
        AppProperty.album_list.clear();
    }

    /** Lays a RecyclerView out on a phone-sized area and returns the item view at the position. */
    static View item(RecyclerView rv, int position) {
        boolean across = rv.getLayoutManager().canScrollHorizontally();
        int w = across ? 20000 : 480;
        int h = across ? 800 : 20000;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, w, h);
        if (rv.getLayoutManager().findViewByPosition(position) == null) {
            rv.scrollToPosition(position);
            rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, w, h);
        }
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Taps (or long-presses) the item at the given adapter position the way a finger does. */
    static void touchItem(RecyclerView rv, int position, long pressMs) {
        View child = item(rv, position);
        float x = (child.getLeft() + child.getRight()) / 2f;
        // near the item's top, which stays under the finger when the window lays the list out again
        float y = child.getTop() + 10f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (pressMs > 0) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(pressMs));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.max(pressMs, 50), MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle(3000);
    }

    static void tapItem(RecyclerView rv, int position) {
        touchItem(rv, position, 0);
    }

    /** Clicks a view inside the item at the given position of a RecyclerView. */
    static void clickIn(RecyclerView rv, int position, int id) {
        item(rv, position).findViewById(id).performClick();
        AppHost.settle(3000);
    }

    /** The fragment in MainActivity's content frame. */
    static Fragment content(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Logs in as the buyer and taps the home category with the given name; returns MainActivity. */
    static Activity openCategory(String name) throws Exception {
        return open(login(), name);
    }

    /** Starts a fresh backend stand-in and logs in as the buyer; returns MainActivity showing home. */
    static Activity login() throws Exception {
        AppHost.startBackend();
        Activity main = AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        return main;
    }

    /** Taps the home category with the given name. */
    static Activity open(Activity main, String name) {
        HomeFragment home = (HomeFragment) content(main);
        int pos = -1;
        for (int i = 0; i < AppProperty.mCategoryList.size() && pos < 0; i++) {
            if (AppProperty.mCategoryList.get(i).getCategoryName().equals(name)) {
                pos = i;
            }
        }
        tapItem(home.mGridView, pos);
        AppHost.settle(3000);
        return main;
    }

    /** Total quantity of a product in the cart, or null when it is not in the cart. */
    static String cartQty(int productId) {
        OrderedCart c = AppProperty.orderedCart.get(productId);
        return c == null ? null : ((Cart) c.getCarts().get(0)).getCartTotQty();
    }

    static boolean shows(Activity a, String text) {
        return AppHost.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The EditTexts inside a view, in layout order. */
    static java.util.List<android.widget.EditText> edits(View v) {
        java.util.List<android.widget.EditText> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.EditText) {
            out.add((android.widget.EditText) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(edits(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Every view under v, in layout order. */
    static java.util.List<View> all(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Picks an item of the activity's own options menu, as a tap on it does; a user sees it first. */
    static void menu(Activity a, int id) {
        android.view.MenuItem item = org.robolectric.Shadows.shadowOf(a).getOptionsMenu().findItem(id);
        org.junit.Assert.assertTrue(item.getTitle() + " is not in the toolbar's menu", item.isVisible());
        a.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
        AppHost.settle(3000);
    }
}
