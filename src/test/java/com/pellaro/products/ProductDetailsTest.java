/*
 * Robolectric tests of what a tap on a grid row's image opens, which depends on app features and
 * client settings changed before the grid is built: the image pager by default, the slider with an
 * info dialog when the description type is 2, the suggestions screen when suggested products are
 * on, and a description dialog for a Glossary category under a given merchant path. Each test
 * reaches the grid through the Grid helpers and reads the outcome from the content frame's
 * fragment, the latest dialog or the next started activity. The last test starts ImageFullSize
 * directly with a product position.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.ImageFullSize;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.dialog.DescriptionDialog;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.digitalcatalogue.slider.SliderFragment;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Product details opened from the grid: image pager, slider with the info dialog, suggestions screen, glossary. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @Before
    public void setUp() {
        Grid.reset();
    }

    @Test
    public void imageOpensThePagerOnThatProduct() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // Row 1 is Microfibre Cloth; the pager has to open on that product, not on the first one.
        Grid.clickIn(rv, 1, R.id.image);
        assertTrue(Grid.content(main) instanceof ImagePagerFragment);
        assertTrue(Grid.shows(main, "Microfibre Cloth"));
    }

    @Test
    public void pagerMinusAtTheMinimumRemovesTheProduct() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.clickIn(rv, 1, R.id.image);
        // Product 1007 needs at least 5, so one plus puts 5 in the cart; one minus then goes below
        // the minimum and the line is removed rather than left at 4.
        page(main, "Microfibre Cloth").findViewById(R.id.add).performClick();
        AppHost.settle(1000);
        assertEquals("5", Grid.cartQty(1007));
        page(main, "Microfibre Cloth").findViewById(R.id.sub).performClick();
        AppHost.settle(1000);
        assertNull(Grid.cartQty(1007));
    }

    /** The pager page that shows the product with the given name. */
    private static android.view.View page(Activity main, String name) {
        // Only the pager's attached children are searched; a page that was never created is not
        // found, and null is returned.
        android.view.ViewGroup pager = Grid.content(main).getView().findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (AppHost.texts(pager.getChildAt(i)).contains(name)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void sliderShowsTheProductAndItsInfoDialog() throws Exception {
        // Description type 2 makes the image open the slider instead of the pager, as the
        // instanceof check shows.
        UILApplication.getAppFeatures().setProduct_description_type(2);
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.clickIn(rv, 0, R.id.image);
        assertTrue(Grid.content(main) instanceof SliderFragment);
        main.findViewById(R.id.more_info).performClick();
        AppHost.settle(1000);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof ProductInfoDialog);
        // The first argument prints every text of the dialog when the name is missing.
        assertTrue(AppHost.texts(info.getWindow().getDecorView()).toString(),
                AppHost.texts(info.getWindow().getDecorView()).contains("Lens Cleaning Solution"));
    }

    /** A detail the merchant left empty (null) in the additional details: the info dialog still opens. */
    @Test
    public void infoDialogOpensWithAnEmptyAdditionalDetail() throws Exception {
        UILApplication.getAppFeatures().setProduct_description_type(2);
        Activity main = Grid.login();
        // Origin is a JSON null inside the details string; the dialog still has to open and show
        // the other detail, Plastic.
        AppHost.server.getStore().product(1006).addProperty("additionalDetails", "{\"Material\":\"Plastic\",\"Origin\":null}");
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.clickIn(rv, 0, R.id.image);
        main.findViewById(R.id.more_info).performClick();
        AppHost.settle(1000);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof ProductInfoDialog);
        assertTrue(AppHost.texts(info.getWindow().getDecorView()).toString(),
                AppHost.texts(info.getWindow().getDecorView()).contains("Plastic"));
    }

    @Test
    public void suggestedProductsOpenTheSuggestionsScreen() throws Exception {
        // With suggestions on, the image tap starts SuggestionsActivity instead of switching the
        // content fragment.
        UILApplication.getAppFeatures().setShow_suggested_products(true);
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.clickIn(rv, 0, R.id.image);
        // peek reads the started intent without taking it off the queue.
        Intent next = Shadows.shadowOf(main).peekNextStartedActivity();
        assertEquals(SuggestionsActivity.class.getName(), next.getComponent().getClassName());
        Activity suggestions = AppHost.follow(main);
        assertTrue(AppHost.texts(suggestions.getWindow().getDecorView()).toString(), Grid.shows(suggestions, "Lens Cleaning Solution"));
    }

    @Test
    public void glossaryProductOpensItsDescription() throws Exception {
        // merchantPath is static, so it is saved here and restored in finally, even when an
        // assertion fails.
        String path = ClientConfig.merchantPath;
        try {
            AppHost.startBackend();
            // Category 12 is renamed before login, so the home grid lists it as Glossary.
            AppHost.server.getStore().category(12).addProperty("categoryName", "Glossary");
            ClientConfig.merchantPath = "COLLEGE";
            // The permission is granted on the application shadow before any screen starts.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity main = AppHost.loginAs("buyer", "buyer123");
            AppHost.settle(3000);
            Grid.open(main, "Glossary");
            RecyclerView rv = main.findViewById(R.id.product_rv);
            Grid.clickIn(rv, 0, R.id.image);
            Dialog glossary = ShadowDialog.getLatestDialog();
            assertTrue(glossary instanceof DescriptionDialog);
            // The first product's description text is expected in the dialog.
            assertTrue(AppHost.texts(glossary.getWindow().getDecorView()).contains("100 ml spray"));
        } finally {
            ClientConfig.merchantPath = path;
        }
    }

    @Test
    public void fullSizeOfAProductWithoutExtraImagesShowsTheSingleImage() throws Exception {
        Grid.openCategory("Lens Care");
        // An empty multi-image URL leaves the first product with no extra images, so ImageFullSize
        // is expected to show the single-image layout and hide the pager.
        Constants.productsToDisplay.get(0).setMultiImageUrl("");
        // PRODUCTPOS 0 points at the first entry of the static productsToDisplay edited above.
        Activity full = AppHost.start(ImageFullSize.class, new Intent().putExtra("PRODUCTPOS", 0));
        assertEquals(View.VISIBLE, full.findViewById(R.id.layout_single_image).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.pager).getVisibility());
    }
}
