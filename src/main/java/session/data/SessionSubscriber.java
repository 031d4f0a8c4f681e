/*
 * Final class implementing g_2 that declares no members of its own.
 */
package session.data;

public final class SessionSubscriber implements com.google.firebase.g_2 {}
