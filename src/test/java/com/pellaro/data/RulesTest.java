/*
 * Pins down the static helpers and model code the screens rely on: number and currency text,
 * rounding and packing quantities, date parsing, amounts in words with lakh and crore, Gson
 * parsing of server replies, client config kept in the database, and cart and login rows in
 * DatabaseHelper. Most tests are plain calls; the JSON, config, cart and login tests go through
 * Session or the database. The fields capture two ClientConfig statics when the test instance is
 * built, and tearDown restores them, because the config test overwrites both.
 */
package com.pellaro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milalor.util.CryptUtilClientConfig;
import com.milalor.util.Util;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.NumberToWordsConverter;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;
import com.pellaro.digitalcatalogue.network.model.ProductResponse;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/** The rules the models and helpers hold: numbers, dates, words, JSON into models, config flags, DB rows. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * JUnit builds a new instance for each test method, so these capture the values that stood
     * just before that test.
     */
    private final String savedFeatures = ClientConfig.appFeatures;
    private final boolean savedItemcode = ClientConfig.showItemcode;

    @After
    public void tearDown() {
        ClientConfig.appFeatures = savedFeatures;
        ClientConfig.showItemcode = savedItemcode;
    }

    @Test
    public void priceAndQuantityHelpers() {
        assertEquals("1234.5", Util.formater.format(1234.5));
        // The formatter adds no grouping comma or trailing zero and rounds to two decimals: 1.125
        // becomes 1.13.
        assertEquals("1.13", Util.formater.format(1.125));
        assertEquals("1200.50", Util.removeCurrencySymbol(Util.addCurrencySymbol() + " 1,200.50"));
        // Only the trailing comma is dropped; the inner comma in 12,15 stays.
        assertEquals("12,15", Util.removeCommas("12,15,"));
        // getNextRoundUp goes to the next multiple of the step: 7 with step 5 gives 10, 10 stays
        // 10, and a step of 0 leaves 7 unchanged.
        assertEquals(10, Util.getNextRoundUp(7, 5));
        assertEquals(10, Util.getNextRoundUp(10, 5));
        assertEquals(7, Util.getNextRoundUp(7, 0));
        // Packing quantity multiplies the two strings, 12 * 3 = 36; an empty first string yields
        // the second value, 3.
        assertEquals(36, Util.getPackingQuantity("12", "3"), 0.001);
        assertEquals(3, Util.getPackingQuantity("", "3"), 0.001);
        // The key lookup ignores case ('material' finds 'Material'), and the non-JSON text
        // 'anyType{}' gives an empty string.
        assertEquals("Metal", Util.hasAdditionalDetails("{\"Frame Type\":\"Full Rim\",\"Material\":\"Metal\"}", "material"));
        assertEquals("", Util.hasAdditionalDetails("anyType{}", "Material"));
    }

    @Test
    public void anOrderOfTheLastDayOfARangeIsInsideIt() {
        // OfflineOrderActivity's filter: from/to typed as dd-MM-yyyy, both ends inclusive
        Date from = Util.getDateParse("01-01-2026");
        // An order at 18:30 on the last day must count as inside the range, and ten past midnight
        // on the next day as after it; a date with slashes is not accepted and parses to null.
        Date to = Util.getDateParse("05-01-2026");
        Date order = Util.getDateTimeParse("2026-01-05 18:30:00");
        assertTrue((order.equals(from) || order.after(from)) && (order.equals(to) || order.before(to)));
        assertTrue(Util.getDateTimeParse("2026-01-06 00:10:00").after(to));
        assertNull(Util.getDateParse("2026/01/05"));
        // The millis come from GregorianCalendar in the default time zone, so the expected text
        // assumes the helper formats in that same zone, as day/month/two-digit year and
        // hours:minutes.
        long millis = new GregorianCalendar(2026, 0, 5, 10, 0).getTimeInMillis();
        assertEquals("05/01/26 10:00", Util.getMilliesToDate(String.valueOf(millis)));
    }

    @Test
    public void amountsInWords() {
        assertEquals("Twelve", NumberToWordsConverter.convert(12));
        assertEquals("One Hundred and Five", NumberToWordsConverter.convert(105));
        assertEquals("One Thousand Two Hundred and Fifty", NumberToWordsConverter.convert(1250));
        // Large amounts use lakh and crore: 250000 is two lakh fifty thousand, 10500020 is one
        // crore five lakh twenty, and in these cases 'and' appears only after a Hundred.
        assertEquals("Two Lakh Fifty Thousand", NumberToWordsConverter.convert(250000));
        assertEquals("One Crore Five Lakh Twenty", NumberToWordsConverter.convert(10500020));
    }

    @Test
    public void serverJsonParsesIntoTheModels() throws Exception {
        Session.fresh();
        // The category reply keeps its list as a data element that Gson maps to Category through a
        // TypeToken; it includes 101 Full Rim as well as 11 Sunglasses.
        CategoryResponse categories = Session.api().getAllCategories(true).execute().body();
        List<Category> list = new Gson().fromJson(categories.getData(), new TypeToken<ArrayList<Category>>() {
        }.getType());
        List<String> names = new ArrayList<>();
        for (Category c : list) {
            names.add(c.getCategoryId() + " " + c.getCategoryName());
        }
        assertTrue(names.toString(), names.contains("11 Sunglasses") && names.contains("101 Full Rim"));

        // ExpoItemHome: the product/load records become Products through Gson
        ProductResponse products = Session.api().getProductById(11).execute().body();
        // getData here is not JSON text, so it goes through toJsonTree before Gson reads it as a
        // list of Products.
        List<Product> shown = new Gson().fromJson(new Gson().toJsonTree(products.getData()), new TypeToken<ArrayList<Product>>() {
        }.getType());
        assertEquals(2, shown.size());
        assertEquals("Aviator Sunglasses", shown.get(0).getName());
        assertTrue(shown.get(0).getImageURL(), shown.get(0).getImageURL().endsWith("products/1004.png"));
    }

    @Test
    public void configKeptInTheDbSwitchesSettingsAndFeatures() {
        String json = "{\"showItemcode\":false,\"appFeatures\":{\"show_gst_in_cart\":true,\"is_pos\":\"true\","
                + "\"category_item_height\":\"120\"}}";
        // The config row holds the JSON Base64-encoded, with version 3 stored beside it.
        String config = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        DatabaseHelper db = new DatabaseHelper(UILApplication.getAppContext());
        db.insertConfig(config, 3);
        assertEquals(3, db.getConfigVersion());

        CryptUtilClientConfig.updateClientConfig(db.getConfig());
        assertFalse(ClientConfig.showItemcode);
        assertTrue(UILApplication.getAppFeatures().isShow_gst_in_cart());
        assertTrue(Util.hasFeatureShow("show_gst_in_cart"));
        // is_pos given as the string "true" still counts as on, and a key absent from the features
        // reads as off.
        assertTrue(Util.hasFeature("is_pos"));
        assertFalse(Util.hasFeature("show_hsn_in_cart"));
        // The string "120" comes back as the int 120, and a feature that is not there gives an
        // empty string.
        assertEquals(120, Util.hasData("category_item_height"));
        assertEquals("", Util.getFeature("defalt_department"));
    }

    /**
     * Builds one cart line in category 11, with quantity and price as strings, as the Cart setters
     * take them.
     */
    private static Cart line(int productId, int pdId, String qty, String price) {
        Cart cart = new Cart();
        cart.setCartProductId(productId);
        cart.setCartDataId(pdId);
        cart.setCartCatId(11);
        cart.setCartQty(qty);
        cart.setCartPrice1(price);
        return cart;
    }

    @Test
    public void cartRowsRebuildTheCartAndItsTotals() {
        DatabaseHelper db = new DatabaseHelper(UILApplication.getAppContext());
        ArrayList<Cart> aviator = new ArrayList<>();
        aviator.add(line(1004, 5005, "2", "2200"));
        aviator.add(line(1004, 5006, "1", "2100"));
        db.addData(3, "1004", "Aviator Sunglasses", "SP-1004", "Eyewear", "", aviator, "GST", "0", "Aviator",
                "SunPeak", "{}", "18", "9004", "Multiple", 0, 0, 0);
        ArrayList<Cart> cloth = new ArrayList<>();
        cloth.add(line(1007, 5009, "10", "40"));
        db.addData(10, "1007", "Microfibre Cloth", "CV-1007", "Accessories", "", cloth, "GST", "0", "",
                "ClearView", "{}", "12", "6307", "40", 0, 0, 0);

        // getCartData rebuilds the static cart from the rows and returns the product count: two
        // products, with the aviator holding both of its variant lines.
        assertEquals(2, db.getCartData());
        assertEquals(2, QueryCartFragment.itemData.size());
        assertEquals(2, AppProperty.orderedCart.get(1004).getCarts().size());
        assertEquals("18", QueryCartFragment.itemData.get(0).getGST());

        Util.countTotalQuantityAmount();
        // Pieces are 2 + 1 + 10 = 13; the amount is 2*2200 + 1*2100 + 10*40 = 4400 + 2100 + 400 =
        // 6900.
        assertEquals("13", AppProperty.total_count);
        assertEquals("6900", AppProperty.total_amount);

        // Deleting by product id removes the cloth row and leaves only the aviator.
        db.deleteSingleItem("1007");
        assertEquals(1, db.getCartCount());
    }

    @Test
    public void savedLoginLetsTheSameUserInOfflineOnlyWithItsPassword() throws Exception {
        Session.fresh();
        ValidateResponse online = Session.login("buyer", "buyer123");
        Util.saveLoginDataOffline("buyer", "buyer123", new Gson().toJson(online));
        // Saving the same login twice must still leave one usable record, while a wrong password
        // finds nothing.
        Util.saveLoginDataOffline("buyer", "buyer123", new Gson().toJson(online));
        DatabaseHelper db = new DatabaseHelper(UILApplication.getAppContext());
        assertNull(db.GetLoginCredenetials("buyer", "wrong"));

        // The name is cleared first so the assertion proves setLoginData filled it from the stored
        // reply.
        AppProperty.buyerName = "";
        ValidateResponse offline = new Gson().fromJson(db.GetLoginCredenetials("buyer", "buyer123"), ValidateResponse.class);
        Util.setLoginData(offline, "buyer123");
        assertEquals("Ravi Kumar", AppProperty.buyerName);
        assertEquals(2, AppProperty.buyerUserID);
    }
}
