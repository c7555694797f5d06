/*
 * Decides which screen the app opens next and drives the onboarding and signup session from cached
 * data. Repository reads use DataSource.CACHE and wait with blockingSingle, so callers block on
 * the calling thread. The signup route and the session manager are built lazily and once each, the
 * manager from the route. proceedWithSession and isSessionReady depend on both being present.
 * navigateToNextScreen and openNextScreen share one decision order: the update prompt first, then
 * login and SIM state, then a destination supplied in the intent. Flow status flags are read from
 * the cached onboarding info and written back to it.
 */
package app.elvelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import app.repository.BusinessConfigRepository;
import app.repository.ConfigRepository;
import app.repository.CustomerNumberRepository;
import app.repository.OnboardingRepository;

import java.util.HashMap;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.AppUpdateActivity;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.NavigationRouteDefinitionModel;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.storefront.StorefrontActivity;
import sa.dalnevan.vm.util.AppInfo;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ProductUtils;
import sa.dalnevan.vm.util.UserSessionHelper;

import session.SessionManager;

import app.network.ApiException2;

public class SessionNavigator {

    /**
     * Both fields are volatile and are filled by double-checked locking on the class object, so
     * every thread sees the same instance once it is set. signupRoute can also be replaced through
     * setSignupRoute.
     */
    private static volatile SessionManager sessionManager;
    private static volatile NavigationRouteDefinitionModel signupRoute;

    @NonNull
    public static OnBoardingFlowInfo getOnboardingFlowInfo() {
        // Not stored here. Each call reads the cache again and waits for its single emission.
        return OnboardingRepository.getInstance().getOnBoardingFlowByType(DataSource.CACHE).blockingSingle();
    }

    public static BusinessConfig getBusinessConfig() {
        return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
    }

    /**
     * Loads the route for the business config's signup graph id once. The second null check inside
     * the lock stops two threads that both saw null from loading it twice.
     */
    public static NavigationRouteDefinitionModel getSignupRoute() {
        if (signupRoute == null) {
            synchronized (SessionNavigator.class) {
                if (signupRoute == null) {
                    signupRoute = ConfigRepository.getInstance().getNavigationRoute(DataSource.CACHE, getBusinessConfig().getSignupGraphId()).blockingSingle();
                }
            }
        }
        return signupRoute;
    }

    /**
     * Building the manager goes through getSignupRoute first, so the first call may load both the
     * business config and the route from cache.
     */
    @NonNull
    public static SessionManager getSessionManager() {
        if (sessionManager == null) {
            synchronized (SessionNavigator.class) {
                if (sessionManager == null) {
                    sessionManager = new SessionManager(getSignupRoute(), new SignupNavigator());
                }
            }
        }
        return sessionManager;
    }

    /**
     * A non-null route gets the current signup graph id stamped on it before it is cached. Passing
     * null caches an empty model that carries only that graph id, and leaves the field null so the
     * next getSignupRoute reloads it from cache.
     */
    public static void setSignupRoute(NavigationRouteDefinitionModel routeModel) {
        signupRoute = routeModel;
        if (routeModel != null) {
            // set graph id
            signupRoute.setGraphId(getBusinessConfig().getSignupGraphId());
            ConfigRepository.getInstance().saveToCache(signupRoute);
        } else {
            ConfigRepository.getInstance().saveToCache(new NavigationRouteDefinitionModel(getBusinessConfig().getSignupGraphId()));
        }
    }

    public static boolean isSessionReady() {
        // Ready means the route is present and reports isNotEmptyObject, and the manager exists
        // and has a route. It creates neither, so it is false before the first getSessionManager
        // call.
        return !(signupRoute == null || !signupRoute.isNotEmptyObject()) && sessionManager != null && sessionManager.getRoute() != null;
    }

    public static void resetOnboardingInfo(){
        // Overwrites the cached onboarding info with a fresh empty instance, through the customer
        // number repository's cache.
        CustomerNumberRepository.getInstance().saveToCache(new OnBoardingFlowInfo());
    }

    /**
     * Does nothing when the cached info has no flag map. Otherwise the session manager navigates
     * from a copy of the flags, extended with the reserved number details and, when a product
     * exists, its id.
     */
    public static void startWithNumberDetails(Activity activity) {
        NumberDetails numberDetails = UserSessionHelper.getInitialReservedNumber();

        HashMap<String, Object> flowStatuses;
        if (getOnboardingFlowInfo().getFlowStatusFlags() != null) {
            // make a copy to avoid updating the original model
            flowStatuses = new HashMap<>(getOnboardingFlowInfo().getFlowStatusFlags());
            flowStatuses.put("EXTRA_NUMBER_DETAILS", numberDetails);
            // product_id is only added when ProductUtils.getProduct2 returns a product.
            if (ProductUtils.getProduct2() != null) {
                flowStatuses.put("product_id", ProductUtils.getProduct2().getProductId());
            }
            getSessionManager().navigate(activity, flowStatuses);
        }
    }

    public static void proceedWithSession(Context context, HashMap<String, Object> flowStatuses) {
        // Called only for its side effect of creating the route and the manager if needed, so the
        // readiness check below can pass on a first call.
        SessionNavigator.getSessionManager();
        if (SessionNavigator.isSessionReady()) {
            SessionNavigator.getSessionManager().proceed(context, flowStatuses);
        } else {
            // When the session is not ready, the flow stops here and an API error fragment is
            // shown for an ApiException2 built with 0.
            SessionNavigator.forwardToLoader(context, new ApiException2(0));
        }
    }

    /**
     * Destination order: an available major release opens AppUpdateActivity, and a logged-out user
     * goes to StorefrontActivity. A logged-in user gets the class passed in
     * intent_destination_class_key, or HomeActivity when the SIM is activated. Neither applies
     * when cached info has a flow status and the SIM is not activated. With no destination the
     * session flow takes over. Returns false only for a null activity. Example: logged in, SIM
     * activated, no extra gives HomeActivity in a restarted task.
     */
    public static boolean navigateToNextScreen(Activity activity, OnBoardingFlowInfo cachedOnboardingFlowInfo, boolean startAgain) {
        if (activity == null) return false;

        boolean isUserLoggedIn = UserSessionHelper.isLoggedIn();
        boolean isSimActivated = isSimActivated();
        BusinessConfig businessConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();

        Class destinationActivity = null;
        Bundle bundle = null;
        boolean newWay = false;

        if (businessConfig.isMajorAppReleaseAvailable(AppInfo.getVersion())) {
            destinationActivity = AppUpdateActivity.class;
        } else if (isUserLoggedIn) {

            // True while an onboarding flow is recorded but the SIM is not active. In that case no
            // destination is set and startWithNumberDetails decides.
            boolean shouldOverrideForReactivation = cachedOnboardingFlowInfo != null
                    && cachedOnboardingFlowInfo.getFlowStatus() != null
                    && (!isSimActivated);

            if (!shouldOverrideForReactivation) {

                if (activity.getIntent().hasExtra("intent_destination_class_key")) {
                    newWay = true;
                    try {
                        // A value that is not a Class throws, and the exception is ignored. The
                        // destination then stays null and the session flow runs instead. getExtras
                        // also passes the destination key on to the new screen.
                        destinationActivity = (Class) activity.getIntent().getSerializableExtra("intent_destination_class_key");
                        bundle = activity.getIntent().getExtras();
                    } catch (Exception ignored) {
                    }
                } else if (isSimActivated) {
                    destinationActivity = HomeActivity.class;
                }
            }

        } else {
            destinationActivity = StorefrontActivity.class;
        }

        if (destinationActivity == null) {
            startWithNumberDetails(activity); // let the session flow decide
        } else {
            if (!newWay) {
                Intent intent = new Intent(activity, destinationActivity);
                // makeRestartActivityTask clears the current task and starts this component as its
                // new root, so Back cannot return to the launching screen.
                Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());

                if (bundle != null) {
                    mainIntent.putExtras(bundle);
                }

                // startAgain marks the intent through HomeActivity.setFromLoginExtra, whatever the
                // destination class is.
                if (startAgain) {
                    HomeActivity.setFromLoginExtra(mainIntent, true);
                }

                activity.startActivity(mainIntent);
            } else {
                Intent intent = new Intent(activity, destinationActivity);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                if (startAgain) {
                    HomeActivity.setFromLoginExtra(intent, true);
                }

                // TaskStackBuilder replaces the current task with the destination's declared
                // parent activities followed by the destination, so Back walks up through those
                // parents.
                TaskStackBuilder.create(activity)
                        .addParentStack(destinationActivity)
                        .addNextIntent(intent)
                        .startActivities();
            }
        }
        return true;
    }

    /**
     * At the task root, a logged-in user on any screen other than LoginActivity just finishes it.
     * Otherwise LoginActivity starts as the root of a cleared task, using the close animation.
     * Below the root the activity simply finishes, revealing the screen beneath it.
     */
    public static void returnToLogin(Activity activity) {
        if (activity == null) return;

        // if we are the first page
        if (activity.isTaskRoot()) {
            if (!(activity instanceof LoginActivity) && UserSessionHelper.isLoggedIn()) {
                activity.finish();
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
                activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Same decision order as navigateToNextScreen, with four differences. It reads the cached
     * onboarding info itself and returns false when there is no destination, without starting the
     * session flow. It also returns false for a logged-out user instead of opening the storefront,
     * and never sets the from-login extra. The update screen still wins even when the user is
     * logged out.
     */
    public static boolean openNextScreen(Activity activity) {

        if (activity == null) return false;

        boolean isUserLoggedIn = UserSessionHelper.isLoggedIn();
        boolean isSimActivated = isSimActivated();
        OnBoardingFlowInfo cachedOnboardingFlowInfo = OnboardingRepository.getInstance().getOnBoardingFlowByType(DataSource.CACHE).blockingSingle();
        BusinessConfig businessConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();

        Class destinationActivity = null;
        Bundle bundle = null;
        boolean newWay = false;

        if (businessConfig.isMajorAppReleaseAvailable(AppInfo.getVersion())) {
            destinationActivity = AppUpdateActivity.class;
        } else if (isUserLoggedIn) {

            if (cachedOnboardingFlowInfo != null && cachedOnboardingFlowInfo.getFlowStatus() != null && (!isSimActivated)) {
                // flow in progress without an activated SIM: no destination
            } else {

                if (activity.getIntent().hasExtra("intent_destination_class_key")) {
                    newWay = true;
                    try {
                        destinationActivity = (Class) activity.getIntent().getSerializableExtra("intent_destination_class_key");
                        bundle = activity.getIntent().getExtras();
                    } catch (Exception ignored) {
                    }
                } else if (isSimActivated) {
                    destinationActivity = HomeActivity.class;
                }
            }

        } else {
            return false;
        }

        if (destinationActivity == null) {
            return false;
        }

        if (!newWay) {
            Intent intent = new Intent(activity, destinationActivity);
            Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());

            if (bundle != null) {
                mainIntent.putExtras(bundle);
            }

            activity.startActivity(mainIntent);
        } else {
            Intent intent = new Intent(activity, destinationActivity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            TaskStackBuilder.create(activity)
                    .addParentStack(destinationActivity)
                    .addNextIntent(intent)
                    .startActivities();
        }
        return true;
    }

    public static boolean isFlowStatusFlagSet(String key) {
        OnBoardingFlowInfo flowInfo = getOnboardingFlowInfo();
        // False when the cached info is null or the flag is not set.
        return (flowInfo != null && flowInfo.isFlowStatusFlagSet(key));
    }

    /**
     * With sync, the repository's updateActivation runs first and the flag is cached only after it
     * emits. Without sync only the cache changes, on the io scheduler, with the result delivered
     * on the main thread. In both paths the cache write happens only when the caller subscribes to
     * the returned Observable.
     */
    public static Observable<Boolean> setFlowStatusFlag(String key, boolean isSet, boolean sync) {
        Observable obsv;

        if (sync) {
            obsv = OnboardingRepository.getInstance()
                    .updateActivation(key, isSet)
                    .flatMap(response -> saveFlagRx(key, isSet, response));
        } else {
            obsv = Observable.fromCallable(() -> saveFlagSync(key, isSet))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return obsv;
    }

    /**
     * The updateActivation response is not read. The cached info is read, changed and saved back,
     * then true is emitted.
     */
    private static ObservableSource saveFlagRx(String key, boolean isSet, Response response) throws Exception {
        OnBoardingFlowInfo onBoardingFlowInfo = getOnboardingFlowInfo();
        onBoardingFlowInfo.setFlowStatusFlagSet(key, isSet);
        OnboardingRepository.getInstance().saveToCache(onBoardingFlowInfo);
        return Observable.just(true);
    }

    /**
     * Same read-modify-write as saveFlagRx, called through fromCallable so the non-sync path runs
     * it on the io scheduler.
     */
    private static Boolean saveFlagSync(String key, boolean isSet) throws Exception {
        OnBoardingFlowInfo onBoardingFlowInfo = getOnboardingFlowInfo();
        onBoardingFlowInfo.setFlowStatusFlagSet(key, isSet);
        OnboardingRepository.getInstance().saveToCache(onBoardingFlowInfo);
        return true;
    }


    /**
     * Reads from the session manager's flow statuses, creating the manager on first use. A missing
     * key gives null.
     */
    public static Object getCachedValue(String key) {
        HashMap<String, Object> flowStatuses = getSessionManager().getFlowStatuses();
        return flowStatuses.containsKey(key) ? flowStatuses.get(key) : null;
    }

    private static void forwardToLoader(Context context, ApiException2 apiException) {
        DialogUtils.showApiErrorFragment(context, apiException);
    }

    /**
     * Reads the SIMActivated entry of the cached flags. A null or empty map, or a missing or null
     * entry, gives false. Example: {SIMActivated=true} gives true, and {} gives false.
     */
    public static boolean isSimActivated() {

        OnBoardingFlowInfo flowInfo = getOnboardingFlowInfo();

        if (flowInfo.getFlowStatusFlags() == null) {
            return false;
        }
        HashMap<String, Object> flowStats = flowInfo.getFlowStatusFlags();
        if (!ListUtils.isNullOrEmpty(flowStats) && flowStats.get("SIMActivated") != null) {
            return (boolean) flowStats.get("SIMActivated");
        }
        return false;
    }
}
