/*
 * Holds one media track's format, an alternative format, language, title and a microsecond time,
 * all set through setters; only the time can be read back.
 */
package app.media.track;

import android.media.MediaFormat;

public class TrackEntry {
    private MediaFormat format;
    private String language;
    private MediaFormat altFormat;
    private String title;
    /**
     * Starts at -1, so a first TrackList.shiftTimeUs of 1000 on a fresh entry leaves 999.
     */
    private long timeUs = -1;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFormat(MediaFormat mediaFormat) {
        this.format = mediaFormat;
    }

    public void setAltFormat(MediaFormat mediaFormat) {
        this.altFormat = mediaFormat;
    }

    public long getTimeUs() {
        return this.timeUs;
    }

    public void setTimeUs(long timeUs) {
        this.timeUs = timeUs;
    }
}
