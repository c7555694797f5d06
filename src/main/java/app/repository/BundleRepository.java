package app.repository;

import retrofit2.Response;

import app.api.CreditTransferApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

public class BundleRepository extends CachedRepository {

  private static volatile BundleRepository instance;

  protected BundleRepository() {

  }

  public static BundleRepository getInstance() {
    if (instance == null) {
      instance = new BundleRepository();
    }
    return instance;
  }

  /**
   * Purchases a bundle for the given receiver
   *
   * @param amount which has to be transferred
   */
  public Observable<Response<Void>> purchaseBundle(double amount,
                                            String receiverMsisdn, String bundleTypeId,
                                            String reference) {
    // reference is sent with the purchase; checkBundle sends the same amount, receiver and type
    // without it.
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(CreditTransferApi.class).confirmTransfer(amount, receiverMsisdn, bundleTypeId, reference));
  }

  /**
   * Checks a bundle for the given receiver
   *
   * @param amount which has to be transferred
   */
  public Observable<Response<Void>> checkBundle(double amount,
                                         String receiverMsisdn, String bundleTypeId) {
    // amount is a double, so fractional amounts are passed as they are.
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(CreditTransferApi.class).requestTransfer(amount, receiverMsisdn, bundleTypeId));
  }
}
