package app.loyalty.listeners;

/**
 * The offers map that opened a merchant's offers sheet from one of its markers, set as the
 * sheet's listener.
 */
public interface MapMarkerCallbacks {
}
