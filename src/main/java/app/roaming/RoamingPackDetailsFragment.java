/*
 * Shows the summary of one roaming or international pack and drives its purchase against the
 * wallet balance. The confirm button either opens a confirmation dialog (when TRANSACTION_POP_UP
 * is allowed) or schedules a balance load directly. The balance observer then either offers a
 * top-up for the shortfall or submits the purchase through the shared
 * InternationalRoamingViewModel. The purchase response observer shows a success sheet for roaming
 * or sets a flag result otherwise, and logs analytics for non-international categories. Country
 * rates are loaded separately and feed the list of countries the pack covers. planType, read from
 * the arguments, decides titles, analytics screens, operator display and the package card type.
 */
package app.roaming;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentRoamingSummaryBinding;
import app.feature.FeatureGate;
import app.payment.ui.VirginFragment2;
import app.plan3.PackageCardType;
import roamingtype.RoamingCategory;

import java.util.List;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.controller.PriceDetailsController;
import sa.dalnevan.vm.ui.plan.packagecard.PackageCardActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ViewUtils;

import pricing.PriceFormatter;
import roaming.RoamingSuccessDialog;

public class RoamingPackDetailsFragment extends VirginFragment2 {

    private InternationalRoamingViewModel viewModel;

    /**
     * Package-visible, and set back to null in unBindView.
     */
    FragmentRoamingSummaryBinding binding;
    private RoamingInternationalPack roamingPack;
    private NumberDetails numberDetails;
    private PlanDescriptionHelper helper;

    /**
     * Comes from the arguments. It stays null when onViewCreated bails out on invalid arguments,
     * which is why onStart and onDestroy check for null.
     */
    private RoamingCategory planType;
    public PriceDetailsController priceDetailsController;

    /**
     * Every balance emission leads straight to checkBalanceAndPurchase. A balance load started
     * from the confirm flow therefore ends in either the top-up dialog or a submitted purchase.
     */
    private Observer<Balance> balanceObserver() {
        return this::onBalanceChanged;
    }

    /**
     * Compares the remaining balance with the pack's total price and picks between a top-up prompt
     * and submission. For international plans, a confirm event is logged first, and a top-up event
     * is logged when the balance falls short.
     */
    private void checkBalanceAndPurchase() {
        if (planType == RoamingCategory.INTERNATIONAL) {
            AnalyticsEvents2.sendEmptyEvent("int_plan_confirm", true, true);
        }
        // A strict less-than is used, so a balance exactly equal to the price counts as enough.
        if (viewModel.getBalanceValue() == null || viewModel.getBalanceValue().getRemainingBalance() < roamingPack.getPrice().getTotalPrice()) {
            if (planType == RoamingCategory.INTERNATIONAL) {
                AnalyticsEvents2.sendEmptyEvent("int_plan_topup", true, true);
            }
            FlowState.setScreen(AppScreen.PAYMENT_TOP_UP_FIRST);
            // A missing balance counts as nothing left
            final double remainingBalance = viewModel.getBalanceValue() != null ? viewModel.getBalanceValue().getRemainingBalance() : 0;
            // Shortfall shown and offered as the top-up amount. For example, a total of 50 with 20
            // remaining gives 30, and with no balance loaded it gives the full 50.
            final double topUpAmount = roamingPack.getPrice().getTotalPrice() - remainingBalance;
            final String message = getString(R.string.scr_13_3_4_2_subtitle_dialog, FormattingUtils.formatPrice(topUpAmount) + " " + getString(R.string.general_currency));
            // The top-up action opens the voucher screen with that shortfall, while the cancel
            // action only dismisses.
            DialogUtils.showTitledNegativeDialog(getHolderActivity2(), R.string.scr_13_3_4_2_title_dialog, message, R.string.scr_13_3_4_2_action_topup_dialog, () -> openTopUpVoucher(topUpAmount), R.string.scr_13_3_4_2_action_cancel_dialog);
        } else {
            // The country rate is optional, and an empty country code is submitted when it was not
            // supplied.
            CountryRate fate = null;
            if (getArguments() != null) fate = getArguments().getParcelable("arg.country_fate");
            viewModel.submitResult(roamingPack.getCode(), fate != null ? fate.getCountryCode() : "", numberDetails.getNumber());
        }
    }

    private void onBalanceChanged(Balance balance) {
        checkBalanceAndPurchase();
    }

    private void openTopUpVoucher(double amount) {
        startActivity(OneOffVoucherActivity.newIntent(getActivity(), numberDetails, amount));
    }

    /**
     * Logs the purchase with the pack code, the joined plan values, the formatted price, the
     * "Wallet" label and the slash-joined countries, then returns true. It is handed to
     * addDisposableTrackingEvents as a method reference.
     */
    private Boolean logRoamingPurchase() throws Exception {
        AnalyticsEvents2.logRoamingPurchase(
                "roaming_purchased",
                roamingPack.getCode(),
                PlanDescriptionHelper.joinPlanValues(getContext(), roamingPack.getPlanDetailsList()),
                roamingPack.getPrice().getPriceFormatted(),
                "Wallet",
                CountryUtils.joinWithSlash(roamingPack.getCountries())
        );
        return true;
    }

    /**
     * ROAMING shows the success sheet, whose listener sets the flag result later, while every
     * other category sets the flag result at once. INTERNATIONAL then returns early, so only the
     * remaining categories log the purchase.
     */
    private void onPurchaseResult(Response<Void> response) {
        switch (planType) {
            case ROAMING:
                showPaymentSheet();
                break;
            default:
                setFlagResult("result.got.roaming.pack");
                break;
        }
        if(planType==RoamingCategory.INTERNATIONAL){
            return;
        }
        viewModel.addDisposableTrackingEvents(this::logRoamingPurchase);
    }

    /**
     * Only ROAMING and INTERNATIONAL map to a package card type, and other categories start
     * nothing.
     */
    private void openPackageCard(String code, View view) throws Exception {
        switch (planType) {
            case ROAMING:
                startActivity(PackageCardActivity.createIntent(getContext(), code, PackageCardType.ROAMING.getValue()));
                break;
            case INTERNATIONAL:
                startActivity(PackageCardActivity.createIntent(getContext(), code, PackageCardType.INTERNATIONAL.getValue()));
                break;
        }
    }

    /**
     * When the pop-up flag is allowed, the dialog's confirm button ends in purchaseWithNumber.
     * That method schedules the same balance load as the else branch, so both paths reach
     * checkBalanceAndPurchase through the balance observer.
     */
    private void onPurchaseClick(View view) throws Exception {
        if (isPlanAllowed(FeatureFlag.TRANSACTION_POP_UP)) {
            showActivateConfirmDialog();
        } else {
            viewModel.scheduleBalanceLoad(numberDetails.getNumber(), 0);
        }
    }

    private void onRoamingPackSelected() {
        setFlagResult("result.got.roaming.pack");
    }


    private void purchaseWithNumber() {
        viewModel.scheduleBalanceLoad(numberDetails.getNumber(), 0);
    }

    /**
     * fate may be null. It is stored under arg.country_fate and read back only in
     * checkBalanceAndPurchase.
     */
    public static RoamingPackDetailsFragment newInstance(RoamingCategory planType, RoamingInternationalPack plan, NumberDetails numberDetails, @Nullable CountryRate fate) {
        Bundle args = new Bundle();
        args.putParcelable("arg.roaming.pack", plan);
        args.putParcelable("arg.number.details", numberDetails);
        args.putParcelable("arg.country_fate", fate);
        args.putSerializable("arg.international_roaming_type", planType);
        final RoamingPackDetailsFragment fragment = new RoamingPackDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<Response<Void>> createPurchaseObserver() {
        return this::onPurchaseResult;
    }

    private void setupPriceDetails() {

        // With a non-empty price detail list, the controller is attached and the expandable
        // section enabled. Otherwise the section is disabled and no controller is created.
        if (roamingPack.getPriceDetails() != null && !roamingPack.getPriceDetails().isEmpty()) {

            priceDetailsController = new PriceDetailsController();
            binding.epoxyPriceDetails.setController(priceDetailsController);
            priceDetailsController.requestModelBuild();

            priceDetailsController.setPriceDetailList(roamingPack.getPriceDetails());
            binding.priceDetailsExpandable.setEnableState(true);

        } else {

            binding.priceDetailsExpandable.setEnableState(false);

        }


    }

    /**
     * Called with each country rate emission. The count and the list come from the pack's own
     * countries, and the rates only supply per-country data to the view.
     */
    private void updateCountries(List<CountryRate> rates) {

        final SpannableStringBuilder countriesString = new SpannableStringBuilder();

        // The size is passed twice, once to choose the plural form and once as the format
        // argument. For example, 3 countries picks the plural for 3 and inserts "3".
        countriesString.append(getResources().getQuantityString(R.plurals.general_country_plural, roamingPack.getCountries().size(), roamingPack.getCountries().size()));
        binding.quantityCountriesText.setText(countriesString);

        binding.countriesView.setCountries(roamingPack.getCountries(), rates);

        // Operators are shown only for roaming. Other categories keep the false set in setupView.
        switch (planType) {
            case ROAMING:
                binding.countriesView.setNeedShowOperators(true);
                break;

            case INTERNATIONAL:
                binding.countriesView.setNeedShowOperators(false);
                break;
        }
    }

    /**
     * The package card button is visible and clickable only when the PACKAGE_CITC_CARD gate is
     * enabled.
     */
    private void setupPackageCard(String code) {
        if (FeatureGate.isEnabled(FeatureFlag.PACKAGE_CITC_CARD)) {
            ViewUtils.show(binding.btnPackageCard);
            viewModel.addRxClick(binding.btnPackageCard, v -> openPackageCard(code, v));
        } else {
            ViewUtils.hide(binding.btnPackageCard);
        }
    }

    /**
     * The success sheet shows the pack title and price. Its listener calls onRoamingPackSelected,
     * which sets the same flag result other categories get immediately.
     */
    private void showPaymentSheet() {
        final RoamingSuccessDialog dialog = RoamingSuccessDialog.newInstance();
        dialog.setDestination(helper.getPackTitle(getContext(), planType, roamingPack.getCode()));
        dialog.setPrice(roamingPack.getPrice());
        dialog.setListener(this::onRoamingPackSelected);
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    private void showActivateConfirmDialog() {
        // The formatted price and the currency label are combined through the general_space
        // string, then inserted into the confirmation message.
        final String subtitle =
                getString(R.string.general_space, roamingPack.getPrice().getPriceFormatted(), getString(R.string.general_sar));

        DialogBuilder.create()
                .setTitle(getString(R.string.scr_9040_q_title))
                .setMessage(String.format(getString(R.string.general_activate_services_confirmaton_popup_subtitle), subtitle))
                .setNegativeButton(getString(R.string.scr_9040_p_generic_popup_action_cancel))
                .setPositiveButton(getString(R.string.scr_9040_p_generic_popup_action_confirm))
                .setOnPositiveClick(() -> {
                    purchaseWithNumber();
                })
                .build()
                .show(getChildFragmentManager());
    }

    private void setupView() {
        if (planType == RoamingCategory.INTERNATIONAL) {
            setTitle(R.string.scr_13_3_4_3_int_header);
        } else {
            setTitle(R.string.scr_13_3_4_3_header);
        }

        // Starts with operators hidden, and updateCountries turns them on for roaming once rates
        // arrive.
        binding.countriesView.setNeedShowOperators(false);

        binding.nameRoamingPackageText.setText(helper.getPackTitle(getContext(), planType, roamingPack.getCode()));
        binding.priceRoamingPackageText.setPrice(roamingPack.getPrice().getPriceFormatted());
        binding.priceWillPay.setPrice(roamingPack.getPrice().getPriceFormatted());

        viewModel.addRxClick(binding.btnActionConfirm, this::onPurchaseClick);
        // A validity of -1 is shown as the unlimited label, and any other value is formatted as a
        // days label.
        if (roamingPack.getValidityDays() == -1f) {
            binding.validityText.setText(R.string.scr_3502_c_lbl_unlimited);
        } else {
            binding.validityText.setText(DateTimeUtils3.formatDaysLabel(roamingPack.getValidityDays(), getContext()));
        }
        // Visibility is decided by PriceFormatter for every category, and INTERNATIONAL then swaps
        // in its own hint text.
        ViewUtils.setVisibleOrGone(binding.roamingHintText, PriceFormatter.shouldShowRoamingHint());


        switch (planType) {
            case ROAMING:
                binding.titleText.setText(R.string.scr_13_3_4_3_roaming_title);
                break;

            case INTERNATIONAL:
                binding.titleText.setText(R.string.scr_13_3_4_3_int_title);
                binding.roamingHintText.setText(R.string.scr_13_3_4_3_int_lbl_hint_roaming);
                break;
        }

    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, InternationalRoamingViewModel.class);
        // All three observers are bound to the view lifecycle owner, so LiveData drops them when
        // the view is destroyed.
        viewModel.getCountryRates().observe(this.getViewLifecycleOwner(), this::updateCountries);
        viewModel.getResponse().observe(this.getViewLifecycleOwner(), createPurchaseObserver());
        viewModel.getBalance().observe(getViewLifecycleOwner(), balanceObserver());
    }

    @Override
    protected View bindView() {
        binding = FragmentRoamingSummaryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressBar;
    }

    /**
     * Restores the holder activity's title for the category, but only while that activity is still
     * alive. A null planType, left by invalid arguments, skips straight to the superclass.
     */
    @Override
    public void onDestroy() {
        if (planType == null) {
            super.onDestroy();
            return;
        }

        switch (planType) {
            case ROAMING:
                if (isHolderActivityAlive()) getHolderActivity().setTitle(R.string.scr_3400_header);
                break;

            case INTERNATIONAL:
            case INTERNATIONAL_PAYG:
                if (isHolderActivityAlive()) getHolderActivity().setTitle(R.string.scr_3500_header);
                break;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (planType == null) return;
        switch (planType) {
            case ROAMING:
                FlowState.setScreen(AppScreen.ROAMING_SUMMARY);
                break;
            case INTERNATIONAL:
                FlowState.setScreen(AppScreen.INTERNATIONAL_SUMMARY);
                break;
            // The INTERNATIONAL_PAYG category reports no analytics screen.
            case INTERNATIONAL_PAYG:
                //do nothing
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without both the pack and the number, an error is shown and no view model, view or
        // listeners are set up.
        if (isInvalidArguments("arg.roaming.pack", "arg.number.details")) {
            showGeneralError();
            return;
        }
        helper = new PlanDescriptionHelper();
        roamingPack = getArguments().getParcelable("arg.roaming.pack");
        numberDetails = getArguments().getParcelable("arg.number.details");
        planType = (RoamingCategory) getArguments().getSerializable("arg.international_roaming_type");
        setupViewModel();

        // The pack-dependent setup is skipped when the parcelable comes back null. The country
        // rates are still requested below.
        if (roamingPack != null) {
            setupView();
            setupPriceDetails();
            setupPackageCard(roamingPack.getCode());
        }
        // The result arrives through the country rates observer registered in setupViewModel,
        // which calls updateCountries.
        viewModel.loadAllCountryRates();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
