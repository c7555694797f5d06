package email;

import app.repository.EmailRepository;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

/**
 * View model that ViewModelFactory builds with the repositories below. No screen of the first
 * commit requests it yet, so it holds its repositories and nothing more.
 */
public class EmailViewModel extends BaseViewModel2 {

    private final EmailRepository emailRepository;

    public EmailViewModel(EmailRepository emailRepository) {
        this.emailRepository = emailRepository;
    }
}
