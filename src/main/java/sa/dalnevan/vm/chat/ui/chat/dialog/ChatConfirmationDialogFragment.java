/*
 * Confirmation dialog whose texts, button titles and image come from a DialogViewModel passed in
 * the arguments. onCreate reads the model, bindView inflates the layout, and onViewCreated fills
 * the views and wires the buttons. A button shows only when its title is non-empty, and the single
 * neutral button appears when both titles are empty. Each click notifies its listener, if one is
 * set, and then dismisses the dialog.
 */
package sa.dalnevan.vm.chat.ui.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sa.dalnevan.vm.chat.databinding.DialogVmConfirmationBinding;
import sa.dalnevan.vm.chat.ui.chat.model.DialogViewModel;
import sa.dalnevan.vm.chat.util.VirginUtils;

public class ChatConfirmationDialogFragment extends BaseDialogFragment {
    public static final String TAG = ChatConfirmationDialogFragment.class.getSimpleName();

    private DialogViewModel viewModelDialog;

    private DialogVmConfirmationBinding binding;

    /**
     * The model goes into the arguments so it survives recreation. onCreate reads it back from
     * there, so instances must be built through this method.
     */
    public static ChatConfirmationDialogFragment newInstance(DialogViewModel viewModel) {
        ChatConfirmationDialogFragment dialogFragment = new ChatConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INITIALIZATION, viewModel);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    private void setupListeners() {
        binding.btnNeutral.setOnClickListener(v -> onOkClick());
        binding.btnPositiveVertical.setOnClickListener(v -> onConfirmClick());
        binding.btnNegativeVertical.setOnClickListener(v -> onCancelClick());
    }

    private void setupView() {
        binding.dialogTitle.setText(viewModelDialog.getTitle());
        binding.dialogText.setText(viewModelDialog.getMessage());
        // An empty title or message hides that view rather than leaving a blank line.
        VirginUtils.needShow(binding.dialogTitle, !TextUtils.isEmpty(viewModelDialog.getTitle()));
        VirginUtils.needShow(binding.dialogText, !TextUtils.isEmpty(viewModelDialog.getMessage()));
        binding.btnPositiveVertical.setText(viewModelDialog.getPositiveTitle());
        VirginUtils.needShow(binding.btnPositiveVertical, !TextUtils.isEmpty(viewModelDialog.getPositiveTitle()));
        binding.btnNegativeVertical.setText(viewModelDialog.getNegativeTitle());
        VirginUtils.needShow(binding.btnNegativeVertical, !TextUtils.isEmpty(viewModelDialog.getNegativeTitle()));

        // With neither a positive nor a negative title, for example an info-only model, the
        // neutral button is the dialog's only button.
        VirginUtils.needShow(binding.btnNeutral, TextUtils.isEmpty(viewModelDialog.getPositiveTitle())
                && TextUtils.isEmpty(viewModelDialog.getNegativeTitle()));

        // An image resource of 0 means there is no icon, and the icon view is removed from the
        // layout.
        if (viewModelDialog.getImageResource() != 0) {
            binding.ivType.setImageResource(viewModelDialog.getImageResource());
            VirginUtils.toVisible(binding.ivType);
        } else VirginUtils.toGone(binding.ivType);

    }

    @Override
    protected View bindView() {
        binding = DialogVmConfirmationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        // The host activity does not route back presses to this dialog.
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host activity that implements the interface replaces any confirmation listener set
        // through the setter before attach.
        if (context instanceof OnConfirmationInteractionListener)
            onConfirmationInteractionListener = (OnConfirmationInteractionListener) context;
    }


    protected void onCancelClick() {
        if (onCancelInteractionListener != null) onCancelInteractionListener.onCancel();
        // dismissAllowingStateLoss also works after the host has saved its state, where a plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    protected void onConfirmClick() {
        if (onConfirmationInteractionListener != null)
            onConfirmationInteractionListener.onConfirm();
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; setupView reads this model later.
        viewModelDialog = getArguments().getParcelable(ARG_INITIALIZATION);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Starts at full width; onResume narrows it to 90% of the display.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        return dialog;
    }

    protected void onOkClick() {
        // The neutral button confirms only when no positive button is shown
        if (binding.btnPositiveVertical.getVisibility() == View.GONE)
            if (onConfirmationInteractionListener != null)
                onConfirmationInteractionListener.onConfirm();
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        // Sizing is redone on each resume, before super, because adjustWindow is not overridden
        // here and the base class skips adjustDialog. A 1440-pixel display gives a width of 1296.
        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window == null)
            return;
        if (window.getWindowManager() == null)
            return;

        window.getWindowManager().getDefaultDisplay().getSize(size);
        window.setLayout((int) (size.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER);

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binding made in bindView exists by now, so the views can be filled and the buttons
        // wired.
        setupView();
        setupListeners();
    }

    /**
     * Held only by this instance and set only through the setter; it is not kept in the arguments.
     */
    private OnCancelInteractionListener onCancelInteractionListener;

    public void setOnCancelInteractionListener(OnCancelInteractionListener onCancelInteractionListener) {
        this.onCancelInteractionListener = onCancelInteractionListener;
    }

    public interface OnCancelInteractionListener {
        void onCancel();
    }

    /**
     * Set either by the setter or by onAttach from the host activity.
     */
    private OnConfirmationInteractionListener onConfirmationInteractionListener;

    public void setOnConfirmationInteractionListener(OnConfirmationInteractionListener onConfirmationInteractionListener) {
        this.onConfirmationInteractionListener = onConfirmationInteractionListener;
    }

    public interface OnConfirmationInteractionListener {
        void onConfirm();
    }

    @Override
    protected void unBindView() {
        // Drops the binding after the view is destroyed so it does not outlive the view.
        binding = null;
    }
}
