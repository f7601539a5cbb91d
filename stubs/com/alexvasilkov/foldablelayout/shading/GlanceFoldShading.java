// Stand-in for com.alexvasilkov.foldablelayout.shading.GlanceFoldShading (foldable-layout, not served
// by any registry here): while a view unfolds, shows a glance picture over it (cropped to fill) that
// fades out, with a shadow that lightens as the view opens.
package com.alexvasilkov.foldablelayout.shading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class GlanceFoldShading implements FoldShading {

    private final Bitmap glance;
    private final Paint glancePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadowPaint = new Paint();
    private final Rect source = new Rect();

    public GlanceFoldShading(Bitmap glance) {
        this.glance = glance;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds, float foldedness) {
        if (foldedness <= 0 || bounds.isEmpty()) {
            return;
        }
        if (glance != null && glance.getWidth() > 0 && glance.getHeight() > 0) {
            float scale = Math.max((float) bounds.width() / glance.getWidth(),
                    (float) bounds.height() / glance.getHeight());
            int width = Math.round(bounds.width() / scale);
            int height = Math.round(bounds.height() / scale);
            int left = (glance.getWidth() - width) / 2;
            int top = (glance.getHeight() - height) / 2;
            source.set(left, top, left + width, top + height);
            glancePaint.setAlpha(Math.round(255 * foldedness));
            canvas.drawBitmap(glance, source, bounds, glancePaint);
        }
        shadowPaint.setColor(Color.argb(Math.round(128 * foldedness), 0, 0, 0));
        canvas.drawRect(bounds, shadowPaint);
    }
}
