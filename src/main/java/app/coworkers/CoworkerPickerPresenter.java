/*
 * Declares the calls a coworker picker screen makes on its presenter: restoring saved search
 * state, loading the list and running searches.
 */
package app.coworkers;

import android.os.Bundle;

public interface CoworkerPickerPresenter {

    void load();
    void search(String query, boolean immediate);
    void restoreState(Bundle state);

}
