// Stand-in for com.myandroid.views.MultiTouchListener (not served by any registry here): lets the user
// move a view with one finger and move, pinch-scale and twist-rotate it with two. Finger positions are
// taken in the parent's coordinates, so moving the view does not disturb the gesture.
package com.myandroid.views;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {

    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 8f;

    private float prevX;
    private float prevY;
    private float prevSpan;
    private float prevAngle;
    private int prevPointers;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int pointers = Math.min(event.getPointerCount(), 2);
        float[] points = parentPoints(view, event);
        float x = points[0];
        float y = points[1];
        float span = 0;
        float angle = 0;
        if (pointers == 2) {
            x = (points[0] + points[2]) / 2f;
            y = (points[1] + points[3]) / 2f;
            float dx = points[2] - points[0];
            float dy = points[3] - points[1];
            span = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
        if (action == MotionEvent.ACTION_MOVE && pointers == prevPointers) {
            view.setTranslationX(view.getTranslationX() + x - prevX);
            view.setTranslationY(view.getTranslationY() + y - prevY);
            if (pointers == 2 && prevSpan > 0) {
                float scale = Math.max(MIN_SCALE, Math.min(view.getScaleX() * span / prevSpan, MAX_SCALE));
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle - prevAngle);
            }
        }
        prevX = x;
        prevY = y;
        prevSpan = span;
        prevAngle = angle;
        // after a finger lifts, the next move starts a fresh gesture with the fingers left
        prevPointers = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL ? 0 : pointers;
        return true;
    }

    /** The first two pointers in the parent's coordinates: x0, y0, x1, y1. */
    private static float[] parentPoints(View view, MotionEvent event) {
        float[] points = new float[4];
        int count = Math.min(event.getPointerCount(), 2);
        for (int i = 0; i < count; i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        Matrix matrix = view.getMatrix();
        matrix.mapPoints(points);
        for (int i = 0; i < count; i++) {
            points[i * 2] += view.getLeft();
            points[i * 2 + 1] += view.getTop();
        }
        return points;
    }
}
