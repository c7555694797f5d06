/*
 * Shows a delivery request form with a static map preview, checks the contact name, phone and
 * notes, and submits a SIM delivery booking through DeliveryViewModel. Arguments supply either a
 * bare location with an operation type or a previously filled DeliveryInfoBundle. onViewCreated
 * reads them before it sets up the view model observers, the form and the map. A submit shows a
 * non-cancelable progress dialog, and the booking id returned by the view model starts status
 * tracking. Each tracked status then either ends the search with an error message or hands the
 * bundle back to the host as a completed result. The dialog's listener lets the user confirm a
 * cancellation, and its response marks the result as canceled.
 */
package app.delivery;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.TrackingEvent;
import app.analytics.UserPreferences;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppScreen;
import app.binding.ActivationRequestDeliveryBinding;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import logging.AppLog;

import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.MapsInitializer;
import org.xms.g.maps.OnMapReadyCallback;
import org.xms.g.maps.model.Marker;

import callbacks2.ConfirmListener;

import ui.countrypicker.CountryPickerDialogFragment;

import dialogs.ConfirmDialogFragment;
import dialogs.InfoDialog;
import dialogs.Orientation;

import retrofit2.Response;

import com.jakewharton.rxbinding3.view.RxView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.DeliveryBookingId;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.delivery.SimTracking;
import sa.dalnevan.vm.type.SimRequestType;
import sa.dalnevan.vm.ui.signup.activationdelivery.model.DeliveryInfoBundle;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.PhoneNumberTextWatcher;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ValidationUtils2;

/**
 * Receives map readiness and map load callbacks and the picked country from the country picker it
 * opens.
 */
public class DeliverySimFragment extends VirginFragment2
        implements OnMapReadyCallback,
        CountryPickerDialogFragment.CountryPickedListener,
        ConfirmListener,
        ExtensionMap.OnMapLoadedCallback {

    /**
     * Pin shown on the map and sent as lat/lng in the booking. Both submitRequest and isFormValid
     * refuse to proceed while it is null.
     */
    protected android.location.Location location;
    /**
     * Sent as the Operation field of the booking body. It comes from the arguments on the location
     * path, or from the bundle on the delivery path.
     */
    protected SimRequestType operationType;

    private ExtensionMap map;
    /**
     * Created on each submit. The tracking handlers and dismissal callbacks call closeDialog on
     * it, so they expect a submit to have happened first.
     */
    private InfoDialog progressDialog;
    /**
     * Set to the default country in onViewCreated, then to the bundle's country in setupView if a
     * bundle exists, and to the picker's choice after that. Its code drives phone formatting,
     * validation and E.164 conversion.
     */
    private Country country = null;
    private DeliveryViewModel viewModel;
    /**
     * Holds the prefill bundle from the arguments until submit replaces it with the bundle built
     * from the form. That second bundle is the one finishWithResult returns.
     */
    private DeliveryInfoBundle deliveryInfo;
    private boolean isOnboarding;
    private ActivationRequestDeliveryBinding binding;
    /**
     * Created in setupView before updateCountryUi, which assigns its country-specific formatter,
     * so updateCountryUi must not run before setupView.
     */
    private PhoneNumberTextWatcher phoneFormatter;

    /**
     * The phone field's editor action submits the form exactly as the confirm button does,
     * whatever the action id.
     */
    private void onEditorAction(Integer id) throws Exception {
        submitRequest();
    }


    private void showPhoneError() {
        binding.editPhoneNumber.getEditTextView().setError(getString(R.string.error_telephone_number));
    }

    /**
     * Builds the fragment for a fresh request. readArguments takes the location path whenever
     * extra_location is present, and operationType is read only on that path.
     */
    public static DeliverySimFragment newInstanceForLocation(android.location.Location location,
                                                         SimRequestType operationType,
                                                         boolean isOnboarding) {
        Bundle args = new Bundle();
        args.putParcelable("extra_location", location);
        args.putSerializable("extra_operation_type", operationType);
        args.putBoolean("extra_is_onboarding", isOnboarding);
        DeliverySimFragment fragment = new DeliverySimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment to reopen a filled form. setupView copies name, notes, raw phone,
     * country, location and operation from this bundle.
     */
    public static DeliverySimFragment newInstanceForDelivery(DeliveryInfoBundle deliveryInfo,
                                                         boolean isOnboarding) {
        Bundle args = new Bundle();
        args.putParcelable("extra_delivery_bundle_info", deliveryInfo);
        args.putBoolean("extra_is_onboarding", isOnboarding);
        DeliverySimFragment fragment = new DeliverySimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The booking id is stored in the bundle's address field.
     */
    private void finishWithResult(String bookingId) {
        deliveryInfo.setAddress(bookingId);
        Bundle result = new Bundle();
        result.putBoolean("result_request_completed", true);
        result.putParcelable("extra_delivery_bundle_info", deliveryInfo);
        setResults(result);
    }

    /**
     * A cancel response only marks the fragment's result as canceled. The response itself is not
     * inspected.
     */
    private Observer<Response<Void>> createCancelObserver() {
        return this::onCancelled;
    }

    private Observer<SimTracking> createTrackingObserver() {

        return this::onTrackingChanged;
    }

    private Observer<DeliveryBookingId> createBookingObserver() {

        return this::onBookingCreated;
    }

    /**
     * Does nothing unless the form validates and a location exists, so a click on an invalid form
     * has no effect beyond the phone error that isFormValid can set.
     */
    private void submitRequest() {
        if (isFormValid() && location != null) {
            String notes = binding.editDeliveryInstruction.getText().toString();
            String name = binding.editContactName.getText().toString();
            // E.164 conversion uses the selected country's code. A null result stops with a
            // general error before any dialog opens or any request is sent.
            String primaryNumber = PhoneNumberUtils2.toE164(binding.editPhoneNumber.getText().toString(), country.getCode());
            if (primaryNumber == null) {
                showGeneralError();
                return;
            }
            DialogViewModel model = DialogViewModel.newBuilder()
                    .withTitle(getString(R.string.popup_10_2_title))
                    .withMessage(getString(R.string.popup_10_2_1_title))
                    .withSecondTitle(getString(R.string.popup_10_2_1_title))
                    .withAdviseText(getString(R.string.popup_10_2_hint))
                    .withProgressBar(true)
                    .build();
            // The flow state moves to the driver-search screen before the dialog appears.
            FlowState.setScreen(AppScreen.DELIVERY_SIM_FINDING_DRIVER);
            progressDialog = InfoDialog.newInstance(model);
            // Back or an outside touch cannot dismiss this dialog. Its listener, set two lines
            // below, is the only way to start a cancel, and that path asks for confirmation first.
            progressDialog.setCancelable(false);
            progressDialog.show(getHolderActivity2().getSupportFragmentManager(),
                    DeliverySimFragment.class.getSimpleName() + "_ProgressDialog");
            progressDialog.setListener(this::onCancelRequested);
            // This bundle replaces any prefill bundle and is the one that finishWithResult later
            // returns. rawPhoneNumber keeps the typed text so that a reopened form shows the
            // number as it was entered.
            deliveryInfo = DeliveryInfoBundle.builder()
                    .customerName(name)
                    .phoneNumber(primaryNumber)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .hasSim(true)
                    .instructions(notes)
                    .operation(operationType)
                    .country(country)
                    .rawPhoneNumber(binding.editPhoneNumber.getText().toString())
                    .build();
            // The response comes back through bookingIdLiveData and continues in onBookingCreated.
            viewModel.submitDeliveryRequest(deliveryInfo);
        }
    }

    /**
     * Location wins over a delivery bundle when both are present. With neither, location stays
     * null and the form cannot be submitted.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        isOnboarding = getArguments().getBoolean("extra_is_onboarding", false);
        if (getArguments().getParcelable("extra_location") != null) {
            this.location = getArguments().getParcelable("extra_location");
            // get plus a cast reads the Serializable stored by newInstanceForLocation. A missing
            // key gives null.
            operationType = (SimRequestType) getArguments().get("extra_operation_type");
        } else if (getArguments().getParcelable("extra_delivery_bundle_info") != null) {
            deliveryInfo = getArguments().getParcelable("extra_delivery_bundle_info");
        }
    }

    /**
     * Stores the location and asks the view model to clear the map and draw one marker there. The
     * camera jumps to it without animation. A null map or location leaves the map unchanged.
     */
    private void showLocation(android.location.Location location1) {
        this.location = location1;
        viewModel.showLocationOnMap(map, location1, false);

    }

    /**
     * Must run before setupView, which uses viewModel for the text watchers and clicks. The
     * observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    private void observeViewModel() {
        viewModel = getFragmentScopedViewModel(this, DeliveryViewModel.class);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getBookingIdLiveData().observe(getViewLifecycleOwner(), createBookingObserver());
        viewModel.getSimTrackingLiveData().observe(getViewLifecycleOwner(), createTrackingObserver());
        viewModel.getSendResultLiveData().observe(getViewLifecycleOwner(), createCancelObserver());
    }

    /**
     * Runs again on every change in any of the four watched fields. isFormValid passes
     * showPhoneError to the phone check, so typing can also mark the phone field.
     */
    private void updateSubmitButton() {
        binding.btnConfirmDelivery.setEnabled(isFormValid());

    }

    /**
     * Does nothing while no country is set. Otherwise it refreshes the flag resource and the phone
     * formatter for that country. It then shows the dial code with a leading space, with the small
     * flag before it and a down arrow after it.
     */
    private void updateCountryUi() {
        setTitle(R.string.scr_10_0_header);
        if (binding.editCountry != null) {
            if (country != null) {
                country.setFlag(CountryUtils.getFlagResId(getHolderActivity2(), country.getCode()));
                binding.editCountry.setRightIconEnabled(true);
                phoneFormatter.setFormatter(PhoneNumberUtils2.parseNumber(country.getCode()));
                binding.editCountry.getEditTextView().setText(String.format(" %s", country.getDialCode()));
                binding.editCountry.getEditTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                        country.getFlagSmallDrawable(getHolderActivity2()),
                        null,
                        ContextCompat.getDrawable(getHolderActivity2(), R.drawable.ic_arrow_down),
                        null);
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure: notes over 120 characters, empty
     * name, empty phone, missing location, then the country-specific phone check. For example, 121
     * characters of notes disable submission even when every other field is filled.
     */
    private boolean isFormValid() {
        if (this.binding.editDeliveryInstruction.getText().length() > 120) {
            return false;
        }
        if (!ValidationUtils2.validateRequired(this.binding.editContactName.getEditTextView())) {
            return false;
        }
        if (!ValidationUtils2.validateRequired(this.binding.editPhoneNumber.getEditTextView())) {
            return false;
        }
        if (location == null) {
            return false;
        }
        // Reached only after the earlier checks pass, so the phone error callback is given only a
        // non-empty number.
        return PhoneNumberUtils2.isValidNumberWithCallback(this.binding.editPhoneNumber.getText().toString(),
                country.getCode(), this::showPhoneError);
    }

    /**
     * Guarded against null because API errors and tracking updates can arrive before any dialog
     * was created. dismissAllowingStateLoss avoids an exception if the activity state has already
     * been saved.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The map view's lifecycle is driven by hand. It is created with the saved state and resumed
     * here, then paused and destroyed in unBindView. getMapAsync later calls onMapReady.
     */
    private void initMap(Bundle savedInstanceState) {
        binding.googleMap.onCreate(savedInstanceState);
        binding.googleMap.onResume();
        MapsInitializer.initialize(getHolderActivity2().getApplicationContext());
        binding.googleMap.getMapAsync(this);
    }

    /**
     * Left empty. The cancel confirmation is handled by onCancelConfirmed, which is set directly
     * on the confirm dialog.
     */
    @Override
    public void onConfirm() {
    }

    /**
     * Wired through createCancelObserver to the view model's send result.
     */
    private void onCancelled(Response<Void> integerResponse) {
        setFlagResult("result.canceled.delivery");
    }

    /**
     * Runs when the user closes the no-driver message. onNoCoverageDismissed and
     * onOutsideTimeDismissed do the same for their messages.
     */
    private void onNoDriverDismissed() {
        progressDialog.closeDialog();
    }

    private void onNoCoverageDismissed() {
        progressDialog.closeDialog();
    }

    private void onOutsideTimeDismissed() {
        progressDialog.closeDialog();
    }

    /**
     * Every listed status ends tracking. A status that is not listed leaves tracking running and
     * the dialog open. A null tracking object or null status closes the dialog and stops tracking
     * without any message.
     */
    private void onTrackingChanged(SimTracking simTracking) {
        if (simTracking != null && simTracking.getStatus() != null) {
            AppLog.tag(DeliverySimFragment.class.getSimpleName())
                    .debug("observerDeliveryTracking: " + simTracking.getStatus());
            switch (simTracking.getStatus()) {
                // These four failure statuses share the no-driver message.
                case NoDriverAvailable:
                case NoDeliveryFound:
                case CanceledByDriver:
                case Closed:
                    dismissProgress();
                    DialogUtils.showMessageDialogWithListener(getHolderActivity2(), R.string.error_title, R.string.popup_10_2_error_no_driver, this::onNoDriverDismissed);
                    viewModel.stopTracking();
                    break;
                case NotOperatingInThisArea:
                    dismissProgress();
                    DialogUtils.showMessageDialogWithListener(getHolderActivity2(), R.string.error_title, R.string.popup_10_2_error_no_coverage, this::onNoCoverageDismissed);
                    viewModel.stopTracking();
                    break;
                case OutsideDeliveryTime:
                    dismissProgress();
                    DialogUtils.showMessageDialogWithListener(getHolderActivity2(), R.string.error_title, R.string.popup_10_2_error_outside_delivery_times, this::onOutsideTimeDismissed);
                    viewModel.stopTracking();
                    break;
                // Any status in which a driver is assigned or on the way counts as success. The
                // dialog closes and the form bundle is returned with the booking id stored in the
                // view model.
                case DriverAssign:
                case DeliveryInProgress:
                case DriverComing:
                case DriverArrived:
                case DriverHere:
                    progressDialog.closeDialog();
                    finishWithResult(viewModel.getDeliveryBookingId());
                    viewModel.stopTracking();
                    break;
            }
            return;
        }
        dismissProgress();
        viewModel.stopTracking();
    }

    /**
     * API errors close the search dialog before the error screen is shown, so the user is not left
     * behind a dialog that cannot be dismissed.
     */
    private void showError(ApiException2 apiException2) {
        dismissProgress();
        DialogUtils.showApiErrorFragment(getHostActivity(), apiException2);
    }

    /**
     * A null response or blank id falls back to an empty string, which is still stored and
     * tracked. The id is stored before tracking starts because the success and cancel paths later
     * read it from the view model.
     */
    private void onBookingCreated(DeliveryBookingId deliveryBookingId) {
        String id = deliveryBookingId != null && !TextUtils.isEmpty(deliveryBookingId.getDeliveryBookingId())
                ? deliveryBookingId.getDeliveryBookingId() : "";
        viewModel.setDeliveryBookingId(id);
        viewModel.startTracking(id);
        // delivery_request is logged on every booking response. The onboarding tracking event is
        // sent only when the fragment was opened during onboarding.
        AnalyticsEvents2.logBundleEvent("delivery_request", new Bundle());
        if (isOnboarding) {
            AnalyticsDispatcher.track(UserPreferences.getUserId(), new TrackingEvent(AnalyticsEvent.ONBOARDING_DELIVERY_REQUESTED));
        }
    }

    private void onCancelConfirmed() {
        if (viewModel != null) {
            // Sends the cancel using the booking id held by the view model.
            viewModel.cancelDelivery(viewModel.getDeliveryBookingId());
        }
    }

    /**
     * The bundle prefill overrides the default country and the argument location before
     * updateCountryUi runs, so the dial code and formatter match the restored number.
     */
    private void setupView() {
        setTitle(R.string.scr_10_0_header);
        showCloseMenu();
        phoneFormatter = new PhoneNumberTextWatcher();
        if (deliveryInfo != null) {
            binding.editContactName.getEditTextView().setText(deliveryInfo.getCustomerName());
            binding.editDeliveryInstruction.getEditTextView().setText(deliveryInfo.getInstructions());
            binding.editPhoneNumber.getEditTextView().setText(deliveryInfo.getRawPhoneNumber());
            country = deliveryInfo.getCountry();
            location = deliveryInfo.getLocation();
            operationType = deliveryInfo.getOperation();
        }
        updateCountryUi();
        // Attached after the prefilled text is set, so the restored raw number is put in place
        // before the formatter starts watching.
        binding.editPhoneNumber.addTextWatcher(phoneFormatter);

        // All four fields re-run the submit button check when their text changes. The
        // subscriptions are held by the view model.
        viewModel.addTextWatcherNoFilterSkipInitial(binding.editDeliveryInstruction.getEditTextView(), this::onNotesChanged);
        viewModel.addTextWatcherNoFilterSkipInitial(binding.editContactName.getEditTextView(), this::onNameChanged);
        viewModel.addTextWatcherNoFilterSkipInitial(binding.editCountry.getEditTextView(), this::onCountryCodeChanged);
        viewModel.addTextWatcherNoFilterSkipInitial(binding.editPhoneNumber.getEditTextView(), this::onPhoneChanged);
        // Mirror the phone field's focus state on the country code field
        viewModel.addDisposable(RxView.focusChanges(binding.editPhoneNumber)
                .subscribe(isFocused -> {
                    if (binding.editCountry != null) {
                        binding.editCountry.getEditTextView().setForceFocused(isFocused);
                    }
                }));
        // The country picker reports back to this fragment through onCountryPicked.
        viewModel.addRxClick(binding.editCountry, this::onCountryPickerClick);
        viewModel.addRxClick(binding.btnConfirmDelivery, this::onSubmitClick);
        viewModel.addEditorAction(binding.editPhoneNumber.getEditTextView(), this::onEditorAction);
    }

    /**
     * Returning false keeps the map's default marker click behavior.
     */
    private static boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Places the marker for the current location once the map has rendered. A null location leaves
     * the map empty.
     */
    @Override
    public void onMapLoaded() {
        showLocation(location);
    }

    /**
     * Sets the map up as a static preview with gestures, the my-location button and the toolbar
     * turned off. Drawing waits for onMapLoaded.
     */
    @Override
    public void onMapReady(ExtensionMap googleMap) {

        this.map = googleMap;

        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setOnMarkerClickListener(DeliverySimFragment::onMarkerClick);
        map.setOnMapLoadedCallback(this::onMapLoaded);
    }

    /**
     * Replaces the country and refreshes the dial code, flag and phone formatter.
     */
    @Override
    public void onCountryPicked(Country country) {
        this.country = country;
        updateCountryUi();
    }

    /**
     * The text is ignored. Like the other three change handlers, this one only re-checks the form.
     */
    private void onNotesChanged(CharSequence charSequence) throws Exception {
        updateSubmitButton();
    }

    private void onNameChanged(CharSequence charSequence) throws Exception {
        updateSubmitButton();
    }

    private void onCountryCodeChanged(CharSequence charSequence) throws Exception {
        updateSubmitButton();
    }

    private void onPhoneChanged(CharSequence charSequence) throws Exception {
        updateSubmitButton();
    }

    /**
     * Registers this fragment as the listener, so the choice arrives in onCountryPicked.
     */
    private void onCountryPickerClick(View v) throws Exception {
        CountryPickerDialogFragment
                .newInstance()
                .setListener(this)
                .show(getHolderActivity2().getSupportFragmentManager(), CountryPickerDialogFragment.TAG);
    }

    private void onSubmitClick(View v) throws Exception {
        submitRequest();
    }

    /**
     * The binding lives from here until unBindView sets it to null.
     */
    @Override
    protected View bindView() {
        binding = ActivationRequestDeliveryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return this::showError;
    }

    /**
     * Called from the progress dialog's listener. It only asks for confirmation, and nothing is
     * sent unless the user confirms. The flow state moves to the customer-cancel screen either
     * way.
     */
    protected void onCancelRequested() {
        FlowState.setScreen(AppScreen.DELIVERY_SIM_CANCELED_BY_CUSTOMER);
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(
                DialogViewModel.newBuilder()
                        .withTitle(getString(R.string.popup_10_5_title))
                        .withMessage(getString(R.string.popup_10_5_text))
                        .withPositiveTitle(getString(R.string.popup_10_5_action_confirm))
                        .withNegativeTitle(getString(R.string.popup_10_5_action_cancel))
                        .withButtonType(Orientation.HORIZONTAL)
                        .build());
        confirmDialog.setConfirmListener(this::onCancelConfirmed);
        confirmDialog.show(getHolderActivity2().getSupportFragmentManager(), ConfirmDialogFragment.TAG + "_CancelDelivery");
    }

    /**
     * Pairs with the onCreate and onResume calls in initMap. The binding is then cleared so the
     * destroyed view is not held.
     */
    @Override
    protected void unBindView() {
        if (binding != null) {
            binding.googleMap.onPause();
            binding.googleMap.onDestroy();
        }
        binding = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters. Arguments come first so setupView sees any bundle, and the default country is
     * set before setupView so a bundle can override it. The observers come before setupView
     * because it uses viewModel. The map comes last, so onMapLoaded uses the final location.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        country = PhoneNumberUtils2.getDefaultCountry();
        observeViewModel();
        setupView();
        initMap(savedInstanceState);
    }

    /**
     * Sets the info screen on every start, even if a driver search was in progress when the
     * fragment stopped.
     */
    @Override
    public void onStart() {
        super.onStart();

        FlowState.setScreen(AppScreen.DELIVERY_SIM_INFO);
    }
}
