/*
 * Drives a feed of Story objects for a screen: it pulls cached items and lookup maps from a
 * FeedRepository when built, turns the story list into adapter rows, and answers user actions on
 * those rows with dialogs or repository requests. Data comes back through showItems, which
 * replaces the stories list and calls updateList. updateList builds the rows, creates or refreshes
 * the FeedAdapter, then updates media, autoplay, the empty state and the load-more footer. Paging
 * state lives in pageSize: reload sets it, setRefreshing and refresh double it, and
 * isMoreAvailable and updateLoadMore compare the story count against it.
 */
package app.stories;

import app.base.BaseActivity;

import ui.area.AreaDialog;
import ui.area.AreaListener;

import model.ItemHeader;
import model.ListItem;

import app.util.AppLogger;
import app.util.LanguageManager;
import app.util.ResponseParser;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.feed.adapter.FeedAdapter;
import app.feed.adapter.MoodActions;

import app.popup.PopupEntry;
import app.popup2.PopupOptionType;

import app.storage.FileStorage;

import app.wall2.WallStoryHolder;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.OptionItem;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for the stories feed.
 */
class StoryFeedPresenter implements FeedView, MoodActions, AreaListener {
    private static final String TAG = strings.StringDecoder.decode(-9119945594881323664L);
    private final FeedScreen screen;
    private final FeedRepository repository;
    private final ResponseLogin userData;
    /**
     * Raw list whose elements are cast to Story wherever they are read. showItems swaps in a new
     * copy rather than editing it in place, and its size is the count that paging compares to
     * pageSize.
     */
    private ArrayList stories;
    /**
     * Read from the arguments Bundle, defaulting to 0, and passed with every feed page request.
     */
    private int feedType;
    /**
     * Stays null until the first updateList call creates it. updateLoadMore checks for null, but
     * deleteStory and onPageLoaded call it directly.
     */
    private FeedAdapter adapter;
    /**
     * The three lookup maps are filled once in the constructor and only read afterwards, by
     * getCompanyArea and getCategory. categoryTypes is keyed by the int category type.
     */
    private final HashMap companyAreas;
    private final HashMap categories;
    private final HashMap categoryTypes;
    /**
     * Starts at 50. Example: refresh then calls reload(100), while load-more sends 100 through
     * setRefreshing.
     */
    private int pageSize = 50;

    public StoryFeedPresenter(FeedScreen screen, Bundle bundle) {
        this.screen = screen;
        this.repository = new FeedRepositoryImpl(screen.getContext());
        this.repository.setView(this);
        this.userData = this.repository.getUserData();
        // Must run before getCachedItems, because feedType selects which cached items are read.
        readArguments(bundle);
        this.stories = this.repository.getCachedItems(this.feedType);
        this.companyAreas = this.repository.getCompanyAreas();
        this.categories = this.repository.getCategoriesMap();
        this.categoryTypes = this.repository.getCategoriesTypesMap();
        // With cached items the list is drawn at once and the request passes false. With an empty
        // cache nothing is drawn yet, and the request is requestFeedPage(feedType, 50, true).
        boolean bol = true;
        if (this.stories.size() > 0) {
            updateList();
            bol = false;
        }
        this.repository.requestFeedPage(this.feedType, this.pageSize, bol);
    }

    /**
     * Both helpers end in screen.openSurvey with only the story; the boolean flag is not forwarded
     * to the screen.
     */
    private void openStoryDetail(Story story, boolean goToReaction) {
        showStoryDetail(story, goToReaction);
    }

    private void showStoryDetail(Story story, boolean goToReaction) {
        this.screen.openSurvey(story);
    }

    private void updateEmptyState() {
        // A null or empty list both count as empty.
        boolean empty = (this.stories == null || this.stories.size() == 0);
        this.screen.showEmptyState(empty);
    }

    private void showCommentOptions(Story story) {
        ArrayList arrayList = new ArrayList();
        OptionItem opinion = new OptionItem();
        opinion.setId(0);
        opinion.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119945234104070800L)));
        OptionItem openOption = new OptionItem();
        // Upper-cases the first character of one translated string and appends a second translated
        // string from index 1. Each translation must be at least one character long, or substring
        // throws.
        openOption.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119945294233612944L)).substring(0, 1).toUpperCase() + LanguageManager.translate(strings.StringDecoder.decode(-9119945358658122384L)).substring(1));
        openOption.setId(1);
        arrayList.add(opinion);
        arrayList.add(openOption);
        DialogUtils.showOptionsDialog((BaseActivity) this.screen.getActivity(), arrayList, new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public boolean onOptionSelected(OptionItem optionItem) {
                // Id 0 opens the detail without the reaction flag; id 1 goes to onStoryOpened,
                // whose body is empty here.
                switch (optionItem.getId()) {
                    case 0:
                        StoryFeedPresenter.this.showStoryDetail(story, false);
                        break;
                    case 1:
                        StoryFeedPresenter.this.onStoryOpened(story);
                        break;
                }
                return true;
            }
        });
    }

    private boolean hasAnonymousStories() {
        boolean found = false;
        int i = 0;
        // Stops at the first story with a non-zero anonymous type. An empty list returns false.
        while (i < this.stories.size() && !found) {
            Story story = (Story) this.stories.get(i);
            if (story.getAnonymousType() != 0) {
                found = true;
            }
            i++;
        }
        return found;
    }

    // The "load more" footer is only clickable while the last page came back full
    private void updateLoadMore() {
        if (this.adapter != null) {
            // Example with pageSize 50: 30 stories gives shortPage, so the listener is removed; 50
            // or more stories attaches it. An empty list is already short whenever pageSize is
            // positive.
            boolean shortPage = this.stories.size() < this.pageSize;
            boolean isEmpty = this.stories.size() == 0;
            if (shortPage || isEmpty) {
                this.adapter.setClickListener(null);
            } else {
                this.adapter.setClickListener(view -> onLoadMore(view));
            }
            // Runs whether or not the listener changed, so the footer redraws with its new click
            // state.
            this.adapter.notifyDataSetChanged();
        }
    }

    private void deleteStory(Story story) {
        // Passes the story id, the constant 4 and the adapter position found for that id, so the
        // adapter must already exist.
        this.repository.requestItemsPage(story.getId(), 4, this.adapter.findPosition(story.getId()));
    }

    /**
     * Adapts the DialogInterface click signature; the dialog and the which index are not used.
     */
    private void onDeleteConfirmed(Story story, DialogInterface dialogInterface, int which) {
        deleteStory(story);
    }

    private void showVote(Story story) {
        String photo = strings.StringDecoder.decode(-9119945053715444368L);
        String fullName = strings.StringDecoder.decode(-9119945058010411664L);
        // The decoded defaults stay in place only when no login data was loaded.
        if (userData != null) {
            photo = userData.getImage();
            fullName = userData.getDisplayName();
        }

        DialogUtils.showVoteDialog((BaseActivity) screen.getActivity(),
                LanguageManager.translate(strings.StringDecoder.decode(-9119945062305378960L)),
                (vote, dialog) -> onVoteSelected(story, vote, dialog),
                fullName,
                photo);
    }

    /**
     * Silencing and blocking both reset paging to 20 via reload; the bundle argument is not read.
     */
    private void onUserSilenced(Bundle bundle) {
        resetPageSize();
    }

    private void onUserBlocked(Bundle bundle) {
        resetPageSize();
    }

    private void onLoadMore(View view) {
        // Doubles pageSize and requests the larger page with true as the third argument.
        setRefreshing(true);
    }

    private void onItemClick(View view, int position, Object item) {
        // Only WallStoryHolder rows open a survey; clicks on any other row type are ignored.
        if (item instanceof WallStoryHolder) {
            Story story = ((WallStoryHolder) item).getStory();
            this.screen.openSurvey(story);
        }
    }

    private void onVoteSelected(Story story, Object vote, androidx.appcompat.app.AlertDialog dialog) {
        // Casts the selected vote to Vote, so any other type throws ClassCastException. The dialog
        // is not used.
        this.repository.sendVote(story.getId(), (Vote) vote);
    }

    private void updateList() {
        // Runs first so the anonymous key is set, or the confirm dialog shown, before rows are
        // built.
        ensureSelectedArea();
        ArrayList items = buildItems();
        // The adapter is created once and handed to the screen; later calls only replace its
        // items.
        if (this.adapter == null) {
            this.adapter = new FeedAdapter(this.screen.getActivity(), this.userData, items, (view, position, item) -> onItemClick(view, position, item), this);
            this.screen.setAdapter(this.adapter);
        } else {
            this.adapter.setItems(items);
        }
        this.screen.showMediaObjects(items);
        this.screen.updateAutoplay(this.repository.getAutoplayStatus());
        updateEmptyState();
        // Comes last so that on the first render the adapter exists and the footer listener can be
        // attached.
        updateLoadMore();
    }

    private ArrayList buildItems() {
        ArrayList list = new ArrayList();
        for (Story story : (ArrayList<Story>) stories) {
            // Each story becomes a type 12 row carrying its video. One type 13 header row is
            // always appended, so 3 stories give 4 rows and an empty list still gives one.
            list.add(new ListItem(12, story, story.getVideo()));
        }
        list.add(new ListItem(13, null, new ItemHeader(strings.StringDecoder.decode(-9119944538319368848L), 0, 0)));
        return list;
    }

    private void showReactionOptions(Story story) {
        ArrayList arrayList = new ArrayList();
        OptionItem opinion = new OptionItem();
        opinion.setId(0);
        opinion.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119945113844986512L)));
        OptionItem reactionsOption = new OptionItem();
        reactionsOption.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119945173974528656L)));
        reactionsOption.setId(1);
        arrayList.add(opinion);
        arrayList.add(reactionsOption);
        DialogUtils.showOptionsDialog((BaseActivity) this.screen.getActivity(), arrayList, new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public boolean onOptionSelected(OptionItem optionItem) {
                // Id 0 opens the detail with the reaction flag set; id 1 calls showStoryReactions
                // with -1, which has an empty body here.
                switch (optionItem.getId()) {
                    case 0:
                        StoryFeedPresenter.this.showStoryDetail(story, true);
                        break;
                    case 1:
                        StoryFeedPresenter.this.showStoryReactions(story, -1);
                        break;
                }
                return true;
            }
        });
    }

    private void readArguments(Bundle bundle) {
        // A missing key yields 0; the bundle itself must not be null.
        this.feedType = bundle.getInt(strings.StringDecoder.decode(-9119944516844532368L), 0);
    }

    // Anonymous stories need the user's anonymous key before they can be shown
    private void ensureSelectedArea() {
        String key = this.repository.getUserId();
        if (hasAnonymousStories() && TextUtils.isEmpty(key)) {
            // Only reached when anonymous stories are present and the repository has no key. It
            // needs non-null userData and prefers a stored key over prompting.
            String storedKey = app.util.AppUtils.getUserKey(this.screen.getActivity(), this.userData.getId());
            if (TextUtils.isEmpty(storedKey)) {
                this.screen.showConfirmDialog();
            } else {
                this.repository.setUserSetting(storedKey);
            }
        }
    }

    @Override
    public void openUserProfile(String userId, String name, String lastName) {
    }

    @Override
    public void shareStory(int type, Story story, View v) {
        String shareType = strings.StringDecoder.decode(-9119944791722439312L);
        String title = story.getTitle();
        String idStory = story.getId();
        String url = null;
        // Types 5, 6 and 7 share one share type and may carry a URL; 4 and 10 get their own. Any
        // other type keeps the initial share type and a null URL.
        if (type != 5 && type != 7 && type != 6) {
            if (type == 4) {
                shareType = strings.StringDecoder.decode(-9119944817492243088L);
            } else if (type == 10) {
                shareType = strings.StringDecoder.decode(-9119944847557014160L);
                // Example: for type 10 with title T, the title becomes T, then a decoded
                // separator, then the event date.
                title = title + strings.StringDecoder.decode(-9119944873326817936L) + story.getIdEventDate();
            }
        } else {
            shareType = strings.StringDecoder.decode(-9119944796017406608L);
            // A URL is attached only when the category type passes isTypeOne and the story has a
            // non-empty share URL.
            if (AppUtils.isTypeOne(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
                url = story.getShareUrl();
            }
        }
        screen.showShareDialog(v, shareType, title, url, idStory, false);
    }

    @Override
    public void confirmEvent(boolean wasUpdated, Story story) {

    }

    @Override
    public String getTitle() {
        return AppUtils.getDefaultArea().getId();
    }

    @Override
    public void showItems(ArrayList items) {
        // The screen stops its loading state before the list is rebuilt. items must be non-null
        // for the ArrayList copy.
        screen.finishLoading();
        if (stories == null) {
            stories = new ArrayList();
        }
        // Incoming items replace the current list, since every page request starts from the top
        // and its reply already contains the earlier stories.
        stories = new ArrayList(items);
        updateList();
    }

    @Override
    public void onVote(String storyId, String optionId, boolean hasCorrect, boolean correct) {

    }

    @Override
    public void onPageLoaded(int page) {
        // Forwards the page number to the adapter's toggleFavourite; the adapter must exist.
        adapter.toggleFavourite(page);
    }

    @Override
    public void showDocument(Document document) {
        repository.openDocument(document);
    }

    @Override
    public void playVideo(String url) {
        // Builds a Document from two decoded strings and the URL, so its cache name can be checked
        // in FileStorage.
        Document document = new Document();
        document.setName(strings.StringDecoder.decode(-9119945010765771408L));
        document.setType(strings.StringDecoder.decode(-9119945036535575184L));
        document.setUrl(url);
        FileStorage fileStorage = new FileStorage(screen.getContext());
        // The screen is called only when no download exists under that cache name; otherwise
        // nothing happens.
        if (!fileStorage.downloadExists(document.getNameCache())) {
            this.screen.confirmDeleteDocument(document);
        }
    }

    @Override
    public void openGroup(int areaId) {
        // Looks the id up through an AreaDialog using the fixed flags and 1550 as written. A null
        // result opens nothing.
        CompanyArea area = new AreaDialog(screen.getActivity(), userData, this).findArea(String.valueOf(areaId), false, true, true, 1550);
        if (area != null) {
            screen.openWall(area);
        }
    }

    @Override
    public Activity getActivity() {
        return screen.getActivity();
    }

    @Override
    public Lifecycle getLifecycle() {
        // Borrows the lifecycle of the screen's fragment rather than keeping one of its own.
        return screen.asFragment().getLifecycle();
    }

    @Override
    public void errorService(HappyException exception) {
        this.screen.errorService(exception);
    }

    @Override
    public void onCommentClick(Story item) {
        // Reviewed stories ignore the click. With comments, a user who already commented (value 1)
        // goes straight to the detail and anyone else gets the options dialog. With no comments it
        // goes to onStoryOpened.
        if (item.isReviewed()) {
            return;
        }
        if (item.getNumberComments() > 0) {
            if (item.getCommented() == 1) {
                openStoryDetail(item, false);
            } else {
                showCommentOptions(item);
            }
        } else {
            onStoryOpened(item);
        }
    }

    @Override
    public void reload(int position) {
        // Any non-zero value is stored as given; resetPageSize, for example, stores 20 and
        // requests 20 items.
        if (position == 0) {
            pageSize = 50;
        } else {
            pageSize = position;
        }
        // The request passes pageSize, so a position of 0 stores 50 as pageSize and asks the
        // repository for 50 items.
        repository.requestFeedPage(feedType, pageSize, false);
    }

    @Override
    public void setRefreshing(boolean batchSize) {
        // The compound assignment stores and returns the doubled value, so 50 becomes 100 both in
        // the field and in the request. Doubling is plain int arithmetic with no upper bound.
        int newSize = this.pageSize *= 2;
        this.repository.requestFeedPage(this.feedType, newSize, batchSize);
    }

    @Override
    public boolean isMoreAvailable() {
        // Matches updateLoadMore: with pageSize 50, 50 stories report more available and 49 do
        // not.
        return this.stories.size() >= this.pageSize;
    }

    @Override
    public void refresh() {
        // Unlike setRefreshing, this routes through reload, so the doubled value is stored
        // as pageSize and sent with the third argument false.
        reload(this.pageSize * 2);
    }

    @Override
    public void submitText(String key, String value) {
        repository.setPreference(key, value);
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void openUrl(String query) {
        // Passes the query together with the repository's saved user setting.
        screen.openSearch(query, repository.getSavedUserSetting());
    }

    @Override
    public void onAreaSelected(CompanyArea companyArea, boolean withoutOption, boolean forMyStory, boolean activity) {
        // A non-null area opens its wall. A null area shows an info dialog only when the activity
        // flag is set, and otherwise does nothing.
        if (companyArea != null) {
            screen.openWall(companyArea);
        } else if (activity) {
            screen.showInfoDialog(LanguageManager.translate(strings.StringDecoder.decode(-9119945423082631824L)), LanguageManager.translate(strings.StringDecoder.decode(-9119945530456814224L)));
        }
    }

    @Override
    public void toggleFavourite(Story item) {
        // Choosing an option in the dialog leads through onDeleteConfirmed to deleteStory.
        screen.showOptionsDialog((dialogInterface, which) -> onDeleteConfirmed(item, dialogInterface, which));
    }

    @Override
    public void startLoading(String url, boolean isme) {
        // Forwards only the URL to the screen; isme is not used.
        screen.showMessage(url);
    }

    @Override
    public void finishLoading() {
        // Refreshes the empty state and footer without rebuilding the rows.
        updateEmptyState();
        screen.finishLoading();
        updateLoadMore();
    }

    @Override
    public void onReactionClick(Story item) {
        // Same branching for reactions: reviewed stories are skipped, an earlier reaction opens
        // the detail with the reaction flag set, and a story with no reactions gets showStoryReactions
        // with -1.
        if (item.isReviewed()) {
            return;
        }
        if (item.getNumberReactions() > 0) {
            if (item.getReacted() == 1) {
                openStoryDetail(item, true);
            } else {
                showReactionOptions(item);
            }
        } else {
            showStoryReactions(item, -1);
        }
    }

    @Override
    public void showStoryReactions(Story story, int reaction) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void vote(Story story) {
        // Option 0 opens the detail without the reaction flag; option 1 opens the vote dialog via
        // showVote.
        ArrayList arrayList = new ArrayList();
        OptionItem opinion = new OptionItem();
        opinion.setId(0);
        opinion.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119944714413027984L)));
        OptionItem voteOption = new OptionItem();
        voteOption.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119944770247602832L)));
        voteOption.setId(1);
        arrayList.add(opinion);
        arrayList.add(voteOption);
        DialogUtils.showOptionsDialog((BaseActivity) this.screen.getActivity(), arrayList, new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public boolean onOptionSelected(OptionItem menuItem) {
                switch (menuItem.getId()) {
                    case 0:
                        StoryFeedPresenter.this.showStoryDetail(story, false);
                        break;
                    case 1:
                        StoryFeedPresenter.this.showVote(story);
                        break;
                }
                return true;
            }
        });
    }

    public void resetPageSize() {
        reload(20);
    }

    public void onStoryOpened(Story story) {
    }

    @Override
    public void onCoworkerSelected(CompanyArea companyArea, boolean fromOffline, Coworker coworker) {
    }

    @Override
    public CompanyArea getCompanyArea(String id) {
        CompanyArea areaHome;
        // One decoded id maps to the default area. Other ids are looked up in companyAreas, and
        // unknown ids give null; a null id throws.
        if (id.equals(strings.StringDecoder.decode(-9119944697233158800L))) {
            areaHome = AppUtils.getDefaultArea();
        } else if (companyAreas.containsKey(id)) {
            areaHome = (CompanyArea) companyAreas.get(id);
        } else {
            areaHome = null;
        }
        return areaHome;
    }

    @Override
    public Category getCategory(String key, int type) {
        // The decoded literal is the receiver of equals, so a null key is allowed. That special
        // key switches the lookup to categoryTypes by int type; any other key uses categories, and
        // a miss returns null.
        if (strings.StringDecoder.decode(-9119944705823093392L).equals(key)) {
            if (categoryTypes.containsKey(type)) {
                return (Category) categoryTypes.get(type);
            }
        } else if (categories.containsKey(key)) {
            return (Category) categories.get(key);
        }
        return null;
    }

    @Override
    public ResponsePreview getPreview(String url) {
        // Parses whatever string is stored under the URL; a parse failure is logged and null is
        // returned.
        String storedPreview = repository.getPreferenceValue(url);
        ResponsePreview response = null;
        try {
            response = ResponseParser.parsePreview(storedPreview);
        } catch (HappyException e) {
            AppLogger.logError(strings.StringDecoder.decode(-9119944542614336144L), strings.StringDecoder.decode(-9119944649988518544L), e);
        }

        return response;
    }

    @Override
    public void likeStory(final Story story, boolean isMe) {
        if (repository != null) {
            // Reviewed stories are not sent to the repository.
            if (!story.isReviewed()) {
                repository.likeStory(story, isMe);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // Builds a hex hash of the user id joined with the message and stores it as the user
        // setting, then refetches the current page size with false. userData must be non-null.
        String key = AppUtils.hashHex(userData.getId() + msg);
        repository.setUserSetting(key);

        repository.requestFeedPage(feedType, pageSize, false);
    }

    @Override
    public void showUserOptions(Story story, View view) {
        ArrayList arrayList = new ArrayList();
        // One bundle with the story's user name and id is shared by all three entries. Silence and
        // block reset paging, and report has no callback.
        Bundle bundle = new Bundle();
        bundle.putString(strings.StringDecoder.decode(-9119944881916752528L), story.getUserName());
        bundle.putString(strings.StringDecoder.decode(-9119944950636229264L), story.getUserId());
        arrayList.add(new PopupEntry(PopupOptionType.OPTION_SILENCE, bundle, params -> onUserSilenced(params)));
        arrayList.add(new PopupEntry(PopupOptionType.OPTION_BLOCK, bundle, params -> onUserBlocked(params)));
        arrayList.add(new PopupEntry(PopupOptionType.OPTION_REPORT, bundle, null));
        this.screen.showMediaMenu(view, arrayList);
    }
}
