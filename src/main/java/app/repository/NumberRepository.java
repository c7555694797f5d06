package app.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import retrofit2.Response;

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

import g0.i_2;
import g0.k_2;

import rn.o_2;
import rn.r_2;

public class NumberRepository extends CachedRepository {

    private static NumberRepository instance;

    public static NumberRepository getInstance() {
        if (instance == null)
            instance = new NumberRepository();
        return instance;
    }

    /**
     * Uses the cached grouping only when it exists and holds the all-numbers list. Otherwise it
     * loads from the API. The throws clause lets it be passed as a method reference.
     */
    private o_2<GroupedActivatedNumbers> getActivatedNumbersCached() throws Exception {
        GroupedActivatedNumbers cached = getCachedModel(GroupedActivatedNumbers.newBuilder().build(), false);
        if (cached != null && cached.getAllActivatedNumbers() != null)
            return o_2.V(cached);
        else 
            return getActivatedNumbersFromApi();
    }
/**
 * Groups the API number summary. The primary number is the entry that is non-null, a unique
 * primary and has CUSTOMER access, or null when none matches. The same predicate appears twice,
 * once to test for presence and once to take the value, so keep the two identical.
 */
private o_2<GroupedActivatedNumbers> getActivatedNumbersFromApi() {
    return persistResult(getNumberSummary(DataSource.API)
                    .I(numberDetailsList -> {
                        NumberDetails primaryNumber = k_2.z0(numberDetailsList)
                                .A(numberDetails -> {
                                    return numberDetails != null &&
                                            numberDetails.isUniqePrimaryNumber() &&
                                            numberDetails.getAccessTypeName() == AccessType.CUSTOMER;
                                })
                                .H().d() ?
                                k_2.z0(numberDetailsList)
                                        .A(numberDetails -> numberDetails != null &&
                                                numberDetails.isUniqePrimaryNumber() &&
                                                numberDetails.getAccessTypeName() == AccessType.CUSTOMER)
                                        .H().b()
                                : null;

                        // Family and IoT lists stay null when the business config or its product
                        // categories are missing. Every entry must be non-null with a non-null
                        // product category, because both are dereferenced here.
                        List<NumberDetails> familyNumbers = null;
                        List<NumberDetails> iotNumbers = null;

                        if (CachedRepository.getCachedBusinessConfig() != null && CachedRepository.getCachedBusinessConfig().getProductCategories() != null) {
                            // Family matching accepts the family, commitment, second, third or
                            // fourth family category, ignoring case.
                            familyNumbers = k_2.z0(numberDetailsList)
                                    .A(numberDetails ->
                                            numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getFamilyCategory())
                                                    || numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getCommitmentCategory())
                                                    || numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getSecondFamilyCategory())
                                                    || numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getThirdFamilyCategory())
                                                    || numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getFourthFamilyCategory())
                                    )
                                    .H0();

                            iotNumbers = k_2.z0(numberDetailsList)
                                    .A(numberDetails -> numberDetails.getProductCategory().equalsIgnoreCase(CachedRepository.getCachedBusinessConfig().getProductCategories().getIotCategory()))
                                    .H0();
                        }

                        // The unfiltered list is kept alongside the groups.
                        return o_2.V(GroupedActivatedNumbers.newBuilder()
                                .withPrimaryNumber(primaryNumber)
                                .withFamilyNumbers(familyNumbers)
                                .withIotNumbers(iotNumbers)
                                .withAllNumbers(numberDetailsList)
                                .build());
                    })

    );
}

    /**
     * API always fetches and CACHE reads only the cache. Any other source tries the cache first
     * and falls back to the API, through a method reference.
     */
    public o_2<GroupedActivatedNumbers> getActivatedNumbers(DataSource source) {
        switch (source) {
            case API:
                return getActivatedNumbersFromApi();
            case CACHE:
                return o_2.V((GroupedActivatedNumbers) getCachedModel(new GroupedActivatedNumbers(), false));
            default:
                return o_2.t(this::getActivatedNumbersCached);
        }
    }

    /**
     * Any source other than API reads the cached NumberDetailsList.
     */
    public o_2<NumberDetailsList> getNumberSummary(DataSource dataSource) {
        if (dataSource == DataSource.API)
            return fromNetwork(
                    RetrofitProvider.getRetrofit(true).b(CustomerNumbersApi.class).getCustomerNumbers()
            );

        return o_2.V((NumberDetailsList) getCachedModel(new NumberDetailsList(), true));
    }

    /**
     * Reads only the cache and tries statuses in priority order: COMMITTED, INITIAL_N_CHANGE,
     * COMMIT_N_CHANGE, INITIAL. Returns the first hit, or null when none matches.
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
     * The cached CustomerNumber is dereferenced directly, so one must have been cached first.
     */
    public NumberDetails getCustomerNumberDetails() {
        CustomerNumber customerNumber = CustomerNumberRepository.getInstance().getCachedModel(new CustomerNumber(), true);
        return customerNumber.getNumberDetails();
    }

    public o_2<MyNumbers> getMyNumbers() {
        // Sends the fixed filter "1,2,3,4". getMyNumbersByType sends "1,2,3,4,9" instead.
        return fromNetwork(RetrofitProvider.getRetrofit(true).b(NumberApi.class).getMyNumbers("1,2,3,4"));
    }

    public o_2<VanityDetailsList> getNumberModel(DataSource dataSource) {
        switch (dataSource) {
            case API:
                return fromNetwork(getCachedService(NumberApi.class).getVanityDetails());
            case CACHE:
                return o_2.V((VanityDetailsList) getCachedModel(new VanityDetailsList(), true));
            case CACHE_THEN_API:
                return o_2.t(this::getNumberModelCached);
            default:
                return fromNetwork(getCachedService(NumberApi.class).getVanityDetails());
        }
    }

    /**
     * The cached vanity list is used when non-null; otherwise it is fetched from the network.
     */
    private r_2 getNumberModelCached() throws Exception {
        VanityDetailsList cached = getCachedModel(new VanityDetailsList(), false);
        if (cached != null)
            return o_2.V(cached);
        else
            return fromNetwork(getCachedService(NumberApi.class).getVanityDetails());
    }

    /**
     * Only CACHE is served; any other source returns null. A null status throws RuntimeException
     * despite the annotation. The entry cached under that status is accepted only when EnumUtils
     * finds the status in it. Otherwise the cached MyNumbers list is searched for an equal status.
     */
    @Nullable
    public NumberDetails getNumberDetailsByStatus(@NonNull DataSource dataSource, @NonNull OrderStatus orderStatus) {
        if (orderStatus == null)
            throw new RuntimeException("getNumbersDetailByStatus must have status!");

        if (dataSource == DataSource.CACHE) {
            NumberDetails cached = getFromCache(new NumberDetails(orderStatus));
            if (cached != null && EnumUtils.containsEnum(cached.getStatus(), orderStatus))
                return cached;

            MyNumbers myNumbers = getFromCache(new MyNumbers());
            if (myNumbers == null || ListUtils.isNullOrEmpty(myNumbers.getNumbers()))
                return null;

            i_2<NumberDetails> maybeNumber = k_2.z0(myNumbers.getNumbers())
                    .A(numberDetails -> numberDetails.getStatus() == orderStatus)
                    .H();

            return maybeNumber.c()
                    ? null
                    : maybeNumber.b();
        }
        return null;
    }

    /**
     * Uses the CACHE source only, so no network request is made.
     */
    public EvveViaDetails getVanityDetails(String productIdentifier) {
        o_2<VanityDetailsList> numberModelSingle = getNumberModel(DataSource.CACHE);
        return numberModelSingle.g().getVanityDetailsById(productIdentifier);
    }

    public o_2<MyNumbers> getMyNumbersByType(DataSource dataSource) {
        switch (dataSource) {
            case CACHE:
                return o_2.V((MyNumbers) getFromCache(new MyNumbers()));
            case API:
            default:
                return fromNetwork(RetrofitProvider.getRetrofit(true).b(NumberApi.class).getMyNumbers("1,2,3,4,9"));
        }
    }

    public o_2<NumberReservationList> getNumberReservations(@NonNull String msisdn) {
        return fromNetwork(RetrofitProvider.getRetrofit(true).b(NumberApi.class).getReservations(msisdn));
    }

    public o_2<NumberDetails> getNumberDetails2() {
        return fromNetwork(RetrofitProvider.getRetrofit(true).b(NumberApi.class).getRandomNumber());
    }

    public o_2<NumberDetails> getNumberDetailsByKey(@NonNull String msisdnOrKey) {
        return fromNetwork(RetrofitProvider.getRetrofit(true).b(NumberApi.class).getNumberDetails(msisdnOrKey));
    }

    public void saveCustomerNumber(NumberDetails numberDetails) {
        CustomerNumber customerNumber = new CustomerNumber();
        customerNumber.setNumberDetails(numberDetails);
        saveToCache(customerNumber);
    }

    public o_2<NumberSearchResponse> searchNumbers(@Nullable String reservationCode, int productId, @NonNull String genericCode) {
        return fromNetwork(RetrofitProvider.getRetrofit(true).b(NumberApi.class).searchNumbers(reservationCode, productId, 50, genericCode, false));
    }

    public o_2<Response<Void>> updateNumber(String orderKey, String nickname) {
        return validateResponse(getCachedService(NumberApi.class).setAvatarName(orderKey, nickname));
    }

    public o_2<Response<Void>> activateNumber(final String orderKey) {
        return validateResponse(RetrofitProvider.getRetrofit(true).b(NumberApi.class).isVirgin(orderKey));
    }

    /**
     * The product response is reloaded after the removal, but the value passed on is the original
     * removal response.
     */
    public o_2<Response<Void>> changeNumber(final String orderKey) {
        final ProductRepository productRepository = ProductRepository.getInstance();
        return validateResponse(RetrofitProvider.getRetrofit(true).b(NumberApi.class).removeNumber(orderKey)
                .I(apiResponse -> productRepository
                        .getProductResponse()
                        .I(productResponse -> o_2.V(apiResponse))));
    }

    public o_2<Response<Void>> resetNumbers() {
        return validateResponse(RetrofitProvider.getRetrofit(true).b(NumberApi.class).confirmRandomNumber());
    }

    public void clearCustomerNumber() {
        // Deletes only the entry keyed by a NumberDetails with INITIAL status.
        deleteFromCache(new NumberDetails(OrderStatus.INITIAL));
    }
}
