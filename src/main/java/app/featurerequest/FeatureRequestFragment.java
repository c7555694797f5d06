/*
 * Runs a form screen with title, description, name and email fields. It keeps each field's
 * underline and tint in step with focus and error state, and enables the submit action only while
 * the entries pass validation. h5 finds the views, creates the discard dialog, sets base tints,
 * builds a FeatureRequestPresenter, attaches listeners and disables submit, and it stores the
 * presenter in the inherited field t last. The presenter calls back through the FeatureRequestView
 * methods to read and validate values, pre-fill name and email, and move the hosting
 * FeaturesRequestActivity between screens. Backing out while any field holds text first shows a
 * confirmation dialog.
 */
package app.featurerequest;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.d_2;
import com.instabug.featuresrequest.e_2;
import com.instabug.featuresrequest.f_2;
import com.instabug.featuresrequest.i_2;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.featuresrequest.ui.custom.g;
import com.instabug.featuresrequest.ui.custom.h;
import com.instabug.featuresrequest.ui.custom.l_2;
import com.instabug.library.c_2;
import com.instabug.library.view.b_2;

import widget.InputLayoutTinter;
import placeholder.PlaceholderResolver;
import util.ColorResolver;
import vh.FlowManager;
import survey.helpers.KeyboardUtils;
import util.TextWatcherAdapter;
import settings.SettingsStore;

/**
 * Implements the view contract the presenter drives, plus the dialog callback B, which confirms
 * discarding the draft.
 */
public class FeatureRequestFragment extends g implements FeatureRequestView, com.instabug.library.view.a_2.a_3 {

    /**
     * Every view field is found in h5 and stays null if the layout lacks that id, so each user
     * null-checks it before use.
     */
    @Nullable
    private TextInputLayout titleLayout;
    @Nullable
    private TextInputLayout descriptionLayout;
    @Nullable
    private TextInputLayout nameLayout;
    @Nullable
    private TextInputLayout emailLayout;

    @Nullable
    private TextInputEditText titleInput;
    @Nullable
    private TextInputEditText descriptionInput;
    @Nullable
    private TextInputEditText nameInput;
    @Nullable
    private TextInputEditText emailInput;

    /**
     * These underlines are separate views. Focus handlers switch them between height
     * b_2.a(context, 2) with a c_2.l() or error colour and height b_2.a(context, 1) with the
     * ColorResolver colour.
     */
    @Nullable
    private View titleUnderline;
    @Nullable
    private View descriptionUnderline;
    @Nullable
    private View nameUnderline;
    @Nullable
    private View emailUnderline;

    @Nullable
    private RelativeLayout snackbarParent;
    @Nullable
    private TextView hintView;
    /**
     * Built only when null, so calling h5 again reuses the same dialog; shown by showDiscardDialog
     * and dismissed in B.
     */
    @Nullable
    private com.instabug.library.view.a_2 alertDialog;

    /**
     * Set near the end of h5 from l5(i_2.z), the label also given to the menu item from v().
     * setSubmitEnabled ignores calls made while this is still null.
     */
    @Nullable
    private TextView submitButton;

    /**
     * Pairs the enabled flag with the text colour: white when enabled, darker_gray when disabled.
     */
    private void setSubmitEnabled(Boolean enabled) {
        if (submitButton == null)
            return;
        if (enabled) {
            submitButton.setEnabled(true);
            submitButton.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            submitButton.setEnabled(false);
            submitButton.setTextColor(getResources().getColor(android.R.color.darker_gray));
        }

    }

    /**
     * On focus, the underline grows to height 2 and takes the error colour b_2.a when the layout
     * already shows an error, otherwise c_2.l(). On blur it drops to height 1 with the
     * ColorResolver colour, and the layout tint resets to c_2.l() even while an error is shown.
     */
    private void updateTitleUnderline(View v, boolean hasFocus) {
        if (getContext() == null) return;
        View updatedTitleUnderline = titleUnderline;
        if (updatedTitleUnderline == null || titleLayout == null) {
            return;
        }
        if (hasFocus) {
            updatedTitleUnderline.getLayoutParams().height = b_2.a(getContext(), 2);
            if (titleLayout.isErrorEnabled()) {
                InputLayoutTinter.setTint(titleLayout, ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
                updatedTitleUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
            } else {
                InputLayoutTinter.setTint(titleLayout, c_2.l());
                updatedTitleUnderline.setBackgroundColor(c_2.l());
            }
        } else {
            InputLayoutTinter.setTint(titleLayout, c_2.l());
            updatedTitleUnderline.setBackgroundColor(ColorResolver.resolveColor(getContext(), com.instabug.featuresrequest.a_2.a));
            updatedTitleUnderline.getLayoutParams().height = b_2.a(getContext(), 1);
        }
        // Height is changed through the layout params, which only take effect after a new layout
        // pass.
        updatedTitleUnderline.requestLayout();
        titleUnderline = updatedTitleUnderline;
    }

    /**
     * Turning the error on sets the message and paints layout and underline in the error colour.
     * Turning it off keeps the underline in the focused colour if the field's EditText still has
     * focus, otherwise the resting colour. Nothing happens without a context, layout or underline.
     */
    private void setFieldError(boolean hasError, @Nullable TextInputLayout fieldLayout, @Nullable View fieldUnderline, @Nullable String message) {
        if (getContext() == null) return;
        if (fieldLayout == null || fieldUnderline == null) {
            return;
        }
        if (hasError) {
            fieldLayout.setErrorEnabled(true);
            fieldLayout.setError(message);
            InputLayoutTinter.setTint(fieldLayout, ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
            fieldUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
        } else {
            InputLayoutTinter.setTint(fieldLayout, c_2.l());
            fieldLayout.setError(null);
            fieldUnderline.setBackgroundColor(fieldLayout.getEditText() != null && fieldLayout.getEditText().isFocused() ? c_2.l() : ColorResolver.resolveColor(getContext(), com.instabug.featuresrequest.a_2.a));
            fieldLayout.setErrorEnabled(false);
        }
    }

    /**
     * Same focus styling as the title. Here the error check also tolerates a null description
     * layout, in which case the normal colour is used.
     */
    private void updateDescriptionUnderline(View v, boolean hasFocus) {
        if (getContext() == null) return;
        View updatedDescriptionUnderline = descriptionUnderline;
        if (updatedDescriptionUnderline == null) {
            return;
        }
        if (hasFocus) {
            updatedDescriptionUnderline.getLayoutParams().height = b_2.a(getContext(), 2);
            if (descriptionLayout != null && descriptionLayout.isErrorEnabled()) {
                InputLayoutTinter.setTint(descriptionLayout, ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
                updatedDescriptionUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
            } else {
                InputLayoutTinter.setTint(descriptionLayout, c_2.l());
                updatedDescriptionUnderline.setBackgroundColor(c_2.l());
            }
        } else {
            InputLayoutTinter.setTint(descriptionLayout, c_2.l());
            updatedDescriptionUnderline.setBackgroundColor(ColorResolver.resolveColor(getContext(), com.instabug.featuresrequest.a_2.a));
            updatedDescriptionUnderline.getLayoutParams().height = b_2.a(getContext(), 1);
        }
        updatedDescriptionUnderline.requestLayout();
        descriptionUnderline = updatedDescriptionUnderline;
    }

    /**
     * Same focus styling as the title, applied to the email underline and layout.
     */
    private void updateEmailUnderline(View v, boolean hasFocus) {
        if (getContext() == null) return;
        View updatedEmailUnderline = emailUnderline;
        if (updatedEmailUnderline == null) {
            return;
        }
        if (hasFocus) {
            updatedEmailUnderline.getLayoutParams().height = b_2.a(getContext(), 2);
            if (emailLayout != null && emailLayout.isErrorEnabled()) {
                InputLayoutTinter.setTint(emailLayout, ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
                updatedEmailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
            } else {
                InputLayoutTinter.setTint(emailLayout, c_2.l());
                updatedEmailUnderline.setBackgroundColor(c_2.l());
            }
        } else {
            InputLayoutTinter.setTint(emailLayout, c_2.l());
            updatedEmailUnderline.setBackgroundColor(ColorResolver.resolveColor(getContext(), com.instabug.featuresrequest.a_2.a));
            updatedEmailUnderline.getLayoutParams().height = b_2.a(getContext(), 1);
        }
        updatedEmailUnderline.requestLayout();
        emailUnderline = updatedEmailUnderline;
    }

    /**
     * Reads the input fields once, so it must run after h5 has found the views; inputs assigned
     * later get no listeners.
     */
    private void setupListeners() {
        // declare final used in listeners
        final TextInputEditText updatedTitleInput = titleInput;
        final TextInputEditText updatedEmailInput = emailInput;

        if (updatedTitleInput != null) {
            updatedTitleInput.setOnFocusChangeListener((v, hasFocus) -> updateTitleUnderline(v, hasFocus));

            updatedTitleInput.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (updatedTitleInput != null) {
                        if (updatedTitleInput.getText() != null && updatedTitleInput.getText().toString().trim().isEmpty()) {
                            setFieldError(true, titleLayout, titleUnderline, m(com.instabug.featuresrequest.i_2.y));
                            setSubmitEnabled(false);
                        } else {
                            setFieldError(false, titleLayout, titleUnderline, m(com.instabug.featuresrequest.i_2.y));

                            if (SettingsStore.getInstance().isEmailRequired()) {
                                if (updatedEmailInput != null) {
                                    // Needs a non-blank email matching Patterns.EMAIL_ADDRESS on
                                    // the untrimmed text. If the email input is missing, the
                                    // button is left as it is.
                                    setSubmitEnabled(updatedEmailInput.getText() != null && !updatedEmailInput.getText().toString().trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(updatedEmailInput.getText().toString()).matches());
                                }
                            } else {
                                setSubmitEnabled(true);
                            }
                        }
                    }
                    titleInput = updatedTitleInput;
                }
            });
        }

        if (descriptionInput != null) {
            descriptionInput.setOnFocusChangeListener((v, hasFocus) -> updateDescriptionUnderline(v, hasFocus));
        }

        // The name has no validation, so its focus handler only toggles height and colour and
        // never uses the error colour.
        if (nameInput != null) {
            nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (getContext() == null) return;
                    View updatedNameUnderline = nameUnderline;
                    if (updatedNameUnderline == null) {
                        return;
                    }
                    if (hasFocus) {
                        updatedNameUnderline.getLayoutParams().height = b_2.a(getContext(), 2);
                        updatedNameUnderline.setBackgroundColor(c_2.l());
                    } else {
                        updatedNameUnderline.getLayoutParams().height = b_2.a(getContext(), 1);
                        updatedNameUnderline.setBackgroundColor(ColorResolver.resolveColor(getContext(), com.instabug.featuresrequest.a_2.a));
                    }
                    updatedNameUnderline.requestLayout();
                    nameUnderline = updatedNameUnderline;
                }
            });
        }

        if (updatedEmailInput != null) {
            updatedEmailInput.setOnFocusChangeListener((v, hasFocus) -> updateEmailUnderline(v, hasFocus));

            updatedEmailInput.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Returns while the presenter is not yet assigned at the end of h5, so such
                    // edits neither validate nor change the hint.
                    if (t == null) return;

                    // Skips validation when the text equals the presenter's cached token, the
                    // saved email. Restoring the saved email through setEmail therefore leaves
                    // submit unchanged and shows no error.
                    if (SettingsStore.getInstance().isEmailRequired() && !s.toString().equals(((FeatureRequestPresenter) t).getCachedToken())) {
                        // getValidatedEmail also marks the field and takes focus when the email is
                        // invalid, so each invalid keystroke shows the error. A valid email turns
                        // submit on only if the title is non-blank; it never turns it off.
                        if (getValidatedEmail() != null) {
                            if (updatedTitleInput != null && updatedTitleInput.getText() != null && !updatedTitleInput.getText().toString().trim().isEmpty()) {
                                setSubmitEnabled(true);
                            }
                        } else {
                            setSubmitEnabled(false);
                        }
                    }

                    if (hintView != null) {
                        // The hint is visible only while the email text is empty, checked without
                        // trimming.
                        hintView.setVisibility(TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                    }

                    emailInput = updatedEmailInput;
                }
            });
        }
    }

    /**
     * True only when all four inputs exist and at least one holds any text, whitespace included.
     * This decides whether backing out needs confirmation.
     */
    private boolean hasInput() {
        return titleInput != null && descriptionInput != null && nameInput != null && emailInput != null &&
                ((titleInput.getText() != null && !titleInput.getText().toString().isEmpty()) ||
                        (descriptionInput.getText() != null && !descriptionInput.getText().toString().isEmpty()) ||
                        (nameInput.getText() != null && !nameInput.getText().toString().isEmpty()) ||
                        (emailInput.getText() != null && !emailInput.getText().toString().isEmpty()));
    }


    @Override
    protected int c5() {
        return f_2.k;
    }

    @Override
    protected String d5() {
        return m(i_2.w);
    }

    @Override
    protected void v() {
        // The text menu item asks the presenter to validate and send. Presses before t is assigned
        // do nothing.
        l_2 menuItem = new l_2(d_2.k, i_2.z, new l_2.a_2() {
            @Override
            public void a() {
                if (t != null)
                    ((FeatureRequestPresenter) t).submitIfValid();
            }
        }, l_2.b_2.TEXT);
        w.add(menuItem);
    }

    @Override
    protected l_2 e5() {
        // The icon item runs the same discard check as going back.
        return new l_2(
                d_2.c,
                i_2.b,
                new l_2.a_2() {
                    @Override
                    public void a() {
                        onBackOrDiscard();
                    }
                },
                l_2.b_2.ICON
        );
    }

    private void showSuccessToast() {
        if (getContext() == null) return;
        // Uses the placeholder-resolved message, falling back to the plain m(i_2.B) string when
        // resolution returns null.
        String message = PlaceholderResolver.resolve(com.instabug.library.f_2.a_2.FEATURES_REQUEST_ADD_FEATURE_TOAST, m(i_2.B));
        h snackbar = h.g(snackbarParent,
                message == null ? m(i_2.B) : message,
                0
        );
        snackbar.w(Color.WHITE);
        // Chooses between f and l for d_2.c depending on FlowManager.isRtl.
        if (FlowManager.isRtl(getContext())) {
            snackbar.f(d_2.c, 24);
        } else {
            snackbar.l(d_2.c, 24);
        }
        snackbar.A(3000);
        View snackbarView = snackbar.t();
        snackbarView.setBackgroundColor(getResources().getColor(com.instabug.featuresrequest.b_2.h));
        TextView textView = snackbarView.findViewById(e_2.t0);
        // The snackbar is shown only when its message TextView is found.
        if (textView != null) {
            textView.setTextColor(Color.WHITE);
            snackbar.B();
        }
    }

    /**
     * Defers showSuccessToast through v.post instead of running it during setup; nothing happens
     * if v is null.
     */
    private void postSuccessToast() {
        if (v == null) {
            return;
        }
        v.post(() ->
                showSuccessToast());
    }

    @Override
    protected void h5(View view, @Nullable Bundle savedInstanceState) {
        if (alertDialog == null) {
            alertDialog = new com.instabug.library.view.a_2();
            alertDialog.K(m(i_2.c));
            alertDialog.Q(this);
        }

        snackbarParent = view.findViewById(e_2.r0);
        titleLayout = view.findViewById(e_2.O);
        if (titleLayout != null) {
            // The trailing star marks the title as required; setEmailRequired later sets or
            // removes the star on the email hint.
            titleLayout.setHint(m(i_2.A) + "*");
        }
        descriptionLayout = view.findViewById(e_2.N);
        nameLayout = view.findViewById(e_2.m0);
        emailLayout = view.findViewById(e_2.d);
        if (emailLayout != null) {
            emailLayout.setHint(m(i_2.x) + "*");
        }


        titleInput = view.findViewById(e_2.Q);
        descriptionInput = view.findViewById(e_2.L);
        nameInput = view.findViewById(e_2.P);
        emailInput = view.findViewById(e_2.M);


        titleUnderline = view.findViewById(e_2.C0);
        descriptionUnderline = view.findViewById(e_2.c);
        nameUnderline = view.findViewById(e_2.n0);
        emailUnderline = view.findViewById(e_2.e);
        hintView = view.findViewById(e_2.E0);


        InputLayoutTinter.setTint(titleLayout, c_2.l());
        InputLayoutTinter.setTint(descriptionLayout, c_2.l());
        InputLayoutTinter.setTint(nameLayout, c_2.l());
        InputLayoutTinter.setTint(emailLayout, c_2.l());

        // call it after initializing views
        FeatureRequestPresenter presenter = new FeatureRequestPresenter(this);

        setupListeners();

        // show toast only if activity not in restore state
        if (savedInstanceState == null) {
            postSuccessToast();
        }

        // Submit starts disabled until a valid title, and a valid email when required, is typed.
        submitButton = (TextView) l5(i_2.z);
        setSubmitEnabled(false);

        presenter.updateEmailRequirement();

        // Assigned last, so listeners and menu actions that check t stay inert during setup.
        t = presenter;
    }

    /**
     * Asks for confirmation only when some field has text; otherwise goes back at once when an
     * activity is attached.
     */
    public void onBackOrDiscard() {
        if (hasInput()) {
            showDiscardDialog();
        } else {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void setEmailRequired(boolean required) {
        if (emailLayout != null) {
            // An optional email keeps the plain hint without the star.
            emailLayout.setHint(required ? m(i_2.x) + "*" : m(i_2.x));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * The host must be a FeaturesRequestActivity, or the cast throws; the same holds for
     * onRequestSent and navigateToDetails.
     */
    @Override
    public void navigateToList() {
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).a();
        }
    }

    @Override
    public String getName() {
        // Returns an empty string when the input or its text is missing, as getDescription and
        // getEmail do.
        return nameInput != null && nameInput.getText() != null ? nameInput.getText().toString() : "";
    }

    @Override
    public String getDescription() {
        return descriptionInput != null ? descriptionInput.getText() != null ? descriptionInput.getText().toString() : "" : "";
    }

    @Override
    public String getEmail() {
        return emailInput != null && emailInput.getText() != null ? emailInput.getText().toString() : "";
    }

    @Override
    public void setEmail(String value) {
        if (emailInput != null)
            emailInput.setText(value);
    }

    @Override
    public void setName(String value) {
        if (nameInput != null)
            nameInput.setText(value);
    }

    @Nullable
    @Override
    public String getTitle() {
        // Not a plain getter. It returns the untrimmed title when it has non-whitespace text and
        // clears the error. Otherwise it shows the required error, focuses the title and returns
        // null. If the input or underline is missing, it returns null without marking anything.
        if (titleInput != null && titleUnderline != null) {
            if (titleInput.getText() != null && !titleInput.getText().toString().trim().isEmpty()) {
                setFieldError(false, titleLayout, titleUnderline, null);
                return titleInput.getText().toString();
            }

            setFieldError(true, titleLayout, titleUnderline, m(i_2.y));
            titleInput.requestFocus();
        }
        return null;
    }

    @Nullable
    @Override
    public String getValidatedEmail() {
        if (emailInput != null && emailLayout != null && emailUnderline != null) {
            if (emailInput.getText() != null && !emailInput.getText().toString().trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                emailInput.setError(null);
                setFieldError(false, emailLayout, emailUnderline, null);
                return emailInput.getText().toString();
            }

            setFieldError(true, emailLayout, emailUnderline, m(i_2.l));
            emailInput.requestFocus();
        }
        return null;
    }

    @Override
    public void showErrorMessage(@StringRes int message) {
    }

    @Override
    public void onRequestSent() {
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).d();
        }
    }

    @Override
    public void navigateToDetails() {
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).c();
        }
    }

    public void showDiscardDialog() {
        // Shows the dialog with the activity's fragment manager under the tag "alert".
        if (alertDialog != null && getActivity() != null && getFragmentManager() != null) {
            alertDialog.show(getActivity().getFragmentManager(), "alert");
            alertDialog = alertDialog;
        }
    }

    @Override
    public void B() {
        // Confirmation goes back first and then dismisses the dialog; nothing happens without an
        // activity.
        if (alertDialog != null && getActivity() != null) {
            getActivity().onBackPressed();
            alertDialog.dismiss();
            alertDialog = alertDialog;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
