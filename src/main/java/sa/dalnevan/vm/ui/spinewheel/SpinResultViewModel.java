package sa.dalnevan.vm.ui.spinewheel;

import app.repository.OfferRepository;

import sa.dalnevan.vm.ui.base.BaseRxViewModel;

/**
 * Holds only the repository. The screen uses it for click handling.
 */
public class SpinResultViewModel extends BaseRxViewModel {
    private OfferRepository repository;

    public SpinResultViewModel(OfferRepository offerRepository) {
        repository = offerRepository;
    }

}
