/*
 * Robolectric tests of the screen an order opens into from the order list, each driven through the
 * Shop helpers. Each test logs in, fills the cart, places an order against the backend that
 * AppHost starts, opens the order list and taps into the details screen. It then acts on that
 * screen and checks both what the UI shows and the order JSON stored on the server. AppHost.settle
 * after each tap lets the app's pending work finish before anything is asserted.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.milalor.util.FeedbackAlertDialog;
import com.google.gson.JsonObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** An order opened from the order list: its details, cancelling, rescheduling, ordering it again. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Before
    public void setUp() throws Exception {
        // Resetting before each test gives it a fresh backend and default statics; doing it again
        // in tearDown keeps this class's feature and flag changes out of the next test.
        Shop.reset();
    }

    @After
    public void tearDown() throws Exception {
        Shop.reset();
    }

    @Test
    public void orderOpenedFromListIsCancelledWithFeedback() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        long quoteId = Shop.placeOrder(main);
        // Comma-separated statuses that may be cancelled; a placed order reads "Ordered" (see the
        // reschedule test), so this makes the new order cancellable.
        UILApplication.getAppFeatures().setOrder_status_for_cancellation("New Order,Ordered");
        Activity list = Shop.openOrderList(main);
        Activity details = Shop.openFirstOrder(list);
        assertTrue(String.valueOf(details), details instanceof InputQueryCart);
        // The details screen labels the order as "SO-" followed by its quote id.
        assertTrue(Shop.texts(details).toString(), Shop.texts(details).contains("SO-" + quoteId));
        // The cart held only product 1001, so the order has one line.
        assertEquals("one row per ordered product", 1,
                ((RecyclerView) details.findViewById(R.id.EnterPays_atomPaysList)).getAdapter().getItemCount());

        // the list started it for a result, as TabFragment does on a device
        Shadows.shadowOf(details).setCallingActivity(list.getComponentName());
        cancelWithFeedback(details);
        // Robolectric does not deliver an activity result on its own, so the finished screen's
        // result code and intent are handed to the list by hand, as Shop.returnResult does.
        ShadowActivity shadow = Shadows.shadowOf(details);
        assertTrue(details.isFinishing());
        Shadows.shadowOf(list).receiveResult(details.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Gives the list time to handle the result and reload its counts.
        AppHost.settle(4000);

        assertEquals("Cancelled", Shop.order(quoteId).get("status").getAsString());
        // The only order is now cancelled, so the Ordered tab count drops to 0.
        assertTrue(Shop.texts(list).toString(), Shop.texts(list).contains("Ordered(0)"));
    }

    @Test
    public void reorderFillsCartWithTheOrderLines() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 3);
        Shop.placeOrder(main);
        // Placing the order empties orderedCart, so the entry found after reordering can only come
        // from the reorder.
        assertEquals(0, AppProperty.orderedCart.size());
        Activity details = Shop.openFirstOrder(Shop.openOrderList(main));
        details.findViewById(R.id.reorder_btn).performClick();
        AppHost.settle(4000);

        assertNotNull(AppProperty.orderedCart.get(1001));
        // Three were ordered, and the quantities summed over QueryCartFragment.itemData are
        // expected to be twice that: 6.
        assertEquals(6, Shop.cartQty());
        // Shop.reset clears this flag again, so it cannot leak into the next test.
        assertTrue(AppProperty.fromReOrder);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** An order of a two-size product and another product: both show, and each one's shipping (per unit, times its quantity) adds up. */
    @Test
    public void shippingOfEveryOrderedProductIsAddedUp() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        Shop.addToCart(main, 1002, 2);
        long quoteId = Shop.placeOrder(main);
        // Takes the same lock as Shop.orders, so the order lines are not changed while the backend
        // reads the store.
        synchronized (AppHost.server.getStore()) {
            for (com.google.gson.JsonElement line : Shop.order(quoteId).getAsJsonArray("details")) {
                // A per-unit shipping charge of 10 on every order line.
                line.getAsJsonObject().addProperty("shippingCharges", 10);
            }
        }
        Activity details = Shop.openFirstOrder(Shop.openOrderList(main));
        assertEquals("one row per ordered product", 2,
                ((RecyclerView) details.findViewById(R.id.EnterPays_atomPaysList)).getAdapter().getItemCount());
        String shipping = ((android.widget.TextView) details.findViewById(R.id.textView_shipping_amount)).getText().toString();
        // Expected total: 1 unit of 1001 × 10 + 2 units of 1002 × 10 = 30. It is formatted with
        // the app's own formatter so the text matches, and endsWith lets any prefix before the
        // amount through.
        assertTrue(shipping, shipping.endsWith(com.milalor.util.Util.formater.format(30)));
    }

    @Test
    public void orderIsRescheduledOnlyHalfAnHourAhead() throws Exception {
        // Shop.reset turns rescheduling off, so it is switched on here for this test only.
        ClientConfig.allowReschedule = true;
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        long quoteId = Shop.placeOrder(main);
        Activity details = Shop.openFirstOrder(Shop.openOrderList(main));

        details.findViewById(R.id.reschedule_order).performClick();
        AppHost.settle(1000);
        // Confirms the dialog without changing its date, which is rejected. The status check below
        // shows that nothing reached the server.
        Shop.answer(Shop.YES);
        assertTrue(Shop.toast(), Shop.toast().startsWith("Delivery Time should atleast be half an hour"));
        assertEquals("Ordered", Shop.order(quoteId).get("status").getAsString());

        details.findViewById(R.id.reschedule_order).performClick();
        AppHost.settle(1000);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePicker date = Shop.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), DatePicker.class);
        // DatePicker months are zero-based, as are Calendar's, so tomorrow's fields are passed
        // through unchanged.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        Shop.answer(Shop.YES);
        JsonObject order = Shop.order(quoteId);
        assertEquals("Re-Scheduled", order.get("status").getAsString());
        // 12 * 3600 * 1000 = 43,200,000 ms, so the stored delivery time must be more than 12 hours
        // ahead.
        assertTrue(order.get("preferredDeliveryTime").getAsLong() > System.currentTimeMillis() + 12 * 3600 * 1000L);
    }

    /** Not started for a result here, the details screen cancels the order itself; the list shows it on return. */
    @Test
    public void listShowsOrderCancelledInDetailsOnReturn() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        Shop.placeOrder(main);
        Shop.addToCart(main, 1002, 1);
        // A second order with product 1002; quoteId is this later one.
        long quoteId = Shop.placeOrder(main);
        UILApplication.getAppFeatures().setOrder_status_for_cancellation("New Order,Ordered");
        Activity list = Shop.openOrderList(main);
        // Both placed orders are counted in the Ordered tab.
        assertTrue(Shop.texts(list).toString(), Shop.texts(list).contains("Ordered(2)"));
        // The cancellation is checked against the later quoteId, which shows that grid row 0 is
        // the newest order.
        Activity details = Shop.openFirstOrder(list);
        cancelWithFeedback(details);
        assertEquals("Cancelled", Shop.order(quoteId).get("status").getAsString());

        // Shop.back takes the list through pause, stop, restart, start and resume around the
        // details screen finishing. The count is expected to refresh on that return, from 2 to 1.
        Shop.back(details, list);
        assertTrue(Shop.texts(list).toString(), Shop.texts(list).contains("Ordered(1)"));
    }

    /** On a phone-sized screen the opened summary reaches the order's net total, payable amount and quantity. */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void openedSummaryShowsTotalsOnAPhone() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 2);
        Shop.placeOrder(main);
        Activity details = Shop.openFirstOrder(Shop.openOrderList(main));
        // Tapping the summary opens it; the loop then checks that each total can be fully scrolled
        // into view on the small screen.
        details.findViewById(R.id.tv_order_summary).performClick();
        AppHost.settle(2000);

        for (int id : new int[]{R.id.textView_nettotal_amount, R.id.textView_payable_amount, R.id.textView_total_quantity}) {
            View v = details.findViewById(id);
            // Asks with immediate = true that the whole view be scrolled on screen before it is
            // measured.
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            AppHost.settle(500);
            Rect shown = new Rect();
            // The view passes only when it is shown, has height, and its visible rectangle is as
            // tall as the view itself, meaning no part of it is clipped.
            assertTrue(details.getResources().getResourceEntryName(id) + " " + v.getHeight(),
                    v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight());
        }
    }

    /** Print with the document made on the server downloads that order's document, the file that is printed. */
    @Test
    public void printDownloadsTheOpenedOrdersDocument() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        long quoteId = Shop.placeOrder(main);
        Activity details = Shop.openFirstOrder(Shop.openOrderList(main));
        // Shop.printedDocument grants the storage permission, taps print, and reads Print.pdf as
        // ISO-8859-1 so each byte maps to one character.
        String pdf = Shop.printedDocument(details);
        assertTrue(pdf, pdf.contains(Shop.order(quoteId).get("orderNo").getAsString()));
    }

    /** Cancel order, Yes, then the feedback dialog with the first reason, sent. */
    private static void cancelWithFeedback(Activity details) {
        // Cancel first asks for confirmation, and only after Yes does the feedback dialog appear.
        details.findViewById(R.id.cancel_order).performClick();
        AppHost.settle(1000);
        Shop.answer(Shop.YES);
        FeedbackAlertDialog feedback = (FeedbackAlertDialog) ShadowDialog.getLatestDialog();
        // Spinner position 1 is the reason that gets sent.
        feedback.mReasonSpn.setSelection(1);
        // clickText returns false when no visible "Send" view exists, so the test fails instead of
        // skipping the send.
        assertTrue(Shop.clickText(feedback.getWindow().getDecorView(), "Send"));
    }
}
