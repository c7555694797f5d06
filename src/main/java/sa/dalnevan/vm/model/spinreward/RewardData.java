/*
 * A reward slice with a server half and a local half. Gson fills the exposed id, reward id, name,
 * reward value and percentage. Icon, top text and colour carry no Gson annotations and are set
 * through the four-argument constructor or the setters. The reward value arrives as a JSON string
 * that is decoded into RewardValue only when a display text is requested. Instances travel between
 * components as Parcelables, with writeToParcel and the Parcel constructor sharing one field
 * order.
 */
package sa.dalnevan.vm.model.spinreward;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

public class RewardData extends ObjectDataModel {

    @Expose
    @SerializedName("Id")
    private Integer id;
    @Expose
    @SerializedName("RewardId")
    private Integer rewardId;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("RewardValue")
    private String rewardValue;
    @Expose
    @SerializedName("Percentage")
    private Double percentage;

    private int icon;
    private String topText;
    private int color;

    /**
     * Builds a slice in code; reward id, reward value, percentage and top text stay null.
     */
    public RewardData(int id, String name, int icon, int color) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public Double getPercentage() {
        return percentage;
    }

    public Integer getRewardId() {
        return rewardId;
    }

    /**
     * Parses rewardValue with a fresh Gson on every call, so a malformed string surfaces here
     * rather than at response parsing. An AIRTIME reward becomes the numeric value passed through
     * FormattingUtils.formatIntegerOrDecimal and inserted into the currency format string. Any
     * other type, including a null type, is rendered by UsageValueFactory together with its unit.
     */
    public String getRewardValue(Context context) {
        // Null or empty means the slice carries no value, so the caller gets an empty string
        // rather than a parse error.
        if (rewardValue == null || rewardValue.isEmpty()) {
            return "";
        } else {
            RewardValue value = new Gson().fromJson(rewardValue, RewardValue.class);
            if (value.getType() == PlanType.AIRTIME) {
                return context.getString(R.string.general_currency_formatting,
                        FormattingUtils.formatIntegerOrDecimal(value.isValue()));

            } else {
                return UsageValueFactory.create(value.isValue(), value.getUnit()).withFullType(context);
            }
        }
    }

    public String getTitle() {
        return name;
    }

    public String getTopText() {
        return topText;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match RewardData(Parcel) exactly. writeValue on the boxed rewardId and
     * percentage keeps a null distinguishable from a number.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeValue(this.rewardId);
        dest.writeString(this.name);
        dest.writeString(this.rewardValue);
        dest.writeValue(this.percentage);
        dest.writeInt(this.icon);
        dest.writeString(this.topText);
        dest.writeInt(this.color);
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them; any reordering in one method
     * must be mirrored in the other.
     */
    public RewardData(Parcel in) {
        this.id = in.readInt();
        this.rewardId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.rewardValue = in.readString();
        this.percentage = (Double) in.readValue(Double.class.getClassLoader());
        this.icon = in.readInt();
        this.topText = in.readString();
        this.color = in.readInt();
    }

    public static final Parcelable.Creator<RewardData> CREATOR = new Parcelable.Creator<RewardData>() {
        @Override
        public RewardData createFromParcel(Parcel source) {
            return new RewardData(source);
        }

        @Override
        public RewardData[] newArray(int size) {
            return new RewardData[size];
        }
    };
}
