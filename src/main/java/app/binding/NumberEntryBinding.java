/*
 * Binds an already-inflated ConstraintLayout to seven typed child fields: a button, two
 * VirginInputTextLayout inputs and four text views. bind assigns each ID to id before looking it
 * up, so when a lookup yields null, the NullPointerException names that resource. There is no
 * inflate path; callers supply the root, and the private constructor is reached only when all
 * seven lookups succeed.
 */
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

public final class NumberEntryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the child with ID action_continue_number, so the field name does not match the
     * layout ID.
     */
    @NonNull
    public final TextIdButton verifyButton;

    /**
     * Bound to edit_country_code; numberField below is bound to edit_number.
     */
    @NonNull
    public final VirginInputTextLayout countryCodeField;

    @NonNull
    public final VirginInputTextLayout numberField;

    /**
     * Bound to lbl_error, which is the only place this binding ties the field name to that ID.
     */
    @NonNull
    public final AppCompatTextView numberError;

    @NonNull
    public final AppCompatTextView lblNote;

    @NonNull
    public final TextIdTextView lblTitleNumber;

    @NonNull
    public final TextIdTextView tvLblEnterNumber;

    private NumberEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextIdButton verifyButton,
            @NonNull VirginInputTextLayout countryCodeField,
            @NonNull VirginInputTextLayout numberField, @NonNull AppCompatTextView numberError,
            @NonNull AppCompatTextView lblNote, @NonNull TextIdTextView lblTitleNumber,
            @NonNull TextIdTextView tvLblEnterNumber) {
        this.rootView = rootView;
        this.verifyButton = verifyButton;
        this.countryCodeField = countryCodeField;
        this.numberField = numberField;
        this.numberError = numberError;
        this.lblNote = lblNote;
        this.lblTitleNumber = lblTitleNumber;
        this.tvLblEnterNumber = tvLblEnterNumber;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order runs from action_continue_number to tv_lbl_enter_number. If both are
     * missing, only action_continue_number is reported, because the chain stops at the first null.
     */
    @NonNull
    public static NumberEntryBinding bind(@NonNull View rootView) {
        int id = R.id.action_continue_number;
        TextIdButton verifyButton = (TextIdButton) ViewBindings.findChildViewById(rootView, R.id.action_continue_number);

        if (verifyButton != null) {
            id = R.id.edit_country_code;
            VirginInputTextLayout countryCodeField = (VirginInputTextLayout) ViewBindings.findChildViewById(rootView, R.id.edit_country_code);

            if (countryCodeField != null) {
                id = R.id.edit_number;
                VirginInputTextLayout numberField = (VirginInputTextLayout) ViewBindings.findChildViewById(rootView, R.id.edit_number);

                if (numberField != null) {
                    id = R.id.lbl_error;
                    AppCompatTextView numberError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_error);

                    if (numberError != null) {
                        id = R.id.lbl_note;
                        AppCompatTextView lblNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_note);

                        if (lblNote != null) {
                            id = R.id.lbl_title_number;
                            TextIdTextView lblTitleNumber = (TextIdTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_title_number);

                            if (lblTitleNumber != null) {
                                id = R.id.tv_lbl_enter_number;
                                TextIdTextView tvLblEnterNumber = (TextIdTextView) ViewBindings.findChildViewById(rootView, R.id.tv_lbl_enter_number);

                                if (tvLblEnterNumber != null) {
                                    // The root cast happens only after all children are found, so
                                    // a root of the wrong class fails with ClassCastException
                                    // instead of a missing-view message.
                                    return new NumberEntryBinding((ConstraintLayout) rootView, verifyButton,
                                            countryCodeField, numberField, numberError, lblNote, lblTitleNumber, tvLblEnterNumber);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last attempted lookup; for example, it is lbl_note when the button,
        // both inputs and the error label were all found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
