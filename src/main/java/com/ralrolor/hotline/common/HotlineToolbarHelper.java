/*
 * Inserts a toolbar, inflated from the hotline_toolbar layout, at the top of the activity's
 * content frame, pushes the existing content down to make room for it, and sets it as the support
 * action bar. The single static method needs a Context that is an AppCompatActivity. It returns
 * that activity's support action bar, or null when the Toolbar class or the layout's toolbar view
 * cannot be found.
 */
package com.ralrolor.hotline.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pellaro.digitalcatalogue.R;
import com.ralrolor.hotline.util.ImageUtils;
import com.ralrolor.hotline.util.Logger;

public class HotlineToolbarHelper {

    public static ActionBar setupToolbarActionBar(Context context) {
        try {
            Class<?> toolbarClass = Class.forName("androidx.appcompat.widget.Toolbar");
            if (toolbarClass != null) {
                View content = ((Activity) context).findViewById(android.R.id.content);
                if (content instanceof FrameLayout) {
                    FrameLayout contentView = ((FrameLayout) content);
                    // Inflating with a null root drops the layout's own root params, so they are
                    // set explicitly below.
                    View inflated = LayoutInflater.from(context).inflate(R.layout.hotline_toolbar, null);
                    if (inflated == null || !(inflated.findViewById(R.id.hotline_material_toolbar) instanceof Toolbar)) {
                        Logger.log("HOTLINE_WARNING", "Toolbar Missing ! Did you uncomment the toolbar widget in layout/hotline_toolbar.xml" +
                                "and remove the dummy view ?");
                        return null;
                    }
                    Toolbar toolbar = (Toolbar) inflated.findViewById(R.id.hotline_material_toolbar);
                    // The toolbar spans the full width, is as tall as its content and is pinned to
                    // the top, so the frame draws it over the existing content.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
                    lp.setMargins(0, 0, 0, 0);
                    inflated.setLayoutParams(lp);
                    contentView.addView(inflated);

                    // Push the existing content down below the 56dp toolbar
                    View child = contentView.getChildAt(0);
                    // addView appends, so index 0 is the view that was in the frame first; when
                    // the frame was empty, it is the toolbar itself.
                    if (child != null) {
                        int l = child.getPaddingLeft();
                        int r = child.getPaddingRight();
                        int t = child.getPaddingTop();
                        int b = child.getPaddingBottom();
                        child.setPadding(l, t+ImageUtils.dpToPx(context, 56), r, b);
                    }


                    if (toolbar != null) {
                        ((AppCompatActivity) context).setSupportActionBar(toolbar);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Logger.logException("HOTLINE_WARNING", "Failed to setup Toolbar based ActionBar", e);
            return null;
        }

        // Also reached when the content view is not a FrameLayout, in which case whatever action
        // bar the activity already has is returned.
        return ((AppCompatActivity) context).getSupportActionBar();
    }
}
