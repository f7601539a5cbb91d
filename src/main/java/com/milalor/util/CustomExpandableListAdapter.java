/*
 * Feeds an ExpandableListView from a list of titles and a map from each title to its entries.
 * Group positions index the title list, and child positions index the list the map holds for that
 * title. Rows are plain TextViews built in code; categories show their name and anything else its
 * String.valueOf.
 */
package com.milalor.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pellaro.dclist.Category;

import java.util.List;
import java.util.Map;

/**
 * Two-level list of titles and their entries: texts (terms of use, FAQ) or categories and their
 * sub-categories (shown by name).
 */
public class CustomExpandableListAdapter<T> extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Gives the group order; each title is also looked up as a key in expandableListDetail.
     */
    private final List<T> expandableListTitle;
    private final Map<T, List<T>> expandableListDetail;

    public CustomExpandableListAdapter(Context context, List<T> expandableListTitle, Map<T, List<T>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    /**
     * Shared by group and child rows; a null item shows as "null".
     */
    private static String text(Object item) {
        if (item instanceof Category) {
            return ((Category) item).getCategoryName();
        }
        return String.valueOf(item);
    }

    private List<T> children(int groupPosition) {
        // Null when the title has no entry in the map.
        return expandableListDetail.get(expandableListTitle.get(groupPosition));
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise a new one is built with
        // child styling.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newRow(false);
        textView.setText(text(getChild(groupPosition, childPosition)));
        return textView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<T> children = children(groupPosition);
        // A title missing from the map counts as having no children.
        return children == null ? 0 : children.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newRow(true);
        textView.setText(text(getGroup(groupPosition)));
        return textView;
    }

    private TextView newRow(boolean group) {
        TextView textView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int vertical = Math.round(10 * density);
        // Children are indented further than groups: at density 2 a group row gets 80 px start
        // padding and a child 96 px, both with 20 px above and below.
        int start = Math.round((group ? 40 : 48) * density);
        textView.setPadding(start, vertical, Math.round(10 * density), vertical);
        if (group) {
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextSize(16);
        } else {
            textView.setTextSize(14);
        }
        return textView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
