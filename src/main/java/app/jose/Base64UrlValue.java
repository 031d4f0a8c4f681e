/*
 * Holds an encoded Base64 string exactly as given, with no check of its alphabet, and decodes it
 * on demand into bytes, an unsigned BigInteger or UTF-8 text. fromBytes encodes with the standard
 * padded alphabet, while decoding accepts either alphabet.
 */
package app.jose;

import java.io.Serializable;
import java.math.BigInteger;

import net.minidev.json.JSONAware;
import net.minidev.json.JSONValue;

public class Base64UrlValue implements JSONAware, Serializable {

    private final String value;

    public Base64UrlValue(String base64Url) {

        if (base64Url == null) {
            throw new IllegalArgumentException("The Base64 value must not be null");
        }

        this.value = base64Url;
    }

    public static Base64UrlValue fromBytes(byte[] bytes) {
        return new Base64UrlValue(Base64Codec.encodeBytes(bytes, false));
    }

    @Override
    public String toJSONString() {
        // The value is escaped and put in double quotes so it can be placed directly into JSON
        // text.
        return '"' + JSONValue.escape(value) + '"';
    }

    public byte[] decodeBytes() {
        return Base64Codec.decodeBase64String(value);
    }

    public BigInteger toBigInteger() {
        // Signum 1 reads the bytes as an unsigned big-endian magnitude; empty decoded bytes give
        // zero.
        return new BigInteger(1, decodeBytes());
    }

    public String toUtf8String() {
        return new String(decodeBytes(), AppCharsets.UTF8);
    }

    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }
        // Equality compares the stored strings, so the same bytes encoded in different alphabets
        // are not equal.
        if ((object instanceof Base64UrlValue) && (toString().equals(object.toString()))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }

}
