/*
 * The constructor finds the platform's default X509 trust manager and builds a TLS context from
 * it. The context's socket factory becomes the delegate. Every createSocket overload passes its
 * arguments to the delegate and runs the result through enableProtocols before returning it. The
 * trust manager is kept in a field so callers can get the same one the factory uses.
 */
package sa.dalnevan.vm.chat.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A TLS socket factory over the platform's trusted certificates that turns on TLS 1.2 (and 1.3
 * where the platform has it) on every socket it makes, for platforms that leave them off.
 */
public class VirginSSLSocketFactory extends SSLSocketFactory {

    /**
     * Checked in this order. An entry is added only if the socket supports it and it is not
     * already enabled.
     */
    private static final String[] PROTOCOLS = {"TLSv1.2", "TLSv1.3"};

    private final SSLSocketFactory delegate;
    private final X509TrustManager trustManager;

    public VirginSSLSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        trustManager = defaultTrustManager();
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered. A null SecureRandom lets the
        // platform choose its default source.
        context.init(null, new TrustManager[]{trustManager}, null);
        delegate = context.getSocketFactory();
    }

    private static X509TrustManager defaultTrustManager() throws NoSuchAlgorithmException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CA
            // certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (KeyStoreException e) {
            // The KeyStoreException is wrapped so the constructor still declares only its two
            // exception types.
            throw new NoSuchAlgorithmException(e);
        }
        // Reached when none of the returned managers is an X509TrustManager.
        throw new NoSuchAlgorithmException("No X509TrustManager");
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    /**
     * Only adds protocols and never removes one. For example, if TLSv1 and TLSv1.1 are enabled and
     * TLSv1.2 is supported, the socket ends with TLSv1, TLSv1.1 and TLSv1.2. A socket that is not
     * an SSLSocket is returned untouched.
     */
    private Socket enableProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            for (String protocol : PROTOCOLS) {
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites are not changed; both cipher-suite queries just pass the delegate's lists
        // through.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableProtocols(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Wraps an already connected socket s in TLS; autoClose decides whether closing the TLS
        // socket also closes s.
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
