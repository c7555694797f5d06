/*
 * Describes one ad as Gson reads it from JSON and as it moves between Android components in a
 * Parcel. The nested ExtrasParams and PromotionContentDetails are parcelled through their own
 * CREATORs. The dto field holds raw JSON, which getDTO parses into a LaunchPromoDTO on request.
 */
package sa.dalnevan.vm.model.ads;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.promo.LaunchPromoDTO;
import sa.dalnevan.vm.util.FormattingUtils;

import actions.ActionType;

public class AdsDetails implements Parcelable {

    @SerializedName("UID")
    private String UID;

    @SerializedName("Action")
    private ActionType navigationDestination;

    @SerializedName("Extras")
    private ExtrasParams extrasParams;

    @SerializedName("PromotionContentDetails")
    private PromotionContentDetails promotionContentDetails;

    @SerializedName("DTO")
    private String dto;

    @SerializedName("UIDs")
    private String[] UIDList;

    /**
     * The field order must mirror writeToParcel exactly.
     */
    protected AdsDetails(Parcel parcel){

        this.UID = parcel.readString();
        int tmpNavigationDestination = parcel.readInt();
        // -1 marks a null action, and any other value is an ActionType ordinal, so both ends need
        // the same enum order.
        this.navigationDestination = tmpNavigationDestination == -1 ? null : ActionType.values()[tmpNavigationDestination];
        this.extrasParams = parcel.readParcelable(ExtrasParams.class.getClassLoader());
        this.promotionContentDetails = parcel.readParcelable(PromotionContentDetails.class.getClassLoader());
        this.dto = parcel.readString();
        this.UIDList = parcel.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UID);
        dest.writeInt(navigationDestination == null ? -1 : navigationDestination.ordinal());
        // A null nested object is written as null and read back as null by readParcelable.
        dest.writeParcelable(this.extrasParams, flags);
        dest.writeParcelable(this.promotionContentDetails, flags);
        dest.writeString(dto);
        dest.writeStringArray(this.UIDList);
    }

    public static final Creator<AdsDetails> CREATOR = new Creator<AdsDetails>() {
        @Override
        public AdsDetails createFromParcel(Parcel in) {
            return new AdsDetails(in);
        }

        @Override
        public AdsDetails[] newArray(int size) {
            return new AdsDetails[size];
        }
    };


    public LaunchPromoDTO getDTO() {
        // Parses only when the string is non-empty and contains "{". A null or "abc" gives null,
        // and "{...}" goes to Gson. Each call builds a new Gson and parses again, because nothing
        // is cached.
        return TextUtils.isEmpty(getDto()) || !getDto().contains("{") ? null : new Gson().fromJson(getDto(), LaunchPromoDTO.class);
    }

    public String getDto() {
        return dto;
    }

    public ExtrasParams getExtrasParams() {
        return this.extrasParams;
    }

    public ActionType getNavigationDestination() {
        return navigationDestination;
    }

    public PromotionContentDetails getPromotionContentDetails() {
        return promotionContentDetails;
    }

    public String getUID() {
        return UID;
    }

    public String[] getUIDList() {
        final String[] UIDs;

        if (this.UIDList != null) {

            // The formatter receives a copy, so the stored array is not passed out or changed
            // through it. Returns null when no UIDs were set.
            final String[] clonedUIDs = this.UIDList.clone();
            UIDs = FormattingUtils.formatDenominationArray(clonedUIDs);
            return UIDs;

        } else return null;
    }

    public void setPromotionContentDetails(PromotionContentDetails promotionContentDetails) {
        this.promotionContentDetails = promotionContentDetails;
    }
}
