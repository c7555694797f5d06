/*
 * Loads the data behind the More tab's balance section and add-SIM entry, and publishes each
 * result through one-shot live events that the screen observes or reads back with the getters.
 * loadBalanceDetails chains a cached auto-recharge lookup into a cache-then-API balance lookup. It
 * posts each value as it arrives and signals completion with a boolean. loadPendingSims picks
 * family or IoT pending SIMs depending on two feature flags. Both chains are handed to the base
 * class helpers as disposables.
 */
package app.dashboard.more;

import app.repository.BalanceRepository2;
import app.repository.FamilyRepository;
import app.repository.RechargeRepository;

import java.util.List;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.ListUtils;

/**
 * Loads balance, auto-recharge details and pending SIMs for the "More" dashboard tab.
 */
public class DashboardBalanceViewModel extends BaseViewModel2 {

	/**
	 * Holds the last posted balance. getBalance reads it synchronously, so it is null until the
	 * balance stage of loadBalanceDetails has emitted.
	 */
	private final SingleLiveEvent2<Balance> balanceLiveData = new SingleLiveEvent2<>();

	private final SingleLiveEvent2<AutoRechargeDetails> autoRechargeLiveData = new SingleLiveEvent2<>();

	/**
	 * Receives true after the balance stage emits; the fragment treats it as the cue to rebuild
	 * the bonus view.
	 */
	private final SingleLiveEvent2<Boolean> autoRechargeDoneLiveData = new SingleLiveEvent2<>();

	/**
	 * Pairs the plan category with its pending SIM list; the category decides which plan screen
	 * the add-SIM click opens.
	 */
	private final SingleLiveEvent2<Pair2<CategoryType, List<PendingSIM>>> pendingSimsLiveData = new SingleLiveEvent2<>();

	private final RechargeRepository numberRepository;
	private final BalanceRepository2 paymentRepository;
	private final FamilyRepository familyRepository;

	public DashboardBalanceViewModel(RechargeRepository numberRepository, BalanceRepository2 paymentRepository, FamilyRepository familyRepository) {
		this.numberRepository = numberRepository;
		this.paymentRepository = paymentRepository;
		this.familyRepository = familyRepository;
	}

	/**
	 * Auto-recharge details are posted before the balance request starts, so both getters hold
	 * values when the done event fires. The balance fetch is flatMapped inside, so each
	 * auto-recharge emission starts a new balance fetch, and each balance emission posts its own
	 * true.
	 */
	public void loadBalanceDetails(String msisdn) {
		addDisposableNoSubscribes(
				numberRepository.getAutoRechargeDetails(DataSource.CACHE, msisdn)
						.flatMap(autoRechargeDetails -> {
							autoRechargeLiveData.postValue(autoRechargeDetails);
							return paymentRepository.getBalance(DataSource.CACHE_THEN_API, msisdn, ActionCardType.DEFAULT).flatMap(balance -> {
								balanceLiveData.postValue(balance);
								return Observable.just(Boolean.TRUE);
							});
						}), autoRechargeDoneLiveData::postValue);
	}

	/**
	 * Example paths: with both flags on and an empty family list, a second IOT request runs and
	 * its pair is posted instead. With ADD_NEW_SIM off, only IOT is requested. With both flags off
	 * nothing is posted, and any earlier value stays.
	 */
	public void loadPendingSims() {

		boolean showAddSim = isFeatureAvailable(FeatureFlag.ADD_NEW_SIM);
		boolean showIotSim = isFeatureAvailable(FeatureFlag.BUY_IOT_DEVICE);

		if (showAddSim) {
			// IoT pending SIMs are only loaded when there are no family pending SIMs
			addDisposable(familyRepository
					.getPendingSimsByPlan(CategoryType.FAMILY)
					.flatMap(pendingSimsPair -> {
						// Switches to the IoT request only when the family list is not non-empty
						// and the IoT flag is on; otherwise the family pair passes through
						// unchanged, even when its list is empty.
						if (!ListUtils.isNotEmpty(pendingSimsPair.getSecond()) && showIotSim)
							return familyRepository.getPendingSimsByPlan(CategoryType.IOT);
						else
							return Observable.just(pendingSimsPair);
					})
					.subscribe(pendingSimsLiveData::postValue, errorConsumer()));
		} else if (showIotSim) {
			addDisposable(familyRepository.getPendingSimsByPlan(CategoryType.IOT)
					.subscribe(pendingSimsLiveData::postValue, errorConsumer()));
		}

	}

	public SingleLiveEvent2<Boolean> getAutoRechargeDoneLiveData() {
		return autoRechargeDoneLiveData;
	}

	public Balance getBalance() {
		return balanceLiveData.getValue();
	}

	public AutoRechargeDetails getAutoRechargeDetails() {
		return autoRechargeLiveData.getValue();
	}

	public Pair2<CategoryType, List<PendingSIM>> getPendingSims() {
		return pendingSimsLiveData.getValue();
	}

}
