/*
 * Holds one promotion returned with a pack subscription: a type and a raw value string, filled by
 * Gson and passed on as a Parcelable. For plan promotions, the value is JSON text that
 * getPlanDetails turns into plan details.
 */
package sa.dalnevan.vm.ui.pack_buy.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.util.LogUtils;

public class AddedPromotions implements Parcelable {

  @SerializedName("Value")
  private String value;

  @SerializedName("Type")
  private PromotionType type;

  protected AddedPromotions(Parcel in) {
    value = in.readString();
    int tmpType = in.readInt();
    // The type travels as its enum ordinal, with -1 standing for null, so reading and writing
    // depend on the same PromotionType order.
    type = tmpType == -1 ? null : PromotionType.values()[tmpType];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(value);
    dest.writeInt(type == null ? -1 : type.ordinal());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<AddedPromotions> CREATOR =
      new Creator<AddedPromotions>() {
        @Override
        public AddedPromotions createFromParcel(Parcel in) {
          return new AddedPromotions(in);
        }

        @Override
        public AddedPromotions[] newArray(int size) {
          return new AddedPromotions[size];
        }
      };

  public PromotionType getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  public @Nullable PlanDetails getPlanDetails() {
    // Returns null when the type is missing, when it is not a plan promotion, or when the value
    // fails to parse. A parse failure is also logged with the type's value.
    if (getType() != null && getType().isPlanPromotion()) {
      try {
        return new Gson().fromJson(getValue(), PlanDetails.class);
      } catch (Exception e) {
        LogUtils.logExceptionWithMessage(getType().getValue() + " Plan Parsing issue", e);
      }
    }

    return null;
  }
}
