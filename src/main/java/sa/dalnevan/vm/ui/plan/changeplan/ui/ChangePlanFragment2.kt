/*
 * Shows the change-plan storefront for one subscriber and answers StorefrontView callbacks. Some
 * callbacks pack navigation results into bundles for setResults, some open confirmation dialogs,
 * and some ask the view model to fetch prices, balances or offers. On view creation it reads the
 * number and plan bundle from its arguments, requests payment details, and starts four collectors
 * that set flag results when their flows report success. populateData merges the view model's
 * predefined bundles and available plans into the current plan info and the next-renewal bundle,
 * then hands everything to the controller. When pausing is allowed, the pause menu item launches a
 * suspension activity through the shared result launcher.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.analytics.FlowState
import app.analytics.event.AppScreen
import app.suspend.model.RenewalType
import dialogs.Orientation
import kotlinx.coroutines.launch
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.PlansBundle
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.storefront.CardItem
import sa.dalnevan.vm.model.storefront.SubCategory
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan
import sa.dalnevan.vm.type.FeatureFlag
import sa.dalnevan.vm.type.SubscriptionStatus
import sa.dalnevan.vm.type.plan.PauseState
import sa.dalnevan.vm.ui.dashboard.suspend_plan.SuspendPlanActivity
import sa.dalnevan.vm.util.DialogBuilder
import sa.dalnevan.vm.util.EnumUtils
import sa.dalnevan.vm.util.PlanDescriptionHelper
import app.view.StorefrontView
import app.view.ViewState

class ChangePlanFragment2 : ChangePlanBaseFragment(), StorefrontView {
    /**
     * Subscriber number details read from the arguments in readArguments; null until onViewCreated
     * has run.
     */
    private var numberDetails: NumberDetails? = null
    /**
     * Current and next-renewal plan data from the arguments. populateData writes pack name, plan
     * code, promotions and the predefined flag back into its local part, and it is forwarded in
     * every result bundle.
     */
    private var currentPlanInfoBundle: CurrentPlanInfoBundle? = null

    /**
     * Asks the host to open the view-all screen for the chosen sub-category, passing the current
     * plan bundle along with it.
     */
    override fun onSubCategorySelected(subCategoryItem: SubCategory?) {
        val result = Bundle()
        result.putBoolean("result_go_to_view_all", true)
        result.putParcelable("argument_sub_category_item", subCategoryItem)
        result.putParcelable("argument_current_plan_bundle", currentPlanInfoBundle)
        setResults(result)
    }

    /**
     * Returns Empty only when renewal is ACTIVE, the next plan is not paused and a different plan
     * is queued for next renewal. An ACTIVE plan renewing into the same plan gives Error, as does
     * any other or missing status.
     */
    override fun getState(): ViewState {
        return when (currentPlanInfoBundle?.local?.renewalStatus) {
            SubscriptionStatus.ACTIVE -> {
                if (PlanDescriptionHelper.getPauseStatus(currentPlanInfoBundle?.local) == PauseState.NEXT_PLAN_PAUSED) {
                    ViewState.Error
                } else if (currentPlanInfoBundle?.local == null || currentPlanInfoBundle!!.local!!.isNextRenewalPlanSameAsCurrent) {
                    ViewState.Error
                } else {
                    ViewState.Empty
                }
            }

            else -> ViewState.Error
        }
    }

    /**
     * The storefront's loading hook is answered with the cancel-update confirmation dialog rather
     * than a progress indicator.
     */
    override fun showLoading() {
        showCancelUpdateDialog()
    }

    private fun showCancelUpdateDialog() {
        // Without a number or product code the price request cannot be built, so a general error
        // is shown and no dialog opens.
        if (numberDetails == null || numberDetails!!.productCode == null) {
            showGeneralError()
            return
        }

        // Records the cancel-update confirmation as the current flow screen before the dialog
        // appears.
        FlowState.setScreen(AppScreen.CHANGE_PLAN_CANCEL_UPDATE_CONFIRMATION)
        DialogBuilder.create()
            .title(getString(R.string.scr_13_4_2_f_title))
            .subtitle(getString(R.string.scr_13_4_2_f_subtitle))
            .screen(AppScreen.GENERIC_POP_UP)
            .icon(R.drawable.ic_confirm)
            .orientation(Orientation.VERTICAL)
            .positiveText(getString(R.string.scr_13_4_2_f_action_dont_update))
            .onPositiveClick {
                // The positive "don't update" action re-fetches prices for the current plan IDs,
                // with null and an empty list for the middle arguments. The negative button has no
                // handler attached here.
                viewModel.fetchPlanPrices(
                    numberDetails?.number,
                    currentPlanInfoBundle?.local?.currentPlanIDs,
                    null,
                    arrayListOf<String>(),
                    currentPlanInfoBundle?.local?.productCode
                )
            }
            .negativeText(getString(R.string.scr_19_3_action_no))
            .build()
            .show(childFragmentManager)
    }

    /**
     * The storefront's hide-loading hook sends the host to the renew screen with the current plan
     * bundle.
     */
    override fun hideLoading() {
        val results = Bundle()
        results.putBoolean("result_go_to_renew_screen", true)
        results.putParcelable(
            "argument_current_plan_bundle",
            currentPlanInfoBundle
        )
        setResults(results)
    }

    /**
     * Refresh re-requests the balance for the current plan IDs.
     */
    override fun onRefresh() {
        viewModel.fetchBalanceTask(
            numberDetails?.number,
            currentPlanInfoBundle?.local?.currentPlanIDs
        )
    }

    override fun onRetry() {
        // With the transaction pop-up flag on, the user must confirm in a dialog before the change
        // proceeds; otherwise it runs straight away.
        if (isFeatureEnabled(FeatureFlag.TRANSACTION_POP_UP)) {
            val message = getString(R.string.scr_13_4_2_s_subtitle)
            DialogBuilder.create()
                .title(getString(R.string.scr_9040_q_title))
                .subtitle(message)
                .screen(AppScreen.GENERIC_POP_UP)
                .icon(R.drawable.ic_confirm)
                .orientation(Orientation.VERTICAL)
                .positiveText(getString(R.string.scr_13_4_2_s_action_change))
                .onPositiveClick(this::proceedPlanChange)
                .negativeText(getString(R.string.popup_8_2_f_action_validation_cancel))
                .build()
                .show(childFragmentManager)
        } else {
            proceedPlanChange()
        }
    }

    private fun proceedPlanChange() {
        // Requires planChangeFlow to already hold data, since walletNeededBalance is read with !!.
        // Offers are fetched only when hasSufficientBalance returns true; it receives the
        // activity, the shared result launcher and the balance from balanceFlow.
        if (hasSufficientBalance(
                requireActivity(),
                resultLauncher,
                viewModel.planChangeFlow.value.data?.walletNeededBalance!!,
                viewModel.planChangeFlow.value.data?.walletNeededBalance!!,
                viewModel.balanceFlow.value.data,
                numberDetails
            )
        ) {
            // Requests offers for the next-renewal plan IDs, not the current ones, with the
            // trailing flag false.
            viewModel.fetchOfferItemsNow(
                numberDetails?.number,
                currentPlanInfoBundle?.local?.nextRenewalPlanIDs,
                null,
                arrayListOf<String>(),
                currentPlanInfoBundle?.local?.productCode,
                false
            )
        }
    }

    /**
     * Runs two passes over the predefined bundles and two fallbacks over the available plans. It
     * then pushes the collected data into the controller and rebuilds it.
     */
    override fun populateData() {
        val predefinedBundleList = viewModel.predefinedBundleFlow.value.data
        var correctedBundle: PlansBundle? = null
        var isFound1 = false
        var isFound2 = false
        // First pass: a bundle matches when its plan IDs contain every current plan ID. For
        // example, bundle IDs [1,2,3] match current [1,2] but not [1,4], and an empty current list
        // matches any bundle. The break leaves only the inner loop, so a match in a later group
        // overwrites earlier values.
        if (predefinedBundleList?.predefinedBundlesList != null) {
            for (mainPlansBundle in predefinedBundleList.predefinedBundlesList!!) {
                if (mainPlansBundle.bundles != null) {
                    for (bundle in mainPlansBundle.bundles!!) {
                        // listCurrentPlanIDs must be non-null here, or the !! throws.
                        if (bundle.plans.plansIds.containsAll(currentPlanInfoBundle?.local?.listCurrentPlanIDs!!)) {
                            currentPlanInfoBundle?.local?.packName = bundle.name
                            currentPlanInfoBundle?.local?.planCode = bundle.planCode
                            currentPlanInfoBundle?.local?.promotions = bundle.promotions
                            currentPlanInfoBundle?.local?.isPredefinedPlan = true
                            isFound1 = true
                            break
                        }
                    }
                }
            }
        }

        // Second pass looks for the bundle holding all next-renewal plan IDs. When renewal info
        // exists, it overwrites that bundle's original and discounted prices with the renewal's
        // values.
        if (predefinedBundleList?.predefinedBundlesList != null) {
            for (mainPlansBundle in predefinedBundleList.predefinedBundlesList!!) {
                // Every group replaces the previous match, so only the last group's result is kept
                correctedBundle = null
                if (mainPlansBundle.bundles != null) {
                    for (bundle in mainPlansBundle.bundles!!) {
                        if (bundle.plans.plansIds.containsAll(currentPlanInfoBundle?.local?.nextRenewalPlanIDsINT!!)) {
                            correctedBundle = bundle
                            val nextRenewalInfo = currentPlanInfoBundle?.local?.nextRenewalInfo
                            if (nextRenewalInfo != null) {
                                bundle.originalPrice = nextRenewalInfo.planPrice
                                bundle.setDiscountPrice(nextRenewalInfo.discountedPrice)
                            }
                            isFound2 = true
                            break
                        }
                    }
                }
            }
        }
        // The fallbacks below run only when the matching pass above found nothing, and they search
        // the available plans instead.
        val lists = viewModel.availablePlansFlow.value.data?.availablePlans
        // Takes promotions from the first available-plans entry whose pricing table gives a result
        // for the current plan IDs. Pack name and plan code are left unchanged on this path.
        if (!isFound1 && lists != null) {
            for (availablePlans in lists) {
                val pricingTable = PlanDescriptionHelper.getPlanPrices(
                    availablePlans?.packagePricingTable,
                    currentPlanInfoBundle?.local?.listCurrentPlanIDs!!
                )
                if (pricingTable != null) {
                    currentPlanInfoBundle?.local?.promotions = pricingTable.promotions
                    isFound1 = true
                    break
                }
            }
        }
        // Builds a fresh bundle from the plans filtered by next-renewal IDs, but only when renewal
        // info exists. Without it, correctedBundle keeps its previous value even though the search
        // counts as found.
        if (!isFound2 && lists != null) {
            for (availablePlans in lists) {
                val plans = PlanDescriptionHelper.filterPlansByIds(
                    availablePlans.plans,
                    currentPlanInfoBundle?.local?.nextRenewalPlanIDsINT!!
                )
                if (plans != null) {
                    val nextRenewalInfo = currentPlanInfoBundle?.local?.nextRenewalInfo
                    if (nextRenewalInfo != null) {
                        correctedBundle = PlansBundle()
                        correctedBundle.originalPrice = nextRenewalInfo.planPrice
                        correctedBundle.setDiscountPrice(nextRenewalInfo.discountedPrice)
                        correctedBundle.plans = plans
                    }
                    isFound2 = true
                    break
                }
            }
        }
        // Passes the current values of several view model flows, the number and the corrected
        // bundle to the controller, then calls rebuild. Any of these may be null when its flow
        // holds no data.
        controller
            .setCurrentPlanInfo(currentPlanInfoBundle?.local)
            .setOfferITemList(viewModel.promoCodeFlow.value.data?.offersList)
            .setCurrentPlanInfoBundle(currentPlanInfoBundle)
            .setDefaultPlanType(businessConfig.defaultPlanTypeForCalculatingValidity)
            .setChangePlanInfo(viewModel.planChangeFlow.value.data)
            .setNumberDetails(numberDetails)
            .setPlanBundle(correctedBundle)
            .setPlanCardItemsList(viewModel.storefrontFlow.value.data?.cardList)
            .rebuild()
    }

    /**
     * Handles results from the shared launcher, including the suspend-plan activity. On RESULT_OK
     * the host activity finishes with RESULT_OK too; any other code is ignored.
     */
    override fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK)
            finishActivity()
        }
    }

    /**
     * Sends the host to plan selection with the tapped card and the current plan bundle.
     */
    override fun onCardSelected(card: CardItem) {
        val result = Bundle()
        result.putBoolean("result_go_to_plan_selection", true)
        result.putParcelable("argument_current_plan_bundle", currentPlanInfoBundle)
        result.putParcelable("argument_plan_card_item", card)
        setResults(result)
    }

    /**
     * The pause menu is inflated only when canPausePlan allows it, so action_pause can reach
     * onOptionsItemSelected only in that case.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (canPausePlan()) {
            inflater.inflate(R.menu.menu_pause_plan, menu)
        }
    }

    /**
     * Pausing is refused when there is no bundle, either plan is already paused, renewal is FAILED
     * or SUSPEND, the number is 5G, or the pause feature is off. numberDetails must be non-null
     * once the earlier checks pass, because isIs5G is read with !!.
     */
    private fun canPausePlan(): Boolean {
        return if (currentPlanInfoBundle == null || EnumUtils.containsEnum(
                PlanDescriptionHelper.getPauseStatus(currentPlanInfoBundle?.local),
                PauseState.CURRENT_PLAN_PAUSED, PauseState.NEXT_PLAN_PAUSED
            ) || EnumUtils.containsEnum(
                currentPlanInfoBundle?.local?.renewalStatus,
                SubscriptionStatus.FAILED, SubscriptionStatus.SUSPEND
            ) || numberDetails?.isIs5G!! || !businessConfig.isFeaturePausePlan
        ) {
            false
        } else {
            true
        }
    }

    /**
     * Starts the suspend flow with the plan's suspension data and the garviTo list taken from the
     * bundle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_pause) {
            launchSuspendPlan(
                currentPlanInfoBundle?.local?.planSuspension,
                currentPlanInfoBundle?.garviTo
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Arguments must be read before payment details are requested, since that request uses
     * numberDetails and the plan bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.scr_14_1_header)
        readArguments()
        loadPaymentDetails()
        observeFlows()
    }

    /**
     * Each observer launches its own coroutine because collect suspends while its flow keeps
     * running. Collecting them in sequence inside one coroutine would never reach the later flows.
     */
    private fun observeFlows() {
        observeRenewPlanStatus()
        observeRenewPlan()
        observeAddPlanPayment()
        observeAddPlanStatus()
    }

    /**
     * Requests payment details for the next-renewal plan IDs and the product code; null values are
     * passed through unchanged.
     */
    private fun loadPaymentDetails() {
        viewModel.fetchPaymentDetails(
            numberDetails?.number,
            currentPlanInfoBundle?.local?.nextRenewalPlanIDs,
            currentPlanInfoBundle?.local?.productCode
        )
    }

    /**
     * Keys must match the ones written in newInstance.
     */
    private fun readArguments() {
        numberDetails = getParcelableArgument(
            "argument_customer_number",
            NumberDetails::class.java
        )

        currentPlanInfoBundle = getParcelableArgument(
            "argument_current_plan_bundle",
            CurrentPlanInfoBundle::class.java
        )
    }

    private fun launchSuspendPlan(
        planSuspension: SuspendPlan?,
        garviTo: ArrayList<CurrentPlanDetails>?
    ) {
        // A null suspension or no remaining suspensions, such as remainingSuspensions 0, shows the
        // limit dialog and stops. A value of 1 or more launches the activity.
        if (planSuspension == null || planSuspension.remainingSuspensions <= 0) {
            DialogBuilder.create()
                .title(getString(R.string.popup_9040_t_title))
                .subtitle(getString(R.string.popup_9040_t_description_limit))
                .screen(AppScreen.GENERIC_POP_UP)
                .cancelable(true)
                .build()
                .show(childFragmentManager)
            return
        }

        val intent = SuspendPlanActivity.createIntent(context,
            RenewalType.NORMAL,
            numberDetails,
            planSuspension,
            garviTo
        )
        // Started with the NORMAL renewal type through the shared resultLauncher, which
        // hasSufficientBalance also receives.
        resultLauncher.launch(intent)
    }

    private fun observeAddPlanPayment() {
        // Collection is bound to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A payment breakdown success sets the added-plan flag through
            // AddPlanPaymentCollector.
            viewModel.paymentBreakdownFlow.collect(
                AddPlanPaymentCollector(
                    this@ChangePlanFragment2
                )
            )
        }
    }

    private fun observeRenewPlan() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A taskStatusFlow success sets the renewed-plan flag.
            viewModel.taskStatusFlow.collect(RenewPlanCollector(this@ChangePlanFragment2))
        }
    }

    private fun observeRenewPlanStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A purchaseFlow success also sets the renewed-plan flag, through a separate
            // collector.
            viewModel.purchaseFlow.collect(RenewPlanStatusCollector(this@ChangePlanFragment2))
        }
    }

    private fun observeAddPlanStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A cancelFlow success sets the added-plan flag, the same flag the payment breakdown
            // flow sets.
            viewModel.cancelFlow.collect(AddPlanStatusCollector(this@ChangePlanFragment2))
        }
    }

    companion object {
        /**
         * Creates the fragment with its number and plan bundle stored as arguments, which
         * readArguments later restores; either value may be null.
         */
        fun newInstance(
            numberDetails: NumberDetails?,
            currentPlanInfoBundle: CurrentPlanInfoBundle?
        ): ChangePlanFragment2 {
            val arguments = Bundle()
            arguments.putParcelable("argument_customer_number", numberDetails)
            arguments.putParcelable("argument_current_plan_bundle", currentPlanInfoBundle)

            val fragment = ChangePlanFragment2()
            fragment.arguments = arguments
            return fragment
        }
    }
}
