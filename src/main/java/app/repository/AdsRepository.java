/*
 * Singleton repository for ads: posting an ad event goes through validateResponse, while fetching
 * ad details for a tag goes through persistResult, both on the AdsApi service from
 * getCachedService.
 */
package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.ads.AdsDetailsList;

import app.api.AdsApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

public class AdsRepository extends CachedRepository {
  private static volatile AdsRepository instance;

  public static AdsRepository getInstance() {
    if (instance == null) {
      synchronized (AdsRepository.class) {
        if (instance == null) {
          instance = new AdsRepository();
        }
      }
    }
    return instance;
  }

  /*
   * posts an ad event
   */
  public Observable<Response<Void>> postAdEvent(String uid, String repositoryId) {
    // The response type is Void, so the caller receives only the Response wrapper and no body.
    return validateResponse(getCachedService(AdsApi.class)
        .postAdEvent(uid, repositoryId)
    );
  }


  /*
     * sends ad tags to get ads
     */
  public Observable<AdsDetailsList> getAdsDetails(String adTag) {
    return persistResult(getCachedService(AdsApi.class)
        .getAdsDetails(adTag)
    );
  }

}
