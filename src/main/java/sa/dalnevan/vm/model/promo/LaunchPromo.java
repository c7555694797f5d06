/*
 * Carries a launch promotion received as JSON, with an optional nested LaunchPromoDTO, and lets
 * Android send it between components as a Parcel. writeToParcel and the Parcel constructor keep
 * the same field order. The nested DTO goes through its own Parcelable code.
 */
package sa.dalnevan.vm.model.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LaunchPromo implements Parcelable {

    @SerializedName("Code")
    private String code;
    @SerializedName("Type")
    private String type;
    /**
     * Nullable, so it is parcelled behind a flag byte: 0 for null, 1 followed by the int.
     */
    @SerializedName("UID")
    private Integer uid;
    @SerializedName("Action")
    private String action;
    @SerializedName("Extras")
    private String extras;
    @SerializedName("DTO")
    private LaunchPromoDTO dto;
    @SerializedName("MediaType")
    private String mediaType;


    /**
     * Creates an empty instance with all fields null.
     */
    public LaunchPromo() {
    }

    public String getAction() {
        return action;
    }

    public String getCode() {
        return code;
    }

    public LaunchPromoDTO getDto() {
        return dto;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getType() {
        return type;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setDto(LaunchPromoDTO dTO) {
        this.dto = dTO;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(type);
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(uid);
        }
        dest.writeString(action);
        dest.writeString(extras);
        // writeParcelable writes the DTO's class name and then its content, or a null marker when
        // dto is null.
        dest.writeParcelable(dto, flags);
        dest.writeString(mediaType);
    }

    protected LaunchPromo(Parcel in) {
        code = in.readString();
        type = in.readString();
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readInt();
        }
        action = in.readString();
        extras = in.readString();
        // Uses LaunchPromoDTO's class loader so the nested class can be found while unmarshalling;
        // gives null when a null DTO was written.
        dto = in.readParcelable(LaunchPromoDTO.class.getClassLoader());
        mediaType = in.readString();
    }

    public static final Creator<LaunchPromo> CREATOR = new Creator<LaunchPromo>() {
        @Override
        public LaunchPromo createFromParcel(Parcel in) {
            return new LaunchPromo(in);
        }

        @Override
        public LaunchPromo[] newArray(int size) {
            return new LaunchPromo[size];
        }
    };
}
