/*
 * Holds the start and expiry dates of a suspend-plan extension, which Gson fills from the
 * "ExtensionStartDate" and "ExtensionExpiryDate" keys and the getters return as Joda DateTime
 * values. It travels as a Parcelable. The parent ObjectDataModel state is written first, then the
 * start date and then the expiry date, each as an epoch-millisecond long, with -1 standing for a
 * null date. The parcel constructor and readFromParcel decode those two longs in that same order.
 */
package sa.dalnevan.vm.model.suspend_plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.ObjectDataModel;

public class Extension extends ObjectDataModel {

    public static final Parcelable.Creator<Extension> CREATOR = new Parcelable.Creator<Extension>() {
        @Override
        public Extension createFromParcel(Parcel in) {
            return new Extension(in);
        }

        @Override
        public Extension[] newArray(int size) {
            return new Extension[size];
        }
    };

    @SerializedName("ExtensionExpiryDate")
    Date extensionExpiryDate;
    @SerializedName("ExtensionStartDate")
    Date extensionStartDate;

    public Extension() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DateTime getExtensionExpiryDate() {
        // Joda treats a null instant as the current time, so a missing expiry date gives now
        // rather than null.
        return new DateTime(extensionExpiryDate);
    }

    public DateTime getExtensionStartDate() {
        return new DateTime(extensionStartDate);
    }

    public void readFromParcel(Parcel in) {
        long tmpExtensionStartDate = in.readLong();
        this.extensionStartDate = tmpExtensionStartDate == -1 ? null : new Date(tmpExtensionStartDate);
        long tmpExtensionExpiryDate = in.readLong();
        this.extensionExpiryDate = tmpExtensionExpiryDate == -1 ? null : new Date(tmpExtensionExpiryDate);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The start date goes before the expiry date, and both readers depend on that order.
        dest.writeLong(this.extensionStartDate != null ? this.extensionStartDate.getTime() : -1);
        dest.writeLong(this.extensionExpiryDate != null ? this.extensionExpiryDate.getTime() : -1);
    }

    protected Extension(Parcel in) {
        super(in);
        long tmpExtensionStartDate = in.readLong();
        this.extensionStartDate = tmpExtensionStartDate == -1 ? null : new Date(tmpExtensionStartDate);
        long tmpExtensionExpiryDate = in.readLong();
        this.extensionExpiryDate = tmpExtensionExpiryDate == -1 ? null : new Date(tmpExtensionExpiryDate);
    }
}
