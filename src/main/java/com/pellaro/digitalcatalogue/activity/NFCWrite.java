package com.pellaro.digitalcatalogue.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.milalor.util.CryptUtil;
import com.milalor.util.NFCManager;
import com.milalor.util.Util;

/*
 * Admin screen that writes one product to an NFC tag: extras pid, cid and name make the
 * NFCDataBean that AddInvoice reads back from a scanned tag (encoded JSON, mime
 * "dc/addproducttocart"). The screen waits for a tag, writes it and closes.
 */
public class NFCWrite extends AppCompatActivity {
    private static final String TAG = "NFCWrite";
    private NFCManager nfcMger;
    private NdefMessage nfcmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Util.isAdmin()) {
            finish();
            return;
        }
        NFCDataBean mTagData = new NFCDataBean();
        mTagData.setCid(getIntent().getIntExtra("cid", 0));
        mTagData.setPid(getIntent().getIntExtra("pid", 0));
        mTagData.setName(getIntent().getStringExtra("name"));
        nfcMger = new NFCManager(this);
        nfcmessage = nfcMger.createCustomMineMessage(CryptUtil.encode(new Gson().toJson(mTagData)), "dc/addproducttocart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcMger == null) {
            return;
        }
        try {
            nfcMger.verifyNFC();
            Intent nfcIntent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfcIntent, PendingIntent.FLAG_MUTABLE);
            String[][] techList = new String[][]{new String[]{Ndef.class.getName()}, new String[]{NdefFormatable.class.getName()}};
            NfcAdapter.getDefaultAdapter(this).enableForegroundDispatch(this, pendingIntent, new IntentFilter[]{}, techList);
        } catch (NFCManager.NFCNotSupported e) {
            Util.showToast("NFC not supported");
            finish();
        } catch (NFCManager.NFCNotEnabled e) {
            Util.showToast("Please enable NFC");
        }
    }

    @Override
    protected void onPause() {
        if (nfcMger != null) {
            nfcMger.disableDispatch();
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null && nfcmessage != null) {
            Util.showToast(writeTag(tag, nfcmessage) ? "Tag Written" : "Tag Not Written");
            finish();
        }
    }

    /** Writes the message to an NDEF tag, formatting the tag first if it is not NDEF yet. */
    public static boolean writeTag(Tag tag, NdefMessage message) {
        try {
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                ndef.connect();
                try {
                    if (!ndef.isWritable() || ndef.getMaxSize() < message.toByteArray().length) {
                        return false;
                    }
                    ndef.writeNdefMessage(message);
                } finally {
                    ndef.close();
                }
                return true;
            }
            NdefFormatable format = NdefFormatable.get(tag);
            if (format != null) {
                format.connect();
                try {
                    format.format(message);
                } finally {
                    format.close();
                }
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "writeTag", e);
        }
        return false;
    }

    public static class NFCDataBean {
        private int cid;
        private int pid;
        private String name;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
