/*
 * Backs the data-transfer screen. Each request method subscribes to a repository call through
 * addDisposableDefault and posts the result into a single-shot live event that the UI observes.
 * Denominations are loaded per sender number and mapped from the response to its list. That list
 * stays as the event's value, which getDenominations and getDenominationAt read back. A transfer
 * posts the raw Retrofit Response, and OTP validation posts its own response.
 */
package datatransfer;

import androidx.annotation.Nullable;

import app.repository.DataTransferRepository;

import java.util.List;

import retrofit2.Response;

import sa.dalnevan.vm.model.datatransfer.DataDenomination;
import sa.dalnevan.vm.model.datatransfer.TransferValidationResponse;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.ListUtils;

public class DataTransferViewModel extends BaseViewModel2 {

    private final DataTransferRepository repository;

    /**
     * Besides notifying observers, its current value is the list that getDenominationAt indexes
     * into.
     */
    private final SingleLiveEvent2<List<DataDenomination>> denominations = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<String>> phoneNumbers = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<TransferValidationResponse> validation = new SingleLiveEvent2<>();
    /**
     * Holds the raw Response, so observers must check its success status themselves.
     */
    private final SingleLiveEvent2<Response<Void>> transferResult = new SingleLiveEvent2<>();

    public DataTransferViewModel(DataTransferRepository repo) {
        this.repository = repo;
    }

    @Nullable
    public List<DataDenomination> getDenominations() {
        return denominations.getValue();
    }

    public void loadDenominations(NumberDetails details) {
        addDisposableDefault(
                repository.getDataDenominations(details.getNumber())
                        .map(response -> response.getDenominations()),
                denominations::postValue
        );
    }

    public SingleLiveEvent2<List<DataDenomination>> getDenominationsLiveData() {
        return denominations;
    }

    public SingleLiveEvent2<Response<Void>> getTransferResult() {
        return transferResult;
    }

    public SingleLiveEvent2<TransferValidationResponse> getValidation() {
        return validation;
    }

    /**
     * In right-to-left layouts the index is mirrored. With 4 denominations, 0 maps to 3 and 3 maps
     * to 0, while left-to-right uses the index unchanged. Returns null when ListUtils reports the
     * list empty; an index outside the list still throws.
     */
    @Nullable
    public DataDenomination getDenominationAt(int rtlIndex) {
        List<DataDenomination> derominations = getDenominations();
        if (ListUtils.isEmpty(derominations))
            return null;
        int index = DeviceUtils.isRtl()
                ? (derominations.size() - 1 - rtlIndex)
                : rtlIndex;
        return derominations.get(index);
    }

    public void transfer(NumberDetails sender, String recipient, int value) {
        // Sends the sender's number, the recipient and the amount; the result arrives only through
        // transferResult.
        addDisposableDefault(repository.transferData(sender.getNumber(), recipient, value), transferResult::postValue);
    }

    public void validateTransfer(String otp) {
        // The OTP is sent alone; the outcome is posted to validation.
        addDisposableDefault(repository.validateTransfer(otp), validation::postValue);
    }
}
