/*
 * Wraps the list of promotions added by a pack subscription, read by Gson from the AddedPromotions
 * key. It carries that list across Parcelable boundaries, using the AddedPromotions creator for
 * each element.
 */
package sa.dalnevan.vm.ui.pack_buy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackSubscribeResponse implements Parcelable {

  @SerializedName("AddedPromotions")
  private ArrayList<AddedPromotions> addedPromotions;

  protected PackSubscribeResponse(Parcel in) {
    // This must mirror writeTypedList in writeToParcel, since both sides treat the list as one
    // typed block.
    addedPromotions = in.createTypedArrayList(AddedPromotions.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(addedPromotions);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<PackSubscribeResponse> CREATOR =
      new Creator<PackSubscribeResponse>() {
        @Override
        public PackSubscribeResponse createFromParcel(Parcel in) {
          return new PackSubscribeResponse(in);
        }

        @Override
        public PackSubscribeResponse[] newArray(int size) {
          return new PackSubscribeResponse[size];
        }
      };

  public ArrayList<AddedPromotions> getAddedPromotions() {
    return addedPromotions;
  }
}
