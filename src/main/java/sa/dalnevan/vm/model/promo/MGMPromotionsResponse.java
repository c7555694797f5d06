/*
 * Holds one promotion read from JSON by Gson: a list of eligible standalone packs, a raw value
 * string and a promotion type. It can also travel between Android components as a Parcelable. The
 * value string's meaning depends on the type. getPromotionalPlan parses it as PlanDetails JSON
 * only when the type reports a plan promotion. Parcelling writes value, then the list, then the
 * type.
 */
package sa.dalnevan.vm.model.promo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.util.LogUtils;

public class MGMPromotionsResponse implements Parcelable {

    @SerializedName("EligibleServices")
    @Expose
    private List<StandalonePack> eligibleServices = null;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("Type")
    @Expose
    private PromotionType type;
    public static final Creator<MGMPromotionsResponse> CREATOR = new Creator<MGMPromotionsResponse>() {
        @Override
        public MGMPromotionsResponse createFromParcel(Parcel source) {
            return new MGMPromotionsResponse(source);
        }

        @Override
        public MGMPromotionsResponse[] newArray(int size) {
            return new MGMPromotionsResponse[size];
        }
    };

    /**
     * The type comes back through Java serialization, so a type written as null reads back as
     * null, and getType then maps it to UNDEFINED.
     */
    protected MGMPromotionsResponse(Parcel in) {
        this.value = in.readString();
        this.eligibleServices =
            in.createTypedArrayList(StandalonePack.CREATOR);
        this.type = (PromotionType) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<StandalonePack> getEligibleServices() {
        return eligibleServices;
    }

    /**
     * Returns null in two cases: when the type is not a plan promotion, and when Gson throws while
     * parsing value. In the second case the exception is logged, prefixed with the type's own
     * value, and never rethrown.
     */
    @Nullable
    public PlanDetails getPromotionalPlan() {
        PlanDetails plan = null;
        if (getType().isPlanPromotion()) {
            try {
                plan = new Gson().fromJson(getValue(), PlanDetails.class);
            } catch (Exception e) {
                LogUtils.logExceptionWithMessage(getType().getValue() + " Plan Parsing issue", e);
            }
        }
        return plan;
    }

    @NonNull
    public PromotionType getType() {
        // A missing or unmapped Type leaves the field null. Falling back to UNDEFINED lets callers
        // such as getPromotionalPlan call methods on the result without a null check.
        return this.type != null ? this.type : PromotionType.UNDEFINED;
    }

    public void setType(PromotionType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setEligibleServices(List<StandalonePack> eligibleServices) {
        this.eligibleServices = eligibleServices;
    }

    /**
     * Writes value, then eligibleServices, then type. The Parcel constructor must read them in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeTypedList(eligibleServices);
        dest.writeSerializable(type);
    }
}
