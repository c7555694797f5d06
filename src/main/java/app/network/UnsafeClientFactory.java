/*
 * Builds an OkHttpClient whose TLS uses the platform's default X509 trust manager. The first
 * X509TrustManager from the default TrustManagerFactory goes into an SSLContext, and its socket
 * factory and that same trust manager go to the client builder. Any checked failure along the way
 * is rethrown as a RuntimeException.
 */
package app.network;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class UnsafeClientFactory {

  public static OkHttpClient createClient() {
    try {
      // Use the platform's default trust manager for certificate chains
      final TrustManagerFactory trustManagerFactory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the system's default trust store.
      trustManagerFactory.init((KeyStore) null);
      final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      X509TrustManager trustManager = null;
      for (TrustManager tm : trustManagers) {
        if (tm instanceof X509TrustManager) {
          trustManager = (X509TrustManager) tm;
          break;
        }
      }
      // When no X509 manager is found, the IllegalStateException is caught below and wrapped like
      // the other failures.
      if (trustManager == null) {
        throw new IllegalStateException("No X509TrustManager available");
      }

      // Install the trust manager
      final SSLContext sslContext = SSLContext.getInstance("SSL");
      sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
      // Create an ssl socket factory with the trust manager
      final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      // OkHttp needs the trust manager the context was built with, so both are passed together.
      builder.sslSocketFactory(sslSocketFactory, trustManager);

      return builder.build();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
