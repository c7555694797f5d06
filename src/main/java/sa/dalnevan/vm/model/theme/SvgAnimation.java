/*
 * Describes an SVG animation as a version counter plus two MediaFileDetail references, one for the
 * SVG file and one for its CSS file. Gson fills them from "version_counter", "svg" and "css".
 * Theme holds one as its intro animation and parcels it inline.
 */
package sa.dalnevan.vm.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class SvgAnimation extends ObjectDataModel {

    public static final Parcelable.Creator<SvgAnimation> CREATOR = new Parcelable.Creator<SvgAnimation>() {
        @Override
        public SvgAnimation createFromParcel(Parcel in) {
            return new SvgAnimation(in);
        }

        @Override
        public SvgAnimation[] newArray(int size) {
            return new SvgAnimation[size];
        }
    };

    @SerializedName("css")
    private MediaFileDetail cssFileDetails;
    @SerializedName("svg")
    private MediaFileDetail svgFileDetails;
    @SerializedName("version_counter")
    private int versionCounter;

    public SvgAnimation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MediaFileDetail getCSSFileDetails() {
        return this.cssFileDetails;
    }

    public MediaFileDetail getSvgFileDetails() {
        return this.svgFileDetails;
    }

    public int getVersionCounter() {
        return this.versionCounter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is counter, SVG, then CSS, which differs from the field declaration
        // order. The constructor follows the parcel order.
        dest.writeInt(this.versionCounter);
        dest.writeParcelable(this.svgFileDetails, flags);
        dest.writeParcelable(this.cssFileDetails, flags);
    }

    protected SvgAnimation(Parcel in) {
        this.versionCounter = in.readInt();
        // MediaFileDetail's class loader lets readParcelable find its CREATOR, and a null written
        // above comes back as null.
        this.svgFileDetails = in.readParcelable(MediaFileDetail.class.getClassLoader());
        this.cssFileDetails = in.readParcelable(MediaFileDetail.class.getClassLoader());
    }
}
