/*
 * Singleton repository that sends a name, email and number to CustomerContactApi.submitContact and
 * returns the Void response through validateResponse.
 */
package app.repository;

import retrofit2.Response;

import app.api.CustomerContactApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

public class ActivationRepository extends CachedRepository {

  private static volatile ActivationRepository instance;

  public static ActivationRepository getInstance() {
    if (instance == null) {
      synchronized (ActivationRepository.class) {
        // The second null check inside the lock stops two threads that both passed the outer check
        // from each creating an instance.
        if (instance == null) {
          instance = new ActivationRepository();
        }
      }
    }
    return instance;
  }

  public Observable<Response<Void>> activate(String name,
                                      String emailId, String number) {
    return validateResponse(
        getCachedService(CustomerContactApi.class)
            .submitContact(name, emailId, number));
  }
}
