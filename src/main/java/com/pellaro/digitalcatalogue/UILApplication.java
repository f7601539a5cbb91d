/*
 * Holds process-wide setup and shared static state. onCreate initialises Firebase, installs a
 * default cookie manager, stores the context returned by getAppContext, configures the image
 * loader and app features, and seeds preferences. Static getters lazily build customers, app
 * features and a Bluetooth adapter, device and socket. The socket needs the device, and the device
 * needs a saved address plus an adapter already set. Anything that uses the context works only
 * after onCreate has run.
 */
package com.pellaro.digitalcatalogue;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;

import androidx.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.pellaro.bluetooth.JTProperty;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.milalor.util.AppFeatures;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UILApplication extends Application {

	/**
	 * Null until onCreate runs, so getAppContext, isAppOnForeground and the Bluetooth preference
	 * reads need onCreate to have run first.
	 */
	private static Context context;
	public static CookieManager cookieManager;
	public static AppFeatures mAppFeatures;
	/**
	 * Kept alongside mCustomerMap, which is keyed by numeric user id; the two are updated
	 * separately.
	 */
	public static ArrayList<Customer> mAppCustomerList = new ArrayList<Customer>();
	public static SparseArray<Customer> mCustomerMap = new SparseArray<Customer>();
	public static BluetoothAdapter mBluetoothAdapter = null;
	public static BluetoothDevice mBluetoothDevice;
	public static BluetoothSocket mBluetoothSocket;
	/**
	 * Service record UUID used when setBluetoothSocket opens the RFCOMM socket.
	 */
	public static UUID applicationUUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private Tracker mTracker;

	public static Context getAppContext() {
		return UILApplication.context;
	}

	@Override
	public void onCreate() {
		FirebaseApp.initializeApp(this);

		cookieManager = new CookieManager();
		// Setting this manager as the JVM default lets HttpURLConnection requests share its
		// cookies.
		CookieHandler.setDefault(cookieManager);
		UILApplication.context = getApplicationContext();
		initImageLoader(UILApplication.context);
		mAppFeatures = new AppFeatures();
		// The crash flag is reset to false every time the process starts.
		PreferenceManager.setBooleanPreference(this, "crash", false);
		// A stored 0 is replaced with -1; any other stored value is kept.
		if (PreferenceManager.getIntPreference(this, "catGridcoloumn") == 0)
			PreferenceManager.setIntPreference(this, "catGridcoloumn", -1);
		if (PreferenceManager.getIntPreference(this, "depGridcoloumn") == 0)
			PreferenceManager.setIntPreference(this, "depGridcoloumn", -1);

		Util.overrideFont(getApplicationContext(), "SERIF", AppProperty.fontStyle);
		// super.onCreate runs last, after all the setup above.
		super.onCreate();

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before any class from a secondary dex file is loaded.
		MultiDex.install(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	public static void initImageLoader(Context context) {

		// Loader threads run two levels below normal priority, and only one size of each image is
		// kept in memory. Disk files are named by the MD5 of the URI. LIFO order means the newest
		// requests, such as rows just scrolled to, load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
		L.writeDebugLogs(false);
	}
	/**
	 * Gets the default {@link Tracker} for this {@link Application}.
	 *
	 * @return tracker
	 */
	public Tracker getDefaultTracker() {
		// Built on the first call and then reused. Hits are sent every 1800 seconds, and
		// exceptions, advertising id and activities are tracked automatically.
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.setLocalDispatchPeriod(1800);

			mTracker = analytics.newTracker(ClientConfig.TRACKER_ID);
			mTracker.enableExceptionReporting(true);
			mTracker.enableAdvertisingIdCollection(true);
			mTracker.enableAutoActivityTracking(true);
		}
		return mTracker;
	}

	public static boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// A null process list is treated as not in the foreground.
		if (appProcesses == null) {
			return false;
		}
		final String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Only a foreground process whose name exactly equals the package name counts.
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Recreated when cleared, so callers such as SubCatAdapter never receive null.
	 */
	public static AppFeatures getAppFeatures() {
		if (mAppFeatures == null)
			mAppFeatures = new AppFeatures();
		return mAppFeatures;
	}

	public static void setAppFeatures(AppFeatures appFeatures) {
		UILApplication.mAppFeatures = appFeatures;
	}

	public static ArrayList<Customer> getCustomers() {
		if (mAppCustomerList == null) {
			mAppCustomerList = new ArrayList<Customer>();
		}
		return mAppCustomerList;
	}

	/**
	 * Copies into a new list, so later changes to the caller's list do not affect this one. A null
	 * argument throws in addAll.
	 */
	public static void setCustomers(ArrayList<Customer> mAppCustomerList) {
		UILApplication.mAppCustomerList = new ArrayList<Customer>();
		UILApplication.mAppCustomerList.addAll(mAppCustomerList);
	}

	public static void addCustomersToMap(Customer customer) {
		if (mCustomerMap == null)
			mCustomerMap = new SparseArray<Customer>();
		// The key is the customer's user id parsed as an int, so a non-numeric id throws. A
		// repeated id replaces the earlier customer.
		mCustomerMap.put(Integer.parseInt(customer.getCustUserId()), customer);
	}

	public static Customer getCustomer(int customerID) {
		if (mCustomerMap == null)
			mCustomerMap = new SparseArray<Customer>();

		return mCustomerMap.get(customerID);
	}

	public static int getCustomerIndex(int customerID) {
		if (mCustomerMap == null)
			mCustomerMap = new SparseArray<Customer>();
		// Returns a negative value when the id is absent.
		return mCustomerMap.indexOfKey(customerID);
	}

	public static void clearCustomerMap() {
		if (mCustomerMap == null)
			mCustomerMap = new SparseArray<Customer>();
		mCustomerMap.clear();
	}

	public static BluetoothAdapter getBluetoothAdapter() {
		if (mBluetoothAdapter == null) {
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		return mBluetoothAdapter;
	}

	/**
	 * Always fetches the default adapter again, unlike getBluetoothAdapter, which keeps an
	 * existing one.
	 */
	public static void setBluetoothAdapter() {
		UILApplication.mBluetoothAdapter = null;
		UILApplication.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	}

	/**
	 * Clears the adapter, socket and device so the getters rebuild them; the socket is closed
	 * before being dropped. getBluetoothDevice does not recreate the adapter, so
	 * getBluetoothAdapter or setBluetoothAdapter must run first.
	 */
	public static void reConnectSocket() {
		UILApplication.mBluetoothAdapter = null;
		if (mBluetoothSocket != null) {
			try {
				mBluetoothSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		mBluetoothSocket = null;
		UILApplication.mBluetoothDevice = null;
	}

	public static BluetoothDevice getBluetoothDevice() {
		try {
			// The device is built only from the saved "buletoothaddress" preference, when it is
			// non-empty and not the no-device text, and only if an adapter is already set.
			// Otherwise, or on an error, this returns null.
			if (mBluetoothDevice == null) {
				String deviceChek = PreferenceManager.getPreference(
						getAppContext(), "buletoothaddress");
				if (!deviceChek.isEmpty()
						&& !deviceChek.equalsIgnoreCase(getAppContext()
						.getString(R.string.no_device_paired))) {
					if (mBluetoothAdapter != null) {
						JTProperty.deviceToPrint = deviceChek;
						mBluetoothDevice = mBluetoothAdapter
								.getRemoteDevice(deviceChek);
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mBluetoothDevice;
	}

	public static void setBluetoothDevice(String mac) {
		String deviceChek = PreferenceManager.getPreference(getAppContext(),
				"buletoothaddress");
		JTProperty.deviceToPrint = deviceChek;
		// The device is rebuilt only when mac differs from the saved address, and it is built from
		// the saved address; mac itself is only compared.
		if (!mac.equalsIgnoreCase(deviceChek)) {
			if (!deviceChek.isEmpty()
					&& !deviceChek.equalsIgnoreCase(getAppContext().getString(
					R.string.no_device_paired))) {
				if (mBluetoothAdapter != null)
					mBluetoothDevice = mBluetoothAdapter
							.getRemoteDevice(deviceChek);
			}
		}

	}

	public static BluetoothSocket getBluetoothSocket() {
		try {
			// Created once and reused until reConnectSocket clears it.
			if (mBluetoothSocket == null) {
				setBluetoothSocket();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mBluetoothSocket;
	}

	public static void setBluetoothSocket() {

		try {
			// With no device, getBluetoothDevice returns null and this throws a
			// NullPointerException. That exception escapes the IOException catch, but
			// getBluetoothSocket catches it and returns null.
			mBluetoothSocket = getBluetoothDevice()
					.createRfcommSocketToServiceRecord(applicationUUID);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
