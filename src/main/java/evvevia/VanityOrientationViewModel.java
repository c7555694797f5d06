/*
 * Fetches the number model from the API through NumberRepository and posts it into vanityDetails,
 * which VanityOrientationFragment observes and renders.
 */
package evvevia;

import app.repository.NumberRepository;

import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.AppLiveData;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class VanityOrientationViewModel extends BaseViewModel2 {

    private final NumberRepository repository;

    private final AppLiveData<VanityDetailsList> vanityDetails;

    public VanityOrientationViewModel(NumberRepository repository) {
        vanityDetails = new AppLiveData<>();

        this.repository = repository;
    }

    /**
     * Each call starts a new API request. The result reaches observers through postValue, which
     * may be called off the main thread.
     */
    void loadVanityDetails() {
        addDisposableDefault(
            repository.getNumberModel(DataSource.API),
            vanityDetails::postValue
        );
    }

    public AppLiveData<VanityDetailsList> getVanityDetails() {

        return vanityDetails;
    }
}
