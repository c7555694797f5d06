/*
 * Hosts the change-plan journey in a single fragment container and picks the first screen from the
 * launch extras and the entry point. onCreate reads the extras into fields, then routes by request
 * type. Each later step arrives in onFragmentResult as a Bundle of boolean flags, which swaps the
 * shown fragment or finishes the activity with RESULT_OK. The activity's fields are the shared
 * state: they are copied into every ChangePlanBundle and handed to the next fragment. Two themes
 * switch the layout: a toolbar-and-title layout and a full-screen one, which the storefront and
 * view-all screens use.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import sa.friendimobile.vm.R
import sa.dalnevan.vm.activity.BaseActivity4
import sa.dalnevan.vm.model.PlansBundle
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.model.promo.LaunchPromo
import sa.dalnevan.vm.model.storefront.CardItem
import sa.dalnevan.vm.type.SubscriptionStatus
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams
import sa.dalnevan.vm.ui.storefront.StorefrontFragment
import sa.dalnevan.vm.util.ListUtils
import sa.dalnevan.vm.util.PromotionPlanUtils
import sa.dalnevan.vm.util.ViewUtils
import app.analytics.FlowState
import app.analytics.event.AppFeature
import app.binding.FragmentHolderBinding
import app.plan.epoxy.PlanEntryPoint
import banner.SignUpMode
import dalvevik.PlanViewAllFragment

class ManageYourPlanActivity : Hilt_ManageYourPlanActivity() {

    companion object {

        @JvmStatic
        fun createIntent(from: Context, bundle: ChangePlanBundle?): Intent {
            val intent = Intent(from, ManageYourPlanActivity::class.java)
            if (bundle != null) {
                intent.putExtra("argument_customer_number", bundle.numberDetails)
                intent.putExtra("argument_request_type", bundle.requestType)
                intent.putExtra("argument_predefined_plan_name", bundle.planName)
                intent.putExtra("argument_plan_ids", bundle.planIds)
                intent.putExtra("argument_current_plan_bundle", bundle.currentPlansInfo)
                intent.putExtra("argument_map", bundle.map)
            }
            return intent
        }
    }

    private lateinit var binding: FragmentHolderBinding
    /**
     * A non-empty map switches back navigation to a fresh home task instead of a normal back step.
     */
    private var argumentMap: HashMap<String, String>? = null
    private var numberDetails: NumberDetails? = null
    private var currentPlanBundle: CurrentPlanInfoBundle? = null
    private var planIds: ArrayList<Int>? = null
    private var predefinedPlanName: String? = null
    private var launchPromo: LaunchPromo? = null
    /**
     * Stays MANAGE_PLAN when the launch intent has no request type or holds a value of another
     * type.
     */
    private var requestType: PlanEntryPoint? = PlanEntryPoint.MANAGE_PLAN

    override fun bindView(): View {
        binding = FragmentHolderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBackPressed() {
        // A non-empty argument map restarts the app from the home screen
        if (!argumentMap.isNullOrEmpty()) {
            finishAffinity()
            val intent = Intent(this, HomeActivity::class.java)
            // CLEAR_TASK together with NEW_TASK makes HomeActivity the root of a new task, so no
            // earlier screen is left to return to.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            super.onBackPressed()
            // The theme is chosen from the fragment that is current after the back step. The
            // full-screen look is restored only for the storefront or view-all screens.
            currentFragment?.let { currentFragment ->
                if (currentFragment is StorefrontFragment || currentFragment is PlanViewAllFragment) {
                    applyFullscreenTheme() // full screen without title
                } else {
                    applyContentTheme() // content view with toolbar and title
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras must be read before routing, because routeByRequestType and
        // buildChangePlanBundle use the fields set here.
        loadIntentArguments()
        setupTheme()
        setupAndRoute()
    }

    private fun loadIntentArguments() {
        val launchIntent = intent
        if (launchIntent != null) {
            // load customer data from intent
            numberDetails = getIntentExtra("argument_customer_number", NumberDetails::class.java)
            currentPlanBundle =
                getIntentExtra("argument_current_plan_bundle", CurrentPlanInfoBundle::class.java)
            requestType = launchIntent.getSerializableExtra("argument_request_type") as? PlanEntryPoint ?: requestType
            planIds = launchIntent.getIntegerArrayListExtra("argument_plan_ids")
            if (launchIntent.hasExtra("argument_map")) {
                argumentMap = launchIntent.getSerializableExtra("argument_map") as HashMap<String, String>?
            }
            if (launchIntent.hasExtra("arg.from.change.plan")) {
                // This extra is never set by createIntent, so launchPromo stays null unless
                // another caller adds it.
                launchPromo = getIntentExtra("arg.from.change.plan", LaunchPromo::class.java)
            }
            predefinedPlanName = launchIntent.getStringExtra("argument_predefined_plan_name")
        }
    }

    override fun onFragmentResult(fragment: Fragment?, data: Bundle) {
        super.onFragmentResult(fragment, data)

        // The content theme and title are applied before any branch. The view-all branch then
        // switches back to full screen. The finishing branches close the activity anyway.
        applyContentTheme()

        setTitle(R.string.scr_14_1_header)

        // start renew flow
        if (data.getBoolean("result_go_to_renew_screen")) {
            // This overwrites the stored plan info, even with null when the result has no such
            // extra.
            currentPlanBundle = getBundleExtra(data, "argument_current_plan_bundle", CurrentPlanInfoBundle::class.java)
            replaceFragment(
                ChangePlanFragment3.newInstance(
                    numberDetails,
                    currentPlanBundle
                ), false
            )
            // during changing plan journey
        } else if (data.getBoolean("result_go_to_plan_selection")) {
            currentPlanBundle = getBundleExtra(data, "argument_current_plan_bundle", CurrentPlanInfoBundle::class.java)

            val planCardItem = getBundleExtra(data, "argument_plan_card_item", CardItem::class.java)
            var bundle: ChangePlanBundle?
            planCardItem?.apply {
                planIds = planExtraDetails?.plans?.plansIds as ArrayList<Int>?
                bundle = buildChangePlanBundle(planExtraDetails?.plans?.plansIds as ArrayList<Int>?)
                replaceFragment(PlanSelectionFragment.newInstanceForChangePlan(bundle!!), false)
            }

        } else if (data.getBoolean("isPlanCardSelected")) {
            // The storefront's selected ids become the activity's planIds and also the bundle's
            // plan card ids.
            planIds = data.getIntegerArrayList("storefront_plan_selected_id")
            replaceFragment(PlanSelectionFragment.newInstanceForChangePlan(buildChangePlanBundle(planIds)), false)

        } else if (data.getBoolean("result_go_to_view_all")) {
            applyFullscreenTheme()
            replaceFragment(StorefrontFragment.newInstance(SignUpMode.CHANGE_PLAN), false)

        } else if (data.getBoolean("result_renewed_plan")) {
            // finish current activity as renew resolved successfully
            finishWithResultOk()

        } else if (data.getBoolean("result_added_plan")) {
            // finish current activity as adding plan resolved successfully
            finishWithResultOk()

        } else if (data.getBoolean("result_updated_plan")) {
            // finish current activity as update plan resolved successfully
            finishWithResultOk()

        } else if (data.getBoolean("result_go_to_dashboard")) {
            // finish current activity to go back to the dashboard
            finishWithResultOk()

        } else if (data.getBoolean("result_next_to_plan_selection")) {
            val planSelectedParams = getBundleExtra(data, "argument_plan_selected_params", PlanSelectedParams::class.java)
            var plansBundle: PlansBundle? = planSelectedParams?.plansBundle
            // Plan info from the selection takes priority, falling back to the stored local info.
            val currentPlansInfo = planSelectedParams?.currentPlansInfo ?: currentPlanBundle?.local
            plansBundle?.apply {
                // The selection's offers are copied onto the plans bundle so the next screen gets
                // them with the plans.
                listOfferItem = planSelectedParams?.offers as ArrayList<OfferItem>?
            }
            // without a base plan go to the confirmation screen, otherwise to the change plan screen
            if (currentPlansInfo != null && !currentPlansInfo.isHasBasePlan) {
                replaceFragment(ChangePlanConfirmFragment.newInstance(numberDetails, plansBundle, planSelectedParams), false)
            } else {
                replaceFragment(ChangePlanFragment.newInstance(numberDetails, plansBundle, currentPlanBundle, planSelectedParams), false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the feature is set again when the user comes back to this
        // activity.
        FlowState.setFeature(AppFeature.UPDATE_PLAN)
    }

    private fun routeByRequestType() {
        // A null or unlisted request type falls into the empty branch, and the container stays
        // empty.
        when (requestType) {
            PlanEntryPoint.PROMO_ADS -> {
                routeToPlanOrRenew()
            }
            PlanEntryPoint.RENEW_PLAN -> {
                replaceFragment(ChangePlanFragment3.newInstance(numberDetails, currentPlanBundle))
            }
            PlanEntryPoint.SELECT_PLAN -> {
                replaceFragment(PlanSelectionFragment.newInstanceForChangePlan(buildChangePlanBundle()))
            }
            PlanEntryPoint.MANAGE_PLAN -> {
                val currentInfo = currentPlanBundle?.local
                // For example, a base plan with renewal status SUSPEND fails this check and goes
                // to the storefront. If no local plan info was passed, currentInfo is null, the
                // check is false, and the storefront is shown.
                val isEligibleForChangePlan = currentInfo?.isHasBasePlan == true && currentInfo.renewalStatus != SubscriptionStatus.SUSPEND
                if (isEligibleForChangePlan) {
                    replaceFragment(ChangePlanFragment2.newInstance(numberDetails, currentPlanBundle))
                } else {
                    applyFullscreenTheme()
                    replaceFragment(StorefrontFragment.newInstance(SignUpMode.CHANGE_PLAN))
                }
            }
            else -> {}
        }
    }

    /**
     * Copies the fields as they are at call time, so callers assign planIds before building.
     * Otherwise the bundle would carry the old ids.
     */
    private fun buildChangePlanBundle(planCardIds: ArrayList<Int>? = null) = ChangePlanBundle.Builder()
        .setNumberDetails(numberDetails)
        .setCurrentPlansInfo(currentPlanBundle)
        .setPlanIds(planIds)
        .setPlanName(predefinedPlanName)
        .setMap(argumentMap)
        .setLaunchPromo(launchPromo)
        .setPlanCardId(planCardIds)
        .build()

    private fun routeToPlanOrRenew() {
        val changePlanBundle = buildChangePlanBundle()
        // With null or empty plan ids no fragment is shown.
        if (ListUtils.isNotNullOrEmpty(changePlanBundle.planIds)) {
            // The renew screen is chosen only when the passed ids cover every current plan id.
            // Otherwise the user picks from the promoted plans.
            if (PromotionPlanUtils.containsAllCurrentPlanIds(changePlanBundle.planIds, currentPlanBundle)) {
                replaceFragment(ChangePlanFragment3.newInstance(numberDetails, currentPlanBundle))
            } else {
                replaceFragment(PlanSelectionFragment.newInstanceForChangePlan(buildChangePlanBundle()))
            }
        }
    }

    private fun applyContentTheme() {
        ViewUtils.show(binding.toolbar.toolbarContent)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.scr_14_1_header)
        window.decorView.systemUiVisibility = View.VISIBLE
        // This replaces the value set on the previous line, so only the light status bar flag
        // remains before setupTheme runs.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setupTheme()
    }

    private fun applyFullscreenTheme() {
        // setupTheme runs first here, so the full-screen changes below are applied on top of it
        // and not reset by it.
        setupTheme()
        ViewUtils.hide(binding.toolbar.toolbarContent)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        hideTitle()
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The translucent status flag is cleared so the transparent status bar color can take
        // effect under the full-screen layout.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun setupAndRoute() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.scr_14_1_header)
        // The up arrow and title are set first, and the full-screen route can hide them again.
        routeByRequestType()
    }

    private fun finishWithResultOk() {
        // Every successful branch reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK)
        finish()
    }

    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            // OR sets the bits and AND with the inverse clears them, leaving the other flags as
            // they are. For example, flags 0b1010 with bits 0b0010 cleared give 0b1000.
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        // The attributes are assigned back so the window applies the changed flags.
        win.attributes = winParams
    }
}
