/*
 * Sends a story request over the network and reports the outcome to one attached StoryCallback.
 * sendStory builds the request body from the stored login, the saved locale and the version code,
 * announces loading, and passes the body to StoryFetcher with itself as the callback. onStory and
 * failureCall then relay completion or an error. Every notification is skipped while no callback
 * is attached.
 */
package app.story;

import app.cache.CacheDatabase;
import app.network3.StoryFetcher;
import app.request.StoryRequest;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestFactory;

import android.content.Context;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

public class StoryPresenter implements StoryPublisher, StoryFetcher.StoryCallback {
   private static final String TAG = StringDecoder.decode(-9119931563223167632L);
   private final CacheDatabase storyService;
   /**
    * Null until attachView is called; each call replaces the previous callback.
    */
   private StoryCallback view;
   private final Context context;

   public StoryPresenter(Context context) {
      this.context = context;
      this.storyService = CacheDatabase.getInstance(context);
   }

   @Override
   public void sendStory(String storyId, StoryRequest storyRequest, boolean isEdit, ArrayList coworkers, int doodleId) {
      ResponseLogin login = this.getUserData();
      // Without a stored login nothing is sent, and no loading or error is reported.
      if (login != null) {
         String requestBody = RequestFactory.buildStoryBody(
            login.getSessionId(),
            storyId,
            storyRequest,
            isEdit,
            coworkers,
            doodleId,
            AppUtils.getVersionCode(this.context),
            AppUtils.getSavedLocale(this.context)
         );
         if (this.view != null) {
            // The retry flag passed here is always false.
            this.view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119931404309377680L)), false);
         }

         StoryFetcher.fetchStory(requestBody, this);
      }
   }

   @Override
   public void onStory(Story story) {
      // Like the other callbacks this only reports while a view is attached.
      if (this.view != null) {
         this.view.onStoryCompleted();
      }
   }

   @Override
   public ResponseLogin getUserData() {
      return ResponseLogin.getInstance(this.context);
   }

   @Override
   public void attachView(StoryCallback view) {
      this.view = view;
   }

   @Override
   public void failureCall(HappyException e) {
      if (this.view != null) {
         this.view.errorService(e);
         this.view.finishLoading();
      }
   }
}
