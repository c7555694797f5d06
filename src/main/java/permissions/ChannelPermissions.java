package permissions;

/**
 * The app's chat helper (Sendbird channels and Desk tickets), set up once when the application is
 * created: the one instance exists from then on.
 */
public final class ChannelPermissions {

    private static ChannelPermissions instance;

    private ChannelPermissions() {
    }

    /**
     * Called from the application's onCreate; later calls keep the instance that exists.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new ChannelPermissions();
        }
    }
}
