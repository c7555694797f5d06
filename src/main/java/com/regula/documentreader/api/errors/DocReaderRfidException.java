package com.regula.documentreader.api.errors;

/**
 * A failed RFID (chip) reading, with the chip reader's error code; handed to
 * RfidCallbackAdapter.onRfidError when the reading may be tried again.
 */
public class DocReaderRfidException extends DocumentReaderException {

    public DocReaderRfidException(int errorCode) {
        super(errorCode, "RFID reading failed with error " + errorCode);
    }
}
