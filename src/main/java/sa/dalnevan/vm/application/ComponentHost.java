/*
 * Activity-retained Hilt component type that ties together the entry points for building activity
 * components and for reaching the retained lifecycle.
 */
package sa.dalnevan.vm.application;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentHost implements ActivityRetainedComponent
        , dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
}
