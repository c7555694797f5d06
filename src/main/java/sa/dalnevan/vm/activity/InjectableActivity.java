package sa.dalnevan.vm.activity;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

/**
 * An activity whose only view model is the default one, bound to the activity's loading and error
 * state.
 */
public abstract class InjectableActivity extends BaseActivity4 {

    public DefaultBaseViewModel obtainViewModel() {
        return getObservedDefaultViewModel();
    }
}
