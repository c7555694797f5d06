/*
 * Hands Dagger the d7.b_2 of TransportFactory held by PerfDependencies; the field is final, so
 * repeated get() calls return the same object.
 */
package perf.di;

import app.events2.TransportFactory;

public final class SessionsProviderFactory implements dagger.internal.Provider {
  private final PerfDependencies dependencies;

  public SessionsProviderFactory(PerfDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static SessionsProviderFactory create(PerfDependencies dependencies) {
    return new SessionsProviderFactory(dependencies);
  }

  public static d7.b_2<TransportFactory> provideSessionsProvider(PerfDependencies dependencies) {
    // A null field fails here with a NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(dependencies.provideSessionsProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public d7.b_2<TransportFactory> get() {
    return provideSessionsProvider(dependencies);
  }
}
