package settings;

/** Settings of the feature-request screens. */
public final class SettingsStore {

    private static final SettingsStore INSTANCE = new SettingsStore();

    private volatile boolean emailRequired = true;

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    /** Whether the requester must give an email (it is by default). */
    public boolean isEmailRequired() {
        return emailRequired;
    }

    public void setEmailRequired(boolean required) {
        emailRequired = required;
    }
}
