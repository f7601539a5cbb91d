/*
 * Robolectric tests for apps that put departments before categories. With hasDepartments on, login
 * shows a DepartmentFragment grid. A tap stores the selected department and shows that
 * department's categories in a HomeFragment, and a category tap then opens the product pager.
 * setUp and tearDown reset the catalogue through HomeUi and clear the static department list and
 * selection, because static fields outlive each test. tearDown also turns hasDepartments and
 * clearCartOnDepartmentChange back off. Tests find grid positions by department name rather than
 * by a fixed order.
 */
package com.pellaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.DepartmentFragment;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Apps with departments: the department grid, then a department's categories, then products. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentTest {

    @Before
    public void setUp() {
        HomeUi.freshCatalogue();
        AppProperty.departments.clear();
        AppProperty.selDepartment = "";
        ClientConfig.hasDepartments = true;
    }

    @After
    public void tearDown() {
        ClientConfig.hasDepartments = false;
        ClientConfig.clearCartOnDepartmentChange = false;
        AppProperty.departments.clear();
        AppProperty.selDepartment = "";
        HomeUi.freshCatalogue();
    }

    /**
     * Linear search of AppProperty.departments by exact, case-sensitive name; it returns -1 when
     * no department has that name.
     */
    private static int department(String name) {
        for (int i = 0; i < AppProperty.departments.size(); i++) {
            if (AppProperty.departments.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void departmentGridLeadsToItsCategoriesThenProducts() throws Exception {
        MainActivity main = HomeUi.login();
        assertTrue(HomeUi.shown(main) instanceof DepartmentFragment);
        List<String> texts = HomeUi.texts(main);
        assertTrue(texts.toString(), texts.contains("Eyewear"));
        assertTrue(texts.contains("Accessories"));

        RecyclerView grid = ((DepartmentFragment) HomeUi.shown(main)).getView().findViewById(R.id.gridView_home);
        HomeUi.tap(grid, department("Eyewear"));
        assertTrue(String.valueOf(HomeUi.shown(main)), HomeUi.shown(main) instanceof HomeFragment);
        texts = HomeUi.texts(main);
        assertTrue(texts.toString(), texts.contains("Sunglasses"));
        // Lens Care exists in the catalogue but is absent here, which shows the category list is
        // limited to the selected department.
        assertTrue(!texts.contains("Lens Care"));
        assertEquals("Eyewear", AppProperty.selDepartment);

        // Takes index 0 if the first category is Sunglasses and index 1 otherwise, so this relies
        // on Sunglasses being one of the first two categories.
        int sunglasses = AppProperty.mCategoryList.get(0).getCategoryName().equals("Sunglasses") ? 0 : 1;
        HomeUi.tap(HomeUi.grid(), sunglasses);
        assertTrue(HomeUi.shown(main) instanceof ProductViewPagerFragment);
        assertEquals("Aviator Sunglasses", Constants.productsToDisplay.get(0).getName());
    }

    @Test
    public void changingDepartmentWithAFilledCartAsksToClearIt() throws Exception {
        // Must be set before login so the department switch below raises the clear-cart question.
        ClientConfig.clearCartOnDepartmentChange = true;
        MainActivity main = HomeUi.login();
        DepartmentFragment departments = (DepartmentFragment) HomeUi.shown(main);
        RecyclerView grid = departments.getView().findViewById(R.id.gridView_home);
        HomeUi.tap(grid, department("Eyewear"));
        assertTrue(HomeUi.shown(main) instanceof HomeFragment);
        // Back from the category screen returns to the department grid, and settle lets the
        // pending work finish before the grid is read again.
        main.onBackPressed();
        com.pellaro.testing.AppHost.settle(3000);

        // A single entry keyed 5005 is enough to make the cart non-empty, which is the condition
        // that raises the dialog.
        AppProperty.orderedCart.put(5005, new com.pellaro.dclist.OrderedCart());
        grid = ((DepartmentFragment) HomeUi.shown(main)).getView().findViewById(R.id.gridView_home);
        HomeUi.tap(grid, department("Accessories"));
        // The newest alert dialog is the clear-cart question; its positive button should both
        // empty the cart and complete the switch to Accessories.
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        com.pellaro.testing.AppHost.settle(4000);
        assertEquals(0, AppProperty.orderedCart.size());
        assertEquals("Accessories", AppProperty.selDepartment);
    }

    @Test
    public void departmentGridColumnsDoNotOverwriteTheCategoryGridSetting() throws Exception {
        // The department grid type is set before login so the test can check it is saved under
        // depGridtype while catGridtype stays at its empty default.
        com.pellaro.digitalcatalogue.UILApplication.getAppFeatures().setDepartment_grid_type("32");
        MainActivity main = HomeUi.login();
        assertEquals("32", com.milalor.util.PreferenceManager.getPreference(main, "depGridtype"));
        assertEquals("", com.milalor.util.PreferenceManager.getPreference(main, "catGridtype"));
    }

    @Test
    public void theOnlyDepartmentOpensByItself() throws Exception {
        // The backend is restarted and the second department is removed, leaving one. HomeUi.enter
        // is then expected to skip the department grid and open Eyewear's categories directly.
        com.pellaro.testing.AppHost.startBackend();
        com.pellaro.testing.AppHost.server.getStore().arr("departments").remove(1);
        MainActivity main = HomeUi.enter();

        assertTrue(String.valueOf(HomeUi.shown(main)), HomeUi.shown(main) instanceof HomeFragment);
        assertEquals("Eyewear", AppProperty.selDepartment);
        assertTrue(HomeUi.texts(main).contains("Spectacle Frames"));
    }

    @Test
    public void viewCartButtonOpensTheCart() throws Exception {
        // show_requirement is switched on both in the raw feature JSON and in the parsed
        // AppFeatures object.
        com.pellaro.dclist.ClientConfig.appFeatures = "{\"show_requirement\":true}";
        com.pellaro.digitalcatalogue.UILApplication.getAppFeatures().setShow_requirement(true);
        try {
            MainActivity main = HomeUi.login();
            // Product 1004 is fetched first so addDirect has product data when it adds one unit of
            // it to the cart.
            new com.pellaro.digitalcatalogue.WebServices().getAllProductsByIds("1004");
            com.milalor.util.CommonUtils.addDirect(1, 1004, null, main, null, null, null, false, 0, false, 1, "", null, 0);
            com.pellaro.testing.AppHost.settle(1000);
            main.findViewById(R.id.view_cart_btn).performClick();
            com.pellaro.testing.AppHost.settle(3000);
            assertTrue(String.valueOf(HomeUi.shown(main)), HomeUi.shown(main) instanceof com.pellaro.digitalcatalogue.fragment.QueryCartFragment);
        } finally {
            com.pellaro.dclist.ClientConfig.appFeatures = "";
            com.pellaro.digitalcatalogue.fragment.QueryCartFragment.itemData.clear();
            AppProperty.nextaurantCartData.clear();
        }
    }
}
