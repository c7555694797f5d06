/*
 * Builds a dashboard pack header that shows one usage gauge per plan category. bind stores the
 * view context and then requests gauge data through addDisposableCallable. The data is computed
 * from the pack cache: services are filtered, grouped by base plan type and sorted by priority,
 * and each group becomes one PlanDetails. When the result arrives, the callback fills a nested
 * Epoxy list of gauge rows, builds coloured GaugeItems for the plansGauge widget, and shows or
 * hides the promotion group. The context field is set in bind and read by createGaugeView, so
 * gauge views can only be built after a bind.
 */
package app.plans.list;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.EpoxyDashboardPackHeaderBinding;
import app.dashboard.callbacks.PlanListener;
import app.gauge.GaugeItemModel;
import io.reactivex.functions.Consumer;
import com.annimon.stream.DoubleStream;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.gauge.GaugeItem;

public abstract class PackGaugeModel extends BaseRxController<PackGaugeModel.Holder> {

    /**
     * Plan type marked as selected on every gauge row.
     */
    PlanType planType;

    PlanListener listener;

    /**
     * showLoader drives both the loading view and each row's loading state; showGauges only
     * affects whether the promotion group is shown.
     */
    boolean showLoader;
    boolean showGauges;

    private Context context;

    /**
     * Source data for the gauges; bind does nothing more when ListUtils treats it as null or
     * empty.
     */
    StandalonePackCache packPlan;

    private void loadGaugeItems(StandalonePackCache plan,
                                Consumer<List<PlanDetails>> listener) {

        // computeGaugeItems runs through addDisposableCallable, and the consumer gets the
        // resulting list.
        addDisposableCallable(() -> computeGaugeItems(plan), listener);
    }

    // Unlimited packs give a full gauge, otherwise totals and remaining values are summed
    private static Stream<PlanDetails> buildPlanGauge(Map.Entry<PlanType, List<ServicePack>> entry) {
        // A value of -1 marks an unlimited pack; if the group has one, it stands for the whole
        // group.
        Optional<ServicePack> unlimitedPlan = Stream.of(entry.getValue())
                .filter(PackGaugeModel::isUnlimited)
                .findFirst();

        PlanDetails.PlanDetailsBuilder x = PlanDetails.newBuilder();
        x.setPlanType(entry.getKey());
        if (unlimitedPlan.isPresent()) {
            x.setServicePack(unlimitedPlan.get());
            // Setting total and remaining both to 100 makes percentage() return 100 / 100 * 100 =
            // 100, so the gauge is full.
            x.setPrice(100);
            x.setAllowance(100);
            x.setCategory(unlimitedPlan.get().getUnitType());
            return Stream.of(x.build());
        } else {
            // Example: two packs with values 10 and 5 and remaining 4 and 1 give a price of 15 and
            // an allowance of 5, which gives a gauge of about 33.3.
            x.setPrice(Stream.of(entry.getValue())
                    .flatMapToDouble(PackGaugeModel::totalValue)
                    .sum());
            x.setAllowance(Stream.of(entry.getValue())
                    .flatMapToDouble(PackGaugeModel::remainingValue)
                    .sum());
            // The category comes from the first pack in the group; groupBy only makes groups that
            // contain at least one pack.
            x.setCategory(entry.getValue().get(0).getUnitType());
            return Stream.of(x.build());
        }
    }

    // Groups the active non-PAYG services by base plan type, ordered by plan priority
    private static List<PlanDetails> computeGaugeItems(StandalonePackCache plan) throws Exception {
        // Services must have a balance, no wallet top-up trigger and a non-PAYG charging type; the
        // rest are grouped by base plan type and sorted by priority, with one PlanDetails per
        // group.
        return Stream.of(plan.getAllServices())
                .filter(PackGaugeModel::hasBalance)
                .filter(PackGaugeModel::hasNoTopupTrigger)
                .filter(PackGaugeModel::isNotPayg)
                .groupBy(PackGaugeModel::mapPlanType)
                .sortBy(PackGaugeModel::planTypeId)
                .flatMap(PackGaugeModel::buildPlanGauge)
                .toList();
    }

    private static boolean hasBalance(ServicePack pack) {
        // An unlimited pack (value -1) passes even when its remaining amount is zero.
        return pack.getRemaining() > 0 || pack.getValue() == -1;
    }

    private static boolean hasNoTopupTrigger(ServicePack sp) {
        return sp.getWalletTopupTriggerValue() == null;
    }

    private static boolean isNotPayg(ServicePack pack) {
        return pack.getChargingType() != BundleType.PAYG;
    }

    private static PlanType mapPlanType(ServicePack pack) {
        return PlanDescriptionHelper.toBasePlanType(pack.getPlanType());
    }

    private static Integer planTypeId(Map.Entry<PlanType, List<ServicePack>> entry) {
        // The plan-type priority from PlanDescriptionHelper is the sort key, so gauges appear in
        // priority order instead of grouping order.
        return PlanDescriptionHelper.getPlanTypePriority(entry.getKey());
    }

    private static boolean isUnlimited(ServicePack s) {
        return s.getValue() == -1;
    }

    private static DoubleStream totalValue(ServicePack s) {
        return DoubleStream.of(s.getValue());
    }

    private static DoubleStream remainingValue(ServicePack s) {
        return DoubleStream.of(s.getRemaining());
    }

    private void bindGauges(Holder holder,
                            StandalonePackCache plan,
                            List<PlanDetails> gaugeItems) throws Exception {

        // The nested row list and the gauge widget are both filled from the same list, so they
        // show the same categories in the same order.
        bindGaugeRowsToHolder(gaugeItems, holder);

        bindGaugeList(gaugeItems, holder);

        // The promotion group is shown only when there is at least one gauge, showGauges is on and
        // the cache has a free call plan; otherwise it is hidden.
        if (gaugeItems.size() > 0
                && showGauges
                && plan.getFreeCallPlan() != null
        ) {

            ViewUtils.show(holder.binding.promotionGroup);
        } else {
            ViewUtils.hide(holder.binding.promotionGroup);
        }
    }

    private void onPackDetailsClick(View v) throws Exception {
        // packPlan is read when the click happens, not when bind runs, and the first and second
        // parts of the free call plan are passed to the listener.
        listener.onClickPackDetails(packPlan.getFreeCallPlan().getFirst(),
                packPlan.getFreeCallPlan().getSecond());
    }

    private void addGaugeView(List<GaugeItem> gaugeItemList, PlanDetails plan) {
        gaugeItemList.add(createGaugeView(plan));
    }

    private List<GaugeItem> buildGaugeViews(List<PlanDetails> gaugeItems) throws Exception {
        List<GaugeItem> gaugeItemList = new ArrayList<>();
        Stream.of(gaugeItems)
                .forEach(gaugeItem -> addGaugeView(gaugeItemList, gaugeItem));
        return gaugeItemList;
    }

    private static void setGaugeItems(Holder holder, List<GaugeItem> gaugeItemList) throws Exception {
        holder.binding.plansGauge.setGaugeItems(gaugeItemList);
    }

    private void addGaugeRow(EpoxyController controller, int index, PlanDetails plan) {
        // The row id joins the index and the plan type as a string, so each row gets its own
        // stable id within the list.
        new GaugeItemModel()
                .setGauge(plan)
                .setSelectedPlan(planType)
                .setGaugeClickListener(listener)
                .setLoading(showLoader)
                .id("" + index + plan.getPlanType())
                .addTo(controller);
    }

    private void addGaugeRows(List<PlanDetails> gaugeItems, EpoxyController controller) {
        // forEachIndexed supplies the position that goes into each row's id.
        Stream.of(gaugeItems)
                .forEachIndexed((index, gaugeItem) ->
                        addGaugeRow(controller, index, gaugeItem));
    }

    private void loadGauges(Holder holder, StandalonePackCache plan) {
        loadGaugeItems(plan, (gaugeItems) -> bindGauges(holder, plan, gaugeItems));
    }

    private void bindDetailsClick(Holder holder) {
        addRxClick(holder.binding.promotionCard, this::onPackDetailsClick);
    }

    private void bindGaugeList(List<PlanDetails> gaugeItems, Holder holder) {
        addDisposableCallable(() -> buildGaugeViews(gaugeItems),
                (gaugeItemList) -> setGaugeItems(holder, gaugeItemList));
    }

    private void setLoadingVisibility(Holder holder, boolean showLoader) {
        ViewUtils.setVisibleOrGone(holder.binding.loadingView, showLoader);
    }

    private void bindGaugeRowsToHolder(List<PlanDetails> gaugeItems, Holder holder) {
        // withModels rebuilds the nested list from gaugeItems; the lambda returns Unit because the
        // callback expects a Kotlin function.
        holder.binding.epoxyGauge.withModels(controller -> {
                addGaugeRows(gaugeItems, controller); return kotlin.Unit.INSTANCE; });
    }

    private GaugeItem createGaugeView(PlanDetails gaugeItem) {
        GaugeItem gauge = new GaugeItem();

        // Plan types not listed in these cases leave the gauge at GaugeItem's default colour.
        switch (gaugeItem.getPlanType()) {
            case VOICE_CAPPED:
            case VOICE_LOCAL:
                gauge.setColor(ContextCompat.getColor(context, R.color.color_background_accent_tertiary));
                break;
            case VOICE_INTERNATIONAL:
                gauge.setColor(ContextCompat.getColor(context, R.color.color_background_accent_primary_highlighted));
                break;
            case DATA_CAPPED:
            case DATA:
                gauge.setColor(ContextCompat.getColor(context, R.color.color_background_accent_secondary));
                break;
            case SMS_LOCAL:
                gauge.setColor(ContextCompat.getColor(context, R.color.color_background_accent_quaternary));
                break;
            case DATA_ROAMING:
                gauge.setColor(ContextCompat.getColor(context, R.color.color_background_accent_quinary));
                break;
        }

        // getPrice holds the total amount and getAllowance the remaining amount, so the gauge
        // shows the remaining share.
        gauge.setValue(percentage(gaugeItem.getPrice(), gaugeItem.getAllowance()));

        return gauge;
    }

    private double percentage(double quantity, double balance) {
        // Remaining divided by total, times 100: a balance of 4 out of a quantity of 10 gives 40.
        return balance / quantity * 100;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);

        // With no pack data, no context is stored, no gauges are loaded and the click is not
        // bound.
        if (ListUtils.isNullOrEmpty(packPlan)) return;

        // Must be set before loadGauges, because the gauge callbacks read this field for colours.
        context = holder.binding.itemContainer.getContext();

        loadGauges(holder, packPlan);

        setLoadingVisibility(holder, showLoader);

        bindDetailsClick(holder);
    }

    public static class Holder extends EpoxyHolder {
        /**
         * Set in bindView from the item view and used for every view the model touches.
         */
        EpoxyDashboardPackHeaderBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyDashboardPackHeaderBinding.bind(itemView);
        }
    }
}
