/*
 * A full-width thank-you dialog with one action. The base dialog fragment asks bindView for the
 * content view, onCreateDialog then widens the window, and onViewCreated wires the close tap
 * through the base view model.
 */
package app.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ThankYouDialogBinding;
import app.payment.ui.BaseDialogFragment;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

/**
 * Shown by RatingPresenter after a positive or neutral rating was sent: thanks the user; the close
 * action dismisses it.
 */
public class ThankYouDialog extends BaseDialogFragment {

    private ThankYouDialogBinding binding;
    private DefaultBaseViewModel viewModel;

    public static ThankYouDialog newInstance() {
        return new ThankYouDialog();
    }

    @Override
    protected View bindView() {
        // The layout is inflated once and the binding reused until unBindView clears it, so
        // repeated calls return the same root view.
        if (binding == null) {
            binding = ThankYouDialogBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The window can be absent, hence the check; the width fills the screen and the height
            // follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getBaseViewModel();
        viewModel.addRxClick(binding.tvClose, v -> dismiss());
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
