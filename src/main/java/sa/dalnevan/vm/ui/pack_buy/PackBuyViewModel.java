/*
 * Loads standalone packs for a buy-pack screen, groups them into filter chips by package type and
 * validity, narrows them to the chosen chip, and tracks selected plans and their total price. Each
 * load hands an Observable to a base-class helper and delivers its result by posting to one of the
 * SingleLiveEvent2 fields, which the screen reads through the accessors. loadPacks has to run
 * before loadFilteredPacks: it caches the fetched list in allPacks and posts the chip state, and
 * loadFilteredPacks filters that cached list, posting null while the cache holds no packs.
 * loadPacks fetches country rates only while the cached rates are null or empty, and the rates
 * feed the international chip. Chip building and list filtering run on the io scheduler and are
 * observed on the main thread.
 */
package sa.dalnevan.vm.ui.pack_buy;

import static sa.dalnevan.vm.model.packs.PackageType.DATA;
import static sa.dalnevan.vm.model.packs.PackageType.DATA_CAPPED;
import static sa.dalnevan.vm.model.packs.PackageType.DATA_SOCIAL;
import static sa.dalnevan.vm.model.packs.PackageType.MIX;
import static sa.dalnevan.vm.model.packs.PackageType.VOICE_FLEXI;
import static sa.dalnevan.vm.model.packs.PackageType.VOICE_INT;
import static sa.dalnevan.vm.model.packs.PackageType.VOICE_LCL;
import static sa.dalnevan.vm.model.packs.PackageType.VOICE_ON_NET;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.ADD_ONS;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.ALL_DATA;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.ALL_MIX_PLANS;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.ALL_MONTHLY;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.ALL_WEEKLY;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.FREEDOM_MIX_PLANS;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.INTERNATIONAL_BUNDLES;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.LIMITED_VALIDITY;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.LOCAL_CALLS_FREEDOM;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.LOCAL_CALLS_SAVER;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.NATIONAL_MINUTES;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.ON_NET_MINUTES;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.SAVER_MIX_PLANS;
import static sa.dalnevan.vm.ui.pack_buy.type.PackOption.UNLIMITED_VALIDITY;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.packs.epoxy.PackFilters;
import app.repository.BalanceRepository2;
import app.repository.CountryRateRepository;
import app.repository.PacksRepository;
import app.rx.Schedulers;
import app.rx.android.MainThreads;

import contentservice.ContentServiceItem;
import contentservice.PlanSelection;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.pack_buy.model.PackSubscribeResponse;
import sa.dalnevan.vm.ui.pack_buy.type.PackOption;
import sa.dalnevan.vm.ui.pack_buy.type.PackSelection;
import sa.dalnevan.vm.ui.pack_buy.type.PackSort;
import sa.dalnevan.vm.ui.pack_buy.type.PackValidity;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PackMessageHelper;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.view.chipgroup.ChipItem;

/**
 * Holds pack, rate, balance and selection state for the pack purchase screen and exposes it as
 * single-delivery live events.
 */
public class PackBuyViewModel extends BaseViewModel2 {

    /**
     * Last unfiltered pack list from loadPacks; loadFilteredPacks filters this cache instead of
     * fetching again, so the two calls must run in that order.
     */
    private final SingleLiveEvent2<List<StandalonePack>> allPacks = new SingleLiveEvent2<>();

    /**
     * Packs for the current chip option, or null when there is nothing to filter yet.
     */
    private final SingleLiveEvent2<List<StandalonePack>> filteredPacks = new SingleLiveEvent2<>();

    /**
     * Chips, chip-id-to-option map, current count and country rates produced by buildChipState for
     * the latest loadPacks call.
     */
    private final SingleLiveEvent2<PackFilters> chipState = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<PackSubscribeResponse> subscribeResult = new SingleLiveEvent2<>();

    /**
     * Doubles as a cache: when it holds a non-empty list, loadPacks skips the rate request and
     * reads this value instead.
     */
    private final SingleLiveEvent2<CountryRateList> countryRates = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Balance> balance = new SingleLiveEvent2<>();

    /**
     * Only view type 1 items, which are PlanDetails, are stored here, in selection order;
     * getSelectedItems returns this same list rather than a copy.
     */
    private ArrayList<ContentServiceItem> selectedItems = new ArrayList<>();

    /**
     * Not final, unlike the other events; only loadPlanSummary posts to it.
     */
    private SingleLiveEvent2<PlanSelection> planSelection = new SingleLiveEvent2<>();

    private final PacksRepository packApi;
    private final CountryRateRepository countryRateApi;
    private final BalanceRepository2 balanceApi;

    public PackBuyViewModel(PacksRepository packApi, CountryRateRepository countryRateApi,
                            BalanceRepository2 balanceApi) {
        this.packApi = packApi;
        this.countryRateApi = countryRateApi;
        this.balanceApi = balanceApi;
    }

    /**
     * Fetches details for one pack code and posts the result to planSelection for getPlanSelection
     * observers.
     */
    public void loadPlanSummary(String msisdn, String customerId, String packCode) {
        addDisposableDefault(packApi.getPackInfo(msisdn, customerId, packCode), planSelection::postValue);
    }

    /**
     * Package-private so only code in this package can start a subscription; the response is
     * posted to subscribeResult.
     */
    void subscribePack(String msisdn, String packCode, boolean autoRenewalURL) {
        addDisposableDefault(packApi.subscribePack(msisdn, packCode, autoRenewalURL), subscribeResult::postValue);
    }

    public void setItemSelected(ContentServiceItem contentServiceItem, boolean isSelected) {
        // The cast below depends on view type 1 always being a PlanDetails item; items of any
        // other view type are ignored.
        if (contentServiceItem.getItemViewType() == 1) {
            if (isSelected) {
                // ArrayList keeps duplicates, so selecting the same item twice stores it twice and
                // its price is counted twice in getSelectedTotalPrice.
                selectedItems.add((PlanDetails) contentServiceItem);
            } else {
                // Removal matches by equals and drops only the first matching entry.
                selectedItems.remove(((PlanDetails) contentServiceItem));
            }
        }
    }

    /**
     * Always requests fresh rates and overwrites the cache that loadPacks consults.
     */
    public void loadCountryRates() {
        addDisposableDefault(countryRateApi.getCountryRates(), countryRates::postValue);
    }

    /**
     * Reads the balance from the API source with the default action card type and posts it to
     * balance.
     */
    public void loadBalance(String msisdn) {
        addDisposableDefault(balanceApi.getBalance(DataSource.API, msisdn, ActionCardType.DEFAULT), balance::postValue);
    }

    public void loadFilteredPacks(Context context, PackSelection packSelection) {
        // Posts null instead of an empty list when allPacks holds no packs yet, or when no
        // selection or option is set, so observers can tell that nothing was filtered.
        if (ListUtils.isEmpty(allPacks.getValue()) || packSelection == null || packSelection.getOption() == null) {
            filteredPacks.postValue(null);
        } else {
            // Filtering also builds description text for every matched pack, so it runs on the io
            // scheduler; the list is posted to filteredPacks once it is observed on the main
            // thread.
            addDisposableNoSubscribes(Observable.fromCallable(() -> buildFilteredPacks(packSelection, context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreads.mainThread()), filteredPacks::postValue);
        }
    }

    /**
     * Sums the total price of every selected plan, for example selected plans priced 10.5 and 4.5
     * give 15.0, and a plan with no price adds 0.
     */
    public double getSelectedTotalPrice() {
        // A lambda cannot reassign a local, so the running sum is kept in a mutable holder that
        // sumSelectedPrices reads and replaces.
        AtomicReference<Double> totalPrice = new AtomicReference<>(0D);

        Stream.of(selectedItems).forEach(contentServiceItem -> sumSelectedPrices(totalPrice, contentServiceItem));

        return totalPrice.get();
    }

    //region repository callbacks
    private ObservableSource<PackFilters> onPacksFetched(final PackSelection packSelection,
                                                     final BusinessConfig businessConfig,
                                                     final List<StandalonePack> packs) {
        // Caches the list before the chips are built, because every chip maps to an option that
        // loadFilteredPacks later filters out of this cache.
        allPacks.postValue(packs);

        // Reads the cached rates, because this path is taken only when loadPacks found a non-empty
        // cached rate list.
        return loadChipState(packs, packSelection, countryRates.getValue(), businessConfig);
    }

    /**
     * Second step of the uncached path: stores the freshly fetched rates, then requests the packs
     * with the same arguments the cached path uses.
     */
    private ObservableSource<PackFilters> fetchPacksWithRates(String msisdn, String customerId,
                                                          String tags, PackSelection packSelection, PackSort packSort,
                                                          BusinessConfig businessConfig, CountryRateList list) {
        // Posting the rates here lets the next loadPacks call take the cached path.
        countryRates.postValue(list);

        // The pack type from the selection and the filter and sort from packSort go to the
        // repository, so the returned list is already narrowed and ordered before chips are built.
        return packApi.getStandalonePacksByType(
                DataSource.API, msisdn, customerId, tags, packSelection.getType().getPackType(),
                packSort.getFilter(), packSort.getSort()
        ).flatMap(allPacks1 -> onPacksLoaded(packSelection, list, businessConfig, allPacks1));
    }

    /**
     * Works like onPacksFetched but uses the rate list just fetched rather than the cached value,
     * which may not have been delivered yet.
     */
    private ObservableSource<PackFilters> onPacksLoaded(final PackSelection packSelection, CountryRateList list,
                                                    final BusinessConfig businessConfig, final List<StandalonePack> allPacks1) {
        allPacks.postValue(allPacks1);

        return loadChipState(allPacks1, packSelection, list, businessConfig);
    }
    //endregion

    void loadPacks(final String msisdn,
                   final String customerId,
                   final PackSelection packSelection,
                   final PackSort packSort,
                   final BusinessConfig businessConfig) {
        // Comma-separated PlanType values sent as the pack tags; DATA joins three values, CALL
        // five and MIX eight, with no spaces between them.
        String packTags;
        switch (packSelection.getType()) {
            case DATA:
                packTags = TextUtils.join(",", new Integer[]{
                        PlanType.DATA.getValue(),
                        PlanType.DATA_SOCIAL.getValue(),
                        PlanType.DATA_CAPPED.getValue()});
                break;
            case CALL:
                packTags = TextUtils.join(",", new Integer[]{
                        PlanType.VOICE_LOCAL.getValue(),
                        PlanType.VOICE_ON_NET.getValue(),
                        PlanType.VOICE_INTERNATIONAL.getValue(),
                        PlanType.VOICE_FLEXI.getValue(),
                        PlanType.VOICE_CAPPED.getValue()
                });
                break;
            case MIX:
                packTags = TextUtils.join(",", new Integer[]{
                        PlanType.DATA.getValue(),
                        PlanType.VOICE_LOCAL.getValue(),
                        PlanType.VOICE_ON_NET.getValue(),
                        PlanType.VOICE_INTERNATIONAL.getValue(),
                        PlanType.DATA_SOCIAL.getValue(),
                        PlanType.DATA_CAPPED.getValue(),
                        PlanType.VOICE_CAPPED.getValue(),
                        PlanType.VOICE_FLEXI.getValue()
                });
                break;
            // Any other selection type sends an empty tag string, and buildChipState then adds no
            // chips for it.
            default:
                packTags = "";
        }

        // Fetches country rates first when none are cached, so the international chip can be given
        // a rate list.
        if (countryRates.getValue() == null
                || ListUtils.isEmpty(countryRates.getValue().getCountryRateList())) {
            // Rates are fetched, then the packs, then the chip state; the final PackFilters is
            // posted to chipState.
            addDisposableDefault(countryRateApi.getCountryRates()
                    .flatMap(list -> fetchPacksWithRates(
                            msisdn, customerId, packTags,
                            packSelection, packSort, businessConfig, list
                    )), this.chipState::postValue);
        } else {
            // Cached-rate path: fetches the packs directly and builds the chips with the cached
            // rates.
            addDisposableDefault(packApi.getStandalonePacksByType(
                    DataSource.API, msisdn, customerId, packTags, packSelection.getType().getPackType(),
                    packSort.getFilter(), packSort.getSort()
            ).flatMap(allPacks -> onPacksFetched(packSelection, businessConfig, allPacks)), chipState::postValue);
        }
    }

    /**
     * Mutates the pack in place; since filtered lists hold the same objects as allPacks, the
     * cached packs keep the generated description and daily data.
     */
    private static void fillPackDetails(Context context, StandalonePack pack) {
        // The spannable built from the pack is flattened with toString, so only its plain text is
        // stored.
        pack.setPlanDescription(PlanDescriptionHelper.buildPackSpannable(context, pack).build().toString());
        pack.setDailyData(PlanDescriptionHelper.getQuotaInfos(pack));
    }

    /**
     * Fills descriptions for every pack in the given list, one at a time.
     */
    private void fillPackDescriptions(Context context, List<StandalonePack> allPacks) {
        Stream.of(allPacks).forEach(pack -> fillPackDetails(context, pack));
    }

    //region livedata accessors
    public SingleLiveEvent2<PackFilters> getChipState() {
        return chipState;
    }

    public SingleLiveEvent2<Balance> getBalance() {
        return balance;
    }

    public SingleLiveEvent2<PlanSelection> getPlanSelection() {
        return planSelection;
    }

    public SingleLiveEvent2<CountryRateList> getCountryRates() {
        return countryRates;
    }
    //endregion

    @Nullable
    PackFilters getChipStateValue() {
        // Reads the current value synchronously, which is null before the first chip state has
        // been posted.
        return chipState.getValue();
    }

    public SingleLiveEvent2<List<StandalonePack>> getFilteredPacks() {
        return filteredPacks;
    }

    public ArrayList<ContentServiceItem> getSelectedItems() {
        // Callers get the live list, so any change they make alters what getSelectedTotalPrice
        // adds up.
        return selectedItems;
    }

    //region build chip state

    public SingleLiveEvent2<PackSubscribeResponse> getSubscribeResult() {
        return subscribeResult;
    }

    private static boolean hasPlanType(PlanType type, ServicePack pack) {
        // True when the service pack's plan type matches the given type, as checked by
        // EnumUtils.containsEnum.
        return EnumUtils.containsEnum(pack.getPlanType(), type);
    }

    public boolean hasServicePlanType(StandalonePack pack, PlanType type) {
        // Returns false for a null pack, a pack with no service packs, or a null type, without
        // searching.
        if (pack == null
                || ListUtils.isEmpty(pack.getServicePacks())
                || type == null) {
            return false;
        }
        // True as soon as any single service pack carries the type; the remaining service packs
        // are not checked.
        return Stream.of(pack.getServicePacks())
                .filter(servicePack -> hasPlanType(type, servicePack))
                .findFirst()
                .isPresent();
    }

    private Observable<PackFilters> loadChipState(final List<StandalonePack> packs,
                                                  final PackSelection packSelection,
                                                  final CountryRateList countryRates,
                                                  final BusinessConfig businessConfig) {
        // Wraps the chip build in a callable so it runs on the io scheduler and emits once on the
        // main thread; an exception thrown by buildChipState arrives as an error.
        return Observable.fromCallable(() -> buildChipState(packs, packSelection, businessConfig, countryRates))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread());
    }

    // A validity of -1 marks a pack without expiry.
    private boolean isUnlimited(double validity) {
        // Exact comparison: only -1.0 counts as unlimited, so any other value, 0 or a negative one
        // included, counts as limited.
        return validity == -1.0;
    }

    /**
     * Called once for each pack; every pack that meets a chip's condition puts the same entries
     * again, and because chips are keyed by string resource and typeFilter by chip id, each chip
     * ends up in the maps at most once.
     */
    private void addDataChips(final BusinessConfig businessConfig,
                              final PackSelection packSelection,
                              final PackFilters.Builder chipStateBuilder,
                              final Map<Integer, ChipItem> chips,
                              final Map<Integer, PackOption> typeFilter,
                              final StandalonePack pack) {
        // The all-data chip shows when any DATA, DATA_SOCIAL or DATA_CAPPED pack exists and config
        // does not hide it.
        if (!businessConfig.getManagePlanChips().getDataChipVisibility().isHideAllChip()
                && EnumUtils.containsEnum(pack.getPackageType(), DATA, DATA_SOCIAL, DATA_CAPPED)) {
            // Marks the chip that matches the selected option; the call repeats for each
            // qualifying pack with the same chip id.
            if (packSelection.getOption() == ALL_DATA) {
                chipStateBuilder.setCount(FilterChip.ALL_DATA);
            }

            chips.put(R.string.scr_3260_a_tab_all_data, new ChipItem(
                    R.drawable.ic_all_data_tab,
                    R.string.scr_3260_a_tab_all_data,
                    FilterChip.ALL_DATA));

            // Links the chip id back to the option buildFilteredPacks filters on, so tapping this
            // chip selects ALL_DATA.
            typeFilter.put(FilterChip.ALL_DATA, ALL_DATA);
        }

        // The freedom data chip needs an unlimited pack of type DATA or DATA_CAPPED; social packs
        // never make it appear.
        if (!businessConfig.getManagePlanChips().getDataChipVisibility().isHideFreedomChip()
                && isUnlimited(pack.getValidity())
                && EnumUtils.containsEnum(pack.getPackageType(), DATA, DATA_CAPPED)) {
            if (packSelection.getOption() == UNLIMITED_VALIDITY) {
                chipStateBuilder.setCount(FilterChip.FREEDOM_DATA);
            }

            typeFilter.put(FilterChip.FREEDOM_DATA, UNLIMITED_VALIDITY);

            chips.put(R.string.scr_3260_b_tab_freedom_data, new ChipItem(
                    R.drawable.ic_freedom_tab,
                    R.string.scr_3260_b_tab_freedom_data,
                    FilterChip.FREEDOM_DATA));
        }

        // The saver data chip is the limited-validity counterpart and covers the same two package
        // types.
        if (!businessConfig.getManagePlanChips().getDataChipVisibility().isHideSaverChip()
                && !isUnlimited(pack.getValidity())
                && EnumUtils.containsEnum(pack.getPackageType(), DATA, DATA_CAPPED)) {
            if (packSelection.getOption() == LIMITED_VALIDITY) {
                chipStateBuilder.setCount(FilterChip.SAVER_DATA);
            }

            typeFilter.put(FilterChip.SAVER_DATA, LIMITED_VALIDITY);

            chips.put(R.string.scr_3260_c_tab_saver_data, new ChipItem(
                    R.drawable.ic_saver_tab,
                    R.string.scr_3260_c_tab_saver_data,
                    FilterChip.SAVER_DATA));
        }

        // Only DATA_SOCIAL packs make the add-ons chip appear.
        if (!businessConfig.getManagePlanChips().getDataChipVisibility().isHideSocialAdsOnChip()
                && pack.getPackageType() == DATA_SOCIAL) {
            if (packSelection.getOption() == ADD_ONS) {
                chipStateBuilder.setCount(FilterChip.ADD_ON_DATA);
            }

            typeFilter.put(FilterChip.ADD_ON_DATA, ADD_ONS);

            chips.put(R.string.scr_3260_d_tab_boosters, new ChipItem(
                    R.drawable.ic_ads_on,
                    R.string.scr_3260_d_tab_boosters,
                    FilterChip.ADD_ON_DATA));
        }
    }

    private static boolean isInternationalVoicePack(StandalonePack pack1) {
        // Used only to pick the packs whose country rates are given to the international chip.
        return pack1.getPackageType() == VOICE_INT;
    }

    /**
     * Same per-pack pattern as addDataChips, for call packs; chips use the minute ids of
     * FilterChip.
     */
    private void addMinuteChips(final BusinessConfig businessConfig,
                                final PackSelection packSelection,
                                final PackFilters.Builder chipStateBuilder,
                                final Map<Integer, PackOption> typeFilter,
                                final Map<Integer, ChipItem> chips,
                                final List<StandalonePack> packs,
                                final CountryRateList countryRates,
                                final StandalonePack pack) {
        // VOICE_LCL, VOICE_ON_NET and VOICE_FLEXI packs all make the national minutes chip appear.
        if (!businessConfig.getManagePlanChips().getMinuteChipVisibility().isHideNationalMinuteChip()
                && EnumUtils.containsEnum(pack.getPackageType(), VOICE_LCL, VOICE_ON_NET, VOICE_FLEXI)) {
            if (packSelection.getOption() == NATIONAL_MINUTES) {
                chipStateBuilder.setCount(FilterChip.NATIONAL_MINUTES);
            }

            typeFilter.put(FilterChip.NATIONAL_MINUTES, NATIONAL_MINUTES);

            chips.put(R.string.scr_3261_ea_lbl_national_minutes, new ChipItem(
                    R.drawable.ic_call,
                    R.string.scr_3261_ea_lbl_national_minutes,
                    FilterChip.NATIONAL_MINUTES));
        }

        // When config hides the on-net chip, unlimited on-net packs can also make the freedom chip
        // appear; otherwise only local and flexi packs can. Filtering by LOCAL_CALLS_FREEDOM keeps
        // on-net packs either way.
        if (!businessConfig.getManagePlanChips().getMinuteChipVisibility().isHideFreedomChip()
                && isUnlimited(pack.getValidity())
                && (businessConfig.getManagePlanChips().getMinuteChipVisibility().isHideVoiceOnNetChip()
                ? EnumUtils.containsEnum(pack.getPackageType(), VOICE_LCL, VOICE_ON_NET, VOICE_FLEXI)
                : EnumUtils.containsEnum(pack.getPackageType(), VOICE_LCL, VOICE_FLEXI))) {
            if (packSelection.getOption() == LOCAL_CALLS_FREEDOM) {
                chipStateBuilder.setCount(FilterChip.LOCAL_CALLS_FREEDOM);
            }

            typeFilter.put(FilterChip.LOCAL_CALLS_FREEDOM, LOCAL_CALLS_FREEDOM);

            chips.put(R.string.scr_3261_a_tab_calls_freedom, new ChipItem(
                    R.drawable.ic_freedom_tab,
                    R.string.scr_3261_a_tab_calls_freedom,
                    FilterChip.LOCAL_CALLS_FREEDOM));
        }

        // Mirrors the freedom chip rule for limited-validity packs, including the dependence on
        // whether the on-net chip is hidden.
        if (!businessConfig.getManagePlanChips().getMinuteChipVisibility().isHideSaverChip()
                && !isUnlimited(pack.getValidity())
                && (businessConfig.getManagePlanChips().getMinuteChipVisibility().isHideVoiceOnNetChip()
                ? EnumUtils.containsEnum(pack.getPackageType(), VOICE_LCL, VOICE_ON_NET, VOICE_FLEXI)
                : EnumUtils.containsEnum(pack.getPackageType(), VOICE_LCL, VOICE_FLEXI))) {
            if (packSelection.getOption() == LOCAL_CALLS_SAVER) {
                chipStateBuilder.setCount(FilterChip.LOCAL_CALLS_SAVER);
            }

            typeFilter.put(FilterChip.LOCAL_CALLS_SAVER, LOCAL_CALLS_SAVER);

            chips.put(R.string.scr_3261_a_tab_calls_saver, new ChipItem(
                    R.drawable.ic_saver_tab,
                    R.string.scr_3261_a_tab_calls_saver,
                    FilterChip.LOCAL_CALLS_SAVER));
        }

        // Any VOICE_ON_NET pack makes this chip appear unless config hides it.
        if (!businessConfig.getManagePlanChips().getMinuteChipVisibility().isHideVoiceOnNetChip()
                && EnumUtils.containsEnum(pack.getPackageType(), VOICE_ON_NET)) {
            if (packSelection.getOption() == ON_NET_MINUTES) {
                chipStateBuilder.setCount(FilterChip.ON_NET_MINUTES);
            }

            typeFilter.put(FilterChip.ON_NET_MINUTES, ON_NET_MINUTES);

            chips.put(R.string.scr_3261_eb_lbl_on_net_minutes, new ChipItem(
                    R.drawable.ic_on_net_minutes_tab,
                    R.string.scr_3261_eb_lbl_on_net_minutes,
                    FilterChip.ON_NET_MINUTES));
        }

        // Any VOICE_INT pack makes the international chip appear unless config hides it.
        if (!businessConfig.getManagePlanChips().getMinuteChipVisibility().isHideInternational()
                && pack.getPackageType() == VOICE_INT) {
            if (packSelection.getOption() == INTERNATIONAL_BUNDLES) {
                chipStateBuilder.setCount(FilterChip.INTERNATIONAL_BUNDLES);
            }

            // The rates are derived from all international packs in the full list, not just this
            // pack, so each international pack repeats the same computation and sets the same
            // result.
            chipStateBuilder.setCountryRates(PackMessageHelper.getCountryRatesForPacks(Stream.of(packs)
                            .filter(PackBuyViewModel::isInternationalVoicePack)
                            .toList(),
                    countryRates));

            typeFilter.put(FilterChip.INTERNATIONAL_BUNDLES, INTERNATIONAL_BUNDLES);

            chips.put(R.string.scr_3261_b_tab_international_calls, new ChipItem(
                    R.drawable.ic_globe,
                    R.string.scr_3261_b_tab_international_calls,
                    FilterChip.INTERNATIONAL_BUNDLES));
        }
    }

    /**
     * Same per-pack pattern for MIX packs; chips use the mix ids of FilterChip.
     */
    private void addMixChips(final BusinessConfig businessConfig,
                             final PackSelection packSelection,
                             final PackFilters.Builder chipStateBuilder,
                             final Map<Integer, PackOption> typeFilter,
                             final Map<Integer, ChipItem> chips,
                             final StandalonePack pack) {
        // Any MIX pack makes the all-mix chip appear unless config hides it.
        if (!businessConfig.getManagePlanChips().getMixChipVisibility().isHideAllChip()
                && pack.getPackageType() == MIX) {
            if (packSelection.getOption() == ALL_MIX_PLANS) {
                chipStateBuilder.setCount(FilterChip.ALL_MIX);
            }

            typeFilter.put(FilterChip.ALL_MIX, ALL_MIX_PLANS);

            chips.put(R.string.scr_3262_b_tab_all_mix, new ChipItem(
                    R.drawable.ic_all_data_tab,
                    R.string.scr_3262_b_tab_all_mix,
                    FilterChip.ALL_MIX));
        }

        // Freedom mix needs an unlimited MIX pack; saver mix below needs a limited one, so each
        // MIX pack feeds exactly one of the two.
        if (!businessConfig.getManagePlanChips().getMixChipVisibility().isHideFreedomChip()
                && isUnlimited(pack.getValidity()) && pack.getPackageType() == MIX) {
            if (packSelection.getOption() == FREEDOM_MIX_PLANS) {
                chipStateBuilder.setCount(FilterChip.FREEDOM_MIX);
            }

            typeFilter.put(FilterChip.FREEDOM_MIX, FREEDOM_MIX_PLANS);

            chips.put(R.string.scr_3262_a_tab_freedom_mix, new ChipItem(
                    R.drawable.ic_freedom_tab,
                    R.string.scr_3262_a_tab_freedom_mix,
                    FilterChip.FREEDOM_MIX));
        }

        if (!businessConfig.getManagePlanChips().getMixChipVisibility().isHideSaverChip()
                && !isUnlimited(pack.getValidity()) && pack.getPackageType() == MIX) {
            if (packSelection.getOption() == SAVER_MIX_PLANS) {
                chipStateBuilder.setCount(FilterChip.SAVER_MIX);
            }

            typeFilter.put(FilterChip.SAVER_MIX, SAVER_MIX_PLANS);

            chips.put(R.string.scr_3262_b_tab_saver_mix, new ChipItem(
                    R.drawable.ic_saver_tab,
                    R.string.scr_3262_b_tab_saver_mix,
                    FilterChip.SAVER_MIX));
        }

        // Monthly means validity strictly greater than the weekly validity; a pack whose validity
        // equals the weekly value is not monthly.
        if (!businessConfig.getManagePlanChips().getMixChipVisibility().isHideMonthlyChip()
                && pack.getPackageType() == MIX
                && pack.getValidity() > PackValidity.WEEKLY.getValidity()) {
            if (packSelection.getOption() == ALL_MONTHLY) {
                chipStateBuilder.setCount(FilterChip.MONTHLY_MIX);
            }

            typeFilter.put(FilterChip.MONTHLY_MIX, ALL_MONTHLY);

            chips.put(R.string.scr_3262_b_tab_monthly_mix, new ChipItem(
                    R.drawable.ic_calendar_plan_summary,
                    R.string.scr_3262_b_tab_monthly_mix,
                    FilterChip.MONTHLY_MIX));
        }

        // The weekly chip also appears for unlimited MIX packs, so an unlimited pack shows under
        // weekly and freedom, not monthly.
        if (!businessConfig.getManagePlanChips().getMixChipVisibility().isHideWeeklyChip()
                && pack.getPackageType() == MIX
                && (pack.getValidity() == PackValidity.WEEKLY.getValidity()
                || isUnlimited(pack.getValidity()))) {
            if (packSelection.getOption() == ALL_WEEKLY) {
                chipStateBuilder.setCount(FilterChip.WEEKLY_MIX);
            }

            typeFilter.put(FilterChip.WEEKLY_MIX, ALL_WEEKLY);

            chips.put(R.string.scr_3262_b_tab_weekly_mix, new ChipItem(
                    R.drawable.ic_calendar_plan_summary,
                    R.string.scr_3262_b_tab_weekly_mix,
                    FilterChip.WEEKLY_MIX));
        }
    }

    /**
     * Orders chips by ascending id, so within the data group ALL_DATA (0) comes before ADD_ON_DATA
     * (3); the subtraction cannot overflow for ids this small.
     */
    private static int compareChipOrder(ChipItem o1, ChipItem o2) {
        return o1.getId() - o2.getId();
    }

    /**
     * Builds the chip row, the chip-id-to-option map, the selected count and, for call packs, the
     * country rates from one pass over the packs.
     */
    private PackFilters buildChipState(List<StandalonePack> packs,
                                       PackSelection packSelection,
                                       BusinessConfig businessConfig,
                                       CountryRateList countryRates) throws Exception {
        final PackFilters.Builder chipStateBuilder = PackFilters.builder();

        // With no packs the builder is built without chips or type filters.
        if (ListUtils.isEmpty(packs)) return chipStateBuilder.build();

        // Maps each chip id to the PackOption it filters by; ids repeat across groups, but only
        // one group is built per call, so they never clash.
        final Map<Integer, PackOption> typeFilter = new HashMap<>();
        // Keyed by the chip's string resource so that repeated puts for the same chip replace one
        // another.
        final Map<Integer, ChipItem> chips = new HashMap<>();

        // Only DATA, CALL and MIX selections add chips; any other type leaves both maps empty.
        switch (packSelection.getType()) {
            case DATA:
                Stream.of(packs)
                        .forEach(pack -> addDataChips(businessConfig, packSelection,
                                chipStateBuilder, chips, typeFilter, pack));
                break;

            case CALL:
                Stream.of(packs)
                        .forEach(pack -> addMinuteChips(businessConfig, packSelection,
                                chipStateBuilder, typeFilter, chips, packs, countryRates, pack));

                break;

            case MIX:
                Stream.of(packs)
                        .forEach(pack -> addMixChips(businessConfig, packSelection, chipStateBuilder,
                                typeFilter, chips, pack));
                break;
        }

        // HashMap values come out in no fixed order, so the array is sorted by chip id next.
        ChipItem[] chipItems = chips.values().toArray(new ChipItem[0]);

        Arrays.sort(chipItems, PackBuyViewModel::compareChipOrder);

        // The sorted array and the type map are handed to the builder together, so every chip
        // shown has an entry in the map.
        return chipStateBuilder
                .setChips(chipItems)
                .setTypeFilters(typeFilter)
                .build();
    }

    //endregion

    //region plan filters
    private static boolean isDataPack(StandalonePack pack) {
        // Same type test as the all-data chip, so the chip and its list agree.
        return EnumUtils.containsEnum(pack.getPackageType(),
                DATA, DATA_SOCIAL, DATA_CAPPED);
    }

    /**
     * Unlimited DATA or DATA_CAPPED packs, matching the freedom data chip.
     */
    private boolean isFreedomDataPack(StandalonePack pack) {
        return isUnlimited(pack.getValidity())
                && EnumUtils.containsEnum(pack.getPackageType(), DATA, DATA_CAPPED);
    }

    /**
     * Limited DATA or DATA_CAPPED packs; social packs fall in neither this nor the freedom list.
     */
    private boolean isSaverDataPack(StandalonePack pack) {
        return !isUnlimited(pack.getValidity())
                && EnumUtils.containsEnum(pack.getPackageType(), DATA, DATA_CAPPED);
    }

    private static boolean isSocialDataPack(StandalonePack pack) {
        // Matches the add-ons chip condition.
        return pack.getPackageType() == DATA_SOCIAL;
    }

    private static boolean isNationalVoicePack(StandalonePack pack) {
        // Local, flexi and on-net packs, the same types as the national minutes chip.
        return EnumUtils.containsEnum(pack.getPackageType(),
                VOICE_LCL, VOICE_FLEXI, VOICE_ON_NET);
    }

    private static boolean isOnNetVoicePack(StandalonePack pack) {
        return EnumUtils.containsEnum(pack.getPackageType(), VOICE_ON_NET);
    }

    private boolean isFreedomVoicePack(StandalonePack pack) {
        // Includes VOICE_ON_NET packs whatever the on-net chip config says.
        return isUnlimited(pack.getValidity())
                && EnumUtils.containsEnum(pack.getPackageType(),
                VOICE_LCL, VOICE_ON_NET, VOICE_FLEXI);
    }

    private boolean isLocalCallSaverPack(StandalonePack pack) {
        // Limited-validity counterpart of isFreedomVoicePack, over the same three types.
        return !isUnlimited(pack.getValidity())
                && EnumUtils.containsEnum(pack.getPackageType(),
                VOICE_LCL, VOICE_ON_NET, VOICE_FLEXI);
    }

    private static boolean hasInternationalVoiceZones(StandalonePack pack) {
        // Type check that keeps international packs before the zone match in buildFilteredPacks.
        return pack.getPackageType() == VOICE_INT;
    }

    private static void addPackIfZoneMatches(final PackSelection packSelection,
                                             final List<StandalonePack> packs,
                                             final StandalonePack pack1,
                                             final String zone) {
        // Compares the pack zone with the selected zone key; the pack is added once for each
        // matching entry, so a zone listed twice adds it twice.
        if (zone.equals(packSelection.getZoneItem().getKey())) {
            packs.add(pack1);
        }
    }

    private static void addPacksMatchingZones(PackSelection packSelection, List<StandalonePack> packs,
                                              StandalonePack pack) {
        // A pack with no zones can never match and is skipped.
        if (ListUtils.isEmpty(pack.getZones())) return;

        Stream.of(pack.getZones())
                .forEach(zone -> addPackIfZoneMatches(packSelection, packs, pack, zone));
    }

    private static boolean hasInternationalVoiceCountries(StandalonePack pack) {
        // Same type check, applied before the country match.
        return pack.getPackageType() == VOICE_INT;
    }

    private static void addPackIfCountryMatches(final PackSelection packSelection,
                                                final List<StandalonePack> packs,
                                                final StandalonePack pack,
                                                final String countryCode) {
        // Compares the pack's country code with the country code of the selected rate.
        if (countryCode.equals(packSelection.getCountryRate().getCountryCode())) {
            packs.add(pack);
        }
    }

    private static void addPacksMatchingCountries(PackSelection packSelection,
                                                  List<StandalonePack> packs,
                                                  StandalonePack pack1) {
        // A pack with no countries can never match and is skipped.
        if (ListUtils.isEmpty(pack1.getCountries())) return;

        Stream.of(pack1.getCountries())
                .forEach(countryCode -> addPackIfCountryMatches(packSelection, packs, pack1, countryCode));
    }

    /**
     * Filters the cached packs by the selected option, fills descriptions for the matches, and
     * returns a new list holding the same pack objects.
     */
    private List<StandalonePack> buildFilteredPacks(PackSelection packSelection, Context context) throws Exception {
        final List<StandalonePack> filteredPacks = new ArrayList<>();
        // Reads the cache at run time on the io thread, so a loadPacks result posted in the
        // meantime may or may not be seen.
        final List<StandalonePack> allPacks = this.allPacks.getValue();
        // An option with no case here leaves the list empty, but descriptions are still filled for
        // it, which does nothing.
        switch (packSelection.getOption()) {
            case ALL_DATA:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(PackBuyViewModel::isDataPack)
                        .toList());
                break;
            case UNLIMITED_VALIDITY:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(this::isFreedomDataPack)
                        .toList());
                break;
            case LIMITED_VALIDITY:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(this::isSaverDataPack)
                        .toList());
                break;
            case ADD_ONS:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(PackBuyViewModel::isSocialDataPack)
                        .toList());
                break;
            case NATIONAL_MINUTES:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(PackBuyViewModel::isNationalVoicePack)
                        .toList());
                break;
            case ON_NET_MINUTES:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(PackBuyViewModel::isOnNetVoicePack)
                        .toList());
                break;
            case LOCAL_CALLS_FREEDOM:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(this::isFreedomVoicePack)
                        .toList());
                break;
            case LOCAL_CALLS_SAVER:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(this::isLocalCallSaverPack)
                        .toList());
                break;
            case INTERNATIONAL_BUNDLES:
                // A selected zone takes precedence: when both a zone and a country rate are set,
                // only the zone is matched.
                if (packSelection.getZoneItem() != null) {
                    final List<StandalonePack> countries = new ArrayList<>();
                    Stream.of(Stream.of(allPacks)
                                    .filter(PackBuyViewModel::hasInternationalVoiceZones)
                                    .toList())
                            .forEach(pack -> addPacksMatchingZones(packSelection, countries, pack));
                    filteredPacks.addAll(countries);
                } else if (packSelection.getCountryRate() != null) {
                    final List<StandalonePack> countries = new ArrayList<>();
                    Stream.of(Stream.of(allPacks)
                                    .filter(PackBuyViewModel::hasInternationalVoiceCountries)
                                    .toList())
                            .forEach(pack -> addPacksMatchingCountries(packSelection, countries, pack));
                    filteredPacks.addAll(countries);
                } else {
                    // With neither a zone nor a country chosen, no international packs are shown.
                    filteredPacks.addAll(new ArrayList<>());
                }
                break;
            case ALL_MONTHLY:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(PackBuyViewModel::isMonthlyMix)
                        .toList());
                break;
            case ALL_WEEKLY:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(this::isWeeklyOrUnlimitedMix)
                        .toList());
                break;
            case ALL_MIX_PLANS:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(PackBuyViewModel::isMixPack)
                        .toList());
                break;
            case FREEDOM_MIX_PLANS:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(this::isFreedomMix)
                        .toList());
                break;
            case SAVER_MIX_PLANS:
                filteredPacks.addAll(Stream.of(allPacks)
                        .filter(this::isSaverMix)
                        .toList());
                break;
        }

        // Descriptions are built only for the packs returned, not for the whole cache.
        fillPackDescriptions(context, filteredPacks);

        return filteredPacks;
    }

    private static boolean isMonthlyMix(StandalonePack pack) {
        // Same rule as the monthly chip: MIX with validity strictly above the weekly value.
        return pack.getPackageType() == MIX
                && pack.getValidity() > PackValidity.WEEKLY.getValidity();
    }

    private boolean isWeeklyOrUnlimitedMix(StandalonePack pack) {
        // Same rule as the weekly chip: MIX with exactly the weekly validity, or unlimited.
        return pack.getPackageType() == MIX
                && (pack.getValidity() == PackValidity.WEEKLY.getValidity()
                || isUnlimited(pack.getValidity()));
    }

    private static boolean isMixPack(StandalonePack pack) {
        return pack.getPackageType() == MIX;
    }

    private boolean isFreedomMix(StandalonePack pack) {
        return isUnlimited(pack.getValidity()) && pack.getPackageType() == MIX;
    }

    private boolean isSaverMix(StandalonePack pack) {
        return !isUnlimited(pack.getValidity()) && pack.getPackageType() == MIX;
    }

    private static void sumSelectedPrices(AtomicReference<Double> totalPrice, ContentServiceItem contentServiceItem) {
        // Items with any other view type are skipped, matching what setItemSelected stores.
        if (contentServiceItem.getItemViewType() == 1) {
            double tempTotal = totalPrice.get();
            PlanDetails planDetail = ((PlanDetails) contentServiceItem);
            // A missing price adds 0; for example a running total of 12.0 and a plan priced 3.5
            // become 15.5.
            tempTotal += (planDetail.getPrice() == null ? 0 : planDetail.getPrice().getTotalPrice());
            totalPrice.set(tempTotal);
        }
    }

    /**
     * Chip ids, which both key the type filter map and set the display order; numbering restarts
     * at 0 for the data, minute and mix groups.
     */
    private static class FilterChip {
        /**
         * Data group, shown in this order: all, freedom, saver, add-ons.
         */
        private static final int ALL_DATA = 0;
        private static final int FREEDOM_DATA = 1;
        private static final int SAVER_DATA = 2;
        private static final int ADD_ON_DATA = 3;

        /**
         * Minute group: national, freedom, saver, on-net, international.
         */
        private static final int NATIONAL_MINUTES = 0;
        private static final int LOCAL_CALLS_FREEDOM = 1;
        private static final int LOCAL_CALLS_SAVER = 2;
        private static final int ON_NET_MINUTES = 3;
        private static final int INTERNATIONAL_BUNDLES = 4;

        /**
         * Mix group: all, freedom, saver, monthly, weekly.
         */
        private static final int ALL_MIX = 0;
        private static final int FREEDOM_MIX = 1;
        private static final int SAVER_MIX = 2;
        private static final int MONTHLY_MIX = 3;
        private static final int WEEKLY_MIX = 4;
    }

    //endregion

}
