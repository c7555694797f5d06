/*
 * Lets the user pick an international roaming pack, with one tab per InternationalBundle and a
 * number picker over that bundle's packs. onViewCreated reads the arguments written by
 * newInstance, stops with an error when the bundle list is missing, and otherwise sets up the view
 * model, the tabs and the listeners in that order. Selecting a tab builds picker labels from each
 * pack's summed plan values, shows the first pack, and moves the picker to the zone kept in the
 * view model. The current pack is always derived from the tab position and the 1-based picker
 * value. That pack feeds the price display, the country list dialog and Pay, which opens
 * RoamingPackDetailsFragment.
 */
package international;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.InternationalWithPlanBinding;
import app.countries.CountrySelectDialog;
import app.payment.ui.BaseBindingFragment;
import app.roaming.InternationalRoamingViewModel;
import app.roaming.RoamingPackDetailsFragment;

import com.google.android.material.tabs.TabLayout;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import roamingtype.RoamingCategory;
import roamingtype.RoamingMode;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.model.InternationalBundle;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.view.NumberPickerRuler;

public class RoamingInternationalPackFragment extends BaseBindingFragment {
    private ArrayList<InternationalBundle> bundles;
    private NumberDetails numberDetails;
    private CountryRate countryRate;
    /**
     * Compared with each bundle's price to choose the initial tab; it is 0 when the argument is
     * absent.
     */
    int validity;
    private InternationalWithPlanBinding binding;
    private InternationalRoamingViewModel viewModel;
    private RoamingMode planType;

    /**
     * A value of -1 marks an unlimited allowance.
     */
    private static boolean isUnlimited(PlanDetails plan) {
        return plan.getValue() == -1;
    }

    /**
     * An empty list gives ""; any unlimited plan gives the unlimited label; otherwise the values
     * are summed and formatted with the first plan's unit. For example, values 500 and 250 give
     * 750 in the first plan's unit.
     */
    private String formatPrice(List<PlanDetails> plans) {

        if (ListUtils.isEmpty(plans)) {
            return "";
        }

        if (Stream.of(plans).filter(RoamingInternationalPackFragment::isUnlimited).findFirst().isPresent()) {
            return getString(R.string.scr_3501_lbl_unlimited);
        }
        return UsageValueFactory.create(Stream.of(plans)
                .mapToDouble(new PlanValueMapper())
                .sum(), plans.get(0).getUnit()).formatted();
    }

    /**
     * Stores the picker value as the zone in the view model; selectTab installs its own value
     * listener in place of this one.
     */
    private void onPickerValueChanged(NumberPickerRuler picker, int oldVal, int newVal) {
        viewModel.setZone(newVal);
    }

    @Nullable
    private RoamingInternationalPack getSelectedPack() {
        try {
            int tabPosition = binding.tabValidity.getSelectedTabPosition();
            int zonePosition = binding.spinnerValues.getValue() - 1;
            return bundles.get(tabPosition).getPacks().get(zonePosition);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onTabSelected(TabLayout.Tab tab) throws Exception {
        selectTab(tab.getPosition());
    }

    /**
     * Does nothing when no pack can be resolved.
     */
    private void onPayClicked(View view) throws Exception {
        RoamingInternationalPack pak = getSelectedPack();
        if (pak == null) return;

        replaceFragmentWithSlide(RoamingPackDetailsFragment
                .newInstance(RoamingCategory.INTERNATIONAL, pak, numberDetails, countryRate));
    }

    private void onPackValueChanged(InternationalBundle bundle, NumberPickerRuler pick,
                                    int oldVal, int newVal) {
        // The pack that Pay takes (the picker value read 1-based, as getSelectedPack reads it).
        showPackDetails(getSelectedPack());
    }

    /**
     * The label index equals the pack index, so picker value n shows the label of pack n - 1.
     */
    private void fillPriceLabel(String[] arr, int index, RoamingInternationalPack pack) {
        arr[index] = formatPrice(pack.getPlanDetailsList());
    }

    /**
     * forEachIndexed visits the packs in list order, so the labels line up with the packs read by
     * getSelectedPack.
     */
    private String[] buildPriceLabels(List<RoamingInternationalPack> packs) throws Exception {
        String[] array = new String[packs.size()];
        Stream.of(packs).forEachIndexed((index, item) -> fillPriceLabel(array, index, item));
        return array;
    }

    private void applyPriceLabels(String[] array) throws Exception {
        // The minimum is 1, so the picker value is read 1-based.
        binding.spinnerValues.setMinValue(1);

        // The maximum equals the label count, and scrolling is enabled only when there is more
        // than one label.
        binding.spinnerValues.setMaxValue(array.length);
        binding.spinnerValues.setScrollerEnabled(array.length > 1);
        // Starts at the last value in RTL layouts and at 1 otherwise. For example, 3 labels give
        // range 1..3, starting at 3 in RTL.
        binding.spinnerValues.setValue(DeviceUtils.isRtl() ? array.length : 1);
        binding.spinnerValues.setDisplayedValues(array);
    }

    /**
     * Selects the tab whose bundle price equals the validity argument; no tab is selected here
     * when none matches, and with several matches the last one ends up selected.
     */
    private void selectValidityTab(int index, InternationalBundle bundle) {
        if (bundles.get(index).getPrice() == validity) {
            binding.tabValidity.getTabAt(index).select();
        }
    }

    private void loadPackPrices(List<RoamingInternationalPack> packs) {
        // The labels are built by the first lambda and handed to the second lambda, which applies
        // them; both are run through the view model.
        viewModel.addDisposableCallable(() -> buildPriceLabels(packs), array
                -> applyPriceLabels(array));
    }

    /**
     * Replaces the picker listener so later value changes refresh the shown pack for this bundle.
     */
    private void selectTab(int position) {
        InternationalBundle bundle = bundles.get(position);
        loadPackPrices(bundle.getPacks());
        binding.spinnerValues.setOnValueChangedListener((picker, oldVal, newVal) -> {
            onPackValueChanged(bundle, picker, oldVal, newVal);
        });

        // Requires the bundle to have at least one pack, because get(0) throws on an empty list.
        showPackDetails(bundle.getPacks().get(0));
        // Moves the picker to the zone the view model kept from earlier changes.
        binding.spinnerValues.setValue(viewModel.getZone());
    }

    private void addValidityTab(InternationalBundle bundle) {
        TabLayout.Tab tab = binding.tabValidity.newTab();
        tab.setCustomView(R.layout.view_tab_item);

        View customView = tab.getCustomView();
        // A price of -1 marks unlimited validity; any other price is passed to formatDaysLabel as
        // the tab's day count.
        if (bundle.getPrice() == -1.0F) {
            TextView title = customView.findViewById(R.id.text_title);
            title.setText(R.string.scr_3502_c_lbl_unlimited);
        } else {
            TextView title = customView.findViewById(R.id.text_title);
            title.setText(DateTimeUtils3.formatDaysLabel(bundle.getPrice(), getContext()));
        }
        tab.setTag(tab);
        binding.tabValidity.addTab(tab);
    }

    private void setupTabs() {
        // One bundle, or four or more, gives scrollable tabs; two or three give fixed tabs. For
        // example, 3 bundles are fixed and 5 are scrollable.
        int count = bundles.size();
        binding.tabValidity.setTabMode(count > 1 && count < 4
                ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        Stream.of(bundles).forEach(this::addValidityTab);
    }

    /**
     * The keys written here must match the ones read in onViewCreated.
     */
    public static RoamingInternationalPackFragment newInstance(NumberDetails number,
                                                               java.util.ArrayList<InternationalBundle> bundles,
                                                               CountryRate countryRate,
                                                               int validity, RoamingMode planType) {
        Bundle args = new Bundle();
        args.putParcelable("arg.number", number);
        args.putParcelable("arg.international_plan.country", countryRate);
        args.putParcelableArrayList("arg.internationals", bundles);
        args.putInt("arg.validity", validity);
        args.putSerializable("arg.plan.type", planType);
        RoamingInternationalPackFragment fragment = new RoamingInternationalPackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showPackDetails(RoamingInternationalPack pack) {
        // A null pack leaves the current details unchanged.
        if (pack == null) return;

        String packPriceStr = FormattingUtils.formatPrice(pack.getPrice().getTotalPrice());
        binding.lblPrice.setText(packPriceStr);
        String payTxt = getString(R.string.scr_3501_action_pay,
                getString(R.string.general_currency_short) + " " + packPriceStr);
        binding.payButton.setText(payTxt);

        // The pack title is looked up by the key prefix plus the pack code, and the default title
        // is used when the lookup returns an empty string.
        String packTitleKey = "general_international_name_" + pack.getCode();
        String packTitle = LocaleStrings.getStringFromLokaliseOrResources(getContext(), packTitleKey);
        if (TextUtils.isEmpty(packTitle)) {
            packTitle = getString(R.string.general_internatioanl_pack_title_default);
        }
        binding.lblPackage.setText(packTitle);

        // The country count chooses the plural form and is also formatted into it; the result is
        // lowercased before it goes into the sentence.
        String plural = getResources().getQuantityString(R.plurals.general_country_plural,
                pack.getCountries().size(), pack.getCountries().size());
        binding.lblAvailableCountries.setText(getString(R.string.scr_3501_lbl_available_for_calling,
                plural.toLowerCase()));
    }

    private void setupViewModel() {
        // Must run before setupListeners and any tab selection, since both use viewModel.
        viewModel = getFragmentHostViewModel(this, InternationalRoamingViewModel.class);
    }

    private void setupView() {
        setupTabs();
        // The INTERNATIONAL mode shows the minutes label; every other mode shows the minutes/SMS
        // label.
        binding.lblMinSms.setText(getString(planType == RoamingMode.INTERNATIONAL ?
                R.string.general_plan_units_minutes_many_short : R.string.scr_3501_min_sms));
    }

    private void setupListeners() {

        // Registered before the tab listener and the initial tab selection below; selectTab later
        // replaces it.
        binding.spinnerValues.setOnValueChangedListener(this::onPickerValueChanged);
        // The tab listener is added before selectValidityTab runs, so the initial selection can
        // reach onTabSelected.
        viewModel.addRxTabLayout(binding.tabValidity, this::onTabSelected);
        Stream.of(bundles).forEachIndexed(this::selectValidityTab);
        viewModel.addRxClick(binding.actionListAvailable, view -> {
            // The country dialog opens only when a pack can be resolved from the current tab and
            // picker value.
            RoamingInternationalPack pack = getSelectedPack();
            if (pack != null) {
                CountrySelectDialog dialog = CountrySelectDialog.newInstance();
                dialog.setSelectedCountries(pack.getCountries());
                dialog.show(getChildFragmentManager(), CountrySelectDialog.class.getSimpleName());
            }
        });
        viewModel.addRxClick(binding.payButton, this::onPayClicked);
    }

    @Override
    protected View bindView() {
        binding = InternationalWithPlanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.INTERNATIONAL_SELECTION);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns without an error when arguments are missing, unlike a missing bundle list, which
        // shows one below.
        if (getArguments() == null) return;
        bundles = getArguments().getParcelableArrayList("arg.internationals");
        numberDetails = getArguments().getParcelable("arg.number");
        countryRate = getArguments().getParcelable("arg.international_plan.country");
        validity = getArguments().getInt("arg.validity", 0);
        planType = (RoamingMode) getArguments().getSerializable("arg.plan.type");

        // Checked before the view model is set up, so no tabs or listeners exist after the error.
        if (bundles == null) {
            showGeneralError();
            return;
        }

        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Drops the view references; the listeners must not touch binding after this.
        binding = null;
    }
}
