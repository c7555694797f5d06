/*
 * Singleton repository for top-ups. It updates auto recharge, reads auto-recharge details,
 * denominations and scheduled recharges, and creates or prices one-off card recharges. It also
 * schedules a recharge and updates a recharge setting. TopUpApi comes per call from
 * RetrofitProvider.getRetrofit(true) or from getCachedService. Reads with a DataSource either wrap
 * a cached object in Observable.just or call the API through fromNetwork.
 */
package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.CreditRechargeDetails;
import sa.dalnevan.vm.model.EmptyRecord;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.ScheduleRecharge;
import sa.dalnevan.vm.model.denominations.Denominations;
import sa.dalnevan.vm.type.DataSource;

import app.api.RechargeSettingApi;
import app.api.TopUpApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

public class RechargeRepository extends CachedRepository {
  private static volatile RechargeRepository instance;

  /**
   * The whole method is synchronized, so every call takes the class lock, even after the instance
   * exists.
   */
  public static synchronized RechargeRepository getInstance() {
    if (instance == null) {
      instance = new RechargeRepository();
    }
    return instance;
  }

  /**
   * update info of auto recharge.
   */
  public Observable<EmptyRecord> rechargeWithCard(String msisdn, double transferReference, boolean
      enable, boolean reLink, long amount) {
    // This passes null as the fee, while rechargeWithCardAndFee passes the given fee. Otherwise
    // both make the same updateAutoRecharge call.
    return fromNetwork(RetrofitProvider
        .getRetrofit(true)
        .create(TopUpApi.class)
        .updateAutoRecharge(msisdn, transferReference, enable, reLink, amount, null));
  }

  public Observable<EmptyRecord> rechargeWithCardAndFee(String msisdn, double transferReference, boolean
      enable, boolean reLink, long amount, double fee) {
    return fromNetwork(RetrofitProvider
        .getRetrofit(true)
        .create(TopUpApi.class)
        .updateAutoRecharge(msisdn, transferReference, enable, reLink, amount, fee));
  }

  /**
   * gets details of auto recharge.
   *
   * @return Observable<AutoRechargeDetails>
   */
  public Observable<AutoRechargeDetails> getAutoRechargeDetails(DataSource source, String msisdn) {
    switch (source) {
      case CACHE:
        // getFromCache runs when this method is called, not on subscription. RxJava 2 rejects null
        // in Observable.just, so this path relies on the cache holding a value.
        return Observable.just(getFromCache(new AutoRechargeDetails()));

      case API:
      // Any source other than CACHE, including CACHE_THEN_API, fetches from
      // TopUpApi.getAutoRecharge.
      default:
        return fromNetwork(RetrofitProvider
            .getRetrofit(true)
            .create(TopUpApi.class)
            .getAutoRecharge(msisdn));
    }
  }

  /**
   * fetches available denominations.
   *
   * @param msisdn used in request param
   */
  public Observable<Denominations> getDenominations(String msisdn) {
    return fromNetwork(getCachedService(TopUpApi.class)
        .getAvailableDenominations(msisdn));
  }

  /**
   * fetches scheduled recharge.
   *
   * @param msisdn used in request param
   */
  public Observable<ScheduleRecharge> getScheduleRecharge(DataSource source, String msisdn) {
    // Only API reaches the network; CACHE, CACHE_THEN_API and any other value read the cache.
    if (source == DataSource.API) {
      return fromNetwork(getCachedService(TopUpApi.class)
          .getScheduledRecharge(msisdn));
    } else {
      // getFromCacheAllowEmpty is called with true here, unlike the getFromCache calls elsewhere
      // in this class.
      return Observable.just(getFromCacheAllowEmpty(new ScheduleRecharge(), true));
    }
  }

  /**
   * create credit card recharge.
   *
   * @param msisdn            used in request param
   * @param transferReference address link id of card
   * @param amount            amount in sar
   */
  public Observable<OrderDetails> createRechargeOrder(String msisdn,
                                               double transferReference, String cvv,
                                               long amount) {

    // Unlike getCreditRechargeDetails, this sends the cvv to oneOffRechargeWithCvv and returns
    // OrderDetails rather than CreditRechargeDetails.
    return fromNetwork(RetrofitProvider
        .getRetrofit(true)
        .create(TopUpApi.class)
        .oneOffRechargeWithCvv(msisdn, transferReference, cvv, amount));
  }

  /**
   * get credit card recharge details
   *
   * @param transferReference address link id of card
   * @param amount            amount in sar
   * @return Observable<CreditRechargeDetails>
   */
  public Observable<CreditRechargeDetails> getCreditRechargeDetails(String msisdn,
                                                             double transferReference,
                                                             long amount) {
    return fromNetwork(RetrofitProvider
        .getRetrofit(true)
        .create(TopUpApi.class)
        .oneOffRecharge(msisdn, transferReference, amount));
  }

  /**
   * schedule one off recharge
   *
   * @param msisdn
   * @param when
   * @param amountSar
   */
  public Observable<Response<Void>> scheduleRecharge(String msisdn, String when, Long amountSar) {

    return validateResponse(RetrofitProvider
        .getRetrofit(true)
        .create(TopUpApi.class)
        .scheduleRecharge(msisdn, when, amountSar));
  }

  public Observable<Response<Void>> updateRechargeSetting(String msisdn,
                                                   String amount) {
    // amount is a String here, while the TopUpApi calls take the amount as a long or Long.
    return validateResponse(getCachedService(RechargeSettingApi.class)
        .updateRechargeSetting(msisdn, amount));
  }
}
