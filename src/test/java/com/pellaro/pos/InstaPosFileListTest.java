/*
 * Tests the InstaPOS report list against real files on external storage. setUp writes two small
 * PDFs into InstaPOS/PDF and logs in as the admin of a shop whose app features mark it as point of
 * sale. Each test opens the list from the drawer and builds rows through the adapter. It then
 * checks opening, deleting and searching against the files on disk. tearDown restores the saved
 * feature JSON and resets the app statics through Pos.
 */
package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.instapos.InstaPOSFileList;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

/** The InstaPOS report file list: PDF reports listed, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class InstaPosFileListTest {
    private File pdfDir;
    private Activity main;
    private String appFeatures;

    @Before
    public void setUp() throws Exception {
        // The folder the report list is expected to read; mkdirs creates it if it is missing.
        pdfDir = new File(Environment.getExternalStorageDirectory(), "InstaPOS/PDF");
        pdfDir.mkdirs();
        for (String name : new String[]{"daybook-1.pdf", "daybook-2.pdf"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pdfDir, name))) {
                // Each file holds only a PDF header line; the tests rely on the file names and
                // paths.
                out.write("%PDF-1.4".getBytes("US-ASCII"));
            }
        }
        // a point-of-sale shop, whose admin keeps the reports
        appFeatures = ClientConfig.appFeatures;
        // Replaced only while these tests run; the saved JSON goes back in tearDown.
        ClientConfig.appFeatures = "{\"is_pos\":true}";
        main = Pos.adminMain();
    }

    @After
    public void tearDown() {
        ClientConfig.appFeatures = appFeatures;
        Pos.reset();
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh row, with no old view to reuse, so a row can be read
        // without laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void reportsAreListedAndOpenedFromTheListedFolder() throws Exception {
        InstaPOSFileList screen = (InstaPOSFileList) Pos.fromDrawer(main, R.id.report_files_nav);
        ListView list = screen.findViewById(R.id.mainListView);
        assertEquals(2, list.getAdapter().getCount());
        String first = AppHost.texts(row(list, 0)).get(0);
        // The test accepts either name, because either report may come first.
        assertTrue(first, first.matches("daybook-[12]\\.pdf"));
        list.performItemClick(row(list, 0), 0, 0);
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The view intent must have the PDF MIME type and point at the listed file's absolute path
        // inside pdfDir.
        assertEquals(new File(pdfDir, first).getAbsolutePath(), open.getData().getPath());
    }

    @Test
    public void checkedReportIsDeleted() throws Exception {
        InstaPOSFileList screen = (InstaPOSFileList) Pos.fromDrawer(main, R.id.report_files_nav);
        ListView list = screen.findViewById(R.id.mainListView);
        View first = row(list, 0);
        String name = AppHost.texts(first).get(0);
        ((CheckBox) first.findViewById(R.id.CheckBox01)).performClick();
        screen.findViewById(R.id.Del).performClick();
        // Gives the delete time to finish before the disk and the list are checked.
        AppHost.settle(500);
        assertFalse(new File(pdfDir, name).exists());
        // One of the two files is left, and the list has shrunk to match it.
        assertEquals(1, pdfDir.list().length);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void searchAfterDeleteListsOnlyTheReportsLeft() throws Exception {
        InstaPOSFileList screen = (InstaPOSFileList) Pos.fromDrawer(main, R.id.report_files_nav);
        ListView list = screen.findViewById(R.id.mainListView);
        View first = row(list, 0);
        String name = AppHost.texts(first).get(0);
        ((CheckBox) first.findViewById(R.id.CheckBox01)).performClick();
        screen.findViewById(R.id.Del).performClick();
        AppHost.settle(500);
        ((EditText) screen.findViewById(R.id.search)).setText("daybook");
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(name.equals(AppHost.texts(row(list, 0)).get(0)));
    }
}
