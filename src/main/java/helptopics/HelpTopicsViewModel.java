package helptopics;

import app.repository.HelpCenterRepository;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

/**
 * View model that ViewModelFactory builds with the repositories below. No screen of the first
 * commit requests it yet, so it holds its repositories and nothing more.
 */
public class HelpTopicsViewModel extends BaseViewModel2 {

    private final HelpCenterRepository helpCenterRepository;

    public HelpTopicsViewModel(HelpCenterRepository helpCenterRepository) {
        this.helpCenterRepository = helpCenterRepository;
    }
}
