/*
 * Bottom sheet offering three options for a streaming service bundle: upgrade the plan, buy the
 * service bundle, or cancel. Its arguments carry the GarviToBundle and, through newExtendInstance,
 * a Service as well. onViewCreated reads them, creates the view model, shows or hides the buy
 * option from the cached business config, and wires the three clicks through the view model's
 * addRxClick. The view model must therefore exist before setupListeners runs.
 */
package app.garvito;

import app.plan.epoxy.PlanEntryPoint;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ManageServicesOptionsBinding;

import app.payment.ui.BaseBottomSheetFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.repository.BusinessConfigRepository;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.dashboard.content_services.GarviToActivity;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.util.ViewUtils;

import contentservice.ContentServiceViewModel;

import app.network.ApiException2;

public class ExtendServiceSheet extends BaseBottomSheetFragment {

    private ManageServicesOptionsBinding binding;
    private ContentServiceViewModel viewModel;
    private GarviToBundle bundle;
    private Service serviceToExtend;

    private void setupListeners() {
        // Upgrade opens the plan-management screen for this number with the SELECT_PLAN entry
        // point, launched for a result.
        viewModel.addRxClick(binding.actionUpgrade, (view) -> {
            Intent intent = ManageYourPlanActivity.Companion.createIntent(
                    requireActivity(),
                    buildChangePlanBundle(bundle.getNumberDetails(), PlanEntryPoint.SELECT_PLAN));
            startActivityForResult(intent, 4321);
        });

        // Cancel only dismisses the sheet.
        viewModel.addRxClick(binding.actionCancel, (view) -> {
            dismiss();
        });

        viewModel.addRxClick(binding.actionBuy, (view) -> {
            // Marks the bundle as locked before handing it to GarviToActivity.
            bundle.setLocked(true);
            startActivity(GarviToActivity.newIntent(getContext(), bundle));
            // The sheet dismisses only after the intent carrying the locked bundle has been handed
            // to startActivity.
            dismiss();
        });
    }

    private void setupView() {
        // blockingFirst waits on the calling thread for the first cached config emission. This
        // settles the buy button's visibility before the listeners are attached.
        BusinessConfig config = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
        ViewUtils.setVisibleOrGone(
                binding.actionBuy, config.isEnableBuyBundleStreamingService()
        );
    }

    private void setupViewModel() {
        viewModel = createViewModel(this, ContentServiceViewModel.class);
    }

    /**
     * Only the number details and the request type are set on the builder.
     */
    private ChangePlanBundle buildChangePlanBundle(NumberDetails details, PlanEntryPoint planEntry) {
        return new ChangePlanBundle.Builder()
                .setNumberDetails(details)
                .setRequestType(planEntry)
                .build();
    }

    public static ExtendServiceSheet newInstance(GarviToBundle bundle) {
        Bundle args = new Bundle();
        ExtendServiceSheet fragment = new ExtendServiceSheet();
        args.putParcelable("arg.content.services.bundle", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Works like newInstance, but also stores the service to extend under a second key. Instances
     * made by newInstance lack that key, so serviceToExtend reads back as null.
     */
    public static ExtendServiceSheet newExtendInstance(GarviToBundle bundle, Service service) {
        Bundle args = new Bundle();
        ExtendServiceSheet fragment = new ExtendServiceSheet();
        args.putParcelable("arg.content.services.bundle", bundle);
        args.putParcelable("arg.content.services.to.extend", service);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = ManageServicesOptionsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.TransparentBottomSheetDialog;
    }

    @Override
    protected boolean needToExpandFull() {
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the selection screen in FlowState each time the sheet starts.
        FlowState.setScreen(AppScreen.CONTENT_SERVICE_SELECTION);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            // A missing arguments Bundle is reported through showError with a fixed error code.
            showError(new ApiException2(24909));
        }
        // Both keys match the ones written by the factory methods.
        bundle = getArguments().getParcelable("arg.content.services.bundle");
        serviceToExtend = getArguments().getParcelable("arg.content.services.to.extend");
        setupViewModel();
        setupView();
        setupListeners();
    }

}
