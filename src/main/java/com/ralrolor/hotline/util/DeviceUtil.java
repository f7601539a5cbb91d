package com.ralrolor.hotline.util;

import android.content.Context;

import com.ralrolor.hotline.common.HotlineConfig2;

public class DeviceUtil {

    /**
     * @return the alias the server knows this device's user by
     */
    public static String getUserName(Context context) {
        return HotlineConfig2.getInstance(context).getAlias();
    }
}
