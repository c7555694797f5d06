/*
 * Epoxy model base that renders a usage card for a CurrentPlanDetails. bind stores the holder's
 * binding and context, then hands buildUsageInfo to the base controller's disposable helper. The
 * resulting UsageInfo is applied to the title, the remaining-value text, a two-series circular
 * chart and a date-grouped label list. Only plans whose charging type is neither Renewable nor
 * PAYG are counted. The context and labelController fields are shared between bind and those later
 * steps, so the chart and formatting methods depend on bind having set context.
 */
package app.dashboard4;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.PlanUsageBinding;

import app.dashboard.epoxy.RemainingPlanFunction;

import chart.SeriesItem;

import com.airbnb.epoxy.EpoxyHolder;

import international.PlanValueMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.plandetailsview.PlanGroup;
import sa.dalnevan.vm.view.plandetailsview.PlanLabelController;

import com.annimon.stream.Stream;

/**
 * Subclasses supply the layout; currentPlanDetails is package-visible so a subclass setter can
 * assign it.
 */
public abstract class PlanUsageModel extends BaseRxController<PlanUsageModel.PlanUsageHolder> {

    CurrentPlanDetails currentPlanDetails;

    private PlanUsageBinding binding;
    private Context context;
    /**
     * Kept across binds; bindLabels replaces it only when the view's adapter is not this
     * controller's adapter.
     */
    private PlanLabelController labelController;

    @Override public void bind(@NonNull PlanUsageHolder holder) {
        super.bind(holder);
        binding = holder.binding;

        // Without plan details nothing is computed, so context keeps any value from an earlier
        // bind and the views keep their content.
        if (currentPlanDetails == null) return;

        context = binding.getRoot().getContext();

        // buildUsageInfo's result is passed to bindUsage together with this holder. A null result,
        // meaning no chargeable plans, makes bindUsage return without touching the views.
        addDisposableCallableSkipErrorMainThread(this::buildUsageInfo, usageInfo -> bindUsage(holder, usageInfo));
    }

    /**
     * Sums two values over the chargeable plans, both in the first plan's unit: PlanValueMapper
     * totals go to charge and RemainingPlanFunction totals go to limit. Example: plans mapped to
     * 10 and 5, with remaining 4 and 1, give charge 15 and limit 5.
     */
    private UsageInfo buildUsageInfo() throws Exception {
        UsageInfo.UsageInfoBuilder builder = UsageInfo.builder();

        List<PlanDetails> chargeablePlans = Stream.of(currentPlanDetails.getCurrentPlans())
                .filter(PlanUsageModel::isChargeable).toList();

        // Returns null rather than a UsageInfo when no plan passes the filter.
        if (ListUtils.isNullOrEmpty(chargeablePlans)) return null;

        double limitValue = Stream.of(chargeablePlans)
                .mapToDouble(new PlanValueMapper()).sum();

        double remainingValue = Stream.of(chargeablePlans)
                .mapToDouble(new RemainingPlanFunction()).sum();

        // Only the first plan's unit is read; the other plans' values are summed as they are.
        UsageUnit unit = chargeablePlans.get(0).getUnit();

        builder.setChargeType(currentPlanDetails.getServiceType())
                .setCharge(UsageValueFactory.create(limitValue, unit))
                .setLimit(UsageValueFactory.create(remainingValue, unit))
                .setUnit(unit)
                .setPlanDetails(chargeablePlans);

        return builder.build();
    }

    /**
     * Keeps a plan unless its charging type is Renewable or PAYG, as EnumUtils.notContainsEnum
     * checks it.
     */
    private static boolean isChargeable(PlanDetails plans) {
        return EnumUtils.notContainsEnum(plans.getChargingType(), BundleType.Renewable,
                BundleType.PAYG);
    }

    private void bindUsage(PlanUsageHolder holder, UsageInfo usageInfo) throws Exception {
        if (usageInfo == null) return;

        bindTitle(holder.binding, usageInfo);
        bindUsageText(holder.binding, usageInfo);
        bindChart(holder.binding, usageInfo);
        bindLabels(holder.binding, usageInfo);
    }

    /**
     * Sets up the label list of the bound view and loads the plan groups into it
     *  @param binding the view binding of the model
     */
    private void bindLabels(PlanUsageBinding binding, @NonNull UsageInfo usageInfo) {
        // The controller is created and attached when the view does not already hold this
        // model's controller; later binds to the same view just replace its items.
        if (labelController == null || binding.planLabels.getAdapter() != labelController.getAdapter()) {
            labelController = new PlanLabelController();
            binding.planLabels.setController(labelController);
        }

        // labelController must already be set by the check above, since updateLabels calls
        // setItems on it.
        addDisposableCallable(() -> buildPlanGroups(usageInfo), this::updateLabels);
    }

    // Groups the plans by the day they expire or reset, sorted by that day
    private static List buildPlanGroups(UsageInfo usageInfo) throws Exception {
        List<PlanGroup> planGroups = new ArrayList<>();

        planGroups.addAll(Stream.of(usageInfo.getPlanDetails())
                .groupBy(PlanUsageModel::getExpiryDate)
                .flatMap(PlanUsageModel::toPlanGroup)
                .toList());

        // sortBy sets the final order by date, whatever order groupBy yields the map entries in.
        return Stream.of(planGroups)
                .sortBy(PlanGroup::getDate).toList();
    }

    /**
     * withTimeAtStartOfDay drops the time of day, so plans ending at 09:00 and at 21:00 on the
     * same date fall into one group.
     */
    private static DateTime getExpiryDate(PlanDetails planDetails) {
        return planDetails.getExpiryOrResetDate().withTimeAtStartOfDay();
    }

    /**
     * Wraps the single PlanGroup built from one date entry in a Stream, so flatMap yields exactly
     * one group per distinct day.
     */
    private static Stream toPlanGroup(Map.Entry<DateTime, List<PlanDetails>> holder) {
        PlanGroup.PlanGroupBuilder builder = PlanGroup.builder();

        builder.setDate(holder.getKey());
        builder.setPlans(holder.getValue());

        return Stream.of(new PlanGroup[]{builder.build()});
    }

    /**
     * Updates the label views and feeds them with the specified plan list
     *
     * @param labelGroups the plan groups to be rendered in the labels
     */
    private void updateLabels(List labelGroups) throws Exception {
        labelController.setItems(labelGroups);
    }

    private void bindChart(PlanUsageBinding binding, @NonNull UsageInfo usageInfo) {
        // Both series get the total charge as their second range argument, so they share one
        // scale. The first uses the total as its value too, forming the full background ring. The
        // second uses the remaining value. The series of an earlier bind are cleared first.
        binding.circleView.d();
        // Example: charge 15 and limit 5 give a foreground_3 series with both values 15 and an
        // interactive_brand series with 15 and 5.
        SeriesItem offsetSeriesItem = createSeriesItem((float)usageInfo.getChargeValue(),
                (float)usageInfo.getChargeValue(), R.color.foreground_3);

        binding.circleView.addSeries(offsetSeriesItem);

        SeriesItem seriesItem = createSeriesItem((float)usageInfo.getChargeValue(),
                (float)usageInfo.getLimitValue(), R.color.interactive_brand);

        binding.circleView.addSeries(seriesItem);
    }

    /**
     * Reads context, so it works only after bind has set it. The color resource is resolved to a
     * color int. The range starts at 0, with offset as its second argument and usageValue as its
     * third.
     */
    private SeriesItem createSeriesItem(float offset, float usageValue,
                                        @ColorRes int color) {

        return new SeriesItem.Builder(ContextCompat.getColor(context, color))
                .setRange(0, offset, usageValue)
                .setInitialVisibility(false)
                .build();
    }

    private void bindUsageText(PlanUsageBinding binding, @NonNull UsageInfo usageInfo) {
        // Uses the plan details' service type; any type other than VOICE_LOCAL or DATA leaves both
        // labels unchanged.
        switch (currentPlanDetails.getServiceType()) {
            case VOICE_LOCAL:
                binding.labelValueLeft.setText(formatMinutes(usageInfo.getLimitValue()));
                // The cast applies before the multiplication: a limit of 12.7 with a multiplier of
                // 3 gives 12 × 3 = 36 SMS.
                binding.labelSmsLeft.setText(formatSms(String.valueOf(
                        (int) usageInfo.getLimitValue() * getBusinessConfig().getSmsMultiply())));
                break;
            case DATA:
                // The number comes from FormattingUtils in the UsageInfo unit. The type text comes
                // from a zero value in the same unit, which only supplies its short type.
                binding.labelValueLeft.setText(formatData(FormattingUtils.formatUsageValue(
                        usageInfo.getLimitValue(), usageInfo.getUnit2()),
                            UsageValueFactory.createForDisplay(0, usageInfo.getUnit2())
                                    .shortTypeOnly(context)));
                break;
        }
    }

    /**
     * Splits the value into its whole part and its fraction times 60, both truncated: 2.5 gives 2
     * and 30, and 2.999 gives 2 and 59. Each number is followed by its unit string in a font_12
     * span.
     */
    private CharSequence formatMinutes(double value) {
        int hour = (int) value;
        int minutes = (int) ((value - hour) * 60);

        // When the fraction holds no whole minute, as with 3.0 or 3.01 (0.6 truncates to 0), only
        // the first number and its unit are shown.
        if (minutes > 0) {
            return new SpannedTextBuilder().appendString("" + hour)
                    .openSpan(new AbsoluteSizeSpan((int) context
                            .getResources().getDimension(R.dimen.font_12)))
                    .appendString(context.getString(R.string.general_plan_units_minute_m))
                    .closeSpan().appendString(" ")
                    .appendString("" + minutes)
                    .openSpan(new AbsoluteSizeSpan((int) context
                            .getResources().getDimension(R.dimen.font_12)))
                    .appendString(context.getString(R.string.general_plan_units_s))
                    .build();
        }

        return new SpannedTextBuilder().appendString("" + hour)
                .openSpan(new AbsoluteSizeSpan((int) context
                        .getResources().getDimension(R.dimen.font_12)))
                .appendString(context.getString(R.string.general_plan_units_minute_m))
                .build();
    }

    /**
     * The count stays at the default size, while the general_sms text is sized by a font_12 span.
     */
    private CharSequence formatSms(String sms) {
        return new SpannedTextBuilder().appendString(sms + "").appendString("")
                .openSpan(new AbsoluteSizeSpan((int) context
                        .getResources().getDimension(R.dimen.font_12)))
                .appendString(context.getString(R.string.general_sms))
                .build();
    }

    /**
     * Same pattern as formatSms: the value at default size, then usageType in a font_12 span.
     */
    private CharSequence formatData(String usageValue, String usageType) {
        return new SpannedTextBuilder().appendString(usageValue)
                .appendString("")
                .openSpan(new AbsoluteSizeSpan((int) context
                        .getResources().getDimension(R.dimen.font_12)))
                .appendString(usageType)
                .build();
    }

    /**
     * Switches on the charge type, which buildUsageInfo copies from the service type. DATA hides
     * the SMS group and VOICE_LOCAL shows it again, which matters when a view bound for one type
     * is reused for the other. Other types change neither the title nor the group.
     */
    private void bindTitle(PlanUsageBinding binding, @NonNull UsageInfo usageInfo) {
        switch (usageInfo.chargeType) {
            case DATA:
                ViewUtils.hide(binding.groupSms);
                binding.labelTitle.setText(R.string.scr_3100_O_lbl_data);
                break;

            case VOICE_LOCAL:
                binding.labelTitle.setText(R.string.scr_3100_O_lbl_national);
                ViewUtils.show(binding.groupSms);
                break;
        }
    }

    /**
     * Holder with no setters, filled only through UsageInfoBuilder. getLimitValue and
     * getChargeValue dereference limit and charge, so both must be set before build, as
     * buildUsageInfo does.
     */
    private static class UsageInfo {
        private PlanType chargeType;
        private UnitValue charge;
        private UnitValue limit;
        private UsageUnit unit;
        private List<PlanDetails> planDetails;

        public static UsageInfoBuilder builder() {
            return new UsageInfoBuilder();
        }

        public List<PlanDetails> getPlanDetails() {
            return planDetails;
        }

        public double getLimitValue() {
            return limit.value();
        }

        public double getChargeValue() {
            return charge.value();
        }

        public UsageUnit getUnit2() {
            return unit;
        }

        public static class UsageInfoBuilder {
            private PlanType chargeType;
            private UnitValue charge;
            private UnitValue limit;
            private UsageUnit unit;
            /**
             * Defaults to an empty list, so getPlanDetails returns a list even when setPlanDetails
             * is never called.
             */
            private List<PlanDetails> planDetails = Collections.emptyList();

            public UsageInfo build() {
                return new UsageInfo(this);
            }

            public UsageInfoBuilder setChargeType(PlanType chargeType) {
                this.chargeType = chargeType;
                return this;
            }

            public UsageInfoBuilder setPlanDetails(List<PlanDetails> planDetails) {
                this.planDetails = planDetails;
                return this;
            }

            public UsageInfoBuilder setLimit(UnitValue limit) {
                this.limit = limit;
                return this;
            }

            public UsageInfoBuilder setCharge(UnitValue charge) {
                this.charge = charge;
                return this;
            }

            public UsageInfoBuilder setUnit(UsageUnit unit) {
                this.unit = unit;
                return this;
            }

            private UsageInfoBuilder() {}
        }

        private UsageInfo(UsageInfoBuilder builder) {
            this.chargeType = builder.chargeType;
            this.charge = builder.charge;
            this.limit = builder.limit;
            this.unit = builder.unit;
            this.planDetails = builder.planDetails;
        }

    }

    /**
     * Creates the PlanUsageBinding for the item view when Epoxy creates the holder; the bind
     * methods read it through holder.binding.
     */
    public static class PlanUsageHolder extends EpoxyHolder {
        PlanUsageBinding binding;

        @Override protected void bindView(@NonNull View itemView) {
            binding = PlanUsageBinding.bind(itemView);
        }
    }
}
