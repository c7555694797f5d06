/*
 * Runs the extend-validity flow in one activity: a plan list, a summary for the chosen plan
 * (optionally in retry mode), and a final success or failure screen. Fragments report progress
 * through onFragmentResult with boolean flags in a Bundle. Each flag maps to a screen shown by
 * showScreen, with the selected plan read from the same Bundle. The customer's number comes from
 * the intent built by createIntent and is handed to the list and summary fragments. Going to the
 * dashboard finishes with RESULT_OK.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.FragmentHolderBinding
import dialogs2.ExtendValidityResultFragment
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.number.NumberDetails

class EVMainActivity : Hilt_EVMainBaseActivity() {

    companion object {
        @JvmStatic
        fun createIntent(from: Context, numberDetails: NumberDetails?): Intent {
            val intent = Intent(from, EVMainActivity::class.java)
            intent.putExtra("argument_customer_number", numberDetails)
            return intent
        }
    }

    private var binding: FragmentHolderBinding? = null
    private var numberDetails: NumberDetails? = null
    private fun readNumberFromIntent() {
        if (intent != null) {
            numberDetails = readParcelableExtra(
                "argument_customer_number", NumberDetails::class.java
            )
        }
    }

    /**
     * A screen not matched by any branch falls into the empty else and changes nothing.
     */
    private fun showScreen(screen: ExtendValidityScreen, selectedPlan: PlanDetails?) {
        when (screen) {
            ExtendValidityScreen.EVList -> {
                showFragment(ExtendValidityFragment.newInstance(numberDetails))
            }
            ExtendValidityScreen.EVSummary -> {
                showFragment(ExtendValidityFragment2.Factory.newInstance(
                    selectedPlan, numberDetails)
                )
            }
            ExtendValidityScreen.EVSummaryRetry -> {
                showFragment(ExtendValidityFragment2.Factory.newInstance(
                    selectedPlan, numberDetails, true)
                )
            }
            ExtendValidityScreen.EVSuccess, ExtendValidityScreen.EVFailure -> {
                // Clear back stack and then stay only result screen
                clearBackStack()

                // The result fragment is embedded and told which outcome to show. Since the back
                // stack was cleared first, it is the only screen left, and onBackPressed refuses
                // to leave it.
                ExtendValidityResultFragment.newInstance().also {
                    it.setPlanDetails(selectedPlan)
                    it.setShowSuccess(screen == ExtendValidityScreen.EVSuccess
                    )
                    it.setEmbedded(true)

                    showFragment(it)
                }
            }
            else -> {}
        }
    }

    private fun setupToolbarAndShowList() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setTitle(R.string.scr_1_1_header)
        showScreen(ExtendValidityScreen.EVList, null)
    }


    //region Lifecycle

    override fun bindView(): View {
        binding = FragmentHolderBinding.inflate(layoutInflater)
        return binding?.root!!
    }

    /**
     * From the summary, back shows the list again as a new screen; anything other than the summary
     * or result fragment gets default back handling.
     */
    override fun onBackPressed() {
        when (currentFragment) {
            // If the result screen is being on top of stack, don't allow the user to go back
            is ExtendValidityResultFragment -> return

            is ExtendValidityFragment2 -> showScreen(ExtendValidityScreen.EVList, null)
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readNumberFromIntent()
        setupTheme()

        // On recreation only the toolbar and title are set again. The fragment manager restores
        // the fragments, so showing the list here would add a duplicate.
        if (savedInstanceState == null) {
            setupToolbarAndShowList()
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.scr_1_1_header)
        }
    }

    /**
     * Flags are checked in this order, and only the first true one acts. For example, a bundle
     * with both result_go_to_line_validity_success and result_retry set shows the success screen.
     * A bundle with no flag set does nothing.
     */
    override fun onFragmentResult(sender: Fragment?, arguments: Bundle) {
        super.onFragmentResult(sender, arguments)

        if (arguments.getBoolean("result_go_to_line_validity_summary")) {

            val selectedPlan = readParcelableFromBundle(arguments,
                "argument_plan_selected_params", PlanDetails::class.java)
            showScreen(ExtendValidityScreen.EVSummary, selectedPlan)

        } else if (arguments.getBoolean("result_go_to_line_validity_success")) {

            val selectedPlan = readParcelableFromBundle(arguments,
                "argument_plan_selected_params", PlanDetails::class.java)
            showScreen(ExtendValidityScreen.EVSuccess, selectedPlan)

        } else if (arguments.getBoolean("result_go_to_line_validity_failure")) {

            val selectedPlan = readParcelableFromBundle(arguments,
                "argument_plan_selected_params", PlanDetails::class.java)
            showScreen(ExtendValidityScreen.EVFailure, selectedPlan)

        } else if (arguments.getBoolean("result_go_to_dashboard")) {

            // Dismiss this activity !!!
            setResult(Activity.RESULT_OK)
            finish()

        } else if (arguments.getBoolean("result_retry")) {
            val selectedPlan = readParcelableFromBundle(arguments,
                "argument_plan_selected_params", PlanDetails::class.java)
            showScreen(ExtendValidityScreen.EVSummaryRetry, selectedPlan)
        }
    }
}
