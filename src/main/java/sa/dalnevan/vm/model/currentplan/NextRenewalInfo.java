/*
 * Holds the renewal details of a current plan: package, plan and discounted prices, the next
 * renewal and payment dates, and a paused flag. Gson fills it from JSON, and Android passes it
 * between components as a Parcelable. The Parcel constructor must read values in the same order
 * that writeToParcel writes them.
 */
package sa.dalnevan.vm.model.currentplan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.Price;

public class NextRenewalInfo extends ObjectDataModel {

    /**
     * Gson accepts either "PackagePrice" or "package_price" as the JSON key.
     */
    @SerializedName(value = "PackagePrice", alternate = "package_price")
    private Price packagePrice;
    @SerializedName("PlanPrice")
    private Price planPrice;
    @SerializedName("RenewalDate")
    private Date nextRenewalDate;
    @SerializedName("PaymentDate")
    private Date paymentDate;
    @SerializedName("IsPlanPaused")
    private boolean planPaused;
    @SerializedName("DiscountedPrice")
    protected Price discountedPrice;

    public NextRenewalInfo() {
    }

    public boolean isPlanPaused() {
        return planPaused;
    }

    public Date getNextRenewalDate() {
        return nextRenewalDate;
    }

    public Price getPackagePrice() {
        return packagePrice;
    }

    public Price getDiscountedPrice() {
        return discountedPrice;
    }

    public Price getPlanPrice() {
        return planPrice;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public static final Parcelable.Creator<NextRenewalInfo> CREATOR = new Parcelable.Creator<NextRenewalInfo>() {
        @Override
        public NextRenewalInfo createFromParcel(Parcel in) {
            return new NextRenewalInfo(in);
        }

        @Override
        public NextRenewalInfo[] newArray(int size) {
            return new NextRenewalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1, and the constructor turns -1 back into null.
        dest.writeLong(this.nextRenewalDate != null ? this.nextRenewalDate.getTime() : -1);
        dest.writeLong(this.paymentDate != null ? this.paymentDate.getTime() : -1);
        dest.writeParcelable(this.packagePrice, flags);
        dest.writeParcelable(this.planPrice, flags);
        // Booleans go through the parcel as one byte, 1 or 0.
        dest.writeByte(this.planPaused ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.discountedPrice, flags);
    }

    /**
     * Reads two longs, two prices, a byte, then a price, matching writeToParcel. Reordering either
     * side would shift every later value.
     */
    protected NextRenewalInfo(Parcel in) {
        long tmpNextRenewalDate = in.readLong();
        this.nextRenewalDate = tmpNextRenewalDate == -1 ? null : new Date(tmpNextRenewalDate);
        long tmpPaymentDate = in.readLong();
        this.paymentDate = tmpPaymentDate == -1 ? null : new Date(tmpPaymentDate);
        // A price written as null by writeParcelable reads back as null here.
        this.packagePrice = in.readParcelable(Price.class.getClassLoader());
        this.planPrice = in.readParcelable(Price.class.getClassLoader());
        this.planPaused = in.readByte() != 0;
        this.discountedPrice = in.readParcelable(Price.class.getClassLoader());
    }

}
