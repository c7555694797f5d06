/*
 * Loads the balance for the number held in numberDetails through the repository and publishes each
 * Retrofit response on a SingleLiveEvent2.
 */
package app.payment2;

import app.repository.BalanceRepository;

import retrofit2.Response;

import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class BalanceViewModel extends BaseViewModel2 {
    private NumberDetails numberDetails;

    private BalanceRepository service;
    private final SingleLiveEvent2<Response<Balance>> balanceLiveData = new SingleLiveEvent2<>();

    public BalanceViewModel(BalanceRepository service){
       this.service=service;
    }

    public void loadBalance(){
        // setNumberDetails must be called first; postValue lets the response be delivered from a
        // background thread.
        addDisposableDefault(service.getBalance(numberDetails.getNumber()),balanceLiveData::postValue);

    }

    public void setNumberDetails(NumberDetails numberDetails){
        this.numberDetails=numberDetails;
    }

    public SingleLiveEvent2<Response<Balance>> getBalance(){
        return balanceLiveData;
    }
}
