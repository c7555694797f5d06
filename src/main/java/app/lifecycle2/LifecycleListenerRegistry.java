package app.lifecycle2;

/** A set of lifecycle listeners that passes each lifecycle event on to all of them. */
public interface LifecycleListenerRegistry {
    void onStart();

    void onStop();

    void onDestroy();
}
