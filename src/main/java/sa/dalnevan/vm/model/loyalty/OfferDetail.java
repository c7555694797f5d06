/*
 * Carries the id, title, tagline and image of one offer as plain strings. Gson maps them from JSON
 * keys, and the class is Parcelable so NearByOffer can write a typed list of them.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferDetail implements Parcelable {
    @SerializedName("offerID")
    @Expose
    private String offerID;
    @SerializedName("offerTitle")
    @Expose
    private String offerTitle;
    @SerializedName("offerTagline")
    @Expose
    private String offerTagline;
    @SerializedName("offerImage")
    @Expose
    private String offerImage;

    /**
     * Reads the four strings in the exact order writeToParcel writes them. A Parcel stores no
     * field names, so swapping two reads would silently put the title into the id, and so on.
     */
    protected OfferDetail(Parcel in) {
        offerID = in.readString();
        offerTitle = in.readString();
        offerTagline = in.readString();
        offerImage = in.readString();
    }

    /**
     * Android looks up this static field by name when rebuilding objects, and NearByOffer passes
     * it straight to createTypedArrayList.
     */
    public static final Creator<OfferDetail> CREATOR = new Creator<OfferDetail>() {
        @Override
        public OfferDetail createFromParcel(Parcel in) {
            return new OfferDetail(in);
        }

        @Override
        public OfferDetail[] newArray(int size) {
            return new OfferDetail[size];
        }
    };

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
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

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, and readString gives them back as null.
        dest.writeString(offerID);
        dest.writeString(offerTitle);
        dest.writeString(offerTagline);
        dest.writeString(offerImage);
    }

}
