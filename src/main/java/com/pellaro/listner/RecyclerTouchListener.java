/*
 * Watches touches on a RecyclerView without taking them over and reports taps and long presses on
 * its items to a ClickListener. Each touch is fed to a GestureDetector. A tap is reported when
 * that detector returns true on the finger lift, while a long press is reported from inside the
 * detector's callback. Both find the touched item with findChildViewUnder on the touch point, so
 * touches between items are ignored.
 */
package com.pellaro.listner;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on the items of a RecyclerView into ClickListener calls with the
 * touched child view and its adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Fed every intercepted event; its answers decide when a tap has happened.
     */
    private GestureDetector gestureDetector;
    private ClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        // The recycler view is captured so that onLongPress, which gets only the event, can find
        // the child under the finger.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent return true for the lift of a single tap,
                // which is the signal onInterceptTouchEvent waits for.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a child that
                    // is being removed, so listeners can get -1.
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The child check runs first, but the detector is still fed only when a child is under the
        // touch, so long presses also start only over items.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false never steals the gesture, so scrolling and the item views' own clicks
        // keep working.
        return false;
    }

    /**
     * Never called, because onInterceptTouchEvent never returns true.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
