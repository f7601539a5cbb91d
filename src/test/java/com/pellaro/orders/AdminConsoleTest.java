/*
 * Tests the admin's order console against the local backend. setUp resets the shop and places one
 * order through a buyer's cart; each test then logs in as admin and opens the console from the
 * vouchers menu entry. Tests work the grid's rows, the status and assignment dialogs, the search
 * box, the filter spinner and row selection. Rows come from asking the grid adapter for the view
 * at a position, so clicks go through the adapter's own listeners. Results are checked on the
 * order JSON the backend stores, read through Shop.order, as well as on the grid count.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.activity.AdminWebActivity;
import com.pellaro.digitalcatalogue.activity.OrderListAdmin;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The admin's order console: orders listed by status, voucher search, status update, assignment. */
@RunWith(RobolectricTestRunner.class)
public class AdminConsoleTest {
    /**
     * Id of the order placed in setUp; rows show it as "SO-" plus the id, and Shop.order reads it
     * back.
     */
    private long quoteId;

    @Before
    public void setUp() throws Exception {
        // Resetting before and after each test keeps orders from other tests out of the grid, so
        // row 0 is the order placed here.
        Shop.reset();
        quoteId = Shop.placeOrder(Shop.loginWithCart("buyer", "buyer123", 1001, 1));
    }

    @After
    public void tearDown() throws Exception {
        Shop.reset();
    }

    private Activity openConsole() throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs("admin", "admin123");
        // The vouchers entry starts the console activity, which follow returns.
        main.selectedMenuItem(R.id.vouchers_nav);
        Activity console = AppHost.follow(main);
        assertTrue(String.valueOf(console), console instanceof OrderListAdmin);
        return console;
    }

    private static View row(Activity console, int position) {
        GridView grid = console.findViewById(R.id.main_gv1);
        // Passing null as the view to reuse makes the adapter build the row itself, so its buttons
        // work without the grid being laid out.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void setStatus(Activity console, int position, String status) {
        row(console, position).findViewById(R.id.btnStatus).performClick();
        AppHost.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView statuses = dialog.findViewById(R.id.status_lv);
        // The last matching status wins; if the status is absent, picked stays -1 and getView
        // receives an invalid position.
        int picked = -1;
        for (int i = 0; i < statuses.getAdapter().getCount(); i++) {
            if (status.equals(statuses.getAdapter().getItem(i))) {
                picked = i;
            }
        }
        // The status is picked by an item click before update is pressed; the five-second settle
        // covers the backend update.
        statuses.performItemClick(statuses.getAdapter().getView(picked, null, statuses), picked, picked);
        dialog.findViewById(R.id.update_btn).performClick();
        AppHost.settle(5000);
    }

    @Test
    public void adminUpdatesOrderStatusFromConsole() throws Exception {
        Activity console = openConsole();
        // On failure the message lists the console's texts to show which rows were present.
        assertTrue(Shop.texts(console).toString(), AppHost.texts(row(console, 0)).contains("SO-" + quoteId));
        setStatus(console, 0, "Shipped");
        assertEquals("Shipped", Shop.order(quoteId).get("status").getAsString());
    }

    @Test
    public void statusDialogDoesNotCarryAnEarlierChoiceToAnotherOrder() throws Exception {
        // A second order is placed, and its starting status is kept for the final check.
        long other = Shop.placeOrder(Shop.loginWithCart("buyer", "buyer123", 1001, 1));
        String before = Shop.order(other).get("status").getAsString();
        Activity console = openConsole();
        GridView grid = console.findViewById(R.id.main_gv1);
        // Row order is not fixed, so the test finds which row holds the first order.
        int first = AppHost.texts(row(console, 0)).contains("SO-" + quoteId) ? 0 : 1;
        setStatus(console, first, "Shipped");
        assertEquals("Shipped", Shop.order(quoteId).get("status").getAsString());

        // Filtering by the second order's starting status lists it after the first order has
        // become Shipped.
        Spinner filter = console.findViewById(R.id.spnrfilter);
        for (int i = 0; i < filter.getAdapter().getCount(); i++) {
            if (before.equals(filter.getAdapter().getItem(i))) {
                filter.setSelection(i);
            }
        }
        AppHost.settle(5000);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (AppHost.texts(row(console, i)).contains("SO-" + other)) {
                row(console, i).findViewById(R.id.btnStatus).performClick();
            }
        }
        AppHost.settle(1000);
        // Update is pressed without picking a status; the second order must keep its status
        // instead of taking the Shipped choice made for the first order.
        ShadowDialog.getLatestDialog().findViewById(R.id.update_btn).performClick();
        AppHost.settle(5000);
        assertEquals(before, Shop.order(other).get("status").getAsString());
    }

    @Test
    public void adminAssignsOrderToDeliveryBoy() throws Exception {
        Activity console = openConsole();
        row(console, 0).findViewById(R.id.assign_order).performClick();
        AppHost.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView users = dialog.findViewById(R.id.sellers);
        int amit = -1;
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            // The assignment list is searched by display name; picking that user is expected to
            // store delivery user id 4 on the order.
            if (String.valueOf(users.getAdapter().getItem(i)).contains("Amit Singh")) {
                amit = i;
            }
        }
        users.performItemClick(users.getAdapter().getView(amit, null, users), amit, amit);
        AppHost.settle(4000);
        assertEquals(4, Shop.order(quoteId).get("deliveryBoyId").getAsInt());
    }

    @Test
    public void branchPickedFromTheJointListIsAssignedAsBranch() throws Exception {
        String path = ClientConfig.merchantPath;
        // This merchant path gives the assignment list branches as well as users; it is restored
        // in finally so later tests see the saved path.
        ClientConfig.merchantPath = "PHOTOEXPRESS";
        try {
            Activity console = openConsole();
            row(console, 0).findViewById(R.id.assign_order).performClick();
            AppHost.settle(1000);
            ListView users = ShadowDialog.getLatestDialog().findViewById(R.id.sellers);
            int branch = -1;
            for (int i = 0; i < users.getAdapter().getCount(); i++) {
                if (String.valueOf(users.getAdapter().getItem(i)).contains("Andheri Branch")) {
                    branch = i;
                }
            }
            users.performItemClick(users.getAdapter().getView(branch, null, users), branch, branch);
            AppHost.settle(4000);
            assertTrue(Shop.order(quoteId).toString(), Shop.order(quoteId).has("branchId"));
            // Picking the branch entry is expected to store it as branchId 5 instead of as a
            // delivery user.
            assertEquals(5, Shop.order(quoteId).get("branchId").getAsInt());
        } finally {
            ClientConfig.merchantPath = path;
        }
    }

    @Test
    public void voucherSearchFindsOrderByCustomer() throws Exception {
        Activity console = openConsole();
        ((EditText) console.findViewById(R.id.search_edittext)).setText("kumar");
        AppHost.settle(4000);
        GridView grid = console.findViewById(R.id.main_gv1);
        assertEquals(1, grid.getAdapter().getCount());
        ((EditText) console.findViewById(R.id.search_edittext)).setText("nobody");
        AppHost.settle(4000);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void selectedOrdersAreDeletedTogether() throws Exception {
        Activity console = openConsole();
        // performLongClick returns true only when the row's long-click listener handled the click,
        // which here selects the order.
        assertTrue(row(console, 0).findViewById(R.id.lytDetails).performLongClick());
        // The file-list button deletes the selected orders: the stored status becomes Deleted and
        // the grid empties.
        console.findViewById(R.id.fabFileList).performClick();
        AppHost.settle(4000);
        assertEquals("Deleted", Shop.order(quoteId).get("status").getAsString());
        assertEquals(0, ((GridView) console.findViewById(R.id.main_gv1)).getAdapter().getCount());
    }

    @Test
    public void rowMenuViewOpensOrderDetails() throws Exception {
        Activity console = openConsole();
        row(console, 0).findViewById(R.id.ic_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the view item, with no tap on a shown menu.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.view));
        Intent next = Shadows.shadowOf(console).getNextStartedActivity();
        assertEquals(AdminWebActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra returns 0 when the extra is missing; the int result widens to long for
        // comparison with quoteId.
        assertEquals(quoteId, next.getIntExtra("quoteId", 0));
    }
}
