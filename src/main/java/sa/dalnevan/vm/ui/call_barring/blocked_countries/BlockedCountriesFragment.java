/*
 * Shows the blocked countries of the call barring flow and lets the user remove them, one at a
 * time or as a checked selection, and switch the block-all service on or off. It shares
 * NorviTroViewModel with its activity: the country list, the editing flag and the add result feed
 * BlockedCountriesController, while the plan summary drives the switch, an overlay and the add
 * button. The fragment is the controller's listener and holds the checked countries itself.
 * Removals go through a confirmation dialog, and block, unblock and remove results reload plan and
 * balance.
 */
package sa.dalnevan.vm.ui.call_barring.blocked_countries;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.BlockedCountriesBinding;
import callbacks2.ConfirmListener;
import app.norvitro.BarringAction;
import app.norvitro.BlockRequest;
import app.norvitro.NorviTroViewModel;
import app.norvitro.PlanSummary;
import app.payment.ui.VirginFragment2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.fab_menu.IconTextUtils;

public class BlockedCountriesFragment extends VirginFragment2
        implements BlockedCountriesController.BlockedCountriesListener {

    private BlockedCountriesController countriesController;
    private NorviTroViewModel viewModel;
    private BlockedCountriesBinding binding;
    /**
     * Countries checked while editing; the controller reads the list through getSelectedCountries,
     * and it is emptied whenever editing changes and after an add result.
     */
    private List<Country> selectedCountries;

    /**
     * A matched service turns the switch on, shows the overlay, and disables and greys the add
     * button, so single countries cannot be added while everything is blocked.
     */
    private void applyBlockState(PlanSummary state) {
        binding.blockAllSwitch.setChecked(state.isServiceMatched());
        ViewUtils.setVisibleOrGone(binding.viewOverlay, state.isServiceMatched());
        binding.addNumberButton.setEnabled(!state.isServiceMatched());
        binding.addNumberButton.setTextColor(getResources().getColor(state.isServiceMatched() ? R.color.color_text_quaternary : R.color.color_icon_interactive_primary));

    }

    private Observer<PlanSummary> createStateObserver() {
        return this::applyBlockState;
    }

    /**
     * Every result ends edit mode and clears the selection, but only a Remove target reloads plan
     * and balance.
     */
    private void handleRemoveResult(BlockRequest result) {
        if (result.getTarget() == BarringAction.Remove)
            viewModel.loadPlanAndBalance();
        viewModel.getEditing().postValue(false);
        selectedCountries.clear();
    }

    /**
     * Block and unblock results both ignore the Boolean and reload plan and balance.
     */
    private void onStateRefresh(Boolean state) {
        viewModel.loadPlanAndBalance();
    }

    private void onCountriesRefresh(Boolean countries) {
        viewModel.loadPlanAndBalance();
    }

    private Observer<? super BlockRequest> createCountriesObserver() {
        return this::handleRemoveResult;
    }

    public static BlockedCountriesFragment newInstance() {
        final Bundle args = new Bundle();
        final BlockedCountriesFragment fragment = new BlockedCountriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<Boolean> createBlockResultObserver() {
        return this::onStateRefresh;
    }

    private Observer<Boolean> createEditableObserver() {
        return this::onCountriesRefresh;
    }

    /**
     * An empty list, such as removeAllCountries with nothing checked, shows no dialog; one country
     * gets the single-item title and message, two or more the plural pair.
     */
    private void showRemoveConfirmation(List<Country> countries) {
        if (countries.isEmpty())
            return;
        String message;
        // Codes are copied into a new list before the dialog opens, so the request sent on confirm
        // still has them even if the selection is cleared meanwhile.
        List<String> codes = new ArrayList<>();
        for (Country country : countries)
            codes.add(country.getCodeISO3());
        String title;
        if (countries.size() == 1) {
            title = getString(R.string.popup_9042_f_lbl_title);
            message = getString(R.string.popup_9042_f_lbl_description);
        } else {
            title = getString(R.string.popup_9042_g_lbl_title);
            message = getString(R.string.popup_9042_g_lbl_description);
        }
        DialogBuilder.builder()
                .setMessage(message)
                .setPositiveButton(getString(R.string.popup_9042_f_action_yes))
                .setTitle(title)
                .setNegativeButton(getString(R.string.popup_9042_f_action_cancel))
                .setIcon(R.drawable.ic_confirm)
                .setConfirmListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // All codes are removed under the subscription id of
                        // viewModel.getCountry(); with no such value, no request is made.
                        if (viewModel.getCountry() == null)
                            return;

                        viewModel.blockNumbers(BarringAction.Remove, viewModel.getCountry().getSubscriptionId(), codes, null);
                    }
                })
                .build().show(getChildFragmentManager());
    }

    private void observeViewModel() {
        viewModel.getCountryList().observe(getViewLifecycleOwner(), this::updateCountriesList);
        viewModel.getEditing().observe(getViewLifecycleOwner(), this::onEditableStatusChanged);
        viewModel.getAddResult().observe(getViewLifecycleOwner(), createCountriesObserver());
    }

    private void setupListeners() {
        // The button does not pick countries here; it reports the block-more-countries flag, which
        // NorviTroActivity answers by pushing BlockCountryFragment.
        viewModel.addRxClick(binding.addNumberButton,
                next -> setFlagResult("flag.result_call_barring_block_more_countries"));

        // Touching the switch resumes or cancels the service, then flips the switch
        viewModel.addTouchRx(binding.blockAllSwitch,
                next -> {
                    // With no non-renewable plan the touch does nothing and the switch keeps its
                    // state.
                    if (viewModel.getNonRenewablePlan() == null)
                        return;

                    // The state is read before the flip: unchecked resumes the plan's service,
                    // checked cancels the subscription, and the flip below shows the new state
                    // until applyBlockState sets it again from the summary.
                    if (!binding.blockAllSwitch.isChecked())
                        viewModel.resumeService(viewModel.getNonRenewablePlan().getPlanId(),true);
                    else
                        viewModel.cancelService(viewModel.getNonRenewablePlan().getPlan().getSubscriptionId());
                    binding.blockAllSwitch.setChecked(!binding.blockAllSwitch.isChecked());
                });
    }

    private void setupView() {

        countriesController = new BlockedCountriesController(this);
        // Scoped to the activity, so this fragment sees the same state NorviTroActivity loads.
        viewModel = getActivityViewModel(getActivity_2(), NorviTroViewModel.class);

        viewModel.getNonRenewableDetails().observe(getViewLifecycleOwner(), createStateObserver());
        viewModel.getBlockResult().observe(getViewLifecycleOwner(), createBlockResultObserver());
        viewModel.getUnblockResult().observe(getViewLifecycleOwner(), createEditableObserver());

        binding.addNumberButton.setText(
                IconTextUtils.withIcon(
                        getResources().getDrawable(R.drawable.ic_new_plus),
                        getString(R.string.scr_3781_b_action_add_countries))
        );
        binding.countriesList.setController(countriesController);
    }

    @Override
    public List<Country> getSelectedCountries() {
        return selectedCountries;
    }

    @Override
    protected View bindView() {
        binding = BlockedCountriesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onRemoveCountry(Country country) {
        showRemoveConfirmation(Collections.singletonList(country));
    }

    @Override
    public void onCountryCheckedChanged(boolean selected, Country country) {
        // A rebuild follows so the rows read the new selection through getSelectedCountries.
        if (selected)
            selectedCountries.add(country);
        else
            selectedCountries.remove(country);
        countriesController.requestModelBuild();
    }

    private void updateCountriesList(List<Country> countries) {
        // Null and empty lists both show the empty-folder state with the no-countries labels; the
        // controller is not updated, so it keeps its earlier rows while hidden.
        if (countries == null || countries.isEmpty()) {
            ViewUtils.hide(binding.countriesList);
            ViewUtils.show(binding.icEmptyFolder);
            binding.countriesListLabel.setText(getString(R.string.scr_3781_b_lbl_select_countries));
            binding.blockedNumbersLabel.setText(getString(R.string.scr_3781_b_lbl_dont_have_country_selected));
        } else {
            // Passing true for inserted replaces the controller's rows; the editing value read now
            // sets whether rows show checkboxes.
            countriesController.updateCountries(countries, true,viewModel.getEditing().getValue());
            ViewUtils.show(binding.countriesList);
            ViewUtils.hide(binding.icEmptyFolder);
            binding.countriesListLabel.setText(getString(R.string.scr_3781_g_lbl_list_of_countries));
            binding.blockedNumbersLabel.setText(getString(R.string.scr_3781_g_lbl_blocked_call_numbers));
        }

    }

    private void onEditableStatusChanged(Boolean editing) {
        selectedCountries.clear();
        countriesController.updateEditableStatus(editing);
    }

    /**
     * Asks to remove every checked country; an empty selection shows no dialog.
     */
    public void removeAllCountries() {
        showRemoveConfirmation(selectedCountries);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
        observeViewModel();
        setupListeners();
        selectedCountries = new ArrayList<>();
    }

    @Override
    protected void unBindView() {
        binding = null;
        super.unBindView();
    }
}
