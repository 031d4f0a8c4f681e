/*
 * Holds an optional JCA Provider and SecureRandom; the no-argument constructor leaves both null
 * and only the provider is readable, so getProvider may return null.
 */
package app.crypto;

import java.security.Provider;
import java.security.SecureRandom;

public class CryptoProviderConfig {

    private Provider provider;

    private SecureRandom random;

    public CryptoProviderConfig() {
        this(null, null);
    }


    public Provider getProvider() {
        return provider;
    }

    public CryptoProviderConfig(
            Provider provider,
            SecureRandom random
    ) {
        this.provider = provider;

        this.random = random;
    }
}
