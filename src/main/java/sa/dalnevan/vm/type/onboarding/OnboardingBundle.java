/*
 * Carries the onboarding choices (a step value, a mobile number, a price and an active flag)
 * between Android components as a Parcelable. Instances are assembled through the nested builder
 * from newBuilder(). The price and the mobile number can also be replaced after building.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, and
 * CREATOR is how the platform reaches that constructor when unparcelling.
 */
package sa.dalnevan.vm.type.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import onboarding.OnboardingStep;

import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.Price;

public class OnboardingBundle implements Parcelable {

    public static final Creator<OnboardingBundle> CREATOR = new Creator<OnboardingBundle>() {
        @Override
        public OnboardingBundle createFromParcel(Parcel in) {
            return new OnboardingBundle(in);
        }

        @Override
        public OnboardingBundle[] newArray(int size) {
            return new OnboardingBundle[size];
        }
    };
    private OnboardingStep simType;
    private MobileNumber mobileNumber;
    private Price price;
    private boolean active;

    public static OnboardingBundleBuilder newBuilder() {
        return new OnboardingBundleBuilder();
    }

    public MobileNumber getMobileNumber() {
        return mobileNumber;
    }

    public OnboardingStep getSimType() {
        return simType;
    }

    public Price getPrice() {
        return price;
    }

    public boolean getActive() {
        return active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setMobileNumber(MobileNumber mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * The price of a priced eSIM, paid before its code is validated.
     */
    public void setSimPrice(Price simPrice) {
        // Writes the same field as setPrice, so whichever of the two runs last wins.
        this.price = simPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null step. Any other value is the constant's ordinal, e.g. the third constant
        // is written as 2, so the reading side must see the same OnboardingStep constant order.
        dest.writeInt(this.simType == null ? -1 : this.simType.ordinal());
        dest.writeParcelable(this.mobileNumber, flags);
        dest.writeParcelable(this.price, flags);
        // The flag goes across as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    /**
     * Reached only through OnboardingBundleBuilder.build(); it copies the builder's fields,
     * passing the number and the price through the public setters.
     */
    private OnboardingBundle(OnboardingBundleBuilder builder) {
        this.simType = builder.simType;
        setMobileNumber(builder.mobileNumber);
        setPrice(builder.price);
        this.active = builder.active;
    }

    protected OnboardingBundle(Parcel in) {
        int tmpSimType = in.readInt();
        // Reverses the ordinal encoding: -1 gives null, otherwise values()[n] picks the constant,
        // e.g. 2 gives the third step.
        this.simType = tmpSimType == -1 ? null : OnboardingStep.values()[tmpSimType];
        // Reads must follow the write order exactly: int step, number, price, then the byte flag.
        this.mobileNumber = in.readParcelable(MobileNumber.class.getClassLoader());
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.active = in.readByte() != 0;
    }

    public static final class OnboardingBundleBuilder {
        private OnboardingStep simType;
        private MobileNumber mobileNumber;
        private Price price;
        private boolean active;

        private OnboardingBundleBuilder() {
        }

        public OnboardingBundle build() {
            return new OnboardingBundle(this);
        }

        public OnboardingBundleBuilder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public OnboardingBundleBuilder setMobileNumber(MobileNumber mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public OnboardingBundleBuilder setSimType(OnboardingStep simType) {
            this.simType = simType;
            return this;
        }
    }
}
