/*
 * Shows a bottom-sheet dialog that summarizes a plans selection: the chosen number, as an MNP or
 * vanity number, and the list of plans, with confirm and cancel buttons reported to a
 * CardClickListener. Callers create it with newInstance, then call setPlansData and setListener.
 * onCreate reads the plans back from the arguments, and onViewCreated renders them and wires the
 * buttons. Rendering goes from setupView into renderSummary, which picks how the number is shown
 * and passes the plans to the controller held in the companion. The dialog reports itself as not
 * draggable and fully expanded, and it consumes the back key.
 */
package ui.welcome

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.transition.TransitionManager
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import app.binding.WelcomeBackBinding
import app.elvelix.SessionNavigator
import app.payment.ui.BaseBottomSheetFragment

import instrumentation.ClickCallback

import cards.CardClickListener

import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.EvveViaDetails
import sa.dalnevan.vm.model.PlansSummary
import sa.dalnevan.vm.ui.storefront.welcome.controller.WelcomePlanController
import sa.dalnevan.vm.util.ViewUtils

import kotlin.jvm.JvmStatic

class WelcomePlanDialog : BaseBottomSheetFragment() {
    companion object {
        /**
         * This lives in the companion, so every newInstance call replaces it for all dialogs. A
         * dialog the system rebuilds without newInstance uses the one made here.
         */
        private var welcomePlanController = WelcomePlanController()

        @JvmStatic
        fun newInstance(): WelcomePlanDialog {
            // The empty Bundle gives setPlansData an arguments object to write into; without it
            // requireArguments would throw.
            val args = Bundle()
            val fragment = WelcomePlanDialog()
            // Replaces the shared controller, so a freshly created dialog never starts from an
            // earlier dialog's controller.
            welcomePlanController = WelcomePlanController()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * setPlansData must be called before onViewCreated, because setupView reads this immediately.
     * It keeps the data in the arguments too, so a dialog the system rebuilds reads it back in
     * onCreate.
     */
    private lateinit var plansData: PlansSummary

    private lateinit var binding: WelcomeBackBinding

    /**
     * setListener must be called before either button is clicked, or the click handler throws on
     * the uninitialized property. A dialog the system rebuilds takes its parent fragment when that
     * implements CardClickListener.
     */
    private lateinit var listener: CardClickListener

    private fun bindDialogKeyListener() {
        // Does nothing when the dialog is not yet created; it is called after setupView in
        // onViewCreated.
        dialog?.setOnKeyListener { di: DialogInterface, i: Int, event: KeyEvent ->
            isBackKeyEvent(di, i, event)
        }
    }

    // Consuming the back key keeps the dialog from being dismissed with it.
    private fun isBackKeyEvent(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        // True for both the down and up events of the back key, so both are consumed; every other
        // key returns false and is handled normally.
        val isBackKeyEvent = i == KeyEvent.KEYCODE_BACK
        return isBackKeyEvent
    }

    private fun showMnpNumber(plansSummary: PlansSummary) {
        binding.numberLayout.numberHeader.setTextWithoutSubTitle(R.string.scr_7_3_a_lbl_mnp_identificator)
        // Falls back to an empty string when there is no number detail.
        binding.numberLayout.numberText.setText(plansSummary.numberDetail?.numberForDisplay ?: "")
    }

    private fun setupPlansController(plansSummary: PlansSummary) {
        // The controller is attached to the list before it receives the plans.
        binding.plansLayout.plansRecyclerView.setController(welcomePlanController)
        welcomePlanController.setPlansSummary(
            requireContext(),
            plansSummary,
            businessConfig.defaultPlanTypeForCalculatingValidity
        )
    }

    private fun showVanityNumber(vanityDetails: EvveViaDetails, plansSummary: PlansSummary) {
        if (plansSummary.numberDetail == null) {
            return
        }

        binding.numberLayout.numberText.text = plansSummary.numberDetail!!.numberForDisplay

        binding.numberLayout.numberTitle.setText(R.string.scr_7_3_lbl_number_title)
        // A free vanity number shows fixed "free" texts in the secondary text color; a paid one
        // shows its name, its formatted price and the vanity's own color.
        if (vanityDetails.isVanityFree) {
            binding.numberLayout.numberTypeText.setText(R.string.scr_7_0_number_type_free)
            binding.numberLayout.numberPriceText.setText(R.string.scr_1700_a_free_number_lbl)
            binding.numberLayout.numberTypeText.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.color_text_secondary)
            )
        } else {
            // An empty vanityName falls back to the localized name; otherwise the name and the
            // number label are joined through the general_space format.
            binding.numberLayout.numberTypeText.text = if (TextUtils.isEmpty(vanityDetails.vanityName)) {
                vanityDetails.getLokaliseName(context)
            } else {
                binding.root.context.getString(
                    R.string.general_space,
                    vanityDetails.vanityName,
                    binding.root.context.getString(R.string.scr_1700_a_number_lbl)
                )
            }
            binding.numberLayout.numberPriceText.text = binding.root.context.getString(
                R.string.general_currency_formatting,
                plansSummary.numberDetail!!.price.priceFormatted
            )
            binding.numberLayout.numberTypeText.setTextColor(vanityDetails.color)
        }
    }

    private fun onConfirmClicked(view: View) {
        listener.onDialogConfirm()
    }

    private fun onCancelClicked(view: View) {
        listener.onDialogDismiss()
    }

    private fun renderSummary(summary: PlansSummary) {
        // Animates the visibility changes that follow inside the content layout.
        TransitionManager.beginDelayedTransition(binding.contentLayout)
        if (summary.numberDetail != null) {
            // The MNP flag takes precedence, so vanity details are ignored for MNP numbers.
            if (SessionNavigator.isFlowStatusFlagSet("IsMnp")) {
                showMnpNumber(summary)
            } else if (summary.numberDetail!!.vanityDetails != null) {
                showVanityNumber(summary.numberDetail!!.vanityDetails!!, summary)
            }
            // The number section is shown only when a number is present, even when its detail
            // exists.
            val showNumber = summary.numberDetail!!.number != null
            ViewUtils.setVisibleOrGone(
                binding.numberLayout.numberContainer,
                showNumber
            )
        }
        // A null plans list counts as having no plans and hides the section.
        val showPlans = summary.numbersPlans?.hasPlans() ?: false
        ViewUtils.setVisibleOrGone(
            binding.plansLayout.plansContainer,
            showPlans
        )

        // Runs whatever the visibility outcome, so the controller always receives the current
        // summary.
        setupPlansController(summary)
    }

    private fun setupView() {
        // The confirm button is visible only while the payment-pending flag is set.
        val isPaymentPending =
            SessionNavigator.isFlowStatusFlagSet("PaymentPending")
        ViewUtils.setVisibleOrGoneAll(
            isPaymentPending,
            binding.confirmButton
        )

        binding.confirmButton.setOnClickListener { v: View -> onConfirmClickedWithTrace(v) }
        binding.cancelButton.setOnClickListener { v: View -> onCancelClickedWithTrace(v) }

        renderSummary(plansData)
    }

    private fun onConfirmClickedWithTrace(v: View) {
        // The finally block makes sure onClickExit runs even when the listener call throws.
        ClickCallback.onClickEnter(v)
        try {
            return onConfirmClicked(v)
        } finally {
            ClickCallback.onClickExit()
        }
    }

    private fun onCancelClickedWithTrace(v: View) {
        ClickCallback.onClickEnter(v)
        try {
            return onCancelClicked(v)
        } finally {
            ClickCallback.onClickExit()
        }
    }

    fun setListener(listener: CardClickListener) {
        this.listener = listener
    }

    override fun bindView(): View {
        // Must run before setupView, which reads the binding.
        binding = WelcomeBackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun disableDragNOutsideTouch(): Boolean {
        return true
    }

    override fun getTheme(): Int {
        return R.style.WelcomeDialog
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun needToExpandFull(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener already set through setListener takes precedence over the parent fragment.
        if (!::listener.isInitialized && parentFragment is CardClickListener) {
            listener = parentFragment as CardClickListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment has no arguments or the plans entry is missing, so setPlansData
        // must be called before the dialog is created.
        plansData = requireArguments().getParcelable("arg_plans_data")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        bindDialogKeyListener()
    }

    fun setPlansData(plansData: PlansSummary) {
        this.plansData = plansData
        // requireArguments relies on the Bundle that newInstance sets.
        requireArguments().putParcelable("arg_plans_data", plansData)
    }
}
