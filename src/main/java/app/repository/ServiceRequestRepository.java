package app.repository;

import retrofit2.Response;

import app.api.EsimApi;
import app.api.PasswordApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

public class ServiceRequestRepository extends CachedRepository {
  private static volatile ServiceRequestRepository instance;

  protected ServiceRequestRepository() {

  }

  public static ServiceRequestRepository getInstance() {
    if (instance == null) {
      synchronized (ServiceRequestRepository.class) {
        if (instance == null) {
          instance = new ServiceRequestRepository();
        }
      }
    }
    return instance;
  }

  /**
   * Submits a request.
   *
   * @param requestId  Request Identifier
   * @param methodType The request method type.
   * @return a void response.
   */
  public Observable<Response<Void>> submitRequest(String requestId, String methodType) {
    // Most calls here use a Retrofit instance from getRetrofit(true); updateRequestStatus and
    // getRequest use getCachedService instead.
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(PasswordApi.class).changePassword(requestId, methodType));
  }

  /**
   * Cancels an existing request.
   *
   * @param requestId Identifier of the request to cancel.
   * @return a void response.
   */
  public Observable<Response<Void>> cancelRequest(String requestId) {
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(PasswordApi.class).requestReset(requestId));
  }

  /**
   * Updates the request status.
   *
   * @param notificationType Notification type.
   * @param tokenId          Token identifier.
   * @return a void response.
   */
  public Observable<Response<Void>> updateRequestStatus(String notificationType,
                                                 String tokenId) {
    // Goes to EsimApi, not PasswordApi like the other request calls.
    return validateResponse(getCachedService(EsimApi.class)
        .updateRequestStatus(notificationType, tokenId));
  }

  /**
   * Deletes an existing request.
   *
   * @param requestId Identifier of the request to delete.
   * @return a void response.
   */
  public Observable<Response<Void>> deleteRequest(String requestId) {
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(PasswordApi.class).requestResetOtp(requestId));
  }

  /**
   * Updates request's sender and receiver mobile number.
   *
   * @param requestId Request Identifier
   * @param msisdn    Request Primary receiver MSISDN
   * @param adminMsisdn   Request's sender MSISDN
   * @return a void response.
   */
  public Observable<Response<Void>> updateRequestDetails(String requestId, String msisdn,
                                                  String adminMsisdn) {
    // The API takes adminMsisdn first, so the arguments are reordered from this method's signature
    // to adminMsisdn, requestId, msisdn.
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(PasswordApi.class).resetPassword(adminMsisdn, requestId, msisdn));
  }

  /**
   * Confirm request.
   *
   * @param requestId Request identifier.
   * @param message   Confirmation code sent by receiver.
   * @return a void response.
   */
  public Observable<Response<Void>> confirmRequest(String requestId, String message) {
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(PasswordApi.class).validateVerificationCode(requestId, message));
  }

  /**
   * Rejects a request.
   *
   * @param requestId   Request identifier.
   * @param msisdn      MSISDN of the member rejecting the request.
   * @param adminMsisdn Request's sender MSISDN.
   * @return a void response.
   */
  public Observable<Response<Void>> rejectRequest(String requestId, String msisdn, String adminMsisdn) {
    // Here the order matches the signature, requestId, msisdn, adminMsisdn, unlike
    // updateRequestDetails.
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(PasswordApi.class).validateOtp(requestId, msisdn, adminMsisdn));
  }

  /**
   * Changes current request.
   *
   * @param requestId Request identifier.
   * @param msisdn    Request recipient.
   * @return a void response.
   */
  public Observable<Response<Void>> changeRequest(String requestId, boolean triggerNotif,
                                           String msisdn) {
    // triggerNotif is forwarded unchanged, between requestId and msisdn.
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(PasswordApi.class).blockUnblockSim(requestId, triggerNotif, msisdn));
  }

  /**
   * Checks pending request.
   *
   * @return a void response.
   */
  public Observable<Response<Void>> getRequest(String msisdn) {
    // Returns only a Void response, so callers learn whether the check succeeded, not what the
    // pending request holds.
    return validateResponse(getCachedService(PasswordApi.class)
        .verifyPassword(msisdn));
  }
}
