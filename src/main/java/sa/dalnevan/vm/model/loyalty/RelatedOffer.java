/*
 * Holds one offer record that Gson fills from the JSON keys named in each @SerializedName, and
 * lets Android pass it between components as a Parcelable. The getters and setters only read and
 * replace fields, apart from getFavStatus, which turns the stored integer into a boolean.
 * writeToParcel and the Parcel constructor work as a pair: the constructor must read values in
 * exactly the order writeToParcel writes them, and the platform calls that constructor through
 * CREATOR. Nearly every value is kept as the raw string from the payload, so flags, dates, amounts
 * and ratings are not parsed or checked here.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedOffer implements Parcelable{

    /**
     * Flag-like values such as this one, isDelivery, isFeatured, isActive and isPercentage arrive
     * as strings, and no getter converts them, so callers compare the text themselves.
     */
    @SerializedName("isAppMenu")
    @Expose
    private String isAppMenu;
    @SerializedName("isDelivery")
    @Expose
    private String isDelivery;
    @SerializedName("isDeliveryText")
    @Expose
    private String isDeliveryText;
    @SerializedName("displayOrder")
    @Expose
    private String displayOrder;
    @SerializedName("searchTags")
    @Expose
    private String searchTags;
    @SerializedName("offerID")
    @Expose
    private String offerID;
    /**
     * Boxed so a missing favStatus key can stay null; getFavStatus treats null like any value
     * other than 1, and the parcel code writes a presence byte ahead of it to keep null apart from
     * a number.
     */
    @SerializedName("favStatus")
    @Expose
    private Integer favStatus;
    @SerializedName("enableLaunchTag")
    @Expose
    private String enableLaunchTag;
    @SerializedName("offerDesc")
    @Expose
    private String offerDesc;
    @SerializedName("launchTag")
    @Expose
    private String launchTag;
    @SerializedName("isInformative")
    @Expose
    private String isInformative;
    @SerializedName("offerSeoUri")
    @Expose
    private String offerSeoUri;
    @SerializedName("seoUri")
    @Expose
    private String seoUri;
    @SerializedName("merchantID")
    @Expose
    private String merchantID;
    @SerializedName("outletID")
    @Expose
    private String outletID;
    @SerializedName("offerCategoryID")
    @Expose
    private String offerCategoryID;
    @SerializedName("tncID")
    @Expose
    private String tncID;
    @SerializedName("offerTitle")
    @Expose
    private String offerTitle;
    @SerializedName("offerTagline")
    @Expose
    private String offerTagline;
    /**
     * Dates stay as the payload's text with no format enforced, so comparing or displaying them is
     * left to the caller.
     */
    @SerializedName("offerFromDate")
    @Expose
    private String offerFromDate;
    @SerializedName("offerToDate")
    @Expose
    private String offerToDate;
    @SerializedName("offerImage")
    @Expose
    private String offerImage;
    @SerializedName("offerListingImage")
    @Expose
    private String offerListingImage;
    @SerializedName("discountValue")
    @Expose
    private String discountValue;
    @SerializedName("estimatedSaving")
    @Expose
    private String estimatedSaving;
    @SerializedName("estimatedSavingText")
    @Expose
    private String estimatedSavingText;
    @SerializedName("downloadLimit")
    @Expose
    private String downloadLimit;
    @SerializedName("couponCodeQty")
    @Expose
    private String couponCodeQty;
    @SerializedName("isPercentage")
    @Expose
    private String isPercentage;
    @SerializedName("isFeatured")
    @Expose
    private String isFeatured;
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("offerDetailTemplate")
    @Expose
    private String offerDetailTemplate;
    @SerializedName("offerBannerTitleOne")
    @Expose
    private String offerBannerTitleOne;
    @SerializedName("offerBannerTitleTwo")
    @Expose
    private String offerBannerTitleTwo;
    @SerializedName("merchantName")
    @Expose
    private String merchantName;
    @SerializedName("merchantImage")
    @Expose
    private String merchantImage;
    @SerializedName("avgRating")
    @Expose
    private String avgRating;
    @SerializedName("searchString")
    @Expose
    private String searchString;
    @SerializedName("minDistance")
    @Expose
    private String minDistance;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON shape: a String, a Double for
     * a number, a Boolean, a List or a Map. writeToParcel does not write it and the Parcel
     * constructor does not read it, so an object rebuilt through CREATOR has location null.
     */
    @SerializedName("location")
    @Expose
    private Object location;

    @SerializedName("tncDescription")
    @Expose
    private String tncDescription;

    @SerializedName("merchantDescription")
    @Expose
    private String merchantDescription;

    /**
     * Stays null when the key is absent and Gson sets a list when the array is present; the parcel
     * methods carry a null list through as null.
     */
    @SerializedName("offerImageArr")
    @Expose
    private List<String> offerImageArr = null;

    /**
     * The platform looks up this field by the exact name CREATOR when unparcelling;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of size null slots for typed-array reads.
     */
    public static final Creator<RelatedOffer> CREATOR = new Creator<RelatedOffer>() {
        @Override
        public RelatedOffer createFromParcel(Parcel in) {
            return new RelatedOffer(in);
        }

        @Override
        public RelatedOffer[] newArray(int size) {
            return new RelatedOffer[size];
        }
    };

    /**
     * The parcel holds no field names, so this sequence must match writeToParcel read for write;
     * adding, removing or moving one read without the matching write shifts every later value onto
     * the wrong field. The order follows writeToParcel rather than the field declarations, which
     * is why offerImageArr is read before tncDescription and merchantDescription.
     */
    protected RelatedOffer(Parcel in) {
        isAppMenu = in.readString();
        isDelivery = in.readString();
        isDeliveryText = in.readString();
        displayOrder = in.readString();
        searchTags = in.readString();
        offerID = in.readString();
        // A zero presence byte means favStatus was null when written; otherwise an int follows.
        // For example, favStatus 1 is stored as byte 1 then int 1, and null as byte 0 alone.
        if (in.readByte() == 0) {
            favStatus = null;
        } else {
            favStatus = in.readInt();
        }
        enableLaunchTag = in.readString();
        offerDesc = in.readString();
        launchTag = in.readString();
        isInformative = in.readString();
        offerSeoUri = in.readString();
        seoUri = in.readString();
        merchantID = in.readString();
        outletID = in.readString();
        offerCategoryID = in.readString();
        tncID = in.readString();
        offerTitle = in.readString();
        offerTagline = in.readString();
        offerFromDate = in.readString();
        offerToDate = in.readString();
        offerImage = in.readString();
        offerListingImage = in.readString();
        discountValue = in.readString();
        estimatedSaving = in.readString();
        estimatedSavingText = in.readString();
        downloadLimit = in.readString();
        couponCodeQty = in.readString();
        isPercentage = in.readString();
        isFeatured = in.readString();
        isActive = in.readString();
        status = in.readString();
        offerDetailTemplate = in.readString();
        offerBannerTitleOne = in.readString();
        offerBannerTitleTwo = in.readString();
        merchantName = in.readString();
        merchantImage = in.readString();
        avgRating = in.readString();
        searchString = in.readString();
        minDistance = in.readString();
        // createStringArrayList uses the length written by writeStringList, and returns null where
        // a null list was written.
        offerImageArr = in.createStringArrayList();
        tncDescription = in.readString();
        merchantDescription = in.readString();
    }

    public String getAvgRating() {
        return avgRating;
    }

    public String getCouponCodeQty() {
        return couponCodeQty;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getDownloadLimit() {
        return downloadLimit;
    }

    public String getEnableLaunchTag() {
        return enableLaunchTag;
    }

    public String getEstimatedSaving() {
        return estimatedSaving;
    }

    public String getEstimatedSavingText() {
        return estimatedSavingText;
    }

    /**
     * Collapses the nullable integer into a boolean that is true only for exactly 1; null, 0 and
     * any other number such as 2 all give false. The null test has to come first, because
     * comparing a null Integer with 1 unboxes it and throws NullPointerException.
     */
    public boolean getFavStatus() {
        if (favStatus != null && favStatus == 1) {
            return true;
        }
        return false;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsAppMenu() {
        return isAppMenu;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public String getIsDeliveryText() {
        return isDeliveryText;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public String getIsInformative() {
        return isInformative;
    }

    public String getIsPercentage() {
        return isPercentage;
    }

    public String getLaunchTag() {
        return launchTag;
    }

    /**
     * Returns whatever Gson built for the location key, so callers check its runtime type before
     * casting.
     */
    public Object getLocation() {
        return location;
    }

    public String getMerchantDescription() {
        return merchantDescription;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMinDistance() {
        return minDistance;
    }

    public String getOfferBannerTitleOne() {
        return offerBannerTitleOne;
    }

    public String getOfferBannerTitleTwo() {
        return offerBannerTitleTwo;
    }

    public String getOfferCategoryID() {
        return offerCategoryID;
    }

    public String getOfferDesc() {
        return offerDesc;
    }

    public String getOfferDetailTemplate() {
        return offerDetailTemplate;
    }

    public String getOfferFromDate() {
        return offerFromDate;
    }

    public String getOfferID() {
        return offerID;
    }

    public String getOfferImage() {
        return offerImage;
    }

    /**
     * Returns the stored list itself, which may be null; changes the caller makes to it show in
     * this object.
     */
    public List<String> getOfferImageArr() {
        return offerImageArr;
    }

    public String getOfferListingImage() {
        return offerListingImage;
    }

    public String getOfferSeoUri() {
        return offerSeoUri;
    }

    public String getOfferTagline() {
        return offerTagline;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getOfferToDate() {
        return offerToDate;
    }

    public String getOutletID() {
        return outletID;
    }

    public String getSearchString() {
        return searchString;
    }

    public String getSearchTags() {
        return searchTags;
    }

    public String getSeoUri() {
        return seoUri;
    }

    public String getStatus() {
        return status;
    }

    public String getTncDescription() {
        return tncDescription;
    }

    public String getTncID() {
        return tncID;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public void setCouponCodeQty(String couponCodeQty) {
        this.couponCodeQty = couponCodeQty;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setDownloadLimit(String downloadLimit) {
        this.downloadLimit = downloadLimit;
    }

    public void setEnableLaunchTag(String enableLaunchTag) {
        this.enableLaunchTag = enableLaunchTag;
    }

    public void setEstimatedSaving(String estimatedSaving) {
        this.estimatedSaving = estimatedSaving;
    }

    public void setEstimatedSavingText(String estimatedSavingText) {
        this.estimatedSavingText = estimatedSavingText;
    }

    /**
     * Accepts null; getFavStatus then reports false, and writeToParcel writes only the zero
     * presence byte.
     */
    public void setFavStatus(Integer favStatus) {
        this.favStatus = favStatus;
    }
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsAppMenu(String isAppMenu) {
        this.isAppMenu = isAppMenu;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public void setIsDeliveryText(String isDeliveryText) {
        this.isDeliveryText = isDeliveryText;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsInformative(String isInformative) {
        this.isInformative = isInformative;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    public void setLaunchTag(String launchTag) {
        this.launchTag = launchTag;
    }

    /**
     * Any object can be stored, and it is not carried through the parcel methods.
     */
    public void setLocation(Object location) {
        this.location = location;
    }

    public void setMerchantDescription(String merchantDescription) {
        this.merchantDescription = merchantDescription;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setMerchantImage(String merchantImage) {
        this.merchantImage = merchantImage;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMinDistance(String minDistance) {
        this.minDistance = minDistance;
    }

    public void setOfferBannerTitleOne(String offerBannerTitleOne) {
        this.offerBannerTitleOne = offerBannerTitleOne;
    }

    public void setOfferBannerTitleTwo(String offerBannerTitleTwo) {
        this.offerBannerTitleTwo = offerBannerTitleTwo;
    }

    public void setOfferCategoryID(String offerCategoryID) {
        this.offerCategoryID = offerCategoryID;
    }

    public void setOfferDesc(String offerDesc) {
        this.offerDesc = offerDesc;
    }

    public void setOfferDetailTemplate(String offerDetailTemplate) {
        this.offerDetailTemplate = offerDetailTemplate;
    }

    public void setOfferFromDate(String offerFromDate) {
        this.offerFromDate = offerFromDate;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and accepts null.
     */
    public void setOfferImageArr(List<String> offerImageArr) {
        this.offerImageArr = offerImageArr;
    }

    public void setOfferListingImage(String offerListingImage) {
        this.offerListingImage = offerListingImage;
    }

    public void setOfferSeoUri(String offerSeoUri) {
        this.offerSeoUri = offerSeoUri;
    }

    public void setOfferTagline(String offerTagline) {
        this.offerTagline = offerTagline;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public void setOfferToDate(String offerToDate) {
        this.offerToDate = offerToDate;
    }

    public void setOutletID(String outletID) {
        this.outletID = outletID;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setSearchTags(String searchTags) {
        this.searchTags = searchTags;
    }

    public void setSeoUri(String seoUri) {
        this.seoUri = seoUri;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTncDescription(String tncDescription) {
        this.tncDescription = tncDescription;
    }

    public void setTncID(String tncID) {
        this.tncID = tncID;
    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each parcelled field positionally, in the order the Parcel constructor reads them; a
     * new field must go at the same position in both methods. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isAppMenu);
        dest.writeString(isDelivery);
        dest.writeString(isDeliveryText);
        dest.writeString(displayOrder);
        dest.writeString(searchTags);
        dest.writeString(offerID);
        // writeInt takes a primitive, and unboxing a null favStatus would throw, so the presence
        // byte alone records null and lets the reader restore it.
        if (favStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(favStatus);
        }
        dest.writeString(enableLaunchTag);
        dest.writeString(offerDesc);
        dest.writeString(launchTag);
        dest.writeString(isInformative);
        dest.writeString(offerSeoUri);
        dest.writeString(seoUri);
        dest.writeString(merchantID);
        dest.writeString(outletID);
        dest.writeString(offerCategoryID);
        dest.writeString(tncID);
        dest.writeString(offerTitle);
        dest.writeString(offerTagline);
        dest.writeString(offerFromDate);
        dest.writeString(offerToDate);
        dest.writeString(offerImage);
        dest.writeString(offerListingImage);
        dest.writeString(discountValue);
        dest.writeString(estimatedSaving);
        dest.writeString(estimatedSavingText);
        dest.writeString(downloadLimit);
        dest.writeString(couponCodeQty);
        dest.writeString(isPercentage);
        dest.writeString(isFeatured);
        dest.writeString(isActive);
        dest.writeString(status);
        dest.writeString(offerDetailTemplate);
        dest.writeString(offerBannerTitleOne);
        dest.writeString(offerBannerTitleTwo);
        dest.writeString(merchantName);
        dest.writeString(merchantImage);
        dest.writeString(avgRating);
        dest.writeString(searchString);
        dest.writeString(minDistance);
        // writeStringList records the list length first, or a marker for null, so
        // createStringArrayList can rebuild an equal list or null.
        dest.writeStringList(offerImageArr);
        dest.writeString(tncDescription);
        dest.writeString(merchantDescription);
    }
}
