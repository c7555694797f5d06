package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

/**
 * Holds the number-entry views; all seven view fields are non-null once built through bind.
 */
public final class NumberEntryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdButton actionContinueNumber;

    @NonNull
    public final VirginInputTextLayout editCountryCode;

    @NonNull
    public final VirginInputTextLayout editNumber;

    @NonNull
    public final AppCompatTextView lblError;

    @NonNull
    public final AppCompatTextView lblNote;

    @NonNull
    public final TextIdTextView lblTitleNumber;

    @NonNull
    public final TextIdTextView tvLblEnterNumber;

    /**
     * Only reachable from bind, which passes a found view for every field.
     */
    private NumberEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextIdButton actionContinueNumber,
            @NonNull VirginInputTextLayout editCountryCode,
            @NonNull VirginInputTextLayout editNumber, @NonNull AppCompatTextView lblError,
            @NonNull AppCompatTextView lblNote, @NonNull TextIdTextView lblTitleNumber,
            @NonNull TextIdTextView tvLblEnterNumber) {
        this.rootView = rootView;
        this.actionContinueNumber = actionContinueNumber;
        this.editCountryCode = editCountryCode;
        this.editNumber = editNumber;
        this.lblError = lblError;
        this.lblNote = lblNote;
        this.lblTitleNumber = lblTitleNumber;
        this.tvLblEnterNumber = tvLblEnterNumber;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberEntryBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it names the first view not found in
        // this order. Later views are not searched.
        int id = R.id.action_continue_number;
        TextIdButton actionContinueNumber = (TextIdButton) ViewBindings.findChildViewById(rootView, R.id.action_continue_number);

        if (actionContinueNumber != null) {
            id = R.id.edit_country_code;
            // The cast requires edit_country_code to be a VirginInputTextLayout. Another view type
            // under that ID throws ClassCastException, not the missing-view error.
            VirginInputTextLayout editCountryCode = (VirginInputTextLayout) ViewBindings.findChildViewById(rootView, R.id.edit_country_code);

            if (editCountryCode != null) {
                id = R.id.edit_number;
                VirginInputTextLayout editNumber = (VirginInputTextLayout) ViewBindings.findChildViewById(rootView, R.id.edit_number);

                if (editNumber != null) {
                    id = R.id.lbl_error;
                    AppCompatTextView lblError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_error);

                    if (lblError != null) {
                        id = R.id.lbl_note;
                        AppCompatTextView lblNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_note);

                        if (lblNote != null) {
                            id = R.id.lbl_title_number;
                            TextIdTextView lblTitleNumber = (TextIdTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_title_number);

                            if (lblTitleNumber != null) {
                                id = R.id.tv_lbl_enter_number;
                                TextIdTextView tvLblEnterNumber = (TextIdTextView) ViewBindings.findChildViewById(rootView, R.id.tv_lbl_enter_number);

                                if (tvLblEnterNumber != null) {
                                    // rootView must itself be a ConstraintLayout.
                                    return new NumberEntryBinding((ConstraintLayout) rootView, actionContinueNumber,
                                            editCountryCode, editNumber, lblError, lblNote, lblTitleNumber, tvLblEnterNumber);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null, and id is the ID of that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
