/*
 * Presents the SIM-choice step of onboarding and turns the user's pick into flow status flags plus
 * a result flag for the host. The SimFlowType argument chooses between the onboarding handlers and
 * the family handlers. onViewCreated reads that argument and registers view-model observers; the
 * delivery-option data from those observers builds the GetSimController that lists the choices. A
 * pick arrives in onSimTypeSelected. That method may first clear an earlier choose_need_sim or
 * eSIM flag through SessionNavigator and then continue in that call's callback. State is shared
 * through the onboarding flow info flag map, the remembered deliveryMethod and PreferenceStore.
 * Each path ends in setFlagResult, the scan-code screen or an error dialog.
 */
package app.tordatro;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FragmentGetSimBinding;
import app.cache.PreferenceStore;
import app.feature.FeatureGate;
import app.elvelix.SessionNavigator;
import app.onboarding.flow.OnboardingViewModel;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import app.repository.FamilyRepository;

import address.AddressFormFragment;

import onboarding.OnboardingStep;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.simcode.SimDetails;
import sa.dalnevan.vm.model.simdeliveryoption.RalraTixOptionItemsModel;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.ProductFeature;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.signup.getsim.controller.GetSimController;
import sa.dalnevan.vm.ui.signup.scan_code.ScanCodeActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;

/**
 * Onboarding screen for SIM selection.
 *
 * @see DeliveryMethod
 */
public class TordaTroFragment extends VirginFragment2 implements GetSimController.SimTypeListener {

    /**
     * Set from the arguments in onViewCreated. Every handler's switch reads it, so it must be set
     * before setupViewModel and before any pick arrives.
     */
    private SimFlowType flowType;
    private OnboardingViewModel viewModel;
    /**
     * Becomes the deliveryEnabled option when bindDeliveryOptions builds the controller.
     */
    private boolean identityVerified;
    FragmentGetSimBinding binding;
    private GetSimController controller;
    /**
     * The last method picked. onEsimSelectedConfirmed replays it, and onSimCodeLoaded checks it
     * for ActivateEsim.
     */
    private DeliveryMethod deliveryMethod;
    /**
     * Read in onViewCreated before setupViewModel, because it chooses the family offers and the
     * product category to load.
     */
    private boolean isFamilyBroadbandPlan;

    /*
     * Process
     * =========================================================== */

    public static TordaTroFragment newInstance(SimFlowType type) {

        TordaTroFragment fragment = new TordaTroFragment();

        Bundle args = new Bundle();
        args.putSerializable("arg.sim.flow", type);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The onboarding flow submits an empty code with flag true and logs a raw analytics event. The
     * family flow instead verifies the SIM against the selected mobile number.
     */
    private void submitSimCodeRequest() {
        switch (flowType) {
            case OnBoarding:
                viewModel.submitSimCode("", true);

                AnalyticsEvents2.logRawEvent("19fg62");
                break;
            case FamilyOnBoarding:
                viewModel.verifySim(viewModel.getSelectedMobileNumber().getNumber(),
                        "", true);
                break;
        }
    }

    /**
     * In the onboarding flow, choose_need_sim is set to true through SessionNavigator, and only
     * the callback records the method and reports the result. The family flow reports its result
     * at once.
     */
    private void handleDeliverOption() {
        switch (flowType) {
            case OnBoarding:
                viewModel.addDisposableDefault(
                        SessionNavigator.setFlowStatusFlag(
                                "choose_need_sim", true, true),
                        (result) -> onDeliverConfirmed(result));

                break;
            case FamilyOnBoarding:
                setFlagResult("result_choose_delivery_flag");
                break;
        }
    }

    /**
     * In the onboarding flow, the ScanSim value is stored as the delivery method in the local flag
     * map before the result is reported. The family flow opens the scan-code screen instead.
     */
    private void handleScanOption() {
        switch (flowType) {
            case OnBoarding:
                SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("arg.delivery.method",
                            DeliveryMethod.ScanSim.value);
                setFlagResult("result_choose_already_have_sim");
                break;
            case FamilyOnBoarding:
                openScanCodeScreen();
                break;
        }
    }

    /**
     * The onboarding flow sets pick_up_in_store first and then continues in onPickUpStoreSelected.
     * The family flow reports pick-up straight away.
     */
    private void handlePickUpOption() {
        switch (flowType) {
            case OnBoarding:
                checkPickUpInStore(true, this::onPickUpStoreSelected);
                break;
            case FamilyOnBoarding:
                setFlagResult("result_choose_pick_up");
                break;
        }
    }

    @Override
    public void onSimTypeSelected(DeliveryMethod method) {
        deliveryMethod = method;

        // The store-visit preference is cleared on every pick and set back to true only for
        // PickUpSim.
        PreferenceStore.putBoolean("fmksa_SELECT_VISIT_STORE", false);

        if (flowType == SimFlowType.OnBoarding) {
            // The selection event is tracked only in the onboarding flow. The per-method
            // logSimTypeSelected calls run in both flows.
            AnalyticsEvents2.trackEvent(AnalyticsEvent.GET_SIM_METHOD_SELECTED, method.name());
        }

        switch (method) {
            case ActivateEsim:
                AnalyticsEvents2.logSimTypeSelected("sim_method_selected", "eSim");
                // If an earlier delivery pick left choose_need_sim set, it is cleared remotely
                // first, and the eligibility check continues from onEsimConfirmed.
                if (hasChosenNeedSim()) {
                    viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("choose_need_sim", false, true), this::onEsimConfirmed);
                } else {
                    proceedAfterEvdaraCheck();
                }
                break;
            case DeliverSim:
                if (flowType == SimFlowType.OnBoarding && isEsimSelected()) {
                    updateDeliveryState();
                } else {
                    onDeliverSelected();
                }
                break;
            case ScanSim:
                if (flowType == SimFlowType.OnBoarding && isEsimSelected()) {
                    updateDeliveryState();
                } else if (hasChosenNeedSim()) {
                    viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("choose_need_sim", false, true), this::onHaveSimConfirmed);
                } else {
                    onHaveSimSelected();
                }
                break;
            case PickUpSim:
                PreferenceStore.putBoolean("fmksa_SELECT_VISIT_STORE", true);
                if (flowType == SimFlowType.OnBoarding && isEsimSelected()) {
                    updateDeliveryState();
                } else if (hasChosenNeedSim()) {
                    viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("choose_need_sim", false, true), this::onPickUpSimConfirmed);
                } else {
                    onPickUpSelected();
                }
                break;
        }
    }

    /**
     * With debug logging on, eligibility is not checked. Otherwise the EvdaraEligible flag, read
     * from the onboarding or the family flow info, decides between submitting the SIM code and
     * showing the error dialog.
     */
    private void proceedAfterEvdaraCheck() {
        final boolean eligible;
        if (EndpointConfig.isDebugLogging()) {
            eligible = true;
        } else {
            eligible = flowType == SimFlowType.OnBoarding
                    ? SessionNavigator.getOnboardingFlowInfo().isFlowStatusFlagSet("EvdaraEligible")
                    : FamilyRepository.getFamilyFlowInfo().isFlowStatusFlagSet("EvdaraEligible");
        }

        if (eligible) {
            submitSimCodeRequest();
        } else {
            showEvdaraErrorDialog();
        }
    }

    private void showEvdaraErrorDialog() {
        DialogBuilder.create()
                .setMessage(getString(R.string.popup_5051_a_subtitle))
                .setPositiveButtonText(getString(R.string.general_action_dismiss_dialog))
                .setOnPositiveClick(TordaTroFragment::onEvdaraDismissed)
                .setCancelable(true)
                .build()
                .show(getChildFragmentManager());
    }

    private static void onEvdaraDismissed() {
        // do nothing
    }

    /**
     * Runs after the remote clear and ignores the Boolean it receives. It clears choose_pay_later
     * again in the local flow info.
     */
    private static void onPayLaterConfirmed(Boolean result) throws Exception {
        SessionNavigator.getOnboardingFlowInfo().setFlowStatusFlagSet("choose_pay_later", false);
    }

    /**
     * Records DeliverSim in the local flag map before reporting the result, so whatever reads the
     * result can find the method.
     */
    private void onDeliverConfirmed(Boolean result) throws Exception {
        SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("arg.delivery.method",
                        DeliveryMethod.DeliverSim.value);

        setFlagResult("result_choose_delivery_flag");
    }

    /**
     * The callback runs whatever Boolean the flag call reports, because onPickUpStoreConfirmed
     * ignores that value.
     */
    private void checkPickUpInStore(boolean status, PickUpStoreCallback callback) {
        viewModel.addDisposableDefault(
                SessionNavigator.setFlowStatusFlag(
                        "pick_up_in_store", status, false),
                result -> TordaTroFragment.onPickUpStoreConfirmed(callback, result));
    }

    private static void onPickUpStoreConfirmed(PickUpStoreCallback callback,
                                               Boolean result) throws Exception {
        callback.onConfirmed();
    }

    /**
     * The bundle carries the family onboarding step and the selected number. The activity is
     * started under request code 87677.
     */
    private void openScanCodeScreen() {
        OnboardingBundle bundle = OnboardingBundle.newBuilder()
                .setSimType(OnboardingStep.OnboardingFamily)
                .setMobileNumber(viewModel.getSelectedMobileNumber())
                .build();

        startActivityForResult(ScanCodeActivity.createIntent(getActivity(), bundle),
                87677);
    }

    /**
     * A missing flag reads as false. A stored value that is not a Boolean makes the cast throw a
     * ClassCastException. The two methods below follow the same rule.
     */
    public boolean hasChosenNeedSim() {
        Object flag = SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().get("choose_need_sim");

        if (flag == null) return false;

        return (boolean) flag;
    }

    public boolean isEsimSelected() {
        Object flag = SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().get("EsimSelected");

        if (flag == null) return false;

        return (boolean) flag;
    }

    public boolean isPayLater() {
        Object flag = SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().get("choose_pay_later");

        if (flag == null) return false;

        return (boolean) flag;
    }

    /**
     * Marks sim_type_selected as true, which onViewCreated reset to false, and then hands over to
     * the handler for the current flow.
     */
    private void onDeliverSelected() {
        // set sim_method_selected
        AnalyticsEvents2.logSimTypeSelected("sim_method_selected", "deliver");

        SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("sim_type_selected", Boolean.TRUE);

        handleDeliverOption();
    }

    private void onHaveSimSelected() {
        // set sim_method_selected
        AnalyticsEvents2.logSimTypeSelected("sim_method_selected", "have sim");
        SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("sim_type_selected", Boolean.TRUE);

        handleScanOption();
    }

    /**
     * Unlike the deliver and have-SIM paths, this one resubmits the SIM code before the pick-up
     * handler runs.
     */
    private void onPickUpSelected() {
        // set sim_method_selected
        AnalyticsEvents2.logSimTypeSelected("sim_method_selected", "pick up sim");
        SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("sim_type_selected", Boolean.TRUE);

        updateDeliveryState();

        handlePickUpOption();
    }

    private void onPickUpStoreSelected() {
        SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("arg.delivery.method",
                DeliveryMethod.PickUpSim.value);

        setFlagResult("result_choose_pick_up");
    }

    /**
     * The address form replaces this screen only when AddressSubmitted is unset and debug logging
     * is on at the same time.
     */
    private void checkAddressSubmitted() {
        // open the address form if the address was not submitted yet
        if (!SessionNavigator.isFlowStatusFlagSet("AddressSubmitted")
                && EndpointConfig.isDebugLogging()) {
            replaceFragment(AddressFormFragment.newInstance(false));
        }
    }

    /**
     * Submits an empty code with flag false. Its result reaches onSimCodeLoaded through the
     * validated-SIM observer.
     */
    private void updateDeliveryState() {
        viewModel.submitSimCode("", false);
    }

    /*
     * Observers
     * =========================================================== */

    private void onSimCodeLoaded(SimDetails sim) {
        // Any other method with eSIM still selected means eSIM was selected earlier and must be
        // cleared before the choice is repeated.
        if (deliveryMethod == DeliveryMethod.ActivateEsim) {
            // On the eSIM path, choose_need_sim is cleared and onActivateEsimConfirmed records the
            // method and reports it.
            viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("choose_need_sim", false, true), this::onActivateEsimConfirmed);
        } else if (isEsimSelected()) {
            viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("EsimSelected", false, false), this::onEsimSelectedConfirmed);
        }
    }

    /**
     * Writing FALSE into the local map makes isEsimSelected return false for the replay below. The
     * replay then takes the method's normal branch instead of calling updateDeliveryState again.
     */
    private void onEsimSelectedConfirmed(Boolean result) throws Exception {
        SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("EsimSelected", Boolean.FALSE);

        // re-run the last selection
        onSimTypeSelected(deliveryMethod);
    }

    private void onEsimConfirmed(Boolean result) throws Exception {
        proceedAfterEvdaraCheck();
    }

    /**
     * Both result flags are reported, in this order, after the delivery method is stored as
     * ActivateEsim.
     */
    private void onActivateEsimConfirmed(Boolean result) throws Exception {
        // set sim_method_selected
        SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("sim_type_selected", Boolean.TRUE);
        SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("arg.delivery.method", DeliveryMethod.ActivateEsim.value);

        setFlagResult("result_choose_activate_sim");
        setFlagResult("result_esim_Selected_flag");
    }

    private void onHaveSimConfirmed(Boolean result) throws Exception {
        onHaveSimSelected();
    }

    private void onPickUpSimConfirmed(Boolean result) throws Exception {
        onPickUpSelected();
    }

    /**
     * Only the first product is checked. A null or empty list leaves the controller's eSIM
     * availability unchanged.
     */
    private void onProductLoaded(ListProduct list) {
        if (list == null || !ListUtils.isNotEmpty(list.getListProduct())) return;

        Product product = list.getListProduct().get(0);

        controller.setEsimAvailable(product.isProductFeatureAllowed(ProductFeature.CHOOSE_ESIM));
    }

    private Observer<SimDetails> createSimCodeObserver() {
        return this::onSimCodeLoaded;
    }

    private Observer<RalraTixOptionItemsModel> createDeliveryOptionsObserver() {
        return this::bindDeliveryOptions;
    }

    private Observer<ListProduct> createProductObserver() {
        return this::onProductLoaded;
    }

    /**
     * A null model or a null getter counts as false through Boolean.TRUE.equals. Each option needs
     * both its business-config switch and the paired model flag. For example, activateEnabled is
     * true only when isTordaTroDelivery() and getNeedsDelivery() are both true. The controller is
     * rebuilt and rebound on every emission.
     */
    private void bindDeliveryOptions(RalraTixOptionItemsModel model) {
        boolean needsDelivery = false;
        boolean canVisitStore = false;
        boolean canUseESIM = false;
        boolean hasSim = false;

        if (model != null) {
            needsDelivery = Boolean.TRUE.equals(model.getNeedsDelivery());
            canVisitStore = Boolean.TRUE.equals(model.getVisitStore());
            canUseESIM = Boolean.TRUE.equals(model.getEsim());
            hasSim = Boolean.TRUE.equals(model.getAlreadyHaveSim());
        }

        BusinessConfig config = getBusinessConfig();

        // build adapter options
        SimOptionsBuilder options = SimOptions.builder();
        options.controller(this);
        options.activateEnabled(config.getTordaTroModel().isTordaTroDelivery() && needsDelivery);
        options.pickUpEnabled(config.getTordaTroModel().isTordaTroScanSim() && hasSim);
        options.inStoreEnabled(config.getTordaTroModel().isTordaTroEsim() && canUseESIM);
        options.shippingEnabled(config.getTordaTroModel().isTordaTroPickInStore() && canVisitStore);
        options.esimEnabled(config.getTordaTroModel().isFamilyTordaTroPickInStore() && canVisitStore);
        options.dialogEnabled(config.isShowSimOptionsAsGrid());
        options.scanEnabled(FeatureGate.isEnabled(FeatureFlag.CHOOSE_ESIM));
        options.deliveryEnabled(identityVerified);

        // bind SIM types
        controller = new GetSimController(options);

        // bind list to adapter
        binding.simList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.simList.setController(controller);
        // The list of SIM types shown depends on the flow type.
        controller.setSimTypeList(this.flowType);

        // bind products
        // enable sim options / hide some sim options based on products
        if (flowType == SimFlowType.FamilyOnBoarding) {
           // The family flow loads products from the broadband category or the default category.
           // The result arrives in onProductLoaded, which needs the controller created above.
           String id = isFamilyBroadbandPlan ? getBusinessConfig().getProductCategories().getBroadbandCategoryId()
                   : getBusinessConfig().getProductCategories().getDefaultCategoryId();

            viewModel.loadProducts(id);
        }
    }

    /**
     * The observers are tied to the view lifecycle owner. loadDeliveryOptions starts the load that
     * drives bindDeliveryOptions, and the family flow also loads family offers.
     */
    private void setupViewModel() {
        // setup ViewModel
        viewModel = getFragmentHostViewModel(this, OnboardingViewModel.class);
        viewModel.getValidatedSim().observe(getViewLifecycleOwner(), createSimCodeObserver());
        viewModel.getProducts().observe(getViewLifecycleOwner(), createProductObserver());
        viewModel.getDeliveryOptions().observe(getViewLifecycleOwner(), createDeliveryOptionsObserver());
        viewModel.loadDeliveryOptions();

        if (flowType == SimFlowType.FamilyOnBoarding) {
            viewModel.loadOffers(CategoryType.FAMILY, isFamilyBroadbandPlan);
        }
    }

    /*
     * Interface Methods
     * =========================================================== */

    @Override
    protected View bindView() {
        binding = FragmentGetSimBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back is reported as a result flag and consumed here, while this screen is shown: under the address form
        // (on the back stack) the press is the form's.
        if (!isResumed()) return false;
        setFlagResult("result.check.back");
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.DO_YOU_HAVE_SIM);
        FlowState.setFeature(AppFeature.SIM_SELECTION_OPTION);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind UI
        setTitle(R.string.scr_5051_a_header);
        // Reset to FALSE every time the view is created. Only the on*Selected paths and
        // onActivateEsimConfirmed set it back to TRUE.
        SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags().put("sim_type_selected", Boolean.FALSE);
        showBackArrow();

        isFamilyBroadbandPlan = SessionNavigator.getOnboardingFlowInfo().isFlowStatusFlagSet("is_family_broadband_plan_selected");

        // Without the flow argument, a general error is shown and the method returns before the
        // view model is set up, so no options are loaded.
        if (getArguments() == null || !getArguments().containsKey("arg.sim.flow")) {
            showGeneralError();
            return;
        }

        flowType = (SimFlowType) getArguments().getSerializable("arg.sim.flow");

        switch (flowType) {
            case OnBoarding:
                // In onboarding the value is true unless debug logging is on, in which case the
                // IdentityVerified flag decides. The address check runs only in this flow.
                identityVerified = !EndpointConfig.isDebugLogging() || SessionNavigator.isFlowStatusFlagSet("IdentityVerified");
                checkAddressSubmitted();
                break;
            case FamilyOnBoarding:
                identityVerified = true;
                break;
            default:
                identityVerified = false;
                break;
        }

        // setup ViewModel
        setupViewModel();
        // A pending pay-later choice is cleared locally at once, then remotely, and then locally
        // again in onPayLaterConfirmed.
        if (flowType == SimFlowType.OnBoarding && isPayLater()) {
            SessionNavigator.getOnboardingFlowInfo().setFlowStatusFlagSet("choose_pay_later", false);
            viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("choose_pay_later", false, true), TordaTroFragment::onPayLaterConfirmed);
        }
    }

    /**
     * Lets checkPickUpInStore continue with a step of the caller's choosing once the remote flag
     * has been set.
     */
    private interface PickUpStoreCallback {

        void onConfirmed();

    }

    @Override
    protected View getProgress() {
        return super.getProgress();
    }

    @Override
    protected void unBindView() {
        // Drops the binding when the view is unbound.
        binding = null;
    }
}
