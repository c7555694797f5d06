/*
 * Fills a title and description card on the change-plan screen, picking the text from the screen's
 * ViewState. bind first copies the context, the state from callback and the plan objects out of
 * changePlanData into fields. It then lets bindByState choose one helper per state. The helpers
 * read those fields and fill lblTitle, lblSubTitle and lblDescription with formatted strings,
 * renewal dates or remaining balances. A null callback or an unlisted state binds nothing.
 */
package app.plan.epoxy

import android.content.Context
import android.view.View
import app.binding.TitleDescriptionBinding
import com.airbnb.epoxy.EpoxyHolder
import java.text.DecimalFormat
import org.joda.time.DateTime
import app.view.BaseView
import app.view.ViewState
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.model.plans.PlanStatus
import sa.dalnevan.vm.type.SubscriptionStatus
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData
import sa.dalnevan.vm.util.findCurrentPlanOfType
import sa.dalnevan.vm.util.getDayOfMonthSuffix
import sa.dalnevan.vm.util.getMonthName
import sa.dalnevan.vm.util.setHtmlText
import sa.dalnevan.vm.util.show

abstract class ChangePlanInfoModel : BaseRxController<ChangePlanInfoModel.Holder>() {

    var changePlanData: ChangePlanData? = null

    var callback: BaseView? = null

    /**
     * These snapshots are reset on every bind, and the helpers read them rather than parameters,
     * so bind must assign them before it calls bindByState.
     */
    private var planState: ViewState? = null

    private var currentPlansInfo: CurrentPlansInfo? = null

    private var planChangeInfo: PlanChangeInfo? = null

    /**
     * Set first thing in bind; if a helper ran before any bind, reading this lateinit field would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun bind(holder: Holder) {
        context = holder.binding.root.context
        planState = callback?.getState()

        currentPlansInfo = changePlanData?.currentPlansInfo

        planChangeInfo = changePlanData?.planChangeInfo
        bindByState(holder.binding, currentPlansInfo)
    }

    private fun bindByState(binding: TitleDescriptionBinding, currentPlanInfo: CurrentPlansInfo?) {
        // Loading shows fixed titles, Content the lost balances, Empty the renewal date, Error the
        // current plan status and Offline the upgrade text. Any other value, including null,
        // leaves the views untouched.
        when (planState) {
            ViewState.Loading -> {
                bindPlanTitles(binding)
            }

            ViewState.Content -> {
                bindLoseDescription(binding, currentPlanInfo)
            }

            ViewState.Empty -> {
                bindRenewalDescription(binding)
            }

            ViewState.Error -> {
                bindCurrentPlan(binding, currentPlansInfo)
            }

            ViewState.Offline -> {
                bindUpgradeText(binding)
            }

            else -> {

            }
        }
    }

    private fun bindPlanTitles(binding: TitleDescriptionBinding) {
        binding.lblTitle.text = context.getString(R.string.src_3201_b_title)
        binding.lblSubTitle.text = context.getString(R.string.src_3201_b_subtitle)
    }

    private fun bindRenewalDescription(binding: TitleDescriptionBinding) {
        binding.lblSubTitle.text = context.getString(R.string.src_3201_b_subtitle)
        // The day suffix and month name are format arguments for the renewal string. setHtmlText
        // then replaces the plain subtitle set on the line above.
        val day = currentPlansInfo?.nextRenewalDate.getDayOfMonthSuffix()
        val month = currentPlansInfo?.nextRenewalDate.getMonthName()
        setHtmlText(
            context.getString(
                R.string.scr_3210_lbl_renewal_description, day, month
            ),
            binding.lblSubTitle
        )
    }

    private fun bindCurrentPlan(binding: TitleDescriptionBinding, currentPlanInfo: CurrentPlansInfo?) {
        // Both texts start empty, so when the info is null or the status is unmatched, the title
        // and subtitle are cleared instead of keeping old text.
        var title = ""
        var description = ""

        currentPlanInfo?.let {
            when (it.renewalStatus) {
                SubscriptionStatus.ACTIVE -> {
                    title = context.getString(R.string.scr_13_4_2_lbl_current_plan)

                    val day = it.nextRenewalInfo?.paymentDate.getDayOfMonthSuffix()
                    val month = it.nextRenewalInfo?.paymentDate.getMonthName()
                    description = context.getString(R.string.scr_3210_n_next_month_start_lbl, day, month)
                }
                SubscriptionStatus.SUSPEND -> {
                    title = context.getString(R.string.scr_3210_lbl_paused_title)
                    // The suspension start date is converted with toDate before formatting. The
                    // FAILED and PAUSED branch formats planPauseStartDate directly.
                    val day = it.planSuspension.startDate.toDate().getDayOfMonthSuffix()
                    val month = it.planSuspension.startDate.toDate().getMonthName()
                    description = context.getString(R.string.scr_3210_lbl_paused_description, day, month)
                }

                SubscriptionStatus.FAILED, SubscriptionStatus.PAUSED -> {
                    title = context.getString(R.string.scr_3210_lbl_paused_title)
                    val day = it.planPauseStartDate.getDayOfMonthSuffix()
                    val month = it.planPauseStartDate.getMonthName()
                    description = context.getString(R.string.scr_3210_lbl_paused_description, day, month)
                }

                else -> { /* Unknown state, skip */ }
            }
        }

        setHtmlText(description, binding.lblSubTitle)
        binding.lblTitle.text = title
    }


    /**
     * Shows the renewal date and the remaining balances that are lost on a plan change.
     */
    private fun bindLoseDescription(binding: TitleDescriptionBinding, currentPlanInfo: CurrentPlansInfo?) {
        binding.lblTitle.text = context.getString(R.string.scr_13_4_1_b_lbl_title)

        binding.lblDescription.show()
        // Uses today's date from the device, in the default zone and locale, as the Joda pattern d
        // MMMM yyyy gives it: an unpadded day, the full month name and a four-digit year. It is
        // not a date from the plan data.
        val currentDate = DateTime().toString("d MMMM yyyy")
        binding.lblSubTitle.text = context.getString(R.string.scr_13_4_1_b_lbl_date_renew, currentDate)

        val talk = currentPlanInfo?.currentPlansDetails.findCurrentPlanOfType(PlanType.VOICE_LOCAL)
        val data = currentPlanInfo?.currentPlansDetails.findCurrentPlanOfType(PlanType.DATA)
        // On 5G only the DATA plan is shown. Otherwise both VOICE_LOCAL and DATA are shown, and
        // their value fields are read with !!, so those plans must be present.
        val finalDescription = if (changePlanData?.numberDetails?.isIs5G == true) {
            val current =
                if (data?.value!! > -1) data.remainingFormatted else context.getString(R.string.scr_1400_e_lbl_unlimited)
            context.getString(R.string.scr_3203_a_lbl_lose_des_data, current)
        } else {
            // A value of -1 with status Failed shows "0". A value of 0 or more shows
            // remainingFormatted. A value of -1 with any other status shows the unlimited text.
            val talkDate =
                if (talk?.value!!.toInt() == -1 && talk.serviceStatus == PlanStatus.Failed) "0" else if (talk.value!! > -1) talk.remainingFormatted else context.getString(
                    R.string.scr_1400_e_lbl_unlimited
                )
            val dataDate =
                if (data?.value!!.toInt() == -1 && data.serviceStatus == PlanStatus.Failed) "0" else if (data.value!! > -1) data.remainingFormatted else context.getString(
                    R.string.scr_1400_e_lbl_unlimited
                )
            context.getString(R.string.scr_13_4_1_b_lbl_lose_description, talkDate, dataDate)
        }

        binding.lblDescription.text = finalDescription
    }

    private fun bindUpgradeText(binding: TitleDescriptionBinding) {
        binding.lblTitle.text = context.getString(R.string.scr_14_1_title)
        // Returns before the subtitle is cleared, so it keeps whatever text it had, while the
        // title is already set.
        if (currentPlansInfo == null || planChangeInfo == null) {
            return
        }

        binding.lblSubTitle.text = ""

        val is5G = changePlanData?.numberDetails?.isIs5G == true
        // The subtitle stays empty unless the change is an upgrade or the number is 5G.
        if (planChangeInfo?.isUpgradePlan != true && !is5G) {
            return
        }

        currentPlansInfo?.let { currentPlanInfo ->
            if (!currentPlanInfo.isAllowChangePlan) {
                // let is inline, so this return leaves bindUpgradeText itself and the subtitle
                // stays empty when plan changes are not allowed.
                return
            }

            if (is5G) {
                val data = currentPlansInfo?.currentPlansDetails.findCurrentPlanOfType(PlanType.DATA)
                val current =
                    if (data?.value!! > -1) data.remainingFormatted else context.getString(R.string.scr_1400_e_lbl_unlimited)

                binding.lblSubTitle.text = context.getString(R.string.scr_3203_a_lbl_lose_description, current)
            } else {

                // Shows the smaller of totalPrice and refundAmount, taking refundAmount on a tie,
                // through DecimalFormat("0.#"), followed by a space and the currency text. With a
                // totalPrice of 20 and a refund of 35.5 it prints "20". A value of 12.34 prints as
                // "12.3".
                val valueText = buildString {
                    append(DecimalFormat("0.#").format(
                        when {
                            currentPlanInfo.discountedPrice?.totalPrice!! < planChangeInfo?.refundAmount!! -> {
                                currentPlanInfo.discountedPrice?.totalPrice
                            }
                            else -> {
                                planChangeInfo?.refundAmount
                            }
                        }
                    ))
                    append(' ')
                    append(context.getString(R.string.general_currency))
                }
                binding.lblSubTitle.text = context.getString(R.string.scr_13_4_2_b_header_subtitle, valueText)
            }
        }
    }

    /**
     * Epoxy calls bindView once with the inflated item view, so binding is set before bind runs.
     */
    class Holder : EpoxyHolder() {
        lateinit var binding: TitleDescriptionBinding

        override fun bindView(itemView: View) {
            binding = TitleDescriptionBinding.bind(itemView)
        }
    }
}
