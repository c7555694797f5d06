/*
 * Validity periods as day counts; MONTHLY is a fixed 28, not a calendar month.
 */
package sa.dalnevan.vm.ui.pack_buy.type;

public enum PackValidity {
    DAILY(1),
    WEEKLY(7),
    MONTHLY(28);

    int validity;

    PackValidity(int validity) {
        this.validity = validity;
    }

    public int getValidity() {
        return validity;
    }
}
