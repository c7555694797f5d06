/*
 * Singleton source for a line's advance-credit balance: getBalance hands the msisdn to
 * AdvanceCreditApi.getAdvanceCredit on the service from getCachedService.
 */
package app.repository;

import app.data.base.CachedRepository;

import app.api.AdvanceCreditApi;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.payment.Balance;

public class BalanceRepository extends CachedRepository {

	protected BalanceRepository() {
	}

	/*Singleton*/
	private static volatile BalanceRepository instance;
	public static BalanceRepository getInstance() {
		if(instance == null) {
			BalanceRepository.instance = new BalanceRepository();
		}
		return instance;
	}

	/**
	 * The Retrofit Response is returned as it comes, without validateResponse or fromNetwork, so
	 * callers read the HTTP status and body themselves.
	 */
	public Observable<Response<Balance>> getBalance(@NotNull final String msisdn) {
		return this.getCachedService(AdvanceCreditApi.class).getAdvanceCredit(msisdn);
	}

}
