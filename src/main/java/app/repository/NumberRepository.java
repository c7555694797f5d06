/*
 * Loads and caches the customer's numbers. Number lists come from CustomerNumbersApi and NumberApi
 * and can be grouped into primary, family and IoT numbers; NumberApi also serves search,
 * reservations, vanity details and number updates. Many getters take a DataSource: API goes to the
 * network, CACHE reads the inherited cache, and the cache-first path defers its cache check until
 * subscription and falls back to the network on a miss. Grouping reads its category names from the
 * cached business config. saveCustomerNumber stores the chosen number as a CustomerNumber through
 * this instance, while getCustomerNumberDetails reads it back through CustomerNumberRepository.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import retrofit2.Response;

import callbacks2.CacheableItem;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.NumberDetailsList;
import sa.dalnevan.vm.model.NumberSearchResponse;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.number.CustomerNumber;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.number.NumberReservationList;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.AccessType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

import app.api.CustomerNumbersApi;
import app.api.NumberApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class NumberRepository extends CachedRepository {

    private static NumberRepository instance;

    public static NumberRepository getInstance() {
        if (instance == null)
            instance = new NumberRepository();
        return instance;
    }

    /**
     * A cached grouping counts as a hit only when its full number list is non-null, so a grouping
     * built without that list makes this go to the network. It is called through Observable.defer,
     * so the cache is read at subscription time and not when getActivatedNumbers is called.
     */
    private Observable<GroupedActivatedNumbers> getActivatedNumbersCached() throws Exception {
        GroupedActivatedNumbers cached = getFromCacheAllowEmpty(GroupedActivatedNumbers.newBuilder().build(), false);
        if (cached != null && cached.getAllActivatedNumbers() != null)
            return Observable.just(cached);
        else 
            return getActivatedNumbersFromApi();
    }
/**
 * Fetches the full number list and turns it into one GroupedActivatedNumbers; persistResult wraps
 * the grouped stream, not the raw list.
 */
private Observable<GroupedActivatedNumbers> getActivatedNumbersFromApi() {
    return persistResult(getNumberSummary(DataSource.API)
                    .flatMap(numberDetailsList -> {
                        // The primary number is the first non-null entry flagged as unique primary
                        // whose access type is CUSTOMER. The same filter runs twice, once to test
                        // that a match exists and once to take it, and the result is null when
                        // nothing matches.
                        NumberDetails primaryNumber = Stream.of(numberDetailsList)
                                .filter(numberDetails -> {
                                    return numberDetails != null &&
                                            numberDetails.isUniqePrimaryNumber() &&
                                            numberDetails.getAccessTypeName() == AccessType.CUSTOMER;
                                })
                                .findFirst().isPresent() ?
                                Stream.of(numberDetailsList)
                                        .filter(numberDetails -> numberDetails != null &&
                                                numberDetails.isUniqePrimaryNumber() &&
                                                numberDetails.getAccessTypeName() == AccessType.CUSTOMER)
                                        .findFirst().get()
                                : null;

                        // Both groups stay null, not empty, when the business config or its
                        // product categories are missing, so consumers must handle null lists.
                        List<NumberDetails> familyNumbers = null;
                        List<NumberDetails> iotNumbers = null;

                        if (CachedRepository.getCachedBusinessConfig() != null && CachedRepository.getCachedBusinessConfig().getProductCategories() != null) {
                            // A number joins the family group when its product category equals,
                            // ignoring case, any of the family, commitment, second, third or
                            // fourth family categories. For example, a category equal to the
                            // commitment category but in different case still counts. Grouping
                            // does not remove numbers from the full list.
                            familyNumbers = Stream.of(numberDetailsList)
                                    .filter(numberDetails ->
                                            numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getFamilyCategory())
                                                    || numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getCommitmentCategory())
                                                    || numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getSecondFamilyCategory())
                                                    || numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getThirdFamilyCategory())
                                                    || numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getFourthFamilyCategory())
                                    )
                                    .toList();

                            iotNumbers = Stream.of(numberDetailsList)
                                    .filter(numberDetails -> numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getIotCategory()))
                                    .toList();
                        }

                        // The full list is kept alongside the groups, and
                        // getActivatedNumbersCached checks that list when deciding to accept a
                        // cached grouping.
                        return Observable.just(GroupedActivatedNumbers.newBuilder()
                                .withPrimaryNumber(primaryNumber)
                                .withFamilyNumbers(familyNumbers)
                                .withIotNumbers(iotNumbers)
                                .withAllNumbers(numberDetailsList)
                                .build());
                    })

    );
}

    /**
     * API always fetches. CACHE emits what getFromCacheAllowEmpty returns for an empty template
     * with updateViewWhenEmpty false. Any other source, such as CACHE_THEN_API, takes the deferred
     * cache-first path.
     */
    public Observable<GroupedActivatedNumbers> getActivatedNumbers(DataSource source) {
        switch (source) {
            case API:
                return getActivatedNumbersFromApi();
            case CACHE:
                return Observable.just(getFromCacheAllowEmpty(new GroupedActivatedNumbers(), false));
            default:
                return Observable.defer(this::getActivatedNumbersCached);
        }
    }

    /**
     * Only API goes to the network; every other source reads the cached list with
     * updateViewWhenEmpty true.
     */
    public Observable<NumberDetailsList> getNumberSummary(DataSource dataSource) {
        if (dataSource == DataSource.API)
            return fromNetwork(
                    RetrofitProvider.getRetrofit(true).create(CustomerNumbersApi.class).getCustomerNumbers()
            );

        return Observable.just(getFromCacheAllowEmpty(new NumberDetailsList(), true));
    }

    /**
     * Checks the cache by status in priority order: COMMITTED, then INITIAL_N_CHANGE, then
     * COMMIT_N_CHANGE, then INITIAL, and returns the first match. It returns null when none of the
     * four matches. For example, a customer whose only number is INITIAL gets that number after
     * three misses.
     */
    @Nullable
    public NumberDetails getPrimaryNumberDetails() {
        NumberDetails numberDetails;
        numberDetails = getNumberDetailsByStatus(DataSource.CACHE, OrderStatus.COMMITTED);
        if (numberDetails != null) {
            return numberDetails;
        } else {
            numberDetails = getNumberDetailsByStatus(DataSource.CACHE, OrderStatus.INITIAL_N_CHANGE);
            if (numberDetails != null) {
                return numberDetails;
            } else {
                numberDetails = getNumberDetailsByStatus(DataSource.CACHE, OrderStatus.COMMIT_N_CHANGE);
                if (numberDetails != null) {
                    return numberDetails;
                } else {
                    numberDetails = getNumberDetailsByStatus(DataSource.CACHE, OrderStatus.INITIAL);
                    if (numberDetails != null)
                        return numberDetails;
                }
            }
        }
        return null;
    }

    /**
     * Reads the cached CustomerNumber through CustomerNumberRepository with updateViewWhenEmpty
     * true. Its details are read directly, so this relies on the lookup returning an object.
     */
    public NumberDetails getCustomerNumberDetails() {
        CustomerNumber customerNumber = CustomerNumberRepository.getInstance().getFromCacheAllowEmpty(new CustomerNumber(), true);
        return customerNumber.getNumberDetails();
    }

    /**
     * Requests numbers with the fixed type filter "1,2,3,4"; getMyNumbersByType sends the same
     * filter with 9 appended.
     */
    public Observable<MyNumbers> getMyNumbers() {
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(NumberApi.class).getMyNumbers("1,2,3,4"));
    }

    /**
     * CACHE_THEN_API is deferred so the cache is checked on subscription. API and any unlisted
     * source fetch the vanity details from the network.
     */
    public Observable<VanityDetailsList> getNumberModel(DataSource dataSource) {
        switch (dataSource) {
            case API:
                return fromNetwork(getCachedService(NumberApi.class).getVanityDetails());
            case CACHE:
                return Observable.just(getFromCacheAllowEmpty(new VanityDetailsList(), true));
            case CACHE_THEN_API:
                return Observable.defer(this::getNumberModelCached);
            default:
                return fromNetwork(getCachedService(NumberApi.class).getVanityDetails());
        }
    }

    /**
     * Only a null cache result falls back to the network; any non-null cached list is returned as
     * it is, even an empty one.
     */
    private ObservableSource getNumberModelCached() throws Exception {
        VanityDetailsList cached = getFromCacheAllowEmpty(new VanityDetailsList(), false);
        if (cached != null)
            return Observable.just(cached);
        else
            return fromNetwork(getCachedService(NumberApi.class).getVanityDetails());
    }

    @Nullable
    public NumberDetails getNumberDetailsByStatus(@NonNull DataSource dataSource, @NonNull OrderStatus orderStatus) {
        if (orderStatus == null)
            throw new RuntimeException("getNumbersDetailByStatus must have status!");

        if (dataSource == DataSource.CACHE) {
            NumberDetails cached = getFromCache(new NumberDetails(orderStatus));
            if (cached != null && cached.isNotEmptyObject() && EnumUtils.containsEnum(cached.getStatus(), orderStatus))
                return cached;

            MyNumbers myNumbers = getFromCache(new MyNumbers());
            if (myNumbers == null || ListUtils.isNullOrEmpty(myNumbers.getNumbers()))
                return null;

            Optional<NumberDetails> maybeNumber = Stream.of(myNumbers.getNumbers())
                    .filter(numberDetails -> numberDetails.getStatus() == orderStatus)
                    .findFirst();

            return maybeNumber.isEmpty()
                    ? null
                    : maybeNumber.get();
        }
        return null;
    }

    /**
     * The CACHE path is a just() of one value, so blockingSingle returns at once;
     * productIdentifier is then looked up in that list.
     */
    public EvveViaDetails getVanityDetails(String productIdentifier) {
        Observable<VanityDetailsList> numberModelSingle = getNumberModel(DataSource.CACHE);
        return numberModelSingle.blockingSingle().getVanityDetailsById(productIdentifier);
    }

    /**
     * CACHE reads the cached MyNumbers. API and every other source fetch with the type filter
     * "1,2,3,4,9".
     */
    public Observable<MyNumbers> getMyNumbersByType(DataSource dataSource) {
        switch (dataSource) {
            case CACHE:
                return Observable.just(getFromCache(new MyNumbers()));
            case API:
            default:
                return fromNetwork(RetrofitProvider.getRetrofit(true).create(NumberApi.class).getMyNumbers("1,2,3,4,9"));
        }
    }

    public Observable<NumberReservationList> getNumberReservations(@NonNull String msisdn) {
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(NumberApi.class).getReservations(msisdn));
    }

    public Observable<NumberDetails> getNumberDetails2() {
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(NumberApi.class).getRandomNumber());
    }

    public Observable<NumberDetails> getNumberDetailsByKey(@NonNull String msisdnOrKey) {
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(NumberApi.class).getNumberDetails(msisdnOrKey));
    }

    /**
     * Wraps the details in a new CustomerNumber before caching, the form getCustomerNumberDetails
     * reads back.
     */
    public void saveCustomerNumber(NumberDetails numberDetails) {
        CustomerNumber customerNumber = new CustomerNumber();
        customerNumber.setNumberDetails(numberDetails);
        saveToCache(customerNumber);
    }

    /**
     * The page size is fixed at 50 and the final flag is always false; reservationCode is marked
     * nullable.
     */
    public Observable<NumberSearchResponse> searchNumbers(@Nullable String reservationCode, int productId, @NonNull String genericCode) {
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(NumberApi.class).searchNumbers(reservationCode, productId, 50, genericCode, false));
    }

    public Observable<Response<Void>> updateNumber(String orderKey, String nickname) {
        return validateResponse(getCachedService(NumberApi.class).setAvatarName(orderKey, nickname));
    }

    public Observable<Response<Void>> setPrimaryNumber(String msisdn) {
        return validateResponse(getCachedService(NumberApi.class).setPrimaryNumber(msisdn));
    }

    public Observable<Response<Void>> updateNumberName(String msisdn, String email, String name) {
        return validateResponse(getCachedService(NumberApi.class).setNumberName(msisdn, email, name));
    }

    /**
     * Posts the order key to NumberApi.isVirgin and validates the response, which has no body.
     */
    public Observable<Response<Void>> activateNumber(final String orderKey) {
        return validateResponse(RetrofitProvider.getRetrofit(true).create(NumberApi.class).isVirgin(orderKey));
    }

    /**
     * After removeNumber emits, reloads the product response through ProductRepository and then
     * re-emits the original removal response. Subscribers therefore get the removal result only
     * after the reload emits, and a failed reload fails the whole stream.
     */
    public Observable<Response<Void>> changeNumber(final String orderKey) {
        final ProductRepository productRepository = ProductRepository.getInstance();
        return validateResponse(RetrofitProvider.getRetrofit(true).create(NumberApi.class).removeNumber(orderKey)
                .flatMap(apiResponse -> productRepository
                        .getProductResponse()
                        .flatMap(productResponse -> Observable.just(apiResponse))));
    }

    public Observable<Response<Void>> resetNumbers() {
        return validateResponse(RetrofitProvider.getRetrofit(true).create(NumberApi.class).confirmRandomNumber());
    }

    public Observable<NumberDetails> getNumberDetails(@NonNull String msisdn) {
        return getNumberDetailsByKey(msisdn);
    }

    public Observable<MyNumbers> getNumbers(DataSource dataSource) {
        return getMyNumbersByType(dataSource);
    }

    public <T extends CacheableItem> T read(T cacheable) {
        return getFromCache(cacheable);
    }

    public <T extends CacheableItem> void clear(T cacheable) {
        deleteFromCache(cacheable);
    }

    /**
     * Deletes using the INITIAL-status template, the same form of key that
     * getNumberDetailsByStatus reads with for INITIAL.
     */
    public void clearCustomerNumber() {
        deleteFromCache(new NumberDetails(OrderStatus.INITIAL));
    }
}
