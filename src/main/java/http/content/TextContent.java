package http.content;

import runtime.DefaultConstructorMarker;
import runtime.NullChecks;

import http.CharsetUtils;
import http.ContentType;
import http.HttpStatusCode;

import text.Charsets;
import text.TextUtils;

import charsets.CharsetCodec;

import java.nio.charset.Charset;

public final class TextContent extends OutgoingContent.ByteArrayContent {
   private final String text;
   private final ContentType contentType;
   private final HttpStatusCode status;
   private final byte[] bytes;

   public Long getContentLength() {
      return Long.valueOf((long)this.bytes.length);
   }

   public ContentType getContentType() {
      return this.contentType;
   }

   public HttpStatusCode getStatus() {
      return this.status;
   }

   public byte[] getBytes() {
      return this.bytes;
   }

   public TextContent(String text, ContentType contentType, HttpStatusCode status) {
      super();
      this.text = text;
      this.contentType = contentType;
      this.status = status;
      // contentType must be assigned before this line, because the charset comes from it. An
      // unknown charset falls back to the default.
      Charset charset = CharsetUtils.charsetOf(this.getContentType());
      charset = charset != null ? charset : Charsets.DEFAULT;
      // Bytes are encoded once here, so the content length is the encoded byte count rather than
      // the character count.
      byte[] bytes = NullChecks.areEqual(charset, Charsets.DEFAULT)
         ? TextUtils.toBytes(text)
         : CharsetCodec.encode(charset.newEncoder(), this.text, 0, this.text.length());
      this.bytes = bytes;
   }

   public String toString() {
      // The text is cut to 30 characters to keep log output short.
      return "TextContent[" + this.getContentType() + "] \"" + TextUtils.truncate(this.text, 30) + '"';
   }

   // Default arguments: mask bit 4 clears status.
   public TextContent(String text, ContentType contentType, HttpStatusCode status, int mask, DefaultConstructorMarker marker) {
      // Mask bit 4 drops status, e.g. mask 4 gives a null status.
      this(text, contentType, (mask & 4) != 0 ? null : status);
   }
}
