/*
 * Abstract source of the current time in nanoseconds, supplied by subclasses.
 */
package app.dispatch

internal abstract class NanoClock() {
    abstract fun currentNanos(): Long
}
