/*
 * Shows the PAYG packs section as an Epoxy model group that holds one vertical carousel. The
 * carousel's child models are built once from PlanState in the constructor: a line-status item,
 * then the PAYG plan rows, then a validity title when the profile has an expiry date. How many
 * plan rows appear depends on the static flag DashboardController.expandedPacksPAYG, which is read
 * both when building the models and when labelling the toggle in bind. A toggle click passes the
 * negated flag to the usage summary and then relabels the button from the flag's value at that
 * moment.
 */
package app.plans.list;

import androidx.annotation.NonNull;

import app.binding.TerminateAccountItemBinding;
import com.annimon.stream.Stream;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.ModelGroupHolder;

import dashboard.state.PlanState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.packs.PackageType;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.packs.StandalonePackModel;
import sa.dalnevan.vm.model.packs.ValidityTitleModel;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.ui.dashboard.controller.DashboardController;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public class PaygPacksGroupModel extends RxModelGroup {

    /**
     * Kept after construction so bind and the toggle handler can reach the plans list and the
     * usage summary.
     */
    PlanState data;

    public PaygPacksGroupModel(PlanState data) {
        // Child models are built before super runs, from the data and flag values at construction,
        // so a later flag change only affects groups constructed afterwards.
        super(R.layout.epoxy_pack_group_payg, buildModels(data));
        this.data = data;
    }

    /**
     * Assigned in bind; onToggleClicked uses it, so a click handled before any bind would find it
     * null.
     */
    TerminateAccountItemBinding binding;

    static private List<EpoxyModel<?>> buildModels(PlanState data) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new VerticalCarouselModel().setModels(buildPackModels(data))
                .id(PaygPacksGroupModel.class.getSimpleName()));
        return models;
    }

    private void onToggleClicked(Unit v) {
        // The request asks for the opposite of the current flag, for example to collapse when the
        // section is expanded.
        data.getUsageSummary().onClickTogglePacksPAYG(!DashboardController.expandedPacksPAYG);
        binding.actionToggle.setText(DashboardController.expandedPacksPAYG ?
                R.string.scr_3100_ad_action_less :
                R.string.scr_3100_ak_action_show);
    }

    @Override
    public void bind(@NonNull ModelGroupHolder holder) {
        super.bind(holder);
        binding = TerminateAccountItemBinding.bind(holder.getRootView());
        binding.actionToggle.setText(DashboardController.expandedPacksPAYG ?
                R.string.scr_3100_ad_action_less :
                R.string.scr_3100_ak_action_show);

        // The toggle is shown only when there are more than two plans, matching the two-row limit
        // of the collapsed view.
        ViewUtils.setVisibleOrGone(binding.actionToggle, data.getPlans().size() > 2);

        addRxClick(binding.actionToggle, this::onToggleClicked);
    }

    private static boolean isEligiblePack(StandalonePack p) {
        // A null package type counts as not eligible, as do the two listed package types.
        return p.getPackageType() != null && !EnumUtils.containsEnum(p.getPackageType(),
                PackageType.CRICKET_SERVICE,
                PackageType.STARZPLAY_CONTENT_SERVICE_FRIENDI
        );
    }

    private static boolean isAutoRenewable(StandalonePack pack) {
        // The pack must be eligible to auto-renew and its renewal must not be paused.
        return pack.getEligibleToAutoRenew() && !pack.isPausedRenewal();
    }

    private static void addExpandedPlanItem(List<EpoxyModel<?>> models,
                                            PlanState data,
                                            boolean showRenewalRate,
                                            PlanType planType) {
        // The row id is the plan type's numeric value, so the id is tied to the plan type rather
        // than to the row's position.
        models.add(new PackPaygModel()
                .setDashboardListener(data.getUsageInfo())
                .setPaygDataInfo(data.getPaygDataInfo())
                .setLoading(data.isRoaming())
                .setShowRenewalRate(showRenewalRate)
                .setPaygType(planType)
                .id(planType.getValue().intValue()));
    }

    private static void addCollapsedPlanItem(List<EpoxyModel<?>> models,
                                             PlanState data,
                                             boolean showRenewalRate,
                                             PlanType planType) {
        models.add(new PackPaygModel()
                .setDashboardListener(data.getUsageInfo())
                .setPaygDataInfo(data.getPaygDataInfo())
                .setLoading(data.isRoaming())
                .setShowRenewalRate(showRenewalRate)
                .setPaygType(planType)
                .id(planType.getValue().intValue()));
    }

    private static List<EpoxyModel<?>> buildPackModels(PlanState data) {
        List<EpoxyModel<?>> models = new ArrayList<>();

        // With no plans, the carousel is left empty, with no line-status item and no validity
        // title either.
        if (ListUtils.isNullOrEmpty(data.getPlans())) {
            return models;
        }

        // Renewal rates are shown only when not roaming and at least one pack is both eligible and
        // auto-renewable; a single such pack is enough.
        boolean showRenewalRate = !data.isRoaming()
                && ListUtils.isNotNullOrEmpty(data.getPack())
                && Stream.of(data.getPack())
                .filter(PaygPacksGroupModel::isEligiblePack)
                .filter(PaygPacksGroupModel::isAutoRenewable)
                .findFirst()
                .isPresent();

        models.add(new StandalonePackModel()
                .packsParams(data)
                .id("id_line_status"));

        // Plans were already checked to be non-empty, so limit is the number of plans when
        // expanded and 2 otherwise.
        long limit = (DashboardController.expandedPacksPAYG || !ListUtils.isNotNullOrEmpty(data.getPlans()))
                ? data.getPlans().size()
                : 2;

        if (DashboardController.expandedPacksPAYG) {
            Stream.of(data.getPlans())
                    .limit(limit)
                    .forEach(planType ->
                            addExpandedPlanItem(models, data, showRenewalRate, planType));
        } else {
            // collapsed: only the first two plans are shown
            if (!data.getPlans().isEmpty()) {
                // Example: five plans while collapsed give two rows, and the toggle stays visible
                // because five is more than two.
                Stream.of(data.getPlans())
                        .limit(2)
                        .forEach(planType ->
                                addCollapsedPlanItem(models, data, showRenewalRate, planType));
            }

        }

        // The validity title always comes after the plan rows and is added only when both the
        // profile and its expiry date are present.
        UserProfile profile = UserSessionHelper.getUserProfile();
        if (profile != null && profile.getLineValidityExpiryDate() != null) {
            models.add(new ValidityTitleModel()
                    .expiryDate(DateTimeUtils3.formatDotDate(profile.getLineValidityExpiryDate()))
                    .id("id_title"));
        }

        return models;
    }
}
