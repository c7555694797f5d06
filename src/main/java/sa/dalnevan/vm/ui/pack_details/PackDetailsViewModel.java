/*
 * Exposes pack-screen actions (buy, renew, toggle auto-renew) and data loads (country rates,
 * balance) as repository calls whose results are posted to observable event fields. Buy and renew
 * post true to completed on success. The auto-renew toggle posts the inverse of the requested
 * flag. Each subscription is registered with the base class through addDisposable or
 * addDisposableDefault. Only loadCountryRates wires the error consumer explicitly.
 */
package sa.dalnevan.vm.ui.pack_details;

import androidx.annotation.Nullable;

import app.repository.BalanceRepository2;
import app.repository.CountryRateRepository;
import app.repository.PlanRepository3;

import retrofit2.Response;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class PackDetailsViewModel extends BaseViewModel2 {

    private final CountryRateRepository countryRateRepository;
    private final PlanRepository3 planRepository;
    private final BalanceRepository2 balanceRepository;
    /**
     * One completion signal shared by buy, renew and the auto-renew toggle, so observers cannot
     * tell which action produced a value.
     */
    private final SingleLiveEvent2<Boolean> completed = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Balance> balance = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CountryRateList> countryRates = new SingleLiveEvent2<>();

    public PackDetailsViewModel(final CountryRateRepository countryRateRepository,
                                final PlanRepository3 planRepository,
                                final BalanceRepository2 balanceRepository) {
        this.countryRateRepository = countryRateRepository;
        this.planRepository = planRepository;
        this.balanceRepository = balanceRepository;
    }

    /**
     * Posts the negation of the requested state: enabling auto-renew yields false and disabling
     * yields true. The returned model is ignored.
     */
    private void onToggleUpdated(final Boolean enabled, final ObjectDataModel model) throws Exception {
        this.completed.postValue(!enabled);
    }

    private void onRenewSucceeded(final Response response) throws Exception {
        this.completed.postValue(true);
    }

    private void onPurchaseSucceeded(final Response response) throws Exception {
        this.completed.postValue(true);
    }

    public void buyPack(final String code, final long servicePackId) {
        this.addDisposableDefault(
                this.planRepository.setPlanExpiry(code, servicePackId),
                this::onPurchaseSucceeded
        );
    }

    /**
     * The lambda captures the request flag, so the completion value comes from the flag and not
     * from the response.
     */
    public void updateAutoRenew(final String msisdn, final String campaignCode, final Boolean auto) {
        this.addDisposableDefault(
                this.planRepository.getObjectData(campaignCode, msisdn, auto),
                (objectDataModel -> onToggleUpdated(auto, objectDataModel))
        );
    }

    public void renewPack(final String code, final long servicePackId) {
        this.addDisposableDefault(
                this.planRepository.updatePlanWithLong(code, servicePackId),
                this::onRenewSucceeded
        );
    }

    public void loadCountryRates() {
        // Unlike the other loads, this uses plain addDisposable with an explicit subscribe and the
        // base class error consumer.
        this.addDisposable(
                this.countryRateRepository.getCountryRates()
                                          .subscribe(this.countryRates::postValue, this.errorConsumer())
        );
    }

    public void loadBalance(final String msisdn) {
        this.addDisposableDefault(
                this.balanceRepository.getBalance(
                        DataSource.CACHE_THEN_API,
                        msisdn,
                        ActionCardType.DEFAULT
                ),
                this.balance::postValue
        );
    }

    /**
     * Returns the last posted balance, or null if loadBalance has not delivered one yet. It is
     * package-private, for callers in this package only.
     */
    @Nullable
    Balance getBalance() {
        return this.balance.getValue();
    }

    public SingleLiveEvent2<CountryRateList> getCountryRates() {
        return this.countryRates;
    }

    public SingleLiveEvent2<Boolean> getCompleted() {
        return this.completed;
    }

}
