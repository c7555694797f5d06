/*
 * Describes one home slider entry as received from JSON, with every field kept as a String,
 * including the IDs, order and dates. Gson fills it by the annotated keys, and the Parcelable code
 * writes and reads the ten strings in declaration order, so adding a field means adding it to both
 * methods at the same position.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomesliderDatum implements Parcelable {

    @SerializedName("sliderID")
    @Expose
    private String sliderID;
    @SerializedName("sliderTitle")
    @Expose
    private String sliderTitle;
    @SerializedName("sliderImage")
    @Expose
    private String sliderImage;
    @SerializedName("currencyID")
    @Expose
    private String currencyID;
    @SerializedName("redirectPageID")
    @Expose
    private String redirectPageID;
    @SerializedName("internalLink")
    @Expose
    private String internalLink;
    @SerializedName("xOrder")
    @Expose
    private String xOrder;
    /**
     * Dates are kept exactly as sent; no parsing or formatting happens in this class.
     */
    @SerializedName("dateAdded")
    @Expose
    private String dateAdded;
    @SerializedName("dateModified")
    @Expose
    private String dateModified;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Android uses this field to rebuild entries; createFromParcel calls the Parcel constructor,
     * and newArray allocates an empty array of the given size.
     */
    public static final Creator<HomesliderDatum> CREATOR = new Creator<HomesliderDatum>() {
        @Override
        public HomesliderDatum createFromParcel(Parcel source) {
            return new HomesliderDatum(source);
        }

        @Override
        public HomesliderDatum[] newArray(int size) {
            return new HomesliderDatum[size];
        }
    };


    public String getSliderID() {
        return sliderID;
    }

    public void setSliderID(String sliderID) {
        this.sliderID = sliderID;
    }

    public String getSliderTitle() {
        return sliderTitle;
    }

    public void setSliderTitle(String sliderTitle) {
        this.sliderTitle = sliderTitle;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public void setSliderImage(String sliderImage) {
        this.sliderImage = sliderImage;
    }

    public String getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(String currencyID) {
        this.currencyID = currencyID;
    }

    public String getRedirectPageID() {
        return redirectPageID;
    }

    public void setRedirectPageID(String redirectPageID) {
        this.redirectPageID = redirectPageID;
    }

    public String getInternalLink() {
        return internalLink;
    }

    public void setInternalLink(String internalLink) {
        this.internalLink = internalLink;
    }

    public String getxOrder() {
        return xOrder;
    }

    public void setxOrder(String xOrder) {
        this.xOrder = xOrder;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads the ten strings in the same sequence writeToParcel writes them, because Parcel values
     * are positional.
     */
    protected HomesliderDatum(Parcel in) {
        sliderID = in.readString();
        sliderTitle = in.readString();
        sliderImage = in.readString();
        currencyID = in.readString();
        redirectPageID = in.readString();
        internalLink = in.readString();
        xOrder = in.readString();
        dateAdded = in.readString();
        dateModified = in.readString();
        status = in.readString();
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order must be repeated in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sliderID);
        dest.writeString(sliderTitle);
        dest.writeString(sliderImage);
        dest.writeString(currencyID);
        dest.writeString(redirectPageID);
        dest.writeString(internalLink);
        dest.writeString(xOrder);
        dest.writeString(dateAdded);
        dest.writeString(dateModified);
        dest.writeString(status);
    }
}
