/*
 * Renders the pay-as-you-go dashboard card for one service type: its title and unit, the rate
 * text, a rates button and a list of plan labels. bind takes the context from the bound view and
 * subscribes to the plan observable for the current-month or next-renewal list. Each plan it emits
 * goes through bindPlan, which fills the card in a fixed order. The label list is built off the
 * same list in two steps: buildPlanSections filters the plans and groups them by day, then
 * groupPlanSections splits every group into non-promotion and promotion parts. The result is
 * handed to a PlanLabelController that is created once and kept.
 */
package app.dashboard4;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.EpoxyDashboardPaygBinding;

import com.airbnb.epoxy.EpoxyHolder;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import app.dashboard.callbacks.DashboardListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsListener;
import sa.dalnevan.vm.view.plandetailsview.PlanGroup;
import sa.dalnevan.vm.view.plandetailsview.PlanLabelController;

import chart.SeriesItem;

/**
 * Fields are package-private so the subclass setters can write them directly; bind reads them
 * without null checks on currentPlanDetails, so it must be set before the card is bound.
 */
public abstract class PayAsYouGoDashboardModel extends BaseRxController<PayAsYouGoDashboardModel.Holder> {

    boolean isLoading;

    PAYGDataInfo paygDataInfo;

    CurrentPlansInfo currentPlansInfo;

    CurrentPlanDetails currentPlanDetails;

    boolean currentMonth;

    /**
     * Null until the first bind; every string, dimension and colour lookup below depends on it
     * having been set there.
     */
    Context context;

    DashboardListener dashboardListener;

    BoosterDetailsListener boosterListener;

    /**
     * Last plan emitted to bindPlan; it is stored but none of the bind steps read it back.
     */
    PlanDetails planDetails;
    /**
     * Created on the first label bind that finds matching plans and reused afterwards, so its
     * booster listener is the one set at that time.
     */
    private PlanLabelController planLabelController;

    /**
     * International voice opens the offer list with the ISO3 codes of every country from
     * CountryUtils; every other service type, data included, asks the listener for the suspend
     * options.
     */
    private void onRatesClick(View view) throws Exception {
        if (currentPlanDetails.getServiceType().equals(PlanType.VOICE_INTERNATIONAL)) {
            dashboardListener.showOfferNames(getCountryCodes(CountryUtils.getAllCountries(context)));
        } else {
            dashboardListener.showSuspendOptions();
        }
    }

    private void setLabelItems(List<PlanGroup> planSections) throws Exception {
        planLabelController.setItems(planSections);
    }

    private static boolean isRenewableOrPaygCharging(PlanDetails plan) {
        // Despite the name, this is true only when the charging type is neither Renewable nor
        // PAYG.
        return EnumUtils.notContainsEnum(plan.getChargingType(), BundleType.Renewable, BundleType.PAYG);
    }

    private static boolean isActiveRenewableOrPayg(PlanDetails plan) {
        // Same test as isRenewableOrPaygCharging, restricted to plans that are active.
        return plan.isActive() && EnumUtils.notContainsEnum(plan.getChargingType(), BundleType.Renewable, BundleType.PAYG);

    }

    private static boolean isNotRenewal(PlanDetails plan) {
        return !plan.isRenewal();
    }

    private static DateTime renewalDayKey(PlanDetails plan) {
        // Truncates to midnight, so two plans ending at 09:00 and 18:00 on the same day fall in
        // one group.
        return plan.getExpiryOrResetDate().withTimeAtStartOfDay();
    }

    /**
     * Turns one day's group into a one-element stream for flatMap; toRenewalSection builds exactly
     * the same group, so which helper is used for which list does not change the result.
     */
    private static Stream<PlanGroup> toCurrentSection(Map.Entry<DateTime, List<PlanDetails>> dateGroup) {
        PlanGroup.PlanGroupBuilder builder = PlanGroup.builder();
        builder.setDate(dateGroup.getKey());
        builder.setPlans(dateGroup.getValue());
        return Stream.of(new PlanGroup[]{builder.build()});
    }

    private static Stream<PlanGroup> toRenewalSection(Map.Entry<DateTime, List<PlanDetails>> dateGroup) {
        PlanGroup.PlanGroupBuilder builder = PlanGroup.builder();
        builder.setDate(dateGroup.getKey());
        builder.setPlans(dateGroup.getValue());
        return Stream.of(new PlanGroup[]{builder.build()});
    }

    private static DateTime currentDayKey(PlanDetails plan) {
        return plan.getExpiryOrResetDate().withTimeAtStartOfDay();
    }

    /**
     * Renewal plans are grouped by day in renewalSections, and the other filtered plans in
     * currentSections. The renewal groups come first in the list.
     */
    private List<PlanGroup> buildPlanSections() throws Exception {
        List<PlanGroup> sections = new ArrayList<>();
        List<PlanDetails> allPlans = new ArrayList<>();
        // Only active plans whose charging type is neither Renewable nor PAYG reach the sections.
        List<PlanDetails> currentPlans = Stream.of(currentMonth ? currentPlanDetails.getCurrentPlans() : currentPlanDetails.getNextRenewPlans()).filter(PayAsYouGoDashboardModel::isActiveRenewableOrPayg).toList();
        allPlans.addAll(currentPlans);
        List<PlanDetails> renewalPlans = Stream.of(allPlans).filter(PlanDetails::isRenewal).toList();
        List<PlanDetails> currentOnlyPlans = Stream.of(allPlans).filter(PayAsYouGoDashboardModel::isNotRenewal).toList();
        List<PlanGroup> renewalSections = Stream.of(renewalPlans).groupBy(PayAsYouGoDashboardModel::renewalDayKey).flatMap(PayAsYouGoDashboardModel::toCurrentSection).toList();
        List<PlanGroup> currentSections = Stream.of(currentOnlyPlans).groupBy(PayAsYouGoDashboardModel::currentDayKey).flatMap(PayAsYouGoDashboardModel::toRenewalSection).toList();
        sections.addAll(renewalSections);
        sections.addAll(currentSections);
        // The day-keyed groups are merged and re-split by groupPlanSections, and the groups it
        // builds have no date set, so the dates only serve to order the sections.
        return groupPlanSections(sections);
    }

    // Non-promotion plans of every section come first, then the promotion plans.
    private List<PlanGroup> groupPlanSections(List<PlanGroup> sections) {
        // Example: sections A with two normal plans and one promotion, and B with one promotion,
        // give three groups: A's two normal plans, A's promotion, then B's promotion.
        List<PlanDetails> plansGroup = new ArrayList<>();
        List<PlanGroup> result = new ArrayList<>();
        if (!ListUtils.isEmpty(sections)) {
            for (int i = 0; i < sections.size(); i++) {
                List<PlanDetails> allPlansNonPromotion = Stream.of(sections.get(i).getPlans()).filter(PayAsYouGoDashboardModel::isNotPromotion).toList();
                plansGroup.addAll(allPlansNonPromotion);
                // plansGroup is cleared after each add, so every section gives at most one group
                // per pass, and a section with nothing of that kind adds none.
                if (!ListUtils.isEmpty(plansGroup)) {
                    result.add(PlanGroup.builder().setPlans(new ArrayList<>(plansGroup)).build());
                    plansGroup.clear();
                }
            }
            for (int i = 0; i < sections.size(); i++) {
                List<PlanDetails> allPlansPromotion = Stream.of(sections.get(i).getPlans()).filter(PayAsYouGoDashboardModel::isPromotion).toList();
                plansGroup.addAll(allPlansPromotion);
                if (!ListUtils.isEmpty(plansGroup)) {
                    result.add(PlanGroup.builder().setPlans(new ArrayList<>(plansGroup)).build());
                    plansGroup.clear();
                }
            }
        }
        return result;
    }

    private void applyBackground(Holder holder) {
        // Adds a hidden series item that fills the whole range in the foreground colour as the
        // circle's backdrop.
        holder.binding.circleView.addItem(createShadow(1F, 1F, R.color.foreground_3));
    }

    private void bindRatesClick(Holder holder) {
        // The button is disabled while loading, but its click handler is still attached.
        holder.binding.actionRates.setEnabled(!isLoading);
        addRxClick(holder.binding.actionRates, view -> onRatesClick(view));
    }

    /**
     * Shows the pay-as-you-go rate for voice and data; service types without a case, such as
     * DATA_SOCIAL, leave the rate label untouched, but the circle is resized for all of them.
     */
    private void bindUsageRates(Holder holder) {
        String rateText = "";
        switch (currentPlanDetails.getServiceType()) {
            case VOICE_LOCAL: {
                rateText = context.getString(R.string.scr_3100_a_lbl_rates_from, getBusinessConfig().getPayAsYouGoSMSRate().getPriceFormatted());
                holder.binding.paygValueLabel.setText(buildSizedText(rateText + "", R.dimen.font_10));
                ViewUtils.show(holder.binding.actionRates);
            }
            break;
            case VOICE_INTERNATIONAL: {
                rateText = context.getString(R.string.scr_3100_a_lbl_rates_from, getBusinessConfig().getPayAsYouGoInternationalRate().getPriceFormatted());
                holder.binding.paygValueLabel.setText(buildSizedText(rateText + "", R.dimen.font_10));
                ViewUtils.show(holder.binding.actionRates);
            }
            break;
            case DATA: {
                ViewUtils.hide(holder.binding.actionRates);
                // The formatted price is put into a per-MB currency string, and the rates button
                // is hidden for data.
                rateText = String.format(context.getString(R.string.general_currency_mb), getBusinessConfig().getDataPayAsYouGoRates().getPriceFormatted());
                holder.binding.paygValueLabel.setText(rateText);
                if (paygDataInfo != null) {
                    // When the data info is present it decides the labels: active shows the rate
                    // and the pay-as-you-go label, inactive shows the no-data text and the offline
                    // label.
                    String noChargeText = paygDataInfo.isPaygDataActive() ? rateText : context.getString(R.string.scr_3100_a_lbl_no_data);
                    holder.binding.paygValueLabel.setText(noChargeText);
                    holder.binding.paygLabel.setText(paygDataInfo.isPaygDataActive() ? context.getString(R.string.scr_3100_a_lbl_pay_as_you_go) : context.getString(R.string.scr_3100_a_lbl_offline));
                }
            }
            break;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.binding.circleView.getLayoutParams();
        // Width and height are both set to the size_107 dimension in pixels, truncated to an int.
        lp.width = lp.height = (int) context.getResources().getDimension(R.dimen.size_107);
        holder.binding.circleView.setLayoutParams(lp);
    }

    private void bindPlanLabels(EpoxyDashboardPaygBinding binding) {
        // This check follows currentMonth, like buildPlanSections.
        List<PlanDetails> multiplePlanDetails = Stream.of(currentMonth ? currentPlanDetails.getCurrentPlans() : currentPlanDetails.getNextRenewPlans()).filter(PayAsYouGoDashboardModel::isRenewableOrPaygCharging).toList();
        // Returning here leaves the list's earlier controller and items as they were.
        if (ListUtils.isEmpty(multiplePlanDetails)) {
            return;
        }
        // The controller is created once, reused on later binds, and attached to the current list.
        if (planLabelController == null) {
            planLabelController = new PlanLabelController(boosterListener);
        }
        binding.planLabelsList.setController(planLabelController);
        // The sections are built by buildPlanSections and passed to setLabelItems through the
        // disposable helper of the base class.
        addDisposableCallable(
                () -> buildPlanSections(),
                this::setLabelItems
        );
    }

    private void bindUnits(Holder holder) {
        // Sets the unit and title for the four handled service types; any other type keeps
        // whatever the layout shows.
        switch (currentPlanDetails.getServiceType()) {
            case VOICE_LOCAL:
                holder.binding.planUnitLabel.setText(R.string.general_unit_min_sms);
                holder.binding.titleLabel.setText(R.string.scr_3100_O_lbl_national);
                break;
            case VOICE_INTERNATIONAL:
                holder.binding.planUnitLabel.setText(R.string.general_unit_min_sms);
                holder.binding.titleLabel.setText(R.string.src_3100_cc_lbl_international);
                break;
            case DATA:
                holder.binding.planUnitLabel.setText(R.string.general_plan_units_gb);
                holder.binding.titleLabel.setText(R.string.scr_3100_O_lbl_data);
                break;
            case DATA_SOCIAL:
                holder.binding.planUnitLabel.setText(R.string.general_plan_units_gb);
                holder.binding.titleLabel.setText(R.string.scr_3100_b_lbl_social);
                break;
        }
        // The value label always reads 0 here.
        holder.binding.planValueLabel.setText(String.valueOf(0));
    }

    private SeriesItem createShadow(float dx, float dy, @ColorRes int foregroundId) {
        // The series uses the given colour resource, spans 0 to dx with initial value dy, and is
        // not visible.
        return new SeriesItem.Builder(ContextCompat.getColor(context, foregroundId))
                .range(0, dx, dy)
                .visible(false)
                .build();
    }

    private List<String> getCountryCodes(List<Country> countries) {
        // Keeps the input order, one ISO3 code per country.
        List<String> countryCodesList = new ArrayList<>();
        for (Country country : countries) {
            countryCodesList.add(country.getCodeISO3());
        }
        return countryCodesList;
    }

    private CharSequence buildSizedText(String text, @DimenRes int size) {
        // The dimension is read in pixels, truncated to an int, and applied to the whole text as
        // an absolute size.
        return new SpannedTextBuilder()
                .openSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(size)))
                .appendString(text)
                .build();
    }


    /**
     * Null emissions are ignored; otherwise the steps run in this order, and all of them rely on
     * the context that bind set beforehand.
     */
    private void bindPlan(Holder holder, PlanDetails planDetails) throws Exception {
        if (planDetails == null) return;
        this.planDetails = planDetails;
        bindUnits(holder);
        applyBackground(holder);
        bindUsageRates(holder);
        bindRatesClick(holder);
        bindPlanLabels(holder.binding);
    }

    private static boolean isNotPromotion(PlanDetails plan) {
        // A plan with no charging type counts as non-promotion.
        return plan.getChargingType() != BundleType.Promotion;
    }

    private static boolean isPromotion(PlanDetails plan) {
        return plan.getChargingType() == BundleType.Promotion;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // The context must come from the bound view before the subscription below, because
        // bindPlan resolves every resource through it.
        this.context = holder.binding.getRoot().getContext();
        ArrayList<PlanDetails> currentPlanList = currentMonth ? currentPlanDetails.getCurrentPlans() : currentPlanDetails.getNextRenewPlans();
        // Each plan the helper emits for the chosen list is bound in turn; errors only print a
        // stack trace, so the card keeps its previous contents.
        addDisposableDefault(PlanDescriptionHelper.getPlanObservable(currentPlanList),
                planDetails -> bindPlan(holder, planDetails),
                Throwable::printStackTrace
        );
    }

    /**
     * Keeps the view binding for epoxy_dashboard_payg; binding is null until Epoxy calls bindView.
     */
    public static class Holder extends EpoxyHolder {

        EpoxyDashboardPaygBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyDashboardPaygBinding.bind(itemView);
        }
    }

}
