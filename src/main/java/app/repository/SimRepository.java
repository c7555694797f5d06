package app.repository;

import retrofit2.Response;

import app.validation.CityValidation;

import sa.dalnevan.vm.model.evdara.EvdaraModel;
import sa.dalnevan.vm.model.simcode.SimDetails;
import sa.dalnevan.vm.model.simdeliveryoption.RalraTixOptionItemsModel;

import app.api.SimApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

/**
 * Every method calls SimApi through getCachedService; none reads getFromCache.
 */
public class SimRepository extends CachedRepository {

  private static volatile SimRepository instance;

  protected SimRepository() {

  }

  public static SimRepository getInstance() {
    if (instance == null) {
      synchronized (SimRepository.class) {
        if (instance == null) {
          instance = new SimRepository();
        }
      }
    }
    return instance;
  }

  /**
   * Delete sim.
   */
  public Observable<Response<Void>> deleteSimCard() {
    // Calls with a Void body report only success or failure through validateResponse.
    return validateResponse(getCachedService(SimApi.class).deleteSimCard());
  }

  /**
   * Check the status of C2C (city to city validation).
   *
   * @return the city to city validation status
   */
  public Observable<CityValidation> getSimStatus() {
    // Returns a CityValidation status, not SIM details.
    return fromNetwork(getCachedService(SimApi.class).getSimStatus());
  }

  /**
   * Get Evdara details
   *
   * @return the Evdara details
   */
  public Observable<EvdaraModel> getEvdaraDetails() {
    return fromNetwork(getCachedService(SimApi.class).getEvdaraDetails());
  }

  /**
   * Get details of sim
   *
   * @return details of the sim
   */
  public Observable<SimDetails> getSimCode() {
    return fromNetwork(getCachedService(SimApi.class).getSimCode());
  }

  /**
   * Retrieve delivery options for sim
   *
   * @return delivery options
   */
  public Observable<RalraTixOptionItemsModel> getRalraTixOptions() {
    return fromNetwork(getCachedService(SimApi.class).getRalraTixOptions());
  }

  /**
   * Activates the sim
   *
   * @param code which has to activated
   */
  public Observable<Response<Void>> activateSim(String code) {
    return validateResponse(getCachedService(SimApi.class).activateSim(code));
  }

  /**
   * Change sim code
   *
   * @param code which has to set as sim's new code
   */
  public Observable<Response<Void>> updateSim(String code) {
    return validateResponse(getCachedService(SimApi.class).updateSim(code));
  }

  /*
   * Links the sim
   *
   * @param code of the sim
   * @param emirateCode of the sim user
   */
  public Observable<Response<Void>> linkSim(String code, String emirateCode) {
    // code and emirateCode are passed in the same order as received.
    return validateResponse(getCachedService(SimApi.class).linkSim(code, emirateCode));
  }

  /*
   * cancels sim
   *
   * @param code of the sim which has to be canceled
   */
  public Observable<Response<Void>> cancelSim(String code) {
    return validateResponse(getCachedService(SimApi.class).cancelSim(code));
  }

  /*
   * Submits the SIM of a line for activation once it has been scanned
   *
   * @param number of the line whose SIM is submitted
   */
  public Observable<Response<Void>> submitSim(String number) {
    return validateResponse(getCachedService(SimApi.class).submitSim(number));
  }

  public Observable<Response<Void>> setSimQuantity(String simType, int quantity) {
    // quantity is forwarded as given; no range check is made here.
    return validateResponse(getCachedService(SimApi.class).setSimQuantity(simType, quantity));
  }

}
