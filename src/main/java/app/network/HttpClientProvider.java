/*
 * Returns whatever the given HttpClientFactory creates, after a check that throws when the factory
 * is null.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import app.networking.HttpClientFactory;

public final class HttpClientProvider {

    public final re.a_2 createHttpClient(HttpClientFactory httpClientFactory) {
        Intrinsics.checkNotNullParameter(httpClientFactory, "httpClientFactory");
        return httpClientFactory.create();
    }
}
