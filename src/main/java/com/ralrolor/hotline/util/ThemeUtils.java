package com.ralrolor.hotline.util;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * @return the resource id the theme gives for the attribute (the reference itself when resolveRefs is false),
     * or 0 when the theme does not set it
     */
    public static int resolveAttribute(Context context, int attr, boolean resolveRefs) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, resolveRefs)) {
            return 0;
        }
        if (value.type == TypedValue.TYPE_REFERENCE) {
            return value.data;
        }
        return value.resourceId;
    }

    public static int resolveResourceId(Context context, int attr) {
        return resolveAttribute(context, attr, true);
    }
}
