package app.util;

/**
 * Placeholder marking where a bullet item starts, until its close tag replaces it.
 */
public final class BulletSpan implements MarkerSpan {}
