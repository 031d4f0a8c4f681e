package com.valtevel.woworker.utils.compress_video.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.storage.FileUploadTask;
import app.upload.UploadResult;

/**
 * A video attached to a post is converted into the cache before it is uploaded: the output file
 * holds the input's samples and the upload's progress reaches 100.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaControllerTest {

    @Test
    public void convertsTheVideoAndCompletesTheProgress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String input = new File(context.getFilesDir(), "clip.mp4").getPath();
        // Six bytes stand as one sample; the output is compared byte for byte, so their values
        // don't matter.
        byte[] sample = {0, 0, 0, 1, 101, -120};
        // The shadow extractor serves this track for the input path, so no file needs to exist
        // there.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(input),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240), sample);
        // -1 marks that no progress was reported yet; the last report must be 100.
        long[] progress = {-1};
        // Only the progress callback is exercised; the other arguments are null.
        FileUploadTask task = new FileUploadTask(null, new FileUploadTask.UploadCallback() {
            @Override
            public void onUploadResult(UploadResult result) {
            }

            @Override
            public void onUploadProgress(long value) {
                progress[0] = value;
            }
        }, null, null);

        String output = MediaController.getInstance().compressVideo(input, context, task);
        // Idling delivers any progress posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The output must hold exactly the input's sample bytes.
        assertArrayEquals(sample, Files.readAllBytes(new File(output).toPath()));
        assertEquals(100, progress[0]);
    }
}
