package app.events2;

/** How urgently an event is to be sent. */
public enum Priority {
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
