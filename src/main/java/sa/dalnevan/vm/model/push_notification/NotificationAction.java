/*
 * Maps a push notification's string action code to one of three behaviours: do nothing, navigate
 * inside the app, or navigate outside it.
 */
package sa.dalnevan.vm.model.push_notification;

import androidx.annotation.Nullable;

public enum NotificationAction {
    DO_NOTHING("0"),
    NAVIGATION_IN_APP("1"),
    NAVIGATION_OUT_APP("2");

    private final String action;

    NotificationAction(String action) {
        this.action = action;
    }

    /**
     * The match ignores case, so "1" returns NAVIGATION_IN_APP. For a null code, equalsIgnoreCase
     * returns false on every constant, so null falls through to DO_NOTHING, as any unknown code
     * does.
     */
    public static NotificationAction getActionByType(@Nullable String action){
        NotificationAction result;

        for (NotificationAction notificationAction : NotificationAction.values()) {
            if (notificationAction.action.equalsIgnoreCase(action)) {
                result = notificationAction;
                return result;
            }
        }
        return DO_NOTHING;
    }
}
