/*
 * Screen for browsing and buying standalone packs for the number selected in the shared home
 * state. The selected number, balance and recharge flag come from a HomeViewModel scoped to the
 * activity. The pack list and filter chips come from a PackBuyViewModel. A number change, tab
 * change or sort change sends the mutable selectedPackSelection and selectedSortOption to
 * loadPacks. Chip and page changes re-filter through loadFilteredPacks instead. Results come back
 * through LiveData observers into PackBuyController, the chip group and the ViewPager2, which are
 * kept in step with each other. A one-time showcase tour, a sort panel and a roaming country or
 * zone picker sit on top of this flow.
 */
package sa.dalnevan.vm.ui.pack_buy;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentBuyPacksBinding;
import packlist.PackListAdapter;
import app.packs.epoxy.OptionalItemFilterModel;
import app.packs.epoxy.OptionalItemFilterModel_;
import app.packs.epoxy.PackFilters;
import app.payment.ui.VirginFragment2;
import app.tutorial.TutorialShowcase;
import com.annimon.stream.Stream;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.material.tabs.TabLayout;

import ui.countrypicker.CountryPickerDialogFragment;
import ui.countrypicker.RoamingCountryPickerDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import roamingtype.RoamingMode;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.FilterOption;
import sa.dalnevan.vm.model.countries.ZoneItem;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.voucher.ManagePlanChips;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.ListDividerDecoration;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.InternationalRoamingPlanActivity;
import sa.dalnevan.vm.ui.pack_buy.controller.PackBuyController;
import sa.dalnevan.vm.ui.pack_buy.type.PackCategory;
import sa.dalnevan.vm.ui.pack_buy.type.PackOption;
import sa.dalnevan.vm.ui.pack_buy.type.PackSelection;
import sa.dalnevan.vm.ui.pack_buy.type.PackSort;
import sa.dalnevan.vm.ui.pack_buy.type.PackType;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.SortFilterFlags;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.TransitionUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.chipgroup.ChipGroupView;

/**
 * Serves as the listener for showcase steps, sort row taps, pack taps and loading changes, and for
 * picks from the roaming country dialog. Each callback updates the selection or sort state and,
 * where needed, asks for packs again.
 */
public class PackBuyFragment extends VirginFragment2 implements BaseActivity3.ShowcaseListener, OptionalItemFilterModel.OptionalFilterListener,
        PackBuyController.PackBuyListener, RoamingCountryPickerDialogFragment.RoamingSelectionListener {

    private FragmentBuyPacksBinding binding;
    private PackBuyViewModel packBuyViewModel;
    private HomeViewModel homeViewModel;
    private PackBuyController packBuyController;
    private PackListAdapter packListAdapter;
    @Nullable
    private RoamingCountryPickerDialogFragment zoneHelpDialog;
    /**
     * Read once in onViewCreated from the business config. When false, the sort bar is hidden and
     * the sort sub-label is always suppressed.
     */
    private boolean packBasedFilter;
    /**
     * Carries the type, option and chosen country or zone sent with every pack request. It starts
     * on data with all-data and is changed in place by tabs, chips, arguments and the picker. The
     * same instance is passed to each new PackListAdapter.
     */
    private PackSelection selectedPackSelection = new PackSelection(PackType.DATA, PackOption.ALL_DATA);
    /**
     * Overwritten by applyDefaultSort when the config marks a default sort, and by
     * onFilterSelected when the user taps a sort row.
     */
    private PackSort selectedSortOption = PackSort.BEST_VALUE_PRICE_LOW_TO_HIGH;
    /**
     * Once true, the config's default flag no longer marks a sort row as selected in
     * addSortOption, so only the current sort shows as selected.
     */
    private boolean userPickedSort = false;
    /**
     * Loaded in setupView. updateChipsVisibility and applyArgumentType both read it, so they rely
     * on setupView having run first.
     */
    private ManagePlanChips planChips = null;

    /**
     * Pack types in the order their tabs were added. indexOf maps a type to a tab position and
     * returns -1 when the config has no tab for that type; selectTab then finds no tab and does
     * nothing.
     */
    private ArrayList<PackType> packTypeTabs = new ArrayList<>();


    /**
     * The number may be null. applyArgumentType reads the category back and treats a missing
     * category as DATA.
     */
    public static PackBuyFragment newInstance(@Nullable NumberDetails numberDetails, @NonNull PackCategory type) {
        Bundle args = new Bundle();
        args.putParcelable("arg.number", numberDetails);
        args.putSerializable("arg.pack.buy.type", type);
        PackBuyFragment fragment = new PackBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isResumeTrackingDisabled() {
        return true;
    }

    @Override
    public void onPackSelected(StandalonePack item) {
        if (homeViewModel.getBalance() != null && homeViewModel.getSelectedNumber() != null) {
            getHostActivity().startActivityForResult(PackBuySummaryActivity.createIntent(getHolderActivity2(), homeViewModel.getSelectedNumber(), item), 44);
        }
    }

    @Override
    protected View bindView() {
        // The binding lives from here until unBindView nulls it. Delayed work such as the tour
        // steps checks for null before touching views.
        binding = FragmentBuyPacksBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressBar;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        packBasedFilter = getBusinessConfig2().isPackBasedDashboardFiler();
        applyDefaultSort();
        setupPlanTypeTabs();
        setupView();
        setupViewModel();
        setupListeners();
        // Both branches post the same first showcase, which carries step 5. The sort/filter flag
        // is checked again in onStepSelected to choose what follows.
        if (SortFilterFlags.isSortFilterEnabled()) {
            maybeShowFilterTourFirst();
        } else {
            maybeShowFilterTourSecond();
        }
    }


    // Each finished showcase step of the guided tour shows the next one.
    @Override
    public void onStepSelected(int step) {
        // The steps form a chain through the step number given to each showShowcase call. Step 5
        // either points at the sort button and passes 6, or goes straight to the first pack and
        // passes 3. Step 6 opens the sort panel and passes 4. Step 4 toggles the panel back and
        // points at the first pack with 3. Step 3 ends the tour.
        switch (step) {
            case 3:
                if (getContext() != null) {
                    // Storing this flag ends the tour for good, because both maybeShowFilterTour
                    // methods skip when it is true. With no context the flag is not stored, and
                    // the tour can show again.
                    PreferenceHelper.putBoolean3(getContext(), "fmksa_pref_packs_tour", true);
                }
                break;
            case 4: {
                FragmentBuyPacksBinding binding = this.binding;
                if (binding != null) {
                    // This second toggle pairs with the one in step 6, so the sort panel returns
                    // to its earlier state before the pack list is shown.
                    binding.expandableSortFilter.toggle();
                }
                int targetId;
                // The first laid-out row is the target when one exists. Before any packs are
                // drawn, the showcase falls back to the list view itself.
                if (binding != null && binding.listAvailablePacks != null && binding.listAvailablePacks.getChildCount() > 0) {
                    targetId = binding.listAvailablePacks.getChildAt(0).getId();
                } else {
                    targetId = R.id.list_available_packs;
                }

                getHolderActivity2().showShowcase(targetId, R.string.scr_9100_h_title, R.string.scr_9100_h_subtitle,
                        R.drawable.ic_pose_pack_plan, 3, 0, this);
                break;
            }
            case 6:
                if (binding != null) {
                    binding.expandableSortFilter.toggle();
                }
                getHolderActivity2().showShowcase(R.id.showcase_sort_filter, R.string.scr_9100_g_title, R.string.scr_9100_g_subtitle,
                        R.drawable.ic_pose_hot_offers, 4, 0, this);
                break;
            case 5:
                if (SortFilterFlags.isSortFilterEnabled()) {
                    getHolderActivity2().showShowcase(R.id.action_show_sort_filter, R.string.scr_9100_f_title, R.string.scr_9100_f_subtitle,
                            R.drawable.ic_pose_hot_offers, 6, 2, this);
                } else {
                    // Without the sort/filter steps, the tour jumps from the category step
                    // straight to the pack step that ends it.
                    FragmentBuyPacksBinding binding1 = this.binding;
                    int targetId2;
                    if (binding1 != null && binding1.listAvailablePacks != null && binding1.listAvailablePacks.getChildCount() > 0) {
                        targetId2 = binding1.listAvailablePacks.getChildAt(0).getId();
                    } else {
                        targetId2 = R.id.list_available_packs;
                    }


                    getHolderActivity2().showShowcase(targetId2, R.string.scr_9100_h_title, R.string.scr_9100_h_subtitle,
                            R.drawable.ic_pose_pack_plan, 3, 0, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // While a showcase is on screen, back is consumed so the user cannot leave the screen in
        // the middle of the tour.
        if (TutorialShowcase.isShowing(getHolderActivity2())) {
            return true;
        }
        return super.onBackPressed();
    }

    private void setupViewModel() {
        // The home model is shared with the host activity, so number and balance changes made
        // elsewhere reach this screen. All observers use the view lifecycle, so they stop when the
        // view is destroyed.
        homeViewModel = getViewModel(getHostActivity(), HomeViewModel.class);
        homeViewModel.getSelectedNumberLiveData().observe(getViewLifecycleOwner(), numberObserver());
        homeViewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), balanceObserver());
        homeViewModel.getRechargeUpdated().observe(getViewLifecycleOwner(), bonusObserver());

        // Pack results and chip state come from this model. Its chip state value is also read
        // synchronously by several helpers, which do nothing while it is null.
        packBuyViewModel = getFragmentHostViewModel(this, PackBuyViewModel.class);
        packBuyViewModel.getFilteredPacks().observe(getViewLifecycleOwner(), packsObserver());
        packBuyViewModel.getChipState().observe(getViewLifecycleOwner(), packStateObserver());
    }

    /**
     * Each of these factories wraps one handler method as an Observer for setupViewModel.
     */
    private Observer<Balance> balanceObserver() {
        return this::onBalanceChanged;
    }

    private Observer<NumberDetails> numberObserver() {
        return this::onNumberChanged;
    }


    private Observer<List<StandalonePack>> packsObserver() {
        return this::onPacksChanged;
    }

    private Observer<PackFilters> packStateObserver() {
        return this::bindPackState;
    }

    private Observer<Boolean> bonusObserver() {
        return this::onBonusChanged;
    }

    private void setupView() {
        setTitle(getString(R.string.src_buy_pack_lbl_title));
        planChips = getBusinessConfig2().getManagePlanChips();
        // In right-to-left layouts the sort panel uses a mirrored background.
        if (DeviceUtils.isRtl()) {
            binding.expandableSortFilter.setBackgroundResource(R.drawable.bg_sort_filter_rtl);
        } else {
            binding.expandableSortFilter.setBackgroundResource(R.drawable.bg_sort_filter);
        }
        hidePagerIfNarrow();
        // The controller calls back into this fragment for pack taps and loading changes, and is
        // fed through setPacks.
        packBuyController = new PackBuyController(this, getBusinessConfig2());
        packBuyController.isRepurchaseBonusAllowed(getBusinessConfig2().isRepurchaseBonusEnable());
        binding.listAvailablePacks.setController(packBuyController);
        updateSortBarVisibility();
        ListDividerDecoration decorator = new ListDividerDecoration(getContext(), 1, 16, 0);
        binding.optionalList.addItemDecoration(decorator);
        // Runs after updateSortBarVisibility, so the check-offers text replaces the sort name that
        // updateSortLabel has just written. The sort name comes back only when the panel expands
        // or collapses.
        setCheckOffersLabel();
        // This call comes last because it needs both the tabs and planChips. It also runs before
        // setupListeners, so the tab it selects does not start a request by itself. The first load
        // comes from the number observer.
        applyArgumentType();
    }

    private void hidePagerIfNarrow() {
        // The pager is hidden on screens in the small size bucket or judged compact. The chip
        // group then remains the only way to switch between option filters.
        boolean isNarrowScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
        if (isNarrowScreen || DimensionUtils.isCompactScreen(getContext())) {
            ViewUtils.hide(binding.viewPager);
        }

    }

    private void setupListeners() {
        binding.secondLevelFilter.setOnCheckedChangeListener(chipCheckListener);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Both argument orders of addRxClick are used here. The handlers are declared to throw
        // Exception to fit that API.
        packBuyViewModel.addRxClick(this::onAddWalletClick, binding.balanceView.getBtnAddWallet());
        packBuyViewModel.addRxClick(binding.actionShowSortFilter, this::onFilterClick);
        packBuyViewModel.addRxClick(this::onHelpClick, binding.countryImg, binding.countryName);
        packBuyViewModel.addRxClick(binding.lblNotEligibleTitle, this::onSearchClick);
        // The tab listener is attached only now, after applyArgumentType has already made its
        // programmatic selection.
        packBuyViewModel.addRxTabLayoutSkipInitial(binding.tabLayout, this::onPlanTypeTabSelected);
        binding.expandableSortFilter.setOnExpansionUpdateListener(this::onSortExpansionChanged);
    }

    private void onBonusChanged(Boolean aBoolean) {
        // The boolean from the recharge LiveData is ignored. Any emission redraws the balance
        // widget with the current balance, auto-recharge details and bonus permission.
        binding.balanceView.updateBalance(isPlanAllowed(FeatureFlag.TOPUP_BONUS), homeViewModel.getBalance(), homeViewModel.getAutoRechargeDetailsValue());
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Both branches post to the UI thread through the host activity. While loading, the hint
        // takes the place of the filter label; afterwards the label comes back. With no host
        // activity, nothing changes.
        if (isLoading) {
            if (getHostActivity() != null) {
                getHostActivity().runOnUiThread(() -> showPlansHint());
            }
        } else {
            if (getHostActivity() != null) {
                getHostActivity().runOnUiThread(() -> hidePlansHint());
            }
        }
    }

    private void showPlansHint() {
        // Builds the text "some plans" + space + "more details", with only the second part
        // coloured with brand_layout. Tapping this label opens the help center through
        // onSearchClick.
        SpannedTextBuilder builder = new SpannedTextBuilder();
        builder.appendString(getString(R.string.scr_3261_ed_lbl_some_plans));
        builder.appendString(" ");

        SpannableString moreDetails = new SpannableString(getString(R.string.scr_3261_ed_lbl_more_details));
        moreDetails.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.brand_layout)), 0, moreDetails.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.appendText(moreDetails);


        binding.lblNotEligibleTitle.setText(builder.build());
        ViewUtils.show(binding.lblNotEligibleTitle);
        ViewUtils.hide(binding.lblFilterName);

    }

    private void hidePlansHint() {
        ViewUtils.hide(binding.lblNotEligibleTitle);
        ViewUtils.show(binding.lblFilterName);
    }

    private void onBalanceChanged(Balance balance) {
        // Only the loading state is taken from this value. The amounts are drawn in
        // onBonusChanged.
        binding.balanceView.setLoadingState(balance.isLoading());
    }

    private void onNumberChanged(NumberDetails n) {
        // A null number is ignored. A non-null one starts an auto-recharge load and a fresh pack
        // request using the current selection and sort.
        if (null != n) {
            homeViewModel.loadAutoRecharge(n.getNumber());
            requestPacks();
        }
    }

    private void onPacksChanged(List<StandalonePack> standalonePacks) {
        // New results scroll back to the top, so a changed sort or filter starts at the first row.
        // An empty or null list shows the no-data message.
        packBuyController.setPacks(standalonePacks);
        binding.listAvailablePacks.smoothScrollToPosition(0);
        updateChipsVisibility();
        if (!ListUtils.isEmpty(standalonePacks)) {
            ViewUtils.hide(binding.tvNoData);
        } else {
            ViewUtils.show(binding.tvNoData);

        }

    }

    private void requestPacks() {
        // Does nothing until a number is selected. Every call sends the whole current selection
        // and sort together with the number and its product code.
        if (homeViewModel.getSelectedNumber() != null) {
            packBuyViewModel.loadPacks(
                    homeViewModel.getSelectedNumber().getNumber(),
                    homeViewModel.getSelectedNumber().getProductCode().toString(),
                    selectedPackSelection,
                    selectedSortOption,
                    getBusinessConfig2());
        }

    }

    private void clearCountrySelection() {
        // Resets the picker label to its prompt and removes the flag. Used when switching to call
        // packs or opening international calls.
        selectedPackSelection.setCountryRate(null);
        binding.countryName.setText(R.string.scr_3261_c_select_country);
        binding.countryImg.setImageDrawable(null);
    }

    private void applyCountry(CountryRate countryRate) {
        selectedPackSelection.setCountryRate(countryRate);
        binding.countryImg.setImageResource(CountryUtils.getFlagResId(getHolderActivity2(), countryRate.getIso2()));
        // The localized name is looked up under "country_" plus the lower-cased country code; for
        // example, code "SA" gives "country_sa". An empty result falls back to the rate's
        // translated name.
        String countryName = LocaleStrings.getStringFromLokaliseOrResources(holderActivity, "country_" + countryRate.getCountryCode().toLowerCase());
        if (!countryName.isEmpty()) {
            binding.countryName.setText(countryName);
        } else {
            binding.countryName.setText(countryRate.getTranslatedName());
        }
    }

    private void applyZone(ZoneItem zoneItem) {
        selectedPackSelection.setZoneItem(zoneItem);
        // The zone name is looked up the same way under a "zone_" key, and the raw zone name is
        // used when nothing is found.
        String zoneNameFromLokalise = LocaleStrings.getStringFromLokaliseOrResources(holderActivity, "zone_" + zoneItem.getName().toLowerCase());
        if (zoneNameFromLokalise.isEmpty()) {
            binding.countryName.setText(zoneItem.getName());
        } else {
            binding.countryName.setText(zoneNameFromLokalise);
        }

        // Icon choice runs in order. More than one country code gives the zone drawable for the
        // zone key. Exactly one code gives that country's flag by lower-cased ISO3 code. With no
        // codes, the names asia and africa get zone drawables, and any other name gets a flag
        // looked up by name.
        if (ListUtils.isNotEmpty(zoneItem.getCountryCodes()) && zoneItem.getCountryCodes().size() > 1) {
            binding.countryImg.setImageResource(ThemeImageResolver.getZoneDrawableRes(zoneItem.getKey()));
        } else if (ListUtils.isNotEmpty(zoneItem.getCountryCodes())) {
            binding.countryImg.setImageResource(CountryUtils.getFlagByIso3(requireContext(), zoneItem.getCountryCodes().get(0).toLowerCase()));
        } else if (zoneItem.getName().toLowerCase().equalsIgnoreCase("asia")) {
            binding.countryImg.setImageResource(ThemeImageResolver.getZoneDrawableRes("asia"));
        } else if (zoneItem.getName().toLowerCase().equalsIgnoreCase("africa")) {
            binding.countryImg.setImageResource(ThemeImageResolver.getZoneDrawableRes("africa"));
        } else {
            binding.countryImg.setImageResource(CountryUtils.getFlagByName(getHolderActivity2(), zoneItem.getName().toLowerCase()));
        }

    }


    /**
     * Returns true only when chip state exists, it has country rates, and one of them matches by
     * code. Otherwise onRateSelected sends the user to the roaming plan screen.
     */
    private boolean isCountryInPlan(CountryRate countryRate) {
        boolean isAvailable = false;
        if (packBuyViewModel.getChipStateValue() != null && !ListUtils.isEmpty(packBuyViewModel.getChipStateValue().getCountryRates())) {
            isAvailable = Stream.of(packBuyViewModel.getChipStateValue().getCountryRates())
                    .filter(item -> isSameCountry(countryRate, item))
                    .findFirst().isPresent();
        }
        return isAvailable;
    }

    private static boolean isSameCountry(CountryRate countryRate, CountryRate i) {
        // Codes are compared ignoring case. A missing code on either side never counts as a match.
        if (ViewUtils.isNotEmpty(i.getCountryCode()) && ViewUtils.isNotEmpty(countryRate.getCountryCode())) {
            return i.getCountryCode().equalsIgnoreCase(countryRate.getCountryCode());
        } else {
            return false;
        }
    }

    private void selectPackFilter(PackOption packOption) {
        // Ignored until chip state with type filters has arrived, and also for a null option.
        // Otherwise it stores the option, shows or hides the country row, and re-filters through
        // loadFilteredPacks without a full loadPacks.
        if (packBuyViewModel.getChipStateValue() != null && packBuyViewModel.getChipStateValue().getTypeFilters() != null && packOption != null) {
            selectedPackSelection.setOption(packOption);
            updateInternationalLabel();
            packBuyViewModel.loadFilteredPacks(getContext(), selectedPackSelection);
        }

    }

    private void selectPackTypeAt(int index) {
        // The argument is used as a key of the typeFilters map, which callers pass as a chip id,
        // not a list position. A missing key yields null, and selectPackFilter then does nothing.
        if (packBuyViewModel.getChipStateValue() != null && packBuyViewModel.getChipStateValue().getTypeFilters() != null) {
            selectPackFilter(packBuyViewModel.getChipStateValue().getTypeFilters().get(index));
        }
    }

    private void onSearchClick(View view) throws Exception {
        openHelpCenter("");
    }

    private void onHelpClick(View view) throws Exception {
        showZoneHelpDialog();
    }

    private void onFilterClick(View view) throws Exception {
        binding.expandableSortFilter.toggle();
    }

    private void onAddWalletClick(View view) throws Exception {
        openVoucher();
    }

    private void showZoneHelpDialog() {
        // Nothing opens until chip state has loaded. Each open creates a new dialog and replaces
        // the stored reference. The dialog reports back through onZoneSelected or onRateSelected.
        if (packBuyViewModel.getChipStateValue() != null) {
            zoneHelpDialog = RoamingCountryPickerDialogFragment.newInstance(RoamingCountryPickerDialogFragment.RoamingCountryType.WITH_ZONE);
            zoneHelpDialog.setSearchEnabled(true);
            zoneHelpDialog.setShowHelp(getBusinessConfig2().isEnableHelpFeature());

            zoneHelpDialog.setListener(this)
                    .show(getHolderActivity2().getSupportFragmentManager(), CountryPickerDialogFragment.TAG);
        }
    }

    private void dismissZoneHelpDialog() {
        if (zoneHelpDialog != null) {
            // dismissAllowingStateLoss avoids an exception when the dialog is dismissed after
            // state has been saved. The reference is then cleared so a second call does nothing.
            zoneHelpDialog.dismissAllowingStateLoss();
            zoneHelpDialog = null;
        }
    }

    /**
     * Maps a chip id to a page index by walking the key set of typeFilters in iteration order and
     * keeping the index of the last equal key. For example, keys 7, 9 and 12 with id 9 give 1, and
     * an unknown id gives 0. The result only lines up with the pages if the adapter uses the same
     * order. It also requires chip state with type filters.
     */
    private int findPagePosition(int filterPosition) {
        AtomicInteger pagePosition = new AtomicInteger(0);

        Stream.of(packBuyViewModel.getChipStateValue().getTypeFilters().keySet())
                .forEachIndexed((index, filter) -> updateMatchedIndex(filterPosition, pagePosition, index, filter));

        return pagePosition.get();
    }

    private static void updateMatchedIndex(int filterPosition, AtomicInteger pagePosition, int index, Integer filter) {
        // The Integer key is unboxed for this comparison, so equal values match even when they are
        // different objects.
        if (filterPosition == filter) {
            pagePosition.set(index);
        }
    }


    /**
     * A swipe checks the matching chip with the chip listener detached, so chipCheckListener does
     * not move the pager back again. The filter is then applied once, using that chip's id as the
     * map key.
     */
    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            binding.secondLevelFilter.setOnCheckedChangeListener(null);
            binding.secondLevelFilter.check(binding.secondLevelFilter.getIdAt(position));
            binding.secondLevelFilter.setOnCheckedChangeListener(chipCheckListener);

            selectPackTypeAt(binding.secondLevelFilter.getIdAt(position));
        }
    };

    /**
     * Mirror of the page callback. The pager is moved while its callback is unregistered, which
     * breaks the feedback loop, and the filter is applied only here.
     */
    ChipGroupView.OnCheckedChangeListener chipCheckListener = (view, checkedId) -> {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        binding.viewPager.setCurrentItem(findPagePosition((checkedId)));
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);

        selectPackTypeAt(checkedId);
    };

    private void bindPackState(PackFilters packFilters) {
        // When chips are present, each emission builds a new adapter, repopulates the chip group
        // and checks the chip whose id equals getCount. An empty type-filter map clears the list
        // and shows no data. Without chips, the list is cleared, the chips are removed, and an
        // adapter is still set for the pager.
        if (packFilters.getChips() != null) {
            if (getHostActivity() != null) {
                packListAdapter = new PackListAdapter(this, packFilters.getTypeFilters(), selectedPackSelection);
                binding.viewPager.setAdapter(packListAdapter);
            }

            binding.secondLevelFilter.setItems(packFilters.getChips());
            binding.secondLevelFilter.check(packFilters.getCount());

            if (ListUtils.isNullOrEmpty(packFilters.getTypeFilters())) { //if found empty
                packBuyController.setPacks(null);
                ViewUtils.show(binding.tvNoData);
            } else {
                ViewUtils.hide(binding.tvNoData);
            }
        } else { // if chips not available
            ViewUtils.show(binding.tvNoData);
            packBuyController.setPacks(null);
            binding.secondLevelFilter.removeAllViews();
            if (getHostActivity() != null) {
                packListAdapter = new PackListAdapter(this, packFilters.getTypeFilters(), selectedPackSelection);
                binding.viewPager.setAdapter(packListAdapter);
            }
        }

    }

    private void onPlanTypeTabSelected(TabLayout.Tab tab) throws Exception {
        // The case values must equal the ids addPlanTypeTab gives tabs from
        // PackType.getPackTypeId. A tab with an unknown id only logs the screen and reloads.
        // Switching to calls also clears any chosen country. The option is kept across tab
        // switches.
        switch (tab.getId()) {
            case 100:
                FlowState.setScreen(AppScreen.BUY_DATA_PACK);
                selectedPackSelection.setType(PackType.DATA);
                break;
            case 101:
                FlowState.setScreen(AppScreen.BUY_CALL_PACK);
                selectedPackSelection.setType(PackType.CALL);
                clearCountrySelection();
                break;
            case 102:
                FlowState.setScreen(AppScreen.BUY_MIX_PACK);
                selectedPackSelection.setType(PackType.MIX);
                break;
            default:
                break;
        }
        FlowState.logCurrentEvent();
        requestPacks();
    }

    private void openVoucher() {
        // Only possible once a number is selected. Request code 111 is delivered to the host
        // activity, and the transition is applied only while a context is attached.
        if (homeViewModel.getSelectedNumber() != null) {
            getHostActivity().startActivityForResult(OneOffVoucherActivity.newIntent(getHostActivity(), homeViewModel.getSelectedNumber(), 0.0),
                    111);
            if (getContext() != null) {
                TransitionUtils.applyTransition(getContext(), TransitionUtils.getForwardTransition());
            }
        }
    }

    @Override
    public void onFilterSelected(PackSort packType) {
        userPickedSort = true;
        if (selectedSortOption != packType) {
            selectedSortOption = packType;
            requestPacks();
        }
        updateSortBarVisibility();
        binding.expandableSortFilter.collapse();
    }


    private void updateInternationalLabel() {
        // The country or zone row is shown only for the international bundles option and hidden
        // for every other option.
        int visible = selectedPackSelection.getOption() == PackOption.INTERNATIONAL_BUNDLES ? View.VISIBLE : View.GONE;
        if (visible == View.VISIBLE) {
            ViewUtils.show(binding.countryGroupFilter);
        } else {
            ViewUtils.hide(binding.countryGroupFilter);
        }
    }

    private void onSortExpansionChanged(float offset, int newState) {
        // 3: expanded, 0: collapsed
        switch (newState) {
            case 3:
                // Expanding shows the overlay and swaps the sort icon for the arrow. Collapsing
                // hides the overlay and restores the sort icon.
                binding.overlay.show();
                updateSortLabel(true);
                break;
            case 0:
                binding.overlay.hide();
                updateSortLabel(false);
                break;
            default:
                break;
        }
    }

    private void setCheckOffersLabel() {
        binding.lblFilterName.setText(R.string.scr_3260_lbl_check_offers);

    }

    private void updateChipsVisibility() {
        // Chip visibility follows the config entry for the selected tab. Tabs with any other id,
        // including data and tabs that got no id, use the data setting.
        int id = binding.tabLayout.getTabAt(binding.tabLayout.getSelectedTabPosition()).getId();
        switch (id) {
            case 101:
                ViewUtils.setVisibleOrGone(binding.secondLevelFilter, !planChips.getMinuteChipVisibility().isHideChips());
                break;
            case 102:
                ViewUtils.setVisibleOrGone(binding.secondLevelFilter, !planChips.getMixChipVisibility().isHideChips());
                break;
            default:
                ViewUtils.setVisibleOrGone(binding.secondLevelFilter, !planChips.getDataChipVisibility().isHideChips());
                break;

        }
    }

    private void updateSortLabel(boolean updateArrow) {

        // Each sort sets its own icon and name. Only the best-value variants show a sub-label,
        // which gives the direction of price, validity or weight.
        switch (selectedSortOption) {
            case HOT_OFFERS:
                binding.icIndicator.setImageResource(R.drawable.ic_hot_offers);
                binding.lblFilterName.setText(R.string.scr_3265_a_tab_hot_offers);
                ViewUtils.hide(binding.lblFilterSub);
                break;
            case BEST_SELLERS:
                binding.icIndicator.setImageResource(R.drawable.ic_best_sellers);
                binding.lblFilterName.setText(R.string.scr_3265_a_tab_best_sellers);
                ViewUtils.hide(binding.lblFilterSub);
                break;
            case BEST_VALUE_PRICE_LOW_TO_HIGH:
                binding.icIndicator.setImageResource(R.drawable.ic_low_to_high);
                binding.lblFilterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(binding.lblFilterSub);
                binding.lblFilterSub.setText(R.string.scr_3265_a_price_low_to_high);
                break;
            case BEST_VALUE_PRICE_HIGH_TO_LOW:
                binding.icIndicator.setImageResource(R.drawable.ic_high_to_low);
                binding.lblFilterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(binding.lblFilterSub);
                binding.lblFilterSub.setText(R.string.scr_3265_a_price_high_to_low);
                break;
            case BEST_VALUE_VALIDITY_LOW_TO_HIGH:
                binding.icIndicator.setImageResource(R.drawable.ic_low_to_high);
                binding.lblFilterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(binding.lblFilterSub);
                binding.lblFilterSub.setText(R.string.scr_3265_a_validity_low_to_high);
                break;
            case BEST_VALUE_VALIDITY_HIGH_TO_LOW:
                binding.icIndicator.setImageResource(R.drawable.ic_high_to_low);
                binding.lblFilterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(binding.lblFilterSub);
                binding.lblFilterSub.setText(R.string.scr_3265_a_validity_high_to_low);
                break;
            case BEST_VALUE_WEIGHT_LOW_TO_HIGH:
                binding.icIndicator.setImageResource(R.drawable.ic_low_to_high);
                binding.lblFilterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(binding.lblFilterSub);
                binding.lblFilterSub.setText(R.string.scr_3265_a_weight_low_to_high);
                break;
            case BEST_VALUE_WEIGHT_HIGH_TO_LOW:
                binding.icIndicator.setImageResource(R.drawable.ic_high_to_low);
                binding.lblFilterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(binding.lblFilterSub);
                binding.lblFilterSub.setText(R.string.scr_3265_a_weight_high_to_low);
                break;
        }

        // Without pack-based filtering the sub-label is always hidden, and updateArrow replaces
        // the sort icon with the back arrow.
        if (!packBasedFilter) {
            ViewUtils.hide(binding.lblFilterSub);
        }
        if (updateArrow) {
            binding.icIndicator.setImageResource(R.drawable.ic_arrow_previous);
        }
    }

    private void setupPlanTypeTabs() {
        // Tabs are rebuilt from the configured order, and null entries are skipped.
        binding.tabLayout.removeAllTabs();
        Stream.of(getBusinessConfig2().getPlanTypeSegmentOrder())
                .filter(Objects::nonNull)
                .forEachIndexed(this::addPlanTypeTab);
    }


    private void addPlanTypeTab(int index, String planType) {
        // The tab is added before its id is set. A plan type matching none of the three values
        // still gets a tab, but with no assigned id, no label and no entry in packTypeTabs.
        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setCustomView(R.layout.view_tab_plan);
        TextView lblTab = (TextView) tab.getCustomView().findViewById(R.id.lbl_tab);
        tab.setTag(planType);
        binding.tabLayout.addTab(tab);
        if (PackType.DATA.getPackTypeValue().equals(planType)) {
            tab.setId(PackType.DATA.getPackTypeId());

            lblTab.setText(getString(R.string.scr_3260_a_tab_data));
            packTypeTabs.add(PackType.DATA);
        } else if (PackType.CALL.getPackTypeValue().equals(planType)) {
            tab.setId(PackType.CALL.getPackTypeId());
            lblTab.setText(getString(R.string.scr_3260_a_tab_call));
            packTypeTabs.add(PackType.CALL);
        } else if (PackType.MIX.getPackTypeValue().equals(planType)) {
            tab.setId(PackType.MIX.getPackTypeId());

            lblTab.setText(getString(R.string.scr_3260_a_tab_mix));
            packTypeTabs.add(PackType.MIX);
        }
    }

    private void updateSortBarVisibility() {
        // With pack-based filtering the sort bar is shown and its rows are rebuilt through Epoxy.
        // Otherwise the bar is hidden and only the label state is refreshed.
        if (packBasedFilter) {
            updateSortLabel(true);
            ViewUtils.show(binding.containerSortFilter);
            binding.optionalList.buildModelsWith(controller -> addFilterOptions(controller));
        } else {
            updateSortLabel(false);
            ViewUtils.hide(binding.containerSortFilter);
        }
    }

    @Override
    public void onZoneSelected(ZoneItem zoneItem) {
        dismissZoneHelpDialog();
        applyZone(zoneItem);
        selectPackFilter(selectedPackSelection.getOption());
    }

    @Override
    public void onRateSelected(CountryRate countryRate) {
        if (isCountryInPlan(countryRate)) {
            applyCountry(countryRate);
            selectPackFilter(selectedPackSelection.getOption());
            dismissZoneHelpDialog();
        } else {
            startActivity(InternationalRoamingPlanActivity.createRoamingIntent(getHostActivity(), RoamingMode.INTERNATIONAL, homeViewModel.getSelectedNumber(), countryRate));
        }
    }

    private void addFilterOptions(EpoxyController controller) {

        getHostActivity().runOnUiThread(this::resetCheckOffersLabel);
        if (getBusinessConfig2().isHotOffersAllowedIn()) {
            new OptionalItemFilterModel_()
                    .id("Hot Offers")
                    .setPackType(PackSort.HOT_OFFERS)
                    .setSelected(selectedSortOption == PackSort.HOT_OFFERS)
                    .setListener(this::onFilterSelected)
                    .addTo(controller);
        }
        if (getBusinessConfig2().isBestSellerAllowedIn()) {
            new OptionalItemFilterModel_()
                    .id("Best Sellers")
                    .setPackType(PackSort.BEST_SELLERS)
                    .setSelected(selectedSortOption == PackSort.BEST_SELLERS)
                    .setListener(this::onFilterSelected)
                    .addTo(controller);
        }


        if (getBusinessConfig2().getPlanSorting() == null) return;


        Stream.of(getBusinessConfig2().getPlanSorting())
                .filter(FilterOption::isVisible)
                .forEachIndexed((index, filterOption) -> addSortOption(controller, index, filterOption));

    }


    private void resetCheckOffersLabel() {
        setCheckOffersLabel();
    }

    private void addSortOption(EpoxyController controller, int index, FilterOption filterOption) {
        // Each configured sort value maps to one PackSort, and any value not listed falls back to
        // price low to high. Row ids join name, value and index, so repeated entries stay
        // distinct. Before the user picks, a config default row is also marked selected.
        switch (filterOption.getSortValue()) {
            case PRICE_DESC:

                new OptionalItemFilterModel_()
                        .id(filterOption.getFilterName() + filterOption.getSortValue() + index)
                        .setPackType(PackSort.BEST_VALUE_PRICE_HIGH_TO_LOW)
                        .setSelected(selectedSortOption == PackSort.BEST_VALUE_PRICE_HIGH_TO_LOW || (!userPickedSort && filterOption.isDefault()))
                        .setListener(this::onFilterSelected)
                        .addTo(controller);
                break;
            case VALIDITY_ASC:

                new OptionalItemFilterModel_()
                        .id(filterOption.getFilterName() + filterOption.getSortValue() + index)
                        .setPackType(PackSort.BEST_VALUE_VALIDITY_LOW_TO_HIGH)
                        .setSelected(selectedSortOption == PackSort.BEST_VALUE_VALIDITY_LOW_TO_HIGH || (!userPickedSort && filterOption.isDefault()))
                        .setListener(this::onFilterSelected)
                        .addTo(controller);
                break;
            case VALIDITY_DESC:

                new OptionalItemFilterModel_()
                        .id(filterOption.getFilterName() + filterOption.getSortValue() + index)
                        .setPackType(PackSort.BEST_VALUE_VALIDITY_HIGH_TO_LOW)
                        .setSelected(selectedSortOption == PackSort.BEST_VALUE_VALIDITY_HIGH_TO_LOW || (!userPickedSort && filterOption.isDefault()))
                        .setListener(this::onFilterSelected)
                        .addTo(controller);
                break;
            case WEIGHT_ASC:

                new OptionalItemFilterModel_()
                        .id(filterOption.getFilterName() + filterOption.getSortValue() + index)
                        .setPackType(PackSort.BEST_VALUE_WEIGHT_LOW_TO_HIGH)
                        .setSelected(selectedSortOption == PackSort.BEST_VALUE_WEIGHT_LOW_TO_HIGH || (!userPickedSort && filterOption.isDefault()))
                        .setListener(this::onFilterSelected)
                        .addTo(controller);
                break;
            case WEIGHT_DESC:
                new OptionalItemFilterModel_()
                        .id(filterOption.getFilterName() + filterOption.getSortValue() + index)
                        .setPackType(PackSort.BEST_VALUE_WEIGHT_HIGH_TO_LOW)
                        .setSelected(selectedSortOption == PackSort.BEST_VALUE_WEIGHT_HIGH_TO_LOW || (!userPickedSort && filterOption.isDefault()))
                        .setListener(this::onFilterSelected)
                        .addTo(controller);
                break;
            default:
                new OptionalItemFilterModel_()
                        .id(filterOption.getFilterName() + filterOption.getSortValue() + index)
                        .setPackType(PackSort.BEST_VALUE_PRICE_LOW_TO_HIGH)
                        .setSelected(selectedSortOption == PackSort.BEST_VALUE_PRICE_LOW_TO_HIGH || (!userPickedSort && filterOption.isDefault()))
                        .setListener(this::onFilterSelected)
                        .addTo(controller);
                break;
        }
    }

    private void applyArgumentType() {
        // Without arguments nothing changes. Local calls pick national minutes unless that chip is
        // hidden. International calls pick international bundles and clear the country. Other
        // categories keep the current option.
        if (getArguments() != null) {
            PackCategory type = (PackCategory) getArguments().getSerializable("arg.pack.buy.type");
            if (type == null) {
                type = PackCategory.DATA;
            }
            switch (type) {
                case DATA:
                    selectTab(packTypeTabs.indexOf(PackType.DATA));
                    selectedPackSelection.setType(PackType.DATA);
                    break;
                case LOCAL_CALLS:
                    selectTab(packTypeTabs.indexOf(PackType.CALL));
                    selectedPackSelection.setType(PackType.CALL);
                    if (!planChips.getMinuteChipVisibility().isHideNationalMinuteChip()) {
                        selectedPackSelection.setOption(PackOption.NATIONAL_MINUTES);
                    }
                    break;
                case MIX:
                    selectTab(packTypeTabs.indexOf(PackType.MIX));
                    selectedPackSelection.setType(PackType.MIX);
                    break;
                case INTERNATIONAL_CALLS:
                    selectTab(packTypeTabs.indexOf(PackType.CALL));
                    selectedPackSelection.setType(PackType.CALL);
                    selectedPackSelection.setOption(PackOption.INTERNATIONAL_BUNDLES);
                    clearCountrySelection();
                    break;
                default:
                    break;
            }
        }
    }

    private void selectTab(int pos) {
        // getTabAt returns null for -1 or any position out of range, so a type without a tab is
        // skipped silently.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(pos);
        if (tab != null) {
            tab.select();
        }
    }

    private void maybeShowFilterTourFirst() {
        // The tour shows only when enabled and not yet finished. It is posted on balanceView half
        // a second later, after layout.
        if (SortFilterFlags.isTourEnabled() && !PreferenceHelper.getBoolean2(getContext(), "fmksa_pref_packs_tour", false)) {
            binding.balanceView.postDelayed(this::showFilterTourFirst, 500L);
        }
    }

    private void maybeShowFilterTourSecond() {
        if (SortFilterFlags.isTourEnabled() && !PreferenceHelper.getBoolean2(getContext(), "fmksa_pref_packs_tour", false)) {
            binding.balanceView.postDelayed(this::showFilterTourSecond, 500L);
        }
    }

    private void showFilterTourFirst() {
        // By the time the delayed step runs, the view may already be gone, so the binding is
        // checked again.
        if (binding != null && binding.balanceView != null) {
            getHolderActivity2().showShowcase(
                    R.id.showcase_second_level_filter, R.string.scr_9100_e_title,
                    R.string.scr_9100_e_subtitle, R.drawable.ic_pose_category,
                    5, 0,
                    this);
        }
    }

    private void showFilterTourSecond() {
        if (binding != null && binding.balanceView != null) {
            getHolderActivity2().showShowcase(
                    R.id.showcase_second_level_filter, R.string.scr_9100_e_title,
                    R.string.scr_9100_e_subtitle, R.drawable.ic_pose_category,
                    5, 0,
                    this);
        }
    }

    private void applyDefaultSort() {


        if (getBusinessConfig2().getPlanSorting() == null) return;

        Stream.of(getBusinessConfig2().getPlanSorting())
                .filter(FilterOption::isDefault)
                .forEach(this::applySortValue);
    }

    private void applySortValue(FilterOption filterOption) {
        // Uses the same value-to-PackSort mapping as addSortOption. Both must stay in step, or the
        // default sort and the row marked as selected would disagree.
        switch (filterOption.getSortValue()) {
            case PRICE_DESC:
                selectedSortOption = PackSort.BEST_VALUE_PRICE_HIGH_TO_LOW;
                break;
            case VALIDITY_ASC:
                selectedSortOption = PackSort.BEST_VALUE_VALIDITY_LOW_TO_HIGH;
                break;
            case VALIDITY_DESC:
                selectedSortOption = PackSort.BEST_VALUE_VALIDITY_HIGH_TO_LOW;
                break;
            case WEIGHT_ASC:
                selectedSortOption = PackSort.BEST_VALUE_WEIGHT_LOW_TO_HIGH;
                break;
            case WEIGHT_DESC:
                selectedSortOption = PackSort.BEST_VALUE_WEIGHT_HIGH_TO_LOW;
                break;
            default:
                selectedSortOption = PackSort.BEST_VALUE_PRICE_LOW_TO_HIGH;
                break;
        }
    }


}
