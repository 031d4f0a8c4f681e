/*
 * Stateless singleton; the private constructor makes INSTANCE the only instance.
 */
package http.content;

public final class EmptyContent {
   public static final EmptyContent INSTANCE = new EmptyContent();

   private EmptyContent() {
   }
}
