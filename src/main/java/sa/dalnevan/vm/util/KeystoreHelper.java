/*
 * Loads the Android key store when constructed and offers encrypt and decrypt calls that hand
 * strings to CryptoUtils. Empty input or any thrown exception gives a null result instead of an
 * error, so callers must handle null.
 */
package sa.dalnevan.vm.util;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import crypto.CryptoUtils;

import java.security.KeyStore;

@RequiresApi(api = Build.VERSION_CODES.M)
public class KeystoreHelper {

    private KeyStore keyStore;

    public KeystoreHelper() {
        initKeyStore();
    }

    /**
     * Returns true once the key store is obtained and loaded with no load parameters. On any
     * exception it logs the cause and returns false. If getInstance itself fails, keyStore stays
     * null.
     */
    private boolean initKeyStore() {
        try {
            // Get the reference to the key store
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Load the key store
            keyStore.load(null);
            return true;
        } catch (Exception exception) {
            LogUtils.logErrorWithTag("KeystoreHelper", "Failed to load fingerPrint Key due: " + exception);
            return false;
        }
    }

    @Nullable
    public String encrypt(String plainText) {
        // Null and "" both return null before CryptoUtils is called, so an empty plain text can't
        // be told apart from a failed encryption.
        if (TextUtils.isEmpty(plainText)) return null;
        try {
            return CryptoUtils.encrypt(plainText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public String decrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) return null;
        try {
            return CryptoUtils.decrypt(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
