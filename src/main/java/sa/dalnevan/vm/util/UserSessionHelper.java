/*
 * Reads and clears the signed-in user's session data kept in repositories and preference stores,
 * and builds the login stream. getLoginObservable defers to fetchSource, which first logs out on
 * the server when a profile and session id exist. fetchSource then clears the local session and
 * requests a fresh login response from the API. clearSession wipes the cached login, numbers,
 * balance, onboarding data, products, preferences and pack caches. It carries the device id, the
 * latest user name and the user id and purpose across that wipe. Profile getters read the cached
 * LoginResponse and fall back to null, "" or -1.
 */
package sa.dalnevan.vm.util;

import android.text.TextUtils;

import app.analytics.UserPreferences;
import app.cache.PreferenceStore;
import app.elvelix.SessionNavigator;
import app.repository.CustomerNumberRepository;
import app.repository.LoginRepository;
import app.repository.NumberRepository;

import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Response;

import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;

public class UserSessionHelper {

    /**
     * defer runs fetchSource on each subscription, so the login check and session clearing happen
     * at subscribe time, not when this method is called.
     */
    public static io.reactivex.Observable<LoginResponse> getLoginObservable() {
        return io.reactivex.Observable.defer(() -> fetchSource());
    }

    /**
     * Removes by equals from the cached list and saves the list back even when nothing matched. A
     * missing or empty list returns false without saving.
     */
    public static boolean removeNumber(NumberDetails numberDetails) {
        ArrayList<NumberDetails> numbersList = getNumbersList();

        if (numbersList == null || numbersList.isEmpty()) {
            return false;
        }

        boolean isRemoved = numbersList.remove(numberDetails);
        saveNumbers(numbersList);

        return isRemoved;
    }

    public static void saveLatestUserName(String userEmail) {
        PreferenceStore.putString2("fmksa_pref_latest_logged_user_name", userEmail);
    }

    public static void saveLoginResponse(LoginResponse loginResponse) {
        CustomerNumberRepository.getInstance().save(loginResponse);
    }

    public static void saveNumberDetails(NumberDetails numberDetails) {
        CustomerNumberRepository.getInstance().save(numberDetails);
    }

    public static void saveNumbers(ArrayList<NumberDetails> numbers) {
        CustomerNumberRepository.getInstance().save(new MyNumbers(numbers));
    }

    public static void saveUserProfile(UserProfile userProfile) {
        LoginResponse loginResponse = CustomerNumberRepository.getInstance().find(new LoginResponse(), false);
        if (loginResponse != null) {
            loginResponse.setUserProfile(userProfile);
        }
    }

    public static void clearLoginResponse() {
        CustomerNumberRepository.getInstance().clear(new LoginResponse());
    }

    public static boolean logout() {
        return clearSession(true);
    }

    public static boolean clearSession(boolean clearProducts) {

        // The latest user name must be read before the encrypted store is cleared below; it is
        // written back afterwards.
        final String userEmail = PreferenceStore.getString2("fmksa_pref_latest_logged_user_name");
        final String userId = UserInfoUtils.getInstance(BaseApplication.getInstance()).getUserId();
        final String userPurpose = UserInfoUtils.getInstance(BaseApplication.getInstance()).getUserPurpose();

        clearLoginResponse();
        clearNumbers();

        // clear cached balance
        CustomerNumberRepository.getInstance().clear(new Balance());

        // clear onboarding information
        SessionNavigator.resetOnboardingInfo();

        // clear products information
        if (clearProducts) {
            ProductUtils.clearProduct();
        }

        // reset preferences keeping settings preferences
        PreferenceHelper.resetPreferencesKeepingSettings(BaseApplication.getInstance());

        UserPreferences.clearSession();

        //reset standalone pack cache
        CustomerNumberRepository.getInstance().clear(new StandalonePackCache());
        CustomerNumberRepository.getInstance().clear(new CurrentPlanInfoBundle());

        // store deviceid before reset
        String deviceId = PreferenceStore.getString2("fmksapref_device_id");

        // reset all preferences
        PreferenceStore.getEncrypted().edit().clear().commit();

        // store deviceid after reset
        PreferenceStore.putString2("fmksapref_device_id", deviceId);

        // Restored after the full wipe so getLatestUserName still returns it once the session is
        // gone.
        saveLatestUserName(userEmail);

        UserInfoUtils.getInstance(BaseApplication.getInstance()).setUserInfo(userPurpose, userId);
        UserInfoUtils.getInstance(BaseApplication.getInstance()).save();

        return true;
    }

    public static void clearNumbers() {
        NumberRepository.getInstance().clear(new MyNumbers());
        CustomerNumberRepository.getInstance().clear(GroupedActivatedNumbers.newBuilder().build());
    }

    public static UserProfile getUserProfile() {
        LoginResponse loginResponse = CustomerNumberRepository.getInstance().read(new LoginResponse());
        return loginResponse == null ? null : loginResponse.getUserProfile();
    }

    /**
     * Falls back from the number's own name to the profile's full name and then to the profile
     * email, trimming whichever is chosen. The result may be null or "" when none is set.
     */
    public static String getDisplayName(NumberDetails numberDetails) {
        String displayName = numberDetails == null ? "" : numberDetails.getName();

        if (TextUtils.isEmpty(displayName)) {
            displayName = getUserProfile() == null ? null : getUserProfile().getFullName();
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = getEmail2();
        }

        if (!TextUtils.isEmpty(displayName)) {
            displayName = displayName.trim();
        }

        return displayName;
    }

    public static String getFullName2() {
        LoginResponse loginResponse = CustomerNumberRepository.getInstance().find(new LoginResponse(), false);
        if (loginResponse != null && loginResponse.getUserProfile() != null && ViewUtils.isNotEmpty(loginResponse.getUserProfile().getFullName())) {
            return loginResponse.getUserProfile().getFullName();
        }
        return "";
    }

    public static String getIdNumber() {
        LoginResponse loginResponse = CustomerNumberRepository.getInstance().find(new LoginResponse(), false);
        return loginResponse == null ? null : loginResponse.getIdNumber();
    }

    public static NumberDetails getInitialNumber() {
        return NumberRepository.getInstance().read(new NumberDetails(OrderStatus.INITIAL));
    }

    public static String getLatestUserName() {
        String userEmail = PreferenceStore.getString2("fmksa_pref_latest_logged_user_name");
        return userEmail == null ? "" : userEmail;
    }

    /**
     * A null number gives "", but a number whose name is null throws on trim.
     */
    public static String getNumberName(NumberDetails numberDetails) {
        String numberName = numberDetails == null ? "" : numberDetails.getName();
        return numberName.trim();
    }

    public static String getSessionId() {
        return PreferenceHelper.getString3(BaseApplication.getInstance(), "fmksa_SESSION_ID");
    }

    public static String getEmail() {
        return getEmail2();
    }

    public static String getUserEmail() {
        return getEmail2();
    }

    public static UserProfile getUser() {
        return getUserProfile();
    }

    public static long getUserId() {
        return getUserId2();
    }

    public static String getEmail2() {
        LoginResponse loginResponse = CustomerNumberRepository.getInstance().read(new LoginResponse());
        String email = null;
        if (loginResponse != null && loginResponse.getUserProfile() != null) {
            email = loginResponse.getUserProfile().getEmail();
        }
        return email;
    }

    public static NumberDetails getInitialReservedNumber() {
        ArrayList<NumberDetails> myNumbers = getNumbersList();
        if (myNumbers == null || myNumbers.isEmpty()) return null;

        for (NumberDetails numberDetail : myNumbers) {
            if (numberDetail.isInitialReserved()) {
                return numberDetail;
            }
        }

        return null;
    }

    /**
     * The second parameter wins when it is non-empty; otherwise the first is used. The result is
     * trimmed and never null, e.g. (" Bob ", "") gives "Bob".
     */
    public static String firstNonEmpty(String secondOption, String firstOption) {
        firstOption = firstOption == null ? "" : firstOption;
        String bestName = !TextUtils.isEmpty(firstOption) ? firstOption : secondOption;
        bestName = bestName == null ? "" : bestName.trim();
        return bestName;
    }


    /**
     * -1 means no cached login response or no profile in it.
     */
    public static long getUserId2() {
        LoginResponse loginResponse = CustomerNumberRepository.getInstance().find(new LoginResponse(), false);
        return loginResponse == null || loginResponse.getUserProfile() == null ? -1 : loginResponse.getUserProfile().getUserId();
    }

    public static DateTime getJoinDate2() {
        LoginResponse loginResponse = CustomerNumberRepository.getInstance().find(new LoginResponse(), false);
        return loginResponse == null || loginResponse.getUserProfile() == null ? null : loginResponse.getUserProfile().getJoinDate();
    }

    public static NumberDetails getActivatedNumber() {
        return CustomerNumberRepository.getInstance().find(new NumberDetails(OrderStatus.ACTIVATED), true);
    }

    /**
     * Blocks for the cached numbers and returns them only if both the cache object and its list
     * are non-empty. Otherwise it returns a new empty list rather than null.
     */
    public static ArrayList<NumberDetails> getNumbersList() {

        MyNumbers numbers = NumberRepository.getInstance().getNumbers(DataSource.CACHE).blockingSingle();

        if (numbers.isNotEmptyObject() && ListUtils.isNotEmpty(numbers.getNumbers())) {
            return numbers.getNumbers();
        }

        return new ArrayList<>();
    }

    public static boolean isNotOwner() {
        // Without a cached profile or its email the user can't be shown to own the line.
        UserProfile userProfile = getUserProfile();
        // Emails are compared without case. A null owner email makes equalsIgnoreCase false, so
        // the user counts as not the owner.
        return userProfile == null || userProfile.getEmail() == null || !userProfile.getEmail().equalsIgnoreCase(userProfile.getOwnerEmail());
    }

    /**
     * Requires both a cached profile and a non-empty session id.
     */
    public static boolean isLoggedIn() {
        return getUserProfile() != null && !TextUtils.isEmpty(getSessionId());
    }

    public static boolean isLoggedInWithEmail() {
        // The second profile read relies on isLoggedIn having just shown the profile is non-null.
        return isLoggedIn() && !TextUtils.isEmpty(UserSessionHelper.getUserProfile().getEmail());
    }


    /**
     * Runs after the server logout, whose failure was already turned into an empty success
     * upstream. Local clearing and the new API login therefore happen whether or not the logout
     * call succeeded.
     */
    private static io.reactivex.ObservableSource fetchApiSource(Response response) throws Exception {

        if (!clearSession(true)) {
            throw new Exception();
        }

        return LoginRepository.getInstance().getLoginResponse(DataSource.API);
    }

    /**
     * Logged-in users log out on the server first and are cleared locally in fetchApiSource;
     * everyone else is cleared immediately. On both paths clearSession runs before the API login
     * source is returned.
     */
    private static io.reactivex.ObservableSource fetchSource() throws Exception {

        io.reactivex.ObservableSource loginResponseSingle;

        if (isLoggedIn()) {

            loginResponseSingle = LoginRepository.getInstance().logout()
                    .onErrorReturnItem(Response.success(null))
                    .flatMap(response -> fetchApiSource(response));

        } else {
            if (!clearSession(true)) {
                throw new Exception();
            }

            loginResponseSingle = LoginRepository.getInstance().getLoginResponse(DataSource.API);
        }

        return loginResponseSingle;
    }

}
