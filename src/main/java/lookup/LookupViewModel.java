package lookup;

import app.repository.LookupRepository;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

/**
 * View model that ViewModelFactory builds with the repositories below. No screen of the first
 * commit requests it yet, so it holds its repositories and nothing more.
 */
public class LookupViewModel extends BaseViewModel2 {

    private final LookupRepository lookupRepository;

    public LookupViewModel(LookupRepository lookupRepository) {
        this.lookupRepository = lookupRepository;
    }
}
