/*
 * Empty abstract type with no state or behaviour.
 */
package app.tls;

public abstract class TlsMessage {}
