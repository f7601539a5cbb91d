/*
 * Robolectric tests of the actions reachable from the order list's rows, and from the details
 * screen opened from them: the invoice, rating, pay now, reprint, and the link to an older order.
 * Each test places an order first, turns on the app feature the action needs, then opens the list.
 * row() finds the order's row by its "SO-" label. Expected results are checked through the intents
 * started, the dialogs shown, the files written and the stored order JSON.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.milalor.util.Util;
import com.pellaro.bluetooth.StickerOne;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/** Jobs on a placed order from the order list: invoice, rating, pay now, print, the older order it references. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Shop.reset does not restore pay_now_status_list, so the entry added by the pay-now test
        // is removed here.
        ClientConfig.pay_now_status_list.remove("Ordered");
        Shop.reset();
    }

    /**
     * Builds each adapter position with a null convertView, so every row is freshly bound. It
     * returns the first row whose texts hold "SO-" plus the quote id; when none matches, it fails
     * the test and lists the screen's texts.
     */
    private static View row(Activity list, long quoteId) {
        GridView grid = Shop.orderGrid(list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            if (AppHost.texts(row).contains("SO-" + quoteId)) {
                return row;
            }
        }
        throw new AssertionError("order " + quoteId + " not listed: " + Shop.texts(list));
    }

    @Test
    public void invoiceIsViewedAndSharedFromOrderList() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        long quoteId = Shop.placeOrder(main);
        // The invoice URL carries this uid rather than the numeric quote id.
        String uid = Shop.order(quoteId).get("quoteUID").getAsString();
        Activity list = Shop.openOrderList(main);
        View row = row(list, quoteId);
        assertEquals(View.VISIBLE, row.findViewById(R.id.invoice_lyt).getVisibility());

        row.findViewById(R.id.pdf_order).performClick();
        Intent view = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The invoice opens as a browser view of the server's PDF endpoint, with the download
        // forced.
        assertTrue(view.getDataString(), view.getDataString().endsWith("/GeneratePDFInvoice?id=" + uid + "&forcedownload=true"));

        // Permission is granted before sharing, so the invoice file can be saved to storage.
        Shadows.shadowOf(list.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row.findViewById(R.id.share_invoice_imagebutton).performClick();
        AppHost.settle(4000);
        Intent chooser = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT; it must be a PDF with a
        // stream attached.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertTrue(String.valueOf(send.getExtras()), send.hasExtra(Intent.EXTRA_STREAM));
        String pdf = new String(Files.readAllBytes(new File(Util.FILE_PATH, "GeneratePDFInvoice.pdf").toPath()), StandardCharsets.ISO_8859_1);
        // The file must start with the PDF header and hold the buyer's name, which ties it to this
        // order.
        assertTrue("the shared file is the order's invoice", pdf.startsWith("%PDF") && pdf.contains("Ravi Kumar"));
    }

    @Test
    public void ratingDialogReturnsToCatalogue() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        long quoteId = Shop.placeOrder(main);
        // The rating bar in the rows is shown only with this feature on.
        UILApplication.getAppFeatures().setShow_order_rating(true);
        Activity list = Shop.openOrderList(main);
        View rate = row(list, quoteId).findViewById(R.id.ratingBar);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's rating starts at 5 stars; a delta of 0 demands an exact match.
        assertEquals(5f, ((android.widget.RatingBar) dialog.findViewById(R.id.ratingBar)).getRating(), 0);

        dialog.findViewById(R.id.feedback_btn).performClick();
        AppHost.settle(2000);
        assertTrue(list.isFinishing());
        // After feedback the list closes and the main screen shows its home fragment.
        assertTrue(String.valueOf(Shop.current(main)), Shop.current(main) instanceof HomeFragment);
    }

    @Test
    public void payNowFromOrderListOpensPaymentPageAndOrderStaysUnpaid() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        long quoteId = Shop.placeOrder(main);
        // Pay now shows only for the statuses in this list; "Ordered" is added for the placed
        // order and removed in tearDown.
        ClientConfig.pay_now_status_list.add("Ordered");
        UILApplication.getAppFeatures().setShow_pay_button_in_orders(true);
        Activity list = Shop.openOrderList(main);
        View pay = row(list, quoteId).findViewById(R.id.payment_tv);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        AppHost.settle(4000);
        Activity page = AppHost.follow(list);
        assertTrue(String.valueOf(page), page instanceof MakePayment);
        // paymentData is Base64 of UTF-8 JSON in which the quote id appears as a string.
        String data = new String(Base64.getDecoder().decode(page.getIntent().getStringExtra("paymentData")), StandardCharsets.UTF_8);
        assertTrue(data, data.contains("\"quoteId\":\"" + quoteId + "\""));
        WebView web = page.findViewById(R.id.payment_webview);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("/onlinepayment/makepayment.jsp?source=Android&d="));

        // the stand-in's page answers through the app's JavaScript bridge: payment not completed
        ((MakePayment.WebAppInterface) Shadows.shadowOf(web).getJavascriptInterface("Android")).close("cancelled");
        // Lets the close call's work run before checking that the page finished.
        AppHost.settle(1000);
        assertTrue(page.isFinishing());
        assertEquals("Payment is cancelled", Shop.toast());
        // A missing transactionId counts as empty, so the order must stay without a transaction
        // after the cancelled payment.
        assertEquals("", Shop.order(quoteId).has("transactionId") ? Shop.order(quoteId).get("transactionId").getAsString() : "");
    }

    @Test
    public void orderOpenedFromListIsReprinted() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        Shop.placeOrder(main);
        UILApplication.getAppFeatures().setHas_print(true);
        // Both print and the Bluetooth printer feature are needed for the reprint section asserted
        // below.
        UILApplication.getAppFeatures().setBlutooth_printer(true);
        Activity details = Shop.openFirstOrder(Shop.openOrderList(main));
        assertEquals(View.VISIBLE, details.findViewById(R.id.reprint_lyt).getVisibility());
        details.findViewById(R.id.reprint_button).performClick();
        AppHost.settle(1000);

        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof StickerOne);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The header prepared for printing holds the buyer's name from the order.
        assertTrue(AppProperty.printTextHeader, AppProperty.printTextHeader.contains("Ravi Kumar"));
    }

    @Test
    public void olderOrderReferencedByAnOrderIsOpened() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        long older = Shop.placeOrder(main);
        Shop.addToCart(main, 1002, 1);
        long newer = Shop.placeOrder(main);
        // Links the newer order to the older one in the stored JSON; the link is shown only with
        // the feature enabled below.
        Shop.order(newer).addProperty("oldQuoteId", older);
        UILApplication.getAppFeatures().setView_old_order_data(true);
        Activity list = Shop.openOrderList(main);
        // The newer order's row is picked by its id rather than by position.
        row(list, newer).findViewById(R.id.lytDetails).performClick();
        AppHost.settle(3000);
        Activity details = AppHost.follow(list);
        View link = details.findViewById(R.id.old_order_no);
        assertEquals(View.VISIBLE, link.getVisibility());

        link.performClick();
        AppHost.settle(3000);
        Activity old = AppHost.follow(details);
        assertTrue(String.valueOf(old), old instanceof InputQueryCart);
        // The screen opened from the link shows the older order's label.
        assertTrue(Shop.texts(old).toString(), Shop.texts(old).contains("SO-" + older));
    }
}
