/*
 * Empty marker interface implemented by the bullet and numbered list item spans.
 */
package app.util;

public interface MarkerSpan {}
