package listeners;

import app.docreader.model.DocumentResult;

import com.regula.documentreader.api.errors.DocumentReaderException;

/**
 * Hears how a document reader action ended: the action code (0 and 6 results, 3 cancelled,
 * 4 error ...), the results so far and the error, if any.
 */
public interface ResultListener {
    void onResult(int action, DocumentResult results, DocumentReaderException error);
}
