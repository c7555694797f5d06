package sa.dalnevan.vm.chat.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import sa.dalnevan.vm.chat.protocol.DataModel;
import sa.dalnevan.vm.chat.util.KeyStoreHelper;

/**
 * A simple Key-Value Class that is used to read and write data model objects inside Preferences
 */
public final class DiskStoreManager {

    public static final String TAG = DiskStoreManager.class.getSimpleName();

    /**
     * Removes the stored value of the object from the preferences, using
     * the object identification as key
     *
     * @param context the context of execution (would be destroyed in the future)
     * @param object  the object that needs to be removed
     */
    public static <T extends DataModel> boolean delete(Context context, @NonNull T object) {
        // writeString removes the key when the value is null, so this deletes the entry instead of
        // storing an empty value.
        return PreferenceHelper.writeString(context, object.getFullIdentification(), null);
    }

    /**
     * Reads the preferences and try to deserialize the stored string with the given type
     *
     * @param context     the context of execution (would be destroyed in the future)
     * @param type        the type of the object that needs to be returned
     * @param cachedModel used to in order to get more details about the object that is being read from cache
     * @param <T>         the type defination
     * @return the object with the given type if exits, null otherwise
     */
    @Nullable
    public static <T extends DataModel> T read(Context context, T cachedModel, @Nullable Type type) {
        String idKey = cachedModel.getFullIdentification();
        String jsonString = PreferenceHelper.readString(context, cachedModel.getFullIdentification());
        // The class simple name is the decryption alias, and it must match the one save uses. An
        // empty result leaves the stored text as it is, so text stored without encryption can
        // still be parsed.
        if (cachedModel.needToEncrypt()) {
            String dJsonString = provideKeyStoreHelper().decryptString(cachedModel.getClass().getSimpleName(), jsonString);
            if (!TextUtils.isEmpty(dJsonString))
                jsonString = dJsonString;
        }

        // A missing key and an empty decryption both end here, and the caller gets null instead of
        // an exception.
        if (TextUtils.isEmpty(jsonString)) {
            Log.w(TAG, "Store Read for idKey:'" + idKey + "' has failed!");
            return null;
        }
        try {
            // Without an explicit Type, the runtime class of the template is used. Generic models
            // such as ListDataModel need a Type, or Gson cannot know their element types.
            if (type == null)
                return new Gson().fromJson(jsonString, (Class<T>) cachedModel.getClass());
            else
                return new Gson().fromJson(jsonString, type);
        } catch (JsonSyntaxException ex) {
            // Malformed JSON is handled the same way as a missing entry.
            return null;
        }
    }

    /**
     * A new helper is created on every call; the annotation limits its use to API 23 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static KeyStoreHelper provideKeyStoreHelper() {
        return new KeyStoreHelper();
    }

    /**
     * Serialize the given object into JSON String and store it inside the preferences under
     * the identification name that is coming from Model
     *
     * @param context the context of execution (would be destroyed in the future)
     * @param object  the object that needs to be written
     */
    public static <T extends DataModel> boolean save(Context context, @NonNull T object) {
        if (object.needToEncrypt()) {
            // The class simple name is the encryption alias, and read decrypts with the same name.
            String jsonString = provideKeyStoreHelper().encryptString(context, object.getClass().getSimpleName(), object.toJson());
            return PreferenceHelper.writeString(context, object.getFullIdentification(), jsonString);
        } else {

            return PreferenceHelper.writeString(context, object.getFullIdentification(), object.toJson());
        }
    }

    /**
     * Reads the given preferences and try to deserialize the stored string with the object class
     *
     * @param preferences the preferences object that will read the value from
     * @param object      the object that needs to be read, it acts as Template
     * @param <T>         the type defination
     * @return the object if exits, null otherwise
     */
    @Nullable
    protected static <T extends DataModel> T read(SharedPreferences preferences, T object) {
        // Unlike the Context overload, this one does no decryption and does not catch
        // JsonSyntaxException.
        String idKey = object.getFullIdentification();
        String jsonString = PreferenceHelper.readString(preferences, idKey);

        // Only an empty string is logged here. A null value goes on to Gson, which returns null
        // for null input.
        if (jsonString != null && jsonString.length() <= 0) {
            Log.w(TAG, "Store Read for idKey:'" + idKey + "' has failed!");
            return null;
        }
        return new Gson().fromJson(jsonString, (Class<T>) object.getClass());
    }

    /**
     * Constructor it is private since all methods are statics
     */
    private DiskStoreManager() {
    }
}
