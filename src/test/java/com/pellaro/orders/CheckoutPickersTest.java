/*
 * Robolectric tests that drive the checkout form's pickers and then place an order. Each test
 * checks that the choice (customer, pincode, store branch, shipping address, or the party from the
 * instant order form) appears in the JSON order the test server records. A test logs in through
 * Shop, opens checkout as a UserDetailsFragment and clicks a picker button. It then follows the
 * started activity with AppHost.follow, acts on its views, and hands the result back with
 * Shop.returnResult before pressing the place-order button. Static flags on ClientConfig and the
 * app features switch pickers on, so every test is bracketed by Shop.reset.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.PincodeActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectAddressActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.dialog.CustomerSelectionDialog;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Checkout pickers whose choice travels with the order: customer (for a sales executive), pincode, shipping address. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPickersTest {

    @Before
    public void setUp() throws Exception {
        // The tests change static flags such as ClientConfig.withPincode and app features, so
        // resetting on both sides keeps one test's setup from reaching the next.
        Shop.reset();
    }

    @After
    public void tearDown() throws Exception {
        Shop.reset();
    }

    @Test
    public void salesExecutiveOrdersForPickedCustomer() throws Exception {
        // Logs in as the sales user with one unit of product 1001 in the cart. The order later
        // takes salesPersonId 3 from this login and the client from the picker.
        MainActivity main = Shop.loginWithCart("sales", "sales123", 1001, 1);
        UserDetailsFragment form = Shop.checkout(main);
        Shop.click(form, R.id.ud_select_customer_btn);
        Activity picker = AppHost.follow(main);
        assertTrue(String.valueOf(picker), picker instanceof CustomerSelectionDialog);
        RecyclerView list = picker.findViewById(R.id.customer_recycler);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Index of the row naming Ravi Kumar, with -1 meaning not yet found. The loop condition
        // stops scanning as soon as it is set.
        int ravi = -1;
        for (int i = 0; i < adapter.getItemCount() && ravi < 0; i++) {
            // Rows are built and bound through the adapter directly, so the row text is read
            // without depending on the list's layout pass.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (AppHost.texts(row.itemView).toString().contains("Ravi Kumar")) {
                ravi = i;
                // Clicking the name view of the matched row is what picks the customer in the
                // dialog.
                row.itemView.findViewById(R.id.name_textview).performClick();
            }
        }
        assertTrue("customer listed", ravi >= 0);
        // Passes the picker's result back to MainActivity so the checkout form gets the chosen
        // customer. The address check below depends on this step.
        Shop.returnResult(main, picker);
        assertTrue(AppHost.texts(form.getView()).toString(), AppHost.texts(form.getView()).contains("12 Market Road"));

        Shop.click(form, R.id.ud_place_order_btn);
        JsonObject order = Shop.orders().get(0);
        // registeredClientId 2 and requestorName come from the picked customer, while
        // salesPersonId 3 comes from the logged-in sales user.
        assertEquals("2", order.get("registeredClientId").getAsString());
        assertEquals("Ravi Kumar", order.get("requestorName").getAsString());
        assertEquals("3", order.get("salesPersonId").getAsString());
    }

    @Test
    public void pincodePickedAtCheckoutTravelsWithOrder() throws Exception {
        // Pincode picking is offered only when this static flag is set before checkout opens.
        ClientConfig.withPincode = true;
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        UserDetailsFragment form = Shop.checkout(main);
        Shop.click(form, R.id.ud_select_pincode_btn);
        Activity picker = AppHost.follow(main);
        assertTrue(String.valueOf(picker), picker instanceof PincodeActivity);
        AutoCompleteTextView pincode = picker.findViewById(R.id.pincode_autocomplete);
        // Six suggestions are expected, one per pincode the test server holds.
        assertEquals("the server's pincodes are offered", 6, pincode.getAdapter().getCount());
        // A four-digit value is refused with a toast and the picker stays open. Only the six-digit
        // 411001 is then accepted and returned.
        pincode.setText("4110");
        picker.findViewById(R.id.dialog_ok).performClick();
        assertTrue(Shop.toast(), Shop.toast().startsWith("Pincode should consist"));
        pincode.setText("411001");
        picker.findViewById(R.id.dialog_ok).performClick();
        Shop.returnResult(main, picker);

        Shop.click(form, R.id.ud_place_order_btn);
        assertEquals("411001", Shop.orders().get(0).get("pincode").getAsString());
    }

    @Test
    public void storePickedFromCheckoutSpinnerTravelsWithOrder() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        // The store spinner flag is switched on after login but before the checkout form is
        // created.
        UILApplication.getAppFeatures().setShow_store_list_spinner(true);
        UserDetailsFragment form = Shop.checkout(main);
        // Waits for the branch list to load into the spinner before its adapter is searched.
        AppHost.settle(3000);
        android.widget.Spinner stores = form.getView().findViewById(R.id.store_list_spinner);
        int andheri = -1;
        // Renders every spinner entry through the adapter to find the Andheri branch. The loop
        // does not stop early, so the last matching entry wins.
        for (int i = 0; i < stores.getAdapter().getCount(); i++) {
            if (AppHost.texts(stores.getAdapter().getView(i, null, stores)).toString().contains("Maple Ridge Frames Andheri")) {
                andheri = i;
            }
        }
        assertTrue("the branches are offered", andheri >= 0);
        stores.setSelection(andheri);
        AppHost.settle(1000);

        Shop.click(form, R.id.ud_place_order_btn);
        // The Andheri branch must be sent as branchId 5.
        assertEquals(5, Shop.orders().get(0).get("branchId").getAsInt());
    }

    @Test
    public void shippingAddressPickedAtCheckoutTravelsWithOrder() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        UILApplication.getAppFeatures().setShow_billing_shipping_address(true);
        UserDetailsFragment form = Shop.checkout(main);
        Shop.click(form, R.id.ud_select_address_btn);
        Activity picker = AppHost.follow(main);
        assertTrue(String.valueOf(picker), picker instanceof SelectAddressActivity);
        RecyclerView list = picker.findViewById(R.id.address_rv);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // Clicking the first address row selects it. The select button then finishes the picker,
        // which is checked before the result is returned.
        row.itemView.findViewById(R.id.address_tv).performClick();
        picker.findViewById(R.id.select_address_btn).performClick();
        assertTrue(picker.isFinishing());
        Shop.returnResult(main, picker);

        Shop.click(form, R.id.ud_place_order_btn);
        // A contains check is used because the sent address string holds more than the street
        // line.
        assertTrue(Shop.orders().get(0).get("shippingAddress").getAsString().contains("12 Market Road"));
    }

    /** The party picked on the instant order form stays the client of the next order: checkout shows it. */
    @Test
    public void partyOfInstantOrderIsShownAtNextCheckout() throws Exception {
        // Logs in with an empty cart; the cart is filled from the instant order form by barcode
        // instead.
        MainActivity main = (MainActivity) AppHost.loginAs("sales", "sales123");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.selectedMenuItem(R.id.instant_order_nav);
        Activity form = AppHost.follow(main);
        ((CheckBox) form.findViewById(R.id.barcode_check)).setChecked(true);
        ((TextView) form.findViewById(R.id.searchAutoText)).setText("8900000010077");
        // Settles after typing and again after the search, so the barcode lookup completes before
        // the party list is read.
        AppHost.settle(2000);
        form.findViewById(R.id.search_barcode_btn).performClick();
        AppHost.settle(2000);
        AutoCompleteTextView party = form.findViewById(R.id.autoCompleteSearch);
        // A throwaway ListView gives the party adapter a parent AdapterView. The autocomplete's
        // item-click listener is then called directly, as if a suggestion had been tapped.
        ListView customers = new ListView(form);
        customers.setAdapter(party.getAdapter());
        for (int i = 0; i < customers.getCount(); i++) {
            // Picks the customer whose user id is 6. If none matches, no party is chosen and the
            // later assertions fail.
            if ("6".equals(((Customer) customers.getItemAtPosition(i)).getCustUserId())) {
                party.getOnItemClickListener().onItemClick(customers, null, i, 0);
            }
        }
        form.findViewById(R.id.btnAddInvoice).performClick();
        AppHost.settle(3000);
        // Adding the invoice returns to MainActivity on the checkout form, where an address is
        // typed before ordering.
        MainActivity home = (MainActivity) AppHost.follow(form);
        ((TextView) home.findViewById(R.id.ud_address)).setText("44 Trade Centre");
        Shop.click(Shop.current(home), R.id.ud_place_order_btn);
        assertEquals("6", Shop.orders().get(0).get("registeredClientId").getAsString());

        // Second order from a fresh cart: checkout must already show the same party's name without
        // picking again, and the order must be sent with client 6.
        Shop.addToCart(home, 1001, 1);
        UserDetailsFragment checkout = Shop.checkout(home);
        assertTrue(AppHost.texts(checkout.getView()).toString(), AppHost.texts(checkout.getView()).contains("Shah Optical Traders Meena Shah"));
        Shop.click(checkout, R.id.ud_place_order_btn);
        assertEquals("6", Shop.orders().get(1).get("registeredClientId").getAsString());
    }
}
