/*
 * Shows a PromotionDetailsFragment for a service pack and a number passed as intent extras, with
 * the screen drawn under a transparent status bar. onCreate first pads the toolbar by the status
 * bar height, then lets the window lay out behind a transparent status bar, then restyles the
 * toolbar and pins the fragment container's top to the content's top. The binding is set in
 * bindView and cleared in unBindView, so the binding!! accesses need bindView to have run. Back
 * always opens the home screen through a promo intent and closes this activity.
 */
package sa.dalnevan.vm.ui.dashboard.content_services

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.ActivateServicesBinding
import app.garvito.PromotionDetailsFragment
import sa.friendimobile.vm.R
import sa.dalnevan.vm.activity.BaseActivity4
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.packs.ServicePack
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity
import sa.dalnevan.vm.util.DimensionUtils
import sa.dalnevan.vm.util.ViewUtils

class ContentServicePromotionActivity : BaseActivity4() {

    private var binding: ActivateServicesBinding? = null
    private var servicePack: ServicePack? = null
    private var numberDetails: NumberDetails? = null


    /**
     * Moves only the fragment container's top constraint. When content sits under the status bar,
     * the top goes to the content's top, so the fragment starts behind the transparent toolbar.
     * Otherwise it goes to the toolbar background's bottom. The root's current constraints are
     * cloned first so no other connection changes.
     */
    private fun connectFragmentContainer(isContentUnderStatusBar: Boolean) {
        if (isContentUnderStatusBar) {
            binding!!.root.apply root@{
                ConstraintSet().apply {
                    clone(this@root)
                    connect(R.id.content_services_activate_container_fragment, ConstraintSet.TOP,
                        binding!!.content.id, ConstraintSet.TOP)
                    applyTo(this@root)
                }
            }
        } else {
            binding!!.root.apply root@{
                ConstraintSet().apply {
                    clone(this@root)
                    connect(R.id.content_services_activate_container_fragment, ConstraintSet.TOP,
                        binding!!.toolbar.toolbarBackground.id, ConstraintSet.BOTTOM)
                    applyTo(this@root)
                }
            }
        }
    }

    /**
     * Acts only when an action bar exists. The status bar height becomes top padding on the
     * toolbar container, so toolbar items stay below the status bar once the window draws behind
     * it.
     */
    private fun applyStatusBarPadding() {
        if (supportActionBar != null) {
            setupToolbar()
            val statusBarHeight = DimensionUtils.statusBarHeight(this)
            binding!!.toolbar.container.setPadding(0, statusBarHeight, 0, 0)
        }
    }

    /**
     * The layout flags let content extend behind the status bar. Clearing the translucent flag and
     * adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what makes the transparent statusBarColor the
     * colour actually drawn.
     */
    private fun configureTransparentStatusBar() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Sets or clears only the given bits and keeps the others. For example, with on = false, bits
     * 0x4 turn flags 0x6 into 0x2. The attributes are assigned back so the window applies the
     * change.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * supportActionBar!! throws if no action bar was set up, unlike applyStatusBarPadding, which
     * checks for null first.
     */
    fun setupActionBar() {
        ViewUtils.hide(binding!!.toolbar.logo)
        binding!!.toolbar.toolbarBackground.setBackgroundColor(ContextCompat.getColor(
            this, com.huawei.hms.site.R.color.transparent))
        connectFragmentContainer(true)

        // setup back button
        supportActionBar!!.apply {
            setHomeAsUpIndicator(R.drawable.ic_back_white)
        }
    }


    override fun bindView(): View {
        binding = ActivateServicesBinding.inflate(layoutInflater)
        return binding!!.content
    }

    //region Lifecycle

    override fun onBackPressed() {
        startActivity(HomeActivity.createPromoIntent(this, false))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarPadding()
        configureTransparentStatusBar()
        setupActionBar()

        // Either extra may be absent and then stays null; both are passed to the fragment as they
        // are.
        intent.getParcelableExtra<ServicePack?>("arg.pack").also {
            servicePack = it
        }

        intent.getParcelableExtra<NumberDetails?>("arg.number").also {
            numberDetails = it
        }


        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // it, so adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.apply {
            beginTransaction()
                .add(
                    R.id.content_services_activate_container_fragment,
                    PromotionDetailsFragment.newInstance(servicePack, numberDetails),
                    PromotionDetailsFragment::class.java.simpleName
                )
                .commit()
        }

    }

    override fun unBindView() {
        binding = null
    }

    //endregion


}
