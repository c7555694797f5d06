/*
 * Builds a TaskDispatcher from an executor, an EventStore, a DispatchHandler and a WorkerExecutor,
 * either directly through newInstance or on demand through get, which pulls each dependency from
 * its Provider.
 */
package app.viewmodel.factory;

import scoped.ScopedProviderType;

import app.concurrency.WorkerExecutor;

import javax.inject.Provider;

import transport.EventStore;

import java.util.concurrent.Executor;

public final class ViewModelFactory implements ScopedProviderType<TaskDispatcher> {
  private final Provider<Executor> executorProvider;

  private final Provider<EventStore> repositoryProvider;

  private final Provider<DispatchHandler> apiProvider;

  private final Provider<WorkerExecutor> analyticsProvider;

  public ViewModelFactory(Provider<Executor> executorProvider,
      Provider<EventStore> repositoryProvider, Provider<DispatchHandler> apiProvider,
      Provider<WorkerExecutor> analyticsProvider) {
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ViewModelFactory create(Provider<Executor> executorProvider,
      Provider<EventStore> repositoryProvider, Provider<DispatchHandler> apiProvider,
      Provider<WorkerExecutor> analyticsProvider) {
    return new ViewModelFactory(executorProvider, repositoryProvider, apiProvider, analyticsProvider);
  }

  public static TaskDispatcher newInstance(Executor executor, EventStore repository,
      DispatchHandler api, WorkerExecutor analytics) {
    return new TaskDispatcher(executor, repository, api, analytics);
  }

  @Override
  public TaskDispatcher get() {
    // Calls every provider on each get, so each call returns a new TaskDispatcher whose
    // dependencies are as fresh or as shared as their providers make them.
    return newInstance(executorProvider.get(), repositoryProvider.get(), apiProvider.get(), analyticsProvider.get());
  }
}
