package settings;

/**
 * The sort chosen on the features screen: 0 sorts by votes, 1 by date (the default). Kept for the
 * process, so a screen created again starts with the last choice.
 */
public final class SortPreferences {

    private static volatile int sortOption = 1;

    private SortPreferences() {
    }

    public static int getSortOption() {
        return sortOption;
    }

    public static void setSortOption(int option) {
        sortOption = option;
    }
}
