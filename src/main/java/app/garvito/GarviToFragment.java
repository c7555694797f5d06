/*
 * Shows the details screen for one content service on a subscriber's number and lets the user buy,
 * add, upgrade, switch, stop, resume, activate or auto-renew it. The factory methods pack a
 * GarviToBundle and flags into the arguments. onViewCreated reads them, subscribes to three host
 * view models and calls setupUi. setupUi draws the header, then picks a setup routine from the
 * bundle's access type and plan status; that routine sets the labels, the price and the action
 * button's text and click handler. Clicks open confirmation dialogs whose positive actions call
 * DashboardViewModel. The results come back through LiveData observers, which finish the screen,
 * return home or hand the changed bundle to the navigator. The shared bundle is changed along the
 * way by loaded services and by results, and loaded services cause setupUi to run a second time.
 */
package app.garvito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ContentServiceDetailsBinding;
import app.talnorio.GarviToCallback;
import app.dashboard.DashboardViewModel;
import app.network.ApiException2;
import app.onboarding.payment.PlanSummaryViewModel;
import app.payment.ui.VirginFragment2;

import contentservice.ContentServiceViewModel;

import com.annimon.stream.Stream;

import pricing.PriceFormatter;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import plans.PlanDetailsListener;
import plans.PlanItem;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity2;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.EligibilityStatus;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.GarviToActivity;
import sa.dalnevan.vm.ui.dashboard.content_services.model.GarviToData;
import sa.dalnevan.vm.ui.dashboard.content_services.model.ManageGarviToDataModel;
import sa.dalnevan.vm.util.ContentServiceNames;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

import widget.span.DebouncedClickableSpan;

/**
 * Receives plan callbacks through PlanDetailsListener (cancel, upgrade, renew, manage), and the
 * action-button routines in this class also call them directly.
 */
public class GarviToFragment extends VirginFragment2 implements PlanDetailsListener {
    /**
     * Passed unchanged as the flag argument of the unsubscription analytics event in
     * onUnsubscribed; nothing in this class assigns it another value.
     */
    private String                    flag                 = "false";
    /**
     * Host callbacks used to hand the bundle back (onGarviToSelected), to open subscription or
     * upgrade flows, and to signal start and stop through onCancel and onDismiss.
     */
    private GarviToCallback       navigator;
    /**
     * Created in bindView and set to null in unBindView, so every view access here depends on the
     * view currently existing.
     */
    private ContentServiceDetailsBinding  binding;
    /**
     * Handles dashboard actions: data packs, renewal, verification and plan changes. It is fetched
     * in observeViewModels, so it stays null until onViewCreated has run that step.
     */
    private DashboardViewModel            viewModel;
    /**
     * Used only to add a content service from the upsell Add button and to observe the
     * zero-balance result.
     */
    private PlanSummaryViewModel          subscriptionViewModel;
    /**
     * The screen's working state. It is read from the arguments and later changed by addService
     * (the upgrade flag and content slots) and by result observers (the visible flag and plan
     * status) before it is passed to the navigator.
     */
    private GarviToBundle         bundle;
    /**
     * Passed to finishAndGoHome by every result and error handler that leaves the screen.
     */
    private boolean                       onboarding;
    /**
     * Only newInstance stores this flag. When it is true, an active paid promo shows an extend
     * button, and onServiceAction opens the extend sheet instead of stopping or resuming.
     */
    private boolean                       endingSoon;
    /**
     * Only newInstanceWithModel stores this flag. When it is true, updateSwitchButtons turns the
     * screen into a switch prompt and onPrimaryClick asks for switch confirmation, so model and
     * service must also be present.
     */
    private boolean                       switchSubscription;
    /**
     * Supplies the list of plan items for auto-renew bundles, and its loading state is cleared by
     * reloadData.
     */
    private ContentServiceViewModel       planViewModel;
    /**
     * The subscription being switched away from. Its plan details give the source plan id and
     * whether switching is allowed. It stays null when the fragment comes from newInstance.
     */
    private ManageGarviToDataModel model;
    /**
     * The service being switched to. Its id and promotion code are sent with the switch request.
     */
    private Service                       service;

    /**
     * Builds a fragment for viewing or buying a service. The argument keys must match those read
     * in readArguments, and the switch flag, model and service are left unset here.
     */
    public static GarviToFragment newInstance(GarviToBundle bundle, boolean onboarding, boolean endingSoon) {
        Bundle arguments = new Bundle();

        GarviToFragment fragment = new GarviToFragment();

        arguments.putParcelable("arg.content.services.bundle", bundle);
        arguments.putBoolean("arg.content.services.bundle_onboarding", onboarding);
        arguments.putBoolean("arg.content.services.end.soon", endingSoon);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds a fragment for switching from the subscription in model to service. The end-soon key
     * is not stored, so endingSoon reads back as false.
     */
    public static GarviToFragment newInstanceWithModel(GarviToBundle bundle, boolean onboarding, boolean switchSubscription, ManageGarviToDataModel model,
                                                               Service service) {
        Bundle arguments = new Bundle();

        GarviToFragment fragment = new GarviToFragment();

        arguments.putParcelable("arg.content.services.bundle", bundle);
        arguments.putBoolean("arg.content.services.bundle_onboarding", onboarding);
        arguments.putBoolean("arg.content.services.bundle_switch_subscription", switchSubscription);
        arguments.putParcelable("arg.content.services.model", model);
        arguments.putParcelable("arg.content.services.service", service);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Bound to the upsell Add button through onAddClick, and passes the bundle's service type to
     * the subscription view model.
     */
    public void activatePlanType(PlanType type) {
        subscriptionViewModel.addContentService(type);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must pick an action; only
     * the positive action reaches stopService. The message names the service through
     * ContentServiceNames.
     */
    public void confirmStop(PlanDetails planDetails) {
        DialogBuilder.create()
                .setTitle(getString(R.string.popup_3100_service_stop_title))
                .setIcon(R.drawable.ic_confirm)
                .setMessage(getString(R.string.popup_3100_service_stop_subtitle, ContentServiceNames.getContentServiceName(requireContext(), planDetails.getPlanType())))
                .setPositiveText(getString(R.string.popup_3100_service_stop_action_confirm))
                .setNegativeText(getString(R.string.popup_3100_service_stop_action_cancel))
                .setCancelable(false)
                .setPositiveAction(() -> {
                    stopService(planDetails);
                }).build().show(getChildFragmentManager());
    }

    /**
     * Reached from onServiceAction for non-promotion plans whose status is not Active, InActive or
     * Expired, and unsubscribes the data pack by subscription id. Without number details it does
     * nothing.
     */
    public void deactivateService(PlanDetails planDetails) {
        if (bundle.getNumberDetails() == null) {
            return;
        }
        viewModel.removeDataPack(bundle.getNumberDetails().getNumber(), planDetails.getSubscriptionId());
    }

    /**
     * Reached through removePromotion after the activation dialog, and sends the number together
     * with the plan's promotion code.
     */
    public void removePromoCode(PlanDetails planDetails) {
        if (bundle.getNumberDetails() == null) {
            return;
        }
        viewModel.verifyAccount(bundle.getNumberDetails().getNumber(), planDetails.getPromotionCode());
    }

    /**
     * Bound to the Activate button in setupActivateStatus, and sends the number together with the
     * plan id.
     */
    public void purchaseService(PlanDetails planDetails) {
        if (bundle.getNumberDetails() == null) {
            return;
        }
        viewModel.sendVerification(bundle.getNumberDetails().getNumber(), planDetails.getId());
    }

    /**
     * Has no null checks of its own. It is reached only from showSwitchConfirm, which
     * onPrimaryClick calls only when switchSubscription is true, so model, service and number
     * details must have come from newInstanceWithModel.
     */
    private void switchServiceConfirmed() {
        viewModel.submitDataPackChange(bundle.getNumberDetails().getNumber(), model.getPlanDetails().getId(), service.getId(), service.getPromotionCode());
    }

    /**
     * Missing booleans default to false, and missing parcelables read back as null: model and
     * service are null for newInstance fragments, and bundle is null if no bundle was stored.
     */
    private void readArguments() {
        bundle = getArguments().getParcelable("arg.content.services.bundle");
        onboarding = getArguments().getBoolean("arg.content.services.bundle_onboarding", false);
        endingSoon = getArguments().getBoolean("arg.content.services.end.soon", false);
        switchSubscription = getArguments().getBoolean("arg.content.services.bundle_switch_subscription", false);
        service = getArguments().getParcelable("arg.content.services.service");
        model = getArguments().getParcelable("arg.content.services.model");
    }

    @Override
    public boolean handleBackPress() {
        return true;
    }

    @Override
    public void onManageClicked() {

    }

    /**
     * The view models must be fetched before setupUi runs, because the setup routines attach
     * clicks through viewModel. Observers are tied to the view lifecycle, so they stop when the
     * view is destroyed and are attached again the next time the view is created.
     */
    private void observeViewModels() {
        viewModel = getFragmentHostViewModel(this, DashboardViewModel.class);
        subscriptionViewModel = getFragmentHostViewModel(this, PlanSummaryViewModel.class);
        planViewModel = getFragmentHostViewModel(this, ContentServiceViewModel.class);
        
        // Errors show a dialog. Action results, update success and zero balance send the user
        // home. Data-pack results go to onUnsubscribed, validity updates to the navigator, and
        // renew success finishes the activity.
        viewModel.getErrorState().observe(getViewLifecycleOwner(), createErrorObserver());
        viewModel.getActionResult().observe(getViewLifecycleOwner(), createResultObserver());
        viewModel.getUpdateSuccess().observe(getViewLifecycleOwner(), createRenewObserver());
        viewModel.getDataPackResult().observe(getViewLifecycleOwner(), createUnsubscribeObserver());
        viewModel.getValidityUpdated().observe(getViewLifecycleOwner(), createSaveObserver());
        viewModel.getSecondaryPlanInfo().observe(getViewLifecycleOwner(), createEligibilityObserver());
        subscriptionViewModel.getZeroBalanceLiveData().observe(getViewLifecycleOwner(), createRefreshObserver());
        viewModel.getRenewSuccess().observe(getViewLifecycleOwner(), createFinishObserver());
        viewModel.getPlanChangeLiveData().observe(getViewLifecycleOwner(), createPlanChangeObserver());
        // Delivers the plan items requested in onViewCreated for auto-renew bundles.
        // onServicesLoaded applies them to the bundle and redraws the screen.
        planViewModel.getServicesLiveData().observe(getViewLifecycleOwner(), createServicesObserver());
        // The subscribe result drives the auto-renew switch and the bundle's visibility in
        // applyRenewalToggle.
        viewModel.getSubscribeResult().observe(getViewLifecycleOwner(), createInfoObserver());
    }

    /**
     * Runs 20 seconds after services load, through the Handler in onServicesLoaded, and only
     * clears the loading indicator.
     */
    private void reloadData() {
        planViewModel.hideLoading();
    }


    /**
     * Runs from onViewCreated and again from loadServices after the bundle changes, so each setup
     * routine writes every label it relies on. When the access type is null or the service type is
     * not a content service, only the back arrow and the empty title are applied.
     */
    private void setupUi() {
        showBackArrowIcon(R.drawable.ic_back_white);
        setTitle("");
        if (bundle.getAccessType() == null || !PlanDescriptionHelper.isContentServiceType(bundle.getServiceType())) {
            return;
        }
        setupServiceHeader();
        // Each branch below starts from this hidden state and reveals only the views it fills in.
        hideStatusViews();
        // ClickableSpan links inside these labels receive taps only when LinkMovementMethod is
        // installed. Without it the "more details", "buy" and "upgrade" links would not respond.
        binding.lblInfo.setMovementMethod(LinkMovementMethod.getInstance());
        binding.lblInfoBuy.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the background colour drawn behind a link span while it is pressed.
        binding.lblInfoBuy.setHighlightColor(ContextCompat.getColor(requireContext(), R.color.color_text_secondary));
        binding.lblInfo.setHighlightColor(ContextCompat.getColor(requireContext(), R.color.color_text_secondary));
        // The details button opens the hint sheet; tapping the service name or its logo opens the
        // service URL through openUrl.
        viewModel.addRxClick(binding.btnMoreDetails, this::openInfoDialog);
        viewModel.addRxClick(this::openUrl, binding.lblName, binding.imgServiceSupported);
        // The switch starts checked unless plan details exist and renewal is paused. With no plan
        // details it shows as checked.
        binding.switchEnableAutoRenewal.setChecked(bundle.getPlanDetails() == null || !bundle.getPlanDetails().isPausedRenewal());

        switch (bundle.getAccessType()) {
            case SUBSCRIBE:
                setupSubscribe();
                break;
            case UPSELLING:
                setupUpsell();
                break;
            case UPCOMING:
                setupUpcoming();
                break;
            // Returning here skips setupListeners as well, so the auto-renew switch is not wired
            // when the plan details are missing.
            case PAID_PROMO:
                if (bundle.getPlanDetails() == null) {
                    return;
                }
                if (getBusinessConfig2().isfeatureContentServiceChangesInFriendi() ) {// Feature flag selects the alternative paid promo setup
                    updateActiveStatus(bundle.getPlanDetails());
                } else {
                    setupPaidPromo(bundle.getPlanDetails());
                }
                // Binds the action button after either setup routine, so its click is decided by
                // plan status in onServiceAction rather than by the routine that set the label.
                bindRenewClick(bundle.getPlanDetails());
                break;
            case RENEWABLE:
                if (bundle.getPlanDetails() == null) {
                    return;
                }
                setupRenewable(bundle.getPlanDetails());
                break;
            // Both access types share one branch, and the routine chosen depends on
            // EndpointConfig.isDebugLogging() rather than on which of the two types was given.
            case NON_RENEWABLE_BUNDLE:
            case UPGRADE_RENEWABLE:
                if (EndpointConfig.isDebugLogging()) {
                    setupNonRenewable();
                } else {
                    setupUpgradeRenewable(bundle.getServiceType());
                }
                break;
            default:
                break;
        }
        // Reached only by branches that do not return early.
        setupListeners();
    }

    /**
     * The action button is made invisible rather than hidden, unlike the three labels.
     */
    private void hideStatusViews() {
        ViewUtils.hideAll(binding.lblInfo, binding.lblInfoBuy, binding.lblPlanDate);
        ViewUtils.makeInvisible(binding.btnAction);
    }

    /**
     * The click handler captures planDetails at binding time, so a later change to
     * bundle.getPlanDetails() is not seen by this click.
     */
    private void bindRenewClick(PlanDetails planDetails) {
        viewModel.addRxClick(binding.btnAction, view -> onServiceAction(planDetails, view));
    }

    /**
     * For Active plans, promotion is checked first, then paused renewal, then the need for a
     * top-up, and active details last. Expired plans that are neither promotions nor AdOn or
     * StandaloneRenewal keep the hidden state from hideStatusViews. Other statuses show renew
     * plans for Promotion subscriptions and the default status otherwise.
     */
    private void updateActiveStatus(PlanDetails planDetails){
        switch (planDetails.getServiceStatus()) {
            case Active:
                if (isPromotion(planDetails)) {
                    setupPromoStatus(planDetails);
                } else if (planDetails.isPausedRenewal()) {
                    setupPausedStatus(planDetails);
                } else if (planDetails.isNeedTopup()) {
                    setupTopup(planDetails);
                } else {
                    setupActiveDetails(planDetails);
                }
                break;
            case InActive:
                setupInactiveStatus();
                break;
            case Expired:
                if (isPromotion(planDetails)) {
                    setupExpiredPromo(planDetails);
                } else if ((planDetails.getSubscriptionType() == PurchaseType.AdOn || planDetails.getSubscriptionType() == PurchaseType.StandaloneRenewal)) {
                    setupExpiredStatus(planDetails);
                }
                break;
            default:
                if (planDetails.getSubscriptionType() == PurchaseType.Promotion) {
                    setupRenewPlans();
                } else {
                    setupDefaultStatus(planDetails);
                }
                break;
        }
        // isActiveNonPromo comes down to an Active status with a non-promotion charging type, so
        // only that case shows the auto-renewal controls.
        ViewUtils.setVisibleOrGone(binding.autoRenewalLayout , isActiveNonPromo(planDetails));
        // The button stays visible only if a routine did not remove it, the plan is not active
        // non-promo, and the button has text. For example, for an Active, paused, non-promotion
        // plan, setupPausedStatus shows a Resume button, but this check then removes it and the
        // auto-renewal switch takes its place.
        ViewUtils.setVisibleOrGone(binding.btnAction, binding.btnAction.getVisibility() != View.GONE && !isActiveNonPromo(planDetails) && binding.btnAction.getText().length() > 0);


    }

    /**
     * Shows a renew-selected-plans prompt with an alert text chosen by service type. Service types
     * not listed keep whatever alert text they already had.
     */
    private void setupRenewPlans() {
                ViewUtils.show(binding.btnAction);
                ViewUtils.hide(binding.lblInfo);
                ViewUtils.show(binding.imgInfoAlert);
                ViewUtils.show(binding.lblPlanDate);
                ViewUtils.show(binding.alertLayout);
                ViewUtils.show(binding.alertViewLayout);
                binding.btnAction.setText(getString(R.string.scr_3100_c_action_renew_plan));
                binding.lblPrice.setText(R.string.scr_3560_lbl_include);
                binding.lblPlanDate.setText(R.string.scr_3100_c_lbl_renew_selected_plans);

                switch (bundle.getServiceType()) {
                    case ANGHAMI_CONTENT_SERVICE:
                        binding.lblAlert.setText(getString(R.string.scr_3100_c_lbl_anghami_plan_info));
                        break;
                    case STARZPLAY_CONTENT_SERVICE:
                    case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                        binding.lblAlert.setText(getString(R.string.scr_3100_c_lbl_starzplay_plan_info));
                        break;
                    case OSN_CONTENT_SERVICE:
                        binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_osn_plan_info));
                        break;
                    case UFC_CONTENT_SERVICE:
                        binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_ufc_plan_info));
                        break;
                    case DISCOVERY_CONTENT_SERVICE:
                        binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_discovery_plus_plan_info));
                        break;
                    case BLUTV_CONTENT_SERVICE:
                        binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_blu_tv_plan_info));
                        break;
                    case STC_FM_CONTENT_SERVICE:
                    case STC_CONTENT_SERVICE:
                        binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_stc_plan_info));
                        break;
                    case CRICKET_SERVICE:
                        binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_cricket_info));
                        break;
                }
    }

    /**
     * Used for renewable plans that are InActive: the Activate button calls purchaseService with
     * this plan.
     */
    private void setupActivateStatus(PlanDetails planDetails) {
        binding.lblPrice.setText(R.string.scr_3560_lbl_include);
        binding.lblPlanDate.setText(getString(R.string.scr_3560_cf_activate_to_enjoy, ContentServiceNames.getContentServiceName(requireContext(), planDetails.getPlanType())));
        binding.lblInfo.setText(buildDetailsText(getString(R.string.scr_3560_cf_info, ContentServiceNames.getContentServiceName(requireContext(), planDetails.getPlanType())), true));
        binding.btnAction.setText(R.string.scr_3560_cf_action_activate);
        ViewUtils.showAll(binding.lblPlanDate, binding.lblInfo, binding.btnAction);
        viewModel.addRxClick(binding.btnAction, view -> {
            purchaseService(planDetails);
        });
    }

    /**
     * Needs number details. It requests secondary plan info, whose result reaches
     * updateRenewButton and enables the Upgrade button only when the plan is eligible for an
     * update.
     */
    private void setupUpgradeRenewable(PlanType serviceType) {
        binding.lblPrice.setText(R.string.scr_3560_lbl_include);
        binding.lblInfo.setText(buildDetailsText(getString(R.string.scr_3560_ce_upgrade_info, ContentServiceNames.getContentServiceName(requireContext(), serviceType)), true));
        binding.btnAction.setText(R.string.scr_3560_ce_action_upgrade_plan);
        viewModel.loadSecondaryPlanInfo(bundle.getNumberDetails().getNumber());
        ViewUtils.showAll(binding.lblInfo, binding.btnAction);
        viewModel.addRxClick(binding.btnAction, view -> {
            onUpgradeClick(view);
        });
    }

    /**
     * With plan details it reuses the active layout with its stop button. Otherwise it shows a buy
     * layout with a one-month commitment line and the price when one exists. The click is resolved
     * later, at tap time, by onRenewPressed.
     */
    private void setupNonRenewable() {
        ViewUtils.show(binding.btnAction);
        ViewUtils.show(binding.lblPlanDate);
        ViewUtils.show(binding.lblInfo);
        if (bundle.getPlanDetails() != null) {
            setupActiveDetails(bundle.getPlanDetails());
        } else {
            binding.lblPlanDate.setText(String.format("%s %s", getString(R.string.general_plan_commitment_1), getString(R.string.scr_3100_lbl_subscription)));
            if(bundle.getPrice() !=null){
            // Formats the text as the short currency label, a space, and the formatted price.
            String activatePrice =
                                String.format("%s %s", requireContext().getString(R.string.general_currency_short), bundle.getPrice().getPriceFormatted());
            binding.lblPrice.setText(activatePrice);
            }
            binding.btnAction.setText(R.string.scr_3100_action_buy);
            setupServiceTexts();
        }
        viewModel.addRxClick(binding.btnAction, this::onRenewPressed);
    }

    //Renewable setup
    private void setupRenewable(PlanDetails planDetails) {
        switch (planDetails.getServiceStatus()) {
            case Active:
                viewModel.loadAll(bundle.getNumberDetails().getNumber());
                setupIncluded(planDetails);
                break;
            case InActive:
                setupActivateStatus(planDetails);
                break;
            default:
                setupRenewableStatus(planDetails);
                break;
        }
    }

    /**
     * A null list is ignored, but an empty list still schedules reloadData. The Handler is created
     * on the thread delivering the LiveData value, so reloadData runs 20 seconds later on that
     * same thread.
     */
    private void onServicesLoaded(ArrayList<PlanItem> planItems) {
        if (planItems == null) {
            return;
        }
        loadServices(planItems);
        // Hide the loading state after a delay
        new Handler().postDelayed(this::reloadData, 20000);
    }

    /**
     * The placeholder shape is shown while the background image for imageName loads.
     */
    private void loadServiceImage(ImageView imgServiceSupported, String imageName) {
        ThemeImageResolver.loadImageWithAnimation(requireContext(), ThemeImageResolver.getContentServiceBackgroundUrl(imageName), imgServiceSupported,
                                                  R.drawable.shape_content_service_place_holder);
    }

    /**
     * Each listed service type gets its own background image and name, and one of them also fills
     * lblContentServiceName. Service types not listed get neither, but every type still gets a
     * logo, looked up by "content_service_" followed by the service type's value.
     */
    private void setupServiceHeader() {
        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                loadServiceImage(binding.imgBgService, "anghami");
                binding.lblName.setText(R.string.scr_3560_lbl_anghami);
                break;
            case STARZPLAY_CONTENT_SERVICE:
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                loadServiceImage(binding.imgBgService, "starzplay");
                binding.lblName.setText(R.string.scr_3560_lbl_starz_play);
                break;
            case OSN_CONTENT_SERVICE:
                loadServiceImage(binding.imgBgService, "osn");
                binding.lblName.setText(R.string.scr_3560_lbl_osn);
                break;
            case UFC_CONTENT_SERVICE:
                loadServiceImage(binding.imgBgService, "ufc");
                binding.lblName.setText(R.string.scr_3560_lbl_ufc);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                loadServiceImage(binding.imgBgService, "discovery");
                binding.lblName.setText(R.string.scr_3560_lbl_discovery_plus);
                break;
            case BLUTV_CONTENT_SERVICE:
                loadServiceImage(binding.imgBgService, "blutv");
                binding.lblName.setText(R.string.scr_3560_lbl_blu_tv);
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                loadServiceImage(binding.imgBgService, "stc");
                binding.lblName.setText(R.string.scr_3560_lbl_stc);
                break;
            case CRICKET_SERVICE:
                loadServiceImage(binding.imgBgService, "cricket");
                binding.lblContentServiceName.setText(R.string.scr_3560_lbl_service_cricket);
                binding.lblName.setText(R.string.scr_3560_lbl_cricket);
                break;
        }
        ThemeImageResolver.loadImageWithAnimation(requireContext(), ThemeImageResolver.getContentServiceLogoUrlByKey("content_service_" + bundle.getServiceType().getValue()), binding.imgServiceSupported,
                                                  R.drawable.shape_content_service_place_holder);
    }

    /**
     * For each service type, an upgrade plan picks the "d" info string and other plans the "f"
     * string, and a buy line with a link to openSubscribe is added. One type formats a price
     * resource into its buy text instead. updateSwitchButtons runs last so that switch mode can
     * override all of this.
     */
    private void setupServiceTexts() {

        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                if (bundle.isUpgradePlan()) {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3100_d_lbl_anghami_info, false));
                } else {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3100_f_lbl_anghami_info, false));
                }
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3100_d_lbl_anghami_info_buy, false));
                break;
            case STARZPLAY_CONTENT_SERVICE:
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                if (bundle.isUpgradePlan()) {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3100_d_lbl_starzplay_info, false));
                } else {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3100_f_lbl_starzplay_info, false));
                }
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3100_d_lbl_starzplay_info_buy, false));
                break;
            case OSN_CONTENT_SERVICE:
                if (bundle.isUpgradePlan()) {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_d_lbl_osn_info, false));
                } else {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_osn_info, false));
                }
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3560_d_lbl_osn_info_buy, false));
                break;
            case UFC_CONTENT_SERVICE:
                if (bundle.isUpgradePlan()) {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_d_lbl_ufc_info, false));
                } else {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_ufc_info, false));
                }
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3560_d_lbl_ufc_info_buy, false));
                break;
            case DISCOVERY_CONTENT_SERVICE:
                if (bundle.isUpgradePlan()) {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_d_lbl_discovery_plus_info, false));
                } else {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_discovery_plus_info, false));
                }
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3560_d_lbl_discovery_plus_buy, false));
                break;
            case BLUTV_CONTENT_SERVICE:
                if (bundle.isUpgradePlan()) {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_d_lbl_blu_tv_info, false));
                } else {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_blu_tv_info, false));
                }
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3560_d_lbl_blu_tv_buy, false));
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                if (bundle.isUpgradePlan()) {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_d_lbl_stc_info, false));
                } else {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_stc_info, false));
                }
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3560_d_lbl_stc_buy, false));
                break;
            case CRICKET_SERVICE:
                if (bundle.isUpgradePlan()) {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_d_lbl_cricket_info, false));
                } else {
                    binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_cricket_info, false));
                }
                binding.lblInfoBuy.setText(buildBuySpannable(String.format(getString(R.string.scr_3560_d_lbl_cricket_buy), getString(R.string.general_price_cricket)), false));
                break;

        }
        updateSwitchButtons();
    }

    /**
     * Shows the price and an Add button. Some service types get no buy line, and one of the two
     * types that share texts elsewhere formats a price resource into its buy line here.
     */
    private void setupUpsell() {
        ViewUtils.show(binding.btnAction);
        ViewUtils.show(binding.lblInfo);
        ViewUtils.show(binding.lblPlanDate);
        viewModel.addRxClick(binding.btnAction, this::onAddClick);
        binding.lblPlanDate.setText(String.format("%s %s", getString(R.string.general_plan_commitment_1), getString(R.string.scr_3100_lbl_subscription)));

        // formatPrice falls back to the "included" label when the bundle has no price or a zero
        // total.
        binding.lblPrice.setText(formatPrice(bundle.getPrice()));
        binding.btnAction.setText(R.string.scr_3560_m_action_add);

        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_f_lbl_anghami_info, false));
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3100_d_lbl_anghami_info_buy, false));
                break;
            case STARZPLAY_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_f_lbl_starzplay_info, false));
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3100_d_lbl_starzplay_info_buy, false));
                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_f_lbl_starzplay_info, false));
                binding.lblInfoBuy.setText(buildBuySpannable(String.format(getString(R.string.scr_3100_d_lbl_starzplay_info_buy),
                                                                           getString(R.string.scr_3100_lbl_title_starzplay_price)), false));
                break;
            case OSN_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_osn_info, false));
                binding.lblInfoBuy.setText(buildBuyText(R.string.scr_3560_d_lbl_osn_info_buy, false));
                break;
            case UFC_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_ufc_info, false));
                break;
            case DISCOVERY_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_discovery_plus_info, false));
                break;
            case BLUTV_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_blu_tv_info, false));
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_f_lbl_stc_info, false));
                break;
            case CRICKET_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_d_lbl_cricket_info, false));
                break;

        }
    }

    /**
     * The primary button's meaning is decided at tap time by onPrimaryClick. For an upgrade plan
     * the date is hidden, the buy line shown and the price labelled as included. Otherwise a
     * one-month commitment, the price and a Buy label are shown.
     */
    private void setupSubscribe() {
        ViewUtils.show(binding.btnAction);
        ViewUtils.show(binding.lblInfo);
        ViewUtils.show(binding.lblPlanDate);
        viewModel.addRxClick(binding.btnAction, this::onPrimaryClick);
        if (bundle.isUpgradePlan()) {
            ViewUtils.hide(binding.lblPlanDate);
            ViewUtils.show(binding.lblInfoBuy);
            binding.lblPrice.setText(R.string.scr_3560_lbl_include);
            binding.btnAction.setText(R.string.scr_3560_e_action_upgrade_plan);
        } else {
            binding.lblPlanDate.setText(String.format("%s %s", getString(R.string.general_plan_commitment_1), getString(R.string.scr_3100_lbl_subscription)));
            binding.lblPrice.setText(formatPrice(bundle.getPrice()));
            binding.btnAction.setText(R.string.scr_3100_action_buy);
        }
        setupServiceTexts();
    }

    /**
     * In switch mode the price and description labels are removed, leaving only the Switch button.
     * The button is enabled from the model's isCanSwitch, so this requires model to be non-null.
     */
    private void updateSwitchButtons() {
        if (switchSubscription) {
            binding.btnAction.setText(R.string.scr_3560_g_btn_switch);
            ViewUtils.hideAll(binding.lblInfo, binding.lblInfoBuy);
            ViewUtils.hide(binding.lblPlanDate);
            ViewUtils.hide(binding.lblPrice);
            binding.btnAction.setEnabled(model.getPlanDetails().isCanSwitch());
        }
    }

    // Paid Promo setup
    private void setupPaidPromo(PlanDetails planDetails) {
        if (planDetails == null) {
            return;
        }
        switch (planDetails.getServiceStatus()) {
            case Active:
                if (isPromotion(planDetails)) {
                    setupPromoStatus(planDetails);
                } else if (planDetails.isPausedRenewal()) {
                    setupPausedStatus(planDetails);
                } else {
                    setupActiveDetails(planDetails);
                }
                if (endingSoon) {
                    binding.btnAction.setText(R.string.scr_3100_action_extend);
                    ViewUtils.show(binding.btnAction);
                }
                break;
            case InActive:
                if (isPromotion(planDetails)) {
                    setupInactiveStatus();
                }
                break;
            case Expired:
                if (isPromotion(planDetails)) {
                    setupExpiredPromo(planDetails);
                }
                break;
            default:
                if (isPromotion(planDetails)) {
                    setupRenewPlans();
                } else {
                    setupDefaultStatus(planDetails);
                }
                break;
        }
    }

    /**
     * Shows a Resume button, the expiry date and a paused alert. lblInfo is shown by showAll and
     * then hidden, so it ends up hidden.
     */
    private void setupPausedStatus(PlanDetails planDetails) {
        ViewUtils.showAll(binding.btnAction, binding.lblPlanDate, binding.lblInfo, binding.imgInfo);
        ViewUtils.show(binding.alertLayout);
        ViewUtils.show(binding.alertViewLayout);
        ViewUtils.show(binding.btnAction);
        ViewUtils.hide(binding.lblInfo);
        binding.imgInfoAlert.setImageResource(R.drawable.ic_alert_new);
        binding.btnAction.setText(getString(R.string.scr_3100_c_action_resume));
        binding.lblPrice.setText(formatPrice(planDetails.getPrice()));
        binding.lblPlanDate.setText(String.format(getString(R.string.scr_3100_l_lbl_expires), DateTimeUtils3.formatDotDate(planDetails.getExpiryDate())));
        binding.lblAlert.setText(getString(R.string.scr_3100_l_info));
    }

    /**
     * The commitment label is looked up by key. For example, a commitment of 12 gives
     * "general_plan_commitment_12", taken from remote translations or from resources, and followed
     * by the subscription label.
     */
    private void setupDefaultStatus(PlanDetails planDetails) {
        ViewUtils.show(binding.btnAction);
        ViewUtils.hide(binding.lblInfo);
        ViewUtils.show(binding.imgInfoAlert);
        ViewUtils.show(binding.lblPlanDate);
        ViewUtils.show(binding.alertLayout);
        ViewUtils.show(binding.alertViewLayout);
        binding.imgInfoAlert.setImageResource(R.drawable.ic_alert_new);
        binding.btnAction.setText(getString(R.string.scr_3100_c_action_resume));
        binding.lblPrice.setText(formatPrice(planDetails.getPrice()));
        String commitment = LocaleStrings.getStringFromLokaliseOrResources(requireContext(), "general_plan_commitment_" + planDetails.getCommitment());
        binding.lblPlanDate.setText(String.format("%s %s", commitment, getString(R.string.scr_3100_lbl_subscription)));

        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                binding.lblAlert.setText(getString(R.string.scr_3100_c_lbl_anghami_info));
                break;
            case STARZPLAY_CONTENT_SERVICE:
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                binding.lblAlert.setText(getString(R.string.scr_3100_c_lbl_starzplay_info));
                break;
            case OSN_CONTENT_SERVICE:
                binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_osn_info));
                break;
            case UFC_CONTENT_SERVICE:
                binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_ufc_info));
                break;
            case DISCOVERY_CONTENT_SERVICE:
                binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_discovery_plus_info));
                break;
            case BLUTV_CONTENT_SERVICE:
                binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_blu_tv_info));
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_stc_info));
                break;
            case CRICKET_SERVICE:
                binding.lblAlert.setText(getString(R.string.scr_3560_c_lbl_cricket_info));
                break;

        }
    }

    /**
     * Shows a Stop button and the expiry date formatted as the renewal date. The price comes from
     * the plan itself, not from the bundle.
     */
    private void setupActiveDetails(PlanDetails planDetails) {
        ViewUtils.show(binding.btnAction);
        ViewUtils.show(binding.lblPlanDate);
        ViewUtils.show(binding.btnAction);
        binding.btnAction.setText(getString(R.string.scr_3100_a_action_stop));
        binding.lblPrice.setText(formatPrice(planDetails.getPrice()));
        binding.lblPlanDate.setText(String.format(getString(R.string.scr_3100_a_lbl_renewal_date), DateTimeUtils3.formatDotDate(planDetails.getExpiryDate())));
    }

    /**
     * setRenewalDate receives a null date here, so the renewal line first shows an empty date.
     * onPlanChanged fills in the payment date when plan-change data arrives.
     */
    private void setupIncluded(PlanDetails planDetails) {
        binding.lblPrice.setText(R.string.scr_3550_lbl_included);
        binding.lblInfo.setText(buildDetailsText(getString(R.string.scr_3560_cb_info, ContentServiceNames.getContentServiceName(requireContext(), planDetails.getPlanType())), false));
        ViewUtils.hide(binding.btnAction);
        ViewUtils.show(binding.lblInfo);
        setRenewalDate(planDetails, null);
    }

    /**
     * Shows the renew prompt for renewable plans that are neither Active nor InActive. Its button
     * goes through onRenewConfirmed.
     */
    private void setupRenewableStatus(PlanDetails planDetails) {
        ViewUtils.showAll(binding.btnAction, binding.lblPlanDate, binding.lblInfo, binding.imgInfo, binding.alertLayout);
        binding.lblPrice.setText(R.string.scr_3550_lbl_included);
        ViewUtils.show(binding.alertViewLayout);
        binding.lblPlanDate.setText(R.string.scr_3560_cd_when_you_renew_info);
        binding.btnAction.setText(R.string.scr_3560_cd_action_renew_plan);
        binding.lblAlert.setText(getString(R.string.scr_3560_cd_alert_info, ContentServiceNames.getContentServiceName(requireContext(), planDetails.getPlanType())));
        viewModel.addRxClick(binding.btnAction, view -> onRenewConfirmed(planDetails, view));
    }

    /**
     * Does not call the view model. It goes to onPlanCancelled, which sets RESULT_OK and finishes
     * the activity.
     */
    private void onRenewConfirmed(PlanDetails planDetails, View view) throws Exception {
        onPlanCancelled(planDetails);
    }

    /**
     * bundle.getPriority() is used as the number in the days-left text.
     */
    private void setupUpcoming() {
        ViewUtils.showAll(binding.lblInfo, binding.lblPlanDate);

        binding.lblPlanDate.setText(getString(R.string.scr_3100_h_lbl_days_left, bundle.getPriority()));
        binding.lblPrice.setText(R.string.scr_3560_lbl_include);
        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_h_lbl_anghami_info, false));
                break;
            case STARZPLAY_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_h_lbl_starzplay_info, false));
                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_h_lbl_starzplay_info, false));
                break;
            case OSN_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_h_lbl_osn_info, false));
                break;
            case UFC_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_h_lbl_ufc_info, false));
                break;
            case DISCOVERY_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_h_lbl_discovery_plus_info, false));
                break;
            case BLUTV_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_h_lbl_blu_tv_info, false));
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_h_lbl_stc_info, false));
                break;
            case CRICKET_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_h_lbl_cricket_info, false));
                break;

        }
    }

    /**
     * Sets the Activate text but binds no click itself. In the paid-promo path, bindRenewClick
     * then routes the tap to the InActive branch of onServiceAction.
     */
    private void setupInactiveStatus() {
        ViewUtils.show(binding.btnAction);
        ViewUtils.show(binding.lblInfo);
        ViewUtils.show(binding.lblPlanDate);

        binding.btnAction.setText(getString(R.string.scr_3100_e_action_activate));
        binding.lblPrice.setText(R.string.scr_3560_lbl_include);

        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                binding.lblPlanDate.setText(R.string.scr_3100_e_lbl_free_anghami);
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_e_lbl_anghami_info, false));
                break;
            case STARZPLAY_CONTENT_SERVICE:
                binding.lblPlanDate.setText(R.string.scr_3100_e_lbl_free_starzplay);
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_e_lbl_starzplay_info, false));
                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                binding.lblPlanDate.setText(R.string.scr_3100_e_lbl_free_starzplay);
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_e_lbl_starzplay_info, false));
                break;
            case OSN_CONTENT_SERVICE:
                binding.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_osn);
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_e_lbl_osn_info, false));
                break;
            case UFC_CONTENT_SERVICE:
                binding.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_ufc);
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_e_lbl_ufc_info, false));
                break;
            case DISCOVERY_CONTENT_SERVICE:
                binding.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_discovery_plus);
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_e_lbl_discovery_plus_info, false));
                break;
            case BLUTV_CONTENT_SERVICE:
                binding.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_blu_tv);
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_e_lbl_blu_tv_info, false));
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                binding.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_stc);
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_e_lbl_stc_info, false));
                break;
            case CRICKET_SERVICE:
                binding.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_cricket);
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_d_lbl_cricket_info, false));
                break;

        }
    }

    /**
     * Shows a Buy button with a top-up alert and the renewal date. The click is bound by
     * bindRenewClick and handled by onServiceAction.
     */
    private void setupTopup(PlanDetails planDetails) {
        ViewUtils.showAll(binding.btnAction, binding.lblPlanDate, binding.lblInfo, binding.imgInfoAlert);
        ViewUtils.show(binding.alertLayout);
        ViewUtils.hide(binding.lblInfo);
        binding.lblPlanDate.setText(String.format(getString(R.string.scr_3100_a_lbl_renewal_date), DateTimeUtils3.formatDotDate(planDetails.getExpiryDate())));
        binding.btnAction.setText(R.string.scr_3100_action_buy);
        binding.imgInfoAlert.setImageResource(R.drawable.ic_alert_new);
        binding.lblAlert.setText(getString(R.string.scr_3550_m_lbl_topup));
    }

    //expired promo
    private void setupExpiredPromo(PlanDetails planDetails) {
        ViewUtils.show(binding.lblInfo);
        ViewUtils.show(binding.lblPlanDate);
        ViewUtils.show(binding.btnAction);

        binding.lblPlanDate.setText(String.format("%s %s", getString(R.string.general_plan_commitment_1), getString(R.string.scr_3100_lbl_subscription)));
        binding.btnAction.setText(R.string.scr_3100_action_buy);

        // Converts the promotion duration to billing cycles and picks the plural month form for
        // that count. For example, 3 cycles select the plural form for 3 and format 3 into it.
        int billingCycles = PromotionPlanUtils.toBillingCycles(planDetails.getPromotionDuration());
        String billingCycleText = getResources().getQuantityString(R.plurals.general_plural_month, billingCycles, billingCycles);

        // The price comes from the bundle, not from the expired plan details.
        binding.lblPrice.setText(formatPrice(bundle.getPrice()));

        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                String anghami = String.format(getString(R.string.scr_3100_i_anghami_info), billingCycleText);
                binding.lblInfo.setText(buildDetailsText(anghami, false));
                // The upgrade link line appears only for upgrade plans and is hidden otherwise, so
                // a redraw after addService can change which lines show.
                if (bundle.isUpgradePlan()) {
                    ViewUtils.show(binding.lblInfoBuy);
                    binding.lblInfoBuy.setText(buildUpgradeText(R.string.scr_3100_k_anghami_upgrade, false));
                } else {
                    ViewUtils.hide(binding.lblInfoBuy);
                }
                break;
            case STARZPLAY_CONTENT_SERVICE:
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                String starzplay = String.format(getString(R.string.scr_3100_i_starzplay_info), billingCycleText);
                binding.lblInfo.setText(buildDetailsText(starzplay, false));
                if (bundle.isUpgradePlan()) {
                    ViewUtils.show(binding.lblInfoBuy);
                    binding.lblInfoBuy.setText(buildUpgradeText(R.string.scr_3100_k_starzplay_upgrade, false));
                } else {
                    ViewUtils.hide(binding.lblInfoBuy);
                }
                break;
            case OSN_CONTENT_SERVICE:
                String osn = String.format(getString(R.string.scr_3560_i_osn_info), billingCycleText);
                binding.lblInfo.setText(buildDetailsText(osn, false));
                if (bundle.isUpgradePlan()) {
                    ViewUtils.show(binding.lblInfoBuy);
                    binding.lblInfoBuy.setText(buildUpgradeText(R.string.scr_3560_k_osn_upgrade, false));
                } else {
                    ViewUtils.hide(binding.lblInfoBuy);
                }
                break;
            case UFC_CONTENT_SERVICE:
                String ufc = String.format(getString(R.string.scr_3560_i_ufc_info), billingCycleText);
                binding.lblInfo.setText(buildDetailsText(ufc, false));
                if (bundle.isUpgradePlan()) {
                    ViewUtils.show(binding.lblInfoBuy);
                    binding.lblInfoBuy.setText(buildUpgradeText(R.string.scr_3560_k_ufc_upgrade, false));
                } else {
                    ViewUtils.hide(binding.lblInfoBuy);
                }
                break;
            case DISCOVERY_CONTENT_SERVICE:
                String discoveryPlus = String.format(getString(R.string.scr_3560_i_discovery_plus_info), billingCycleText);
                binding.lblInfo.setText(buildDetailsText(discoveryPlus, false));
                if (bundle.isUpgradePlan()) {
                    ViewUtils.show(binding.lblInfoBuy);
                    binding.lblInfoBuy.setText(buildUpgradeText(R.string.scr_3560_k_discovery_plus_upgrade, false));
                } else {
                    ViewUtils.hide(binding.lblInfoBuy);
                }
                break;
            case BLUTV_CONTENT_SERVICE:
                String bluTv = String.format(getString(R.string.scr_3560_i_blu_tv_info), billingCycleText);
                binding.lblInfo.setText(buildDetailsText(bluTv, false));
                if (bundle.isUpgradePlan()) {
                    ViewUtils.show(binding.lblInfoBuy);
                    binding.lblInfoBuy.setText(buildUpgradeText(R.string.scr_3560_k_blu_tv_upgrade, false));
                } else {
                    ViewUtils.hide(binding.lblInfoBuy);
                }
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                String stc = String.format(getString(R.string.scr_3560_i_stc_info), billingCycleText);
                binding.lblInfo.setText(buildDetailsText(stc, false));
                if (bundle.isUpgradePlan()) {
                    ViewUtils.show(binding.lblInfoBuy);
                    binding.lblInfoBuy.setText(buildUpgradeText(R.string.scr_3560_k_stc_upgrade, false));
                } else {
                    ViewUtils.hide(binding.lblInfoBuy);
                }
                break;
            case CRICKET_SERVICE:
                String cricket = String.format(getString(R.string.scr_3560_i_cricket_info), billingCycleText);
                binding.lblInfo.setText(buildDetailsText(cricket, false));
                if (bundle.isUpgradePlan()) {
                    ViewUtils.show(binding.lblInfoBuy);
                    binding.lblInfoBuy.setText(buildUpgradeText(R.string.scr_3560_k_cricket_upgrade, false));
                } else {
                    ViewUtils.hide(binding.lblInfoBuy);
                }
                break;
        }
    }

    /**
     * The price label is chosen in order: a scheduled replacement first, then, for limited
     * promotions, "ends soon" when the days to promotion expiry are at most the configured minimum
     * switch days, and plain "included" for unlimited promotions. For example, with a minimum of
     * 7, an expiry 5 days away gives "ends soon" and 10 days away gives "included".
     */
    private void setupPromoStatus(PlanDetails planDetails) {
        ViewUtils.show(binding.lblInfo);
        ViewUtils.hide(binding.btnAction);
        binding.lblPrice.setText(R.string.scr_3560_lbl_include);
        if (planDetails.isPausedRenewal()) {
            ViewUtils.hide(binding.lblPlanDate);
        } else {
            ViewUtils.show(binding.lblPlanDate);
            binding.lblPlanDate.setText(String.format(getString(R.string.scr_3100_a_lbl_renewal_date), DateTimeUtils3.formatDotDate(planDetails.getPromotionExpiryDate())));
        }
        binding.lblPlanDate.setText(String.format(getString(R.string.scr_3100_a_lbl_renewal_date), DateTimeUtils3.formatDotDate(planDetails.getPromotionExpiryDate())));
        // The date line's final visibility is set here by isPromotionUnlimited, after the
        // paused-renewal check above.
        ViewUtils.setVisibleOrGone(binding.lblPlanDate, !planDetails.isPromotionUnlimited());
        final int minimumReplaceDays = getBusinessConfig2().getMinDaysToSwitchService();
        int expiryDays = DateTimeUtils3.absoluteDaysBetween(DateTime.now(), planDetails.getPromotionExpiryDate());
        if (planDetails.isScheduled()) { //service scheduled
            binding.lblPrice.setText(R.string.scr_3550_n_lbl_service_replaced_soon);
        } else {
            if (!planDetails.isPromotionUnlimited()) { //limited
                if (expiryDays <= minimumReplaceDays) {//expires 
                    binding.lblPrice.setText(R.string.scr_3550_m_lbl_included_in_your_plan_ends_soon);
                } else {
                    binding.lblPrice.setText(R.string.scr_3550_m_lbl_included_in_your_plan);
                }
            } else {
                binding.lblPrice.setText(getString(R.string.scr_3550_lbl_included));
                binding.lblPrice.setText(R.string.scr_3550_m_lbl_included_in_your_plan);
            }
        }

        // The first type puts the details link on the same line as the text; the other types pass
        // true and put it on a new line.
        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_b_lbl_anghami_info, false));
                break;
            case STARZPLAY_CONTENT_SERVICE:
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3100_b_lbl_starzplay_info, true));
                break;
            case OSN_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_b_lbl_osn_info, true));
                break;
            case UFC_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_b_lbl_ufc_info, true));
                break;
            case DISCOVERY_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_b_lbl_discovery_plus_info, true));
                break;
            case BLUTV_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_b_lbl_blue_tv_info, true));
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_b_lbl_stc_info, true));
                break;
            case CRICKET_SERVICE:
                binding.lblInfo.setText(buildInfoText(R.string.scr_3560_b_lbl_cricket_info, true));
                break;
        }
    }

    /**
     * Used for expired AdOn or StandaloneRenewal plans: it shows the plan's own price, the expired
     * date and a Resume button.
     */
    private void setupExpiredStatus(PlanDetails planDetails) {
        ViewUtils.showAll(binding.btnAction, binding.lblPlanDate, binding.lblInfo, binding.imgInfoAlert);
        ViewUtils.show(binding.alertLayout);
        ViewUtils.hide(binding.lblInfo);
        binding.imgInfoAlert.setImageResource(R.drawable.ic_alert_new);
        binding.btnAction.setText(getString(R.string.scr_3100_c_action_resume));
        binding.lblPrice.setText(formatPrice(planDetails.getPrice()));
        binding.lblPlanDate.setText(String.format(getString(R.string.scr_3100_l_lbl_expired), DateTimeUtils3.formatDotDate(planDetails.getExpiryDate())));
        binding.lblAlert.setText(getString(R.string.scr_3100_l_info));
    }

    /**
     * Each factory below adapts a handler method to the Observer type of its LiveData, so
     * observeViewModels can pair sources and handlers in one place.
     */
    private Observer<Boolean> createFinishObserver() {
        return this::finishIfDone;
    }

    private Observer<Boolean> createSaveObserver() {
        return this::saveBundleOnChange;
    }

    private Observer<Boolean> createRefreshObserver() {
        return this::refreshOnLoad;
    }

    private Observer<Boolean> createRenewObserver() {
        return this::refreshOnResult;
    }

    private Observer<Response<Void>> createUnsubscribeObserver() {
        return this::onUnsubscribed;
    }

    private Observer<Boolean> createInfoObserver() {
        return this::applyRenewalToggle;
    }

    private Observer<Response<Void>> createResultObserver() {
        return this::refreshOnSubscribe;
    }

    private Observer<? super ArrayList<PlanItem>> createServicesObserver() {
        return this::onServicesLoaded;
    }

    private Observer<? super EligibilityStatus> createEligibilityObserver() {
        return this::updateRenewButton;
    }

    private Observer<PlanChangeInfo> createPlanChangeObserver() {
        return this::onPlanChanged;
    }

    private Observer<? super ApiException2> createErrorObserver() {
        return this::showError;
    }

    /**
     * Listens to touch events rather than checked-state changes, so the request is sent on the
     * press and setting the switch from code does not send another one.
     */
    private void setupListeners() {
        viewModel.addTouchRx(binding.switchEnableAutoRenewal, this::onRenewToggle);
    }

    /**
     * changeAutoRenew reads number details and plan details without checks, so the switch is
     * usable only when both exist.
     */
    private void setRenewal(boolean isChecked) {
        changeAutoRenew(isChecked);
    }

    /**
     * A null or empty list does nothing and null items are skipped. Each remaining item updates
     * the bundle, and then the whole screen is drawn again from the new bundle.
     */
    private void loadServices(List<PlanItem> planItems) {
        if (ListUtils.isEmpty(planItems)) {
            return;
        }
        Stream.of(planItems)
                .filter(GarviToFragment::isNotNull)
                .forEachIndexed(this::addService);
        setupUi();
    }

    /**
     * Every item overwrites the bundle's upgrade flag, so the last non-null item wins. For
     * example, [active, inactive] leaves isUpgradePlan false. Service types without a listed slot
     * still change that flag but store no data. The index is not used.
     */
    private void addService(int index, PlanItem planItem) {
        GarviToData data = GarviToData.builder()
                .setEnabled(planItem.isActive())
                .setPrice(planItem.getPrice())
                .build();
        bundle.setUpgradePlan(planItem.isActive());
        switch (planItem.getPlanType()) {
            case ANGHAMI_CONTENT_SERVICE:
                bundle.setMainContent(data);
                break;
            case STARZPLAY_CONTENT_SERVICE:
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                bundle.setBackupContent(data);
                break;
            case OSN_CONTENT_SERVICE:
                bundle.setTertiaryContent(data);
                break;
            case UFC_CONTENT_SERVICE:
                bundle.setPromoContent(data);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                bundle.setExtraContent(data);
                break;
            case BLUTV_CONTENT_SERVICE:
                bundle.setPremiumContent(data);
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                bundle.setTrialContent(data);
                break;
        }
    }

    private static boolean isNotNull(PlanItem planItem) {
        return planItem != null;
    }

    /**
     * Ends the screen with RESULT_OK for the calling activity; no server request is made here.
     */
    @Override
    public void onPlanCancelled(PlanDetails planDetails) {
        setResultCode(Activity.RESULT_OK);
        finishActivity();
    }

    /**
     * Does nothing without number details. Otherwise it asks for confirmation, and only the
     * positive action sends the resume request with the plan id as a string.
     */
    @Override
    public void onPlanUpgraded(PlanDetails planDetails) {
        if (bundle.getNumberDetails() == null) {
            return;
        }
        DialogBuilder.create()
                .setTitle(getString(R.string.popup_3100_service_resume_title))
                .setIcon(R.drawable.ic_confirm)
                .setMessage(getString(R.string.popup_3100_service_resume_subtitle, ContentServiceNames.getContentServiceName(requireContext(), planDetails.getPlanType())))
                .setPositiveText(getString(R.string.popup_3100_service_resume_action_confirm))
                .setNegativeText(getString(R.string.popup_3100_service_resume_action_cancel))
                .setCancelable(false)
                .setPositiveAction(() -> resumeService(planDetails))
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Confirms cancelling the paused state, then requests the action result by subscription id.
     * This is the Active and paused case of onServiceAction.
     */
    @Override
    public void onPlanRenewed(PlanDetails planDetails) {
        if (bundle.getNumberDetails() == null) {
            return;
        }
        DialogBuilder.create()
                .setTitle(getString(R.string.popup_3100_service_cancel_pause_title))
                .setIcon(R.drawable.ic_confirm)
                .setMessage(getString(R.string.popup_3100_service_cancel_pause_subtitle, ContentServiceNames.getContentServiceName(requireContext(), planDetails.getPlanType())))
                .setPositiveText(getString(R.string.popup_3100_service_cancel_pause_action_confirm))
                .setNegativeText(getString(R.string.popup_3100_service_cancel_pause_action_cancel))
                .setCancelable(false)
                .setPositiveAction(() -> cancelPauseService(planDetails))
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Has no null check of its own; onPlanRenewed checks number details before showing the dialog
     * that leads here.
     */
    private void cancelPauseService(PlanDetails planDetails) {
        viewModel.loadActionResultById(bundle.getNumberDetails().getNumber(), planDetails.getSubscriptionId());
    }

    /**
     * Has no null check of its own; onPlanUpgraded checks number details before showing the dialog
     * that leads here.
     */
    private void resumeService(PlanDetails planDetails) {
        viewModel.confirmPlanUpdate(bundle.getNumberDetails().getNumber(), String.valueOf(planDetails.getId()));
    }

    /**
     * The plan details are stored in the view model before the request so that onUnsubscribed can
     * read the price and type for analytics when the result arrives.
     */
    private void stopService(PlanDetails planDetails) {
        if (bundle.getNumberDetails() == null) {
            return;
        }
        viewModel.setPlanDetails(planDetails);
        viewModel.loadDataPackAddon(bundle.getNumberDetails().getNumber(), planDetails.getSubscriptionId());
    }

    /**
     * Reads the bundle's plan details at tap time: anything other than an Active plan opens
     * subscription, and an Active plan asks to stop.
     */
    private void onRenewPressed(View v) throws Exception {
        if (bundle.getPlanDetails() == null || bundle.getPlanDetails().getServiceStatus() != PlanStatus.Active) {
            openSubscribe();
        } else {
            confirmStop(bundle.getPlanDetails());
        }
    }

    private void onAddClick(View v) throws Exception {
        activatePlanType(bundle.getServiceType());
    }

    /**
     * Switch mode takes precedence over an upgrade, and an upgrade over a plain subscription.
     */
    private void onPrimaryClick(View view) throws Exception {
        if (switchSubscription) {
            showSwitchConfirm();
        } else if (bundle.isUpgradePlan()) {
            showUpgrade();
        } else {
            openSubscribe();
        }
    }

    private void onUpgradeClick(View view) throws Exception {
        showUpgrade();
    }

    /**
     * Service types not listed leave the message empty, so the dialog formats an empty service
     * name.
     */
    private void showSwitchConfirm() {
        String message = "";
        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                message = getString(R.string.scr_2403_lbl_anghami);
                break;
            case STARZPLAY_CONTENT_SERVICE:
                message = getString(R.string.scr_2403_lbl_starz_play);
                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                message = getString(R.string.scr_2403_lbl_starz_play);
                break;
            case OSN_CONTENT_SERVICE:
                message = getString(R.string.scr_3560_lbl_osn);
                break;
            case UFC_CONTENT_SERVICE:
                message = getString(R.string.scr_3560_lbl_ufc);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                message = getString(R.string.scr_3560_lbl_discovery_plus);
                break;
            case BLUTV_CONTENT_SERVICE:
                message = getString(R.string.scr_3560_lbl_blu_tv);
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                message = getString(R.string.scr_3560_lbl_stc);
                break;
            case CRICKET_SERVICE:
                message = getString(R.string.scr_3560_lbl_cricket);
                break;
        }

        DialogBuilder.create()
                .setIcon(R.drawable.ic_confirm)
                .setTitle(getString(R.string.scr_9040_s_lbl_confirmation))
                .setMessage(getString(R.string.scr_9040_s_lbl_description, message))
                .setPositiveText(getString(R.string.scr_3560_g_btn_yes_switch))
                .setNegativeText(getString(R.string.scr_9040_s_action_cancel))
                .setCancelable(false)
                .setPositiveAction(this::switchServiceConfirmed)
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Only ACTION_DOWN sends a request, so one tap sends one request. The target is the opposite
     * of the current state, because the touch arrives before the switch toggles: a checked switch
     * requests false. The switch is set later from the subscribe result in applyRenewalToggle.
     */
    private void onRenewToggle(MotionEvent event) throws Exception {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setRenewal(!binding.switchEnableAutoRenewal.isChecked());
        }
    }

    /**
     * Active plans extend when ending soon, cancel the pause when paused, and otherwise confirm a
     * stop. InActive plans confirm activation, which removes a promotion code. Expired promotions
     * open subscription. Other statuses resume promotions and deactivate everything else.
     */
    private void onServiceAction(PlanDetails planDetails, View v) throws Exception {
        switch (planDetails.getServiceStatus()) {
            case Active:
                if (endingSoon) {
                    openSwitchSubscription();
                } else if (planDetails.isPausedRenewal()) {
                    onPlanRenewed(planDetails);
                } else {
                    confirmStop(planDetails);
                }
                break;
            case InActive:
                DialogBuilder.create()
                        .setIcon(R.drawable.ic_confirm)
                        .setTitle(getString(R.string.scr_9040_s_lbl_confirmation))
                        .setMessage(getString(R.string.scr_3560_g_popup_activate_description, ContentServiceNames.getContentServiceName(requireContext(), planDetails.getPlanType())))
                        .setPositiveText(getString(R.string.scr_5300_b_action_yes))
                        .setNegativeText(getString(R.string.scr_9040_s_action_cancel))
                        .setCancelable(false)
                        .setPositiveAction(() -> removePromotion(planDetails))
                        .build()
                        .show(getChildFragmentManager());
                break;
            case Expired:
                if (isPromotion(planDetails)) {
                    openSubscribe();
                }
                break;
            default:
                if (isPromotion(planDetails)) {
                    onPlanUpgraded(planDetails);
                } else {
                    deactivateService(planDetails);
                }
                break;
        }
    }

    /**
     * Non-promotion plans do nothing here, so confirming the dialog for them sends no request.
     */
    private void removePromotion(PlanDetails planDetails) {
        if (isPromotion(planDetails)) {
            removePromoCode(planDetails);
        }
    }

    /**
     * Opens the same hint sheet as the "more details" links, built from the current bundle.
     */
    private void openInfoDialog(View v) throws Exception {
        ContentServiceHintSheet.newInstance(bundle).show(getChildFragmentManager(), ContentServiceHintSheet.class.getName());
    }

    /**
     * Shown after auto-renew is turned off. When the feature flag is on, the auto-renewal controls
     * stay visible so renewal can be turned back on.
     */
    private void showUnsubscribedState() {
        ViewUtils.hide(binding.btnAction);
        ViewUtils.hide(binding.lblInfo);
        ViewUtils.hide(binding.lblPlanDate);
        ViewUtils.show(binding.imgInfoAlert);
        ViewUtils.show(binding.alertViewLayout);
        binding.imgInfoAlert.setImageResource(R.drawable.ic_alert_new);
        binding.lblAlert.setText(getString(R.string.scr_3560_lbl_monthly_subscription_stopped));
        if (getBusinessConfig2().isfeatureContentServiceChangesInFriendi()) {
            ViewUtils.show(binding.autoRenewalLayout);
        }
    }

    /**
     * Hands the current bundle, including any changes from addService, to the host's subscription
     * flow.
     */
    private void openSubscribe() {
        navigator.onGarviToUpdated(bundle);
    }

    private void showUpgrade() {
        navigator.onGarviToCleared();
    }

    /**
     * Opens the extend sheet with the bundle and its service, and is reached only for Active plans
     * when endingSoon is true.
     */
    private void openSwitchSubscription() {
        ExtendServiceSheet.newExtendInstance(bundle, bundle.getService()).show(getChildFragmentManager(), ExtendServiceSheet.class.getName());
    }

    /**
     * A null date shows the renewal text with an empty date. Both the date and info labels are
     * made visible.
     */
    private void setRenewalDate(PlanDetails planDetails, Date date) {
        String dateFormatted = date != null ? DateTimeUtils3.formatDate(date) : "";
        binding.lblPlanDate.setText(String.format(getString(R.string.scr_3100_a_lbl_renewal_date), dateFormatted));
        ViewUtils.showAll(binding.lblPlanDate, binding.lblInfo);
    }

    /**
     * The subscription id is sent as a string, and both number details and plan details must be
     * non-null.
     */
    private void changeAutoRenew(boolean autoRenew) {
        viewModel.submitRenewal(bundle.getNumberDetails().getNumber(), String.valueOf(bundle.getPlanDetails().getSubscriptionId()), autoRenew);
    }

    /**
     * The navigator is set only when the host is GarviToActivity. onStart, onResume,
     * onStop, openSubscribe and several result handlers call it without checking for null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GarviToActivity) {
            navigator = (GarviToActivity) context;
        }
    }

    /**
     * When the child result reports a subscribed service, the bundle is marked not visible and
     * handed to the navigator.
     */
    @Override
    public void onFragmentResult(Fragment fragment, Bundle result) {
        super.onFragmentResult(fragment, result);
        if (result.getBoolean("result.request.subscribe.service", false)) {
            bundle.setVisible(false);
            navigator.onGarviToSelected(bundle);
        }
    }

    @Override
    public void onResume() {
        // Tells the host to cancel on every resume as well as on every start.
        navigator.onCancel();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        navigator.onCancel();
        // Records this screen in the flow state on each start, before any analytics event is sent
        // from it.
        FlowState.setScreen(AppScreen.CONTENT_SERVICE);
    }

    @Override
    public void onStop() {
        // Signals onDismiss to the host before the fragment's own stop handling runs.
        navigator.onDismiss();
        super.onStop();
    }

    /**
     * The order matters: the arguments fill bundle and the flags, observers need the view models,
     * and setupUi needs both. Without arguments only a general error is shown.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            showGeneralError();
        } else {
            readArguments();
            observeViewModels();
            // Only auto-renew bundles fetch the service list. Its result redraws the screen
            // through onServicesLoaded and loadServices.
            if (bundle.isAutoRenew()) {
                planViewModel.loadServicesForNumber(bundle.getNumberDetails());
            }
            setupUi();
        }
    }

    @Override
    protected View bindView() {
        // Inflates the layout on each view creation, and unBindView releases the binding again.
        binding = ContentServiceDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected View getProgress() {
        // Points to the progress view inside the inflated layout, so it is valid only while
        // binding is set.
        return binding.progressBinding.root;
    }

    /**
     * Looks up a translated message under the key "error_" plus the error code, and uses it only
     * when it is not empty. Dismissing with OK sends the user home.
     */
    private void showError(ApiException2 error) {
        String translatedError = LocaleStrings.getStringFromResourcesOrLokalise(BaseActivity2.getInstance(), "error_" + error.getCode());
        if (ViewUtils.isNotEmpty(translatedError)) {
            error.setError(translatedError);
        }
        DialogBuilder.create()
                .setTitle(getString(R.string.popup_21_1_title))
                .setMessage(error.getError())
                .setPositiveText(getString(R.string.scr_3570_btn_ok))
                .setCancelable(false)
                .setPositiveAction(this::refreshAfterError)
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * All four handlers send the user home and ignore the value they receive.
     */
    private void refreshAfterError() {
        finishAndGoHome(onboarding);
    }

    private void refreshOnResult(Boolean isLoading) {
        finishAndGoHome(onboarding);
    }

    private void refreshOnSubscribe(Response<Void> value) {
        finishAndGoHome(onboarding);
    }

    private void refreshOnLoad(Boolean isLoading) {
        finishAndGoHome(onboarding);
    }

    /**
     * The only result handler here that checks navigator for null before using it.
     */
    private void saveBundleOnChange(Boolean isLoading) {
        if (navigator != null) {
            navigator.onGarviToSelected(bundle);
        }
    }

    /**
     * Finishes the activity only when the value is true; false leaves the screen open.
     */
    private void finishIfDone(Boolean isLoading) {
        if (isLoading) {
            finishActivity();
        }
    }

    /**
     * When the stored plan details exist, logs an unsubscription event. preTax is the formatted
     * total parsed back to a double, and the logged price is the raw total minus that value.
     * Afterwards the bundle is made visible and returned to the navigator.
     */
    private void onUnsubscribed(Response<Void> result) {
        if (viewModel.getPlanDetails() != null) {
            String tax = PriceFormatter.formatAmount(viewModel.getPlanDetails().getPrice().getTotalPrice());
            double preTax = Double.parseDouble(PriceFormatter.formatAmount(viewModel.getPlanDetails().getPrice().getTotalPrice()));
            AnalyticsEvents2.logServiceUnsubscription("service_unsubscribed", viewModel.getPlanDetails().getPlanType().getName(requireContext()),
                                                      flag, FormattingUtils.formatPrice(viewModel.getPlanDetails().getPrice().getTotalPrice() - preTax), tax, getString(R.string.general_currency));
        }
        bundle.setVisible(true);
        navigator.onGarviToSelected(bundle);
    }

    /**
     * True means auto-renew is on: the switch is checked and the bundle hidden. False or null
     * unchecks the switch, clears the paused flag, marks the plan Terminated and shows the stopped
     * state, which requires plan details to be present.
     */
    private void applyRenewalToggle(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            binding.switchEnableAutoRenewal.setChecked(true);
            bundle.setVisible(false);
            navigator.onGarviToSelected(bundle);
        } else {
            binding.switchEnableAutoRenewal.setChecked(false);
            bundle.setVisible(true);
            bundle.getPlanDetails().setPausedRenewal(false);
            bundle.getPlanDetails().setServiceStatus(PlanStatus.Terminated);
            showUnsubscribedState();
            navigator.onGarviToSelected(bundle);
        }
    }

    /**
     * Enables the upgrade button only when the secondary plan is eligible for an update.
     */
    private void updateRenewButton(EligibilityStatus result) {
        binding.btnAction.setEnabled(result.isEligiblePlanForUpdate());
    }

    private CharSequence buildInfoText(@StringRes int stringId, boolean openOneLine) {
        return buildDetailsText(getString(stringId), openOneLine);
    }

    /**
     * Builds text, then a newline or a space, then a "more details" link that opens the hint
     * sheet. The colour and click spans are opened before the link label is appended. Underlining
     * is turned off so the link differs from the text only by colour. On Android the line
     * separator property is a newline.
     */
    private CharSequence buildDetailsText(String detailsText, boolean breakLayout) {
        return new SpannedTextBuilder()
                .appendString(detailsText)
                .appendString(breakLayout ? System.getProperty("line.separator") : " ")
                .openSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_text_interactive_primary)))
                .openSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ContentServiceHintSheet.newInstance(bundle).show(getChildFragmentManager(), ContentServiceHintSheet.class.getName());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .appendString(getString(R.string.scr_3100_lbl_more_details))
                .build();
    }

    /**
     * Same layout as buildDetailsText, but the link label is the upgrade string and a tap goes to
     * showUpgrade.
     */
    private CharSequence buildUpgradeText(@StringRes int stringId, boolean breakLayout) {
        return new SpannedTextBuilder()
 .appendString(getString(stringId))            .appendString(breakLayout ? System.getProperty("line.separator") : " ")
                .openSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_text_interactive_primary)))
                .openSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        showUpgrade();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .appendString(getString(R.string.scr_3100_k_lbl_upgrade))
                .build();
    }

    /**
     * A debounced span handles the Buy link, and its tap calls openSubscribe.
     */
    private CharSequence buildBuyText(@StringRes int stringId, boolean breakLayout) {
        return new SpannedTextBuilder()
            .appendString(getString(stringId))
            .appendString(breakLayout ? System.getProperty("line.separator") : " ")
            .openSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_text_interactive_primary)))
            .openSpan(new DebouncedClickableSpan() {
                @Override
                public void onSpanClicked() {
                    openSubscribe();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            })
            .appendString(getString(R.string.scr_3100_lbl_buy))
            .build();
    }

    /**
     * Takes text that is already formatted, such as a string with a price filled in, instead of a
     * resource id, and otherwise matches buildBuyText.
     */
    private CharSequence buildBuySpannable(String buyText, boolean breakLayout) {
        return new SpannedTextBuilder()
            .appendString(buyText)
            .appendString(breakLayout ? System.getProperty("line.separator") : " ")
            .openSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_text_interactive_primary)))
            .openSpan(new DebouncedClickableSpan() {
                @Override
                public void onSpanClicked() {
                    openSubscribe();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }).appendString(getString(R.string.scr_3100_lbl_buy)).build();
    }

    /**
     * Tests the charging type, which is separate from the subscription type checked in
     * updateActiveStatus.
     */
    private boolean isPromotion(PlanDetails planDetails) {
        return planDetails.getChargingType() == BundleType.Promotion;
    }

    /**
     * The second and third terms each include the first term's conditions, so the result equals an
     * Active status with a non-promotion charging type.
     */
    private boolean isActiveNonPromo(PlanDetails planDetails) {
        return planDetails.getServiceStatus() == PlanStatus.Active && !isPromotion(planDetails)
                || (planDetails.getServiceStatus() == PlanStatus.Active && planDetails.isNeedTopup() && !isPromotion(planDetails))
                || (planDetails.getServiceStatus() == PlanStatus.Active && planDetails.isPausedRenewal() && !isPromotion(planDetails));
    }

    /**
     * An empty URL does nothing. Any exception from startActivity, such as no activity able to
     * open the link, is caught, so the tap then has no effect.
     */
    private void openUrl(View v) throws Exception {
        String url = GarviToBundle.getServiceUrl(bundle, getBusinessConfig2());
        if (!url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The received info is not used; the date comes from viewModel's payment date for its current
     * plan info bundle.
     */
    private void onPlanChanged(PlanChangeInfo planDetails) {
        setRenewalDate(null, viewModel.getPaymentDate(viewModel.getCurrentPlanInfoBundle()));
    }

    /**
     * A null price or a total of zero or less shows the "included" label. Otherwise the result is
     * the short currency label, a space and the formatted price; for example, a total of 30
     * formatted as "30.00" shows the currency label followed by "30.00".
     */
    private String formatPrice(Price price) {
        if (price == null) {
            return getString(R.string.scr_3560_lbl_include);
        }
        return price.getTotalPrice() > 0 ? String.format("%s %s", getString(R.string.general_currency_short), price.getPriceFormatted()) : getString(R.string.scr_3560_lbl_include);
    }
}
