package com.regula.documentreader.api;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.regula.common.http.RequestResponseData;
import com.regula.documentreader.api.errors.DocumentReaderException;

/**
 * Base of the reader's screens. A screen opens only on a ready reader: checkReady runs in onCreate
 * and, when it fails, the screen ends with an error and notReady tells the subclass to stop
 * building itself. Subclasses add their own checks and hear the data exchanges of the reader.
 */
abstract class BaseReaderActivity extends AppCompatActivity {
    /** set in onCreate when checkReady failed (the screen is finishing) */
    protected boolean notReady;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notReady = !checkReady();
    }

    /** the reader must be initialised; otherwise the screen ends with error 4 */
    protected boolean checkReady() {
        if (!DocumentReader.getInstance().isReady()) {
            DocumentReader.getInstance().finishActivityWithError(this, 4,
                    new DocumentReaderException(500, "Document Reader is not initialized"));
            return false;
        }
        return true;
    }

    /** a dialog of the screen closed; a screen that waits on one reacts here */
    protected void onDialogDismissed() {
    }

    /** the reader finished an action of the screen */
    public void onActionFinished() {
    }

    /** an answer came back from the chip (its data, whether its status word is OK, and its tag) */
    public void onDataReceived(RequestResponseData response, boolean statusOk, String tag) {
    }
}
