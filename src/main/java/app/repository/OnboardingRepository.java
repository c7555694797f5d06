package app.repository;

import androidx.annotation.NonNull;

import retrofit2.Response;

import sa.dalnevan.vm.model.ActivatedStatus;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.PasswordStatus;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.ListUtils;

import app.api.OnboardingApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

@Deprecated
public class OnboardingRepository extends CachedRepository {

  private static volatile OnboardingRepository instance;

  protected OnboardingRepository() {
  }

  public static OnboardingRepository getInstance() {
    if (instance == null) {
      synchronized (OnboardingRepository.class) {
        if (instance == null) {
          instance = new OnboardingRepository();
        }
      }
    }
    return instance;
  }

  /**
   * Keeps the given info when ListUtils.isNotEmpty finds status flags; with no flags the flow is
   * requested from the API again.
   */
  private ObservableSource resolveOnBoardingFlow(OnBoardingFlowInfo onBoardingFlowInfo) throws Exception {
    if (ListUtils.isNotEmpty(onBoardingFlowInfo.getFlowStatusFlags())) {
      return Observable.just(onBoardingFlowInfo);
    } else {
      // The second result is not checked again, so an empty flag list from it is returned as is.
      return fromNetwork(getCachedService(OnboardingApi.class)
          .getOnBoardingFlow());
    }
  }

  public Observable<OnBoardingFlowInfo> getOnBoardingFlow() {
    return fromNetwork(getCachedService(OnboardingApi.class)
        .getOnBoardingFlow());
  }

  /**
   * gets the OnBoarding Process flow details resolving the flow if data received is empty. First
   * check from cache and fetch from API If fetch from Cache is null.
   *
   * @param source - Represents the api request type.
   */

  public Observable<OnBoardingFlowInfo> getOnBoardingFlowByType(@NonNull DataSource source) {
    switch (source) {
      case CACHE:
        // getFromCache may return null, which CACHE_THEN_API checks for; this branch passes the
        // result on unchecked.
        return Observable.just(getFromCache(new OnBoardingFlowInfo()));

      case API:
      // API and any source not listed fetch the flow and hand it to resolveOnBoardingFlow, so
      // empty flags can cause one more request.
      default:
        return fromNetwork(
            getCachedService(OnboardingApi.class)
                .getOnBoardingFlow())
            .flatMap(onBoardingFlowInfo ->
                resolveOnBoardingFlow(onBoardingFlowInfo)
            );

      // Case order in a switch does not matter, so CACHE_THEN_API still lands here even though it
      // follows default.
      case CACHE_THEN_API:
        // Unlike the API branch, a network result here is not resolved, so empty flags are
        // returned unchanged.
        OnBoardingFlowInfo cached = getFromCache(new OnBoardingFlowInfo());
        if (cached != null) {
          return Observable.just(cached);
        } else {
          return fromNetwork(getCachedService(OnboardingApi.class)
              .getOnBoardingFlow());
        }
    }
  }

  /**
   * get the activation status of service
   *
   * @param serviceName -- get the activation status for requested service name
   */
  public Observable<ActivatedStatus> getActivatedStatus(String serviceName) {

    return fromNetwork(RetrofitProvider
        .getRetrofit(true)
        .create(OnboardingApi.class)
        .getActivatedStatus(serviceName));
  }

  /**
   * get the password status
   */
  public Observable<PasswordStatus> getPasswordStatus() {

    return fromNetwork(RetrofitProvider
        .getRetrofit(true)
        .create(OnboardingApi.class)
        .getPasswordStatus());
  }

  /**
   * post the activation status of service
   *
   * @param serviceName        -- Update the activation status for requested service name
   * @param activationType -- This denotes if service name is currently active or not.
   */

  public Observable<Response<Void>> updateActivation(String serviceName, boolean activationType) {

    // activationType tells whether the service is active; only success or failure comes back.
    return validateResponse(getCachedService(OnboardingApi.class)
        .updateActivation(serviceName, activationType));
  }

}
