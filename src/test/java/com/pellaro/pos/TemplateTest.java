/*
 * Drives the order-template screens through their views as an admin, then checks the records the
 * app left in the in-process server's store. Each test starts from the activity Pos.adminMain
 * returns, and Pos.reset runs after it. openFirst opens the template list and returns the edit
 * form of its first row, the seeded template with id 1. Two tests modify or delete that template.
 * The third creates a new one with a gallery picture and products checked in a picker activity,
 * and reads it back as id 2. After each save click the test settles so the asynchronous call
 * reaches the store before the assertions read it.
 */
package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellaro.custom.Gallery;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.activity.CreateTemplateActivity;
import com.pellaro.digitalcatalogue.activity.TemplateListActivity;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/** Order templates from the template list: create, modify, delete (SOAP TemplateSrvcs). */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    /**
     * The admin's main screen; a fresh one is taken in setUp before every test.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Pos.adminMain();
    }

    @After
    public void tearDown() {
        Pos.reset();
    }

    /**
     * Reads the stored record by templateId, so assertions see what the app sent to the server
     * rather than what the form displays.
     */
    private static JsonObject template(long id) {
        return AppHost.server.getStore().find("templates", "templateId", id);
    }

    /** Opens the template list from the drawer and taps its first template. */
    private CreateTemplateActivity openFirst() throws Exception {
        TemplateListActivity list = (TemplateListActivity) Pos.fromDrawer(main, R.id.templates_nav);
        // The list is reached by position, as the second child of the first child of the content
        // frame; moving it in the layout breaks this cast.
        RecyclerView rv = (RecyclerView) ((android.view.ViewGroup) ((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // A RecyclerView creates no row views until it is measured and laid out; the 480x800 box
        // gives the first row room, so findViewByPosition(0) is not null.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        View row = rv.getLayoutManager().findViewByPosition(0);
        // Confirms row 0 is the "Frames Showcase" template, the record with id 1 that the tests
        // below check.
        assertEquals("Frames Showcase", AppHost.texts(row).get(1));
        row.findViewById(R.id.mylayout).performClick();
        // The click starts the edit form; follow returns that started activity.
        return (CreateTemplateActivity) AppHost.follow(list);
    }

    @Test
    public void modifiedTemplateIsSavedOnServer() throws Exception {
        CreateTemplateActivity form = openFirst();
        // "ADDED(2)" shows the template's two products were loaded into the form; they are the
        // 1001,1002 expected after the save.
        assertTrue(AppHost.texts(form.getWindow().getDecorView()).contains("ADDED(2)"));
        ((TextView) form.findViewById(R.id.name_template_edt)).setText("Frames Duo");
        form.findViewById(R.id.temp_create_btn).performClick();
        // Waits for the save call to finish before reading the store.
        AppHost.settle(2000);
        assertEquals("Frames Duo", template(1).get("name").getAsString());
        assertEquals("Active", template(1).get("status").getAsString());
        // The product ids are kept on the server as one comma-joined string.
        assertEquals("1001,1002", template(1).get("productIds").getAsString());
        // the image the form was shown from goes back as the server's own relative path
        assertEquals("templates/showcase.png", template(1).get("image").getAsString());
        // After a successful save the form finishes itself.
        assertTrue(form.isFinishing());
    }

    @Test
    public void deletedTemplateIsMarkedDeletedOnServer() throws Exception {
        CreateTemplateActivity form = openFirst();
        // Delete keeps the record and only changes its status, so template(1) still finds it
        // below.
        form.findViewById(R.id.delete).performClick();
        AppHost.settle(2000);
        assertEquals("Deleted", template(1).get("status").getAsString());
        // The form hands RESULT_OK back to the list that opened it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
    }

    @Test
    public void templateIsCreatedWithPickedImageAndProducts() throws Exception {
        // Stages a red picture named sunset.png that the later image pick resolves to.
        Gallery.install();
        Gallery.photo("sunset.png", Color.RED);

        TemplateListActivity list = (TemplateListActivity) Pos.fromDrawer(main, R.id.templates_nav);
        ((ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        CreateTemplateActivity form = (CreateTemplateActivity) AppHost.follow(list);
        ((TextView) form.findViewById(R.id.name_template_edt)).setText("Sun Set");
        ((TextView) form.findViewById(R.id.description_temp_edt)).setText("sunglasses");

        form.findViewById(R.id.template_imageView).performClick();
        // Robolectric does not run the image picker, so its intent is taken and a result with a
        // media content URI is fed back by hand.
        Intent pick = Shadows.shadowOf(form).getNextStartedActivity();
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        form.findViewById(R.id.products_temp_edt).performClick();
        Activity picker = AppHost.follow(form);
        // The picker's root children are used by position: 0 the search text, 1 the search button,
        // 2 the results list, 3 the confirm button.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) root.getChildAt(0)).setText("Sunglasses");
        root.getChildAt(1).performClick();
        AppHost.settle(2000);
        RecyclerView found = (RecyclerView) root.getChildAt(2);
        found.measure(0, 0);
        found.layout(0, 0, 480, 800);
        // Every result is checked; the final assertion expects exactly 1004 and 1005, so the
        // "Sunglasses" search must return those two products.
        for (int i = 0; i < found.getAdapter().getItemCount(); i++) {
            ((CheckBox) found.getLayoutManager().findViewByPosition(i).findViewById(R.id.product_checkbox)).setChecked(true);
        }
        root.getChildAt(3).performClick();
        // The picker's result is copied into the form by hand because Robolectric does not deliver
        // it on its own.
        Shadows.shadowOf(form).receiveResult(picker.getIntent(),
                Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        AppHost.settle(2000);

        form.findViewById(R.id.temp_create_btn).performClick();
        AppHost.settle(3000);
        // The new template is stored with id 2, after the seeded one.
        JsonObject created = template(2);
        assertEquals("Sun Set", created.get("name").getAsString());
        assertEquals("Active", created.get("status").getAsString());
        // The order of the ids is not fixed, so the string is split and checked for size and
        // membership.
        List<String> ids = Arrays.asList(created.get("productIds").getAsString().split(","));
        assertTrue(ids.toString(), ids.size() == 2 && ids.contains("1004") && ids.contains("1005"));
        // Only the end of the stored image path is checked: the picked file's name.
        assertTrue(created.get("image").getAsString().endsWith("sunset.png"));
        assertTrue(form.isFinishing());
    }
}
