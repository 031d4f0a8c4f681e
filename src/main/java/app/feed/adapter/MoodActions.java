/*
 * Actions a feed card calls on its host, plus poll votes.
 */
package app.feed.adapter;

import app.feed.listener.PollVoteListener;

public interface MoodActions extends PollVoteListener {
    void reload(int pageSize);
    String getTitle();
    void dismiss();
    void onClosed();
}
