/*
 * Models one service pack or bundle as delivered in JSON: value, remaining and used amounts,
 * units, plan and charging types, expiry, renewal flags, social channels, wallet top-up
 * thresholds, promotion data, a QuotaInfo and a RepurchaseBonus. It also serves as a
 * ContentServiceItem for list display, always with view type 0. Gson fills the fields from the
 * capitalised keys, and the two public value constructors build packs in code. The parcel
 * constructor rebuilds every field in the exact order writeToParcel writes them, so those two
 * methods must change together.
 */
package sa.dalnevan.vm.model.packs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import contentservice.ContentServiceItem;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;

public class ServicePack implements Parcelable, ContentServiceItem {

    @SerializedName("ID")
    private long id;
    @SerializedName("ExpiryDate")
    private Date expiryDate;
    @SerializedName("Value")
    private double value;
    @SerializedName("Remaining")
    private double remaining;

    @SerializedName("Type")
    private PlanType planType;
    @SerializedName("Unit")
    private UsageUnit unitType;
    @SerializedName("ValidityInDays")
    private double validityDays;
    @SerializedName("TimeSegment")
    private DayNightFilter timeSegment;
    @SerializedName("RemainingUnit")
    private UsageUnit remainingUnitType;
    @SerializedName("Used")
    private double used;
    @SerializedName("ChargingType")
    private BundleType chargingType;
    @SerializedName("Ordinal")
    private int ordinal;
    @SerializedName("PausedRenewal")
    private boolean pauseRenewal;
    @SerializedName("isBooster")
    private boolean isBooster;
    @SerializedName("SocialChannels")
    private List<SocialChannel> socialChannels;

    /**
     * Boxed so that a key missing from JSON stays null; getAnyTopupWalletValue prefers this value
     * over V2 when it is positive.
     */
    @SerializedName("WalletTopupTriggerValue")
    protected Float walletTopupTriggerValue;

    @SerializedName("WalletTopupTriggerValueV2")
    protected Float walletTopupTriggerValueV2;

    @SerializedName("PromotionClass")
    protected String promotionClass;

    @SerializedName("Name")
    protected String name;

    @SerializedName("PromotionCode")
    protected String promotionCode;

    @SerializedName("QuotaInfo")
    protected QuotaInfo quotaInfo;

    @SerializedName("RepurchaseBonus")
    protected RepurchaseBonus repurchaseBonus;

    @SerializedName("EligibleToAutoRenew")
    private boolean eligibleToAutoRenew;

    @SerializedName("PlanValidity")
    protected int planValidity;

    /**
     * Leaves every field at its Java default: zero, false or null.
     */
    public ServicePack() {
    }

    /**
     * Builds a pack from a bundle description; expiry, remaining, used and the remaining unit stay
     * at their defaults.
     */
    public ServicePack(BundleType bundleType, long id, PlanType planType, UsageUnit usageUnit,
                       double value,
                       double validityDays,
                       DayNightFilter timeSegment) {
        this.chargingType = bundleType;
        this.id = id;
        this.planType = planType;
        this.unitType = usageUnit;
        this.value = value;
        this.validityDays = validityDays;
        this.timeSegment = timeSegment;
    }

    /**
     * Builds a pack with an expiry and a remaining amount; the time segment is fixed to
     * DayNightFilter.All and the charging type stays null.
     */
    public ServicePack(long id,
                       Date expiryDate,
                       PlanType planType,
                       UsageUnit usageUnit,
                       double value,
                       double remaining,
                       double validityDays) {
        this.id = id;
        this.expiryDate = expiryDate;
        this.value = value;
        this.remaining = remaining;
        this.planType = planType;
        this.unitType = usageUnit;
        this.validityDays = validityDays;
        this.timeSegment = DayNightFilter.All;
    }

    protected ServicePack(Parcel in) {
        id = in.readLong();
        long tmpExpiryDate = in.readLong();
        // -1 is writeToParcel's marker for a null expiry; any other value is epoch milliseconds.
        expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        int tmpPlanType = in.readInt();
        // Enum fields are read back by index, with -1 meaning null, so each enum's declaration
        // order must match between writer and reader.
        planType = tmpPlanType == -1 ? null : PlanType.values()[tmpPlanType];
        int tmpUnitType = in.readInt();
        unitType = tmpUnitType == -1 ? null : UsageUnit.values()[tmpUnitType];
        int tmpRemainingUnitType = in.readInt();
        remainingUnitType = tmpRemainingUnitType == -1 ? null : UsageUnit.values()[tmpRemainingUnitType];
        // remaining, used and value come in this order to mirror writeToParcel, not in field
        // declaration order.
        remaining = in.readDouble();
        used = in.readDouble();
        value = in.readDouble();
        int tmpChargingType = in.readInt();
        chargingType = tmpChargingType == -1 ? null : BundleType.values()[tmpChargingType];
        ordinal = in.readInt();
        pauseRenewal = in.readByte() != 0;
        validityDays = in.readDouble();
        isBooster = in.readByte() != 0;
        int tmpTimeSegment = in.readInt();
        timeSegment = tmpTimeSegment == -1 ? null : DayNightFilter.values()[tmpTimeSegment];

        socialChannels = in.createTypedArrayList(SocialChannel.CREATOR);

        // A presence byte comes before each optional float. A 0 means null and no float follows,
        // so the float read must stay inside the conditional.
        walletTopupTriggerValue = in.readByte() == 0 ? null : in.readFloat();
        walletTopupTriggerValueV2 = in.readByte() == 0 ? null : in.readFloat();

        promotionClass = in.readString();
        name = in.readString();
        promotionCode = in.readString();

        // writeParcelable records the class name before the content and writes null as an empty
        // entry, so a null QuotaInfo or RepurchaseBonus reads back as null. The class loader lets
        // the named class be resolved.
        quotaInfo = in.readParcelable(QuotaInfo.class.getClassLoader());

        repurchaseBonus = in.readParcelable(RepurchaseBonus.class.getClassLoader());

        // Any non-zero byte reads as true, matching the 1 written for true.
        eligibleToAutoRenew = in.readByte() == 0 ? false : true;

        planValidity = in.readInt();

    }

    /**
     * Picks the first positive threshold, V1 before V2, and otherwise returns 0. For example, V1 =
     * 0 and V2 = 5.5 gives 5.5; V1 = 3 and V2 = 5.5 gives 3; both null gives 0.
     */
    public float getAnyTopupWalletValue() {
        if (this.walletTopupTriggerValue != null && this.walletTopupTriggerValue > 0)
            return this.walletTopupTriggerValue;
        if (this.walletTopupTriggerValueV2 != null && this.walletTopupTriggerValueV2 > 0)
            return this.walletTopupTriggerValueV2;
        return 0;
    }

    public BundleType getChargingType() {
        return chargingType;
    }

    /**
     * Builds a fresh Joda DateTime from the stored Date, or returns null when no expiry is set.
     */
    @Nullable
    public DateTime getExpiryDate() {
        if (this.expiryDate == null)
            return null;
        return new DateTime(expiryDate);
    }

    public long getId() {
        return id;
    }

    /**
     * Every pack reports the same view type to ContentServiceItem consumers.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public int getOrdinal() {
        return ordinal;
    }

    /**
     * Replaces a missing plan type with PlanType.UNKNOWN. writeToParcel still writes the raw
     * field, so null survives parcelling.
     */
    public PlanType getPlanType() {
        return planType == null ? PlanType.UNKNOWN : planType;
    }

    public int getPlanValidity() {
        return planValidity;
    }

    public String getPromotionClass() {
        return promotionClass;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public QuotaInfo getQuotaInfo() {
        return quotaInfo;
    }

    public double getRemaining() {
        return remaining;
    }

    public UsageUnit getRemainingUnitType() {
        return remainingUnitType;
    }

    public RepurchaseBonus getRepurchaseBonus() {
        return repurchaseBonus;
    }

    @Nullable
    public List<SocialChannel> getSocialChannels() {
        return socialChannels;
    }

    public DayNightFilter getTimeSegment() {
        return timeSegment;
    }

    public UsageUnit getUnitType() {
        return unitType;
    }

    public double getUsed() {
        return used;
    }

    public double getValidity() {
        return validityDays;
    }

    public double getValue() {
        return value;
    }

    /**
     * Turns a stored 0 into null, so callers see null both when the key is absent and when it is
     * zero; negative values pass through unchanged.
     */
    @Nullable
    public Float getWalletTopupTriggerValue() {
        if (walletTopupTriggerValue != null && walletTopupTriggerValue == 0)
            return null;
        return walletTopupTriggerValue;
    }

    /**
     * Applies the same zero-to-null rule to the V2 threshold.
     */
    @Nullable
    public Float getWalletTopupTriggerValueV2() {
        if (walletTopupTriggerValueV2 != null && walletTopupTriggerValueV2 == 0)
            return null;
        return walletTopupTriggerValueV2;
    }

    public boolean isBooster() {
        return isBooster;
    }

    public boolean isEligibleToAutoRenew() {
        return eligibleToAutoRenew;
    }

    public boolean isPauseRenewal() {
        return pauseRenewal;
    }

    public void setEligibleToAutoRenew(boolean eligibleToAutoRenew) {
        this.eligibleToAutoRenew = eligibleToAutoRenew;
    }

    public void setQuotaInfo(QuotaInfo quotaInfo) {
        this.quotaInfo = quotaInfo;
    }

    public void setTimeSegment(DayNightFilter timeSegment) {
        this.timeSegment = timeSegment;
    }

    /**
     * The order of writes here defines the parcel layout that the parcel constructor reads.
     * Adding, removing or reordering a write without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(expiryDate != null ? expiryDate.getTime() : -1);
        dest.writeInt(planType == null ? -1 : planType.ordinal());
        dest.writeInt(unitType == null ? -1 : unitType.ordinal());
        dest.writeInt(remainingUnitType == null ? -1 : remainingUnitType.ordinal());
        dest.writeDouble(remaining);
        dest.writeDouble(used);
        dest.writeDouble(value);
        dest.writeInt(chargingType == null ? -1 : chargingType.ordinal());
        dest.writeInt(ordinal);
        dest.writeByte((byte) (pauseRenewal ? 1 : 0));
        dest.writeDouble(validityDays);
        dest.writeByte((byte) (isBooster ? 1 : 0));
        // Same ordinal and -1 convention as the other enums, written with the condition inverted.
        dest.writeInt(timeSegment != null ? timeSegment.ordinal() : -1);
        // Writes the list size, or -1 for a null list, then each SocialChannel through its own
        // writeToParcel.
        dest.writeTypedList(socialChannels);

        if (walletTopupTriggerValue == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeFloat(walletTopupTriggerValue);
        }

        if (walletTopupTriggerValueV2 == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeFloat(walletTopupTriggerValueV2);
        }

        dest.writeString(promotionClass);
        dest.writeString(name);
        dest.writeString(promotionCode);
        dest.writeParcelable(quotaInfo, flags);
        dest.writeParcelable(repurchaseBonus, flags);
        dest.writeByte((byte) (eligibleToAutoRenew ? 1 : 0));
        dest.writeInt(planValidity);
    }

    public static final Creator<ServicePack> CREATOR = new Creator<ServicePack>() {
        @Override
        public ServicePack createFromParcel(Parcel in) {
            return new ServicePack(in);
        }

        @Override
        public ServicePack[] newArray(int size) {
            return new ServicePack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
