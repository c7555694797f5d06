package scenario;

import androidx.annotation.Nullable;

/**
 * Texts that the app gives for the reader's own strings (by string resource id); null keeps the
 * reader's resource text.
 */
public interface ScenarioInfo {
    @Nullable
    String getString(int resId);
}
