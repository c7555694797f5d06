/*
 * Runs the number-selection screen of onboarding. On view creation it reads its arguments,
 * subscribes to the view model's live data, prepares the search field and tabs, then asks the view
 * model for vanity categories from the API. When that list arrives it builds a pager with a
 * leading "all" tab plus one VanityNumberFragment per vanity. Each child gets this fragment as
 * result listener and query source. A number picked in a child comes back through
 * onFragmentResult, and the onboarding type decides which view-model call follows. The observers
 * turn the responses into a flag result or a result bundle, while the tab listener keeps header,
 * description and tab colors matched to the chosen vanity.
 */
package app.numberselect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.SelectNumberBinding;
import app.payment.ui.VirginFragment2;
import app.repository.FamilyRepository;
import callbacks2.Titled;
import evvevia.VanityOrientationFragment;
import onboarding.OnboardingStep;
import vanity.number.VanityNumberFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.VanityMobileNumber;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.number.NumberReservationList;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.StrokeTextView;

/**
 * Through Titled, getTitle exposes the current search text, and populateTabs hands this same
 * instance to every tab fragment via setQuery.
 */
public class NumberOnboardingFragment extends VirginFragment2 implements Titled {

    private static final String ARG_ONBOARDING_TYPE = "arg.onboarding.type";
    private static final String STOREFRONT_FILTER_VANITY_ID = "storefrontNumberViewAllVanityId";
    private static final String ARG_OLD_NUMBER_FOR_CHANGE = "arg.old.number.for.change";
    /**
     * Key under which setResultBundle stores the chosen NumberDetails in the fragment result.
     */
    private static final String ARG_SELECTED_NUMBER = "arg.reserved_sim";

    private SelectNumberBinding binding;
    private NumberSelectViewModel viewModel;

    /**
     * Used when no type argument is present; it picks the branch taken in onFragmentResult.
     */
    OnboardingStep onboardingType = OnboardingStep.OnboardingSignUp;
    /**
     * -1 means no tab is preselected; populateTabs compares this value, as a string, with each
     * vanity id.
     */
    private int vanityId = -1;
    /**
     * Set on every tab selection and read by applyTabTint, so all tab icons are tinted with this
     * vanity's color, and by onTabUnselected.
     */
    private EvveViaDetails selectedVanity = null;
    /**
     * Starting value only; setupSearchLimit replaces it with the business config limit before the
     * length filter is built.
     */
    private int searchLimit = 6;

    public static NumberOnboardingFragment newInstance(OnboardingStep onboardingType) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ONBOARDING_TYPE, onboardingType);
        NumberOnboardingFragment fragment = new NumberOnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also carries a vanity id so the matching vanity tab is selected once the tabs are built.
     */
    public static NumberOnboardingFragment newInstanceWithVanityId(OnboardingStep onboardingType, int vanityId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ONBOARDING_TYPE, onboardingType);
        args.putInt(STOREFRONT_FILTER_VANITY_ID, vanityId);
        NumberOnboardingFragment fragment = new NumberOnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also carries the pending SIM being replaced; onFragmentResult reads it back for
     * OnboardingFamilyChangeNumber.
     */
    public static NumberOnboardingFragment newInstanceForChange(OnboardingStep onboardingType, PendingSIM oldPendingSIM) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ONBOARDING_TYPE, onboardingType);
        args.putParcelable(ARG_OLD_NUMBER_FOR_CHANGE, oldPendingSIM);
        NumberOnboardingFragment fragment = new NumberOnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showOrientationScreenIfNeeded() {
        // The orientation screen is shown while this preference is unset or false, because false
        // is the default.
        boolean dontShowAgain = PreferenceHelper.getBoolean2(getContext(), "fmksa_pref_vanity_orientation", false);
        if (!dontShowAgain) {
            replaceFragment(VanityOrientationFragment.newInstance());
        }
    }

    @Override
    protected View bindView() {
        // The binding is valid from here until unBindView sets it to null, so view access must
        // stay within that window.
        binding = SelectNumberBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: arguments give vanityId before the tabs use it, the view model must
        // exist before setupView attaches watchers to it, and the load comes last so every
        // observer is registered before data arrives.
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupViewModel();
        setupView();
        setupListeners();
        viewModel.loadVanityNumbers(DataSource.API);
    }

    /**
     * Receives the choice from a child vanity tab; a null bundle or a missing
     * RESULT_SELECTED_NUMBER entry ends here with no call.
     */
    @Override
    public void onFragmentResult(Fragment fragment, Bundle result) {
        if (result != null) {
            VanityMobileNumber selectedNumber = result.getParcelable("RESULT_SELECTED_NUMBER");
            if (selectedNumber == null)
                return;
            switch (onboardingType) {
                case OnboardingFamily:
                    // Family onboarding loads SIM numbers for the chosen number together with the
                    // pending email held in the family flow info.
                    String pendingEmail = FamilyRepository.getFamilyFlowInfo().getPendingEmail();
                    viewModel.loadFamilySimNumbers(selectedNumber.getNumber(), pendingEmail, getBusinessConfig2());
                    break;
                case OnboardingFamilyChangeNumber:
                    // Changing a family number needs the old pending SIM from the arguments;
                    // without it nothing is requested.
                    if (getArguments() == null)
                        break;
                    PendingSIM pendingSIM = getArguments().getParcelable(ARG_OLD_NUMBER_FOR_CHANGE);
                    if (pendingSIM == null)
                        break;
                    viewModel.assignVanityNumber(pendingSIM.getNumber(), selectedNumber);
                    break;
                // Every other onboarding type, sign-up included, loads the chosen number through
                // the storefront call.
                default:
                    viewModel.loadStorefrontNumber(selectedNumber.getNumber());
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        // Analytics feature and screen are set again each time the fragment starts, so returning
        // to this screen restores them.
        super.onStart();
        FlowState.setFeature(AppFeature.SELECT_NUMBER);
        FlowState.setScreen(AppScreen.NUMBER_SEARCH);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().getSerializable(ARG_ONBOARDING_TYPE) != null) {
                // vanityId is read only inside this branch, so it is taken only when an onboarding
                // type argument was supplied.
                onboardingType = (OnboardingStep) getArguments().getSerializable(ARG_ONBOARDING_TYPE);
                vanityId = getArguments().getInt(STOREFRONT_FILTER_VANITY_ID);
            }
        }
    }

    private void setupViewModel() {
        // Each observer is bound to the view lifecycle, so it detaches when the view is destroyed
        // and is registered again by the next onViewCreated.
        viewModel = getFragmentScopedViewModel(this, NumberSelectViewModel.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSelectedNumber().observe(getViewLifecycleOwner(), createResultObserver());
        viewModel.getNumberResult().observe(getViewLifecycleOwner(), createNumberObserver());
        viewModel.getReservationList().observe(getViewLifecycleOwner(), createReservationObserver());
        viewModel.getVanityResult().observe(getViewLifecycleOwner(), createVanityListObserver());
        viewModel.getOnBoardingFlowInfo().observe(getViewLifecycleOwner(), createOnboardingFlowObserver());
    }

    private void setupView() {
        // Links tabs to the pager, so setting an adapter later rebuilds the tabs from its page
        // titles.
        binding.tabs.setupWithViewPager(binding.pager);
        setTitle(R.string.scr_4_2_header);
        // The prefix label is formatted from the configured number prefix, which appears in front
        // of the typed digits.
        binding.numberPrefixLabel.setText(getString(R.string.scr_4_2_mnc, getBusinessConfig2().getNumberPrefix()));
        setupSearchLimit();
        showOrientationScreenIfNeeded();
        // Every change after the initial text shows progress through onSearchTextChanged.
        viewModel.addTextWatcherNoFilterSkipInitial(binding.numberSearchEdit, this::onSearchTextChanged);
        viewModel.addTextWatcherNoFilter(binding.numberSearchEdit, 5, this::onSearchInputChanged);
        binding.tabs.addOnTabSelectedListener(customTabSelectionListener());
    }

    /**
     * For example, a configured limit of 7 makes the length filter reject input beyond 7
     * characters; the field is cleared before the filter is set.
     */
    private void setupSearchLimit() {
        searchLimit = getBusinessConfig2().getNumberSearchLimit();
        binding.numberSearchEdit.setText("");
        binding.numberSearchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(searchLimit)});
    }

    private void setupListeners() {
        // Only the search IME action does anything; see onSearchEditorAction.
        viewModel.addEditorAction(binding.numberSearchEdit, this::onSearchEditorAction);
    }

    private void applyTabTint(StrokeTextView customTitle) {
        // The tint always uses selectedVanity rather than the vanity of the tab being styled.
        TextViewCompat.setCompoundDrawableTintList(customTitle, ColorStateList.valueOf(selectedVanity.getColor()));
    }

    // The tab background is a state list whose first state holds a layer list with a shape on its first layer
    private void setTabStrokeColor(View customTab, int color) {
        // mutate() stops the stroke change from spreading to other views that share this
        // drawable's constant state.
        StateListDrawable background = (StateListDrawable) customTab.getBackground().mutate();
        DrawableContainer.DrawableContainerState drawableContainerState =
                (DrawableContainer.DrawableContainerState) background.getConstantState();
        Drawable[] children = drawableContainerState.getChildren();
        LayerDrawable layerDrawable = (LayerDrawable) children[0];
        GradientDrawable shape = (GradientDrawable) layerDrawable.getDrawable(0);
        // 1.5 dp becomes pixels and is truncated by the int cast: density 2.0 gives 3 px, density
        // 1.5 gives 2.25, which becomes 2 px.
        shape.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()),
                color);
    }

    private Observer<OnBoardingFlowInfo> createOnboardingFlowObserver() {
        // The flow info itself is ignored; its arrival alone marks the number as reserved.
        return this::onNumberReserved;
    }

    private void onNumberReserved(OnBoardingFlowInfo onBoardingFlowInfo) {
        setFlagResult("RESULT_NUMBER_RESERVED_FLAG");
    }

    private Observer<NumberDetails> createNumberObserver() {
        return this::handleNumberDetails;
    }

    private void handleNumberDetails(NumberDetails numberDetails) {
        // Both branches end in the reserved flag: with debug logging the onboarding flow is loaded
        // first, and its observer sets the flag, while otherwise the flag is set directly.
        if (numberDetails.getMobileNumber().getNumber() != null) {
            if (EndpointConfig.isDebugLogging()) {
                viewModel.loadOnBoardingFlow();
            } else {
                setFlagResult("RESULT_NUMBER_RESERVED_FLAG");
            }
        }
    }

    private Observer<NumberReservationList> createReservationObserver() {
        return this::handleReservationList;
    }

    private void handleReservationList(NumberReservationList numberReservationList) {
        // Only the first reservation is checked; an empty or null list does nothing.
        if (!ListUtils.isNullOrEmpty(numberReservationList.getNumbers())) {
            if (numberReservationList.getNumbers().get(0).getMobileNumber().getNumber() != null) {
                viewModel.loadOnBoardingFlow();
            }
        }
    }

    private Observer<VanityDetailsList> createVanityListObserver() {
        return this::populateTabs;
    }

    private Observer<NumberDetails> createResultObserver() {
        // The selected number arrives from the view model and is passed on as this fragment's
        // result bundle.
        return this::setResultBundle;
    }

    private void populateTabs(VanityDetailsList vanityDetailsList) {
        // AtomicInteger lets the lambda below record the matching tab index, since captured locals
        // must be effectively final.
        AtomicInteger vanityTabSelectedIndex = new AtomicInteger(-1);
        // A fresh adapter is built for every vanity list, so the tabs are rebuilt from scratch
        // each time. A null or empty list leaves zero tabs and no selection.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        if (vanityDetailsList != null && !vanityDetailsList.isEmpty()) {
            VanityNumberFragment fragmentAllVanities =
                    VanityNumberFragment.newInstance(new EvveViaDetails(vanityDetailsList.getIdsAsCommaSeparatedList(), "all", 0.0, "#404040"));
            fragmentAllVanities.setResultListener(this);
            fragmentAllVanities.setQuery(this);
            pagerAdapter.addTab(fragmentAllVanities, getString(R.string.scr_4_2_action_filter_all),
                    vanityDetailsList.getIdsAsCommaSeparatedList());

            com.annimon.stream.Stream.of(vanityDetailsList).forEach(vanity -> {
                VanityNumberFragment fragment = VanityNumberFragment.newInstance(vanity);
                fragment.setResultListener(this);
                fragment.setQuery(this);
                // Both paths add the same tab; the matching path also records its index. For
                // example, vanityId 12 matching the vanity at list index 2 selects tab 3.
                if (vanityId != -1) {
                    if (vanity.getId().equals(String.valueOf(vanityId))) {
                        // The first tab is the "all" tab, so vanity tabs are shifted by one
                        vanityTabSelectedIndex.set(vanityDetailsList.indexOf(vanity) + 1);
                        pagerAdapter.addTab(fragment, vanity.getLokaliseName(getActivity2()), vanity.getId());
                        return;
                    }
                }
                pagerAdapter.addTab(fragment, vanity.getLokaliseName(getActivity2()), vanity.getId());
            });
        }
        binding.pager.setAdapter(pagerAdapter);
        // The custom tab views are applied after setAdapter, because setting the adapter recreates
        // the tabs.
        updateTabViews(pagerAdapter);
        if (vanityTabSelectedIndex.get() != -1) {
            // Selecting fires onTabSelected, which fills the header and colors for the preselected
            // vanity; the recorded index is never 0, because the "all" tab is skipped.
            binding.tabs.getTabAt(vanityTabSelectedIndex.get()).select();
        }
    }

    /**
     * Styles each tab by looking up the vanity for its tab id in the view model's current list.
     * The "all" tab is recognised by comparing its text case-insensitively with the localized
     * "all" string.
     */
    private void updateTabViews(TabPagerAdapter pagerAdapter) {
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            final TabLayout.Tab tab = binding.tabs.getTabAt(i);
            EvveViaDetails vanityDetails = viewModel.getVanityResult().getValue().getVanityDetailsById(pagerAdapter.getTabId(i));
            if (tab != null) {
                tab.setCustomView(R.layout.view_tab_item_onboarding_number);
                StrokeTextView title = (StrokeTextView) tab.getCustomView().findViewById(R.id.text_title);
                if (tab.getText().toString().equalsIgnoreCase(getString(R.string.scr_4_2_action_filter_all))) {
                    // The "all" tab gets no compound drawable and uses its details' color for the
                    // text.
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    title.setText(Html.fromHtml(tab.getText().toString()));
                    title.setNormalTextColor(vanityDetails.getColor());
                    title.setTextColor(vanityDetails.getColor());
                } else {
                    title.setText(FormattingUtils.highlightVanityName(vanityDetails, getContext()));
                }
                // Stroke and tint are applied to every tab, "all" included.
                setTabStrokeColor(title, vanityDetails.getColor());
                applyTabTint(title);
            }
        }
    }

    private void setResultBundle(NumberDetails numberDetails) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SELECTED_NUMBER, numberDetails);
        setResults(args);
    }

    /**
     * On the search action the field loses focus and the keyboard is hidden using the parent
     * fragment's context; other actions are ignored.
     */
    private void onSearchEditorAction(Integer actionId) throws Exception {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ViewUtils.clearFocus(binding.numberSearchEdit);
            hideKeyboard2(getParentFragment().requireContext(), binding.numberSearchEdit);
            viewModel.showProgress();
        }
    }

    private void onSearchTextChanged(CharSequence charSequence) throws Exception {
        viewModel.showProgress();
    }

    private void onSearchInputChanged(CharSequence search) throws Exception {
        // The icon looks dimmed while the field is empty, and each non-empty change is logged as
        // an executed search.
        if (search.length() == 0) {
            binding.searchImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_background_tertiary));
        } else {
            binding.searchImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_text_primary));
            AnalyticsEvents2.logSearch("search_executed", search.toString());
        }
    }

    @NonNull
    @Override
    public String getTitle() {
        // Gives an empty string for an empty field and the trimmed text otherwise.
        return !TextUtils.isEmpty(binding.numberSearchEdit.getText()) ? binding.numberSearchEdit.getText().toString().trim() : "";
    }

    public void hideKeyboard2(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input method service leaves the keyboard as it is.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private TabLayout.OnTabSelectedListener customTabSelectionListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabIndex = tab.getPosition();
                TabPagerAdapter adapter = (TabPagerAdapter) binding.pager.getAdapter();

                if (viewModel.getVanityResult().getValue() != null) {
                    VanityDetailsList vanityList = viewModel.getVanityResult().getValue();
                    EvveViaDetails displayedVanity =
                            vanityList.getVanityDetailsById(adapter.getTabId(tabIndex));

                    if (getContext() != null) {
                        // Position 0 is always the "all" tab added first in populateTabs.
                        if (tab.getPosition() == 0) {
                            binding.vanityNameText.setText(getString(R.string.scr_4_2_action_filter_all));
                        } else {
                            binding.vanityNameText.setText(FormattingUtils.stripBoldTags(displayedVanity, requireContext()));
                        }
                        binding.descriptionText.setText(Html.fromHtml(displayedVanity.getVanityDescription(getContext(),
                                displayedVanity.getId())));
                        // The description view is hidden when the vanity supplies empty text.
                        ViewUtils.setVisibleOrGone(binding.descriptionText, !TextUtils.isEmpty(binding.descriptionText.getText()));
                        selectedVanity = vanityList.getVanityDetailsById(displayedVanity.getId());
                        updateTabState(selectedVanity, tab, true);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabState(selectedVanity, tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    /**
     * Returns early without a custom view or vanity. The branch follows tab.isSelected():
     * unselected tabs return to the primary text color, with the "all" tab losing its drawable,
     * while a selected non-"all" tab takes the vanity's color for its normal, pressed and current
     * text.
     */
    private void updateTabState(EvveViaDetails evveViaDetails, TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() == null || evveViaDetails == null) {
            return;
        }
        StrokeTextView customTitle = (StrokeTextView) tab.getCustomView().findViewById(R.id.text_title);
        if (!tab.isSelected()) {
            if (tab.getText().toString().equalsIgnoreCase(getString(R.string.scr_4_2_action_filter_all))) {
                customTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customTitle.setTextColor(getResources().getColor(R.color.color_text_primary));
            } else {
                customTitle.setTextColor(getResources().getColor(R.color.color_text_primary));
                customTitle.setPressedTextColor(getResources().getColor(R.color.color_text_primary));
                customTitle.setNormalTextColor(getResources().getColor(R.color.color_text_primary));
                customTitle.setText(FormattingUtils.highlightVanityName(evveViaDetails, getContext()));
            }
            applyTabTint(customTitle);
        } else {
            if (tab.getPosition() == 0) {
                customTitle.setText(getString(R.string.scr_4_2_action_filter_all));
            } else {
                customTitle.setText(FormattingUtils.highlightVanityName(evveViaDetails, getContext()));
                customTitle.setPressedTextColor(evveViaDetails.getColor());
                customTitle.setNormalTextColor(evveViaDetails.getColor());
                customTitle.setTextColor(evveViaDetails.getColor());
            }
            applyTabTint(customTitle);
        }
    }

    @Override
    public String getHelpLinkSlug() {
        return "number";
    }

    /**
     * Three parallel lists kept in step by addTab, so index i in each describes page i. Only the
     * current page's fragment is resumed, while the others stay at most started.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private final List<String> tabIds = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        void addTab(Fragment fragment, String lokaliseId, String tabId) {
            fragments.add(fragment);
            titles.add(lokaliseId);
            tabIds.add(tabId);
        }

        String getTabId(int position) {
            // Positions outside the list give null instead of throwing.
            if (position >= 0 && position < tabIds.size()) {
                return tabIds.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
