/*
 * Lets the user pick a roaming pack, with packs grouped into validity tabs, one tab per bundle in
 * the arguments. Selecting a tab loads that bundle: the view model builds voice and data wheel
 * labels off the current call path, then the labels are applied to two wheel pickers. The wheels
 * scroll together, so one index always picks a pack. That pack's price, validity, country count
 * and data unit are shown, and its details screen opens from the pay button. onViewCreated reads
 * all arguments before building tabs and attaching listeners, because every later step reads those
 * fields.
 */
package roaming;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import app.payment.ui.VirginFragment2;

import com.google.android.material.tabs.TabLayout;

import app.binding.FragmentRoamingPackBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;


import app.countries.CountrySelectDialog;
import app.roaming.RoamingPackDetailsFragment;
import app.roaming.InternationalRoamingViewModel;
import roamingtype.RoamingCategory;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.model.InternationalBundle;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.DateTimeUtils3;
import pricing.PriceFormatter;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.wheelview.WheelPicker;

import app.analytics.event.AppScreen;

import app.analytics.FlowState;

public class RoamingPackFragment extends VirginFragment2 {

    private static final String ARG_NUMBER = "arg.number";
    private static final String ARG_COUNTRY = "arg.roaming_plan.country";
    private static final String ARG_VALIDITY = "arg.validity";
    private static final String ARG_ROAMING_INTERNATIONAL_BUNDLES = "arg.internationals";

    private FragmentRoamingPackBinding binding;
    private InternationalRoamingViewModel viewModel;

    private NumberDetails numberDetails;
    private ArrayList<InternationalBundle> bundles;
    private CountryRate countryRate;
    /**
     * Day count requested by the caller. A tab is preselected when its bundle price, cast to int,
     * equals this value.
     */
    private int selectedValidity;

    /**
     * Wheel text colours, read in setupView and applied by setPickerEnabled.
     */
    int enabledColor;
    int disabledColor;

    public static RoamingPackFragment newInstance(NumberDetails number, ArrayList<InternationalBundle> bundles, CountryRate rate, int optValidity) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_NUMBER, number);
        args.putParcelable(ARG_COUNTRY, rate);
        args.putInt(ARG_VALIDITY, optValidity);
        args.putParcelableArrayList(ARG_ROAMING_INTERNATIONAL_BUNDLES, bundles);

        RoamingPackFragment fragment = new RoamingPackFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The tab position indexes bundles and the voice wheel position indexes that bundle's packs.
     * When no tab is selected, getSelectedTabPosition returns -1 and the lookup throws, so this
     * returns null and the click handlers do nothing.
     */
    @Nullable
    private RoamingInternationalPack getSelectedPack() {
        try {
            int currentTab = binding.tabLayout.getSelectedTabPosition();
            int selectedBundlePosition = binding.voicePicker.getCurrentItemPosition();
            InternationalBundle bundle = bundles.get(currentTab);
            return bundle.getPacks().get(selectedBundlePosition);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isDataRoaming(PlanDetails d) {
        return d.getPlanType() == PlanType.DATA_ROAMING;
    }

    /**
     * A wheel whose label at index is "0" (ignoring case) means the pack has no detail of that
     * type. That wheel and its icon are shown as disabled.
     */
    private void updatePickerState(final WheelPicker wp, ImageView imVw, int index) {
        setPickerEnabled(wp, imVw, !wp.getItemText(index).equalsIgnoreCase("0"));
    }

    private void setPickerEnabled(final WheelPicker wp, ImageView imVw, boolean enable) {
        imVw.setEnabled(enable);
        wp.setSelectedItemTextColor(enable ? enabledColor : disabledColor);
    }

    /**
     * Both wheel handlers capture this bundle, so a wheel index always maps into its packs. The
     * bundle must have at least one pack, because the first pack is shown and both wheels are
     * reset to position 0.
     */
    private void selectBundle(int currentTabPosition) {
        InternationalBundle bundle = bundles.get(currentTabPosition);
        loadBundle(bundle);
        binding.voicePicker.setOnItemSelectedListener((picker, item, wheelIndex) -> onVoiceItemSelected(bundle, picker, item, wheelIndex));
        binding.dataPicker.setOnItemSelectedListener((picker, item, wheelIndex) -> onDataItemSelected(bundle, picker, item, wheelIndex));
        showPack(bundle.getPacks().get(0));
        binding.voicePicker.setSelectedItemPosition(0);
        binding.dataPicker.setSelectedItemPosition(0);
    }

    private void onTabSelected(TabLayout.Tab tab) throws Exception {
        selectBundle(tab.getPosition());
    }

    // keeps the data wheel in step with the voice wheel
    private void onVoiceItemSelected(InternationalBundle bundle, WheelPicker picker, Object item, int wheelIndex) {
        RoamingInternationalPack internationalBundle = bundle.getPacks().get(wheelIndex);
        // The scroll happens only when the positions differ. When the data wheel then reports its
        // own selection, the voice wheel already sits at that index, so the handlers stop
        // triggering each other.
        if (wheelIndex != binding.dataPicker.getCurrentItemPosition()) binding.dataPicker.scrollTo(wheelIndex, true);
        showPack(internationalBundle);
    }

    // keeps the voice wheel in step with the data wheel
    private void onDataItemSelected(InternationalBundle bundle, WheelPicker picker, Object item, int wheelIndex) {
        RoamingInternationalPack internationalBundle = bundle.getPacks().get(wheelIndex);
        if (wheelIndex != binding.voicePicker.getCurrentItemPosition()) binding.voicePicker.scrollTo(wheelIndex, true);
        showPack(internationalBundle);
    }

    // builds the voice and data wheel labels, one per pack
    private Pair buildWheelData(List roamingBundles) throws Exception {
        // Label i in both arrays belongs to pack i. For example, three packs give two
        // three-element arrays, returned as (voice, data).
        String[] voiceUnits = new String[roamingBundles.size()];
        String[] dataUnits = new String[roamingBundles.size()];

        Stream.of(roamingBundles).forEachIndexed((integer, e) -> {
            String v = getUnitsText(((RoamingInternationalPack) e).getPlanDetailsList(), PlanType.VOICE_IN_ROAMING);
            String d = getUnitsText(((RoamingInternationalPack) e).getPlanDetailsList(), PlanType.DATA_ROAMING);
            voiceUnits[integer] = v;
            dataUnits[integer] = d;
        });
        return new Pair<>(voiceUnits, dataUnits);
    }


    @Override
    protected View bindView() {
        binding = FragmentRoamingPackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ROAMING_SELECTION);
        FlowState.logCurrentEvent();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) return;

        bundles = getArguments().getParcelableArrayList(ARG_ROAMING_INTERNATIONAL_BUNDLES);
        numberDetails = getArguments().getParcelable(ARG_NUMBER);
        countryRate = getArguments().getParcelable(ARG_COUNTRY);
        selectedValidity = getArguments().getInt(ARG_VALIDITY);

        setupViewModel();
        setupView();
        setupListeners();
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, InternationalRoamingViewModel.class);
    }

    private void setupListeners() {
        // Tab selections from the view model's tab stream are routed to onTabSelected.
        viewModel.addRxTabLayout(binding.tabLayout, this::onTabSelected);
        viewModel.addRxClick(binding.countriesButton, bind -> {
            RoamingInternationalPack bundle = getSelectedPack();
            if (bundle != null) {
                CountrySelectDialog f = CountrySelectDialog.newInstance();
                f.setSelectedCountries(bundle.getCountries());
                f.show(getChildFragmentManager(), CountrySelectDialog.class.getSimpleName());
            }
        });

        viewModel.addRxClick(binding.payButton, bind -> {
            RoamingInternationalPack bundle = getSelectedPack();
            if (bundle == null) {
                return;
            }

            // The details screen receives the pack together with the number and country rate from
            // the arguments.
            replaceFragmentWithSlide(RoamingPackDetailsFragment.newInstance(RoamingCategory.ROAMING, bundle, numberDetails, countryRate));
        });
    }

    private void setupView() {
        setupTabs();
        // The colours need a context and are only read later by the wheel setup, so resolving them
        // after the tabs are built is enough.
        disabledColor = ContextCompat.getColor(getContext(), R.color.foreground_3);
        enabledColor = ContextCompat.getColor(getContext(), R.color.foreground_1);
    }

    private void setupTabs() {
        int tabCount = bundles.size();
        // Two or three tabs share the width as fixed tabs; one tab, or four or more, scroll. For
        // example, five bundles give a scrollable strip.
        if (tabCount > 1 && tabCount < 4) {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        Stream.of(bundles).forEach(this::addTab);
    }

    private void addTab(InternationalBundle internationalBundle) {
        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setCustomView(R.layout.view_tab_item);
        final View customView = tab.getCustomView();
        // A bundle price of -1 labels the tab as unlimited. Any other price is formatted as a day
        // count, for example 7 becomes the seven-day label.
        if (internationalBundle.getPrice() == -1f) {
            ((TextView) customView.findViewById(R.id.text_title)).setText(R.string.scr_3502_c_lbl_unlimited);
        } else {
            ((TextView) customView.findViewById(R.id.text_title))
                    .setText(sa.dalnevan.vm.util.DateTimeUtils3.formatDaysLabel(internationalBundle.getPrice(), getContext()));
        }
        tab.setTag(tab);
        binding.tabLayout.addTab(tab);

        // The float is truncated before comparing, so a price of 7.0 matches a requested validity
        // of 7, and -1 matches -1.
        if (selectedValidity == (int) internationalBundle.getPrice()) {
            // preselect the tab matching the requested validity
            tab.select();
        }
    }

    private void loadBundle(InternationalBundle internationalBundle) {
        final List roamingInternationalBundles = internationalBundle.getPacks();
        Fade transition = new Fade();
        transition.setDuration(500);
        // Layout changes inside contentLayout over the next frame fade in over 500 ms.
        TransitionManager.beginDelayedTransition(binding.contentLayout, transition);

        // The scroll hint appears only when there is more than one pack to scroll through.
        ViewUtils.setVisible(binding.scrollHint, roamingInternationalBundles.size() > 1);
        // The labels are built in a callable registered with the view model, and the result is
        // handed to applyWheelData.
        viewModel.addDisposableCallable(() -> buildWheelData(roamingInternationalBundles), pair -> applyWheelData(internationalBundle, pair));
    }

    private void applyWheelData(InternationalBundle bundle, Pair pair) throws Exception {
        // A wheel with a single label cannot scroll.
        binding.voicePicker.setDisabledScroll(((String[]) pair.first).length <= 1);
        binding.dataPicker.setDisabledScroll(((String[]) pair.second).length <= 1);

        binding.voicePicker.setData((String[]) pair.first);
        binding.dataPicker.setData((String[]) pair.second);

        // With one pack, both wheels are curved and each is greyed out if its only label is "0".
        // With several packs, both are flat and enabled whatever their labels say.
        if (bundle.getPacks().size() == 1) {
            updatePickerState(binding.dataPicker, binding.dataIcon, 0);
            updatePickerState(binding.voicePicker, binding.voiceIcon, 0);

            binding.dataPicker.setCurved(true);
            binding.voicePicker.setCurved(true);
        } else {
            binding.dataPicker.setCurved(false);
            binding.voicePicker.setCurved(false);
            setPickerEnabled(binding.dataPicker, binding.dataIcon, true);
            setPickerEnabled(binding.voicePicker, binding.voiceIcon, true);
        }
    }


    // "0" when the pack has no detail of this type, the unlimited label when a detail has value -1
    private String getUnitsText(List<PlanDetails> list, PlanType type) {
        // A null or empty detail list gives an empty label, not "0".
        if (ListUtils.isEmpty(list)) {
            return "";
        }
        if (Stream.of(list).filter(d -> isOfTypeForCheck(type, d)).findFirst().isEmpty()) {
            return "0";
        }
        if (Stream.of(list).filter(d -> isUnlimitedOfType(type, d)).findFirst().isPresent()) {
            return getString(R.string.scr_3501_lbl_unlimited);
        }
        // Sums the values of every detail of the type through PlanValueMapper and formats the
        // total with the unit of the first matching detail. For example, data details of 1 and 2
        // give UsageValueFactory.of(3, unit of the first).
        return UsageValueFactory.of(Stream.of(list).filter(d -> isOfTypeForSum(type, d)).mapToDouble(new international.PlanValueMapper()).sum(),
                Stream.of(list).filter(d -> isOfTypeForUnit(type, d)).findFirst().get().getUnit()).formatted();
    }


    private void showPack(RoamingInternationalPack internationalBundle) {
        if (internationalBundle == null) {
            return;
        }

        // Animates the content layout before the texts below change.
        beginAnimation(binding.contentLayout);

        // The total price is formatted once and reused in the price text and the pay button label.
        String price = PriceFormatter.format(internationalBundle.getPrice().getTotalPrice());


        binding.priceText.setText(getString(R.string.general_space, getString(R.string.general_currency_short), price));

        binding.payButton.setText(getString(R.string.scr_3401_action_pay, price));

        // A validity of -1 days is shown as unlimited.
        String validity = internationalBundle.getValidityDays() == -1f ? getString(R.string.scr_3502_c_lbl_unlimited) : DateTimeUtils3.formatDaysLabel(internationalBundle.getValidityDays(), getContext());
        binding.validityText.setText(validity);


        // The plural form is picked by the number of countries in the pack.
        String countriesPlural = getResources().getQuantityString(R.plurals.general_country_plural, internationalBundle
                .getCountries().size(), internationalBundle.getCountries().size());

        binding.countriesText.setText(getString(R.string.scr_3401_lbl_available_for_calling, countriesPlural.toLowerCase()));


        Optional<PlanDetails> dataRoaming = Stream.of(internationalBundle.getPlanDetailsList())
                .filter(RoamingPackFragment::isDataRoaming)
                .findFirst();
        // With no data roaming detail, or an unlimited one, the unit label falls back to MB.
        // Otherwise it shows the short unit of the first data roaming detail.
        if (!dataRoaming.isPresent() || dataRoaming.get().getValue() == -1f) {
            binding.dataUnitText.setText(R.string.general_plan_units_mb);
        } else {
            binding.dataUnitText.setText(UsageValueFactory.of(dataRoaming.get().getValue(), dataRoaming.get().getUnit()).shortTypeOnly(getContext()));
        }
    }


    private static boolean isUnlimitedOfType(PlanType type, PlanDetails d)
    {
        // Value -1 marks an unlimited allowance of the given type.
        return d.getValue() == -1 && d.getPlanType() == type;
    }

    private static boolean isOfTypeForSum(PlanType type, PlanDetails d)
    {
        return d.getPlanType() == type;
    }

    private static boolean isOfTypeForUnit(PlanType type, PlanDetails d)
    {
        return d.getPlanType() == type;
    }

    private static boolean isOfTypeForCheck(PlanType type, PlanDetails d)
    {
        return d.getPlanType() == type;
    }
}
