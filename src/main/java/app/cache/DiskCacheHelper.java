/*
 * Stores CacheableItem objects as JSON strings in PreferenceStore, keyed by each item's
 * getFullIdentification. When the item's shouldEncryptDiskCache is true, the string passes through
 * KeystoreHelper on the way in and out. read uses its argument only for the key, the encryption
 * flag and the class to deserialize into, and it returns a new instance.
 */
package app.cache;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;

import callbacks2.CacheableItem;
import sa.dalnevan.vm.util.KeystoreHelper;
import sa.dalnevan.vm.util.LogUtils;

/*
A helper class that encrypts / decrypts data stored in disk
It uses PreferenceStore in the background
 */

public final class DiskCacheHelper {

    public static final String TAG = "a";

    public static <T extends CacheableItem> boolean delete(@NonNull T item) {
        // A null value makes PreferenceStore remove the key, so this returns true whenever the key
        // is non-null.
        return PreferenceStore.putString2(item.getFullIdentification(), null);
    }

    @Nullable
    public static <T extends CacheableItem> T read(T object) {
        String idKey = object.getFullIdentification();
        String rtnStr = PreferenceStore.getString2(object.getFullIdentification());

        if (object.shouldEncryptDiskCache()) {
            // If decryption gives an empty result, the raw stored string is kept instead, so a
            // value stored unencrypted can still be parsed.
            String tmpStr = getEncryptor().decrypt(rtnStr);
            if (!TextUtils.isEmpty(tmpStr)) {
                rtnStr = tmpStr;
            }
        }

        if (TextUtils.isEmpty(rtnStr)) {
            LogUtils.logDebugWithTag(DiskCacheHelper.TAG, "Store Read for idKey:'" + idKey + "' has failed!");
            return null;
        }

        try {
            // Any Gson failure, including malformed JSON, becomes a null result just like a
            // missing key.
            return (T) new Gson().fromJson(rtnStr, object.getClass());
        } catch (RuntimeException unused) {
            return null;
        }
    }

    public static <T extends CacheableItem> boolean write(@NonNull T object) {
        String rtnStr = object.toJson();

        if (object.shouldEncryptDiskCache()) {
            String tmpStr = getEncryptor().encrypt(rtnStr);
            // A null result from encryption leaves rtnStr as the plain JSON, which is then stored
            // as is.
            if (tmpStr != null) {
                rtnStr = tmpStr;
            }
            return (PreferenceStore.putString2(object.getFullIdentification(), rtnStr));
        } else {
            return (PreferenceStore.putString2(object.getFullIdentification(), rtnStr));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static KeystoreHelper getEncryptor() {
        return new KeystoreHelper();
    }
}
