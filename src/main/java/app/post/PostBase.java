/*
 * Empty subclass that inherits everything from SpanConfig and adds nothing.
 */
package app.post;

import app.base2.SpanConfig;

public class PostBase extends SpanConfig {
}
