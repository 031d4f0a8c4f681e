/*
 * Encodes bytes to Base64 in either the standard padded alphabet or the URL-safe unpadded one, and
 * decodes text written in either alphabet. Character mapping is done with arithmetic masks built
 * from the small helpers instead of table lookups or per-character branches. encodeBytes sizes its
 * output with encodedLength, handles full three-byte groups, and then writes a one- or two-byte
 * tail. The decoder skips any character outside both alphabets, padding included.
 */
package app.jose;

import java.util.Arrays;

abstract class Base64Codec {

    /**
     * The URL-safe length has no padding, the standard length always has padding. For 5 bytes:
     * URL-safe gives 1 group × 4 + (2 + 1) = 7 characters, and standard gives ((5 − 1) / 3 + 1) ×
     * 4 = 8.
     */
    static int encodedLength(int dataLen, boolean urlSafe) {
        if (dataLen == 0) {
            return 0;
        }
        if (urlSafe) {
            int n3charGrps = (dataLen / 3);
            int s3TailLen = (dataLen % 3);
            int s4TailLen = (s3TailLen != 0 ? s3TailLen + 1 : 0);
            return (n3charGrps << 2) + s4TailLen;
        } else {
            return ((((dataLen - 1) / 3) + 1) << 2);
        }
    }

    // 1 if v == w, else 0
    static int equalMask(int v, int w) {
        int temp = v ^ w;
        // For int operands Java masks the shift distance to 5 bits, so >>> 63 acts as >>> 31 and
        // keeps the sign bit. ~temp & (temp − 1) is negative only when temp is 0: for v == w it is
        // ~0 & −1 = −1, so the result is 1.
        return ((~temp) & (temp - 1)) >>> 63;
    }

    // 1 if a > b, else 0
    static int greaterThanMask(int a, int b) {
        // The subtraction is done in long so it cannot overflow; b − a is negative exactly when a
        // > b, and >>> 63 keeps that sign bit as 0 or 1.
        return (int) (((long) (b) - (long) (a)) >>> 63);
    }

    // 1 if v < n, else 0
    static int lessThanMask(int v, int n) {
        return (int) (((long) (v) - (long) (n)) >>> 63);
    }

    // a if mask is 1, b if mask is 0
    static int conditionalSelect(int mask, int a, int b) {
        // mask − 1 is 0 when mask is 1, which leaves a, and all ones when mask is 0, which turns a
        // into b. Any mask other than 0 or 1 gives a mixed result.
        return ((a ^ b) & (mask - 1)) ^ a;
    }

    /**
     * Padding is optional, because '=' decodes to −1 and is skipped like any other illegal
     * character. '+' and '-' both decode to 62, and '/' and '_' both decode to 63.
     */
    public static byte[] decodeBase64String(final String data) {
        if (data == null || data.isEmpty()) return new byte[0];

        final byte[] encodedBytes = data.getBytes(AppCharsets.UTF8);

        // Each character carries at most 6 bits, so len × 6 / 8 bytes is an upper bound; "QUJD"
        // gets room for 3.
        byte[] decodeArr = new byte[(encodedBytes.length * 6) >> 3];
        int iout = 0;

        for (int i = 0, len = encodedBytes.length; i < len; ) {
            int numQuadruplet = 0;
            int byteBuffer = 0;

            // illegal characters are skipped and do not count towards the group of four
            while (numQuadruplet < 4 && i < len) {
                int decodedBits = decodeSextet(encodedBytes[i++]);

                if (decodedBits >= 0) {
                    // The first sextet of a group lands in bits 18–23 and the fourth in bits 0–5,
                    // filling a 24-bit buffer.
                    byteBuffer |= (decodedBits << (18 - (numQuadruplet * 6)));

                    numQuadruplet++;
                }
            }

            // A lone trailing sextet carries only 6 bits and produces no byte.
            if (numQuadruplet >= 2) {
                decodeArr[iout++] = (byte) (byteBuffer >> 16);
                if (numQuadruplet >= 3) {
                    decodeArr[iout++] = (byte) (byteBuffer >> 8);
                    if (numQuadruplet >= 4) {
                        decodeArr[iout++] = (byte) (byteBuffer);
                    }
                }
            }
        }
        // Trims the buffer to the bytes written, because skipped characters leave it shorter than
        // the upper bound.
        return Arrays.copyOf(decodeArr, iout);
    }

    /**
     * Bytes 65–90 map to 0–25, 97–122 to 26–51, and 48–57 to 52–61 (for example '0', 48, plus 4
     * gives 52). Negative bytes from non-ASCII UTF-8 text match no range.
     */
    static int decodeSextet(byte b) {
        int cLE90 = lessThanMask(b, 91);

        int cGE64 = greaterThanMask(b, 64) & cLE90;
        int cLE122 = lessThanMask(b, 123);
        int cGE96 = greaterThanMask(b, 96) & cLE122;
        int cLE57 = lessThanMask(b, 58);
        int cGE47 = greaterThanMask(b, 47) & cLE57;
        int cEQ62 = equalMask(b, 45) | equalMask(b, 43);
        int cEQ63 = equalMask(b, 47) | equalMask(b, 95);

        int c;

        c = conditionalSelect(cGE64, b - 65, 0); //  < 26
        c |= conditionalSelect(cGE96, b - 71, 0); // < 52
        c |= conditionalSelect(cGE47, b + 4, 0); //  < 62
        c |= conditionalSelect(cEQ62, 62, 0);
        c |= conditionalSelect(cEQ63, 63, 0);

        // -1 unless one of the conditions matched a legal character
        c |= conditionalSelect(cGE64 | cGE96 | cGE47 | cEQ62 | cEQ63, 0, -1);

        return c;
    }

    /**
     * Inverse of decodeSextet for the standard alphabet. 0–25 add 65, 26–51 add 71, 52–61 subtract
     * 4, and 62 and 63 map to '+' and '/'. For example, 27 becomes 98, which is 'b'.
     */
    static byte encodeStandardChar(int bits) {
        int cLT26 = lessThanMask(bits, 26);
        int cGE25 = greaterThanMask(bits, 25);
        int cLT52 = lessThanMask(bits, 52);
        int cGT51 = greaterThanMask(bits, 51);
        int cLT62 = lessThanMask(bits, 62);
        int cEQ62 = equalMask(bits, 62);
        int cEQ63 = equalMask(bits, 63);

        int c;
        // cGE25 is true for bits greater than 25, so this mask selects 26–51.
        c = cGE25 & cLT52;
        c = conditionalSelect(c, bits + 71, 0);
        c |= conditionalSelect((cGT51 & cLT62), bits - 4, 0);
        c |= conditionalSelect(cLT26, bits + 65, 0);
        c |= conditionalSelect(cEQ62, 43, 0);
        c |= conditionalSelect(cEQ63, 47, 0);

        return (byte) c;
    }

    /**
     * Same mapping as encodeStandardChar except that 62 and 63 become '-' and '_'.
     */
    static byte encodeUrlSafeChar(int bits) {

        int cLT26 = lessThanMask(bits, 26);
        int cGE25 = greaterThanMask(bits, 25);
        int cLT52 = lessThanMask(bits, 52);
        int cGT51 = greaterThanMask(bits, 51);
        int cLT62 = lessThanMask(bits, 62);
        int cEQ62 = equalMask(bits, 62);
        int cEQ63 = equalMask(bits, 63);

        int c;
        c = cGE25 & cLT52;
        c = conditionalSelect(c, bits + 71, 0);
        c |= conditionalSelect((cGT51 & cLT62), bits - 4, 0);
        c |= conditionalSelect(cLT26, bits + 65, 0);
        c |= conditionalSelect(cEQ62, 45, 0);
        c |= conditionalSelect(cEQ63, 95, 0);

        return (byte) c;
    }

    /**
     * A null or empty input returns an empty string.
     */
    public static String encodeBytes(byte[] data, boolean urlSafe) {
        int dataLen = (data != null) ? data.length : 0;

        if (dataLen == 0) {
            return "";
        }

        // Full three-byte groups are encoded in the loop; the one or two bytes left over are
        // handled after it.
        final int toEncode = (dataLen / 3) * 3;
        final int encodedDataLength = encodedLength(dataLen, urlSafe);
        final byte[] out = new byte[encodedDataLength];

        int d = 0, j = 0;
        final int[] reusable = new int[3];

        while (d < toEncode) {
            reusable[0] = (data[d] & 0xff) << 16;
            reusable[1] = (data[d + 1] & 0xff) << 8;
            reusable[2] = data[d + 2] & 0xff;
            d += 3;

            // Packs the three bytes big-endian into 24 bits, which are then split into four
            // sextets from the top.
            int next = reusable[0] | reusable[1] | reusable[2];

            if (urlSafe) {
                out[j] = encodeUrlSafeChar(next >>> 18 & 0x3f);
                out[j + 1] = encodeUrlSafeChar(next >>> 12 & 0x3f);
                out[j + 2] = encodeUrlSafeChar(next >>> 6 & 0x3f);
                out[j + 3] = encodeUrlSafeChar(next & 0x3f);

            } else {
                out[j] = encodeStandardChar(next >>> 18 & 0x3f);
                out[j + 1] = encodeStandardChar(next >>> 12 & 0x3f);
                out[j + 2] = encodeStandardChar(next >>> 6 & 0x3f);
                out[j + 3] = encodeStandardChar(next & 0x3f);
            }

            j += 4;
        }

        int dataRemaining = (dataLen - toEncode);

        if (dataRemaining > 0) {
            // The tail is shifted left by 10 so its first sextet sits at bits 12–17 and the
            // missing low bits are zeros. A single byte 0xFF gives 0x3FC00, which splits into
            // sextets 63 and 48. A second byte shifted by 2 fills 18 bits, enough for three
            // sextets.
            int next = (data[toEncode] & 0xff) << 10;

            if (dataRemaining == 2) {
                next |= (data[toEncode + 1] & 0xff) << 2;
            }

            if (urlSafe) {
                if (dataRemaining == 2) {
                    out[encodedDataLength - 3] = encodeUrlSafeChar(next >> 12);
                    out[encodedDataLength - 2] = encodeUrlSafeChar(next >>> 6 & 0x3f);
                    out[encodedDataLength - 1] = encodeUrlSafeChar(next & 0x3f);
                } else {
                    out[encodedDataLength - 2] = encodeUrlSafeChar(next >> 12);
                    out[encodedDataLength - 1] = encodeUrlSafeChar(next >>> 6 & 0x3f);
                }

            } else {
                // Standard output always fills a four-character group, so the tail is written from
                // the end and '=' fills the unused slots.
                out[encodedDataLength - 4] = encodeStandardChar(next >> 12);
                out[encodedDataLength - 3] = encodeStandardChar(next >>> 6 & 0x3f);
                out[encodedDataLength - 2] = (dataRemaining == 2) ? encodeStandardChar(next & 0x3f) : // 0x3d
                        (byte) '=';
                out[encodedDataLength - 1] = '=';
            }
        }

        return new String(out, AppCharsets.UTF8);
    }

}
