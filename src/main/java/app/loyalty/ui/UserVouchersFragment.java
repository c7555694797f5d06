/*
 * Lists the customer's active vouchers and, when the save-voucher feature is enabled, their
 * redeemed vouchers, in two Epoxy lists driven by separate HistoryController instances.
 * refreshVouchers shows the progress bar and requests the lists from the host-scoped
 * LoyaltyViewModel; each result arrives through its own observer, updates its controller and hides
 * the progress. The two handlers share the empty-state containers, with hasRedeemedVouchers
 * carrying the redeemed result into the active handler. Tapping an offer starts
 * LoyaltyOffersActivity and then notifies the ConfirmListener set by the caller.
 */
package app.loyalty.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LoyaltyHistoryBinding;
import app.payment.ui.BaseBindingFragment;

import callbacks2.ConfirmListener;

import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.GetMyVouchersData;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;
import sa.dalnevan.vm.ui.loyalty.controller.HistoryController;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.loyalty.dashboard.LoyaltyDashboardListener;

public class UserVouchersFragment extends BaseBindingFragment implements LoyaltyDashboardListener {

    private LoyaltyHistoryBinding binding;

    // controller
    public HistoryController activeController;
    public HistoryController redeemedController;

    // number details
    private NumberDetails numberDetails;

    // coordinates
    private Double longitude;
    private Double latitude;

    // viewModel
    private LoyaltyViewModel viewModel;

    // whether the last redeemed result had entries
    private boolean hasRedeemedVouchers;

    // confirm call back
    ConfirmListener confirmCallback;

    @Override
    protected View bindView() {
        binding = LoyaltyHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public View getProgress() {
        return binding.progress.progressBar;
    }

    @Override
    public void onCategoryClick(CategoryDatum data) {

    }

    @Override
    public void onSavedOfferClick(String gpId) {

    }

    @Override
    public void onOfferClick(String gpId, boolean phoneCall) {
        if (phoneCall) {
            // The two branches differ only in which middle boolean is true; phoneCall is also
            // passed through as the last argument.
            startActivity(LoyaltyOffersActivity.newIntent(requireActivity(), null, numberDetails, latitude, longitude, false, false, true, gpId, phoneCall));
        } else {
            startActivity(LoyaltyOffersActivity.newIntent(requireActivity(), null, numberDetails, latitude, longitude, false, true, false, gpId, phoneCall));
        }

        // Runs after either navigation, so setConfirmCallback must have been called before any
        // offer click.
        confirmCallback.onConfirm();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is observed, loaded or bound.
        if (getArguments() == null) return;

        numberDetails = getArguments().getParcelable("arg.customer.number");
        latitude = getArguments().getDouble("arg.latitude");
        longitude = getArguments().getDouble("arg.longitude");

        observeViewModel();

        setupParams();

        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStart() {
        super.onStart();

        FlowState.setScreen(AppScreen.USER_VOUCHERS);
    }

    private void setupParams() {
        // request options builder
        final RequestOptions.RequestOptionsBuilder builder = RequestOptions.newBuilder();

        // Unlike the favorites screen, autoRefresh is left unset here.
        builder.setOptions(this);

        // setup controller
        setupControllers(builder.build());
    }

    private void setupControllers(final RequestOptions requestOptions) {
        // Both controllers share one RequestOptions and differ only in the constructor flag: false
        // for the active list, true for the redeemed one.
        activeController = new HistoryController(requestOptions, false);

        // redeemed controller
        redeemedController = new HistoryController(requestOptions, true);

        // set controller
        binding.epoxyLoyaltyHistory.setController(activeController);

        activeController.requestModelBuild();

        // set controller
        binding.epoxyLoyaltySavedHistory.setController(redeemedController);

        redeemedController.requestModelBuild();
    }

    private void observeViewModel() {
        // All three observers are registered before refreshVouchers starts the loads; the view
        // lifecycle owner drops them with the view.
        viewModel = getFragmentHostViewModel(this, LoyaltyViewModel.class);

        // loading state
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        // active vouchers
        viewModel.getActiveVouchersData().observe(getViewLifecycleOwner(), activeObserver());
        // redeemed vouchers
        viewModel.getRedeemedVouchersData().observe(getViewLifecycleOwner(), redeemedObserver());
        // refresh vouchers
        refreshVouchers();
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.lblExploreOffers, view -> startActivity(LoyaltyOffersActivity.newIntent(requireActivity(), null, numberDetails, latitude, longitude, false, false, false, "", false)));
    }

    private void onActiveVouchers(GetMyVouchersData data) {
        // The active result drives the shared empty state: an empty list hides the voucher
        // container, and shows the empty state and hides the offer container unless redeemed
        // vouchers exist.
        if (ListUtils.isEmpty(data.getData())) {
            // Example: redeemed arrives first with two entries, so hasRedeemedVouchers is true; an
            // empty active list then hides only vouchersContainer. If active arrives first, the
            // empty state shows until onRedeemedVouchers hides it.
            ViewUtils.hide(binding.vouchersContainer);
            if (!hasRedeemedVouchers) {
                ViewUtils.show(binding.emptyOffersContainer);
                ViewUtils.hide(binding.offersContainer);
            }
        } else {
            ViewUtils.show(binding.vouchersContainer);
            ViewUtils.hide(binding.emptyOffersContainer);
            ViewUtils.show(binding.offersContainer);
        }

        // The controller receives the list even when it is empty.
        activeController.setOffersList(data.getData());

        // Hidden by whichever result arrives first, so the bar can disappear while the other list
        // is still loading.
        ViewUtils.hide(getProgress());
    }

    private void onRedeemedVouchers(GetMyVouchersData data) {
        // An empty redeemed list hides only its own section; the empty state is left to
        // onActiveVouchers.
        if (ListUtils.isEmpty(data.getData())) {
            ViewUtils.hide(binding.savedVouchersContainer);
        } else {
            ViewUtils.hide(binding.emptyOffersContainer);
            ViewUtils.show(binding.offersContainer);
            ViewUtils.show(binding.savedVouchersContainer);
        }

        // Stored after the toggles above and read only by onActiveVouchers, so it affects the next
        // active result.
        hasRedeemedVouchers = !ListUtils.isEmpty(data.getData());

        redeemedController.setOffersList(data.getData());

        ViewUtils.hide(getProgress());
    }

    private void loadVouchers(NumberDetails numberDetails, String latitude, String longitude) {
        // Only the active request goes through here; the redeemed request, which takes no
        // coordinates, is made in refreshVouchers.
        viewModel.loadActiveVouchers(
                numberDetails.getNumber(),
                latitude,
                longitude,
                LokaliseProject.getProjectName());
    }

    private Observer<GetMyVouchersData> activeObserver() {
        return data -> onActiveVouchers(data);
    }

    private Observer<GetMyVouchersData> redeemedObserver() {
        return data -> onRedeemedVouchers(data);
    }

    @Override
    public void onViewAll() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * putDouble unboxes latitude and longitude, so both must be non-null.
     */
    public static UserVouchersFragment newInstance(NumberDetails numberDetails, Double latitude, Double longitude) {
        Bundle args = new Bundle();
        UserVouchersFragment fragment = new UserVouchersFragment();
        args.putParcelable("arg.customer.number", numberDetails);
        args.putDouble("arg.latitude", latitude);
        args.putDouble("arg.longitude", longitude);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshVouchers() {
        // Shown once for both requests; either result handler hides it.
        ViewUtils.show(getProgress());

        loadVouchers(numberDetails, String.valueOf(latitude), String.valueOf(longitude));

        // When the save-voucher feature is off, no redeemed request is made here, and
        // hasRedeemedVouchers stays false unless a redeemed result is delivered.
        if (getBusinessConfig2().isFeatureSaveVoucherEnable()) {
            viewModel.loadRedeemedVouchers(numberDetails.getNumber(), LokaliseProject.getProjectName());
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Read by onOfferClick after each navigation.
     */
    public void setConfirmCallback(ConfirmListener confirmCallback) {
        this.confirmCallback = confirmCallback;
    }
}
