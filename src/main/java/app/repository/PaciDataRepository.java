/*
 * Singleton repository for identity data on IdentityApi. It loads governorates, uploads a scanned
 * ID image or an OCR image pair, looks up an OCR signature, submits OCR user data and submits an
 * address. Reads and uploads go through fromNetwork or persistResult, and the address goes through
 * validateResponse.
 */
package app.repository;

import java.util.List;

import retrofit2.Response;

import address.AddressData;

import app.idscan.IdImagePair;
import app.signature.VerifyResponse;

import sa.dalnevan.vm.model.paci.Governorates;
import sa.dalnevan.vm.ui.scanner.id.UserData;

import app.api.IdentityApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

public class PaciDataRepository extends CachedRepository {

  private static volatile PaciDataRepository instance;

  /**
   * This constructor is private, so getInstance is the only way to obtain an instance.
   */
  private PaciDataRepository() {

  }

  public static PaciDataRepository getInstance() {
    if (instance == null) {
      synchronized (PaciDataRepository.class) {
        if (instance == null) {
          instance = new PaciDataRepository();
        }
      }
    }
    return instance;
  }

  public Observable<List<Governorates>> getGovernorates() {
    return fromNetwork(
        getCachedService(IdentityApi.class)
            .getGovernoratesAreas());
  }

  /**
   * Returns data from Identity service
   *
   * @param selectedExternalIdType Id of the document type
   */
  public Observable<Response<VerifyResponse>> getPaciData(int selectedExternalIdType,
                                                   String scannedImageDataModel) {
    // The document type id and the scanned image string are sent unchanged to uploadCustomerImage.
    return persistResult(
        getCachedService(IdentityApi.class)
            .uploadCustomerImage(selectedExternalIdType, scannedImageDataModel));
  }

  public Observable<Response<VerifyResponse>> getPaciByRequest(IdImagePair pair) {
    return persistResult(
        getCachedService(IdentityApi.class)
            .submitOcrImages(pair));
  }

  public Observable<Response<VerifyResponse>> getPaciById(String id) {
    return persistResult(
        getCachedService(IdentityApi.class)
            .ocrSignature(id));
  }

  public Observable<Response<Void>> submitUserData(UserData data) {
    return persistResult(
        getCachedService(IdentityApi.class)
            .submitOcrData(data));
  }



  /**
   * The eight AddressData fields are passed in this order: city, area, area name, area code,
   * governorate code, building, landmark, flat. A null address throws NullPointerException before
   * any request is built.
   */
  public Observable<Response<Void>> submitPaci(AddressData address) {
    return validateResponse(getCachedService(IdentityApi.class)
        .submitAddress(address.getCity(), address.getArea(), address.getAreaName(), address.getAreaCode(),
            address.getGovernorateCode(), address.getBuilding(), address.getLandmark(), address.getFlat()));
  }

}
