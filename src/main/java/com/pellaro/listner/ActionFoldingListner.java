package com.pellaro.listner;

import android.view.View;

/**
 * Click on one of the views of an album row (open, edit, delete); the view id tells which.
 */
public interface ActionFoldingListner {

    void onClickOpenFolder(View view, int position);
}
