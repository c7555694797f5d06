package app.state;

import app.base.b_2;

public class FlagStore {
    private static FlagStore instance;
    private b_2<Boolean> flag = b_2.J0();

    /**
     * The instance is created on the first call and reused afterward.
     */
    public static FlagStore getInstance() {
        if (instance == null) {
            instance = new FlagStore();
        }
        return instance;
    }

    public b_2<Boolean> getFlag() {
        return flag;
    }
}
