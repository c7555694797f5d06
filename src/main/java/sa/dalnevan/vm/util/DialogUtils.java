/*
 * Builds and shows the app's modal dialogs through three routes. The fragment-based methods fill a
 * DialogViewModel from string resources or plain strings, attach any listeners and cancel flag,
 * then show a ConfirmDialogFragment on the activity's support FragmentManager. Every method
 * returning MaterialDialog ends in buildDialog, which assembles the buttons, applies text sizes,
 * left-to-right layout and window dimming, and shows the dialog before returning it. The remaining
 * helpers use AlertDialog for item lists and non-cancelable loading views. The API error helpers
 * first log the error through FlowState and AnalyticsEvents2, then choose the message text.
 */
package sa.dalnevan.vm.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.choice.DialogAction;
import app.choice.MaterialDialog;
import app.network.ApiError;

import callbacks2.CancelListener;
import callbacks2.ConfirmListener;

import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.DialogViewModel;

/**
 * This class provides ready-to-use dialogs for various purposes, including error messages, confirmations, and custom views.
 */
@Deprecated
public class DialogUtils {

    /**
     * Shows a message under the popup_21_1_title title, with only the positive label set, to the
     * dismiss action; it returns null without showing anything when the activity is null,
     * finishing or destroyed.
     */
    @Nullable
    public static ConfirmDialogFragment showMessageDialog(FragmentActivity activity, String message) {
        // Of the fragment-based methods, only this one and showImageConfirmDialog also refuse a
        // finishing or destroyed activity; the others test for null alone.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }

        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(activity.getString(R.string.popup_21_1_title))
                .withMessage(message)
                .withPositiveTitle(activity.getString(R.string.general_action_dismiss_dialog))
                .build();

        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(viewModel);
        dialogFragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return dialogFragment;
    }

    /**
     * Shows a title, a message and a positive label in a horizontal button layout; isCancelable
     * goes to setCancelable, and the listener is attached before show.
     */
    @Nullable
    public static ConfirmDialogFragment showCancelableConfirmDialog(AppCompatActivity activity, @StringRes int title, @StringRes int message, @StringRes int positiveText, ConfirmListener listener, boolean isCancelable){
        if(activity == null){
            return null;
        }

        // FlowState calls differ between methods: some pass null, some the message resource, some
        // the message string, and showTitledNegativeDialog, showMessageDialog and
        // showImageConfirmDialog make none.
        FlowState.showPopup(null);
        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(activity.getString(title))
                .withMessage(activity.getString(message))
                .withPositiveTitle(activity.getString(positiveText))
                .withButtonType(Orientation.HORIZONTAL)
                .build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setCancelable(isCancelable);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Builds a dialog with a title and two button labels but no message; the ConfirmListener is
     * the only callback attached.
     */
    @Nullable
    public static ConfirmDialogFragment showNegativeConfirmDialog(AppCompatActivity activity, @StringRes int title, @StringRes int positiveText, @StringRes int negativeText, ConfirmListener listener){
        if(activity == null){
            return null;
        }

        FlowState.showPopup(null);
        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(activity.getString(title))
                .withPositiveTitle(activity.getString(positiveText))
                .withNegativeTitle(activity.getString(negativeText))
                .withButtonType(Orientation.HORIZONTAL)
                .build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Shows a two-button dialog with an image from drawableRes, wiring both a ConfirmListener and
     * a CancelListener; unlike the other fragment methods it returns nothing, so the caller gets
     * no handle to the fragment.
     */
    public static void showImageConfirmDialog(FragmentActivity activity,
                                              String title,
                                              String message,
                                              String positiveText,
                                              String negativeText,
                                              ConfirmListener listener,
                                              CancelListener cancelListener,
                                              boolean isCancelable,
                                              int drawableRes) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() ) {
            return;
        }

        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(title)
                .withMessage(message)
                .withPositiveTitle(positiveText)
                .withNegativeTitle(negativeText)
                .withImageResource(drawableRes)
                .withButtonType(Orientation.HORIZONTAL)
                .build();

        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);

        fragment.setConfirmListener(listener);
        fragment.setCancelListener(cancelListener);
        fragment.setCancelable(isCancelable);
        // The tag carries a suffix, so a FragmentManager lookup by ConfirmDialogFragment.TAG alone
        // will not find this fragment.
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG + "_Cancel Plan Pause");
    }

    /**
     * Shows a plain AlertDialog listing the items, where the listener receives the index of the
     * tapped item, plus a cancel button; a null items array shows nothing.
     */
    public static void showListDialog(Context context, String[] items, DialogInterface.OnClickListener listener){
        if(items == null){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.VirginAlertDialogTheme);
        builder.setItems(items, listener);
        // A null listener is allowed here because AlertDialog buttons dismiss the dialog by
        // default, so cancel just closes it.
        builder.setNegativeButton(context.getString(R.string.general_action_cancel), null);
        builder.show();
    }

    /**
     * Builds the resource key from the number, so errorNumber 12 looks up error_12; when that
     * lookup yields null or empty text, error_general is used instead, and the text is shown
     * through createMessageDialog.
     */
    public static MaterialDialog createErrorDialog(Context context, int errorNumber){
        String errorMsg = LocaleStrings.getStringFromLokaliseOrResources(context, "error_" + errorNumber);
        if(TextUtils.isEmpty(errorMsg)){
            errorMsg = LocaleStrings.getStringFromLokaliseOrResources(context, "error_general");
        }
        return createMessageDialog(context, errorMsg);
    }

    /**
     * Reports errorId to FlowState, then shows a dialog whose title and message both come from
     * string resources.
     */
    public static MaterialDialog createTitledErrorDialog(Context context, int titleId, int errorId){
        FlowState.showPopupResource(errorId);
        return createTitledDialog(context, context.getString(titleId), context.getString(errorId));
    }

    /**
     * Uses the same popup_21_1_title resource as showMessageDialog, with the default dismiss
     * button and a cancelable dialog.
     */
    public static MaterialDialog createMessageDialog(Context context, String errorMessage){
        return createDialog(context, context.getString(R.string.popup_21_1_title), errorMessage, null, null);
    }

    /**
     * Shows the title and message with the default dismiss button, no callback, and a cancelable
     * dialog.
     */
    public static MaterialDialog createTitledDialog(Context context, String title, String message){
        return createDialog(context, title, message, null, null);
    }

    /**
     * Creates dialog using {@link MaterialDialog} class based on the whole parameters
     *
     * @param context                   The current context being displayed
     *
     * @param dialogTitle               The dialog title
     *
     * @param dialogMessage             The dialog message
     *
     * @param dialogView                The dialog view, used when there is no message
     *
     * @param setDialogViewToScrollView Passed to the builder together with the dialog view
     *
     * @param positiveTitle             The positive text of positive button
     *
     * @param positiveCallback          The callback of positive button of the dialog
     *
     * @param negativeTitle             The negative text of negative button
     *
     * @param negativeCallback          The callback of negative of the dialog
     *
     * @param neutralTitle              The neutral text of neutral button
     *
     * @param neutralCallback           The callback of neutral button of the dialog
     *
     * @param isCancelable              A boolean indicate if the dialog is cancelable
     *
     * @return                          {@link MaterialDialog}
     */
    public static MaterialDialog buildDialog(Context context, String dialogTitle, String dialogMessage, View dialogView,
                                   boolean setDialogViewToScrollView, String positiveTitle, MaterialDialog.DialogCallback positiveCallback,
                                   String negativeTitle, MaterialDialog.DialogCallback negativeCallback,
                                   String neutralTitle, MaterialDialog.DialogCallback neutralCallback, boolean isCancelable){
        // Returns null without building when there is no context or when an Activity context is
        // finishing or destroyed, so callers of any MaterialDialog helper here must handle a null
        // result.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        MaterialDialog.DialogBuilder builder = new MaterialDialog.DialogBuilder(context);
        MaterialDialog dialog = null;
        builder.setTitle(dialogTitle);
        // A non-null message wins: dialogView and setDialogViewToScrollView are used only when
        // dialogMessage is null, and with both null no body content is set.
        if (dialogMessage != null) {
            builder.setContent(dialogMessage);
        } else if (dialogView != null) {
            builder.setCustomView(dialogView, setDialogViewToScrollView);
        }

        // An empty or null positiveTitle falls back to the dismiss action resource, so every
        // dialog built here gets a positive label.
        if (!TextUtils.isEmpty(positiveTitle)) {
            builder.setPositiveText(positiveTitle);
        } else {
            builder.setPositiveTextRes(R.string.general_action_dismiss_dialog);
        }

        builder.setPositiveColor(R.color.color_text_interactive_primary);

        if (positiveCallback != null) {
            builder.setPositiveCallback(positiveCallback);
        }

        // Negative and neutral buttons are added only with non-empty titles; a callback passed
        // without its title is ignored.
        if (!TextUtils.isEmpty(negativeTitle)) {
            builder.setNegativeText(negativeTitle);
            builder.setNegativeColor(R.color.color_text_interactive_primary);
            if (negativeCallback != null) {
                builder.setNegativeCallback(negativeCallback);
            }
        }

        if (!TextUtils.isEmpty(neutralTitle)) {
            builder.setNeutralText(neutralTitle);
            builder.setNeutralColor(R.color.color_text_interactive_primary);
            if (neutralCallback != null) {
                builder.setNeutralCallback(neutralCallback);
            }
        }

        // One flag drives back-press cancelling, outside-touch cancelling and auto-dismiss
        // together, so with isCancelable false the dialog is also built with auto-dismiss off.
        builder.setCancelable(isCancelable);
        builder.setCanceledOnTouchOutside(isCancelable);
        builder.setAutoDismiss(isCancelable);

        dialog = builder.build();

        // getDimension returns pixels, so the sizes are applied with COMPLEX_UNIT_PX; passing the
        // same number with the default SP unit would scale it a second time. Each view getter is
        // null-checked before styling.
        if (dialog.getTitleView() != null) {
            dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_title_text_size));
        }

        if (dialog.getContentView() != null) {
            dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_content_text_size));
        }

        // The root and button views are forced left-to-right regardless of the locale's text
        // direction.
        if (dialog.getRootView() != null) {
            dialog.getRootView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        if (dialog.getActionButton(DialogAction.POSITIVE) != null) {
            dialog.getActionButton(DialogAction.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_content_text_size));
            dialog.getActionButton(DialogAction.POSITIVE).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // These title checks mirror the builder steps, styling negative and neutral buttons only
        // when they were given text.
        if (!TextUtils.isEmpty(negativeTitle) && dialog.getActionButton(DialogAction.NEGATIVE) != null) {
            dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_content_text_size));
            dialog.getActionButton(DialogAction.NEGATIVE).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        if (!TextUtils.isEmpty(neutralTitle) && dialog.getActionButton(DialogAction.NEUTRAL) != null) {
            dialog.getActionButton(DialogAction.NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_content_text_size));
            dialog.getActionButton(DialogAction.NEUTRAL).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // A failing show is logged and swallowed; the method still continues to the window setup
        // and returns the dialog.
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtils.logExceptionWithMessage("Creating dialog exception", e);
        }

        // Sets the dim amount to 0 and adds FLAG_DIM_BEHIND; with an amount of 0 the content
        // behind the dialog is not darkened.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    /**
     * Single-button shortcut: no negative button, and the dialog is always cancelable.
     */
    public static MaterialDialog createDialog(Context context, String dialogTitle, String errorMessage, String positiveTitle, MaterialDialog.DialogCallback positiveCallback) {
        return createConfigurableDialog(context, dialogTitle, errorMessage, positiveTitle,positiveCallback,null, null, true);
    }

    /**
     * Calls buildDialog directly with no custom view, no neutral button and cancelable true,
     * matching createConfigurableDialog with isCancelable true.
     */
    public static MaterialDialog createDualButtonDialog(Context context, String dialogTitle, String errorMessage, String positiveTitle, MaterialDialog.DialogCallback positiveCallback, String negativeTitle, MaterialDialog.DialogCallback negativeCallback){
        return buildDialog(context, dialogTitle, errorMessage, null, false,
                positiveTitle, positiveCallback, negativeTitle, negativeCallback, null, null, true);
    }

    /**
     * Message-based builder without a custom view or neutral button; every MaterialDialog helper
     * here other than buildDialog and createDualButtonDialog reaches buildDialog through this
     * method.
     */
    public static MaterialDialog createConfigurableDialog(Context context, String dialogTitle, String errorMessage, String positiveTitle, MaterialDialog.DialogCallback positiveCallback, String negativeTitle, MaterialDialog.DialogCallback negativeCallback, boolean isCancelable){
        return buildDialog(context, dialogTitle, errorMessage, null, false,
                positiveTitle, positiveCallback, negativeTitle, negativeCallback, null, null, isCancelable);
    }

    /**
     * Same as createDialog but lets the caller choose isCancelable, which also sets auto-dismiss.
     */
    public static MaterialDialog createCancelableDialog(Context context, String dialogTitle, String errorMessage, String positiveTitle, MaterialDialog.DialogCallback positiveCallback, boolean isCancelable) {
        return createConfigurableDialog(context, dialogTitle, errorMessage, positiveTitle,positiveCallback,null, null, isCancelable);
    }

    /**
     * Shows a dialog with a positive and a negative button, each with its callback.
     */
    public static MaterialDialog showChoiceDialog(Context context, String dialogTitle, String message, String positiveTitle, MaterialDialog.DialogCallback positiveCallback, String negativeTitle, MaterialDialog.DialogCallback negativeCallback, boolean isCancelable) {
        return createConfigurableDialog(context, dialogTitle, message, positiveTitle, positiveCallback, negativeTitle, negativeCallback, isCancelable);
    }

    /**
     * Alias of createDialog, so the result is always cancelable.
     */
    public static MaterialDialog showSingleButtonDialog(Context context, String dialogTitle, String message, String positiveTitle, MaterialDialog.DialogCallback positiveCallback) {
        return createDialog(context, dialogTitle, message, positiveTitle, positiveCallback);
    }

    /**
     * Returns null and logs nothing when apiError or context is null. Otherwise it records the
     * error code, text, URL and API code, then shows a cancelable titled dialog with the error
     * text, or the general unknown-error string when that text is null or empty.
     */
    public static MaterialDialog showApiErrorDialog(Context context, ApiError apiError){
        if(apiError == null || context == null){
            return null;
        }
        // Both loggers run before the dialog is built, so the error is recorded even if
        // buildDialog later returns null.
        FlowState.logErrorEvent(apiError != null ? apiError.getCode() : 0);
        AnalyticsEvents2.logApiError(apiError != null ? apiError.getCode() : 0,
                apiError != null ? apiError.getError() : context.getString(R.string.general_error_unknown),
                apiError != null ? apiError.getUrl() : "",
                apiError != null ? apiError.getApiCode() : context.getString(R.string.general_error_unknown));

        if(TextUtils.isEmpty(apiError.getError())){
            return createTitledDialog(context, context.getString(R.string.popup_21_1_title), context.getString(R.string.general_error_unknown));
        }
        return createTitledDialog(context, context.getString(R.string.popup_21_1_title), apiError.getError());
    }

    /**
     * Like showApiErrorDialog, but it attaches dialogCallback to the default dismiss button and
     * builds the dialog non-cancelable, so back press and outside touches do not close it and
     * auto-dismiss is off. The caller must pass a non-null context, because only apiError is
     * tested here.
     */
    public static MaterialDialog showApiErrorDialogWithCallback(Context context, ApiError apiError, MaterialDialog.DialogCallback dialogCallback){
        if(apiError == null ){
            return null;
        }
        FlowState.logErrorEvent(apiError != null ? apiError.getCode() : 0);
        AnalyticsEvents2.logApiError(apiError != null ? apiError.getCode() : 0,
                apiError != null ? apiError.getError() : context.getString(R.string.general_error_unknown),
                apiError != null ? apiError.getUrl() : "",
                apiError != null ? apiError.getApiCode() : context.getString(R.string.general_error_unknown));

        if(TextUtils.isEmpty(apiError.getError())){
            return createConfigurableDialog(context, context.getString(R.string.popup_21_1_title),
                    context.getString(R.string.general_error_unknown), null, dialogCallback,
                    null, null, false);
        }
        return createConfigurableDialog(context, context.getString(R.string.popup_21_1_title),
                apiError.getError(), null, dialogCallback,
                null, null,false);
    }

    /**
     * Logs the error like showApiErrorDialog. With a FragmentActivity it shows and returns a
     * ConfirmDialogFragment through showMessageDialog. With any other context it shows a titled
     * MaterialDialog and returns null, so a null result does not mean that nothing was shown.
     */
    public static ConfirmDialogFragment showApiErrorFragment(Context context, ApiError apiError){
        if(apiError == null || context == null){
            return null;
        }
        FlowState.logErrorEvent(apiError != null ? apiError.getCode() : 0);
        AnalyticsEvents2.logApiError(apiError != null ? apiError.getCode() : 0,
                apiError != null ? apiError.getError() : context.getString(R.string.general_error_unknown),
                apiError != null ? apiError.getUrl() : "",
                apiError != null ? apiError.getApiCode() : context.getString(R.string.general_error_unknown));

        if(context instanceof FragmentActivity) {
            if (TextUtils.isEmpty(apiError.getError())) {
                return showMessageDialog((FragmentActivity)context, context.getString(R.string.general_error_unknown));
            }
            return showMessageDialog((FragmentActivity)context, apiError.getError());
        } else {
            if (TextUtils.isEmpty(apiError.getError())) {
                createTitledDialog(context, context.getString(R.string.popup_21_1_title), context.getString(R.string.general_error_unknown));
            } else {
                createTitledDialog(context, context.getString(R.string.popup_21_1_title), apiError.getError());
            }
        }
        return null;
    }

    /**
     * Sets only a title and message, with no button label and no listener, and reports the message
     * resource to FlowState.
     */
    @Nullable
    public static ConfirmDialogFragment showSimpleDialog(AppCompatActivity activity, @StringRes int title, @StringRes int message) {
        if(activity == null){
            return null;
        }
        FlowState.showPopupResource(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder().withTitle(activity.getString(title)).withMessage(activity.getString(message)).build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Adds a positive label to the showSimpleDialog layout; no listener is attached.
     */
    @Nullable
    public static ConfirmDialogFragment showPositiveDialog(AppCompatActivity activity, @StringRes int title, @StringRes int message, @StringRes int positiveText) {
        if(activity == null){
            return null;
        }
        FlowState.showPopupResource(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(activity.getString(title))
                .withMessage(activity.getString(message))
                .withPositiveTitle(activity.getString(positiveText))
                .build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Two horizontal buttons share one ConfirmListener; setCancelable is not called, so the
     * fragment keeps its default cancelability.
     */
    @Nullable
    public static ConfirmDialogFragment showYesNoDialog(AppCompatActivity activity, @StringRes int title, @StringRes int message, @StringRes int positiveText, @StringRes int negativeText, ConfirmListener listener){
        if(activity == null){
            return null;
        }
        FlowState.showPopupResource(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(activity.getString(title))
                .withMessage(activity.getString(message))
                .withPositiveTitle(activity.getString(positiveText))
                .withNegativeTitle(activity.getString(negativeText))
                .withButtonType(Orientation.HORIZONTAL)
                .build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Builds the same dialog as showYesNoDialog; only the parameter order differs, with the
     * listener before negativeText.
     */
    @Nullable
    public static ConfirmDialogFragment showYesNoCancelDialog(AppCompatActivity activity, @StringRes int title, @StringRes int message, @StringRes int positiveText, ConfirmListener listener, @StringRes int negativeText){
        if(activity == null){
            return null;
        }
        FlowState.showPopupResource(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(activity.getString(title))
                .withMessage(activity.getString(message))
                .withPositiveTitle(activity.getString(positiveText))
                .withNegativeTitle(activity.getString(negativeText))
                .withButtonType(Orientation.HORIZONTAL)
                .build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Sets a title, a message and a listener, but no button labels.
     */
    @Nullable
    public static ConfirmDialogFragment showMessageDialogWithListener(AppCompatActivity activity, @StringRes int title, @StringRes int message, ConfirmListener listener){
        if(activity == null){
            return null;
        }
        FlowState.showPopupResource(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder().withTitle(activity.getString(title)).withMessage(activity.getString(message)).build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Message-only variant of showYesNoDialog, with two horizontal buttons and no title.
     */
    @Nullable
    public static ConfirmDialogFragment showMessageYesNoDialog(AppCompatActivity activity, @StringRes int message, @StringRes int positiveText, ConfirmListener listener, @StringRes int negativeText){
        if(activity == null){
            return null;
        }
        FlowState.showPopupResource(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withMessage(activity.getString(message))
                .withPositiveTitle(activity.getString(positiveText))
                .withNegativeTitle(activity.getString(negativeText))
                .withButtonType(Orientation.HORIZONTAL)
                .build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Sets a message and a positive button without a title; isCancelable is applied after the
     * listener and before show.
     */
    @Nullable
    public static ConfirmDialogFragment showCancelableMessageDialog(AppCompatActivity activity, @StringRes int message, @StringRes int positiveText, ConfirmListener listener, boolean isCancelable){
        if(activity == null){
            return null;
        }
        FlowState.showPopupResource(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder().withMessage(activity.getString(message)).withPositiveTitle(activity.getString(positiveText)).build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setConfirmListener(listener);
        fragment.setCancelable(isCancelable);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Takes the message as a string rather than a resource and reports that string to FlowState;
     * no listener is attached.
     */
    @Nullable
    public static ConfirmDialogFragment showTitledMessageDialog(AppCompatActivity activity, @StringRes int title, String message, @StringRes int positiveText){
        if(activity == null){
            return null;
        }
        FlowState.showPopup(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder().withTitle(activity.getString(title)).withMessage(message).withPositiveTitle(activity.getString(positiveText)).build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * String-message version of showYesNoDialog, reporting the message string to FlowState.
     */
    @Nullable
    public static ConfirmDialogFragment showTitledYesNoDialog(AppCompatActivity activity, @StringRes int title, String message, @StringRes int positiveText, @StringRes int negativeText, ConfirmListener listener){
        if(activity == null){
            return null;
        }

        FlowState.showPopup(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(activity.getString(title))
                .withMessage(message)
                .withPositiveTitle(activity.getString(positiveText))
                .withNegativeTitle(activity.getString(negativeText))
                .withButtonType(Orientation.HORIZONTAL)
                .build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Builds the same dialog as showTitledYesNoDialog with the listener before negativeText, but
     * makes no FlowState call.
     */
    @Nullable
    public static ConfirmDialogFragment showTitledNegativeDialog(AppCompatActivity activity, @StringRes int title, String message, @StringRes int positiveText, ConfirmListener listener, @StringRes int negativeText){
        if(activity == null){
            return null;
        }

        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(activity.getString(title))
                .withMessage(message)
                .withPositiveTitle(activity.getString(positiveText))
                .withNegativeTitle(activity.getString(negativeText))
                .withButtonType(Orientation.HORIZONTAL)
                .build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * String message with one positive button and a listener; FlowState receives null instead of
     * the message, and isCancelable controls dismissal by back press and outside touch.
     */
    @Nullable
    public static ConfirmDialogFragment showCancelableTitledDialog(AppCompatActivity activity, @StringRes int title, String message, @StringRes int positiveText, ConfirmListener listener, boolean isCancelable){
        if(activity == null){
            return null;
        }

        FlowState.showPopup(null);
        DialogViewModel viewModel = DialogViewModel.newBuilder().withTitle(activity.getString(title)).withMessage(message).withPositiveTitle(activity.getString(positiveText)).build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setCancelable(isCancelable);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    /**
     * Variant in which the title, message and both button labels are plain strings rather than
     * resources.
     */
    @Nullable
    public static ConfirmDialogFragment showTextYesNoDialog(AppCompatActivity activity, String title, String message, String positiveText, String negativeText, ConfirmListener listener){
        if(activity == null){
            return null;
        }
        FlowState.showPopup(message);
        DialogViewModel viewModel = DialogViewModel.newBuilder()
                .withTitle(title)
                .withMessage(message)
                .withPositiveTitle(positiveText)
                .withNegativeTitle(negativeText)
                .withButtonType(Orientation.HORIZONTAL)
                .build();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(viewModel);
        fragment.setConfirmListener(listener);
        fragment.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return fragment;
    }

    // The same dialogs under the names some screens call them by.

    public static ConfirmDialogFragment showInfoDialog(AppCompatActivity activity, @StringRes int title, @StringRes int message, @StringRes int positiveText) {
        // Each alias below passes its arguments straight through. The two showInfoDialog overloads
        // differ only in the last parameter, a positive label resource or a listener, and reach
        // different dialogs.
        return showPositiveDialog(activity, title, message, positiveText);
    }

    public static ConfirmDialogFragment showInfoDialog(AppCompatActivity activity, @StringRes int title, @StringRes int message, ConfirmListener listener) {
        return showMessageDialogWithListener(activity, title, message, listener);
    }

    public static ConfirmDialogFragment showActionDialog(AppCompatActivity activity, @StringRes int title, @StringRes int message, @StringRes int positiveText, ConfirmListener listener, boolean isCancelable) {
        return showCancelableConfirmDialog(activity, title, message, positiveText, listener, isCancelable);
    }

    public static ConfirmDialogFragment showConfirmDialog(AppCompatActivity activity, @StringRes int title, @StringRes int message, @StringRes int positiveText, @StringRes int negativeText, ConfirmListener listener) {
        return showYesNoDialog(activity, title, message, positiveText, negativeText, listener);
    }

    public static ConfirmDialogFragment showDialog(AppCompatActivity activity, @StringRes int title, String message, @StringRes int positiveText, ConfirmListener listener, @StringRes int negativeText) {
        // Keeps the listener before negativeText, as showTitledNegativeDialog does, so this alias
        // also skips FlowState.
        return showTitledNegativeDialog(activity, title, message, positiveText, listener, negativeText);
    }

    // Util functions to create common dialogs.
    @Nullable
    public static AlertDialog showLoadingDialog(Context context, String title, String pleaseWait) {
        // Shows a non-cancelable AlertDialog inflated from dialog_lock_loading, with title and
        // subtitle text. Back press cannot close it, so the caller owns the returned dialog and
        // must dismiss it.
        if(context == null){
            return null;
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.TransperentDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_lock_loading, null);
        TextView dialogTitle = layout.findViewById(org.xms.R.id.title);
        TextView mesDlg = layout.findViewById(R.id.subtitle);
        dialogTitle.setText(title);
        mesDlg.setText(pleaseWait);
        mBuilder.setView(layout);
        mBuilder.setCancelable(false);
        AlertDialog ppDialog = mBuilder.create();
        ppDialog.show();
        return ppDialog;
    }

    @Nullable
    public static AlertDialog showProgressDialog(Context context, String title, String pleaseWait) {
        // Builds exactly the same dialog as showLoadingDialog.
        if(context == null){
            return null;
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.TransperentDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_lock_loading, null);
        TextView dialogTitle = layout.findViewById(org.xms.R.id.title);
        TextView mesDlg = layout.findViewById(R.id.subtitle);
        dialogTitle.setText(title);
        mesDlg.setText(pleaseWait);
        mBuilder.setView(layout);
        mBuilder.setCancelable(false);
        AlertDialog ppDialog = mBuilder.create();
        ppDialog.show();
        return ppDialog;
    }
}
