/*
 * Response body produced by a suspending function that writes into the output channel when writeTo
 * is called. Content type, status and optional length are fixed at construction. writeTo passes
 * the channel and the continuation straight to that function.
 */
package http.content;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.ktor.http.ContentType;
import io.ktor.http.HttpStatusCode;

import io.ktor.utils.io.ByteWriteChannel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class WriteBodyContent extends OutgoingContent.WriteChannelContent {
   private final Function2 body;
   private final ContentType contentType;
   private final HttpStatusCode status;
   /**
    * May be null, and it is never checked against what the body actually writes.
    */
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

   public WriteBodyContent(Function2 body, ContentType contentType, HttpStatusCode status, Long contentLength) {
      super();
      this.body = body;
      this.contentType = contentType;
      this.status = status;
      this.contentLength = contentLength;
   }

   public Object writeTo(ByteWriteChannel channel, Continuation completion) {
      Object result = this.body.invoke(channel, completion);
      // If the body suspended, its COROUTINE_SUSPENDED marker is passed up so the caller waits;
      // otherwise whatever the body returned is dropped and Unit is returned.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   // Default arguments: mask bit 4 clears status, bit 8 clears contentLength.
   public WriteBodyContent(Function2 body, ContentType contentType, HttpStatusCode status, Long contentLength, int mask, DefaultConstructorMarker marker) {
      // Example: mask 12 sets bits 4 and 8, so both status and contentLength become null; mask 8
      // keeps status and clears only contentLength.
      this(body, contentType, (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? null : contentLength);
   }
}
