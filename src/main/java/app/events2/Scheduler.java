package app.events2;

/** Decides when and on which thread an event sender sends what it was given. */
public interface Scheduler {
  void schedule(Runnable sendTask);
}
