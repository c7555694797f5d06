/*
 * Controls biometric login by checking whether strong biometrics can be used, and by storing the
 * user's opt-in flag and a saved e-mail in preferences. requestAuthentication returns silently
 * when the device is not supported. It shows an enroll dialog that leads to the system settings
 * when nothing is enrolled. Otherwise it generates an AES key in the AndroidKeyStore, opens a
 * cipher on that key and passes it to a BiometricPrompt. The prompt's outcome is reported through
 * FingerprintCallback. The key must be generated before initCipher runs, because initCipher looks
 * the key up by the same alias.
 */
package sa.dalnevan.vm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricManager.Authenticators;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.choice.DialogAction;
import app.choice.MaterialDialog;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;

public class FingerprintHelper {
    /**
     * The settings screen is launched for a result with this code, so the calling activity can
     * recognise its return.
     */
    public static int requestCode = 1211;

    public interface FingerprintCallback {
        void onSuccess();

        void onError();
    }

    /**
     * Allows to save preference values
     */
    public static void saveStringPreference(String key, String value) {
        Context context = BaseApplication.getInstance();
        UserInfoUtils.of(context).putString(key, value);
    }

    /**
     * Used to get an {@link Cipher}
     *
     * @return the Cipher
     */
    private static Cipher createCipher() {
        try {
            // The CBC mode and PKCS7 padding match the block mode and padding fixed on the
            // generated key. The checked lookup exceptions are rethrown unchecked.
            return Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }
    }

    /**
     * Generates a key with the given alias in the Android {@link KeyStore}
     *
     * @param keyName name of the keyStore key
     * @return the keystore holding the generated key
     */
    private static KeyStore generateKeyInKeyStore(String keyName, boolean invalidatedByBiometricEnrollment) {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }

        KeyGenerator keyGen;
        try {
            keyGen = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }

        try {
            // Loading with null initializes the AndroidKeyStore before a key is generated into it.
            keyStore.load(null);

            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    // Require the user to authenticate to authorize every use of the key
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // When true, enrolling a new biometric on the device makes this key permanently
            // invalid.
            builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);

            keyGen.init(builder.build());
            keyGen.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException
                | IOException exc) {
            throw new RuntimeException(exc);
        }
        return keyStore;
    }


    /**
     * @return true if the saved fingerprint e-mail matches the current user's e-mail
     */
    static public boolean isFingerprintEmailSaved(Context context) {
        // The stored e-mail is compared with the session e-mail while ignoring case.
        return PreferenceHelper.getStringWithDefault(context, "fmksa_pref_fingerprint_email_key", "").equalsIgnoreCase(UserSessionHelper.getEmail2());
    }

    /**
     * @param context Application context
     * @return true if no biometric is enrolled on the device, otherwise false
     */
    static public boolean isFingerprintNoneEnrolled(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        return biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    /**
     * @param keyStore keystore holding the key
     * @return Cipher instance
     */
    private static Cipher initCipher(KeyStore keyStore) {
        // Any exception is swallowed. If creating the cipher failed, the result is null. If only
        // the key lookup or init failed, the result is the created cipher without a key.
        Cipher cipher = null;
        try {
            cipher = createCipher();
            keyStore.load(null);
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey("fmksa_default_keystore_key_name_virgin_ksa", null));
            return cipher;

        } catch (Exception e) {
            return cipher;
        }
    }

    /**
     * @return true if fingerprint authentication is available on the device, otherwise false
     */
    public static boolean isFingerprintAvailable(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        return biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * @param context application context
     * @return true if fingerprint login is enabled by user, otherwise false
     */
    public static boolean isFingerprintEnabledByUser(Context context) {
        return PreferenceHelper.getBoolean2(context, "fmksa_pref_enable_fingerprint_user_key", false);
    }

    /**
     * @param context Application context
     * @return true if biometric authentication is available or can be enrolled, otherwise false
     */
    public static boolean isFingerprintSupportedOrEnrollable(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        // Only success or "none enrolled" count as usable. Any other status, including ones not
        // listed, gives false.
        switch (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                return false;
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                return false;
        }
        return false;
    }

    /**
     * @param context application context
     * @param value   user preferences value
     */
    public static void setFingerprintEnabledByUser(Context context, boolean value) {
        PreferenceHelper.putBoolean3(context, "fmksa_pref_enable_fingerprint_user_key", value);
    }

    private static void onEnrollDialogConfirm(Activity context, MaterialDialog dialog, DialogAction dialogAction) {
        dialog.dismiss();
        openEnrollSettings(context);
    }

    /**
     * Dismisses the enroll dialog and reports an error to the callback
     */
    private static void onEnrollDialogCancel(FingerprintCallback callback, MaterialDialog dialog, DialogAction dialogAction) {
        dialog.dismiss();
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * start os security setting activity
     */
    private static void openEnrollSettings(@NonNull Activity context) {
        Intent intent;
        // Android R and later can open biometric enrollment directly. Older releases open the
        // general security settings instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
        } else {
            intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        }

        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Shows the enroll dialog when no biometric is enrolled, otherwise the biometric prompt
     */
    public static void requestAuthentication(Activity context, @StringRes int biometricTitle, final FingerprintCallback callback) {
        // On unsupported devices this returns without calling the callback at all.
        if (!FingerprintHelper.isFingerprintSupportedOrEnrollable(context)) {
            return;
        }

        // On the confirm path the callback is not called; the result comes back to the activity
        // through requestCode. Cancel reports onError.
        if (FingerprintHelper.isFingerprintNoneEnrolled(context)) {
            DialogUtils.createConfigurableDialog(context,
                    context.getString(R.string.popup_2_0_e_fingerprint_enroll_title),
                    context.getString(R.string.popup_2_0_e_fingerprint_enroll_message),
                    context.getString(R.string.popup_2_0_e_action_confirm), (dialog, action) -> onEnrollDialogConfirm(context, dialog, action),
                    context.getString(R.string.popup_2_0_e_action_cancel), (dialog, action) -> onEnrollDialogCancel(callback, dialog, action), false);
            return;
        }
        showBiometricPrompt(context, biometricTitle, callback);
    }

    /**
     * Calls the authenticate method that sends the request to hardware for Fingerprint sensor
     *
     * @param context activity to display the fingerprint authentication prompt
     */
    private static void showBiometricPrompt(Context context, @StringRes int biometricTitle, FingerprintCallback callback) {
        // A key is generated for the fixed alias on every prompt, and initCipher then looks it up
        // under the same alias.
        KeyStore keyStore = generateKeyInKeyStore("fmksa_default_keystore_key_name_virgin_ksa", true);

        Cipher cipher = initCipher(keyStore);
        if (cipher != null) {
            // The context is cast to FragmentActivity, so this needs a FragmentActivity. Callbacks
            // run on the main thread.
            BiometricPrompt biometricPrompt = new BiometricPrompt((FragmentActivity) context, ContextCompat.getMainExecutor(context), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                    // Error code 13 skips the error dialog, but every error still reports onError
                    // to the callback.
                    if (errorCode != 13) {
                        DialogUtils.createTitledDialog(context, context.getString(R.string.error_title), errString.toString());
                    }
                    if (callback != null)
                        callback.onError();
                }

                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult authenticationResult) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });

            BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(context.getString(biometricTitle == -1 ? R.string.popup_13_4_6_1_title_fingerprint : biometricTitle))
                    .setDescription(context.getString(R.string.popup_2_0_title_fingerprint_authentication))
                    .setNegativeButtonText(context.getText(R.string.popup_13_4_6_1_action_cancel))
                    .build();

            // Passing the cipher as a CryptoObject makes the system authorize this
            // user-authenticated key when authentication succeeds.
            biometricPrompt.authenticate(info, new BiometricPrompt.CryptoObject(cipher));
        }
    }

    /**
     * Clears the UserInfoUtils store that saveStringPreference writes to.
     */
    public static void clearFingerprintState(){
        final Context context = BaseApplication.getInstance();
        UserInfoUtils.of(context).clear();
    }
}
