/*
 * A Parcelable set of options for the card bottom sheet, created only through Builder because the
 * constructor is private. Values are copied from the builder once, and afterwards only planType
 * can be changed. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order. Enum fields depend on stable constant ordinals.
 */
package sa.dalnevan.vm.ui.paymentcards.ccdialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.cache3.EntryPoint;
import app.cache3.RecurringType;

import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.plan.CategoryType;

public class CreditCardParams implements Parcelable {

    private RecurringType paymentMethodType;
    private boolean dismissible;
    private EntryPoint source;
    private CategoryType planType;
    private String tag;
    @Nullable
    private CreditCardDetails lastCreditCard;
    private NumberDetails numberDetails;
    private boolean showDebitCard;
    private String sourceId;
    /**
     * Defaults to true, and the builder's own default of true is what the constructor copies.
     */
    private boolean showSavedCards = true;
    private PaymentMethods paymentMethods;
    private boolean readOnly;

    private CreditCardParams(Builder builder) {
        source = builder.source;
        paymentMethodType = builder.paymentMethodType;
        lastCreditCard = builder.lastCreditCard;
        numberDetails = builder.numberDetails;
        showDebitCard = builder.showDebitCard;
        sourceId = builder.sourceId;
        showSavedCards = builder.showSavedCards;
        paymentMethods = builder.paymentMethods;
        tag = builder.tag;
        planType = builder.planType;
        readOnly = builder.readOnly;
        dismissible = builder.dismissible;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public CreditCardDetails getLastCreditCard() {
        return lastCreditCard;
    }

    public NumberDetails getNumberDetails() {
        return numberDetails;
    }

    public EntryPoint getSource() {
        return source;
    }

    public RecurringType getPaymentMethodType() {
        return paymentMethodType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    public CategoryType getPlanType() {
        return planType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isShowDebitCard() {
        return showDebitCard;
    }

    public boolean isShowSavedCards() {
        return showSavedCards;
    }

    /**
     * The only way to change an instance after it has been built.
     */
    public void setPlanType(CategoryType planType) {
        this.planType = planType;
    }

    public static final class Builder {

        private EntryPoint source;
        private RecurringType paymentMethodType;
        private boolean dismissible;
        private CategoryType planType;
        private boolean showDebitCard;
        private CreditCardDetails lastCreditCard;
        private NumberDetails numberDetails;
        private String tag;
        private String sourceId;
        /**
         * Saved cards are shown unless the caller turns them off. dismissible, readOnly and
         * showDebitCard default to false.
         */
        private boolean showSavedCards = true;
        private PaymentMethods paymentMethods;
        private boolean readOnly;

        private Builder() {
        }

        public CreditCardParams build() {
            return new CreditCardParams(this);
        }

        public Builder readOnly(boolean readonly) {
            this.readOnly = readonly;
            return this;
        }

        public Builder selectedCard(CreditCardDetails lastCreditCard) {
            this.lastCreditCard = lastCreditCard;
            return this;
        }

        public Builder numberDetails(NumberDetails numberDetails) {
            this.numberDetails = numberDetails;
            return this;
        }

        public Builder entryPoint(EntryPoint source) {
            this.source = source;
            return this;
        }

        public Builder recurringType(RecurringType paymentMethod) {
            this.paymentMethodType = paymentMethod;
            return this;
        }

        public Builder paymentMethods(PaymentMethods paymentMethods) {
            this.paymentMethods = paymentMethods;
            return this;
        }

        public Builder planType(CategoryType planType) {
            this.planType = planType;
            return this;
        }

        public Builder sourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder dismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public Builder showDebitCard(boolean showDebitCard) {
            this.showDebitCard = showDebitCard;
            return this;
        }

        public Builder showSavedCards(boolean showSavedCards) {
            this.showSavedCards = showSavedCards;
            return this;
        }

        /**
         * A paying sheet offers the debit card as well as the credit cards.
         */
        public Builder payment(boolean payment) {
            // Sets the same field as showDebitCard, so the last call wins. For example,
            // showDebitCard(true).payment(false) leaves it false.
            this.showDebitCard = payment;
            return this;
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field except tag is written, so after a parcel round trip tag is null. The source
        // and paymentMethodType enums are stored by ordinal, with -1 meaning null.
        dest.writeInt(this.source == null ? -1 : this.source.ordinal());
        // Reordering the constants of EntryPoint or RecurringType changes what a stored ordinal
        // decodes to.
        dest.writeInt(this.paymentMethodType == null ? -1 : this.paymentMethodType.ordinal());
        dest.writeParcelable(this.lastCreditCard, flags);
        dest.writeParcelable(this.numberDetails, flags);
        dest.writeByte(this.showDebitCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.sourceId);
        // Stored with writeValue and read back with readValue and a cast, so the runtime type must
        // be one that Parcel.writeValue supports.
        dest.writeValue(this.planType);
        dest.writeValue(this.paymentMethods);
        dest.writeByte(this.readOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dismissible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showSavedCards ? (byte) 1 : (byte) 0);
    }

    protected CreditCardParams(Parcel in) {
        // Reads must mirror writeToParcel's order exactly. Example: a stored 2 becomes
        // EntryPoint.values()[2], and -1 becomes null.
        int tmpSource = in.readInt();
        this.source = tmpSource == -1 ? null : EntryPoint.values()[tmpSource];
        int tmpAddCardPaymentMethodType = in.readInt();
        this.paymentMethodType = tmpAddCardPaymentMethodType == -1 ? null : RecurringType.values()[tmpAddCardPaymentMethodType];
        // Each Parcelable is read with its own class loader so the framework can create its class.
        this.lastCreditCard = in.readParcelable(CreditCardDetails.class.getClassLoader());
        this.numberDetails = in.readParcelable(NumberDetails.class.getClassLoader());
        this.showDebitCard = in.readByte() != 0;
        this.sourceId = in.readString();
        this.planType = (CategoryType) in.readValue(CategoryType.class.getClassLoader());
        this.paymentMethods = (PaymentMethods) in.readValue(PaymentMethods.class.getClassLoader());
        this.readOnly = in.readByte() != 0;
        this.dismissible = in.readByte() != 0;
        this.showSavedCards = in.readByte() != 0;
    }

    /**
     * The Parcelable framework uses this to rebuild instances and arrays from a parcel.
     */
    public static final Creator<CreditCardParams> CREATOR = new Creator<CreditCardParams>() {
        @Override
        public CreditCardParams createFromParcel(Parcel source) {
            return new CreditCardParams(source);
        }

        @Override
        public CreditCardParams[] newArray(int size) {
            return new CreditCardParams[size];
        }
    };
}
