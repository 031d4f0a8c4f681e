/*
 * A Base64UrlValue whose factories encode with the URL-safe alphabet and no padding.
 * fromBigInteger encodes the minimal unsigned big-endian bytes from BigIntegerBytes, and
 * fromUtf8String encodes the string's UTF-8 bytes.
 */
package app.jose;

import java.math.BigInteger;

public class UrlSafeBase64Value extends Base64UrlValue {

    public UrlSafeBase64Value(String base64Url) {
        super(base64Url);
    }

    public static UrlSafeBase64Value fromUtf8String(String utf8String) {
        byte[] bytes = utf8String.getBytes(AppCharsets.UTF8);
        return urlSafeFromBytes(bytes);
    }

    public static UrlSafeBase64Value fromBigInteger(BigInteger bigInteger) {
        byte[] bytes = BigIntegerBytes.toFixedLengthBytes(bigInteger);
        return urlSafeFromBytes(bytes);
    }

    public static UrlSafeBase64Value urlSafeFromBytes(byte[] bytes) {
        return new UrlSafeBase64Value(Base64Codec.encodeBytes(bytes, true));
    }


    /**
     * Passes null through instead of throwing, unlike the constructor.
     */
    public static UrlSafeBase64Value ofNullable(String base64Url) {
        if (base64Url == null) return null;
        return new UrlSafeBase64Value(base64Url);
    }

    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }
        // The other object must be a UrlSafeBase64Value, so comparing with a plain Base64UrlValue
        // holding the same text is false here but true when called the other way round.
        return (object instanceof UrlSafeBase64Value) && (toString().equals(object.toString()));
    }

}
