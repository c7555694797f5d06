/*
 * Singleton repository whose three methods each send an msisdn to one PlanSuspensionApi call and
 * return the Void response through validateResponse.
 */
package app.repository;

import retrofit2.Response;

import app.api.PlanSuspensionApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

public class NotificationRepository extends CachedRepository {
  private static volatile NotificationRepository instance;

  public static NotificationRepository getInstance() {
    if (instance == null) {
      synchronized (NotificationRepository.class) {
        if (instance == null) {
          instance = new NotificationRepository();
        }
      }
    }
    return instance;
  }

  /**
   * Maps to cancelSuspension, while updateNotification maps to extendSuspension and
   * deleteNotification maps to suspend, so the method a caller picks decides the server action.
   */
  public Observable<Response<Void>> addNotification(String msisdn) {
    return validateResponse(getCachedService(PlanSuspensionApi.class)
        .cancelSuspension(msisdn));
  }

  public Observable<Response<Void>> updateNotification(String msisdn) {
    return validateResponse(getCachedService(PlanSuspensionApi.class)
        .extendSuspension(msisdn));
  }

  public Observable<Response<Void>> deleteNotification(String msisdn) {
    return validateResponse(getCachedService(PlanSuspensionApi.class)
        .suspend(msisdn));
  }


}
