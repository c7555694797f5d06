/*
 * Shows the result screen after a number or country block, reading the block type, country and
 * optional number from the Bundle built by createArguments. The block type picks the title,
 * message and block-more label in setupView, and the flag result each button sends in
 * setupListeners. Continue sends the same flag for both types, while block-more sends a numbers
 * flag or a countries flag. The next step is left to whatever handles these flag results.
 */
package app.zentalin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.CbSuccessBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.norvitro.BlockType;
import app.norvitro.NorviTroViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;

public class NorviTroSuccessFragment extends VirginFragment2 {
    private NorviTroViewModel viewModel;
    private CbSuccessBinding binding;
    private BlockType blockType;
    private Country country;
    private String blockNumber; // optional

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    // flag results
    public static final String FR_CALL_BARRING_BLOCK_MORE_COUNTRIES = "flag.result_call_barring_block_more_countries";
    /**
     * The buttons here send these flags through setFlagResult. FR_CALL_BARRING_SUCCESS is the one
     * the list screen sends, with createArguments, to reach this screen.
     */
    public static final String FR_CALL_BARRING_BLOCK_MORE_NUMBERS = "flag.result_call_barring_block_more_numbers";
    public static final String FR_CALL_BARRING_CONTINUE = "flag.result_call_barring_continue";
    public static final String FR_CALL_BARRING_SUCCESS = "flag.result_call_barring_success";
    // arg code
    public static final String ARG_CALL_BARRING_BLOCK_COUNTRY = "arg.call_barring.block_country";
    public static final String ARG_CALL_BARRING_BLOCK_NUMBER = "arg.call_barring.block_number";
    public static final String ARG_CALL_BARRING_BLOCK_TYPE = "arg.call_barring.block_type";


    /**
     * The bundle is attached as is; onViewCreated reads exactly the keys that createArguments
     * writes.
     */
    public static NorviTroSuccessFragment newInstance(Bundle bundle) {
        NorviTroSuccessFragment frag = new NorviTroSuccessFragment();
        frag.setArguments(bundle);

        return frag;
    }

    /**
     * blockNumber is null for country blocks. These key strings match the private keys in
     * NorviTroConfirmDialog.
     */
    public static Bundle createArguments(BlockType blockType, @Nullable String blockNumber, Country country) {

        Bundle bundle = new Bundle();
        bundle.putString(ARG_CALL_BARRING_BLOCK_NUMBER, blockNumber);
        bundle.putParcelable(ARG_CALL_BARRING_BLOCK_COUNTRY, country);
        bundle.putSerializable(ARG_CALL_BARRING_BLOCK_TYPE, blockType);

        return bundle;
    }

    @Override
    protected View bindView() {
        binding = CbSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.BLOCK_NUMBERS_SUCCESS);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing bundle or block type shows the general error and leaves the buttons unwired;
        // country and number are not checked.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }

        blockType = ((BlockType) getArguments().getSerializable(ARG_CALL_BARRING_BLOCK_TYPE));
        country = getArguments().getParcelable(ARG_CALL_BARRING_BLOCK_COUNTRY);
        // Country blocks store a null number, which comes back here as the empty string.
        blockNumber = getArguments().getString(ARG_CALL_BARRING_BLOCK_NUMBER, "");

        if (blockType == null) {
            showGeneralError();
            return;
        }

        setupViewModel();
        setupView();
        setupListeners();
    }


    @Override
    protected void unBindView() {
        binding = null;
        super.unBindView();
    }

    private void setupListeners() {
        // Both cases send the same continue flag; only block-more differs, sending the numbers
        // flag directly or the countries flag through onBlockMoreCountriesClick.
        switch (blockType) {
            case BLOCK_NUMBER:

                viewModel.addRxClick(binding.btnContinue, b -> setFlagResult(FR_CALL_BARRING_CONTINUE));
                viewModel.addRxClick(binding.btnBlockMore, b -> setFlagResult(FR_CALL_BARRING_BLOCK_MORE_NUMBERS));
                break;
            case BLOCK_COUNTRY:
                viewModel.addRxClick(binding.btnContinue, b -> setFlagResult(FR_CALL_BARRING_CONTINUE));
                viewModel.addRxClick(binding.btnBlockMore, this::onBlockMoreCountriesClick);
                break;

        }
    }

    private void onBlockMoreCountriesClick(View b) throws Exception {
        setFlagResult(FR_CALL_BARRING_BLOCK_MORE_COUNTRIES);
    }

    private void setupView() {

        switch (blockType) {
            case BLOCK_NUMBER:
                setTitle(R.string.scr_3782_header);
                binding.tvMessage.setText(R.string.scr_3784_a_lbl_success_block_number);
                binding.btnBlockMore.setText(R.string.scr_3784_a_action_block_numbers);
                break;
            case BLOCK_COUNTRY:
                setTitle(R.string.scr_3783_header);
                binding.tvMessage.setText(R.string.scr_3784_b_lbl_success_block_country);
                binding.btnBlockMore.setText(R.string.scr_3784_b_action_block_countries);
                break;
        }
    }

    private void setupViewModel() {
        // Obtained through getFragmentHostViewModel with this fragment, unlike the activity lookup
        // in the list screen; here it serves only addRxClick.
        viewModel = getFragmentHostViewModel(this, NorviTroViewModel.class);
    }


}
