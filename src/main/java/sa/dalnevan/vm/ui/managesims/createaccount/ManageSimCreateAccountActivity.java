/*
 * Collects a name and an email for the number passed in the launch intent and submits them through
 * a ValidationViewModel. onCreate reads the NumberDetails, then wires the view model before
 * building the view, because setupView registers its text watchers and its submit click on that
 * view model. Each keystroke runs validateName or validateEmail, which refresh that field's icon
 * and error and then re-enable or disable the continue button from both fields. Any value emitted
 * by the view model's validation result closes the screen.
 */
package sa.dalnevan.vm.ui.managesims.createaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.CreateAccountBinding;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

import app.validation.ui.ValidationViewModel;

public class ManageSimCreateAccountActivity extends BaseActivity4 {

    private CreateAccountBinding binding;
    private NumberDetails numberDetails;
    private ValidationViewModel viewModel;

    /**
     * The NumberDetails goes in as a parcelable under "arg.number", the same key onCreate reads
     * back.
     */
    public static Intent createIntent(Context context, NumberDetails numberDetails) {
        Intent intent = new Intent(context, ManageSimCreateAccountActivity.class);
        intent.putExtra("arg.number", numberDetails);
        return intent;
    }

    @Override
    protected View bindView() {
        binding = CreateAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips observeViewModel and setupView, so no watchers or click handler are
        // ever registered.
        if (getIntent() == null) {
            showGeneralError();
            return;
        }
        numberDetails = getIntent().getParcelableExtra("arg.number");
        // This must come before setupView, which uses viewModel for every watcher and for the
        // submit click.
        observeViewModel();
        setupView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so the screen is recorded on
        // every return, not only the first.
        FlowState.setScreen(AppScreen.MANAGE_SIMs_ADD_USER_EMAIL);
    }

    private void observeViewModel() {
        viewModel = getViewModel(this, ValidationViewModel.class);
        // onAccountCreated ignores the Boolean, so an emitted true or false both finish the
        // activity.
        viewModel.getValidationResult()              .observe(this, createFinishObserver());
    }

    private void setupView() {
        initToolbar();
        binding.tvNumber.setText(numberDetails.getMobileNumber().getNumberForDisplay());

        binding.editName.getEditTextView().setText(numberDetails.getName());
        viewModel.addTextWatcherNoFilter(binding.editName.getEditTextView(), this::validateName);
        viewModel.addTextWatcherNoFilter(binding.editEmail.getEditTextView(), this::validateEmail);
        viewModel.addRxClick(binding.continueButton, this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) throws Exception {
        runWithCallback(false, this::submitAccount);
    }

    private void submitAccount(String message) {
        viewModel.submitValidation(ViewUtils.getLayoutText(binding.editEmail),
                ViewUtils.getLayoutText(binding.editName),
                numberDetails.getNumber(),
                ViewUtils.getLayoutText(binding.editEmail).equals(UserSessionHelper.getEmail2()));
    }


    private void validateEmail(CharSequence charSequence) throws Exception {
        // The same validateEmail check drives both the right icon and the error text, so both flip
        // together when the email becomes valid.
        binding.editEmail.setVisibilityRightIcon(ValidationUtils2.validateEmail(binding.editEmail.getEditTextView()));
        binding.editEmail.setError(ValidationUtils2.validateEmail(binding.editEmail.getEditTextView()) ? null : getString(R.string.error_invalid_email));

        updateSubmitState();
    }

    private void validateName(CharSequence charSequence) throws Exception {
        // Any non-empty text counts as a valid name here, even a single space.
        binding.editName.setVisibilityRightIcon(charSequence.length() > 0);
        binding.editName.setError(charSequence.length() > 0  ? null : getString(R.string.error_invalid_name));

        updateSubmitState();
    }

    private void updateSubmitState() {
        // Both fields are rechecked, so editing one field can enable the button only if the other
        // field already passes.
        binding.continueButton.setEnabled(isFormValid());
    }

    private boolean isFormValid() {
        // The button rule uses its own checks: TextUtils.isEmpty on the name layout and
        // ValidationUtils2.isValidEmail on the email text, rather than validateEmail.
        if (TextUtils.isEmpty(binding.editName.getText()))                                  return false;
        if (!ValidationUtils2.isValidEmail(ViewUtils.getLayoutText(binding.editEmail))) return false;
        else return true;
    }

    /**
     * The Boolean value is not read; any emission closes the screen.
     */
    private void onAccountCreated(Boolean finish) {
        finish();
    }

    @Override
    protected void unBindView() {
        // Cleared here, so the binding must not be used after unBindView.
        binding = null;
    }

    private Observer<Boolean> createFinishObserver() {
        return this::onAccountCreated;
    }
}
