/*
 * Bottom-sheet dialog that shows a number passed in through its arguments and reports a tap on its
 * okay button to a caller-supplied listener, then dismisses itself. newInstance stores the number
 * in the argument bundle, bindView inflates the layout, and onViewCreated reads the number back,
 * fills the message and wires the click through the base view model. setListener must have been
 * called before the button is tapped.
 */
package app.norvitro;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.NotificationBlockNumberBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.payment.ui.BaseBottomSheetFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

public class BlockNumberDialog extends BaseBottomSheetFragment {
    public static final String TAG = "o0";

    private NotificationBlockNumberBinding binding;
    private DefaultBaseViewModel viewModel;
    private String blockedNumber;
    private Listener listener;

    private void setupListeners() {
        viewModel.addRxClick(binding.okayButton, v-> onConfirm());
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    public static BlockNumberDialog newInstance(String blockedNumber) {
        BlockNumberDialog fragment = new BlockNumberDialog();

        Bundle bundle = new Bundle();
        // The same key is read in onViewCreated; if the two sides differ, the message shows an
        // empty number.
        bundle.putString("arg.call_barring.block_number", blockedNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = NotificationBlockNumberBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The cast assumes super.onCreateDialog returns a BottomSheetDialog; any other dialog type
        // would throw ClassCastException when shown.
        dialog.setOnShowListener(dialogInterface -> applyPeekHeight((BottomSheetDialog) dialogInterface));
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A missing key yields an empty string, so the message still formats.
        blockedNumber = getArguments().getString("arg.call_barring.block_number", "");
        binding.messageLabel.setText(getString(R.string.popup_3230_subtitle, blockedNumber));

        setupViewModel();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Dropping the binding keeps no reference to the destroyed view hierarchy.
        binding = null;
    }

    protected void onConfirm() {
        // listener is null unless setListener ran, and confirming without one throws
        // NullPointerException before the dismiss.
        listener.onConfirmed();
        dismissAllowingStateLoss();
    }

    public interface Listener {
        void onConfirmed();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
