package sa.dalnevan.vm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: finds a view, or reads the texts, in the dialogs a screen shows (dialog fragments at any depth of its fragments); clicks a list item by its text. */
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
}
