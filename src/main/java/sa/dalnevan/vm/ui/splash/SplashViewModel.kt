/*
 * Drives the splash screen's startup loading and reports completion through a single-shot event.
 * It first gets the login response (cache, then API) and saves its session id, then waits for both
 * the business config and the products from the API. What happens next depends on the
 * customer-onboarding feature flag. With the flag on, it loads the onboarding flow, numbers,
 * navigation route, theme and order history. With it off, it loads only the theme. Both paths warm
 * image caches through Glide, download the intro animation when a newer version exists, refresh
 * the login for email users and then post to loadingLiveData. The inner chains are subscribed
 * separately and added to compositeDisposable, so clearing it also stops them.
 */
package sa.dalnevan.vm.ui.splash

import android.text.TextUtils
import app.repository.ConfigRepository2
import app.repository.DocumentRepository
import app.repository.LoginRepository2
import app.repository.NavigationThemeRepository
import app.repository.OnBoardingRepository
import app.repository.OrderHistoryRepository
import app.repository.ProductRepository2
import app.elvelix.SessionNavigator
import app.cache.PreferenceStore
import io.reactivex.Observable
import sa.dalnevan.vm.application.BaseApplication
import sa.dalnevan.vm.model.LoginResponse
import sa.dalnevan.vm.model.MyNumbers
import sa.dalnevan.vm.model.theme.Theme
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.type.FeatureFlag
import sa.dalnevan.vm.ui.base.ApiViewModel
import sa.dalnevan.vm.ui.base.GlideProvider
import sa.dalnevan.vm.ui.base.SingleLiveEvent2
import sa.dalnevan.vm.util.ListUtils
import sa.dalnevan.vm.util.LogUtils
import sa.dalnevan.vm.util.PreferenceHelper
import sa.dalnevan.vm.util.UserSessionHelper

class SplashViewModel(
    private val securityManagementDataManager: LoginRepository2,
    private val businessDataManager: ConfigRepository2,
    private val activationDataManager: OnBoardingRepository,
    private val routerDataManager: NavigationThemeRepository,
    private val productDataManager: ProductRepository2,
    private val downloadManager: DocumentRepository,
    private val numbersDataManager: OrderHistoryRepository,
) : ApiViewModel() {

    /**
     * Receives the final value of the startup chain, which is always true because each path ends
     * in Observable.just(true). Failures go to errorConsumer() instead, so no value is posted at
     * all when loading fails.
     */
    private val loadingLiveData = SingleLiveEvent2<Boolean>()

    companion object

    // Downloads the intro animation files only when the theme carries a newer version than the stored one
    private fun loadIntroAnimation(theme: Theme?): Observable<Boolean> {
        // A null theme or a null introAnimation throws inside the calling flatMap, which RxJava
        // turns into onError. A missing animation therefore ends startup in errorConsumer().
        return if (theme?.introAnimation != null) {
            // For example, if the stored version is 3, a theme version of 4 triggers a download,
            // while a theme version of 3 skips straight to just(true).
            if (theme.introAnimation.versionCounter > PreferenceStore.getInt(
                    "fmksa_pref_loaded_intro_animation_version"
                )
            ) {
                // Both the SVG and the CSS URL must be present; if either is null or empty, the
                // whole chain fails.
                if (theme.introAnimation.svgFileDetails == null ||
                    TextUtils.isEmpty(theme.introAnimation.svgFileDetails.url) ||
                    theme.introAnimation.cssFileDetails == null ||
                    TextUtils.isEmpty(theme.introAnimation.cssFileDetails.url)
                ) {
                    throw Exception("Intro Animation don't have enough files")
                }
                val svgFile =
                    downloadManager.downloadFile(theme.introAnimation.svgFileDetails.url)
                val cssFile =
                    downloadManager.downloadFile(theme.introAnimation.cssFileDetails.url)
                // The stored version is written only after both downloads have emitted. A failed
                // download leaves the old number in place, so the download is tried again on the
                // next launch. The empty doOnError does not swallow the error, which still reaches
                // the subscriber.
                Observable.zip(svgFile, cssFile) { _, _ ->
                    PreferenceStore.putInt2(
                        "fmksa_pref_loaded_intro_animation_version",
                        theme.introAnimation.versionCounter
                    )
                    true
                }.doOnError {}
            } else {
                Observable.just(true)
            }
        } else throw Exception("Intro animation is null")
    }

    /**
     * Warms Glide's cache with preload() for every header image that has a URL. It is called
     * whether or not the SIM is activated. It does nothing when the theme is null or ListUtils
     * reports the map as empty.
     */
    private fun loadDashboardHeaderImages(theme: Theme?) {
        if (theme != null && !ListUtils.isEmpty(theme.dashboardHeaderImages)) {
            val glide = GlideProvider.getGlide(BaseApplication.getInstance())
            val images = theme.dashboardHeaderImages
            // The map values are copied into a list before iterating. Entries with a null URL are
            // skipped. The requests are fire-and-forget, so they never delay the Rx chain.
            val imageDetailsList = ArrayList(images.values)
            for (imageDetails in imageDetailsList) {
                if (imageDetails.url != null) {
                    glide.load(imageDetails.url)
                        .preload()
                }
            }
        }
    }

    /**
     * Same pattern as the header images, but each load is started with submit() and the returned
     * target is dropped.
     */
    private fun loadExtraImages(theme: Theme?) {
        if (theme != null && !ListUtils.isEmpty(theme.extraImages)) {
            val glide = GlideProvider.getGlide(BaseApplication.getInstance())
            val list = theme.extraImages
            val imageDetailsList = ArrayList(list.values)
            for (imageDetails in imageDetailsList) {
                if (imageDetails.url != null) {
                    glide.load(imageDetails.url)
                        .submit()
                }
            }
        }
    }

    /**
     * Placeholder images follow the same submit() pattern and are loaded only when the SIM is not
     * yet activated.
     */
    private fun loadPlaceholderImages(theme: Theme?) {
        if (theme != null && !ListUtils.isEmpty(theme.placeholderImages)) {
            val glide = GlideProvider.getGlide(BaseApplication.getInstance())
            val list = theme.placeholderImages
            val imageDetailsList = ArrayList(list.values)
            for (imageDetails in imageDetailsList) {
                if (imageDetails.url != null) {
                    glide.load(imageDetails.url)
                        .submit()
                }
            }
        }
    }

    /**
     * Plan images are loaded the same way and under the same SIM condition as the other optional
     * images.
     */
    private fun loadPlanImages(theme: Theme?) {
        if (theme != null && !ListUtils.isEmpty(theme.planImages)) {
            val glide = GlideProvider.getGlide(BaseApplication.getInstance())
            val list = theme.planImages
            val imageDetailsList = ArrayList(list.values)
            for (imageDetails in imageDetailsList) {
                if (imageDetails.url != null) {
                    glide.load(imageDetails.url).submit()
                }
            }
        }
    }

    /**
     * Promotion images are the last of the four image groups that are skipped once the SIM is
     * activated.
     */
    private fun loadPromotionImages(theme: Theme?) {
        if (theme != null && !ListUtils.isEmpty(theme.promotionImages)) {
            val glide = GlideProvider.getGlide(BaseApplication.getInstance())
            val list = theme.promotionImages
            val imageDetailsList = ArrayList(list.values)
            for (imageDetails in imageDetailsList) {
                if (imageDetails.url != null) {
                    glide.load(imageDetails.url)
                        .submit()
                }
            }
        }
    }

    /**
     * The session id is committed before any dependent request starts. The zip combiner below
     * starts the real work and returns the inner subscription's Disposable, which the outer
     * subscriber only logs.
     */
    fun fetchData() {
        compositeDisposable.add(
            securityManagementDataManager.getLoginResponseWithCache(DataSource.CACHE_THEN_API)
                .flatMap { loginResponse ->
                    PreferenceHelper.putStringCommit(
                        BaseApplication.getInstance(),
                        "fmksa_SESSION_ID",
                        loginResponse.sessionId
                    )
                    // The business config and products are requested in parallel. The combiner
                    // runs once both have emitted, so a failure in either one means no further
                    // loading happens.
                    val businessConfig =
                        businessDataManager.getBusinessConfig(DataSource.API)
                    val products = productDataManager.fetchProduct(DataSource.API)
                    Observable.zip(
                        businessConfig,
                        products,
                        { businessConfig, response ->
                            if(isFeatureAvailable(FeatureFlag.CUSTOMER_ONBOARDINGS)){
                                // Checks whether the flow has a pending reservation and passes
                                // that flag to the numbers fetch. Any numbers error becomes an
                                // empty MyNumbers, and the numbers result is then dropped in
                                // favour of the flow info. A numbers failure therefore never stops
                                // startup.
                                val onBoardingFlow =
                                    activationDataManager.getOnBoardingFlow(DataSource.API).flatMap { onBoardingFlowInfo ->
                                        val hasPendingOrders =
                                            onBoardingFlowInfo.isFlowStatusFlagSet(
                                                "HasPendingInitialReservation"
                                            )
                                        numbersDataManager.fetchNumbers(
                                            DataSource.API,
                                            hasPendingOrders
                                        ).onErrorReturnItem(MyNumbers()).flatMap { Observable.just(onBoardingFlowInfo) }
                                    }
                                // The signup graph id comes from getBusinessConfig() on the base
                                // class, not from the combiner's businessConfig argument.
                                val navigationRoute =
                                    routerDataManager.getNavigationRoute(
                                        DataSource.API,
                                        getBusinessConfig().getSignupGraphId()
                                    )
                                val theme =
                                    routerDataManager.getTheme(DataSource.API)
                                val orderHistory =
                                    numbersDataManager.fetchOrderHistory(DataSource.API)
                                // Waits for all four sources and then records the signup route.
                                // Plan, extra, placeholder and promotion images are loaded only
                                // while the SIMActivated flag is unset; header images are always
                                // loaded. A null theme makes theme!! throw, which sends the chain
                                // to errorConsumer().
                                Observable.zip(
                                    onBoardingFlow,
                                    navigationRoute,
                                    theme,
                                    orderHistory,
                                    { t1, t2, theme, t4 ->
                                        SessionNavigator.setSignupRoute(t2)
                                        if (!t1.isFlowStatusFlagSet(
                                                "SIMActivated"
                                            )
                                        ) {
                                            loadPlanImages(theme)
                                            loadExtraImages(theme)
                                            loadPlaceholderImages(theme)
                                            loadPromotionImages(theme)
                                        }
                                        loadDashboardHeaderImages(theme)
                                        theme!!
                                    }).flatMap { loadIntroAnimation(it) }.flatMap {
                                    // For users logged in with email, the login response is
                                    // fetched again from the API. An error becomes an empty
                                    // LoginResponse, and that empty response is still passed to
                                    // saveLoginResponse.
                                    if (UserSessionHelper.isLoggedInWithEmail()) {
                                        securityManagementDataManager.getLoginResponse(DataSource.API)
                                            .onErrorReturnItem(LoginResponse())
                                            .flatMap {
                                                UserSessionHelper.saveLoginResponse(
                                                    it
                                                )
                                                Observable.just(true)
                                            }
                                    } else {
                                        Observable.just(true)
                                    }
                                }
                                    .subscribe(
                                        { loadingLiveData.postValue(it) },
                                        errorConsumer()
                                    ).also { compositeDisposable.add(it) }
                            } else {
                                // With onboarding disabled, only the theme is fetched and only the
                                // header images are preloaded. The intro-animation and login steps
                                // are the same as in the enabled path.
                                routerDataManager.getTheme(DataSource.API).flatMap {theme ->
                                    loadDashboardHeaderImages(theme)
                                    Observable.just(theme)
                                }.flatMap { loadIntroAnimation(it) }.flatMap {
                                    if (UserSessionHelper.isLoggedInWithEmail()) {
                                        securityManagementDataManager.getLoginResponse(DataSource.API)
                                            .onErrorReturnItem(LoginResponse())
                                            .flatMap {
                                                UserSessionHelper.saveLoginResponse(
                                                    it
                                                )
                                                Observable.just(true)
                                            }
                                    } else {
                                        Observable.just(true)
                                    }
                                }
                                    .subscribe(
                                        { loadingLiveData.postValue(it) },
                                        errorConsumer()
                                    ).also { compositeDisposable.add(it) }
                            }
                        }
                    )
                }
                .subscribe(
                    {
                        // Only logs the combiner's result, which is the inner Disposable. Errors
                        // from the login, config or product requests go to throwError.
                        LogUtils.logVerboseWithTag(
                            "SplashViewModel",
                            "fetchData: res $it"
                        )
                    },
                    ::throwError
                )
        )
    }

    /**
     * Observers get each true value once, which marks the point where the splash screen can move
     * on.
     */
    fun getLoadingLiveData(): SingleLiveEvent2<Boolean> = loadingLiveData
}
