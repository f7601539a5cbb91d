package com.pellaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Caching the catalogue for offline use, from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Before
    public void setUp() {
        HomeUi.freshCatalogue();
        AppProperty.promosForUser.clear();
    }

    @After
    public void tearDown() {
        AppProperty.buyerOfflineMode = "false";
        HomeUi.freshCatalogue();
    }

    @Test
    public void syncDataCachesCategoriesSubcategoriesAndProducts() throws Exception {
        MainActivity main = HomeUi.login();
        AppProperty.buyerOfflineMode = "true";
        main.selectedMenuItem(R.id.sync_data_nav);
        AppHost.settle(15000);

        DatabaseHelper db = new DatabaseHelper(UILApplication.getAppContext());
        assertTrue(db.GetCategoryData(), db.GetCategoryData().contains("Sunglasses"));
        assertTrue(db.GetSubCategoryData("10"), db.GetSubCategoryData("10").contains("Rimless"));
        assertTrue(db.GetProductData(11), db.GetProductData(11).contains("Aviator Sunglasses"));
        assertTrue("promos kept for offline orders", AppProperty.promosForUser.size() > 0);
    }

    @Test
    public void syncDataIsRefusedWithoutOfflineMode() throws Exception {
        MainActivity main = HomeUi.login();
        main.selectedMenuItem(R.id.sync_data_nav);
        AppHost.settle(3000);
        assertEquals(0, new DatabaseHelper(UILApplication.getAppContext()).getCategoryCount());
    }
}
