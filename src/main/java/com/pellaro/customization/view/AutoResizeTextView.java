/*
 * Keeps a line of text within the view's width by lowering the font size. The size the view starts
 * with is the upper bound. On every text change and width change, resizeText measures from that
 * bound downward with a copy of the paint and applies the first size that fits, or the 8 sp floor.
 */
package com.pellaro.customization.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shrinks its text size, down to a lower limit, until the text fits on one line
 * within the view's width.
 */
public class AutoResizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8;
    private float mMaxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        // The starting size, from XML or the default, is read once and is the largest size ever
        // used. resizeText's later setTextSize calls do not change it.
        mMaxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            resizeText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before layout getWidth is 0, so resizeText returns at once, and the first real fit
        // happens in onSizeChanged.
        resizeText(getWidth());
    }

    private void resizeText(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || mMaxTextSize <= 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        float size = mMaxTextSize;
        String text = getText().toString();
        // Trial sizes are measured on a copy so the view's own paint is only changed once, by
        // setTextSize.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        // Steps down 1 px at a time. For example, from 48 px, text measuring 300 px in 240 px of
        // space shrinks until it fits. If it reaches the floor first, the floor is applied even
        // though the text still overflows.
        while (size > minSize && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Applied in pixels because the size was measured in pixels. Passing it as sp would scale
        // it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
