/*
 * Describes one promotional offer, read from JSON by Gson through the @SerializedName keys and
 * carried between Android components as a Parcelable. Its state is set by Gson or the setters, and
 * the selection flag lives in isSelected. The Parcel constructor and writeToParcel must keep
 * exactly the same field order. getOfferType never returns null.
 */
package sa.dalnevan.vm.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.UsageUnit;

public class OfferItem implements Parcelable {
    public static final Parcelable.Creator<OfferItem> CREATOR = new Parcelable.Creator<OfferItem>() {
        @Override
        public OfferItem createFromParcel(Parcel source) {
            return new OfferItem(source);
        }

        @Override
        public OfferItem[] newArray(int size) {
            return new OfferItem[size];
        }
    };
    @SerializedName("PromotionId")
    public String promotionId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Value")
    private double value;
    @SerializedName("NavigationKey")
    private String navigationKey;
    @SerializedName("IsApplied")
    private boolean isApplied;
    @SerializedName("IsEligible")
    private boolean isEligible;
    @SerializedName("IsOfferRemovable")
    private boolean isOfferRemovable;
    @SerializedName("GroupName")
    private String groupName;
    @SerializedName("PromotionDuration")
    private Integer promotionDuration;

    /**
     * Has no Gson key and, in the shown code, changes only through setSelected. It is not written
     * to the Parcel, so a restored item starts unselected.
     */
    private boolean isSelected;
    @SerializedName("IsAdvertising")
    private boolean isAdvertising;
    @SerializedName("PromoCode")
    private String promoCode;
    @SerializedName("OfferType")
    private OfferType offerType;
    /**
     * Also not written to the Parcel, so a restored item has a null unit.
     */
    @SerializedName("Unit")
    private UsageUnit unit;
    @SerializedName("VanityId")
    private String vanityId;

    public OfferItem(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans come back from single
     * bytes, where any non-zero byte means true.
     */
    protected OfferItem(Parcel in) {
        this.promotionId = in.readString();
        this.name = in.readString();
        this.value = in.readDouble();
        this.navigationKey = in.readString();
        this.isApplied = in.readByte() != 0;
        this.isEligible = in.readByte() != 0;
        this.isOfferRemovable = in.readByte() != 0;
        this.groupName = in.readString();
        // A flag byte says whether an int follows: 0 means the duration is null, otherwise the int
        // is read next. For example, a duration of 30 arrives as byte 1, then int 30.
        if (in.readByte() == 0) {
            promotionDuration = null;
        } else {
            promotionDuration = in.readInt();
        }
        this.isAdvertising = in.readByte() != 0;
        this.promoCode = in.readString();
        int tmpOfferType = in.readInt();
        // The int is an OfferType ordinal. -1 maps to null, and any other value indexes values(),
        // so reordering the enum changes what stored parcels decode to.
        this.offerType = tmpOfferType == -1 ? null : OfferType.values()[tmpOfferType];
        this.vanityId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getName() {
        return name;
    }

    public String getNavigationKey() {
        return navigationKey;
    }

    /**
     * Falls back to UNKNOWN when no type is set, for example when the JSON had no OfferType key.
     * Callers can then switch on the result without a null check.
     */
    public OfferType getOfferType() {
        return offerType == null ? OfferType.UNKNOWN : offerType;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public Integer getPromotionDuration() {
        return promotionDuration;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public UsageUnit getUnit() {
        return unit;
    }

    public double getValue() {
        return value;
    }

    public String getVanityId() {
        return vanityId;
    }

    public boolean isAdvertising() {
        return isAdvertising;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public boolean isOfferRemovable() {
        return isOfferRemovable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAdvertising(boolean advertising) {
        isAdvertising = advertising;
    }

    public void setApplied(boolean applied) {
        isApplied = applied;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigationKey(String navigationKey) {
        this.navigationKey = navigationKey;
    }

    public void setOfferType(OfferType offerType) {
        this.offerType = offerType;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromotionDuration(Integer promotionDuration) {
        this.promotionDuration = promotionDuration;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUnit(UsageUnit unit) {
        this.unit = unit;
    }

    /**
     * The int argument widens into the double field, so setValue(15) stores 15.0. Fractional
     * values can only arrive through JSON or a Parcel.
     */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promotionId);
        dest.writeString(this.name);
        dest.writeDouble(this.value);
        dest.writeString(this.navigationKey);
        dest.writeByte((byte) (this.isApplied ? 1 : 0));
        dest.writeByte((byte) (this.isEligible ? 1 : 0));
        dest.writeByte((byte) (this.isOfferRemovable ? 1 : 0));
        dest.writeString(this.groupName);
        // Mirrors the flag byte read in the Parcel constructor; the int is written only when a
        // duration exists.
        if (promotionDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(promotionDuration);
        }
        dest.writeByte((byte) (this.isAdvertising ? 1 : 0));
        dest.writeString(this.promoCode);
        // A null type is written as UNKNOWN's ordinal, so it reads back as UNKNOWN rather than
        // null.
        dest.writeInt((offerType == null ? OfferType.UNKNOWN : offerType).ordinal());
        dest.writeString(this.vanityId);
    }
}
