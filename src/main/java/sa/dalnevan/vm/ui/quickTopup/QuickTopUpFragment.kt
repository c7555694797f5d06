/*
 * Lets the user build a list of phone numbers, each with a top-up amount, and then request a
 * payment summary for that list. Entries live in the view model's topUpNumbers list, which the
 * controller renders and the listener callbacks edit. Number and amount edits go to the view
 * model; its validation flow redraws the list, and its can-add flow recomputes the buttons.
 * Submitting turns the list into JSON for the summary request, and a successful summary opens the
 * payment summary screen with the same JSON.
 */
package sa.dalnevan.vm.ui.quickTopup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvents2 as AnalyticsEvents
import app.analytics.FlowState as ScreenAnalytics
import app.binding.QuickTopUpNumbersBinding
import app.analytics.event.AppScreen
import flags.QuickTopUpViewModel
import com.annimon.stream.Stream
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import listeners.AmountChangeListener
import listeners.NumberChangeListener
import listeners.NumberDeleteListener
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.denominations.Denominations
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus
import sa.dalnevan.vm.ui.quickTopup.controller.TopUpNumberController
import sa.dalnevan.vm.ui.quickTopup.datamodel.NumberValidationModel
import sa.dalnevan.vm.ui.quickTopup.datamodel.PlanSummaryModel
import sa.dalnevan.vm.ui.quickTopup.datamodel.QuickTopUpNumberList
import sa.dalnevan.vm.ui.quickTopup.model.NumberReq
import sa.dalnevan.vm.util.DialogBuilder
import sa.dalnevan.vm.util.JsonUtils

class QuickTopUpFragment : HiltQuickTopUpFragment(), AmountChangeListener, NumberChangeListener, NumberDeleteListener {
    /**
     * Set by the denominations observer; null until the first value arrives.
     */
    private var denominations: Denominations? = null
    private lateinit var binding: QuickTopUpNumbersBinding
    private val viewModel: QuickTopUpViewModel by viewModels()
    /**
     * Created by the first updateList call and reused after that, so it always wraps the same
     * topUpNumbers list.
     */
    private var controller: TopUpNumberController? = null
    /**
     * The notNull delegate throws if this is read before onViewCreated assigns it.
     */
    private var predefinedAmount: Double by Delegates.notNull<Double>()

    companion object {
        fun newInstance(defaultAmount: Double): QuickTopUpFragment {
            // The default amount travels in the arguments under the activity's key and is read
            // back in onViewCreated.
            val args =
                Bundle().apply { putDouble(QuickTopUpActivity.PREDEFINED_AMOUNT_KEY, defaultAmount) }
            val fragment =
                QuickTopUpFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun bindView(): View {
        binding = QuickTopUpNumbersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getProgress(): View {
        return binding.progressBar.root
    }

    override fun onBackPressed(): Boolean {
        finishActivity()
        return false
    }

    override fun onStart() {
        super.onStart()
        ScreenAnalytics.setScreen(AppScreen.QUICK_TOP_UP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        AnalyticsEvents.sendEmptyEvent("quick_top_up_open",true,false)

        // Bundle.getDouble returns 0.0 for a missing key, so a missing argument and an explicit 0
        // are handled the same way below.
        predefinedAmount = arguments?.getDouble(QuickTopUpActivity.PREDEFINED_AMOUNT_KEY) ?: 0.0

        // Zero or negative amounts fall back to the minimum. For example, newInstance(0.0) starts
        // the first entry at businessConfig.minimumTopUpAmount.
        if (predefinedAmount <= 0) {
            predefinedAmount = businessConfig.minimumTopUpAmount
        }

        setupActionBar()
        observeDenominations()
        setupClickListeners()
        // The view model can outlive the view, so a seed entry is added only when the list is
        // empty. Recreating the view keeps the existing entries.
        if (viewModel.topUpNumbers.size == 0) {
            addNumberEntry(predefinedAmount)
        }
        observeSummary()
        (activity as QuickTopUpActivity).updateProgress()
    }

    private fun addNumberEntry(amount: Double) {
        val numberList = QuickTopUpNumberList()
        numberList.isValidNumber = false
        numberList.number = ""
        numberList.amount = amount
        numberList.minAmount = businessConfig.minimumTopUpAmount
        // isValidAmount is copied from isAmountValid only after amount and minAmount have been set
        // on the entry.
        numberList.isValidAmount = numberList.isAmountValid
        viewModel.topUpNumbers.add(numberList)
        updateList()
    }

    private fun setupActionBar() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun observeDenominations() {
        viewModel.denominationsResponse.observe(viewLifecycleOwner, denominationsObserver())
        observeFlows()
    }

    private fun observeSummary() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.topUpSummaryResponse.collect(SummaryCollector())
        }
    }

    /**
     * The !! makes a null emission throw instead of being stored.
     */
    private fun denominationsObserver(): Observer<Denominations> = Observer { it ->
        this.denominations = it!!
    }

    private fun observeFlows() {
        // Observe Flow using the view's lifecycleScope, so collectors end with the view
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.canAddMoreElveLix.collect(CanAddMoreCollector())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isValidationResponse.collect(ValidationCollector())
        }
    }

    /**
     * Only SUCCESS acts. It needs non-null data, opens the summary with the current list as JSON,
     * and then calls updateResponseState. All other statuses are ignored.
     */
    private inner class SummaryCollector : FlowCollector<ResponseState<PlanSummaryModel>> {
        override suspend fun emit(response: ResponseState<PlanSummaryModel>) {
            when (response.status) {
                ResponseStatus.SUCCESS -> {
                    replaceFragmentWithSlide(PaymentSummaryFragment.newInstance(response.data!!, buildNumberRequestJson()))
                    viewModel.updateResponseState()
                }

                else -> {
                }
            }
        }
    }

    private inner class CanAddMoreCollector : FlowCollector<Boolean> {
        /**
         * The emitted flag is not read; both buttons are recomputed from the current list.
         */
        override suspend fun emit(canAddMore: Boolean) {
            updateButtons()
        }
    }


    private inner class ValidationCollector : FlowCollector<ResponseState<NumberValidationModel>> {
        /**
         * Any response, whatever its status, redraws the list and hides the API loader.
         */
        override suspend fun emit(response: ResponseState<NumberValidationModel>) {
            updateList()
            viewModel.hideAPILoader()
        }
    }

    /**
     * Produces one NumberReq per entry, in list order, holding the amount and the MSISDN-formatted
     * number.
     */
    private fun buildNumberRequestJson(): String {
        val numbers = mutableListOf<NumberReq>()
        for (i in 0 until viewModel.topUpNumbers.size) {
            numbers.add(
                NumberReq(
                    viewModel.topUpNumbers[i].amount,
                    viewModel.topUpNumbers[i].getMSISDNFormat()
                )
            )
        }
        return JsonUtils.toJson2(numbers)
    }

    private fun updateButtons() {
        // The next button is enabled only when hasInvalidNumbers returns true, which happens when
        // no entry matches InvalidNumberPredicate.
        binding.nextButton.setEnabled(hasInvalidNumbers())
        // With a maximum of 5, the add button stays enabled up to 4 entries and turns off at 5.
        binding.addNumberButton.setEnabled(viewModel.topUpNumbers.size < businessConfig.maxNumbersQuickTopUpCount)
    }

    /**
     * Returns true when the filter finds nothing, that is, when every entry passes all three
     * checks. An empty list also returns true.
     */
    private fun hasInvalidNumbers(): Boolean = Stream
        .of(viewModel.topUpNumbers)
        .filter(InvalidNumberPredicate).findFirst().isEmpty()

    private object InvalidNumberPredicate : (QuickTopUpNumberList) -> Boolean {
        // An entry counts as invalid if its number is invalid, its amount is invalid, or its
        // number is not eligible. The checks run in that order.
        override fun invoke(obj: QuickTopUpNumberList): Boolean = when {
            !obj.isValidNumber -> true
            !obj.isAmountValid -> true
            !obj.isNumberEligible -> true
            else -> false
        }
    }

    private fun updateList() {
        if (controller == null) {
            controller = TopUpNumberController(
                viewModel.topUpNumbers,
                businessConfig.isShowQuickTopCurrencyLeft(),
                this,
                this,
                this
            )
        }
        // The fragment passes itself as every listener argument of the controller. Each call
        // rebinds the controller, re-sets its items, scrolls to the last entry and refreshes the
        // buttons.
        binding.numberList.setController(controller!!)
        controller?.setItems()
        binding.numberList.scrollToPosition(viewModel.topUpNumbers.size - 1)
        updateButtons()
    }

    private fun setupClickListeners() {
        viewModel.addRxClick(binding.addNumberButton, ::onAddClick)
        viewModel.addRxClick(binding.nextButton, ::onSubmitClick)
    }

    private fun onAddClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        when {
            // This blocks adding while any entry fails InvalidNumberPredicate. The limit check
            // below is reached only when all entries are valid.
            !hasInvalidNumbers() -> {
                DialogBuilder.builder().icon(R.drawable.iv_info)
                    .message(getString(R.string.error_quick_topup_valid_number_text))
                    .title(getString(R.string.error_title))
                    .positiveButton(getString(R.string.popup_4003_a_action_ok))
                    .cancelable(true).build().show(childFragmentManager)
            }

            // Reaching the configured maximum shows a dialog with the limit filled in. Otherwise a
            // new entry is added at the minimum amount.
            viewModel.topUpNumbers.size == businessConfig.maxNumbersQuickTopUpCount -> {
                DialogBuilder.builder().icon(R.drawable.iv_info)
                    .message(String.format(getString(R.string.error_quick_topup_max_limit_text), businessConfig.maxNumbersQuickTopUpCount.toString()))
                    .title(getString(R.string.error_title))
                    .positiveButton(getString(R.string.popup_4003_a_action_ok))
                    .cancelable(true).build().show(childFragmentManager)
            }

            else -> addNumberEntry(businessConfig.minimumTopUpAmount)
        }
    }

    private fun onSubmitClick(view: View?) {
        // The API response handling is registered before the summary request starts. The result
        // arrives through SummaryCollector.
        handleApiCall(viewModel.responseAPI);
        viewModel.fetchTopUpSummaryAPI(buildNumberRequestJson())
    }

    override fun onRemove(position: Int) {
        // The entry at the given position is looked up first and then removed by value. After that
        // the list is rebuilt.
        viewModel.topUpNumbers.remove(viewModel.topUpNumbers[position])
        updateList()
    }

    override fun onAmountChange(number: String?, position: Int) {
        // Runs in the fragment's lifecycleScope rather than the view's. Null input is ignored.
        lifecycleScope.launch {
            if (number != null) {
                // Keep only digits and the decimal point
                val mNumber = number.replace("[^\\d.]".toRegex(), "")
                viewModel.amountChange(
                    mNumber,
                    position
                )
            }
        }

    }

    override fun onNumberChange(number: String?, position: Int) {
        // The API handling is registered before the view model starts checking the edited number.
        handleApiCall(viewModel.responseAPI, false);
        lifecycleScope.launch {
            viewModel.numberChange(number, position,activity)
        }
    }
}
