package app.viewmodel.factory;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

import app.concurrency.WorkerExecutor;
import transport.EventStore;
import transport.SchedulerCallback;

/**
 * The uploader that ServiceFactory builds: it holds the backends, the event store, the scheduler of
 * uploads, the executor and guard it runs on, the wall and uptime clocks and the callback for
 * scheduled batches.
 */
public class TransportRuntime {
    private final Context context;
    private final BackendRegistry backendRegistry;
    private final EventStore eventStore;
    private final DispatchHandler workScheduler;
    private final Executor executor;
    private final WorkerExecutor guard;
    private final Clock clock;
    private final Clock uptimeClock;
    private final SchedulerCallback schedulerCallback;

    public TransportRuntime(Context context, BackendRegistry backendRegistry, EventStore eventStore,
            DispatchHandler workScheduler, Executor executor, WorkerExecutor guard, Clock clock,
            Clock uptimeClock, SchedulerCallback schedulerCallback) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.schedulerCallback = schedulerCallback;
    }
}
