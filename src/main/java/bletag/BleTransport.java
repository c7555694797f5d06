package bletag;

import com.regula.documentreader.api.ble.BLEWrapper;
import com.regula.documentreader.api.nfc.IUniversalNfcTag;

import java.io.IOException;

/**
 * The chip in the BLE chip reader: APDUs go to the card through the reader, which the reader
 * powered on before (its ATR answer started this session). stopSession ends it when the card goes.
 */
public class BleTransport implements IUniversalNfcTag {
    private final BLEWrapper bleWrapper;
    private boolean sessionOpen;

    public BleTransport(BLEWrapper bleWrapper) {
        this.bleWrapper = bleWrapper;
        this.sessionOpen = true;
    }

    @Override
    public void connect() throws IOException {
        if (!sessionOpen || bleWrapper == null || !bleWrapper.isConnected()) {
            throw new IOException("BLE reader is not connected");
        }
    }

    @Override
    public byte[] transceive(byte[] apdu) throws IOException {
        connect();
        byte[] response = bleWrapper.sendApdu(apdu);
        if (response == null) {
            throw new IOException("No answer from the card in the BLE reader");
        }
        return response;
    }

    @Override
    public void close() {
        stopSession();
    }

    /** the card left the reader (or the reading ended): no more APDUs go through */
    public void stopSession() {
        sessionOpen = false;
    }
}
