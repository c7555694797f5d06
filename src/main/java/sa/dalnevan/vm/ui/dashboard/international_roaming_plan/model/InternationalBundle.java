/*
 * Holds a price and a list of roaming packs. Both are set only through the builder and can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same order, price then packs.
 */
package sa.dalnevan.vm.ui.dashboard.international_roaming_plan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;

public class InternationalBundle implements Parcelable {

    private float price;
    private List<RoamingInternationalPack> packs;

    private InternationalBundle(InternationalBundleBuilder builder) {
        price = builder.price;
        packs = builder.packs;
    }

    public static InternationalBundleBuilder builder() {
        return new InternationalBundleBuilder();
    }

    public List<RoamingInternationalPack> getPacks() {
        return packs;
    }

    public float getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.price);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        // Otherwise the list comes back as a new ArrayList.
        dest.writeTypedList(this.packs);
    }

    protected InternationalBundle(Parcel in) {
        this.price = in.readFloat();
        this.packs = in.createTypedArrayList(RoamingInternationalPack.CREATOR);
    }

    public static final Parcelable.Creator<InternationalBundle> CREATOR = new Parcelable.Creator<InternationalBundle>() {
        @Override
        public InternationalBundle createFromParcel(Parcel source) {
            return new InternationalBundle(source);
        }

        @Override
        public InternationalBundle[] newArray(int size) {
            return new InternationalBundle[size];
        }
    };

    public static class InternationalBundleBuilder {

        private float price;
        /**
         * Empty by default, so build() without packs() gives an empty list rather than null. The
         * price defaults to 0.
         */
        private List<RoamingInternationalPack> packs = Collections.emptyList();

        public InternationalBundle build() {
            return new InternationalBundle(this);
        }

        public InternationalBundleBuilder packs(List<RoamingInternationalPack> packs) {
            this.packs = packs;
            return this;
        }

        /**
         * Stores its argument as the bundle's price, which getPrice returns.
         */
        public InternationalBundleBuilder validityDays(float price) {
            this.price = price;
            return this;
        }

        /**
         * Private, so builders come only from InternationalBundle.builder().
         */
        private InternationalBundleBuilder() {
        }

    }


}
