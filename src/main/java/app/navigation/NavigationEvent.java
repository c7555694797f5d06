package app.navigation;

/**
 * Listener for the events of a navigation flow, handed to NavigationHandler.registerListener.
 */
public interface NavigationEvent {
}
