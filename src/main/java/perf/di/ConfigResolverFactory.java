/*
 * Hands the config resolver held by PerfDependencies to Dagger, either through get() on a factory
 * instance or through the static method that get() calls.
 */
package perf.di;

public final class ConfigResolverFactory implements dagger.internal.Provider {
  private final PerfDependencies dependencies;

  public ConfigResolverFactory(PerfDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static ConfigResolverFactory create(PerfDependencies dependencies) {
    return new ConfigResolverFactory(dependencies);
  }

  public static com.google.firebase.perf.config.a_2 provideConfigResolver(PerfDependencies dependencies) {
    // If the holder returns null, this throws a NullPointerException with the message below
    // instead of returning it.
    return dagger.internal.Preconditions.checkNotNull(dependencies.provideConfigResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.google.firebase.perf.config.a_2 get() {
    return provideConfigResolver(dependencies);
  }
}
