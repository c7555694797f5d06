/*
 * Describes one promotion read by Gson: a code, a type, a DTO string, a media type and positive
 * and negative action strings. It is parcelable. The DTO string carries embedded JSON that is
 * parsed only on demand, into one of two models. getDtoModel parses it as LaunchPromoDTO.
 * getDTOObject first removes backslashes and then parses it as WarbaDiscountDate. Both accessors
 * parse afresh on every call and cache nothing.
 */
package sa.dalnevan.vm.model.promo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.WarbaDiscountDate;

public class Promos implements Parcelable {

    @SerializedName("Code")
    private String code;
    @SerializedName("Type")
    private String type;
    @SerializedName("DTO")
    private String dto;
    public static final Creator<Promos> CREATOR = new Creator<Promos>() {
        @Override
        public Promos createFromParcel(Parcel source) {
            return new Promos(source);
        }

        @Override
        public Promos[] newArray(int size) {
            return new Promos[size];
        }
    };

    @Nullable
    public LaunchPromoDTO getDtoModel() {
        // An empty DTO or one without any '{' gives null without calling Gson. A string that
        // contains a brace but is not valid JSON for LaunchPromoDTO still reaches Gson, and
        // nothing here catches what it throws.
        if (!TextUtils.isEmpty(getDto()) && getDto().contains("{")) {
            return new Gson().fromJson(dto, LaunchPromoDTO.class);
        } else {
            return null;
        }
    }

    @SerializedName("MediaType")
    private String mediaType;

    @SerializedName("PositiveAction")
    private String positiveAction;

    @SerializedName("NegativeAction")
    private String negativeAction;

    /**
     * negativeAction is read before positiveAction, which matches the order in writeToParcel.
     * Changing the order on only one side would swap the two actions after unparcelling.
     */
    protected Promos(Parcel in) {
        this.code = in.readString();
        this.type = in.readString();
        this.dto = in.readString();
        this.mediaType = in.readString();
        this.negativeAction = in.readString();
        this.positiveAction = in.readString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDto() {
        return dto;
    }

    public void setDto(String dto) {
        this.dto = dto;
    }

    public WarbaDiscountDate getDTOObject() {
        WarbaDiscountDate warbaDiscountDate = null;
        if (!TextUtils.isEmpty(dto)) {
            // strip escaping backslashes before parsing
            String[] decodedDTO = dto.split("\\\\");
            String usedJSON = TextUtils.join("", decodedDTO);
            warbaDiscountDate = new Gson().fromJson(usedJSON, WarbaDiscountDate.class);
        }
        return warbaDiscountDate;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getPositiveAction() {
        return positiveAction;
    }

    public String getNegativeAction() {
        return negativeAction;
    }

    public String getType() {
        return type;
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
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeString(this.dto);
        dest.writeString(this.mediaType);
        dest.writeString(this.negativeAction);
        dest.writeString(this.positiveAction);
    }
}
