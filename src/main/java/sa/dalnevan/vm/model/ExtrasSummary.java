/*
 * Summarizes a set of extras: the extras list plus the total cost, the cost without VAT and the
 * VAT amount, each as a Price. Gson fills it from the "extras", "total_cost", "cost_va_tex" and
 * "vat_amount" keys. It parcels the list through writeList and then the three Price objects, and
 * the Parcel constructor reads them back in the same order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExtrasSummary extends ObjectDataModel {


    @SerializedName("extras")
    protected ExtraList extrasList;

    @SerializedName("total_cost")
    protected Price total;

    @SerializedName("cost_va_tex")
    protected Price totalWithoutVat;

    @SerializedName("vat_amount")
    protected Price vatAmount;

    public ExtraList getExtrasList() {
        return extrasList;
    }

    public Price getTotal() {
        // Only the total has a fallback, a fresh empty Price when it is missing; totalWithoutVat
        // and vatAmount can return null.
        return total != null ? total : new Price();
    }

    public Price getTotalWithoutVat() {
        return totalWithoutVat;
    }

    public Price getVatAmount() {
        return vatAmount;
    }

    /* Parcelable implementation  */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with writeValue, so the items in ExtraList must be types a
        // Parcel can write, such as Parcelable objects.
        dest.writeList(this.extrasList);
        dest.writeParcelable(this.total, flags);
        dest.writeParcelable(this.totalWithoutVat, flags);
        dest.writeParcelable(this.vatAmount, flags);
    }

    public static final Parcelable.Creator<ExtrasSummary> CREATOR = new Parcelable.Creator<ExtrasSummary>() {
        @Override
        public ExtrasSummary createFromParcel(Parcel source) {
            return new ExtrasSummary(source);
        }

        @Override
        public ExtrasSummary[] newArray(int size) {
            return new ExtrasSummary[size];
        }
    };

    public ExtrasSummary() {
    }

    protected ExtrasSummary(Parcel in) {
        // readList fills a list that the caller supplies instead of returning one, so an empty
        // ExtraList is created first.
        this.extrasList = new ExtraList();
        in.readList(this.extrasList, ExtraList.class.getClassLoader());
        this.total = in.readParcelable(Price.class.getClassLoader());
        this.totalWithoutVat = in.readParcelable(Price.class.getClassLoader());
        this.vatAmount = in.readParcelable(Price.class.getClassLoader());
    }
}
