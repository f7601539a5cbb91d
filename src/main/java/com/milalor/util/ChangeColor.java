/*
 * Recolours the direct children of a view group using static colour fields on MainActivity,
 * picking one colour set by widget type. Only one level is walked, so views inside nested layouts
 * keep their colours. Branch order and the exact-class tests decide which colours a view gets, and
 * a view that matches no branch is left unchanged.
 */
package com.milalor.util;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellaro.digitalcatalogue.MainActivity;
import com.readystatesoftware.viewbadger.BadgeView;

public class ChangeColor {

    /* To set color by changing the background color of different
     different widgets. */
    public static void setColor(ViewGroup parent) {

        try {
            for (int i = 0; i < parent.getChildCount(); i++) {

                View view = parent.getChildAt(i);

                // The exact-class test keeps Button subclasses out of this branch; a CheckBox,
                // which is a Button subclass, passes on to its own branch further down.
                if (view instanceof Button && view.getClass() == Button.class) {

                    view.setBackgroundColor(MainActivity.btnColor);
                    ((Button) view).setTextColor(MainActivity.btnTextColor);

                } else if (view instanceof EditText) {
                    // There is no exact-class test here, so any EditText subclass also gets the
                    // input colours, including the hint colour.
                    view.setBackgroundColor(MainActivity.edtBgColor);
                    ((EditText) view).setTextColor(MainActivity.edtTextColor);
                    ((EditText) view).setHintTextColor(MainActivity.edtHintColor);

                } else if (view instanceof TextView && view.getClass() == TextView.class) {

                    // Only a plain TextView lands here, since EditText is caught above and every
                    // TextView subclass fails the class test.
                    view.setBackgroundColor(MainActivity.tvBgColor);
                    ((TextView) view).setTextColor(MainActivity.tvColor);

                } else if (view instanceof Spinner) {
                    // Spinners and all the container and list types below share the layout
                    // background colour.
                    view.setBackgroundColor(MainActivity.layoutBgColor);

                } else if (view instanceof LinearLayout) {
                    view.setBackgroundColor(MainActivity.layoutBgColor);

                } else if (view instanceof FrameLayout) {
                    view.setBackgroundColor(MainActivity.layoutBgColor);

                } else if (view instanceof RelativeLayout) {
                    view.setBackgroundColor(MainActivity.layoutBgColor);

                } else if (view instanceof BadgeView && view.getClass() == BadgeView.class) {

                    view.setBackgroundColor(MainActivity.badgeBgColor);
                    ((BadgeView) view).setTextColor(MainActivity.badgeTextColor);

                } else if (view instanceof GridView) {
                    view.setBackgroundColor(MainActivity.layoutBgColor);

                } else if (view instanceof ListView) {
                    view.setBackgroundColor(MainActivity.layoutBgColor);

                } else if (view instanceof ImageView && view.getClass() == ImageView.class) {
                    // A FloatingActionButton is an ImageView subclass, so it fails this class test
                    // and reaches the last branch, which tints it instead of setting a background
                    // colour.
                    view.setBackgroundColor(MainActivity.layoutBgColor);

                } else if (view instanceof CheckBox && view.getClass() == CheckBox.class) {

                    view.setBackgroundColor(MainActivity.cbBgColor);
                    ((CheckBox) view).setTextColor(MainActivity.cbTextColor);

                } else if (view instanceof FloatingActionButton && view.getClass() == FloatingActionButton.class) {

                    ((FloatingActionButton) view).setBackgroundTintList(ColorStateList.valueOf(MainActivity.fabColor));
                }
            }

        } catch (Exception ex) {

            // Any exception, such as one from a null parent, is only printed; children after the
            // failing one are left unchanged.
            ex.printStackTrace();
        }

    }
}
