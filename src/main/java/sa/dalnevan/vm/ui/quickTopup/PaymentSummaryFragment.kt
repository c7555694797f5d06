/*
 * Shows the quick top-up payment summary in a bottom sheet and drives payment for it through a
 * view model. newInstance packs the plan summary and a numbers request string into arguments, and
 * onCreate reads them back. onViewCreated fills the summary views, subscribes to the view model's
 * LiveData and wires the pay button, which opens a card dialog. The card dialog's callbacks start
 * KNET or debit card top-ups, and a status check on the view model's reply opens a KNET payment
 * dialog whose result triggers a confirm call. Top-up responses and API errors end by logging the
 * outcome and navigating to TopUpResultFragment with a success or failure flag.
 */
package sa.dalnevan.vm.ui.quickTopup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvents2
import app.analytics.FlowState
import app.analytics.event.AppScreen
import app.binding.QuickTopUpSummaryBinding
import app.cache3.EntryPoint
import app.cache3.RecurringType
import app.callbacks.PaymentCallback
import app.network.ApiException2
import app.onboarding.payment.OnboardingPaymentFragment
import app.payment.cards.PaymentOption
import app.payment.ui.KnetPaymentDialog
import app.payment3.CreditCardListener
import pricing.PriceFormatter
import flags.QuickTopUpPaymentViewModel
import kotlin.jvm.JvmStatic
import retrofit2.Response
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.payment.CreditCardDetails
import sa.dalnevan.vm.model.payment.DebitCardResponse
import sa.dalnevan.vm.type.plan.CategoryType
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams
import sa.dalnevan.vm.ui.quickTopup.controller.TopUpSummaryController
import sa.dalnevan.vm.ui.quickTopup.datamodel.Number
import sa.dalnevan.vm.ui.quickTopup.datamodel.PlanSummaryModel
import sa.dalnevan.vm.util.DialogBuilder

/**
 * Implements both listener interfaces so the card dialog opened below can report back through the
 * override methods of this class.
 */
class PaymentSummaryFragment : HiltQuickTopUpBottomSheet(), PaymentCallback, CreditCardListener {
    companion object {
        @JvmStatic
        fun newInstance(
            planSummaryModel: PlanSummaryModel,
            numbersRequest: String
        ) =
            PaymentSummaryFragment().apply {
                // The numbers request string is stored as given and later used as the card
                // dialog's source id and as the argument of each top-up call.
                arguments = Bundle().apply {
                    putParcelable(ARGS_PLAN_SUMMARY_MODEL, planSummaryModel)
                    putString(ARGS_OTHER_NUMBERS, numbersRequest)
                }
            }

        private const val ARGS_PLAN_SUMMARY_MODEL = "planSummaryModel"
        private const val ARGS_OTHER_NUMBERS = "numbersRequest"
    }

    /**
     * Set in bindView and onCreate; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: QuickTopUpSummaryBinding
    private lateinit var planSummaryModel: PlanSummaryModel
    private lateinit var numbersRequest: String

    private val viewModel: QuickTopUpPaymentViewModel by viewModels()

    private lateinit var controller: TopUpSummaryController

    /**
     * Read through on each access, so it follows the model's current list and is null when the
     * model holds none.
     */
    private val numbers: ArrayList<Number>?
        get() = planSummaryModel.NumberList

    /**
     * A debit card or KNET response whose status equals either of these strings may open the
     * payment dialog; any other status shows an invalid-status message instead.
     */
    private val successStatusOne = "2"
    private val successStatusTwo = "20"

    /**
     * Only HTTP 201 counts as success and goes through hideLoading to the success result. Any
     * other code, say 400, is reported with the generic card payment error text and 400 as the
     * error code.
     */
    private fun handleCardPaymentResponse(result: Response<Void>) {
        if (result.code() == 201) {
            hideLoading()
        } else {
            val errorMessage = getString(R.string.error_creditcard_payment)
            showMessage(errorMessage, result.code())
        }
    }

    /**
     * Shows the KNET dialog on the child fragment manager. Cancelling shows a general error. On
     * success, the returned actionCardType picks which confirm call the view model gets, with the
     * order id and status taken from the dialog's response. Types other than KNET or debit card
     * trigger nothing.
     */
    private fun showDebitCardResponse(debitCardResponse: DebitCardResponse) {
        KnetPaymentDialog.newInstance(debitCardResponse, object : KnetPaymentDialog.PaymentCallback {
            override fun onCancel() {
                showGeneralError()
            }

            override fun onSuccess(debitCardResponse: DebitCardResponse) {
                if (debitCardResponse.actionCardType == null) {
                    showGeneralError()
                    return
                }

                when (debitCardResponse.actionCardType) {
                    PaymentOption.KNET -> viewModel.quickTopUpConfirm(debitCardResponse.orderId, debitCardResponse.status)
                    PaymentOption.PAY_WITH_DEBIT_CARD ->
                        viewModel.quickTopUpConfirmationWithDebitCard(debitCardResponse.orderId, debitCardResponse.status)

                    else -> {}
                }
            }
        }).show(childFragmentManager, KnetPaymentDialog.TAG)
    }

    private fun createDebitCardObserver() = Observer<DebitCardResponse> { response ->
        onDebitCardResponse(response)
    }

    /**
     * Unlike the KNET handler, this one accepts a null response, which falls into the
     * invalid-status dialog.
     */
    private fun onDebitCardResponse(debitCardResponse: DebitCardResponse?) {
        if (debitCardResponse != null &&
            (successStatusOne == debitCardResponse.status || successStatusTwo == debitCardResponse.status)
        ) {
            showDebitCardResponse(debitCardResponse)
        } else {
            DialogBuilder.create()
                .setMessage(getString(R.string.general_error_recharge_using_debit_card_invalid_status))
                .build()
                .show(childFragmentManager)
        }
    }

    private fun createKNetObserver() = Observer<DebitCardResponse> { response ->
        handleKNetResponse(response)
    }

    private fun handleKNetResponse(debitCardResponse: DebitCardResponse) {
        if (successStatusOne == debitCardResponse.status
            || successStatusTwo == debitCardResponse.status
        ) {
            showDebitCardResponse(debitCardResponse)
        } else {
            DialogBuilder.create()
                .setMessage(getString(R.string.general_error_recharge_using_debit_card_invalid_status))
                .build()
                .show(childFragmentManager)
        }
    }

    /**
     * View model errors become the failure result screen, carrying the exception's own message and
     * code.
     */
    private fun createErrorObserver() = Observer<ApiException2> { virginError ->
        handleVirginError(virginError)
    }

    private fun handleVirginError(virginError: ApiException2) {
        val errorMessage = virginError.error
        val errorCode = virginError.code
        showMessage(errorMessage, errorCode)
    }

    private fun createQuickTopUpObserver() = Observer<Response<Void>> { result ->
        handleQuickTopUpResponse(result)
    }

    private fun handleQuickTopUpResponse(result: Response<Void>) {
        handleCardPaymentResponse(result)
    }

    private fun bindClickListeners() {
        // The handler receives the clicked view, which onPayClicked does not use.
        viewModel.addRxClick(binding.viewPayUsing,    { onPayClicked(it) } )
    }

    private fun onPayClicked(container: View) {


        openCreditCardDialog()
    }

    /**
     * Also logs analytics with the number count as text; when NumberList is null, the count is
     * sent as the string "null". The controller created here must exist before populateItems runs.
     */
    private fun setupSummary() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        AnalyticsEvents2.logQuickTopUpRecharge(
            "quick_top_up_summary",
            numbers?.size.toString(),
            planSummaryModel.TotalAmount.toString()
        )

        controller = TopUpSummaryController()
        binding.epoxyRecentlyUsed.setController(controller)

        binding.totalSummaryView.setPriceSummary(planSummaryModel)
        // Fills the action string's placeholder with the formatted total amount.
        binding.btnAction.text=
            String.format(getString(R.string.scr_3120_action_pay), PriceFormatter.format(planSummaryModel.TotalAmount))
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * attached again if the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.apply {
            kNetResponse.observe(viewLifecycleOwner, createKNetObserver())
            quickTopUpErrorResponse.observe(viewLifecycleOwner, createErrorObserver())
            debitCardResponse.observe(viewLifecycleOwner, createDebitCardObserver())
            simpleProgressLoading.observe(viewLifecycleOwner, observerProgressSpinner())
            quickTopUpResponse.observe(viewLifecycleOwner, createQuickTopUpObserver())
        }
    }

    /**
     * The card dialog's add-card request starts a KNET top-up for the stored numbers, and the
     * reply comes back through kNetResponse.
     */
    override fun onAddCardRequested() {
        viewModel.quickTopUpWithKNet(numbersRequest)
    }

    /**
     * The dialog uses the numbers request as its source id, shows saved cards, is non-recurring,
     * and reports back to this fragment as both result and parent listener.
     */
    private fun openCreditCardDialog() {
        val params: CreditCardParams = CreditCardParams.builder()
            .entryPoint(EntryPoint.QUICK_TOP_UP)
            .sourceId(numbersRequest)
            .recurringType(RecurringType.NonRecurring)
            .showSavedCards(true)
            .planType(CategoryType.QUICKTOPUP)
            .paymentMethods(null)
            .build()
        val creditCardDialog = CreditCardDialogFragment.newInstance(params)
        creditCardDialog.setAmount(planSummaryModel.TotalAmount)
        creditCardDialog.setResultListener(this)
        creditCardDialog.setParentListener(this)
        creditCardDialog.show(childFragmentManager, OnboardingPaymentFragment.TAG)
    }

    override fun onCardSelected(card: CreditCardDetails?) {}

    override fun onSkipRequested() {}

    private fun populateItems() {
        controller.setUpItems(numbers)
    }

    /**
     * The card dialog's back request starts a debit card top-up, and the reply arrives through
     * debitCardResponse.
     */
    override fun onBackRequested() {
        viewModel.quickTopUpWithDebitCard(numbersRequest)
    }

    /**
     * Reached from a 201 card payment response: logs success and opens the success result with an
     * empty message and code 0.
     */
    override fun hideLoading() {
        AnalyticsEvents2.logQuickTopUpResult("quick_top_up_payment_status",
            "Payment Success",planSummaryModel.TotalAmount.toString())
        navigateTo(TopUpResultFragment.newInstance(true,planSummaryModel,"",0))
    }

    override fun showError() {
        AnalyticsEvents2.logQuickTopUpResult("quick_top_up_payment_status",
            "Payment Success",planSummaryModel.TotalAmount.toString())
        navigateTo(TopUpResultFragment.newInstance(true,planSummaryModel,"",0))
    }

    /**
     * Shared failure path for non-201 responses and view model errors: logs failure and passes the
     * message and code on to the result screen.
     */
    override fun showMessage(errorMessage: String, errorCode: Int) {
        AnalyticsEvents2.logQuickTopUpResult("quick_top_up_payment_status",
            "Payment Fail",planSummaryModel.TotalAmount.toString())
        navigateTo(TopUpResultFragment.newInstance(false,planSummaryModel,errorMessage,errorCode))
    }

    override fun dismiss2() {

    }

    override fun bindView(): View {
        binding = QuickTopUpSummaryBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Needs binding to have been inflated by bindView already.
     */
    override fun getProgress(): View {
        return binding.progressBar.progressBar
    }

    /**
     * Expects arguments from newInstance. A missing plan summary throws on the non-null assertion,
     * and a missing numbers string becomes empty. With no arguments at all, both lateinit fields
     * stay unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            planSummaryModel = getParcelableArgument(ARGS_PLAN_SUMMARY_MODEL, PlanSummaryModel::class.java)!!
            numbersRequest = bundle.getString(ARGS_OTHER_NUMBERS, "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Assumes the host is QuickTopUpActivity; any other host throws ClassCastException here.
        val activity=activity as QuickTopUpActivity
        activity.updateProgress()
    }

    override fun onStart() {
        super.onStart()
        FlowState.setScreen(AppScreen.QUICK_TOP_UP_PAYMENT_SUMMERY)
    }

    /**
     * Order matters: setupSummary creates the controller that populateItems then fills, and
     * observers are attached before the pay button can start a request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSummary()
        observeViewModel()
        bindClickListeners()
        populateItems()
    }

}
