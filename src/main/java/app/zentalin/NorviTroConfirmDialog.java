/*
 * Shows a centered confirmation popup for one block request, either a single phone number or a
 * whole country, chosen by the block type that newInstance packs into the arguments. onViewCreated
 * reads the arguments back. setupView then toggles the number or country layout, and
 * setupListeners wires the buttons through the base view model's click helper. Confirm reports to
 * the ConfirmListener, block-all reports the dialog's country to the CountrySelectListener, and
 * every button dismisses the dialog. Both listeners live only in fields, not in the arguments, so
 * the host sets them after newInstance and before showing.
 */
package app.zentalin;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.binding.DialogCbConfirmationBinding;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.payment.ui.BaseDialogFragment;

import app.norvitro.BlockType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * A confirmation dialog to remind user about blocking the phone number / country
 */
public class NorviTroConfirmDialog extends BaseDialogFragment {

    /**
     * The same key strings as the public ARG constants in NorviTroSuccessFragment.
     */
    private static final String ARG_CALL_BARRING_BLOCK_NUMBER = "arg.call_barring.block_number";

    private static final String ARG_CALL_BARRING_BLOCK_COUNTRY = "arg.call_barring.block_country";
    private static final String ARG_CALL_BARRING_BLOCK_TYPE = "arg.call_barring.block_type";

    /**
     * Used by the list screen as the fragment manager tag for both the number dialog and the
     * country dialog.
     */
    public static final String TAG = "q";

    private DefaultBaseViewModel baseViewModel;
    private BlockType blockType;
    private Country country;
    private String number;
    private DialogCbConfirmationBinding binding;
    private ConfirmListener confirmListener;
    private CountrySelectListener countrySelectListener;

    /**
     * blockNumber may be null for country blocks; onViewCreated reads it back as the empty string.
     * The enum goes in as Serializable and the Country as Parcelable, matching the getters used to
     * read them.
     */
    public static NorviTroConfirmDialog newInstance(BlockType blockType, @Nullable String blockNumber, Country country) {
        NorviTroConfirmDialog dialog = new NorviTroConfirmDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CALL_BARRING_BLOCK_NUMBER, blockNumber);
        args.putParcelable(ARG_CALL_BARRING_BLOCK_COUNTRY, country);
        args.putSerializable(ARG_CALL_BARRING_BLOCK_TYPE, blockType);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * onConfirmClick calls only the method that matches the dialog's block type, so the other one
     * is never reached for that instance.
     */
    public interface ConfirmListener {
        void onNumberConfirmed(String numberToBlock);

        void onCountryConfirmed(Country country);
    }

    /**
     * Reached only from the block-all button, which setupView shows only for number blocks; it
     * always receives the dialog's own country, not a new choice.
     */
    public interface CountrySelectListener {
        void onCountrySelected(Country country);
    }

    @Override
    protected View bindView() {
        binding = DialogCbConfirmationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.GENERIC_DESTRUCTIVE_POP_UP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without arguments there is no block type to drive setupView, so the dialog shows the
        // general error and wires no views or buttons.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        blockType = ((BlockType) getArguments().getSerializable(ARG_CALL_BARRING_BLOCK_TYPE));
        country = getArguments().getParcelable(ARG_CALL_BARRING_BLOCK_COUNTRY);
        // The default also applies when the stored value is null, as for country blocks, so number
        // is never null after this line.
        number = getArguments().getString(ARG_CALL_BARRING_BLOCK_NUMBER, "");

        // setupListeners uses baseViewModel, so it must run after setupViewModel.
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCountrySelectListener(CountrySelectListener listener) {
        countrySelectListener = listener;
    }

    /**
     * Runs after onCreateDialog, so this layout replaces the full-width one set there; on a
     * 1080-pixel-wide display the dialog becomes 972 pixels wide, with height still wrapping
     * content.
     */
    @Override
    public void onResume() {
        final Window win = getDialog().getWindow();
        Point p = new Point();
        // Dialog takes 90% of the screen width
        if (win != null && win.getWindowManager() != null) {
            win.getWindowManager().getDefaultDisplay().getSize(p);
            win.setLayout((int) (p.x * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
            win.setGravity(Gravity.CENTER);
            super.onResume();
        }
    }


    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        return d;
    }

    private void setupView() {
        // Only BLOCK_NUMBER and BLOCK_COUNTRY are handled; the step after the switch shows confirm
        // and cancel in either case.
        switch (blockType) {
            case BLOCK_NUMBER:
                ViewUtils.hide(binding.layoutCountry);
                binding.tvTitle.setText(R.string.popup_9041_title_number);
                // The number is shown in international form using the country's code, while
                // onConfirmClick later passes the unformatted string from the arguments.
                binding.tvNumber.setText(
                        PhoneNumberUtils2.formatInternational(number, country.getCode()));
                ViewUtils.show(binding.tvNumber);
                binding.btnConfirm.setText(getString(R.string.popup_9041_action_yes_block_this_number));

                // The block-all label uses the string resource as a format with the country name
                // filled in, offering to block the whole country instead of this one number.
                binding.btnBlockAll.setText(String.format(getString(R.string.popup_9041_action_block_all), country.getName()));
                ViewUtils.show(binding.btnBlockAll);
                break;
            case BLOCK_COUNTRY:
                ViewUtils.hideAll(binding.tvNumber, binding.btnBlockAll);
                binding.tvTitle.setText(R.string.popup_9041_title_country);
                binding.ivFlag.setImageResource(country.getFlag());
                binding.btnConfirm.setText(getString(R.string.popup_9041_action_yes_block_this_country));
                binding.tvCountryName.setText(country.getName());
                ViewUtils.show(binding.layoutCountry);
                break;

        }
        ViewUtils.showAll(binding.btnConfirm, binding.btnCancel);

    }

    /**
     * Dismissal happens whether or not a listener is set; in the list screen this listener opens a
     * second dialog for a country block.
     */
    protected void notifyCountrySelected() {
        if (countrySelectListener != null) {
            countrySelectListener.onCountrySelected(country);
        }
        dismissAllowingStateLoss();
    }

    private void setupViewModel() {
        baseViewModel = getBaseViewModel();
    }

    private void setupListeners() {
        baseViewModel.addRxClick(binding.btnConfirm, b -> onConfirmClick());
        baseViewModel.addRxClick(binding.btnBlockAll, b -> notifyCountrySelected());

        baseViewModel.addRxClick(binding.btnCancel, b -> onCancelClick());
    }


    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    /**
     * The listener receives the same number string that came in through the arguments, not the
     * formatted text shown in tvNumber. The dialog closes even when no listener is set.
     */
    protected void onConfirmClick() {
        if (confirmListener != null) {
            switch (blockType) {
                case BLOCK_NUMBER:
                    confirmListener.onNumberConfirmed(number);
                    break;
                case BLOCK_COUNTRY:
                    confirmListener.onCountryConfirmed(country);
                    break;
            }
        }
        dismissAllowingStateLoss();
    }
}
