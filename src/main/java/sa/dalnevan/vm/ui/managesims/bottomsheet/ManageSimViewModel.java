/*
 * Loads the balance, product list and scheduled recharge for a number and exposes each through its
 * own SingleLiveEvent2 for the sheet to observe. Every request is added to compositeDisposable and
 * sends its failures to errorConsumer. Both loadBalanceAndProduct and loadNumberDetails feed
 * balanceLiveData. Only loadNumberDetails fills the recharge event, and only the zipped path fills
 * the product list.
 */
package sa.dalnevan.vm.ui.managesims.bottomsheet;

import app.repository.BalanceRepository2;
import app.repository.ProductRepository;
import app.repository.RechargeRepository;

import io.reactivex.Observable;

import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.ScheduleRecharge;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class ManageSimViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<Balance> balanceLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ScheduleRecharge> scheduleRechargeLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ListProduct> listProductLiveData = new SingleLiveEvent2<>();
    private final RechargeRepository scheduleService;
    private final BalanceRepository2 balanceService;
    private final ProductRepository productService;


    public ManageSimViewModel(RechargeRepository scheduleService, BalanceRepository2 balanceService, ProductRepository productService) {
        this.scheduleService = scheduleService;
        this.balanceService = balanceService;
        this.productService = productService;
    }


    /**
     * Serves as the zip combiner, so it runs only after both the balance and the product list have
     * emitted. It sets both events and returns true only so that zip has a value to emit.
     */
    private Boolean storeBalanceAndProduct(Balance balance, ListProduct products) throws Exception {

        balanceLiveData.setValue(balance);
        listProductLiveData.setValue(products);

        return true;
    }


    public void loadBalanceAndProduct(String number, String login) {
        // The combined path runs only when legacy mode, eSIM and beta features are all off. In any
        // other case only the balance is fetched, and listProductLiveData is left unchanged.
        if (!EndpointConfig.isLegacyMode() && !EndpointConfig.isEsimEnabled() && !EndpointConfig.isBetaFeature()) {

            // Balance and product list are loaded together and stored once both arrive
            compositeDisposable.add(Observable.zip(
                            balanceService.getBalance(DataSource.API, number, ActionCardType.DEFAULT),
                            productService.getProductList(login), (balance, plansInfo) ->
                                    storeBalanceAndProduct(balance, plansInfo))
                    .subscribe(r -> ignoreResult(r), errorConsumer()));
        } else {
            compositeDisposable.add(balanceService.getBalance(DataSource.API, number, ActionCardType.DEFAULT)
                    .subscribe(balanceLiveData::postValue,
                            errorConsumer()));


        }
    }

    /**
     * Receives the combiner's true and discards it, since the values are already stored by then.
     */
    private static void ignoreResult(Boolean ignore) throws Exception {

    }


    public SingleLiveEvent2<ListProduct> getListProductLiveData() {
        return listProductLiveData;
    }

    public SingleLiveEvent2<Balance> getBalanceLiveData() {
        return balanceLiveData;
    }

    public SingleLiveEvent2<ScheduleRecharge> getScheduleRechargeLiveData() {
        return scheduleRechargeLiveData;
    }

    /**
     * Starts two independent requests for the same number. The balance and the recharge may arrive
     * in either order, and one can fail without stopping the other.
     */
    public void loadNumberDetails(NumberDetails numberDetails) {
        String number = numberDetails.getNumber();

        compositeDisposable.add(balanceService.getBalance(DataSource.API, number, ActionCardType.DEFAULT)
                .subscribe(balanceLiveData::postValue,
                        errorConsumer()));
        compositeDisposable.add(scheduleService.getScheduleRecharge(DataSource.API, number)
                .subscribe(scheduleRechargeLiveData::postValue,
                        errorConsumer()));
    }
}
