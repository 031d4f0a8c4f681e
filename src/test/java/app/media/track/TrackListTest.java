package app.media.track;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Time shifts add up per track, starting from the unset time -1, and tracks are addressed in the
 * order they were added.
 */
public class TrackListTest {

    @Test
    public void shiftsAddUpPerTrackInInsertionOrder() {
        TrackList list = new TrackList();
        list.addTrack(null);
        list.addTrack(null);

        // Index 1 is the second track added; its time starts at -1, so -1 + 500 + 250 = 749.
        list.shiftTimeUs(1, 500);
        list.shiftTimeUs(1, 250);

        // The first track was never shifted and keeps the unset time -1.
        assertEquals(-1, ((TrackEntry) list.getTracks().get(0)).getTimeUs());
        assertEquals(749, ((TrackEntry) list.getTracks().get(1)).getTimeUs());
    }
}
