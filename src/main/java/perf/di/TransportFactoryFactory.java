package perf.di;

/**
 * Hands out the transport factory held by PerfDependencies. Every get() goes back to the
 * dependencies.
 */
public final class TransportFactoryFactory implements gn.d_2 {
  private final PerfDependencies dependencies;

  public TransportFactoryFactory(PerfDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static TransportFactoryFactory create(PerfDependencies dependencies) {
    return new TransportFactoryFactory(dependencies);
  }

  public static e7.e_2 provideTransportFactory(PerfDependencies dependencies) {
    return gn.c_2.c(dependencies.provideTransportFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public e7.e_2 get() {
    return provideTransportFactory(dependencies);
  }
}
