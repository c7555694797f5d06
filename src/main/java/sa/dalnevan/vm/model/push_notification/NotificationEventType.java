/*
 * Two notification events, receive and open, each carrying a fixed integer code (1 and 2) exposed
 * through getValueInt.
 */
package sa.dalnevan.vm.model.push_notification;

public enum NotificationEventType {
    RECEIVE(1),
    OPEN(2);

    int valueInt;

    NotificationEventType(int valueInt) {
        this.valueInt = valueInt;
    }

    public int getValueInt() {
        return valueInt;
    }
}
