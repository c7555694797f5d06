/*
 * Represents one referred contact: an MSISDN taken from JSON, and a name field without
 * @SerializedName or @Expose. By default Gson maps that field from the key "name", but it skips
 * the field if the Gson instance includes only @Expose fields. Both strings round-trip through the
 * parcel in the order msisdn, then name.
 */
package sa.dalnevan.vm.model.mgm_refer_a_friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Referee implements Parcelable {

    @SerializedName("MSISDN")
    @Expose
    private String msisdn;
    private String name;

    public String getMsisdn() {
        return msisdn;
    }

    public String getName() {
        return name;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final Creator<Referee> CREATOR = new Creator<Referee>() {
        @Override
        public Referee createFromParcel(Parcel in) {
            return new Referee(in);
        }

        @Override
        public Referee[] newArray(int size) {
            return new Referee[size];
        }
    };

    protected Referee(Parcel in) {
        msisdn = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msisdn);
        dest.writeString(name);
    }

}
