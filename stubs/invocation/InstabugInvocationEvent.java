// Stand-in for Instabug's InstabugInvocationEvent (the SDK is not served by Maven Central): the ways a report
// can be invoked.
package invocation;

public enum InstabugInvocationEvent {
    NONE, SHAKE, FLOATING_BUTTON, SCREENSHOT, TWO_FINGER_SWIPE_LEFT
}
