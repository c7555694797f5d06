/*
 * Three theme choices, each carrying a lowercase text form.
 */
package sa.dalnevan.vm.type;

import androidx.annotation.Nullable;

public enum ThemeMode {
    LIGHT_MODE("light"),
    DARK_MODE("dark"),
    SYSTEM("system");
    private String mode;

    ThemeMode(String mode){
        this.mode = mode;
    }
    /**
     * Matches ignoring case, so "Dark" gives DARK_MODE; null or unmatched text falls back to
     * SYSTEM.
     */
    public static ThemeMode ofValue(@Nullable String mode) {
        for (ThemeMode v : values()) {
            if (v.mode.equalsIgnoreCase(mode)) {
                return v;
            }
        }
        return ThemeMode.SYSTEM;
    }

    public String getMode() {
        return mode;
    }
}
