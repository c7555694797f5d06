/*
 * Renews the current plan of the number passed in through the arguments, and lets the user redeem
 * promo offers. The fragment reads its arguments, asks the view model to load plan details, and
 * collects the view model's flows in the view lifecycle's scope. populateData matches the current
 * plan IDs against predefined bundles, or else against pricing tables of available plans, to set
 * promotions and the offer list. It then rebuilds the feature view and starts the offers
 * collector. A renewal runs from the button through confirmRenewal and a balance check into
 * viewModel.renewPlan, and two coded errors lead to a retry with a code through renewPlanWithCode.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.analytics.event.AppScreen
import dialogs.Orientation
import app.model.process.JourneyType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.network.ApiException2
import app.view.ActionListener
import app.view.OffersView
import app.view.ViewState
import app.offers.dialog.OffersBottomSheet
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.model.payment.Balance
import sa.dalnevan.vm.model.plans.PlanStatus
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.type.FeatureFlag
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus
import sa.dalnevan.vm.ui.promo.RedeemPromoFragment
import sa.dalnevan.vm.util.DialogBuilder
import sa.dalnevan.vm.util.PlanDescriptionHelper
import sa.dalnevan.vm.util.ViewUtils
import java.util.ArrayList

/**
 * Change / renew plan flow screen.
 *
 * Displays the current plan, its renewal cost / validity object and the list of
 * available offers, and lets the user purchase an offer or submit a renewal
 * (optionally with a promocode).
 */
class ChangePlanFragment3 : ChangePlanBaseFragment(), OffersView, ActionListener {

    /**
     * Set from the arguments; purchaseOffer dereferences it with !!, so it must be non-null
     * whenever an offer is bought.
     */
    private var numberDetails: NumberDetails? = null
    /**
     * Taken from the bundle's local part; populateData and the offers collector overwrite its
     * promotions in place.
     */
    private var currentPlansInfo: CurrentPlansInfo? = null
    private var currentPlanInfoBundle: CurrentPlanInfoBundle? = null
    /**
     * The promotion IDs of these items are sent on renewal; while this is null, neither renewal
     * call is made.
     */
    private var offerItems: List<OfferItem>? = null

    companion object {
        /**
         * Both values may be null; the keys written here must match those that readArguments
         * reads.
         */
        fun newInstance(
            numberDetails: NumberDetails?,
            currentPlanInfoBundle: CurrentPlanInfoBundle?,
        ): ChangePlanFragment3 {
            val bundle = Bundle().apply {
                putParcelable("argument_customer_number", numberDetails)
                putParcelable("argument_current_plan_bundle", currentPlanInfoBundle)
            }
            // Arguments are attached before the fragment is returned, so they exist by the time
            // onViewCreated runs.
            return ChangePlanFragment3().apply { arguments = bundle }
        }
    }

    /**
     * The screen always reports content, never a loading or error state.
     */
    override fun getState(): ViewState = ViewState.Content

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.scr_14_1_header)
        // Must come before fetchPlanDetails, which reads numberDetails and currentPlansInfo; in
        // the other order the load would get null details and a false predefined flag.
        readArguments()
        fetchPlanDetails()
        // Collectors run in the view lifecycle's scope and stop when the view is destroyed.
        observeViewModel()
        bindClicks()
    }

    override fun onDetach2() {
        // The activity is needed to launch the package card screen.
        val details = requireActivity()
        // The package card lists the default plans of currentPlansInfo as it is at this point.
        startPackageCardActivity(details, viewModel.joinPlanNames(currentPlansInfo?.let { PlanDescriptionHelper.getDefaultPlanList(it) }))
    }

    override fun showOffers() {
        DialogBuilder.builder()
            .title(getString(R.string.popup_1400_lbl_title_details))
            .message(getString(R.string.popup_1400_lbl_subtitle_details))
            .primaryLabel(getString(R.string.general_action_dismiss_dialog))
            .build().show(childFragmentManager)
    }

    override fun onOfferSelected(item: OfferItem) {
        DialogBuilder.builder()
            .title(getString(R.string.popup_1400_lbl_title))
            .message(getString(R.string.popup_1400_lbl_subtitle))
            .primaryLabel(getString(R.string.popup_8_2_f_action_validation_confirm))
            .primaryClickListener { purchaseOffer(item) }
            .secondaryLabel(getString(R.string.scr_1723_b_action_cancel))
            .build().show(childFragmentManager)
    }

    override fun onConfirm() {
    }

    /** Purchase a selected offer for the current number / product category. */
    private fun purchaseOffer(item: OfferItem) = viewModel
        .activateOffer(numberDetails?.number, numberDetails!!.productCategory, item)


    /**
     * Reloads plan details; the predefined flag is false when currentPlansInfo is null.
     */
    override fun onCancel() {
        viewModel.reloadPlanDetails(numberDetails, currentPlansInfo?.isPredefinedPlan == true)
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeBalance() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.balanceFlow.collect(object : FlowCollector<ResponseState<Balance>> {
                override suspend fun emit(value: ResponseState<Balance>) {
                    when (value.status) {
                        ResponseStatus.LOADING -> {
                        }

                        ResponseStatus.ERROR -> {
                        }

                        ResponseStatus.SUCCESS -> {}

                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Starts four collectors; the offers collector is not among them and is started from
     * populateData instead.
     */
    private fun observeViewModel() {
        observeBalance()
        observeRenewedResult()
        observeRefresh()
        observeErrors()
    }

    /**
     * Observes plan-change error states. Typed [ApiException2] errors are translated to user-facing
     * dialogs (renewed-already / enough-credit), everything else is shown through the generic error sheet.
     */
    private fun observeErrors() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorFlow.collect(object : FlowCollector<ResponseState<out ApiException2>> {
                override suspend fun emit(value: ResponseState<out ApiException2>) {
                    when (value.status) {
                        // An error state with a null error shows nothing.
                        ResponseStatus.ERROR -> value.error?.let { errorItem ->
                            when {
                                // The two coded errors share a layout, and their confirm action
                                // opens the code prompt, which resubmits the renewal with the
                                // entered code.
                                errorItem.isErrorCodeMinus7240() -> {
                                    DialogBuilder.builder()
                                        .title(getString(R.string.scr_13_4_1_c_title))
                                        .message(getString(R.string.popup_renewed_already_title))
                                        .screen(AppScreen.GENERIC_POP_UP)
                                        .icon(R.drawable.ic_confirm)
                                        .primaryLabel(getString(R.string.popup_renewed_already_confirmation_action))
                                        .primaryClickListener { promptSubmitAction() }
                                        .secondaryLabel(getString(R.string.general_prestart_module_btn_cancel)).build()
                                        .show(childFragmentManager)
                                }

                                errorItem.isErrorCodeMinus7241() -> {
                                    DialogBuilder.builder()
                                        .title(getString(R.string.scr_13_4_1_c_title))
                                        .message(getString(R.string.popup_renewed_have_enough_title))
                                        .screen(AppScreen.GENERIC_POP_UP)
                                        .icon(R.drawable.ic_confirm)
                                        .primaryLabel(getString(R.string.popup_renewed_have_ehough_confirmation_action))
                                        .primaryClickListener { promptSubmitAction() }
                                        .secondaryLabel(getString(R.string.general_prestart_module_btn_cancel)).build()
                                        .show(childFragmentManager)
                                }

                                else -> {
                                    // Any other error goes to the generic error sheet, which needs
                                    // the context attached to build its text.
                                    DialogBuilder.builder()
                                        .attachContext(requireContext())
                                        .error(errorItem)
                                        .build().showError(childFragmentManager)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    private fun observeOffers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.offersListFlow
                .collect(object : FlowCollector<ResponseState<List<OfferItem>>> {
                    override suspend fun emit(value: ResponseState<List<OfferItem>>) {
                        when {
                            value.status == ResponseStatus.SUCCESS -> {
                                // Only offers marked applied are kept; for example, offers [A
                                // applied, B not] leave [A]. populateData instead picks offers
                                // whose ID matches a bundle promotion code.
                                offerItems =
                                    value.data?.filter { it.isApplied }?.toCollection(ArrayList())
                                var applied = false
                                // Reads the predefined bundle flow's current value rather than
                                // collecting it; if that value has no data yet, the search is
                                // skipped and the available-plans fallback runs.
                                val predefined =
                                    viewModel.predefinedBundleFlow.value.data
                                (predefined?.getPredefinedBundlesList())?.let {
                                    // The first group holding a matching bundle wins, and the
                                    // break stops any later group from overwriting the promotions.
                                    for (predefinedBundle in it) {
                                        val predefinedBundle1 =
                                            predefinedBundle.getBundles()
                                                ?.find {
                                                    // containsAll lets a bundle hold extra plans, so
                                                    // bundle {A, B, C} matches current plans {A, B}; an
                                                    // empty current list matches the first bundle found.
                                                    // A null listCurrentPlanIDs matches no bundle.
                                                    it.plans.plansIds.containsAll(
                                                        currentPlansInfo?.listCurrentPlanIDs ?: return@find false
                                                    )
                                                }
                                        if (predefinedBundle1 != null) {
                                            currentPlansInfo?.promotions =
                                                predefinedBundle1.promotions
                                            applied = true
                                            break
                                        }
                                    }
                                }
                                // Reached only when no predefined bundle matched, or when no
                                // predefined data exists.
                                if (!applied) {
                                    val available =
                                        viewModel.availablePlansFlow.value.data
                                    (available?.getAvailablePlans())?.let {
                                        for (availablePlan in it) {
                                            // The first available plan whose pricing table matches
                                            // the current plan IDs supplies the promotions.
                                            val packagePricingTable =
                                                PlanDescriptionHelper.findPricingTable(
                                                    availablePlan?.getPackagePricingTable(),
                                                    currentPlansInfo?.listCurrentPlanIDs
                                                )
                                            if (packagePricingTable != null) {
                                                currentPlansInfo?.promotions =
                                                    packagePricingTable.promotions
                                                applied = true
                                                break
                                            }
                                        }
                                    }
                                }
                                // Rebuilds with the filtered applied offers; unlike the rebuild in
                                // populateData, this one does not pass number details.
                                featureBuilder()
                                    .setOfferITemList(offerItems)
                                    .setCurrentPlanInfo(currentPlansInfo)
                                    .setCurrentPlanInfoBundle(currentPlanInfoBundle)
                                    .setDefaultPlanType(businessConfig.defaultPlanTypeForCalculatingValidity)
                                    .rebuild()
                            }
                        }
                    }
                })
        }
    }

    private fun observeRefresh() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.planUpdateFlow.collect(object : FlowCollector<ResponseState<Void>> {
                @Suppress("UNCHECKED_CAST")
                override suspend fun emit(value: ResponseState<Void>) {
                    when {
                        // A successful plan update reloads plan details, using the same predefined
                        // flag as onCancel.
                        value.status == ResponseStatus.SUCCESS -> {
                            viewModel.reloadPlanDetails(numberDetails, currentPlansInfo?.isPredefinedPlan == true)
                        }
                    }
                }
            })
        }
    }

    private fun observeRenewedResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.taskStatusFlow.collect(object : FlowCollector<ResponseState<Void>> {
                @Suppress("UNCHECKED_CAST")
                override suspend fun emit(value: ResponseState<Void>) {
                    when (value.status) {
                        // A successful renewal task sets the renewed-plan flag result; every other
                        // status is ignored.
                        ResponseStatus.SUCCESS -> {
                            setFlagResult("result_renewed_plan")
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    private fun bindClicks() {
        // Both buttons are wired through the view model's click helper, which receives the clicked
        // view.
        viewModel.addRxClick(binding.layoutActions.btnPromo) { onSavePromoClick(it) }
        viewModel.addRxClick(binding.layoutActions.btnRenew) { onRenewClick(it) }
    }

    private fun onRenewClick(view: View) = confirmRenewal()

    private fun onSavePromoClick(view: View) = showSavePromoSheet()

    /**
     * Opens the promo sheet in SAVE mode for the self-care journey, with this fragment registered
     * as the sheet's listener.
     */
    fun showSavePromoSheet() {
        OffersBottomSheet
            .newInstanceWithOffer(
                numberDetails?.number,
                RedeemPromoFragment.PromoOperation.SAVE,
                JourneyType.SELFCARE,
                numberDetails?.productCategory,
            ).apply {
                // Registers this fragment as the listener, so the sheet can reach its
                // ActionListener callbacks.
                setFlowListener(this@ChangePlanFragment3)
            }
            .show(childFragmentManager, OffersBottomSheet::class.java.name)

    }

    private fun submitRenewal() {
        val activity = requireActivity()
        val resultLauncher = this.resultLauncher
        // Both prices must be present; a null anywhere in either chain throws before any balance
        // check is made.
        val totalPrice = currentPlansInfo?.nextRenewalInfo?.planPrice?.totalPrice!!
        val discountedPrice = currentPlansInfo?.nextRenewalInfo?.discountedPrice?.totalPrice!!

        // The balance is the flow's latest value and may be null; it is passed on as it stands.
        val balance = viewModel.balanceFlow.value.data
        val checkRenewalBalance =
            hasSufficientBalance(activity, resultLauncher, totalPrice, discountedPrice, balance, numberDetails)
        // Nothing is sent here when the balance check fails.
        if (checkRenewalBalance) {
            // IDs follow the order of offerItems. A null offerItems skips the renew call, while an
            // empty list still renews with no IDs.
            val listOfIds = mutableListOf<String>()
            offerItems?.let {
                for (u in it) {
                    listOfIds.add(u.promotionId)
                }
                // The second argument is always null here.
                viewModel.renewPlan(numberDetails?.number, null, listOfIds)
            }
        }
    }

    /**
     * Opens a titled input dialog with the submit label and an empty initial value; the entered
     * text becomes the renewal code.
     */
    private fun promptSubmitAction() {
        showTitledDialog(
            { s -> submitRenewalWithCode(s) },
            getString(R.string.popup_20_0_action_submit),
            ""
        )
    }

    /**
     * Mirrors submitRenewal, with the same price preconditions and balance check, but forwards the
     * code to renewPlanWithCode.
     */
    private fun submitRenewalWithCode(code: String?) {
        val activity = requireActivity()
        val resultLauncher = this.resultLauncher
        val totalPrice = currentPlansInfo?.nextRenewalInfo?.planPrice?.totalPrice!!
        val discountedPrice = currentPlansInfo?.nextRenewalInfo?.discountedPrice?.totalPrice!!

        val balance = viewModel.balanceFlow.value.data
        val checkRenewalBalance =
            hasSufficientBalance(activity, resultLauncher, totalPrice, discountedPrice, balance, numberDetails)
        if (checkRenewalBalance) {
            val listOfIds = mutableListOf<String>()
            offerItems?.let {
                for (u in it) {
                    listOfIds.add(u.promotionId)
                }
                viewModel.renewPlanWithCode(numberDetails?.number, null, listOfIds, code)
            }
        }
    }

    fun confirmRenewal() {
        // Without the transaction pop-up feature the renewal is sent straight away; with it, the
        // user must confirm first.
        if (!isPlanAllowed(FeatureFlag.TRANSACTION_POP_UP)) {
            submitRenewal()
        } else {
            val string = buildRenewalMessage()
            DialogBuilder.builder()
                .title(getString(R.string.popup_13_4_2_m_title))
                .message(string)
                .screen(AppScreen.GENERIC_POP_UP)
                .icon(R.drawable.ic_confirm)
                .orientation(Orientation.VERTICAL)
                .primaryLabel(getString(R.string.popup_13_4_2_m_action_confirm))
                .cancelable(true)
                .primaryClickListener { submitRenewal() }
                .secondaryLabel(getString(R.string.popup_13_4_2_m_action_cancel))
                .build().show(childFragmentManager)
        }
    }

    /** Builds the renewal confirmation message (a different text is used for 5G numbers). */
    private fun buildRenewalMessage(): String {
        // Mutable holders written from inside the lambdas below. Each one starts empty, so a plan
        // type that is missing from the current plans leaves its slot empty in the message.
        val voiceVM = java.util.concurrent.atomic.AtomicReference<String>("")
        val dataVM = java.util.concurrent.atomic.AtomicReference<String>("")
        val voiceVMA = java.util.concurrent.atomic.AtomicReference<String>("")
        val dataVMA = java.util.concurrent.atomic.AtomicReference<String>("")
        // Iterates a copy of the details list; when several plans share a type, the last one
        // overwrites the earlier ones.
        currentPlansInfo?.currentPlansDetails?.let {
            for (currentPlansDetail in ArrayList<CurrentPlanDetails>(it)) {
                currentPlansDetail.getCurrentPlan()?.let {
                    when {
                        it.planType == PlanType.DATA -> {
                            // Remaining amount: value -1 with Failed status gives "0 " plus the
                            // unit; a value of 5 gives the formatted remaining amount plus the
                            // unit; -1 with any other status gives the unlimited label plus the
                            // unit.
                            dataVM.set(
                                if ((it.getValue()
                                        .toInt() == -1) && (it.getServiceStatus() == PlanStatus.Failed)
                                ) {
                                    "0"
                                } else {
                                    if (it.getValue() > -1) {
                                        it.getRemainingFormatted()
                                    } else {
                                        requireContext().getString(R.string.scr_1400_e_lbl_unlimited)
                                    }
                                } + StringBuilder().append(' ').append(it.getUnitFormatted(context))
                            )
                            // Total allowance: the formatted value, or the unlimited label when
                            // the value is negative; unlike the remaining amount, status is not
                            // checked here.
                            dataVMA.set(
                                if (it.getValue() > -1) {
                                    it.getValueFormatted()
                                } else {
                                    requireContext().getString(R.string.scr_1400_e_lbl_unlimited)
                                } + StringBuilder().append(' ').append(it.getUnitFormatted(context))
                            )
                        }

                        // Voice plans follow the same remaining and total rules as data plans.
                        it.planType == PlanType.VOICE_LOCAL -> {
                            voiceVM.set(
                                if ((it.getValue()
                                        .toInt() == -1) && (it.getServiceStatus() == PlanStatus.Failed)
                                ) {
                                    "0"
                                } else {
                                    if (it.getValue() > -1) {
                                        it.getRemainingFormatted()
                                    } else {
                                        requireContext().getString(R.string.scr_1400_e_lbl_unlimited)
                                    }
                                } + StringBuilder().append(' ').append(it.getUnitFormatted(context))
                            )
                            voiceVMA.set(
                                if (it.getValue() > -1) {
                                    it.getValueFormatted()
                                } else {
                                    requireContext().getString(R.string.scr_1400_e_lbl_unlimited)
                                } + StringBuilder().append(' ').append(it.getUnitFormatted(context))
                            )
                        }
                    }
                }
            }
        }
        // The 5G text takes the data total and then the data remaining. The other text takes the
        // voice total, data total, voice remaining and data remaining, in the order of its format
        // arguments.
        return if (numberDetails?.isIs5G == true) {
            requireContext().getString(
                R.string.scr_3202_a_subtitle_5g_renwed_popup,
                dataVMA.get() as String, dataVM.get() as String
            )
        } else {
            requireContext().getString(
                R.string.scr_3202_a_subtitle_renwed_popup, voiceVMA.get() as String,
                dataVMA.get() as String, voiceVM.get() as String, dataVM.get() as String
            )
        }
    }

    /**
     * Repeats the bundle matching from the offers collector, but builds offerItems from the
     * matched bundle's promotion codes instead of the applied flag.
     */
    override fun populateData() {
        var triple1 = false
        val allPredefined = viewModel.predefinedBundleFlow.value.data
        (allPredefined?.getPredefinedBundlesList())?.let { it ->
            for (predefinedBundle1 in it) {
                val predefinedBundle =
                    predefinedBundle1.getBundles()?.find {
                        // containsAll lets a bundle hold extra plans; a null current ID list
                        // matches nothing, and an empty list matches the first bundle checked.
                        it.plans.plansIds.containsAll(
                            currentPlansInfo?.listCurrentPlanIDs ?: return@find false
                        )
                    }
                if (predefinedBundle != null) {
                    // If currentPlansInfo is null, nothing is updated here, yet triple1 is still
                    // set, so the fallback is skipped.
                    currentPlansInfo?.let { info ->
                        info.promotions = predefinedBundle.promotions
                        val offers = mutableListOf<OfferItem>()
                        // For promotions [P1, P2] and offers [P2, P3], offerItems becomes [P2]; a
                        // repeated promotion code would add its offer twice.
                        for (promotion in predefinedBundle.promotions) {
                            val availableOffers =
                                viewModel.offersListFlow.value.data
                            availableOffers?.forEach {
                                if (promotion.getPromotionCode() == it.promotionId) {
                                    offers.add(it)
                                }
                            }
                        }
                        offerItems = offers
                    }
                    triple1 = true
                    break
                }
            }
        }
        // The fallback sets promotions only; offerItems keeps its earlier value, which may be
        // null.
        if (!triple1) {
            val allAvailable = viewModel.availablePlansFlow.value.data
            val availablePlans = allAvailable?.getAvailablePlans()
            availablePlans?.let {
                for (availablePlan in it) {
                    val packagePricingTable =
                        PlanDescriptionHelper.findPricingTable(
                            availablePlan?.getPackagePricingTable(),
                            currentPlansInfo?.listCurrentPlanIDs
                        )
                    if (packagePricingTable != null) {
                        currentPlansInfo?.promotions = packagePricingTable.promotions
                        break
                    }
                }
            }
        }
        // This rebuild passes the full offer list from the flow, not the offerItems chosen above.
        featureBuilder().setCurrentPlanInfo(currentPlansInfo)
            .setCurrentPlanInfoBundle(currentPlanInfoBundle)
            .setDefaultPlanType(businessConfig.defaultPlanTypeForCalculatingValidity)
            .setNumberDetails(numberDetails)
            .setOfferITemList(viewModel.offersListFlow.value.data)
            .rebuild()
        // The offers collector starts only once data has been populated, so its later emissions
        // rebuild the view with the applied offers.
        observeOffers()
        updateRenewButton()
    }

    override fun onActivityResultReceived(result: ActivityResult) {
        // A successful result triggers a fresh balance fetch from the API; other result codes are
        // ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.fetchBalance(DataSource.API, numberDetails?.number, 1000L)
        }
    }

    private fun updateRenewButton() {
        // Both action buttons are shown together, and the renew button gets the renew-now label.
        ViewUtils.show(binding.layoutActions.btnRenew)
        ViewUtils.show(binding.layoutActions.btnPromo)
        binding.layoutActions.btnRenew.text = requireContext().getString(R.string.scr_3100_i_action_renew_now)
    }

    private fun fetchPlanDetails() {
        // Uses the fields set by readArguments; the predefined flag is false when no plan info
        // exists.
        viewModel.loadPlanDetails(numberDetails, currentPlansInfo?.isPredefinedPlan == true)
    }

    private fun readArguments() {
        numberDetails =
            getParcelableArgument("argument_customer_number", NumberDetails::class.java)
        currentPlanInfoBundle =
            getParcelableArgument("argument_current_plan_bundle", CurrentPlanInfoBundle::class.java)
        // A null bundle leaves currentPlansInfo null, which turns off the plan matching and the
        // renewal message content.
        currentPlansInfo = currentPlanInfoBundle?.local
    }
}
