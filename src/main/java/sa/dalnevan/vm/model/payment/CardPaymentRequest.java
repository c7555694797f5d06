/*
 * Describes a card payment request that is put together with CardPaymentRequestBuilder. Callers
 * get a builder from newBuilder, chain its with methods, and then call build. build passes the
 * builder to the private constructor, which copies every builder field into the new request. After
 * building, only the Mada flag and the save-card flag can change, through their setters; every
 * other value is read-only.
 */
package sa.dalnevan.vm.model.payment;

public class CardPaymentRequest {

    private int cardBin;
    private String alias;
    private String customerName;
    private String callbackRedirect;
    private String cvv;
    private boolean isMada;
    private boolean saveCard;

    public static CardPaymentRequestBuilder newBuilder() {
        return new CardPaymentRequestBuilder();
    }

    public boolean isMada() {
        return isMada;
    }

    public void setMada(boolean mada) {
        isMada = mada;
    }

    /**
     * Private, so requests can only come from build. Each builder field is copied here, so later
     * changes to the builder don't affect a request that has already been built.
     */
    private CardPaymentRequest(CardPaymentRequestBuilder builder) {
        this.cardBin = builder.cardBin;
        this.alias = builder.alias;
        this.customerName = builder.customerName;
        this.callbackRedirect = builder.callbackRedirect;
        this.cvv = builder.cvv;
        this.isMada = builder.isMada;
        this.saveCard = builder.saveCard;
    }

    public String getAlias() {
        return alias;
    }

    public String getCallbackRedirect() {
        return callbackRedirect;
    }

    public int getCardBin() {
        return cardBin;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCvv() {
        return cvv;
    }

    public boolean isSaveCard() {
        return saveCard;
    }

    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }

    /**
     * Each with method sets one field and returns the same builder so calls can be chained. Fields
     * never set keep Java defaults: 0 for cardBin, null for the strings and false for the flags.
     */
    public static final class CardPaymentRequestBuilder {
        private int cardBin;
        private String alias;
        private String customerName;
        private String callbackRedirect;
        private String cvv;
        private boolean isMada;
        private boolean saveCard;

        /**
         * Private, so a builder can only be obtained through CardPaymentRequest.newBuilder.
         */
        private CardPaymentRequestBuilder() {
        }

        public CardPaymentRequestBuilder withCardBin(int cardBin) {
            this.cardBin = cardBin;
            return this;
        }

        public CardPaymentRequestBuilder withAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public CardPaymentRequestBuilder withCustomerName(String customerName) {
            this.customerName = customerName;
            return this;
        }

        public CardPaymentRequestBuilder withCallbackRedirect(String callbackRedirect) {
            this.callbackRedirect = callbackRedirect;
            return this;
        }

        public CardPaymentRequestBuilder withCvv(String cvv) {
            this.cvv = cvv;
            return this;
        }

        public CardPaymentRequestBuilder withSaveCard(boolean saveCard) {
            this.saveCard = saveCard;
            return this;
        }

        /**
         * Can be called more than once; each call makes a separate request from the builder's
         * current values.
         */
        public CardPaymentRequest build() {
            return new CardPaymentRequest(this);
        }
    }
}
