/*
 * Maps a primitive int to a result of type R.
 */
package util.function;

public interface IntFunction<R> {

  R apply(int value);

}
