/*
 * Robolectric tests for the catalogue home screen after HomeUi.login. They check what the screen
 * shows: promos, categories, the hidden-category strip, sellers, popular products and the cart
 * badge. They also follow each tap to the fragment it opens and check the static selection it
 * stores in AppProperty or Constants. Feature flags and ClientConfig fields are set before login
 * because the home screen reads them as it builds. tearDown undoes the category filter and
 * hidden-category changes. The last tests build their own RecyclerView with
 * HomeCategoryFilterAdapter and ItemAnimator to check tap delivery and animation cleanup.
 */
package com.pellaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.HomeCategoryFilter;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.adapter.HomeCategoryFilterAdapter;
import com.pellaro.digitalcatalogue.adapter.animators.ItemAnimator;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The catalogue home screen: what it shows after login and where its taps lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        HomeUi.freshCatalogue();
    }

    @After
    public void tearDown() {
        // Some tests set these two ClientConfig values; they are reset here because they are
        // static and would change later tests' home screens.
        ClientConfig.filter_category_id = 0;
        ClientConfig.categories_hide.remove("lens care");
        HomeUi.freshCatalogue();
    }

    /**
     * Copies the category names in mCategoryList order, so list positions can be looked up by name
     * and sort order can be compared as text.
     */
    private static List<String> names() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
            out.add(AppProperty.mCategoryList.get(i).getCategoryName());
        }
        return out;
    }

    @Test
    public void homeShowsPromosCategoriesSellersPopularProductsAndBadges() throws Exception {
        UILApplication.getAppFeatures().setShow_sellers_in_home(true);
        UILApplication.getAppFeatures().setShow_hidden_category(true);
        // With the lowercase key "lens care" listed as hidden, Lens Care moves to the hidden
        // strip. That leaves two of the three categories in mCategoryList.
        ClientConfig.categories_hide.add("lens care");
        ClientConfig.filter_category_id = 11;
        MainActivity main = HomeUi.login();

        assertTrue(HomeUi.shown(main) instanceof HomeFragment);
        List<String> texts = HomeUi.texts(main);
        assertTrue(texts.toString(), texts.contains("Spectacle Frames"));
        assertTrue(texts.contains("Sunglasses"));
        assertTrue(texts.contains("New Year Offer"));
        assertTrue("hidden category strip", texts.contains("Lens Care"));
        assertEquals(2, AppProperty.mCategoryList.size());
        assertTrue("seller", texts.toString().contains("Lens World"));
        assertTrue("popular products of category 11", texts.contains("Aviator Sunglasses"));
        // The cart badge reads "0" because the catalogue reset leaves the cart empty.
        assertEquals("cart badge", "0", ((android.widget.TextView) HomeUi.home().getView().findViewById(R.id.badge_home)).getText().toString());
    }

    @Test
    public void categoryWithSubcategoriesOpensTheSubcategoryGridThenProducts() throws Exception {
        UILApplication.getAppFeatures().setShow_sub_category(true);
        MainActivity main = HomeUi.login();
        // The grid position is looked up by name, so the test does not depend on the order the
        // server returns.
        HomeUi.tap(HomeUi.grid(), names().indexOf("Spectacle Frames"));

        assertTrue(HomeUi.home().isSubCat);
        List<String> texts = HomeUi.texts(main);
        assertTrue(texts.toString(), texts.contains("Full Rim"));
        assertTrue(texts.contains("Rimless"));

        // Position 0 of the subcategory grid is Full Rim, which should open its two products and
        // become selCat.
        HomeUi.tap(HomeUi.grid(), 0);
        assertTrue(HomeUi.shown(main) instanceof ProductViewPagerFragment);
        assertEquals("Full Rim", AppProperty.selCat);
        assertTrue(Constants.productsToDisplay.size() == 2);
    }

    @Test
    public void categoryWithoutSubcategoriesOpensItsProducts() throws Exception {
        MainActivity main = HomeUi.login();
        HomeUi.tap(HomeUi.grid(), names().indexOf("Sunglasses"));

        assertTrue(HomeUi.shown(main) instanceof ProductViewPagerFragment);
        assertEquals(2, Constants.productsToDisplay.size());
        assertEquals("Aviator Sunglasses", Constants.productsToDisplay.get(0).getName());
    }

    @Test
    public void hiddenCategoryOpensItsProducts() throws Exception {
        UILApplication.getAppFeatures().setShow_hidden_category(true);
        ClientConfig.categories_hide.add("lens care");
        MainActivity main = HomeUi.login();
        RecyclerView strip = HomeUi.home().getView().findViewById(R.id.hided_category_rv);
        // The hidden strip holds only Lens Care here, so position 0 opens its products.
        HomeUi.click(strip, 0);

        assertTrue(HomeUi.shown(main) instanceof ProductViewPagerFragment);
        assertEquals("Lens Care", AppProperty.selCat);
        assertEquals(2, Constants.productsToDisplay.size());
    }

    @Test
    public void sellerOpensTheSellersProductsInHomeFilterMode() throws Exception {
        UILApplication.getAppFeatures().setShow_sellers_in_home(true);
        MainActivity main = HomeUi.login();
        RecyclerView sellers = HomeUi.home().getView().findViewById(R.id.sellers_rv);
        HomeUi.click(sellers, 0);

        assertTrue(HomeUi.shown(main) instanceof ProductViewPagerFragment);
        // The first seller in the strip is expected to have id 7, and its products open with the
        // home_filter argument set.
        assertEquals(7, AppProperty.filter_sellerId);
        assertTrue(HomeUi.shown(main).getArguments().getBoolean("home_filter"));
        assertEquals("Classic Round Frame", Constants.productsToDisplay.get(0).getName());
    }

    @Test
    public void priceChipOpensAFilteredSearch() throws Exception {
        MainActivity main = HomeUi.login();
        RecyclerView prices = HomeUi.home().getView().findViewById(R.id.product_price_filter_rv);
        // Tapping the price chip at position 4 is expected to open the search with the range 1501
        // to 100000.
        HomeUi.click(prices, 4);

        assertTrue(HomeUi.shown(main) instanceof ImageSearchGridFragment);
        assertEquals(1501, AppProperty.selected_minPrice);
        assertEquals(100000, AppProperty.selected_maxPrice);
    }

    @Test
    public void tagButtonOpensASearchFilteredByItsTag() throws Exception {
        UILApplication.getAppFeatures().setShow_home_filter_layout(true);
        MainActivity main = HomeUi.login();
        // The family button is expected to add a filter containing the home_filter_tag4 string and
        // open the search in home-filter mode.
        HomeUi.home().getView().findViewById(R.id.family_btn).performClick();
        AppHost.settle(3000);

        assertTrue(HomeUi.shown(main) instanceof ImageSearchGridFragment);
        assertTrue(HomeUi.shown(main).getArguments().getBoolean("home_filter"));
        assertTrue(AppProperty.mFilterList.get(0).contains(main.getString(R.string.home_filter_tag4)));
    }

    @Test
    public void toolbarFilterLoadsFilterOptionsThenOpensTheSearch() throws Exception {
        MainActivity main = HomeUi.login();
        HomeUi.menu(main, R.id.item_filter);

        assertTrue(HomeUi.shown(main) instanceof ImageSearchGridFragment);
        assertTrue(HomeUi.shown(main).getArguments().getParcelableArrayList("FILTER_ARRAY").size() > 0);
    }

    @Test
    public void sortOrdersCategoriesByName() throws Exception {
        MainActivity main = HomeUi.login();
        HomeUi.menu(main, R.id.item_sortby);
        // Descending is applied first, then ascending, so each assertion shows the dialog really
        // reordered mCategoryList. dialogWith finds the open dialog that contains the given view.
        HomeUi.dialogWith(R.id.descending_tv).findViewById(R.id.descending_tv).performClick();
        assertEquals("[Sunglasses, Spectacle Frames, Lens Care]", names().toString());
        HomeUi.menu(main, R.id.item_sortby);
        HomeUi.dialogWith(R.id.ascending_tv).findViewById(R.id.ascending_tv).performClick();
        assertEquals("[Lens Care, Spectacle Frames, Sunglasses]", names().toString());
    }

    @Test
    public void gridButtonCyclesTheColumnsAndRemembersThem() throws Exception {
        MainActivity main = HomeUi.login();
        GridLayoutManager grid = (GridLayoutManager) HomeUi.grid().getLayoutManager();
        // The span count is read before and after the grid action. The new count must differ and
        // must be saved under catGridcoloumn.
        int before = grid.getSpanCount();
        HomeUi.menu(main, R.id.item_grid);
        int after = grid.getSpanCount();
        assertTrue(before + " -> " + after, before != after);
        assertEquals(after, com.milalor.util.PreferenceManager.getIntPreference(main, "catGridcoloumn"));
    }

    @Test
    public void promoTapShowsThePromoDetails() throws Exception {
        MainActivity main = HomeUi.login();
        androidx.viewpager.widget.ViewPager pager = HomeUi.home().getView().findViewById(R.id.pager);
        // The click goes to the image inside the pager's first page, which should open a dialog
        // with the promo code and terms.
        pager.getChildAt(0).findViewById(R.id.image).performClick();
        AppHost.settle(2000);

        android.app.Dialog promo = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        List<String> texts = AppHost.texts(promo.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("NEWYEAR10"));
        assertTrue(texts.contains("10% off on orders above 1000"));
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void promoCaptionShowsOnAPhone() throws Exception {
        HomeUi.login();
        android.widget.TextView caption = ((View) HomeUi.home().getView().findViewById(R.id.pager)).findViewById(R.id.text);
        assertEquals("New Year Offer", caption.getText().toString());
        assertTrue("caption height " + caption.getHeight(), caption.isShown() && caption.getHeight() > 0);
    }

    @Test
    public void categoryFilterTapReachesTheAdaptersListener() throws Exception {
        MainActivity main = HomeUi.login();
        ArrayList<HomeCategoryFilter> chips = new ArrayList<>();
        chips.add(new HomeCategoryFilter("All", 0, R.drawable.filter_home_category_background_fill_theme));
        chips.add(new HomeCategoryFilter("LOVE", R.mipmap.ic_love, R.drawable.filter_home_category_background_red));
        // A one-element array lets the lambda record the tapped position, since a lambda can only
        // capture effectively final locals.
        final int[] tapped = {-1};
        RecyclerView strip = HomeUi.home().getView().findViewById(R.id.product_category_filter_rv);
        strip.setAdapter(new HomeCategoryFilterAdapter(main, chips, (v, position) -> tapped[0] = position));
        HomeUi.click(strip, 1);
        assertEquals(1, tapped[0]);
    }

    @Test
    public void itemRemovedUnderTheItemAnimatorLeavesTheList() throws Exception {
        MainActivity main = HomeUi.login();
        ArrayList<HomeCategoryFilter> chips = new ArrayList<>();
        chips.add(new HomeCategoryFilter("All", 0, R.drawable.filter_home_category_background_fill_theme));
        chips.add(new HomeCategoryFilter("LOVE", R.mipmap.ic_love, R.drawable.filter_home_category_background_red));
        // A standalone RecyclerView is used so the custom ItemAnimator runs without the home
        // screen's own adapters.
        RecyclerView rv = new RecyclerView(main);
        rv.setLayoutManager(new LinearLayoutManager(main));
        rv.setItemAnimator(new ItemAnimator(main));
        rv.setAdapter(new HomeCategoryFilterAdapter(main, chips, (v, position) -> { }));
        // The view at position 1 is kept before removal. After the removal is notified and item 0
        // is fetched again, that view should have no parent.
        View love = AppHost.item(rv, 1);
        chips.remove(1);
        rv.getAdapter().notifyItemRemoved(1);
        AppHost.item(rv, 0);
        assertNull(love.getParent());
    }

    @Test
    public void itemAddedUnderTheItemAnimatorIsRecyclableOnceItsAnimationEnds() throws Exception {
        MainActivity main = HomeUi.login();
        ArrayList<HomeCategoryFilter> chips = new ArrayList<>();
        chips.add(new HomeCategoryFilter("All", 0, R.drawable.filter_home_category_background_fill_theme));
        RecyclerView rv = new RecyclerView(main);
        rv.setLayoutManager(new LinearLayoutManager(main));
        rv.setItemAnimator(new ItemAnimator(main));
        rv.setAdapter(new HomeCategoryFilterAdapter(main, chips, (v, position) -> { }));
        AppHost.item(rv, 0);
        chips.add(new HomeCategoryFilter("LOVE", R.mipmap.ic_love, R.drawable.filter_home_category_background_red));
        rv.getAdapter().notifyItemInserted(1);
        RecyclerView.ViewHolder love = rv.getChildViewHolder(AppHost.item(rv, 1));
        // Idling the main looper for a second lets the add animation finish, after which the new
        // holder must be recyclable again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(love.isRecyclable());
    }
}
