/*
 * Builds the welcome screen's plan list from a PlansSummary. setPlansSummary stores the context,
 * the default plan type and the summary, then requests a build. buildModels passes the summary to
 * setupPlans only when both the summary and its numbersPlans are present. Paid plans get a header,
 * the renewable plans sorted by type and a validity entry. Without paid plans, any premium
 * promotions get a header and items, and otherwise nothing is added.
 */
package sa.dalnevan.vm.ui.storefront.welcome.controller

import android.content.Context
import android.text.TextUtils
import com.airbnb.epoxy.EpoxyController
import sa.friendimobile.vm.R
import sa.dalnevan.vm.application.EndpointConfig
import sa.dalnevan.vm.model.PlansSummary
import sa.dalnevan.vm.model.SavedNumbersPlans
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.summary.controller.PlanHeaderBaseModel
import sa.dalnevan.vm.ui.summary.controller.PlanHeaderModel
import sa.dalnevan.vm.ui.summary.controller.PlanItemValidityModel
import sa.dalnevan.vm.ui.summary.controller.PlanValidityModel
import sa.dalnevan.vm.util.ListUtils
import sa.dalnevan.vm.util.LocaleStrings

/**
 * Epoxy controller that builds the plan header, plan items and validity models of the welcome screen.
 */
class WelcomePlanController : EpoxyController() {

    private var plansSummary: PlansSummary? = null
    private var context: Context? = null
    private var defaultPlanType : PlanType? = null

    override fun buildModels() {
        // Returns before the first setPlansSummary call, leaving the list empty.
        if (plansSummary == null || plansSummary?.numbersPlans == null) return
        setupPlans(plansSummary!!, plansSummary?.numbersPlans!!)
    }

    fun setPlansSummary(context: Context, plansSummary: PlansSummary, planType: PlanType) {
        this.context = context
        this.defaultPlanType = planType
        this.plansSummary = plansSummary
        // The fields are all set before the build is requested, so buildModels sees a consistent
        // state.
        requestModelBuild()
    }

    private fun setupPlans(summary: PlansSummary, plans: SavedNumbersPlans) {
        if (summary.hasPlansPaid()) { // PAID PLANS
            PlanHeaderModel().setType(PlanHeaderBaseModel.PlanHeaderType.Plan)
                .setPlansSummary(summary)
                .id("plan_header").addTo(this)

            // first throws NoSuchElementException when no plan in plans.plans has defaultPlanType,
            // so the type passed to setPlansSummary must be among them.
            val defaultPlan = plans.plans
                .first { it.planType == defaultPlanType }

            val planValidity: Int = defaultPlan.planValidity

            // The text key combines product code, validity and commitment period. An empty lookup
            // falls back to a day count of validity times period, e.g. 30 × 12 = 360 days.
            val validityKey = LocaleStrings.buildCommitmentKey(plans.productCode, planValidity.toInt(), summary.planCommitmentPeriod)
            val commitmentValidity: String = LocaleStrings.getStringFromLokaliseOrResources(context!!, validityKey)
            // Falls back to a plain day count when no localized commitment text exists
            val planValidityForDisplay =
                if (TextUtils.isEmpty(commitmentValidity)) context!!.resources.getQuantityString(R.plurals.general_plural_day, planValidity * summary.planCommitmentPeriod, planValidity * summary.planCommitmentPeriod)
                else commitmentValidity

            // The debug-logging flag selects the filtered list with an optional validity item.
            // Otherwise the unfiltered list is shown with a validity model.
            if (EndpointConfig.isDebugLogging()) {
                plans.renawablePlans
                    .sortedBy(PlanTypeSelector)
                    .filter(VoiceDataPlanFilter)
                    .forEachIndexed(RenewablePlanSectionAdder(plans, summary, this))

                // The validity item appears only for a positive commitment period.
                if (summary.planCommitmentPeriod > 0) {
                    PlanItemValidityModel().id("validity period")
                        .setValidity(planValidityForDisplay)
                        .addTo(this)
                }

            } else {
                plans.renawablePlans
                    .sortedBy(RenewablePlanTypeSelector)
                    .forEachIndexed(RenewablePlanItemAdder(plans, summary, this))

                // This path always adds the validity line, whatever the commitment period.
                PlanValidityModel().setValidity(planValidityForDisplay)
                    .id("plan_validity").addTo(this)
            }

        } else if (ListUtils.isNotEmpty(summary.numberPremiumPromotions)) { // PREMIUM PROMOTIONS
            // A distinct id keeps this header apart from the paid-plans header.
            PlanHeaderModel().setType(PlanHeaderBaseModel.PlanHeaderType.Plan)
                .setPlansSummary(summary)
                .id("plan_header_premium").addTo(this)
            summary.numberPremiumPromotions
                .sortedBy(PremiumPlanTypeSelector)
                .forEachIndexed(PremiumPlanAdder(summary, this))
        }
    }
}
