/*
 * Carries a single flag, read by Gson from the JSON key is_digital_offer, that says whether a
 * voucher is a digital offer. It is Parcelable, so it can be passed between Android components.
 */
package sa.dalnevan.vm.model.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class IsDigitalVoucherResponse extends ObjectDataModel implements Parcelable {
    public static final Creator<IsDigitalVoucherResponse> CREATOR = new Creator<IsDigitalVoucherResponse>() {
        @Override
        public IsDigitalVoucherResponse createFromParcel(Parcel in) {
            return new IsDigitalVoucherResponse(in);
        }

        @Override
        public IsDigitalVoucherResponse[] newArray(int size) {
            return new IsDigitalVoucherResponse[size];
        }
    };
    @SerializedName("is_digital_offer")
    Boolean IsDigitalOffer = Boolean.FALSE;



    protected IsDigitalVoucherResponse(Parcel in) {
        // readValue pairs with the writeValue call in writeToParcel, so a null flag survives the
        // round trip and getIsDigitalOffer can return null.
        IsDigitalOffer = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(IsDigitalOffer);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public Boolean getIsDigitalOffer() {
        return IsDigitalOffer;
    }

}
