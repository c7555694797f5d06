package app.numberselect;

import androidx.lifecycle.MutableLiveData;

import app.repository.FamilyRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.ProductRepository;
import app.repository.RechargeRepository;

import g0.i_2;
import g0.k_2;

import retrofit2.Response;

import rn.o_2;
import rn.r_2;

import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.ListNumberDetails;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.VanityMobileNumber;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.number.NumberReservationList;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.util.function.e_2;

/**
 * Every request is registered in compositeDisposable or through the addDisposable helpers, and
 * results are published through single-shot events.
 */
public class NumberSelectViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<NumberDetails> selectedNumber = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NumberDetails> numberResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NumberReservationList> reservationList = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NumberDetails> reservedNumber = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> reserveResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MyNumbers> myNumbersResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> clearResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<VanityDetailsList> vanityResult = new SingleLiveEvent2<>();
    private final MutableLiveData<Boolean> progressFlag = new MutableLiveData<>();
    private final FamilyRepository numberRepository;
    private final RechargeRepository reservationRepository;
    private final NumberRepository apiService;
    private final ProductRepository productRepository;
    private final OnboardingRepository flowRepository;
    private final SingleLiveEvent2<OnBoardingFlowInfo> onBoardingInfo = new SingleLiveEvent2<>();

    public NumberSelectViewModel(FamilyRepository numberRepository,
                                 RechargeRepository reservationRepository,
                                 NumberRepository apiService,
                                 ProductRepository productRepository,
                                 OnboardingRepository flowRepository) {
        this.numberRepository = numberRepository;
        this.reservationRepository = reservationRepository;
        this.apiService = apiService;
        this.productRepository = productRepository;
        this.flowRepository = flowRepository;
    }

    public void assignVanityNumber(String id, VanityMobileNumber vanityMobileNumber) {
        addDisposableDefault(numberRepository.getNumberDetails(id, vanityMobileNumber.getNumber()), selectedNumber::postValue);
    }

    public void reserveNumber(String number) {
        compositeDisposable.add(apiService.changeNumber(number)
                .C(simpleProgressLoadingConsumer())
                .D(terminateProgress())
                .l0(reserveResult::postValue, errorConsumer()));
    }

    public void loadClearedNumbers() {
        compositeDisposable.add(apiService.resetNumbers()
                .C(simpleProgressLoadingConsumer())
                .D(terminateProgress())
                .l0(clearResult::postValue, errorConsumer()));
    }

    /**
     * Fetches the reservations with committed status and waits for a product response before
     * publishing the list. The product response itself is discarded.
     */
    private void reloadCommittedNumbers() {
        compositeDisposable.add(apiService.getNumberReservations(String.valueOf(OrderStatus.COMMITTED.getValue()))
                .I(NumberSelectViewModel.this::fetchProductsThenReserve)
                .C(simpleProgressLoadingConsumer())
                .D(terminateProgress())
                .l0(reservationList::postValue, errorConsumer()));
    }
      private static boolean hasPromotion(EvveViaDetails value2) {
        return value2.getPromotion() != null;
    }  private void handleError(Throwable e) throws Exception {
        LogUtils.logDebugWithTag("NumberSelectViewModel errorConsumer", " throwable Error:" + e);
        // an error message containing "Null" falls back to reloading the committed reservations
        if (e.getMessage() != null && e.getMessage().contains("Null")) {
            reloadCommittedNumbers();
        } else {
            throwError(e);
        }
    }


    protected e_2<Throwable> createErrorConsumer() {
        return e -> {
            handleError(e);
        };
    }

    public void loadOnBoardingFlow() {
        addDisposableDefault(flowRepository.getOnBoardingFlowByType(DataSource.API), onBoardingInfo::postValue, errorConsumer());
    }

    public SingleLiveEvent2<OnBoardingFlowInfo> getOnBoardingFlowInfo() {
        return onBoardingInfo;
    }

    public SingleLiveEvent2<NumberDetails> getSelectedNumber() {
        return selectedNumber;
    }

    public void fetchApiNumbers() {
        compositeDisposable.add(apiService.getMyNumbersByType(DataSource.API)
                .C(simpleProgressLoadingConsumer())
                .D(terminateProgress())
                .l0(myNumbersResult::postValue, errorConsumer()));
    }

    public MutableLiveData<Boolean> getProgressFlag() {
        return progressFlag;
    }

    public SingleLiveEvent2<VanityDetailsList> getVanityResult() {
        return vanityResult;
    }

    public String getDisplayNumber() {
        // Returns "" when there are no primary details or no display number. The primary details
        // are read up to three times.
        return (apiService.getPrimaryNumberDetails() != null) && (apiService.getPrimaryNumberDetails().getMobileNumber().getNumberForDisplay() != null) ? apiService.getPrimaryNumberDetails().getMobileNumber().getNumberForDisplay() : "";
    }

    public SingleLiveEvent2<Response<Void>> getReserveResult() {
        return reserveResult;
    }

    public SingleLiveEvent2<Response<Void>> getClearResult() {
        return clearResult;
    }

    public SingleLiveEvent2<MyNumbers> getMyNumbers() {
        return myNumbersResult;
    }

    public SingleLiveEvent2<NumberDetails> getNumberResult() {
        return numberResult;
    }

    public SingleLiveEvent2<NumberDetails> getReservedNumber() {
        return reservedNumber;
    }

    public SingleLiveEvent2<NumberReservationList> getReservationList() {
        return reservationList;
    }

    public EvveViaDetails findVanityDetails(VanityDetailsList value) {
        // Null input yields null. Otherwise entries are tested with hasPromotion, and null is
        // returned when none is found.
        if (value == null) {
            return null;
        }
        i_2<EvveViaDetails> result = k_2.z0(value)
                .A(value2 -> hasPromotion(value2))
                .H();
        return result.d() ? result.b() : null;
    }

      private r_2 fetchProductsForNumber(NumberDetails value) throws Exception {
        return productRepository.getProductResponse().I(value2 -> toSingleNumberProduct(value, value2));
    }  private static r_2 toSingleNumberProduct(NumberDetails value, ProductResponse value1) throws Exception {
        return o_2.V(value);
    }  private r_2 fetchProductsThenNumber(NumberDetails value) throws Exception {
        return productRepository.getProductResponse().I(value2 -> toSingleNumber(value, value2));
    }  public void loadStorefrontNumber(String storefrontNumber) {
        NumberDetails primaryNumberDetails = apiService.getPrimaryNumberDetails();
        apiService.saveNumberDetails(primaryNumberDetails);
        // With a primary number, that number is changed first. The details are then saved again
        // and the storefront number is looked up. Otherwise the storefront number is looked up
        // directly, with the "Null" fallback error handling.
        if ((primaryNumberDetails != null) && ViewUtils.isNotEmpty(primaryNumberDetails.getNumber())) {
            compositeDisposable.add(apiService.changeNumber(primaryNumberDetails.getNumber())
                    .C(simpleProgressLoadingConsumer())
                    .I(value1 -> reserveAndLoad(primaryNumberDetails, storefrontNumber, value1))
                    .I(NumberSelectViewModel.this::fetchProductsForNumber)
                    .D(terminateProgress())
                    .l0(numberResult::postValue, errorConsumer()));
        } else {
            compositeDisposable.add(apiService.getNumberDetailsByKey(storefrontNumber)
                    .I(NumberSelectViewModel.this::fetchProductsThenNumber)
                    .C(simpleProgressLoadingConsumer())
                    .D(terminateProgress())
                    .l0(numberResult::postValue, createErrorConsumer()));
        }
    }  private static r_2 toSingleNumber(NumberDetails value, ProductResponse value1) throws Exception {
        // The product response is ignored; the result is built from value alone.
        return o_2.V(value);
    }  private r_2 fetchProductsThenReserve(NumberReservationList value) throws Exception {
        return productRepository.getProductResponse().I(value2 -> toSingleReservation(value, value2));
    }  private static r_2 toSingleReservation(NumberReservationList value, ProductResponse value1) throws Exception {
        // The product response is ignored; the result is built from value alone.
        return o_2.V(value);
    }  private r_2 reserveAndLoad(NumberDetails details, String id, Response<Void> response) throws Exception {
        // The change response is ignored. The details are saved again only after the change
        // succeeds.
        apiService.saveNumberDetails(details);
        return apiService.getNumberDetailsByKey(id);
    }  public void loadFamilySimNumbers(String number, String listKey, BusinessConfig config) {
        compositeDisposable.add(numberRepository.getFamilyListNumbers(number, listKey)
                .C(simpleProgressLoadingConsumer())
                .I(numbers -> topUpFamilySim(config, number, numbers))
                .D(terminateProgress())
                .l0(listNumberDetails -> onListNumbersLoaded(listNumberDetails), errorConsumer()));
    }  private static r_2 toSingleListNumber(ListNumberDetails value, Response<Void> value1) throws Exception {
        return o_2.V(value);
    }  private r_2 topUpFamilySim(BusinessConfig businessConfig, String number, ListNumberDetails numbers) throws Exception {
        // Tops up only for a positive configured amount, sent as a decimal string, e.g. 50 becomes
        // "50". The recharge response is ignored.
        if (businessConfig.getFamilySimInitialTopUp() > 0) {
            return reservationRepository.updateRechargeSetting(number, String.valueOf(businessConfig.getFamilySimInitialTopUp()))
                    .I(value -> toSingleListNumber(numbers, value));
        }
        return o_2.V(numbers);
    }  public void showProgress() {
        // Only ever posts true; nothing in this class posts false.
        progressFlag.postValue(true);
    }  private void onListNumbersLoaded(ListNumberDetails listNumberDetails) throws Exception {
        // A null or empty list still posts an empty NumberDetails, so observers always get a
        // value. Otherwise the last number in the list is posted.
        if (listNumberDetails == null
                || !ListUtils.isNotEmpty(listNumberDetails.getNumbers())) {
            selectedNumber.postValue(new NumberDetails());
        } else {
            selectedNumber.postValue(listNumberDetails.getNumbers().get(listNumberDetails.getNumbers().size() - 1));
        }
    }  public void loadVanityNumbers(DataSource dataSource) {
        addDisposableDefault(apiService.getNumberModel(dataSource), vanityResult::postValue);
    }  private r_2 fetchNumberApi(Response<Void> value) throws Exception {
        return apiService.getMyNumbersByType(DataSource.API);
    }  private r_2 fetchMyNumbers(MyNumbers value) throws Exception {
        return apiService.loadNumberDetails();
    }  public void loadNumberSelection() {
        o_2<MyNumbers> numbers = apiService.getMyNumbersByType(DataSource.API);
        o_2<NumberDetails> details = numbers.I(this::resolveNumberSelection);
        o_2<VanityDetailsList> vanity = apiService.getNumberModel(DataSource.API);
        addDisposableDefault(o_2.G0(details, vanity, (details1, vanityDetailsList) -> combineVanity(details1, vanityDetailsList))
                .I(numberDetails -> publishNumberOrFetchProduct(numberDetails))
                .D(terminateProgressSpinner()));
    }  private NumberDetails combineVanity(NumberDetails details, VanityDetailsList list) throws Exception {
        vanityResult.postValue(list);
        return details;
    }  private r_2 publishNumberOrFetchProduct(NumberDetails numberDetails) throws Exception {
        // Without primary details, the number is published only after a product response arrives.
        // Otherwise it is published at once.
        if (apiService.getPrimaryNumberDetails() == null) {
            return productRepository.getProductResponse().I(value1 -> publishNumber(numberDetails, value1));
        } else {
            reservedNumber.postValue(numberDetails);
            return o_2.V(numberDetails);
        }
    }  private r_2 publishNumber(NumberDetails details, ProductResponse productResponse1) throws Exception {
        reservedNumber.postValue(details);
        return o_2.V(details);
    }  private r_2 resolveNumberSelection(MyNumbers myNumbers) throws Exception {
        NumberDetails numberDetails = apiService.getPrimaryNumberDetails();
        if (numberDetails != null && ViewUtils.isNotEmpty(numberDetails.getNumber())) {
            return apiService.changeNumber(numberDetails.getNumber())
                    .I(NumberSelectViewModel.this::fetchNumberApi)
                    .I(NumberSelectViewModel.this::fetchMyNumbers);
        } else {
            return apiService.loadNumberDetails();
        }
    }
}
