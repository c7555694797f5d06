package sa.dalnevan.vm.ui.signup;

import app.repository.OnboardingRepository;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

/**
 * View model that ViewModelFactory builds with the repositories below. No screen of the first
 * commit requests it yet, so it holds its repositories and nothing more.
 */
public class SignUpOnBoardingViewModel extends BaseViewModel2 {

    private final OnboardingRepository onboardingRepository;

    public SignUpOnBoardingViewModel(OnboardingRepository onboardingRepository) {
        this.onboardingRepository = onboardingRepository;
    }
}
