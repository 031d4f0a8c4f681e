/*
 * Holds one feed post, which may also be an event or a poll, as Gson fills it from the server's
 * JSON and hands it to the feed through the FeedItem interface. Most server flags arrive as ints
 * and are turned into booleans by accessors, many of them through AppUtils.isTypeOne. List getters
 * put an empty list in place of a null field before returning it, so callers can iterate without
 * null checks. Identity rests on the id plus the event id: compare, equals and hashCode all follow
 * that rule. The copy constructor builds a second instance that shares the source's lists and
 * nested objects.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.util.DateUtils;
import app.util.LanguageManager;

import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

import feed.FeedItem;
import model.ItemHeader;
import strings.StringDecoder;

/**
 * Gson builds instances through the public no-argument constructor, so every field initializer
 * below is the value that stays in place when the JSON omits that key. A key sent as an explicit
 * null still overwrites it, which is why the list getters check for null again.
 */
@SuppressWarnings("unused")
public class Story implements Serializable, FeedItem {

    //DATOS USUARIO CREADOR DEL EVENTO
    @SerializedName(value = "id")
    private String id = StringDecoder.decode(-9120307733638820496L);
    /**
     * A value of 0 means the post is not an event: isEvent and isInformativeNote both depend on
     * this.
     */
    @SerializedName(value = "event_id")
    private int eventId = 0;
    @SerializedName(value = "id_event_date")
    private int idEventDate = 0;
    @SerializedName(value = "user_id")
    private String userId = StringDecoder.decode(-9120307737933787792L);
    @SerializedName(value = "is_admin")
    private int isAdmin = 0;
    @SerializedName(value = "group_id")
    private int groupId = 0;
    @SerializedName(value = "group_name")
    private String groupName = StringDecoder.decode(-9120307742228755088L);
    @SerializedName(value = "group_image")
    private String groupImage = StringDecoder.decode(-9120307746523722384L);
    @SerializedName(value = "group_hidden")
    private int groupHidden = 0;
    @SerializedName(value = "group_include_all")
    private int groupIncludeAll = 0;
    @SerializedName(value = "user_name")
    private String userName = StringDecoder.decode(-9120307750818689680L);
    @SerializedName(value = "user_lastname")
    private String userLastName = StringDecoder.decode(-9120307755113656976L);
    @SerializedName(value = "user_image")
    private String userImage = StringDecoder.decode(-9120307759408624272L);
    @SerializedName(value = "category_id")
    private String categoryId = StringDecoder.decode(-9120307763703591568L);
    @SerializedName(value = "category_image")
    private String categoryImage = StringDecoder.decode(-9120307767998558864L);
    @SerializedName(value = "category_type")
    private int categoryType = 0;
    //DATOS USUARIO DE ASIGNACION DE EVENTO
    @SerializedName(value = "user_send_id")
    private String userSendId = StringDecoder.decode(-9120307772293526160L);
    @SerializedName(value = "user_send_name")
    private String userSendName = StringDecoder.decode(-9120307776588493456L);
    @SerializedName(value = "user_send_lastname")
    private String userSendLastName = StringDecoder.decode(-9120307780883460752L);
    @SerializedName(value = "user_send_image")
    private String userSendImage = StringDecoder.decode(-9120307785178428048L);
    @SerializedName(value = "user_hidden")
    private int userHidden = 0;
    //DATOS DEL EVENTO
    @SerializedName(value = "title")
    private String title = StringDecoder.decode(-9120307789473395344L);
    @SerializedName(value = "text")
    private String text = StringDecoder.decode(-9120307793768362640L);
    @SerializedName(value = "date_utc")
    private String dateUtc = StringDecoder.decode(-9120307798063329936L);
    @SerializedName(value = "public")
    private int isPublic = 0;
    @SerializedName(value = "url")
    private String url = StringDecoder.decode(-9120307802358297232L);
    @SerializedName(value = "document_url")
    private String documentUrl = StringDecoder.decode(-9120307806653264528L);
    @SerializedName(value = "document_title")
    private String documentTitle = StringDecoder.decode(-9120307810948231824L);
    @SerializedName(value = "documents")
    private ArrayList<StoryDocument> documents = new ArrayList<>();
    @SerializedName(value = "mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();
    @SerializedName(value = "number_reactions")
    private int numberReactions = 0;
    @SerializedName(value = "reacted")
    private int reacted = 0;
    @SerializedName(value = "number_comments")
    private int numberComments = 0;
    @SerializedName(value = "commented")
    private int commented = 0;
    @SerializedName(value = "number_votes")
    private int numberVotes = 0;
    @SerializedName(value = "voted")
    private int voted = 0;
    @SerializedName(value = "number_shares")
    private int numberShares = 0;
    @SerializedName(value = "shared")
    private int shared = 0;
    @SerializedName(value = "priority")
    private int priority = 0;
    @SerializedName(value = "status_image")
    private String statusImage = StringDecoder.decode(-9120307815243199120L);

    /**
     * No initializer, so this stays null unless the JSON supplies a status object.
     */
    @SerializedName(value = "status")
    private Status status;

    @SerializedName(value = "images")
    private ArrayList<String> images = new ArrayList<>();

    @SerializedName(value = "images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();

    @SerializedName(value = "videos")
    private ArrayList<String> videos = new ArrayList<>();

    @SerializedName(value = "videos_sizes")
    private ArrayList<ImageSize> videosSizes = new ArrayList<>();

    @SerializedName(value = "external_media")
    private ArrayList<String> externalMedia = new ArrayList<>();

    /**
     * Nested Story of the same type, filled recursively by Gson when the post shares another one;
     * null otherwise.
     */
    @SerializedName(value = "shared_post")
    private Story sharedPost;

    @SerializedName(value = "number_votes_like")
    private int numberVotesLike = 0;
    @SerializedName(value = "number_votes_nolike")
    private int numberVotesNoLike = 0;
    @SerializedName(value = "number_votes_indifferent")
    private int numberVotesIndifferent = 0;

    @SerializedName(value = "event_type")
    private EventType eventType;
    @SerializedName(value = "event_date_start")
    private String eventDateStart = StringDecoder.decode(-9120307819538166416L);
    @SerializedName(value = "confirmed")
    private int confirmed = 0;

    @SerializedName(value = "event_location")
    private LocationEvent eventLocation;
    @SerializedName(value = "cancelled")
    private int cancelled = 0;

    @SerializedName(value = "event_date_finish")
    private String eventDateFinish = StringDecoder.decode(-9120307823833133712L);

    @SerializedName(value = "event_confirmation_limit_date")
    private String eventConfirmationLimitDate = StringDecoder.decode(-9120307828128101008L);
    @SerializedName(value = "can_join")
    private int canJoin = 0;
    @SerializedName(value = "can_invite")
    private int canInvite = 0;
    @SerializedName(value = "total_invitations")
    private int totalInvitations = 0;
    /**
     * Starts at -1 instead of 0, so a story whose JSON lacks this key reports -1 rather than zero
     * confirmations.
     */
    @SerializedName(value = "total_confirmations")
    private int totalConfirmations = -1;
    @SerializedName(value = "total_rejected")
    private int totalRejected = 0;
    @SerializedName(value = "invitations")
    private ArrayList<Invitation> invitations = new ArrayList<>();
    @SerializedName(value = "concurrent_dates")
    private ArrayList<ConcurrentDate> concurrentDates = new ArrayList<>();
    @SerializedName(value = "concurrent_dates_count")
    private int concurrentDatesCount = 0;
    @SerializedName(value = "hashtag")
    private Hashtag hashtag;
    @SerializedName(value = "poll")
    private Poll poll;
    @SerializedName(value = "download_disabled")
    private int downloadDisabled = 0;
    @SerializedName(value = "share_url")
    private String shareUrl = StringDecoder.decode(-9120307832423068304L);
    @SerializedName(value = "edit_date")
    private String editDate = StringDecoder.decode(-9120307836718035600L);
    @SerializedName(value = "event_informative")
    private int eventInformative = 0;
    @SerializedName(value = "disabled")
    private int disabled = 0;
    /**
     * Defaults to 1, not 0, when the key is absent from the JSON.
     */
    @SerializedName(value = "anonymous_type")
    private int anonymousType = 1;
    @SerializedName(value = "reviewed")
    private int reviewed = 0;
    @SerializedName(value = "reviewed_date")
    private String reviewedDate = StringDecoder.decode(-9120307841013002896L);
    @SerializedName(value = "reviewed_msg")
    private String reviewedMsg = StringDecoder.decode(-9120307845307970192L);

    @SerializedName(value = "important")
    private int important = 0;
    @SerializedName(value = "important_read")
    private int importantRead = 0;
    @SerializedName(value = "finished")
    private int finished = 0;

    @SerializedName(value = "user_availability")
    private int userAvailability = 0;

    @SerializedName(value = "valid")
    private int valid = 0;
    @SerializedName(value = "manual_validation")
    private int manualValidation = 0;

    @SerializedName(value = "subscribed")
    private int subscribed = 0;
    @SerializedName(value = "event_managers")
    private ArrayList<String> eventManagers = new ArrayList<>();

    @SerializedName(value = "favourite")
    private int favourite = 0;

    @SerializedName(value = "hidden")
    private int hidden = 0;

    @SerializedName(value = "number_likes")
    private int numberLikes = 0;

    @SerializedName(value = "liked")
    private int liked = 0;
    @SerializedName(value = "is_private")
    private int isPrivate = 0;

    /**
     * Has no SerializedName, so Gson maps it by its field name. It is written through
     * setStatusEvent and read through getState, and the copy constructor does not copy it.
     */
    private String state = StringDecoder.decode(-9120307849602937488L);
    /**
     * Set only through setEventTimeLine. A copy made with the copy constructor starts again at 0.
     */
    private int eventTimeLine;

    /**
     * Like state, this is serialized under its own field name and is not carried over by the copy
     * constructor.
     */
    private String todayDate = StringDecoder.decode(-9120307853897904784L);

    @SerializedName(value = "access_confirmation")
    private int accessConfirmation;

    /**
     * Same identity rule as equals, but it takes a Story directly, and other must not be null. For
     * example, id "7" with eventId 0 does not match id "7" with eventId 3.
     */
    public boolean compare(Story other) {
        return this.id.equals(other.getId()) && this.eventId == other.getEventId();
    }

    @Override
    public boolean equals(Object obj) {
        // The exact class comparison means an instance of a subclass is never equal to a plain
        // Story, even with the same id and event id.
        if ((obj != null) && (getClass() == obj.getClass())) {
            return getId().equals(((Story) obj).getId()) && (getEventId() == (((Story) obj).getEventId()));
        }
        return false;
    }

    /**
     * Used by Gson, so the field initializers act as defaults for deserialized stories.
     */
    public Story() {
    }

    /**
     * Builds a story where only the title is set and every other field keeps its default.
     */
    public Story(String title) {
        this.title = title;
    }

    /**
     * Shallow copy. Lists, status, sharedPost, eventType, location, hashtag and poll are the same
     * references as the source's, so changing a list in one object changes it in the other.
     */
    public Story(Story event) {
        this.id = event.getId();
        this.eventId = event.getEventId();
        this.idEventDate = event.getIdEventDate();
        this.userId = event.getUserId();
        // Reads the raw int field directly, so any stored value, not just 0 or 1, is kept.
        this.isAdmin = event.isAdmin;
        this.groupId = event.getGroupId();
        this.groupName = event.getGroupName();
        this.groupImage = event.getGroupImage();
        this.groupHidden = event.getGroupHidden();
        this.groupIncludeAll = event.getGroupIncludeAll();
        this.userName = event.getUserName();
        this.userLastName = event.getUserLastName();
        this.userImage = event.getUserImage();
        this.categoryId = event.getCategoryId();
        this.categoryImage = event.getCategoryImage();
        this.categoryType = event.getCategoryType();
        this.userSendId = event.getUserSendId();
        this.userSendName = event.getUserSendName();
        this.userSendLastName = event.getUserSendLastName();
        this.userSendImage = event.getUserSendImage();
        this.userHidden = event.getUserHidden();
        this.title = event.getTitle();
        this.text = event.getText();
        this.dateUtc = event.getDateUtc();
        this.isPublic = event.isPublic;
        this.url = event.getUrl();
        this.documentUrl = event.getDocumentUrl();
        this.documentTitle = event.getDocumentTitle();
        // Because the list getters replace null with an empty list, a null list in the source ends
        // up as the same new empty list in both objects.
        this.mentions = event.getMentions();
        this.numberReactions = event.getNumberReactions();
        this.reacted = event.getReacted();
        this.numberComments = event.getNumberComments();
        this.commented = event.getCommented();
        this.numberVotes = event.getNumberVotes();
        this.voted = event.getVoted();
        this.numberShares = event.getNumberShares();
        this.shared = event.getShared();
        this.priority = event.getPriority();
        this.statusImage = event.getStatusImage();
        this.status = event.getStatus();
        this.images = event.getImages();
        this.imagesSizes = event.getImagesSizes();
        this.videos = event.getVideos();
        this.videosSizes = event.getVideosSizes();
        this.externalMedia = event.getExternalMedia();
        this.sharedPost = event.getSharedPost();
        this.numberVotesLike = event.getNumberVotesLike();
        this.numberVotesNoLike = event.getNumberVotesNoLike();
        this.numberVotesIndifferent = event.getNumberVotesIndifferent();
        this.eventType = event.getEventType();
        this.eventDateStart = event.getEventDateStart();
        this.confirmed = event.getConfirmed();
        this.eventLocation = event.getEventLocation();
        this.cancelled = event.getCancelled();
        this.eventDateFinish = event.getEventDateFinish();
        this.eventConfirmationLimitDate = event.getEventConfirmationLimitDate();
        this.canJoin = event.getCanJoin();
        this.canInvite = event.getCanInvite();
        this.totalInvitations = event.getTotalInvitations();
        this.totalConfirmations = event.getTotalConfirmations();
        this.totalRejected = event.getTotalRejected();
        this.invitations = event.getInvitations();
        this.concurrentDates = event.getConcurrentDates();
        this.concurrentDatesCount = event.getConcurrentDatesCount();
        this.hashtag = event.getHashtag();
        this.poll = event.getPoll();
        this.downloadDisabled = event.getDownloadDisabled();
        this.shareUrl = event.getShareUrl();
        this.editDate = event.getEditDate();
        // Flags copied through their boolean accessors are collapsed to 1 or 0. For example,
        // eventInformative 2 makes isEventInformative false, so the copy holds 0.
        this.eventInformative = event.isEventInformative() ? 1 : 0;
        this.disabled = event.getDisabled();
        this.anonymousType = event.getAnonymousType();
        this.reviewed = event.isReviewed() ? 1 : 0;
        this.reviewedDate = event.getReviewedDate();
        this.reviewedMsg = event.getReviewedMsg();

        this.important = event.isImportant() ? 1 : 0;
        this.importantRead = event.isImportantRead() ? 1 : 0;

        this.finished = event.getFinished();

        this.userAvailability = event.getUserAvailability();

        this.valid = event.isValid() ? 1 : 0;
        this.manualValidation = event.isManualValidation() ? 1 : 0;

        // subscribed and hidden are copied as raw ints, unlike the flags around them, so their
        // stored values are kept unchanged.
        this.subscribed = event.subscribed;
        this.eventManagers = event.getEventManagers();
        this.hidden = event.hidden;

        this.favourite = event.isFavourite() ? 1 : 0;
        this.liked = event.isLiked() ? 1 : 0;
        this.isPrivate = event.isPrivate() ? 1 : 0;
        this.numberLikes = event.getNumberLikes();

        // Copied without a null guard, so a null documents list stays null in the copy.
        this.documents = event.getDocuments();

        // A missing key left accessConfirmation at 0. It is copied as 1 only when
        // isAccessConfirmation is true.
        this.accessConfirmation = event.isAccessConfirmation() ? 1 : 0;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public int getIdEventDate() {
        return idEventDate;
    }

    public boolean getEventIsOwn(ResponseLogin responseLogin) {
        // Compares the creator id with the logged-in user's id. This reads the field directly,
        // skipping the null replacement done in getUserId.
        return this.userId.equals(responseLogin.getId());
    }

    public String getUserId() {
        // Replaces a null userId, for example one set by a JSON null, with a decoded default and
        // stores it, so later reads return the same value.
        if (this.userId == null) userId = StringDecoder.decode(-9120308167430517392L);
        return userId;
    }

    public boolean isAdmin() {
        return AppUtils.isTypeOne(isAdmin);
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public int getGroupHidden() {
        return groupHidden;
    }

    public int getGroupIncludeAll() {
        return groupIncludeAll;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    @Override
    public int getCategoryType() {
        return categoryType;
    }

    public String getUserSendId() {
        return userSendId;
    }

    public String getUserSendName() {
        return userSendName;
    }

    public String getUserSendLastName() {
        return userSendLastName;
    }

    public String getUserSendImage() {
        return userSendImage;
    }

    public int getUserHidden() {
        return userHidden;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        // Starts from a decoded default that is returned unchanged when the title is null or
        // empty.
        String result = StringDecoder.decode(-9120308171725484688L);
        if (!TextUtils.isEmpty(title)) {
            // Cuts the title to its first 120 characters. A 150-character title returns characters
            // 0 to 119, and a 90-character title is returned whole.
            result = title.length() > 120 ? title.substring(0, 120) : title;
        }
        return result;
    }

    public String getText() {
        return text;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public boolean isPublic() {
        return AppUtils.isTypeOne(isPublic);
    }

    public String getUrl() {
        return url;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getDocumentTitle() {
        // A non-empty documentTitle wins. Otherwise the text comes from LanguageManager.translate
        // applied to a decoded key.
        if (!TextUtils.isEmpty(documentTitle)) {
            return documentTitle;
        }
        return LanguageManager.translate(StringDecoder.decode(-9120308107300975248L));
    }

    public ArrayList<Mention> getMentions() {
        // Stores the new empty list in the field, so a caller that adds to the returned list
        // changes this story.
        if (mentions == null) mentions = new ArrayList<>();
        return mentions;
    }

    public int getNumberReactions() {
        return numberReactions;
    }

    public int getReacted() {
        return reacted;
    }

    public int getNumberComments() {
        return numberComments;
    }

    public int getCommented() {
        return commented;
    }

    public int getNumberVotes() {
        return numberVotes;
    }

    public int getVoted() {
        return voted;
    }

    public int getNumberShares() {
        return numberShares;
    }

    public int getShared() {
        return shared;
    }

    public int getPriority() {
        return priority;
    }

    public String getStatusImage() {
        return statusImage;
    }

    public Status getStatus() {
        return status;
    }

    public ArrayList<String> getImages() {
        if (images == null) images = new ArrayList<>();
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        if (imagesSizes == null) imagesSizes = new ArrayList<>();
        return imagesSizes;
    }

    public ArrayList<String> getVideos() {
        if (videos == null) videos = new ArrayList<>();
        return videos;
    }

    public ArrayList<ImageSize> getVideosSizes() {
        if (videosSizes == null) videosSizes = new ArrayList<>();
        return videosSizes;
    }

    // First video with its size, or an empty one when there is none
    public ItemHeader getVideo() {
        // Width and height stay 0 unless both a video and a size entry exist. The URL starts from
        // a decoded default.
        String videoUrl = StringDecoder.decode(-9120308176020451984L);
        int width = 0;
        int height = 0;
        // getVideos runs first to replace a null list, which lets the next line read the field
        // safely.
        if (!getVideos().isEmpty()) {
            videoUrl = videos.get(0);
            // Sizes are paired with videos by index. Three videos and one size give the first URL
            // with sizes[0]. One video and no sizes give that URL with 0x0.
            if (!getVideosSizes().isEmpty()) {
                width = videosSizes.get(0).getWidth();
                height = videosSizes.get(0).getHeight();
            }
        }
        return new ItemHeader(videoUrl, width, height);
    }

    public ArrayList<String> getExternalMedia() {
        if (externalMedia == null) externalMedia = new ArrayList<>();
        return externalMedia;
    }

    public Story getSharedPost() {
        return sharedPost;
    }

    public int getNumberVotesLike() {
        return numberVotesLike;
    }

    public int getNumberVotesNoLike() {
        return numberVotesNoLike;
    }

    public int getNumberVotesIndifferent() {
        return numberVotesIndifferent;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getEventDateStart() {
        return eventDateStart;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public LocationEvent getEventLocation() {
        return eventLocation;
    }

    public int getCancelled() {
        return cancelled;
    }

    public String getEventDateFinish() {
        return eventDateFinish;
    }

    public String getEventConfirmationLimitDate() {
        return eventConfirmationLimitDate;
    }

    public int getCanJoin() {
        return canJoin;
    }

    public int getCanInvite() {
        return canInvite;
    }

    public int getTotalInvitations() {
        return totalInvitations;
    }

    public int getTotalConfirmations() {
        return totalConfirmations;
    }

    public int getTotalRejected() {
        return totalRejected;
    }

    public ArrayList<Invitation> getInvitations() {
        if (invitations == null) invitations = new ArrayList<>();
        return invitations;
    }

    public ArrayList<Coworker> getCoworkersInvited() {
        ArrayList<Coworker> coworkersInvited = new ArrayList<>();
        // Iterates the field directly, not getInvitations. It returns a new list, in invitation
        // order, with one coworker entry per invitation.
        for (Invitation invitation : invitations) {
            coworkersInvited.add(invitation.getCoworker());
        }
        return coworkersInvited;
    }

    public ArrayList<ConcurrentDate> getConcurrentDates() {
        if (concurrentDates == null) concurrentDates = new ArrayList<>();
        return concurrentDates;
    }

    public int getConcurrentDatesCount() {
        return concurrentDatesCount;
    }

    public Hashtag getHashtag() {
        return hashtag;
    }

    public Poll getPoll() {
        return poll;
    }

    public int getDownloadDisabled() {
        return downloadDisabled;
    }

    public boolean isDownloadDisabled() {
        return AppUtils.isTypeOne(downloadDisabled);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getEditDate() {
        return editDate;
    }

    public int getDisabled() {
        return disabled;
    }

    public boolean isAfterEventConfirmationLimitDate() {
        // True when today's date, passed as the first argument to DateUtils.isAfter, is after the
        // confirmation limit date (when one is present) or after the event start date. The
        // start-date check alone can make this true even when no limit date exists.
        return (eventConfirmationLimitDate != null && DateUtils.isAfter(DateUtils.today(), eventConfirmationLimitDate))
                || DateUtils.isAfter(DateUtils.today(), eventDateStart);
    }

    public boolean isAccessConfirmation() {
        return AppUtils.isTypeOne(accessConfirmation);
    }

    public int getAnonymousType() {
        return anonymousType;
    }

    public boolean isReviewed() {
        return AppUtils.isTypeOne(reviewed);
    }

    public String getReviewedDate() {
        return reviewedDate;
    }

    public String getReviewedMsg() {
        return reviewedMsg;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public Boolean isEvent() {
        // Returns a boxed Boolean that is never null, based only on eventId being non-zero.
        return eventId != 0;
    }

    public boolean isEventInformative() {
        return (eventInformative == 1);
    }

    public boolean isImportant() {
        return AppUtils.isTypeOne(important);
    }

    public boolean isImportantRead() {
        return AppUtils.isTypeOne(importantRead);
    }

    public int getFinished() {
        return finished;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getState() {
        return state;
    }

    public void setStatusEvent(String state) {
        this.state = state;
    }

    public boolean isInformativeNote() {
        // Non-events always give false. For events, it is true only when the event type's id is
        // the string "-1", made here with String.valueOf(-1).
        return isEvent() ? String.valueOf(-1).equals(getEventType().getId()) : false;
    }

    public boolean isValid() {
        return AppUtils.isTypeOne(valid);
    }

    public boolean isManualValidation() {
        return AppUtils.isTypeOne(manualValidation);
    }

    public boolean isCancelled() {
        return AppUtils.isTypeOne(cancelled);
    }

    public boolean isSubscribed() {
        return AppUtils.isTypeOne(subscribed);
    }

    public ArrayList<String> getEventManagers() {
        if (eventManagers == null) eventManagers = new ArrayList<>();
        return eventManagers;
    }

    public boolean isFavourite() {
        return AppUtils.isTypeOne(favourite);
    }

    public void setIsFavourite(boolean isFavourite) {
        // Writes back the same 1/0 encoding the server uses, so isFavourite and the copy
        // constructor read it consistently.
        this.favourite = isFavourite ? 1 : 0;
    }

    public boolean isHidden() {
        return AppUtils.isTypeOne(hidden);
    }

    public int getNumberLikes() {
        return numberLikes;
    }

    public int getLiked() {
        return liked;
    }

    public boolean isLiked() {
        return AppUtils.isTypeOne(liked);
    }

    public int getEventTimeLine() {
        return eventTimeLine;
    }

    public void setEventTimeLine(int eventTimeLine) {
        this.eventTimeLine = eventTimeLine;
    }

    public boolean isPrivate() {
        // Only the exact value 1 counts as private here. This test is written inline rather than
        // through AppUtils.isTypeOne.
        return this.isPrivate == 1;
    }

    public ArrayList<StoryDocument> getDocuments() {
        // Returns the field as it is and may return null, unlike the other list getters.
        return documents;
    }

    @Override
    public int hashCode() {
        // Hashes only id, which agrees with equals because equal stories always share an id. Story
        // objects with the same id but different event ids simply land in the same hash bucket.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((id == null) ? 0 : id.hashCode());
        // A null id gives 31 * 1 + 0 = 31. Any other id gives 31 + id.hashCode().
        return result;
    }

}
