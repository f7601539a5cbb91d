/*
 * Drives the instant order form AddInvoice under Robolectric, starting from an admin MainActivity
 * and switching to a sales or buyer login where a test needs one. Products reach the form through
 * a pid extra, name search, barcode search, the scanner or a reorder. A confirmed quantity dialog,
 * a submitted size selector or a direct barcode hit adds a row to the invoice table, or replaces
 * the row that was tapped. The tests check row cells, two-decimal totals, the AppProperty cart,
 * the checkout screen, and the orders and products stored on AppHost.server.
 */
package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milalor.util.CommonUtils;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.SearchBean;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.testing.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The instant order form: products in by pid, search, barcode and scanner; rows, totals, cart. */
@RunWith(RobolectricTestRunner.class)
public class AddInvoiceTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Pos.adminMain();
        // A zero minimum order value lets every cart through Add Invoice;
        // orderBelowMinimumValueStaysOnTheForm raises it to 5000.
        AppProperty.minOrderValue = 0;
    }

    @After
    public void tearDown() {
        Pos.reset();
    }

    private AddInvoice open(Intent extra) {
        // Without an Intent a plain one is built; otherwise the given Intent, carrying extras such
        // as pid, is pointed at AddInvoice.
        Intent i = extra == null ? new Intent(main, AddInvoice.class) : extra.setClass(main, AddInvoice.class);
        return AppHost.start(AddInvoice.class, i);
    }

    /** A sales executive of a shop whose order form offers the discount (admin sees it but can't change it). */
    private static void salesWithDiscount() throws Exception {
        AppHost.loginAs("sales", "sales123");
        // The flag is set on the AppFeatures object that UILApplication returns, after the login,
        // so forms opened later in the test see it.
        UILApplication.getAppFeatures().setShow_order_form_discount(true);
    }

    /** Fills the quantity dialog on screen and confirms it. */
    private static void confirm(String qty, String discount) {
        Dialog d = Pos.dialog();
        // Fails with a clear message when no dialog is showing, instead of failing on the next
        // line.
        assertNotNull("quantity dialog", d);
        Pos.setText(d, R.id.quantity_edt, qty);
        Pos.setText(d, R.id.discount_edt, discount);
        d.findViewById(R.id.ok_quantity_btn).performClick();
        AppHost.settle(500);
    }

    @Test
    public void pidExtraAddsRowWithDiscountedRateAndTotals() throws Exception {
        salesWithDiscount();
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        confirm("3", "10");
        TableLayout table = form.findViewById(R.id.invoiceDataLayout);
        assertEquals(1, table.getChildCount());
        View row = table.getChildAt(0);
        assertEquals("Slim Rectangle Frame", ((android.widget.TextView) row.findViewById(R.id.txtProduct)).getText().toString());
        assertEquals("3", ((android.widget.TextView) row.findViewById(R.id.txtQty)).getText().toString());
        // With 10 off, product 1002's rate of 1500 becomes 1350, and 3 × 1350 = 4050; the total
        // amount and total quantity are shown with two decimals.
        assertEquals("1350", ((android.widget.TextView) row.findViewById(R.id.txtRate)).getText().toString());
        assertEquals("4050.00", Pos.text(form, R.id.txtTotal));
        assertEquals("3.00", Pos.text(form, R.id.txtTotalQty));
        // The item count is the number of rows, not the summed quantity.
        assertEquals("1", Pos.text(form, R.id.txtTotalItem));
    }

    @Test
    public void tappedRowReopensItsProductAndTheChangedQuantityReplacesTheRow() {
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        confirm("3", "0");
        TableLayout table = form.findViewById(R.id.invoiceDataLayout);
        table.getChildAt(0).performClick();
        AppHost.settle(500);
        // The reopened dialog carries the row's quantity and product name.
        assertEquals("3", Pos.text(Pos.dialog(), R.id.quantity_edt));
        assertEquals("Slim Rectangle Frame", Pos.text(Pos.dialog(), R.id.tv_prodname));
        confirm("5", "0");
        // Row cells are quantity, name, rate and amount; 5 × 1500 = 7500 replaces the row instead
        // of adding a second one.
        assertEquals(Arrays.asList("5", "Slim Rectangle Frame", "1500", "7500"), AppHost.texts(table));
        assertEquals("7500.00", Pos.text(form, R.id.txtTotal));
        assertEquals("5.00", Pos.text(form, R.id.txtTotalQty));
    }

    @Test
    public void addInvoicePutsRowsInCartAndOpensCheckout() throws Exception {
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        confirm("2", "0");
        form.findViewById(R.id.btnAddInvoice).performClick();
        AppHost.settle(3000);
        // The cart keeps the quantity as a string, and 2 × 1500 = 3000 reaches the checkout.
        assertEquals("2", AppProperty.orderedCart.get(1002).getCarts().get(0).getCartQty());
        Activity next = AppHost.follow(form);
        List<String> texts = AppHost.texts(next.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Order Details") && texts.contains("Total Amount: \u20b93000"));
    }

    @Test
    public void searchByNameListsMatchesAndPickedOneBecomesRow() throws Exception {
        AddInvoice form = (AddInvoice) Pos.fromDrawer(main, R.id.instant_order_nav);
        AutoCompleteTextView search = form.findViewById(R.id.searchAutoText);
        search.setText("Sunglasses");
        AppHost.settle(3000);
        ListAdapter hits = search.getAdapter();
        // Two products match "Sunglasses", and the order of the hits is not fixed, so the index to
        // pick is chosen by name.
        assertEquals(2, hits.getCount());
        int pick = "Wayfarer Sunglasses".equals(((SearchBean) hits.getItem(0)).getName()) ? 0 : 1;
        // A ListView holding the same adapter is passed to the listener as the parent view,
        // because the dropdown itself is never opened.
        ListView list = new ListView(form);
        list.setAdapter(hits);
        search.getOnItemClickListener().onItemClick(list, null, pick, 0);
        confirm("2", "0");
        List<String> row = AppHost.texts(form.findViewById(R.id.invoiceDataLayout));
        assertEquals("Wayfarer Sunglasses", row.get(1));
        // Wayfarer Sunglasses at 1400: 2 × 1400 = 2800.00.
        assertEquals("2800.00", Pos.text(form, R.id.txtTotal));
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void phoneSizedFormReachesEveryControlAndShowsTheAddedRow() throws Exception {
        AddInvoice form = (AddInvoice) Pos.fromDrawer(main, R.id.instant_order_nav);
        Pos.pickFromSearch(form, "Wayfarer");
        confirm("2", "0");
        Pos.assertReachable(form, R.id.autoCompleteSearch, R.id.order_status_spn, R.id.voucher_type_spn, R.id.barcode_check,
                R.id.float_plus, R.id.float_minus, R.id.barcode_search_ib, R.id.barcode_search_ib_clear, R.id.search_barcode_btn,
                R.id.add_customer, R.id.add_product, R.id.syncCustomers, R.id.title_rate, R.id.title_price, R.id.title_amount,
                R.id.image_header_tv, R.id.txtTotalItem, R.id.btnAddInvoice, R.id.invoiceDataScrollView);
        Pos.assertReachable(((TableLayout) form.findViewById(R.id.invoiceDataLayout)).getChildAt(0), "added row");
    }

    @Test
    public void fieldsOfFeaturesThatAreOffAreNotOffered() throws Exception {
        AddInvoice form = (AddInvoice) Pos.fromDrawer(main, R.id.instant_order_nav);
        Pos.pickFromSearch(form, "Slim");
        Dialog d = Pos.dialog();
        assertTrue(AppHost.texts(d.getWindow().getDecorView()).contains("Slim Rectangle Frame"));
        // None of these fields' features is switched on here, so each of the eight dialog controls
        // must be hidden; the resource entry name tells which one failed.
        for (int id : new int[]{R.id.price_edt, R.id.discount_edt, R.id.last_price_edt, R.id.food_type_edt,
                R.id.food_type_spn, R.id.height_edt, R.id.remarks_edt, R.id.add_image_btn}) {
            assertFalse(d.getContext().getResources().getResourceEntryName(id), d.findViewById(id).isShown());
        }
    }

    @Test
    public void barcodeSearchByModelNoAddsRowWithoutDialog() {
        AddInvoice form = open(null);
        ((CheckBox) form.findViewById(R.id.barcode_check)).setChecked(true);
        ((TextView) form.findViewById(R.id.searchAutoText)).setText("8900000010077");
        AppHost.settle(2000);
        form.findViewById(R.id.search_barcode_btn).performClick();
        AppHost.settle(2000);
        assertEquals(null, Pos.dialog());
        // the row and the total take the product's price
        assertEquals(Arrays.asList("1", "Microfibre Cloth", "40", "40"), AppHost.texts(form.findViewById(R.id.invoiceDataLayout)));
        assertEquals("40.00", Pos.text(form, R.id.txtTotal));
    }

    @Test
    public void scannedCodeOpensQuantityDialogOverScannerAndAddsRow() throws Exception {
        AddInvoice form = open(null);
        form.findViewById(R.id.barcode_search_ib).performClick();
        Activity scanner = AppHost.follow(form);
        // The code field is the first child of the first child of the scanner's content view.
        EditText code = (EditText) ((ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        code.setText("8900000010022");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(2000);
        // The dialog shows MR-1002, the item code of the product the scanned code found.
        assertTrue(AppHost.texts(Pos.dialog().getWindow().getDecorView()).contains("MR-1002"));
        confirm("4", "0");
        assertEquals("Slim Rectangle Frame", AppHost.texts(form.findViewById(R.id.invoiceDataLayout)).get(1));
        // 4 × 1500 = 6000.
        assertEquals("6000.00", Pos.text(form, R.id.txtTotal));
    }

    /** Picks the customer with the given user id in the form's party field; returns the field. */
    private static AutoCompleteTextView pickParty(AddInvoice form, String userId) {
        AutoCompleteTextView party = form.findViewById(R.id.autoCompleteSearch);
        assertTrue(party.isEnabled());
        ListAdapter customers = party.getAdapter();
        // The index stays -1 when no customer has the user id; when several match, the last one
        // wins.
        int pick = -1;
        for (int i = 0; i < customers.getCount(); i++) {
            if (userId.equals(((Customer) customers.getItem(i)).getCustUserId())) {
                pick = i;
            }
        }
        ListView list = new ListView(form);
        list.setAdapter(customers);
        // A ListView holding the customers adapter is passed to the listener as the parent view.
        party.getOnItemClickListener().onItemClick(list, null, pick, 0);
        return party;
    }

    @Test
    public void partyPickerListsShopCustomersAndSetsBillingCustomer() {
        AutoCompleteTextView party = pickParty(open(null), "2");
        // The party field shows the customer as name-shop, and the billing customer id becomes 2.
        assertEquals("Ravi Kumar-Kumar Opticals", party.getText().toString());
        assertEquals(2, AppProperty.billing_customer_id);
    }

    @Test
    public void partyPickedBySalesExecutiveIsTheOrdersClient() throws Exception {
        AppHost.loginAs("sales", "sales123");
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        confirm("1", "0");
        pickParty(form, "2");
        form.findViewById(R.id.btnAddInvoice).performClick();
        AppHost.settle(3000);
        MainActivity home = (MainActivity) AppHost.follow(form);
        ((TextView) home.findViewById(R.id.ud_address)).setText("5 Hill Road");
        home.findViewById(R.id.ud_place_order_btn).performClick();
        AppHost.settle(4000);
        JsonArray orders = AppHost.server.getStore().arr("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The order's client is the party that was picked, 2, not the sales user who placed the
        // order.
        assertEquals(2, order.get("registeredClientId").getAsLong());
        // The buyer login's order list must include the new order number.
        MainActivity ravi = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        ravi.selectedMenuItem(R.id.orders_nav);
        List<String> list = AppHost.texts(AppHost.follow(ravi).getWindow().getDecorView());
        assertTrue(list.toString(), list.contains(order.get("orderNo").getAsString()));
    }

    @Test
    public void addProductIconSendsNewProductToServer() {
        AddInvoice form = open(null);
        form.findViewById(R.id.add_product).performClick();
        AppHost.settle(2000);
        Dialog d = Pos.dialog();
        Pos.setText(d, R.id.name_edittext, "Kids Frame");
        Pos.setText(d, R.id.itemcode_edittext, "KF-1");
        Pos.setText(d, R.id.price_edittext, "800");
        d.findViewById(R.id.add_button).performClick();
        AppHost.settle(3000);
        JsonArray products = AppHost.server.getStore().arr("products");
        // The newest product in the store is the one just added; its price is stored as price1 of
        // the first productInfoList entry.
        JsonObject added = products.get(products.size() - 1).getAsJsonObject();
        assertEquals("Kids Frame", added.get("name").getAsString());
        assertEquals("KF-1", added.get("itemCode").getAsString());
        assertEquals(800.0, added.getAsJsonArray("productInfoList").get(0).getAsJsonObject().get("price1").getAsDouble(), 0.001);
        // The add-product dialog must have closed; the form's texts are printed if it has not.
        assertTrue(AppHost.texts(form.getWindow().getDecorView()).toString(), !d.isShowing());
    }

    @Test
    public void lastOrderPriceIsOfferedAndUsedForTheRow() {
        // Seeds a delivered order of client 1 whose line carries pdId 5003 at price1 1320; the
        // dialog for pid 1002 then offers 1320 as the last price.
        JsonObject detail = new JsonObject();
        detail.addProperty("pdId", 5003);
        detail.addProperty("price1", 1320);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject order = new JsonObject();
        order.addProperty("quoteId", 900);
        order.addProperty("orderNo", "SO-900");
        order.addProperty("registeredClientId", 1);
        order.addProperty("status", "Delivered");
        order.add("details", details);
        AppHost.server.getStore().arr("orders").add(order);
        // The permission entry and the price feature are both set before the form opens.
        AppProperty.user_permissions_list.add("61");
        UILApplication.getAppFeatures().setShow_order_form_price(true);
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        Dialog d = Pos.dialog();
        assertEquals("1320", Pos.text(d, R.id.last_price_edt));
        ((CheckBox) d.findViewById(R.id.last_order_price_cbx)).setChecked(true);
        confirm("1", "0");
        // Removing ".00" lets the check hold whether or not the total is shown with decimals.
        assertEquals("1320", Pos.text(form, R.id.txtTotal).replace(".00", ""));
    }

    @Test
    public void orderBelowMinimumValueStaysOnTheForm() {
        // 2 × 1500 = 3000 is below 5000, so no activity starts, the cart gets no entry and the row
        // stays.
        AppProperty.minOrderValue = 5000;
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        confirm("2", "0");
        form.findViewById(R.id.btnAddInvoice).performClick();
        AppHost.settle(1000);
        assertEquals(null, Shadows.shadowOf(form).getNextStartedActivity());
        assertEquals(null, AppProperty.orderedCart.get(1002));
        assertEquals(1, ((TableLayout) form.findViewById(R.id.invoiceDataLayout)).getChildCount());
    }

    @Test
    public void flatDiscountComesOffTheRate() throws Exception {
        salesWithDiscount();
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        ((Spinner) Pos.dialog().findViewById(R.id.discount_type__edt)).setSelection(1);
        confirm("2", "100");
        assertEquals("1400", AppHost.texts(form.findViewById(R.id.invoiceDataLayout)).get(2));
        assertEquals("2800.00", Pos.text(form, R.id.txtTotal));
    }

    @Test
    public void productWithSizesGoesThroughSizeSelectorIntoOneMultiRow() {
        // Product 1001 opens the size selector instead of the quantity dialog; it has two size
        // fields.
        AddInvoice form = open(new Intent().putExtra("pid", 1001));
        Dialog selector = Pos.dialog();
        List<EditText> sizes = new ArrayList<>();
        edits(selector.getWindow().getDecorView(), sizes);
        assertEquals(2, sizes.size());
        sizes.get(0).setText("2");
        sizes.get(1).setText("3");
        selector.findViewById(R.id.submit).performClick();
        AppHost.settle(1000);
        List<String> row = AppHost.texts(form.findViewById(R.id.invoiceDataLayout));
        // Quantities 2 + 3 make one row of 5 whose rate reads Multi, while the cart keeps one
        // entry per size.
        assertEquals(Arrays.asList("5", "Classic Round Frame", "Multi", "6150.00"), row);
        assertEquals("6150.00", Pos.text(form, R.id.txtTotal));
        assertEquals(2, AppProperty.orderedCart.get(1001).getCarts().size());
    }

    @Test
    public void tappedSizeRowReopensTheSelectorOfItsOwnProductAfterAnotherSearch() {
        AddInvoice form = open(new Intent().putExtra("pid", 1001));
        List<EditText> sizes = new ArrayList<>();
        edits(Pos.dialog().getWindow().getDecorView(), sizes);
        sizes.get(0).setText("2");
        sizes.get(1).setText("3");
        Pos.dialog().findViewById(R.id.submit).performClick();
        AppHost.settle(1000);
        ((TextView) form.findViewById(R.id.searchAutoText)).setText("Sunglasses");
        AppHost.settle(3000);
        ((TableLayout) form.findViewById(R.id.invoiceDataLayout)).getChildAt(0).performClick();
        AppHost.settle(1000);
        Dialog selector = Pos.dialog();
        assertNotNull("size selector", selector);
        List<String> shown = AppHost.texts(selector.getWindow().getDecorView());
        // The selector's texts are captured before it is cancelled, and the check runs on that
        // captured list.
        selector.findViewById(R.id.cancel).performClick();
        AppHost.settle(500);
        assertTrue(shown.toString(), shown.contains("Classic Round Frame"));
    }

    @Test
    public void swipedRowLeavesTheItemCountOfTheRowsThatRemain() {
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        confirm("1", "0");
        Pos.pickFromSearch(form, "Wayfarer");
        confirm("1", "0");
        assertEquals("2", Pos.text(form, R.id.txtTotalItem));
        TableLayout table = form.findViewById(R.id.invoiceDataLayout);
        View row = table.getChildAt(0);
        // what the row's swipe-to-delete calls once the row is swiped away
        form.deleteItem(row, row.getTag().toString(), false, false);
        assertEquals(1, table.getChildCount());
        assertEquals("1", Pos.text(form, R.id.txtTotalItem));
    }

    @Test
    public void noOrderAfterAPickedProductDoesNotLeaveTheScreenBlocked() throws Exception {
        AppHost.loginAs("sales", "sales123");
        UILApplication.getAppFeatures().setShow_no_order(true);
        AddInvoice form = open(null);
        Pos.pickFromSearch(form, "Sunglasses");
        confirm("1", "0");
        form.findViewById(R.id.no_order_button).performClick();
        AppHost.settle(3000);
        // After No Order, no dialog may remain showing over the form.
        assertEquals(null, Pos.dialog());
    }

    private static void edits(View v, List<EditText> out) {
        // Only EditTexts whose direct parent is a TableRow are collected, which are the selector's
        // size fields; the walk is depth-first, so the list follows the order of the view tree.
        if (v instanceof EditText && v.getParent() instanceof TableRow) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                edits(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void reorderByAdminReopensFormWithTheOrderRows() throws Exception {
        // The reopened row shows quantity 2 of product 1002, so the reorder starts from a 2 × 1500
        // order.
        Activity details = Pos.orderedThroughFormAndOpened(main, 1002, 2);
        details.findViewById(R.id.reorder_btn).performClick();
        AppHost.settle(4000);
        Activity form = AppHost.follow(details);
        assertTrue(String.valueOf(form), form instanceof AddInvoice);
        List<String> row = AppHost.texts(form.findViewById(R.id.invoiceDataLayout));
        assertEquals("2", row.get(0));
        assertEquals("Slim Rectangle Frame", row.get(1));
        // 2 × 1500 = 3000.00 is restored with the row.
        assertEquals("3000.00", Pos.text(form, R.id.txtTotal));
    }

    @Test
    public void reorderOfFourProductsShowsEveryRow() throws Exception {
        MainActivity home = (MainActivity) main;
        for (int id : new int[] {1002, 1003, 1005, 1006}) {
            // Each of the four ids is fetched, then added to the cart through
            // CommonUtils.addDirect.
            new WebServices().getAllProductsByIds(String.valueOf(id));
            CommonUtils.addDirect(1, id, null, home, null, null, null, false, 0, false, 1, "", null, 0);
        }
        home.selectedMenuItem(R.id.cart_nav);
        AppHost.settle(1500);
        home.findViewById(R.id.proceed_btn).performClick();
        AppHost.settle(1500);
        home.findViewById(R.id.ud_place_order_btn).performClick();
        AppHost.settle(4000);
        // The placed order must hold all four lines before the reorder is tried.
        assertEquals(4, AppHost.server.getStore().arr("orders").get(0).getAsJsonObject().getAsJsonArray("details").size());
        Activity details = Pos.firstOrderOpened(home);
        details.findViewById(R.id.reorder_btn).performClick();
        AppHost.settle(4000);
        Activity form = AppHost.follow(details);
        // Reorder fills orderedCart with four products and the table with four rows, one per
        // product.
        assertEquals(4, AppProperty.orderedCart.size());
        List<String> rows = AppHost.texts(form.findViewById(R.id.invoiceDataLayout));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Slim Rectangle Frame", "Air Rimless", "Wayfarer Sunglasses", "Lens Cleaning Solution")));
        assertEquals(4, ((TableLayout) form.findViewById(R.id.invoiceDataLayout)).getChildCount());
    }
}
