/*
 * Parcelable with no fields: writing it puts nothing into the parcel and reading it takes nothing
 * out.
 */
package com.dalnevan.common.themes.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the theme's "images" list. The app reads none of its fields.
 */
public class ThemeImage implements Parcelable {

    public ThemeImage() {
    }

    /**
     * Nothing is read, matching writeToParcel; any field added later must be read here in the
     * order it is written.
     */
    protected ThemeImage(Parcel in) {
    }

    public static final Parcelable.Creator<ThemeImage> CREATOR = new Parcelable.Creator<ThemeImage>() {
        @Override
        public ThemeImage createFromParcel(Parcel source) {
            return new ThemeImage(source);
        }

        @Override
        public ThemeImage[] newArray(int size) {
            return new ThemeImage[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because it holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
