/*
 * Lists loyalty offers for one number, filtered by category through scrollable tabs and by a local
 * text search. The arguments carry the number, a starting category and coordinates. Each load goes
 * through LoyaltyViewModel.loadFilteredOffers without coordinates; onOffersLoaded caches the
 * offers, feeds OffersController, builds the category tabs once and reapplies any search text. Tab
 * selections, onCategorySelected and swipe-to-refresh reload by category, while typing only
 * filters the cached list. The host, set only when attached to LoyaltyOffersActivity, handles the
 * map action, query callbacks and status bar colour.
 */
package app.loyalty.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LoyaltyOffersBinding;
import geo.PermissionResultListener;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import app.loyalty.host.LoyaltyOffersHost;
import app.payment.ui.BaseBindingFragment;
import pager.PagerPositionListener;
import pager.SnapScrollListener;
import okhttp.tracing.Trace;
import com.annimon.stream.Stream;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.Datum;
import sa.dalnevan.vm.model.loyalty.GetOffersData;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;
import sa.dalnevan.vm.ui.loyalty.controller.OffersController;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class OffersFragment extends BaseBindingFragment
        implements PermissionResultListener,
        SwipeRefreshLayout.OnRefreshListener,
        LoyaltyDashboardListener, PagerPositionListener {

    /**
     * Keys into the arguments bundle written by newInstance and read in onViewCreated.
     */
    private static final String ARG_NUMBER = "arg.customer.number";
    private static final String ARG_LATITUDE = "arg.latitude";
    private static final String ARG_LONGITUDE = "arg.longitude";
    private static final String ARG_SELECTED_CATEGORY = "arg.selected.category";

    private LoyaltyViewModel viewModel;
    private LoyaltyOffersBinding binding;
    public OffersController controller;
    private LoyaltyOffersHost host;
    private NumberDetails numberDetails;
    /**
     * Read from the arguments and used only by the map menu action; loads send no coordinates.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Last full result from the server; searchOffers filters this list locally, and it is null
     * until the first load returns.
     */
    private List<Datum> allOffers;

    private boolean suppressTabEvent;
    /**
     * Category sent with each load; it is 0 until the argument or a tab selection sets it.
     */
    private int selectedCategoryId = 0;
    /**
     * Categories from the last result, sorted by ID; tab positions index into this list.
     */
    List<CategoryDatum> categories;

    public static OffersFragment newInstance(CategoryDatum category, NumberDetails numberDetails,
                                             Double latitude, Double longitude) {
        Bundle args = new Bundle();
        OffersFragment fragment = new OffersFragment();
        args.putParcelable(ARG_SELECTED_CATEGORY, category);
        args.putParcelable(ARG_NUMBER, numberDetails);
        // putDouble unboxes the Double arguments, so latitude and longitude must not be null.
        args.putDouble(ARG_LATITUDE, latitude);
        args.putDouble(ARG_LONGITUDE, longitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // host stays null unless the fragment is attached to LoyaltyOffersActivity, and onStart
        // and the other host calls depend on it.
        if (context instanceof LoyaltyOffersActivity) {
            host = (LoyaltyOffersActivity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        host.onStatusBarColorChanged(R.color.color_background_primary);
        FlowState.setScreen(AppScreen.SEARCH_OFFERS);
    }

    @Override
    public void openSpinTheWheel() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments only a general error is shown; no model, toolbar or listeners are set
        // up.
        if (getArguments() == null)
            showGeneralError();
        else {
            numberDetails = getArguments().getParcelable(ARG_NUMBER);
            // getDouble returns 0.0 when the key is absent.
            latitude = getArguments().getDouble(ARG_LATITUDE);
            longitude = getArguments().getDouble(ARG_LONGITUDE);
            if (getArguments().getParcelable(ARG_SELECTED_CATEGORY) != null) {
                selectedCategoryId =
                        ((CategoryDatum) getArguments().getParcelable(ARG_SELECTED_CATEGORY))
                                .getCategoryID();
                // The starting category is removed after first use, so a recreated view keeps the
                // category held in selectedCategoryId instead of reapplying the argument.
                getArguments().remove(ARG_SELECTED_CATEGORY);
            }
            // Observing comes before setupToolbar creates the controller; LiveData delivers only
            // once the view lifecycle has started, so onOffersLoaded finds the controller built.
            observeViewModel();
            setupToolbar();
            setupListeners();
        }

    }

    private void observeViewModel() {
        viewModel = getFragmentHostViewModel(this, LoyaltyViewModel.class);
        viewModel.getOffersData().observe(getViewLifecycleOwner(), offersObserver());
        // The first load sends no coordinates, with start and length both 0.
        loadOffers(numberDetails, null, null, selectedCategoryId,
                0, 0);
    }


    private void loadOffers(NumberDetails numberDetails, String latitude, String longitude,
                            int categoryId, int start, int length) {
        // Progress is shown before every load and hidden in onOffersLoaded, whether or not data
        // came back.
        getProgress().setVisibility(View.VISIBLE);
        viewModel.loadFilteredOffers(numberDetails.getNumber(),
                latitude,
                longitude,
                LokaliseProject.getProjectName(),
                categoryId,
                start,
                length);
    }

    private Observer<GetOffersData> offersObserver() {
        return this::onOffersLoaded;
    }

    private static Integer extractCategoryId(@NonNull CategoryDatum category) {
        return category.getCategoryID();
    }

    private void onOffersLoaded(@Nullable GetOffersData getOffersData) {
        if (getOffersData != null && getOffersData.getData() != null) {
            allOffers = getOffersData.getData();
            controller.setOffersList(getOffersData.getData());
            // Sorting by category ID fixes the tab order: IDs 3, 0, 1 become tabs for 0, 1, 3, so
            // tab position 2 maps back to ID 3.
            categories = Stream.of(getOffersData.getCategoryData())
                    .sortBy(OffersFragment::extractCategoryId)
                    .toList();
            setupTabs(categories);
            getProgress().setVisibility(View.GONE);
            // A query typed before the result arrived is reapplied, so the new list stays
            // filtered.
            if (!binding.editSearchOffers.getText().toString().isEmpty())
                searchOffers(binding.editSearchOffers.getText().toString());
        } else
            getProgress().setVisibility(View.GONE);
    }


    private void setupToolbar() {
        setTitle(getString(R.string.scr_3284_select_offers_title));
        showBackArrowIcon(R.drawable.ic_back);
        binding.swiper.setOnRefreshListener(this);
        RequestOptions.RequestOptionsBuilder builder = RequestOptions.newBuilder();
        // The options carry this fragment to the controller.
        builder.setOptions(this);
        setupOffersList(builder.build());
    }

    @Override
    protected View bindView() {
        binding = LoyaltyOffersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    private void setupOffersList(RequestOptions options) {
        // Search field background drawn at alpha 150 out of 255.
        binding.editSearchOffers.getBackground().setAlpha(150);
        controller = new OffersController(options);
        binding.epoxyLoyaltyOffers.setController(controller);
        controller.requestModelBuild();
        // Instantiate the helper.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();

        // Instantiate the custom Listener and attach it to the RecyclerView.
        final SnapScrollListener snapListener = new SnapScrollListener(snapHelper, SnapScrollListener.ScrollNotifyMode.NOTIFY_ON_SCROLL, this);
        // This fragment is passed as the PagerPositionListener, and its onPageSelected does
        // nothing.
        binding.epoxyLoyaltyOffers.addOnScrollListener(snapListener);
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_map) {
            // Hands the argument coordinates to the host; they are 0.0 when absent from the
            // arguments.
            host.onLocationSelected(latitude, longitude);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Location services stay off or are being turned on in the settings: the offers already
     * load without coordinates, and a later fix reloads them.
     */
    @Override
    public void onDialogDismissed() {
    }

    @Override
    public void onDialogCancelled() {
    }

    @Override
    public void onErrorRetry() {

    }

    @Override
    public void onCategorySelected(CategoryDatum category) {
        // Stores the choice and starts the load, then clears the shown list so the old offers
        // disappear until the result arrives.
        selectedCategoryId = category.getCategoryID();
        loadOffers(numberDetails, null, null, selectedCategoryId,
                0, 0);
        controller.clearList();
        AnalyticsEvents2.logCategorySelected("offer_list", selectedCategoryId);
    }

    @Override
    public void onQueryChanged(String query) {
        // Queries are passed on to the host rather than filtered here.
        host.showOffersForQuery(query);
    }

    @Override
    public void openOffers(String categoryTitle, boolean isFromQuery) {
        // isFromQuery is ignored and false is always sent to the host.
        host.showOffersList(categoryTitle,
                false);
    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onPageSelected(int newPosition) {
    }

    @Override
    public void onRefresh() {
        Trace.begin();
        try {
            // Stops the swipe spinner at once; loadOffers shows its own progress bar.
            binding.swiper.setRefreshing(false);
            loadOffers(numberDetails, null, null, selectedCategoryId,
                    0, 0);
        } finally {
            Trace.end();
        }
    }

    private static boolean matchesQuery(@NonNull String query, Datum offer) {
        // Case-insensitive substring match on the search string or the merchant name, so "cof"
        // matches "Coffee House"; an empty query matches every offer.
        return offer.getSearchString().toLowerCase()
                .contains(query.toLowerCase())
                || offer.getMerchantName().toLowerCase()
                .contains(query.toLowerCase());
    }

    private void setupTabs(List<CategoryDatum> categories) {
        // An empty category list leaves the tabs as they are.
        if (ListUtils.isEmpty(categories)) return;
        // The selected index is recomputed on every load from the sorted list and the current
        // category ID.
        viewModel.setSelectedIndex(viewModel.findCategoryIndex(categories, selectedCategoryId));
        ViewUtils.show(binding.tabLayoutCategories);
        // Tabs are built only once; later loads keep the existing tabs and selection.
        if (binding.tabLayoutCategories.getTabCount() != 0) return;
        Stream.of(categories)
                .forEach(this::addCategoryTab);
        binding.tabLayoutCategories.setTabMode(TabLayout.MODE_SCROLLABLE);
        int position = this.viewModel.getSelectedIndex();
        TabLayout.Tab firstTab = binding.tabLayoutCategories.getTabAt(position);
        if (firstTab != null) {
            firstTab.select();
            binding.tabLayoutCategories.setSmoothScrollingEnabled(true);
            // Scrolls the tab strip to the selected tab after 100 ms on this thread's looper.
            new Handler().postDelayed(() -> scrollToTab(position), 100);
        }
        // The listener is attached after the initial select(), so that programmatic selection does
        // not trigger a second load.
        binding.tabLayoutCategories.addOnTabSelectedListener(tabListener);
    }

    private void scrollToTab(int position) {
        // The view may have been destroyed during the delay.
        if (binding == null) return;
        binding.tabLayoutCategories.setScrollPosition(position, 0f, true);
    }

    private void addCategoryTab(@NonNull CategoryDatum category) {
        final String categoryName = category.getCategoryTitle();
        TabLayout.Tab pickupTab = binding.tabLayoutCategories.newTab();
        // Each tab uses view_tab_item, with the category title in text_title.
        pickupTab.setCustomView(R.layout.view_tab_item);
        ((TextView) pickupTab.getCustomView().findViewById(R.id.text_title)).setText(categoryName);
        pickupTab.setTag(pickupTab);
        binding.tabLayoutCategories.addTab(pickupTab);
    }

    /**
     * Maps a tapped tab's position back to a category ID through categories and reloads that
     * category.
     */
    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            suppressTabEvent = false;
            selectedCategoryId = categories.get(tab.getPosition()).getCategoryID();
            loadOffers(numberDetails, null, null, selectedCategoryId,
                    0, 0);
            AnalyticsEvents2.logCategorySelected("offer_list", selectedCategoryId);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private void setupListeners() {
        // Each text change, skipping the initial value, refilters the cached offers.
        viewModel.addTextWatcherNoFilterSkipInitial(binding.editSearchOffers, this::onSearchTextChanged);
        // Tapping the field moves focus back to it and opens the keyboard.
        viewModel.addRxClick(binding.editSearchOffers, this::onSearchClicked, 500);
    }

    private void onSearchTextChanged(CharSequence query) throws Exception {
        searchOffers(query.toString());
    }

    private void onSearchClicked(View v) throws Exception {
        binding.editSearchOffers.clearFocus();
        binding.editSearchOffers.requestFocus();
        KeyboardUtils.showKeyboard(getHolderActivity2(), binding.editSearchOffers);

    }


    public void searchOffers(String query) {
        // Nothing is filtered before the first result arrives. Each filtered list replaces the
        // shown one, and the query is logged.
        if (allOffers == null) return;
        List<Datum> list;
        list = Stream.of(allOffers)
                .filter(offer -> matchesQuery(query, offer))
                .toList();
        controller.setOffersList(list);
        AnalyticsEvents2.logQuery("search", query);

    }

    @Override
    public View getProgress() {
        return binding.progress.progressBar;
    }

}
