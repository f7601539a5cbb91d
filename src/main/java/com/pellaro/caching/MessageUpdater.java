/*
 * Sends progress values to an Android Handler as Message bundles under the key "total".
 * messageUpdater sends the shared AppProperty.increment, which incrementCalculator sets, and
 * errorMsg sends the fixed value 111111 under the same key.
 */
package com.pellaro.caching;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pellaro.dclist.AppProperty;

public class MessageUpdater {
    public static String dashbResponse = "dbr";
    public static void messageUpdater(Handler handler){
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", AppProperty.increment);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    public static void incrementCalculator(int noOfDeviceIp){
        // Integer division drops the remainder, so 3 devices gives 33; a count of zero throws
        // ArithmeticException.
        AppProperty.increment =100 /noOfDeviceIp;
    }

    public static void errorMsg(Handler handler){
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", 111111);
        msg.setData(b);
        handler.sendMessage(msg);
    }

}
