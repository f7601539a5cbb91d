/*
 * Follows a two-sided greeting card from editor to cart under Robolectric with native graphics. A
 * red photo goes on the front and, after swapping sides, a blue one on the back. The preview shows
 * the front, and a left swipe hides it and reveals the back. Adding to the cart then yields one
 * print image with the front on its left half and the back on its right half.
 */
package com.pellaro.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.GreetingsPreviewActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A greeting card with a front and a back design: the preview turns it over, the print image holds both sides. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingsTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        Gallery.install();
        // Seeding both a front and a back image gives the card the two sides the test swaps
        // between.
        Shop.seed("Greeting", "{\"pe_customizable\":\"true\",\"pe_customizationfrontimage\":\"custom/card_front.png\","
                + "\"pe_customizationbackimage\":\"custom/card_back.png\"}");
    }

    @After
    public void tearDown() {
        Shop.reset();
    }

    /**
     * A right-to-left drag from x 400 to x 100 at y 100 within 40 ms, followed by a 3000 ms settle
     * before any check.
     */
    static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 100, 0));
        AppHost.settle(3000);
    }

    /**
     * Centre pixel of the shown bitmap; the cast throws if the view holds anything other than a
     * BitmapDrawable.
     */
    static int centre(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void frontAndBackDesignsReachTheCartSideBySide() throws Exception {
        GreetingsActivity editor = Shop.editor(GreetingsActivity.class);
        Activity main = Shop.main(editor);
        String front = Shop.pickPhoto(editor, Color.RED);
        // Switches the editor to the back side, so the next picked photo becomes the back design.
        editor.findViewById(R.id.swap_view).performClick();
        String back = Shop.pickPhoto(editor, Color.BLUE);
        List<String> greetingPhotos = AppProperty.loading_greetings_imagepath;
        // Both photo paths must be recorded in AppProperty.loading_greetings_imagepath.
        assertTrue(greetingPhotos.contains(front) && greetingPhotos.contains(back));

        GreetingsPreviewActivity preview = Shop.preview(editor, GreetingsPreviewActivity.class);
        ImageView left = preview.findViewById(R.id.preview_mug_left);
        ImageView right = preview.findViewById(R.id.preview_mug_right);
        assertEquals(Color.RED, centre(left));
        swipeLeft(preview.findViewById(R.id.layout_previews));
        assertEquals(View.VISIBLE, right.getVisibility());
        // After the swipe only the back view is visible.
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(Color.BLUE, centre(right));

        Shop.addAndViewCart(main, editor, preview);

        assertTrue(Shop.content(main) instanceof QueryCartFragment);
        Bitmap print = Shop.decode(AppProperty.orderedCart.get(Shop.PRODUCT_ID).getCarts().get(0).getImageToPrint().get(0));
        assertEquals(Color.RED, print.getPixel(print.getWidth() / 4, print.getHeight() / 2));
        // Sampling at a quarter and three quarters of the width reads the left and right halves:
        // red front left, blue back right.
        assertEquals(Color.BLUE, print.getPixel(print.getWidth() * 3 / 4, print.getHeight() / 2));
    }
}
