package com.tordemex.konotor.ntp;

/**
 * Offset of the network time from this device's clock, in milliseconds.
 */
public class NtpTime {
    private final long offset;

    public NtpTime(long offset) {
        this.offset = offset;
    }

    public long getOffset() {
        return offset;
    }
}
