package com.pellaro.customlistviewswipe;

/*
 * Callbacks of SwipeListView with empty bodies; a listener overrides the ones it needs.
 */
public class BaseSwipeListViewListener {

    /**
     * The row at position was tapped (not swiped).
     */
    public void onClickFrontView(int position) {
    }

    /**
     * The rows at reverseSortedPositions (highest first) were swiped away with the dismiss action.
     */
    public void onDismiss(int[] reverseSortedPositions) {
    }
}
