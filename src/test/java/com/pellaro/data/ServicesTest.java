/*
 * Exercises each group of WebServices and Retrofit calls against the local server and its JSON
 * store: login, categories, product pages, search, cart totals, orders, promos, feedback, albums
 * and templates. Each test starts from Session.fresh and mostly logs in first. Results are read
 * back from the statics the app fills (AppProperty, Constants, QueryCartFragment.itemData) or from
 * the server's store. tearDown empties the shared cart, album and template statics and drops the
 * app features, because every test in the process sees the same static state.
 */
package com.pellaro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.JsonObject;
import com.milalor.util.HttpConnector;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Feedback;
import com.pellaro.dclist.Promo;
import com.pellaro.dclist.Template;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** One test per service group, through the app's own WebServices / Retrofit calls against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Before
    public void setUp() throws Exception {
        Session.fresh();
    }

    @After
    public void tearDown() {
        QueryCartFragment.itemData.clear();
        AppProperty.orderedCart.clear();
        CartManager.getInstance().clearOrderedCart();
        CartManager.getInstance().clearOrderedCartView();
        AppProperty.album_list.clear();
        AppProperty.templates.clear();
        UILApplication.setAppFeatures(null);
    }

    @Test
    public void restLoginFillsTheSessionAndAWrongPasswordIsRefused() throws Exception {
        // Set to false first, so the final assertion shows that a successful login turns the stock
        // module on from its reply.
        ClientConfig.enablestockModule = false;
        ValidateResponse refused = Session.login("buyer", "wrong");
        // A wrong password gives a reply whose status is not success, rather than an exception.
        assertNotEquals("success", refused.getStatus());

        ValidateResponse data = Session.login("buyer", "buyer123");
        assertEquals("success", data.getStatus());
        assertEquals(2, AppProperty.buyerUserID);
        assertEquals("Retailer", AppProperty.buyerRole);
        assertEquals("Ravi Kumar", AppProperty.buyerName);
        assertEquals("Kumar Opticals", AppProperty.buyercompanyName);
        assertEquals("27ABCDE1234F1Z5", AppProperty.buyerGst);
        assertEquals("buyer", AppProperty.buyerLoginID);
        assertEquals("buyer123", AppProperty.buyerpassword);
        assertEquals("Retail", AppProperty.PriceToShow);
        assertTrue(AppProperty.showPrice);
        assertTrue(ClientConfig.enablestockModule);
    }

    @Test
    public void categoryListComesFromCatgrySrvcs() throws Exception {
        Session.login("buyer", "buyer123");
        new WebServices().getAllCategories();
        List<String> names = new ArrayList<>();
        for (Category c : AppProperty.mCategoryList) {
            names.add(c.getCategoryName());
        }
        assertTrue(names.toString(), names.contains("Spectacle Frames"));
        assertTrue(names.contains("Sunglasses"));
        assertTrue(names.contains("Lens Care"));
        // The raw category reply does hold Full Rim (see RulesTest), yet it must not appear in
        // this list; catIdMapping maps a shown name to its id.
        assertFalse(names.contains("Full Rim"));
        assertEquals(Integer.valueOf(11), AppProperty.catIdMapping.get("Sunglasses"));
    }

    @Test
    public void productPageParsesProductsWithVariants() throws Exception {
        Session.login("buyer", "buyer123");
        new WebServices().getAllProductsWithPaginationGeneral(11, null, false);
        // Products land in Constants.productsnew keyed by product id, each carrying its variants
        // as ProductData with price and stock parsed to numbers.
        Product aviator = Constants.productsnew.get(1004);
        assertEquals("Aviator Sunglasses", aviator.getName());
        assertEquals(2, aviator.getProductDataList().size());
        ProductData gold = (ProductData) aviator.getProductDataList().get(0);
        assertEquals("Gold", gold.getColor());
        assertEquals(2200, gold.getPrice1(), 0.001);
        assertEquals(20, gold.getAvailableStock(), 0.001);
        assertEquals("18", aviator.getGST());
        assertTrue(Constants.productsnew.containsKey(1005));
        // 1001 is not a product of category 11, so loading that page must not bring it in.
        assertFalse(Constants.productsnew.containsKey(1001));
    }

    @Test
    public void searchBySoap12FindsByNameAndByItemCode() throws Exception {
        Session.login("buyer", "buyer123");
        WebServices ws = new WebServices();
        // A search replaces productsnew instead of adding to it: after the item-code search the
        // earlier name hit 1004 is gone.
        ws.getAllProductsBySearch("cw", "aviator", "Name");
        assertEquals(1, Constants.productsnew.size());
        assertTrue(Constants.productsnew.containsKey(1004));

        // The shared counter goes back to zero before the second search, as the offline test does
        // before its product read.
        AppProperty.currentCounter = 0;
        ws.getAllProductsBySearch("cw", "CV-1007", "Item Code");
        assertTrue(Constants.productsnew.containsKey(1007));
        assertFalse(Constants.productsnew.containsKey(1004));
    }

    @Test
    public void cartTotalsShowTheLatestAdd() throws Exception {
        Session.login("buyer", "buyer123");
        new WebServices().getAllProductsWithPaginationGeneral(11, null, false);
        CartManager.getInstance().clearOrderedCart();
        CartManager.getInstance().addItemsToCart(new CartParams(1, 1005, false, false, 0, "Eyewear", 0));
        // The cart is cleared between the two adds, so the totals must show only the second one: 3
        // pieces at 1400 each, 4200.
        CartManager.getInstance().clearOrderedCart();
        CartManager.getInstance().addItemsToCart(new CartParams(3, 1005, false, false, 0, "Eyewear", 0));
        assertEquals("3", AppProperty.total_count);
        assertEquals("4200", AppProperty.total_amount);
    }

    @Test
    public void orderPlacedFromTheCartIsListedWithItsLines() throws Exception {
        Session.login("buyer", "buyer123");
        WebServices ws = new WebServices();
        ws.getAllProductsWithPaginationGeneral(11, null, false);
        QueryCartFragment.itemData.clear();
        CartManager.getInstance().clearOrderedCart();
        CartManager.getInstance().addItemsToCart(new CartParams(3, 1005, false, false, 0, "Eyewear", 0));

        // createQuoteRequest returns the new order id, which must be positive when the order is
        // taken.
        int quoteId = ws.createQuoteRequest(QueryCartFragment.itemData, null);
        assertTrue("order id " + quoteId, quoteId > 0);

        QuoteRequest listed = null;
        for (QuoteRequest q : ws.getQuoteRequests("All", AppProperty.buyerUserID)) {
            if (q.getQuoteId() == quoteId) {
                listed = q;
            }
        }
        assertEquals("Ravi Kumar", listed.getRequestorName());
        assertEquals(2, listed.getRegisteredClientId());
        assertEquals(3, listed.getTotalQty());
        assertEquals(4200, listed.getTotalAmt1(), 0.001);
        QuoteRequest full = ws.getQuoteDetails(quoteId, AppProperty.buyerUserID);
        // 18% GST on the 4200 line total is 0.18 * 4200 = 756.
        assertEquals(756, Double.parseDouble(full.getTotalProductGST()), 0.001);

        // the order screens hand the order on as a Parcelable intent extra
        Parcel parcel = Parcel.obtain();
        full.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        QuoteRequest handed = QuoteRequest.CREATOR.createFromParcel(parcel);
        assertEquals(full.getNetTotal(), handed.getNetTotal());
        assertEquals(full.getRequestorLandmark(), handed.getRequestorLandmark());
        QuoteDetails line = handed.getQuoteDetails().get(0);
        assertEquals(1005, line.getProductId());
        assertEquals(3, line.getQuantity());
    }

    @Test
    public void orderWithEditedDescriptionKeepsALineWhoseProductIsNoLongerLoaded() throws Exception {
        Session.login("buyer", "buyer123");
        WebServices ws = new WebServices();
        ws.getAllProductsWithPaginationGeneral(11, null, false);
        QueryCartFragment.itemData.clear();
        CartManager.getInstance().clearOrderedCart();
        CartManager.getInstance().addItemsToCart(new CartParams(3, 1005, false, false, 0, "Eyewear", 0));
        UILApplication.getAppFeatures().setEdit_description(true);
        // as after a restart with the cart kept: the product is not loaded again
        ProductManager.getInstance().getProductList().remove(1005);

        int quoteId = ws.createQuoteRequest(QueryCartFragment.itemData, null);
        assertTrue("order id " + quoteId, quoteId > 0);
        // The first stored order's first line must keep quantity 3 and carry the product
        // description in productOptions.
        JsonObject line = AppHost.server.getStore().arr("orders").get(0).getAsJsonObject()
                .getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(3, line.get("quantity").getAsInt());
        assertTrue(line.toString(), line.get("productOptions").getAsString().contains("Classic wayfarer"));
    }

    @Test
    public void promosOnTheSliderAndACodeAppliedToTheCartLines() throws Exception {
        Session.login("buyer", "buyer123");
        WebServices ws = new WebServices();
        ws.getAllPromoCodes();
        List<String> codes = new ArrayList<>();
        for (Promo p : AppProperty.promos) {
            codes.add(p.getPromoCode());
        }
        assertTrue(codes.toString(), codes.contains("NEWYEAR10"));
        // FLAT200 must not be among the promos listed for the slider.
        assertFalse(codes.contains("FLAT200"));

        // The promo lists are statics; clearing them and adding variant 5005 with quantity 2
        // defines the cart lines the code is applied to.
        AppProperty.promoCategory.clear();
        AppProperty.promoProducts.clear();
        AppProperty.promoProductInfoId.clear();
        AppProperty.promoProductInfoQty.clear();
        AppProperty.promoProductInfoId.add(5005);
        AppProperty.promoProductInfoQty.add(2);
        // NEWYEAR10 on 4400 gives 440, a tenth of it, while an unknown code gives 0.
        assertEquals(440, Double.parseDouble(ws.applyPromo("NEWYEAR10", "4400", null)), 0.001);
        assertEquals(0, Double.parseDouble(ws.applyPromo("NOSUCHCODE", "4400", null)), 0.001);
    }

    @Test
    public void feedbackSentIsListedAndDeleted() throws Exception {
        Session.login("buyer", "buyer123");
        WebServices ws = new WebServices();
        assertTrue(ws.sendFeedback("Please stock more rimless frames"));
        List<Feedback> all = ws.getAllFeedback();
        assertEquals(1, all.size());
        assertEquals("Please stock more rimless frames", all.get(0).getMessage());
        // Deleting the one feedback returns 1 here, after which the list must be empty.
        assertEquals(1, ws.deleteFeedbackRequest(all.get(0).getId()));
        assertTrue(ws.getAllFeedback().isEmpty());
    }

    @Test
    public void albumCreatedIsListedForItsUser() throws Exception {
        Session.login("buyer", "buyer123");
        WebServices ws = new WebServices();
        AppProperty.album_list.clear();
        // The album's product ids go in as one comma-joined string and must be listed back
        // unchanged.
        assertTrue(ws.createNewAlbum("Summer picks", "Sunglasses to show", "products/1004.png", "1004,1005"));
        List<Album> albums = ws.getAllAlbums(0, 10);
        assertEquals(1, albums.size());
        assertEquals("Summer picks", albums.get(0).getAlbumName());
        assertEquals("1004,1005", albums.get(0).getProductIds());
    }

    @Test
    public void templateCreatedByTheAdminIsListedAndOfferedForItsProduct() throws Exception {
        Session.login("admin", "admin123");
        WebServices ws = new WebServices();
        // A few text bytes serve as the image, so the download below can be compared with them
        // exactly.
        File image = new File(UILApplication.getAppContext().getCacheDir(), "sunpair.png");
        Files.write(image.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
        int id = ws.createTemplate("Sun pair", "Two sunglasses", "1004,1005", "Active", image.getPath(), "");
        assertTrue(id > 0);
        Template created = null;
        for (Template t : ws.getAllTemplates()) {
            if (t.getId() == id) {
                created = t;
            }
        }
        assertEquals("Sun pair", created.getName());
        // the picture went up through MultipartUtility and is served back under the files host
        assertEquals("picture bytes", new HttpConnector().sendGet(created.getImageUrl()));

        AppProperty.templates.clear();
        // Called with a product id, it fills AppProperty.templates under that id; Sun pair lists
        // 1004 and 1005, so it must be offered for 1005.
        ws.getAllTemplates(1005);
        assertEquals("Sun pair", AppProperty.templates.get(1005).get(0).getName());
    }
}
