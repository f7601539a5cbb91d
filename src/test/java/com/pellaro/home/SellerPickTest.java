/*
 * Checks the seller choice for a product offered by two sellers. Before logging in, the test edits
 * the backend store: it adds seller 8 and a copy of product 1004 under id 1008, and it assigns the
 * original to seller 7. Login comes only after these edits, through HomeUi.enter, so the home
 * screen loads the changed data. The test then opens the Sunglasses category and the seller sheet
 * for the Aviator product. Picking row 0 must replace that product in Constants.productsToDisplay
 * with seller 8's copy and close the sheet.
 */
package com.pellaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.BottomSheetFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product sold by two sellers: the bottom sheet lists both and the pick swaps the product shown. */
@RunWith(RobolectricTestRunner.class)
public class SellerPickTest {

    @Before
    public void setUp() {
        HomeUi.freshCatalogue();
        // Static ClientConfig flag: turned on for this test and turned off in tearDown so it does
        // not leak into other test classes.
        ClientConfig.sortSimilarProducts = true;
    }

    @After
    public void tearDown() {
        ClientConfig.sortSimilarProducts = false;
        // The seller list filled during the test is a static, so it is emptied here along with the
        // catalogue state.
        AppProperty.sellersForProduct.clear();
        HomeUi.freshCatalogue();
    }

    @Test
    public void pickingASellerShowsThatSellersProduct() throws Exception {
        // The backend is started on its own, not through HomeUi.login, so its store can be edited
        // before the app logs in.
        AppHost.startBackend();
        com.google.gson.JsonArray users = AppHost.server.getStore().arr("users");
        // Adds the second seller, user 8, whose id the copied product references below.
        users.add(JsonParser.parseString("{\"userId\": 8, \"loginId\": \"seller2\", \"password\": \"seller234\", "
                + "\"userRole\": \"Seller\", \"displayName\": \"Optic Hub\", \"companyName\": \"Optic Hub Traders\"}"));
        // Keeps the last product with id 1004; if none exists, aviator stays null and the next
        // line throws.
        JsonObject aviator = null;
        for (JsonElement e : AppHost.server.getStore().arr("products")) {
            if (e.getAsJsonObject().get("productId").getAsInt() == 1004) {
                aviator = e.getAsJsonObject();
            }
        }
        aviator.addProperty("sellers", 7);
        // The copy is deep, so editing its id, seller and productInfoList leaves the original
        // product untouched.
        JsonObject copy = aviator.deepCopy();
        copy.addProperty("productId", 1008);
        copy.addProperty("sellers", 8);
        // The copy gets its own info id and a price of 10, and keeps only the first
        // productInfoList entry.
        copy.getAsJsonArray("productInfoList").get(0).getAsJsonObject().addProperty("id", 5801);
        copy.getAsJsonArray("productInfoList").get(0).getAsJsonObject().addProperty("price1", 10);
        copy.getAsJsonArray("productInfoList").remove(1);
        AppHost.server.getStore().arr("products").add(copy);
        // Enabled before HomeUi.enter so the flag is already set when the home screen loads.
        UILApplication.getAppFeatures().setShow_sellers_in_home(true);
        MainActivity main = HomeUi.enter();
        int sunglasses = 0;
        // Linear search for the grid position of the Sunglasses category; if that category is
        // missing, get throws IndexOutOfBoundsException.
        while (!AppProperty.mCategoryList.get(sunglasses).getCategoryName().equals("Sunglasses")) {
            sunglasses++;
        }
        HomeUi.tap(HomeUi.grid(), sunglasses);
        int index = 0;
        // The index found here is reused after the pick, because the chosen seller's product must
        // appear at this same position.
        while (!Constants.productsToDisplay.get(index).getName().equals("Aviator Sunglasses")) {
            index++;
        }

        // Opens the seller sheet directly on the product pager rather than through a tap; both
        // extra arguments are passed as null.
        MainActivity.productViewPagerFragment.showSellerSelection(index, null, null);
        AppHost.settle(2000);
        // The sheet is found among the activity's fragments by type; get() fails the test if no
        // BottomSheetFragment was added.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetFragment).findFirst().get();
        ListView sellers = sheet.getDialog().findViewById(R.id.sellers);
        // Two rows: the original for seller 7 and the copy for seller 8.
        assertEquals(2, sellers.getAdapter().getCount());
        sellers.performItemClick(sellers.getAdapter().getView(0, null, sellers), 0, 0);
        AppHost.settle(2000);

        // The list entry is read again at the same index, so this assertion sees the product that
        // replaced the original there.
        Product shown = Constants.productsToDisplay.get(index);
        assertEquals("the cheaper seller's offer", 8, shown.getSeller());
        assertEquals(1008, shown.getProductId().intValue());
        // The sheet is no longer added once a seller is picked, which shows it was dismissed.
        assertTrue(!sheet.isAdded());
    }
}
