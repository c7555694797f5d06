/*
 * Shows a list of streaming services available for the number in a GarviToBundle. onViewCreated
 * reads the arguments, builds an Epoxy controller holding the data model and bundle, then gets a
 * fragment-scoped ContentServiceViewModel, requests the services for the bundle's number and
 * observes the result. Each emission passes a non-empty service list to the controller and hides
 * the progress view. Selections come back through onServiceSelected, which passes them to the data
 * model's service model, so setDataModel has to be called before the view is created and before
 * any item is chosen.
 */
package app.garvito;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.payment.ui.VirginFragment2;

import app.binding.ServiceStreamingSheetBinding;

import app.talnorio.ServiceSelectionListener;

import contentservice.ContentServiceViewModel;

import app.network.ApiException2;

import java.util.List;

import app.callbacks2.ConfirmListener;

import plans.PlanCategory;

import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.AvailableGarviTo;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.controller.ContentServiceStreamingBottomSheetController;
import sa.dalnevan.vm.ui.dashboard.content_services.model.ManageGarviToDataModel;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class GarviToListFragment extends VirginFragment2 implements ServiceSelectionListener {
    private ServiceStreamingSheetBinding binding;
    private ConfirmListener listener;

    private ContentServiceViewModel viewModel;
    private ContentServiceStreamingBottomSheetController controller;

    /**
     * Filled from the arguments by readArguments; it stays null when the arguments are missing.
     */
    private GarviToBundle bundle = null;
    /**
     * Supplied from outside through setDataModel; it is null until then.
     */
    private ManageGarviToDataModel dataModel = null;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: arguments first, because setupView passes the bundle to the
        // controller and setupViewModel reads the number from it; setupView also shows the
        // progress view before loading starts.
        readArguments();
        setupView();
        setupViewModel();
        setTitle("");
    }


    private void readArguments() {
        if (getArguments() == null) {
            // Missing arguments raise an error popup built from a fixed ApiException2 code and
            // leave bundle null.
            showErrorPopup(new ApiException2(24909));
            return;
        }
        bundle = getArguments().getParcelable("arg.content.services.bundle");
    }

    /**
     * Five values are stored under separate keys; readArguments in this class reads back the
     * bundle entry.
     */
    public static GarviToListFragment newInstance(GarviToBundle bundle,
        boolean isFromOnboarding, PlansSummary plansSummary, boolean isFromUpdatePlan,
        ChangePlanParametersHelper helper) {
        Bundle args = new Bundle();

        args.putParcelable("arg.content.services.bundle", bundle);
        args.putParcelable("arg.plans.summary", plansSummary);
        args.putBoolean("arg.is.from.onboarding", isFromOnboarding);
        args.putBoolean("arg.is.from.update.plan", isFromUpdatePlan);
        args.putParcelable("arg.change.plan.helper", helper);

        GarviToListFragment fragment = new GarviToListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, ContentServiceViewModel.class);
        // Starts loading for the bundle's number with a null second argument; the result arrives
        // through the LiveData observed on the next line.
        viewModel.loadAvailableGarviTo(bundle.getNumberDetails().getNumber(), null);
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so emissions never reach a cleared binding.
        viewModel.getAvailableServicesLiveData().observe(getViewLifecycleOwner(), servicesObserver());
    }

    private Observer<AvailableGarviTo> servicesObserver() {
        return availableGarviTo -> {
            showServices(availableGarviTo);
        };
    }

    private void showServices(AvailableGarviTo services) {
        List<Service> items = services.getServices();
        // An empty result leaves the controller's items unchanged, but the progress view is hidden
        // either way.
        if (ListUtils.isNotEmpty(items)) {
            setServiceItems(items);
        }
        ViewUtils.setVisibility(binding.layoutProgress.progressView, View.GONE);
    }

    private void setupView() {
        ViewUtils.show(binding.layoutProgress.progressView);
        // The controller receives the dataModel value held at this moment; a later setDataModel
        // updates only this fragment's field, which onServiceSelected reads.
        controller = new ContentServiceStreamingBottomSheetController(dataModel);
        // Registers this fragment as the controller's selection callback, so item taps arrive at
        // onServiceSelected.
        controller.setContentServiceListiner(this);
        controller.setContentServiceBundle(bundle);
        binding.epoxyBottom.setController(controller);
    }

    private void setServiceItems(List<Service> items) {

        controller.setItems(items);
    }

    @Override
    protected View bindView() {
        binding = ServiceStreamingSheetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public String getHelpLinkSlug() {
        return null;
    }

    /**
     * Passes the selection on with a fixed true flag, the data model itself and a newly
     * constructed Price.
     */
    @Override public void onServiceSelected(PlanDetails details, PlanType plan, PlanCategory category, boolean isFemale, int position, Service smartHidServiceModel) {
        dataModel.getServiceModel().onPlanChangeWithServices(details, plan, category, isFemale, position, true, dataModel, smartHidServiceModel,
                new Price());

    }

    /**
     * Stores the confirm listener supplied by the caller.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setDataModel(ManageGarviToDataModel dataModel) {
        this.dataModel = dataModel;
    }
}
