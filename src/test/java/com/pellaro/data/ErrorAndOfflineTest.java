/*
 * Checks what WebServices does when a call cannot succeed: the server answers with a SOAP fault,
 * nothing listens at the host, or the server is gone and the login status is offline. Each test
 * starts from a fresh session logged in as the buyer. Teardown puts the static login status and
 * socket-fault flag back to online and false, because every later test in the process reads the
 * same statics.
 */
package com.pellaro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** What the data layer does when the server answers with a fault, is not there, or the app works offline. */
@RunWith(RobolectricTestRunner.class)
public class ErrorAndOfflineTest {

    @Before
    public void setUp() throws Exception {
        Session.fresh();
        Session.login("buyer", "buyer123");
    }

    @After
    public void tearDown() {
        AppProperty.loginStatus = "online";
        AppProperty.socketException = false;
    }

    /**
     * Reads the names from the static category list that the last getAllCategories call filled.
     */
    private static List<String> categoryNames() {
        List<String> names = new ArrayList<>();
        for (Category c : AppProperty.mCategoryList) {
            names.add(c.getCategoryName());
        }
        return names;
    }

    @Test
    public void orderRefusedWithASoapFaultGivesNoOrderId() {
        // an empty cart: the order service answers with a fault
        int quoteId = new WebServices().createQuoteRequest(new ArrayList<>(), null);
        // -1 is the result when no order id comes back, and the store must hold no order either.
        assertEquals(-1, quoteId);
        assertEquals(0, AppHost.server.getStore().arr("orders").size());
    }

    @Test
    public void orderWithALineThatCannotBeBuiltIsNotSentWithoutIt() throws Exception {
        WebServices ws = new WebServices();
        ws.getAllProductsWithPaginationGeneral(11, null, false);
        QueryCartFragment.itemData.clear();
        CartManager.getInstance().clearOrderedCart();
        CartManager.getInstance().addItemsToCart(new CartParams(3, 1005, false, false, 0, "Eyewear", 0));
        CartManager.getInstance().addItemsToCart(new CartParams(1, 1004, false, false, 0, "Eyewear", 0));
        // A price written with a thousands comma makes this line one the request cannot be built
        // from; the whole order must then be refused, not sent with only the other line.
        AppProperty.orderedCart.get(1004).getCarts().get(0).setCartPrice1("2,200");
        assertEquals(-1, ws.createQuoteRequest(QueryCartFragment.itemData, null));
        assertEquals(0, AppHost.server.getStore().arr("orders").size());
    }

    @Test
    public void profileRefusedWithASoapFaultOrUnreachableGivesNull() throws Exception {
        // A changed stored password makes the profile service refuse; stopping the server then
        // gives the unreachable case, and both must yield null.
        AppProperty.buyerpassword = "changed-elsewhere";
        assertNull(new WebServices().getProfile());
        AppHost.server.stop();
        AppHost.server = null;
        assertNull(new WebServices().getProfile());
    }

    @Test
    public void serverNotThereIsReportedAsASocketFault() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ClientConfig.APP_HOSTNAME = "http://127.0.0.1:" + port + "/";
        AppProperty.mCategoryList.clear();
        new WebServices().getAllCategories();
        assertTrue(AppProperty.socketException);
        assertTrue(AppProperty.mCategoryList.isEmpty());
    }

    @Test
    public void categoriesAndProductsSyncedForOfflineAreReadBackWithoutTheServer() throws Exception {
        WebServices ws = new WebServices();
        String reply = ws.getAllCategoriestoSync();
        DatabaseHelper db = new DatabaseHelper(UILApplication.getAppContext());
        db.InsertCategoryData(reply);
        db.InsertProductData("11", ws.getAllProductstoSync(11));
        db.closeDBConnection(false);

        // The server is stopped only after the sync replies are stored, so the reads below can
        // come only from the database.
        AppHost.server.stop();
        AppHost.server = null;
        AppProperty.loginStatus = "offline";
        AppProperty.mCategoryList.clear();
        ws.getAllCategories();
        List<String> names = categoryNames();
        assertEquals(names.toString(), 3, names.size());
        assertTrue(names.contains("Sunglasses"));

        AppProperty.currentCounter = 0;
        ws.getAllProductsWithPaginationGeneral(11, null, false);
        // Category 11 holds two products in the sync reply, and both must come back from the
        // database with no socket fault raised.
        assertEquals(Constants.productsnew.keySet().toString(), 2, Constants.productsnew.size());
        assertEquals("Wayfarer Sunglasses", Constants.productsnew.get(1005).getName());
        assertFalse(AppProperty.socketException);
    }
}
