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
        Grid.reset();
        UILApplication.getAppFeatures().setShow_home_filter_layout(true);
    }

    @Test
    public void homePriceChipSearchesProductsInThatRange() throws Exception {
        Activity main = Grid.login();
        RecyclerView chips = main.findViewById(R.id.product_price_filter_rv);
        assertTrue(AppHost.texts(Grid.item(chips, 3)).contains("1001 - 1500"));
        Grid.all(Grid.item(chips, 3)).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
        AppHost.settle(3000);
        assertTrue(Grid.content(main) instanceof ImageSearchGridFragment);
        RecyclerView rv = Grid.content(main).getView().findViewById(R.id.product_rv);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(AppHost.texts(Grid.item(rv, i)).get(0));
        }
        assertEquals(new HashSet<>(Arrays.asList("Wayfarer Sunglasses", "Slim Rectangle Frame", "Classic Round Frame")), names);
    }

    @Test
    public void searchBoxFindsProductsByNameAndByModelNo() throws Exception {
        Activity main = Grid.login();
        main.findViewById(R.id.toolbar_edittext).performClick();
        AppHost.settle(2000);
        assertTrue(Grid.content(main) instanceof ImageSearchGridFragment);
        assertEquals(new HashSet<>(Arrays.asList("Classic Round Frame")), search(main, "Name", "Round"));
        assertEquals(new HashSet<>(Arrays.asList("Slim Rectangle Frame")), search(main, "Model No", "MR-1002"));
    }

    private static Set<String> search(Activity main, String by, String text) {
        MainActivity.spinner_nav.setSelection(com.pellaro.dclist.ClientConfig.searchby.indexOf(by));
        MainActivity.searchProductsAutoText.setText(text);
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
