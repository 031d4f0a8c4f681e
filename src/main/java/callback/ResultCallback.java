/*
 * Declares one callback that hands over a data string, a path and a ConvertListener.
 */
package callback;

import app.media.ConvertListener;

public interface ResultCallback {

    void deliver(String data, final String path, final ConvertListener convertListener);
    
}
