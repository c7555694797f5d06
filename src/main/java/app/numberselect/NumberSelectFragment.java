/*
 * Runs the number-selection screen: it shows one proposed phone number and lets the user keep it,
 * take another, port an existing one (MNP) or go on without choosing. onViewCreated reads the
 * optional storefront number, binds view-model events to handlers, then either shows that number
 * at once or asks the view model to load one. Each click starts a view-model request, and its
 * result handler ends the screen by passing a result flag string to setFlagResult. The static
 * isMnpSelected is set just before a reservation and read when its result arrives, to pick the MNP
 * or the other-number flag.
 */
package app.numberselect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.RandomNumberSelectBinding;
import app.network.ApiException2;
import app.elvelix.NumberSelectionHelper;
import app.elvelix.SessionNavigator;
import app.payment.ui.VirginFragment2;
import app.repository.NumberRepository;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public class NumberSelectFragment extends VirginFragment2 {

    /**
     * Static, so every instance shares it and it outlives the fragment; onNumbersLoaded sets it
     * true and proceedWithCurrentNumber sets it false right before each reserveNumber call.
     */
    public static boolean isMnpSelected = false;
    private NumberSelectViewModel viewModel;
    private RandomNumberSelectBinding binding;
    /**
     * Stays null when the argument key is missing; a non-empty value switches both bindViewModel
     * and setupView to the storefront path.
     */
    String storefront;

    public static NumberSelectFragment newInstance(String storefront) {

        Bundle args = new Bundle();
        // Resetting the static flag here clears whatever an earlier instance left, so a new screen
        // starts on the other-number branch.
        isMnpSelected = false;
        args.putString("selected_number_storefront", storefront);
        NumberSelectFragment fragment = new NumberSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = RandomNumberSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return error -> {
            DialogUtils.showApiErrorDialog(getBaseActivity(), error);
            // Re-enables the two number cards after a failed request so they can be tapped again;
            // the keep button is left as it is.
            binding.chooseOwnCard.setEnabled(true);
            binding.vipNumberCard.setEnabled(true);
        };
    }

    @Override
    protected View getProgress() {
        return binding.progressBar;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.NUMBER_START);
        FlowState.setFeature(AppFeature.SELECT_NUMBER);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: storefront must be read before bindViewModel checks it, and the view
        // model must exist before setupView may call loadNumberSelection.
        loadStorefrontArgument();
        bindViewModel();
        setupView();
        setupListeners();
    }

    private void loadStorefrontArgument() {
        // getArguments() is expected to be non-null, as newInstance sets it.
        if (getArguments().containsKey("selected_number_storefront")) {
            storefront = getArguments().getString("selected_number_storefront");
        }
    }

    private void bindViewModel() {
        viewModel = getFragmentScopedViewModel(this, NumberSelectViewModel.class);
        // Storefront number given: the view model reserves the cached primary number, looks up
        // this one and posts it to numberResult.
        if (ViewUtils.isNotEmpty(storefront)) {
            viewModel.loadStorefrontNumber(storefront);
        }
        viewModel.getMyNumbers().observe(getViewLifecycleOwner(), createNumbersObserver());
        // numberResult and reservedNumber feed the same handler, so a storefront number and a
        // loaded number update the label the same way.
        viewModel.getNumberResult().observe(getViewLifecycleOwner(), createDetailsObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getReservedNumber().observe(getViewLifecycleOwner(), createDetailsObserver());
        viewModel.getReserveResult().observe(getViewLifecycleOwner(), createChooseObserver());
        viewModel.getClearResult().observe(getViewLifecycleOwner(), createPaymentObserver());
        viewModel.getProgressLoadingSpinner().observe(getViewLifecycleOwner(), observerProgressSpinner());
        viewModel.getVanityResult().observe(getViewLifecycleOwner(), createVanityObserver());
    }

    private Observer<NumberDetails> createDetailsObserver() {
        return value -> {
            onNumberDetails(value);
        };
    }

    private Observer<VanityDetailsList> createVanityObserver() {
        return value -> {
            onVanityDetails(value);
        };
    }

    private Observer<MyNumbers> createNumbersObserver() {
        return myNumbers -> {
            onNumbersLoaded(myNumbers);
        };
    }

    private Observer<Response<Void>> createChooseObserver() {
        return value -> {
            onChooseFlagResult(value);
        };
    }

    private Observer<Response<Void>> createPaymentObserver() {
        return value -> {
            onPaymentPending(value);
        };
    }

    private void setupView() {
        setTitle(R.string.scr_1300_a_header);
        // The MNP card shows only when the plan allows MNP onboarding, and the VIP layout only
        // when debug logging is on.
        ViewUtils.setVisibleOrGone(binding.mnpCard, isPlanAllowed(FeatureFlag.MNP_ONBOARDING));
        ViewUtils.setVisibleOrGone(binding.vipNumberLayout, EndpointConfig.isDebugLogging());
        // With a storefront number the label and buttons are ready at once; otherwise the buttons
        // wait for onNumberDetails after loadNumberSelection returns.
        if (ViewUtils.isNotEmpty(storefront)) {
            ViewUtils.show(binding.numberGroup);
            binding.numberLabel.setText(PhoneNumberUtils2.formatBidi(storefront));
            binding.loveItButton.setEnabled(true);
            binding.chooseOwnCard.setEnabled(true);
            binding.vipNumberCard.setEnabled(true);
        } else {
            viewModel.loadNumberSelection();
        }
    }

    private void setupListeners() {
        // Both cards run proceedWithCurrentNumber; the keep button clears numbers instead, and the
        // MNP card loads the user's numbers.
        viewModel.addRxClick(binding.chooseOwnCard, value -> onContinueClicked(value));
        viewModel.addRxClick(binding.vipNumberCard, value -> onOtherNumberClicked(value));
        viewModel.addRxClick(binding.loveItButton, value -> onSkipClicked(value));
        viewModel.addRxClick(binding.mnpCard, value -> onSelectButtonClicked(value));
    }

    private void onSkipClicked(View view) throws Exception {
        continueWithoutNumber();
    }

    private void onOtherNumberClicked(View view) throws Exception {
        proceedWithCurrentNumber();
    }

    private void onContinueClicked(View view) throws Exception {
        proceedWithCurrentNumber();
    }

    private void onSelectButtonClicked(View value) throws Exception {
        AnalyticsEvents2.logNumberConfirmed("number_selected", AnalyticsEvents.CUSTOM_LABEL, AnalyticsEvents.MNP_LABEL);
        viewModel.fetchApiNumbers();
    }

    private void onRandomSelected(Boolean aBoolean) throws Exception {
        setFlagResult("result_random_selected_flag");
    }

    private void onPaymentPending(Response<Void> value) {
        // After numbers are cleared, the NumberPaymentPending flow flag is set, and only once that
        // completes does onRandomSelected send the random-selected result.
        viewModel.addDisposableNoSubscribes(SessionNavigator.setFlowStatusFlag("NumberPaymentPending", true, false), value1 -> onRandomSelected(value1));
    }

    private void onChooseFlagResult(Response<Void> value) {
        // Clears the customer number held by the repository singleton before the result flag,
        // chosen by which path started the reservation, is sent.
        NumberRepository.getInstance().clearCustomerNumber();
        if (isMnpSelected) {
            setFlagResult("result_choose_mnp_flag");
        } else {
            setFlagResult("result_choose_other_flag");
        }
    }

    private void onNumberDetails(NumberDetails numberDetails) {
        if (numberDetails != null && numberDetails.getMobileNumber().getNumber() != null) {
            beginAnimation();
            binding.numberLabel.setText(numberDetails.getMobileNumber().getNumberForDisplay());
            ViewUtils.show(binding.numberGroup);
            binding.loveItButton.setEnabled(true);
            binding.chooseOwnCard.setEnabled(true);
            binding.vipNumberCard.setEnabled(true);
        }
    }

    private void onVanityDetails(VanityDetailsList value) {
        // findVanityDetails picks the first entry with a promotion; with none, the discount label
        // is hidden.
        EvveViaDetails evveVia = viewModel.findVanityDetails(value);
        if (evveVia != null) {
            ViewUtils.show(binding.discountLabelLayout);
            // Only the first promotion is shown: an amount discount keeps its subtitle, a
            // percentage gets a sign, e.g. value 20 shows 20%.
            if (evveVia.isVanityAmountDiscount()) {
                binding.priceDiscountLabel.setPrice(evveVia.getPromotion().get(0).getValue());
                binding.priceDiscountLabel.showSubTitle();
            } else {
                binding.priceDiscountLabel.setPrice(evveVia.getPromotion().get(0).getValue() + "%");
                binding.priceDiscountLabel.hideSubTitle();
            }
        } else {
            ViewUtils.hide(binding.discountLabelLayout);
        }
    }

    private void onNumbersLoaded(MyNumbers myNumbers) {
        NumberDetails numberDetails = NumberSelectionHelper.getActiveNumberDetails();
        // The MyNumbers argument is not read. Both branches end on the MNP flag: with an active
        // number it is first reserved, and the reserve result reaches onChooseFlagResult with
        // isMnpSelected true.
        if (numberDetails != null) {
            isMnpSelected = true;
            viewModel.reserveNumber(numberDetails.getMobileNumber().getNumber());
        } else {
            setFlagResult("result_choose_mnp_flag");
        }
    }

    @Override
    public String getHelpLinkSlug() {
        return "number";
    }

    protected void proceedWithCurrentNumber() {
        // Reads the last number posted to reservedNumber, which loadNumberSelection fills; when
        // nothing was posted there, as on the storefront path, the screen ends with the
        // other-number flag without reserving.
        NumberDetails numberDetails = viewModel.getReservedNumber().getValue();
        if (numberDetails != null && numberDetails.getMobileNumber().getNumber() != null) {
            isMnpSelected = false;
            viewModel.reserveNumber(numberDetails.getMobileNumber().getNumber());
        } else {
            setFlagResult("result_choose_other_flag");
        }
    }

    protected void continueWithoutNumber() {
        // The clear result arrives in onPaymentPending, which ends with the random-selected flag.
        viewModel.loadClearedNumbers();
        AnalyticsEvents2.logNumberConfirmed("number_selected", AnalyticsEvents.RANDOM_LABEL, "level0");
    }
}
