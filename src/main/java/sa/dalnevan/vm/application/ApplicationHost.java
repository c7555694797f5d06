package sa.dalnevan.vm.application;

import helpers.ContextHelper;
import marker.ComponentMarker;

/**
 * Application-level entry point that also receives the application once it is available.
 */
public abstract class ApplicationHost implements ContextHelper.EntryPoint,
        dagger.hilt.android.internal.managers.b_2.b_3,
        ComponentMarker, ApplicationCallback {
}
