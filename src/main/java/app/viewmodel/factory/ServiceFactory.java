/*
 * Builds a TransportRuntime from nine injected providers under the ScopedProviderType contract.
 * The constructor and create only store the providers; nothing is resolved until get, which asks
 * each provider for a value on every call and hands the results to newInstance. Each get therefore
 * constructs a new TransportRuntime, and whether its parts are shared depends only on what the
 * providers return.
 */
package app.viewmodel.factory;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import scoped.ScopedProviderType;

import transport.EventStore;
import transport.SchedulerCallback;

import javax.inject.Provider;

import app.concurrency.WorkerExecutor;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ScopedProviderType<TransportRuntime> {
    private final Provider<Context> contextProvider;
    private final Provider<BackendRegistry> configProvider;
    private final Provider<EventStore> storeProvider;
    private final Provider<DispatchHandler> handlerProvider;
    private final Provider<Executor> executorProvider;
    /**
     * Supplies the WorkerExecutor that newInstance receives in its sixth position, under the
     * parameter name eventStore.
     */
    private final Provider<WorkerExecutor> eventProvider;
    /**
     * Clock passed as the uploader argument; keep it distinct from retryProvider, which has the
     * same type.
     */
    private final Provider<Clock> pushProvider;
    private final Provider<Clock> retryProvider;
    private final Provider<SchedulerCallback> taskProvider;

    public ServiceFactory(Provider<Context> contextProvider, Provider<BackendRegistry> configProvider, Provider<EventStore> storeProvider, Provider<DispatchHandler> handlerProvider, Provider<Executor> executorProvider,
            Provider<WorkerExecutor> eventProvider, Provider<Clock> pushProvider,
            Provider<Clock> retryProvider, Provider<SchedulerCallback> taskProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.handlerProvider = handlerProvider;
        this.executorProvider = executorProvider;
        this.eventProvider = eventProvider;
        this.pushProvider = pushProvider;
        this.retryProvider = retryProvider;
        this.taskProvider = taskProvider;
    }

    /**
     * Static alternative to the constructor with the same parameter order; it adds no checks or
     * caching.
     */
    public static ServiceFactory create(Provider<Context> contextProvider, Provider<BackendRegistry> configProvider, Provider<EventStore> storeProvider, Provider<DispatchHandler> handlerProvider, Provider<Executor> executorProvider,
            Provider<WorkerExecutor> eventProvider, Provider<Clock> pushProvider,
            Provider<Clock> retryProvider, Provider<SchedulerCallback> taskProvider) {
        return new ServiceFactory(contextProvider, configProvider, storeProvider, handlerProvider, executorProvider, eventProvider, pushProvider, retryProvider, taskProvider);
    }

    /**
     * Two parameters share the type Clock, so swapping push and retry compiles but
     * miswires the runtime. pushProvider feeds uploader and retryProvider feeds workScheduler.
     */
    public static TransportRuntime newInstance(Context context, BackendRegistry config, EventStore store, DispatchHandler handler, Executor executor, WorkerExecutor eventStore,
            Clock uploader, Clock workScheduler, SchedulerCallback synchronization) {
        // Arguments go to the TransportRuntime constructor in exactly the order received, so the
        // caller's ordering is the only thing that fixes which Clock plays which role.
        return new TransportRuntime(context, config, store, handler, executor, eventStore, uploader, workScheduler, synchronization);
    }

    @Override
    public TransportRuntime get() {
        // Providers are resolved left to right on every call, so a provider with side effects runs
        // once per get and never runs before get.
        return newInstance(contextProvider.get(), configProvider.get(), storeProvider.get(), handlerProvider.get(), executorProvider.get(), eventProvider.get(), pushProvider.get(), retryProvider.get(), taskProvider.get());
    }
}
