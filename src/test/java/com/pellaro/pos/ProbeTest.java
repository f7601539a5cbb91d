package com.pellaro.pos;

import android.content.Context;
import android.os.Environment;

import com.pellaro.caching.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        new DatabaseHelper(c).getWritableDatabase();
        android.preference.PreferenceManager.getDefaultSharedPreferences(c).edit().putString("a", "b").commit();
        System.out.println("PKG " + c.getPackageName());
        System.out.println("DBPATH " + c.getDatabasePath("dc") + " " + c.getDatabasePath("dc").length());
        System.out.println("DATA " + Environment.getDataDirectory());
        System.out.println("EXT " + Environment.getExternalStorageDirectory());
        System.out.println("PREFS " + new java.io.File(c.getDataDir(), "shared_prefs").getAbsolutePath() + " " + java.util.Arrays.toString(new java.io.File(c.getDataDir(), "shared_prefs").list()));
        System.out.println("DATADIR " + c.getDataDir());
    }
}
