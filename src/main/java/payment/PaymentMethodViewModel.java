/*
 * Exposes payment methods and a loading flag as live events, loading them through the repository
 * either directly or after cancelling the default plan.
 */
package payment;

import androidx.annotation.Nullable;

import io.reactivex.ObservableSource;

import app.repository.PaymentRepository;

import retrofit2.Response;

import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.ListUtils;

public class PaymentMethodViewModel extends BaseViewModel2 {

    private final PaymentRepository repository;

    private SingleLiveEvent2<Boolean> loading = new SingleLiveEvent2<>();
    private SingleLiveEvent2<PaymentMethods> paymentMethods = new SingleLiveEvent2<>();

    public PaymentMethodViewModel(PaymentRepository repository){
        this.repository = repository;
    }

    /**
     * Ignores the incoming response: it only posts loading=true and starts a new payment-methods
     * request with a null argument.
     */
    private ObservableSource requestWithLoading(Response response) throws Exception{
        loading.postValue(true);
        return repository.getPaymentMethods(null);
    }

    @Nullable
    public CreditCardDetails getCreditCardDetails() {
        // Returns the first entry only when a value has been posted and its list is non-empty;
        // otherwise it returns null.
        if (paymentMethods.getValue() != null && !ListUtils.isEmpty(paymentMethods.getValue().getPaymentMethods())) {
            return paymentMethods.getValue().getPaymentMethods().get(0);
        }
        return null;
    }

    public SingleLiveEvent2<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent2<PaymentMethods> getPaymentMethods2() {
        return paymentMethods;
    }

    public void fetchPaymentMethods(){
        // The payment-methods request starts only after cancelDefaultPlan emits, and each result
        // is posted to paymentMethods. refreshPaymentMethods skips both the cancel and the loading
        // flag.
        addDisposableDefault(repository.cancelDefaultPlan().flatMap(response -> requestWithLoading(response)), paymentMethods::postValue);
    }

    public void refreshPaymentMethods(){
        addDisposableDefault(repository.getPaymentMethods(null), paymentMethods::postValue);
    }
}
