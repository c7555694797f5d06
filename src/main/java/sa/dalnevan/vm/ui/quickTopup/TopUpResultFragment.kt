/*
 * Shows the outcome of a quick top-up payment from arguments that newInstance packs into a Bundle
 * and onCreate unpacks. On success it shows the success texts, the plan's numbers through
 * TopUpSuccessListController, and the top-up-again and done buttons. On failure it maps the error
 * code to a group, loads that group's title through LocaleStrings, and shows errorMessage with a
 * try-again button. Try again pops the back stack. Top-up-again sends a result bundle that
 * QuickTopUpActivity uses to restart the flow, and done finishes the activity. onResume casts the
 * host to QuickTopUpActivity, so it must be hosted there.
 */
package sa.dalnevan.vm.ui.quickTopup

import android.os.Bundle
import android.view.View
import app.analytics.FlowState
import app.analytics.event.AppScreen
import app.binding.QuickTopUpResultBinding
import app.payment.ui.ApiCallFragment
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.quickTopup.controller.TopUpSuccessListController
import sa.dalnevan.vm.ui.quickTopup.datamodel.PlanSummaryModel
import sa.dalnevan.vm.util.LocaleStrings
import sa.dalnevan.vm.util.ViewUtils

class TopUpResultFragment : ApiCallFragment() {
    private lateinit var listController: TopUpSuccessListController
    private lateinit var planSummaryModel: PlanSummaryModel
    private lateinit var binding: QuickTopUpResultBinding
    private lateinit var errorMessage: String
    /**
     * False and 0 are kept when no arguments are set, which leads to the failure branch with group
     * 7.
     */
    private var isSuccess = false
    private var errorCode = 0

    // Payment error codes, grouped by the error title shown for them
    private val group2Codes = intArrayOf(1, 3, 4, 5, 12, 13, 15, 30, 41, 42, 43, 58, 61, 62, 65, 81, 91, 92)
    private val group3Codes = intArrayOf(14)
    private val group4Codes = intArrayOf(51)
    private val group5Codes = intArrayOf(54)
    private val group6Codes = intArrayOf(57)
    private val group7Codes = intArrayOf(96)

    /**
     * Linear scan. The arrays are small, so a lookup costs at most one pass over a group.
     */
    private fun containsCode(codes: IntArray, code: Int): Boolean {
        return codes.any { it == code }
    }

    /**
     * Checks groups in order 2 to 7 and returns the first match. For example, 51 returns 4 and 14
     * returns 3. Any code that is not listed, such as the default 0, falls back to 7, the same
     * group as 96.
     */
    private fun getErrorGroup(code: Int): Int {
        return when {
            containsCode(group2Codes, code) -> 2
            containsCode(group3Codes, code) -> 3
            containsCode(group4Codes, code) -> 4
            containsCode(group5Codes, code) -> 5
            containsCode(group6Codes, code) -> 6
            containsCode(group7Codes, code) -> 7
            else -> 7 // Default to group 7 for any other error code
        }
    }

    /**
     * The numbers from the parcelled plan summary, passed to the list controller by populateList.
     */
    private fun getPlanNumbers() = planSummaryModel.NumberList

    private fun onBackButtonClick(view: View?) {
        navigateBack(view)
    }

    private fun onDoneButtonClick(view: View?) {
        returnResultToCaller(view)
    }

    private fun onCloseButtonClick(view: View?) {
        closeScreen(view)
    }

    private fun setupViews() {
        // Hides the up arrow that QuickTopUpActivity enables, so leaving this screen goes through
        // the buttons below.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        listController = TopUpSuccessListController()
        binding.epoxyRecentlyUsed.setController(listController)

        if (isSuccess) {
            binding.imgConfirmation.setImageDrawable(
                holderActivity.getDrawable(R.drawable.ic_success_new))
            binding.lblStatus.text = getString(R.string.scr_quick_topup_success_title)
            binding.lblStatusMessage.text = getString(R.string.scr_quick_topup_success_description)
            binding.btnTopupAgain.text = getString(R.string.scr_quick_topup_success_action_topup_again)
            ViewUtils.showAll(binding.epoxyRecentlyUsed, binding.btnTopupAgain, binding.btnTopupDone)
            ViewUtils.hide(binding.btnTryAgain)
        } else {
            binding.imgConfirmation.setImageDrawable(
                holderActivity.getDrawable(R.drawable.ic_failure_new))
            
            // Get error group and construct key
            val errorGroup = getErrorGroup(errorCode)
            // The key is built from the group number. For example, code 14 gives group 3 and key
            // "general_payment_error_group_3".
            val errorKey = "general_payment_error_group_$errorGroup"
            val errorTitle = LocaleStrings.getStringFromLokaliseOrResources(
                context, 
                errorKey
            )
            
            ViewUtils.hideAll(binding.epoxyRecentlyUsed, binding.btnTopupAgain, binding.btnTopupDone)
            ViewUtils.show(binding.btnTryAgain)
            binding.lblStatus.text = errorTitle
            binding.lblStatusMessage.text = errorMessage
        }

        // Try again pops the fragment back stack, which returns to the fragment added beneath this
        // one.
        binding.btnTryAgain.setOnClickListener { view: View? -> this.onBackButtonClick(view) }
        binding.btnTopupAgain.setOnClickListener { view: View? -> this.onDoneButtonClick(view) }
        binding.btnTopupDone.setOnClickListener { view: View? -> this.onCloseButtonClick(view) }
    }

    private fun navigateBack(view: View?) {
        onBackPressed()
    }

    private fun returnResultToCaller(view: View?) {
        val bundle = Bundle()
        // Both flags are set. Of these two keys, QuickTopUpActivity.onFragmentResult reads only
        // TOPUP_AGAIN_KEY, finishing and restarting itself when it is true.
        bundle.putBoolean(QuickTopUpActivity.TOPUP_SUCCESS_KEY, true)
        bundle.putBoolean(QuickTopUpActivity.TOPUP_AGAIN_KEY, true)
        setResults(bundle)
    }

    private fun closeScreen(view: View?) {
        finishActivity()
    }

    private fun populateList() {
        // Runs in both outcomes. On failure the list is filled but stays hidden, because
        // setupViews hides it.
        listController.setUpItems(getPlanNumbers())
    }

    override fun bindView(): View {
        binding = QuickTopUpResultBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onBackPressed(): Boolean {
        // Pops this fragment's transaction first, then returns the base class's result.
        activity?.supportFragmentManager?.popBackStack()
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Arguments must come from newInstance. The !! throws if the parcelable is missing,
            // and with no arguments at all the lateinit fields stay unset until setupViews reads
            // them.
            planSummaryModel = getParcelableArgument("planSummaryModel", PlanSummaryModel::class.java)!!
            // Defaults to an empty message when the key is absent.
            errorMessage = it.getString("errorMessage", "")
            isSuccess = it.getBoolean("isSuccess", false)
            errorCode = it.getInt("errorCode", 0)
        }
    }

    /**
     * After super, this sets the host's indicator to the result step. The cast throws if the
     * fragment is in another activity.
     */
    override fun onResume() {
        super.onResume()
        (activity as QuickTopUpActivity).updateProgress()
    }

    override fun onStart() {
        super.onStart()
        // Records this screen as the current analytics screen each time the fragment starts.
        FlowState.setScreen(AppScreen.QUICK_TOP_UP_PAYMENT_RESULT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first because it creates listController, which populateList uses.
        setupViews()
        populateList()
    }

    companion object {
        /**
         * Creates a new instance of TopUpResultFragment with the provided parameters.
         *
         * @param isSuccess Whether the payment was successful or not.
         * @param planSummaryModel The plan summary model whose numbers are listed.
         * @param errorMessage The error message to display if the payment failed.
         * @param errorCode The error code used to pick the error title if the payment failed.
         * @return A new instance of TopUpResultFragment with the provided arguments.
         */
        fun newInstance(
            isSuccess: Boolean,
            planSummaryModel: PlanSummaryModel,
            errorMessage: String,
            errorCode: Int
        ): TopUpResultFragment {
            // These keys must match the ones onCreate reads back.
            val args = Bundle().apply {
                putParcelable("planSummaryModel", planSummaryModel)
                putString("errorMessage", errorMessage)
                putBoolean("isSuccess", isSuccess)
                putInt("errorCode", errorCode)
            }
            return TopUpResultFragment().apply {
                arguments = args
            }
        }
    }
}
