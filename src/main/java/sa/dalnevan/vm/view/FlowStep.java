/*
 * Steps of two multi-screen flows, each mapped to a step number. Numbers repeat, so getEnum
 * returns the first constant in declaration order with that number: getEnum(1) gives SIM_SCAN, and
 * an unknown number gives NUMBER.
 */
package sa.dalnevan.vm.view;

public enum FlowStep {
    NUMBER(0),
    SIM_SCAN(1),
    PLAN(1),
    ACCOUNT(2),
    GET_SIM_TYPE(3),
    PAYMENT(4),
    COMPLETED(5),

    QUICK_TOP_UP_NUMBER(0),
    QUICK_TOP_UP_SUMMERY(1),
    QUICK_TOP_UP_RESULT(2),
    ;

    private final int value;

    FlowStep(int value) {
        this.value = value;
    }

    public static FlowStep getEnum(int id) {
        for (FlowStep e : values()) {
            if (e.value == id) {
                return e;
            }
        }
        return NUMBER;
    }

    public int getValue() {
        return value;
    }
}
