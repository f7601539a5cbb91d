/*
 * Sees every touch on the frame before its children do. A down over a grid item schedules a
 * long-press runnable, and moving past the touch slop, a second pointer, up or cancel removes it;
 * when it fires, the menu opens. While mMenuShown is true, events go to handleMenuTouch instead of
 * the children. That method enlarges the view under the finger and, on up, hides the menu and
 * reports the hit to the listener. Menu views are children of the frame, kept GONE until showMenu
 * sets their x and y, and they are skipped when the grid is searched for.
 */
package com.pellaro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame around a product grid (a RecyclerView inside it) that opens a radial menu on a long
 * press over a grid item. The first view given to addMenuItem is the anchor, put under the finger;
 * the others fan out around it, away from the nearest edges. Sliding the finger onto a menu view
 * and lifting it calls PinMenuClickListener.onMenuItemClick(view, adapter position of the pressed
 * item); lifting it on the anchor calls onAnchorViewClick(); lifting it elsewhere just closes the
 * menu.
 */
public class PinterestView extends FrameLayout {

    /**
     * Sizes are in dp and converted to pixels once in the constructor. The angle is the spacing
     * between neighbouring fan items.
     */
    private static final float ITEM_SIZE_DP = 48f;
    private static final float RADIUS_DP = 80f;
    private static final float ITEM_ANGLE_DEGREES = 45f;
    private static final float HOVER_SCALE = 1.2f;

    private final List<View> mMenuItems = new ArrayList<>();
    private View mAnchorView;
    private PinMenuClickListener mPinClickListener;

    private final int mTouchSlop;
    private final int mItemSize;
    private final int mRadius;

    private boolean mMenuShown;
    private boolean mLongPressPending;
    /**
     * Adapter position taken at the down event and later passed to onMenuItemClick. hideMenu sets
     * it back to NO_POSITION.
     */
    private int mPressedPosition = RecyclerView.NO_POSITION;
    private float mDownX;
    private float mDownY;
    private View mHoveredView;

    /**
     * Posted to the view's handler for the long-press timeout. The pending flag is cleared first
     * so removePendingLongPress does not try to remove it once it has run.
     */
    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            mLongPressPending = false;
            showMenu();
        }
    };

    public PinterestView(Context context) {
        this(context, null);
    }

    public PinterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mItemSize = dpToPx(ITEM_SIZE_DP);
        mRadius = dpToPx(RADIUS_DP);
    }

    /**
     * The first view is the anchor, the rest are the menu entries (told apart by the caller, e.g.
     * by their tags). Views of an earlier call are replaced.
     */
    public void addMenuItem(View... views) {
        // The previous anchor and items are taken out of the frame before the new set is added, so
        // repeated calls do not stack views.
        if (mAnchorView != null) {
            removeView(mAnchorView);
        }
        for (View item : mMenuItems) {
            removeView(item);
        }
        mAnchorView = null;
        mMenuItems.clear();
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            // Kept hidden until showMenu. contains ignores views that are not VISIBLE, so hidden
            // entries never register a hit.
            view.setVisibility(View.GONE);
            // Each view gets a fixed square of ITEM_SIZE_DP, and placeAt and contains rely on that
            // size rather than on a measured one.
            addView(view, new LayoutParams(mItemSize, mItemSize));
            if (i == 0) {
                mAnchorView = view;
            } else {
                mMenuItems.add(view);
            }
        }
    }

    public void setPinClickListener(PinMenuClickListener pinClickListener) {
        mPinClickListener = pinClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Once the menu is open, the children get nothing more from this gesture. Returning true
        // keeps the rest of the events coming to this frame.
        if (mMenuShown) {
            handleMenuTouch(ev);
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPressedPosition = findPositionUnder(mDownX, mDownY);
                // The long press is armed only when there is an anchor, because showMenu places
                // the anchor without checking it.
                if (mPressedPosition != RecyclerView.NO_POSITION && mAnchorView != null) {
                    mLongPressPending = true;
                    postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging past the slop on either axis counts as a scroll, so the long press is
                // dropped and the grid keeps the gesture.
                if (mLongPressPending && (Math.abs(ev.getX() - mDownX) > mTouchSlop
                        || Math.abs(ev.getY() - mDownY) > mTouchSlop)) {
                    removePendingLongPress();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removePendingLongPress();
                break;
        }
        // Until the menu opens, events still reach the children, so the grid scrolls and takes
        // clicks as usual.
        return super.dispatchTouchEvent(ev);
    }

    private void removePendingLongPress() {
        if (mLongPressPending) {
            removeCallbacks(mLongPressRunnable);
            mLongPressPending = false;
        }
    }

    private void handleMenuTouch(MotionEvent ev) {
        View target = findMenuViewUnder(ev.getX(), ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHovered(target);
                break;
            case MotionEvent.ACTION_UP:
                // Copied first because hideMenu resets mPressedPosition.
                int position = mPressedPosition;
                hideMenu();
                if (mPinClickListener != null) {
                    // findMenuViewUnder returns null when the finger is over no menu view, and
                    // such a lift only closes the menu.
                    if (target == mAnchorView) {
                        mPinClickListener.onAnchorViewClick();
                    } else if (target != null) {
                        mPinClickListener.onMenuItemClick(target, position);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                hideMenu();
                break;
        }
    }

    private void showMenu() {
        mMenuShown = true;
        // the grid under the finger stops following this gesture
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, mDownX, mDownY, 0);
        // Sent through super so it reaches the children directly. Otherwise mMenuShown would route
        // it to handleMenuTouch.
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        if (getParent() != null) {
            // Keeps ancestors from taking over the gesture while the finger slides across the
            // menu.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // The anchor's centre is pulled inward so its whole square stays inside the frame.
        float cx = clamp(mDownX, getWidth());
        float cy = clamp(mDownY, getHeight());
        placeAt(mAnchorView, cx, cy);

        // the fan opens towards the middle of the frame
        double baseAngle = Math.atan2(getHeight() / 2f - cy, getWidth() / 2f - cx);
        int count = mMenuItems.size();
        double step = Math.toRadians(ITEM_ANGLE_DEGREES);
        for (int i = 0; i < count; i++) {
            // Items are spread evenly around baseAngle. With 3 items and a 45° step the offsets
            // are -45°, 0° and +45°; with 2 they are -22.5° and +22.5°.
            double angle = baseAngle + (i - (count - 1) / 2.0) * step;
            // Each item is placed mRadius from the anchor and then clamped to the frame, so near
            // an edge its distance from the anchor can shrink.
            float x = clamp((float) (cx + mRadius * Math.cos(angle)), getWidth());
            float y = clamp((float) (cy + mRadius * Math.sin(angle)), getHeight());
            placeAt(mMenuItems.get(i), x, y);
        }
    }

    private void hideMenu() {
        mMenuShown = false;
        setHovered(null);
        if (mAnchorView != null) {
            mAnchorView.setVisibility(View.GONE);
        }
        for (View item : mMenuItems) {
            item.setVisibility(View.GONE);
        }
        mPressedPosition = RecyclerView.NO_POSITION;
    }

    private void placeAt(View view, float centerX, float centerY) {
        view.setX(centerX - mItemSize / 2f);
        view.setY(centerY - mItemSize / 2f);
        // Starts unscaled; setHovered enlarges it later.
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setVisibility(View.VISIBLE);
        // Puts the view above the grid in drawing order.
        view.bringToFront();
    }

    private void setHovered(View view) {
        // The same view is still hovered, so the scales are left as they are.
        if (view == mHoveredView) {
            return;
        }
        if (mHoveredView != null) {
            mHoveredView.setScaleX(1f);
            mHoveredView.setScaleY(1f);
        }
        mHoveredView = view;
        if (view != null) {
            view.setScaleX(HOVER_SCALE);
            view.setScaleY(HOVER_SCALE);
        }
    }

    /**
     * Keeps a square of mItemSize, centred on the result, inside 0..size. Example: with a 48 px
     * item and size 300, a centre of 10 becomes 24 and 290 becomes 276. A frame smaller than the
     * item gets the item centred.
     */
    private float clamp(float center, int size) {
        float half = mItemSize / 2f;
        if (size < mItemSize) {
            return size / 2f;
        }
        return Math.max(half, Math.min(size - half, center));
    }

    private View findMenuViewUnder(float x, float y) {
        // Items are tested before the anchor, so where an item overlaps the anchor, the item wins.
        for (View item : mMenuItems) {
            if (contains(item, x, y)) {
                return item;
            }
        }
        if (mAnchorView != null && contains(mAnchorView, x, y)) {
            return mAnchorView;
        }
        return null;
    }

    private boolean contains(View view, float x, float y) {
        // Uses getX and getY, which include translation, and the fixed mItemSize. Enlarging by
        // HOVER_SCALE does not widen the hit area.
        return view.getVisibility() == View.VISIBLE
                && x >= view.getX() && x < view.getX() + mItemSize
                && y >= view.getY() && y < view.getY() + mItemSize;
    }

    /**
     * Adapter position of the grid item under (x, y) of this frame, or NO_POSITION.
     */
    private int findPositionUnder(float x, float y) {
        RecyclerView recyclerView = findRecyclerView(this, x, y);
        if (recyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        int[] offset = offsetOf(recyclerView);
        // findChildViewUnder takes coordinates in the RecyclerView's own space, so the frame's
        // point is shifted by the grid's offset.
        View child = recyclerView.findChildViewUnder(x - offset[0], y - offset[1]);
        if (child == null) {
            return RecyclerView.NO_POSITION;
        }
        return recyclerView.getChildAdapterPosition(child);
    }

    private RecyclerView findRecyclerView(ViewGroup group, float x, float y) {
        // Children are walked from last to first, skipping the menu's own views and anything not
        // VISIBLE. Nested groups are searched depth first, and the first RecyclerView whose bounds
        // hold the point is returned.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || mMenuItems.contains(child) || child == mAnchorView) {
                continue;
            }
            if (child instanceof RecyclerView) {
                int[] offset = offsetOf(child);
                if (x >= offset[0] && x < offset[0] + child.getWidth()
                        && y >= offset[1] && y < offset[1] + child.getHeight()) {
                    return (RecyclerView) child;
                }
            } else if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child, x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Position of the descendant's top-left corner in this frame's coordinates.
     */
    private int[] offsetOf(View descendant) {
        int[] mine = new int[2];
        int[] its = new int[2];
        getLocationInWindow(mine);
        descendant.getLocationInWindow(its);
        // Subtracts the window locations. With the frame at (0, 50) and the grid at (20, 150),
        // this gives (20, 100).
        return new int[]{its[0] - mine[0], its[1] - mine[1]};
    }

    private int dpToPx(float dp) {
        // 48 dp at density 2 gives 96 px; the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface PinMenuClickListener {
        void onMenuItemClick(View view, int position);

        void onAnchorViewClick();
    }
}
