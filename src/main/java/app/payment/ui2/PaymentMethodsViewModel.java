/*
 * Loads payment methods, balance and spending for the payment manager screen and carries out card
 * removal and default-card changes. Each request goes through addDisposableDefault, and its result
 * is posted to the one-shot live events the fragment observes. The field named balanceRepository
 * serves methods, card actions and the tab cache; cardRepository serves balance; paymentRepository
 * serves spending. Loading and deletion also post the server time, which getTimeServer reads back.
 * They drop cards without recurring-payment support: deletion always, loading only under a feature
 * flag.
 */
package app.payment.ui2;

import androidx.annotation.Nullable;

import app.repository.BalanceRepository2;
import app.repository.PaymentRepository;
import app.repository.UsageHistoryRepository;

import app.spending.SpendingSummary;
import app.spending.SpendingTransaction;

import app.time.DateTimeHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.annimon.stream.Stream;

import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.model.payment.PaymentTabSelection;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

import retrofit2.Response;

/**
 * Holds the payment methods, balance, spending summary and default card state
 * of the payment manager screen.
 */

public class PaymentMethodsViewModel extends BaseViewModel2 {

	/**
	 * The usage-history source, used only by loadSpending.
	 */
	private final UsageHistoryRepository paymentRepository;
	/**
	 * The payment source: method lists, card activation and removal, and the cached tab selection.
	 */
	private final PaymentRepository balanceRepository;
	/**
	 * Supplies only the balance fetched in loadBalanceAndMethods.
	 */
	private final BalanceRepository2 cardRepository;

	private final SingleLiveEvent2<PaymentMethods> paymentMethodsLiveData = new SingleLiveEvent2<>();
	private final SingleLiveEvent2<SpendingSummary> spendingLiveData = new SingleLiveEvent2<>();
	/**
	 * Posted by applyPaymentMethods and filterRecurringMethods, and read without observing through
	 * getTimeServer.
	 */
	private final SingleLiveEvent2<DateTimeHolder> timeServerLiveData = new SingleLiveEvent2<>();
	private final SingleLiveEvent2<Balance> balanceLiveData = new SingleLiveEvent2<>();
	private final SingleLiveEvent2<Long> defaultCardLiveData = new SingleLiveEvent2<>();

	public PaymentMethodsViewModel(UsageHistoryRepository paymentRepository, PaymentRepository paymentRepository2, BalanceRepository2 balanceRepository2) {
		this.paymentRepository = paymentRepository;
		this.balanceRepository = paymentRepository2;
		this.cardRepository = balanceRepository2;
	}

	public SingleLiveEvent2<Long> getDefaultCardLiveData() {
		return defaultCardLiveData;
	}

	public SingleLiveEvent2<SpendingSummary> getSpendingLiveData() {
		return spendingLiveData;
	}

	/**
	 * Returns null before the first post. postValue is delivered later on the main thread, so a
	 * read right after posting can still return the earlier value.
	 */
	@Nullable
	public DateTimeHolder getTimeServer() {
		return timeServerLiveData.getValue();
	}

	/**
	 * Every call starts a new request, and its result is handled by applyPaymentMethods.
	 */
	public void loadPaymentMethods(String customerNumber) {
		addDisposableDefault(
						balanceRepository.getPaymentMethods(customerNumber),
						this::applyPaymentMethods
		);
	}

	public int getTabSelection2() {
		// Reads the index that saveTabSelection stored, passing a new PaymentTabSelection as the
		// cache key object.
		return balanceRepository.getFromCacheAllowEmpty(new PaymentTabSelection(), true).getTabSelection();
	}

	/**
	 * After removal the list is fetched again through fetchFallbackMethods. That result is always
	 * filtered to recurring-capable cards, whatever the feature flag says.
	 */
	void deleteCard(long id) {
		addDisposableDefault(
						balanceRepository.removeOrder(id)
										.flatMap(this::fetchFallbackMethods),
						this::filterRecurringMethods

		);
	}

	public void saveTabSelection(int index) {
		balanceRepository.saveToCache(new PaymentTabSelection(index));
	}

	/**
	 * The activation response is dropped. toLongResult maps it back to the requested id, so
	 * activating card 42 posts 42 to defaultCardLiveData.
	 */
	public void setDefaultCard(long id) {
		addDisposableDefault(
						balanceRepository.activateCard(id)
										.map(r -> toLongResult(id, r)),
						defaultCardLiveData::postValue
		);
	}

	/**
	 * zip waits for both calls and pairs their first items, so an error in either call loses both
	 * results. The methods posted by mergeBalance skip the time update and the filtering that
	 * loadPaymentMethods applies.
	 */
	public void loadBalanceAndMethods(String customerNumber, DataSource dataSource) {
		addDisposableDefault(
						Observable.zip(
										balanceRepository.getPaymentMethods(customerNumber),
										cardRepository.getBalance(dataSource, customerNumber, ActionCardType.DEFAULT),
										this::mergeBalance
						),
						balanceLiveData::postValue
		);
	}

	public void loadSpending(String msisdn) {
		DateTime currentDateTime = new DateTime();

		String endDate = String.valueOf(currentDateTime.getMillis() / 1000);
		// withMinimumValue moves to day 1 but keeps the time of day, so a call on the 15th at
		// 14:30 starts the range on the 1st at 14:30. Both ends are in Unix seconds.
		String startDate = String.valueOf(currentDateTime.dayOfMonth().withMinimumValue().getMillis() / 1000);

		addDisposableDefault(
						paymentRepository.getPaymentPlan(msisdn, startDate, endDate)
										.flatMap(PaymentMethodsViewModel::buildSpendingSummary),
						spendingLiveData::postValue
		);
	}

	public SingleLiveEvent2<PaymentMethods> getPaymentMethodsLiveData() {
		return paymentMethodsLiveData;
	}

	private void applyPaymentMethods(PaymentMethods paymentMethods) throws Exception {
		// The time is posted before the list, and main-thread delivery keeps that order, so the
		// list observer reading getTimeServer sees this time.
		timeServerLiveData.postValue(paymentMethods.getTimeServer());

		if (isFeatureAvailable(FeatureFlag.KNET)) {
			// Under the flag, cards without recurring-payment support are dropped, and the list is
			// replaced on the same PaymentMethods object.
			List<CreditCardDetails> filtered2 = Stream.of(paymentMethods.getPaymentMethods())
							.filter(CreditCardDetails::isSupportRecurringPayment)
							.toList();

			paymentMethods.setPaymentMethods(filtered2);
		}

		paymentMethodsLiveData.postValue(paymentMethods);
	}

	public SingleLiveEvent2<Balance> getBalanceLiveData() {
		return balanceLiveData;
	}

	/**
	 * Posts the methods as a side effect and passes only the balance downstream to
	 * balanceLiveData.
	 */
	private Balance mergeBalance(PaymentMethods methods, Balance balance) throws Exception {
		paymentMethodsLiveData.postValue(methods);
		return balance;
	}

	private static ObservableSource buildSpendingSummary(SpendingSummary summary) throws Exception {
		// The total is the sum of all transaction amounts; for example, 10 and 5.5 give 15.5.
		double sum = Stream.of(summary.getSpendingTransactionInfoList())
						.mapToDouble(SpendingTransaction::getAmount)
						.sum();

		summary.setSpendingTotal(sum);

		// The period comes from the first transaction's datetime and is left unset when there are
		// no transactions.
		if (summary.getSpendingTransactionInfoList() != null && summary.getSpendingTransactionInfoList().size() > 0) {
			summary.setPeriod(summary.getSpendingTransactionInfoList().get(0).getSpendingEventDatetime());
		}
		return Observable.just(summary);
	}

	/**
	 * Ignores the removal response and asks for payment methods with a null customer number.
	 */
	private ObservableSource fetchFallbackMethods(Response r) throws Exception {
		return balanceRepository.getPaymentMethods(null);
	}

	private void filterRecurringMethods(PaymentMethods methods) throws Exception {
		timeServerLiveData.postValue(methods.getTimeServer());

		List<CreditCardDetails> filtered = Stream.of(methods.getPaymentMethods())
						.filter(CreditCardDetails::isSupportRecurringPayment)
						.toList();

		methods.setPaymentMethods(filtered);
		paymentMethodsLiveData.postValue(methods);
	}

	/**
	 * Ignores the response and returns the id it was given, so the id reaches the live event
	 * unchanged.
	 */
	private static Long toLongResult(long v, Response r) throws Exception {
		return v;
	}
}
