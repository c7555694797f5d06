/*
 * Holds one service entry that Gson fills from the JSON keys named in @SerializedName, and that
 * Android can pass between components as a Parcel. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order with the same encodings. Each nullable Integer
 * or Double gets a flag byte first, and each Boolean is a three-state byte. Each enum is an
 * ordinal int with -1 for null, and the Date is epoch milliseconds with -1 for null. Android
 * rebuilds instances through CREATOR, and getPrice wraps the raw price in a Price.
 */
package sa.dalnevan.vm.model.promo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.plan.PlanType;

public class EligibleService implements Parcelable
{

    @Expose
    @SerializedName("PriceVATExc")
    private Integer priceVATExc;
    @Expose
    @SerializedName("VATPercentage")
    private Integer vATPercentage;
    @Expose
    @SerializedName("ResetDate")
    private String resetDate;
    @Expose
    @SerializedName("ID")
    private Integer id;
    @Expose
    @SerializedName("SubscriptionID")
    private Integer subscriptionID;
    /**
     * Nullable like the other boxed fields, but getPrice unboxes it, so it must hold a value
     * before getPrice is called.
     */
    @Expose
    @SerializedName("Price")
    protected Double price;
    /**
     * Primitive, so it is parcelled without a flag byte and stays 0.0 when the JSON has no
     * Validity key.
     */
    @Expose
    @SerializedName("Validity")
    private double validity;
    @Expose
    @SerializedName("ZoneID")
    private Integer zoneID;
    @Expose
    @SerializedName("ZoneIDs")
    private List<String> zoneIDs = null;
    @Expose
    @SerializedName("CountryCode")
    private String countryCode;
    @Expose
    @SerializedName("PausedRenewal")
    private Boolean pausedRenewal;
    @Expose
    @SerializedName("canBoost")
    private Boolean canBoost;
    @Expose
    @SerializedName("Commitment")
    private Integer commitment;
    @Expose
    @SerializedName("PromotionDuration")
    private Integer promotionDuration;
    @Expose
    @SerializedName("PromotionExpiryDate")
    private String promotionExpiryDate;
    @Expose
    @SerializedName("ExpiryDate")
    private Date expiryDate;
    @Expose
    @SerializedName("Type")
    public PlanType type;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Value")
    private Integer value;
    @Expose
    @SerializedName("IsChangeBase")
    private Boolean isChangeBase;
    @Expose
    @SerializedName("PromotionCode")
    private String promotionCode;
    @Expose
    @SerializedName("ChargingType")
    private BundleType chargingType;
    @Expose
    @SerializedName("Unit")
    private String unit;

    @Expose
    @SerializedName("ServiceStatus")
    private PlanStatus serviceStatus;

    /**
     * Reads fields in the exact order writeToParcel writes them, which differs from declaration
     * order; a field added or moved in only one of the two methods shifts every later read and
     * corrupts the rest of the object.
     */
    protected EligibleService(Parcel in) {
        // A flag byte of 0 means the value was null and nothing follows it; any other byte means a
        // double follows.
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        validity = in.readDouble();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            subscriptionID = null;
        } else {
            subscriptionID = in.readInt();
        }
        if (in.readByte() == 0) {
            priceVATExc = null;
        } else {
            priceVATExc = in.readInt();
        }
        if (in.readByte() == 0) {
            vATPercentage = null;
        } else {
            vATPercentage = in.readInt();
        }
        resetDate = in.readString();
        if (in.readByte() == 0) {
            zoneID = null;
        } else {
            zoneID = in.readInt();
        }
        // Yields null when writeStringList was given a null list, so a null zoneIDs survives the
        // round trip.
        zoneIDs = in.createStringArrayList();
        countryCode = in.readString();
        byte tmpPausedRenewal = in.readByte();
        // Three-state byte: 0 gives null, 1 gives true, and any other value, 2 as written, gives
        // false.
        pausedRenewal = tmpPausedRenewal == 0 ? null : tmpPausedRenewal == 1;
        byte tmpCanBoost = in.readByte();
        canBoost = tmpCanBoost == 0 ? null : tmpCanBoost == 1;
        if (in.readByte() == 0) {
            commitment = null;
        } else {
            commitment = in.readInt();
        }
        int tmpServiceStatus = in.readInt();
        // -1 marks null; any other value indexes PlanStatus.values(), so writer and reader need
        // the same PlanStatus constant order.
        serviceStatus = tmpServiceStatus == -1 ? null : PlanStatus.values()[tmpServiceStatus];
        if (in.readByte() == 0) {
            promotionDuration = null;
        } else {
            promotionDuration = in.readInt();
        }
        promotionExpiryDate = in.readString();
        promotionCode = in.readString();
        long tmpExpiryDate = in.readLong();
        // -1 marks a null date, so a Date of exactly -1 ms before the epoch would come back as
        // null.
        expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        name = in.readString();
        if (in.readByte() == 0) {
            value = null;
        } else {
            value = in.readInt();
        }
        unit = in.readString();
        byte tmpIsChangeBase = in.readByte();
        isChangeBase = tmpIsChangeBase == 0 ? null : tmpIsChangeBase == 1;
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : PlanType.values()[tmpType];
        int tmpChargingType = in.readInt();
        chargingType = tmpChargingType == -1 ? null : BundleType.values()[tmpChargingType];
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates the typed array.
     */
    public static final Creator<EligibleService> CREATOR = new Creator<EligibleService>() {
        @Override
        public EligibleService createFromParcel(Parcel in) {
            return new EligibleService(in);
        }

        @Override
        public EligibleService[] newArray(int size) {
            return new EligibleService[size];
        }
    };

    //region : Getters/Setters
    public Boolean getCanBoost() {
        return canBoost;
    }

    public BundleType getChargingType() {
        return chargingType;
    }

    public Integer getCommitment() {
        return commitment;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsChangeBase() {
        return isChangeBase;
    }

    /**
     * Returns the name String typed as Object, so callers must cast it or call toString to use it
     * as text.
     */
    public Object getName() {
        return name;
    }

    public Boolean getPausedRenewal() {
        return pausedRenewal;
    }

    @NonNull
    public Price getPrice()
    {
        // Builds a new Price on each call from the unboxed value; when price is null the unboxing
        // throws NullPointerException, so it needs a price set from JSON, a parcel or setPrice.
        return new Price(price.doubleValue());
    }

    public Integer getPriceVATExc() {
        return priceVATExc;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public Integer getPromotionDuration() {
        return promotionDuration;
    }

    public String getPromotionExpiryDate() {
        return promotionExpiryDate;
    }

    public String getResetDate() {
        return resetDate;
    }

    public PlanStatus getServiceStatus() {
        return serviceStatus;
    }

    public Integer getSubscriptionID() {
        return subscriptionID;
    }

    public PlanType getType() {
        return type;
    }

    /**
     * Like getName, returns the unit String typed as Object.
     */
    public Object getUnit() {
        return unit;
    }

    public Integer getVATPercentage() {
        return vATPercentage;
    }

    public double getValidity() {
        return validity;
    }

    public Integer getValue() {
        return value;
    }

    public Integer getZoneID() {
        return zoneID;
    }

    public List<String> getZoneIDs() {
        return zoneIDs;
    }

    public void setCanBoost(Boolean canBoost) {
        this.canBoost = canBoost;
    }

    public void setChargingType(BundleType chargingType) {
        this.chargingType = chargingType;
    }

    public void setCommitment(Integer commitment) {
        this.commitment = commitment;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsChangeBase(Boolean isChangeBase) {
        this.isChangeBase = isChangeBase;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPausedRenewal(Boolean pausedRenewal) {
        this.pausedRenewal = pausedRenewal;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceVATExc(Integer priceVATExc) {
        this.priceVATExc = priceVATExc;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionDuration(Integer promotionDuration) {
        this.promotionDuration = promotionDuration;
    }

    public void setPromotionExpiryDate(String promotionExpiryDate) {
        this.promotionExpiryDate = promotionExpiryDate;
    }

    public void setResetDate(String resetDate) {
        this.resetDate = resetDate;
    }

    public void setSubscriptionID(Integer subscriptionID) {
        this.subscriptionID = subscriptionID;
    }

    public void setType(PlanType type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVATPercentage(Integer vATPercentage) {
        this.vATPercentage = vATPercentage;
    }

    public void setValidity(double validity) {
        this.validity = validity;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setZoneID(Integer zoneID) {
        this.zoneID = zoneID;
    }

    public void setZoneIDs(List<String> zoneIDs) {
        this.zoneIDs = zoneIDs;
    }
    //endregion


    @Override
    public int describeContents() {
        // Returns 0 because none of the fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes price first, matching the constructor's first read; the order here must stay
        // identical to the constructor.
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price);
        }
        dest.writeDouble(validity);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (subscriptionID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(subscriptionID);
        }
        if (priceVATExc == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(priceVATExc);
        }
        if (vATPercentage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vATPercentage);
        }
        dest.writeString(resetDate);
        if (zoneID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(zoneID);
        }
        // writeStringList records a null list distinctly, which createStringArrayList turns back
        // into null.
        dest.writeStringList(zoneIDs);
        dest.writeString(countryCode);
        // Nullable booleans: 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (pausedRenewal == null ? 0 : pausedRenewal ? 1 : 2));
        dest.writeByte((byte) (canBoost == null ? 0 : canBoost ? 1 : 2));
        if (commitment == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commitment);
        }
        // Writes the ordinal, or -1 for null, which the reader turns back into the constant at
        // that index.
        dest.writeInt(serviceStatus == null ? -1 : serviceStatus.ordinal());
        if (promotionDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(promotionDuration);
        }
        dest.writeString(promotionExpiryDate);
        dest.writeString(promotionCode);
        // Stores milliseconds since the epoch, with -1 standing for null.
        dest.writeLong(expiryDate != null ? expiryDate.getTime() : -1L);
        dest.writeString(name);
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
        dest.writeString(unit);
        dest.writeByte((byte) (isChangeBase == null ? 0 : isChangeBase ? 1 : 2));
        // type and chargingType are written last, in the same order the constructor reads them.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(chargingType == null ? -1 : chargingType.ordinal());
    }

}
