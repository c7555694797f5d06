/*
 * Holds the booster screen's data and runs its network calls. loadNumbers fetches activated
 * numbers, then for each result zips the booster list, wallet balance and booster history into
 * LiveData the fragment observes, choosing whose balance to read from the number's category.
 * purchaseBooster sends the selected booster's id for a number and posts the response, and
 * pollBalance re-reads the balance after a fixed wait. selectedBooster is plain state set by the
 * fragment's picker and read back for purchase and results.
 */
package app.booster;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.repository.BalanceRepository2;
import app.repository.BoosterRepository;
import app.repository.NumberRepository;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.model.BoosterInfo;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.rx.Schedulers;
import app.rx.android.MainThreads;

import sa.dalnevan.vm.model.BoosterDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

import io.reactivex.functions.Function;

public class BoosterViewModel extends BaseViewModel2 {
    /**
     * Holds the BoosterRepository passed as boosterRepository; it serves booster lists, history
     * and purchases.
     */
    private final BoosterRepository numberRepository;
    private final NumberRepository activatedNumbersRepository;
    /**
     * Balance source for both loadNumbers and pollBalance.
     */
    private final BalanceRepository2 paymentRepository;
    private final SingleLiveEvent2<ArrayList<BoosterDetails>> boosters = new SingleLiveEvent2<>();
    private final MutableLiveData<Balance> balance = new MutableLiveData<>();
    private final SingleLiveEvent2<BoosterInfo> accountInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GroupedActivatedNumbers> groupedNumbers = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> purchaseResult = new SingleLiveEvent2<>();
    /**
     * Set by the fragment's picker; null until a booster list has been shown, and purchaseBooster
     * needs it non-null to read the id.
     */
    private BoosterDetails selectedBooster;

    public BoosterViewModel(BoosterRepository boosterRepository, NumberRepository activatedNumbersRepository,
                            BalanceRepository2 paymentRepository) {
        this.numberRepository = boosterRepository;
        this.activatedNumbersRepository = activatedNumbersRepository;
        this.paymentRepository = paymentRepository;
    }

    /**
     * The Long is the timer tick from pollBalance and is not used; returns the balance request for
     * the number under the booster action card type.
     */
    private ObservableSource createPurchase(DataSource api, String number, Long ignored) throws Exception {
        return paymentRepository.getBalance(api, number, ActionCardType.BOY_BOOSTER);
    }

    public SingleLiveEvent2<Response<Void>> getPurchaseResult() {
        return purchaseResult;
    }

    @Nullable
    public NumberDetails getPrimaryNumber() {
        // Null until loadNumbers has posted groupedNumbers, or when the grouping has no primary
        // number.
        if (getGroupedNumbers().getValue() != null && getGroupedNumbers().getValue().getPrimaryNumber() != null) {
            return getGroupedNumbers().getValue().getPrimaryNumber();
        }
        return null;
    }

    public SingleLiveEvent2<GroupedActivatedNumbers> getGroupedNumbers() {
        return groupedNumbers;
    }

    public MutableLiveData<Balance> getBalance() {
        return balance;
    }

    public BoosterDetails getSelectedBooster() {
        return selectedBooster;
    }

    public void setSelectedBooster(BoosterDetails selectedBooster) {
        this.selectedBooster = selectedBooster;
    }

    /**
     * Runs the purchase on the io scheduler and delivers on the main thread; progress starts on
     * subscribe and ends in doFinally on success, error or disposal. Only a successful response
     * reaches purchaseResult, while errors go to errorConsumer.
     */
    public void purchaseBooster(String number) {
        compositeDisposable.add(numberRepository.purchaseBooster(number, getSelectedBooster().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .doOnSubscribe(this.simpleProgressLoadingConsumer())
                .doFinally(terminateProgress())
                .subscribe(purchaseResult::postValue, errorConsumer()));
    }

    public SingleLiveEvent2<ArrayList<BoosterDetails>> getBoosters() {
        return boosters;
    }

    /**
     * Each emission of activated numbers starts its own zip, so boosters and balance can be posted
     * more than once. zip emits only after all three sources have emitted, and an error in any of
     * them ends the chain. The activated numbers pass through unchanged and are posted to
     * groupedNumbers.
     */
    public void loadNumbers(NumberDetails numberDetails, String productType) {
        addDisposableDefault(
                activatedNumbersRepository.getActivatedNumbers(DataSource.CACHE_THEN_API)
                        .flatMap(new Function<GroupedActivatedNumbers, ObservableSource<? extends GroupedActivatedNumbers>>() {
                            private GroupedActivatedNumbers publishResults(GroupedActivatedNumbers activatedNumbers,
                                                                           ArrayList<BoosterDetails> boosterDetails,
                                                                           Balance balance,
                                                                           BoosterInfo boosterInfo) throws Exception {
                                // postValue may be called from the zip's thread; observers receive
                                // the values on the main thread.
                                boosters.postValue(boosterDetails);
                                BoosterViewModel.this.balance.postValue(balance);
                                accountInfo.postValue(boosterInfo);

                                return activatedNumbers;
                            }

                            private GroupedActivatedNumbers publishPrimaryResults(GroupedActivatedNumbers activatedNumbers,
                                                                                  ArrayList<BoosterDetails> boosterDetails,
                                                                                  Balance balance,
                                                                                  BoosterInfo boosterInfo) throws Exception {
                                boosters.postValue(boosterDetails);
                                BoosterViewModel.this.balance.postValue(balance);
                                accountInfo.postValue(boosterInfo);

                                return activatedNumbers;
                            }

                            @Override
                            public ObservableSource<? extends GroupedActivatedNumbers> apply(GroupedActivatedNumbers numbers) throws Exception {
                                // Without a category the balance is requested with an empty number
                                // string, while boosters and history always use this number.
                                if (numberDetails.getProductCategory() == null) {
                                    return Observable.zip(numberRepository.getBoosters(numberDetails.getNumber(), productType),
                                            paymentRepository.getBalance(DataSource.API, "", ActionCardType.BOY_BOOSTER),
                                            numberRepository.getBoosterHistory(numberDetails.getNumber()),
                                            (boosterDetails, balance, boosterInfo) -> publishResults(numbers, boosterDetails, balance, boosterInfo));
                                } else {
                                    // The balance of a secondary-category number is read from the primary number
                                    String msisdn = "";
                                    // The category match is case-insensitive, and the primary
                                    // number comes from the grouping just loaded, not from
                                    // groupedNumbers.
                                    if (numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getSecondaryCategory())) {
                                        msisdn = numbers.getPrimaryNumber().getNumber();
                                    } else {
                                        msisdn = numberDetails.getNumber();
                                    }
                                    return Observable.zip(numberRepository.getBoosters(numberDetails.getNumber(), productType),
                                            paymentRepository.getBalance(DataSource.API, msisdn, ActionCardType.BOY_BOOSTER),
                                            numberRepository.getBoosterHistory(numberDetails.getNumber()),
                                            (boosterDetails, balance, boosterInfo) -> publishPrimaryResults(numbers, boosterDetails, balance, boosterInfo));
                                }
                            }
                        }),
                groupedNumbers::postValue);
    }

    // Reloads the balance after a short delay
    public void pollBalance(String mobileNumber, DataSource source) {
        // Used after a top-up: waits 5 seconds, fetches the balance once and posts it, which runs
        // the fragment's balance observer again.
        addDisposableDefault(Observable.timer(5L, TimeUnit.SECONDS).flatMap(i -> createPurchase(source, mobileNumber, i)), balance::postValue);
    }
}
