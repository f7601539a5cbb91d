package com.pellaro.digitalcatalogue.filter;

import android.content.Context;

import com.pellaro.dclist.HomeCategoryFilter;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

/**
 * City chips of the expo home (ExpoItemHome): the same selectable name chips as the home price
 * strip, one per city.
 */
public class HomeCityFilterAdapter extends HomePriceFilterAdapter {

    public HomeCityFilterAdapter(Context context, ArrayList<HomeCategoryFilter> cities, RecyclerListner recyclerListner) {
        super(context, cities, recyclerListner);
    }
}
