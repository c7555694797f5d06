package qualitycheck;

/**
 * A helper that converts check codes to strings.
 */
public class CheckNames {
    /**
     * Converts a check code to its constant name.
     *
     * @param check a check code.
     * @return Constant name in string form, or null for an unlisted code.
     */
    public static String checkName(int check) {
        // Only codes 0 through 8 are named. Any other value, negative included, leaves the switch
        // and yields null, so callers must handle null.
        switch (check) {
            case 0:
                return "glaresCheck";
            case 1:
                return "focusCheck";
            case 2:
                return "dpiThreshold";
            case 3:
                return "colornessCheck";
            case 4:
                return "IQC_Perspective";
            case 5:
                return "documentPosition";
            case 6:
                return "moireCheck";
            case 7:
                return "IQC_Portrait";
            case 8:
                return "IQC_Handwritten";
        }
        return null;
    }
}
