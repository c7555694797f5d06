/*
 * Holds one offer-details response: Gson fills the annotated fields from JSON, and the Parcelable
 * code lets the whole object pass between Android components. writeToParcel and the Parcel
 * constructor share one fixed field order, and each nullable Integer travels as a presence byte
 * followed by its value, so the two methods must always be edited together. isEditable scans the
 * reviewRating list to pick one entry, and getIsReviewSubmit turns the integer flag into a
 * Boolean. The five star percentages carry no JSON key annotations here but still go through the
 * parcel.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class GetOfferDetails implements Parcelable {

    @SerializedName("relatedOffers")
    @Expose
    private List<RelatedOffer> relatedOffers = null;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("menuImages")
    @Expose
    private List<String> menuImages = null;
    @SerializedName("popUpMenuImages")
    @Expose
    private List<PopUpMenuImage> popUpMenuImages = null;
    @SerializedName("reviewRating")
    @Expose
    private List<ReviewRating> reviewRating = null;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("isAppMenu")
    @Expose
    private Integer isAppMenu;
    @SerializedName("isReviewSubmit")
    @Expose
    private Integer isReviewSubmit;
    @SerializedName("authToken")
    @Expose
    private String authToken;

    @SerializedName("reviewSubmitted")
    @Expose
    private ReviewSubmited reviewSubmitted;

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel delegates to
     * the protected Parcel constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<GetOfferDetails> CREATOR = new Creator<GetOfferDetails>() {
        @Override
        public GetOfferDetails createFromParcel(Parcel source) {
            return new GetOfferDetails(source);
        }

        @Override
        public GetOfferDetails[] newArray(int size) {
            return new GetOfferDetails[size];
        }
    };


    public List<RelatedOffer> getRelatedOffers() {
        return relatedOffers;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public ReviewSubmited getReviewSubmitted() {
        return reviewSubmitted;
    }

    public void setReviewSubmitted(ReviewSubmited reviewSubmitted) {
        this.reviewSubmitted = reviewSubmitted;
    }

    public void setRelatedOffers(List<RelatedOffer> relatedOffers) {
        this.relatedOffers = relatedOffers;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public List<String> getMenuImages() {
        return menuImages;
    }

    public void setMenuImages(List<String> menuImages) {
        this.menuImages = menuImages;
    }

    public List<PopUpMenuImage> getPopUpMenuImages() {
        return popUpMenuImages;
    }

    public void setPopUpMenuImages(List<PopUpMenuImage> popUpMenuImages) {
        this.popUpMenuImages = popUpMenuImages;
    }

    public List<ReviewRating> getReviewRating() {
        return reviewRating;
    }

    /**
     * Returns the ReviewRating whose getIsEditable() equals 1, or null if none does. Every entry
     * is visited, so with several matches the last one wins: flags [1, 0, 1] yield the third
     * entry. The AtomicReference is a mutable holder the lambda can write to, because captured
     * locals must be effectively final.
     */
    public ReviewRating isEditable() {
        AtomicReference<ReviewRating> selectedItem = new AtomicReference<>(null);
        Stream.of(getReviewRating()).forEachIndexed((i, reviewRating) -> {
            if (reviewRating.getIsEditable() == 1)
                selectedItem.set(getReviewRating().get(i));
        });
        return selectedItem.get();
    }

    public void setReviewRating(List<ReviewRating> reviewRating) {
        this.reviewRating = reviewRating;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getIsAppMenu() {
        return isAppMenu;
    }

    public void setIsAppMenu(Integer isAppMenu) {
        this.isAppMenu = isAppMenu;
    }

    /**
     * Unboxes the stored Integer, so isReviewSubmit must be non-null when this is called; 1 gives
     * true, and any other value, such as 0 or 2, gives false. getIsReviewSubmitInteger exposes the
     * raw value, including null.
     */
    public Boolean getIsReviewSubmit() {
        return isReviewSubmit == 1 ? true : false;
    }

    public Integer getIsReviewSubmitInteger() {
        return isReviewSubmit;
    }

    public void setIsReviewSubmit(Integer isReviewSubmit) {
        this.isReviewSubmit = isReviewSubmit;
    }

    public double getOneStarPercentage() {
        return oneStarPercentage;
    }

    public void setOneStarPercentage(double oneStarPercentage) {
        this.oneStarPercentage = oneStarPercentage;
    }

    public double getTwoStarPercentage() {
        return twoStarPercentage;
    }

    public void setTwoStarPercentage(double twoStarPercentage) {
        this.twoStarPercentage = twoStarPercentage;
    }

    public double getThreeStarPercentage() {
        return threeStarPercentage;
    }

    public void setThreeStarPercentage(double threeStarPercentage) {
        this.threeStarPercentage = threeStarPercentage;
    }

    public double getFourStarPercentage() {
        return fourStarPercentage;
    }

    public void setFourStarPercentage(double fourStarPercentage) {
        this.fourStarPercentage = fourStarPercentage;
    }

    public double getFiveStarPercentage() {
        return fiveStarPercentage;
    }

    public void setFiveStarPercentage(double fiveStarPercentage) {
        this.fiveStarPercentage = fiveStarPercentage;
    }

    /**
     * Star percentages default to 0.0 and have no JSON key annotations here; they are the last
     * five values in the parcel, after reviewSubmitted.
     */
    private double oneStarPercentage;
    private double twoStarPercentage;
    private double threeStarPercentage;
    private double fourStarPercentage;
    private double fiveStarPercentage;


    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel holds no field names and
     * one mismatch shifts every later read. For each nullable Integer, a byte of 0 means null and
     * no int follows.
     */
    protected GetOfferDetails(Parcel in) {
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        msg = in.readString();
        // A list written as null arrives as a -1 length and becomes null again here.
        relatedOffers = in.createTypedArrayList(RelatedOffer.CREATOR);
        data = in.createTypedArrayList(Datum.CREATOR);
        menuImages = in.createStringArrayList();
        popUpMenuImages = in.createTypedArrayList(PopUpMenuImage.CREATOR);
        if (in.readByte() == 0) {
            isAppMenu = null;
        } else {
            isAppMenu = in.readInt();
        }
        reviewRating = in.createTypedArrayList(ReviewRating.CREATOR);
        if (in.readByte() == 0) {
            isReviewSubmit = null;
        } else {
            isReviewSubmit = in.readInt();
        }
        authToken = in.readString();
        // Passing ReviewSubmited's class loader lets the nested Parcelable class be resolved; a
        // null written by writeParcelable reads back as null.
        reviewSubmitted = in.readParcelable(ReviewSubmited.class.getClassLoader());
        oneStarPercentage = in.readDouble();
        twoStarPercentage = in.readDouble();
        threeStarPercentage = in.readDouble();
        fourStarPercentage = in.readDouble();
        fiveStarPercentage = in.readDouble();

    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: count 7 writes byte 1 then int 7, while a null count writes only byte 0, which
        // the constructor turns back into null.
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(msg);
        dest.writeTypedList(relatedOffers);
        dest.writeTypedList(data);
        dest.writeStringList(menuImages);
        dest.writeTypedList(popUpMenuImages);
        if (isAppMenu == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isAppMenu);
        }
        dest.writeTypedList(reviewRating);
        if (isReviewSubmit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isReviewSubmit);
        }
        dest.writeString(authToken);
        // The flags are passed on unchanged so the nested object is written under the same
        // conditions as its parent.
        dest.writeParcelable(reviewSubmitted, flags);
        dest.writeDouble(oneStarPercentage);
        dest.writeDouble(twoStarPercentage);
        dest.writeDouble(threeStarPercentage);
        dest.writeDouble(fourStarPercentage);
        dest.writeDouble(fiveStarPercentage);
    }
}
