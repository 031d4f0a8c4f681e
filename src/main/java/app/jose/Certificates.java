/*
 * Parses DER- or PEM-encoded bytes into an X509Certificate. parseCertificate throws on malformed
 * input, while parseCertificateOrNull turns that failure into null. Both return null for null or
 * empty input.
 */
package app.jose;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public abstract class Certificates {
    public static X509Certificate parseCertificateOrNull(byte[] x5c) {
        try {
            return parseCertificate(x5c);
        } catch (CertificateException e) {
            return null;
        }
    }

    public static X509Certificate parseCertificate(byte[] x5c) throws CertificateException {
        // Empty input returns null instead of throwing, so callers of parseCertificate must also
        // check for null.
        if (x5c == null || x5c.length == 0) {
            return null;
        }
        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
        ByteArrayInputStream inputStream = new ByteArrayInputStream(x5c);
        Certificate cert = certFactory.generateCertificate(inputStream);
        if (!(cert instanceof X509Certificate)) {
            // A certificate of another type is rejected, so the cast below cannot fail.
            throw new CertificateException("Not a X.509 certificate: " + cert.getType());
        }
        return (X509Certificate) cert;
    }
}
