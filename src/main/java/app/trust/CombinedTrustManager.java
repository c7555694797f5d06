/*
 * Checks certificate chains against both the platform default certificates and an optional app key
 * store. The constructor builds a KeyStoreTrustManager for each source and merges their issuers.
 * Each check asks the default manager first and consults the key store manager only when the
 * default one rejects the chain.
 */
package app.trust;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.X509TrustManager;

public class CombinedTrustManager implements X509TrustManager {
    // When set, every chain is accepted without validation.
    private boolean trustAll;
    /**
     * Stays null when no key store is passed, and then a rejection by the default manager is
     * final.
     */
    private X509TrustManager storeTrustManager = null;
    private X509TrustManager defaultTrustManager = null;
    private X509Certificate[] acceptedIssuers;

    // Tries the default trust manager first and falls back to the key store one, if any.
    private void checkTrusted(X509Certificate[] chain, String authType, boolean isServer) throws CertificateException {
        if (trustAll) return;
        if (isServer) {
            try {
                // The default manager is a KeyStoreTrustManager, so its single-certificate
                // shortcut applies here too.
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                X509TrustManager fallback = storeTrustManager;
                if (fallback == null) {
                    throw e;
                }
                // An exception thrown by the fallback replaces the original one from the default
                // manager.
                fallback.checkServerTrusted(chain, authType);
            }
        } else {
            try {
                defaultTrustManager.checkClientTrusted(chain, authType);
            } catch (CertificateException e) {
                X509TrustManager fallback = storeTrustManager;
                if (fallback == null) {
                    throw e;
                }
                fallback.checkClientTrusted(chain, authType);
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkTrusted(chain, authType, false);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkTrusted(chain, authType, true);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

    public CombinedTrustManager(KeyStore keyStore, boolean trustAll) throws NoSuchAlgorithmException, KeyStoreException {
        this.trustAll = trustAll;

        ArrayList<X509Certificate> issuers = new ArrayList<>();

        // A null key store makes TrustManagerFactory use its default source, the system CA
        // certificates.
        KeyStoreTrustManager defaultManager = new KeyStoreTrustManager(null);
        defaultTrustManager = defaultManager;
        for (X509Certificate certificate : defaultManager.getAcceptedIssuers()) {
            issuers.add(certificate);
        }

        if (keyStore != null) {
            KeyStoreTrustManager storeManager = new KeyStoreTrustManager(keyStore);
            storeTrustManager = storeManager;
            for (X509Certificate certificate : storeManager.getAcceptedIssuers()) {
                issuers.add(certificate);
            }
        }

        // The default issuers come first, then the key store's; duplicates are kept.
        acceptedIssuers = issuers.toArray(new X509Certificate[issuers.size()]);
    }
}
