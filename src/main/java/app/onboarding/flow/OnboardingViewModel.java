/*
 * Loads onboarding data for the SIM, plan and payment screens and publishes each result through
 * its own single-event stream that fragments observe. Each public load method subscribes to an Rx
 * chain built on one or more repositories, sometimes feeding one call's result into the next with
 * flatMap, and posts the final value to the matching stream. Progress and errors go through the
 * base class, either with explicit loading and error consumers or through addDisposableDefault.
 * Some streams are fed by more than one method, such as the scanned and validated SIM streams.
 */
package app.onboarding.flow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.repository.FamilyRepository;
import app.repository.OnboardingRepository;
import app.repository.PaymentRepository;
import app.repository.PlanRepository3;
import app.repository.ProductRepository;
import app.repository.PromotionRepository;
import app.repository.SimRepository;

import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.model.simcode.SimDetails;
import sa.dalnevan.vm.model.simdeliveryoption.RalraTixOptionItemsModel;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.ListUtils;

public class OnboardingViewModel extends BaseViewModel2 {

    private final SimRepository simRepository;
    private final OnboardingRepository userRepository;
    private final PromotionRepository flowRepository;
    private final FamilyRepository numberRepository;
    private final PlanRepository3 offerRepository;
    private final PaymentRepository orderRepository;
    private final ProductRepository productRepository;

    /**
     * Fed by both loadSimInfo and checkSimCode, so an observer cannot tell which call produced a
     * value.
     */
    private final SingleLiveEvent2<SimDetails> scannedSimLiveData = new SingleLiveEvent2<>();
    /**
     * Receives the final SIM of both the submitSimCode and verifySim chains.
     */
    private final SingleLiveEvent2<SimDetails> validatedSimLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PlansSummary> plansSummaryLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentMethods> paymentMethodsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OrderDetails> orderDetailsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> paymentResultLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OffersResponse> offersLiveData = new SingleLiveEvent2<>();
    /**
     * Set by loadOffers before the offer request runs; getSelectedMobileNumber reads it back.
     */
    private final SingleLiveEvent2<List<PendingSIM>> pendingSimsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<RalraTixOptionItemsModel> deliveryOptionsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ListProduct> productsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> confirmationLiveData = new SingleLiveEvent2<>();

    public OnboardingViewModel(SimRepository simRepository,
                               FamilyRepository numberRepository,
                               PlanRepository3 offerRepository,
                               PaymentRepository orderRepository,
                               OnboardingRepository userRepository,
                               PromotionRepository flowRepository,
                               ProductRepository productRepository) {
        this.simRepository = simRepository;
        this.numberRepository = numberRepository;
        this.offerRepository = offerRepository;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.flowRepository = flowRepository;
        this.productRepository = productRepository;

    }

    /**
     * Ignores the flow info and emits TRUE, so confirmation is posted only when the flow request
     * succeeds and never carries FALSE.
     */
    private static ObservableSource<Boolean> toSuccessSingle(OnBoardingFlowInfo flowInfo) throws Exception {
        return Observable.just(Boolean.TRUE);
    }

    private ObservableSource<OffersResponse> fetchNumberDetails(boolean useFirstIfOnly, List<PendingSIM> pending) throws Exception {
        pendingSimsLiveData.postValue(pending);
        // When ListUtils.isEmpty reports the list empty, a fresh MobileNumber is used, so the
        // offer call still runs with whatever number that object holds.
        MobileNumber selected = ListUtils.isEmpty(pending) ? new MobileNumber() : pending.get(0).getMobileNumber();
        return numberRepository.getOfferDetailsWithFlag(selected.getNumber(), useFirstIfOnly);
    }

    /**
     * The response is ignored; it only marks that the previous step succeeded before the flow is
     * reloaded from the API.
     */
    private ObservableSource<OnBoardingFlowInfo> fetchOnboardingFlow(Response<Void> notUsed) throws Exception {
        return userRepository.getOnBoardingFlowByType(DataSource.API);
    }

    private ObservableSource<SimDetails> fetchSimStatus(OnBoardingFlowInfo flowInfo) throws Exception {
        return simRepository.getSimCode();
    }

    private ObservableSource<SimDetails> fetchSimByCode(String iccId, Response<Void> notUsed) throws Exception {
        return numberRepository.getSimCardStatus(iccId);
    }

    public void loadPlansSummary() {
        // Progress shows on subscribe and ends on terminate, whether the plans arrive or
        // errorConsumer receives the failure.
        compositeDisposable.add(offerRepository.getPlansSummary(DataSource.API, "")
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(plansSummaryLiveData::postValue, errorConsumer()));
    }

    public SingleLiveEvent2<Response<Void>> getPaymentResult() {
        return paymentResultLiveData;
    }

    public SingleLiveEvent2<ListProduct> getProducts() {
        return productsLiveData;
    }

    public SingleLiveEvent2<Boolean> getConfirmation() {
        return confirmationLiveData;
    }

    public SingleLiveEvent2<PaymentMethods> getPaymentMethods() {
        return paymentMethodsLiveData;
    }

    @NonNull
    public MobileNumber getSelectedMobileNumber() {
        // Uses the same choice as fetchNumberDetails: the first pending SIM's number, or a new
        // MobileNumber when ListUtils.isEmpty reports the stored list empty.
        if (ListUtils.isEmpty(pendingSimsLiveData.getValue())) {
            return new MobileNumber();
        } else {
            return pendingSimsLiveData.getValue().get(0).getMobileNumber();
        }
    }

    public SingleLiveEvent2<OrderDetails> getOrderDetails() {
        return orderDetailsLiveData;
    }

    public SingleLiveEvent2<SimDetails> getValidatedSim() {
        return validatedSimLiveData;
    }

    public SingleLiveEvent2<SimDetails> getScannedSim() {
        return scannedSimLiveData;
    }

    public SingleLiveEvent2<RalraTixOptionItemsModel> getDeliveryOptions() {
        return deliveryOptionsLiveData;
    }

    public SingleLiveEvent2<PlansSummary> getPlansSummary() {
        return plansSummaryLiveData;
    }

    public void loadSimInfo() {
        addDisposable(simRepository.getSimCode()
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(scannedSimLiveData::postValue, errorConsumer()));
    }

    @Nullable
    public SimDetails getCurrentSim() {
        // Reads back whatever loadSimInfo or checkSimCode last posted.
        return scannedSimLiveData.getValue();
    }

    public void checkSimCode(String iccid) {
        addDisposable(numberRepository.getSimCardStatus(iccid)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(scannedSimLiveData::postValue, errorConsumer()));
    }

    public void loadDeliveryOptions() {
        addDisposableDefault(simRepository.getRalraTixOptions(),
                deliveryOptionsLiveData::postValue);
    }

    public void submitPayment(String mobileNumber, long cardId, String cvv) {
        // The CVV comes from card verification; the resulting order details decide whether the 3-D
        // Secure dialog opens.
        addDisposableDefault(orderRepository.registerCard(mobileNumber, cardId, cvv),
                orderDetailsLiveData::postValue);
    }

    public void submitSimCode(String currentCode, boolean checkStatus) {
        // Three calls run in a row: the SIM quantity is set to 1 when checkStatus is true and to 0
        // otherwise, the onboarding flow is reloaded from the API, and the SIM code is fetched.
        // Only that last SIM reaches validated SIM observers, so submitSimCode("123", false) sends
        // quantity 0 and posts the fetched SIM.
        addDisposableDefault(simRepository.setSimQuantity(currentCode, checkStatus ? 1 : 0)
                .flatMap(this::fetchOnboardingFlow)
                .flatMap(this::fetchSimStatus),
                validatedSimLiveData::postValue);
    }

    public void verifySim(String simCode, String selectedNumber, boolean isHomeDelivery) {
        // The status update's response only gates the next step; the SIM status is then looked up
        // with the same simCode.
        addDisposableDefault(numberRepository.setFamilyStatus(simCode, selectedNumber, isHomeDelivery)
                .flatMap(notUsed -> fetchSimByCode(simCode, notUsed)),
                validatedSimLiveData::postValue);
    }

    public void verifyPayment(String order, String code) {
        // Sends the order ID and the gateway status as text through cancelPlan; the raw response
        // becomes the payment result that ends the eSIM payment screen.
        addDisposableDefault(orderRepository.cancelPlan(order, code),
                paymentResultLiveData::postValue);
    }

    public void checkConfirmation() {
        addDisposableDefault(userRepository.getOnBoardingFlowByType(DataSource.API)
                .flatMap(OnboardingViewModel::toSuccessSingle),
                confirmationLiveData::postValue);
    }

    void loadPaymentMethods() {
        // Package-private; the eSIM payment fragment calls it after attaching its observers.
        addDisposableDefault(orderRepository.getPaymentMethods(null),
                paymentMethodsLiveData::postValue);
    }

    public void loadOffers(CategoryType categoryType, boolean isEsim) {
        // isEsim becomes the useFirstIfOnly argument of fetchNumberDetails, and the pending SIM
        // list is posted before the offers arrive.
        addDisposableDefault(numberRepository.getPendingSims(categoryType)
                .flatMap(pendingSIMList -> fetchNumberDetails(isEsim, pendingSIMList)),
                offersLiveData::postValue);
    }

    public void loadProducts(String familyId) {
        addDisposable(productRepository.getProductList(familyId)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(productsLiveData::postValue, errorConsumer()));
    }


}
