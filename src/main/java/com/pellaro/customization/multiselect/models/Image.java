/*
 * Holds one media-store picture and its pick state, and lets it pass between activities as a
 * Parcelable. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them: id, name, path, then the flag as one byte. Any field added to one method has to be
 * added at the same place in the other.
 */
package com.pellaro.customization.multiselect.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture from the device's media store, as picked in AlbumSelectActivity and returned to the
 * caller under the "images" extra; callers read its file path.
 */
public class Image implements Parcelable {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }

    protected Image(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false.
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this CREATOR. It rebuilds each Image and its arrays when a list is read
     * back from an intent.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
