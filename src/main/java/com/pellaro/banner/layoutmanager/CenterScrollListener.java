/*
 * Makes a RecyclerView driven by OverFlyingLayoutManager snap to pages and report page events the
 * way a pager does. Every scroll state change is forwarded to the layout manager's page listener.
 * When scrolling stops away from center, it smooth-scrolls by the offset to center, and the
 * selected page is reported once that corrective scroll comes to rest.
 */
package com.pellaro.banner.layoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    /**
     * True while a centering scroll started by this listener is running, so the next idle state
     * reports the page instead of scrolling again.
     */
    private boolean mAutoSet = false;

    /**
     * Auto scroll to center position on state idle.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires the RecyclerView to use OverFlyingLayoutManager; any other layout
        // manager throws ClassCastException.
        OverFlyingLayoutManager layoutManager = (OverFlyingLayoutManager) recyclerView.getLayoutManager();
        OverFlyingLayoutManager.OnPageChangeListener pageChangeListener = layoutManager.onPageChangeListener;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(newState);
        }
        //handles the onPageSelected callback
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mAutoSet) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(layoutManager.getCurrentPosition());
                }
                mAutoSet = false;
            } else {
                int offsetToCenter = layoutManager.getOffsetToCenter();
                if (offsetToCenter != 0) {
                    if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                        // Only one axis is scrolled, chosen by the layout manager's orientation.
                        recyclerView.smoothScrollBy(0, offsetToCenter);
                    } else {
                        recyclerView.smoothScrollBy(offsetToCenter, 0);
                    }
                    mAutoSet = true;
                } else {
                    // Already centered, so the page is reported immediately without a corrective
                    // scroll.
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(layoutManager.getCurrentPosition());
                    }
                    mAutoSet = false;
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // Dragging or settling clears the flag, so the idle state that follows checks the
            // offset to center again.
            mAutoSet = false;
        }
    }


}
