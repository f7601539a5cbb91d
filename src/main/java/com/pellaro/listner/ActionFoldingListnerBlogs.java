package com.pellaro.listner;

import android.view.View;

/**
 * Clicks on the actions of a blog row.
 */
public interface ActionFoldingListnerBlogs {

    void onClickOpenFolder(View view, int position);

    void onClickShare(View view, int position);

    void onClickLike(View view, int position);

    void onClickAddToBlogs(View view, int position);
}
