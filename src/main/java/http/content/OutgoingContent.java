/*
 * Abstract base for a response body, with four nested variants that say how the bytes are
 * supplied: a ready byte array, no body, a channel to read from, or a suspending writer. Unless a
 * subclass overrides them, the base reports no content type, empty headers and no status. Every
 * concrete body must report its own length.
 */
package http.content;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.HttpStatusCode;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.ByteWriteChannel;

import kotlin.coroutines.Continuation;

public abstract class OutgoingContent {
   /**
    * Delegates to the private constructor and does not use the marker argument.
    */
   public OutgoingContent(DefaultConstructorMarker marker) {
      this();
   }

   public ContentType getContentType() {
      return null;
   }

   public Headers getHeaders() {
      return Headers.Companion.getEmpty();
   }

   public HttpStatusCode getStatus() {
      return null;
   }

   private OutgoingContent() {
   }

   /**
    * May be null, as WriteBodyContent allows.
    */
   public abstract Long getContentLength();

   public abstract static class ByteArrayContent extends OutgoingContent {
      public abstract byte[] getBytes();
   }

   public abstract static class NoContent extends OutgoingContent {
   }

   public abstract static class ReadChannelContent extends OutgoingContent {
      public abstract ByteReadChannel getChannel();
   }

   public abstract static class WriteChannelContent extends OutgoingContent {
      public abstract Object writeTo(ByteWriteChannel channel, Continuation continuation);
   }
}
