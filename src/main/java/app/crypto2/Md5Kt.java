/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters,
 * or null when MD5 is not available.
 */
package app.crypto2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Kt {

    public static final String toMd5(String text) {
        byte[] digest;
        Intrinsics.checkNotNullParameter(text, "<this>");

        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            digest = instance.digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Null only when no MD5 provider exists; callers must handle a null result.
            return null;
        }

        StringBuilder sb = new StringBuilder();
        Intrinsics.checkNotNull(digest);
        for (byte b : digest) {
            // OR-ing with 256 forces three hex digits so substring(1, 3) keeps two digits, leading
            // zero included: 0x0A becomes "10a", which gives "0a".
            String hexString = Integer.toHexString(b & 255 | 256);
            Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
            String substring = hexString.substring(1, 3);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            sb.append(substring);
        }
        return sb.toString();
    }

}
