/*
 * Holds a card-payment SDK session, created on first use, and a one-shot stream of payment methods
 * for the card sheet. configureSdkSession sets the session up for card tokenization in the
 * business's local currency. configurePayButton sets the amount and the pay-button label that all
 * sessions share, and creates the session first if it is still null. Payment methods reach
 * observers either from the repository through loadPaymentMethods or directly through
 * setPaymentMethods, and both paths use postValue.
 */
package sa.dalnevan.vm.ui.paymentcards.ccdialog;

import android.content.Context;

import androidx.annotation.Nullable;

import company.tap.gosellapi.internal.api.enums.PaymentType;
import company.tap.gosellapi.open.controllers.SDKSession;
import company.tap.gosellapi.open.controllers.ThemeObject;
import company.tap.gosellapi.open.enums.CardType;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.TapCurrency;

import app.repository.PaymentRepository;

import java.math.BigDecimal;

import pricing.PriceFormatter;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class CardPaymentViewModel extends BaseViewModel2 {

    private SDKSession sdkSession = null;

    private final SingleLiveEvent2<PaymentMethods> paymentMethodsData = new SingleLiveEvent2<>();

    private final PaymentRepository paymentRepository;

    public CardPaymentViewModel(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }


    /**
     * An existing session is reused, but every setting is applied again on each call. forceRetry
     * becomes the session's allow-save-card flag, and the context argument is not read.
     */
    public void configureSdkSession(Context context, Boolean forceRetry) {
        if (sdkSession == null)
            sdkSession = new SDKSession();
        sdkSession.instantiatePaymentDataSource();
        sdkSession.setTransactionCurrency(new TapCurrency(getBusinessConfig().getLocalCurrency()));
        sdkSession.setCustomer(null);
        sdkSession.setPaymentType(PaymentType.CARD.toString());
        sdkSession.isUserAllowedToSaveCard(forceRetry);

        sdkSession.setCardType(CardType.ALL);
        sdkSession.setTransactionMode(TransactionMode.TOKENIZE_CARD);
    }

    public void loadPaymentMethods(@Nullable String primaryNumber) {
        // The repository result is posted rather than set, so observers receive it on the main
        // thread even if the stream emits on another thread.
        addDisposableNoSubscribes(
                paymentRepository.getPaymentMethods(primaryNumber),
                paymentMethodsData::postValue
        );
    }

    public SingleLiveEvent2<PaymentMethods> paymentMethodsLiveData() {
        return paymentMethodsData;
    }

    public SDKSession getSdkSession() {
        return sdkSession;
    }

    public void setPaymentMethods(PaymentMethods paymentMethods) {
        paymentMethodsData.postValue(paymentMethods);
    }

    public void configurePayButton(Context context, double amount, boolean forceRetry) {
        if (sdkSession == null) configureSdkSession(context, forceRetry);
        // The amount is set before the null-context return, so the session gets it even when no
        // label can be built.
        sdkSession.setAmount(BigDecimal.valueOf(amount));

        if (context == null) return;
        StringBuilder buttonText = new StringBuilder();
        buttonText.append(context.getString(R.string.src_1701_lbl_pay));

        // A zero or negative amount leaves only the pay label. For 25.5 the label is the pay text,
        // a space, the short currency text, a space, and PriceFormatter's text for 25.5.
        if (amount > 0)
            buttonText.append(" ")
                    .append(context.getString(R.string.general_currency_short))
                    .append(" ").append(PriceFormatter.format(amount));

        // ThemeObject.getInstance() is shared, so this label applies to whichever session starts
        // next.
        ThemeObject.getInstance().setPayButtonText(buttonText.toString());
    }
}
