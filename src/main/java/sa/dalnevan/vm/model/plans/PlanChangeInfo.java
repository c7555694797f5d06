/*
 * Holds the cost details of a plan change read from JSON: whether it is an upgrade, the new plan
 * price, the refund amount and the wallet balance needed. It is kept out of the disk cache. It is
 * parcelled by hand, with write and read following the same field order.
 */
package sa.dalnevan.vm.model.plans;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class PlanChangeInfo extends ObjectDataModel {

    /**
     * Fields are protected and take their JSON keys from snake_case names. Missing keys leave the
     * Java defaults of false and 0.0.
     */
    @SerializedName("is_upgrade_plan")
    protected boolean isUpgradePlan;
    @SerializedName("new_plan_price")
    protected double newPlanPrice;
    @SerializedName("refund_amount")
    protected double refundAmount;
    @SerializedName("wallet_needed_balance")
    protected double walletNeededBalance;



    /**
     * newPlanPrice has no getter; it can only be read from a subclass or from the parcelled data.
     */
    public double getRefundAmount() {
        return refundAmount;
    }

    public double getWalletNeededBalance() {
        return walletNeededBalance;
    }

    public boolean isUpgradePlan() {
        return isUpgradePlan;
    }

    /**
     * Returns false, so this data is never kept in the disk cache.
     */
    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isUpgradePlan ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.newPlanPrice);
        dest.writeDouble(this.refundAmount);
        dest.writeDouble(this.walletNeededBalance);
    }

    protected PlanChangeInfo(Parcel in) {
        // Any nonzero byte reads back as true. The three doubles that follow must come in the
        // order price, refund, wallet, the same order writeToParcel uses.
        this.isUpgradePlan = in.readByte() != 0;
        this.newPlanPrice = in.readDouble();
        this.refundAmount = in.readDouble();
        this.walletNeededBalance = in.readDouble();
    }

    public static final Creator<PlanChangeInfo> CREATOR = new Creator<PlanChangeInfo>() {
        @Override
        public PlanChangeInfo createFromParcel(Parcel source) {
            return new PlanChangeInfo(source);
        }

        @Override
        public PlanChangeInfo[] newArray(int size) {
            return new PlanChangeInfo[size];
        }
    };
}
