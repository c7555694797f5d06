/*
 * Generic callback that reports a new value of type T from a source of type I.
 */
package app.ui.sheet;

public interface ValueListener<I, T> {
    void onChange(I view, T value);
}
