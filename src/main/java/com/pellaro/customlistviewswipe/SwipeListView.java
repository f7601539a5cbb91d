/*
 * Adds sideways row dragging to a ListView through two entry points. onInterceptTouchEvent steals
 * a gesture that began on a row's child once it becomes a qualifying sideways move. onTouchEvent
 * does the same check for gestures it already owns, then moves the row with the finger and, on up,
 * hands the distance to finishSwipe. The fields from downView to swiping hold the one gesture in
 * progress. startTracking sets them on each down, and finishSwipe or resetScrolling clears them.
 */
package com.pellaro.customlistviewswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

/*
 * A ListView whose rows can be swiped sideways. A tap on a row reports onClickFrontView; a row
 * dragged past a third of its width in an allowed direction (swipe mode) runs that direction's
 * action: dismiss slides it out and reports onDismiss, reveal (or a short drag) slides it back.
 * Values as the callers pass them: mode 0 none, 1 both, 2 right, 3 left; action 0 reveal,
 * 1 dismiss.
 */
public class SwipeListView extends ListView {
    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;
    public static final int SWIPE_ACTION_REVEAL = 0;
    public static final int SWIPE_ACTION_DISMISS = 1;

    private BaseSwipeListViewListener swipeListViewListener;
    private int swipeMode = SWIPE_MODE_BOTH;
    private int swipeActionLeft = SWIPE_ACTION_REVEAL;
    private int swipeActionRight = SWIPE_ACTION_REVEAL;
    private long animationTime = 200;
    private boolean swipeOpenOnLongPress = true;
    private boolean swipeCloseAllItemsWhenMoveList = true;
    /**
     * System touch slop in pixels. Movement below it counts as a tap, not a swipe.
     */
    private final int touchSlop;

    /**
     * downView is null when the down point hit no row, and every later move then leaves rows
     * alone.
     */
    private View downView;
    private int downPosition = INVALID_POSITION;
    private float downX, downY;
    private boolean swiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (swipeListViewListener != null)
                    swipeListViewListener.onClickFrontView(position);
            }
        });
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener swipeListViewListener) {
        this.swipeListViewListener = swipeListViewListener;
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public void setSwipeActionLeft(int swipeActionLeft) {
        this.swipeActionLeft = swipeActionLeft;
    }

    public void setSwipeActionRight(int swipeActionRight) {
        this.swipeActionRight = swipeActionRight;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
        this.swipeOpenOnLongPress = swipeOpenOnLongPress;
    }

    public void setSwipeCloseAllItemsWhenMoveList(boolean swipeCloseAllItemsWhenMoveList) {
        this.swipeCloseAllItemsWhenMoveList = swipeCloseAllItemsWhenMoveList;
    }

    /**
     * Puts every row back in place and forgets a swipe in progress (after the data changed).
     */
    public void resetScrolling() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(0);
            getChildAt(i).setAlpha(1);
        }
        // Clearing downView also ends a drag in progress, so moves are ignored until the next
        // down.
        downView = null;
        downPosition = INVALID_POSITION;
        swiping = false;
    }

    /**
     * Example: with SWIPE_MODE_LEFT a drag of -40 px is allowed and +40 px is not. Values outside
     * 0–3 fall through and behave like BOTH.
     */
    private boolean allowed(float deltaX) {
        if (swipeMode == SWIPE_MODE_NONE)
            return false;
        if (swipeMode == SWIPE_MODE_RIGHT)
            return deltaX > 0;
        if (swipeMode == SWIPE_MODE_LEFT)
            return deltaX < 0;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here takes the rest of the gesture away from the row's children, so later
        // moves reach this list's onTouchEvent. Other events go to ListView, which may intercept
        // for scrolling.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            startTracking(ev);
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downView != null
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)
                && allowed(ev.getX() - downX)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startTracking(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        downPosition = pointToPosition((int) downX, (int) downY);
        // pointToPosition returns an adapter position, and subtracting the first visible position
        // turns it into a child index. For example, position 12 with 10 first visible is child 2.
        downView = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (downView != null) {
                    float deltaX = ev.getX() - downX;
                    // The same test as in onInterceptTouchEvent, for gestures the list already
                    // owns, such as touches on a row with no clickable children.
                    if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(ev.getY() - downY) && allowed(deltaX)) {
                        swiping = true;
                        // ListView has already seen the down, so it gets a cancel to drop pressed
                        // state, long press and any pending click before the row starts moving.
                        cancelBaseTouch(ev);
                    }
                    if (swiping) {
                        downView.setTranslationX(deltaX);
                        return true;
                    }
                } else if (swipeCloseAllItemsWhenMoveList) {
                    resetScrolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && downView != null) {
                    // A cancel passes 0, so the row always slides back and nothing is dismissed.
                    finishSwipe(ev.getActionMasked() == MotionEvent.ACTION_UP ? ev.getX() - downX : 0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void cancelBaseTouch(MotionEvent ev) {
        // The cancel is sent on a copy, which is recycled afterwards, so the original event is
        // left unchanged.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void finishSwipe(float deltaX) {
        // Row and position are copied before the fields are cleared, because the end action runs
        // later and must not see a newer gesture's values.
        final View view = downView;
        final int position = downPosition;
        // A distance of 0 picks the left action, but the size test below then fails and the row
        // returns.
        int action = deltaX > 0 ? swipeActionRight : swipeActionLeft;
        swiping = false;
        downView = null;
        // Example: a 300 px row dragged 120 px right with the right action DISMISS passes (120 >
        // 100), slides out to +300 and fades. Dragged only 80 px, it slides back.
        if (Math.abs(deltaX) > view.getWidth() / 3f && action == SWIPE_ACTION_DISMISS) {
            view.animate().translationX(deltaX > 0 ? view.getWidth() : -view.getWidth()).alpha(0).setDuration(animationTime)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The row view is put back before onDismiss because ListView recycles
                            // row views, and a hidden one would otherwise show up for another
                            // position.
                            view.setTranslationX(0);
                            view.setAlpha(1);
                            if (swipeListViewListener != null)
                                swipeListViewListener.onDismiss(new int[]{position});
                        }
                    }).start();
        } else {
            view.animate().translationX(0).setDuration(animationTime).start();
        }
    }
}
