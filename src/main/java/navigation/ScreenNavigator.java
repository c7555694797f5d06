package navigation;

/**
 * Navigation that a screen can ask of its host.
 */
public class ScreenNavigator {

    public interface Listener {
        /**
         * Opens the first screen of the app (home or login, as the session allows).
         */
        void openLandingScreen();
    }
}
