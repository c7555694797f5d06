/*
 * Collects an ID type, ID number, nationality, city and contact phone number, then submits them as
 * an eligibility check through EligibilityViewModel. On view creation it subscribes to the view
 * model's LiveData, starts two loads, wires click and text handlers, and refills fields from any
 * bundle passed in the arguments. Loaded ID types fill a RecyclerView whose first entry is
 * selected automatically, and each selection reloads the nationality list. Every user choice is
 * mirrored into a lazily created EligibilityInfoBundle builder, which is built on submit and
 * handed back to the host in a result bundle. The submit button is re-evaluated after each change.
 */
package app.eligibility;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.UserPreferences;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppScreen;
import app.binding.CheckEligibilityBinding;
import app.eligibility2.EligibilityTypeAdapter;
import app.eligibility2.SpacingItemDecoration;
import app.legal.LegalDocumentType;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.eligibility.CityInfo;
import sa.dalnevan.vm.model.eligibility.EligibilityType;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.eligibility.NationalityInfo;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.LeadingZeroTrimmer;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PhoneNumberTextWatcher;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.StringFormatter;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

import ui.countrypicker.CountryPickerDialogFragment;

/**
 * Receives country picks through CountryPickedListener; the picker is only opened while the view
 * model reports a country that came from an unresolved code.
 */
public class EligibilityFragment extends VirginFragment2 implements CountryPickerDialogFragment.CountryPickedListener {

    /**
     * Set in bindView and cleared in unBindView; every handler here reads it, so they must run
     * between those two calls.
     */
    private CheckEligibilityBinding binding;
    private EligibilityViewModel viewModel;
    /**
     * Created in setupView; updateCountryFields swaps its formatter for each country, so setupView
     * must run before any call to updateCountryFields.
     */
    private PhoneNumberTextWatcher countryCodeHelper;
    /**
     * Normally reached through getInfoBundleBuilder, which creates it on first use;
     * handleEligibleStatus and handleErrorResponse read the field directly when building the
     * result.
     */
    private EligibilityInfoBundle.EligibilityInfoBundleBuilder infoBundleBuilder;
    /**
     * Stays null until handleEligibleTypes receives a non-empty type list; the touch listener,
     * updateIdFieldLabels and the submit fallback all read it.
     */
    private EligibilityTypeAdapter typeAdapter;
    /**
     * True when the phone field holds a valid number for the current country; recomputed on phone
     * text changes and country changes, and gates both validateForm and isFormComplete.
     */
    protected boolean numberValid;

    /**
     * Stores the bundle under the key restoreArguments reads back; a null bundle still creates
     * arguments, which makes restoreArguments start with an empty builder.
     */
    public static EligibilityFragment newInstance(EligibilityInfoBundle infoBundle) {
        Bundle args = new Bundle();
        args.putParcelable("arg_eligibility_bundle", infoBundle);
        EligibilityFragment fragment = new EligibilityFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View bindView() {
        binding = CheckEligibilityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records this screen for analytics each time the fragment becomes visible.
        FlowState.setScreen(AppScreen.ELIGIBILITY_ENTER_DATA);
    }

    @Override
    protected Observer<ApiException2> observerError() {
        // Errors go through handleErrorResponse, which handles mismatch and reload cases itself
        // and passes everything else to the base class observer.
        return this::handleErrorResponse;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come first because it assigns viewModel, which every later step uses.
        setupViewModel();
        setTitle(R.string.scr_5_9_1_lbl_navbar_title);

        // Its result is posted to the eligibility status event, so handleEligibleStatus runs for
        // it exactly as it does after a submit.
        viewModel.loadBusinessConfig();
        viewModel.loadEligibilityData();
        // Runs before restoreArguments because restoreArguments calls updateCountryFields, which
        // needs the countryCodeHelper created in setupView.
        setupView();
        restoreArguments();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The listener only watches touches: on finger lift over a row it selects that row's type,
        // requests its items through selectTypeAt, resolves the phone country from the type id and
        // refreshes the country and label fields; returning false leaves the event to the rows
        // themselves.
        binding.rvIdType.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && e.getAction() == MotionEvent.ACTION_UP) {
                    int position = rv.getChildAdapterPosition(childView);
                    typeAdapter.setSelectedPosition(position);
                    selectTypeAt(position);
                    // getEligibilityTypeAt yields null only when the type list has not loaded, in
                    // which case the view model's country is left unchanged before the fields are
                    // refreshed.
                    EligibilityType type = getEligibilityTypeAt(typeAdapter.getSelectedPosition());
                    if (type != null)
                        viewModel.setCountryByCode(type.getId());

                    updateCountryFields(viewModel.getCountry());
                    updateIdFieldLabels();
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        // Rows are spaced by the dp_10 dimension converted to pixels.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        binding.rvIdType.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
    }

    private void updateCountryFields(Country country) {
        // A null country hides the whole phone entry block; validateForm then sends an empty
        // contact number instead of reading the phone field.
        ViewUtils.setVisible(binding.consEditNo, country != null);
        if (country == null) return;
        country.setFlag(CountryUtils.getFlagResId(getHolderActivity2(), country.getCode()));
        // Flag at the start; a drop-down arrow at the end only while the country came from an
        // unresolved code, matching onCountryPickerClicked, which opens the picker only in that
        // case.
        binding.editCountryCode.getEditTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                country.getFlagSmallDrawable(getHolderActivity2()),
                null,
                viewModel.isNewCountry() ? ContextCompat.getDrawable(getHolderActivity2(), R.drawable.ic_arrow_down) : null,
                null);

        countryCodeHelper.setFormatter(PhoneNumberUtils2.getFormatter(country.getCode()));
        binding.editCountryCode.getEditTextView().setText(String.format(" %s", country.getDialCode()));
        // Revalidated because a number already typed may be valid for one country and invalid for
        // another.
        numberValid = ValidationUtils2.isValidNumber(binding.editNumber, country.getCode(), false);
    }

    private void updateIdFieldLabels() {
        // Reads the adapter's selected row, so it is called only after handleEligibleTypes has
        // built the adapter and selected an entry.
        EligibilityType type = getEligibilityTypeAt(typeAdapter.getSelectedPosition());

        String titleText = LocaleStrings.getLocalizedText(getContext(), type.getTitleKey());
        // Falls back to the generic ID-number title, and below to the generic hint, when the
        // type's localization key yields no text.
        if (TextUtils.isEmpty(titleText)) {
            titleText = getString(R.string.scr_5_9_1_title_id_number);
        }
        binding.editNationalityIdNumber.setTitleText(titleText);

        String hintText = LocaleStrings.getLocalizedHint(getContext(), type.getPlaceholderKey());
        if (TextUtils.isEmpty(hintText)) {
            hintText = getString(R.string.scr_5_9_1_placeholder_id_number);
        }
        binding.editNationalityIdNumber.setHint(hintText);
    }

    private void restoreArguments() {
        if (getArguments() == null) return;

        EligibilityInfoBundle bundle = getArguments().getParcelable("arg_eligibility_bundle");
        // Without a stored bundle only an empty builder is prepared, so later handlers always find
        // one.
        if (bundle == null) {
            getInfoBundleBuilder();
            return;
        }

        ViewUtils.show(binding.laSecondSection);
        // The country is first derived from the stored ID type code and then replaced by the saved
        // country when present, so an explicit pick wins over the derived one.
        viewModel.setCountryByCode(bundle.getIdType());
        if (ObjectUtils.isNotEmpty(bundle.getCountry()))
            viewModel.setCountry(bundle.getCountry());
        binding.editIdType.getEditTextView().setText(bundle.getType());
        binding.editNationalityIdNumber.getEditTextView().setText(bundle.getIdNumber());
        binding.editIdNationality.getEditTextView().setText(bundle.getNationality());
        binding.editIdCity.getEditTextView().setText(bundle.getCity());
        binding.editNumber.getEditTextView().setText(bundle.getNumber());

        // Copies every stored field into the builder so a resubmit without edits sends the same
        // data.
        getInfoBundleBuilder()
                .setNationality(bundle.getNationality())
                .setCity(bundle.getCity())
                .setType(bundle.getType())
                .setIdNumber(bundle.getIdNumber())
                .setNationalityId(bundle.getNationalityId())
                .setCityId(bundle.getCityId())
                .setContactNumber(bundle.getContactNumber())
                .setIdType(bundle.getIdType())
                .setNumber(bundle.getNumber())
                .setCountry(bundle.getCountry());

        // Uses the bundle's country, not the view model's; if the bundle carried none, the phone
        // block is hidden even though the view model may still hold a derived country.
        updateCountryFields(bundle.getCountry());
    }

    private void setupView() {
        // The full label is the terms text followed by the learn-more text; only the learn-more
        // part is clickable, and it opens the terms document.
        SpannableStringModel tncSpannableModel = new SpannableStringModel.Builder()
                .setContext(getContext())
                .setTextView(binding.tvVirginTnc)
                .setFullText(StringFormatter.format2("%s %s",
                        getString(R.string.scr_9020_b_virgin_terms_and_condition),
                        getString(R.string.scr_9020_b_virgin_terms_and_condition_learn_more)))
                .setFullTextTypeface(R.font.virgin_font_bold)
                .setFullTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_11))
                .setFullTextFontColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                .setClickableText(getString(R.string.scr_9020_b_virgin_terms_and_condition_learn_more))
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_11))
                .setClickableTextFontColor(ContextCompat.getColor(requireContext(), R.color.color_text_interactive_primary))
                .setClickAble(true)
                .setUnderLine(false)
                .build();

        binding.tvVirginTnc.setText(buildLinkText(tncSpannableModel, this::openTermsAndConditions));

        // Must exist before restoreArguments or handleEligibleTypes call updateCountryFields.
        countryCodeHelper = new PhoneNumberTextWatcher();
        viewModel.addRxClick(binding.editIdType, view ->
                showChoiceDialog(viewModel.getEligibleTypeNames(), this::onTypeSelected));

        viewModel.addRxClick(binding.editIdCity, this::onCityFieldClicked);
        viewModel.addRxClick(binding.editIdNationality, this::onNationalityFieldClicked);
        // Two watchers on the ID number field: the first clears any error message, the second
        // hides the error line; both re-evaluate the submit button.
        viewModel.addTextWatcherNoFilterSkipInitial(binding.editNationalityIdNumber.getEditTextView(), this::onIdNumberTextChanged);
        viewModel.addTextWatcherNoFilterSkipInitial(binding.editNationalityIdNumber.getEditTextView(), this::onIdNumberTextCleared);
        viewModel.addTextWatcherNoFilter(binding.editNumber.getEditTextView(), 0, this::onPhoneNumberTextChanged);

        viewModel.addRxClick(binding.btnCheck, this::onContinueClicked);
        viewModel.addRxClick(binding.editCountryCode, this::onCountryPickerClicked);
        // Toggling the terms box only changes whether the button is enabled; validateForm itself
        // does not check the box.
        binding.cbVirginTnc.setOnCheckedChangeListener(this::onTermsCheckedChanged);
    }

    private void openTermsAndConditions() {
        startActivity(LegalStuffActivity.createIntent(getContext(), LegalDocumentType.TERMS_N_CONDITIONS));
    }

    /**
     * which indexes the type list because getEligibleTypeNames keeps list order. Unlike the
     * RecyclerView path, this does not move the adapter's highlighted row.
     */
    private void onTypeSelected(DialogInterface dialog, int which) {
        if (ListUtils.isEmpty(viewModel.getEligibleTypes())) {
            return;
        }
        beginAnimation();
        EligibilityType type = viewModel.getEligibleTypes().get(which);
        binding.editIdType.getEditTextView().setText(type.getType());
        getInfoBundleBuilder().setIdType(type.getId());
        getInfoBundleBuilder().setType(type.getType());
        viewModel.loadCities(type.getId());
        // Resolves the phone country from the type id; an unknown id falls back to the default
        // country and enables the picker.
        viewModel.setCountryByCode(type.getId());
        updateCountryFields(viewModel.getCountry());
        updateSubmitButton();
    }

    private void onContinueClicked(View view) throws Exception {
        // After a passing validation the chosen nationality and ID type text are saved to
        // preferences and an analytics event is logged before submitting.
        hideKeyboard();
        if (validateForm()) {
            UserPreferences.setNationality(ViewUtils.getText(binding.editIdNationality.getEditTextView()));
            UserPreferences.setIdType(ViewUtils.getText(binding.editIdType.getEditTextView()));
            AnalyticsEvents2.logNationalityId("create_account_check");
            // When no type id reached the builder, the adapter's selected type supplies it.
            if(getInfoBundleBuilder().build().getIdType()==null){
                EligibilityType type = viewModel.getEligibleTypes().get(typeAdapter.getSelectedPosition());
                getInfoBundleBuilder().setIdType(type.getId());
            }
            viewModel.submitEligibility(getInfoBundleBuilder().build());
        }
    }

    private void onCountryPickerClicked(View view) throws Exception {
        // The picker opens only for an unresolved country; the button is refreshed in either case.
        if (viewModel.isNewCountry()) {
            CountryPickerDialogFragment.newInstance()
                    .setListener(this)
                    .show(getHolderActivity2().getSupportFragmentManager(), CountryPickerDialogFragment.TAG);
        }

        updateSubmitButton();
    }

    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateSubmitButton();
    }

    private void onCityFieldClicked(View view) throws Exception {
        showChoiceDialog(viewModel.getCityNames(), this::onCitySelected);
    }

    private void onCitySelected(DialogInterface dialog, int which) {
        // Ignores the click when the city list is empty or not loaded.
        if (ListUtils.isEmpty(viewModel.getCities())) {
            return;
        }
        // Stores both the display name, which fills the field validateForm requires, and the id
        // sent with the request.
        CityInfo cityInfo = viewModel.getCities().get(which);
        binding.editIdCity.getEditTextView().setText(cityInfo.getCity());
        getInfoBundleBuilder().setCity(cityInfo.getCity());
        getInfoBundleBuilder().setCityId(cityInfo.getId());
        updateSubmitButton();
    }

    private void onNationalityFieldClicked(View view) throws Exception {
        showChoiceDialog(viewModel.getNationalityNames(), this::onNationalitySelected);
    }

    private void onNationalitySelected(DialogInterface dialog, int which) {
        // Ignores the click when the nationality list is empty or not loaded.
        if (ListUtils.isEmpty(viewModel.getNationalities())) {
            return;
        }
        NationalityInfo nationalityInfo = viewModel.getNationalities().get(which);
        binding.editIdNationality.getEditTextView().setText(nationalityInfo.getNationality());
        getInfoBundleBuilder().setNationalityId(nationalityInfo.getId());
        getInfoBundleBuilder().setNationality(nationalityInfo.getNationality());
        updateSubmitButton();
    }

    private void onIdNumberTextChanged(CharSequence charSequence) throws Exception {
        binding.editNationalityIdNumber.getEditTextView().setError(null);
        updateSubmitButton();
    }

    private void onIdNumberTextCleared(CharSequence charSequence) throws Exception {
        binding.editNationalityIdNumber.getEditTextView().hideErrorLine();
        updateSubmitButton();
    }

     private void onPhoneNumberTextChanged(CharSequence s) throws Exception {
        // When the trimmer reports it removed a leading zero, this event skips validation and the
        // button update.
        if (LeadingZeroTrimmer.Companion.removeLeadingZero(binding.editNumber)) return;
        // Validates against the view model's country, which starts as the default country and
        // changes with type selection or a pick.
        numberValid = ValidationUtils2.isValidNumber(
                binding.editNumber,
                viewModel.getCountry().getCode(),
                false
        );
        updateSubmitButton();
    }

    private Observer<EligibleStatus> createEligibleStatusObserver() {
        return this::handleEligibleStatus;
    }

    private Observer<List<EligibilityType>> createEligibleTypesObserver() {
        return this::handleEligibleTypes;
    }

    private Observer<List<NationalityInfo>> createNationalitiesObserver() {
        return this::handleNationalities;
    }

    /**
     * Server values that are present override what the user entered; the built bundle and the raw
     * status go back to the host as the arg_check_status result.
     */
    private void handleEligibleStatus(EligibleStatus response) {

        AnalyticsEvents2.trackEvent(AnalyticsEvent.ONBOARDING_ELIGIBILITY_SUCCESS, "Eligible");
        Bundle bundle = new Bundle();
        if (response.getIdNumber() != null)
            getInfoBundleBuilder().setIdNumber(response.getIdNumber());

        if (response.getIdType() != null)
            getInfoBundleBuilder().setType(response.getIdType());

        if (response.getNationalityDescription() != null)
            getInfoBundleBuilder().setNationality(response.getNationalityDescription());

        if (response.getCityDescription() != null)
            getInfoBundleBuilder().setCity(response.getCityDescription());

        bundle.putParcelable("arg_eligibility_info", infoBundleBuilder.build());
        bundle.putParcelable("arg_eligibility_status", response);

        setFlagResult2("arg_check_status", bundle);
    }

    private void handleEligibleTypes(List<EligibilityType> eligibilityTypeList) {
        // An empty or null list leaves the second section hidden and the adapter unset.
        if (ListUtils.isEmpty(eligibilityTypeList)) return;
        // Reads the view model's list, which holds the same value that triggered this observer.
        typeAdapter = new EligibilityTypeAdapter(viewModel.getEligibleTypes());
        binding.rvIdType.setAdapter(typeAdapter);
        ViewUtils.show(binding.laSecondSection);

        // The first type is selected by default, which fills the ID type field and loads its
        // items; the country is not re-derived from that type here, so the phone block shows
        // whatever country the view model already held.
        typeAdapter.setSelectedPosition(0);
        selectTypeAt(0);
        updateCountryFields(viewModel.getCountry());

        // The terms text and checkbox appear only once types exist.
        ViewUtils.showAll(binding.tvVirginTnc, binding.cbVirginTnc);
        updateIdFieldLabels();
    }

    private void handleErrorResponse(ApiException2 exception) {

        // A number or owner mismatch is returned to the host with the current bundle and a flag
        // instead of being shown as an error.
        if (exception.isNumberMismatch() || exception.isOwnerMismatch()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_eligibility_info", infoBundleBuilder.build());
            bundle.putBoolean("arg.show.number.match.failed", true);
            setResults(bundle);
            return;
        }
        // Other errors that call for a reload refetch the onboarding flow; anything left goes to
        // the base error handling.
        if (exception.requiresFlowReload()) {
            viewModel.loadOnBoardingFlow();
            return;
        }
        super.observerError().onChanged(exception);
    }

    private void handleNationalities(List<NationalityInfo> nationalityInfoList) {

        // An empty or null list keeps whatever nationality was already chosen.
        if (ListUtils.isEmpty(nationalityInfoList)) return;

        //if there is a single nationality, set it

        if (nationalityInfoList.size() == 1) {
            // A single option is filled in automatically so the user need not open the dialog.
            NationalityInfo nationalityInfo = nationalityInfoList.get(0);
            getInfoBundleBuilder().setNationalityId(nationalityInfo.getId());
            getInfoBundleBuilder().setNationality(nationalityInfo.getNationality());
            binding.editIdNationality.getEditTextView().setText(nationalityInfo.getNationality());
        } else {
            // With several options the previous choice is blanked, which forces a new pick because
            // validateForm rejects an empty nationality field.
            binding.editIdNationality.getEditTextView().setText("");
            getInfoBundleBuilder().setNationalityId("");
            getInfoBundleBuilder().setNationality("");
        }
    }

    private void setupViewModel() {
        // Observers are tied to the view lifecycle so they stop when the view is destroyed, in
        // step with binding being cleared.
        viewModel = getFragmentScopedViewModel(this, EligibilityViewModel.class);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());

        viewModel.getNationalitiesLiveData().observe(getViewLifecycleOwner(), createNationalitiesObserver());
        viewModel.getEligibleStatusLiveData().observe(getViewLifecycleOwner(), createEligibleStatusObserver());
        viewModel.getEligibleTypesLiveData().observe(getViewLifecycleOwner(), createEligibleTypesObserver());
    }

    private void showChoiceDialog(String[] names, DialogInterface.OnClickListener listener) {
        // Names are null while the list has not loaded, and then no dialog opens.
        if (names == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.VirginAlertDialogTheme);
        // Tapping an item dismisses the dialog and passes its index to the listener; Cancel only
        // dismisses.
        builder.setItems(names, listener);
        builder.setNegativeButton(getString(R.string.general_action_cancel), null);
        builder.show();
    }

    private boolean validateForm() {
        // All error lines are cleared first so only the first failing field shows one, checked in
        // order: ID number, nationality, city, phone.
        binding.editIdType.getEditTextView().hideErrorLine();
        binding.editNationalityIdNumber.getEditTextView().hideErrorLine();
        binding.editIdNationality.getEditTextView().hideErrorLine();
        binding.editIdCity.getEditTextView().hideErrorLine();
        binding.editNumber.getEditTextView().hideErrorLine();

        if (TextUtils.isEmpty(binding.editNationalityIdNumber.getText())) {
            binding.editNationalityIdNumber.getEditTextView().showErrorLine();
            return false;
        }

        if (TextUtils.isEmpty(binding.editIdNationality.getText())) {
            binding.editIdNationality.getEditTextView().showErrorLine();
            return false;
        }

        if (TextUtils.isEmpty(binding.editIdCity.getText())) {
            binding.editIdCity.getEditTextView().showErrorLine();
            return false;
        }
        if (!numberValid) {
            binding.editNumber.getEditTextView().showErrorLine();
            return false;
        }
        getInfoBundleBuilder().setIdNumber(binding.editNationalityIdNumber.getText().toString());

        // Phone data is sent only while the phone block is shown.
        if (binding.consEditNo.getVisibility() == View.VISIBLE) {
            String normalizedNumber = PhoneNumberUtils2.formatInternational(
                    binding.editNumber.getText().toString(),
                    viewModel.getCountry().getCode()
            );

            // Only the plus sign is stripped; any other characters produced by formatInternational
            // stay in the contact number, while the raw typed text is kept separately as the
            // number.
            String numberSuffix = normalizedNumber.replace("+", "");

            getInfoBundleBuilder().setNumber(binding.editNumber.getText().toString());
            getInfoBundleBuilder().setContactNumber(numberSuffix);
            getInfoBundleBuilder().setCountry(viewModel.getCountry());
        } else {
            getInfoBundleBuilder().setContactNumber("");
        }
        return true;
    }

    /**
     * Same checks as validateForm without touching error lines, plus the terms checkbox.
     */
    private boolean isFormComplete() {
        if (TextUtils.isEmpty(binding.editNationalityIdNumber.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(binding.editIdNationality.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(binding.editIdCity.getText())) {
            return false;
        }

        if (!numberValid) {
            return false;
        }

        return binding.cbVirginTnc.isChecked();
    }

    private void updateSubmitButton() {
        binding.btnCheck.setEnabled(isFormComplete());
    }

    private void selectTypeAt(int index) {
        // Expects the type list loaded and index in range; unlike onTypeSelected it leaves the
        // phone country alone.
        EligibilityType type = viewModel.getEligibleTypes().get(index);
        binding.editIdType.getEditTextView().setText(type.getType());
        getInfoBundleBuilder().setIdType(type.getId());
        getInfoBundleBuilder().setType(type.getType());
        viewModel.loadCities(type.getId());
    }

    private EligibilityInfoBundle.EligibilityInfoBundleBuilder getInfoBundleBuilder() {
        if (infoBundleBuilder == null)
            infoBundleBuilder = EligibilityInfoBundle.builder();

        return infoBundleBuilder;
    }

    private EligibilityType getEligibilityTypeAt(int position) {
        // Returns null only when the type list has not loaded; the index itself is not
        // range-checked.
        return viewModel.getEligibleTypes() != null ?
                viewModel.getEligibleTypes().get(position) : null;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onCountryPicked(Country country) {
        // Stored in the view model so later phone validation and submit use it;
        // showNationalityOptions is not reset, so the picker stays available.
        viewModel.setCountry(country);
        updateCountryFields(country);
        updateSubmitButton();
    }

}
