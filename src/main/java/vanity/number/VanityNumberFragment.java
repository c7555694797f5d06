/*
 * Shows a paged, searchable list of numbers for one details object passed in the fragment
 * arguments. onViewCreated reads the arguments, builds the list, controller and scroll listeners,
 * and subscribes to the view model. It then loads page 1 and the vanity list. A fresh search
 * replaces the list; endless scrolling requests later pages, which are appended. Tapping a number
 * opens a dialog, and confirming it returns the chosen number as the fragment result. The parent
 * fragment's progress flag triggers a fresh search, using the title from the query set through
 * setQuery.
 */
package vanity.number;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsEvents2;
import app.binding.ChooseNumberListBinding;
import app.network.ApiException2;
import app.numberselect.NumberSelectViewModel;
import app.payment.ui.VirginFragment2;
import app.ui.EndlessScrollListener;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks2.ConfirmListener;
import callbacks2.Titled;
import callbacks2.ValueCallback;

import dialogs.VanityNumberDialog;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.NumberSearchResponse;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.VanityMobileNumber;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.numberselect.controller.NumberListController;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Acts both as the list's item callback (accept) and as the dialog's confirm listener.
 */
public class VanityNumberFragment extends VirginFragment2 implements ValueCallback<VanityMobileNumber>, ConfirmListener {

    protected Context context;

    private ChooseNumberListBinding binding;

    /**
     * Set from the arguments in onViewCreated. showDescription and both load methods dereference
     * it without a null check, so the fragment needs a non-null value through newInstance.
     */
    private EvveViaDetails details;

    private NumberListController controller;

    private VanityNumberViewModel viewModel;

    /**
     * Last page requested; every fresh search resets it to 1.
     */
    private int page = 1;

    /**
     * The one open number dialog; onConfirm reads the selected number from it.
     */
    private VanityNumberDialog dialog;

    /**
     * Search text source; when null, searches are sent without a query title.
     */
    private Titled query;

    private void readArguments() {
        // The key must match the one newInstance writes.
        if (getArguments() != null)
            details = getArguments().getParcelable("extra_args");
    }

    private void setupView() {

        // The header is hidden only when details exist and have no plans; otherwise it stays as
        // inflated.
        if (details != null && ListUtils.isEmpty(details.getPlans()))
            ViewUtils.hide(binding.vanityContainer.header);

        controller = new NumberListController(this);
        binding.listNumbers.setController(controller);
        binding.listNumbers.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener reports a page and the next one is requested. For example, if it
        // reports 1, loadPage(2) runs and fetches through loadMoreNumbers.
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener((LinearLayoutManager) binding.listNumbers.getLayoutManager()) {
            @Override
            public void onLoadMore(int page) {
                loadPage(page + 1);
            }
        };
        binding.listNumbers.addOnScrollListener(endlessScrollListener);
        // Keeps the header flat at the top and raised while scrolled. scrollOffset sums dy; for
        // example, +30 then -30 returns it to 0 and drops the elevation. The empty-list branch is
        // checked first, so an empty list flattens the header and clears the offset even if the
        // offset is not 0.
        binding.listNumbers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager.getItemCount() == 0 && binding.vanityContainer.header.getElevation() > 0) {
                    scrollOffset = 0;
                    binding.vanityContainer.header.setElevation(0);
                } else if (scrollOffset == 0 && binding.vanityContainer.header.getElevation() > 0) {
                    binding.vanityContainer.header.setElevation(0);
                } else if (scrollOffset > 0 && binding.vanityContainer.header.getElevation() == 0) {
                    binding.vanityContainer.header.setElevation(4.0f);
                }
            }
        });

        showDescription();

    }

    /**
     * Sum of the vertical scroll deltas. The empty-list branch and each fresh search reset it.
     */
    int scrollOffset = 0;

    private void setupViewModel() {
        // This view model is scoped to this fragment, while NumberSelectViewModel is scoped to the
        // parent fragment, so its progress flag is shared with the parent.
        viewModel = getFragmentScopedViewModel(this, VanityNumberViewModel.class);

        NumberSelectViewModel fragmentScopedViewModel = getFragmentScopedViewModel(getParentFragment(), NumberSelectViewModel.class);

        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        // The second error stream is observed only when debug logging is on; it shows the empty
        // state instead of an error dialog.
        if (EndpointConfig.isDebugLogging())
            viewModel.getErrorResponse2().observe(getViewLifecycleOwner(), emptyStateObserver());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerProgressSpinner());
        viewModel.getSearchResults().observe(getViewLifecycleOwner(), resultsObserver());
        viewModel.getMoreSearchResults().observe(getViewLifecycleOwner(), appendObserver());
        viewModel.getSimpleProgressLoading2().observe(getViewLifecycleOwner(), loadingObserver());
        viewModel.getVanities().observe(getViewLifecycleOwner(), vanitiesObserver());
        // Every emission reruns the first-page search, whatever the Boolean value.
        fragmentScopedViewModel.getProgressFlag().observe(getViewLifecycleOwner(), this::onFilterChanged);

    }

    /**
     * Returns before the view exists because the steps below touch binding. It resets the page,
     * offset and elevation and hides the empty layout before searching.
     */
    private void loadFirstPage() {
        if (!isViewCreated())
            return;
        this.page = 1;
        scrollOffset = 0;
        binding.vanityContainer.header.setElevation(0);
        ViewUtils.hide(binding.emptyLayout.container);
        if (query != null) {

            String title = query.getTitle();

            viewModel.searchNumbers(title, this.page, details.getId());
        } else {
            viewModel.searchNumbers("", this.page, details.getId());
        }

    }

    private void loadPage(int page) {
        if (!isViewCreated())
            return;
        this.page = page;
        if (query != null) {
            String title = query.getTitle();
            // In the more-results path, an empty title becomes "." when debug logging is on; the
            // first-page search sends titles as they are.
            if (title.isEmpty() && EndpointConfig.isDebugLogging()) title = ".";
            viewModel.loadMoreNumbers(title, page, details.getId());
        } else {
            viewModel.loadMoreNumbers(EndpointConfig.isDebugLogging() ? "." : "", page, details.getId());
        }
    }

    private void showDescription() {
        binding.vanityContainer.description.setText(Html.fromHtml(details.getLokaliseDescription(getHolderActivity())));
    }

    public static VanityNumberFragment newInstance(EvveViaDetails vanity) {
        Bundle args = new Bundle();
        args.putParcelable("extra_args", vanity);
        VanityNumberFragment fragment = new VanityNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each factory below returns a method reference, so the observers call into the fragment's
     * current binding and controller.
     */
    private Observer<VanityDetailsList> vanitiesObserver() {
        return this::showVanities;
    }

    private Observer<? super ApiException2> emptyStateObserver() {
        return this::handleEmptyError;
    }

    private Observer<NumberSearchResponse> appendObserver() {
        return this::appendNumbers;
    }

    private Observer<NumberSearchResponse> resultsObserver() {
        return this::showSearchResults;
    }

    private Observer<Boolean> loadingObserver() {
        return this::setLoadingState;
    }

    private void showVanities(VanityDetailsList vanityDetailsList) {
        controller.setVanities(vanityDetailsList);
    }

    private void handleEmptyError(ApiException2 response) {
        showEmptyState();
    }

    /**
     * The list is hidden here and made visible again only by a non-empty search result. The
     * subtitle uses context from onAttach, inserting the query title into an HTML string when both
     * the query and its title are non-null.
     */
    private void showEmptyState() {
        ViewUtils.show(binding.emptyLayout.container);
        ViewUtils.hide(binding.listNumbers);
        if (query != null && query.getTitle() != null) {
            binding.emptyLayout.subtitle.setText(Html.fromHtml(context.getString(R.string.scr_4_2_f_subtitle, query.getTitle())));
        } else {
            binding.emptyLayout.subtitle.setText(R.string.scr_4_2_f_try_other_numbers);
        }
    }

    /**
     * An empty response shows the empty state, but the controller still receives the list and the
     * shimmer is turned off in both cases.
     */
    private void showSearchResults(NumberSearchResponse response) {
        if (ListUtils.isEmpty(response.getNumbers()))
            showEmptyState();
        else
            ViewUtils.show(binding.listNumbers);
        controller.setShowShimmer(false);
        controller.setVanityMobileNumberList(response.getNumbers());
    }

    private void appendNumbers(NumberSearchResponse response) {
        // Empty pages are dropped, so the list is not touched when paging runs out.
        if (ListUtils.isEmpty(response.getNumbers()))
            return;
        controller.addMoreMobileNumberList(response.getNumbers());
    }

    @Override
    public boolean isResumeTrackingDisabled() {
        return true;
    }

    @Override
    protected View bindView() {
        // Reuses an existing binding; unBindView clears it so the next call inflates a new one.
        if (binding == null) {
            binding = ChooseNumberListBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progressList;
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return this::handleError;
    }

    private void handleError(ApiException2 response) {
        // Null errors and errors with code -29 produce no dialog.
        if (response != null && response.getCode() != -29)
            DialogUtils.showApiErrorFragment(getHolderActivity(), response);
    }

    private void setLoadingState(Boolean isLoading) {
        // Loading updates that arrive before setupView creates the controller are ignored.
        if (controller == null) return;
        controller.setLoading(isLoading);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onConfirm() {
        // Does nothing once the host activity is gone. The analytics event is queued only when the
        // chosen number has vanity details, but the result bundle is set for any number. Without a
        // dialog or a number, an error dialog is shown instead.
        if (!isHolderActivityAlive())
            return;
        if (dialog != null && dialog.getNumber() != null) {
            if (dialog.getNumber().getVanityDetails() != null)
                viewModel.addDisposableTrackingEvents(this::recordSelection);
            Bundle result = new Bundle();
            result.putParcelable("RESULT_SELECTED_NUMBER", dialog.getNumber());
            setResults(result);
        } else {
            DialogUtils.createErrorDialog(getHolderActivity(), 2752019);
        }
    }

    /**
     * Reads the dialog's number when the event runs, not when it was queued.
     */
    private Boolean recordSelection() throws Exception {
        AnalyticsEvents2.logNumberConfirmed("number_selected", AnalyticsEvents.CUSTOM_LABEL, dialog.getNumber().getVanityDetails().getName());
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: details must be read before setupView (showDescription uses them), and
        // the controller must exist before the observers and loads, because showVanities uses it
        // without a null check.
        readArguments();
        setupView();
        setupViewModel();
        loadFirstPage();
        viewModel.loadVanities(DataSource.API);
    }

    @Override
    public void accept(VanityMobileNumber vanityMobileNumber) {
        // Dismisses any earlier dialog so only one number dialog is open and tracked at a time.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
        dialog = VanityNumberDialog.newInstance(vanityMobileNumber);
        dialog.setConfirmListener(this);
        dialog.show(getParentFragmentManager(), VanityNumberDialog.TAG);
    }

    private void onFilterChanged(Boolean aBoolean) {
        loadFirstPage();
    }

    public void setQuery(Titled query) {
        this.query = query;
    }

    @Override
    protected void unBindView() {
        super.unBindView();
        binding = null;
    }
}
