/*
 * Carries the pricing data of an offer: subscription period, a vanity value, original and
 * discounted prices and a discount percentage, along with GBs, Minutes and OfferDetails objects.
 * The fields carry no SerializedName keys and keep the capitalised names shown. Parcelling moves
 * the five numeric fields in one fixed order: period, vanity, original price, discounted price,
 * then percentage.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import sa.dalnevan.vm.util.FormattingUtils;

public class ExtraDetails implements Parcelable {
        private int SubscriptionPeriod;
        private int Vanity;
        private double OriginalPrice;
        private double DiscountedPrice;
        private double DiscountPercentage;
        private GBs GBs;
        private Minutes Minutes;
        private List<OfferDetails> OfferDetails;

        /**
         * The reads mirror writeToParcel one for one. Swapping two of the double reads would put
         * one price into another's field without any error.
         */
        protected ExtraDetails(Parcel in) {
            SubscriptionPeriod = in.readInt();
            Vanity = in.readInt();
            OriginalPrice = in.readDouble();
            DiscountedPrice = in.readDouble();
            DiscountPercentage = in.readDouble();
        }

        public double getDiscountedPrice() {
            return DiscountedPrice;
        }

    public String getDiscountedPercentage() {
        // Formats the stored percentage with FormattingUtils.formatPrice and appends a percent
        // sign, so the caller receives display text rather than a number.
        return FormattingUtils.formatPrice(DiscountPercentage) + "%";
    }

    public GBs getGBs() {
            return GBs;
        }

        public Minutes getMinutes() {
            return Minutes;
        }

        public List<OfferDetails> getOfferDetails() {
            return OfferDetails;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }

        public int getSubscriptionPeriod() {
            return SubscriptionPeriod;
        }

        public int getVanity() {
            return Vanity;
        }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SubscriptionPeriod);
        dest.writeInt(Vanity);
        dest.writeDouble(OriginalPrice);
        dest.writeDouble(DiscountedPrice);
        dest.writeDouble(DiscountPercentage);
    }

    public static final Creator<ExtraDetails> CREATOR = new Creator<ExtraDetails>() {
        @Override
        public ExtraDetails createFromParcel(Parcel in) {
            return new ExtraDetails(in);
        }

        @Override
        public ExtraDetails[] newArray(int size) {
            return new ExtraDetails[size];
        }
    };
}
