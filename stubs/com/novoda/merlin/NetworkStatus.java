/*
 * Stand-in for Merlin's NetworkStatus (com.novoda.merlin, served by no registry): whether a
 * network connection is available.
 */
package com.novoda.merlin;

public class NetworkStatus {

    private final boolean available;

    private NetworkStatus(boolean available) {
        this.available = available;
    }

    public static NetworkStatus newAvailableInstance() {
        return new NetworkStatus(true);
    }

    public static NetworkStatus newUnavailableInstance() {
        return new NetworkStatus(false);
    }

    public boolean isAvailable() {
        return available;
    }
}
