/*
 * Lists the optional services for one phone number and opens the screen that matches the item
 * tapped. onViewCreated reads the number details from the arguments and passes them to an
 * OptionalServiceController, which builds the list, and to HomeViewModel, whose eligibility
 * LiveData keeps the controller's extend-validity flag current. onServiceSelected sends each
 * OptionalNavigation value to an activity start. Launches made through the two launchers come back
 * here, and a RESULT_OK publishes a go-to-dashboard result. The store locator passes through a
 * location settings check and then a fine-location permission request before it opens.
 */
package optionalservices;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.OptionalServicesBinding;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;

import app.analytics.event.AppScreen;
import app.analytics.event.AppFeature;

import sa.friendimobile.vm.R;
import roamingtype.RoamingMode;
import app.services.OptionalNavigation;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.EligibilityStatus;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.call_barring.NorviTroActivity;
import sa.dalnevan.vm.ui.dashboard.datatransfer.DataTransferRouterActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.InternationalRoamingPlanActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.advertisment.AdvertisementActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.renmelix.RenmeLixActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.credittransfer.InternationalCreditTransferActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.credittransfer.TransferCreditActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.EVMainActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.navigation.controller.OptionalServiceController;
import sa.dalnevan.vm.ui.dashboard.otherservices.smsparking.SMSParkingActivity;
import sa.dalnevan.vm.ui.data_pool_sharing.DPSActivity;
import sa.dalnevan.vm.ui.protection_channel.ProtectionChannelActivity;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorActivity;
import sa.dalnevan.vm.ui.usagehistorydetails.MoreFragmentLoaderActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.UserSessionHelper;

public class OptionalServicesFragment extends VirginFragment2
        implements OptionalServiceController.OptionalNavigationListener {

    private OptionalServicesBinding binding;

    private OptionalServiceController optionalServiceController;

    private NumberDetails numberDetails;
    private HomeViewModel viewModel;

    /**
     * Both launchers are registered as field initializers because registerForActivityResult has to
     * be called before the fragment is created. The roaming launcher is shared by roaming,
     * international, both credit transfers and data share pool, so they all end in
     * onRoamingResult.
     */
    ActivityResultLauncher<Intent> roamingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onRoamingResult
    );

    ActivityResultLauncher<Intent> extendValidityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onExtendValidityResult
    );

    /**
     * A missing balance shows the general error. When the balance is present but isRenmeLixAllowed
     * is false, the insufficient-funds dialog is shown instead; otherwise the host activity starts
     * the screen.
     */
    private void openRenmeLix() {
        if (viewModel.getBalance() == null) {
            showGeneralError();
            return;
        }

        boolean insufficientFunds = !viewModel.isRenmeLixAllowed();
        if (insufficientFunds) {
            showInsufficientFundsError();
        } else {
            getHostActivity().startActivity(RenmeLixActivity.createIntent(getActivity(), numberDetails));
        }
    }

    /**
     * The settings check asks for a high-accuracy location request, and setAlwaysShow(true) asks
     * Play services to always offer the resolution dialog. The client is disconnected inside the
     * callback, once the result has arrived.
     */
    private void requestLocationSettings() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(locationSettingsResult -> {
            googleApiClient.disconnect();
            handleLocationSettingsResult(locationSettingsResult);
        });
    }

    /**
     * When the permission is granted, the store locator opens. A rationale is shown, a denial
     * sends the user to app settings, and the request itself is carried out by the holder
     * navigator.
     */
    private void requestLocationPermission() {
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder =
                PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.ACCESS_FINE_LOCATION);
        builder.onGranted(this::openStoreLocator2);
        builder.showRationale(true);
        builder.titleResId(R.string.popup_permission_title);
        builder.messageResId(R.string.error_location_services_disabled_text);
        builder.openSettingsOnDeny(true);
        getHolderNavigator().requestPermission(builder.build());
    }

    /**
     * Only SUCCESS and RESOLUTION_REQUIRED are handled; any other status code ends the flow with
     * no feedback.
     */
    private void handleLocationSettingsResult(@NonNull LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                requestLocationPermission();

                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // The resolution is started on the activity with request code 1, so its
                    // outcome reaches the activity and not this fragment.
                    status.startResolutionForResult(getActivity(), 1);
                } catch (IntentSender.SendIntentException e) {
                }
                break;
        }
    }

    private void openStoreLocator2() {
        startActivity(StoreLocatorActivity.createIntent(getActivity(), ProductType.OMAN_STORE_LOCATOR));
    }

    /**
     * Only RESULT_OK publishes the dashboard result; a cancelled or failed screen leaves the user
     * on this list.
     */
    private void onRoamingResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("result_go_to_dashboard", true);

            setResults(bundle);
        }
    }

    private void onExtendValidityResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("result_go_to_dashboard", true);

            setResults(bundle);
        }
    }

    /**
     * Each eligibility update is pushed into the controller, which starts with the user-profile
     * flag set in setupView.
     */
    private void updateValidityEligibility(EligibilityStatus eligibilityStatus) {
        optionalServiceController.updateLineValidityEligibility(eligibilityStatus.isEligible());
    }

    /**
     * The number details are stored under argument_customer_number, the key that onViewCreated
     * reads back.
     */
    public static OptionalServicesFragment newInstance(NumberDetails numberDetails) {
        Bundle args = new Bundle();
        args.putParcelable("argument_customer_number", numberDetails);

        OptionalServicesFragment fragment = new OptionalServicesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private Observer<? super EligibilityStatus> createEligibilityObserver() {
        // The cast lets the method reference fit the wildcard Observer type that observe expects.
        return (Observer<EligibilityStatus>) this::updateValidityEligibility;
    }

    /**
     * The analytics screen is switched to the generic pop-up before the dialog opens; the dialog
     * cannot be cancelled and lives in the child fragment manager.
     */
    private void showInsufficientFundsError() {
        FlowState.setScreen(AppScreen.GENERIC_POP_UP);

        DialogBuilder.create().title(getString(R.string.error_title))
                .message(getString(R.string.src_3600_lbl_error_sufficient_funds))
                .cancelable(false)
                .build()
                .show(getChildFragmentManager());
    }

    private void setupView() {
        setTitle(R.string.scr_13_3_header);

        UserProfile userProfile = UserSessionHelper.getUserProfile();
        // The initial extend-validity flag is false when there is no user profile, and the
        // eligibility observer may change it later.
        optionalServiceController = new OptionalServiceController(
                this::onServiceSelected,
                getBusinessConfig2(),
                numberDetails,
                userProfile != null && userProfile.isExtendValidityEligible()
        );
        binding.optionalList.setController(optionalServiceController);

        // The first build of the list happens here; without it the list would show nothing until
        // the controller is rebuilt.
        optionalServiceController.requestModelBuild();
    }

    private void setupViewModel() {
        // The view model is obtained with the hosting activity; loading for the number starts at
        // once.
        viewModel = getViewModel(requireActivity(),
                HomeViewModel.class);

        viewModel.loadForNumber(numberDetails.getNumber());

        // The observer is tied to the view lifecycle, so it stops receiving updates once the view
        // is destroyed.
        viewModel.getEligibilityLiveData().observe(getViewLifecycleOwner(), createEligibilityObserver());
    }

    /**
     * Any value that is not listed here does nothing. Data transfer, protection channel and
     * advertisement go through the activity's startActivityForResult with codes 18, 24 and 25, so
     * their results reach the host activity rather than this fragment. NorviTro, RenmeLix and
     * usage history start with no result at all.
     */
    @Override
    public void onServiceSelected(OptionalNavigation serviceType) {
        switch (serviceType) {
            case RoamingService:
                Intent intentRoaming = InternationalRoamingPlanActivity.createRoamingIntent(
                        getActivity(),
                        RoamingMode.ROAMING,
                        numberDetails,
                        null
                );
                roamingLauncher.launch(intentRoaming);
                break;
            case InternationalService:
                AnalyticsEvents2.logInternationalMinutes(
                        "int_plan_get", "0", "0", "1");
                Intent intentInternational = InternationalRoamingPlanActivity.createRoamingIntent(
                        getActivity(),
                        RoamingMode.INTERNATIONAL,
                        numberDetails,
                        null
                );
                roamingLauncher.launch(intentInternational);
                break;
            case LocalCreditTransfer:
                roamingLauncher.launch(TransferCreditActivity.createIntent(getActivity(), numberDetails));
                AnalyticsEvents2.sendEmptyEvent("service_credit_transfer",
                        true, true);
                break;
            case InternationalCreditTransfer:
                roamingLauncher.launch(InternationalCreditTransferActivity.createIntent(requireActivity(), numberDetails));
                AnalyticsEvents2.sendEmptyEvent("services_international_credit_transfer",
                        true, true);
                break;
            case SMSParking:
                SMSParkingActivity.start(this);
                AnalyticsEvents2.sendEmptyEvent("services_sms_parking",
                        true, true);
                break;
            case DataTransfer:
                Intent activityIntent = DataTransferRouterActivity.createIntent(getActivity(), numberDetails);
                getActivity().startActivityForResult(activityIntent, 18);
                AnalyticsEvents2.sendEmptyEvent("services_data_transfer",
                        true, true);
                break;
            case DataSharePool:
                Intent dpsIntent = DPSActivity.createIntent(getActivity(), numberDetails);
                roamingLauncher.launch(dpsIntent);
                break;
            case NorviTro:
                getHostActivity().startActivity(NorviTroActivity.newIntent(getActivity(), numberDetails));
                break;
            case RenmeLix:
                openRenmeLix();
                break;
            case StoreLocator:
                // The location settings check is the first step of the store-locator chain; the
                // permission request and the screen launch follow from its callback.
                requestLocationSettings();
                break;
            case ProtectionChannel:
                getActivity().startActivityForResult(ProtectionChannelActivity.newIntent(getActivity(), numberDetails),
                        24);
                break;
            case Advertisement:
                Intent intent = AdvertisementActivity.createIntent(getActivity(), numberDetails);
                getActivity().startActivityForResult(intent,
                        25);
                break;
            case ExtendValidity:
                extendValidityLauncher.launch(EVMainActivity.createIntent(requireActivity(), numberDetails));
                break;
            case UsageHistory:
                startActivity(MoreFragmentLoaderActivity.newIntent(getContext(), numberDetails, OptionalNavigation.UsageHistory));
                break;
        }
    }

    /**
     * This re-runs only the permission step and skips the location settings check.
     */
    public void retryLocationPermission() {
        requestLocationPermission();
    }

    @Override
    protected View bindView() {
        // Unlike the dialogs, this inflates a new binding on every call; unBindView clears the
        // reference.
        binding = OptionalServicesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }



    @Override
    public void onStart() {
        super.onStart();
        // The feature and the screen are both reported on every start, including a return from a
        // launched service.
        FlowState.setFeature(AppFeature.DASHBOARD);
        FlowState.setScreen(AppScreen.OPTIONAL_SERVICES);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is set up, and numberDetails stays null.
        if (getArguments() == null) {
            return;
        }

        numberDetails = getArguments().getParcelable(
                "argument_customer_number");

        // setupView creates the controller before setupViewModel adds the eligibility observer,
        // whose callback uses that controller.
        setupView();
        setupViewModel();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }


}
