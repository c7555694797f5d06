/*
 * Holds a review record in the same shape as ReviewRating but with a String userName and no
 * isEditable, filled by Gson and parcelled between Android components. Unlike the other models
 * here, the rating travels through the parcel as a bare int with no presence byte, so a rating
 * that was null before parcelling comes back as 0. The constructor's reads must stay in the same
 * order as the writes in writeToParcel.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewSubmited implements Parcelable {

    @SerializedName("offerID")
    @Expose
    private String offerID;
    @SerializedName("reviewRatingID")
    @Expose
    private String reviewRatingID;
    @SerializedName("userID")
    @Expose
    private String userID;
    @SerializedName("dateAdded")
    @Expose
    private String dateAdded;
    /**
     * Boxed, so it is null when the JSON key is missing; only the parcel path turns that null into
     * 0.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("review")
    @Expose
    private String review;
    @SerializedName("offerTitle")
    @Expose
    private String offerTitle;
    @SerializedName("merchantName")
    @Expose
    private String merchantName;
    /**
     * Typed as String here, so Gson needs a JSON string or null for this key.
     */
    @SerializedName("userName")
    @Expose
    private String userName;


    public static final Parcelable.Creator<ReviewSubmited> CREATOR = new Parcelable.Creator<ReviewSubmited>() {
        @Override
        public ReviewSubmited createFromParcel(Parcel source) {
            return new ReviewSubmited(source);
        }

        @Override
        public ReviewSubmited[] newArray(int size) {
            return new ReviewSubmited[size];
        }
    };

    /**
     * The reads mirror writeToParcel one for one; changing the order or count in one method
     * without the other misplaces every later field.
     */
    protected ReviewSubmited(Parcel in) {
        this.offerID = in.readString();
        this.reviewRatingID = in.readString();
        this.userID = in.readString();
        this.dateAdded = in.readString();
        // The int is autoboxed, so after unparcelling rating is never null.
        this.rating = in.readInt();
        this.review = in.readString();
        this.offerTitle = in.readString();
        this.merchantName = in.readString();
        this.userName = in.readString();

    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOfferID() {
        return offerID;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public Integer getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public String getReviewRatingID() {
        return reviewRatingID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setReviewRatingID(String reviewRatingID) {
        this.reviewRatingID = reviewRatingID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.offerID);
        dest.writeString(this.reviewRatingID);
        dest.writeString(this.userID);
        dest.writeString(this.dateAdded);
        // writeInt needs a primitive and unboxing null would throw, so null is replaced by 0:
        // rating 4 is written as 4, and null as 0.
        dest.writeInt(rating != null ? rating : 0);
        dest.writeString(this.review);
        dest.writeString(this.offerTitle);
        dest.writeString(this.merchantName);
        dest.writeString(this.userName);
    }

}
