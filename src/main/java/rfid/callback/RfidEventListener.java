/*
 * Adds an empty RFID result callback on top of the result listener contract, for optional
 * overriding.
 */
package rfid.callback;

import androidx.annotation.NonNull;

import app.docreader.model.PackedValue;

import listeners.ResultListener;

public abstract class RfidEventListener implements ResultListener {
    public void onRfidResult(@NonNull PackedValue result) {}
}
