package geo;

/**
 * Finds the device's location for a screen: build checks that location services are on and
 * starts, start asks for the current location (the location permission must be granted).
 */
public interface LocationProvider {

    void build();

    void start();
}
