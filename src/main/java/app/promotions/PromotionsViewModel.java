/*
 * Backs the promotions and offers screens: the loading and submitting methods subscribe to a
 * repository call and post the result to a SingleLiveEvent2 that the screen reads through a
 * getter. Offers are loaded into OffersGroupBundleObject groups, with each offer's selected flag
 * reset to its applied flag. The screen then mutates those same objects through
 * updateGroupSelection as the user taps. applyOffers compares selected against applied to find
 * what to add and what to remove. loadOffers saves its arguments so that reload can repeat it.
 */
package app.promotions;

import android.text.TextUtils;

import app.repository.FamilyRepository;
import app.repository.NumberRepository;
import app.repository.PromotionRepository;
import app.repository.ReferralRepository;

import app.model.process.JourneyType;

import promo2.PromoCodeResponse;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.model.offers.OffersGroupBundleObject;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

public class PromotionsViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<PromoCodeResponse> statusLiveData = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Promotion> promotionLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<Promotion>> promotionsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> cancelResultLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> deleteResultLiveData = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Throwable> errorLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<OfferItem>> offersLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OfferItem> selectedOfferLiveData = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<OfferItem> offerLiveData = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<List<MGMPromotionsResponse>> mgmPromotionsLiveData = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Response<Void>> applyResultLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> updateResultLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> noSelectionLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> selectionLiveData = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<VanityDetailsList> bundleLiveData = new SingleLiveEvent2<>();

    /**
     * Where a method branches on JourneyType.FAMILY, this repository serves the family journey and
     * service serves every other journey.
     */
    private final FamilyRepository memberService;
    private final PromotionRepository service;
    private final ReferralRepository offerService;
    private final NumberRepository promoService;

    private final SingleLiveEvent2<List<OffersGroupBundleObject>> groupsLiveData = new SingleLiveEvent2<>();

    /**
     * Arguments of the latest loadOffers call; they are null until it first runs, and reload
     * reuses them.
     */
    private JourneyType lastJourneyType;
    private String lastOffersNumber;
    private String lastOffersCategory;

    public PromotionsViewModel(PromotionRepository repository,
                               FamilyRepository memberRepository,
                               ReferralRepository offerRepository,
                               NumberRepository promoRepository) {
        this.service = repository;
        this.memberService = memberRepository;
        this.offerService = offerRepository;
        this.promoService = promoRepository;
    }

    private static boolean hasNoGroup(OfferItem x) {
        return x.getGroupName() == null;
    }

    /**
     * A pending addition: selected by the user but not applied. joinSelectedIds collects these.
     */
    private static boolean isSelected(OfferItem x) {
        return !x.isApplied() && x.isSelected();
    }

    private static void addPromotionId(List<String> ids, OfferItem item) {
        ids.add(item.getPromotionId());
    }

    private static void collectPromotionIds(List<String> selectedItemIds, OffersGroupBundleObject bundle) {
        Stream.of(bundle.getItemList())
                .filter(PromotionsViewModel::isSelected)
                .forEach(item -> addPromotionId(selectedItemIds, item));
    }

    /**
     * A pending removal: applied but no longer selected. joinDeselectedIds collects these, so an
     * offer whose selection matches its applied flag appears in neither list.
     */
    private static boolean isDeselected(OfferItem x) {
        return x.isApplied() && !x.isSelected();
    }

    private static void addToList(List<String> ids, OfferItem item) {
        ids.add(item.getPromotionId());
    }

    private static void processBundle(List<String> outList, OffersGroupBundleObject bundle) {
        Stream.of(bundle.getItemList())
                .filter(PromotionsViewModel::isDeselected)
                .forEach(item -> addToList(outList, item));

    }

    /**
     * Null-safe on the group side, so the ungrouped bundle, whose name is null, never matches.
     */
    private static boolean hasSameName(OfferItem x, OffersGroupBundleObject y) {
        return y.getGroupName() != null && y.getGroupName().equals(x.getGroupName());
    }

    private static void updateGroupSelection(OfferItem item, OffersGroupBundleObject bundleObject) {
        // A group holding a single ESIM_DOUBLE_DATA offer acts as an on/off switch: its only offer
        // flips, regardless of the tapped item.
        if (bundleObject.getItemList().size() == 1 && EnumUtils.containsEnum(bundleObject.getItemList().get(0).getOfferType(), OfferType.ESIM_DOUBLE_DATA)) {
            boolean currentState = bundleObject.getItemList().get(0).isSelected();
            bundleObject.getItemList().get(0).setSelected(!currentState);
        } else {
            // Any other group behaves as a single choice: the tapped offer becomes selected unless
            // it already was, and every other offer is cleared. Example: with X selected and Y
            // not, tapping Y leaves X false and Y true; tapping Y again leaves both false.
            for (OfferItem offer : bundleObject.getItemList()) {
                boolean shouldToggle = offer.getPromotionId().equals(item.getPromotionId()) && !offer.isSelected();
                offer.setSelected(shouldToggle);
            }
        }

    }

    private static boolean hasNoName(OffersGroupBundleObject bundle) {
        return bundle.getGroupName() == null;
    }

    private static void toggleSelectedChips(OfferItem selectedItem, OffersGroupBundleObject bundle) {
        for (OfferItem offer : bundle.getItemList()) {
            // Ungrouped offers toggle on their own. Every offer sharing the tapped offer's id or
            // non-empty promo code flips together.
            boolean isSameIdentifier = offer.getPromotionId().equals(selectedItem.getPromotionId())
                    || (ViewUtils.hasText(selectedItem.getPromoCode()) && selectedItem.getPromoCode().equals(offer.getPromoCode()));
            if (isSameIdentifier) {
                offer.setSelected(!offer.isSelected());
            }
        }
    }

    /**
     * groupBy yields non-empty lists whose items share one name, so the first item's name stands
     * for the whole group.
     */
    private static void buildGroups(List<OffersGroupBundleObject> result, Map.Entry<String, List<OfferItem>> entry) {
        result.add(OffersGroupBundleObject.newBuilder()
                .withGroupName(entry.getValue().get(0).getGroupName())
                .withOffersList(entry.getValue()).build());
    }

    private static boolean hasGroup(OfferItem x) {
        return x.getGroupName() != null;
    }

    /**
     * Each offer starts selected exactly when it is already applied, so right after loading there
     * is nothing pending to add or remove.
     */
    private static void selectItem(OfferItem offer) {
        offer.setSelected(offer.isApplied());
    }

    private static boolean isDoubleDataSelected(OfferItem x) {
        return EnumUtils.containsEnum(x.getOfferType(), OfferType.ESIM_DOUBLE_DATA) &&
                x.isSelected();
    }

    private static boolean hasActiveGroup(OffersGroupBundleObject bundle) {
        return bundle.getGroupName() != null;
    }

    /**
     * result is a one-element array so that the lambda in hasSelectedDoubleData can set it; it is
     * only ever set to true.
     */
    private static void markDoubleDataSelected(boolean[] result, OffersGroupBundleObject bundle) {
        if (Stream.of(bundle.getItemList())
                .filter(PromotionsViewModel::isDoubleDataSelected)
                .findFirst().isPresent()) {
            result[0] = true;
        }
    }

    /**
     * Runs once the removal call emits, and its response is ignored. The selected ids are read
     * from bundles again at this point, so they reflect the selection at the time the removal
     * finished.
     */
    private ObservableSource buildRequest(JourneyType journeyType,
                             String msisdn,
                             List<OffersGroupBundleObject> bundles,
                             Response response) throws Exception {
        return journeyType == JourneyType.FAMILY ?
                memberService.applyOffers(msisdn, this.joinSelectedIds(bundles)) :
                service.activatePromo(msisdn, this.joinSelectedIds(bundles));
    }

    private static ObservableSource wrapResponse(Response response) throws Exception {
        return Observable.just(response);
    }

    public void deleteCode(String msisdn, String code) {
        addDisposableDefault(service.linkPromo(msisdn, code),
                deleteResultLiveData::postValue);
    }

    /**
     * Works out the change between applied and selected offers. Example: A applied but unticked
     * and B ticked but not applied give removals "A" and additions "B". A is removed first and B
     * is applied once that call returns, and only the last response reaches updateResultLiveData.
     */
    public void applyOffers(JourneyType journeyType, String msisdn, List<OffersGroupBundleObject> bundles, boolean isSelected) {
        // No removals are pending: apply the additions if there are any, otherwise only report
        // whether the caller had a selection.
        if (!ViewUtils.isNotEmpty(joinDeselectedIds(bundles))) {
            if (ViewUtils.isNotEmpty(joinSelectedIds(bundles))) {
                addDisposableDefault(journeyType == JourneyType.FAMILY ?
                        memberService.applyOffers(msisdn, this.joinSelectedIds(bundles)) :
                        service.activatePromo(msisdn, this.joinSelectedIds(bundles)), updateResultLiveData::postValue);
            } else if (isSelected) {
                // Nothing changed, and isSelected decides which of the two flags the screen
                // receives.
                selectionLiveData.postValue(true);
            } else {
                noSelectionLiveData.postValue(true);
            }
            return;
        }
        // Both removals and additions are pending: the additions are chained through flatMap so
        // they start only after the removal emits.
        if (ViewUtils.isNotEmpty(joinSelectedIds(bundles))) {
            @SuppressWarnings("unchecked")
            Observable obs = journeyType == JourneyType.FAMILY ?
                    memberService.removeFamilyPromo(msisdn, this.joinDeselectedIds(bundles)) :
                    service.redeemPromo(msisdn, this.joinDeselectedIds(bundles));
           Observable obs2 = obs.flatMap((Function<Response, ObservableSource>) item -> buildRequest(journeyType,msisdn,bundles,item));
            addDisposableDefault(obs2, updateResultLiveData::postValue);
        } else {
            addDisposableDefault(journeyType == JourneyType.FAMILY ?
                    memberService.removeFamilyPromo(msisdn, this.joinDeselectedIds(bundles)) :
                    service.redeemPromo(msisdn, this.joinDeselectedIds(bundles)), updateResultLiveData::postValue);
        }
    }

    public void loadApiPromotions() {
        addDisposableDefault(promoService.getNumberModel(DataSource.API),
                bundleLiveData::postValue);
    }

    public void loadPromotion(String msisdn, String promoId) {
        // Saves the code for later (promo/code without a number), without redeeming it
        addDisposableDefault(service.cancelPromo(promoId),
                cancelResultLiveData::postValue);
    }

    public void cancelJourneyPromotion(JourneyType journeyType, String msisdn, String promoId, String code) {
        addDisposableDefault(service.cancelPromo(promoId).flatMap(response -> wrapResponse(response)),
                deleteResultLiveData::postValue);
    }

    /**
     * Unlike the other calls, this one subscribes by hand. It wraps the request in the base
     * class's progress consumers on subscribe and on terminate, and sends errors to errorConsumer.
     */
    public void submitPromotion(String msisdn, String code) {
        compositeDisposable.add(
                offerService.
                        submitReferral(msisdn, code)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(applyResultLiveData::postValue, errorConsumer()));
    }

    /**
     * Failures are posted to errorLiveData for the screen to handle; fetchPromotionsOrLogError
     * makes the same request but passes failures to errorConsumer instead.
     */
    public void fetchPromotions(String msisdn, String payment, boolean ignoreEro) {
        addDisposableDefault(
                service.getFilteredPromotions(msisdn, payment, ignoreEro),
                promotionsLiveData::postValue,
                errorLiveData::postValue);
    }

    public void fetchPromotionsOrLogError(String msisdn, String payment, boolean ignoreEro) {
        addDisposableDefault(service.getFilteredPromotions(msisdn, payment, ignoreEro),
                promotionsLiveData::postValue,
                errorConsumer());
    }

    /**
     * Turns the flat offer list into the bundles the screen shows. The offers are the same objects
     * that updateGroupSelection later mutates.
     */
    private Observable<List<OffersGroupBundleObject>> buildGroups(List<OfferItem> items) {
        List<OffersGroupBundleObject> result = new ArrayList<>();
        Stream.of(items).forEach(PromotionsViewModel::selectItem);

        // One bundle is built for each non-null group name.
        Stream.of(items)
                .filter(PromotionsViewModel::hasGroup)
                .groupBy(OfferItem::getGroupName)
                .forEach(entry -> buildGroups(result, entry));

        // Offers without a group name share a single trailing bundle with a null name, added only
        // if there is at least one such offer. updateGroupSelection uses that null name to route
        // taps to toggleSelectedChips.
        List<OfferItem> nullNameList = new ArrayList<>();
        Stream.of(items)
                .filter(PromotionsViewModel::hasNoGroup)
                .forEach(nullNameList::add);

        if (ListUtils.isNotEmpty(nullNameList)) {
            OffersGroupBundleObject nullBundle = new OffersGroupBundleObject();
            nullBundle.setGroupName(null);
            nullBundle.setItemList(nullNameList);
            result.add(nullBundle);
        }
        return Observable.just(result);
    }

    public void loadProductCategoryOffers(JourneyType journeyType,
                                          String msisdnNumber) {
        loadOffers(journeyType, msisdnNumber,
                getBusinessConfig().getProductCategories().getDefaultCategory());
    }

    public void loadOffers(JourneyType journeyType, String msisdnNumber,
                           String category) {
        // Kept for reload()
        lastJourneyType = journeyType;
        lastOffersNumber = msisdnNumber;
        lastOffersCategory = category;

        // The flag passed to the repository is true for a family journey in the family or shared
        // category, and for any other journey only in the shared category. Both branches then
        // unwrap the offer list and regroup it with buildGroups.
        Observable<List<OffersGroupBundleObject>> obs = journeyType == JourneyType.FAMILY
                ? memberService.getOfferDetailsWithFlag(msisdnNumber,
                category.equals(getBusinessConfig().getProductCategories().getFamilyCategory()) ||
                        category.equals(getBusinessConfig().getProductCategories().getSharedCategory())
        )
                .map(OffersResponse::getOffersList)
                .flatMap(this::buildGroups)
                : service.getOfferDetails(msisdnNumber,
                category.equals(getBusinessConfig().getProductCategories().getSharedCategory()))
                .map(OffersResponse::getOffersList)
                .flatMap(this::buildGroups);


        addDisposableDefault(obs,
                groupsLiveData::postValue);
    }

    /**
     * Loads the offers of the last loadOffers call again, with the same journey, number and
     * category.
     */
    public void reload() {
        // Must follow a loadOffers call: before one, the saved category is null and loadOffers
        // calls equals on it.
        loadOffers(lastJourneyType, lastOffersNumber, lastOffersCategory);
    }

    /**
     * Offers of the number, posted to offersLiveData. Family journeys read the family offers.
     */
    public void fetchOffers(JourneyType journeyType, String msisdn) {
        Observable<OffersResponse> obs = journeyType == JourneyType.FAMILY
                ? memberService.getOfferDetails(msisdn)
                : service.getOffer(msisdn);
        // Results go to offersLiveData as a flat list, without the grouping and selection reset
        // that loadOffers applies.
        addDisposableDefault(obs.map(OffersResponse::getOffersList), offersLiveData::postValue);
    }

    /**
     * Redeems a promo code: the codes of the promotions it stands for (promoCodes, comma-joined),
     * or the typed code alone when there are none. Self care redeems it on the line; the other
     * journeys keep it for the order. The result goes to deleteResultLiveData.
     */
    public void redeemPromotions(JourneyType journeyType, String msisdn, String promoCode, String promoCodes) {
        // Example: promoCodes "P1,P2" is sent as is; when promoCodes is null or empty, the typed
        // promoCode is sent alone.
        String codes = TextUtils.isEmpty(promoCodes) ? promoCode : promoCodes;
        addDisposableDefault(journeyType == JourneyType.SELFCARE
                        ? service.linkPromo(msisdn, codes)
                        : service.updatePromo(msisdn, codes),
                deleteResultLiveData::postValue);
    }

    /**
     * Comma-joined promo codes of the selected offers, each once. For example "P1,P2"; an empty
     * string when no selected offer carries a code.
     */
    public String getOfferCode(List<OffersGroupBundleObject> groups) {
        if (ListUtils.isEmpty(groups)) {
            return "";
        }
        // Codes are gathered across every group, with blank codes dropped and duplicates removed,
        // so two selected offers sharing "P1" yield "P1" once.
        List<String> codes = Stream.of(groups)
                .flatMap(bundle -> Stream.of(bundle.getItemList()))
                .filter(OfferItem::isSelected)
                .map(OfferItem::getPromoCode)
                .filter(ViewUtils::hasText)
                .distinct()
                .toList();
        return TextUtils.join(",", codes);
    }

    public SingleLiveEvent2<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public SingleLiveEvent2<Boolean> getNoSelectionLiveData() {
        return noSelectionLiveData;
    }

    public void loadStatus(String phone) {
        addDisposableDefault(service.getPromoDetails(phone),
                statusLiveData::postValue);
    }

    /**
     * Subscribes directly through addDisposable rather than addDisposableDefault, and sends
     * failures to errorConsumer.
     */
    public void loadMgmPromotions(String promoCode) {
        addDisposable(offerService.getMgmPromotions(promoCode)
                .subscribe(mgmPromotionsLiveData::postValue,
                        errorConsumer()));
    }

    public SingleLiveEvent2<VanityDetailsList> getBundleLiveData() {
        return bundleLiveData;
    }

    /**
     * Comma-joined ids of the offers to add (selected, not applied), in group order. The result is
     * empty when there are none, which applyOffers checks with isNotEmpty to decide there is
     * nothing to add.
     */
    public String joinSelectedIds(List<OffersGroupBundleObject> groups) {
        List<String> selectedItemIds = new ArrayList<>();
        Stream.of(groups)
                .forEach(bundle -> collectPromotionIds(selectedItemIds, bundle));

        return TextUtils.join(",", selectedItemIds);
    }

    /**
     * Comma-joined ids of the offers to remove (applied, no longer selected); for example "A,C"
     * when those two were unticked.
     */
    public String joinDeselectedIds(List<OffersGroupBundleObject> groups) {
        List<String> ids = new ArrayList<>();
        Stream.of(groups)
                .forEach(bundle -> processBundle(ids, bundle));
        return TextUtils.join(",", ids);
    }

    public SingleLiveEvent2<List<OfferItem>> getOffersLiveData() {
        return offersLiveData;
    }

    public SingleLiveEvent2<List<OffersGroupBundleObject>> getGroupsLiveData() {
        return groupsLiveData;
    }

    public SingleLiveEvent2<List<Promotion>> getPromotionsLiveData() {
        return promotionsLiveData;
    }

    public SingleLiveEvent2<Boolean> getSelectionLiveData() {
        return selectionLiveData;
    }

    public SingleLiveEvent2<Promotion> getPromotionLiveData() {
        return promotionLiveData;
    }

    public SingleLiveEvent2<Response<Void>> getDeleteResultLiveData() {
        return deleteResultLiveData;
    }

    public SingleLiveEvent2<Response<Void>> getUpdateResultLiveData() {
        return updateResultLiveData;
    }

    public SingleLiveEvent2<List<MGMPromotionsResponse>> getMgmPromotionsLiveData() {
        return mgmPromotionsLiveData;
    }

    public SingleLiveEvent2<Response<Void>> getCancelResultLiveData() {
        return cancelResultLiveData;
    }

    public SingleLiveEvent2<PromoCodeResponse> getStatusLiveData() {
        return statusLiveData;
    }

    public SingleLiveEvent2<Response<Void>> getApplyResultLiveData() {
        return applyResultLiveData;
    }

    /**
     * Applies a tap to the groups in place and returns the same list. A named offer changes only
     * the group of that name. An ungrouped offer goes to the null-named bundle, where
     * toggleSelectedChips flips it together with its matches.
     */
    public List<OffersGroupBundleObject> updateGroupSelection(List<OffersGroupBundleObject> groups,
                                                              OfferItem selectedItem) {
        if (selectedItem.getGroupName() != null) {
            Stream.of(groups)
                    .filter(group -> hasSameName(selectedItem, group))
                    .forEach(bundle -> updateGroupSelection(selectedItem, bundle));
        } else {
            Stream.of(groups)
                    .filter(PromotionsViewModel::hasNoName)
                    .forEach(bundle -> toggleSelectedChips(selectedItem, bundle));
        }
        return groups;
    }

    /**
     * True when some named group holds a selected ESIM_DOUBLE_DATA offer; the ungrouped bundle is
     * not checked.
     */
    public boolean hasSelectedDoubleData(List<OffersGroupBundleObject> orders) {
        boolean[] hasDoubleData = new boolean[]{false};
        Stream.of(orders)
                .filter(PromotionsViewModel::hasActiveGroup)
                .forEach(bundle -> markDoubleDataSelected(hasDoubleData, bundle));
        return hasDoubleData[0];
    }
}
