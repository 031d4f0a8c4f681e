/*
 * Lets a host give the wall a listener, reload it and mark a story.
 */
package app.wall2;

import com.valtevel.woworker.beans.Story;

public interface WallCallback {
    void setActionListener(WallActionListener listener);

    void reload();

    void onStoryMarked(Story story);
}
