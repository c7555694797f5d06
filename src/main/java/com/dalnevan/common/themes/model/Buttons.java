/*
 * Groups a theme's named button styles, each a Button parsed from its own nested JSON object.
 * Parcelling writes each Button with writeParcelable, which records its class name. The Parcel
 * constructor reads them back in the same order, using a class loader to resolve that name.
 */
package com.dalnevan.common.themes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Buttons implements Parcelable {
    @SerializedName("primarySolid")
    protected Button primarySolid;
    @SerializedName("primaryOutline")
    protected Button primaryOutline;
    /**
     * Gson matches the key exactly as spelled here, which differs from the field name.
     */
    @SerializedName("secondayOnPrimary")
    protected Button secondaryOnPrimary;
    @SerializedName("secondaryOutline")
    protected Button secondaryOutline;
    @SerializedName("specialWhiteOnPurple")
    protected Button specialWhiteOnPurple;

    public Button getPrimarySolid() {
        return primarySolid;
    }

    public Button getPrimaryOutline() {
        return primaryOutline;
    }

    public Button getSecondaryOnPrimary() {
        return secondaryOnPrimary;
    }

    public Button getSecondaryOutline() {
        return secondaryOutline;
    }

    public Button getSpecialWhiteOnPurple() {
        return specialWhiteOnPurple;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A missing style is written as a null marker and comes back as null.
        dest.writeParcelable(this.primarySolid, flags);
        dest.writeParcelable(this.primaryOutline, flags);
        dest.writeParcelable(this.secondaryOnPrimary, flags);
        dest.writeParcelable(this.secondaryOutline, flags);
        dest.writeParcelable(this.specialWhiteOnPurple, flags);
    }

    protected Buttons(Parcel in) {
        // The loader of Buttons resolves the Button class named in the parcel; the five reads must
        // keep the write order.
        this.primarySolid = in.readParcelable(Buttons.class.getClassLoader());
        this.primaryOutline = in.readParcelable(Buttons.class.getClassLoader());
        this.secondaryOnPrimary = in.readParcelable(Buttons.class.getClassLoader());
        this.secondaryOutline = in.readParcelable(Buttons.class.getClassLoader());
        this.specialWhiteOnPurple = in.readParcelable(Buttons.class.getClassLoader());
    }

    public static final Creator<Buttons> CREATOR = new Creator<Buttons>() {
        @Override
        public Buttons createFromParcel(Parcel source) {
            return new Buttons(source);
        }

        @Override
        public Buttons[] newArray(int size) {
            return new Buttons[size];
        }
    };
}
