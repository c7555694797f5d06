package app.listener;

/** Told of the start, stop and destruction of the lifecycle it is registered with (T: what it serves). */
public interface LifecycleListener<T> {
  void onStart();

  void onStop();

  void onDestroy();
}
