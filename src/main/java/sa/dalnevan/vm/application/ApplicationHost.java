/*
 * Application-level Hilt component type that merges the fragment context fix and activity-retained
 * builder entry points with ApplicationCallback, whose inject method receives the BaseApplication.
 */
package sa.dalnevan.vm.application;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationHost implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent, ApplicationCallback {
}
