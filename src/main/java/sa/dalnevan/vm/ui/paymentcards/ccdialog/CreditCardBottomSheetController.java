/*
 * Builds the rows of a payment-option bottom sheet as Epoxy models. setPaymentMethods stores the
 * list and asks for a rebuild, and a loading spinner is added while that list is still null. With
 * a sequence of option names, options are added in that order. Without one, the fallback flow adds
 * saved cards, the debit-card row, a KNET row and the add-card row. The four auto-model fields are
 * replaced with fresh models by the generated helper before each build.
 */
package sa.dalnevan.vm.ui.paymentcards.ccdialog;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import app.payment.cards.AddCreditCardBottomSheetModel;
import app.payment.cards.CreditCardBottomSheetModel;

import app.cache3.RecurringType;

import app.feature.FeatureGate;

import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.CardType;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.ListUtils;

import bridarix.ProgressLoadingCircleModel;

public class CreditCardBottomSheetController extends EpoxyController {

    private final Listener listener;
    private final RecurringType paymentMethodType;
    /**
     * Not final: it is cleared during a build when the card is no longer among the loaded payment
     * methods.
     */
    private CreditCardDetails lastCC;
    private PaymentMethods paymentMethods;
    private final boolean showPayWithDebitCard;
    private final boolean showKNetOption;
    /**
     * Option names read with PaymentOption.ofValue. A null array selects the fallback flow.
     */
    private String[] paymentMethodsSequence;

    /**
     * Auto models that the generated helper recreates with fixed ids before every build. They must
     * not be assigned here.
     */
    AddCreditCardBottomSheetModel addCCBottomSheetModel;
    AddCreditCardBottomSheetModel kNetBottomSheetModel;
    AddCreditCardBottomSheetModel payWithDebitCardBottomSheetModel;

    ProgressLoadingCircleModel progressLoading;

    public CreditCardBottomSheetController(RecurringType paymentMethodType, CreditCardDetails lastCC, boolean showPayWithDebitCard, boolean showKNetOption, Listener listener, String[] paymentMethodsSequence) {
        this.listener = listener;
        this.paymentMethodType = paymentMethodType;
        this.lastCC = lastCC;
        this.showPayWithDebitCard = showPayWithDebitCard;
        this.showKNetOption = showKNetOption;
        this.paymentMethodsSequence = paymentMethodsSequence;
    }

    private void addDebitCardModel() {
        // Both the caller's flag and the DEBIT_CARD_WEB_FLOW feature flag must be on.
        if (showPayWithDebitCard && isDebitCardFeatureAvailable())
            payWithDebitCardBottomSheetModel
                    .setType(app.payment.cards.PaymentOption.PAY_WITH_DEBIT_CARD)
                    .setListener(listener)
                    .addTo(this);
    }

    /**
     * Shows the kNet option when there are no saved payment methods.
     */
    private void checkAndShowKnetOptionOnly() {
        // Needs a loaded but empty list, while prepareCardModel needs a non-empty one. So in the
        // fallback flow the KNET row comes from at most one of the two. This path does not consult
        // showKNetOption.
        if (isKNetFeatureAvailable() && this.paymentMethods != null && ListUtils.isEmpty(paymentMethods.getPaymentMethods())) {
            kNetBottomSheetModel
                    .setType(app.payment.cards.PaymentOption.KNET)
                    .setListener(listener)
                    .addTo(this);
        }
    }

    private boolean isDebitCardFeatureAvailable() {
        return FeatureGate.isEnabled(FeatureFlag.DEBIT_CARD_WEB_FLOW);
    }

    private boolean isKNetFeatureAvailable() {
        return FeatureGate.isEnabled(FeatureFlag.KNET);
    }

    private void oldFlowForOtherOpco() {
        prepareCardModel();
        addDebitCardModel();
        checkAndShowKnetOptionOnly();
        addCCBottomSheetModel
                .setType(app.payment.cards.PaymentOption.ADD_CC)
                .setListener(listener)
                .addTo(this);
    }

    private void prepareCardModel() {
        if (paymentMethods != null && ListUtils.isNotEmpty(paymentMethods.getPaymentMethods())) {
            // Matches on card number, so every loaded method needs a non-null number. Example: if
            // lastCC's number is absent from the list, lastCC becomes null and no row is marked as
            // last used.
            if (lastCC != null && Stream.of(paymentMethods.getPaymentMethods())
                    .filter(p -> p.getCardNumber().equals(lastCC.getCardNumber()))
                    .findFirst().isEmpty()) {
                lastCC = null;
            }

            // Several KNET methods still produce one row, since the KNET auto model has a single
            // fixed id. With the KNET feature off, KNET methods fall through and appear as
            // ordinary card rows.
            boolean kNetHandled = false;
            for (CreditCardDetails paymentMethod : paymentMethods.getPaymentMethods()) {
                if (isKNetFeatureAvailable() && paymentMethod.getCardType() == CardType.KNET) {
                    // handle kNet
                    if (!kNetHandled) {
                        kNetHandled = true;
                        kNetBottomSheetModel
                                .setType(app.payment.cards.PaymentOption.KNET)
                                .setListener(listener)
                                .addIf(showKNetOption, this);
                    }
                } else {
                    // Each card row is keyed by the method's id, so ids must be unique within the
                    // list.
                    new CreditCardBottomSheetModel()
                            .setCreditCardDetails(paymentMethod)
                            .setLastCC(lastCC)
                            .setListener(listener)
                            .setPaymentMethodType(paymentMethodType)
                            .id(paymentMethod.getId())
                            .addTo(this);
                }
            }
        }
    }

    private void showPaymentOptions(PaymentOption option){
        // decide what to show according to input saved cards/knet/add card
        switch (option){
            case ADDED_CARDS:
                if (paymentMethods != null && ListUtils.isNotEmpty(paymentMethods.getPaymentMethods())) {
                    if (lastCC != null && Stream.of(paymentMethods.getPaymentMethods())
                            .filter(p -> p.getCardNumber().equals(lastCC.getCardNumber()))
                            .findFirst().isEmpty()) {
                        lastCC = null;
                    }

                    for (CreditCardDetails paymentMethod : paymentMethods.getPaymentMethods()) {
                        // In the sequence flow KNET methods never appear as card rows, whatever
                        // the feature flag says. The KNET row comes only from a "knet" entry.
                        if (paymentMethod.getCardType() != CardType.KNET) {
                            new CreditCardBottomSheetModel()
                                    .setCreditCardDetails(paymentMethod)
                                    .setLastCC(lastCC)
                                    .setListener(listener)
                                    .setPaymentMethodType(paymentMethodType)
                                    .id(paymentMethod.getId())
                                    .addTo(this);
                        }
                    }
                }
                break;
            case KNET_CARD:if(showKNetOption){
                kNetBottomSheetModel
                        .setType(app.payment.cards.PaymentOption.KNET)
                        .setListener(listener)
                        .addTo(this);
            }break;
            case PAYMENT_WITH_DEBIT_CARD:
                // Unlike the fallback flow, this row is added without checking
                // showPayWithDebitCard or the feature flag.
                payWithDebitCardBottomSheetModel
                        .setType(app.payment.cards.PaymentOption.PAY_WITH_DEBIT_CARD)
                        .setListener(listener)
                        .addTo(this);break;
            case ADD_PAYFORT:
                addCCBottomSheetModel
                        .setType(app.payment.cards.PaymentOption.ADD_CC)
                        .setListener(listener)
                        .addTo(this);break;
            default:break;
        }
    }

    @Override
    protected void buildModels() {
        // addIf adds the spinner only while paymentMethods is null. In the fallback flow the
        // add-card row still appears beneath it.
        progressLoading.addIf(paymentMethods == null, this);
        if(paymentMethodsSequence != null){
            // new op-co based flow
            Stream.of(paymentMethodsSequence).forEach(payOps-> showPaymentOptions(PaymentOption.ofValue(payOps)));
        }else {
            oldFlowForOtherOpco();
        }
    }

    /**
     * Passing null brings the spinner back on the next build.
     */
    public void setPaymentMethods(PaymentMethods paymentMethods) {
        this.paymentMethods = paymentMethods;
        requestModelBuild();
    }

    public enum PaymentOption{
        ADDED_CARDS("added_cards"),
        KNET_CARD("knet"),
        APPLE_PAY("apple_pay"),
        PAYMENT_WITH_DEBIT_CARD("pay_with_debit_card"),
        NONE("none"),
        ADD_TABCARD("add_tap_card"),
        ADD_PAYFORT("add_card");

        String type;
        PaymentOption(String type){
            this.type = type;
        }
        /**
         * Matching ignores case, so "KNET" maps to KNET_CARD. A null or unknown value yields NONE.
         * NONE, APPLE_PAY and ADD_TABCARD reach the default branch of showPaymentOptions and add
         * nothing.
         */
        public static PaymentOption ofValue(@Nullable String val) {
            for (PaymentOption ps : PaymentOption.values()) {
                if (ps.type.equalsIgnoreCase(val)) {
                    return ps;
                }
            }
            return NONE;
        }

        public String getValue() {
            return this.type;
        }
    }

    /**
     * The same listener is handed to every model, and the models invoke these callbacks.
     */
    public interface Listener {
        void onCreditCardSelected(CreditCardDetails creditCard);

        void onAddCardClicked();

        void onKnetClicked();

        void onPayWithDebitCardClicked();
    }
}
