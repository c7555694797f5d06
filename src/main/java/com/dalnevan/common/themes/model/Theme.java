/*
 * Root of a theme: dark and light palettes, the button styles and a list of images, all parsed by
 * Gson from nested JSON objects. The palettes and buttons travel through the Parcel as
 * class-tagged Parcelables and the images as a typed list. They are read back in the order they
 * were written.
 */
package com.dalnevan.common.themes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Theme implements Parcelable {
    @SerializedName("dark")
    protected ThemePalette dark;
    @SerializedName("light")
    protected ThemePalette light;
    @SerializedName("buttons")
    protected Buttons buttons;
    @SerializedName("images")
    protected ArrayList<ThemeImage> images;

    public ThemePalette getDark() {
        return dark;
    }

    public ThemePalette getLight() {
        return light;
    }

    public Buttons getButtons() {
        return buttons;
    }

    public ArrayList<ThemeImage> getImages() {
        // A null list yields a fresh empty list, so changes made to it are not kept.
        if (images == null) {
            return new ArrayList<>();
        }

        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.dark, flags);
        dest.writeParcelable(this.light, flags);
        dest.writeParcelable(this.buttons, flags);
        // writeTypedList stores no class names, so createTypedArrayList needs ThemeImage.CREATOR
        // to rebuild the entries; a list written as null comes back as null, which getImages
        // covers.
        dest.writeTypedList(this.images);
    }

    protected Theme(Parcel in) {
        this.dark = in.readParcelable(ThemePalette.class.getClassLoader());
        this.light = in.readParcelable(ThemePalette.class.getClassLoader());
        this.buttons = in.readParcelable(Buttons.class.getClassLoader());
        this.images = in.createTypedArrayList(ThemeImage.CREATOR);
    }

    public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}
