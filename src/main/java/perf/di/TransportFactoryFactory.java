/*
 * Hands Dagger the e7.e_2 value held by PerfDependencies; get() calls the static method, which
 * callers may also use without building a factory.
 */
package perf.di;

public final class TransportFactoryFactory implements dagger.internal.Provider {
  private final PerfDependencies dependencies;

  public TransportFactoryFactory(PerfDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static TransportFactoryFactory create(PerfDependencies dependencies) {
    return new TransportFactoryFactory(dependencies);
  }

  public static e7.e_2 provideTransportFactory(PerfDependencies dependencies) {
    // A null from the holder raises a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(dependencies.provideTransportFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public e7.e_2 get() {
    return provideTransportFactory(dependencies);
  }
}
