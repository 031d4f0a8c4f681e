/*
 * Drives the screen that creates or edits a story: it validates dates and fields, builds
 * StoryRequest objects, hands them to a StoryPresenter and relays that publisher's callbacks to
 * the StoryEditView. The constructor attaches itself to the publisher and to the photo view. Then,
 * only if a login is stored, it reads the area, category and optional existing story from the
 * intent and sets the title, user id, category flag and mentions helper. The validation methods
 * return concatenated translated messages, where an empty string means valid. A save reaches the
 * view's onSaveSuccess either directly or, when uploads are pending, through
 * onPendingUploadsFinished.
 */
package app.story;

import app.base.BaseActivity;
import app.dialogs.DialogUtils;
import app.photo.AddPhotoListener;
import app.request.StoryRequest;
import app.util.AppUtils;
import app.util.ClickableLinkSpan;
import app.util.ClickableTextHelper;
import app.util.LanguageManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public class StoryCreatePresenter implements StoryCallback, AddPhotoListener {
   private final StoryPublisher publisher;
   private final ResponseLogin userData;
   /**
    * True when the company area has a category of type 11; computed once in the constructor.
    */
   private boolean categoryEleven;
   private final StoryEditView view;
   /**
    * Initial id used for a new story; readIntentExtras replaces it with the existing story's id.
    */
   private String storyId = StringDecoder.decode(-9119931640532578960L);
   private Story story;
   private Category category;
   private CompanyArea companyArea;
   /**
    * Set by setupMentions only when a login exists; getMentions and applyMentions dereference it.
    */
   private ClickableTextHelper mentionsHelper;

   public StoryCreatePresenter(StoryEditView view, Intent intent) {
      this.view = view;
      this.publisher = new StoryPresenter(view.getContext());
      // The presenter must be attached before any send, because StoryPresenter reports only
      // through the attached callback.
      this.publisher.attachView(this);
      view.getAddPhotoView().setIAddPhoto(this);
      this.userData = this.publisher.getUserData();
      if (this.userData != null) {
         // Extras are read first because buildScreenTitle needs category and computeCategoryEleven
         // needs companyArea.
         this.readIntentExtras(intent);
         view.setHeaderText(this.buildScreenTitle());
         view.setUserId(this.userData.getSessionId());
         this.categoryEleven = this.computeCategoryEleven();
         this.setupMentions();
      }
   }

   private boolean computeCategoryEleven() {
      // Requires companyArea from the intent; any category found with type 11 sets the flag.
      Category privateCat = this.companyArea.findCategoryByType(11);
      return privateCat != null;
   }

   private String buildDateError(Date startDate, Date endDate) {
      StringBuffer stringBuffer = new StringBuffer();
      // A start more than one hour (3,600,000 ms) before now is rejected; e.g. with now at 12:00,
      // a start of 10:55 appends the first message.
      if (startDate != null && startDate.before(new Date(System.currentTimeMillis() - 3600000L))) {
         stringBuffer.append(LanguageManager.translate(StringDecoder.decode(-9119932782993879696L)));
      }

      if (startDate != null && endDate != null) {
         // The checks below need both dates; equal dates pass both of them.
         if (startDate.after(endDate)) {
            stringBuffer.append(LanguageManager.translate(StringDecoder.decode(-9119932851713356432L)));
         }

         // Only a positive span shorter than 30 minutes fails: start 10:00 and end 10:20 gives 20
         // minutes and appends the third message, while end 10:30 passes.
         if (endDate.after(startDate) && endDate.getTime() - startDate.getTime() < TimeUnit.MINUTES.toMillis(30L)) {
            stringBuffer.append(LanguageManager.translate(StringDecoder.decode(-9119932941907669648L)));
         }
      }

      // Messages are appended without separators, so several failures form one string, and an
      // empty result means every check passed.
      return stringBuffer.toString();
   }

   private String buildFieldsError(String title, Date date, EventType eventType, LocationEvent location, String description) {
      StringBuffer stringBuffer = new StringBuffer();
      // title and description must be non-null, since their length is read directly.
      if (title.length() == 0) {
         stringBuffer.append(LanguageManager.translate(StringDecoder.decode(-9119932104389046928L)));
         // Each message except the description one is followed by a fixed separator string.
         stringBuffer.append(StringDecoder.decode(-9119932211763229328L));
      }

      if (date == null) {
         stringBuffer.append(LanguageManager.translate(StringDecoder.decode(-9119932220353163920L)));
         stringBuffer.append(StringDecoder.decode(-9119932353497150096L));
      }

      if (eventType == null) {
         stringBuffer.append(LanguageManager.translate(StringDecoder.decode(-9119932362087084688L)));
         stringBuffer.append(StringDecoder.decode(-9119932495231070864L));
      }

      if (location == null) {
         stringBuffer.append(LanguageManager.translate(StringDecoder.decode(-9119932503821005456L)));
         stringBuffer.append(StringDecoder.decode(-9119932654144860816L));
      }

      if (description.length() == 0) {
         stringBuffer.append(LanguageManager.translate(StringDecoder.decode(-9119932662734795408L)));
      }

      return stringBuffer.toString();
   }

   private void updateButtonState() {
      // Sending is disabled and the form cleared only when no story is loaded and storyId equals a
      // fixed value; any other state enables sending.
      if (this.story == null && this.storyId.equals(StringDecoder.decode(-9119931644827546256L))) {
         this.view.setSendEnabled(false);
         this.view.clearForm();
      } else {
         this.view.setSendEnabled(true);
      }
   }

   private String buildScreenTitle() {
      String labelCreate;
      if (this.story != null) {
         // Editing title: two translated labels joined by a fixed string, with the second
         // lowercased.
         labelCreate = LanguageManager.translate(StringDecoder.decode(-9119931760791663248L))
            + StringDecoder.decode(-9119931782266499728L)
            + LanguageManager.translate(StringDecoder.decode(-9119931790856434320L)).toLowerCase();
         // An informative category (value 1) replaces the title in both branches; category must be
         // non-null here.
         if (this.category.getCategoryInformative() == 1) {
            labelCreate = LanguageManager.translate(StringDecoder.decode(-9119931816626238096L));
         }
      } else {
         labelCreate = LanguageManager.translate(StringDecoder.decode(-9119931915410485904L));
         if (this.category.getCategoryInformative() == 1) {
            labelCreate = LanguageManager.translate(StringDecoder.decode(-9119931971245060752L));
         }
      }

      return labelCreate;
   }

   private void setupMentions() {
      // Both click callbacks are no-ops; the helper is kept only to read and set mentions.
      this.mentionsHelper = AppUtils.attachLinks(this.view.getActivity(), this.view.getMentionsInput(), new ClickableLinkSpan.OnSpanClickListener() {
         @Override
         public void onItemClick(int id) {
         }

         @Override
         public void onTextClick(String text) {
         }
      });
   }

   private void readIntentExtras(Intent intent) {
      this.companyArea = (CompanyArea)intent.getSerializableExtra(StringDecoder.decode(-9119931649122513552L));
      this.category = (Category)intent.getSerializableExtra(StringDecoder.decode(-9119931670597350032L));
      // When an existing story extra is present, storyId takes that story's id.
      if (intent.hasExtra(StringDecoder.decode(-9119931709252055696L))) {
         this.story = (Story)intent.getSerializableExtra(StringDecoder.decode(-9119931735021859472L));
         this.storyId = this.story.getId();
      }
   }

   @Override
   public void onPendingUploadsFinished() {
      // Continues validateAndSubmit after pending uploads: it closes the loading shown there, then
      // the save proceeds.
      this.view.finishLoading();
      this.view.onSaveSuccess();
   }

   @Override
   public void errorService(HappyException e) {
      this.view.errorService(e);
   }

   public void createStory(
      String title,
      String date,
      String endDate,
      String description,
      LocationEvent event,
      String public_type,
      ArrayList images,
      String video,
      boolean is_notification,
      boolean is_using_welcome
   ) {
      // New story: mentions come from the helper, shareable is false, and the area is the intent's
      // company area.
      StoryRequest storyRequest = new StoryRequest(
         title,
         date,
         endDate,
         description,
         event,
         public_type,
         this.getMentions(),
         images,
         video,
         is_notification,
         is_using_welcome,
         false,
         this.companyArea.getId()
      );
      // The publisher gets a fixed id, isEdit false, an empty coworker list and 0 for the last
      // argument, rather than values from an existing story.
      this.publisher.sendStory(StringDecoder.decode(-9119933633397404304L), storyRequest, false, new ArrayList<>(), 0);
   }

   @Override
   public void finishLoading() {
      this.view.finishLoading();
   }

   public CompanyArea getCompanyArea() {
      return this.companyArea;
   }

   @Override
   public void onStoryCompleted() {
      this.view.finishLoading();
      this.view.onStoryCompleted();
   }

   public Category getCategory() {
      return this.category;
   }

   public LocationEvent createEmptyLocationEvent() {
      LocationEvent event = new LocationEvent();
      event.setId(StringDecoder.decode(-9119933697821913744L));
      event.setTitle(LanguageManager.translate(StringDecoder.decode(-9119933706411848336L)));
      return event;
   }

   public EventType createEmptyEventType() {
      EventType eventType = new EventType();
      eventType.setId(StringDecoder.decode(-9119933637692371600L));
      eventType.setTitle(LanguageManager.translate(StringDecoder.decode(-9119933646282306192L)));
      return eventType;
   }

   public Story getStory() {
      return this.story;
   }

   public ArrayList getMentions() {
      return this.mentionsHelper.getMentions();
   }

   @Override
   public void startLoading(String message, boolean retry) {
      // The second flag is ignored; only the message reaches the view.
      this.view.showLoading(message);
   }

   public void updateStory(
      String areaId,
      String date,
      String endDate,
      String title,
      String public_type,
      String description,
      LocationEvent event,
      boolean is_draft,
      ArrayList mentions,
      boolean is_notification,
      boolean is_using_welcome,
      boolean is_shareable
   ) {
      // Images and video come from the photo view, not from the parameters.
      StoryRequest storyRequest = new StoryRequest(
         title,
         date,
         endDate,
         description,
         event,
         public_type,
         mentions,
         this.view.getAddPhotoView().getImages(),
         this.view.getAddPhotoView().getVideo(),
         is_notification,
         is_using_welcome,
         is_shareable,
         areaId
      );
      // When editing an existing story, the notification flag is always cleared, whatever the
      // caller passed.
      if (this.story != null && storyRequest.isNotification()) {
         storyRequest.setNotification(false);
      }

      // Requires story to be non-null: its invitees and event-date id are forwarded, and is_draft
      // is passed as the publisher's isEdit flag.
      this.publisher.sendStory(this.storyId, storyRequest, is_draft, this.story.getCoworkersInvited(), this.story.getIdEventDate());
   }

   @Override
   public void onFilesRemoved() {
   }

   @Override
   public void onFileUploaded() {
   }

   public boolean hasContent(String description, LocationEvent event, String public_type, AddPhotoView addPhotoView) {
      // Returns false only when everything is empty (no description, event, public type, video or
      // images); any one filled value gives true.
      return TextUtils.isEmpty(description)
            && event == null
            && TextUtils.isEmpty(public_type)
            && TextUtils.isEmpty(addPhotoView.getVideo())
            && this.view.getAddPhotoView().getImages().size() <= 0
         ? false
         : true;
   }

   public boolean isCategoryEleven() {
      return this.categoryEleven;
   }

   public void refreshButtonState() {
      this.updateButtonState();
   }

   public void applyMentions() {
      // Requires both the mentions helper and a loaded story.
      this.mentionsHelper.setMentions(this.story.getMentions());
   }

   public void onDateSelected(final Date startDate, final Date endDate, final int which) {
      // A which of 0 means the start date was picked; any other value means the end date.
      String error = this.buildDateError(startDate, endDate);
      if (error.length() == 0) {
         if (which == 0) {
            StoryCreatePresenter.this.view.setStartDate(startDate);
         } else {
            this.view.setEndDate(endDate);
         }
      } else if (error.equals(LanguageManager.translate(StringDecoder.decode(-9119933002037211792L)))) {
         DialogUtils.showTwoButtonsDialog(
            (BaseActivity)this.view.getActivity(),
            LanguageManager.translate(StringDecoder.decode(-9119933092231525008L)),
            LanguageManager.translate(StringDecoder.decode(-9119933118001328784L)),
            LanguageManager.translate(StringDecoder.decode(-9119933225375511184L)),
            LanguageManager.translate(StringDecoder.decode(-9119933255440282256L)),
            new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int button) {
                  // The listener always applies the start date, adds the end date when the end was
                  // being picked, and then resets the date selection.
                  StoryCreatePresenter.this.view.setStartDate(startDate);
                  if (which != 0) {
                     StoryCreatePresenter.this.view.setEndDate(endDate);
                  }
                  StoryCreatePresenter.this.view.resetDateSelection();
               }
            }
         );
      } else {
         // Any other error, including several combined messages, is shown as an alert with a
         // combined title.
         DialogUtils.showMessageAlert(
            (BaseActivity)this.view.getActivity(),
            LanguageManager.translate(StringDecoder.decode(-9119933285505053328L))
               + StringDecoder.decode(-9119933349929562768L)
               + LanguageManager.translate(StringDecoder.decode(-9119933362814464656L)),
            error
         );
      }
   }

   public void validateAndSubmit(String title, Date date, EventType eventType, LocationEvent location, String description) {
      // An empty error means the form is valid; otherwise all the missing-field messages appear
      // together in one alert.
      String error = this.buildFieldsError(title, date, eventType, location, description);
      if (error.length() == 0) {
         // With a pending upload a loading message is shown, chosen by data type 0 or other;
         // saving then waits for onPendingUploadsFinished.
         if (this.view.getAddPhotoView().hasPendingUpload()) {
            if (this.view.getAddPhotoView().getDataType() == 0) {
               this.view.showLoading(LanguageManager.translate(StringDecoder.decode(-9119933388584268432L)));
            } else {
               this.view.showLoading(LanguageManager.translate(StringDecoder.decode(-9119933461598712464L)));
            }
         } else {
            this.view.onSaveSuccess();
         }
      } else {
         DialogUtils.showMessageAlert(
            (BaseActivity)this.view.getActivity(),
            LanguageManager.translate(StringDecoder.decode(-9119933530318189200L))
               + StringDecoder.decode(-9119933594742698640L)
               + LanguageManager.translate(StringDecoder.decode(-9119933607627600528L)),
            error
         );
      }
   }
}
