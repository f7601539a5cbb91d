/*
 * Lets a RecyclerView measure to its full content height when expanded, so an enclosing scroll
 * view does the scrolling.
 */
package com.milalor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that, when expanded, takes the height of all its items (for use inside a scroll view). */
public class ExpandableGridView extends RecyclerView {

    private boolean expanded = false;

    public ExpandableGridView(Context context) {
        super(context);
    }

    public ExpandableGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableGridView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Nested scrolling is off while expanded so scroll gestures go to the outer view;
        // requestLayout remeasures with the new mode.
        setNestedScrollingEnabled(!expanded);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (expanded) {
            // A MeasureSpec keeps its size in the low 30 bits, so MAX_VALUE >> 2 is the largest
            // size it can hold; AT_MOST with it lets the view take its content's full height.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, expandSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
