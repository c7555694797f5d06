/*
 * Declares the callbacks a dashboard screen implements so other code can drive it. They cover
 * loading, progress, retry and no-network states, line status and plan gauges, and current,
 * next-renewal and suspended plan details. They also cover ads shown as a popup, carousel or
 * inline, service packs and social channels, linked lines and ID updates. The extend-validity and
 * pack-details clicks have the same signatures as in the plan callbacks, so one implementation can
 * serve both unchanged.
 */
package app.dashboard.callbacks;

import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import roamingtype.RoamingCategory;
import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.NextRenewalInfo;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.SocialChannel;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.UpdateIdData;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;

public interface DashboardListener {

    void showChangePlanParameters(ChangePlanParametersHelper.Builder param);

    void showAdsPopup(AdsDetails adsDetails);

    void showStatusMessage(boolean status, String message);

    void showNoNetwork();

    void openPlanDetails(RoamingCategory category);

    void showAdsCarousel(AdsDetails adsDetails);
    void hideAdsCarousel(AdsDetails adsDetails);

    void showAdsInline(AdsDetails adsDetails);

    void showLoading();

    void showLineStatus(LineStatus lineStatus);

    void showPlanGauge(PlanType planType);

    /**
     * Plan details
     */
    void showCurrentPlans(CurrentPlansInfo currentPlanDetails);

    /**
     * Suspend details
     */
    void showSuspendPlan(SuspendPlan suspendPlan);

    /**
     * Suspend options
     */
    void showSuspendOptions();

    void showRenewal();


    void showDashboardEmpty();

    void showNextRenewal(NextRenewalInfo nextRenewalInfo);

    /**
     * Takes the current plans as a concrete ArrayList rather than a List, so a caller holding only
     * a List has to copy it first.
     */
    void showSuspendDetails(SuspendPlan suspendPlan, ArrayList<CurrentPlanDetails> currentPlans);

    void showSocialChannels(List<SocialChannel> socialChannel);

    void showOfferNames(List<String> offerNames);

    /**
     * Show Loading for Service pack
     */
    void showLoadingPacks();

    /**
     * clear Packs layout.
     */
    void clearPacks();


    void showPacksEmpty();

    void hideProgress();

    void showNoPlans();

    void onClickExtendValidity();

    /**
     * The varargs pairs of view and string may be empty, and their shape is the one Android
     * shared-element transitions take.
     */
    void onClickPackDetails(StandalonePack selectedPack, ServicePack servicePack, Pair<View, String>... sharedElements);

    void showRetry();

    void showLinkedLines();

    void showUpdateId(UpdateIdData updateIdData);



}
