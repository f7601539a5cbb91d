package com.pellaro.listner;

import com.pellaro.dclist.MultipleFilterData;

import java.util.ArrayList;

/**
 * Called with the filter data loaded for the multi filter.
 */
public interface ActionResultFilter {

    void onResult(ArrayList<MultipleFilterData> mDataList);
}
