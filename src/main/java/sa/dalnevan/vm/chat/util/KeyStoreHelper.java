/*
 * Wraps the Android Keystore for two jobs. The first is RSA encryption and decryption of strings
 * under an alias, exchanged as Base64 text; the key pair is created on the first encryption for
 * that alias. The second is an AES secret key that needs user authentication, plus a CBC cipher
 * for it. The constructor loads the keystore once and records in keyStoreLoaded whether that
 * worked. Only getAuthenticationSecretKey checks that flag; the string methods catch any exception
 * from an unusable store and return null.
 */
package sa.dalnevan.vm.chat.util;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

@RequiresApi(api = Build.VERSION_CODES.M)
public class KeyStoreHelper {

    /**
     * Resolves to "AES/CBC/PKCS7Padding", matching the block mode and padding the secret key is
     * generated with; a cipher with any other mode or padding would fail to init.
     */
    private static final String CIPHER_TRANSFORMATION_AUTHENTICATION = KeyProperties.KEY_ALGORITHM_AES +
            "/" + KeyProperties.BLOCK_MODE_CBC +
            "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    /**
     * Used in both directions by encryptString and decryptString with the alias's RSA key pair;
     * plaintext length is limited by the RSA key size.
     */
    private static final String CIPHER_TRANSFORMATION_ENCRYPTION = "RSA/ECB/PKCS1Padding";

    /**
     * Set once in the constructor and never changed.
     */
    private final boolean keyStoreLoaded;

    private KeyStore keyStore;

    public KeyStoreHelper() {
        keyStoreLoaded = loadKeystore();
    }

    private boolean loadKeystore() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore is loaded without a stream or password.
            keyStore.load(null);
            return true;
        } catch (Exception e) {
            Log.e("KeystoreHelper", "Failed to load fingerPrint Key due: " + e);
            return false;
        }
    }

    /**
     * Returns null for empty ciphertext, an alias with no key, or any decryption failure.
     */
    @Nullable
    public String decryptString(String key, String cipherText) {
        if (TextUtils.isEmpty(cipherText)) return null;

        try {
            if (!keyStore.containsAlias(key)) return null;

            // The null password works because Android keystore entries are not password protected.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(key, null);
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION_ENCRYPTION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(Base64.decode(cipherText, Base64.DEFAULT)), cipher);

            // Collects the decrypted output one byte at a time, because its length is not known in
            // advance.
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }

            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }

            // UTF-8 matches the encoding encryptString uses before encrypting.
            return new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("KeystoreHelper", "Failed to decrypt string due: ", e);
        }

        return null;
    }

    /**
     * Returns null when the alias or the text is empty, or when any keystore or cipher step fails.
     */
    @Nullable
    public String encryptString(Context context, String key, String textToEncrypt) {

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(textToEncrypt)) return null;

        try {
            // The first call for an alias creates an RSA key pair in the keystore. Its certificate
            // is valid for ten years from now and has serial number 1. Later calls reuse the pair.
            if (!keyStore.containsAlias(key)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 10);

                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(key)
                        .setSubject(new X500Principal("CN=Android App, O=Example Org"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();

                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                generator.initialize(spec);
                generator.generateKeyPair();
            }

            // Encryption uses the public key taken from the alias's certificate, so no private key
            // material is read here.
            PublicKey publicKey = keyStore.getCertificate(key).getPublicKey();
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION_ENCRYPTION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            cipherOutputStream.write(textToEncrypt.getBytes(StandardCharsets.UTF_8));
            // Closing the stream runs the final cipher step, which must happen before toByteArray
            // or the output would be incomplete.
            cipherOutputStream.close();

            byte[] bytes = outputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks; decryptString decodes with the same flag.
            return Base64.encodeToString(bytes, Base64.DEFAULT);

        } catch (Exception e) {
            Log.e("KeystoreHelper", "Failed to encrypt string due: ", e);
        }

        return null;
    }

    /**
     * Returns the existing key under identifier, or creates an AES-CBC key that requires user
     * authentication. Returns null if the keystore did not load, or on any failure. If the alias
     * already holds an RSA pair from encryptString, the cast to SecretKey throws, the exception is
     * caught, and the result is null.
     */
    @Nullable
    public SecretKey getAuthenticationSecretKey(String identifier) {

        if (!keyStoreLoaded) return null;

        SecretKey key;
        try {
            if (keyStore.containsAlias(identifier)) {
                key = (SecretKey) keyStore.getKey(identifier, null);
            } else {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                keyGenerator.init(new KeyGenParameterSpec.Builder(identifier, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
                key = keyGenerator.generateKey();
            }
        } catch (Exception e) {
            Log.e("KeystoreHelper", "Failed to get or generate SecretKey due: ", e);
            return null;
        }

        return key;
    }

    @Nullable
    public Cipher getEncryptionCipher(SecretKey key) {
        final Cipher cipher;

        try {
            cipher = Cipher.getInstance(CIPHER_TRANSFORMATION_AUTHENTICATION);
        } catch (Exception e) {
            Log.e("KeystoreHelper", "Failed to generate Cipher due: ", e);
            return null;
        }

        try {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (Exception e) {
            Log.e("KeystoreHelper", "Failed to initiate Cipher due: ", e);
            return null;
        }

        return cipher;
    }
}
