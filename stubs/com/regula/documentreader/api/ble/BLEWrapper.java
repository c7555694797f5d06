// Stand-in for BLEWrapper of the reader's BTDevice library (the maker's BLE chip-reader module, not
// served by Maven Central): only the members the app's code calls. No BLE reader is present here:
// the wrapper never connects, and a search ends without finding one.
package com.regula.documentreader.api.ble;

import java.util.ArrayList;
import java.util.List;

import listeners.BleCallback;

/** The connection to the maker's BLE chip reader and the commands sent to it. */
public class BLEWrapper {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_SEARCHING = 1;
    public static final int STATE_CONNECTED = 2;

    private final List<BleCallback> callbacks = new ArrayList<>();
    private int connectionState = STATE_DISCONNECTED;

    public void addCallback(BleCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(BleCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isConnected() {
        return connectionState == STATE_CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /** a search runs and ends without a device: the callbacks hear that it stopped */
    void search() {
        connectionState = STATE_SEARCHING;
        connectionState = STATE_DISCONNECTED;
        for (BleCallback callback : new ArrayList<>(callbacks)) {
            callback.onDeviceStopSearching();
        }
    }

    /** the battery level in percent (none without a device) */
    public int getBatteryValue() {
        return 0;
    }

    public String getModelNumber() {
        return null;
    }

    public String getHardwareRevision() {
        return null;
    }

    public boolean isMtuValueMax() {
        return false;
    }

    // Commands to the device: without a connected device nothing is sent and no answer comes.
    public void readBatteryLevel() {
    }

    public void requestMaxMtu() {
    }

    public void startPolling() {
    }

    public void stopPolling() {
    }

    public void powerOn() {
    }

    public void powerOff() {
    }

    /** sends an APDU to the card in the reader; without a device there is no answer */
    public byte[] sendApdu(byte[] apdu) {
        return null;
    }
}
