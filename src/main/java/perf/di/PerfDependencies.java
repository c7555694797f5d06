/*
 * Keeps the four objects passed in at construction and hands them out to the factory classes in
 * this package. It also serves three more values, which it fetches through static calls on every
 * request instead of storing them.
 */
package perf.di;

import androidx.annotation.NonNull;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.events2.TransportFactory;

public class PerfDependencies {
  private final com.google.firebase.f_2 firebaseApp;
  private final e7.e_2 transportFactory;
  private final d7.b_2<com.google.firebase.remoteconfig.c_2> remoteConfigProvider;
  private final d7.b_2<TransportFactory> sessionsProvider;

  public PerfDependencies(
      @NonNull com.google.firebase.f_2 firebaseApp,
      @NonNull e7.e_2 transportFactory,
      @NonNull d7.b_2<com.google.firebase.remoteconfig.c_2> remoteConfigProvider,
      @NonNull d7.b_2<TransportFactory> sessionsProvider
  ) {
    // The @NonNull annotations are not enforced here; a null stored now only fails later, when the
    // matching factory's checkNotNull runs.
    this.firebaseApp = firebaseApp;
    this.transportFactory = transportFactory;
    this.remoteConfigProvider = remoteConfigProvider;
    this.sessionsProvider = sessionsProvider;
  }

  /**
   * Nothing is cached: each call asks a_2.g() again, and ConfigResolverFactory rejects a null
   * result.
   */
  com.google.firebase.perf.config.a_2 provideConfigResolver() {
    return com.google.firebase.perf.config.a_2.g();
  }

  com.google.firebase.f_2 provideFirebaseApp() {
    return firebaseApp;
  }

  e7.e_2 provideTransportFactory() {
    return transportFactory;
  }

  d7.b_2<com.google.firebase.remoteconfig.c_2> provideRemoteConfigProvider() {
    return remoteConfigProvider;
  }

  /**
   * Not stored: each call returns whatever RemoteConfigManager.getInstance() yields at that
   * moment.
   */
  RemoteConfigManager provideRemoteConfigManager() {
    return RemoteConfigManager.getInstance();
  }

  SessionManager provideSessionManager() {
    return SessionManager.getInstance();
  }

  d7.b_2<TransportFactory> provideSessionsProvider() {
    return sessionsProvider;
  }
}
