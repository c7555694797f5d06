/*
 * Models a suspend plan as Gson receives it: cost, duration in days, start and expiry dates,
 * remaining suspension count, an Active/NotActive status and an optional Extension. The day-count
 * methods measure from now to the plan's expiry date, or to the extension's expiry date when an
 * extension is present. The Context overloads turn that count into a plural-aware label from the
 * general_days resource. Parceling writes the parent state first, then the fields in a fixed order
 * that the parcel constructor and readFromParcel read back in the same order.
 */
package sa.dalnevan.vm.model.suspend_plan;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

import pricing.PriceFormatter;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.util.DateTimeUtils3;

public class SuspendPlan extends ObjectDataModel {

    public static final Parcelable.Creator<SuspendPlan> CREATOR = new Parcelable.Creator<SuspendPlan>() {
        @Override
        public SuspendPlan createFromParcel(Parcel in) {
            return new SuspendPlan(in);
        }

        @Override
        public SuspendPlan[] newArray(int size) {
            return new SuspendPlan[size];
        }
    };

    @SerializedName("Cost")
    double cost;
    @SerializedName("Duration")
    int duration;
    @SerializedName("Extension")
    Extension extension;
    @SerializedName("ExpiryDate")
    Date expiryDate;
    /**
     * The key is matched exactly, so its spelling must stay as the incoming JSON has it.
     */
    @SerializedName("RemaningSuspenssionsCount")
    int remainingSuspensions;
    @SerializedName("StartDate")
    Date startDate;
    @SerializedName("Status")
    SuspendPlanStatus status;

    public SuspendPlan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getCost() {
        return this.cost;
    }

    public String getCostFormatted() {
        return PriceFormatter.format(this.cost);
    }

    public int getDifferenceInDays() {
        return DateTimeUtils3.absoluteDaysBetween(DateTime.now(), getExpiryDate());
    }

    public int getDifferenceInDaysExtension() {
        // Without an extension this returns the same value as getDifferenceInDays(). With one, it
        // measures up to the extension's expiry date instead.
        return isExtensionEnabled() ? DateTimeUtils3.absoluteDaysBetween(DateTime.now(), this.extension.getExtensionExpiryDate()) : DateTimeUtils3.absoluteDaysBetween(DateTime.now(), getExpiryDate());
    }

    public int getDuration() {
        return this.duration;
    }

    public String getDurationInDays(Context context) {
        return DateTimeUtils3.formatDaysLabel(this.duration, context);
    }

    public DateTime getExpiryDate() {
        return new DateTime(this.expiryDate);
    }

    public int getRemainingSuspensions() {
        return this.remainingSuspensions;
    }

    public DateTime getStartDate() {
        return new DateTime(this.startDate);
    }

    public SuspendPlanStatus getStatus() {
        return this.status;
    }

    /**
     * An extension counts as enabled just by being present; its dates are not checked.
     */
    public boolean isExtensionEnabled() {
        return this.extension != null;
    }

    public void readFromParcel(Parcel in) {
        long tmpExpiryDate = in.readLong();
        this.expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        this.remainingSuspensions = in.readInt();
        int tmpStatus = in.readInt();
        // -1 marks a null status. Any other value is used as an index into values(), so the order
        // of the enum's constants must be the same on the write side and the read side.
        this.status = tmpStatus == -1 ? null : SuspendPlanStatus.values()[tmpStatus];
        this.cost = in.readDouble();
        this.duration = in.readInt();
        // This reads back null when writeParcelable was given a null extension, which keeps
        // isExtensionEnabled() false.
        this.extension = (Extension) in.readParcelable(Extension.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.expiryDate != null ? this.expiryDate.getTime() : -1);
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeInt(this.remainingSuspensions);
        // The status is stored as its ordinal, e.g. NOT_ACTIVE as 1.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeDouble(this.cost);
        dest.writeInt(this.duration);
        // The nested Extension writes its own parent state and its two dates inline into this same
        // parcel.
        dest.writeParcelable(this.extension, flags);
    }

    protected SuspendPlan(Parcel in) {
        super(in);
        long tmpExpiryDate = in.readLong();
        this.expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        this.remainingSuspensions = in.readInt();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : SuspendPlanStatus.values()[tmpStatus];
        this.cost = in.readDouble();
        this.duration = in.readInt();
        this.extension = (Extension) in.readParcelable(Extension.class.getClassLoader());
    }

    public String getDifferenceInDays(@Nullable Context context) {
        int differenceInDays = getDifferenceInDays();
        if (context == null) {
            // Without a Context no resources can be reached, so the bare number comes back, e.g.
            // 12 becomes "12".
            return String.valueOf(differenceInDays);
        }
        NumberFormat localizedNumberFormatter = NumberFormat.getInstance(new Locale("en", "US"));
        // The count picks the plural form and is also passed as the first format argument, with
        // the en-US NumberFormat as the second.
        return context.getResources().getQuantityString(R.plurals.general_days, differenceInDays, differenceInDays, localizedNumberFormatter);
    }

    public String getDifferenceInDaysExtension(@Nullable Context context) {
        int differenceInDaysExtension = getDifferenceInDaysExtension();
        if (context == null) {
            return String.valueOf(differenceInDaysExtension);
        }
        NumberFormat localizedNumberFormatter = NumberFormat.getInstance(new Locale("en", "US"));
        // This uses the same formatting as getDifferenceInDays(Context), applied to the
        // extension-aware count.
        return context.getResources().getQuantityString(R.plurals.general_days, differenceInDaysExtension, differenceInDaysExtension, localizedNumberFormatter);
    }
}
