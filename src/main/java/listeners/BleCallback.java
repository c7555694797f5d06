package listeners;

import android.bluetooth.BluetoothDevice;

/**
 * Hears the BLE chip reader: its connection, search, battery level, MTU, and the answers of the
 * card in it (parameters, ATR, card inserted or removed).
 */
public interface BleCallback {
    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onDeviceStopSearching();

    void onLinkLossOccurred(BluetoothDevice device);

    void onBatteryValueReceived(int value);

    void onMtuChanged(int mtu);

    void onParametersResponse(byte[] data);

    void onReceivedATRResponse(byte[] data);

    void onCardStatusChanged(byte[] data, boolean cardPlugged);
}
