/*
 * Palette entry of a theme, holding a type string and a background colour string read from JSON
 * and parcelled as two strings in the order the Parcel constructor reads them.
 */
package com.dalnevan.common.themes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThemePalette implements Parcelable {
    @SerializedName("type")
    protected String type;
    @SerializedName("backgroundColor")
    protected String backgroundColor;

    public String getType() {
        return type;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nulls round-trip as null strings.
        dest.writeString(this.type);
        dest.writeString(this.backgroundColor);
    }

    protected ThemePalette(Parcel in) {
        this.type = in.readString();
        this.backgroundColor = in.readString();
    }

    public static final Parcelable.Creator<ThemePalette> CREATOR = new Parcelable.Creator<ThemePalette>() {
        @Override
        public ThemePalette createFromParcel(Parcel source) {
            return new ThemePalette(source);
        }

        @Override
        public ThemePalette[] newArray(int size) {
            return new ThemePalette[size];
        }
    };
}
