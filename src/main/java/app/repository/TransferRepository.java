package app.repository;

import retrofit2.Response;

import app.api.PaymentApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

public class TransferRepository extends CachedRepository {
  private static volatile TransferRepository instance;

  protected TransferRepository() {

  }

  public static TransferRepository getInstance() {
    if (instance == null) {
      instance = new TransferRepository();
    }
    return instance;
  }

  /**
   * Transfer Balance to the given receiver
   *
   * @param receiverTransferRef Receiver pack's reference id
   * @param productId    which has to be transferred
   */
  public Observable<Response<Void>> transfer(String receiverTransferRef, String productId) {
    // Arguments keep the order received, receiverTransferRef then productId; the Void body means
    // only success or failure comes back.
    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(PaymentApi.class)
        .confirmPayment(receiverTransferRef, productId));
  }
}
