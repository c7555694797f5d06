/*
 * Drives the screen where a customer confirms moving from the current plan to a new plan bundle.
 * newInstance packs the inputs into arguments, onViewCreated reads them into three fields and asks
 * the view model for plan change info, and populateData later rebuilds the controller from the
 * view model's flows after matching the current plans to a bundle or pricing table. The two action
 * buttons send offer item requests to the view model, one of them only after an optional
 * confirmation dialog and a wallet balance check. Two collectors watch result flows; on success
 * they set a result flag and log a plan change analytics event.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import app.analytics.AnalyticsEvents2
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import callbacks2.LinkClickListener
import dialogs.Orientation
import app.analytics.event.AppScreen
import kotlinx.coroutines.launch
import app.legal.LegalDocumentType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.PlansBundle
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.type.FeatureFlag
import sa.dalnevan.vm.type.plan.PauseState
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.util.DialogBuilder
import sa.dalnevan.vm.util.PlanDescriptionHelper
import sa.dalnevan.vm.util.ViewUtils
import app.view.ViewState

class ChangePlanFragment : ChangePlanBaseFragment() {

    companion object {
        /**
         * The first three keys must stay identical to the ones readArguments reads back; any of
         * the four values may be null and is stored as is.
         */
        fun newInstance(
            customerNumber: NumberDetails?,
            newPlanBundle: PlansBundle?,
            currentPlanBundle: CurrentPlanInfoBundle?,
            planSelectedParams: PlanSelectedParams?
        ): ChangePlanFragment {
            val args = bundleOf(
                "argument_customer_number" to customerNumber,
                "argument_new_plan_bundle" to newPlanBundle,
                "argument_current_plan_bundle" to currentPlanBundle,
                "argument_plan_selected_params" to planSelectedParams
            )
            return ChangePlanFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Replaced in populateData by the view model's latest current plan, after which its local part
     * is edited in place with the matched bundle name, plan code and promotions.
     */
    private var currentPlanBundle: CurrentPlanInfoBundle? = null
    private var customerNumber: NumberDetails? = null
    private var newPlanBundle: PlansBundle? = null

    /**
     * Arguments must be read before requestPlanDetails, which builds its request from
     * customerNumber and newPlanBundle; reversing the order would send only nulls and false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.scr_14_1_header)

        readArguments()
        bindClickListeners()
        requestPlanDetails()
        setupObservers()
    }

    private fun readArguments() {
        customerNumber = getParcelableArgument("argument_customer_number", NumberDetails::class.java)
        newPlanBundle = getParcelableArgument("argument_new_plan_bundle", PlansBundle::class.java)
        currentPlanBundle = getParcelableArgument("argument_current_plan_bundle", CurrentPlanInfoBundle::class.java)
    }

    private fun bindClickListeners() {
        viewModel.addRxClick(binding.actionButtons.updateLaterButton) { onUpdateLaterClick(it) }
        viewModel.addRxClick(binding.actionButtons.updateNowButton) { onUpdateNowClick(it) }
    }

    private fun requestPlanDetails() {
        // A missing number or bundle passes null for the matching value, and a missing 5G flag
        // counts as false.
        viewModel.loadPlanChangeInfo(
            customerNumber?.number,
            newPlanBundle?.plans?.plansIdsString,
            customerNumber?.productCode,
            newPlanBundle?.productCode,
            DataSource.API,
            customerNumber?.isIs5G ?: false
        )
    }

    private fun onUpdateLaterClick(v: View) {
        requestPlanChangeNow()
    }

    /**
     * Collects the promotion ID of each offer item in list order and sends the request straight
     * away, with no dialog and no balance check. The last argument is true only when the current
     * local plan's pause status equals NEXT_PLAN_PAUSED.
     */
    fun requestPlanChangeNow() {
        val offerItemIds: MutableList<String> = ArrayList()
        newPlanBundle?.listOfferItem?.forEach { offerItem ->
            offerItemIds.add(offerItem.promotionId)
        }

        viewModel.fetchOfferItems(
            customerNumber?.number,
            viewModel.joinPlanNames(newPlanBundle?.plans),
            null,
            offerItemIds,
            newPlanBundle?.productCode,
            PlanDescriptionHelper.getPauseStatus(currentPlanBundle?.local)
                    == PauseState.NEXT_PLAN_PAUSED)
    }

    private fun onUpdateNowClick(v: View) {
        showPlanChangeConfirmation()
    }

    /**
     * With the TRANSACTION_POP_UP flag on, the message shows walletNeededBalance followed by the
     * currency label, for example a balance of 50 gives 50 and then the SAR label; if the plan
     * change info has not loaded, the template prints null there. With the flag off, the balance
     * check runs at once.
     */
    fun showPlanChangeConfirmation() {
        if (isFeatureEnabled(FeatureFlag.TRANSACTION_POP_UP)) {
            val message = getString(
                R.string.scr_3204_a_confirmation_popup_description,
                "${viewModel.planChangeFlow.value.data?.walletNeededBalance} ${getString(R.string.general_sar)}"
            )

            DialogBuilder.newBuilder()
                .title(getString(R.string.scr_9040_q_title))
                .message(message)
                .type(AppScreen.GENERIC_POP_UP)
                .icon(R.drawable.ic_confirm)
                .positiveButton(getString(R.string.popup_8_2_f_action_validation_confirm))
                .orientation(Orientation.VERTICAL)
                .onPositive { onPopupConfirmed() }
                .onLink(object : LinkClickListener {
                    override fun onLinkClicked() {
                        startActivity(
                            LegalStuffActivity.createIntent(
                                context,
                                LegalDocumentType.LEGAL_STUFF))
                    }
                })
                .negativeButton(getString(R.string.popup_8_2_f_action_validation_cancel))
                .build()
                .show(childFragmentManager)
        } else {
            requestPlanChangeWithBalanceCheck()
        }
    }

    private fun onPopupConfirmed() {
        requestPlanChangeWithBalanceCheck()
    }

    private fun requestPlanChangeWithBalanceCheck() {
        // Nothing happens unless the plan change info and its walletNeededBalance have already
        // loaded. The same amount fills both balance arguments.
        val walletNeededBalance = viewModel.planChangeFlow.value.data?.walletNeededBalance ?: return
        // When hasSufficientBalance returns false, no request is made here; a later RESULT_OK
        // delivered to onActivityResultReceived only refetches the balance, it does not retry the
        // plan change.
        if (hasSufficientBalance(requireActivity(), resultLauncher,
                walletNeededBalance,
                walletNeededBalance,
                viewModel.balanceFlow.value.data,
                customerNumber)) {

            val offerItemIds: MutableList<String> = ArrayList()
            newPlanBundle?.listOfferItem?.forEach { offerItem ->
                offerItemIds.add(offerItem.promotionId)
            }

            // The loader flag is set before fetchOfferItemsNow, so it is already on when that
            // request starts.
            viewModel.requestLoader = true
            viewModel.fetchOfferItemsNow(
                customerNumber?.number,
                viewModel.joinPlanNames(newPlanBundle?.plans),
                null,
                offerItemIds,
                newPlanBundle?.productCode,
                PlanDescriptionHelper.getPauseStatus(currentPlanBundle?.local)
                        == PauseState.NEXT_PLAN_PAUSED)
        }
    }

    private fun setupObservers() {
        observePlanChangeResult()
        observePlanUpdates()
    }

    private fun updateButtonsState() {
        // The later button is shown on every call, whatever the plan data says.
        ViewUtils.show(binding.actionButtons.updateLaterButton)

        // Example: isUpgradePlan false, 5G true and isAllowChangePlan true shows the button; if
        // isAllowChangePlan is false or null, it is hidden whatever the other two values are.
        val shouldShowUpdateNow = (viewModel.planChangeFlow.value.data?.isUpgradePlan == true
                || customerNumber?.isIs5G == true) && currentPlanBundle?.local?.isAllowChangePlan == true

        ViewUtils.setVisibleOrGone(binding.actionButtons.updateNowButton, shouldShowUpdateNow)

        // A missing renewal date falls back to the current time
        val nextRenewalDateString = currentPlanBundle?.local?.nextRenewalDate
        // Converting to UTC can shift the shown day, for example a renewal just after midnight in
        // a zone ahead of UTC shows the previous day. The pattern starts with a space, then a
        // two-digit day and the full month name.
        val dateTime = DateTime(nextRenewalDateString).withZone(DateTimeZone.UTC)
        binding.actionButtons.updateNowButton.text = requireContext().getString(
            R.string.scr_13_4_2_b_action_update_now,
            dateTime.toString(" dd MMMM")
        )

        binding.actionButtons.updateLaterButton.text = requireContext().getString(
            R.string.scr_13_4_2_b_action_update_later,
            dateTime.toString(" dd MMMM")
        )

        // The secondary color and background are set again on each call, so the later button keeps
        // the secondary style after every data refresh.
        binding.actionButtons.updateLaterButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_sf_button_secondary_selector
            )
        )

        binding.actionButtons.updateLaterButton.background = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.bg_sf_button_large_secondary_selector
        )
    }

    /**
     * Opens the package card screen with the joined names of the default plans taken from the new
     * bundle.
     */
    override fun onDetach2() {
        val defaultPlans = PlanDescriptionHelper.getDefaultPlans(newPlanBundle)

        startPackageCardActivity(
            requireActivity(),
            viewModel.joinPlanNames(defaultPlans)
        )
    }

    private fun observePlanChangeResult() {
        // The view's lifecycle scope is used, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cancelFlow.collect(PlanChangeResultCollector(this@ChangePlanFragment))
        }
    }

    /**
     * The upgrade flag is passed on unchanged, so a null value is logged as down.
     */
    internal fun onPlanChangeResultReceived(isUpgrade: Boolean?) {
        registerTrackingEvents(isUpgrade)
    }

    private fun observePlanUpdates() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.paymentFlow.collect(PlanUpdateCollector(this@ChangePlanFragment))
        }
    }

    /**
     * Defaults to false, so calls without an argument, such as the one from PlanUpdateCollector,
     * log the change as down.
     */
    internal fun registerTrackingEvents(isUpgrade: Boolean? = false) {
        val finalCurrentVoicePlanDetails = PlanDescriptionHelper.findCurrentPlanOfType(
            currentPlanBundle?.local?.currentPlansDetails, PlanType.VOICE_LOCAL)

        val finalCurrentDataPlanDetails = PlanDescriptionHelper.findCurrentPlanOfType(
            currentPlanBundle?.local?.currentPlansDetails, PlanType.DATA)

        val finalNewVoicePlanDetails = newPlanBundle?.getPlan(PlanType.VOICE_LOCAL)
        val finalNewDataPlanDetails = newPlanBundle?.getPlan(PlanType.DATA)

        // The four plan details are looked up before the lambda is made, but sendPlanChangeEvent
        // still reads currentPlanBundle and newPlanBundle for IDs and prices at the moment it
        // runs.
        viewModel.addDisposableTrackingEvents { sendPlanChangeEvent(finalCurrentVoicePlanDetails,
            finalCurrentDataPlanDetails, finalNewVoicePlanDetails, finalNewDataPlanDetails, isUpgrade) }
    }

    private fun sendPlanChangeEvent(finalCurrentVoicePlanDetails: PlanDetails?,
                                    finalCurrentDataPlanDetails: PlanDetails?,
                                    finalNewVoicePlanDetails: PlanDetails?,
                                    finalNewDataPlanDetails: PlanDetails?,
                                    isUpgrade: Boolean?): Boolean {

        // Only isUpgrade true gives up; false and null both give down.
        AnalyticsEvents2.logPlanUpgrade(
            "plan_change_requested",
            currentPlanBundle?.local?.currentPlanIDs,
            PlanDescriptionHelper.buildPlanValueSummary(context,
                finalCurrentVoicePlanDetails, finalCurrentDataPlanDetails),
            "1",
            currentPlanBundle?.local?.discountedPrice?.priceFormatted,
            newPlanBundle?.plans?.plansIds.toString(),
            PlanDescriptionHelper.buildPlanValueSummary(context,
                finalNewVoicePlanDetails, finalNewDataPlanDetails),
            newPlanBundle?.discountFormatted,
            "1",
            if (isUpgrade == true) "up" else "down"
        )

        return true
    }

    override fun populateData() {
        // currentPlanBundle is replaced first, so the buttons use the freshly loaded bundle.
        currentPlanBundle = viewModel.currentPlanFlow.value.data
        updateButtonsState()

        // listCurrentPlanIDs must be non-null whenever a bundle or pricing table is tested below,
        // since the !! throws otherwise.
        var foundMatch = false
        // In each group, the first bundle covering all current plans supplies name, code and promotions
        viewModel.predefinedBundleFlow.value.data?.predefinedBundlesList?.forEach { list ->
            val item = list.bundles?.firstOrNull { bundle ->
                bundle.plans.plansIds.containsAll(currentPlanBundle?.local?.listCurrentPlanIDs!!)
            }
            // The loop does not stop after a match, so when several groups contain a matching
            // bundle, the last group's name, code and promotions are the ones kept.
            if (item != null) {
                currentPlanBundle?.local?.run {
                    packName = item.name
                    planCode = item.planCode
                    promotions = item.promotions
                }
                foundMatch = true
            }
        }

        // The fallback runs only when no predefined group matched and copies promotions alone, so
        // packName and planCode keep their loaded values.
        if (!foundMatch) {
            val availablePlans = viewModel.availablePlansFlow.value.data?.availablePlans
            if (availablePlans != null) {
                // Stops at the first plan whose pricing table matches the current plans
                for (availablePlanZero in availablePlans) {
                    val pricingTable = PlanDescriptionHelper.findPricingTable(
                        availablePlanZero?.packagePricingTable,
                        currentPlanBundle?.local?.listCurrentPlanIDs!!
                    )
                    if (pricingTable != null) {
                        currentPlanBundle?.local?.run {
                            promotions = pricingTable.promotions
                        }
                        foundMatch = true
                    }
                    // Stops the loop at the first plan with a matching pricing table, so later
                    // plans never overwrite its promotions.
                    if (foundMatch) break
                }
            }
        }

        // All setters run before rebuild, so the controller builds from the current bundle as just
        // updated, the new bundle, the number details and the latest plan change info.
        controller
            .setCurrentPlanInfo(currentPlanBundle?.local)
            .setCurrentPlanInfoBundle(currentPlanBundle)
            .setDefaultPlanType(businessConfig.defaultPlanTypeForCalculatingValidity)
            .setPlanBundle(newPlanBundle)
            .setNumberDetails(customerNumber)
            .setChangePlanInfo(viewModel.planChangeFlow.value.data)
            .rebuild()
    }

    override fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK refetches the balance from the API for the customer number; any other
            // result code is ignored.
            viewModel.fetchBalance(DataSource.API, customerNumber?.number, 1000L)
        }
    }

    override fun getState(): ViewState {
        return ViewState.Offline
    }
}
