package version;

/** The API level of the device the app runs on. */
public interface VersionProvider {
    int getSdkInt();
}
