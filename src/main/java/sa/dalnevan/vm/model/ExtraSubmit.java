/*
 * Pairs a purchase type with a value string under the JSON keys "Type" and "value". getType falls
 * back to PurchaseType.EXTRA when the field is null. The Parcel form stores the type as an
 * ordinal, with -1 for null, followed by the value string.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.PurchaseType;

public class ExtraSubmit implements Parcelable {

    @SerializedName("Type")
    protected PurchaseType type;

    @SerializedName("value")
    protected String value;


    public PurchaseType getType() {
        return type != null ? type : PurchaseType.EXTRA;
    }

    public String getValue() {
        return value;
    }


    /* Parcelable implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(this.value);
    }

    public static final Creator<ExtraSubmit> CREATOR = new Creator<ExtraSubmit>() {
        @Override
        public ExtraSubmit createFromParcel(Parcel source) {
            return new ExtraSubmit(source);
        }

        @Override
        public ExtraSubmit[] newArray(int size) {
            return new ExtraSubmit[size];
        }
    };

    public ExtraSubmit() {

    }

    public ExtraSubmit(PurchaseType type, String value) {
        this.type = type;
        this.value = value;
    }

    protected ExtraSubmit(Parcel in) {
        int tmpType = in.readInt();
        // A -1 restores a null type. Any other int indexes PurchaseType.values(), so it must come
        // from the same constant order that wrote it.
        this.type = tmpType == -1 ? null : PurchaseType.values()[tmpType];
        this.value = in.readString();
    }
}
