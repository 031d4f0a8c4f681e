/*
 * Notified by HashtagAutoComplete after every input change it processes.
 */
package app.hashtag2;

public interface Listener {

    void onUpdate();
}
