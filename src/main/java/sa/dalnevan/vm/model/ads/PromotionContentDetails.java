/*
 * Holds the text, images and two button flags for a promotion, filled either by Gson from the JSON
 * keys below or from a Parcel. The setters let code replace most text fields, UID and
 * enableCrosButton after parsing, while image, url and showEnableBtn have no setter. The Parcel
 * constructor and writeToParcel share one fixed order that differs from declaration order.
 */
package sa.dalnevan.vm.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromotionContentDetails implements Parcelable {


    @SerializedName("image")
    private String image;

    @SerializedName("promotionTitle")
    private String promotionTitle;

    @SerializedName("promotionSubtitle")
    private String promotionSubtitle;

    @SerializedName("ctaButtonTitle")
    private String ctaButtonTitle;

    @SerializedName("promotionImage")
    private String promotionImage;

    /**
     * Reads the JSON key enable_get_btn, and its getter is showEnableBtn() with no is prefix.
     */
    @SerializedName("enable_get_btn")
    private boolean showEnableBtn;

    @SerializedName("uid")
    private String UID;

    @SerializedName("url")
    private String url;

    @SerializedName("moreInfo")
    private String moreInfo;

    @SerializedName("promotionMoreInfoTitle")
    private String promotionMoreInfoTitle;

    @SerializedName("promotionMoreInfoSubtitle")
    private String promotionMoreInfoSubtitle;

    @SerializedName("enableCrosButton")
    private boolean enableCrosButton;

    /**
     * Reads in the order writeToParcel writes. That order is image, url, showEnableBtn,
     * promotionImage, ctaButtonTitle, promotionTitle, promotionSubtitle, UID, moreInfo,
     * promotionMoreInfoTitle, enableCrosButton, and finally promotionMoreInfoSubtitle.
     */
    protected PromotionContentDetails(Parcel in) {
        this.image = in.readString();
        this.url = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true, so a written 1 gives
        // true and 0 gives false.
        this.showEnableBtn = in.readByte() != 0;
        this.promotionImage = in.readString();
        this.ctaButtonTitle = in.readString();
        this.promotionTitle = in.readString();
        this.promotionSubtitle = in.readString();
        this.UID = in.readString();
        this.moreInfo = in.readString();
        this.promotionMoreInfoTitle = in.readString();
        this.enableCrosButton = in.readByte() != 0;
        this.promotionMoreInfoSubtitle = in.readString();
    }

    /**
     * Leaves every field at its Java default (null strings, false flags) until the setters or Gson
     * fill them. Gson uses a no-arg constructor when one exists.
     */
    public PromotionContentDetails() {
    }

    public static final Creator<PromotionContentDetails> CREATOR = new Creator<PromotionContentDetails>() {
        @Override
        public PromotionContentDetails createFromParcel(Parcel in) {
            return new PromotionContentDetails(in);
        }

        @Override
        public PromotionContentDetails[] newArray(int size) {
            return new PromotionContentDetails[size];
        }
    };

    public String getImage() {
        return image;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getPromotionSubtitle() {
        return promotionSubtitle;
    }

    public String getCtaButtonTitle() {
        return ctaButtonTitle;
    }

    public String getPromotionImage() {
        return promotionImage;
    }

    public boolean showEnableBtn() {
        return showEnableBtn;
    }

    public String getUID() {
        return UID;
    }

    public String getUrl(){
        return url;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getPromotionMoreInfoTitle() {
        return promotionMoreInfoTitle;
    }

    public String getPromotionMoreInfoSubtitle() {
        return promotionMoreInfoSubtitle;
    }

    public void setUID(String UID){
        this.UID = UID;
    }
    public boolean isEnableCrosButton() {
        return enableCrosButton;
    }

    public void setPromotionSubtitle(String promotionSubtitle) {
        this.promotionSubtitle = promotionSubtitle;
    }

    public void setCtaButtonTitle(String ctaButtonTitle) {
        this.ctaButtonTitle = ctaButtonTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public void setPromotionMoreInfoSubtitle(String promotionMoreInfoSubtitle) {
        this.promotionMoreInfoSubtitle = promotionMoreInfoSubtitle;
    }

    public void setPromotionMoreInfoTitle(String promotionMoreInfoTitle) {
        this.promotionMoreInfoTitle = promotionMoreInfoTitle;
    }

    public void setPromotionImage(String promotionImage) {
        this.promotionImage = promotionImage;
    }

    public void setEnableCrosButton(boolean enableCrosButton) {
        this.enableCrosButton = enableCrosButton;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order needs the same change in the Parcel constructor. enableCrosButton
     * sits between two strings, so a shift there mixes a flag with text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(url);
        dest.writeByte((byte) (showEnableBtn ? 1 : 0));
        dest.writeString(promotionImage);
        dest.writeString(ctaButtonTitle);
        dest.writeString(promotionTitle);
        dest.writeString(promotionSubtitle);
        dest.writeString(UID);
        dest.writeString(moreInfo);
        dest.writeString(promotionMoreInfoTitle);
        dest.writeByte((byte) (enableCrosButton ? 1 : 0));
        dest.writeString(promotionMoreInfoSubtitle);
    }
}
