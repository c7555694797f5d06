/*
 * Empty generic interface with two type parameters and no methods.
 */
package app.rx.functions;

public interface BiCallback<T1, T2> {
}
