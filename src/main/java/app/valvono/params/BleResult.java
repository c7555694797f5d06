package app.valvono.params;

import androidx.annotation.NonNull;

import com.regula.documentreader.api.ble.BLEWrapper;

/**
 * Ble scanning task result
 */
public class BleResult extends ScanResult {

    @NonNull
    public BLEWrapper getBle() {
        return ble;
    }

    private BLEWrapper ble;

    /**
     * Passes null to the base, so getData() of a BLE result is null.
     * @param ble the device wrapper returned by getBle()
     */
    protected BleResult(@NonNull BLEWrapper ble) {
        super(null);
        this.ble = ble;
    }
}
