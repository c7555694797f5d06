package okhttp.tracing;

import android.app.Application;
import android.content.res.Resources;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.Deque;

import version.DebugLog;

/**
 * User-action tracing: every enter/begin call opens an action named after the view or menu item it
 * got, and the matching exit/end call (which the callers keep in a finally block) closes the
 * innermost open action of the same thread and logs its duration. The many entry names are the
 * forms the instrumented call sites use; each pair does the same thing.
 */
public final class Trace {

    private static final String TAG = "dtxEventGeneration";

    private static final ThreadLocal<Deque<Action>> ACTIONS = new ThreadLocal<Deque<Action>>() {
        @Override
        protected Deque<Action> initialValue() {
            return new ArrayDeque<>();
        }
    };

    private static volatile Application application;

    private Trace() {
    }

    static final class Action {
        final String name;
        final long startTime;

        Action(String name) {
            this.name = name;
            this.startTime = System.currentTimeMillis();
        }
    }

    /** Called first in Application.onCreate; keeps the application for later look-ups. */
    public static void install(Application app) {
        application = app;
        DebugLog.debug(TAG, "tracing installed for " + app.getPackageName());
    }

    public static boolean isInstalled() {
        return application != null;
    }

    // ---- opening an action ----

    public static void enter(View view) {
        open("Touch on " + describe(view));
    }

    public static void enter(MenuItem item) {
        open("Touch on " + describe(item));
    }

    public static void begin() {
        open("Swipe to refresh");
    }

    public static void begin(View view) {
        enter(view);
    }

    public static void begin(View view, int position) {
        open("Touch on " + describe(view) + " at position " + position);
    }

    public static void beginTrace(View view) {
        enter(view);
    }

    public static void beginSection(View view) {
        enter(view);
    }

    public static void enterClick(View view) {
        enter(view);
    }

    public static void onClickEnter(View view) {
        enter(view);
    }

    public static void onItemSelectedEnter(MenuItem item) {
        enter(item);
    }

    // ---- closing the innermost action ----

    public static void exit() {
        close();
    }

    public static void end() {
        close();
    }

    public static void endTrace() {
        close();
    }

    public static void endSection() {
        close();
    }

    public static void exitClick() {
        close();
    }

    public static void onClickExit() {
        close();
    }

    public static void onItemSelectedExit() {
        close();
    }

    /** A web request made while an action is open belongs to that action. */
    public static void onConnection(URLConnection connection) {
        Action current = ACTIONS.get().peek();
        DebugLog.debug(TAG, "web request " + (connection != null ? connection.getURL() : null)
                + (current != null ? " in action '" + current.name + "'" : ""));
    }

    /** Name of the innermost open action of this thread, or null when none is open. */
    public static String currentAction() {
        Action current = ACTIONS.get().peek();
        return current != null ? current.name : null;
    }

    static void open(String name) {
        ACTIONS.get().push(new Action(DebugLog.truncate(name, 250)));
    }

    static void close() {
        Action action = ACTIONS.get().poll();
        if (action != null) {
            DebugLog.debug(TAG, "action '" + action.name + "' took " + (System.currentTimeMillis() - action.startTime) + " ms");
        }
    }

    static String describe(MenuItem item) {
        if (item == null) {
            return "NA";
        }
        return item.getTitle() != null ? item.getTitle().toString() : "MenuItem " + item.getItemId();
    }

    static String describe(View view) {
        if (view == null) {
            return "NA";
        }
        CharSequence label = view.getContentDescription();
        if ((label == null || label.length() == 0) && view instanceof TextView) {
            label = ((TextView) view).getText();
        }
        if (label != null && label.length() > 0) {
            return label.toString();
        }
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
                // falls back to the class name
            }
        }
        return view.getClass().getSimpleName();
    }
}
