/*
 * Gives empty default bodies for the RFID completion and error callbacks, so subclasses override
 * only the events they need.
 */
package rfid.callback;

import androidx.annotation.NonNull;

import com.regula.documentreader.api.errors.DocReaderRfidException;

public abstract class RfidCallbackAdapter extends RfidEventListener {
    public void onRfidCompleted() {

    }

    public void onRfidError(@NonNull DocReaderRfidException exception) {

    }
}
