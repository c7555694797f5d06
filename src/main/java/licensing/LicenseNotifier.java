package licensing;

import androidx.annotation.Nullable;

import callbacks.InitCompletion;

import com.regula.documentreader.api.DocumentReader;
import com.regula.documentreader.api.errors.DocumentReaderException;

/**
 * Tells the one waiting for an initialisation how the licence check ended: ready only when the
 * reader is (core started and licence accepted); otherwise the check's code and message come as
 * the error.
 */
public final class LicenseNotifier {
    private LicenseNotifier() {
    }

    public static void notifyStatus(int errorCode, String message, @Nullable InitCompletion completion) {
        if (completion == null) {
            return;
        }
        boolean ready = DocumentReader.getInstance().isReady();
        completion.onCompleted(ready, ready ? null : new DocumentReaderException(errorCode, message));
    }
}
