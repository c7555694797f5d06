/*
 * Shows the play-and-win screen by hosting a single PlayAndWinFragment and closing when that
 * fragment asks to. onCreate adds the fragment to R.id.container_fragment, built with
 * newInstance(false) so its close image is visible. onFragmentResult watches for the
 * ARG_CLOSE_DIALOG flag and then calls onBackPressed.
 */
package sa.dalnevan.vm.ui.dashboard.play_win

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.PlayWinBinding
import sa.friendimobile.vm.R
import sa.dalnevan.vm.activity.BaseActivity3

class PlayAndWinActivity : BaseActivity3() {

    private var binding: PlayWinBinding? = null

    override fun bindView(): View {
        val binding = PlayWinBinding.inflate(
            layoutInflater
        ).also { this.binding = it }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .add(R.id.container_fragment, PlayAndWinFragment.newInstance(false), PlayAndWinFragment::class.java.simpleName)
            .commit()
    }

    override fun onFragmentResult(fragment: Fragment, data: Bundle) {
        super.onFragmentResult(fragment, data)
        // Results from any other fragment go to the base class only and are otherwise ignored
        // here.
        if (fragment !is PlayAndWinFragment) return
        if (data.getBoolean(PlayAndWinFragment.ARG_CLOSE_DIALOG)) {
            onBackPressed()
        }
    }

    override fun unBindView() {
        this.binding = null
    }

    // MARK: companion object
    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, PlayAndWinActivity::class.java)
        }
    }
}
