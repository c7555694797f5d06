/*
 * Lifecycle stages as an enum; ordinals follow declaration order, so ON_CREATE is 0 and ON_RESUME
 * is 2.
 */
package app.lifecycle;

public enum LifecycleState {
    ON_CREATE,
    ON_START,
    ON_RESUME
}
