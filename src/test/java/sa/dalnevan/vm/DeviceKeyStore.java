/*
 * Registers a security provider named AndroidKeyStore whose KeyStore and AES KeyGenerator share
 * one static map from alias to key. A key the app generates with a KeyGenParameterSpec can
 * therefore be read back from KeyStore.getInstance under the same alias. The generator writes each
 * key under the alias taken from its spec. The store reads, lists and deletes in the same map, and
 * its load and store do nothing, so keys last until remove clears them.
 */
package sa.dalnevan.vm;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test stand-in for the device's key store ("AndroidKeyStore"), which Robolectric lacks: a security provider of
 * that name whose key store holds, in memory, the AES keys that its key generator makes under the alias of the
 * KeyGenParameterSpec. No key is bound to a fingerprint (the biometric prompt is Robolectric's shadow).
 * install() for the test that needs it, remove() after it.
 */
public final class DeviceKeyStore extends Provider {

    /**
     * Static, so every Store and Generator instance sees the same keys. ConcurrentHashMap rejects
     * null keys, so a null alias throws NullPointerException on get or put.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private DeviceKeyStore() {
        // The name must be exactly this, since callers ask for the provider by name in
        // getInstance.
        super("AndroidKeyStore", "1", "test stand-in for the device key store");
        // Each entry maps a service type and algorithm to a class name that the security framework
        // creates by reflection, so both nested classes are public and static with no-argument
        // constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static void install() {
        // Security.addProvider returns -1 and leaves the earlier instance in place if a provider
        // of this name is already installed.
        Security.addProvider(new DeviceKeyStore());
    }

    public static void remove() {
        Security.removeProvider("AndroidKeyStore");
        // The map outlives the provider because it is static. Clearing it here keeps keys from one
        // test out of the next.
        KEYS.clear();
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * load and store are no-ops, so the app's usual load(null) call succeeds and never touches
         * the map.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Stays null unless the generator is first initialised with a KeyGenParameterSpec.
         */
        private String alias;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type throws ClassCastException. The random passed here is
            // ignored, so the default SecureRandom stays.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }
        /**
         * The requested key size is ignored.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { this.random = random; }
        @Override protected SecretKey engineGenerateKey() {
            // Always 32 random bytes, a 256-bit AES key.
            byte[] key = new byte[32];
            random.nextBytes(key);
            SecretKey secret = new SecretKeySpec(key, "AES");
            // Replaces any earlier key under the same alias.
            KEYS.put(alias, secret);
            return secret;
        }
    }
}
