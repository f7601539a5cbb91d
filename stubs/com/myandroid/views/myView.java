// Stand-in for com.myandroid.views.myView (not served by any registry here): the image view the
// camera preview places on screen and lets the user move with MultiTouchListener.
package com.myandroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class myView extends ImageView {

    public myView(Context context) {
        super(context);
    }

    public myView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
