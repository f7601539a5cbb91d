/*
 * Runs the point-of-sale screens for a logged-in admin against the test backend. Saved orders come
 * from the server's savedOrders store; they are listed, loaded back into the cart, or deleted. The
 * local dc database and the settings are backed up and restored through BackupAndRestore. setUp
 * turns on save-order before the login, because Pos.fromDrawer asserts that the drawer entry is
 * visible. tearDown puts back the app statics through Pos.reset.
 */
package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.instapos.BackupAndRestore;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The point of sale: saved (parked) orders of a table, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class InstaPosTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // Set before adminMain builds MainActivity and its drawer.
        UILApplication.getAppFeatures().setShow_save_order(true);
        main = Pos.adminMain();
    }

    @After
    public void tearDown() {
        Pos.reset();
    }

    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.saved_orde_rv);
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at 480x800 before findViewByPosition, which would otherwise find no view.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void savedOrderIsListedAndLoadedBackIntoCartForItsTable() throws Exception {
        Activity saved = Pos.fromDrawer(main, R.id.saved_orders_nav);
        assertEquals(2, ((RecyclerView) saved.findViewById(R.id.saved_orde_rv)).getAdapter().getItemCount());
        View row = row(saved, 1);
        List<String> texts = AppHost.texts(row);
        // The second saved order's row shows "3" and "1600" as its first two texts.
        assertEquals("3", texts.get(0));
        assertEquals("1600", texts.get(1));
        row.findViewById(R.id.parent).performClick();
        AppHost.settle(1000);
        // Loading the order fills orderedCart: entry 1005 gets quantity 1 and entry 1007 quantity
        // 5. The cart list gets two items and the selected table becomes 3.
        assertEquals("1", AppProperty.orderedCart.get(1005).getCarts().get(0).getCartQty());
        assertEquals("5", AppProperty.orderedCart.get(1007).getCarts().get(0).getCartQty());
        assertEquals("Wayfarer Sunglasses", QueryCartFragment.itemData.get(0).getItemName());
        assertEquals(2, QueryCartFragment.itemData.size());
        assertEquals(3, AppProperty.selectedTable);
    }

    @Test
    public void deletingSavedOrderRemovesItOnServerAndList() throws Exception {
        Activity saved = Pos.fromDrawer(main, R.id.saved_orders_nav);
        row(saved, 0).findViewById(R.id.delete_order).performClick();
        AppHost.settle(1000);
        // Deleting the first row removes saved order id 1 on the server, which leaves one order.
        // The list is redrawn with the order whose first text is "3".
        assertEquals(1, AppHost.server.getStore().arr("savedOrders").size());
        assertEquals(null, AppHost.server.getStore().find("savedOrders", "id", 1));
        assertEquals(1, ((RecyclerView) saved.findViewById(R.id.saved_orde_rv)).getAdapter().getItemCount());
        assertEquals("3", AppHost.texts(row(saved, 0)).get(0));
    }

    @Test
    public void backupCopiesDatabasesAndSettingsAndRestoreBringsThemBack() throws Exception {
        // A known printer address in the default preferences marks the settings, so the restore
        // can be seen in the prefs file.
        settings().putString("printer", "00:11:22:33:AA:BB").commit();
        assertTrue(BackupAndRestore.backupDatatoSDCard());
        File dir = new File(main.getExternalFilesDir(null), "InstaPOS");
        // The backed-up copy must have the same length as the live dc database.
        assertEquals(main.getDatabasePath("dc").length(), new File(dir, "dc").length());

        settings().putString("printer", "").commit();
        File prefs = new File(main.getDataDir(), "shared_prefs/" + main.getPackageName() + "_preferences.xml");
        // The address must be gone before the restore, so the next check proves that the restore
        // wrote it back.
        assertFalse(read(prefs).contains("00:11:22:33:AA:BB"));
        assertTrue(BackupAndRestore.restoreDataFromSDCard());
        assertTrue(read(prefs).contains("00:11:22:33:AA:BB"));
    }

    @Test
    public void backupIsKeptInTheAppsOwnFilesFolder() {
        assertTrue(BackupAndRestore.backupDatatoSDCard());
        assertTrue(new File(main.getExternalFilesDir(null), "InstaPOS/dc").exists());
        // The backup goes to the app-specific external files folder, not to the root of shared
        // external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "InstaPOS/dc").exists());
    }

    @Test
    public void restoreWithoutBackupFailsAndKeepsTheLiveDatabase() {
        long live = main.getDatabasePath("dc").length();
        assertTrue(live > 0);
        // With no backup present, the restore reports failure and the live database keeps its
        // length.
        assertFalse(BackupAndRestore.restoreDataFromSDCard());
        assertEquals(live, main.getDatabasePath("dc").length());
    }

    private SharedPreferences.Editor settings() {
        // commit writes the preferences synchronously, so reading the file right after sees the
        // change.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
