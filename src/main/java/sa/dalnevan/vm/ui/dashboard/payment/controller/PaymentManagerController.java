/*
 * Rebuilds the card list whenever setPaymentMethods or setDefaultPaymentMethod changes its inputs,
 * since each of them requests a build. buildModels turns every card into a row and gives each row
 * the shared callback, server time and default id.
 */
package sa.dalnevan.vm.ui.dashboard.payment.controller;

import com.airbnb.epoxy.EpoxyController;

import app.payment.callback.CreditCardCallback;
import app.payment.model.CreditCardModel;
import app.time.DateTimeHolder;

import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.util.ListUtils;

/**
 * Saved cards of the payment-methods screen: one swipeable row per card, the default card marked
 * and kept from removal. Rows report taps and removals to the callback.
 */
public class PaymentManagerController extends EpoxyController {

    private final CreditCardCallback callback;
    private PaymentMethods paymentMethods;
    private DateTimeHolder timeServer;
    /**
     * Stays 0 until setDefaultPaymentMethod is first called.
     */
    private long defaultPaymentId;

    public PaymentManagerController(CreditCardCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void buildModels() {
        // A null holder or an empty list gives no rows at all.
        if (paymentMethods == null || ListUtils.isEmpty(paymentMethods.getPaymentMethods())) {
            return;
        }
        for (CreditCardDetails card : paymentMethods.getPaymentMethods()) {
            // Each row's id is the card id, so Epoxy can match rows across builds and update only
            // the cards that changed.
            new CreditCardModel()
                    .creditCardDetails(card)
                    .listener(callback)
                    .timeServer(timeServer)
                    .defaultPaymentId(defaultPaymentId)
                    .id(card.getId())
                    .addTo(this);
        }
    }

    public void setPaymentMethods(PaymentMethods paymentMethods, DateTimeHolder timeServer) {
        this.paymentMethods = paymentMethods;
        this.timeServer = timeServer;
        requestModelBuild();
    }

    public void setDefaultPaymentMethod(long id) {
        this.defaultPaymentId = id;
        requestModelBuild();
    }
}
