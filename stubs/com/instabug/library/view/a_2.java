// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
// a_2: Instabug's alert dialog (K = setMessage, Q = setOnClickListener); a_3 its click listener.
package com.instabug.library.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class a_2 extends DialogFragment {
    private String message;
    private a_3 listener;

    public interface a_3 {
        /** the positive button */
        default void B() {
        }
    }

    public void K(String message) { this.message = message; }

    public void Q(a_3 listener) { this.listener = listener; }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) listener.B();
                })
                .create();
    }
}
