/*
 * Holds one row of a packages pricing table: the plan ids it covers, several Price values with and
 * without VAT, a monthly net cost, and its promotions. Gson fills it from JSON, and it is
 * parcelled field by field in a fixed order. As in PackPrice, equality looks only at the plan id
 * list.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;

public class PackagesPricingTable extends ObjectDataModel {

    @SerializedName("Plans")
    protected List<Integer> planIdentification;

    @SerializedName("DiscountedPriceVATExc")
    protected Price discountedPriceVATExc;

    @SerializedName("DiscountedPriceVATIncl")
    protected Price discountedPriceVATIncl;

    @SerializedName("Promotions")
    protected List<Promotion> promotions;

    /**
     * This field is parcelled, but getPrice reads originalPriceVATExc instead.
     */
    @SerializedName("Price")
    protected Price price;

    @SerializedName("MonthlyNetCost")
    protected Price monthlyNetCost;

    @SerializedName("OriginalPriceVATExc")
    protected Price originalPriceVATExc;

    @NonNull
    public Price getPrice() {
        // Falls back to a new default Price when originalPriceVATExc is absent, so callers never
        // get null.
        return originalPriceVATExc != null ? originalPriceVATExc : new Price();
    }

    public Price getMonthlyNetCost() {
        return monthlyNetCost;
    }

    public Price getDiscountedPriceVATIncl() {
        return discountedPriceVATIncl;
    }

    public Price getOriginalPrice() {
        return originalPriceVATExc;
    }

    public List<Promotion> getPromotions() {
        // Returns a new empty list when promotions is null; adding to that list does not change
        // this object.
        return promotions == null ? new ArrayList() : promotions;
    }

    public String getFormattedMonthlyNetPrice(){
        // Needs a non-null monthlyNetCost; it formats that Price's total through FormattingUtils.
        return FormattingUtils.formatPrice(monthlyNetCost.getTotalPrice());
    }


    public List<Integer> getPlanIdentification() {
        return planIdentification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor.
        dest.writeList(this.planIdentification);
        dest.writeParcelable(this.price, flags);
        dest.writeParcelable(this.monthlyNetCost, flags);
        dest.writeParcelable(this.originalPriceVATExc, flags);
        dest.writeParcelable(this.discountedPriceVATExc, flags);
        dest.writeParcelable(this.discountedPriceVATIncl, flags);
        dest.writeTypedList(this.promotions);
    }

    /**
     * Reads in writeToParcel's order: the plan ids into a fresh list, the five Price values with
     * Price's class loader, then promotions through Promotion.CREATOR. Superclass state is not
     * read, so creationDate is the time of unparcelling.
     */
    protected PackagesPricingTable(Parcel in) {
        this.planIdentification = new ArrayList();
        in.readList(this.planIdentification, Integer.class.getClassLoader());
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.monthlyNetCost = in.readParcelable(Price.class.getClassLoader());
        this.originalPriceVATExc = in.readParcelable(Price.class.getClassLoader());
        this.discountedPriceVATExc = in.readParcelable(Price.class.getClassLoader());
        this.discountedPriceVATIncl = in.readParcelable(Price.class.getClassLoader());
        this.promotions = in.createTypedArrayList(Promotion.CREATOR);
    }

    public static final Creator<PackagesPricingTable> CREATOR = new Creator<PackagesPricingTable>() {
        @Override
        public PackagesPricingTable createFromParcel(Parcel source) {
            return new PackagesPricingTable(source);
        }

        @Override
        public PackagesPricingTable[] newArray(int size) {
            return new PackagesPricingTable[size];
        }
    };


    @Override
    public boolean equals(Object obj) {
      // Two tables are equal when haveSameIds accepts their plan id lists; prices and promotions
      // are ignored, and a non-table argument gives false.
      return (obj instanceof PackagesPricingTable)
              ? new PlanDescriptionHelper().haveSameIds(planIdentification, ((PackagesPricingTable) obj).getPlanIdentification())
              : false;

    }
}
