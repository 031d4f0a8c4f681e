package app.jose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import org.junit.Test;

/**
 * The JOSE values encode and decode Base64 the way tokens need it: standard text padded, url-safe
 * text unpadded, either alphabet accepted on decode, numbers as unsigned big-endian bytes.
 */
public class Base64ValueTest {

    @Test
    public void encodesLikeTheJdkAndDecodesBack() {
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) i;
        }
        // every sextet value, and tails of 0, 1 and 2 bytes
        for (int len : new int[]{0, 1, 2, 3, 254, 255, 256}) {
            byte[] data = Arrays.copyOf(all, len);
            String standard = Base64UrlValue.fromBytes(data).toString();
            String urlSafe = UrlSafeBase64Value.urlSafeFromBytes(data).toString();

            assertEquals(Base64.getEncoder().encodeToString(data), standard);
            assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(data), urlSafe);
            assertArrayEquals(data, new Base64UrlValue(standard).decodeBytes());
            assertArrayEquals(data, new UrlSafeBase64Value(urlSafe).decodeBytes());
        }
    }

    @Test
    public void decodeTakesEitherAlphabetAndSkipsPaddingAndWhitespace() {
        // 0xFB 0xFF splits into the sextets 62, 63 and 60, so its text uses both alphabet-specific
        // characters: "+/8=" in the standard alphabet and "-_8" in the url-safe one.
        byte[] expected = {(byte) 0xFB, (byte) 0xFF};

        assertArrayEquals(expected, new Base64UrlValue("+/8=\n").decodeBytes());
        assertArrayEquals(expected, new Base64UrlValue("-_8").decodeBytes());
        assertEquals("héllo", UrlSafeBase64Value.fromUtf8String("héllo").toUtf8String());
    }

    @Test
    public void numbersAreUnsignedBigEndianWithoutSignByte() {
        // 255 is the single byte 0xFF, encoded as "_w"; with a sign byte the bytes would be 00 FF
        // and the text "AP8".
        assertEquals("_w", UrlSafeBase64Value.fromBigInteger(BigInteger.valueOf(255)).toString());
        assertEquals(BigInteger.valueOf(255), new Base64UrlValue("_w").toBigInteger());

        // 2^2048 - 159 has its top bit set, so a signed encoding would need 257 bytes; the
        // unsigned form must stay at 256.
        BigInteger modulus = BigInteger.ONE.shiftLeft(2048).subtract(BigInteger.valueOf(159));
        Base64UrlValue encoded = UrlSafeBase64Value.fromBigInteger(modulus);
        assertEquals(256, encoded.decodeBytes().length);
        assertEquals(modulus, encoded.toBigInteger());
    }

    @Test
    public void jwtDatesAreWholeSecondsRoundedDown() {
        // Milliseconds are floored to seconds: 1999 ms gives 1, and 1_700_000_000_999 ms gives
        // 1_700_000_000.
        assertEquals(1, JwtDates.toEpochSeconds(new Date(1999)));
        assertEquals(1_700_000_000L, JwtDates.toEpochSeconds(new Date(1_700_000_000_999L)));
    }
}
