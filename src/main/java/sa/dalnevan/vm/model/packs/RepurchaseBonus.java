/*
 * Pairs a promotion end date with the bundle Details it grants. Both are parsed by Gson and
 * parcelled as a long timestamp followed by the typed Details list.
 */
package sa.dalnevan.vm.model.packs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class RepurchaseBonus implements Parcelable {
    @SerializedName("PromotionEndDate")
    private Date promotionEndDate;
    @SerializedName("Details")
    private List<Details> details;

    protected RepurchaseBonus(Parcel in) {
        long tmpDate = in.readLong();
        // -1 is the marker writeToParcel uses for a missing date; any other value is epoch
        // milliseconds.
        promotionEndDate = tmpDate == -1 ? null : new Date(tmpDate);
        details = in.createTypedArrayList(Details.CREATOR);
    }

    public static final Creator<RepurchaseBonus> CREATOR = new Creator<RepurchaseBonus>() {
        @Override
        public RepurchaseBonus createFromParcel(Parcel in) {
            return new RepurchaseBonus(in);
        }

        @Override
        public RepurchaseBonus[] newArray(int size) {
            return new RepurchaseBonus[size];
        }
    };

    public List<Details> getDetails() {
        return details;
    }

    /**
     * Wraps the stored Date in a new Joda DateTime on each call, or returns null when no date was
     * given.
     */
    public DateTime getPromotionEndDate() {
        if (promotionEndDate == null)
            return null;
        return new DateTime(promotionEndDate);
    }

    /**
     * A missing end date counts as expired; otherwise the bonus is expired once its end instant
     * lies before the current clock time.
     */
    public boolean isExpired() {
        if (promotionEndDate == null)
            return true;

        return promotionEndDate.before(new Date());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(promotionEndDate != null ? promotionEndDate.getTime() : -1);
        dest.writeTypedList(details);
    }

}
