package app.events2;

/**
 * payloadType fixes the sender's T, and the encoder turns each payload into bytes. The legacy
 * variant takes no Scheduler.
 */
public interface TransportFactory {

  /** Return a {@link EventSender} for the given {@code name} and {@code Class<T>}. */
  <T> EventSender<T> createTransport(
      String name, Class<T> payloadType, Scheduler eventSenDScheduler, Encoder<T, byte[]> transformer);

  /**
   * Returns a legacy {@link EventSender} for the given {@code name} and {@code Class<T>}.
   */
  @Deprecated
  <T> EventSender<T> createLegacyTransport(
          String name, Class<T> payloadType, Encoder<T, byte[]> transformer);
}
