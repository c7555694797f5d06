/*
 * Screen that lists countries for call barring, filters them by search text, and adds or removes
 * country blocks. It shares the activity-scoped NorviTroViewModel, and LiveData from it feeds the
 * list controller and the result handling. A tap opens a confirmation dialog, and confirming calls
 * blockNumbers with Add or Remove. After an add result the screen moves to the success flow, and
 * after a remove result the plan and balance are reloaded. The list is rebuilt on each resume,
 * each search keystroke and each model emission.
 */
package oblevia;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.binding.CbBlockCountBinding;
import app.norvitro.BarringAction;
import app.norvitro.BlockRequest;
import app.norvitro.BlockType;
import app.norvitro.NorviTroViewModel;
import app.zentalin.NorviTroConfirmDialog;
import app.zentalin.NorviTroSuccessFragment;
import app.analytics.event.AppScreen;
import app.payment.ui.BaseScreenFragment;

import com.airbnb.epoxy.DiffResult;

import dialogs.ConfirmBottomSheet;
import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.ui.call_barring.block_country.controller.CBObleViaController;
import sa.dalnevan.vm.util.ViewUtils;

public class BlockCountryFragment extends BaseScreenFragment implements CBObleViaController.CountryClickListener {

    /**
     * Taken from the activity, so its state is shared with other screens of the same activity.
     */
    private NorviTroViewModel viewModel;
    /**
     * Exists only between bindView and unBindView, and is null outside that window.
     */
    private CbBlockCountBinding binding2;
    /**
     * Created in setupView. The list observers write into it, so it must exist before they first
     * deliver.
     */
    private CBObleViaController controller;

    public static BlockCountryFragment newInstance() {
        BlockCountryFragment fragment = new BlockCountryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected View bindView() {
        binding2 = CbBlockCountBinding.inflate(getLayoutInflater());
        return binding2.getRoot();
    }

    @Override
    protected void unBindView() {
        // Releases the view binding when the view is torn down, so no views are held past the
        // view's lifetime.
        binding2 = null;
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model has to come first because setupView attaches a text watcher through it.
        // The observers below touch the controller only once the view lifecycle is started, and
        // setupView creates the controller before that point.
        setupViewModel();
        setupView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The country list is reloaded on every resume, including the first one.
        viewModel.reloadCountries();
    }

    private void setupViewModel() {
        viewModel = getActivityViewModel(getBaseActivity(), NorviTroViewModel.class);
        // Observed with the view lifecycle, so delivery stops when the view is destroyed.
        viewModel.getAddResult().observe(getViewLifecycleOwner(), resultObserver());
        viewModel.getCountries().observe(getViewLifecycleOwner(), countriesObserver());
        // The emitted list itself is ignored. Any emission simply triggers reloadCountries.
        viewModel.getCountryList().observe(getViewLifecycleOwner(), this::refreshCountries);
    }

    private Observer<? super List<Country>> countriesObserver() {
        return this::updateCountries;
    }

    private void updateCountries(List<Country> countries) {
        controller.setListCountry(countries);
    }

    private Observer<? super BlockRequest> resultObserver() {
        return this::handleResult;
    }

    private void handleResult(final BlockRequest blocked) {
        // Only Add and Remove are handled. Any other target does nothing.
        switch (blocked.getTarget()) {
            case Add:
                // Passes the blocked country into the success screen's arguments. The number
                // argument is null for a country block.
                setFlagResult2("flag.result_call_barring_success", NorviTroSuccessFragment.createArguments(BlockType.BLOCK_COUNTRY, null, blocked.getCountry()));
                break;

            case Remove:
                // A removal stays on this screen and only refreshes plan and balance.
                viewModel.loadPlanAndBalance();
                break;
        }

    }

    private void setupView() {
        setTitle(R.string.scr_3783_header);
        controller = new CBObleViaController(this);
        binding2.recyclerViewCountry.setController(controller);
        // After each model build the list scrolls back to its first row, so filtered results start
        // at the top.
        controller.addModelBuildListener(this::scrollToTop);
        // Each change to the search field text is sent to onSearchTextChanged.
        viewModel.addTextWatcherNoFilter(binding2.inputField, this::onSearchTextChanged);

    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.BLOCK_CALLS_FROM_COUNTRY);
    }

    /**
     * {@link CBObleViaController.CountryClickListener} event callback
     *
     * @param country call bar country model
     */
    @Override
    public void onCountryClicked(final Country country) {
        showAddDialog(country);

    }

    /**
     * {@link CBObleViaController.CountryClickListener} event callback
     *
     * @param country call bar country model
     */
    @Override
    public void onCountryRemoved(final Country country) {
        showRemoveDialog(country);

    }

    private void refreshCountries(List<Country> countries) {
        viewModel.reloadCountries();

    }

    private void onSearchTextChanged(final CharSequence text) throws Exception {
        // Surrounding whitespace is trimmed before matching.
        filterCountries(text.toString().trim());

    }

    private void scrollToTop(final DiffResult result) {
        binding2.recyclerViewCountry.scrollToPosition(0);

    }

    private void removeCountry(final Country country) {
        // Without a standalone plan there is no plan id to pass, so nothing happens.
        if (viewModel.getStandalonePlan() == null) {
            return;
        }
        // Sends a one-element list holding the country's ISO3 code, plus the country itself for
        // the later result.
        viewModel.blockNumbers(BarringAction.Remove, viewModel.getStandalonePlan().getPlanId(), Collections.singletonList(country.getCodeISO3()), country);

    }

    // Matches by name, nationality, dial code (with or without its leading character) or country code.
    private void filterCountries(final String text) {
        // Empty text matches every country because contains("") is true, so clearing the search
        // brings back the full list.
        ArrayList<Country> temp = new ArrayList();

        for (Country country : viewModel.getBlockedCountries()) {
            // The dial-code test also checks the code without its first character. For example,
            // with dial code "+44" and text "44", startsWith fails on the full code but passes on
            // "44".
            if (country.getName().toLowerCase(Locale.ENGLISH).contains(text.toLowerCase())
                    || country.getNationality().toLowerCase(Locale.ENGLISH).contains(text.toLowerCase())
                    || country.getDialCode().startsWith(text) || country.getDialCode().substring(1).startsWith(text)
                    || country.getCode().toLowerCase(Locale.ENGLISH).startsWith(text.toLowerCase())) {
                temp.add(country);
            }
        }

        // The empty-state view is hidden first and shown again only when nothing matched, so it
        // always reflects the latest filter.
        ViewUtils.hide(binding2.icEmptyFolder);
        controller.setListCountry(temp);

        if (temp.isEmpty()) {
            ViewUtils.show(binding2.icEmptyFolder);

        }
    }

    private void showAddDialog(final Country country) {
        NorviTroConfirmDialog dialog = NorviTroConfirmDialog.newInstance(BlockType.BLOCK_COUNTRY, null, country);
        dialog.setConfirmListener(new NorviTroConfirmDialog.ConfirmListener() {
            @Override
            public void onNumberConfirmed(String number) {
            }

            @Override
            public void onCountryConfirmed(Country country) {
                // Same guard as removeCountry: with no standalone plan the confirmation is
                // ignored.
                if (viewModel.getStandalonePlan() == null) {
                    return;
                }
                viewModel.blockNumbers(BarringAction.Add, viewModel.getStandalonePlan().getPlanId(), Collections.singletonList(country.getCodeISO3()), country);
            }
        });
        dialog.show(getChildFragmentManager(), NorviTroConfirmDialog.TAG);
    }

    private void showRemoveDialog(final Country country) {
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.
                newInstance(
                        DialogViewModel.newBuilder().
                                withTitle(getString(R.string.popup_9042_f_lbl_title))
                                .withMessage(getString(R.string.popup_9042_f_lbl_description))
                                .withPositiveTitle(getString(R.string.popup_9042_f_action_yes))
                                .withNegativeTitle(getString(R.string.popup_9042_f_action_cancel))
                                .withImageResource(R.drawable.ic_confirm)
                                .withProgressBar(true)
                                .withButtonType(Orientation.HORIZONTAL)
                                .build());
        // The removal runs only after the user confirms in this dialog.
        dialogFragment.setConfirmListener(() -> {
            removeCountry(country);
        });
        // The tag is the class name of ConfirmBottomSheet, not of ConfirmDialogFragment.
        dialogFragment.show(getChildFragmentManager(), ConfirmBottomSheet.class.getSimpleName());
    }

}
