/*
 * Wraps PlanApi calls for plans and bundles. Reads cover available plans, products, the current
 * plan, summaries, payment breakdowns and eligibility; writes cover plan changes, renewals, pauses
 * and selections. Reads go through fromNetwork and writes through validateResponse, some using
 * getCachedService and others a fresh RetrofitProvider.getRetrofit(true) service. Several writes
 * first merge a leading id with an optional id list into one comma-separated string: getIds does
 * this for most of them, and applyPlanSelection, applyPlanSelectionLegacy and
 * getPaymentBreakdownWithOptions repeat the same rule inline. Only getCurrentPlan and
 * getPlansSummary read from the cache.
 */
package app.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.joda.time.Days;

import retrofit2.Response;

import io.reactivex.Observable;

import app.api.PlanApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import sa.dalnevan.vm.model.EligibilityStatus;
import sa.dalnevan.vm.model.LineValidityStatus;
import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.content_service.AvailableGarviTo;
import sa.dalnevan.vm.model.content_service.ContentServiceStatus;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.plans.PredefinedBundles;
import sa.dalnevan.vm.model.plans.RetryRenewalResponse;
import sa.dalnevan.vm.model.plans.UpsellingPlan;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.util.ListUtils;

@Deprecated
public class PlanRepository3 extends CachedRepository {

    private static volatile PlanRepository3 instance;

    /**
     * Protected, so subclasses can construct it; other callers use getInstance.
     */
    protected PlanRepository3() {
    }

    /**
     * Creates the instance on the first call without taking a lock.
     */
    public static PlanRepository3 getInstance() {
        if (instance == null) {
            instance = new PlanRepository3();
        }
        return instance;
    }

    /**
     * Joins initialValue and the list with commas and leaves out the parts that are absent. For
     * example, ("7", ["a","b"]) gives "7,a,b", ("7", empty) gives "7", (null, ["a"]) gives "a",
     * and (null, empty) gives "". An empty initialValue still counts as present, so ("", ["a"])
     * gives ",a".
     */
    private String getIds(String initialValue, List<String> list) {
        String optionalIds = "";
        if (ListUtils.isNotEmpty(list)) {
            optionalIds = TextUtils.join(",", list);
        }

        initialValue = initialValue != null
                ? !optionalIds.isEmpty()
                ? initialValue + "," + optionalIds
                : initialValue
                : optionalIds;

        return initialValue;
    }

    /**
     * Joins the product type codes with commas, so 1 and 4 become "1,4", and emits only the first
     * available plan. An empty or missing plan list fails the stream with an exception.
     */
    public Observable<ProductPlans> getProductPlans(final String accountKey, final String identityType, final Integer... productTypes) {
        return fromNetwork(getCachedService(PlanApi.class).getAvailablePlans(accountKey, identityType, TextUtils.join(",", productTypes), false))
                .flatMap(transformer -> {
                    if (ListUtils.isNullOrEmpty(transformer.getAvailablePlans()))
                        throw new Exception("Available plans are empty");
                    return Observable.just(transformer.getAvailablePlans().get(0));
                });
    }

    /**
     * Requests the data, local voice, international voice and social data plan types in one call
     * and emits the whole list. An empty or missing list fails the stream.
     */
    public Observable<List<ProductPlans>> getDataPlans(final String accountKey, final String identityType) {
        return fromNetwork(getCachedService(PlanApi.class).getAvailablePlans(
                accountKey,
                identityType,
                TextUtils.join(",", new Integer[]{PlanType.DATA.getValue(), PlanType.VOICE_LOCAL.getValue(), PlanType.VOICE_INTERNATIONAL.getValue(), PlanType.DATA_SOCIAL.getValue()}),
                false
        )).flatMap(transformer -> {
            if (ListUtils.isNullOrEmpty(transformer.getAvailablePlans()))
                throw new Exception("Available plans are empty");
            return Observable.just(transformer.getAvailablePlans());
        });
    }

    /**
     * Defaults to type "commitment" with the commitment category. The FAMILY flow switches the
     * type to "family" and, only for account types 2 or 6, also switches to the family category.
     * For example, FAMILY with account type 3 sends "family" with the commitment category. The
     * cached business config and its categories must be present, because they are read without a
     * null check.
     */
    public Observable<ListProduct> getProductList(PlanFlow flow, int accType) {
        String category = CachedRepository.getCachedBusinessConfig().getProductCategories().getCommitmentCategory();
        String type = "commitment";
        if (PlanFlow.FAMILY == flow) {
            type = "family";
            if (accType == 2 || accType == 6) {
                category = CachedRepository.getCachedBusinessConfig().getProductCategories().getFamilyCategory();
            }
        }
        return fromNetwork(getCachedService(PlanApi.class).getAvailableProducts(type, category));
    }

    public Observable<ContentServiceStatus> getContentServiceStatus(String networkId, int line) {
        return fromNetwork(getCachedService(PlanApi.class).getContentServiceStatus(networkId, line));
    }

    /**
     * CACHE_THEN_API concatenates a cached bundle, used only if it is fresh within three days,
     * with a network fetch. Subscribers can get the cached value first and then the fetched one.
     * Any other source only fetches.
     */
    public Observable<CurrentPlanInfoBundle> getCurrentPlan(DataSource dataSource, String serviceNumber) {
        switch (dataSource) {
            case CACHE_THEN_API:
                return Observable.concat(
                        applySchedulers(getCachedModelIfFresh(new CurrentPlanInfoBundle(), Days.THREE.toStandardDuration())),
                        fromNetwork(getCachedService(PlanApi.class).getCurrentPlans(serviceNumber))
                );
            case API:
            default:
                return fromNetwork(getCachedService(PlanApi.class).getCurrentPlans(serviceNumber));
        }
    }

    public Observable<PAYGDataInfo> getPaygDataInfo() {
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(PlanApi.class).getPaygData());
    }

    /**
     * CACHE reads the cached summary; every other source fetches it from getPlansSummary.
     */
    public Observable<PlansSummary> getPlansSummary(@NonNull DataSource dataSource, String serviceNumber) {
        switch (dataSource) {
            case CACHE:
                return Observable.just(getFromCache(new PlansSummary()));
            case API:
            default:
                return fromNetwork(getCachedService(PlanApi.class).getPlansSummary());
        }
    }

    /**
     * A null includedProductIds list is sent as an empty string, and only the bundle list is taken
     * from the response.
     */
    public Observable<List<PredefinedBundles>> getPredefinedBundles(String accountKey, @Nullable String productId, List<String> includedProductIds) {
        String includedProducts = includedProductIds != null ? TextUtils.join(",", includedProductIds) : "";
        return fromNetwork(getCachedService(PlanApi.class).getPredefinedBundles(String.valueOf(accountKey), productId, includedProducts))
                .flatMap(transformer -> Observable.just(transformer.getPredefinedBundlesList()));
    }

    /**
     * Passes the raw getRoamingPaygData call to persistResult instead of fromNetwork.
     */
    public Observable<PAYGDataInfo> getPaygBalance() {
        return persistResult(
                RetrofitProvider.getRetrofit(true).create(PlanApi.class).getRoamingPaygData()
        );
    }

    /**
     * The first argument to getUpsellingPlan is always true.
     */
    public Observable<UpsellingPlan> getUpsellingPlan(String num, String accType) {
        return fromNetwork(getCachedService(PlanApi.class).getUpsellingPlan(true, num, accType));
    }

    public Observable<EligibilityStatus> getAccountModel(final String msisdn) {
        return fromNetwork(getCachedService(PlanApi.class).checkLineValidity(msisdn));
    }

    /**
     * Takes an account key and asks hasEligiblePlanForUpdate, while getAccountModel takes an
     * MSISDN and calls checkLineValidity.
     */
    public Observable<EligibilityStatus> getAccountModelByKey(final String accountKey) {
        return fromNetwork(getCachedService(PlanApi.class).hasEligiblePlanForUpdate(accountKey));
    }

    /**
     * Sends the account key to PlanApi.pausePlan and validates the response, which has no body.
     */
    public Observable<Response<Void>> retryRenewal(String accountKey) {
        return validateResponse(
                RetrofitProvider.getRetrofit(true).create(PlanApi.class).pausePlan(accountKey));
    }

    public Observable<PlanChangeInfo> getPlanChangeInfo(String key, String planType, int lineType) {
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(PlanApi.class).getPlanChangeInfo(key, planType, lineType));
    }

    /**
     * Sends promoId followed by extraIds as one id string built by getIds; the only difference
     * from the next method is that the renew argument is a primitive int here and an Integer
     * there.
     */
    public Observable<Response<Void>> changePlanWithOptions(String key, String productId, String promoId, List<String> extraIds, int autoRenew) {
        String ids = getIds(promoId, extraIds);
        return validateResponse(getCachedService(PlanApi.class).changePlanNow(key, productId, ids, autoRenew));
    }

    public Observable<Response<Void>> changePlanWithOptionalId(String key, String productId, String promoId, List<String> extraIds, Integer externalRenew) {
        String ids = getIds(promoId, extraIds);
        return validateResponse(getCachedService(PlanApi.class).changePlanNow(key, productId, ids, externalRenew));
    }

    /**
     * Posts the account key to PlanApi.reactivatePlan.
     */
    public Observable<Response<Void>> cancelPlan(String accountKey) {
        return validateResponse(getCachedService(PlanApi.class).reactivatePlan(accountKey));
    }

    /**
     * Passes startDate to cancelSubscription unchanged; no unit conversion happens here.
     */
    public Observable<Response<Void>> setPlanExpiry(String accountKey, long startDate) {
        return validateResponse(getCachedService(PlanApi.class).cancelSubscription(accountKey, startDate));
    }

    /**
     * Sends promoId plus extraIds as one id string to renewNow through a fresh Retrofit service.
     */
    public Observable<Response<Void>> updatePlanOptions(String key, String promoId, List<String> extraIds) {
        String ids = getIds(promoId, extraIds);
        return validateResponse(RetrofitProvider.getRetrofit(true).create(PlanApi.class).renewNow(key, ids));
    }

    /**
     * Here productId leads the joined string, so ("p1", ["x"]) sends "p1,x", together with the
     * note, to confirmRenewNow.
     */
    public Observable<Response<Void>> updatePlanWithNote(String key, String productId, List<String> extraIds, String note) {
        String ids = getIds(productId, extraIds);
        return validateResponse(getCachedService(PlanApi.class).confirmRenewNow(key, ids, note));
    }

    /**
     * Calls resumePlanPause with an empty string as the third argument.
     */
    public Observable<Response<Void>> removePlanOption(String accountKey, String planOptionId) {
        return validateResponse(getCachedService(PlanApi.class).resumePlanPause(accountKey, planOptionId, ""));
    }

    public Observable<RetryRenewalResponse> getRetryRenewal(String productId, String eligibilityId, String accountKey) {
        return fromNetwork(getCachedService(PlanApi.class).retryRenewal(productId, eligibilityId, accountKey));
    }

    /**
     * Passes expiryTime to retrySubscriptionRenewal unchanged.
     */
    public Observable<Response<Void>> updateBundleExpiry(String accountKey, long expiryTime) {
        return validateResponse(getCachedService(PlanApi.class).retrySubscriptionRenewal(accountKey, expiryTime));
    }

    /**
     * Sends "0,0" when integerList is null and puts serviceNumber in front of the promo ids the
     * way getIds does. For example, "5" with ["a","b"] becomes "5,a,b", and a null serviceNumber
     * sends just "a,b".
     */
    public Observable<Response<Void>> applyPlanSelection(@Nullable List<Integer> integerList, String serviceNumber, List<String> promos, int customerType, SimType simType, boolean isPostpaid) {
        String integerIds = integerList != null ? TextUtils.join(",", integerList) : "0,0";
        String promoIds = promos != null
                ? TextUtils.join(",", promos)
                : "";

        serviceNumber = serviceNumber != null
                ? !promoIds.isEmpty()
                ? serviceNumber + "," + promoIds
                : serviceNumber
                : promoIds;

        return validateResponse(getCachedService(PlanApi.class).saveSelectedPlans(serviceNumber, customerType, isPostpaid, integerIds));
    }

    /**
     * Builds the ids the same way as applyPlanSelection but posts to saveSelectedPlan.
     */
    public Observable<Response<Void>> applyPlanSelectionLegacy(@Nullable List<Integer> integerList, String serviceNumber, List<String> promos, int customerType, boolean isPostpaid) {
        String integerIds = integerList != null ? TextUtils.join(",", integerList) : "0,0";
        String promoIds = promos != null
                ? TextUtils.join(",", promos)
                : "";

        serviceNumber = serviceNumber != null
                ? !promoIds.isEmpty()
                ? serviceNumber + "," + promoIds
                : serviceNumber
                : promoIds;

        return validateResponse(getCachedService(PlanApi.class).saveSelectedPlan(serviceNumber, customerType, isPostpaid, integerIds));
    }

    /**
     * Sends the flag to setPaygData through a fresh Retrofit service.
     */
    public Observable<Response<Void>> setAutoRenew(boolean enableAutoRenew) {
        return validateResponse(RetrofitProvider.getRetrofit(true).create(PlanApi.class).setPaygData(enableAutoRenew));
    }

    public Observable<PaymentBreakdown> getPaymentBreakdown(String key, String productId) {
        return fromNetwork(getCachedService(PlanApi.class).selectPlan(key, productId));
    }

    /**
     * Calls switchContentService with the line type, the plan status and the product id to
     * exclude.
     */
    public Observable<Response<Void>> updatePlanAmount(String key, int lineType, int planStatus, String excludedProductId) {
        return validateResponse(getCachedService(PlanApi.class).switchContentService(key, lineType, planStatus, excludedProductId));
    }

    /**
     * Sends the flag to postRoamingPaygData.
     */
    public Observable<Response<Void>> setPlanActive(final boolean isActive) {
        return validateResponse(getCachedService(PlanApi.class).postRoamingPaygData(isActive));
    }

    public Observable<Response<Void>> addPlanOption(String accountKey, String productId) {
        return validateResponse(getCachedService(PlanApi.class).activatePromoNow(accountKey, productId));
    }

    /**
     * Sends the quantity to activateServiceBundle.
     */
    public Observable<Response<Void>> setPlanQuantity(String accountKey, final int quantity) {
        return validateResponse(getCachedService(PlanApi.class).activateServiceBundle(accountKey, quantity));
    }

    /**
     * Calls cancelPlanPause with null as the second argument; updatePlanWithLong calls the same
     * endpoint with a value.
     */
    public Observable<Response<Void>> resetPlan(String accountKey) {
        return validateResponse(RetrofitProvider.getRetrofit(true).create(PlanApi.class).cancelPlanPause(accountKey, null));
    }

    public Observable<Response<Void>> updatePlanWithLong(String key, long value) {
        return validateResponse(RetrofitProvider.getRetrofit(true).create(PlanApi.class).cancelPlanPause(key, value));
    }

    /**
     * Puts ssoUcid in front of the extra ids as getIds does, so "u1" with ["a"] sends "u1,a"; the
     * result goes to previewPlanChange with the voucher number.
     */
    public Observable<PaymentBreakdown> getPaymentBreakdownWithOptions(String accountKey, String productId, int voucherNumber, String ssoUcid, List<String> extraIds) {
        String ids = extraIds != null ? TextUtils.join(",", extraIds) : "";
        ssoUcid = ssoUcid != null
                ? !ids.isEmpty()
                ? ssoUcid + "," + ids
                : ssoUcid
                : ids;

        return fromNetwork(getCachedService(PlanApi.class).previewPlanChange(accountKey, productId, voucherNumber, ssoUcid));
    }

    public Observable<LineValidityStatus> getLineValidity(String serviceNumber) {
        return fromNetwork(getCachedService(PlanApi.class).getLineValidityStatus(serviceNumber));
    }

    public Observable<Response<Void>> clearPlan() {
        return validateResponse(getCachedService(PlanApi.class).clearPlanSelection());
    }

    /**
     * Gets the ObjectDataModel from updateAutoRenew, passing isPostpaid as the first argument.
     */
    public Observable<ObjectDataModel> getObjectData(String serviceNumber, String customerType, boolean isPostpaid) {
        return fromNetwork(getCachedService(PlanApi.class).updateAutoRenew(isPostpaid, serviceNumber, customerType));
    }

    public Observable<AvailableGarviTo> getGarviTo(String serviceNumber, String customerType) {
        return fromNetwork(getCachedService(PlanApi.class).getGarviTo(serviceNumber, customerType));
    }

}
