/*
 * Erases parts of the picture in an ImageView where a finger moves. Each touch event extends one
 * Path that only ever grows. onDraw renders the image into an offscreen layer, paints the path
 * over it with a CLEAR transfer mode, and merges the layer back. The path is kept in view
 * coordinates, not bitmap coordinates, so the erased areas stay fixed to the view, not to the
 * picture's pixels.
 */
package com.pellaro.customization.cropper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that erases the shown picture where the finger moves: every stroke is kept as a
 * path and drawn with a clearing paint over the image in its own layer, so erased parts become
 * transparent in the view and in its drawing cache.
 */
public class DrawingView extends AppCompatImageView {
    /**
     * Stroke width in dp. init multiplies it by the screen density, so 24 × 2.0 gives 48 px.
     */
    private static final float STROKE_WIDTH_DP = 24;
    private final Path mPath = new Path();
    private final Paint mErasePaint = new Paint();
    private float mLastX, mLastY;

    public DrawingView(Context context) {
        super(context);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mErasePaint.setAntiAlias(true);
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The separate layer keeps CLEAR to the image's own pixels. restoreToCount then composites
        // the result over whatever lies below the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawPath(mPath, mErasePaint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(x, y);
                // A lineTo to the same point makes a zero-length segment, so a simple tap still
                // erases a round dot thanks to the round cap.
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds a curve that uses the previous point as its control point and
                // ends at the midpoint, which smooths the stroke. For example, last (10,10) and
                // now (20,30) ends the curve at (15,20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                break;
            default:
                // Other actions, such as a second pointer, are not consumed and do not touch the
                // path.
                return false;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }
}
