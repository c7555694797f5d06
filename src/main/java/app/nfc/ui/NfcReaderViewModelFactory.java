package app.nfc.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory for creating {@link NfcReaderViewModel} instances that require an Application context.
 * <p>
 * This is a simple wrapper around the standard {@link ViewModelProvider.AndroidViewModelFactory}.
 */
public class NfcReaderViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    /**
     * Constructs a new factory with the given application context.
     *
     * @param application the application used to create the ViewModel
     */
    public NfcReaderViewModelFactory(@NonNull Application application) {
        // Passes the application to the base factory, which hands it to NfcReaderViewModel's
        // Application constructor.
        super(application);
    }
}
