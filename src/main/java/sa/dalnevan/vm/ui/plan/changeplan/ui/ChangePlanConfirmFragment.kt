/*
 * Confirmation step of a plan change. It reads the customer number, plan bundle and selection
 * parameters from its arguments and shows them through the controller. On confirm, depending on a
 * feature flag, it either asks in a popup with the cheaper formatted price or purchases straight
 * away. A purchase first passes the base balance check against the balance already fetched on view
 * creation; it then requests plan prices with the offers' promotion ids, and a successful payment
 * breakdown sets the "result_added_plan" flag result. When a top-up returns RESULT_OK, the balance
 * is fetched again.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.analytics.event.AppScreen
import kotlinx.coroutines.launch
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.PlansBundle
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.type.FeatureFlag
import sa.dalnevan.vm.ui.base.ResponseStatus
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams
import sa.dalnevan.vm.util.DialogBuilder
import sa.dalnevan.vm.util.PlanDescriptionHelper
import sa.dalnevan.vm.util.ViewUtils
import app.view.ViewState

class ChangePlanConfirmFragment : ChangePlanBaseFragment() {

    /**
     * All four are filled only by readArguments from the bundle built in newInstance, and any of
     * them may be null.
     */
    private var numberDetails: NumberDetails? = null
    private var planBundle: PlansBundle? = null
    private var offerItems: List<OfferItem>? = null
    private var planSelectedParams: PlanSelectedParams? = null

    private fun setupContent() {
        // Setters chain on the same controller, and rebuild then redraws the list with all three
        // values.
        controller.setPlanBundle(planBundle)
            .setPlanSelectedParameters(planSelectedParams)
            .setOfferITemList(offerItems)
            .rebuild()

        ViewUtils.show(binding.bottomView.confirmButton)
        binding.bottomView.confirmButton.text = requireContext().getString(R.string.general_action_confirm)
    }

    private fun purchasePlan() {
        // A missing bundle or total price throws a NullPointerException through the !! operators.
        // The balance is the flow's current value, so if it has not loaded yet the check returns
        // false without a dialog.
        if (hasSufficientBalance(
                requireActivity(),
                resultLauncher,
                planBundle?.originalPrice?.totalPrice!!,
                planBundle?.discountedAsPrice?.totalPrice!!,
                viewModel.balanceFlow.value.data,
                numberDetails
            )
        ) {
            // Collects the promotion id of every offer; with no offers the list sent is empty.
            val offerIdList = mutableListOf<String>()

            offerItems?.forEach {
                offerIdList.add(it.promotionId)
            }

            viewModel.fetchPlanPrices(
                numberDetails?.number,
                viewModel.joinPlanNames(planBundle?.plans),
                null,
                offerIdList,
                planBundle?.productCode
            )
        }
    }

    private fun refreshBalance() {
        viewModel.fetchBalance(DataSource.API, numberDetails?.number)
    }

    private fun observeState() {
        collectPaymentState()
    }

    private fun collectPaymentState() {
        // Tied to the view's lifecycle, so collection stops when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only SUCCESS acts; every other status is ignored by this collector.
            viewModel.paymentBreakdownFlow.collect {
                when (it.status) {
                    ResponseStatus.SUCCESS -> setFlagResult("result_added_plan")
                    else -> {}
                }
            }
        }
    }

    private fun bindConfirmButton() {
        viewModel.addRxClick(binding.bottomView.confirmButton) { showConfirmation() }
    }

    private fun readArguments() {
        numberDetails =
            getParcelableArgument("argument_customer_number", NumberDetails::class.java)
        planBundle =
            getParcelableArgument(
                "argument_new_plan_bundle",
                PlansBundle::class.java
            )
        planSelectedParams =
            getParcelableArgument(
                "argument_plan_selected_params",
                PlanSelectedParams::class.java
            )

        // Offers come from the bundle only when it exists; otherwise offerItems stays null.
        planBundle?.let {
            offerItems = planBundle?.listOfferItem
        }
    }

    override fun onActivityResultReceived(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Only a completed top-up refreshes the balance, with an extra argument of 1000L; a
            // cancelled one leaves it unchanged.
            viewModel.fetchBalance(DataSource.API, numberDetails?.number, 1000L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calling super first creates the controller and starts the base observer; readArguments
        // must then run before setupContent, which passes its fields on.
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.src_3201_b_header)
        readArguments()
        setupContent()
        bindConfirmButton()
        refreshBalance()
        observeState()
    }

    fun showConfirmation() {
        if (isPlanAllowed(FeatureFlag.TRANSACTION_POP_UP)) {

            // Both totals are required here; a null total throws before the popup is built.
            val discountPrice = planBundle?.discountedAsPrice?.totalPrice!!
            val originalPrice = planBundle?.originalPrice?.totalPrice!!

            // The discounted formatted price is shown only when it is strictly lower, e.g.
            // discount 80 and original 100 show the discounted text, while equal prices show the
            // original.
            val price = if (discountPrice < originalPrice) {
                "${planBundle?.discountedAsPrice?.priceFormatted} ${getString(R.string.general_sar)}"
            } else {
                "${planBundle?.originalPrice?.priceFormatted} ${getString(R.string.general_sar)}"
            }

            val popUpTitle = getString(R.string.scr_9040_q_title)
            val subtitle = getString(R.string.general_add_plan_popup_subtitle, price)
            DialogBuilder.create()
                .setTitle(popUpTitle)
                .setMessage(subtitle)
                .setScreen(AppScreen.GENERIC_POP_UP)
                .setIcon(R.drawable.ic_confirm)
                .setPositiveText(getString(R.string.popup_8_2_f_action_validation_confirm))
                .setPositiveAction { purchasePlan() }
                .setNegativeText(getString(R.string.popup_8_2_f_action_validation_cancel))
                .build().show(childFragmentManager)

        } else {
            // With the flag off, purchase runs without the confirmation popup.
            purchasePlan()
        }

    }

    override fun onDetach2() {
        // Opens the package card screen, passing the joined names of the bundle's default plans.
        startPackageCardActivity(
            requireActivity(),
            viewModel.joinPlanNames(PlanDescriptionHelper.getDefaultPlans(planBundle))
        )
    }

    override fun getState(): ViewState {
        return ViewState.Info
    }

    companion object {
        /**
         * The keys match those read in readArguments. Values go through the fragment's arguments,
         * so they are restored when the fragment is recreated.
         */
        fun newInstance(
            customerInfo: NumberDetails?,
            planBundle: PlansBundle?,
            planSelectedParams: PlanSelectedParams?
        ): ChangePlanConfirmFragment {
            val args = Bundle()
            args.putParcelable("argument_customer_number", customerInfo)
            args.putParcelable("argument_new_plan_bundle", planBundle)
            args.putParcelable("argument_plan_selected_params", planSelectedParams)
            val fragment =
                ChangePlanConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
