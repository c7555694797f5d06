/*
 * Runs the home screen's header, its expandable panel of the user's numbers, the speed-dial buy
 * menu and the first promo popup, all on views taken from the HomeActivity binding. The
 * constructor binds the views, attaches a HomeNumbersExpandedController to the numbers list and
 * fills the speed dial from the business config. toggleNumbersSection and collapseWithListener
 * both go through toggleNumbers, which branches on numbersExpanded, and setPendingSims redraws
 * only while that flag is false. setCurrentTab and setupToolbar both end in updateTabContent,
 * which picks the header or the toolbar for the selected tab.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

import app.binding.DashboardBinding;
import app.binding.FamilyNumbersBinding;
import app.binding.ImageTextItem2Binding;
import app.binding.ToolbarNumberBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.dashboard.DashboardViewModel;
import app.dashboard.NavigationItem;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.dashboard.callbacks.NumberClickListener;
import app.plan3.PackageCardType;
import promo.PromoDestination;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.family.FamilyFlowInfo;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.mnp.MnpRequestStatus;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.promo.Promos;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.AbstractFeatureChecker;
import sa.dalnevan.vm.ui.dashboard.controller.HomeNumbersExpandedController;
import sa.dalnevan.vm.ui.promo.launch_promo.PopUpListActivity;
import sa.dalnevan.vm.ui.promo.launch_promo.PromoEventUiModel;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.SortFilterFlags;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.TransitionAnimations;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.fab_menu.SpeedDialActionItem;
import sa.dalnevan.vm.view.fab_menu.SpeedDialView;

public class HomeSectionController extends AbstractFeatureChecker {
    /**
     * Every view lookup, string, dimension and transition goes through this activity, so it must
     * be set before bindViews runs.
     */
    private HomeActivity activity;
    private HomeViewModel viewModel;
    private DashboardViewModel sessionData;
    private HomeNumbersExpandedController numbersExpandedController;
    /**
     * One shared instance; animateNumbersList swaps its animation and order before each run.
     */
    private LayoutAnimationController layoutAnimation;

    /**
     * Set once a promo popup has been launched, so showPromoDialog shows at most one popup for the
     * life of this controller.
     */
    private boolean promoDialogShown;
    /**
     * Kept even while the panel is not showing, so toggleNumbers can redraw the pending-SIM row
     * from it when the panel opens.
     */
    private Pair2<CategoryType, List<PendingSIM>> pendingSimsPair;

    /**
     * Starts true, and while true the next toggleNumbers call takes its opening branch;
     * toggleNumbersSection flips it after each toggle.
     */
    private boolean numbersExpanded = true;
    /**
     * Read by updateTabContent to choose between the dashboard header and the toolbar.
     */
    private NavigationItem currentTab;
    private int currentPage;

    protected Toolbar toolbar;
    protected RelativeLayout headerLayout;
    protected View overlay;

    ConstraintLayout dashboardLayout;
    FrameLayout numbersContainer;
    ImageView collapseShadow;

    ImageView chatIcon;
    ImageView helpIcon;
    public TextIdTextView primaryNumberText;
    TextView nameText;
    TextView uniquePrimaryLabel;
    ImageView expandArrow;

    EpoxyRecyclerView numbersList;
    ImageTextItem2Binding numbersBinding;
    TextView pendingSimHint;
    SpeedDialView speedDial;
    ImageView bannerImage;
    Group headerGroup;
    TextView tapHintText;
    TextView numberDisplayText;
    AppCompatImageView offersBadgeIcon;
    TextIdTextView badgeCountText;

    public HomeSectionController(@NonNull HomeViewModel viewModel, @NonNull DashboardViewModel sessionData, @NonNull HomeActivity activity, NumberClickListener numberClickListener) {
        this.currentTab = NavigationItem.DASHBOARD;
        this.activity = activity;
        // Must run before the lines below, which use numbersList, numbersBinding, speedDial,
        // nameText and expandArrow.
        bindViews();
        this.viewModel = viewModel;
        this.sessionData = sessionData;
        numbersExpandedController = new HomeNumbersExpandedController(numberClickListener);
        numbersList.setController(numbersExpandedController);
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this.activity, R.anim.layout_animation_controller);
        observeFloatingBuyButton();

        numbersBinding.titleLabel.setText(numbersBinding.contentLayout.getContext().getString(R.string.scr_3102_a_lbl_add_new));
        numbersBinding.leftImage.setImageResource(R.drawable.ic_sim_cards);
        ViewUtils.hide(numbersBinding.descriptionLabel);

        // When the resolved language is "ar" but the name shown has no Arabic characters, the
        // expand arrow gets 8dp of bottom padding.
        String languageCode = LocaleStrings.resolveLanguage("friendi_saudi_");
        String nameTextString = nameText.getText().toString();
        if (languageCode.equals("ar") && !containsArabic(nameTextString)) {
            float space = DimensionUtils.convertDpToPx(8.0f, this.activity.getApplicationContext());
            expandArrow.setPadding(0, 0, 0, (int) space);
        }
    }


    private void observeFloatingBuyButton() {
        // Without an activity there is no config or size for the buttons, so the speed dial is
        // left empty and hidden.
        if (activity == null) {
            return;
        }
        int fab_buy_size = activity.getFabSize();
        // One action is tried for each configured order entry; entries that match no package card
        // name add nothing.
        Stream.of(activity.getBusinessConfig().floatingBuyButtonOrder()).forEach(buyOrder -> {
            addSpeedDialAction(fab_buy_size, buyOrder);

        });
        // Posted to the view's queue so the menu is shown only after the current UI work, the
        // additions above included, has finished.
        speedDial.post(() -> {
            showSpeedDial();
        });
    }

    private void updatePendingSimUi() {

        // The description label is hidden first and shown again only for a FAMILY category, so it
        // never keeps text from an earlier bind.
        ViewUtils.hide(numbersBinding.descriptionLabel);
        // Only the first pending SIM fills the tap hint and number, while the label gives the
        // count; with 3 family SIMs the label is formatted with "3".
        if (pendingSimsPair != null && ListUtils.isNotEmpty(pendingSimsPair.getSecond())) {
            switch (pendingSimsPair.getFirst()) {
                case FAMILY:
                    ViewUtils.show(numbersBinding.descriptionLabel);
                    bindPendingSim(viewModel.getFamilyFlow(), pendingSimsPair.getSecond().get(0));
                    numbersBinding.descriptionLabel.setText(activity.getString(R.string.scr_13_0_c_lbl_new_sim_in_progress,
                            String.valueOf(pendingSimsPair.getSecond().size())));
                    break;
            }
            // Any other category with pending SIMs still shows the add row and hint, just without
            // the description or SIM details.
            ViewUtils.showAll(numbersBinding.contentLayout, pendingSimHint);
        } else {
            // With no pending SIMs this call changes no text, and the add row and hint follow the
            // ADD_NEW_SIM feature flag.
            bindPendingSim(viewModel.getFamilyFlow(), null);
            ViewUtils.setVisibleOrGone(numbersBinding.contentLayout, activity.isFeatureEnabled(FeatureFlag.ADD_NEW_SIM));
            ViewUtils.setVisibleOrGone(pendingSimHint, activity.isFeatureEnabled(FeatureFlag.ADD_NEW_SIM));
        }
    }

    private void bindPendingSim(FamilyFlowInfo familyFlowInfo, @Nullable PendingSIM pendingSIM) {
        // A null SIM returns at once, so the tap hint and number keep whatever they showed before.
        if (pendingSIM != null) {
            // A port-in that is not yet Activated and not auto-canceled or canceled gets the MNP
            // hint; a canceled port-in and any non-MNP SIM get the activation hint.
            if (pendingSIM.isMNP() && pendingSIM.getMnpStatus() != MnpRequestStatus.Activated) {
                if (EnumUtils.notContainsEnum(pendingSIM.getStatus(), OrderStatus.AUTO_CANCELED, OrderStatus.CANCELED)) {
                    tapHintText.setText(R.string.scr_3102_lbl_tap_mnp);
                } else {
                    tapHintText.setText(R.string.scr_3102_lbl_tap_activation);
                }
            } else {
                tapHintText.setText(R.string.scr_3102_lbl_tap_activation);
            }
            numberDisplayText.setText(pendingSIM.getMobileNumber().getNumberForDisplay());
        }
    }

    private void handleBackPressed() {
        // Called once from setupToolbar and then on every back stack change, so the up button
        // shows only while a fragment is stacked.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.showUpNavigation();
        } else {
            activity.hideUpButton();
        }
    }

    private void bindViews() {
        // Every view comes from the activity binding's app bar container, except the speed dial,
        // which comes from the activity binding itself.
        DashboardBinding appBarContainer = activity.binding.appBarContainer;
        this.toolbar = appBarContainer.toolbarLayout.toolbar;
        this.overlay = appBarContainer.overlay;

        ToolbarNumberBinding numberInclude = appBarContainer.numberInclude;
        chatIcon = numberInclude.chatIcon;
        helpIcon = numberInclude.helpIcon;
        headerLayout = numberInclude.headerLayout;
        dashboardLayout = appBarContainer.dashboardLayout;
        numbersContainer = appBarContainer.numbersContainer;
        collapseShadow = appBarContainer.collapseShadow;
        primaryNumberText = numberInclude.primaryNumberText;
        nameText = numberInclude.nameText;
        uniquePrimaryLabel = numberInclude.uniquePrimaryLabel;
        expandArrow = numberInclude.expandArrow;

        FamilyNumbersBinding numbersInclude = appBarContainer.numbersInclude;
        numbersList = numbersInclude.numbersList;
        numbersBinding = numbersInclude.addNewSimItem;
        pendingSimHint = numbersInclude.pendingSimHint;
        speedDial = activity.binding.fabMenu;
        bannerImage = numbersInclude.bannerImage;
        headerGroup = numbersInclude.headerGroup;
        tapHintText = numbersInclude.tapHintText;
        numberDisplayText = numbersInclude.numberDisplayText;

        offersBadgeIcon = numberInclude.offersBadgeIcon;
        badgeCountText = numberInclude.badgeCountText;
    }

    /**
     * Gives the guided tour its highlight radius: 40dp in pixels, or a raw 40 when there is no
     * activity to convert with.
     */
    private int getFabRadius() {
        if (activity != null)
            return DimensionUtils.dpToPx(activity, 40f);
        return 40;
    }

    /**
     * Walks by code point, using Character.charCount so surrogate pairs are skipped as one; true
     * once any code point falls in U+0600..U+06E0 inclusive. An empty string gives false, and a
     * null one throws.
     */
    public static boolean containsArabic(String str) {
        for (int i = 0; i < str.length(); ) {
            int codePoint = str.codePointAt(i);
            if (codePoint >= 0x0600 && codePoint <= 0x06E0) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * Despite the name, this plays the entering animation, with items sliding into place in normal
     * order.
     */
    private void collapseNumbers() {
        animateNumbersList(false);
    }

    private void addSpeedDialAction(int fab_buy_size, String buyOrder) {
        // Matching ignores case against each PackageCardType's card name, and the first match adds
        // the action with its own id, icon and label.
        if (buyOrder.equalsIgnoreCase(PackageCardType.DATA.getPackageCardName())) {
            speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.data_fab, R.drawable.ic_data_buy)
                    .setLabel(R.string.scr_3100_af_action_data)
                    .setFabBackgroundColor(ContextCompat.getColor(activity, R.color.foreground_wallet))
                    .setLabelBackgroundColor(Color.TRANSPARENT)
                    .setLabelBackgroundColor(Color.TRANSPARENT)
                    .setFabSize(fab_buy_size)
                    .create());
        } else if (buyOrder.equalsIgnoreCase(PackageCardType.VOICE_INT.getPackageCardName())) {
            speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.international_calls_fab, R.drawable.ic_international_calls_buy)
                    .setFabBackgroundColor(ContextCompat.getColor(activity, R.color.foreground_wallet))
                    .setLabel(R.string.scr_3100_af_action_international_calls)
                    .setLabelBackgroundColor(Color.TRANSPARENT)
                    .setLabelBackgroundColor(Color.TRANSPARENT).setFabSize(fab_buy_size).create());
        } else if (buyOrder.equalsIgnoreCase(PackageCardType.VOICE_LCL.getPackageCardName())) {
            speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.local_calls_fab, R.drawable.ic_local_calls_buy)
                    .setLabel(R.string.scr_3100_af_action_local_calls)
                    .setFabBackgroundColor(ContextCompat.getColor(activity, R.color.foreground_wallet))
                    .setLabelBackgroundColor(Color.TRANSPARENT)
                    .setLabelBackgroundColor(Color.TRANSPARENT)
                    .setFabSize(fab_buy_size)
                    .create());
        } else if (buyOrder.equalsIgnoreCase(PackageCardType.MIX.getPackageCardName())) {
            speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.mix_fab, R.drawable.ic_mix_buy)
                    .setLabel(R.string.scr_3100_af_action_mix)
                    .setFabBackgroundColor(ContextCompat.getColor(activity, R.color.foreground_wallet))
                    .setLabelBackgroundColor(Color.TRANSPARENT)
                    .setFabSize(fab_buy_size)
                    .create());
        }
    }

    private void showSpeedDial() {
        speedDial.show();
    }

    /**
     * The id passed in is ignored; the method only stores the preference that showRechargeTour
     * checks, so the tour does not come back.
     */
    private void markRechargeTourSeen(int id) {
        PreferenceHelper.putBoolean3(activity, "fmksa_pref_recharge_tour", true);
    }

    /**
     * Objects.equals lets a null button action through: it counts as not auto-renewal here, and as
     * a match in isNotAutoRenewalPromo.
     */
    private static boolean isAutoRenewalPromo(PromoEventUiModel promoEvent) {
        return Objects.equals(promoEvent.getEventMapper().getPositiveButtonAction(), PromoDestination.ENABLE_AUTO_RENEWAL.getValue());
    }

    private static boolean isNotAutoRenewalPromo(PromoEventUiModel promoEvent) {
        return !Objects.equals(promoEvent.getEventMapper().getPositiveButtonAction(), PromoDestination.ENABLE_AUTO_RENEWAL.getValue());
    }

    /**
     * dimen is in dp and is converted here; toggleNumbers passes 4 on opening and 0 on closing the
     * panel.
     */
    private void setNumbersBottomMargin(int dimen) {
        // The cast assumes the number card's parent gives it margin-aware layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                activity.binding.appBarContainer.numberCardView.getLayoutParams();
        params.bottomMargin = DimensionUtils.dpToPx(activity, dimen);
        activity.binding.appBarContainer.numberCardView.setLayoutParams(params);
        activity.binding.appBarContainer.numberCardView.requestLayout();
    }

    private void toggleNumbers() {
        // Opening branch: with more than one activated number, the entering list animation starts
        // 100ms later through collapseNumbers, and the pending-SIM row is redrawn before the panel
        // shows.
        if (numbersExpanded) {
            expandArrow.setImageResource(R.drawable.ic_arrow_up);
            FlowState.setScreen(AppScreen.HOME_VIEW_ALL_SIMS);
            FlowState.logCurrentEvent();
            if (!viewModel.hasSingleActivatedNumber()) {
                numbersContainer.postDelayed(this::collapseNumbers, 100);
            }
            refreshPendingSims();
            ViewUtils.show(numbersContainer);
            ViewUtils.showAll(collapseShadow, overlay);
            setNumbersBottomMargin(4);
        } else {
            // Closing branch: hides the panel and the add-new-SIM row, and with more than one
            // activated number plays the exit animation.
            expandArrow.setImageResource(R.drawable.ic_arrow_down);
            ViewUtils.hide(numbersContainer);
            ViewUtils.hideAll(numbersBinding.contentLayout, pendingSimHint);
            if (!viewModel.hasSingleActivatedNumber()) {
                animateNumbersList(true);
            }
            ViewUtils.hideAll(collapseShadow, overlay);
            setNumbersBottomMargin(0);
        }
    }

    void refreshPendingSims() {
        updatePendingSimUi();
    }

    /**
     * The menu is closed in both cases, so hiding it never leaves its actions open and showing it
     * starts from a closed state.
     */
    public void setSpeedDialEnabled(boolean enable) {
        if (enable) {
            speedDial.show();
        } else {
            speedDial.hide();
        }
        speedDial.close();
    }

    public void setupToolbar() {
        // Without a support action bar, nothing is set up: no back stack listener, no padding and
        // no tab refresh.
        if (activity.getSupportActionBar() != null) {

            handleBackPressed();
            activity.getSupportFragmentManager()
                    .addOnBackStackChangedListener(this::handleBackPressed);

            // The header and toolbar get the status bar height as top padding so their content
            // starts below the status bar.
            int statusBarHeight = DimensionUtils.getStatusBarHeight(activity);
            headerLayout.setPadding(0, statusBarHeight, 0, 0);
            toolbar.setPadding(0, statusBarHeight, 0, 0);

            updateTabContent();
        }
    }

    public void showRechargeTour() {
        // Needs the tour flag on and the stored recharge-tour preference still false;
        // markRechargeTourSeen sets that preference when the tour reports back.
        if (SortFilterFlags.isTourEnabled() && !PreferenceHelper.getBoolean2(activity, "fmksa_pref_recharge_tour", false)) {
            activity.showGuidedTourOverlay(R.id.fab_menu,
                    R.string.scr_9100_b_title,
                    R.string.scr_9100_b_subtitle,
                    R.drawable.ic_pose_buy, 5, 0, true, false
                    , getFabRadius(),
                    this::markRechargeTourSeen);
        }
    }

    public void showPromoDialog(NumberDetails numberDetails, ArrayList<Promos> promos, ArrayList<StandalonePack> standalonePacks) {
        String languageCode = LocaleStrings.getInAppLanguage(numbersBinding.getRoot().getContext());
        //show promotions by events popup
        ArrayList<PromoEventUiModel> promoEventUiModels = viewModel.getPromoEventUiModels(promos, languageCode);
        // An empty promo list shows neither a popup nor the recharge tour.
        if (!promoDialogShown && !ListUtils.isEmpty(promoEventUiModels)) {
            if (isFeatureAvailable(FeatureFlag.DASHBOARD_ONEVENT_PROMOTION_DIALOG) && ListUtils.isNotEmpty(promoEventUiModels)) {
                //check for an auto-renewal promo among the popups
                boolean hasAutoRenewalPromo = Stream.of(promoEventUiModels)
                        .filter(HomeSectionController::isAutoRenewalPromo)
                        .findFirst()
                        .isPresent();
                // Without an auto-renewal promo, the full list opens at once and the flag is set.
                if (!hasAutoRenewalPromo) {
                    activity.startActivity(PopUpListActivity.createIntent(activity, numberDetails, promoEventUiModels));
                    promoDialogShown = true;
                } else {
                    //auto-renewal promos wait until the packs have been loaded
                    if (sessionData.packsLoaded && sessionData.selectedPack != null) {
                        activity.startActivity(PopUpListActivity.createIntentWithPack(activity, numberDetails, promoEventUiModels, sessionData.selectedPack));
                        promoDialogShown = true;
                    } else if (sessionData.packsLoaded) {
                        ArrayList<PromoEventUiModel> otherPromos = (ArrayList<PromoEventUiModel>) Stream.of(promoEventUiModels)
                                .filter(HomeSectionController::isNotAutoRenewalPromo)
                                .toList();
                        activity.startActivity(PopUpListActivity.createIntent(activity, numberDetails, otherPromos));
                        promoDialogShown = true;
                    }
                }
            } else {
                //show recharge tour popup
                showRechargeTour();
            }
        }
    }

    public void toggleNumbersSection() {
        // Closing (flag false) is always allowed; opening needs primaryNumberText to be enabled.
        if (!numbersExpanded || primaryNumberText.isEnabled()) {
            AutoTransition transition = new AutoTransition();
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull androidx.transition.Transition transition) {
                    // The field is read when the transition ends, not captured here, so the value
                    // posted is whatever the flag holds at that time.
                    viewModel.getNumbersExpandedLiveData().postValue(numbersExpanded);
                }
            });
            // The transition is started before toggleNumbers changes the views, and the flag flips
            // only afterwards, because toggleNumbers branches on its old value.
            activity.runTransition(transition);
            toggleNumbers();

            numbersExpanded = !numbersExpanded;
        }
    }

    public void updateTabContent() {
        switch (currentTab) {
            // On the dashboard the header replaces the toolbar, chat and help icons follow the
            // business config, and the offers badge shows only with MESSAGE_CENTRE.
            case DASHBOARD:
                ViewUtils.setVisibleOrGone(chatIcon, viewModel.getBusinessConfig().isEnableChatSelfcare());
                ViewUtils.setVisibleOrGone(helpIcon, viewModel.getBusinessConfig().isEnableHelpFeature());
                ViewUtils.hideAll(toolbar, overlay);
                ViewUtils.show(dashboardLayout);
                dashboardLayout.setEnabled(true);
                if (isFeatureAvailable(FeatureFlag.MESSAGE_CENTRE)) {
                    ViewUtils.show(offersBadgeIcon);
                    ViewUtils.show(badgeCountText);
                }
                break;
            // These tabs show neither the dashboard header nor the toolbar.
            case OFFERS:
            case PLAY_AND_WIN:
            case MORE: {
                ViewUtils.hide(dashboardLayout);
                ViewUtils.hideAll(toolbar, overlay);
                break;
            }
            // Any other tab hides the dashboard header and shows the toolbar with its overlay.
            default: {
                ViewUtils.hide(dashboardLayout);
                ViewUtils.showAll(toolbar, overlay);
                break;
            }
        }
    }

    /**
     * The page of the plans carousel now shown.
     */
    public void setCurrentPage(int position) {
        this.currentPage = position;
    }

    public void setCurrentTab(NavigationItem selectedItem) {
        // The tab is stored before the refresh because updateTabContent switches on the field.
        this.currentTab = selectedItem;
        updateTabContent();
    }

    void bindNumberDetails(NumberDetails numberDetails) {
        // A null number is ignored, so the header keeps its last values.
        if (numberDetails == null) {
            return;
        }
        numbersExpandedController.setCurrentNumber(numberDetails);
        String numberName = numberDetails.getName();
        // The placeholder name depends on whether the number is 5G;
        // UserSessionHelper.firstNonEmpty then chooses between it and the number's own name.
        String defaultName = numberDetails.isIs5G()
                ? activity.getString(R.string.scr_3102_a_lbl_5G_name_placeholder)
                : activity.getString(R.string.scr_3102_a_lbl_number_name_placeholder);

        // With a single activated number, this leaves the unique-primary label as it was.
        if (!viewModel.hasSingleActivatedNumber()) {
            ViewUtils.setVisibleOrGone(uniquePrimaryLabel, numberDetails.isUniqePrimaryNumber());
        }

        nameText.setText(UserSessionHelper.firstNonEmpty(defaultName, numberName));
        ViewUtils.show(expandArrow);
        primaryNumberText.setText(numberDetails.getMobileNumber().getNumberForDisplayPerFlavor());

        ViewUtils.show(headerLayout);
    }

    public void bindActivatedNumbers(GroupedActivatedNumbers groupedActivatedNumbers) {
        // The label shows only with several activated numbers and a selected number flagged as
        // unique primary; otherwise it is gone.
        ViewUtils.setVisibleOrGone(uniquePrimaryLabel,
                !viewModel.hasSingleActivatedNumber()
                        && viewModel.getSelectedNumber() != null
                        && viewModel.getSelectedNumber().isUniqePrimaryNumber());

        // The single-number flag goes along with the list to the expanded controller.
        numbersExpandedController.setActivatedNumbers(groupedActivatedNumbers, viewModel.hasSingleActivatedNumber());
    }

    public void setPendingSims(Pair2<CategoryType, List<PendingSIM>> pendingSimsPair) {
        this.pendingSimsPair = pendingSimsPair;
        // Redraws now only while the flag is false; otherwise toggleNumbers' opening branch draws
        // the stored pair through refreshPendingSims.
        if (!numbersExpanded) {
            updatePendingSimUi();
        }
    }

    public void setNotificationCount(int notificationCount) {
        // Any positive count is shown as text and shakes the badge icon; for example 3 shows "3".
        // Zero or a negative count hides the count.
        if (notificationCount > 0) {
            ViewUtils.show(badgeCountText);
            badgeCountText.setText(Integer.toString(notificationCount));
            TransitionAnimations.shake(offersBadgeIcon);
        } else {
            ViewUtils.hide(badgeCountText);
        }
    }

    void collapseWithListener(TransitionListenerAdapter listener) {
        // The caller's listener is attached to this transition, so it hears when this collapse
        // ends.
        AutoTransition transition = new AutoTransition();
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transition.addListener(listener);
        activity.runTransition(transition);

        // These views are hidden and the exit animation plays even with a single number, before
        // toggleNumbers repeats the closing steps below.
        ViewUtils.hide(numbersContainer);
        ViewUtils.hideAll(numbersBinding.contentLayout, pendingSimHint);

        animateNumbersList(true);

        // Forcing the flag to false makes toggleNumbers take its closing branch. The flag is then
        // set to true, as toggleNumbersSection does after toggling, so the next toggle opens it.
        numbersExpanded = false;
        toggleNumbers();
        numbersExpanded = true;
    }

    public View getNumbersChildView() {
        // Gives null while the list has no children, for example before its items have been laid
        // out.
        if (numbersList.getChildCount() > 0) {
            return numbersList.getChildAt(0);
        }
        return null;
    }

    /**
     * Returns the raw flag: true means the next toggle opens the panel.
     */
    public boolean isNumbersExpanded() {
        return numbersExpanded;
    }


    void animateNumbersList(boolean outTransition) {
        // The exit slide uses the place_to_left animation in right-to-left layouts and
        // place_to_right otherwise; reverse order starts with the last item.
        if (outTransition) {
            if (DeviceUtils.isRtl()) {
                layoutAnimation.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.place_to_left));
            } else {
                layoutAnimation.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.place_to_right));
            }
            layoutAnimation.setOrder(LayoutAnimationController.ORDER_REVERSE);
        } else {
            // The entering slide mirrors it, with left_to_place or right_to_place, and runs items
            // in normal order.
            if (DeviceUtils.isRtl()) {
                layoutAnimation.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_place));
            } else {
                layoutAnimation.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.right_to_place));
            }
            layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        }
        // The controller is set again before each start so the list uses the animation and order
        // chosen above.
        numbersList.setLayoutAnimation(layoutAnimation);
        numbersList.startLayoutAnimation();
    }

    /**
     * The pack-based dashboard's list reports its scroll direction: the speed dial shows while the
     * list is not scrolling down and hides while it is.
     */
    public void setScrolledUp(boolean scrolledUp) {
        // Returns without doing anything when the speed dial view is missing.
        if (speedDial == null) return;

        if (scrolledUp) {
            speedDial.show();
        } else {
            speedDial.hide();
        }
    }

    public void setSpeedDialOpen(boolean open) {
        // open expands the menu's action items and close folds them; a missing speed dial view is
        // skipped.
        if (speedDial == null) return;

        if (open) {
            speedDial.open();
        } else {
            speedDial.close();
        }
    }
}
