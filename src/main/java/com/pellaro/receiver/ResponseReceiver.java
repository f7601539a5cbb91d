/*
 * Receives broadcasts tagged with a processed-message action string, but its handler currently
 * ignores every intent it gets.
 */
package com.pellaro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ResponseReceiver extends BroadcastReceiver
{

	public static final String ACTION_RESP = "com.pellaro.intent.action.MESSAGE_PROCESSED";
	
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		
	}

}
