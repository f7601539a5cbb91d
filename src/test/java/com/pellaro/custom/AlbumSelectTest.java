/*
 * Checks that the photo picker, started with a photo limit and a size id, returns RESULT_OK with
 * that id and the chosen photo paths.
 */
package com.pellaro.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;

import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** The photo picker as the order forms use it: the picks go back with the caller's size id. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectTest {

    @Test
    public void picksGoBackWithTheCallersSizeId() throws Exception {
        Gallery.install();
        // Two photos are written; the click at grid position 1 is expected to pick the older one,
        // so the grid lists the newest first.
        String older = Gallery.photo("older.png", Color.RED);
        Gallery.photo("newer.png", Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumSelectActivity.class);
        intent.putExtra("limit", 15);
        // The caller's size id; the result must carry 5005 back under the same pdid extra.
        intent.putExtra("pdid", 5005);
        AlbumSelectActivity album = AppHost.start(AlbumSelectActivity.class, intent);
        ((GridView) album.findViewById(R.id.album_grid)).performItemClick(null, 1, 1);
        album.findViewById(R.id.album_done).performClick();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(album).getResultCode());
        Intent result = Shadows.shadowOf(album).getResultIntent();
        assertEquals(5005, result.getIntExtra("pdid", 0));
        ArrayList<Image> images = result.getParcelableArrayListExtra("images");
        // One click gives one picked image, even though the limit allows fifteen.
        assertEquals(1, images.size());
        assertEquals(older, images.get(0).path);
    }
}
