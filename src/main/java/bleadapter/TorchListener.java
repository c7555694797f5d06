/*
 * Adapter over BleCallback: all nine event methods here have empty bodies, so a subclass overrides
 * only the events it cares about and the rest are dropped.
 */
package bleadapter;

import android.bluetooth.BluetoothDevice;

import listeners.BleCallback;

/**
 * A BleCallback that ignores every event; a listener overrides only the events it reacts to.
 */
public abstract class TorchListener implements BleCallback {
    @Override
    public void onDeviceConnected(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
    }

    @Override
    public void onDeviceStopSearching() {
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
    }

    @Override
    public void onBatteryValueReceived(int value) {
    }

    @Override
    public void onMtuChanged(int mtu) {
    }

    @Override
    public void onParametersResponse(byte[] data) {
    }

    /**
     * The ATR bytes are discarded unless a subclass overrides this.
     */
    @Override
    public void onReceivedATRResponse(byte[] data) {
    }

    /**
     * Both card insertion and removal land here, told apart only by cardPlugged.
     */
    @Override
    public void onCardStatusChanged(byte[] data, boolean cardPlugged) {
    }
}
