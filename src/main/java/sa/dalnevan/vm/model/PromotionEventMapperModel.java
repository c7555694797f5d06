/*
 * Describes how a promotional media popup should be shown, as read from JSON by Gson: which
 * buttons, titles, timer and cross are visible, the default mute state, display order, media type,
 * button actions and extras for the positive action. The visibility and mute flags are Boolean
 * wrappers, so a key missing from the JSON stays null and can be told apart from an explicit
 * false. The Parcel constructor and writeToParcel both handle the base class first and then these
 * fields in one fixed order, encoding each nullable flag as a single byte.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class PromotionEventMapperModel extends ObjectDataModel {
    @SerializedName("promo_code")
    protected String promoCode;
    /**
     * Null when the JSON lacks the key, and unboxing it without a null check throws
     * NullPointerException.
     */
    @SerializedName("positive_button_visibility")
    protected Boolean positiveButtonVisibility;
    @SerializedName("negative_button_visibility")
    protected Boolean negativeButtonVisibility;
    @SerializedName("mute_button_visibility")
    protected Boolean muteButtonVisibility;
    @SerializedName("mute_default")
    protected Boolean mute;
    @SerializedName("cross_visibility")
    protected Boolean crossVisibility;
    @SerializedName("video_timer_visibility")
    protected Boolean videoTimerVisibility;
    @SerializedName("header_title_visibility")
    protected Boolean headerTitleVisibility;
    @SerializedName("description_visibility")
    protected Boolean descriptionVisibility;
    @SerializedName("footer_title_visibility")
    protected Boolean footerTitleVisibility;
    /**
     * A primitive, so it defaults to 0 when the key is absent, and it cannot express "unset".
     */
    @SerializedName("order")
    protected int order;
    @SerializedName("media_type")
    protected String mediaType;
    @SerializedName("positive_button_action")
    protected String positiveButtonAction;
    @SerializedName("negative_button_action")
    protected String negativeButtonAction;

    /**
     * A nested Parcelable object that is read and written last in both parcel methods.
     */
    @SerializedName("positive_extras")
    protected PositiveExtras positiveExtras;

    protected PromotionEventMapperModel(Parcel in) {
        // The base class's fields come first, mirroring the super.writeToParcel call at the start
        // of writeToParcel.
        super(in);
        promoCode = in.readString();
        // Nullable booleans are stored as 0 = null, 1 = true, 2 = false
        byte tmpPositiveButtonVisibility = in.readByte();
        // Any byte other than 0 or 1 decodes to false, so 2 gives false as written, and an
        // unexpected value also gives false.
        positiveButtonVisibility = tmpPositiveButtonVisibility == 0 ? null : tmpPositiveButtonVisibility == 1;
        byte tmpNegativeButtonVisibility = in.readByte();
        negativeButtonVisibility = tmpNegativeButtonVisibility == 0 ? null : tmpNegativeButtonVisibility == 1;
        byte tmpMuteButtonVisibility = in.readByte();
        muteButtonVisibility = tmpMuteButtonVisibility == 0 ? null : tmpMuteButtonVisibility == 1;
        byte tmpMute = in.readByte();
        mute = tmpMute == 0 ? null : tmpMute == 1;
        byte tmpCrossVisibility = in.readByte();
        crossVisibility = tmpCrossVisibility == 0 ? null : tmpCrossVisibility == 1;
        byte tmpVideoTimerVisibility = in.readByte();
        videoTimerVisibility = tmpVideoTimerVisibility == 0 ? null : tmpVideoTimerVisibility == 1;
        byte tmpHeaderTitleVisibility = in.readByte();
        headerTitleVisibility = tmpHeaderTitleVisibility == 0 ? null : tmpHeaderTitleVisibility == 1;
        byte tmpDescriptionVisibility = in.readByte();
        descriptionVisibility = tmpDescriptionVisibility == 0 ? null : tmpDescriptionVisibility == 1;
        byte tmpFooterTitleVisibility = in.readByte();
        footerTitleVisibility = tmpFooterTitleVisibility == 0 ? null : tmpFooterTitleVisibility == 1;
        // Read after the nine flag bytes, which is where writeToParcel places the int.
        order = in.readInt();
        mediaType = in.readString();
        positiveButtonAction = in.readString();
        negativeButtonAction = in.readString();
        // Uses the class's own class loader to locate PositiveExtras, and it gives null if null
        // was written.
        positiveExtras = in.readParcelable(PositiveExtras.class.getClassLoader());
    }

    public static final Creator<PromotionEventMapperModel> CREATOR = new Creator<PromotionEventMapperModel>() {
        @Override
        public PromotionEventMapperModel createFromParcel(Parcel in) {
            return new PromotionEventMapperModel(in);
        }

        @Override
        public PromotionEventMapperModel[] newArray(int size) {
            return new PromotionEventMapperModel[size];
        }
    };

    /**
     * Returns the wrapper as stored, and this and the other Boolean getters may return null.
     */
    public Boolean getCrossVisibility() {
        return crossVisibility;
    }

    public Boolean getDescriptionVisibility() {
        return descriptionVisibility;
    }

    public Boolean getFooterTitleVisibility() {
        return footerTitleVisibility;
    }

    public Boolean getHeaderTitleVisibility() {
        return headerTitleVisibility;
    }

    public String getMediaType() {
        return mediaType;
    }

    public Boolean getMute() {
        return mute;
    }

    public Boolean getMuteButtonVisibility() {
        return muteButtonVisibility;
    }

    public String getNegativeButtonAction() {
        return negativeButtonAction;
    }

    public Boolean getNegativeButtonVisibility() {
        return negativeButtonVisibility;
    }

    public int getOrder() {
        return order;
    }

    public String getPositiveButtonAction() {
        return positiveButtonAction;
    }

    public Boolean getPositiveButtonVisibility() {
        return positiveButtonVisibility;
    }

    public PositiveExtras getPositiveExtras() {
        return positiveExtras;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public Boolean getVideoTimerVisibility() {
        return videoTimerVisibility;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(promoCode);
        // Maps null to 0, true to 1 and false to 2. The order of the nine flag writes is the same
        // as the order of the reads in the constructor.
        dest.writeByte((byte) (positiveButtonVisibility == null ? 0 : positiveButtonVisibility ? 1 : 2));
        dest.writeByte((byte) (negativeButtonVisibility == null ? 0 : negativeButtonVisibility ? 1 : 2));
        dest.writeByte((byte) (muteButtonVisibility == null ? 0 : muteButtonVisibility ? 1 : 2));
        dest.writeByte((byte) (mute == null ? 0 : mute ? 1 : 2));
        dest.writeByte((byte) (crossVisibility == null ? 0 : crossVisibility ? 1 : 2));
        dest.writeByte((byte) (videoTimerVisibility == null ? 0 : videoTimerVisibility ? 1 : 2));
        dest.writeByte((byte) (headerTitleVisibility == null ? 0 : headerTitleVisibility ? 1 : 2));
        dest.writeByte((byte) (descriptionVisibility == null ? 0 : descriptionVisibility ? 1 : 2));
        dest.writeByte((byte) (footerTitleVisibility == null ? 0 : footerTitleVisibility ? 1 : 2));
        // Adding or reordering any field here requires the same change in the Parcel constructor,
        // or every later read shifts.
        dest.writeInt(order);
        dest.writeString(mediaType);
        dest.writeString(positiveButtonAction);
        dest.writeString(negativeButtonAction);
        // Writes the extras with the same flags, and a null value is recorded so that the
        // constructor's readParcelable returns null.
        dest.writeParcelable(positiveExtras, flags);
    }
}
