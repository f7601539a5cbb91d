/*
 * Robolectric tests that log in with Grid.login and reach ImageSearchGridFragment in one of four
 * ways: a home price chip, the toolbar search box, the category sheet or a questionnaire result.
 * Most tests compare the set of product names in its grid with an expected set. Names are taken as
 * the first text of each row and gathered into sets, so grid order does not matter. The search
 * helper drives MainActivity's static spinner and search field directly. The category-sheet test
 * puts back the statics it changes in a finally block.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The search grid (ImageSearchGridFragment) opened from a home price chip: products of that price from SearchSrvcs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // The home filter strip is switched on after Grid.reset for every test, since the first
        // test reads the price chips it holds.
        Grid.reset();
        UILApplication.getAppFeatures().setShow_home_filter_layout(true);
    }

    @Test
    public void homePriceChipSearchesProductsInThatRange() throws Exception {
        Activity main = Grid.login();
        RecyclerView chips = main.findViewById(R.id.product_price_filter_rv);
        // The label of chip 3 is checked before tapping, so a change in chip order fails here
        // rather than as a wrong search result.
        assertTrue(AppHost.texts(Grid.item(chips, 3)).contains("1001 - 1500"));
        // The chip's top view need not hold the listener, so the first view under it that has one
        // is clicked; get throws if none has.
        Grid.all(Grid.item(chips, 3)).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
        AppHost.settle(3000);
        assertTrue(Grid.content(main) instanceof ImageSearchGridFragment);
        RecyclerView rv = Grid.content(main).getView().findViewById(R.id.product_rv);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(AppHost.texts(Grid.item(rv, i)).get(0));
        }
        // Three products fall in the 1001 - 1500 range, and comparing sets ignores their order and
        // any repeated row.
        assertEquals(new HashSet<>(Arrays.asList("Wayfarer Sunglasses", "Slim Rectangle Frame", "Classic Round Frame")), names);
    }

    @Test
    public void searchBoxFindsProductsByNameAndByModelNo() throws Exception {
        Activity main = Grid.login();
        // Tapping the toolbar text opens the search grid before any query is typed.
        main.findViewById(R.id.toolbar_edittext).performClick();
        AppHost.settle(2000);
        assertTrue(Grid.content(main) instanceof ImageSearchGridFragment);
        // Each search first picks its field in the spinner and then types its text, so Name and
        // Model No searches run on the same grid.
        assertEquals(new HashSet<>(Arrays.asList("Classic Round Frame")), search(main, "Name", "Round"));
        assertEquals(new HashSet<>(Arrays.asList("Slim Rectangle Frame")), search(main, "Model No", "MR-1002"));
    }

    @Test
    public void restaurantCategorySheetListsTheCategorysProducts() throws Exception {
        // hasRestorent and category-restricted search are set before login, so the search screen
        // offers the category sheet.
        com.pellaro.dclist.ClientConfig.hasRestorent = true;
        UILApplication.getAppFeatures().setCategory_restricted_search(true);
        try {
            Activity main = Grid.login();
            main.findViewById(R.id.toolbar_edittext).performClick();
            AppHost.settle(2000);
            main.findViewById(R.id.expandable_category_tv).performClick();
            AppHost.settle(3000);
            android.widget.ExpandableListView sheet = main.findViewById(R.id.expandableListView);
            int sunglasses = -1;
            // The loop stops at the first group named Sunglasses; if no group matches, sunglasses
            // stays -1.
            for (int i = 0; i < sheet.getExpandableListAdapter().getGroupCount() && sunglasses < 0; i++) {
                if (String.valueOf(((com.pellaro.dclist.Category) sheet.getExpandableListAdapter().getGroup(i)).getCategoryName()).equals("Sunglasses")) {
                    sunglasses = i;
                }
            }
            // The group is clicked through performItemClick, with its own view and the same index
            // passed as both position and id.
            sheet.performItemClick(sheet.getAdapter().getView(sunglasses, null, sheet), sunglasses, sunglasses);
            AppHost.settle(3000);
            RecyclerView rv = Grid.content(main).getView().findViewById(R.id.product_rv);
            Set<String> names = new HashSet<>();
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                names.add(AppHost.texts(Grid.item(rv, i)).get(0));
            }
            // Only the two Sunglasses products are listed, so the search was limited to the chosen
            // category.
            assertEquals(new HashSet<>(Arrays.asList("Aviator Sunglasses", "Wayfarer Sunglasses")), names);
        } finally {
            // These statics outlive the test, so they are restored even when an assertion fails,
            // and selCatId is set back to 0 as well.
            com.pellaro.dclist.ClientConfig.hasRestorent = false;
            com.pellaro.dclist.AppProperty.selCatId = 0;
        }
    }

    @Test
    public void questionnaireAnswersShowARowOfProductsPerAnswer() throws Exception {
        // Multiple filters are switched on, so the question layout starts the questionnaire
        // activity for a result.
        UILApplication.getAppFeatures().setShow_multiple_filters(true);
        Activity main = Grid.login();
        main.findViewById(R.id.question_layout).performClick();
        // The questionnaire is never run; its started intent is taken and answered directly with
        // the filter Round,Metal.
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new android.content.Intent().putExtra("filter", "Round,Metal"));
        AppHost.settle(5000);
        assertTrue(Grid.content(main) instanceof ImageSearchGridFragment);
        RecyclerView rows = Grid.content(main).getView().findViewById(R.id.product_filter_rv);
        // The answer yields three rows, each with its own horizontal product list, and all their
        // texts are pooled before the check.
        assertEquals(3, rows.getAdapter().getItemCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            RecyclerView row = Grid.item(rows, i).findViewById(R.id.horizontal_list);
            for (int j = 0; j < row.getAdapter().getItemCount(); j++) {
                shown.addAll(AppHost.texts(Grid.item(row, j)));
            }
        }
        // Only one product has to appear somewhere across the rows; no full list is checked.
        assertTrue(shown.toString(), shown.contains("Classic Round Frame"));
    }

    @Test
    public void quickPickWithTheQuantityClearedIsRefused() throws Exception {
        Activity main = Grid.login();
        // Quick pick and grid type 3 are set after login but before the search grid opens, so the
        // grid built below uses them.
        com.pellaro.dclist.AppProperty.showQuickPick = true;
        UILApplication.getAppFeatures().setProduct_grid_type("3");
        main.findViewById(R.id.toolbar_edittext).performClick();
        AppHost.settle(2000);
        search(main, "Name", "Round");
        View grid = Grid.content(main).getView();
        ((android.widget.EditText) grid.findViewById(R.id.cellText)).setText("");
        Grid.clickIn(grid.findViewById(R.id.product_rv), 0, R.id.pick);
        assertEquals("Invalid Quantity", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, com.pellaro.dclist.AppProperty.orderedCart.size());
    }

    /**
     * Selects the spinner entry at the index of by in ClientConfig.searchby, sets the text and
     * fires the search action, then returns the first text of each result row as a set.
     */
    private static Set<String> search(Activity main, String by, String text) {
        MainActivity.spinner_nav.setSelection(com.pellaro.dclist.ClientConfig.searchby.indexOf(by));
        MainActivity.searchProductsAutoText.setText(text);
        // Calling onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key would.
        MainActivity.searchProductsAutoText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(3000);
        RecyclerView rv = Grid.content(main).getView().findViewById(R.id.product_rv);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(AppHost.texts(Grid.item(rv, i)).get(0));
        }
        return names;
    }
}
