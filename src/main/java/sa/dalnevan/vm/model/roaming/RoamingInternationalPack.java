/*
 * Describes an international roaming pack read by Gson: a code, the plans it includes, validity in
 * days, countries, a price and a price breakdown. It also holds the time it was fetched and an
 * optional expiry date. Parcelling writes these in this order: code, plans, validity, countries,
 * price, fetch time, expiry date, breakdown. The constructor reads them in the same order. Dates
 * travel as epoch milliseconds, with -1 standing for null. Each list is restored as null when it
 * was written as null.
 */
package sa.dalnevan.vm.model.roaming;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class RoamingInternationalPack implements Parcelable {

    @SerializedName("Code")
    private String code;

    @Nullable
    @SerializedName("Services")
    private List<PlanDetails> planDetailsList = null;

    @SerializedName("ValidityInDays")
    private float validityDays;

    @Nullable
    @SerializedName("Countries")
    private List<String> countries = null;

    @SerializedName("Price")
    private Price price;

    @SerializedName("PriceDetails")
    private List<PriceDetail> priceDetails;

    @SerializedName("FetchTime")
    protected Date fetchTime;
    @SerializedName("ExpiryDate")
    @Nullable
    protected Date expiryDate;

    /**
     * The read order must mirror writeToParcel exactly. A new field needs the same position on
     * both sides, or every later field would be read from the wrong bytes.
     */
    protected RoamingInternationalPack(Parcel in) {
        this.code = in.readString();
        this.planDetailsList =
            in.createTypedArrayList(PlanDetails.CREATOR);
        this.validityDays = in.readFloat();
        this.countries = in.createStringArrayList();
        this.price = in.readParcelable(Price.class.getClassLoader());
        long tmpFetchTime = in.readLong();
        // Because -1 marks a missing date, a date exactly one millisecond before the epoch would
        // also read back as null.
        this.fetchTime = tmpFetchTime == -1 ? null : new Date(tmpFetchTime);
        long tmpExpiryDate = in.readLong();
        this.expiryDate = tmpExpiryDate != -1 ? new Date(tmpExpiryDate) : null;
        this.priceDetails =
            in.createTypedArrayList(PriceDetail.CREATOR);
    }

    public static final Creator<RoamingInternationalPack> CREATOR =
        new Creator<RoamingInternationalPack>() {
            @Override
            public RoamingInternationalPack createFromParcel(Parcel source) {
                return new RoamingInternationalPack(source);
            }

            @Override
            public RoamingInternationalPack[] newArray(int size) {
                return new RoamingInternationalPack[size];
            }
        };

    public String getCode() {
        return code;
    }

    @Nullable
    public List<PlanDetails> getPlanDetailsList() {
        return planDetailsList;
    }

    public List<PriceDetail> getPriceDetails() {
        return priceDetails;
    }

    public float getValidityDays() {
        return validityDays;
    }

    @Nullable
    public List<String> getCountries() {
        return countries;
    }

    public Price getPrice() {
        return price;
    }

    /**
     * Joda treats a null instant as now, so a missing fetchTime yields the current moment rather
     * than null.
     */
    public DateTime getFetchTime() {
        return new DateTime(fetchTime);
    }

    @Nullable
    public Date getExpiryDate() {
        return expiryDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeTypedList(this.planDetailsList);
        dest.writeFloat(this.validityDays);
        dest.writeStringList(this.countries);
        dest.writeParcelable(this.price, flags);
        // Writes -1 for a missing date. The Parcel constructor turns -1 back into null.
        dest.writeLong(this.fetchTime != null ? this.fetchTime.getTime() : -1);
        dest.writeLong(this.expiryDate != null ? this.expiryDate.getTime() : -1);
        dest.writeTypedList(this.priceDetails);
    }
}
