/*
 * Fills a list with the paired Bluetooth devices, one row per device showing its name and address.
 * A tap saves the chosen address, starts the printer connection and returns the address to the
 * caller. The activity result stays RESULT_CANCELED unless a row is tapped, so backing out or
 * having no paired device tells the caller that nothing was chosen.
 */
package com.pellaro.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.milalor.util.PreferenceManager;
import com.pellaro.digitalcatalogue.UILApplication;

import java.util.ArrayList;

/*
 * Lists the paired Bluetooth devices; the tapped one becomes the printer: its address is saved in
 * the "buletoothaddress" preference (read by the print screens and BlueToothConnectionService),
 * set as JTProperty.deviceToPrint and returned as extra EXTRA_DEVICE_ADDRESS with RESULT_OK. The
 * shared socket of UILApplication is rebuilt for it and BlueToothConnectionService connects it.
 */
public class DeviceListActivity extends Activity {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    private static final String TAG = "DeviceListActivity";
    /**
     * Holds the addresses in the same order as the rows, so a tapped position indexes them
     * directly.
     */
    private final ArrayList<String> mAddresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Select Printer");
        // Set first, so any exit before a tap reports a cancel.
        setResult(Activity.RESULT_CANCELED);
        ArrayList<String> names = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter != null) {
                // Only bonded devices are listed; no discovery scan is started here.
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    names.add(device.getName() + "\n" + device.getAddress());
                    mAddresses.add(device.getAddress());
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no Bluetooth permission", e);
        }
        // This also covers a device with no Bluetooth adapter at all.
        if (names.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setPadding(24, 24, 24, 24);
            empty.setText("No paired devices");
            setContentView(empty);
            return;
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String address = mAddresses.get(position);
                // The address is stored in the preference before the socket is rebuilt and the
                // service is started, so both can use the new printer.
                PreferenceManager.setPreference(DeviceListActivity.this, "buletoothaddress", address);
                JTProperty.deviceToPrint = address;
                UILApplication.reConnectSocket();
                UILApplication.setBluetoothAdapter();
                startService(new Intent(DeviceListActivity.this, BlueToothConnectionService.class));
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        setContentView(listView);
    }
}
