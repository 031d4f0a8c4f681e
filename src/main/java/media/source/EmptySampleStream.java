/*
 * A sample stream with no samples: it is always ready, never reports an error, skips nothing, and
 * every read sets flag 4 on the buffer and returns -4.
 */
package media.source;

import core.FormatHolder;

import decoder.DecoderInputBuffer;

public final class EmptySampleStream implements SampleStream {
  public EmptySampleStream() {
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void maybeThrowError() {
  }

  @Override
  public int skipData(long positionUs) {
    return 0;
  }

  @Override
  public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
    buffer.setFlags(4);
    return -4;
  }
}
