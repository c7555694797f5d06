/*
 * Shows a two-button confirmation bottom sheet whose settings go from the builder into the
 * argument Bundle and are read back into fields in onCreate. onViewCreated then creates the view
 * model, binds text and visibility, and wires the clicks, in that order. onStart reports the
 * optional screen to FlowState each time the sheet starts. Each button calls the listener, when
 * one is set, and then dismisses.
 */
package dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.BottomSheetBinding;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.payment.ui.BaseBottomSheetFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Bottom sheet with an optional title, an optional body and two buttons. It is configured only
 * through ConfirmDialogBuilder, and the values are kept in its arguments, so a sheet the system
 * rebuilds reads them back in onCreate. The listener is not kept: a rebuilt sheet only dismisses.
 */
public class ConfirmBottomSheet extends BaseBottomSheetFragment {

    private DefaultBaseViewModel viewModel;
    private BottomSheetBinding binding;
    /**
     * Screen passed to FlowState.setScreen on every onStart; null when the builder was given none,
     * in which case nothing is reported.
     */
    private AppScreen disposable;
    private ConfirmListener listener;
    private String title;
    private String description;
    private String confirmText;
    private String cancelText;
    private boolean hideCancel;
    private boolean destructive;

    /**
     * The listener runs before dismissal; dismissAllowingStateLoss closes the sheet even if the
     * host has already saved its state.
     */
    private void onCancel() {
        if (listener != null) {
            listener.onCancel2();

        }
        dismissAllowingStateLoss();
    }

    private void onConfirm() {
        if (listener != null) {
            listener.onConfirm2();
        }
        dismissAllowingStateLoss();
    }

    private void setupListeners() {
        // addRxClick goes through viewModel, so setupViewModel must have run before this method or
        // viewModel is still null.
        viewModel.addRxClick(binding.cancelButton, v -> onCancel());

        viewModel.addRxClick(binding.confirmButton, v -> onConfirm());
    }

    private void setupView() {
        // A label or button is shown only when its text is non-empty, so a builder that never set
        // a title hides the title label.
        ViewUtils.setVisibleOrGone(binding.titleLabel, ViewUtils.isNotEmpty(title));
        ViewUtils.setVisibleOrGone(binding.bodyLabel, ViewUtils.isNotEmpty(description));
        ViewUtils.setVisibleOrGone(binding.cancelButton, ViewUtils.isNotEmpty(cancelText));
        ViewUtils.setVisibleOrGone(binding.confirmButton, ViewUtils.isNotEmpty(confirmText));
        // The divider follows hideCancel, not cancelText: with cancelText "No" and hideCancel true
        // the cancel button stays visible but the divider is gone.
        ViewUtils.setVisibleOrGone(binding.dividerView, !hideCancel);
        HtmlTextUtils.setHtmlText(title, binding.titleLabel);
        HtmlTextUtils.setHtmlText(description, binding.bodyLabel);


        binding.cancelButton.setText(cancelText);
        binding.confirmButton.setText(confirmText);
        // A destructive action (a removal, say) shows its confirm text in the error colour.
        if (destructive) {
            binding.confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_status_error_primary));
        }
    }

    private void setupViewModel() {
        viewModel = createSheetViewModel(this, DefaultBaseViewModel.class);
    }

    public static ConfirmDialogBuilder newBuilder() {
        return new ConfirmDialogBuilder();
    }


    @Override
    protected View bindView() {
        binding = BottomSheetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; the builder sets them, while the public constructor alone
        // leaves getArguments() null.
        title = getArguments().getString("arg_title");
        description = getArguments().getString("arg_description");
        confirmText = getArguments().getString("arg_confirm_text");
        cancelText = getArguments().getString("arg_cancel_text");
        disposable = (AppScreen) getArguments().getSerializable("arg_screen");
        // getBoolean falls back to false, so a missing flag means the cancel divider shows and the
        // confirm text keeps its normal colour.
        hideCancel = getArguments().getBoolean("arg_hide_cancel");
        destructive = getArguments().getBoolean("arg_destructive");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart rather than onCreate, so the screen is set again when the sheet returns
        // to the foreground.
        if (disposable != null) {
            FlowState.setScreen(disposable);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View model first, then views, then clicks; setupListeners depends on viewModel being
        // assigned.
        setupViewModel();
        setupView();
        setupListeners();
    }

    /**
     * Callbacks from the two buttons; each is called before the sheet dismisses itself.
     */
    public interface ConfirmListener {
         void onConfirm2();
         void onCancel2();
    }

    @Override
    protected void unBindView() {
        // Dropped when the view is unbound; view code must not run after this point.
        binding = null;

    }

    /**
     * Public no-argument constructor for the framework to re-create the fragment; it sets no
     * arguments and no listener.
     */
    public ConfirmBottomSheet() {
    }

    /**
     * Reached only through build(); everything except the listener goes into the Bundle, while the
     * listener is kept in a field.
     */
    private ConfirmBottomSheet(ConfirmDialogBuilder builder) {
        Bundle args = new Bundle();
        args.putString("arg_title", builder.title);
        args.putString("arg_description", builder.description);
        args.putString("arg_confirm_text", builder.confirmText);
        args.putString("arg_cancel_text", builder.cancelText);
        listener = builder.listener;
        args.putSerializable("arg_screen", builder.disposable);
        args.putBoolean("arg_hide_cancel", builder.hideCancel);
        args.putBoolean("arg_destructive", builder.destructive);
        setArguments(args);
    }
    /**
     * Collects the sheet's settings through chained setters; strings default to null and flags to
     * false until set.
     */
    public static final class ConfirmDialogBuilder {
        private String title;
        private String description;
        private String confirmText;
        private String cancelText;
        private boolean hideCancel;
        private boolean destructive;
        private ConfirmListener listener;
        private AppScreen disposable;

        private ConfirmDialogBuilder() {
        }

        /**
         * Each call makes a new sheet with the current values, so repeated builds share the same
         * listener.
         */
        public ConfirmBottomSheet build() {
            return new ConfirmBottomSheet(this);
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ConfirmDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ConfirmDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ConfirmDialogBuilder setDestructive(boolean destructive) {
            this.destructive = destructive;
            return this;
        }

        public ConfirmDialogBuilder setHideCancel(boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        public ConfirmDialogBuilder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialogBuilder setDisposable(AppScreen disposable) {
            this.disposable = disposable;
            return this;
        }
    }

}
