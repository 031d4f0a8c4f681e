/*
 * Pairs a Story with a FeedAdapter.StoryViewHolder set through setters, and gives the story back
 * through getStory.
 */
package app.wall2;

import com.valtevel.woworker.beans.Story;

import app.feed.adapter.FeedAdapter;

public class WallStoryHolder {

    private Story story;
    private FeedAdapter.StoryViewHolder actionListener;

    public Story getStory() {
        return story;
    }

    public void setStory(Story story) {
        this.story = story;
    }

    public void setActionListener(FeedAdapter.StoryViewHolder actionListener) {
        this.actionListener = actionListener;
    }
}
