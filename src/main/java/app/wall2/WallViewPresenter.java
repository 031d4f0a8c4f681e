package app.wall2;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.feed.adapter.FeedAdapter;
import model.ItemHeader;
import model.ListItem;
import strings.StringDecoder;

/**
 * Joins WallFragment (a StoryListView) to WallPresenterImpl: the fragment calls the
 * WallViewPresenterContract members, the data side calls them back, and both are passed on to
 * the other side.
 */
public class WallViewPresenter implements WallViewPresenterContract {

    private final StoryListView view;
    private final WallPresenterImpl presenter;
    private FeedAdapter adapter;
    /**
     * showWall replaces this list and showStories appends to it; updateList casts every element to
     * Story.
     */
    private ArrayList stories = new ArrayList();
    /** The area the fragment was opened for (its arguments); null opens the first area. */
    private CompanyArea area;
    /**
     * Set when a page is requested, before any answer arrives.
     */
    private int page = 1;
    private boolean hasMore;

    public WallViewPresenter(StoryListView view) {
        this.view = view;
        // The data side gets this as its view before any request is made, so callbacks can come
        // back here.
        this.presenter = new WallPresenterImpl(view.getContext());
        this.presenter.setView(this);
    }

    // Wall of the fragment's area, or of the first area; page 1 starts a clean list.
    private void loadPage(int page) {
        this.page = page;
        // The fallback is looked up again on each call. With neither area known, loadWall gets a
        // null id.
        CompanyArea area = this.area != null ? this.area : this.presenter.getFirstArea();
        this.presenter.loadWall(area != null ? area.getId() : null, null, page, true, true);
    }

    /**
     * Every story becomes a type 12 item carrying its video, followed by one type 13 footer item.
     */
    private void updateList() {
        ArrayList items = new ArrayList();
        for (Object story : this.stories) {
            // Any element that is not a Story throws ClassCastException here.
            items.add(new ListItem(12, story, ((Story) story).getVideo()));
        }
        // The footer is always added, so the list is never empty: 3 stories give 4 items.
        items.add(new ListItem(13, null, new ItemHeader(StringDecoder.decode(-9119944538319368848L), 0, 0)));
        // The adapter is built once, with the first item list, the item callback and the user data
        // as they were then. Later updates only swap its items.
        if (this.adapter == null) {
            this.adapter = new FeedAdapter(this.view.getActivity(), this.presenter.getUserData(), items, (v, type, value) -> onItemAction(value), null);
            this.view.showResult(this.adapter);
        } else {
            this.adapter.setItems(items);
        }
        // The media objects get the same list, footer included.
        this.view.setMediaObjects(items);
        this.view.setAutoplayStatus(this.presenter.getProfileImage());
    }

    private void onItemAction(Object value) {
        // Actions whose value is not a Story are ignored.
        if (value instanceof Story) {
            this.view.showStoryCard((Story) value);
        }
    }

    @Override
    public void start() {
        this.view.setupList();
        // The list is set up before the first request, so it is there when results come back.
        loadPage(1);
    }

    @Override
    public boolean isFabEnabled() {
        return this.presenter.isInteractiveEnabled();
    }

    @Override
    public void openSearch(String title, String deepLink) {
        this.view.openSearch(title, deepLink);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void hideFab() {
        this.view.setFabVisible(false);
    }

    @Override
    public void showProgress(String message) {
        this.view.showLoading(message);
    }

    @Override
    public void errorService(HappyException businessException) {
        this.view.errorService(businessException);
    }

    @Override
    public void showList(ArrayList documents) {
        this.view.showPage(documents, 0);
    }

    @Override
    public void showStoryAt(int item, Story story) {
        this.view.showStoryCard(story);
    }

    @Override
    public void showCategory(Category category) {
        this.view.showCategoryDetail(category);
    }

    @Override
    public void loadNextPage(int visible, int total, int first) {
        // Called from the scroll listener; asks for the next page of the wall.
        loadPage(this.page + 1);
    }

    @Override
    public void showSelectedArea(int selected_index) {
        this.view.scrollToPosition(selected_index);
    }

    @Override
    public boolean isListEmpty() {
        return this.stories.isEmpty();
    }

    @Override
    public void showStoryUpdate(Story story) {
        this.view.showStoryCard(story);
    }

    @Override
    public void showNothing() {
        this.view.finishLoading();
    }

    @Override
    public void showRetry() {
        this.view.setupFab();
    }

    @Override
    public ArrayList getItems() {
        // A new list on each call, in the order the categories map yields its values.
        return new ArrayList(this.presenter.getCategories().values());
    }

    @Override
    public void showNoConnection() {
        this.view.setupFab();
    }

    @Override
    public void loadStoryComments(int event_id, int event_date, int mode) {
        // The event id goes to the data side as a string.
        this.presenter.loadStoryComments(String.valueOf(event_id), event_date, mode);
    }

    @Override
    public void showDocument(Document document) {
        this.presenter.downloadDocument(document);
    }

    /**
     * The bundle must not be null. A missing key yields a null area, and then the first area is
     * opened.
     */
    @Override
    public void restoreState(Bundle bundle) {
        // The key WallFragment.newInstance stores the area under.
        this.area = (CompanyArea) bundle.getSerializable(StringDecoder.decode(-9119871175982985872L));
    }

    @Override
    public void showStories(ArrayList list_stories) {
        // Paging stops once a page brings no stories.
        this.hasMore = !list_stories.isEmpty();
        // Appended as received; a story that is already in the list is not dropped.
        this.stories.addAll(list_stories);
        updateList();
    }

    @Override
    public ResponseLogin getUserData() {
        return this.presenter.getUserData();
    }

    @Override
    public void showWall(ResponseWall response_wall) {
        this.stories = response_wall.getFilteredWall();
        // An empty wall also ends paging.
        this.hasMore = !this.stories.isEmpty();
        updateList();
    }

    @Override
    public void showStoryAtIndex(int item, Story story) {
        this.view.showStoryCard(story);
    }

    @Override
    public boolean hasNextPage() {
        return this.hasMore;
    }

    @Override
    public void hideRefresh() {
        this.view.setFabVisible(false);
    }

    @Override
    public void resetView() {
        this.view.checkVersionUpdate();
    }

    @Override
    public void updateArea(CompanyArea area, boolean listener) {
        this.view.showArea(area);
    }

    @Override
    public void showStory(Story story) {
        this.view.showStoryCard(story);
    }

    @Override
    public ArrayList filterList(ArrayList items) {
        return items;
    }

    @Override
    public void showError() {
        this.view.setupFab();
    }

    @Override
    public Activity getActivity() {
        return this.view.getActivity();
    }

    @Override
    public void showEmpty() {
        this.view.checkVersionUpdate();
    }

    @Override
    public void replaceStory(int story_index, Story story) {
        this.view.showStoryCard(story);
    }

    @Override
    public void voteStory(Story story, Vote vote) {
        this.presenter.voteStory(story.getId(), vote);
    }

    @Override
    public boolean isActive() {
        // The screen counts as active only while the view still has an Activity.
        return this.view.getActivity() != null;
    }

    @Override
    public void hideKeyboard() {
        this.view.hideKeyboard();
    }

    @Override
    public void showStoryMenu(Story story) {
        this.view.showStoryShare(story);
    }

    @Override
    public void refreshList() {
        reload();
    }

    @Override
    public void showMessage(String title, String message) {
        this.view.showDialog(title, message);
    }

    @Override
    public void reload() {
        loadPage(1);
    }
}
