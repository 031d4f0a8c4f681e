/*
 * Wraps a MediaPeriod so playback covers only startUs to endUs, with an endUs of Long.MIN_VALUE
 * meaning no end limit. Calls pass through to the wrapped period and results are clipped. Load and
 * buffered positions at or past endUs report Long.MIN_VALUE, and seeks and track enable positions
 * are checked against the bounds. Each inner SampleStream is wrapped in a ClippingSampleStream
 * that ends the stream at endUs. An optional initial discontinuity at startUs is held in
 * pendingInitialDiscontinuityUs; while it is set, streams are not ready and read nothing until
 * readDiscontinuity consumes it.
 */
package media.source;

import core.Format;
import core.FormatHolder;
import core.SeekParameters;

import decoder.DecoderInputBuffer;

import selection.TrackSelection;

import common.Assertions;
import common.MimeTypes;
import common.Util;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {
  public final MediaPeriod mediaPeriod;
  private ClippingSampleStream[] sampleStreams;
  /**
   * Holds the position the first readDiscontinuity reports, or Long.MIN_VALUE + 1 when none is
   * pending, which is the value isPendingInitialDiscontinuity tests against.
   */
  private long pendingInitialDiscontinuityUs;
  private MediaPeriod.Callback callback;
  long startUs;
  long endUs;

  public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
    this.mediaPeriod = mediaPeriod;
    this.sampleStreams = new ClippingSampleStream[0];
    this.pendingInitialDiscontinuityUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
    this.startUs = startUs;
    this.endUs = endUs;
  }

  @Override
  public void prepare(MediaPeriod.Callback callback, long positionUs) {
    this.callback = callback;
    // Passes itself as callback so onPrepared can be relayed with this clipping period as the
    // source.
    this.mediaPeriod.prepare(this, positionUs);
  }

  @Override
  public void maybeThrowPrepareError() {
    this.mediaPeriod.maybeThrowPrepareError();
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    return this.mediaPeriod.getTrackGroups();
  }

  @Override
  public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
    // Callers pass back the ClippingSampleStream wrappers from a previous call; the cast unwraps
    // them so the wrapped period sees its own streams.
    this.sampleStreams = new ClippingSampleStream[streams.length];
    SampleStream[] internalStreams = new SampleStream[streams.length];

    for(int i = 0; i < streams.length; ++i) {
      this.sampleStreams[i] = (ClippingSampleStream)streams[i];
      internalStreams[i] = this.sampleStreams[i] != null ? this.sampleStreams[i].sampleStream : null;
    }

    long enablePositionUs = this.mediaPeriod.selectTracks(selections, mayRetainStreamFlags, internalStreams, streamResetFlags, positionUs);
    // The initial discontinuity survives only if one was pending, the requested position is
    // startUs, and a non-audio track is selected. It is then reported at the wrapped period's
    // enable position, which may differ from startUs.
    this.pendingInitialDiscontinuityUs = this.isPendingInitialDiscontinuity() && positionUs == this.startUs && shouldKeepInitialDiscontinuity(this.startUs, selections) ? enablePositionUs : -9223372036854775807L;
    boolean positionInBounds;
    // A position is accepted if it equals the request or lies within startUs..endUs. For example,
    // with start 1000 and end 5000, a request for 0 answered with 800 fails and checkState throws.
    if (enablePositionUs != positionUs && (enablePositionUs < this.startUs || this.endUs != Long.MIN_VALUE && enablePositionUs > this.endUs)) {
      positionInBounds = false;
    } else {
      positionInBounds = true;
    }

    Assertions.checkState(positionInBounds);

    // Rewraps only when the caller's slot was empty or the wrapped period replaced the stream, so
    // existing wrappers keep their pendingEos state.
    for(int i = 0; i < streams.length; ++i) {
      if (internalStreams[i] == null) {
        this.sampleStreams[i] = null;
      } else if (streams[i] == null || this.sampleStreams[i].sampleStream != internalStreams[i]) {
        this.sampleStreams[i] = new ClippingSampleStream(internalStreams[i]);
      }

      streams[i] = this.sampleStreams[i];
    }

    return enablePositionUs;
  }

  @Override
  public void discardBuffer(long positionUs, boolean toKeyframe) {
    this.mediaPeriod.discardBuffer(positionUs, toKeyframe);
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    this.mediaPeriod.reevaluateBuffer(positionUs);
  }

  @Override
  public boolean continueLoading(long positionUs) {
    return this.mediaPeriod.continueLoading(positionUs);
  }

  @Override
  public long getNextLoadPositionUs() {
    long nextLoadPositionUs = this.mediaPeriod.getNextLoadPositionUs();
    // With endUs 5000 and a next load position of 6000 this gives Long.MIN_VALUE, so the clipped
    // period reports nothing further to load.
    return nextLoadPositionUs != Long.MIN_VALUE && (this.endUs == Long.MIN_VALUE || nextLoadPositionUs < this.endUs) ? nextLoadPositionUs : Long.MIN_VALUE;
  }

  @Override
  public long readDiscontinuity() {
    long positionUs;
    if (this.isPendingInitialDiscontinuity()) {
      positionUs = this.pendingInitialDiscontinuityUs;
      this.pendingInitialDiscontinuityUs = -9223372036854775807L;
      // The pending flag is cleared, so this call reads from the wrapped period.
      long discontinuityUs = this.readDiscontinuity();
      // A discontinuity reported by the wrapped period takes precedence over the stored initial
      // position.
      return discontinuityUs != -9223372036854775807L ? discontinuityUs : positionUs;
    } else {
      positionUs = this.mediaPeriod.readDiscontinuity();
      if (positionUs == -9223372036854775807L) {
        return -9223372036854775807L;
      } else {
        // The wrapped period must never report a discontinuity outside the clip range; checkState
        // throws otherwise.
        Assertions.checkState(positionUs >= this.startUs);
        Assertions.checkState(this.endUs == Long.MIN_VALUE || positionUs <= this.endUs);
        return positionUs;
      }
    }
  }

  @Override
  public long getBufferedPositionUs() {
    long bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
    return bufferedPositionUs != Long.MIN_VALUE && (this.endUs == Long.MIN_VALUE || bufferedPositionUs < this.endUs) ? bufferedPositionUs : Long.MIN_VALUE;
  }

  @Override
  public long seekToUs(long positionUs) {
    // A seek cancels any pending initial discontinuity and any end of stream already sent, so
    // streams read again from the new position.
    this.pendingInitialDiscontinuityUs = -9223372036854775807L;

    for (ClippingSampleStream sampleStream : this.sampleStreams) {
      if (sampleStream != null) {
        sampleStream.clearPendingEos();
      }
    }

    long seekUs = this.mediaPeriod.seekToUs(positionUs);
    boolean seekInBounds;
    if (seekUs != positionUs && (seekUs < this.startUs || this.endUs != Long.MIN_VALUE && seekUs > this.endUs)) {
      seekInBounds = false;
    } else {
      seekInBounds = true;
    }

    Assertions.checkState(seekInBounds);
    return seekUs;
  }

  @Override
  public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
    // A seek exactly to startUs returns it unchanged, and the wrapped period's adjustment is
    // skipped.
    if (positionUs == this.startUs) {
      return this.startUs;
    } else {
      SeekParameters clippedSeekParameters = clipSeekParameters(positionUs, seekParameters);
      return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs, clippedSeekParameters);
    }
  }

  @Override
  public void onPrepared(MediaPeriod mediaPeriod) {
    this.callback.onPrepared(this);
  }

  @Override
  public void onContinueLoadingRequested(SequenceableLoader source) {
    // Relays through onPeriodPrepared, which asks the callback to continue loading with this
    // period as the source.
    this.onPeriodPrepared((MediaPeriod) source);
  }

  public void onPeriodPrepared(MediaPeriod mediaPeriod) {
    this.callback.onContinueLoadingRequested(this);
  }

  boolean isPendingInitialDiscontinuity() {
    return this.pendingInitialDiscontinuityUs != -9223372036854775807L;
  }

  private static boolean shouldKeepInitialDiscontinuity(long startUs, TrackSelection[] trackSelections) {
    // False when the clip starts at 0 or every selected track is audio; true once any non-null
    // selection has a non-audio sample type.
    if (startUs != 0L) {
      for (TrackSelection trackSelection : trackSelections) {
        if (trackSelection != null) {
          String selectedMimeType = trackSelection.getSelectedFormat().sampleMimeType;
          if (!MimeTypes.isAudio(selectedMimeType)) {
            return true;
          }
        }
      }
    }

    return false;
  }

  private SeekParameters clipSeekParameters(long positionUs, SeekParameters seekParameters) {
    // Tolerances are capped so the adjusted seek cannot leave the clip; with start 1000, position
    // 1500 and toleranceBefore 2000, the tolerance becomes 500. The original object is returned
    // when nothing changes.
    long toleranceStartUs = Util.constrainValue(seekParameters.toleranceBeforeUs, 0L, positionUs - this.startUs);
    long toleranceEndUs = Util.constrainValue(seekParameters.toleranceAfterUs, 0L, this.endUs == Long.MIN_VALUE ? Long.MAX_VALUE : this.endUs - positionUs);
    return toleranceStartUs == seekParameters.toleranceBeforeUs && toleranceEndUs == seekParameters.toleranceAfterUs ? seekParameters : new SeekParameters(toleranceStartUs, toleranceEndUs);
  }

  private final class ClippingSampleStream implements SampleStream {
    public final SampleStream sampleStream;
    private boolean pendingEos;

    public ClippingSampleStream(SampleStream sampleStream) {
      this.sampleStream = sampleStream;
    }

    @Override
    public void maybeThrowError() {
      this.sampleStream.maybeThrowError();
    }

    @Override
    public boolean isReady() {
      return !ClippingMediaPeriod.this.isPendingInitialDiscontinuity() && this.sampleStream.isReady();
    }

    @Override
    public int skipData(long positionUs) {
      return ClippingMediaPeriod.this.isPendingInitialDiscontinuity() ? -3 : this.sampleStream.skipData(positionUs);
    }

    // -3: nothing read, -4: buffer read, -5: format read.
    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
      if (ClippingMediaPeriod.this.isPendingInitialDiscontinuity()) {
        // Reads are held back until readDiscontinuity consumes the pending initial discontinuity.
        return -3;
      } else if (this.pendingEos) {
        buffer.setFlags(4);
        return -4;
      } else {
        int result = this.sampleStream.readData(formatHolder, buffer, formatRequired);
        Format format;
        if (result == -5) {
          format = formatHolder.format;
          if (format.encoderDelay != 0 || format.encoderPadding != 0) {
            // Encoder delay is kept only when startUs is 0, and padding only when endUs is
            // Long.MIN_VALUE; for example, startUs 2000 sets the delay to 0.
            int encoderDelay = ClippingMediaPeriod.this.startUs != 0L ? 0 : format.encoderDelay;
            int encoderPadding = ClippingMediaPeriod.this.endUs == Long.MIN_VALUE ? format.encoderPadding : 0;
            formatHolder.format = format.copyWithGaplessInfo(encoderDelay, encoderPadding);
          }

          return -5;
        } else if (ClippingMediaPeriod.this.endUs != Long.MIN_VALUE && (result == -4 && buffer.timeUs >= ClippingMediaPeriod.this.endUs || result == -3 && ClippingMediaPeriod.this.getBufferedPositionUs() == Long.MIN_VALUE)) {
          buffer.clear();
          buffer.setFlags(4);
          this.pendingEos = true;
          return -4;
        } else {
          return result;
        }
      }
    }

    public void clearPendingEos() {
      this.pendingEos = false;
    }
  }
}
