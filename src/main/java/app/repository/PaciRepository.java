/*
 * Singleton repository whose three reads each call one PaciApi endpoint through fromNetwork. They
 * check whether a PACI submission exists for an English name, check the ID expiry date, and load
 * the PACI status.
 */
package app.repository;

import sa.dalnevan.vm.model.paci.HasPaciResponse;
import sa.dalnevan.vm.model.paci.PaciStatus;
import sa.dalnevan.vm.ui.dashboard.UpdateIdData;

import app.api.PaciApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

public class PaciRepository extends CachedRepository {


  private static volatile PaciRepository instance;

  /**
   * This constructor is private, so getInstance is the only source of the shared instance.
   */
  private PaciRepository() {

  }

  public static PaciRepository getInstance() {
    if (instance == null) {
      synchronized (PaciRepository.class) {
        if (instance == null) {
          instance = new PaciRepository();
        }
      }
    }
    return instance;
  }

  /**
   * Returns whether the user has Paci number or not.
   */
  public Observable<HasPaciResponse> getHasPaci(String englishName, boolean isHeader) {
    // englishName and isHeader are passed unchanged to checkPaciSubmit.
    return fromNetwork(
        getCachedService(PaciApi.class)
            .checkPaciSubmit(englishName, isHeader));
  }

  /**
   * Returns the data for updating the user's id.
   */
  public Observable<UpdateIdData> getUpdateIdData() {
    return fromNetwork(
        getCachedService(PaciApi.class)
            .checkExpiryDate());
  }



  /**
   * Returns PACI status for the user.
   */
  public Observable<PaciStatus> getPaciStatus() {
    return fromNetwork(
        getCachedService(PaciApi.class)
            .getPaciStatus());
  }
}
