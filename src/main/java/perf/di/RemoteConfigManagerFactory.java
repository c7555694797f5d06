/*
 * Hands Dagger the RemoteConfigManager that PerfDependencies looks up through
 * RemoteConfigManager.getInstance(); get() calls the static method, so both entry points share one
 * null check.
 */
package perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerFactory implements dagger.internal.Provider {
  private final PerfDependencies dependencies;

  public RemoteConfigManagerFactory(PerfDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static RemoteConfigManagerFactory create(PerfDependencies dependencies) {
    return new RemoteConfigManagerFactory(dependencies);
  }

  public static RemoteConfigManager provideRemoteConfigManager(PerfDependencies dependencies) {
    // A null instance raises a NullPointerException with this message and never reaches the
    // caller.
    return dagger.internal.Preconditions.checkNotNull(dependencies.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(dependencies);
  }
}
