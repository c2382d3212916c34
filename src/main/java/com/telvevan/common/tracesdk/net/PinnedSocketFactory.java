/*
 * Builds a TLS SSLSocketFactory whose only trust manager is a PinnedTrustManager holding one
 * certificate parsed from text. The constructor parses the certificate first, then initializes an
 * SSLContext with that trust manager. It keeps the resulting factory, which getSocketFactory
 * returns unchanged.
 */
package com.telvevan.common.tracesdk.net;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class PinnedSocketFactory {

    private final SSLSocketFactory socketFactory;
    private final PinnedTrustManager trustManager;

    public PinnedSocketFactory(String cert_str) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // If parsing fails, the trust manager is built with a null certificate, because
        // parseCertificate returns null and does not throw.
        this.trustManager = new PinnedTrustManager(parseCertificate(cert_str));
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom selects
        // the default source.
        sslContext.init(null, new TrustManager[]{this.trustManager}, null);
        socketFactory = sslContext.getSocketFactory();
    }

    /**
     * 将指定的字符串内容转换成为X509Certificate
     *
     * @param content 证书内容
     * @return X509Certificate证书实例
     */
    private static X509Certificate parseCertificate(String content) {
        // Null, empty or whitespace-only input returns null without trying to parse.
        if (content == null || content.trim().isEmpty()) {
            return null;
        }

        // getBytes uses the platform default charset to turn the certificate text into bytes.
        InputStream in = new ByteArrayInputStream(content.getBytes());
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            return (X509Certificate) certificateFactory.generateCertificate(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Closing is attempted even after a parse failure, and any close error is
                // swallowed so the parse result stands.
                in.close();
            } catch (Throwable e) {
                //  do nothing
            }
        }
    }

    public SSLSocketFactory getSocketFactory(){
        return socketFactory;
    }
}
