/*
 * Runs the launch screen. It checks connectivity, may ask for notification permission on Android
 * 13 and later, and then has SplashViewModel fetch startup data. When loading finishes, it
 * re-reads Branch and intent data and routes to the session flow, a video advertisement, login,
 * the introduction or the start screen. It then finishes, and API errors turn into blocking
 * dialogs. Fields set by setupView (discountCode, promotionIds, openLoginOnLaunch) are read later
 * by navigateToNextScreen. For that reason setupView runs again after data loads.
 */
package sa.dalnevan.vm.ui.splash

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsEvents2
import app.analytics.FlowState
import app.analytics.event.AppFeature
import app.analytics.event.AppScreen
import app.binding.SplashBinding
import app.network.ApiException2
import app.elvelix.SessionNavigator
import com.adjust.sdk.Adjust
import io.branch.referral.Branch
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import sa.friendimobile.vm.R
import sa.dalnevan.vm.application.EndpointConfig
import sa.dalnevan.vm.ui.auth.LoginActivity
import sa.dalnevan.vm.ui.introductionscreen.IntroductionActivity
import sa.dalnevan.vm.util.AppInfo
import sa.dalnevan.vm.util.DeviceUtils2
import sa.dalnevan.vm.util.DialogBuilder
import sa.dalnevan.vm.util.LogUtils
import sa.dalnevan.vm.util.NetworkUtils
import sa.dalnevan.vm.util.PermissionRequester
import sa.dalnevan.vm.util.RegulaDatabase
import sa.dalnevan.vm.util.RenewPlanModelGroupHelper
import sa.dalnevan.vm.util.TapSdkInitializer
import sa.dalnevan.vm.util.UserSessionHelper

open class SplashActivity : SplashActivityBase() {

    private var binding: SplashBinding? = null
    /**
     * Written in onStart and onStop only.
     */
    private var isStopped: Boolean = false
    /**
     * Set by checkInternetConnectivity. initViewModel reads it, so connectivity must be checked
     * first.
     */
    private var hasInternet: Boolean = false
    private var viewModel: SplashViewModel? = null
    /**
     * Set only from the "arg.splash.open_login" extra. When true, navigateToNextScreen goes
     * straight to LoginActivity.
     */
    private var openLoginOnLaunch: Boolean = false
    private var promotionIds: ArrayList<String>? = null
    private val pendingList: List<String> = arrayListOf()
    private val disposables = CompositeDisposable()
    private var discountCode: String? = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any activity result of RESULT_OK moves on to the next screen and closes the splash.
        // Other result codes leave it open.
        if (resultCode == Activity.RESULT_OK) {
            navigateToNextScreen()
        }
    }

    private var pulseAnimator: ObjectAnimator? = null

    /**
     * Given to Branch in onStart. It checks that the activity is still alive.
     */
    private val branchCallback = Branch.BranchReferralInitListener { linkProperties, error ->
        if (isDestroyed.not() && isFinishing.not()) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsEvents2.logBundleEvent("app_launch_started", Bundle())
        onPreCreate()
        setupView()
        setupVersionText()
        // This must run before initViewModel, which only starts loading when hasInternet is true.
        checkInternetConnectivity()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        viewModel!!.getLoadingLiveData().observe(this, createLoadObserver())
        viewModel!!.errorResponse.observe(this, observerError())
        // When offline, fetchData is never called, so the user only sees the dismiss dialog that
        // closes the activity.
        if (hasInternet) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The permission request comes before loading on API 33 and later. Both granted
                // and denied call fetchData, so the answer only delays loading, never blocks it.
                requestNotificationPermission()
            } else {
                viewModel!!.fetchData()
            }
        }
    }

    private fun checkInternetConnectivity() {
        if (NetworkUtils.isNetworkConnected()) {
            hasInternet = true
        } else {
            hasInternet = false
            // This dialog cannot be cancelled, and its button finishes the activity, so the app
            // cannot continue offline.
            DialogBuilder.builder()
                .title(getString(R.string.popup_21_1_title))
                .message(getString(R.string.error_4200033))
                .buttonText(getString(R.string.general_action_dismiss_dialog))
                .onButtonClick { exitApp() }
                .cancelable(false)
                .build()
                .show(supportFragmentManager)
        }
    }

    private fun exitApp() {
        finish()
    }

    private fun onPreCreate() {
    }

    override fun bindView(): View {
        binding = SplashBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
        // Branch reads the current intent's data. onNewIntent updates intent, so a relaunch with a
        // new link is seen here.
        Branch.getInstance().initSession(branchCallback, intent.data, this)
        FlowState.setFeature(AppFeature.INTRODUCTION)
        FlowState.setScreen(AppScreen.SPLASH)
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun unBindView() {
        binding = null
    }

    override fun hasTransparentStatusBar(): Boolean {
        return true
    }

    override fun onLocaleChanged(locale: String?) {
        recreate()
    }

    /**
     * Routes after startup data loads. Any one of three conditions sends the user through
     * SessionNavigator: an email login, a major app release being available for this version, or
     * an intent carrying a destination class. If none holds, the business config picks between the
     * splash video and the normal route.
     */
    protected open fun proceedAfterLaunch() {
        AnalyticsEvents2.logBundleEvent("app_launch_success", Bundle())
        // The pulse is stopped before leaving the screen, so its restart loop does not keep
        // running.
        cancelPulseAnimation()

        val isIntroductionUserFlowSuppose = getIntent().hasExtra(
            "intent_destination_class_key"
        )
        if (UserSessionHelper.isLoggedInWithEmail() ||
            getBusinessConfig().isMajorAppReleaseAvailable(AppInfo.getVersion()) ||
            isIntroductionUserFlowSuppose
        ) {
            val isValidUserFlow =
                SessionNavigator.openNextScreen(this)
            // When SessionNavigator reports no valid flow, the default route is used instead.
            if (!isValidUserFlow)
                navigateToNextScreen()

        } else {
            if (getBusinessConfig().isSplashVideoAdvertisement()){
                openVideoAdvertisement()
            } else {
                navigateToNextScreen()
            }
        }
    }


    /**
     * Picks one destination in order: login if requested, then the introduction page with the
     * discount code and promotion IDs, then the session manager's start screen. It always finishes
     * the splash afterwards.
     */
    private fun navigateToNextScreen() {
        if (openLoginOnLaunch) { //send directly to login screen
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            if (getBusinessConfig().isShowIntroPage()) {
                startActivity(Intent(this, IntroductionActivity::class.java).putExtra("extra_discount_code", discountCode).putExtra("extra_promotion_ids", promotionIds))
            }else{
                SessionNavigator.getSessionManager().openStartScreen(this)
            }

        }
        finish()
    }

    private fun openVideoAdvertisement(){
        SplashVideoAdvertisementActivity.launch(this,getBusinessConfig().getsplashVideoAdvertisement())
    }

    private fun cancelPulseAnimation() {
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, and that
        // listener would start the animator again.
        pulseAnimator?.let {
            it.removeAllListeners()
            it.cancel()
            pulseAnimator = null
        }
    }

    private fun setupVersionText() {
        binding!!.versionText.text = AppInfo.getFullVersionTag()
    }

    /**
     * The logo grows to 1.1 scale. Each time it ends, the listener starts it again after 300 ms,
     * so it keeps pulsing until cancelPulseAnimation. Here it is started only from retryStartup.
     */
    private fun startPulseAnimation() {
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding!!.logoImage,
            PropertyValuesHolder.ofFloat("scaleX", 1.1f),
            PropertyValuesHolder.ofFloat("scaleY", 1.1f)
        ).apply {
            startDelay = 600
            duration = 220
            repeatMode = ValueAnimator.REVERSE
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The first run waits 600 ms, and every later run waits 300 ms.
                    pulseAnimator!!.startDelay = 300
                    pulseAnimator!!.start()
                }

            })
            start()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent lets later reads in setupView and onStart see its extras and
        // data, not the launch intent's.
        setIntent(intent)
    }

    override fun observerError(): Observer<ApiException2> {
        return Observer { apiError -> handleError(apiError) }
    }

    private fun handleError(apiError: ApiException2?) {
        // Null parts of the error fall back to the unknown-error string, an empty URL or code 0,
        // so logging never fails on missing fields.
        AnalyticsEvents2.logApiError(apiError?.getCode() ?: 0, apiError?.getError() ?: getString(R.string.general_error_unknown), apiError?.getUrl() ?: "",
                apiError?.getApiCode() ?: getString(R.string.general_error_unknown))
        // Errors whose code is in the set clear the stored login and offer a retry. All other
        // errors offer only a dialog that closes the app.
        if (apiError!!.isErrorCodeInSet()) {
            UserSessionHelper.clearLoginResponse()
            cancelPulseAnimation()
            DialogBuilder.builder()
                .title(getString(R.string.popup_21_1_title))
                .message(apiError.getError())
                .buttonText(getString(R.string.general_action_dismiss_dialog))
                .onButtonClick { retryStartup() }
                .cancelable(false)
                .build()
                .show(supportFragmentManager)
        } else {
            DialogBuilder.builder()
                .title(getString(R.string.popup_21_1_title))
                .message(apiError.getError())
                .buttonText(getString(R.string.general_action_dismiss_dialog))
                .onButtonClick { exitOnError() }
                .cancelable(false)
                .build()
                .show(supportFragmentManager)
        }
    }

    private fun retryStartup() {
        startPulseAnimation()
        // A retry restarts the pulse and runs the same fetch. The loading observer then continues
        // the normal route.
        viewModel!!.fetchData()
    }

    private fun exitOnError() {
        finish()
    }

    private fun createLoadObserver(): Observer<Boolean> {
        return Observer { value ->
            onDataLoaded(
                value
            )
        }
    }

    /**
     * The loaded flag is ignored: every emission from the loading LiveData leads to navigation and
     * attribution.
     */
    private fun onDataLoaded(value: Boolean?) {
        if (EndpointConfig.isDebugLogging()) RegulaDatabase.enqueueDatabaseDownload()
        // This runs again so that Branch referral params that arrived after onCreate are applied
        // before routing.
        setupView()
        if (getBusinessConfig().isTapPayment()) TapSdkInitializer.initSdk(this,
            getBusinessConfig().getShouldRunPreProdPaymentOnSandbox())
        proceedAfterLaunch()
        sendAttribution()
    }

    private fun sendAttribution() {
        // Adjust returns the attribution asynchronously, and DeviceUtils2.fetchPushToken receives
        // it inside the callback.
        Adjust.getAttribution { adjustAttribution ->
        DeviceUtils2.fetchPushToken(this, adjustAttribution) }
    }

    private fun setupView() {
        val jsonObject = Branch.getInstance().getLatestReferringParams()
        try {
            // If parsing fails here, discountCode keeps its earlier value. A failed promotion ID
            // parse below resets promotionIds to null instead.
            discountCode = RenewPlanModelGroupHelper.getDiscountCode(jsonObject)
        } catch (e: JSONException) {
        }
        promotionIds = try {
            RenewPlanModelGroupHelper.getPromotionIds(jsonObject)
        } catch (e: JSONException) {
            null
        }
        // Intent extras are read after the Branch values and override them. For example, Branch
        // code "A" with the extra "B" leaves discountCode as "B".
        if (intent.hasExtra("arg.splash.open_login")) {
            openLoginOnLaunch = intent.getBooleanExtra("arg.splash.open_login", false)
        }
        if (intent.hasExtra("splash_extra_discount_code")) {
            discountCode = intent.getStringExtra("splash_extra_discount_code")
        }
        if (intent.hasExtra("extra_promotion_ids")) {
            promotionIds = intent.getStringArrayListExtra(
                "extra_promotion_ids"
            )
        }
        LogUtils.logVerboseWithTag("BRANCH SDK", discountCode)
    }

    private fun requestNotificationPermission() {
        val builder = PermissionRequester.PermissionRequest.builder()
        builder.permission(Manifest.permission.POST_NOTIFICATIONS)
        builder.onGranted {
            viewModel!!.fetchData()
        }
        builder.onDenied {
            viewModel!!.fetchData()
        }
        builder.titleResId(R.string.notification_request)
        builder.messageResId(R.string.notification_request_description)
        getPermissionHandler().requestPermission(builder.build())
    }

    /**
     * The pulse is cancelled before super.onDestroy, so no restart is queued on a destroyed
     * screen.
     */
    override fun onDestroy() {
        cancelPulseAnimation()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A permission result with request code 100 also starts the data fetch.
        if (requestCode == 100) viewModel!!.fetchData()
    }

    companion object intentFactory {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, SplashActivity::class.java)
        }

        /**
         * The returned intent sets "arg.splash.open_login", which setupView reads.
         * navigateToNextScreen then opens LoginActivity if that route is reached.
         */
        @JvmStatic
        fun createLoginIntent(context: Context?): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("arg.splash.open_login", true)
            return intent
        }
    }
}
