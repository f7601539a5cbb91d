/*
 * Drives the eraser screen under Robolectric with native graphics and checks the edited images it
 * hands back. The eraser is reached either from the key chain editor's crop entry or by starting
 * it directly with two gallery photos. setUp resets the shop and empties the gallery before every
 * test, and tearDown resets the shop again. The helpers turn drags, toolbar taps and list rows
 * into the touch events, menu actions and laid-out view holders the activity reacts to.
 */
package com.pellaro.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.cropper.EraserActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** Erasing, saving and deleting edited photos in the eraser, which the editor's Crop entry opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {

    @Before
    public void setUp() {
        Shop.reset();
        // Gallery.install clears its static path list, so the media query returns only the photos
        // this test creates.
        Gallery.install();
    }

    @After
    public void tearDown() {
        Shop.reset();
    }

    /**
     * Drags once across the full width at height y: a DOWN at x 0, a MOVE every 20 pixels, then an
     * UP at the right edge 2000 ms after the DOWN. On a 100-pixel-wide view the moves land at x
     * 20, 40, 60, 80 and 100; a view narrower than 20 pixels gets no MOVE at all.
     */
    static void stroke(View v, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int x = 20; x <= v.getWidth(); x += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, v.getWidth(), y, 0));
    }

    /** Taps an item of the eraser's toolbar menu. */
    static void menu(EraserActivity eraser, int id) {
        ((Toolbar) eraser.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        // Gives the menu action 500 ms through AppHost.settle before the caller reads any result.
        AppHost.settle(500);
    }

    /**
     * Returns the row view at an adapter position. The list is measured and laid out here at 480
     * by 300 so the scroll takes effect; findViewHolderForAdapterPosition returns null for a
     * position with no laid-out holder, and the dereference would then throw.
     */
    static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void erasedPhotoGoesBackToTheEditorWithTransparentStroke() throws Exception {
        Shop.seed("Keychain", "{\"pe_customizable\":\"true\",\"pe_customizationfrontimage\":\"custom/keychain.png\"}");
        KeyChainActivity editor = Shop.editor(KeyChainActivity.class);
        String photo = Shop.pickPhoto(editor, Color.RED);
        // The editor's crop entry is what starts the eraser that Shop.open picks up.
        editor.findViewById(R.id.menu_crop_lyt).performClick();
        EraserActivity eraser = Shop.open(editor, EraserActivity.class);
        // The first child of R.id.layout is the surface the stroke is drawn on.
        View drawing = ((ViewGroup) eraser.findViewById(R.id.layout)).getChildAt(0);
        // Half height puts the stroke through the centre pixel checked at the end.
        stroke(drawing, drawing.getHeight() / 2f);
        eraser.findViewById(R.id.btn_save).performClick();
        AppHost.settle(1000);
        // One save gives exactly one entry in the saved-images list.
        assertEquals(1, ((RecyclerView) eraser.findViewById(R.id.recyclerView_saved_images)).getAdapter().getItemCount());
        menu(eraser, R.id.item_done);
        Shop.reply(editor, eraser);

        // The edited image takes the first slot of AppProperty.imagepath, so its path must differ
        // from the picked photo's.
        String edited = AppProperty.imagepath.get(0);
        assertNotEquals(photo, edited);
        Bitmap b = Shop.decode(edited);
        assertEquals(Color.TRANSPARENT, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        // The centre must be fully transparent while a pixel 2 rows from the top or bottom keeps
        // some alpha, so the stroke erased a line and not the whole image.
        assertTrue(Color.alpha(b.getPixel(b.getWidth() / 2, 2)) > 0 || Color.alpha(b.getPixel(b.getWidth() / 2, b.getHeight() - 2)) > 0);
    }

    @Test
    public void deleteModeDropsASavedImageAndRestoresItsOriginalPath() throws Exception {
        // Gallery.photo inserts at the front, so the media query lists the second photo before the
        // first.
        String first = Gallery.photo("a.png", Color.RED);
        String second = Gallery.photo("b.png", Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraserActivity.class);
        // The eraser receives the photos in order first, second, and returns its paths in the same
        // slots.
        intent.putStringArrayListExtra(Constants.IMAGE_CROP, new ArrayList<>(Arrays.asList(first, second)));
        EraserActivity eraser = AppHost.start(EraserActivity.class, intent);
        eraser.findViewById(R.id.btn_save).performClick();
        RecyclerView products = eraser.findViewById(R.id.recyclerView_product);
        // Row 1 of the product list switches editing to the second photo.
        item(products, 1).performClick();
        AppHost.settle(1000);
        eraser.findViewById(R.id.btn_crop).performClick();
        AppHost.settle(1000);
        eraser.findViewById(R.id.btn_save).performClick();
        // With the save above, three saves exist: one of the first photo, then two of the second.
        eraser.findViewById(R.id.btn_save).performClick();

        menu(eraser, R.id.item_delete);
        RecyclerView saved = eraser.findViewById(R.id.recyclerView_saved_images);
        // the third saved image came from the second photo
        item(saved, 2).performClick();
        // Three saves minus the deleted one leaves two.
        assertEquals(2, saved.getAdapter().getItemCount());
        menu(eraser, R.id.item_done);

        ArrayList<String> paths = Shadows.shadowOf(eraser).getResultIntent().getStringArrayListExtra(Constants.IMAGE_CROP);
        assertNotEquals(first, paths.get(0));
        // After its newest save is removed, the second photo's slot holds its original path again,
        // while the first photo keeps its edited path.
        assertEquals(second, paths.get(1));
    }

    @Test
    public void deletingAnOlderSaveKeepsTheNewerSaveOfThatPhoto() throws Exception {
        String first = Gallery.photo("a.png", Color.RED);
        String second = Gallery.photo("b.png", Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraserActivity.class);
        intent.putStringArrayListExtra(Constants.IMAGE_CROP, new ArrayList<>(Arrays.asList(first, second)));
        EraserActivity eraser = AppHost.start(EraserActivity.class, intent);
        RecyclerView products = eraser.findViewById(R.id.recyclerView_product);
        item(products, 1).performClick();
        AppHost.settle(1000);
        eraser.findViewById(R.id.btn_crop).performClick();
        AppHost.settle(1000);
        // Two saves of the second photo and none of the first.
        eraser.findViewById(R.id.btn_save).performClick();
        eraser.findViewById(R.id.btn_save).performClick();

        menu(eraser, R.id.item_delete);
        RecyclerView saved = eraser.findViewById(R.id.recyclerView_saved_images);
        // Position 0 is the older of the two saves.
        item(saved, 0).performClick();
        assertEquals(1, saved.getAdapter().getItemCount());
        menu(eraser, R.id.item_done);

        ArrayList<String> paths = Shadows.shadowOf(eraser).getResultIntent().getStringArrayListExtra(Constants.IMAGE_CROP);
        // The first photo was never saved, so its path comes back unchanged; the second still
        // carries its remaining newer save.
        assertEquals(first, paths.get(0));
        assertNotEquals(second, paths.get(1));
    }
}
