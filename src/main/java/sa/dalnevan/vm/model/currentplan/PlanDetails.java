/*
 * Holds one plan or bundle record: Gson fills it from JSON through the SerializedName keys
 * (several with alternates), it is written to and rebuilt from an Android Parcel, and it is sorted
 * through the PlanSort comparators. Several getters swap null for a default (empty string,
 * PlanType.UNKNOWN, PurchaseType.None, true for eligibility), while the sorters and isDataPlan
 * read the raw fields. Amounts are formatted by handing value or remaining, together with the
 * plan's unit, to UsageValueFactory. writeToParcel and the Parcel constructor must list the fields
 * in the same order. Equality and hashing depend only on id. The natural order is by price, then
 * by id.
 */
package sa.dalnevan.vm.model.currentplan;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import contentservice.ContentServiceItem;

import app.garvito.PurchaseType;

import java.util.Comparator;
import java.util.Date;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.PlanPrice;
import sa.dalnevan.vm.model.PlanRegion;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.util.CompareUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

/**
 * Reported to the ContentServiceItem list as view type 1, the value getItemViewType returns for
 * every plan.
 */
public class PlanDetails extends ObjectDataModel
    implements Comparable<PlanDetails>, ContentServiceItem
{

    @SerializedName("IsStandAlone")
    boolean IsStandAlone;
    @SerializedName("Commitment")
    int commitment;
    @SerializedName("CanSwitch")
    boolean canSwitch;
    @SerializedName("IsDouble")
    boolean isDouble;
    /**
     * Has no SerializedName key; it is set through setDuplicatePlan and carried through the
     * parcel.
     */
    boolean isDuplicatePlan;
    @SerializedName("IsScheduled")
    boolean isScheduled;
    @SerializedName("IsCVM")
    boolean isCVM;
    @SerializedName("ExtendedValidity")
    protected int extendedValidity;
    @SerializedName("DiscountAmount")
    double discountAmount;
    /**
     * No accessor reads it in this class; it is only written to and read back from the parcel.
     */
    private boolean recommended;
    @NonNull
    public String getPromotionCode()
    {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode)
    {
        this.promotionCode = promotionCode;
    }

    @SerializedName("AlreadyUsed")
    boolean alreadyUsed;

    @SerializedName("AlreadyStarted")
    boolean alreadyStarted;

    @SerializedName("PromotionCode")
    String promotionCode;

    @SerializedName("GroupName")
    String groupName;
	
	@SerializedName("packagestatus")
    String packagestatus;

    @SerializedName("IsNeedTopUp")
    protected boolean isNeedTopup;

    @SerializedName("PlanValidity")
    protected int planValidity;

    public int getPlanValidity() {
        return planValidity;
    }


    public void setNeedTopup(boolean needTopup) {
        isNeedTopup = needTopup;
    }

    public boolean isNeedTopup()
    {
        return isNeedTopup;
    }

    public String getGroupName() {
        // A missing or null group name comes back as an empty string, so callers can compare or
        // display it without a null check.
        return groupName == null ? "" : groupName;
    }

    public boolean isCanSwitch() {
        return canSwitch;
    }

    public void setCanSwitch(boolean canSwitch) {
        this.canSwitch = canSwitch;
    }

    @SerializedName("IsOptional")
    boolean isOptional = true;
    @SerializedName("IsSelected")
    boolean isSelected = false;

    public boolean isScheduled()
    {
        return isScheduled;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }

    public boolean isOptional()
    {
        return isOptional;
    }

    public boolean isStandAlone() {
        return IsStandAlone;
    }

    public void setScheduled(boolean scheduled)
    {
        isScheduled = scheduled;
    }

    public boolean isAlreadyUsed()
    {
        return alreadyUsed;
    }

    public boolean isDouble()
    {
        return isDouble;
    }

    private int index;

    public PlanDetails()
    {

    }

    /**
     * Value and remaining are set only for a positive value; otherwise both stay 0. Id stays 0,
     * not -1, so isEmptyPlan is true here only when value is 0. For example, value 5 gives a
     * non-empty plan and value 0 an empty one.
     */
    public PlanDetails(float value, PlanType planType)
    {
        if (value > 0)
        {
            this.value = value;
            this.remaining = value;
        }
        setPlanType(planType);
    }

    @NonNull
    public PlanType getPlanType()
    {
        // A null type is reported as UNKNOWN, but isDataPlan, TYPE_SORT and writeToParcel read the
        // field directly and still see null.
        if(planType!=null) {
            return planType;
        }else{
            return PlanType.UNKNOWN;
        }
    }

    public void setPlanType(PlanType planType)
    {
        this.planType = planType;
    }

    public PlanDetails(PlanType planType)
    {
        // Id -1 marks the plan as empty for isEmptyPlan, whatever its value.
        id = -1;
        this.planType = planType;
    }

    @SerializedName("SubscriptionType") protected PurchaseType subscriptionType;

    /**
     * The id can come from the "ID", "PlanID" or "Id" key. It alone decides equals and hashCode.
     */
    @SerializedName(value = "ID", alternate = {"PlanID", "Id"}) protected int id;

    public int getId()
    {
        return id;
    }

    @SerializedName("SubscriptionID") protected long subscriptionId;

    @SerializedName("Name") protected String name;

    public String getName()
    {
        return name;
    }

    @SerializedName("Price") protected double price;

    @NonNull public Price getPrice()
    {
        // A new Price is wrapped around the raw double on every call.
        return new Price(price);
    }

    public double getPriceDouble()
    {
        return price;
    }

    /**
     * The type can come from either the "Type" key or the "ServiceType" key.
     */
    @SerializedName(value = "Type", alternate = {"ServiceType"}) protected PlanType planType;

    @SerializedName("Unit") protected UsageUnit unit;

    @SerializedName("Validity") protected String validity;

    /**
     * The value can come from either the "Value" key or the "InitialValue" key.
     */
    @SerializedName(value = "Value", alternate = {"InitialValue"}) protected float value;

    @SerializedName(value = "Remaining") protected float remaining;

    public float getRemaining()
    {
        return remaining;
    }

    @SerializedName("RemainingUnit") protected String remainingUnit;

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    @SerializedName("dummyName") protected String dummyName;

    public String getDummyName()
    {
        return dummyName;
    }

    @SerializedName("Region") protected PlanRegion region;

    @SerializedName("ExpiryDate") protected Date expiryDate;

    @SerializedName("IsActive") protected boolean active;

    @SerializedName("ResetDate") protected Date resetDate;

    @SerializedName("ChargingType") protected BundleType chargingType;

    @SerializedName("isBooster") protected boolean isBooster;

    @SerializedName("Used") protected float used;

    @SerializedName("ServiceStatus") protected PlanStatus serviceStatus;

    @SerializedName("PausedRenewal") protected boolean pausedRenewal;

    @SerializedName("Worth")
    double worth;

    @SerializedName("Duration")
    double duration;

    @SerializedName("PromotionDuration")
    int promotionDuration;

    public int getPromotionDuration()
    {
        return promotionDuration;
    }

    public void setPromotionDuration(int promotionDuration)
    {
        this.promotionDuration = promotionDuration;
    }

    /**
     * Promotional or premium bundle expiry date.
     */
    @SerializedName("PromotionExpiryDate")
    protected Date promotionExpiryDate;

    public Date getPromotionExpiry()
    {
        return promotionExpiryDate;
    }

    public void setPromotionExpiryDate(Date promotionExpiryDate)
    {
        this.promotionExpiryDate = promotionExpiryDate;
    }

    public int getExtendedValidity() {
        return extendedValidity;
    }

    public void setExtendedValidity(int extendedValidity) {
        this.extendedValidity = extendedValidity;
    }

    @SerializedName("ExtendedValidityDate")
    protected Date extendedValidityDate;
    public Date getExtendedValidityDate() {
        return extendedValidityDate;
    }
    public void setExtendedValidityDate(Date extendedValidityDate) {
        this.extendedValidityDate = extendedValidityDate;
    }

    @Override public int getItemViewType()
    {
        return 1;
    }

    @Override public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        // A PlanPrice counts as equal when its plan id matches this id. Any other PlanDetails is
        // compared only by id, so name, price and dates are ignored.
        if (obj instanceof PlanPrice)
        {
            return ((PlanPrice) obj).getPlanID() == this.id;
        }
        else if (!(obj instanceof PlanDetails) || ((PlanDetails) obj).id != this.id)
        {
            return false;
        }
        return true;
    }

    /**
     * @return Returns true if this plan has no valid ID or no value
     */
    public boolean isEmptyPlan()
    {
        // Either test is enough: a plan with id -1 is empty even when it has a value, and so is a
        // plan whose value is 0.
        return id == -1 || value == 0;
    }

    public DateTime getExpiryDate()
    {
        // The stored Date is wrapped in a Joda DateTime; a missing date stays null rather than
        // defaulting to now.
        return expiryDate == null ? null : new DateTime(expiryDate);
    }

    public DateTime getResetDate()
    {
        return resetDate == null ? null : new DateTime(resetDate);
    }

    /**
     * Gets either reset or expiry date of the subscribed plan based on highest date value.
     * @return Returns date
     */
    public DateTime getExpiryOrResetDate()
    {
        // A missing reset date falls back to the expiry date, so when only expiry is set the two
        // are equal and expiry is returned.
        DateTime resetDate = getResetDate() == null ? getExpiryDate() : getResetDate();
        DateTime expiryDate = getExpiryDate();

        // With neither date set, the current time is returned, so this method never returns null.
        if (resetDate == null && expiryDate == null)
            return DateTime.now();

        else if (expiryDate == null)
            return resetDate;

        else
            return !expiryDate.isAfter(resetDate) ?
                getExpiryDate() :
                resetDate;
    }
    public DateTime getPromotionExpiryDate()
    {
        return promotionExpiryDate == null ? null : new DateTime(promotionExpiryDate);
    }


    public BundleType getChargingType()
    {
        return chargingType;
    }

    public float getUsed()
    {
        return used;
    }

    public boolean isDataPlan()
    {
        return planType == PlanType.DATA;
    }

    public PlanStatus getServiceStatus()
    {
        return serviceStatus;
    }

    public boolean isActive()
    {
        return active;
    }

    public float getValue()
    {
        return value;
    }

    public void setValue(float value)
    {
        this.value = value;
    }
    public PlanDetails incrementValue(float increment)
    {
        // Changes this plan in place and returns it so calls can be chained; remaining is left
        // unchanged.
        this.value += increment;
        return this;
    }

    public float getValueNormalized()
    {
        // Value is converted with this plan's unit, so the number returned depends on unit as well
        // as value.
        return UsageValueFactory.create(value, unit).valueFloat();
    }

    public String getValueWithTypeFormatted(Context context)
    {
        return UsageValueFactory.create(value, unit).withShortType(context);
    }

    public String getValueWithTypeFullFormatted(Context context)
    {
        return UsageValueFactory.create(value, unit).withFullType(context);
    }

    public String getValueFormatted()
    {
        return UsageValueFactory.create(value, unit).formatted();
    }

    public float getRemainingNormalized()
    {
        // Unlike the value getters, remaining goes through createNormalized instead of create.
        return UsageValueFactory.createNormalized(remaining, unit).valueFloat();
    }

    public UsageUnit getUnit()
    {
        return unit;
    }

    public PurchaseType getSubscriptionType()
    {
        // A null subscription type is reported as PurchaseType.None.
        return subscriptionType == null ? PurchaseType.None : subscriptionType;
    }

    public void setSubscriptionType(PurchaseType subscriptionType)
    {
        this.subscriptionType = subscriptionType;
    }

    public void setChargingType(BundleType chargingType)
    {
        this.chargingType = chargingType;
    }

    public void setServiceStatus(PlanStatus serviceStatus)
    {
        this.serviceStatus = serviceStatus;
    }

    public long getSubscriptionId()
    {
        return subscriptionId;
    }

    public int getIntValidity()
    {
        try
        {
            // A null or non-numeric validity, such as "30 days", makes parseInt throw; the catch
            // then returns 0. For example, "30" gives 30.
            return Integer.parseInt(validity);
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public String getValidity()
    {
        return validity;
    }

    @Override public int describeContents()
    {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags)
    {
        // Each enum is written as its ordinal, with -1 for null, so reordering the constants of
        // PurchaseType, PlanType, UsageUnit, BundleType or PlanStatus changes what the Parcel
        // constructor reads back.
        dest.writeInt(this.subscriptionType == null ? -1 : this.subscriptionType.ordinal());
        dest.writeInt(this.id);
        dest.writeLong(this.subscriptionId);
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        dest.writeDouble(this.discountAmount);
        dest.writeInt(this.planType == null ? -1 : this.planType.ordinal());
        dest.writeInt(this.unit == null ? -1 : this.unit.ordinal());
        dest.writeString(this.validity);
        dest.writeFloat(this.value);
        dest.writeFloat(this.remaining);
        dest.writeString(this.remainingUnit);
        dest.writeString(this.dummyName);
        dest.writeParcelable(this.region, flags);
        // Each Date is written as epoch milliseconds, with -1 standing for null; the reader turns
        // -1 back into null.
        dest.writeLong(this.expiryDate != null ? this.expiryDate.getTime() : -1);
        // Booleans are written as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeLong(this.resetDate != null ? this.resetDate.getTime() : -1);
        dest.writeInt(this.chargingType == null ? -1 : this.chargingType.ordinal());
        dest.writeByte(this.isBooster ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.used);
        dest.writeInt(this.serviceStatus == null ? -1 : this.serviceStatus.ordinal());
        dest.writeByte(this.pausedRenewal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commitment);
        dest.writeDouble(this.worth);
        dest.writeDouble(this.duration);
        dest.writeInt(this.promotionDuration);
        dest.writeLong(this.promotionExpiryDate != null ? this.promotionExpiryDate.getTime() : -1);
        dest.writeByte(this.alreadyUsed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alreadyStarted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOptional ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.promotionCode);
        dest.writeString(this.groupName);
        dest.writeString(this.packagestatus);
        dest.writeByte(this.recommended ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDouble ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isScheduled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.extendedValidity);
        dest.writeByte(this.isDuplicatePlan ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedTopup ? (byte) 1 : (byte) 0);
        dest.writeInt(this.planValidity);
        dest.writeByte(this.IsStandAlone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCVM ? (byte) 1 : (byte) 0);
        dest.writeString(this.launchDto);
        // The wrapper Boolean is written as a single byte, and null is written as 2.
        if (this.isEligible == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte(this.isEligible ? (byte) 1 : (byte) 0);
        }
    }

    protected PlanDetails(Parcel in)
    {
        // Fields are read in exactly the order writeToParcel wrote them. Adding, removing or
        // swapping one field on only one side shifts every later read.
        int tmpSubscriptionType = in.readInt();
        // An ordinal is mapped back through values(), so an ordinal outside the current enum's
        // range throws ArrayIndexOutOfBoundsException.
        this.subscriptionType =
            tmpSubscriptionType == -1 ? null : PurchaseType.values()[tmpSubscriptionType];
        this.id = in.readInt();
        this.subscriptionId = in.readLong();
        this.name = in.readString();
        this.price = in.readDouble();
        this.discountAmount = in.readDouble();
        int tmpPlanType = in.readInt();
        this.planType = tmpPlanType == -1 ? null : PlanType.values()[tmpPlanType];
        int tmpUnit = in.readInt();
        this.unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
        this.validity = in.readString();
        this.value = in.readFloat();
        this.remaining = in.readFloat();
        this.remainingUnit = in.readString();
        this.dummyName = in.readString();
        // PlanRegion's class loader is used so the nested region Parcelable can be found and
        // rebuilt.
        this.region = in.readParcelable(PlanRegion.class.getClassLoader());
        long tmpExpiryDate = in.readLong();
        this.expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        this.active = in.readByte() != 0;
        long tmpResetDate = in.readLong();
        this.resetDate = tmpResetDate == -1 ? null : new Date(tmpResetDate);
        int tmpChargingType = in.readInt();
        this.chargingType =
            tmpChargingType == -1 ? null : BundleType.values()[tmpChargingType];
        this.isBooster = in.readByte() != 0;
        this.used = in.readFloat();
        int tmpServiceStatus = in.readInt();
        this.serviceStatus =
            tmpServiceStatus == -1 ? null : PlanStatus.values()[tmpServiceStatus];
        this.pausedRenewal = in.readByte() != 0;
        this.commitment = in.readInt();
        this.worth = in.readDouble();
        this.duration = in.readDouble();
        this.promotionDuration = in.readInt();
        long tmpPromotionExpiryDate = in.readLong();
        this.promotionExpiryDate =
            tmpPromotionExpiryDate == -1 ? null : new Date(tmpPromotionExpiryDate);
        this.alreadyUsed = in.readByte() != 0;
        this.alreadyStarted = in.readByte() != 0;
        this.isOptional = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.promotionCode = in.readString();
        this.groupName = in.readString();
        this.packagestatus = in.readString();
        this.recommended = in.readByte() != 0;
        this.isDouble = in.readByte() != 0;
        this.canSwitch = in.readByte() != 0;
        this.isScheduled = in.readByte() != 0;
        this.extendedValidity = in.readInt();
        this.isDuplicatePlan = in.readByte() != 0;
        this.isNeedTopup = in.readByte() != 0;
        this.planValidity = in.readInt();
        this.IsStandAlone = in.readByte() != 0;
        this.isCVM = in.readByte() != 0;
        this.launchDto = in.readString();
        // A byte of 2, written for null, reads back as null. Any other nonzero byte reads back as
        // true. A zero byte reads back as false.
        byte isEligibleVal = in.readByte();
        this.isEligible = isEligibleVal == 2 ? null : Boolean.valueOf(isEligibleVal != 0);
    }

    /**
     * Lets Android rebuild plans and arrays of plans from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PlanDetails> CREATOR = new Parcelable.Creator<PlanDetails>()
    {
        @Override public PlanDetails createFromParcel(Parcel source)
        {
            return new PlanDetails(source);
        }

        @Override public PlanDetails[] newArray(int size)
        {
            return new PlanDetails[size];
        }
    };

    public String getUnitFormatted(Context context)
    {
        return UsageValueFactory.create(value, unit).fullTypeOnly(context);
    }

    public String getRemainingFormatted()
    {
        return UsageValueFactory.create(remaining, unit).formatted();
    }

    @Override public int hashCode()
    {
        // Uses the id as the hash, which matches equals: plans that are equal share an id and so
        // share a hash.
        return id;
    }

    public boolean isDuplicatePlan()
    {
        return isDuplicatePlan;
    }

    public void setDuplicatePlan(boolean duplicatePlan)
    {
        isDuplicatePlan = duplicatePlan;
    }
    // Compare: **********************************************************************************

    public enum PlanSort implements Comparator<PlanDetails>
    {
        /**
         * Orders by the declaration order of PlanType. If either type is null, it returns 0 and
         * leaves the decision to the next sorter in a composite.
         */
        TYPE_SORT
            {
                @Override
                public int compare(PlanDetails o1, PlanDetails o2)
                {
                    if (o1.planType != null && o2.planType != null)
                    {
                        return CompareUtils.compareInts(o1.planType.ordinal(), o2.planType.ordinal());
                    }
                    return 0;
                }
            },
        ID_SORT
            {
                @Override public int compare(PlanDetails o1, PlanDetails o2)
                {
                    // Orders by plan id, ascending.
                    return CompareUtils.compareInts(o1.id, o2.id);
                }
            },

        SUBSCRIPTION_ID_SORT
            {
                @Override
                public int compare(PlanDetails o1, PlanDetails o2)
                {
                    // Orders by subscription id, ascending, passing the long ids to
                    // CompareUtils.compareFloats.
                    return CompareUtils.compareFloats(o1.subscriptionId, o2.subscriptionId);
                }
            },

        /**
         * Sorts by expiry date. Two null values compare as equal; a null expiry date sorts
         * after any non-null one.
         */
        ACTIVE_SORT
            {
                @Override
                public int compare(PlanDetails o1, PlanDetails o2)
                {
                    if (o1.expiryDate == null && o2.expiryDate == null)
                        return 0;

                    else if (o1.expiryDate == null)
                        return 1;

                    else if (o2.expiryDate == null)
                        return -1;

                    else
                        return CompareUtils.compareDates(o1.expiryDate, o2.expiryDate);
                }
            },

        PRICE_SORT
            {
                @Override public int compare(PlanDetails o1, PlanDetails o2)
                {
                    // Prices are compared only when both are nonzero. A plan priced 0 ties with
                    // any other plan, so in compareTo the ID_SORT decides. For example, prices 0
                    // and 5 fall through to the ids.
                    if (o1.price != 0.0 && o2.price != 0.0)
                        return CompareUtils.compareDoubles(o1.price, o2.price);

                    // Default
                    return 0;
                }
            },

        VALUE_SORT
            {
                @Override public int compare(PlanDetails o1, PlanDetails o2)
                {
                    // Orders by the raw value, with no unit conversion.
                    return CompareUtils.compareFloats(o1.value, o2.value);
                }
            },

        VALIDITY_SORT
            {
                @Override
                public int compare(PlanDetails o1, PlanDetails o2)
                {
                    // Compares the validity strings themselves through CompareUtils, not the
                    // numbers from getIntValidity. If either side is null, it returns 0.
                    if (o1.validity != null && o2.validity !=null)
                        return CompareUtils.compareStrings(o1.validity, o2.validity);

                    // Default
                    return 0;
                }
            },

        EXPIRY_SORT
            {
                @Override public int compare(PlanDetails o1, PlanDetails o2)
                {
                    // Unlike ACTIVE_SORT, a null expiry date on either side is a tie here rather
                    // than sorting last.
                    if (o1.expiryDate != null && o2.expiryDate != null)
                        return CompareUtils.compareDates(o1.expiryDate, o2.expiryDate);

                    // Default
                    return 0;
                }
            };

        /**
         *
         * @param sorters Pass in comparators to apply layered sorting with priority of the order.
         *                Most relevant sorts should be placed towards the lower indices.
         * @return Returns a composite comparator based on given input, returns 0 when all
         * comparisons finally end up at 0 (for both sides).
         * <code>return PlanSort.getComparator(PlanSort.PRICE_SORT, PlanSort.ID_SORT)</code>
         */
        public static Comparator<PlanDetails> getComparator(PlanSort... sorters)
        {
            return (o1, o2) -> {
                // The sorters are tried in the order given, and the first nonzero result wins.
                // With no sorters, every pair compares as 0.
                for (PlanSort planSort : sorters)
                {
                    final int result = planSort.compare(o1, o2);
                    if (result != 0)
                        return result;
                }
                return 0;
            };
        }


        /**
         *
         * @param comparator Your single comparator
         * @return Returns OPPOSITE comparator (Sorted reverse).
         */
        public static Comparator<PlanDetails> descending(Comparator<PlanDetails> comparator)
        {
            // Flips the sign of the wrapped comparator's result, so ascending order becomes
            // descending.
            return (o1, o2) -> comparator.compare(o1, o2) * -1;
        }

    }

    public boolean isEligible() {
        // The wrapper Boolean is null when the JSON had no "isEligible" key; that case counts as
        // eligible.
        if (isEligible == null) {
            return true;
        }
        return isEligible;
    }

    @Override
    public int compareTo(@NonNull PlanDetails o) {
        // Orders by price, then by id. For example, two plans priced 10 with ids 3 and 1 put id 1
        // first. Prices 0 and 5 tie on price, so the ids decide.
        return PlanSort.getComparator(PlanSort.PRICE_SORT, PlanSort.ID_SORT).compare(this, o);
    }

    @SerializedName("isEligible")
    Boolean isEligible;

    public Boolean getIsBooster() {
        // Boxes the primitive isBooster flag; the result is never null.
        return isBooster;
    }

    public Boolean getIsPremium() {
        // A plan counts as premium only when its charging type is BundleType.Promotion; a null
        // charging type gives false.
        return chargingType == BundleType.Promotion;
    }

    public String getPackagestatus() {
        // A missing package status comes back as an empty string.
        return packagestatus == null ? "" : packagestatus;
    }

    public void setLaunchDto(String launchDto) {
        this.launchDto = launchDto;
    }

    /**
     * Has no SerializedName key; it is set through setLaunchDto and carried through the parcel.
     */
    String launchDto;

    public boolean isPausedRenewal() {
        return pausedRenewal;
    }

    public void setPausedRenewal(boolean pausedRenewal) {
        this.pausedRenewal = pausedRenewal;
    }

    public int getCommitment() {
        return commitment;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getDuration() {
        return duration;
    }

    public boolean isAlreadyStarted() {
        return alreadyStarted;
    }

    public boolean isPromotionUnlimited()
    {
        // A promotion duration of -1 marks the promotion as unlimited.
        return promotionDuration == -1;
    }

    public boolean isCVM() {
        return isCVM;
    }

    public boolean isRenewal()
    {
        // With no expiry date the plan counts as renewing. With an expiry date but no reset date
        // it does not. Otherwise it renews when expiry is strictly after reset; for example,
        // expiry on March 1 and reset on February 1 gives true.
        return expiryDate == null ? true : (resetDate == null ? false : getExpiryDate().isAfter(getResetDate()));
    }

    @NonNull
    public Price getWorth()
    {
        // A new Price is wrapped around the raw worth on every call.
        return new Price(worth);
    }



}
