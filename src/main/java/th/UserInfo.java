package th;

import androidx.annotation.Nullable;

import app.settings3.SettingsFacade;
import settings.FeatureFlags;

/** The app user's name and email as the SDK knows them. */
public final class UserInfo {

    private UserInfo() {
    }

    @Nullable
    public static String getUserName() {
        String name = SettingsFacade.getInstance().getUserName();
        return name != null ? name : FeatureFlags.getSavedName();
    }

    @Nullable
    public static String getUserEmail() {
        return FeatureFlags.getSavedEmail();
    }
}
