/*
 * Hosts the ID update flow. It starts on an entry fragment and swaps in the next step once that
 * fragment reports a choice. The entry fragment's result bundle picks between the scanner fragment
 * and the customer care fragment. The activity adds nothing else after that.
 */
package sa.dalnevan.vm.ui.scanner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ActivityUpdateCitraidBinding
import app.idscan.CustomerCareFragment
import app.idscan.IdScanEntryFragment
import identity.scan.IdScanFragment
import sa.friendimobile.vm.R
import sa.dalnevan.vm.activity.BaseActivity4

class UpdateCITRAIdActivity : BaseActivity4() {

    private var binding: ActivityUpdateCitraidBinding? = null

    override fun getTrackingName(): String = ""

    override fun bindView(): View =
        ActivityUpdateCitraidBinding.inflate(layoutInflater).also { binding = it }.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // The entry fragment is added every time onCreate runs, including when the activity is
        // re-created.
        addFragment(
            IdScanEntryFragment.newUpdateInstance(true),
            R.id.container_fragment
        )
    }

    override fun onFragmentResult(fragment: Fragment, bundle: Bundle) {
        super.onFragmentResult(fragment, bundle)

        // No fragment is replaced once isAlive is false.
        if (!isAlive) return

        // The scan choice is checked first, so a bundle with both flags set goes to the scanner.
        // Results from any other fragment, or with neither flag set, change nothing.
        if (fragment is IdScanEntryFragment && bundle.getBoolean("result.scan.ids")) {
            val newFragment = IdScanFragment.newInstance(false, true)
            replaceFragment(newFragment)
        } else if (fragment is IdScanEntryFragment && bundle.getBoolean(
                "result.other.id"
            )
        ) {
            val newFragment = CustomerCareFragment.newInstance()
            replaceFragment(newFragment)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, UpdateCITRAIdActivity::class.java)
        }
    }
}
