package com.regula.documentreader.api.nfc;

import java.io.IOException;

/**
 * A channel to a document's chip: the phone's NFC (IsoDepTag) or a BLE chip reader (BleTransport).
 * The core's APDUs go through transceive between connect and close.
 */
public interface IUniversalNfcTag {
    void connect() throws IOException;

    byte[] transceive(byte[] apdu) throws IOException;

    void close();
}
