/*
 * Holds the pricing, validity and offer details of a promotion, filled by Gson from JSON and moved
 * between Android components as a Parcel. Most fields are primitives, so missing JSON keys leave
 * 0, 0.0 or false rather than null. The Parcel constructor and writeToParcel must keep the same
 * field order and encodings. Several getters derive display values: prices are formatted through
 * FormattingUtils, the expiry Date is wrapped as a Joda DateTime, and the raw usage value is
 * combined with its unit through UsageValueFactory.
 */
package sa.dalnevan.vm.model.promo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

public class LaunchPromoDTO implements Parcelable {

    @Expose
    @SerializedName("PlanPrice")
    private double planPrice;
    @Expose
    @SerializedName("PlanPriceWithDiscount")
    private double planPriceWithDiscount;
    @Expose
    @SerializedName("DiscountPercentage")
    private String discountPercentage;
    @Expose
    @SerializedName("CurrentValidityInDays")
    private int CurrentValidityInDays;
    @Expose
    @SerializedName("ExtensionValidityInDays")
    private int ExtensionValidityInDays;
    @Expose
    @SerializedName("PromoExpiryDate")
    private String promoExpiryDate;
    @Expose
    @SerializedName("Status")
    private String status;

    @SerializedName("Commitment")
    private int commitment;

    @SerializedName("ID")
    private int id;

    @SerializedName("ExpiryDate")
    protected Date expiryDate;

    /**
     * A list of lists; getSelectedPackages only exposes the first inner list.
     */
    @SerializedName("SelectedPackages")
    private List<List<Integer>> selectedPackages;

    /**
     * May be null after JSON parsing, but a parcel round trip turns null into OfferType.UNKNOWN.
     */
    @SerializedName("Type")
    private OfferType type;

    @SerializedName("Worth")
    private float worth;

    @SerializedName("Unit")
    private UsageUnit unit;

    @SerializedName("Value")
    private long value;

    @SerializedName("Duration")
    private int duration;

    @SerializedName("IsSelected")
    private boolean isSelected;

    @SerializedName("IsOptional")
    private boolean isOptional;

    @SerializedName("GroupName")
    private String groupName;

    @SerializedName("IsDouble")
    private boolean isDouble;


    @SerializedName("PromotionClass")
    private String promotionClass;

    @SerializedName("ExtensionPeriodInDays")
    private int extensionPeriodInDays;

    @SerializedName("IsMetrics")
    private boolean isMetrics;

    @SerializedName("DiscountAmount")
    private int discountAmount;

    @SerializedName("IsStandAlone")
    private boolean isStandAlone;

    @SerializedName("IsCVM")
    private boolean isCVM;

    @SerializedName("WalletTopupTriggerValue")
    private float walletTopupTriggerValue;

    @SerializedName("WalletTopupTriggerValueV2")
    private float walletTopupTriggerValueV2;

    @SerializedName("PromotionDuration")
    private int promotionDuration;

    @SerializedName("AlreadyUsed")
    private boolean alreadyUsed;

    @SerializedName("AlreadyStarted")
    private boolean alreadyStarted;



    public LaunchPromoDTO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from declaration
     * order; changing one method without the other shifts every later read.
     */
    protected LaunchPromoDTO(Parcel in) {
        planPrice = in.readDouble();
        discountPercentage = in.readString();
        status = in.readString();
        promoExpiryDate = in.readString();
        long tmpExpiryDate = in.readLong();
        expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        planPriceWithDiscount = in.readDouble();
        CurrentValidityInDays = in.readInt();
        ExtensionValidityInDays = in.readInt();
        id = in.readInt();
        int tmpType = in.readInt();
        // The writer never emits -1 here, because it substitutes UNKNOWN for a null type, so the
        // null branch is reached only by a parcel written some other way.
        type = tmpType == -1 ? null : OfferType.values()[tmpType];
        int tmpUnit = in.readInt();
        unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
        value = in.readLong();
        duration = in.readInt();
        commitment = in.readInt();
        promotionDuration = in.readInt();
        // Booleans are written as 1 or 0, so comparing with 1 restores the value.
        alreadyUsed = in.readByte() == 1;
        alreadyStarted = in.readByte() == 1;
        worth = in.readFloat();
        isOptional = in.readByte() == 1;
        isSelected = in.readByte() == 1;
        groupName = in.readString();
        walletTopupTriggerValue = in.readFloat();
        isDouble = in.readByte() == 1;
        walletTopupTriggerValueV2 = in.readFloat();
        promotionClass = in.readString();
        extensionPeriodInDays = in.readInt();
        isMetrics = in.readByte() == 1;
        discountAmount = in.readInt();
        // The != 0 test gives the same result as == 1 for the 0 or 1 bytes the writer produces.
        isCVM = in.readByte() != 0;
        isStandAlone = in.readByte() != 0;
        // Reads the list written by writeList with this class's loader and returns null if a null
        // list was written.
        selectedPackages = in.readArrayList(LaunchPromoDTO.class.getClassLoader());

    }

    public static final Creator<LaunchPromoDTO> CREATOR = new Creator<LaunchPromoDTO>() {
        @Override
        public LaunchPromoDTO createFromParcel(Parcel in) {
            return new LaunchPromoDTO(in);
        }

        @Override
        public LaunchPromoDTO[] newArray(int size) {
            return new LaunchPromoDTO[size];
        }
    };

    public int getCurrentValidityInDays() {
        return CurrentValidityInDays;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getDiscountedPriceFormatted() {
        // Turning the double into a string and parsing it back gives the same double, which is
        // then formatted as a price.
        return FormattingUtils.formatPrice(Double.parseDouble(planPriceWithDiscount + ""));
    }

    public int getDuration() {
        return duration;
    }

    public DateTime getExpiryDate() {
        // Wraps the stored Date in a new DateTime on each call and passes null through.
        return expiryDate==null? null : new DateTime(expiryDate);
    }

    public int getExtensionPeriodInDays() {
        return extensionPeriodInDays;
    }

    public int getExtensionValidityInDays() {
        return ExtensionValidityInDays;
    }

    public boolean getIsCVM() {
        return isCVM;
    }

    public boolean getIsStandAlone() {
        return isStandAlone;
    }

    public Double getPlanPrice() {
            // Autoboxes the primitive, so the result is never null.
            return planPrice;
    }

    public double getPlanPriceWithDiscount() {
        return planPriceWithDiscount;
    }

    public String  getPriceFormatted() {
        return FormattingUtils.formatPrice(Double.parseDouble(planPrice + ""));
    }

    public String getPromoExpiryDate() {
        return promoExpiryDate;
    }

    public int getPromotionDuration() {
        return promotionDuration;
    }

    public List<Integer> getSelectedPackages() {
        // Returns only the first inner list and throws if selectedPackages is null or empty.
        return selectedPackages.get(0);
    }

    public String getStatus() {
        return status;
    }

    public OfferType getType() {return type;}

    public UsageUnit getUnit() {return unit;}

    public long getValue() {return value;}

    /**
     * Combines the raw value with its unit into a usage value object and returns its formatted
     * text.
     */
    public String getValueNormalized(){ return UsageValueFactory.create(value,unit).formatted();

    }
    public void setCurrentValidityInDays(int currentValidityInDays) {
        CurrentValidityInDays = currentValidityInDays;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setExtensionValidityInDays(int extensionValidityInDays) {
        ExtensionValidityInDays = extensionValidityInDays;
    }

    public void setPlanPrice(Double planPrice) {
        // Unboxes the argument, so passing null throws NullPointerException.
        this.planPrice = planPrice;
    }

    public void setPlanPriceWithDiscount(double planPriceWithDiscount) {
        this.planPriceWithDiscount = planPriceWithDiscount;
    }

    public void setPromoExpiryDate(String promoExpiryDate) {
        this.promoExpiryDate = promoExpiryDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isDiscountAmount() {
        // Depends only on the offer type, not on whether discountAmount is non-zero.
        return type == OfferType.AMOUNT_DISCOUNT;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeDouble(planPrice);
        dest.writeString(discountPercentage);
        dest.writeString(status);
        dest.writeString(promoExpiryDate);
        dest.writeLong(expiryDate != null ? expiryDate.getTime() : -1L);
        dest.writeDouble(planPriceWithDiscount);
        dest.writeInt(CurrentValidityInDays);
        dest.writeInt(ExtensionValidityInDays);
        dest.writeInt(id);
        // A null type is written as the UNKNOWN ordinal, so the reader gets UNKNOWN instead of
        // null.
        dest.writeInt((type != null ? type : OfferType.UNKNOWN).ordinal());
        dest.writeInt(unit == null ? -1 : unit.ordinal());
        dest.writeLong(value);
        dest.writeInt(duration);
        dest.writeInt(commitment);
        dest.writeInt(promotionDuration);
        dest.writeByte((byte) (alreadyUsed ? 1 : 0));
        dest.writeByte((byte) (alreadyStarted ? 1 : 0));
        dest.writeFloat(worth);
        dest.writeByte((byte) (isOptional ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(groupName);
        dest.writeFloat(walletTopupTriggerValue);
        dest.writeByte((byte) (isDouble ? 1 : 0));
        dest.writeFloat(walletTopupTriggerValueV2);
        dest.writeString(promotionClass);
        dest.writeInt(extensionPeriodInDays);
        dest.writeByte((byte) (isMetrics ? 1 : 0));
        dest.writeInt(discountAmount);
        dest.writeByte((byte) (isCVM ? 1 : 0));
        dest.writeByte((byte) (isStandAlone ? 1 : 0));
        // Written last to match the constructor's final readArrayList call.
        dest.writeList(selectedPackages);
    }
}
