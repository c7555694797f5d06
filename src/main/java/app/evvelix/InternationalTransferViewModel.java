/*
 * Holds the transfer state shared with InternationalTransferFragment, namely the account number
 * details, the recipient number and the chosen denomination, and runs the repository calls that
 * use it. Results are posted to single-event live data streams that the fragment observes:
 * denominations, step, transfer result, balance, auto-recharge details, a balance-checked signal
 * and verification errors. A transfer takes up to two calls: submitTransfer without a code to
 * request an OTP, then submitTransferWithNote with the code or an empty string. These calls and
 * loadDenominations read fields filled by the setters, so the setters must run first.
 */
package app.evvelix;

import android.content.Context;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiException2;

import app.repository.BalanceRepository2;
import app.repository.RechargeRepository;
import app.repository.TransferDenominationRepository;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.internationaltransfer.Denomination;
import sa.dalnevan.vm.model.internationaltransfer.DenominationsResponse;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.ResendTimerActivity;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.ListUtils;

public class InternationalTransferViewModel extends ResendTimerActivity {

    private final SingleLiveEvent2<List<Denomination>> denominationsLiveData = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Boolean> transferResultLiveData = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<InternationalTransferFragment.Step> stepLiveData = new SingleLiveEvent2<>();

    /**
     * Set by the fragment before loadRechargeDetails; every repository call reads its number.
     */
    private NumberDetails numberDetails;
    private final SingleLiveEvent2<Balance> balanceLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AutoRechargeDetails> autoRechargeLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> balanceCheckedLiveData = new SingleLiveEvent2<>();
    /**
     * Set from the fragment's selection; requestOtp and confirmTransfer read its destination
     * amount and local total.
     */
    private Denomination selectedDenomination;
    private String recipientNumber;
    private final TransferDenominationRepository transferRepository;
    private final BalanceRepository2 balanceUseCase;

    private final RechargeRepository rechargeUseCase;

    private SingleLiveEvent2<ApiException2> errorLiveData = new SingleLiveEvent2<>();

    public InternationalTransferViewModel(TransferDenominationRepository transferRepository, BalanceRepository2 balanceRepository, RechargeRepository rechargeUseCase) {
        this.transferRepository = transferRepository;
        this.balanceUseCase = balanceRepository;
        this.rechargeUseCase = rechargeUseCase;

    }


    /**
     * Posts true for a 2xx response and false for any other status.
     */
    private void onTransferResult(Response response) {
        transferResultLiveData.postValue(response.isSuccessful());
    }

    /**
     * Errors flagged by isErrorCodeMinus7118 go to errorLiveData, which the fragment shows in the
     * OTP layout; all other errors go to getErrorResponse.
     */
    private void onTransferError(Throwable throwable) {
        ApiException2 error = ApiException2.fromThrowable(throwable);
        if (error.isErrorCodeMinus7118()) {
            errorLiveData.postValue(error);
        } else {
            getErrorResponse().postValue(error);
        }
    }


    private void onDenominationsResponse(DenominationsResponse response) {
        denominationsLiveData.postValue(response.getDenominations());
    }

    public SingleLiveEvent2<AutoRechargeDetails> getAutoRechargeDetails() {
        return autoRechargeLiveData;
    }

    public SingleLiveEvent2<Balance> getBalance() {
        return balanceLiveData;
    }

    public SingleLiveEvent2<Boolean> getBalanceChecked() {
        return balanceCheckedLiveData;
    }


    /**
     * otp is empty when no verification is required. Needs numberDetails, recipientNumber and
     * selectedDenomination to be set beforehand.
     */
    public void confirmTransfer(String otp) {
        addDisposableDefault(transferRepository.submitTransferWithNote(numberDetails.getNumber(), recipientNumber, selectedDenomination.getDestinationAmount(),
                selectedDenomination.getLocalTransferTotalValue(), otp), this::onTransferResult, this::onTransferError);
    }

    public NumberDetails getNumberDetails() {
        return numberDetails;
    }

    /**
     * Returns null before the first denomination response, since the live data has no value until
     * then.
     */
    public List<Denomination> getDenominations() {
        if (denominationsLiveData == null)
            return new ArrayList<>();

        return denominationsLiveData.getValue();
    }

    public SingleLiveEvent2<List<Denomination>> getDenominationsLiveData() {
        return denominationsLiveData;
    }

    /**
     * The result is posted to denominationsLiveData, which moves the fragment to selection.
     */
    public void loadDenominations() {
        addDisposableDefault(transferRepository.getDenominations(recipientNumber), this::onDenominationsResponse);
    }

    public String getRecipientNumber() {
        return recipientNumber;
    }

    /**
     * Labels keep list order, so their indexes match getDenominations. Example: amount 500,
     * currency INR and local total 30.0 give "500 INR (", then 30.0 passed through
     * general_currency_formatting, then ")". Without denominations the result is an empty array,
     * never null.
     */
    public String[] getDenominationLabels(Context context) {
        if (denominationsLiveData != null && !ListUtils.isEmpty(denominationsLiveData.getValue())) {
            List<Denomination> denominations = denominationsLiveData.getValue();
            String[] array = new String[denominations.size()];
            Stream.of(denominations).forEachIndexed((index, denomination) -> {
                array[index] = denomination.getDestinationAmount() +
                        " " +
                        denomination.getDestinationCurrency() +
                        " " +
                        "(" +
                        context.getString(R.string.general_currency_formatting, String.valueOf(denomination.getLocalTransferTotalValue())) +
                        ")";
            });

            return array;

        }

        return new String[0];
    }

    public SingleLiveEvent2<ApiException2> getErrorLiveData() {
        return errorLiveData;
    }

    public Denomination getSelectedDenomination() {
        return selectedDenomination;
    }

    public SingleLiveEvent2<Boolean> getTransferResult() {
        return transferResultLiveData;
    }

    /**
     * Chains auto-recharge details, then balance. Each value is posted as it arrives, and
     * balanceCheckedLiveData gets true once a non-loading balance is seen.
     */
    public void loadRechargeDetails() {
        addDisposableNoSubscribes(rechargeUseCase.getAutoRechargeDetails(DataSource.API, numberDetails.getNumber())
                .flatMap(this::onAutoRechargeLoaded), balanceCheckedLiveData::postValue);
    }

    private ObservableSource onAutoRechargeLoaded(AutoRechargeDetails details) {
        autoRechargeLiveData.postValue(details);
        return balanceUseCase.getBalance(DataSource.API, numberDetails.getNumber(), ActionCardType.DEFAULT).flatMap(this::onBalanceLoaded);
    }

    /**
     * A loading balance is still posted to balanceLiveData, so observers can see it before the
     * final value arrives.
     */
    private ObservableSource onBalanceLoaded(Balance balance) {
        balanceLiveData.postValue(balance);

        // Signal completion only once the balance is no longer loading
        return balance.isLoading() ? Observable.empty() : Observable.just(true);
    }

    /**
     * First submit, sent without a code. Its success callback moves the fragment to the OTP step,
     * and the resend button repeats this call.
     */
    public void requestOtp() {
        addDisposableDefault(transferRepository.submitTransfer(numberDetails.getNumber(), recipientNumber,
                selectedDenomination.getDestinationAmount(), selectedDenomination.getLocalTransferTotalValue()), this::onOtpRequested);
    }

    /**
     * Neither the status nor the body of the response is read.
     */
    private void onOtpRequested(Response response) {
        stepLiveData.postValue(InternationalTransferFragment.Step.OTP);
    }

    public SingleLiveEvent2<InternationalTransferFragment.Step> getStep() {
        return stepLiveData;
    }

    public void setNumberDetails(NumberDetails numberDetails) {
        this.numberDetails = numberDetails;
    }

    public void setRecipientNumber(String number) {
        recipientNumber = number;
    }

    public void setSelectedDenomination(Denomination selectedDenomination) {
        this.selectedDenomination = selectedDenomination;
    }
}
