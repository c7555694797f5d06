/*
 * Hosts the quick top-up flow. It inflates its layout through bindView, sets a three-step progress
 * indicator and the title, and adds QuickTopUpFragment seeded with the amount from the intent
 * extra, which is 0.0 when the extra is absent. TopUpResultFragment calls updateProgress from
 * onResume, so the indicator follows the fragment in the container. A fragment result with
 * TOPUP_AGAIN_KEY set to true makes the activity finish and restart itself with the same intent,
 * which starts the flow again with the same predefined amount.
 */
package sa.dalnevan.vm.ui.quickTopup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.QuickTopupBinding
import sa.friendimobile.vm.R
import sa.dalnevan.vm.view.FlowStep

class QuickTopUpActivity : HiltQuickTopUpActivity() {
    lateinit var binding: QuickTopupBinding

    companion object {
        val TOPUP_SUCCESS_KEY = "arg.topup.success"
        val TOPUP_AGAIN_KEY = "arg.topup.again"
        /**
         * Extra key that createIntent writes and setupScreen reads back with getDoubleExtra.
         */
        val PREDEFINED_AMOUNT_KEY = "predefined-amount"

        /**
         * Creates an intent to start the QuickTopUpActivity with predefined amount
         * 
         * @param from The context to start the activity from
         * @param amount The predefined amount to be used for the top-up
         * @return Intent configured with the predefined amount
         */
        @JvmStatic
        fun createIntent(from: Context, amount: Double): Intent {
            val intent = Intent(from, QuickTopUpActivity::class.java)
            intent.putExtra(PREDEFINED_AMOUNT_KEY, amount)
            return intent
        }
    }

    override fun bindView(): View {
        binding = QuickTopupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupScreen()
    }

    private fun setupScreen() {
        // The !! throws if the activity has no support action bar at this point.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        with(binding) {
            // Three steps, one for each fragment type that updateProgress recognises.
            progressIndicator.setMax(3)

            setTitle(getString(R.string.scr_quick_topup_header))

            // The transaction is not added to the back stack, so the number-entry fragment is the
            // bottom of the flow.
            supportFragmentManager.beginTransaction().add(
                R.id.container_fragment,
                QuickTopUpFragment.newInstance(intent.getDoubleExtra(PREDEFINED_AMOUNT_KEY, 0.0)),
                QuickTopUpFragment::class.java.simpleName
            ).commit()

        }
    }

    override fun onFragmentResult(fragment: Fragment?, data: Bundle) {
        super.onFragmentResult(fragment, data)
        if (data.getBoolean(TOPUP_AGAIN_KEY)) {
            // Keeps the current intent, with its PREDEFINED_AMOUNT_KEY extra, so the restarted
            // activity opens with the same amount as this one.
            val intent = intent
            finish()
            startActivity(intent)
        }

    }

    /**
     * Sets the indicator step from the type of the fragment now in the container. Any other
     * fragment type, or an empty container, leaves the indicator unchanged.
     */
    fun updateProgress() {
        /**
         * Handle the way the indicator work for the current step
         */
        when (supportFragmentManager.findFragmentById(R.id.container_fragment)) {
            is QuickTopUpFragment -> {
                binding.progressIndicator.setStep(FlowStep.QUICK_TOP_UP_NUMBER)
            }

            is PaymentSummaryFragment -> {
                binding.progressIndicator.setStep(FlowStep.QUICK_TOP_UP_SUMMERY)
            }

            is TopUpResultFragment -> {
                binding.progressIndicator.setStep(FlowStep.QUICK_TOP_UP_RESULT)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Passing zero for both animations shows the activity with no transition, including when
        // onFragmentResult restarts it.
        overridePendingTransition(0, 0)
    }
}
