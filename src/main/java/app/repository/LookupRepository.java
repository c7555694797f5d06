/*
 * Singleton repository that fetches an ImageModel for a size and image id from
 * CitcPlanCardApi.getCitcPlanCard and passes the result through persistResult.
 */
package app.repository;

import data.model.ImageModel;

import app.api.CitcPlanCardApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

public class LookupRepository extends CachedRepository {
  private static volatile LookupRepository instance;

  public static LookupRepository getInstance() {
    if (instance == null) {
      synchronized (LookupRepository.class) {
        if (instance == null) {
          instance = new LookupRepository();
        }
      }
    }
    return instance;
  }

  /**
   * Both arguments go into the request unchecked, so null or empty values reach the API as given.
   */
  public Observable<ImageModel> getLookup(String size, String imageId) {
    return persistResult(getCachedService(CitcPlanCardApi.class)
        .getCitcPlanCard(size, imageId)
    );
  }

}
