/*
 * Drives a single story screen. loadStory shows a cached wall item from the repository at once and
 * then asks for a fresh one. The repository answers through callbacks such as showWallItem,
 * showWallItemComments, showCompanyArea and onError, which replace the held ResponseWallItem and
 * redraw it through renderWall. renderWall turns the item into a flat row list and creates the
 * WallAdapter on the first render, then only updates it. The logged-in user, the company area and
 * the story's category decide which popup entries the menu builders add and whether the comment
 * bar shows. storyId, page, filterType, reactionsOnly, query and secondaryQuery are set by
 * restoreState and repeated on every requestWallItem call, so restoreState has to run before
 * loadStory.
 */
package app.presenter;

import static strings.StringDecoder.decode;

import app.links.LinkOpener;
import app.callbacks.LinkData;

import app.util.AppLogger;
import app.util.LanguageManager;
import app.util.DateUtils;

import model.ItemHeader;
import model.ListItem;
import app.autoplay.AutoplayStatus;
import app.prefs.SecurePrefs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.popup.PopupEntry;

import app.popup2.PopupOptionType;

/**
 * Presenter for a single wall story screen: holds the loaded wall item, paging and filter state,
 * and builds the option menus shown by the view. Most work is passed on to the repository, which
 * reports back through the WallStoryPresenterContract callbacks.
 */
public class WallStoryPresenter implements WallStoryPresenterContract, CommentActions {
    /**
     * The item on screen. getStory returns its post, or null while this is null. Most methods call
     * getStory() without a check, so they need a loaded post; only getStory, onError, showMenu and
     * showPostOptions handle its absence.
     */
    private ResponseWallItem wallItem;
    /**
     * Chooses which comment list of wallItem is drawn, since getCommentCount and getComment take
     * it. loadStory reads it from the repository, toggleSortOrder flips and stores it back, and
     * enableReactionMode can force it to true.
     */
    private boolean reactionsOnly;
    private String storyId;
    /**
     * Set from the restored bundle; while true, loadStory does not send the first comment
     * request itself.
     */
    private boolean restoring;
    /**
     * Confirmation status kept as text. Empty or "0" counts as unknown, and renderWall then copies
     * the post's confirmed value in. A value of "2" makes confirmEvent open the choice dialog
     * instead of the plain confirm dialog.
     */
    private String confirmationState;
    /**
     * One-shot flags. Each is cleared the first time its check passes, so later renders of the
     * same screen do not show the tip or the event alert again.
     */
    private boolean tipPending = true;
    private boolean eventAlertPending = true;
    private String query;
    private String secondaryQuery;
    private int page;
    private int filterType;
    private WallAdapter adapter;
    /**
     * Paging counters for loadMoreComments. pagesRequested grows by one per call. totalItems is
     * seeded from the loaded comment count while it is 0, and showWallItemComments later
     * overwrites it with the server total.
     */
    private int pagesRequested = 0;
    private int totalItems = 0;
    private CompanyArea companyArea;
    /**
     * Restored from the bundle. When true, updateFooterVisibility hides the comment bar whatever
     * the other permissions say.
     */
    private boolean silenced = false;
    /**
     * A method reference, so isAccessConfirmed is evaluated on each call against the wallItem held
     * at that moment, not the one present when the presenter was built.
     */
    private final ConfirmationCheck accessChecker = this::isAccessConfirmed;
    private LinkOpener shareHelper;
    private final WallCommentsView view;
    private final WallContract repository;
    /**
     * Turned off by openReactions so that leaving for that screen does not save a draft over the
     * pending action; restoreDraft turns it back on.
     */
    private boolean draftSaveEnabled = true;
    /**
     * Set by showLikeList so that the next showWallItem stores the reply without redrawing.
     * showWallItem resets it after every call, even when the screen is gone.
     */
    private boolean skipNextRefresh = false;
    /**
     * Story passed in through the saved bundle. loadStory uses it as the post when the repository
     * has no cached item, so the screen can draw before the network reply arrives.
     */
    private Story pendingStory;

    /**
     * Each presenter builds its own repository on the view's context and registers itself as that
     * repository's listener, so replies come back to this instance's callbacks.
     */
    public WallStoryPresenter(WallCommentsView wallCommentsView) {
        this.view = wallCommentsView;
        this.repository = new WallPresenter(wallCommentsView.getContext());
        this.repository.attachView(this);
    }

    private void onStoryFavouriteOption(Story story, Bundle bundle) {
        handleStoryFavourite(story);
    }

    /**
     * Nothing happens without a logged-in user. Otherwise a UniversalLink is built from a fixed
     * key and the resolved url, and redirection starts from the view's activity.
     */
    private void openUniversalLink(LinkData linkData) {
        if (this.repository.getUserData() != null) {
            new UniversalLink(decode(-9119894931447100048L), linkData.getUrl()).redirection(this.getActivity());
        }
    }

    private void onEventCancelSelected(Bundle bundle) {
        this.showEventCancelDialog();
    }

    private void answerParentComment(Comment comment, Bundle bundle) {
        this.openCommentScreen(null, String.valueOf(comment.getParentId()));
    }

    private void onEventDateCancelSelected(Bundle bundle) {
        this.showEventDateCancelDialog();
    }

    private void answerComment(Comment comment, Bundle bundle) {
        this.openCommentScreen(null, String.valueOf(comment.getCommentId()));
    }

    private void onDeleteSelected(Bundle bundle) {
        this.requestDelete();
    }

    private void onCommentFavouriteOption(Comment comment, Bundle bundle) {
        this.handleCommentFavourite(comment);
    }

    private void onDeleteOptionSelected(Bundle bundle) {
        this.requestDeleteConfirmation();
    }

    /**
     * Popup callback for silencing a comment author. It asks for the wall item again with the
     * current paging and filter state so the list reflects the change.
     */
    private void reloadWall(Bundle bundle) {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly,
                this.query, this.secondaryQuery);
    }

    private void onEventDateDeleteSelected(Bundle bundle) {
        this.requestEventDateDelete();
    }

    /**
     * Popup callback for blocking a comment author. It repeats the same wall request as
     * reloadWall.
     */
    private void reloadWallOnBlock(Bundle bundle) {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly,
                this.query, this.secondaryQuery);
    }

    private void onDisableSelected(Bundle bundle) {
        this.requestDisable();
    }

    /**
     * Used by the choice dialog. It sends status 1 for the story's event and event date, then
     * closes the dialog. The status-2 variant below differs only in the value sent.
     */
    private void confirmEventStatusOne(Story story, DialogInterface dialogInterface, int which) {
        this.repository.sendEventStatus(story.getEventId(), story.getIdEventDate(), 1);
        dialogInterface.dismiss();
    }

    private void onEditSelected(Bundle bundle) {
        this.openEditStory();
    }

    private void confirmEventStatusTwo(Story story, DialogInterface dialogInterface, int which) {
        this.repository.sendEventStatus(story.getEventId(), story.getIdEventDate(), 2);
        dialogInterface.dismiss();
    }

    private void onEditEventSelected(Bundle bundle) {
        this.openEditEvent();
    }

    /**
     * Same as confirmEventStatusOne, but wired to the plain confirm dialog in confirmEvent.
     */
    private void confirmEventStatusOneAlt(Story story, DialogInterface dialogInterface, int which) {
        this.repository.sendEventStatus(story.getEventId(), story.getIdEventDate(), 1);
        dialogInterface.dismiss();
    }

    private void onMuteSelected(Bundle bundle) {
        this.muteStory();
    }

    private void confirmEventStatusTwoAlt(Story story, DialogInterface dialogInterface, int which) {
        this.repository.sendEventStatus(story.getEventId(), story.getIdEventDate(), 2);
        dialogInterface.dismiss();
    }

    private void onReadQrSelected(Bundle bundle) {
        this.openQrReader();
    }

    private void onStoryFavouriteConfirmed(Story story, DialogInterface dialogInterface, int which) {
        this.toggleStoryFavourite(story);
    }

    private void onSubscribeSelected(Bundle bundle) {
        this.subscribeStory();
    }

    /**
     * Redraws the screen from wallItem. The steps run in order: clear the empty state, settle
     * confirmationState, show the one-shot tip and alert, rebuild the comment structure when
     * asked, build the rows, and hand them to the adapter and the view. The refresh flag only
     * reaches adapter.update. The rebuild flag only decides whether wallItem.rebuild runs.
     */
    private void renderWall(boolean refresh, boolean rebuild) {
        this.view.showEmpty();
        // A restored non-zero state takes priority over the post. Only an empty or "0" value is
        // replaced: with state "0" and a post confirmed as 1, the field becomes "1" and keeps that
        // value on later renders.
        if (TextUtils.isEmpty(this.confirmationState) ||
                this.confirmationState.equals(String.valueOf(0))) {
            this.confirmationState = String.valueOf(this.wallItem.getPost().getConfirmed());
        }
        this.showTutorialTip();
        this.showEventConfirmationAlert();
        if (rebuild) {
            this.wallItem.rebuild();
        }
        ArrayList<ListItem> arrayList = this.buildWallItems();
        ResponseLogin responseLogin = this.repository.getUserData();
        // Without user data no adapter is made or updated, yet the view still receives the rows
        // below.
        if (responseLogin != null) {
            // The adapter is created and bound to the view only once. The search-query flag is
            // fixed at creation, and later calls only pass new rows, the reaction mode and the
            // refresh flag.
            if (this.adapter == null) {
                WallAdapter wallAdapter;
                this.adapter = wallAdapter = new WallAdapter(this.getActivity(),
                        arrayList,
                        responseLogin,
                        this,
                        this.reactionsOnly,
                        !TextUtils.isEmpty(this.query)
                );
                this.view.bindCommentsSource(wallAdapter);
            } else {
                this.adapter.update(arrayList, this.reactionsOnly, refresh);
            }
        }
        this.view.showCommentsList(arrayList);
    }

    /**
     * Posted to the main looper by canShare. It repeats the standard wall request.
     */
    private void reloadWallOnMainThread() {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly,
                this.query, this.secondaryQuery);
    }

    /**
     * Category type 21 keeps the edit entry out of the story menu, see addEditOptions.
     */
    private boolean isNotSpecialCategory() {
        return this.getStory().getCategoryType() != 21;
    }

    private void onCommentFavouriteConfirmed(Comment comment, DialogInterface dialogInterface, int which) {
        this.toggleCommentReaction(comment);
    }

    private void confirmCommentDelete(String commentId, String message) {
        this.view.confirmCommentDelete(commentId, message);
    }

    /**
     * Chooses the target for the repository call. A plain story uses its id with type 2, and an
     * event uses its event id with type 3. The comment's adapter row position goes along with the
     * request. A comment already marked favourite goes to requestWallVote; any other goes to
     * reportItem with the story or event id as reference. The adapter must already exist.
     */
    private void toggleCommentReaction(Comment comment) {
        String commentId = comment.getCommentId();
        Story singleStory = this.getStory();
        String idString = singleStory.getId();
        int wallItemType = 2;
        if (singleStory.isEvent()) {
            idString = String.valueOf(singleStory.getEventId());
            wallItemType = 3;
        }
        int adapterPosition = this.adapter.getPosition(comment.getCommentId());
        if (comment.isFavourite()) {
            this.repository.requestWallVote(commentId, wallItemType, adapterPosition);
        } else {
            this.repository.reportItem(commentId, wallItemType, idString, adapterPosition);
        }
    }

    private void editComment(Comment comment, Bundle bundle) {
        this.openCommentScreen(comment, String.valueOf(comment.getParentId()));
    }

    private void showReactionsList(String commentId) {
        this.view.showBanner(commentId);
    }

    /**
     * Only the owner of a story that is not cancelled gets a cancel entry. An event with no
     * concurrent dates offers cancelling the whole event, and one with concurrent dates offers
     * cancelling only this date.
     */
    private void addCancelOptions(ArrayList<PopupEntry> popupEntries) {
        if (!this.isOwnStory() || this.getStory().isCancelled()) {
            return;
        }

        if (this.getStory().getConcurrentDates().isEmpty()) {
            popupEntries.add(new PopupEntry(PopupOptionType.OPTION_EVENT_CANCEL, null, bundle -> this.onEventCancelSelected(bundle)));
        } else {
            popupEntries.add(new PopupEntry(PopupOptionType.OPTION_EVENT_DATE_CANCEL, null, bundle -> this.onEventDateCancelSelected(bundle)));
        }
    }

    private void onCommentAnswerOption(Comment comment, Bundle bundle) {
        this.openCommentScreen(null, String.valueOf(comment.getCommentId()));
    }

    /**
     * Builds the bundle for the add-comment screen. A non-null comment is included so that screen
     * edits it, and a null one means a new reply. The story, its public flag and the target
     * comment id always go in.
     */
    private void openCommentScreen(Comment comment, String commentId) {
        Bundle bundle = new Bundle();
        if (comment != null)
            bundle.putSerializable(decode(-9119894214187561616L), comment);
        bundle.putSerializable(decode(-9119894248547299984L), this.getStory());
        bundle.putBoolean(decode(-9119894270022136464L),
                this.getStory().isPublic());
        bundle.putString(decode(-9119894308676842128L), commentId);
        this.view.openAddCommentInThread(bundle);
    }

    /**
     * The delete entry needs all of these: own story, category type not 1, and a story that is
     * actionable (not reviewed). With manual validation on, the story must also not yet be valid.
     * For example, an own story under manual validation that is already valid gets no delete
     * entry.
     */
    private void addDeleteOptionIfOwner(ArrayList<PopupEntry> popupEntries) {
        if (!this.isOwnStory() || (!(((!this.getStory().isManualValidation()) ? (this.isActionable()) :
                (!this.getStory().isValid() && this.isActionable())))
                || 1 == this.wallItem.getPost().getCategoryType()))
            return;

        popupEntries.add(new PopupEntry(PopupOptionType.OPTION_DELETE, null, bundle -> this.onDeleteSelected(bundle)));
    }

    private void onCommentDeleteSelected(Comment comment, Bundle bundle) {
        this.confirmCommentDelete(comment.getCommentId(),
                LanguageManager.translate(decode(-9119895064591086224L)));
    }

    /**
     * Row types: 1 for the story with its video, 2 for a header, 3 for each comment, and 4 for a
     * closing footer. Three comments give six rows. The count follows reactionsOnly, so switching
     * modes changes the rows without a new request.
     */
    private ArrayList<ListItem> buildWallItems() {
        ArrayList<ListItem> arrayList = new ArrayList<ListItem>();
        arrayList.add(new ListItem(1, this.wallItem, this.wallItem.getPost().getVideo()));
        arrayList.add(new ListItem(2, this.wallItem,
                new ItemHeader(decode(-9119890438911308432L), 0, 0)));
        for (int index = 0; index < this.wallItem.getCommentCount(this.reactionsOnly); ++index) {
            Comment comment = this.wallItem.getComment(this.reactionsOnly, index);
            // The row plays the comment's video: a comment carries it as a file, a row as a
            // video header with that url.
            arrayList.add(new ListItem(3,
                    this.wallItem, comment.getVideo() != null
                            ? new ItemHeader(comment.getVideo().getUrl(), 0, 0) : null));
        }
        arrayList.add(new ListItem(4, this.wallItem,
                new ItemHeader(decode(-9119890443206275728L), 0, 0)));
        return arrayList;
    }

    /**
     * Owner only. A single-date event offers OPTION_DELETE and a multi-date one offers
     * OPTION_EVENT_DATE_DELETE. Both callbacks end in the same view.confirmDeletePost.
     */
    private void addDeleteEventOptions(ArrayList<PopupEntry> popupEntries) {
        if (!this.isOwnStory())
            return;

        if (this.getStory().getConcurrentDates().isEmpty()) {
            popupEntries.add(new PopupEntry(PopupOptionType.OPTION_DELETE, null, bundle -> this.onDeleteOptionSelected(bundle)));
        } else {
            popupEntries.add(new PopupEntry(PopupOptionType.OPTION_EVENT_DATE_DELETE, null, bundle -> this.onEventDateDeleteSelected(bundle)));
        }
    }

    private void onCommentFavouriteSelected(Comment comment, Bundle bundle) {
        this.handleCommentFavourite(comment);
    }

    /**
     * Offered only when a company area is loaded and the user is its admin.
     */
    private void addDisableOption(ArrayList<PopupEntry> popupEntries) {
        if (!this.isCompanyAdmin())
            return;

        popupEntries.add(new PopupEntry(PopupOptionType.OPTION_DISABLE, null, bundle -> this.onDisableSelected(bundle)));
    }

    /**
     * Treats a missing post as not confirmed.
     */
    private boolean isAccessConfirmed() {
        return this.wallItem.getPost() != null && this.wallItem.getPost().isAccessConfirmation();
    }

    /**
     * Uses the same ownership, validation and type-1 gate as addDeleteOptionIfOwner, and also
     * excludes category type 21 through isNotSpecialCategory.
     */
    private void addEditOptions(ArrayList<PopupEntry> popupEntries) {
        if (this.isOwnStory() && this.isNotSpecialCategory() &&
                (!this.getStory().isManualValidation() ? this.isActionable()
                        : (!this.getStory().isValid() && this.isActionable())) &&
                1 != this.wallItem.getPost().getCategoryType()) {
            popupEntries.add(new PopupEntry(PopupOptionType.OPTION_EDIT, null,
                    bundle -> this.onEditSelected(bundle)));
        }
    }

    /**
     * The view passes whether the flag is enabled, and the repository receives the inverse. For
     * example, enable=true calls requestProfile with false.
     */
    private void updateStoryFlag(String senderId, String senderName, boolean enable) {
        this.repository.requestProfile(senderId, senderName, !enable);
    }

    /**
     * A reply to a child comment is aimed at its parent, so a reply to a reply targets the
     * top-level comment.
     */
    private void answerCommentThread(Comment comment, Bundle bundle) {
        String commentId = String.valueOf(comment.getCommentId());
        String targetId = comment.isCommentChild() ? String.valueOf(comment.getParentId()) : commentId;
        this.openCommentScreen(null, targetId);
    }

    /**
     * Runs once per presenter, only for events that are not informative. The pending flag is
     * cleared as soon as this check passes, even when no alert is shown below.
     */
    private void showEventConfirmationAlert() {
        if (this.eventAlertPending && this.wallItem.getPost() != null &&
                this.wallItem.getPost().isEvent() && !this.wallItem.getPost().isEventInformative()) {
            this.eventAlertPending = false;
            // An alert appears only for an event that is not cancelled, whose status is still "0",
            // and whose confirmation limit has not passed. With no limit date the view shows its
            // disabled state; otherwise the hint carries the formatted limit date.
            if (this.wallItem.getPost().getCancelled() == 0 && String.valueOf(0).equals(this.confirmationState) &&
                    !this.wallItem.getPost().isAfterEventConfirmationLimitDate()) {
                if (TextUtils.isEmpty(this.wallItem.getPost().getEventConfirmationLimitDate())) {
                    this.view.showDisabledState();
                } else if (!this.wallItem.getPost().isAfterEventConfirmationLimitDate()) {
                    String evenString = this.formatConfirmationLimitDate();
                    this.view.showHint(evenString);
                }
            }
        }
    }

    /**
     * Edit is offered only to the owner, only before the event start and only for an event that is
     * not cancelled and has no concurrent dates. The start is compared with DateUtils.now().
     */
    private void addEditEventOption(ArrayList<PopupEntry> popupEntries) {
        if (!this.isOwnStory() || this.getStory().isCancelled() || DateUtils.isAfter(DateUtils.now(),
                this.getStory().getEventDateStart())
                || !this.getStory().getConcurrentDates().isEmpty())
            return;

        popupEntries.add(new PopupEntry(PopupOptionType.OPTION_EDIT, null, bundle -> this.onEditEventSelected(bundle)));
    }

    /**
     * The translated template gets the comment author's full name through AppUtils.fillPlaceholder
     * before the shared delete confirmation is shown.
     */
    private void confirmDeleteCommentByAdmin(Comment comment, Bundle bundle) {
        String template = LanguageManager.translate(decode(-9119894935742067344L));
        String name = comment.completeName();
        String message = AppUtils.fillPlaceholder(template, name);
        this.confirmCommentDelete(comment.getCommentId(), message);
    }

    /**
     * Runs only for posts with a link url or a document url, and only once per presenter because
     * tipPending is cleared first. The shown count is read from SecurePrefs and written back after
     * a tip is shown.
     */
    private void showTutorialTip() {
        if (this.tipPending && (!TextUtils.isEmpty(this.wallItem.getPost().getUrl()) ||
                !TextUtils.isEmpty(this.wallItem.getPost().getDocumentUrl()))) {
            this.tipPending = false;
            String key = decode(-9119890447501243024L);
            int shownCount = SecurePrefs.getInt(this.getActivity(), key);
            // The tip is shown at most twice
            if (shownCount < 2) {
                // The initial message is replaced in every branch below. Category type 10, a
                // type-one category per AppUtils, and everything else each get their own
                // translated text.
                String message = decode(-9119890541990523536L);
                if (this.wallItem.getPost().getCategoryType() == 10) {
                    message = LanguageManager.translate(decode(-9119890546285490832L));
                } else if (AppUtils.isTypeOne(this.wallItem.getPost().getCategoryType())) {
                    message = LanguageManager.translate(decode(-9119890670839542416L));
                } else {
                    message = LanguageManager.translate(decode(-9119890791098626704L));
                }
                this.view.showTip(message);
                ++shownCount;
                SecurePrefs.putInt(this.getActivity(), decode(-9119890941422482064L), shownCount);
            }
        }
    }

    /**
     * Mute needs a subscribed post and addSubscribeOption needs an unsubscribed one, so a menu
     * holds at most one of the two.
     */
    private void addMuteOption(ArrayList<PopupEntry> popupEntries) {
        if (!this.wallItem.getPost().isSubscribed())
            return;

        popupEntries.add(new PopupEntry(PopupOptionType.OPTION_MUTE, null, bundle -> this.onMuteSelected(bundle)));
    }

    private void onCommentAnswerFromParent(Comment comment, Bundle bundle) {
        String commentId = String.valueOf(comment.getCommentId());
        String parentId = comment.isCommentChild() ? String.valueOf(comment.getParentId()) : commentId;
        this.openCommentScreen(null, parentId);
    }

    /**
     * The yes/no dialog toggles the favourite only on confirmation, through
     * onStoryFavouriteConfirmed.
     */
    private void showFavouriteConfirmation(Story story) {
        String message = LanguageManager.translate(decode(-9119892848387961488L));
        String title = LanguageManager.translate(decode(-9119892925697372816L));
        this.view.showYesNoDialog(message, title, (dialogInterface, which) -> this.onStoryFavouriteConfirmed(story, dialogInterface, which));
    }

    /**
     * The read-QR entry depends on isManagedEventRestricted returning true.
     */
    private void addReadQrOption(ArrayList<PopupEntry> popupEntries) {
        if (!this.isManagedEventRestricted()) {
            return;
        }

        popupEntries.add(new PopupEntry(PopupOptionType.OPTION_READ_QR, null, bundle -> this.onReadQrSelected(bundle)));
    }

    private void openCommentReactions(Comment comment, Bundle bundle) {
        this.showReactionsList(comment.getCommentId());
    }

    /**
     * Returns false for events with no managers. Otherwise it returns true only when a user is
     * logged in, the post's access is not confirmed, and the user's id is not in the managers
     * list.
     */
    private boolean isManagedEventRestricted() {
        ResponseLogin responseLogin = this.repository.getUserData();

        return (this.getStory().getEventManagers().isEmpty()) ? false :
                (responseLogin != null) && !this.accessChecker.isConfirmed() &&
                        !this.getStory().getEventManagers().contains(responseLogin.getId());
    }

    private void addSubscribeOption(ArrayList<PopupEntry> popupEntries) {
        if (!(this.canComment() || this.canReact()) || this.wallItem.getPost().isSubscribed()) {
            return;
        }

        popupEntries.add(new PopupEntry(PopupOptionType.OPTION_SUBSCRIBE, null, bundle -> this.onSubscribeSelected(bundle)));
    }

    // Cuts the text down to the part between the first '{' and the last '}'
    private String trimToJsonBraces(String text) {
        // Drops one character per step. "x{a}y" becomes "{a}", and text with no '{' ends as an
        // empty string.
        while (!text.isEmpty() && text.charAt(0) != '{') {
            text = text.substring(1);
        }
        while (!text.isEmpty() && text.charAt(text.length() - 1) != '}') {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * Type 0 for a plain story, 1 for an event (whose event id replaces the story id), and 4 for
     * category type 4. Position 0 is passed because the story is not an adapter comment row. A
     * favourite story goes to requestWallVote, and any other to reportItem with a fixed reference.
     */
    private void toggleStoryFavourite(Story story) {
        String id = story.getId();
        int type = 0;
        if (story.isEvent()) {
            id = String.valueOf(story.getEventId());
            type = 1;
        } else if (story.getCategoryType() == 4) {
            type = 4;
        }
        String reference = decode(-9119893050251424400L);
        if (story.isFavourite()) {
            this.repository.requestWallVote(id, type, 0);
        } else {
            this.repository.reportItem(id, type, reference, 0);
        }
    }

    /**
     * Checks run in order and the first match hides the bar: disabled post, reviewed post or
     * manual-validation post not yet valid, informative note, silenced. Only then are interaction
     * and comment or reaction rights checked. An active search query also hides the bar even when
     * everything else would show it.
     */
    private void updateFooterVisibility() {
        if ((this.wallItem.getPost().getDisabled() == 1)) {
            this.view.hideCommentBar();
        } else if (this.wallItem.getPost().isReviewed() || (this.wallItem.getPost().isManualValidation() && !this.wallItem.getPost().isValid())) {
            this.view.hideCommentBar();
        } else if (this.wallItem.getPost().isInformativeNote()) {
            this.view.hideCommentBar();
        } else if (this.silenced) {
            this.view.hideCommentBar();
        } else {
            boolean canComment = this.canComment();
            boolean canReact = this.canReact();
            if (this.isInteractionEnabled() && (canComment || canReact)) {
                if (!TextUtils.isEmpty(this.query)) {
                    this.view.hideCommentBar();
                    return;
                }
                this.view.showCommentBar();
                this.view.setActionButtons(canComment, canReact);
            } else {
                this.view.hideCommentBar();
            }
        }
    }

    /**
     * Can only switch reaction-only mode on, when reactions are allowed but comments are not. It
     * never switches the mode off.
     */
    private void enableReactionMode() {
        if (!this.canComment() && this.canReact())
            this.reactionsOnly = true;
    }

    /**
     * Applied in showStatusMessage after trimToJsonBraces and before the JSON parse. The
     * replacement repeats as long as the marker text is still found.
     */
    private String stripSpecialMarkers(String text) {
        String marker = decode(-9119892178373063312L);
        String target = decode(-9119892191257965200L);
        String replacement = decode(-9119892204142867088L);
        while (text.contains(marker)) {
            text = text.replace(target, replacement);
        }
        return text;
    }

    private void requestDelete() {
        this.view.confirmDeletePost();
    }

    private void requestDisable() {
        this.view.disablePost();
    }

    /**
     * A story with group 0 uses the default area and the fixed category from AppUtils. Any other
     * group uses the held companyArea and looks its category up by id, so that area must already
     * be loaded. The title joins two translated parts with a fixed separator, the second part
     * lowercased.
     */
    private void openEditStory() {
        Category selectedCategory;
        CompanyArea area;
        if (this.getStory().getGroupId() == 0) {
            selectedCategory = AppUtils.createCategoryMinus7();
            area = AppUtils.getDefaultArea();
        } else {
            area = this.companyArea;
            selectedCategory = this.companyArea.findCategoryById(this.getStory().getCategoryId());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(decode(-9119894351626515088L), this.getStory());
        String createTitle = LanguageManager.translate(decode(-9119894403166122640L));
        String createTitleSuffix = LanguageManager.translate(decode(-9119894433230893712L)).toLowerCase();
        String title = createTitle + decode(-9119894424640959120L) + createTitleSuffix;
        bundle.putString(decode(-9119894377396318864L), title);
        bundle.putSerializable(decode(-9119894484770501264L), area);
        bundle.putSerializable(decode(-9119894506245337744L), selectedCategory);
        this.view.openAddStory(bundle);
    }

    /**
     * Cancelling the whole event and cancelling one date share view.confirmEventCancel and differ
     * only in title and subtitle.
     */
    private void showEventCancelDialog() {
        String title = LanguageManager.translate(decode(-9119894716698735248L));
        String subtitle = LanguageManager.translate(decode(-9119894772533310096L));
        this.view.confirmEventCancel(title, subtitle);
    }

    private void showEventDateCancelDialog() {
        String title = LanguageManager.translate(decode(-9119894544900043408L));
        String subtitle = LanguageManager.translate(decode(-9119894622209454736L));
        this.view.confirmEventCancel(title, subtitle);
    }

    /**
     * Deleting one event date opens the same confirmation as deleting the whole post.
     */
    private void requestEventDateDelete() {
        this.view.confirmDeletePost();
    }

    private void requestDeleteConfirmation() {
        this.view.confirmDeletePost();
    }

    /**
     * Needs companyArea to be loaded, because the category is found in it by the story's category
     * id.
     */
    private void openEditEvent() {
        Bundle bundle = new Bundle();
        Story story = this.getStory();
        bundle.putSerializable(decode(-9119894845547754128L), story);
        bundle.putSerializable(decode(-9119894871317557904L), this.companyArea);
        bundle.putSerializable(decode(-9119894892792394384L),
                this.companyArea.findCategoryById(this.getStory().getCategoryId()));
        this.view.openAddEvent(bundle);
    }

    private void openQrReader() {
        this.view.openQrScanner();
    }

    /**
     * Asks first when the story is already a favourite. Otherwise it toggles at once.
     */
    private void handleStoryFavourite(Story story) {
        if (story.isFavourite()) {
            this.showFavouriteConfirmation(story);
        } else {
            this.toggleStoryFavourite(story);
        }
    }

    /**
     * Same pattern as handleStoryFavourite, but for a comment, ending in toggleCommentReaction.
     */
    private void handleCommentFavourite(Comment comment) {
        if (comment.isFavourite()) {
            String message = LanguageManager.translate(decode(-9119893106085999248L));
            String title = LanguageManager.translate(decode(-9119893183395410576L));
            this.view.showYesNoDialog(message, title, (dialog, which) -> this.onCommentFavouriteConfirmed(comment, dialog, which));
        } else {
            this.toggleCommentReaction(comment);
        }
    }

    private void muteStory() {
        this.view.mutePost();
    }

    private void subscribeStory() {
        this.view.subscribePost();
    }

    /**
     * Looks in the logged-in user's company first: by type when the id equals a fixed key,
     * otherwise by id. If that gives nothing, it tries the repository's personal groups map by id.
     * Callers treat a null result as no restriction.
     */
    private Category findCategory(String categoryId, int type) {
        ResponseLogin responseLogin = this.repository.getUserData();
        Category category = null;
        if (responseLogin != null) {
            if (decode(-9119894205597627024L).equals(categoryId)) {
                category = responseLogin.getCompany().getCategoryByType(type);
            } else {
                category = responseLogin.getCompany().getCategoryById(categoryId);
            }
        }
        if (category == null) {
            ResponsePersonalGroups responsePersonalGroups = this.repository.fetchPersonalGroups();
            if (responsePersonalGroups != null) {
                category = (Category) responsePersonalGroups.getCategoryMap().get(categoryId);
            }
        }
        return category;
    }

    /**
     * The translated template has two placeholders, each filled with the same parsed limit date in
     * a different SimpleDateFormat pattern.
     */
    private String formatConfirmationLimitDate() {
        String template = LanguageManager.translate(decode(-9119891035911762576L));
        Date date = DateUtils.parse(this.wallItem.getPost().getEventConfirmationLimitDate());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decode(-9119891186235617936L));
        String withDate = template.replace(decode(-9119891233480258192L),
                simpleDateFormat.format(date));
        simpleDateFormat = new SimpleDateFormat(decode(-9119891250660127376L));
        return withDate.replace(decode(-9119891276429931152L),
                simpleDateFormat.format(date));
    }

    private String favouriteLabel(boolean favourite) {
        return favourite ? LanguageManager.translate(decode(-9119892706654040720L)) :
                LanguageManager.translate(decode(-9119892783963452048L));
    }

    /**
     * Resolves the area only while none is held. Group 0 maps to AppUtils' default area, and other
     * groups are looked up by group id and category type. If the lookup gives null, companyArea
     * stays null and the next call tries again, with reaction mode left as is. The footer is
     * refreshed in every case.
     */
    private void loadCompanyArea() {
        if (this.companyArea == null) {
            if (this.wallItem.getPost().getGroupId() == 0) {
                this.companyArea = AppUtils.getDefaultArea();
            } else {
                this.companyArea = this.repository.findCompanyArea(this.wallItem.getPost().getGroupId(),
                        this.wallItem.getPost().getCategoryType());
            }
        }
        if (this.companyArea != null) {
            this.enableReactionMode();
        }
        this.updateFooterVisibility();
    }

    private boolean isCompanyAdmin() {
        return this.companyArea != null && this.companyArea.isAdmin();
    }

    /**
     * False when no user is logged in. Otherwise it compares the login id with the story author's
     * id.
     */
    private boolean isOwnStory() {
        ResponseLogin responseLogin = this.repository.getUserData();
        return responseLogin != null && responseLogin.getId().equals(this.getStory().getUserId());
    }

    /**
     * Silencing and blocking a story author both just ask the view to reload the post.
     */
    private void onSilenceOption(Bundle bundle) {
        this.notifySilenceChanged();
    }

    private void onBlockOption(Bundle bundle) {
        this.notifySilenceChanged();
    }

    /**
     * After a status change the header is refreshed first and the full wall item is then fetched
     * again.
     */
    @Override
    public void onEventStatusSent() {
        this.view.refreshHeader();
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly,
                this.query, this.secondaryQuery);
    }

    /**
     * Sends the story request with the flag true for this story and query, then drops the
     * repository's saved copy of the story by id.
     */
    @Override
    public void onImportantClicked() {
        this.repository.sendStory(1, null, 1, true, this.storyId, this.query,
                this.secondaryQuery, null, null);
        this.repository.removeSavedItem(this.getStory().getId());
    }

    @Override
    public void requestComments() {
        this.repository.requestComments(this.storyId, this.getStory().isEvent(), this.filterType);
    }

    /**
     * No menu opens when interaction is off or the story is reviewed. Edit needs comment or
     * reaction rights, and answer is offered only for top-level comments. Delete and the favourite
     * toggle are always added.
     */
    @Override
    public void showCommentOptions(View view, Comment comment) {
        if (!this.isInteractionEnabled() || !this.isActionable())
            return;

        ArrayList<PopupEntry> arrayList = new ArrayList<PopupEntry>();
        if (this.canComment() || this.canReact()) {
            arrayList.add(new PopupEntry(PopupOptionType.OPTION_EDIT, null,
                    bundle -> this.editComment(comment, bundle)));
        }
        if (!comment.isCommentChild()) {
            arrayList.add(new PopupEntry(PopupOptionType.OPTION_ANSWER, null,
                    bundle -> this.onCommentAnswerOption(comment, bundle)));
        }
        arrayList.add(new PopupEntry(PopupOptionType.OPTION_DELETE, null,
                bundle -> this.onCommentDeleteSelected(comment, bundle)));
        String favouriteLabel = this.favouriteLabel(comment.isFavourite());
        arrayList.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_FAVOURITE,
                favouriteLabel, decode(-9119893097496064656L), AppUtils.highlightColor, 25,
                decode(-9119893101791031952L)),
                PopupOptionType.OPTION_FAVOURITE, null,
                bundle -> this.onCommentFavouriteSelected(comment, bundle)));
        this.view.showPopupOptions(arrayList, view);
    }

    @Override
    public void openStoryDetail() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(decode(-9119894179827823248L), this.getStory());
        this.view.openAddCommentOnStory(bundle);
    }

    @Override
    public void openEventAttendees() {
        Bundle bundle = new Bundle();
        bundle.putInt(decode(-9119893909244883600L), this.getStory().getEventId());
        bundle.putInt(decode(-9119893947899589264L), this.getStory().getIdEventDate());
        bundle.putInt(decode(-9119894008029131408L), this.getStory().getInvitations().size());
        this.view.openEventAttendees(bundle);
    }

    /**
     * Action codes 5, 6 and 7 share one branch, which passes the share url only for type-one
     * categories that have one. Code 4 has its own menu. Code 10 appends the event date id to the
     * title. Any other code shows nothing.
     */
    @Override
    public void shareStory(int action, Story story, View view) {
        if (action == 5 || action == 7 || action == 6) {
            if (AppUtils.isTypeOne(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
                this.view.showOptionsMenu(view, decode(-9119892461840904848L),
                        story.getTitle(), story.getShareUrl(), story.getId());
            } else {
                this.view.showOptionsMenu(view, decode(-9119892483315741328L),
                        story.getTitle(), null, story.getId());
            }
        } else if (action == 4) {
            this.view.showOptionsMenu(view, decode(-9119892504790577808L),
                    story.getTitle(), null, story.getId());
        } else if (action == 10) {
            String title = story.getTitle() + decode(-9119892560625152656L) + story.getIdEventDate();
            this.view.showOptionsMenu(view, decode(-9119892534855348880L),
                    title, null, story.getId());
        }
    }

    /**
     * Picks the area to post the hashtag in. If the held area has a type-5 category but is not
     * interactive, the first company area with type-5 publications replaces it, or it is kept when
     * there is none. With no type-5 category in the held area, the first such company area is
     * used, or nothing opens. The category is then taken from the chosen area.
     */
    @Override
    public void onHashtagClick(Hashtag hashtag) {
        Category hashtagCategory = this.companyArea != null ? this.companyArea.findCategoryByType(5) : null;
        ResponseLogin responseLogin = this.repository.getUserData();
        if (responseLogin != null) {
            CompanyArea area;
            if (hashtagCategory != null) {
                area = this.companyArea;
                if (!area.isInteractiveEnabled()) {
                    ArrayList<CompanyArea> areas = responseLogin.getCompany().getAreasWithPublications(5);
                    if (areas.size() > 0) {
                        area = areas.get(0);
                    }
                }
            } else {
                ArrayList<CompanyArea> areas = responseLogin.getCompany().getAreasWithPublications(5);
                if (areas.size() > 0) {
                    area = areas.get(0);
                } else {
                    area = null;
                }
            }
            if (area != null) {
                Category category = area.findCategoryByType(5);
                Bundle bundle = new Bundle();
                bundle.putString(decode(-9119893595712270992L), category.getName());
                bundle.putSerializable(decode(-9119893621482074768L), category);
                bundle.putSerializable(decode(-9119893660136780432L), area);
                bundle.putString(decode(-9119893681611616912L), hashtag.getHashtag());
                this.view.openAddStory(bundle);
            }
        }
    }

    /**
     * The id is ignored; the held area is always returned.
     */
    @Override
    public CompanyArea getCompanyArea(String companyAreaId) {
        return this.getCompanyArea();
    }

    /**
     * Opens the wall for a category type with a fixed value of 7, the user's company id and the
     * given window target. Nothing opens without a logged-in user.
     */
    @Override
    public void openCategory(int type, String windowTarget) {
        ResponseLogin responseLogin = this.repository.getUserData();
        if (responseLogin != null) {
            Bundle bundle = new Bundle();
            bundle.putString(decode(-9119893758921028240L), String.valueOf(type));
            bundle.putString(decode(-9119893806165668496L),
                    String.valueOf(7));
            bundle.putString(decode(-9119893827640504976L),
                    responseLogin.getCompany().getId());
            bundle.putString(decode(-9119893870590177936L),
                    windowTarget);
            this.view.openWall(bundle);
        }
    }

    /**
     * isLast is true when the item has no reactions resume or reaction-only mode is on. For
     * example, with 12 loaded comments and totalItems still 0, the first call sends page counter 1
     * and total 12.
     */
    @Override
    public void loadMoreComments() {
        ++this.pagesRequested;
        if (this.totalItems == 0) {
            this.totalItems = this.wallItem.getComments().size();
        }
        boolean isLast = this.wallItem.getReactionsResume() == null || this.reactionsOnly;
        this.repository.requestSearch(this.storyId, this.page, this.filterType,
                this.pagesRequested, this.totalItems, isLast);
    }

    /**
     * Reviewed stories are not updated.
     */
    @Override
    public void likeStory(Story story, boolean wasFavourite) {
        if (this.repository != null && !story.isReviewed()) {
            this.repository.updateStoryFavorite(story, wasFavourite);
        }
    }

    /**
     * Must run before openExternalMedia, which uses shareHelper. loadStory calls it early for that
     * reason.
     */
    protected void initShareHelper() {
        String baseUrl = this.repository.getAvatarUrl();
        String token = this.repository.getCoverUrl();
        ResponseLogin responseLogin = this.repository.getUserData();
        this.shareHelper = new LinkOpener(this.view.getActivity(), baseUrl, token, responseLogin);
    }

    /**
     * No dialog opens once the confirmation limit has passed. An already confirmed story, or state
     * "2", gets the choice dialog with the current state. Otherwise the plain confirm dialog
     * opens. Both send status 1 or 2 through the helpers above.
     */
    @Override
    public void confirmEvent(boolean confirmed, Story story) {
        if (story.isAfterEventConfirmationLimitDate()) {
            return;
        }

        WallStoryPresenter presenter = this;
        String title = story.getTitle();
        if (confirmed || String.valueOf(2).equals(this.confirmationState)) {
            this.view.showChoiceDialog(title, (dialog, which) -> presenter.confirmEventStatusOne(story, dialog, which),
                    (dialog, which) -> presenter.confirmEventStatusTwo(story, dialog, which), this.confirmationState);
        } else {
            this.view.showConfirmDialog(title, (dialog, which) -> presenter.confirmEventStatusOneAlt(story, dialog, which),
                    (dialog, which) -> presenter.confirmEventStatusTwoAlt(story, dialog, which));
        }
    }

    public void notifySilenceChanged() {
        this.view.reloadPost();
    }

    public void showStoryReview(Story story) {
        this.view.focusCommentBar();
    }

    /**
     * The area gate applies only once an area is loaded. It fails when the area or the user config
     * turns interaction off, or when no user is logged in. The category gate then passes when the
     * category is unknown. With no area and no category found, the result is true.
     */
    @Override
    public boolean isInteractionEnabled() {
        ResponseLogin responseLogin = this.repository.getUserData();
        if (this.companyArea != null && (!this.companyArea.isInteractiveEnabled() || responseLogin == null || !responseLogin.getConfig().isInteractiveEnabled())) {
            return false;
        }
        Category category = this.findCategory(this.getStory().getCategoryId(), this.getStory().getCategoryType());
        return category == null || category.isInteractiveEnabled();
    }

    @Override
    public void refreshComments() {
        Story story = this.getStory();
        this.view.showStoryDetail(story);
    }

    /**
     * Both parameters are overwritten, so the story's own category is always looked up.
     */
    @Override
    public Category getCategory(String categoryId, int type) {
        categoryId = this.getStory().getCategoryId();
        type = this.getStory().getCategoryType();
        return this.findCategory(categoryId, type);
    }

    /**
     * Needs companyArea to be loaded for its id.
     */
    @Override
    public void onHashtagOptionClick(Hashtag hashtag) {
        Bundle bundle = new Bundle();
        bundle.putString(decode(-9119893715971355280L), hashtag.getHashtag());
        bundle.putString(decode(-9119893737446191760L), this.companyArea.getId());
        this.view.openSearch(bundle);
    }

    @Override
    public void onCommentClick(Story story) {
        ResponseLogin responseLogin = this.repository.getUserData();
        if (responseLogin != null) {
            String assetPath = responseLogin.getAssetPath();
            String message = responseLogin.getDialogMessage();
            this.view.showDialogMessage(message, assetPath);
        }
    }

    @Override
    public void showEventAssistance(EventAssistance eventAssistance) {
        this.view.showAssistance(eventAssistance);
    }

    /**
     * Order matters. The reaction mode and share helper are set up first. The cached item is drawn
     * when present; otherwise a pendingStory is drawn as the post. A fresh request and the story
     * request follow.
     */
    @Override
    public void loadStory() {
        this.reactionsOnly = this.repository.isNotificationsEnabled();
        this.view.showError();
        this.initShareHelper();
        this.view.setCommentGroup(this.repository.getSessionId());
        this.view.showProgress();
        this.wallItem = this.repository.fetchWallItem(this.storyId, this.page, this.filterType);
        // With no cached item and no pendingStory, wallItem is an empty ResponseWallItem with no
        // post, and nothing is drawn until showWallItem replaces it.
        if (this.wallItem == null) {
            this.wallItem = new ResponseWallItem();
            if (this.pendingStory != null) {
                this.wallItem.setPost(this.pendingStory);
                this.loadCompanyArea();
                this.renderWall(false, true);
            }
        } else {
            this.loadCompanyArea();
            this.renderWall(false, true);
        }
        // The request is skipped when a pendingStory exists but no area was found. showCompanyArea
        // sends the same request once it receives an area. It is also skipped while restoring.
        if (this.companyArea != null || this.pendingStory == null) {
            if (!this.restoring) {
                this.repository.requestWallItem(this.storyId, this.page, this.filterType,
                        this.reactionsOnly,
                        this.query, this.secondaryQuery);
            }
        }
        if (!this.restoring || this.wallItem != null)
            this.repository.sendStory(1, null, null, false, this.storyId, this.query,
                    this.secondaryQuery, (this.page != 0) ? String.valueOf(this.page) : null, null);
    }

    @Override
    public boolean isActionable() {
        return !this.getStory().isReviewed();
    }

    /**
     * For types "1" or "8" about this same story, the reply is to reload the wall rather than
     * share: the reload is posted to the main looper, so it runs there whatever thread calls in,
     * and false is returned. Any other item returns true.
     */
    @Override
    public boolean canShare(String itemId, String type, int code) {
        if ((String.valueOf(1).equals(type) ||
                String.valueOf(8).equals(type)) &&
                itemId.equals(this.storyId)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> this.reloadWallOnMainThread());
            return false;
        }
        return true;
    }

    @Override
    public void showToast(String message) {
        this.view.showToast(message);
    }

    @Override
    public void showCommentsLoading() {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly,
                this.query, this.secondaryQuery);
    }

    /**
     * A null bundle leaves every field as it is. Missing keys fall back to page 0, filterType -1,
     * confirmationState "0", and false for the flags.
     */
    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            this.storyId = bundle.getString(decode(-9119889936400134800L));
            this.restoring = bundle.getBoolean(decode(-9119889970759873168L), false);
            this.reactionsOnly = bundle.getBoolean(decode(-9119890026594448016L), false);
            this.page = bundle.getInt(decode(-9119890091018957456L), 0);
            this.filterType = bundle.getInt(decode(-9119890129673663120L), -1);
            this.confirmationState = bundle.getString(decode(-9119890189803205264L),
                    String.valueOf(0));
            this.query = bundle.getString(decode(-9119890245637780112L));
            this.secondaryQuery = bundle.getString(decode(-9119890292882420368L));
            this.pendingStory = (Story) bundle.getSerializable(decode(-9119890322947191440L));
            this.silenced = bundle.getBoolean(decode(-9119890378781766288L), false);
        }
    }

    /**
     * Silence, block and report are offered only for another user's story that is not category
     * type 1 and not posted by an admin. All three share one bundle with the author's name and id,
     * and report has no callback. The favourite toggle is always added.
     */
    @Override
    public void showUserOptions(Story story, View view) {
        ArrayList<PopupEntry> arrayList = new ArrayList<PopupEntry>();
        if (!this.isOwnStory() && story.getCategoryType() != 1 && !story.isAdmin()) {
            Bundle bundle = new Bundle();
            bundle.putString(decode(-9119892569215087248L), story.getUserName());
            bundle.putString(decode(-9119892637934563984L), story.getUserId());
            arrayList.add(new PopupEntry(PopupOptionType.OPTION_SILENCE, bundle,
                    result -> this.onSilenceOption(result)));
            arrayList.add(new PopupEntry(PopupOptionType.OPTION_BLOCK, bundle,
                    result -> this.onBlockOption(result)));
            arrayList.add(new PopupEntry(PopupOptionType.OPTION_REPORT, bundle, null));
        }
        String favouriteLabel = this.favouriteLabel(story.isFavourite());
        arrayList.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_FAVOURITE,
                favouriteLabel, decode(-9119892698064106128L), AppUtils.highlightColor, 25,
                decode(-9119892702359073424L)),
                PopupOptionType.OPTION_FAVOURITE, null,
                bundle -> this.onStoryFavouriteOption(story, bundle)));
        this.view.showPopupOptions(arrayList, view);
    }

    @Override
    public void saveDraft() {
        // Turned off by openReactions and back on by restoreDraft.
        if (!this.draftSaveEnabled) {
            return;
        }
        Draft draft = new Draft();
        draft.setComment(this.view.getCommentText());
        draft.setMentions(this.view.getMentions());
        draft.setReaction(this.view.getReaction());
        this.repository.saveDraft(draft, this.storyId);
    }

    @Override
    public void markTutorialSeen() {
        this.repository.markTutorialSeen();
    }

    /**
     * Only type-one and type-ten categories send anything, and the type-ten call also passes the
     * event id. Any other category ignores the comment.
     */
    @Override
    public void sendPost(String comment) {
        Integer type = null;
        if (AppUtils.isTypeOne(this.getStory().getCategoryType())) {
            type = 1;
            this.repository.sendStory(1, type, null, false, this.storyId, this.query, this.secondaryQuery, null, comment);
        } else if (AppUtils.isTypeTen(this.getStory().getCategoryType())) {
            this.repository.sendStory(1, type = 1, null, false, this.storyId, this.query, this.secondaryQuery, String.valueOf(this.getStory().getEventId()), comment);
        }
    }

    @Override
    public void reloadWallItem() {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly,
                this.query, this.secondaryQuery);
    }

    @Override
    public void openDocument(Document document) {
        this.repository.openDocument(document);
    }

    /**
     * Needs the adapter, which exists only after a render with user data.
     */
    @Override
    public void updateCommentCount(int delta) {
        this.adapter.updateCount(delta);
    }

    /**
     * A null comment is ignored. Any reaction it carries is recorded first. A comment with no edit
     * date is new: it is appended to a copy of the list and rendered with a rebuild. An edited one
     * is updated in place and rendered without a rebuild.
     */
    @Override
    public void addComment(Comment comment) {
        ArrayList<Comment> existingComments = new ArrayList<Comment>(this.wallItem.getComments());
        if (comment != null) {
            if (comment.getReaction() != null) {
                this.wallItem.addReaction(comment.getReaction());
            }
            if (TextUtils.isEmpty(comment.getEditDate())) {
                existingComments.add(comment);
                this.wallItem.setComments(existingComments);
                this.renderWall(true, true);
            } else {
                this.wallItem.updateComment(comment, this.reactionsOnly);
                this.renderWall(true, false);
            }
        }
    }

    @Override
    public void errorService(HappyException happyException) {
        this.view.errorService(happyException);
    }

    @Override
    public AutoplayStatus getAutoplayStatus() {
        return this.repository.buildImageOptions();
    }

    /**
     * Reviewed stories do nothing. Otherwise the comment bar gets focus.
     */
    @Override
    public void vote(Story story) {
        if (story.isReviewed()) {
            return;
        }
        this.showStoryReview(story);
    }

    @Override
    public void markFlagSet() {
        this.repository.markFlagSet(decode(-9119892212732801680L));
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public ResponsePreview getPreview(String url) {
        return this.repository.fetchPreview(url);
    }

    /**
     * While the view is in an editable state only a toast is shown, with one text when expanded
     * and another when not. Otherwise an empty comment is sent as null, along with the reaction
     * id, mentions, attachments and user id.
     */
    @Override
    public void showReaction(Reaction reaction, String comment) {
        if (this.view.isEditable()) {
            if (this.view.isExpanded()) {
                this.showToast(LanguageManager.translate(decode(-9119891864840450704L)));
            } else {
                this.showToast(LanguageManager.translate(decode(-9119891937854894736L)));
            }
            return;
        }
        String reactionId = reaction != null ? reaction.getId() : null;
        this.repository.sendNewPost(this.storyId, reactionId, TextUtils.isEmpty(comment) ? null : comment,
                this.view.getMentions(), this.getStory().isEvent(), this.filterType,
                this.view.getAttachments(), this.view.getLoggedUserId());
    }

    @Override
    public Activity getActivity() {
        return this.view.getActivity();
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.view.getLifecycle();
    }

    @Override
    public CompanyArea getCompanyArea() {
        return this.companyArea;
    }

    @Override
    public void clearReactions() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Turns draft saving back on before anything else. A found draft fills the text, puts the
     * cursor at its end, restores reaction and mentions, and is then removed from the repository,
     * so it is applied once.
     */
    @Override
    public void restoreDraft() {
        this.draftSaveEnabled = true;
        Draft draft = this.repository.loadDraft(this.storyId);
        this.view.hidePlaceholder();
        if (draft != null) {
            this.view.setCommentText(draft.getComment());
            this.view.setCommentSelection(draft.getComment().length());
            this.view.showSelectedReaction(draft.getReaction());
            this.view.setMentions(draft.getMentions());
            this.repository.removeDraft(this.storyId);
        }
    }

    /**
     * Opens the area's wall only when the user is logged in and the repository finds the area for
     * that index.
     */
    @Override
    public void openGroup(int areaId) {
        if (this.repository.getUserData() != null) {
            CompanyArea companyArea = this.repository.findAreaByIndex(areaId, false, true, true);
            if (companyArea != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(decode(-9119892436071101072L), companyArea);
                this.view.openWall(bundle);
            }
        }
    }

    /**
     * The index goes straight to requestCommentLike together with the story id and event flag.
     */
    @Override
    public void removeComment(int commentIndex) {
        this.repository.requestCommentLike(this.storyId, this.getStory().isEvent(), commentIndex);
    }

    /**
     * Wraps the url in a Document with a fixed name and type. The document is opened only when the
     * repository reports no cached file under its cache name.
     */
    @Override
    public void playVideo(String url) {
        boolean hasData;
        Document document = new Document();
        document.setName(decode(-9119893054546391696L));
        document.setType(decode(-9119893080316195472L));
        document.setUrl(url);
        hasData = this.repository.isFileAvailable(document.getNameCache());
        if (!hasData) {
            this.view.openDocument(document);
        }
    }

    /**
     * A null coworker saves the story's group, event and event date ids through the view. With
     * profiles turned off, or when the coworker is the user, an interactive area leads to
     * confirmEvent instead of a profile. Otherwise the coworker profile is shown.
     */
    @Override
    public void openCoworkerProfile(Coworker coworker) {
        if (coworker != null) {
            ResponseLogin responseLogin = this.repository.getUserData();
            if (responseLogin != null) {
                if (!responseLogin.getConfig().isProfileEnabled() || coworker.getId().equals(responseLogin.getId())) {
                    CompanyArea companyArea = this.getCompanyArea();
                    if (companyArea != null && companyArea.isInteractiveEnabled()) {
                        this.confirmEvent(this.getStory().getConfirmed() == 1, this.getStory());
                    }
                } else {
                    this.view.showCoworker(coworker);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(decode(-9119894046683837072L), String.valueOf(this.getStory().getGroupId()));
            bundle.putInt(decode(-9119894081043575440L), this.getStory().getEventId());
            bundle.putInt(decode(-9119894119698281104L), this.getStory().getIdEventDate());
            this.view.saveToBundle(bundle);
        }
    }

    @Override
    public Boolean isSilenced() {
        return this.silenced;
    }

    @Override
    public void requestGroupDetails(String url) {
        this.repository.requestGroupDetails(url);
    }

    @Override
    public void sendVote(Vote vote) {
        this.repository.requestVote(vote, this.getStory().getId());
    }

    /**
     * Only a status of 1 with a post is accepted. Anything else goes to the view as an error
     * entry. Replies that arrive after the screen is gone are dropped.
     */
    @Override
    public void showWallItem(ResponseWallItem responseWallItem) {
        // When a failed reply arrives during a restore, the stale comments are also cleared.
        if (this.view.isScreenAlive()) {
            if (responseWallItem == null ||
                    responseWallItem.getPost() == null ||
                    responseWallItem.getStatus() != 1) {
                this.view.showWallEntry(responseWallItem);
                if (this.restoring)
                    this.view.clearComments();
            } else {
                this.wallItem = responseWallItem;
                this.wallItem.setPost(this.wallItem.getPost());
                // When skipped, the reply is still stored but neither drawn nor used to resolve
                // the area. The area is loaded only when there is a story id.
                if (!this.skipNextRefresh) {
                    this.renderWall(false, true);

                    if (!TextUtils.isEmpty(this.storyId))
                        this.loadCompanyArea();
                }
            }
        }
        this.skipNextRefresh = false;
    }

    /**
     * Stores the summary and server total, then adds the page of comments. The flag passed is true
     * only when the item has no reactions resume. Rows from 1 for the number of new comments are
     * then notified. Needs wallItem and adapter to be set.
     */
    @Override
    public void showWallItemComments(ResponseWallItemComments responseWallItemComments) {
        this.wallItem.setSummary(responseWallItemComments.getSummary());
        this.totalItems = responseWallItemComments.getTotalComments();
        this.wallItem.addComments(responseWallItemComments.getComments(), this.wallItem.getReactionsResume() == null);
        this.adapter.notifyItemRangeChanged(1, responseWallItemComments.getComments().size());
    }

    /**
     * Nothing opens without a story. Category type 10 is treated as an event and gets cancel,
     * edit, delete and QR entries; other types get story edit and delete. Disable, mute and
     * subscribe are then checked for both.
     */
    @Override
    public void showMenu(View view) {
        ArrayList<PopupEntry> arrayList;
        Story story = this.getStory();
        if (story != null) {
            arrayList = new ArrayList<PopupEntry>();
            if (story.getCategoryType() != 10) {
                this.addEditOptions(arrayList);
                this.addDeleteOptionIfOwner(arrayList);
            } else {
                this.addCancelOptions(arrayList);
                this.addEditEventOption(arrayList);
                this.addDeleteEventOptions(arrayList);
                this.addReadQrOption(arrayList);
            }
            this.addDisableOption(arrayList);
            this.addMuteOption(arrayList);
            this.addSubscribeOption(arrayList);
            this.view.showPopupOptions(arrayList, view);
        }
    }

    /**
     * Uses the event and event date of the held post, unlike the dialog helpers, which take them
     * from the story they were given.
     */
    @Override
    public void sendEventStatus(int status) {
        this.repository.sendEventStatus(this.wallItem.getPost().getEventId(), this.wallItem.getPost().getIdEventDate(), status);
    }

    @Override
    public void submitText(String description, String autoId) {
        this.repository.saveString(description, autoId);
    }

    /**
     * Opens search with the query and a fixed area value of -7.
     */
    @Override
    public void openUrl(String query) {
        Bundle bundle = new Bundle();
        bundle.putString(decode(-9119892393121428112L), query);
        bundle.putString(decode(-9119892414596264592L), String.valueOf(-7));
        this.view.openSearch(bundle);
    }

    @Override
    public void showBlockedState() {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly,
                this.query, this.secondaryQuery);
    }

    /**
     * With no story loaded, the view gets a null entry. Otherwise it gets an item that carries
     * only the exception message.
     */
    @Override
    public void onError(HappyException happyException) {
        if (this.getStory() == null) {
            this.view.showWallEntry(null);
        } else {
            ResponseWallItem responseWallItem = new ResponseWallItem();
            responseWallItem.setMsg(happyException.getMessage());
            this.view.showWallEntry(responseWallItem);
        }
    }

    @Override
    public Story getStory() {
        return (this.wallItem != null) ? this.wallItem.getPost() : null;
    }

    /**
     * When confirmation is needed, the view decides and its callback reaches updateStoryFlag,
     * which inverts the flag. Otherwise the profile request goes out with true at once.
     */
    @Override
    public void onVote(String senderId, String senderName, boolean confirmed,
                                  boolean isPublic) {
        if (confirmed) {
            this.view.applyWallItemAction(enabled -> this.updateStoryFlag(senderId, senderName, enabled), isPublic);
        } else {
            this.repository.requestProfile(senderId, senderName, true);
        }
    }

    @Override
    public void showCommentEditor(Comment newComment) {
        // Drops the result if the activity is gone or finishing, before any list change.
        if (this.getActivity() == null || this.getActivity().isFinishing() || this.getActivity().isDestroyed()) {
            return;
        }

        // The new comment is appended to a copy of the list, the rows are rebuilt, and the
        // progress indicator is hidden. In compact mode, category type 21 then opens the share
        // menu.
        ArrayList<Comment> currentComments = new ArrayList<Comment>(this.wallItem.getComments());
        currentComments.add(newComment);
        this.wallItem.setComments(currentComments);

        this.renderWall(true, true);
        this.view.refreshList();
        this.view.hideProgress();

        if (this.repository.isCompactMode() && this.getStory().getCategoryType() == 21)
            this.view.showShareMenu();
    }

    /**
     * The resolved link data is handed to openUniversalLink, which needs a logged-in user.
     */
    @Override
    public void openExternalMedia(String link) {
        this.shareHelper.resolve(linkData -> this.openUniversalLink(linkData), link);
    }

    @Override
    public void showPostOptions() {
        Story currentStory = this.getStory();
        if (currentStory == null) {
            return;
        }

        // Only an important story not yet read is marked, so repeated calls send nothing more once
        // it is marked.
        if (currentStory.isImportant() && !currentStory.isImportantRead()) {
            this.repository.markRead(currentStory.getId());
        }
    }

    @Override
    public void toggleSubscription(String storyId) {
        this.repository.toggleSubscription(storyId);
    }

    @Override
    public void hideOptions() {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly,
                this.query, this.secondaryQuery);
    }

    @Override
    public void showDeleteConfirm() {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly, this.query, this.secondaryQuery);
    }

    @Override
    public void openUserProfile(String coworkerId, String firstName, String lastName) {
        ResponseLogin responseLogin = this.repository.getUserData();
        if (responseLogin == null || !responseLogin.getConfig().isProfileEnabled()) {
            return;
        }
        Coworker coworker = new Coworker();
        coworker.setId(coworkerId);
        coworker.setName(firstName);
        coworker.setLastName(lastName);
        this.view.showCoworker(coworker);
    }

    @Override
    public void toggleFavourite(Story story) {
        this.showFavouriteConfirmation(story);
    }

    @Override
    public void onEventCancelled() {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly, this.query, this.secondaryQuery);
        this.view.clearSelection();
    }

    /**
     * Flips the mode and stores it in the repository. Without a reactions resume the held comments
     * are simply redrawn with no rebuild; with one, a new wall request is sent. Returns the new
     * mode.
     */
    @Override
    public boolean toggleSortOrder() {
        this.reactionsOnly ^= true;
        this.repository.setNotificationsEnabled(this.reactionsOnly);
        if (this.wallItem.getReactionsResume() == null) {
            this.renderWall(true, false);
        } else {
            this.repository.requestWallItem(this.storyId, this.page, this.filterType,
                    this.reactionsOnly, this.query, this.secondaryQuery);
        }

        return this.reactionsOnly;
    }

    /**
     * Reviewed stories do nothing. With reactions already present, the screen opens only if the
     * user has not reacted; with none, it always opens. For example, 3 reactions and reacted 1
     * opens nothing. Request code 104 is used in both cases.
     */
    @Override
    public void onReactionClick(Story story) {
        if (story.isReviewed()) {
            return;
        }
        if (story.getNumberReactions() > 0) {
            if (story.getReacted() != 1) {
                this.openReactions(this.getStory(), 104);
            }
        } else {
            this.openReactions(this.getStory(), 104);
        }
    }

    /**
     * A non-null area is stored, then the footer is updated before reaction mode is checked, the
     * view is told only when asked, and the wall is fetched again. A null area only shows an error
     * dialog when showErrorIfMissing is set.
     */
    @Override
    public void showCompanyArea(CompanyArea companyArea, boolean notifyView, boolean showErrorIfMissing) {
        if (companyArea != null) {
            this.companyArea = companyArea;
            this.updateFooterVisibility();
            this.enableReactionMode();
            if (notifyView) {
                this.view.showCompanyArea(companyArea);
            }
            this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly, this.query, this.secondaryQuery);
        } else if (showErrorIfMissing) {
            String title = LanguageManager.translate(decode(-9119891293609800336L));
            String emptyListMessage = LanguageManager.translate(decode(-9119891400983982736L));
            this.view.showErrorDialog(title, emptyListMessage);
        }
    }

    /**
     * The area's comment switch is checked only once an area is loaded, then the category's. An
     * unknown category allows comments.
     */
    @Override
    public boolean canComment() {
        if (this.companyArea != null && !this.companyArea.isInteractiveComment()) {
            return false;
        }
        Category returnedCategory = this.findCategory(this.getStory().getCategoryId(), this.getStory().getCategoryType());
        return returnedCategory == null || returnedCategory.isCommentsEnabled();
    }

    @Override
    public void onBackPressed() {
        this.view.setStoryResult(this.getStory());
    }

    /**
     * Category type 10 picks between single-date and multi-date event labels. Types 7 and 6 have
     * their own labels, and every other type shares one.
     */
    @Override
    public String getCategoryLabel() {
        return this.getStory().getCategoryType() == 10 ?
                this.getStory().getConcurrentDates().isEmpty() ?
                        LanguageManager.translate(decode(-9119891465408492176L))
                        : LanguageManager.translate(decode(-9119891538422936208L))
                : this.getStory().getCategoryType() == 7 ?
                LanguageManager.translate(decode(-9119891632912216720L))
                : this.getStory().getCategoryType() == 6 ?
                LanguageManager.translate(decode(-9119891701631693456L))
                : LanguageManager.translate(decode(-9119891796120973968L));
    }

    /**
     * Draft saving is turned off first so that saveDraft on the way out does not save
     * one. Request 110 also carries the reaction currently selected.
     */
    @Override
    public void openReactions(Story story, int requestType) {
        this.draftSaveEnabled = false;
        Bundle bundle = new Bundle();
        bundle.putSerializable(decode(-9119892264272409232L), this.getStory());
        bundle.putBoolean(decode(-9119892285747245712L), this.getStory().isPublic());
        bundle.putInt(decode(-9119892324401951376L), requestType);
        if (requestType == 110) {
            bundle.putSerializable(decode(-9119892354466722448L), this.view.getReaction());
        }
        this.view.openAddReaction(bundle, requestType);
    }

    /**
     * Opens the detail of one event date, with the story id, its type label, the event id and the
     * chosen date id.
     */
    @Override
    public void selectConcurrentDate(Story story, int eventDateId) {
        Bundle bundle = new Bundle();
        bundle.putString(decode(-9119893307949462160L), story.getId());
        bundle.putString(decode(-9119893338014233232L), AppUtils.getTypeLabel(false, story.getCategoryType()));
        bundle.putInt(decode(-9119893372373971600L), story.getEventId());
        bundle.putInt(decode(-9119893406733709968L), eventDateId);
        this.view.openPostDetail(bundle);
    }

    /**
     * The flag makes the reply to this request be stored without a redraw.
     */
    @Override
    public void showLikeList() {
        this.skipNextRefresh = true;
        this.showCommentsLoading();
    }

    /**
     * Reply, edit, disable and delete entries need interaction, comment or reaction rights, and a
     * story that is not reviewed. The owner of a public story with group 0 gets reply-to-thread
     * and delete-by-other-user. Everyone else gets reply and disable when they are admin of a
     * grouped story, edit for a child comment, or reply for a top-level one.
     */
    @Override
    public void showCommentMenu(View view, Comment comment) {
        ArrayList<PopupEntry> arrayList = new ArrayList<PopupEntry>();
        if (this.isInteractionEnabled() && (this.canComment() || this.canReact()) && this.isActionable()) {
            if (!this.isOwnStory() || this.getStory().getGroupId() != 0 ||
                    !this.getStory().isPublic()) {
                if (this.getStory().getGroupId() != 0 && this.isCompanyAdmin()) {
                    arrayList.add(new PopupEntry(PopupOptionType.OPTION_ANSWER, null,
                            bundle -> this.onCommentAnswerFromParent(comment, bundle)));
                    arrayList.add(new PopupEntry(PopupOptionType.OPTION_DISABLE, null,
                            bundle -> this.openCommentReactions(comment, bundle)));
                } else if (comment.isCommentChild()) {
                    arrayList.add(new PopupEntry(PopupOptionType.OPTION_EDIT, null,
                            bundle -> this.answerParentComment(comment, bundle)));
                } else {
                    arrayList.add(new PopupEntry(PopupOptionType.OPTION_ANSWER, null,
                            bundle -> this.answerComment(comment, bundle)));
                }
            } else {
                arrayList.add(new PopupEntry(PopupOptionType.OPTION_ANSWER, null,
                        bundle -> this.answerCommentThread(comment, bundle)));
                arrayList.add(new PopupEntry(PopupOptionType.OPTION_DELETE_BY_OTHER_USER, null,
                        bundle -> this.confirmDeleteCommentByAdmin(comment, bundle)));
            }
        }
        // The favourite, silence, block and report entries are added whatever the checks above
        // decided, so the menu never opens empty. Silence and block reload the wall afterwards.
        String favouriteLabel = this.favouriteLabel(comment.isFavourite());
        arrayList.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_FAVOURITE,
                        favouriteLabel, decode(-9119893458273317520L), AppUtils.highlightColor, 25, decode(-9119893462568284816L)),
                PopupOptionType.OPTION_FAVOURITE, null,
                bundle -> this.onCommentFavouriteOption(comment, bundle)));
        Bundle userBundle = new Bundle();
        userBundle.putString(decode(-9119893466863252112L), comment.getUserName());
        userBundle.putString(decode(-9119893535582728848L), comment.getUserId());
        arrayList.add(new PopupEntry(PopupOptionType.OPTION_SILENCE, userBundle,
                bundle -> this.reloadWall(bundle)));
        arrayList.add(new PopupEntry(PopupOptionType.OPTION_BLOCK, userBundle,
                bundle -> this.reloadWallOnBlock(bundle)));
        arrayList.add(new PopupEntry(PopupOptionType.OPTION_REPORT, userBundle, null));
        this.view.showPopupOptions(arrayList, view);
    }

    @Override
    public void showStatusMessage(String payload) {
        // The payload is cut to its braces and cleaned before parsing. If parsing fails, the error
        // is logged and the fixed defaults stay. The like list is requested only when info is
        // non-empty and the parsed event id matches this story's event id.
        String json = this.stripSpecialMarkers(this.trimToJsonBraces(payload));
        String eventId = decode(-9119892006574371472L);
        String info = decode(-9119892010869338768L);
        try {
            JSONObject object = new JSONObject(json);
            eventId = object.getString(decode(-9119892015164306064L));
            info = object.getString(decode(-9119892053819011728L));
        } catch (JSONException e) {
            AppLogger.logError(decode(-9119892113948553872L), e.getMessage(), e);
        }
        if (!TextUtils.isEmpty(info) &&
                String.valueOf(this.getStory().getEventId()).equals(eventId)) {
            this.repository.requestLikeList(eventId, info);
        }
    }

    /**
     * Same pattern as canComment, using the area's reaction switch and the category's reactions
     * flag.
     */
    @Override
    public boolean canReact() {
        if (this.companyArea != null && !this.companyArea.isInteractiveReaction()) {
            return false;
        }
        Category category = this.findCategory(this.getStory().getCategoryId(), this.getStory().getCategoryType());
        return category == null || category.isReactionsEnabled();
    }

    @Override
    public void requestUserList() {
        this.repository.requestUserList(this.storyId, this.getStory().isEvent(), this.filterType);
    }

    @Override
    public void openStoryAuthor(Story story) {
        ResponseLogin responseLogin = this.repository.getUserData();
        if (responseLogin != null) {
            String assetPath = responseLogin.getAssetPath();
            String message = responseLogin.getDialogMessage();
            this.view.showDialogMessage(message, assetPath);
        }
    }

    /**
     * Only page, filter and the refreshing flag are passed; the story id is not.
     */
    @Override
    public void cancelEvent(boolean refreshing) {
        this.repository.requestEventCancel(this.page, this.filterType, refreshing);
    }

    /**
     * After a vote the wall item is fetched again with the current state.
     */
    @Override
    public void onVoteSent() {
        this.repository.requestWallItem(this.storyId, this.page, this.filterType, this.reactionsOnly, this.query, this.secondaryQuery);
    }

    /**
     * Shows the story again, with its reactions as they now stand.
     */
    @Override
    public void showStoryReactions(Story story, int index) {
        this.view.setStoryResult(story);
    }
}
