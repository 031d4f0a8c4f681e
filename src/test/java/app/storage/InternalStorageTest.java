package app.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Files the app keeps live under its private files directory, in sub folders created on write.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InternalStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final InternalStorage storage = new InternalStorage(context);

    @Test
    public void writtenFileIsReadBackFromTheFilesDirectory() throws Exception {
        // The "í" takes two bytes in UTF-8, so the text read back shows whether the encoding
        // survived the round trip.
        byte[] data = "día 1".getBytes(StandardCharsets.UTF_8);
        assertFalse(storage.fileExists("docs/2024", "a.txt"));

        // The nested folder "docs/2024" doesn't exist yet and is created by the write.
        storage.writeFileBytes(data, "docs/2024", "a.txt");

        // Checked on disk under getFilesDir, not only through the storage class.
        assertTrue(new File(context.getFilesDir(), "docs/2024/a.txt").isFile());
        assertTrue(storage.fileExists("docs/2024", "a.txt"));
        assertEquals("día 1", storage.readFileText("docs/2024", "a.txt"));
        // readFileBytes takes a full path, which getFilePath builds from the folder and the name.
        assertArrayEquals(data, storage.readFileBytes(storage.getFilePath("docs/2024", "a.txt")));
    }

    @Test
    public void streamIsCopiedIntoTheFilesDirectory() throws Exception {
        // Byte values repeat from 0 to 255, so any misplaced or dropped chunk changes the content.
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }

        // A null folder puts the file directly in the files directory, where it is read back from.
        storage.copyStreamToFile(new ByteArrayInputStream(data), null, "blob.bin");

        assertArrayEquals(data, storage.readFileBytes(new File(context.getFilesDir(), "blob.bin").getPath()));
    }

    @Test
    public void missingOrEmptyFileReadsAsNull() {
        assertNull(storage.readFileText("docs", "none.txt"));
        storage.writeFileBytes(new byte[0], "docs", "empty.txt");
        // A zero-byte file reads as null, the same as a missing one, not as an empty string.
        assertNull(storage.readFileText("docs", "empty.txt"));
    }
}
