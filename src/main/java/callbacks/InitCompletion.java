package callbacks;

import androidx.annotation.Nullable;

import com.regula.documentreader.api.errors.DocumentReaderException;

/**
 * Hears the end of a document-reader initialisation: whether the reader is ready (licence
 * accepted, core started), with the error when it is not.
 */
public interface InitCompletion {
    void onCompleted(boolean success, @Nullable DocumentReaderException error);
}
