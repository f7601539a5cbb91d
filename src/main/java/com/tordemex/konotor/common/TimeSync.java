package com.tordemex.konotor.common;

import com.tordemex.konotor.ntp.NtpTime;

/**
 * Holds the last known network time offset; null until one is set.
 */
public class TimeSync {
    private static NtpTime ntpTime;

    public static synchronized NtpTime getNtpTime() {
        return ntpTime;
    }
}
