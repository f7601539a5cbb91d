/*
 * Callback contract for delivering a list of LocateUs entries to whoever requested them.
 */
package com.pellaro.async;

import com.pellaro.dclist.LocateUs;

import java.util.ArrayList;

public interface LocationList {
    public void getLocation(ArrayList<LocateUs> arrayLocate);
}
