package app.crypto2;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.MemoryKeyStore;

/**
 * The settings store (app.settings.SettingsRepository) keeps each value encrypted by
 * KeystoreCipher; a value read back is the value written, however long it is.
 */
@RunWith(RobolectricTestRunner.class)
public class KeystoreCipherTest {

    @Before
    public void setUp() {
        // Puts an in-memory key store in place for the cipher's key under Robolectric.
        MemoryKeyStore.install();
    }

    @Test
    public void aLongValueReadsBackWhole() {
        StringBuilder config = new StringBuilder("{\"areas\":[");
        // Thirty entries make the value 364 characters: 10 + 10×11 + 20×12 + 4.
        for (int i = 0; i < 30; i++) {
            config.append("{\"id\":\"").append(i).append("\"},");
        }
        String value = config.append("{}]}").toString();
        KeystoreCipher cipher = new KeystoreCipher();

        assertEquals(value, cipher.decryptString(cipher.encryptString(value)));
    }
}
