/*
 * Text response body that encodes its string once, in the constructor, into the byte array it
 * serves, so the reported length and the bytes always agree. The charset comes from the content
 * type, with UTF-8 as the fallback.
 */
package http.content;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.ktor.http.ContentType;
import io.ktor.http.ContentTypesKt;
import io.ktor.http.HttpStatusCode;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import io.ktor.utils.io.charsets.CharsetJVMKt;

import java.nio.charset.Charset;

public final class TextContent extends OutgoingContent.ByteArrayContent {
   private final String text;
   private final ContentType contentType;
   private final HttpStatusCode status;
   private final byte[] bytes;

   /**
    * Counts encoded bytes, not characters: "héllo" in UTF-8 is 6 bytes for 5 characters.
    */
   public Long getContentLength() {
      return Long.valueOf((long)this.bytes.length);
   }

   public ContentType getContentType() {
      return this.contentType;
   }

   public HttpStatusCode getStatus() {
      return this.status;
   }

   /**
    * Returns the stored array itself, so writing to it changes the body.
    */
   public byte[] getBytes() {
      return this.bytes;
   }

   public TextContent(String text, ContentType contentType, HttpStatusCode status) {
      super();
      this.text = text;
      this.contentType = contentType;
      this.status = status;
      // A content type with no charset parameter gives null here, so the text is encoded as UTF-8.
      Charset charset = ContentTypesKt.charset(this.getContentType());
      charset = charset != null ? charset : Charsets.UTF_8;
      // UTF-8 uses the Kotlin string encoder; any other charset gets a fresh encoder over the
      // whole string, from index 0 to its length.
      byte[] bytes = Intrinsics.areEqual(charset, Charsets.UTF_8)
         ? StringsKt.encodeToByteArray(text)
         : CharsetJVMKt.encodeToByteArray(charset.newEncoder(), this.text, 0, this.text.length());
      this.bytes = bytes;
   }

   public String toString() {
      // Only the first 30 characters of the text are shown.
      return "TextContent[" + this.getContentType() + "] \"" + StringsKt.take(this.text, 30) + '"';
   }

   // Default arguments: mask bit 4 clears status.
   public TextContent(String text, ContentType contentType, HttpStatusCode status, int mask, DefaultConstructorMarker marker) {
      // For example, mask 4 builds the content with a null status whatever status was passed; no
      // other bit is read.
      this(text, contentType, (mask & 4) != 0 ? null : status);
   }
}
