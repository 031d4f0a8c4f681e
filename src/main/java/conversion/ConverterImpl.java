package conversion;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.media.ConvertListener;
import converter.VideoConverter;

/**
 * Converts a video into an MP4 file with Android's MediaExtractor and MediaMuxer: the samples of
 * each track are copied as they are, track after track, without decoding. The input is a file
 * path or a content uri (read through the context). The output's folder is made first:
 * MediaController.compressVideo names a folder under the cache and does not make it.
 *
 * It runs on the calling thread, which compressVideo blocks anyway until the listener hears the
 * end. The listener is told the start, the progress (0 to 1, from the samples' times against their
 * tracks' durations, once per whole percent) and then the completion or the error.
 */
public final class ConverterImpl implements VideoConverter {

    /** Read buffer for tracks whose format gives no maximum sample size. */
    private static final int BUFFER_SIZE = 1 << 20;

    private final Context context;

    public ConverterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void convert(String input, String output, ConvertListener listener) {
        // Each start is followed by exactly one onError or onComplete for IOException and
        // RuntimeException failures.
        listener.onStart(input);
        try {
            copy(input, output, listener);
        } catch (IOException | RuntimeException e) {
            listener.onError(input, e);
            return;
        }
        listener.onComplete(input);
    }

    private void copy(String input, String output, ConvertListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, Uri.parse(input), null);
            // The output path needs a folder part: for a bare file name getParentFile() returns
            // null and the conversion ends in onError.
            new File(output).getParentFile().mkdirs();
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = extractor.getTrackCount();
            MediaFormat[] formats = new MediaFormat[count];
            int[] tracks = new int[count];
            for (int i = 0; i < count; i++) {
                formats[i] = extractor.getTrackFormat(i);
                // Every track must be added before start(), because the muxer accepts no addTrack
                // after that.
                tracks[i] = muxer.addTrack(formats[i]);
                if (formats[i].containsKey(MediaFormat.KEY_ROTATION)) {
                    // The hint covers the whole file; if several tracks carry a rotation, the last
                    // one wins.
                    muxer.setOrientationHint(formats[i].getInteger(MediaFormat.KEY_ROTATION));
                }
            }
            muxer.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Starts at -1 so the first sample always reports progress.
            int percent = -1;
            for (int i = 0; i < count; i++) {
                MediaFormat format = formats[i];
                // A track without a duration adds no progress within itself, only its whole share
                // once the next track starts.
                long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
                ByteBuffer buffer = ByteBuffer.allocateDirect(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                        ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : BUFFER_SIZE);
                extractor.selectTrack(i);
                // readSampleData returns -1 once the selected track has no more samples, which
                // ends that track.
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                    info.presentationTimeUs = extractor.getSampleTime();
                    // The extractor's sync flag has the muxer's key-frame value; its other flags do not match.
                    info.flags = extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC;
                    muxer.writeSampleData(tracks[i], buffer, info);
                    // Each track is 1/count of the whole; with 2 tracks, a sample at 5 s of the
                    // second, 10 s track gives (1 + 0.5) / 2 = 0.75.
                    float progress = (i + (duration > 0 ? (float) info.presentationTimeUs / duration : 0)) / count;
                    if ((int) (progress * 100) != percent) {
                        percent = (int) (progress * 100);
                        listener.onProgress(input, progress);
                    }
                    extractor.advance();
                }
                // Only one track is selected at a time, so the samples are written track by track.
                extractor.unselectTrack(i);
            }
            muxer.stop();
        } finally {
            // Both are released on success and on failure.
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
