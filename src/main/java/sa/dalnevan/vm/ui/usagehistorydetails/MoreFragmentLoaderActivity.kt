/*
 * Shows one fragment picked by the OptionalNavigation value in the intent: payment tabs, optional
 * services, or a usage-history screen. newIntent writes the number and the navigation value as
 * extras, and onCreate reads them back. A fragment is added only on a fresh start, because after
 * recreation the fragment manager restores the one already there. Any fragment result closes the
 * activity. The binding is held between bindView and unBindView.
 */
package sa.dalnevan.vm.ui.usagehistorydetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ActivityFragmentLoaderBinding
import app.garvito.ManageGarviToFragment
import optionalservices.OptionalServicesFragment
import payments.PaymentsTabsFragment
import sa.friendimobile.vm.R
import sa.dalnevan.vm.activity.BaseActivity4
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.type.FeatureFlag
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel
import sa.dalnevan.vm.ui.usagehistorysummary.UsageHistorySummaryFragment
import app.services.OptionalNavigation
import app.transactionhistory.UsageHistoryFragment

class MoreFragmentLoaderActivity : BaseActivity4() {

    override fun bindView(): View {
        // Kept in the field so onCreate can reach the toolbar and unBindView can release it.
        binding = ActivityFragmentLoaderBinding.inflate(layoutInflater)
        return binding!!.root
    }



    private var binding: ActivityFragmentLoaderBinding? = null

    private var navigationKey = "type"
    /**
     * Null when the intent carries no "arg.number" extra; the fragments receive it as is, except
     * the simplified usage history, which needs it.
     */
    private var numberDetails: NumberDetails? = null
     private var navigation: OptionalNavigation? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        numberDetails = intent.getParcelableExtra("arg.number")
        // Throws when the "type" extra is missing or is not a OptionalNavigation. navigationKey must
        // stay equal to the key newIntent writes.
        this.navigation = intent.getSerializableExtra(navigationKey) as OptionalNavigation
        if (this.navigation == OptionalNavigation.PaymentService) {
            // The false argument is passed through to PaymentsTabsFragment unchanged.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container_fragment, PaymentsTabsFragment.newInstance(numberDetails, false)
            ).commit()
        }else
        if (this.navigation == OptionalNavigation.Services) {
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container_fragment, OptionalServicesFragment.newInstance(numberDetails)
            ).commit()
        }else {
            // Every OptionalNavigation other than PaymentService and Services lands here. The feature
            // flag picks which usage-history screen is shown.
            // The summary takes its number from this screen's HomeViewModel, as on HomeActivity.
            getViewModel(this, HomeViewModel::class.java).setSelectedNumber(numberDetails)
            // On this branch, numberDetails!! throws when the number extra is missing. The added
            // fragment is tagged with ManageGarviToFragment's simple name, whichever screen the
            // flag picks.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container_fragment, if (isFeatureEnabled(FeatureFlag.SIMPLIFIED_USAGE_HISTORY))
                UsageHistoryFragment.newInstance(numberDetails!!)
            else
                UsageHistorySummaryFragment.newInstance(),
                ManageGarviToFragment::class.java.simpleName
            ).commit()
        }
        // Raises the toolbar above the fragment container so the fragment cannot draw over it.
        binding!!.toolbarLayout.toolbar.bringToFront()
        setupToolbar()
    }

    override fun onFragmentResult(fragment: Fragment?, result: Bundle?) {
        super.onFragmentResult(fragment, result)

        var f = currentFragment
        // Only the optional services fragment can set a result code. Its bundle must carry
        // "result_go_to_dashboard" as true for RESULT_OK. A missing key reads as false, and a null
        // bundle is skipped.
        if (f is OptionalServicesFragment) {
            if (result != null) {
                val goToDashboard = result.getBoolean("result_go_to_dashboard")
                if (goToDashboard) {
                    setResult(Activity.RESULT_OK)
                }
            }
        }

        // Runs for every fragment result. Without setResult, the caller gets Android's default
        // RESULT_CANCELED.
        finish()
    }


    override fun unBindView() {
        // Drops the reference to the inflated views.
        binding = null
    }

    companion object {

        /**
         * The extra keys here must match the ones onCreate reads. The number is read back with
         * getParcelableExtra and the navigation value with getSerializableExtra.
         */
        @JvmStatic @JvmOverloads fun newIntent(context: Context?, number: NumberDetails, optionalNavigation: OptionalNavigation): Intent = Intent(context, MoreFragmentLoaderActivity::class.java).putExtra("arg.number", number).putExtra("type", optionalNavigation)
    }


}
