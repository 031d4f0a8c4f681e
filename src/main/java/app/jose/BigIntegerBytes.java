/*
 * Converts a BigInteger to the fewest big-endian bytes that hold its bit length, without the extra
 * sign byte that toByteArray can add.
 */
package app.jose;

import java.math.BigInteger;

public abstract class BigIntegerBytes {
    public static byte[] toFixedLengthBytes(BigInteger bigInteger) {
        // Rounds the bit length up to whole bytes: 9 bits becomes 16.
        int bitLength = (bigInteger.bitLength() + 7) >> 3 << 3;
        byte[] bytes = bigInteger.toByteArray();
        // When the bit length is not a multiple of 8, toByteArray already has the right length.
        // For 256 (9 bits) it returns [0x01, 0x00] unchanged.
        if (((bigInteger.bitLength() % 8) != 0) &&
                (((bigInteger.bitLength() / 8) + 1) == (bitLength / 8)))
            return bytes;
        // Strip the extra leading sign byte
        int startSrc = bigInteger.bitLength() % 8 == 0 ? 1 : 0;
        int numBytes = bytes.length - startSrc;
        int byteLength = bitLength / 8;
        byte[] tmp = new byte[byteLength];
        // For 255 (8 bits), toByteArray gives [0x00, 0xFF]; skipping one source byte leaves
        // [0xFF]. Zero has bit length 0 and gives an empty array.
        System.arraycopy(bytes, startSrc, tmp, byteLength - numBytes, numBytes);
        return tmp;
    }
}
