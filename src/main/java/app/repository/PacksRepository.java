/*
 * Singleton repository for packs on PackApi. It evaluates pack info, lists available packs, loads
 * current pack details, and subscribes, renews or unsubscribes packs. Pack lists are flattened and
 * gathered into one List before persistResult. Pack details can emit a cached copy no older than
 * three days and then a network copy. Subscribe and renew use fromNetwork, and unsubscribe uses
 * validateResponse.
 */
package app.repository;

import java.util.List;

import org.joda.time.Days;

import retrofit2.Response;

import contentservice.PlanSelection;

import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.pack_buy.model.PackSubscribeResponse;

import app.api.PackApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

public class PacksRepository extends CachedRepository {
  private static volatile PacksRepository instance;

  public static PacksRepository getInstance() {
    if (instance == null) {
      synchronized (PacksRepository.class) {
        if (instance == null) {
          instance = new PacksRepository();
        }
      }
    }
    return instance;
  }

  public Observable<PlanSelection> getPackInfo(String msisdn, String packId, String ftnValue) {
    return fromNetwork(getCachedService(PackApi.class)
        .evaluateGarviTo(msisdn, packId, ftnValue));
  }

  public Observable<List<StandalonePack>> getStandalonePacksByType(DataSource source, String msisdn,
                                                            String msisdnType,
                                                            String spType, int page,
                                                            String sort, String filter) {


    // Every DataSource value reaches the same branch, so source changes neither the request nor
    // the result. page, sort and filter are passed unchanged.
    switch (source) {
      case CACHE:
      case CACHE_THEN_API:
      case API:
      default:
        // flatMap with fromIterable emits each pack of every emitted list. toList then gathers all
        // of them into one list, emitted once the source completes.
        return persistResult(getCachedService(PackApi.class)
            .getAvailablePacks(msisdn, msisdnType, spType, page, sort, filter)
            .flatMap(Observable::fromIterable)
            .toList()
            .toObservable()
        );
    }
  }

  public Observable<List<StandalonePack>> getStandalonePacks(String msisdn, String msisdnType, String spType) {
    return persistResult(getCachedService(PackApi.class)
        .getAvailablePacksBasic(msisdn, msisdnType, spType)
        .flatMap(Observable::fromIterable)
        .toList()
        .toObservable()
    );
  }

  public Observable<StandalonePackCache> getPackDetails(DataSource source, String packId) {
    switch (source) {
      case CACHE_THEN_API:
        // The cached StandalonePackCache is used only if it is fresher than Days.THREE, taken as a
        // standard duration of three days.
        Observable<StandalonePackCache> savedResponse = getFromCacheIfFresh(new StandalonePackCache(), Days.THREE.toStandardDuration());
        // concat subscribes to the network request only after the delayed cached source completes,
        // so a caller may receive the cached value first and the fresh value second.
        return Observable.concat(delayedSource(savedResponse), persistResult(getCachedService(PackApi.class)
            .getCurrentPack(packId)));
      default:
        return persistResult(getCachedService(PackApi.class)
            .getCurrentPack(packId));
    }
  }

  public Observable<StandalonePack> getPack(String number, String packId) {
    return fromNetwork(getCachedService(PackApi.class)
        .getPackDetails(number, packId));
  }

  public Observable<Response<Void>> unsubscribePack(String packId) {
    return validateResponse(getCachedService(PackApi.class)
        .optInPack(packId));
  }


  public Observable<PackSubscribeResponse> subscribePack(String number, String packId,
                                                  boolean recurring) {
    return fromNetwork(getCachedService(PackApi.class)
        .subscribePack(number, packId, recurring));
  }

  public Observable<PackSubscribeResponse> renewPack(String number, String packId,
                                              boolean recurring) {
    return fromNetwork(getCachedService(PackApi.class)
        .updateAutoRenew(number, packId, recurring));
  }
}
