package bluetooth;

/**
 * Parts of the model numbers of the maker's BLE chip readers: a model holding knownModel reports its
 * battery; one holding supportedModel reads chips over BLE from hardware revision 10.
 */
public final class BleModelNames {
    public static final String knownModel = "1120";
    public static final String supportedModel = "1120";

    private BleModelNames() {
    }
}
