package bridaren;

/**
 * Receives each tap that a TapMonitor saw completed on a window (a touch-down followed by its
 * touch-up), to look for rage taps in them.
 */
public interface TapEventHandler {

    void onTap(Tap tap);
}
