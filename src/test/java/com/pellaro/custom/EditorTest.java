/*
 * Drives the keychain editor under Robolectric against the backend that AppHost runs. Each test
 * resets the shop, installs the Gallery and seeds one Keychain product, then opens the editor and
 * uses a tool. It checks the result in the views, in AppProperty after the preview opens, or in
 * the activity the editor hands off to. tapOption and editText reach views that cannot be clicked
 * directly, and servedColour reads reference colours from the files host.
 */
package com.pellaro.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.KeyChainPreviewActivity;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** The editor's tools: templates and stickers from the template service, text, effects, layouts and reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        Gallery.install();
        Shop.seed("Keychain", "{\"pe_customizable\":\"true\",\"pe_customizationfrontimage\":\"custom/keychain.png\"}");
    }

    @After
    public void tearDown() {
        Shop.reset();
    }

    /** Taps an option of a horizontal tool list. */
    static void tapOption(KeyChainActivity editor, int listId, int position) {
        RecyclerView rv = editor.findViewById(listId);
        // A RecyclerView that was never laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null. Measuring and laying it out at a
        // fixed 4000 by 400 px lets the first items of the horizontal list be bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 400);
        // The click is made on the item's imageView1 child rather than on the row itself.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView1).performClick();
        AppHost.settle(3000);
    }

    /** The centre colour of a picture the files host serves. */
    static int servedColour(String name) throws Exception {
        // Reads the named file under the merchant path of the files host; try-with-resources
        // closes the stream.
        try (InputStream in = new URL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + name).openStream()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
    }

    @Test
    public void templateAndStickerFromTheServiceLandOnTheDesign() throws Exception {
        JsonObject template = new JsonObject();
        template.addProperty("templateId", 2);
        template.addProperty("name", "Border");
        template.addProperty("status", "Active");
        // The template is Active and lists the seeded product's id in productIds; exactly this one
        // template is expected in the list.
        template.addProperty("productIds", String.valueOf(Shop.PRODUCT_ID));
        template.addProperty("image", "templates/border.png");
        AppHost.server.getStore().arr("templates").add(template);
        KeyChainActivity editor = Shop.editor(KeyChainActivity.class);
        Shop.pickPhoto(editor, Color.RED);

        editor.findViewById(R.id.menu_template_lyt).performClick();
        RecyclerView templates = editor.findViewById(R.id.template_rv);
        // The list gets its adapter asynchronously, so the test polls up to 10000 ms for it.
        Shop.await(() -> templates.getAdapter() != null, 10000);
        assertEquals(1, templates.getAdapter().getItemCount());
        tapOption(editor, R.id.template_rv, 0);
        editor.findViewById(R.id.option_back).performClick();
        AppHost.settle(500);
        editor.findViewById(R.id.menu_sticker_lyt).performClick();
        RecyclerView stickers = editor.findViewById(R.id.sticker_rv);
        Shop.await(() -> stickers.getAdapter() != null, 10000);
        // Three stickers are expected; the one at position 1 must be stickers/sale.png, as the
        // centre check below shows.
        assertEquals(3, stickers.getAdapter().getItemCount());
        tapOption(editor, R.id.sticker_rv, 1);

        Shop.preview(editor, KeyChainPreviewActivity.class);
        // The finished design is read from AppProperty.customization_final once the preview is
        // open.
        Bitmap design = AppProperty.customization_final;
        // the template covers the photo; the sticker sits in the middle
        assertEquals(servedColour("templates/border.png"), design.getPixel(2, 2));
        assertEquals(servedColour("stickers/sale.png"), design.getPixel(design.getWidth() / 2, design.getHeight() / 2));
    }

    @Test
    public void textAndEffectGoIntoTheDesignAndResetClearsIt() throws Exception {
        KeyChainActivity editor = Shop.editor(KeyChainActivity.class);
        Shop.pickPhoto(editor, Color.RED);
        editor.findViewById(R.id.menu_effects_lyt).performClick();
        // Effect position 3 is expected to invert colours: red 255,0,0 becomes 0,255,255, which is
        // Color.CYAN.
        tapOption(editor, R.id.effects_rv, 3);
        editor.findViewById(R.id.menu_text_lyt).performClick();
        // The text tool opens an AlertDialog; editText finds its input by searching the dialog's
        // view tree.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("Happy Birthday");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1000);
        // The applied text shows up among the texts under customization_parent.
        assertTrue(AppHost.texts(editor.findViewById(R.id.customization_parent)).contains("Happy Birthday"));

        Shop.preview(editor, KeyChainPreviewActivity.class);
        // the inverted red photo
        assertEquals(Color.CYAN, AppProperty.customization_final.getPixel(3, 3));

        // Reset must drop both the text view and the picked photo paths.
        editor.findViewById(R.id.reset_btn).performClick();
        assertFalse(AppHost.texts(editor.findViewById(R.id.customization_parent)).contains("Happy Birthday"));
        assertTrue(AppProperty.loading_imagepath.isEmpty());
    }

    @Test
    public void viewCartFromTheEditorOpensTheCartOnceItHoldsTheItem() throws Exception {
        KeyChainActivity editor = Shop.editor(KeyChainActivity.class);
        Activity main = Shop.main(editor);
        editor.findViewById(R.id.view_cart_btn).performClick();
        AppHost.settle(500);
        // With nothing in the cart, the editor shows a toast and does not finish.
        assertEquals("Cart is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        Shop.pickPhoto(editor, Color.RED);
        KeyChainPreviewActivity preview = Shop.preview(editor, KeyChainPreviewActivity.class);
        // Tapping material_plus and going back is expected to leave one item in the cart. The
        // badge reads 1 once Shop.reply hands the preview's result to the editor.
        preview.findViewById(R.id.material_plus).performClick();
        AppHost.settle(2000);
        preview.onBackPressed();
        Shop.reply(editor, preview);
        assertEquals("1", ((TextView) editor.findViewById(R.id.badge_cart)).getText().toString());
        editor.findViewById(R.id.view_cart_btn).performClick();
        // With an item in the cart, the editor hands back to the main activity, which must then
        // show QueryCartFragment.
        Shop.reply(main, editor);
        assertTrue(Shop.content(main) instanceof QueryCartFragment);
    }

    @Test
    public void layoutSetsHowManyPhotosThePickerTakes() throws Exception {
        KeyChainActivity editor = Shop.editor(KeyChainActivity.class);
        editor.findViewById(R.id.menu_layout_lyt).performClick();
        // Layout position 3 is expected to allow four photos, the limit the picker is started
        // with.
        tapOption(editor, R.id.layout_rv, 3);
        for (int i = 0; i < 5; i++) {
            // Five photos with distinct reds of 0, 40, 80, 120 and 160, one more than the limit.
            Gallery.photo("p" + i + ".png", Color.rgb(40 * i, 0, 0));
        }
        editor.findViewById(R.id.menu_gallery_lyt).performClick();
        AlbumSelectActivity album = Shop.open(editor, AlbumSelectActivity.class);
        assertEquals(4, album.getIntent().getIntExtra("limit", 0));
        for (int i = 0; i < 5; i++) {
            ((android.widget.GridView) album.findViewById(R.id.album_grid)).performItemClick(null, i, i);
        }
        album.findViewById(R.id.album_done).performClick();
        Shop.reply(editor, album);
        // Five clicks but only four paths come back, so the picker stops at its limit.
        assertEquals(4, AppProperty.loading_imagepath.size());
    }

    /**
     * Depth-first search for the first EditText in the tree under v; returns null when there is
     * none.
     */
    static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
