/*
 * Tests the per-godown stock of a product variant in two places: the dialog opened from a godown
 * icon in a product's size table, and GodownInfoActivity started directly by an intent. Both read
 * a RecyclerView with the godown_recycler id, collecting each row's texts through rows().
 * godownIcons() finds the icons by their content description and tag prefix. The product dialog is
 * a framework DialogFragment tagged "dialogs", which the @After method cancels if it is still
 * showing.
 */
package com.pellaro.misc;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.activity.GodownInfoActivity;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stock per godown of one variant: the godown icon of the size table, and the godown screen. */
@RunWith(RobolectricTestRunner.class)
public class GodownStockTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        // orderedCart is static, so it is cleared so that items from an earlier test do not carry
        // over.
        AppProperty.orderedCart.clear();
    }

    @After
    public void closeDialog() {
        // Looks up the framework android.app.DialogFragment, not the support one, through
        // getFragmentManager(). When main is null, for example after the test that never sets it,
        // nothing is closed.
        DialogFragment f = main == null ? null : (DialogFragment) main.getFragmentManager().findFragmentByTag("dialogs");
        if (f != null && f.getDialog() != null && f.getDialog().isShowing()) {
            f.getDialog().findViewById(R.id.cancel).performClick();
            AppHost.settle(500);
        }
    }

    /**
     * Flattens the texts of every row in adapter order, so that assertions can look for a value
     * without knowing which row holds it.
     */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.addAll(AppHost.texts(AppHost.item(rv, i)));
        }
        return out;
    }

    private static void godownIcons(View v, List<ImageView> out) {
        // An ImageView matches only if its content description is exactly "1004" and its tag, as a
        // string, starts with "500". The search goes into every ViewGroup, including inside views
        // that matched.
        if (v instanceof ImageView && "1004".contentEquals(String.valueOf(v.getContentDescription()))
                && String.valueOf(v.getTag()).startsWith("500")) {
            out.add((ImageView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                godownIcons(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void godownIconOfASizeShowsItsStockPerGodown() throws Exception {
        main = Screens.openCategory("buyer", "buyer123", 2);
        // Opens the first product's dialog from category 2.
        AppHost.item((RecyclerView) main.findViewById(R.id.product_rv), 0).findViewById(R.id.add_product_btn).performClick();
        AppHost.settle(2000);
        DialogFragment f = (DialogFragment) main.getFragmentManager().findFragmentByTag("dialogs");
        List<ImageView> icons = new ArrayList<>();
        godownIcons(f.getDialog().getWindow().getDecorView(), icons);
        // Exactly two icons must match; clicking the first one opens the stock dialog, which must
        // list both godowns and "Stock(20.0)".
        assertEquals(2, icons.size());
        icons.get(0).performClick();
        AppHost.settle(3000);

        Dialog stock = ShadowDialog.getLatestDialog();
        List<String> texts = rows((RecyclerView) stock.findViewById(R.id.godown_recycler));
        assertTrue(texts.toString(), texts.contains("Main Godown"));
        assertTrue(texts.toString(), texts.contains("City Godown"));
        assertTrue(texts.toString(), texts.contains("Stock(20.0)"));
    }

    @Test
    public void godownScreenListsTheVariantsStock() throws Exception {
        AppHost.loginAs("buyer", "buyer123");
        // pdid and productId are passed as strings. The test logs in first, and then starts the
        // screen directly, without going through the size table.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GodownInfoActivity.class)
                .putExtra("pdid", "5001").putExtra("productId", "1001");
        GodownInfoActivity screen = AppHost.start(GodownInfoActivity.class, intent);
        List<String> texts = rows((RecyclerView) screen.findViewById(R.id.godown_recycler));
        assertTrue(texts.toString(), texts.contains("Main Godown"));
        // On this screen the stock shows as a bare "25", while the dialog shows "Stock(20.0)".
        assertTrue(texts.toString(), texts.contains("25"));
        assertTrue(texts.toString(), texts.contains("City Godown"));
    }
}
