/*
 * Callback type through which a tapped view and its FilterList reach a listener.
 */
package com.pellaro.dao;

import android.view.View;

import com.pellaro.digitalcatalogue.filter.FilterList;

public interface RecyclerListner {

    void OnClickItem(View view, FilterList filterList);
}
