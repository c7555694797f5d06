/*
 * Models one offer as returned in JSON, with merchant, outlet, category, dates, images, discount
 * figures, flags, rating and distance, and lets it travel between Android components as a
 * Parcelable. Gson fills the fields from the keys named in each SerializedName annotation, and
 * every value except favStatus is kept as the raw string from the JSON. writeToParcel and the
 * parcel constructor share one fixed layout: two strings, a presence byte with an optional int for
 * favStatus, then twenty-nine strings. Both methods must change together.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularOffer implements Parcelable {

    /**
     * The is-prefixed flags here and below are Strings, not booleans, so callers compare their
     * text. Whatever the JSON sends is kept unchanged, and a missing key stays null.
     */
    @SerializedName("isDelivery")
    @Expose
    private String isDelivery;
    @SerializedName("isDeliveryText")
    @Expose
    private String isDeliveryText;
    /**
     * This is the only boxed numeric field, so it is null when the JSON omits the key. The parcel
     * code below needs a separate presence byte to keep that null.
     */
    @SerializedName("favStatus")
    @Expose
    private Integer favStatus;
    @SerializedName("merchantName")
    @Expose
    private String merchantName;
    /**
     * The ids for the offer, merchant, outlet, category and terms are kept as text, so comparing
     * them means comparing strings with equals rather than numbers.
     */
    @SerializedName("offerID")
    @Expose
    private String offerID;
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
    /**
     * seoUri and catSeoUri are stored as received; nothing here builds or checks a URI from them.
     */
    @SerializedName("seoUri")
    @Expose
    private String seoUri;
    @SerializedName("offerTitle")
    @Expose
    private String offerTitle;
    @SerializedName("offerTagline")
    @Expose
    private String offerTagline;
    @SerializedName("offerDesc")
    @Expose
    private String offerDesc;
    /**
     * Offer dates are plain strings; this class does no parsing or format check on them.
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
    /**
     * Three image strings exist for the same offer: offerImage, offerListingImage and
     * popularImage. This class only stores them and picks none.
     */
    @SerializedName("offerListingImage")
    @Expose
    private String offerListingImage;
    @SerializedName("popularImage")
    @Expose
    private String popularImage;
    /**
     * Discount, saving, limit and quantity values are strings as well, so arithmetic on them needs
     * parsing first, which can fail on empty or non-numeric text.
     */
    @SerializedName("discountValue")
    @Expose
    private String discountValue;
    @SerializedName("estimatedSaving")
    @Expose
    private String estimatedSaving;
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
    @SerializedName("isPopular")
    @Expose
    private String isPopular;
    @SerializedName("isInformative")
    @Expose
    private String isInformative;
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("catSeoUri")
    @Expose
    private String catSeoUri;
    @SerializedName("estimatedSavingText")
    @Expose
    private String estimatedSavingText;
    /**
     * avgRating is text too, so sorting or averaging by it requires parsing.
     */
    @SerializedName("avgRating")
    @Expose
    private String avgRating;
    /**
     * searchTags is one string, not a list; any splitting into tags happens outside this class.
     */
    @SerializedName("searchTags")
    @Expose
    private String searchTags;
    /**
     * OutletData also has this field, under the same JSON key and with the same type.
     */
    @SerializedName("minDistance")
    @Expose
    private String minDistance;

    /**
     * Reads the fields in the same order writeToParcel writes them. A Parcel has no field names,
     * so one misplaced read shifts every later value into the wrong field or reads past the data.
     */
    protected PopularOffer(Parcel in) {
        isDelivery = in.readString();
        isDeliveryText = in.readString();
        // A 0 byte means favStatus was null and no int follows; any other byte means an int comes
        // next. For example, favStatus 3 is written as byte 1 then int 3 and read back as 3, while
        // null is written as byte 0 alone.
        if (in.readByte() == 0) {
            favStatus = null;
        } else {
            favStatus = in.readInt();
        }
        merchantName = in.readString();
        offerID = in.readString();
        merchantID = in.readString();
        outletID = in.readString();
        offerCategoryID = in.readString();
        tncID = in.readString();
        seoUri = in.readString();
        offerTitle = in.readString();
        offerTagline = in.readString();
        offerDesc = in.readString();
        offerFromDate = in.readString();
        offerToDate = in.readString();
        offerImage = in.readString();
        offerListingImage = in.readString();
        popularImage = in.readString();
        discountValue = in.readString();
        estimatedSaving = in.readString();
        downloadLimit = in.readString();
        couponCodeQty = in.readString();
        isPercentage = in.readString();
        isFeatured = in.readString();
        isPopular = in.readString();
        isInformative = in.readString();
        isActive = in.readString();
        catSeoUri = in.readString();
        estimatedSavingText = in.readString();
        avgRating = in.readString();
        searchTags = in.readString();
        minDistance = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild instances, for example from an Intent extra
     * or a Bundle; newArray only allocates an array filled with null.
     */
    public static final Creator<PopularOffer> CREATOR = new Creator<PopularOffer>() {
        @Override
        public PopularOffer createFromParcel(Parcel in) {
            return new PopularOffer(in);
        }

        @Override
        public PopularOffer[] newArray(int size) {
            return new PopularOffer[size];
        }
    };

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

    /**
     * Returns null when the JSON had no favStatus key, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getFavStatus() {
        return favStatus;
    }

    /**
     * Accepts null; writeToParcel handles it through the presence byte.
     */
    public void setFavStatus(Integer favStatus) {
        this.favStatus = favStatus;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getOutletID() {
        return outletID;
    }

    public void setOutletID(String outletID) {
        this.outletID = outletID;
    }

    public String getOfferCategoryID() {
        return offerCategoryID;
    }

    public void setOfferCategoryID(String offerCategoryID) {
        this.offerCategoryID = offerCategoryID;
    }

    public String getTncID() {
        return tncID;
    }

    public void setTncID(String tncID) {
        this.tncID = tncID;
    }

    public String getSeoUri() {
        return seoUri;
    }

    public void setSeoUri(String seoUri) {
        this.seoUri = seoUri;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferTagline() {
        return offerTagline;
    }

    public void setOfferTagline(String offerTagline) {
        this.offerTagline = offerTagline;
    }

    public String getOfferDesc() {
        return offerDesc;
    }

    public void setOfferDesc(String offerDesc) {
        this.offerDesc = offerDesc;
    }

    public String getOfferFromDate() {
        return offerFromDate;
    }

    public void setOfferFromDate(String offerFromDate) {
        this.offerFromDate = offerFromDate;
    }

    public String getOfferToDate() {
        return offerToDate;
    }

    public void setOfferToDate(String offerToDate) {
        this.offerToDate = offerToDate;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getOfferListingImage() {
        return offerListingImage;
    }

    public void setOfferListingImage(String offerListingImage) {
        this.offerListingImage = offerListingImage;
    }

    public String getPopularImage() {
        return popularImage;
    }

    public void setPopularImage(String popularImage) {
        this.popularImage = popularImage;
    }

    public String getDiscountValue() {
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

    public String getDownloadLimit() {
        return downloadLimit;
    }

    public void setDownloadLimit(String downloadLimit) {
        this.downloadLimit = downloadLimit;
    }

    public String getCouponCodeQty() {
        return couponCodeQty;
    }

    public void setCouponCodeQty(String couponCodeQty) {
        this.couponCodeQty = couponCodeQty;
    }

    public String getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public String getIsPopular() {
        return isPopular;
    }

    public void setIsPopular(String isPopular) {
        this.isPopular = isPopular;
    }

    public String getIsInformative() {
        return isInformative;
    }

    public void setIsInformative(String isInformative) {
        this.isInformative = isInformative;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getCatSeoUri() {
        return catSeoUri;
    }

    public void setCatSeoUri(String catSeoUri) {
        this.catSeoUri = catSeoUri;
    }

    public String getEstimatedSavingText() {
        return estimatedSavingText;
    }

    public void setEstimatedSavingText(String estimatedSavingText) {
        this.estimatedSavingText = estimatedSavingText;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getSearchTags() {
        return searchTags;
    }

    public void setSearchTags(String searchTags) {
        this.searchTags = searchTags;
    }

    public String getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(String minDistance) {
        this.minDistance = minDistance;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes all thirty-two fields as one flat sequence, and the parcel constructor must read them
     * in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so null strings survive the
        // round trip without a flag.
        dest.writeString(isDelivery);
        dest.writeString(isDeliveryText);
        // Checking for null before writeInt avoids unboxing a null Integer, which would throw
        // NullPointerException.
        if (favStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // The Integer is unboxed to an int here; the null case is handled in the other branch.
            dest.writeInt(favStatus);
        }
        // The strings resume in the order the constructor reads them, from merchantName down to
        // minDistance.
        dest.writeString(merchantName);
        dest.writeString(offerID);
        dest.writeString(merchantID);
        dest.writeString(outletID);
        dest.writeString(offerCategoryID);
        dest.writeString(tncID);
        dest.writeString(seoUri);
        dest.writeString(offerTitle);
        dest.writeString(offerTagline);
        dest.writeString(offerDesc);
        dest.writeString(offerFromDate);
        dest.writeString(offerToDate);
        dest.writeString(offerImage);
        dest.writeString(offerListingImage);
        dest.writeString(popularImage);
        dest.writeString(discountValue);
        dest.writeString(estimatedSaving);
        dest.writeString(downloadLimit);
        dest.writeString(couponCodeQty);
        dest.writeString(isPercentage);
        dest.writeString(isFeatured);
        dest.writeString(isPopular);
        dest.writeString(isInformative);
        dest.writeString(isActive);
        dest.writeString(catSeoUri);
        dest.writeString(estimatedSavingText);
        dest.writeString(avgRating);
        dest.writeString(searchTags);
        // This is the last value of the layout, so a field appended to the class must be written
        // after it and read after minDistance in the constructor.
        dest.writeString(minDistance);
    }
}
