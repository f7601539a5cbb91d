package com.milalor.util;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import java.nio.charset.StandardCharsets;

/** The device's NFC adapter, for writing products to tags. */
public class NFCManager {

    private final Activity activity;
    private NfcAdapter nfcAdpt;

    public NFCManager(Activity activity) {
        this.activity = activity;
    }

    /** Throws when the device has no NFC or NFC is switched off. */
    public void verifyNFC() throws NFCNotSupported, NFCNotEnabled {
        nfcAdpt = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdpt == null) {
            throw new NFCNotSupported();
        }
        if (!nfcAdpt.isEnabled()) {
            throw new NFCNotEnabled();
        }
    }

    /**
     * A message of one MIME record holding the payload, followed by the Android application
     * record of this app (so a scanned tag opens it).
     */
    public NdefMessage createCustomMineMessage(String payload, String mimeType) {
        try {
            NdefRecord mimeRecord = NdefRecord.createMime(mimeType, payload.getBytes(StandardCharsets.UTF_8));
            NdefRecord appRecord = NdefRecord.createApplicationRecord(activity.getPackageName());
            return new NdefMessage(new NdefRecord[]{mimeRecord, appRecord});
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Stops the foreground dispatch the screen started. */
    public void disableDispatch() {
        if (nfcAdpt == null) {
            nfcAdpt = NfcAdapter.getDefaultAdapter(activity);
        }
        if (nfcAdpt != null) {
            try {
                nfcAdpt.disableForegroundDispatch(activity);
            } catch (IllegalStateException e) {
                // the activity is no longer in the foreground: nothing is dispatched to it
            }
        }
    }

    public static class NFCNotSupported extends Exception {
        public NFCNotSupported() {
            super("NFC not supported");
        }
    }

    public static class NFCNotEnabled extends Exception {
        public NFCNotEnabled() {
            super("NFC not enabled");
        }
    }
}
