package qualitycheck;

/**
 * A simple holder of three integer values.
 */
public class Counts {
    /**
     * Plain public holder with no checks; every field starts at 0 until set.
     */
    public int valueA;
    public int valueB;
    public int valueC;
}
