/*
 * Robolectric tests for the cart screen and checkout. They cover placing an order and finding it
 * in the order list, removing items, per-merchant price display and totals, and minimum value and
 * quantity rules. They also cover promo codes, a failed PayU payment, a time slot rule, a server
 * refusal, a quantity edit, the next user's mobile number and a cart restored after logout.
 * Results are read from the JSON orders the test server records (Shop.orders), toasts and dialog
 * messages, the static cart map AppProperty.orderedCart, and the static QueryCartFragment lists.
 * Static ClientConfig fields changed by a test are restored in finally blocks or by the Shop.reset
 * run around every test.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.OrderList;
import com.pellaro.digitalcatalogue.PayUMainActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** Cart and checkout: the order placed from the cart reaches the server and the order list; cart rules. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void setUp() throws Exception {
        // Runs the reset on both sides of each test because most tests here change static config
        // or cart state.
        Shop.reset();
    }

    @After
    public void tearDown() throws Exception {
        Shop.reset();
    }

    @Test
    public void orderPlacedFromCartReachesServerAndOrderList() throws Exception {
        // Quantity 2 of product 1001; the order later holds two detail lines, the first with
        // quantity 2.
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 2);
        UserDetailsFragment form = Shop.checkout(main);
        // The form is prefilled with the buyer's mobile number.
        assertTrue(AppHost.texts(form.getView()).contains("9000000002"));
        Shop.click(form, R.id.ud_place_order_btn);

        List<JsonObject> orders = Shop.orders();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("2", order.get("registeredClientId").getAsString());
        assertEquals("Ravi Kumar", order.get("requestorName").getAsString());
        assertEquals(2, order.getAsJsonArray("details").size());
        assertEquals(2.0, order.getAsJsonArray("details").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
        // The toast quotes the quote id the server assigned, and the order list later shows the
        // same id with an SO- prefix.
        assertTrue(Shop.toast(), Shop.toast().contains("Order No: " + order.get("quoteId").getAsString()));
        assertEquals("the cart is emptied", 0, AppProperty.orderedCart.size());

        main.selectedMenuItem(R.id.orders_nav);
        Activity list = AppHost.follow(main);
        assertTrue(list instanceof OrderList);
        List<String> texts = Shop.texts(list);
        assertTrue(texts.toString(), texts.contains("Ordered(1)"));
        assertTrue(texts.toString(), texts.contains("SO-" + order.get("quoteId").getAsString()));
    }

    @Test
    public void itemRemovedFromCartLeavesCartAndDatabase() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        Shop.addToCart(main, 1002, 1);
        // Two item rows, one per product, before the deletion.
        assertEquals(2, QueryCartFragment.itemData.size());
        QueryCartFragment cart = Shop.openCart(main);
        // Deletes the first row, product 1001, through its delete icon; the confirmation that
        // follows is answered yes.
        QueryCartFragment.adapter.getView(0, null, QueryCartFragment.swipelistview).findViewById(R.id.item_delete_iv).performClick();
        Shop.answer(Shop.YES);

        assertEquals(1, QueryCartFragment.itemData.size());
        assertEquals(1002, QueryCartFragment.itemData.get(0).getItemId());
        // Removal is checked in three places: the cart list, the static cart map, and the database
        // cart count.
        assertNull(AppProperty.orderedCart.get(1001));
        assertEquals(1, new DatabaseHelper(main).getCartCount());
    }

    @Test
    public void haraCartRowWithAmountButNoDetailsShowsItsPrice() throws Exception {
        // The merchant path is saved so the finally block can restore it even when an assertion
        // fails.
        String path = ClientConfig.merchantPath;
        try {
            MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 2);
            Shop.openCart(main);
            // The merchant path is switched after the cart opens and the row's additional details
            // are emptied. A freshly built row must still show its price block.
            ClientConfig.merchantPath = "HARAAUTOSPARES";
            QueryCartFragment.itemData.get(0).setAdditionalDetails("");
            View row = QueryCartFragment.adapter.getView(0, null, QueryCartFragment.swipelistview);
            assertEquals(View.VISIBLE, row.findViewById(R.id.lyt_price).getVisibility());
        } finally {
            ClientConfig.merchantPath = path;
        }
    }

    @Test
    public void jewelleryMerchantsTotalFollowsAnItemRemovedFromCart() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        Shop.addToCart(main, 1002, 1);
        String path = ClientConfig.merchantPath;
        ClientConfig.merchantPath = "GLITIANI";
        // The jewellery total starts at zero so that only totals computed in this test are seen.
        AppProperty.total_amount_jewellery = "0";
        try {
            Shop.openCart(main);
            // The total with both products, read before the deletion.
            String both = AppProperty.total_amount;
            QueryCartFragment.adapter.getView(0, null, QueryCartFragment.swipelistview).findViewById(R.id.item_delete_iv).performClick();
            Shop.answer(Shop.YES);
            // After 1001 is deleted, the total must fall to the price of 1002's first cart line,
            // compared within 1e-6.
            double left = Double.parseDouble(AppProperty.orderedCart.get(1002).getCarts().get(0).getCartPrice1());
            assertTrue(both, Double.parseDouble(both) > left);
            assertEquals(left, Double.parseDouble(AppProperty.total_amount), 1e-6);
        } finally {
            ClientConfig.merchantPath = path;
        }
    }

    @Test
    public void cartBelowMinimumOrderValueDoesNotProceed() throws Exception {
        // Raises the server's minimum order value to 100000 before login. The one-item cart then
        // falls below it, so checkout returns null and shows a toast.
        AppHost.server.getStore().root().getAsJsonObject("appconfig").addProperty("minordervalue", "100000");
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        assertNull(Shop.checkout(main));
        assertTrue(Shop.toast(), Shop.toast().startsWith("Minimum Order Amount Required for 100000"));
    }

    @Test
    public void cartBelowCategoryMinimumQuantityDoesNotProceed() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        String category = AppProperty.orderedCart.get(1001).getCarts().get(0).getCatName();
        // Requires 5 of the cart's category while the cart holds two variants at one each. A
        // minimum of 5 therefore fails and a minimum of 2 passes.
        ClientConfig.requiredMinQty.put(category, 5);
        assertNull(Shop.checkout(main));
        assertTrue(Shop.toast(), Shop.toast().startsWith("Minimum Order Quantity Required for " + category + " is 5"));
        ClientConfig.requiredMinQty.put(category, 2);
        assertNotNull("two variants of one each reach the minimum", Shop.checkout(main));
    }

    @Test
    public void promoCodeAppliedAtCheckoutTravelsWithOrder() throws Exception {
        ClientConfig.showPromoCode = true;
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        UserDetailsFragment form = Shop.checkout(main);
        EditText promo = form.getView().findViewById(R.id.ud_promo_edt);
        TextView result = form.getView().findViewById(R.id.ud_promo_tv);
        promo.setText("NOSUCHCODE");
        Shop.click(form, R.id.ud_apply_promo_btn);
        // An unknown code leaves the static promoCode empty.
        assertEquals("", UserDetailsFragment.promoCode);
        promo.setText("NEWYEAR10");
        Shop.click(form, R.id.ud_apply_promo_btn);
        assertTrue(result.getText().toString(), result.getText().toString().startsWith("Promo NEWYEAR10 applied"));

        Shop.click(form, R.id.ud_place_order_btn);
        JsonObject order = Shop.orders().get(0);
        assertEquals("NEWYEAR10", order.get("promo").getAsString());
        assertTrue(order.get("promoDiscount").getAsDouble() > 0);
    }

    @Test
    public void payNowWithPayUUnpaidPlacesNoOrder() throws Exception {
        // Both a PayU key and the payment radio feature are set, so that pay now leads to the PayU
        // screen.
        ClientConfig.payUKey = "merchantkey";
        UILApplication.getAppFeatures().setShow_payment_radio_button(true);
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        UserDetailsFragment form = Shop.checkout(main);
        ((RadioButton) form.getView().findViewById(R.id.paynow_radio)).setChecked(true);
        Shop.click(form, R.id.ud_place_order_btn);
        Activity payU = AppHost.follow(main);
        assertTrue(String.valueOf(payU), payU instanceof PayUMainActivity);
        WebView page = payU.findViewById(R.id.webviewPayment);
        // the payment page comes back on the failure address: the payment is not made
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page,
                ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PayUFailureResponse");
        AppHost.settle(2000);

        // On the failure address the payment screen closes, no order reaches the server, and the
        // cart keeps its one product.
        assertTrue(payU.isFinishing());
        assertTrue(Shop.toast(), Shop.toast().startsWith("Payment Failed!"));
        assertEquals(0, Shop.orders().size());
        assertEquals("the cart is kept", 1, AppProperty.orderedCart.size());
    }

    @Test
    public void orderIsPlacedWhenTimeSlotIsValidatedButItsSpinnerHidden() throws Exception {
        // Time slot validation is on while the slot spinner is hidden. The order must still go
        // through, and the toast is printed as the failure message if it does not.
        ClientConfig.showDeliveryDateTime = true;
        ClientConfig.showDeliveryTimeSlot = false;
        ClientConfig.validateTimeSlot = true;
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        Shop.click(Shop.checkout(main), R.id.ud_place_order_btn);

        assertEquals(Shop.toast(), 1, Shop.orders().size());
    }

    @Test
    public void orderRefusedByServerIsReportedAndCartKept() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        UserDetailsFragment form = Shop.checkout(main);
        // Removing the product from the server's store after checkout opens makes the server
        // refuse the order.
        AppHost.server.getStore().remove("products", "productId", 1001);
        Shop.click(form, R.id.ud_place_order_btn);

        assertEquals(0, Shop.orders().size());
        assertTrue(Shop.dialogMessage(), Shop.dialogMessage().startsWith("Failed to send request"));
        assertEquals(1, AppProperty.orderedCart.size());
        // The user stays on the checkout form with the cart intact.
        assertTrue(Shop.current(main) instanceof UserDetailsFragment);
    }

    /** The Wayfarer is the cart's third row while the grid shown last (Sunglasses) holds two products. */
    @Test
    public void quantityChangedFromCartReachesRowTableAndTotals() throws Exception {
        // Cart rows in order are 1001 (two variants at one each), 1002, and 1005 with quantity 2
        // at index 2.
        MainActivity main = Shop.loginWithCart("wholesale", "wholesale123", 1001, 1);
        Shop.addToCart(main, 1002, 1);
        Shop.addToCart(main, 1005, 2);
        Shop.openCategory(main, 2);
        QueryCartFragment cart = Shop.openCart(main);
        // Clicks row 2, passing the same index as position and id, which opens the quantity dialog
        // tagged dialogs.
        QueryCartFragment.swipelistview.performItemClick(QueryCartFragment.swipelistview.getChildAt(2), 2, 2);
        AppHost.settle(1000);
        // The dialog fragment is found by its tag, and its window's decor view is searched for the
        // quantity field.
        View d = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialogs")).getDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edtQty)).setText("3");
        d.findViewById(R.id.submit).performClick();
        AppHost.settle(1000);

        assertEquals("3", AppProperty.orderedCart.get(1005).getCarts().get(0).getCartTotQty());
        assertTrue(AppHost.texts(QueryCartFragment.adapter.getView(2, null, QueryCartFragment.swipelistview)).contains("3"));
        // 6.0 = two variants of 1001 at one each + one of 1002 + three of 1005.
        assertEquals("6.0", ((TextView) cart.getView().findViewById(R.id.total_quantity_Tv)).getText().toString());
        // Called for its effect on the static itemData, which is then read to see the quantity
        // stored in the database.
        new DatabaseHelper(main).getCartData();
        assertEquals("3", QueryCartFragment.itemData.get(2).getItemQty());
    }

    @Test
    public void nextUserOrdersWithOwnMobileNumber() throws Exception {
        // The buyer places an order first, so the wholesale user's checkout must not carry over
        // the buyer's number.
        Shop.placeOrder(Shop.loginWithCart("buyer", "buyer123", 1001, 1));
        UserDetailsFragment form = Shop.checkout(Shop.loginWithCart("wholesale", "wholesale123", 1002, 1));
        assertEquals("9000000006", ((EditText) form.getView().findViewById(R.id.ud_mobile)).getText().toString());
        // Places the order from the form's activity and looks it up by the returned quote id.
        long quoteId = Shop.placeOrder((MainActivity) form.getActivity());
        assertEquals("9000000006", Shop.order(quoteId).get("requestorPhone").getAsString());
    }

    @Test
    public void cartSavedBeforeLogoutOpensAfterLoggingInAgain() throws Exception {
        MainActivity main = Shop.loginWithCart("wholesale", "wholesale123", 1001, 1);
        Shop.addToCart(main, 1002, 1);
        // Logs out through the menu, then logs in again as the same user; the saved cart must come
        // back.
        main.selectedMenuItem(R.id.logout_nav);
        AppHost.settle(1000);
        QueryCartFragment cart = Shop.openCart((MainActivity) AppHost.loginAs("wholesale", "wholesale123"));
        assertEquals(2, QueryCartFragment.adapter.getCount());
        assertTrue(AppHost.texts(QueryCartFragment.adapter.getView(1, null, QueryCartFragment.swipelistview)).contains("MR-1002"));
        // 3.0 items in total, and ₹3350 is the total amount of those lines.
        assertEquals("two variants of 1001 and one 1002", "3.0", ((TextView) cart.getView().findViewById(R.id.total_quantity_Tv)).getText().toString());
        assertEquals("₹3350", ((TextView) cart.getView().findViewById(R.id.total_amount_tv)).getText().toString());
    }
}
