/*
 * Re-schedules every active context loaded from the EventStore. dispatch hops twice, first onto
 * the Executor and then into the WorkerExecutor's runTask, and only inside that task reads the
 * contexts and passes each one to the DispatchHandler with the value 1.
 */
package app.viewmodel.factory;

import a5.p_2;

import transport.EventStore;

import app.concurrency.WorkerExecutor;

import java.util.concurrent.Executor;

public class TaskDispatcher {
    private final Executor executor;
    private final EventStore store;
    private final DispatchHandler handler;
    private final WorkerExecutor sink;

    TaskDispatcher(Executor executor, EventStore store, DispatchHandler handler, WorkerExecutor sink) {
        this.executor = executor;
        this.store = store;
        this.handler = handler;
        this.sink = sink;
    }

    public void dispatch() {
        executor.execute(() -> scheduleDrain());
    }

    private Object drainItems() {
        for (p_2 context : store.loadActiveContexts()) {
            handler.schedule(context, 1);
        }

        return null;
    }

    private void scheduleDrain() {
        sink.runTask(() -> drainItems());
    }
}
