package sa.dalnevan.vm.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small store of the user's info (id and purpose) and fingerprint values, kept in its own
 * preferences file so that it survives the reset of the session preferences.
 */
public class UserInfoUtils {

    private static final String PREFERENCES_NAME = "user_info";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_PURPOSE = "user_purpose";

    private static UserInfoUtils instance;

    private final Context context;
    private final SharedPreferences preferences;
    private String userId;
    private String userPurpose;

    private UserInfoUtils(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        userId = preferences.getString(KEY_USER_ID, null);
        userPurpose = preferences.getString(KEY_USER_PURPOSE, null);
    }

    public static synchronized UserInfoUtils getInstance(Context context) {
        // one store an application (a test host starts a new application for each test)
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UserInfoUtils(context);
        }
        return instance;
    }

    public static UserInfoUtils of(Context context) {
        return getInstance(context);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPurpose() {
        return userPurpose;
    }

    /**
     * The password saved when fingerprint sign-in was turned on, kept under the e-mail that turned
     * it on; null when none was saved.
     */
    public String getPassword() {
        String email = PreferenceHelper.getStringWithDefault(context, "fmksa_pref_fingerprint_email_key", "");
        return preferences.getString(email, null);
    }

    /**
     * Sets both values; save writes them.
     */
    public void setUserInfo(String userPurpose, String userId) {
        this.userPurpose = userPurpose;
        this.userId = userId;
    }

    public void save() {
        preferences.edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_USER_PURPOSE, userPurpose)
                .apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Removes the user's info. The password saved for fingerprint sign-in stays: the confirmation of fingerprint
     * sign-in calls this right after it is saved, and the login and the password check read it later.
     */
    public void clear() {
        userId = null;
        userPurpose = null;
        preferences.edit().remove(KEY_USER_ID).remove(KEY_USER_PURPOSE).apply();
    }
}
