/*
 * Builds a confirmation dialog from collected settings and shows it. Builder gathers texts, icon
 * and image resource ids, the two listeners, the cancelable flag, a Context and a VirginError.
 * build() copies these into an instance. show() or showError() then packs the text and images into
 * a DialogViewModel, creates a ChatConfirmationDialogFragment from it, attaches the listeners and
 * the cancelable flag, and shows it. showError() takes its title and body from the error and needs
 * both the context and the error to be set.
 */
package sa.dalnevan.vm.chat.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.network.VirginError;
import sa.dalnevan.vm.chat.ui.chat.dialog.ChatConfirmationDialogFragment;
import sa.dalnevan.vm.chat.ui.chat.dialog.ChatConfirmationDialogFragment.OnCancelInteractionListener;
import sa.dalnevan.vm.chat.ui.chat.dialog.ChatConfirmationDialogFragment.OnConfirmationInteractionListener;
import sa.dalnevan.vm.chat.ui.chat.model.DialogViewModel;

public class ChatDialogUtils {

    private String title;
    private String body;
    private String positiveButton;
    private String negativeButton;
    /**
     * Comes from the builder, where it defaults to true, so dialogs can be dismissed unless the
     * caller opts out.
     */
    private boolean cancelable;
    private Context context;
    /**
     * Only read by showError(), which supplies the body text from it; show() ignores it.
     */
    private VirginError virginError;
    /**
     * Resource ids that are left unset in the builder arrive here as 0.
     */
    private int imgResource;
    private int positiveBtnIconButton;
    private OnConfirmationInteractionListener positiveCallback;
    private OnCancelInteractionListener negativeCallback;

    /**
     * The only way to get an instance, since both constructors are private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shows the dialog with the texts exactly as given, and returns the fragment so the caller can
     * dismiss or reconfigure it later.
     */
    public ChatConfirmationDialogFragment show(FragmentManager manager) {
        ChatConfirmationDialogFragment fragment  = ChatConfirmationDialogFragment
                .newInstance(DialogViewModel.newBuilder()
                        .withTitle(title)
                        .withMessage(body)
                        .withPositiveTitle(positiveButton)
                        .withNegativeTitle(negativeButton)
                        .withImageResource(imgResource)
                        .withPositiveButtonIcon(positiveBtnIconButton)
                        .build());

        // The cancelable flag and the listeners are set on the fragment itself, because the view
        // model only carries the text and the images.
        fragment.setCancelable(cancelable);
        fragment.setOnConfirmationInteractionListener(positiveCallback);
        fragment.setOnCancelInteractionListener(negativeCallback);
        // Every dialog from this class uses the same fragment tag, so a lookup by tag finds the
        // most recently added one.
        fragment.show(manager, ChatConfirmationDialogFragment.TAG);
        return fragment;
    }

    /**
     * Returns null and shows nothing when either the error or the context is missing.
     */
    public ChatConfirmationDialogFragment showError(FragmentManager manager) {
        if (virginError == null || context == null) return null;
        // Overwrites the instance's title and body, so a later show() on the same instance also
        // uses the error text.
        title = context.getString(R.string.popup_21_1_title);
        // TextUtils.isEmpty covers both null and "", so either case falls back to the generic
        // unknown-error string.
        body = !TextUtils.isEmpty(virginError.getErrorMessage()) ? virginError.getErrorMessage() :
                context.getString(R.string.general_error_unknown);

        // Unlike show(), this does not pass the positive-button icon to the view model.
        ChatConfirmationDialogFragment fragment  = ChatConfirmationDialogFragment
                .newInstance(DialogViewModel.newBuilder()
                        .withTitle(title)
                        .withMessage(body)
                        .withPositiveTitle(positiveButton)
                        .withImageResource(imgResource)
                        .withNegativeTitle(negativeButton)
                        .build());
        fragment.setCancelable(cancelable);
        fragment.setOnConfirmationInteractionListener(positiveCallback);
        fragment.setOnCancelInteractionListener(negativeCallback);
        fragment.show(manager, ChatConfirmationDialogFragment.TAG);
        return fragment;
    }

    /**
     * Copies every builder field at build time, so builder calls made after build() do not affect
     * this instance.
     */
    private ChatDialogUtils(Builder builder) {
        this.title = builder.title;
        this.body = builder.body;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
        this.positiveCallback = builder.positiveCallback;
        this.negativeCallback = builder.negativeCallback;
        this.cancelable = builder.cancelable;
        this.context = builder.context;
        this.virginError = builder.virginError;
        this.imgResource = builder.imgResource;
        // The builder's positiveBtnIconResource becomes this instance's positiveBtnIconButton.
        this.positiveBtnIconButton = builder.positiveBtnIconResource;
    }

    public static class Builder {
        private OnConfirmationInteractionListener positiveCallback;
        private OnCancelInteractionListener negativeCallback;
        private String title;
        private String body;
        private String positiveButton;
        private String negativeButton;
        private Context context;
        private VirginError virginError;
        private boolean cancelable = true;
        private int imgResource;
        private int positiveBtnIconResource;

        /**
         * Each call creates a separate instance from the builder's current values, so one builder
         * can produce several dialogs.
         */
        public ChatDialogUtils build() {
            return new ChatDialogUtils(this);
        }

        public Builder withBody(String body) {
            this.body = body;
            return this;
        }

        public Builder withCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withImageResource(int imgResource) {
            this.imgResource = imgResource;
            return this;
        }

        public Builder withNegativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder withNegativeCallback(OnCancelInteractionListener negativeCallback) {
            this.negativeCallback = negativeCallback;
            return this;
        }

        public Builder withPositiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder withPositiveButtonIconResource(int positiveBtnIconResource) {
            this.positiveBtnIconResource = positiveBtnIconResource;
            return this;
        }

        public Builder withPositiveCallback(OnConfirmationInteractionListener positiveCallback) {
            this.positiveCallback = positiveCallback;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withVirginError(VirginError virginError) {
            this.virginError = virginError;
            return this;
        }

        /**
         * Private, so builders come only from ChatDialogUtils.builder().
         */
        private Builder() {
        }

    }

}
