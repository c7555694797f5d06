// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) under the renamed
// names the app imports: SpotlightListener is Spotlight's OnSpotlightListener.
package spotlight;

public interface SpotlightListener {
    void onStarted();

    void onEnded();
}
