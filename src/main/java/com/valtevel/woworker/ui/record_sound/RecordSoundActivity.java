/*
 * Records microphone audio into a cache file while an elapsed-time chronometer runs and a wave
 * view pulses with loudness, then uploads the file or deletes it. onCreate sets up the window,
 * buttons and tick listener, then calls startRecording, which creates the recorder, a Timer that
 * samples amplitude and the start time that onTimerTick compares with maxDurationSeconds. Stop, or
 * reaching the limit, cancels the timer and calls stopAndUpload, which hands the file to
 * FileUploadTask. Cancel, back or a failed stop go to stopAndDiscard instead. The upload callback
 * always finishes the screen, returning the file URL and elapsedSeconds only when the server sent
 * a URL.
 */
package com.valtevel.woworker.ui.record_sound;

import app.base.BaseActivity;

import app.databinding.RecordSoundBinding;

import app.storage.ExternalCacheHelper;
import app.storage.FileUploadTask;
import app.upload.UploadResult;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;

import com.valtevel.woworker.customviews.WaveView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUploadFile;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import strings.StringDecoder;

public class RecordSoundActivity extends BaseActivity implements FileUploadTask.UploadCallback {

    //<editor-fold desc="Description">
    private static final String logTag = StringDecoder.decode(-9119982557369873040L);
    //</editor-fold>

    //<editor-fold desc="Members">
    private MediaRecorder mediaRecorder;
    /**
     * Wall-clock start of the recording; it goes into the cache file name and is the base
     * onTimerTick measures elapsed time from.
     */
    private long startTimeMillis;
    /**
     * Whole seconds recorded so far, refreshed on each chronometer tick and returned to the caller
     * with the upload result.
     */
    private int elapsedSeconds = 0;
    /**
     * Runs AmplitudeSampler; it is cancelled on stop, cancel, back or when the time limit is
     * reached.
     */
    private Timer timer;
    /**
     * Cache location of the recording; its string form is both the recorder's output path and the
     * path that is deleted.
     */
    private Uri audioUri;
    /**
     * Recording limit in seconds, checked by onTimerTick and shown in the title.
     */
    private int maxDurationSeconds = 180;
    private RecordSoundBinding binding;
    //</editor-fold>

    //<editor-fold desc="Private methods">
    private void stopAndDiscard() {
        // stop() before deleting the file so the recorder no longer writes to it; it throws when
        // stopAndUpload already stopped (or failed to stop) the recorder or it never started,
        // which is ignored.
        try {
            mediaRecorder.stop();
        } catch (RuntimeException ignored) {}
        binding.chronometer.stop();
        timer.cancel();
        timer.purge();

        // Built from the same string that configureRecorder passes to setOutputFile, so it names
        // the path the recorder wrote to.
        File audioFile = new File(audioUri.toString());
        audioFile.delete();

        finish();
    }

    /**
     * Renames the local recording to the file name in the server response, keeping it in the same
     * directory; nothing happens when no file exists at the path of the returned URI.
     */
    private void saveUploadedFile(ResponseUploadFile uploadResponse) {
        Uri uploadedUri = uploadResponse.getFileUri();
        File originalFile = new File(uploadedUri.getPath());

        if (originalFile.exists()) {
            File parentDir = originalFile.getParentFile();
            File renamedFile = new File(parentDir, uploadResponse.getFileName());
            originalFile.renameTo(renamedFile);
        }
    }


    /**
     * The start time is embedded in the cache file name, so successive recordings get separate
     * files.
     */
    private void startRecording() {
        startTimeMillis = System.currentTimeMillis();

        ExternalCacheHelper cacheHelper = new ExternalCacheHelper(getApplicationContext());
        audioUri = cacheHelper.getCacheUri( StringDecoder.decode(-9119982256722162320L) + startTimeMillis + StringDecoder.decode(-9119982286786933392L) );

        configureRecorder();

        // Made before prepare, so cancel, back and stop can cancel it when prepare or start fails.
        timer = new Timer();
        // If prepare or start throws, the error is only logged: the chronometer is not started,
        // nothing is scheduled on the timer, and the screen stays open.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            binding.chronometer.start();

            // Samples immediately and then every 16 ms, which is about one frame at 60 Hz; the
            // task keeps the recorder instance that exists at this point.
            timer.scheduleAtFixedRate(new AmplitudeSampler(mediaRecorder), 0L, 16L);

            // waveContainer is the view that AmplitudeSampler scales, so the new wave view grows
            // and shrinks with it.
            binding.waveContainer.addView(new WaveView(this));
        } catch (IllegalStateException | IOException exception) {
            AppLogger.logError(
                    StringDecoder.decode(-9119982308261769872L),
                    StringDecoder.decode(-9119982394161115792L),
                    exception
            );
        }
    }

    /**
     * Package-visible accessor that lets AmplitudeSampler reach its enclosing activity's binding.
     */
    static RecordSoundBinding getBinding(RecordSoundActivity activity) {
        return activity.binding;
    }

    /**
     * MediaRecorder needs its calls in this order before prepare: source, then output format, then
     * encoder and output file.
     */
    private void configureRecorder() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(audioUri.toString());
    }

    /**
     * Does not cancel the timer itself; onStopClick and onTimerTick cancel it first.
     */
    private void stopAndUpload() {
        binding.chronometer.stop();
        try {
            // Finalises the MPEG-4 file so a complete file is uploaded.
            mediaRecorder.stop();

            Uri recordedUri = audioUri;
            ResponseLogin loginData = ResponseLogin.getInstance(getApplicationContext());
            // Without stored login data there is no session to upload with, so nothing is sent and
            // the screen stays open.
            if (loginData != null) {
                new FileUploadTask( this, this, loginData.getSessionId(), AppUtils.getVersionCode(this) )
                        .execute(recordedUri, FileUploadTask.uploadType, null);
            }
        } catch (RuntimeException exception) {
            // stop() throws when too little was recorded; the file holds no audio, so it is
            // discarded as on cancel.
            stopAndDiscard();
        }
    }

    /**
     * Used after an upload that returned no file URL; unlike stopAndDiscard it does not touch the
     * recorder, chronometer or timer.
     */
    private void deleteRecording() {
        File tempFile = new File(audioUri.toString());
        tempFile.delete();
    }
    //</editor-fold>

    //<editor-fold desc="Helper classes">
    private class AmplitudeSampler extends TimerTask {

        /**
         * Recorder captured when the task was scheduled.
         */
        private MediaRecorder recorder;

        public AmplitudeSampler(MediaRecorder recorder) {
            this.recorder = recorder;
        }

        /**
         * Turns the peak amplitude since the previous sample into a scale: decibels above 30 are
         * divided by 70, cubed, divided by 0.5 and added to 1. For example, 10000 gives 80 dB, 50
         * over the threshold, 50/70 ≈ 0.714, cubed ≈ 0.364, doubled ≈ 0.729, so the scale is about
         * 1.73. Quiet input, including 0 whose log is negative infinity, falls back to scale 1.
         */
        private void updateScale() {
            int baseAmplitude = recorder.getMaxAmplitude();
            double amplitudeLevel = 20 * Math.log10(Math.abs(baseAmplitude));
            final double referenceLevel = amplitudeLevel > 30 ? amplitudeLevel - 30 : 0;

            long animationDuration = 50;
            float scale = 1;
            if(referenceLevel > 0) {
                // Loud samples jump to their scale with no animation; only the return to 1 is
                // eased over 50 ms.
                animationDuration = 0;
                scale = (float) referenceLevel / 70;
                scale = 1 + ((scale * scale * scale)/0.5f);
            }

            getBinding(RecordSoundActivity.this)
                    .waveContainer.animate()
                    .scaleY(scale)
                    .scaleX(scale)
                    .setDuration(animationDuration)
                    .start();
        }

        @Override
        public void run() {
            // Timer runs tasks on its own background thread, so the view update is posted to the
            // UI thread.
            runOnUiThread(this::updateScale);
        }
    }
    //</editor-fold>

    //<editor-fold desc="UI actions">
    private void onCancelClick(View v) {
        stopAndDiscard();
    }

    private void onStopClick(View v) {
        timer.cancel();
        timer.purge();

        stopAndUpload();
    }
    //</editor-fold>

    //<editor-fold desc="Utils">
    private void onTimerTick(Chronometer chronometer) {
        long nowMillis = System.currentTimeMillis();
        long elapsedMillis = nowMillis - startTimeMillis;
        // Example: 185000 ms elapsed gives 185 seconds, which reaches the 180-second limit.
        elapsedSeconds = (int) elapsedMillis / 1000;

        // The check runs on chronometer ticks, about once per second, so a recording can run up to
        // a second past the limit.
        boolean timeExceeded = elapsedSeconds >= maxDurationSeconds;
        if (timeExceeded) {
            timer.cancel();
            timer.purge();
            stopAndUpload();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Upload callback">
    @Override
    public void onUploadResult(UploadResult result) {
        // A response counts only when it carries both an upload file and its URL. Otherwise the
        // local file is deleted and the screen closes without setting a result.
        boolean hasValidResponse = result.getUploadFile() != null && result.getUploadFile().getFileUrl() != null;
        boolean hasInvalidResponse = !hasValidResponse;

        if (hasValidResponse) {
            saveUploadedFile(result.getUploadFile());
            Intent data = new Intent();
            // Gives the calling screen the uploaded file's URL and the recorded seconds.
            data.putExtra(StringDecoder.decode(-9119982449995690640L), result.getUploadFile().getFileUrl());
            data.putExtra(StringDecoder.decode(-9119982492945363600L), elapsedSeconds);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        else if (hasInvalidResponse){
            deleteRecording();
            finish();
        }
    }

    /**
     * Upload progress is ignored.
     */
    @Override
    public void onUploadProgress(long transferred) {
    }
    //</editor-fold>

    //<editor-fold desc="Ovverriden methods">
    @Override
    public void onBackPressed() {
        // Stops and deletes the recording before the default back handling runs.
        stopAndDiscard();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Dimming behind is enabled with an amount of 0, so the screen underneath is not darkened.
        getWindow().getAttributes().dimAmount = 0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.onCreate(savedInstanceState);
        binding = RecordSoundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Formats the limit for the title: 180 s is 180000 ms, which gives 3 minutes and 0
        // seconds.
        int maxDurationMillis = maxDurationSeconds * 1000;
        int minuteValue = (maxDurationMillis / (1000 * 60));
        int secondValue = (maxDurationMillis / 1000) % 60;
        binding.titleText.setText(
                LanguageManager.translate(StringDecoder.decode(-9119982175117783696L))
                        + StringDecoder.decode(-9119982192297652880L)
                        + String.format(StringDecoder.decode(-9119982200887587472L), minuteValue, secondValue)
        );

        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.stopButton.setOnClickListener(this::onStopClick);

        binding.chronometer.setFormat(StringDecoder.decode(-9119982243837260432L));
        binding.chronometer.setOnChronometerTickListener(this::onTimerTick);

        // Recording starts only after the buttons and tick listener are attached, so stop, cancel
        // and the limit check work from the first moment.
        startRecording();
    }
    //</editor-fold>
}
