package http.content;

import runtime.DefaultConstructorMarker;

import http.ContentType;
import http.HttpStatusCode;

import io.ktor.utils.io.ByteWriteChannel;

import lang.Unit;

import functions.BodyWriter;

import coroutines.Continuation;

import intrinsics.CoroutineIntrinsics;

/**
 * The body is streamed by a suspending writer. A null status or content length means it was not
 * set.
 */
public final class WriteBodyContent extends OutgoingContent.WriteChannelContent {
   private final BodyWriter body;
   private final ContentType contentType;
   private final HttpStatusCode status;
   private final Long contentLength;

   public Long getContentLength() {
      return this.contentLength;
   }

   public ContentType getContentType() {
      return this.contentType;
   }

   public HttpStatusCode getStatus() {
      return this.status;
   }

   public WriteBodyContent(BodyWriter body, ContentType contentType, HttpStatusCode status, Long contentLength) {
      super();
      this.body = body;
      this.contentType = contentType;
      this.status = status;
      this.contentLength = contentLength;
   }

   public Object writeTo(ByteWriteChannel channel, Continuation $completion) {
      Object result = this.body.writeTo(channel, $completion);
      // A suspension marker is passed through so the caller can resume later; any other result
      // becomes Unit.
      return result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   // Default arguments: mask bit 4 clears status, bit 8 clears contentLength.
   public WriteBodyContent(BodyWriter body, ContentType contentType, HttpStatusCode status, Long contentLength, int mask, DefaultConstructorMarker marker) {
      // For example, mask 12 clears both values, and mask 0 keeps both.
      this(body, contentType, (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? null : contentLength);
   }
}
