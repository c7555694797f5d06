/*
 * Collects a complaint and submits it, then returns the ticket ID or the error as a fragment
 * result. The complaint has a category, a sub-category and an optional detail picked from dialogs,
 * plus subject, description, email and phone. onCreate reads the OTP values, and onViewCreated
 * creates the view model, starts the category load, then sets up the phone input and the
 * listeners. Each text change or pick calls updateSubmitState, which combines the numberValid and
 * emailValid flags set by the validators with the selection IDs held in ComplaintViewModel. Loaded
 * categories are passed back into the view model, whose name arrays feed the picker dialogs by
 * index.
 */
package help.complaint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.binding.ComplaintUserDetailsBinding;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintCategory;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintResponse;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintSubCategory;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PhoneNumberTextWatcher;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public class ComplaintFragment extends VirginFragment2 {

    private ComplaintViewModel viewModel;
    private ComplaintUserDetailsBinding binding;

    private PhoneNumberTextWatcher countryPicker;

    /**
     * validateNumber reads this field for the region code. Only this line assigns it, so phone
     * numbers are always checked against the default country.
     */
    private Country country = PhoneNumberUtils2.getDefaultCountry();
    /**
     * Both flags start false and change only in validateEmail and validateNumber. Submit therefore
     * stays disabled until each field has been validated at least once.
     */
    protected boolean numberValid;
    protected boolean emailValid;
    private String otpCode;
    private String otpNumber;

    @Override
    protected View bindView() {
        binding = ComplaintUserDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progressLayout.progressBar;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return this::showError;
    }


    /**
     * These keys must match the ones read in onCreate, which reads only the two OTP values.
     */
    public static ComplaintFragment newInstance(String number, String otpCode, String otpNumber) {
        ComplaintFragment fragment = new ComplaintFragment();
        Bundle bundle = new Bundle();

        bundle.putString("arg_otp_number", otpNumber);
        bundle.putString("arg_otp_code", otpCode);
        bundle.putString("arg_number", number);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both OTP fields stay null and are passed on as null to loadCategories
        // and submitComplaint.
        if(getArguments()!=null) {
            otpNumber = getArguments().getString("arg_otp_number");
            otpCode = getArguments().getString("arg_otp_code");

        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // observeViewModel must run first because it assigns viewModel, which setupListeners uses
        // for every click and text watcher.
        observeViewModel();
        initPhoneInput();

        setupListeners();
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.btnSubmit, view -> {
            AnalyticsEvents2.logTicketCategory("raise_a_complaint", viewModel.getCategoryId(), viewModel.getSubCategoryId());
            // Every text is trimmed. The category, sub-category and detail IDs are read inside the
            // view model, not passed from here.
            viewModel.submitComplaint(otpNumber, binding.etSubject.getText().toString().trim(), binding.etDescription.getEditTextView().getText().toString().trim(), binding.etEmail.getEditTextView().getText().toString().trim(), otpCode, binding.etPhoneNumber.getText().toString().trim());
        });
        viewModel.addTextWatcherNoFilter(binding.etEmail.getEditTextView(), this::onEmailChanged);
        viewModel.addTextWatcherNoFilter(binding.etPhoneNumber.getEditTextView(), this::onNumberChanged);
        // The description field drives onNameChanged and the subject field drives
        // onMessageChanged. Both only re-check the submit state.
        viewModel.addTextWatcherNoFilter(binding.etDescription.getEditTextView(), this::onNameChanged);
        viewModel.addTextWatcherNoFilter(binding.etSubject.getEditTextView(), this::onMessageChanged);

        viewModel.addRxClick(binding.spinnerCategory, this::showCategoryPicker);
        viewModel.addRxClick(binding.spinnerSubCategory, this::showSubCategoryPicker);
        viewModel.addRxClick(binding.spinnerFraud, this::showDetailPicker);
    }

    private void observeViewModel() {

        viewModel = getFragmentScopedViewModel(this, ComplaintViewModel.class);

        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());

        // Categories arrive later through getCategoriesLiveData. onCategoriesLoaded then stores
        // them in the view model, where the pickers read them.
        viewModel.loadCategories(otpNumber);
        viewModel.getCategoriesLiveData().observe(getViewLifecycleOwner(), categoriesObserver());
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), responseObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
    }


    private void initPhoneInput() {

        countryPicker = new PhoneNumberTextWatcher();
        Country country = PhoneNumberUtils2.getDefaultCountry();
        if(null != country) {

            showCountry(country);
        }

        setTextWithLinks(binding.includeHeader.headerText);
    }

    private void showCountry(Country country) {
        // A null country hides the country-code row and returns before any flag or formatter work.
        ViewUtils.setVisibleOrGone(binding.consEditNo, country != null);

        if (country == null) {
            return;
        }



        country.setFlag(CountryUtils.getFlagResId(getHolderActivity2(), country.getCode()));
        binding.editCountryCode.getEditTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(country.getFlagSmallDrawable(getHolderActivity2()), null, null, null);

        countryPicker.setFormatter(PhoneNumberUtils2.parseNumber(country.getCode()));

        // The format puts a leading space before the dial code in the field.
        binding.editCountryCode.getEditTextView().setText(String.format(" %s", country.getDialCode()));
    }

    private void updateSubmitState() {

        // Description is not part of this check. For example, a valid number and email, a
        // non-empty subject, a chosen category and sub-category, and a GONE detail spinner give an
        // enabled button. When the detail spinner is shown, a detail must also be chosen.
        binding.btnSubmit.setEnabled(numberValid
                && emailValid
                && !TextUtils.isEmpty(binding.etSubject.getText().toString().trim())
                && !TextUtils.isEmpty(viewModel.getCategoryId())
                && !TextUtils.isEmpty(viewModel.getSubCategoryId())
                && (binding.spinnerFraud.getVisibility() == View.GONE || !TextUtils.isEmpty(viewModel.getDetailId()))
        );
    }


    private Observer<List<ComplaintCategory>> categoriesObserver() {
        return this::onCategoriesLoaded;
    }

    private Observer<ComplaintResponse> responseObserver() {
        return this::onComplaintSubmitted;
    }

    /**
     * A null array shows nothing, while an empty array still opens a dialog with only the Cancel
     * button. The listener receives the tapped item's index.
     */
    private void showPickerDialog(String[] array, DialogInterface.OnClickListener listener) {

        if (array == null) {

            return;
        }

        AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.getContext(), R.style.VirginAlertDialogTheme);
        builder.setItems(array, listener);
        builder.setNegativeButton(getString(R.string.general_action_cancel), null);
        builder.show();
    }

    private void validateEmail() {
        // The previous error is cleared first. An empty field sets emailValid to false.
        binding.etEmail.setError(0);
        // Whitespace-only text counts as non-empty here, so it goes to isValidEmail rather than to
        // the empty branch.
        if (StringUtils.isNoneEmpty(binding.etEmail.getEditTextView().getText().toString())) {
            emailValid = ValidationUtils2.isValidEmail(binding.etEmail.getEditTextView().getText().toString());
            binding.etEmail.applyErrorState(0, emailValid);
        } else {
            emailValid = false;
        }
    }

    /**
     * The phone is optional. Empty text counts as valid and hides the phone error, while any
     * exception from parsing is treated as an invalid number.
     */
    private void validateNumber() {
        if (StringUtils.isNoneEmpty(binding.etPhoneNumber.getText().toString())) {
            try {
                numberValid = PhoneNumberUtils2.isValidNumber(binding.etPhoneNumber.getText().toString(), country.getCode());

            } catch (Exception ignore) {
                numberValid = false;
            }

          if (numberValid) {
                binding.etPhoneNumber.setError(0);
            } else {
                binding.etPhoneNumber.applyErrorState(0, false);
            }
        } else {
            numberValid = true;
            ViewUtils.hide(binding.errorPhone);
        }
    }

    private void onCategoriesLoaded(List<ComplaintCategory> categoryList) {
        viewModel.setCategories(categoryList);
    }

    /**
     * The result bundle carries only the ticket ID, under arg_ticket_id.
     */
    private void onComplaintSubmitted(ComplaintResponse response) {
        Bundle b = new Bundle();
        b.putString("arg_ticket_id", response.getTicketId());
        setResults(b);
    }

    /**
     * Errors end the screen the same way success does, through setResults, but with the code and
     * message instead of a ticket ID.
     */
    private void showError(ApiException2 error) {
        Bundle b = new Bundle();
        b.putInt("arg_error_code", error.getErrorCode());
        b.putString("arg_error_msg", error.getError());
        setResults(b);
    }

    private void onEmailChanged(CharSequence s) throws Exception {
        validateEmail();
        updateSubmitState();
    }

    private void showDetailPicker(View view) throws Exception {
        this.showPickerDialog(viewModel.getDetailNames(), this::onDetailPicked);
    }

    private void onNumberChanged(CharSequence s) throws Exception {
        validateNumber();
        updateSubmitState();
    }

    private void onNameChanged(CharSequence s) throws Exception {

        updateSubmitState();
    }

    private void onMessageChanged(CharSequence s) throws Exception {

        updateSubmitState();
    }

    private void onCategoryPicked(DialogInterface dialog, int item) {
        // This guards against a tap arriving before categories are stored. Otherwise, item indexes
        // the same list that getCategoryNames was built from.
        if(ListUtils.isNullOrEmpty(viewModel.getCategories())) {
            return;
        }
        ComplaintCategory category = viewModel.getCategories().get(item);
        viewModel.setCategory(category);
        binding.spinnerCategory.getEditTextView().setText(category.getCategory());
        // Changing the category clears the sub-category, the detail and their fields. Their IDs
        // become empty, so Submit stays disabled until they are picked again.
        viewModel.setSubCategory(null);
        binding.spinnerSubCategory.getEditTextView().setText("");
        viewModel.setDetail(null);
        binding.spinnerFraud.getEditTextView().setText("");
        updateSubmitState();
    }

    private void showCategoryPicker(View view) throws Exception {
        this.showPickerDialog(viewModel.getCategoryNames(), this::onCategoryPicked);
    }

    private void onSubCategoryPicked(DialogInterface dialog, int item) {
        if(ListUtils.isNullOrEmpty(viewModel.getSubCategories())) {
            return;
        }
        ComplaintSubCategory subCategory = viewModel.getSubCategories().get(item);
        viewModel.setSubCategory(subCategory);
        binding.spinnerSubCategory.getEditTextView().setText(subCategory.getCategory());
        viewModel.setDetail(null);
        binding.spinnerFraud.getEditTextView().setText("");
        // The detail spinner is shown only when the chosen sub-category has methods. A
        // sub-category with no methods gives length 0 and a GONE spinner, which updateSubmitState
        // treats as no detail needed.
        ViewUtils.setVisibleOrGoneAll(viewModel.getDetailNames().length!=0, binding.spinnerFraud);
        updateSubmitState();
    }

    private void showSubCategoryPicker(View view) throws Exception {
        this.showPickerDialog(viewModel.getSubCategoryNames(), this::onSubCategoryPicked);
    }

    private void onDetailPicked(DialogInterface dialog, int item) {
        // getDetails gives an empty list when no sub-category is chosen, so this returns without
        // changing anything.
        if(ListUtils.isNullOrEmpty(viewModel.getDetails())) {
            return;
        }
        ComplaintSubCategory detail = viewModel.getDetails().get(item);
        viewModel.setDetail(detail);
        binding.spinnerFraud.getEditTextView().setText(detail.getCategory());
        updateSubmitState();
    }

}
