package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.deactivate.Reasons;

import app.api.DeactivationApi;

import app.data.base.CachedRepository;

import io.reactivex.Observable;

/**
 * Repository for line deactivation operations.
 */
public class DeactivateRepository extends CachedRepository {
    
    private static volatile DeactivateRepository instance;
    
    /**
     * Double-checked locking; the inner check under the lock allows only one instance. No
     * constructor is declared, so Java supplies a public one.
     */
    public static DeactivateRepository getInstance() {
        if (instance == null) {
            synchronized (DeactivateRepository.class) {
                if (instance == null) {
                    instance = new DeactivateRepository();
                }
            }
        }
        return instance;
    }
    
    /**
     * Deactivates a line.
     * 
     * @param accountNo Account number
     * @param isCancel  Cancellation flag
     * @param userId    User ID
     * @return Observable containing Response
     */
    public Observable<Response<Void>> deactivateLine(
            String accountNo,
            String isCancel,
            String userId) {
        
        // isCancel is a String and is sent exactly as given.
        return validateResponse(
            getCachedService(DeactivationApi.class)
                .confirmDeactivation(accountNo, isCancel, userId));
    }
    
    /**
     * Gets deactivation reasons.
     * 
     * @return Observable containing Reasons
     */
    public Observable<Reasons>
    getReasons() {
        // Reasons carry a body and go through fromNetwork. The two write calls return no body and
        // use validateResponse.
        return fromNetwork(
            getCachedService(DeactivationApi.class)
                .getDeactivationReasons());
    }
    
    /**
     * Confirms deactivation for an account.
     * 
     * @param accountNo Account number
     * @param userId    User ID
     * @return Observable containing Response
     */
    public Observable<Response<Void>> confirmDeactivation(
            String accountNo,
            String userId) {
        
        return validateResponse(
            getCachedService(DeactivationApi.class)
                .requestOtp(accountNo, userId));
    }
}
