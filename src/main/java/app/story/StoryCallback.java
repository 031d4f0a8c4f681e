/*
 * Events a story publisher reports back: loading start and finish, errors, and completion of a
 * send.
 */
package app.story;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface StoryCallback {
   void finishLoading();

   void errorService(HappyException exception);

   void startLoading(String message, boolean isVideo);

   void onStoryCompleted();
}
