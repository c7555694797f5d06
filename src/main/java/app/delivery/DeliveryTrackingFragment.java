/*
 * Shows the live status of a SIM delivery for the delivery info passed in the fragment arguments.
 * onViewCreated reads that info, wires the view-model observers and the map, then asks the view
 * model to fetch the delivery; updateDeliveryInfo renders the driver and address and starts
 * tracking, and each tracking update passes through updateTrackingStatus to set the ETA text, the
 * cancel controls and the arrived or driver-cancelled state. The map view's lifecycle calls are
 * forwarded only while both binding and deliveryInfo are set. The screen ends by reporting a flag
 * or a result bundle to the host: SIM arrived, customer cancel sent, or deliver again after a
 * driver cancel.
 */
package app.delivery;

import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppScreen;
import app.binding.FragmentActivationTrackingDeliveryBinding;
import app.feature.FeatureGate;
import app.payment.ui.VirginFragment2;

import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;

import java.util.concurrent.TimeUnit;

import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.MapsInitializer;
import org.xms.g.maps.OnMapReadyCallback;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Delivery;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.delivery.SimTracking;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.signup.activationdelivery.model.DeliveryInfoBundle;
import sa.dalnevan.vm.util.IntentLauncher;
import sa.dalnevan.vm.util.ViewUtils;

public class DeliveryTrackingFragment extends VirginFragment2 implements OnMapReadyCallback {

    /**
     * Inflated in bindView and set to null in unBindView, so callbacks that can run without a view
     * check it first.
     */
    private FragmentActivationTrackingDeliveryBinding binding;
    private DeliveryViewModel viewModel;
    /**
     * Null until onViewCreated reads the arguments; it also gates every forwarding of map
     * lifecycle calls.
     */
    private DeliveryInfoBundle deliveryInfo;

    public static DeliveryTrackingFragment newInstance(final DeliveryInfoBundle deliveryInfo) {
        final Bundle args = new Bundle();
        // The same key is read back in onViewCreated and written again by sendDeliveryAgainResult.
        args.putParcelable("delivery_info_bundle", deliveryInfo);

        final DeliveryTrackingFragment fragment = new DeliveryTrackingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = FragmentActivationTrackingDeliveryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // deliveryInfo is assigned in onViewCreated right before initMap calls onCreate on the
        // map, so this guard skips onDestroy when setup stopped early.
        if (binding != null && deliveryInfo != null) {
            binding.googleMap.onDestroy();
        }
        // Dropping the binding releases the destroyed view, and the lifecycle guards below then
        // skip the map.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null && deliveryInfo != null) {
            binding.googleMap.onResume();
        }
    }

    @Override
    public void onPause() {
        // The reverse of onResume: the map pauses before the fragment's own pause runs.
        if (binding != null && deliveryInfo != null) {
            binding.googleMap.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the analytics screen is reported again whenever the fragment
        // returns to the foreground.
        FlowState.setScreen(AppScreen.DELIVERY_SIM_WAITING_DRIVER);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments there is nothing to track: setup is skipped, so viewModel and
        // deliveryInfo stay null.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        deliveryInfo = getArguments().getParcelable("delivery_info_bundle");

        // setupView registers clicks through viewModel, so setupViewModel has to run first;
        // fetchDelivery comes last, after the observers and the map are in place.
        setupViewModel();
        setupView();
        initMap(savedInstanceState);

        viewModel.fetchDelivery(deliveryInfo.getAddress());
    }

    private void setupViewModel() {
        // Observers use the view lifecycle owner, so they detach when the view is destroyed and
        // binding becomes null.
        viewModel = getFragmentScopedViewModel(this, DeliveryViewModel.class);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getDeliveryLiveData().observe(getViewLifecycleOwner(), deliveryObserver());
        viewModel.getSimTrackingLiveData().observe(getViewLifecycleOwner(), trackingObserver());
        viewModel.getSendResultLiveData().observe(getViewLifecycleOwner(), cancelResultObserver());
    }

    private void setupView() {
        showBackArrow();

        viewModel.addRxClick(binding.btnContact, this::onCallDriverClick);
        viewModel.addRxClick(binding.btnCancel, v -> showCancelByCustomerDialog());
        // The confirm button tells the host the SIM arrived; this screen makes no request for it.
        viewModel.addRxClick(binding.btnConfirmDelivery, v -> setFlagResult("result_sim_arrived"));
    }

    private void onCallDriverClick(final View view) throws Exception {
        showDriverContactDialog();
    }

    private Observer<Delivery> deliveryObserver() {
        return this::updateDeliveryInfo;
    }

    private Observer<SimTracking> trackingObserver() {
        return this::updateTrackingStatus;
    }

    private Observer<Response<Void>> cancelResultObserver() {
        return this::onCancelResult;
    }

    /**
     * The response is not inspected: any value emitted by the send-result data ends the screen
     * with the cancelled flag.
     */
    private void onCancelResult(final Response<Void> response) {
        setFlagResult("result.canceled.delivery");
    }

    private void initMap(final Bundle savedInstanceState) {
        // The map view needs onCreate with the saved state before getMapAsync; onMapReady is then
        // called back on this fragment.
        binding.googleMap.onCreate(savedInstanceState);
        MapsInitializer.initialize(getHolderActivity2().getApplicationContext());
        binding.googleMap.getMapAsync(this);
    }

    @Override
    public void onMapReady(final ExtensionMap mapForXms) {
        // Turns off the map's own location and toolbar buttons and pins the location from the
        // launch bundle, not the fetched delivery.
        if (deliveryInfo != null) {
            mapForXms.getUiSettings().setMyLocationButtonEnabled(false);
            mapForXms.getUiSettings().setMapToolbarEnabled(false);
            viewModel.showLocationOnMap(mapForXms, deliveryInfo.getLocation(), false);
        }
    }

    private void updateDeliveryInfo(final Delivery delivery) {
        // A null delivery is ignored and tracking is not started.
        if (delivery == null) {
            return;
        }
        beginAnimation();

        // No driver yet: show the placeholder image, placeholder subtitle and on-the-way text, and
        // hide the name and contact button.
        if (delivery.getDriverDetails() == null) {
            GlideProvider.getGlide(requireContext())
                    .load(R.drawable.bg_chip) // resource id
                    .dontAnimate()
                    .into(binding.profileImage);
            binding.labelDriverSubtitle.setText(R.string.scr_2103_d_driver_details_palceholder);
            binding.timeIndicator.setText(R.string.scr_2103_b_eta_on_the_way);
            ViewUtils.hide(binding.courierName);
            ViewUtils.hide(binding.btnContact);
        } else {
            // The image is requested only for a non-empty value; otherwise profileImage keeps its
            // current content.
            if (ViewUtils.isNotEmpty(delivery.getDriverDetails().getDriverImage())) {
                GlideProvider.getGlide(requireContext())
                        .load(delivery.getDriverDetails().getDriverImage()) // url
                        .placeholder(R.drawable.bg_chip)
                        .error(R.drawable.bg_chip)
                        .into(binding.profileImage);
            }
            if (delivery.getDriverDetails().getDriverName() != null) {
                ViewUtils.show(binding.courierName);
                binding.courierName.setText(delivery.getDriverDetails().getDriverName());
                binding.labelDriverSubtitle.setText(R.string.scr_10_3_driver_subtitle);
            } else {
                binding.labelDriverSubtitle.setText(R.string.scr_2103_d_driver_details_palceholder);
            }

            // The contact button is shown whenever driver details exist; it is only enabled for a
            // non-empty phone number, and otherwise its enabled state is left unchanged.
            ViewUtils.show(binding.btnContact);
            if (!TextUtils.isEmpty(delivery.getDriverDetails().getDriverPhoneNumber())) {
                binding.btnContact.setEnabled(true);
            }
        }

        // A Location with an empty provider name, used only to carry the coordinates into
        // getAddressLine2.
        final Location deliveryLocation = new Location("");
        deliveryLocation.setLatitude(delivery.getLatitude());
        deliveryLocation.setLongitude(delivery.getLongitude());
        binding.editTextDeliveryLocation.setText(viewModel.getAddressLine2(deliveryLocation));
        binding.editTextYourContactNumber.setText(delivery.getMobileNumber());
        // Tracking starts only after delivery details arrive, so each non-null delivery update
        // calls startTracking again with the same address.
        viewModel.startTracking(deliveryInfo.getAddress());
    }

    private void updateTrackingStatus(final SimTracking tracking) {
        // An update with no status changes nothing, not even the ETA or the cancel controls.
        if (tracking == null || tracking.getStatus() == null) {
            return;
        }

        // With the flag on and eta not -1, a positive eta in seconds is shown in whole minutes,
        // e.g. 540 gives 9 and 59 gives 0; an eta of 0 or below, other than -1, leaves the text as
        // it is. A disabled flag or an eta of -1 shows the generic on-the-way text.
        if (FeatureGate.isEnabled(FeatureFlag.DELIVERY_TRACKING_ETA) && tracking.getEta() != -1) {
            if (tracking.getEta() > 0) {
                binding.timeIndicator.setText(String.format(getString(R.string.scr_10_3_eta_in_progress), TimeUnit.SECONDS.toMinutes(tracking.getEta())));
            }
        } else {
            binding.timeIndicator.setText(R.string.scr_2103_b_eta_on_the_way);
        }

        if (tracking.getDisableCancelDelivery()) {
            ViewUtils.hide(binding.btnCancel);
            ViewUtils.hide(binding.lblCancelDeliveryNote);
        } else {
            ViewUtils.show(binding.btnCancel);
            ViewUtils.show(binding.lblCancelDeliveryNote);
        }

        // The status switch runs after the ETA step, so the assigning states replace whatever ETA
        // text was just set.
        switch (tracking.getStatus()) {
            case AssigningDriver:
            case DriverAssign:
                binding.timeIndicator.setText(R.string.scr_10_3_eta_preparing);
                break;
            case DriverArrived:
            case DriverHere:
                // Logs the ETA twice: once as the formatted screen string, once as minutes; e.g.
                // eta 120 gives toMinutes 2, which Double.toString widens to "2.0".
                AnalyticsEvents2.trackEvent(AnalyticsEvent.DELIVERY_DELIVERED, String.format(getString(R.string.scr_10_3_eta_in_progress), TimeUnit.SECONDS.toMinutes(tracking.getEta())));
                AnalyticsEvents2.logDeliveryTime("delivery_delivered", Double.toString(TimeUnit.SECONDS.toMinutes(tracking.getEta())));
                showArrivedState();
                break;
            case CanceledByDriver:
                // Tracking is stopped before the driver-cancel dialog opens; its confirm button
                // leads to sendDeliveryAgainResult.
                viewModel.stopTracking();
                showCancelByDriverDialog();
                break;
            default:
                break;
        }
    }

    private void showDriverContactDialog() {
        // No context means the fragment is detached, so the click is dropped.
        if (getContext() == null) {
            return;
        }
        // The number comes from the view model, not from the Delivery shown; with none, a
        // dismiss-only error alert appears instead of the dialer.
        if (viewModel.getDriverPhoneNumber2() != null) {
            IntentLauncher.dialNumber(getContext(), viewModel.getDriverPhoneNumber2());
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.error_title))
                    .setMessage(getString(R.string.popup_10_3_error_message))
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.popup_10_3_action_positive), null)
                    .show();
        }
    }

    private void showArrivedState() {
        beginAnimation();
        binding.timeIndicator.setText(R.string.scr_10_3_eta_arrived);
        // Cancel is disabled, not hidden, once the driver has arrived.
        binding.btnCancel.setEnabled(false);
    }

    /**
     * On confirm, cancelDeliveryByCustomer sends the cancellation; its response comes back through
     * the send-result data to onCancelResult, which ends the screen.
     */
    protected void showCancelByCustomerDialog() {
        //10.5 DELIVERY_SIM_CANCELED_BY_CUSTOMER/quetion
        FlowState.setScreen(AppScreen.DELIVERY_SIM_CANCELED_BY_CUSTOMER);

        final DialogViewModel dialogViewModel = DialogViewModel.newBuilder()
                .withTitle(getString(R.string.popup_10_5_title))
                .withMessage(getString(R.string.popup_10_5_text))
                .withPositiveTitle(getString(R.string.popup_10_5_action_confirm))
                .withNegativeTitle(getString(R.string.popup_10_5_action_cancel))
                .withButtonType(Orientation.HORIZONTAL)
                .build();

        final ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(dialogViewModel);
        confirmDialogFragment.setConfirmListener(this::cancelDeliveryByCustomer);
        // The tag suffix keeps this dialog apart from the driver-cancel dialog in the same
        // fragment manager.
        confirmDialogFragment.show(getHolderActivity2().getSupportFragmentManager(), ConfirmDialogFragment.TAG + "_CancelDelivery");
    }

    private void cancelDeliveryByCustomer() {
        if (viewModel != null) {
            viewModel.cancelDelivery(deliveryInfo.getAddress());
        }
    }

    private void showCancelByDriverDialog() {
        //10.4
        FlowState.setScreen(AppScreen.DELIVERY_SIM_CANCELED_BY_DRIVER);

        // Only a close button: the driver's cancellation is reported, not confirmed.
        final DialogViewModel dialogViewModel = DialogViewModel.newBuilder()
                .withTitle(getString(R.string.popup_10_4_title))
                .withMessage(getString(R.string.popup_10_4_hint))
                .withPositiveTitle(getString(R.string.popup_10_4_action_close))
                .build();

        final ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(dialogViewModel);
        confirmDialogFragment.setConfirmListener(this::sendDeliveryAgainResult);
        confirmDialogFragment.show(getHolderActivity2().getSupportFragmentManager(), ConfirmDialogFragment.TAG + "_CancelDeliveryByDriver");
    }

    private void sendDeliveryAgainResult() {
        // Returns the original delivery info along with result_delivery_again set to true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("result_delivery_again", true);
        bundle.putParcelable("delivery_info_bundle", deliveryInfo);
        setResults(bundle);
    }
}
