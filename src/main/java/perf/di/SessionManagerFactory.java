/*
 * Hands Dagger the SessionManager that PerfDependencies looks up on each call; create() and the
 * constructor only store the holder, and get() calls the static method.
 */
package perf.di;

import com.google.firebase.perf.session.SessionManager;

public final class SessionManagerFactory implements dagger.internal.Provider {
  private final PerfDependencies dependencies;

  public SessionManagerFactory(PerfDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static SessionManagerFactory create(PerfDependencies dependencies) {
    return new SessionManagerFactory(dependencies);
  }

  public static SessionManager provideSessionManager(PerfDependencies dependencies) {
    // Throws a NullPointerException with this message when the lookup yields null.
    return dagger.internal.Preconditions.checkNotNull(dependencies.provideSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(dependencies);
  }
}
