/*
 * Contract for the story edit screen that StoryCreatePresenter drives: it sets dates, header and
 * user id, exposes the mentions input and photo view, toggles the send button, clears the form,
 * and reports loading, errors, save and completion.
 */
package app.story;

import app.view.BaseView;

import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Date;

public interface StoryEditView extends BaseView {
   void setStartDate(Date date);

   void setEndDate(Date date);

   MultiAutoCompleteTextView getMentionsInput();

   void clearForm();

   void setHeaderText(String title);

   void errorService(HappyException exception);

   AddPhotoView getAddPhotoView();

   void onStoryCompleted();

   void setUserId(String userId);

   void setSendEnabled(boolean enabled);

   void resetDateSelection();

   void onSaveSuccess();

   void showLoading(String message);
}
