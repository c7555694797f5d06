/*
 * Holds auto-recharge settings parsed by Gson from the server's JSON: whether recharge is on, the
 * balance threshold and amount, the payment method, bonus values and a list of offered thresholds.
 * The getters only read fields, so after parsing the object acts as a read-only value.
 * writeToParcel and the Parcel constructor copy the same nine fields in the same order, which lets
 * the object pass between Android components through CREATOR.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutoRechargeDetails extends ObjectDataModel {
    @SerializedName("AutoRechargeStatus")
    protected boolean autoRechargeStatus;
    @SerializedName("MinimumRechargeBalance")
    protected double autoRechargeThreshold;
    @SerializedName("RechargeAmount")
    protected double autoRechargeAmount;
    @SerializedName("TopUpPlanAmount")
    protected boolean topUpPlanAmount;
    @SerializedName("PaymentMethodId")
    protected long paymentMethodId;
    @SerializedName("BonusPercentage")
    protected double bonusPercentage;
    @SerializedName("isBonusSet")
    protected boolean isBonusSet;
    @SerializedName("BonusThresholdValue")
    protected double bonusThresholdValue;
    /**
     * May be null when the JSON omits it; Parcel writes a null array as a length marker and
     * createDoubleArray reads it back as null, so null survives the round trip.
     */
    @SerializedName("ThresholdsAutoTopUp")
    protected double[] thresholdsAutoTopUp;

    public double getAutoRechargeAmount() {
        return autoRechargeAmount;
    }

    public double getAutoRechargeThreshold() {
        return autoRechargeThreshold;
    }

    public double getBonusPercentage() {
        return bonusPercentage;
    }

    public double getBonusThresholdValue() {
        return bonusThresholdValue;
    }

    public long getPaymentMethodId() {
        return paymentMethodId;
    }

    public double[] getThresholdsAutoTopUp() {
        return thresholdsAutoTopUp;
    }

    /**
     * The getter name differs from the field name; the value comes straight from the
     * AutoRechargeStatus JSON key.
     */
    public boolean isAutoRechargeEnabled() {
        return autoRechargeStatus;
    }

    public boolean isBonusSet() {
        return isBonusSet;
    }

    public boolean isTopUpPlanAmount() {
        return topUpPlanAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as single bytes, 1 for true and 0 for false. The constructor below
        // must read fields in exactly this order; adding, removing or reordering a field on one
        // side only would shift every later read.
        dest.writeByte(this.autoRechargeStatus ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.autoRechargeThreshold);
        dest.writeDouble(this.autoRechargeAmount);
        dest.writeByte(this.topUpPlanAmount ? (byte) 1 : (byte) 0);
        dest.writeLong(this.paymentMethodId);
        dest.writeDouble(this.bonusPercentage);
        dest.writeByte(this.isBonusSet ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.bonusThresholdValue);
        dest.writeDoubleArray(this.thresholdsAutoTopUp);
    }

    /**
     * No-argument constructor, which Gson can use when it builds the object from JSON.
     */
    public AutoRechargeDetails() {
    }

    protected AutoRechargeDetails(Parcel in) {
        this.autoRechargeStatus = in.readByte() != 0;
        this.autoRechargeThreshold = in.readDouble();
        this.autoRechargeAmount = in.readDouble();
        this.topUpPlanAmount = in.readByte() != 0;
        this.paymentMethodId = in.readLong();
        this.bonusPercentage = in.readDouble();
        this.isBonusSet = in.readByte() != 0;
        this.bonusThresholdValue = in.readDouble();
        this.thresholdsAutoTopUp = in.createDoubleArray();
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<AutoRechargeDetails> CREATOR = new Parcelable.Creator<AutoRechargeDetails>() {
        @Override
        public AutoRechargeDetails createFromParcel(Parcel source) {
            return new AutoRechargeDetails(source);
        }

        @Override
        public AutoRechargeDetails[] newArray(int size) {
            return new AutoRechargeDetails[size];
        }
    };
}
