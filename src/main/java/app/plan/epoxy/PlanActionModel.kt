/*
 * Drives a plan offer card held in an Epoxy model. On each bind it copies the current plan, plan
 * change and number data out of changePlanData, attaches click handlers to the next and cancel
 * buttons, then chooses which of the offer panel and the two buttons are shown and what they say.
 * The choice depends first on the presenter's ViewState and, in the Error state, on the renewal
 * and pause status of the plan. The chosen ButtonState is kept in a field so that a later click on
 * the next button can pick which StorefrontView callback to run, while the cancel button acts only
 * in the Empty state.
 */
package app.plan.epoxy

import android.content.Context
import android.view.View
import app.binding.OfferDetailsBinding
import app.view.BaseView
import app.view.StorefrontView
import app.view.ViewState
import com.airbnb.epoxy.EpoxyHolder
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.type.SubscriptionStatus
import sa.dalnevan.vm.type.plan.PauseState
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData
import sa.dalnevan.vm.util.EnumUtils
import sa.dalnevan.vm.util.ListUtils
import sa.dalnevan.vm.util.PlanDescriptionHelper
import sa.dalnevan.vm.util.ViewUtils

abstract class PlanActionModel : BaseRxController<PlanActionModel.Holder>() {


    /**
     * Read twice: as the source of the ViewState when binding and when clicking, and as the click
     * target captured at bind time.
     */
    var presenter: BaseView? = null

    var changePlanData: ChangePlanData? = null
    /**
     * Assigned at the start of bind; bindButtonState and bindCancelState read it for strings, so
     * it must be set before they run.
     */
    private lateinit var context: Context
    private var currentPlansInfo: CurrentPlansInfo? = null
    private var planChangeInfo: PlanChangeInfo? = null
    private var numberDetails: NumberDetails? = null
    private var planStatus = PauseState.ACTIVE
    /**
     * Written by bindButtonState and read by onPrimaryClick. Branches that do not set it leave the
     * value from an earlier bind, and it starts as HiddenButtonState.
     */
    private var buttonState: ButtonState = ButtonState.HiddenButtonState

    sealed class ButtonState {
        object RenewButtonState : ButtonState()
        object ResumeButtonState : ButtonState()
        object ReactivateButtonState : ButtonState()
        object HiddenButtonState : ButtonState()
        object CancelButtonState : ButtonState()
    }

    /**
     * The order matters: the fields must be filled before bindButtonState reads them.
     */
    override fun bind(holder: Holder) {
        context = holder.binding.root.context
        currentPlansInfo = changePlanData?.currentPlansInfo
        planChangeInfo = changePlanData?.planChangeInfo
        numberDetails = changePlanData?.numberDetails
        bindClickListeners(holder.binding, presenter)
        bindButtonState(holder.binding)
    }

    private fun bindButtonState(binding: OfferDetailsBinding) {
        // Loading, Content, Offline and null change no view and leave buttonState as it was.
        when (presenter?.getState()) {
            ViewState.Loading -> {}
            ViewState.Content -> {}
            ViewState.Error -> {
                when (currentPlansInfo?.renewalStatus) {
                    // Every view is hidden here, but buttonState is not updated.
                    SubscriptionStatus.FAILED, SubscriptionStatus.PAUSED -> {
                        ViewUtils.hide(binding.offerDetails)
                        ViewUtils.hide(binding.actionCancel)
                        ViewUtils.hide(binding.actionNext)
                    }
                    SubscriptionStatus.ACTIVE -> {
                        if (EnumUtils.containsEnum(PlanDescriptionHelper.getPauseStatus(currentPlansInfo), PauseState.NEXT_PLAN_PAUSED, PauseState.CURRENT_PLAN_PAUSED)) {
                            // hide offer
                            ViewUtils.hide(binding.offerDetails)
                            ViewUtils.hide(binding.actionCancel)
                            ViewUtils.show(binding.actionNext)
                            binding.actionNext.text = context.getString(R.string.scr_3100_k_btn_resume_plan)
                            buttonState = ButtonState.ResumeButtonState
                        } else if (currentPlansInfo?.isNextRenewalPlanSameAsCurrent == true) {
                            // hide cancel button
                            if (changePlanData?.currentPlansInfo?.isAllowChangePlan == false && changePlanData?.numberDetails?.isIs5G == true) {
                                ViewUtils.setVisibleOrGoneAll(false, binding.offerDetails, binding.actionCancel, binding.actionNext)
                                buttonState = ButtonState.HiddenButtonState
                                return
                            }
                            // The offer panel is shown only when ListUtils.isEmpty reports
                            // offerItems as not empty.
                            ViewUtils.setVisibleOrGone(binding.offerDetails, !ListUtils.isEmpty(changePlanData?.offerItems))
                            ViewUtils.hide(binding.actionCancel)
                            ViewUtils.show(binding.actionNext)
                            binding.actionNext.text = context.getString(R.string.general_action_go_to_renew)
                            buttonState = ButtonState.RenewButtonState
                        } else {
                            bindCancelState(binding)
                            buttonState = ButtonState.CancelButtonState
                        }
                    }
                    SubscriptionStatus.SUSPEND -> {
                        ViewUtils.hide(binding.offerDetails)
                        ViewUtils.hide(binding.actionCancel)
                        ViewUtils.show(binding.actionNext)
                        binding.actionNext.text = context.getString(R.string.scr_3210_action_reactivate)
                        // onPrimaryClick has no branch for this state, so in Error a click reaches
                        // its final else and calls hideLoading.
                        buttonState = ButtonState.ReactivateButtonState
                    }
                    else -> {}
                }
            }
            ViewState.Offline -> {}
            // The Empty state uses the cancel layout whatever the renewal status is.
            ViewState.Empty -> {
                // hide offer
                bindCancelState(binding)
                buttonState = ButtonState.CancelButtonState
            }
            null -> {}
            else -> {}
        }
    }

    private fun bindCancelState(binding: OfferDetailsBinding) {
        ViewUtils.hide(binding.offerDetails)
        ViewUtils.show(binding.actionCancel)
        // next button stays visible for a non-5G upgrade, or for 5G numbers that may change plan
        val showNext = if (planChangeInfo?.isUpgradePlan == true && numberDetails?.isIs5G == false) {
            true
        } else if (numberDetails?.isIs5G == true) {
            currentPlansInfo?.isAllowChangePlan == true
        } else {
            false
        }
        ViewUtils.setVisibleOrGone(binding.actionNext, showNext)
        binding.actionCancel.text = context.getString(R.string.src_14_0_k_lbl_action_cancel)
        binding.actionNext.text = context.getString(R.string.scr_13_4_0_d_action_start_next_month_plan)
    }

    private fun bindClickListeners(binding: OfferDetailsBinding, target: BaseView?) {
        // target is the presenter captured at bind time, but the state that is checked is read
        // from the presenter field when the click arrives.
        addRxClick(binding.actionNext) { view -> onPrimaryClick(target, view) }
        addRxClick(binding.actionCancel) { view -> onSecondaryClick(target, view) }
    }

    private fun onPrimaryClick(target: BaseView?, view: View) {
        when (presenter?.getState()) {
            ViewState.Loading -> {}
            ViewState.Content -> {}
            ViewState.Error -> {
                // In Error, Renew calls hideLoading, Resume calls onRefresh and Cancel calls
                // onRetry. Hidden, Reactivate and any other state call hideLoading. Each call
                // happens only when the target is a StorefrontView.
                if (buttonState == ButtonState.RenewButtonState) {
                    if (target is StorefrontView) target.hideLoading()
                } else if (buttonState == ButtonState.ResumeButtonState) {
                    if (target is StorefrontView) target.onRefresh()
                } else if (buttonState == ButtonState.CancelButtonState) {
                    if (target is StorefrontView) target.onRetry()
                } else {
                    if (target is StorefrontView) target.hideLoading()
                }
            }
            ViewState.Offline -> {}
            ViewState.Empty -> {
                if (target is StorefrontView) {
                    target.onRetry()
                }
            }
            null -> {}
            else -> {}
        }
    }

    /**
     * Only the Empty state does anything: it calls showLoading on a StorefrontView target.
     */
    private fun onSecondaryClick(target: BaseView?, view: View) {
        when (presenter?.getState()) {
            ViewState.Loading -> {}
            ViewState.Content -> {}
            ViewState.Error -> {}
            ViewState.Offline -> {}
            ViewState.Empty -> {
                if (target is StorefrontView) {
                    target.showLoading()
                }
            }
            null -> {}
            else -> {}
        }
    }

    /**
     * binding is lateinit, so bindView must run before bind reads holder.binding.
     */
    class Holder : EpoxyHolder() {
        lateinit var binding: OfferDetailsBinding

        override fun bindView(itemView: View) {
            binding = OfferDetailsBinding.bind(itemView)
        }
    }
}
