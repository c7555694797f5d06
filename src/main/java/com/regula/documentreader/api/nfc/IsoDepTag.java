package com.regula.documentreader.api.nfc;

import android.nfc.tech.IsoDep;

import java.io.IOException;

/**
 * The chip on the phone's NFC (ISO 14443-4): APDUs go through IsoDep, with a timeout long enough
 * for the chip's slower answers.
 */
public class IsoDepTag implements IUniversalNfcTag {
    private static final int TIMEOUT_MS = 5000;
    private final IsoDep isoDep;

    public IsoDepTag(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public void connect() throws IOException {
        if (!isoDep.isConnected()) {
            isoDep.connect();
        }
        isoDep.setTimeout(TIMEOUT_MS);
    }

    @Override
    public byte[] transceive(byte[] apdu) throws IOException {
        return isoDep.transceive(apdu);
    }

    @Override
    public void close() {
        try {
            isoDep.close();
        } catch (IOException ignored) {
            // the tag went away already
        }
    }
}
