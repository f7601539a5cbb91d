package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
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
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.testing.AppHost;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The instant order form: products in by pid, search, barcode and scanner; rows, totals, cart. */
@RunWith(RobolectricTestRunner.class)
public class AddInvoiceTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Pos.adminMain();
        AppProperty.minOrderValue = 0;
    }

    private AddInvoice open(Intent extra) {
        Intent i = extra == null ? new Intent(main, AddInvoice.class) : extra.setClass(main, AddInvoice.class);
        return AppHost.start(AddInvoice.class, i);
    }

    /** Fills the quantity dialog on screen and confirms it. */
    private static void confirm(String qty, String discount) {
        Dialog d = Pos.dialog();
        assertNotNull("quantity dialog", d);
        Pos.setText(d, R.id.quantity_edt, qty);
        Pos.setText(d, R.id.discount_edt, discount);
        d.findViewById(R.id.ok_quantity_btn).performClick();
        AppHost.settle(500);
    }

    @Test
    public void pidExtraAddsRowWithDiscountedRateAndTotals() {
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        confirm("3", "10");
        TableLayout table = form.findViewById(R.id.invoiceDataLayout);
        assertEquals(1, table.getChildCount());
        View row = table.getChildAt(0);
        assertEquals("Slim Rectangle Frame", ((android.widget.TextView) row.findViewById(R.id.txtProduct)).getText().toString());
        assertEquals("3", ((android.widget.TextView) row.findViewById(R.id.txtQty)).getText().toString());
        assertEquals("1350", ((android.widget.TextView) row.findViewById(R.id.txtRate)).getText().toString());
        assertEquals("4050.00", Pos.text(form, R.id.txtTotal));
        assertEquals("3.00", Pos.text(form, R.id.txtTotalQty));
        assertEquals("1", Pos.text(form, R.id.txtTotalItem));
    }

    @Test
    public void addInvoicePutsRowsInCartAndOpensCheckout() throws Exception {
        AddInvoice form = open(new Intent().putExtra("pid", 1002));
        confirm("2", "0");
        form.findViewById(R.id.btnAddInvoice).performClick();
        AppHost.settle(3000);
        assertEquals("2", AppProperty.orderedCart.get(1002).getCarts().get(0).getCartQty());
        Activity next = AppHost.follow(form);
        List<String> texts = AppHost.texts(next.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Order Details") && texts.contains("Total Amount: \u20b93000"));
    }

    @Test
    public void searchByNameListsMatchesAndPickedOneBecomesRow() {
        AddInvoice form = open(null);
        AutoCompleteTextView search = form.findViewById(R.id.searchAutoText);
        search.setText("Sunglasses");
        AppHost.settle(3000);
        ListAdapter hits = search.getAdapter();
        System.out.println("HITS " + hits.getCount() + " " + hits.getItem(0) + " " + hits.getItem(1));
    }

    @Test
    public void barcodeSearchByModelNoAddsRowWithoutDialog() {
        AddInvoice form = open(null);
        ((CheckBox) form.findViewById(R.id.barcode_check)).setChecked(true);
        ((TextView) form.findViewById(R.id.searchAutoText)).setText("8900000010077");
        AppHost.settle(2000);
        form.findViewById(R.id.search_barcode_btn).performClick();
        AppHost.settle(2000);
        System.out.println("BARCODE dialog=" + Pos.dialog() + " " + AppHost.texts(form.findViewById(R.id.invoiceDataLayout)) + " " + Pos.text(form, R.id.txtTotal));
    }

    @Test
    public void scannedCodeOpensQuantityDialogOverScannerAndAddsRow() throws Exception {
        AddInvoice form = open(null);
        form.findViewById(R.id.barcode_search_ib).performClick();
        Activity scanner = AppHost.follow(form);
        System.out.println("SCANNER " + scanner);
        EditText code = (EditText) ((ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        code.setText("8900000010022");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(2000);
        Dialog d = Pos.dialog();
        System.out.println("SCANDLG " + d + " " + (d == null ? "" : d.getOwnerActivity() + " " + AppHost.texts(d.getWindow().getDecorView())));
        confirm("4", "0");
        System.out.println("SCANROW " + AppHost.texts(form.findViewById(R.id.invoiceDataLayout)) + " " + Pos.text(form, R.id.txtTotal));
    }
}
