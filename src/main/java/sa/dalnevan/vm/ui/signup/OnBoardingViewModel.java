/*
 * View model that fetches onboarding flow details from the repository and publishes each result as
 * a one-shot event. loadFlowInfo and loadOtherFlowInfo make the same API request but post to
 * separate events. That lets two observers each react only to the load they started. Both pass
 * failures to the base class's errorConsumer().
 */
package sa.dalnevan.vm.ui.signup;

import app.repository.OnboardingRepository;

import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class OnBoardingViewModel extends BaseViewModel2 {

    private final OnboardingRepository repository;

    private final SingleLiveEvent2<OnBoardingFlowInfo> flowInfoLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OnBoardingFlowInfo> otherFlowInfoLiveData = new SingleLiveEvent2<>();

    public OnBoardingViewModel(OnboardingRepository repository) {
        this.repository = repository;
    }

    public SingleLiveEvent2<OnBoardingFlowInfo> getFlowInfoLiveData() {
        return flowInfoLiveData;
    }

    public SingleLiveEvent2<OnBoardingFlowInfo> getOtherFlowInfoLiveData() {
        return otherFlowInfoLiveData;
    }

    public void loadFlowInfo() {
        addDisposableDefault(
                repository.getOnBoardingFlowByType(DataSource.API),
                flowInfoLiveData::postValue, errorConsumer()
        );
    }

    public void loadOtherFlowInfo() {
        addDisposableDefault(
                repository.getOnBoardingFlowByType(DataSource.API),
                otherFlowInfoLiveData::postValue, errorConsumer()
        );
    }

}
