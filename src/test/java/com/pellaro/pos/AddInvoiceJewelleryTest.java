/*
 * Drives the jewellery order form under Robolectric for a shop whose application type is
 * jewellery. A product enters by a pid extra, the drawer, name search or a scanned code, and a
 * weight dialog takes gross weight, net weight, pieces and price. Each confirmed dialog adds a row
 * to the invoice table, or replaces the row that was tapped. The tests then check the row cells
 * and the form totals, the cart and jewellery totals in AppProperty after Add Invoice, the
 * checkout text, and the order stored on AppHost.server after Place Order.
 */
package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milalor.util.AppFeatures;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.invoice.AddInvoiceJewellery;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The jewellery order form: weight rows (net, gross, pieces) and their totals handed on with the cart. */
@RunWith(RobolectricTestRunner.class)
public class AddInvoiceJewelleryTest {
    /**
     * Admin MainActivity from setUp; every Intent that opens the form in these tests is built from
     * it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // a jewellery shop: the app type the weight-based form belongs to
        AppFeatures features = new Gson().fromJson(new Gson().toJson(UILApplication.getAppFeatures()), AppFeatures.class);
        features.setApplication_type(RuntimeEnvironment.getApplication().getString(R.string.jewellery));
        UILApplication.setAppFeatures(features);
        // This runs after the jewellery type is installed, so the admin home opens with it already
        // in place.
        main = Pos.adminMain();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, including tests that fail.
        Pos.reset();
    }

    @Test
    public void weightRowAddsTotalsAndGoesToCart() throws Exception {
        // Product 1003 (Air Rimless, item code AL-1003); the weight dialog is already showing once
        // the form has started, so the next line can fetch it without any tap.
        AddInvoiceJewellery form = AppHost.start(AddInvoiceJewellery.class,
                new Intent(main, AddInvoiceJewellery.class).putExtra("pid", 1003));
        Dialog d = Pos.dialog();
        Pos.setText(d, R.id.gross_weight_edt, "12.5");
        Pos.setText(d, R.id.quantity_edt, "10.2");
        Pos.setText(d, R.id.pcs_edt, "2");
        Pos.setText(d, R.id.price_edt, "5000");
        d.findViewById(R.id.ok_quantity_btn).performClick();
        AppHost.settle(500);
        // Row cells in order are serial, name, item code, gross, net, pieces, price and amount;
        // the amount is net weight times price, 10.2 × 5000 = 51000, and the gross weight 12.5
        // takes no part in it.
        assertEquals(Arrays.asList("1", "Air Rimless", "AL-1003", "12.5", "10.2", "2", "5000", "51000"),
                AppHost.texts(form.findViewById(R.id.invoiceDataLayout)));
        assertEquals("51000", Pos.text(form, R.id.txtTotal));
        // The total quantity is the net weight, not the gross weight or the piece count.
        assertEquals("10.2", Pos.text(form, R.id.txtTotalQty));
        assertEquals("12.5", Pos.text(form, R.id.grossweightTv));
        assertEquals("2", Pos.text(form, R.id.piecesTv));

        form.findViewById(R.id.btnAddInvoice).performClick();
        AppHost.settle(3000);
        // The cart quantity for product 1003 is the net weight, kept as the typed string.
        assertEquals("10.2", AppProperty.orderedCart.get(1003).getCarts().get(0).getCartQty());
        // Add Invoice also stores the jewellery totals in AppProperty as strings.
        assertEquals("51000", AppProperty.total_amount_jewellery);
        assertEquals("12.5", AppProperty.total_gross_jewellery);
        assertEquals("2", AppProperty.total_pieces_jewellery);
        MainActivity home = (MainActivity) AppHost.follow(form);
        List<String> checkout = AppHost.texts(home.getWindow().getDecorView());
        assertTrue(checkout.toString(), checkout.contains("Total Amount: \u20b951000"));

        // Counting first makes the check one new order, whatever the store already held.
        int before = AppHost.server.getStore().arr("orders").size();
        home.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.ud_place_order_btn).performClick();
        AppHost.settle(4000);
        JsonArray orders = AppHost.server.getStore().arr("orders");
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        JsonObject line = order.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(1003, line.get("productId").getAsLong());
        // The server line carries the net weight both as netWeight and as quantity, and the gross
        // weight as grossStock; doubles are compared within a tolerance.
        assertEquals(10.2, line.get("netWeight").getAsDouble(), 1e-9);
        assertEquals(12.5, line.get("grossStock").getAsDouble(), 1e-9);
        assertEquals(10.2, line.get("quantity").getAsDouble(), 1e-9);
        assertEquals(51000, order.get("totalAmt1").getAsDouble(), 1e-6);
    }

    @Test
    public void tappedRowReopensItsWeightsAndTheChangedNetWeightReplacesTheRow() throws Exception {
        AddInvoiceJewellery form = AppHost.start(AddInvoiceJewellery.class,
                new Intent(main, AddInvoiceJewellery.class).putExtra("pid", 1003));
        weigh("12.5", "10.2", "2", "5000");
        ViewGroup table = form.findViewById(R.id.invoiceDataLayout);
        // Tapping the row reopens the weight dialog filled with that row's four values.
        table.getChildAt(0).performClick();
        Dialog d = Pos.dialog();
        assertEquals(Arrays.asList("12.5", "10.2", "2", "5000"), Arrays.asList(Pos.text(d, R.id.gross_weight_edt),
                Pos.text(d, R.id.quantity_edt), Pos.text(d, R.id.pcs_edt), Pos.text(d, R.id.price_edt)));
        // Confirming with net weight 8 replaces the row instead of adding a second one: 8 × 5000 =
        // 40000.
        weigh("12.5", "8", "2", "5000");
        assertEquals(Arrays.asList("1", "Air Rimless", "AL-1003", "12.5", "8", "2", "5000", "40000"), AppHost.texts(table));
        assertEquals("40000", Pos.text(form, R.id.txtTotal));
        assertEquals("8", Pos.text(form, R.id.txtTotalQty));
    }

    @Test
    public void quantityDialogRefusesZeroGrossWeight() throws Exception {
        AddInvoiceJewellery form = AppHost.start(AddInvoiceJewellery.class,
                new Intent(main, AddInvoiceJewellery.class).putExtra("pid", 1003));
        // Gross weight is left empty here, so confirming must keep the dialog open and add no row.
        Dialog d = Pos.dialog();
        Pos.setText(d, R.id.quantity_edt, "10.2");
        Pos.setText(d, R.id.price_edt, "5000");
        d.findViewById(R.id.ok_quantity_btn).performClick();
        assertTrue(d.isShowing());
        assertEquals(0, ((ViewGroup) form.findViewById(R.id.invoiceDataLayout)).getChildCount());
    }

    @Test
    public void scannedCodeComesBackToTheJewelleryForm() throws Exception {
        // Opened through the drawer entry instead of a pid extra, so the product has to come from
        // the scanner.
        AddInvoiceJewellery form = (AddInvoiceJewellery) Pos.fromDrawer(main, R.id.jewellery_order_nav);
        form.findViewById(R.id.barcode_search_ib).performClick();
        Activity scanner = AppHost.follow(form);
        // The scanner gets the form as its calling activity so the scanned result is sent back to
        // this form.
        Shadows.shadowOf(scanner).setCallingActivity(form.getComponentName());
        // The code field is the first child of the first child of the scanner's content view.
        EditText code = (EditText) ((ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        code.setText("8900000010039");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(2000);
        Dialog d = Pos.dialog();
        Pos.setText(d, R.id.gross_weight_edt, "8");
        Pos.setText(d, R.id.quantity_edt, "7.5");
        Pos.setText(d, R.id.price_edt, "100");
        d.findViewById(R.id.ok_quantity_btn).performClick();
        List<String> row = AppHost.texts(form.findViewById(R.id.invoiceDataLayout));
        assertEquals("Air Rimless", row.get(1));
        // 7.5 × 100 = 750; the gross weight of 8 does not enter the amount.
        assertEquals("750", Pos.text(form, R.id.txtTotal));
    }

    @Test
    public void plusAndMinusOfTheReopenedRowStepItsDecimalNetWeight() throws Exception {
        AddInvoiceJewellery form = AppHost.start(AddInvoiceJewellery.class,
                new Intent(main, AddInvoiceJewellery.class).putExtra("pid", 1003));
        weigh("12.5", "10.2", "2", "5000");
        ((ViewGroup) form.findViewById(R.id.invoiceDataLayout)).getChildAt(0).performClick();
        Dialog d = Pos.dialog();
        // Plus and minus step the net weight by one and keep its decimal part: 10.2 becomes 11.2,
        // and two minus steps then give 9.2.
        d.findViewById(R.id.float_plus).performClick();
        assertEquals("11.2", Pos.text(d, R.id.quantity_edt));
        d.findViewById(R.id.float_minus).performClick();
        d.findViewById(R.id.float_minus).performClick();
        assertEquals("9.2", Pos.text(d, R.id.quantity_edt));
    }

    @Test
    public void tappedRowCanBeChangedAfterASearchThatFoundNothing() throws Exception {
        AddInvoiceJewellery form = AppHost.start(AddInvoiceJewellery.class,
                new Intent(main, AddInvoiceJewellery.class).putExtra("pid", 1003));
        weigh("12.5", "10.2", "2", "5000");
        ((EditText) form.findViewById(R.id.searchAutoText)).setText("Zebra");
        AppHost.settle(3000);
        ViewGroup table = form.findViewById(R.id.invoiceDataLayout);
        table.getChildAt(0).performClick();
        weigh("12.5", "8", "2", "5000");
        assertEquals(Arrays.asList("1", "Air Rimless", "AL-1003", "12.5", "8", "2", "5000", "40000"), AppHost.texts(table));
    }

    @Test
    public void codeAddedWithTheQuantityClearedKeepsTheRowOfThatProduct() throws Exception {
        AddInvoiceJewellery form = AppHost.start(AddInvoiceJewellery.class,
                new Intent(main, AddInvoiceJewellery.class).putExtra("pid", 1003));
        weigh("12.5", "10.2", "2", "5000");
        ((EditText) form.findViewById(R.id.edtQty)).setText("");
        ((EditText) form.findViewById(R.id.searchAutoText)).setText("8900000010039");
        form.findViewById(R.id.search_barcode_btn).performClick();
        AppHost.settle(3000);
        assertEquals(Arrays.asList("1", "Air Rimless", "AL-1003", "12.5", "10.2", "2", "5000", "51000"),
                AppHost.texts(form.findViewById(R.id.invoiceDataLayout)));
        assertEquals("51000", Pos.text(form, R.id.txtTotal));
    }

    /** Fills the weight dialog on screen and confirms it. */
    private static void weigh(String gross, String net, String pieces, String price) {
        Dialog d = Pos.dialog();
        Pos.setText(d, R.id.gross_weight_edt, gross);
        Pos.setText(d, R.id.quantity_edt, net);
        Pos.setText(d, R.id.pcs_edt, pieces);
        Pos.setText(d, R.id.price_edt, price);
        d.findViewById(R.id.ok_quantity_btn).performClick();
        // Callers read the table and totals straight after this returns.
        AppHost.settle(500);
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void phoneSizedFormReachesEveryControlAndShowsTheAddedRow() throws Exception {
        // The qualifiers give a 411 × 731 dp phone screen, on which every listed control and the
        // new row must be reachable.
        AddInvoiceJewellery form = (AddInvoiceJewellery) Pos.fromDrawer(main, R.id.jewellery_order_nav);
        Pos.pickFromSearch(form, "Wayfarer");
        weigh("2", "1.5", "1", "3000");
        Pos.assertReachable(form, R.id.autoCompleteSearch, R.id.order_auto_text, R.id.sellers_spn, R.id.orders_spn,
                R.id.barcode_check, R.id.float_plus, R.id.float_minus, R.id.barcode_search_ib, R.id.barcode_search_ib_clear,
                R.id.search_barcode_btn, R.id.add_customer, R.id.syncCustomers, R.id.hide_image, R.id.title_rate,
                R.id.title_price, R.id.title_amount, R.id.image_header_tv, R.id.txtTotalItem, R.id.btnAddInvoice,
                R.id.invoiceDataScrollView);
        Pos.assertReachable(((ViewGroup) form.findViewById(R.id.invoiceDataLayout)).getChildAt(0), "added row");
    }

    @Test
    public void checkoutTotalsAreThoseOfTheDecimalWeights() throws Exception {
        AddInvoiceJewellery form = AppHost.start(AddInvoiceJewellery.class,
                new Intent(main, AddInvoiceJewellery.class).putExtra("pid", 1003));
        weigh("5", "4.25", "2", "6200");
        Pos.pickFromSearch(form, "Wayfarer");
        weigh("1.2", "0.85", "1", "1000");
        // 4.25 × 6200 = 26350 plus 0.85 × 1000 = 850 gives 27200; checkout then shows a total
        // quantity of 4.25 + 0.85 = 5.1, so neither weight is rounded.
        assertEquals("27200", Pos.text(form, R.id.txtTotal));
        form.findViewById(R.id.btnAddInvoice).performClick();
        AppHost.settle(3000);
        MainActivity home = (MainActivity) AppHost.follow(form);
        List<String> checkout = AppHost.texts(home.getWindow().getDecorView());
        assertTrue(checkout.toString(), checkout.containsAll(Arrays.asList("Total Quantity: 5.1", "Total Amount: \u20b927200")));
        // The checkout also fills the general AppProperty.total_amount, not only the jewellery
        // total.
        assertEquals("27200", AppProperty.total_amount);
        home.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.ud_place_order_btn).performClick();
        AppHost.settle(4000);
        // The first stored order is read; its second line is the Wayfarer product, whose net
        // weight of 0.85 must reach the server unrounded.
        JsonArray lines = AppHost.server.getStore().arr("orders").get(0).getAsJsonObject().getAsJsonArray("details");
        assertEquals(0.85, lines.get(1).getAsJsonObject().get("netWeight").getAsDouble(), 1e-9);
    }
}
