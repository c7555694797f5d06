// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) in the package the app
// imports: Spotlight's OnSpotlightListener, under its own simple name.
package spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}
