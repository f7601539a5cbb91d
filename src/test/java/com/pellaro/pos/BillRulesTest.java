/*
 * Checks the bill text that PrintUtil builds from the static cart and totals in AppProperty, and
 * the amount-in-words conversion. setUp puts two items in the cart and sets the discount and
 * jewellery totals. Each bill test then reads the bill, collapses its spacing with flat, and looks
 * for expected lines. tearDown puts back the merchant path and app features saved in setUp, which
 * some tests replace.
 */
package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.milalor.util.AppFeatures;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.NumberToWordsConverter;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.epson.PrintUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bill's totals, discount, round-off and tax lines, and amounts in words. */
@RunWith(RobolectricTestRunner.class)
public class BillRulesTest {
    /**
     * Saved so tearDown can restore the merchant path after a test sets its own merchant.
     */
    private String merchant;
    private AppFeatures features;

    @Before
    public void setUp() {
        merchant = ClientConfig.merchantPath;
        features = UILApplication.getAppFeatures();
        AppProperty.nextaurantCartData.clear();
        // The two rows give 2 x 1500.25 = 3000.50 and 3 x 40 = 120, so the sub total is 3120.5
        // over 5 items, and the net weights 10.5 + 1 = 11.5 match the jewellery totals set below.
        AppProperty.nextaurantCartData.add(item("MR-1002", "2", "1500.25", "2", "10.5"));
        AppProperty.nextaurantCartData.add(item("CV-1007", "3", "40", "3", "1"));
        // 3120.5 - 50.25 = 3070.25, which the first test expects to print as round-off 0.25 and
        // net total 3070.
        AppProperty.promoDiscount = "50.25";
        AppProperty.total_pieces_jewellery = "5";
        AppProperty.total_netweight_jewellery = "11.5";
        AppProperty.total_gross_jewellery = "11.5";
        AppProperty.total_amount_print = "3070";
        AppProperty.total_gst_print = "146.19";
    }

    @After
    public void tearDown() {
        ClientConfig.merchantPath = merchant;
        UILApplication.setAppFeatures(features);
        AppProperty.nextaurantCartData.clear();
    }

    /**
     * Uses the net weight as the gross weight too, and the code plus " item" as the name.
     */
    private static ItemRow item(String code, String qty, String rate, String pieces, String netWeight) {
        ItemRow row = new ItemRow();
        row.setItemName(code + " item");
        row.setItemCode(code);
        row.setItemQty(qty);
        row.setItemRate(rate);
        row.setPieces(pieces);
        row.setNetWeight(netWeight);
        row.setGrossWeight(netWeight);
        return row;
    }

    @Test
    public void billTotalsTakeOffDiscountAndRoundTheNetTotal() {
        String bill = flat(PrintUtil.getPrintTextNextaurant());
        assertTrue(bill, bill.contains("MR-1002 item 2 x 1500.25 = 3000.50"));
        assertTrue(bill, bill.contains("Items: 5 Sub Total = 3120.5"));
        assertTrue(bill, bill.contains("Discount = 50.25"));
        assertTrue(bill, bill.contains("(Inclusive)CGST-2.5%"));
        assertTrue(bill, bill.contains("(Inclusive)SGST-2.5%"));
        assertTrue(bill, bill.contains("RoundOff(+/-) = 0.25"));
        assertTrue(bill, bill.contains("Net Total = 3070"));
    }

    @Test
    public void billWithoutPromoDiscountStillShowsItsTotals() {
        AppProperty.promoDiscount = "";
        String bill = flat(PrintUtil.getPrintTextNextaurant());
        assertTrue(bill, bill.contains("Items: 5 Sub Total = 3120.5"));
        // With an empty promo discount the bill shows zero discount and rounds 3120.5 to a net
        // total of 3121.
        assertTrue(bill, bill.contains("Discount = 0"));
        assertTrue(bill, bill.contains("Net Total = 3121"));
    }

    @Test
    public void jewelleryBillShowsDiscountAndForGstMerchantsTheGstAndNetTotals() {
        String bill = flat(PrintUtil.getPrintTextNextaurantBlueToothMuseek());
        // The columns are pieces, net weight, rate and amount, so the first cart row prints as 2,
        // 10.5, 1500.25 and 3000.50.
        assertTrue(bill, bill.contains("2 10.5 1500.25 3000.50"));
        assertTrue(bill, bill.contains("Items: 5.0 Sub Total : 3120.50"));
        assertTrue(bill, bill.contains("Pcs: 5"));
        assertTrue(bill, bill.contains("Discount = 50.25"));
        assertTrue(bill, bill.contains("Net Total = 3070.00"));

        // For this merchant the bill also shows the GST and amount totals set in setUp, 146.19 and
        // 3070.
        ClientConfig.merchantPath = "GLITIANI";
        bill = flat(PrintUtil.getPrintTextNextaurantBlueToothMuseek());
        assertTrue(bill, bill.contains("Gst Total: 146.19"));
        assertTrue(bill, bill.contains("Net Total: 3070"));
        assertTrue(bill, bill.contains("Net Total = 3020.00"));
    }

    @Test
    public void jewelleryItemWithoutPiecesIsPricedByItsNetWeight() {
        // The Gson round trip makes a separate copy, so changing its type leaves the saved
        // features for tearDown untouched.
        AppFeatures jewellery = new Gson().fromJson(new Gson().toJson(features), AppFeatures.class);
        jewellery.setApplication_type(RuntimeEnvironment.getApplication().getString(R.string.jewellery));
        UILApplication.setAppFeatures(jewellery);
        AppProperty.nextaurantCartData.clear();
        // No pieces, and the quantity equals the net weight: 10.5 x 5000 = 52500.00, with the
        // pieces column printed as 0.
        AppProperty.nextaurantCartData.add(item("CH-2001", "10.5", "5000", "", "10.5"));
        String bill = flat(PrintUtil.getPrintTextNextaurantBlueToothMuseek());
        assertTrue(bill, bill.contains("0 10.5 5000.00 52500.00"));
        // The pattern accepts the sub total with or without a space after the colon.
        assertTrue(bill, bill.matches("(?s).*Sub Total : ?52500\\.00.*"));
    }

    private static String flat(String bill) {
        // Turns each run of spaces into one, so the assertions don't depend on column padding.
        return bill.replaceAll(" +", " ");
    }

    @Test
    public void amountsInWordsUseIndianGrouping() {
        assertEquals("Zero", NumberToWordsConverter.convert(0));
        assertEquals("Forty Five", NumberToWordsConverter.convert(45));
        assertEquals("One Hundred and One", NumberToWordsConverter.convert(101));
        assertEquals("Three Thousand", NumberToWordsConverter.convert(3000));
        // Indian grouping splits 1234567 as 12,34,567: twelve lakh, thirty-four thousand, five
        // hundred and sixty-seven.
        assertEquals("Twelve Lakh Thirty Four Thousand Five Hundred and Sixty Seven", NumberToWordsConverter.convert(1234567));
        // Two crore, with the empty lakh, thousand and hundred groups left out, then five.
        assertEquals("Two Crore Five", NumberToWordsConverter.convert(20000005));
    }
}
