/*
 * Holds the account balance read from JSON: the remaining balance as a number and as text,
 * currency, bonus figures, advance-credit figures and a bonus history list. getBalanceWithoutBonus
 * derives the non-bonus part from those figures. The cache overrides keep the object in disk and
 * memory cache without encrypting the disk copy. The Parcel code carries only the balance, its
 * text, currency, the three bonus values and the history, so the advance fields, the family flag
 * and the expiring bonus come back at their defaults after a Parcel round trip.
 */
package sa.dalnevan.vm.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class Balance extends ObjectDataModel {

    @SerializedName("advance_allowance")
    protected float advanceAllowance;

    @SerializedName("advance_credit")
    protected float advanceCredit;

    @SerializedName("advance_duration")
    protected int advanceDuration;

    @SerializedName("advance_expiry_date")
    protected String advanceExpiryDate;

    @SerializedName("advance_fee")
    protected float advanceFee;

    @SerializedName("has_family_allowance")
    protected boolean hasFamilyAllowance;

    @SerializedName("remaining_balance_value")
    protected double remainingBalance;

    @SerializedName("currency")
    protected String currency;

    @SerializedName("bonus_percentage")
    protected double bonusPercentage;

    @SerializedName("bonus_threshold_value")
    protected double bonusThresholdValue;

    /**
     * Gson matches this JSON key literally, so it must stay exactly as written for the field to be
     * filled.
     */
    @SerializedName("bouns_wallet")
    protected double bonusWallet;

    @SerializedName("expiring_bonus_amount")
    protected double expiringBonusAmount;

    @SerializedName("expiring_bonus_date")
    protected Date expiringBonusDate;

    @SerializedName("should_allow_advance")
    protected boolean shouldAllowAdvance;

    /**
     * A text form of the balance, kept under a separate key from the numeric remainingBalance.
     */
    @SerializedName("remaining_balance")
    protected String remainingBalanceString;

    @SerializedName("BonusesHistory")
    private List<BonusesHistory> bonusesHistory;

    public float getAdvanceAllowance() {
        return advanceAllowance;
    }

    public float getAdvanceCredit() {
        return advanceCredit;
    }

    public int getAdvanceDuration() {
        return advanceDuration;
    }

    public String getAdvanceExpiryDate() {
        return advanceExpiryDate;
    }

    public float getAdvanceFee() {
        return advanceFee;
    }

    public boolean isHasFamilyAllowance() {
        return hasFamilyAllowance;
    }

    public double getRemainingBalance() {
        return remainingBalance;
    }

    public double getBonusPercentage() {
        return bonusPercentage;
    }

    public double getBonusThresholdValue() {
        return bonusThresholdValue;
    }

    public double getBonusWallet() {
        return bonusWallet;
    }

    public double getExpiringBonusAmount() {
        return expiringBonusAmount;
    }

    public Date getExpiringBonusDate() {
        return expiringBonusDate;
    }

    public boolean isShouldAllowAdvance() {
        return shouldAllowAdvance;
    }

    public List<BonusesHistory> getBonusesHistory() {
        return bonusesHistory;
    }

    /**
     * Returns 0 when the balance is below the bonus wallet. Otherwise it subtracts both the bonus
     * wallet and the advance credit: 100 with a wallet of 20 and credit of 30 gives 50, and 10
     * with a wallet of 20 gives 0. The guard ignores advance credit, so the result can be
     * negative, as 25 with a wallet of 20 and credit of 10 gives -5.
     */
    public double getBalanceWithoutBonus(){
        if(remainingBalance < bonusWallet) return 0;
        else return remainingBalance - bonusWallet - advanceCredit;
    }

    /**
     * No-arg constructor for building the object without a Parcel. All fields keep their Java
     * defaults until filled.
     */
    public Balance() {
    }

    /**
     * Cache policy overrides: the object is kept on disk and in memory, and the disk copy is not
     * encrypted.
     */
    @Override
    public boolean shouldMaintainDiskCache() {
        return true;
    }

    @Override
    public boolean shouldEncryptDiskCache() {
        return false;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because a Parcel gives values
        // back only by position.
        dest.writeString(this.remainingBalanceString);
        dest.writeDouble(this.remainingBalance);
        dest.writeString(this.currency);
        dest.writeDouble(this.bonusPercentage);
        dest.writeDouble(this.bonusThresholdValue);
        dest.writeDouble(this.bonusWallet);
        // The list is written with writeTypedList and read back through BonusesHistory.CREATOR. A
        // null list comes back as null.
        dest.writeTypedList(this.bonusesHistory);
    }

    protected Balance(Parcel in) {
        this.remainingBalanceString = in.readString();
        this.remainingBalance = in.readDouble();
        this.currency = in.readString();
        this.bonusPercentage = in.readDouble();
        this.bonusThresholdValue = in.readDouble();
        this.bonusWallet = in.readDouble();
        this.bonusesHistory = in.createTypedArrayList(BonusesHistory.CREATOR);
    }

    public static final Parcelable.Creator<Balance> CREATOR = new Parcelable.Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel source) {
            return new Balance(source);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
}
