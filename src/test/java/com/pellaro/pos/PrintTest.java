/*
 * Tests bill and label printing over a Bluetooth printer faked with Robolectric shadows. setUp
 * enables printing, logs in as admin, clears the chosen printer and reconnects the socket. It then
 * bonds one named device at PRINTER to an enabled adapter, so the device list has a single entry.
 * The tests place and reopen an order through Pos, pick the printer in DeviceListActivity, and
 * read back with written what reached the socket.
 */
package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milalor.util.PreferenceManager;
import com.pellaro.bluetooth.DeviceListActivity;
import com.pellaro.bluetooth.JTProperty;
import com.pellaro.bluetooth.StickerOne;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;

/** Bill printing over Bluetooth: the printer chosen in the device list, the bill written to its socket. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    /**
     * The address of the one bonded device; picking it stores this value as the printer address
     * preference.
     */
    private static final String PRINTER = "00:11:22:33:AA:BB";
    private Activity main;

    @Before
    public void setUp() throws Exception {
        UILApplication.getAppFeatures().setHas_print(true);
        UILApplication.getAppFeatures().setBlutooth_printer(true);
        main = Pos.adminMain();
        // Cleared so no printer from an earlier test counts as chosen; the reprint test expects
        // the first print to ask for a connection.
        JTProperty.deviceToPrint = null;
        JTProperty.copyToPrint = 1;
        UILApplication.reConnectSocket();
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(PRINTER);
        Shadows.shadowOf(printer).setName("BillPrinter");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    @After
    public void tearDown() {
        Pos.reset();
    }

    @Test
    public void reprintOfAnOrderSendsBillToChosenPrinter() throws Exception {
        Activity details = Pos.orderedThroughFormAndOpened(main, 1002, 2);
        details.findViewById(R.id.reprint_button).performClick();
        AppHost.settle(1000);
        Dialog sticker = Pos.dialog();
        // Reprint opens the StickerOne dialog.
        assertTrue(sticker instanceof StickerOne);

        sticker.findViewById(R.id.print).performClick();
        // With no printer chosen yet, print only shows this toast.
        assertEquals("Please connect Printer", ShadowToast.getTextOfLatestToast());

        sticker.findViewById(R.id.connect_printer).performClick();
        Activity devices = AppHost.follow(details);
        // The device list is the first child of DeviceListActivity's content view.
        ListView lv = (ListView) ((ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        // Tapping the only device saves its address under the buletoothaddress preference.
        assertEquals(PRINTER, PreferenceManager.getPreference(devices, "buletoothaddress"));
        sticker.findViewById(R.id.print).performClick();
        AppHost.settle(500);

        String bill = written();
        // The bill starts with the ESC ! escape sequence.
        assertTrue(bill, bill.startsWith("\u001b!"));
        assertTrue(bill, bill.contains("Party Name:Store Admin"));
        // The item line for MR-1002-GM is followed by its figures, with 2 x 1500.00 = 3000.00 in
        // the last column.
        assertTrue(bill, bill.matches("(?s).*1 +MR-1002-GM.*\\n +0 +0 +1500.00 +3000.00\\n.*"));
        assertTrue(bill, bill.contains("Sub Total : 3000.00"));
        // The net total equals the 3000.00 sub total.
        assertTrue(bill, bill.contains("Net Total = 3000.00"));
    }

    @Test
    public void labelFromTheDrawerIsPrintedOnTheChosenPrinter() throws Exception {
        // the printer the shop chose earlier in the device list
        Activity devices = AppHost.start(DeviceListActivity.class, null);
        ListView lv = (ListView) ((ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0);
        // Picks the single bonded device before the label screen is opened.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);

        Pos.fromDrawer(main, R.id.print_label_nav);
        Dialog label = Pos.dialog();
        Pos.setText(label, R.id.text1, "A12");
        Pos.setText(label, R.id.text2, "40");
        label.findViewById(R.id.print).performClick();
        AppHost.settle(500);

        // The label text is shown as a toast and also written to the socket after the escape
        // sequence.
        assertEquals("Design No : A12\nCounts : 40\n", ShadowToast.getTextOfLatestToast());
        String written = written();
        assertTrue(written, written.startsWith("\u001b!") && written.contains("Design No : A12\nCounts : 40\n"));
    }

    @Test
    public void decimalPointTypedFirstAsReceivedSumLeavesTheBalanceEmpty() throws Exception {
        Activity details = Pos.orderedThroughFormAndOpened(main, 1002, 2);
        details.findViewById(R.id.reprint_button).performClick();
        AppHost.settle(1000);
        Dialog sticker = Pos.dialog();
        // A lone decimal point is not a number, and the test expects the balance field to stay
        // empty.
        Pos.setText(sticker, R.id.received_tv, ".");
        assertEquals("", ((TextView) sticker.findViewById(R.id.balance_tv)).getText().toString());
    }

    /** What the app wrote to the printer's socket. */
    private static String written() throws Exception {
        InputStream sink = Shadows.shadowOf(UILApplication.getBluetoothSocket()).getOutputStreamSink();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Drains what the app has written so far; available() counts the bytes buffered in the
        // sink, so the loop stops once they are all read.
        while (sink.available() > 0) {
            out.write(buf, 0, sink.read(buf));
        }
        // Decoded as UTF-8 so the assertions can match the text and the escape bytes.
        return out.toString("UTF-8");
    }
}
