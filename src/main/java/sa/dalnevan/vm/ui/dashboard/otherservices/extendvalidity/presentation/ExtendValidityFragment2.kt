/*
 * Runs a line-validity extension purchase. The screen shows the plan's validity, the new expiry
 * date and the total. Paying goes through a confirmation dialog, then a balance check, then a
 * payment-breakdown request. Arguments from newInstance are read into fields in onViewCreated
 * before any view or request uses them. Two collectors on the view model's balance and breakdown
 * state drive the flow: enough balance triggers the breakdown load, and its success or error ends
 * the screen with a result bundle. With the retry flag set, the breakdown is requested at once,
 * skipping the dialog and the balance check.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation

import app.analytics.FlowState
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ServiceSummaryBinding
import kotlinx.coroutines.launch
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.payment.Balance
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity
import sa.dalnevan.vm.util.DateTimeUtils3
import sa.dalnevan.vm.util.DialogBuilder
import sa.dalnevan.vm.util.DialogUtils
import sa.dalnevan.vm.util.FormattingUtils
import sa.dalnevan.vm.util.ViewUtils
import app.analytics.event.AppScreen

class ExtendValidityFragment2 : Hilt_EVBaseFragmentWithInjector() {

    companion object Factory {
        /**
         * These bundle keys must match those read in readArguments. customerNumber defaults to
         * null and retry to false, so a plain call starts the normal confirm-then-check flow.
         */
        fun newInstance(
            planDetails: PlanDetails?,
            customerNumber: NumberDetails? = null,
            retry: Boolean = false,
        ): ExtendValidityFragment2 {
            val arguments = Bundle()
            arguments.putParcelable("argument_customer_number", customerNumber)
            arguments.putParcelable("argument_plan_selected_params", planDetails)
            arguments.putBoolean("arg.retry", retry)

            return ExtendValidityFragment2().apply {
                this.arguments = arguments
            }
        }
    }

    private val viewModel by viewModels<ExtendValidityViewModel>()
    private lateinit var binding: ServiceSummaryBinding

    private var customerNumber: NumberDetails? = null
    private var planDetails: PlanDetails? = null
    /**
     * When true, setupListeners requests the payment breakdown as soon as the view is created.
     */
    private var retry: Boolean = false

    // Offers a top-up when the balance does not cover the amount
    private fun checkBalance(balance: Balance, amount: Double): Boolean {
        // The comparison is strict, so a balance exactly equal to the amount passes and no dialog
        // is shown.
        if (balance.remainingBalance < amount) {
            FlowState.setScreen(AppScreen.PAYMENT_TOP_UP_FIRST)

            // Only the shortfall is offered. A remaining balance of 30 against a total of 50 gives
            // 20, which is formatted with the currency string and passed on to the voucher screen.
            val neededAmount = amount - balance.remainingBalance
            val message =
                getString(
                    R.string.popup_2405_a_subtitle,
                    FormattingUtils.formatPrice(neededAmount) + " " + getString(R.string.general_currency),
                )
            DialogUtils.showTitledNegativeDialog(
                holderActivity,
                R.string.popup_2405_a_title,
                message,
                R.string.popup_2405_a_action_top_up,
                { openTopUpVoucher(neededAmount) },
                R.string.popup_2405_a_action_cancel,
            )
            // When this returns false, observeBalance requests no payment breakdown for this
            // balance result.
            return false
        }
        return true
    }

    private fun openTopUpVoucher(amount: Double) {
      // Passes the current customer number, which may be null, together with the shortfall amount.
      startActivity(OneOffVoucherActivity.newIntent(holderActivity, customerNumber, amount))
    }

    private fun observeBalance() {
        lifecycleScope.launch {
            viewModel.balanceState.collect { response ->
                when (response.status) {
                    // Loading the balance does not toggle the progress view.
                    ResponseStatus.LOADING -> Unit
                    ResponseStatus.SUCCESS -> {
                        setLoading(false)
                        // A success without data ends handling of that emission silently.
                        val balance = response.data ?: return@collect
                        // This path expects the plan price, the plan id and the customer number to
                        // be set, since the !! operators throw if any of them is null.
                        val totalAmount = planDetails?.price?.totalPrice!!
                        if (checkBalance(balance, totalAmount)) {
                            viewModel.loadPaymentBreakdown(
                                customerNumber?.number!!,
                                planDetails?.id?.toString()!!,
                            )
                        }
                    }
                    else -> setLoading(false)
                }
            }
        }
    }

    private fun observePaymentBreakdown() {
        lifecycleScope.launch {
            viewModel.breakdownState.collect { response ->
                when (response.status) {
                    // Unlike the balance flow, the breakdown shows the progress view while it
                    // loads.
                    ResponseStatus.LOADING -> setLoading(true)
                    ResponseStatus.SUCCESS -> {
                        setLoading(false)
                        // Only the presence of data matters here; its content is not read.
                        response.data ?: return@collect

                        // Success and error both return the plan and the number under the same
                        // keys used for the arguments. They differ only in which boolean result
                        // flag is set.
                        val bundle = Bundle()
                        bundle.putBoolean("result_go_to_line_validity_success", true)
                        bundle.putParcelable("argument_plan_selected_params", planDetails)
                        bundle.putParcelable("argument_customer_number", customerNumber)
                        setResults(bundle)
                    }
                    ResponseStatus.ERROR -> {
                        setLoading(false)
                        val bundle = Bundle()
                        bundle.putBoolean("result_go_to_line_validity_failure", true)
                        bundle.putParcelable("argument_plan_selected_params", planDetails)
                        bundle.putParcelable("argument_customer_number", customerNumber)
                        setResults(bundle)
                    }
                    else -> setLoading(false)
                }
            }
        }
    }

    override fun bindView(): View {
        binding = ServiceSummaryBinding.inflate(layoutInflater)
        return binding.scrollView
    }

    override fun getProgress(): View = binding.progressBar.root

    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.scr_8_3_2_a_header)

        // The generic response holder is reset to idle before it is observed.
        viewModel.responseAPI.value = ResponseState.idle()
        observeResponse(viewModel.responseAPI)

        // This must run before populateViews and setupListeners, which read planDetails,
        // customerNumber and retry.
        readArguments()
        populateViews()
        setupListeners()
        observeBalance()
        observePaymentBreakdown()
    }

    private fun readArguments() {
        customerNumber = getParcelableArgument("argument_customer_number", NumberDetails::class.java)
        planDetails = getParcelableArgument("argument_plan_selected_params", PlanDetails::class.java)
        retry = arguments?.getBoolean("arg.retry", false) ?: false
    }

    private fun showPaymentConfirmation() {
        // Joins the currency string and the plan's preformatted price through the general_space
        // format string.
        val price = getString(R.string.general_space, getString(R.string.general_sar), planDetails?.price?.priceFormatted)
        DialogBuilder
            .create()
            .setTitle(getString(R.string.scr_9040_q_line_validity_header_title))
            .setMessage(getString(R.string.scr_9040_confirm_pay_validity_title, price))
            .setPositiveButton(getString(R.string.pay))
            .setNegativeButton(getString(R.string.popup_8_2_f_action_validation_cancel))
            .setIcon(R.drawable.ic_payment_success)
            .setOnPositiveClick { confirmPayment() }
            .build()
            .show(childFragmentManager)
    }

    private fun confirmPayment() {
        // Starts the flow handled in observeBalance; the number may be null at this point.
        viewModel.loadBalance(customerNumber?.number)
    }

    private fun setupListeners() {
        // The click goes through the view model's addRxClick wrapper rather than a plain listener.
        viewModel.addRxClick(binding.btnAction) { onPayClicked(it) }

        // On retry, request the payment breakdown directly
        if (retry) {
            viewModel.loadPaymentBreakdown(
                customerNumber?.number!!,
                planDetails?.id?.toString()!!,
            )
        }
    }

    private fun onPayClicked(it: View) {
        // Show payment confirmation dialog
        showPaymentConfirmation()
    }

    private fun populateViews() {
        // Hides the alert and terms views that this summary layout contains but this screen does
        // not use.
        ViewUtils.hideAll(binding.lblAlertInfo, binding.lblAgreeWithTermsAndConditions, binding.tvTermsAndConditions)

        binding.summaryServices.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_allowance_add))
        ViewUtils.show(binding.lblSuggestion)
        binding.summaryServices.title.text = requireContext().getString(R.string.general_text_add_on)
        binding.btnAction.text = requireContext().getString(R.string.pay)

        // Without plan details, the suggestion, validity row and total keep their layout defaults.
        // The icon, title and button text are still set.
        planDetails?.let {
            binding.lblSuggestion.text =
                requireContext().getString(
                    R.string.scr_3600_AA_line_validity_suggestion,
                    DateTimeUtils3.formatDotDate(it.extendedValidityDate),
                )

            binding.summaryServices.label.text = getString(R.string.validity)
            // The validity is shown in days or weeks, depending on the business configuration
            // flag.
            binding.summaryServices.value.text =
                DateTimeUtils3.formatParsedWeeksOrDays(
                    context,
                    businessConfig.isFeatureShowLineValidityInDays,
                    it.validity,
                )
            // Shows the same total that checkBalance later compares against the balance.
            binding.totalSummaryView.setPriceTotalWithVat(it.price.totalPrice)
        }
    }
}
