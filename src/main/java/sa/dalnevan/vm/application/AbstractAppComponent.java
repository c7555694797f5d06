/*
 * ViewModel-scoped Hilt component type that also exposes the entry point Hilt's ViewModel factory
 * uses to look up ViewModel factories.
 */
package sa.dalnevan.vm.application;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractAppComponent implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
