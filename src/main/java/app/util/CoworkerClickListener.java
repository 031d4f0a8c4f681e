/*
 * Callback receiving a clicked coworker together with its list position.
 */
package app.util;

import com.valtevel.woworker.beans.Coworker;

public interface CoworkerClickListener {
    void onCoworkerClick(Coworker coworker, int position);
}
