package app.repository;

import androidx.annotation.NonNull;

import retrofit2.Response;

import sa.dalnevan.vm.model.ExtrasSummary;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.type.DataSource;

import app.api.ExtrasApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class ExtrasRepository extends CachedRepository {

  private static volatile ExtrasRepository instance;

  protected ExtrasRepository() {

  }

  public static ExtrasRepository getInstance() {
    if (instance == null) {
      instance = new ExtrasRepository();
    }
    return instance;
  }

  /**
   * A null from getFromCache means nothing is cached, so only then is the summary requested from
   * the API.
   */
  private ObservableSource fetchExtrasSummary() throws Exception {
    ExtrasSummary cacheObject = getFromCache(new ExtrasSummary());

    if (cacheObject != null) {
      return Observable.just(cacheObject);
    } else {
      return fromNetwork(RetrofitProvider
          .getRetrofit(true)
          .create(ExtrasApi.class)
          .getExtrasSummary()
      );
    }
  }

  /**
   * fetches the Extras summary. With the cache source the cached summary is used and the API is
   * only called if nothing is cached.
   */

  public Observable<ExtrasSummary> getExtrasSummary(DataSource source) {
    switch (source) {
      case CACHE:
        // The cache read is wrapped in a lambda because fetchExtrasSummary declares throws
        // Exception, which this method could not pass on from a direct call.
        return Observable.defer(() -> fetchExtrasSummary());

      case API:
      // API and any source not listed skip the cache and always go to the network.
      default:
        return fromNetwork(RetrofitProvider
            .getRetrofit(true)
            .create(ExtrasApi.class)
            .getExtrasSummary()
        );
    }
  }

  /**
   * fetches the OrderDetails of extras
   *
   * @param orderId -- get the order details with orderId
   */
  public Observable<OrderDetails> getOrderDetails(String orderId) {
    // Uses a Retrofit instance from getRetrofit(true) directly instead of getCachedService, like
    // the API branch above.
    return fromNetwork(RetrofitProvider
        .getRetrofit(true)
        .create(ExtrasApi.class)
        .getOrderDetails(orderId)
    );
  }

  /**
   * add extra to primary plan
   *
   * @param extraId -- to add the extra with provided extra id
   */
  public Observable<Response<Void>> addExtra(@NonNull String extraId) {
    // extraId must not be null; the response has no body, so only success or failure is reported.
    return validateResponse(getCachedService(ExtrasApi.class)
        .addExtra(extraId));
  }

  /**
   * removes the extra from primary plan
   *
   * @param extraId -- to remove the extra with provided extra id
   */
  public Observable<Response<Void>> removeExtra(@NonNull String extraId) {
    return validateResponse(getCachedService(ExtrasApi.class)
        .removeExtra(extraId));
  }

}
