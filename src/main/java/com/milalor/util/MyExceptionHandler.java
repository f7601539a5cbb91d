/*
 * Handles uncaught exceptions by scheduling the splash screen to start 100 ms later with a crash
 * extra, then finishing the given activity and ending the process.
 */
package com.milalor.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;

public class MyExceptionHandler implements
		Thread.UncaughtExceptionHandler {

	private Activity activity;

	public MyExceptionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		Intent intent = new Intent(activity, SplashScreen.class);
		intent.putExtra("crash", true);
		// These flags open the splash screen in a new task with the old activity stack cleared.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);


		PendingIntent pendingIntent = PendingIntent.getActivity(
                UILApplication.getAppContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) UILApplication.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        // The alarm outlives the process that is ended below, and it is the alarm that starts the
        // app again.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
                pendingIntent);
		activity.finish();
		try
		{
			System.exit(2);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
