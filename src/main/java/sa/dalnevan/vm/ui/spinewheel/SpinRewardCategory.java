/*
 * Lists the wheel slice categories, each paired with the exact title string that rewards carry.
 */
package sa.dalnevan.vm.ui.spinewheel;

public enum SpinRewardCategory {
    DATA("Data"),
    CREDIT("Credit"),
    CALLS("Calls"),
    REWARD("Reward"),
    JACK_POT("Jackpot");
    String value;

    public String getValue() {
        return value;
    }

    SpinRewardCategory(String value) {
        this.value = value;
    }
}
