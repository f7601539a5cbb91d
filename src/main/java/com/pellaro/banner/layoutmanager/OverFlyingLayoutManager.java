package com.pellaro.banner.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear banner layout whose items shrink as they move away from the centre of the list, so the
 * centred item stands over its neighbours. CenterScrollListener reads getCurrentPosition() and
 * getOffsetToCenter() to snap the nearest item to the centre and reports pages through
 * onPageChangeListener.
 */
public class OverFlyingLayoutManager extends LinearLayoutManager {

    private static final float MIN_SCALE = 0.8f;

    public OnPageChangeListener onPageChangeListener;

    public OverFlyingLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    /**
     * Adapter position of the item whose centre is nearest to the list's centre, or
     * RecyclerView.NO_POSITION when nothing is laid out.
     */
    public int getCurrentPosition() {
        View child = findCenterChild();
        return child == null ? RecyclerView.NO_POSITION : getPosition(child);
    }

    /**
     * Pixels to scroll (along the orientation) to bring the nearest item to the centre.
     */
    public int getOffsetToCenter() {
        View child = findCenterChild();
        return child == null ? 0 : childCenter(child) - parentCenter();
    }

    private View findCenterChild() {
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        int center = parentCenter();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - center);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private int parentCenter() {
        if (getOrientation() == VERTICAL) {
            return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        }
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
    }

    private int childCenter(View child) {
        if (getOrientation() == VERTICAL) {
            return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
        }
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
    }

    /**
     * Scales each child from 1 at the centre down to MIN_SCALE one item size away and raises the
     * nearer items above the farther ones.
     */
    private void scaleChildren() {
        int center = parentCenter();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == VERTICAL ? child.getHeight() : child.getWidth();
            if (size <= 0) {
                continue;
            }
            float fraction = Math.min(1f, Math.abs(childCenter(child) - center) / (float) size);
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationZ(1f - fraction);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
