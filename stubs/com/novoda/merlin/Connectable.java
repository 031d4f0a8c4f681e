/*
 * Stand-in for Merlin's Connectable (com.novoda.merlin, served by no registry): told when the
 * device gets a network connection.
 */
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
