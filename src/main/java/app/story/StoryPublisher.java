/*
 * Publisher contract: send a story request, and attach the callback that receives its results.
 */
package app.story;

import app.presenter.BasePresenter;
import app.request.StoryRequest;

import java.util.ArrayList;

public interface StoryPublisher extends BasePresenter {
   void sendStory(String storyId, StoryRequest storyRequest, boolean isEdit, ArrayList coworkers, int doodleId);

   void attachView(StoryCallback view);
}
