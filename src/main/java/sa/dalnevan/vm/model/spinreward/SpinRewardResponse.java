/*
 * Result of a spin: the reward's name plus the nested promotion details, filled by Gson and passed
 * as a Parcelable. The nested SpinRewardData is written through its own Parcelable implementation,
 * so its layout is kept there rather than here.
 */
package sa.dalnevan.vm.model.spinreward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class SpinRewardResponse extends ObjectDataModel {

    @Expose
    @SerializedName("RewardName")
    private String rewardName;
    @Expose
    @SerializedName("PromotionDetails")
    private SpinRewardData promotionDetails;

    public SpinRewardData getPromotionDetails() {
        return promotionDetails;
    }

    public String getRewardName() {
        return rewardName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rewardName);
        // writeParcelable records the concrete class and handles a null reference, so an absent
        // promotion comes back as null.
        dest.writeParcelable(this.promotionDetails, flags);
    }

    public SpinRewardResponse(Parcel in) {
        this.rewardName = in.readString();
        // SpinRewardData's class loader lets the recorded class be resolved when the parcel is
        // read back.
        this.promotionDetails = in.readParcelable(SpinRewardData.class.getClassLoader());
    }

    public static final Parcelable.Creator<SpinRewardResponse> CREATOR = new Parcelable.Creator<SpinRewardResponse>() {
        @Override
        public SpinRewardResponse createFromParcel(Parcel source) {
            return new SpinRewardResponse(source);
        }

        @Override
        public SpinRewardResponse[] newArray(int size) {
            return new SpinRewardResponse[size];
        }
    };
}
