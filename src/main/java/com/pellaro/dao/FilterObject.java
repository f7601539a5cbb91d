/*
 * Holds one filter option group as a Parcelable. writeToParcel and the Parcel constructor handle
 * the same four fields in the same order, so CREATOR can rebuild an equal object on the receiving
 * side.
 */
package com.pellaro.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One filter option group of the filter data: {"title":"...","type":"...","show":true,"value":["...", ...]}
 * Passed between screens as the "FILTER_ARRAY" list.
 */
public class FilterObject implements Parcelable {
    private String title;
    private String type;
    private boolean show;
    private ArrayList<String> value;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: title, type, show as a
     * byte, then the string list. Reordering one side without the other makes every later field
     * misread.
     */
    protected FilterObject(Parcel in) {
        title = in.readString();
        type = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        show = in.readByte() != 0;
        value = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings, a byte and a string list, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeStringList(value);
    }

    public static final Creator<FilterObject> CREATOR = new Creator<FilterObject>() {
        @Override
        public FilterObject createFromParcel(Parcel in) {
            return new FilterObject(in);
        }

        @Override
        public FilterObject[] newArray(int size) {
            return new FilterObject[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean getShow() {
        return show;
    }

    /**
     * Returns the stored list itself, so a caller that edits it also changes this object.
     */
    public ArrayList<String> getValue() {
        return value;
    }
}
