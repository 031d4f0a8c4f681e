/*
 * Keeps TrackEntry objects in the order addTrack created them and edits one by its list index.
 * Edits shift its time, set an alternative format, or set language and title together. No entry is
 * ever removed, so indices stay stable.
 */
package app.media.track;

import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.List;

public class TrackList {
    /**
     * The capacity of 2 is only a sizing hint; the list grows past it.
     */
    private List tracks = new ArrayList(2);

    public void addTrack(MediaFormat mediaFormat) {
        TrackEntry trackEntry = new TrackEntry();
        trackEntry.setFormat(mediaFormat);
        this.tracks.add(trackEntry);
    }

    /**
     * Returns the internal list itself, so callers' changes affect this object.
     */
    public List getTracks() {
        return this.tracks;
    }

    /**
     * Adds deltaUs to the stored time rather than replacing it; an index outside the list throws.
     */
    public void shiftTimeUs(int index, long deltaUs) {
        TrackEntry trackEntry = (TrackEntry) this.tracks.get(index);
        trackEntry.setTimeUs(trackEntry.getTimeUs() + deltaUs);
    }

    public void replaceFormat(int index, MediaFormat mediaFormat) {
        ((TrackEntry) this.tracks.get(index)).setAltFormat(mediaFormat);
    }

    public void setMetadata(int index, String language, String title) {
        TrackEntry trackEntry = (TrackEntry) this.tracks.get(index);
        trackEntry.setLanguage(language);
        trackEntry.setTitle(title);
    }
}
