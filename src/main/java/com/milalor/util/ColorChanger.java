/*
 * Turns drawables into bitmaps and makes recoloured copies of bitmaps, taking the colour from a
 * resource through the application context.
 */
package com.milalor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pellaro.digitalcatalogue.UILApplication;

/** Recolours icons. */
public class ColorChanger {

    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's bitmap is returned as it is, without drawing anything.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // failing on a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // These bounds scale the drawable to fill the bitmap, and they stay set on the drawable
        // afterwards.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** A copy of the picture in which every visible pixel takes the colour resource's colour. */
    public static Bitmap changeImageColor(Bitmap source, int colorRes) {
        int color = ContextCompat.getColor(UILApplication.getAppContext(), colorRes);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its colour, so transparent areas
        // stay transparent and soft edges keep their softness.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
