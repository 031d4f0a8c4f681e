package listeners;

import com.valtevel.woworker.beans.Coworker;

/**
 * What the coworker search screen reports to its presenter: the screen's own lifecycle, taps on
 * the list, closing the search and taking a coworker off the selection.
 */
public interface ChangeStatusListener {

    void onStart();

    void onResumed();

    void onPaused();

    void onCoworkerTapped(Coworker coworker);

    void onStopSearch();

    /**
     * Takes a coworker off the selection. Taps on the list arrive through onCoworkerTapped
     * instead.
     */
    void removeCoworker(Coworker coworker);
}
