package com.milalor.util;

import android.widget.AbsListView;

/**
 * Asks for the next page when the list is scrolled to within a few rows of its end, and reports
 * every scroll position through onLayout.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int startingPageIndex = 0;

    public EndlessScrollListener() {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        onLayout(view, firstVisibleItem);
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        if (!loading && (firstVisibleItem + visibleItemCount + visibleThreshold) >= totalItemCount) {
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Loads the given page; returns true while more data is being loaded, false if there is no
     * more.
     */
    public abstract boolean onLoadMore(int page, int totalItemsCount);

    /** Called on every scroll with the first visible row. */
    public abstract boolean onLayout(AbsListView view, int firstVisibleItem);
}
