/*
 * Colour set for one button style: background and text colours for the normal, highlighted and
 * disabled states, each kept as the string given in JSON. Parcelling writes the six strings in a
 * fixed order, and the Parcel constructor reads them back in the same order. A new field must take
 * the same position in both.
 */
package com.dalnevan.common.themes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The only declared constructor takes a Parcel, so Gson creates instances without running a
 * constructor; any colour the JSON omits stays null.
 */
public class Button implements Parcelable {
    @SerializedName("backgroundColorNormal")
    protected String backgroundColorNormal;
    @SerializedName("backgroundColorHighlighted")
    protected String backgroundColorHighlighted;
    @SerializedName("backgroundColorDisabled")
    protected String backgroundColorDisabled;
    @SerializedName("textColorNormal")
    protected String textColorNormal;
    @SerializedName("textColorHighlighted")
    protected String textColorHighlighted;
    @SerializedName("textColorDisabled")
    protected String textColorDisabled;

    public String getBackgroundColorNormal() {
        return backgroundColorNormal;
    }

    public String getBackgroundColorHighlighted() {
        return backgroundColorHighlighted;
    }

    public String getBackgroundColorDisabled() {
        return backgroundColorDisabled;
    }

    public String getTextColorNormal() {
        return textColorNormal;
    }

    public String getTextColorHighlighted() {
        return textColorHighlighted;
    }

    public String getTextColorDisabled() {
        return textColorDisabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null colours are written as null strings and read back as null.
        dest.writeString(this.backgroundColorNormal);
        dest.writeString(this.backgroundColorHighlighted);
        dest.writeString(this.backgroundColorDisabled);
        dest.writeString(this.textColorNormal);
        dest.writeString(this.textColorHighlighted);
        dest.writeString(this.textColorDisabled);
    }

    protected Button(Parcel in) {
        this.backgroundColorNormal = in.readString();
        this.backgroundColorHighlighted = in.readString();
        this.backgroundColorDisabled = in.readString();
        this.textColorNormal = in.readString();
        this.textColorHighlighted = in.readString();
        this.textColorDisabled = in.readString();
    }

    public static final Creator<Button> CREATOR = new Creator<Button>() {
        @Override
        public Button createFromParcel(Parcel source) {
            return new Button(source);
        }

        @Override
        public Button[] newArray(int size) {
            return new Button[size];
        }
    };
}
