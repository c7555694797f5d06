/*
 * Builds a platform AlertDialog from a builder's fields: a title, then either message text or a
 * custom view, and up to three buttons, each with an optional text color and click callback. The
 * constructor applies every setting and calls create so the button and text views exist. Only then
 * does it attach its own click listeners to the buttons. After build, getActionButton,
 * getTitleView and getContentView hand those created views to callers to style before show.
 */
package app.choice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * A title, a message or custom view, and up to three buttons (positive, negative, neutral), each
 * with its own callback. Built by {@link DialogBuilder}; the dialog is created on build, so its
 * title, message and buttons can be styled before it is shown.
 */
public class MaterialDialog extends AlertDialog {

    /**
     * Called when one of the dialog's buttons is clicked.
     */
    public interface DialogCallback {
        /**
         * which tells a single callback shared by several buttons which button was clicked.
         */
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    /**
     * Kept so that each click reads builder.autoDismiss when the click happens, not when the
     * dialog was built.
     */
    private final DialogBuilder builder;

    protected MaterialDialog(DialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        // Content text wins: when both content and a custom view are set, the custom view is never
        // added.
        if (builder.content != null) {
            setMessage(builder.content);
        } else if (builder.customView != null) {
            // The ScrollView lets a custom view taller than the dialog scroll instead of being cut
            // off.
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(builder.customView);
                setView(scrollView);
            } else {
                setView(builder.customView);
            }
        }
        if (builder.positiveText != null) {
            // A null listener is passed because bindButton later puts its own listener on the
            // created button; a null text means no button is set up for that action.
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        if (builder.neutralText != null) {
            setButton(BUTTON_NEUTRAL, builder.neutralText, (DialogInterface.OnClickListener) null);
        }
        // cancelable covers the back key; canceledOnTouchOutside covers a tap outside the dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // Creating here lays out the views, so callers can reach them before show.
        create();
        // Must follow create: AlertDialog.getButton returns null before the dialog is created, and
        // bindButton would then skip every button.
        bindButton(DialogAction.POSITIVE, builder.positiveColor, builder.positiveCallback);
        bindButton(DialogAction.NEGATIVE, builder.negativeColor, builder.negativeCallback);
        bindButton(DialogAction.NEUTRAL, builder.neutralColor, builder.neutralCallback);
    }

    private void bindButton(DialogAction action, int colorRes, DialogCallback callback) {
        Button button = getActionButton(action);
        if (button == null) {
            return;
        }
        // A colorRes of 0 is never a valid resource id, so the builder's default 0 keeps the
        // theme's button color.
        if (colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        // The button's own listener replaces the platform's, so a dialog without auto-dismiss
        // stays open after a click.
        button.setOnClickListener(v -> {
            // The callback runs before any dismiss, so it still sees the dialog on screen; a null
            // callback still lets auto-dismiss close it.
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (builder.autoDismiss) {
                dismiss();
            }
        });
    }

    @Nullable
    public Button getActionButton(@NonNull DialogAction which) {
        // Any action not matched here, in practice POSITIVE, maps to the positive button.
        switch (which) {
            case NEGATIVE:
                return getButton(BUTTON_NEGATIVE);
            case NEUTRAL:
                return getButton(BUTTON_NEUTRAL);
            default:
                return getButton(BUTTON_POSITIVE);
        }
    }

    @Nullable
    public TextView getTitleView() {
        // The title view has no public id, so it is found by its name "alertTitle" in the android
        // package; getIdentifier gives 0 when there is no such name, and the method then returns
        // null.
        int id = getContext().getResources().getIdentifier("alertTitle", "id", "android");
        View view = id != 0 ? findViewById(id) : null;
        return view instanceof TextView ? (TextView) view : null;
    }

    @Nullable
    public TextView getContentView() {
        // Returns null when no view with the message id is found or that view is not a TextView.
        View view = findViewById(android.R.id.message);
        return view instanceof TextView ? (TextView) view : null;
    }

    @Nullable
    public View getRootView() {
        // The decor view is the top of the dialog window's view tree; there is none while the
        // window is null.
        return getWindow() != null ? getWindow().getDecorView() : null;
    }

    /**
     * Fields are package-private so the dialog constructor reads them directly; each build makes a
     * new dialog that keeps a reference to this same builder.
     */
    public static class DialogBuilder {

        final Context context;
        CharSequence title;
        CharSequence content;
        View customView;
        boolean wrapInScrollView;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence neutralText;
        int positiveColor;
        int negativeColor;
        int neutralColor;
        DialogCallback positiveCallback;
        DialogCallback negativeCallback;
        DialogCallback neutralCallback;
        /**
         * All three default to true: the dialog can be cancelled and closes after any button click
         * unless told otherwise.
         */
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean autoDismiss = true;

        public DialogBuilder(@NonNull Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setCustomView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public DialogBuilder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setPositiveTextRes(@StringRes int textRes) {
            // The resource is resolved to text at once with the builder's context, so a later
            // locale change does not alter it.
            return setPositiveText(context.getText(textRes));
        }

        public DialogBuilder setPositiveColor(@ColorRes int colorRes) {
            this.positiveColor = colorRes;
            return this;
        }

        public DialogBuilder setPositiveCallback(DialogCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public DialogBuilder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public DialogBuilder setNegativeColor(@ColorRes int colorRes) {
            this.negativeColor = colorRes;
            return this;
        }

        public DialogBuilder setNegativeCallback(DialogCallback callback) {
            this.negativeCallback = callback;
            return this;
        }

        public DialogBuilder setNeutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public DialogBuilder setNeutralColor(@ColorRes int colorRes) {
            this.neutralColor = colorRes;
            return this;
        }

        public DialogBuilder setNeutralCallback(DialogCallback callback) {
            this.neutralCallback = callback;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DialogBuilder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
