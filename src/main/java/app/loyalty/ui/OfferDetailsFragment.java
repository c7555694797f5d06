/*
 * Shows one loyalty offer in three switchable panels (offer details, a terms web page and a
 * locations map) and lets the user favourite it, open the review screen or move to related offers.
 * onViewCreated reads the arguments, registers the view-model observers and starts the load, then
 * builds the web view, the related-offers list, the tab and click listeners and the map, in that
 * order. Each details response is cached in offerDetails and drawn by bindOfferDetails. A
 * favourite toggle triggers a full reload. Because the map and the offer data can arrive in either
 * order, both onMapReady and bindOfferDetails draw the locations.
 */
package app.loyalty.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LoyaltyOfferDetailsBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import app.loyalty.host.LoyaltyOffersHost;
import app.payment.ui.VirginFragment2;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.MapsInitializer;
import org.xms.g.maps.OnMapReadyCallback;
import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.Marker;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.AddRemoveFavorite;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.Datum;
import sa.dalnevan.vm.model.loyalty.GetOfferDetails;
import sa.dalnevan.vm.model.loyalty.ReviewRating;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;
import sa.dalnevan.vm.ui.loyalty.controller.OtherOffersController;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public class OfferDetailsFragment extends VirginFragment2 implements
        LoyaltyDashboardListener, OnMapReadyCallback, ExtensionMap.OnMarkerClickListener, ExtensionMap.OnMapClickListener {
    private LoyaltyViewModel viewModel;
    private LoyaltyOffersHost navigator;
    private LoyaltyOfferDetailsBinding binding;

    private NumberDetails customerNumber;
    private String offerId;
    /**
     * Null until onMapReady runs; bindOfferDetails may pass it to showLocations before then.
     */
    private ExtensionMap googleMap;
    /**
     * Latest response from the view model. The favourite, review and map handlers read only its
     * first data entry.
     */
    private GetOfferDetails offerDetails;
    /**
     * When true, the terms panel opens first and the rating section is never made visible by
     * showRatingSummary.
     */
    private boolean showTncSelected;
    /**
     * Created in setupWebView. bindOfferDetails calls it without a null check, so setupWebView
     * must run before any details response is bound.
     */
    public OtherOffersController otherOffersController;

    @Override
    protected View bindView() {
        binding = LoyaltyOfferDetailsBinding.inflate(getLayoutInflater());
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
        return binding.progress.loadingView;
    }

    /**
     * Offer id and flag travel as plain arguments and are read back in onViewCreated under the
     * same keys.
     */
    public static OfferDetailsFragment newInstance(NumberDetails customerNumber, String offerId, boolean showTncSelected) {
        Bundle args = new Bundle();
        OfferDetailsFragment fragment = new OfferDetailsFragment();
        args.putParcelable("arg.customer.number", customerNumber);
        args.putString("arg.offer", offerId);
        args.putBoolean("arg.show.tnc.selected", showTncSelected);
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<AddRemoveFavorite> favoriteObserver() {
        return response -> onFavoriteChanged(response);
    }

    private Observer<GetOfferDetails> offerDetailsObserver() {
        return response -> onOfferDetailsLoaded(response);
    }

    /**
     * Collapses the description to 135 characters or 3 lines, with tappable more and less labels.
     * It runs at the end of every bind so that apply() acts on the text just set.
     */
    private void setupReadMore() {
        SpannedTextBuilder sb1 = new SpannedTextBuilder();
        sb1.openSpan(new StyleSpan(Typeface.BOLD));
        sb1.appendString(getString(R.string.scr_3285_c_lbl_read_less));
        SpannedTextBuilder sb2 = new SpannedTextBuilder();
        sb2.openSpan(new StyleSpan(Typeface.BOLD));
        sb2.appendString(getString(R.string.scr_3285_c_lbl_read_more));

        binding.containerOfferDetails.readMoreText.setShowMoreTextColor(getResources().getColor(R.color.color_text_interactive_primary));
        binding.containerOfferDetails.readMoreText.setShowLessTextColor(getResources().getColor(R.color.color_text_interactive_primary));
        binding.containerOfferDetails.readMoreText.setShowMoreText(sb2.build().toString());
        binding.containerOfferDetails.readMoreText.setShowLessText(sb1.build().toString());
        binding.containerOfferDetails.readMoreText.setShowMoreTextColor(getResources().getColor(R.color.color_text_interactive_primary));
        binding.containerOfferDetails.readMoreText.setShowLessTextColor(getResources().getColor(R.color.color_text_interactive_primary));
        binding.containerOfferDetails.readMoreText.setShowingChar(135);
        binding.containerOfferDetails.readMoreText.setShowingLine(3);
        binding.containerOfferDetails.readMoreText.apply();
    }

    /**
     * Fills the first n stars for n from 1 to 5. Any other value, including 0 and negatives, shows
     * all five empty. For example, an average of 3.7 is cast to 3 by the caller, so stars 1 to 3
     * are filled.
     */
    private void setRatingStars(int rating) {
        switch (rating) {
            case 1:
                binding.containerOfferDetails.star1.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star2.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star3.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star4.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star5.setImageResource(R.drawable.ic_unselected_star);
                break;
            case 2:
                binding.containerOfferDetails.star1.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star2.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star3.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star4.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star5.setImageResource(R.drawable.ic_unselected_star);
                break;
            case 3:
                binding.containerOfferDetails.star1.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star2.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star3.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star4.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star5.setImageResource(R.drawable.ic_unselected_star);
                break;
            case 4:
                binding.containerOfferDetails.star1.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star2.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star3.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star4.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star5.setImageResource(R.drawable.ic_unselected_star);
                break;
            case 5:
                binding.containerOfferDetails.star1.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star2.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star3.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star4.setImageResource(R.drawable.ic_selected_star);
                binding.containerOfferDetails.star5.setImageResource(R.drawable.ic_selected_star);
                break;
            default:
                binding.containerOfferDetails.star1.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star2.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star3.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star4.setImageResource(R.drawable.ic_unselected_star);
                binding.containerOfferDetails.star5.setImageResource(R.drawable.ic_unselected_star);
        }
    }

    /**
     * The controller gets its offer list later, in bindOfferDetails; this first build runs before
     * that list is set.
     */
    private void setupOtherOffers(RequestOptions requestOptions) {
        otherOffersController = new OtherOffersController(requestOptions);
        binding.containerOfferDetails.otherOffersRecycler.setController(otherOffersController);

        otherOffersController.requestModelBuild();
    }

    /**
     * Besides the terms web view, this clears the title, sets the back icon, creates the
     * related-offers controller with this fragment as its options, and writes the fixed labels
     * beside the five rating bars.
     */
    private void setupWebView() {
        setTitle("");
        showBackArrowIcon(R.drawable.ic_back_white);

        RequestOptions.RequestOptionsBuilder builder = RequestOptions.newBuilder();
        builder.setOptions(this);
        setupOtherOffers(builder.build());

        binding.containerOfferDetails.fiveStarLabel.setText("5");
        binding.containerOfferDetails.fourStarLabel.setText("4");
        binding.containerOfferDetails.threeStarLabel.setText("3");
        binding.containerOfferDetails.twoStarLabel.setText("2");
        binding.containerOfferDetails.oneStarLabel.setText("1");

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Page callbacks can arrive after the view is unbound, so binding and the host
                // activity are checked before touching views. This swaps the spinner for the page.
                if (isHolderActivityAlive() && binding != null) {
                    ViewUtils.setVisibility(binding.progressTnc, View.GONE);
                    ViewUtils.setVisibility(binding.webView, View.VISIBLE);
                    super.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // On a load error the spinner is also removed and the WebView shown, so the panel
                // never stays stuck on the progress indicator.
                if (isHolderActivityAlive() && binding != null) {
                    ViewUtils.setVisibility(binding.progressTnc, View.GONE);
                    ViewUtils.setVisibility(binding.webView, View.VISIBLE);
                    super.onReceivedError(view, request, error);
                }
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }
        });

        // Wide viewport plus overview mode scale the page to the screen width; zoom is turned off.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(false);

        binding.webView.loadUrl(getBusinessConfig2().getLoyaltyTermsAndConditions());
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they are removed with the view and added
        // again if the view is recreated. The initial load is requested right after both are
        // registered.
        viewModel = getFragmentHostViewModel(this, LoyaltyViewModel.class);
        viewModel.getOfferDetailsData().observe(getViewLifecycleOwner(), offerDetailsObserver());
        viewModel.getFavoriteResult().observe(getViewLifecycleOwner(), favoriteObserver());

        loadOfferDetails(customerNumber, offerId);
    }

    private void loadOfferDetails(NumberDetails customerNumber, String offerId) {
        // Only the number, the project name and the offer id are sent; the two middle arguments
        // are passed as null.
        viewModel.loadOfferDetails(customerNumber.getNumber(), null, null,
                LokaliseProject.getProjectName(), offerId);
    }

    private void setupListeners() {
        // The initial panel is chosen directly below, not through onTabSelected.
        viewModel.addRxTabLayoutSkipInitial(binding.llTabs, this::onTabSelected);
        if (showTncSelected) {
            ViewUtils.show(binding.containerTnc);
            ViewUtils.hide(binding.containerOfferDetails.getRoot());
            ViewUtils.hide(binding.containerLocations);
            // Selecting tab 1 keeps the tab strip in step with the terms panel already shown; the
            // null check covers a layout with fewer tabs.
            if (binding.llTabs.getTabAt(1) != null)
                binding.llTabs.getTabAt(1).select();
        } else {
            ViewUtils.show(binding.containerOfferDetails.getRoot());
            ViewUtils.hide(binding.containerLocations);
            ViewUtils.hide(binding.containerTnc);
        }
        // Both review buttons open the same review flow with the cached details. The two action
        // buttons open an offers query for the current id. Each of these is registered with an
        // interval of 300; the favourite button gets none.
        viewModel.addRxClick(binding.containerOfferDetails.writeReviewButton, this::onWriteReviewClick, 300);
        viewModel.addRxClick(binding.containerOfferDetails.addReviewNowButton, this::onEditReviewClick, 300);
        viewModel.addRxClick(binding.actionGetOffer, this::onShareClick, 300);
        viewModel.addRxClick(binding.actionGetNow, this::onShareOfferClick, 300);
        viewModel.addRxClick(binding.actionFavorite, this::onFavoriteClick);
    }

    /**
     * Exactly one of the three panels is visible after a change. A position outside 0 to 2 changes
     * nothing.
     */
    private void onTabSelected(TabLayout.Tab tab) throws Exception {
        switch (tab.getPosition()) {
            case 0:
                ViewUtils.show(binding.containerOfferDetails.getRoot());
                ViewUtils.hide(binding.containerLocations);
                ViewUtils.hide(binding.containerTnc);

                break;

            case 1:
                ViewUtils.show(binding.containerTnc);
                ViewUtils.hide(binding.containerOfferDetails.getRoot());
                ViewUtils.hide(binding.containerLocations);
                break;

            case 2:
                ViewUtils.show(binding.containerLocations);
                ViewUtils.hide(binding.containerOfferDetails.getRoot());
                ViewUtils.hide(binding.containerTnc);
                break;
        }
    }

    private void onWriteReviewClick(View view) throws Exception {
        navigator.onOfferSelected(offerDetails);
    }

    private void onEditReviewClick(View view) throws Exception {
        navigator.onOfferSelected(offerDetails);
    }

    private void onShareClick(View view) throws Exception {
        navigator.showOffersForQuery(offerId);
    }

    private void onShareOfferClick(View view) throws Exception {
        navigator.showOffersForQuery(offerId);
    }

    /**
     * The current favourite state of the first entry picks the request: favourited sends status 1
     * (remove), otherwise 0 (add). Only the add path is logged to analytics. When no details are
     * loaded, the tap does nothing.
     */
    private void onFavoriteClick(View view) throws Exception {
        if (offerDetails != null && ListUtils.isNotEmpty(offerDetails.getData())) {
            final List<Datum> data = offerDetails.getData();
            int favoriteStatus = 0;
            if (data.get(0).getFavStatus()) {
                //remove the favourite
                favoriteStatus = 1;
            } else {
                //add to favourite
                AnalyticsEvents2.logOfferSelected("add_to_favorite", offerId);
            }

            viewModel.updateFavorite(customerNumber.getNumber(), null, null,
                    LokaliseProject.getProjectName(), favoriteStatus, offerId);
        }
    }

    /**
     * The response body is not read. The whole offer is reloaded so the heart icon reflects the
     * state returned by the server.
     */
    private void onFavoriteChanged(AddRemoveFavorite response) {
        loadOfferDetails(customerNumber, offerId);
    }

    private void onOfferDetailsLoaded(GetOfferDetails response) {
        offerDetails = response;
        bindOfferDetails(response);
    }

    /**
     * Bars take each star percentage truncated to int; for example, 72.9 becomes 72. The average
     * text keeps its decimals, while the stars use the truncated average.
     */
    private void showRatingSummary(float averageRating, int reviewCount, GetOfferDetails data) {
        if (!showTncSelected) {
            ViewUtils.show(binding.containerOfferDetails.writeReviewButton);
            ViewUtils.show(binding.containerOfferDetails.writeReviewContainer);
            ViewUtils.show(binding.containerOfferDetails.ratingSection);
        }
        setRatingStars((int) averageRating);
        binding.containerOfferDetails.averageRatingText.setText(String.format("%s", averageRating));
        binding.containerOfferDetails.customerRatingsText.setText(getString(R.string.scr_3285_c_lbl_customer_ratings, reviewCount));
        binding.containerOfferDetails.fiveStarProgress.setProgress((int) data.getFiveStarPercentage());
        binding.containerOfferDetails.fourStarProgress.setProgress((int) data.getFourStarPercentage());
        binding.containerOfferDetails.threeStarProgress.setProgress((int) data.getThreeStarPercentage());
        binding.containerOfferDetails.twoStarProgress.setProgress((int) data.getTwoStarPercentage());
        binding.containerOfferDetails.oneStarProgress.setProgress((int) data.getOneStarPercentage());
    }

    @Override
    public void onOfferClick(String offerId, boolean showTermsAndCondition) {
        this.offerId = offerId;
        loadOfferDetails(customerNumber, offerId);
    }

    @Override
    public void onSearchQuery(String selectedSearchString) {

    }

    public void bindOfferDetails(GetOfferDetails response) {
        // A null or empty response leaves the previous content on screen. Every field below is
        // read from the first data entry only.
        if (response == null || ListUtils.isEmpty(response.getData()))
            return;

        otherOffersController.setOffersList(response.getRelatedOffers());
        binding.lblMerchantName.setText(response.getData().get(0).getMerchantName());
        binding.lblMerchantDescription.setText(response.getData().get(0).getMerchantDescription());
        ViewUtils.setVisibleOrGone(binding.lblMerchantDescription, !TextUtils.isEmpty(response.getData().get(0).getMerchantDescription()));
        // The description is HTML and is rendered through Html.fromHtml before the read-more view
        // collapses it.
        binding.containerOfferDetails.readMoreText.setText(Html.fromHtml(response.getData().get(0).getOfferDesc()));

        binding.containerOfferDetails.offerTitle.setText(response.getData().get(0).getOfferTitle());
        binding.containerOfferDetails.offerTagline.setText(response.getData().get(0).getOfferTagline());

        ThemeImageResolver.loadImageDirect(getContext(), response.getData().get(0).getOfferImage(), binding.containerOfferDetails.offerBannerImage);
        ThemeImageResolver.loadImageDirect(requireContext(), response.getData().get(0).getOfferImage(), binding.merchantImage);
        ThemeImageResolver.loadImageDirect(requireContext(), response.getData().get(0).getOfferThumbImage(), binding.offerImage);

        // The ReviewRating returned here drives the button labels: an editable value of 1 shows
        // edit texts, anything else, or null, shows add texts.
        ReviewRating reviewRating = response.isEditable();
        if (reviewRating != null && reviewRating.getIsEditable() == 1) {
            binding.containerOfferDetails.writeReviewButton.setText(getString(R.string.scr_3285_b_btn_edit_review));
            binding.containerOfferDetails.addReviewNowButton.setText(getString(R.string.scr_3285_b_btn_edit_review));
        } else {
            binding.containerOfferDetails.writeReviewButton.setText(getString(R.string.scr_3285_c_btn_add_review));
            binding.containerOfferDetails.addReviewNowButton.setText(getString(R.string.scr_3285_c_btn_add_review_now));
        }

        if (ListUtils.isNotEmpty(response.getData()) && response.getData().get(0).getFavStatus()) {
            binding.actionFavorite.setImageResource(R.drawable.ic_favorite_on);
        } else {
            binding.actionFavorite.setImageResource(R.drawable.ic_favorite_off);
        }

        // Only the first outlet's address is shown in the label, while every location is passed to
        // showLocations. If the map is not ready yet, onMapReady draws the same list from the
        // cached details.
        if (response.getData().get(0).getLocation() != null && ListUtils.isNotEmpty(response.getData().get(0).getLocation())) {
            viewModel.showLocations(googleMap, response.getData().get(0).getLocation(), false);
            binding.lblLocationAddress.setText(response.getData().get(0).getLocation().get(0).getOutletAddress());
        } else {
            ViewUtils.hide(binding.containerLocations);
        }

        // The related-offers section is only hidden here; this method never shows it again.
        if (ListUtils.isEmpty(response.getRelatedOffers())) {
            ViewUtils.hide(binding.containerOfferDetails.relatedOffersTitle);
            ViewUtils.hide(binding.containerOfferDetails.relatedOffersDivider);
            ViewUtils.hide(binding.containerOfferDetails.otherOffersRecycler);
        }

        // The average comes from that ReviewRating, and the count is the size of the review list.
        // Without a ReviewRating, all stars are cleared and the rating and write-review areas are
        // hidden.
        if (reviewRating != null)
            showRatingSummary(reviewRating.getRating(), response.getReviewRating().size(), response);
        else {
            setRatingStars(0);
            ViewUtils.hide(binding.containerOfferDetails.ratingSection);
            ViewUtils.hide(binding.containerOfferDetails.writeReviewContainer);
        }
        setupReadMore();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // navigator is set only for this host activity. onStart, onStop and the click handlers
        // call it without a null check, so the fragment depends on being hosted there.
        if (context instanceof LoyaltyOffersActivity)
            this.navigator = (LoyaltyOffersActivity) context;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Opens the first outlet's coordinates, which are stored as strings. A value that isn't a
        // number makes Double.parseDouble throw NumberFormatException.
        if (offerDetails != null && ListUtils.isNotEmpty(offerDetails.getData()) &&
                offerDetails.getData().get(0).getLocation() != null &&
                !offerDetails.getData().get(0).getLocation().isEmpty()) {
            navigator.onLocationSelected(
                    Double.parseDouble(offerDetails.getData().get(0).getLocation().get(0).getLatitude()),
                    Double.parseDouble(offerDetails.getData().get(0).getLocation().get(0).getLongitude())
            );
        }
    }

    @Override
    public void onMapReady(ExtensionMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnMarkerClickListener(this);
        this.googleMap.setOnMapClickListener(this);
        // Draws the locations here too, for the case where the details were bound before the map
        // existed.
        if (offerDetails != null && ListUtils.isNotEmpty(offerDetails.getData()) &&
                offerDetails.getData().get(0).getLocation() != null &&
                ListUtils.isNotEmpty(offerDetails.getData().get(0).getLocation())) {
            viewModel.showLocations(googleMap, offerDetails.getData().get(0).getLocation(), false);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map perform its default marker behaviour.
        return false;
    }

    /**
     * MapView needs the host's lifecycle forwarded to it; onCreate and onResume are sent here, and
     * later resume, pause and destroy come from the overrides below. getMapAsync reports back
     * through onMapReady.
     */
    private void initMap(Bundle savedInstanceState) {
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.onResume();
        MapsInitializer.initialize(getContext());
        binding.mapView.getMapAsync(this);
    }

    @Override
    public void onCategorySelected(CategoryDatum datum) {

    }

    @Override
    public void onStart() {
        super.onStart();

        // The toolbar is transparent only while this screen is started; onStop makes it opaque
        // again for the screens that follow.
        navigator.setTransparentToolbar();
        FlowState.setScreen(AppScreen.OFFERS_DETAILS);
    }

    @Override
    public void onStop() {
        navigator.setOpaqueToolbar();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null)
            binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        if (binding != null)
            binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before super.onDestroyView, while binding still holds the MapView.
        if (binding != null)
            binding.mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is assumed non-null, which holds when the fragment is created through
        // newInstance.
        customerNumber = getArguments().getParcelable("arg.customer.number");
        offerId = getArguments().getString("arg.offer");
        showTncSelected = getArguments().getBoolean("arg.show.tnc.selected");
        // Observers are registered first, but LiveData delivers only once the view lifecycle has
        // started. By then setupWebView has created otherOffersController, which bindOfferDetails
        // needs.
        observeViewModel();
        setupWebView();
        setupListeners();
        initMap(savedInstanceState);
        AnalyticsEvents2.logOfferDetails("offer_details_view", offerId);
    }
}
