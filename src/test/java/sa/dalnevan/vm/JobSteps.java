package sa.dalnevan.vm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import sa.friendimobile.vm.R;

/**
 * Test helper: finds a view, or reads the texts, in the dialogs a screen shows (dialog fragments at any depth of its
 * fragments); the bank's 3-D Secure page of a card payment; a started screen's result handed back to the screen that
 * started it.
 */
public final class JobSteps {

    private JobSteps() {
    }

    /** The app started from its launcher, settled on its first screen (as StartTest starts it). */
    public static Activity launch() {
        return StartTest.launch();
    }

    /** Follows the activities that this screen starts, and those they start, until none is started; returns the last. */
    public static Activity follow(Activity screen) {
        for (Activity next = next(screen); next != null; next = next(screen)) screen = next;
        return screen;
    }

    /** The activity that this screen starts (waited for a few seconds), created and resumed as Android does; or null. */
    public static Activity next(Activity screen) {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            AppUser.idle();
        }
        return null;
    }

    /**
     * The intent that started a screen of this class (waited for a few seconds), passing over the screens that earlier
     * tests left started (all test classes share one list); or null.
     */
    public static Intent started(Activity screen, Class<? extends Activity> of) {
        for (int i = 0; i < 30; i++) {
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && of.getName().equals(next.getComponent().getClassName())) return next;
            AppUser.idle();
        }
        return null;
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
     * Clicks the item of a list under root that shows the text: each list is scrolled to each of its items
     * in turn (a list lays out only the items on screen), and the item's clickable view is clicked.
     */
    public static boolean clickItem(View root, String text) {
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i <= 2 * count && count > 0; i++) { // a scroll may show only at a later pass
                list.scrollToPosition(Math.min(i, count - 1));
                AppUser.idle();
                // the layout pass that the scroll asks for
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(Math.min(i, count - 1));
                View v = item != null && withText(item.itemView, text) != null ? withText(item.itemView, text) : withText(list, text);
                while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
                if (v != null) {
                    v.performClick();
                    AppUser.idle();
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view under root whose text contains the given text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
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

    /** A tap on a ruler's tick (NumberPickerRuler: ticks 64 dp apart) that many ticks right (or left) of its centre mark. */
    public static void tapTick(View ruler, int ticks) {
        float x = ruler.getWidth() / 2f + ticks * 64 * ruler.getResources().getDisplayMetrics().density, y = ruler.getHeight() / 2f;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        AppUser.idle();
    }
}
