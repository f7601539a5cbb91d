// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics, not served by any
// registry here): takes screen names and hits and sends nothing; each hit is written to the debug log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    /** Takes one hit (built by HitBuilders) for the current screen; nothing is sent. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        hit.put("&tid", trackingId);
        Log.d(TAG, "hit not sent: " + hit);
    }
}
