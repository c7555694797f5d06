/*
 * Kinds of profile settings rows, each with a fixed integer id from 1 to 7 returned by getValue.
 */
package sa.dalnevan.vm.ui.dashboard.account;

public enum SettingsItemType
{
    CHANGE_EMAIL(1),
    CHANGE_PASSWORD(2),
    CHANGE_NAME(3),
    MY_NUMBER(4),
    MY_NUMBER_DETAILS(5),
    CALL_BARRING(6),
    UPDATE_ID(7);

    protected final int id;

    SettingsItemType(int id)
    {
        this.id = id;
    }

    public int getValue()
    {
        return this.id;
    }
}
