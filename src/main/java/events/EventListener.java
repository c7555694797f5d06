/*
 * Listener interface for refresh requests and for error reports carrying a message string.
 */
package events;

public interface EventListener {
    void onRefresh();
    void onError(String message);
}
