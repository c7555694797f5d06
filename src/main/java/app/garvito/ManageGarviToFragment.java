/*
 * Subscriptions screen that lists available and active content services through two list
 * controllers and reacts to plan actions coming from them. onViewCreated reads the GarviToBundle
 * and attaches LiveData observers on the dashboard and content-service view models. It then sets
 * the title and the active section, builds the controllers and requests the number's services.
 * Observer results either flow back into the controllers or send the user to the home screen.
 * Listener callbacks forward plan changes to the host activity, push a service list fragment, or
 * show pause and resume confirmation dialogs.
 */
package app.garvito;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.FragmentGarviToBinding;

import app.payment.ui.VirginFragment2;

import app.dashboard.DashboardViewModel;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import java.util.ArrayList;

import app.talnorio.GarviToCallback;
import app.talnorio.PlanChangeListener;

import app.settings2.ClientSettings;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.GarviToActivity;
import sa.dalnevan.vm.ui.dashboard.content_services.controller.ActiveGarviToController;
import sa.dalnevan.vm.ui.dashboard.content_services.controller.GarviToController;
import sa.dalnevan.vm.ui.dashboard.content_services.model.ManageGarviToDataModel;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.ContentServiceNames;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import plans.PlanCategory;
import plans.PlanDetailsListener;
import plans.PlanItem;

import contentservice.ContentServiceViewModel;

import app.callbacks2.ConfirmListener;

public class ManageGarviToFragment extends VirginFragment2 implements PlanChangeListener, PlanDetailsListener, ConfirmListener,
        plans.PlanChangeListener {

    private FragmentGarviToBinding binding;
    private GarviToCallback host;
    private GarviToController garviToController;
    private ActiveGarviToController activeServicesController;
    private GarviToBundle bundle;
    /**
     * Built by the last non-add onPlanChange, and reused when a later add-service change is
     * forwarded to the host.
     */
    private ManageGarviToDataModel dataModel;

    private DashboardViewModel viewModel;
    private ContentServiceViewModel planViewModel;

    private Observer<CurrentPlanInfoBundle> createCurrentPlanObserver() {
        return this::onPlanInfoLoaded;
    }

    private void returnToHome() {
        // Subscribe, update and action results all end here: the method starts the home screen and
        // then finishes the activity holding this fragment.
        startActivity(HomeActivity.createPromoIntent(getHolderActivity(), false));
        finishActivity();
    }

    private void reloadPlanInfo() {
        // Results arrive through the services LiveData observed in setupObservers and land in
        // onServicesAvailable.
        planViewModel.loadServicesForNumber(bundle.getNumberDetails());
    }

    private void setPlanLoading(boolean isLoading) {
        ViewUtils.setVisibleOrGone(binding.lblAllSubscriptions, isLoading);
    }

    private void onPlanInfoLoaded(CurrentPlanInfoBundle bundle) {
        // Refreshes the service list first, then rebuilds the bundle from the loaded plan info
        // with auto-renew off.
        reloadPlanInfo();
        GarviToBundle serviceBundle = GarviToBundle.builder()
                .setNumberDetails(this.bundle.getNumberDetails())
                .setCurrentPlanInfo(bundle)
                .setAutoRenew(false)
                .build();
        // Both controllers get the same new bundle before the field is replaced, so both sections
        // stay in step with this.bundle.
        activeServicesController.updateContentServiceBundle(serviceBundle);
        garviToController.updateContentServiceBundle(serviceBundle);
        this.bundle = serviceBundle;
        // The label is shown only when the plan info, its local part and a next renewal date are
        // all present. Otherwise its visibility is left as it was.
        if (serviceBundle.getCurrentPlanInfo() != null && this.bundle.getCurrentPlanInfo().getLocal() != null
                && this.bundle.getCurrentPlanInfo().getLocal().getNextRenewalDate() != null) {
            ViewUtils.show(binding.lblAllSubscriptions);
        }
    }

    /**
     * Any subscribe result, true or false, returns to home; onCancelDone and onRequestDone below
     * likewise ignore their values.
     */
    private void onActivationDone(Boolean value) {
        returnToHome();
    }

    private void refreshPlans() {
        planViewModel.hideLoading();
    }

    private void onServicesAvailable(ArrayList<PlanItem> services) {
        // A null list is ignored, leaving the controller's previous availability in place.
        if (services == null) {
            return;
        }
        garviToController.updateServiceAvailability(services);
        // After 4000 ms the view model's loading state is hidden. The no-argument Handler posts to
        // the looper of the calling thread, which for a LiveData observer is the main thread.
        new Handler().postDelayed(this::refreshPlans, 4000);
    }

    private void onCancelDone(Boolean value) {
        returnToHome();
    }

    private void onRequestDone(Response response) {
        returnToHome();
    }

    private void pauseService(PlanDetails planDetails) {
        // Pausing sends the number with the subscription id, whereas resuming below sends the plan
        // id converted to a string.
        viewModel.loadActionResultById(bundle.getNumberDetails().getNumber(), planDetails.getSubscriptionId());
    }

    private void resumeService(PlanDetails planDetails) {
        viewModel.confirmPlanUpdate(bundle.getNumberDetails().getNumber(), String.valueOf(planDetails.getId()));
    }

    private void onPlanInfoChanged(PlanChangeInfo info) {
        // The PlanChangeInfo argument is not read. Both controllers take the plan info bundle
        // currently held by the dashboard view model.
        garviToController.setPlanInfo(viewModel.getCurrentPlanInfoBundle());
        activeServicesController.setPlanInfo(viewModel.getCurrentPlanInfoBundle());
    }

    public static ManageGarviToFragment newInstance(GarviToBundle bundle) {
        Bundle args = new Bundle();
        ManageGarviToFragment fragment = new ManageGarviToFragment();
        args.putParcelable("arg.content.services.bundle", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<Boolean> createStatusObserver() {
        return this::onActivationDone;
    }

    private Observer<? super ArrayList<PlanItem>> createServicesObserver() {
        return this::onServicesAvailable;
    }

    private Observer<Boolean> createCancelObserver() {
        return this::onCancelDone;
    }

    private Observer<Response<Void>> createRequestObserver() {
        return this::onRequestDone;
    }

    private Observer<PlanChangeInfo> createPlanChangeObserver() {
        return this::onPlanInfoChanged;
    }

    private void setupControllers() {
        // One builder carries the network, session and device-info providers from this fragment,
        // and build is called separately for each controller.
        ClientSettings.Builder settings = ClientSettings.builder();
        settings.network(this);
        settings.session(this);
        settings.deviceInfo(this);
        activeServicesController = new ActiveGarviToController(settings.build(), bundle);
        garviToController = new GarviToController(settings.build(), bundle);
        binding.epoxyGarviTo.setController(garviToController);
        binding.epoxyActiveGarviTo.setController(activeServicesController);
    }

    private void setupTitleAndSections() {
        setTitle(getString(R.string.scr_3550_lbl_title));
        // The active section is visible only when the current plan info holds a non-empty GarviTo
        // list. A null bundle or null plan info hides it.
        if (bundle != null && bundle.getCurrentPlanInfo() != null &&
                ListUtils.isNotEmpty(bundle.getCurrentPlanInfo().getGarviTo())) {
            ViewUtils.show(binding.lblActiveSubscriptions);
            ViewUtils.show(binding.epoxyActiveGarviTo);
        } else {
            ViewUtils.hide(binding.lblActiveSubscriptions);
            ViewUtils.hide(binding.epoxyActiveGarviTo);
        }
    }

    private void setupObservers() {
        // Every observer below is tied to the view lifecycle owner, so delivery stops when the
        // view is destroyed.
        viewModel = getFragmentHostViewModel(this, DashboardViewModel.class);
        planViewModel = getFragmentHostViewModel(this, ContentServiceViewModel.class);
        // LiveData delivers only to started owners, so no value reaches these observers before
        // onViewCreated has built the controllers.
        viewModel.getActionResult().observe(getViewLifecycleOwner(), createRequestObserver());
        viewModel.getUpdateSuccess().observe(getViewLifecycleOwner(), createCancelObserver());
        viewModel.getPreviousPlanBundle().observe(getViewLifecycleOwner(), createCurrentPlanObserver());
        viewModel.getPlanChangeLiveData().observe(getViewLifecycleOwner(), createPlanChangeObserver());
        planViewModel.getServicesLiveData().observe(getViewLifecycleOwner(), createServicesObserver());
        viewModel.getSubscribeResult().observe(getViewLifecycleOwner(), createStatusObserver());
    }

    @Override
    public void onPlanCancelled(PlanDetails plan) {
        // A cancelled plan reports RESULT_OK to the caller of the activity and then closes it.
        setResultCode(Activity.RESULT_OK);
        finishActivity();
    }

    @Override
    public void onConfirm3() {
        // Reloads the previous plan bundle for this number; getPreviousPlanBundle is observed by
        // onPlanInfoLoaded.
        viewModel.loadPreviousPlanBundle(bundle.getNumberDetails().getNumber());
    }

    @Override
    public void onPlanChangeWithServices(@Nullable PlanDetails currentPlan, PlanType targetPlan, PlanCategory targetPlanCategory,
                                         boolean immediate, int serviceType, boolean addService, ManageGarviToDataModel dataModel,
                                         Service serviceToExtend, Price price) {
        // Passes the service to extend and the price straight through. addService goes in the
        // sixth argument and false in the ninth, the reverse of the add-service branch in
        // onPlanChange.
        host.onPlanServicesChanged(
                currentPlan,
                targetPlan,
                targetPlanCategory,
                immediate,
                serviceType,
                addService,
                dataModel,
                serviceToExtend,
                false,
                price
        );
    }

    @Override
    public void onManageClicked() {
        startActivity(OneOffVoucherActivity.newIntentWithOrigin(requireContext(), bundle.getNumberDetails(), 0.0, 1));
    }

    @Override
    public void onPlanChange(@Nullable PlanDetails currentPlan, PlanType targetPlan, PlanCategory targetPlanCategory,
                             boolean immediate, int serviceType, boolean addService) {
        // Adding a service skips the list screen and goes straight to the host. It passes the
        // stored dataModel, no service to extend and a new Price, with false in the sixth argument
        // and addService in the ninth.
        if (addService) {
            host.onPlanServicesChanged(
                    currentPlan,
                    targetPlan,
                    targetPlanCategory,
                    immediate,
                    serviceType,
                    false, dataModel, null, addService, new Price()
            );
            return;
        }
        // Otherwise a service list fragment is pushed, with this fragment as its listener. Its
        // data model is built from the target plan, category, immediacy and service type.
        GarviToListFragment fragment = GarviToListFragment.newInstance(bundle, false, null, false, null);
        ClientSettings.Builder settings = ClientSettings.builder();
        settings.network(this);
        settings.session(this);
        fragment.setListener(this);
        dataModel = new ManageGarviToDataModel(
                currentPlan,
                settings.build().getSession(),
                targetPlan,
                targetPlanCategory,
                immediate,
                serviceType,
                settings.build().getNetwork());
        fragment.setDataModel(dataModel);
        // The transaction goes on the back stack under the fragment's name, so Back returns to
        // this screen.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_services_container_fragment, fragment, fragment.getName())
                .addToBackStack(fragment.getName())
                .commit();
    }

    @Override
    protected View bindView() {
        binding = FragmentGarviToBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressBar;
    }

    /**
     * host is set only when attached to GarviToActivity, and stays null otherwise. Both
     * plan-change callbacks dereference it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GarviToActivity) {
            this.host = (GarviToActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is set on both start and resume. Resume also restores the back arrow
        // each time the fragment comes back to the front.
        FlowState.setScreen(AppScreen.SUBSCRIPTIONS);
        showBackArrow();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.SUBSCRIPTIONS);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            showGeneralError();
            // Without arguments, the error is shown and no observer, controller or load is set up.
            return;
        }
        bundle = getArguments().getParcelable("arg.content.services.bundle");
        // The order matters: the observers create the view models, the sections and controllers
        // read the bundle, and the final load uses planViewModel set in setupObservers.
        setupObservers();
        setupTitleAndSections();
        setupControllers();
        reloadPlanInfo();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onPlanUpdated(boolean singlePack, String strPackName) {
        // Runs the visibility change on the UI thread, whichever thread calls this.
        getActivity().runOnUiThread(() -> setPlanLoading(singlePack));

    }

    @Override
    public void onPlanRenewed(PlanDetails planDetails) {
        // Without number details there is no number to act on, so no dialog is shown.
        if (bundle.getNumberDetails() == null) {
            return;
        }
        // The confirmation is non-cancelable and names the service from the plan type. Only the
        // positive action pauses the service.
        DialogBuilder
                .create()
                .setTitle(getString(R.string.popup_3100_service_cancel_pause_title))
                .setIcon(R.drawable.ic_confirm)
                .setMessage(getString(R.string.popup_3100_service_cancel_pause_subtitle,
                        ContentServiceNames.getContentServiceName(requireContext(), planDetails.getPlanType())))
                .setPositiveText(getString(R.string.popup_3100_service_cancel_pause_action_confirm))
                .setNegativeText(getString(R.string.popup_3100_service_cancel_pause_action_cancel))
                .setCancelable(false)
                .setPositiveAction(() -> pauseService(planDetails))
                .build().show(getChildFragmentManager());
    }

    @Override
    public void onPlanUpgraded(PlanDetails planDetails) {
        if (bundle.getNumberDetails() == null) {
            return;
        }
        // Unlike the pause dialog, this one sets no icon or cancelable flag. Its positive action
        // resumes the plan.
        DialogBuilder
                .create()
                .setTitle(getString(R.string.popup_3100_service_resume_title))
                .setMessage(getString(R.string.popup_3100_service_resume_subtitle))
                .setPositiveText(getString(R.string.popup_3100_service_resume_action_confirm))
                .setNegativeText(getString(R.string.popup_3100_service_resume_action_cancel))
                .setPositiveAction(() -> resumeService(planDetails))
                .build().show(getChildFragmentManager());

    }
}
