/*
 * Holds one review-and-rating record that Gson fills from the keys named in @SerializedName, and
 * parcels it for passing between Android components. The Parcel constructor reads values in
 * exactly the order writeToParcel writes them, with a presence byte before the nullable rating and
 * a type-tagged value for userName.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewRating implements Parcelable {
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
     * Boxed so a missing rating stays null; the parcel code guards it with a presence byte.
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
     * Primitive int with package access and no setter; it is 0 unless the payload supplies it, and
     * is parcelled with plain writeInt and readInt since it cannot be null.
     */
    @SerializedName("isEditable")
    @Expose
    int isEditable;

    /**
     * Declared as Object, so Gson chooses the Java type from the JSON value, for example a String,
     * a Map, or null.
     */
    @SerializedName("userName")
    @Expose
    private Object userName;


    public static final Parcelable.Creator<ReviewRating> CREATOR = new Parcelable.Creator<ReviewRating>() {
        @Override
        public ReviewRating createFromParcel(Parcel source) {
            return new ReviewRating(source);
        }

        @Override
        public ReviewRating[] newArray(int size) {
            return new ReviewRating[size];
        }
    };

    protected ReviewRating(Parcel in) {
        this.offerID = in.readString();
        this.reviewRatingID = in.readString();
        this.userID = in.readString();
        this.dateAdded = in.readString();
        // Byte 0 means rating was null; otherwise the int follows, so rating 4 is stored as byte 1
        // then 4.
        if (in.readByte() == 0) {
            rating = null;
        } else {
            rating = in.readInt();
        }
        this.review = in.readString();
        this.offerTitle = in.readString();
        this.merchantName = in.readString();
        this.isEditable = in.readInt();
        // readValue reads the type tag writeValue stored and rebuilds a value of that type; the
        // class loader is used for types that need one to be found.
        this.userName = in.readValue(ReviewRating.class.getClassLoader());
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public int getIsEditable() {
        return isEditable;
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

    public Object getUserName() {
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

    public void setUserName(Object userName) {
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
        // writeInt takes a primitive and unboxing null would throw, so null is recorded as the
        // zero byte alone.
        if (rating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rating);
        }
        dest.writeString(this.review);
        dest.writeString(this.offerTitle);
        dest.writeString(this.merchantName);
        dest.writeInt(isEditable);
        // writeValue stores a type tag ahead of the value, which lets it carry a String, a Map, a
        // List or null; a type it cannot marshal makes it throw a RuntimeException.
        dest.writeValue(this.userName);
    }
}
