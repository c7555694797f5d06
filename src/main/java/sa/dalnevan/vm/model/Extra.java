/*
 * Represents one purchasable extra from a server reply: its purchase type, a value string, a
 * price, a paid flag and the remaining trial days. The getters substitute defaults for a missing
 * type or price, and getPlanTypePerExtra maps the value string to a content-service plan type by
 * substring. The Parcel form stores the enum as its ordinal, with -1 for null.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.PurchaseType;
import sa.dalnevan.vm.type.plan.PlanType;

@SuppressWarnings("unused")
public class Extra extends ObjectDataModel {

    @SerializedName("Type")
    protected PurchaseType type;

    @SerializedName("Value")
    protected String value;

    @SerializedName("Price")
    protected Price price;

    @SerializedName("Ispaid")
    protected boolean isPaid;

    @SerializedName("DaysOfTrailLeft")
    protected int daysOfTrailLeft;


    public PurchaseType getType() {
        // A missing type is reported as PurchaseType.EXTRA, but the field itself stays null and is
        // parceled as -1.
        return type != null ? type : PurchaseType.EXTRA;
    }

    public String getValue() {
        return value;
    }

    public Price getPrice() {
        // Never returns null: a missing price yields a fresh zero Price on each call, and that
        // Price is not stored in the field.
        return price != null ? price : new Price(.0f);
    }

    public int getDaysOfTrailLeft() {
        return daysOfTrailLeft;
    }

    public boolean isPaid() {
        return isPaid;
    }

    /**
     * Checks the markers in a fixed order and returns the first match, and contains is
     * case-sensitive. For example, "OSN_STC_PACK" matches OSN before STC and gives
     * OSN_CONTENT_SERVICE. A null value, or one with no marker, gives null.
     */
    public PlanType getPlanTypePerExtra() {
        if (value == null)
            return null;
        if (value.contains("ANGHAMI"))
            return PlanType.ANGHAMI_CONTENT_SERVICE;
        else if (value.contains("STARZPLAY"))
            return PlanType.STARZPLAY_CONTENT_SERVICE;
        else if (value.contains("STARZPLAY"))
            return PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI;
        else if (value.contains("OSN"))
            return PlanType.OSN_CONTENT_SERVICE;
        else if (value.contains("UFC"))
            return PlanType.UFC_CONTENT_SERVICE;
        else if (value.contains("Discovery"))
            return PlanType.DISCOVERY_CONTENT_SERVICE;
        else if (value.contains("BluTV"))
            return PlanType.BLUTV_CONTENT_SERVICE;
        else if (value.contains("STC"))
            return PlanType.STC_CONTENT_SERVICE;
        else if (value.contains("Cricket"))
            return PlanType.CRICKET_SERVICE;

        return null;
    }


    /* Parcelable implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal ties the parcel to the current order of the PurchaseType constants, because
        // reading uses values()[ordinal].
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(this.value);
        dest.writeParcelable(this.price, flags);
        dest.writeByte((byte) (this.isPaid ? 1 : 0));
        dest.writeInt(this.daysOfTrailLeft);
    }

    public static final Parcelable.Creator<Extra> CREATOR = new Parcelable.Creator<Extra>() {
        @Override
        public Extra createFromParcel(Parcel source) {
            return new Extra(source);
        }

        @Override
        public Extra[] newArray(int size) {
            return new Extra[size];
        }
    };

    public Extra() {

    }

    public Extra(PurchaseType type, String value) {
        this.type = type;
        this.value = value;
    }

    protected Extra(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : PurchaseType.values()[tmpType];
        this.value = in.readString();
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.isPaid = in.readByte() != 0;
        this.daysOfTrailLeft = in.readInt();
    }
}
