package com.regula.documentreader.api.errors;

/**
 * An error of the document reader, with its error code (0 when none is given; 400 for a bad
 * argument, 500 for a reader that is not ready, 600 for an RFID failure ...).
 */
public class DocumentReaderException extends Exception {
    private final int errorCode;

    public DocumentReaderException(String message) {
        this(0, message);
    }

    /** an error known by its code alone (e.g. 601: Bluetooth is off) */
    public DocumentReaderException(int errorCode) {
        this(errorCode, "Document Reader error " + errorCode);
    }

    public DocumentReaderException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DocumentReaderException(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.errorCode = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
