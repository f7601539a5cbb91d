// Stand-in for com.appyvet.rangebar.RangeBar (materialrangebar, not served by any registry here):
// a horizontal bar of ticks from tickStart to tickEnd every tickInterval (the last tick is tickEnd)
// with a left and a right pin the user drags; the listener hears every pin change. Changing the
// ticks puts the pins on the first and the last tick; pins set out of range are clamped.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int leftIndex;
    private int rightIndex;
    private OnRangeBarChangeListener listener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pinRadius;
    private boolean draggingLeft;
    private boolean dragging;

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pinRadius = dip(10);
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(dip(2));
        rangePaint.setColor(Color.parseColor("#0D47A1"));
        rangePaint.setStrokeWidth(dip(4));
        pinPaint.setColor(Color.parseColor("#0D47A1"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dip(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        rightIndex = getTickCount() - 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    public void setTickInterval(float tickInterval) {
        if (tickInterval > 0) {
            this.tickInterval = tickInterval;
        }
        resetPins();
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        setPins(leftPinIndex, rightPinIndex);
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setPins(indexOf(leftPinValue), indexOf(rightPinValue));
    }

    public String getLeftPinValue() {
        return format(valueAt(leftIndex));
    }

    public String getRightPinValue() {
        return format(valueAt(rightIndex));
    }

    private int getTickCount() {
        if (tickEnd <= tickStart) {
            return 1;
        }
        return (int) Math.ceil((tickEnd - tickStart) / tickInterval) + 1;
    }

    private float valueAt(int index) {
        return Math.min(tickStart + index * tickInterval, tickEnd);
    }

    private int indexOf(float value) {
        return Math.round((value - tickStart) / tickInterval);
    }

    private static String format(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    private void resetPins() {
        setPins(0, getTickCount() - 1);
    }

    private void setPins(int left, int right) {
        int last = getTickCount() - 1;
        left = Math.max(0, Math.min(left, last));
        right = Math.max(0, Math.min(right, last));
        if (left > right) {
            int swap = left;
            left = right;
            right = swap;
        }
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (pinRadius * 2 + textPaint.getTextSize() * 2 + dip(8));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float barLeft() {
        return getPaddingLeft() + pinRadius * 2;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - pinRadius * 2;
    }

    private float xOf(int index) {
        int last = getTickCount() - 1;
        if (last == 0) {
            return barLeft();
        }
        return barLeft() + (barRight() - barLeft()) * index / last;
    }

    private int nearestIndex(float x) {
        int last = getTickCount() - 1;
        if (last == 0 || barRight() <= barLeft()) {
            return 0;
        }
        return Math.round((x - barLeft()) / (barRight() - barLeft()) * last);
    }

    /**
     * The pins are drawn as plain circles with their values written above them, while the library
     * draws material-style pin markers that grow while they are dragged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + textPaint.getTextSize() * 1.5f + pinRadius;
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        float left = xOf(leftIndex);
        float right = xOf(rightIndex);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, pinRadius, pinPaint);
        canvas.drawCircle(right, y, pinRadius, pinPaint);
        canvas.drawText(getLeftPinValue(), left, y - pinRadius - dip(4), textPaint);
        if (rightIndex != leftIndex) {
            canvas.drawText(getRightPinValue(), right, y - pinRadius - dip(4), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = nearestIndex(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) <= Math.abs(event.getX() - xOf(rightIndex))
                        && !(leftIndex == rightIndex && event.getX() > xOf(rightIndex));
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                movePin(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    movePin(index);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void movePin(int index) {
        if (draggingLeft) {
            index = Math.max(0, Math.min(index, rightIndex));
            if (index != leftIndex) {
                setPins(index, rightIndex);
            }
        } else {
            index = Math.max(leftIndex, Math.min(index, getTickCount() - 1));
            if (index != rightIndex) {
                setPins(leftIndex, index);
            }
        }
    }

    private float dip(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
