package sa.dalnevan.vm;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/** Test helper: finds a view, or reads the texts, in the dialogs a screen shows (dialog fragments at any depth of its fragments). */
public final class JobSteps {

    private JobSteps() {
    }

    /** The view with this id in a shown dialog fragment of the activity, or null. */
    public static View inDialog(Activity activity, int id) {
        return inDialog(((FragmentActivity) activity).getSupportFragmentManager(), id);
    }

    /** The visible texts of the dialog fragments the activity shows (at any depth of its fragments). */
    public static List<String> dialogTexts(Activity activity) {
        return dialogTexts(((FragmentActivity) activity).getSupportFragmentManager(), new ArrayList<>());
    }

    private static List<String> dialogTexts(FragmentManager fm, List<String> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                StartTest.describe(((DialogFragment) f).getDialog().getWindow().getDecorView(), out);
            if (f.isAdded()) dialogTexts(f.getChildFragmentManager(), out);
        }
        return out;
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
