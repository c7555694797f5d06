/*
 * Lets the user pick a validity-extension plan for the number passed in the arguments, and returns
 * the choice as a fragment result. onViewCreated reads the number, asks the view model for plans,
 * and collects plansState through PlansCollector. On SUCCESS the collector stores the plans, picks
 * a default, and hands the list to the Epoxy controller, with this fragment as its listener. Row
 * taps come back through onPlanDetails. That method and the collector share planDetailsList and
 * selectedPlan, which drive the continue button and the total-price views.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation

import app.analytics.FlowState
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ExtendValidityBinding
import app.analytics.event.AppFeature
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.plan.PlanDetailsListener
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus
import sa.dalnevan.vm.util.ViewUtils
import okhttp.tracing.ClickTracker

class ExtendValidityFragment : Hilt_EVBaseFragment(), PlanDetailsListener {
    /**
     * Stays null when the argument is missing, and then no plans are requested.
     */
    private var numberDetails: NumberDetails? = null
    private var planDetailsList: List<PlanDetails>? = null
    /**
     * The plan whose isSelected flag is set. Its index field is what lets onPlanDetails rebuild
     * the old row when the selection moves.
     */
    private var selectedPlan: PlanDetails? = null

    @Inject
    lateinit var controller: EVListEpoxyController

    private val viewModel: ExtendValidityViewModel by viewModels()

    private lateinit var binding: ExtendValidityBinding

    /**
     * Assigns the lateinit binding, so anything that touches binding, such as getProgress, must
     * run after this.
     */
    override fun bindView(): View = ExtendValidityBinding.inflate(layoutInflater).let { binding = it; it.root }

    override fun getProgress(): View = binding.progressBar.root

    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetState()
    }

    override fun onStart() {
        super.onStart()

        FlowState.setFeature(AppFeature.LINE_VALIDITY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.scr_1_1_header)

        observeResponse(viewModel.responseAPI)

        // readArguments must come before requestPlansForNumber, which reads numberDetails.
        // setupList must come before observeAvailablePlans, so the controller is attached before
        // the first SUCCESS rebuilds it.
        readArguments()
        bindValidityUnit()
        setupList()
        requestPlansForNumber()
        observeAvailablePlans()
        setupClickListener()
    }

    private fun readArguments() {
        numberDetails = getParcelableArgument("argument_customer_number", NumberDetails::class.java)
    }

    private fun requestPlansForNumber() {
        numberDetails?.let { viewModel.loadAvailablePlans(it.number, it.productCode.toInt()) }
    }

    private fun setupClickListener() {
        binding.selectValidityButton.setOnClickListener { view -> handleContinueClick(view) }
    }

    // Here for click tracking purpose
    private fun handleContinueClick(view: View) {
        ClickTracker.onClickEnter(view)
        try {
            submitSelectedPlan(view)
        } finally {
            ClickTracker.onClickExit()
        }
    }

    private fun submitSelectedPlan(view: View) {
        val bundle = Bundle()
        // The selected plan is put as it stands, so the bundle holds null if no plan was ever
        // selected.
        bundle.putBoolean("result_go_to_line_validity_summary", true)
        bundle.putParcelable("argument_plan_selected_params", selectedPlan)

        viewModel.resetState()
        setResults(bundle)
    }

    private fun setupList() {
        binding.plansList.setController(controller)
    }

    private fun observeAvailablePlans() {
        lifecycleScope.launch {
            // Launched in the fragment's lifecycleScope, not the view's, so collection lasts until
            // the fragment itself is destroyed.
            viewModel.plansState.collect(PlansCollector(this@ExtendValidityFragment))
        }
    }

    private fun selectDefaultPlan() {
        // For example, a configured id of 7 flags the plan with id 7 and stores its position. If
        // no plan has id 7, selectedPlan becomes null. With 0 and plans [3, 5], plan 3 is chosen.
        var selectedPlanId = businessConfig.selectedLineValidityPlan
        if (selectedPlanId <= 0) {
            // A configured id of zero or less means none was set, so the first plan becomes the
            // default. A null list or an empty one leaves no plan selected.
            selectedPlanId = planDetailsList?.firstOrNull()?.id ?: run { selectedPlan = null; return }
        }
        // The sequence is lazy, so firstOrNull stops at the first match. Only the first plan with
        // that id is flagged and indexed.
        selectedPlan = planDetailsList?.asSequence()
            ?.filterIndexed { index, plan ->
                if (plan.id == selectedPlanId) {
                    plan.isSelected = true
                    plan.index = index
                    true
                } else false
            }?.firstOrNull()
    }

    private fun bindValidityUnit() {
        binding.subTitle.text =
            if (businessConfig.isFeatureShowLineValidityInDays)
                getString(R.string.scr_3600_AA_extend_validity_days_summary)
            else
                getString(R.string.scr_3600_AA_extend_validity_weeks_summary)
    }

    private fun updateSelectionState() {
        // With no selected plan, the button and price views keep their previous state.
        selectedPlan?.apply {
            with(binding) {
                selectValidityButton.isEnabled = isSelected
                ViewUtils.setVisibleOrGoneAll(isSelected, totalPrice, vatInclusive)
                totalPrice.text = String.format("%s %s", getString(R.string.general_sar), price.priceFormatted)
            }
        }
    }

    /**
     * Called from a row when an unselected plan is tapped. The old plan is unflagged and its row
     * rebuilt by its stored index so its radio clears. A tap on the same id clears nothing.
     */
    override fun onPlanDetails(planDetails: PlanDetails) {
        selectedPlan?.let {
            if (it.id != planDetails.id) {
                it.isSelected = false
                controller.rebuildModel(it.index)
            }
        }

        selectedPlan = planDetails

        updateSelectionState()
    }

    companion object {
        fun newInstance(numberDetails: NumberDetails?): ExtendValidityFragment = ExtendValidityFragment().apply {
                arguments = Bundle().apply { putParcelable(
                    "argument_customer_number",
                    numberDetails
                ) }
            }
    }

    /**
     * Handles only SUCCESS and ignores every other status.
     */
    private class PlansCollector(private val fragment: ExtendValidityFragment) : FlowCollector<ResponseState<AvailablePlansWithPackagesPricing>> {
        override suspend fun emit(value: ResponseState<AvailablePlansWithPackagesPricing>) =
            handleState(value)

        private fun handleState(state: ResponseState<AvailablePlansWithPackagesPricing>) {
            when(state.status) {
                ResponseStatus.SUCCESS -> {
                    with(fragment) {
                        // Only the first plan group is shown. Null data or an empty group list
                        // leaves the list null and no plan selected.
                        planDetailsList = state.data?.availablePlans?.firstOrNull()?.plans
                        selectDefaultPlan()
                        // Registering the fragment as the event listener routes row taps to
                        // onPlanDetails.
                        controller.setPlanDetailsList(planDetailsList)
                            .setEventListener(this)
                            .rebuild()

                        // Runs after the rebuild so the button and total reflect the default plan
                        // chosen above.
                        updateSelectionState()
                    }
                }
                else -> {}
            }
        }
    }
}
