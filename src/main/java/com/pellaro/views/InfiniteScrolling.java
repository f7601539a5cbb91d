/*
 * Notifies a registered listener when a list comes to rest with its last item visible, at most
 * once for each distinct last index, so more rows can be loaded. The caller resets this guard
 * after changing the item count and can turn callbacks off when no more data exists.
 */
package com.pellaro.views;

import android.widget.AbsListView;

public final class InfiniteScrolling implements AbsListView.OnScrollListener {

    private OnReachEndListener listener;

    private int prevLastItemIndex = 0;

    private boolean isDataAvailable = true;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            int lastItemIndex = (view.getCount() - 1);
            // With 20 items the last index is 19. Once 19 is recorded, later idle stops at the end
            // do nothing until the count changes.
            boolean reachedEnd = view.getLastVisiblePosition() == lastItemIndex &&
                    lastItemIndex != prevLastItemIndex;
            if (reachedEnd) {
                prevLastItemIndex = lastItemIndex;
                if (isDataAvailable && listener != null) {
                    listener.onEndReached();
                }
            }
        }
    }

    public void notifyItemsCountChanged() {
        // Zero lets the next end be reported again. A one-item list has last index 0, so it never
        // triggers a callback.
        prevLastItemIndex = 0;
    }

    public void setDataAvalable(boolean isAvailable) {
        isDataAvailable = isAvailable;
    }

    public void setOnReachEndListener(OnReachEndListener listener) {
        this.listener = listener;
    }

    public interface OnReachEndListener {
        void onEndReached();
    }
}
