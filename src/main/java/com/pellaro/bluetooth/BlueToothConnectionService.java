/*
 * Connects the Bluetooth socket held by UILApplication on a background thread and reports the
 * result back to the main thread through mHandler. onCreate takes the shared adapter and starts
 * run(), which cancels discovery and then blocks in connect(). A successful connect posts message
 * 0, which shows a toast. closeSocket flushes and closes the socket on its own thread and posts
 * message 1, which makes the handler stop the service. The service cannot be bound.
 */
package com.pellaro.bluetooth;

import android.app.ProgressDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.PreferenceManager;

import java.io.IOException;
import java.util.UUID;

public class BlueToothConnectionService extends Service  implements Runnable {
	public BluetoothDevice mBluetoothDevice;
	public BluetoothAdapter mBluetoothAdapter;
	private UUID applicationUUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private String TAG = BlueToothConnectionService.class.getName();
	private ProgressDialog mBluetoothConnectProgressDialog;

	// what == 0: connected; anything else stops the service
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast.makeText(UILApplication.getAppContext(), "Device Connected ", Toast.LENGTH_SHORT)
						.show();

			}
			else {
				stopSelf();
			}

		}
	};

	@Override
	public void onCreate() {
		// This must be set before connectBluetooth, because run() calls cancelDiscovery on it.
		mBluetoothAdapter = UILApplication.getBluetoothAdapter();
		connectBluetooth();
	}

	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public void onDestroy() {
		closeSocket(UILApplication.getBluetoothSocket());

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void run() {
		try {
			// Discovery is cancelled first because an active scan slows down or disturbs a
			// connection attempt.
			mBluetoothAdapter.cancelDiscovery();
			// connect() blocks until it succeeds or throws. On IOException the failure is logged
			// and no message is posted: the service keeps running and the socket stays open, so a
			// later print can connect it again.
			UILApplication.getBluetoothSocket().connect();

			mHandler.sendEmptyMessage(0);

		} catch (IOException e) {
			Log.e(TAG, "Could not connect Bluetooth socket", e);
			if (mBluetoothConnectProgressDialog != null
					&& mBluetoothConnectProgressDialog.isShowing()) {
				mBluetoothConnectProgressDialog.dismiss();
			}
		}
	}

	public void connectBluetooth() {

		PreferenceManager.getPreference(
				UILApplication.getAppContext(), "buletoothaddress");
		try {
			mBluetoothDevice = UILApplication.getBluetoothDevice();
			// The blocking connect runs on a new thread so that onCreate returns at once.
			new Thread(this).start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Closing the socket also posts message 1 through closeSocket, so this path stops the service
	 * as well.
	 */
	private void restartConnection() {

		try {
			
			closeSocket(UILApplication.getBluetoothSocket());
			

			if (mBluetoothConnectProgressDialog != null
					&& mBluetoothConnectProgressDialog.isShowing()) {
				mBluetoothConnectProgressDialog.dismiss();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeSocket(final BluetoothSocket nOpenSocket) {
		// Flushing and closing run on a separate thread. A null socket only logs.
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					if (nOpenSocket != null) {
						try {
							nOpenSocket.getOutputStream().flush();
						} finally {
							nOpenSocket.close();
						}
					}
					Log.d("TAG", "SocketClosed");
				} catch (IOException ex) {
					Log.d("TAG", "CouldNotCloseSocket");
				}
			}
		}).start();
		// The message is posted right after the thread starts and without waiting for it, so
		// stopSelf can be requested before the socket has actually closed.
		mHandler.sendEmptyMessage(1);
	}
}
