package sa.dalnevan.vm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;

/**
 * Test helper: finds a view, or reads the texts, in the dialogs a screen shows (dialog fragments at any depth of its
 * fragments); the bank's 3-D Secure page of a card payment; a started screen's result handed back to the screen that
 * started it.
 */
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

    /**
     * The bank's 3-D Secure page, shown in the payment dialog's WebView, ends as a bank's page does: it opens the
     * app's payment callback address (the server's payment_success_callback_url) with the order and a status
     * (2 approved, 3 declined).
     */
    public static void secure3d(Activity activity, String status) {
        WebView page = (WebView) inDialog(activity, R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, System.getProperty("vm.api.url") + "payments/callback?merchant_reference="
                + url.substring(url.lastIndexOf('/') + 1) + "&status=" + status);
    }

    /** Hands the result of a finished screen back to the screen that started it with this intent. */
    public static void returnResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
