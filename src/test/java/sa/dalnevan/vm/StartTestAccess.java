package sa.dalnevan.vm;

/** The visible texts of an activity's window, one a line (StartTest.describe, for tests in other packages). */
public class StartTestAccess {
    public static String describe(android.app.Activity a) {
        return String.join("\n", StartTest.describe(a.getWindow().getDecorView(), new java.util.ArrayList<>()));
    }
}
