/*
 * Collects dialog settings in mutable fields through chained setters, and each alias forwards to
 * exactly one real setter. No fragment exists until show, showError, display or
 * showAllowingStateLoss calls createFragment. createFragment resolves the context, logs an error
 * or calls FlowState.showPopup(null), and fills the missing title and message. It then builds a
 * DialogViewModel and attaches the cancelable flag and the three listeners to a new
 * ConfirmDialogFragment. build() returns the same builder. Each show call therefore creates a new
 * fragment from the current fields and repeats the logging.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.network.ApiError;
import callbacks2.CancelListener;
import callbacks2.ConfirmListener;
import callbacks2.LinkClickListener;
import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.DialogViewModel;

/**
 * Builds a ConfirmDialogFragment step by step: title, message (a subtitle is the text of a dialog
 * without one), button texts and their actions, an icon, or an API error whose text becomes the
 * message. The dialog is shown with show(fragmentManager).
 * Without positive and negative texts the dialog has its single dismiss button, which runs the
 * positive action.
 */
public class DialogBuilder {

    /**
     * May stay null, in which case createFragment reads strings through
     * BaseApplication.getInstance().
     */
    private Context context;
    private String title;
    private String subtitle;
    /**
     * Left null so that createFragment can fill it from the error text or, without an error, from
     * the subtitle.
     */
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * 0 until setIcon is called, and that 0 is passed unchanged to withImageResource; positiveIcon
     * below behaves the same way.
     */
    @DrawableRes
    private int icon;
    @DrawableRes
    private int positiveIcon;
    /**
     * When null, withButtonType is never called, so the view model keeps its own button layout.
     */
    private Orientation orientation;
    /**
     * Defaults to true, so a dialog can be dismissed unless setCancelable(false) or one of its
     * aliases is called.
     */
    private boolean cancelable = true;
    /**
     * A non-null error makes every createFragment call log it and supplies the title and message
     * defaults.
     */
    private ApiError error;
    private AppScreen screen;
    private ConfirmListener positiveAction;
    private CancelListener negativeAction;
    private LinkClickListener linkAction;

    /**
     * Private, so instances come only from the static factories below.
     */
    private DialogBuilder() {
    }

    /**
     * Every factory returns a fresh builder, so no settings are shared between dialogs.
     */
    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public static DialogBuilder getInstance() {
        return new DialogBuilder();
    }

    public static DialogBuilder newBuilder() {
        return new DialogBuilder();
    }

    public static DialogBuilder newInstance() {
        return new DialogBuilder();
    }

    public static DialogBuilder instance() {
        return new DialogBuilder();
    }

    // Context

    public DialogBuilder setContext(Context context) {
        // Kept until show time and used only for the string lookups in createFragment.
        this.context = context;
        return this;
    }

    public DialogBuilder context(Context context) {
        return setContext(context);
    }

    public DialogBuilder attachContext(Context context) {
        return setContext(context);
    }

    public DialogBuilder withContext(Context context) {
        return setContext(context);
    }

    public DialogBuilder setActivity(Context activity) {
        return setContext(activity);
    }

    // Texts

    public DialogBuilder setTitle(String title) {
        // A title set here wins over the error title that setError would otherwise supply.
        this.title = title;
        return this;
    }

    public DialogBuilder title(String title) {
        return setTitle(title);
    }

    /**
     * Shown as the second title and also used as the message when neither a message nor an error
     * is given, so the same text can then appear twice.
     */
    public DialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DialogBuilder subtitle(String subtitle) {
        return setSubtitle(subtitle);
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder message(String message) {
        return setMessage(message);
    }

    /**
     * A null text, as set by setSingleButton, leaves the dialog with only its dismiss button.
     */
    public DialogBuilder setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public DialogBuilder setPositiveButton(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder primaryLabel(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder positiveText(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder positiveButton(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder setPositiveButtonText(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder positiveButtonText(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder buttonText(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder setActionText(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder withActionText(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }

    public DialogBuilder setNegativeButton(String text) {
        return setNegativeText(text);
    }

    public DialogBuilder secondaryLabel(String text) {
        return setNegativeText(text);
    }

    public DialogBuilder negativeText(String text) {
        return setNegativeText(text);
    }

    public DialogBuilder negativeButton(String text) {
        return setNegativeText(text);
    }

    public DialogBuilder setNegativeButtonText(String text) {
        return setNegativeText(text);
    }

    public DialogBuilder setDismissButtonText(String text) {
        return setNegativeText(text);
    }

    /**
     * Only the single dismiss button: no positive or negative text.
     */
    public DialogBuilder setSingleButton() {
        // Clears any texts set before this call, but a later setPositiveText or setNegativeText
        // sets them again, so the order of calls decides the result.
        this.positiveText = null;
        this.negativeText = null;
        return this;
    }

    // Actions

    public DialogBuilder setPositiveAction(ConfirmListener action) {
        // The listener is passed to the fragment only in createFragment, so a value changed after
        // show has no effect on the dialog already shown.
        this.positiveAction = action;
        return this;
    }

    public DialogBuilder primaryClickListener(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder onPositive(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder setOnPositiveClick(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder onPositiveClick(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder setPositiveListener(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder onButtonClick(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder withAction(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder setOnAction(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder confirmListener(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder setConfirmListener(ConfirmListener action) {
        return setPositiveAction(action);
    }

    public DialogBuilder setNegativeAction(CancelListener action) {
        this.negativeAction = action;
        return this;
    }

    public DialogBuilder onNegative(CancelListener action) {
        return setNegativeAction(action);
    }

    public DialogBuilder setOnNegativeClick(CancelListener action) {
        return setNegativeAction(action);
    }

    public DialogBuilder cancelListener(CancelListener action) {
        return setNegativeAction(action);
    }

    // Look

    public DialogBuilder setIcon(@DrawableRes int icon) {
        this.icon = icon;
        return this;
    }

    public DialogBuilder icon(@DrawableRes int icon) {
        return setIcon(icon);
    }

    public DialogBuilder setPositiveIcon(@DrawableRes int icon) {
        this.positiveIcon = icon;
        return this;
    }

    public DialogBuilder positiveIcon(@DrawableRes int icon) {
        return setPositiveIcon(icon);
    }

    public DialogBuilder setOrientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public DialogBuilder orientation(Orientation orientation) {
        return setOrientation(orientation);
    }

    /**
     * Passed to fragment.setCancelable in createFragment after the fragment is built.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public DialogBuilder setDismissible(boolean dismissible) {
        return setCancelable(dismissible);
    }

    public DialogBuilder closable(boolean closable) {
        return setCancelable(closable);
    }

    // Error and analytics

    /**
     * The error's text becomes the message (the generic error text when it has none), under the
     * error title unless a title was set.
     */
    public DialogBuilder setError(ApiError error) {
        // Only stores the error; logging and the text defaults happen when the fragment is
        // created.
        this.error = error;
        return this;
    }

    public DialogBuilder error(ApiError error) {
        return setError(error);
    }

    public DialogBuilder withError(ApiError error) {
        return setError(error);
    }

    public DialogBuilder setApiException(ApiError error) {
        return setError(error);
    }

    public DialogBuilder withException(ApiError error) {
        return setError(error);
    }

    public DialogBuilder setScreen(AppScreen screen) {
        this.screen = screen;
        return this;
    }

    public DialogBuilder setAnalyticsScreen(AppScreen screen) {
        return setScreen(screen);
    }

    public DialogBuilder screen(AppScreen screen) {
        return setScreen(screen);
    }

    public DialogBuilder type(AppScreen screen) {
        return setScreen(screen);
    }

    /**
     * Called when the user taps the link in the dialog's text.
     */
    public DialogBuilder onLink(LinkClickListener action) {
        this.linkAction = action;
        return this;
    }

    // Result

    public DialogBuilder build() {
        // Validates and creates nothing; show returns the fragment.
        return this;
    }

    public ConfirmDialogFragment show(FragmentManager fragmentManager) {
        // A new fragment is built from the fields as they are now.
        ConfirmDialogFragment fragment = createFragment();
        fragment.show(fragmentManager, ConfirmDialogFragment.TAG);
        return fragment;
    }

    public ConfirmDialogFragment showError(FragmentManager fragmentManager) {
        return show(fragmentManager);
    }

    public ConfirmDialogFragment display(FragmentManager fragmentManager) {
        return show(fragmentManager);
    }

    /**
     * Like show, but the transaction may be committed after the state of the screen was saved.
     */
    public ConfirmDialogFragment showAllowingStateLoss(FragmentManager fragmentManager) {
        ConfirmDialogFragment fragment = createFragment();
        // commitAllowingStateLoss does not throw when the screen's state has already been saved,
        // but the dialog may then be missing after the screen is restored.
        fragmentManager.beginTransaction().add(fragment, ConfirmDialogFragment.TAG).commitAllowingStateLoss();
        return fragment;
    }

    private ConfirmDialogFragment createFragment() {
        // Falls back to the application so that strings can be read without a screen context.
        Context ctx = context != null ? context : BaseApplication.getInstance();
        String dialogTitle = title;
        String dialogMessage = message;
        if (error != null) {
            // Both logging calls run on every createFragment, so showing one builder twice logs
            // the error twice.
            FlowState.logErrorEvent(error.getCode());
            AnalyticsEvents2.logApiError(error.getCode(), error.getError(), error.getUrl(), error.getApiCode());
            if (dialogTitle == null) {
                // Only a missing title is replaced, and an empty title string set by the caller is
                // kept.
                dialogTitle = ctx.getString(R.string.popup_21_1_title);
            }
            if (dialogMessage == null) {
                // A null or empty error text gives general_error_unknown; an error text of
                // "Timeout" becomes the message as it is.
                dialogMessage = TextUtils.isEmpty(error.getError()) ? ctx.getString(R.string.general_error_unknown) : error.getError();
            }
        } else {
            // Reached only when no error was set.
            FlowState.showPopup(null);
        }
        // Without a screen, the screen held by FlowState is left unchanged.
        if (screen != null) {
            FlowState.setScreen(screen);
        }

        // Message precedence: explicit message, then error text, then subtitle. With only subtitle
        // "X" and no error, both the second title and the message are "X".
        DialogViewModel.Builder viewModel = DialogViewModel.newBuilder()
                .withTitle(dialogTitle)
                .withSecondTitle(subtitle)
                .withMessage(dialogMessage != null ? dialogMessage : subtitle)
                .withPositiveTitle(positiveText)
                .withNegativeTitle(negativeText)
                .withImageResource(icon)
                .withPositiveButtonIcon(positiveIcon);
        if (orientation != null) {
            viewModel.withButtonType(orientation);
        }

        // The listeners are not part of the view model; they are set on the fragment instance
        // after it is created.
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel.build());
        fragment.setCancelable(cancelable);
        fragment.setConfirmListener(positiveAction);
        fragment.setCancelListener(negativeAction);
        fragment.setLinkClickListener(linkAction);
        return fragment;
    }
}
