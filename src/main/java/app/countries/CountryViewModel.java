package app.countries;

import app.repository.CountryRateRepository;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

/**
 * View model that ViewModelFactory builds with the repositories below. No screen of the first
 * commit requests it yet, so it holds its repositories and nothing more.
 */
public class CountryViewModel extends BaseViewModel2 {

    private final CountryRateRepository countryRateRepository;

    public CountryViewModel(CountryRateRepository countryRateRepository) {
        this.countryRateRepository = countryRateRepository;
    }
}
