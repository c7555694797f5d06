/*
 * Passes the d7.b_2 value stored in PerfDependencies to Dagger; the factory keeps no state besides
 * the holder, so each get() reads the holder's field again.
 */
package perf.di;

public final class RemoteConfigProviderFactory implements dagger.internal.Provider {
  private final PerfDependencies dependencies;

  public RemoteConfigProviderFactory(PerfDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static RemoteConfigProviderFactory create(PerfDependencies dependencies) {
    return new RemoteConfigProviderFactory(dependencies);
  }

  public static d7.b_2<com.google.firebase.remoteconfig.c_2> provideRemoteConfigProvider(PerfDependencies dependencies) {
    // A null from the holder becomes a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(dependencies.provideRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public d7.b_2<com.google.firebase.remoteconfig.c_2> get() {
    return provideRemoteConfigProvider(dependencies);
  }
}
