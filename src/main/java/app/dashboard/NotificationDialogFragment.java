/*
 * Shows a top-aligned notification popup whose texts, buttons and image come from a
 * DialogViewModel passed in through the fragment arguments. onViewCreated reads the model, fills
 * the view, gets the view model and registers clicks, in that order. Left buttons cancel and right
 * buttons confirm, and each dismisses the dialog before calling the optional listener. onResume
 * narrows the window to 90% of the display width and pins it to the top.
 */
package app.dashboard;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.TopPopupBinding;

import app.payment.ui.BaseDialogFragment;

import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

public class NotificationDialogFragment extends BaseDialogFragment {
    private TopPopupBinding binding;
    private DefaultBaseViewModel viewModel;

    private DialogViewModel dialogModel;

    /**
     * This listener is not stored in the arguments, so a recreated fragment has none until
     * setListener is called again.
     */
    private DialogActionListener listener;

    /**
     * The dialog is dismissed before the listener runs. With no listener set, the click only
     * closes the dialog.
     */
    private void onCancelClick(View view) throws Exception {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onConfirmClick(View view) throws Exception {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Stores the model under the key that onViewCreated reads back. Creating the fragment any
     * other way leaves getArguments empty.
     */
    public static NotificationDialogFragment newInstance(DialogViewModel dialogModel) {
        NotificationDialogFragment dialogFragment = new NotificationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_initialization", dialogModel);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected View bindView() {
        binding = TopPopupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With both flags off, neither the back button nor a tap outside closes the dialog, so
        // only the buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // Starts at full width, and onResume later narrows it.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        Window decorView = getDialog().getWindow();
        Point size = new Point();

        if (decorView != null) {
            WindowManager manager = decorView.getWindowManager();
            if(manager != null) {
                Display display = manager.getDefaultDisplay();
                display.getSize(size);
                // The width is 90% of the display width. For example, a display 1080 pixels wide
                // gives 972.
                decorView.setLayout((int) (size.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
                decorView.setGravity(Gravity.TOP);
                super.onResume();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model must be read before bindDialogContent, which dereferences it throughout.
        dialogModel = getArguments().getParcelable("arg_initialization");
        bindDialogContent();
        // bindClicks registers through viewModel, so the view model has to be obtained first.
        initViewModel();
        bindClicks();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    private void bindClicks() {
        // Both the regular and the small left views cancel. setLeftButtonsVisible decides which of
        // them is shown, according to isSmallButton.
        viewModel.addRxClick(this::onCancelClick,
                binding.notificationView.getLeftView(),
                binding.notificationView.getSmallLeftView());
        viewModel.addRxClick(this::onConfirmClick,
                binding.notificationView.getRightView(),
                binding.notificationView.getSmallRightView());
    }


    private void bindDialogContent() {
        // The title falls back to the message, and the description falls back to the second title
        // and then the message. So a model with only a message shows that message as both title
        // and description.
        binding.notificationView.setTitleVisible(!TextUtils.isEmpty(dialogModel.getTitle()));
        if (!TextUtils.isEmpty(dialogModel.getTitle())) {
            binding.notificationView.setNotificationTitle(dialogModel.getTitle());
        } else {
            if (!TextUtils.isEmpty(dialogModel.getMessage())) {
                binding.notificationView.setNotificationTitle(dialogModel.getMessage());
            }
        }

        binding.notificationView.setLeftIconVisible(!TextUtils.isEmpty(dialogModel.getSecondTitle()) ||
                !TextUtils.isEmpty(dialogModel.getMessage()));
        if (!TextUtils.isEmpty(dialogModel.getSecondTitle())) {
            binding.notificationView.setNotificationDescription(dialogModel.getSecondTitle());
        } else {
            if (!TextUtils.isEmpty(dialogModel.getMessage())) {
                binding.notificationView.setNotificationDescription(dialogModel.getMessage());
            }
        }
        // Each side's buttons are hidden when its title is empty, and isSmallButton picks the
        // small or regular variant.
        binding.notificationView.setLeftButtonsVisible(!TextUtils.isEmpty(dialogModel.getNegativeTitle()), dialogModel.isSmallButton());
        if (!TextUtils.isEmpty(dialogModel.getNegativeTitle())) {
            binding.notificationView.setLeftButtonText(dialogModel.getNegativeTitle());
        }
        binding.notificationView.setRightButtonsVisible(!TextUtils.isEmpty(dialogModel.getPositiveTitle()), dialogModel.isSmallButton());
        if (!TextUtils.isEmpty(dialogModel.getPositiveTitle())) {
            binding.notificationView.setRightButtonText(dialogModel.getPositiveTitle());
        }
        // An image resource of 0 is treated as no image, which hides the right icon.
        binding.notificationView.setRightIconVisible(dialogModel.getImageResource() != 0);
        if (dialogModel.getImageResource() != 0) {
            binding.notificationView.setImage(dialogModel.getImageResource());
        }
    }

    private void initViewModel() {
        viewModel = getViewModel(getActivity(), DefaultBaseViewModel.class);
    }

    /**
     * Both callbacks fire after the dialog has already been dismissed.
     */
    public interface DialogActionListener {
        void onConfirm();
        void onCancel();
    }
}
