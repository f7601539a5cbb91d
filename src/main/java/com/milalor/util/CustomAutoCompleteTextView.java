package com.milalor.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.Map;

/**
 * Search box whose suggestion rows may be maps (SimpleAdapter rows with a "name" entry): picking
 * such a row puts its name in the box instead of the map's text.
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        if (selectedItem instanceof Map) {
            Object name = ((Map<?, ?>) selectedItem).get("name");
            return name == null ? "" : name.toString();
        }
        return super.convertSelectionToString(selectedItem);
    }
}
