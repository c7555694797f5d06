/*
 * View model for the result screen; it stores the offer repository it is built with and adds
 * nothing more.
 */
package sa.dalnevan.vm.ui.spinewheel;

import app.repository.OfferRepository;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class SpinResultViewModel extends BaseViewModel2 {
    private OfferRepository repository;

    public SpinResultViewModel(OfferRepository offerRepository) {
        repository = offerRepository;
    }

}
