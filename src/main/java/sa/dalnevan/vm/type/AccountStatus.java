/*
 * Maps account status codes in JSON to constants through Gson SerializedName strings. Each
 * constant keeps its numeric code for getValue. Constants are passed between Android components as
 * Parcelables.
 */
package sa.dalnevan.vm.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum AccountStatus implements Parcelable {

  @SerializedName("-200")
  INVALID_EMAIL(-200),
  @SerializedName("-196")
  EMAIL_NOT_VERIFIED(-196),
  @SerializedName("-3")
  NOT_REGISTERED(-3),
  @SerializedName("2")
  REGISTERED(2),
  @SerializedName("4")
  PASSWORD_NOT_SET(4),
  @SerializedName("11")
  VVIP_PASSWORD_NOT_SET(11),
  @SerializedName("-12")
  DA_PASSWORD_NOT_SET(-12),
  @SerializedName("8")
  FULLY_SET_ACCOUNT(8),
  @SerializedName("-435")
  TERMINATED(-435),
  @SerializedName("-7188")
  TERMINATED_PRIMARY(-7188),
  @SerializedName("-361")
  NumberIsNotActivate(-361),
  @SerializedName("-7284")
  ERROR_7284(-7284),
  @SerializedName("-7289")
  ERROR_7289(-7289),

  /**
   * Has no SerializedName, so Gson matches it only by its constant name.
   */
  UNKNOWN(Integer.MAX_VALUE);

  private final int id;

  AccountStatus(int id) {
    this.id = id;
  }

  public int getValue() {
    return id;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    // Writes the ordinal rather than the id, so writer and reader need the same constant order;
    // REGISTERED, for example, travels as 3, not 2.
    parcel.writeInt(this.ordinal());
  }

  public static final Creator<AccountStatus> CREATOR = new Creator<AccountStatus>() {
    public AccountStatus createFromParcel(Parcel in) {
      // An ordinal outside 0–13 throws ArrayIndexOutOfBoundsException.
      return AccountStatus.values()[in.readInt()];
    }

    public AccountStatus[] newArray(int size) {
      return new AccountStatus[size];
    }
  };
}
