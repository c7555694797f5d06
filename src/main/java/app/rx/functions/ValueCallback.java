/*
 * Generic interface with one type parameter and no methods.
 */
package app.rx.functions;

public interface ValueCallback<T> {
}
