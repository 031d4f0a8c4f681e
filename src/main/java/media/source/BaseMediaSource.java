/*
 * Shared base for media sources that serve several SourceInfoListeners bound to one player. The
 * first prepareSource records the player and calls prepareSourceInternal. Later calls replay the
 * last timeline and manifest, and refreshSourceInfo caches and broadcasts new ones. releaseSource
 * drops a listener, and once none remain it clears the cached state and calls
 * releaseSourceInternal, so the source can be prepared again.
 */
package media.source;

import android.os.Handler;

import common.Assertions;

import java.util.ArrayList;

public abstract class BaseMediaSource implements MediaSource {
  private final ArrayList<SourceInfoListener> listeners;
  private final EventListeners.Dispatcher eventDispatcher;
  private com.google.android.exoplayer2.b_2 player;
  private com.google.android.exoplayer2.Timeline timeline;
  private Object manifest;

  public BaseMediaSource() {
    this.listeners = new ArrayList<>(1);
    this.eventDispatcher = new EventListeners.Dispatcher();
  }

  @Override
  public final void addEventListener(Handler handler, EventListeners eventListeners) {
    this.eventDispatcher.addEventListener(handler, eventListeners);
  }

  @Override
  public final void removeEventListener(EventListeners eventListeners) {
    this.eventDispatcher.removeEventListener(eventListeners);
  }

  @Override
  public final void prepareSource(com.google.android.exoplayer2.b_2 player, boolean isTopLevelSource, SourceInfoListener listener) {
    boolean samePlayer;
    if (this.player != null && this.player != player) {
      samePlayer = false;
    } else {
      samePlayer = true;
    }

    // Throws when a different player is passed after one is recorded; a first player or the same
    // player passes.
    Assertions.checkArgument(samePlayer);
    this.listeners.add(listener);
    if (this.player == null) {
      this.player = player;
      this.prepareSourceInternal(player, isTopLevelSource);
    } else if (this.timeline != null) {
      listener.onSourceInfoRefreshed(this, this.timeline, this.manifest);
    }

  }

  @Override
  public final void releaseSource(SourceInfoListener listener) {
    this.listeners.remove(listener);
    if (this.listeners.isEmpty()) {
      this.player = null;
      this.timeline = null;
      this.manifest = null;
      this.releaseSourceInternal();
    }
  }

  protected final EventListeners.Dispatcher createEventDispatcher(MediaPeriodId mediaPeriodId) {
    // Child dispatcher with window index 0 and time offset 0 for the given period.
    return this.eventDispatcher.create(0, mediaPeriodId, 0L);
  }

  protected final void refreshSourceInfo(com.google.android.exoplayer2.Timeline timeline, Object manifest) {
    this.timeline = timeline;
    this.manifest = manifest;

    for (SourceInfoListener listener : this.listeners) {
      listener.onSourceInfoRefreshed(this, timeline, manifest);
    }

  }

  protected abstract void prepareSourceInternal(com.google.android.exoplayer2.b_2 exoPlayer, boolean firstSource);

  protected abstract void releaseSourceInternal();
}
