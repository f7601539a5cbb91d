/*
 * Fills a spinner with one row per font asset path, rendering the word FONT in that typeface both
 * in the closed spinner and in its drop-down list.
 */
package com.pellaro.customization.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.dcthukraloptics.R;

public class FontAdapter extends ArrayAdapter<String> {
    String[] style;
    public FontAdapter(Context appCompactActivity,
                       int textviewid, String[] style) {
        super(appCompactActivity, textviewid, style);
        // Holds asset-relative font paths, indexed by the same position the spinner passes to
        // getView.
        this.style = style;
    }

    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {

        return getCustomView(position, cnvtView, prnt);
    }
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }
    /**
     * Inflates a new row on every call and ignores convertView, so each row builds a fresh view
     * and loads a fresh Typeface.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mySpinner = inflater.inflate(R.layout.photo_font_spinner_row,
                parent, false);

        TextView main_text = (TextView) mySpinner .findViewById(R.id.textView1);
        main_text.setText("FONT");
        // Typeface.createFromAsset throws a RuntimeException when the path does not name a
        // readable font asset.
        main_text.setTypeface(Typeface.createFromAsset(getContext().getAssets(), style[position]));
        return mySpinner;
    }

}
