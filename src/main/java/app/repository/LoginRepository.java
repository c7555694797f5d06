package app.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Response;

import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.email.GeneratedEmail;
import sa.dalnevan.vm.model.number.MSISDN;
import sa.dalnevan.vm.type.DataSource;

import api.response.AccountInfo;

import app.api.AuthApi;

import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Repository for authentication/login data.
 * Handles all login-related API calls with cache-aside pattern.
 */
@Deprecated
public class LoginRepository extends CachedRepository {

    /**
     * Single shared instance. Volatile, so a value written by one thread is visible to readers on
     * other threads.
     */
    private static volatile LoginRepository instance;

    protected LoginRepository() {
    }

    /**
     * Creates the instance on first use. The field is read once into a local, so the null check
     * and the return see the same value.
     */
    public static LoginRepository getInstance() {
        LoginRepository result = instance;
        if (result == null) {
            instance = result = new LoginRepository();
        }
        return result;
    }

    /**
     * Helper method - returns cached data if available, otherwise fetches from
     * network.
     */
    private ObservableSource<LoginResponse> loadLogin() throws Exception {
        // A null result means nothing is cached, and the call falls through to the network request
        // below.
        LoginResponse cached = getFromCache(new LoginResponse());
        if (cached != null)
            return Observable.just(cached);

        // Builds the service from getRetrofit(true) on each call instead of using
        // getCachedService.
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(AuthApi.class).getLogin());
    }

    /**
     * Login with phone number, pin, and IMSI.
     *
     * @param phoneNo The phone number
     * @param pin     The PIN code
     * @param imsi    The IMSI
     * @return Observable containing the login response
     */
    public Observable<LoginResponse> loginByCredentials(
            String phoneNo, String pin, String imsi) {
        return fromNetwork(getCachedService(AuthApi.class).login(phoneNo, pin, imsi));
    }

    public Observable<LoginResponse> loginWithToken(
            String phoneNo, String deviceToken, String imsi, String verifyCode) {
        return fromNetwork(
                getCachedService(AuthApi.class).loginWithToken(phoneNo, deviceToken, imsi, verifyCode));
    }

    /**
     * Sends the same request as loginWithToken. The only difference is the fromNetworkSimple
     * wrapper in place of fromNetwork.
     */
    public Observable<LoginResponse> loginWithTokenNoCache(
            String phoneNo, String deviceToken, String imsi, String verifyCode) {
        return fromNetworkSimple(
                getCachedService(AuthApi.class).loginWithToken(phoneNo, deviceToken, imsi, verifyCode));
    }

    /**
     * The only call in this class that goes through refreshCache.
     */
    public Observable<Response<Void>> logout2() {
        return refreshCache(
                RetrofitProvider.getRetrofit(true).create(AuthApi.class).logout());
    }

    public Observable<Response<Void>> logout() {
        return logout2();
    }

    public Observable<LoginResponse> getLoginResponse(DataSource source) {
        return getLoginWithSource(source);
    }

    public Observable<LoginResponse> signUp(
            String msisdn, String email, String tdt, String roaming) {
        return fromNetwork(
                getCachedService(AuthApi.class).signUp(msisdn, email, tdt, roaming));
    }

    /**
     * Only msisdn is required. A null token or imsi is forwarded as is.
     */
    public Observable<Response<Void>> sendVerificationCode(
            @NonNull String msisdn,
            @Nullable String token,
            @Nullable String imsi, String tdt) {
        return validateResponse(
                getCachedService(AuthApi.class).sendVerificationCode(msisdn, token, imsi, tdt));
    }

    public Observable<CheckEmailResponse> checkEmail(String email) {
        return fromNetwork(getCachedService(AuthApi.class).checkEmail(email));
    }

    public Observable<Response<Void>> sendVerificationEmail(String email) {
        return validateResponse(getCachedService(AuthApi.class).sendVerificationEmail(email));
    }

    public Observable<CheckEmailResponse> verifyEmail(String msisdn, String token) {
        return fromNetwork(getCachedService(AuthApi.class).verifyEmail(msisdn, token));
    }

    public Observable<CheckEmailResponse> checkEmailExists(String email, String imsi) {
        return fromNetwork(getCachedService(AuthApi.class).checkEmailExists(email, imsi));
    }

    public Observable<AccountInfo> fetchAccountInfo(String msisdn, String token) {
        return fromNetwork(getCachedService(AuthApi.class).getAccountInfo(msisdn, token));
    }

    public Observable<CheckEmailResponse> checkEmailStatus(String email) {
        return fromNetwork(getCachedService(AuthApi.class).checkEmailStatus(email));
    }

    public Observable<CheckEmailResponse> checkEmailAccount(String email) {
        return fromNetwork(getCachedService(AuthApi.class).checkEmailStatus(email));
    }

    /**
     * Get login response from the given data source.
     */

    public Observable<LoginResponse> getLoginWithSource(
            sa.dalnevan.vm.type.DataSource source) {
        // Switching on a null source throws NullPointerException.
        switch (source) {
            case CACHE_THEN_API:
                // The cache check and network fallback live in loadLogin. Here it is only passed
                // as a reference, not called.
                return Observable.defer(this::loadLogin);
            case CACHE:
                // No network fallback on this path. A null cache result is handed to o_2.V
                // unchanged.
                LoginResponse cached = getFromCache(new LoginResponse());
                return Observable.just(cached);
            case API:
            // Any source not listed above goes straight to the network.
            default:
                return fromNetwork(RetrofitProvider.getRetrofit(true).create(AuthApi.class).getLogin());
        }
    }

    /**
     * Get generated email from server using phone number.
     * 
     * @param msisdn Phone number to generate email for
     * @return Observable containing the generated email
     */
    public Observable<GeneratedEmail> getGeneratedEmail(String msisdn) {
        return fromNetwork(getCachedService(AuthApi.class).generateEmail(msisdn));
    }

    /**
     * Get MSISDN from IMSI.
     * 
     * @param imsi SIM card IMSI
     * @return Observable containing MSISDN data
     */
    public Observable<MSISDN> getMsisdn(String imsi) {
        return fromNetwork(getCachedService(AuthApi.class).getMsisdn(imsi));
    }

    /**
     * Get login response from cache or network.
     */
    public Observable<LoginResponse> getLoginOrRefresh(
            @NonNull DataSource dataSource) {
        // @NonNull is only an annotation. A null dataSource still throws NullPointerException
        // here.
        switch (dataSource) {
            case CACHE_THEN_API:
                // Unlike getLoginWithSource, this reads through readCache. On a miss it falls back
                // to getLoginDetails via fetch, not getLogin via fromNetwork.
                LoginResponse cache = getFromCacheAllowEmpty(
                        new LoginResponse(),
                        false);
                if (cache != null) {
                    return Observable.just(cache);
                }
                return persistResult(RetrofitProvider.getRetrofit(true).create(AuthApi.class).getLoginDetails());
            // CACHE is not listed here, so it also takes the network path.
            case API:
            default:
                return persistResult(RetrofitProvider.getRetrofit(true).create(AuthApi.class).getLoginDetails());
        }
    }

    /**
     * Login with MSISDN and PIN.
     * 
     * @param msisdn MSISDN number
     * @param pin    PIN code
     * @return Observable containing the login response
     */
    public Observable<LoginResponse> loginWithPin(
            String msisdn, String pin, String imsi) {
        return fromNetwork(getCachedService(AuthApi.class).loginWithPin(msisdn, pin, imsi));
    }

    /**
     * Login with MSISDN and PIN through fromNetworkSimple.
     * 
     * @param msisdn MSISDN number
     * @param pin    PIN code
     * @return Observable containing the login response
     */
    public Observable<LoginResponse> loginWithPinNoCache(
            String msisdn, String pin, String imsi) {
        // Same request as loginWithPin, wrapped with fromNetworkSimple instead.
        return fromNetworkSimple(getCachedService(AuthApi.class).loginWithPin(msisdn, pin, imsi));
    }
}
