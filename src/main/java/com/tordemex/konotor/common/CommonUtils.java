package com.tordemex.konotor.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tordemex.konotor.model.Message;
import com.tordemex.konotor.ntp.NtpTime;
import com.ralrolor.hotline.util.Logger;
import com.ralrolor.hotline.util.StringUtils;

import java.util.GregorianCalendar;
import java.util.Random;
import java.util.TimeZone;

public class CommonUtils {
	public static final String TAG = "com.tordemex.konotor.common.a";
	public static final Object[] EMPTY_OBJECTS = {};
	public final static String[] EMPTY_STRINGS = {};
	public final static Integer[] EMPTY_INTEGERS = {};
	public final static Message[] EMPTY_MESSAGES = {};

	/**
	 * The current GMT time, adjusted by the offset of the current {@link NtpTime} if one is known
	 *
	 * @return millis
	 */
	public static long getCurrentTime() {
		NtpTime ntpTime = TimeSync.getNtpTime();
		GregorianCalendar currentTime = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		long currentTimeInMillis = currentTime.getTimeInMillis();
		if(ntpTime != null) {
			long offset = ntpTime.getOffset();
			if(offset != Integer.MIN_VALUE) {
				Logger.i(TAG, "Adjustment offset for time " + offset);
				currentTimeInMillis += offset;
			}
		}
		return currentTimeInMillis;
	}

	public static float dpToPx(float dp, Context context){
		return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
	}

	/**
	 * Logs the exception together with the device details
	 */
	public static void logException(Throwable e) {
		Logger.error("HOTLINE", "Exception on " + Build.MANUFACTURER + " " + Build.MODEL + " Android API " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")", e);
	}

	public static void sendUnreadCountBroadcast(Context context) {
		try {
			Intent intent = new Intent("HotlineUnreadMessageCountChanged");
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		} catch (Exception e) {
			logException(e);
		}
	}

	public static int stringHash(String value) {
		if(StringUtils.isBlank(value)) {
			return new Random().nextInt();
		}
		int hashCode = 7;
		char[] charArray = value.toCharArray();
		for(char c : charArray) {
			hashCode = hashCode * 31 + c;
		}
		return hashCode;
	}
}
