/*
 * Drives a plan-summary list item in which wheel pickers choose local voice, data and, on one
 * path, international voice plans, and turns that choice into unit labels, promotions, a price, an
 * action button state and a plan-change request. On bind it loads the product's plans through
 * addDisposableCallable, fills the pickers after a short delay, and attaches listeners so that
 * each picker or streams-checkbox change runs refreshSummary. Every refresh step reads the current
 * picker positions through getSelectedPlan and matches the selected plan ids against the product's
 * package pricing tables. EndpointConfig.isDebugLogging() switches between two variants of
 * loading, display, pricing and request building. The fields set before bind are shared by all of
 * these steps, and the plan lists must be loaded before any picker read can return a plan.
 */
package app.plan.epoxy;

import android.content.Context;
import android.os.Handler;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.PromotionsPlanBinding;

import com.airbnb.epoxy.EpoxyHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.Days;

import com.annimon.stream.Stream;
import international.PlanValueMapper;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.Quad;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PauseState;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanFragment;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;
import sa.dalnevan.vm.ui.plan.changeplan.controller.OffersController;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanPromotionBundleController;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanDuration;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.UiUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.wheelview.WheelPicker;

// Epoxy model for picking the voice/data plan amounts and confirming the plan change.
public abstract class PlanSummaryModel extends BaseRxController<PlanSummaryModel.Holder> {

    /**
     * Its product id is compared with secondaryProduct and its commitment discount decides the
     * button text. updateActionButton reads the id without a null check, so this must be set
     * before any refresh runs.
     */
    Product product;
    /**
     * Source of every selectable plan and of the package pricing tables. loadPlansOfType and all
     * table lookups dereference it directly.
     */
    ProductPlans productPlans;
    /**
     * Optional; on the non-debug path bindPrice reports each recomputed total price to it.
     */
    PriceCallback priceCallback;
    /**
     * A product id that differs from product's makes newPlansAreDifferent true, even when the
     * selected plans match the current ones.
     */
    Product secondaryProduct;
    /**
     * Receives the selected table's promotions when the promotions action is clicked, and is also
     * handed to the OffersController.
     */
    PlanSelectionController.OffersListener planSelectionListener;
    /**
     * getCurrentPlansInfo reads its local part. The change builders also take the current plan
     * list from it.
     */
    CurrentPlanInfoBundle planInfoBundle;
    @Nullable
    ArrayList<Integer> selectedIds;
    int pendingIndex;
    /**
     * Receives the finished change request and the roaming click. onConfirm does nothing while
     * this is null.
     */
    ChangePlanListController.ChangePlanListener listController;
    /**
     * Offers shown in the offers list. bindOffers calls size() on it, so it must be non-null by
     * the first refresh.
     */
    List<OfferItem> offerItems;

    /**
     * Created lazily on first use and reused across refreshes, so each refresh only pushes a new
     * table into it.
     */
    private PlanPromotionBundleController promotionController;
    /**
     * Filled by loadPlans or loadPlansLegacy as a side effect. It stays null until loading
     * finishes, and getSelectedPlan returns null for a null list.
     */
    private PlanDetailsList voiceLocalPlans;
    /**
     * Only loadPlansLegacy fills this list, so on the other path every international selection
     * resolves to null.
     */
    private PlanDetailsList voiceInternationalPlans;
    private PlanDetailsList dataPlans;
    /**
     * Created on the first bindOffers call with the offerItems of that moment.
     */
    private OffersController offersController;
    /**
     * Subscription of the picker animation started in initViews. It is cancelled on detach, on any
     * picker change and before a new animation starts.
     */
    private Disposable disposable;
    /**
     * Captured in bind from the root view, and used after that for every string, plural and
     * drawable lookup.
     */
    private Context context;

    /**
     * Keeps the plans whose type equals planType, in the product's order. It returns an empty
     * list, never null, when none match.
     */
    @NonNull
    private PlanDetailsList loadPlansOfType(final PlanType planType) {
        PlanDetailsList result = new PlanDetailsList();
        Stream.of(productPlans.getPlans()).forEach(plan -> {
            if (plan.getPlanType() == planType) result.add(plan);
        });
        return result;
    }

    // Sums the CVM promotion amounts for voice and data, keeping the unit of the last plan seen.
    private static Quad<Double, UsageUnit, Double, UsageUnit> buildCvmTotals(final PackagesPricingTable table) throws Exception {
        List<PlanDetails> voicePlans = new ArrayList<>();
        List<PlanDetails> dataPlans = new ArrayList<>();
        // Starts at Milliseconds and Bytes, and keeps those units when no CVM plan of that type
        // exists, because only collectPromotionPlans overwrites them. AtomicReference gives the
        // lambda a final holder that it can still update.
        final AtomicReference<UsageUnit> voiceUnit = new AtomicReference<>(UsageUnit.Milliseconds);
        final AtomicReference<UsageUnit> dataUnit = new AtomicReference<>(UsageUnit.Bytes);

        Stream.of(table.getPromotions()).filter(Promotion::isCVM).forEach(promotion ->
                collectPromotionPlans(voiceUnit, voicePlans, dataUnit, dataPlans, promotion)
        );
        // PlanValueMapper turns each plan into a number to sum. If it yields 100 and 50 for two
        // voice plans, voiceTotal is 150. With no plans the sum is 0, which bindCvmTotals treats
        // as nothing to show.
        double voiceTotal = Stream.of(voicePlans).mapToDouble(new PlanValueMapper()).sum();
        double dataTotal = Stream.of(dataPlans).mapToDouble(new PlanValueMapper()).sum();
        return new Quad<>(voiceTotal, voiceUnit.get(), dataTotal, dataUnit.get());
    }

    /**
     * Shows each free-amount view only when its total is positive and hides it otherwise, so stale
     * values from an earlier table do not remain. The data amount gets a leading "+".
     */
    private static void bindCvmTotals(final Holder holder, final Quad<Double, UsageUnit, Double, UsageUnit> totals) throws Exception {
        if (totals.getFirst() > 0) {
            ViewUtils.show(holder.binding.freeLocal);
            holder.binding.freeLocal.setValue(UsageValueFactory.create(totals.getFirst(), totals.getSecond()).formatted());
        } else {
            ViewUtils.hide(holder.binding.freeLocal);
        }
        if (totals.getThird() > 0) {
            ViewUtils.show(holder.binding.freeData);
            holder.binding.freeData.setValue("+" + UsageValueFactory.create(totals.getThird(), totals.getFourth()).formatted());
        } else {
            ViewUtils.hide(holder.binding.freeData);
        }
    }

    private static void collectPromotionPlans(
        AtomicReference<UsageUnit> voiceUnit, List<PlanDetails> voicePlans,
        AtomicReference<UsageUnit> dataUnit, List<PlanDetails> dataPlans,
        final Promotion promotion
    ) {
        PlanDetails plan = promotion.getPromotionalPlan();
        // Promotional plans of any type other than VOICE_LOCAL or DATA fall through the switch and
        // are dropped.
        switch (plan.getPlanType()) {
            case VOICE_LOCAL:
                voiceUnit.set(plan.getUnit());
                voicePlans.add(plan);
                break;
            case DATA:
                dataUnit.set(plan.getUnit());
                dataPlans.add(plan);
                break;
        }
    }

    /**
     * The order matters: context is set first because bindRenewalDate resolves strings with it.
     * Plan loading is asynchronous, so the pickers may still be empty when the listeners are
     * attached.
     */
    @Override
    public void bind(@NonNull final Holder holder) {
        super.bind(holder);
        context = holder.binding.getRoot().getContext();
        // The ring's action view is disabled on every bind.
        holder.binding.rootRing.actionView.setEnabled(false);
        bindRenewalDate(holder);
        // One path loads two plan lists, local voice and data. The other path also loads
        // international voice.
        if (EndpointConfig.isDebugLogging()) {
            loadPlansAsync(holder);
        } else {
            loadPlansLegacyAsync(holder);
        }
        bindListeners(holder);
    }

    @Override
    public void onViewAttachedToWindow(final Holder holder) {
        super.onViewAttachedToWindow(holder);
        // forceRefresh is static and shared by all instances. Any picker change sets it through
        // resetFlagAndCancel, so once the user has interacted, reattaching no longer replays the
        // animation.
        if (!ChangePlanFragment.forceRefresh) {
            // The previous animation is cancelled before a new one starts, so disposable never
            // loses track of a running subscription.
            cancelDisposable();
            // The animation starts 100 ms after attach. The lambda reads context, which bind has
            // already set.
            holder.binding.layout.postDelayed(() -> initViews(holder.binding), 100);
        }
    }

    @Override
    public void onViewDetachedFromWindow(final Holder holder) {
        super.onViewDetachedFromWindow(holder);
        cancelDisposable();
    }

    /**
     * The data and local pickers are passed with their unit labels in matching order. The returned
     * subscription is kept so cancelDisposable can stop it.
     */
    private void initViews(final PromotionsPlanBinding binding) {
        View[] pickers = new View[]{binding.spinnerData, binding.spinnerLocal};
        View[] texts = new View[]{binding.lblUnitData, binding.lblUnitLocal};
        disposable = UiUtils.startRandomAnimation(context, pickers, texts);
    }

    /**
     * The builder runs inside addDisposableCallable and its result goes to the matching
     * dispatcher. Each flag value pairs one builder with one dispatcher.
     */
    private void onConfirm(final Holder holder) {
        if (listController == null) return;

        if (EndpointConfig.isDebugLogging()) {
            addDisposableCallable(() -> buildChangeParams(holder), this::dispatchChangeRequest);
        } else {
            addDisposableCallable(() -> buildChangeParamsWithPromos(holder), this::dispatchChangeRequestLegacy);
        }
    }

    /**
     * Does nothing when no animation was started or it was already disposed.
     */
    private void cancelDisposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Setting the static flag keeps later attaches from restarting the animation, and the running
     * one is stopped at once.
     */
    private void resetFlagAndCancel() {
        ChangePlanFragment.forceRefresh = true;
        cancelDisposable();
    }

    // A plan can be changed unless there is a base plan whose renewal is neither paused nor failed.
    private boolean canChangePlan() {
        // With no current plan info there is no base plan to block the change, so the answer is
        // true. For example, a base plan with status ACTIVE gives false, and the same plan with
        // status PAUSED gives true.
        CurrentPlansInfo info = getCurrentPlansInfo();
        if (info == null) return true;
        return !(getCurrentPlansInfo().isHasBasePlan() &&
                !EnumUtils.containsEnum(getCurrentPlansInfo().getRenewalStatus(),
                        SubscriptionStatus.PAUSED, SubscriptionStatus.FAILED));
    }

    /**
     * Fills the ring from the first DATA_SOCIAL promotional plan of the table. With none, it shows
     * a dimmed "0" in GB.
     */
    private void bindDataUnits(final Holder holder, final PackagesPricingTable table) {
        List<PlanDetails> promoPlans = PromotionPlanUtils.getTablePromotionPlansOfTypes(table, PlanType.DATA_SOCIAL);
        if (ListUtils.isNotEmpty(promoPlans)) {
            // Alpha is restored to full because the empty branch dims these reused views to half.
            holder.binding.rootRing.lblValue.setAlpha(1f);
            holder.binding.rootRing.lblUnitValue.setAlpha(1f);
            // A value of -1 or below is shown as unlimited: the number is hidden and the unit
            // label holds the unlimited text and the GB unit on two lines.
            if (promoPlans.get(0).getValue() <= -1) {
                ViewUtils.hide(holder.binding.rootRing.lblValue);
                holder.binding.rootRing.lblUnitValue.setText(String.format("%s\n%s",
                        context.getString(R.string.scr_1400_e_lbl_unlimited),
                        context.getString(R.string.general_plan_units_gb)));
            } else {
                ViewUtils.show(holder.binding.rootRing.lblValue);
                String dataValue = "+" + promoPlans.get(0).getValueFormatted();
                holder.binding.rootRing.lblValue.setText(dataValue);
                holder.binding.rootRing.lblUnitValue.setText(promoPlans.get(0).getUnitFormatted(context));
            }
        } else {
            ViewUtils.show(holder.binding.rootRing.lblValue);
            holder.binding.rootRing.lblValue.setText("0");
            holder.binding.rootRing.lblUnitValue.setText(R.string.general_plan_units_gb);
            holder.binding.rootRing.lblValue.setAlpha(.5f);
            holder.binding.rootRing.lblUnitValue.setAlpha(.5f);
        }
    }

    private void bindRenewalDate(final Holder holder) {
        // The label is cleared first, so a missing plan info leaves no stale text from an earlier
        // bind.
        holder.binding.lblStartDate.setText("");
        if (getCurrentPlansInfo() == null) return;
        final String duration;
        if (getCurrentPlansInfo().getNextRenewalDate() != null) {
            DateTime nextRenewalDate = new DateTime(getCurrentPlansInfo().getNextRenewalDate());
            // Days.daysBetween counts whole days from the fetch time. A renewal 3 days ahead
            // yields the plural for 3, while a gap under 24 hours gives 0 and falls to the
            // immediately text.
            int days = Days.daysBetween(getCurrentPlansInfo().getFetchTime(), nextRenewalDate).getDays();
            duration = days > 0
                    ? context.getResources().getQuantityString(R.plurals.general_plural_day, days, days)
                    : context.getString(R.string.scr_3210_lbl_immediately);
        } else {
            duration = context.getString(R.string.scr_3210_lbl_immediately);
        }
        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_plan_will_start, duration), holder.binding.lblStartDate);
    }

    /**
     * Skips a null table or one with no promotions. Otherwise it sums the totals in the callable
     * and binds them in the result callback.
     */
    private void bindCvmPromotions(final Holder holder, final PackagesPricingTable table) {
        if (table == null || ListUtils.isEmpty(table.getPromotions())) return;

        addDisposableCallable(
                () -> buildCvmTotals(table),
                totals -> bindCvmTotals(holder, totals)
        );
    }

    /**
     * The table may be null when no pricing table matches the selection. It still reaches the
     * controller and bindDataUnits, and only bindCvmPromotions filters it out.
     */
    private void bindTable(final Holder holder, final PackagesPricingTable table) {
        if (promotionController == null) {
            promotionController = new PlanPromotionBundleController(null);
            holder.binding.epoxyPromotionsPlan.setController(promotionController);
        }
        promotionController.setItems(table);
        bindDataUnits(holder, table);
        bindCvmPromotions(holder, table);
    }

    /**
     * Forwards the promotions with a null second argument. It does nothing without a listener.
     */
    private void notifyPromotions(List<Promotion> promotions) {
        if (planSelectionListener == null) return;
        planSelectionListener.onPromotionsSelected(promotions, null);
    }

    /**
     * A null plan leaves the label unchanged. For minute or millisecond units it sets the
     * minutes/SMS text on the given label and also on lblUnitLocal, whichever label was passed.
     * Any other unit uses the plan's own formatted unit.
     */
    private void bindPlanUnit(final Holder holder, @Nullable final PlanDetails plan, TextIdTextView label) {
        if (plan == null) return;
        switch (plan.getUnit()) {
            case MINUTE:
            case Milliseconds:
                label.setText(R.string.scr_1400_e_lbl_min_sms);
                holder.binding.lblUnitLocal.setText(R.string.scr_1400_e_lbl_min_sms);
                break;
            default:
                label.setText(plan.getUnitFormatted(context));
        }
    }

    /**
     * refreshSummary passes the selected local voice plan first and the data plan second.
     * plansChanged is true only when that pair is neither the current nor the next plan set.
     */
    private void updateActionButton(final Holder holder, final PlanDetails dataPlan, final PlanDetails secondChoice) {
        final boolean canChange = canChangePlan();
        final boolean plansChanged =
                !PlanDescriptionHelper.areCurrentPlans(dataPlan, secondChoice, getCurrentPlansInfo(), false) &&
                        !PlanDescriptionHelper.areNextPlans(dataPlan, secondChoice, getCurrentPlansInfo(), false);
        final boolean newPlansAreDifferent =
                plansChanged || product.getProductId() != secondaryProduct.getProductId();
        // && binds tighter than ||, so the non-debug test reads canChange || (plansChanged &&
        // duration check). getCurrentPlansInfo() is reached there only when canChange is false,
        // and canChange is false only when that info is non-null.
        holder.binding.actionContinue.setEnabled(
                !EndpointConfig.isDebugLogging()
                        ? canChange || plansChanged && getCurrentPlansInfo().getCommitmentDuration() != PlanDuration.SIX_MONTH.getDuration().intValue()
                        : canChange || newPlansAreDifferent
        );

        // When the matching table carries content-service promotional plans, the button shows the
        // continue text and returns early, keeping the enabled state set above.
        final PackagesPricingTable promoTable = findPackagePricingTable(holder);
        if (promoTable != null) {
            List<PlanDetails> promoPlans = PromotionPlanUtils.getTablePromotionPlansOfTypes(promoTable, PlanDescriptionHelper.getContentServiceTypes());
            if (ListUtils.isNotEmpty(promoPlans)) {
                holder.binding.actionContinue.setText(R.string.scr_1400_d_action_continue);
                return;
            }
        }

        Price totalPrice = computeTotalPrice(holder);
        Price oldPrice = computeOriginalPrice(holder);

        // With a commitment discount, the text is the confirm label, " | ", the original price
        // struck through, a space and the total price, each wrapped in the currency format. For
        // example, an original 100 and a total 90 show 100 crossed out before 90.
        if (product != null && product.getCommitmentDiscountPercentage() != 0) {
            SpannedTextBuilder builder = new SpannedTextBuilder();
            builder.appendString(context.getString(R.string.scr_5_0_action_confirm));
            builder.appendString(" | ");
            builder.openSpan(new StrikethroughSpan());
            builder.appendString(context.getString(R.string.general_currency_formatting, oldPrice.getPriceFormatted()));
            builder.closeSpan();
            builder.appendString(" ");
            builder.appendString(context.getString(R.string.general_currency_formatting, totalPrice.getPriceFormatted()));
            holder.binding.actionContinue.setText(builder.build());
            // This replaces the enabled state set above: the button is enabled only for a non-zero
            // total and a selection that differs from the current one.
            holder.binding.actionContinue.setEnabled(totalPrice.getTotalPrice() != 0 && newPlansAreDifferent);
        } else {
            // Without a discount the currency text is appended after the total price and the
            // enabled state from above stays.
            String fallbackText = context.getString(R.string.scr_5_0_action_confirm) + " | " +
                    totalPrice.getPriceFormatted() +
                    context.getString(R.string.general_currency);
            holder.binding.actionContinue.setText(fallbackText);
        }
    }

    /**
     * The streams group is shown only when all three pickers resolve to a plan and a larger combo
     * exists. On the two-list path voiceInternationalPlans stays null, so the group is always
     * hidden there.
     */
    private void updateComboCheck(final Holder holder) {
        PlanDetails localPlan = getSelectedPlan(holder.binding.spinnerLocal, voiceLocalPlans);
        PlanDetails dataPlan = getSelectedPlan(holder.binding.spinnerData, dataPlans);
        PlanDetails intlPlan = getSelectedPlan(holder.binding.spinnerInternational, voiceInternationalPlans);

        if (localPlan != null && dataPlan != null && intlPlan != null) {
            List<Integer> selectedIds = new ArrayList<>();
            selectedIds.add(localPlan.getId());
            selectedIds.add(dataPlan.getId());
            selectedIds.add(intlPlan.getId());
            ViewUtils.setVisibleOrGone(holder.binding.containerStreams.streamsGroup, isComboPackage(holder, selectedIds));
        } else {
            ViewUtils.setVisibleOrGone(holder.binding.containerStreams.streamsGroup, false);
        }
    }

    // True when the largest matching pricing table bundles more than the three selected plans.
    private boolean isComboPackage(final Holder holder, final List<Integer> selectedIds) {
        // Always false on the non-debug path. For example, matching tables with 3 and 4 plan ids
        // pick the 4-id table, so the method returns true.
        if (!EndpointConfig.isDebugLogging()) return false;
        final List<PackagesPricingTable> combos = PlanDescriptionHelper.filterPricingTables(productPlans.getPackagePricingTable(), selectedIds);
        if (combos == null || combos.isEmpty()) return false;
        PackagesPricingTable largestCombo = null;
        for (PackagesPricingTable t : combos) {
            if (largestCombo == null || largestCombo.getPlanIdentification().size() < t.getPlanIdentification().size()) {
                largestCombo = t;
            }
        }
        return largestCombo.getPlanIdentification().size() > 3;
    }

    @Nullable
    private PackagesPricingTable findPackagePricingTable(final Holder holder) {
        PlanDetails localPlan = getSelectedPlan(holder.binding.spinnerLocal, voiceLocalPlans);
        PlanDetails dataPlan = getSelectedPlan(holder.binding.spinnerData, dataPlans);
        PlanDetails intlPlan = getSelectedPlan(holder.binding.spinnerInternational, voiceInternationalPlans);
        if (localPlan == null || dataPlan == null || intlPlan == null) return null;
        List<Integer> selectedIds = new ArrayList<>();
        selectedIds.add(localPlan.getId());
        selectedIds.add(dataPlan.getId());
        selectedIds.add(intlPlan.getId());
        return PlanDescriptionHelper.findPricingTable(productPlans.getPackagePricingTable(), selectedIds);
    }

    @Nullable
    private CurrentPlansInfo getCurrentPlansInfo() {
        if (planInfoBundle != null && planInfoBundle.getLocal() != null) {
            return planInfoBundle.getLocal();
        }
        return null;
    }

    /**
     * With the streams box unchecked it picks the table with the fewest plan ids and rejects it if
     * that is more than 3, so sizes 3 and 5 give the 3-id table and a lone 5-id table gives null.
     */
    private PackagesPricingTable findMatchingTable(final Holder holder, List<Integer> selectedIds) {
        List<PackagesPricingTable> fromServer = PlanDescriptionHelper.filterPricingTables(productPlans.getPackagePricingTable(), selectedIds);

        if (!holder.binding.containerStreams.streamsCheck.isChecked()) {
            PackagesPricingTable result = null;
            for (PackagesPricingTable table : fromServer) {
                if (result == null || result.getPlanIdentification().size() > table.getPlanIdentification().size()) {
                    result = table;
                }
            }
            if (result != null && result.getPlanIdentification().size() > 3) {
                return null;
            }
            return result;
        }

        // Streams checked — favour larger combo
        if (fromServer != null && !fromServer.isEmpty()) {
            PackagesPricingTable result = null;
            for (PackagesPricingTable table : fromServer) {
                if (result == null || result.getPlanIdentification().size() < table.getPlanIdentification().size()) {
                    result = table;
                }
            }
            return result;
        }

        return null;
    }

    /**
     * Does nothing without a bound holder. Index 0 fills the local picker and index 1 the data
     * picker, so a non-empty list must hold at least two entries.
     */
    private void applyPlans(final Holder holder, final List<PlanDetailsList> plans) {
        if (holder == null || holder.binding == null) return;
        if (!plans.isEmpty() && ListUtils.isNotEmpty(plans.get(0)))
            holder.binding.spinnerLocal.setData(plans.get(0).getPlansValueFormatted(context));
        if (!plans.isEmpty() && ListUtils.isNotEmpty(plans.get(1)))
            holder.binding.spinnerData.setData(plans.get(1).getPlansValueFormatted(context));
        // A preselected id that is not found (-1) leaves that picker where it is.
        if (ListUtils.isNotEmpty(selectedIds)) {
            int voice = PlanDescriptionHelper.indexOfPlanIdInList(selectedIds, voiceLocalPlans);
            int data = PlanDescriptionHelper.indexOfPlanIdInList(selectedIds, dataPlans);
            if (voice != -1)
                holder.binding.spinnerLocal.setSelectedItemPosition(voice);
            if (data != -1)
                holder.binding.spinnerData.setSelectedItemPosition(data);
        }
        // The summary is refreshed once after the data is set, so price and labels match the
        // initial positions.
        refreshSummary(holder);
    }

    /**
     * Each picker handler stops the intro animation, marks the static refresh flag, then
     * recomputes the whole summary from the new positions.
     */
    private void onVoicePickerChanged(Holder holder, WheelPicker picker, Object data, int position) {
        resetFlagAndCancel();
        refreshSummary(holder);
    }

    private void onDataPickerChanged(Holder holder, WheelPicker picker, Object data, int position) {
        resetFlagAndCancel();
        refreshSummary(holder);
    }

    private void onInternationalPickerChanged(Holder holder, WheelPicker picker, Object data, int position) {
        resetFlagAndCancel();
        refreshSummary(holder);
    }

    private void onSecondPickerChanged(Holder holder, WheelPicker picker, Object data, int position) {
        resetFlagAndCancel();
        refreshSummary(holder);
    }

    /**
     * A checkbox change only refreshes. It leaves the refresh flag and the animation alone.
     */
    private void  onCheckChanged(Holder holder, CompoundButton buttonView, boolean isChecked) {
        refreshSummary(holder);
    }

    /**
     * Requires current plan info and a selection on all three pickers, because both are
     * dereferenced without checks. The table found through findMatchingTable decides the free
     * extras and the selected content plans.
     */
    private ChangePlanParametersHelper.Builder buildChangeParams(final Holder holder) throws Exception {
        ChangePlanParametersHelper.Builder builder = ChangePlanParametersHelper.newBuilder()
                .setBasePlan(PlanDescriptionHelper.findCurrentPlanOfType(getCurrentPlansInfo().getCurrentPlansDetails(), PlanType.VOICE_LOCAL))
                .setCurrentPlan(PlanDescriptionHelper.findCurrentPlanOfType(getCurrentPlansInfo().getCurrentPlansDetails(), PlanType.DATA))
                .setAddonPlan(PlanDescriptionHelper.findCurrentPlanOfType(getCurrentPlansInfo().getCurrentPlansDetails(), PlanType.VOICE_INTERNATIONAL));

        List<PlanDetails> planList = PromotionPlanUtils.getAllCurrentPlans(planInfoBundle);
        // When the bundle yields no current plans, the list is rebuilt from every getGarviTo entry
        // whose getCurrentPlan is non-null, by adding all of that entry's getCurrentPlans.
        if (planList == null || planList.isEmpty()) {
            planList = new ArrayList<>();
            for (CurrentPlanDetails cpd : planInfoBundle.getGarviTo()) {
                if (cpd.getCurrentPlan() != null) {
                    for (PlanDetails pd : cpd.getCurrentPlans()) {
                        planList.add(pd);
                    }
                }
            }
        }
        builder.setPlanList(planList);

        // The local picker's plan is held in dataPlan and the data picker's plan in secondChoice.
        // The ids go into selectedIds in local, data, international order.
        final PlanDetails dataPlan = getSelectedPlan(holder.binding.spinnerLocal, voiceLocalPlans);
        final PlanDetails secondChoice = getSelectedPlan(holder.binding.spinnerData, dataPlans);
        final PlanDetails voiceIntl = getSelectedPlan(holder.binding.spinnerInternational, voiceInternationalPlans);

        List<Integer> selectedIds = new ArrayList<>();
        selectedIds.add(dataPlan.getId());
        selectedIds.add(secondChoice.getId());
        selectedIds.add(voiceIntl.getId());

        final PackagesPricingTable table = findMatchingTable(holder, selectedIds);
        List<PlanDetails> extraPlans = PromotionPlanUtils.getFreePlanDetails(table);
        if (ListUtils.isEmpty(extraPlans)) {
            extraPlans = new ArrayList<>();
        }
        // The extras hold the table's free plans followed by the content-service plans listed in
        // the same table.
        extraPlans.addAll(collectPlanDetails(holder, selectedIds));

        final Price price = computeTotalPrice(holder);

        // Only extras whose charging type is Renewable are added to the plan ids.
        List<PlanDetails> renewablePlans = Stream.of(extraPlans)
                .filter(plan -> plan.getChargingType() == BundleType.Renewable).toList();

        // The plan ids start with the data picker's plan, then the local plan, then the
        // international plan, followed by the renewable extras.
        PlanDetailsList newPlans = new PlanDetailsList();
        newPlans.add(secondChoice);
        newPlans.add(dataPlan);
        newPlans.add(voiceIntl);
        if (renewablePlans.size() > 0) {
            newPlans.addAll(renewablePlans);
        }

        builder.setExtraPlan(dataPlan)
                .setSecondaryPlan(secondChoice)
                .setNewPlan(voiceIntl)
                .setExtraPlanList(extraPlans)
                .setFee(price)
                .setUsageStatus(product.getProductId())
                .setOffers(offerItems)
                .setMonthlyPrice(getCurrentPlansInfo().getPackagePrice())
                .setLocked(false)
                .setAutoRenew(PlanDescriptionHelper.getPauseStatus(getCurrentPlansInfo()) == PauseState.NEXT_PLAN_PAUSED)
                .setSelectedPlans(PromotionPlanUtils.getTablePromotionPlansOfTypes(table, PlanDescriptionHelper.getContentServiceTypes()))
                .setPlanIds(newPlans);

        return builder;
    }

    /**
     * Routes the request by renewal status: FAILED goes to buy, PAUSED to upgrade now, and ACTIVE
     * to change when a base plan exists, otherwise to add. Any other status sends nothing.
     * Switching on a null enum throws a NullPointerException, so the status must be set.
     */
    private void dispatchChangeRequest(final ChangePlanParametersHelper.Builder builder) throws Exception {
        switch (getCurrentPlansInfo().getRenewalStatus()) {
            case FAILED:
                listController.onBuyPlanSelected(builder);
                break;
            case PAUSED:
                listController.onUpgradeNowSelected(builder);
                break;
            case ACTIVE:
                if (getCurrentPlansInfo().isHasBasePlan()) {
                    listController.onChangePlanSelected(builder);
                } else {
                    listController.onAddPlanSelected(builder);
                }
                break;
        }
    }

    // Like buildChangeParams, but also attaches the table's CVM promotions as launch promos.
    private ChangePlanParametersHelper.Builder buildChangeParamsWithPromos(final Holder holder) throws Exception {
        // The builder is created before any plan fields are set so that the CVM loop below can
        // attach launch promos to it.
        final ChangePlanParametersHelper.Builder builder = ChangePlanParametersHelper.newBuilder();
        final PlanDetails currentVoice = PlanDescriptionHelper.findCurrentPlanOfType(getCurrentPlansInfo().getCurrentPlansDetails(), PlanType.VOICE_LOCAL);
        final PlanDetails currentData = PlanDescriptionHelper.findCurrentPlanOfType(getCurrentPlansInfo().getCurrentPlansDetails(), PlanType.DATA);
        final PlanDetails currentIntl = PlanDescriptionHelper.findCurrentPlanOfType(getCurrentPlansInfo().getCurrentPlansDetails(), PlanType.VOICE_INTERNATIONAL);

        List<PlanDetails> planList = PromotionPlanUtils.getAllCurrentPlans(planInfoBundle);
        if (planList == null || planList.isEmpty()) {
            planList = new ArrayList<>();
            for (CurrentPlanDetails cpd : planInfoBundle.getGarviTo()) {
                if (cpd.getCurrentPlan() != null) {
                    for (PlanDetails pd : cpd.getCurrentPlans()) {
                        planList.add(pd);
                    }
                }
            }
        }

        final PlanDetails dataPlan = getSelectedPlan(holder.binding.spinnerLocal, voiceLocalPlans);
        final PlanDetails secondChoice = getSelectedPlan(holder.binding.spinnerData, dataPlans);
        final PlanDetails voiceIntl = getSelectedPlan(holder.binding.spinnerInternational, voiceInternationalPlans);

        List<Integer> selectedIds = new ArrayList<>();
        selectedIds.add(dataPlan.getId());
        selectedIds.add(secondChoice.getId());
        selectedIds.add(voiceIntl.getId());

        final PackagesPricingTable table = findMatchingTable(holder, selectedIds);
        List<PlanDetails> extraPlans = PromotionPlanUtils.getFreePlanDetails(table);
        if (ListUtils.isEmpty(extraPlans)) {
            extraPlans = new ArrayList<>();
        }
        extraPlans.addAll(collectPlanDetails(holder, selectedIds));

        final Price price = computeTotalPrice(holder);

        // setLaunchPromo is called once for each CVM promotion of the table, in table order, each
        // time with a new LaunchPromo carrying that promotion's DTO.
        Stream.of(table.getPromotions()).filter(Promotion::isCVM).forEach(promotion -> {
            LaunchPromo launchPromo = new LaunchPromo();
            launchPromo.setDto(promotion.getDTO());
            builder.setLaunchPromo(launchPromo);
        });

        // onConfirm calls this method after isDebugLogging() returned false. This branch fills the
        // same fields as buildChangeParams.
        if (EndpointConfig.isDebugLogging()) {
            List<PlanDetails> renewablePlans = Stream.of(extraPlans)
                    .filter(plan -> plan.getChargingType() == BundleType.Renewable).toList();

            PlanDetailsList newPlans = new PlanDetailsList();
            newPlans.add(secondChoice);
            newPlans.add(dataPlan);
            newPlans.add(voiceIntl);
            if (renewablePlans.size() > 0) {
                newPlans.addAll(renewablePlans);
            }

            builder.setBasePlan(currentVoice)
                    .setCurrentPlan(currentData)
                    .setAddonPlan(currentIntl)
                    .setPlanList(planList)
                    .setExtraPlan(dataPlan)
                    .setSecondaryPlan(secondChoice)
                    .setNewPlan(voiceIntl)
                    .setExtraPlanList(extraPlans)
                    .setFee(price)
                    .setUsageStatus(product.getProductId())
                    .setOffers(offerItems)
                    .setMonthlyPrice(getCurrentPlansInfo().getPackagePrice())
                    .setLocked(false)
                    .setAutoRenew(PlanDescriptionHelper.getPauseStatus(getCurrentPlansInfo()) == PauseState.NEXT_PLAN_PAUSED)
                    .setSelectedPlans(PromotionPlanUtils.getTablePromotionPlansOfTypes(table, PlanDescriptionHelper.getContentServiceTypes()))
                    .setPlanIds(newPlans);
        } else {
            // This branch sets no addon plan, new plan or plan ids. It uses the current product
            // code as usage status and adds total and discounted prices.
            builder.setBasePlan(currentVoice)
                    .setCurrentPlan(currentData)
                    .setPlanList(planList)
                    .setExtraPlan(dataPlan)
                    .setSecondaryPlan(secondChoice)
                    .setExtraPlanList(extraPlans)
                    .setFee(price)
                    .setUsageStatus(getCurrentPlansInfo().getProductCode())
                    .setTotalPrice(price)
                    .setOffers(offerItems)
                    .setMonthlyPrice(getCurrentPlansInfo().getPackagePrice())
                    .setDiscountedPrice(getCurrentPlansInfo().getDiscountedPrice())
                    .setLocked(false)
                    .setAutoRenew(PlanDescriptionHelper.getPauseStatus(getCurrentPlansInfo()) == PauseState.NEXT_PLAN_PAUSED)
                    .setSelectedPlans(PromotionPlanUtils.getTablePromotionPlansOfTypes(table, PlanDescriptionHelper.getContentServiceTypes()));
        }
        return builder;
    }

    /**
     * Uses the same status routing as dispatchChangeRequest, with the same requirement of a
     * non-null renewal status.
     */
    private void dispatchChangeRequestLegacy(final ChangePlanParametersHelper.Builder builder) throws Exception {
        switch (getCurrentPlansInfo().getRenewalStatus()) {
            case FAILED:
                listController.onBuyPlanSelected(builder);
                break;
            case PAUSED:
                listController.onUpgradeNowSelected(builder);
                break;
            case ACTIVE:
                if (getCurrentPlansInfo().isHasBasePlan()) {
                    listController.onChangePlanSelected(builder);
                } else {
                    listController.onAddPlanSelected(builder);
                }
                break;
        }
    }

    /**
     * Walks the matching table's plan ids in order and, for each, takes the first product plan
     * with that id whose type is a content service. For example, ids [1, 2, 3, 9] where only plan
     * 9 is a content service give [plan 9]. Ids with no such plan are skipped.
     */
    private List<PlanDetails> collectPlanDetails(final Holder holder, final List<Integer> selectedIds) {
        List<PlanDetails> result = new ArrayList<>();
        PackagesPricingTable table = findMatchingTable(holder, selectedIds);
        for (int planId : table.getPlanIdentification()) {
            for (PlanDetails plan : productPlans.getPlans()) {
                if (PlanDescriptionHelper.isContentServiceType(plan.getPlanType()) && plan.getId() == planId) {
                    result.add(plan);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns an empty Price when any picker has no plan.
     */
    @NonNull
    private Price computeTotalPrice(final Holder holder) {
        PlanDetails localPlan = getSelectedPlan(holder.binding.spinnerLocal, voiceLocalPlans);
        PlanDetails dataPlan = getSelectedPlan(holder.binding.spinnerData, dataPlans);
        PlanDetails intlPlan = getSelectedPlan(holder.binding.spinnerInternational, voiceInternationalPlans);

        if (localPlan == null || dataPlan == null || intlPlan == null) return new Price();

        List<Integer> selectedIds = new ArrayList<>();
        selectedIds.add(localPlan.getId());
        selectedIds.add(dataPlan.getId());
        selectedIds.add(intlPlan.getId());

        // On the debug path with the streams container visible, the price follows the checkbox
        // through findMatchingTable, and a missing table gives an empty Price.
        if (EndpointConfig.isDebugLogging() && holder.binding.containerStreams.getRoot().getVisibility() == View.VISIBLE) {
            final PackagesPricingTable table = findMatchingTable(holder, selectedIds);
            if (table != null) {
                return new Price(table.getPrice().getTotalPrice());
            }
            return new Price();
        }

        PackagesPricingTable table = PlanDescriptionHelper.findPricingTable(
                productPlans.getPackagePricingTable(), selectedIds);
        if (table != null) return table.getPrice();

        // With no pricing table, the total is the local plus the data plan price, leaving out the
        // international plan. For example, 50 and 30 give 80.
        return new Price(
                localPlan.getPrice().getTotalPrice() + dataPlan.getPrice().getTotalPrice()
        );
    }

    /**
     * Mirrors computeTotalPrice but uses the tables' original prices. Its streams-visible branch
     * is taken on both paths.
     */
    @NonNull
    private Price computeOriginalPrice(final Holder holder) {
        PlanDetails localPlan = getSelectedPlan(holder.binding.spinnerLocal, voiceLocalPlans);
        PlanDetails dataPlan = getSelectedPlan(holder.binding.spinnerData, dataPlans);
        PlanDetails intlPlan = getSelectedPlan(holder.binding.spinnerInternational, voiceInternationalPlans);

        if (localPlan == null || dataPlan == null || intlPlan == null) return new Price();

        List<Integer> selectedIds = new ArrayList<>();
        selectedIds.add(localPlan.getId());
        selectedIds.add(dataPlan.getId());
        selectedIds.add(intlPlan.getId());

        if (holder.binding.containerStreams.getRoot().getVisibility() == View.VISIBLE) {
            final PackagesPricingTable table = findMatchingTable(holder, selectedIds);
            if (table != null) {
                return new Price(table.getOriginalPrice().getTotalPrice());
            }
            return new Price();
        }

        PackagesPricingTable table = PlanDescriptionHelper.findPricingTable(productPlans.getPackagePricingTable(), selectedIds);
        if (table != null) return table.getOriginalPrice();

        return new Price(
                localPlan.getPrice().getTotalPrice() + dataPlan.getPrice().getTotalPrice()
        );
    }

    /**
     * Maps the picker's current position into the list. A position at or past the list size gives
     * null, which happens when the picker holds more entries than the loaded list.
     */
    @Nullable
    private PlanDetails getSelectedPlan(WheelPicker picker, PlanDetailsList plans) {
        if (picker == null || plans == null) return null;
        int index = picker.getCurrentItemPosition();
        if (index < plans.size())
            return plans.get(index);
        return null;
    }

    /**
     * Picker changes go to their handlers. The continue button goes through onConfirm, the rates
     * label asks for roaming, and the streams checkbox triggers a refresh.
     */
    private void bindListeners(final Holder holder) {
        holder.binding.spinnerLocal.setOnItemSelectedListener((picker, data, position) ->
                onVoicePickerChanged(holder, picker, data, position)
        );
        holder.binding.spinnerData.setOnItemSelectedListener((picker, data, position) ->
                onDataPickerChanged(holder, picker, data, position)
        );
        holder.binding.spinnerInternational.setOnItemSelectedListener((picker, data, position) ->
                onInternationalPickerChanged(holder, picker, data, position)
        );
        holder.binding.spinnerInternational.setOnItemSelectedListener((picker, data, position) ->
                onSecondPickerChanged(holder, picker, data, position)
        );
        addRxClick(holder.binding.actionContinue,
                (d) -> onSubscribeClicked(holder, d));
        addRxClick(holder.binding.lblRates,
                (d) -> onPrimaryAction(d));
        holder.binding.containerStreams.streamsCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
                onCheckChanged(holder, buttonView, isChecked)
        );
    }

    /**
     * The controller is attached to the list only if offers exist when it is first created. Later
     * calls only push new data into it.
     */
    private void bindOffers(final Holder holder) {
        final PackagesPricingTable packagePricingTable = findPackagePricingTable(holder);

        if (offersController == null) {
            offersController = new OffersController(offerItems, planSelectionListener, true);
            if (offerItems.size() > 0) {
                holder.binding.offersLayout.offersList.setController(offersController);
            }
        }

        // Without a table the offers data and the promotions click stay as the last refresh left
        // them.
        if (packagePricingTable == null) return;

        offersController.setData(offerItems, packagePricingTable.getPromotions(), voiceLocalPlans);

        // The click captures the table found in this refresh, so it sends that table's promotions.
        addRxClick(holder.binding.offersLayout.promotionsAction,
                (d) -> onPromotionsClicked(packagePricingTable, d));
    }

    /**
     * The debug path shows both price labels and hides the price-off container. The other path
     * sets the total and passes it to priceCallback.
     */
    private void bindPrice(final Holder holder) {
        if (EndpointConfig.isDebugLogging()) {
            final Price totalPrice = computeTotalPrice(holder);
            final Price oldPrice = computeOriginalPrice(holder);
            ViewUtils.show(holder.binding.lblPrice);
            ViewUtils.show(holder.binding.lblMonthlyPrice);
            ViewUtils.hide(holder.binding.containerPriceOff.getRoot());

            holder.binding.lblPrice.setText(String.format("%s %s",
                    totalPrice.getPriceFormatted(),
                    context.getString(R.string.general_currency_short)));
        } else {
            final Price totalPrice = computeTotalPrice(holder);
            holder.binding.lblPrice.setText(String.format("%s %s",
                    totalPrice.getPriceFormatted(),
                    context.getString(R.string.general_currency_short)));
            if (priceCallback != null) {
                priceCallback.onPrice(totalPrice);
            }
        }
    }

    /**
     * Attaches the controller every refresh and pushes the table, which may be null. bindTable
     * then pushes it again and updates the data ring and CVM totals.
     */
    private void bindPromotions(final Holder holder) {
        PackagesPricingTable table = findPackagePricingTable(holder);

        if (promotionController == null) {
            promotionController = new PlanPromotionBundleController(null);
        }
        holder.binding.epoxyPromotionsPlan.setController(promotionController);
        promotionController.setItems(table);
        bindTable(holder, table);
    }

    /**
     * Plans load in the callable, and the pickers are filled 200 ms after the result arrives.
     */
    private void loadPlansAsync(final Holder holder) {
        addDisposableCallable(
            this::loadPlans,
            plans -> applyPlansDelayed(holder, plans)
        );
    }

    /**
     * Assigns the plan fields as a side effect, so later picker reads see them. It returns local
     * and data lists in the order applyPlans indexes.
     */
    private List<PlanDetailsList> loadPlans() throws Exception {
        voiceLocalPlans = loadPlansOfType(PlanType.VOICE_LOCAL);
        dataPlans = loadPlansOfType(PlanType.DATA);
        List<PlanDetailsList> result = new ArrayList<>();
        result.add(voiceLocalPlans);
        result.add(dataPlans);
        return result;
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one, and applyPlans then runs on that same thread.
     */
    private void applyPlansDelayed(final Holder holder, final List<PlanDetailsList> plans) throws Exception {
        new Handler().postDelayed(() -> applyPlans(holder, plans), 200);
    }

    /**
     * Like applyPlans, but a third list, when present, fills the international picker.
     */
    private void applyPlansLegacy(final Holder holder, final List<PlanDetailsList> plans) {
        if (holder == null || holder.binding == null) return;
        if (!plans.isEmpty() && ListUtils.isNotEmpty(plans.get(0)))
            holder.binding.spinnerLocal.setData(plans.get(0).getPlansValueFormatted(context));
        if (!plans.isEmpty() && ListUtils.isNotEmpty(plans.get(1)))
            holder.binding.spinnerData.setData(plans.get(1).getPlansValueFormatted(context));
        if (plans.size() > 2 && ListUtils.isNotEmpty(plans.get(2)))
            holder.binding.spinnerInternational.setData(plans.get(2).getPlansValueFormatted(context));
        if (ListUtils.isNotEmpty(selectedIds)) {
            int voiceIndex = PlanDescriptionHelper.indexOfPlanIdInList(selectedIds, voiceLocalPlans);
            int dataIndex = PlanDescriptionHelper.indexOfPlanIdInList(selectedIds, dataPlans);
            if (voiceIndex != -1)
                holder.binding.spinnerLocal.setSelectedItemPosition(voiceIndex);
            if (dataIndex != -1)
                holder.binding.spinnerData.setSelectedItemPosition(dataIndex);
        }
        refreshSummary(holder);
    }

    private void refreshSummary(final Holder holder) {
        // On the debug path the data ring and social label are shown and every international
        // control is hidden before the labels are updated.
        if (EndpointConfig.isDebugLogging()) {
            ViewUtils.show(holder.binding.rootRing.getRoot());
            ViewUtils.show(holder.binding.lblDataSocial);
            ViewUtils.hide(holder.binding.lblInternational);
            ViewUtils.hide(holder.binding.lblRates);
            ViewUtils.hide(holder.binding.viewCircleInternational);
            ViewUtils.hide(holder.binding.spinnerInternational);
            ViewUtils.hide(holder.binding.lblUnitInternational);
        }
        final PlanDetails voicePlan = getSelectedPlan(holder.binding.spinnerLocal, voiceLocalPlans);
        final PlanDetails dataPlan = getSelectedPlan(holder.binding.spinnerData, dataPlans);
        if (EndpointConfig.isDebugLogging()) {
            bindPlanUnit(holder, voicePlan, holder.binding.lblUnitLocal);
            bindPlanUnit(holder, dataPlan, holder.binding.lblUnitData);
        } else {
            bindPlanUnit(holder, voicePlan, holder.binding.lblUnitLocal);
            bindPlanUnit(holder, dataPlan, holder.binding.lblUnitData);
        }

        // Offers, promotions and price run before the button update. The button and the combo
        // check each look up the matching table again from the current positions.
        bindOffers(holder);
        bindPromotions(holder);
        bindPrice(holder);

        updateActionButton(holder, voicePlan, dataPlan);
        updateComboCheck(holder);

        if (EndpointConfig.isDebugLogging()) {
            final PlanDetails voiceIntlPlan = getSelectedPlan(holder.binding.spinnerInternational, voiceInternationalPlans);

            bindPlanUnit(holder, voiceIntlPlan, holder.binding.lblUnitInternational);

            // A positive international value gives the circle the brand drawable. A missing plan
            // or a zero or negative value gives the plain drawable.
            if (voiceIntlPlan != null && voiceIntlPlan.getValue() > 0) {
                holder.binding.viewCircleInternational.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circle_4dp_interactive_brand));
            } else {
                holder.binding.viewCircleInternational.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_circle_4dp_foreground_3));
            }
        }
    }

    /**
     * Forwards a rates-label click to listController as a roaming request.
     */
    private void onPrimaryAction(View d) throws Exception {
        listController.onRoamingClicked();
    }

    private void onSubscribeClicked(final Holder holder, View d) throws Exception {
        onConfirm(holder);
    }

    /**
     * Loads all three plan types and returns them as local, data, international, the indexes
     * applyPlansLegacy reads.
     */
    private List<PlanDetailsList> loadPlansLegacy() throws Exception {
        voiceLocalPlans = loadPlansOfType(PlanType.VOICE_LOCAL);
        dataPlans = loadPlansOfType(PlanType.DATA);
        voiceInternationalPlans = loadPlansOfType(PlanType.VOICE_INTERNATIONAL);
        List<PlanDetailsList> result = new ArrayList<>();
        result.add(voiceLocalPlans);
        result.add(dataPlans);
        result.add(voiceInternationalPlans);
        return result;
    }

    /**
     * Delays filling the pickers by 200 ms on a Handler bound to the calling thread's Looper.
     */
    private void applyPlansLegacyDelayed(final Holder holder, final List<PlanDetailsList> plans) throws Exception {
        new Handler().postDelayed(() -> applyPlansLegacy(holder, plans), 200);
    }

    /**
     * Sends the promotions of the table captured when bindOffers registered the click.
     */
    private void onPromotionsClicked(final PackagesPricingTable packagePricingTable, View d) throws Exception {
        notifyPromotions(packagePricingTable.getPromotions());
    }

    /**
     * Loads the three lists in the callable and fills the pickers after the delay.
     */
    private void loadPlansLegacyAsync(final Holder holder) {
        addDisposableCallable(
                this::loadPlansLegacy,
                plans -> applyPlansLegacyDelayed(holder, plans)
        );
    }

    /**
     * The binding is created in bindView, and every method here assumes that has happened before
     * it reads holder.binding.
     */
    public static class Holder extends EpoxyHolder {

        PromotionsPlanBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PromotionsPlanBinding.bind(itemView);
        }
    }

    /**
     * Called by bindPrice on the non-debug path with the total price each time the summary
     * refreshes.
     */
    public interface PriceCallback {
        public void onPrice(Price price);
    }
}
