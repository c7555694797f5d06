/*
 * Wraps SettingsRepository calls for the rating prompt, registering each through
 * addDisposableDefault, and posts their results to two single-event live data objects that
 * RatingPresenter observes.
 */
package app.rating;

import java.util.Locale;

import retrofit2.Response;

import app.repository.SettingsRepository;

import sa.dalnevan.vm.model.RatingPopupConfig;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class RatingViewModel extends BaseViewModel2 {

    SingleLiveEvent2<Response<Void>> resultLiveData = new SingleLiveEvent2<>();
    SingleLiveEvent2<RatingPopupConfig> stateLiveData = new SingleLiveEvent2<>();
    SettingsRepository service;

    public RatingViewModel(SettingsRepository settingsService) {
        this.service = settingsService;
    }

    public SingleLiveEvent2<Response<Void>> getResultLiveData() {
        return resultLiveData;
    }

    public SingleLiveEvent2<RatingPopupConfig> getStateLiveData() {
        return stateLiveData;
    }

    public void submitRating(String rating, String feedback) {
        // Both strings are lowercased with the root locale, so the result does not depend on the
        // device language; loadState passes its screen unchanged.
        addDisposableDefault(service.updateSettings(rating.toLowerCase(Locale.ROOT), feedback.toLowerCase(Locale.ROOT)),
                resultLiveData::postValue);
    }

    public void loadState(String screen) {
        addDisposableDefault(service.getSettings(screen),
                stateLiveData::postValue);
    }

}
