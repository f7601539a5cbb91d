package com.pellaro.orders;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.milalor.util.CommonUtils;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.pellaro.testing.AppHost;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Steps of the orders area as a user takes them: log in, fill the cart, check out, open the order list. */
final class Shop {
    private Shop() {
    }

    /** Puts back the app statics the order tests change, and starts a fresh backend. */
    static void reset() throws Exception {
        AppHost.startBackend();
        QueryCartFragment.itemData.clear();
        AppProperty.orderedCart.clear();
        AppProperty.productInfo.clear();
        AppProperty.nextaurantCartData.clear();
        AppProperty.loginStatus = "online";
        AppProperty.hasClickedSaveOnline = false;
        AppProperty.socketException = false;
        AppProperty.fromInstantOrder = false;
        AppProperty.fromReOrder = false;
        AppProperty.sellerId = 0;
        UserDetailsFragment.promoCode = "";
        ClientConfig.showPromoCode = false;
        ClientConfig.payUKey = "";
        com.pellaro.digitalcatalogue.UILApplication.setAppFeatures(null);
        ClientConfig.allowReschedule = false;
        ClientConfig.withPincode = false;
        ClientConfig.showDeliveryDateTime = false;
        ClientConfig.showDeliveryTimeSlot = true;
        ClientConfig.validateTimeSlot = false;
        ClientConfig.requiredMinQty.clear();
        AppProperty.minOrderValue = 0;
        AppProperty.selectedshippingAddress = "";
        AppProperty.userPincode = "";
        AppProperty.selectedStoreId = "";
        AppProperty.selectedStoreDetails = null;
    }

    /** Logs in and adds the product to the cart through the app's own cart code. */
    static MainActivity loginWithCart(String login, String password, int productId, int qty) throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs(login, password);
        addToCart(main, productId, qty);
        return main;
    }

    static void addToCart(MainActivity main, int productId, int qty) {
        new WebServices().getAllProductsByIds(String.valueOf(productId));
        CommonUtils.addDirect(qty, productId, null, main, null, null, null, false, 0, false, 1, "", null, 0);
        AppHost.settle(1000);
    }

    static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Taps the home category at the given position as a finger does: its product grid is shown. */
    static void openCategory(MainActivity main, int position) {
        AppHost.tapItem(((HomeFragment) current(main)).mGridView, position);
    }

    /** Opens the cart from the drawer. */
    static QueryCartFragment openCart(MainActivity main) {
        main.selectedMenuItem(R.id.cart_nav);
        AppHost.settle(1500);
        return (QueryCartFragment) current(main);
    }

    /** Opens the cart and taps Proceed: the checkout form, or null when the cart refused. */
    static UserDetailsFragment checkout(MainActivity main) {
        openCart(main).getView().findViewById(R.id.proceed_btn).performClick();
        AppHost.settle(1500);
        Fragment f = current(main);
        return f instanceof UserDetailsFragment ? (UserDetailsFragment) f : null;
    }

    static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        AppHost.settle(4000);
    }

    static List<JsonObject> orders() {
        List<JsonObject> out = new ArrayList<>();
        synchronized (AppHost.server.getStore()) {
            AppHost.server.getStore().arr("orders").forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /** Print on an opened order with the document made on the server; the text of the file that is printed. */
    static String printedDocument(Activity details) throws Exception {
        Shadows.shadowOf(details.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File printed = new File(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName, "Print.pdf");
        printed.getParentFile().mkdirs();
        details.findViewById(R.id.print_order).performClick();
        AppHost.settle(4000);
        assertTrue(toast(), printed.exists());
        return new String(Files.readAllBytes(printed.toPath()), StandardCharsets.ISO_8859_1);
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static List<String> texts(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /** Taps a button of the latest android.app.AlertDialog. */
    static void answer(int which) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
        AppHost.settle(4000);
    }

    static String dialogMessage() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : String.valueOf(org.robolectric.Shadows.shadowOf(d).getMessage());
    }

    static int cartQty() {
        int q = 0;
        for (ItemRow row : QueryCartFragment.itemData) {
            q += (int) Double.parseDouble(row.getItemQty());
        }
        return q;
    }

    /** Row views of the order list's current tab. */
    static GridView orderGrid(Activity orderList) {
        return (GridView) orderList.findViewById(R.id.main_gv1);
    }

    /** Taps the first order of the list and follows to the details screen the app opens. */
    static Activity openFirstOrder(Activity orderList) throws Exception {
        GridView grid = orderGrid(orderList);
        View row = grid.getAdapter().getView(0, null, grid);
        row.findViewById(R.id.lytDetails).performClick();
        AppHost.settle(3000);
        return followFromAny(orderList);
    }

    static Activity followFromAny(Activity a) throws Exception {
        return AppHost.follow(a);
    }

    /** Places the cart's order through checkout; returns the new order's id on the server. */
    static long placeOrder(MainActivity main) {
        click(checkout(main), R.id.ud_place_order_btn);
        List<JsonObject> all = orders();
        return all.get(all.size() - 1).get("quoteId").getAsLong();
    }

    static Activity openOrderList(MainActivity main) throws Exception {
        main.selectedMenuItem(R.id.orders_nav);
        return AppHost.follow(main);
    }

    static JsonObject order(long quoteId) {
        for (JsonObject o : orders()) {
            if (o.get("quoteId").getAsLong() == quoteId) {
                return o;
            }
        }
        return null;
    }

    /** Clicks the first visible view under root whose text is the given one. */
    static boolean clickText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            root.performClick();
            AppHost.settle(3000);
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

    /** Back from the child screen: it finishes, and the screen under it, stopped meanwhile, comes back. */
    static void back(Activity child, Activity under) {
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(under);
        host.callActivityOnStop(under);
        child.finish();
        host.callActivityOnRestart(under);
        host.callActivityOnStart(under);
        host.callActivityOnResume(under);
        AppHost.settle(3000);
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    static void returnResult(Activity host, Activity child) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(child);
        org.robolectric.Shadows.shadowOf(host).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppHost.settle(1000);
    }

    /** The first view of the given class under root. */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static final int YES = DialogInterface.BUTTON_POSITIVE;
}
