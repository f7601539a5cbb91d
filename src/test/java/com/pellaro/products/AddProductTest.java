/*
 * Opens the add-product dialog from the AddInvoice order form as an admin and checks what reaches
 * the server's product list. openAddProductDialog starts the backend, logs in, grants storage
 * permission, starts the form, taps add_product and returns the fragment tagged "dialog". One test
 * saves a product and counts the stored products. Another rotates the form with the dialog open
 * and requires that no dialog fragment remains once any restored one is cancelled. The third
 * switches the category spinner to one without subcategories and checks the category the product
 * is saved under. Grid.reset runs before each test.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.pellaro.dclist.Category;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Add a new product (AddProductDialog) from the order form of an admin: categories from the server, product saved. */
@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

    @Before
    public void setUp() {
        Grid.reset();
    }

    /**
     * Returns the fragment found under the tag "dialog"; if the dialog never appeared this is null
     * and callers fail at getDialog().
     */
    private static DialogFragment openAddProductDialog() throws Exception {
        AppHost.startBackend();
        Activity main = AppHost.loginAs("admin", "admin123");
        AppHost.settle(3000);
        // Granted before the form starts, so the permission is already held while the form and
        // dialog run.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the order form InputQueryCart opens for an admin
        FragmentActivity form = AppHost.start(AddInvoice.class, new Intent(main, AddInvoice.class));
        form.findViewById(R.id.add_product).performClick();
        AppHost.settle(3000);
        return (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void addProductDialogSavesTheNewProduct() throws Exception {
        DialogFragment dialog = openAddProductDialog();
        // Counted after the dialog is open, so only the save below can change it.
        int before = AppHost.server.getStore().arr("products").size();
        ((EditText) dialog.getDialog().findViewById(R.id.name_edittext)).setText("Kids Frame");
        ((EditText) dialog.getDialog().findViewById(R.id.itemcode_edittext)).setText("KF-1");
        ((EditText) dialog.getDialog().findViewById(R.id.price_edittext)).setText("700");
        dialog.getDialog().findViewById(R.id.add_button).performClick();
        AppHost.settle(5000);
        // Exactly one record is added.
        assertEquals(before + 1, AppHost.server.getStore().arr("products").size());
        boolean found = false;
        // Every stored product is scanned, so the check holds wherever the new record lands in the
        // list.
        for (JsonElement p : AppHost.server.getStore().arr("products")) {
            found |= "Kids Frame".equals(p.getAsJsonObject().get("name").getAsString());
        }
        assertTrue(found);
    }

    @Test
    public void dialogLeftOpenOverARotationDoesNotCallTheClosedScreen() throws Exception {
        AppHost.startBackend();
        Activity main = AppHost.loginAs("admin", "admin123");
        AppHost.settle(3000);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built with an ActivityController instead of AppHost.start so the same form can be
        // recreated below.
        ActivityController<AddInvoice> form = Robolectric.buildActivity(AddInvoice.class, new Intent(main, AddInvoice.class)).setup();
        AppHost.settle(3000);
        form.get().findViewById(R.id.add_product).performClick();
        AppHost.settle(3000);
        // recreate tears the activity down and builds a new one, as a rotation would; form.get()
        // now returns the new instance.
        form.recreate();
        AppHost.settle(3000);
        // a dialog the system put back after the rotation may only close, through the new screen
        DialogFragment left = (DialogFragment) form.get().getSupportFragmentManager().findFragmentByTag("dialog");
        // A restored dialog may or may not be present; when it is, it is closed through its cancel
        // button on the new screen.
        if (left != null) {
            left.getDialog().findViewById(R.id.cancel_button).performClick();
            AppHost.settle(1000);
        }
        // Either way, no dialog fragment may remain.
        assertNull(form.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void switchingToACategoryWithoutSubcategoriesSavesUnderThatCategory() throws Exception {
        DialogFragment dialog = openAddProductDialog();
        Spinner categories = dialog.getDialog().findViewById(R.id.category_spinner);
        // The spinner opens on "Spectacle Frames".
        assertEquals("Spectacle Frames", ((Category) categories.getSelectedItem()).getCategoryName());
        // Selects the "Sunglasses" entry by name rather than position; if the name appeared twice,
        // the last match would win.
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            if ("Sunglasses".equals(((Category) categories.getAdapter().getItem(i)).getCategoryName())) {
                categories.setSelection(i);
            }
        }
        // Lets the selection change and its follow-up work finish before the fields are filled.
        AppHost.settle(1000);
        ((EditText) dialog.getDialog().findViewById(R.id.name_edittext)).setText("Clip Shades");
        ((EditText) dialog.getDialog().findViewById(R.id.itemcode_edittext)).setText("CS-1");
        dialog.getDialog().findViewById(R.id.add_button).performClick();
        AppHost.settle(5000);
        // The newest product is the last element of the stored array.
        JsonElement last = AppHost.server.getStore().arr("products").get(AppHost.server.getStore().arr("products").size() - 1);
        assertEquals("Clip Shades", last.getAsJsonObject().get("name").getAsString());
        // With no subcategory to pick, the product has to carry the selected category's own id.
        assertEquals(11, last.getAsJsonObject().get("categoryId").getAsInt());
    }
}
