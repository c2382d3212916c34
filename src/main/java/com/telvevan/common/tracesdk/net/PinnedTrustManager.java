package com.telvevan.common.tracesdk.net;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Accepts a server only when its leaf certificate names the pinned certificate as issuer, is
 * signed by its key, and is inside its validity dates. Intermediate certificates are not examined.
 */
public class PinnedTrustManager implements X509TrustManager {

    X509Certificate pinnedCert;

    PinnedTrustManager(X509Certificate pinnedCert) {
        this.pinnedCert = pinnedCert;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // client side certs not required
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // Malformed arguments raise IllegalArgumentException, not CertificateException.
        if ((chain == null) || (chain.length == 0))
        {
            throw new IllegalArgumentException("null or zero-length authentication chain");
        }

        if ((authType == null) || (authType.length() == 0))
        {
            throw new IllegalArgumentException("null or zero-length authentication type");
        }
        // Only the first certificate of the chain needs to be issued by the
        // expected signer
        if (!chain[0].getIssuerX500Principal().equals(pinnedCert
                .getSubjectX500Principal()))
        {
            throw new CertificateException(
                    "Parent certificate of server was different than expected signing certificate");
        }

        // Now verify that the first certificate of the chain is signed by the
        // private key of the expected signer
        try
        {
            // The signature is verified before the dates are checked. Any failure in either step
            // is rethrown as the same CertificateException.
            chain[0].verify(pinnedCert.getPublicKey());
            chain[0].checkValidity();
        }
        catch (Exception e)
        {
            throw new CertificateException("Parent certificate of server was different than expected signing certificate");
        }

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
