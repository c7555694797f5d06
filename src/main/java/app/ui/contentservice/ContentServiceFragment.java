/*
 * Shows the content services bundled with one or more plans. The plan list and mode flags arrive
 * as fragment arguments, the controller renders the plans, and the title and description are
 * filled from string templates using a joined list of service names. onViewCreated runs
 * readArguments, setupView, setupViewModel and bindClicks in that order: view setup depends on the
 * arguments, and the click binding needs the view model. Continue logs analytics during
 * onboarding, then returns RESULT_OK to the holder activity and finishes it.
 */
package app.ui.contentservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.FragmentContentServiceStreamingBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.TrackingEvent;
import app.analytics.UserPreferences;

import app.analytics.event.AppScreen;
import app.analytics.event.AnalyticsEvent;

import app.feature.FeatureGate;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.content_service.controllers.ContentServiceStreamingController;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ListUtils;

import contentservice.ContentServiceViewModel;

public class ContentServiceFragment extends VirginFragment2 {

    /**
     * Null until readArguments runs, and it stays null if the fragment has no arguments. setupView
     * checks it with ListUtils.isNotEmpty before reading from it.
     */
    private List<PlanDetails> planDetails = null;
    private ContentServiceStreamingController controller;
    private FragmentContentServiceStreamingBinding binding;
    private String screenName;
    private boolean isOnboarding;
    private boolean isManageTitle;
    private ContentServiceViewModel viewModel;

    @Override
    protected View bindView() {
        binding = FragmentContentServiceStreamingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the current screen is set again each time the fragment becomes
        // visible.
        FlowState.setScreen(AppScreen.CONTENT_SERVICE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();

        setupView();

        setupViewModel();

        bindClicks();
    }

    private String getServiceName(PlanDetails planDetailObj) {
        // Returns a label only when the plan type's feature flag is on. A disabled flag or an
        // unlisted type yields an empty string, which still takes a slot and its separators in the
        // joined list. Two pairs of types share one label.
        switch (planDetailObj.getPlanType()) {
            case ANGHAMI_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_ANGHAMI_SERVICE)) {
                    return getString(R.string.scr_3550_lbl_service_anghami);
                }
                break;
            case DISCOVERY_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_DISCOVERY_SERVICE)) {
                    return getString(R.string.scr_3560_lbl_service_discovery_plus);
                }
                break;
            case BLUTV_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_BLUTV_SERVICE)) {
                    return getString(R.string.scr_3550_lbl_service_blu_tv);
                }
                break;
            case STC_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_STCTV_SERVICE)) {
                    return getString(R.string.scr_3550_lbl_service_stc);
                }
                break;
            case STC_FM_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_STC_SERVICE_FRIENDI)) {
                    return getString(R.string.scr_3550_lbl_service_stc);
                }
                break;
            case OSN_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_OSN_SERVICE)) {
                    return getString(R.string.scr_3560_lbl_service_osn);
                }
                break;
            case UFC_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_UFC_SERVICE)) {
                    return getString(R.string.scr_3560_lbl_service_ufc);
                }
                break;
            case STARZPLAY_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_STARZPLAY_SERVICE)) {
                    return getString(R.string.scr_3550_lbl_service_starz_play);
                }
                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_STARZPLAY_SERVICE_FRIENDI)) {
                    return getString(R.string.scr_3550_lbl_service_starz_play);
                }
                break;
            case CRICKET_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_CRICKET_SERVICE)) {
                    return getString(R.string.scr_3550_lbl_service_cricket);
                }
                break;
        }
        return "";
    }

    private String getServiceNames() {
        StringBuilder serviceName = new StringBuilder("");
        // Only non-null plans are joined; the index passed on counts those plans, while
        // appendServiceName compares it with the size of the whole list.
        Stream.of(planDetails).filter(planDetail -> isNotNull(planDetail)).forEachIndexed((index, planDetail) -> appendServiceName(serviceName, index, planDetail));
        return serviceName.toString();
    }

    private void readArguments() {
        if (getArguments() != null) {
            planDetails = getArguments().getParcelableArrayList("arg.content.service.plan_details");
            screenName = getArguments().getString("arg.navigation.screen");
            isOnboarding = getArguments().getBoolean("arg.content.service.is_onboarding", false);
            isManageTitle = getArguments().getBoolean("arg.manage.title", false);
        }
    }

    private static boolean isNotNull(PlanDetails planDetail) {
        return planDetail != null;
    }

    /**
     * Every name except the last two is followed by ", ", and the last name is preceded by the
     * localized "or" word. For plans A, B, C: index 0 adds "A, ", index 1 adds "B" with no comma,
     * and index 2 adds " or C", giving "A, B or C". Two plans give "A or B", and one plan gives
     * "A".
     */
    private void appendServiceName(StringBuilder serviceName, int index, PlanDetails planDetail) {
        if (planDetails.size() == 1) {
            serviceName.append(getServiceName(planDetail));
        } else if (index == planDetails.size() - 1) {
            serviceName.append(" " + getString(R.string.scr_3100_a_lbl_or) + " " + getServiceName(planDetail));
        } else {
            serviceName.append(getServiceName(planDetail));
        }
        if (index != planDetails.size() - 2 && index != planDetails.size() - 1) {
            serviceName.append(", ");
        }
    }

    private void onContinueClicked(View notUsed) throws Exception {
        // Analytics events are sent only in the onboarding flow.
        if (isOnboarding) {
            AnalyticsEvents2.logServiceTrialFlow("additional_offer_added", "", "", true);
            AnalyticsDispatcher.logEvent(UserPreferences.getUserId(), "", "", new TrackingEvent(AnalyticsEvent.ADDITIONAL_OFFER_ADDED));
        }
        // The result is set before finishActivity so the calling activity receives RESULT_OK.
        getHolderActivity().setResult(Activity.RESULT_OK);
        finishActivity();
    }

    public static ContentServiceFragment newInstance(ArrayList<PlanDetails> planDetails, String screenName, boolean isOnboarding, boolean isManageTitle) {
        Bundle args = new Bundle();
        // These keys must match the ones readArguments reads back; a mismatch silently leaves the
        // defaults in place.
        args.putParcelableArrayList("arg.content.service.plan_details", planDetails);
        args.putString("arg.navigation.screen", screenName);
        args.putBoolean("arg.content.service.is_onboarding", isOnboarding);
        args.putBoolean("arg.manage.title", isManageTitle);
        ContentServiceFragment fragment = new ContentServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindClicks() {
        // viewModel must already exist here, which is why setupViewModel runs before bindClicks.
        viewModel.addRxClick(binding.actionContinueButton, notUsed -> onContinueClicked(notUsed));
    }

    private void setupIncludedText(PlanDetails planObj) {
        int freeMonths;
        String includedPartDesc = "";
        // Any duration other than -1 is converted to a month count with toBillingCycles. With a
        // nonzero extended validity, only the trial part is converted; for example, 90 − 30 = 60
        // days goes to toBillingCycles. The text then reads as that count, a plus sign and the
        // plural month phrase.
        if (planObj.getPromotionDuration() != -1) { //Check Free or fixed duration
            freeMonths = PromotionPlanUtils.toBillingCycles(planObj.getPromotionDuration());
            includedPartDesc = getResources().getQuantityString(R.plurals.general_plural_month, freeMonths, freeMonths);
            if (planObj.getExtendedValidity() != 0) {
                final int trialDays = planObj.getPromotionDuration() - planObj.getExtendedValidity();
                final int trialPeriod = PromotionPlanUtils.toBillingCycles(trialDays);
                includedPartDesc = String.valueOf(trialPeriod) + " + " + getResources().getQuantityString(R.plurals.general_plural_month, (trialPeriod + trialPeriod), trialPeriod);
            }
        } else {
            includedPartDesc = getString(R.string.src_1400_free);
        }
        // With several plans, the title carries only the duration text; with one plan, it also
        // names the service. In both cases the duration comes from the first plan alone.
        if (planDetails.size() > 1) {
            binding.contentServiceTitleLabel.setText(String.format(getString(R.string.scr_3107_c_lbl_included_one_content_service), includedPartDesc));
        } else {
            binding.contentServiceTitleLabel.setText(String.format(getString(R.string.scr_3107_c_lbl_included_content_service), getServiceNames(), includedPartDesc));
        }
    }

    private void setupView() {
        controller = new ContentServiceStreamingController();
        // The controller receives the list even when it is null or empty.
        controller.setItems(planDetails);
        binding.epoxyContentService.setController(controller);
        // Manage-title mode replaces the title and leaves the description label as inflated.
        if (isManageTitle) {
            binding.contentServiceTitleLabel.setText(getString(R.string.scr_3107_c_lbl_title_2));
        } else if (ListUtils.isNotEmpty(planDetails)) {
            PlanDetails planDetail = planDetails.get(0);
            setupIncludedText(planDetail);
            // screenName must be non-null here, because a switch on a null String throws
            // NullPointerException. Values other than the two listed leave the description
            // unchanged.
            switch (screenName) {
                case "onboarding":
                    if (planDetails.size() > 1) {
                        binding.descriptionLabel.setText(String.format(getString(R.string.scr_3107_c_lbl_content_service_decription), getServiceNames()));
                    } else {
                        binding.descriptionLabel.setText(String.format(getString(R.string.scr_3107_c_lbl_one_content_service_decription), getServiceNames()));
                    }
                    break;
                case "changePlan":
                    if (planDetails.size() > 1) {
                        binding.descriptionLabel.setText(String.format(getString(R.string.scr_3107_c_lbl_change_plan_content_service_decription), getServiceNames()));
                    } else {
                        binding.descriptionLabel.setText(String.format(getString(R.string.scr_3107_c_lbl_change_plan_one_content_service_decription), getServiceNames()));
                    }
                    break;
            }
        }
    }

    private void setupViewModel () {
        viewModel = getFragmentScopedViewModel (this, ContentServiceViewModel.class);
    }
}
