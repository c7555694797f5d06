package app.repository;

import retrofit2.Response;

import app.api.DeviceApi;

import app.data.base.CachedRepository;

import io.reactivex.Observable;

/**
 * Repository for email operations.
 * Handles updating customer email addresses.
 */
public class EmailRepository extends CachedRepository {

    private static volatile EmailRepository instance;

    /**
     * Double-checked locking; the inner check under the lock allows only one instance. No
     * constructor is declared, so Java supplies a public one.
     */
    public static EmailRepository getInstance() {
        if (instance == null) {
            synchronized (EmailRepository.class) {
                if (instance == null) {
                    instance = new EmailRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Update customer email.
     * 
     * @param email    New email address
     * @param verifier Verifier string
     * @param roaming  Roaming flag
     * @param userId   User ID
     * @return Observable containing Response
     */
    public Observable<Response<Void>> updateEmail(
            String email,
            String verifier,
            String roaming,
            String userId) {
        // The update returns no body, so it goes through validateResponse.
        // The e-mail update takes the new e-mail and the password (verifier); roaming and userId are not sent.
        return validateResponse(
            getCachedService(DeviceApi.class)
                .update(email, verifier));
    }
}
