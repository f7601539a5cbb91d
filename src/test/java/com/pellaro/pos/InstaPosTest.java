package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.milalor.util.CommonUtils;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.instapos.BackupAndRestore;
import com.pellaro.digitalcatalogue.instapos.SaveOrderData;
import com.pellaro.digitalcatalogue.instapos.SavedOrder;
import com.pellaro.digitalcatalogue.instapos.SavedOrderActivity;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The point of sale: saved (parked) orders of a table, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class InstaPosTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Pos.adminMain();
    }

    @After
    public void tearDown() {
        Pos.reset();
    }

    /** Parks the current cart for table 2 the way the saved-order beans hold it. */
    private void parkCartForTable2() {
        new WebServices().getAllProductsByIds("1002");
        CommonUtils.addDirect(2, 1002, null, main, null, null, null, false, 0, false, 1, "", null, 0);
        AppHost.settle(500);
        ArrayList<SaveOrderData> lines = new ArrayList<>();
        lines.add(new SaveOrderData(1002, AppProperty.orderedCart.get(1002).getTaxType(),
                AppProperty.orderedCart.get(1002).getCarts(), QueryCartFragment.itemData.get(0)));
        AppProperty.selectedTable = 2;
        assertTrue(new WebServices().saveOrder(new Gson().toJson(
                new SavedOrder(String.valueOf(System.currentTimeMillis()), 1, lines, "3000", "2", "2"))));
        AppProperty.orderedCart.clear();
        QueryCartFragment.itemData.clear();
        AppProperty.selectedTable = 0;
    }

    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.saved_orde_rv);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void savedOrderIsListedAndLoadedBackIntoCartForItsTable() {
        parkCartForTable2();
        SavedOrderActivity saved = AppHost.start(SavedOrderActivity.class, null);
        View row = row(saved, 0);
        List<String> texts = AppHost.texts(row);
        assertEquals("2", texts.get(0));
        assertEquals("3000", texts.get(1));
        row.findViewById(R.id.parent).performClick();
        AppHost.settle(1000);
        assertEquals("2", AppProperty.orderedCart.get(1002).getCarts().get(0).getCartQty());
        assertEquals(1, QueryCartFragment.itemData.size());
        assertEquals(2, AppProperty.selectedTable);
    }

    @Test
    public void deletingSavedOrderRemovesItOnServerAndList() {
        parkCartForTable2();
        SavedOrderActivity saved = AppHost.start(SavedOrderActivity.class, null);
        row(saved, 0).findViewById(R.id.delete_order).performClick();
        AppHost.settle(1000);
        assertEquals(0, AppHost.server.getStore().arr("savedOrders").size());
        assertEquals(0, ((RecyclerView) saved.findViewById(R.id.saved_orde_rv)).getAdapter().getItemCount());
    }

    @Test
    public void backupCopiesDatabasesAndSettingsAndRestoreBringsThemBack() throws Exception {
        settings().putString("printer", "00:11:22:33:AA:BB").commit();
        assertTrue(BackupAndRestore.backupDatatoSDCard());
        File dir = new File(Environment.getExternalStorageDirectory(), "InstaPOS");
        assertEquals(main.getDatabasePath("dc").length(), new File(dir, "dc").length());

        settings().putString("printer", "").commit();
        File prefs = new File(main.getDataDir(), "shared_prefs/" + main.getPackageName() + "_preferences.xml");
        assertFalse(read(prefs).contains("00:11:22:33:AA:BB"));
        assertTrue(BackupAndRestore.restoreDataFromSDCard());
        assertTrue(read(prefs).contains("00:11:22:33:AA:BB"));
    }

    @Test
    public void restoreWithoutBackupFailsAndKeepsTheLiveDatabase() {
        long live = main.getDatabasePath("dc").length();
        assertTrue(live > 0);
        assertFalse(BackupAndRestore.restoreDataFromSDCard());
        assertEquals(live, main.getDatabasePath("dc").length());
    }

    private SharedPreferences.Editor settings() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
