package com.pellaro.listner;

import android.view.View;

/**
 * Tap and long press on a RecyclerView item, reported by RecyclerTouchListener.
 */
public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
