package app.nfc.ui;

import com.regula.documentreader.api.errors.DocumentReaderException;

import app.docreader.model.DocumentResult;

/**
 * Holds the result code, the parsed document data and the error of an NFC read attempt.
 */
public class ReadOutcome {
    /**
     * A primitive int, so an outcome whose code was never assigned reports 0, not null.
     */
    private int resultCode;
    private DocumentResult results;
    private DocumentReaderException error;

    /**
     * Creates the outcome of an ended read attempt.
     */
    public ReadOutcome(int resultCode, DocumentResult results, DocumentReaderException error) {
        this.resultCode = resultCode;
        this.results = results;
        this.error = error;
    }

    /**
     * Returns the result code of the read attempt.
     *
     * @return the result code
     */
    public Integer getResultCode() {
        // Boxes the primitive field, so the returned Integer is never null.
        return resultCode;
    }

    /**
     * Returns the exception that occurred during the read attempt, if any.
     *
     * @return a DocumentReaderException, or null
     */
    public DocumentReaderException getError() {
        return error;
    }

    /**
     * Returns the parsed document data from a successful read.
     *
     * @return the DocumentResult object, or null
     */
    public DocumentResult getResults() { return results; }
}
