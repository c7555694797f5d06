/*
 * Builds the settings screen for a selected number and keeps its switches and labels in line with
 * stored preferences and the shared HomeViewModel. The view is inflated in bindView, then
 * onViewCreated reads the NumberDetails argument, subscribes to the view model's LiveData and
 * fills the view; observeViewModel must run before setupView, because setupView and the click
 * handlers call methods on viewModel. Feature flags and business config decide which sections
 * show. Fingerprint enabling goes from a setup activity through a system authentication to a
 * confirm fragment. Theme and language choices are written to preferences, while call notification
 * toggles are sent to the view model.
 */
package app.ui.lineverify;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FragmentSettingsBinding;
import app.feature.FeatureGate;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import app.payment.ui.ConfirmFragment;
import app.ui.usagedata.UsageDataInfoSheetMode;

import app.diagnostics.t_2;

import com.lokalise.sdk.Lokalise;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.languages.Language;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.service_management.CustomerServiceInfo;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.ThemeMode;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.dashboard.opensourcelibraries.OpenSourceLibrariesActivity;
import sa.dalnevan.vm.ui.enablefingerprint.EnableFingerprintActivity;
import sa.dalnevan.vm.util.AppInfo;
import sa.dalnevan.vm.util.DeviceUtils2;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.FingerprintHelper;
import sa.dalnevan.vm.util.LanguageUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.SpannableTextUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

import evvedex.TestingManagerPrefs;

/**
 * Acts as the ConfirmFragment listener, so onContinueClicked finishes the fingerprint flow that
 * showFingerprintFragment starts.
 */
public class SettingsFragment extends VirginFragment2 implements ConfirmFragment.ConfirmListener {

    private static final String ARG_CUSTOMER_NUMBER = "argument_customer_number";
    /**
     * Request code passed to startActivityForResult for the fingerprint setup activity and matched
     * again in onActivityResult.
     */
    private static final int REQUEST_FINGERPRINT = 1202;
    /**
     * Service type keys shared by the view model calls and the retry event pairs; onToggleChanged
     * switches on these exact strings.
     */
    private static final String NOTIFICATION_TYPE_MISSED_CALL = "missed_call";
    private static final String NOTIFICATION_TYPE_PASSED_CALL = "passed_call";


    /**
     * Set in bindView and cleared in unBindView, so any code that touches views has to run while
     * the view exists.
     */
    private FragmentSettingsBinding binding;
    private HomeViewModel viewModel;

    @Nullable
    private NumberDetails numberDetails;

    private Observer<NumberDetails> numberDetailsObserver(){
        return details -> handleNumberDetails(details);
    }

    private Observer<? super CustomerServiceInfo> customerServiceInfoObserver(){
        return info -> onCustomerServiceInfo(info);
    }

    private Observer<? super Pair<String,Boolean>> toggleObserver(){
        return pair -> onToggleChanged(pair);
    }

    /**
     * A null emission is ignored and the last known details are kept; each non-null one replaces
     * the field and runs setupView again, re-applying every visibility rule.
     */
    private void handleNumberDetails(NumberDetails details) {
        if (details == null) return;
        numberDetails = details;
        setupView();
    }

    private void onCustomerServiceInfo(CustomerServiceInfo info) {
        bindCallToggles();
    }

    /**
     * Retry events carry a service type and the state to show; the matching switch is set to that
     * state and unknown types are ignored, so a failed update can put the switch back.
     */
    private void onToggleChanged(Pair<String, Boolean> pair) {
        String type = pair.first;
        switch (type) {
            case NOTIFICATION_TYPE_PASSED_CALL:
                binding.switchEnablePassedCalls.setChecked(pair.second);
                break;

            case NOTIFICATION_TYPE_MISSED_CALL:
                binding.switchEnableMissCalls.setChecked(pair.second);
                break;

            default:
                break;
        }
    }
    /* Public API */

    public static SettingsFragment newInstance(@Nullable NumberDetails numberDetails){
        Bundle args = new Bundle();
        args.putParcelable(ARG_CUSTOMER_NUMBER, numberDetails);
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = FragmentSettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /* Lifecycle */

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is observed or set up, leaving the screen as inflated.
        if (getArguments() == null) return;

        numberDetails = getArguments().getParcelable(ARG_CUSTOMER_NUMBER);

        observeViewModel();
        setupView();
        setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible, so the analytics flow state points back at
        // settings after returning from another screen.
        FlowState.setScreen(AppScreen.SETTINGS);
        FlowState.setFeature(AppFeature.SETTINGS);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /* View Setup */

    private void observeViewModel(){

        // The view model comes from the base activity rather than from this fragment, and each
        // observer is tied to the view lifecycle, so it stops receiving updates once the view is
        // destroyed.
        viewModel = getViewModel(getBaseActivity(), HomeViewModel.class);

        viewModel.getSelectedNumberLiveData().observe(getViewLifecycleOwner(), numberDetailsObserver());

        viewModel.getCustomerServiceInfoLiveData().observe(getViewLifecycleOwner(), customerServiceInfoObserver());

        viewModel.getRetryEvent().observe(getViewLifecycleOwner(),toggleObserver());

    }

    private void setupView() {
        setTitle(R.string.scr_13_4_header);

        updateFingerprintView();
        setupFooter();

        if (getBusinessConfig().isFeatureShowOpenLibrary()) {
            ViewUtils.showAll( binding.groupLibraries, binding.imgSelectLibArrow);
        }
        else {
            ViewUtils.hideAll( binding.groupLibraries, binding.imgSelectLibArrow);
        }

        ViewUtils.setVisible(binding.groupDarkMode, FeatureGate.isEnabled(FeatureFlag.THEME_DARK_SKIN));

        // The language row needs both the flag and a non-empty supported list; the same test gates
        // setupLanguage, so the picker never opens on an empty list.
        ViewUtils.setVisible(binding.groupSelectedLang, FeatureGate.isEnabled(FeatureFlag.IN_APP_LANGUAGE) && ListUtils.isNotEmpty(getBusinessConfig().getSupportedLanguages()));

        boolean enableCalls = FeatureGate.isEnabled(FeatureFlag.CALLS_NOTIFICATIONS);
        final View[] callViews = {binding.groupMissCalls, binding.groupPassedCalls, binding.lblCallsAndNotif};
        ViewUtils.setAllVisible(enableCalls, callViews);

        // Theme clicks and the stored mode are only read when the dark-mode row is visible.
        if (FeatureGate.isEnabled(FeatureFlag.THEME_DARK_SKIN)) {
            setupThemeClicks();
            ThemeMode mode = ThemeMode.ofValue(PreferenceHelper.getString(getContext(), "fmksa_pref_dark_mode_type"));
            updateDarkModeLabel(mode);
        }

        if (FeatureGate.isEnabled(FeatureFlag.IN_APP_LANGUAGE) && ListUtils.isNotEmpty(getBusinessConfig().getSupportedLanguages())) {
            setupLanguage();
        }

        if (FeatureGate.isEnabled(FeatureFlag.CALLS_NOTIFICATIONS)) {
            // The result arrives through customerServiceInfoObserver, which then sets the call
            // switches in bindCallToggles.
            viewModel.loadCustomerServiceInfo();
        }

        setupAnalytics();

    }

    private void setupLanguage() {
        // The current language is captured once, when this runs, and both controls pass its code
        // to the picker as the old value that changeLanguage compares against.
        Language currentLanguage = LanguageUtils.toLanguage(LocaleStrings.getInAppLanguage(getContext()));

        viewModel.addRxClick(binding.imgSelectLangArrowDown, view->onLanguageClick(currentLanguage, view));
        viewModel.addRxClick(binding.lblLangSelection,
                view ->onLanguageItemClick(currentLanguage, view));

        binding.lblLangSelection.setText(getString(currentLanguage.getName()));
    }

    private void setupThemeClicks() {
        // The order here fixes the dialog indexes read by onThemeSelected: 0 is system, 1 is
        // light, 2 is dark.
        final String[] items = new String[]{
                getString(R.string.scr_4000_a_lbl_system),
                getString(R.string.scr_4000_a_lbl_light),
                getString(R.string.scr_4000_a_lbl_dark) };


        viewModel.addRxClick( view -> showThemeDialog(items, view),binding.lblModeSelection, binding.imgArrowDown);
    }

    private void setupFooter(){
        // Fills the footer label with the made-by text, then the version tag after a single space,
        // the tag in semibold at the same size and colour, neither clickable nor underlined.
        SpannableStringModel.Builder spannableStringModelBuilder = new SpannableStringModel.Builder()
                .setContext(getContext())
                .setTextView(binding.lblMadeBy)
                .setFullText(getString(R.string.scr_4000_lbl_made_by))
                .setFullTextTypeface(R.font.virgin_font_regular)
                .setFullTextFontSize(getContext().getResources().getDimensionPixelSize(R.dimen.font_9))
                .setFullTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_primary))
                .setClickableText(AppInfo.getFullVersionTag())
                .setClickAbleTextTypeface(R.font.virgin_font_semi_bold)
                .setClickableTextFontSize(getContext().getResources().getDimensionPixelSize(R.dimen.font_9))
                .setClickableTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_primary))
                .setUnderLine(false)
                .setClickAble(false)
                .setSeparatorText(" ");

        SpannableTextUtils.appendClickableText(spannableStringModelBuilder.build());

    }

    private void setupAnalytics() {
        // The usage data row shows only when the business config enables that feature.
        ViewUtils.setVisible(binding.groupUsageData, getBusinessConfig().enableDynaTraceFeature());
        applyStyledText(binding.lblUsageDataNote, getString(R.string.scr_4000_c_lbl_collect_usage_hint_info));

        viewModel.addRxClick(binding.lblUsageDataNote, view->showUsageInfo(view));
        // The initial state is set before the listener is attached, so syncing the switch here
        // does not call applyPerformanceMode.
        binding.switchEnableDataUsage.setChecked(t_2.d().g() == f3.h.USER_BEHAVIOR);
        binding.switchEnableDataUsage.setOnCheckedChangeListener((compoundButton, enabled) ->onUsageCheckedChanged(compoundButton,enabled));
    }

    /**
     * The whole string is passed as both full and clickable text, so the entire label takes the
     * clickable style: bold, larger font and the interactive colour.
     */
    private void applyStyledText(TextView label, String fullAndClickableText) {
        SpannableStringModel.Builder builder = new SpannableStringModel.Builder()
                .setContext(getContext())
                .setTextView(label)
                .setFullText(fullAndClickableText)
                .setFullTextTypeface(R.font.virgin_font_regular)
                .setFullTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_11))
                .setFullTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_secondary))
                .setClickableText(fullAndClickableText)
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_12))
                .setClickableTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_interactive_primary));

        SpannableTextUtils.setSpannableText(builder.build());
    }

    private void setupListeners() {
        // The fingerprint switch reacts to touch rather than a checked change, so
        // onFingerprintTouch can decide what happens before the switch would flip on its own.
        viewModel.addTouchRx( binding.switchEnableFingerprint, this::onFingerprintTouch);

        // Any of these four views opens the open source libraries screen.
        viewModel.addRxClick( this::onOpenSourceClick, binding.lblOpenSourcesLibraries, binding.libUsedContainerView, binding.lblFingerprintDescription, binding.imgLibraries);

        // The footer tap handler is only attached when EndpointConfig.isRootAllowed() returns
        // true.
        if(EndpointConfig.isRootAllowed())
            binding.lblMadeBy.setOnClickListener(view -> onHelpClick(view));

    }

    /**
     * The row shows only if the plan allows fingerprint login and the device supports or can enrol
     * it; the switch is on only when the user enabled it and at least one fingerprint is enrolled.
     */
    private void updateFingerprintView() {
        if (isPlanAllowed(FeatureFlag.FACE_ID_FINGERPRINT) && FingerprintHelper.isFingerprintSupportedOrEnrollable(getHolderActivity())) {
            ViewUtils.show( binding.groupFingerprint);

            boolean isEnabled = FingerprintHelper.isFingerprintEnabledByUser(getBaseActivity()) && !FingerprintHelper.isFingerprintNoneEnrolled(getBaseActivity());
            binding.switchEnableFingerprint.setChecked(isEnabled);
        } else {
            ViewUtils.hide( binding.groupFingerprint);
        }
    }

    /* User Actions */

    private void onFingerprintTouch(final MotionEvent motionEvent) throws Exception {
        // Acts once per press, on ACTION_DOWN, asking for the opposite of the current state;
        // turning it on leaves the switch as is until the setup flow ends.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            onFingerprintToggle(!binding.switchEnableFingerprint.isChecked());
        }
    }

    private void onOpenSourceClick(View view)throws Exception{
        startActivity(OpenSourceLibrariesActivity.getStartIntent(getContext()));
    }

    private void onHelpClick(View view){
        TestingManagerPrefs.checkMockErrorThreshold(getHostActivity());
    }

    private void onLanguageClick(Language currentLanguage, View view)throws Exception{
        showLanguagePicker(currentLanguage.getCode());
    }

    private void onLanguageItemClick(Language currentLanguage, View view)throws Exception{
        showLanguagePicker(currentLanguage.getCode());
    }

    /* Fingerprint */

    protected void onFingerprintToggle(final boolean isEnabled) {
        if (isEnabled) {
            openFingerprintSetup();
        } else {
            setFingerprintEnabled(isEnabled);
            binding.switchEnableFingerprint.setChecked(isEnabled);
        }
    }

    @Override
    protected boolean notifyOnActivityResult() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the setup activity leads to a fingerprint authentication before
        // the confirm screen appears.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FINGERPRINT) {
            enableFingerprintAuth();
        }
        // This check is separate from the one above, so the confirm screen opens whenever the
        // helper's own request code returns and a fingerprint is available, whatever the result
        // code.
        if (requestCode == FingerprintHelper.requestCode && FingerprintHelper.isFingerprintAvailable(getContext())) {
            showFingerprintFragment();
        }
    }

    public void openFingerprintSetup() {
        startActivityForResult(EnableFingerprintActivity.createIntent(getBaseActivity()), REQUEST_FINGERPRINT);
    }

    private void enableFingerprintAuth() {
        // On success the confirm screen is shown; on error the switch is unchecked and the stored
        // flag and email are cleared.
        FingerprintHelper.requestAuthentication(getBaseActivity(), R.string.popup_13_4_6_1_f_title_fingerprint, new FingerprintHelper.FingerprintCallback() {
            @Override
            public void onSuccess() {
                showFingerprintFragment();
            }

            @Override
            public void onError() {
                binding.switchEnableFingerprint.setChecked(false);
                setFingerprintEnabled(false);
            }
        });
    }

    public void showFingerprintFragment() {
        // The action bar is hidden while the confirm fragment covers the container, and
        // onContinueClicked shows it again.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        ConfirmFragment confirmFragment = ConfirmFragment.newInstance();
        confirmFragment.setListener(this);

        if (getBaseActivity() != null) {
            // The confirm fragment replaces the activity's main container and goes on the back
            // stack, so popping it returns here; commitAllowingStateLoss keeps the commit from
            // throwing when it runs after the activity saved its state, such as from
            // onActivityResult.
            getBaseActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fragment, confirmFragment, ConfirmFragment.class.getSimpleName())
                    .addToBackStack(ConfirmFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onContinueClicked() {
        // Continuing stores the enabled flag with the current session email, then pops the confirm
        // fragment and shows the action bar again.
        PreferenceHelper.putBoolean(getContext(), "fmksa_pref_enable_fingerprint_user_key", true);
        PreferenceHelper.putString(getContext(), "fmksa_pref_fingerprint_email_key", UserSessionHelper.getEmail());
        if (getBaseActivity() != null) {
            getBaseActivity().getSupportFragmentManager().popBackStack();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    /**
     * The stored email follows the flag: the session email when enabled, null when disabled.
     */
    private void setFingerprintEnabled(boolean isEnabled) {
        FingerprintHelper.setFingerprintEnabledByUser(getContext(), isEnabled);
        if (isEnabled) {
            PreferenceHelper.putString(getContext(), "fmksa_pref_fingerprint_email_key", UserSessionHelper.getEmail());
        } else {
            PreferenceHelper.putString(getContext(), "fmksa_pref_fingerprint_email_key", null);
        }
    }

    /* Dark Mode */

    private void updateDarkModeLabel(ThemeMode mode) {
        // Modes without a case leave the label as it was.
        switch (mode) {
            case LIGHT_MODE:
                binding.lblModeSelection.setText(getString(R.string.scr_4000_a_lbl_light));
                break;

            case DARK_MODE:
                binding.lblModeSelection.setText(getString(R.string.scr_4000_a_lbl_dark));
                break;

            case SYSTEM:
                binding.lblModeSelection.setText(getString(R.string.scr_4000_a_lbl_system));
                break;

            default:
                break;
        }
    }

    /* Calls */

    private void bindCallToggles() {
        // Initial states come from the view model's service status, and each click sends the
        // switch's new state through updateCustomerServiceSetting.
        binding.switchEnableMissCalls.setChecked(viewModel.hasServiceStatus(NOTIFICATION_TYPE_MISSED_CALL));
        binding.switchEnablePassedCalls.setChecked(viewModel.hasServiceStatus(NOTIFICATION_TYPE_PASSED_CALL));
        viewModel.addRxClick(binding.switchEnableMissCalls, this::onMissedCallClick);
        viewModel.addRxClick(binding.switchEnablePassedCalls, this::onPassedCallClick);
    }

    private void onPassedCallClick(View v) throws Exception {
        // A click has already toggled the switch, so its checked state is the one asked for.
        boolean isEnabled = binding.switchEnablePassedCalls.isChecked();
        viewModel.updateCustomerServiceSetting(NOTIFICATION_TYPE_PASSED_CALL, isEnabled);
    }

    private void onMissedCallClick(View v) throws Exception {
        // As with passed calls, the checked state after the click is the value requested.
        boolean isEnabled = binding.switchEnableMissCalls.isChecked();
        viewModel.updateCustomerServiceSetting(NOTIFICATION_TYPE_MISSED_CALL, isEnabled);
    }

    /* Analytics */

    private void showUsageInfo(View view) throws Exception {
        // Opens the usage data info sheet in the child fragment manager, so it belongs to this
        // fragment.
        UsageDataInfoSheetMode.Companion.newInstance().show(getChildFragmentManager(), UsageDataInfoSheetMode.TAG);
    }

    private void onUsageCheckedChanged(CompoundButton button, boolean enabled) {
        applyPerformanceMode(enabled);
    }

    private void showThemeDialog( String[] items, View view)throws Exception {
        DialogUtils.showListDialog(getContext(), items, this::onThemeSelected);
    }

    /**
     * Index 1 gives light and 2 gives dark; any other index, including 0 for system, falls to
     * system. For example, picking "Dark" gives index 2, so DARK_MODE is compared with the stored
     * mode.
     */
    private void onThemeSelected( DialogInterface dialogInterface, int index) {
        ThemeMode oldTheme = ThemeMode.ofValue(PreferenceHelper.getString(getContext(), "fmksa_pref_dark_mode_type"));
        switch (index) {
            case 1:
                changeDarkMode(ThemeMode.LIGHT_MODE, oldTheme);
                break;

            case 2:
                changeDarkMode(ThemeMode.DARK_MODE, oldTheme);
                break;

            default:
                changeDarkMode(ThemeMode.SYSTEM, oldTheme);
                break;
        }
    }

    private void changeDarkMode(ThemeMode newTheme, ThemeMode oldTheme) {
        // Picking the mode already stored does nothing; a new one is saved, the label updated and
        // the home activity restarted through its promo intent so the theme is applied.
        if (oldTheme != newTheme) {
            PreferenceHelper.putString(getContext(), "fmksa_pref_dark_mode_type", newTheme.getMode());
            updateDarkModeLabel(newTheme);
            startActivity(HomeActivity.createPromoIntent(getBaseActivity(), false));
        }
    }

    private void applyPerformanceMode(boolean enabled) {
        // A checked switch selects USER_BEHAVIOR and an unchecked one PERFORMANCE, which matches
        // the test that set the switch's initial state in setupAnalytics.
        f3.h mode = enabled ? f3.h.USER_BEHAVIOR
                : f3.h.PERFORMANCE;

        t_2.a(
                f3.t_2.f()
                        .h(mode)
                        .g(true)
                        .f(true)
                        .e()
        );

        // The device ID is passed on only when the switch is turned on.
        if (enabled) {
            t_2.e(DeviceUtils2.getDeviceId());
        }
    }

    private void changeLanguage(String newLanguage, String oldLanguage) {
        // Choosing the language already in use changes nothing and logs nothing.
        if (newLanguage.equals(oldLanguage)) return;

        // requireContext throws if the fragment is detached; the isAdded check below only guards
        // setting the result flag.
        PreferenceHelper.putString(requireContext(), "fmksa_pref_in_app_language", newLanguage);
        Lokalise.setLocale(newLanguage);

        if (isAdded()) {
            setFlagResult("flag_language_changed");
        }

        // The event records the language being left, not the one chosen.
        AnalyticsEvents2.logLanguage("user_update_lang", oldLanguage);
    }


    private void showLanguagePicker( String oldLang){
        // The names are built from the same supported list that the click handler indexes, so it
        // depends on the two lists having the same order and length.
        String[] languageArray = LanguageUtils.getLanguageNames(requireContext(), getBusinessConfig().getSupportedLanguages());

        DialogUtils.showListDialog(getContext(), languageArray, (dialog, which) -> {
            // "which" indexes the supported language codes the names were built from
            final String[] langList = getBusinessConfig().getSupportedLanguages();
            changeLanguage(langList[which], oldLang);
        });
    }
}
