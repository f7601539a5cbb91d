/*
 * Draws a filled circle, coloured from the theme's colorAccent, behind the view's image, and
 * shrinks the circle slightly while the view is pressed; drawableStateChanged triggers the redraw
 * that makes onDraw pick up the new pressed state.
 */
package com.milalor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/** A round button: its picture drawn on a filled circle of the theme's accent colour. */
public class CircleButton extends AppCompatImageView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleButton(Context context) {
        super(context);
        init(context);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);
        circlePaint.setStyle(Paint.Style.FILL);
        TypedValue value = new TypedValue();
        // The type range check takes value.data only when the attribute resolved to a colour int;
        // otherwise a fixed fallback colour is used.
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            circlePaint.setColor(value.data);
        } else {
            circlePaint.setColor(0xFF757575);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side: a 100x80 view gets radius 40, drawn at 38 while
        // pressed.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (isPressed() ? 0.95f : 1f), circlePaint);
        // Runs after the circle is drawn so the image is painted on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Invalidating makes onDraw run again so the circle's size follows the pressed state.
        invalidate();
    }
}
