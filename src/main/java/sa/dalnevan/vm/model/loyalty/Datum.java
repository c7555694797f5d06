/*
 * Holds one offer record that Gson decodes from JSON, and lets it pass between Android components
 * as a Parcel. Gson fills the private fields by the key in each @SerializedName. The Parcel
 * constructor and writeToParcel must read and write the same fields in exactly the same order,
 * since a Parcel carries no field names. Most values stay raw strings, including flags, dates,
 * numbers and ratings, so callers parse or compare them themselves; only favStatus is numeric, and
 * getFavStatus turns it into a boolean. The three lists hold Location, ReviewRating and string
 * items and may be null.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each field pairs a JSON key with a Parcel slot. A new field needs its annotations and a matching
 * read and write placed at the same position in both Parcel methods.
 */
public class Datum implements Parcelable
{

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
     * Boxed so that a missing value stays null; the Parcel code keeps that null apart from 0 with
     * a presence byte.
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
    @SerializedName("merchantDescription")
    @Expose
    private String merchantDescription;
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
     * Stays null rather than empty when nothing fills it, so callers must check for null before
     * iterating.
     */
    @SerializedName("location")
    @Expose
    private List<Location> location = null;

    /**
     * Holds plain strings and is written with writeStringList, so after a Parcel round trip it
     * comes back as an ArrayList of strings.
     */
    @SerializedName("offerImageArr")
    @Expose
    private List<String> offerImageArr = null;

    @SerializedName("tncDescription")
    @Expose
    private String tncDescription;
    /**
     * Same null rule as location; items are Parcelable through ReviewRating.CREATOR.
     */
    @SerializedName("reviewRating")
    @Expose
    private List<ReviewRating> reviewRating = null;

    /**
     * Only assigned by Gson or by the Parcel constructor, since the class has no setter for it; it
     * is the last value in the Parcel layout.
     */
    @SerializedName("offerThumbImage")
    @Expose
    private String offerThumbImage;


    /**
     * Reads values in the exact order writeToParcel wrote them. Moving, adding or removing one
     * read without the matching write shifts every later value, so fields receive each other's
     * data or reading runs past the written data.
     */
    protected Datum(Parcel in) {
        // readString returns null for a string that was written as null, so null fields survive
        // the round trip.
        isAppMenu = in.readString();
        isDelivery = in.readString();
        isDeliveryText = in.readString();
        displayOrder = in.readString();
        searchTags = in.readString();
        offerID = in.readString();
        // A byte of 0 means favStatus was null and no int follows; any other byte means the next
        // int is the value. For favStatus 1 the stream holds byte 1 then int 1; for null it holds
        // only byte 0.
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
        merchantDescription = in.readString();
        avgRating = in.readString();
        searchString = in.readString();
        minDistance = in.readString();
        // A list written as null comes back null here, not empty. Each item is rebuilt through
        // Location.CREATOR, so Location must also read and write its own fields in matching order.
        location = in.createTypedArrayList(Location.CREATOR);
        offerImageArr = in.createStringArrayList();
        tncDescription = in.readString();
        // Items are rebuilt through ReviewRating.CREATOR, with the same null and ordering rules as
        // location.
        reviewRating = in.createTypedArrayList(ReviewRating.CREATOR);
        // Read last because writeToParcel writes it last.
        offerThumbImage=in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Datum objects from a
     * Parcel, including items inside lists written with writeTypedList.
     */
    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel in) {
            return new Datum(in);
        }

        @Override
        public Datum[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel then fills.
            return new Datum[size];
        }
    };

    public List<ReviewRating> getReviewRating() {
        // Returns the stored list itself rather than a copy, so changes a caller makes to it show
        // up in this object and in later parcels.
        return reviewRating;
    }

    public void setReviewRating(List<ReviewRating> reviewRating) {
        this.reviewRating = reviewRating;
    }


    public String getOfferCategoryID() {
        return offerCategoryID;
    }

    public void setOfferCategoryID(String offerCategoryID) {
        this.offerCategoryID = offerCategoryID;
    }

    public List<String> getOfferImageArr() {
        // Returns the stored list itself, which may be null; edits by the caller change this
        // object's data.
        return offerImageArr;
    }

    public void setOfferImageArr(List<String> offerImageArr) {
        this.offerImageArr = offerImageArr;
    }

    public String getMerchantDescription() {
        return merchantDescription;
    }

    public void setMerchantDescription(String merchantDescription) {
        this.merchantDescription = merchantDescription;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getIsDeliveryText() {
        return isDeliveryText;
    }

    public void setIsDeliveryText(String isDeliveryText) {
        this.isDeliveryText = isDeliveryText;
    }

    public String getSearchTags() {
        return searchTags;
    }

    public void setSearchTags(String searchTags) {
        this.searchTags = searchTags;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public List<Location> getLocation() {
        // Returns the stored list itself, or null when none was set or a null list was parceled.
        return location;
    }

    public void setLocation(List<Location> location) {
        this.location = location;
    }

    /**
     * Only the value 1 gives true; 0 or any other number gives false. A null favStatus also gives
     * false.
     */
    public boolean getFavStatus() {
        // The null check comes first so that a null Integer is never unboxed in the comparison
        // with 1, which would throw.
        if (favStatus != null && favStatus == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts null; getFavStatus reads null as false, and writeToParcel records it with a 0
     * presence byte.
     */
    public void setFavStatus(Integer favStatus) {
        this.favStatus = favStatus;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getMinDistance() {
        // Returned as the raw string, with no parsing or unit handling here.
        return minDistance;
    }

    public void setMinDistance(String minDistance) {
        this.minDistance = minDistance;
    }

    public String getOfferThumbImage(){
        return offerThumbImage;
    }

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }


    public String getLaunchTag() {
        return launchTag;
    }

    public void setLaunchTag(String launchTag) {
        this.launchTag = launchTag;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferToDate() {
        // Kept exactly as received; the class does no date parsing or validation.
        return offerToDate;
    }

    public void setOfferToDate(String offerToDate) {
        this.offerToDate = offerToDate;
    }

    public String getDiscountValue() {
        // Raw text with no numeric parsing, so callers must handle null or non-numeric values.
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getEstimatedSaving() {
        return estimatedSaving;
    }

    public void setEstimatedSaving(String estimatedSaving) {
        this.estimatedSaving = estimatedSaving;
    }

    public String getOfferListingImage() {
        return offerListingImage;
    }

    public void setOfferListingImage(String offerListingImage) {
        this.offerListingImage = offerListingImage;
    }

    public String getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    public String getOfferTagline() {
        return offerTagline;
    }

    public void setOfferTagline(String offerTagline) {
        this.offerTagline = offerTagline;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getOfferBannerTitleOne() {
        return offerBannerTitleOne;
    }

    public void setOfferBannerTitleOne(String offerBannerTitleOne) {
        this.offerBannerTitleOne = offerBannerTitleOne;
    }

    public String getOfferBannerTitleTwo() {
        return offerBannerTitleTwo;
    }

    public void setOfferBannerTitleTwo(String offerBannerTitleTwo) {
        this.offerBannerTitleTwo = offerBannerTitleTwo;
    }

    public String getTncDescription() {
        return tncDescription;
    }

    public void setTncDescription(String tncDescription) {
        this.tncDescription = tncDescription;
    }

    public String getEstimatedSavingText() {
        return estimatedSavingText;
    }

    public void setEstimatedSavingText(String estimatedSavingText) {
        this.estimatedSavingText = estimatedSavingText;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public void setMerchantImage(String merchantImage) {
        this.merchantImage = merchantImage;
    }

    public String getOfferFromDate() {
        return offerFromDate;
    }

    public void setOfferFromDate(String offerFromDate) {
        this.offerFromDate = offerFromDate;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTncID() {
        return tncID;
    }

    public void setTncID(String tncID) {
        this.tncID = tncID;
    }

    public String getCouponCodeQty() {
        return couponCodeQty;
    }

    public void setCouponCodeQty(String couponCodeQty) {
        this.couponCodeQty = couponCodeQty;
    }

    public String getIsAppMenu() {
        return isAppMenu;
    }

    public void setIsAppMenu(String isAppMenu) {
        this.isAppMenu = isAppMenu;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getOfferSeoUri() {
        return offerSeoUri;
    }

    public void setOfferSeoUri(String offerSeoUri) {
        this.offerSeoUri = offerSeoUri;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getDownloadLimit() {
        return downloadLimit;
    }

    public void setDownloadLimit(String downloadLimit) {
        this.downloadLimit = downloadLimit;
    }

    public String getIsInformative() {
        return isInformative;
    }

    public void setIsInformative(String isInformative) {
        this.isInformative = isInformative;
    }

    public String getEnableLaunchTag() {
        return enableLaunchTag;
    }

    public void setEnableLaunchTag(String enableLaunchTag) {
        this.enableLaunchTag = enableLaunchTag;
    }

    public String getOutletID() {
        return outletID;
    }

    public void setOutletID(String outletID) {
        this.outletID = outletID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getOfferDesc() {
        return offerDesc;
    }

    public void setOfferDesc(String offerDesc) {
        this.offerDesc = offerDesc;
    }

    public String getOfferDetailTemplate() {
        return offerDetailTemplate;
    }

    public String getSeoUri() {
        return seoUri;
    }

    public void setSeoUri(String seoUri) {
        this.seoUri = seoUri;
    }

    public void setOfferDetailTemplate(String offerDetailTemplate) {
        this.offerDetailTemplate = offerDetailTemplate;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the constructor reads: six strings,
        // the favStatus presence byte and optional int, 34 strings, the location list, the image
        // string list, tncDescription, the review list, then offerThumbImage.
        dest.writeString(isAppMenu);
        dest.writeString(isDelivery);
        dest.writeString(isDeliveryText);
        dest.writeString(displayOrder);
        dest.writeString(searchTags);
        dest.writeString(offerID);
        // The byte tells the reader whether an int follows. writeInt cannot carry null, and
        // unboxing a null favStatus here would throw.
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
        dest.writeString(merchantDescription);
        dest.writeString(avgRating);
        dest.writeString(searchString);
        dest.writeString(minDistance);
        // writeTypedList writes each Location through its own writeToParcel, and it records a null
        // list so the reader gets null back.
        dest.writeTypedList(location);
        // Pairs with createStringArrayList in the constructor; a null list is written in a form
        // that reads back as null.
        dest.writeStringList(offerImageArr);
        dest.writeString(tncDescription);
        dest.writeTypedList(reviewRating);
        dest.writeString(offerThumbImage);
    }
}
