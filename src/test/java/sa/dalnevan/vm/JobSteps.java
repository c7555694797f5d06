package sa.dalnevan.vm;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Test helper: finds a view in the dialogs a screen shows (dialog fragments at any depth of its fragments). */
public final class JobSteps {

    private JobSteps() {
    }

    /** The view with this id in a shown dialog fragment of the activity, or null. */
    public static View inDialog(Activity activity, int id) {
        return inDialog(((FragmentActivity) activity).getSupportFragmentManager(), id);
    }

    private static View inDialog(FragmentManager fm, int id) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().getWindow().getDecorView().findViewById(id);
                if (v != null) return v;
            }
            if (f.isAdded()) {
                View v = inDialog(f.getChildFragmentManager(), id);
                if (v != null) return v;
            }
        }
        return null;
    }
}
