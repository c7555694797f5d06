package callbacks;

import androidx.annotation.Nullable;

import com.regula.documentreader.api.errors.DocumentReaderException;

/**
 * Hears a document-reader database download: its progress in percent, then whether it succeeded
 * (with the error when it did not).
 */
public interface DownloadListener {

    void onProgress(int progress);

    void onCompleted(boolean success, @Nullable DocumentReaderException error);
}
