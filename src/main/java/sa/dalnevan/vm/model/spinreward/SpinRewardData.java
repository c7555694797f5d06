/*
 * Promotion won from a spin: id, duration text, plan type, unit, validity date and value string,
 * filled by Gson. It is parcelled in a compact form in which enums become ordinals and the date
 * becomes epoch milliseconds. In both cases -1 marks null, and the Parcel constructor reverses
 * each encoding in the same order.
 */
package sa.dalnevan.vm.model.spinreward;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.UsageUnit;

public class SpinRewardData extends ObjectDataModel {

    protected static final String DATE_FORMAT = "dd MMMM-yyyy || HH:mm a";

    @Expose
    @SerializedName("ID")
    private Integer id;
    @Expose
    @SerializedName("PromotionDuration")
    private String promotionDuration;
    @Expose
    @SerializedName("Type")
    private PlanType type;
    @Expose
    @SerializedName("Unit")
    private UsageUnit unit;
    @Expose
    @SerializedName("Validity")
    private Date validity;
    @Expose
    @SerializedName("Value")
    private String value;

    /**
     * Wraps the parsed validity in a Joda DateTime, returning null when no validity was sent
     * rather than letting Joda substitute the current time.
     */
    @Nullable
    public DateTime getExpiryDate() {
        return validity == null ? null : new DateTime(validity);
    }

    public Integer getId() {
        return id;
    }

    public String getPromotionDuration() {
        return promotionDuration;
    }

    public PlanType getType() {
        return type;
    }

    public UsageUnit getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.promotionDuration);
        // A null enum becomes -1; otherwise its ordinal is stored, e.g. a constant at position 2
        // writes 2.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.unit != null ? this.unit.ordinal() : -1);
        // Stores the date as milliseconds since the epoch, with -1 standing for no date.
        dest.writeLong(this.validity != null ? this.validity.getTime() : -1);
        dest.writeString(this.value);
    }

    /**
     * Every read must follow the write order in writeToParcel.
     */
    public SpinRewardData(Parcel in) {
        this.id = in.readInt();
        this.promotionDuration = in.readString();
        int tmpType = in.readInt();
        // Maps the stored ordinal back through values(), so both sides rely on the same constant
        // order. For example, 2 becomes PlanType.values()[2] and -1 becomes null.
        this.type = tmpType == -1 ? null : PlanType.values()[tmpType];
        int tmpUnit = in.readInt();
        this.unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
        long tmpValidity = in.readLong();
        this.validity = tmpValidity == -1 ? null : new Date(tmpValidity);
        this.value = in.readString();
    }

    public static final Parcelable.Creator<SpinRewardData> CREATOR = new Parcelable.Creator<SpinRewardData>() {
        @Override
        public SpinRewardData createFromParcel(Parcel source) {
            return new SpinRewardData(source);
        }

        @Override
        public SpinRewardData[] newArray(int size) {
            return new SpinRewardData[size];
        }
    };
}
