/*
 * encrypt and decrypt share one AES key under a fixed alias, which getOrCreateKey fetches from the
 * Android key store or generates there on first use, so stored text can be read back only while
 * that key exists. For each call, encrypt lets the cipher pick a fresh IV and puts it, after a
 * one-byte length, ahead of the GCM output. decrypt splits that same layout apart and decrypts
 * with the recovered IV. A changed string or a different key makes GCM authentication fail in
 * doFinal.
 */
package crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts text with an AES key kept in the Android key store (AES/GCM; the result is Base64 of the IV's
 * length, the IV and the cipher text). Any failure is thrown to the caller.
 */
public final class CryptoUtils {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "fmksa_cache_key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int TAG_BITS = 128;

    private CryptoUtils() {
    }

    public static String encrypt(String plainText) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        byte[] iv = cipher.getIV();
        // GCM appends a TAG_BITS (16-byte) tag, so if the cipher picks a 12-byte IV, a 5-byte text
        // gives 1 + 12 + 21 = 34 bytes before Base64.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        ByteBuffer buffer = ByteBuffer.allocate(1 + iv.length + encrypted.length);
        buffer.put((byte) iv.length).put(iv).put(encrypted);
        return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText) throws GeneralSecurityException, IOException {
        ByteBuffer buffer = ByteBuffer.wrap(Base64.decode(cipherText, Base64.NO_WRAP));
        // The first byte gives the IV length, and every byte after the IV is cipher text plus tag.
        byte[] iv = new byte[buffer.get()];
        buffer.get(iv);
        byte[] encrypted = new byte[buffer.remaining()];
        buffer.get(encrypted);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), new GCMParameterSpec(TAG_BITS, iv));
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static SecretKey getOrCreateKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // The key store has to be loaded before any alias lookup.
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
