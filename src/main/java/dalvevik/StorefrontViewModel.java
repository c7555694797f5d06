/*
 * Serves storefront screens by running repository calls as RxJava chains and posting each result
 * to one of the SingleLiveEvent2 holders that fragments read through the getters. Each chain is
 * registered with the base class's disposables, either directly on compositeDisposable with
 * explicit progress hooks or through the addDisposableDefault and addDisposableSilentDefault
 * helpers. Some repositories come from the constructor, others from getInstance singletons. Calls
 * that need the customer's number read it through getNumberDetails, except in the SING_UP flow,
 * where no number is sent.
 */
package dalvevik;

import app.repository.LoginRepository;
import app.repository.MnpRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.PlanRepository3;
import app.repository.PromotionRepository;
import app.repository.StorefrontRepository2;

import com.annimon.stream.Stream;

import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;

import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.number.MSISDN;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.storefront.StorefrontModel;
import sa.dalnevan.vm.model.storefront.SubCategory;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

import app.network.ApiException2;

import io.reactivex.functions.Consumer;

import banner.SignUpMode;

public class StorefrontViewModel extends BaseViewModel2 {


    /**
     * A plain field with a getter and a setter, not LiveData, so observers see no change when
     * setSelectedIndex is called.
     */
    int selectedIndex=0;



    private final SingleLiveEvent2<StorefrontModel> storefrontLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PlansSummary> plansSummaryLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<SubCategory> subCategoryLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> flowLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> successLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CheckEmailResponse> checkEmailLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MSISDN> msisdnLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> loadingLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MyNumbers> myNumbersLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<Promotion>> promotionsLiveData = new SingleLiveEvent2<>();
    /**
     * Fed only by handleError, which is reached only through createErrorConsumer and so only by
     * loadPromotions; the other chains pass errors to the base errorConsumer.
     */
    private final SingleLiveEvent2<ApiException2> errorLiveData = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Response<Void>> responseLiveData = new SingleLiveEvent2<>();


    /**
     * Holds a PromotionRepository and serves promotion listing, promo activation and promo
     * cancellation.
     */
    private final PromotionRepository storefrontRepository;
    private final NumberRepository numbersRepository;
    private final PlanRepository3 userRepository;

    /**
     * Used for the email account check and the MSISDN lookup.
     */
    private LoginRepository mnpRepository;


    public StorefrontViewModel(PromotionRepository storefrontRepository, PlanRepository3 userRepository, NumberRepository numbersRepository, LoginRepository mnpRepository) {
        this.storefrontRepository = storefrontRepository;
        this.numbersRepository = numbersRepository;
        this.userRepository = userRepository;
        this.mnpRepository = mnpRepository;
    }

    /**
     * The response is discarded; success alone posts true, which cancelSubscription uses as its
     * done signal.
     */
    private void handleLoadingDone(Response<Void> response) throws Exception {
        loadingLiveData.postValue(true);
    }

    /**
     * Like handleLoadingDone, but for the MNP porting info request in cancelTransfer.
     */
    private void handleMnpCheckDone(MnpCancelResponse response) throws Exception {
        loadingLiveData.postValue(true);
    }

    private void handleEmailSent(Response<Void> response) throws Exception {
        successLiveData.postValue(true);
    }

    private void handleError(Throwable throwable) throws Exception {
        ApiException2 exception = ApiException2.fromThrowable(throwable);
        errorLiveData.postValue(exception);
    }

    /**
     * The flow info is discarded, so a successful fetch always emits true to flowLiveData.
     */
    private static ObservableSource mapOnBoardingFlow(OnBoardingFlowInfo onBoardingFlowInfo) throws Exception {
        return Observable.just(true);
    }

    private ObservableSource postMsisdnAndCheck(MSISDN msisdn) throws Exception {
        // The number is posted before the email check runs, so msisdnLiveData observers get it
        // even if the check then fails.
        msisdnLiveData.postValue(msisdn);
        return mnpRepository.checkEmailAccount(msisdn.getNumber());
    }

    private static boolean isCancelledMnp(NumberDetails details) {
        // True only for an MNP number whose status is CANCELED or AUTO_CANCELED; any other status,
        // or a non-MNP number, gives false.
        return details.isMNP() && EnumUtils.containsEnum(details.getStatus(), OrderStatus.CANCELED, OrderStatus.AUTO_CANCELED);
    }

    /**
     * Re-emits the first response and drops the second, so the cancel response, not the activation
     * response, reaches the observer.
     */
    private static ObservableSource wrapResult(Response response, Response res) throws Exception {
        return Observable.just(response);
    }

    private ObservableSource fetchPromotions(String promoCode, Response response) throws Exception {
        // The first argument to activatePromo is always null here.
        return storefrontRepository.activatePromo(null,promoCode)
                .flatMap(res -> wrapResult(response, res));
    }

    public void loadOnBoardingFlow() {
        addDisposableSilentDefault(
                OnboardingRepository.getInstance().getOnBoardingFlowByType(DataSource.API)
                        .flatMap(onBoardingFlowInfo -> mapOnBoardingFlow(onBoardingFlowInfo)), flowLiveData::postValue);
    }

    public void checkEmail(String msisdn) {

        var observable = mnpRepository.checkEmailAccount(msisdn);
        addDisposableDefault(observable, checkEmailLiveData::postValue);
    }

    public void lookupMsisdn(String msisdn) {
        // The final result is the email check on the looked-up number, posted to the same holder
        // that checkEmail uses.
        var observable = mnpRepository.getMsisdn(msisdn).flatMap(msisdn1 -> postMsisdnAndCheck(msisdn1));
        addDisposableDefault(observable, checkEmailLiveData::postValue);
    }

    public void requestEmailVerification() {
        // The clearPlan response is ignored; completion posts true to successLiveData.
        addDisposableSilentDefault(userRepository.clearPlan(), response -> handleEmailSent(response));
    }

    protected Consumer<Throwable> createErrorConsumer() {
        return throwable -> handleError(throwable);
    }

    public void cancelTransfer(String msisdn) {
        // Progress is switched on at subscribe and off on terminate, which covers both success and
        // error.
        compositeDisposable.add(
                MnpRepository.getInstance()
                        .getMnpPortingInfo(msisdn)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(response -> handleMnpCheckDone(response), errorConsumer())
        );
    }


    public void loadPlansSummary() {

        // The second argument to getPlansSummary is always the empty string.
        addDisposableSilentDefault(userRepository.getPlansSummary(DataSource.API, ""), plansSummaryLiveData::postValue);

    }

    public void loadPromotions(String msisdn, boolean isActive) {

        // The only call here that passes createErrorConsumer, so its failures go to errorLiveData.
        addDisposableDefault(storefrontRepository.getPromotions(msisdn,isActive), promotionsLiveData::postValue, createErrorConsumer());
    }


    public void submitSelection(SignUpMode source) {
        String msisdn = null;
        // Any source but SING_UP, null included, takes this branch; getNumberDetails returns an
        // empty NumberDetails rather than null when no details are stored.
        if(source != SignUpMode.SING_UP) {
            msisdn = getNumberDetails().getMobileNumber().getNumber();

        }
        compositeDisposable.add(StorefrontRepository2
                    .getInstance()
                    .getStorefront(source,msisdn,DataSource.API)
                    .doOnSubscribe(simpleProgressLoadingConsumer())
                    .subscribe(storefrontLiveData::postValue, errorConsumer())
            );

    }

    public void loadSubCategory(int index,SignUpMode source) {

        String msisdn = null;
        if(source != SignUpMode.SING_UP) {
            msisdn = getNumberDetails().getMobileNumber().getNumber();
        }

        // The result lands in subCategoryLiveData, which PlanViewAllFragment observes to fill its
        // list.
        addDisposableDefault(StorefrontRepository2.getInstance().getSubCategory(source,msisdn,index), subCategoryLiveData::postValue);

    }

    public SingleLiveEvent2<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public SingleLiveEvent2<Boolean> getSuccessLiveData() {
        return successLiveData;
    }

    public NumberDetails getNumberDetails() {
        // Read from the NumberRepository singleton, not the injected numbersRepository field.
        NumberDetails details = NumberRepository.getInstance().getCustomerNumberDetails();

        if (details != null) {
            return details;
        } else return new NumberDetails();
    }

    public SingleLiveEvent2<Boolean> getFlowLiveData() {
        return flowLiveData;
    }

    public void loadMyNumbers() {
        compositeDisposable.add(numbersRepository.getMyNumbersByType(DataSource.API)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(myNumbersLiveData::postValue, errorConsumer())
        );
    }




    public SingleLiveEvent2<MSISDN> getMsisdnLiveData() {
        return msisdnLiveData;
    }

    public SingleLiveEvent2<CheckEmailResponse> getCheckEmailLiveData() {
        return checkEmailLiveData;
    }

    public SingleLiveEvent2<List<Promotion>> getPromotionsLiveData() {
        return promotionsLiveData;
    }


    public SingleLiveEvent2<MyNumbers> getMyNumbersLiveData() {
        return myNumbersLiveData;
    }

    public SingleLiveEvent2<PlansSummary> getPlansSummaryLiveData() {
        return plansSummaryLiveData;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }



    public SingleLiveEvent2<Response<Void>> getResponseLiveData() {
        return responseLiveData;
    }

    public SingleLiveEvent2<StorefrontModel> getStorefrontLiveData() {
        return storefrontLiveData;
    }

    public SingleLiveEvent2<SubCategory> getSubCategoryLiveData() {
        return subCategoryLiveData;
    }

    public boolean hasValidNumbers() {
        // blockingSingle blocks the calling thread until the cached number list is emitted.
        var getAllMyNumbers = NumberRepository.getInstance().getMyNumbersByType(DataSource.CACHE).blockingSingle();

        if (ListUtils.isEmpty(getAllMyNumbers.getNumbers()))
            return false;

        // Keeps only numbers isCancelledMnp accepts: one MNP number with AUTO_CANCELED makes the
        // result true, while a list with only active numbers gives false.
        var firstValidNumber = Stream.of(getAllMyNumbers.getNumbers())
                .filter(StorefrontViewModel::isCancelledMnp)
                .findFirst();
        if (firstValidNumber.isEmpty())
            return false;
        return firstValidNumber.isPresent();
    }

    public void hideProgress() {
        // Goes through the base class's progress holder, not loadingLiveData.
        getSimpleProgressLoading().setValue(false);

    }

    public void loadNumberDetails(String msisdn, String promoCode) {

        // Cancels the customer's current promo, then activates promoCode; only the cancel response
        // is posted, and the chain emits nothing if either call fails.
        addDisposableDefault(
                storefrontRepository.cancelPromo(msisdn)
                        .flatMap(res -> fetchPromotions(promoCode,res))
                , responseLiveData::postValue);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void cancelSubscription(String msisdn) {
        // Calls changeNumber with progress hooks; success posts true to loadingLiveData through
        // handleLoadingDone.
        compositeDisposable.add(numbersRepository
                .changeNumber(msisdn)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(response -> handleLoadingDone(response), errorConsumer())
        );
    }
}
