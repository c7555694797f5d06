package app.events2;

/**
 * Each sender handles a single payload type T, as returned by TransportFactory.
 */
public interface EventSender<T> {

  /**
   * Sends a {@link Event}
   *
   * @param event used to send through this EventSender
   */
  void send(Event<T> event);

  /**
   * Sends a {@link Event} with a callback.
   *
   * @param event used to send through this EventSender
   * @param callback callback passed along with the event
   */
  void sendWithCallback(Event<T> event, SendCallback callback);
}
