/*
 * Orders stock entries by stock count, low to high.
 */
package com.milalor.util;

import com.pellaro.digitalcatalogue.network.model.StockList;

import java.util.Comparator;

public class StockComparator implements Comparator<StockList> {

    @Override
    public int compare(StockList left, StockList right) {
        // Stock strings are parsed as doubles and then truncated, so "12.9" vs "5" gives 12 - 5 =
        // 7, which puts left after right.
        int first = (int) Double.parseDouble(left.getStock());
        int second = (int) Double.parseDouble(right.getStock());
        return first - second;
    }

}
