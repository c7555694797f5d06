/*
 * Loads and saves a number's advertisement-call consents through CustomerPreferenceRepository. It
 * reports to the fragment through two single-event streams: preferencesLiveData for loaded values
 * and resultLiveData for save outcomes. Saves show progress while subscribed and send stream
 * errors to errorConsumer.
 */
package advertisement;

import app.repository.CustomerPreferenceRepository;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.dashboard.models.advertisement.CustomerPreferenceDataModel;

public class AdvertisementBlockViewModel extends BaseViewModel2 {
    private final SingleLiveEvent2<CustomerPreferenceDataModel> preferencesLiveData =
            new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> resultLiveData = new SingleLiveEvent2<>();

    private final CustomerPreferenceRepository repository;

    public AdvertisementBlockViewModel(CustomerPreferenceRepository repository) {
        this.repository = repository;
    }

    public void loadPreferences(String number) {
        // postValue lets the repository result be delivered from a background thread.
        addDisposableDefault(
                repository.getCustomerPreference(number),
                preferencesLiveData::postValue
        );
    }

    public SingleLiveEvent2<CustomerPreferenceDataModel> getPreferencesLiveData() {
        return preferencesLiveData;
    }

    public SingleLiveEvent2<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * The lambda keeps result1 if it failed, otherwise result2, so a failing status code from either
     * update reaches resultLiveData.
     */
    public void submitPreferences(String number, String internalConsentType, boolean internal,
                                  String externalConsentType, boolean external) {
        // Both updates run together; the result succeeds only if both responses succeed
        compositeDisposable.add(Observable.zip(repository.updateCustomerPreference(number, externalConsentType, external),
                        repository.updateCustomerPreference(number, internalConsentType, internal),
                        (result1, result2) -> result1.isSuccessful() ? result2 : result1)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(this::onPreferencesSaved, errorConsumer()));
    }

    /**
     * Sends one consent. The fragment calls this only when exactly one consent changed, so each
     * save posts one result.
     */
    public void updatePreference(String number, String consentType, boolean preference) {
        compositeDisposable.add(repository.updateCustomerPreference(number, consentType, preference)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(this::onPreferenceUpdated, errorConsumer()));
    }

    private void onPreferencesSaved(Response<Void> response) throws Exception {
        boolean isSuccess;
        // Any 2xx code counts as success: 204 gives true, while 400 or 500 gives false. Stream
        // errors never reach here and go to errorConsumer instead.
        isSuccess = response.code() >= 200 && response.code() < 300;
        resultLiveData.postValue(isSuccess);
    }

    private void onPreferenceUpdated(Response<Void> result) throws Exception {
        boolean isSuccess;
        // Same 2xx rule as onPreferencesSaved, applied to a single update.
        isSuccess = result.code() >= 200 && result.code() < 300;
        resultLiveData.postValue(isSuccess);
    }
}
