package com.pellaro.pos;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.bluetooth.JTProperty;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.testing.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Small helpers of the point-of-sale tests. */
final class Pos {
    private Pos() {
    }

    /** Fresh backend, empty cart, storage granted, logged in as the shop admin; returns MainActivity. */
    static Activity adminMain() throws Exception {
        AppHost.startBackend();
        AppProperty.orderedCart.clear();
        QueryCartFragment.itemData.clear();
        AppProperty.fromInstantOrder = false;
        AppProperty.fromReOrder = false;
        AppProperty.selectedTable = 0;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return AppHost.loginAs("admin", "admin123");
    }

    /** Types a name into the order form's product search and picks the first match, as a tap on it does. */
    static void pickFromSearch(Activity form, String name) {
        AutoCompleteTextView search = form.findViewById(R.id.searchAutoText);
        search.setText(name);
        AppHost.settle(3000);
        ListView hits = new ListView(form);
        hits.setAdapter(search.getAdapter());
        search.getOnItemClickListener().onItemClick(hits, null, 0, 0);
    }

    /** Puts back the app statics these tests change. */
    static void reset() {
        AppProperty.orderedCart.clear();
        QueryCartFragment.itemData.clear();
        AppProperty.fromInstantOrder = false;
        AppProperty.clickedFromSearch = false;
        AppProperty.selectedTable = 0;
        AppProperty.minOrderValue = 0;
        AppProperty.billing_customer_id = 0;
        AppProperty.sellerId = 0;
        AppProperty.user_permissions_list.remove("61");
        AppProperty.clickedPDF = false;
        JTProperty.deviceToPrint = null;
        UILApplication.reConnectSocket();
    }

    /**
     * Orders the product through the instant order form and checkout, then opens that order from the order
     * list; returns the order's details screen.
     */
    static Activity orderedThroughFormAndOpened(Activity main, int productId, int qty) throws Exception {
        return firstOrderOpened(orderedThroughForm(main, productId, qty));
    }

    /** Opens My Orders and the first order in it; returns the order's details screen. */
    static Activity firstOrderOpened(MainActivity home) throws Exception {
        home.selectedMenuItem(R.id.orders_nav);
        Activity list = AppHost.follow(home);
        GridView grid = list.findViewById(R.id.main_gv1);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lytDetails).performClick();
        AppHost.settle(3000);
        return AppHost.follow(list);
    }

    /** Orders the product through the instant order form and checkout; returns the MainActivity it ends on. */
    static MainActivity orderedThroughForm(Activity main, int productId, int qty) throws Exception {
        AddInvoice form = AppHost.start(AddInvoice.class, new Intent(main, AddInvoice.class).putExtra("pid", productId));
        Dialog d = dialog();
        setText(d, R.id.quantity_edt, String.valueOf(qty));
        d.findViewById(R.id.ok_quantity_btn).performClick();
        form.findViewById(R.id.btnAddInvoice).performClick();
        AppHost.settle(3000);
        MainActivity home = (MainActivity) AppHost.follow(form);
        home.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.ud_place_order_btn).performClick();
        AppHost.settle(4000);
        return home;
    }

    /** Taps the entry of MainActivity's drawer, which must be shown; returns the screen it opens. */
    static Activity fromDrawer(Activity main, int navItem) throws Exception {
        MenuItem item = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(navItem);
        org.junit.Assert.assertTrue(item.getTitle() + " in the drawer", item.isVisible());
        ((MainActivity) main).onNavigationItemSelected(item);
        AppHost.settle(3000);
        return AppHost.follow(main);
    }

    /** Asserts the view is shown with a height, on the screen or in a scroll view that is. */
    static void assertReachable(View v, String name) {
        org.junit.Assert.assertTrue(name + " shown", v.isShown() && v.getHeight() > 0);
        View on = v;
        while (!(on instanceof ScrollView) && on.getParent() instanceof View) {
            on = (View) on.getParent();
        }
        on = on instanceof ScrollView ? on : v;
        int[] at = new int[2];
        on.getLocationInWindow(at);
        org.junit.Assert.assertTrue(name + " on the screen", on.getHeight() > 0 && at[1] + on.getHeight() <= v.getRootView().getHeight());
    }

    /** Asserts each view of the screen is shown and can be reached. */
    static void assertReachable(Activity a, int... ids) {
        for (int id : ids) {
            assertReachable(a.findViewById(id), a.getResources().getResourceEntryName(id));
        }
    }

    /** The dialog on screen now, or null. */
    static Dialog dialog() {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                shown = d;
            }
        }
        return shown;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void setText(Dialog d, int id, String value) {
        ((TextView) d.findViewById(id)).setText(value);
    }
}
