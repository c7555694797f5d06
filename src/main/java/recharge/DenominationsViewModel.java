/*
 * Loads recharge denominations for a number and submits a top-up, publishing each outcome through
 * its own one-shot event. A denominations load posts into denominationsLiveData, which also serves
 * as the store that getDenominationItems reads synchronously later. A top-up posts its raw
 * Response into topUpResultLiveData.
 */
package recharge;

import androidx.annotation.Nullable;

import app.repository.FamilyRepository;
import app.repository.RechargeRepository;

import java.util.List;

import retrofit2.Response;

import sa.dalnevan.vm.model.denominations.DenominationItem;
import sa.dalnevan.vm.model.denominations.Denominations;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class DenominationsViewModel extends BaseViewModel2 {
    private final FamilyRepository denominationService;
    private final RechargeRepository apiService;
    private final SingleLiveEvent2<Response<Void>> topUpResultLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Denominations> denominationsLiveData = new SingleLiveEvent2<>();

    public DenominationsViewModel(FamilyRepository denominationService, RechargeRepository apiService) {
        this.denominationService = denominationService;
        this.apiService = apiService;
    }

    public SingleLiveEvent2<Denominations> getDenominationsResponse() {
        return denominationsLiveData;
    }

    public void loadDenominations(String msisdn) {
        // The same event that observers receive also backs getDenominationItems, so a load must
        // post a value before items can be read.
        addDisposableDefault(apiService.getDenominations(msisdn), denominationsLiveData::postValue);
    }

    public SingleLiveEvent2<Response<Void>> getTopUpResultLiveData() {
        return topUpResultLiveData;
    }

    @Nullable
    public List<DenominationItem> getDenominationItems() {
        // This returns null until a denominations load has posted, so callers must handle null.
        if (denominationsLiveData.getValue() == null) {
            return null;
        }

        return denominationsLiveData.getValue().getDenominationsTopUp();
    }

    public void submitTopUp(String msisdn, Integer amount) {
        // The top-up goes through FamilyRepository.updateVanityId with the number and amount, not
        // through RechargeRepository. Observers get the bare Response and must check its status
        // themselves.
        addDisposableDefault(denominationService.updateVanityId(msisdn, amount), topUpResultLiveData::postValue);
    }
}
