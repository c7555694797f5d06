/*
 * Holds one bonus entry, its amount and date, filled by Gson from JSON. It exposes the date as a
 * Joda DateTime and parcels both fields, with -1 marking a missing date.
 */
package sa.dalnevan.vm.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

public class BonusesHistory implements Parcelable {

    @SerializedName("BonusAmount")
    protected double bonusAmount;

    @SerializedName("BonusDate")
    private Date bonusDate;

    public double getBonusAmount() {
        return bonusAmount;
    }

    /**
     * Builds a new DateTime in the default time zone on each call, or returns null when no date
     * was set.
     */
    @Nullable
    public DateTime getBonusDate() {
        if (bonusDate == null) return null;
        else return new DateTime(bonusDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.bonusAmount);
        // A null date is written as -1 and read back as null, so a date exactly one millisecond
        // before the epoch would also come back as null.
        dest.writeLong(this.bonusDate != null ? this.bonusDate.getTime() : -1);
    }

    protected BonusesHistory(Parcel in) {
        this.bonusAmount = in.readDouble();
        long tmpBonusDate = in.readLong();
        this.bonusDate = tmpBonusDate == -1 ? null : new Date(tmpBonusDate);
    }

    public static final Parcelable.Creator<BonusesHistory> CREATOR = new Parcelable.Creator<BonusesHistory>() {
        @Override
        public BonusesHistory createFromParcel(Parcel source) {
            return new BonusesHistory(source);
        }

        @Override
        public BonusesHistory[] newArray(int size) {
            return new BonusesHistory[size];
        }
    };
}
