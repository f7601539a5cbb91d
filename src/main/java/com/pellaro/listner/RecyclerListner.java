package com.pellaro.listner;

import android.view.View;

/**
 * Click on a view of a list item at the given position.
 */
public interface RecyclerListner {

    void OnClickItem(View view, int position);
}
