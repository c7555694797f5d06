/*
 * Drives a form with a title that must not be blank, an unvalidated detail field and an email
 * field whose requirement comes from settings, and hands a FeatureRequestPayload to
 * FeatureRequestPresenter. h5 looks up the views, attaches focus and text listeners, then asks the
 * presenter to prefill detail and email and to report whether email is required. Text watchers
 * enable the submit button only while the title is non-blank and, when email is required, the
 * email matches Patterns.EMAIL_ADDRESS; focus listeners restyle each field's divider. The submit
 * action runs presenter.submit(), then onSubmit(), then presenter.submitFeatureRequest(), and the
 * presenter answers through showProgress, hideProgress, onSubmitSuccess or showError.
 */
package app.featurerequest2;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.d_2;
import com.instabug.featuresrequest.f_2;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.featuresrequest.ui.custom.g;
import com.instabug.featuresrequest.ui.custom.l_2;
import com.instabug.library.c_2;
import com.instabug.library.view.b_2;

import instrumentation.ClickInstrumentation;
import model.FeatureRequestPayload;
import util.ColorResolver;
import survey.helpers.KeyboardUtils;
import util.TextWatcherAdapter;
import widget.InputLayoutTinter;

/**
 * Responsible for collecting feature request user input.
 */
public class FeatureRequestFragment extends g<FeatureRequestPresenter>
        implements FeatureRequestView {

    /**
     * Created in onCreate; only the email watcher checks it for null, so every other caller relies
     * on onCreate having run before it.
     */
    private FeatureRequestPresenter presenter;

    /**
     * Shown while the email field is empty and hidden once it has text, toggled by the email text
     * watcher.
     */
    @Nullable
    private TextView emailHint;

    @Nullable
    private TextInputEditText titleInput;
    @Nullable
    private TextInputEditText detailInput;
    @Nullable
    private TextInputEditText emailInput;

    /**
     * Created lazily by the first showProgress call that has an activity, then reused; null until
     * then, which hideProgress tolerates.
     */
    private ProgressDialog progressDialog;
    /**
     * Read from the "featureId" argument in onCreate; stays 0 when no arguments were set, and is
     * copied into the payload built by onSubmit.
     */
    private long featureId;
    /**
     * Each input has its own divider view whose color and height the focus handlers and
     * setFieldError change.
     */
    @Nullable
    private View titleDivider;
    @Nullable
    private View detailDivider;
    @Nullable
    private View emailDivider;
    @Nullable
    private TextInputLayout titleLayout;
    @Nullable
    private TextInputLayout detailLayout;
    @Nullable
    private TextInputLayout emailLayout;
    /**
     * Looked up in h5 through l5 and starts disabled; setSubmitEnabled is the only place that
     * changes its state.
     */
    @Nullable
    private TextView submitButton;

    /**
     * Fragments are recreated through the no-argument constructor, so the id travels in the
     * argument Bundle, which onCreate reads back under the same "featureId" key.
     */
    public static FeatureRequestFragment newInstance(@NonNull long featureId) {
        FeatureRequestFragment fragment = new FeatureRequestFragment();

        Bundle args = new Bundle();
        args.putLong("featureId", featureId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pairs the enabled state with a text color, white when enabled and darker gray when disabled,
     * so the two never disagree; does nothing before h5 has looked up the button.
     */
    private void setSubmitEnabled(Boolean enable) {
        if (submitButton != null) {
            if (enable) {
                submitButton.setEnabled(true);
                submitButton.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                submitButton.setEnabled(false);
                submitButton.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
        }
    }

    /**
     * Gaining focus sets the divider height from b_2.a(context, 2f) and uses the b_2.a error color
     * while the layout shows an error, otherwise c_2.l(); losing focus resets the tint, gives the
     * divider the resolved a_2.a color and sets the height from 1f.
     */
    private void onTitleFocusChanged(View view, boolean hasFocus) {
        View _titleDivider = titleDivider;
        TextInputLayout _titleLayout = titleLayout;
        if (getContext() == null || _titleDivider == null) {
            return;
        }
        if (hasFocus) {
            _titleDivider.getLayoutParams().height = b_2.a(getContext(), 2f);
            // The error state is read from the layout itself, so an error raised by the title
            // watcher or validateTitle keeps its error tint while the field is focused.
            if (_titleLayout != null && _titleLayout.isErrorEnabled()) {
                InputLayoutTinter.setTint(_titleLayout,
                        ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
                _titleDivider.setBackgroundColor(
                        ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
            } else {
                InputLayoutTinter.setTint(_titleLayout, c_2.l());
                _titleDivider.setBackgroundColor(c_2.l());
            }

        } else {
            InputLayoutTinter.setTint(_titleLayout, c_2.l());
            _titleDivider.setBackgroundColor(ColorResolver.resolveColor(getContext(),
                    com.instabug.featuresrequest.a_2.a));
            _titleDivider.getLayoutParams().height = b_2.a(getContext(), 1f);
        }
        // Needed because the height was changed directly on the existing LayoutParams, which the
        // view does not pick up until a new layout pass.
        _titleDivider.requestLayout();

        titleDivider = _titleDivider;
        titleLayout = _titleLayout;
    }

    /**
     * Switches a field's error state: with an error it enables and sets the message and tints
     * layout and divider with the b_2.a color; without one it clears the message, restores the
     * c_2.l() tint and picks the divider color by focus, c_2.l() when focused and the resolved
     * a_2.a color otherwise, matching the focus handlers. The divider is not null-checked, so
     * callers guard it.
     */
    private void setFieldError(boolean hasError, @Nullable TextInputLayout layout, View divider, @Nullable String error) {
        if (getContext() == null) {
            return;
        }

        if (layout != null) {
            if (hasError) {
                layout.setErrorEnabled(true);
                layout.setError(error);

                InputLayoutTinter.setTint(layout,
                        ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
            } else {
                InputLayoutTinter.setTint(layout, c_2.l());
                layout.setError(null);

                divider.setBackgroundColor(layout.getEditText() != null && layout.getEditText().isFocused() ?
                        c_2.l() :
                        ColorResolver.resolveColor(getContext(), com.instabug.featuresrequest.a_2.a)
                );

                // Disabled only after setError(null), so isErrorEnabled() reads false afterwards
                // and the focus handlers stop using the error tint.
                layout.setErrorEnabled(false);
            }
        }
    }

    /**
     * Same divider styling as the title handler but with no error branch, since the detail field
     * is never validated.
     */
    private void onDetailFocusChanged(View view, boolean hasFocus) {
        View _detailDivider = detailDivider;
        if (getContext() == null || _detailDivider == null) {
            return;
        }
        if (hasFocus) {
            _detailDivider.getLayoutParams().height = b_2.a(getContext(), 2f);
            _detailDivider.setBackgroundColor(c_2.l());
        } else {
            _detailDivider.setBackgroundColor(ColorResolver.resolveColor(getContext(),
                    com.instabug.featuresrequest.a_2.a));
            _detailDivider.getLayoutParams().height = b_2.a(getContext(), 1f);
        }

        _detailDivider.requestLayout();
        detailDivider = _detailDivider;
    }

    /**
     * Mirrors onTitleFocusChanged for the email field, keeping the error tint while emailLayout
     * reports an error enabled.
     */
    private void onEmailFocusChanged(View view, boolean hasFocus) {
        View _emailDivider = emailDivider;

        if (getContext() == null || _emailDivider == null || emailLayout == null || detailLayout == null) {
            return;
        }
        if (hasFocus) {
            _emailDivider.getLayoutParams().height = b_2.a(getContext(), 2f);
            if (emailLayout.isErrorEnabled()) {
                InputLayoutTinter.setTint(emailLayout,
                        ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
                _emailDivider.setBackgroundColor(
                        ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
            } else {
                InputLayoutTinter.setTint(emailLayout, c_2.l());
                _emailDivider.setBackgroundColor(c_2.l());
            }
        } else {
            InputLayoutTinter.setTint(emailLayout, c_2.l());
            _emailDivider.setBackgroundColor(ColorResolver.resolveColor(getContext(),
                    com.instabug.featuresrequest.a_2.a));
            _emailDivider.getLayoutParams().height = b_2.a(getContext(), 1f);
        }

        _emailDivider.requestLayout();
        emailDivider = _emailDivider;
    }

    /**
     * Attaches listeners in title, detail, email order and stops at the first missing input, so a
     * null titleInput leaves every field without listeners and a null detail or email input also
     * skips both text watchers.
     */
    private void setupListeners() {
        if (titleInput == null) {
            return;
        }

        titleInput.setOnFocusChangeListener(this::onTitleFocusChanged);

        if (detailInput == null) {
            return;
        }

        detailInput.setOnFocusChangeListener(this::onDetailFocusChanged);

        if (emailInput == null) {
            return;
        }

        emailInput.setOnFocusChangeListener(this::onEmailFocusChanged);
        emailInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                if (presenter == null) {
                    return;
                }
                final AppCompatEditText title = titleInput;
                // Re-validates only when email is required and the text differs from
                // getCachedEmail(), so the stored email written by setEmail during prefill
                // triggers no validation, error styling or focus request.
                if (presenter.isEmailRequired() && !s.toString().equals(presenter.getCachedEmail())) {
                    // A valid email enables submit only if the title is non-blank, an invalid one
                    // disables it, and a valid email with a blank title leaves the button as it
                    // was; e.g. typing "name@" with email required disables submit, shows the
                    // error and keeps focus on the email field.
                    if (validateEmail()) {
                        if (title != null && title.getText() != null && !title.getText().toString().trim().isEmpty()) {
                            setSubmitEnabled(true);
                        }
                    } else {
                        setSubmitEnabled(false);
                    }
                }
                if (emailHint == null) {
                    return;
                }
                // The hint ignores the required flag and validity: any non-empty text hides it.
                if (!TextUtils.isEmpty(s.toString())) {
                    emailHint.setVisibility(View.GONE);
                } else {
                    emailHint.setVisibility(View.VISIBLE);
                }
            }
        });

        titleInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                final View _titleDivider = titleDivider;
                final TextInputEditText _emailInput = emailInput;
                final TextInputLayout _titleLayout = titleLayout;
                if (_titleDivider == null) {
                    return;
                }
                // Blankness is judged after trim, so a title of "  " counts as empty and gets the
                // error.
                if (titleInput.getText() != null && titleInput.getText().toString().trim().isEmpty()) {
                    // the title is empty so the title should have error, also the submit button
                    // should be disabled

                    setFieldError(
                            true,
                            _titleLayout, _titleDivider,
                            m(com.instabug.featuresrequest.i_2.j)
                    );

                    setSubmitEnabled(false);

                } else {
                    // The message is passed but unused here, because setFieldError only sets a
                    // message when hasError is true.
                    setFieldError(
                            false,
                            _titleLayout, _titleDivider,
                            m(com.instabug.featuresrequest.i_2.j)
                    );

                    if (_emailInput == null || !presenter.isEmailRequired()) {
                        setSubmitEnabled(true);
                    } else {
                        Editable email = _emailInput.getText();
                        setSubmitEnabled(
                                email != null && !email.toString().trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()
                        );
                    }
                }
                emailInput = _emailInput;
                titleLayout = _titleLayout;
            }
        });
    }

    /**
     * Runs on submit; TextUtils.isEmpty does not trim, so only a truly empty title fails, showing
     * the error and moving focus to the title layout. Missing context, input or divider also
     * returns false, without any styling.
     */
    private boolean validateTitle() {
        View _titleDivider = titleDivider;
        if (getContext() == null || titleInput == null || _titleDivider == null) {
            return false;
        }

        if (titleInput.getText() != null && TextUtils.isEmpty(titleInput.getText().toString())) {
            setFieldError(
                    true,
                    titleLayout, _titleDivider,
                    m(com.instabug.featuresrequest.i_2.j)
            );

            if (titleLayout != null) {
                titleLayout.requestFocus();
            }

            // setFieldError does nothing when titleLayout is null, so this line still marks the
            // divider with the error color in that case.
            _titleDivider.setBackgroundColor(ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.a));
            return false;
        } else {
            setFieldError(
                    false,
                    titleLayout, _titleDivider,
                    null
            );

            titleDivider = _titleDivider;
        }

        return true;
    }

    /**
     * Shared by the email watcher and onSubmit: non-empty text matching Patterns.EMAIL_ADDRESS
     * clears the error and returns true; anything else shows the i_2.l error, requests focus on
     * the email input and returns false. Missing views also give false, which onSubmit treats as
     * invalid input.
     */
    private boolean validateEmail() {
        if (emailLayout == null || emailDivider == null || emailInput == null || emailInput.getText() == null) {
            return false;
        }

        if (!TextUtils.isEmpty(emailInput.getText().toString()) && Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
            setFieldError(
                    false,
                    emailLayout, emailDivider,
                    null
            );
        } else {
            setFieldError(
                    true,
                    emailLayout, emailDivider,
                    m(com.instabug.featuresrequest.i_2.l)
            );

            emailInput.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Called by the presenter on the main thread after a failed submit; no toast appears when the
     * fragment has no activity.
     */
    @Override
    public void showError() {
        if (getActivity() == null) {
            return;
        }

        Toast.makeText(getActivity(), com.instabug.featuresrequest.i_2.k, Toast.LENGTH_LONG).show();
    }

    /**
     * Leaves by simulating back navigation; reached from the action built in e5 through
     * presenter.cancel().
     */
    @Override
    public void closeScreen() {
        if (getActivity() == null) {
            return;
        }

        getActivity().onBackPressed();
    }

    /**
     * Returns an empty string instead of null when the field or its text is missing, so the
     * presenter can store the value without checks.
     */
    @Override
    public String getEmail() {
        if (emailInput != null && emailInput.getText() != null) {
            return emailInput.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Setting the text fires the email watcher, which then hides the hint when the value is
     * non-empty.
     */
    @Override
    public void setEmail(String email) {
        TextView _emailInput = emailInput;

        if (_emailInput != null) {
            _emailInput.setText(email);
        }
    }

    @Override
    public void setDetail(String detail) {
        TextView _detailInput = detailInput;

        if (_detailInput != null) {
            _detailInput.setText(detail);
        }
    }

    @Override
    protected int c5() {
        return f_2.a;
    }

    @Override
    protected String d5() {
        return m(com.instabug.featuresrequest.i_2.d);
    }

    /**
     * Same empty-string fallback as getEmail; the presenter stores this value with
     * FeatureFlags.setUserName.
     */
    @Override
    public String getDetail() {
        if (detailInput != null && detailInput.getText() != null) {
            return detailInput.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * The callback routes to presenter.cancel(), which calls closeScreen() when the view is still
     * available.
     */
    @Override
    protected l_2 e5() {
        return new l_2(d_2.c, com.instabug.featuresrequest.i_2.b, new l_2.a_2() {
            @Override
            public void a() {
                presenter.cancel();
            }
        }, l_2.b_2.ICON);
    }

    /**
     * Looks up every view, applies the initial c_2.l() tint and attaches listeners before asking
     * the presenter to prefill, so prefilled email text passes through the email watcher and its
     * hint logic.
     */
    @Override
    protected void h5(View view, @Nullable Bundle savedInstanceState) {
        titleLayout = view.findViewById(com.instabug.featuresrequest.e_2.i);
        detailLayout = view.findViewById(com.instabug.featuresrequest.e_2.n);
        emailLayout = view.findViewById(com.instabug.featuresrequest.e_2.l);

        titleInput = view.findViewById(com.instabug.featuresrequest.e_2.h);
        if (titleLayout != null) {
            // The trailing "*" marks the title as required, the same convention setEmailRequired
            // uses for email.
            titleLayout.setHint(m(com.instabug.featuresrequest.i_2.a) + "*");
        }

        detailInput = view.findViewById(com.instabug.featuresrequest.e_2.m);

        emailInput = view.findViewById(com.instabug.featuresrequest.e_2.k);

        titleDivider = view.findViewById(com.instabug.featuresrequest.e_2.o);
        detailDivider = view.findViewById(com.instabug.featuresrequest.e_2.q);
        emailDivider = view.findViewById(com.instabug.featuresrequest.e_2.p);
        emailHint = view.findViewById(com.instabug.featuresrequest.e_2.j);
        InputLayoutTinter.setTint(titleLayout, c_2.l());
        InputLayoutTinter.setTint(detailLayout, c_2.l());
        InputLayoutTinter.setTint(emailLayout, c_2.l());

        setupListeners();

        // Prefill reads on a background thread and posts to the main thread, so the fields are
        // filled after this method returns.
        presenter.startPrefill();
        presenter.refreshEmailRequired();

        submitButton = (TextView) l5(com.instabug.featuresrequest.i_2.q);
        // Submit starts disabled whatever gets prefilled, until one of the text watchers enables
        // it.
        setSubmitEnabled(false);
    }

    /**
     * Navigates back only when hosted by FeaturesRequestActivity; under any other activity the
     * form stays open after a successful submit.
     */
    @Override
    public void onSubmitSuccess() {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof FeaturesRequestActivity) {
            ((FeaturesRequestActivity) getActivity()).b();
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // only reports the click to the instrumentation
        ClickInstrumentation.onClickEnter(view);
        // The finally block makes onClickExit follow onClickEnter even though the body returns at
        // once.
        try {
            return;
        } finally {
            ClickInstrumentation.onClickExit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view work; its constructor already starts caching the stored email in
        // the background.
        presenter = new FeatureRequestPresenter(this);

        if (getArguments() != null) {
            featureId = getArguments().getLong("featureId");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getActivity() != null) {
            // Hides the soft keyboard whenever the screen stops, so it does not stay open after
            // leaving this form.
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onSubmit() {
        // Title is checked first and email only when required, so with both invalid only the title
        // error shows and the title gets focus.
        if (!validateTitle()) {
            return;
        }

        if (presenter.isEmailRequired() && !validateEmail()) {
            return;
        }

        // Stops a payload from being built with a missing field; detail may still be empty, and
        // email is included even when it is not required.
        if (titleInput == null || detailInput == null || emailInput == null || titleInput.getText() == null || detailInput.getText() == null || emailInput.getText() == null) {
            return;
        }

        FeatureRequestPayload featureRequest = new FeatureRequestPayload(
                featureId,
                titleInput.getText().toString(),
                detailInput.getText().toString(),
                emailInput.getText().toString()
        );

        // The presenter shows progress and submits; the outcome comes back through showError or
        // onSubmitSuccess.
        presenter.submitFeatureRequest(featureRequest);
    }

    /**
     * Adds the action whose callback calls presenter.submit(), which in turn calls onSubmit on
     * this view.
     */
    @Override
    protected void v() {
        w.add(new l_2(-1, com.instabug.featuresrequest.i_2.q, new l_2.a_2() {
            @Override
            public void a() {
                presenter.submit();
            }
        }, l_2.b_2.TEXT));
    }

    /**
     * Builds the dialog once, non-cancelable so it cannot be dismissed mid-submit, with its
     * indeterminate drawable filtered by c_2.l() in MULTIPLY mode; later calls reuse it, and a
     * call while it is showing does nothing.
     */
    @Override
    public void showProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                return;
            }
        } else {
            // Without an activity no dialog can be built, so no progress is shown.
            if (getActivity() == null) {
                return;
            }

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(m(com.instabug.featuresrequest.i_2.m));
            ProgressBar loader = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyle);
            loader.getIndeterminateDrawable().setColorFilter(c_2.l(),
                    PorterDuff.Mode.MULTIPLY);
            progressDialog.setIndeterminateDrawable(loader.getIndeterminateDrawable());
        }

        progressDialog.show();
    }

    /**
     * Called from presenter.refreshEmailRequired(); only the hint changes, while validation reads
     * the required rule from settings each time it runs.
     */
    @Override
    public void setEmailRequired(boolean isEmailRequired) {
        if (emailLayout == null) {
            return;
        }
        emailLayout.setHint(isEmailRequired ? m(com.instabug.featuresrequest.i_2.x) + "*" : m(com.instabug.featuresrequest.i_2.x));
    }
}
