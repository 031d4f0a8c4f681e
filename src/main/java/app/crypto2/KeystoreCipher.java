/*
 * Encrypts and decrypts strings with an AES/CBC key kept in the Android key store, and writes the
 * ciphertext stream as a comma-separated list of signed decimal byte values. encryptString turns
 * the UTF-8 text into that stream through encryptStream and joins the bytes. decryptString parses
 * the list back into bytes and passes them to decryptStream. Both cipher builders get their key
 * from getOrCreateKey, which creates the key on first use, so constructing the object, which loads
 * the key store, is the only setup needed. Checked exceptions reach callers unchecked through
 * rethrow.
 */
package app.crypto2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.io.CloseableKt;

public final class KeystoreCipher {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Loaded once in the constructor; every key lookup in getOrCreateKey goes through this
     * instance.
     */
    private final KeyStore keyStore;

    public KeystoreCipher() {
        try {
            KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            // A KeyStore must be loaded before getEntry can be called, and the Android key store
            // is loaded with no stream or password.
            instance.load(null);
            this.keyStore = instance;
        } catch (Throwable undeclared) {
            // A checked failure such as KeyStoreException reaches the caller unchanged, without
            // being wrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Generates an AES key in the Android key store under the alias read by getOrCreateKey.
     * The key serves both encryption and decryption. Randomized encryption means the key store
     * picks each IV itself.
     */
    private final SecretKey createKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        KeyGenerator instance = KeyGenerator.getInstance("AES");

        // The key may only be used with CBC and PKCS7 padding, which matches the transformation
        // requested in createEncryptCipher and createDecryptCipher.
        instance.init(
            new KeyGenParameterSpec.Builder("}eU]2W@dZPJJ;fXeEgPcfpQTv?_uXj", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(false)
                .setRandomizedEncryptionRequired(true)
                .build()
        );

        SecretKey generateKey = instance.generateKey();
        Intrinsics.checkNotNullExpressionValue(generateKey, "generateKey(...)");
        return generateKey;
    }

    /**
     * Reads one length byte n, then n IV bytes, skips one byte, and takes everything else up to
     * the end of the stream as ciphertext. Any decryption failure gives an empty array; otherwise
     * the first n plaintext bytes are dropped. For example, the stream [16, 16 IV bytes, 32, 32
     * ciphertext bytes] decrypts 32 bytes and returns them without their first 16 bytes.
     */
    private final byte[] decryptStream(InputStream inputStream) {
        try {
            byte[] decryptedBytes;

            try {
                // At the end of the stream read() returns -1, and new byte[-1] then throws
                // NegativeArraySizeException, which the handler below rethrows after closing the
                // stream.
                int preLength = inputStream.read();
                byte[] iv = new byte[preLength];
                inputStream.read(iv);
                // The ciphertext is the rest of the stream; its length byte holds only the low 8 bits.
                inputStream.read();
                ByteArrayOutputStream rest = new ByteArrayOutputStream();
                int next;
                while ((next = inputStream.read()) != -1) {
                    rest.write(next);
                }
                byte[] encryptedBytes = rest.toByteArray();
                byte[] doFinal;
                try {
                    // Building the cipher and decrypting share one catch, so a missing key, a bad
                    // IV length and bad padding all lead to the empty result instead of an
                    // exception.
                    Cipher decryptCipher = createDecryptCipher(iv);
                    doFinal = decryptCipher.doFinal(encryptedBytes);
                } catch (Exception e) {
                    doFinal = null;
                }

                if (doFinal == null) {
                    // decryption failed
                    decryptedBytes = new byte[0];
                } else {
                    Intrinsics.checkNotNull(doFinal);

                    // drop the prefix that encryptStream put before the data
                    decryptedBytes = CollectionsKt.toByteArray(ArraysKt.asList(doFinal).subList(preLength, doFinal.length));
                }
            } catch (Throwable e) {
                // Closes the stream and rethrows the original failure; closeFinally attaches any
                // exception from close to it as a suppressed exception.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(inputStream, e);
                }
            }
            // Success path: the stream is closed with no cause, before the result is returned.
            CloseableKt.closeFinally(inputStream, null);
            return decryptedBytes;
        } catch (Throwable undeclared) {
            // Failures from reading or closing reach the caller unchecked through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes one length byte, the IV, one length byte, then the ciphertext of IV bytes followed by
     * the secrets, and closes the stream. write(int) keeps only the low 8 bits, so the IV length
     * must fit in 0..255; decryptStream reads the ciphertext to the end of the stream.
     */
    private final void encryptStream(byte[] secrets, OutputStream outputStream) {
        try {
            Cipher encryptCipher = createEncryptCipher();
            byte[] iv = createEncryptCipher().getIV();
            Intrinsics.checkNotNullExpressionValue(iv, "getIV(...)");

            // The plaintext is the IV bytes followed by the secrets. For a 16-byte IV and a 5-byte
            // secret that is 21 bytes, which PKCS7 pads to 32 bytes of ciphertext.
            byte[] input = ArraysKt.plus(iv, secrets);
            byte[] doFinal = encryptCipher.doFinal(input);

            try {
                outputStream.write(createEncryptCipher().getIV().length);
                outputStream.write(createEncryptCipher().getIV());
                outputStream.write(doFinal.length);
                outputStream.write(doFinal);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // The stream is closed even when a write fails, and the write failure is what
                    // propagates.
                    CloseableKt.closeFinally(outputStream, e);
                }
            }
            // On success the stream is closed with no cause, so the caller gets a finished stream.
            CloseableKt.closeFinally(outputStream, null);

        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }

    }

    /**
     * Builds a decrypting cipher that uses the IV read from the stream; an IV whose length does
     * not match the AES block size makes init throw, and decryptStream treats that as a failed
     * decryption.
     */
    private final Cipher createDecryptCipher(byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");

        // The IV must be the one stored with the ciphertext.
        instance.init(Cipher.DECRYPT_MODE, getOrCreateKey(), new IvParameterSpec(iv));
        Intrinsics.checkNotNullExpressionValue(instance, "apply(...)");
        return instance;
    }

    private final Cipher createEncryptCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Uses the same mode and padding as the key's allowed parameters, which the key store
        // enforces.
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // No IV is passed, so every call yields a cipher with a
        // fresh random IV.
        instance.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        return instance;
    }

    /**
     * Returns the secret key stored under the alias, generating one when the entry is missing, is
     * not a secret key entry, or cannot be read. createKey is also called inside the try, so if it
     * throws an Exception it is called a second time from the catch.
     */
    private final SecretKey getOrCreateKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        SecretKey key;

        try {
            SecretKey secretKey = null;
            // The protection parameter is null because entries in the Android key store take no
            // password.
            KeyStore.Entry entry = this.keyStore.getEntry("}eU]2W@dZPJJ;fXeEgPcfpQTv?_uXj", null);
            // An entry of another kind is treated the same as a missing entry and leads to a new
            // key.
            KeyStore.SecretKeyEntry secretKeyEntry = entry instanceof KeyStore.SecretKeyEntry ? (KeyStore.SecretKeyEntry) entry : null;

            if (secretKeyEntry != null) {
                secretKey = secretKeyEntry.getSecretKey();
            }
            key = secretKey == null ? createKey() : secretKey;
            return key;
        } catch (Exception e) {
            key = createKey();
        }

        return key;
    }

    /**
     * Expects text such as "16,-3,42". Each element goes through Byte.parseByte, so values must
     * lie in -128..127 with no spaces. An empty string splits into one empty element, and that
     * element throws NumberFormatException.
     */
    public final String decryptString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        Iterable<String> sites = kotlin.text.StringsKt.split(value, new String[]{","}, false, 0);
        // The list is sized from the element count of the split result.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sites, 10));

        for (String s : sites) {
            arrayList.add(Byte.parseByte(s));
        }

        byte[] result = CollectionsKt.toByteArray(arrayList);
        byte[] decryptStream = decryptStream(new ByteArrayInputStream(result));

        // A failed decryption gives an empty array here, so the method returns "".
        return new String(decryptStream, Charsets.UTF_8);
    }

    /**
     * Returns the encrypted stream as signed decimals separated by commas; the byte 0xF0, for
     * example, appears as "-16".
     */
    public final String encryptString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] bytes = value.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");

        encryptStream(bytes, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");

        // The limit of -1 means no truncation, so the "..." marker is never added and every byte
        // is written.
        return ArraysKt.joinToString(byteArray, ",", "", "", -1, "...", null);
    }

    // lets checked exceptions pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged and unchecked; the
        // RuntimeException return type lets callers write "throw rethrow(e)" so the compiler sees
        // the path end.
        throw (T) thrown;
    }

}
