/*
 * Singleton repository for the family-line flow: it fetches the family flow state, numbers,
 * offers, age ranges and pending SIMs, and sends member, SIM, number, offer and order changes,
 * most of them through RechargeSettingApi. Read calls pass through fromNetwork and write calls
 * through validateResponse from CachedRepository, and private static helpers are chained into the
 * streams with flatMap to check responses, sort SIM cards and filter or tag pending SIMs.
 * getFamilyFlowByCache chooses between the cached FamilyFlowInfo and the network by DataSource,
 * and the static getFamilyFlowInfo reads the cache through it synchronously. A few calls build
 * their service from RetrofitProvider.getRetrofit(true) instead of the cached one.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import retrofit2.Response;

import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.ListNumberDetails;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.model.family.AgeRangeList;
import sa.dalnevan.vm.model.family.FamilyFlowInfo;
import sa.dalnevan.vm.model.family.LorlaLio;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.simcode.SimDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.type.plan.CategoryType;

import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

import app.api.NumberApi;
import app.api.PromoApi;
import app.api.RechargeSettingApi;
import app.data.base.CachedRepository;
import app.network.ApiException2;
import app.network.RetrofitProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Family repository worker
 */
public class FamilyRepository extends CachedRepository {
    /**
     * Volatile so that the instance published by getInstance's double-checked locking is seen
     * fully built by other threads.
     */
    private static volatile FamilyRepository instance;

    protected FamilyRepository() {
    }

    public static FamilyRepository getInstance() {
        if (instance == null) {
            synchronized (FamilyRepository.class) {
                if (instance == null) {
                    instance = new FamilyRepository();
                }
            }
        }
        return instance;
    }

    @NonNull
    public static FamilyFlowInfo getFamilyFlowInfo() {
        // Blocks the calling thread until getFamilyFlowByCache(DataSource.CACHE) emits its single
        // value, and returns that value.
        return getInstance().getFamilyFlowByCache(DataSource.CACHE).blockingSingle();
    }

    private static ObservableSource handleFamilyResponse(Response response) throws Exception {
        // ApiException2.checkResponse runs before the response is re-emitted, so whatever it
        // throws becomes an error on the stream instead of a value.
        ApiException2.checkResponse(response);
        return Observable.just(response);
    }

    private ObservableSource fetchFamilyFlowIfNeeded(FamilyFlowInfo x) throws Exception {
        // Used only after the network fetch in getFamilyFlowByCache: info with a non-empty list of
        // flow status flags is passed on, otherwise the flow is requested once more and that
        // second result is used without being checked again.
        if (ListUtils.isNotEmpty(x.getFlowStatusFlags())) {
            return Observable.just(x);
        }
        return fromNetwork(getCachedService(RechargeSettingApi.class).getFamilyFlowInfo());
    }

    /**
     * Returns a negative value when x has the larger vanity id as an int, zero when equal, and a
     * positive value otherwise.
     */
    private static int compareVanityIds(SimCard x, SimCard y) {
        // For vanity ids 7 and 3 this returns -1, so Collections.sort places 7 first and a list 3,
        // 7, 5 ends up as 7, 5, 3.
        if (x.getVanityIdAsInt() > y.getVanityIdAsInt()) {
            return -1;
        }
        return x.getVanityIdAsInt() == y.getVanityIdAsInt() ? 0 : 1;
    }

    /**
     * The SIM card list of the LorlaLio taken from the response is sorted in place by
     * compareVanityIds before the response is passed on.
     */
    private static ObservableSource sortSimCardsByVanityId(Response response) throws Exception {
        // The body is cast to LorlaLio and its SIM list is reordered in place, so the same
        // LorlaLio object that the caller receives holds the sorted list.
        Collections.sort(((LorlaLio) response.body()).getSimCards(), FamilyRepository::compareVanityIds);
        return Observable.just(response);
    }

    private static boolean isCancelledSim(PendingSIM sim) throws Exception {
        // True when the status is neither AUTO_CANCELED nor CANCELED, so as a filter it keeps only
        // SIMs that are not cancelled.
        return EnumUtils.notContainsEnum(sim.getStatus(), OrderStatus.AUTO_CANCELED, OrderStatus.CANCELED);
    }

    private static ObservableSource filterCancelledSims(List<PendingSIM> x) throws Exception {
        // blockingGet collects the filtered list at once inside the flatMap; with an iterable
        // source it completes without waiting on another thread.
        return Observable.just(Observable.fromIterable(x)
                .filter(FamilyRepository::isCancelledSim)
                .toList().blockingGet());
    }

    private static ObservableSource wrapPriveRiaList(List<PendingSIM> pendingSIMList) throws Exception {
        // Tags the list with CategoryType.FAMILY whatever category was requested.
        return Observable.just(new Pair2<>(CategoryType.FAMILY, pendingSIMList));
    }

    private static boolean isSimCancelled(PendingSIM sim) throws Exception {
        // Same rule as isCancelledSim: true only when the status is neither AUTO_CANCELED nor
        // CANCELED.
        return EnumUtils.notContainsEnum(sim.getStatus(), OrderStatus.AUTO_CANCELED, OrderStatus.CANCELED);
    }

    private static ObservableSource wrapIotPlanList(List<PendingSIM> x) throws Exception {
        return Observable.just(new Pair2<>(CategoryType.IOT, x));
    }

    private static ObservableSource filterAndWrapIotSims(List<PendingSIM> pendingSIMList) throws Exception {
        // Drops cancelled SIMs, then tags the remaining list with CategoryType.IOT; an empty
        // result still emits a pair holding an empty list.
        List<PendingSIM> pendingIotSims = Observable.fromIterable(pendingSIMList)
                .filter(FamilyRepository::isSimCancelled)
                .toList().blockingGet();
        return Observable.just(pendingIotSims).flatMap(FamilyRepository::wrapIotPlanList);
    }

    private static ObservableSource handleIotResponse(Response response) throws Exception {
        // Chained after validateResponse in activateIotSim, so ApiException2.checkResponse also
        // runs on the response that validateResponse passes on.
        ApiException2.checkResponse(response);
        return Observable.just(response);
    }

    public Observable<Response<Void>> updateFamilyMember(String currentMsisdn, String newMsisdn, String profileId) {
        // The submitChange response goes through handleFamilyResponse inside the stream that
        // validateResponse wraps, so a failing ApiException2 check surfaces as a stream error.
        return validateResponse(getCachedService(RechargeSettingApi.class).
                submitChange(currentMsisdn, newMsisdn, profileId)
                .flatMap(x -> handleFamilyResponse(x))
        );
    }

    public Observable<FamilyFlowInfo> getFamilyFlow() {
        return fromNetwork(getCachedService(RechargeSettingApi.class).getFamilyFlowInfo());
    }

    public Observable<ListNumberDetails> getFamilyListNumbers(String bookingUuid, String profileId) {
        // The category sent is always CategoryType.FAMILY's value.
        return fromNetwork(getCachedService(RechargeSettingApi.class).getNumbers(bookingUuid, profileId, CategoryType.FAMILY.getValue()));
    }

    public Observable<AgeRangeList> getLorlaLioInfo() {
        return fromNetwork(getCachedService(RechargeSettingApi.class).getAgeRanges());
    }

    public Observable<FamilyFlowInfo> getFamilyFlowByCache(@NonNull DataSource dataSource) {
        // CACHE emits the cached FamilyFlowInfo; CACHE_THEN_API uses the cache when it holds a
        // value and otherwise fetches from the network; every other DataSource fetches from the
        // network and may fetch a second time through fetchFamilyFlowIfNeeded.
        switch (dataSource) {
            case CACHE:
                return Observable.just(getFromCache(new FamilyFlowInfo()));
            case CACHE_THEN_API:
                // Checked for null before Observable.just, which in RxJava 2 rejects null, so an
                // empty cache falls through to the network.
                FamilyFlowInfo fromCached = getFromCache(new FamilyFlowInfo());
                if (fromCached != null) {
                    return Observable.just(fromCached);
                }
                return fromNetwork(getCachedService(RechargeSettingApi.class).getFamilyFlowInfo());
            default:// use API
                return fromNetwork(getCachedService(RechargeSettingApi.class).getFamilyFlowInfo())
                        .flatMap(this::fetchFamilyFlowIfNeeded);
        }
    }

    public Observable<OffersResponse> getOfferDetails(String ownerNumber) {
        // Delegates with getHalaFromCrm set to false.
        return getOfferDetailsWithFlag(ownerNumber, false);
    }

    public Observable<OffersResponse> getOfferDetailsWithFlag(String offersListId, boolean getHalaFromCrm) {
        return fromNetwork(getCachedService(RechargeSettingApi.class).getOffers(offersListId, getHalaFromCrm));
    }

    public Observable<LorlaLio> getLorlaLio(String bookingUuid, String resellerId) {
        // sortSimCardsByVanityId runs on the raw response inside fromNetwork, so callers get SIM
        // cards with the highest vanity id first.
        return fromNetwork(getCachedService(RechargeSettingApi.class).getLorlaLio(bookingUuid).flatMap(FamilyRepository::sortSimCardsByVanityId));
    }

    public Observable<List<PendingSIM>> getPendingSims(@NonNull CategoryType categoryType) {
        // Only IOT results are filtered down to SIMs that are neither AUTO_CANCELED nor CANCELED;
        // other categories return the list as the API sends it.
        switch (categoryType) {
            case IOT:
                return fromNetwork(getCachedService(RechargeSettingApi.class).getPendingSims(categoryType.getValue()))
                        .flatMap(FamilyRepository::filterCancelledSims);
            default:
                return fromNetwork(getCachedService(RechargeSettingApi.class).getPendingSims(categoryType.getValue()));

        }
    }

    public Observable<Pair2<CategoryType, List<PendingSIM>>> getPendingSimsByPlan(@NonNull CategoryType categoryType) {
        // Both branches emit a Pair2 of category and list: IOT lists are filtered and tagged IOT,
        // and any other category is returned unfiltered and tagged FAMILY, so the pair's first
        // value can differ from the categoryType passed in.
        switch (categoryType) {
            case IOT:
                return fromNetwork(getCachedService(RechargeSettingApi.class).getPendingSims(categoryType.getValue()))
                        .flatMap(FamilyRepository::filterAndWrapIotSims);
            default:
                return fromNetwork(getCachedService(RechargeSettingApi.class).getPendingSims(categoryType.getValue()))
                        .flatMap(FamilyRepository::wrapPriveRiaList);
        }
    }

    public Observable<SimDetails> getSimCardStatus(String simNumber) {
        return fromNetwork(getCachedService(RechargeSettingApi.class).getSimDetails(simNumber));
    }

    public Observable<Response<Void>> deleteFamilyMember(String bookingUuid) {
        // Removes by booking id through deleteMember, while removeFamilyMember removes by msisdn
        // through removeMember.
        return validateResponse(
                getCachedService(RechargeSettingApi.class).deleteMember(bookingUuid)
        );
    }

    public Observable<Response<Void>> removeFamilyMember(String msisdn) {
        return validateResponse(
                getCachedService(RechargeSettingApi.class).removeMember(msisdn)
        );
    }

    public Observable<Response<Void>> addFamilyMember(@Nullable String bookingUuid, @NonNull String msisdn) {
        // bookingUuid may be null and is handed to addMember as it stands.
        return validateResponse(getCachedService(RechargeSettingApi.class).addMember(bookingUuid, msisdn));
    }

    public Observable<Response<Void>> clearFamilyFlow() {
        return validateResponse(
                getCachedService(RechargeSettingApi.class).clearFlow()
        );
    }

    public Observable<Response<Void>> updateFamilyFlag(String bookingUuid, String onboardingIndex, boolean aggregationFlag) {
        return validateResponse(getCachedService(RechargeSettingApi.class).updateFlag(bookingUuid, onboardingIndex, aggregationFlag));
    }

    public Observable<NumberDetails> getNumberDetails(String serviceType, String bookingUuid) {
        return fromNetwork(getCachedService(RechargeSettingApi.class).getNumberDetails(serviceType, bookingUuid));
    }

    public Observable<NumberDetails> getNumberDetailsByCode(String serviceType, @NonNull String code) {
        return fromNetwork(getCachedService(RechargeSettingApi.class).getNumberDetailsByCode(serviceType, code));
    }

    public Observable<Response<Void>> updateVanityId(String bookingUuid, Integer vanityId) {
        // Builds a new RechargeSettingApi from RetrofitProvider.getRetrofit(true) on each call
        // instead of using getCachedService.
        return validateResponse(
                RetrofitProvider.getRetrofit(true).create(RechargeSettingApi.class)
                        .updateVanityId(bookingUuid, vanityId)
        );
    }


    public Observable<CheckEmailResponse> checkEmailAvailability(String userNumber, String email) {
        return fromNetwork(getCachedService(RechargeSettingApi.class).checkEmail(userNumber, email));
    }

    public Observable<Response<Void>> assignSim(long iotSimId, String iccid) {
        return validateResponse(
                getCachedService(RechargeSettingApi.class).assignSim(iotSimId, iccid)
        );
    }

    public Observable<Response<Void>> activateIotSim(String msisdn) {
        // Also built from RetrofitProvider.getRetrofit(true); the validated response then goes
        // through handleIotResponse.
        return validateResponse(
                RetrofitProvider.getRetrofit(true).create(RechargeSettingApi.class).activateIotSim(msisdn)
        ).flatMap(FamilyRepository::handleIotResponse);
    }

    public Observable<Response<Void>> setFamilyStatus(@NonNull String bookingUuid, @NonNull String onboardingIds, boolean optIn) {
        // onboardingIds is a single string, sent with the opt-in flag to setFamilyStatus.
        return validateResponse(getCachedService(RechargeSettingApi.class).setFamilyStatus(bookingUuid, onboardingIds, optIn));
    }

    public Observable<Response<Void>> linkSimCard(String msisdnId, String referenceNumber, String customerMsisdn) {
        // Uses a fresh RetrofitProvider.getRetrofit(true) service, as updateVanityId does.
        return validateResponse(RetrofitProvider.getRetrofit(true).create(RechargeSettingApi.class)
                .linkSimCard(msisdnId, referenceNumber, customerMsisdn)
        );
    }

    public Observable<OrderDetails> orderPriveRia(String msisdn, String amount, String iotNumber, long iotSimId) {
        // Wrapped with persistResult rather than fromNetwork, unlike the other calls here that
        // return a model.
        return persistResult(getCachedService(RechargeSettingApi.class).orderPriveRia(msisdn, amount, iotNumber, iotSimId));
    }

    public Observable<Response<Void>> transferSim(String migrated, String userNumber, String simSerial) {
        // userNumber is passed first and migrated second, the reverse of this method's own
        // parameter order.
        return validateResponse(getCachedService(RechargeSettingApi.class).transferSim(userNumber, migrated, simSerial));
    }

    public Observable<Response<Void>> removeSimFromFamily(@Nullable String bookingUuid, @NonNull String msisdn) {
        return validateResponse(getCachedService(RechargeSettingApi.class).removeSim(bookingUuid, msisdn));
    }

    /**
     * Sets the aggregation flag of a pending SIM (its onboarding index) in the booking.
     */
    public Observable<Response<Void>> updatePendingSim(String bookingUuid, String onboardingIndex, boolean aggregationFlag) {
        // Same updateFlag call as updateFamilyFlag, with the same arguments.
        return validateResponse(getCachedService(RechargeSettingApi.class).updateFlag(bookingUuid, onboardingIndex, aggregationFlag));
    }

    /**
     * A pending SIM is cancelled by removing it from the family booking.
     */
    public Observable<Response<Void>> cancelPendingSim(@Nullable String bookingUuid, @NonNull String msisdn) {
        // Same removeSim call as removeSimFromFamily.
        return validateResponse(getCachedService(RechargeSettingApi.class).removeSim(bookingUuid, msisdn));
    }

    /**
     * Applies the offers (comma-joined promotion ids) to the primary number.
     */
    public Observable<Response<Void>> applyOffers(String number, String promotionIds) {
        // The only call in this class that uses PromoApi instead of RechargeSettingApi.
        return validateResponse(getCachedService(PromoApi.class).applyOffer(number, promotionIds));
    }

    /**
     * Removes the family offers (comma-joined promotion ids) from the number; a null number means
     * the account's primary line.
     */
    public Observable<Response<Void>> removeFamilyPromo(@Nullable String number, String promotionIds) {
        // Unlike applyOffers, removal goes through RechargeSettingApi.removeOffers.
        return validateResponse(getCachedService(RechargeSettingApi.class).removeOffers(number, promotionIds));
    }

    /**
     * Gives back a number reserved for a family SIM, e.g. when the member picks another one or
     * the reservation expired.
     */
    public Observable<Response<Void>> releaseNumber(String msisdn) {
        return validateResponse(getCachedService(RechargeSettingApi.class).releaseNumber(msisdn));
    }

    /**
     * Sets the member name (and the email it is assigned to) of a family number.
     */
    public Observable<Response<Void>> updateMemberName(String msisdn, String email, String name) {
        return validateResponse(getCachedService(RechargeSettingApi.class).updateMemberName(msisdn, email, name));
    }

    /**
     * Saves the age range and name of the family member whose SIM is being added.
     */
    public Observable<Response<Void>> confirmOrder(long ageRangeId, String name) {
        return validateResponse(getCachedService(RechargeSettingApi.class).setNewMember(ageRangeId, name));
    }

    /**
     * Sets the email that the SIM being added is assigned to (FamilyFlowInfo's pending email).
     */
    public Observable<Response<Void>> setFlowName(String email) {
        // Only the email is sent, through RechargeSettingApi.setPendingEmail.
        return validateResponse(getCachedService(RechargeSettingApi.class).setPendingEmail(email));
    }

    /**
     * Asks for a family number to be activated, with its SIM code when one is known (empty otherwise).
     */
    public Observable<Response<Void>> activateNumber(String msisdn, String simCode, boolean autoActivate) {
        return validateResponse(getCachedService(RechargeSettingApi.class).activateNumber(msisdn, simCode, autoActivate));
    }

    /**
     * Pays the family SIMs of the booking codes (comma-joined) with a saved card and its CVV.
     */
    public Observable<OrderDetails> getOrderDetails(String category, String cvv, String bookingCodes, long paymentMethodId) {
        // Issues RechargeSettingApi.payFamilySims with the category, CVV, booking codes and
        // payment method id, in that order.
        return fromNetwork(getCachedService(RechargeSettingApi.class).payFamilySims(category, cvv, bookingCodes, paymentMethodId));
    }

    /**
     * Confirms the family order after the payment page (its order id and gateway status) and
     * commits the booked numbers (comma-joined booking codes).
     */
    public Observable<Response<Void>> createBooking(String orderId, String status, String bookingCodes) {
        // Goes through NumberApi.commitNumberAndConfirm3dSecure with bookingCodes first, then
        // orderId and status.
        return validateResponse(getCachedService(NumberApi.class).commitNumberAndConfirm3dSecure(bookingCodes, orderId, status));
    }

}
