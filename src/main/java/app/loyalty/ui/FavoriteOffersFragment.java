/*
 * Shows the customer's favorite loyalty offers in an Epoxy list fed by the host-scoped
 * LoyaltyViewModel. onViewCreated reads the customer number and coordinates that newInstance
 * stored, subscribes to offers data and starts the load, then builds the OffersController and the
 * explore-label click. Each result switches between the empty and list containers, hides the
 * progress bar and passes the list to the controller. Saved-offer, open-offer and explore clicks
 * all start LoyaltyOffersActivity with the same customer and coordinates, varying only the flags
 * and offer id.
 */
package app.loyalty.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LoyaltyFavoriteOffersBinding;
import app.payment.ui.BaseBindingFragment;

import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.GetOffersData;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;
import sa.dalnevan.vm.ui.loyalty.controller.OffersController;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.loyalty.dashboard.LoyaltyDashboardListener;

public class FavoriteOffersFragment extends BaseBindingFragment implements LoyaltyDashboardListener {

    /**
     * Set in bindView and cleared in unBindView; getProgress and every view toggle dereference it,
     * so they may only run while the view exists.
     */
    private LoyaltyFavoriteOffersBinding binding;

    // controller
    public OffersController offersController;

    // number details
    private NumberDetails numberDetails;

    // coordinates
    private Double longitude;
    private Double latitude;

    // viewModel
    private LoyaltyViewModel viewModel;

    @Override
    protected View bindView() {
        binding = LoyaltyFavoriteOffersBinding.inflate(getLayoutInflater());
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
        // Reopens LoyaltyOffersActivity for the saved offer's gpId; apart from the id, it differs
        // from openOffers only in which of the two middle boolean flags is true.
        startActivity(LoyaltyOffersActivity.newIntent(requireActivity(), null, numberDetails, latitude, longitude, false, false, true, gpId, false));
    }

    @Override
    public void openOffers(String gpId, boolean phoneCall) {
        startActivity(LoyaltyOffersActivity.newIntent(requireActivity(), null, numberDetails, latitude, longitude, false, true, false, gpId, false));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is set up: no observer, controller or click listener, and the
        // progress bar is never shown.
        if (getArguments() == null) return;

        numberDetails = getArguments().getParcelable("arg.customer.number");
        // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates become 0.0, never
        // null.
        latitude = getArguments().getDouble("arg.latitude");
        longitude = getArguments().getDouble("arg.longitude");

        // Observing starts the load before setupParams creates offersController; LiveData only
        // delivers to an observer once the view lifecycle is started, and by then the controller
        // exists.
        observeViewModel();

        setupParams();

        setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();

        FlowState.setScreen(AppScreen.FAVORITES_OFFERS);
    }

    private void setupParams() {
        // request options builder
        final RequestOptions.RequestOptionsBuilder builder = RequestOptions.newBuilder();

        // Passes this fragment, as a LoyaltyDashboardListener, into the options that the
        // controller is built from.
        builder.setOptions(this);
        builder.setAutoRefresh(true);

        // setup controller
        setupController(builder.build());
    }

    private void setupController(final RequestOptions requestOptions) {
        offersController = new OffersController(requestOptions);

        // Attaches the controller to the Epoxy view and requests a first build; later lists arrive
        // through setOffersList in onOffersLoaded.
        binding.epoxyLoyaltyFavOffers.setController(offersController);

        offersController.requestModelBuild();
    }

    private void observeViewModel() {
        // view mode
        viewModel = getFragmentHostViewModel(this, LoyaltyViewModel.class);
        // offers
        viewModel.getOffersData().observe(getViewLifecycleOwner(), offersObserver());
        // loading
        loadOffers(numberDetails, String.valueOf(latitude), String.valueOf(longitude));
    }

    private void setupListeners() {
        // The explore label opens the activity with an empty gpId and every flag false.
        viewModel.addRxClick(binding.lblExploreOffers, view -> startActivity(LoyaltyOffersActivity.newIntent(requireActivity(), null, numberDetails, latitude, longitude, false, false, false, "", false)));
    }

    private void onOffersLoaded(GetOffersData data) {
        // Example: a response whose list is empty shows emptyOffersContainer and hides
        // offersContainer; the controller still receives that empty list below.
        if (ListUtils.isEmpty(data.getData())) {
            ViewUtils.show(binding.emptyOffersContainer);
            ViewUtils.hide(binding.offersContainer);
        } else {
            ViewUtils.hide(binding.emptyOffersContainer);
            ViewUtils.show(binding.offersContainer);
        }

        ViewUtils.hide(getProgress());

        offersController.setOffersList(data.getData());
    }

    private void loadOffers(NumberDetails numberDetails, String latitude, String longitude) {
        // Shown here and hidden only in onOffersLoaded, so it stays visible until a result is
        // posted.
        ViewUtils.show(getProgress());

        viewModel.loadFavoriteOffers(
                numberDetails.getNumber(),
                latitude,
                longitude,
                LokaliseProject.getProjectName());
    }

    private Observer<GetOffersData> offersObserver() {
        return data -> onOffersLoaded(data);
    }

    @Override
    public void onViewAll() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * putDouble takes primitives, so latitude and longitude are unboxed here and must be non-null.
     */
    public static FavoriteOffersFragment newInstance(NumberDetails numberDetails, Double latitude, Double longitude) {
        Bundle args = new Bundle();
        FavoriteOffersFragment fragment = new FavoriteOffersFragment();
        args.putParcelable("arg.customer.number", numberDetails);
        args.putDouble("arg.latitude", latitude);
        args.putDouble("arg.longitude", longitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
