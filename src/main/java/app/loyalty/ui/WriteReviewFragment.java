/*
 * Lets the user give an offer from one to five stars with a text review and submit it, either as a
 * new review or as an edit of the one found in the passed offer details. onViewCreated reads the
 * arguments, registers the result observer, pre-fills the form and wires the listeners. Star taps
 * and text changes both recheck whether saving is allowed. A submission result of any content
 * closes the screen through the host's back press.
 */
package app.loyalty.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LoyaltyReviewOfferBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import app.loyalty.host.LoyaltyOffersHost;
import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.AddReview;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.GetOfferDetails;
import sa.dalnevan.vm.model.loyalty.ReviewRating;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;

public class WriteReviewFragment extends VirginFragment2 implements LoyaltyDashboardListener {

    private LoyaltyReviewOfferBinding binding;
    private LoyaltyOffersHost navigator;
    private LoyaltyViewModel viewModel;
    private NumberDetails customerNumber;
    private GetOfferDetails offerDetails;
    private ReviewRating existingReview;
    /**
     * 0 means no star chosen yet, which keeps saving disabled.
     */
    private int rating = 0;
    private Double longitude, latitude;

    @Override
    protected View bindView() {
        binding = LoyaltyReviewOfferBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public View getProgress() {
        return binding.progressLayout.loadingView;
    }

    /**
     * putDouble takes a primitive, so a null latitude or longitude throws NullPointerException
     * while unboxing.
     */
    public static WriteReviewFragment newInstance(NumberDetails customerNumber, GetOfferDetails offerDetails, Double latitude, Double longitude) {
        Bundle args = new Bundle();
        WriteReviewFragment fragment = new WriteReviewFragment();
        args.putParcelable("arg.offer.details", offerDetails);
        args.putParcelable("arg.customer.number", customerNumber);
        args.putDouble("arg.latitude", latitude);
        args.putDouble("arg.longitude", longitude);
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<AddReview> reviewObserver() {
        return response -> onReviewSubmitted(response);
    }

    /**
     * Requires a chosen star and non-empty text. Callers trim first, so text of only spaces, such
     * as "   ", becomes "" and keeps the button disabled.
     */
    private boolean isSubmitEnabled(String enteredText) {
        return binding != null && !TextUtils.isEmpty(enteredText)
                && enteredText.length() >= 1
                && rating != 0;
    }

    /**
     * The response is not inspected; any emission pops this screen.
     */
    private void onReviewSubmitted(AddReview response) {
        getHostActivity().onBackPressed();
    }

    private void onReviewTextChanged(CharSequence text) throws Exception {
        binding.saveButton.setEnabled(isSubmitEnabled(text.toString().trim()));
    }

    /**
     * An unrecognised view id leaves the rating unchanged, but the save state is still rechecked
     * against the current text.
     */
    private void onStarClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.iv_start1:
                setRating(1);
                break;

            case R.id.iv_start2:
                setRating(2);
                break;

            case R.id.iv_start3:
                setRating(3);
                break;

            case R.id.iv_start4:
                setRating(4);
                break;

            case R.id.iv_start5:
                setRating(5);
                break;
        }
        binding.saveButton.setEnabled(isSubmitEnabled(binding.reviewEdit.getText().toString().trim()));
    }

    private void setRating(int rating) {
        this.rating = rating;
        updateStars(rating);
    }

    /**
     * An existing review supplies the starting rating and text; otherwise the current rating,
     * initially 0, draws all stars empty. Save starts disabled until a star tap or text change
     * rechecks it.
     */
    private void populateReview() {
        setTitle(getString(R.string.scr_3286_a_lbl_header_title));
        showBackArrow();

        if (existingReview != null) {
            setRating(existingReview.getRating());
            binding.reviewEdit.setText(existingReview.getReview());
        } else {
            setRating(rating);
        }

        binding.saveButton.setEnabled(false);
    }

    private void observeViewModel() {
        viewModel = getFragmentHostViewModel(this, LoyaltyViewModel.class);
        viewModel.getAddReviewResult().observe(getViewLifecycleOwner(), reviewObserver());
    }

    /**
     * Fills the first rating entries. For example, 3 gives three selected and two unselected
     * stars. rating must be within 0 to 5; a value above 5 indexes past the five-entry array.
     */
    private void updateStars(int rating) {
        int[] startResId = new int[]{
                R.drawable.ic_unselected_star,
                R.drawable.ic_unselected_star,
                R.drawable.ic_unselected_star,
                R.drawable.ic_unselected_star,
                R.drawable.ic_unselected_star};

        for (int i = 0; i < rating; i++) {
            startResId[i] = R.drawable.ic_selected_star;
        }

        binding.star1.setImageResource(startResId[0]);
        binding.star2.setImageResource(startResId[1]);
        binding.star3.setImageResource(startResId[2]);
        binding.star4.setImageResource(startResId[3]);
        binding.star5.setImageResource(startResId[4]);
    }

    private void setupListeners() {
        // Shows the progress view, then sends a new review when none exists, or an update that
        // carries the existing review's id. Coordinates are sent as text via String.valueOf, and
        // the offer id comes from the first data entry.
        viewModel.addRxClick(binding.saveButton, view -> {
            getProgress().setVisibility(View.VISIBLE);
            if (existingReview == null) {
                viewModel.submitReview(customerNumber.getNumber(), String.valueOf(latitude), String.valueOf(longitude),
                        LokaliseProject.getProjectName(), offerDetails.getData().get(0).getOfferID(),
                        rating, binding.reviewEdit.getText().toString());
            } else {
                viewModel.submitReviewDetailed(customerNumber.getNumber(), String.valueOf(latitude), String.valueOf(longitude),
                        LokaliseProject.getProjectName(), offerDetails.getData().get(0).getOfferID(),
                        rating, binding.reviewEdit.getText().toString(), existingReview.getReviewRatingID());
            }
        });
        viewModel.addRxClick(view -> onStarClick(view),
                binding.star1, binding.star2, binding.star3, binding.star4, binding.star5);
        viewModel.addTextWatcher(binding.reviewEdit, text -> onReviewTextChanged(text));
    }

    @Override
    public void onOfferClick(String offerId, boolean showTnc) {

    }

    @Override
    public void onSearchQuery(String selectedSearchString) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoyaltyOffersActivity)
            this.navigator = (LoyaltyOffersActivity) context;
    }

    @Override
    public void onCategorySelected(CategoryDatum categoryDatum) {

    }

    @Override
    public void onStart() {
        super.onStart();

        navigator.onStatusBarColorChanged(R.color.color_background_primary);
        FlowState.setScreen(AppScreen.WRITE_REVIEW);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        customerNumber = getArguments().getParcelable("arg.customer.number");

        // Without offer details, existingReview stays null and the save button dereferences
        // offerDetails.
        if (getArguments().getParcelable("arg.offer.details") != null) {
            offerDetails = getArguments().getParcelable("arg.offer.details");
        }

        if (offerDetails != null) {
            existingReview = offerDetails.isEditable();
        }
        // getDouble returns 0.0 when the key is missing.
        latitude = getArguments().getDouble("arg.latitude");
        longitude = getArguments().getDouble("arg.longitude");

        observeViewModel();
        populateReview();
        setupListeners();
    }
}
