package com.ralrolor.hotline.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.ralrolor.hotline.util.StringUtils;
import com.ralrolor.hotline.util.ThemeUtils;

public class ViewUtils {

    public static void showProgressBar(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public static void hideProgressBar(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public static void setHorizontalMargins(View view, int left, int right) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = left;
            margins.rightMargin = right;
            view.setLayoutParams(margins);
        }
    }

    /**
     * @return the full resource name of the style the theme gives for the attribute, null when it gives none
     */
    public static String getStyleName(Context context, int attr) {
        int styleId = ThemeUtils.resolveResourceId(context, attr);
        if (styleId <= 0) {
            return null;
        }
        return context.getResources().getResourceName(styleId);
    }

    /**
     * Applies the text appearance style the theme gives for the attribute, if it gives one.
     */
    public static void setTextAppearanceAttr(Context context, TextView textView, int attr) {
        int styleId = ThemeUtils.resolveResourceId(context, attr);
        if (styleId > 0) {
            TextViewCompat.setTextAppearance(textView, styleId);
        }
    }

    /**
     * Applies the text appearance style of the given full resource name, if there is such a style.
     */
    public static void setTextAppearanceStyle(Context context, TextView textView, String styleName) {
        if (StringUtils.isBlank(styleName)) {
            return;
        }
        int styleId = context.getResources().getIdentifier(styleName, null, null);
        if (styleId > 0) {
            TextViewCompat.setTextAppearance(textView, styleId);
        }
    }
}
