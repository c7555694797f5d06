/*
 * Parcelable Gson model for a JSON object whose keys are the digits "1" to "4", each mapped to a
 * String field with a plain getter and setter. The only declared constructor takes a Parcel and is
 * reached through CREATOR. Gson therefore has no no-argument constructor to call when it builds an
 * instance.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortDatum implements Parcelable {

    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("3")
    @Expose
    private String _3;
    @SerializedName("4")
    @Expose
    private String _4;

    public String get1() {
        return _1;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public static final Creator<SortDatum> CREATOR = new Creator<SortDatum>() {
        @Override
        public SortDatum createFromParcel(Parcel in) {
            return new SortDatum(in);
        }

        @Override
        public SortDatum[] newArray(int size) {
            return new SortDatum[size];
        }
    };

    /**
     * Reads the four strings in key order "1" to "4", matching writeToParcel; a change to one side
     * must be made on the other.
     */
    protected SortDatum(Parcel in) {
        _1 = in.readString();
        _2 = in.readString();
        _3 = in.readString();
        _4 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_1);
        dest.writeString(_2);
        dest.writeString(_3);
        dest.writeString(_4);
    }
}
