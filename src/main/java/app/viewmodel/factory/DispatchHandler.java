package app.viewmodel.factory;

import a5.p_2;

/**
 * Schedules the upload of the events stored for a transport context (the work scheduler that
 * TaskDispatcher hands every active context to).
 */
public interface DispatchHandler {
    /**
     * Schedules an upload attempt for the context; attemptNumber starts at 1 and grows with each
     * retry.
     */
    void schedule(p_2 transportContext, int attemptNumber);
}
