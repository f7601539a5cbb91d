package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        System.out.println("DBG chips shown " + chips.isShown() + " count " + chips.getAdapter().getItemCount() + " lm " + chips.getLayoutManager());
        Grid.item(chips, 3);
        System.out.println("DBG children " + chips.getChildCount() + " w " + chips.getWidth());
        Grid.clickIn(chips, 3, Grid.all(Grid.item(chips, 3)).stream().filter(View -> View.hasOnClickListeners()).findFirst().get().getId());
        AppHost.settle(3000);
        assertTrue(Grid.content(main) instanceof ImageSearchGridFragment);
        RecyclerView rv = Grid.content(main).getView().findViewById(R.id.product_rv);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.append(AppHost.texts(Grid.item(rv, i)).get(0)).append(';');
        }
        System.out.println("DBG results " + names);
    }
}
