package app.events2;

/** Turns a payload of type T into its wire form U (bytes, for a transport). */
public interface Encoder<T, U> {
  U apply(T payload);
}
