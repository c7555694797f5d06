/*
 * Wraps the first X509TrustManager produced by the default TrustManagerFactory for a given key
 * store. Client checks go straight to it. Server checks first accept a one-certificate chain whose
 * certificate is currently valid and equal to one of the accepted issuers, and otherwise delegate.
 * The accepted issuers are read once, in the constructor.
 */
package app.trust;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class KeyStoreTrustManager implements X509TrustManager {

    private X509TrustManager trustManager = null;
    private X509Certificate[] acceptedIssuers = null;

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {

        // The shortcut needs exactly one non-null certificate; longer chains, null entries and
        // unmatched certificates all reach the delegate.
        if (chain != null && chain.length == 1
                && chain[0] != null) {
            // Throws for an expired or not-yet-valid certificate, so such a one-certificate chain
            // fails here without consulting the delegate.
            chain[0].checkValidity();
            X509Certificate[] acceptedIssuers = getAcceptedIssuers();

            if (acceptedIssuers != null) {
                for (int x = 0; x < acceptedIssuers.length; x++) {
                    // Certificate.equals compares encoded forms, so the match is on the exact
                    // certificate, not just its subject.
                    if (chain[0].equals(acceptedIssuers[x])) {
                        return;
                    }
                }
            }
        }

        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

    public KeyStoreTrustManager(KeyStore keyStore)
            throws NoSuchAlgorithmException, KeyStoreException {
        final TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());

        // A null key store selects the factory's default key material.
        trustManagerFactory.init(keyStore);

        // Get X509TrustManager
        trustManager = findX509TrustManager(trustManagerFactory);

        // Construction fails when the factory yields no X509 manager, so trustManager is never
        // null afterwards.
        if (trustManager == null) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }

        acceptedIssuers = trustManager.getAcceptedIssuers();

    }

    private X509TrustManager findX509TrustManager(TrustManagerFactory tmf) {

        TrustManager tms[] = tmf.getTrustManagers();

        for (int i = 0; i < tms.length; i++) {

            if (tms[i] instanceof X509TrustManager) {
                return (X509TrustManager) tms[i];
            }
        }

        return null;
    }

}
