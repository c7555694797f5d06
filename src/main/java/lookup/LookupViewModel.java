package lookup;

import app.repository.LookupRepository;

import data.model.ImageModel;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

/**
 * View model of the package card screen (PackageCardActivity): looks up the card image of the
 * given plans and package type.
 */
public class LookupViewModel extends BaseViewModel2 {

    private final LookupRepository lookupRepository;

    private final SingleLiveEvent2<ImageModel> cardImage = new SingleLiveEvent2<>();

    public LookupViewModel(LookupRepository lookupRepository) {
        this.lookupRepository = lookupRepository;
    }

    public SingleLiveEvent2<ImageModel> getCardImage() {
        return cardImage;
    }

    /**
     * Loads the card image of the given plan ids (comma-separated) and package type; progress
     * shows while it loads and errors go to the error response.
     */
    public void loadPackageCard(String planIds, String packageType) {
        addDisposableDefault(lookupRepository.getLookup(planIds, packageType), cardImage::postValue);
    }
}
