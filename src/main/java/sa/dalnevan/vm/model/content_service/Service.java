/*
 * Holds one service or bundle entry that Gson reads from JSON using the keys in each
 * SerializedName, and carries that entry between Android components in a Parcel. Usage amounts are
 * kept raw as a value and a unit, and every formatting getter builds a UsageValueFactory view from
 * that pair on each call. writeToParcel and the Parcel constructor share one fixed field order,
 * with presence flags for nullable values, so they must always be changed together. Enums are
 * written as ordinals, which ties the parcel layout to the declaration order of PlanType,
 * UsageUnit, PlanStatus and BundleType.
 */
package sa.dalnevan.vm.model.content_service;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.util.UsageValueFactory;

/**
 * Wrapper-typed fields stay null when their JSON key is absent. The getters return that null
 * unchanged, except getType, which substitutes a default.
 */
public class Service extends ObjectDataModel {
    @Expose
    @SerializedName("ID")
    private Integer id;
    /**
     * Read through getType, which swaps null for PlanType.UNKNOWN; the parcel still stores the raw
     * null as -1.
     */
    @Expose
    @SerializedName("Type")
    private PlanType type;
    @Expose
    @SerializedName("Unit")
    private UsageUnit unit;
    /**
     * Raw amount in the units named by unit; the formatting getters pass both fields to
     * UsageValueFactory together.
     */
    @Expose
    @SerializedName("Value")
    private Double value;
    @Expose
    @SerializedName("Duration")
    private Double duration;
    @Expose
    @SerializedName("Commitment")
    private Integer commitment;
    /**
     * A value of -1 is what isPromotionUnlimited treats as an unlimited promotion.
     */
    @Expose
    @SerializedName("PromotionDuration")
    private Integer promotionDuration;
    @Expose
    @SerializedName("AlreadyUsed")
    private Boolean alreadyUsed;
    @Expose
    @SerializedName("AlreadyStarted")
    private Boolean alreadyStarted;
    @Expose
    @SerializedName("Worth")
    private Double worth;
    @Expose
    @SerializedName("IsOptional")
    private Boolean isOptional;
    @Expose
    @SerializedName("IsSelected")
    private Boolean isSelected;
    @Expose
    @SerializedName("GroupName")
    private String groupName;
    @Expose
    @SerializedName("WalletTopupTriggerValue")
    private Double walletTopupTriggerValue;
    @Expose
    @SerializedName("IsDouble")
    private Boolean isDouble;
    @Expose
    @SerializedName("Scheduled")
    private Boolean scheduled;
    @Expose
    @SerializedName("Status")
    protected PlanStatus serviceStatus;
    @Expose
    @SerializedName("ChargingType")
    protected BundleType chargingType;
    /**
     * On input Gson accepts either the PromotionCode key or the promotionCode key; on output it
     * writes PromotionCode.
     */
    @Expose
    @SerializedName(value = "PromotionCode", alternate = "promotionCode")
    private String promotionCode;
    /**
     * Has no Expose annotation, so a Gson instance built with excludeFieldsWithoutExposeAnnotation
     * neither reads nor writes it, though it is still carried through the Parcel.
     */
    @SerializedName("PromotionExpiryDate")
    protected Date promotionExpiryDate;
    /**
     * Primitive, so a missing ISCurrent key leaves it false, and it can never be null.
     */
    @Expose
    @SerializedName("ISCurrent")
    private boolean isCurrent;

    /**
     * Leaves every wrapper field null and isCurrent false until Gson or the setters fill them.
     */
    public Service() {
    }

    /**
     * Returns 0 as the Parcelable contract expects, since no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public Boolean getAlreadyStarted() {
        return alreadyStarted;
    }

    public Boolean getAlreadyUsed() {
        return alreadyUsed;
    }

    public BundleType getChargingType() {
        return chargingType;
    }
	
	public Integer getCommitment() {
        return commitment;
    }

    public boolean getCurrent() {
        return isCurrent;
    }

    public Double getDuration() {
        return duration;
    }

    public String getGroupName() {
        return groupName;
    }
	
    public Integer getId() {
        return id;
    }

    public Boolean getIsDouble() {
        return isDouble;
    }

    public Boolean getIsOptional() {
        return isOptional;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public Integer getPromotionDuration() {
        return promotionDuration;
    }

    /**
     * Builds a new Joda DateTime from the stored Date on each call; a null date is returned as
     * null.
     */
    public DateTime getPromotionExpiryDate() {
        return promotionExpiryDate == null ? null : new DateTime(promotionExpiryDate);
    }

    public Boolean getScheduled() {
        return scheduled;
    }

    public PlanStatus getServiceStatus() {
        return serviceStatus;
    }

    /**
     * Callers of this getter never see null, even though the field itself may be null.
     */
    public PlanType getType() {
        return type == null ? PlanType.UNKNOWN : type;
    }

    public UsageUnit getUnit() {
        return unit;
    }

    /**
     * Each formatting getter builds a fresh UsageValueFactory view from value and unit on every
     * call; the getters differ only in the final method they call on that view.
     */
    public String getUnitFormatted(Context context) {
        return UsageValueFactory
                .of(value, unit)
                .fullTypeOnly(context);
    }

    public Double getValue() {
        return value;
    }

    public String getValueFormatted() {
        return UsageValueFactory
                .of(value, unit)
                .formatted();
    }

    public float getValueNormalized() {
        return UsageValueFactory
                .of(value, unit)
                .valueFloat();
    }

    public String getValueWithTypeFormatted(Context context) {
        return UsageValueFactory
                .of(value, unit)
                .withShortType(context);
    }

    public String getValueWithTypeFullFormatted(Context context) {
        return UsageValueFactory
                .of(value, unit)
                .withFullType(context);
    }

    public Double getWalletTopupTriggerValue() {
        return walletTopupTriggerValue;
    }

    public Double getWorth() {
        return worth;
    }

    /**
     * True only when promotionDuration equals -1; for example, 30 gives false. The Integer is
     * unboxed for the comparison, so promotionDuration must be set before this is called.
     */
    public boolean isPromotionUnlimited() {
        return promotionDuration == -1;
    }

    public void setAlreadyStarted(Boolean alreadyStarted) {
        this.alreadyStarted = alreadyStarted;
    }

    public void setAlreadyUsed(Boolean alreadyUsed) {
        this.alreadyUsed = alreadyUsed;
    }

    public void setChargingType(BundleType chargingType) {
        this.chargingType = chargingType;
    }
	
    public void setCommitment(Integer commitment) {
        this.commitment = commitment;
    }

    public void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    /**
     * Sets the same field as setIsDouble; both names write isDouble.
     */
    public void setDouble(Boolean aDouble) {
        isDouble = aDouble;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
	
    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDouble(Boolean isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsOptional(Boolean isOptional) {
        this.isOptional = isOptional;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Sets the same field as setIsOptional.
     */
    public void setOptional(Boolean optional) {
        isOptional = optional;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionDuration(Integer promotionDuration) {
        this.promotionDuration = promotionDuration;
    }

    public void setPromotionExpiryDate(Date promotionExpiryDate) {
        this.promotionExpiryDate = promotionExpiryDate;
    }

    public void setScheduled(Boolean scheduled) {
        this.scheduled = scheduled;
    }

    /**
     * Sets the same field as setIsSelected.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setServiceStatus(PlanStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setType(PlanType type) {
        this.type = type;
    }

    public void setUnit(UsageUnit unit) {
        this.unit = unit;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public void setWalletTopupTriggerValue(Double walletTopupTriggerValue) {
        this.walletTopupTriggerValue = walletTopupTriggerValue;
    }

    public void setWorth(Double worth) {
        this.worth = worth;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them. Adding, removing or
     * moving a field here without the same change there shifts every later read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable numbers are written as a presence byte, 0 for null or 1 followed by the value,
        // so a null survives the round trip.
        if (this.id == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeInt(this.id);
        }

        // Enums are written as their ordinal, or -1 for null. Reordering the constants of an enum
        // changes which constant a stored ordinal decodes to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.unit == null ? -1 : this.unit.ordinal());
        if (this.value == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeDouble(this.value);
        }

        if (this.duration == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeDouble(this.duration);
        }

        if (this.commitment == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeInt(this.commitment);
        }

        if (this.promotionDuration == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeInt(this.promotionDuration);
        }

        // Boolean wrappers use three states: 0 for null, 1 for true and 2 for false. For example,
        // alreadyUsed = false writes 2, and the constructor reads 2 == 1, giving Boolean.FALSE.
        dest.writeByte((byte)(this.alreadyUsed == null ? 0 : (this.alreadyUsed ? 1 : 2)));
        dest.writeByte((byte)(this.alreadyStarted == null ? 0 : (this.alreadyStarted ? 1 : 2)));
        if (this.worth == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeDouble(this.worth);
        }

        dest.writeByte((byte)(this.isOptional == null ? 0 : (this.isOptional ? 1 : 2)));
        dest.writeByte((byte)(this.isSelected == null ? 0 : (this.isSelected ? 1 : 2)));
        // Strings need no presence flag because Parcel.writeString carries null itself.
        dest.writeString(this.groupName);
        if (this.walletTopupTriggerValue == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeDouble(this.walletTopupTriggerValue);
        }

        dest.writeByte((byte)(this.isDouble == null ? 0 : (this.isDouble ? 1 : 2)));
        dest.writeByte((byte)(this.scheduled == null ? 0 : (this.scheduled ? 1 : 2)));
        dest.writeInt(this.serviceStatus == null ? -1 : this.serviceStatus.ordinal());
        dest.writeInt(this.chargingType == null ? -1 : this.chargingType.ordinal());
        dest.writeString(this.promotionCode);
        // The date is stored as epoch milliseconds, with -1 standing for no date.
        dest.writeLong(this.promotionExpiryDate != null ? this.promotionExpiryDate.getTime() : -1L);
        // isCurrent is primitive, so only 1 or 2 is written, and the constructor treats anything
        // other than 1 as false.
        dest.writeByte((byte)(this.isCurrent ? 1 : 2));
    }

    /**
     * Mirrors writeToParcel field by field and is reached through CREATOR when a Service is
     * rebuilt from a Parcel. Any read out of step corrupts all the fields after it.
     */
    protected Service(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        int tmpType = in.readInt();
        // Indexing values() with the stored number assumes the parcel was written with the same
        // enum order; -1 restores null.
        this.type = tmpType == -1 ? null : PlanType.values()[tmpType];
        int tmpUnit = in.readInt();
        this.unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
        if (in.readByte() == 0) {
            this.value = null;
        } else {
            this.value = in.readDouble();
        }

        if (in.readByte() == 0) {
            this.duration = null;
        } else {
            this.duration = in.readDouble();
        }

        if (in.readByte() == 0) {
            this.commitment = null;
        } else {
            this.commitment = in.readInt();
        }

        if (in.readByte() == 0) {
            this.promotionDuration = null;
        } else {
            this.promotionDuration = in.readInt();
        }

        byte tmpAlreadyUsed = in.readByte();
        // A byte of 0 restores null; any other byte gives true only when it is 1.
        this.alreadyUsed = tmpAlreadyUsed == 0 ? null : tmpAlreadyUsed == 1;
        byte tmpAlreadyStarted = in.readByte();
        this.alreadyStarted = tmpAlreadyStarted == 0 ? null : tmpAlreadyStarted == 1;
        if (in.readByte() == 0) {
            this.worth = null;
        } else {
            this.worth = in.readDouble();
        }

        byte tmpIsOptional = in.readByte();
        this.isOptional = tmpIsOptional == 0 ? null : tmpIsOptional == 1;
        byte tmpIsSelected = in.readByte();
        this.isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
        this.groupName = in.readString();
        if (in.readByte() == 0) {
            this.walletTopupTriggerValue = null;
        } else {
            this.walletTopupTriggerValue = in.readDouble();
        }

        byte tmpIsDouble = in.readByte();
        this.isDouble = tmpIsDouble == 0 ? null : tmpIsDouble == 1;
        byte tmpScheduled = in.readByte();
        this.scheduled = tmpScheduled == 0 ? null : tmpScheduled == 1;
        int tmpServiceStatus = in.readInt();
        this.serviceStatus = tmpServiceStatus == -1 ? null : PlanStatus.values()[tmpServiceStatus];
        // Uses the same ordinal-or-minus-one rule as type and unit, applied to BundleType.
        int tmpTariffChargingType = in.readInt();
        this.chargingType = tmpTariffChargingType == -1 ? null : BundleType.values()[tmpTariffChargingType];
        this.promotionCode = in.readString();
        long tmpPromotionExpiryDate = in.readLong();
        // -1 becomes null; any other value is taken as epoch milliseconds.
        this.promotionExpiryDate = tmpPromotionExpiryDate == -1L ? null : new Date(tmpPromotionExpiryDate);
        this.isCurrent = in.readByte() == 1;
    }

    /**
     * The static Creator that Android uses to rebuild single Service objects and Service arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
	
}
