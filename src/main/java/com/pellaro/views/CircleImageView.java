/*
 * Draws the view as a disc. onDraw works out the centre and the largest radius that fits, paints
 * an optional fill, clips the normal ImageView drawing to the inner circle, then strokes a border
 * ring outside it. Each setter changes the shared paints or border width and asks for a redraw
 * only when the value really differs.
 */
package com.pellaro.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn inside a circle: the circle is filled with the fill colour, the image (placed
 * by the usual scale type and padding) is cut to the circle, and a ring of the border width is
 * drawn around it.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every frame and reset before each use in onDraw, so circles from earlier frames do
     * not pile up in it.
     */
    private final Path mClipPath = new Path();
    private int mBorderWidth = 0;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.TRANSPARENT);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        // mBorderWidth is still 0 here, so no ring is stroked until setBorderWidth is called.
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == mBorderWidth) {
            return;
        }
        mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        if (fillColor == mFillPaint.getColor()) {
            return;
        }
        mFillPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Example: a 100x80 view with border 4 gives a radius of 40 and an inner radius of 36.
        float innerRadius = radius - mBorderWidth;
        // When the view is zero-sized or too small for its border, nothing is drawn, not even the
        // image.
        if (innerRadius <= 0) {
            return;
        }

        if (mFillPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(cx, cy, innerRadius, mFillPaint);
        }

        // Saving and restoring limits the clip to the image drawing, so the border stroked
        // afterwards is not clipped away.
        int saveCount = canvas.save();
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, innerRadius, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);

        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so a circle of radius minus half the width fills
            // exactly the band between the inner radius and the view edge. With radius 40 and
            // width 4 it is drawn at 38 and covers 36 to 40.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
