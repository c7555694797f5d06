/*
 * Shows the signed-in user's profile screen for one number: avatar, display name, joined and
 * expiry dates, a line status badge, a carbon footprint badge and a list of settings rows.
 * onViewCreated reads the number from the arguments, subscribes to the activity-scoped
 * HomeViewModel and a fragment-scoped LineValidityViewModel, then builds the view. Each onResume
 * asks both view models for fresh data, and their results come back through the observer methods,
 * which redraw parts of the screen. numberDetails is shared state that the arguments,
 * selected-number emissions and the primary number of activated-numbers emissions all overwrite. A
 * logout result clears the session and restarts the app at the splash screen.
 */
package sa.dalnevan.vm.ui.dashboard.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ProfileBinding;
import app.chat.ChannelPermissions;
import app.chat.ConnectionHandlerRegistry;
import app.dashboard.LineStatusDialog;
import app.feature.FeatureGate;
import app.payment.ui.VirginFragment2;
import app.ui.contract.DashboardCallback;
import app.ui.contract.NumberSelectionListener;
import app.ui.lineverify.LineValidityViewModel;
import data.DataHolder;
import profile.ProfileSettingsItem;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.joda.time.DateTime;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.LineValidityStatus;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.carbonfootprint.CarbonFootprintDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.dashboard.account.controller.ProfileItemsController;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;
import sa.dalnevan.vm.ui.splash.SplashActivity;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsDialog;

public class AccountProfileFragment extends VirginFragment2 implements DashboardCallback
{
    /**
     * Set only when the host activity is a ProfileActivity; with any other host it stays null.
     */
    private NumberSelectionListener listener;
    private ProfileBinding binding;
    private HomeViewModel homeViewModel;
    private LineValidityViewModel accountViewModel;

    private ProfileItemsController itemsController;

    /**
     * Starts from the fragment argument and is later replaced by selected-number emissions or by
     * the primary activated number.
     */
    @Nullable
    private NumberDetails numberDetails;

    public AccountProfileFragment()
    {
    }

    @NonNull
    private Observer<GroupedActivatedNumbers> numbersObserver()
    {
        return this::updateSettingsItems;
    }

    @NonNull
    private Observer<NumberDetails> numberDetailsObserver()
    {
        return this::onNumberDetailsChanged;
    }

    @NonNull
    private Observer<CarbonFootprintDetails> carbonFootprintObserver()
    {
        return this::updateCarbonFootprintView;
    }

    @NonNull
    private Observer<Response<Void>> logoutObserver()
    {
        return this::handleLogoutResponse;
    }

    @NonNull
    private Observer<LineValidityStatus> lineValidityObserver()
    {
        return this::updateLineValidity;
    }

    @NonNull
    private DateTime getJoinedDate()
    {
        // When no join date is stored, the current time is used, so the joined label shows today's
        // date.
        return UserSessionHelper.getJoinDate2() != null ? UserSessionHelper.getJoinDate2() : new DateTime();
    }

    private void updateCarbonFootprintView(CarbonFootprintDetails carbonFootprintDetails)
    {
        if (carbonFootprintDetails == null)
        {
            return;
        }
        // ACTIVE shows the badge, and DISABLED or NOT_SET hide it; any other status leaves its
        // visibility as it was.
        switch (carbonFootprintDetails.getStatus())
        {
            case ACTIVE:
                ViewUtils.show(this.binding.badgeImage);
                break;
            case DISABLED:
            case NOT_SET:
                ViewUtils.hide(this.binding.badgeImage);
                break;
        }
    }

    /**
     * Null values are ignored so the last known number is kept. A real change rebuilds the whole
     * view but keeps the current items controller.
     */
    private void onNumberDetailsChanged(NumberDetails numberDetails)
    {
        if (numberDetails == null)
        {
            return;
        }
        this.numberDetails = numberDetails;
        setupView();
    }

    /**
     * The response body is not examined; whether the app restarts depends only on
     * clearSession(false) returning true.
     */
    private void handleLogoutResponse(Response<Void> voidResponse)
    {
        if (UserSessionHelper.clearSession(false))
        {
            // Chat state is torn down only when the chat feature flag is on and the connection
            // registry has been initialized.
            if (getAppConfig().isFeatureEnableSendbirdChat() && ConnectionHandlerRegistry.isInitialized())
            {
                resetSupportChat();
            }
            // makeRestartActivityTask clears the task and starts the splash screen as its new
            // root; the current activity is then finished explicitly.
            startActivity(Intent.makeRestartActivityTask(SplashActivity.intentFactory.createIntent(getActivity()).getComponent()));
            if (getActivity() != null)
            {
                getActivity().finish();
            }
        }
    }

    /**
     * Rebuilds the settings rows in a fixed order: email, password, name, one number row, call
     * barring, update ID. For example, with both config flags off and both gates resolving false,
     * the list holds just CHANGE_NAME and MY_NUMBER_DETAILS.
     */
    private void updateSettingsItems(GroupedActivatedNumbers networkNumbers)
    {
        List<ProfileSettingsItem> list = new ArrayList<>();
        if (getAppConfig().isFeatureChangeEmail())
        {
            list.add(new ProfileSettingsItem(SettingsItemType.CHANGE_EMAIL, R.drawable.ic_change_mail, getString(R.string.scr_4020_lbl_change_mail)));
        }
        if (getAppConfig().isFeatureChangePassword())
        {
            list.add(new ProfileSettingsItem(SettingsItemType.CHANGE_PASSWORD, R.drawable.ic_change_password, getString(R.string.scr_4020_lbl_change_password)));
        }
        list.add(new ProfileSettingsItem(SettingsItemType.CHANGE_NAME, R.drawable.ic_change_name, getString(R.string.scr_4020_lbl_change_name)));

        // The plural MY_NUMBER row needs both several numbers and a plan allowing ADD_NEW_SIM;
        // otherwise the single-number details row is used.
        if (this.homeViewModel.hasMultipleNumbers() && isPlanAllowed(FeatureFlag.ADD_NEW_SIM))
            list.add(new ProfileSettingsItem(SettingsItemType.MY_NUMBER, R.drawable.ic_my_number, getString(R.string.scr_4020_lbl_my_numbers)));
        else
            list.add(new ProfileSettingsItem(SettingsItemType.MY_NUMBER_DETAILS, R.drawable.ic_my_number, getString(R.string.scr_4020_lbl_my_number)));

        if (FeatureGate.resolveEnabled(FeatureFlag.CALL_BARRING, false))
        {
            list.add(new ProfileSettingsItem(SettingsItemType.CALL_BARRING, R.drawable.ic_blocked_numbers, getString(R.string.scr_4020_lbl_blocked_numbers)));
        }
        if (FeatureGate.resolveEnabled(FeatureFlag.PROFILE_UPDATE_ID, false))
        {
            list.add(new ProfileSettingsItem(SettingsItemType.UPDATE_ID, R.drawable.ic_update_id, getString(R.string.scr_4020_lbl_update_id)));
        }

        // itemsController is created by setupView during onViewCreated, and LiveData delivers to
        // view-lifecycle observers only once that lifecycle has started, so it is set here.
        this.itemsController.setSettingsItems(list);
        if (networkNumbers != null && networkNumbers.getPrimaryNumber() != null)
        {
            // The primary number replaces whatever number is current, including one chosen through
            // the selected-number stream.
            this.numberDetails = networkNumbers.getPrimaryNumber();
        }
        updateNumberLabel();
    }

    private void updateLineValidity(LineValidityStatus lineValidityStatus)
    {
        // An expiry date is required; without one the expiry label is hidden and nothing is saved.
        if (lineValidityStatus != null && lineValidityStatus.getExpiryDate() != null)
        {
            UserProfile userProfile = UserSessionHelper.getUserProfile();
            if (userProfile != null)
            {
                // Saving to the session profile lets updateJoinedAndExpiry and the line status
                // dialog read the same expiry and status later.
                userProfile.setLineValidityExpiryDate(lineValidityStatus.getExpiryDate());
                userProfile.setLineValidityStatus(lineValidityStatus.getStatus());
                UserSessionHelper.saveUserProfile(userProfile);
            }
            ViewUtils.show(this.binding.expiryDateLabel);
            // updateJoinedAndExpiry below sets this label again from the saved profile, so with a
            // stored profile that value is what remains shown.
            this.binding.expiryDateLabel.setText(String.format(getString(R.string.scr_4020_lbl_expire), DateTimeUtils3.formatDotDate(new DateTime(lineValidityStatus.getExpiryDate()))));
            updateLineStatusBadge(lineValidityStatus.getStatus());
            updateJoinedAndExpiry();
            return;
        }
        ViewUtils.hide(this.binding.expiryDateLabel);
    }

    public static AccountProfileFragment newInstance(NumberDetails numberDetails)
    {
        Bundle bundle = new Bundle();
        // The key must match the one read in onViewCreated, or the fragment skips all setup.
        bundle.putParcelable("argument_customer_number", numberDetails);
        AccountProfileFragment accountProfileFragment = new AccountProfileFragment();
        accountProfileFragment.setArguments(bundle);
        return accountProfileFragment;
    }

    private static void noOp()
    {
    }

    private void resetSupportChat()
    {
        ChannelPermissions.reset();
        ChannelPermissions.remove("TICKET_HANDLER_ID_GLOBAL");
        // The disconnect completion is ignored by passing the empty callback.
        ConnectionHandlerRegistry.disconnect(AccountProfileFragment::noOp);
    }

    private void updateLineStatusBadge(LineStatus lineStatus)
    {
        // Returns when the view is already destroyed or no status was received.
        if (binding == null || lineStatus == null)
        {
            return;
        }
        ViewUtils.setVisibleOrGone(this.binding.lineStatusLabel, true);
        // The text key is "line_status_" followed by the status value, looked up in localized
        // strings and then in app resources.
        this.binding.lineStatusLabel.setText(LocaleStrings.getStringFromLokaliseOrResources(getContext(), "line_status_" + lineStatus.getValue()));
        // The colour string from ThemeColors goes through Color.parseColor, which throws
        // IllegalArgumentException if it is not a parsable colour.
        this.binding.lineStatusLabel.setBackground(ThemeImageResolver.tintDrawable(Color.parseColor(ThemeColors.getLineStatusColor(lineStatus.getValue())), getContext(), R.drawable.bg_rounded_corner_blue));
    }

    private void setupProfileItems(DataHolder dataHolder)
    {
        // The DataHolder carries this fragment, the DashboardCallback implementation. One
        // controller is created per view and kept across later calls.
        if (this.itemsController == null)
        {
            this.itemsController = new ProfileItemsController(dataHolder, getContext());
            this.binding.itemsList.setController(this.itemsController);
        }
    }

    private void observeViewModels()
    {
        // Scoped to the activity, so the numbers and selection are shared with other fragments of
        // the same activity.
        this.homeViewModel = getViewModel(requireActivity(), HomeViewModel.class);

        // All observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and added again on recreation.
        this.homeViewModel.getSelectedNumberLiveData().observe(getViewLifecycleOwner(), numberDetailsObserver());
        this.homeViewModel.getActivatedNumbers().observe(getViewLifecycleOwner(), numbersObserver());
        this.homeViewModel.getCarbonFootprintLiveData().observe(getViewLifecycleOwner(), carbonFootprintObserver());

        // Scoped to this fragment; it owns the validity check and also delivers the logout result.
        this.accountViewModel = getFragmentScopedViewModel(this, LineValidityViewModel.class);
        this.accountViewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        this.accountViewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        this.accountViewModel.getProgressDialog().observe(getViewLifecycleOwner(), observerMessageDialog());
        this.accountViewModel.getSendResult().observe(getViewLifecycleOwner(), logoutObserver());
        this.accountViewModel.getValidityStatus().observe(getViewLifecycleOwner(), lineValidityObserver());
    }

    private void updateJoinedAndExpiry()
    {
        this.binding.joinedLabel.setText(String.format(getString(R.string.scr_4020_lbl_joined), DateTimeUtils3.formatDotDate(getJoinedDate())));
        UserProfile userProfile = UserSessionHelper.getUserProfile();
        if (userProfile != null && userProfile.getLineValidityExpiryDate() != null)
        {
            // Runs only when a stored expiry exists; otherwise the label keeps its current text
            // and visibility.
            ViewUtils.setVisibleOrGone(this.binding.expiryDateLabel, ObjectUtils.isNotEmpty(userProfile.getLineValidityExpiryDate()));
            this.binding.expiryDateLabel.setText(String.format(getString(R.string.scr_4020_lbl_expire), DateTimeUtils3.formatDotDate(userProfile.getLineValidityExpiryDate())));
        }
    }

    private void updateVerifiedBadge()
    {
        // Each badge refresh first calls onCancel on the host listener when one is attached.
        if (this.listener != null)
        {
            this.listener.onCancel();
        }
        // The badge shows only when the feature is on and the stored profile has a verified email;
        // every other case hides it.
        if (getAppConfig().isFeatureShowVerifiedProfile())
        {
            if (UserSessionHelper.getUserProfile() != null && UserSessionHelper.getUserProfile().isEmailVerify())
            {
                ViewUtils.show(this.binding.verifiedEmailImage);
                return;
            }
            ViewUtils.hide(this.binding.verifiedEmailImage);
            return;
        }
        ViewUtils.hide(this.binding.verifiedEmailImage);
    }

    private void updateNumberLabel()
    {
        // The display name is derived from the current numberDetails, which can still be null
        // here.
        this.binding.userNameLabel.setText(UserSessionHelper.getDisplayName(this.numberDetails));
        updateVerifiedBadge();
    }

    private void setupListeners()
    {
        // Reads the profile at tap time, so the dialog shows the latest saved status and expiry;
        // with no stored profile the tap does nothing.
        this.accountViewModel.addRxClick(this.binding.lineStatusLabel, view ->
        {
            UserProfile userProfile = UserSessionHelper.getUserProfile();
            if (userProfile == null)
            {
                return;
            }
            // The dialog is added under the BoosterDetailsDialog class name as its fragment tag.
            LineStatusDialog.newInstance(numberDetails, userProfile.getLineStatus(), DateTimeUtils3.formatDotDate(userProfile.getLineValidityExpiryDate()))
                    .show(getChildFragmentManager(), BoosterDetailsDialog.class.getName());
        });
    }

    private void setupView()
    {
        setTitle("");
        // A number-specific avatar needs both the plan permission and a known number; otherwise
        // the launcher image is shown.
        if (isPlanAllowed(FeatureFlag.CHOOSE_NUMBER_AVATAR) && this.numberDetails != null)
        {
            this.binding.userPhotoImage.setImageResource(ThemeImageResolver.getDrawableResId(this.numberDetails.getAvatarName()));
        }
        else
        {
            this.binding.userPhotoImage.setImageResource(R.drawable.vm_launcher_512);
        }
        updateJoinedAndExpiry();

        // The DataHolder wraps this fragment, which the controller receives once on creation.
        DataHolder.Builder builder = DataHolder.builder();
        builder.setValue(this);
        setupProfileItems(builder.build());

        updateNumberLabel();
    }

    @Override
    protected View bindView()
    {
        this.binding = ProfileBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    protected void unBindView()
    {
        // Clearing the controller makes the next setupView create a new one and attach it to the
        // new list view; if the old one were kept, setController would be skipped.
        this.binding = null;
        this.itemsController = null;
    }

    @Override
    public String getHelpLinkSlug()
    {
        // No help link is offered for this screen.
        return null;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof ProfileActivity)
        {
            this.listener = (NumberSelectionListener)context;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater)
    {
        // Removes items already in the menu before the superclass adds its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Without arguments nothing is observed or built, homeViewModel stays null and onResume
        // returns early.
        if (getArguments() == null)
        {
            return;
        }
        this.numberDetails = getArguments().getParcelable("argument_customer_number");
        observeViewModels();
        setupView();
        setupListeners();
        AnalyticsEvents2.sendEmptyEvent("profile_view", true, true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume with wired view models reloads numbers from cache, and optionally the
        // carbon footprint and line validity, for the current number when one is known.
        if (homeViewModel == null)
        {
            return;
        }
        // The cached numbers come back through numbersObserver, which rebuilds the settings rows.
        homeViewModel.loadActivatedNumbers(DataSource.CACHE);
        if (this.numberDetails == null)
        {
            return;
        }
        if (isPlanAllowed(FeatureFlag.CARBON_FOOTPRINT) && !getAppConfig().isDisableCarbonSwitch())
        {
            this.homeViewModel.loadCarbonFootprint(this.numberDetails.getNumber());
        }
        // The result arrives in updateLineValidity, which saves it and updates the expiry label
        // and status badge.
        if (getAppConfig().getCheckLineValidity())
        {
            this.accountViewModel.checkValidity(this.numberDetails.getNumber());
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        FlowState.setScreen(AppScreen.MY_PROFILE);
    }

    @Override
    public void onAccountSelected(SettingsItemType settingsItemType)
    {
        // Each row type calls a different listener method; CHANGE_EMAIL, which has no case,
        // reaches the default onDone.
        switch (settingsItemType)
        {
            case CHANGE_PASSWORD:
                this.listener.onRefresh();
                AnalyticsEvents2.sendEmptyEvent("change_password", true, true);
                return;
            case CHANGE_NAME:
                this.listener.onNumberChanged(this.numberDetails);
                return;
            case MY_NUMBER:
                this.listener.onBack();
                return;
            case MY_NUMBER_DETAILS:
                this.listener.onNumberSelected(numberDetails);
                return;
            case CALL_BARRING:
                this.listener.onMoreOptions();
                return;
            case UPDATE_ID:
                this.listener.onNumberCleared();
                return;
            default:
                this.listener.onDone();
        }
    }
}
