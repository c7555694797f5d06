/*
 * Hands the f_2 instance stored in PerfDependencies to Dagger; get() calls the static method, so
 * both paths run the same null check.
 */
package perf.di;

public final class FirebaseAppFactory implements dagger.internal.Provider {
  private final PerfDependencies dependencies;

  public FirebaseAppFactory(PerfDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static FirebaseAppFactory create(PerfDependencies dependencies) {
    return new FirebaseAppFactory(dependencies);
  }

  public static com.google.firebase.f_2 provideFirebaseApp(PerfDependencies dependencies) {
    // Throws a NullPointerException with this message if the holder's firebaseApp field is null.
    return dagger.internal.Preconditions.checkNotNull(dependencies.provideFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.google.firebase.f_2 get() {
    return provideFirebaseApp(dependencies);
  }
}
