/*
 * Loads, reserves and clears phone numbers for the selection screen and publishes each outcome on
 * its own single-delivery event that the fragment observes. Most public methods chain repository
 * Observables, turn on the progress state on subscribe, turn it off on terminate and route
 * failures to an error consumer. Several private flatMap helpers wait for the product response and
 * then pass the earlier value through unchanged, so products are loaded before a number is
 * published. The cached primary number from getPrimaryNumberDetails decides whether a chain first
 * calls changeNumber with it.
 */
package app.numberselect;

import androidx.lifecycle.MutableLiveData;

import app.repository.FamilyRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.ProductRepository;
import app.repository.RechargeRepository;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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

import io.reactivex.functions.Consumer;

public class NumberSelectViewModel extends BaseViewModel2 {

    /**
     * Posted by assignVanityNumber and loadFamilySimNumbers.
     */
    private final SingleLiveEvent2<NumberDetails> selectedNumber = new SingleLiveEvent2<>();
    /**
     * In this class, filled only by loadStorefrontNumber.
     */
    private final SingleLiveEvent2<NumberDetails> numberResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NumberReservationList> reservationList = new SingleLiveEvent2<>();
    /**
     * In this class, filled only within loadNumberSelection; the fragment also reads its current
     * value when a card is tapped.
     */
    private final SingleLiveEvent2<NumberDetails> reservedNumber = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> reserveResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MyNumbers> myNumbersResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> clearResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<VanityDetailsList> vanityResult = new SingleLiveEvent2<>();
    private final MutableLiveData<Boolean> progressFlag = new MutableLiveData<>();
    /**
     * numberRepository serves family lists and number lookups, reservationRepository recharge
     * settings, and apiService number changes, resets, lookups and the cached primary details.
     */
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
        // Looks up details for the given id and vanity number and posts them to selectedNumber.
        addDisposableDefault(numberRepository.getNumberDetails(id, vanityMobileNumber.getNumber()), selectedNumber::postValue);
    }

    public void reserveNumber(String number) {
        // The Response itself is posted to reserveResult, where the fragment's onChooseFlagResult
        // picks it up.
        compositeDisposable.add(apiService.changeNumber(number)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(reserveResult::postValue, errorConsumer()));
    }

    public void loadClearedNumbers() {
        // Posts to clearResult, which drives the fragment's onPaymentPending.
        compositeDisposable.add(apiService.resetNumbers()
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(clearResult::postValue, errorConsumer()));
    }

    private void reloadCommittedNumbers() {
        // Requests reservations whose status is the COMMITTED value as a string, then waits for
        // products before posting the list to reservationList.
        compositeDisposable.add(apiService.getNumberReservations(String.valueOf(OrderStatus.COMMITTED.getValue()))
                .flatMap(NumberSelectViewModel.this::fetchProductsThenReserve)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(reservationList::postValue, errorConsumer()));
    }
      private static boolean hasPromotion(EvveViaDetails value2) {
        // findVanityDetails uses this to skip entries whose promotion is null.
        return value2.getPromotion() != null;
    }  private void handleError(Throwable e) throws Exception {
        // Every error is logged first; in this class only the storefront fallback chain of
        // loadStorefrontNumber calls createErrorConsumer directly.
        LogUtils.logDebugWithTag("NumberSelectViewModel errorConsumer", " throwable Error:" + e);
        // an error message containing "Null" falls back to reloading the committed reservations
        if (e.getMessage() != null && e.getMessage().contains("Null")) {
            reloadCommittedNumbers();
        } else {
            throwError(e);
        }
    }


    protected Consumer<Throwable> createErrorConsumer() {
        return e -> {
            handleError(e);
        };
    }

    public void loadOnBoardingFlow() {
        // Reads the onboarding flow from the API and posts it to onBoardingInfo.
        addDisposableDefault(flowRepository.getOnBoardingFlowByType(DataSource.API), onBoardingInfo::postValue, errorConsumer());
    }

    public SingleLiveEvent2<OnBoardingFlowInfo> getOnBoardingFlowInfo() {
        return onBoardingInfo;
    }

    public SingleLiveEvent2<NumberDetails> getSelectedNumber() {
        return selectedNumber;
    }

    public void fetchApiNumbers() {
        // Posts the user's numbers to myNumbersResult, which the fragment's onNumbersLoaded
        // handles after an MNP tap.
        compositeDisposable.add(apiService.getMyNumbersByType(DataSource.API)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(myNumbersResult::postValue, errorConsumer()));
    }

    public MutableLiveData<Boolean> getProgressFlag() {
        return progressFlag;
    }

    public SingleLiveEvent2<VanityDetailsList> getVanityResult() {
        return vanityResult;
    }

    public String getDisplayNumber() {
        // Empty string when no primary number is cached or it has no display form;
        // getPrimaryNumberDetails is called up to three times.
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
        // A null list gives null; otherwise the first entry with a non-null promotion, or null
        // when none has one.
        if (value == null) {
            return null;
        }
        Optional<EvveViaDetails> result = Stream.of(value)
                .filter(value2 -> hasPromotion(value2))
                .findFirst();
        return result.isPresent() ? result.get() : null;
    }

      private ObservableSource<NumberDetails> fetchProductsForNumber(NumberDetails value) throws Exception {
        // The product response is only awaited: toSingleNumberProduct drops it and re-emits the
        // number unchanged.
        return productRepository.getProductResponse().flatMap(value2 -> toSingleNumberProduct(value, value2));
    }  private static ObservableSource<NumberDetails> toSingleNumberProduct(NumberDetails value, ProductResponse value1) throws Exception {
        return Observable.just(value);
    }  private ObservableSource<NumberDetails> fetchProductsThenNumber(NumberDetails value) throws Exception {
        // Same wait-then-pass-through as fetchProductsForNumber, used by the storefront fallback
        // branch.
        return productRepository.getProductResponse().flatMap(value2 -> toSingleNumber(value, value2));
    }  public void loadStorefrontNumber(String storefrontNumber) {
        // The cached primary number is written back to cache before either branch. With a
        // non-empty primary number, that number is changed to first and reserveAndLoad then looks
        // up the storefront number; otherwise the storefront number is looked up directly. Both
        // branches wait for products and post to numberResult.
        NumberDetails primaryNumberDetails = apiService.getPrimaryNumberDetails();
        apiService.saveToCache(primaryNumberDetails);
        if ((primaryNumberDetails != null) && ViewUtils.isNotEmpty(primaryNumberDetails.getNumber())) {
            compositeDisposable.add(apiService.changeNumber(primaryNumberDetails.getNumber())
                    .doOnSubscribe(simpleProgressLoadingConsumer())
                    .flatMap(value1 -> reserveAndLoad(primaryNumberDetails, storefrontNumber, value1))
                    .flatMap(NumberSelectViewModel.this::fetchProductsForNumber)
                    .doOnTerminate(terminateProgress())
                    .subscribe(numberResult::postValue, errorConsumer()));
        } else {
            compositeDisposable.add(apiService.getNumberDetailsByKey(storefrontNumber)
                    .flatMap(NumberSelectViewModel.this::fetchProductsThenNumber)
                    .doOnSubscribe(simpleProgressLoadingConsumer())
                    .doOnTerminate(terminateProgress())
                    .subscribe(numberResult::postValue, createErrorConsumer()));
        }
    }  private static ObservableSource<NumberDetails> toSingleNumber(NumberDetails value, ProductResponse value1) throws Exception {
        return Observable.just(value);
    }  private ObservableSource<NumberReservationList> fetchProductsThenReserve(NumberReservationList value) throws Exception {
        // Waits for products, then re-emits the reservation list unchanged.
        return productRepository.getProductResponse().flatMap(value2 -> toSingleReservation(value, value2));
    }  private static ObservableSource<NumberReservationList> toSingleReservation(NumberReservationList value, ProductResponse value1) throws Exception {
        return Observable.just(value);
    }  private ObservableSource<NumberDetails> reserveAndLoad(NumberDetails details, String id, Response<Void> response) throws Exception {
        // The changeNumber response is ignored; the primary details are cached again before the
        // storefront key is looked up.
        apiService.saveToCache(details);
        return apiService.getNumberDetailsByKey(id);
    }  public void loadFamilySimNumbers(String number, String listKey, BusinessConfig config) {
        // Loads the family number list, applies the initial top-up when configured, then posts one
        // number to selectedNumber.
        compositeDisposable.add(numberRepository.getFamilyListNumbers(number, listKey)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .flatMap(numbers -> topUpFamilySim(config, number, numbers))
                .doOnTerminate(terminateProgress())
                .subscribe(listNumberDetails -> onListNumbersLoaded(listNumberDetails), errorConsumer()));
    }  private static ObservableSource<ListNumberDetails> toSingleListNumber(ListNumberDetails value, Response<Void> value1) throws Exception {
        return Observable.just(value);
    }  private ObservableSource<ListNumberDetails> topUpFamilySim(BusinessConfig businessConfig, String number, ListNumberDetails numbers) throws Exception {
        // The top-up runs only for a positive amount, e.g. 50 calls updateRechargeSetting with
        // "50" and then re-emits the list; 0 returns the list at once.
        if (businessConfig.getFamilySimInitialTopUp() > 0) {
            return reservationRepository.updateRechargeSetting(number, String.valueOf(businessConfig.getFamilySimInitialTopUp()))
                    .flatMap(value -> toSingleListNumber(numbers, value));
        }
        return Observable.just(numbers);
    }  public void showProgress() {
        // Can be called from any thread, since postValue hands the value to the main thread.
        progressFlag.postValue(true);
    }  private void onListNumbersLoaded(ListNumberDetails listNumberDetails) throws Exception {
        // A null or empty list posts a blank NumberDetails so observers still get an event;
        // otherwise the last entry is posted, e.g. index 2 of three numbers.
        if (listNumberDetails == null
                || !ListUtils.isNotEmpty(listNumberDetails.getNumbers())) {
            selectedNumber.postValue(new NumberDetails());
        } else {
            selectedNumber.postValue(listNumberDetails.getNumbers().get(listNumberDetails.getNumbers().size() - 1));
        }
    }  public void loadVanityNumbers(DataSource dataSource) {
        // Posts the vanity model from the given source to vanityResult.
        addDisposableDefault(apiService.getNumberModel(dataSource), vanityResult::postValue);
    }  private ObservableSource<MyNumbers> fetchNumberApi(Response<Void> value) throws Exception {
        // fetchNumberApi and fetchMyNumbers ignore their input and only order the calls: after
        // changeNumber the numbers are refetched, then the number details.
        return apiService.getMyNumbersByType(DataSource.API);
    }  private ObservableSource<NumberDetails> fetchMyNumbers(MyNumbers value) throws Exception {
        return apiService.getNumberDetails2();
    }  public void loadNumberSelection() {
        Observable<MyNumbers> numbers = apiService.getMyNumbersByType(DataSource.API);
        // resolveNumberSelection turns the user's numbers into the number to show.
        Observable<NumberDetails> details = numbers.flatMap(this::resolveNumberSelection);
        Observable<VanityDetailsList> vanity = apiService.getNumberModel(DataSource.API);
        // zip pairs the first number details with the first vanity list; combineVanity posts the
        // list as a side effect, then the number is published to reservedNumber.
        addDisposableDefault(Observable.zip(details, vanity, (details1, vanityDetailsList) -> combineVanity(details1, vanityDetailsList))
                .flatMap(numberDetails -> publishNumberOrFetchProduct(numberDetails))
                .doOnTerminate(terminateProgressSpinner()));
    }  private NumberDetails combineVanity(NumberDetails details, VanityDetailsList list) throws Exception {
        vanityResult.postValue(list);
        return details;
    }  private ObservableSource<NumberDetails> publishNumberOrFetchProduct(NumberDetails numberDetails) throws Exception {
        // Without a cached primary number, the number is published only after products load; with
        // one, it is posted at once.
        if (apiService.getPrimaryNumberDetails() == null) {
            return productRepository.getProductResponse().flatMap(value1 -> publishNumber(numberDetails, value1));
        } else {
            reservedNumber.postValue(numberDetails);
            return Observable.just(numberDetails);
        }
    }  private ObservableSource<NumberDetails> publishNumber(NumberDetails details, ProductResponse productResponse1) throws Exception {
        reservedNumber.postValue(details);
        return Observable.just(details);
    }  private ObservableSource<NumberDetails> resolveNumberSelection(MyNumbers myNumbers) throws Exception {
        // The MyNumbers argument is not read. With a non-empty cached primary number it is changed
        // to first and the numbers refetched before details load; otherwise details load directly.
        NumberDetails numberDetails = apiService.getPrimaryNumberDetails();
        if (numberDetails != null && ViewUtils.isNotEmpty(numberDetails.getNumber())) {
            return apiService.changeNumber(numberDetails.getNumber())
                    .flatMap(NumberSelectViewModel.this::fetchNumberApi)
                    .flatMap(NumberSelectViewModel.this::fetchMyNumbers);
        } else {
            return apiService.getNumberDetails2();
        }
    }
}
