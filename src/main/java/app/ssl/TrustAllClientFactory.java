/*
 * Builds an OkHttpClient whose TLS socket factory comes from an SSLContext set up with the
 * platform's default trust managers, and whose hostname check is delegated to the default
 * HttpsURLConnection verifier. Any failure while building is wrapped in a RuntimeException.
 */
package app.ssl;

import okhttp3.OkHttpClient;
import strings.StringDecoder;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class TrustAllClientFactory {

    public static OkHttpClient createTrustAllClient() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the default system trust store.
            trustManagerFactory.init((KeyStore) null);

            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // The protocol name comes from StringDecoder; an unsupported name throws here and is
            // wrapped below.
            final SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(-9120140685180809872L));
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The first trust manager must be an X509TrustManager, or the cast fails and is
            // wrapped as well.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // The default verifier is fetched on every check, so later changes to it take
                    // effect.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });

            return builder.build();
        } catch (Exception e) {
            // Callers see only unchecked exceptions.
            throw new RuntimeException(e);
        }
    }
}
