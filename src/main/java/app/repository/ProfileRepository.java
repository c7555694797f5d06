/*
 * Issues OTP requests through ComplaintOtpApi and returns validated empty responses. The private
 * constructor leaves getInstance, with its double-checked locking, as the only way to get an
 * instance.
 */
package app.repository;

import retrofit2.Response;

import app.api.ComplaintOtpApi;
import app.data.base.CachedRepository;
import io.reactivex.Observable;

public class ProfileRepository extends CachedRepository {

    private static volatile ProfileRepository instance;

    private ProfileRepository() {

    }

    public static ProfileRepository getInstance() {
        if (null == instance) {
            synchronized (ProfileRepository.class) {
                if (null == instance) {
                    instance = new ProfileRepository();
                }
            }
        }
        return instance;
    }

    public Observable<Response<Void>> updateProfile(String applicationType, String applicationId) {
        // updateProfile maps to requestOtp and changeProfile maps to verifyOtp. Both are keyed by
        // applicationType, and verifyOtp also receives otpId.
        return validateResponse(getCachedService(ComplaintOtpApi.class).requestOtp(applicationType));
    }

    public Observable<Response<Void>> changeProfile(String applicationType, String otpId, String otpValue) {
        return validateResponse(getCachedService(ComplaintOtpApi.class).verifyOtp(applicationType, otpId));
    }

}
