package com.ralrolor.hotline.util;

import android.content.Context;
import android.content.pm.ProviderInfo;

public class AppUtils {

    public static String getProviderAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }

    /**
     * @return true when the app declares a content provider for {@link #getProviderAuthority(Context)}
     */
    public static boolean hasFileProvider(Context context) {
        return context.getPackageManager().resolveContentProvider(getProviderAuthority(context), 0) != null;
    }

    /**
     * @return true when the provider for {@link #getProviderAuthority(Context)} is a FileProvider of this app
     */
    public static boolean isProviderAuthorityValid(Context context) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(getProviderAuthority(context), 0);
        return info != null && context.getPackageName().equals(info.packageName)
                && "androidx.core.content.FileProvider".equals(info.name);
    }
}
