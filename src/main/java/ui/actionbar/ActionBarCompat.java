/*
 * Static helpers for the platform ActionBar on an Activity: requesting the feature, choosing a
 * theme, marking the window secure, and setting the title. setTitleText is the main entry. It
 * writes the prefixed title to the activity and, when an action bar exists, styles it through
 * setupActionBar; otherwise it writes the bare title into the given TextView.
 */
package ui.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ActionBarCompat {

    private static boolean isSupported() { return true; }

    private static boolean hasActionBar(final Activity activity) {
        return activity.getActionBar() != null;
    }

    public static void requestActionBar(final Activity activity) {
        // isSupported always returns true, so the feature is always requested.
        if (isSupported()) {
            activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        }
    }

    public static boolean isHoloSupported(){
        return true;
    }

    private static void setActionBarIcon(final ActionBar actionBar,
                                         final Drawable icon) {
        actionBar.setIcon(icon);
    }

    public static void applyTheme(final Activity activity,
                                  final boolean titleBar) {
        // The app's own theme is used only when a title bar is wanted and the manifest sets one
        // (non-zero); otherwise Holo Light, because isHoloSupported returns true.
        if (titleBar && activity.getApplicationInfo().theme != 0) {
            activity.setTheme(activity.getApplicationInfo().theme);
        } else {
            if (isHoloSupported()) {
                activity.setTheme(android.R.style.Theme_Holo_Light);
            } else {
                activity.setTheme(android.R.style.Theme_Light);
            }
        }
    }

    public static void setSecure(Activity activity) {
        // FLAG_SECURE stops the system from taking screenshots of this window or showing it on
        // non-secure displays.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    private static void setupActionBar(final Activity activity,
                                       final String text,
                                       final Drawable icon) {
        final ActionBar actionBar = activity.getActionBar();
        actionBar.setBackgroundDrawable(ActionBarTheme.background);
        actionBar.setTitle(text);
        // getIdentifier returns 0 when the platform has no such id, findViewById then returns
        // null, hence the check below.
        final TextView titleTextView = activity.findViewById(Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
        if (titleTextView != null) {
            titleTextView.setTextColor(Color.WHITE);
        }

        actionBar.setDisplayHomeAsUpEnabled(false);
        // Without an icon, the home area is hidden rather than left showing the default icon.
        if (icon != null) {
            setActionBarIcon(actionBar, icon);
        } else {
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    public static void setTitleText(final Activity activity,
                                    final TextView title,
                                    final String titleText,
                                    final String prefix,
                                    final Drawable icon) {
        // The activity title carries the prefix, while the action bar and the fallback TextView
        // receive titleText alone.
        final String title_text = (prefix == null ? "" : prefix) + titleText;
        activity.setTitle(title_text);
        if (ActionBarCompat.isSupported() && ActionBarCompat.hasActionBar(activity)) {
            setupActionBar(activity, titleText, icon);
            if (title!=null) {
                // With an action bar showing the title, the separate TextView is hidden so the
                // title does not appear twice.
                title.setVisibility(View.GONE);
            }
        } else {
            if (title != null) {
                title.setText(titleText);
            }
        }
    }
}
