/*
 * Stand-in for Merlin's Bindable (com.novoda.merlin, served by no registry): told the network
 * status when Merlin is bound.
 */
package com.novoda.merlin;

public interface Bindable {
    void onBind(NetworkStatus networkStatus);
}
