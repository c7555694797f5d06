package app.payment.ui;

import app.feature.FeatureGate;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

/**
 * Base of the app's screens shown in a BaseActivity3: the host activity, the business config,
 * feature flags and view models bound to this fragment's loading and error state.
 */
public abstract class VirginFragment2 extends BaseFragment2 {

    public BaseActivity3 getHostActivity() {
        return getHolderActivity2();
    }

    public BaseActivity3 getAppActivity() {
        return getHolderActivity2();
    }

    public BaseActivity3 getActivity2() {
        return getHolderActivity2();
    }

    public BaseActivity3 getActivity_2() {
        return getHolderActivity2();
    }

    public BusinessConfig getAppConfig() {
        return getBusinessConfig2();
    }

    public BusinessConfig getConfig() {
        return getBusinessConfig2();
    }

    public BusinessConfig getBusinessConfig() {
        return getBusinessConfig2();
    }

    public boolean isFeatureEnabled(FeatureFlag flag) {
        return FeatureGate.isEnabled(flag);
    }

    public boolean isFeatureAvailable(FeatureFlag flag) {
        return FeatureGate.isEnabled(flag);
    }

    public boolean isFeatureVisible(FeatureFlag flag) {
        return FeatureGate.isEnabled(flag);
    }

    /**
     * A view model scoped to the given fragment, whose loading and error state this fragment shows.
     */
    public <T extends BaseViewModel2> T getFragmentHostViewModel(BaseFragment fragment, Class<T> viewModelClass) {
        return createFragmentViewModel(fragment, viewModelClass);
    }

    public DefaultBaseViewModel getBaseViewModel() {
        return getViewModelForFragment(this, DefaultBaseViewModel.class);
    }
}
