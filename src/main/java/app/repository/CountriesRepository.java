/*
 * Singleton repository that loads zone data from CountryZonesApi.getZones through fromNetwork.
 */
package app.repository;

import app.api.CountryZonesApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.countries.ZoneItemModel;

public class CountriesRepository extends CachedRepository {
  private static volatile CountriesRepository instance;

  public static CountriesRepository getInstance() {
    if (instance == null) {
      synchronized (CountriesRepository.class) {
        if (instance == null) {
          instance = new CountriesRepository();
        }
      }
    }
    return instance;
  }

  public Observable<ZoneItemModel> getCountries() {
    // Nothing in this class reads a cached copy before calling getZones.
    return fromNetwork(getCachedService(CountryZonesApi.class).getZones());
  }


}
