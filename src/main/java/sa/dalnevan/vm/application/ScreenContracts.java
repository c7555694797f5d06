/*
 * Activity-scoped Hilt component type that combines the activity entry point for default ViewModel
 * factories and the builder entry point for fragment components with AppUpdateListener. It also
 * takes in the injector interfaces of the splash, quick top-up, change-plan and extend-validity
 * main activities.
 */
package sa.dalnevan.vm.application;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import sa.dalnevan.vm.activity.AppUpdateListener;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.EVMainActivityInjector;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ChangePlanActivityInjector;
import sa.dalnevan.vm.ui.quickTopup.QuickTopUpActivityInjector;
import sa.dalnevan.vm.ui.splash.SplashActivityInjector;

public abstract class ScreenContracts implements ActivityComponent
        , DefaultViewModelFactories.ActivityEntryPoint
        , dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
        , GeneratedComponent,
        AppUpdateListener,
        EVMainActivityInjector,
        ChangePlanActivityInjector, QuickTopUpActivityInjector, SplashActivityInjector {
}
