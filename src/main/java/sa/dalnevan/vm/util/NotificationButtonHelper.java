/*
 * Finds the activated number that a notification button points to, using the MSISDN entry of the
 * button's action parameters. It also picks the first button whose text is empty and whose
 * navigation destination is not UNDEFINED.
 */
package sa.dalnevan.vm.util;

import android.text.TextUtils;

import java.util.List;

import actions.ActionType;
import sa.dalnevan.vm.model.homenotification.NotificationButton;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;

public class NotificationButtonHelper {
    public static NumberDetails findNumberForButton(NotificationButton notificationButton, GroupedActivatedNumbers details) {

        // Missing details, an empty parameter map or an empty list of activated numbers all give
        // null rather than an error.
        if (details == null || ListUtils.isMapEmpty(notificationButton.getActionParamsMap()) || ListUtils.isEmpty(details.getAllActivatedNumbers())) {
            return null;
        }

        // The key must be exactly "MSISDN"; an empty or absent value returns null before
        // NumberFilter is called.
        String msisdn = notificationButton.getActionParamsMap().get("MSISDN");
        if (TextUtils.isEmpty(msisdn)) {
            return null;
        }
        return NumberFilter.findByMsisdn(details.getAllActivatedNumbers(), msisdn);
    }

    private static boolean isEmptyActionButton(NotificationButton button) {
        return TextUtils.isEmpty(button.getText()) && button.getNavigationDestination() != ActionType.UNDEFINED;
    }


    /**
     * Unlike the static helpers, this is an instance method. It returns null for a null or empty
     * list, and also when no button matches.
     */
    public NotificationButton findFirstActionButton(List<NotificationButton> buttons) {
        if (buttons == null || buttons.size() == 0) {
            return null;
        }

        com.annimon.stream.Optional<NotificationButton> actionButton = com.annimon.stream.Stream.of(buttons)
                .filter(button -> isEmptyActionButton(button))
                .findFirst();

        return actionButton.isEmpty() ? null : actionButton.get();

    }
}
