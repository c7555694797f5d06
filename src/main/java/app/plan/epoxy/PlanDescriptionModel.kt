/*
 * Builds the one description line shown in an Epoxy plan row. bind picks the background colour,
 * then chooses the text in a fixed order: a free-data template, a fixed music/video string, the
 * current-plan text when currentPlanDetails is set, or else the text built from plan and
 * includedPlans. Both built paths pick a string resource through resolveTextRes, which depends on
 * whether the planConfig state is Error. Values go through describeValue or describeAmount, where
 * -1 means unlimited. bind stores the context and the state in private fields that the builders
 * read, so the builders only work after bind has set them.
 */
package app.plan.epoxy

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.CurrentPlanDescriptionBinding
import com.airbnb.epoxy.EpoxyHolder
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.plans.BundleType
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.util.FormattingUtils
import sa.dalnevan.vm.util.ListUtils
import sa.dalnevan.vm.util.PlanDescriptionHelper
import sa.dalnevan.vm.util.PromotionPlanUtils
import sa.dalnevan.vm.util.UsageValueFactory
import sa.dalnevan.vm.util.ViewUtils
import com.annimon.stream.Stream
import app.view.BaseView
import app.view.ViewState

abstract class PlanDescriptionModel : BaseRxController<PlanDescriptionModel.ViewHolder>() {
    /**
     * When true, bind uses the primary background colour; otherwise it uses the secondary one.
     */
    @kotlin.jvm.JvmField
    var grayBackground: Boolean = false
    var planConfig: BaseView? = null
    var plan: PlanDetails? = null
    /**
     * Copied from planConfig on every bind; null is treated as Idle. Error switches to the name
     * resources and the scr_3210 unlimited label.
     */
    private var selectedType: ViewState? = null
    var includedPlans: List<PlanDetails>? = null
    var showMusicVideo: Boolean = false
    var showFreeData: Boolean = false
    /**
     * Read with !! in bind whenever showFreeData is true, so it must be set in that case.
     */
    var dataValue: Float? = null
    var planName: String? = null
    /**
     * When null, bind puts an empty string into the free-data template.
     */
    var count: Int? = null
    /**
     * When non-null, bind uses it instead of plan and includedPlans.
     */
    var currentPlanDetails: CurrentPlanDetails? = null
    /**
     * Taken from the container view in bind; buildCurrentPlanText reads it with !!.
     */
    private var context: Context? = null
    /**
     * An unlimited value gives a localized label chosen by selectedType. Otherwise it gives
     * valueFormatted, and for DATA and DATA_SOCIAL a space plus the formatted unit is added.
     */
    private fun describeValue(context: Context, plan: PlanDetails): String {
        return if (isUnlimited(
                plan.value
            )
        ) {
            val unlimitedRes = if (selectedType == ViewState.Error) {
                R.string.scr_3210_lbl_unlimited
            } else {
                R.string.scr_1400_e_lbl_unlimited
            }
            context.getString(unlimitedRes)
        } else {
            plan.valueFormatted + (if (plan.planType == PlanType.DATA || plan.planType == PlanType.DATA_SOCIAL) " " + plan.getUnitFormatted(context) else "")
        }
    }

    /**
     * Works like describeValue, but formats any given amount (such as a summed total) through
     * UsageValueFactory, using the plan's unit.
     */
    private fun describeAmount(
        context: Context,
        plan: PlanDetails,
        amount: Float
    ): String {
        return if (isUnlimited(amount)) {
            val unlimitedRes = if (selectedType == ViewState.Error) {
                R.string.scr_3210_lbl_unlimited
            } else {
                R.string.scr_1400_e_lbl_unlimited
            }
            context.getString(unlimitedRes)
        } else {
            UsageValueFactory.create(
                amount.toDouble(),
                plan.unit
            ).formatted() +
                    (if (plan.planType == PlanType.DATA || plan.planType == PlanType.DATA_SOCIAL) " " + plan.getUnitFormatted(context) else "")
        }
    }

    /**
     * -1 is the unlimited marker; compareTo needs exact equality, so -2 is not treated as
     * unlimited.
     */
    private fun isUnlimited(value: Float): Boolean {
        return value.compareTo(-1.0f) == 0
    }

    /**
     * Turns an entry into its value as a Double for summing; a null entry throws.
     */
    private object PlanValueMapper : Function1<PlanDetails?, Double> {
        override fun invoke(plan: PlanDetails?): Double {
            return plan!!.value.toDouble()
        }
    }

    /**
     * A null plan gives "". When resolveTextRes returns something other than -1, the formatted
     * plan text is used if it is not empty; otherwise the content-service text from
     * buildAlreadyUsedText is used.
     */
    private fun buildPlanText(
        context: Context,
        plan: PlanDetails?,
        includedPlans: List<PlanDetails>?
    ): String {
        if (plan != null) {
            val viewType = selectedType ?: ViewState.Idle
            val planTextRes = resolveTextRes(plan.planType, viewType)
            if (planTextRes != -1) {
                val planTypeText =
                    buildPlanWithExtras(context, plan, includedPlans, planTextRes)
                if (ViewUtils.isNotEmpty(planTypeText)) {
                    return planTypeText
                }
            }
            val usageText = buildAlreadyUsedText(context, plan)
            if (usageText != null) {
                return usageText
            }
        }
        return ""
    }

    /**
     * Each content-service type maps to an "already used" resource and an "included" resource. Any
     * other type returns the plan placeholder string, and a null plan returns "".
     */
    private fun buildAlreadyUsedText(context: Context, plan: PlanDetails?): String {
        if (plan != null) {
            val descStrRes: Int
            val descAlreadyUsedStrRes: Int
            when (plan.planType) {
                PlanType.ANGHAMI_CONTENT_SERVICE -> {
                    descAlreadyUsedStrRes = R.string.general_anghami_already_used
                    descStrRes = R.string.general_included_anghami_plus
                }
                PlanType.STARZPLAY_CONTENT_SERVICE -> {
                    descAlreadyUsedStrRes = R.string.general_starzplay_already_used
                    descStrRes = R.string.general_included_starzplay
                }
                PlanType.OSN_CONTENT_SERVICE -> {
                    descAlreadyUsedStrRes = R.string.general_osn_already_used
                    descStrRes = R.string.general_included_osn
                }
                PlanType.UFC_CONTENT_SERVICE -> {
                    descAlreadyUsedStrRes = R.string.general_ufc_already_used
                    descStrRes = R.string.general_included_ufc
                }
                PlanType.DISCOVERY_CONTENT_SERVICE -> {
                    descAlreadyUsedStrRes = R.string.general_discovery_plus_already_used
                    descStrRes = R.string.general_included_discovery_plus
                }
                PlanType.BLUTV_CONTENT_SERVICE -> {
                    descAlreadyUsedStrRes = R.string.general_blu_tv_already_used
                    descStrRes = R.string.general_included_blu_tv
                }
                PlanType.STC_CONTENT_SERVICE -> {
                    descAlreadyUsedStrRes = R.string.general_STC_tv_already_used
                    descStrRes = R.string.general_included_STC_tv
                }
                else -> {
                    return context.getString(R.string.scr_13_4_2_b_lbl_plan_placeholder)
                }
            }
            val planTypeText =
                buildUsageText(context, plan, descAlreadyUsedStrRes, descStrRes)
            if (planTypeText != null) {
                return planTypeText
            }
        }
        return ""
    }

    /**
     * The current plan's serviceType picks the resource, using the same Error/Idle rule as
     * buildPlanText.
     */
    private fun buildCurrentPlanText(currentPlan: CurrentPlanDetails): String {
        val viewType = selectedType ?: ViewState.Idle
        val planTextRes = resolveTextRes(currentPlan.serviceType, viewType)
        return buildCurrentPlanDetailsText(
            context!!, currentPlan, planTextRes
        )
    }

    /**
     * There are three cases. An already-used plan shows alreadyUsedRes. An unlimited promotion or
     * a Renewable charge shows availableRes alone. Otherwise the months plural for the billing
     * cycles from promotionDuration comes first, then a space and availableRes; for example 3
     * cycles gives the plural month text for 3 followed by the included label.
     */
    private fun buildUsageText(
        context: Context,
        plan: PlanDetails,
        alreadyUsedRes: Int,
        availableRes: Int
    ): String {
        val offerDescription = StringBuilder()
        if (plan.isAlreadyUsed) {
            offerDescription.append(context.getString(alreadyUsedRes))
        } else if (plan.isPromotionUnlimited || plan.chargingType === BundleType.Renewable) {
            offerDescription.append(context.getString(availableRes))
        } else {
            val billingCycles = PromotionPlanUtils.toBillingCycles(
                plan.promotionDuration
            )
            offerDescription.append(
                context.resources.getQuantityString(
                    R.plurals.general_plural_month,
                    billingCycles,
                    billingCycles
                )
            )
                .append(" ").append(context.getString(availableRes))
        }
        return offerDescription.toString()
    }

    /**
     * Error state gives the plan type's name resource and any other state gives its label
     * resource. buildPlanText treats -1 as "no resource".
     */
    private fun resolveTextRes(planType: PlanType, viewType: ViewState): Int {
        return if (viewType == ViewState.Error) {
            PlanDescriptionHelper.getPlanTypeNameRes(
                planType
            )
        } else {
            PlanDescriptionHelper.getPlanTypeLabelRes(
                planType
            )
        }
    }

    /**
     * The single plan comes from currentPlan, or from promotionPlan when currentPlan is null. If
     * that plan is unlimited it is described directly. Otherwise the values of currentPlans are
     * summed, and a null or empty list gives "". For example, values 2 and 3 give a total of 5,
     * formatted with the first entry's unit. Values 2 and -1 give -1, which is shown as unlimited.
     */
    private fun buildCurrentPlanDetailsText(
        context: Context,
        currentPlan: CurrentPlanDetails,
        planTypeRes: Int
    ): String {
        val result = StringBuilder()
        val details = currentPlan.currentPlan ?: currentPlan.promotionPlan
        val currentSinglePlan = details != null
        if (currentSinglePlan && isUnlimited(details!!.value)) {
            val description = describeValue(context, details)
            result.append(context.getString(planTypeRes, description))
            if (details.isPremium!!) {
                result.append(" ")
                    .append(context.getString(R.string.scr_3550_lbl_included))
            }
        } else {
            val currentPlans =
                currentPlan.currentPlans?.takeIf { it.isNotEmpty() }
                    ?: return result.toString()
            // Any unlimited entry makes the total -1, so the row shows as unlimited.
            // Formatting and unit come from the first entry.
            val total = if (currentPlans.any { isUnlimited(it.value) }) -1.0f else
                Stream.of(currentPlans).mapToDouble(PlanValueMapper).sum().toFloat()

            // Clamp to -1 so that describeAmount treats the total as unlimited
            val value = if (total < -1.0f) -1.0f else total
            // The unit and number format come from the first entry, even when entries differ.
            val amount = describeAmount(context, currentPlans[0], value)
            result.append(context.getString(planTypeRes, amount))
            // Unlike the single-plan branch, a null isPremium here counts as false, and there may
            // be no single plan at all.
            if (details != null && details.isPremium == true) {
                result.append(" ").append(context.getString(R.string.scr_3550_lbl_included))
            }
        }
        return result.toString()
    }

    /**
     * The main text is the resource formatted with describeValue, plus an "included" suffix for
     * premium plans. For a limited plan, the values of includedPlans with the same planType are
     * summed and added as " + total unit". For example, a DATA plan with included DATA entries 1
     * and 2 gets " + 3" and the first match's unit.
     */
    private fun buildPlanWithExtras(
        context: Context,
        plan: PlanDetails?,
        includedPlans: List<PlanDetails>?,
        planTextRes: Int
    ): String {
        val planTypeText = StringBuilder()
        if (plan != null) {
            planTypeText.append(
                context.getString(
                    planTextRes, describeValue(context, plan)
                )
            )
            // isPremium must be non-null here because !! throws otherwise.
            if (plan.isPremium!!) {
                planTypeText.append(" ").append(context.getString(R.string.scr_3550_lbl_included))
            }
            // An unlimited main value gets no add-on total; a null includedPlans list gives none
            // either.
            if (!isUnlimited(plan.value) && includedPlans != null) {
                val matchedIncludedPlans = Stream.of(includedPlans)
                    .filter(PlanTypeMatcher(plan)).toList()
                if (ListUtils.isNotEmpty(matchedIncludedPlans)) {
                    val totalAmount =
                        Stream.of(matchedIncludedPlans).mapToDouble(PlanAmountMapper).sum()
                    val includeDetails = matchedIncludedPlans[0]
                    planTypeText.apply {
                        append(" + ")
                        append(
                            UsageValueFactory.create(
                                totalAmount,
                                includeDetails.unit
                            ).formatted()
                        )
                        append(" ")
                        append(includeDetails.getUnitFormatted(context))
                    }
                }
            }
        }
        return planTypeText.toString()
    }

    /**
     * Keeps only entries whose planType equals the main plan's; a null entry throws.
     */
    private class PlanTypeMatcher(private val plan: PlanDetails) : Function1<PlanDetails?, Boolean> {
        override fun invoke(item: PlanDetails?): Boolean {
            return item!!.planType == plan.planType
        }
    }

    /**
     * Same mapping as PlanValueMapper, used when summing the included add-ons.
     */
    private object PlanAmountMapper : Function1<PlanDetails?, Double> {
        override fun invoke(plan: PlanDetails?): Double {
            return plan!!.value.toDouble()
        }
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // context and selectedType are set before any text is built, because the builders read
        // both fields.
        context = holder.binding.layoutContainer.context
        selectedType = planConfig?.getState()
        if (grayBackground) {
            holder.binding.layoutContainer.setBackgroundColor(
                ContextCompat.getColor(context!!, R.color.color_background_primary)
            )
        } else {
            holder.binding.layoutContainer.setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.color_background_secondary
                )
            )
        }
        // Free data comes before every other case and returns early; a null grouped price becomes
        // "".
        if (showFreeData) {
            holder.binding.lblCurrentPlanDescription.text =
                String.format(
                    context!!.getString(R.string.scr_3210_q_label_cvm_free_data_description),
                    FormattingUtils.formatPriceGrouped(dataValue!!.toDouble()) ?: "",
                    planName,
                    count ?: ""
                )
            return
        }
        // Checked only when showFreeData is false, and it also ends the binding early.
        if (showMusicVideo) {
            holder.binding.lblCurrentPlanDescription.setText(R.string.scr_1400_included_music_or_video)
            return
        }
        // currentPlanDetails comes before plan; the plan path builds its text from plan and
        // includedPlans.
        holder.binding.lblCurrentPlanDescription.text = currentPlanDetails
            ?.let { buildCurrentPlanText(it) }
            ?: buildPlanText(context!!, plan, includedPlans)
    }

    /**
     * The binding is created in bindView, so bind can only run after the view is attached.
     */
    class ViewHolder : EpoxyHolder() {
        lateinit var binding: CurrentPlanDescriptionBinding
        override fun bindView(itemView: View) {
            binding = CurrentPlanDescriptionBinding.bind(itemView)
        }
    }
}
