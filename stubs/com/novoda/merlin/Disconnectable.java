/*
 * Stand-in for Merlin's Disconnectable (com.novoda.merlin, served by no registry): told when the
 * device loses its last network connection.
 */
package com.novoda.merlin;

public interface Disconnectable {
    void onDisconnect();
}
