package preferences;

import app.repository.BalanceRepository2;
import app.repository.NumberRepository;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

/**
 * View model that ViewModelFactory builds with the repositories below. No screen of the first
 * commit requests it yet, so it holds its repositories and nothing more.
 */
public class PreferencesViewModel extends BaseViewModel2 {

    private final BalanceRepository2 balanceRepository;
    private final NumberRepository numberRepository;

    public PreferencesViewModel(BalanceRepository2 balanceRepository, NumberRepository numberRepository) {
        this.balanceRepository = balanceRepository;
        this.numberRepository = numberRepository;
    }
}
