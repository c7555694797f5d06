/*
 * Shows one country's international or roaming offer screen. onViewCreated reads the country rate,
 * number details, mode, validity and deep-link flag from the arguments, binds observers, then asks
 * the view model for bundles or rates. Three observers (combined roaming model, bundles, country
 * rates) may replace countryRate, redraw the header through setupView, and pick either a bundle
 * list or a rates screen for the single child container. Tab selection later swaps between those
 * same two child screens. The mode field drives every branch, and observers must be bound before
 * any load is started.
 */
package app.roaming;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.InternationalRoamingMainBinding;

import roamingtype.RoamingMode;

import com.google.android.material.tabs.TabLayout;

import app.payment.ui.VirginFragment2;

import app.rewards.InternationalRoamingHost;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.countryrate.RoamingCallRates;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.InternationalRoamingPlanActivity;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.model.InternationalBundle;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.model.InternationalRoamingModel;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import international.CountryRateFragment;
import international.RoamingInternationalPackFragment;

import roaming.RoamingPackFragment;
import roaming.RoamingRatesFragment;

import ui.countrypicker.RoamingCountryPickerDialogFragment;

public class InternationalRoamingFragment extends VirginFragment2 {
    /**
     * Obtained from getFragmentHostViewModel in setupViewModel; it is null until onViewCreated
     * reaches that call.
     */
    private InternationalRoamingViewModel viewModel;
    InternationalRoamingMainBinding binding;
    /**
     * Starts as the argument value. Later it can be replaced by the matching entry from a loaded
     * rate list, or by the first entry of the combined model's response. Each child fragment
     * receives whatever value it holds at that moment.
     */
    private CountryRate countryRate;
    /**
     * Mode read from the arguments. SHOW_PAYG_INTERNATIONAL displays like INTERNATIONAL but loads
     * no bundles. Any other mode falls through every switch and does nothing.
     */
    private RoamingMode type;
    private NumberDetails numberDetails;
    /**
     * Stays 0 when the fragment was built with newInstance, because that factory stores no
     * validity.
     */
    int validity;
    /**
     * Assigned only when the attached context is InternationalRoamingPlanActivity; onStart calls
     * it.
     */
    InternationalRoamingHost host;
    /**
     * When true in roaming mode, the bundle request is made from onCountryRatesLoaded instead of
     * onViewCreated.
     */
    private boolean fromDeepLink;

    private Observer<List<CountryRate>> countryRateObserver() {
        return this::onCountryRatesLoaded;
    }

    /**
     * Returns without touching the container when bundles is null. That happens if tab 0 is
     * selected before the view model has posted any bundles.
     */
    private void showInternationalFragment(ArrayList<InternationalBundle> bundles) {
        if (bundles == null)
            return;
        replaceChildFragment(RoamingInternationalPackFragment.newInstance(numberDetails, bundles, countryRate, validity, type),
                R.id.container_fragment_international);
    }

    private void showCountryRatesFragment() {
        replaceChildFragment(CountryRateFragment.newInstance(countryRate), R.id.container_fragment_international);
    }

    private void showRoamingBundleFragment(ArrayList<InternationalBundle> roamingBundleList) {
        replaceChildFragment(RoamingPackFragment.newInstance(numberDetails, roamingBundleList, countryRate, validity),
                R.id.container_fragment_international);
    }

    private void showRoamingRatesFragment() {
        replaceChildFragment(RoamingRatesFragment.newInstance(countryRate), R.id.container_fragment_international);
    }

    /**
     * True when at least one bundle has a pack with a supported plan type, not only when every
     * bundle does; null gives false. Example: bundles [A, B] where only B holds such a pack gives
     * true.
     */
    private boolean allBundlesSupported(ArrayList<InternationalBundle> bundles) {
        if (bundles == null) {
            return false;
        } else {
            return Stream.of(bundles)
                    .filter(InternationalRoamingFragment::allPacksSupported)
                    .findFirst()
                    .isPresent();
        }
    }

    /**
     * With the multiple-operators setting on, it needs a non-empty call-rates list with at least
     * one entry carrying a preferred-carrier rating. Otherwise it delegates to
     * countryRate.hasRoamingRates on the single call-rates value, and gives false for a null
     * countryRate.
     */
    private boolean hasRoamingRates() {
        if (getBusinessConfig2().getisRoamingMultipleOperatorsRates()) {
            if (!ListUtils.isNotEmpty(countryRate.getRoamingCallRatesList())) {
                return false;
            }

            return Stream.of(countryRate.getRoamingCallRatesList())
                    .filter(InternationalRoamingFragment::hasCarrierRating)
                    .findFirst().isPresent();
        }
        return countryRate != null && countryRate.hasRoamingRates(countryRate.getRoamingCallRates());

    }

    private Observer<ArrayList<InternationalBundle>> bundlesObserver() {
        return this::onBundlesLoaded;
    }

    private Observer<InternationalRoamingModel> roamingModelObserver() {
        return this::onRoamingModelLoaded;
    }

    /**
     * Adopts the loaded entry whose country code equals the current one, so the header and later
     * child fragments use the loaded data. With no match, the argument value stays. Deep-linked
     * roaming screens request bundles only here, once the rates are known.
     */
    private void onCountryRatesLoaded(List<CountryRate> countryRates) {
        for (CountryRate countryRate : countryRates) {
            if (countryRate.getCountryCode().equals(this.countryRate.getCountryCode())){
                // Replace with the matching rate from the loaded list
                this.countryRate = countryRate;
                break;
            }
        }
        setupView();
        if (fromDeepLink && type == RoamingMode.ROAMING)
           viewModel.loadRoamingBundles(String.valueOf(numberDetails.getProductCode()), countryRate.getCountryCode());
    }

    private static boolean isSupportedRoamingPlan(PlanDetails planDetails) {
        return planDetails.getPlanType().isSupportedRoamingPlanType();
    }

    private static boolean hasSupportedPlan(RoamingInternationalPack pack) {
        return Stream.of(pack.getPlanDetailsList())
                .filter(InternationalRoamingFragment::isSupportedRoamingPlan)
                .findFirst()
                .isPresent();
    }

    /**
     * True when any pack in the bundle offers at least one plan whose type is a supported roaming
     * plan type.
     */
    private static boolean allPacksSupported(InternationalBundle bundle) {
        return Stream.of(bundle.getPacks())
                .filter(InternationalRoamingFragment::hasSupportedPlan)
                .findFirst()
                .isPresent();
    }

    private static boolean hasCarrierRating(RoamingCallRates rates) {
        return rates.getPreferedCarriersRating() != null;
    }

    /**
     * Handles bundle lists posted by both roaming and international loads. An empty list falls
     * back to the rates screen. In roaming mode, tab visibility is decided before the content.
     */
    private void onBundlesLoaded(ArrayList<InternationalBundle> bundles) {
        switch (type) {
            case INTERNATIONAL:
            case SHOW_PAYG_INTERNATIONAL:
                if (ListUtils.isEmpty(bundles)) {
                    showDefaultContent();
                } else {
                    showInternationalFragment(bundles);
                }
                break;
            case ROAMING:
                // Tabs show only when a supported plan exists and rates exist. If the list is
                // empty, showDefaultContent hides them again right after.
                ViewUtils.setVisible(binding.tabLayout, allBundlesSupported(bundles) && hasRoamingRates());
                if (ListUtils.isEmpty(bundles)) {
                    showDefaultContent();
                } else {
                    showRoamingBundleFragment(bundles);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the combined result of loadInternationalBundles. The first entry of the response
     * body's rate list replaces countryRate before the header redraw, then content is chosen as in
     * onBundlesLoaded.
     */
    private void onRoamingModelLoaded(InternationalRoamingModel roamingModel) {
        CountryRateList countryRateList = roamingModel.getCountryRates().body();
        List<CountryRate> rateList = countryRateList.getCountryRateList();
        countryRate = rateList.get(0);
        setupView();
        switch (type) {
            case INTERNATIONAL:
            case SHOW_PAYG_INTERNATIONAL:
                if (ListUtils.isEmpty(roamingModel.getBundles())) {
                    showDefaultContent();
                } else {
                    showInternationalFragment(roamingModel.getBundles());
                }
                break;
            case ROAMING:
                ViewUtils.setVisible(binding.tabLayout, allBundlesSupported(roamingModel.getBundles()) && hasRoamingRates());
                if (ListUtils.isEmpty(roamingModel.getBundles())) {
                    showDefaultContent();
                } else {
                    showRoamingBundleFragment(roamingModel.getBundles());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Position 0 re-shows bundles from the latest value held by the bundles live data. Position 1
     * shows the rates screen for the mode. Other positions are ignored.
     */
    private void onTabSelected(TabLayout.Tab tab) throws Exception {
        switch (tab.getPosition()) {
            case 0:
                switch (type) {
                    case INTERNATIONAL:
                    case SHOW_PAYG_INTERNATIONAL:
                       showInternationalFragment(viewModel.getBundles().getValue());
                        break;
                    case ROAMING:
                        showRoamingBundleFragment(viewModel.getBundles().getValue());
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (type) {
                    case INTERNATIONAL:
                    case SHOW_PAYG_INTERNATIONAL:
                        showCountryRatesFragment();
                        break;
                    case ROAMING:
                        showRoamingRatesFragment();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores no validity or deep-link flag, so onViewCreated reads them as 0 and false.
     */
    public static InternationalRoamingFragment newInstance(RoamingMode type,
                                                           NumberDetails numberDetails,
                                                           CountryRate countryRate) {
        Bundle arg = new Bundle();
        arg.putParcelable("arg.number", numberDetails);
        arg.putParcelable("arg.international_plan.country", countryRate);
        arg.putSerializable("arg.international.type", type);
        InternationalRoamingFragment internationalRoamingFragment = new InternationalRoamingFragment();
        internationalRoamingFragment.setArguments(arg);
        return internationalRoamingFragment;
    }

    /**
     * Like newInstance, but also stores validity, which is passed on to the bundle child
     * fragments, and the deep-link flag that postpones the roaming bundle request.
     */
    public static InternationalRoamingFragment newInstanceWithValidity(RoamingMode type,
                                                           NumberDetails numberDetails,
                                                           CountryRate countryRate, int validity, boolean fromDeepLink) {
        Bundle arg = new Bundle();
        arg.putParcelable("arg.number", numberDetails);
        arg.putParcelable("arg.international_plan.country", countryRate);
        arg.putSerializable("arg.international.type", type);
        arg.putInt("arg.validity", validity);
        arg.putBoolean("arg.from.deepl.link", fromDeepLink);
        InternationalRoamingFragment internationalRoamingFragment = new InternationalRoamingFragment();
        internationalRoamingFragment.setArguments(arg);
        return internationalRoamingFragment;
    }

    /**
     * The change button goes back through the activity, and tab changes are routed to
     * onTabSelected.
     */
    private void setupListeners() {
        viewModel.addRxClick(binding.actionChangeButton, (e) -> getActivity().onBackPressed());
        viewModel.addRxTabLayoutSkipInitial(binding.tabLayout, this::onTabSelected);

    }

    @Override
    public boolean isResumeTrackingDisabled() {
        return true;
    }

    /**
     * Does nothing while countryRate is null. A missing name shows as empty text. The flag comes
     * from the ISO2 code when present, otherwise from a lookup by the country code. It runs again
     * after each reload because countryRate may have changed.
     */
    private void setupView() {

        if (countryRate != null) {
            binding.countryNameLabel.setText(countryRate.getCountryName() != null ? countryRate.getCountryName() : "");
            // The ISO2 branch uses getContext while the fallback uses requireContext.
            binding.countryLogoImage.setImageResource(countryRate.getIso2() != null ?
                    CountryUtils.getFlagResId(getContext(), countryRate.getIso2()) :
                    CountryUtils.getFlagByIso3(requireContext(), countryRate.getCountryCode()));

            switch (type) {
                case INTERNATIONAL:
                case SHOW_PAYG_INTERNATIONAL:
                    binding.actionChangeButton.setText(getString(R.string.scr_3501_action_change));
                    break;
                case ROAMING:
                    binding.actionChangeButton.setText(getString(R.string.scr_3401_action_change));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Observers are tied to the view lifecycle owner, so they stop delivering once the view is
     * destroyed. This must run before any load call in onViewCreated.
     */
    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, InternationalRoamingViewModel.class);
        viewModel.getRoamingModel().observe(getViewLifecycleOwner(), roamingModelObserver());
        viewModel.getBundles().observe(getViewLifecycleOwner(), bundlesObserver());
        viewModel.getCountryRates().observe(getViewLifecycleOwner(), countryRateObserver());
    }

    @Override
    protected View bindView() {
        // Inflated anew for each view. unBindView clears it, so binding access after that point
        // would be on null.
        binding = InternationalRoamingMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    @Override
    protected View getProgress() {
        return binding.progressBarInclude.progressBar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InternationalRoamingPlanActivity)
            host = (InternationalRoamingPlanActivity) context;
    }

    @Override
    public void onDetach() {
        // Restores the primary status bar color, replacing the secondary one set in onViewCreated.
        setStatusBarColor(R.color.color_background_primary);
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        host.applyFragmentStyle();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarColor(R.color.color_background_secondary);
        // Without arguments, nothing is loaded or bound and the screen stays as inflated.
        if (getArguments() == null) {
            return;
        }
        countryRate = getArguments().getParcelable("arg.international_plan.country");
        numberDetails = getArguments().getParcelable("arg.number");
        type = (RoamingMode) getArguments().getSerializable("arg.international.type");
        validity = getArguments().getInt("arg.validity", 0);
        fromDeepLink = getArguments().getBoolean("arg.from.deepl.link", false);

        // Stops before the view model is bound, so no observers or listeners exist on this path.
        if (countryRate == null || numberDetails == null) {
            showGeneralError();
            return;
        }
        setupViewModel();

        // A roaming argument without call rates triggers a fetch of the full regular rate list.
        // onCountryRatesLoaded then swaps in the matching entry.
        if (countryRate.getRoamingCallRates() == null && type == RoamingMode.ROAMING)
            viewModel.loadCountryRates(RoamingCountryPickerDialogFragment.RoamingCountryType.REGULAR);

        setupView();
        switch (type) {
            case INTERNATIONAL:
                viewModel.loadInternationalBundles(String.valueOf(numberDetails.getProductCode()), countryRate.getCountryCode());
                break;
            case SHOW_PAYG_INTERNATIONAL:
                // Pay-as-you-go international requests nothing and shows the country rates screen
                // at once, under its own title.
                showDefaultContent();
                setTitle(R.string.scr_3500_header);
                break;
            case ROAMING:
                if (!fromDeepLink)
                    viewModel.loadRoamingBundles(String.valueOf(numberDetails.getProductCode()), countryRate.getCountryCode());
                // Tabs stay hidden until bundles arrive and onBundlesLoaded decides their
                // visibility.
                ViewUtils.setVisible(binding.tabLayout, false);
                break;
            default:
                break;
        }
        setupListeners();
    }

    /**
     * Always hides the tabs. International modes also hide the change button and show country
     * rates, while roaming shows roaming rates with the button left visible.
     */
    private void showDefaultContent() {
        ViewUtils.hide(binding.tabLayout);
        switch (type) {
            case INTERNATIONAL:
            case SHOW_PAYG_INTERNATIONAL:
                ViewUtils.hide(binding.actionChangeButton);
                showCountryRatesFragment();
                break;
            case ROAMING:
                showRoamingRatesFragment();
                break;
            default:
                break;
        }
    }
}
