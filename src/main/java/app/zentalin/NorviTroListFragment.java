/*
 * Lets the user type a phone number, pick its country and ask to block it, with the country and
 * the block calls held in a view model taken from the host activity. Edits to the number or the
 * dial code revalidate the input and enable the block button. The block button normalizes the
 * number and opens NorviTroConfirmDialog for a number block, from which the user can confirm or
 * move to a second dialog that blocks the whole country. The view model's result LiveData are
 * observed for the view's lifetime, and each emission moves the flow to the success screen with
 * matching arguments.
 */
package app.zentalin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.BlockNumberBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.norvitro.BarringAction;
import app.norvitro.BlockRequest;
import app.norvitro.BlockType;
import app.norvitro.NorviTroViewModel;

import java.util.Collections;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.PhoneNumberTextWatcher;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ValidationUtils2;

import ui.countrypicker.CountryPickerDialogFragment;

/**
 * Screen for entering one number to block. The country comes from the activity-level
 * NorviTroViewModel, and each confirmation goes through NorviTroConfirmDialog.
 */
public class NorviTroListFragment extends VirginFragment2 implements CountryPickerDialogFragment.CountryPickedListener {

    /**
     * Null between unBindView and the next bindView, so view access must happen while the view
     * exists.
     */
    private BlockNumberBinding binding;
    /**
     * Created in setupView; updateCountry swaps its formatter to match the picked country.
     */
    private PhoneNumberTextWatcher phoneTextWatcher;
    private NorviTroViewModel viewModel;
    /**
     * Last result of validateInput; the block button's enabled state mirrors it.
     */
    protected boolean isNumberValid;


    public static NorviTroListFragment newInstance() {

        NorviTroListFragment f = new NorviTroListFragment();
        f.setArguments(new Bundle());

        return f;
    }

    @Override
    protected View bindView() {
        binding = BlockNumberBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.BLOCK_RECENT_NUMBERS);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupView();
        setupListeners();
    }


    @Override
    protected void unBindView() {
        binding = null;
        super.unBindView();
    }

    private void setupViewModel() {
        // The country is read back from this view model on every validation and block click rather
        // than kept in a field here.
        viewModel = getActivityViewModel(getHostActivity(), NorviTroViewModel.class);
        // Observers are tied to the view lifecycle owner, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
        viewModel.getRemoveResult().observe(getViewLifecycleOwner(), numberBlockedObserver());
        viewModel.getAddResult().observe(getViewLifecycleOwner(), countryBlockedObserver());
    }

    private void setupView() {
        setTitle(R.string.scr_3782_header);
        phoneTextWatcher = new PhoneNumberTextWatcher();
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.btnBlock, v -> onBlockClick());
        viewModel.addRxClick(binding.tvCountryCode, this::onCountryCodeClick);

        // Both fields funnel into validateInput, so the button follows edits to either one,
        // including the dial code text that updateCountry sets.
        viewModel.addTextWatcherNoFilterSkipInitial(binding.etPhoneNumber, this::onNumberChanged);
        viewModel.addTextWatcherNoFilterSkipInitial(binding.tvCountryCode, this::onCountryCodeChanged);
    }

    private void onCountryCodeClick(View view) throws Exception {
        CountryPickerDialogFragment frag = CountryPickerDialogFragment.newInstance().setListener(this);
        frag.show(getHolderActivity().getSupportFragmentManager(), CountryPickerDialogFragment.TAG);
    }

    private void onNumberChanged(CharSequence s) throws Exception {
        validateInput();
    }

    private void onCountryCodeChanged(CharSequence s) throws Exception {
        validateInput();
    }

    /**
     * With no country chosen, validation is skipped and the button keeps its current state;
     * otherwise the number is checked against the country's code.
     */
    private void validateInput() {
        if (viewModel.getCountry() != null) {
            isNumberValid = ValidationUtils2.validatePhone(binding.etPhoneNumber, viewModel.getCountry().getCode());
            binding.btnBlock.setEnabled(isNumberValid);
        }
    }

    @Override
    public void onCountryPicked(Country country) {
        // The country is stored in the view model first so validateInput and onBlockClick see it;
        // updateCountry then changes the dial code text, which triggers a revalidation through the
        // dial code watcher.
        viewModel.setCountry(country);
        updateCountry(country);
    }

    private void onBlockClick() {
        hideKeyboard();
        // Any exception from normalizing, including a null country from the view model, ends in
        // the general error instead of a dialog.
        try {
            showBlockNumberDialog(PhoneNumberUtils2.normalizeNumber(binding.etPhoneNumber.getText().toString(), viewModel.getCountry().getCode()), viewModel.getCountry());
        } catch (Exception e) {
            showGeneralError();
        }
    }

    private void updateCountry(@Nullable Country country) {
        // Does nothing for a null country or missing view. The flag resource id is written onto
        // the country object itself before its rounded drawable is built, and the dial code is
        // shown after a leading space.
        if (binding.tvCountryCode != null && country != null) {
            country.setFlag(CountryUtils.getFlagResId(getHolderActivity(), country.getCode()));
            binding.tvCountryCode.setCompoundDrawablesRelativeWithIntrinsicBounds(country.getRoundedCornerDrawable(getHolderActivity()), null, null, null);
            phoneTextWatcher.setFormatter(PhoneNumberUtils2.getFormatter(country.getCode()));
            binding.tvCountryCode.setText(String.format(" %s", country.getDialCode()));
        }
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    /**
     * Number results carry the request's number and country, while country results pass a null
     * number, which the success screen reads as the empty string.
     */
    private void onNumberBlocked(BlockRequest request) {
        setFlagResult2(NorviTroSuccessFragment.FR_CALL_BARRING_SUCCESS, NorviTroSuccessFragment.createArguments(BlockType.BLOCK_NUMBER, request.getNumber(), request.getCountry()));
    }

    private void onCountryBlocked(BlockRequest request) {
        setFlagResult2(NorviTroSuccessFragment.FR_CALL_BARRING_SUCCESS, NorviTroSuccessFragment.createArguments(BlockType.BLOCK_COUNTRY, null, request.getCountry()));

    }

    private Observer<? super BlockRequest> numberBlockedObserver() {
        return this::onNumberBlocked;
    }

    private Observer<? super BlockRequest> countryBlockedObserver() {
        return this::onCountryBlocked;
    }

    /**
     * Second dialog in the chain, opened from the number dialog's block-all button with that
     * dialog's country. Only onCountryConfirmed acts: it does nothing without a standalone plan,
     * and otherwise sends the country's ISO3 code as the single entry of an Add request for that
     * plan.
     */
    private void showObleViaDialog(Country country) {
        NorviTroConfirmDialog fragment = NorviTroConfirmDialog.newInstance(BlockType.BLOCK_COUNTRY, null, country);
        fragment.setConfirmListener(new NorviTroConfirmDialog.ConfirmListener() {

            @Override
            public void onNumberConfirmed(String numberToBlock) {

            }

            @Override
            public void onCountryConfirmed(Country country) {
                if (viewModel.getStandalonePlan() == null) {
                    return;
                }

                viewModel.blockNumbers(BarringAction.Add, viewModel.getStandalonePlan().getPlanId(), Collections.singletonList(country.getCodeISO3()), country);


            }
        });
        fragment.show(getChildFragmentManager(), NorviTroConfirmDialog.TAG);
    }

    private void showBlockNumberDialog(String number, final Country selectedCountry) {
        NorviTroConfirmDialog fragment = NorviTroConfirmDialog.newInstance(BlockType.BLOCK_NUMBER, number, selectedCountry);
        fragment.setConfirmListener(new NorviTroConfirmDialog.ConfirmListener() {

            @Override
            public void onNumberConfirmed(String numberToBlock) {
                if (viewModel.getStandalonePlan() == null) {
                    return;
                }

                // The plus sign is stripped before sending, so a normalized "+15550100" goes out
                // as "15550100". As with countries, nothing is sent when there is no standalone
                // plan.
                viewModel.unblockNumbers(BarringAction.Add, viewModel.getStandalonePlan().getPlanId(), Collections.singletonList(numberToBlock.replace("+", "")), selectedCountry);


            }

            @Override
            public void onCountryConfirmed(Country country) {

            }
        });
        // Choosing block-all in this dialog leads to showObleViaDialog with the same country.
        fragment.setCountrySelectListener(this::showObleViaDialog);

        fragment.show(getChildFragmentManager(), NorviTroConfirmDialog.TAG);
    }
}
