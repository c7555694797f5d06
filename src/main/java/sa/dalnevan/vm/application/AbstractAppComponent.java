package sa.dalnevan.vm.application;

import components.AppScopedComponent;
import entrypoints.AppEntryPoints;
import marker.ComponentMarker;

/**
 * Application-scoped component contract combining the app scope and its entry point.
 */
public abstract class AbstractAppComponent implements AppScopedComponent,
        AppEntryPoints.AppEntry, ComponentMarker {
}
